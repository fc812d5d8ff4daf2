/*
 * Simulates a balance whose beam tilts with the difference between a mass set on a vertical slider
 * and a value m0 that grows with the square of V. All drawing goes into the off-screen image imag
 * through the field g, which is then copied to the screen in one call. init must run first,
 * because it creates that buffer and binds the slider curMas and the metrix display to g. A mouse
 * press on the slider handle sets actifa, and dragging or releasing the mouse then moves
 * curMas.ybou. Each repaint reads the slider value back through curseurs before drawing the beam.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class elecplat extends Applet
{
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER,50,5);
	Button bt1 = new Button("Nouveau");
	Button bt2 = new Button("Réponse");	
	curseurv curMas;

	metrix masse;
	Image imag;//Image du tampon
	Graphics g;//Contexte graphique
	Font bold = new Font("TimesRoman",Font.BOLD,14);
	Font font = new Font("Courier", Font.PLAIN, 11);
	String s;
	/**
	 * actifa is set only by mouseDown on the handle and cleared by every mouseUp; rep stays true
	 * only from a click on bt2 until the next paint.
	 */
	boolean actifa,affvec=true,rep;//actifa : il faut "activer" le curseur pour le déplacer
		
	final double PI = Math.PI;
	int  X0=350,Y0=75;
	double theta,thetar;
	double m0,G=9.81,V=5000,m=0.75; //initialisation
	/**
	 * Beam polygon corners: indices 0 and 2 are the ends of the short arm, 1 and 3 the ends of the
	 * long beam, so the order 0-1-2-3 gives a thin quadrilateral.
	 */
	int[] X = new int[4];
	int[] Y = new int[4];
	int Xs,Ys;
	FontMetrics fm;

public	void cadre3D(int x, int y, int w, int h)//Pour tout tableau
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
/**
 * Everything is drawn through g into imag; the parameter h is used only for the final copy.
 */
public void paint(Graphics h)
		{ 
		g.clearRect(0,0,620,380);		
		curseurs();
		g.setFont(bold);
		double lm = 180.0, ln = 20.0; //demi-longueurs du fléau (lm) et du poids (ln)
		double costh = Math.cos(thetar),sinth=Math.sin(thetar);
		int la = 140,R = 50;
		
		g.setColor(Color.blue);
		g.fillOval(190,82,4,4);
		g.fillOval(190,65,4,4);

		//poids
		int xf = X0 - (int)(ln*sinth), yf = Y0 + (int)(ln*costh);
		int xi = X0 + (int)(ln*sinth), yi = Y0 - (int)(ln*costh);
		X[0]=xi;X[2]=xf;Y[0]=yi;Y[2]=yf;
			
		//masse
		xf = X0 - (int)(lm*costh);yf = Y0 + (int)(lm*sinth);
		xi = X0 + (int)(lm*costh);yi = Y0 - (int)(lm*sinth);
		X[1]=xi;X[3]=xf;Y[1]=yi;Y[3]=yf;		
		X[1]=xi;X[3]=xf;Y[1]=yi;Y[3]=yf;
		g.setColor(Color.red);g.drawLine(X0,216,X0,226); //repère
		//axe reliant les deux masses
		g.setColor(Color.white);
		g.fillPolygon(X,Y,4);g.setColor(Color.black);
		g.drawPolygon(X,Y,4);
		//cercles aux extrémités
		g.fillOval(X0-2,Y0-2,4,4);
		g.fillOval(xi-2,yi-2,4,4);
		g.fillOval(xf-2,yf-2,4,4);

		//Angle
		g.drawLine(X0,Y0,X0+(int)(la*sinth),Y0+(int)(la*costh));
		g.drawArc(X0-la,Y0-la,la*2,la*2,260,20);

		//Masse
		xi = xf -20; yi = yf + 60;
		g.drawLine(xf,yf,xi,yi);
		g.drawLine(xf,yf,xi+40,yi);
		g.drawLine(xi,yi,xi + 40,yi);
		// Block height grows with the mass: m = 0.75 gives R = 5 + (int)1.5 = 6 pixels.
		R = 5 +(int)(2.0*m);
		g.setColor(Color.yellow);
		g.fillRect(xi+10,yi-R,20,R);
		g.setColor(Color.black);
		g.drawRect(xi+10,yi-R,20,R);
		
		//potence
		g.fillRect(500,220,60,10);
		g.drawLine(530,220,530,160);
		g.fillRect(470,160,120,3);
		g.drawLine(X[1],Y[1],X[1],Y[1]+70);
		g.fillRect(X[1] - 40,Y[1]+68,80,3);
		g.fillRect(X[1] - 60,Y[1]+68,18,3);
		g.fillRect(X[1] + 42,Y[1]+68,18,3);
				
		
	// rep is cleared right after drawing, so the value of V shows on this repaint only.
	if (rep)
  		{	
		s = Double.toString(Math.round(V * 10000) / 10000.0);
		g.drawString("ddp = " + s + " V", 175, 240);
		rep=false;
		}
		
		//Cadre principal
		cadre3D(120,35,601,272);
		h.drawImage(imag, 0, 0, Color.white, this);
		showStatus("A. Martin  10-2001");
		}
