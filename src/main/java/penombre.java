/*
 * Draws a disc split into a light and a dark half along a diameter tilted by an angle, plus rays
 * from a point O turned by that angle, by twice it and by it plus ten degrees. Everything is
 * painted into an offscreen image and then copied to the screen. paint reads the angle from the
 * slider curV, which mouseDown arms and mouseDrag and mouseUp move. init must run first, since it
 * creates h and curV.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;

public class penombre extends Applet
{
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,30,5);
Label lb=new Label("Analyseur à pénombre");
curseurv curV;
Color vert=new Color(0,128,0);
Image imag;
Graphics h;
Font bold=new Font("Helvetica",Font.BOLD,16);
Font font=new Font("Helvetica",Font.PLAIN,12);
boolean actifa;
/**
 * xei, yei, xef and yef keep the pixel ends of the last droite segment, so each label in paint
 * must follow its own droite call.
 */
int xei,yei,xef,yef,X0=70,Y0=100,L=4,Xc=400,Yc=200,R=100;
final double PI=3.141592653589793;
int alpha=5;
FontMetrics fm;


public void cadre3D(int x,int y,int w,int H)
{
Color blanc=new Color(230,230,230);
Color gris=new Color(130,130,130);
h.setColor(gris);
h.drawLine(x,y,w,y);//hor.sup.
h.drawLine(x,y+1,w-1,y+1);
h.drawLine(x,y,x,H);//vert.gauche
h.drawLine(x+1,y,x+1,H-1);
h.setColor(blanc);
h.drawLine(x,H,w,H);//hor.inf.
h.drawLine(w,y+1,w,H);//vert.droite
h.drawLine(x+1,H-1,w,H-1);
h.drawLine(w-1,y+2,w-1,H);
}


public void paint(Graphics g)
{
int c1=250,c2=50,a=0,b=0;
double A=0,B=0;
h.clearRect(0,0,size().width,size().height);
curV.dessine();
alpha=(int)curV.val;
// Color needs 0..255, which holds only while alpha lies in -10..10; for alpha=5, c1=200 and
// c2=100.
c1=150+10*alpha;c2=150-10*alpha;
a=(int)(R*Math.sin(alpha*PI/180));b=(int)(R*Math.cos(alpha*PI/180));
Color col1=new Color(c1,c1,0),col2=new Color(c2,c2,0);
h.setColor(col1);
h.fillOval(Xc-R,Yc-R,2*R,2*R);
h.setColor(col2);
h.fillArc(Xc-R,Yc-R,2*R,2*R,alpha,180);
h.setColor(Color.black);
h.drawString("a",570,90);
h.drawOval(Xc-R,Yc-R,2*R-1,2*R-1);
// The ends (Xc±R cos α, Yc∓R sin α) trace the diameter that bounds the dark half, whose arc starts
// at alpha degrees.
h.drawLine(Xc+b,Yc-a-1,Xc-b,Yc+a-1);
h.setColor(Color.gray);
droite(0,0,5.,0.);
droite(0,0,0.,X0/14.);
h.setColor(Color.red);
droite(0,0,L*1.1,0.);
h.drawString("O",xei-10,yei+15);
h.drawString("P",xef+5,yef+15);
A=L*Math.sin(alpha*PI/180);B=L*Math.cos(alpha*PI/180); 
h.setColor(Color.black);   
droite(0.,0.,B,A);
h.drawString("x",xef+5,yef+10);
droite(0,0,-A,B);
h.drawString("y",xef+5,yef+10);
// Dividing by 90 rather than 180 turns this ray by twice alpha.
A=L*Math.sin(alpha*PI/90);B=L*Math.cos(alpha*PI/90); 
h.setColor(vert);
droite(0,0,B,A);
h.drawString("P'",xef+10,yef+10);  
A=L*Math.sin((alpha+10)*PI/180);B=L*Math.cos((alpha+10)*PI/180); 
h.setColor(Color.blue);
droite(0,0,B,A);
h.drawString("A",xef+5,yef+10);
droite(0,0,-A,B);
cadre3D(20,40,620,360);
g.drawImage(imag,0,0,Color.white,this);
showStatus("P. L. Martin  11-2006");
}


public boolean mouseUp(Event evt,int x,int y)
{
if (actifa && y>=curV.inf && y<=curV.sup)
   {curV.ybou=y;
   repaint();
   } 
actifa=false;
return true; 
}


public void droite(double xi,double yi,double xf,double yf)
{
// One unit is 29 pixels (200*1.45/10) and y is flipped about 5, so the origin maps to (70, 245)
// and L*1.1=4.4 ends at x=197.
xei=X0+(int)(200.*1.45*xi/10.);
yei=Y0+(int)(200.*1.45*(5-yi)/10.);
xef=X0+(int)(200.*1.45*xf/10.);
yef=Y0+(int)(200.*1.45*(5-yf)/10.);
h.drawLine(xei,yei,xef,yef);
}


public void update(Graphics g)
{paint(g);}


public boolean mouseDown(Event evt,int x, int y)
{
Rectangle test;
test=new Rectangle(curV.X[2],curV.Y[0],18,6);
if (test.inside(x,y)) actifa=true; else {};
repaint();
return true;
}


public void init()
{
setFont(bold);
imag=createImage(size().width,size().height);
h=imag.getGraphics();
h.setFont(font);
setBackground(Color.lightGray);
setLayout(fl);
add(lb);
curV=new curseurv(h,570,100,300,-10,10,alpha,Color.green);
}


public boolean mouseDrag(Event evt,int x, int y)
{
if (actifa && y>=curV.inf && y<=curV.sup)
   {curV.ybou=y;
   repaint();
   } 
return true;   
}

}
