/*
 * Builds an applet that draws the frequency response of a passive filter: a T, a Pi, a bridged T
 * or a double L network made of three or four impedances with a resistive load. Each impedance is
 * one of eight R, L, C combinations. The controls fill the type codes and R, C, L arrays, and
 * action() recomputes the plot scales and repaints. paint() either draws the schematic with its
 * values or samples the transfer function: for each pulsation, impedances() fills z[] and
 * H_de_Omega() combines z[] with the load. The magnitude (linear or log10) or the phase is then
 * drawn on log10 frequency axes. mouseMove() inverts the same pixel mapping to show frequency and
 * value on the status line.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Holds all state in fields that paint, action and mouseMove share; z[] is created in init, so
 * impedances() must not run before init.
 */
public class filtrelc extends Applet{
    
    final double PI  = 3.141592653589793;
    /**
     * Holds 1/ln(10), so Math.log(x) * log10 gives the base-10 logarithm, and X / log10 turns a
     * log10 value back into a natural-log exponent.
     */
    final double log10 = 1/Math.log(10);
    
    /* les panels */
    private BorderLayout fl = new BorderLayout(50,5);
    private Panel pan1 = new Panel();
    private Panel pan2 = new Panel();
    
    /* les différents chois offerts */
    private Choice ctype = new Choice();
    
    /* réponse en gain, phase, ou paramètres */
    private CheckboxGroup bg1 = new CheckboxGroup();
    /**
     * b3, b1 and b2 form one radio group (Valeurs, Gain, Phase); b4 is the independent dB toggle.
     */
    private Checkbox b1,b2,b3,b4;
    
    /* les éléments de la 2° ligne */
    private Choice impe[] = new Choice[4];  // types des impédances
    /**
     * limp[i] labels impe[i]; only index 3 is hidden or shown with the filter choice.
     */
    private Label limp[] = new Label[4];
    /**
     * Each index is a type code stored in type[], so the order here must match the cases in
     * impedances(), paint() and action().
     */
    private String Sm[] = {"R", "C", "C + R", "C // R", "C + L", "L", "L + R", "L // C"};
    /**
     * Holds the first parameter of the selected impedance (R, C in µF or L in H, depending on its
     * type).
     */
    private TextField tf1 = new TextField("1.0", 5);
    /**
     * Holds the second parameter; it is disabled for the single-element types 0, 1 and 5.
     */
    private TextField tf2 = new TextField("0.0", 5);
    /**
     * Holds the maximum frequency in kHz; action multiplies it by 1000.
     */
    private TextField tf3 = new TextField("10.", 5);
    private TextField tf4 = new TextField("1E8", 5);    // charge
    private Label lb1 = new Label("     R1", Label.RIGHT);  // spaces keep the width of "µF C1"
    private Label lb2 = new Label("    ", Label.RIGHT);  // and of "R1"
    private Label lb3 = new Label("F kHz", Label.RIGHT);
    private Label lb4 = new Label("Charge", Label.RIGHT);
    Font roman = new Font("TimesRoman", Font.PLAIN, 11);
    String s;
    /**
     * Appended after resistance values in the printed description.
     */
    String s1 = " "+'Ω';
    
    /* pour le tracé */
    int large = 600;    // abscisse maxi
    /**
     * large and haut are the plot width and height in pixels; droite() offsets them by 30 and Yd.
     */
    int haut = 360;     // ordonnée maxi
    /**
     * Hold the pixel ends of the last segment drawn by droite(); axes() reads them right after a
     * droite call to place tick labels.
     */
    int xei, yei;
    int xef, yef;
    int Yd = 70;
    int Xd = (640-large)/2;
    
    /**
     * Filter index from ctype: 0 T, 1 Pi, 2 bridged T, 3 double L.
     */
    int filtre;     // etype de filtre choisi
    /**
     * Index of the impedance whose type was last changed; tf1 and tf2 edits are stored at this
     * index, so its type must be picked first.
     */
    int nimp;       // no de l'impédance élue
    int p;
    /**
     * Number of impedances computed; it is 4 for filter indexes 2 and 3, else 3.
     */
    int lim = 3;    // nb d'impédances utilisées
    int type[] = {0,0,0,0};      // types des impédances
    /**
     * Together with valeur, which is true while the schematic view is shown, and gdb, which gives
     * log10 magnitude, this picks what paint() draws.
     */
    boolean gain = true;         // pour savoir si c'est un gain ou la phase qui est afffichée
    boolean valeur = true;
    boolean gdb;                // réponse en dB
    double xmax, ymax;
    double xmin, ymin;
    double delx, dely;
    /**
     * Resistances in ohms, capacitances in µF (scaled by 1e-6 in impedances()), inductances in
     * henries.
     */
    double R[] = {1000., 1000., 1000., 1000.};
    double v, w;
    double C[] = {1., 1., 1., 1.};
    double L[] = {1., 1., 1., 1.};
    double fmax = 10000.;
    /**
     * Maximum pulsation in rad/s; the plot and chercheMax() stop before it.
     */
    double wmax = 2*PI*fmax;
    /**
     * Peak linear gain found by chercheMax(); axes() scales the linear gain axis from it.
     */
    double maxi;

