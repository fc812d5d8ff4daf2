/*
 * Animates a planet around a fixed sun at the origin, pulled by an inverse-square force and
 * stepped with fourth-order Runge-Kutta, drawing into an off-screen image that update copies onto
 * the applet below the button row. init sizes the image and sets the starting distance and speed;
 * inittrace derives the ellipse, second focus, period and step from them and resets the state. A
 * thread calls calcul then update under the applet lock, then sleeps 100 ms. Dragging the blue
 * point changes the starting abscissa and vertical speed, and the buttons pause the thread or
 * toggle the filling of swept areas.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

// attraction du soleil (Fx, Fy), integration par Runge-Kutta d'ordre 4
public class planete extends Applet implements Runnable
 {
 private Thread runner;
 Image ima1;
  Graphics g1;
  Dimension zone;
  Dimension plot1;
  Rectangle ecran;
  int Yi1=50;
  int Xc,Yc,xe,ye,xs,ys,n=5,ct;
  Font font=new Font("TimesRoman",Font.PLAIN,12);
 private Button bt1=new Button(" Pause " );
 private Button bt2=new Button(" Aires " );
 public FlowLayout fl = new FlowLayout(FlowLayout.LEFT,10,5);
  String s;
  double k=10,xo,h=0.2,dis,ech,t,x,x0,x1,y,y0,y1;
  double a,b,c,xp,T,vx,vxi,vx0,vx1,vy,vyi,vy0,vy1;
  int  []X=new int[3],Y=new int[3];
  boolean actif,aire,flag=true,ok=true;// aire=true : trace des aires
  boolean plus=true;
  int m; // pour animation message
  /**
   * Reads x0,y0,vx0,vy0 and h and writes x1,y1,vx1,vy1, leaving x,y,vx,vy at the fourth-stage
   * point that calcul uses to draw the velocity vector.
   */
  public void RK4()   // Runge-Kutta en 4
  {
  x=x0; 
  y=y0; 
  vx=vx0; 
  vy=vy0;
  double kx1=h*vx;  // 1e aproche
  double ky1=h*vy;
  // Fx is called before Fy at each stage because Fy reuses the dis that Fx has just computed for
  // the same point.
  double lx1=h*Fx(x,y);
  double ly1=h*Fy(x,y);
  x=x0+kx1/2;
  y=y0+ky1/2;  // 2e aproche
  vx=vx0+lx1/2;
  vy=vy0+ly1/2;
  double kx2=h*vx;
  double ky2=h*vy;
  double lx2=h*Fx(x,y);
  double ly2=h*Fy(x,y);
  x=x0+kx2/2;
  y=y0+ky2/2; // 3eme aproche
  vx=vx0+lx2/2;
  vy=vy0+ly2/2;
  double kx3=h*vx;
  double ky3=h*vy;
  double lx3=h*Fx(x,y);
  double ly3=h*Fy(x,y);
  x=x0+kx3;
  y=y0+ky3; // 4eme aproche
  vx=vx0+lx3;
  vy=vy0+ly3;
  double kx4=h*vx;
  double ky4=h*vy;
  double lx4=h*Fx(x,y);
  double ly4=h*Fy(x,y);
  // résultats fin
  x1=x0+(kx1+2*kx2+2*kx3+kx4)/6;
  y1=y0+(ky1+2*ky2+2*ky3+ky4)/6;
  vx1=vx0+(lx1+2*lx2+2*lx3+lx4)/6;
  vy1=vy0+(ly1+2*ly2+2*ly3+ly4)/6;
  }
 public synchronized void stop()
   {
     if (runner!=null)
     { 
       runner.stop(); 
       runner=null;
     }
   }
 /**
  * Pads with zeros as well as truncating: 1.5 with n=5 gives "1.500", 12.3456 gives "12.34".
  */
 public String format(double v,int n)
  {
  String s;
  s=Double.toString(v);
  if(s.length()>n) s=s.substring(0,n);
  while(s.length()<n)s+="0";
  return(s); 
  }
