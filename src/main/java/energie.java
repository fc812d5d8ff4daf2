/*
 * Animates a mass on a spring moving between -a and +a, with potential and kinetic energy drawn as
 * bars whose values always add up to 250. A thread repaints every anim milliseconds. Each paint
 * advances the phase t by dt, draws the axes, the parabola, the energy bars and the velocity arrow
 * into tamp through h, then copies the result. update clears the buffer before calling paint.
 * Pressing a mouse button suspends the thread and releasing it resumes it, while the Choice sets
 * the delay.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

/**<B>Applet montrant la conservation de l'énergie pour oscillateur harmonique
*/
public class energie extends Applet implements Runnable
	{Thread runner;
	Image tamp;//Image temporaire
	Graphics h;//Graphique temporaire
	Choice choix = new Choice();

	Label lb1, lb2,lba;
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT,15,5);
	Font font = new Font("Helvetica", Font.PLAIN, 12);
	Font bold = new Font("TimesRoman", Font.BOLD, 14);
	Color vert=new Color(0,160,0);
	double PI=Math.PI;
	/**
	 * dt = π/46, so one full oscillation takes 92 frames.
	 */
	double t,dt=PI/46.0;int a = 100;int Xc=180,Yc=310;
	int cons;
	int anim=100;
	String s1 = "Presser un bouton de la souris";
  	String s2 = "pour geler l'animation";
	
public void stop()
		{
		if (runner != null) {
			runner.stop();
			runner = null;
		}
	}
public void paint(Graphics g)
		{
		int i;
		// t advances on every call, including repaints the thread did not request.
		t = t + dt;
		int Xo=Xc + (int)(a*Math.sin(t)),v=(int)(50*Math.cos(t));int x,y,X,Y;
// Axes
		h.setColor(Color.black);
		h.drawLine(Xc - 130,Yc,Xc + 130,Yc);
		h.drawString("x",Xc +120,Yc + 15);
		h.drawString("-a",Xc - 105,Yc-10);
		h.drawString("+a",Xc +95,Yc-10);
		h.drawLine(Xc + 130,Yc,Xc + 120,Yc + 4);
		h.drawLine(Xc + 130,Yc,Xc + 120,Yc - 4);
		for(i =-a - 10;i < a + 20;i+=10) h.drawLine(Xc + i,Yc - 2,Xc + i,Yc + 2);
		h.drawLine(Xc +100,Yc - 6,Xc +100,Yc + 6);
		h.drawLine(Xc -100,Yc - 6,Xc -100,Yc + 6);
	
//Potentiel
		X = a;
		// Potential in pixels is 0.025 x²; at x = ±a = 100 it equals 250, the height of the
		// horizontal line drawn here, so 250 is the total energy.
		Y=(int)(0.025*X*X);x = -a;
		y=(int)(0.025*x*x);
		h.drawLine(X+Xc,Yc - Y,Xc+x,Yc-y);
		X = -a;h.setColor(Color.blue);h.drawLine(Xc-a,Yc-y,Xc-a-3,Yc-(int)(0.025*(a+3)*(a+3)));
		while (X < a)
			{X=X + 10;Y=(int)(0.025*X*X);
			h.drawLine(x+Xc,Yc - y,X+Xc,Yc-Y);x = X;y = Y;}
		h.drawLine(Xc+a,Yc - y,Xc+a+3,Yc-(int)(0.025*(a+3)*(a+3)));
			
//Etp-Potentiel
		x = Xo - Xc ; y = (int)(0.025*x*x);
		h.setColor(Color.gray);
		h.drawLine(Xo,Yc,Xo,Yc-y);h.drawLine(Xo,Yc-y,Xc,Yc-y);
		h.setColor(Color.yellow);
		h.fillRect(Xc -2,Yc-y,5,y);
		h.drawString("Ep = "+y,30,270);

//Etp-Cinétique		
		h.setColor(Color.green); h.fillRect(Xc -2,Yc-250,5,250-y);
		h.setColor(vert);h.drawString("Ec = "+(250 - y),30,90);

//Etp-mécanique				
		h.setColor(Color.black); h.drawLine(Xc,Yc,Xc,Yc-265);h.drawString("E",Xc+20,Yc-255);
		h.drawLine(Xc,Yc-265,Xc-4,Yc-255); h.drawLine(Xc,Yc-265,Xc+4,Yc-255);

// Masse		
		h.setColor(Color.cyan);h.fillOval(Xo-4 ,Yc-4 ,8,8);
		h.setColor(Color.black);h.drawOval(Xo-4 ,Yc-4,8,8);
		// v runs from -50 to 50 pixels and is shown divided by 10; x shifts the arrowhead two
		// pixels further in the direction of motion.
		h.setColor(Color.red);h.drawString("v = "+(double)v/10.0,30,180);
		x= (v >0 ? 2 : -2);
		h.drawLine(Xo,Yc+18,Xo+v,Yc+18);h.drawLine(Xo,Yc+19,Xo+v+x,Yc+19);
		h.drawLine(Xo,Yc+20,Xo+v+2*x,Yc+20);h.drawLine(Xo,Yc+21,Xo+v+x,Yc+21);
		h.drawLine(Xo,Yc+22,Xo+v,Yc+22);
		// The hint appears only on the first 50 frames.
		if(cons < 50)
		{
		cons++;
		h.drawString(s1,35,120);
		h.drawString(s2,35,138);
		}
		cadre3D(h,15,40,345,345);
		g.drawImage(tamp,0,0,Color.lightGray,this);
		showStatus("A. Martin 03-2001");
	}		
void cadre3D(Graphics g, int x, int y, int w, int h)
		{
		Color blanc = new Color(230,230,230),gris = new Color(130,130,130);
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
public boolean mouseUp(Event evt, int x, int y)
		{runner.resume();
		return true;    // événement est traité par cette méthode
  		}
public void destroy()
		{
		h.dispose();
		tamp.flush();
		}
public void update(Graphics g)
		{
		h.clearRect(0,0,360,360);paint(g);
		}
public void start()
		{
		if (runner == null) {
			runner = new Thread(this);
			runner.start();
		}}

public boolean action(Event evt,Object arg)
		{   
		if (evt.target.equals(choix))
	
		{  switch  (choix.getSelectedIndex())
			{
  			// The slowest choice has the longest sleep; select(1) in init matches the initial anim
  			// of 100.
  			case 0 : anim = 300;
				 break;
			case 1 : anim = 100;
				 break;
			case 2 : anim = 50;
				 break; 
			}
		return true;
		}
		return super.action(evt, arg);
		}

public	boolean mouseDown(Event evt, int x, int y)
		{runner.suspend();
		return true;    // Retourner true parce que l'événement est traité par cette méthode
  		}
public void run()
		{
		while (true)
			{	
			try {
			repaint();	 
			Thread.sleep(anim);
			}catch(InterruptedException e){stop();}
			}
		}
public void init()
		{
		setBackground(Color.lightGray);resize(360,360);setFont(font);
		tamp=createImage(360,360);h=tamp.getGraphics();h.setFont(bold);
		setLayout(fl);lba = new Label("Animation");add(lba);
		choix.addItem("Lente");choix.addItem("Moyenne");
		choix.addItem("Rapide");
		add(choix);
		choix.select(1);
		}
	}
