/*
 * Animates the rotating magnetic field of a three-phase or two-phase winding. init builds the
 * controls, an offscreen image drawn through g1 and the coil geometry from initdata, then start
 * launches a thread whose run loop draws one frame per pass with clear, trace and update and
 * sleeps Vanim milliseconds. trace draws the coils, one pulsating vector per phase and their sum,
 * then advances the shared time t. action changes the speed, the phase order or the mode; frame
 * drawing in paint and run is synchronized on the applet, so the two never draw onto g1 or advance
 * t at the same time.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class triphase extends Applet implements Runnable {
    /**
     * Animation thread; null means no animation is running, which start tests before creating a
     * new one.
     */
    private Thread runner;
    /**
     * Offscreen frame; all drawing goes to g1 and update copies the finished image to the screen.
     */
    Image ima1;
    Graphics g1;
    Dimension zone, plot1;
    private FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 5, 20);
    private CheckboxGroup bg1 = new CheckboxGroup();
    private Checkbox b[] = new Checkbox[3];
    private Choice choix = new Choice();
    private Button bt1 = new Button("Pause");
    private Button bt2 = new Button(" Sens ");
    Color col[] = new Color[6];
    Font font = new Font("TimesRoman", Font.PLAIN, 12);
    String s;

    int Xp[] = new int[4];
    int Yp[] = new int[4];
    int xo[] = new int[3], yo[] = new int[3];
    int X[][] = new int[6][4];
    int Y[][] = new int[6][4];
    /**
     * Yi1 is the height of the top band left for the controls; Vanim is the sleep between frames
     * in ms; mode 0 is three-phase and 1 is two-phase.
     */
    int Yi1 = 50, Xc, Yc, Vanim = 100, mode;
    /**
     * ech is the number of pixels per model unit used by droite.
     */
    final double PI = 3.141592653589793, ech = 20.;
    /**
     * Time phase offsets 0, -120° and +120° in radians; alp holds the matching winding axes at
     * -90°, 150° and 30°.
     */
    double[] phi = { 0, -2.0943951023931953, 2.0943951023931953 };
    double[] alp = { -1.5707963267948966, 2.6179938779914944, 0.5235987755982988 };
    /**
     * Two-phase offsets 0 and 90°, with axes alq at -90° and 180°.
     */
    double[] phj = { 0, 1.5707963267948966 };
    double[] alq = { -1.5707963267948966, 3.141592653589793 };
    double t;
    boolean ok = true;
    // appelé lorsue l'appliquette quitte la page courante
    public void stop() {
        if (runner != null) {
            runner.stop();
            runner = null;
        }
    }

    /**
     * w and h are the right and bottom coordinates, not sizes; gray top and left edges with light
     * bottom and right edges give a sunken two-pixel bevel.
     */
    public void cadre3D(Graphics g, int x, int y, int w, int h) {
        Color blanc = new Color(230, 230, 230);
        Color gris = new Color(130, 130, 130);
        g.setColor(gris);
        g.drawLine(x, y, w, y); // cadre 3D
        g.drawLine(x, y + 1, w - 1, y + 1);
        g.drawLine(x, y, x, h);
        g.drawLine(x + 1, y, x + 1, h - 1);
        g.setColor(blanc);
        g.drawLine(x, h, w, h);
        g.drawLine(w, y + 1, w, h);
        g.drawLine(x + 1, h - 1, w, h - 1);
        g.drawLine(w - 1, y + 2, w - 1, h);
    }

    // Peindre l'enclos de l'appliquette
    public void paint(Graphics g) // equivalent à redraw
    {
        // trace advances t, so each repaint also moves the animation one step.
        synchronized (this) {
            clear(); // initialiser l'espace graphique en gris clair
            trace(); // tracé des bobines et des vecteurs
            update();
        }
    }

    // appelé lorsue le navigateur termine l'appliquette
    public void destroy() {
        g1.dispose();
    }

    /**
     * Draws an arrowhead whose tip is at (x, y): two strokes of 0.6 units (12 px at ech 20), each
     * at 0.3 rad to the reverse of angle.
     */
    void barbes(double x, double y, double angle) {
        double PIs8 = 0.3, l, u, v;
        l = 0.6;
        u = l * Math.cos(angle + PIs8);
        v = l * Math.sin(angle + PIs8);
        droite(x, y, x - u, y - v);
        u = l * Math.cos(angle - PIs8);
        v = l * Math.sin(angle - PIs8);
        droite(x, y, x - u, y - v);
    }

    /**
     * Branches on the mode field rather than on m, so callers set mode first.
     */
    public void initdata(int m) {
        double th1, th2, dt;
        int i, a1 = 120, a2 = 128;
        t = 0;
        if (mode == 0) { // triphasé
            i = 0;
            do {
                dt = 15.;
                // Inner edge: radius 120 px, spanning ±15° around a coil axis that starts at -90°
                // and steps 60°.
                th1 = (-90. - dt + i * 60) * PI / 180;
                th2 = (-90. + dt + i * 60) * PI / 180;
                X[i][0] = Xc + (int) (a1 * Math.cos(th1));
                Y[i][0] = Yc - (int) (a1 * Math.sin(th1));
                X[i][1] = Xc + (int) (a1 * Math.cos(th2));
                Y[i][1] = Yc - (int) (a1 * Math.sin(th2));
                dt = PI / 12;
                // The outer edge at radius 128 uses a smaller half-angle: atan((120·sin15° +
                // 8·sin30°)/(120·cos15° + 8·cos30°)) ≈ 15.93°, and 30 − 15.93 ≈ 14.07°, which
                // tapers the coil.
                dt = Math.atan((a1 * Math.sin(dt) + 8 * Math.sin(2 * dt)) / (a1 * Math.cos(dt) + 8 * Math.cos(2 * dt)));
                dt = 30. - dt * 180 / PI;
                th1 = (-90. - dt + i * 60) * PI / 180;
                th2 = (-90. + dt + i * 60) * PI / 180;
                // Corners are stored inner th1, inner th2, outer th2, outer th1 so the
                // quadrilateral does not cross itself.
                X[i][2] = Xc + (int) (a2 * Math.cos(th2));
                Y[i][2] = Yc - (int) (a2 * Math.sin(th2));
                X[i][3] = Xc + (int) (a2 * Math.cos(th1));
                Y[i][3] = Yc - (int) (a2 * Math.sin(th1));
            } while (++i < 6);
            // Coils i and i+3 face each other and share a phase colour.
            col[0] = col[3] = Color.red;
            col[1] = col[4] = Color.blue;
            col[2] = col[5] = Color.yellow;
        } else {
            i = 0;
            do { // diphasé
                dt = 15.;
                th1 = (-90. - dt + i * 90) * PI / 180;
                th2 = (-90. + dt + i * 90) * PI / 180;
                X[i][0] = Xc + (int) (a1 * Math.cos(th1));
                Y[i][0] = Yc - (int) (a1 * Math.sin(th1));
                X[i][1] = Xc + (int) (a1 * Math.cos(th2));
                Y[i][1] = Yc - (int) (a1 * Math.sin(th2));
                dt = PI / 12;
                dt = Math.atan((a1 * Math.sin(dt) + 8 * Math.sin(2 * dt)) / (a1 * Math.cos(dt) + 8 * Math.cos(2 * dt)));
                dt = 30. - dt * 180 / PI;
                th1 = (-90. - dt + i * 90) * PI / 180;
                th2 = (-90. + dt + i * 90) * PI / 180;
                X[i][2] = Xc + (int) (a2 * Math.cos(th2));
                Y[i][2] = Yc - (int) (a2 * Math.sin(th2));
                X[i][3] = Xc + (int) (a2 * Math.cos(th1));
                Y[i][3] = Yc - (int) (a2 * Math.sin(th1));
            } while (++i < 4);
            col[0] = col[2] = Color.red;
            col[1] = col[3] = Color.blue;
        }
    }

    /**
     * Maps model coordinates to pixels around (Xc, Yc) with y flipped; for example (3, 0) becomes
     * (Xc + 60, Yc).
     */
    public void droite(double xi, double yi, double x, double y) // tracé d'un segment
    {
        int xei, yei, xef, yef;
        xei = Xc + (int) (xi * ech);
        yei = Yc - (int) (yi * ech);
        xef = Xc + (int) (x * ech);
        yef = Yc - (int) (y * ech);
        g1.drawLine(xei, yei, xef, yef);
    }

    public void update() {
        Graphics g = getGraphics();
        // Drawn Yi1 pixels down so the control row above stays visible.
        g.drawImage(ima1, 0, Yi1, Color.white, this);
        g.dispose();
    }

    // appelé lorsue le navigateur relance l'appliquette
    public void start() {
        // Does nothing while paused (ok false) or already running.
        if (runner == null && ok) {
            runner = new Thread(this);
            clear();
            runner.start();
        }
    }

    //: gestion des evenements
    public boolean action(Event evt, Object obj) {
        double temp, tem;
        if (evt.target.equals(b[0])) {
            Vanim = 200;
        } else if (evt.target.equals(b[1])) {
            Vanim = 100;
        } else if (evt.target.equals(b[2])) {
            Vanim = 50;
        } else if (evt.target.equals(bt2)) { // changer le sens de rotation
            // Swapping the offsets of the first two phases reverses the phase sequence, so the
            // resultant field turns the other way.
            temp = phi[0];
            tem = phj[0];
            phi[0] = phi[1];
            phi[1] = temp;
            phj[0] = phj[1];
            phj[1] = tem;
        } else if (evt.target.equals(choix)) {
            // mode must be set before initdata, which reads it.
            mode = choix.getSelectedIndex();
            initdata(mode);
        } else if (evt.target.equals(bt1)) {
            // Returns early so the stop, repaint and restart below are skipped; the direction
            // button is disabled while paused.
            if (ok) {
                ok = false;
                bt1.setLabel("Suite");
                bt2.disable();
                stop();
                return true;
            } else {
                ok = true;
                bt1.setLabel("Pause");
                bt2.enable();
                start();
                return true;
            }
        }
        else return super.action(evt, obj);
        // After a speed, direction or mode change, the frame is redrawn and the thread restarted
        // only if it was running, so a paused applet stays stopped.
        stop();
        repaint();
        if (ok) start();
        return true;
    }

    public void clear() {
        g1.setColor(Color.lightGray);
        g1.fillRect(10, 10, plot1.width - 20, plot1.height - 20);
        g1.setColor(Color.black);
        // Clipping to the same rectangle on each call leaves the clip unchanged.
        g1.clipRect(10, 10, plot1.width - 20, plot1.height - 20);
        cadre3D(g1, 30, 40, 370, 370);
    }

    public void run(){
       while( 1 == 1){ 
         try{        
            // The lock covers one frame only; the sleep runs outside it so events and paint can
            // act between frames.
            synchronized (this) {
                clear();
                trace();
                update();
            }
            Thread.sleep(Vanim);
        }catch (InterruptedException e) {
            stop();
        }
        }
    }

    public void init() {
        resize(402, 452); // espace graphique
        setFont(font);
        setBackground(Color.lightGray);
        setLayout(fl);
        choix.addItem("Triphasé");
        choix.addItem("Diphasé");
        add(choix);
        add(b[0] = new Checkbox("Lent", bg1, false));
        add(b[1] = new Checkbox("Normal", bg1, true));
        add(b[2] = new Checkbox("Rapide", bg1, false));
        add(bt1);
        add(bt2);

        // With the requested 402×452 size, Xc = 201, Yc = 226 − 50 + 25 = 201 and plot1 is
        // 402×402; initdata needs Xc and Yc already set.
        Xc = (zone = size()).width / 2;
        Yc = zone.height / 2 - Yi1 + 25;
        plot1 = new Dimension(zone.width, zone.height - Yi1);
        ima1 = createImage(plot1.width, plot1.height);
        g1 = ima1.getGraphics();
        initdata(0);

    }

    public void trace() {
        double Bx, By, BX = 0, BY = 0, norme;
        int i, j, R = 80;
        if (mode == 0) { // 3 Phases
            R = 90;
            i = 0;
            do {
                j = 0;
                do {
                    Xp[j] = X[i][j];
                    Yp[j] = Y[i][j];
                } while (++j < 4);
                g1.setColor(col[i]);
                g1.fillPolygon(Xp, Yp, 4);
            } while (++i < 6);

            i = 0;
            do { // tracer les vecteurs champ magnetique tournant
                g1.setColor(col[i]); // 3  est le coefficient de normalisation/R
                // At t = 0 the three vectors are (0, −3), (1.30, −0.75) and (−1.30, −0.75),
                // summing to (0, −4.5); the sum keeps length 4.5 units, 90 px, which matches R.
                Bx = 3 * Math.cos(t + phi[i]) * Math.cos(alp[i]); // coordonnée x
                By = 3 * Math.cos(t + phi[i]) * Math.sin(alp[i]);
                droite(0, 0, Bx, By);
                norme = Bx * Bx + By * By;
                // Arrowheads only when the vector is longer than 0.5 units, so they are skipped on
                // short vectors.
                if (norme > 0.25) {
                    barbes(Bx, By, Math.atan2(By, Bx));
                }
                BX = BX + Bx; // x composante champ
                BY = BY + By;
            } while (++i < 3);
        } else { // 2 Phases
            i = 0;
            do {
                j = 0;
                do {
                    Xp[j] = X[i][j];
                    Yp[j] = Y[i][j];
                } while (++j < 4);
                g1.setColor(col[i]);
                g1.fillPolygon(Xp, Yp, 4);
            } while (++i < 4);
            i = 0;
            do { // tracer les vecteurs champ magnetique tournant
                g1.setColor(col[i]);
                Bx = 4 * Math.cos(t + phj[i]) * Math.cos(alq[i]); // coordonnée x et y
                // With these axes the sum is (4·sin t, 4·cos t), length 4 units or 80 px, the
                // default R.
                By = 4 * Math.cos(t + phj[i]) * Math.sin(-alq[i]);
                droite(0, 0, Bx, By);
                norme = Bx * Bx + By * By;
                if (norme > 0.25) {
                    barbes(Bx, By, Math.atan2(By, Bx));
                }
                BX = BX + Bx; // x composante champ
                BY = BY + By;
            } while (++i < 2);
        }
        g1.setColor(Color.black);
        droite(0, 0, BX, BY);
        barbes(BX, BY, Math.atan2(BY, BX));
        g1.setColor(Color.gray);
        // Reference circle of radius R centred at (200, 200), close to (Xc, Yc); the resultant tip
        // runs along it.
        g1.drawOval(200 - R, 200 - R, 2 * R, 2 * R);
        // 0.1 rad per frame gives about 63 frames per turn, roughly 6.3 s at the normal 100 ms
        // delay.
        t = t + .1;
    }
}
