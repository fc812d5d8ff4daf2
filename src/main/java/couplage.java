/*
 * Animates two masses, each tied to a wall by a spring k1 and to the other by a coupling spring
 * k2, or plots their displacements over time. In animation mode a thread asks for a repaint every
 * 10 ms, and each paint advances the state by one Runge_Kutta4 step of 0.1 and draws the masses
 * and springs off-screen. In amplitudes mode paint resets the state and courbes integrates up to
 * tmax, drawing x1 and x2. The text fields set the mass ratio, the starting x2 and k2, and action
 * re-initializes.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class couplage extends Applet implements Runnable {
               
    /**
     * Created by start and ended by stop, so that at most one repaint loop runs.
     */
    private Thread runner;
    private CheckboxGroup bg1=new CheckboxGroup();
    private Checkbox b1,b2; 
    private TextField text1= new TextField("1.0",3);
    private TextField text2= new TextField("-2.0",3);
    private TextField text3= new TextField("1.0",3);
    private Label lb1= new Label("M1/M2 :",Label.RIGHT); 
    private Label lb2= new Label("X2 :",Label.RIGHT);
    private Label lb3= new Label("K2 :",Label.RIGHT);
    
    Font font=new Font("Courier",Font.PLAIN,12);
    Image ima;                                  //image
    Dimension plot1;                            //image
    /**
     * zone is the applet size read at init; plot1 is the off-screen size, the applet's width by
     * 440.
     */
    Dimension zone;                             //image
    Graphics g1;                                //image
    public FlowLayout fl=new FlowLayout(FlowLayout.LEFT,10,5);
    /**
     * 2 means animation and 1 means curves, which matches the default checkbox b1.
     */
    int flag=2;
    int X0=600,Y0=400,Xd=20,W;
    double[] Z=new double[4];
    /**
     * x2 is the starting displacement of mass 2; kk is the coupling stiffness that initdata copies
     * into k2.
     */
    double m1,m2,k1,k2,x2=-2,kk=1;
    double t,ti,pas,tmax=100,Y1,Y2,b=1;  //b=M1/M2,  t=temps, 
    /*Z est le vecteur entree   x1,x2,dx1/dt,dx2/dt
                                m1=M1/M2 (text1)  m2=1.0 constant */
    String s;
    Color vert=new Color(0,128,0);

    public void stop() {
     if(runner != null) {        
        runner.stop();
        runner=null;
      }
    }  //stop

 public void animation() {  //anim
    int D1=5;
    // Five pixels per unit, so the starting x1 = 2 shifts mass 1 right by 10 pixels; the positions
    // are taken before the step, so the frame shows the previous state.
    int y1=(int)(Z[0]*D1);
    int y2=(int)(Z[1]*D1);
    
    ti=t;
    t=t+pas;
    Runge_Kutta4(4,pas,t,Z);
    
        g1.setColor(Color.yellow);
        g1.fillRect(200+y1,200,30,60);            // mobile 1
        g1.fillRect(400+y2,200,30,60);            // mobile 2
        g1.setColor(Color.black);
        g1.drawString("M1",208+y1,230);        
        g1.drawString("M2",408+y2,230);
        g1.drawRect(200+y1,200,30,60);
        g1.drawRect(400+y2,200,30,60);
       g1.setColor(Color.blue);
       // Springs run from the left edge to mass 1 and from mass 2's right side to x = 618; the
       // coupling spring, between the facing sides, is drawn only when k2 is nonzero.
       ressort(g1, Xd, 200+y1);
       ressort(g1, 430+y2, 618);
   if (k2!=0){
       g1.setColor(Color.red);   
       ressort(g1, 230+y1, 400+y2);
       }
    g1.setColor(vert);                                                   //rectangle vert
    // The ground strip starts at y = 261, just below the masses' bottom edge at 260.
    int y0=261;
    g1.fillRect(Xd+1, y0, X0-1, 10);
    cadre3D(g1,Xd,40,Xd+X0,39+Y0);
 }    //anim
 
