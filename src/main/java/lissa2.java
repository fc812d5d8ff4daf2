/*
 * Draws a Lissajous figure into an off-screen image, from three vertical slider cursors that set
 * two frequencies and a phase. The mouse handlers move the active cursor along its track and
 * request a repaint. Each paint clears the buffer, then calls generateur to recompute w1, w2 and
 * phi from the cursor positions and draw the slider panel. It then calls scope to draw the
 * oscilloscope screen, traces the curve through droite and copies the finished image to the
 * applet. Every drawing helper writes through the buffer's Graphics g, which init creates, so init
 * must run before any paint.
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

public class lissa2 extends Applet
{
//----------------------------------------------------------------------------
// Déclaration globale des variables
//----------------------------------------------------------------------------
// Niveau interface graphique
//----------------------------------------------------------------------------
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,10,3) ;
Label lb=new Label("Figures de Lissajous");
Color vert=new Color(0,128,0);
/**
 * imag is the off-screen buffer and g its Graphics; cadre3D, separe, droite, generateur and scope
 * all draw into it.
 */
Image imag; Graphics g; Rectangle r=new Rectangle();
Font fontp=new Font("TimesRoman",Font.PLAIN,11);
Font font=new Font("Courier",Font.BOLD,14);
String s; String s1=""+'\u03a9';
/**
 * Flags for the cursor being dragged: mouseDown sets at most one, and mouseUp clears all three.
 */
boolean actifa, actifb, actifc;
//----------------------------------------------------------------------------
// Niveau variables applicatives
//----------------------------------------------------------------------------
final double PI=3.141592653589793;
/**
 * w1 and w2 are used directly as factors of t inside cos in paint; phi is in degrees.
 */
double w1,w2,phi;
/**
 * Five polygon vertices per cursor: X is fixed once in init, and Y is rebuilt around the current
 * position in generateur.
 */
int Xa[]=new int[5],Ya[]=new int[5];
int Xb[]=new int[5],Yb[]=new int[5];
int Xc[]=new int[5],Yc[]=new int[5];
int Xo[]=new int[5], Yo[]=new int[5];
/**
 * Per track, ysup is the lower end (larger pixel y), yinf the upper end, ybou the current cursor y
 * and xbou the track column; larb is the width of the cursor body and of its hit box.
 */
int ysupa=250,yinfa=100,yboua=196,xboua=60,larb=10;
int ysupb=250,yinfb=100,yboub=196,xboub=125;
int ysupc=220,yinfc=100,ybouc=145,xbouc=190;

