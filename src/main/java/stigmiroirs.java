/*
 * Draws ray diagrams for seven mirror shapes into an offscreen image and copies it to the applet.
 * Picking an entry in the Choice sets mode. inittrace then fixes that mode's world x-range, origin
 * pixel and shape constants. paint clears the plot and hands off to one drawing method, which
 * turns world coordinates into pixels through droite and tiret. The elliptic and hyperbolic
 * drawings read Yt, the height of a yellow handle that the mouse methods let the user drag up and
 * down, and every drawing method shares the Graphics h and the scratch fields x0..y3, A, B, a, b,
 * c.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;


public class stigmiroirs extends Applet{

Font arial=new Font("Helvetica",Font.BOLD,13);
Font font=new Font("Helvetica",Font.PLAIN,12);
Image ima;
Graphics h;
FlowLayout fl = new FlowLayout(FlowLayout.CENTER,20,10);
Choice choix = new Choice();

/**
 * Pixel endpoints of the last droite call; a zero-length droite followed by reading xei,yei is how
 * a world point's pixel is found for dots and labels.
 */
int xei,yei,xef,yef;
/**
 * xd,yd is the plot's top-left pixel; R is the sphere radius, p the parabola parameter, ae/be the
 * x and y semi-axes of the ellipse or hyperbola; lim limits how many pixels the handle may sit
 * from Yc.
 */
int xd=20,yd=40,R=125,lim=145,p=300,ae,be;
double xmin,xmax,ymin,ymax,delx,dely;
int larg=600,haut=300;
int mode;
/**
 * Xc,Yc is the pixel of the world origin (Yc = 40+150 = 190); Yt is the handle's pixel height,
 * which starts 60 above the axis.
 */
int Xc=320,Yc=yd+haut/2,Yt=Yc-60;
double x0,y0,x1,y1,x2,y2,x3,y3,A,B,a,b,c;
String s,s1="Glisser le point jaune avec la souris";
Color col;
boolean test;
int X,Y;

/**
 * Concave ellipse x²/ae²+y²/be²=1 with be>ae, so the foci lie on the y axis at ±sqrt(be²−ae²) ≈
 * ±66.3; draws the right half as 2-unit chords mirrored below the axis, then five rays.
 */
public void elliptique1(){
  double a2=ae*ae,b2=be*be;
  x1=ae;y1=0;x2=x1;
  while(x2>=0){
    x2=x2-2;
    y2=be*Math.sqrt(1-x2*x2/a2);
    droite(x1,y1,x2,y2);droite(x1,-y1,x2,-y2);
    x1=x2;y1=y2;
  }
  double yf=Math.sqrt(b2-a2);
  y2=ymin;
  h.setColor(Color.red);
  // Rays start at the left edge x0 at heights (Yc−Yt)+25i, each aimed at the upper focus F; one
  // pixel is one unit vertically, so Yc−Yt is the handle height in world units, 60 at start.
  for(int i=-2;i<3;i++){
    y0=(Yc-Yt)+25*i;
    B=yf;
    A=(y0-yf)/x0;
    // Putting y=Ax+B into the ellipse gives (A²ae²+be²)x² + 2ABae²x + ae²(B²−be²) = 0; the + root
    // is the hit on the right half.
    a=A*A*a2+b2;
    b=2*A*B*a2;
    c=a2*(B*B-b2);
    x1=(-b+Math.sqrt(b*b-4*a*c))/(2*a);
    y1=A*x1+B;
    droite(x0,y0,x1,y1);
    // By the focal property the reflected ray passes through F'=(0,−yf), so its slope comes from
    // the hit point and F', and it runs down to y2=ymin.
    B=-yf;
    A=(y1+yf)/x1;
    x2=(y2-B)/A;
    droite(x1,y1,x2,y2);
  }
  h.setColor(Color.cyan);
  droite(0,yf,0,yf);
  h.fillOval(xei-2,yei-2,4,4);
  h.drawString("F",xei-15,yei-5);
  droite(0,-yf,0,-yf);
  h.fillOval(xei-2,yei-2,4,4);
  h.drawString("F'",xei-15,yei-5);
  h.setColor(Color.yellow);
  h.fillOval(xd-4,Yt-4,8,8);
  h.drawString(s1,40,330);
}

