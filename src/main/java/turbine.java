/*
 * Animates a four-point cycle A, B, C, D on a temperature–entropy chart. initvaleurs derives Tb,
 * Td, the entropy Sc and the efficiency R from Ta, Tc and the ratio kp, and action reloads Tc and
 * kp from the two editable fields before calling it again. A background thread advances the frame
 * counter ct and repaints every 100 ms. paint draws the theoretical cycle through droite, which
 * maps chart units to pixels, plus white lines for frame ct, into an off-screen image.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class turbine extends Applet implements Runnable {
	private Thread runner;
	private FlowLayout fl;
	private Label [] lb = new Label[2];
	private TextField [] tf = new TextField[5];
	Image tampon; Graphics g;
	Font roman = new Font("TimesRoman",Font.PLAIN,12);
	Font bold = new Font("TimesRoman",Font.BOLD,12);
	/**
	 * Chart origin offset (Xd, Yd) and chart size large by haut, in pixels.
	 */
	String s; int large=470, haut=330, Xd=30, Yd=120;// axes
	/**
	 * xei..yef hold the pixel endpoints of the last droite call, which paint reads to place
	 * labels; ct is the frame counter and np the frames per leg.
	 */
	int xei, yei, xef, yef, ct, np=30, X, Y;
	/**
	 * Along B–C and D–A the entropy is S = Sk*ln(T/Tref); Sc is the entropy shared by C and D, and
	 * R is the efficiency.
	 */
	double xmin,xmax,ymin,ymax,delx,dely,kp=10.,Ta=300.,Tc=1300.,Tb,Td,Sk=10.,Sc,S,T,R,gamma=1.4;
	String[] af = new String[5];


	public void stop() {
		if(  runner != null ) 
      	{ runner.stop(); runner = null; }
	}

	/**
	 * Truncates without rounding or pads with zeros to n characters: format(0.4819, 4) gives
	 * "0.48" and format(8.0, 4) gives "8.00".
	 */
	public String format(double v,int n) {
    	String s = (Double.toString(v));
    	if(s.length() > n) s = s.substring(0,n);
    	while(s.length()< n) s += "0";
    	return(s);
		}

	public void paint (Graphics screen) {
		g.setColor(Color.lightGray);
		g.fillRect(0,0,size().width,size().height);
      separe(93);
      g.setColor(Color.black);
      g.drawRect(0,0,size().width -1,size().height -1);

      g.setFont(bold);
      g.drawString("A",130,20);
      g.drawString("B",200,20);
      g.drawString("C",270,20);
      g.drawString("D",340,20);
      // Limits everything drawn after this point to the chart area below the separator.
      g.clipRect(1,95,size().width-2, 385);
      
      
      g.drawString(""+'\u03b7'+" = " + format(R, 4),135,150); // rendement
      
      g.setFont(roman); // abscisses, ordonnées
      droite(0,0,10.5,0); g.drawString("S",400,450);
      droite(0,0,0,1600); g.drawString("T",50,120);
      for(int i=1; i<11; i++) droite(i,-10,i,10);
      for(int i=300; i<1600; i+=300) 
      	{
      	droite(-.2,i,.2,i);
      	g.drawString((""+(int)i),xei-30,yef+5);
      	}
      for(int i=100; i<1600; i+=100) 
      	droite(-.1,i,.1,i);

      // déroulement théorique
    
      g.setColor(Color.red);
      droite(0.,Ta,0.,Tb); g.drawString("A",xei+15,yei-10);
      g.drawString("B",xef+15,yef+10);
      double yi = Tb,xi=0., yf, xf; 
      double dy = (Tc-Tb)/30. ;
      // B–C is drawn as 30 chords with S = Sk*ln(T/Tb), so S is 0 at B and Sc at C.
      for(int i=0; i<30; i++) 
   		{yf=yi+dy; xf=Sk*Math.log(yf/Tb); droite(xi,yi,xf,yf); xi=xf;yi=yf;}
      droite(Sc,Tc,Sc,Td);  g.drawString("C",xei-15,yei);
      g.drawString("D",xef-15,yef);
      dy = (Td-Ta)/30. ;
      xi = Sc; yi = Td ;
      // D–A runs downward with S = Sk*ln(T/Ta); since Td/Ta equals Tc/Tb, it starts at Sc and ends
      // at 0, which closes the cycle.
      for(int i=30; i>0; i--) 
   		{yf=yi-dy; xf=Sk*Math.log(yf/Ta); droite(xi,yi,xf,yf); xi=xf;yi=yf;}

		// initialisation boucle
		double Dp = (Tb-Ta)/np; double Dpi = (Tc-Tb)/np;
		double Dpd = (Tc-Td)/np; double Dpf = (Td-Ta)/np;
		g.setColor(Color.white); 

		// déroulement réel

		if(ct < np) 
      	{T = Ta + ct*Dp; droite(0.,0.,0.,T);}
      else
		if(ct < 2*np) 
			{
			if(ct==np) T = Tb; 
			T = Tb + (ct-np)*Dpi; S=Sk*Math.log(T/Tb);
        	droite(S,0.,S,T);droite(0.,T,S,T);T+=Dpi;
			}		
		else 
		if(ct <= 3*np) 
			{
			if(ct==2*np) 
   			{
      		droite(0.,Tc,Sc,Tc);droite(Sc,Tc,Sc,0.);
      		}
      	 else 	
      		
      		{
       		T = Tc - (ct-2*np)*Dpd; droite(Sc,T,Sc,0.);droite(0.,T,Sc,T);
       		}   
    		T -= Dpd;		
			}
		else 
		if(ct < 4*np) 
    		{
    		T = Td - (ct-3*np)*Dpf; S = Sk*Math.log(T/Ta);
      		droite(S,0.,S,T);droite(0.,T,S,T);
      		T -= Dpf;		
			}
	
      screen.drawImage(tampon,0,0,this);
      showStatus("P. Durand   04-2002");
   	}