/*------  création d'un cadre en relief -----------*/
public void cadre3D(Graphics g,int x,int y,int w,int h) {
   Color blanc= new Color(230,230,230);
   Color gris= new Color(130,130,130);
   
   g.setColor(gris);
   g.drawLine(x,y,w,y); g.drawLine(x,y+1,w-1,y+1);
   g.drawLine(x,y,x,h); g.drawLine(x+1,y,x+1,h-1);
   g.setColor(blanc);
   g.drawLine(x,h,w,h); g.drawLine(w,y+1,w,h);
   g.drawLine(x+1,h-1,w,h-1); g.drawLine(w-1,y+2,w-1,h); 
}   //cadre3D


 /**
  * Twelve zigzag segments alternate between y = 220 and 240, ending at the middle of each step of
  * (xfin−xdeb)/12, then a last line returns to y = 230 at xfin.
  */
 public void ressort(Graphics g, int xdeb, int xfin) {
   int i,xi,yi,yf,xf;
   double dx;

   xi=xdeb; yi=230;
   dx=(xfin-xdeb)/12.0;
   for (i=0; i<12; i++) {
     xf=xdeb+(int)(dx*(i+0.5));
     if (i%2==0) yf=220; else yf=240;
     g.drawLine(xi, yi, xf, yf);
     xi=xf; yi=yf;
    }
 g.drawLine(xi, yi, xfin, 230);
} 


public void paint(Graphics g) {

    // The image is cleared every frame, so each animation frame is drawn from scratch.
    g1.setColor(getBackground());
    g1.fillRect(0,0,size().width-1,size().height-1);
 
    switch(flag){
    // The clip limits the screen copy to the plotting area.
    case 1: initdata(); g.clipRect(Xd,40,X0,Y0);
            courbes();
            cadre3D(g,Xd,40,Xd+X0-1,39+Y0);
            break; 
    case 2: animation();
            break;   
    }
   g.drawImage(ima, 0, 0, Color.white, this);
   showStatus("M. Durand 03/1999 R\u00e9vision 06/2006"); 
}   // paint

public void destroy() {
    g1.dispose();
    ima.flush();
}  // destroy


public void derivees(double t, double[] Z, double[] DZ) {
/*  Z est le vecteur entrée   x1,x2,dx1/dt,dx2/dt
    DZ est le vecteur sortie  dx1/dt,dx2/dt,d²x1/dt²,d²x2/dt² */
    DZ[0]=Z[2];
    DZ[1]=Z[3];
    // Each mass feels spring k1 on its own displacement plus the coupling spring k2 stretched by
    // x2−x1. m1 = b·m2, and action keeps b positive.
    DZ[2]=-(k1*Z[0]-k2*(Z[1]-Z[0]))/m1;
    DZ[3]=-(k1*Z[1]-k2*(Z[0]-Z[1]))/m2;
}  //derivees 


public void initdata() {
    m2=1.0;
    // Mass 2 is fixed at 1, and both masses start at rest with x1 = 2; at pas = 0.1, reaching tmax
    // takes 1000 steps.
    m1=b*m2;
    k1=1.0; 
    k2=kk;    
    Z[0]=2.0; 
    Z[1]=x2; Z[2]=0.0; Z[3]=0.0;
    ti=0.0; t=0.0; pas=0.10; 
}   //initdata

public void update(Graphics g) {
   paint(g);
}  // update

/**
 * Clicking Animation again while the thread runs does not create a second one.
 */
public void start() {
  if(runner == null) {
    runner=new Thread(this);
    runner.start();
  }
}  // start

public void Runge_Kutta4(int n, double h, double X, double[] Z) {
 double[] DZ, DZ1, DZ2, Z1;
 double h1, X1;
 int i;
// The arrays have a fixed length of 4, so n may not exceed 4.
DZ= new double[4];   
DZ1= new double[4];
DZ2= new double[4];
Z1= new double[4];
 h1=0.5*h;
 X1=X+h1;
 
 derivees(X,Z,DZ);
 for (i=0; i<n; i++) Z1[i]=Z[i]+h1*DZ[i];
 derivees(X1,Z1,DZ1);
 for (i=0; i<n; i++) Z1[i]=Z[i]+h1*DZ1[i];
 derivees(X1,Z1,DZ2);
 for (i=0; i<n; i++) {
   Z1[i]=Z[i]+h*DZ2[i];
   DZ2[i]=DZ1[i]+DZ2[i];
  }
 derivees(X+h,Z1,DZ1);
 for (i=0; i<n; i++) Z[i]=Z[i]+h*(DZ[i]+DZ1[i]+2*DZ2[i])/6.0;
}  // Runge_Kutta4


