/*
 * Draws a letter scale whose arm angles follow a mass read from the horizontal slider curs. dessin
 * converts the slider value into the angles teta and phi. With them it draws two parallel bars, a
 * tube whose red fill grows with the mass, a counterweight disc B and a graduated arc. Everything
 * goes into an offscreen image that paint copies in one step. mouseDown arms a drag on the knob,
 * and mouseDrag and mouseUp move it and repaint.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class peselettre extends Applet
{
final double PI=3.141592653589793,Ps4=PI/4;
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,10,5);
curseurh curs;
Image imag;
Graphics h;
Font font=new Font("Courier",Font.BOLD,12),small=new Font("Courier",Font.PLAIN,10);
boolean actif;
int[]X=new int[4],Y=new int[4];
int x0=330,x1,x2,x3,x4,x5,y0=200,y1,y2,y3,y4,y5,a=130,b=75,c=240,d=280,e=282,f=290,A=140,B=80,C=245,L=7,Xs,Ys;
double u,v,w,t,M,K,phi,teta;



public void paint(Graphics g)
{
h.clearRect(0,0,size().width,size().height);
cadre3D(20,34,480,540);
dessin();
g.drawImage(imag,0,0,Color.white,this);
showStatus("P. L. Martin  01-2006");
}


public void cadre3D(int x,int y,int w,int ha)//(20,34,480,540)
   {Color blanc=new Color(230,230,230);
   Color gris=new Color(130,130,130);
   h.setColor(gris);
   h.drawLine(x,y,w,y);//hor.sup.
   h.drawLine(x,y+1,w-1,y+1);
   h.drawLine(x,y,x,ha);//vert.gauche
   h.drawLine(x+1,y,x+1,ha-1);
   h.setColor(blanc);
   h.drawLine(x,ha,w,ha);//hor.inf.
   h.drawLine(w,y+1,w,ha);//vert.droite
   h.drawLine(x+1,ha-1,w,ha-1);
   h.drawLine(w-1,y+2,w-1,ha);
   }


public boolean mouseUp(Event evt,int x, int y)
{
// Integer bounds make this accept inf through sup inclusive, and every release disarms the drag.
if (actif && x>curs.inf-1 && x<curs.sup+1)
   {curs.xbou=x;
   repaint();
   } 
actif=false;
return true;
}


public void destroy()
{
h.dispose();
imag.flush();
}


public void dessin()
{
h.setFont(font);
curs.dessine();
// A slider value of 0 gives M=100, K=4.75, phi=atan(1/3.75)≈14.9° and teta≈30.1°. A value of 100
// gives phi≈36.0° and teta≈9.0°.
M=curs.val+100;
K=475/M;
phi=Math.atan(1/(K-1));
teta=Ps4-phi;
h.setFont(font);
h.drawString("M = "+(int)(M-100)+" g",120,80);
h.setColor(Color.gray);
h.drawLine(x0,y0,470,y0);//balance // O        
x1=x0+(int)(b*Math.cos(teta));y1=y0-(int)(b*Math.sin(teta));//A
u=B*Math.cos(teta);v=B*Math.sin(teta);
w=L*Math.cos(teta+PI/2);t=L*Math.sin(teta+PI/2);
X[0]=(int)(x0+u+w);Y[0]=(int)(y0-v-t);//barrette //premier disque         
X[1]=(int)(x0+u-w);Y[1]=(int)(y0-v+t);
X[2]=(int)(x0-w);Y[2]=(int)(y0+t);
X[3]=(int)(x0+w);Y[3]=(int)(y0-t);
h.setColor(Color.white);
h.fillRect(x1-6,y1-90,12,240);
h.setColor(Color.black);
h.drawRect(x1-6,y1-90,12,240);//tube
h.fillRect(x1-60,y1-90,120,7);
h.setColor(Color.red);
// One pixel of red per 10 g, with at least one when M is not 100, so 5 g gives 1 instead of 0.
int H=(int)(M-100)/10;
if (H==0&(M!=100)) H=1; else {};
h.fillRect(x1-50,y1-90-H,100,H);
h.setColor(Color.white);
// X and Y are reused three times. First they hold the bar from O at angle teta, 2L wide, then that
// bar shifted down by A. Last they hold the arm toward B, at phi from the vertical.
h.fillPolygon(X,Y,4);
h.setColor(Color.black);
h.drawPolygon(X,Y,4);
Y[0]+=A;Y[1]+=A;Y[2]+=A;Y[3]+=A;//même barrette //deuxième disque
h.setColor(Color.white);
h.fillPolygon(X,Y,4);
h.setColor(Color.black);
h.drawPolygon(X,Y,4);
x2=x1;y2=y1+A;//02
x3=x0;y3=y0+A;
x4=x0-(int)(c*Math.sin(phi));y4=y0+(int)(c*Math.cos(phi));//B
x5=x0-(int)(d*Math.sin(phi));y5=y0+(int)(d*Math.cos(phi));
u=C*Math.sin(phi);v=C*Math.cos(phi);
w=L*Math.sin(phi+PI/2);t=L*Math.cos(phi+PI/2);
X[0]=(int)(x0-u-w);Y[0]=(int)(y0+v+t);//tube
X[1]=(int)(x0-u+w);Y[1]=(int)(y0+v-t);
X[2]=(int)(x0+w);Y[2]=(int)(y0-t);
X[3]=(int)(x0-w);Y[3]=(int)(y0+t);
h.drawLine(x0,y0,x5,y5);
h.setColor(Color.white);
h.fillPolygon(X,Y,4);
h.setColor(Color.black);
h.drawPolygon(X,Y,4);
h.setColor(Color.blue);
h.fillOval(x4-30,y4-30,60,60);
h.drawString("O",x0-20,y0);
h.drawString("A",x1+10,y1);
h.drawString("H",465,y0);
h.setColor(Color.white);
h.drawString("B",x4,y4+5);
h.setColor(Color.white);
h.fillRect(x0-10,y0-10,20,310);//axe vertical
h.setColor(Color.black);
h.drawRect(x0-10,y0-10,20,310);
h.fillRect(x0-80,y0+300,160,20);
h.drawString("D",x0,y0+280);
h.setColor(Color.black);
h.drawArc(x0-e,y0-e,2*e,2*e,180,75);//arc
h.setFont(small);
int i=180;
// Ticks run every 5 degrees from 180 to 255, labelled 270-i, which is 90 down to 15. x4..y5 are
// overwritten here only after the disc and the B label have used them.
do
  {x4=x0+(int)(e*Math.cos(i*PI/180));
  x5=x0+(int)(f*Math.cos(i*PI/180));
  y4=y0-(int)(e*Math.sin(i*PI/180));
  y5=y0-(int)(f*Math.sin(i*PI/180));
  h.drawLine(x4,y4,x5,y5);
  h.drawString(""+(270-i),x5-15,y5+5);
  } while ((i+=5)<260);
h.setColor(Color.red);
h.fillOval(x0-3,y0-3,6,6);//O
h.fillOval(x1-3,y1-3,6,6);//points rouges
h.fillOval(x2-3,y2-3,6,6);
h.fillOval(x3-3,y3-3,6,6);
}


public void update(Graphics g)
{paint(g);}


public boolean mouseDown(Event evt,int x, int y)
{
Rectangle test1;
// Only a press inside the 6x15 box at the knob arms the drag.
test1=new Rectangle(curs.X[4],curs.Y[0],6,15);
if (test1.inside(x,y)) actif=true; else{};
Xs=x;Ys=y;
repaint();
return true;
}


public void init()
{
setFont(font);
setLayout(fl);
imag=createImage(size().width,size().height);
h=imag.getGraphics();
setBackground(Color.lightGray);
curs=new curseurh(h,95,60,235,350.,0.,100.,Color.red);
}


public boolean mouseDrag(Event evt,int x, int y)
{
if (actif && x>curs.inf-1 && x<curs.sup+1)
   {curs.xbou=x;
   repaint();
   }
else {}; 
return true; 
}  
}
