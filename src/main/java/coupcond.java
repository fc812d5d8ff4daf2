/*
 * Simulates two resistor-inductor-capacitor loops coupled through a shared capacitor C0 and plots
 * their currents I1 and I2. In mode 0 (free regime) the currents are integrated in time with
 * Runge_Kutta4 over derivees, starting from I1 = 5·vmax. In mode 1 (forced steady state) the
 * current amplitudes are computed from impedances over a logarithmic axis of ω/ω0, and a mouse
 * cursor reads values off the curves. All drawing goes into the off-screen image through droite,
 * whose scaling fields initdata must set before any drawing.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextField;

public class coupcond extends Applet {

    /**
     * ima is the off-screen picture and h its Graphics; droite always draws on h, whatever
     * Graphics its caller holds, and paint copies ima to the screen.
     */
    Image ima;
    Graphics h;
    String s;
    String sl="Glisser le curseur avec la souris";
    private CheckboxGroup bg1= new CheckboxGroup() ;
    private Checkbox b1,b2;
    /**
     * handleEvent divides the value by 200 to get vmax, so the initial 110 gives vmax 0.55, and
     * the label shows five times vmax.
     */
    Scrollbar scb= new Scrollbar(Scrollbar.HORIZONTAL,110,20,0,220);
    TextField tx1= new TextField("1.0");
    TextField tx2= new TextField("5");
    TextField tx3= new TextField("10");     //R
    Label lb0= new Label(sl);
    Label lb1= new Label("Vmax = 2.5");
    Label lb2= new Label("C2/C1");
    Label lb3= new Label("C0/C1");
    Label lb4= new Label("R ("+ '\u03a9' +")");
    FlowLayout fl;
    Font roman = new Font("Courier",Font.PLAIN,12);
    int Xd=20, Yd=15; // marges
    /**
     * xei..yef hold the pixel ends of the last droite segment, which force reuses to place tick
     * labels; xs is the cursor's pixel column.
     */
    int mode,xei,yei,xef,yef,xs;
    /**
     * large × haut is the plot size in pixels; xmin..ymax and delx, dely describe the world window
     * and are set by initdata.
     */
    double haut=400,large=600,kw,xmax,ymax,xmin,ymin,delx,dely;
    double[] Z= new double[4];
    double L=0.2, C1=1.0e-6, C2, C0, R=10,w,w0,t, ti,pas,tmax=0.1;
    double Y1, Y2,i1,i2,V,vmax=0.5,b=1.0,c=5.0;
    boolean actif;

/**
 * Cuts the decimal text to n characters with no rounding, so 2.756 with n = 3 gives "2.7".
 */
String format(double r, int n) {
String s;
    s = Double.toString(r);
    if (s.length() > n) s=s.substring(0,n);
    return s;
}  // format

/**
 * w and h are the right and bottom coordinates, not sizes; grey top and left edges with light
 * bottom and right edges make a sunken frame.
 */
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
 * Only mode 0 re-runs initdata here, so t and Z restart and the whole transient is traced again on
 * each repaint; mode 1 keeps the window that action or handleEvent set.
 */
public void paint(Graphics g) {

h.setColor(Color.lightGray);
h.fillRect(0,0,640,400);

switch(mode){
case 0: initdata(); libre(h);
        break;
case 1: force(h);
        break;
}
            
   cadre3D(h,20,0,619,399);
   g.drawImage(ima, 0, 60, Color.lightGray, this);
   showStatus("M. Durand 02-2006"); 
}   // paint

/**
 * Both curves share one world window, and Yd moves it up by 100 pixels for I1 and down for I2; Yd
 * must be set before each droite call.
 */
void libre (Graphics g) {
int i=0;

g.setColor(Color.black);
/* axes de temps et courant i1*/
Yd=-100;
droite(0,0,xmax,0);    droite(0,-0.5*ymax,0,0.5*ymax);
g.drawString("I1",35,20);
/* axes de temps et courant i2*/
Yd=100;
droite(0,0,xmax,0);    droite(0,-0.4*ymax,0,0.4*ymax);
g.drawString("I2",35,250);
// paint calls initdata first, which rewinds t to 0, so each call traces the whole curves.
while (t< tmax) {
  // With pas = tmax/6000 there are 6000 steps, and drawing every 10th gives 600 segments.
  t+=pas;i++;
  Runge_Kutta4(4,pas,t,Z);
  if (i%10==0) {
 /* trace du courant de circulation I1 */
  g.setColor(Color.red);
  Yd=-100;
  droite(ti,Y1,t,Z[0]);
 /* trace du courant de circulation I2 */
  g.setColor(Color.blue);
  Yd=100;
  droite(ti,Y2,t,Z[1]);
  // The newly drawn end becomes the start of the next segment.
  ti=t;Y1=Z[0];Y2=Z[1];
  } 
 }
}  //libre

public void destroy() {
    h.dispose();
    ima.flush();
}  // destroy

/**
 * DZ[2] reads DZ[0], so DZ[0] must be set first; the (Z[0]−Z[1])/C0 terms are the coupling through
 * the shared capacitor, and t is not used.
 */
