/*
 * Animates a ball oscillating in a vertical tube on top of a gas flask, with a liquid manometer
 * whose levels follow the pressure change, for three gases with different gamma values. The gas
 * choice sets gamma and recomputes the period, and the button starts or stops a thread that only
 * requests repaints. paint advances the time, computes the damped displacement and pressure, and
 * draws everything on the off-screen image before copying it to the screen. While stopped,
 * dragging the red button sets the starting amplitude. t, A, hx, w and dp are shared by the event
 * handlers, the thread and paint.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class gamma extends Applet implements Runnable {

    /**
     * Animation thread; null means stopped, and paint, mouseDown and start all test it for that.
     */
    Thread runner;
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 50, 3);
    Choice ch1 = new Choice();
    Button bt = new Button("Départ");

    metrix time;
    Color vert = new Color(0, 128, 0);
    Image ima;
    /**
     * Graphics of ima: all drawing goes here, and paint copies ima to the screen in one call, so
     * partial frames are never shown.
     */
    Graphics h;
    Font fontp = new Font("TimesRoman", Font.PLAIN, 11);
    Font font = new Font("Courier", Font.PLAIN, 11);
    /**
     * Set only when mouseDown hits the red button while stopped; mouseDrag and mouseUp move the
     * button only then, and mouseUp clears it.
     */
    boolean actif;
    int gaz;
    int Xd = 20, Yd = 40;
    /**
     * Screen y of the red button; 120 is the rest position and 10 pixels equal one unit of x.
     */
    int hx;
    int z;
    int dh;
    final double PI = 3.141592653589793;
    double dp, dps;
    double gamma = 1.39;
    double w, T, t, x;
    double A = 5.0;
    final double m = 0.007050, r = 0.006, V = 1.012e-3, p = 1e5;
    /**
     * Gamma values in the same order as the items of ch1, so the selected index picks the value.
     */
    double[] gam = {1.39, 1.28, 1.62};
    FontMetrics fm;

    public void stop() { // arrêt de l'animation
        if (runner != null) {
            runner.stop();
            runner = null;
        }
    }

    public void paint(Graphics g) {
        int H = 200 + 135;
        h.clearRect(0, 0, 430, 480);
        separe(34); // séparation trait
       
        if (runner != null) {
            // Time advances by a fixed 0.02 per painted frame, not by clock time, so any extra
            // repaint while running also moves the simulation.
            t = t + 0.02;      
            // Damped oscillation from amplitude A: with A = 5 at t = 0, x = 5 and hx = 120 - 50 =
            // 70.
            x = A * Math.exp(-0.2 * t) * Math.cos(w * t);
            hx = 120 - (int) (10.0 * x);
            dp = -dps + p * gamma * PI * r * r * x / (100 * V);
        } else {
            // While stopped, the amplitude is read back from the dragged button: hx = 70 gives A =
            // 5, and the drag limits 55 and 185 keep A between 6.5 and -6.5.
            A = (120 - hx) / 10.0;
            dp = -dps + p * gamma * PI * r * r * A / (100 * V);
            t = 0;
        }
        // Pixel shift of the manometer levels; the int cast truncates toward zero.
        dh = (int) (dp / 20.0);
        time.draw(t);       
        h.setColor(Color.white);      
        h.fillRoundRect(150, 200, 250, 250, 60, 60);   
        h.setColor(Color.black);
        h.drawRoundRect(150, 200, 250, 250, 60, 60);  
        h.setColor(Color.white); // ballon
        h.fillRect(265, hx, 20, 202 - hx);    
        h.setColor(Color.black); // canal droit
        h.drawLine(265, 40, 265, 200);  
        h.drawLine(265 + 20, 40, 265 + 20, 200); 
        h.drawLine(265 + 35, 111, 265 + 85, 111);
        h.drawLine(265 + 35, 111, 265 + 45, 106);
        h.drawLine(265 + 35, 111, 265 + 45, 116);
        h.setColor(Color.red); // bouton
        h.fillRoundRect(266, hx - 9, 19, 19, 6, 6);
        // z is the empty height of the inner leg, so its liquid top lands at H - dh while the
        // outer leg's top is at H + dh; the two levels move by dh in opposite directions around H.
        z = H - dh - 228;
        h.setColor(Color.white);  // canal gauche partie blanche
        h.fillRect(Xd + 100, 228, 40, 10);    
        h.fillRect(Xd + 100, 228, 10, z);
        h.setColor(Color.blue);      // canal gauche partie bleue
        h.fillRect(Xd + 10, 430, 100, 10);   
        h.fillRect(Xd + 100, 228 + z, 10, 202 - z);
        h.fillRect(Xd + 10, H + dh, 10, 430 - H - dh);  
        h.setColor(Color.black);    // gradué en hauteur
        h.drawLine(Xd + 50, 230, Xd + 50, H + 85);   
        h.drawLine(Xd + 50 - 10, H, Xd + 50 + 10, H);      
        // Tick i sits at H - 10i, and labels appear only for even i from -8 to 8.
        int i = -8;
        do {           
            h.drawLine(Xd + 50 - 5, H - 10 * i, Xd + 50 + 5, H - 10 * i);
            if (i % 2 == 0) {
                h.drawString("" + i, Xd + 50 + 15, H - 10 * i + 5);
            }
            i++;
        } while (i < 9);
        h.drawLine(150, 228, Xd + 100, 228);         // cadre canal gauche
        h.drawLine(150, 228 + 10, Xd + 100 + 10, 228 + 10);
        h.drawLine(Xd + 100, 228, Xd + 100, 228 + 202);
        h.drawLine(Xd + 100 + 10, 228 + 10, Xd + 100 + 10, 228 + 212);
        h.drawLine(Xd + 100, 430, Xd + 100 - 80, 430);
        h.drawLine(Xd + 100 + 10, 430 + 10, Xd + 100 - 90, 430 + 10);
        h.drawLine(Xd + 100 - 80, 430, Xd + 100 - 80, 228 - 88);
        h.drawLine(Xd + 100 - 90, 430 + 10, Xd + 100 - 90, 228 - 88);
        // After 10 simulated seconds the run ends and the button shows Départ again.
        if (t > 10) {
            bt.setLabel("Départ");
            A = 0;
            stop();
        }
        g.drawImage(ima, 0, 0, Color.white, this);
        showStatus("A. Durand  06-2001");
    }

    /**
     * Draws a groove across the image: a gray line at y and a white line just below it.
     */
    public void separe(int y) {// trait séparation
        h.setColor(Color.white);
        h.drawLine(1, y + 1, 580, y + 1);
        h.setColor(Color.gray);
        h.drawLine(1, y, 580, y);
    }

    public boolean mouseUp(Event evt, int x, int y) {
        if (actif && y >= 55 && y <= 185) {   // curseur vertical
            hx = y;
            repaint();
        }
        actif = false;
        return true;
    }

    public void destroy() { // libère les ressources utilisées
        h.dispose();
        ima.flush();
    }

    /**
     * Calls paint without clearing the screen; paint already clears the off-screen image, so
     * nothing flashes.
     */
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
        if (event.target.equals(ch1)) { // choix fluide
            // With gamma 1.39: T = sqrt(4·0.00705·1.012e-3 / (1e5·1.39·0.006⁴)) ≈ 0.398 s and w ≈
            // 15.8 rad/s. Changing gas also stops any run and resets t.
            gaz = ch1.getSelectedIndex();
            gamma = gam[gaz];
            t = 1e-7;
            T = Math.sqrt(4 * m * V / (p * gamma * r * r * r * r));
            bt.setLabel("Départ");
            w = 2 * PI / T;
            stop();
        } else if (event.target.equals(bt)) {
            // The button label is the running state: Départ means stopped.
            if (bt.getLabel() == "Départ") {
                bt.setLabel("Stop");
                t = 1e-7;
                start();
            } else {
                bt.setLabel("Départ");
                stop();
            }
        } else {
            return super.action(event, obj);
        }
        return true;
    }

    public boolean mouseDown(Event evt, int x, int y) {
        // Hit box of the 19-pixel red button drawn around hx; grabbing is allowed only while
        // stopped, so dragging never competes with the animation.
        Rectangle test = new Rectangle(266, hx - 9, 19, 19);  // curseur
        if (runner == null) {
            if (test.inside(x, y)) {
                actif = true;
            }
        }
        repaint();
        return true;
    }

    /**
     * Only requests a repaint every 100 ms; the simulation step itself happens in paint.
     */
    public void run() {
        while (true) {
            repaint();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                stop();
            }
        }
    }

    public void init() {
        resize(430, 480);
        setFont(font);
        // The off-screen image must exist before h and the metrix built on it.
        ima = createImage(430, 480);
        h = ima.getGraphics();
        setBackground(Color.lightGray);
        setLayout(fl);
        ch1.addItem("Azote");        
        ch1.addItem("CO2");
        ch1.addItem("Argon");
        add(ch1);
        add(bt);
        bt.setLabel(" Stop ");
        time = new metrix(h, 100, 70, 5, " s", Color.yellow, t);
        dps = 611.5130800948349;  // paramètres statiques
        t = 1e-7;
        // Same period formula as the gas choice, using the default gamma 1.39.
        T = Math.sqrt(4 * m * V / (p * gamma * r * r * r * r));
        w = 2 * PI / T;
    }

    public boolean mouseDrag(Event evt, int x, int y) {
        // Moves the button only while grabbed and within 55 to 185, the range that bounds A.
        if (actif && y >= 55 && y <= 185) {   // curseur vertical
            hx = y;        
            repaint();
        }
        return true;
    }
}