public boolean mouseUp(Event evt, int x, int y) //rapport curseur
		{
    		// The slider moves only after mouseDown hit the handle; any release, inside inf..sup or
    		// not, clears actifa.
    		if (actifa && (y>= curMas.inf) && (y <= curMas.sup))
		{
		curMas.ybou = y;
		repaint();
		}
		actifa = false;
    	return true;    // Retourner true parce que l'événement est traité
  		}
public void update(Graphics h)
		{ 
		paint(h); 
		}
/**
 * bt1 redraws Math.random() until it is at least 0.3, then scales and truncates it, so V always
 * lands between 3000 and 9999.
 */
public boolean action(Event event, Object obj)
		{   
		if (event.target.equals(bt1))
			{
			do
			V = Math.random();
			while (V < 0.3);
			V *= 10000;V = (int) V;
			}
		else 
			if (event.target.equals(bt2))rep = true;
			else return super.action(event, obj);
		repaint();
		return true;
		}
public boolean mouseDown(Event evt, int x, int y)
		{
		Rectangle test = new Rectangle(curMas.X[2],curMas.Y[0],18,6);
		if (test.inside(x,y)) actifa = true;
		repaint();
	
		return true;
	}
public void init()
		{
		setFont(font);
		imag = createImage(620, 290); //taille du tampon
		g = imag.getGraphics();
		setBackground(Color.lightGray); 
		setLayout(fl);
		add(bt1);add(bt2);
		
		curMas = new curseurv(g, 30, 50, 220,0.0,5.0,m, Color.green);
		
		masse = new metrix(g, 20, 230, 5, "g", Color.yellow,5.0,m);
		m0 = 3.53947e-8*V*V;
		}
public void curseurs()
		{
		curMas.dessine();
		m = curMas.val;
		masse.draw(m);
		g.drawString("Masse",50,110);	
		m0 = 3.53947e-8*V*V;
		// With V = 5000, m0 = 3.53947e-8 * 25e6 ≈ 0.885, and m = 0.75 gives theta ≈ -2.7, which is
		// clamped to -2 degrees; the tilt never exceeds 2 degrees either way.
		theta = (m -m0)*20.0;
		if (theta < -2.0 ) theta = -2.0;
                if (theta >  2.0 ) theta = 2.0;
		thetar = theta*PI/180.0;
	
		cadre3D(10,35,100,272);
		}	
/**
 * Moves the handle only while it is armed and y lies inside curMas.inf..sup, so dragging past the
 * ends leaves it at its last valid position.
 */
public boolean mouseDrag(Event evt, int x, int y)
		{
		if (actifa && (y >= curMas.inf) && (y <= curMas.sup))
			{
			curMas.ybou = y;
			repaint();
			}
		return true;    
		} 	
		
}
