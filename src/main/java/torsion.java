/*
 * Animates a damped torsion pendulum whose angle obeys theta'' = K1*theta' + K2*theta, with K1 =
 * -k and K2 taken from the scrollbar value. The controls set these parameters and call
 * initpendule(), which clears the drawing, resets the state and starts a thread that requests a
 * repaint about every 100 ms. Each paint arrives through update() without clearing. It advances
 * one Runge-Kutta step of h seconds and extends the angle-time curve, the phase diagram and the
 * rotating bar, so the curves build up on screen. Painting stops the thread once the motion dies
 * out or t passes tmax.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextField;

public class torsion extends Applet
   implements Runnable {

	Thread runner;
	FlowLayout fl;
	TextField tf1 = new TextField("0.3", 3);
	TextField tf2 = new TextField("30", 3);
	Label lb1,lb3;
    Checkbox cb1;
	Scrollbar sc1; 
	String s;
	int valeur,angle;
	/**
	 * Y0 is the pixel row of the time axis and De its left margin; Xp, Yp give the bar's pivot, Lp
	 * half its length and R the radius of each end mass.
	 */
	int Y0=280 , De=30 , Xp=475 , Yp=150 , Lp=100,R=10,I=100;
	int X,Y,Xi,Yi,Dxp,Dyp,Vi,V, Wi, W;
	/**
	 * thet0/z0 and thet1/z1 hold the angle (radians) and angular speed at the start and end of a
	 * step. echy converts degrees to pixels, kv scales speed in the phase diagram, and ti and tf
	 * are successive downward zero crossings.
	 */
	double K1,K2,k,thet,thet0,thet1,t,t0,h,ti,tf,z,z0,z1,tmax,kv,echy;
	double k1,k2,k3,k4,l1,l2,l3,l4;
	Font font = new Font("Helvetica", Font.PLAIN, 11);
	FontMetrics fm;
	boolean debut=true, decrem;

	public void stop() {
	   if (runner != null) {
	      runner.stop();
	      runner = null;
	   }
	}

	/**
	 * Truncates the decimal string to n characters and appends a 0 unless it ends in 5, so 0.3
	 * gives "0.30" while 12.5 stays "12.5".
	 */
	public String format(double r, int n){

	   String s = Double.toString(r);
	   if (s.length() >n) s = s.substring(0,n);
       if ((s.charAt(s.length()-1))!='5') s += "0";
	   return s;
}

	public void cadre3D(Graphics g,int x,int y,int w,int h){

       Color blanc = new Color(230,230,230);
       Color gris  = new Color(130,130,130);
       g.setColor(gris);
       g.drawLine(x,y,w,y);
       g.drawLine(x,y+1,w-1,y+1);
       g.drawLine(x,y,x,h);
       g.drawLine(x+1,y,x+1,h-1);
       g.setColor(blanc);
       g.drawLine(x,h,w,h);
       g.drawLine(w,y+1,w,h);
       g.drawLine(x+1,h-1,w,h-1);
       g.drawLine(w-1,y+2,w-1,h);

    }


	public void paint(Graphics g) {

	   fm = g.getFontMetrics();
	   int i;

	   // Static parts are drawn only on the first paint after initpendule(), which sets debut;
	   // later paints only add segments.
	   if (debut) {

	      g.setColor(Color.blue);
	      // Ticks every 10 degrees. With echy = 180/angle, the starting angle sits 180 pixels
	      // above the axis; angle 30, for example, gives 6 pixels per degree.
	      for (i=-90;i<angle+11;i+=10) {
	         Y = Y0 - (int) (i * echy);
	         g.drawLine(De - 5, Y, De + 5, Y);
	      }

	      for (i=0;i<=620;i+=81) g.drawLine(De + i, Y0 - 3, De + i, Y0 + 3);
	      g.setColor(Color.black);
	      g.drawString("C / I = "+format(-K2,5),305,50);
	      g.drawLine(De, Y0, 620, Y0);
	      g.drawString("Temps", 580, 300);
	      g.drawLine(De, 40, De, 470);
	      g.drawString("Angle", 35, 70);
	      g.drawLine(500, 320, 500, 470);
	      g.drawString("Angle", 510, 330);
	      g.drawLine(400, 400, 600, 400);
	      g.drawString("Vitesse", 565, 395);
	      g.setColor(Color.blue);
	      g.drawString("Diagramme de phase",300,465);
          Dxp = (int) (Math.cos(thet0) * Lp);
	      Dyp = (int) (Math.sin(thet0) * Lp);
	      g.drawLine(Xp - Dxp, Yp - Dyp, Xp + Dxp, Yp + Dyp);
	      g.fillOval(Xp - 2, Yp - 2, 4, 4);
	      g.setColor(Color.cyan);
	      g.fillOval(Xp + Dxp - R, Yp + Dyp - R, R * 2, R * 2);
	      g.fillOval(Xp - Dxp - R, Yp - Dyp - R, R * 2, R * 2);
	      g.setColor(Color.green);
	      g.fillRect(160,45,70,40);
	      g.setColor(Color.white);
	      g.fillRect(170,55,50,20);
	      g.setColor(Color.black);
	      g.drawRect(170,55,50,20);
	      g.drawRect(160,45,70,40);
	      debut = false;

     	}

	      // one Runge-Kutta (order 4) step
	      k1 = h * z0;
	      // The k terms step the angle, whose derivative is the speed z; the l terms step the
	      // speed through f(z, theta).
	      l1 = h * f(z0,thet0);
	      t = t0 + h / 2.0;
	      thet = thet0 + k1 / 2.0;
	      z = z0 + l1 / 2.0;
	      k2 = h * z;
	      l2 = h * f(z,thet);
	      thet = thet0 + k2 / 2.0;
	      z = z0 + l2 / 2.0;
	      k3 = h * z;
	      l3 = h * f(z,thet);
	      t = t0 + h;
	      thet = thet0 + k3;
	      z = z0 + l3;
	      k4 = h * z;
	      l4 = h * f(z,thet);
	      thet1 = thet0 + (k1 + k2 * 2.0 + k3 * 2.0 + k4)/6.0;
	      z1 = z0 + (l1 + 2.0 * l2 + 2.0 * l3 + l4)/6.0;
	      // The angle is converted to degrees and scaled by echy, while time and speed use 40
	      // pixels per unit. W is the decay envelope angle*exp(-k*t/2) on the same scale.
	      Y = (int)(thet1 * echy * 180.0 / Math.PI);
          X = (int) (t * 40.0);
	      V = (int) (z1 * 40.0);
	      W = (int) (angle * echy * Math.exp(-0.5 * k * t));

	      // Erases the previous bar, masses and outlines by redrawing them in the background
	      // colour at the old Dxp, Dyp, before those are recomputed from thet1.
	      g.setColor(getBackground());
	      g.drawLine(Xp - Dxp, Yp - Dyp, Xp + Dxp, Yp + Dyp);
	      g.fillOval(Xp - 2, Yp - 2, 4, 4);
	      g.fillOval(Xp + Dxp - R, Yp + Dyp - R, R * 2, R * 2);
	      g.fillOval(Xp - Dxp - R, Yp - Dyp - R, R * 2, R * 2);

	      g.fillOval(Xp - Dxp - R, Yp - Dyp - R, R * 2, R * 2);
	      g.drawOval(Xp - Dxp - R, Yp - Dyp - R, R * 2, R * 2);
	      g.drawOval(Xp + Dxp - R, Yp + Dyp - R, R * 2, R * 2);
	      g.setColor(Color.black);
	      Dxp = (int) (Math.cos(thet1) * Lp);
	      Dyp = (int) (Math.sin(thet1) * Lp);
	      g.drawLine(Xp - Dxp, Yp - Dyp, Xp + Dxp, Yp + Dyp);
	      g.fillOval(Xp - 2, Yp - 2, 4, 4);
	      g.setColor(Color.cyan);
	      g.fillOval(Xp + Dxp - R, Yp + Dyp - R, R * 2, R * 2);
	      g.fillOval(Xp - Dxp - R, Yp - Dyp - R, R * 2, R * 2);
	      g.setColor(Color.black);
	      g.drawOval(Xp + Dxp - R, Yp + Dyp - R, R * 2, R * 2);
	      g.drawOval(Xp - Dxp - R, Yp - Dyp - R, R * 2, R * 2);
	      g.setColor(Color.white);
	      g.fillRect(171,56, 49, 19);
	      g.setColor(Color.black);
	      s = format((int) Math.rint(t * 100.0) / 100.0,5)+" s";
	      int w = fm.stringWidth(s);
	      g.drawString(s,170+(55-w)/2,70);
	      g.setColor(Color.blue);
	      // Phase diagram: speed runs across from x = 500 and angle upward from y = 400 at a third
	      // of the curve scale; kv = 30/angle narrows the speed axis as the starting angle grows
	      // (angle 60 gives 0.5).
	      g.drawLine(500 + (int) (Vi * kv), 400 - Yi / 3, 500 + (int) (V * kv), 400 - Y / 3);
	      if (t < tmax) {

   	         g.setColor(Color.red);
	         g.drawLine(Xi + De, Y0 - Yi, X + De, Y0 - Y);
	         if (decrem) {

   	            g.setColor(Color.yellow);
                g.drawLine(Xi + De, Y0 - Wi, X + De, Y0 - W);
	            g.drawLine(Xi + De, Y0 + Wi, X + De, Y0 + W);

                }

	        // zero crossing: interpolate the time and show the period
	        if ( (thet0 >= 0.0) & (thet1 <= 0.0)) {

	           // A straight line through (t0, thet0) and (t, thet1), whose root is the crossing
	           // time. For instance, 0.1 rad at 1.00 s and -0.1 rad at 1.05 s give A = -4, B = 4.1
	           // and tf = 1.025 s.
	           double A = (thet0 - thet1) / (t0 - t),B = thet0 - A * t0;
	           tf = - B / A;
	           g.setColor(Color.white);
	           g.drawOval(De + (int) (tf * 40.0) - 2, Y0 - 2, 4, 4);

	           // Only downward crossings are caught, so tf - ti is a full period; the first
	           // crossing has no predecessor and only sets ti.
	           if (ti != 0) {

	              g.drawString(format(tf - ti,5)+" s",Xi - 10, 270);

                }

	           ti = tf;

            }

        }

	      // The end of this step becomes the start of the next, and Xi, Yi, Vi, Wi keep the last
	      // pixels so each paint adds exactly one segment.
	      t0 = t;
	      thet0 = thet1;
	      z0 = z1;
	      Xi = X;
          Yi = Y;
  	      Vi = V;
          Wi = W;

	      // Y and V are integers, so the first test holds only when both are 0 pixels.
	      if (( (Math.abs(Y) < 0.5) & (Math.abs(V) < 1))|(t > tmax)) stop();

          cadre3D(g,10,35,629,475);
	      showStatus("P. Durand 03-2000");
}

	public boolean mouseUp(Event evt,int x,int y) {

	   // A modifiers value of 4 is Event.META_MASK, which the old event model reports for the
	   // right mouse button; mouseDown stops the thread on press, and release restarts it only
	   // while t is below tmax.
	   if ((evt.modifiers == 4) & (t < tmax)) start();
	   return true;

	}

    public void update(Graphics g){

    	  paint(g);

   }

	public double f(double thetp,double theta) {

	   return K1 * thetp + K2 * theta;

	}

	public void start() {

	   if (runner == null) {

	      runner = new Thread(this);
	      runner.start();

       }

    }


	public boolean action(Event event, Object obj) {

	   // Unparsable or out-of-range text resets both the value and the field to the default; every
	   // handled control then restarts the motion through initpendule().
	   if (event.target.equals(tf2)) {

	      s = tf2.getText();
	      try {
	         angle = Integer.parseInt(s);
	      } catch (NumberFormatException e) {
	         angle = 0;
	      }
	      if ((angle < 5) | (angle > 130)) {

	         angle = 30;
	         tf2.setText("30");
        }
	      kv = 30.0 / angle;

       }
         else
	if (event.target.equals(tf1)) {

	   s = tf1.getText();

	   try {
	      k = Double.valueOf(s).doubleValue();
	   } catch (NumberFormatException e) {
	      k = -1;
	   }

	   if ((k < 0) | (k > 5.1)) {

	      k = 0.3;
	      tf1.setText("0.3");

        }

    }
         else
	if (event.target.equals(cb1)) decrem = !decrem;
         else return super.action(event,obj);

	initpendule();
	repaint();
	return true;

    }

	public boolean mouseDown(Event evt,int x,int y) {

	   if (evt.modifiers == 4) stop();
       return true;

}

	/**
	 * Each paint advances the simulation by h, so simulated time moves 0.05 s per repaint request;
	 * an interrupt leads to stop(), which clears runner.
	 */
	public void run() {

	   while (true) {

	      try {

	         while (true) {
	            repaint();
	            Thread.currentThread().sleep(100);

              }

           } catch (InterruptedException e){

	         stop();

          }

       }

}

	public void init() {

	   setFont(font);
	   setBackground(Color.lightGray);
	   setLayout(fl);
       add(lb1 = new Label("Amortissement (0..5)"));
       lb1.reshape(10,10,110,15);
	   add(tf1);tf1.reshape(130,8,35,22);
       add(cb1 = new Checkbox("Enveloppe"));cb1.reshape(180,8,70,20);
	   add(sc1 = new Scrollbar(Scrollbar.HORIZONTAL,100,50,50,250));sc1.reshape(280,10,100,15);
       add(lb3 = new Label("Angle initial (5..130°)"));lb3.reshape(420,10,105,15);
	   add(tf2);tf2.reshape(530,8,35,22);
	   kv=1;
	   angle=30;
	   h = 0.05;
	   k=0.3;
       tmax = 14.922565104551516;
	   initpendule();

	}

    public boolean handleEvent(Event event) {

		if (event.target == sc1) {
			I = sc1.getValue();
            initpendule();
            repaint();
            return true;
		}
		return super.handleEvent(event);
	}


	/**
	 * Clears and reframes the drawing at once through getGraphics, then recomputes K1, K2 and the
	 * scales and resets time, state and previous pixels. thet0 becomes the starting angle in
	 * radians, and debut makes the next paint redraw the axes. With I = 100 and k = 0.3, K1 = -0.3
	 * and K2 = -10.
	 */
	public void initpendule() {

       Graphics g = getGraphics();
       g.clearRect(0,0,640,480);
       cadre3D(g,10,35,629,475);
       g.dispose();

   	   K1 = -k;
   	   K2 = - 10 * (double)I/100;
       t = t0 = 0.0;
	   thet = thet0;
	   z = z0;
	   ti=tf=0.0;
	   echy=180.0/angle;
       Xi = 0;
       Yi = (int) (angle * echy);
	   Vi = 0;
       Wi = Yi;
	   thet0 = 2 * Math.PI * angle / 360;
       z0 = 0;
       debut = true;
	   start();

	}
}
