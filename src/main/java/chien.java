/*
 * Animates a pursuit: a target climbs the y axis to height 9T while a pursuer leaves (a, 0) =
 * (180, 0) along the curve computed by calcul, with its drawn velocity always aimed at the target.
 * A worker thread raises T by 0.05 every delay milliseconds and repaints. Each paint finds the
 * curve parameter reached at T by bisection on f, traces the curve up to it and draws every
 * segment through droite into the off-screen image before copying it to the screen. The text field
 * sets K and restarts from T = 0, and the checkbox toggles the sight line and velocity vector.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;


public class chien extends Applet implements Runnable
{
Thread runner;

Image tamp;
Graphics h;

FlowLayout fl  = new FlowLayout(FlowLayout.LEFT,45,10);

Label lb	     = new Label("Vc/Vh", Label.RIGHT);
TextField tf1  = new TextField("2.0", 4);
Checkbox cb1;

Font font 	  = new Font("TimesRoman", Font.BOLD, 12);
Color vert     = new Color(0,180,0);

metrix duree;
FontMetrics fm;

int xd=20, yd=40;
int xei,yei,xef,yef,delay=50;
double large=480, haut=440;
double xmax,xmin,ymax,ymin,delx, dely;
double X,Y,a=180,K=2,T,limite=5.0, tm;
boolean vit=true;
String s;

public void stop()
{
if(runner != null)
 { runner.stop(); runner=null; }
}

// bisection: returns u in [infe, supe] with f(u) = val, or supe if no sign change
double zero(double infe, double supe, double val)
  {
  double temp=0.0, z=0.0, eps=1.0e-5;
  double a = infe;
  double b = supe;
  int m,n;
  // m and n record which side of val f lies on at each end; if they match there is no crossing and
  // supe is returned, which happens once T passes f's limit (13.33 for K = 2).
  if( f(a) - val > 0.0 ) m = 1; else m = -1;
  if( f(b) - val > 0.0 ) n = 1; else n = -1;
  if( n == m ) temp = b;
  else
   {
  // Halves [a, b] while keeping the end whose side differs from m, until the width is at most
  // 1e-5; the last midpoint is the result.
  do
    {
    z = (a+b)/2.0;
    if( f(z) - val > 0.0 ) n = 1; else n = -1;
    if( n == m ) a = z; else b = z;
    }
  while( Math.abs((a-b)) > eps );
  temp = z;
  }
  return  temp;
  }

/**
 * w and h are the right and bottom coordinates, not sizes; gray top and left edges with light
 * bottom and right edges give a two-pixel sunken frame.
 */
void cadre3D(Graphics g, int x1, int y1, int w, int h)
{
Color blanc  = new Color(230,230,230);
Color gris   = new Color(130,130,130);
g.setColor(gris);
g.drawLine(x1,  y1, w, y1);
g.drawLine(x1,y1+1,w-1,y1+1);
g.drawLine(x1,  y1,x1,   h);
g.drawLine(x1+1,y1,x1+1,h-1);
g.setColor(blanc);
g.drawLine(x1, h,w,h);
g.drawLine(w,y1+1,w,h);
g.drawLine(x1+1,h-1,w,h-1);
g.drawLine(w-1,y1+2,w-1,h);
}