        // les impédances des éléments
        comp z[] = new comp[4];     // 4 elements max
        
        // fonction de transfert
        comp Hdw;
        
           // charge du filtre
        comp Zu = new comp(1e8, 0);
    
    /**
     * Works only while a curve is shown; x between 56 and 602 is the grid's pixel span for the
     * default scale (1 Hz maps to about 57, 10 kHz to about 601).
     */
    public boolean mouseMove(Event evt, int x, int y){
    //affiche F et Gain (ou phase) sur la ligne d'état
    if(!valeur && (x > 56)&&(x < 602)&&(y > 50)&&(y < 410)){ // la souris est dans la grille
            // Inverts the x mapping of droite(): X = xmin + (x - 29) * delx / large is the log10
            // of the frequency under the pointer.
            double X = (xmin*large +((x-29) * delx))/large;
            // exp(X * ln 10) = 10^X, so X = 2 gives 100 Hz; the cast truncates to whole hertz.
            int i = (int) Math.exp(X / log10);
            // Inverts the y mapping of droite(), giving the plotted value at pixel row y.
            double Y = ymax - (y-Yd) * dely / haut;
            // In dB mode the curve holds log10 of the magnitude, so multiplying by 20 gives
            // decibels (log10 value -0.15 becomes -3 dB).
            if(gain && gdb){
            Y = 20 * Y ;
            s = format(Y, 6)+" dB";
            }
            else    s= format(Y,8);
            if(gain) showStatus("F = "+i+" Hz; G = "+s); // afficher en Hz !
            else    showStatus("F = "+i+" Hz; Phase = "+s+"°");}
            else showStatus("A. B. Dupont   07-1999");
    return true;
}
/* calcule les impédances pour une pulsation w */

public void impedances(double w) {
    // Writes into z[0..lim-1], with a as the real and b as the imaginary part, at pulsation w;
    // H_de_Omega reads these, so this must run first for the same w.
    int i;
    double d;
    for (i = 0; i < lim; i++) {
        switch (type[i]) {
            case 0:
                // Type 0 is a pure resistance with no reactive part.
                z[i].a = R[i]; z[i].b = 0;
                break;
            case 1:
                // Type 1 is a capacitor: -1/(Cw) with C converted from µF; C = 1 µF at w = 1000
                // rad/s gives -1000.
                z[i].a = 0; z[i].b = -1 / (1e-6 * C[i] * w);
                break;
            case 2:
                z[i].a = R[i]; z[i].b = -1 / (1e-6 * C[i] * w);
                break;
            case 3:
                // Type 3 is C in parallel with R: R/(1 + jwRC) is split into real R/d and
                // imaginary -wR²C/d, with d = 1 + (wRC)²; the 1e-12 is the µF factor squared.
                d = 1 + (R[i] * R[i] * w * w * C[i] * C[i]) * 1e-12;
                z[i].a = R[i] / d;
                z[i].b = -w * R[i] * R[i] * 1e-6 * C[i] / d;
                break;
            case 4:
                // Type 4 is L in series with C: the reactances wL and -1/(wC) add, cancelling at
                // resonance.
                z[i].a = 0; z[i].b = w * L[i] - 1 / (w * C[i] * 1e-6);
                break;
            case 5:
                z[i].a = 0; z[i].b = L[i] * w;
                break;
            case 6:
                z[i].a = R[i]; z[i].b = L[i] * w;
                break;
            case 7:
                // Type 7 is L in parallel with C: jwL / (1 - LCw²); at w² = 1e6/(L*C) the
                // denominator is zero and the double result becomes infinite.
                z[i].a = 0; z[i].b = L[i] * w / (1 - L[i] * C[i] * w * w * 1e-6);
                break;
        }
    }
}
/* formatage à n caractéres */
public String format(double r, int n){
// Truncates Double.toString to at most n characters, so 1234.5678901 with n = 8 becomes
// "1234.567"; it also stores the result in the shared field s.
s = Double.toString(r);
    
    if (s.length() > n) 
        s = s.substring (0, n);
    
        return s;
}
/* cadre 3D des objets */
public void cadre3D(Graphics g, int x, int y, int w, int h){

        // Draws a two-pixel sunken bevel: dark on top and left, light on bottom and right; w and h
        // are used as the right and bottom coordinates, not as sizes.
        Color blanc = new Color(230, 230, 230);
        Color gris = new Color(130, 130, 130);
        
        //enfoncer
            g.setColor(gris);                   // cerné gris
            g.drawLine(x, y, w, y);             // haut
            g.drawLine(x, y+1, w-1, y+1);       // haut 2
            g.drawLine(x, y, x, h);         // gauche
            g.drawLine(x+1, y, x+1, h-1);   // gauche 2
            g.setColor(blanc);
            g.drawLine(x, h, w, h);         // bas
            g.drawLine(w, y+1, w, h);       // droite
            g.drawLine(x+1, h-1, w, h-1);   // bas 2
            g.drawLine(w-1, y+2, w-1, h);   // droite 2
            
    }

