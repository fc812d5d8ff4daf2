/*
 * Animates the swing of a moving-coil galvanometer as a damped second-order motion, with the
 * damping resistance R set by a slider. init derives F = N·B·S, and initdata uses R to pick one of
 * three solution forms and fill their constants. In animation mode a thread repaints every 50 ms,
 * and each paint advances t inside animation to redraw the coil and needle. In "Amplitudes" mode
 * paint calls courbes, which plots 50·phi(t) for t from 0 to 22 s. Everything is drawn into the
 * off-screen image ima through h and then copied to the screen, and any change to R must be
 * followed by initdata.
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

public class galvano2 extends Applet implements Runnable {
	private Thread runner;
	Font arial = new Font("Helvetica",Font.BOLD,12);
	Font petit = new Font("Courier",Font.PLAIN,11);
	Image ima; 
	Graphics h;
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER,50,10);
	CheckboxGroup bg1 = new CheckboxGroup();
	Checkbox b1,b2;

	curseurh curR;
	final double PI=3.1415926535897932384626433832795;
	int xd=20,yd=40,Ra=85,Rb=70,R0=75,Rg=210,Rgr=200;
	double xmin,xmax,ymin,ymax,delx,dely;
	int larg=460,haut=400;
	int Xc=250, Yc=300;
	double phi=-PI/5.;
	double teta=0.05,alpha;
	int[] X = new int [4];
	int[] Y = new int [4];
	int xei,yei,xef,yef,j;
	/**
	 * The value is set only by initdata and selects the formula in both animation and courbes.
	 */
	int mode; // mode 0=sur-amorti,1=crit,2=périodique
	double xi,yi,xf,yf;
// Valeurs du circuit du galvanometre
	double K=3.e-7,C=9e-7;
	double N=200.,B=0.14,S=1e-3,R=1e4;
	/**
	 * r1, r2, a, b, w, L and phi0 are the solution constants written by initdata; t is the
	 * animated time in seconds.
	 */
	double F,F2,w,L,phi0,del,r1,r2,a=-5,b,t;
	String s;
	Color vert = new Color(0,128,0);
	boolean actifa; 		// si curseur R a été saisi
	boolean anim=true;

	public void stop() {
		if(runner != null) {
			runner.stop();
			runner=null;}
	}
	public void animation() {
		t+=0.025;
		// Past 25 s the thread is stopped, but the current frame is still drawn.
		if (t>25) stop();
		switch (mode) {
			case 0 :
				// a+b equals phi0 and a·r1+b·r2 is zero, so the needle starts at phi0 with zero
				// speed.
				phi=-(a*Math.exp(r1*t)+b*Math.exp(r2*t));		// Phi pour le mode non périodique
				break;
			case 1 :
				phi=-phi0*(1.-(r1*t))*Math.exp(r1*t); 	// Phi pour le mode critique
				break;
			case 2 :
				phi=-phi0*Math.exp(-L*t)*Math.cos(w*t);				// Phi pour le mode périodique
				break;
		}
		// The coil corners lie at radius R0 at angles phi±teta, and the opposite corners are
		// mirrored through the centre, which gives a thin quadrilateral.
		int a1=(int)(R0*Math.cos(phi-teta)),b1=(int)(R0*Math.sin(phi-teta));
		int a2=(int)(R0*Math.cos(phi+teta)),b2=(int)(R0*Math.sin(phi+teta));
		h.setColor(Color.gray);
		h.fillRect(Xc-200,Yc-80,400,160);
		h.setColor(Color.lightGray);
		h.fillOval(Xc-Ra,Yc-Ra,2*Ra,2*Ra);
		h.setColor(Color.gray);
		h.fillOval(Xc-Rb,Yc-Rb,2*Rb,2*Rb);
		X[0]=Xc+a1;X[1]=Xc+a2;X[2]=Xc-a1;X[3]=Xc-a2;
		Y[0]=Yc-b1;Y[1]=Yc-b2;Y[2]=Yc+b1;Y[3]=Yc+b2;
	// Résistance dynamique
		curR.dessine();
		h.setColor(Color.black);
		h.setFont(arial);
		h.drawString("R = " + (int)R +" "+'Ω',370,430);
		if (mode==1) h.drawString("Critique",300,60);
		h.drawString("t = " +format(t,5)+" s",30,60);
	// champs horizontaux
		h.drawString("N",90,300);
		h.drawString("S",410,300);
		h.setColor(Color.red);
		h.drawPolygon(X,Y,4); 	// cadre mobile
		// The needle is drawn perpendicular to the coil, so phi = 0 points straight up.
		a1=(int)(Rg*Math.cos(phi+PI/2.)); 		// coordonnées de l'aiguille
		b1=(int)(Rg*Math.sin(phi+PI/2.));
		h.setColor(Color.blue);		// axe + aiguille
		h.drawLine(Xc,Yc,Xc+a1,Yc-b1);
		h.setColor(Color.black);	// graduations
		h.drawArc(Xc-Rgr,Yc-Rgr,2*Rgr,2*Rgr,30,121);
		h.setFont(petit);
		int i=30;
		do {
			alpha=PI*i/180.;
			a1=Xc+(int)(Rgr*Math.cos(alpha));
			b1=Yc-(int)(Rgr*Math.sin(alpha));
			a2=Xc+(int)((Rgr-10.)*Math.cos(alpha));
			b2=Yc-(int)((Rgr-10.)*Math.sin(alpha));
			h.drawLine(a1,b1,a2,b2);
			a1=Xc-3*i/2+135;
			// Every second tick is labelled with j = 135 − 3i/2, so i=30 gives 90, i=90 gives 0
			// and i=150 gives −90.
			if ((i-30)%20==0) {
				j=-3*i/2+135;
				h.drawString(""+j,a2,b2+10);}
			i=i+10;
		} while (i<=150);
	}

