/*
 * Simulates a series RLC circuit driven by a sinusoidal source of amplitude U = 1 V and draws one
 * of four views picked in a Choice. The views are a rotating phasor animation beside a circuit
 * sketch, and three curves against x = f/f0 on a log axis: the current, the phase, and UL/U with
 * UC/U. The Choice, text field and scrollbar handlers each stop the thread, call initdata to
 * reread R, L and C and recompute derived values, then restart the thread in mode 0 or repaint
 * once otherwise. Every view sets the shared world window (xmin..dely) before drawing through
 * droite into the offscreen Graphics g, and paint copies that image to the screen.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

public class rlcsinus extends Applet implements Runnable {

    private Thread runner;
    /**
     * The value holds 1000*log10(f), so the initial 3000 is 1000 Hz and each 1000 units is one
     * decade.
     */
    private Scrollbar sc1 = new Scrollbar(Scrollbar.HORIZONTAL, 3000, 100, 1000, 6000);
    private Panel pan1 = new Panel();
    private Panel pan2 = new Panel();
    private Choice choix = new Choice();
    private Label lb0 = new Label("R (" + '\u03A9' + ")", Label.RIGHT);
    private Label lb1 = new Label("L (H)", Label.RIGHT);
    private Label lb2 = new Label("C (\u00b5F)", Label.RIGHT);
    private Label lb3 = new Label("*   Fréquence = 1000 Hz    *", Label.CENTER);
    private TextField tf[] = new TextField[3];

    /**
     * large and haut are the plot width and height in pixels; droite maps the world window onto
     * them.
     */
    int large = 620;
    int mode;
    /**
     * Top-left corner of the clip rectangle set in init and of the frame drawn by cadre3D.
     */
    int Xd = 10, Yd = 10;
    int haut = 380;
    /**
     * Pixel endpoints of the last segment drawn by droite; callers read them afterwards to place
     * labels.
     */
    int xei, yei, xef, yef, vs, wf;
    /**
     * Coil outline of 41 points; init shifts Xl by 145 and Yl by 294, and animation passes Yl as x
     * and Xl as y, so the coil stands upright on the circuit's right side.
     */
    int Xl[] = {0, 1, 4, 7, 12, 15, 19, 20, 19, 16, 12, 12, 13, 15, 19, 24, 28, 31, 33, 32,
        29, 25, 25, 26, 28, 33, 37, 41, 44, 45, 44, 41, 38, 37, 38, 41, 45, 49, 53, 56, 58};
    int Yl[] = {16, 10, 4, 0, 0, 4, 10, 16, 22, 29, 22, 16, 10, 4, 0, 0, 4, 10, 16, 22, 29,
        22, 16, 10, 4, 0, 0, 4, 10, 16, 22, 29, 22, 16, 10, 4, 0, 0, 4, 8, 16};
    final double PI = Math.PI;
    final double log10 = Math.log(10);
    double xmin, xmax, ymin, ymax, delx, dely;
    double R = 250;
    double L = 0.2;
    double C = 0.2e-06;
    double f = 1000;
    double w;
    /**
     * Last parsed field values: R in ohms, L in henries, C in microfarads.
     */
    double Val[] = new double[3];
    double U = 1;
    double Q, w0, f0;
    double Def[] = {R, L, 0.2};
    double phi, Z, I, VR, VL, VC, t;
    double ech = (double) large / haut;  // coef. échelle
    BorderLayout bl = new BorderLayout(5, 3);
    Image offscreen;
    Graphics g;
    FontMetrics fm;
    Font roman = new Font("TimesRoman", Font.PLAIN, 12);
    Color vert = new Color(0, 160, 0);
    String s, s0;
    /**
     * Labels for the log-axis ticks at log10(x) = -2 to 2.
     */
    String sx[] = {"0.01", "0.1", "1", "10", "100"};

    /**
     * Clearing runner lets start create a fresh thread.
     */
    public void stop() {
        if (runner != null) {
            runner.stop();
            runner = null;
        }
    }

    /**
     * Advances t by 0.1 rad per paint and wraps it. VR turns at angle t with the current, VC lags
     * by π/2, VL leads by π/2, and their sum is the source voltage. The cosine part of each phasor
     * is also drawn as a bar beside its element, so bars swing like instantaneous voltages.
     */
    public void animation(Graphics g) {
        double PIs2 = PI / 2;
        double dy = dely * 0.25;
        t += 0.1;
        if (t > 2 * PI) t -= 2 * PI;
        // Local s and wf shadow the fields, so the header built by initdata stays intact.
        String s = "I = " + format(I * 1000, 6) + " mA ; Phi = ";
        s += format(phi * 180 / PI, 5) + "° ; UR = ";
        s += format(VR, 6) + " ;  UL = " + format(VL, 6);
        s += " ;  UC = " + format(VC, 6) + " V";
        int wf = fm.stringWidth(s);
        wf = (large - wf) / 2;
        g.drawString(s, wf, 370);
        g.setColor(Color.black);
        droite(g, -xmax / 2, dy, xmax / 2, dy);    // Base de Temps
        g.drawRect(60, 80, 250, 200);              // Circuit RLC
        g.drawOval(40, 160, 40, 40);               // Générateur
        g.setColor(Color.yellow);                  // Résistor
        g.fillRect(150, 65, 80, 30);
        g.setColor(Color.black);
        g.drawRect(150, 65, 80, 30);
        g.setColor(Color.blue);                     // Bobine
        g.drawPolygon(Yl, Xl, 41);
        g.setColor(Color.lightGray);
        // drawPolygon closes the outline from the last point to the first; redrawing that segment
        // in the background colour hides it, leaving only the winding.
        g.drawLine(Yl[0], Xl[0], Yl[40], Xl[40]);
        g.drawLine(180, 280, 190, 280);            // Condensateur
        g.setColor(vert);
        g.drawLine(180, 260, 180, 300);

        g.drawLine(190, 260, 190, 300);
        g.drawLine(179, 260, 179, 300);
        g.drawLine(191, 260, 191, 300);
        double x1 = VR * Math.cos(t);              // Tension V R
        double y1 = VR * Math.sin(t);
        double x2 = VC * Math.cos(t - PIs2);       //        V C
        double y2 = VC * Math.sin(t - PIs2);
        double x3 = VL * Math.cos(t + PIs2);       //        V L
        double y3 = VL * Math.sin(t + PIs2);
        double x4 = x1 + x2 + x3;                  //        V
        double y4 = y1 + y2 + y3;
//VR
        int X = (int) (large * x1 / delx);
        g.setColor(Color.yellow);
        g.drawLine(185, 105, 185 + X, 105);
        g.drawLine(185, 106, 185 + X, 106);
        droite(g, 0, dy, x1, y1 + dy);
//VC
        X = (int) (large * x2 / delx);
        g.setColor(vert);
        droite(g, 0, dy, x2, y2 + dy);
        g.drawLine(185, 310, 185 - X, 310);
        g.drawLine(185, 311, 185 - X, 311);
//VL
        X = (int) (large * x3 / delx);
        g.setColor(Color.blue);
        droite(g, 0, dy, x3, y3 + dy);
        g.drawLine(330, 180, 330, 180 + X);
        g.drawLine(331, 180, 331, 180 + X);
//V
        X = (int) (large * x4 / delx);
        g.setColor(Color.red);
        droite(g, 0, dy, x4, y4 + dy);
        g.drawLine(30, 180, 30, 180 - X);
        g.drawLine(31, 180, 31, 180 - X);
    }

    /**
     * Truncates without rounding to d digits after the point; d++ counts the point itself. f0 =
     * 795.7747... with d = 1 gives "795.7". n applies only when the text has no point.
     */
    public String format(double r, int n, int d) {
        String s = Double.toString(r);
        d++;
        if (s.indexOf(".") != -1) s = s.substring(0, s.indexOf(".") + d);
        else if (s.length() > n) s = s.substring(0, n);
        return s;
    }

    /**
     * Truncates without rounding: 12.34567 with n = 6 gives "12.345".
     */
    public String format(double r, int n) {
        String s = Double.toString(r);
        if (s.length() > n) s = s.substring(0, n);
        return s;
    }

    /**
     * w and h are the right and bottom coordinates, not sizes; gray top-left and light
     * bottom-right give a 2-pixel recessed border.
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

    public void paint(Graphics screen) {
        // g is clipped in init to the plot area, so this fill clears only that area; update skips
        // the default erase.
        g.setColor(Color.lightGray);
        g.fillRect(0, 0, size().width, size().height);
        g.setColor(Color.black);
        g.drawString(s, wf, 30);
        // mode is the Choice index, so cases follow the item order added in init.
        switch (mode) {
            case 0:
                animation(g);
                break;
            case 1:
                intensite(g);
                break;
            case 2:
                phase(g);
                break;
            case 3:
                tensions(g);
        }
        cadre3D(g, Xd, Yd, 629, 389);
        screen.drawImage(offscreen, 0, 0, this);
        showStatus("P. Durand  10-1999");
    }

    public boolean mouseUp(Event evt, int x, int y) {
        // Modifier 4 is Event.META_MASK, which AWT sets for the right button: pressing stops the
        // thread, releasing restarts it in any mode.
        if (evt.modifiers == 4) start();
        return true;
    }

    public void destroy() {
        g.dispose();
        offscreen.flush();
    }

    /**
     * UC(x) equals UL(1/x), so the two curves mirror each other about x = 1 on the log axis and
     * both equal Q there.
     */
    public double UC(double x) {       // ordonnée de la courbe UC/U
        return Q / (x * Math.sqrt(1 + Q * Q * (x - 1 / x) * (x - 1 / x)));
    }

    /**
     * Needs fm, so it runs after init sets it. With defaults 250 Ω, 0.2 H, 0.2 µF: w0 =
     * 1/sqrt(4e-8) = 5000 rad/s, f0 ≈ 795.8 Hz, Q = 0.2*5000/250 = 4.
     */
    public void initdata() {
        int i = 0;
        do {
            s = tf[i].getText();
            // Non-numeric text makes Double.valueOf throw NumberFormatException, so that field
            // keeps its previous value. A zero falls back to Def, whose R
            // and L entries are the field values at construction (250 and 0.2).
            try {
                Val[i] = Double.valueOf(s).doubleValue();
            } catch (NumberFormatException e) {
            }
            if (Val[i] == 0) {
                Val[i] = Def[i];
                tf[i].setText(Double.toString(Def[i]));
            }
            i++;
        } while (i < 3);
        R = Val[0];
        L = Val[1];
        C = Val[2] * 1e-06;
        w0 = Math.sqrt(1 / (L * C));
        Q = L * w0 / R;
        f0 = w0 / (2 * PI);
        w = 2 * PI * f;
        String s1 = format(f0, 8, 1);
        String s2 = format(w0, 8, 1);
        // The int cast truncates, so Q = 4.567 shows as 4.56.
        i = (int) (Q * 100);
        double bid = i / 100.0;          // Q arrondi à 2 décimales
        s = "Fo = " + s1 + "   " + '\u03C9' + "o = " + s2 + "   Q = " + bid;
        wf = fm.stringWidth(s);
        wf = (large - wf) / 2;
        if (mode == 0) {
            // At 1000 Hz with defaults, Lw ≈ 1256.6 and 1/(Cw) ≈ 795.8; the net 460.8 gives Z ≈
            // 524 Ω, phi ≈ 61.5° (positive means inductive), I ≈ 1.91 mA, VR ≈ 0.48, VC ≈ 1.52, VL
            // ≈ 2.40 V.
            bid = L * w - 1 / (C * w);
            Z = Math.sqrt(R * R + bid * bid);
            phi = Math.atan(bid / R);
            I = U / Z;
            VR = R * I;
            VC = I / (C * w);
            VL = L * I * w;
            bid = VR;
            if (VC > bid) bid = VC;
            if (VL > bid) bid = VL;
            bid *= 0.8;
            // ech = large/haut, so x spans 4*bid*ech and y spans 4*bid, giving equal pixels per
            // volt on both axes so phasor angles stay true; the 0.8 factor keeps the longest
            // phasor inside.
            xmin = -3 * bid * ech;            //  xmin<0  car les trois vecteurs
            xmax = bid * ech;                 //  tournent dans xm<x<xM  et  0<y<yM
            delx = xmax - xmin;
            ymin = -1.5 * bid;
            ymax = 2.5 * bid;
            dely = ymax - ymin;
            // Applied after the window is sized, so it only changes printed values and drawn
            // lengths.
            if (VR < 0.001) VR = 0;
            if (VC < 0.001) VC = 0;
            if (VL < 0.001) VL = 0;
        }
    }

    /**
     * For large x this ratio tends to 1, the level of the gray line drawn in tensions.
     */
    public double UL(double x) {       // ordonnée de la courbe UL/U
        return Q * x / Math.sqrt(1 + Q * Q * (x - 1 / x) * (x - 1 / x));
    }

    /**
     * x runs from xmin across delx onto 620 px starting at pixel 30; y is flipped, from ymax down
     * across dely onto 380 px starting at pixel 50.
     */
    public void droite(Graphics g, double xi, double yi, double xf, double yf) {
        xei = 30 + (int) (large * (xi - xmin) / delx);
        yei = 50 + (int) (haut * (ymax - yi) / dely);
        xef = 30 + (int) (large * (xf - xmin) / delx);
        yef = 50 + (int) (haut * (ymax - yf) / dely);
        g.drawLine(xei, yei, xef, yef);
    }

    /**
     * delx is 1.1 times the span, so log10(x) = 2 lands about 563 px right of pixel 30, leaving a
     * margin; dx = 140 places tick labels near their ticks.
     */
    public void intensite(Graphics g) {
        xmin = -2;
        xmax = 2;
        delx = (xmax - xmin) * 1.1;
        // At x = 1 the current peaks at U/R, 4 mA for R = 250.
        ymax = idex(1.0);        // à f = f0
        ymin = -ymax * 0.02;
        dely = (ymax - ymin) * 1.2;
        double d = dely / 75;
        int dx = (int) (large / delx);
        droite(g, xmin, 0, xmax, 0);
        droite(g, 0, 0, 0, ymax * 1.05);
        double z;
        int i = -2;
        do {
            z = i;
            droite(g, z, d, z, -d);
            g.drawString(sx[i + 2], 300 + i * dx, 380);
        } while (++i < 3);
        i = 1;
        do {
            z = i * ymax / 5.0;
            droite(g, -0.02, z, 0.02, z);
        } while (++i < 6);
        // The last tick drawn is at ymax, so xei, yei sit at its left end and the peak-current
        // label lands beside it.
        double d0 = ymax * 1000;
        s0 = format(d0, 6) + " mA";
        g.drawString(s0, xei + 20, yei);

        // Multiplying x by 1.01 gives about 926 segments evenly spaced on the log axis; the first
        // segment has zero length because xi, yi start at the first point.
        double x = 0.01;
        g.setColor(Color.red);
        double xi = Math.log(x) / log10;
        double yi = idex(x);
        while (x < 101) {
            z = Math.log(x) / log10;
            double y = idex(x);
            droite(g, xi, yi, z, y);
            xi = z;
            yi = y;
            x *= 1.01;
        }
    }

    public void update(Graphics screen) {
        paint(screen);
    } // élimine l'effacement de la page

    public double idex(double x) {
        return U / (R * Math.sqrt(1 + Q * Q * (x - 1 / x) * (x - 1 / x)));
    }

    public void start() {
        if (runner == null) {
            runner = new Thread(this);
            runner.start();
        }
    }

    /**
     * The scrollbar is enabled only in mode 0 because f enters only the mode 0 computations in
     * initdata; curve views use x = f/f0.
     */
    public boolean action(Event event, Object what) {
        if (event.target instanceof Choice) {
            stop();
            mode = choix.getSelectedIndex();
            initdata();
            if (mode == 0) {
                sc1.enable();
                start();
            } else {
                sc1.disable();
                repaint();
            }
        } else if (event.target instanceof TextField) {
            stop();
            initdata();
            if (mode == 0) start();
            else {
                repaint();
            }
        } else return super.action(event, what);
        return true;
    }

    /**
     * Plots atan(Q(x - 1/x)): negative below resonance, zero at x = 1, nearing ±π/2 far from it,
     * shown by the blue lines. ymax is fixed above π/2 ≈ 1.571 so those lines fit.
     */
    public void phase(Graphics g) {
        xmin = -2;
        xmax = 2;
        delx = (xmax - xmin) * 1.1;
        ymax = 1.7278759594743864;
        ymin = -ymax;
        dely = (ymax - ymin) * 1.2;
        double d = dely / 75;
        int dx = (int) (large / delx);
        droite(g, xmin, 0, xmax, 0);
        droite(g, 0, ymin, 0, ymax);
        // xef, yef are the top of the vertical axis just drawn.
        g.drawString("PI/2", xef + 20, yef);
        double z;
        int i = -2;
        do {
            z = i;
            droite(g, z, d, z, -d);
            g.drawString(sx[i + 2], 300 + i * dx, 230);
        } while (++i < 3);
        // Ticks every π/8 from -3π/8 to 3π/8.
        i = -3;
        do {
            z = i * PI / 8;
            droite(g, -0.02, z, 0.02, z);
        } while (++i < 4);
        g.setColor(Color.blue);
        droite(g, xmin, PI / 2, xmax, PI / 2);
        droite(g, xmin, -PI / 2, xmax, -PI / 2);

        double x = 0.01;
        g.setColor(Color.red);
        double xi = Math.log(x) / log10;
        double yi = Math.atan(Q * (x - 1 / x));
        while (x < 101) {
            z = Math.log(x) / log10;
            double y = Math.atan(Q * (x - 1 / x));
            droite(g, xi, yi, z, y);
            xi = z;
            yi = y;
            x *= 1.01;
        }
    }

    public boolean mouseDown(Event evt, int x, int y) {
        if (evt.modifiers == 4) stop();
        return true;
    }

    /**
     * One scan of UL sets the vertical scale; UC mirrors UL about x = 1, so its peak is the same.
     * For Q = 4 the peak is Q²/sqrt(Q² - 1/4) ≈ 4.03.
     */
    public void tensions(Graphics g) {
        xmin = -2;
        xmax = 2;
        delx = (xmax - xmin) * 1.1;
        double x = 0.01;
        ymax = 0;
        do {
            double y = UL(x);
            if (y > ymax) ymax = y;
            x *= 1.01;
        } while (x < 101);
        ymin = -ymax * 0.02;
        dely = (ymax - ymin) * 1.2;
        double d = dely / 75;
        int dx = (int) (large / delx);
        droite(g, xmin, 0, xmax, 0);
        droite(g, 0, 0, 0, ymax * 1.05);
        double z;
        int i = -2;
        do {
            z = i;
            droite(g, z, d, z, -d);
            g.drawString(sx[i + 2], 300 + i * dx, 380);
        } while (++i < 3);
        // Tick at Q, the value both ratios take at x = 1.
        droite(g, -0.05, Q, 0.05, Q);
        g.drawString("Q", xei + 20, yei);
        g.setColor(Color.gray);
        droite(g, xmin, 1, xmax, 1);

        x = 0.01;
        g.setColor(Color.red);
        double xi = Math.log(x) / log10;
        double yi = UL(x);
        while (x < 101) {
            z = Math.log(x) / log10;
            double y = UL(x);
            droite(g, xi, yi, z, y);
            xi = z;
            yi = y;
            x *= 1.01;
        }
        // xei, yei hold the start of the last segment, so the label sits near the x = 100 end.
        g.drawString("UL/U", xei - 30, yei - 10);
        g.setColor(Color.blue);

        x = 0.01;
        xi = Math.log(x) / log10;
        yi = UC(x);
        while (x < 101) {
            z = Math.log(x) / log10;
            double y = UC(x);
            droite(g, xi, yi, z, y);
            xi = z;
            yi = y;
            x *= 1.01;
        }
        g.drawString("UC/U", xei - 30, yei - 10);
    }

    /**
     * Only repaints every 100 ms; animation advances t on each paint, while curve views redraw the
     * same image.
     */
    public void run() {
        while (true) {
            try {
                while (true) {
                    repaint();
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                stop();
            }
        }
    }

    public void init() {
        setBackground(Color.lightGray);
        setFont(roman);
        resize(640, 440);
        // Created after resize so the image covers the full 640×440 area.
        offscreen = createImage(size().width, size().height);
        g = offscreen.getGraphics();
        g.clipRect(Xd, Yd, large, haut);
        fm = g.getFontMetrics();
        setLayout(bl);
        add("South", pan1);
        choix.addItem("Animation");
        choix.addItem("Courbe I = f(x)");
        choix.addItem("Courbe Phi = g(x)");
        choix.addItem("UL et UC = h(x)");
        tf[0] = new TextField("250.0", 5);
        tf[1] = new TextField("0.2", 5);
        tf[2] = new TextField("0.2", 5);
        // One page step moves the frequency one decade.
        sc1.setPageIncrement(1000);
        pan1.add(choix);
        pan1.add(lb0);
        pan1.add(tf[0]);
        pan1.add(lb1);
        pan1.add(tf[1]);
        pan1.add(lb2);
        pan1.add(tf[2]);
        pan2.setLayout(new BorderLayout(10, 0));
        pan1.add(pan2);
        pan2.add("North", lb3);
        pan2.add("South", sc1);
        int i = 0;
        // Shifts the coil into place once; running it again would move it further.
        do {                      // translation de la bobine
            Xl[i] += 145;
            Yl[i] += 294;
        } while (++i < 41);
        // Last, since it needs fm and the text fields created above.
        initdata();
    }

    /**
     * Scrollbar events are handled here; super.handleEvent passes Choice and TextField actions on
     * to action.
     */
    public boolean handleEvent(Event event) {
        if (event.target == sc1) {
            stop();
            vs = sc1.getValue();
            // f = 10^(vs/1000): 3000 gives 1000 Hz, 1000 gives 10 Hz.
            f = Math.exp(vs / 1000.0 * log10);
            lb3.setText("* F = " + (int) Math.rint(f) + " Hz *");
            initdata();
            if (mode == 0) start();
            else repaint();
            return true;
        }
        return super.handleEvent(event);
    }
}