        /**
         * Draws either the schematic with component values or the response curve, then the
         * bevelled frame around the plot area.
         */
        @Override
        public void paint(Graphics g){

        
    /* pour la description du filtre */
    int i;
    int xo = 140;               // xo,yo = origine x et y (de la base de T)
    int yo = 130;        
    int tb = 50;    // longueur de la base de T
    int ta = 0;
    
    // Limits drawing to the area inside the 3D frame (x 10 to 631, y 50 to 431).
    g.clipRect(10,50,621,381);

        g.setFont(roman);

      // In the values view, the double-L filter widens the load box (tb) and shifts the Ru
      // resistor right (ta) to make room for the shunt Z4.
      if(valeur){
          /* display de la description du filtre */
                    if(filtre == 3){tb = 90;ta = 40;}
                    /* la charge */
                    g.setColor(Color.blue);
                    g.drawRect(xo + 242, yo, tb, 130);
                    g.setColor(Color.lightGray);
                    g.drawLine(xo + 242, yo, xo + 242, yo + 130);
                    g.setColor(Color.yellow);
                    g.fillRect(xo+277+ta,yo+30,30,70);
                    g.setColor(Color.black);
                    g.drawRect(xo+277+ta,yo+30,30,70);
                    g.drawString("Ru",xo+284+ta,yo+70);
                    
                    g.setColor(Color.red); 
                    xo = 140;      
                    g.drawLine(xo-20, yo, xo+240, yo);      // entrée
                    g.drawLine(xo-20, yo+130, xo+240, yo+130);      // sortie
                    // Only the bridged T draws a wire loop above the T, where Z4 is later placed.
                    if (filtre == 2){
                        g.drawRect(xo + 10, yo -40, 220, 40);
                    }
                    if (filtre == 3) g.drawLine(xo + 240, yo, xo + 240, yo + 130);
                    
                    // T, bridged T and double L share the T drawing (series Z1, shunt Z2, series
                    // Z3); the Pi draws shunt Z1 and Z3 with series Z2.
                    switch (filtre){
                        case 0:
                            case 2: case 3:
                        g.drawLine(xo + 120, yo, xo + 120, yo + 130);    
                        g.setColor(Color.green);
                        // afficher les dessins des impédances
                        g.fillRect(xo+105,yo+30,30,70);
                        g.fillRect(xo+30,yo-15,70,30);
                        g.fillRect(xo+140,yo-15,70,30);
                        g.setColor(Color.black);
                        // rectangles des élements du T
                        g.drawRect(xo+105,yo+30,30,70);
                        g.drawString("Z2",xo+112,yo+70);
                        g.drawRect(xo+30,yo-15,70,30);
                        g.drawString("Z1",xo+57,yo+5);
                        g.drawRect(xo+140,yo-15,70,30);
                        g.drawString("Z3",xo+167,yo+5);
                        if (filtre == 2){
                            g.setColor(Color.green);
                            g.fillRect(xo + 85, yo - 55, 70, 30);
                            g.setColor(Color.black);
                            g.drawRect(xo + 85, yo - 55, 70, 30);
                            g.drawString("Z4", xo + 110, yo - 35);
                        }
                        if (filtre == 3){
                            g.setColor(Color.green);
                            g.fillRect(xo+225,yo+30,30,70);
                            g.setColor(Color.black);
                            g.drawRect(xo+225,yo+30,30,70);
                            g.drawString("Z4",xo+232,yo+70);
                        }
                        break;
                        case 1:
                                g.drawLine(xo+30,yo,xo+30,yo+130);
                                g.drawLine(xo+210,yo,xo+210,yo+130);
                                
                                // mettre les dessins des impédances
                // pi
                g.setColor(Color.green);
                g.fillRect(xo+15,yo+30,30,70);
                g.fillRect(xo+195,yo+30,30,70);
                g.fillRect(xo+85,yo-15,70,30);
                
                g.setColor(Color.black);
                // rectangles des élements du pi
                g.drawRect(xo+15,yo+30,30,70);
                g.drawString("Z1",xo+22,yo+70);
                g.drawRect(xo+195,yo+30,30,70);
                g.drawString("Z3",xo+202,yo+70);
                g.drawRect(xo+85,yo-15,70,30);
                g.drawString("Z2",xo+112,yo+5);
                break;
          }
                    
                    // Prints one line per used impedance, 20 pixels apart from y = 310, worded by
                    // its type code with units µF, H and ohms.
                    for(i=0; i<lim; i++){
                        s = "Z["+(i+1)+"] ==> ";
                        switch(type[i]){
                            case 0:
                                s += "R = "+format(R[i],8)+s1;
                            break;
                            case 1:      // condo seul
                                s += "C = " +format(C[i],8)+" µF";
                            break;
                            case 2:
                                s += "C = " +format(C[i],8)+" µF";
                                s += " en série avec R = "+format(R[i],8)+s1;
                            break;
                            case 3:
                                s += "C = " +format(C[i],8)+" µF";
                                s += " en // avec R = "+format(R[i],8)+s1;
                            break;
                            case 4:
                                s += "C = " +format(C[i],8)+" µF";
                                s += " en série avec L = "+format(L[i],8) + " H";
                            break;
                            case 5:     // L seul
                                s += "L = " +format(L[i],8) + " H";
                            break;
                            case 6:  
                                s += "L = " +format(L[i],8) + " H";
                                s += " en série avec R = "+format(R[i],8)+s1;
                            break;
                            case 7:
                                s += "L = " +format(L[i],8) + " H";
                                s += " en // avec C = "+format(C[i],8)+ " µF";
                            break;
                        }
                        g.drawString(s,100,310+20 * i);
                    }

                    // affiche charge Ru
                    s = "Charge Ru = "+format(Zu.a,8)+s1;
                    g.drawString(s,100,390);
          /*fin de description du filtre */  
        }
        else{
            // 1) ABSCISSES
            // cherche maxi pour fixer ymax
            if(gain){
            // Only the gain view needs the peak, since axes() scales the linear gain axis from
            // maxi.
            maxi = chercheMax();
            }
            // tracé des axes
            axes(g);
            
            // 2) COURBE EN ROUGE
            g.setColor(Color.red);
            
            // initialisation des coordonnées initiales
            w = 2*PI;
            // The curve starts at w = 2π, which is 1 Hz, so its first x is log10(1) = 0.
            double xi = Math.log(w/(2*PI)) * log10; 
            double yi;
            
            // impedances() is called before each H_de_Omega, because the latter reads z[].
            impedances(w);      //d'abord calculer les impédances de ce 1er filtre
            Hdw = H_de_Omega(w);
            if (gain){
                yi = comp.norme(Hdw);
            if (gdb) yi = (Math.log(yi) * log10);
            }
            else yi = comp.phase(Hdw);
            
            // Steps w by 2.5% each time, so with the default 10 kHz limit about 373 segments are
            // drawn before w reaches wmax.
            while(w < wmax){
                /* tracé des abscisses en log */
                double x = Math.log(w/(2*PI)) * log10; 
                /* calcul de l'ordonnée et dessin de la droite */
                impedances(w);
                Hdw = H_de_Omega(w);
                double y;
                
                if (gain){
                    y = comp.norme(Hdw);
                if (gdb) y = (Math.log(y) * log10);
                }
                else y = comp.phase(Hdw);
                
                // Joins the previous point to this one in plot coordinates; droite() converts both
                // to pixels.
                droite(g,xi, yi, x, y);
                
                xi = x;
                yi = y;
                w = w*1.025;
            }
    
        }
        // Drawn last, so it lies over the curve and the clipped edges.
        cadre3D(g,10,50,630,430);
}

/***** calcul de H(d) ****/
public comp H_de_Omega(double w){
            
            // Returns the ratio of load voltage to input voltage for the current filtre, using the
            // impedances already placed in z[] and the load Zu; an unknown index returns 0.
            comp H = new comp(0,0);
            comp zc;
            comp zb;
            comp za;
            comp zs;
            
            // Each case folds the network into voltage dividers, so H is the product of successive
            // divider ratios.
            switch(filtre){
                case 0: // T
                    // partie en T
                    zc = comp.somme(z[2],Zu);
                    zb = comp.somme(zc,z[1]);
                    za = comp.produit(zc, z[1]);
                    za = comp.quotient(za, zb);
                    zc = comp.somme(za,z[0]);
                    
                    //partie gauche du T
                    zb = comp.somme(Zu, z[2]);
                    zb = comp.produit(zb, zc);
                    za = comp.produit(za, Zu);
                    H = comp.quotient(za, zb);
                    
                break;
                case 1:        
                    // partie en Pi
                    za = comp.produit(z[2], Zu);
                    za = comp.quotient(za, comp.somme(z[2], Zu));
                    H = comp.quotient(za, comp.somme(za, z[1]));
                break;
                case 2:     // pont
                    // For the bridged T, the T of z[0], z[1] and z[2] is turned into a triangle
                    // whose sides are zs divided by the opposite element, with zs = Z1Z2 + Z2Z3 +
                    // Z1Z3.
                    za = comp.produit(z[0], z[1]);
                    zb = comp.produit(z[1], z[2]);
                    zc = comp.produit(z[0], z[2]);
                    zs = comp.somme(za, zb);   // grand somme
                    zs = comp.somme(zs, zc);
                    // zb = zs/Z2 links input and output, and zc = zs/Z1 links output to ground;
                    // the input-to-ground side is not needed.
                    zb = comp.quotient(zs, z[1]);
                    zc = comp.quotient(zs, z[0]);
                    // partie de gauche zb
                    zs = comp.somme(zb, z[3]);
                    zb = comp.produit(zb, z[3]);
                    zb = comp.quotient(zb, zs);
                    // partie de droite           
                    zs = comp.somme(zc, Zu);
                    zc = comp.produit(zc, Zu);
                    zc = comp.quotient(zc, zs);
                    zs = comp.somme(zb, zc);
                    H = comp.quotient(zc, zs);
                break;
                case 3:
                    comp ze;
                    // ze is Z4 in parallel with the load, the final shunt of the double L.
                    ze = comp.quotient(comp.produit(z[3],Zu), comp.somme(z[3],Zu));
                    // partie en H
                    zs = comp.somme(z[1], z[2]);  // grand somme
                    zs = comp.somme(zs, ze);
                    
                    za = comp.somme(z[2], ze);  // petit gauche
                    za = comp.produit(za, z[1]);
                    zb = comp.quotient(za, zs);
                    zc = comp.somme(zb, z[0]);
                    // partie de droite
                    za = comp.somme(ze, z[2]);
                    zb = comp.produit(ze, zb);
                    za = comp.produit(za, zc);
                    H = comp.quotient(zb, za);
                break;
            }
    return H;
    }
    
