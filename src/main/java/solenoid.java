/*
 * Plots field lines of N coaxial circular turns of radius R whose axis is vertical, stacked 0.32
 * apart around the origin. Champ computes one turn's field by Simpson integration, and paint sums
 * it over the turns. Lines are traced from seeds on the horizontal axis in the upper-right
 * quadrant and mirrored into the other three quadrants. A thread increments N and repaints every
 * delay ms, suspending itself at 40; the button and the radius Choice reset N to 1 and resume it.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class solenoid extends Applet implements Runnable
{
Thread runner; Image tamp;
Graphics h;
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,30,5);
Button braz = new Button(" Début ");
Label lb=new Label("Rayon",Label.RIGHT);
Choice choix = new Choice();
Font roman=new Font("Courier",Font.PLAIN,12);
/**
 * Xd stays 0, so drawing starts at the left edge, with Yd giving a 20-pixel top margin.
 */
int large,haut,lim,N=1,index,delay=500,Xd,Yd=20,xei,yei,xef,yef;
double R, Xmax, pas, X, Y, Bx, Bxt, By, Byt,  
	   xmax,ymax,xmin,ymin,delx,dely;
/**
 * Entries pair by index with the Choice radii: 2.5 traces 4 lines, 6.0 traces 10.
 */
int[] tlim={4,5,6,8,10};
Color fond=new Color(96,96,96); 
String s;

	public void stop()
	{ if(runner!= null)
	     {runner.stop(); runner= null;}
	} 

   // Simpson integration over [0,PI] of 1/(1-k cos t)^(3/2)
   double Simpson1(double k)
   {  
	// Splits [0,π] into 32 steps of pas/2. Odd nodes pas/2, 3pas/2, … get weight 4, interior
	// multiples of pas get weight 2, and Binf, Bsup are f(0), f(π); the sum times (pas/2)/3 gives
	// pas/6.
	int i, ms2=16;
	double spaire=0., simpaire=0., pas=Math.PI/ms2, F1, theta=pas/2, Sim, aux,
              Binf=1/Math.sqrt((1.-k)*(1.-k)*(1.-k)),Bsup=1/Math.sqrt((1.+k)*(1.+k)*(1.+k));
	for(i=1;i<=ms2;i++)
             {aux=1.-k*Math.cos(theta);F1=1/Math.sqrt(aux*aux*aux);simpaire+=F1;theta+=pas;}
	theta=pas;
 	for(i=1;i<ms2;i++) 
             {aux=1.-k*Math.cos(theta);F1=1/Math.sqrt(aux*aux*aux); spaire+=F1;theta+=pas;}
        Sim=(4*simpaire+2*spaire+Binf+Bsup)*pas/6;
	return Sim;
   }

   // Simpson integration over [0,PI] of cos t/(1-k cos t)^(3/2)
   double Simpson2(double k)
   {  
	int i, ms2=16;
	double spaire=0., simpaire=0., pas=Math.PI/ms2, F1, theta=pas/2, Sim, aux,
	Binf=1/Math.sqrt((1.-k)*(1.-k)*(1.-k)),Bsup=-1/Math.sqrt((1.+k)*(1.+k)*(1.+k));
	for(i=1;i<=ms2;i++)
             {aux=1.-k*Math.cos(theta);F1=Math.cos(theta)/Math.sqrt(aux*aux*aux);
              simpaire+=F1;theta+=pas;}
	theta=pas;
 	for(i=1;i<ms2;i++)
			{aux=1.-k*Math.cos(theta);F1=Math.cos(theta)/Math.sqrt(aux*aux*aux);
			 spaire+=F1;theta+=pas;}
        Sim=(4*simpaire+2*spaire+Binf+Bsup)*pas/6;
	return Sim;
   }

  public void paint(Graphics g)
 {
  // ht must equal the value in axes so that the field is computed for the turns where they are
  // drawn.
  double dmax=0., ht=0.32, a=0.; int i,j; Color col;
  h.setColor(fond);  h.fillRect(0,0,500,540);  axes(h);
  // first pass: find the maximum field along the lines
  for(i=0;i<lim;i++)	
	{X=0.25+i/2.; Y=0.; double Xi=X, Yi=Y; 
	 do {  
	     // Heights run from -ht(N-1)/2: N=3 gives -0.32, 0, 0.32. This symmetry lets one quadrant
	     // be mirrored.
	     if(N==1) a=0; else a=-ht*(N-1)/2.0;  Bx=0.; By=0.;
	     for(j=0;j<N;j++)  {Champ(X,Y-a); a+=ht; Bx+=Bxt; By+=Byt;}
	     double d=Math.sqrt(Bx*Bx+By*By);
	     // Each step has length pas along the unit field direction. The do-while steps before
	     // testing, so a line ends on its first point outside X 0..Xmax or Y 0..ymax-0.5.
	     if(d>dmax) dmax=d; X+=pas*Bx/d; Y+=pas*By/d; Xi=X; Yi=Y;
	 } while((X<=Xmax)&(X>=0.)&(Y<ymax-0.5)&(Y>=0.));
	 }
    // second pass: draw the lines, shaded by field strength
    for(i=0;i<lim;i++)
	{X=0.25+i/2.; Y=0.; double Xi=X, Yi=Y; 
	 do {  
	     if(N==1) a=0; else a=-ht*(N-1)/2.0;  Bx=0.; By=0.;
	     for(j=0;j<N;j++)  {Champ(X,Y-a); a+=ht; Bx+=Bxt; By+=Byt;}
	     // This pass retraces the first pass's paths, so the green level runs from 110 up to 255
	     // at dmax; d=dmax/2 gives 182.
	     double d=Math.sqrt(Bx*Bx+By*By); int cc=110+(int)(d*145/dmax); if(cc>255) cc=255;
	    X+=pas*Bx/d; Y+=pas*By/d; col=new Color(0,cc,0); h.setColor(col);
	    droite(Xi,Yi,X,Y);  droite(-Xi,Yi,-X,Y); droite(Xi,-Yi,X,-Y);
	    droite(-Xi,-Yi,-X,-Y);  Xi=X; Yi=Y;  
	 } while((X<=Xmax)&(X>=0.)&(Y<ymax-0.5)&(Y>=0.));
	 }
   h.setColor(Color.green); h.drawString("n spires = "+N,10,20);
   g.drawImage(tamp,0,0,Color.lightGray,this);
   showStatus("P. Durand 01-2000");
 }

