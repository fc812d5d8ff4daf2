/*
 * Animates a cylinder rolling down an inclined plane whose angle is set with a vertical slider,
 * with two distance markers along the slope and a stopwatch. A thread repaints about every 80 ms.
 * Each paint calls animation on an off-screen image, which advances time t by 0.01, positions and
 * draws the scene, and then the image is copied to the screen. initdata recomputes the geometry
 * from the slider angle and the marker distances and resets the clock, so each accepted mouse
 * change and each button or checkbox action calls it before repainting.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class roulement extends Applet implements Runnable
{
	private Thread runner;
	Button bt= new Button (" Départ ");
	Checkbox cb;
	Font font = new Font("TimesRoman", Font.PLAIN,12);
	Font bold = new Font("TimesRoman", Font.BOLD,12);
	Image ima;
	Graphics h;
	FontMetrics fm;
	FlowLayout fl= new FlowLayout (FlowLayout.CENTER,30,5);
	int flag=1;
	int xd1,xd2,X0=600,Y0=310,Xd=20;
	/**
	 * d is the distance rolled along the slope in pixels, d1 and d2 are the marker distances along
	 * the slope, tc is the stopwatch reading, and A and B define the line y = A·x + B set by
	 * initdata.
	 */
	double xm,t,tc,theta,sin,cos,d1,d2,dm,d,d0,A,B;
	int Xs,Ys,ct,lim,R=40;
	int[] Xr= new int[4];
	int[] Yr= new int[4];
	int Xm,Ym;
	int[] Xd1= new int[4];
	int[] Yd1= new int[4];
	int[] Xd2= new int[4];
	int[] Yd2= new int[4];
	Color gris=new Color(230,230,230);
	boolean actcur,actd2,vecteur;
	curseurv cur;
	String s;
	Color vert= new Color (0,128,0);
	String mes="Glisser le détecteur de passage avec la souris";

	public void stop()
	{
		if (runner != null) {  runner.stop(); 	runner = null; }
	}
	void animation(Graphics g)
	{
		//---- dimensions vecteurs
		int dy=50;
		
		xm=0;
		double y=xm*Math.tan(theta);
		// initdata sets t to -0.1, so for the first ten frames the cylinder stays still while the
		// red start marker below is drawn.
		t=t+.01;
		if (t>=0.0)
		{
			// Distance grows as 640·t²·sin, a uniform acceleration along the slope; at 10°
			// (sin≈0.174) and t=0.5, d≈27.8 px.
			d=640.*t*t*sin;
			// xm and y are the horizontal and vertical screen components of that displacement.
			xm=(int)Math.round(d*cos);
			y=xm*Math.tan(theta);
		}
		// Before the start, a three-pixel-wide red line is drawn from the upper-left plane corner
		// along the normal line y = A·x + B.
		if(t<0.0)
		{
			int xo=Xr[1]+(int)(100.*sin);
			int yo=(int)(A*xo+B);
			g.setColor(Color.red);
			g.drawLine( Xr[1], Yr[1], xo,yo);
			g.drawLine( Xr[1]-1,Yr[1],xo-1,yo);
			g.drawLine( Xr[1]-2,Yr[1],xo-2,yo);
		}
		
//....... dessin du curseur et du plan incliné
		cur.dessine();
		g.drawString(format(cur.val,3)+"°",30,330);
		g.drawArc( 280,10,600,600,180,-(int) (cur.val+2));
		g.drawArc( 250,-20,660,660,180,-(int) (cur.val+2));
		g.setColor(gris);
		g.fillPolygon(Xr,Yr,4);
		g.setColor(Color.black);
		g.drawPolygon(Xr,Yr,4);

// ---- dessin du cylindre			
		Xm=Xr[2]+(int)(R*(sin+cos))+(int)xm;
		Ym=Yr[2]+(int)(R*(sin-cos))+(int)y;
		g.setColor(Color.yellow);
		g.fillOval(Xm-R,Ym-R,2*R,2*R);
		g.setColor(Color.black);
		g.drawOval(Xm-R,Ym-R,2*R,2*R);
		// The cross is rotated by d/R radians, which matches rolling without slipping: after d =
		// 2πR ≈ 251 px the cross has made one full turn.
		int xi=(int)(R*Math.cos(d/R));
		int yi=(int)(R*Math.sin(d/R));
		g.drawLine(Xm-xi,Ym-yi,Xm+xi,Ym+yi);
		g.drawLine(Xm-yi,Ym+xi,Xm+yi,Ym-xi);

//....... dessin des vecteurs
		int xf, yf,dx;
		if(vecteur)
		{
			// The vectors start at the contact point under the centre. Blue points up the slope
			// with length 50·sin, green points straight up, and magenta points straight down from
			// the centre.
			xf=Xm-(int)(R*sin);
			yf=Ym+(int)(R*cos);
			xi=xf-(int)(dy*cos*sin);
			yi=yf-(int)(dy*sin*sin);
			g.setColor(Color.blue);
			g.drawLine(xi,yi,xf,yf);
			g.fillOval(xi-3,yi-3,6,6);
			g.setColor(vert);
			g.drawLine(xf,yf,xf,yf-dy);
			g.fillOval(xf-3,yf-dy-3,6,6);
			g.setColor(Color.magenta);
			g.drawLine(Xm,Ym,Xm,Ym+dy);
			g.fillOval(Xm-3,Ym+dy-3,6,6);
			g.setColor(Color.red);		
			// The red vector along the slope grows linearly with t, at 100·sin pixels per unit of
			// t, and is zero before the start.
			if(t>0.0)dx=(int)(sin*100*t);
			else dx=0;
			xi=Xm+(int)(dx*cos);
			yi=Ym+(int)(dx*sin);
			g.drawLine(xi,yi,Xm,Ym);
			g.fillOval(xi-3,yi-3,6,6);
		}

//...... dessin du détecteur 2
		g.setColor(Color.red);
		g.fillPolygon(Xd2,Yd2,4);
		g.setColor(Color.black);
		g.drawPolygon(Xd2,Yd2,4);
				
//		dessin du rail
		g.drawLine(580,310,70,310);
		// These arcs are centred on the lower-right plane corner (580,310) with radius 300. The
		// rail uses cur.val while the arcs above use cur.val+2.
		g.drawArc( 280,10,600,600,180,-(int) cur.val);
		
// ------détecteur 1			
		int xo=(Xr[2]+Xr[1])/2;
		int yo=(Yr[2]+Yr[1])/2;
		xf=(Xr[0]+Xr[3])/2;
		yf=(Yr[0]+Yr[3])/2;
		g.drawLine(xo,yo,xf,yf);
		// Markers sit on the line through the middle of the plane's thickness. xd1 is the
		// horizontal offset and d1·sin the vertical one, and a 12-pixel tick is drawn
		// perpendicular to the slope.
		xi=xo+(int)xd1;
		yi=yo+(int)(d1*sin);
		xf=xi-(int)(12.*sin);
		yf=yi+(int)(12.*cos);
		g.drawLine(xi,yi,xf,yf);
		// Marker labels show half the pixel distance, so d1=80 reads 40 and d2=400 reads 200.
		g.drawString(""+(int)(.5*d1),xi+3,yf+6);

// ------------ dessin du détecteur 2					
		xi=xo+xd2;
		yi=yo+(int)(d2*sin);
		xf=xi-(int)(12.*sin);
		yf=yi+(int)(12.*cos);
		g.drawLine(xi,yi,xf,yf);
		g.drawString(""+(int)(.5*d2),xi+3,yf+6);
		g.setColor(Color.white);
		g.fillOval(Xd2[1]+2,Yd2[1]-6,6,6);

//		...............chronomètre
		if(t>0.)
		{
			// The stopwatch only runs while d stays at or below d2-2R. After that it holds its
			// value until initdata resets tc.
			if(d<=(d2-2*R)) tc=tc+.01001;
		}
		chrono(450,80,tc);
		ct=ct+1;
		// initdata resets ct, so the drag hint shows for the first 100 frames, about 8 seconds at
		// 80 ms per frame.
		if(ct<100) g.drawString(mes,280,335);
		// Once the centre passes x=560, near the plane's lower end, the animation thread is ended.
		if(Xm>560) stop();
		cadre3D( g,Xd, 40, Xd+X0-1, 39+Y0);
	}

