/*
 * Interactive demonstration of reflection on a circular mirror. The user drags the incidence point
 * S along a concave or convex arc. Each repaint draws the rays A–S–B, the normal at S, both angles
 * against that normal and the path length A–S–B. The mouse handlers keep the screen position
 * (Xs,Ys) and the model position (xs,ys) in step, and action switches the mirror type and picks a
 * new B. paint renders everything into the offscreen image ima through h, then copies it to the
 * screen.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class fermat2 extends Applet
{
  
  private  CheckboxGroup bg1=new CheckboxGroup();
  private  Checkbox b1;
  private  Checkbox b2;  
  private  Button bt = new Button("Solution");
  public  FlowLayout fl = new FlowLayout(FlowLayout.LEFT,15,5);

  Font font = new Font("Helvetica",Font.PLAIN,12);
  Font roman = new Font("TimesRoman",Font.BOLD,14);
  /**
   * Model coordinates use y pointing up, with the origin at screen point (X0,Y0); xs,ys is the
   * incidence point and yc is the height of the convex circle's centre.
   */
  double xa,ya,yb,x1,y1,xb,xs,ys,eps,yc;
  int R,X0,Y0,Xs,Ys,xmin,xmax;
  /**
   * solution is consumed by a single paint; test is true while a press that landed on the
   * incidence point is being dragged; concave selects the arc used by f and the handlers.
   */
  boolean solution,test,concave;
  Image ima;
  Dimension plot;
  Graphics h;
  String s;
  Color gris = new Color(210,210,210);

  
  public String format(double r, int n)
    
  {
    String s=Double.toString(r);
    // Truncates the text rather than rounding, e.g. format(1.23456,4) gives "1.23".
    if (s.length()>n)
      s=s.substring(0,n);
    return(s);
  }

  /**
   * Angle in degrees between ray S→P and the outward normal of the circle centred at (0,yc): the
   * dot product of S→P with S→centre gives the angle to the inward normal, and π minus it measures
   * from the outward side.
   */
  double angle2(double x0,double y0,double x1,double y1)
  {    
    double n,d;
    d=Math.sqrt((x1-x0)*(x1-x0)+(y0-y1)*(y0-y1));      
    d=d*Math.sqrt((x0*x0+(y0-yc)*(y0-yc)));      
    n=x0*(x0-x1)+(y0-yc)*(y0-y1);
    n=Math.PI-Math.acos(n/d);
    // The cross-product sign gives rays on opposite sides of the normal opposite signs, so equal
    // angles show as I1 = -I2.
    if ((x1-x0)*(y0-yc)-(y1-y0)*x0<0) n=-n;
    return(n*180/Math.PI);
  }

  
  /**
   * Coarse-to-fine climb toward the x in [a,b] where t·f(x) peaks. From a with step (b-a)/100, it
   * walks right while values rise, backs up, then halves the step until it falls below 1e-6. t=1
   * seeks the longest path and t=-1 the shortest.
   */
  double maximum(double a,double b,double t)
    
    // recherche entre a et b le maximum de t * f(x) (chemin optique)
    {
      double x,y1,y2,eps,dx;
      eps=1.e-6;
      x=a;
      for (dx=(b-a)/100.0;dx>eps;dx/=2.0)
	{
	  do
	    {
	      y1=t * f(x);
	      x=x+dx;
	      y2 = t * f(x);
	    } 
	  while (y1<y2);
	  // x is one step past the first drop; going back two steps restarts the finer pass just below
	  // the peak.
	  x=x-2.0*dx;
	}
      return(x);
    }

  
  /**
   * Two-pixel sunken frame, dark on top and left and light on bottom and right; w and h are the
   * right and bottom coordinates, not sizes.
   */
  public void cadre3D(Graphics g,int x,int y,int w,int h)
    
  {
    // Rectangle 3D
    Color blanc,gris;
    blanc=new Color(230,230,230);
    gris = new Color(130,130,130);
    
    // 2 segments en gris  
    g.setColor(gris);
    g.drawLine(x,y,w,y);
    g.drawLine(x,y+1 ,w-1,y+1);
    g.drawLine(x,y,x,h);
    g.drawLine(x+1,y,x+1,h-1); 

    // 2 segments en blanc        
    g.setColor(blanc); 
    g.drawLine(x,h,w,h);
    g.drawLine(w,y+1,w,h);
    g.drawLine(x+1,h-1,w,h-1);
    g.drawLine(w-1,y+2,w-1,h);

  }
	    
  /**
   * All drawing goes to the offscreen context h, which update clears first; g only receives the
   * finished image.
   */
  public void paint(Graphics g)
    
    {	
      double x;
      FontMetrics fm;
      fm=h.getFontMetrics();

      // Point d'incidence
      h.setColor(Color.red);
      // mouseDown tests a 3-pixel box around this same centre.
      h.fillOval(Xs-3,Ys-3,6,6);
      
      // points a et b
      h.setColor(Color.black); 
      droite(h,xa-4,ya,xa+4,ya);
      droite(h,xa,ya-4,xa,ya+4);
      droite(h,xb-4,yb,xb+4,yb);
      droite(h,xb,yb-4,xb,yb+4);
      h.drawString("A",X0-110,80);
      h.drawString("B",X0+(int)xb,80);

      // Phrase d'information
      s="Avec la souris glissez le point de r\u00e9flexion sur le miroir";
      int wf=fm.stringWidth(s);
      // Centres the text in the 500-pixel-wide drawing.
      wf=(500-wf)/2;
      h.setColor(Color.red);
      h.drawString(s,wf,325);
	      
      // Rayons incident et r\u00e9fl\u00e9chi
      h.setColor(Color.blue);
      droite(h,xa,ya,xs,ys);
      droite(h,xs,ys,xb,yb);
      
      // chemin optique
      h.setColor(Color.black); 
      x=f(xs);
      h.setFont(roman);
      fm=h.getFontMetrics();
      s="Chemin optique = "+format(x/10,8);
      wf= fm.stringWidth(s);
      wf=(500-wf)/2;
      h.setColor(Color.black);
      h.drawString(s , wf,60);
      h.setFont(font); 
	
      // miroir et angles des r\u00e9flexions
      if (concave)
	{
	  // Concave mirror: lower arc, 210 to 330 degrees, of the radius-R circle around (X0,Y0).
	  h.drawArc(X0-R,Y0-R,2*R,2*R,210,120); 
	  normale(h,xs,ys);
	  x=angle(xs,ys,xa,ya);
	  h.drawString("I1 = "+format(x,6)  ,30,60);
	  x=angle(xs,ys,xb,yb);
	  h.drawString("I2 = "+format(x,6)  ,400,60);
	  
	  if (solution) 
	    {
	      // The range -125..125 matches the concave drag limits Xs 125..375.
	      x=maximum(-125,125,1);
	      y1 = -Math.sqrt(R*R-x*x);
	      h.setColor(Color.red);
	      droite(h,xa,ya,x,y1);
	      droite(h,x,y1,xb,yb);
	      normale(h,x,y1);
	    }
	}
      else
	{
	  // Convex mirror: upper arc, 50 to 130 degrees, of a circle centred at screen y Y0 - yc,
	  // which is 420 once yc is -270.
	  h.drawArc(X0-R,Y0-R-(int)yc,2*R,2*R,50,80); 
	  normale2(h,xs,ys);
	  x=angle2(xs,ys,xa,ya);
	  h.drawString("I1 = "+format(x,6)  ,30,60);
	  x=angle2(xs,ys,xb,yb);
	  h.drawString("I2 = "+format(x,6)  ,400,60);	  
	  
	  if (solution) 
	    {
	      x=maximum(-125,125,-1);
	      y1 = yc + Math.sqrt(R*R-x*x);
	      h.setColor(Color.red);
	      droite(h,xa,ya,x,y1);
	      droite(h,x,y1,xb,yb);
	      normale2(h,x,y1);
	    }
	}
      // Clearing the flag makes the red solution vanish on the next repaint, e.g. when S is
      // dragged.
      solution=false;
      cadre3D(h,20,35,480,340);       
      g.drawImage(ima,0,0,Color.white,this);
      showStatus("P. L. Durand   03-2000");

    }
  