// utilitaire     
  public String format(double v,int n) {
    String s=Double.toString(v);
    if (s.length()>n) s=s.substring(0,n);
    while (s.length()<n) s=s+"0";
    return s;
  }
      
  void cadre3D(int x,int y,int w,int ha) {
  	Color blanc = new Color(230,230,230);
    Color gris = new Color(130,130,130);
    h.setColor(gris);
    h.drawLine(x,y,w,y);
    h.drawLine(x,y+1,w-1,y+1);
	h.drawLine(x,y,x,ha);
	h.drawLine(x+1,y,x+1,ha-1);
    h.setColor(blanc);
	h.drawLine(x,ha,w,ha);			// trait bas
	h.drawLine(w,y+1,w,ha);			// trait droit
	h.drawLine(x+1,ha-1,w,ha-1);
	h.drawLine(w-1,y+2,w-1,ha);
  }
     
	public void paint(Graphics g) {
		h.setColor(Color.lightGray);
		h.fillRect(0,0,size().width,size().height);
		h.setColor(Color.black);
		// The whole buffer was just cleared, so exactly one of the two views is drawn on each
		// repaint.
		if(anim==true)  animation();
		else courbes();
		cadre3D(xd-3,yd,480,yd+420);
		g.drawImage(ima,0,0,Color.white,this);
		showStatus("A. B. Martin  06-2005");
	}

	// Saisie des curseurs à la souris
    public boolean mouseUp(Event evt, int x, int y) {
		if (actifa && x>curR.inf-1 && x<curR.sup+1) {
			curR.xbou=x;
			initdata();
			repaint();
		}
		actifa=false;
	   return true;                  
    }  
// libérer la mémoire stockée par Applet.createImage()
	public void destroy() {
		h.dispose();
		ima.flush();
	}
// Paramètres du problème
	public void initdata() {
		// This restarts the thread if it stopped after 25 s, so moving the slider replays the
		// swing.
		if(anim==true) start();
		phi0=PI/3.;
		t=0;
		// The slider works on a log scale, e.g. val 4 gives R = 10000 Ω.
		R=Math.pow(10,curR.val);		// Valeur de la résistance
// pulsation propre, amortissement
		L=F2/(2*K*R);
		// With R=1e4, F2=7.84e-4 gives del ≈ 1.08e-12 − 6.1e-15 > 0, so the motion is periodic
		// with L ≈ 0.131 and w ≈ 1.73 rad/s.
		del=4*K*C-F2*F2/(R*R);
		// An exact zero is never reached with doubles, so a small band around zero (near R ≈ 754
		// Ω) counts as critical.
		if (Math.abs(del)<3.e-14) {		// mode critique
			mode=1; r1=-F2/(2*R*K);
			return;
			}
		if (del>0) { 					// mode périodique
			mode=2;
			w=0.5*Math.sqrt(4*K*C-F2*F2/(R*R))/K;
			return;
			}
		else {							// mode non périodique
			mode=0;
			r1=-F2/(2*K*R)+0.5*Math.sqrt(-del)/K;		// amortissements réels
			r2=-F2/(2*K*R)-0.5*Math.sqrt(-del)/K;
			a=(r2*phi0)/(r2-r1);
			b=phi0-a;
			}		
	}

