/*
 * Simulates a six-switch digital-to-analog converter. The bits in k set the switch positions, and
 * paint derives six node voltages from them. In the waveform modes a thread repaints every anim
 * ms, and paint generates a sample, quantizes it through deci2bin and plots it as a staircase.
 * Drawing goes to the off-screen image tampon through h and is copied to the screen at the end of
 * paint. action sets the mode and the shared state that paint and run read.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

public class cnar2r extends Applet implements Runnable {

	Thread runner;
	Image ima,tampon;
	Graphics h;
	Rectangle r = new Rectangle();
	/**
	 * r1 ends at y 281, so in waveform modes only the top is erased each frame and the trace below
	 * it accumulates; r2 also covers the plot area.
	 */
	Rectangle r1 = new Rectangle(0,71,560,210);
	Rectangle r2 = new Rectangle(0,71,560,410);
	Choice ch = new Choice();
	Checkbox[] cb = new Checkbox[6];
	CheckboxGroup bg1 = new CheckboxGroup();
	Checkbox[] bb = new Checkbox[3];
	FlowLayout fl;
	Font font = new Font("TimesRoman", Font.PLAIN, 12);
	FontMetrics fm;
	String s;
	int mode,Xd=40,Yd=80,Y0=420;
	int[] k = new int[6];
	int[] xki={ 58,139,228,315,403,491};
	int[] xkf={ 85,166,255,342,430,517};
	double[] V = new double[6];
	int wf,X,Y,x,y,t,tx,t0,x0,y0;
	/**
	 * anim is the frame delay in ms; deci2bin fills only the bits above index limit, and -1 means
	 * all six.
	 */
	int anim=100, limit=-1;
	double E = 256.0;
	boolean cls=true;

	public void stop() {
		if (runner != null) {
			runner.stop(); runner = null;
		}
	}

public String format(double ra, int n) {
	String s = Double.toString(ra);
		if (s.length() > n) s = s.substring(0,n);
		return s;
}

// Splits n into the bits k[5]..k[limit+1], most significant first
public void deci2bin(int n) {
	int i,d = 64;
	// d starts at 64 and halves each step, so k[0] weighs 2 and the lowest bit of n is dropped:
	// n=100 or 101 sets k[5], k[4] and k[1] (64+32+4).
	for(i=5; i>limit; i--) {
		k[i] = (n/d>=1 ? 1 : 0);
		n -= k[i]*d; d /= 2;
	}
return;
}

public void paint(Graphics g) {
	int i, yi;

	h.setColor(Color.lightGray);
	if (cls) {
		h.fillRect(r2.x,r2.y,r2.width,r2.height);
		cls=false;
	}
	h.fillRect(r.x,r.y,r.width,r.height);
	h.drawImage(ima,Xd,Yd,null);
	separe(h, 70);
	h.setColor(Color.black);
	h.drawLine(Xd,Y0+1,520,Y0+1);
	h.drawLine(Xd,Y0+1,Xd,280);
	// Each V[i] is half of V[i+1] plus E/64 times the value of bits 0..i. With only k[3] set:
	// V[5]=32, V[4]=48, V[3]=56, V[2]=28, V[1]=14, V[0]=7, and the output box reads 0.32 V.
	V[5] = E*(k[0]+2*k[1]+4*k[2]+8*k[3]+16*k[4]+32*k[5])/64.0;
	V[4] = V[5]/2.0 + E*(k[0]+2*k[1]+4*k[2]+8*k[3]+16*k[4])/64.0;
	V[3] = V[4]/2.0 + E*(k[0]+2*k[1]+4*k[2]+8*k[3])/64.0;
	V[2] = V[3]/2.0 + E*(k[0]+2*k[1]+4*k[2])/64.0;
	V[1] = V[2]/2.0 + E*(k[0]+2*k[1])/64.0;
	V[0] = V[1]/2.0 + E*k[0]/64.0;
	i=0;
	do {
		yi = (k[i]==0 ? 105+13:105+1);
		h.setColor(Color.red);
		h.drawLine(xki[i],112,xkf[i],yi);
		if (i!=0 & mode==0) {
			volt(h,20+89*i,220,V[i]/100.0);
		}
	} while (++i<=5);
	volt(h,465,220,V[5]/100.0);
	yi = (int)(V[5]/2.0);
	h.setColor(Color.red);
	h.fillRect(540,268-yi,3,yi);
	// t is the plot x, one pixel per frame; past 480 the thread stops, which is where the axis
	// ends at x 520.
	t0=t; y0=y; t++;
	if(t > 480) stop();

	// y follows a ramp 0..128, a triangle 0..100..0 over 200 frames, or a sine of amplitude 64
	// around 64.
	switch(mode) {
	case 1:
		tx++; if(tx > 128) tx=0;
		y = tx; break;
	case 2:
		tx++; if(tx > 200) tx=0;
		y = (tx < 100? tx:200-tx); break;
	case 3:
		tx++; y = 64 + (int)(64.0*Math.sin(tx/30.0));
	}
	if (mode!=0) {
		// The rebuilt y is the sample quantized to the active bits: 100 stays 100 with six bits
		// but becomes 96 with limit 1. These bits also drive the switches and voltages drawn on
		// the next frame.
		deci2bin(y);
		y = 2*(k[0]+2*k[1]+4*k[2]+8*k[3]+16*k[4]+32*k[5]);
		h.drawLine(Xd+t0,Y0-y0,Xd+t,Y0-y0);
		h.drawLine(Xd+t,Y0-y0,Xd+t,Y0-y);
	}
	g.drawImage(tampon, 0,0,this);
	showStatus("P. Durand  03-2000");
}

