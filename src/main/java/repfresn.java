import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

public class repfresn extends Applet implements Runnable
	{
	Thread runner;
	Image tamp;
	Graphics h;
	TextField text = new TextField("0.8",3);
	Scrollbar sc1;
	Choice cho1,cho2;
	String s;
	Label lb1,lb2,lb3;

	Panel pan0 = new Panel();
	Panel pan1 = new Panel();
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT,20,5);

	Color ca = Color.yellow;

	Font font = new Font("Helvetica", Font.PLAIN, 12);
	Font bold = new Font("Helvetica", Font.BOLD, 12);

	/**
	 * Delays in milliseconds, in the order of the cho2 items; anim matches select(1).
	 */
	int vit[] = {200,100,30};
	int anim = vit[1];

	int xo,yo,xs,ys;
	int angle=45,index,cons;

	double xa,ya,a,xb,yb,b,t,x,y,w;
	double xi,yai,ybi,yi,phi;

	double PI = 3.141592653589793;
	/**
	 * π/12, so each barb is 15 degrees off the shaft.
	 */
	double PIs8 = PI/12;

	double rap=0.8;

	boolean pause = true;

	String sd= "D\u00e9phasage : ";
	String s1="Presser un bouton de la souris";
	String s2="pour geler l'animation";

/*---------------------------------------------------------------------------*/
	public void stop()
		{ // Stopper le thread d'animation
		if (runner != null) {runner.stop();runner = null;}
		}

/*---------------------------------------------------------------------------*/
	void droite1(double x1,double y1,double x2,double y2) // Trace une droite avec h
	{
	// Offscreen buffer coordinates with the y axis upward: (10,20) gives the pixel (140,120).
	h.drawLine((int)(xo+x1),(int)(yo-y1),(int)(xo+x2),(int)(yo-y2));
	}

	public void paint(Graphics g)
		{
		double pas =0.8;
		g.setFont(bold);			// Graphismes gérés par l'objet h
		// A smaller step spreads the slower beat of "close frequencies" over the 300 px axis:
		// 295/0.475 is about 621 frames, against 369 frames at 0.8.
		if (index == 4) pas=0.475;
		// The sweep ends once the trace reaches the end of the time axis; initdata restarts it
		// with xi = 0.
		if (xi > 295) stop();
		if (cons < 50)
			{
			// The hint is shown only during the first 50 frames.
			cons++;h.setColor(Color.black);	// Messages D'Information
			h.drawString(s1,5,60);h.drawString(s2,5,88);
			}
		droite2(g,0,0,300,0);g.drawString("T",620,220); // Axe des X
		barbes2(g,300,0,0);
		droite2(g,0,-130,0,130);g.drawString("Y",335,75); // Axe des Y
		barbes2(g,0,130,PI/2);
		h.setColor(ca);h.drawString("a",20,10); // Les trois légendes
		h.setColor(Color.blue);h.drawString("b",50,10);
		h.setColor(Color.red);h.drawString("a + b",80,10);
		h.setColor(Color.gray); // Axes du diagramme de Fresnel
		droite1(-140,0,140,0);
		droite1(0,-130,0,130);
		//-----
		t+=0.1; // Incrément du temps
		xa = a*Math.cos(t);ya = a*Math.sin(t); // Calcul de a et de b
		double na = Math.sqrt(xa*xa+ya*ya);
		xb = b*Math.cos(w*t+phi);yb = b*Math.sin(w*t+phi);
		double nb = Math.sqrt(xb*xb+yb*yb);
		x = xa+xb;y = ya+yb; // Résultant a + b
		double n = Math.sqrt(x*x+y*y);
		int R = (int)Math.round(n);
		//-----
		h.drawOval(xo-R,yo-R,2*R,2*R);
		droite1(x,y,xa,ya);droite1(x,y,xb,yb); //construction de Fresnel
		h.setColor(Color.red);
		droite1(0,0,x,y);barbes1(x,y,Math.atan2(y,x)); //affichage de a + b
/*------------------------------------------------------------*/
		g.setColor(Color.red); //Affichage de a + b
		if (xi < 295) droite2(g,xi ,yi ,xi+pas,y );
/*------------------------------------------------------------*/
		h.setColor(ca); //Affichage de a
		droite1(0,0,xa,ya);barbes1(xa,ya,t );
/*------------------------------------------------------------*/
		g.setColor(ca); //Affichage de a
		if (xi < 310) droite2(g,xi ,yai ,xi+pas,ya );
		h.setColor(Color.blue); // Affichage de b
		droite1(0,0,xb,yb);
		// With a = 70, b is under 10.5 px when rap <= 0.15, which is shorter than the 12 px barbs.
		if (rap > .15) barbes1(xb,yb,w*t+phi);
		g.setColor(Color.blue);
		if (xi < 310) droite2(g,xi ,ybi,xi+pas,yb);
		// Résultante plus courte que a ou que b : la retracer par-dessus
		if (((n<na)|(n<nb)))
			{
			h.setColor(Color.red); // Tracé de la résultante
			droite1(0,0,x,y);
			}
		// g is never cleared by update, so the time traces drawn on g build up frame by frame;
		// only the 300x280 buffer is redrawn, at offset (20,60).
		g.drawImage(tamp,20,60,Color.lightGray,this); //affichage de h sur g
		// These previous values must be saved only after drawing, because the next frame joins
		// them to the new point with a segment pas wide.
		xi+=pas;yi = y;yai=ya;ybi=yb;
		}

