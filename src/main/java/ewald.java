/*
 * Draws a rotating two-dimensional point lattice together with a circle of radius R centred at
 * (-R,0), so that the circle passes through the origin. Lattice nodes lying on a concentric circle
 * of radius Rp are marked. Each repaint from the thread rotates the lattice by dphi and tests
 * every node. Hits are projected onto the radius-R circle and stored in X and Y, so they persist
 * as green dots. The two choices set the lattice parameters or Rp and clear the stored hits; the
 * scrollbar sets the delay between frames.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Scrollbar;

public class ewald extends Applet implements Runnable
{

private Thread runner;
Image tampon;
Graphics hg;
FlowLayout fl;
int large=600,haut=400,Yd=50,Xd=20,lim=250;
int hmax,kmax,anim=400,ct,p;
Scrollbar sc1=new Scrollbar(Scrollbar.HORIZONTAL,anim,200,50,1500);
Choice ch1=new Choice(),ch2=new Choice();
Label lb1=new Label("+ Vitesse -");
Button bt1=new Button("Pause");
String s;
Font cour=new Font("Courier",Font.PLAIN,12);
final double PI=3.14159265358979323846;
double xmax,ymax,xmin,ymin,kx;
double R=150.0,Rp=R,b,A=59.5,B=59.5,phi;
/**
 * dphi is π/360, half a degree per frame, so a full turn takes 720 frames.
 */
double dphi=0.008726646259971648;
/**
 * At most lim-1 = 249 hits are stored; later hits are still drawn in red but are not kept.
 */
double [] X=new double[lim]; double [] Y=new double[lim];
boolean ok=true;

public void stop()
{
if (runner != null)
{
runner.stop(); runner=null;
}
}

public void cadre3D(Graphics g,int x,int y,int w,int hg)
{
Color blanc=new Color(230,230,230); Color gris=new Color(130,130,130);
g.setColor(gris);
g.drawLine(x,y,w,y); g.drawLine(x,y+1,w-1,y+1);
g.drawLine(x,y,x,hg); g.drawLine(x+1,y,x+1,hg-1);
g.setColor(blanc);
g.drawLine(x,hg,w,hg); g.drawLine(w,y+1,w,hg);
g.drawLine(x+1,hg-1,w,hg-1); g.drawLine(w-1,y+2,w-1,hg);
}


public void paint(Graphics g)
{
hg.setColor(Color.lightGray); hg.fillRect(0,0,640,400);
hg.clipRect(0,0,large,haut); hg.setColor(Color.red);
droite(hg,xmin,0.0,0.0,0.0); hg.setColor(Color.black);
cercle(hg,-R,0.0,R,false);
if (p!=0) { cercle(hg,-R,0.0,Rp,false); }

 cercle(hg,-R,0.0,3.0,true);
 hg.setColor(Color.green);
 for (int i=0; i<ct; i++) { cercle(hg,X[i],Y[i],2.0,true); }
  
// Les noeuds

double x,y; 
double cosP=Math.cos(phi); double sinP=Math.sin(phi); hg.setColor(Color.blue);

// Draws lines through the origin along both lattice directions, spanning (hmax+1) times the first
// vector and (kmax+1) times the second vector (b·cosφ − B·sinφ, b·sinφ + B·cosφ).
x=(hmax+1)*A*cosP; y=(hmax+1)*A*sinP; droite(hg,-x,-y,x,y);
x=(b*kmax+b)*cosP-(kmax+1)*B*sinP; y=(b*kmax+b)*sinP+(kmax+1)*B*cosP;
droite(hg,-x,-y,x,y);

for (int h=-hmax; h<hmax+1; h++) 
{
for (int k=-kmax; k<kmax+1; k++)
 {
 // The origin is skipped because it always lies on the radius-R circle.
 if (!(h==0 && k==0))
  {
  x=(h*A+b*k)*cosP-k*B*sinP; y=(h*A+b*k)*sinP+k*B*cosP; 
  hg.setColor(Color.blue); cercle(hg,x,y,2.0,false);
      		
// Test appartenance intersection
      		
 double x1=-(R+x); x1=Math.abs(x1*x1+y*y-Rp*Rp);
  if (x1<150.0)
  {
 // Scaling from (-R,0) by R/Rp moves the hit radially onto the radius-R circle; when Rp equals R
 // the point stays where it is.
 hg.setColor(Color.red); x=-R+(R+x)*R/Rp; y=y*R/Rp; 
 droite(hg,-R,0.0,x,y);
 if (ct<lim-1) { X[ct]=x; Y[ct]=y; ct++;
 hg.setColor(Color.green); cercle(hg,x,y,2.0,true); }
 }
 }
}
}
   		
 phi+=dphi; if (phi>2*PI) phi-=2*PI;
 // Converts phi to degrees truncated to two decimals; for example, phi = dphi gives 50/100 = 0.5.
 hg.setColor(Color.black); x=(int)(phi*18000.0/PI)/100.0;
 hg.drawString("Phi = "+x,40,380);
 cadre3D(hg,0,0,large-1,haut-1); g.drawImage(tampon,Xd,Yd,Color.lightGray,this);
 showStatus("P. M. Durand 02-2000");
}

