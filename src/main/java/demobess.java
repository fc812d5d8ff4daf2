/*
 * Plots one of ten curves, picked from two drop-down lists, on a fixed grid, with a blue vertical
 * marker the user drags to read x and f(x). All drawing goes through the offscreen Graphics h
 * created in init, and paint copies the finished image to the screen. action sets mode, which f
 * uses to pick the function. mouseDown arms dragging, and mouseDrag and mouseUp turn the pointer
 * position into the marker abscissa u.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class demobess extends Applet
{
 Image tamp;
 Graphics h;

 FlowLayout fl = new FlowLayout(FlowLayout.LEFT,20,5);
 Font cour = new Font("Courier", Font.PLAIN,11);
 Font bold = new Font("Courier", Font.BOLD,14);

 Choice ch1 = new Choice();
 Choice ch2 = new Choice();

 Label lb1 = new Label("Première espèce");
 Label lb2 = new Label("Seconde espèce");

 int mode;
 int Xc=40, Yd=30, Yc=160, xei,yei,xef,yef,Xs,Ys,xmin,xmax,Xmin,Xmax;
 double xi,yi;
 double x,y,u=3,v,ecx=40,ecy=90;
 boolean test;

 /**
  * Magnitudes below 1e-3 print as 0.0, and longer strings are cut to n characters, so 1.23456789
  * with n = 6 gives "1.2345".
  */
 public String format(double x,int n) // n = nombre maximal de caractères
 {String s;
  if ( Math.abs(x) < 1.e-3 ) x = 0.0;
  s = Double.toString(x);
  if ( s.length() > n ) s = s.substring(0,n);
  return s;
 }

 /**
  * Draws a two-pixel sunken bevel, gray on the top and left and light on the bottom and right; w
  * and ha are the right and bottom coordinates, not sizes.
  */
 public void cadre3D(int x,int y,int w,int ha)
 { Color blanc=new Color(230,230,230), gris=new Color(130,130,130);
   h.setColor(gris);
   h.drawLine(x,y,w,y); h.drawLine(x,y+1,w-1,y+1);
   h.drawLine(x,y,x,ha);h.drawLine(x+1,y,x+1,ha-1);
   h.setColor(blanc);
   h.drawLine(x,ha,w,ha); h.drawLine(w,y+1,w,ha);
   h.drawLine(x+1,ha-1,w,ha-1); h.drawLine(w-1,y+2,w-1,ha);
 }

 public void paint(Graphics g)
 { int i=1,j;
   h.setColor(Color.lightGray);
   h.fillRect(0,0,size().width,size().height);
   h.clipRect(20,40,601,421);
   h.setColor(Color.black);
   droite(0.00,0,14.5,0);
   // droite leaves the tick's start pixel in xei and yei, which places each label from 1 to 14.
   do {
       droite(i,0,i,0.03);
       h.drawString(""+i,xei-5,yei+15);
       } while (++i < 15 );
   droite(0,1.2,0,-3.1);
   j=-10;
   do {
      droite(0.05,(double)j/10.,-0.05,(double)j/10.);
      }while( ++j < 11);
   j=-3;
   do{
     droite(0.2,(double) j,-0.2,(double) j);
     } while ( ++j < 2);
   h.drawString("+1",45,65);
   h.setColor(Color.red);
   // Modes 6 and above start at 0.25, so f is never evaluated at zero for those curves.
   if (mode < 6) { xi=0;  yi = f(xi); x=0;}
     else       {xi=0.25; yi = f(xi); x=0.25;}
   // Joins points every 0.25 up to x = 14, carrying the previous point in xi and yi.
   while (x <14){ x=x+0.25; y=f(x); droite(xi,yi,x,y); xi=x;yi=y;}

   h.setColor(Color.blue);
   droite(u,-3,u,1.1);
   // xei now holds the marker's pixel; past u = 10 the labels shift 100 pixels left so they stay
   // inside the frame.
   if ( u > 10 ) xei -= 100;
   h.drawString("x = "+format(u,6),xei+10,250);
   h.drawString("y = "+format(f(u),8),xei+10,270);
   h.drawString("Glisser le trait bleu avec la souris",300,450);
   cadre3D(20,40,620,460);
   g.drawImage(tamp, 0, 0, Color.lightGray, this);
   showStatus("A. B. Durand  10-2006");
 }

 public boolean mouseUp(Event evt, int x, int y)
 {
    if (test) {
               // Inverse of droite: pointer x = 160 gives u = (160-40)/40 = 3, and positions
               // outside xmin to xmax clamp u to 0 or 14.
               u = ((double) (x-Xc))/ecx;
               if ( x < xmin) u = Xmin;
               if ( x >= xmax) u=Xmax;
               repaint();
               test =false;
               }
   return true;
 }

 public void destroy()
 { h.dispose();
   tamp.flush();
 }// destroy()

   /**
    * Maps graph units to pixels from the origin (Xc, Yc) at scales ecx and ecy, with y pointing
    * up, so (3, 1) lands at (160, 70).
    */
   public void droite(double xo,double yo, double xf, double yf)
   {xei = (int) (Xc + xo*ecx);
    yei = (int) (Yc - yo*ecy);
    xef = (int) (Xc + xf*ecx);
    yef = (int) (Yc - yf*ecy);
    h.drawLine(xei,yei,xef,yef);
   }

 /**
  * Skips the default clearing, since paint refills the whole offscreen image itself.
  */
 public void update(Graphics g)
  { paint(g);}

 double f(double x)
 { switch(mode){
   case 0: return bessel.j0(x);
   case 1: return bessel.j1(x);
   case 2: return bessel.jn(2,x);
   case 3: return bessel.jn(3,x);
   case 4: return bessel.jn(4,x);
   case 5: return bessel.jn(5,x);
   case 6: return bessel.y0(x);
   case 7: return bessel.y1(x);
   case 8: return bessel.yn(2,x);
   case 9: return bessel.yn(3,x);
   }
  return 0.0;
 }

  public boolean action(Event evt, Object arg)
{
    if (evt.target.equals(ch1)) mode = ch1.getSelectedIndex();
    else
    if (evt.target.equals(ch2))  mode = 6 + ch2.getSelectedIndex();
    else
    return super.action(evt, arg);
    repaint();
    return true;
}

 public boolean mouseDown(Event evt, int x, int y)
 {int refx = (int) (Xc + u*ecx);
  if ( x > refx+2 || x < refx-2) test= false;
  else test= true;
  Xs = x; Ys=y;
  repaint();
  return true;
 }
 public void init()
 {
   this.setFont(bold);
   setLayout(fl);
   setBackground(Color.lightGray);

   tamp =createImage(size().width,size().height);
   h    =tamp.getGraphics();

   h.setFont(cour);
   add(lb1); add(ch1);
   add(lb2); add(ch2);

   int i=0;
   do {ch1.addItem(" J " +i);} while (++i < 6);
   i=0;
   do {ch2.addItem(" Y " +i);} while (++i < 4);
   xmin = Xc; xmax=600; Xmin=0; Xmax=14;

 }// init()

 public boolean mouseDrag(Event evt, int x, int y)
 {    if (test) {
               // Uses the same conversion as mouseUp, but test stays set until the button is
               // released.
               u = ((double) (x-Xc))/ecx;
               if ( x < xmin) u = Xmin;
               if ( x >= xmax) u=Xmax;
               repaint();
               }
   return true;
 }
}