public void paint(Graphics g)
{
// limite grows 10% per frame, so the search interval widens as T grows.
double v = zero(0,limite, T);
double u,xi,yi,cos,xm,yy,xx,alpha;
	u=0.01; xi=a; yi=0;

	cos=Math.sqrt(K*K-1)/K;
	// xm is where the yellow straight path from (a, 0) reaches height 9T; once it turns negative
	// that line is frozen at the last tm.
	xm=a - 9*K*cos*T;
	alpha=Math.atan((9*T-Y)/X);
 			
h.clearRect(0, 0, 480, 480);

h.clipRect(xd, yd, (int)(large), 470);

h.setColor(Color.black);

droite(-5,0,200,0);
droite(0,-5,0,ymax);

// droite leaves the target's pixel position in xef, yef, saved here before later calls overwrite
// it.
droite(0,0,0,9*T);
int xv=xef, yv=yef;
duree.draw(T);

h.setColor(Color.blue);
// u starts at 0.01 and grows by 10% per step; each segment joins the previous point, starting from
// (a, 0).
while (u < v)
   {
  calcul(u);
  droite(xi, yi, X, Y);
  xi=X; yi=Y; u=u*1.1;
   }

h.setColor(Color.blue);
h.fillOval(xef-2,yef-2,4,4);

if (vit)
{
h.setColor(Color.white);
h.drawLine(xv,yv,xef,yef);
// alpha is the angle of the line from (X, Y) to (0, 9T), so this vector of length 9K points at the
// target.
xx=X - 9*K*Math.cos(alpha);
yy=Y + 9*K*Math.sin(alpha);

h.setColor(vert);
droite(X,Y,xx,yy);
}

h.setColor(Color.red);
h.fillOval(xv-2,yv-2,4,4);

h.setColor(Color.yellow);
if (xm>=0)
{
droite(a,0,xm,9*T);
h.fillOval(xef-2,yef-2,4,4);
tm = T;
}
else
{
droite(a,0,0,9*tm);
h.fillOval(xef-2,yef-2,4,4);
}

cadre3D(h,xd,yd,480-xd,470);

g.drawImage(tamp, 0, 0, Color.lightGray, this);

limite *= 1.1;
// Stops the thread when the last drawn point is within 0.5 of the target's height, but only after
// T exceeds 3.
if ( ((Math.abs(9*T-yi) < 0.5))  & (T>3.0)) stop();


showStatus("P. Durand 11-2001");
}

public void destroy()
{
h.dispose();
tamp.flush();
}

void droite(double xi, double yi, double xf, double yf)
{

 // Both axes use 2 pixels per unit with y inverted, e.g. world (0, 0) maps to pixel (40, 460).
 xei=xd+(int)(large*(xi-xmin)/delx);
 yei=yd+(int)(  haut*(ymax-yi)/dely);

xef=xd+(int)(large*(xf-xmin)/delx);
 yef=yd+(int)(  haut*(ymax-yf)/dely);

 h.drawLine(xei,yei,xef,yef);
}

public void update(Graphics g) { paint(g); }

void calcul(double u)
{
// At u = 0 this gives (a, 0); as u grows X falls to 0 and Y rises to Y1 = aK/(K²-1), 120 for K =
// 2, so K must exceed 1.
double Y1 = a*K/(K*K-1);
X = a * Math.exp(-K*u);
Y = Y1 + a*K * ( Math.exp(-(K+1)*u)/(K+1) - Math.exp(-(K-1)*u)/(K-1) )/2;
}
  
double f(double u)
{
// f(0) = 0 and 9 times its limit equals Y1, so the target reaches the catch height as u grows
// without bound.
double temp=10 * ( (1-Math.exp(-u*(K+1)))/(K+1) + (1-Math.exp(-u*(K-1)))/(K-1) );
return temp;
}

public void start()
  {
  if (runner == null)
   {  runner = new Thread(this); runner.start(); }
}

public boolean action(Event evt, Object arg)
{
if (evt.target.equals(tf1))
  {
  stop();
  s=tf1.getText();
  // An unparsable entry gives K = 0, which fails the range check and restores 2.
  try { K=Double.valueOf(s).doubleValue(); }
  catch (NumberFormatException e) { K=0; }

  if ((K<1.55) | (K>5)) 
    { K=2; tf1.setText("2.0"); }

  T=0 ; limite=5 ; tm=0;
  start();
  return  true; }
  else
    if(evt.target.equals(cb1) ) 
       { vit = !vit; return true; }

return  super.action(evt,arg);
}

public void run()
{
 while(true)
  {  try
   { repaint(); T= T+0.05; 
        if (T > 23) this.stop();
        	     Thread.sleep(delay); }
   catch (InterruptedException e)
    {  stop(); }
   }
}

public void init()
{
setBackground(Color.lightGray);
setFont(font);
resize(480,400);

tamp=createImage(480, 480);
 h=tamp.getGraphics();

setLayout(fl);
 add(lb);
 add(tf1);
 
add(cb1 = new Checkbox("Afficher vitesse")); cb1.setState(true);  

duree  = new metrix(h, 335, 100, 5,"s",Color.green,1.0);

// World window from -10 to 230 in x and -10 to 210 in y; delx and dely are these spans.
xmin=-10; xmax=230; delx=240;
ymin=-10; ymax=210; dely=220;
 
}

}
