/*
 * Draws ray diagrams for seven lens shapes. paint uses mode to pick a tracing method, which draws
 * the lens outline with arc and droite and then traces a fan of rays parallel to the axis through
 * each surface using Snell's law, sin i = n sin r. All drawing goes to the offscreen image tampon
 * through its Graphics h, and every model coordinate is scaled to pixels with k, xmin and ymax as
 * set by inittrace. init must run first to create tampon and h; action and handleEvent update
 * mode, nb, R1, R2 and n from the controls and then repaint.
 */
import static java.lang.Math.*;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;

public class lentepai extends Applet
{
	/**
	 * Offscreen image that each paint fills completely and then copies to the screen in one
	 * drawImage call.
	 */
	Image tampon;
	Graphics h;
	FlowLayout fl;
	/**
	 * sc1 sets R1, sc2 sets R2 and sc3 sets the index times 100; inittrace resets the ranges of
	 * sc1 and sc2 for each mode.
	 */
	Scrollbar sc1 = new Scrollbar(Scrollbar.HORIZONTAL, 25, 50, 5, 250), sc2 = new Scrollbar(Scrollbar.HORIZONTAL, 25, 50, 5, 250), sc3 = new Scrollbar(Scrollbar.HORIZONTAL, 150, 10, 110, 175);
	Button btp = new Button("+"), btm = new Button("-");
	Choice choix = new Choice();
	/**
	 * nb is the number of ray heights let through the diaphragm (kept in 2..6); Xd, Yd are the
	 * pixel origin of the plot; deb and larc are arc start and extent in degrees.
	 */
	int val, large = 600, haut = 300, mode, nb = 5, Yd = 50, Xd = 20, deb, larc;
	final double PI = 3.14159265358979323846;
	/**
	 * Model units: d is the lens half-height at its rim, xc1/xc2 are the centres of the two
	 * surfaces on the axis, and xdia is the x of the diaphragm.
	 */
	double xmax, ymax, xmin, ymin, k, xdia, ydia, n = 1.5, R1 = 20, R2 = 30, d = 10.5, xc1, xc2, ax;
	int xei, yei, xef, yef;
	String s;
	Font cour = new Font("Courier", Font.PLAIN, 12);
	boolean dia = true;
	Color col;

