/*
 * Animates a bar magnet sliding toward a coil and back while showing the induced e.m.f. on a
 * meter, a horizontal bar and an arrow. A background thread calls repaint every 50 ms. update
 * calls paint without clearing, and paint draws the whole frame into the offscreen image through
 * h, advances t and copies the image to the screen. initdata resets speed, time, direction and
 * start position before start launches a thread if none is running.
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
import java.awt.TextField;

public class lenz extends Applet implements Runnable {

	Thread runner; 
	Image ima1;	  
	Graphics h;
	int Xa;
	int xa;
	final int Ya=90;
	final int la=40;
	final int	ha=20;
	final int Xb=280;
	final int Yb=60;
	final int lb=160;
	final int hb=80;
	
	final int xlim=380;
	double R=4,H=16,L=4,E;
	int X,Y;
	double t;
	double vi=1.5;
	double v;
	
	Font font = new Font("TimesRoman",Font.BOLD,14); 
	Font small = new Font("TimesRoman",Font.PLAIN,12); 
	Button bt1=new Button(" Départ "); 
	TextField txt1=new TextField(""+vi,3);
	Label lb1=new Label("Vitesse aimant",Label.RIGHT);
	FlowLayout fl=new FlowLayout(FlowLayout.CENTER,20,5);
	Color cuivre=new Color(250,100,0);
	metrix fem;
	String s;
	boolean avant=true;

	public void stop() { 
       	if (runner != null) {
		   	runner.stop();
		   	runner = null;
		} 
    }
	
	public void paint (Graphics g) { 
	  char lettre[]={'N'};
	  int obar=0,bar,ori=360,yf=100,xf=402;
      h.setColor(Color.lightGray);
      h.fillRect(0, 0, size().width,size().height);
	  // The magnet moves 30*v pixels per unit of t. With Xa=90 and v=1.5 that is 45 px per unit,
	  // or 2.25 px per frame, since t grows by 0.05.
	  xa=Xa+(int) (30*v*t);
	  // Distance to the coil edge at x=280, in tenths of pixels: xa=90 gives z=19, xa=280 gives 0,
	  // and z turns negative inside the coil.
	  double z=(280-xa)/10.;//position
	  separe(la);

	  h.setColor(Color.black);
	  h.setFont(small);
	  h.drawRect(0,0, size().width-1,size().height-1);
	  h.setColor(Color.red);
	  h.fillRect(xa-la,Ya,la,ha);
	  h.setColor(Color.blue);
	  h.fillRect(xa-2*la,Ya,la,ha);
	  h.setColor(Color.black);
	  h.drawRect(xa-2*la,Ya,2*la,ha);
	  h.drawString(new String(lettre,0,1),xa-15,Ya+15);
	  //bobine
	  h.setColor(cuivre);
	  for (int i=0;i<lb;i=i+6) {
		  h.drawLine(Xb+i, Yb,Xb+i+3, Yb+hb);
	  }
	  h.drawRect(Xb, Yb, lb,3*hb/2);
	  h.setColor(Color.black);
	  //d amperemetre
	  h.drawLine(ori, 208,ori, 217);
	  h.drawRect(Xb, Yb, lb,hb);
	  h.drawRect(Xb+1, Yb+1, lb-2,hb-2);
	  // f.e.m. induite
	  E=-(F(z+L+H)+F(z)-F(z+L)-F(z+H))*v;
	  // Past x=380 going forward, motion restarts from 380 with speed -vi and t reset, so xa then
	  // decreases.
	  if (xa > xlim & avant) {Xa=xlim;v=-vi;t=0;E=0;avant=false;}
	  // On the way back, the run ends once xa falls below Ya (90).
	  if (!avant & xa < Ya) {E=0;this.stop();}
	  //draw meter
	  fem.draw(E);
	  // E=0.5 gives a 20 px bar starting at x=360 and extending right, and yf=90.
	  bar=(int) Math.abs(E*40.);
	  //draw ampere
	  if (E>=0) obar=ori;
	  else
	  obar=ori-bar;
	  yf=100-(int) (E*20.);
	  h.setColor(Color.red);
	  h.fillRect(obar,210, bar,5);
      h.setColor(Color.black);
	  h.drawLine(xf, 100, xf,yf);
	  	 h.fillOval(xf-2,98,4,4);	  		 
		  // Arrowheads appear only when the arrow is longer than 5 px.
		  if (yf >105) {
		  h.drawLine(xf, yf, xf+2, yf-5);
		  h.drawLine(xf, yf, xf-2, yf-5);
		}
		  if (yf <95) {
		  h.drawLine(xf, yf, xf+2, yf+5);
		  h.drawLine(xf, yf, xf-2, yf+5);
		}
	  t=t+0.05;
      g.drawImage(ima1, 0, 0, this);
      showStatus("P. Durand  05-2002");
	}//paint
	void separe(int y) {
		h.setColor(Color.white);
     	h.drawLine(1,y+1, size().width-2, y+1);
		h.setColor(Color.gray);
     	h.drawLine(1,y, size().width-2, y);
	}

	public boolean mouseUp(Event evt, int x, int y) {
     	if (runner != null) runner.resume();
     	return true;
	}

	public void destroy() {
        h.dispose();
     	ima1.flush();
	}

	public void initdata() {
		s=txt1.getText();
		try {vi=Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {vi=0;}
		// Speeds outside 0.5 to 3, including unparsable text (mapped to 0), fall back to 1.5, and
		// the field is rewritten.
		if ((vi<0.5) | (vi>3)) {vi=1.5;txt1.setText("1.5");}
		t=0;avant=true;Xa=90;v=vi;
	}

	public void update(Graphics g) { 
		paint(g);
	}//update
	
	public double F(double u) {
		return u/Math.sqrt(u*u+R*R);
	}

	public void start() {	
	   if (runner == null) {	
          runner = new Thread(this);
          runner.start();
       }
	}

	/**
	 * Enter in the field and the button both reset the run; a thread that is already running is
	 * kept.
	 */
	public boolean action(Event event, Object obj) {
		if (event.target instanceof TextField) {
			initdata();
			start();
			return true;
		}
		if (event.target.equals(bt1)) {
			initdata();
			start();
			return true;
		}
     	return super.action(event, obj);
	}

	/**
	 * Holding the mouse button pauses the thread, and mouseUp resumes it.
	 */
	public boolean mouseDown(Event evt, int x, int y) {
		if (runner != null)
		runner.suspend();
		return true;
	}

	public void run() {
	  while(true) 	
		    try {
		      Thread.sleep(50);
			  repaint();	
		      } 
              catch(InterruptedException ex){stop();}
	}

	public void init() {
		setFont(font);
  		setBackground(Color.lightGray); 
		setLayout(fl);
        add(lb1);add(txt1);add(bt1);
		ima1=createImage(size().width, size().height);
	 	h=ima1.getGraphics();
		fem=new metrix(h,325,160,5,"mA",Color.green,1.);
		initdata();
	}

}
