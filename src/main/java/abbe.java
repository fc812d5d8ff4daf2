/*
 * Draws a ray diagram in world coordinates into an off-screen image and copies it to the screen. A
 * red ray is traced from the unknown index n and the fixed index N, and a green ray leaves the
 * same point at the angle phi read from the curseurh slider. Nouveau draws a new hidden n and
 * Solution displays it. Mouse press on the knob arms dragging, and drag or release then moves the
 * knob and repaints.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class abbe extends Applet {
  Font arial=new Font("Helvetica",Font.BOLD,12);
  Image ima;
  Graphics h;
  FlowLayout fl=new FlowLayout(FlowLayout.LEFT,20,10);
  Button bt1=new Button("Nouveau"), bt2=new Button("Solution");
  FontMetrics fm;
  curseurh curR;
  final double PI=Math.PI;
  int xd=20,yd=40,w;
  double xmin,xmax,ymin,ymax,delx,dely;
  int larg=600,haut=420;
  int Xc=320,R=30;
  double phi=45,phiR,N=1.62,n=1.333;
  double i,j,r,x0,y0,x1,y1,x2,y2,x3,y3;
  String s; Color col; boolean test,actifa;
  int X,Y;

  /**
   * Truncates or right-pads with zeros to exactly n characters: format(45.0,4) gives "45.0",
   * format(1.4,5) gives "1.400".
   */
  public String format(double v,int n){
  String s=Double.toString(v);
  if(s.length()>n){
    s=s.substring(0,n);
    }//if
  while(s.length()<n){s=s+"0";}
  return s;
  }

//***********************************************************
  void cadre3D(int x,int y,int w,int ha){
  Color blanc=new Color(230,230,230);
  Color gris=new Color(130,130,130);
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
  }// cadre3D

//***********************************************************
  public void paint(Graphics g) {
  h=ima.getGraphics();
  h.setFont(arial);
  fm=h.getFontMetrics();
  h.setColor(Color.lightGray);
  h.fillRect(0,0,size().width,size().height);
  h.setColor(Color.black);
  h.drawString("Angle de sortie",330,25);
  curR.dessine();
  phi=curR.val;
  phiR=phi*PI/180;
  h.clipRect(xd-3,yd,630,421);
  h.fillRect(xd-3,yd,602,421);
  h.setColor(Color.white);

  h.fillRect(220,140,200,320);
  h.setColor(Color.black);
  h.drawString("N = 1,620",240,360);

  h.setColor(Color.yellow);
  h.fillArc(Xc-R,140-R/2,2*R,R,0,180);

  // i = asin(n/N) and j = asin(N sin(pi/2 - i)) = asin(sqrt(N²-n²)); for n = 1.333 that is about
  // 0.92, so j is about 67 degrees, and even n = 1.28 gives 0.993, still below 1.
  i=Math.asin(n/N);
  r=PI/2-i;
  // For n = 1.333, i is about 55.4 degrees, r about 34.6, so y1 is about -69.
  x1=100; y1=-x1*Math.tan(r);
  j=Math.asin(N*Math.sin(r));
  x2=xmax; x3=x2;
  y2=y1-(x2-x1)*Math.tan(j);
  y3=y1-(x3-x1)*Math.tan(phiR);
  h.setColor(Color.red);
  // x0 and y0 keep their default 0, so the incoming red segment runs from the origin to (x1,y1).
  droite(xmin,0,0,0); droite(x0,y0,x1,y1); droite(x1,y1,x2,y2);
  h.setColor(Color.blue);
  droite(0,ymin,0,ymax);
  h.setColor(Color.green);
  droite(x1,y1,x3,y3);
  h.drawString(format(phi,4)+"\u00B0",505,60);
  if(test){h.drawString("n = "+format(n,5),40,60);};
  cadre3D(xd-3,yd,620,haut+yd);
  g.drawImage(ima,0,0,Color.white,this);
  h.dispose();
  showStatus("P. Durand 03-2005");}

//**********************************************
  public boolean mouseUp(Event evt,int x,int y){
    // The knob moves only when mouseDown armed the drag and x lies within inf..sup inclusive;
    // release always disarms it.
    if(actifa && x>curR.inf-1 && x<curR.sup+1){
      curR.xbou=x;
      repaint();
      }
    actifa=false;
    return true;}

//**********************************************
  public void destroy(){
    h.dispose();
    ima.flush();
    }//fin destroy

//*****************************************************************************
  void droite(double xi,double yi,double xf,double yf){
    // Maps world to pixels; delx = 600 and dely = 420 equal larg and haut, so one unit is one
    // pixel, and (0,0) lands at (320,140), matching the yellow arc and white block.
    int xei=xd+(int)(larg*(xi-xmin)/delx);
    int yei=yd+(int)(haut*(ymax-yi)/dely);
    int xef=xd+(int)(larg*(xf-xmin)/delx);
    int yef=yd+(int)(haut*(ymax-yf)/dely);
    h.drawLine(xei,yei,xef,yef);
    }// droite

//*****************************************************************************
  public void update (Graphics g) {
    // Calls paint directly without clearing, since paint redraws the whole image.
    paint(g);
    }//update

//**********************************************
  public boolean action(Event evt,Object obj){
    // The new n lies in [1.28, 1.53); test hides it until Solution is pressed.
    if(evt.target.equals(bt1)){n=1.28+.25*Math.random(); test=false;}
    else if(evt.target.equals(bt2)){test=true;}
    else return super.action(evt,obj);
    repaint();
    return true;
    }//fin action

//****************************************************
  public boolean mouseDown(Event evt,int x,int y){
  Rectangle rect;
    // The knob's hit area is a 6x15 rectangle at the slider's X[4], Y[0].
    rect=new Rectangle(curR.X[4],curR.Y[0],6,15);
    if(rect.inside(x,y)){actifa=true;}
    X=x;Y=y;
    repaint();
    return true;}

//**********************************************
  public void init(){
  setBackground(Color.lightGray);
  ima=createImage(size().width,size().height);
  h=ima.getGraphics();
  setLayout(fl);  setFont(arial);
  add(bt1); add(bt2);
  curR=new curseurh(h,20,426,600,0,87,phi,Color.green);
  xmin=-300;  xmax=300;
  ymin=-320;  ymax=100;
  delx=xmax-xmin; dely=ymax-ymin;
  }// init

//**********************************************
public boolean mouseDrag(Event evt,int x,int y){
  if(actifa && x>curR.inf-1 && x<curR.sup+1){
    curR.xbou=x;
    repaint();
    }
  return true;
}//mouseDrag
}// abbe//