public boolean mouseUp(Event evt,int x,int y)
{
  if (test)
    {
      Xs=x;
      if (Xs<=xmin)
	Xs=xmin;
      if (Xs>=xmax)
	Xs=xmax;
      // Since Xs is clamped, |xs| stays below R and the square root stays real.
      xs=Xs-X0;
      if (concave)
	ys =-Math.sqrt(R*R-xs*xs);
      else
	ys = yc + Math.sqrt(R*R-xs*xs);
      Ys=Y0-(int)ys;
      repaint();
      test=false;
	}  
  return(true);
} 

  /**
   * Same construction as angle2 for the circle centred at the origin, measured from the inward
   * normal, with the cross-product sign reversed.
   */
  double angle(double x0,double y0,double x1,double y1)
  {    
    double n,d;
    d=Math.sqrt((x1-x0)*(x1-x0)+(y0-y1)*(y0-y1));      
    d=d*Math.sqrt((x0*x0+y0*y0));      
    n=x0*(x0-x1)+y0*(y0-y1);
    n=Math.acos(n/d);
    if ((x1-x0)*y0-(y1-y0)*x0>0) n=-n;
    return(n*180/Math.PI);
  }

/**
 * Converts each model end point with X0 + x and Y0 - y after truncating it to int.
 */
public void droite(Graphics g,double xi,double yi,double xf,double yf)
{
    int xei,yei,xef,yef; 
    xei=X0+(int)xi;
    yei=Y0-(int)yi;
    xef=X0+(int)xf;
    yef=Y0-(int)yf;
    g.drawLine(xei,yei,xef,yef);
}

