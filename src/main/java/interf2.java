/*
 * Shows interference from N slits. The top graph plots the normalised intensity against the phase
 * step Phi over [-2π, 2π]. Below it, a phasor diagram chains N vectors of length 100/N, each
 * turned by a further Phi, and draws their resultant in red. A horizontal slider sets Phi and a
 * Choice sets N. Both trigger a full repaint into the offscreen image h.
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
import java.awt.Rectangle;

public class interf2 extends Applet {

  FlowLayout fl=new FlowLayout(FlowLayout.LEFT,25,5);
  Label lb=new Label("Nombre de fentes");
  Choice ch=new Choice();
  Image ima;
  Graphics h;
  curseurh cur;

  final double PI=Math.PI;

  int la1=440, ha1=160, Xd1=30, Yd1=40; // Dim., origine écran
  double xm1, xM1, ym1, yM1, dx1, dy1; // Bornes des axes

  int la2=240, ha2=240, Xd2=80, Yd2=300; 
  double xm2, xM2, ym2, yM2, dx2, dy2; 
  int N=4, xei, yei, xef, yef;
  double Phi=Math.PI/4;
  /**
   * The arrays hold the N+1 chained phasor end points. The largest choice, 10, needs 11 of the 12
   * slots.
   */
  double X[]=new double[12];
  double Y[]=new double[12];
  boolean actif;
  String s;

  Font font=new Font("Courier",Font.BOLD,14);
  Color vert=new Color(0,156,0);

  public void dr2(double xi, double yi, double xf, double yf){
    // World to pixel mapping for the phasor area. For example, (50, 0) maps to x=80+240*50/100=200
    // and y=300+240*(50-0)/100=420. The end point is left in xef and yef for the caller.
    xei=Xd2+(int)(la2*(xi-xm2)/dx2);
    yei=Yd2+(int)(ha2*(yM2-yi)/dy2);
    xef=Xd2+(int)(la2*(xf-xm2)/dx2);
    yef=Yd2+(int)(ha2*(yM2-yf)/dy2);
    h.drawLine(xei,yei,xef,yef);
  }

  void curseur(){
    cur.dessine();
    Phi=cur.val;
    h.setColor(Color.white);
    h.drawLine(cur.X[0],210,cur.X[0],50);
    h.setColor(vert);
    h.drawString("Phi = "+format(Phi, 5)+" Rd", 380, 300);
  }

  public String format(double r, int n){
   // Values under 1e-3 are shown as 0, since Double.toString would switch to exponent notation.
   if(Math.abs(r)<1e-3) r=0;
   String s = Double.toString(r);
   if(s.length() > n) s = s.substring(0, n);
   return s;
  }

  public void dr1(double xi, double yi, double xf, double yf){
    xei=Xd1+(int)( la1*(xi-xm1)/dx1 );
    yei=Yd1+(int)(ha1*(yM1-yi)/dy1);
    xef=Xd1+(int)( la1*(xf-xm1)/dx1 );
    yef=Yd1+(int)(ha1*(yM1-yf)/dy1);
    h.drawLine(xei,yei,xef,yef);
  }


 public void paint(Graphics g) {
   // a=1/N² normalises the intensity so its peak, where the ratio tends to N, is 1. That fits
   // under the axis top of 1.1.
   double Ph, I=0, xi=xM1, yi=0, a=1./(N*N);

  // Efface tout
  h.setColor(Color.lightGray);
  h.fillRect(0, 0, 510, 600);

  // I en fonction de Phi
  h.setColor(Color.black);
  dr1(xm1, 0, xM1, 0);
  h.drawString("I",262,60);
  dr1( 0, 0 ,0 , yM1);
  h.drawString("Phi", 450, 195);

  h.setColor(Color.red);
  Ph=-6.303185307179586;
  xi=Ph;
  I=Math.sin(N*Ph/2)/Math.sin(Ph/2);
  yi=a*I*I;
  while(Ph<2*PI){
    Ph+=PI/30.;
    I=Math.sin(N*Ph/2)/Math.sin(Ph/2);
    I=a*I*I;
    dr1(xi, yi, Ph, I);
    xi=Ph;
    yi=I;
  }
  cadre3D(20,40,480,235);

  curseur(); 

  h.setColor(Color.black);
  // Each phasor's length is 100/N, so the aligned chain always spans the 100-unit axis.
  double A=100./N;
  // Les phaseurs
  h.setColor(Color.blue);
  X[0]=0;
  Y[0]=0;
  for(int i=0; i<N; i++){
    X[i+1]=X[i]+A*Math.cos(i*Phi);
    Y[i+1]=Y[i]+A*Math.sin(i*Phi);
    dr2(X[i], Y[i], X[i+1], Y[i+1]);
    // The dot uses xef and yef, which dr2 has just set for this segment's end point.
    h.fillOval(xef-2, yef-2, 4, 4);
  }
  h.setColor(Color.red);
  dr2(X[0], Y[0], X[N], Y[N]);
  h.setColor(vert);
  // At Phi=0 the ratio is 0/0, so a tiny phase is used instead, giving an amplitude close to N.
  if(Phi==0) Ph=0.0001;
  else Ph=Phi;
  I=Math.sin(N*Ph/2)/Math.sin(Ph/2);
  h.drawString("Amp = "+format(Math.abs(I), 5),380,330);
  h.drawString("Int = "+format(I*I, 5),380,360);
  cadre3D(20,240,360,590);
  g.drawImage(ima, 0, 0, Color.white, this);
  showStatus("A. B. Martin  06-2003");
 }

 public void cadre3D(int x, int y, int w, int ha){
   Color blanc = new Color(230,230,230), gris = new Color(130,130,130);
   // traits gris (haut-gauche)
   h.setColor(gris);
   h.drawLine(x, y, w, y);
   h.drawLine(x, y+1, w-1, y+1);
   h.drawLine(x, y, x, ha);
   h.drawLine(x+1, y, x+1, ha-1);
   // traits blancs (bas-droite)
   h.setColor(blanc);
   h.drawLine(x, ha, w ,ha);
   h.drawLine(w, y+1, w, ha);
   h.drawLine(x+1, ha-1, w, ha-1);
   h.drawLine(w-1, y+2, w-1, ha);
 }

 public boolean mouseUp(Event evt, int x, int y) {
  if(actif){
    // For integer x this accepts inf through sup inclusive.
    if(x>cur.inf-1 && x<cur.sup+1){
      cur.xbou=x;
      repaint();
    }
  }
  actif=false;
  return true;
 }

 public void destroy() {
   h.dispose();
   ima.flush();
 }

 // update redéfinie : appelle paint sans effacer l'écran
 // (évite le scintillement)

 public void update(Graphics g) {
   paint(g);
 }

 public boolean action(Event event, Object obj) {
   if (event.target.equals(ch)){
     // Every item in the Choice is numeric, so parsing cannot fail.
     N=Integer.parseInt(ch.getSelectedItem());
     repaint();
     return true;
    }
    return super.action(event,obj);
 }

 public boolean mouseDown(Event evt, int x, int y) {
   // The hit box is a 6 by 15 area at the knob. Only a press there enables dragging.
   Rectangle test=new Rectangle(cur.X[4],cur.Y[0],6,15);
   if(test.inside(x,y)){
      actif=true;
   }
   return true;
 }

 public void init () {
  setFont(font);
  setBackground(Color.lightGray);
  ima=createImage(size().width, size().height);
  h=ima.getGraphics();
  cur=new curseurh(h, 215, 30, 470, 2*PI, -2*PI, Phi, Color.green);
  setLayout(fl);
  add(lb);
  ch.addItem("2");
  ch.addItem("3");
  ch.addItem("4");
  ch.addItem("5");
  ch.addItem("6");
  ch.addItem("10");
  ch.select("4");
  add(ch);

   // The intensity axis covers -2π to 2π by 0 to 1.1. The phasor axis covers 0 to 100 by -50 to
   // 50.
   xm1=-2.*PI; xM1=2*PI; dx1=xM1-xm1;
   ym1=0; yM1=1.1; dy1=yM1-ym1;

   xm2=0; xM2=100; dx2=xM2-xm2;
   ym2=-50; yM2=50; dy2=yM2-ym2;

 }

 public boolean mouseDrag(Event evt, int x, int y){
  if(actif){
    if(x>cur.inf-1 && x<cur.sup+1){
      cur.xbou=x;
      repaint();
    }
  }
  return true;
 }

 }
