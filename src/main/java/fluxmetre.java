/*
 * Animates a flux meter: a red needle turning inside a grey magnet with N and S poles, a blue line
 * at right angles to it, a scale from 90 to -90, and a green circle on a rod sliding right
 * beneath. The Départ button picks a random rate k and direction sgn, resets the counters and
 * starts the thread, whose run loop calls repaint every 50 ms. paint calls animation once per
 * frame while runner is set, drawing into ima through h and then copying the image to the screen.
 * stop clears runner, so later paints only show the last frame.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Animated flux-meter needle. Each repaint advances the animation by one frame while it runs.
 */
public class fluxmetre extends Applet implements Runnable {

private Thread runner;

Font arial=new Font("Helvetica",Font.BOLD,12);
Font petit=new Font("Courier",Font.PLAIN,11);
Image ima;		// Flux metre
Graphics h;
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,50,10);
Button bt=new Button("Départ");

final double PI=3.141592653589793;
/**
 * Pixel radii: R0 is the needle half-length, Ra and Rb are the light and grey discs, Rg is the
 * blue line and Rgr is the scale arc.
 */
int xd=20,yd=40,Ra=85,Rb=70,R0=75,Rg=210,Rgr=200;
double xmin,xmax,ymin,ymax,delx,dely;
int larg=460, haut=340;
int Xc=250,Yc=260;
/**
 * teta is the half-angle width of the needle; phi is its angle in radians.
 */
double phi=-2*PI/10,teta=0.05,alpha;
int X[]=new int[4],Y[]=new int[4];
int j,sgn=1;
/**
 * Combined in init as F=200*0.14*0.001=0.028.
 */
double N=200,B=0.14,S=0.001,F;
double phi0=PI/3;
double t,k=0.1;
String s;
Color vert=new Color(0,128,0);
boolean actifa,anim=true;
int xb=150,yb=400,rb=25,ct,Xs,Ys;			// position et rayon du "ressort" vert (moteur)

public void stop()
	{	if (runner!=null) {
    			// Clearing runner also stops paint from advancing the animation.
    			runner.stop(); runner=null;
		}
	}

public void animation()
	{	int Xa,Ya,Xe,Ye;
		// After a reset, the circle waits 20 frames, then moves 1 pixel per frame from xb=150.
		// Past 175 (frame 46), t grows by 0.125 per frame, and at xb=251 (frame 121) the run
		// stops, so t reaches 9.5 unless the phi test stops it first.
		ct++;
		if (ct>20) xb++;
		if (xb>175) t=t+0.125;

		// With sgn=-1, phi grows positive at rate k.
		phi=-k*sgn*t;
		if (phi>PI/3) stop();
		// Ends of the needle's long sides, at angles phi-teta and phi+teta on radius R0; with
		// teta=0.05 they are about 7 pixels apart.
		Xa=(int)(R0*Math.cos((phi-teta))); Ya=(int)(R0*Math.sin((phi-teta)));
		Xe=(int)(R0*Math.cos((phi+teta))); Ye=(int)(R0*Math.sin((phi+teta)));
	
                h.setColor(Color.gray);				// H
                h.fillRect(Xc-200,Yc-80,400,160);
                h.setColor(Color.lightGray);			// R1	
		h.fillOval(Xc-Ra,Yc-Ra,2*Ra,2*Ra);	
		h.setColor(Color.gray);				// R2
		h.fillOval(Xc-Rb,Yc-Rb,2*Rb,2*Rb);

		// The corners are these ends and their opposites through the centre; y is subtracted
		// because screen y grows downward.
		X[0]=Xc+Xa; X[1]=Xc+Xe; X[2]=Xc-Xa; X[3]=Xc-Xe;	// aiguille rouge, noir, NS
		Y[0]=Yc-Ya; Y[1]=Yc-Ye; Y[2]=Yc+Ya; Y[3]=Yc+Ye;
		h.setColor(Color.black); h.setFont(arial); h.drawString("N",90,300); h.drawString("S",410,300);
		h.setColor(Color.red); h.fillPolygon(X,Y,4); 	

		// Blue line a quarter turn from phi, perpendicular to the needle.
		Xa=(int)(Rg*Math.cos(phi+PI/2)); Ya=(int)(Rg*Math.sin(phi+PI/2));	// Champ magnétique
		h.setColor(Color.blue); h.drawLine(Xc,Yc,Xc+Xa,Yc-Ya);

		h.setColor(Color.black);
		h.fillOval(Xc-3,Yc-3,6,6);				// Moteur
        	h.drawArc(Xc-Rgr,Yc-Rgr,2*Rgr,2*Rgr,30,121);		// panel flux metre (Xc-200,Yc-200,400,400)
		h.setFont(petit);
		// Ticks every 10 degrees from 30 to 150, labelled every 20 degrees with j=135-3i/2: 90 at
		// 30, 0 at 90 and -90 at 150.
		for (int i=30;i<=150;i+=10) {
			alpha=PI*i/180.0;	// graduations tous les 10 deg
			Xa=Xc+(int)(Rgr*Math.cos(alpha));  Ya=Yc-(int)(Rgr*Math.sin(alpha));
			Xe=Xc+(int)((Rgr-10)*Math.cos(alpha));  Ye=Yc-(int)((Rgr-10)*Math.sin(alpha));
			h.drawLine(Xa,Ya,Xe,Ye);
			Xa=Xc-(3*i)/2+135;
			if ((i-30)%20==0) { j=-(3*i)/2+135; h.drawString(""+j,Xe,Ye+10); }
		}
		// White disc under the meter, then the green circle and its rod, drawn at xb.
		h.setColor(Color.white); h.fillOval(Xc-50,yb-50,100,100);
		h.setColor(vert);
		h.drawOval(xb-rb,yb-rb,2*rb,2*rb);
		h.drawLine(xb-100,yb-2,xb-rb-1,yb-2); h.drawLine(xb-100,yb+2,xb-rb-1,yb+2);
		// Ends the run once the circle passes the meter's centre x.
		if (xb>Xc) stop();
	}

