/*
 * Animates two pendulum balls hanging side by side that strike each other in turn, each cycle with
 * a smaller swing, and marks each impact with a "TAC" label. A background thread sets step every
 * 50 ms and requests a repaint. paint consumes that flag, advances the phase held in m1, m2 and
 * m3, and draws into the offscreen image before copying it to the screen.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class boules extends Applet  implements Runnable {
    private Thread runner;
    Image ima1;
    Graphics h;
    Font font = new Font("TimesRoman", Font.BOLD, 14);
    private Button bt1 = new Button(" Départ ");
    public FlowLayout fl = new FlowLayout(FlowLayout.CENTER,10,5);
    String s;
    int large = 400;
    int haut = 400;
    int Xd;
    int Yd=60;
    int X0 = large/2;
    int xei,yei,xef,yef;
    int ct;
    int R = 20;
    /**
     * Pivots sit R either side of the centre, at 220 and 180, so hanging balls of radius R touch
     * at rest.
     */
    int X1 = X0+R;
    int x1,y1;
    int X2 = X0-R;
    int x2,y2;
    int L = 200;
    int X,Y;
    int xb1,yb1,xb2,yb2;
    double a1, a2, t, pas = 0.02, amax, alim = 0.75;
    boolean m1,m2,m3,m4;
    volatile boolean step;
        public void stop() {
            if (runner != null) {
            runner.stop();
            runner = null;
            }
        }

        public void tac() {
            if (m4) {
            h.setColor(Color.yellow);   h.fillOval(300, 100, 50, 30);
            h.setColor(Color.black); h.drawString("TAC", 313, 120);
            }
	}

	/**
	 * Truncates or right-pads with '0' to exactly n characters: format(0.5, 5) gives "0.500" and
	 * format(3.14159, 4) gives "3.14".
	 */
	public String format(double v, int n) {
            String s=Double.toString(v);
            if(s.length()>n) s = s.substring(0,n); 
            while(s.length()<n) s=s+"0";
            return s;
	}

        public void paint(Graphics g) {
        h.setColor(Color.lightGray);h.fillRect(0,0, size().width, size().height);
        separe(40);
        h.setColor(Color.black); h.drawRect(0,0, size().width -1, size().height -1);
        // The flag allows one animation step per tick, so repaints requested by the system redraw
        // the current pose without advancing t.
        if (step) { step=false;
        t=t+0.0375;
            if (m1) a1 = amax*Math.cos(t);
            if (m2) a2 = -amax*Math.sin(t);
            if (m3) a1 = amax*Math.sin(t);
            // In phase m1 the red ball falls back and reaches a1 = 0 once t passes pi/2, about 42
            // ticks of 0.0375. Phase m2 swings the blue ball to negative angles for half a sine
            // period. Phase m3 lifts the red ball until it reaches 95% of amax.
            if ((a1<=0) & m1) {m1=false; m2=true; a1=0; t=0; tac();}
            if ((a2 >0) & m2) {m2=false; m3=true; a2=0; t=0; tac(); amax=amax*0.8;
                // amax shrinks by 0.8 per cycle, from 0.75 to below 0.1 after ten cycles. Both
                // balls are then zeroed, the thread is stopped and m4 turns off the TAC label.
                if (amax<0.1) {
                a1=0;a2=0; stop(); m4=false; repaint();}}
            if ((a1>=amax*0.95) & m3) {m3=false; m1=true; t=0;}
        }
            x1  = X1+(int)(L*Math.sin(a1));
            y1  = Yd+(int)(L*Math.cos(a1));
            x2  = X2+(int)(L*Math.sin(a2));
            y2  = Yd+(int)(L*Math.cos(a2));
        h.setColor(Color.black);
            h.drawLine(X1,Yd,x1,y1);
            h.drawLine(X2,Yd,x2,y2);
        h.setColor(Color.red); h.fillOval(x1-R,y1-R,2*R,2*R);
        h.setColor(Color.blue);h.fillOval(x2-R,y2-R,2*R,2*R);
        h.setColor(Color.black);
            h.drawOval(x1-R,y1-R,2*R,2*R);
            h.drawOval(x2-R,y2-R,2*R,2*R);
            h.fillOval(X1-2,Yd-2,4,4);h.fillOval(X2-2,Yd-2,4,4);
	g.drawImage(ima1, 0, 0, this);
	showStatus("P. Martin  05-2002");
        }

	void separe(int y) {
            h.setColor(Color.white);h.drawLine(1,y+1,size().width -2,y+1);
            h.setColor(Color.gray); h.drawLine(1,y,size().width -2,y);
	}

        public void destroy() { h.dispose();ima1.flush();}
        public void initdata() {t=0; a1=alim; amax=alim; a2=0;
            m1=true; m2=false; m3=false; m4=true;}
        public void update(Graphics g) { paint(g); }
        public void start() {
            if (runner == null) {
            runner = new Thread(this);
            runner.start();
        }
        }

	public boolean action(Event event, Object obj) {
	if (event.target.equals(bt1)) {
	initdata(); start();
	return true;
	}
	return super.action(event, obj);
	}
        public void run() {
	while (true) {
	try	{
            while	(true) {Thread.sleep(50); step=true; repaint();}
		}
	catch(InterruptedException ie)
            {stop();}
	}
	}

	public void init() {
    setFont(font);
	setBackground(Color.lightGray);
	setLayout(fl);
	add(bt1);
	ima1 = createImage(size().width,size().height);// double buffer
	h = ima1.getGraphics();
	initdata();
	}
}
