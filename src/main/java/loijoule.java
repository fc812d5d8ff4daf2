import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class loijoule extends Applet implements Runnable {

/**
 * Repaint thread; null means none is running, which start checks so a second thread is never
 * launched.
 */
private Thread runner;

  FlowLayout fl=new FlowLayout(FlowLayout.CENTER,10,3);
  Button bt= new Button("Départ");

metrix temp,time,cour;
curseurh cur;
Color vert = new Color(0,128,0);   
  Image imag;
  Graphics g;
  Font fontp=new Font ("TimesRoman", Font.PLAIN, 11);
  Font font=new Font ("Courier", Font.PLAIN, 11);
/**
 * Set from a press on the slider handle until the next mouse release.
 */
boolean actifa;
int mode=1;
int Xd=20,Yd=40,X,Y;
double t, R=40, T=20,I=1,W;
boolean run;

    public void stop() {
	       if (runner != null) {
		runner.stop();
		runner = null;
	}
    }

  public void paint(Graphics h){
     g.clearRect(0,0,size().width,size().height);
      separe(34);
 if (run){
  // Worked numbers: with R=40 and I=1, t=10 gives W=400/4.18≈95.7 and T≈20.38; T passes 80 once W
  // exceeds 15000, near t=1568.
  t=t+1; W=R*I*I*t; W=W/4.18;
  T=20+W/250;
  // Reaching 80 kills the thread and restores the button label so the next press starts again from
  // t=0.
  if (T>80){stop(); run=false; bt.setLabel("Départ");}
}

  schema();
   h.drawImage(imag,0, 0,Color.white,this);
  showStatus ("P. Lefort  05-2002");
 }

public void separe(int y){
     g.setColor(Color.white);
     g.drawLine(1,y+1,580,y+1);
     g.setColor(Color.gray);
     g.drawLine(1,y,580,y);
}

public boolean mouseUp(Event evt, int x, int y){
     if (actifa){
      // Positions between inf and sup inclusive are accepted. Any release ends the drag.
      if (x>cur.inf -1 && x<cur.sup +1){
          cur.xbou=x;
          repaint();
      }
      actifa=false;
     }
 return true;
}

public void destroy(){ 
 g.dispose(); imag.flush();
}

/**
 * Skips the default clear, since paint covers the whole area with the buffered image.
 */
public void update(Graphics h){
 paint(h);
}


public void schema(){ int i;
     cur.dessine();
     // The current is read after the slider is drawn, so a drag takes effect in the next tick's
     // energy.
     I=cur.val;
     temp.draw(T); 
      time.draw(t);
     cour.draw(I);
   
     i=40;
    do {
     g.drawLine(i,218,i,214);
     i=i+20;} while(i<150);

     i=50;
    do {
     g.drawLine(i,218,i,216);
     i=i+20;} while(i<140);
   
     g.setColor(Color.black);
     g.drawRect(30,150,120,90);
   
     g.drawLine(200,100,200,300);
     g.drawLine(200,300,350,300);
     g.drawLine(350,100,350,300);
     g.fillRect(220,100,110,180);
     
     g.setColor(Color.lightGray);
     g.fillRect(225,100,100,50);
     g.setColor(Color.cyan);
     g.fillRect(225,150,100,125);
     g.setColor(Color.black);
     g.drawLine(235,280,225,300);
     g.drawLine(235,280,245,300);
     g.drawLine(310,280,300,300);
     g.drawLine(310,280,320,300);

     g.drawLine(310,66,380,66);
     g.drawLine(310,66,310,250);
     g.fillRect(308,240,5,12);

     g.setColor(Color.red);
     g.drawLine(60,160,60,66);
     g.drawLine(60,66,160,66);
     g.drawLine(180,66,280,66);
     g.drawLine(280,66,280,250);
     g.drawLine(280,250,250,250);
     g.drawLine(250,250,250,90);
     g.drawLine(250,90,125,90);
     g.drawLine(125,90,125,160);
     g.fillOval(57,157,6,6);
     g.fillOval(122,157,6,6);
   // Closed switch and live ammeter while running; an open switch and a zero reading otherwise.
   if (run){
     g.drawLine(158,65,182,65);
     cour.draw(I);
    }else{
     g.drawLine(158,66,180,55);
     cour.draw(0);
   }
    g.setColor(Color.yellow);
    g.fillRect(270,170,20,60);
     g.setColor(Color.black);
    g.drawRect(270,170,20,60);
  }

public void start() {
	if (runner == null) {
		runner = new Thread(this);
		runner.start();
	}
    }
public boolean action(Event evt, Object arg){
      if (evt.target==bt){
       if (bt.getLabel()=="Départ"){
       start(); bt.setLabel("Stop"); t=0; T=20; run=true;
      }else{
       stop(); bt.setLabel("Départ"); run=false;
      }
      repaint(); return true;     
     }else return super.action(evt,arg);
}

public boolean mouseDown(Event evt, int x, int y){
       // Only a press inside this 6-by-15 box at the handle starts a drag, and it also halts the
       // simulation.
       Rectangle test=new Rectangle(cur.X[4],cur.Y[0],6,15);
       if (test.inside(x,y)){ actifa=true;
       stop(); bt.setLabel("Départ"); run=false;
	}
  return true;
}

public void run() {
		// Loops until stop() kills the thread; an interrupt also goes through stop().
		while (true) {
			try {
				repaint();
				Thread.sleep(100);
			}  catch (InterruptedException e) {
				stop();
			}
		}
}

public void init(){ 
   setFont(font);
    // The buffer takes the applet's size at init, and all later drawing uses its Graphics g, so
    // init must precede paint.
    imag=createImage(size().width,size().height);
    g=imag.getGraphics();
   setBackground(Color.lightGray);
   setLayout(fl);
    add(bt);
        
// manette
  temp=new metrix(g,380,50 ,5,"°C",Color.green,90,T);
  time=new metrix(g,55,260,5," s",Color.yellow,t);
  cour=new metrix(g,55,170,5," A",Color.red,5,1);
  cur=new curseurh(g,220,40,140,5,0,I,Color.red);
 }

public boolean mouseDrag(Event evt, int x, int y){
      if (actifa){ 
       // Positions outside inf..sup are ignored, leaving the handle at its last accepted place.
       if (x>cur.inf-1 && x<cur.sup +1){
          cur.xbou=x;
          repaint();
       }
      }
   return true;
}

}
