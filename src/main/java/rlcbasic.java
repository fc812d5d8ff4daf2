import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class rlcbasic extends Applet {

private Label lb1 = new Label("R (en ohms)", Label.RIGHT);
private TextField tf1 = new TextField("50", 4);
private Label lb2 = new Label("L (en H)", Label.RIGHT);
private TextField tf2 = new TextField("0.1", 4);
private Label lb3 = new Label("C (en \u00b5F)", Label.RIGHT);
private TextField tf3 = new TextField("1.0", 5);
private Label lb4 = new Label("Gain V", Label.RIGHT);
private TextField tf4 = new TextField("1.0", 5);
private Checkbox b1 = new Checkbox("Asymptotes");
Font roman = new Font("TimesRoman", Font.PLAIN, 12);
private String s;
public FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 8, 3);

int Xd=10, Yd=40;
double haut=300., large=600.;
double xmax, ymax, xmin, ymin, delx, dely;
double R=50., L=0.1;
double C=1e-6, qi=1.;
double Q, w0, T0, lambda, h;
double gain=1., q0, q1, dq0, dq1, t, t0;
boolean asymp;

public void RK4(){
	// Calcules les nouvelles valeurs (q1, dq1) par RK4
	t=t0;
	double q=q0, dq=dq0;
	double k1, l1, k2, l2, k3, l3, k4, l4;
	k1=h*dq; l1=h*F(dq,q);
	t=t0+h/2.; q=q0+k1/2.; dq=dq0+l1/2.;
	k2=h*dq; l2=h*F(dq,q);
	q=q0+k2/2.; dq=dq0+l2/2.;
	k3=h*dq; l3=h*F(dq,q);
	// t ends at t0+h; the loop in paint reads t as the new time, so without this it would never
	// advance.
	t=t0+h; q=q0+k3; dq=dq0+l3;
	k4=h*dq; l4=h*F(dq,q);
	q1=q0+(k1+2.*k2+2.*k3+k4)/6.;
	dq1=dq0+(l1+2.*l2+2.*l3+l4)/6.;

}

public void cadre3D (Graphics g, int x, int y, int w, int h) {
	Color blanc = new Color (230, 230, 230);
	Color gris = new Color (130, 130, 130);
	g.setColor(gris);
	g.drawLine(x, y, w, y); g.drawLine(x, y+1, w-1, y+1); // Horiz haut
	g.drawLine(x, y, x, h); g.drawLine(x+1, y, x+1, h-1); // Vert gauche
	g.setColor(blanc);
	g.drawLine(x, h, w, h); g.drawLine(w, y+1, w, h); // Horiz bas
	g.drawLine(x+1, h-1, w, h-1); g.drawLine(w-1, y+2, w-1, h); // Vert dro
}

public void paint(Graphics g){
	int n=1;
	double u, z=T0;
	double dz, yz;
	
	g.clipRect(Xd, Yd, 620, 300); // clipping pour limiter la surface d'affichage
	g.setColor(Color.lightGray);
	g.fillRect(Xd, Yd, 619, 399);

	// With Q<=0.5 there is no oscillation, so 3 periods are enough; otherwise 10 are shown.
	if (Q <= 0.5) xmax=3*T0; else xmax=10*T0;
	xmin=0.;
	delx=xmax-xmin;
	// Gain zooms vertically: gain 2 shows ±0.6 of the initial charge.
	ymax=1.2/gain;
	dely=2*ymax;

	// >>>>>>>> Calcule l'intervalle des "s" pou la base des temps <<<<<<<<<<<<><<<<
	while (z<1.) {n=n*10; z=z*10;}
	// After the loop z=T0*n lies in [1,10); dividing by 10 above 5 leaves 0.5 to 5 periods per
	// tick. With the defaults, T0≈1.99 ms gives n=1000, so ticks are 1 ms apart.
	if (z>5) n=n/10;  // n=valeur ENTIERE la + proche superieur pour nsec*n


	// >>>>>>>> Dessine les axes x et y et la scale  <<<<<<<<<<<<><<<<
	u=1.0/n;
	z=0.;
	dz=0.02*ymax;
	g.setColor(Color.black);
	droite(g, 0.0, 0.0, xmax, 0.0); // y=0
	droite(g, 0.0, -0.9*ymax, 0.0, 0.9*ymax); // x=0

	while (z<xmax) {droite(g, z, -dz, z, dz); z=z+u;} // graduations des "s"

	// >>>>>>>>>> dessine la taille de la base des temps <<<<<<<<<<<<
	z=0.52*xmax-u/2.;
	yz=-0.8*ymax;
	droite(g, z, yz, z+u, yz);	//--
	droite(g, z, yz+dz, z, yz-dz); droite(g, z+u, yz+dz, z+u, yz-dz); // |  |
	String string = ""+(1000./n)+" ms";
	g.drawString(string, 320, 330); // imprime la valeur de la division

	// >>>>>>>>>> Boucle principale du pas de calcul  <<<<<<<<<<<<
	h=xmax/1000.;
	dq0=0.; t0=0.;
	t=t0; q0=qi;
	g.setColor(Color.red);
	while (t<xmax){
		RK4();	
		// trace le segment de q à partir de la positon precedente
		droite(g, t0, q0, t, q1);
		// Calcule les nouvelles valeurs (t0, q, dq)
		t0=t; q0=q1; dq0=dq1;
	}

	// >>>>>>>>>> Boucle principale des asymptotes si Q>1/2  <<<<<<<<<<<<
	g.setColor(Color.blue);
	t0=0.; q0=qi; t=0.;	
	if (asymp && Q>0.5) 
	while (t<xmax){
		t=t+5*h; 
		// trace le segment asymp à partir de la positon precedente
		q1=qi*Math.exp(-0.5*lambda*t);
		droite(g, t0, q0, t, q1);
		droite(g, t0, -q0, t, -q1);
		// Calcule les nouvelles valeurs (t0, q)
		t0=t; q0=q1; 
	}

	// >>>> imprime le texte <<<<<<<
	g.setColor(Color.red);
	g.drawString("U condensateur", 500, 65);


	// >>>>>>>> Entoure la surface de trace <<<<<<<<<<<<
	cadre3D(g, Xd, Yd, 629, 339);
	showStatus("A. B. Martin 04-2000");
}

