/*
 * Animates a rod swinging under a damped pendulum equation, advancing one fourth-order Runge-Kutta
 * step each time paint runs. A background thread requests a repaint every 75 ms. Each paint
 * updates the angle thet0 and the angular velocity thpt0 by the step h, then draws the rod into
 * the off-screen image tampon and copies that image to the screen. The flag baisse switches the
 * length used in the equation between lg0 and lg0+dl, and the velocity is rescaled when the flag
 * clears. init must run before the first paint, because it creates gh and sets the drawing bounds.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;

public class escarpol extends Applet implements Runnable
{

Thread runner;
Image tampon; Graphics gh;

Button bt1=new Button(" D\u00e9part "),bt2=new Button(" Pause ");
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,70,5);

Color bistre=new Color(255,208,128);

int Xd=20,Yd=50,large=400,haut=200;

double xmin,xmax,ymin,ymax,delx,dely;

double k01,k02,k,masse=30.0,gp=9.81,lg0=2.5,dl=0.25,lg;

double thet,thet0,thet1,t,t0,h,angle,thpt,thpt0,thpt1,tmax;

/**
 * lim is an angle in radians (1.8, about 103 degrees); once the angle passes it, fini is set and
 * baisse is held false from then on.
 */
double lim=1.8,tfini,k1,k2,k3,k4,l1,l2,l3,l4;

double ac=-0.2,ad=-0.4,ae=-0.1,lc=0.6,ld=0.7,lj=0.4;

String s;
boolean baisse,fini,old,ok;

public void stop()
{
if (runner != null)
{
runner.stop(); runner=null;
}
}

void cadre3D(Graphics g,int X1,int Y1,int w,int h)
{
Color blanc=new Color(230,230,230); Color gris=new Color(130,130,130);

g.setColor(gris);
g.drawLine(X1,Y1,w,Y1); g.drawLine(X1,Y1+1,w-1,Y1+1);
g.drawLine(X1,Y1,X1,h); g.drawLine(X1+1,Y1,X1+1,h-1);

g.setColor(blanc);
g.drawLine(X1,h,w,h); g.drawLine(w,Y1+1,w,h);
g.drawLine(X1+1,h-1,w,h-1); g.drawLine(w-1,Y1+2,w-1,h);

}


public void paint(Graphics g)
{
double X,Y,x,y,x1,y1,x2,y2,x3,y3;

gh.setColor(bistre); gh.fillRect(Xd,30,large,250);
gh.clipRect(Xd,30,large+2,252);

// The length is chosen from the flag's state before the step, so all four slope evaluations use
// the same lg.
t=t0; old=baisse;

if (baisse) { lg=lg0+dl; } else { lg=lg0; }

thet=thet0; thpt=thpt0;
// The k terms are angle increments and the l terms are velocity increments; f reads lg, which is
// why lg is set before this line.
k1=h*thpt; l1=h*f(thpt,thet);
t=t0+h/2.0; thet=thet0+k1/2.0; thpt=thpt0+l1/2.0;
k2=h*thpt; l2=h*f(thpt,thet);
thet=thet0+k2/2.0; thpt=thpt0+l2/2.0;
k3=h*thpt; l3=h*f(thpt,thet);
t=t0+h; thet=thet0+k3; thpt=thpt0+l3;
k4=h*thpt; l4=h*f(thpt,thet);
thet1=thet0+(k1+2.0*k2+2.0*k3+k4)/6.0;
thpt1=thpt0+(l1+2.0*l2+2.0*l3+l4)/6.0;

X=Math.sin(thet1)*lg0; Y=Math.cos(thet1)*lg0;

// The flag is set while the angle is negative and still increasing, that is, while the rod moves
// back toward zero from the negative side.
if (thet0<thet1 & thet0<0.0) { baisse=true; } else { baisse=false; }

if (fini) { baisse=false; }

// When the flag clears, the velocity is multiplied by (lg0+dl)²/lg0², here 2.75²/2.5² = 1.21, so
// that length squared times angular velocity stays the same.
if (old & !baisse) { thpt0=thpt1*(lg0+dl)*(lg0+dl)/(lg0*lg0); }
else { thpt0=thpt1; }

t0=t; thet0=thet1;

if (thet0>tmax) { tmax=thet0; }

if (thet0>lim) { fini=true; }

gh.setColor(Color.black); droite(0.0,0.0,X,Y);

// tmax is shown in degrees, cut to five characters; at the start it is 15.000000000000002 and
// shows as "15.00".
s=Double.toString(tmax*180.0/Math.PI);
if (s.length()>5) { s=s.substring(0,5); }
gh.drawString("Angle maxi "+s+"\u00b0",40,250);

x=Math.cos(thet1)*0.2; y=Math.sin(thet1)*0.2;

x1=X-x; x2=X+x; y1=Y+y; y2=Y-y;

droite(x1,y1,x2,y2); x3=X+x/2.0; y3=Y-y/2.0;

gh.setColor(Color.red);

// The circle is placed 0.6 or 0.4 of the way along the rod, depending on the flag.
double d; if (baisse) d=0.6; else d=0.4;

x1=X*d; y1=Y*d;
// Subtracting 8 centres the 16-pixel circle on the point.
x=Xd+(int)(large*(x1-xmin)/delx)-8;
y=Yd+(int)(haut*(y1-ymin)/dely)-8;

gh.drawOval((int)x,(int)y,16,16);

if (baisse)
{
x2=x1+lc*Math.sin(thet0+ad); y2=y1+lc*Math.cos(thet0+ad);
droite(x1,y1,x2,y2); x=x3-lj*Math.sin(thet0+ae);
y=y3-lj*Math.cos(thet0+ae); droite(x2,y2,x,y); droite(x,y,x3,y3);
}
else
{
x2=x1+ld*Math.sin(thet0+ac); y2=y1+ld*Math.cos(thet0+ac);
droite(x1,y1,x2,y2); droite(x2,y2,x3,y3);
}

cadre3D(gh,Xd,30,Xd+large,30+250);

g.drawImage(tampon,0,0,Color.lightGray,this);

}

