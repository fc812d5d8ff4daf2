/*
 * Animates two pendulums with equal string length L hanging side by side: M1 is released from a
 * height set on a vertical slider and strikes M2 elastically, and K is the M1/M2 mass ratio picked
 * from a Choice. initdata turns the slider height into post-collision heights and then into
 * maximum swing angles. paint advances time t, switches amplitudes when a ball crosses the
 * vertical, and draws each frame into the offscreen image ima through h. A background thread only
 * calls repaint every pause milliseconds; initdata stops it, so after a slider or ratio change the
 * Départ button must restart it.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;

public class tactac2 extends Applet implements Runnable {
	Thread runner; 
	FlowLayout fl=new FlowLayout(FlowLayout.CENTER,30,5);
	Image       ima;
	Graphics    h;
	
	Font font =new Font("TimesRoman",Font.BOLD,14);
	Font petit=new Font("TimesRoman",Font.PLAIN,10);
	Choice ch=new Choice();
	Label lb1=new Label("M1/M2 = ");
	Button bt=new Button("Départ");
	Checkbox cb;
	
	curseurv		curH;
	final double PI=3.141592653589793;
	double xmax,xmin,ymax,ymin,delx,dely,large=500,haut=430;
	//large:largeur en pixels du cadre graphique
	//haut :hauteur
	int xei,yei,xef,yef,xd=30,yd=40,pause;
	int K=2,R1,R2=20;
	int[]R={20,20,25,29}; //rayons selon le rapport des masses
	double t,g=10;
	double L=300;//longueur du fil
	double x01,x02=R2,y0;
	double x1,x2,y1,y2;
	double h1,hp1,h2,hp2;//hauteurs maxi et après choc
	double v1,v2,vp1,vp2;//vitesses
	double a1,a2; //angles
	double A11,A12,A1;
	double A22,A2;
	boolean actif,premier,dg=true,rep;
	
	public void stop(){if (runner != null){runner.stop();runner=null;}}
		
	/**
	 * Draws a sunken frame with two-pixel gray top and left edges and light bottom and right
	 * edges; v2 and h are the right and bottom pixel coordinates.
	 */
	void cadre3D(Graphics g, int x, int y, int v2, int h)	{
		Color blanc=new Color(230,230,230);
		Color gris=new Color(130,130,130);
		g.setColor(gris);
		g.drawLine(x,y,v2,y);
		g.drawLine(x,y+1,v2-1,y+1);
		g.drawLine(x,y,x,h);
		g.drawLine(x+1,y,x+1,h-1);
		g.setColor(blanc);
		g.drawLine(x,h,v2,h);
		g.drawLine(v2,y+1,v2,h);
		g.drawLine(x+1,h-1,v2,h-1);
		g.drawLine(v2-1,y+2,v2-1,h);	}
	
	public void paint(Graphics g)	{ 
		h.setColor(Color.lightGray);
		h.fillRect(0,0,size().width,size().height);
		
		h.setColor(Color.black);
		h.fillRect(210,60,130,20);
		curH.dessine();
		
		t=t+0.025;
		// Until M1 first passes the vertical (a1 turns positive) it keeps the release amplitude
		// A11; then M2 takes amplitude A22, and M1 stops when K is 1 or swings on with A12
		// otherwise.
		if (premier){
			if (a1>0) {
				if(K==1) {A1=0;} else{A1=A12;dg=false;}
				A2=A22; premier=false;}
			}
		else{
			// With equal masses the motion is handed over whole at each impact: the ball at rest
			// takes its full amplitude when the other crosses the vertical.
			if (K==1){
				if (a2<0){A1=A11;A2=0;}
				if (a1>0){A1=0;A2=A22;}				}
			else{	
				// For unequal masses the sign of A2 is flipped when a2 goes negative, and dg
				// alternates M1 between amplitudes A11 and A12 at each crossing of the vertical.
				if (a2<0){A2=-A2;}     //dernier rebond
				if (a1<0&!dg){A1=A11;dg=!dg;} //rebond
				if (a1>0 && dg){A1=A12;dg=!dg;}  //rebond 
			}
		}
		
		// Each angle is its amplitude times cos t, so a swing from rest at t=0 reaches the
		// vertical at t = PI/2, about 63 frames of 0.025.
		a1=A1*Math.cos(t);
		x1=x01+L*Math.sin(a1);y1=L*Math.cos(a1);
		h.setColor(Color.red);
		// The ball is centred on the end of the string just drawn, because droite leaves that
		// end's pixels in xef, yef.
		droite(x01,0,x1,y1);
		h.fillOval(xef-R1,yef-R1,2*R1,2*R1);
		h.setColor(Color.white);
		h.drawString("M1",xef-8,yef+3);

		a2=A2*Math.cos(t);
		x2=x02+L*Math.sin(a2);y2=L*Math.cos(a2);
		h.setColor(Color.blue);
		droite(x02,0,x2,y2);
		h.fillOval(xef-R2,yef-R2,2*R2,2*R2);
		h.setColor(Color.white);
		h.drawString("M2",xef-8,yef+3);
		
		// Both balls near the vertical means they are in contact, so the impact label is drawn.
		if (Math.abs(a1)<0.01 & Math.abs(a2)<0.01){
			h.setColor(Color.black);
			h.fillOval(240,420,60,30);
			h.setColor(Color.white);
			h.drawString("Tac",260,440);}
		if (rep){
			h.setColor(Color.black);
			// The scale sits at world x=-220 and is measured up from the lowest ball position L,
			// with a tick every 5 units and labels 0, 25, 50, 75; the gray lines carry each ball's
			// height across to it.
			droite(-220,L+10,-220,L-90);
			for (int i=0;i<30;i=i+2){droite(-220,L-i*2.5,-218,L-i*2.5);}
			for (int i=0;i<20;i=i+5){droite(-220,L-5*i,-215,L-5*i);
				h.drawString(""+5*i,xei+10,yei+5);}
			h.setColor(Color.gray);
			droite(x1,y1,-220,y1);	
			droite(x2,y2,-220,y2);	
		}
		cadre3D(h,20,yd,520,460);
		// update calls paint without clearing, which works because the whole buffer is refilled
		// and then copied here in one call.
		g.drawImage(ima,0,0,Color.white,this);
		showStatus("P. Durand 06-2006");	}

		public boolean mouseUp(Event evt,int x,int y){
			// Only a drag that started on the knob (actif, set in mouseDown) moves it, and only
			// within curH.inf..curH.sup shifted by 3 pixels.
			if(actif & (y>=curH.inf-3 & y<=curH.sup-3)) {
				curH.ybou=y;
				initdata(); repaint();
			}
			actif=false;
			return true;		}
		
		public void destroy()	{h.dispose();ima.flush();	}

		/**
		 * Resets the motion to M1 held at height h1 and M2 at rest, using elastic-collision speeds
		 * and heights h = v²/(2g), turned into angles by acos((L-h)/L).
		 */
		public void initdata(){
			stop();
			double ep;
			double y=0;
			premier =true;
			curH.dessine();h1=curH.val;
			t=0;
			ep=Math.sqrt(2*g*h1);
			// The pivots sit at -R1 and R2, so hanging balls of radius R1 and R2 just touch at
			// x=0.
			R1=R[K];x01=-R1;
			v1=ep;v2=0;
			vp1=(K-1)*ep/(K+1); // vitesse après choc élastique
			vp2=2*K*ep/(K+1);   //"masses en contact à cause du fil
			// Example with K=2 and h1=30: hp1 = 30/9 ≈ 3.3 and hp2 = 30·16/9 ≈ 53.3, so A22 =
			// -acos(246.7/300) ≈ -0.61 rad.
			hp1=h1*(K-1)*(K-1)/((K+1)*(K+1));
			hp2=h1*4*K*K/((K+1)*(K+1));
			y=L-hp2;
			A22=-Math.acos(y/L); //angle maxi après premier choc
			y=L-hp1;
			A12=-Math.acos(y/L);
			y1=L-h1;
			A11=-Math.acos(y1/L); //angle maxi avant premier choc
			x2=x02;y2=L;
			A1=A11;A2=0;a1=A1;
		}

		void droite(double xi,double yi,double xf,double yf) {
			// Example: world point (0,0) maps to pixel (30+500·250/500, 40+430·40/430) = (280,
			// 80), the bottom edge of the black support bar.
			xei=xd+(int)(large*(xi-xmin)/delx);
			yei=yd+(int)(haut*(yi-ymin)/dely);
			xef=xd+(int)(large*(xf-xmin)/delx);
			yef=yd+(int)(haut*(yf-ymin)/dely);
			h.drawLine(xei,yei,xef,yef);
		}

		public void update(Graphics g){paint(g);}

		public void start(){if (runner == null){runner=new Thread(this);runner.start();}}

		public boolean action(Event evt, Object arg){
			if (evt.target.equals(ch)){
			  // The Choice items are "1" to "3", which also index R for M1's radius.
			  String occ=ch.getSelectedItem();K=Integer.parseInt(occ);
			  initdata();repaint();}
			else if(evt.target.equals(bt)){repaint();start();}
			else if(evt.target.equals(cb)){rep=!(rep);}
			return true;}

		public boolean mouseDown(Event evt,int x,int y){	
			// Hit box on the slider knob; pressing it halts the animation and resets t.
			Rectangle test=new Rectangle(curH.X[2],curH.Y[0],15,6);
			if(test.inside(x,y)) {actif=true;t=0;stop();repaint();}
			return true;		}
		
		/**
		 * Loops until the thread is stopped; each pass requests one frame.
		 */
		public void run(){while (true){try
			{repaint();Thread.sleep(pause);	}
			catch(InterruptedException e){stop();	}	}	}

		public void init()	{
			setFont(font);setBackground(Color.lightGray);
			ima=createImage(size().width,size().height);
			h=ima.getGraphics();
			setLayout(fl);add(lb1);add(ch);add(bt);add(cb=new Checkbox("Repère"));
			for(int i=1;i<4;i++) ch.addItem(""+i);
			ch.select("2");
			h.setFont(petit);
			curH=new curseurv(h,30,260,380,0,30,15,Color.red);pause=25;
			xmin=-250; xmax=250;delx=xmax-xmin;
			ymin=-40;ymax=390;dely=ymax-ymin;
			initdata();
		}
		
		public boolean mouseDrag(Event evt,int x,int y){
			if(actif&(y>=curH.inf-3 & y<=curH.sup-3)) 
			{curH.ybou=y;initdata();repaint();}return true;}

}