    /***** tracé d'un segment de droite ******/
public void droite(Graphics g, double xo, double yo, double xf, double yf){
            // Maps plot coordinates to pixels: x runs from xmin at pixel 30 across large * 1/1.05
            // of the width; y runs from ymax at row Yd downward; it also leaves the endpoints in
            // xei..yef.
            xei = 30 + (int) (large * (xo - xmin)/ delx);
            yei = Yd + (int)(haut * (ymax-yo) / dely);
            xef = 30 + (int) (large * (xf - xmin)/ delx);
            yef = Yd + (int)(haut * (ymax-yf) / dely);
            g.drawLine(xei,yei,xef,yef);
}

    /*******  cherche maxi de H(d) **********/
    public double chercheMax(){
        // Samples the linear magnitude from w = 1 rad/s, growing by 10% a step up to wmax; it
        // overwrites z[] and Hdw, and a network whose magnitude stays at or below 0 returns 0.
        double sup = 0;
        for(double w=1; w < wmax; w=w*1.1){
                impedances(w);
                Hdw = H_de_Omega(w);
                double y = comp.norme(Hdw);
                if (y>sup) sup = y;
            }
    return sup;        
    }
    
/**** axes avec marques gradue'es en freq. ***/
public void axes(Graphics g) {
        // Sets the y scale for the gain views, then draws the axes, frequency ticks and value
        // gridlines.
        double x = 1.0;
        double dy = 5.0;         //marquer les graduations en ordonnée
        double ymaxi = 1.0;
        double ycp = 0.0;
        int n = 0; /* compteur de décades */

        // In dB mode the curve holds log10 values, so -3.3 to 1.5 spans -66 dB to +30 dB; dy is
        // the half height of the minor ticks.
        if (gain) {
            if (gdb) { 
                ymin = -3.3; ymax = 1.5;
                dely = 1.05 * (ymax - ymin);
                dy = 0.05;
            } else { 
                // Pads the peak slightly; ycp = 0.707 * maxi marks the -3 dB level of the linear
                // curve.
                maxi = maxi * 1.001; 
                ycp = 0.707 * maxi; 
                ymin = -0.02 * maxi; 
                ymax = maxi * 1.1; 
                dely = 1.05 * (ymax - ymin);
                ymaxi = maxi; 
                dy = ymax / 100.; }
      }
        
    g.setColor(Color.black);
            // Draws y = 0 and x = 0 (1 Hz) using the ranges set above or by initTrace.
            droite(g, 0, 0, xmax, 0);                   // tracé abscisses
            droite(g, 0, ymin, 0, ymax);                // tracé ordonnées
    
    /* tracer les graduations en abscisses en Log */
    while (x < fmax) {
        
        g.setColor(Color.gray);
        
                // Each pass multiplies by 2.5, 2 and 2 to reach 2.5, 5 and 10 times the decade
                // start; the first two get short ticks, the decade gets a full-height line.
                x = x * 2.5; double xx = Math.log(x) * log10; droite(g, xx, (double)-dy, xx, (double)dy);
        
        x = x * 2; xx = Math.log(x) * log10; droite(g, xx, (double)-dy, xx, (double)dy);
            

        x = x * 2; xx = Math.log(x) * log10; droite(g, xx, (double)ymin, xx, (double)ymax); 
            g.setColor(Color.black); 
                // n counts decades, so 1000 Hz and up are labelled 1E3, 1E4, and so on.
                n ++;
		// Uses xei and yei left by the previous droite() call, that is the bottom of the decade
		// line, as the label position.
		if (x < 1000.) g.drawString("" + (x), xei - 10, yei + 10); 
                else g.drawString("1E" + (n), xei - 10, yei + 10);
            }
            
            // Uses the last decade's yei, so the unit sits at the same height as the frequency
            // labels.
            g.drawString("Hz",70,yei+10);
            

    /* tracer les graduations en ordonnées */
        if (gain) {
            if (gdb) { 
                // Draws gridlines at log10 values -3 through 2, one per 20 dB, since the loop test
                // runs after each increment.
                x = -4.;
                do {
			x = x + 1.;
                     g.setColor(Color.gray);
                                droite(g, 0, x, xmax, x);           // graduations en ordonnées en dB
                   g.setColor(Color.black);
                                // The 0 dB line is redrawn in black over the grey one.
                                if (x == 0.) droite(g, 0, x, xmax, x);      //ordonnée
                                // Casts x before scaling, so -3.0 gives "-60dB"; the label uses
                                // the left end of the line just drawn.
                                g.drawString(""+((int) x * 20) + "dB", xei-30, yei);
                } while (x < 1.1); 
                g.setColor(Color.gray);
                // A log10 magnitude of -0.15 is the -3 dB level.
                droite(g, 0, -0.15, xmax, -0.15);           // -3 db
            } else { 
                    g.setColor(Color.black);
                    // Draws a line at the peak, a short tick at half peak, and a gridline at 0.707
                    // of the peak.
                    droite(g, 0,  ymaxi, xmax,  ymaxi);
                    g.drawString(""+ format(ymaxi, 5), xei-30, yei);
                    g.setColor(Color.gray);
                    droite(g, -0.03, ymaxi/2, 0.03, ymaxi/2);
                    g.setColor(Color.black);
                    g.drawString(""+format(ymaxi / 2,5), xei-30, yei);
                    g.setColor(Color.gray);
                    droite(g, 0, ycp, xmax, ycp); 
                }
            }
    else {  //graduations phase en ordonnées
            // Phase gridlines run every 45° from -180° to 180°, within the ±190 range set by
            // initTrace.
            int i = -180;
            do{ 
		g.setColor(Color.gray);
		droite(g, 0, (double)i, xmax, (double)i);
		g.setColor(Color.black);
		g.drawString(""+i, xei-30, yei);
		i = i+45;
                } while (i < 200); }
    }
    
// gestion des actions sur les composants 
    @Override
    public boolean action (Event evt, Object obj) {
        // The filter choice is tested first, because the later branch catches any Choice.
        if (evt.target.equals(ctype)) {   // type de filtre
            filtre = ctype.getSelectedIndex();
            // Bridged T and double L need a fourth impedance, so its selector is shown and lim
            // becomes 4.
            if(filtre > 1){
                impe[3].show();
                lim = 4;
                impe[3].enable();
                limp[3].show();
            }
            else{
                impe[3].hide();
                limp[3].hide();
                lim = 3;
            }
            
        } else if(evt.target.equals(b1)) {		// gain
            // Gain and Phase switch to the curve view, reset the scales for that mode and lock the
            // impedance selectors.
            gain = true;
            valeur = false;
            initTrace();
            for(int i=0; i<lim; i++)
            impe[i].disable();
        } else if(evt.target.equals(b2)) {  // phase
            gain = false;
            valeur = false;
            initTrace();
            for(int i=0; i<lim; i++)
            impe[i].disable();
		} else if(evt.target.equals(b3)) {	// valeurs
            // Returning to the values view unlocks the selectors.
            valeur = true;
            for(int i=0; i<lim; i++)
            impe[i].enable();

        } else if(evt.target.equals(b4)) {	// gdb ou pas gdb
            // Only flips the flag; the shared repaint at the end redraws in the new unit.
            gdb = !(gdb);   
        } else if((evt.target instanceof Choice) & valeur) {
            
            // Records which impedance changed and its new type code, which is the index in Sm.
            if(evt.target.equals(impe[0])){     //quelle impédance
                    nimp = 0;
                    type[0] = impe[0].getSelectedIndex();}
                    else
            if(evt.target.equals(impe[1])){
                	nimp = 1;
                        type[1] = impe[1].getSelectedIndex();}
                        else
            if(evt.target.equals(impe[2])){
                	nimp = 2;
                        type[2] = impe[2].getSelectedIndex();}
                        else
           if(evt.target.equals(impe[3])){
                	nimp = 3;
                        type[3] = impe[3].getSelectedIndex();}

            // afficher les labels en accord avec les types d'impédances choisis
                p = nimp + 1;
                // Relabels the two text fields for the chosen type; tf2 stays enabled only for the
                // two-element types.
                switch (type[nimp]) {
                    case 0:
                        lb1.setText("R" + p);
                        lb2.setText("");
                        tf2.disable();
                        break;
                    case 1:   
                        lb1.setText("µF C" + p);
                        lb2.setText("");
                        tf2.disable();     // grise tf2
                        break;
                    case 2: case 3:
                        lb1.setText("µF C" + p);
                        lb2.setText("R" + p);
                        tf2.enable();     // black tf2
                        break;
                    case 4:
                        lb1.setText("µF C" + p);
                        lb2.setText("L" + p);
                        tf2.enable();     // black tf2
                        break;
                    case 5:
                        lb1.setText("L" + p);
                        lb2.setText("");
                        tf2.disable();     // grise tf2
                        break;
                    case 6:
                        lb1.setText("L" + p);
                        lb2.setText("R" + p);
                        tf2.enable();     // black tf2
                        break;
                    case 7:
                        lb1.setText("L" + p);
                        lb2.setText("C" + p);
                        tf2.enable();     // black tf2
                        break;
                        }
                } else
            if (evt.target.equals(tf1)) { //récup saisie éventuelle sur paramètre1
            // Text that Double.valueOf cannot parse throws NumberFormatException before any array
            // is changed.
            s = (String) tf1.getText();
            v = (double) Double.valueOf(s);
                switch (type[nimp]) {
                    case 0:
                        R[nimp] = v;
                        break;
                    case 1:
                        C[nimp] = v;
                        break;
                    case 2:
                        C[nimp] = v;
                        break;
                    case 3:
                        C[nimp] = v;
                        break;
                    case 4:
                        C[nimp] = v;
                        break;
                    case 5:
                        L[nimp] = v;
                        break;
                    case 6:
                        L[nimp] = v;
                        break;

                    case 7:
                        L[nimp] = v;
                        break;
                }
            } else if (evt.target.equals(tf2)) { //récup saisie éventuelle sur paramètre2
            s = (String) tf2.getText();
            v = (double) Double.valueOf(s);
            switch (type[nimp]) {
                case 2:
                    R[nimp] = v;
                    break;
                case 3:
                    R[nimp] = v;
                    break;
                case 4:
                    L[nimp] = v;
                    break;
                case 6:
                    R[nimp] = v;
                    break;

                case 7:
                    C[nimp] = v;
                    break;
                // Types 0, 1 and 5 have no second parameter; their branch sets R[nimp] to 0.
                default:
                    R[nimp] = 0;
            }
        } else if (evt.target.equals(tf3)) { //récup saisie éventuelle sur max fréquence
            s = (String) tf3.getText();
            // Converts the kHz entry to Hz and rad/s, then rescales the x axis to the new range.
            fmax = 1000. * Double.valueOf(s);
            wmax = 2 * PI * fmax;
            initTrace();
        } else if (evt.target.equals(tf4)) { //récup saisie éventuelle sur la charge
                s = (String) tf4.getText();
                // Only the real part of the load is set, so the load stays a pure resistance.
                Zu.a = (double) Double.valueOf(s);
            } else return super.action(evt,obj);
            // Every event handled above ends by resetting the scales and repainting; unhandled
            // events go to the superclass instead.
            initTrace();
            repaint();
            return true;
        }

