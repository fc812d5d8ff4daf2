/*
 * Draws a dial whose needle deflection is alpha = K·V², with V read from the horizontal cursor
 * curR. Each paint takes a fresh Graphics from the offscreen image ima and draws the cursor, the
 * fixed scale, a blue sector and a spiral that both turn with the deflection, and a red needle. It
 * then copies the image to the screen and disposes that Graphics. Pressing on the cursor grip sets
 * actifa, and dragging or releasing inside the cursor's range moves it and repaints.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class voltelec extends Applet {
	Font arial = new Font("Helvetica", Font.BOLD, 12);
	Image ima; Graphics h;
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 20, 10);
	curseurh curR;
	final double PI = 3.1415926535897932384626433832795;
        int xd = 20, yd = 20, Ra = 10, R = 200, Rb = 195, Rg = 180,Rgr = 190;
	double xmax, ymax, xmin, ymin, delx, dely;
	int larg = 460, haut = 460, Xc = 250, Yc = 250;
	double phi, theta = 0.05, alpha, rho;
	int xei, yei, xef, yef, j;
	double xi, yi, xf, yf;
	final double K = 14.0e-8;
	double V = 1000.0;
	/**
	 * Scale marks sit at π/3 + K·V² for V = 0, 1000, 2000 and 3000 V; 1000 V gives 14e-8·1e6 =
	 * 0.14 rad, so 1.0472 + 0.14 = 1.1872.
	 */
	double phigr[] = {1.0472, 1.1872, 1.6072, 2.3072};
	String s;
	Color vert = new Color(0,128,0);
	boolean actifa, vec; int Xs, Ys;
		
	/**
	 * Truncates or right-pads with zeros to exactly n characters, e.g. 81.6 with n 5 gives
	 * "81.60".
	 */
	public String format(double v, int n) {
		String s = Double.toString(v);
		if (s.length() > n) s = s.substring(0,n);
		while (s.length() < n) s = s+"0";
		return s;
	}
	
	void cadre3D(int x,int y,int w,int ha) {
		Color blanc = new Color(230,230,230);
		Color gris = new Color(130,130,130);
		h.setColor(gris);
		h.drawLine (x, y, w, y);
		h.drawLine (x, y+1, w-1, y+1);
		h.drawLine (x, y, x, ha);
		h.drawLine (x+1, y, x+1, ha-1);
		h.setColor(blanc);
		h.drawLine (x, ha, w, ha);h.drawLine (w, y+1, w, ha);
		h.drawLine (x+1, ha-1, w, ha-1);h.drawLine (w-1, y+2, w-1, ha);
	}

	public void paint(Graphics g) {
		int alphaD=0, thetaD = 0;
		h = ima.getGraphics();

		h.setColor(Color.lightGray);
		h.fillRect(0, 0, size().width, size().height);
		// At 1000 V, alpha = 0.14 rad, about 8 degrees.
		curR.dessine(); V = curR.val; alpha = K*V*V;
		h.setColor(Color.black);
		h.drawString("Tension", 110, 25);
		h.drawString(""+(int)V+" V",350, 25);

	        theta = 0.5235987755982988 + alpha;
		phi = 1.0471975511965976+alpha;
		// The 0.001 keeps the rest angle π/6 from truncating to 29 degrees when the division lands
		// just below 30.
		thetaD = (int)(0.001+180*theta/PI);
		alphaD = (int)(180*alpha/PI);
        	h.setColor(Color.gray);
		// Java arc angles run counterclockwise from three o'clock; the gray sector spans 270..390
		// degrees, and the blue one starts at 150 + thetaD degrees.
		h.fillArc(Xc-R,Yc-R,2*R,2*R,270,120);
	        h.setColor(Color.lightGray);
		h.fillOval(Xc-Ra,Yc-Ra,2*Ra,2*Ra);
 		h.setColor(Color.blue);
		h.fillArc(Xc-Rb, Yc-Rb, 2*Rb, 2*Rb, 150+thetaD, 120);
		h.setColor(Color.black);
		h.drawArc(Xc-Rgr, Yc-Rgr, 2*Rgr, 2*Rgr, 55, 87);
        	for(int i=0; i<4; i++){
		   xi = Rgr*Math.cos(phigr[i]); yi = Rgr*Math.sin(phigr[i]);
		   xf = Rg*Math.cos(phigr[i]); yf = Rg*Math.sin(phigr[i]);
		   droite(xi,yi,xf,yf);
		}
		// spiral drawn from the centre, turning with theta
		alpha = PI + theta; rho = 2;
		xi = rho*Math.cos(alpha); yi = rho*Math.sin(alpha);
		// Each step turns the angle back 0.25 rad and widens the radius by 0.25 world units until
		// the angle passes -5π; the start angle π + theta makes the whole spiral turn with the
		// deflection.
		while(alpha>-15.707963267948966){
			alpha -= 0.25; rho += 0.25;
			xf = rho*Math.cos(alpha);  yf = rho*Math.sin(alpha);
			droite(xi,yi,xf,yf);
			xi = xf; yi = yf;
			}
		h.fillOval(226, 244, 4, 4);

		h.setColor(Color.red);
		droite(0.0,0.0,200.0*Math.cos(phi),200.0*Math.sin(phi));
		cadre3D(xd-3, 50, 480, 460);
		g.drawImage(ima, 0, 0, Color.white, this);
		h.dispose();
		showStatus("P. Durand 06-2005");
		}

	public boolean mouseUp(Event  evt, int x, int y) {
	    // x is accepted within inf..sup inclusive; any release ends the grab.
	    if(actifa) if (x >curR.inf-1 && x<curR.sup+1) {
			curR.xbou = x;
			repaint();}
	    actifa = false;
	    return true;
		}

    public void destroy(){
		h.dispose();
		ima.flush();
		 }

	void droite(double xi, double yi, double xf, double yf){
		// World -230..230 on both axes maps onto 460 px from (20,20) with y inverted, so the
		// origin lands on Xc, Yc at (250,250).
		xei=xd+(int)(larg*(xi-xmin)/delx);
		yei=yd+(int)(haut*(ymax-yi)/dely);
		xef=xd+(int)(larg*(xf-xmin)/delx);
		yef=yd+(int)(haut*(ymax-yf)/dely);
		h.drawLine(xei, yei, xef, yef);
	}

    	public void update(Graphics g) {paint(g);}

	public boolean mouseDown(Event evt, int x, int y){
		// The grip is a 6 by 15 px rectangle anchored at curR.X[4], curR.Y[0]; the press point is
		// kept in Xs and Ys.
		Rectangle rect = new Rectangle(curR.X[4],curR.Y[0],6,15);
		if(rect.inside(x, y)) actifa = true;
		Xs = x; Ys = y;		
		repaint();
		return true;
		}

	public void init() {
		setBackground(Color.lightGray);
    		ima  = createImage(size().width,size().height);
	        h = ima.getGraphics();
		setLayout(fl);
		setFont(arial);
	        curR = new curseurh(h, 25, 175, 325, 3000, 0.0, V,Color.green);
		xmin = -230; xmax = 230;
		ymin = -230;  ymax = 230;
		delx = xmax - xmin; dely = ymax - ymin;
		}

	public boolean mouseDrag(Event evt, int x, int y) {
		// Same inclusive range test as on release.
		if(actifa) if (x >curR.inf-1 && x<curR.sup+1) {
			curR.xbou = x;
			repaint();}
	return true;
	}
}
