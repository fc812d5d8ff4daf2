/*
 * Animates two equal masses M over a pulley, with an extra mass m on one side that sets the system
 * moving from rest. A thread repaints every 100 ms; each paint advances t by 0.1, computes the
 * travel y = ½·a·t² with a = m·G/(2M + m), and draws the pulley, strings and masses into the
 * 210-pixel-wide buffer ima through h. Tick marks and the ruler go directly onto the screen to the
 * right of that buffer, so they persist as a trace. The checkboxes set m, reset the state through
 * initdata and restart the thread; motion stops when the moving mass reaches the other mass's
 * starting level.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class atwood extends Applet implements Runnable {
    Thread runner;
    CheckboxGroup bg = new CheckboxGroup();
    Checkbox b1, b2, b3;
    Label lb = new Label("Surcharge");
    FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 10, 3);
    Image ima;
    Graphics h;
    FontMetrics fm;
    double haut = 450;
    double large = 340;

    /**
     * With M = 500, G = 981 and m = 5, a ≈ 4.88 and y ≈ 2.44·t², so the run lasts about 11.3 s;
     * with m = 25 it lasts about 5.1 s.
     */
    double M = 500;
    double m = 5;
    double G = 981;
    double ya, yb;
    /**
     * Ya and Yb are the starting tops of the descending and rising masses; ya and yb move by ±y
     * from them.
     */
    double Yb = 460, Ya = 150;
    double t, y;
    double th;
    /**
     * Pulley centre and radius; Cx and Cy are the spoke offsets recomputed each frame.
     */
    int Xc = 150, Yc = 70, R = 35, Cx = 30, Cy;
    int i, j;
    Font font = new Font("Helvetica", Font.PLAIN, 12);

    public void stop() {
        if (runner != null) {
            runner.stop();
            runner = null;
        }
    }

    /**
     * Truncates without rounding; for example, 12.345 with n = 5 gives "12.34".
     */
    public String format(double r, int n) {
        String s = Double.toString(r);
        if (s.length() > n) {
            s = s.substring(0, n);
        }
        return s;
    }

    public void paint(Graphics g) {
        fm = g.getFontMetrics();

        h.setColor(Color.blue);
        // This bar marks the stop level just under the lower mass, which is 15 pixels tall.
        h.fillRect(Xc, (int) Yb + 16, 65, 5);
        g.setColor(Color.black);
        // The ruler and ticks are drawn on the screen beyond x = 210, where the buffer copy never
        // covers them.
        g.drawLine(Xc + 92, 160, Xc + 92, 470);
        t = t + 0.1;
        y = 0.5 * t * t * m * G / (2 * M + m);
        ya = Ya + y;
        yb = Yb - y;
        // Clamps ya just past Yb so the stop test further down fires.
        if (ya > Yb) ya = Yb + 1;
        // Every 5th frame (0.5 s), a tick marks the descending mass's level; every 10th tick is
        // red with a label at x 215, and the rest are blue at x 250.
        if ((i % 5) == 0) {
            g.setColor(Color.red);
            if ((i % 10) == 0) {
                j = Xc + 65;
            } else {
                g.setColor(Color.blue);
                j = Xc + 100;
            }
            g.drawLine(Xc + 90, (int) ya + 10, Xc + 95, (int) ya + 10);

            if (y > 5) g.drawString("" + (int) y, j, (int) ya + 15);
        }
        // Angle equals arc length over radius, so the spokes turn with the string without
        // slipping.
        th = y / R;
        Cx = (int) (31 * Math.cos(th));
        Cy = (int) (31 * Math.sin(th));

        mobile(h);
        i++;

        h.setColor(Color.green);
        h.fillRect(20, 45, 60, 40);
        h.setColor(Color.white);
        h.fillRect(30, 55, 40, 20);
        h.setColor(Color.black);
        h.drawRect(30, 55, 40, 20);
        h.drawRect(20, 45, 60, 40);
        // Time is rounded to hundredths and then cut to 5 characters.
        String s = format((int) Math.rint(t * 100) / 100.0, 5) + " s";
        int w = fm.stringWidth(s);
        h.drawString(s, 30 + (40 - w) / 2, 70);
        // The frame that reaches the bottom is still copied to the screen after stopping.
        if (ya >= Yb) stop();
        g.drawImage(ima, 0, 0, Color.white, this);
        separe(g, 30);
        showStatus("P. L. Durand 05/1999");
    }

    public void separe(Graphics g, int y) {
        g.setColor(Color.white);
        g.drawLine(1, y + 1, 400, y + 1);
        g.setColor(Color.gray);
        g.drawLine(1, y, 400, y);
    }

    /**
     * Clears the screen columns that hold the old ticks as well as the buffer, then restarts the
     * time and frame counter.
     */
    public void initdata() {
        Graphics g = getGraphics();
        g.setColor(Color.lightGray);
        g.fillRect(0, 0, 300, size().height - 1);
        h.clearRect(0, 0, 210, 480);
        ya = Ya;
        yb = Yb;
        t = 0;
        y = 0;
        i = 0;
    }

    public void update(Graphics g) {
        // Clears only the buffer, so the on-screen ticks survive between frames.
        h.setColor(Color.lightGray);
        h.fillRect(0, 0, 220, size().height - 1);
        paint(g);
    }

    public void start() {
        if (runner == null) {
            runner = new Thread(this);
            runner.start();
        }
    }

    public boolean action(Event evt, Object obj) {
        if (evt.target.equals(b1)) {
            m = 5;
        } else if (evt.target.equals(b2)) {
            m = 10;
        } else if (evt.target.equals(b3)) {
            m = 25;
        } else {
            return super.action(evt, obj);
        }

        initdata();
        repaint();

        // If a thread is already running, start adds none, and the reset state simply restarts the
        // motion.
        start();
        return true;
    }

    public void run() {
        for (; ; ) {
            try {
                repaint();
                Thread.sleep(100);
            } catch (InterruptedException stp) {
                stop();
            }
        }
    }

    public void init() {
        resize(300, 480);
        setFont(font);
        setBackground(Color.lightGray);
        setForeground(Color.blue);
        setLayout(fl);
        add(lb);
        // The buffer is created before initdata, which clears it.
        ima = createImage(210, 480);
        h = ima.getGraphics();
        add(b1 = new Checkbox("5 g", bg, true));
        add(b2 = new Checkbox("10 g", bg, false));
        add(b3 = new Checkbox("25 g", bg, false));
        initdata();
    }

    void mobile(Graphics g) {
        g.setColor(Color.red);
        // Strings hang from the pulley edges; the right one leads to the descending mass at ya.
        g.drawLine(Xc - R, Yc, (Xc - R), (int) yb);
        g.drawLine(Xc + R, Yc, (Xc + R), (int) ya);
        g.setColor(Color.black);
        g.drawOval(Xc - R, Yc - R, 2 * R, 2 * R);
        g.drawOval(Xc - R + 4, Yc - R + 4, 2 * R - 8, 2 * R - 8);
        // Four spokes at 90° steps, obtained by swapping and negating Cx and Cy.
        g.drawLine(Xc, Yc, Xc + Cx, Yc + Cy);
        g.drawLine(Xc, Yc, Xc - Cx, Yc - Cy);
        g.drawLine(Xc, Yc, Xc + Cy, Yc - Cx);
        g.drawLine(Xc, Yc, Xc - Cy, Yc + Cx);
        g.fillOval(Xc - 4, Yc - 4, 8, 8);

        g.setColor(Color.black);
        g.fillRect(Xc - R - 20, (int) yb, 40, 15);
        g.fillRect(Xc + R - 20, (int) ya, 40, 15);
        g.setColor(Color.yellow);
        // The yellow overload strip is m/5 pixels tall: 1, 2 or 5.
        g.fillRect(Xc + R - 20, (int) (ya - m / 5), 40, (int) (m / 5));
    }
}
