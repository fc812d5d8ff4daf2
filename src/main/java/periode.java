/*
 * Plots a pendulum's period against its amplitude from 5 to 95 degrees, using an elliptic
 * integral. A blue line at amplitude u can be dragged, and a readout shows u and its period. The
 * text field sets the length L. Values outside 50..250 cm, or text that is not a number, reset L
 * to 100. The mouse handlers change u and action changes L, then each repaints.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class periode extends Applet
{
Image tamp;
Graphics h;
FlowLayout fl=new FlowLayout(FlowLayout.LEFT,20,5);
Font cour=new Font("Courier",Font.PLAIN,11);
Font bold=new Font("Courier",Font.BOLD,14);
Label lb1=new Label("Longueur du pendule en cm");
Label lb2=new Label("50 à 250 cm");
TextField tf1=new TextField("100",3);
final double PI=3.141592653589793;
int Xc=40,Yd=30,Yc=560,xei,yei,xef,yef,Xs,Ys,xmin,xmax,Xmin,Xmax;
double xi,yi,x,y,u=30,ecx=5,ecy=125,ymin=1.2,T,L=100,G=981,teta0,k;
boolean test;
String s;


public String format(double r,int n)
{
String s;
// Values below 0.001 become 0.0 because Double.toString writes them in E notation. Longer strings
// are cut, not rounded.
if (Math.abs(r)<.001) r=0.0;
s=Double.toString(r);
if (s.length()>n) s=s.substring(0,n);
return s;
}


double cel(double qqc,double pp,double aa,double bb)
/*Intégrale elliptique complète généralisée cel(kc,p,a,b); cel(kc,1,1,1) donne l'intégrale complète de première espèce K
@param qqc module complémentaire kc */
{
// The loop stops once g and qc agree within the relative tolerance g*ca. periodeT passes p=1, so
// the p>0 branch is the one used.
double ca=0.0003,pio2=PI/2;
double qc=Math.abs(qqc),a=aa,b=bb,p=pp;
double e=qc,f=0,g=0,em=1,q=0;
if (p>0) {p=Math.sqrt(p);b/=p;}
else
   {f=qc*qc;
   q=1.-f;
   g=1.-p;
   f-=p;
   q*=b-a*p;
   p=Math.sqrt(f/g);
   a=(a-b)/g;
   b=-q/(g*g*p)+a*p;
   }
loop:
do//itérations jusqu'à convergence
      {
      f=a;
      a+=b/p;
      g=e/p;
      b+=f*g;b+=b;
      p+=g;
      g=em;
      em+=qc;
      if (Math.abs(g-qc)>g*ca)
          {qc=Math.sqrt(e);
          qc+=qc;
          e=qc*em;
          }
       else break loop;
      }while(true);//fin de loop:
return pio2*(b+a*em)/(em*(em+p));
}


public void cadre3D(int x,int y,int w,int ha)
{
Color blanc=new Color(230,230,230);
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


public void paint(Graphics g)
{
h.setColor(Color.lightGray);
h.fillRect(0,0,size().width,size().height);
h.clipRect(20,40,601,421);
h.setColor(Color.black);
// x is in degrees at 5 pixels each, and y is in seconds with Yc=560, so the axis at 1.2 s lies on
// pixel row 410.
droite(0.0,ymin,95,ymin);//ecy/ecx=125/5=25
int i=0;
do
  {droite(i,ymin,i,ymin+.03);
  h.drawString(""+i+"°",xei-5,yei+15);
  i+=10;
  } while (i<100);
droite(0,1.2,0,4.1);//axe des T
int i1=12;//12/10 à 39/10
do
  {droite(0,i1/10.,-.25,i1/10.);
  } while(++i1<40);
int i2=2;
do
  {droite(0,i2,-2,i2);
  h.drawString(""+i2+"s",xei+10,yei+5);
  } while (++i2<5);
h.setColor(Color.red);
xi=5;
yi=periodeT(5);
i=5;
// Joins the period at every 5 degrees up to 95, carrying the previous point in xi and yi.
do
  {T=periodeT(i*1.);
  droite(xi,yi,i,T);
  xi=i;yi=T;
  } while ((i+=5)<=95);  
h.setColor(Color.blue);
droite(u,1.1,u,4);
// Past 50 degrees the readout shifts 100 pixels left so it stays inside the frame.
if (u>50) xei=xei-100; else {}
h.drawString("x = "+format(u,6)+"°",xei+10,250);   
h.drawString("T = "+format(periodeT(u),6)+" s",xei+10,270);    
h.drawString("Glisser le trait bleu avec la souris",140,450);  
cadre3D(20,40,540,460); 
g.drawImage(tamp,0,0,Color.lightGray,this);
showStatus("P. L. Martin  10-2006");
}


public boolean mouseUp(Event e,int x,int y)   
{
if (test)
   {
   // For example, x=190 gives u=(190-40)/5=30. Presses left of pixel 70 give 5, and presses at 490
   // or beyond give 90.
   u=(x-Xc)/ecx;
   if (x<xmin) u=Xmin; else {};
   if (x>=xmax) u=Xmax; else {};
   repaint();
   test=false;
   }
else {};
return true;
}


double periodeT(double angle)
{
// angle*PI/360 halves the angle, so k=sin(θ/2). cel then gets cos(θ/2), and with p=a=b=1 it
// returns K, giving T=4√(L/G)K. For L=100 and 30 degrees, T is about 2.04 s.
k=Math.sin(angle*PI/360);
k=Math.sqrt(1-k*k);
return 4*Math.sqrt(L/G)*cel(k,1,1,1);
}


public void destroy()
{
h.dispose();
tamp.flush();
}


public void droite(double xo,double yo,double xf,double yf)
{
xei=(int)(Xc+xo*ecx);yei=(int)(Yc-yo*ecy);
xef=(int)(Xc+xf*ecx);yef=(int)(Yc-yf*ecy);
h.drawLine(xei,yei,xef,yef);
}


public void update(Graphics g) 
{paint(g);}
   

public boolean action(Event evt,Object arg)
{
if (evt.target.equals(tf1))                         
   {s=tf1.getText();
   boolean horsLimites=false;
   // A parse failure leaves L as it was but sets horsLimites, so the field and L are both reset to
   // 100.
   try {L=Double.valueOf(s).doubleValue();} catch (NumberFormatException ex) {horsLimites=true;}
   if (L>250) horsLimites|=true;else{};
   if (L<50) horsLimites|=true;else{};
   if (horsLimites) {tf1.setText("100");L=100;}else{};
   repaint();
   return true;
   }                  
else  return super.action(evt,arg);
}



public boolean mouseDown(Event evt,int x, int y)
{
int refx;
refx=(int)(Xc+u*ecx);
// A drag is armed only by a press within 2 pixels of the blue line.
if (x<=refx+2 && x>=refx-2) test=true; else test=false; 
Xs=x;Ys=y;
repaint();
return true;
}


public void init()
{
setFont(bold);
setLayout(fl);
setBackground(Color.lightGray);
tamp=createImage(size().width,size().height);
h=tamp.getGraphics();
h.setFont(cour);
add(lb1);add(tf1);add(lb2);
xmin=Xc+30;xmax=490;Xmin=5;Xmax=90;
}


public boolean mouseDrag(Event evt,int x, int y)
{
if (test)
   {
   u=(x-Xc)/ecx;
   if (x<xmin) u=Xmin; else {};
   if (x>=xmax) u=Xmax; else {};
   repaint();
   }
else  {};
return true;
}  
}