public void destroy()
{
hg.dispose(); tampon.flush();
}


public void droite(Graphics g,double xi,double yi,double xf,double yf)
{
 int xei,yei,xef,yef;
 // kx is 600/600 = 1 pixel per unit, x is offset by xmin = -350, and y is flipped about ymax =
 // 200; the origin maps to (350,200) and the centre (-150,0) maps to (200,200).
 xei=(int)Math.rint(kx*(xi-xmin)); yei=(int)Math.rint(kx*(ymax-yi));
 xef=(int)Math.rint(kx*(xf-xmin)); yef=(int)Math.rint(kx*(ymax-yf));
 g.drawLine(xei,yei,xef,yef);
}

public void update(Graphics g) { paint(g); }

public void cercle(Graphics g,double x,double y,double r,boolean plein)
{
int xei=(int)Math.rint(kx*(x-xmin)); int yei=(int)Math.rint(kx*(ymax-y));
int R=(int)Math.rint(kx*r); int R2=2*R;
if (plein) { g.fillOval(xei-R,yei-R,R2,R2); }
else { g.drawOval(xei-R,yei-R,R2,R2); }
}

public void start()
{
if (runner == null)
{ runner=new Thread(this); runner.start(); }
}

public boolean action(Event evt,Object arg) 
{
if (evt.target==ch1)
{
int mode=ch1.getSelectedIndex();
switch(mode)
{
// Each lattice mode resets ct and phi, so hits from the previous lattice are dropped and rotation
// restarts at 0.
case 0 : A=59.5; B=59.5; b=0.0; ct=0; hmax=5; kmax=5; phi=0.0;
 break;
case 1 : A=61.0; B=45.0; b=0.0; ct=0; hmax=5; kmax=7; phi=0.0;
  break;
case 2 : A=70.0; B=51.0; b=10.0; ct=0; hmax=5; kmax=7; phi=0.0;
  break;
 default : break;
 } 
} 
else if (evt.target==ch2)
{
 // p ranges over 0 to 2 and gives Rp = √(150² − (50p)²), that is 150, about 141.42 or about
 // 111.80.
 p=ch2.getSelectedIndex(); Rp=Math.sqrt(R*R-p*p*50*50); ct=0; phi=0.0;
}
else if (evt.target.equals(bt1))
{
if (ok) { ok=false; bt1.setLabel("Suite"); stop(); }
else { ok=true; bt1.setLabel("Pause"); start(); }
}
else return super.action(evt,arg); repaint(); return true;
}

public void run()
{
while (true) 
{
try
{
repaint(); Thread.sleep(anim);
}
catch (InterruptedException e){ stop(); }
}
}


public void init()
{
// fl is never assigned, so the layout is null and the reshape calls below set each component's
// bounds directly.
setLayout(fl); setBackground(Color.lightGray);
tampon=createImage(large,haut); hg=tampon.getGraphics(); setFont(cour); 
ch1.addItem("Cubique"); ch1.addItem("Tétragonal"); ch1.addItem("Monoclinique");
add(ch1); ch1.reshape(30,10,115,15); ch2.addItem("Strate 0");
ch2.addItem("Strate 1"); ch2.addItem("Strate 2"); add(ch2);
ch2.reshape(200,10,100,15); add(bt1); bt1.reshape(420,10,50,30); add(sc1);
sc1.reshape(490,10,100,15); add(lb1); lb1.reshape(500,28,100,15);
ymin=-200.0; ymax=200.0; xmin=-350.0; xmax=250.0; kx=large/(xmax-xmin);
hmax=5; kmax=5;
}

public boolean handleEvent(Event event) 
{
// The scrollbar value becomes the sleep time in milliseconds used by run.
if (event.target==sc1) { anim=sc1.getValue(); repaint(); return true; }
else return super.handleEvent(event);
}

}
