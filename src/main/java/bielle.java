/*
 * Animates a crank, connecting rod and slider: a crank of radius r turns about (xo,yo), a red rod
 * of length R joins the crank pin to a slider on the horizontal axis, and a blue trace below
 * records the slider position over the angle turned so far. The run thread repaints at a rate set
 * by the scrollbar, and each paint advances the angle by 0.03 and redraws everything into tampon
 * before copying it out. The radio buttons choose R and call initdata to restart the trace.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

public class bielle extends Applet implements Runnable

//application système bielle-manivelle
// bielle utilisée dans le sens horizontal

{


private  Thread runner;
private  Scrollbar sc1; // animation vitesse
 private CheckboxGroup bg1=new CheckboxGroup();
 

private  Checkbox b1,b2,b3;
private  Label lb2;
  Font roman=new Font("TimesRoman",Font.PLAIN,12); 
                             Image tampon;
                             Graphics g;

     public FlowLayout fl=new FlowLayout(FlowLayout.LEFT,60,5);
/**
 * Lengths in pixels; droite puts the origin at (xo,yo) with y pointing up.
 */
int xo=130 ,yo=150, r=60, R=5*r, anim=5; //anim=vitesse réglée
double  xa, ya,  xb, yb,  t, xi, yi,xc, xs;
int flag=1;

public void stop() {	if (runner != null) {    runner.stop();    runner = null;   }}
     
    public void paint(Graphics ecran){

double T=0;

g.setColor(Color.lightGray);
g.fillRect( 0,0,size().width, size().height);
separe(60);

	    g.setColor(Color.black); 
        g.drawRect(0,0, size().width-1, size().height-1);
droite(-130,0, 470,0);
g.drawOval(xo-r, yo-r, 2*r, 2*r);

// The angle wraps to 0 after 25 rad, about four turns, which also restarts the trace.
if (t>25) t=0; t=t+0.03;
xa=r*Math.cos(t); //coordonnées points a (rayon)
ya=r*Math.sin(t);

droite(0, 0, xa, ya); //manivelle
switch (flag){
case 1:
// The slider sits sqrt(R*R-ya*ya) to the right of the pin, the horizontal reach of a rod of length
// R whose end stays on the axis.
case 2: xb=xa+R*Math.sqrt( 1- ya*ya/(R*R)); break;
case 3: xb=2*xa; break;
}
xs=xb; // copie effacable
g.setColor(Color.red);
droite(xa, ya, xb, 0); //bielle en rouge
g.setColor(Color.cyan);
droite(xb-5,1,xb+5,1);
droite(xb-5,-1,xb+5,-1);

g.fillOval((int)xa+xo-2, yo-2-(int)ya, 4,4); //point a cyan

g.setColor(Color.blue);
yi=0; xi=xc;
// Every angle from 0 to t is replayed each frame, each step 0.3 px lower; at t=25 that is about
// 833 steps, ending about 250 px below the axis.
while ( T<t) {
xa=r*Math.cos(T); //coordonnées points a (rayon)
ya=r*Math.sin(T);

switch (flag){
case 1:
case 2:  xb=xa+R*Math.sqrt( 1- ya*ya/(R*R)); break;
case 3: xb=2*xa; break;
}
droite(xi, yi, xb, yi-0.3);

T=T+0.03;

xi=xb;  yi=yi-0.3;

 }
g.setColor(Color.white); // effacement partiel
droite(xs, 0, xs, yi);

ecran.drawImage(tampon,0,0, this);

	showStatus("P. L. Martin   04-1999");
}

       /**
        * Grooved horizontal rule at row y: a grey line with a white line just below it.
        */
       void separe(int y){ g.setColor(Color.white);
	     g.drawLine(1,y+1,size().width-2,y+1);
	     g.setColor(Color.gray);
           g.drawLine(1,y,size().width-2,y); }

	      public void destroy(){
		g.dispose();
		tampon.flush();
		}



public void initdata(){ //initialisations variables

t=0.0;
yi=-2;
switch (flag){
// xi is the slider position at angle 0, where xa=r and ya=0, that is r+R: 6r for R=5r, 4r for
// R=3r, 2r for R=r; xc keeps it as the trace start.
case 1: R=5*r; xi=6*r; break;
case 2: R=3*r; xi=4*r;  break;
case 3: R=r; xi=2*r; break;
}
xc=xi;

// Clears the visible applet directly so that no old trace stays on screen before the next paint.
Graphics gg= getGraphics();
		  gg.setColor(getBackground());
 gg.fillRect(0,0, size().width, size().height);
 gg.dispose();
}

public void droite(double x1,double y1,double x2,double y2)
 { 
		g.drawLine((int)(xo+x1), (int)(yo-y1), (int)(xo+x2), (int)(yo-y2));
 }

	public void update(Graphics ecran){
		paint(ecran);
	}
	
 public void start()
 {
          if (runner == null) {
            runner = new Thread(this);
            runner.start();
           }
 }

 public boolean action (Event event, Object arg)
{

     if(event.target.equals( b1)) flag=1;
           else  if(event.target.equals( b2)) flag=2;
           else  if(event.target.equals( b3)) flag=3;
	else return(super.action(event, arg));
        initdata();   return true;
      }


      /**
       * Delay is 5+100/anim ms in integer arithmetic: 25 ms for the default anim=5 and 105 ms at
       * anim=1.
       */
      public void run() {

  while (true) {
        
         // animate movement
         try { repaint(); Thread.sleep(5+100/anim); }
        catch (InterruptedException e) {stop(); }
  }
}
    
public void init() {

   setBackground(Color.lightGray);
   setFont(roman);
   tampon=createImage(size().width, size().height);
   g=tampon.getGraphics();
	setLayout(fl);
            Panel  pan1 = new Panel();
      add( pan1);

                         


pan1.add(b1=new Checkbox("R = 5r",bg1,true));
pan1.add(b2=new Checkbox("R = 3r",bg1,false));
pan1.add(b3=new Checkbox("R = r",bg1,false));


    Panel pan3 = new Panel();
     pan3.setLayout(new BorderLayout(10, 0));
          add(pan3);
                                    pan3.add("North",lb2=new Label( "Vitesse animation"));
                                      pan3.add("South",sc1=new Scrollbar(Scrollbar.HORIZONTAL, anim,3,1,40));



 initdata();
	    }
 /**
  * Scrollbar moves set anim, which the run loop reads for its next delay.
  */
 public boolean handleEvent(Event event) {
 // gestion scrollbar vitesse anim
    if (event.target == sc1) {anim=sc1.getValue(); repaint(); return true;}
    return super.handleEvent(event);	  }


}
