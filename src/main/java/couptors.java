/*
 * Animates two discs on a torsion wire. A thread repaints every 75 ms. Each paint advances the
 * motion through animation, draws a frame on the off-screen image and copies it to the screen. The
 * checkboxes select mode 1, 2 or 3. Each choice stops the thread, resets time and frequency in
 * initdata, and starts a new thread. The two buttons start and freeze a separate stopwatch time
 * tc, which animation passes to the metrix display.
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

public class couptors extends Applet implements Runnable {
private Thread runner;

    Button bt1 = new Button("Départ");
    Button bt2 = new Button("Stop");
    CheckboxGroup bg1 = new CheckboxGroup();
    Checkbox b1,b2,b3 ;
    Font font = new Font("Courier", Font.BOLD, 12);
    Image ima;
    Graphics h;
    FontMetrics fm;
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 15, 5);
    final double PI = 3.141592653589793;
    int Xd = 20;
    int Xc = 200;
    int Yc = 260;

    metrix time;

    int Xs,Ys;  // souris

    double I1 = 0.01d;
    double I2 = 0.023d;
    /**
     * Combined inertia for the discs swinging against each other: 0.01*0.023/0.033 ≈ 0.00697,
     * giving w3 ≈ 3.79 rad/s, against w1 ≈ 3.16 and w2 ≈ 2.09.
     */
    double I3 = (I1*I2)/(I1+I2);
    double C = 0.1d;
    double w1 = Math.sqrt(C/I1), w2 = Math.sqrt(C/I2), w3 = Math.sqrt(C/I3);
    final double  phi0 = PI/9.0d;
    double w,phi,t,tc;
    int mode;            // mode de fonctionnement
    boolean chrono;

   public void stop() {
   if (runner != null) {
        runner.stop();
        runner = null;
        }
	}

   /**
    * Adds a fixed 0.02 to t per frame, whatever the real time between frames. Each marker sits at
    * Xc plus its amplitude times cos(w*t).
    */
   void animation() { 

int i1,i2,A1e,A2e;
int y0=40,y1=150,y2=420;
i1=0;i2=0;
A1e = 60;
// Lower amplitude is scaled by I1/I2: 60*0.01/0.023 ≈ 26.09, truncated to 26 pixels.
A2e = (int)(A1e*I1/I2);

t+=0.02d;
// tc grows only while Départ has set chrono, so the stopwatch can freeze while the discs keep
// moving.
if(chrono) tc+=0.02d;
time.draw(tc);
phi = phi0*Math.sin(w*t);
h.setColor(Color.gray);
	h.drawLine(Xc,y0,Xc,y1);
	h.drawLine(Xc-1,y0,Xc-1,y1);

	h.drawLine(Xc+1,y0,Xc+1,y1);
	h.setColor(Color.red);
	h.drawLine(Xc,y1,Xc,y2);
	h.drawLine(Xc-1,y1,Xc-1,y2);
	h.drawLine(Xc+1,y1,Xc+1,y2);

h.setColor(Color.yellow);
h.fillRect(Xc-80,y1,160,20);
h.setColor(Color.black);
h.drawRect(Xc-80,y1,160,20);

h.setColor(Color.green);
h.fillRect(Xc-80,y2,160,30);
h.setColor(Color.black);
h.drawRect(Xc-80,y2,160,30);
h.fillRect(Xc-8,y1-10,16,10);
h.fillRect(Xc-8,y1+20,16,10);
h.fillRect(Xc-8,y2-10,16,10);
switch(mode){
	case 1:
		i1=Xc+(int)(A1e*Math.cos(w*t));
		i2=Xc;
		// Only the upper marker moves; the small black block is drawn beside the lower bar, which
		// stays still.
		h.fillRect(90,y2+12,30,6);
		break;
	case 2:
		i2=Xc+(int)(A1e*Math.cos(w*t));
		i1=Xc;
		h.fillRect(90,y1+8,30,6);
		break;
	case 3:
		i1=Xc+(int)(A1e*Math.cos(w*t));
		// Opposite signs make the two markers swing in antiphase.
		i2=Xc-(int)(A2e*Math.cos(w*t));
		break;
	}
	h.setColor(Color.red);
	h.drawLine(i1,y1+2,i1,y1+15);	// courroie 1
	h.drawLine(i1+1,y1+2,i1+1,y1+13);
	h.drawLine(i1-1,y1+2,i1-1,y1+13);
	h.drawLine(i1+2,y1+2,i1+2,y1+11);
	h.drawLine(i1-2,y1+2,i1-2,y1+11);
	h.drawLine(i2,y2+2,i2,y2+15);	// courroie 2
	h.drawLine(i2+1,y2+2,i2+1,y2+13);
	h.drawLine(i2-1,y2+2,i2-1,y2+13);
	h.drawLine(i2+2,y2+2,i2+2,y2+11);
	h.drawLine(i2-2,y2+2,i2-2,y2+11);
}

   /**
    * Draws a two-pixel bevel, gray on the top and left and light on the bottom and right; w and h
    * are the right and bottom coordinates, not sizes.
    */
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
      animation();
      cadre3D(h,Xd,40,380,500);
  g.drawImage(ima,0,0,Color.white,this);
  showStatus("P. Durand 02-2006");
    } // paint()


   public boolean mouseUp(Event evt,int x,int y){
	// Modifier 4 is Event.META_MASK: pressing with it suspends the thread in mouseDown, and
	// releasing resumes it here.
	if((evt.modifiers == 4) & (runner!=null)) runner.resume();
	repaint();
	return true;
   } //  mouseUp()

   public void destroy(){
    h.dispose();
    ima.flush();
    } //  destroy()


   /**
    * A mode outside 1 to 3 leaves w unchanged.
    */
   public void initdata(){
	t=0;tc=0;
	switch(mode){
	 case 3:	// A + B
		w=w3;
		break;
	 case 2:	// B seul
		w=w2;
		break;
	 case 1:	// A seul
		w=w1;
		break;
	}
   } // initdata()

   public void update(Graphics g){
  h.setColor(this.getBackground());
  h.fillRect(0,0,size().width-1,size().height-1);
  paint(g);
  } // update()

   public void start() {
	    if (runner == null) {
		runner = new Thread(this);
		runner.start();
		}
	  }

    public boolean action(Event evt, Object arg) {
	if (evt.target.equals(bt1)) {
	chrono = true;
	tc=0.0;
	}
	else
	if (evt.target.equals(bt2)) {
	chrono = false;
	}
	else
	if (evt.target.equals(b1)) {
	  // Stopping before the mode changes and restarting after initdata makes the motion resume
	  // from t = 0 at the new frequency.
	  stop();
        mode=1;
	initdata();
	start();
	}
	else
	if (evt.target.equals(b2)) {
	  stop();
        mode=2;
	initdata();
	start();
	}
	else
	if (evt.target.equals(b3)) {
	  stop();
        mode=3;
	initdata();
	start();
	}
	else return super.action(evt, arg);
	repaint();
	return true;
    }
   public boolean mouseDown(Event evt,int x,int y){
	if((evt.modifiers == 4) & (runner!=null)) runner.suspend();
	Xs=x;Ys=y;
	repaint();
	return true;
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
	setFont(font);
	setLayout(fl);
	setBackground(Color.lightGray);
	// Buffer sized to the applet; it must exist before the first paint, and metrix draws on its
	// Graphics.
	ima = createImage(size().width,size().height);
	h=ima.getGraphics();
	time = new metrix(h,280,50,5,"s",Color.red,0);
	add(b1 = new Checkbox("A seul", bg1,true));
	add(b2 = new Checkbox("B seul", bg1, false));
	add(b3 = new Checkbox("A + B", bg1, false));
	add(bt1);
	add(bt2);
	// Uses mode 1 set by the constructor, so the first run shows the upper disc alone.
	initdata();
  } // init()

 public couptors() {
    w=w1;
    mode=1;
   }
}