// Tracé de segments en unités graphiques
	void droite(double xi,double yi, double xf,double yf) {
		// This maps world units to pixels: with xmin=−1 and larg/delx = 20 px per second, t=0
		// lands at x=40; with haut/dely = 10/3 px per unit, y=0 lands at y=240.
		xei=xd+(int)(larg*(xi-xmin)/delx);
		yei=yd+(int)(haut*(ymax-yi)/dely);
		xef=xd+(int)(larg*(xf-xmin)/delx);
		yef=yd+(int)(haut*(ymax-yf)/dely);
		h.drawLine(xei,yei,xef,yef);
	}	

	/**
	 * Overriding update stops the applet from clearing the screen first, because paint covers it
	 * fully from ima.
	 */
	public void update(Graphics g) {paint(g);}

// démarrage de l'animation
	public void start() {
		if(runner == null) {
			runner=new Thread(this);
			runner.start();
		}
	}
// gestion des checkbox
	public boolean action(Event event,Object obj) {
		if (event.target==b1) {
			stop();
			anim=true;
			initdata(); 		// on repart de zero
			start();
		}
		else if (event.target==b2) {
			// Setting anim to false only after stop keeps initdata from starting the thread again.
			stop();
			anim=false;
			initdata();
		}
		else 
			return super.action(event,obj);
		repaint();
		return true;
	}

// Saisie des curseurs à la souris
    public boolean mouseDown(Event evt, int x, int y) {
	// The handle's grab area is 6×15 pixels, anchored at the slider's X[4] and Y[0].
	Rectangle rect=new Rectangle(curR.X[4],curR.Y[0],6,15);
	if (rect.inside(x,y)) actifa=true;
	return true;                  
    }    
	public void courbes() {
		curR.dessine();
		h.setFont(arial);
		h.drawString("R = " + (int)R +" "+'Ω',370,430);
		if (mode==1) h.drawString("Critique",300,60);
		h.setFont(petit);
		droite(0.,0.,xmax,0.);
		int i=1;
		do {
			droite(i*1.,0.,i,-1.);
			// The label is placed from xei and yef, which the droite call just above leaves
			// behind.
			h.drawString(""+i,xei-5,yef+15); 	
		} while (++i<22);
		droite(0.,-50.,0.,55.);
		xi=0.;yi=50*phi0;
		h.setColor(Color.blue);
		// The curve is drawn as 0.1 s segments, each one starting where the last one ended.
		while (xi<xmax) {
			xf=xi+0.1;
			switch (mode) {
				case 0 :
					yf=50.*(a*Math.exp(r1*xf)+b*Math.exp(r2*xf));
					break;
				case 1 :
					yf=50*phi0*(1-(r1*xf))*Math.exp(r1*xf); 	// Phi pour le mode critique
					break;
				case 2 :
					yf=50*phi0*Math.exp(-L*xf)*Math.cos(w*xf);				// Phi pour le mode périodique
					break;
				}
			droite(xi,yi,xf,yf);
			xi=xf;yi=yf;
		}
	}
	
    public void run() {
        while(true) {
	    	try {
	            repaint();
	            // The 50 ms sleep sets the frame rate, and each frame moves t by 0.025 s, so the
	            // animation runs at half speed.
	            runner.sleep(50);}
		    catch(InterruptedException e){stop();}
        }
    }

	public void init() {
		setBackground(Color.lightGray);
      	ima=createImage(size().width,size().height);  
      	h=ima.getGraphics();		// contexte graphique rapide pour le calcul
		setLayout(fl);
		setFont(arial);
		add(b1=new Checkbox("Animation",bg1,true));
		add(b2=new Checkbox("Amplitudes",bg1,false));
		curR=new curseurh(h,427,50,350,6,2,4.,Color.green);
// echelles de sortie
		xmin=-1;xmax=22;
		ymin=-60;ymax=60;
		delx=xmax-xmin;
		dely=ymax-ymin;
// valeurs numériques du circuit
		F=N*B*S;F2=F*F;
// mode de fonctionnement
		initdata();

	}

    public boolean mouseDrag(Event evt, int x, int y) {
		// The bounds test lets the handle go from inf to sup inclusive, and recomputing on each
		// drag updates the plot live.
		if (actifa && x>curR.inf-1 && x<curR.sup+1) {
			curR.xbou=x;
			initdata(); 
			repaint();
		}
	   return true;                  
    }
    
}	// fin de la classe galvano2
