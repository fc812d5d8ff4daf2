/*
 * Animates two pendulums side by side: a yellow bar at angle 0.3·cos(t/k) and a ball on a rod at
 * angle 0.3·cos(t). k is therefore the ratio of their periods, shown in lb0. The thread repaints
 * about every 50 ms, and each paint advances t by pas and redraws both pendulums into the
 * off-screen image ima through h before copying it to the screen. The + and - buttons change k in
 * steps of 0.01 and restart both pendulums in phase.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class coincid extends Applet implements Runnable {
	private Thread runner;
	Button bt1=new Button("+"), bt2=new Button("-");
	Label lb0 = new Label("Tx/T = 0.95");
	Font font = new Font("Courier", Font.BOLD, 12);
	Font small = new Font("TimesRoman", Font.PLAIN, 12);
	Image ima;
	Graphics h;
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER,20,5);
	final double PI=Math.PI;
	int[] Xp=new int[4], Yp=new int[4];
	int Xc=180, Yc=110, a=50, b=300, c=20, xa, ya;
	double q=0.3, t, pas=0.1, sinq, cosq;
	double k=0.95, u=1/k;
	int X, Y;

    public void stop() {
		if (runner != null) {
			runner.stop(); runner = null;
		}
	}

/**
 * Because paint advances t, any repaint, not only the thread's, moves the animation one step. With
 * k=0.95 the two come back into phase at t = 2π·19, after 19 ball periods and 20 bar periods.
 */
void animation(Graphics g) {
		t = t+pas;
		q=0.3*Math.cos(u*t); sinq=Math.sin(q); cosq=Math.cos(q);
		xa=Xc+(int)(260*sinq); ya=Yc+(int)(260*cosq);
		// The bar is a rectangle from 50 px above the pivot to 300 px below it, 40 px wide,
		// rotated by q about (Xc,Yc).
		Xp[0]=Xc+(int)(-a*sinq-c*cosq); Xp[1]=Xc+(int)(-a*sinq+c*cosq);
		Yp[0]=Yc-(int)(a*cosq-c*sinq); Yp[1]=Yc-(int)(a*cosq+c*sinq);
		Xp[2]=Xc+(int)(b*sinq+c*cosq); Xp[3]=Xc+(int)(b*sinq-c*cosq);
		Yp[2]=Yc+(int)(b*cosq-c*sinq); Yp[3]=Yc+(int)(b*cosq+c*sinq);
		g.setColor(Color.yellow);
		g.fillPolygon(Xp, Yp, 4);
		g.setColor(Color.black);
		g.drawPolygon(Xp, Yp, 4);
		g.setColor(Color.red);
		g.fillOval(Xc-3,Yc-3,6,6);
		g.setColor(Color.gray);
		g.drawLine(Xc,Yc,xa,ya);
		q=0.3*Math.cos(t); sinq=Math.sin(q); cosq=Math.cos(q);
		xa=Xc+(int)(250*sinq); ya=Yc+(int)(250*cosq);
		final int R=12;
		g.setColor(Color.black);
		g.drawLine(Xc,Yc,xa,ya);
		g.setColor(Color.blue);
		g.fillOval(xa-R,ya-R,2*R,2*R);
		g.setColor(Color.black);
		g.drawOval(xa-R,ya-R,2*R,2*R);
		g.drawString("Presser le bouton droit de la souris pour geler l'animation",40,460);
		cadre3D(g,20,40,340,480);
}

String format(double r, int n) {
	String s = Double.toString(r);
	// One extra character is allowed for the minus sign of negative values.
	if (r<0) n++;
	if (s.length() > n) s = s.substring(0,n);
	return s;
}

// Draws a sunken 3D frame
void cadre3D(Graphics g, int x, int y, int w, int h) {
	Color blanc = new Color(230,230,230);
	Color gris = new Color(130,130,130);
	g.setColor(gris);
	g.drawLine(x,y,w,y); g.drawLine(x,y+1,w-1,y+1);
	g.drawLine(x,y,x,h); g.drawLine(x+1,y,x+1,h-1);
	g.setColor(blanc);
	g.drawLine(x,h,w,h); g.drawLine(w,y+1,w,h);
	g.drawLine(x+1,h-1,w,h-1); g.drawLine(w-1,y+2,w-1,h);
}

public void paint(Graphics g) {
	animation(h);
	g.drawImage(ima, 0,0,Color.white, this);
	showStatus("P. Durand 03-2006");
}

    public boolean mouseUp(Event evt, int x, int y) {
	if(evt.modifiers == Event.META_MASK) runner.resume();
		return true;
    }

public void destroy() {
	h.dispose();
	ima.flush();
}

public void update(Graphics g) {
	// The back buffer is wiped here, so paint only has to draw onto a blank image.
	h.setColor(getBackground());
	h.fillRect(0,0,size().width-1,size().height-1);
	paint(g);
}

    public void start() {
	if (runner == null) {
		runner = new Thread(this);
		runner.start();
	}
    }

public boolean action(Event evt, Object arg) {
	if(evt.target.equals(bt1)) {
		bt2.enable();
		// Rounding to two decimals keeps repeated 0.01 steps from drifting. Reaching 1.1 (or 0.9
		// below) clamps k and disables that button, and t=0 restarts both pendulums together at
		// full swing.
		k=Math.round((k+0.01)*100)/100.0; t=0;
		if (k>=1.1) {bt1.disable(); k=1.1;}
		u=1/k; lb0.setText("Tx/T = "+format(k,4));
	} else if(evt.target.equals(bt2)) {
		bt1.enable();
		k=Math.round((k-0.01)*100)/100.0; t=0;
		if (k<=0.9) {bt2.disable(); k=0.9;}
		u=1/k; lb0.setText("Tx/T = "+format(k,4));
	} else return super.action(evt, arg);
		repaint();
	return true;
}

public boolean mouseDown(Event evt, int x, int y) {
	// A press with the meta modifier freezes the thread; the repaint still advances one step.
	if(evt.modifiers == Event.META_MASK) {
		runner.suspend(); repaint();
	}
	return true;
}

public void run() {
    while (true) {
	try {
	    repaint();
	    Thread.sleep(50);
	} catch (InterruptedException e) { stop(); }
    }
}

public void init() {
	setFont(font);
	setLayout(fl);
	setBackground(Color.lightGray);
	ima = createImage(size().width,size().height);
	h = ima.getGraphics();
	h.setFont(small);
	add(bt1); add(lb0); add(bt2);
}
}
