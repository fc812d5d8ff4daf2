/*
 * An applet that shows a 10 V source charging a capacitor through a resistor, either as a timed
 * animation or as plotted V(t) or I(t) curves. The resistance and capacitance fields feed
 * initdata, which sets the time constant, the time step and the plot bounds. In animation mode a
 * thread calls repaint every 100 ms, and each paint draws one frame and advances t by dt. paint
 * draws everything into the offscreen image tampon through g and then copies it to the screen, so
 * init must create tampon before any paint.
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

public class condo extends Applet implements Runnable
{
	private Thread runner;
	private FlowLayout fl = new FlowLayout(FlowLayout.CENTER,20,5);
	private Choice choix = new Choice();
	private Label lb0 = new Label("R ("+'\u2126'+")",Label.RIGHT);
	private Label lb1 = new Label("C (\u00B5F)",Label.RIGHT);
	private TextField [] tf = new TextField [2];
	private Button b1 = new Button("Pause");

	Image tampon;
	Graphics g;
	metrix amp,volt,chrono;
	FontMetrics fm;
	Font roman = new Font("TimesRoman", Font.PLAIN, 12);

	String s;

	/**
	 * Xd and Yd are the frame's top-left corner. mode is the Choice index.
	 */
	int    large = 440, haut = 290, Xd = 20, Yd = 40, mode, X, Y; //mode 0:anim 1:V 2:I
	double xmin, xmax, ymin, ymax, delx, dely, R, C, tau;
	double[] Val=new double[2];
	double[] Vini={10000.,1.};
	double E=10.0, U, I, t, dt;


	public void stop() 
	{
	if ( runner != null ) 
		{
		runner.stop();
		runner = null;
		}
	} 

	/**
	 * Draws one animation frame at the current t and then steps t. The 10 frames with t < 0 show
	 * the switch open. After that, z = exp(-t/tau) shrinks the red bar (130*z px) and grows the
	 * blue bar (200*(1-z) px). With the defaults, E/R = 1 mA, so the run stops once z < 1e-5, at
	 * about t = 11.5 tau.
	 */
	public void animation(Graphics g)
	{
	int l=10,h=10;

	g.setColor(Color.black);
	g.drawRect(85,100,300,180);
	g.drawOval(60,165,50,50);
	g.drawString("10 V", 55, 230);

	g.setColor(Color.yellow);
	g.fillRect(130,85,70,30);
	g.setColor(Color.black);
	g.drawRect(130,85,70,30);
	g.fillRect(350,180,70,20);
	g.drawLine(300,100,300,280);
	g.setColor(Color.lightGray);

	g.fillRect(350,184,70,12);
	g.fillRect(100,95,20,10);
	g.setColor(Color.blue);
	if ( t<0 ) 
		{
		g.drawLine(100,100,119,92); 
		chrono.draw(0.);
		}
	else
		{
		g.drawLine(100,100,120,100); 
		double z=Math.exp(-t/tau);
		U=E*(1-z);
		I=E*z/R;
		if ( I<0.00000001 ) {I=0.;stop();} 
		l=(int)(130*z);
		h=(int)(200*(1-z));
		g.setColor(Color.red);
		g.fillRect(140,130,l,4);
		g.setColor(Color.blue);
		g.fillRect(435,280-h,4,h);
		}

	double l1=I;
	amp.lab="A";
	if ( I<0.01 ) 
		{
		amp.lab="mA";
		amp.gamme=E*1000/R;
		l1=I*1000;
		}
	if ( I<0.0001 ) 
		{
		amp.lab="\u00B5A";
		amp.gamme=E*100000/R;
		l1=I*1000000;
		}
	amp.draw(l1);
	volt.draw(U);

	double tt=t;
	chrono.lab="s";
	// The clock's unit comes from dt, not from t. Defaults: dt = 0.0002 s, which is under 0.01 but
	// not under 0.0001, so the time is shown in ms.
	if ( dt < 0.01 ) 
		{
		chrono.lab="ms";
		tt=t*1000;
		}
	if ( dt < 0.0001 ) 
		{
		chrono.lab="\u00B5s";
		tt=t*1000000;
		}
	if ( t>0 ) chrono.draw(tt);
	t+=dt;
	}

 /**
  * Truncates the decimal text to n characters without rounding, so 1.23456 with n = 5 gives
  * "1.234".
  */
 public String format(double r,int n)
 {
 String s=Double.toString(r);
 if ( s.length()>n ) s=s.substring(0,n);
 return s;	
 }

 /**
  * w and h are the right and bottom coordinates, not sizes. Dark top and left edges with light
  * bottom and right edges give a sunken look.
  */
 public void cadre3D (Graphics g, int x, int y, int w, int h)
 {
 Color blanc = new Color(230,230,230);
 Color gris  = new Color(130,130,130);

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
	
	public void paint(Graphics screen)
	{
	
	screen.clipRect(Xd,Yd,large+Xd,haut+Yd);
	g.setColor(Color.lightGray);
	g.fillRect(0,0,size().width,size().height);

	g.setColor(Color.black);
	if ( mode==0 ) 
		{
		animation(g);
		}
	else
		{	
		courbes(g);	
		}
	cadre3D (g, Xd, Yd, 460, 340);

	screen.drawImage(tampon,0,0,this);

	showStatus("P. Durand   04-2000");
	}
	
	public void destroy()
	{
	g.dispose();
	tampon.flush();
	}
	
	/**
	 * Text that is not a positive number is replaced by the default and written back to the field.
	 * Defaults R = 10000 and C = 1 µF give tau = 0.01 s, dt = 0.0002 s and a start 10 steps before
	 * the switch closes.
	 */
	public void initdata()
	{
		int i=0;
		do 
		{
		s=tf[i].getText();
		// Text that is not a number is handled like a value that is not positive.
		try { Val[i]=(Double.valueOf(s)).doubleValue(); }
		catch (NumberFormatException e) { Val[i]=0; }
		if ( Val[i]<=0 ) {tf[i].setText(Double.toString(Vini[i])); Val[i]=Vini[i];}
		} while ( ++i<2) ;

		R=Val[0];
		C=0.000001*Val[1];
		tau=R*C;
		dt=tau/50;
		t=-10*dt;
		U=0;
		I=0;	
		b1.setLabel("Pause");
		xmin=-tau;
		xmax=10*tau;
		delx=1.1*(xmax-xmin);
		ymin=-1.;
		ymax=E;
		dely=1.1*(ymax-ymin);
	}

	/**
	 * Maps plot units to pixels. With xmin = -tau and delx = 12.1 tau, x = 0 lands at 30 +
	 * 440/12.1 ≈ 66 px.
	 */
	public void droite(Graphics g, double xi, double yi, double xf, double yf)
	{
		int xei=30+(int)(large*(xi-xmin)/delx);
		int yei=70+(int)(haut*(ymax-yi)/dely);
		int xef=30+(int)(large*(xf-xmin)/delx);
		int yef=70+(int)(haut*(ymax-yf)/dely);
		g.drawLine(xei,yei,xef,yef);
	}
	
	/**
	 * Skips the default clear so the copied buffer does not flicker.
	 */
	public void update(Graphics screen)
	{
		paint(screen);
	}
	
	public void start() 
	{
	if ( runner == null ) 
		{
		runner = new Thread(this);
		runner.start();
		}
	} 

	public boolean action(Event event, Object arg)
	{
		if ( event.target == choix ) 
		{
		stop();
		mode=choix.getSelectedIndex();
		initdata();
		if ( mode==0 ) start();
		else repaint();
		}
		else	
		if ( event.target instanceof TextField)
		{		
		stop();
		initdata();
		// 10/R matches E/R, with E fixed at 10.
		amp.gamme=10/R;
		if ( mode==0 ) start();
		else repaint();
		}
		else	
		if ( event.target == b1)
		{
		if ( b1.getLabel()=="Pause" ) {stop();b1.setLabel("Suite");} 
		else {start();b1.setLabel("Pause");}
		}
		else return super.action(event, arg);

	return true;
	}
	
	/**
	 * Draws the axes, tick marks at y = 1..10, and a tick at each multiple of tau. It adds a scale
	 * bar from 4 tau to 5 tau labelled with tau, then 500 segments of width dt from 0 to 10 tau.
	 * The I(t) curve is drawn as E*exp(-t/tau), so it starts at height E.
	 */
	public void courbes(Graphics g)
	{
		double dx=xmax/100,dy=ymax/100,t=tau,ti=0,yi=0,y=0,k=E/R;
		int i=1;
		
		if ( mode==1 )
		{
		g.setColor(Color.blue);
		droite(g,0.,E,xmax,E);
		g.setColor(Color.black);
		g.drawString("10 V", 35, 70);
		}
		else	
		{
		yi=E;
		s=format(k,5)+" A";
		if ( k<0.01 )   s=format(k*1000,5)+" mA";
		if ( k<0.0001 ) s=format(k*1000000,5)+" \u00B5A";
		s="E/R = "+s;
		g.setColor(Color.black);
		g.drawString(s, 75, 70);
		}
		droite(g,0.,0.,1.05*xmax,0.);
		droite(g,0.,0.,0.,1.05*ymax);
		do
			{
			droite(g,-dx, 1.0*i,dx, 1.0*i);
			} while ( ++i<11);
		while ( t<1.05*xmax ) 
			{
			droite(g, t, -dy, t, dy);
			t+=tau;
			}

		s = format(tau,6)+" s";
		if ( tau < 0.01 )   s = format(1000*tau,6)+" ms";
		if ( tau < 0.0001 ) s = format(1000000*tau,6)+" \u00B5s";
		g.drawString(s, 210, 250);

		droite(g,4*tau,2.,5*tau,2.);
		droite(g,4*tau,2.-dy,4*tau,2.+dy);
		droite(g,5*tau,2.-dy,5*tau,2.+dy);

		g.setColor(Color.red);

		t=0.;
		while ( t<xmax )
			{
		t+=dt;
		if ( mode==1 ) y=E*(1-Math.exp(-t/tau));
		else	       y=E*Math.exp(-t/tau);
		droite(g,ti, yi, t, y);
		ti=t;
		yi=y;
		}		
	}

	public void run()
	{
		while (true)
		{
			try {
				repaint();
				Thread.sleep(100);
			} catch( InterruptedException e ){
				stop();
			}
		}
	}

	public void init()
	{
		setBackground(Color.lightGray);
		setFont(roman);
		resize(480,360);
		tampon = createImage(size().width,size().height);
		g = tampon.getGraphics();
		fm = g.getFontMetrics();
		setLayout(fl);
		
		choix.addItem("Animation");
		choix.addItem("Courbe V = f(t)");
		choix.addItem("Courbe I = g(t)");

		tf[0]=new TextField("10000",5);
		tf[1]=new TextField("1.0",5);
		
		add(choix);
		add(lb0);
		add(tf[0]);
		add(lb1);
		add(tf[1]);
		add(b1);

		amp=new metrix(g,220, 85,5,"A",Color.red,1.,0);
		volt=new metrix(g,265,175,5,"V",Color.blue,15.,0);
		chrono=new metrix(g,200,290,4,"s",Color.green,0);

		initdata();
	}
}