/**
 * y=ymax maps to Yd and y=-ymax to Yd+300; x is shifted 10 px right.
 */
public void droite(Graphics g, double xi, double yi, double xf, double yf){
int xei, xef, yei, yef;

// conversion, sur l'ecran, 
// du point initial au point final
	xei=Xd+(int) (large*(xi-xmin)/delx)+10; 
	yei=Yd+(int) (haut*(ymax-yi)/dely); 
	xef=Xd+(int) (large*(xf-xmin)/delx)+10; 
	yef=Yd+(int) (haut*(ymax-yf)/dely);
// dessine la ligne
	g.drawLine(xei, yei, xef, yef);
}


/**
 * q'' = -(R/L)q' - q/(LC), the free discharge of the capacitor; it does not depend on t.
 */
double F(double dq, double q){
return -lambda*dq-w0*w0*q;
}

private double lire(TextField tf, double ancien){
	try { return (Double.valueOf(tf.getText())).doubleValue(); }
	catch (NumberFormatException e) { tf.setText(""+ancien); return ancien; }
}

public boolean action(Event event, Object arg){

if (event.target.equals(tf1)) {
	s=tf1.getText();
	R=lire(tf1, R); 
}
else if (event.target.equals(tf2)) {
	s=tf2.getText();
	L=lire(tf2, L);
	if (L<=0) {L=0.1; tf2.setText("0.1");} 
}
else if (event.target.equals(tf3)) {
	s=tf3.getText();
	C=lire(tf3, C/1e-6);
	if (C<=0) {C=0.1; tf3.setText("0.1");} 
	// The field is in µF; a non-positive entry becomes 0.1 µF before the conversion.
	C=1e-6*C;
}
else if (event.target.equals(tf4)) {
	s=tf4.getText();
	gain=lire(tf4, gain);
	if ((gain<=0) | (gain>500)) {gain=1.; tf4.setText("1.0");} 
}
else if (event.target.equals(b1)) { // Bouton asymp?
	if (asymp) asymp=false; else asymp=true;
}
else
 	return super.action(event,arg);

// With the defaults lambda=500, w0≈3162 rad/s, T0≈1.99 ms and Q≈6.3.
lambda=R/L;
w0=Math.sqrt(1./(L*C));
T0=2*Math.PI*Math.sqrt(L*C); // période du signal en s
Q=L*w0/R;

	// The envelope exp(-lambda t/2) only bounds an oscillation, so it is offered only when Q>0.5.
	if (Q>0.5) // affiche les asymptotes si Q>1/2
	b1.enable(); else b1.disable(); 

repaint();
return true;
}

public void init() {
resize(640, 360);
setFont(roman);
setBackground(Color.lightGray);

tf1.setForeground(Color.blue);
tf2.setForeground(Color.blue);
tf3.setForeground(Color.blue);
tf4.setForeground(Color.red);
b1.setForeground(Color.blue);

setLayout(fl);
add(lb1); add(tf1);
add(lb2); add(tf2);
add(lb3); add(tf3);
add(lb4); add(tf4);
add(b1);

// Same derived values as in action, which runs only after an edit.
w0=Math.sqrt(1./(L*C));
lambda=R/L;
T0=2*Math.PI*Math.sqrt(L*C); // période du signal en s
Q=L*w0/R;
}

}
