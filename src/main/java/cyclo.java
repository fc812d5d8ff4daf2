/*
 * Animates a point fixed to a rolling circle in an applet, where a checkbox picks a cycloid (flag
 * 1), a circle rolling inside a fixed one (flag 2) or outside it (flag 3), and two text fields set
 * n and k. Each handled control event goes through inittrace, which resets the trace, sets the
 * world window and radii, and restarts the thread. paint picks cycloide or hypo from flag, and
 * droite and cercle map world coordinates into a 500-pixel square below the control row using the
 * ranges inittrace set.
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
import java.awt.Label;
import java.awt.TextField;

/**
 * Animates a cycloid, hypocycloid or epicycloid. The thread repaints every 50 ms, and each paint
 * while it runs advances the curve one step in the off-screen image tamp before copying it out.
 */
public class cyclo extends Applet implements Runnable
{ Thread runner; 
  /**
   * tamp and h are created in init, and all drawing goes through h, so init must run before any
   * paint.
   */
  Image tamp;
  Graphics h;

  CheckboxGroup bg1 = new CheckboxGroup();
  Checkbox b1, b2, b3;
  Label lb1 = new Label("1<n<8");
  Label lb2 = new Label("0<h<1");
  TextField text1 = new TextField("3",2);
  TextField text2 = new TextField("0.65",4);
  FlowLayout fl= new FlowLayout(FlowLayout.LEFT,8,3);
  Font font=new Font("Helvetica",Font.PLAIN,12);
  Color vert=new Color(0,128,0);

  /**
   * epi is 1 for the outer rolling case and anything else for the inner one; only b2 and b3 set
   * it, so it starts at 0, which matches the default hypocycloid (flag 2).
   */
  int epi, flag=2,large=500,haut=500;
  int n;
  double xmax,ymax,xmin,ymin,delx,dely;
  double x,y,v,pas,r0,r1,r2,phi,xc,yc,t,xi,yi,x1,y1,x2,y2,k=0.65;
  /**
   * npas is the step count for one full turn of the rolling circle around the fixed one; i is the
   * index of the newest stored point.
   */
  int npas, i, j; 

  /**
   * Xd is (540-500)/2 = 20, which centres the drawing area horizontally; Yd keeps it below the
   * control row.
   */
  int Yd=30, Xd=(540-large)/2;

/**
 * Clearing runner also freezes the trace, because cycloide and hypo advance t and i only while
 * runner is non-null.
 */
public void stop()
    {
	if (runner != null)
	{
	  runner.stop( );
	  runner = null;
        }
    }

  /**
   * Index 0 is seeded by inittrace. The longest trace is the hypo case with n = 7: npas =
   * 2π·n²/0.4 ≈ 769, and the last point written is index 770.
   */
  double[] tx=new double[800], tx1=new double[800], ty=new double[800],
         ty1=new double[800], tx2=new double[800], ty2=new double[800];
  String s;

/**
 * A circle of radius r0 rolls right with centre speed v, so its angle is v·t/r0 (rolling without
 * slipping). It traces points at radius r0 (on the rim), r1 = 0.6·r0 (inside) and r2 = 1.5·r0
 * (outside), and the whole history is redrawn because paint refills the area each frame.
 */
public void cycloide(Graphics g)
{ g.setColor(Color.black);
  droite(g,0,-0.1,1.05*xmax,-0.1);
  if (runner != null) {t+=pas;
  i++;}
  xc=v*t+3.5;
  x=xc-r0*Math.sin(v*t/r0+phi); tx[i]=x;
  y=yc-r0*Math.cos(v*t/r0+phi); ty[i]=y;
  x1=xc-r1*Math.sin(v*t/r0+phi); tx1[i]=x1;
  y1=yc-r1*Math.cos(v*t/r0+phi); ty1[i]=y1;
  x2=xc-r2*Math.sin(v*t/r0+phi); tx2[i]=x2;
  y2=yc-r2*Math.cos(v*t/r0+phi); ty2[i]=y2;
  for(j=1;j<=i;j++)
    { g.setColor(Color.white);
      droite(g,tx[j],ty[j],tx[j-1],ty[j-1]);
      g.setColor(Color.yellow);
      droite(g,tx1[j],ty1[j],tx1[j-1],ty1[j-1]);
      g.setColor(Color.pink);
      droite(g,tx2[j],ty2[j],tx2[j-1],ty2[j-1]);
    }
  g.setColor(Color.green);
  cercle(g,xc,yc,r0);
  g.setColor(Color.cyan);
  droite(g,xc,yc,x,y);
  g.setColor(Color.magenta);
  droite(g,xc,yc,x1,y1);
  g.setColor(Color.orange);
  droite(g,xc,yc,x2,y2);
  // xc = 1.5·t + 3.5 with t stepping by 0.125 passes 1.05·50 = 52.5 at i = 262, ending the run.
  if (xc>1.05*xmax) stop();
}

        
  /**
   * Flags 2 and 3 both use hypo, which reads epi to choose the inner or outer case.
   */
  public void paint(Graphics g)
  { h.setColor(Color.lightGray);  
    h.clearRect(0,0,640,Yd);
    h.setColor(vert);
    h.fillRect(0,Yd,640,haut);
    switch (flag)
    { case 1: cycloide(h);break;
      case 2: hypo(h);break;
      case 3: hypo(h);break;}
    g.drawImage(tamp,0,0,Color.white,this); 
    showStatus("P. Martin  11-1998, révision 11-2002");
  }

