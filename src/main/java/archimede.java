/*
 * Simulates a beam balance: two sliders set the mass on the left pan, and the beam tilts by how
 * far that mass is from the balancing mass of the chosen setup. The answer button reveals the
 * hidden value mu, shown as d. All drawing goes to an off-screen image through the shared Graphics
 * g, so init must run before any paint. curseurs feeds the slider sum into the tilt angle that
 * paint then uses for the beam geometry. Mouse handlers drag the slider knobs, and action switches
 * setups or draws new values through nouveau.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class archimede extends Applet
{
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,15,5);
CheckboxGroup bg1=new CheckboxGroup();
Checkbox b1,b2,b3;
CheckboxGroup bg2=new CheckboxGroup();
Checkbox cb1,cb2;
Button bt1=new Button("Nouveau"), bt2=new Button("Réponse");
curseurv curGr, curMg;
metrix masse;
Image imag;
Graphics g;
Font bold=new Font("TimesRoman",Font.BOLD,14) , font=new Font("Courier",Font.PLAIN,11);
String s,sp;
boolean actifa,actifb,rep;
boolean solide=true;
final double PI=Math.PI;
int X0=350,Y0=85, mode=1;
double mu=4.27,m =125,V=19.6, Tare=180;
/**
 * m1, m2 and m3 are the balancing masses for setups a, b and c, filled by nouveau; m0 holds the
 * one in use.
 */
double m1,m2,m3,mas=V*mu, theta, thetar,m0=Tare;
/**
 * Beam polygon corners: 0 is the top of the post, 1 the right arm end, 2 the bottom of the post
 * and 3 the left arm end.
 */
int [] X=new int[4], Y=new int [4];
int xd,yd,xg,yg,Yg,lp=80,lf=200,Xs,Ys;
FontMetrics fm;
/**
 * w and h are the right and bottom coordinates, not sizes.
 */
public void cadre3D(int x, int y, int w,int h)
{
Color blanc=new Color(230,230,230), gris=new Color(130,130,130);
g.setColor(gris); g.drawLine(x,y,w,y);
      g.drawLine(x,y+1,w-1,y+1);
g.drawLine(x,y,x,h);
      g.drawLine(x+1,y,x+1,h-1);
g.setColor(blanc);
g.drawLine(x,h,w,h);g.drawLine(w,y+1,w,h);
g.drawLine(x+1,h-1,w,h-1);g.drawLine(w-1,y+2,w-1,h);}
public void paint(Graphics gr)
{
g.clearRect(0,0,size().width,size().height);
curseurs();
double lm=180, ln=20,costh=Math.cos(thetar), sinth=Math.sin(thetar); int Lm=180,d=50, R=142;

// Schéma
g.setColor(Color.blue);
g.fillOval(190,100,4,4);
g.fillOval(190,67,4,4);
// The post is perpendicular to the beam; at angle 0 it runs from 20 px above the pivot to 15 px
// below it.
int xf=X0-(int)(15*sinth) , yf= Y0+(int)(15*costh);
int xi=X0+(int)(ln*sinth) , yi= Y0-(int)(ln*costh);
X[0]=xi; X[2]=xf; Y[0]=yi; Y[2]=yf;
// The arm ends lie 180 px either side of the pivot along the beam, so a positive angle raises the
// right end and lowers the left one.
xf=X0-(int)(lm*costh) ; yf= Y0+(int)(lm*sinth);
xi=X0+(int)(lm*costh) ; yi= Y0-(int)(lm*sinth);
X[1]=xi; X[3]=xf; Y[1]=yi; Y[3]=yf;
g.setColor(Color.red);
g.drawLine(X0,228,X0,238);
g.setColor(Color.white);
g.fillPolygon(X,Y,4);
g.setColor(Color.black);
g.drawPolygon(X,Y,4);
g.fillOval(X0-2, Y0-2, 4,4);
g.fillOval(xi-2,yi-2,4,4);
g.fillOval(xf-2,yf-2,4,4);
g.drawArc(350-R, 85-R, 2*R, 2*R, 260,20);
g.drawLine(X0,Y0,X0+(int)(140*sinth), Y0+(int)(140*costh));

//plateaux
xg=X[3];yg=Y[3];
xd=X[1] ; yd=Y[1];
xi=xd-30;yi=yd+lp;
g.drawLine(xd,yd,xi,yi);g.drawLine(xd,yd,xi+60,yi);
g.fillRect(xi,yi,61,4);
g.setColor(Color.yellow);
g.fillRect(xi+15,yi-30,30,30);
g.setColor(Color.black);
g.drawRect(xi+15,yi-30,30,30);
g.drawString("T",xi+25,yi-10);
xi=xg-30;yi=yg+lp;
g.drawLine(xf,yf,xi,yi);g.drawLine(xf,yf,xi+60,yi);
g.fillRect(xi,yi,61,4);
// Block height is m/6 px, so 125 g gives 20 px.
d=(int)(m/6.);
g.setColor(Color.green);
g.fillRect(xg-10,yi-d,20,d);
g.setColor(Color.black);
g.drawRect(xg-10,yi-d,20,d);
Yg=yg+lf;

//solide
if(solide)
	{
	if (mode==2)
		{
		g.setColor(Color.red);
		g.fillRect(xg-15,Yg,30,50);
		g.setColor(Color.black);
		g.drawRect(xg-15,Yg,30,50);
		}
	if (mode==3)
	    {
	    g.setColor(Color.cyan);
	    g.fillRect(xg-40,250,80,120);
	    g.setColor(Color.black);
	    g.drawLine(xg-40,370,xg-40,220);
	    g.drawLine(xg+40,370,xg+40,220);
	    g.fillRect(xg-55,370,110,5);
	    g.setColor(Color.red);
		g.fillRect(xg-15,Yg,30,50);
		g.setColor(Color.black);
		g.drawRect(xg-15,Yg,30,50);
	    }
	}

else // liquide
	{
	// For a liquid, setup b draws an empty vessel and setup c a filled one.
	if ((mode==2) | (mode==3))
	    {
	    if (mode==2) g.setColor(Color.white);
	    else
	    g.setColor(Color.cyan);
	    g.fillRect(xg-40,250,80,120);
	    g.setColor(Color.black);
	    g.drawLine(xg-40,370,xg-40,220);
	    g.drawLine(xg+40,370,xg+40,220);
	    g.fillRect(xg-55,370,110,5);
	    g.setColor(Color.red);
		g.fillRect(xg-15,Yg,30,50);
		g.setColor(Color.black);
		g.drawRect(xg-15,Yg,30,50);
		}
	g.setColor(Color.red);
 	g.fillRect(xg-15,Yg,30,50);
 	g.setColor(Color.black);
 	g.drawRect(xg-15,Yg,30,50);
	}
g.drawLine(xg,yg+lp,xg,Yg);

// Affichages
g.setColor(Color.red);
// The answer shows for one paint only, because rep is cleared here. Rounding keeps two decimals:
// 4.2731 becomes 427 and then 4.27.
if(rep)
	{
	s=Double.toString( Math.round(100*mu)/100.);
	g.drawString("d = "+s,325,340); rep=false;
	}
cadre3D(110,35,601,400);
gr.drawImage(imag,0,0,Color.white,this);
showStatus("M. L. Dupont  03-2006");
}
public boolean mouseUp(Event evt, int x, int y)
{
 if (actifa && y>=curGr.inf && y<=curGr.sup)
	{
	curGr.ybou=y;
	repaint();
	}
if (actifb && y>=curMg.inf && y<=curMg.sup)
	{
	curMg.ybou=y;
	repaint();
	}
actifa=false; actifb=false;
return true;
}
/**
 * Skips the default clear, since paint clears the off-screen image itself.
 */
