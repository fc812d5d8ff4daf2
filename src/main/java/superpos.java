import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class superpos extends Applet {

	Button bt1 = new Button("Nouveau");
	CheckboxGroup bg1 = new CheckboxGroup();
	Checkbox b1, b2, b3, cb1;
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 25, 5);
	Font font = new Font("TimesRoman", Font.PLAIN, 12);
	FontMetrics fm;
	double R = 10.0, R1 = 10.0, R2 = 15.0, E1 = 12.0, E2 = -20.;
	double U, I, e1, e2, K;
	int flag = 1;
	boolean lin = true;
	String s;
	String s1 = new String(" " + '\u03a9');
	metrix volt1, volt2, volt3, amp1;

	/**
	 * Truncates, never rounds: 12.3456 with n = 5 gives "12.34".
	 */
	public String format(double d, int n) {
		String s = Double.toString(d);
		if (s.length() > n)
			s = s.substring(0, n);
		return (s);
	}

	/**
	 * w and h are the right and bottom coordinates, not sizes; the dark top and left edges with
	 * light bottom and right edges give a sunken look.
	 */
	public void cadre3D(Graphics g, int x, int y, int w, int h) {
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

	public void paint(Graphics g) {

		g.drawRect(125, 100, 365, 200);
		// flag 1, 2 or 3 decides which source circles appear.
		if (flag == 1 || flag == 3)
			g.drawOval(105, 180, 40, 40);
		if (flag == 2 || flag == 3)
			g.drawOval(470, 180, 40, 40);
		g.drawRect(60, 150, 65, 100);
		g.drawRect(425, 150, 65, 100);
		g.drawLine(260, 100, 260, 300);
		g.drawLine(330, 100, 330, 300);
		g.setColor(Color.green);
		g.fillRect(320, 190, 20, 60);
		g.fillRect(165, 90, 60, 20);
		// The nonlinear element is filled red instead of green.
		if (!lin)
			g.setColor(Color.red);
		g.fillRect(380, 90, 60, 20);
		g.setColor(Color.black);
		g.drawRect(320, 190, 20, 60);
		g.drawRect(165, 90, 60, 20);
		g.drawRect(380, 90, 60, 20);

		s = "R1 = " + format(R1, 5) + s1;
		g.drawString(s, 170, 85);
		if (lin)
			s = "R2 = " + format(R2, 5) + s1;
		else
			s = "u = " + format(K, 3) + "*i*i";
		g.drawString(s, 385, 85);
		s = "R = " + format(R, 5) + s1;
		g.drawString(s, 350, 260);
		g.drawString("E1", 100, 235);
		g.drawString("E2", 460, 235);

		// Must run before the draw calls, which show the values it sets.
		calculs();

		volt1.draw(e1);
		volt2.draw(e2);
		volt3.draw(U);
		amp1.draw(I);
		cadre3D(g, 20, 40, 520, 330);
		showStatus("A. B. Durand 12-1999");
	}

	/**
	 * R and R1 become whole numbers from 5 to 34, R2 a multiple of 5 from 5 to 30, K a tenth from
	 * 1.0 to 6.9, E1 5 to 14 and E2 5 to 34.
	 */
	public void initdata() {
		double t;

		t = 30.0 * Math.random();
		R = 5.0 + Math.floor(t);
		t = 30.0 * Math.random();
		R1 = 5.0 + Math.floor(t);
		t = 6.0 * Math.random();
		if (lin)
			R2 = 5.0 + 5.0 * Math.floor(t);
		else
			K = 1.0 + Math.floor(10.0 * t) / 10.;
		t = 10.0 * Math.random();
		E1 = 5.0 + Math.floor(t);
		t = 30.0 * Math.random();
		E2 = 5.0 + Math.floor(t);
		if (!lin)
			E2 = Math.floor(10. * E1 * R / (R + R1) - 10.) / 10.;
		t = 30.0 * Math.random();
		// Negates E2 for about one draw in three, in linear mode only.
		if (t > 20. & lin)
			E2 = -E2;
	}

	public boolean action(Event evt, Object arg) {
		if (evt.target == bt1)
			initdata();
		else if (evt.target.equals(b1))
			flag = 1;
		else if (evt.target.equals(b2))
			flag = 2;
		else if (evt.target.equals(b3))
			flag = 3;
		else if (evt.target.equals(cb1)) {
			lin = !lin;
			initdata();
		} else
			return super.action(evt, arg);
		repaint();
		return true;
	}

	public void init() {
		resize(540, 350);
		setFont(font);
		setBackground(Color.lightGray);
		setLayout(fl);
		add(bt1);
		add(b1 = new Checkbox("E1 seul", bg1, true));
		add(b2 = new Checkbox("E2 seul", bg1, false));
		add(b3 = new Checkbox("E1 + E2", bg1, false));
		add(cb1 = new Checkbox("Non linéaire"));
		// Each metrix object keeps a Graphics taken here, so init must run before paint.
		volt1 = new metrix(getGraphics(), 25, 185, 5, "V", Color.blue, 15., 0.);
		volt2 = new metrix(getGraphics(), 390, 185, 5, "V", Color.blue, 50., 0.);
		volt3 = new metrix(getGraphics(), 225, 185, 5, "V", Color.blue, 50., 0.);
		amp1 = new metrix(getGraphics(), 295, 125, 5, "A", Color.red, 2.5, 0.);
		initdata();
	}

	void calculs() {

		double Rt, U1, U2, i, Et;

		if (lin) {
			// Each source acts alone with R parallel to the other branch: R = 10, R2 = 15, R1 =
			// 10, E1 = 12 gives Rt = 6, U1 = 4.5, I = 0.45.
			Rt = R * R2 / (R + R2);
			U1 = E1 * Rt / (R1 + Rt);
			Rt = R * R1 / (R + R1);
			U2 = E2 * Rt / (R2 + Rt);

			switch (flag) {
			case 1:
				e1 = E1;
				e2 = 0.;
				U = U1;
				I = U1 / R;
				break;
			case 2:
				e1 = 0.;
				e2 = E2;
				U = U2;
				I = U2 / R;
				break;
			case 3:
				e1 = E1;
				e2 = E2;
				U = U1 + U2;
				I = U / R;
				break;
			}
		} else {
			Rt = R * R1 / (R + R1);
			Et = E1 * R / (R1 + R);
			// Positive root of K*i*i + Rt*i = Et, the E1 side reduced to Et behind Rt.
			i = (-Rt + Math.sqrt(Rt * Rt + 4. * K * Et)) / (2. * K);
			U1 = K * i * i;

			i = (-Rt + Math.sqrt(Rt * Rt + 4. * K * E2)) / (2. * K);
			U2 = Rt * i;
			// With both sources, Et - E2 drives the same quadratic.
			i = (-Rt + Math.sqrt(Rt * Rt + 4. * K * (Et - E2))) / (2. * K);
			U = Et - Rt * i;
			switch (flag) {
			case 1:
				e1 = E1;
				e2 = 0.;
				U = U1;
				I = U1 / R;
				break;
			case 2:
				e1 = 0.;
				e2 = E2;
				U = U2;
				I = U2 / R;
				break;
			case 3:
				e1 = E1;
				e2 = E2;
				// U keeps the value set before the switch.
				I = U / R;
				break;
			}
		}
	}
}