	public void biconvexe()
	{
		// Places the first surface's centre on the right so its arc passes through (0, ±d); with
		// R1=20, d=10.5 this gives xc1≈17.02 and ax≈31.7°, so deb=148 and larc=63.
		xc1 = sqrt(R1 * R1 - d * d);
		ax = atan2(d, xc1);
		ax = ax * 180 / PI;
		deb = 180 - (int)rint(ax);
		larc = (int)rint(ax * 2);
		arc(xc1, 0, R1, deb, larc);
		xc2 = -sqrt(R2 * R2 - d * d);
		ax = atan2(d, -xc2);
		ax = -ax * 180 / PI;
		deb = (int)rint(ax);
		larc = (int)rint(-ax * 2);
		arc(xc2, 0, R2, deb, larc);
		double y1 = 0;
		h.setColor(Color.cyan);
		droite(xmin , 0, xmax, 0);
		diaphragme();
		// Heights go 1.5, 3, …, 1.5·nb, which gives nb rays above the axis, each mirrored below
		// it.
		for (y1 = 0; y1 < 1.5 * nb; )
		{	
			y1 += 1.5;
			// x1 is where height y1 meets the left side of the first circle, and i is the angle
			// between the surface normal and the axis there.
			double X = sqrt(R1 * R1 - y1 * y1);
			double x1 = xc1 - X;
			col = new Color(0, 255 - (int)(15 * y1), 255 - (int)(5 * y1));
			h.setColor(col);
			droite(xdia, y1, x1, y1);
			droite(xdia, -y1, x1, -y1);

			double i = atan2(y1, X);
			double r = asin(sin(i) / n);
			// Inside the glass the ray turns towards the axis by i−r, so its slope A is negative;
			// B is its y-intercept.
			double A = -tan(i - r);
			double B = y1 - A * x1;
			
			// Substituting y = Ax + B into (x−xc2)² + y² = R2² gives a·x² + 2b·x + c = 0; the +
			// root is the intersection on the right face of the second circle, which is centred
			// left of the lens.
			double a = A * A + 1;
			double b = A * B - xc2;
			double c = B * B + xc2 * xc2 - R2 * R2;
			
			double x2 = (-b + sqrt(b * b - a * c ))/a;
			double y2 = B + A * x2;
			
			droite(x1, y1, x2, y2);
			droite(x1, -y1, x2, -y2);
			double j = atan2(y2, x2 - xc2);
			// Angle of the ray to the exit normal is j + (i − r); leaving the glass multiplies its
			// sine by n.
			r = asin(n * sin(j + i - r));
			A = -tan(r - j);
			double y3 = A * (xmax - x2) + y2;
			droite(x2, y2, xmax, y3);
			droite(x2, -y2, xmax, -y3);
		}
	}
	public void plancave()
	{
		droite(0, d, 0, -d);
		// Concave face is centred R2+0.5 to the right, so its vertex sits 0.5 from the flat face
		// at x=0.
		xc2 = R2 + 0.5;
		double X = sqrt(R2 * R2 - d * d);
		double x2 = xc2 - X;
		ax = atan2(d, X);
		ax = ax * 180 / PI;
		deb = 180 - (int)rint(ax);
		larc = (int)rint(ax * 2);
		arc(xc2, 0, R2, deb, larc);
		droite(0, d, x2, d);
		droite(0, -d, x2, -d);
		double y1 = 0;
		h.setColor(Color.cyan);
		droite(xmin , 0, xmax, 0);
		// Rays strike the flat face at normal incidence without bending, so only the exit through
		// the curved face is refracted.
		for (; y1 < 9; )
		{
			col = new Color(0, 255 - (int)(15 * y1), 255 - (int)(5 * y1));
			h.setColor(col);
			y1 += 1.5;
			X = sqrt(R2 * R2 - y1 * y1);
			double x1 = xc2 - X;
			droite(xmin, y1, x1, y1);
			droite(xmin, -y1, x1, -y1);
			double i = atan2(y1, X);
			// Glass to air, so sin r = n sin i and the ray diverges with slope tan(r − i).
			double r = asin(n * sin(i));
			double A = tan(r - i);
			double B = y1 - A * x1;
			double y3 = A * xmax + B;
			droite(x1, y1, xmax, y3);
			droite(x1, -y1, xmax, -y3);
			// The exit line is extended back to xmin as a dashed line to show where the rays seem
			// to come from.
			y3 = A * xmin + B;
			col = new Color(255 - (int)(7 * y1), 180 - (int)(15 * y1), 0);
			tiret(x1, y1, xmin, y3, col, 7);
			tiret(x1, -y1, xmin, -y3, col, 7);
		}
	}
	public void planvexe1()
	{
		droite(0, d, 0, -d);
		// Flat face at x=0 comes first; the convex exit face is centred left of the lens so it
		// passes through (0, ±d).
		xc2 = -sqrt(R2 * R2 - d * d);
		ax = atan2(d, -xc2);
		ax = -ax * 180 / PI;
		deb = (int)rint(ax);
		larc = (int)rint(-ax * 2);
		arc(xc2, 0, R2, deb, larc);
		diaphragme();
		double y2 = 0;
		h.setColor(Color.cyan);
		droite(xmin, 0, xmax, 0);

		for (; y2 < 1.5 * nb; )
		{
			y2 += 1.5;
			double X = sqrt(R2 * R2 - y2 * y2);
			double x2 = X + xc2;
			col = new Color(0, 255 - (int)(15 * y2), 255 - (int)(5 * y2));
			h.setColor(col);
			droite(xdia, y2, x2, y2);
			droite(xdia, -y2, x2, -y2);
			double i = atan2(y2, X);
			double r = asin(n * sin(i));
			double A = -tan(r - i);
			double B = y2 - A * x2;
			double y3 = A * (xmax - x2) + y2;
			droite(x2, y2, xmax, y3);
			droite(x2, -y2, xmax, -y3);
		}
	}
	// Dashed line: colour alternates between c1 and black every n pixels
	public void tiret(double xd, double yd, double xf, double yf, Color c1, int n)
	{
		Color c2 = Color.black;
		h.setColor(c1);
		
		// Same mapping from model to pixels as droite, then a Bresenham walk along the longer
		// axis; cu builds up the minor-axis error and moves one pixel each time it reaches the
		// major length.
		int xa = Xd + (int)(k * (xd - xmin));
		int ya = Yd + (int)(k * (ymax - yd));
		int xb = Xd + (int)(k * (xf - xmin));
		int yb = Yd + (int)(k * (ymax - yf));

		int x = xa;
		int y = ya;
		int ct = 0;
		h.drawLine(x, y, x, y);
			
		int xi = xa < xb ? 1 : -1;
		int yi = ya < yb ? 1 : -1;
		int dx = abs(xa - xb);
		int dy = abs(ya - yb);
		Color aux;

		if (dx > dy)
		{
			int cu = dx / 2;
			for (int i = 1; i < dx; i++)
			{
				x += xi;
				cu += dy;
				ct++;
				if (cu >= dx) 
				{
					cu -= dx;
					y += yi;
				}
				// After every n steps the two colours swap, so with n=7 the segments alternate
				// seven coloured and seven black pixels.
				if (ct == n)
				{
					ct = 0;
					aux = c1;
					c1 = c2;
					c2 = aux;
					h.setColor(c1);
				}
				h.drawLine(x, y, x, y);
			}
		return;
		}
		int cu = dy / 2;
		for (int i = 1; i < dy; i++)
		{
			y += yi;
			cu += dx;
			ct++;
			if (cu >= dy) 
			{
				cu -= dy;
				x += xi;
			}
			if (ct == n)
			{
				ct = 0;
				aux = c1;
				c1 = c2;
				c2 = aux;
				h.setColor(c1);
			}
			h.drawLine(x, y, x, y);
		}
	}			
	/**
	 * Converts a circle centre and radius into the bounding square that drawArc expects; deb and
	 * larc are in degrees, measured counter-clockwise from the positive x direction.
	 */
	public void arc(double x, double y, double r, int deb, int larc) 
	{
		int xei = Xd + (int)(k * (x - xmin));
		int yei = Yd + (int)(k * (ymax - y));
		int R = (int) (k * r), R2 = 2 * R;
		h.drawArc(xei - R, yei - R, R2, R2, deb, larc);
	}
	/**
	 * Here w and h are the right and bottom coordinates, not sizes; grey on top and left with
	 * light on bottom and right gives a sunken two-pixel frame.
	 */
	public void cadre3D(Graphics g, int x, int y, int w, int h)
	{
		Color blanc = new Color(230, 230, 230);
		Color gris = new Color(130, 130, 130);
			g.setColor(gris);
				g.drawLine(x, y, w, y);
				g.drawLine(x, y + 1, w - 1, y + 1);
				g.drawLine(x, y, x, h);
				g.drawLine(x + 1, y, x + 1, h - 1);
			g.setColor(blanc);
				g.drawLine(x, h, w, h);
				g.drawLine(w, y + 1, w, h);
				g.drawLine(x + 1, h - 1, w, h - 1);
				g.drawLine(w - 1, y + 2, w - 1, h);
	}
	public void paint(Graphics g)
	{
		h.setColor(Color.lightGray);
		h.fillRect(0, 0, 640, 400);
		// Clips to the plot area so rays drawn out to xmin/xmax cannot paint over the controls.
		h.clipRect(Xd, Yd, large + 1, haut + 1);
		h.setColor(Color.black);
		h.fillRect(Xd, Yd, large, haut);
		h.setColor(Color.yellow);
		switch (mode)
		{
			case 0 : biconvexe(); break;
			case 1 : planvexe1(); break;
			case 2 : planvexe2(); break;
			case 3 : biconcave(); break;
			case 4 : plancave(); break;
			case 5 : menconv(); break;
			case 6 : mendive(); break;
		}
		h.setColor(Color.white);
		int i = 0;
		// Axis ticks every 5 units, alternating long and short.
		for (ax = xmin; ax < xmax; i++, ax += 5)
		{
			if (i % 2 == 0) droite(ax, 0.8, ax, -0.8);
			else droite(ax, 0.4, ax, -0.4);
		}
		cadre3D(h, Xd, Yd, Xd + large, Yd + haut);
		// A single copy of the finished buffer to the screen, so the partly drawn frame is never
		// seen.
		g.drawImage(tampon, 0, 0, Color.lightGray, this);
		if (!(mode == 2)) g.drawString ("R2 = " + R2, 370, 40);
		g.drawString("n = " + n, 520, 40);
		// The plano modes that lack one surface skip that radius label: mode 2 has no R2 and modes
		// 1 and 4 have no R1.
		if ((!(mode == 1)) & (!(mode == 4))) g.drawString("R1 = " + R1, 210, 40);
		showStatus("A. N. Auteur 02-2000");
	}
	// Incident rays up to the diaphragm, then the diaphragm itself in red
	void diaphragme()
	{
	 	// Always draws six incident rays (heights 1.5 to 9) as far as the diaphragm; the lens
	 	// method continues only the nb rays that pass through.
	 	for (double y = 0; y < 9; )
	 	{
			y += 1.5;
			col = new Color(0, 255 - (int)(15 * y), 255 - (int)(5 * y));
			h.setColor(col);
			droite(xmin, y, xdia, y);
			droite(xmin, -y, xdia, -y);
		}
		h.setColor(Color.red);
		// The red bars run from ±17 to ±1.5·nb, so the opening just admits the nb traced rays.
		droite(xdia, -17, xdia, -1.5 * nb);
		// Reuses the pixel endpoints that droite just left in xei..yef, drawing the bar twice more
		// shifted right to make it three pixels wide.
		h.drawLine(xei + 1, yei, xef + 1, yef);
		h.drawLine(xei + 2, yei, xef + 2, yef);
		droite(xdia, 17, xdia, 1.5 * nb);
		h.drawLine(xei + 1, yei, xef + 1, yef);
		h.drawLine(xei + 2, yei, xef + 2, yef);
	}
	public void biconcave()
	{
		// Both centres sit 0.5 away from x=0 on the outside, giving an axis thickness of 1; lines
		// at ±d join the two rims.
		xc1 = -(R1 + 0.5);
		double X = sqrt(R1 * R1 - d * d);
		double x1 = xc1 + X;
		ax = atan2(d, X);
		ax = -ax * 180 / PI;
		deb = (int)rint(ax);
		larc = (int)rint(-ax * 2);
		arc(xc1, 0, R1, deb, larc);
		xc2 = R2  + 0.5;
		X = sqrt(R2 * R2 - d * d);
		double x2 = xc2 - X;
		ax = atan2(d, X);
		ax = ax * 180 / PI;
		deb = 180 - (int)rint(ax);
		larc = (int)rint(ax * 2);
		arc(xc2, 0, R2, deb, larc);
		droite(x1, d, x2, d);
		droite(x1, -d, x2, -d);
		double y1 = 0;
		h.setColor(Color.cyan);
		droite(xmin , 0, xmax, 0);

		for (; y1 < 9; )
		{
			col = new Color(0, 255 - (int)(15 * y1), 255 - (int)(5 * y1));
			h.setColor(col);
			y1 += 1.5;
			X = sqrt(R1 * R1 - y1 * y1);
			x1 = xc1 + X;
			droite(xmin, y1, x1, y1);
			droite(xmin, -y1, x1, -y1);
			double i = atan2(y1, X);
			double r = asin(sin(i) / n);
			double A = tan(i - r);
			double B = y1 - A * x1;
			
			double a = A * A + 1;
			double b = A * B - xc2;
			double c = B * B + xc2 * xc2 - R2 * R2;
			
			// The − root selects the left side of the second circle, the concave exit face.
			x2 = (-b - sqrt(b * b - a * c ))/a;
			double y2 = B + A * x2;
			
			droite(x1, y1, x2, y2);
			droite(x1, -y1, x2, -y2);
			X = sqrt(R2 * R2 - y2 * y2);
			double j = atan2(y2, X);
			r = asin(n * sin(j + i - r));
			A = tan(r - j);
			double y3 = A * (xmax - x2) + y2;
			droite(x2, y2, xmax, y3);
			droite(x2, -y2, xmax, -y3);
			y3 = A * (xmin - x2) + y2;
			col = new Color(255 - (int)(7 * y1), 180 - (int)(15 * y1), 0);
			tiret(x2, -y2, xmin, -y3, col, 7);
			tiret(x2, y2, xmin, y3, col, 7);
		}
	}
	public void destroy()
	{
		h.dispose();
		tampon.flush();
	}
	public void droite(double xi, double yi, double xf, double yf)
	{
		// Model to pixels: x grows right from xmin and y is flipped from ymax; with k=7.5, the
		// point (0,0) maps to (Xd+150, Yd+150) in mode 0.
		xei = Xd + (int)(k * (xi - xmin));
		yei = Yd + (int)(k * (ymax - yi));
		xef = Xd + (int)(k * (xf - xmin));
		yef = Yd + (int)(k * (ymax - yf));
		h.drawLine(xei, yei, xef, yef);
	}
	/**
	 * Calling paint directly skips the default clear of the background, which would flicker
	 * because paint already covers everything.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}
	public void menconv()
	{
		// Both surfaces are centred to the right; each arc is sized to pass through (0, ±d).
		xc1 = sqrt(R1 * R1 - d * d);
		ax = atan2(d, xc1);
		ax = ax * 180 / PI;
		deb = 180 - (int)rint(ax);
		larc = (int)rint(ax * 2);
		arc(xc1, 0, R1, deb, larc);
		xc2 = sqrt(R2 * R2 - d * d);
		ax = atan2(d, xc2);
		ax = ax * 180 / PI;
		deb = 180 - (int)ax;
		larc = (int)(ax * 2);
		arc(xc2, 0, R2, deb, larc);
		diaphragme();
		double y1 = 0;
		h.setColor(Color.cyan);
		droite(xmin , 0, xmax, 0);

		for (; y1 < 1.5 * nb; )
		{
			y1 += 1.5;
			double X = sqrt(R1 * R1 - y1 * y1);
			double x1 = xc1 - X;
			col = new Color(0, 255 - (int)(15 * y1), 255 - (int)(5 * y1));
			h.setColor(col);
			droite(xdia, y1, x1, y1);
			droite(xdia, -y1, x1, -y1);
			double i = atan2(y1, X);
			double r = asin(sin(i) / n);
			double A = -tan(i - r);
			double B = y1 - A * x1;
			double a = A * A + 1;
			double b = A * B - xc2;
			double c = B * B + xc2 * xc2 - R2 * R2;
			// The − root picks the left side of the second circle, where the ray meets the concave
			// exit face.
			double x2 = (-b - sqrt(b * b - a * c ))/a;
			double y2 = B + A * x2;
			droite(x1, y1, x2, y2);
			droite(x1, -y1, x2, -y2);
			double j = atan2(y2, xc2 - x2);
			r = asin(n * sin(j - i + r));
			A = -tan(j - r);
			double y3 = A * (xmax - x2) + y2;
			droite(x2, y2, xmax, y3);
			droite(x2, -y2, xmax, -y3);
		}		
	}
	public boolean action(Event evt, Object arg)
	{
		if (evt.target instanceof Choice)
		{
			mode = choix.getSelectedIndex();
			// Modes 0, 1, 2 and 5 draw a diaphragm, so only they show the +/− buttons that change
			// nb.
			if ((mode == 0) | (mode == 1) | (mode == 2) | (mode == 5))
			{
				dia = true;
			}
			else dia = false;

			inittrace(mode);
			if (dia)
			{
				btp.show();
				btm.show();
			}
			else
			{
				btp.hide();
				btm.hide();
			}
		}
		else if (evt.target == btp)
		{
			nb++;
			btm.enable();
			// nb stays in 2..6; each limit disables the matching button, and the opposite button
			// is enabled again on any change.
			if (nb >= 6)
			{
				btp.disable();
				nb = 6;
			}
		}
		else if (evt.target == btm)
		{
			nb--;
			btp.enable();
			if (nb <= 2)
			{
				btm.disable();
				nb = 2;
			}
		}
		else return super.action(evt, arg);
		repaint();
		return true;
	}
	public void init()
	{
		setLayout(fl);
		setBackground(Color.lightGray);
		// h draws into tampon for the applet's whole life; destroy disposes of it.
		tampon = createImage(640, 380);
		h = tampon.getGraphics();
		setFont(cour);
		choix.addItem("Biconvexe");
		choix.addItem("Plan-convexe 1");
		choix.addItem("Plan-convexe 2");
		choix.addItem("Biconcave");
		choix.addItem("Plan-concave");
		choix.addItem("Ménisque Conv");
		choix.addItem("Ménisque Div");
		add(choix);
		choix.reshape(30, 10, 130, 15);
		add(sc1);
		sc1.reshape(190, 10, 100, 15);
		add(sc2);
		sc2.reshape(350, 10, 100, 15);
		add(sc3);
		sc3.reshape(500, 10, 100, 15);
		add(btp);
		btp.reshape(70, 295, 20, 20);
		add(btm);
		btm.reshape(70, 325, 20, 20);
		inittrace(0);
	}
	public boolean handleEvent(Event event)
	{
		if (event.target == sc1)
		{
			R1 = sc1.getValue();
			// In mode 5, R2 is pushed to at least R1+5. In mode 6, R1 is raised to R2+5 whenever
			// it is below that.
			if ((mode == 5) && (R1 > R2 - 5))
			{
				R2 = R1 + 5;
				sc2.setValues((int)R2, 5, 23, 70);
			}
			if ((mode == 6) && (R1 < R2 + 5))
			{
				R1 = R2 + 5;
				sc1.setValues((int)R1, 5, 23, 70);
			}
			repaint();
			return true;
		}
		else if (event.target == sc2)
		{
			R2 = sc2.getValue();
			if ((mode == 5) && (R2 < R1 + 5))
			{
				R2 = R1 + 5;
				sc2.setValues((int)R2, 5, 23, 70);
			}
			// In mode 6, R1 is reset to R2+5 whenever R2 comes within 5 of it.
			if ((mode == 6) && (R2 > R1 - 5))
			{
				R1 = R2 + 5;
				sc1.setValues((int)R1, 5, 23, 70);
			}
			repaint();
			return true;
		}
		else if (event.target == sc3)
		{
			// Slider value over 100 gives the index, e.g. 150 → n = 1.5.
			n = sc3.getValue() / 100.0;
			repaint();
			return true;
		}
		else return super.handleEvent(event);
	}
	public void planvexe2()
	{
		// The single curved face uses R1 and comes first; the flat exit face is at x=0.
		xc2 = sqrt(R1 * R1 - d * d);
		ax = atan2(d, xc2);
		ax = ax * 180 / PI;
		deb = 180 - (int)rint(ax);
		larc = (int)rint(ax * 2);
		arc(xc2, 0, R1, deb, larc);
		droite(0, d, 0, -d);
		diaphragme();
		double y1 = 0;
		h.setColor(Color.cyan);
		droite(xmin , 0, xmax, 0);
		for (; y1 < 1.5 * nb; )
		{
			y1 += 1.5;
			double X = sqrt(R1 * R1 - y1 * y1);
			double x1 = xc2 - X;
			col = new Color(0, 255 - (int)(15 * y1), 255 - (int)(5 * y1));
			h.setColor(col);
			droite(xdia, y1, x1, y1);
			droite(xdia, -y1, x1, -y1);
			double i = atan2(y1, X);
			double r = asin(sin(i) / n);
			double A = -tan(i - r);
			// Intercept of the ray inside the glass: the height at which it reaches the flat face
			// at x=0.
			double y2 = y1 - A * x1;
			droite(x1, y1, 0, y2);
			droite(x1, -y1, 0, -y2);
			// The flat face's normal is the axis, so the internal angle is i − r and the exit
			// angle is asin(n·sin(i − r)).
			r = asin(n * sin(i - r));
			A = -tan(r);
			double y3 = A * xmax + y2;
			droite(0, y2, xmax, y3);
			droite(0, -y2, xmax, -y3);
		}
	}
	public void mendive()
	{
		xc2 = sqrt(R2 * R2 - d * d);
		ax = atan2(d, xc2);
		ax = ax * 180 / PI;
		deb = 180 - (int)ax;
		larc = (int)(ax * 2);
		arc(xc2, 0, R2, deb, larc);
		// Places the R1 vertex at xc1 − R1 = xc2 − R2 − 1, one unit left of the R2 vertex, so the
		// axis thickness is 1.
		xc1 = R1 + xc2 - R2 - 1;
		double X = sqrt(R1 * R1 - d * d);
		ax = atan2(d, X);
		ax = ax * 180 / PI;
		deb = 180 - (int)ax;
		larc = (int)(ax * 2);
		arc(xc1, 0, R1, deb, larc);
		droite(0, d, xc1 - X, d);
		droite(0, -d, xc1 - X, -d);
		double y1 = 0;
		h.setColor(Color.cyan);
		droite(xmin , 0, xmax, 0);
		for (; y1 < 9; )
		{
			y1 += 1.5;
			X = sqrt(R1 * R1 - y1 * y1);
			double x1 = xc1 - X;
			col = new Color(0, 255 - (int)(15 * y1), 255 - (int)(5 * y1));
			h.setColor(col);
			droite(xmin, y1, x1, y1);
			droite(xmin, -y1, x1, -y1);
			double i = atan2(y1, X);
			double r = asin(sin(i) / n);
			double A = -tan(i - r);
			double B = y1 - A * x1;
			
			double a = A * A + 1;
			double b = A * B - xc2;
			double c = B * B + xc2 * xc2 - R2 * R2;
			
			double x2 = (-b - sqrt(b * b - a * c ))/a;
			double y2 = B + A * x2;
			
			droite(x1, y1, x2, y2);
			droite(x1, -y1, x2, -y2);
			double j = atan2(y2, xc2 - x2);
			r = asin(n * sin(j - i + r));
			A = -tan(j - r);
			double y3 = A * (xmax - x2) + y2;
			droite(x2, y2, xmax, y3);
			droite(x2, -y2, xmax, -y3);
			y3 = A * (xmin - x2) + y2;
			col = new Color(255 - (int)(7 * y1), 180 - (int)(15 * y1), 0);
			tiret(x2, y2, xmin, y3, col, 7);
			tiret(x2, -y2, xmin, -y3, col, 7);
		}
	}	
	public void inittrace(int m)
	{
		// Every mode spans the same 80 model units across, so k = 600/80 = 7.5 pixels per unit,
		// and y from −20 to 20 fills the 300-pixel height.
		ymin = -20; ymax = 20;
		switch (mode)
		{
			case 0 :
				sc1.enable();
				sc2.enable();
				sc1.setValues((int)R1, 5, 20, 130);
				sc2.setValues((int)R2, 5, 20, 130);
				xmin = -20; xmax = 60; xdia = -15;
				break;
			case 1 :
				sc1.disable();
				sc2.enable();
				sc2.setValues((int)R2, 5, 12, 60);
				xmin = -10; xmax = 70; xdia = -5;
				break;
			case 2 :
				sc1.enable();
				sc2.disable();
				sc1.setValues((int)R1, 5, 12, 60);
				xmin = -10; xmax = 70; xdia = -5;
				break;
			case 3 :
				sc1.enable();
				sc2.enable();
				if (R1 < 22) R1 = 22;
				sc1.setValues((int)R1, 5, 22, 60);
				if (R2 < 22) R2 = 22;
				sc2.setValues((int)R2, 5, 22, 60);
				xmin = -60; xmax = 20;
				break;
			case 4 :
				sc1.disable();
				sc2.enable();
				sc2.setValues((int)R2, 5, 12, 60);
				xmin = -60; xmax = 20;
				break;
			case 5 :
				sc1.enable();
				sc2.enable();
				sc1.setValues(20, 5, 15, 60);
				sc2.setValues(30, 5, 23, 70);
				xmin = -10; xmax = 70; xdia = -5;
				break;
			case 6 :
				sc1.enable();
				sc2.enable();
				sc1.setValues(60, 5, 23, 70);
				sc2.setValues(20, 5, 17, 60);
				xmin = -60; xmax = 20;
				break;
		}
		k = large / (xmax - xmin);
		// R1 and R2 are read back after setValues so that they agree with each slider's new range.
		R1 = sc1.getValue();
		R2 = sc2.getValue();
	}	
}