  public void destroy()
    {
	h.dispose();
       //   Free the screen resource.

	tamp.flush();
    }

/**
 * World x in xmin..xmin+delx maps to Xd..Xd+500, and y is flipped so ymax lands at Yd. For
 * example, in the hypo window x = 0 maps to 20 + (int)(500·25/51) = 265.
 */
public void droite(Graphics g,double xi, double yi,
                     double xf, double yf)
    { int xei,yei,xef,yef;
      xei=Xd+(int)(large*(xi-xmin)/delx);
      yei=Yd+(int)(haut*(ymax-yi)/dely);
      xef=Xd+(int)(large*(xf-xmin)/delx);
      yef=Yd+(int)(haut*(ymax-yf)/dely);
      g.drawLine(xei,yei,xef,yef);
    }

  /**
   * Skipping the default clear before paint avoids flicker, and paint repaints the whole drawing
   * area anyway.
   */
  public void update(Graphics g) {paint(g);}

/**
 * The radius is scaled with the x factor only, which holds because delx equals dely (51) in both
 * modes; drawOval needs the top-left corner, hence the subtraction of re.
 */
public void cercle(Graphics g,double xi, double yi, double r)
   { int xei,yei,re;
     re=(int)(large*r/delx);
     xei=Xd+(int)(large*(xi-xmin)/delx)-re;
     yei=Yd+(int)(haut*(ymax-yi)/dely)-re;
     g.drawOval(xei,yei,2*re,2*re);
   }

  public void start()
    {
	if (runner == null)
	   {
		runner = new Thread(this);
		runner.start();
           }
    }

/**
 * A circle of radius r1 rolls around a fixed circle of radius r0 at the origin, with its centre at
 * distance r0±r1 and angle phi = r1·t/r0. It traces the rim point and an inner point at r2 = k·r1.
 * phi reaches 2π after npas steps, closing the curve.
 */
public void hypo(Graphics g)
 { if (runner != null) {t+=pas;
   i++;}
   phi=r1*t/r0;
   if (epi==1)
     { xc=(r0+r1)*Math.cos(phi);
       // The negated angle moves the outer centre in the opposite sense to the inner one.
       yc=(r0+r1)*Math.sin(-phi);
     }
   else
     { xc=(r0-r1)*Math.cos(phi);
       yc=(r0-r1)*Math.sin(phi);
     }
   // Rolling without slipping: the point turns by t, less (hypo) or plus (epi) the centre's phi.
   double a=(epi==1)?t+phi:t-phi;
   // At t = 0 both a and phi are 0, so x is xc+r1: r0+2·r1 for epi and r0 for hypo, matching tx[0]
   // from inittrace so the first segment joins.
   x=xc+r1*Math.cos(a); tx[i]=x;
   y=yc-r1*Math.sin(a); ty[i]=y;
   x1=xc+r2*Math.cos(a); tx1[i]=x1;
   y1=yc-r2*Math.sin(a); ty1[i]=y1;
   g.setColor(Color.green);
   cercle(g,0,0,r0);
   cercle(g,xc,yc,r1);
   g.setColor(Color.yellow);
   droite(g,xc,yc,x,y);
   g.setColor(Color.white);

    for (int j=1;j<=i;j++)
     { g.setColor(Color.white);
       droite(g,tx[j],ty[j],tx[j-1],ty[j-1]);
       g.setColor(Color.pink);
       droite(g,tx1[j],ty1[j],tx1[j-1],ty1[j-1]);
     }
    // After a full turn, the arm and rolling circle are redrawn in the background colour to erase
    // them, then the fixed circle and curves are restored before the thread stops.
    if (i>npas) 
    { g.setColor(vert);
      droite(g,xc,yc,x,y);
      cercle(g,xc,yc,r1);
      g.setColor(Color.green);
      cercle(g,0,0,r0);
      g.setColor(Color.white);
      for (int j=1;j<=i;j++)
      { g.setColor(Color.white);
        droite(g,tx[j],ty[j],tx[j-1],ty[j-1]);
        g.setColor(Color.pink);
        droite(g,tx1[j],ty1[j],tx1[j-1],ty1[j-1]);
       }
      stop();
    }
 }

