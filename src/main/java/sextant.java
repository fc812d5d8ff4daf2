/*
 * Draws an interactive diagram on the off-screen image ima. The slider curR sets an angle beta,
 * and the arm through the centre O turns to 60° plus beta. A ray from the point S is reflected
 * about segment M1 on that arm and, if it lands on the fixed segment M2, reflected again. paint
 * redoes all the geometry on every call, while the mouse handlers only move curR.xbou and repaint,
 * and the button picks a new S. init must run first because it creates the image, the slider and
 * the world window.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class sextant extends Applet 
{ Font arial=new Font("Helvetica",Font.BOLD,12);
  Image ima;
  Graphics h;
  FlowLayout fl=new FlowLayout(FlowLayout.LEFT,20,10);
  Button bt1=new Button("Nouveau");
  curseurh curR;
  final double PI=3.141592653589793, D60=PI/3;
  /**
   * xd,yd is the pixel corner of the drawing window and larg,haut is its size. Xc,Yc is the pixel
   * of the world origin (xd-xmin, yd+ymax), and XM,YM is close to the pixel of (xm,ym).
   */
  int xd,yd,Xc,Yc,R,XM,YM,larg,haut,Xs,Ys;
  /**
   * x0,y0 is S in world units. x0 starts at -300, left of xmin, so S lies outside the window.
   */
  double beta, betaR, xm,ym,
         x0,y0,x1,y1,x2,y2,x3,y3,x4,y4,
	    xmin,xmax,ymin,ymax,delx,dely,phi,A,B,a,b,i1;
  boolean actifa;
  int xei,yei,xef,yef;

  public sextant()
  { xd=20; yd=40; Xc=220; Yc=240; R=180; XM=171; YM=326;
    larg=400; haut=420; beta=12; xm=-49; ym=-85; x0=-300;
  }
		      
  // dashed line: the colour alternates with black every nt pixels
  public void tiret(double xo, double yo, double xf, double yf, 
                    Color couleur1, int nt)
{ Color couleur2=Color.black, auxcol;
  h.setColor(couleur1); int xa,ya,xb,yb;
  // Maps xmin..xmax onto xd..xd+larg and flips y so that ymax is at the top.
  xa=xd+(int)(larg*(xo-xmin)/delx);
  ya=yd+(int)(haut*(ymax-yo)/dely);
  xb=xd+(int)(larg*(xf-xmin)/delx);
  yb=yd+(int)(haut*(ymax-yf)/dely);
  int x=xa,y=ya,ct=0,i;
  h.drawLine(x,y,x,y);
  int xi=(xa<xb)?1:-1,yi=(ya<yb)?1:-1,
      dx=Math.abs(xa-xb),dy=Math.abs(ya-yb),cu;
  // Steps one pixel per iteration along the longer axis; cu accumulates the other axis's error and
  // moves that coordinate once it reaches dx (or dy).
  if(dx>dy)
    {cu=(int)dx/2;
     for(i=1;i<dx;i++)
     {x+=xi;
         cu+=dy; ct++;
         if(cu>=dx) {cu-=dx;y+=yi;}
         // With nt=4, the start pixel and 3 steps are drawn in couleur1, then 4 in black, and so
         // on. The loop stops one pixel short of the end.
         if(ct==nt) {ct=0;auxcol=couleur1; couleur1=couleur2;
	                 couleur2=auxcol;  h.setColor(couleur1);}	
         h.drawLine(x,y,x,y);
       }
    } 
  else
    {cu=(int)dy/2;
     for(i=1;i<dy;i++)
     {y+=yi;
         cu+=dx;  ct++;
         if(cu>=dy){cu-=dy;x+=xi;}
         if(ct==nt) {ct=0;auxcol=couleur1; couleur1=couleur2;
	                 couleur2=auxcol;  h.setColor(couleur1);}
         h.drawLine(x,y,x,y);
       } 
    }
}   
    	
  public String format(double valeur, int lon)
  {
  // Truncates or pads with "0" to lon characters: format(7.0,4) gives "7.00" and format(123.45,4)
  // gives "123.".
  String s1=Double.toString(valeur);
  if(s1.length()>lon) s1=s1.substring(0,lon);
  while(s1.length()<lon) s1+="0";
  return s1;
  } 

  /**
   * w and ha are the right and bottom coordinates, not sizes. The top-left edges are drawn grey
   * and the bottom-right edges light, two pixels each.
   */
  void cadre3D(int x, int y, int w, int ha)
{   
   Color blanc=new Color(230,230,230), gris=new Color(130,130,130);	
    h.setColor(gris);
    h.drawLine(x,y,w,y); h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,ha); h.drawLine(x+1,y,x+1,ha-1);
    h.setColor(blanc);
    h.drawLine(x,ha,w,ha); h.drawLine(w,y+1,w,ha);
    h.drawLine(x+1,ha-1,w,ha-1); h.drawLine(w-1,y+2,w-1,ha);    
}

   public boolean mouseUp(Event evt, int x, int y)
   {
       // The test accepts x from inf to sup inclusive; a release outside that range keeps the last
       // dragged value.
       if(actifa && (x>curR.inf-1) && (x<curR.sup+1))
       {curR.xbou=x; repaint();}
       actifa=false;
       return true;
   }

   public boolean mouseDrag(Event evt, int x, int y)
   {
       if(actifa && (x>curR.inf-1) && (x<curR.sup+1))
       {curR.xbou=x;  repaint();}
       return true;
   }

   public boolean mouseDown(Event evt, int x, int y)
   {
   // A drag starts only when the press lands in the 6 by 15 rectangle at curR.X[4], curR.Y[0].
   Rectangle rect=new Rectangle(curR.X[4],curR.Y[0],6,15);
          if(rect.inside(x,y)) actifa=true;
          repaint();
   return true;
   }   
  
   public boolean action(Event evt, Object arg) 
   {
      if(evt.target.equals(bt1))
      {x0=-(int)(115+200*Math.random());
       repaint(); 
       return true;
      }
      return super.action(evt, arg);
  }

	public void init()
	{
	  setBackground(Color.lightGray);
          ima=createImage(this.size().width,this.size().height);
          h=ima.getGraphics();
          setLayout(fl); setFont(arial);
          add(bt1);
	   curR=new curseurh(h,20,200,320,60.,0.,beta,Color.green);
		   // delx=400 and dely=420 equal larg and haut, so one world unit is one pixel; droite
		   // relies on this and skips the scaling that tiret does.
		   xmin=-200; xmax= 200; ymin=-220; ymax=200;
              
	   y0=ymax;          	
          delx=xmax-xmin; dely=ymax-ymin;
        }	