public void destroy()
{ h.dispose(); tamp.flush();
} 

public void droite(double xi, double yi, double xf, double yf)
{ xei=Xd+(int)Math.round(large*(xi-xmin)/delx);  
  yei=Yd+(int)Math.round(haut*(ymax-yi)/dely);
  xef=Xd+(int)Math.round(large*(xf-xmin)/delx);
  yef=Yd+(int)Math.round(haut*(ymax-yf)/dely);
  h.drawLine(xei,yei,xef,yef); 
}

public void update(Graphics g)
{paint(g);}

// field of a single turn of radius R at point (X,Y)
private void Champ(double X, double Y)
{ 
 // No constant factor is applied; only the direction and the ratio to dmax are used.
 double k1,k2,I1,I2, ht=X*X+Y*Y+R*R;
 k1=R/(ht*Math.sqrt(ht)); k2=2*R*X/ht;
 I1=Simpson1(k2); I2=Simpson2(k2);
 Bxt=k1*Y*I2; Byt=k1*(R*I1-X*I2);
}

public void start()
{
	if(runner==null)
	{
	runner= new Thread(this); runner.start();}
}

public void axes(Graphics g)
  {  double ht=0.32, a=0.; g.setColor(Color.yellow);
     // Ticks 0.2 units long are drawn at each integer from -10 to 10.
     droite(0,ymin,0,ymax); droite(xmin,0,xmax,0); int i=-10;
     do {droite(-0.1,i,0.1,i);droite(i,-0.1,i,0.1);i++;} while (i<11);
      if(N==1) a=0; else a=-ht*(N-1)/2.0;  
      for(int i1=0;i1<N;i1++)
   {   g.setColor(fond);droite(-R,a,R,a); 
       g.setColor(Color.lightGray); g.drawRect(xei,yei-4,xef-xei,8); a+=ht;	
	}
       // Redraws the x axis after the middle turn's rectangle covers it.
       g.setColor(Color.yellow); droite(xmin,0,xmax,0);
   }

	public boolean action(Event event, Object obj) 
    { 
     if (event.target.equals(braz)) 
       {N=1; runner.resume(); repaint();
        return true;
       }
    if (event.target instanceof Choice) 
       {s=choix.getSelectedItem();R=Double.valueOf(s).doubleValue();
	    lim=tlim[choix.getSelectedIndex()]; N=1; 
          runner.resume(); repaint(); 
         return true;
       }
     return super.action(event, obj);
    }
 
     public void run()
	      {
		while (true) 
		{ 
                      // N grows every delay=500 ms; at 40 the thread suspends itself until action
                      // resumes it.
                      try{repaint(); N++; Thread.sleep(delay);
		      if(N==40) runner.suspend();
	              }   
		    catch (InterruptedException e) {stop();}	
                }
	      }

	public void init()
	{
	  setBackground(fond);
          setFont(roman);
          tamp=createImage(500,540);
          h=tamp.getGraphics();
	   setLayout(fl);
           lb.setForeground(Color.green);
	   choix.addItem("2.5");
	   choix.addItem("3.0");
	   choix.addItem("4.0");
	   choix.addItem("5.0");
	   choix.addItem("6.0");
	   resize(501,541);
	   large=500; haut=500;
	  add(braz); add(lb); add(choix);
	  // lim=tlim[0] matches the initial R=2.5, the first Choice item.
	  Xmax=10.; R=2.5; pas=0.5; lim=tlim[0];
	  xmax=10; xmin=-10; delx=xmax-xmin; ymax=10; ymin=-10; dely=ymax-ymin;
        }	
}
