/*
 * Animates a four-stage gas cycle on a pressure–volume diagram and shows its efficiency.
 * initvaleurs derives the pressure and temperature at corners A–D from Ta, Tc, va, vb and gamma,
 * then formats them into af. init shows these values in a grid of text fields. action reads the
 * three editable fields back, recomputes and refreshes the grid. The run thread advances the phase
 * counter ct and repaints. paint draws the axes, the cycle and a white marker for the current
 * phase into the off-screen image tampon, which init must create before the first paint.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class rochas extends Applet implements Runnable {
	
	private Thread runner;
	private FlowLayout fl;
	private Label lb[] = new Label[3];
	/**
	 * Twelve fields in a 3×4 grid: temperature, volume and pressure rows, with columns A to D;
	 * field i shows af[i].
	 */
	private TextField tf[] = new TextField[12];
	Image tampon;
	Graphics g;
	Font roman = new Font("TimesRoman",Font.PLAIN,12),
		 bold  = new Font("TimesRoman",Font.BOLD,12),
		 gros  = new Font("Helvetica",Font.BOLD,16);
		
	String s;
	int large=470,haut=300,
		Xd=40,Yd=140,
		xei,yei,xef,yef,ct,np=30,
		X,Y;
	double xmin,xmax,ymin,ymax,delx,dely;
	double pa=1.0,pb,pc,pd,
		   va=240,vb=40.0,vc=vb,vd=va,
		   Ta=300.0,Tc=1800.0,Tb,Td,
		   p,v,T,R,gamma=1.4;  
	String af[]=new String[12];
		   
	public void stop() {
		if(runner != null) {
		runner.stop();
		runner = null;
		}
	}
				
	/**
	 * Truncates or right-pads the decimal text of v to exactly n characters, e.g. format(1.5,5)
	 * gives "1.500" and format(0.5117,4) gives "0.51".
	 */
	public String format(double v,int n) {
	String s;
	
		s = Double.toString(v);
		if(s.length() > n) s=s.substring(0,n);
		while(s.length() < n) s = s+"0";
		return s;
		}
	
	public void paint(Graphics screen) {
	int i,n=20,c=ct;
	double Cte,xi,yi,xf,yf,dx,dx1,dx2,dx3,dx4;
		g.setColor(Color.lightGray);
		g.fillRect(0,0,size().width,size().height);
		separe(123);
		g.setColor(Color.black);
		g.drawRect(0,0,size().width-1,size().height-1);
				
		g.setFont(bold);
		g.drawString("A",130,n);
		g.drawString("B",200,n);
		g.drawString("C",270,n);
		g.drawString("D",340,n);
		
		// Restricts the drawing that follows to the plot area below the separator at y=123, so the
		// header letters above it are not overdrawn.
		g.clipRect(1,125,size().width-2,355);
		// R is the efficiency 1−Ta/Tb computed in initvaleurs.
		g.drawString("\u03B7 = "+format(R,4),300,250);
		
		
		g.setFont(roman);
		//axe des volumes
		droite(0,0,290,0);
		g.drawString("V (cm3)",415,460);
		//axe des pressions
		droite(0,0,0,50);			
		g.drawString("P (Atm)",8,140);
		//graduations chiffrées
		for(i=0;i<300;i+=50) {
			// The labels use the pixel end points that droite leaves in xei and yef.
			droite(i,-0.1,i,0.5);
			g.drawString(""+i,xei-5,yef+20);
			}
		for(i=0;i<50;i+=5) {
			droite(-2.0,i,3.0,i);
			g.drawString(""+i,xei-15,yef+5);
			}
		for(i=10;i<290;i+=10) {
			droite(i,-0.2,i,0.2);
			}
		for(i=1;i<49;i++) {
		 droite(-1.0,i,1.0,i);
		 }
		g.setColor(Color.red);
		//droite AB
		droite(vb,pa,va,pa);
		g.drawString("P",xei-15,yei);
		g.drawString("A",xef+15,yei);		
		//transf. adiabatique AB	 
		dx=(va-vb)/n;
		// Along an adiabatic, p·V^gamma stays constant, so each of the n=20 segments takes its
		// pressure as Cte/V^gamma.
		Cte=pa*Math.pow(va,gamma);
		xi=va; yi=pa;
		i=n;
		do {
		xf=xi-dx; yf=Cte/Math.pow(xf,gamma);
		droite(xi,yi,xf,yf); xi=xf; yi=yf;
		} while(--i>0);
		//droite BC	
		droite(vb,pb,vc,pc);
		g.drawString("B",xei-15,yei);
		g.drawString("C",xef-15,yef+15);
		//transf. adiabatique CD
		dx=(vd-vc)/n;
		Cte=pc*Math.pow(vc,gamma);
		xi=vc; yi=pc;
		i=0;
		do {
		xf=xi+dx; yf=Cte/Math.pow(xf,gamma);
		droite(xi,yi,xf,yf); xi=xf; yi=yf;
		} while(++i<n);
		//droite DA	
		droite(vd,pd,va,pa);
		g.drawString("D",xei+15,yei-10);
		
		//démarage point
		dx1=(va-vb)/np;
		dx2=(va-vb)/np;
		// Dividing by np−1 makes the expansion reach va at its last step, c=3np−1.
		dx3=(va-vc)/(np-1);
		dx4=(va-vb)/np;
		g.setColor(Color.white);
		g.setFont(gros);
		// ct picks one of four legs of np steps each: outward along p=pa, adiabatic compression,
		// adiabatic expansion, then back along p=pa. For example, with np=30 and ct=45, the second
		// leg gives v=240−15·(200/30)=140 and p=(240/140)^1.4≈2.13.
		if(c<np) {
			p=pa;
			v=vb+c*dx1;
			droite(v,p,0.1,p);
			droite(v,p,v,0.1);			
			v=v+dx1;
		} else if(c<2*np) {
			v=va-(c-np)*dx2;
			p=pa*Math.pow(va,gamma)/Math.pow(v,gamma);
			droite(v,p,0.1,p);
			droite(v,p,v,0.1);			
			v=v-dx2;			
		} else if(c<3*np) {
			v=vb+(c-2*np)*dx3;
			p=pc*Math.pow(vc,gamma)/Math.pow(v,gamma);
			droite(v,p,0.1,p);
			droite(v,p,v,0.1);			
			v=v+dx3;			
		} else if(c<4*np) {
			v=va-(c-3*np)*dx4;
			droite(v,pa,0.1,pa);
			droite(v,pa,v,0.1);						
			v=v-dx4;						
			}
		
		screen.drawImage(tampon,0,0,this); 
		showStatus("P. L. Durand   04-2002");
		}
		
	void separe(int y) {
		g.setColor(Color.white);
		g.drawLine(1,y+1,size().width-2,y+1);
		g.setColor(Color.gray);
		g.drawLine(1,y,size().width-2,y);
		}
		
	public boolean mouseUp(Event evt, int x, int y) {
	if(evt.modifiers == Event.META_MASK)
      if(runner!=null) runner.resume();
	return true;
	}	
	
	public void destroy() {
		g.dispose(); tampon.flush();
		
		}
	/**
	 * Maps world (V, p) to pixels and stores the ends in xei/yei/xef/yef. With xmin=−10 and
	 * delx=341, V=0 lands at x=40+470·10/341≈53; p=0 lands at y=140+300·48/48.5≈436.
	 */
	public void droite(double xi,double yi,double xf,double yf) {
		xei = Xd+(int)(large*(xi-xmin)/delx);
		yei = Yd+(int)(haut*(ymax-yi)/dely); 
		xef = Xd+(int)(large*(xf-xmin)/delx);
		yef = Yd+(int)(haut*(ymax-yf)/dely); 
		g.drawLine(xei,yei,xef,yef); 
		}
	public void update(Graphics screen) {
	paint(screen);
	}
	/**
	 * With the defaults va/vb=6: Tb=300·6^0.4≈614, pb=6^1.4≈12.3, pc≈12.3·1800/614≈36, pd≈2.93,
	 * Td≈879 and R≈0.512.
	 */
	public void initvaleurs() {
		// Out-of-range inputs fall back to their defaults rather than being clamped to the nearest
		// bound.
		if(Tc>2000 | Tc<1500) Tc=1800.0;
		if(vb<30 | vb>60) vb=40.0;
		if(va<200 | va>270) va=240.0;
		Tb=Ta*Math.pow(va/vb,gamma-1);
		pb=pa*Math.pow(va/vb,gamma);
		pc=pb*Tc/Tb;  vc=vb; vd=va;
		pd=pc/Math.pow(va/vb,gamma);
		Td=Tc/Math.pow(va/vb,gamma-1);
		af[0]=format(Ta,5); af[1]=format(Tb,5); af[2]=format(Tc,5); af[3]=format(Td,5);
		af[4]=format(va,4); af[5]=format(vb,4); af[6]=format(vc,5); af[7]=format(vd,5);
		af[8]=format(pa,5); af[9]=format(pb,5); af[10]=format(pc,5); af[11]=format(pd,5);
		ct=0; v=vb; p=pa;
		R=1.0-Ta/Tb;
	}
	public void start() {
	if(runner == null) {
		runner = new Thread(this);
		runner.start();
		}
	}
	
	/**
	 * Enter in any field rereads Tc, va and vb. Unparsable text becomes the default, and
	 * initvaleurs resets out-of-range values before all twelve fields are rewritten.
	 */
	public boolean action(Event event,Object arg) { 
	if(event.target instanceof TextField) {
		s=tf[2].getText(); try { Tc=Double.valueOf(s).doubleValue(); } catch(NumberFormatException e) { Tc=1800.0; }
		s=tf[4].getText(); try { va=Double.valueOf(s).doubleValue(); } catch(NumberFormatException e) { va=240.0; }
		s=tf[5].getText(); try { vb=Double.valueOf(s).doubleValue(); } catch(NumberFormatException e) { vb=40.0; }
		initvaleurs();
		int i = 0;
			do {
			tf[i].setText(af[i]);
		   } while(++i<12);
		return true;
		}
	return super.action(event,arg);
	}
	
	 public boolean mouseDown(Event evt, int x, int y) {
	// Only a press whose modifiers are exactly META suspends the animation; the matching release
	// in mouseUp resumes it.
	if(evt.modifiers == Event.META_MASK)
      if(runner!=null) runner.suspend();
	X=x; Y=y;
	return true;
	}
		
	public void run() {
	// ct runs 1 to 4·np and then restarts at 0, one step per 100 ms, so a full cycle takes about
	// 12 s at np=30.
	while(true) 
		try {
		   do {
			ct++;
			if(ct>4*np) {
			ct=0; v=vb; p=pa;}
			repaint();
			Thread.sleep(100);
			} while(true);
		} catch(InterruptedException e) {stop();}
	}
	
	public void init() {
	int i = 0,j=0,k;
		setBackground(Color.lightGray);
		setFont(roman);		
		tampon = createImage(size().width,size().height);
	 	g = tampon.getGraphics();
	 	initvaleurs();
		setLayout(fl);
		lb[0]=new Label("Température");
		lb[1]=new Label("Volume (cm3)");
		lb[2]=new Label("Pression (At)");
		i=0;
		do {
		add(lb[i]);
		lb[i].setFont(bold);
		lb[i].reshape(15,30+30*i,75,20);
		} while(++i<3);
		i=0;j=0;
		do {
			k=0;
			do {
			tf[i] = new TextField(af[i]);
			add(tf[i]);
			tf[i].reshape(110+k*70,30+30*j,50,20);
			tf[i].setForeground(Color.blue);
			tf[i].disable();
			i++;
			} while(++k<4);
		} while(++j<3);
	// Only Tc, va and vb are editable; the other nine fields are results.
	tf[2].enable();tf[4].enable();tf[5].enable();
	// The x range is stretched by 1.1, leaving room past V=300 for the axis label.
	xmin=-10.0; xmax=300.0; delx=1.1*(xmax-xmin);
	ymin=-0.5;ymax=48.0; dely=ymax-ymin;
	}
}
