/*
 * Applet exploring the logistic map x(n+1) = K x(n) (1 - x(n)), with K and x0 taken from the text
 * fields. Mode 0 draws a cobweb diagram that gains one iteration per repaint, driven by a thread
 * that repaints every 200 ms; mode 1 draws x against n once. All drawing goes into the offscreen
 * image tampon through h and is copied with a single drawImage, and update does not clear the
 * screen first. initdata must run whenever the mode or the inputs change, because it resets the
 * sequence and sets the world window that droite uses.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class logistiq extends Applet implements Runnable {
  private Thread runner; 
  private FlowLayout fl = new FlowLayout(FlowLayout.LEFT,20,5);
  private Choice choix = new Choice();
  private Label lb0 = new Label("K",Label.RIGHT);
  private Label lb1 = new Label("X0",Label.RIGHT);
  private TextField tfk = new TextField("2.8",5);
  private TextField tfx = new TextField("0.25",5);
  private Button b1 = new Button("Pause");
  Image tampon;
  Graphics h; 
  FontMetrics fm;
  Font roman = new Font("TimesRoman",Font.PLAIN,12);
  Font gros = new Font("TimesRoman",Font.BOLD,14);
  String s;
  int n,large,haut,xd,yd,mode;
  /**
   * Sequence values. n reaches at most 301, so indices 0-301 are used.
   */
  double x[] = new double[320];
  double x0,k;
  /**
   * World window that droite maps onto a large x haut pixel area whose top-left corner is (xd,
   * yd).
   */
  double xmin,xmax,ymin,ymax,delx,dely;

  public void stop() {
    if (runner != null) {
      runner.stop();
      runner = null;
    }
  }

  public void animation(Graphics g) {
	  int p;
	  double x1,y1,x2,y2;
	  int i=0;
	  double pas = 1.0 / 30.0;
	  // Unit square frame in world coordinates; the red line after it is the diagonal y = x.
	  droite(g,0.0,0.0,1.0,0.0);
	  droite(g,0.0,0.0,0.0,1.0);
	  droite(g,0.0,1.0,1.0,1.0);
	  droite(g,1.0,0.0,1.0,1.0);  	  
	  g.drawString("Xn",370,332);
	  g.drawString("Xn+1",120,58);
	  g.setColor(Color.red);
	  droite(g,0.0,0.0,1.0,1.0);	  
	  x1 = 0.0;
	  y1 = 0.0;
	  // Parabola drawn as 30 chords, each 1/30 wide, from x=0 to x=1.
	  do {
	  	x2 = x1 + pas;
	  	y2 = k * x2 * (1.0 - x2);
	  	droite(g,x1,y1,x2,y2);
	  	x1 = x2;
	  	y1 = y2;
	  	}
	  while (++i < 30);

	  g.setColor(Color.blue);	  
	  y1 = 0.0;
	  // Each paint in mode 0 advances the sequence by one step until the end of the run. The
	  // iteration rate therefore follows repaints, normally one every 200 ms from run.
	  if (n <= 300) { x[n+1] = k * x[n] * (1 - x[n]); n++; }
  	  // The whole cobweb is redrawn each frame because paint clears the buffer. Each step goes
  	  // vertically to the curve value x[p+1], then horizontally to the diagonal. The first
  	  // vertical starts at y=0, and the newest step is drawn in yellow.
  	  for (p=0;p<n;p++) {
    	if (p == n-1) g.setColor(Color.yellow);
    	droite(g,x[p],y1,x[p],x[p+1]);
    	droite(g,x[p],x[p+1],x[p+1],x[p+1]);
      	y1 = x[p+1];
      } 	  
  	   
	  g.setColor(Color.black);
	  g.drawString("Itération : " + n,420,100);
	  g.drawString("X[" + n +"] = " + format(x[n],8),420,140);
	  
	  if (n > 300) stop();
  }

  /**
   * Truncates without rounding: 0.123456789 with n=8 gives "0.123456".
   */
  public String format(double r,int n) {
     String s = Double.toString(r);
     if (s.length() > n) s = s.substring(0,n);
     return s;}
     
	/**
	 * w and h are the right and bottom coordinates, not sizes. Gray top and left edges with light
	 * bottom and right edges give a sunken frame.
	 */
	public void cadre3D(Graphics g, int x,int y, int w,int h) {
    	Color blanc = new Color(230,230,230);
    	Color gris = new Color(130,130,130);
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
  	h.setColor(Color.lightGray);
	h.fillRect(0,0,size().width,size().height);
    h.setColor(Color.black);
	h.setFont(gros);

  	if (mode == 0) {
	    animation(h);
  		cadre3D(h,100,40,400,340);
  	} else {
	  	courbes(h);
  		cadre3D(h,10,40,620,340);
	}
    g.drawImage(tampon,0,0,this);
	showStatus("P. Durand   05-2000");
  }

   public void destroy() {
    h.dispose();
    tampon.flush();
  }

  public void initdata() {
  	b1.setLabel("Pause");
  	n = 0;
  	if (mode == 0) {
	  	large = 300;
  		haut = 300;
  		xmin = -0.1;
  		xmax = 1.1;
		xd = 100;  	
  		ymin = -0.1;
  		ymax = 1.1;  	
	} else {
		large = 600;
  		haut = 300;
  		xmin = 0.0;
  		xmax = 600.0;
		xd = 30;  	
  		ymin = -0.1;
  		ymax = 1.1;  	
	}
  	
  	delx = xmax - xmin;
  	dely = ymax - ymin;
  	yd = 40;
  	s = tfk.getText();
  	try { k = Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { k = 0.0; }
  	// An unparsable K becomes 0.0 and falls into this reset; only 1.5 < K < 4.0 is kept, and
  	// anything else becomes 2.8.
  	if ((k <= 1.5) || (k >= 4.0)) {
  		k = 2.8;
  		tfk.setText("2.8");
  	}  		
  	s = tfx.getText();
	try { x0 = Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { x0 = 0.0; }
  	// x0 is kept only within 0.001..0.999; otherwise it becomes 0.25.
  	if ((x0 < 0.001) || (x0 > 0.999)) {
  		x0 = 0.25;
  		tfx.setText("0.25");
  	}  		
  	x[0] = x0;
  }

  public void droite(Graphics g,double xi,double yi,double xf,double yf)
  {
    // Example in mode 0: x=0.5 maps to 100+300*0.6/1.2 = 250. y is inverted, so y=1.0 maps to
    // 40+300*0.1/1.2 = 65.
    int xei = xd + (int) ((large * (xi-xmin)) / delx);
    int yei = yd + (int) ((haut * (ymax-yi)) / dely); 
    int xef = xd + (int) ((large * (xf-xmin)) / delx);
    int yef = yd + (int) ((haut * (ymax-yf)) / dely);
    g.drawLine(xei,yei,xef,yef);
  }

  /**
   * Goes straight to paint without clearing, since the buffer copy covers the whole area.
   */
  public void update(Graphics g) {
     paint(g);
  }

  public void start() {
    if (runner == null) {
      runner = new Thread(this);
      runner.start();
    }
  }

  public boolean action(Event event, Object obj)
  {
    if (event.target == choix)
    {
      // The thread is stopped before initdata resets n and x, and it is restarted only in mode 0,
      // where the sequence advances. Mode 1 is static and needs only one repaint.
      stop();
      mode = choix.getSelectedIndex();
	  initdata();
	  if (mode == 0) start();
	  else repaint();
    }
    else if (event.target instanceof TextField)
    {
      stop();
	  initdata();
	  if (mode == 0) start();
	  else repaint();
    }
    else if (event.target == b1)
    {
      // Pause keeps n and x as they are, so start resumes the sequence where it stopped.
      if (b1.getLabel() == "Pause")
      {
        stop();
        b1.setLabel("Suite");
      }
      else
      {
        start();
        b1.setLabel("Pause");
      }
    }
    else return super.action(event,obj);
    return true;
  }
  
  public void courbes(Graphics g) {
	  double x2,y2,x1,y1;
	  int i;
	  
	  x1 = 0.0;
	  y1 = x0;
	  
	  g.setColor(Color.black);
	  droite(g,0.0,0.0,570.0,0.0);
	  droite(g,0.0,0.0,0.0,1.0);
	  
	  i=0;
	  // 190 terms, each placed 3 world units further right, which is 3 pixels here because
	  // xmax-xmin equals large. Gray lines join successive terms, and the zero-length red line
	  // marks each term as a point.
	  while (true) {
		x2 = x1 + 3.0;
		y2 = k * y1 * (1.0 - y1);
	    g.setColor(Color.gray); 
	    droite(g,x1,y1,x2,y2);
	    g.setColor(Color.red);
	    droite(g,x1,y1,x1,y1);
		y1 = y2;
		x1 = x2;
	    if (++i > 189) break;
	  } 
	  droite(g,560.0,0.03,560.0,0.0);
	  g.drawString("n=200",570,332);
	  g.drawString("Xn",20,58);
  }

  /**
   * Loops until stop() ends the thread; each pass requests one repaint.
   */
  public void run() {
    while (true) {
      try {
        repaint();
 		Thread.sleep(200);
     }
      catch (InterruptedException e) {
        stop();
      }
    }
  }

  public void init() {
    setBackground(Color.lightGray);
    setFont(roman);
    resize(640,360);

    // The buffer is created after resize, so its size is fixed to the applet size at init.
    tampon = createImage(size().width, size().height);
    h = tampon.getGraphics();
    setLayout(fl);
    choix.addItem("Animation");
    choix.addItem("Courbe X = f(n)");
    add(choix);
    add(lb0);
    add(tfk);
    add(lb1);
    add(tfx);
    add(b1);
    initdata();
  }
}