/**
 * Cuts or zero-pads the decimal text to exactly nf characters; with nf=4, 0.5 gives "0.50" and
 * 0.123456 gives "0.12".
 */
public String format(double val,int nf)
	{	String s=Double.toString(val); 
		if (s.length()>nf) s=s.substring(0,nf);
		while (s.length()<nf) s=s+"0";
		return s;
	}

void cadre3D(int x1,int y1,int x2,int y2)
        {    	Color blanc=new Color(230,230,230);
             	Color gris=new Color(130,130,130);
        	h.setColor(gris);
        	h.drawLine(x1,y1,x2,y1);
        	h.drawLine(x1,y1+1,x2-1,y1+1);
        	h.drawLine(x1,y1,x1,y2);
        	h.drawLine(x1+1,y1,x1+1,y2-1);
        	h.setColor(blanc);
        	h.drawLine(x1,y2,x2,y2);
        	h.drawLine(x2,y1+1,x2,y2);
        	h.drawLine(x1+1,y2-1,x2,y2-1);
        	h.drawLine(x2-1,y1+2,x2-1,y2);
       	}

public void paint(Graphics g) 
        {	if (runner!=null) {
        	h.setColor(Color.lightGray);
        	h.fillRect(0,0,size().width,size().height);
        	h.setColor(Color.black);
		animation();
		cadre3D(xd-3,yd,xd+460,yd+420);
		}
		g.drawImage(ima,0,0,Color.white,this);
        	showStatus("A. B. Martin  07-2005");
       	}

public void destroy() {
	h.dispose(); ima.flush();
	}

/**
 * Skipping the clear avoids flicker, because paint covers the area with the buffer.
 */
public void update(Graphics g) 
	{      	paint(g); 
	}

/**
 * A new thread is created only when none is running, so repeated clicks don't add a second loop.
 */
public void start() {
        	if (runner==null) {
        		runner=new Thread(this);
        		runner.start();
        	}
      	}

public boolean action(Event evt,Object obj) 
	{	if (evt.target==bt) {
			// phi0 falls in [PI/6, PI/3), k in [0.02, 0.10), and sgn is +1 or -1 with equal odds.
			phi0=PI/6+(PI/6)*Math.random(); t=0;
			xb=150; ct=0;
			k=0.02+0.08*Math.random(); sgn=(Math.random()>0.5)?1:-1;
			start(); anim=true; repaint();
			return true;
		}
		return super.action(evt,obj);
	}	

public void run() 
	{	while (true) 
        	try {
			// One frame every 50 ms, about 20 per second, until the thread is stopped.
			repaint();
			Thread.sleep(50); 
       		} catch(InterruptedException e) {
      			stop();	
        	}
       	}

public void init()
{       setBackground(Color.lightGray); 
        // The buffer must exist before paint, which draws through h.
        ima=createImage(size().width,size().height);
        h=ima.getGraphics();		
	setLayout(fl);
        setFont(arial);
	add(bt);

	xmin=-1.5; xmax=10; ymin=-70; ymax=70;
	delx=xmax-xmin; dely=ymax-ymin;

	F=N*B*S;
}

}
