/*
 * Plots the bound states of a one-dimensional finite square well of half-width a and depth V, in
 * units where an energy E has wave number sqrt(E). paint finds each even energy by bisection on fp
 * (zerop) and each odd energy on fimp (zeroimp), each search held to a fixed bracket. paire and
 * impaire then draw each wavefunction, or twice its square when proba is set, lifted onto its
 * energy line. All drawing goes through droite into the offscreen image tamp via h, so init must
 * run before paint. action reads the two text fields and the radio buttons, then calls repaint.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class qpuits extends Applet {
	Image tamp;
	Graphics h;
	/**
	 * a is the well half-width and V its depth, both in plot units; E holds the energy most
	 * recently found in paint.
	 */
	double a = 2.0, V = 6.0, E;
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 10, 5);
	Font roman = new Font("Courier", Font.PLAIN, 11);
	TextField txt1 = new TextField("" + a, 3);
	Label lb1 = new Label("a = (0.5-3)", Label.RIGHT);
	TextField txt2 = new TextField("" + V, 3);
	Label lb2 = new Label("V = (2-9)", Label.RIGHT);
	CheckboxGroup bg1 = new CheckboxGroup();
	Checkbox b1, b2;
	/**
	 * large and haut are the plot size in pixels and Yd is its top edge. droite uses a fixed left
	 * offset of 30 rather than Xd.
	 */
	int large = 440, haut = 440, Xd = 20, Yd = 40, Nmax;
	/**
	 * Pixel end points of the last droite call; paint reads them afterwards to place tick labels,
	 * energy labels and the wall rectangles.
	 */
	int xei, yei, xef, yef;
	double xmin, xmax, ymin, ymax, delx, dely;
	final double PI = 3.141592653589793;
	double X0, x, y, xi, yi;
	boolean proba;
	String s;

	/**
	 * Even-state condition tan(alpha*a) = sqrt((V-e)/e), written as a zero search. At e = 0 the
	 * division gives infinity, so the result is minus infinity and counts as negative in zerop.
	 */
	double fp(double e) {
		double alpha, k;
		alpha = Math.sqrt(e);
		k = Math.sqrt((V - e) / e);
		return Math.tan(alpha * a) - k;
	}

	/**
	 * Truncates without rounding: 0.5478 with n = 4 gives "0.54".
	 */
	public String format(double r, int n) {
		String s;
		s = Double.toString(r);
		if (s.length() > n)
			s = s.substring(0, n);
		return s;
	}

	/**
	 * w and z are the right and bottom coordinates, not sizes. Gray top and left edges with light
	 * bottom and right edges give a sunken frame, two pixels thick.
	 */
	public void cadre3D(int x, int y, int w, int z) {
		Color blanc = new Color(230, 230, 230);
		Color gris = new Color(130, 130, 130);
		h.setColor(gris);
		h.drawLine(x, y, w, y);
		h.drawLine(x, y + 1, w - 1, y + 1);
		h.drawLine(x, y, x, z);
		h.drawLine(x + 1, y, x + 1, z - 1);
		h.setColor(blanc);
		h.drawLine(x, z, w, z);
		h.drawLine(w, y + 1, w, z);
		h.drawLine(x + 1, z - 1, w, z - 1);
		h.drawLine(w - 1, y + 2, w - 1, z);
	}

	public void paint(Graphics g) {
		int i1, i, dx = 0, dy = 0, nmax = 0;
		// lim is the energy at which alpha*a = PI/2. Even roots lie in [0,lim], [4lim,9lim] and
		// [16lim,25lim]; odd roots lie in [lim,4lim], [9lim,16lim] and [25lim,36lim].
		double lim = PI * PI / (4 * a * a);
		double inf1 = lim, inf2 = 9 * lim, inf3 = 25 * lim;
		double Inf1 = 4 * lim, Inf2 = 16 * lim, Inf3 = 36 * lim;

		h.clipRect(Xd, Yd, large, haut);
		h.setColor(Color.lightGray);
		h.fillRect(0, 0, size().width, size().height);
		h.setColor(Color.black);
		droite(xmin, 0, xmax, 0.0);
		for (i = -3; i < 4; i++) {
			droite((double) i, 0.1, (double) i, -0.1);
			h.drawString("" + i, xei, yef + 10);
		}

		droite(0.0, 0.0, 0.0, 9.5);
		h.drawString("V", 260, 70);
		for (i1 = 1; i1 < 10; i1++) {
			droite(-0.1, (double) i1, 0.1, (double) i1);
			h.drawString("" + i1, xei - 10, yef);
		}
		h.setColor(Color.gray);
		droite(a, 0., a, (double) V);
		// After the wall line, xef and yef are the pixels of (a, V), and yei is the pixel of
		// energy 0, so the rectangle spans the wall height.
		dx = 450 - xei;
		dy = yei - yef;
		h.fillRect(xef, yef, dx, dy);
		// Mirror of the right wall about the plot centre. With a = 2, the right wall fills pixels
		// 344 to 450, and 479-106-344 = 29 puts the left wall at 29 to 135.
		h.fillRect(479 - dx - xef, yef, dx, dy);

		// Calcule des nombres d'onde et du nombre maximum
		// de solutions paires
		nmax = (int) (a * Math.sqrt(V) / PI);
		if (V < lim)
			inf1 = V;
		if (V < 9 * lim)
			inf2 = V;
		if (V < 25 * lim)
			inf3 = V;
		// The input limits in action keep nmax between 0 and 2. The top bracket of each case is
		// capped at V by inf1 to inf3; for a = 2 and V = 6, 9lim = 5.55 stays below V.
		switch (nmax) {
		case 0:
			E = zerop(0.0, inf1);
			paire(E);
			break;
		case 1:
			E = zerop(0.0, lim);
			paire(E);
			E = zerop(4 * lim, inf2);
			paire(E);
			break;
		case 2:
			E = zerop(0.0, lim);
			paire(E);
			E = zerop(4 * lim, 9 * lim);
			paire(E);
			E = zerop(16 * lim, inf3);
			paire(E);
		}

		// Dessin des solutions impaires
		nmax = (int) (0.5 * (1 + 2 * a * (Math.sqrt(V)) / PI));
		if (V < 4 * lim)
			Inf1 = V;
		if (V < 16 * lim)
			Inf2 = V;
		if (V < 36 * lim)
			Inf3 = V;
		switch (nmax) {
		case 1:
			E = zeroimp(lim, Inf1);
			impaire(E);
			break;
		case 2:
			E = zeroimp(lim, 4 * lim);
			impaire(E);
			E = zeroimp(9 * lim, Inf2);
			impaire(E);
			break;
		case 3:
			E = zeroimp(lim, 4 * lim);
			impaire(E);
			E = zeroimp(9 * lim, 16 * lim);
			impaire(E);
			E = zeroimp(25 * lim, Inf3);
			impaire(E);
		}

		cadre3D(Xd, Yd, 459, 460);
		g.drawImage(tamp, 0, 0, Color.white, this);
		showStatus("P. Durand   02-2003");
	}

	double fimp(double e) {
		double alpha, k;
		alpha = Math.sqrt(e);
		k = Math.sqrt((V - e) / e);
		// Odd-state condition -cot(alpha*a) = sqrt((V-e)/e), written as a zero search.
		return 1. / Math.tan(alpha * a) + k;
	}

	public void paire(double E) {
		double B, C, alpha, beta;
		alpha = Math.sqrt(E);
		beta = Math.sqrt(V - E);
		// B = 1/sqrt(a + 1/beta), which makes B squared times (a + 1/beta) equal 1.
		B = Math.sqrt(1 + 1 / (beta * a)) * Math.sqrt(a);
		B = 1 / B;
		// Choosing C this way makes the outside exponential equal B*cos(alpha*a) at x = a, so the
		// curve is continuous at the wall.
		C = B * Math.exp(beta * a) * Math.cos(alpha * a);

		h.setColor(Color.blue);
		droite(-4., E, 4., E);
		h.setColor(Color.white);
		h.drawString(format(E, 4), xei, yei - 5);
		h.setColor(Color.red);

		// onde dans le puits
		x = -a;
		xi = x;
		yi = B * Math.cos(alpha * x);
		// In probability mode, twice the squared amplitude is drawn; otherwise the amplitude
		// itself is drawn. Either way it is lifted by E to sit on its level line.
		if (proba)
			yi = E + 2 * yi * yi;
		else
			yi = yi + E;
		while (x < a) {
			x += .1;
			y = B * Math.cos(alpha * x);
			if (proba)
				y = E + 2 * y * y;
			else
				y = y + E;
			droite(xi, yi, x, y);
			xi = x;
			yi = y;
		}
		// onde rive gauche
		x = -4.0;
		xi = x;
		yi = C * Math.exp(beta * x);
		if (proba)
			yi = E + 2 * yi * yi;
		else
			yi = yi + E;
		while (x < -a) {
			x += .1;
			y = C * Math.exp(beta * x);
			if (proba)
				y = E + 2 * y * y;
			else
				y = y + E;
			droite(xi, yi, x, y);
			xi = x;
			yi = y;
		}
		// onde rive droite
		x = a;
		xi = x;
		yi = C * Math.exp(-beta * x);
		if (proba)
			yi = E + 2 * yi * yi;
		else
			yi = yi + E;
		while (x < 4.0) {
			x += .1;
			y = C * Math.exp(-beta * x);
			if (proba)
				y = E + 2 * y * y;
			else
				y = y + E;
			droite(xi, yi, x, y);
			xi = x;
			yi = y;
		}
	}

	public void destroy() {
		h.dispose();
		tamp.flush();
	}

	// recherche de zero de fp
	double zerop(double infe, double supe) {
		double temp = 0.0, z = 0.0;
		// The local a and b are the bracket ends. fp still reads the field a, the well half-width.
		double eps = 1.e-05, a = infe, b = supe;
		int m, n;
		if (fp(a) > 0.0)
			m = 1;
		else
			m = -1;
		if (fp(b) > 0.0)
			n = 1;
		else
			n = -1;
		// With no sign change, the upper end is returned unchanged.
		if (n == m)
			temp = b;
		else {
			do {
				z = (a + b) / 2.;
				if (fp(z) > 0.0)
					n = 1;
				else
					n = -1;
				if (n == m)
					a = z;
				else
					b = z;
			} while (Math.abs(a - b) > eps);
			// The loop halves the bracket while it is wider than eps, keeping the end whose sign
			// matches m, and returns the last midpoint.
			temp = z;
		}
		return temp;
	}

	public void droite(double xi, double yi, double xf, double yf) {
		// The world window maps onto pixels: x = -4 gives 30 and x = 4 gives 449 (440*8/8.4 =
		// 419); y = 10 gives 40 and y = 0 gives 420.
		xei = 30 + (int) (large * (xi - xmin) / delx);
		yei = Yd + (int) (haut * (ymax - yi) / dely);
		xef = 30 + (int) (large * (xf - xmin) / delx);
		yef = Yd + (int) (haut * (ymax - yf) / dely);
		h.drawLine(xei, yei, xef, yef);
	}

	public void update(Graphics g) {
		// Clears the offscreen image so curves from the previous parameters do not remain.
		h.clearRect(0, 0, 480, 480);
		paint(g);
	}

	public void impaire(double E) {
		double B, C, alpha, beta;
		alpha = Math.sqrt(E);
		beta = Math.sqrt(V - E);
		B = Math.sqrt(1 + 1 / (beta * a)) * Math.sqrt(a);
		B = 1 / B;
		// Uses sin, so the curve matches B*sin(alpha*a) at x = a. The left side is negated so the
		// wave stays odd.
		C = B * Math.exp(beta * a) * Math.sin(alpha * a);

		h.setColor(Color.blue);
		droite(-4., E, 4., E);
		h.setColor(Color.white);
		h.drawString(format(E, 4), xei, yei - 5);
		h.setColor(Color.yellow);
		// onde dans le puits
		x = -a;
		xi = x;
		yi = B * Math.sin(alpha * x);
		if (proba)
			yi = E + 2 * yi * yi;
		else
			yi = yi + E;
		while (x < a) {
			x += .1;
			y = B * Math.sin(alpha * x);
			if (proba)
				y = E + 2 * y * y;
			else
				y = y + E;
			droite(xi, yi, x, y);
			xi = x;
			yi = y;
		}
		// onde rive gauche
		x = -4.0;
		xi = x;
		yi = -C * Math.exp(beta * x);
		if (proba)
			yi = E + 2 * yi * yi;
		else
			yi = yi + E;
		while (x < -a) {
			x += .1;
			y = -C * Math.exp(beta * x);
			if (proba)
				y = E + 2 * y * y;
			else
				y = y + E;
			droite(xi, yi, x, y);
			xi = x;
			yi = y;
		}
		// onde rive droite
		x = a;
		xi = x;
		yi = C * Math.exp(-beta * x);
		if (proba)
			yi = E + 2 * yi * yi;
		else
			yi = yi + E;
		while (x < 4.0) {
			x += .1;
			y = C * Math.exp(-beta * x);
			if (proba)
				y = E + 2 * y * y;
			else
				y = y + E;
			droite(xi, yi, x, y);
			xi = x;
			yi = y;
		}
	}

	// recherche de zero de fimp
	double zeroimp(double infe, double supe) {
		double temp = 0.0, z = 0.0;
		double eps = 1.e-05, a = infe, b = supe;
		int m, n;
		if (fimp(a) > 0.0)
			m = 1;
		else
			m = -1;
		if (fimp(b) > 0.0)
			n = 1;
		else
			n = -1;
		if (n == m)
			temp = b;
		else {
			do {
				z = (a + b) / 2.;
				if (fimp(z) > 0.)
					n = 1;
				else
					n = -1;
				if (n == m)
					a = z;
				else
					b = z;
			} while (Math.abs(a - b) > eps);
			temp = z;
		}
		return temp;
	}

	public boolean action(Event event, Object o) {
		if (event.target.equals(txt1)) {
			// Text that is not a number is treated as out of range.
			try { a = new Double(txt1.getText()).doubleValue(); } catch (NumberFormatException e) { a = 0; }
			// Out-of-range or non-numeric input resets a to 2.0. The limits keep the state counts
			// within the switch cases in paint.
			if ((a < 0.5) | (a > 3)) {
				a = 2.0;
				txt1.setText("2.0");
			}
		} else if (event.target.equals(txt2)) {
			try { V = new Double(txt2.getText()).doubleValue(); } catch (NumberFormatException e) { V = 0; }
			if ((V < 2) | (V > 9)) {
				V = 5.0;
				txt2.setText("5.0");
			}
		} else if (event.target.equals(b1)) {
			proba = false;
		} else if (event.target.equals(b2)) {
			proba = true;
		} else
			return super.action(event, o);
		repaint();
		return true;

	}

	public void init() {
		setBackground(Color.lightGray);
		setFont(roman);
		// h must exist before any paint or update call, since both draw through it.
		tamp = createImage(480, 480);
		h = tamp.getGraphics();
		setLayout(fl);
		add(lb1);
		add(txt1);
		add(lb2);
		add(txt2);
		add(b1 = new Checkbox("Onde", bg1, true));
		add(b2 = new Checkbox("Proba", bg1, false));

		xmin = -4.0;
		xmax = 4;
		// The 5 percent margin keeps the extreme ticks inside the clipped plot; ymin = -1 leaves
		// room below the energy axis.
		delx = 1.05 * (xmax - xmin);

		ymin = -1.0;
		ymax = 10.0;
		dely = 1.05 * (ymax - ymin);
	}
}
