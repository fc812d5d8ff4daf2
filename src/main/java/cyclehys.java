/*
 * Animated magnetic hysteresis loop driven by a cosine voltage. initdata tabulates V = 100·cos t
 * over one period and a field Hc per sample; the rising and falling halves differ in the signs of
 * ka and kb, which opens the loop. The run thread advances the phase T and repaints. paint draws
 * three panels into tamp through h: V against time, V against Hc, and Hc against time running
 * downward, then links the current sample across them. Pressing the mouse suspends the thread and
 * releasing resumes it.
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

public class cyclehys extends Applet implements Runnable
	{
	Thread runner;
	Image tamp;
	Graphics h;
final double PI = 3.141592653589793;
	FlowLayout fl=	new FlowLayout(FlowLayout.CENTER,45,10);
	CheckboxGroup bg1=new CheckboxGroup();
	Checkbox b1=new Checkbox("Cycle étroit",bg1,true);
	Checkbox b2=new Checkbox("Cycle large",bg1,false);
	Font font=new Font("TimesRoman",Font.BOLD,14);
	Color vert=new Color(0,180,0);
	int xd1=40;int yd1= 60;
	int xd2=300;int yd2 = 60;
	int xd3=300;int yd3 = 560;
	int xei,yei,xef,yef;
	int delay=100;
	int pas=30;
	int n=(2*pas + 2);
	double xma1,xmi1,yma1,ymi1;
	double xma2,xmi2,yma2,ymi2;
	double xma3,xmi3,yma3,ymi3;
	double T;
	double limite=5.0;
	double dT=PI/(pas);
	double[] V=new double[n];
	double[] Hc=new double[n];
	/**
	 * ka sets the gap between branches: at V = 0 they give Hc ≈ ±0.6·ka, that is ±12 px here and
	 * ±24 for the wide cycle.
	 */
	double ka=20,kb=0.025,kc=66,kd=2270,ke=22125;
	/*	pour le cycle étroit ka=20,kb=0.025;
		pour le cycle large ka=40,kb=0.055;
	*/
	boolean pause;
	String Phi=(""+'\u03A6');
	String s;
	
//----------
	public void stop(){
		if (runner != null)
			{runner.stop();runner = null;}
			}

//-----------------------------------------------------------------------------
	void droite1(double xi, double  yi, double xf, double  yf)
		{
		xei=xd1+(int)(xi-xmi1);
		yei=yd1+(int)(yma1-yi);
		xef=xd1+(int)(xf-xmi1);
		yef=yd1+(int)(yma1-yf);
   		h.drawLine(xei,yei,xef,yef);
		}
//-----------------------------------------------------------
	void cadre3D(Graphics g,int x1 , int y1,int w, int h)
	{
	// w and h are right and bottom coordinates, not sizes; the parameter h shadows the Graphics
	// field.
	Color blanc=new Color(230,230,230);
	Color gris=new Color(130,130,130);
	g.setColor(gris);
	g.drawLine(x1,y1,w,y1);
	g.drawLine(x1,y1+1,w-1,y1+1);
	
	g.drawLine(x1,y1,x1,h);
	g.drawLine(x1+1,y1,x1+1,h-1);
	
	g.setColor(blanc);
	g.drawLine(x1,h,w,h);
	g.drawLine(w,y1+1,w,h);
	g.drawLine(x1+1,h-1,w,h-1);
	g.drawLine(w-1,y1+2,w-1,h);
	}
//-------------------------------------------------------------------	
	public void paint(Graphics g)
		{
		int xi=0,yi=0,xf=0,yf=0,i=0;
		double x1=0,x2=0;
		// Axe des abscisses temporelles
		h.setColor(Color.black);
		droite1(0.0,0.0,210.0,0.0);
		droite1(210.0,0.0,195.0,-5.0);
		droite1(210.0,0.0,195.0,5.0);
		h.drawString("t",xei+5,yei);
		
		// Axe des V Phi H I pour t variant de 0 à T
		droite1(0.0,-130.0,0.0,130.0);
		droite1(0.0,130.0,-5.0,115.0);
		droite1(0.0,130.0,5.0,115.0);
		h.drawString("V, "+Phi, xei+10,yei+5);
		
		droite2(-130.0,0.0,135.0,0.0);
		droite2(135.0,0.0,120.0,-5.0);
		droite2(135.0,0.0,120.0,5.0);
		h.drawString("H, I", xei-10,yei+20);
		
		droite2(0.0,-130.0,0.0,130.0);
		droite2(0.0,130.0,-5.0,115.0);
		droite2(0.0,130.0,5.0,115.0);
		h.drawString(Phi+", B",xei+10,yei+5);
		
		droite3(-130.0,0.0,135.0,0.0);
		droite3(135.0,0.0,120.0,-5.0);
		droite3(135.0,0.0,120.0,5.0);
		h.drawString("I", xei-10,yei+20);
		
		droite3(0.0,0.0,0.0,210.0);
		droite3(-5.0,195.0,0.0,210.0);
		droite3(5.0,195.0,0.0,210.0);
		h.drawString("t", xei+5, yei+10);
		
		// Tracés des courbes  V(T) En haut à gauche
		h.setColor(Color.blue);
		double t=-PI;
		// Time from −π..π maps to 0..200 for both the V curve and the Hc-against-time curve.
		for(int j=0;j<2*pas-1;j++)
			{t+=dT;
			x2=(t+PI)*100/PI;
			droite3(Hc[j],x1,Hc[j+1],x2);
			 yf=yef;
			droite1(x1,V[j],x2,V[j+1]);	
			 x1=x2;
			}
			
		t=-PI;
		x1=0.0;
		// Counts dT steps up to the phase T, giving the sample index i and its time coordinate x1;
		// at T = −π, i is 0.
		while(t<T)
			{t+=dT;
			x2=(t+PI)*100/PI;
			x1=x2;i++;
			}
		// i pointeur
		droite3(Hc[i] ,x1, Hc[i],x1);
		yf=yef;
		droite1(x1,V[i],x1,V[i]);
		xi=xef;yi=yef;
		
		for(int j=0;j<pas;j++)
			{
			droite2(Hc[j],V[j],Hc[j+1],V[j+1]);
			}
			
		for(int j=pas+1;j<2*pas-1;j++)
			{
			droite2(Hc[j],V[j],Hc[j+1],V[j+1]);
			}
		if(i>0)
			{droite2(Hc[i],V[i],Hc[i],V[i]);
			xf=xei;
		
			// repères rouges
			h.setColor(Color.red);
			// Panels 1 and 2 share origin row and scale, so the red horizontal at yi meets the
			// loop at the same V.
			h.drawLine(xi,yi,xf,yi);
			h.drawLine(xf,yi,xf,yf);
			// repères noirs
			h.setColor(Color.black);
			// Guides run to the time axis at row 185 and to the H = 0 column at x = 425.
			h.drawLine(xi,yi,xi,185);
			h.drawLine(xf,yf,425,yf);
			h.setColor(Color.yellow);
			h.drawOval(xf-2,yi-2,4,4);
			}
		h.setColor (vert);
		h.drawString("Cliquer avec la souris pour geler l'animation",50,460);		
		
		cadre3D(h,20,40,580,580);
		g.drawImage(tamp,0,0, Color.lightGray, this);
  		showStatus("A. B. Martin 06-2003");
		}


