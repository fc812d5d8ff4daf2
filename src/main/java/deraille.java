/*
 * Animates a bicycle drive: a spoked wheel with its sprocket on the left, a chainring with two
 * cranks on the right, and the two chain runs between them. A thread calls repaint every 25 ms,
 * and each paint advances the crank angle and draws into the off-screen image that init creates.
 * The buttons step the indices into Pl and Pg, then call initialise, which recomputes the chain
 * geometry and the distance per crank turn.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

/* Transmission de bicyclette : plateau, pignon et développement */

public class deraille extends Applet implements Runnable
{
	
private Thread runner; 
private FlowLayout fl;
private Label lb1, lb2;
private Button bt0, bt1, bt2, bt3; 
	
final double PI = Math.PI;	
Image tampon;
Graphics h;
Font bold;
String s;
	
int X1, X2, Y0, R, R0, R2, R1, D, xa2, ya2, xa1, ya1, xp, yp, xr1, yr1;
int jp, ip, X, Y;
int [ ] Pl, Pg;
double theta1, theta2, phi, dev;

public void stop() 
{
if (runner!=null) 
	{
	runner.stop();
	runner=null;
	}
}	


public void initialise()
{
R2 = Pl[jp]; 
R1 = Pg[ip];
// phi is the angle, seen from the chainring centre, where a straight chain run touches both
// circles. With 52 and 13 and D = 280, acos(39/280) ≈ 1.43, so phi ≈ 1.71 rad, just past vertical.
phi = PI - Math.acos((double) (R2-R1)/D);
xa2 = (int) Math.round(R2*Math.cos(phi)); 
ya2 = (int) Math.round(R2*Math.sin(phi));
xa1 = (int) Math.round(R1*Math.cos(phi)); 
ya1 = (int) Math.round(R1*Math.sin(phi));
// développement (m) : circonférence de la roue x rapport plateau/pignon
dev = 2.1048670779051615*R2/R1;
theta2 = 0;
repaint(); 
}

/**
 * Cuts or pads the decimal text with trailing zeros to exactly n characters, truncating rather
 * than rounding. With n = 4, 8.4194… gives "8.41" and 4.0 gives "4.00".
 */
public String format(double v, int n)
{
String s = Double.toString(v);
if(s.length()>n) s = s.substring(0,n);
while(s.length()<n) s = s+"0";
return s;
}


public void paint(Graphics g)
{
theta2 += 0.01;
xp = (int) Math.round(90.0*Math.cos(theta2)); 
yp = (int) Math.round(90.0*Math.sin(theta2));
h.setColor(Color.lightGray); 
h.fillRect(0, 0, size().width, size().height);
separe(45); 

h.setColor(Color.black);
h.drawRect(0, 0, size().width-1, size().height-1);
h.drawOval(X1-R, Y0-R, 2*R, 2*R);
h.drawOval(X1-R0, Y0-R0, 2*R0, 2*R0);

// The wheel turns R2/R1 times as fast as the cranks, for example four times with 52 and 13.
theta1 = theta2*R2/R1; 
// Eight full diameters, PI/8 apart, give sixteen spokes; the filled sprocket disc drawn next hides
// their inner ends.
for(int i = 0; i<8; i++) 
  {
  xr1 = (int) Math.round(R0*Math.cos(theta1)); 
  yr1 = (int) Math.round(R0*Math.sin(theta1));
  h.drawLine(X1-xr1, Y0-yr1, X1+xr1, Y0+yr1);  
  theta1 += PI/8; 
  }
h.setColor(Color.lightGray);
h.fillOval(X1-R1, Y0-R1, 2*R1, 2*R1);
h.setColor(Color.black);
h.drawOval(X1-R1, Y0-R1, 2*R1, 2*R1);
h.drawOval(X1-3, Y0-3, 6, 6);

h.drawOval(X2-R2, Y0-R2, 2*R2, 2*R2);
h.drawLine(X2+xa2, Y0-ya2, X1+xa1, Y0-ya1);
h.drawLine(X2+xa2, Y0+ya2, X1+xa1, Y0+ya1);
h.drawOval(X2-5, Y0-5, 10, 10);
h.setColor(Color.blue);
h.drawLine(X2, Y0, X2+xp, Y0+yp);  
h.drawLine(X2+xp-20, Y0+yp, X2+xp+20, Y0+yp); 
h.setColor(Color.red);
h.drawLine(X2, Y0, X2-xp, Y0-yp);  
h.drawLine(X2-xp-20, Y0-yp, X2-xp+20, Y0-yp); 
h.drawString("" + R2 + " * " + R1 + " ==> " + format(dev,4) + " m", 350, 400);
g.drawImage(tampon, 0, 0, this);
showStatus("P. L. Durand   01-2003");
}


void separe(int y) 
{
h.setColor(Color.white);
h.drawLine(1, y+1, size().width-2, y+1); 
h.setColor(Color.gray);
h.drawLine(1, y, size().width-2, y);
}


public boolean mouseUp(Event evt, int x, int y)
{
// Only a click whose modifiers are exactly META_MASK pauses the thread on press and resumes it on
// release.
if (evt.modifiers == Event.META_MASK && runner != null) 
             runner.resume();
return true;
}


public void destroy()
{
h.dispose();
tampon.flush();
}


public void update(Graphics g)
{
paint(g);
}


public void start()
{
if (runner == null)
    {
    runner = new Thread(this);
    runner.start();
    }
}


public boolean action(Event event, Object what) 
{
// Pl runs from large to small, so bt2 ("+") lowers jp and bt3 ("-") raises it. Each button is
// disabled at its end of 0..2 and re-enabled when the other moves away; bt0 and bt1 do the same
// for ip over 0..7.
if (event.target.equals(bt2))
   {
   jp--;
   if(jp != 2) bt3.enable();
   if(jp <= 0) 
     {
     jp = 0;
     bt2.disable();
     }  
   }
else if (event.target.equals(bt3))
   {
   jp++;
   if(jp != 0) bt2.enable();
   if(jp >= 2)
     { 
     jp = 2;
     bt3.disable();
     }
   }    
else if (event.target.equals(bt0))
   {
   ip++;
   if(ip != 0) bt1.enable();
   if(ip >= 7)
     {
     ip = 7;
     bt0.disable(); 
     }
   }
else if (event.target.equals(bt1))
   {
   ip--;  
   if(ip != 7) bt0.enable();
   if(ip <= 0) 
     {
     ip = 0;
     bt1.disable(); 
     }
   }
else return super.action(event,what);
initialise();
return true;
}


public boolean mouseDown(Event evt, int x, int y)
{
if (evt.modifiers == Event.META_MASK && runner != null) 
             runner.suspend(); 
X = x;
Y = y;
return true;
}


public void run()
{
while(true)
     {
     try 
        {
        repaint();
        Thread.sleep(25);
        } 
     catch(InterruptedException e) {stop(); }
     }
}


public void init()
{
int i, k, j; 
i = k = j = 0;
fl = new FlowLayout(FlowLayout.CENTER, 30, 10);
lb1 = new Label("Pignon");
lb2 = new Label("Plateau");
bt0 = new Button("+");
bt1 = new Button("-");
bt2 = new Button("+");
bt3 = new Button("-");

X1 = 200;
X2 = 480;
Y0 = 240;
R = 170;
R0 = 160;
R2  = 52;
R1  = 13;
D =  X2 - X1;   
// initialise replaces the R2 and R1 set above with Pl[1] = 42 and Pg[3] = 19.
jp = 1;
int []x = {52, 42, 32};
Pl = x;
ip = 3;
int []y = {13, 15, 17, 19, 21, 23, 26, 28};
Pg = y;
setBackground(Color.lightGray);
setFont(bold);
tampon = createImage(size().width, size().height);
h = tampon.getGraphics();
setLayout(fl);
add(bt0);
add(lb1);
add(bt1);
add(bt2);
add(lb2);
add(bt3);
initialise();
}

public deraille(){
	bold = new Font("Courier", Font.BOLD, 18);
}
}
