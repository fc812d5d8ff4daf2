/*
 * Integrates the flight of a probe launched from Earth in an Earth-centred plane, under the
 * gravity of Earth and of a Moon on a circular orbit, using fourth-order Runge–Kutta steps, and
 * draws the path to scale. A background thread calls repaint every 25 ms. paint itself advances
 * the physics, appends one point to the X and Y arrays and redraws everything through h into the
 * off-screen image. Distances are in km and time in s. Editing a field or picking a background
 * restarts the flight through initdata; mouse clicks suspend and resume the thread.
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
import java.awt.TextField;

public class missile extends Applet implements Runnable{
	Thread runner;
	Image tamp;
  	Graphics h;
 	FlowLayout fl=new FlowLayout(FlowLayout.LEFT,20,5);
	Label lb0=new Label("Fond");
	Choice choix=new Choice();
	Label lb1=new Label("Vitesse en km/s");
	TextField tfv=new TextField("11.05",5);
    Label lb2=new Label("Angle en degrés");
	TextField tfa=new TextField("33",3);
	Font font=new Font("Courier",Font.PLAIN,12);
	/**
	 * large and haut give the plot size in pixels. xei to yef and re hold the last pixel values
	 * computed by droite or cercle. ct indexes the last stored trajectory point.
	 */
	int large=600,haut=600,
	xei,yei,xef,yef,re,ct;
	double xmax,ymax,xmin,ymin,delx,dely;
	/**
	 * G is in km³/(kg·s²), so G·MT ≈ 3.99e5 km³/s², which matches the distances in km.
	 */
	final double PI=3.1415926535897932384626433,ROL=384400.,RT=6400., // 6400
			RL=1740.,  // 1740
			G=6.672e-20,
			MT=5.98e24,ML=7.35e22,
			w=2.6619e-6;
	/* angle w en radians/sec du mouvement de la lune
	360°/mois lunaire → 1 360°/2360294.4 s
	→ w en rd/s = 2.6619E-6 */	
	       //T =2360294.4 sidérale
	double XL,YL,XF,YF,VXF=11.05,VYF,phi=33.,theta,DT,DL,
	AXT,AYT,AXL,AYL,AXF,AYF,x,x1,y,y1,vx,vx1,vy,vy1,
	t,dt=5.,bid1,bid2,X[]=new double[2000],Y[]=new double[2000];
	/**
	 * fond picks the background: 0 grey, 1 black, 2 white. off is true while paused, and fini is
	 * true once the flight has ended.
	 */
	int Yd=35,Xd=20,fond;
	String s,sd;
	boolean off,fini=true;
	
	/**
	 * One step of dt from XF, YF, VXF, VYF into x1 to vy1, leaving the inputs unchanged; the
	 * caller copies the results back. The Moon stays fixed for all four stages. Each stage must
	 * call Fx before Fy, which Java's left-to-right initialiser order ensures.
	 */
	public void RK4(){
	// initialisation
		x=XF;y=YF;vx=VXF;vy=VYF;
	// incrémentation 1	
		double kx1=dt*vx, ky1=dt*vy,
			   lx1=dt*Fx(x,y),ly1=dt*Fy(x,y);
	// incrémentation 2
		x=XF+kx1/2.;y=YF+ky1/2.;vx=VXF+lx1/2.;vy=VYF+ly1/2.;
		double kx2=dt*vx, ky2=dt*vy,
			   lx2=dt*Fx(x,y),ly2=dt*Fy(x,y);
	// incrémentation 3	
		x=XF+kx2/2.;y=YF+ky2/2.;vx=VXF+lx2/2.;vy=VYF+ly2/2.;
		double kx3=dt*vx, ky3=dt*vy,
			   lx3=dt*Fx(x,y),ly3=dt*Fy(x,y);
	// incrémentation 4	
		x=XF+kx3;y=YF+ky3;vx=VXF+lx3;vy=VYF+ly3;
		double kx4=dt*vx, ky4=dt*vy,
			   lx4=dt*Fx(x,y),ly4=dt*Fy(x,y);
		x1=XF+(kx1+2.*kx2+2.*kx3+kx4)/6.;
        y1=YF+(ky1+2.*ky2+2.*ky3+ky4)/6.;
        vx1=VXF+(lx1+2.*lx2+2.*lx3+lx4)/6.;
        vy1=VYF+(ly1+2.*ly2+2.*ly3+ly4)/6.;
	}
	
	public void stop(){
  		if(runner!=null){
    		runner.stop();	// Stop le thread
			runner=null;
  		}
	}
	
  	String format(double r,int n){
		// Values under 0.01, negatives included, show as 0; the rest are cut to n characters, so
		// 12.345 with n = 4 becomes "12.3".
		if(r<0.01)r=0;
		String s=Double.toString(r);
        if(s.length()>n)s=s.substring(0,n);
        return s;
	}
	
	/**
	 * w is the right edge, and the last parameter is the bottom edge, shadowing the step field dt.
	 */
	void cadre3D(int x,int y,int w,int dt){
		Color blanc=new Color(230,230,230);
		Color gris =new Color(130,130,130);
		h.setColor(gris);
		h.drawLine(x,y,w,y);
		h.drawLine(x,y+1,w-1,y+1);
		h.drawLine(x,y,x,dt);
		h.drawLine(x+1,y,x+1,dt-1);
		h.setColor(blanc);
		h.drawLine(x,dt,w,dt);
		h.drawLine(w,y+1,w,dt);
		h.drawLine(x+1,dt-1,w,dt-1);
		h.drawLine(w-1,y+2,w-1,dt);
	}

	public void paint(Graphics g){
		double bid1=0,bid2=0;
		switch(fond){
  			case 0: h.setColor(Color.lightGray);break;
			case 1: h.setColor(Color.black);	break;
			case 2: h.setColor(Color.white);	break;
		}
		h.fillRect(Xd,Yd,640,640);
		h.setColor(Color.gray);
		cercle(0.,0.,384400.,false);
		droite(xmin,0.,xmax,0.);
		droite(0.,ymin,0.,ymax);
		h.setColor(Color.cyan);
		// Earth is drawn with radius RT plus 1280 km, larger than the RT used by the impact test.
		cercle(0.,0.,6400+1280,true);
		int i=0;
		// 200 steps of dt = 5 s per repaint while the flight runs, so each such frame advances
		// 1000 s and stores one trajectory point.
		if(!fini&&!off)do{
			RK4();
			XF=x1;		YF=y1;		VXF=vx1;		VYF=vy1;
			// Each 5 s step moves the Moon w·dt ≈ 1.33e-5 rad.
			theta=theta+w*dt;
			XL=ROL*Math.cos(theta);
			YL=ROL*Math.sin(theta);
			t=t+dt;
			// DL and DT come from the last Fx call, at RK4's fourth stage. The flight ends at the
			// Moon's or Earth's radius, or when ct reaches 1999, so X[++ct] below stays within
			// 2000 entries. All three cases show the same label.
			boolean option1=DL<=RL,option2=DT<=RT,option3=ct>=1999;	
			if(option1|option2|option3){
				stop();
				fini=true;
				h.setColor(Color.yellow);
				h.fillRect(295,300,100,30);
				h.setColor(Color.black);
				h.drawRect(295,300,100,30);
				h.setColor(Color.red);
				h.drawString("Impact !",Xd+275,Yd+285);
				break;
			}
		}while(++i<200);
		if(!fini){ // si trajectoire inachevée
			h.setColor(Color.red);
			cercle(XF,YF,1740.+348,true);   // sonde	
			if(!off){X[++ct]=XF;Y[ct]=YF;}
		}
		h.setColor(Color.gray);
		cercle(XL,YL,1740.+870.,true);		// lune
		h.setColor(Color.red);
		for(int i1=0; i1<ct; i1++){
			droite(X[i1],Y[i1],X[i1+1],Y[i1+1]);
		}
		h.drawString("T = "+format(t/3600.,4)+" h",510,500);
		h.setColor(Color.blue);
		if(off)h.drawString("Clic droit : Reprise",470,Yd+575);
		else   h.drawString("Clic gauche : Pause",30,Yd+575);
		cadre3D(Xd,Yd,Xd+600,Yd+600);
		// Leaving the view window also ends the thread, but without setting fini.
		if(XF>xmax|XF<xmin|YF>ymax|YF<ymin)stop();	
		// transfert tampon h -> g
		g.drawImage(tamp,0,0,Color.white,this);
		showStatus("P. Durand  02-2005");
	}
	
	public boolean mouseUp(Event evt,int x,int y){
		// 4 is Event.META_MASK, which the 1.0 event model sets for the right button. A right
		// release resumes, and any other press pauses.
		if(evt.modifiers==4){
			if(runner!=null)runner.resume();
			off=false;
		}
		return true;
	}
		
	public void destroy(){h.dispose();tamp.flush();}
	
	public void initdata(){
		// Unparsable text makes Double.valueOf throw NumberFormatException, which leaves action
		// before start and repaint.
		s=tfv.getText();	double v=Double.valueOf(s).doubleValue();
		s=tfa.getText();	double a=Double.valueOf(s).doubleValue();
		t=0;
		fini=false; // réinitialisations
		VYF=0.;
		VXF=v;	phi=a;
		// The Moon starts phi degrees below the +x axis. The probe starts 100 km above the surface
		// on that axis, moving radially outward. The default 11.05 km/s is just under the escape
		// speed sqrt(2·G·MT/6500) ≈ 11.08 km/s at that radius.
		theta=-phi*PI/180.;
		XL=ROL*Math.cos(theta);
		YL=ROL*Math.sin(theta);
		XF=RT+100.;	YF=0.;
		ct=0;X[ct]=XF;Y[ct]=0.;
	}

	public void droite(double xi,double yi,double xf,double yf){
		// 600 pixels span 550000 km, about 917 km per pixel, so x = 384400 lands at column 20 +
		// 600·434400/550000 ≈ 493. Subtracting from ymax makes y point up.
		xei=Xd+(int)(large*(xi-xmin)/delx);
		yei=Yd+(int)(haut*(ymax-yi)/dely);
		xef=Xd+(int)(large*(xf-xmin)/delx);
		yef=Yd+(int)(haut*(ymax-yf)/dely);
        h.drawLine(xei,yei,xef,yef);
	}

	public void update(Graphics g){paint(g);}

	public void cercle(double xi,double yi,double r,boolean f){
		// The radius uses the x scale only. A filled circle leaves the colour set to black for
		// later drawing.
		re=(int)(large*r/delx);
		xei=Xd+(int)(large*(xi-xmin)/delx)-re;
		yei=Yd+(int)(haut*(ymax-yi)/dely)-re;
		if(f){
 			h.fillOval(xei,yei,2*re,2*re);
            h.setColor(Color.black);
			h.drawOval(xei,yei,2*re,2*re);
		}else h.drawOval(xei,yei,2*re,2*re);
	}
	
	public void start(){
		// A thread is created only when none exists, so repeated action events do not start a
		// second loop.
		if(runner==null){
      		runner=new Thread(this);
      		runner.start();
		}
	}
	
	double Fx(double x,double y){
		// Stores DT, DL and their cubes bid1 and bid2 in fields. Fy reads them, so it is valid
		// only right after Fx at the same point.
		DT=Math.sqrt(x*x+y*y);
		bid1=DT*DT*DT;
		DL=Math.sqrt((XL-x)*(XL-x)+(YL-y)*(YL-y));
		bid2=DL*DL*DL;
		AXT=-G*MT*x/bid1;
		AXL=G*ML*(XL-x)/bid2;
		return AXT+AXL;
	}

	public boolean action(Event evt,Object arg){
		if(evt.target.equals(choix))	{
			fond=choix.getSelectedIndex();
			initdata();
		}
		else if(evt.target instanceof TextField)initdata();
		else return super.action(evt,arg);
		start();
		repaint();
		return true;
	}
	
	public boolean mouseDown(Event evt,int x,int y){
		if(evt.modifiers!=4){
			if(runner!=null)runner.suspend();
			off=true;
			repaint();
		}
		return true;
	}
	
	public void run(){
			while(true){
				try        {
					repaint();
					Thread.sleep(25);
				}catch (InterruptedException e){
					stop();
				}
			}
	}
	
	public void init(){
		setFont(font);
		// The buffer matches the applet size; the clip below then limits drawing to the plot
		// window, cutting 14 pixels off its bottom.
		tamp=createImage(size().width,size().height);
		h=tamp.getGraphics();
		setLayout(fl);
		add(lb1);
		add(tfv);
		add(lb2);
		add(tfa);
		add(lb0);
		choix.addItem("Gris");
		choix.addItem("Noir");
		choix.addItem("Blanc");
        add(choix);
		h.clipRect(Xd,Yd,large+1,haut-14);
		setBackground(Color.lightGray);
	    // The view window is a 550000 km square: x from -50000 to 500000, y from -450000 to
	    // 100000.
	    ymin=-450000.;
		ymax=100000.;
		xmin=-50000.;
		xmax=500000.;
		dely=ymax-ymin;
		delx=xmax-xmin;
		// Only primes the state. The applet's start() then launches the thread, and with fini
		// false the flight begins.
		initdata();	
	}

	double Fy(double x,double y){
		AYT=-G*MT*y/bid1;
		AYL=G*ML*(YL-y)/bid2;
		return AYT+AYL;
	}
}
