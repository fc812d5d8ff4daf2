/*
 * Simulates an oscilloscope screen showing a sine signal, either free-running or triggered by a
 * threshold. A thread calls repaint every 70 ms. update repaints the screen background only when
 * maj is set, and paint advances the signal, moves the sweep and draws into the off-screen image
 * before copying it to the applet. The checkboxes reset the sweep and pick the mode, while the
 * mouse handlers move the threshold knob that curseur draws and turns into seuil.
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

public class scope extends Applet implements Runnable
{
	Thread runner;
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 5, 5);
	CheckboxGroup bg = new CheckboxGroup();
	Checkbox cb1 = new Checkbox("Relaxé", bg, true);
	Checkbox cb2 = new Checkbox("Déclenché", bg, false);
	Image ima;

	Graphics g;
	int X0=302, Y0=300, Xc=X0/2, Yc=Y0/2;
	int X, Y, Xb, Yb, Xd, Yd, Yi, pas;
	int seuil=40;
	double t, tpas=0.0075;
	Color vert = new Color(0,128,0);
	int[] Xk = new int[5];
	int[] Yk = new int[5];
	int xbou, xsup=340, xinf=180;
	final int ybou = 25;
	final int larb = 3, haub = 15;
	boolean actif;
	// linear mapping from cursor position to threshold value
	double A=(3.0*100.0)/(xsup-xinf), B=-3.0*50.0-A*xinf;
	/**
	 * crois is true when the signal rose since the last frame, relax selects the free-running
	 * mode, maj asks update to repaint the screen background, and bal is true while a triggered
	 * sweep runs.
	 */
	boolean crois, relax, maj, bal;
	Font font=new Font("Helvetica", Font.PLAIN, 12);
	String s;
	
	public void curseur(Graphics h)
	{
		Xk[0]=xbou;Xk[1]=xbou+larb;Xk[2]=Xk[1];Xk[3]=xbou-larb;Xk[4]=Xk[3];
		
		h.setColor(Color.gray);
		h.drawLine(xinf,ybou,xsup,ybou);
		h.setColor(Color.white);
		h.drawLine(xinf,ybou+1,xsup,ybou+1);
		h.setColor(Color.blue);
		h.fillPolygon(Xk, Yk, 5);
		h.drawRect(170, 4, 180, 38);
		h.drawString("Seuil", 255, 20);
		h.setColor(Color.black);
		h.drawPolygon(Xk, Yk, 5);
		h.drawLine(312, 25, 312, 20);
		h.drawLine(208, 25, 208, 20);
		// With A=1.875 and B=-487.5 the groove from 180 to 340 covers -150 to 150; the initial
		// knob at 281 gives (int)39.375 = 39.
		seuil=(int) (A*xbou+B);
		// While the knob is dragged, restart the sweep at the left edge and have update wipe the
		// old trace.
		if (actif) 
		{
			X=Xd; Y=Yd; t=0; 
			maj=true;
			bal=false;
			if (!relax) voyant(false);
		}
	}
	public void stop()
	{
		if (runner!=null)
		{
			runner.stop();
			runner=null;
		}
	}
    public void paint( Graphics h)
    {
		g.setColor(Color.lightGray);
		g.fillRect(150, 4, 202, 39);
		if (!relax) curseur(g);
		g.setColor(Color.black);
		g.drawRoundRect(Xd, Yd, X0, Y0,30,30);
		g.setColor(Color.lightGray);
		g.drawLine(X, Yb, X, Yb+10);
		g.drawLine(Xb, Yc+Yd-Y, Xb+8, Yd+Yc-Y);
		// Advance the signal by up to 20 steps of 0.0075 rad. Each step moves 100·sin(t) by at
		// most 0.75, so a rising signal cannot skip the three integer values around seuil. A seuil
		// far outside ±100, such as the groove ends at ±150, is never matched.
		for(int i = 1; ;i++)
		{
			t+=tpas;
			Y=(int) (100.0*Math.sin(t));
			if (!bal) 
			{
				if (!relax) 
				{
					if (crois && (Y>(seuil-2) && Y<(seuil+2)))
					{
						bal=true;
						// Twenty steps back is the previous frame's sample, so the first green
						// segment starts from there.
						Yi=(int) (100.0*Math.sin(t-20.0*tpas));
						break;
					};
				};
			};
			if (i>=20) break;
		};
		// Yi still holds the previous frame's value here, so crois is true when the signal rose
		// over the last frame.
		crois=(Y>Yi);
		g.setColor(Color.lightGray);
		g.drawLine(Xd,210,Xd+X0,210);
		g.setColor(Color.red);
		g.drawLine(Xb, Yc+Yd-Y, Xb+8, Yd+Yc-Y);
		if (!relax)
		{
			if (bal)
			{
				g.drawLine(X+pas, Yb, X+pas, Yb+10);
				g.setColor(Color.green);
				g.drawLine(X, Yd+Yc-Yi, X+pas, Yd+Yc-Y);
				X+=pas;
				voyant(true);
			};
			if (X>=(X0+Xd-2))
			{
				g.setColor(Color.lightGray);
				g.drawLine(X, Yb, X, Yb+10);
				X=Xd;
				bal=false;
				voyant(false);
			};
		}
		else
		{
			voyant(true);
			g.setColor(Color.red);
			g.drawLine(X+pas, Yb, X+pas, Yb+10);
			g.setColor(Color.green);
			g.drawLine(X, Yd+Yc-Yi, X+pas, Yd+Yc-Y);
			X+=pas;
			// With pas=6 a free-running sweep from 60 to 360 takes 50 frames, 7.5 rad of signal,
			// then wraps at once.
			if (X>=(X0+Xd-2))
			{
				g.setColor(Color.lightGray);
				g.drawLine(X, Yb, X, Yb+10);
				X=Xd;

			};
		};
		Yi=Y;
		h.drawImage(ima, 0, 0, Color.white, this);
		showStatus("M. Dupont 01-1999");
	}
	public boolean mouseUp(Event evt, int x, int y)
	{
		if (actif && (x>(xinf-1) && x<(xsup+1)))
		{
			xbou=x;
			actif=false;
			repaint();
		};
		actif=false;
		return true;
	}
    public void destroy()
    {
    	g.dispose();
    	ima.flush();
	};
	public void voyant(boolean on)
	{
		if (on)
		{
			g.setColor(Color.green);
			g.fillOval(15, 50, 30, 30);
			g.setColor(Color.red);
			g.drawString("On", 22, 70);
		}
		else
		{
			g.setColor(Color.red);
			g.fillOval(15, 50, 30, 30);
			g.setColor(Color.yellow);
			g.drawString("Off", 22, 70);
		};	
		g.setColor(Color.black);
		g.drawOval(15, 50, 30, 30);
	};
    /**
     * Skips the default clear so earlier trace segments stay on screen.
     */
    public void update(Graphics h)
    {
    	if (maj)
    	{
    		g.setColor(getBackground());
   			g.fillRect(Xd-20, Yd+20, 10, 420);
	 		g.fillRect(Xd, Yb, 420, Yb+10);
	 		g.setColor(vert);
			g.fillRoundRect(Xd,Yd, X0, Y0,30,30);
			maj=false;
    	};
    	paint(h);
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
    	maj = true;
    	X=Xd; Y=Yd; t=0; 
		if (evt.target.equals(cb1))
		{
			relax = true;
			Yi=0;
		}
		else if (evt.target.equals(cb2))
		{
			relax = false;
			bal=false;
			voyant(false);
		}
		else return (super.action(evt, arg));
		return true;
    }
	public boolean mouseDown(Event evt, int x, int y)
	{
		// Hit box over the knob: 6 pixels wide around xbou, from y=25 down 15 pixels.
		Rectangle test=new Rectangle(xbou-larb, ybou, 2*larb, haub);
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
        		Thread.sleep(70);
        	} 
        	catch (InterruptedException e) 
        	{
        		stop();
        	};
        };
    };
    public void init()
    {
		resize(400,390);
		setFont(font);
		setBackground(Color.lightGray);
		ima=createImage(400,390);
		g=ima.getGraphics();
		setLayout(fl);
		add(cb1);
		add(cb2);
		Xd=60; Yd=60; pas=6; X=Xd; Yb=Yd-15; Y=Yd; Xb=Xd-20; t=0; Yi=0;
		Yk[0]=ybou; Yk[1]=ybou+5; Yk[2]=ybou+15; Yk[3]=Yk[2]; Yk[4]=Yk[1];
		xbou=(int) ((1.0*seuil-B)/A);
		relax=true; maj=true;bal=false;
    };
	public boolean mouseDrag(Event evt, int x, int y)
	{
		if (actif && (x>(xinf-1) && x<(xsup+1)))
		{
			xbou=x;
			repaint();
		};
		return true;
	}
 };
