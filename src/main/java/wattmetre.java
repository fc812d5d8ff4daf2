/*
 * Simulates a moving-coil meter between two magnets. A horizontal slider sets the current I, and a
 * bisection finds the angle at which the torque U*I*cos(p) balances the spring torque K*p. For
 * that angle paint draws the coil, needle, dial, two vectors and the spring spiral. Every paint
 * rebuilds the scene in an off-screen image through the shared Graphics g and copies it to the
 * screen. Pressing on the slider knob sets actifa, dragging moves the knob within inf..sup, and
 * releasing ends the drag.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class wattmetre extends Applet 
{
 	Font arial=new Font("Helvetica",Font.BOLD,12);
	Font petit=new Font("Courier",Font.PLAIN,11);
	Image image;
	Graphics g;
	FlowLayout fl=new FlowLayout(FlowLayout.LEFT,20,10);
	curseurh curR;
	
	final double PI=Math.PI;
	
	int xd=20,yd=40,R=40,Rg=210,Rgr=200;   // R demi-taille bobine, Rgr rayon cadran
	double xmin,xmax,ymin,ymax,delx,dely; // plage de la courbe
	int larg=460,haut=460,Xc=250,Yc=300;  // dim plage et centre bobine
	double phi,teta=0.2,alpha,rho;        // angle de déviation bobine
	double U=100.,I=0.3,K=54.;             
	int[] X=new int[4];
	int[] Y=new int[4];
	
	int xei,yei,xef,yef;
	int labelValue;
	double xi,xf,yi,yf;
	String s;
	Color vert=new Color(0,128,0);
	boolean actifa,vec;
	int Xs,Ys; // --- Sauvegarde de la souris
	
	
	/**
	 * Returns a string of exactly n characters. Values below 0.001, negatives included, print as
	 * zero; longer strings are cut and shorter ones padded with zeros, so 0.3 with n=4 gives
	 * "0.30".
	 */
	public String format(double u,int n)
	{if (u<0.001) u=0.;
     String s=Double.toString(u);
	 if (s.length()>n) s=s.substring(0,n);
	 while (s.length()<n) s=s+"0";
	 return s;
    }
	

	void cadre3D(int x,int y,int x_,int y_)
	{Color blanc=new Color(230,230,230);
 	 Color gris=new Color(130,130,130);

	 g.setColor(gris);
 	 g.drawLine(x,y,x_,y); // haut
  	 g.drawLine(x,y+1,x_-1,y+1);
  	 g.drawLine(x,y,x,y_);  // gauche
  	 g.drawLine(x+1,y,x+1,y_-1);
 	 g.setColor(blanc);
  	 g.drawLine(x,y_,x_,y_); // bas
  	 g.drawLine(x_,y+1,x_,y_); // droite
  	 g.drawLine(x+1,y_-1,x_,y_-1);
  	 g.drawLine(x_-1,y+2,x_-1,y_);
	}

	
	public void paint(Graphics gs)
	{ 
	 g=image.getGraphics();
	 g.setColor(Color.lightGray);
	 g.fillRect(0,0,size().width,size().height); 
	 curR.dessine();
	 I=-curR.val;
	 phi=-dicho(0,PI/2);
   
	 g.setColor(Color.black);
	 g.drawString("I = "+format(I,4)+" A",60,430);
	 g.drawString("Phi (Rd) = "+format(-phi,5),360,60);
	 
	 // The coil corners lie at radius R in the directions phi±teta and their opposites, so the
	 // polygon stays centred on (Xc,Yc). y is subtracted because screen y grows downward.
	 int dx1=(int)(R*Math.cos(phi-teta));
	 int dx2=(int)(R*Math.cos(phi+teta));
	 int dy1=(int)(R*Math.sin(phi-teta));
	 int dy2=(int)(R*Math.sin(phi+teta));
	 
	 g.drawRect(Xc-150,Yc-70,300,140); // Cadre aimant
	 g.setColor(Color.red);
	 g.drawLine(Xc-150,Yc-70,Xc-150,Yc+110); // Fil +
     g.drawLine(Xc-149,Yc-70,Xc-149,Yc+110);
     g.drawLine(Xc-150,Yc+95,Xc-153,Yc+85); // Flèche -
     g.drawLine(Xc-149,Yc+95,Xc-146,Yc+85);
     g.drawLine(Xc+150,Yc+85,Xc+153,Yc+95); // Flèche +
     g.drawLine(Xc+149,Yc+85,Xc+146,Yc+95);
     g.drawString("I",85,400);
     g.drawLine(Xc+150,Yc+70,Xc+150,Yc+110); // Fil -
     g.drawLine(Xc+149,Yc+70,Xc+149,Yc+110);	 
	 for (int x=Xc-150;x<Xc-50;x+=10)  // Aimant gauche
	  {g.drawLine(x,Yc-70,x,Yc+70);
	   g.drawLine(x+1,Yc-70,x+1,Yc+70);
 	  }
	 for (int x=Xc+50;x<Xc+150;x+=10)  // Aimant droit
	  {g.drawLine(x,Yc-70,x,Yc+70);
	   g.drawLine(x+1,Yc-70,x+1,Yc+70);
 	  }
 
	 X[0]=Xc+dx1; // Coord sommets bobine
	 X[1]=Xc+dx2;
	 X[2]=Xc-dx1;
	 X[3]=Xc-dx2;
	 Y[0]=Yc-dy1;
	 Y[1]=Yc-dy2;
	 Y[2]=Yc+dy1;
	 Y[3]=Yc+dy2;
	 g.setColor(Color.blue);
	 g.drawPolygon(X,Y,4);  // Bobine
	 
	 // The needle points at 135 degrees when phi is 0 and turns with the coil.
	 dx1=(int)(Rg*Math.cos(phi+3*PI/4));
	 dy1=(int)(Rg*Math.sin(phi+3*PI/4));
     g.drawLine(Xc,Yc,Xc+dx1,Yc-dy1); // aiguille
     g.setColor(Color.black);
     g.drawArc(Xc-Rgr,Yc-Rgr,2*Rgr,2*Rgr,43,94);
	 
	 g.setFont(petit);
	 // Ticks fall every 10 degrees and labels every 20, reading 135-deg, so 45 shows 90 and 125
	 // shows 10. A needle at 135+phi degrees therefore points at a label equal to the deflection
	 // in degrees.
	 int deg=45;  // graduations du cadran de 45° à 135°
	 
	 do 
	  {alpha=PI*deg/180;
	   dx1=Xc+(int)(Rgr*Math.cos(alpha));
	   dy1=Yc-(int)(Rgr*Math.sin(alpha));
	   dx2=Xc+(int)(190*Math.cos(alpha));
	   dy2=Yc-(int)(190*Math.sin(alpha));
	   g.drawLine(dx1,dy1,dx2,dy2);
	   dx1=Xc-3*deg/2+135; 
	   if ((deg-45)%20==0)
	    {labelValue=-deg+135;
		 g.drawString(labelValue+"",dx2,dy2+10);
      	}
	   deg+=10;
	  } while (deg<=135);
	  
      // Eleven ticks from x=150 to x=350, 20 px apart, mark the slider scale.
      int xTick=150;
	  do 
	   {g.drawLine(xTick,420,xTick,425);
	    xTick+=20;
	   } while (xTick<=351);	  
	   
	  g.setColor(Color.red);
	  // The red segment grows rightward by 60 px per radian of deflection.
	  dx1=-(int)(60*phi);
	  g.drawLine(Xc,Yc,Xc+dx1,Yc);
	  g.fillOval(Xc+dx1-2,Yc-2,4,4);
      
	  g.setColor(Color.yellow);
	  // The yellow vector is 40*phi times (sin phi, cos phi), so its length is 40*|phi|.
	  dx1=-(int)(40*phi*Math.sin(phi));
	  dy1=(int)(40*phi*Math.cos(phi));
      g.drawLine(Xc,Yc,Xc-dx1,Yc+dy1);
	  g.fillOval(Xc-dx1-2,Yc+dy1-2,4,4);

      // Spirale du ressort de rappel
	  g.setColor(vert);
	  // Draws the spiral rho=1.3*alpha in steps of 0.3 rad up to 7.5*PI. Its start angle follows
	  // phi-teta, so the inner end turns with the coil while the outer radius stays near 30.
	  alpha=2*PI+phi-teta;
	  rho=1.3*alpha;
	  xi=rho*Math.cos(alpha);
	  yi=rho*Math.sin(alpha);
	  while (alpha<7.5*PI)
	   {alpha+=0.3;
	    rho=1.3*alpha;
	    xf=rho*Math.cos(alpha);
	    yf=rho*Math.sin(alpha);
	    drawLine(xi,yi,xf,yf);
	    xi=xf;
	    yi=yf;
	   }
	  g.fillOval(252,327,8,8);
	 cadre3D(xd-3,yd,480,420+yd);
	 gs.drawImage(image,0,0,Color.white,this);
	 g.dispose();
     showStatus("P. Martin 08-2005");	  
 }
	 
	   
	/**
	 * Moves the knob to the release point when a drag is active and x lies in inf..sup; the test
	 * inf-1<x<sup+1 admits exactly those integers. The drag then ends.
	 */
	public boolean mouseUp(Event event,int x,int y) 
	{if (actifa)if (((x>curR.inf-1)&&(x<curR.sup+1)))
	  {curR.xbou=x;
	   repaint();
	  } 
	 actifa=false;
	 return true;
	}


	public void destroy()
	{g.dispose();
 	 image.flush();
	}
	
	
	/**
	 * Maps world coordinates to pixels using the range set in init. With ±230 over 460 px the
	 * scale is 1, and the world origin lands on (20+230, 70+230) = (250,300), the coil centre.
	 */
	void drawLine(double xi,double yi,double xf,double yf)
	{xei=xd+(int)(larg*(xi-xmin)/delx);
	 yei=70+(int)(haut*(ymax-yi)/dely);
	 xef=xd+(int)(larg*(xf-xmin)/delx);
	 yef=70+(int)(haut*(ymax-yf)/dely);
	 g.drawLine(xei,yei,xef,yef);
	}
	
	  
	/**
	 * Calls paint directly so the applet is not cleared first; the buffered image covers
	 * everything.
	 */
	public void update(Graphics g)
	{
	 paint(g);
	}
	
	
	double f(double p)
	{return -U*I*Math.cos(p)+K*p;
    }

	
	/**
	 * Bisection that keeps the sign change between a and b until they are at most eps apart, then
	 * returns the last midpoint; it returns supe if both ends share a sign. With I=0, f(0)=0
	 * counts as negative, so the interval shrinks toward 0. Example: I=0.3 gives 30*cos p = 54*p,
	 * with the root near 0.49 rad.
	 */
	double dicho(double infe,double supe)
	{double a,b,c=0.,eps=0.00001;
 
     a=infe;
     b=supe;
	 int si=(f(a)>0)?1:-1;
	 int sb=(f(b)>0)?1:-1;
	 if (sb==si) return b;

	 do
     {c=(a+b)/2;
	  int sc=(f(c)>0)?1:-1;
      if (sc==sb) b=c;else a=c;
     } while (Math.abs(a-b)>eps); 
	 return c;
	}
	
	  
	/**
	 * Hit-tests a 6x15 box at the slider knob to start a drag, and stores the press position in
	 * Xs,Ys.
	 */
	public boolean mouseDown(Event event,int x,int y) 
	{Rectangle rect=new Rectangle(curR.X[4],curR.Y[0],6,15);
	 if (rect.inside(x,y)) actifa=true;
	 Xs=x;
	 Ys=y;
	 repaint();
	 return true;
	}
	
	
	/**
	 * Sets the curve range and derives delx and dely from it. drawLine divides by these, so init
	 * must run before paint.
	 */
	public void init()
	{setBackground(Color.lightGray);
	 image=createImage(size().width,size().height);
	 g=image.getGraphics();
	 setLayout(fl);
	 setFont(arial);
	 curR=new curseurh(g,427,150,350,-1.,0.,-I,Color.green);
	 xmin=-230;
	 xmax=230;
	 ymin=-230;
	 ymax=230;  
	 delx=xmax-xmin;
	 dely=ymax-ymin;
	}
	
	
	/**
	 * Applies the same bounds test as mouseUp but keeps actifa set, so the knob follows every
	 * move.
	 */
	public boolean mouseDrag(Event event,int x,int y) 
	{if (actifa)if (((x>curR.inf-1)&&(x<curR.sup+1)))
	  {curR.xbou=x;
 	   repaint();
	  } 
	 return true;
	}

}