public void destroy()
{
gh.dispose(); tampon.flush();
}

void initdata()
{
// The start angle of -15 degrees gives thet0 ≈ -0.2618 rad, and tmax starts at +0.2618 so that the
// display begins at 15.
angle=-15.0; thet0=Math.PI*angle/180.0; tmax=-thet0;
baisse=true; fini=false; ok=true; tfini=0.0; thpt0=0.0; h=0.075; k=2.0;
t0=0.0;
}

/**
 * Maps x from [-3,3] onto 400 pixels and y from [0,3] onto 200 pixels downward from Yd; for
 * example, the rod's end at angle 0, (0,2.5), lands at pixel (220,216).
 */
void droite(double xi,double yi,double xf,double yf)
{
int xei,yei,xef,yef;
xei=Xd+(int)(large*(xi-xmin)/delx); yei=Yd+(int)(haut*(yi-ymin)/dely);
xef=Xd+(int)(large*(xf-xmin)/delx); yef=Yd+(int)(haut*(yf-ymin)/dely);
gh.drawLine(xei,yei,xef,yef);
}

public void update(Graphics g) { paint(g); }

/**
 * Returns the angular acceleration: a damping term k·θ'/(masse·lg²) plus a gravity term
 * gp·sinθ/lg, both negated.
 */
double f(double thetp,double theta)
{
return -(k*thetp/(masse*lg*lg)+gp*Math.sin(theta)/lg);
}

public void start(){
if (runner == null)
{ runner=new Thread(this); runner.start(); }
}

public boolean action(Event event,Object obj)
{
if (event.target.equals(bt1))
{
// initdata sets ok back to true, which matches the " Pause " label restored here.
stop(); initdata(); bt2.setLabel(" Pause "); start(); return true; }
if (event.target.equals(bt2))
{
if (ok) { ok=false; bt2.setLabel(" Suite "); stop(); return true; }
else { ok=true; bt2.setLabel(" Pause "); start(); return true; }
}
return super.action(event,obj);
}

public void run()
{
while (true)
{
try
{
// Each frame performs one step of h = 0.075, followed by a 75 ms sleep.
repaint(); Thread.sleep(75);
}
catch (InterruptedException e) { stop(); }
}
}

public void init()
{
resize(440,300); setBackground(Color.lightGray);
tampon=createImage(440,300); gh=tampon.getGraphics();
setLayout(fl); add(bt1); add(bt2);
xmin=-3.0; xmax=3.0; delx=xmax-xmin; ymin=0.0; ymax=3.0; dely=ymax-ymin;
initdata();
}

}
