/*
 * Simulates measuring temperature with a diode: a horizontal slider sets the temperature, a
 * thermometer shows it, and a voltmeter shows a forward voltage computed linearly from absolute
 * temperature plus random noise. All drawing goes to the off-screen image through g and is copied
 * to the screen in paint. A mouse press on the knob sets actifa, and later drags move the knob and
 * repaint. init must run before any paint, since it creates g and the slider.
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
import java.awt.Rectangle;

/////////      Mesure de la temp\u00e9rature avec une diode//////////////////////////

public class thermodiode extends	Applet
{
private Thread	runner;
FlowLayout fl = new FlowLayout(FlowLayout.CENTER,10,3);
CheckboxGroup bg1 = new CheckboxGroup();
Checkbox b1;
Checkbox b2;
metrix temp,volt;
curseurh cur;
Image imag;
Graphics g;
Font font = new Font("Courier",Font.PLAIN,11);
boolean actifa;
int mode=1;
int X,Y;
int[] xd={270,290,280};int[] yd={200,200,215};//coordonn\u00e9es du triangle de la diode
double t=25d,V;
/**
 * The silicon pair is the default, in volts per kelvin and volts; action swaps in the AsGa pair.
 */
double slope=-2.15e-3;
double offset=1.26;
boolean run;

public void paint(Graphics h)
{
// The frame is rebuilt in the buffer and copied with one drawImage, and update calls paint
// directly, so the screen is never cleared first.
g.clearRect(0,0,size().width,size().height);
separe(34);
schema();
h.drawImage(imag,0,0,Color.white,this);
showStatus("P. L. Durand  10-2003");
}
public void separe(int y)//ligne de s\u00e9paration
{
g.setColor(Color.white);
g.drawLine(1,y+1,580,y+1);
g.setColor(Color.gray);
g.drawLine(1,y,580,y);
}
public boolean mouseUp(Event evt, int x, int y)
{
// The bounds test accepts x from inf through sup inclusive; actifa is cleared even when the
// release falls outside them.
if(actifa && x>cur.inf-1 && x<cur.sup+1){cur.xbou=x;repaint();}
actifa=false;
return true;
}
public boolean mouseDrag(Event evt, int x, int y)
{
if(actifa && x>cur.inf-1 && x<cur.sup+1){cur.xbou=x;repaint();}
return true;
}
public void destroy()
{g.dispose();imag.flush();}

public void update(Graphics h)
{
paint(h);
}
public void schema()
{
cur.dessine();
t=cur.val;
temp.draw(t);//thermom\u00e8tre
//sch\u00e9ma
int i=380;
// Long ticks sit at 380, 400 … 480 and short ones at 390 … 470, spanning the 380–480 range given
// to the slider in init.
do{g.drawLine(i,98,i,94);i+=20;}while(i<490);
i=390;
do{g.drawLine(i,98,i,96);i+=20;}while(i<480);
g.setColor(Color.black);g.drawLine(200,100,200,300);g.drawLine(200,300,350,300);g.drawLine(350,100,350,300);
g.fillRect(220,100,110,180);g.setColor(Color.lightGray);g.fillRect(225,100,100,50);
g.setColor(Color.cyan);g.fillRect(225,150,100,125);
g.setColor(Color.black);g.drawLine(235,280,225,300);g.drawLine(235,280,245,300);g.drawLine(310,280,300,300);g.drawLine(310,280,320,300);
g.drawLine(310,66,400,66);g.drawLine(310,66,310,250);g.fillRect(308,240,5,12);g.setColor(Color.blue);  
g.drawLine(40,240,40,66);g.drawLine(40,66,280,66);
g.drawLine(280,66,280,250);g.drawLine(280,250,250,250);g.drawLine(250,250,250,90);g.drawLine(250,90,130,90);
g.drawLine(100,90,120,90);g.drawLine(170,90,170,160);g.drawLine(125,66,125,160);g.drawLine(100,90,100,240);
g.drawLine(40,240,55,240);g.drawLine(85,240,100,240);g.drawOval(55,225,30,30);g.drawLine(70,225,70,255);
g.setColor(Color.yellow);g.fillRect(30,130,20,50);
g.setColor(Color.black);g.fillPolygon(xd,yd,3);g.drawLine(270,215,290,215);
g.drawRect(30,130,20,50);g.setColor(Color.red);g.drawLine(160,55,200,55);g.drawLine(200,55,190,60);
g.drawLine(200,55,190,50);g.drawString("5 mA",210,55);
//voltm\u00e8tre
double M=(Math.random() > .5) ? 1 : -1;
double err=Math.random()*1e-3;//signe et erreur al\u00e9atoires
// For silicon at 25 °C this gives -2.15e-3·298 + 1.26 ≈ 0.619 V, shown as about 619 mV; each
// redraw then shifts it by less than 1 mV up or down.
V=slope*(t+273)+offset;
V+=M*err;
volt.draw(V*1e3);//voltm\u00e8tre
}

public boolean action(Event evt, Object arg)   //choix du type de diode
{
	// For AsGa at 25 °C the formula gives about 1921 mV, and volt.gamme is doubled with it.
	if(evt.target==b1){slope=-2.15e-3;offset=1.26;volt.gamme=1e3;}
	else if(evt.target==b2){slope=-0.00305;offset=2.83;volt.gamme=2e3;}
	else  return super.action(evt,arg);
	repaint();
    		return true;
}

    public boolean mouseDown(Event evt, int x, int y)
{
	// Only a press inside this 6 by 15 pixel box, anchored at the slider's X[4] and Y[0], arms
	// dragging.
	Rectangle test=new Rectangle(cur.X[4],cur.Y[0],6,15); 
	if(test.inside(x,y)) actifa=true;
	repaint();
	return true;
}

public void init() 
{
setFont(font);
imag=createImage(size().width,size().height);
g=imag.getGraphics();
setBackground(Color.lightGray);
setLayout(fl);
add(b1=new Checkbox("Silicium",bg1,true));
add(b2=new Checkbox("AsGa",bg1,false));	
temp=new metrix(g,400,50,5,"\u00B0C",Color.green,100d,t);
volt=new metrix(g,110,160,5,"mV",Color.red,1000d,600d);
cur=new curseurh(g,100,380,480,100d,0d,t,Color.green);
}
}