public void derivees(double t, double[] Z, double[] DZ) {
/*  Z est le vecteur entree   i1,i2,di1/dt,di2/dt
    DZ est le vecteur sortie  di1/dt,di2/dt,d²i1/dt²,d²i2/dt²  */
    DZ[0]=Z[2];
    DZ[1]=Z[3];
    DZ[2]=-(Z[0]/(L*C1)+DZ[0]*R/L+(Z[0]-Z[1])/(L*C0));
    DZ[3]=-(Z[1]/(L*C2)+DZ[1]*R/L+(Z[1]-Z[0])/(L*C0));  
}  //derivees

/**
 * C is C0 in series with C1; for c = 5 and C1 = 1e-6, C0 = 5e-6, C ≈ 8.33e-7 and w0 =
 * 1/√(0.2·8.33e-7) ≈ 2449 rad/s.
 */
public void initdata() {
    C2=b*C1;
    C0=c*C1;
    Z[1]=0;Z[2]=0; Z[3]=0;Z[0]=5;   /* intensites et derivees en t=0*/
    double C;
    C=C0*C1/(C0+C1);
    w0= Math.sqrt(1/(L*C)); 
    // pas = 0.1/6000 ≈ 1.67e-5 s.
    t=0; ti=0; pas=tmax/6000.0;
    xmin=0; xmax=tmax; Xd=30; ymax=8;
    switch(mode){
       case 0: Z[0]=5*vmax;    Y1=Z[0];Y2=0;    
               break;
       // log10(ω/ω0) from −0.75 to 0.75 covers ratios of about 0.18 to 5.6; only this mode sets
       // Yd, while libre sets its own.
       case 1: xmin=-0.75; xmax=0.75; ymax=0.025; Yd=160; 
              break;
     }
    // The vertical range runs from −ymax to +ymax.
    dely=2*ymax; 
    delx=xmax-xmin;
}   //initdata


/**
 * When actif is set, the values at the cursor ratio kw are printed in thousandths of the current
 * (×1000). Ticks are drawn at ratios 1/4 to 4, then curves from 0.25 upward in steps of ×1.005,
 * about 556 segments.
 */
void force (Graphics g) {
double x1,x2;
double log10 = Math.log(10.0);         //ln 10
double x=0.25;
String[] st={"1/4","1/2","1","2","4"};
String s2= '\u03c9'+"/"+'\u03c9'+"0";
int i=0;

g.setColor(Color.white);
g.drawLine(xs,10,xs,360);
if (actif) {
 intensite(kw*w0);
 g.setColor(Color.black);
 g.drawString(s2+" = "+format(kw,5),40,100);
 g.setColor(Color.red);
 double I=i1*1000.0;
 g.drawString("I1 = "+format(I,6),40,120);
 g.setColor(Color.blue);
 I=i2*1000.0;
 g.drawString("I2 = "+format(I,6),40,140); 
}
g.setColor(Color.red);
g.drawString("Courant I1",40,50);
g.setColor(Color.blue);
g.drawString("Courant I2",500,50);

g.setColor(Color.black);
droite(xmin,0,xmax,0);  

x1=0.25;
// x1 takes the five values 0.25, 0.5, 1, 2 and 4, one for each label in st; the label sits under
// the tick just drawn, using xei and yei.
while (x1 < 4.5) {
  x2= Math.log(x1)/log10;
  droite(x2,-ymax/25,x2,0);
  g.drawString(st[i],xei-5,yei+15);
  x1=x1*2;i=i+1;
}
g.drawString(s2,500,390);

// Seeds the previous point at ratio 0.25 so that the first segment starts on the curve.
intensite(x*w0);
Y1=i1;Y2=i2;
x1=Math.log(x)/log10;
while (x < 4) {
  x2= Math.log(x)/log10;
  intensite(x*w0);
 /* trace du courant de circulation i1 */
 g.setColor(Color.red);
 droite(x1,Y1,x2,i1);
 /* trace du courant de circulation i2 */
 g.setColor(Color.blue);
 droite(x1,Y2,x2,i2);
  Y1=i1;Y2=i2;
  x1=x2;
  x=x*1.005;
 }
}  //force

/**
 * In mode 0 with Xd = 30, t = 0.05 maps to 30 + 600·0.05/0.1 = 330; with Yd = −100, y = 0 maps to
 * −100 + 400·8/16 = 100.
 */
void droite(double xi,double yi,double xf,double yf) {
// modèle affine :
//  Xd, Yd décalages ; large x haut pixels
    xei=Xd+(int)(large*(xi-xmin)/delx);
    yei=Yd+(int)(haut*(ymax-yi)/dely);
    xef=Xd+(int)(large*(xf-xmin)/delx);
    yef=Yd+(int)(haut*(ymax-yf)/dely);
    h.drawLine(xei,yei,xef,yef);
}  // droite

/**
 * z1 and z2 are the series impedances of the two loops, z0 that of C0, and zab is z0 in parallel
 * with z2 (their product over their sum). I1 = vmax/|z1+zab|. Because (z0−zab)/z0 equals
 * z0/(z0+z2), I2 is I1 split by that current divider. w must be nonzero.
 */