//----------------------------------------------------------------------
	void chrono(int X,int Y,double v)
	{
		// Values under 10 keep four characters and others five, so 3.456 gives "3.45" and 12.31
		// gives "12.31". The text is centred in the 50-pixel inner box using the bold font
		// metrics.
		if(v<10)s= format(v,4); else s=format(v,5);
		s+=" s";
		h.setColor(Color.green);
		h.fillRect(X,Y,60,30);
		h.setColor(Color.white);
		h.fillRect(X+5,Y+5,50,20);
		h.setColor(Color.black);
		h.drawRect(X,Y,60,30);
		h.drawRect(X+5,Y+5,50,20);
		int wf=fm.stringWidth(s);
		wf=X+(60-wf)/2;
		h.drawString(s,wf,Y+20);
	}

//----------------------------------------------------------------------
	String format(double r,int n)
	{
		// Truncates the decimal string to n characters without rounding, allowing one more for a
		// minus sign and one more above 10; format(17.25,3) gives "17.2".
		String s1=Double.toString(r);
		if(r<0.0) n++;
		if(r>10.0) n++;
		if(s1.length() > n) s1=s1.substring(0,n);
		return s1;
	}
	
//------------------------------------------------------------------------
	void cadre3D(Graphics g,int x,int y,int w,int h)
	{  
		// Draws a two-pixel frame, dark on the top and left and light on the bottom and right,
		// which gives a sunken look.
		Color blanc= new Color (230,230,230);
		Color gris= new Color (130,130,130);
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

	/**
	 * All drawing goes into the off-screen buffer h, so animation must run before the image is
	 * copied or the previous frame would be shown.
	 */
	public void paint(Graphics g)
	{
		animation(h);		//----- appel de l'animation dans le graphique h
		g.drawImage(ima,0,0,Color.white,this);
		showStatus("A. B. Dupont 04-2006");
	}

	/**
	 * Applies a drop position only while a handle is active. The slider knob must stay within
	 * cur.inf and cur.sup, and the second marker must lie beyond the first plus 20 pixels and
	 * before lim. Both flags are then cleared, so later moves are ignored until a new mouseDown.
	 */
	public boolean mouseUp (Event evt,int x,int y) 
	{   // --------------------GESTION DE LA SOURIS---------------------
		if (actcur && y<=cur.sup && y>cur.inf)	
		{
			cur.ybou=y;
			initdata();  
			repaint();
		}
		if(actd2 && x<Xr[2]+lim && x>Xr[2]+xd1+20)	
		{
			// The horizontal offset is divided by cos to get the distance along the slope; at 10°
			// an offset of 200 px gives d2≈203.
			d2=(x-Xr[2])/cos;
			initdata();  
			repaint();
		}
		actcur=false; actd2=false;
		return true;
	}
	public void destroy()
	{ h.dispose();	ima.flush();}

	/**
	 * Must run whenever the angle or d2 changes, because the plane corners, the marker polygon and
	 * every position derive from theta and the distances.
	 */
	public void initdata()	// --------- INITIALISATIONS DES DONNÉES
	{                      
		double L=520;		//........... DIMENSIONS EN PIXELS
		double H=40.;
		tc=0;
		t=-0.1;
		ct=0;
		d0= 40.;
		d= 0.;
		theta=Math.PI*cur.val/180.;
		sin=Math.sin(theta);
		cos=Math.cos(theta);
		// lim is the horizontal reach of 490 px along the slope and is the upper bound for
		// dragging the second marker.
		lim=(int)(490.*cos);
		xm=d0*cos;
		xd1=(int)(d1*cos);
		xd2=(int)(d2*cos);
		if(xd1<xm){xm=xd1; dm=xm;}
		// Corner 0 is fixed at (580,310) and corner 1 is L=520 px up the slope. Corners 2 and 3
		// lie H=40 px off along the normal and form the upper surface the cylinder rolls on.
		Xr[0]=580;
		Xr[1]=Xr[0]-(int)(L*cos);
		Xr[2]=Xr[1]+(int)(H*sin);
		Xr[3]=Xr[0]+(int)(H*sin);
		Yr[0]=310;
		Yr[1]=Yr[0]-(int)(L*sin);
		Yr[2]=Yr[1]-(int)(H*cos);
		Yr[3]=Yr[0]-(int)(H*cos);
		double y=Yr[2]+(xd1-6.*sin)*Math.tan(theta) -6.*cos;
		int dx=(int)(6.*cos);
		int dy=(int)(H*cos);
		y=Yr[2]+(xd2-6.*sin)*Math.tan(theta)-6.*cos;
		// Marker 2 is a 12-pixel-wide, 50-pixel-tall quad standing perpendicular to the slope at
		// xd2; dx is half its width projected horizontally.
		Xd2[0]=Xr[2]+xd2+dx;
		Xd2[1]=Xd2[0]-2*dx;
		Xd2[2]=Xd2[1]+(int)(50.*sin);
		Xd2[3]=Xd2[0]+(int)(50.*sin);
		Yd2[0]=(int)y;
		Yd2[1]=Yd2[0]-(int)(12.*sin);
		Yd2[2]=Yd2[1]-(int)(50.*cos);
		Yd2[3]=Yd2[0]-(int)(50.*cos);
		// A = -cos/sin is the slope of the normal to the plane, and B makes that line pass through
		// corner 2.
		A=-cos/sin;
		B=Yr[2]-A*Xr[2];
	}

	/**
	 * Clears the off-screen buffer rather than the screen, then paints, so the screen is only
	 * overwritten by the finished image.
	 */
	public void update (Graphics g)				
	{ h.setColor (getBackground());	//--------COMBAT DU SCINTILLEMENT
	  h.fillRect (0, 0, size().width - 1, size().height - 1);
	  paint (g); 
	}

	public void start ()
	{ if (runner == null)
	  { runner = new Thread (this); runner.start (); }
	}

	/**
	 * The button starts the thread if none runs and the checkbox toggles the vectors. Either way
	 * the scene returns to its start.
	 */
	public boolean action (Event evt,Object obj)	//-------------BOUTON ET CASE À COCHER
	{ if(evt.target.equals(bt)) start();
		else if(evt.target.equals(cb)) vecteur=!vecteur;
			else return super.action(evt,obj);
		initdata();
		repaint();
		return true;
	}

	public boolean mouseDown(Event evt,int x,int y)
	{   
		//................gestion de la souris
		Rectangle test=new Rectangle(cur.X[2],cur.Y[0],18,6);
		// Grabbing the slider knob or the white handle on marker 2 ends the animation and resets
		// the scene, leaving one of the two flags set.
		if(test.inside(x,y))
		{	actcur=true;	actd2=false;
			initdata(); 	stop();
		}
		test=new Rectangle(Xd2[1],Yd2[1]-10,10,10);
		if(test.inside(x,y))
		{	actcur=false; actd2=true;
			initdata(); stop();
		}
		Xs=x; Ys=y;
		repaint();
		return(true); 
	}
//-----------------------------------------------------------------------
	public void run()
	{	while(true)		//------------BOUCLE D'ANIMATION
		{ try{while (true)
				{ repaint();
					// One frame every 80 ms; each repaint advances the simulation by t += 0.01.
					Thread.sleep(80);}
		}
			catch (InterruptedException e){stop();}
		}
	}

	public void init()
	{	setFont(font);
		setLayout(fl);
		setBackground(Color.lightGray);
		ima=createImage(size().width,size().height);
		h=ima.getGraphics();
		h.setFont(bold); 
		fm= h.getFontMetrics(); 
		// The slider draws into the off-screen buffer, and its value cur.val is read as the plane
		// angle in degrees.
		cur= new curseurv(h, 30,120,270,2.90,18.20,10.,Color.green);
		add(bt);
		add(cb= new Checkbox("Vecteurs"));

		//---- positions des détecteurs en pixels
		d1=80;
		d2=400;
		// initdata needs cur, d1 and d2 to be set first.
		initdata();
		stop();
   }

	public boolean mouseDrag (Event evt,int x,int y)   // --------------------GESTION DE LA SOURIS
	{	
		// Uses the same limits as mouseUp except that the slider's upper bound is strict here. The
		// flags stay set, so dragging continues.
		if (actcur && y<cur.sup && y>cur.inf)
		{	cur.ybou=y;
			initdata();  
			repaint();
		}
		if(actd2 && x<Xr[2]+lim && x>Xr[2]+xd1+20)
		{	d2=(x-Xr[2])/cos;
			initdata(); 
			repaint();
		}
		return(true); 
	}
}
