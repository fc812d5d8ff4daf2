/*
 * Simulates a damped oscillator driven by a chosen excitation and plots its response. The controls
 * set damping, the frequency ratio, the start value and the phase, and action checks them into
 * shared fields before repainting. paint steps RK4 from t=0 to 30π, drawing the solution in red
 * and the excitation in blue through droite. F reads the same flag, E, w, phi, per and t2 fields
 * that paint keeps up to date, so these must be set before each RK4 call.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class rlcexci extends Applet{

	private Label lb1=new Label("Amortissement",Label.RIGHT );
	private TextField tf1=new TextField ("0.1",4);
	private Label lb2=new Label("F0/Fexci",Label.RIGHT );
	private TextField tf2=new TextField ("10.0",4);
	private Label lb3=new Label("Uc(0)",Label.RIGHT );
	private TextField tf3=new TextField ("0.0",5);
	private Label lb4=new Label("Phase",Label.RIGHT );
	private Label lb5=new Label("degrés",Label.LEFT );
	private TextField tf4=new TextField ("0.0",5);
	private Choice choix=new Choice ();

	Font roman = new Font( "TimesRoman", Font.PLAIN, 12);

	private String s;

	public FlowLayout fl =new FlowLayout(FlowLayout.CENTER,5,3);

	double haut=400.0,large=600.0;
	double phi,angle;
	double xmax,ymax,xmin,ymin;
	double delx,dely;
	int Xd=10,Yd=40;
	int flag;
	double w,w0,lambda,E,h;
	double per,u,u0;
	double x0,xi,x1,dx0,dx1;
	double t,t0,t2;

// one fourth-order Runge-Kutta step of size h from (t0,x0,dx0) to (t,x1,dx1)
public void RK4()
{
t=t0; double x=x0,dx=dx0;
double k1=h*dx,l1=h*F(dx,x);
// t must be set before each F call because the sine excitation in F reads the field t rather than
// a parameter.
t=t0+h/2;x=x0+k1/2;dx=dx0+l1/2;
double k2=h*dx,l2=h*F(dx,x);
x=x0+k2/2;dx=dx0+l2/2;
double k3=h*dx,l3=h*F(dx,x);
t=t0+h;x=x0+k3;dx=dx0+l3;
double k4=h*dx,l4=h*F(dx,x);
x1=x0+(k1+2*k2+2*k3+k4)/6;
dx1=dx0+(l1+2*l2+2*l3+l4)/6;
}

/**
 * Draws a two-pixel bevelled frame, grey on top and left and light on bottom and right; w and h
 * are right and bottom coordinates, not sizes.
 */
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
g.clipRect(Xd,Yd,620,400);
g.setColor(Color.lightGray);
g.fillRect(Xd,Yd,Xd+609,Yd+359);

xmax=30*Math.PI;xmin=0;delx=xmax-xmin;
ymax=Math.PI/2;dely=2*ymax;
h=0.1;
// Degrees become radians with a sign flip, so u=E·sin(w·t−phi) leads by the entered angle; for
// example, 90 gives phi=−π/2 and u=E·cos(w·t).
phi=-Math.PI*angle/180;
dx0=0.0;t0=0.0;t=t0;t2=0;
x0=xi;
while(t<xmax)
    {
    // Wrapping t2 at 2·per makes the triangle, square and comb shapes repeat once per excitation
    // period.
    if(t2>=2*per)t2=0;
    RK4();
    g.setColor(Color.red);
    droite(g,t0,x0,t,x1);
    switch (flag)
    {
    case 0 : u=E*Math.sin(w*t-phi); break;
    // Rises from −E at t2=0 to E at t2=per, then falls back to −E at t2=2·per (3E−4E).
    case 1 : if (t2<=per)u=-E+2*E*t2/per;
	     else u=3*E-2*E*t2/per;
	     break;
    case 2 : if (t2<=per)u=E;
	     else u=-E;
	     break;
    // A pulse of height E lasting five steps (0.5 time units with h=0.1) at the start of each
    // period.
    case 3 : if (t2<=5*h)u=E;
	     else u=0;
	     break;
	}
    g.setColor(Color.blue);
    droite(g,t0,u0,t,u);

    	// The step end becomes the next start, and u0 keeps the previous excitation so the blue
    	// curve is drawn as segments.
    	t0=t;x0=x1;dx0=dx1;
	t2=t2+h;
	u0=u;
     }