void intensite(double w) {
complexe z,z0,z1,z2,z3,zab;

z0=new complexe(0, -1/(C0*w));
z1=new complexe(R, L*w-1/(C1*w) );
z2=new complexe(R, L*w-1/(C2*w) );
z3=complexe.somme(z0,z2);
zab=complexe.produit(z0,z2);
zab=complexe.quotient(zab,z3);
z=complexe.somme(z1,zab);
i1=vmax/complexe.norme(z);

z=complexe.produit(z,z0);
z3=new complexe(z0.a-zab.a, z0.b-zab.b);
z3=complexe.quotient(z3, z);
i2=vmax*complexe.norme(z3);
}  //intensite

/**
 * Skips the default clearing because paint redraws the whole image.
 */
public void update(Graphics g) {
   paint(g);
}  // update

/**
 * DZ2 gathers the second and third slopes, so the last line weights the four slopes 1, 2, 2, 1
 * over 6.
 */
public void Runge_Kutta4(int n, double h, double X, double[] Z) {
 double[] DZ, DZ1, DZ2, Z1;
 double h1, X1;
 int i;

 DZ =new double [n];
 DZ1 =new double [n];
 DZ2 =new double [n];
 Z1 =new double [n];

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

/**
 * After any text entry, all three fields are re-read and reset if needed; a checkbox only switches
 * mode. Both paths then re-run initdata and redraw.
 */
public boolean action(Event evt, Object arg) {
if (evt.target instanceof TextField) {
 s=tx1.getText();
 // Text that does not parse counts as out of range. Out-of-range values are replaced: b by 1
 // outside 0.1..10, c by 5 outside 1..25, R by 5 below 2.
 try {b=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {b=0;}
 if ((b<0.1)|(b>10.0)) {b=1; tx1.setText("1.0");}
 s=tx2.getText();
 try {c=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {c=0;}
 if ((c>25.0)|(c<1.0)) {tx2.setText("5");c=5;}
 s=tx3.getText();
 try {R=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {R=0;}
 if (R<2.0) {tx3.setText("5");R=5;}
 }
else {
  // Mode 1 puts the cursor at pixel 330, which the mouse mapping turns into ratio 1 (x axis 0).
  if (evt.target.equals(b1)) {mode=0; lb0.setText("");}
  else if (evt.target.equals(b2)) {mode=1; xs=330; lb0.setText(sl);} 
  else return super.action(evt, arg);
 }
initdata();
repaint();
return true;
}  //action

public boolean mouseDown(Event evt, int x, int y) {
 if (mode==1) {
  // Inverts droite's x mapping: with Xd = 30, x = 330 gives 300·1.5/600 − 0.75 = 0, so kw = 1.
  kw=(double)Math.exp(Math.log(10.0)*((x-Xd)*(delx/large)+xmin));
  xs=x;
  // actif is set only for a click inside the 70 to 570 band, and mouseDrag needs it.
  if ((x>70)&&(x<570)) {actif=true;repaint();}
  }
return true;
} //mouseDown

public void init () {
    resize(640,480);
    setFont(roman);
    setBackground(Color.lightGray);
    // The image is drawn at y = 60 in paint, below the controls placed above it.
    ima = createImage(620,400);
    h  = ima.getGraphics();
// "Menu" de gauche
    setLayout(fl);
    add(b1= new Checkbox("R\u00e9gime libre",bg1,true));
    add(b2= new Checkbox("Forc\u00e9 permanent",bg1,false));
    b1.reshape(  20,10,110,15);
    b2.reshape(140,10,140,15); 
    add(lb0);
    lb0.reshape(20,30,250,20);
    lb0.setForeground(Color.red);
    lb0.setText(""); 
    add(scb);
    scb.reshape(300,10,100,18);     // scrollbar
    add(lb1); lb1.reshape(305,35,90,15);
    add(lb2); lb2.reshape(420,10,40,15);
    add(tx1); tx1.reshape(470,6,40,22);
    add(lb3); lb3.reshape(420,34,40,15); 
    add(tx2); tx2.reshape(470,32,40,22);
    add(lb4); lb4.reshape(530,10,40,15);
    add(tx3); tx3.reshape(570,6,40,22);

    initdata();
}  // init

public boolean handleEvent(Event event) {
 if (event.target == scb){
    // A value of 110 gives vmax = 0.55 and a label of about 2.75, which equals the starting I1 of
    // mode 0.
    vmax=scb.getValue()/200.0;
    lb1.setText("Vmax = "+format(vmax*5.0,5));
    initdata();
    repaint();
    return true;
 }    
 else {
    return super.handleEvent(event);
   }
}  //handleEvent

public boolean mouseDrag(Event evt, int x, int y) {
// kw and xs follow the drag even outside the band, but the redraw happens only inside it.
if (((mode==1)&(actif))) {
     kw=(double)Math.exp(Math.log(10.0)*((x-Xd)*(delx/large)+xmin));
     xs=x;
     if ((x>70)&&(x<570)) repaint();
 }
 return true;
}  // mouseDrag

} // coupcond