void separe(int y) {
		g.setColor(Color.white);
		g.drawLine(1,y+1,size().width-2,y+1);
		g.setColor(Color.gray);
		g.drawLine(1,y,size().width-2,y);
	}

	public boolean mouseUp(Event evt,int x,int y) {
		if(evt.modifiers == Event.META_MASK)
    		if( runner != null )runner.resume();
    	return true;
		}

	public void destroy() {
      g.dispose(); tampon.flush();
      }
      
	/**
	 * Maps chart point (S, T) to pixels with y inverted and stores the endpoints for labels. With
	 * delx = 14.3 and dely = 1650, A at (0, 300) lands at (62, 370).
	 */
	public void droite(double xi,double yi, double xf,double yf) {
		xei = Xd+(int)(large*(xi-xmin)/delx);
		yei = Yd+(int)(haut*(ymax-yi)/dely);
		xef = Xd+(int)(large*(xf-xmin)/delx);
		yef = Yd+(int)(haut*(ymax-yf)/dely);
		g.drawLine(xei,yei,xef,yef);
		}

	public void update(Graphics screen) {paint(screen);}
	
	/**
	 * A kp outside 8–15 or a Tc outside 1000–1500 falls back to its default. With kp = 10 and
	 * gamma = 1.4, the factor 10^(0.4/1.4) ≈ 1.931 gives Tb ≈ 579.2, Td ≈ 673.3 and R ≈ 0.482; ct
	 * is also reset to restart the animation.
	 */
	public void initvaleurs() {
      if(kp < 8. | kp >15.) kp = 10;
      if(Tc < 1000. | Tc >1500.) Tc = 1300.;
      Tb = Ta*Math.pow(kp,(gamma-1.)/gamma);
      Td = Tc/Math.pow(kp,(gamma-1.)/gamma);
      af[0]=format(Ta,5); af[1]=format(Tb,5);af[2]=format(Tc,5); af[3]=format(Td,5);
      af[4]=format(kp,4);
		Sc=Sk*Math.log(Tc/Tb); ct=0; T=Ta;
		R=1-(Td-Ta)/(Tc-Tb);
		}

	public void start() {
		if(runner == null)	
			{ runner = new Thread(this); runner.start(); }
			}

	/**
	 * If Tc parses but kp fails, the new Tc is kept. All five fields are then rewritten, which
	 * also shows any value that initvaleurs reset.
	 */
	public boolean action(Event event,Object obj) {
		if(event.target instanceof TextField) 
			{
			try {
				s=tf[2].getText(); Tc = (Double.valueOf(s)).doubleValue ();
				s=tf[4].getText(); kp = (Double.valueOf(s)).doubleValue ();
				}
			catch (NumberFormatException ex) { } // saisie invalide : valeurs précédentes conservées
			initvaleurs();
			for(int i=0; i<5; i++) tf[i].setText(af[i]);
			return true;
			}
		else return super.action(event,obj);
		}

	/**
	 * A press carrying exactly META_MASK suspends the thread, and mouseUp resumes it the same way.
	 */
	public boolean mouseDown(Event evt,int x,int y) {
		if(evt.modifiers == Event.META_MASK)
    		if( runner != null )runner.suspend();
    	X=x; Y=y; return true;
	}

	/**
	 * ct wraps from 119 back to 0 with T reset to Ta, so one cycle lasts 120 frames, about 12 s.
	 */
	public void run() {
		while (true) {
			try {
				while (true) 
   				{
   				if(++ct > 4*np-1) { ct = 0; T = Ta;}
   				repaint();
					Thread.sleep(100);
   				}
				}
			catch (InterruptedException e) { stop();	}
			}
		}
		

	/**
	 * Fields 0–3 (Ta, Tb, Tc, Td) sit in the first row, 70 px apart under headers A–D, and field 4
	 * (kp) sits alone below them; only Tc and kp are editable. The axis ranges are set here,
	 * before any paint, because droite divides by delx and dely.
	 */
	public void init() {
		setBackground(Color.lightGray);
		setFont(roman);
		tampon = createImage(size().width,size().height);
		g = tampon.getGraphics();
		initvaleurs();
		setLayout(fl);
		lb[0] = new Label("Température");lb[1] = new Label("Pb/Pa");
		for(int i=0; i<2; i++) 
			{add(lb[i]); lb[i].setFont(bold);lb[i].reshape(15,30+30*i,75,20);} 
		int k=0, j=0;
		for(int i=0; i<5; i++) 
			{
			if(i==4) {k=1; j=0;}
			tf[i] = new TextField(af[i]);
			add(tf[i]);
		tf[i].reshape(110+j++*70,30+30*k,50,20);tf[i].setForeground(Color.blue);
			tf[i].disable();
			}
		tf[2].enable();tf[4].enable();	

      xmin=-1.;xmax = 12.;delx = 1.1*(xmax-xmin);
		ymin = -100.;ymax = 1550.; dely = ymax-ymin;
		}
    }