// Dashed line: the colour alternates between c1 and black every n pixels
public void tiret(double xo,double yo,double xf,double yf,Color c1,int n){
  int xi,yi;
  Color c2=Color.black,aux;
  h.setColor(c1);
  int xa=xd+(int)(larg*(xo-xmin)/delx);
  int ya=yd+(int)(haut*(ymax-yo)/dely);
  int xb=xd+(int)(larg*(xf-xmin)/delx);
  int yb=yd+(int)(haut*(ymax-yf)/dely);
  // Random start phase 0..n−1 for the dash counter.
  int ct=(int)(Math.random()*n),cu;
  h.drawLine(xa,ya,xa,ya);
  xi=(xa<xb)?1:-1;
  yi=(ya<yb)?1:-1;
  int dx=Math.abs(xa-xb);
  int dy=Math.abs(ya-yb);

  // Bresenham stepping along the longer axis: cu starts at half its length and gains the shorter
  // delta each pixel, moving the other axis once it reaches the longer length; e.g. dx=10, dy=4
  // gives cu 5, 9, 13→3, so y moves on the 2nd pixel.
  if(dx>dy){
    int x=xa,y=ya;
    cu=dx/2;
    for(int i=1;i<dx;i++){
      x+=xi;
      cu+=dy;ct++;
      if(cu>=dx){
        cu-=dx;
        y+=yi;
      }
      // Every n pixels c1 and black swap, so dashes are n pixels long.
      if(ct==n){
        ct=0;
        aux=c1;
        c1=c2;
        c2=aux;
        h.setColor(c1);
      }
      h.drawLine(x,y,x,y);
    }
  }
  else{
    int x=xa,y=ya;
    cu=dy/2;
    for(int i=1;i<dy;i++){
      y+=yi;
      cu+=dx;ct++;
      if(cu>=dy){
        cu-=dy;
        x+=xi;
      }
      if(ct==n){
        ct=0;
        aux=c1;
        c1=c2;
        c2=aux;
        h.setColor(c1);
      }
      h.drawLine(x,y,x,y);
    }
  }
}

/**
 * Convex sphere: the arc from 125° to 235° is the left side of a circle of radius R about the
 * origin C, which sits at pixel Xc.
 */
public void spherique2(){
  h.fillOval(Xc-2,Yc-2,4,4);
  h.drawArc(Xc-R,Yc-R,2*R,2*R,125,110);
  for(int i=1;i<9;i++){
    y0=10*i;
    x1=-Math.sqrt(R*R-y0*y0);
    h.setColor(Color.red);
    droite(x0,y0,x1,y0);
    // a is the tangent of the normal's angle through C, so A = 2a/(1−a²) = tan 2θ is the reflected
    // slope; the red part goes up to y2=ymax and the green dashed virtual part down to y3=ymin.
    a=y0/x1;
    A=2*a/(1-a*a);
    B=y0-A*x1;
    x2=(y2-B)/A;
    x3=(y3-B)/A;
    droite(x1,y0,x2,y2);
    tiret(x1,y0,x3,y3,Color.green,6);
  }
  h.setColor(Color.cyan);
  droite(0,0,x1*1.2,y0*1.2);
  h.drawString("C",xei,yei+15);
}

/**
 * Two-pixel bevel, grey on top and left, light on bottom and right; w and ha are right and bottom
 * coordinates, not sizes.
 */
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
}

public void paint(Graphics g){
  // A new Graphics each paint drops the clip set below; clipRect only intersects, so reusing h
  // would keep the old clip.
  h.dispose();
  h=ima.getGraphics();
  h.setFont(arial);

  h.setColor(Color.lightGray);
  h.fillRect(0,0,size().width,size().height);

  h.setColor(Color.black);
  // Clips to the plot so rays extended past the world bounds stay inside it.
  h.clipRect(xd-3,yd,602,301);
  h.fillRect(xd-3,yd,602,301);

  h.setColor(Color.white);
  droite(xmin,0,xmax,0);
  // mode follows the Choice item order set in init.
  switch(mode){
    case 0: spherique1();break;
    case 1: spherique2();break;
    case 2: parabolique();break;
    case 3: elliptique1();break;
    case 4: elliptique2();break;
    case 5:
    case 6: hyperbolique();break;
  }

  cadre3D(xd-3,yd,620,haut+yd);

  g.drawImage(ima,0,0,Color.white,this);

  showStatus("A. B. Martin 05-2002");
}

/**
 * Drops the handle at the release height if it was grabbed and lies within lim=145 pixels of the
 * axis; otherwise Yt and test are left as they were.
 */
public boolean mouseUp(Event evt,int x,int y){
  if(test&y>Yc-lim&y<Yc+lim){
    Yt=y;repaint();
    test=false;
  }
  return true;
}

public void destroy(){
  h.dispose();
  ima.flush();
}

public void spherique1(){
  h.fillOval(Xc-2,Yc-2,4,4);
  h.drawArc(Xc-R,Yc-R,2*R,2*R,-55,110);
  h.setColor(Color.red);
  for(int i=1;i<9;i++){
    y0=10*i;
    // Positive root puts the hit on the right-hand arc (−55° to 55°); reflected rays run to
    // y2=ymin and cross the axis near R/2 for small y0.
    x1=Math.sqrt(R*R-y0*y0);
    droite(x0,y0,x1,y0);
    a=y0/x1;
    A=2*a/(1-a*a);
    B=y0-A*x1;
    x2=(y2-B)/A;
    droite(x1,y0,x2,y2);
  }
  h.setColor(Color.cyan);
  droite(0,0,x1*1.2,y0*1.2);
  h.drawString("C",xei,yei+15);
}

