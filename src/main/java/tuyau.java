/*
 * Animates a standing wave in a tube with an open or closed end. trace draws into the offscreen
 * image the profile y = cos(m·π·x/L)·cos(w·t) as a curve and as shaded vertical strokes, then
 * draws the tube outline, the axes and the frequency, and advances t. update copies the image to
 * the screen. run repeats clear, trace and update with a Vanim pause, and the mouse suspends and
 * resumes the thread. The checkboxes and the +/- buttons change the end type and the mode number
 * N, then restart the animation from t=0.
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

public class tuyau extends Applet implements Runnable {
  private Thread runner;
 Image imag;
 Graphics h;
 FlowLayout fl=new FlowLayout(FlowLayout.LEFT,20,10);
 CheckboxGroup bg1=new CheckboxGroup();
 Checkbox cb1,cb2;
 Label lb;
 Button btp,btm;
 FontMetrics fm;
 Font
	font=new Font("Courier",Font.PLAIN,12),
	bold=new Font("TimesRoman",Font.BOLD,14),
	big =new Font("Courier",Font.BOLD,18);
	String s1="Cliquer sur la souris pour faire une pause";
	Color col;
 int Yi1=25,Xc,Yc1,Vanim = 50;
 int ct,w1,N=1,xei,yei,xef,yef;
 /**
  * One model unit of x spans echx=5 pixels, and one unit of y spans echy=70 pixels.
  */
 final double PI=Math.PI,echx=5.,echy=70;
 double x,y,xi,yi,w=PI,L=1e2,t,freq;
 boolean ouvert=true;
 int Xs,Ys;
 public void stop() {
  if (runner !=null) {
  runner.stop();
  runner=null;
  }
 }
 void cadre3D(Graphics g,int x1,int y1,int w,int h) {
  Color blanc =new Color(230,230,230);
  Color gris  =new Color(130,130,130);
  g.setColor(gris);
  g.drawLine(x1,y1,w,y1); 
  g.drawLine(x1,y1+1,w-1,y1+1); 
  g.drawLine(x1,y1,x1,h); 
  g.drawLine(x1+1,y1,x1+1,h-1);
  g.setColor(blanc);
  g.drawLine(x1,h,w,h); 
  g.drawLine(w,y1+1,w,h); 
  g.drawLine(x1+1,h-1,w,h-1); 
  g.drawLine(w-1,y1+2,w-1,h);
 }
 public boolean mouseUp(Event evt, int x, int y) {
  runner.resume();
 return true;
 }
 public void destroy() {
  h.dispose();
  imag.flush();
 }
/**
 * Maps model coordinates to pixels around (Xc, Yc1), with y growing upward; x=100 lands at
 * 70+500=570.
 */
public void droite(double xi,double yi,double x,double y) {
 xei= Xc+(int)(xi*echx);
 yei=Yc1-(int)(yi*echy);
 xef= Xc+(int)(x*echx);
 yef=Yc1-(int)(y*echy);
 h.drawLine(xei,yei,xef,yef);
}
/**
 * run calls this directly, not AWT; it clears and traces again, so t advances by .04 for each loop
 * of run.
 */
public void update() {
 Graphics g=getGraphics();
 clear();
 trace();
 g.drawImage(imag,0,0,Color.white,this);
 g.dispose();
 showStatus("P. M. Durand 12-2004");
}
 public void start() {
  if (runner==null) {
   runner = new Thread(this);
   clear();
   runner.start();
  }
 }
public boolean action(Event evt, Object obj) {
  if (evt.target.equals(cb1)) ouvert=true;
  else
 if (evt.target.equals(cb2)) ouvert=false;
 else
  if (evt.target.equals(btp)) {btm.enable();N++;if (N>=4) btp.disable();} else
   if (evt.target.equals(btm)) {btp.enable();N--;if (N==1) btm.disable();}
  else return super.action(evt, obj);stop();t=0;repaint();start();
  return true;
}
 public boolean mouseDown(Event evt, int x, int y) {
  runner.suspend();
 return true;
 }
public void clear() {
 h.setColor(Color.lightGray);
 h.fillRect(0,0, size().width,size().height);
 // The hint shows only during the first 40 frames, centred using its width w1 measured in init.
 if (ct<40) {
  h.setColor(Color.red);
  h.drawString(s1,(size().width-w1)/2,220);
 }
 h.setColor(Color.black);
}
  public void run() {
      // boucle principale
    while (true) {
      try {
        clear();
        trace();
        update();
        ct++;
        runner.sleep(Vanim);
      }
      catch (InterruptedException e) {
      stop();
      }
    }
  }
public void init() {
 //  réglage de la Palette
  setBackground(Color.lightGray);
  setLayout(fl);
  setFont(font);
  lb=new Label("Fréquence");
  btp=new Button("+");
  btm=new Button("-");
  btp.setFont(big); 
  btm.setFont(big);
  add(cb1=new Checkbox("Ouvert",bg1,true));
  add(cb2=new Checkbox("Fermé",bg1,false));
  add(btp);add(lb);add(btm); btm.disable();
 //  création du tampon graphique
  Xc=70;
  Yc1=140;
  imag = createImage(size().width, size().height);
  h = imag.getGraphics();  
  h.setFont(bold);
  fm=h.getFontMetrics();
  w1=fm.stringWidth(s1);
}
   public void trace() {
  double m=0.;
  int X;
  int i;
  h.setColor(Color.red);
  // onde sinusoidale
   xi=0.;yi=Math.cos(w*t);
  // A closed end uses a half-integer mode; N=1 gives freq 170 Hz when open and 85 Hz when closed.
  if (ouvert) m=N;else m=N-.5;
  //  onde stationnaire
  freq=340*m/2;
  i=0;
  do {
   x=i;
   y=Math.cos(m*PI*x/L)*Math.cos(w*t);
   droite(xi,yi,x,y);
   // Every other sample gets a stroke shifted by 20·y pixels and coloured from |y|, magenta at
   // full amplitude and blue at zero.
   if (i%2==0) {  
  col=new Color((int)(255.*Math.abs(y)),0,255); 
  h.setColor(col);
  X=Xc+5*i+(int)(20.*y); 
  h.drawLine(X,280,X,330);
   h.setColor(Color.red);
   }
   xi=x;yi=y; 
  } while(++i<101);
  h.setColor(Color.black);
  h.drawLine(49,275,571,275); 
  h.drawLine(49,274,571,274);
  h.drawLine(49,335,571,335); 
  h.drawLine(49,334,571,334);
  h.drawLine(48,274,48,290);
  h.drawLine(48,335,48,320);
  h.drawLine(47,274,47,290);
  h.drawLine(47,335,47,320);
  h.drawLine(33,290,48,290);
  h.drawLine(33,320,48,320);
  h.drawLine(33,291,48,291);
  h.drawLine(33,319,48,319);
  h.drawLine(55,333,67,331);
  if (!ouvert) {
   h.drawLine(571,274,571,335); 
   h.drawLine(572,274,572,335);
  }
  h.setColor(Color.lightGray); 
  h.drawLine(55,335,65,335);
  h.drawLine(55,334,65,334);
  h.setColor(Color.black);
//  axes
  droite(0.,0,1e2,0.);
  droite(0.,-1.1,0.,1.1);
  int i1=0; 
  // Draws eleven ticks, at x = 0, 10, … 100.
  do {
  droite(i1*10,-.04,i1*10,.04);
 } while(++i1<11);
 h.drawString("N = "+(int)freq+" Hz",450,30);
 cadre3D(h,20,50,620,380);
 t+=.02;
 }
}
