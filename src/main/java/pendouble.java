/*
 * Simulates and draws a damped double pendulum whose two angles are integrated with a fourth-order
 * Runge–Kutta scheme, either as a live animation or as angle-versus-time curves. init builds the
 * controls and an offscreen image with its Graphics g1, then initdata loads the start state. start
 * launches a thread whose run loop calls repaint every 50 ms; update clears the offscreen buffer
 * and paint, according to flag, draws one animation frame or the full curves into g1 before
 * copying the image to the screen. The state array Z and time t are shared by every drawing and
 * integration method, so control and mouse handlers reset them through initdata before redrawing.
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
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

public class pendouble extends Applet implements Runnable
{
	// thread
	private Thread runner;

	// Composants
	CheckboxGroup bg1=new CheckboxGroup();
	CheckboxGroup bg2=new CheckboxGroup();
	Checkbox b1, b2, b3, b4;
	TextField text1 = new TextField("1.0",3);
	Label lb1 = new Label("M1/M2 :", Label.RIGHT);
	Button bt = new Button(" Pause ");

	// font
	Font font = new Font("TimesRoman", Font.PLAIN, 12);
	Font bold = new Font("TimesRoman",Font.BOLD,13);

	// Plot graphics
	Image ima;
	Dimension plot1;	// dimension de la zone de trace
	Dimension zone;
	Graphics g1;		// graphique bufférisé
	FontMetrics fm;
	FlowLayout fl=new FlowLayout(FlowLayout.LEFT,10,5);

	// echelles
	int flag=2;
	/**
	 * Width and height of the plot area in pixels, also used to size the sunken frame.
	 */
	int X0=600, y01=400;	// lonfguer des axes
	int Xd=20;			  // origine
	int W;

	// variables graphiques
	int x01=260, x02, R=135 , yo1=60, yo2;
	/**
	 * Integration state: Z[0] and Z[1] are the two angles in radians, Z[2] and Z[3] their angular
	 * velocities; Runge_Kutta4 updates it in place.
	 */
	double[] Z = new double[4];
	double m1,m2,x1,x2;
	/**
	 * x1ini and x2ini are the starting angles in radians; A, H, K1 and K2 are derived from lengths
	 * and masses in initdata and read by derivees.
	 */
	double L1=2.0, L2=2.0, A, H, K1, K2, x2ini=0.05, x1ini=0.15;
	/**
	 * b is the mass ratio m1/m2 typed by the user; f is the damping coefficient set by the radio
	 * buttons; tmax bounds the curve plot.
	 */
	double t, ti, pas, tmax=60.0, b=1.0, f=0.025;
	int X1, X2, Y1, Y2, rp=25, amp=50;
	int xc1,xc2,yc1,yc2;
	/**
	 * actif1/actif2 mark which mass is being dragged; ok is false while paused; mes shows the drag
	 * instructions.
	 */
	boolean actif1, actif2, ok=true, mes;
	String s;

	// PROGRAMME

	public void stop()
	{
		if (runner != null)
		{
			runner.stop();
			runner = null;			// pause
		}
	}

	/**
	 * Draws one frame into the buffer passed in, after advancing the physics, so each call
	 * consumes simulated time.
	 */
	void animation(Graphics g)		// Sous-routine
	{
		int d=rp/2;
		// Two steps of pas = 0.025 s give 0.05 s of simulated time per frame, matching the 50 ms
		// sleep in run; the time argument is unused by derivees.
		t += pas;
		Runge_Kutta4(4, pas, t, Z);
		t += pas;
		Runge_Kutta4(4, pas, t, Z);
		ti=t;
		x1=Z[0]; x2=Z[1];
		g.setColor(Color.black);
		double dx, dy, ox, oy;
		// The rod ends at distance R from the pivot and the disc centre sits d further out, so the
		// disc touches the rod tip; at x1 = 0 the tip is (260, 195) and the disc centre (260,
		// 207).
		dx=R*Math.sin(x1);
		dy=R*Math.cos(x1);
		ox=(R+d)*Math.sin(x1);
		oy=(R+d)*Math.cos(x1);
		X1=(int) Math.round(x01 + dx);
		Y1=(int) Math.round(yo1 + dy);
		xc1=(int) Math.round(x01+ox);
		yc1=(int) Math.round(yo1+oy);
		// masse 2
		ox=(R+rp)*Math.sin(x1);
		oy=(R+rp)*Math.cos(x1);
		x02 = (int) Math.round(x01+ox);
		yo2 = (int) Math.round(yo1+oy);
		g.drawLine(x01, yo1, X1, Y1);		// tige 1
		dx=R*Math.sin(x2);
		dy=R*Math.cos(x2);
		ox=(R+d)*Math.sin(x2);
		oy=(R+d)*Math.cos(x2);
		X2=(int) Math.round(x02 + dx);
		Y2=(int) Math.round(yo2 + dy);
		xc2=(int) Math.round(x02+ox);
		yc2=(int) Math.round(yo2+oy);
		g.drawLine(x02, yo2, X2, Y2);	// tige2
		g.setColor(Color.red);
		g.fillOval(xc1-d, yc1-d, rp, rp);
		g.setColor(Color.blue);
		g.fillOval(xc2-d, yc2-d, rp, rp);
		g.setColor(Color.black);
		g.drawOval(xc1-d, yc1-d, rp, rp);
		g.drawOval(xc2-d, yc2-d, rp, rp);
		g.setColor(Color.black);
		// Radians are converted to degrees and truncated to three characters by format.
		s="Theta1 = "+format(x1*180/3.14,3)+" °";
		g.drawString(s,370,220); // Affichage des angles
		s="Theta2 = "+format(x2*180/3.14,3)+" °";
		g.drawString(s,370,400);
		// chrono writes to g1 directly, which is the buffer animation is given by paint.
		chrono(350,60, t);	// affichage du temps

		// Cadre horizontal
		cadre3D(g, 90, 40, 480, 39+y01);

		if (mes) // En pause : instructions
		{
			g.setColor(Color.red);
			g.drawString("Avec la souris modifier", 490,100);
			g.drawString("la position de la masse", 490, 120);
			g.drawString("rouge (cliquer sur la ", 490,140);
			g.drawString("masse puis la glisser)",490,160);
			g.setColor(Color.blue);
			g.drawString("ENSUITE modifier celle", 490,180);
			g.drawString(" de la masse bleue.", 490,200);
		}

	}

	/**
	 * Draws the elapsed time in a framed 60×30 box; four characters above 10 s keep one decimal,
	 * e.g. 12.3.
	 */
	void chrono(int X, int Y, double v) // Fait tic-tac...
	{
		if (v<10.0) s=format(v,3); else s=format(v,4);
		s+=" s";
		g1.setColor(Color.green);
		g1.fillRect(X, Y, 60, 30);
		g1.setColor(Color.white);
		g1.fillRect(X+5, Y+5, 50, 20);
		g1.setColor(Color.black);
		g1.drawRect(X, Y, 60, 30);
		g1.drawRect(X+5, Y+5, 50, 20);
		int wf=fm.stringWidth(s);
		// Centres the text horizontally in the 60-pixel box using the bold font metrics set in
		// init.
		wf=X+(60-wf)/2;
		g1.drawString(s, wf, Y+20);
	}

	/**
	 * Truncates the decimal text of r to n characters; a negative value gets one extra character
	 * for the minus sign, so format(-1.2345,3) returns "-1.2".
	 */
	String format(double r, int n)
	{
		String s=Double.toString(r);
		if (r<0) n++;
		if (s.length()>n) s=s.substring(0,n);
		return s;
	}

	/**
	 * w and h are the right and bottom coordinates, not sizes; dark top/left and light
	 * bottom/right double lines make a sunken frame.
	 */
	void cadre3D(Graphics g, int x, int y, int w, int h)  // cadre 3D
	{
		Color blanc = new Color(230, 230, 230);
		Color gris = new Color(130, 130, 130);
		g.setColor(gris);
		g.drawLine(x, y, w, y);
		g.drawLine(x, y+1, w-1, y+1);
		g.drawLine(x, y, x, h);
		g.drawLine(x+1, y, x+1, h-1);
		g.setColor(blanc);
		g.drawLine(x, h, w, h);
		g.drawLine(w, y+1, w, h);
		g.drawLine(x+1, h-1, w, h-1);
		g.drawLine(w-1, y+2, w-1, h);
	}

	public void paint(Graphics g)
	{
		switch (flag) // courbes Theta1 et Theta2 ou animation
		{
		// The clip on the screen context keeps the image copy from painting over the control row
		// above y = 40.
		case 1:  g.clipRect(Xd, 40, X0, y01);
				 courbes(g1);
				 cadre3D(g, Xd, 40, Xd+X0-1, 39+y01);
				 break;
		case 2: g.clipRect(Xd, 40, X0, y01);
				  animation(g1);
				 break;
		}
		// Both branches draw into the offscreen image g1, which is copied here in one operation.
		g.drawImage(ima, 0, 0, Color.white, this);
    	showStatus("P. L. Durand 03-2001");
	}

	/**
	 * Only acts if mouseDown selected a mass and the release is within amp = 50 px horizontally of
	 * its pivot; the angle is taken as offset/R, e.g. x = 287 gives 27/135 = 0.2 rad.
	 */
	public boolean mouseUp(Event evt, int x, int y) // nouvelle position initiale des masses
	{
		if ( actif1 & (x<(x01+amp)) & (x>(x01-amp)) )
		{
			x1ini=(((double) x-x01)/R);
			initdata();
			actif1=false;
			repaint();
		}
		// x02 is the second pivot position computed in the last animation frame.
		if ( actif2 & (x<(x02+amp)) & (x>(x02-amp)) )
		{
			x2ini=(((double) x-x02)/R);
			initdata();
			actif2=false;
			repaint();
		}
		actif1=false; actif2=false;
		return true;
	}

	public void destroy() // Clean-up
	{
		g1.dispose();
		ima.flush();
	}

	/**
	 * a1 and a2 hold the accelerations without coupling; the two coupled equations are then
	 * solved together.
	 */
	public void derivees(double t, double[] Z, double DZ[])
	{
		DZ[0] = Z[2];
		DZ[1] = Z[3];
		// Uncoupled accelerations: gravity restoring term K·theta plus viscous damping f·velocity.
		double a1 = -K1*Z[0]-f*Z[2];
		double a2 = -K2*Z[1]-f*Z[3];
		// Solves u1 + H·u2 = a1, A·u1 + u2 = a2 by Cramer's rule; A·H equals m2/(m1+m2), so with b
		// limited to 0.1–5.0 the determinant stays between about 0.09 and 0.83, never zero.
		DZ[2] = (a1-H*a2)/(1.0-A*H);
		DZ[3] = (a2-A*a1)/(1.0-A*H);
	}

	/**
	 * Resets time and puts both masses at rest at the chosen starting angles.
	 */
	public void initdata()
	{
		m2=1.0;
		m1 = b*m2;
		Z[0] = x1ini;
		Z[1] = x2ini;
		Z[2] = 0.0;
		Z[3] = 0.0;
		ti=0.0;
		t = 0.0;
		pas = 0.025;
		K1=9.81/L1;
		A=L1/L2;
		K2=9.81/L2;
		// With the default equal lengths and b = 1, A = 1 and H = 0.5.
		H=m2/(m1+m2)*L2/L1;
		t=0.0;
	}

	/**
	 * Clears only the offscreen buffer instead of the screen, so the frame is replaced in one
	 * copy.
	 */
	public void update(Graphics g)	// Evite le scintillement
	{
		g1.setColor(getBackground());
     	g1.fillRect(0, 0, size().width-1, size().height-1);
		paint(g);
	}

	/**
	 * A new thread is created only when none is running, so repeated calls do not stack loops.
	 */
	public void start()
	{
		if (runner == null)		// si pas pauze...
		{
			runner = new Thread( this );
			runner.start();
		}
	}

	/**
	 * Advances the first n components of Z by one step h in place; X is only forwarded to
	 * derivees.
	 */
	public void Runge_Kutta4(int n, double h, double X, double[] Z)
	{
		double DZ[] = new double[4];
		double DZ1[] = new double[4];
		double DZ2[] = new double[4];
		double Z1[] = new double[4];

		double h1=0.5*h, X1 = X + h1;
		derivees(X,Z,DZ);

	 	for (int i=0;i<n;i++) Z1[i] = Z[i]+h1*DZ[i];
		derivees(X1,Z1,DZ1);

		for (int i=0;i<n;i++) Z1[i] = Z[i]+h1*DZ1[i];
		derivees(X1,Z1,DZ2);

		for (int i=0;i<n;i++)
		{
			Z1[i] = Z[i]+h*DZ2[i];
			// Folds k3 into k2 + k3 so that DZ1 can be reused for k4 in the next call.
			DZ2[i] = DZ1[i]+DZ2[i];
		}
		derivees(X+h,Z1,DZ1);

		// Classic RK4 weighting: (k1 + 2·(k2 + k3) + k4)/6.
		for (int i=0;i<n;i++) Z[i] +=h*(DZ[i]+DZ1[i]+2.0*DZ2[i])/6.0;
	}

	/**
	 * Every handled control except the pause button falls through to initdata, so changing mode,
	 * damping or mass ratio restarts the simulation from the chosen angles.
	 */
	public boolean action(Event evt, Object arg) // gestion des événements
	{
		// The curve view stops the thread and disables pause since it draws the whole run in one
		// paint.
		if(evt.target.equals(b2))			// Amplitudes
		{
			flag=1;
			bt.disable();
			stop();
		}
		else if (evt.target.equals(b1))		// Animation
		{
			flag=2;
			bt.enable();
			// Animation resumes only if the user had not paused it.
			if (ok)	start();		// animation
		}
		else if (evt.target.equals(b3))		// amortissement faible
		{
			f=0.025;
		}
		else if (evt.target.equals(b4))		// amortissement fort
		{
			f=0.100;
		}
		else if (evt.target.equals(text1))	// test la validité de b
		{
			s=text1.getText();
			// Non-numeric text and values outside 0.1 to 5.0 are
			// reset to 1.0.
			try { b=Double.valueOf(s).doubleValue(); }
			catch (NumberFormatException e) { b=0.0; }
			if ((b<0.1)|(b>5.0))
			{
				text1.setText("1.0");
				b=1.0;
			}
		}
		else if (evt.target.equals(bt))		// pause / reprise
		{
			// Pause stops the thread and enables mouse repositioning; resuming restarts it.
			if (ok)
			{
				ok=false;
				bt.setLabel(" Suite ");
				stop();
				mes=true;
			}
			else
			{
				ok=true;
				bt.setLabel(" Pause ");
				start();
				mes=false;
			}
			repaint();
			// Returns before initdata so pausing keeps the current state instead of resetting it.
			return true;
		}
		else   return super.action(evt, arg);
		initdata();
		repaint();
		return true;
	}

	/**
	 * While paused, a click in a square around a disc centre selects that mass; if both squares
	 * contain the point, the blue mass wins because it is tested last.
	 */
	public boolean mouseDown(Event evt, int x, int y)
	{
		Rectangle test;
		test = new Rectangle(xc1-15, yc1-15, rp, rp);
		if (!ok & test.inside(x, y))
		{
			actif1=true;
			actif2=false;
		}
		test = new Rectangle(xc2-15, yc2-15, rp, rp);
		if (!ok & test.inside(x, y))
		{
			actif2=true;
			actif1=false;
		}
		return true;
	}


	/**
	 * Integrates from the current t and Z up to tmax − 2 = 58 s, so it relies on initdata having
	 * reset them beforehand.
	 */
	public void courbes(Graphics g)
	{
		int yo1=150;
		int yo2=320;
		int yc=230;
		int ct=0;
		int orig=Xd+2;
		int xd, xf;

		// Gridlines about ±10° from each axis: 0.1745 rad × 300 px ≈ 52 px, so 150 ± 52 and 320 ±
		// 52.
		int[] z={98, 202, 268, 371};	// lignes de repère horizontales

		g.setColor(Color.black);
		g.drawString("P1", 30,55);
		g.drawString("P2", 30,250);
		g.drawString("5 s", 540,335);

		g.drawLine(orig, yo1, Xd+X0, yo1);
		g.drawLine(orig, yo2, Xd+X0, yo2);
		g.drawLine(orig, yo1-80,orig,yo1+80);
		g.drawLine(orig, yo2-80,orig,yo2+80);
		g.setColor(Color.gray);
		g.drawString("10 °", 30,90);
		for (int i=0;i<4;i++)
			g.drawLine(orig, z[i], orig+X0, z[i]);
		while(t<tmax-2.0)
		{
			ti=t;
			x1=Z[0];
			x2=Z[1];
			ct++;
			t+=pas;
			// 10 px per second; each iteration covers 0.05 s, so x moves half a pixel and 58 s
			// spans 580 px.
			xd=orig+(int)(10*ti);
			xf=orig+(int)(10*ti);
			Runge_Kutta4(4, pas, t, Z);
			t += pas;
			Runge_Kutta4(4, pas, t, Z);
			// 100 iterations are 5 s, so a tick falls every 50 px, matching the "5 s" label.
			if (ct%100 ==0)
			{
				g.setColor(Color.black);
				g.drawLine(xd,yo1-5,xd,yo1+5);
				g.drawLine(xd,yo2-5,xd,yo2+5);
			}
			g.setColor(Color.red);
			// Each segment joins the previous angle to the new one, scaled 300 px per radian and
			// drawn upward from the axis.
			g.drawLine(xd,yo1-(int)(x1*300),xf,yo1-(int)(Z[0]*300));
			g.setColor(Color.blue);
			g.drawLine(xd,yo2-(int)(x2*300),xf,yo2-(int)(Z[1]*300));
		}
		cadre3D(g, Xd, 40, Xd+X0-1, 39+y01);
	}

	/**
	 * Drives the animation by requesting a repaint every 50 ms until stop clears the thread.
	 */
	public void run()
	{
		while (true) // Boucle de temps
		{
			try
			{
			    repaint();
			    Thread.sleep(50);
			}
			catch (InterruptedException e) {stop();}
		}
	}

	public void init()			// Sous-routine...
	{
		resize(640,450); 	// taille de la fenêtre graphique
		setFont( font );
		setLayout(fl);
		setBackground(Color.lightGray);
		zone=size();
		plot1=new Dimension(zone.width,440);
		// The buffer is 440 px tall, leaving the bottom of the 450 px applet unbuffered.
		ima = createImage(plot1.width,plot1.height);	// zone bufferisée
		g1 = ima.getGraphics();
		g1.setFont(bold);
		// These metrics come from the bold font and are used by chrono for centring.
		fm=g1.getFontMetrics();		// Composants
		add(b1=new Checkbox("Animation", bg1, true));
		add(b2=new Checkbox("Amplitudes", bg1, false));
		add(lb1);
		add(text1);
		add(b3=new Checkbox("f = 0.025", bg2, true));
		add(b4=new Checkbox("f = 0.1", bg2, false));
		add(bt);
		initdata();
	}

	/**
	 * Same mapping as mouseUp, but the selection stays active so the mass follows the pointer and
	 * the state resets on every move.
	 */
	public boolean mouseDrag(Event evt, int x, int y)
	{
		if ( actif1 & (x<(x01+amp)) & (x>(x01-amp)) )
		{
			x1ini=(((double) x-x01)/R);
			initdata();
			repaint();
		}
		if ( actif2 & (x<(x02+amp)) & (x>(x02-amp)) )
		{
			x2ini=(((double) x-x02)/R);
			initdata();
			repaint();
		}
		return true;
	}

}
