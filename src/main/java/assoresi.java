/*
 * Poses a circuit problem: a 10 V source feeds 50 Ω in series with two parallel resistors, R1 at
 * 100 Ω and R2 drawn at random. initdata computes the equivalent resistance and the three
 * currents. paint shows them in ammeter boxes and as text only on the paint after Solution.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class assoresi extends Applet
{
private Button bt1 = new Button("Nouveau"), bt2=new Button("Solution");
public FlowLayout fl = new FlowLayout(FlowLayout.CENTER,25,5);
Font font = new Font("TimesRoman",Font.PLAIN,12);
FontMetrics fm;
int wf, R=50, R1=100, R2=100;
/**
 * initdata picks one of these ten values as R2 by an index from 0 to 9.
 */
int [] Tr = new int []  {0,10,25,50,100,200,500,1000,2,100000};
double Re, U=10,I,I1,I2;
int X,Y;
boolean solu;
char ohm = (char) 0x2126;
String s;
/**
 * Truncates without padding.
 */
public String format(double r, int n)
{
String s =(Double.toString(r));
if (s.length()>n) s = s.substring(0,n);
return s;
}

public void cadre3D(Graphics g, int x, int y, int w,int t)
{
Color blanc=new Color(230,230,230), gris=new Color(130,130,130);
g.setColor(gris); g.drawLine(x,y,w,y);
      g.drawLine(x,y+1,w-1,y+1);
g.drawLine(x,y,x,t);
      g.drawLine(x+1,y,x+1,t-1);
g.setColor(blanc);
g.drawLine(x,t,w,t);g.drawLine(w,y+1,w,t);
g.drawLine(x+1,t-1,w,t-1);g.drawLine(w-1,y+2,w-1,t);
}

public void paint(Graphics g)
{
g.setColor(Color.black);
g.drawRect(80,100,320,200); g.drawOval(55,200,50,50);
g.drawString("10 V",40,270); g.drawLine(280,100,280,300);
g.setColor(Color.green);
g.fillRect(385,185,30,80); g.fillRect(265,185,30,80);
g.setColor(Color.yellow);
g.fillRect(140,85,80,30);
g.setColor(Color.black);
g.drawRect(265,185,30,80); g.drawRect(385,185,30,80);
g.drawRect(140,85,80,30);
s=Integer.toString(R)+" "+ohm;
g.drawString(s,163,105);
s=Integer.toString(R1)+" "+ohm;
g.drawString(s,225,225);
s=Integer.toString(R2)+" "+ohm;
g.drawString(s,330,225);
volt(g,40,130,I);volt(g,240,130,I1); volt(g,360,130,I2);

s="Résistance équivalente = "+format(Re,6)+" "+ohm;
// Centres the line across the 480 px width set in init.
fm=g.getFontMetrics(); wf=fm.stringWidth(s);wf=(480-wf)/2;
if (solu) g.drawString(s,wf,325);
// volt has already run, so clearing solu now hides the readings on the next paint.
solu=false;
cadre3D(g,20,40,460,340);
showStatus("M. L. Dupont 04-2000");
}
public void volt(Graphics h, int X, int Y, double v)
{
if (solu) s=format(1000*v,5); else s="???";
fm=h.getFontMetrics();
h.setColor(Color.red);
s=s+" mA";
h.fillRect(X,Y,80,30);
h.setColor(Color.white);
h.fillRect(X+5,Y+5,70,20);
h.setColor(Color.black);
h.drawRect(X,Y,80,30); h.drawRect(X+5,Y+5,70,20);
wf=fm.stringWidth(s);wf=X + (80-wf)/2;
h.drawString(s,wf,Y+20);
}

public void initdata()
{
int t=(int)(10*Math.random());
R2=Tr[t];
Re=(double)(R1*R2)/(R1+R2);
I=U/(R+Re);
double u=U-R*I;
I1=u/R1;
if (R2==0) I2=I;
else I2=u/R2;
}
public boolean action(Event evt, Object arg)
{
if (evt.target == bt1) initdata();
else
if (evt.target == bt2) solu=true;
else
return super.action(evt,arg);
repaint();
return true;
}
public void init()
{
resize(480,360);
setFont(font);
this.setBackground(Color.lightGray);
setLayout(fl);
add(bt1); add(bt2);
initdata();
}

}