g.setColor(Color.black);
droite(g,0.0,0,xmax*1.05,0);
droite(g,0.0,-1.5,0,1.5);

g.setColor(Color.red);
g.drawString("U condensateur",50,425);
g.setColor(Color.blue);
g.drawString("U excitation",450,425);

cadre3D(g,Xd,Yd,Xd+619,Yd+399);
showStatus("A. B. Martin 02-1999");
  }

/**
 * The time axis spans 600 px from xmin plus a 10 px margin, and y is inverted so ymax sits at Yd;
 * for example, y=0 with ymax=π/2 and dely=π lands at Yd+200.
 */
public void droite (Graphics g,double xi,double yi,double xf,double yf)
{

int xei=Xd+(int)(large*(xi-xmin)/delx)+10;
int yei=Yd+(int)(haut*(ymax-yi)/dely);
int xef=Xd+(int)(large*(xf-xmin)/delx)+10;
int yef=Yd+(int)(haut*(ymax-yf)/dely);
g.drawLine(xei,yei,xef,yef);

}


	double F(double dz,double z)
{
double u=0.0;
// For the non-sine shapes u depends on t2, which RK4 does not advance between its stages, so it
// stays constant over one step.
switch (flag)
    {
    case 0 : u=E*Math.sin(w*t-phi); break;
    case 1 : if (t2<=per)u=-E+2*E*t2/per;
	     else u=3*E-2*E*t2/per;
	     break;
    case 2 : if (t2<=per)u=E;
	     else u=-E;
	     break;
    case 3 : if (t2<=5*h)u=E;
	     else u=0;
	     break;
	}

return -2*lambda*dz-w0*w0*z+u;

}

public boolean action (Event event,Object arg)
{
if (event.target instanceof TextField)
{
s=tf1.getText();
// Non-numeric text in any field is reset like an out-of-range entry.
try {lambda=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {lambda=0;}
// Damping is held in [0.02,10]; unparsable text gives 0 and so also resets to 0.1.
if (lambda<0.02){lambda=0.1;tf1.setText("0.1");}
if (lambda>10){lambda=1.0;tf1.setText("1.0");}

s=tf2.getText();
double b;
try {b=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {b=0;}
if (b<0.5){b=0.5;tf2.setText("0.5");}
if (b>20){b=5.0;tf2.setText("5.0");}
// b is the natural-to-excitation frequency ratio; the default 10 gives w=0.15 and per=π/0.15≈20.9.
w=w0/b;
per=Math.PI/w;

s=tf3.getText();
// The fallback 2 lies outside [−1,1], so unparsable text resets the field to 0.0; the angle
// fallback 360 is reset the same way.
try {xi=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {xi=2;}
if (Math.abs(xi)>1.0){xi=0.0;tf3.setText("0.0");}

s=tf4.getText();
try {angle=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {angle=360;}
if (Math.abs(angle)>180.0){angle=0.0;tf4.setText("0.0");}

}else{
if (event.target.equals(choix))
     {flag=choix.getSelectedIndex();
      if (flag==0)tf4.enable();else tf4.disable();
     }else{return super.action(event,arg);}}
repaint();
return true;

}

public void init()
{
resize(640,450);

setFont(roman);
setBackground(Color.lightGray);
tf1.setForeground(Color.blue);tf2.setForeground(Color.blue);
tf3.setForeground(Color.blue);tf4.setForeground(Color.blue);
setLayout(fl);


choix.addItem("Sinus");choix.addItem("Triangle");choix.addItem("Rectangle");choix.addItem("Peigne");
add(choix);

add(lb1);
add(tf1);
add(lb2);
add(tf2);
add(lb3);
add(tf3);
add(lb4);
add(tf4);add(lb5);


w0=1.5;
w=w0/10;
lambda=0.1;

per=Math.PI/w;
E=1;


}

}