public synchronized void paint(Graphics g)
{ 
clear();
inittrace();
update();
}
////////////FIN/PAINT////////////////////////////////
public boolean mouseUp(Event evt, int x, int y)
{ 
 int sg;
  if (actif && ecran.inside(x,y)) 
   {
    actif=false; 
    // Pixels to physical units at ech=12 px per unit; the speed is divided by n as well, because
    // the velocity vector is drawn n times longer.
    xo=(x-Xc)/ech;
    vyi=(Yc+Yi1-y)/(n*ech);

   // When |xo*vyi| is below 3 the speed is replaced by 0.3.
   if(Math.abs(xo*vyi)<3)
    { 
     vyi=0.3;
    }
    sg=(xo>=0)? 1:-1;// xo  signe

   // Distances under 6 are raised to 6, keeping the side of the sun.
   if(Math.abs(xo)<6)
   {
    xo=sg*6;
   }
    clear();
    inittrace();
    update();
    if(ok) start();
   } 
  actif=false;
  return true;
}
public void droite(double xi,double yi,double x,double y)
{ 
int xei,yei,xef,yef;
 // conversion des coordonnees physiques en pixels
 xei=Xc+(int)(xi*ech);
 yei=Yc-(int)(yi*ech);
 xef=Xc+(int)(x*ech);
 yef=Yc-(int)(y*ech);
 g1.drawLine(xei,yei,xef,yef);
} 
 public void destroy()
 {
  g1.dispose();  // menage
 }
///////////////////////////////////////////
public void printdata()
{ 
Graphics g=getGraphics();
int z=18;
g.setFont(font);
FontMetrics metric=g.getFontMetrics();
g.clearRect(130,0,zone.width-108,29);
 // a is negative when |xo|*vyi² exceeds 2k, that is when the speed passes the Vc printed below;
 // with xo=12 and k=10, Vc=sqrt(20/12)≈1.29.
 if(a<0) 
  {
   s="Mouvement hyperbolique : diminuez Vi !!!";
   int w=metric.stringWidth(s);
   g.setColor(Color.white);
   g.fillRect(200,5,w+20,20);
   g.setColor(Color.red);
   g.drawString(s,210,z);
   g.dispose();
   return; 
  } 
 
g.setColor(Color.black);
   s="X = "+format(xo,5);
   g.drawString(s,130,z);
   s="Vi = "+format(vyi,5);
   g.drawString(s,190,z);
   s="T = "+format(T,5);
   g.drawString(s,258,z);
   s="a = "+format(a,4);
   g.drawString(s,320,z);
   s="Vc = "+format(Math.sqrt(2*k/Math.abs(xo)),4);
      g.drawString(s,390,z);
      g.dispose();
}
 public void initdessin()
   {
    g1.setColor(Color.black);
    droite(-20,0,20,0);
    droite(0,-15,0,15);
    // xe,ye is the top-left corner of the ellipse's 2a by 2b box, in image pixels.
    g1.drawOval(xe,ye,(int)(2*a*ech),(int)(2*b*ech));
    g1.setColor(Color.red);
    droite(xo,0,xo,vyi*n);
    g1.fillOval(Xc-6,Yc-6,12,12);
    g1.setColor(Color.blue);
    // ys includes Yi1 because it is in applet coordinates, like the mouse, while g1 draws into the
    // image shifted down by Yi1.
    g1.fillOval(xs-2,ys-Yi1-2,4,4);
    if(actif)
     {
      g1.setColor(Color.gray);
      g1.drawString("3log(a)",450,210);
      g1.drawString("2log(T) - log(4)",255,55);
      droite(-15,-15,15,15);
      // With T=sqrt(40a³/k) and k=10, T²=4a³, so 2log(T)-log(4)=3log(a) and the point falls on the
      // diagonal drawn just above.
      int xd=Xc+(int)(ech*3*Math.log(a)); // abscisse du point
      int yd=Yc-(int)(ech*(2*Math.log(T)-Math.log(4.0))); // ordonnee du point
      g1.setColor(Color.black);
      g1.fillOval(xd-2,yd-2,4,4); // le dessine
    }
    }// initdessin