void droite(double xi, double yi, double xf, double yf)
{      xei=xd+(int)(xi-xmin);
       yei=yd+(int)(ymax-yi);
       xef=xd+(int)(xf-xmin);
       yef=yd+(int)(ymax-yf);
       h.drawLine(xei,yei,xef,yef);
}

/**
 * Skips the default clear; paint covers the whole image, so nothing is left stale.
 */
public void update(Graphics g)
{paint(g);}


public void paint(Graphics g)
{ h=ima.getGraphics();
  h.setFont(arial);
  h.setColor(Color.lightGray);
  h.fillRect(0, 0, this.size().width, this.size().height);	
  curR.dessine(); 
  // beta is read after curR.dessine() so that it matches the slider just drawn; phi is the arm
  // angle, 60° plus beta.
  beta=curR.val; betaR=beta*PI/180; phi=D60+betaR;
  h.setColor(Color.black); h.drawString("Phi =",160,25);
  String valb=format(beta,4);
  h.drawString(""+valb+" °",330,25);
  // The colour is still black from the line above, so the window is filled black and later drawing
  // is clipped to it.
  h.clipRect(xd-3,yd,403,421);h.fillRect(xd-3,yd,402,421);
  h.setColor(Color.white);
  // 0.8660254 is sin 60°. These lines and the arc from 240° to 300° outline a sector centred on O
  // at pixel (220,240).
  h.drawLine(Xc,Yc,Xc+R/2,Yc+(int)(R*0.8660254));
  h.drawLine(XM,YM,Xc-R/2,Yc+(int)(R*0.8660254));
  h.drawArc(Xc-R,Yc-R,2*R,2*R,240,60);
  h.drawString("O",234,240); 
  h.drawString("A",320,400); h.drawString("B",110,400);
  // Negating y makes the arm at angle phi point downward. M1 extends 3/20 of 200, which is 30
  // units, each side of O, and is drawn twice one pixel apart.
  x1=200*Math.cos(phi); y1=-200*Math.sin(phi); x2=x1*3/20; y2=y1*3/20;
  h.setColor(Color.green);
  droite(0,0,x1,y1); h.drawString("C",xef+5,yef+5);
  h.setColor(Color.cyan); 
  droite(x2,y2,-x2,-y2); droite(x2+1,y2,-x2+1,-y2);
  h.drawString("M1",xef-5,yef-5);
  // M2 has half-length 30 at 60° about (xm,ym), so it spans x from -64 to -34.
  x1=30*Math.cos(D60);  y1=30*Math.sin(D60); 
  droite(xm+x1,ym-y1,xm-x1,ym+y1);
  droite(xm+x1-1,ym-y1,xm-x1-1,ym+y1);  h.drawString("M2",XM-30,YM-5);
  h.setColor(Color.gray); 
  x3=40*Math.cos(phi+PI/2); y3=-40*Math.sin(phi+PI/2);
  droite(0,0,x3,y3); h.drawString("H",25,Yc-10);
  tiret(xmin,0,0,0,Color.gray,4);
  tiret(xmin,-84,xmax,-84,Color.red,4);
  // A is 180° minus the direction of S seen from O, rounded to 0.1. For example, x0=-200, y0=200
  // gives B=3π/4 and A=45.
  B=Math.atan2(y0,x0); A=(PI-B)*180/PI;  A=Math.round(A*10)/10.;
  h.setColor(Color.green);
  h.drawString("hauteur = "+format(A,4)+" °",190,60);
  // B becomes π-2phi-B, the incoming direction B+π reflected about M1's line at angle -phi, modulo
  // 2π.
  i1=3*PI/2-phi-B;  B=B+2*i1-2*PI; 
  // The reflected ray runs to the bottom edge when B>-π, otherwise to the top. Slopes below 0.01
  // use the left-edge point (-200,0) instead of a huge x2.
  if(B>-PI) y2=ymin; else y2=ymax; A=Math.tan(B);
  x2=y2/A; if(Math.abs(A)<0.01) {x2=-200;y2=0;}
  a=-Math.tan(D60); b=ym-a*xm;
  // Solving A·x = a·x + b intersects the reflected ray with M2's line.
  x3=b/(A-a); y3=A*x3;
  h.setColor(Color.red);
  droite(0,0,x0,y0); 
  if (x0>xmin) h.drawString("S",xef+20,yef+15); 
  else  {yef=Yc-(int)(y0*xmin/x0); h.drawString("S",25,yef+22);}
  // Outside -65..-34 the ray misses M2 and is drawn to the edge. Otherwise it stops at M2, a
  // second ray runs from (x3,y3) to xmax, and a 40-unit grey segment is drawn at 30°.
  if((x3>-34)|(x3<-65)) droite(0,0,x2,y2);
  else {droite(0,0,x3,y3); A=2.6179938779914944+Math.atan2(x3,y3);
      A=Math.tan(A); b=y3-A*x3; x4=xmax; y4=A*x4+b;
      droite(x3,y3,x4,y4);  h.setColor(Color.gray);
      x4=x3+40*Math.cos(PI/6); y4=y3+40*Math.sin(PI/6); droite(x3,y3,x4,y4);}
  h.setColor(Color.yellow); 
  h.fillRect(220,316,120,20); cadre3D(xd-3,yd,419,haut+yd); 
  g.drawImage(ima, 0, 0, Color.white, this);
  h.dispose();
  showStatus("P. Durand 12-2005");
}
		
	public void destroy()
	{ 
	     h.dispose();
             ima.flush();
	}
}
