/*
 * Simulates two ways of measuring the electron's charge-to-mass ratio, chosen with a pair of
 * grouped checkboxes: a circular beam in a tube under a magnetic field, and a Thomson setup with
 * deflecting plates, with or without a crossed magnetic field. Each repaint clears an off-screen
 * image, reads the curseurh values into the physics for the current mode, draws the result and
 * copies the image to the screen. mouseDown picks which curseurh is grabbed, and mouseDrag and
 * mouseUp move its knob within its bounds and repaint. action rebuilds the curseurh and metrix
 * objects whenever the mode or the B option changes.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/*************************************************************************
 *  Simulation des méthodes électrostatique et magnétique de détermination
 * de e/m de l'électron
 */



public class tubeesurm extends Applet {
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER,10,3);
	CheckboxGroup bg = new CheckboxGroup();
	Checkbox cb1 = new Checkbox("Tube à hydrogène", bg, true);
	Checkbox cb2 = new Checkbox("Méthode de Thomson", bg, false);
	Checkbox cbB = new Checkbox("Avec B");
	metrix volt;
	metrix amp;
	curseurh curv;
	curseurh curi;
	curseurh curE;  //pour Thomson
	Color violet = new Color(160,0,255);
	Image imag;
	Graphics g;
	Font font = new Font("TimesRoman",Font.PLAIN,11);
	Font cour = new Font("Courier",Font.BOLD,20);
	Font bold = new Font("TimesRoman",Font.BOLD,12);
	/**
	 * actifa, actifb and actifc mark whether curv, curi or curE was grabbed by the last mouseDown,
	 * and at most one is true. Bon starts false while cbB starts checked, and each click toggles
	 * both, so Bon is true exactly when "Avec B" is unchecked.
	 */
	boolean actifa,actifb,actifc,Bon;
	int mode;

	/**
	 * Tube geometry in pixels: (Xc, Yc) is the tube centre and R its radius; r is the beam radius
	 * computed in tube().
	 */
	int Xc = 240; int Yc = 200; int R =150; int r;
	/**
	 * Gun outlines: Xs/Ys is used in tube mode, where the beam leaves from x 130, and Xt/Yt in
	 * Thomson mode, where it points at (50, 200).
	 */
	int[] Xs = {130,135,135,50,50,125};
	int[] Ys = {200,210,230,230,210,210};
	int[] Xt = {50,40,20,20,40};
	int[] Yt = {200,195,195,205,205};
	int X,Y;
	
	double V = 200, I = 2, B, rho, v;
	final double e = 1.602e-19;
	final double m = 9.11e-31;
	/**
	 * Converts coil current to field in both modes, B = K*I.
	 */
	final double K = 2.5e-4;

	FontMetrics fm; String s;

	/**
	 * Everything is drawn on the off-screen image through g and copied with a single drawImage, so
	 * the screen shows only finished frames.
	 */
	public void paint(Graphics screen) {
		g.clearRect(0,0,480,400);
		separe(34);
		switch(mode)
			{
			case 0 : tube(); break;
			case 1 : thomson(); break;
			default : break;
			}
		screen.drawImage(imag,0,0,Color.white,this);
		showStatus("P. Durand  06-2001");
	}
	
	public void separe(int y) {
		g.setColor(Color.white);
		g.drawLine(1,y+1,580,y+1);
		g.setColor(Color.gray);
		g.drawLine(1,y,580,y);
	}

	/**
	 * Reads both curseurh values, then v = sqrt(2eV/m) and rho = m*v/(e*K*I); r = rho*1000, so one
	 * pixel is one millimetre. With V = 200 and I = 2: v ≈ 8.39e6 m/s, B = 5e-4 T, rho ≈ 0.095 m,
	 * r = 95.
	 */
	void tube() {
		int xd = Xc - R + 40;
		double Xa = 0;
		int l = 5, Xb = 400, Yb = 100, L=7;

		curv.dessine();
		V = curv.val;
		volt.draw(V);
		curi.dessine();
		I = curi.val;
		amp.draw(I);
		v = Math.sqrt(2*e*V/m);
		rho = m*v/(K*I*e);
		r = (int)(rho*1000);
		// xc is the centre of the beam circle relative to the tube centre: the circle passes
		// through the gun exit xd = 130 with its centre r further right, so r = 95 gives xc = 130
		// + 95 - 240 = -15.
		int xc =xd + r - Xc;

		// vitesse v
		int lv = (int)(V/5);
		int hv = Yc - lv;
		g.setColor(Color.red);
		g.drawLine(Xc - R + 40, Yc,Xc - R +40, hv); 
		g.drawLine(Xc - R +40, hv, Xc - R +38, hv+5);
		g.drawLine(Xc - R +40, hv, Xc - R +42, hv+5);
		g.drawString("Vo",Xc -R +24, Yc - 34);

		// trajectoire
		g.setColor(violet);
		// The circle's rightmost point 130 + 2r reaches the wall at x 390 once r is 130, so from
		// then on only the arc up to the wall is drawn. In this branch xc = r - 110 is at least
		// 20, so the division below never divides by zero.
		if(r >= Xc - 110)
			{
			// Solves x² + y² = R² together with (x - xc)² + y² = r² for x; integer division
			// happens before the double assignment, so r = 150 gives (1600 + 22500 - 22500)/80 =
			// 20.
			Xa = (xc*xc + R*R - r*r)/(2*xc); //abscisse
			int xa = (int)Xa;			
			int ya = (int)Math.sqrt(R*R-xa*xa); //ordonnée
			int y0 = 0, x0 = -r, x = x0, y = 0;
			// Steps x one pixel at a time from the circle's leftmost point, which is the gun exit,
			// along its upper half, joining successive points, until the abscissa relative to the
			// tube centre reaches the wall at xa.
			while( xc + x < xa)
				{
				++x;
				y =(int)Math.sqrt(r*r-x*x);
				g.drawLine(Xc+xc+x,Yc-y,Xc+xc+x0,Yc-y0);
				y0 = y;
				x0 = x;
				}
			}
		else {
			g.drawOval(Xc + xc - r,Yc - r,2*r,2*r);
		}

		// canon à électrons
		g.setColor(Color.blue);
		g.fillPolygon(Xs,Ys,6);
		g.setColor(Color.black);

		g.drawOval(Xc-R,Yc-R,2*R,2*R);

		// règle
		g.setFont(font);
		g.drawRect(Xc-120,Yc-5,300,40);
		// 30 ticks 10 px apart start at x 130, the gun exit, so each tick is one centimetre and
		// the diameter 2r reads directly off the ruler; every fifth tick is longer and labelled.
		for(int i = 0; i < 30 ; i++)
			{
			if(i%5 == 0)
	   		{
				l = 10;
				g.drawString(""+i,Xc - 115 + 10*i,Yc + 25);
				}
			else l = 5;
			g.drawLine(Xc -110 + 10*i,Yc,Xc -110 + 10*i,Yc + l);
			}

		// B vers la feuille
		g.drawLine(Xb - l, Yb - l, Xb + l, Yb + l);
		g.drawLine(Xb - l, Yb + l, Xb + l, Yb - l);
		g.drawOval(Xb - L,Yb - L,2*L,2*L);
		g.drawString("B",Xb + 15, Yb);
		g.drawString("Potentiel accélérateur",Xc-195,385);
		g.drawString("Intensité bobines",Xc + 95,385);
	   }

	/**
	 * Moves the grabbed knob only if the release point is within inf..sup inclusive, then clears
	 * all flags so the next move needs a new mouseDown.
	 */
	public boolean mouseUp(Event evt, int x,int y) {
		if(actifa && x > curv.inf -1  && x < curv.sup + 1)
			{curv.xbou = x; repaint();}
		if(actifb && x > curi.inf -1  && x < curi.sup + 1 )
			{curi.xbou = x; repaint();}
		if(actifc && x > curE.inf -1  && x < curE.sup + 1)
			{curE.xbou = x; repaint();}
		actifa = false; actifb = false; actifc = false;
		return true;
		}

	public void destroy() {
		g.dispose(); imag.flush();
		}
	
	/**
	 * Replaces every metrix and curseurh object with one built for the current mode. Tube mode
	 * does not build curE, and mouseDown and thomson() read curE only in mode 1.
	 */
	void initdata() {
		if(mode == 0)
			{
			amp = new metrix(g,Xc + 140,310,4,"A",Color.red,5,I);	
			curi = new curseurh(g,Xc + 120,300,450,5,0.5,2,Color.red); 
			curv = new curseurh(g,Xc + 120,30,180,300,150,200,Color.blue);
			volt = new metrix(g,Xc - 210,310,3,"V",Color.blue,300,V);
			}
		else
			{
	     	amp = new metrix(g,Xc + 140,310,4,"A",Color.red,5,I);	
        	curi = new curseurh(g,Xc + 120,300,450,5,2,4,Color.red); 
			curv = new curseurh(g,Xc + 120, 30, 180, 700, 400,450,Color.blue);
     		curE = new curseurh(g,Xc + 120, 30, 180, 150, 000, 50 ,Color.blue);
     		volt = new metrix(g,Xc -210,310,3,"V",Color.blue,800,0);
     		}
	}

	/**
	 * Draws the 360 px plates from x 50, their wiring and a vertical ruler, then traces the beam
	 * from (50, 200) at 2000 px per metre across and 1000 px per metre down. In both branches E =
	 * V/0.12 and v is the square root of a fixed constant, so the entry speed does not follow any
	 * curseurh.
	 */
	void thomson() {
		double t = 0.0, x = 0.0, y = 0.0;
		int Xb = 50, Yb = 200, xe = 0;
		int l = 10, x0 = 0, y0 = 0, i;
		g.setColor(Color.black);
		g.drawRect(Xc - 210,110,385,180);
		g.setFont(cour);
		g.fillRect(Xb,Yb-63,360,3);
		g.drawString("+",Xc-20,325);
		g.fillRect(Xb,Yb+60,360,3);
		g.drawString("-",Xc-20,90);
		g.setColor(Color.gray);
		g.drawLine(Xc-30,325,Xc-140,325);
		g.drawLine(Xc-30,262,Xc-30,325);
		g.drawLine(Xc-30,137,Xc-30,70);
		g.drawLine(Xc - 225, 325, Xc - 210, 325);
		g.drawLine(Xc - 30, 70, Xc - 225, 70);
		g.drawLine(Xc - 225, 70, Xc - 225, 325);

		// aimant
		g.setColor(Color.black);
		g.setFont(font);
		// The circled-dot B symbol appears only in the crossed-field case.
		if(!Bon)
			{
			g.drawOval(43, 178, 14, 14);
			g.fillOval(49, 184, 3, 3);
			g.drawString("B",70, 190);
			}

		//champ E
		g.setColor(Color.red); 
		g.drawLine(50, 180,50,150);
		g.drawLine(50,150,52,155);
		g.drawLine(50,150,48,155);
		g.drawString("E",65,160);
		g.setColor(Color.black);
		// règle verticale
		g.drawRect(Xc + 180,110,30,180);
		// Ticks from -8 to 8, 10 px apart around y 200 on the beam axis, so each is one centimetre
		// of deflection; labels appear at -5, 0 and 5.
		for(i = -8; i < 9; i++)
			{
			if(i%5 == 0)
	   		{
				l = 10;
				g.drawString(""+i,Xc + 195,Yb + 10*i);
				}
			else l = 5;
			g.drawLine(Xc + 180,Yb + 10*i,Xc + 180 + l,Yb + 10*i);
			}
		// canon à électrons
		g.setColor(Color.blue);
		g.fillPolygon(Xt,Yt,5);

		double V, I, E, B, w, EsB;
		int ye;
		
		// Electric field only: y = eEt²/2m is a parabola that bends down the screen toward the
		// plate labelled "+", traced in 0.4 ns steps until x passes the plate end at 360 px.
		if(Bon)
			{
			curE.dessine();
			V = curE.val;
			volt.draw(V);
			E = V/0.12;
			v = Math.sqrt(7.034028540065861e13);
			double dt = 4e-10;
			g.setColor(violet);
			while( xe < 360 )
	    		{
	     		t = t + dt;
     			x = v*t;
  		 		y = e*E*t*t/(2.*m);
     			xe = (int)(x*2000);
     			ye = (int)(y*1000);
     			g.drawLine(xe+Xb,ye+Yb,x0+Xb,y0+Yb);
     			x0 = xe;
     			y0 = ye;
     			}
     		}
     	else {

			// Crossed fields give a trochoid with w = eB/m, and when v equals E/B the factor (E/B
			// - v) is zero and the beam stays straight. dt = 1/(30w) gives 30 steps per radian;
			// with I = 2, B = 5e-4 T, w ≈ 8.8e7 rad/s and dt ≈ 0.38 ns.
			curv.dessine();
			V = curv.val;
			volt.draw(V);
			curi.dessine();
			I = curi.val;
			amp.draw(I);

			E = V/0.12;
			B = K*I;
			w = e*B/m;
			v = Math.sqrt(7.034028540065861e13);
			double dt = 1./(30*w);
			EsB = E/B;
			g.setColor(violet);
			while( xe <= 360 )
	    		{
   	  		t = t + dt;
  	   	 	x = EsB*t-(EsB - v)*Math.sin(w*t)/w;
    	  	y = (EsB - v)*(1- Math.cos(w*t))/w;
      		xe = (int)(x*2000);
      		ye = (int)(y*1000);
      		g.drawLine(xe+Xb,ye+Yb,x0+Xb,y0+Yb);
      		x0 = xe;
      		y0 = ye;
     			}
     		}
      g.setColor(Color.black);
      g.drawString("Potentiel condensateur",Xc-195,385);
      if(!Bon)
     	 g.drawString("Intensité bobines",Xc + 95,385);
	}
	
	public void update(Graphics screen) {paint(screen);}

	/**
	 * Any of the three checkboxes sets the mode or toggles Bon, then rebuilds the objects and
	 * repaints; other events go to the superclass.
	 */
	public boolean action(Event event,Object obj) {
		if (event.target == cb1) 
	  	{ mode = 0; cbB.disable(); }
		else 
		if (event.target == cb2) 
			{ mode = 1; cbB.enable(); }
		else
		if (event.target == cbB) 
			{ Bon = !Bon; }
		else return super.action(event,obj);
		initdata(); repaint(); 
		return true;
		}

	/**
	 * Hit-tests a 6x15 rectangle at each curseurh's X[4], Y[0]; a hit sets its flag and clears the
	 * other two, so a later hit overrides an earlier one.
	 */
	public boolean mouseDown(Event evt, int x,int y) {
		Rectangle test = new Rectangle(curv.X[4],curv.Y[0],6,15);
     	if (test.inside(x,y)) 
     		{ actifa = true; actifb = false; actifc = false; } 
     	test = new Rectangle(curi.X[4],curi.Y[0],6,15);
    	if (test.inside(x,y)) 
     		{ actifb = true; actifa = false; actifc = false;}
    	// curE n'est affiché qu'en mode Thomson sans B
    	if (mode == 1 && Bon)
    		{
    		test = new Rectangle(curE.X[4],curE.Y[0],6,15);
    		if (test.inside(x,y)) 
     			{ actifc = true; actifa = false; actifb = false;}
    		}
		return true;
    	}
	
	/**
	 * g must exist before any metrix or curseurh is built, since each one receives it.
	 */
	public void init() {
		resize(480,400);
		setFont(bold);
		imag = createImage(580,410);
		g = imag.getGraphics();
		setBackground(Color.lightGray);
		setLayout(fl);
		add(cb1); add(cb2); add(cbB);
		cbB.setState(true); cbB.disable();
		// curseur courbure
  	   curv = new curseurh(g,Xc + 120, 30, 180, 300, 150,200,Color.blue);
     	volt = new metrix(g,Xc - 210,310,3,"V",Color.blue,300,V);
     	initdata();
	  }

	/**
	 * Uses the same bounds test as mouseUp but keeps the flags, so the knob follows the pointer
	 * for the whole drag.
	 */
	public boolean mouseDrag(Event evt,int x,int y) {
		if(actifa && x > curv.inf -1  && x < curv.sup + 1)
			{curv.xbou = x; repaint();}
		if(actifb && x > curi.inf -1  && x < curi.sup + 1)
			{curi.xbou = x; repaint();}
		if(actifc && x > curE.inf -1  && x < curE.sup + 1)
			{curE.xbou = x; repaint();}
		return true;
  		}
}
