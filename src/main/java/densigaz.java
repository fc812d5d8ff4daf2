/*
 * Simulates weighing a flask on a two-pan balance to find a gas density. Choosing a gas sets mu
 * from Tmu and the gas mass mas = V*mu, and the Vide/Gaz checkboxes set the target m0 to Tare or
 * to Tare minus mas. Two sliders, curGr and curMg, give the counterweight m. curseurs turns m - m0
 * into a beam tilt, which paint uses to draw the beam, pans, cords and pulleys into imag before
 * copying it to the screen.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class densigaz extends Applet
{
 FlowLayout fl=new FlowLayout(FlowLayout.CENTER,15,5);
 Choice ch=new Choice();
 CheckboxGroup bg1 = new CheckboxGroup();
 Checkbox cb1,cb2; // cb1 = vide; cb2= gaz
 Button bt1 = new Button("Réponse");
 curseurv curGr, curMg;
 metrix masse;
 Image imag;
 Graphics g;
 Font bold = new Font("TimesRoman", Font.BOLD, 14);
 Font font = new Font("Courier", Font.PLAIN,11);
 String s;
 boolean actifa,actifb,rep;
 boolean vide=true;

 final double PI=3.141592653589793;
 int X0=350,Y0=85,mode=1;
 double mu = 1.293, m=25.,V=2.24,Tare=25.300;
 /**
  * For air, mas = 2.24*1.293 ≈ 2.896; m0 is the mass the sliders must match.
  */
 double mas=V*mu,theta,thetar,m0=Tare;
 int[] X = new int[4];  // cadran
 int[] Y = new int[4];  // cadran
 int xd,yd,xg,yg,Yg,Yd,lp=80,lf=120;
 int Xs,Ys;
 /**
  * Entries follow the order of the items in ch, so the selected index picks mu directly.
  */
 double Tmu[] = {1.293,1.977,3.214,1.429,1.25};


 public void cadre3D(int x,int y,int w,int h)
 {Color blanc=new Color(230,230,230), gris=new Color(130,130,130);
  g.setColor(gris);
  g.drawLine(x,y,w,y); g.drawLine(x,y+1,w-1,y+1);
  g.drawLine(x,y,x,h); g.drawLine(x+1,y,x+1,h-1);
  g.setColor(blanc);
  g.drawLine(x,h,w,h); g.drawLine(w,y+1,w,h);
  g.drawLine(x+1,h-1,w,h-1); g.drawLine(w-1,y+2,w-1,h);
 }

 public void paint(Graphics h)
 {
  g.clearRect(0,0,size().width,size().height) ;
  // With gas in the flask the target drops by mas; air gives m0 ≈ 25.300 - 2.896 = 22.404.
  if (vide) m0 = Tare;
  else      m0 = Tare - mas;
  curseurs();
  double lm = 180., ln = 20.;
  double costh  = Math.cos(thetar);
  double sinth  = Math.sin(thetar);
  int Lm = 180;
  int d = 50;
  int Ra = 142; // Arc
  int R=60; // poulie
// Paramètres------------------------------------------
  g.setColor(Color.blue);
  g.fillOval(190,100,4,4);
  g.fillOval(190,67,4,4);
  // Corners 0 and 2 lie 20 pixels above and 15 below the pivot (X0, Y0) along the tilted vertical,
  // and corners 1 and 3 are the ends, 180 pixels out. A positive thetar raises end 1 and lowers
  // end 3.
  int xf = X0-(int)(15.*sinth);// pied    A-------D
  int yf = Y0+(int)(15.*costh);//         |       |
  int xi = X0+(int)(ln*sinth);// sommet  |       |
  int yi = Y0-(int)(ln*costh);//         |       |
  X[0]=xi; X[2]=xf; Y[0]=yi; Y[2]=yf;//  B-------C
  xf = X0-(int)(lm*costh);  yf = Y0+(int)(lm*sinth);
  xi = X0+(int)(lm*costh);  yi = Y0-(int)(lm*sinth);
  X[1]=xi; X[3] = xf; Y[1] = yi; Y[3] = yf;
  g.setColor(Color.red);
  g.drawLine(350,228,350,238);
  g.setColor(Color.white);
  g.fillPolygon(X,Y,4);
  g.setColor(Color.black);
  g.drawPolygon(X,Y,4);
  g.fillOval(350-2,85-2,4,4);
  g.fillOval(xi-2,yi-2,4,4);
  g.fillOval(xf-2,yf-2,4,4);
  g.drawArc(350-Ra,85-Ra,2*Ra,2*Ra,260,20); // arc cote D
// Traverse
   g.drawLine(350,85,350+(int)(140.*sinth),85+(int)(140.*costh));
//Plateau droit
   xg = X[3]; yg = Y[3];
   xd = X[1]; yd = Y[1];
   xi = xd-30;  yi = yd + lp;
   g.drawLine(xd,yd,xi,yi);  g.drawLine(xd,yd,xi+60,yi);
   g.fillRect(xi,yi,61,4);
   g.setColor(Color.yellow);
   g.fillRect(xi+15,yi-30,30,30);
   g.setColor(Color.black);
   g.drawRect(xi+15,yi-30,30,30);
   g.drawString("T",xi+25,yi-10);
//Plateau gauche
   xi = xg-30;  yi = yg + lp;
   g.drawLine(xf,yf,xi,yi);  g.drawLine(xf,yf,xi+60,yi);
   g.fillRect(xi,yi,61,4);
   // masse
   d = (int) (m/1.5);
   g.setColor(Color.green);
   g.fillRect(xg-10,yi-d,20,d);
   g.setColor(Color.black);
   g.drawRect(xg-10,yi-d,20,d);
//Cordes-----------------
   Yg = yg + lf;  Yd = yd + lf;
   g.drawLine(xg,yg+lp,xg,Yg);
   g.drawLine(xd ,yd+lp,xd ,Yd);
   g.drawOval(xd -R,Yd,2*R,2*R);
   g.drawOval(xg -R,Yg,2*R,2*R);
   g.drawRect(xg+R-1,Yg+R-4,16,8); // chassis manivelle côté droit
   //  manivelle
   g.setColor(Color.lightGray);
   g.fillRect(xg+R-2,Yg+R-3,20,7);
   g.setColor(Color.black);
   g.drawLine(xg+R+6,Yg+R-10,xg+R+6,Yg+R+10);
   g.setColor(Color.red);
   if (rep) {
     // Rounds to two decimals, so 1.977 becomes 1.98; clearing rep hides the value again at the
     // next repaint.
     s = Double.toString(Math.round(mu*100.)/100.)+" g/l";
     g.drawString("mu = "+s,325,340);
     rep=false;}
   cadre3D(105,35,601,360);
   h.drawImage(imag, 0, 0, Color.white, this);
   showStatus("A. B. Durand  03-2006");
 }

 public boolean mouseUp(Event evt, int x, int y)
 {
    // A release inside a slider's inf..sup range moves its knob there, and both flags are then
    // cleared to end the drag.
    if (actifa && y >= curGr.inf && y <= curGr.sup)
       { curGr.ybou = y; repaint();}
    if (actifb && y >= curMg.inf && y <= curMg.sup)
       { curMg.ybou = y; repaint();}
    actifa=false; actifb=false;

   return true;
 }

 public void update(Graphics h)
  { paint(h);}

 public boolean action(Event evt, Object arg)
{
    if (evt.target.equals(bt1))
        rep = true;
    else
    if (evt.target.equals(ch))
    {
         mode = ch.getSelectedIndex();
         mu = Tmu[mode];
         mas=V*mu;
    }
    else
    if (evt.target.equals(cb1)) vide = true;
    else
    if (evt.target.equals(cb2)) vide = false;
    else
    return super.action(evt, arg);
    repaint();
    return true;
}

 public boolean mouseDown(Event evt, int x, int y)
 {Rectangle test = new Rectangle(curGr.X[2],curGr.Y[0],18,6);// largeur curseur
  if (test.inside(x,y)) {actifa = true; actifb=false;}
  test = new Rectangle(curMg.X[2],curMg.Y[0],18,6);
  if (test.inside(x,y)) { actifb = true; actifa = false;}
  repaint();
  return true;
 }
 public void init()
 { this.setFont(font);
   imag =createImage(size().width,size().height);
   g    =imag.getGraphics();
   setBackground(Color.lightGray);
   setLayout(fl);
   ch.addItem("Air");    ch.addItem("Gaz carbonique");
   ch.addItem("Chlore"); ch.addItem("Oxygène");
   ch.addItem("Azote");
   add(ch); // liste des corps
   add( cb1 = new Checkbox("Vide",bg1,true));
   add( cb2 = new Checkbox("Gaz",bg1,false));
   add(bt1);
   // Both sliders and masse receive the offscreen g, so g has to exist before they are built.
   curGr = new curseurv(g,30,50,250,0.,50.,m,Color.green);
   curMg = new curseurv(g,60,50,150,0.,2.,1.,Color.red);
   masse = new metrix(g,15,260,5,"g",Color.yellow,m);
 }

 public void curseurs()
       { curGr.dessine(); m = curGr.val; curMg.dessine(); m += curMg.val; masse.draw(m+1.e-4);
         g.setFont(bold); g.drawString("cg",70,170); g.drawString("g",50,190);
         // Six degrees per unit of difference, clamped to ±5. With m = 25 and an empty flask,
         // theta = 6*(25 - 25.3) = -1.8; with air, 6*2.596 ≈ 15.6 is clamped to 5.
         theta = 6.*(m-m0);
         if (theta < -5) theta  = -5.; if (theta > 5) theta = 5.;
         thetar = theta*PI/180.;
         cadre3D(10,35,90,300);
        }

 public boolean mouseDrag(Event evt, int x, int y)
 {    if (actifa && y >= curGr.inf && y <= curGr.sup) {
               curGr.ybou = y;
               repaint();}
      if (actifb && y >= curMg.inf && y <= curMg.sup) {
               curMg.ybou = y;
               repaint();}
   return true;
 }

}// class densigaz
