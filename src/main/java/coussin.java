/*
 * Animates a block on a horizontal track, pulled over a pulley by a falling mass. A thread
 * repaints every 75 ms, and each paint runs animation on the off-screen image, adds one segment of
 * a position-time curve straight on the screen, then copies the image. Two draggable detectors
 * bound the zone where the stopwatch tc runs. With flag 1 the block accelerates until t = 0.22 and
 * then moves uniformly; with flag 2 it keeps accelerating. The handlers call initdata and clear
 * before repainting.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;

public class coussin extends Applet implements Runnable {
private Thread runner;

    CheckboxGroup bh = new CheckboxGroup();
    Checkbox b1,b2;
    Button bt = new Button(" Départ ");
    Label lb = new Label("Glisser les détecteurs de passage avec la souris");
    Font font = new Font("TimesRoman", Font.PLAIN, 12);
    Font bold = new Font("TimesRoman", Font.BOLD, 12);
    Image ima;
    Graphics h;
    FontMetrics fm;
    FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 30, 5);    
    int flag = 1;	// flag du démarrage du mobile
			// 1 départ assisté
			// 2 départ libre
    int X0 = 600;
    int Y0 = 230;
    int Xd = 20;
    /**
     * ct counts frames and is never reset, so paint calls clear only before the first frame; lim
     * is the leftmost x allowed for detector 1.
     */
    int ct,lim = 195;
    int Yc = 240;
    int xc,yc,yci,x,xi,xmob,xd1,xd2,yd=50,xm=575,ym,yi,x0;
    double t,tc,t0,theta,v;
    int Xs,Ys;	// souris
    Color gris = new Color(230,230,230);
    boolean actif1,actif2;
    String s;

   public void stop() {
   if (runner != null) {
        runner.stop();
        runner = null;
        }
	}

   void animation(Graphics g) { 

int xr=30,yr=120,lr=510,hr=50;
int R=15;
int ymob = 100, hmob = 35, lmob=50;
// These locals, the pulley centre, shadow the fields xc and yc that paint keeps for the previous
// curve point.
int xc=575,yc=120;
int co,si;


if((!actif1)&(!actif2)){
	  t+=0.015d;
     if(t>0.0) { 
     // Accelerating phase: x = 980·t² pixels, e.g. 9 at t = 0.1. The last x, t and v = 980·t are
     // saved for the uniform branch.
     if((flag==2)|((flag==1)&(t<0.22))){ // départ assisté
	  x=(int)(980.0*t*t);
	  xmob = xi +x;
	  ym = yi +x;
	  v = 980.0*t;
	  x0=x;t0=t;
	  theta=(double)x/R;
	  }
	else {
	  // Uniform phase: x grows linearly from the saved point. With v = 205.8, 0.1 s later x is
	  // larger by 20 pixels, while the mass keeps falling as 980·t².
	  x=x0+(int)(v*(t-t0));	  
          xmob = xi +x;
	  ym= yi + (int)(980.0*t*t);
	  // The pulley angle follows 980·t²/R until t = 0.7, then turns a fixed 0.5 rad per frame.
	  if(t<0.7) theta = 980.0*t*t/R;
	  else theta+=0.5d;
	  }	 
	 }
	}	
	// The stopwatch adds one frame step while the block's front edge lies between the detectors.
	if((xmob>=xd1)&(xmob<=xd2)) tc +=0.015d;	   
        chrono(540,50,tc);
	ct++;
 	// In assisted mode a red dot marks frames with t between 0.18 and 0.22, just before the switch
 	// to uniform motion.
 	if((flag==1)&(t>0.18)&(t<0.22))
	{h.setColor(Color.red);
	h.fillOval(xmob+10,ymob+3,6,6);
	}

  g.setColor(gris);
  g.fillRect(xr,yr,lr,hr);
  h.setColor(Color.black);
  h.drawRect(xr,yr,lr,hr);

  h.drawLine(xr,145,540,145);

  g.drawOval(xc-R,yc-R,2*R,2*R);
  co=(int)(R*Math.cos(theta));
  si=(int)(R*Math.sin(theta));
  g.drawLine(xc+co,yc+si,xc-co,yc-si);
  g.drawLine(xc-si,yc+co,xc+si,yc-co);
  h.drawLine(540,yr+1,xc+2,yc+1);
  g.drawLine(540,120,xc+2,yc);
  g.drawLine(536,yr-1,xc+2,yc-1);

  h.setColor(Color.yellow);
  h.fillRect(xmob-lmob,ymob,lmob,hmob);
  h.setColor(Color.black);
  h.drawRect(xmob-lmob,ymob,lmob,hmob);

  h.drawLine(xmob,yr-1,xmob-lmob,yr-1);

  g.setColor(Color.orange);  // masse
  g.fillRect(xm,ym,30,30);
  h.setColor(Color.black);
  h.drawRect(xm,ym,30,30);
 
  if(t<0){
	g.fillRect(Xd,105,40,8);
	}

  if((flag==2)|((flag==1)&(t<0.22)))g.drawLine(xmob,ymob+5,570,ymob+5);
  else if(t<0.7)g.drawLine(ym-38,ymob+5,570,ymob+5);
	
  if(t<0.7)g.drawLine(590,120,590,ym);
  else g.drawLine(590,ym-515,590,ym);
  
  
  h.setColor(Color.blue);
        g.fillRect(xd1-5,yd,10,60);
  h.setColor(Color.red);
        g.fillRect(xd2-5,yd,10,60);
  h.setColor(Color.black);
        g.drawRect(xd1-5,yd,10,60);
	h.drawRect(xd2-5,yd,10,60);

  h.drawLine(xd1,Yc-95,xd1,152);
  h.drawLine(xd2,Yc-95,xd2,152);
  // Labels show half the pixel position, e.g. 400 is shown as 200.
  h.drawString(""+xd1/2,xd1-10,165);
  h.drawString(""+xd2/2,xd2-10,165);
  
  if(xmob>=520)
    stop();

cadre3D(g,Xd,40,Xd+X0-1,229);  
}

  void chrono(int X,int Y,double v) { 
 int wf;   
 // Four characters below 10 s and five above keep two decimals, e.g. 12.3456 becomes 12.34.
 if(v<10.0) s=format(v,4);
 else s=format(v,5);
 s=s+" s";
h.setColor(Color.green);
h.fillRect(X,Y,60,30);
h.setColor(Color.white);
h.fillRect(X+5,Y+5,50,20);
h.setColor(Color.black);
h.drawRect(X,Y,60,30);
h.drawRect(X+5,Y+5,50,20);
wf = fm.stringWidth(s);
// Centres the text in the 60-pixel box with the metrics of the bold font set in init.
wf = X+(60-wf)/2;
h.drawString(s,wf,Y+20);
} // chrono()

  /**
   * Truncates Double.toString to n characters, with one more for a minus sign: -1.2345 with n = 4
   * gives -1.23.
   */
  String format(double r,int n) {
 String s;
 s = Double.toString(r);
 if (r < 0) n++;
 if (s.length() > n) s = s.substring(0, n);
 return s;
}

    
   void cadre3D(Graphics g,int x,int y,int w,int h){
    //  dessin d'un cadre avec effet 3D
    Color blanc = new Color(230,230,230);
    Color gris = new Color(130,130,130);

    g.setColor(gris);
     g.drawLine(x,y,w,y);
     g.drawLine(x,y+1,w-1,y+1);
     g.drawLine(x,y,x,h);
     g.drawLine(x+1,y,x+1,h-1);
    g.setColor(blanc);
     g.drawLine(x,h,w,h);
     g.drawLine(w,y+1,w,h);
     g.drawLine(x+1,h-1,w,h-1);
     g.drawLine(w-1,y+2,w-1,h);
    }
      

    public void paint(Graphics g) {
    if(ct==0)clear();
	animation(h);
	// Time scale of 70 pixels per second for flag 1 and 220 for flag 2, matching the 1 s tick at
	// Yc+70 and the 0.5 s tick at Yc+110 drawn by clear.
	if(flag==1) yc =(int)(t*70); 
	else yc=(int)(t*220);
	if((t<0.22)&(flag==1))g.setColor(Color.blue);
	else g.setColor(Color.red);
	// Drawn on the screen below the 230-pixel buffer, so the curve builds up across frames: blue
	// while assisted, red after.
	if(t>=0.0) g.drawLine(xc,Yc+yci,xmob,Yc+yc);
	xc=xmob;
	yci=yc;
  g.drawImage(ima,0,0,Color.white,this);
  showStatus("P. Durand 04-2001");
    } // paint()


   public boolean mouseUp(Event evt,int x,int y){
	// A drop counts only inside the limits: detector 1 between lim and xd2-15, detector 2 between
	// xd1+20 and 510.
	if((actif1)&(x>lim)&(x<xd2-15)){
	 xd1=x;
	actif1=false;
	tc=0;
	clear();
	repaint();
	}
	if((actif2)&(x<510)&(x>xd1+20)){
	 xd2=x;
	actif2=false;
	tc=0;
	clear();
	repaint();
	}	
	actif1=false;actif2=false;
	if((evt.modifiers == 4) & (runner!=null)) runner.resume();
	return true;
   } //  mouseUp()

   public void destroy(){
    h.dispose();
    ima.flush();
    } //  destroy()
   
      

   public void initdata(){
	// t starts at -0.2, so about 14 frames of 0.015 pass before the block moves; meanwhile
	// animation draws a black block at the left.
	t=-0.2;xi=100;xmob=100;tc=0.0;theta=0; yi=150; ym=150;
	actif1=false;actif2=false;
	xc=xi;yci=0;
   } // initdata

   public void update(Graphics g){
  h.setColor(this.getBackground());
  h.fillRect(0,0,size().width-1,250);
  paint(g);
  } // update()

   public void start() {
    if (runner == null) {
        runner = new Thread(this);
        runner.start();
		}
	  }

    public boolean action(Event evt, Object arg) {
	if (evt.target.equals(b1)) {
	   flag = 1;	
	   lim=195;
	   // Assisted mode moves detector 1 to at least 200, and detector 2 back to 400 if it lies
	   // left of 230.
	   if(xd1<200)xd1=200;
	   if(xd2<230) xd2 = 400;
	   start();
	}
	else
	if (evt.target.equals(b2)){
	   flag = 2;
	   lim=100;
	   start();
	}
	else
	if (evt.target.equals(bt)) {
	   start();   
	   }
	else return super.action(evt, arg);
        initdata();
	clear();
	repaint();
	return true;
    }
   public boolean mouseDown(Event evt,int x,int y){
	Rectangle test = new Rectangle(xd1-5,yd,10,60);
	// Hit test on the 10 by 60 detector body. A grab resets the block and stops the thread while
	// dragging.
	if(test.inside(x,y)){
	  actif1=true;
	  actif2=false;
	  ym=150;xmob=xi;
	  t=-0.2;
	  stop();
	  }
	test = new Rectangle(xd2-5,yd,10,60);
	if(test.inside(x,y)){
	  actif2=true;
	  actif1=false;
	  ym=150;xmob=xi;
	  t=-0.2;
	  stop();
	  }
	if((evt.modifiers == 4) & (runner!=null)) runner.suspend();	  
	return true;
	}  
