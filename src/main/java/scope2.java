/*
 * Animates an electron beam bent between two plates on its way to a screen, for a steady slider
 * voltage or a sine or ramp voltage. In steady mode paint stops the thread and reads U from the
 * slider. In the other modes it starts the thread, which repaints every 100 ms, and each paint
 * advances t by 0.1. Each paint redraws the whole scene off-screen through droite, then copies it
 * to the applet.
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
import java.awt.Rectangle;

public class scope2 extends Applet implements Runnable
{
	Thread runner;
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 10, 5);
	CheckboxGroup bg = new CheckboxGroup();
	Checkbox cb1 = new Checkbox("Continu", bg, true);
	Checkbox cb2 = new Checkbox("Sinus", bg, false);
	Checkbox cb3 = new Checkbox("Rampe", bg, false);
	Image ima;
	Graphics h;
	curseurh cur;
	metrix volt;
	int Xd=20, Yd=50, large=400, haut=280, spot=200;
	double xmin,xmax,ymin,ymax,delx,dely;
	/**
	 * Beam x positions: five 20-unit steps across the plates from 100 to 200, then the screen at
	 * 549.
	 */
	double[] X={100.0,120.0,140.0,160.0,180.0,200.0,549.0};
	double[] Y=new double[7];
	double U=40.0; //Volts
	double t;
	/**
	 * Ramp start: t climbs from here until it reaches 0.9, so U runs from about -110 to 90 before
	 * restarting.
	 */
	double tramp=-1.2;
	boolean continu=true;
	boolean actif, sinus;
	Color vert = new Color(0,128,0);
	String s;
	Font cour=new Font("Courier", Font.PLAIN, 11);
		
	public void stop()
	{
		if (runner!=null)
		{
			runner.stop();
			runner=null;
		}
	}
	
	/**
	 * Sunken frame between corners (x,y) and (w,ha): dark grey on top and left, light grey on
	 * bottom and right.
	 */
	void cadre3D(int x, int y, int w, int ha)
	{
		Color blanc=new Color(230,230,230);
		Color gris=new Color(130,130,130);
		
		h.setColor(gris);
		h.drawLine(x,y,w,y);
		h.drawLine(x,y+1,w-1,y+1);
		h.drawLine(x,y,x,ha);
		h.drawLine(x+1,y,x+1,ha-1);
		h.setColor(blanc);
		h.drawLine(x,ha,w,ha);
		h.drawLine(w,y+1,w,ha);
		h.drawLine(x+1, ha-1,w,ha-1);
		h.drawLine(w-1,y+2,w-1,ha);	
	}
	public void paint(Graphics g)
	{
		double vy=0.0;
		int xe=135, yh=160, yb=230, z=50, ha=65;
		h.clearRect(0, 0, 600,350);
		String s1="+ + +",s2="- - -", sh=s1, sb=s2;
				
		// Steady mode stops the thread, so U is read afresh only when events or the window ask for
		// a repaint.
		if (continu) 
		{
			stop();
			cur.dessine();
			U=cur.val;
			volt.draw(U);
			h.setFont(cour);
			cadre3D(240,10,465,40);
			}
		else 
		{
			start();
			t+=0.1;
			if (sinus) U=100*Math.sin(t);
			else 
			{
				U=100*t;
				if (t>=0.9) t=tramp;			
			};
		};
		cadre3D(Xd-1,Yd,580,330);
		h.setColor(Color.blue);
		droite(X[6],-115.0,X[6],115.0);
		h.setColor(Color.black);
		droite(100.0,20.0,200.0,20.0);
		droite(100.0,-20.0,200.0,-20.0);
		droite(150.0,20.0,150.0,85.0);
		droite(150.0,-20.0,150.0,-85.0);
		h.setColor(vert);
		h.fillRoundRect(450,140,100,100,40,40);
		h.setColor(Color.black);
		h.drawRoundRect(450,140,100,100,40,40);
		h.setColor(Color.red);
		droite(0.0,0.0,100.0,0.0);
		// Inside the plates Y[i] = 0.5·U·i²/100, a parabola; for U=40, Y[5]=5 and vy ends at 2.
		for (int i=1;;i++)
		{
			vy=U*i/100.0;
			Y[i]=0.5*vy*i*1.0;
			if (i>=5) break;
		};		
		for (int i=0;;i++)
		{
			droite(X[i],Y[i],X[i+1],Y[i+1]);
			if (i>=4) break;
		};
		// Past the plates the beam goes straight with its exit slope vy/20; for U=40,
		// Y[6]=5+349·2/20≈39.9.
		Y[6]=Y[5]+(X[6]-X[5])*vy/20.0;
		droite(X[5],Y[5],X[6],Y[6]);
		if (U>=0.0) {sh=s1; sb=s2;}
		else {sh=s2; sb=s1;};
		h.drawString(sh,xe,yh);
		h.drawString(sb,xe,yb);
		// Scales the screen hit into the 450..550 square; U=40 gives 515, U=±100 gives 500±39.
		spot=500+(int) (Y[6]*0.4);
		h.setColor(Color.green);
		h.fillOval(spot,190,4,4);
		h.setColor(vert);
		droite(z,ha,z,ha+(int) (U/2.0));
		droite(z+1,ha,z+1,ha+(int) (U/2.0));
		g.drawImage(ima, 0, 0, Color.white, this);
		showStatus("M. Dupont 06/1999, révision 04/2001");
	}
	public boolean mouseUp(Event evt, int x, int y)
	{
		if (actif && (x>(cur.inf-1) && x<(cur.sup+1)))
		{
			cur.xbou=x;
			repaint();
		};
		actif=false;
		return true;
	}
    public void destroy()
    {
    	h.dispose();
    	ima.flush();
	};
	/**
	 * Maps world x 0..560 and y -120..120 onto a 400×280 pixel area at (20,50), flipping y so
	 * positive values go up.
	 */
	void droite(double xi, double yi, double xf, double yf)
	{
		int xei=Xd+(int) (large*(xi-xmin)/delx);
		int yei=Yd+(int) ((haut*(ymax-yi)/dely));
		int xef=Xd+(int) (large*(xf-xmin)/delx);
		int yef=Yd+(int) ((haut*(ymax-yf)/dely));
		h.drawLine(xei,yei,xef,yef);
	}
   public void update(Graphics g)
   {
   		paint(g);
   };
   public void start() 
   {   
      if (runner == null) 
      {
         runner = new Thread(this);
         runner.start(); 
      };
    };
    public boolean action(Event evt, Object arg)
    {
		if (evt.target.equals(cb1))
		{
			continu = true;
		}
		else if (evt.target.equals(cb2))
		{
			// Sinus restarts at t=0 and Rampe at tramp; the repaint then starts the thread through
			// paint.
			continu = false;
			t=0;
			sinus=true;
		}
		else if (evt.target.equals(cb3))
		{
			continu = false;
			t=tramp;
			sinus=false;
		}
		else return (super.action(evt, arg));
		repaint();
		return true;
    }
	public boolean mouseDown(Event evt, int x, int y)
	{
		Rectangle test=new Rectangle(cur.X[4], cur.Y[0], 6, 15);
		if (test.inside(x,y))
		{
			actif=true;
		};
		return true;
	}
    public void run()
    {
   		Thread thisThread = Thread.currentThread();
        while (runner == thisThread) 
        {
        	repaint();
        	try 
        	{
        		Thread.sleep(100);
        	} 
        	catch (InterruptedException e) 
        	{
        		stop();
        	};
        };
    };
    public void init()
    {
		resize(600,350);
		setBackground(Color.lightGray);
		setLayout(fl);
		setFont(cour);
		ima=createImage(this.size().width, this.size().height);
		h=ima.getGraphics();
		add(cb1);
		add(cb3);
		add(cb2);
		cur=new curseurh(h,20, 250, 450, 100.0, -100.0, 20.0, Color.blue);
		volt=new metrix(h,500,7,4,"V",Color.blue,100.0,0.0);
		xmin=0; xmax=560; delx=xmax-xmin; ymin=-120; ymax=+120; dely=ymax-ymin;
		// Y[0] is the beam's entry height and stays 0; paint recomputes Y[1] onward.
		Y[0]=0.0; Y[1]=0.0;
    };
	public boolean mouseDrag(Event evt, int x, int y)
	{
		if (actif && (x>(cur.inf-1) && x<(cur.sup+1)))
		{
			cur.xbou=x;
			repaint();
		};
		return true;
	}
};
