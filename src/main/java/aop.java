/*
 * Draws an amplifier circuit, its signal generator and a two-trace oscilloscope into the offscreen
 * image imag, then copies that image to the screen. The closed-loop gain comes from a finite
 * open-loop gain A0 with a first-order roll-off. The mouse handlers and action only change state
 * (mode, R2, cursor positions, scope gain indices, the attenuator flag and the button flags) and
 * then call repaint. Each paint rebuilds the picture in a fixed order: schema, then generateur,
 * which reads the cursors into ve1, w and bal, then scope, which turns bal into tmax, and finally
 * the trace loop. init must run first because it creates imag, g and the cursor and meter objects
 * that every drawing method uses.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;

public class aop extends Applet {

    FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 10, 3);

    Choice choix = new Choice();

    Label lb = new Label("R2");

    CheckboxGroup bg = new CheckboxGroup();

    /**
     * cb1, cb2 and cb3 share bg, so only one can be checked at a time; action maps them to mode 1,
     * 2 and 3.
     */
    Checkbox cb1 = new Checkbox("Inverseur", bg, true);

    Checkbox cb2 = new Checkbox("Non inverseur", bg, false);

    Checkbox cb3 = new Checkbox("Sommateur", bg, false);

    /**
     * r1 and r2 are the Gain Out + and - buttons, and r3 and r4 are the Gain Inp ones; they must
     * match the fill3DRect calls in scope. r5 is the attenuator box framed in generateur.
     */
    Rectangle r1 = new Rectangle(370, 350, 15, 15);

    Rectangle r2 = new Rectangle(370, 370, 15, 15);

    Rectangle r3 = new Rectangle(260, 350, 15, 15);

    Rectangle r4 = new Rectangle(260, 370, 15, 15);

    Rectangle r5 = new Rectangle(100, 360, 10, 10);

    metrix volt1, volt2, freq;

    curseurv curV, curF, curVDC;

    Color vert = new Color(0, 128, 0); // Vert Foncé

    Image imag;

    /**
     * Drawing target for every method; it paints into imag, not directly onto the screen.
     */
    Graphics g;

    Rectangle r = new Rectangle();

    Font fontp = new Font("TimesRoman", Font.PLAIN, 11);

    Font font = new Font("Courier", Font.PLAIN, 11);

    String s, s1 = "\u03a9";

    /**
     * actifa, actifb and actifc mark which of curV, curF and curVDC is being dragged, and at most
     * one of them is set at a time. att is the -20 dB attenuator state.
     */
    boolean actifa, actifb, actifc, att;

    /**
     * True while a scope button is drawn raised; mouseDown clears the pressed one and mouseUp
     * restores all four.
     */
    boolean f1 = true, f2 = true, f3 = true, f4 = true;

    final double PI = Math.PI;

    double R1 = 1e3, R2 = 5e3, R[] = {5e3, 10e3, 20e3, 100e3, 200e3};

    double ve1, ve2, vs;

    /**
     * w0 is 2π times 10; together with A0 it sets the corner frequency w1 computed in paint.
     */
    double w0 = 62.83185307179586, A0 = 1e5;

    double w, tmax;

    /**
     * Each G[i] is the reciprocal of sg[i]: G is divisions per volt for scaling, sg is the
     * volts-per-division label. Index 3 gives 1 V/cm.
     */
    double G[] = {0.1, 0.2, 0.5, 1, 2, 5, 10, 20, 50};

    String sg[] = {"10", "5.0", "2.0", "1.0", "0.5", "0.2", "0.1", "0.05", "0.02"};

    /**
     * Only the first three Xo/Yo slots are used (the triangle). xei..yef hold the last pixel
     * segment from droite. bal is the sweep step computed in generateur.
     */
    int Xo[] = new int[5], Yo[] = new int[5], xei, yei, xef, yef, mode = 1, indez = 3, indey = 3, bal;

    FontMetrics fm;

    /**
     * Draws a two-pixel sunken frame, gray on the top and left, light on the bottom and right.
     * Here w and h are the right and bottom coordinates, not sizes, and the parameter w hides the
     * frequency field w.
     */
    public void cadre3D(int x, int y, int w, int h) {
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

    /**
     * Groove across the full width: a gray line at y with a white line just below it.
     */
    public void separe(int y) {
        g.setColor(Color.white);
        g.drawLine(1, y + 1, 580, y + 1);
        g.setColor(Color.gray);
        g.drawLine(1, y, 580, y);
    }

    public void paint(Graphics screen) {
        double x, pas, yi = 0, zi, yf, zf, t = 0, phi, w1, ec;
        double K = R2 / R1, A1;
        // The whole image is cleared here because update skips the usual background clear.
        g.clearRect(0, 0, 580, 410);
        separe(34);
        schema();
        generateur();
        // tension continue;
        if (mode == 3) {
            curVDC.dessine();
            ve2 = curVDC.val;
            volt2.draw(ve2);
            g.setColor(Color.black);
            g.drawLine(49, 105, curVDC.X[0], curVDC.ybou);
        }
        else
            ve2 = 0;
        // scope needs the bal set by generateur, and the loop below needs the tmax set by scope.
        scope();
        // Finite-gain formula. With K=5 and A0=1e5, inverting gives -5/(1+6e-5) ≈ -4.9997 and
        // non-inverting gives 6/(1+6e-5) ≈ 5.9996. The single | evaluates both operands, which
        // gives the same result for booleans.
        if (mode == 1 | mode == 3) {
            A1 = -K / (1 + (K + 1) / A0);
        }
        else
            A1 = (K + 1) / (1 + (K + 1) / A0);
        // The corner widens as K falls. For K=5, w1 = 62.83·(1+16666.7) ≈ 1.047e6, so at w=1000 Hz
        // x ≈ 0.006 and the gain is almost unchanged.
        w1 = w0 * (1 + A0 / (1 + K));
        x = 2 * PI * w / w1;
        // First-order response: the phase lags by atan(2πw/w1), and the gain below falls by sqrt(1 +
        // x*x).
        phi = -Math.atan(x);
        A1 = A1 / Math.sqrt(1 + x * x);
// initialisation par V(0);
// voie 1
        pas = tmax / 200;
        ec = 10 / tmax;
        // Start point of the output trace at t=0. The input trace starts from yi=0, which is
        // sin(0).
        zi = A1 * (ve1 * Math.sin(phi) + ve2);
        // The ±10 clamp limits the output voltage before scaling; after multiplying by G, the ±5
        // clamp keeps the trace on the screen.
        if (zi > 10) {
            zi = 10;
        }
        if (zi < -10) {
            zi = -10;
        }
        zi = zi * G[indez];
        if (zi > 5) {
            zi = 5;
        }
        if (zi < -5) {
            zi = -5;
        }
        g.setColor(Color.green);
        while (t < tmax) {
            t = t + pas;
            //voie 2
            yf = ve1 * G[indey] * Math.sin(2 * PI * w * t);
            if (yf > 5) {
                yf = 5;
            }
            if (yf < -5) {
                yf = -5;
            }
// voie 1
            zf = A1 * (ve1 * Math.sin(2 * PI * w * t + phi) + ve2);
            if (zf > 10) {
                zf = 10;
            }
            if (zf < -10) {
                zf = -10;
            }
            zf = zf * G[indez];
            if (zf > 5) {
                zf = 5;
            }
            if (zf < -5) {
                zf = -5;
            }
// voie 2
            droite(ec * (t - pas), yi, ec * t, yf);
// voie 1
            droite(ec * (t - pas), zi, ec * t, zf);
            // The end point becomes the next segment's start.
            yi = yf;
            zi = zf;
        }
        // partie fixe
        g.setColor(Color.black);
        g.drawRect(260, 50, 290, 290);
        // Copies the finished image in one call, with white under any transparent pixels.
        screen.drawImage(imag, 0, 0, Color.white, this);
        showStatus("P. Durand  10-2000");
    }

    public boolean mouseUp(Event evt, int x, int y) {

        // A cursor takes the release position only if it lies within its bounds; any release drops
        // it.
        if (actifa && y >= curV.inf && y <= curV.sup) {
            curV.ybou = y;
            repaint();
        }
        if (actifb && y >= curF.inf && y <= curF.sup) {
            curF.ybou = y;
            repaint();
        }
        if (actifc && y >= curVDC.inf && y <= curVDC.sup) {
            curVDC.ybou = y;
            repaint();
        }
        actifa = false;
        actifb = false;
        actifc = false;
        // Restoring the flags redraws the buttons as raised once the button is released.
        if (!f1) {
            f1 = true;
            repaint();
        }
        if (!f2) {
            f2 = true;
            repaint();
        }
        if (!f3) {
            f3 = true;
            repaint();
        }
        if (!f4) {
            f4 = true;
            repaint();
        }
        return true;
    }

    /**
     * Maps scope units to pixels: x from 0 to 10 maps to 260..550, and y from -5 to 5 maps to
     * 340..50, 29 px per division with y inverted. For example, (5,0) maps to (405,195).
     */
    public void droite(double xi, double yi, double xf, double yf) {
        xei = 260 + (int) (290 * xi / 10);
        yei = 50 + (int) (290 * (5 - yi) / 10);
        xef = 260 + (int) (290 * xf / 10);
        yef = 50 + (int) (290 * (5 - yf) / 10);
        g.drawLine(xei, yei, xef, yef);
    }

    public void update(Graphics screen) {
        // Calls paint directly; the default update would clear the screen first and cause flicker.
        paint(screen);
    }

    public void schema() {
// triangle
        g.setColor(Color.cyan);
        // The triangle's apex at (210,155) meets the output line.
        g.fillPolygon(Xo, Yo, 3);
        g.setColor(Color.black);
        g.drawPolygon(Xo, Yo, 3);
// sortie
        g.drawLine(210, 155, 245, 155);
// contre-réaction
        g.drawLine(230, 155, 230, 105);
        g.drawLine(50, 105, 230, 105);
// masse entrée non inverseur
        g.drawLine(130, 170, 150, 170);
        // Joins the input at y=140 to the node at (130,105) between the two resistors.
        g.drawLine(150, 140, 130, 140);
        g.drawLine(130, 140, 130, 105);
// résistances
        g.setColor(Color.yellow);
        g.fillRect(70, 95, 50, 20);
        g.fillRect(155, 95, 50, 20);
// valeurs
        g.setColor(Color.black);
        g.drawString("+", 156, 170);
        g.drawRect(70, 95, 50, 20);
        g.drawString("1000 " + s1, 75, 109);
        g.drawRect(155, 95, 50, 20);
        g.drawString("R2", 175, 109);
        // Each mode connects the generator line at x=50 to a different input and grounds the other
        // one; the red dot marks where the signal enters.
        switch (mode) {
            case 1:
                g.setColor(Color.red);
                g.fillOval(47, 102, 6, 6);
                g.setColor(Color.black);
// masse entrée
                g.drawLine(130, 170, 130, 190);
// ligne entrée
                g.drawLine(50, 105, 50, 220);
// terre
                g.fillRect(115, 190, 30, 6);
                break;
            case 2:
                g.setColor(Color.red);
                g.fillOval(127, 167, 6, 6);
                g.setColor(Color.black);
// ligne entrée
                g.drawLine(50, 105, 50, 140);
// masse entrée
                g.drawLine(130, 170, 130, 220);
// terre
                g.fillRect(35, 140, 30, 6);
                break;
            case 3:
                g.setColor(Color.red);
                g.fillOval(47, 102, 6, 6);
                g.setColor(Color.black);
// masse entrée
                g.drawLine(130, 170, 130, 190);
// terre
                g.fillRect(115, 190, 30, 6);
// ligne entrée
                g.drawLine(50, 140, 130, 140);
                // The extra 1000 Ω resistor feeds the generator into the same node as R1; both are
                // 1000 Ω, so paint applies one gain to ve1 and ve2.
                g.setColor(Color.yellow);
                g.fillRect(70, 130, 50, 20);
                g.setColor(Color.black);
                g.drawString("1000 " + s1, 75, 145);
                g.drawRect(70, 130, 50, 20);
                g.drawLine(50, 140, 50, 220);
                break;
        }
    }

    /**
     * Reads curV and curF. Their values must be taken here, before scope and the trace loop, which
     * use ve1, w and bal.
     */
    public void generateur() {
        double f;
        curV.dessine();
        curF.dessine();
        ve1 = curV.val;
        // The attenuator divides the input by 10, and volt1's gamme is set to match.
        if (att) {
            ve1 = ve1 / 10;
            volt1.gamme = 0.1;
        }
        else
            volt1.gamme = 1;
        w = curF.val;
        // curF's value is a base-10 exponent. For a value of 3, bal = round(6)-1 = 5 and w = 1000
        // Hz; scope then picks 0.5 ms/cm, which puts 5 cycles on screen. Values from 1.65 to 5.85
        // give bal from 2 to 11.
        bal = (int) Math.round(2 * w) - 1;
        w = Math.pow(10, w);
        // Above 10 kHz the meter shows kHz, so 20000 is shown as 20.
        if (w > 1e4) {
            f = w / 1e3;
            freq.lab = "kHz";
        }
        else {
            f = w;
            freq.lab = "Hz";
        }
        volt1.draw(ve1);
        freq.draw(f);
        // Frame around the r5 toggle area; the cross below is drawn only while att is set.
        cadre3D(98, 358, 112, 372);
        g.setColor(Color.black);
        g.drawString("-20 dB", 117, 370);
        if (att) {
            g.drawLine(100, 360, 110, 370);
            g.drawLine(100, 370, 110, 360);
        }
        cadre3D(20, 220, 230, 390);
    }

    public boolean action(Event event, Object obj) {

        if (event.target == choix) {
            // The index follows the item order added in init, so entry 0 means 5 kΩ.
            R2 = R[choix.getSelectedIndex()];
        }
        else if (event.target == cb1) {
            mode = 1;
        }
        else if (event.target == cb2) {
            mode = 2;
        }
        else if (event.target == cb3) {
            mode = 3;
        }
        else {
            // Any other event goes to super without a repaint.
            return super.action(event, obj);
        }
        repaint();
        return true;
    }

    void scope() {
        int i;

        g.setFont(font);
// écran de l'oscilloscope
        g.setColor(vert);
        g.fillRect(260, 50, 290, 290);
        g.setColor(Color.lightGray);
// axe horizontal     
        droite(0, 0, 10, 0);
        i = 0;
        // Ticks at divisions 0 to 9 on the time axis.
        do {
            droite(i, -.2, i, .2);
        }
        while (++i < 10);
// axe vertical
        droite(5, -5, 5, 5);
        i = -5;
        // Ticks from -5 to 5 on the vertical axis at x=5.
        do {
            droite(4.9, i, 5.1, i);
        }
        while (++i < 6);
        // carton
        g.setColor(Color.gray);
        // A cleared flag draws the button sunken, and its label shifts one pixel up and left.
        g.fill3DRect(370, 350, 15, 15, f1);
        g.fill3DRect(370, 370, 15, 15, f2);
        g.fill3DRect(260, 350, 15, 15, f3);
        g.fill3DRect(260, 370, 15, 15, f4);
        g.setColor(Color.white);
        if (f1) {
            g.drawString("+", 374, 362);
        }
        else {
            g.drawString("+", 373, 361);
        }
        if (f2) {
            g.drawString("-", 374, 382);
        }
        else {
            g.drawString("-", 373, 381);
        }
        if (f3) {
            g.drawString("+", 264, 362);
        }
        else {
            g.drawString("+", 263, 361);
        }
        if (f4) {
            g.drawString("-", 264, 382);
        }
        else {
            g.drawString("-", 263, 381);
        }
        g.setColor(Color.blue);
        g.drawString("Gain Out", 390, 360);
        g.drawString("Gain Inp", 280, 360);
        g.drawString(sg[indez] + " V/cm", 390, 380);
        g.drawString(sg[indey] + " V/cm", 280, 380);
        // Each tmax is ten times the label. For example, bal 5 gives 0.005 s over 10 cm, which is
        // 0.5 ms/cm. bal 2 and 3 share the 50 ms span.
        switch (bal) {
            case 2:
            case 3:
                tmax = 0.05;
                s = "5 ms/cm";
                break;
            case 4:
                tmax = 0.01;
                s = "1 ms/cm";
                break;
            case 5:
                tmax = 0.005;
                s = "0.5 ms/cm";
                break;
            case 6:
                tmax = 0.001;
                s = "100 \u00b5s/cm";
                break;
            case 7:
                tmax = 0.0005;
                s = "50 \u00b5s/cm";
                break;
            case 8:
                tmax = 0.0001;
                s = "10 \u00b5s/cm";
                break;
            case 9:
                tmax = 0.00005;
                s = "5 \u00b5s/cm";
                break;
            case 10:
                tmax = 0.00001;
                s = "1 \u00b5s/cm";
                break;
            case 11:
                tmax = 0.000005;
                s = "0.5 \u00b5s/cm";
        }
        g.drawString("Balayage :", 470, 360);
        g.drawString(s, 470, 380);
        g.setColor(Color.black);
        g.drawRect(260, 50, 290, 290);
    }

    public boolean mouseDown(Event evt, int x, int y) {
        // An 18×6 box anchored at the cursor's X[2], Y[0]; if several boxes contain the click, the
        // last test wins.
        Rectangle test = new Rectangle(curV.X[2], curV.Y[0], 18, 6);
        if (test.inside(x, y)) {
            actifa = true;
            actifb = false;
            actifc = false;
        }
        test = new Rectangle(curF.X[2], curF.Y[0], 18, 6);
        if (test.inside(x, y)) {
            actifb = true;
            actifa = false;
            actifc = false;
        }
        test = new Rectangle(curVDC.X[2], curVDC.Y[0], 18, 6);
        if (test.inside(x, y)) {
            actifc = true;
            actifa = false;
            actifb = false;
        }
// carton 1
        if (r1.inside(x, y)) {
            f1 = false;
            actifb = false;
            actifa = false;
            actifc = false;
            // indez stays within 0..6, so the finest Gain Out setting is sg[6], 0.1 V/cm. Each
            // press steps the value once.
            indez++;
            if (indez > 6) {
                indez = 6;
            }
        }
// carton 2
        if (r2.inside(x, y)) {
            f2 = false;
            actifb = false;
            actifa = false;
            actifc = false;
            indez--;
            if (indez < 0) {
                indez = 0;
            }
        }
// carton 3
        if (r3.inside(x, y)) {
            f3 = false;
            actifb = false;
            actifa = false;
            actifc = false;
            // indey stays within 0..8, which covers every entry of G.
            indey++;
            if (indey > 8) {
                indey = 8;
            }
        }
// carton 4
        if (r4.inside(x, y)) {
            f4 = false;
            actifb = false;
            actifa = false;
            actifc = false;
            indey--;
            if (indey < 0) {
                indey = 0;
            }
        }
// atténuateur -20 dB
        if (r5.inside(x, y)) {
            actifb = false;
            actifa = false;
            actifc = false;
            // Each click toggles the attenuator.
            att = !att;
        }
        repaint();
        return true;
    }

    public void init() {
        resize(580, 410);
        setFont(font);
        // The offscreen image matches the resize and clearRect size of 580×410.
        imag = createImage(580, 410);
        g = imag.getGraphics();
        setBackground(Color.lightGray);
        setLayout(fl); // gestionnaire
        add(cb1);
        add(cb2);
        add(cb3);
        // The item order must match R so that getSelectedIndex picks the right value.
        choix.addItem("5 k" + s1);
        choix.addItem("10 k" + s1);
        choix.addItem("20 k" + s1);
        choix.addItem("100 k" + s1);
        choix.addItem("200 k" + s1);
        add(lb);
        add(choix);
	// paramètres tensions
        volt1 = new metrix(g, 35, 230, 5, "V", Color.green, 1, 0);
        volt2 = new metrix(g, 50, 55, 5, "V =", Color.blue, 1, 0);
        //      paramètres fréquence         
        freq = new metrix(g, 135, 230, 5, "Hz", Color.red, 0);
        // paramètres curseur 1
        curV = new curseurv(g, 70, 270, 370, 0, 1, 0.5, Color.green);
        // paramètres curseur 2
        curF = new curseurv(g, 170, 270, 370, 1.65, 5.85, 3, Color.red);
        // paramètres curseur 3
        curVDC = new curseurv(g, 15, 52, 152, -1, 1, 0, Color.blue);

        // Triangle vertices: two on x=150 at y 125 and 185, with the apex at (210,155).
        Xo[0] = 150;
        Xo[1] = 210;
        Xo[2] = Xo[0];
        Yo[0] = 125;
        Yo[1] = 155;
        Yo[2] = 185;
        R2 = R[0];

    }

    public boolean mouseDrag(Event evt, int x, int y) {
        // While dragging, the cursor follows the mouse only inside inf..sup; the flag stays set
        // until mouseUp.
        if (actifa)
            if (y >= curV.inf && y <= curV.sup) {
                curV.ybou = y;
                repaint();
            }
        if (actifb)
            if (y >= curF.inf && y <= curF.sup) {
                curF.ybou = y;
                repaint();
            }
        if (actifc)
            if (y >= curVDC.inf && y <= curVDC.sup) {
                curVDC.ybou = y;
                repaint();
            }
        return true;
    }
}