//
  void clear(){
  Graphics g= getGraphics();
  g.setColor(getBackground());
  g.setFont(bold);
  g.fillRect(0,60,size().width-1,380);    
  g.setColor(Color.black);   
  
	g.drawLine(xi,Yc,540,Yc);
	g.drawLine(540,Yc,525,Yc-5);
	g.drawLine(540,Yc,525,Yc+5);

	g.drawLine(xi,Yc,xi,400);
	g.drawString("T",xi-20,400);
	g.drawLine(xi,400,xi-5,385);
	g.drawLine(xi,400,xi+5,385);

  if(flag==1){
   g.drawLine(xi,Yc+70,xi-5,Yc+70);
   g.drawString("1 s",xi-20,Yc+70);  
   g.drawLine(xi,Yc+140,xi-5,Yc+140);
   g.drawString("2 s",xi-20,Yc+140);  
   }
   else
   { 
   g.drawLine(xi,Yc+110,xi-5,Yc+110);
   g.drawString("0.5 s",xi-30,Yc+110);  
   }
   g.drawLine(xd1,Yc,xd1,Yc+5);
  g.drawLine(xd2,Yc,xd2,Yc+5);
  g.dispose();
  repaint();	
  }
//
public void run(){
 while (true){
  try {
   repaint();
   Thread.currentThread().sleep(75);
  }
   catch (InterruptedException e) {stop();}
  }
}
//
  public void init() {
   resize(640, 420);
	setFont(font);
	setLayout(fl);
	setBackground(Color.lightGray);
	// Buffer only 230 pixels high, so copying it never covers the curve drawn below.
	ima = createImage(size().width,230);
	h=ima.getGraphics();
	h.setFont(bold);
	fm=h.getFontMetrics();
	h.clipRect(Xd,40,X0,Y0);
	
	add(b1 = new Checkbox("Uniforme", bh, true));
	add(b2 = new Checkbox("Accéléré", bh, false));

	add(bt);
	lb.setFont(bold);
	add(lb);
	 xd1=200;
	 xd2=400;
	initdata();
  } // init()

   /**
    * Moves a grabbed detector live within the same limits as mouseUp, zeroing tc at each step.
    */
   public boolean mouseDrag(Event evt,int x,int y){
	if((actif1)&(x>lim)&(x<xd2-15)){
	 xd1=x;
	tc=0;
	 repaint();	
	}
	if((actif2)&(x<510)&(x>xd1+20)){
	 xd2=x;
	tc=0;
	 repaint();
	}	 
	return true;

	}

}
