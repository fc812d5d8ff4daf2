/*
 * Simulates charged particles passing a point charge at the origin, repelled or attracted
 * according to the selected radio button, starting from x=-20 with a chosen horizontal speed.
 * calculs integrates 15 trajectories with fourth-order Runge–Kutta through derivees and stores the
 * points in XX and YY. The thread then increments ct each frame, and paint draws the first ct
 * points of each trajectory. Changing the speed or sign stops the thread, recomputes and restarts.
 * All drawing goes through droite, which maps world coordinates to pixels in the off-screen image.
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

// ------------------Simulation particule chargée à +ou-----------
// ------------ de vitesse initiale et d'ordonnée variables------------

public class ruther extends Applet implements Runnable
{	Thread runner;
	TextField  text1= new TextField ("1.5",3);
	CheckboxGroup bg1=new CheckboxGroup();
	Checkbox b1,b2;
	Label lb1=new Label ("Vitesse initiale 0.85 < Vx <3.0",Label.RIGHT);
	String s;
	FlowLayout fl= new FlowLayout (FlowLayout.CENTER,10,3);
	Font font = new Font("TimesRoman", Font.BOLD,12);
	Font small = new Font("TimesRoman", Font.PLAIN,9);
	Image ima;
	Graphics h;
	/**
	 * ct is the animation frame, max the number of trajectories and pause the frame delay in ms.
	 */
	int ct,n,nmax,max=15,pause=100;
	/**
	 * k is the force sign, positive meaning repulsive; yini is the starting height of the lowest
	 * trajectory.
	 */
	double vx=1.5,vy,k=1.,yini=0.1;
	double[] Z=new double[4];
	double XX[][]=new double [max] [250];
	double YY[][]=new double [max] [250];
	/**
	 * The world window x in [-20,20], y in [-5.5,5.5] maps onto 600×450 pixels.
	 */
	double haut=450.,large=600.,xmax=20,ymax=5.5,xmin=-20,ymin=-5.5;
	double delx,dely;
	int Xd=20,Yd=30,xei,yei,xef,yef;
	/**
	 * lim[i] counts the steps stored for trajectory i and bounds what paint draws.
	 */
	int[] lim=new int [max];

	public void stop() 
	{	if (runner != null) {  runner.stop();	runner = null; }	}

	/**
	 * Truncates or pads with zeros to exactly n characters; for n=4, 0.1 gives "0.10" and
	 * 1.9000000000000001 gives "1.90".
	 */
	public String format(double v,int n)
	{	String s1=Double.toString(v);
		if(s1.length() > n) s1=s1.substring(0,n);
		while(s1.length()<n)s1=s1+"0";
		return s1;
	}

	public void cadre3D(int x,int y,int w,int ha)
	{	Color blanc= new Color (230,230,230);
		Color gris= new Color (130,130,130);   // -------CADRE 3D-----------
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

	public void paint (Graphics g)
	{	
		// --------FOND DE LA ZONE GRAPHIQUE-----
		int y1;
		h.clipRect(Xd,Yd,601,440);
		h.setColor(Color.blue);
		// Tick marks every unit along the x axis, longer ones every 5 units, and every unit along
		// y.
		for(y1=-20;y1<20;y1+=1) droite(y1, .03, y1, -0.03);
		for(y1=-20;y1<20;y1+=5)droite(y1, .10, y1, -0.10);
    	droite(xmin, 0, xmax, 0);
		for(y1=-5;y1<6;++y1) droite(-.2, y1, .2, y1);
		droite(0, ymin, 0, ymax);
    	// The red dot marks the origin, which droite maps to pixel (320,255).
    	h.setColor(Color.red);     	h.fillOval(317, 252, 6, 6);
    	cadre3D(Xd,Yd,Xd+600,Yd+439);

		// -------COURBES--------------
		h.setColor(Color.black);
		for(y1=0; y1<max; ++y1)
		{	if(y1%3==0){h.setColor(Color.red); droite(xmin, YY[y1][0], xmin, YY[y1][0]);
					h.drawString(format(YY[y1][0],4), xei+10, yei-4);}
			else h.setColor(Color.black);
       	// Points are drawn up to ct but never past lim, so curves grow frame by frame and stop at
       	// the window edge.
       	for(int i=1; i<ct; ++i)
       	{	if(i<lim[y1])droite(XX[y1][i-1], YY[y1][i-1], XX[y1][i], YY[y1][i]);}
		}
		cadre3D(Xd,Yd,Xd+600,Yd+439); 
		g.drawImage(ima,0,0,Color.white,this);
		showStatus("A. B. Dupont (04-1999; révision 05-2002)");
	}

	public void destroy()
	{ 	h.dispose();	ima.flush();	}

	public void derivees(double t, double[] Z,double[] DZ) // dérivées de Z
	{	DZ[0]=Z[2];
		DZ[1]=Z[3];
		double temp=Math.sqrt(Z[0]*Z[0]+Z[1]*Z[1]);
		temp=temp*temp*temp;
		DZ[2]=k*Z[0]/temp;
		DZ[3]=k*Z[1]/temp;
	}

	public void droite(double xi,double yi,double xf,double yf)
	{	//--------------METHODE DE TRACE DES COURBES-----------------
		// x maps linearly from xmin..xmax onto 600 px from Xd, and y is flipped; (0,0) gives
		// (320,255). The endpoint pixels are kept in fields for callers.
		xei=Xd+(int)(large*(xi-xmin)/delx);
		yei=Yd+(int)(haut*(ymax-yi)/dely);
		xef=Xd+(int)(large*(xf-xmin)/delx);
		yef=Yd+(int)(haut*(ymax-yf)/dely);
		h.drawLine(xei, yei, xef, yef);
	}

	public void update (Graphics g)
	{	// --------COMBAT DU SCINTILLEMENT----------
		// Clears only the off-screen buffer before painting, so the screen is not blanked between
		// frames.
		h.setColor (Color.lightGray);
		h.fillRect (0, 0, size().width, size().height);
		paint (g); 
	}

	public void start ()
	{	if (runner == null) 
		{	runner = new Thread (this);	runner.start ();	}
	}

	public void Runge_Kutta4(int n,double h,double X,double[] Z)
	{	// méthode de Runge Kutta d'ordre 4
		// The parameter h is the step and hides the Graphics field. DZ2 ends as the sum of the two
		// midpoint slopes, so the final update gives (k1+2k2+2k3+k4)/6. Z is updated in place, and
		// n is how many components to advance.
		double[] DZ= new double[4];
		double[] DZ1= new double[4];
		double[] DZ2= new double[4];
		double[] Z1= new double[4];
		double h1=.5*h,X1=X+h1;
		int i;
		derivees(X,Z,DZ);
		for(i=0; i<n; ++i) Z1[i]=Z[i]+h1*DZ[i];
		derivees(X1,Z1,DZ1);
		for(i=0; i<n; ++i) Z1[i]=Z[i]+h1*DZ1[i];
		derivees(X1,Z1,DZ2);
		for(i=0; i<n; ++i)
		{	Z1[i]=Z[i]+h*DZ2[i];
			DZ2[i]= DZ1[i]+DZ2[i];
		}
		derivees(X+h,Z1,DZ1);
		for(i=0; i<n; ++i) Z[i]+=h*(DZ[i]+DZ1[i]+2*DZ2[i])/6.;
	}

	public boolean action (Event event, Object arg)			
	{
		if(event.target.equals(text1))		// --------CHAMP DE TEXTE-----
		{
			s=text1.getText(); 
			try { vx=Double.valueOf(s).doubleValue(); }
			catch(NumberFormatException e) { vx=0; }	// saisie invalide : remise à 1.5 ci-dessous
			// Speeds outside 0.85..3 reset both the field and vx to 1.5.
			if(vx<0.85 | vx>3)
			{	text1.setText("1.5");	vx=1.5;		}
		}
		else if(event.target.equals(b1)){k=1.;yini=.1;}
		else if(event.target.equals(b2)){k=-1.;yini=1.;}
		else return super.action(event,arg);
		// The thread is stopped before the arrays are refilled, and ct restarts at 0 so the curves
		// redraw from their start.
		stop();
		calculs();
		ct=0;
		// The delay is inversely proportional to speed: vx=1.5 gives 66 ms and vx=3 gives 33 ms.
		pause=(int)(100./vx);
		start();
		return true;
	}
	
	public void run()		//--------BOUCLE D'ANIMATION-------------------------
	{	while (true)
		{
			try{	// ........s'exécute avant chaque sommeil de thread
				while (true)
				{   ct+=1;
					repaint();
					Thread.sleep(pause);
					if(ct>240)stop();
				}
			}
			catch(InterruptedException e){ stop(); }
		}
	}

	public void init()
	{
		setBackground (Color.lightGray);
		setLayout(fl);
		setFont(font); 
		add(b1= new Checkbox("Pot. répulsif",bg1,true));
		add(b2= new Checkbox("Pot. attractif",bg1,false));
		add(lb1);
		add(text1);

		ima=createImage(size().width,size().height);
		h=ima.getGraphics();
		h.setFont(small); 
		
		// delx and dely must be set before the first droite call.
		delx=xmax-xmin;
		dely=ymax-ymin;

		calculs();
	}
	
	public void calculs()
	{	int i;
		// The step shrinks as speed grows, so each step first moves about 0.2 units in x; vx=1.5
		// gives 0.133.
		double pas=0.2/vx,t;
		nmax=0;
		for(i=0; i<max; ++i)
		{	t=0.0; n=0;
			// Start heights are yini + 0.3·i, so with the repulsive choice they span 0.1 to 4.3.
			double x0=xmin, y0=yini+0.3*i;
			double x=xmin, y=y0;
			Z[0]=x0; Z[1]=y0; Z[2]=vx; Z[3]=0;
			XX[i][0]=x0; YY[i][0]=y0;

			// Integration continues until the particle leaves the window. x=xmin counts as inside,
			// so the starting point passes the test.
			while(Z[1]<ymax && Z[1]>ymin && Z[0]<xmax && Z[0]>=xmin)
			{	t+=pas;	++n;
           	Runge_Kutta4(4,pas,t,Z);
				XX[i][n]=Z[0];
				YY[i][n]=Z[1];
			}
			lim[i]=n;
			if(n>nmax) nmax=n;
		}
	}
}