//********Calcul********************************************/ 
  public void calcul()
   {
   // After a full period the orbit restarts from the initial conditions and the sheet is cleared.
   if (t>T) // nouvelle revolution
   { 
     x0=xo;
     y0=0;
     vx0=0;
     vy0=vyi;
     t=0;
     ct=0;
     flag=false;
     X[1]=xs;
     Y[1]=Yc;
     clear();
   }
    // Redrawing the previous vector and radii in white erases them before the new ones are drawn.
    g1.setColor(Color.white);
    droite(x0,y0,x+vx0*n,y+vy0*n);
    if(!aire) {
     droite(0,0,x0,y0);// rayon vers le soleil
     droite(xp,0,x0,y0);// rayon vers l'autre foyer
     g1.fillOval(Xc+(int)(x0*ech)-3,Yc-(int)(y0*ech)-3,6,6);
     }
    initdessin();
   // At most 15 steps per frame, ending early at the period; since h=T/1800 a revolution takes 120
   // frames.
   int i=0;
   do
    { 
      RK4(); 
      ct++; 
      x0=x1; 
      y0=y1; 
      vx0=vx1; 
      vy0=vy1;
      t=t+h;
    }
   while(!(t>T) && ++i<15);
    if(flag)
     g1.setColor(Color.blue);
    else
     {
     g1.setColor(Color.white);
      }
      // The triangle from the sun (X[0],Y[0]) to the previous and new points fills the area swept
      // in this frame.
      X[2]=Xc+(int)(x1*ech);
      Y[2]=Yc-(int)(y1*ech);
      g1.fillPolygon(X,Y,3);
      X[1]=X[2];
      Y[1]=Y[2];
      g1.setColor(Color.red);
      droite(x0,y0,x+vx0*n,y+vy0*n);
     if(!aire)
      {
       g1.setColor(Color.blue);
       droite(0,0,x0,y0);// rayon vers le soleil
        droite(xp,0,x0,y0);// rayon vers l'autre foyer
        g1.setColor(Color.gray);
        g1.fillOval(Xc+(int)(x0*ech)-3,Yc-(int)(y0*ech)-3,6,6);
      }
     // ct grows by 15 per frame, so the colour switches every 60 steps, giving bands of equal
     // duration.
     if((ct%60==0)&(aire)) flag=!flag; // alternance des couleurs des aires
    }// ****fin_calcul
    public void update()
    {
    Graphics g=getGraphics();
    g.setFont(font);
    int z=18;
    FontMetrics metric=g.getFontMetrics();
    s="Pour modifier les conditions initiales, ";
    s+="glissez le point bleu avec la souris";
    int w=metric.stringWidth(s);
    int u=(zone.width-w)/2;
     // The text brightness rises by 8 to 192 then falls by 16 to 0; both divide 192, so the
     // equality tests are reached.
     if(plus)
      {
       m=m+8;
       if(m==192) plus=false;
      }
    else
     {
      m=m-16;
      if(m==0) plus=true;
     } 
    Color col=new Color(m,m,192);
    g.setColor(col);
    g.drawString(s,u,45);
   g1.setColor(Color.black);
   g1.drawRect(10,10,plot1.width-21,plot1.height-21);// le cadre
   g.drawImage(ima1,0,Yi1,Color.white,this);
   g.dispose();
   }// update
  public void start()
    {
      if (runner==null)
     {
       runner = new Thread(this);
       clear();
       runner.start();
     };
    } 
  double Fx(double x, double y)
  {
   // dis becomes r³, so the force is -k·x/r³.
   dis=x*x+y*y;
   dis=Math.sqrt(dis*dis*dis);
   return(-k*x/dis);
  }
  //*********ACTION()**BOUTON**********************************
  public boolean action(Event event, Object obj)
    {
   if (event.target.equals(bt1)){
      if(ok) {
              ok=false;
              bt1.setLabel(" Suite ");
              stop();
            }
      else {  
            ok=true;
            bt1.setLabel(" Pause ");
            start();
           }
            return true;
    }
   if (event.target.equals(bt2))
   {
    aire=!aire;
    flag=true;
    stop();
    clear();
    inittrace();
    if(ok) start(); else update();
    return true;
  } 
  return super.action(event,obj);
}
public boolean mouseDown(Event evt, int x, int y)
{ 
 // A 4×4 pixel box around the blue point, in applet coordinates.
 Rectangle test=new Rectangle(xs-2,ys-2,4,4);
 if (test.inside(x,y)) 
  { 
   actif=true;
   stop();
  };
return true;
}
public void clear()
{
 g1.setColor(Color.white);
 g1.fillRect(10,10,plot1.width-20,plot1.height-20);// le fond blanc
 g1.setColor(Color.black); // couleur du tracé   
 // Later drawing on g1 is limited to the interior of the frame.
 g1.clipRect(10,10,plot1.width-20,plot1.height-20);// le découpage à la fenetre
}
///// RUN////// RUN////// RUN////// RUN////////////////
public void run()  
  { 
  while(true)
 {
 try
  {
  synchronized(this)
   {
   calcul();
   update();
   }
 Thread.sleep(100);
  }
catch(InterruptedException e)
  {
 stop();
  }
  }
  }
 public void init()
{
setFont(font);
setBackground(Color.lightGray);
setLayout(fl);
add(bt1);
add(bt2);
zone=size();
Xc=zone.width/2;
// Centre of the plot in image coordinates, the image being drawn Yi1 pixels lower.
Yc=zone.height/2-Yi1+25;
ech=12;
xo=12;
vyi=1;
X[0]=Xc;
Y[0]=Yc;
// Area, in applet coordinates, where a drag or release is accepted.
ecran=new Rectangle(11,62,zone.width-22,zone.height-74);
plot1=new Dimension(zone.width,zone.height-Yi1);
ima1=createImage(plot1.width,plot1.height);
g1=ima1.getGraphics();
}
// utilise la valeur de dis calculee par Fx
double Fy(double x,double y)
{
 return(-k*y/dis);
}
public boolean mouseDrag(Event evt, int x, int y)
{
if (actif && ecran.inside(x,y))
{
xo=(x-Xc)/ech;
vyi=(Yc+Yi1-y)/(n*ech);
clear();
inittrace();
update();
};// if
return true;
}
public void inittrace()
{
x0=xo;
y0=0;
vx0=0;
vy0=vyi;
t=0;
ct=0;
flag=false;
// From the energy at the start vertex: a = r·k/(2k - r·v²); with xo=12 and vyi=1, a=120/8=15,
// b=sqrt(15·14.4)≈14.7 and c=3.
a=Math.abs(xo)*k/(2*k-Math.abs(xo)*vyi*vyi); ;// demi grand axe
b=(xo*xo*vyi*vyi)/k;
b=Math.sqrt(b*a);// demi petit axe
c=Math.sqrt(a*a-b*b);
// The start point is a vertex, so the centre lies a away toward the sun and the second focus c
// beyond it; for the example the centre is at -3 and xp at -6.
xp=(xo>0)?(xo-a):(xo+a);
xp=(xp>0)?(xp+c):(xp-c);  // second foyer
// For the example T=sqrt(13500)≈116 and h≈0.065.
T=Math.sqrt(40.0*a*a*a/k);   // periode
h=T/1800;
// Left edge of the ellipse: the start point itself when xo<0, otherwise 2a to its left.
xe=(xo<0)?(Xc+(int)(xo*ech)):(Xc+(int)((xo-2*a)*ech));
ye=Yc-(int)(b*ech);
xs=Xc+(int)(xo*ech);
ys=Yi1+Yc-(int)(vyi*n*ech);
X[1]=xs;
Y[1]=Yc;
initdessin(); 
printdata();
}// trace
}// classe planete