public void update(Graphics gr)
{
paint(gr);
}
public boolean action(Event event, Object obj)
{
 // Picking a setup or a new draw moves the reference m0 to that setup's balancing mass, and the
 // beam tilts by the difference from the set mass.
 if (event.target.equals(bt1)) {nouveau(); m0=m1; if (mode==2) m0=m2; if (mode==3) m0=m3;}
 else if (event.target.equals(bt2)) rep=true;
      else if (event.target.equals(b1)) { mode=1; m0=m1;}
           else if (event.target.equals(b2)) { mode=2; m0=m2;}
                else if (event.target.equals(b3)) { mode=3; m0=m3;}
                     else if (event.target.equals(cb1)) {solide=true; nouveau();b1.setState(true);mode=1;m0=m1;}
                          else if (event.target.equals(cb2)) {solide=false; nouveau();b1.setState(true);mode=1;m0=m1;}
                          else return super.action(event,obj);
repaint();
return true;
}
public boolean mouseDown(Event evt, int x, int y)
{
// A knob is grabbed in an 18 by 6 px box; arming one slider disarms the other.
Rectangle test = new Rectangle(curGr.X[2],curGr.Y[0],18,6);
if (test.inside(x,y)) {actifa=true; actifb=false;}
test = new Rectangle(curMg.X[2],curMg.Y[0],18,6);
if (test.inside(x,y)) {actifb=true; actifa=false;}
repaint();
return true;
}
public void init()
{
setFont(font);
imag=createImage(size().width,size().height);
g=imag.getGraphics();
this.setBackground(Color.lightGray);
setLayout(fl);
add(cb1=new Checkbox("Solide",bg2,true));
add(cb2=new Checkbox("Liquide",bg2,false));
add(b1=new Checkbox("a",bg1,true));
add(b2=new Checkbox("b",bg1,false));
add(b3=new Checkbox("c",bg1,false));
add(bt1); add(bt2);
curGr=new curseurv(g,30,50,250,0,200,m,Color.green);
curMg=new curseurv(g,60,50,150,0,2,1,Color.red);
masse=new metrix(g,15,260,6,"g",Color.yellow,170,m);
nouveau();
}
public void curseurs()
{
curGr.dessine();
// The mass is the sum of both sliders and must be read before paint sizes the block and tilts the
// beam.
m=curGr.val;
curMg.dessine();
m=m+curMg.val;
masse.draw(m);
g.setFont(bold); g.drawString("cg",70,170); g.drawString("g",50,190);
// The beam tilts 4° per gram of difference, clamped to ±5°: m 125 against m0 120 gives 20°, which
// becomes 5°.
theta=4*(m-m0);
if (theta <-5) theta =-5; if (theta>5) theta =5;
thetar=theta*PI/180;
cadre3D(10,35,90,300);
}
public  boolean mouseDrag(Event evt, int x, int y)
{
if (actifa && y>=curGr.inf && y<=curGr.sup)
   {curGr.ybou=y; repaint();}
if (actifb && y>=curMg.inf && y<=curMg.sup)
   {curMg.ybou=y; repaint();}
return true;
}
public void nouveau()
{
if (solide)
{
do {mu=10*Math.random();} while((mu>7.5)|(mu<2.5));
V=14+6*Math.random();
mas=V*mu;
// Example: mu 4 and V 15 give mas 60, so m1 is 180, m2 is 120 and m3 is 135.
m1=Tare; m2=Tare-mas;m3=Tare-mas+V;
}
else
{
// With mu 1, the liquid masses are 45, 95 and 95.
V=50; mas=135;
mu=0.7+0.5*Math.random();
m1=Tare-mas; m2=Tare-mas+mu*V; m3=Tare-mas+V;
}
}
}
