/*
 * Animates and plots a two-state switching model. A background thread calls repaint every 100 ms,
 * and update goes straight to paint, which draws into the offscreen image tampon through h and
 * then copies it to the screen. In animation mode (mode 0), each paint advances t by 0.075,
 * recomputes Ub from Us and draws bars, a disc and a current arrow over the loaded picture; when
 * Ub crosses Ua, the signs of Us and Ua flip and plus toggles. In curve mode, the thread is
 * stopped and one paint replays the same switching law from t = 0, tracing Ub and Ua through
 * droite. init must run first because it creates tampon, h and the plot ranges.
 */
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
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

public class astable extends Applet implements Runnable {
    /**
     * The animation thread; start relies on it being null to avoid launching a second loop.
     */
    Thread runner;
    Image ima;
    /**
     * Offscreen buffer the size of the applet; h draws into it and paint copies it out in one
     * drawImage.
     */
    Image tampon;
    Graphics h;

    Rectangle r = new Rectangle();

    Button b0 = new Button("Pause");

    CheckboxGroup bg1 = new CheckboxGroup();
    Checkbox b1, b2, b3, b4;
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 30, 3);

    Font font = new Font("TimesRoman", Font.PLAIN, 12);
    FontMetrics fm;
    String s;

    /**
     * 0 selects the animation and any other value the curve plot; only action changes it.
     */
    int mode;
    /**
     * Pixel origin of the plot area; droite adds its scaled offsets to Xd and Yd.
     */
    int Xd = 20;

    int Yd = 50;

    int X, Y;
    int large = 350;
    int haut = 220;
    /**
     * Us swings between +E and -E, and the threshold Ua between +E/2 and -E/2.
     */
    double E = 40;
    double Us, Ua, Ub, t, I;
    double xmax, ymax, xmin, ymin, delx, dely;
    int xei, yei, xef, yef;
    /**
     * True while Us is positive; it decides which of the two crossing tests may fire.
     */
    boolean plus;

    public void stop() {
        if (runner != null) {
            runner.stop();
            runner = null;
        }
    }

    public void paint(Graphics g) {
        // xl is the disc position; fl here is the arrow-head length in pixels and hides the layout
        // field of the same name.
        int xl, fl = 12;

        // Only the clipped area of the buffer is cleared, which is the whole applet on a full
        // repaint.
        r = g.getClipRect();
        h.setColor(Color.lightGray);
        h.fillRect(r.x, r.y, r.width, r.height);
        separe(h, 35);

        if (mode != 0) {
            h.setColor(Color.black);
            droite(h, 0, ymin, 0, ymax);
            droite(h, xmin, 0, xmax, 0);
            h.setColor(Color.red);
            h.drawString("Vb", 40, 220);
            h.setColor(Color.blue);
            h.drawString("Va", 40, 80);

            // Resets to the start of a positive half-cycle: Us = 40, Ua = 20, Ub = -20, which
            // matches the Ub formula at t = 0, since 40·(1 − 1.5) = −20.
            double x = 0;
            Us = E;
            Ua = E / 2;
            Ub = -Ua;
            t = 0;
            plus = true;
            double xib = 0;
            double yib = Ub;
            double yia = Ua;
            // Steps of 0.05 up to xmax = 5 give 100 segments; x runs on while t restarts at every
            // switch.
            while (x < xmax) {
                t += 0.05;
                x += 0.05;
                // With Us = 40, Ub rises from -20 and reaches Ua = 20 when e^-t = 1/3, that is t ≈
                // 1.10, so the curve switches about every 1.1 units of x.
                Ub = Us * (1 - 1.5 * Math.exp(-t));

                h.setColor(Color.red);
                droite(h, xib, yib, x, Ub);
                h.setColor(Color.blue);
                droite(h, xib, yia, x, Ua);
                xib = x;
                yib = Ub;
                yia = Ua;
                // After a flip, Ub restarts at +E/2 and plus is false, so the opposite test on the
                // next lines does not fire in the same step because Ub = 20 is above Ua = -20.
                if ((Ub > Ua) & plus) {
                    Us = -E;
                    Ua = -E / 2;
                    Ub = -Ua;
                    t = 0;
                    plus = false;
                }
                if ((Ub < Ua) & !plus) {
                    Us = E;
                    Ua = E / 2;
                    Ub = -Ua;
                    t = 0;
                    plus = true;
                }
            }

        } else {
            // At 0.075 per 100 ms frame, a half-cycle of t ≈ 1.10 lasts about 15 frames.
            t += 0.075;
            Ub = Us * (1 - 1.5 * Math.exp(-t));
            String s1 = (Ub >= 0) ? "+" : "-";

            String s2 = (Us >= 0) ? "+" : "-";
            h.drawImage(ima, 50, 80, null);

            h.setColor(Color.yellow);
            if (plus) {
                // Bars grow upward from the baseline y = 145 at 2 and 1 pixels per unit; with Us =
                // 40, the right bar is 80 pixels tall.
                h.fillRect(320, 145 - (int) (2 * Us), 4, (int) (2 * Us));
                h.fillRect(30, 145 - (int) (Us), 4, (int) (Us));
                xl = 247;
                h.setColor(Color.red);
            } else {
                // For negative Us, the bars hang down from 145, and the heights are negated so
                // they stay positive.
                h.fillRect(320, 145, 4, (int) (-2 * Us));
                h.fillRect(30, 145, 4, (int) (-Us));
                xl = 280;
                h.setColor(Color.green);
            }

            h.fillOval(xl, 166, 24, 24);
            h.setColor(Color.black);
            h.drawOval(xl, 166, 24, 24);

            h.setColor(Color.green);
            // Ub is shown at 2 pixels per unit, drawn upward or downward from 145 depending on its
            // sign.
            if (Ub <= 0) {
                h.fillRect(40, 145, 4, (int) (-2 * Ub));
            } else {
                h.fillRect(40, 145 - (int) (2 * Ub), 4, (int) (2 * Ub));
            }
            // The current decays from Us within each half-cycle; at t = 0.075 with Us = 40, I ≈
            // 37.1, so the arrow is 74 pixels long.
            I = Us * Math.exp(-t);
            int Ir = (int) (I * 2);
            h.setColor(Color.red);
            h.drawString(s1, 130, 190);
            h.drawString(s2, 243, 160);
            // For positive Ir, the shaft extends left of x = 160 with its head pointing left;
            // otherwise it extends right with the head pointing right.
            if (Ir > 0) {
                h.fillRect(160 - Ir, 220, Ir, 3);
                h.drawLine(160 - Ir, 221, 160 - Ir + fl, 225);
                h.drawLine(160 - Ir, 221, 160 - Ir + fl, 217);
            } else {
                h.fillRect(160, 220, -Ir, 3);
                h.drawLine(160 - Ir, 221, 160 - Ir - fl, 225);
                h.drawLine(160 - Ir, 221, 160 - Ir - fl, 217);
            }

            // Same switching rule as the curve loop, checked once per frame, so the next frame
            // starts the other half-cycle.
            if ((Ub > Ua) & plus) {
                Us = -E;
                Ua = -E / 2;
                Ub = -Ua;
                t = 0;
                plus = false;
            }
            if ((Ub < Ua) & !plus) {
                Us = E;
                Ua = E / 2;
                Ub = -Ua;
                t = 0;
                plus = true;
            }
        }
        g.drawImage(tampon, 0, 0, this);
        showStatus("P. L. Durand  02-2000");
    }

    /**
     * Draws a grey line at y with a white line just below it, 400 pixels wide.
     */
    public void separe(Graphics g, int y) {
        g.setColor(Color.white);
        g.drawLine(1, y + 1, 400, y + 1);
        g.setColor(Color.gray);
        g.drawLine(1, y, 400, y);
    }

    public void destroy() {
        h.dispose();
        ima.flush();
    }

    public void droite(Graphics g, double xi, double yi, double xf, double yf) {

        // Maps model x in xmin..xmax onto Xd..Xd+large and inverts y so ymax lands at Yd; for
        // example, x = 2.5 gives 20 + 175 = 195 and y = 0 gives 50 + 110 = 160.
        xei = Xd + (int) (large * (xi - xmin) / delx);
        yei = Yd + (int) (haut * (ymax - yi) / dely);
        xef = Xd + (int) (large * (xf - xmin) / delx);
        yef = Yd + (int) (haut * (ymax - yf) / dely);
        g.drawLine(xei, yei, xef, yef);
    }

    public void update(Graphics g) {
        // Skips the default background clear, since paint repaints the buffer itself.
        paint(g);
    }

    public void start() {
        if (runner == null) {
            runner = new Thread(this);
            runner.start();
        }
    }

    public boolean action(Event evt, Object arg) {
        if (evt.target.equals(b0)) {
            // The Pause button toggles its label between Pause and Suite and suspends or resumes
            // the thread.
            if (b0.getLabel() == "Pause") {
                b0.setLabel("Suite");
                runner.suspend();
            } else {
                b0.setLabel("Pause");
                runner.resume();
            }
        } else if (evt.target.equals(b1)) {
            // Only t is reset here; Us, Ua and plus keep what the last paint left them.
            mode = 0;
            b0.enable();
            t = 0;
            start();
        } else if (evt.target.equals(b2)) {
            // The curve plot is static, so the thread is stopped and Pause is disabled before the
            // single repaint.
            stop();
            b0.setLabel("Pause");
            b0.disable();
            mode = 1;
        } else {
            return super.action(evt, arg);
        }
        repaint();
        return true;
    }

    public boolean mouseDown(Event evt, int x, int y) {
        X = x;
        Y = y;
        return true;
    }

    public void run() {
        while (true) {
            // A failed sleep ends the loop through stop, which clears runner.
            repaint();
            try {
                Thread.sleep(100);
            } catch (InterruptedException stp) {
                stop();
            }
        }
    }

    public void init() {

        // The buffer below takes the applet size, so the resize must come first.
        resize(400, 300);
        setFont(font);
        setBackground(Color.lightGray);

        setLayout(fl);

        add(b1 = new Checkbox("Animation", bg1, true));
        add(b0);
        add(b2 = new Checkbox("Courbes", bg1, false));
        tampon = createImage(size().width, size().height);
        h = tampon.getGraphics();
        MediaTracker tracker = new MediaTracker(this);
        ima = getImage(getDocumentBase(), "astable.gif");
        tracker.addImage(ima, 0);
        try {
            // Waits for the picture so the first animation frame can draw it; an interrupt only
            // ends the wait early.
            tracker.waitForAll();
        } catch (InterruptedException stp) {
        }

        Us = E;
        Ua = E / 2;
        Ub = -Ua;
        t = 0;
        plus = true;
        xmin = 0;
        xmax = 5;
        delx = xmax - xmin;
        // A y range of ±30 covers the ±20 swing of Ub and Ua with some margin.
        ymin = -E * .75;
        ymax = E * .75;
        dely = ymax - ymin;
        // The larger font is set only on the buffer, for the sign labels and curve names.
        font = new Font("Courier", Font.BOLD, 20);
        h.setFont(font);
    }
}
