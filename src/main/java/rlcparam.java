/*
 * Integrates a damped oscillator whose stiffness w0²(1+v·cos wt) is modulated, and plots either
 * its charge against time or its phase portrait. action reads the damping, frequency ratio and
 * modulation depth, then repaints. paint first runs about 10000 RK4 steps of 2e-5 (t up to 0.2) to
 * find the extremes of charge and current that set the scale, then reruns from the same start to
 * draw. droite leaves the pixel ends of its last line in fields, which paint reuses to place
 * labels.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class rlcparam extends Applet{

	Label lb1=new Label(""+(char)0x3BB,Label.RIGHT);
	TextField txt1=new TextField ("100",3);
	Label lb2=new Label(""+(char)0x3C9+" / "+(char)0x3C9+"0" ,Label.RIGHT);
	TextField txt2=new TextField ("2.0",3);
	Label lb3=new Label("Vexc",Label.RIGHT );
	TextField txt3=new TextField ("0.1",3);
	Button b1=new Button("Diag. Phase");

	String s;
	Font font = new Font( "TimesRoman", Font.PLAIN, 12);
	FlowLayout fl =new FlowLayout(FlowLayout.CENTER,20,5);

	double haut=340.0,large=600.0,PI=Math.PI;
	double xmax,ymax,xmin,ymin;
	double delx,dely;
	int Xd=20,Yd=50;
	int flag=1,xei,yei,xef,yef;
	double w,w0,lambda,v,h,pas=0.00002;
	double x0,x1,dx0,dx1;
	double t,t0,xi;



// one fourth-order Runge-Kutta step of size h, charge clamped to [-4,4]
public void RK4()
{
t=t0; double x=x0,dx=dx0;
double k1=h*dx,l1=h*F(dx,x);
t=t0+h/2;x=x0+k1/2;dx=dx0+l1/2;
double k2=h*dx,l2=h*F(dx,x);
x=x0+k2/2;dx=dx0+l2/2;
double k3=h*dx,l3=h*F(dx,x);
t=t0+h;x=x0+k3;dx=dx0+l3;
double k4=h*dx,l4=h*F(dx,x);
x1=x0+(k1+2*k2+2*k3+k4)/6;
// The clamp keeps a growing solution within ±4, so max and min, and with them the scale, stay
// finite.
if(x1>4)x1=4;if(x1<-4)x1=-4;
dx1=dx0+(l1+2*l2+2*l3+l4)/6;
}


/**
 * Cuts the decimal text of r to at most n characters without rounding; for example,
 * format(0.123456,5) gives "0.123".
 */
public String format(double r,int n)
{
String s=Double.toString(r);
if(s.length()>n)s=s.substring(0,n);
return s;
}


public void cadre3D(Graphics g,int x,int y,int w,int h)
{
Color blanc=new Color(230,230,230) ;
Color gris =new Color(130,130,130);
g.setColor(gris);
g.drawLine(x,y,w,y);g.drawLine(x,y+1,w-1,y+1);
g.drawLine(x,y,x,h);g.drawLine(x+1,y,x+1,h-1);

g.setColor(blanc);
g.drawLine(x,h,w,h);g.drawLine(w,y+1,w,h);
g.drawLine(x+1,h-1,w,h-1);g.drawLine(w-1,y+2,w-1,h);

}


public void paint (Graphics g)
{

double dmax=-1.e6,dmin=1.e6;
double max=-1.e6,min=1.e6;
g.clipRect(5,40,630,320);

h=pas;
x0=xi;dx0=0;t0=0;t=0;
while(t<0.2)
    {
    RK4();
    if(x1>max)max=x1;
    if(x1<min)min=x1;
    if(dx1>dmax)dmax=dx1;
    if(dx1<dmin)dmin=dx1;
    t0=t;x0=x1;dx0=dx1;
     }


if (flag==1)
   {
    xmax=0.04;xmin=0.0;delx=xmax-xmin;
    ymax=max;ymin=min;dely=1.15*(ymax-ymin);

    g.setColor(Color.black);
    droite(g,0.0,0,xmax,0);
    droite(g,0.0,ymax,0,ymin);
    // With delx=0.04 this span maps far beyond the clip rectangle, so it draws a horizontal line
    // across the whole plot at the maximum.
    droite(g,-0.7,ymax,0.3,ymax);
    s=format(max,5);g.drawString(s,30,55);
    droite(g,-0.7,ymin,0.3,ymin);
    s=format(min,5);g.drawString(s,30,353);

    g.setColor(Color.red);
    h=pas;x0=xi;dx0=0;t0=0;t=0;
    while(t<xmax)
    {
    RK4();
    droite(g,t0,x0,t,x1);
    t0=t;x0=x1;dx0=dx1;}

   }else

   {
    xmax=max;xmin=min;delx=1.05*(xmax-xmin);
    ymax=dmax;ymin=dmin;dely=1.15*(ymax-ymin);

    g.setColor(Color.red);
    h=pas;x0=xi;dx0=0;t0=0;t=0;
    while(t<0.06)
    {
    RK4();
    droite(g,x0,dx0,x1,dx1);
    t0=t;x0=x1;dx0=dx1;}


    g.setColor(Color.black);
    droite(g,xmin,0.0,xmax*1.1,0);
    // xef and yei come from the axis just drawn, which places the label near the right end of the
    // charge axis.
    g.drawString("Charge",xef-25,yei+15);

    droite(g,0.0,ymax,0,ymin);
    g.drawString("Courant",xef+10,55);

    g.setColor(Color.blue);
    // A zero-length line at the start point (xi,0) only sets xef and yef, which locate the blue
    // dot marking where the trajectory begins.
    droite(g,xi,0.0,xi,0);
    g.fillOval(xef-3,yef-3,6,6);

   }


cadre3D(g,5,40,634,359);
showStatus("A. B. Martin (04-2003)");
  }

public void droite (Graphics g,double xi,double yi,double xf,double yf)
{

xei=Xd+(int)(large*(xi-xmin)/delx);
yei=Yd+(int)(haut*(ymax-yi)/dely);
xef=Xd+(int)(large*(xf-xmin)/delx);
yef=Yd+(int)(haut*(ymax-yf)/dely);
g.drawLine(xei,yei,xef,yef);

}


double F(double dz,double z)
{

return -2*lambda*dz-w0*w0*(1+v*Math.cos(w*t))*z;

}

public boolean action (Event event,Object arg)
{
if (event.target instanceof TextField)
{

s=txt1.getText();
// Unparsable text leaves the previous value unchanged, and each edit resets the start charge to
// 0.5.
try {lambda=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {}
s=txt2.getText();
try {w=w0*Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {}
s=txt3.getText();
try {v=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {}
xi=0.5;
}
else{

if (event.target.equals(b1))
     {
      // Toggles between the time plot (flag 1) and the phase diagram (flag 2), and the button
      // label names the other view.
      if(flag==1){flag=2;b1.setLabel(" Amplitudes");}
      else {flag=1;b1.setLabel("Diag. Phase");}
     }else{return super.action(event,arg);}}
repaint();
return true;

}

public void init()
{
resize(640,380);

setFont(font);
setBackground(Color.lightGray);
setLayout(fl);

add(b1);
add(lb2);
add(txt2);
add(lb3);
add(txt3);
add(lb1);
add(txt1);


// With w0=8000 rad/s, a natural period is 2π/8000≈7.85e-4 s, about 39 steps of 2e-5.
w0=8e3;
w=2*w0;lambda=100;
v=0.1;xi=0.5;


}

}