public void parabolique(){
  h.fillOval(Xc-2,Yc-2,4,4);
  // Parabola y² = p² − 2px has its vertex at x=p/2=150 and its focus at the origin; seven 4-unit
  // steps draw it back to x=122, where y≈129.6.
  x1=p/2;y1=0;x2=x1;
  for (int i=1;i<8;i++){
    x2=x2-4;
    y2=Math.sqrt(p*p-2*p*x2);
    droite(x1,y1,x2,y2);droite(x1,-y1,x2,-y2);
    x1=x2;y1=y2;
  }
  h.setColor(Color.red);
  y2=ymin;
  for(int i=1;i<10;i++){
    y0=12*i;
    x1=(p*p-y0*y0)/(2*p);
    droite(x0,y0,x1,y0);
    // The normal at (x,y) has slope y/p, so A = tan 2θ gives a reflected ray through the focus;
    // e.g. y0=12 gives a=0.04, A≈0.0801.
    a=y0/p;
    A=2*a/(1-a*a);
    B=y0-A*x1;
    x2=(y2-B)/A;
    droite(x1,y0,x2,y2);
  }
  // Cyan normal starts where the line of slope y0/p through (x1,y0) meets the axis, using y0=98
  // after the last ray at 108.
  y0=y0-10;
  A=y0/p;
  B=y0-y0*x1/p;
  x2=-B*p/y0;
  h.setColor(Color.cyan);
  droite(x2,0,x1*1.2,y0*1.2);
  droite(0,0,0,0);
  h.drawString("F",xei,yei+15);
}

/**
 * World to pixel: x' = xd + larg(x−xmin)/delx and y' = yd + haut(ymax−y)/dely (y flipped); with
 * xmin=−400 and delx=600, x=0 maps to 420 = Xc.
 */
void droite(double xi,double yi, double xf,double yf){
  xei=xd+(int)(larg*(xi-xmin)/delx);
  yei=yd+(int)(haut*(ymax-yi)/dely);
  xef=xd+(int)(larg*(xf-xmin)/delx);
  yef=yd+(int)(haut*(ymax-yf)/dely);
  h.drawLine(xei,yei,xef,yef);
}

/**
 * Skips the background clear, since paint covers the area from the offscreen image.
 */
public void update(Graphics g){paint(g);}

public boolean action(Event evt,Object arg){
  if (evt.target instanceof Choice){
    mode=choix.getSelectedIndex();
    // inittrace runs before repaint so bounds and constants match the new mode.
    inittrace(mode);
    repaint();
    return true;
  }
  return super.action(evt,arg);
}

public boolean mouseDown(Event evt,int x,int y){
  // A grab counts only within 4 pixels of the handle at (xd, Yt).
  if(x<xd+4&x>xd-4&y<Yt+4&y>Yt-4)test=true;
  else test=false;
  X=x;Y=y;
  repaint();
  return true;
}

public void init(){
  setBackground(Color.lightGray);
  setLayout(fl);
  setFont(font);
  choix.addItem("Miroir sphérique concave");
  choix.addItem("Miroir sphérique convexe");
  choix.addItem("Miroir parabolique");
  choix.addItem("Miroir elliptique concave");
  choix.addItem("Miroir elliptique convexe");
  choix.addItem("Miroir hyperbolique concave");
  choix.addItem("Miroir hyperbolique convexe");
  add(choix);

  ima=createImage(size().width,size().height);
  h=ima.getGraphics();
  // Vertical bounds ±150 are the same in every mode; only the x range changes in inittrace.
  ymin=-(double)haut/2;
  ymax=(double)haut/2;
  dely=ymax-ymin;
  inittrace(mode);
}

/**
 * Convex ellipse seen from the left: the − root gives the left-half hit, green dashes join it to
 * both foci, and the reflected ray lies on the line from F' through the hit point, up to y2=ymax.
 */