public boolean action(Event evt, Object arg) {
// Amplitudes stops the thread, so only repaint calls from events redraw the static curves.
if (evt.target.equals(b2)) {
 stop();
 flag=1;
}
else if (evt.target.equals(b1)) {
        start(); 
        flag=2;
       }
    else if (evt.target instanceof TextField) { 
          s=text1.getText();
          try { b=Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { b=0; }
          s=text2.getText(); 
          try { x2=Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { }
          s=text3.getText();
          try { kk=Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { kk=-1; }
          // A negative kk becomes 0.5 and a b that is not positive becomes 1.0. Text that does not
          // parse counts as out of range, except in text2, where x2 keeps its previous value.
          if (kk<0) {text3.setText("0.5");kk=0.5;}
          if (b<=0) {text1.setText("1.0");b=1.0;}
    }
    else return super.action(evt, arg);
initdata(); 
repaint();
return true;
}  // action


/**
 * Six pixels per time unit maps tmax = 100 onto the 600-pixel width, and the vertical scale is 30
 * pixels per unit. The grid lines at z[] lie 58 to 59 pixels from the axes at 150 and 320, about
 * ±2 units, where the "2" label sits.
 */
public void courbes() {  //outputGraph
int i, yo1 = 150, yo2 = 320, dy;
int ct, xd, xf,yc, orig=Xd+2;
int[] z= {91,209,261,378};
ct=0;yc=230;dy=3; 
g1.setColor(Color.black);
g1.drawLine(Xd,yo1,Xd+X0,yo1);
g1.drawLine(Xd,yo2,Xd+X0,yo2);
g1.drawLine(orig,yo1-80,orig,yo1+80);  
g1.drawLine(orig,yo2-80,orig,yo2+80); 
g1.drawString("M1",30,55);
g1.drawString("M2",30,250);
g1.drawString("<---- 10 s ---->",260,400);
//valeur de l'échelle
    g1.setColor(Color.gray); 
    g1.drawString("2",30,85);
i=0;
do{               // centre = z[..]  // durée 10 s, ordonnée *30   
 g1.drawLine(orig,z[i],orig+X0,z[i]);i=i+1;
}while (i<4);
 cadre3D(g1,Xd,40,Xd+X0,40+Y0); 
// Integrates from the current t up to tmax. initdata, called from paint, rewinds t first.
while (t< tmax) {
  // Each segment joins the state before the step to the state after it.
  ti=t;                      //at t=0,ti=0.0
  Y1=Z[0];Y2=Z[1];
  ct=ct+1;
   t=t+pas;
     xd=orig+(int)(6*ti);
     xf=orig+(int)(6*t);       
  Runge_Kutta4(4,pas,t,Z);
 
   g1.setColor(Color.red);
   g1.drawLine(xd,yo1-(int)(Y1*30),xf,yo1-(int)(Z[0]*30));
   g1.setColor(Color.blue);
   g1.drawLine(xd,yo2-(int)(Y2*30),xf,yo2-(int)(Z[1]*30));
  // Every 50 steps is 5 time units (30 pixels); a tick falling on each 100th step, 10 time units,
  // is taller.
  if ((ct%50)==0) { if ((ct%100)==0) dy=8; else dy=4;
                  g1.setColor(Color.black);
                  g1.drawLine(xd,yo1-dy,xd,yo1+dy);
                  g1.drawLine(xd,yo2-dy,xd,yo2+dy);
                 }
}
cadre3D(g1,Xd,40,Xd+X0,40+Y0); 
}  //courbes


public void run() {
   // Repaints every 10 ms, and each repaint in animation mode advances the simulation by 0.1 time
   // units.
   while (true) {
    try {
       repaint();
       Thread.sleep(10);
    }
    catch (InterruptedException e) { stop();}
  }
}   //run


public void init() {
  setFont(font);
  setLayout(fl);
  setBackground (Color.lightGray );
  zone=size();
  plot1=new Dimension(zone.width,440);
  // The image must exist before any paint, because paint and animation draw into g1
  // unconditionally.
  ima = createImage(plot1.width,plot1.height);
  g1 = ima.getGraphics();
  add(b1=new Checkbox ("Animation",bg1,true));
  add(b2=new Checkbox ("Amplitudes",bg1,false));
  add(lb1);
  add(text1);
  add(lb2);
  add(text2);
  add(lb3);
  add(text3);
  
  initdata();
}
}