//------------
	public boolean mouseUp(Event evt, int x , int y )
		{
		if(pause & (runner != null)){runner.resume();pause=false;}
		return true;
		}
//------------
	public void destroy()
  		{h.dispose(); tamp.flush();}
//---------------------
	void initdata()
		{int i=0;double b=0;
		add(b1);
		add(b2);
	 	xmi1=0.0;
	 	xma1=200.0;
	 	ymi1=-125;
	 	yma1= 125;
	 	xmi2= -125;
	 	xma2=125;
	 	ymi2=-125;
	 	yma2=125;

	 	xmi3= -125;xma3=125;ymi3=0;yma3=200;	
		double t=-PI;
		while (t<=PI+dT)
			{V[i]=100*Math.cos(t);t+=dT;i++;}	
		for(i=0;i<pas+1;i++)
			{b=0.4*V[i]/100;
			Hc[i]=0.6*(ka+kc*b+kd*b*b*b+ke*Math.pow(b-kb,7));
			}
				
		// Starts again at pas, replacing Hc[pas] with the falling-branch value.
		for(i=pas;i<n;i++)
			{b=0.4*V[i]/100;
			Hc[i]=0.6*(-ka+kc*b+kd*b*b*b+ke*Math.pow(b+kb,7));
			}

			// Resetting T restarts the animation and keeps paint's index inside the tables.
			T=-PI;
			
		}
//-----------------------------------------------------------------------------
	void droite3(double xi, double  yi, double xf, double  yf)
		{
		xei=xd3+(int)(xi-xmi3);
		// Here y grows downward with yi (row = 360 + yi), and H = 0 falls at x = 425, the same
		// column as in panel 2.
		yei=yd3-(int)(yma3-yi);
		xef=xd3+(int)(xf-xmi3);
		yef=yd3-(int)(yma3-yf);
   		h.drawLine(xei,yei,xef,yef);
		}
//-----------------------------------------------------------------------------
	

// Main Animation Method
	public void update(Graphics g)
		{h.clearRect(0,0,600,600); paint(g);}

//----------
	public void start()
		{if (runner == null)
			{runner = new Thread(this);runner.start();}
		}
//-------------

	public boolean action(Event evt, Object arg)
  		{ 
  		if( evt.target.equals(b1))
  			{ka=20; kb=0.025; initdata();}
  		else if( evt.target.equals(b2))
  			{ka=40; kb=0.055; initdata();}
  		else 	
			return super.action(evt, arg);
			return true;
		}
//--------------
	public boolean mouseDown(Event evt , int x, int y)
  		{
  		if(runner != null){runner.suspend();pause=true;}
   		return true;
		}


//------------
	public void run()
		{
 		while(true)
 			{
 			try{
 				repaint();
 				// Each frame advances 1.2 sample steps, so one period takes 50 frames.
 				T+=(PI*0.04);
 				if (T>PI) T=-PI;
 				Thread.sleep(delay);
    			}catch(InterruptedException e){stop();}	
 			}
		}
//------------
	public void init()
		{
		setBackground(Color.lightGray);
		setFont(font);
		resize(600,600);

      	tamp=createImage(600,600);
      	h=tamp.getGraphics();
		setLayout(fl);
		initdata();
		}
//---------------------
	void droite2(double xi, double  yi, double xf, double  yf)
		{
		xei=xd2+(int)(xi-xmi2);
		yei=yd2+(int)(yma2-yi);
		xef=xd2+(int)(xf-xmi2);
		yef=yd2+(int)(yma2-yf);
   		h.drawLine(xei,yei,xef,yef);
		}
}
