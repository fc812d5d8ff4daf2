/*
 * Simulates the damped oscillation of liquid in a U-tube whose right branch is either open or
 * closed over a gas column, and displays the period. Radio buttons choose open or closed, a
 * vertical slider sets the rest height z0, and the button starts the run. Each of these paths goes
 * through initdata, which stops the thread, resets time and recomputes the period and angular
 * frequency. The thread only requests repaints, and paint advances time, computes the two levels
 * and draws into ima through h.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class gamma3 extends Applet implements Runnable {

    Image ima;
    Graphics h;
    private Thread runner;
    Font font = new Font("TimesRoman", Font.PLAIN, 12);
    Font small = new Font("TimesRoman", Font.PLAIN, 10);
    Button bt = new Button(" Départ ");
    CheckboxGroup bg1 = new CheckboxGroup();
    Checkbox cb1 = new Checkbox();
    Checkbox cb2 = new Checkbox();
    String s;
    public FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 15, 5);
    final static double PI = 3.141592653589793;
    /**
     * ec is pixels per centimetre of height; Z is reused for the pixel height of each column.
     */
    int Xs, Ys, ec = 5, Z;
    double g = 9.81, T = 1.5, w, z1, z2;
    /**
     * Heights and lengths are in metres: z0 is the rest height, a the starting amplitude, L the
     * liquid column length, l the bottom length.
     */
    double z0 = 0.3, t, a = 0.05, L, l = 0.2, gamma = 1.4;
    /**
     * actifa is true while the slider knob is held; ouvert is true when the right branch is open.
     */
    boolean actifa, ouvert = true;
    metrix periode;
    curseurv curZ;

    public void stop() { // arrêt de l'animation
        if (runner != null) {
            runner.stop();
            runner = null;
        }
    }

    /**
     * Values below 0.01, negatives included, print as 0; others are cut, not rounded, to n
     * characters, so 30.000000000000004 becomes "30.00".
     */
    String format(double r, int n) { // retourne la valeur tronquée à n caractères
        if (r < 0.01) {
            r = 0;
        }
        String s = Double.toString(r);
        if (s.length() > n) {
            s = s.substring(0, n);
        }
        return s;
    }

    /**
     * Two-pixel bevel, gray top and left, light bottom and right; w and k are the right and bottom
     * coordinates, not sizes.
     */
    public void cadre3D(int x, int y, int w, int k) {
        Color blanc = new Color(230, 230, 230);
        Color gris = new Color(130, 130, 130);
        h.setColor(gris);
        h.drawLine(x, y, w, y);
        h.drawLine(x, y + 1, w - 1, y + 1);
        h.drawLine(x, y, x, k);
        h.drawLine(x + 1, y, x + 1, k - 1);
        h.setColor(blanc);
        h.drawLine(x, k, w, k);
        h.drawLine(w, y + 1, w, k);
        h.drawLine(x + 1, k - 1, w, k - 1);
        h.drawLine(w - 1, y + 2, w - 1, k);
    }

    public void paint(Graphics g) {

        double b = 0;
        h.clearRect(0, 0, size().width, size().height);
        cadre3D(20, 40, 260, 580);
        periode.draw(T);
        curZ.dessine();
        // Height label beside the rest level, at y = 555 - z0·100·ec; z0 = 0.3 gives 405.
        h.drawString(format(z0 * 100, 5) + " cm", 185, 560 - 5 - (int) (z0 * 100 * ec));
        // Both levels use one damped displacement with opposite signs, so one branch rises as much
        // as the other falls.
        b = a * Math.sin(w * t) * Math.exp(-.2 * t);
        z1 = z0 + b;
        z2 = z0 - b;
        h.setColor(Color.black);
        h.drawLine(50, 50, 50, 560);
        h.drawLine(50 + 10, 50, 50 + 10, 560 - 10);
        h.drawLine(50, 560, 50 + 100, 560);
        h.drawLine(50 + 10, 560 - 10, 50 + 100 - 10, 560 - 10);
        h.drawLine(50 + 100, 50, 50 + 100, 560);
        h.drawLine(50 + 100 - 10, 50, 50 + 100 - 10, 560 - 10);
        h.drawLine(100, 55, 100, 545);
        // Ticks every 5 cm from 5 to 100 at 560 - 5i pixels; each 10 cm gets a longer tick and its
        // number.
        int i = 5;
        do {
            if (i % 10 == 0) {
                h.drawLine(95, 560 - i * ec, 105, 560 - i * ec);
                h.drawString("" + i, 108, 560 + 5 - i * ec);
            } else {
                h.drawLine(97, 560 - i * ec, 103, 560 - i * ec);
            }
            i = i + 5;
        } while (i < 105);
        h.setColor(Color.white);
        h.fillRect(50 + 1, 560 - 9, 99, 9);
        // Metres times 100 times ec gives pixels: z1 = 0.35 gives 175.
        Z = (int) (z1 * ec * 100);
        h.fillRect(50 + 1, 560 - Z, 9, Z);
        Z = (int) (z2 * ec * 100);
        h.fillRect(50 + 91, 560 - Z, 9, Z);
        // Closed branch: black cap from y 45 to 60, then cyan gas from 60 down to the liquid top
        // at 560 - Z.
        if (ouvert == false) {
            h.setColor(Color.black);
            h.fillRect(50 + 91, 560 - 100 - 400 - 15, 9, 15);
            h.setColor(Color.cyan);
            h.fillRect(50 + 91, 560 - 100 - 400, 9, 500 - Z);
        }
        // Time moves only while the thread exists; past 12 s the run stops and t stays frozen
        // until initdata resets it.
        if (runner != null) {
            t = t + 0.04;
        }
        if (t > 12) {
            stop();
        }
        g.drawImage(ima, 0, 0, Color.lightGray, this);
        g.drawRect(0, 0, size().width - 1, size().height - 1);
        showStatus("A. Durand 12-2004");
    }

    public boolean mouseUp(Event evt, int x, int y) {
        // On release, the final position is applied if within inf to sup, then initdata reads the
        // slider, which also stops any run and resets time.
        if (actifa) {
            if (y >= curZ.inf && y <= curZ.sup) {
                curZ.ybou = y;
            }
            actifa = false;
            initdata();
            repaint();
        }
        return true;
    }

    public void destroy() { // libère les ressources utilisées
        h.dispose();
        ima.flush();
    }

    /**
     * L = 2·z0 + l. Open: T = 2π·√(L/2g), so z0 = 0.3 gives L = 0.8 and T ≈ 1.27 s. Closed: the
     * extra term added to 2g grows as z0 approaches 1.
     */
    public void initdata() {
        stop();
        t = 0;
        z0 = curZ.val;
        L = 2 * z0 + l;
        if (ouvert) {
            T = 2 * PI * (Math.sqrt(L / (2 * g)));
        } else {
            T = 2 * g + gamma * ( g * 0.760 / (1 - z0));
            T = 2 * PI * (Math.sqrt(L / T));
        }
        // Random sign and a whole number 0, 1 or 2 change T by up to 2 percent either way; sign -1
        // with 2 gives 0.98·T.
        double temp = Math.random();
        double signe = temp > 0.5 ? 1 : -1;
        temp = (int) (Math.random() * 3);
        T = T * (100 + signe * temp) / 100;
        w = 2 * PI / T;
    }

    public void update(Graphics g) {
        paint(g);
    }

    public void start() {
        if (runner == null) {
            runner = new Thread(this);
            runner.start();
        }
    }

    public boolean action(Event event, Object obj) {
        if (event.target.equals(cb1)) {
            ouvert = true;
            initdata();
        } else if (event.target.equals(cb2)) {
            ouvert = false;
            initdata();
        } else if (event.target == bt) {
            initdata();
            start();
        } else {
            return super.action(event, obj);
        }
        repaint();
        return true;
    }

    public boolean mouseDown(Event evt, int x, int y) {
        // 18 by 6 hit box on the slider knob; grabbing stops the run, so t does not advance during
        // a drag.
        Rectangle test = new Rectangle(curZ.X[2], curZ.Y[0], 18, 6);  // curseur
        if (test.inside(x, y)) {
            actifa = true;
            stop();
        }
        Xs = x;
        Ys = y;
        repaint();
        return true;
    }

    /**
     * Only requests a repaint every 50 ms; time advances in paint.
     */
    public void run() {
        while (true) {
            try {
                while (true) {
                    repaint();
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                stop();
            }
        }
    }

    public void init() {
        setBackground(Color.lightGray);
        setForeground(Color.black);
        setLayout(fl);
        setFont(font);
        add(cb1 = new Checkbox("Ouvert", bg1, true));
        add(cb2 = new Checkbox("Fermé", bg1, false));
        add(bt);
        // h must exist before periode and curZ, which draw with it; initdata comes last so the
        // first period uses the slider value.
        ima = createImage(size().width, size().height);
        h = ima.getGraphics();
        h.setFont(small);
        periode = new metrix(h, 170, 80, 4, " s", Color.red, t);
        curZ = new curseurv(h, 160, 210, 460, 0.2, 0.7, z0, Color.red);
        initdata();
    }

    /**
     * Moves only the knob; z0 and the period are recomputed on release.
     */
    public boolean mouseDrag(Event evt, int x, int y) {
        if (actifa && y >= curZ.inf && y <= curZ.sup) {
            curZ.ybou = y; repaint();
        }
        return true;
    }
}