int xei,yei,xef,yef;
int X,Y;
FontMetrics fm;
//----------------------------------------------------------------------------
//----------------------------------------------------------------------------
// Sous-programmes
//----------------------------------------------------------------------------
// Tracé 3D
//----------------------------------------------------------------------------
public void cadre3D(int x,int y,int w,int h)
{ Color blanc=new Color(230,230,230);
  Color gris=new Color(130,130,130);
  // Two-pixel gray edges on top and left and light edges on bottom and right give a sunken look; w
  // and h are right and bottom coordinates, not a width and height.
  g.setColor(gris);
  g.drawLine(x,y,w,y); g.drawLine(x,y+1,w-1,y+1);
  g.drawLine(x,y,x,h); g.drawLine(x+1,y,x+1,h-1);
  g.setColor(blanc);
  g.drawLine(x,h,w,h); g.drawLine(w,y+1,w,h);
  g.drawLine(x+1,h-1,w,h-1); g.drawLine(w-1,y+2,w-1,h);
}
//----------------------------------------------------------------------------
// Séparateur
//----------------------------------------------------------------------------
public void separe(int y)
{ g.setColor(Color.white); g.drawLine(1,y+1,580,y+1);
  // A white line one pixel under a gray one forms a groove from x=1 to x=580.
  g.setColor(Color.gray); g.drawLine(1,y,580,y);
}
//----------------------------------------------------------------------------
// Affichage
//----------------------------------------------------------------------------
public void paint(Graphics h)
{ double ec1=4.,ec2=4.;
  double pas=w1/1000.,t=0.;
  // The whole buffer is cleared, because each frame is rebuilt from scratch.
  g.clearRect(0,0,560,380);
  separe(34);
  // Must precede the curve, since it recomputes w1, w2 and phi from the cursors.
  generateur();

  // Degrees to radians; the default phase of 45 gives PI/4.
  double theta=(phi*PI/180.);
  scope();
  g.setColor(Color.green);
  // Amplitude 4 on the ±5 scale keeps the curve inside the screen: x from -4 to 4 maps to pixels
  // 270 to 510.
  double xi=ec1*Math.cos(w1*t),yi=ec2*Math.cos(w2*t-theta);
  // About 1000 steps of 0.001 join successive points with straight segments.
  while(t<1.)
  { t+=0.001;
    double xf=ec1*Math.cos(w1*t),yf=ec2*Math.cos(w2*t-theta);
    droite(xi,yi,xf,yf); xi=xf; yi=yf;
  }
  g.setColor(Color.red);
  s="X = A.cos("+'\u03c9'+"1.t)";
  g.drawString(s,40,290);
  s="Y = A.cos("+'\u03c9'+"2.t - "+'\u03c6'+")"; g.drawString(s,40,320);
  // One copy of the finished buffer to the screen.
  h.drawImage(imag,0,0,Color.white,this);
  showStatus("P. Martin  11-2000");
}
//----------------------------------------------------------------------------
// Gestion des curseurs
//----------------------------------------------------------------------------
public boolean mouseUp(Event evt,int x,int y)
{ if(actifa && y>=yinfa && y<=ysupa) { yboua=y; repaint(); }
  if(actifb && y>=yinfb && y<=ysupb) { yboub=y; repaint(); }
  if(actifc && y>=yinfc && y<=ysupc) { ybouc=y; repaint(); }
  actifa=false; actifb=false; actifc=false;
  return true;
}
//----------------------------------------------------------------------------
// Affichage des données
//----------------------------------------------------------------------------
public void volt(Graphics h, int type, int  X, int Y, double v)
{ int wf;
  s="";
  fm=h.getFontMetrics();
  // type picks the colour and unit; the value is truncated toward zero, so -45.7 shows as "-45 °".
  // Any other type leaves s empty.
  switch (type)
  { case 1: { h.setColor(Color.green);
              s=""+(int) v; s=s+" Hz"; break; }
    case 2: { h.setColor(Color.red);
              s=""+(int) v; s=s+" Hz"; break; }
    case 3: { h.setColor(Color.blue);
              s=""+(int) v; s=s+" °"; break; }
   }
  // A coloured 50×30 frame with a white 40×20 inset.
  h.fillRect(X,Y,50,30);
  h.setColor(Color.white); h.fillRect(X+5,Y+5,40,20);
  h.setColor(Color.black);
  h.drawRect(X,Y,50,30); h.drawRect(X+5,Y+5,40,20);
  // Centres the text: a 30-pixel-wide string at X=30 starts at 30+(50-30)/2 = 40.
  wf=fm.stringWidth(s); wf=X+(50-wf)/2;
  h.drawString(s,wf,Y+20);
}
//----------------------------------------------------------------------------
// Dessin d'une droite après conversion mathématiques
//----------------------------------------------------------------------------
public void droite(double xi,double yi,double xf,double yf)
{ xei=240+(int)(300*(xi+5)/10); yei=50+(int)(300*(5-yi)/10);
  xef=240+(int)(300*(xf+5)/10); yef=50+(int)(300*(5-yf)/10);
  g.drawLine(xei,yei,xef,yef);
}
//----------------------------------------------------------------------------
// Rafraîchissement de l'écran
//----------------------------------------------------------------------------
public void update(Graphics h)
{ paint(h); }
//----------------------------------------------------------------------------
// Calcul des fréquences et de la phase, affichage des générateurs
//----------------------------------------------------------------------------
public void generateur()
{ g.setFont(fontp);
  // Pentagon rows: top edge at y-3, tip at y, bottom edge at y+4.
  Ya[0]=yboua-3; Ya[1]=Ya[0];Ya[2]=yboua; Ya[3]=yboua+4; Ya[4]=Ya[3];
  Yb[0]=yboub-3; Yb[1]=Yb[0];Yb[2]=yboub; Yb[3]=yboub+4; Yb[4]=Yb[3];
  Yc[0]=ybouc-3; Yc[1]=Yc[0];Yc[2]=ybouc; Yc[3]=ybouc+4; Yc[4]=Yc[3];

  // Linear map with a = 500/(100-250) = -10/3 and b ≈ 853.3: y=250 gives 20, y=100 gives 520, and
  // the default 196 gives about 200. The cast keeps a whole number.
  double a=500./(yinfa-ysupa), b=20.-a*ysupa;
  w1=(int)(a*yboua+b);
  a=500./(yinfb-ysupb); b=20.-a*ysupb;
  w2=(int)(a*yboub+b);
  // Here a = -3 and b = 480: y=220 gives -180, y=100 gives 180, and 145 gives 45. It is not
  // truncated.
  a=360./(yinfc-ysupc); b=-180.-a*ysupc;
  phi=a*ybouc+b;

  g.setColor(Color.green); g.fillPolygon(Xa,Ya,5);
  g.setColor(Color.red); g.fillPolygon(Xb,Yb,5);
  g.setColor(Color.blue); g.fillPolygon(Xc,Yc,5);

  g.setColor(Color.black); g.drawPolygon(Xa,Ya,5); g.drawPolygon(Xb,Yb,5);
  g.drawPolygon(Xc,Yc,5);

  // White and gray lines beside each column draw the groove the cursor slides along.
  g.setColor(Color.white);
  g.drawLine(xboua-6,ysupa,xboua-6,yinfa);
  g.drawLine(xboub-6,ysupb,xboub-6,yinfb);
  g.drawLine(xbouc-6,ysupc,xbouc-6,yinfc);

  g.setColor(Color.gray);
  g.drawLine(xboua-7,ysupa,xboua-7,yinfa);
  g.drawLine(xboub-7,ysupb,xboub-7,yinfb);
  g.drawLine(xbouc-7,ysupc,xbouc-7,yinfc);
  volt(g,1,xboua-30,yinfa-40,w1);
  g.drawString("X",xboua-30,200);
  volt(g,2,xboub-30,yinfb-40,w2);
  g.drawString("Y",xboub-30,200);
  volt(g,3,xbouc-30,yinfc-40,phi);
  g.drawString("Phi",xbouc-30,200);
  // The bold font is set back for the equation text that paint draws next.
  g.setFont(font);
  cadre3D(xboua-40,yinfa-50,220,260);
}
//----------------------------------------------------------------------------
// Tracé de l'écran de l'oscilloscope
//----------------------------------------------------------------------------
public void scope()
{ int i;
  // The rounded square covers exactly the area droite maps ±5 onto.
  g.setColor(vert); g.fillRoundRect(240,50,300,300,30,30);
  g.setColor(Color.darkGray); droite(-5,0,5,0);
  // Ticks every 0.2 units on the horizontal axis (i=-7 gives -1.4); where i%5==0, the whole units
  // get taller ticks.
  i=-25;
  do
  { if(i%5==0) droite(i/5.,-0.2,i/5.,0.2);
    else droite(i/5.,-0.05,i/5.,0.05);
    i++;
  } while(i<26);
  droite(0,-5,0,5);
  // The vertical axis gets only whole-unit ticks, from -5 to 5.
  i=-5;
  do
  { droite(-0.2,i,0.2,i); i++; }
  while(i<6);
  g.setColor(Color.black); g.drawRoundRect(240,50,300,300,30,30);
}
//----------------------------------------------------------------------------
// Détection des curseurs
//----------------------------------------------------------------------------
public boolean mouseDown(Event evt,int x,int y)
{ Rectangle test=new Rectangle(xboua,yboua-3,larb,8);
  if (test.inside(x,y)) { actifa=true; actifb=false; actifc=false; }
  test=new Rectangle(xboub,yboub-3,larb,8);
  if (test.inside(x,y)) { actifb=true; actifa=false; actifc=false; }
  test=new Rectangle(xbouc,ybouc-3,larb,8);
  if (test.inside(x,y)) { actifc=true; actifa=false; actifb=false; }
  X=x; Y=y;
  repaint();
  return true;
}
//----------------------------------------------------------------------------
// Conditions initiales
//----------------------------------------------------------------------------
public void init()
{ resize(560,380); setFont(font);
  // The buffer matches the 560×380 applet size set just before.
  imag=createImage(560,380); g=imag.getGraphics();
  setBackground(Color.lightGray); setLayout(fl);
  add(lb);
  // The cursors move only vertically, so x is fixed here, with the tip 5 pixels left of the
  // column.
  Xa[0]=xboua+larb; Xa[1]=xboua; Xa[2]=Xa[1]-5; Xa[3]=Xa[1]; Xa[4]=Xa[0];
  Xb[0]=xboub+larb; Xb[1]=xboub; Xb[2]=Xb[1]-5; Xb[3]=Xb[1]; Xb[4]=Xb[0];
  Xc[0]=xbouc+larb; Xc[1]=xbouc; Xc[2]=Xc[1]-5; Xc[3]=Xc[1]; Xc[4]=Xc[0];
  Xo[0]=150; Xo[1]=210; Xo[2]=Xo[0];
  Yo[0]=125; Yo[1]=155; Yo[2]=185;
 }
//----------------------------------------------------------------------------
// Détecte la position des curseurs
//----------------------------------------------------------------------------
public boolean mouseDrag(Event evt,int x,int y)
{ if(actifa && y>=yinfa && y<=ysupa)
  { yboua=y;
    repaint();
  }
  // Each move is kept only inside its track, so a drag past an end leaves the cursor at its last
  // in-range position.
  if(actifb && y>=yinfb && y<=ysupb)
  { yboub=y; repaint(); }
  if(actifc && y>=yinfc && y<=ysupc)
  { ybouc=y; repaint(); }
  return true;
}
//----------------------------------------------------------------------------
} // Fin de l'applet
//----------------------------------------------------------------------------