public void elliptique2(){
  double a2=ae*ae,b2=be*be;
  x1=-ae;y1=0;x2=x1;
  while(x2<=0){
    x2=x2+2;
    y2=be*Math.sqrt(1-x2*x2/a2);
    droite(x1,y1,x2,y2);droite(x1,-y1,x2,-y2);
    x1=x2;y1=y2;
  }
  double yf=Math.sqrt(b2-a2);
  y2=ymax;
  for(int i=-2;i<3;i++){
    y0=(Yc-Yt)+25*i;
    B=yf;
    A=(y0-yf)/x0;
    a=A*A*a2+b2;
    b=2*A*B*a2;
    c=a2*(B*B-b2);
    x1=(-b-Math.sqrt(b*b-4*a*c))/(2*a);
    y1=A*x1+B;
    h.setColor(Color.red);
    droite(x0,y0,x1,y1);
    tiret(x1,y1,0,yf,Color.green,6);
    tiret(x1,y1,0,-yf,Color.green,6);
    B=-yf;
    A=(y1+yf)/x1;
    x2=(y2-B)/A;
    h.setColor(Color.red);
    droite(x1,y1,x2,y2);
  }
  h.setColor(Color.cyan);
  droite(0,yf,0,yf);
  h.fillOval(xei-2,yei-2,4,4);
  h.drawString("F",xei+15,yei-5);
  droite(0,-yf,0,-yf);
  h.fillOval(xei-2,yei-2,4,4);
  h.drawString("F'",xei+15,yei-5);
  h.setColor(Color.yellow);
  h.fillOval(xd-4,Yt-4,8,8);
  h.drawString(s1,40,330);
}

public void hyperbolique(){
  double a2=ae*ae,b2=be*be;
  // x²/ae² − y²/be² = 1 with ae=30, be=60 and foci at ±sqrt(4500) ≈ ±67.1 on the x axis; mode 6
  // draws the right branch, mode 5 the left, in 2-unit steps until y passes 120.
  x1=(mode==6)?ae:-ae;y1=0;x2=x1;
  while(y1<=120){
    x2=(mode==6)?x2+2:x2-2;
    y2=be*Math.sqrt((x2*x2/a2)-1);
    droite(x1,y1,x2,y2);droite(x1,-y1,x2,-y2);
    x1=x2;y1=y2;
  }
  double xf=Math.sqrt(b2+a2);
  x2=-420;
  for(int i=-2;i<3;i++){
    y0=(Yc-Yt)+25*i;
    A=y0/(x0-xf);
    B=-A*xf;
    // Rays aim at F=(xf,0); putting y=Ax+B into the hyperbola gives (A²ae²−be²)x² + 2ABae²x +
    // ae²(B²+be²) = 0, and mode chooses the root.
    a=A*A*a2-b2;
    b=2*A*B*a2;
    c=a2*(B*B+b2);
    x1=(mode==6)?(-b-Math.sqrt(b*b-4*a*c))/(2*a):
                 (-b+Math.sqrt(b*b-4*a*c))/(2*a);
    y1=A*x1+B;
    h.setColor(Color.red);
    droite(x0,y0,x1,y1);
    tiret(x1,y1,xf,0,Color.green,4);
    // Reflected ray lies on the line through F'=(−xf,0) and the hit point, extended to x2=−420,
    // past xmin, where the clip cuts it.
    A=y1/(x1+xf);
    B=A*xf;
    y2=A*x2+B;
    h.setColor(Color.red);
    droite(x1,y1,x2,y2);
  }
  h.setColor(Color.cyan);
  droite(xf,0,xf,0);
  h.fillOval(xei-2,yei-2,4,4);
  h.drawString("F",xei,yei+20);
  droite(-xf,0,-xf,0);
  h.fillOval(xei-2,yei-2,4,4);
  h.drawString("F'",xei,yei+20);
  h.setColor(Color.yellow);
  h.fillOval(xd-4,Yt-4,8,8);
  h.drawString(s1,40,330);
}

public boolean mouseDrag(Event evt,int x,int y){
  if(test&y>Yc-lim&y<Yc+lim){
    Yt=y;repaint();
  }
  return true;
}

/**
 * Xc is the origin's pixel, 20+450=470 or 20+400=420, matching the x range chosen here; delx
 * follows from that range.
 */
public void inittrace(int m){
  switch(m){
    case 0:{
      xmin=-450;xmax=150;
      Xc=470;
      R=125;
      x0=xmin;
      y2=ymin;
      break;
    }
    case 1: {
      xmin=-450;xmax=150;
      Xc=470;
      R=125;
      x0=xmin;
      y2=ymax;
      y3=ymin;
      break;
    }
    case 2: {
      xmin=-400;xmax=200;
      Xc=420;
      x0=xmin;
      y2=ymin;
      break;
    }
    case 3:{
      xmin=-400;xmax=200;
      Xc=420;
      ae=100;be=120;
      x0=xmin;
      y2=ymin;
      break;
    }
    case 4:{
      xmin=-400;xmax=200;
      Xc=420;
      ae=100;be=120;
      x0=xmin;
      break;
    }
    case 5:
    case 6:{
      xmin=-400;xmax=200;
      Xc=420;
      ae=30;be=60;
      x1=(m==5)?ae:-ae;
      x0=xmin;
      y2=ymin;
      break;
    }
  }
  delx=xmax-xmin;
}
}
