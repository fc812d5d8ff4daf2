/*
 * Draws a catenary hanging between a blue point A and a red point B, both at height 35, and lets
 * the user drag B to set the half-span u. l is the half-length of the rope. droite, origine and
 * cadre3D all draw into the offscreen image tamp through h, which init creates, and paint then
 * copies that image to the screen. paint finds the shape parameter a with dicho. mouseDown sets
 * test when the press lands on B, and mouseDrag and mouseUp only change u while test is set.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class chainette extends Applet 
{
    Image tamp;
    Graphics h;
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER,40,5);
    Font cour=new Font("Courier", Font.PLAIN, 11);
    Font bold=new Font("Courier", Font.BOLD, 14);
    int X0=440,Y0=430,Xc=240,Yd=30,Yc=430,Xd=(480-X0)/2,
       xei,yei,xef,yef,w,xmin,xmax,ymin,ymax,Xmin,Xmax,Ymin,Ymax;
    double u=10,v=35,l=30,a,x,y,xi,yi,dy;
    boolean test=true;
    int Xs,Ys;
    String s="Glisser le point rouge avec la souris";
    FontMetrics fm;
	    
    public void origine(double x,double y)
   {
    // B sits at x = u and A mirrors it at -u. Pixel row 80 is world height 35, since 430 - 35*10 =
    // 80.
    int xe=(int)(Xc+x*10),ye=80,
        r=3,r2=2*r;
    h.setColor(Color.red);
    h.fillOval(xe-r,ye-r,r2,r2);
    h.drawString("B",xe-15,ye-3);
    xe=(int)(Xc-x*10); 
    h.setColor(Color.blue);
    h.fillOval(xe-r,ye-r,r2,r2);
    h.drawString("A",xe+12,ye-3);
    // This zero-length droite call only sets xei and yei to the pixel of the lowest point (0,
    // dy+a), where the cosh term equals 1, so C is marked there.
    droite(0,dy+a,0,dy+a);
    h.fillOval(xei-r,yei-r,r2,r2);
    h.drawString("C",Xc+5,yei+10);
   }
    
    /**
     * Truncates rather than rounds, so 3.5337 with n = 5 gives "3.533".
     */
    public String format(double r,int n)
    { String s=Double.toString(r);
      if(s.length()>n)s=s.substring(0,n);
      return s;
    }

    /**
     * w and ha are the right and bottom coordinates, not sizes. Gray top and left edges with light
     * bottom and right edges give a sunken border.
     */
    public void cadre3D(int x,int y,int w,int ha)
    {	Color blanc = new Color(230,230,230);
        Color gris = new Color(130,130,130);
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
     
   public void paint(Graphics g)
   {
     fm=g.getFontMetrics(); 
     w=fm.stringWidth(s);
     h.setColor(Color.lightGray);
     h.fillRect(0,0,size().width,size().height);
     h.setColor(Color.gray);
    /* Tracé du quadrillage */
    for(int i = -20; i < 45; i+=5)
	droite(i,0,i,37.5); 
    for(int yg = 5; yg < 40; yg+=5)
	droite(-20,yg,20,yg);
    h.setColor(Color.black);
    /* Tracé des axes */
    droite(-20.5,0,20.5,0);
    for(int xg = -20; xg < 25; xg+=5){
	droite(xg,-0.5,xg,0.5);
        h.drawString(""+xg,xei,yei+10);
    } 
    droite(0,0,0,38);
    for(int yt = 5; yt < 40; yt+=5){
	droite(-0.5,yt,0.5,yt);
        h.drawString(""+yt,xei-15,yei);
    } 
    /* Tracé de la chaînette y = dy + a*ch(x/a) */
    h.setColor(Color.blue);
    // dicho returns z = u/a, the root of sinh z = l z / u, which is the arc-length condition a
    // sinh(u/a) = l. With u = 10 and l = 30 the root is about 2.83, so a is about 3.5.
    a=dicho(1,20);
    a=u/a;
    x=-u; xi=-u; yi=0.5*a*(Math.exp(x/a)+Math.exp(-x/a));
    // dy shifts the curve so that its end at x = -u lies at height 35, level with A and B, and the
    // first segment starts from exactly 35.
    dy=35-yi; yi=35;
    while(x<=u-0.1){    
          x+=0.1; y=dy+0.5*a*(Math.exp(x/a)+Math.exp(-x/a));
          droite(xi,yi,x,y);
          xi=x;yi=y;
          }
    origine(u,v);
   h.drawString("a = "+format(a,5),100,350);
   cadre3D(Xd-1,Yd-1,X0+Xd,Y0+Yd);
   g.drawImage(tamp,0,0,Color.lightGray,this);
   g.drawString(s,(size().width-w)/2,20);
   showStatus("P. Durand  03/2003");
   }
    
   /**
    * Ends a drag with the same mapping and clamping as mouseDrag, then clears test so further
    * moves are ignored until B is grabbed again.
    */
   public boolean mouseUp(Event evt,int x,int y)
  { if(test){
    u=((double)(x-Xc))/10;
    if(x<xmin)u=Xmin;
    if(x>=xmax)u=Xmax;
    repaint();test=false;}
    return true;}

  public void destroy()
  { h.dispose();tamp.flush();}
   
    /**
     * Converts world units to pixels at 10 pixels per unit, with y going up from row 430. It
     * leaves the pixel ends in xei, yei, xef and yef so callers can place labels.
     */
    public void droite(double xo, double yo, double xf, double yf)
    {
    double ec=10;
    xei = (int)(Xc+xo*ec);
    yei = (int)(Yc-yo*ec);
    xef = (int)(Xc+xf*ec);
    yef = (int)(Yc-yf*ec);
    h.drawLine( xei, yei, xef,yef);
    }
    
    /**
     * Skipping the default clear is enough, because paint refills the whole buffer before copying
     * it.
     */
    @Override
    public void update(Graphics g)
    { paint(g);}
    
    double f(double z){return (Math.exp(z)-Math.exp(-z)-2*l*z/u);}

    /* Recherche d'une racine de f par dichotomie */
    double dicho(double infe,double supe)
  {double temp=0,z=0,eps=1e-5,a=infe,b=supe;
   int m,n;
   // Bisection keeps the root between a and b. m is the sign of f at the lower end, and each
   // midpoint with that sign replaces a, otherwise b, until a and b are within 1e-5. If both ends
   // share a sign, the upper bound is returned.
   if(f(a)>0)m=1;else m=-1;
   if(f(b)>0)n=1;else n=-1;
   if(n==m)temp=b;
   else {do
        {z=(a+b)/2;
         if(f(z)>0)n=1;else n=-1;
         if(n==m)a=z;else b=z;
        } while(Math.abs(a-b)>eps);
         temp=z;
        }
      return temp;
   }
   public boolean mouseDown(Event evt,int x,int y)
   {
     int refx,refy;
     // Only a press within 2 pixels of B grabs it. refy is fixed at row 80, where origine draws B.
     refx = (int)(Xc+u*10);
     refy = Yc-(int)(v*10);
     refy=80;
     if(x<=refx+2 && x>=refx-2 &&  y<=refy+2 && y>refy-2)test=true;
     else test=false;
     Xs=x;Ys=y;
     repaint();
     return true;
   }
    public void init()
    {resize(480,480);
     setFont(bold);setLayout(fl);
     setBackground(Color.lightGray);
     tamp=createImage(size().width,size().height);
     h=tamp.getGraphics();h.setFont(cour);
     xmin=290;xmax=450;ymin=60;ymax=62;Xmin=5;Xmax=21;Ymin=35;Ymax=35;
    }
    
    public boolean mouseDrag(Event evt, int x, int y)
   { if(test){
     // Pixel x maps back to u by (x - 240)/10, so x = 340 gives u = 10. Below pixel 290, u is held
     // at 5, and from pixel 450 on at 21.
     u=((double)(x-Xc))/10;
     if(x<xmin)u=Xmin;
     if(x>=xmax)u=Xmax;
     repaint();}
   return true;
   }

}