/**
 * Draws a 70-unit normal away from the centre (0,yc): x1 = 70·x0/r, then the slope (y0-yc)/x0
 * gives y1; at x0 = 0 the slope is undefined, so the segment goes straight up.
 */
public void normale2(Graphics g,double x0,double y0)
  {
    double x,l;
    l=70;
    x=-Math.atan2((-yc+y0),x0);
    x1=l*Math.cos(x);
    if (x0 != 0)
      y1 = y0 + x1*(-yc+y0)/x0;
    else
      y1 = y0 + l;
    x1=x1+x0;
    g.setColor(Color.cyan);
    droite(h,x0,y0,x1,y1);
    g.setColor(Color.black);
}
  

public void update (Graphics g) {
  h.clearRect (0, 0,500,360);
  paint(g);
}

/**
 * Length of A–S–B for the mirror point at abscissa x; needs |x| ≤ R.
 */
double f(double x) // chemin optique
     {
       double y=0.0,temp;
	   if (concave) y=- Math.sqrt(R*R-x*x);
	   else  y = yc+ Math.sqrt(R*R-x*x);
       temp=Math.sqrt((x-xa)*(x-xa)+(y-ya)*(y-ya));
       temp=temp+Math.sqrt((xb-x)*(xb-x)+(y-yb)*(y-yb));
       return(temp);
     }
  
/**
 * Draws 70 units toward the origin, x1 = x0 - 70·x0/r and y1 = y0 - 70·y0/r; at x0 = 0 it goes
 * straight up.
 */
public void normale(Graphics g,double x0,double y0)
  {
    double x,l;
    l=70;
    x=-Math.atan2(y0,x0);
    x1=x0-l*Math.cos(x);
    if (x0 != 0)
      y1 = y0 - y0*(x0-x1)/x0;
    else
      y1 = y0 + l;
    g.setColor(Color.cyan);
    droite(h,x0,y0,x1,y1);
    g.setColor(Color.black);
  }
  

public boolean action(Event evt,Object arg)
  {
    if (evt.target.equals (bt))
      {
	solution=true;
      }
    else if (evt.target.equals (b1))
	  {
	    concave=true;
	    xb = 200*Math.random();
	    // The current xs is kept and projected onto the concave arc.
	    ys=-Math.sqrt(R*R-xs*xs);
	    Ys=Y0-(int)ys;
	    xmin=125;
	    xmax=375;
	  }
    else if (evt.target.equals (b2))
      {
	concave=false;
	xb = 200*Math.random();
	// repositionnement de xs autour du sommet
	yc=-270.0;
	// S sits at the vertex: ys = -270 + 150 = -120, so Ys = 270.
	xs=0;
	Xs=X0;
	ys = yc + Math.sqrt(R*R-xs*xs);
	Ys=Y0-(int)ys;
	xmin=160;
	xmax=340;
      }
    else
	return(super.action(evt,arg));
    repaint();
    return(true);
  }

/**
 * Only a press strictly within 3 pixels of S on both axes starts a drag.
 */
public boolean mouseDown(Event evt,int x,int y)
{
  if ((x< Xs+3)&(x> Xs-3)&(y< Ys+3)&(y>Ys-3))
    test=true;
  else
    test=false;
  return(true); 
} 
   
public void init()
 {
   setBackground(Color.lightGray);
   setFont(font);
   setLayout(fl);
   add(b1=new Checkbox("Concave",bg1,true));
   add(b2=new Checkbox("Convexe",bg1,false));
   add(bt);
   // A L'INTERIEUR DU CERCLE
   R=150;
   X0=250;
   Y0=150;
   xa=-110;
   ya=60;
   yb=60;
   eps=1.e-6;
   xb=200*Math.random();
   concave=true;
   xmin=125;
   xmax=375;
	   
   plot = new Dimension(500,360);
   // h must exist before any paint or update, since both draw through it.
   ima = createImage(plot.width,plot.height);
   h = ima.getGraphics();
   solution=false;
   test=false;
   Xs=180;
   xs=Xs-X0;
   yc=Y0;
   ys=-Math.sqrt(R*R-xs*xs);
   // With Xs = 180, xs = -70 and ys = -√17600 ≈ -132.7, so Ys = 282.
   Ys=Y0-(int)ys;
   
 }
public boolean mouseDrag(Event evt,int x,int y)

// Mouvement du curseur repérant la position du point d'incidence
{ 

  if (test)
    {
      Xs=x;
      if (Xs<=xmin) Xs=xmin;
      if (Xs>=xmax) Xs=xmax;
      xs=Xs-X0;
	  if (concave) ys=- Math.sqrt(R*R-xs*xs);
	  else  ys = yc+ Math.sqrt(R*R-xs*xs);
      Ys=Y0-(int)ys;
      repaint();
    }    
      
  return(true);
 }	
  
}
