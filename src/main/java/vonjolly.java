/*
 * Animates a beam balance whose tilt follows the mass set on a vertical slider. Each paint reads
 * the slider through curseur() and turns the difference between that mass and m0 into a tilt
 * clamped to ±3 degrees. It then redraws the beam, pans, hanging spheres and labels into an
 * off-screen image and copies that image to the screen. Two checkboxes pick case 1 or 2, which
 * swaps which spheres are filled and how they are labelled, and resets m0, m and the slider. The
 * mouse handlers move the slider only in case 2: a press on the knob sets actifa and a release
 * clears it.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class vonjolly extends Applet
{
 	FlowLayout fl = new FlowLayout(FlowLayout.CENTER,50,5);
	CheckboxGroup group = new CheckboxGroup();
	Checkbox casOne, casTwo;
	curseurv curMas;
	metrix masse;
	Image image;
	Graphics buffer;
	
	Font bold=new Font("TimesRoman",Font.BOLD,14);
	Font font=new Font("Courier",Font.PLAIN,11);
	boolean actifa;
	
	final double PI=Math.PI;
	int X0=350, Y0=75; // coord. de l'axe
	int xa,xb,ya,yb;
	double theta,thetar;
	double L=5.,l=0.1;
	double rho=1.;
	double m0,m;          // Masse de référence et masse du curseur
	int[] X=new int[4];
	int[] Y=new int[4];
	boolean normal=true;  // Cas n° 1 ou 2
	
	
	/**
	 * Reads the slider and prepares the tilt for paint, which must call this before using thetar.
	 * Example: m=20 with m0=0 gives theta=10, which is clamped to 3 degrees, so thetar is about
	 * 0.0524 rad. In case 2, where m0=63.5, a mass of 63.5 levels the beam.
	 */
	public void curseur()
	{
	 curMas.dessine();
	 m=curMas.val;
	 masse.draw(m);
	 buffer.drawString("Masse",50,110);
	 
	 theta=(m-m0)*0.5;
	 if (theta<-3) theta=-3; // Butée basse
	 if (theta>3) theta=3;   // Butée haute
	 thetar=theta*PI/180.;
     cadre3D(10,35,100,310);
	}

	
	/**
	 * Draws a sunken bevel into buffer, two pixels wide on each side: dark gray along the top and
	 * left edges, light gray along the bottom and right.
	 */
	public void cadre3D(int x,int y,int x_,int y_)
	{Color blanc=new Color(230,230,230);
 	 Color gris=new Color(130,130,130);

	 buffer.setColor(gris);
 	 buffer.drawLine(x,y,x_,y); // haut
  	 buffer.drawLine(x,y+1,x_-1,y+1);
  	 buffer.drawLine(x,y,x,y_);  // gauche
  	 buffer.drawLine(x+1,y,x+1,y_-1);
 	 buffer.setColor(blanc);
  	 buffer.drawLine(x,y_,x_,y_); // bas
  	 buffer.drawLine(x_,y+1,x_,y_); // droite
  	 buffer.drawLine(x+1,y_-1,x_,y_-1);
  	 buffer.drawLine(x_-1,y+2,x_-1,y_);
	 
	}
	
	
	/**
	 * Rebuilds the whole frame in buffer and copies it to g in one call, so the screen never shows
	 * a half-drawn image.
	 */
	public void paint(Graphics g)
	{ 
	  buffer.clearRect(0,0,size().width,size().height);
	  double dL=180.,dl=20.;
	  curseur();
	  double cost=Math.cos(thetar);
	  double sint=Math.sin(thetar);
	  int rond=151;
	  
      buffer.setFont(bold);
      buffer.setColor(Color.blue);
      buffer.fillOval(190,85,4,4); // Pt A (1)
      buffer.fillOval(190,62,4,4); // Pt B (1)
      

	  // The short axis is 2*dl long and perpendicular to the beam; at thetar=0 its ends are
	  // (350,95) and (350,55).
	  int xf=X0-(int)(dl*sint);  // Extrémités du petit axe
      int yf=Y0+(int)(dl*cost);
	  int xi=X0+(int)(dl*sint);
	  int yi=Y0-(int)(dl*cost);
	  // Alternating short-axis ends and beam ends in X and Y makes the four-point polygon a
	  // diamond around the pivot.
	  X[0]=xi;
	  X[2]=xf;
	  Y[0]=yi;                   
	  Y[2]=yf;
     
	  // The beam ends lie dL from the pivot. At thetar=0 the right end xi,yi is (530,75) and the
	  // left end xf,yf is (170,75); a positive tilt raises the right end.
	  xf=X0-(int)(dL*cost);      // Extrémités du fléau incliné
	  yf=Y0+(int)(dL*sint);
	  xi=X0+(int)(dL*cost);
	  yi=Y0-(int)(dL*sint);
	  X[1]=xi;  
	  X[3]=xf;
	  Y[1]=yi;
	  Y[3]=yf;
	  
	  // xa,ya keep the right end and xb,yb the left end, because xi,yi,xf,yf are reused below for
	  // the pan positions.
	  xa=xi;
	  xb=xf;
	  ya=yi;
	  yb=yf;
	  
	  buffer.setColor(Color.red);
	  buffer.drawLine(X0,240,X0,250);
 	  buffer.setColor(Color.white);
      buffer.fillPolygon(X,Y,4);
	  buffer.setColor(Color.black);
	  buffer.drawPolygon(X,Y,4);
	  buffer.drawArc(350-rond,85-rond,2*rond,2*rond,260,20);  // arc de cercle up
      buffer.fillOval(X0-2,Y0-2,4,4);   // Rivet central
	  buffer.fillOval(xi-2,yi-2,4,4);   // Rivet droit
	  buffer.fillOval(xf-2,yf-2,4,4);   // Rivet gauche
	  // A pointer of length 160 hangs below the pivot and swings with the tilt under the arc drawn
	  // above.
	  buffer.drawLine(X0,Y0,X0+(int)(160*sint),Y0+(int)(160*cost));
	  
	  // The left pan is a triangle hanging 60 px below the beam end. The yellow cylinder on it is
	  // a tenth of m high, so m=100 gives 10 px.
	  xi=xb-20;
	  yi=yb+60;
	  buffer.drawLine(xb,yb,xi,yi);
	  buffer.drawLine(xb,yb,xi+40,yi);
	  buffer.drawLine(xi,yi,xi+40,yi);
	  rond=(int)(0.1*m);
	  buffer.setColor(Color.yellow);
	  buffer.fillRect(xi+10,yi-rond,20,rond); // Cylindre Jaune
	  
	  buffer.setColor(Color.black);
	  xi=xa-20;
	  yi=ya+60;
	  buffer.drawLine(xa,ya,xi,yi);
	  buffer.drawLine(xa,ya,xi+40,yi);
	  buffer.drawLine(xi,yi,xi+40,yi);
	  
	  rond=25;
	  buffer.drawLine(xa,ya+60,xa,ya+100);
	  buffer.drawLine(xa,ya+150,xa,ya+400);
	  buffer.drawLine(xb,yb+60,xb,yb+100);
	  buffer.drawLine(xb,yb+150,xb,yb+400);
      // Case 1 fills the upper sphere on the right and the lower one on the left; case 2 swaps
      // them, and the labels below follow the same swap.
      if (normal)
       {
	   buffer.fillOval(xa-rond,ya+100,2*rond,2*rond);
       buffer.drawOval(xa-rond,ya+400,2*rond,2*rond);
	   buffer.drawOval(xb-rond,yb+100,2*rond,2*rond);
       buffer.fillOval(xb-rond,yb+400,2*rond,2*rond);
	   }
	  else  // Si cas n°2
	   {
	   buffer.drawOval(xa-rond,ya+100,2*rond,2*rond);
       buffer.fillOval(xa-rond,ya+400,2*rond,2*rond);
	   buffer.fillOval(xb-rond,yb+100,2*rond,2*rond);
       buffer.drawOval(xb-rond,yb+400,2*rond,2*rond);
	   }

	  buffer.setColor(Color.red);
	  if (normal)
	  {
	   buffer.drawString("B1",xa-7,ya+130);
	   buffer.drawString("B2",xa-7,ya+430);
	   buffer.drawString("A1",xb-7,yb+130);
	   buffer.drawString("A2",xb-7,yb+430);
	  }
	  else
	  {
	   buffer.drawString("B2",xa-7,ya+130);
	   buffer.drawString("B1",xa-7,ya+430);
	   buffer.drawString("A2",xb-7,yb+130);
	   buffer.drawString("A1",xb-7,yb+430);
	  }
	   
	  cadre3D(120,35,580,550);
	  g.drawImage(image,0,0,Color.white,this);
      showStatus("P. Martin  03-2006");
      return;
	}

	
	/**
	 * A release commits the knob position only if a drag is active and y lies within the slider's
	 * inf..sup range; the drag always ends here.
	 */
	public boolean mouseUp(Event event,int x,int y)
	{if ((actifa)&&(y>=curMas.inf)&&(y<=curMas.sup))
	   {
	    curMas.ybou=y;
		repaint();
	   }
	 actifa=false;
	 return true;
	}
	
	  
	/**
	 * Overridden so that repaint does not clear the applet first; paint covers the whole area with
	 * the buffered image.
	 */
	public void update(Graphics g)
	{
	 paint(g);
	}
		
	
	/**
	 * Each checkbox resets the level mass m0, the mass and the knob position before repainting;
	 * any other event goes to the superclass.
	 */
	public boolean action(Event event, Object object)
	{if (event.target.equals(casOne)) 
	 {normal=true;
	  m0=0.;
	  m=0.;
	  curMas.ybou=250;
	  thetar=0.;
	  repaint();
	  return true;
     }
	 if (event.target.equals(casTwo))
	 {normal=false;
	  m0=63.5;
	  m=0.;
	  curMas.ybou=250;
	  thetar=-3.*PI/180.;
	  repaint();
	  return true;
     }
	 else return super.action(event, object); 
	}

		
	/**
	 * Only the 18x6 box at the slider knob starts a drag. The non-short-circuit & also requires
	 * case 2.
	 */
	public boolean mouseDown(Event event,int x,int y)
	{Rectangle test=new Rectangle(curMas.X[2],curMas.Y[0],18,6);
	 if (test.inside(x,y)&!normal) actifa=true;
	 repaint();
	 return true;
	}
	
	/**
	 * The off-screen image and its graphics must exist before the slider and the mass display are
	 * built, since both receive buffer; m is still 0 at this point.
	 */
	public void init()
	{setFont(font);
	 image=createImage(size().width,size().height);
	 buffer=image.getGraphics();
	 setBackground(Color.lightGray);
	 setLayout(fl);
	 casOne=new Checkbox("Cas n°1",group,true);
	 casTwo=new Checkbox("Cas n°2",group,false);
	 add(casOne);
	 add(casTwo);
	 curMas=new curseurv(buffer,30,50,250,0,100,m,Color.green);
	 masse=new metrix(buffer,20,260,5,"mg",Color.yellow,100,m);
	}
		
	 
	/**
	 * Unlike mouseUp, a drag keeps actifa set, so successive moves keep following the pointer.
	 */
	public boolean mouseDrag(Event event,int x,int y)
	{if ((actifa)&&(y>=curMas.inf)&&(y<=curMas.sup))
	  {
	   curMas.ybou=y;
 	   repaint();
	  }
	 return true;
    }
}
