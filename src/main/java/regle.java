/*
 * Draws a slide rule into an off-screen image: a fixed white log scale, a yellow sliding scale
 * whose left edge follows the curK slider, and a red hairline whose x follows curI. Each paint
 * draws the sliders first and then reads their values into Xr and index, so the scales and
 * hairline match the knobs. mouseDown arms a slider through actifa or actifb, and mouseDrag and
 * mouseUp move its knob.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class regle extends Applet {

Image tamp;
Graphics h;
FlowLayout fl=new FlowLayout(FlowLayout.LEFT,10,5);

Font cour=new Font("Courier",Font.PLAIN,12);
Font small=new Font("TimesRoman",Font.PLAIN,10);

int Xr=300;int Yr=30;
int index;
int xs,ys;
int xg,yg;

int k=90;     

curseurh curK,curI;
boolean actifa,actifb;
Color jaune=new Color(255,255,150);


/**
 * Truncates rather than rounds, e.g. format(3.14159,4) gives "3.14".
 */
public String format(double r,int n) {
String s;
s=Double.toString(r);
if(s.length()> n)s=s.substring(0,n);
return s;
}

/**
 * Major ticks sit at k*ln(i) past x+20, so 10 lands 207 pixels along; short ticks at ln(i+0.5)
 * mark 1.5 to 10.5. A negative H draws ticks upward.
 */
public void trace_grad(int x,int y,int H,int L)  {

int i=1;
do {
   xg=x+20+(int)(k*Math.log(i*1.0));
   h.drawLine(xg,y,xg,y+H);
   h.drawString(""+i,xg-3,y+H+L);
   }
while(++i<11);


i=1;
do {
   xg=x+20+(int)(k*Math.log(i+0.5));
   h.drawLine(xg,y,xg,y+H/2);
   }
while(++i<11);
 
}

public void cadre3D(int x,int y,int w,int ha) {
    Color blanc = new Color(230,230,230);
    Color gris = new Color(130,130,130);
    h.setColor(gris);
    h.drawLine(x,y,w,y);      
    h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,ha);      
    h.drawLine(x+1,y,x+1,ha-1);
    h.setColor(blanc);
    h.drawLine(x,ha,w,ha);      
    h.drawLine(w,y+1,w,ha);
    h.drawLine(x+1,ha-1,w,ha-1);  
    h.drawLine(w-1,y+2,w-1,ha);
}


public void paint(Graphics g) {

h.setColor(Color.lightGray);
h.fillRect(0,0,size().width,size().height);

curK.dessine();
Xr=(int)curK.val;

curI.dessine();
index=(int)curI.val;

h.setFont(small);

h.setColor( Color.white);
h.fillRect(230,30+30,230,30);

h.setColor(jaune);
h.fillRect(Xr+20,Yr,230,30);

h.setColor(Color.black);
h.drawRect(230,30+30,230,30);
h.drawRect(Xr+20,Yr,230,30);

// Both scales start 10 pixels inside their rectangles and meet at y=60, the fixed one ticking down
// and the slide up, so shifting Xr adds a logarithm and the aligned marks read as a product.
trace_grad(220,30+30,10,10);
trace_grad(Xr+10,Yr+30,-10,-5);

h.setColor( Color.red);
h.drawLine(index+230,30,index+230,90);


cadre3D(10,10,690,140);

g.drawImage(tamp,0,0,Color.lightGray,this);
showStatus("P. M. Durand  10-2006");
}

public boolean mouseUp(Event evt,int x,int y) {
  if( actifa && x>curK.inf-1 && x<curK.sup+1) {
  curK.xbou=x; repaint();}
  if( actifb && x>curI.inf-1&& x<curI.sup+1) {
  curI.xbou=x; repaint();}
 actifa=false; actifb=false;
 return true;
}

public void destroy()
{h.dispose();tamp.flush();}

public void update(Graphics g)
{paint(g);}

public boolean mouseDown(Event evt, int x, int y) {

	Rectangle test=new Rectangle(curK.X[4],curK.Y[0],6,15);	
if( test.inside(x,y) ) {
     actifa=true; actifb=false;
}

 test=new Rectangle(curI.X[4],curI.Y[0],6,15);	
if( test.inside(x,y) ) {
 actifb=true;actifa=false;
}
 xs=x;ys=y;
repaint();
return true;
}


public void init() {
setFont(cour);
setLayout(fl);
setBackground(Color.lightGray);

tamp=createImage(size().width,size().height);
h=tamp.getGraphics();

curK=new curseurh(h,100,20,450,430,0.,(double)Xr,jaune);
curI=new curseurh(h,120,230,460,230,0.,(double)110.,Color.red);

}

public boolean mouseDrag(Event evt, int x, int y) 
{
if( actifa && x>curK.inf-1&& x<curK.sup+1) {
curK.xbou=x; repaint();}
if( actifb && x>curI.inf-1&& x<curI.sup+1) {
curI.xbou=x; repaint();}
return true;
}
}