   /**
    * Checkboxes set flag and epi (b1 leaves epi as it was), and the text fields set n or k; every
    * handled event then restarts the trace, while others go to the superclass.
    */
   public boolean action(Event evt, Object arg)
      { if (evt.target.equals(b1))  {flag=1;}  
        else
          if (evt.target.equals(b2)) {flag=2;epi=2; }
        else
          if (evt.target.equals(b3)) {flag=3;epi=1; }
        else
          if (evt.target.equals(text1)) 
            {s=text1.getText();
             // Parsed as a double and truncated, so "3.9" becomes 3, and values outside 2..7 fall
             // back to 3, as does non-numeric text.
             try { n=(int)(Double.valueOf(s).doubleValue()); }
             catch (NumberFormatException e) { n=3; }
             // Writing n back shows the truncated value in the field.
             text1.setText(n+"");
             if (n<2 | n>7)
              { text1.setText("3");n=3;}}
        else  
          if (evt.target.equals(text2))
            {s=text2.getText();
             // Non-numeric text or a value outside 0..1 falls back to 0.75.
             try { k=Double.valueOf(s); }
             catch (NumberFormatException e) { text2.setText("0.75"); k=0.75; }
             if (k<0 | k>1 ) { text2.setText("0.75"); k=0.75; }}
        else        
   	     return super.action(evt, arg);
          inittrace();
          repaint();
          return true;
      }

  /**
   * The loop never exits by itself; the thread ends only through stop, from cycloide, hypo or the
   * interrupt handler.
   */
  public void run()
        {
          while(true) 
          {	try 
                 {                	
                  repaint(); 
                  Thread.sleep(50);
	          }
            catch (InterruptedException e)
                 {
		  stop();
	          }       
          }
	}
           

  public void init()
   {
        // n = 3 and the checked b2 make the first animation a three-cusped hypocycloid.
        resize(540,540);
	setFont(font);
	tamp = createImage(540,540);
        h=tamp.getGraphics();
	setLayout(fl);
	setBackground(Color.lightGray);
	add(b1=new Checkbox("Cycloïde",bg1,false));
        add(b2=new Checkbox("Hypocycloïde",bg1,true));
        add(b3=new Checkbox("Epicycloïde",bg1,false));
	add(lb1);add(text1);
        add(lb2);add(text2);
        n=3;
        inittrace(); 
   }

 public void inittrace()
  { t=0;
    i=0;
   if (flag==1)
      { ymin=-20;ymax=30;xmin=0;xmax=50;
        pas=0.125;r0=3.5;r1=0.6*r0;yc=r0;v=1.5;
        phi=Math.PI/4.0;
        r2=1.5*r0;
        tx[0]=3.5-r0*Math.sin(phi); tx1[0]=3.5-r1*Math.sin(phi);
        ty[0]=r0-r0*Math.cos(phi); ty1[0]=r0-r1*Math.cos(phi);
        tx2[0]=3.5-r2*Math.sin(phi); ty2[0]=r0-r2*Math.sin(phi);
      }
   else 
    {  pas=0.4/n;
       if (epi==1)
        { r1=24.0/(n+2);r0=24.0-2.0*r1;
          r2=k*r1;}
       else
        { r0=24.0;r1=r0/n;
          r2=k*r1;}
       ymin=-25.0; ymax=25.0;xmin=-25.0; xmax=25.0;
       // For n = 3 inside: 2π·24/(8·0.1333) ≈ 141 steps.
       npas=(int)(2.0*Math.PI*r0/(r1*pas));
       if (epi==1)
            { x=r0+2.0*r1;x1=r0+r1+r2;}
       else
             {x=r0; x1=r0+r2-r1;}
        tx[0]=x; y=0; ty[0]=y;tx1[0]=x1;ty1[0]=0;
     }
   // The 1.02 factor adds a 2% margin so curves touching the range edge stay inside the 500-pixel
   // area.
   dely=(ymax-ymin)*1.02; delx=(xmax-xmin)*1.02;
   start();
  }    
}
