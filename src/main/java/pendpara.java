/*
 * Plots a damped pendulum whose gravity term is modulated by 1 + k·sin(ωt), integrating θ'' =
 * −2λθ' − ω0²(1 + k sin ωt) sin θ from rest with a fourth-order Runge–Kutta step. paint first
 * integrates 40 s to find the extreme angle and speed for scaling, then integrates again from the
 * start to draw either angle against time or speed against angle. RK4 communicates through fields:
 * it reads x0, dx0 and t0, writes x1 and dx1, and leaves t at t0 + h, which is what advances the
 * loops in paint. action reads the text fields into the parameters, limits the step and initial
 * angle, toggles the plot type and repaints.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class pendpara extends Applet
{
	// composants
	Label lb1 = new Label(""+'\u03BB'  , Label.RIGHT);	//lambda
	TextField txt1 = new TextField("0.02",3);
	Label lb2 = new Label(""+'\u03C9'+" / "+'\u03C9'+"0", Label.RIGHT); //omega
	TextField txt2 = new TextField("0.5",3);
	Label lb3 = new Label("B1 / B0",Label.RIGHT);
	TextField txt3 = new TextField("0.50",3);
	Label lb4 = new Label("Theta ini",Label.RIGHT);
	TextField txt4 = new TextField("60.0",3);
	Label lb5 = new Label("Pas",Label.RIGHT);
	TextField txt5 = new TextField("0.02",3);
	Button b1 = new Button("Diag. Phase");
	String s;

	Font font=new Font("TimesRoman", Font.PLAIN, 12);
	FlowLayout fl=new FlowLayout(FlowLayout.CENTER,5,5);

	// variables graphiques
	double haut=340.0, large=600.0; // dimensions du graphe
	/**
	 * World window limits and spans used by droite to map values to pixels.
	 */
	double PI =3.141592653589793 , xmax, ymax,xmin, ymin, delx, dely;
	int Xd = 20, Yd = 50;	// Marges
	int flag=1, xei, yei, xef, yef;

	// constantes du problème
	double w, w0, lambda, k, h, phi;
	/**
	 * x0/dx0 and x1/dx1 are the angle and angular velocity before and after one step; xi is the
	 * starting angle in radians.
	 */
	double pas=0.02	, x0, x1, dx0, dx1, t, t0, xi;

	/**
	 * The second-order equation is split into x' = dx and dx' = F; k terms are angle increments, l
	 * terms velocity increments, and t is set before each F call because F reads the field t.
	 */
	public void RK4() //routine RK4
	{
		t = t0 ;
		double x = x0;
		double dx = dx0;
		double k1 = h * dx;
		double l1 = h * F(dx,x);
		t = t0 + h / 2.0;
		x = x0 + k1 / 2.0;
		dx = dx0 + l1 / 2.0;
		double k2 = h * dx;
		double l2 = h * F(dx,x);
		x = x0 + k2 / 2.0;
		dx = dx0 + l2 / 2.0;
		double k3 = h * dx;
		double l3 = h * F(dx,x);
		t = t0 + h;
		x = x0 + k3;
		dx = dx0 +l3;
		double k4 = h * dx;
		double l4 = h * F(dx,x);
		x1 = x0 + (k1 + k2 * 2.0 + k3 * 2.0 + k4) /6.0;
		dx1 = dx0 + (l1 + l2 * 2.0 + l3 * 2.0 + l4) / 6.0;
	}

	/**
	 * Truncates the decimal text of r to n characters, e.g. format(1.04719, 5) returns "1.047".
	 */
	public String format(double r, int n)
	{
		String s=Double.toString(r);
		if (s.length()>n) s=s.substring(0,n);
		return s;
	}

	/**
	 * w and h are the right and bottom coordinates; dark top/left and light bottom/right lines
	 * give a sunken frame.
	 */
	public void cadre3D(Graphics g, int x, int y, int w, int h)
	{
		Color blanc = new Color(230, 230, 230);
		Color gris = new Color(130, 130, 130);
		g.setColor(gris);
		g.drawLine(x, y, w, y);
		g.drawLine(x, y+1, w-1, y+1);
		g.drawLine(x, y, x, h);
		g.drawLine(x+1, y, x+1, h-1);
		g.setColor(blanc);
		g.drawLine(x, h, w, h);
		g.drawLine(w, y+1, w, h);
		g.drawLine(x+1, h-1, w, h-1);
		g.drawLine(w-1, y+2, w-1, h);
	}

	public void paint(Graphics g)
	{
		// calcul des extremum
		double max=-1000000.0;
		double min=1000000.0;
		double dmax=-1000000.0;
		double dmin=1000000.0;
		g.clipRect(5,40,630,320);
		h=pas;
		x0=xi;
		dx0=0.0;
		t0=0.0;
		t=0.0;
		// Scaling pass: the loop ends because RK4 leaves t at t0 + h each time.
		while (t<40.0)
		{
			RK4();
			if (x1>max) max=x1;
			if (x1<min) min=x1;
			if (dx1>dmax) dmax=dx1;
			if (dx1<dmin) dmin=dx1;
			t0=t; x0=x1; dx0=dx1;
		}
		// paramètrage des valeurs max/min
		if (flag==1) // Type de graphique
		{
			// Courbe axbcisses=temps
			xmax=40.0;
			xmin=0.0;
			delx=xmax-xmin;
			ymax=max;
			ymin=min;
			// The 1.15 factor leaves room below the curve: the range fills about 340/1.15 ≈ 296 of
			// the 340 px height.
			dely=1.15*(ymax-ymin);
			// Les axes
			g.setColor(Color.black);
			droite(g, 0.0, 0.0, xmax, 0.0);
			droite(g, 0.0, ymax, 0.0, ymin);
			// Short tick marks at the extreme values, from −0.7 s to 0.3 s in time units.
			droite(g, -0.7, ymax, 0.3, ymax);
			s=format(max, 5);
			g.drawString(s,30,55);
			droite(g,-0.7, ymin, 0.3, ymin);
			s=format(min, 5);
			g.drawString(s,30,353);
			// tracé
			g.setColor(Color.red);
			h=pas;
			x0=xi;
			dx0=0.0;
			t0=0.0;
			t=0.0;
			while (t<xmax)
			{
				RK4();
				droite(g, t0, x0, t, x1);
				t0=t;
				x0=x1;
				dx0=dx1;
			}
		}
		else
		{
			// diagramme de phase
			xmax=max;
			xmin=min;
			delx=1.15*(xmax-xmin);
			ymax=dmax;
			ymin=dmin;
			dely=1.15*(ymax-ymin);
			// tracé
			g.setColor(Color.red);
			h=pas;
			x0=xi;
			dx0=0.0;
			t0=0.0;
			t=0.0;
			// The phase portrait integrates 60 s, longer than the 40 s scaling pass.
			while (t<60.0)
			{
				RK4();
				droite(g, x0, dx0, x1, dx1);
				t0=t;
				x0=x1;
				dx0=dx1;
			}
			// Affichage des axes
			g.setColor(Color.black);
			droite(g,xmin,0.0, xmax*1.10, 0.0);
			// Uses the pixel end point left by the previous droite call to place the label.
			g.drawString("Amplitude",xef-25,yei+15);
			droite(g, 0.0, ymax, 0.0, ymin);
			g.drawString("Vitesse",xef+10,55);
			g.setColor(Color.blue);
			// A zero-length segment only converts (xi, 0) to pixels so the "*" can mark the
			// starting point.
			droite(g, xi, 0.0, xi, 0.0);
			g.drawString("*",xef-4,yef+8);
		}

		cadre3D(g,5,40,634,359);

		showStatus("P. L. Durand (10-2000)");
	}

	/**
	 * Maps world to pixels: x from xmin spans large px over delx, y is flipped from ymax; in time
	 * mode t = 20 gives Xd + 600·20/40 = 320.
	 */
	public void droite(Graphics g, double xi, double yi, double xf, double yf)
	{
		xei=Xd+(int) (large*( (xi-xmin) / delx));
		yei=Yd+(int) (haut*((ymax-yi) / dely));
		xef=Xd+(int) (large*((xf-xmin) / delx));
		yef=Yd+(int) (haut*((ymax-yf) / dely));
		g.drawLine(xei,yei,xef,yef);
	}

	/**
	 * Reads the field t, not a parameter, so RK4 must set t before each evaluation.
	 */
	double F(double dz, double z)
	{
		double f;
		f = -2.0 * lambda * dz -w0*w0*(1+k*Math.sin(w*t))*Math.sin(z);
		return f;
	}

	public boolean action(Event evt, Object arg) // gestion des événements
	{
		// Pressing Enter in any field rereads all five; if one fails to parse, no parameter
		// changes and nothing is repainted.
		if(evt.target instanceof TextField)
		{
			double l0, w1, k0, p0, xi0;
			try
			{
				s=txt1.getText(); // calcul amortissement
				l0 = Double.valueOf(s).doubleValue();
				s=txt2.getText(); // calcul w
				w1 = Double.valueOf(s).doubleValue();
				s=txt3.getText(); // calcul k
				k0=Double.valueOf(s).doubleValue();
				s=txt5.getText(); // Calcul pas trace
				p0=Double.valueOf(s).doubleValue();
				s=txt4.getText();	// Angle intial
				xi0=Double.valueOf(s).doubleValue();
			}
			catch (NumberFormatException e)
			{
				return true;
			}
			lambda = l0;
			// The second field is a ratio to w0, so 0.5 gives w = 4 rad/s.
			w=(w0*w1);
			k=k0;
			pas=p0;
			// Steps outside (0, 0.1] are reset to 0.02 and the field updated.
			if ((pas>0.1)|(pas<=0.0))
			{
				pas=0.02;
				txt5.setText("0.02");
			}
			xi=xi0;
			// Angles under 5 degrees are replaced by 60, then converted to radians.
			if (xi<5.0)
			{
				xi=60.0;
				txt4.setText("60.0");
			}
			xi=xi*PI/180.0;
		}
		else if (evt.target.equals(b1))		// Type de trace
		{
			if (flag==1)
			{
				flag=2;
				b1.setLabel(" Amplitudes");
			}
			else
			{
				flag=1;
				b1.setLabel("Diag. Phase");
			}
		}
		else return super.action(evt, arg);
		repaint();
		return true;
	}

	// initialisation
	public void init()
	{
		resize(640,380);
		setFont(font);
		setBackground(Color.lightGray);
		setLayout(fl);
		add(b1);
		add(lb1);
		add(txt1);
		add(lb4);
		add(txt4);
		add(lb2);
		add(txt2);
		add(lb3);
		add(txt3);
		add(lb5);
		add(txt5);
		// Default parameters matching the initial text fields, with the drive at half the natural
		// frequency w0 = 8 rad/s.
		w0=8.0;
		w=0.5*w0;
		lambda=0.02 ;
		xi=60.0*PI/180;
		k=0.5 ;
		phi=0.0;
	}
}