/*---------------------------------------------------------------------------*/
	void cadre3D(Graphics g,int x,int y,int w,int h)
		{
		Color blanc = new Color(230,230,230);
		Color gris = new Color(130,130,130);
		g.setColor(gris);
			g.drawLine(x,y,w,y);g.drawLine(x,y+1,w-1,y+1);
			g.drawLine(x,y,x,h);g.drawLine(x+1,y,x+1,h-1);
			g.setColor(blanc);
			g.drawLine(x,h,w,h);g.drawLine(w,y+1,w,h);
			g.drawLine(x+1,h-1,w,h-1);g.drawLine(w-1,y+2,w-1,h);
		}

	public boolean mouseUp(Event evt,int x,int y)
		{
		if (pause && runner != null)
			{ // Relancer le thread d'animation
			runner.resume();pause = false;
			Graphics k=getGraphics();
			// Redrawing the same three lines in the background colour erases the cyan guides drawn
			// when the animation was frozen.
			k.setColor(Color.lightGray);
			droite2(k, xa+xb-175,ya+yb,xi,ya+yb);
			droite2(k, xb -175   ,yb  ,xi,yb);
			droite2(k, xa -175   ,ya  ,xi,ya);
			k.dispose();
			}
		return true;
		}

	public void destroy()
		{ // Libérer les ressources occupées par l'animation
		h.dispose();tamp.flush();
		}

	void initdata()                // Initialisations communes
		{
		Graphics gg=getGraphics();
		gg.clearRect(0,0,size().width,size().height);
		gg.dispose();
		t=0 ; xo=130;yo=140 ; // Coordonnée de l'origine (choisie)
		xs=325 ; ys=yo+60;    // Coordonnées de l'origine (chronos)
		a = 70;b = a * rap;
		xi = 0;yai=0;w=1;
		// Cases follow the order of the items in cho1.
		switch(index)
			{
			case 0 : lb2.setText(sd+angle+"\u00b0");
			sc1.enable();	phi = PI*angle/180;break;
			case 1 : lb2.setText(sd+"0\u00b0");
			sc1.disable();	phi =   0;break;
			case 2 : lb2.setText(sd+"180\u00b0");
			sc1.disable();	phi = PI;break;
			case 3 : lb2.setText(sd+" 90\u00b0");
			sc1.disable();	phi = 0.5*PI;break;
			case 4 : lb2.setText(sd+" ***");
			sc1.disable();phi=0;w=0.85;break;
			}
		// Previous values at t = 0 (a*sin 0 = 0), so the first segment starts from the right
		// height.
		ybi = b * Math.sin(phi);yi=yai+ybi;	start();
		}

	void barbes2(Graphics k,double x,double y,double angle)
		{ // Tracé des barbes des flèches
		double l=15;
		double u=l*Math.cos(angle+PIs8);double v=l*Math.sin(angle+PIs8);
		droite2(k,x,y,x-u,y-v);
		u=l*Math.cos(angle-PIs8);v=l*Math.sin(angle-PIs8);
		droite2(k,x,y,x-u,y-v);
		}

	public void update(Graphics g)
		{ // Processus de double bufferisation
		// update is overridden so that the default clear of the whole applet is skipped.
		h.clearRect(0,0,300,280);paint( g );
		cadre3D(g,10,50,630,340);
		showStatus("A. B. Exemple 05-1999 (R\u00e9vision 03-2001)");
		}

	void barbes1(double x,double y,double angle)
		{ // Tracé des barbes des flèches
		double l=12;
		double u=l*Math.cos(angle+PIs8);double v=l*Math.sin(angle+PIs8);
		droite1(x,y,x-u,y-v);
		u=l*Math.cos(angle-PIs8);v=l*Math.sin(angle-PIs8);
		droite1(x,y,x-u,y-v);
		}

	public void start()
		{ // Démarrer le thread d'animation
		if(runner==null){runner=new Thread(this);runner.start();}
		}

	public boolean action(Event evt, Object obj)
		{
		if (evt.target == cho1) // Choisir à quelle fréquence
			{
			index=cho1.getSelectedIndex();	initdata();return true;
			}	
		if (evt.target == cho2) // Choisir la vitesse d'animation
			{
			anim = vit[cho2.getSelectedIndex()];return true;
			}
		if (evt.target.equals( text ) )
			{
			s=text.getText();
			try { rap=Double.valueOf(s).doubleValue(); }
			catch (NumberFormatException e) { text.setText("0.8");rap=0.8; }
			// b may not exceed a; a negative ratio is kept and turns b around.
			if(Math.abs(rap)>1) { text.setText("0.8");rap=0.8;};
			initdata();return true;
			}
		return super.action( evt, obj );
		}

	public boolean mouseDown(Event evt,int x, int y)
		{
		if (runner != null){runner.suspend();pause = true; // Stopper le therad d'animation
			Graphics k=getGraphics();	// La partie Droite h, n'ayant pas
			k.setColor(Color.cyan);		// été clearée en mode paint..
			// The -175 shift lines both panels up: 325-175 = 150 = 20+130, and 200-y matches
			// 60+140-y, so each line starts at a vector tip in the diagram.
			droite2(k, xa+xb-175,ya+yb,xi,ya+yb);
			droite2(k, xb -175   ,yb  ,xi,yb);
			droite2(k, xa -175   ,ya  ,xi,ya);
			k.dispose();
			}
		return true;
		}

	public void run() //***********************************************************
		{
		while(true)
			try
				{
    		repaint();  // Force un appel à update(Graphics g)
    		Thread.sleep(anim);                // Temporisation en millisecondes
   			}
		catch (InterruptedException e){stop();} // Gestion des Exceptions
		}//****************************************************************

	public void init()//**********************************************************
		{
		setBackground(Color.lightGray);resize(640,350);setFont(font);
		tamp = createImage(300,280);	// Image store, affichage très rapide
		h = tamp.getGraphics();h.setFont(bold);
		setLayout(fl); // Panneau D'information
		add( cho1=new Choice()) ;
		cho1.addItem("M\u00eame fr\u00e9quence");	// Choisir la fréquence de b
		cho1.addItem("-  En phase");
		cho1.addItem("-  En opposition");
		cho1.addItem("-  En quadrature");
		cho1.addItem("Fr\u00e9quences voisines");
		add(lb1=new Label("b / a",Label.RIGHT));
		add(text);
		pan1.setLayout(new BorderLayout(10,0)); //Panneau avec scrollbar
		add(pan1);	pan1.add("North", lb2=new Label(sd+" 45\u00b0"));
		// With a visible amount of 10 and a maximum of 190, AWT limits the value to 0..180
		// degrees.
		pan1.add("South", sc1=new Scrollbar( Scrollbar.HORIZONTAL,angle,10,0,190));
		add(lb3=new Label("Animation",Label.RIGHT));
		add(cho2=new Choice());
		cho2.addItem("Lente");cho2.addItem("Normale");cho2.addItem("Rapide");
		cho2.select(1); // Vitesse d'animation
		initdata(); // Initialisations
		}//****************************************************************

	public boolean handleEvent(Event event)
		{
		if (event.target == sc1) // Barre de défilement 
			{
			angle=sc1.getValue();
			lb2.setText("D\u00e9phasage : "+angle+"\u00b0");
			phi = PI*angle/180;
			initdata();repaint();return true;
			}
		else return super.handleEvent(event);
		}

	void droite2(Graphics g,double x1,double y1,double x2,double y2) // Trace une droite
		{
		// Same mapping with the origin at (325,200) on the applet itself.
		g.drawLine((int)(xs+x1),(int)(ys-y1),(int)(xs+x2),(int)(ys-y2));
		}

	}
/**********************************************************************/