public void separe(Graphics g, int y) {
	g.setColor(Color.white);
	g.drawLine(1,y+1,560,y+1);
	g.setColor(Color.gray);
	g.drawLine(1,y,560,y);
}

public boolean mouseUp(Event evt, int x, int y) {
	if(evt.modifiers == Event.META_MASK && runner != null) runner.resume();
return true;
}

public void volt(Graphics h, int X, int Y, double v) {
	s = format(v,5);
	h.setColor(Color.blue);
	h.drawLine(X+30,Y-27,X+30,Y+48);
	s = s+" V";
	h.fillRect(X,Y,60,30);
	h.setColor(Color.white);
	h.fillRect(X+5,Y+5,50,20);
	h.setColor(Color.black);
	h.drawRect(X,Y,60,30);
	h.drawRect(X+5,Y+5,50,20);
	wf= fm.stringWidth(s);
	wf=X+(60-wf)/2;
	h.drawString(s,wf,Y+20);
	h.setColor(Color.black);
}

public void destroy() {
	h.dispose();
	ima.flush();
	tampon.flush();
}

public void update(Graphics g) {
	paint(g);
}

public void start() {
	if (runner == null) {
		runner = new Thread(this);
		runner.start();
	}
}

/**
 * Any mode change resets the plot. Mode 0 hands the bits to the checkboxes and stops the thread;
 * the other modes hand them to the generator and start it.
 */
public boolean action(Event evt, Object arg) {
	if(evt.target.equals(ch)) {
		mode = ch.getSelectedIndex();
		cls = true; t = 0; tx = 0; x0 = 0; y = 0;
		if(mode==0) {
			bb[0].setState(true); limit=-1; anim=100; bb[1].setState(false); bb[1].disable();
			bb[2].setState(false); bb[2].disable();
			int i = 0;
			do {cb[i].enable(); cb[i].setState(false); k[i]=0;} while (++i<6);
			cb[3].setState(true); k[3]=1; r=r2; stop();
		} else {
			int i=0;
			do {cb[i].disable(); k[i]=0;} while (++i<6);
			bb[1].enable(); bb[2].enable();
			if (mode==3) y = 64;
			r = r1; start();
		}
	} else if(evt.target.equals(cb[0])) k[0] = cb[0].getState()? 1:0;
	 else if(evt.target.equals(cb[1])) k[1] = cb[1].getState()? 1:0;
	 else if(evt.target.equals(cb[2])) k[2] = cb[2].getState()? 1:0;
	 else if(evt.target.equals(cb[3])) k[3] = cb[3].getState()? 1:0;
	 else if(evt.target.equals(cb[4])) k[4] = cb[4].getState()? 1:0;
	 else if(evt.target.equals(cb[5])) k[5] = cb[5].getState()? 1:0;
	 else if(evt.target.equals(bb[0])) {limit=-1; anim=100;}
	 else if(evt.target.equals(bb[1])) {
		 // deci2bin will set only k[5]..k[2], so the two lower bits are cleared here to keep them
		 // out of the value.
		 limit=1; int i=0; anim=25;
		 do { k[i]=0; } while (++i<2);
	 } else if(evt.target.equals(bb[2])) {
		 limit=2; int i=0; anim=10;
		 do { k[i]=0; } while (++i<3);
	 } else return super.action(evt, arg);
	 	repaint();
	return true;
}

public boolean mouseDown(Event evt, int x, int y) {
	if(evt.modifiers == Event.META_MASK && runner != null) runner.suspend();
	X = x; Y = y; repaint();
return true;
}

public void run() {
	while (true) {
		repaint();
		try {
			Thread.sleep(anim);
		} catch (InterruptedException e) { stop(); }
	}
}

public void init() {
	setFont(font);
	setBackground(Color.lightGray);
	tampon = createImage(size().width,size().height);
	h = tampon.getGraphics();
	h.setFont(font);
	fm= h.getFontMetrics();

	MediaTracker tracker = new MediaTracker(this);
	ima =getImage(getDocumentBase(),"cnar2r.gif");
	tracker.addImage(ima,0);
	try {
		tracker.waitForAll();
	} catch (InterruptedException e) {}

	// fl is never assigned, so there is no layout manager and the reshape calls place each
	// component.
	setLayout(fl);
	ch.addItem(" Manuel ");
	ch.addItem(" Rampe ");
	ch.addItem(" Triangle");
	ch.addItem(" Sinus ");
	add(ch); ch.reshape(10,5,80,15);

	bb[0]=new Checkbox("6 bits",bg1,true);
	bb[1]=new Checkbox("4 bits",bg1,false);
	bb[2]=new Checkbox("3 bits",bg1,false);
	add(bb[0]); bb[0].reshape(180,10,50,15);
	add(bb[1]); bb[1].reshape(250,10,50,15); bb[1].disable();
	add(bb[2]); bb[2].reshape(320,10,50,15); bb[2].disable();

	int i=0;
	do {
		cb[i]=new Checkbox(""+(1+i));
		add(cb[i]); cb[i].reshape(90+85*i,40,25,20);
	} while (++i<6);

	cb[3].setState(true); k[3]=1; r=r2; stop();
}
}
