/*
 * Draws a hydrometer floating in a liquid of hidden density d. Nouveau draws a new d and moves the
 * float by offset x, and Réponse shows d on the next paint only. All drawing goes to the
 * off-screen image ima through h, which init creates and destroy releases.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class areometre extends Applet
{
Font arial = new Font("Helvetica", Font.BOLD, 12), small = new Font("Helvetica",Font.PLAIN,9);

Image ima;
Graphics h;
FlowLayout fl = new FlowLayout(FlowLayout.CENTER,40,10);
Button bt1=new Button("Nouveau");
Button bt2 = new Button("Réponse");
int xd=20, yd=40, w, x=100;
double d=1, sgn=1.;
boolean solu;
/**
 * Cuts the number's string to nb characters or pads it with zeros, so 1.1 with 5 gives 1.100.
 */
public String format(double val, int nb)
{
String str = Double.toString(val);
if (str.length()>nb) str=str.substring(0,nb);
for (;str.length()<nb;) str=str+"0";
return str;
}
void cadre3D(int x, int y, int w,int t)
{
Color blanc=new Color(230,230,230), gris=new Color(130,130,130);
h.setColor(gris); h.drawLine(x,y,w,y);
      h.drawLine(x,y+1,w-1,y+1);
h.drawLine(x,y,x,t);
      h.drawLine(x+1,y,x+1,t-1);
h.setColor(blanc);
h.drawLine(x,t,w,t);h.drawLine(w,y+1,w,t);
h.drawLine(x+1,t-1,w,t-1);h.drawLine(w-1,y+2,w-1,t);
}
public void paint(Graphics g)
{
int m=180, l=280;
h.setFont(small);
h.setColor(Color.lightGray);
h.fillRect(0,0,size().width,size().height);

h.setColor(Color.cyan); h.fillRect(80,280,200,320);
h.setColor(Color.black);
h.fillRect(75,125,5,480); h.fillRect(280,125,5,480);
h.fillRect(80,600,200,5);
h.fillOval(m-25,l+x+40,50,40);
h.setColor(Color.white);
h.fillRect(m-25,l+x,50,60);
h.fillRect(m-10,l+x-260,20,260);
h.setColor(Color.black);
h.drawRect(m-25,l+x,50,60);
h.drawRect(m-10,l+x-260,20,260);
h.setColor(Color.white);
h.drawLine(m-10,l+x,m+9,l+x);
// Stem scale: 26 ticks 10 px apart, running upward from the stem bottom at x+l, with every fifth
// tick longer, red and labelled.
int i,z=x+l,L;
L=5; i=0;
do
	{
	h.setColor(Color.black);
	L=5;
	if (i%5==0) {h.setColor(Color.red); L=8; h.drawString(""+i,180,z);}
	h.drawLine(170,z,170+L,z);
	z=z-10;
	i++;
	}
while(i<26);
if(solu)
	{
	h.setColor(Color.red);
	h.setFont(arial);
	h.drawString("d = "+format(d,5),60,60);
	solu=false;
	}
cadre3D(xd-3,yd,340,580+yd);
g.drawImage(ima,0,0,Color.white,this);
showStatus("M. L. Dupont 03-2005");
}
public void destroy()
{
h.dispose();
ima.flush();
}
public void update(Graphics g)
{
paint(g);
}
public boolean action(Event evt, Object obj)
{
if (evt.target.equals(bt1))
	{
	sgn=Math.random();
	sgn=(sgn>0.5)?1.:-1.;
	// d lies within 0.21 of 1, above or below by a coin toss. Then x = 10(40/d − 30): d 1 gives x
	// 100, and d 1.2 gives 33, which raises the float.
	d=1+sgn*0.21*Math.random(); x=(int)(10*((40.-d*30.)/d));
	solu=false;
	}
else if (evt.target.equals(bt2)) solu=true;
else return super.action(evt,obj);
repaint();
return true;
}
public void init()
{
this.setBackground(Color.lightGray);
ima=createImage(size().width,size().height);
h=ima.getGraphics();
setLayout(fl);
setFont(arial);
add(bt1); add(bt2);
h.setFont(small);
}
}