        /**
         * Sets up state before the widgets: initTrace computes the initial scales, and the z[]
         * objects are created last.
         */
        @Override
    public void init () {
        resize(640, 480);
        setFont(roman);
        setBackground(Color.lightGray);
        filtre = 0;
        initTrace();
        setLayout(fl);
        /* les panels */
        add("North", pan1);
        add("South", pan2);
        /* panel 1 */
        pan1.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 10));
        pan1.add(ctype);
        // Item order gives the filtre indexes 0 to 3 used in paint and H_de_Omega.
        ctype.addItem(" En T ");
        ctype.addItem(" En PI ");
        ctype.addItem(" T pontée ");
        ctype.addItem(" Double L ");
        pan1.add(b3 = new Checkbox("Valeurs", bg1, true));
        pan1.add(b1 = new Checkbox("Gain", bg1, false));
        pan1.add(b2 = new Checkbox("Phase", bg1, false));
        pan1.add(lb1);
        pan1.add(tf1);
        pan1.add(lb2);
        pan1.add(tf2);
        pan1.add(lb3);
        pan1.add(tf3);
        /* panel 2 */
        pan2.setLayout(new FlowLayout(FlowLayout.LEFT, 7, 10));
        // Creates four impedance selectors, each listing the eight types in type-code order.
        for (int i=0; i<4; i++){
            impe[i] = new Choice();
            limp[i] = new Label("Z"+(i+1),Label.RIGHT);
            pan2.add(limp[i]);
            pan2.add(impe[i]);
            for(int j=0; j<8; j++){
                impe[i].addItem(Sm[j]);
            }
        }
        
        pan2.add(lb4);
        pan2.add(tf4);
        pan2.add(b4 = new Checkbox("dB"));
        // The default T filter uses three impedances, and the default type 0 takes no second
        // parameter.
        impe[3].disable();
        tf2.disable();
        for (int i = 0; i < 4; i++)
            z[i] = new comp(0,0);
    }
    
/**
 * Sets the x range from 0 to log10(fmax) with a 5% left margin; with fmax = 10000, xmax = 4, xmin
 * = -0.2 and delx = 4.41.
 */
public void initTrace(){
        /* initialisation */ 
            xmax = Math.log(fmax) * log10;
            xmin = -xmax /20;
            delx = 1.05 * (xmax - xmin);
        // Linear gain gets a -0.02 to 1.1 range, which axes() replaces in the gain views; the 1.05
        // factor leaves room below the lowest value.
        if(gain){
            ymin = -0.02;   // min et max de l'ordonnée en gain
            ymax = 1.1;
            
            dely = 1.05 * (ymax - ymin);
        } else {
            // Phase is plotted in degrees, so ±190 leaves a margin around ±180.
            ymin = -190.;   // min et max de l'ordonnée en phase
            ymax = +190.;
            dely = 1.05 * (ymax - ymin);
        }
    }

}
