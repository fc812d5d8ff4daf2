/*
 * Animates a rod twisted by a wire with or without an added load, drawn with a crank on a disk,
 * and times it with a stopwatch. The constructor sets wire diameter, length and moments of
 * inertia, initdata turns them into the torsion constant and angular frequency, and the thread
 * only requests repaints. Each paint steps time through animation and draws into ima. Choices and
 * radio buttons stop the thread, change one parameter, recompute and restart, while the On and Off
 * buttons only control the stopwatch time tc.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class gd4surl extends Applet implements Runnable {

    private Thread runner; // paramètres de l'animation
    Button bt1 = new Button(" On ");
    Button bt2 = new Button("Off");
    Choice ch1 = new Choice();
    Choice ch2 = new Choice();
    Label lb1 = new Label("D(mm)");
    Label lb2 = new Label("L(m)");
    Label lb3 = new Label("Surcharge");
    CheckboxGroup bg1 = new CheckboxGroup();
    Checkbox b1, b2;
    Font font = new Font("Courier", Font.BOLD, 12);
    Image ima;
    Graphics h;
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 5, 5);
    final double PI = 3.141592653589793;
    int Xd = 20;
    int Xc = 420, Yc = 250, R1 = 100, R2 = 60;
    int X0 = 150, Y0 = 250;
    metrix time;
    int Xs, Ys;
    /**
     * dt is the simulated time added per frame; w1 and w2 are the angular frequencies without and
     * with the load.
     */
    double w, w1, w2, dt = 0.02;   // pas de temps
    /**
     * Blank final: assigned once, in the constructor.
     */
    final double phi0; // amplitude angulaire
    final double mu;
    /**
     * t is simulated time, tc stopwatch time, d diameter in m, L length in m, I0 and I1 moments of
     * inertia, C torsion constant.
     */
    double phi, t, tc, d, L, I0, I1, C;
    /**
     * normal is true without the load; chrono is true while the stopwatch counts.
     */
    boolean normal, chrono;

    public void stop() { // arrêt de l'animation
        if (runner != null) {
            runner.stop();
            runner = null;
        }
    }

    /**
     * Advances t on every call, and tc only while chrono is set; paint calls it unconditionally,
     * so any repaint, even while stopped, steps the motion.
     */
    void animation() { // animation du ressort
        int u = 0, v = 0;
        t = t + dt; // incrémentation du temps
        if (chrono) {
            tc = tc + dt;    
        }
        time.draw(tc); // affichage métrique du temps
        // Angle swings between -45 and +45 degrees.
        phi = phi0 * Math.sin(w * t); // position de la manivelle   
        u = (int) (R1 * Math.sin(phi));  // position du point de contact de la tige
        v = (int) (R1 * Math.cos(phi));  // avec la manivelle 
        // Without load the disk is plain white; with load it gets a yellow background, an inner
        // circle and two side blocks.
        if (normal) {
            h.setColor(Color.white);
            h.fillOval(Xc - R1, Yc - R1, 2 * R1, 2 * R1); // efface grand cercle  
            h.setColor(Color.black);
            h.drawOval(Xc - R1, Yc - R1, 2 * R1, 2 * R1);
            h.drawLine(X0, 40, X0, Y0);  // arbre
        } else {
            h.setColor(Color.yellow);
            h.fillOval(Xc - R1, Yc - R1, 2 * R1, 2 * R1); // efface fond
            h.fillRect(X0 - R1, Y0 - 25, 2 * R1, 25);  // efface fond tige
            h.setColor(Color.lightGray);
            h.fillRect(X0 - R2, Y0 - 25, 2 * R2, 25);  //efface tige
            h.setColor(Color.white);
            h.fillOval(Xc - R2, Yc - R2, 2 * R2, 2 * R2); // efface ressort  
            h.setColor(Color.black);
            h.drawOval(Xc - R2, Yc - R2, 2 * R2, 2 * R2);
            h.drawOval(Xc - R1, Yc - R1, 2 * R1, 2 * R1);
            h.drawRect(X0 - R1, Y0 - 25, R1 - R2, 25);   // axe coulisse
            h.drawRect(X0 + R2, Y0 - 25, R1 - R2, 25);
        }
        h.setColor(Color.white);
        h.fillRect(X0 - R1, Y0, 2 * R1, 25);  // effacer tige
        h.setColor(Color.black);    // au centre du cercle
        h.fillOval(Xc - 10, Yc - 10, 20, 20); // dessine axe-manivelle
        // Crank is 50 pixels long: at phi = π/4, u = v = (int) 35.35 = 35.
        u = (int) (50 * Math.sin(phi));
        v = (int) (50 * Math.cos(phi));
        h.drawLine(Xc, Yc, Xc + u, Yc + v);   // dessine la manivelle
        h.fillRect(X0 - 10, Y0 - 50, 20, 50); // tige lesté en haut
        h.drawLine(X0, 40, X0, Y0);  // arbre
        h.drawRect(X0 - R1, Y0, 2 * R1, 25); // palette coulissante tige
        // Contact mark on the bar follows the crank's horizontal offset u.
        h.drawLine(X0 + u, Y0 + 3, X0 + u, Y0 + 20);  // contact manivelle-tige
    }

    /**
     * Same bevel as elsewhere: w and ha are right and bottom coordinates, not sizes.
     */
    void cadre3D(int x, int y, int w, int ha) { // encadrement 3D
        Color blanc = new Color(230, 230, 230);
        Color gris = new Color(130, 130, 130);
        h.setColor(gris);
        h.drawLine(x, y, w, y);
        h.drawLine(x, y + 1, w - 1, y + 1);
        h.drawLine(x, y, x, ha);
        h.drawLine(x + 1, y, x + 1, ha - 1);
        h.setColor(blanc);
        h.drawLine(x, ha, w, ha);
        h.drawLine(w, y + 1, w, ha);
        h.drawLine(x + 1, ha - 1, w, ha - 1);
        h.drawLine(w - 1, y + 2, w - 1, ha);
    }

    public void paint(Graphics g) {
        animation();    
        cadre3D(Xd, 40, Xd + 520, 40 + 340); // encadre cadran
        g.drawImage(ima, 0, 0, Color.white, this); // zone de dessin
        showStatus("A. Durand 01-2006"); //message barre inférieure 
    }

    public void destroy() { // libère les ressources utilisées
        h.dispose();
        ima.flush();
    }

    public void initdata() { // initialise les paramètres
        t = 0.0;
        tc = 0;
        chrono = false;
        // C = π·d⁴·80e9/(32·L): with d = 2.03 mm and L = 0.5 m, C ≈ 0.267, so w1 = √(C/0.013) ≈
        // 4.53 rad/s (period ≈ 1.39 s) and w2 = √(C/0.0239) ≈ 3.34 rad/s (≈ 1.88 s).
        C = PI * d * d * d * d * 80e9 / (32 * L);     
        w1 = Math.sqrt(C / I0);
        w2 = Math.sqrt(C / (I0 + I1));
        if (normal) {
            w = w1;
        } else {
            w = w2;
        }
    }

    public void update(Graphics g) {
        // Clears ima with the background before paint redraws; the screen itself is not cleared,
        // so it does not flash.
        h.setColor(getBackground());
        h.fillRect(0, 0, size().width - 1, size().height - 1);
        paint(g); // appelle la méthode paint
    }

    public void start() { // activation de l'animation
        if (runner == null) {
            runner = new Thread(this);
            runner.start();
        }
    }

    /**
     * d and L match the choice items shown at start, 2.03 and 0.50.
     */
    public gd4surl() { // constructeur
        phi0 = 45 * PI / 180; // amplitude de 45 degrés
        mu = 80e9;
        d = 2.03e-3;
        L = 0.5;
        I0 = 1.3e-2;
        I1 = 1.09e-2;
        normal = true;
    }

    public boolean action(Event evt, Object arg) { // appel des méthodes
        // On restarts the stopwatch from zero; Off freezes tc at its value.
        if (evt.target.equals(bt1)) {  
            chrono = true;
            tc = 0;
        } else if (evt.target.equals(bt2)) {  
            chrono = false;
        } else if (evt.target.equals(b1)) {
            stop();
            normal = true;
            initdata();
            start();
        } else if (evt.target.equals(b2)) {
            stop();
            normal = false;
            initdata();
            start();
        } else if (evt.target.equals(ch1)) {
            stop();
            // Item text is in millimetres and converted to metres.
            d = 1e-3 * Double.valueOf(ch1.getSelectedItem()).doubleValue();
            initdata();
            start();
        } else if (evt.target.equals(ch2)) {
            stop();
            L = Double.valueOf(ch2.getSelectedItem()).doubleValue();
            initdata();
            start();
        } else {
            return super.action(evt, arg);
        }
        repaint();
        return true;
    }

    /**
     * Records the click and repaints, which also advances the animation one step.
     */
    public boolean mouseDown(Event evt, int x, int y) { // détecte la souris
        Xs = x;
        Ys = y;
        repaint();
        return true;
    }

    /**
     * Only requests a repaint every 70 ms; each repaint adds dt = 0.02 s of simulated time.
     */
    public void run() { // boucle d'animation
        while (true) {
            try {
                while (true) {
                    repaint();    // appelle métode repaint
                    Thread.sleep(70);
                }
            } catch (InterruptedException e) {   
                stop();
            }
        }
    }

    public void init() { // Applet
        setFont(font);
        setLayout(fl);
        setBackground(Color.lightGray);
        // h must exist before time, which draws with it.
        ima = createImage(size().width, size().height); // copie mémoire
        h = ima.getGraphics();
        time = new metrix(h, 460, 60, 4, "S", Color.red, 0);
        ch1.addItem("1.51");
        ch1.addItem("1.74");
        ch1.addItem("2.03");
        ch1.addItem("2.51");
        ch1.select("2.03");
        add(lb1);
        add(ch1);
        ch2.addItem("0.50");
        ch2.addItem("0.75");
        ch2.addItem("1.00");
        add(lb2);
        add(ch2);
        add(lb3);
        add(b1 = new Checkbox("Sans", bg1, true));
        add(b2 = new Checkbox("Avec", bg1, false));
        add(bt1);
        add(bt2);
        // Computed last so the first frames use the constructor's parameters.
        initdata();
    }
}
