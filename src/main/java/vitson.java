/*
 * Simulates a sound-speed measurement on a diagram marked 1m. A generator amplitude Ve and
 * frequency w are set by dragging two vertical cursors, and a scope shows a sine scaled by
 * |cos(2π·w/V)|, where V is the speed of the gas chosen in the list. paint rebuilds everything on
 * the offscreen image imag through g. It calls generateur before the trace loop so that Ve and w
 * are current. Mouse handlers set the grab flags actifa and actifb and the pressed state of the
 * two gain buttons, then repaint; the answer button sets solu so that the next paint shows the
 * speed once.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class vitson extends	Applet {
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 30, 3);
	Choice choix = new Choice();  Button bt = new Button("Réponse");
	Rectangle r1 = new Rectangle(260,350,15,15);
	Rectangle r2 = new Rectangle(260,370,15,15);
	metrix volt1, freq;
	curseurv curV, curF;
    	Color vert = new Color(0,128,0);
	Image imag;
	Graphics g;
	Font bold = new Font("Helvetica", Font.BOLD, 16);
	Font font = new Font("Courier", Font.PLAIN, 11);
	boolean actifa, actifb, solu;
	final double PI = 3.1415926535897932384626433832795;
	double Ve, w, tmax = 0.0005;
	/**
	 * Sound speeds in m/s, indexed by the position of the gas in the choice list.
	 */
	double V[] =  {331.0, 259.0, 965.0, 430.0};
	/**
	 * Gain in divisions per volt for each indey; sg holds the matching inverse labels in V/cm,
	 * e.g. index 5 gives 5 div/V shown as "0.2".
	 */
	double G[] = {0.1, 0.2, 0.5, 1, 2, 5, 10, 20, 50};
	String sg[] = {"10", "5.0", "2.0", "1.0","0.5", "0.2", "0.1", "0.05", "0.02"};
        int ind, indey = 5;
	boolean f1 = true, f2 = true;
	FontMetrics fm;

	public void cadre3D(int x,int y,int w,int h) {
		Color blanc = new Color(230,230,230);
		Color gris = new Color(130,130,130);
		g.setColor(gris);
		g.drawLine (x, y, w, y);
		g.drawLine (x, y+1, w-1, y+1);
		g.drawLine (x, y, x, h);
		g.drawLine (x+1, y, x+1, h-1);
		g.setColor(blanc);
		g.drawLine (x, h, w, h);
		g.drawLine (w, y+1, w, h);
		g.drawLine (x+1, h-1, w, h-1);
		g.drawLine (w-1, y+2, w-1, h);
		}

	public void separe(int y){
	    g.setColor(Color.white);
	    g.drawLine (1, y+1, 580, y+1);
	    g.setColor(Color.gray);
	    g.drawLine (1, y, 580, y);
		}

	public void paint (Graphics h){
		double yi = 0, t = 0;

		g.clearRect(0,0,580,410);
	        separe(34);
		
		// The speed appears for one paint only: solu is cleared here, so the next repaint hides
		// it.
		if(solu) {
	            g.setColor(Color.red);
		    g.setFont(bold);
		    g.drawString("Vitesse : "+(int)(V[ind])+" m/s",300,22);
		    g.setFont(font);
		    solu = false;
		    }

	    	schema();
		generateur();
		scope();

		// Takes 200 samples over tmax = 0.5 ms, 2.5 µs apart; ec = 20000 turns seconds into the
		// ten horizontal divisions, so each division is 50 µs as labelled.
		double pas = tmax/200, ec = 10/tmax;
		// With air and w 1300 Hz, 1300/331 ≈ 3.927 gives A = |cos(2π·3.927)| ≈ 0.90; with Ve 0.5
		// and gain 5 the peak is about 2.2 divisions.
		double A = Math.abs(Math.cos(2*PI*w/V[ind]));

		g.setColor(Color.green);
		while (t<tmax) {
		    t+= pas;
		    double yf = A*Ve*G[indey]*Math.sin(2*PI*w*t);
		    // Clamping to ±5 keeps the trace on the screen at high gain.
		    if (yf > 5) yf = 5;  if (yf < -5) yf = -5;
		    droite(ec*(t-pas), yi, ec*t, yf);
		    yi = yf;
			}

		g.setColor(Color.black);
		g.drawRect(260,50,290,290);

		h.drawImage(imag, 0, 0, Color.white, this);
		showStatus("P. Durand  10-2001");
		}

	public boolean mouseUp(Event  evt, int x, int y) {
	    // A release outside inf..sup leaves the cursor where it was; any release ends the grab.
	    if(actifa) if (y>=curV.inf && y<=curV.sup) {
			curV.ybou = y;
			repaint();}
	    if(actifb) if (y>=curF.inf && y<=curF.sup) {
			curF.ybou = y;
			repaint();}
	    actifa = false; actifb = false;
	    // Redraws the gain buttons raised once the press ends.
	    if(!f1) {f1=true; repaint();}
	    if(!f2) {f2=true; repaint();}
	    return true;
		}

	public void droite(double xi, double yi, double xf, double yf) {
		// Maps scope units to pixels: x 0..10 onto 290 px from 260 and y 5..-5 onto 290 px from
		// 50, so y 0 falls at pixel 195.
		int xei = 260+(int)(290*xi/10);
		int yei = 50+(int)(290*(5-yi)/10);
		int xef = 260+(int)(290*xf/10);
		int yef = 50+(int)(290*(5-yf)/10);
		g.drawLine (xei, yei, xef, yef);
	}

	public void update(Graphics h){
		// Does not clear the screen, since paint clears the offscreen image itself.
		paint(h);
		}

	public void schema() {
		g.setColor(Color.black);
		g.drawRect(15,90,5,15);
		g.drawLine(20,95,30,85);
		g.drawLine(20,100,30,110);
		g.setColor(Color.cyan);
		g.fillRect(30,80,190,35);
		g.setColor(Color.black);
		g.drawRect(30,80,190,35);
		g.fillRect(220,93,10,10);
		g.drawLine(30,135,220,135);
		g.drawLine(30,135,40,130);
		g.drawLine(30,135,40,140);
		g.drawLine(220,135,210,130);
		g.drawLine(220,135,210,140);
		g.drawString("1m", 110, 130);
			}
			
	public void generateur() {
		// Reads each cursor's value right after drawing it; paint then uses Ve and w for the
		// trace.
		curV.dessine();  Ve = curV.val; volt1.draw(Ve);
		curF.dessine(); w=curF.val; freq.draw(w);
		cadre3D(20,170,230,390);
			}		


	public boolean action(Event event, Object obj) {
	    // Choosing a gas only changes ind and the button only sets solu; both lead to a repaint.
	    if (event.target == choix)
		ind = choix.getSelectedIndex();
	    else if (event.target == bt) solu = true;
	    else return super.action(event, obj);
    	    repaint();
	    return true;
		}

	public void scope(){
		g.setFont(font);
     		g.setColor(vert);
     		g.fillRect(260,50,290,290);

 //echelle

		g.setColor(Color.darkGray);

		droite (0,0,10,0);
			for(int i=0; i<10; i++){
				droite(i,-0.2,i,0.2);
				}

		droite(5,-5,5,5);
			for(int i=-5; i<6; i++){
				droite(4.8,i,5.2,i);
				}

		g.setColor(Color.gray);
		// The last argument draws each button raised when its flag is true and pressed when false;
		// the pressed label shifts one pixel up and left.
		g.fill3DRect(260,350,15,15,f1);
		g.fill3DRect(260,370,15,15,f2);
		g.setColor(Color.white);
		if(f1) g.drawString("+", 264, 362);
		else g.drawString("+", 263, 361);
		if(f2) g.drawString("-", 264, 382);
		else g.drawString("-", 263, 381);
		
		g.setColor(Color.blue);
		g.drawString("Gain V", 280, 360);
		g.drawString(sg[indey]+" V/cm", 280, 380);
		g.drawString("Balayage", 470, 360);
		g.drawString("50 µs/cm", 470, 380);

		g.setColor(Color.black);
		g.drawRect(260,50,290,290);
		}

	public boolean mouseDown(Event evt, int x, int y){
		// Each cursor's grab zone is an 18 by 6 px rectangle anchored at its X[2], Y[0]; grabbing
		// one releases the other.
		Rectangle test = new Rectangle(curV.X[2], curV.Y[0],18, 6);		
		if(test.inside(x,y)) { actifa = true; actifb = false;}
	
		test = new Rectangle(curF.X[2], curF.Y[0], 18, 6); 
		if(test.inside(x,y)) { actifb = true; actifa = false;}

		if(r1.inside(x,y)){
			 f1 = false; actifb = false; actifa=false;
			 // Each press steps the gain index by one, clamped to 0..8, and drops any cursor grab.
			 indey++; if (indey>8) indey = 8;
			}
		if(r2.inside(x,y)){
			 f2 = false; actifb = false; actifa=false;
			 indey--; if (indey<0) indey = 0;
		}

		repaint();
		return true;
		}

	public void init() {
		resize(580, 410);
		setFont(font);
		imag = createImage(580, 410);
	    	g = imag.getGraphics();
		setBackground(Color.lightGray);
		setLayout(fl);
		choix.addItem("Air"); choix.addItem("CO2");
		choix.addItem("Hélium"); choix.addItem("Méthane");
		add(choix);
		add(bt);
		volt1 = new metrix(g,35,180, 5,"V",Color.green,1.0,0.0);
	        freq = new metrix(g,135,180,5,"Hz",Color.red, 0.0);
		curV = new curseurv(g,70,220,370, 0, 1, 0.5, Color.green);
		curF = new curseurv(g,170,220,370,900,2400,1300, Color.red);
		}

	public boolean mouseDrag(Event evt, int x, int y){
		// While grabbed, a cursor follows the pointer only within inf..sup; outside that range it
		// stays at its last position.
		if(actifa) if (y>=curV.inf && y<=curV.sup) {
			curV.ybou = y;
			repaint();}
		if(actifb) if (y>=curF.inf && y<=curF.sup) {
			curF.ybou = y;
			repaint();}
		return true;
		}
}
