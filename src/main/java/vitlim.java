/*
 * Simulates a ball sinking from rest through a viscous liquid, integrating position x0 (cm) and
 * speed dx0 (cm/s) with a fourth-order Runge-Kutta step of 0.01 s under the acceleration k1 -
 * k2*dx. The field flag picks one of two views. In animation mode a runner thread calls repaint
 * every 75 ms, and each paint advances the shared state t0, x0, dx0 by one step. In curve mode
 * courbes integrates from rest to 2.2 s and plots speed and position against time. All drawing
 * goes to the offscreen image ima through h and is copied to the screen at the end of paint;
 * entering a radius or switching mode resets the state through initdata.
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

public class vitlim extends Applet implements Runnable {
	Thread runner;
	Label lb1 = new Label("R (0,6 .. 1,2)", Label.RIGHT);
	TextField txt1 = new TextField("0.75",3);

	CheckboxGroup bg1 = new CheckboxGroup();
	Checkbox b1, b2;
	Font font = new Font("TimesRoman",Font.PLAIN,12);
	FlowLayout fl = new FlowLayout(1, 2, 3);
	metrix affz, time,affv;
	Image ima;
	Graphics h;
	String s;
	double haut = 440, large = 500;
	double xmax, ymax, xmin, ymin, delx, dely;
	int Xd = 20, Yd = 40, flag = 1;
	int xei, yei, xef, yef;
	double pas = 0.01;
	double x0, x1, dx0, dx1, t, t0;
	/**
	 * k1 is gravity reduced by buoyancy, 981*(1 - 1.24/7.9) ≈ 827 cm/s²; k2 and vlim are set in
	 * initdata because they depend on the radius r.
	 */
	double   g = 981, rho = 1.24, mu = 7.9, eta = 10.0, r = 0.75,
            k1 = g*(1 - rho/mu), k2,vlim;

	// one fourth-order Runge-Kutta step of size pas
	public void RK4() {
		// t is moved through t0, t0+pas/2 and t0+pas as in the classic scheme, though F ignores
		// it; on return t equals t0+pas, which callers copy into t0.
		t = t0;
        double x = x0;
		double dx = dx0;
		// These locals k1..k4 shadow the fields of the same names, but F is a separate method and
		// still reads the fields.
		double k1 = pas * dx;
		double l1 = pas * F(dx,x);
		t = t0 + pas/2;
		x = x0 + k1/2;
		dx = dx0 + l1/2;
		double k2 = pas * dx;
		double l2 = pas * F(dx,x);
		x = x0 + k2/2;
		dx = dx0 + l2/2;
		double k3 = pas * dx;
		double l3 = pas * F(dx,x);
		t = t0 + pas;
		x = x0 + k3;
        dx = dx0 + l3;
		double k4 = pas * dx;
		double l4 = pas * F(dx,x);

		// Weighted average of the four slopes; x1 and dx1 hold the new state until the caller
		// copies them into x0 and dx0.
		x1 =  x0+(k1 +2*k2 + 2*k3 + k4)/6;
		dx1 = dx0+(l1 +2*l2 + 2*l3 + l4)/6;
	}

	public void stop() {
	    if(runner!=null) {
		runner.stop();
		// Clearing runner lets start create a fresh thread when animation mode is chosen again.
		runner=null;
		}
	}

	public void animation() {
		int z = 0, ct=0;

		h.setColor(Color.cyan);
		h.fillRect(200, 55, 20, 405);
		h.setColor(Color.black);
		h.drawRect(200, 55, 20, 405);
		h.setColor(Color.lightGray);
		h.drawLine(201, 55, 219, 55);

		RK4();
		// Commits the step so the next repaint continues from it, so each frame advances simulated
		// time by 0.01 s.
		t0 = t;  x0 = x1; dx0=dx1;
		// Depth is drawn at 2 px per cm below the tube top at y 55; once z passes 453 (x0 above
		// 199 cm), the ball is held at the bottom and the thread is stopped.
		z = 55+(int)(2*x0);
		if (z > 453) {z = 453; stop();}

		h.setColor(Color.red);
		h.fillOval(207, z, 7, 7);

		time.draw(t);  affz.draw(x0); affv.draw(dx0);
		cadre3D(185, Yd, 334, 470);
		}

	/**
	 * Truncates the decimal text of r to n characters without rounding, e.g. 81.6721 with n 5
	 * gives "81.67".
	 */
	public String format(double r, int n){
		String s = Double.toString(r);
		if (s.length() > n) s = s.substring(0,n);
		return s;
	}

	/**
	 * Draws a two-pixel sunken frame, dark on top and left and light on bottom and right; w and z
	 * are the right and bottom coordinates, not a width and height.
	 */
	public void cadre3D(int x,int y,int w,int z) {
		Color blanc = new Color(230,230,230);
		Color gris = new Color(130,130,130);
		h.setColor(gris);
		h.drawLine (x, y, w, y);
		h.drawLine (x, y+1, w-1, y+1);
		h.drawLine (x, y, x, z);
		h.drawLine (x+1, y, x+1, z-1);
		h.setColor(blanc);
		h.drawLine (x, z, w, z);  h.drawLine (w, y+1, w, z);
		h.drawLine (x+1, z-1, w, z-1);h.drawLine (w-1, y+2, w-1, z);
	}

	public void paint(Graphics g){

		switch(flag){
		case 1: animation(); break;
		case 2:	courbes();   break;
		}
		g.drawImage(ima, 0, 0, Color.white, this);
		showStatus("P. Durand (03-2003)");
	}

	public boolean mouseUp(Event e, int x, int y) {
	    // Only a press carrying exactly the meta modifier pauses or resumes the runner thread;
	    // other clicks do nothing.
	    if (e.modifiers == Event.META_MASK && runner != null)
		runner.resume();
	    return true;
	}

    	public void destroy(){
		h.dispose();
		ima.flush();
		 }

	public void initdata() {
	    dx0 = 0.0; t0 = 0.0; t = 0.0; x0 = 0.0;
	    // k2 is the drag rate per unit speed and vlim = k1/k2 the speed at which acceleration
	    // vanishes; with r 0.75, k2 ≈ 10.13 s⁻¹ and vlim ≈ 81.7 cm/s.
	    k2 = 4.5*eta/(mu*r*r); vlim = k1/k2;
	}

    	public void droite(double xi, double yi, double xf, double yf) {
		// Maps world to pixels: time -0.2..2.2 s onto 500 px from x 20, values 255..-15 onto 440
		// px from y 40, so t 1 gives x 270 and 81.7 cm/s gives y ≈ 322. The endpoint pixels stay
		// in xei..yef for callers that place labels.
		xei = Xd+(int)(large*(xi-xmin)/delx);
		yei = Yd+(int)(haut*(ymax-yi)/dely);
		xef = Xd+(int)(large*(xf-xmin)/delx);
		yef = Yd+(int)(haut*(ymax-yf)/dely);
		h.drawLine (xei, yei, xef, yef);
		}

	double F(double dz, double z) {return (k1 - k2*dz);}

	public void update(Graphics g){
		// The offscreen image is blanked before every paint, so animation and courbes draw each
		// frame from scratch.
		h.setColor(Color.lightGray);
		h.fillRect(0,0,size().width-1, size().height-1);
		paint(g);
		}

    	public void start() {
	    if(runner==null) {
		runner=new Thread(this);
		runner.start();
		}
	}

	public boolean action(Event event, Object obj) {

	    if (event.target.equals(txt1)) {
		// A non-numeric entry makes Double.valueOf throw NumberFormatException; an out-of-range
		// number is replaced by 0.75 in both r and the field.
		s= txt1.getText();  r = Double.valueOf(s).doubleValue();
		if (r<0.6 | r>1.2) {r = 0.75; txt1.setText("0.75"); }  }
	    else if (event.target.equals(b1) ) flag = 1;
	    else if (event.target.equals(b2) ) flag = 2;
	    else return super.action(event, obj);

	    // Any handled event restarts from rest with the current radius; curve mode also stops the
	    // thread, so the static plot is not repainted every 75 ms.
	    initdata();
	    if (flag==1) start(); else stop();
	    repaint();
	    return true;
		 }

	public boolean mouseDown(Event e, int x, int y) {
	    if (e.modifiers == Event.META_MASK && runner != null)
		runner.suspend();
	    return true;
	}

	public void courbes() {
		double xiv = 0, yiv = 0, yiz = 0;
		int ct = 0;
		initdata();
		h.setColor(Color.blue);
		// Horizontal line at the limit speed, labelled just above it using the yei that droite
		// leaves behind.
		droite(0, vlim, xmax, vlim);
		h.setColor(Color.black);
		h.drawString("Vlim= "+format(vlim,5)+" cm/s", 170, yei-5);


                // The integration starts from the state reset by initdata above, so every repaint
                // plots the full curves. A segment is
                // drawn every fifth step (0.05 s) from the last plotted point.
                while(t<2.2){
		RK4();
		ct++; t0 = t; dx0=dx1;x0=x1;
		if (ct%5 == 0) {
		h.setColor(Color.red);
		droite(xiv,yiv, t0, dx0);
		h.setColor(Color.yellow);
		droite(xiv,yiz, t0, x0);
		// xiv takes t, which equals t0 after the copy above, so the next segment starts where this
		// one ended.
		xiv = t; yiv=dx0; yiz=x0;
				}
		 	}

		h.setColor(Color.black);
		droite(0.0, 0.0, xmax, 0.0);
		// Time ticks at 1, 2 and 3 s, each labelled just below; speed ticks follow at 50 to 200
		// cm/s.
		for(int i = 1; i < 4; i++) {  droite(i, -5, i, 5);
	                h.drawString(""+i, xei+5, yei+8); }
		h.drawString("t (s)", 500, 440);

		droite(0, 0, 0, ymax);
		for(int i = 50; i < 250; i+=50)
			{  droite(-0.02, i, 0.02, i);
	                   h.drawString(""+i, xei-20, yei); }
		h.setColor(Color.red);
		h.drawString("V (cm/s)", 70, 60);
		h.setColor(Color.yellow);
		h.drawString("Z (cm)", 70, 75);
		cadre3D(15, Yd, 520, 475);
		}

	public void run() {
	    while(true) {
		try {
		    repaint();
		    Thread.sleep(75);
		    }
		catch (InterruptedException exit) { stop(); }
	    }
	}

	public void init() {
		resize(540, 500);
		setFont(font);
		setBackground(Color.lightGray);
		setLayout(fl);
		add(b1 = new Checkbox("Animation", bg1, true));
		add(b2 = new Checkbox("Courbes", bg1, false) );

		add(lb1);  add(txt1);
		ima  = createImage(540,500);
	        h = ima.getGraphics();
		time = new metrix(h,240,100, 5," s",Color.yellow, t0);
		affz = new metrix(h,240,200, 5,"cm",Color.green, 0.0);
		affv = new metrix(h,240,300, 5,"cm/s", Color.red, 0.0);
	        // Limits all later drawing through h to x 5..535, y 40..520.
	        h.clipRect(5, Yd,530, 480);
		xmin = -0.2; xmax = 2.2;
		ymin = -15;  ymax = 255;
		delx = xmax - xmin;
		dely = ymax - ymin;
		initdata();
		}

}
