/*
 * Simulates a two-dimensional gas of hard disks in a box by predicting events. inter_choc finds
 * the earliest wall hit and the earliest pair collision and keeps the sooner as tprox. bouger
 * moves the particles in steps of delT until that time, and choc then changes the velocities
 * involved and predicts again. A thread repaints every 100 ms, and each paint draws the buffered
 * frame and advances one step. Positions, velocities, event indices and impact points are shared
 * fields, so inter_choc must run after any velocity change, and editing temperature, count or
 * width restarts the run through initdata.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;
import java.util.Random;

public class cinegaz extends Applet implements Runnable {
    Thread runner;
    FlowLayout fl;
    TextField txT = new TextField("200", 3);
    Label lbT = new Label("Température");
    TextField txN = new TextField("30", 3);
    Label lbN = new Label("Particules");
    TextField txL = new TextField("20", 3);
    Label lbL = new Label("Largeur");
    Image ima;
    Graphics h;
    Font bold = new Font("TimesRoman", Font.BOLD, 14);
    Font font = new Font("Courier", Font.PLAIN, 11);
    int Xd = 30;      //abscisse en pixels du bord gauche du réacteur
    int Yd = 60;      //ordonnée en pixels du bord supérieur du réacteur
    FontMetrics fm;
    int n = 30;       //nombre de particules
    int npart;        //idem
    final double PI = 3.14159265358979323846;
    final double delT = 0.05;    //pas de temps entre 2 affichages
    double haut = 200;     //hauteur en pixels
    double large = 200;    //largeur en pixels
    double dia = 4;        //diamètre des particules en pixels
    /**
     * Adds 2·vX for each hit on the right wall, which is the momentum a unit-mass particle gives
     * it; paint turns this into a pressure.
     */
    double ml;             //quantité de mouvement cédée à la paroi de droite
    double[] x = new double[51];           //abscisses en pixels
    double[] y = new double[51];           //ordonnées en pixels
    double[] vX = new double[51];          //vitesses selon X
    double[] vY = new double[51];          //vitesses selon Y
    double xi, xj, yi, yj;
    /**
     * Time since the next event was computed; both timing methods reset it to 0, and bouger
     * compares it with tprox.
     */
    double t;
    double T = 200;                //température
    /**
     * tcol and tpar are the delays to the next pair and wall collision, with 5000 standing for
     * none found; tprox is the sooner of the two, and tTotal is the time since initdata.
     */
    double tcol, tpar, tTotal, tprox;
    /**
     * ipar and nparoi give the particle and wall of the next wall hit (0 right, 1 left, 2 top, 3
     * bottom); nchoc counts pair collisions.
     */
    int ichoc, jchoc, ipar, nparoi, nchoc, D = (int) dia;
    Random rnd;
    String s;


    void bouger() {            //avance les particules jusqu'au choc le + proche
        // An event due within one step is applied at once, so velocities change but positions are
        // not advanced this frame.
        if (tprox < delT) {choc(); return;} // si tps choc < pas: choc
        t += delT; tTotal += delT;
        for (int i = 0; i < npart; i++) {
            x[i] += vX[i] * delT;
            y[i] += vY[i] * delT;
        }
        // When the accumulated time passes the predicted event, the velocity update comes after a
        // full step, so particles may have moved slightly past contact.
        if (t >= tprox) choc();
    }

    public void stop() {
        if (runner != null) {runner.stop(); runner = null;}
    }

    public void paint(Graphics g) {
        int i, w = 0 , L = 4;

        fm = h.getFontMetrics();
        h.clearRect(0, 0, 460, 410);

        separe(34);         //affiche un séparateur...
        //...au rang vertical de 34 pixels

        h.setColor(Color.red);
        for (i = 1; i < npart; i++) h.drawOval(Xd + (int) x[i], Yd + (int) y[i], D, D);
        h.fillOval(Xd + (int) x[0], Yd + (int) y[0], D, D);
        h.setColor(Color.black);
        h.fillRect(Xd - L, Yd - L, L, 212);
        h.fillRect(Xd - L, Yd - L, 400, L);
        h.fillRect(Xd - L, Yd + 206, 400, L);
        // The right wall follows large and sits L further out, so a disk of diameter D = 4 at x =
        // large just touches it.
        h.fillRect(Xd + (int) large + L, Yd - L, L, 212);

        // Pression sur la paroi de droite
        s = Double.toString(nchoc / tTotal);
        if (s.length() > 4) s = s.substring(0, 4);
        // P is the momentum given to the right wall per unit time, times 4, truncated to an
        // integer.
        s = "Nchocs = " + s + "      P =  " + (int) (4 * ml / tTotal );
        w = fm.stringWidth(s) / 2;
        h.setColor(Color.blue);
        if (ml > 0.1) h.drawString(s, 200 - w, 288);

        bouger();
        g.drawImage(ima, 0, 0, Color.white, this);
        showStatus("P. Durand  08-2001");
    }


    public void separe(int y) {         //simule le "séparateur" de Windows
        h.setColor(Color.white);
        h.drawLine(1, y + 1, 580, y + 1);
        h.setColor(Color.gray);
        h.drawLine(1, y, 580, y);
    }

    void temps_inter_part() {
        tcol = 5000;
        t = 0;
        for (int i = 0; i < npart - 1; i++)
            for (int j = i + 1; j < npart; j++) {
                double dx = x[i] - x[j];
                double dy = y[i] - y[j];
                double dVx = vX[i] - vX[j];
                double dVy = vY[i] - vY[j];
                // bidon is the dot product of relative position and relative velocity; a negative
                // value means the pair is closing in. It is 0 when the relative velocity is zero,
                // so the divisions below never see a zero denominator.
                double bidon = dx * dVx + dy * dVy;

                if (bidon >= 0) continue;  //les particules s'éloignent
                //puis
                double b2 = dx * dx + dy * dy - bidon * bidon / (dVx * dVx + dVy * dVy);

                // b2 is the squared distance of closest approach; contact means the centres are
                // dia apart, so a larger b2 is a miss.
                if (b2 >= dia * dia) continue;  //les particules ne se rencontreront pas

                double val = Math.sqrt(dVx * dVx + dVy * dVy);
                // This is the earlier root of |d + dV·t| = dia. For example, dx = -10, dy = 0, dVx
                // = 2, dVy = 0 gives bidon = -20, b2 = 0, val = 2 and tm = 3, when the gap is
                // exactly 4.
                double tm = -(bidon / val + Math.sqrt(dia * dia - b2)) / val;

                if (tm < tcol) {
                    tcol = tm;    //temps prévisible avant collision
                    ichoc = i;
                    jchoc = j;

                    xi = x[ichoc] + vX[ichoc] * tm;    //position de l'axe du mobile i ...
                    xj = x[jchoc] + vX[jchoc] * tm;    //...au moment de l'impact

                    yi = y[ichoc] + vY[ichoc] * tm;    //idem... j ...
                    yj = y[jchoc] + vY[jchoc] * tm;
                }
            }
    }


    public void destroy() {
        h.dispose();
        ima.flush();
    }

    void choc() {
        // A tie goes to the pair collision; either way, all event times are recomputed because
        // velocities changed.
        if (tcol > tpar) choc_paroi();
        else choc_particule();
        inter_choc();       //détermine t du prochain choc
    }

    void initdata() {
        npart = n;

        tTotal = 0;
        ml = 0;
        nchoc = 0;

        positions();

        double v = Math.sqrt(5.0 * T);
        double v2;

        // Removing the centre-of-mass velocity changes the total kinetic energy, so draws repeat
        // until the sum of squared speeds is within 2% of npart·v². With 30 particles and T = 200,
        // that range is 29400 to 30600.
        do {                 //il vaut mieux recalibrer plusieurs fois...
            vitesses(v);
            v2 = 0;
            for (int i = 0; i < npart; i++)
                v2 += ((vX[i] * vX[i]) + (vY[i] * vY[i]));
        }
        while (Math.abs(1 - v2 / (npart * v * v)) > 0.02);
        inter_choc();
    }

    void choc_paroi() {
        switch (nparoi) {
        // No break here: a right-wall hit records momentum and then falls into the vX reversal
        // shared with the left wall.
        case 0: ml += (2 * vX[ipar]);  //c'est comme un choc contre un mur fixe
        case 1: vX[ipar] = -vX[ipar]; break;
        case 2: ;
        case 3: vY[ipar] = -vY[ipar]; break;
        default: ;
        }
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

    void inter_choc() {         //t du prochain choc (paroi ou mobile)
        temps_choc_paroi();
        temps_inter_part();
        if (tcol > tpar) tprox = tpar;
        else tprox = tcol;
    }

    void vitesses(double v) {
        double angle, vCMx = 0, vCMy = 0;

        for (int i = 0; i < npart; i++) {
            angle = 2 * PI * rnd.nextDouble();
            vX[i] = v * Math.cos(angle);
            vY[i] = v * Math.sin(angle);
            vCMx += vX[i];
            vCMy += vY[i];
        }
        for (int i = 0; i < npart; i++) {
            vX[i] -= vCMx / npart;
            vY[i] -= vCMy / npart;
        }
    }

    public boolean action(Event event, Object obj) {
        if (event.target.equals(txT)) {
            s = txT.getText();
            T = Double.valueOf(s).doubleValue();
        }
        else if (event.target.equals(txN)) {
            s = txN.getText();
            n = Integer.parseInt(s);
            if (n > 50 | n < 2) {n = 30; txN.setText("30");}
        }

        else if (event.target.equals(txL)) {
            s = txL.getText();
            // Width is entered in tens of pixels, so 20 gives 200.
            large = 10 * Integer.parseInt(s);
            // Widths outside 50 to 380 become 300, and the field is rewritten to match.
            if (large < 50 | large > 380) {large = 300; txL.setText("30");}
        }
        else return super.action(event, obj);

        // Any accepted entry restarts with new positions and speeds; start only creates a thread
        // if none is running.
        initdata();
        start();
        return true;
    }

    void temps_choc_paroi() {
        double temp[] = new double[4];
        double tm;

        t = 0;
        tpar = 5000;
        for (int i = 0; i < npart; i++) {
            for (int j = 0; j < 4; j++) temp[j] = 5000;

            // Components of 0.001 or less in size are skipped, which leaves those walls at 5000
            // and avoids huge or infinite times.
            if (Math.abs(vX[i]) > 0.001) {           //choc vertical
                if (vX[i] > 0.0) temp[0] = (large - x[i]) / vX[i];
                if (vX[i] < 0.0) temp[1] = (-x[i]) / vX[i];
            }

            if (Math.abs(vY[i]) > 0.001) {           //choc horizontal
                if (vY[i] < 0.0) temp[2] = -y[i] / vY[i];
                if (vY[i] > 0.0) temp[3] = (haut - y[i]) / vY[i];
            }

            tm = 5000;
            int j, ipa = 0;
            for (j = 0; j < 4; j++) {
                if (tm > temp[j]) {
                    tm = temp[j];
                    ipa = j;
                }
            }

            if (tpar > tm) {
                tpar = tm;
                ipar = i;
                nparoi = ipa;
            }
        }
    }


    void positions() {
        int i, j;
        double dist2 = 0;

        for (i = 0; i < npart; i++) {      //placement initial...
            x[i] = (large) * rnd.nextDouble();
            y[i] = (haut) * rnd.nextDouble();

            for (j = 0; j < i; j++) {

                dist2 = (x[i] - x[j]) * (x[i] - x[j]) + (y[i] - y[j]) * (y[i] - y[j]);
                //ces particules se chevauchent ??

                if (dist2 < dia * dia) {
                    // Undoing the increment and leaving the inner loop redraws the same particle
                    // until it overlaps none placed before it.
                    i--;
                    break;        //si oui, on renonce...
                }
            }                   //...et on en recommence une autre
        }
    }

    public void run() {
        while (true) {
            // Each repaint both draws and advances the model one step, and the 100 ms sleep sets
            // the pace.
            repaint();
            try {runner.sleep(100);}
            catch (InterruptedException e) {stop();}         // sensible au bouton Stop du navigateur
        }
    }

    public void init() {
        resize(450, 300);
        setFont(font);

        ima = createImage(450, 300);
        h = ima.getGraphics();
        h.setFont(bold);
        setBackground(Color.lightGray);

        setLayout(fl);
        add(lbT); lbT.reshape(10, 10, 80, 20);
        add(txT); txT.reshape(100, 10, 30, 20);
        add(lbN); lbN.reshape(160, 10, 80, 20);
        add(txN); txN.reshape(240, 10, 30, 20);
        add(lbL); lbL.reshape(300, 10, 60, 20);
        add(txL); txL.reshape(380, 10, 30, 20);

        rnd = new Random();
        initdata();
    }

    void choc_particule() { // met à jour les vitesses des deux particules après le choc
        nchoc++;
        double dx = xi - xj;
        double dy = yi - yj;
        double dVx = vX[ichoc] - vX[jchoc];
        double dVy = vY[ichoc] - vY[jchoc];
        double bidon = dx * dVx + dy * dVy;

        // The impulse acts along the centre line. At impact |d| = dia, so this removes the
        // relative velocity component along d, and equal and opposite changes conserve momentum
        // and energy for equal masses. For example, dx = -4 and dVx = 2 give bidon = -8 and incVx
        // = -2, so the pair swap x velocities.
        double incVx = -dx * bidon / (dia * dia);
        double incVy = -dy * bidon / (dia * dia);

        vX[ichoc] += incVx;
        vX[jchoc] += -incVx;
        vY[ichoc] += incVy;
        vY[jchoc] += -incVy;
    }
}
