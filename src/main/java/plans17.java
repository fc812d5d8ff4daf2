/*
 * Applet that shows one of the 17 plane groups chosen in `ch`, in the display mode chosen in
 * `mod`. `GetGroupe` parses the group name into `Brav`, `CD`, `Nbl` and `sys`. `Decodage` turns
 * these into 2×2 matrices `SS` and translations `TS`, and `CalculCoor` applies them to the point
 * (`Xx`,`Yy`) to fill `TP` and `Npos`. `paint` runs these steps for modes 0–2 and then either
 * draws the cell, its symmetry elements (parsed from `G`) and the positions, or prints the
 * operations or the coordinates; modes above 3 show a pair of loaded images. Every drawing helper
 * uses the projection fields that `InitDessin` sets, so they need an earlier mode-0 paint.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.TextField;
import java.awt.image.ImageObserver;
import java.math.BigDecimal;
import java.util.StringTokenizer;

public class plans17 extends  Applet {
    Font arial = new Font("Helvetica",Font.PLAIN,11);
    Font bold = new Font("Helvetica",Font.BOLD,20);
    Font roman = new Font("TimesRoman",Font.BOLD,14);
    Font cour =  new Font("Courier",Font.PLAIN,11);

   //élèments graphiques
   FlowLayout fl = null;
   /**
    * `ima1` is the base image; `ima2` is drawn over it only while `solu` is true.
    */
   Image ima1,ima2;
   /**
    * `wima` is the width of `ima1`, or -1 while the image does not yet know its width; `num`
    * indexes `noms`.
    */
   int Nbima = 1,num,wima;
   MediaTracker tracker = new MediaTracker(this);
   Choice ch = new Choice();
   Choice mod = new Choice();
   TextField tf[] = new TextField[2];
   Label lb[] = new Label[2];
   Checkbox cbposi = new Checkbox("Positions");
   Checkbox cbtria = new Checkbox("Cercles");
   Button bt = new Button("Solution");

   // paramètres
   final int NopMax = 8; // nombre max d'opérations
   /**
    * 0 draws the group, 1 lists operations, 2 lists coordinates, and 4 and above show image `mode
    * - 4`. Menu entry 3 is a separator that `action` maps to 4.
    */
   int mode = 0;        // mode d'affichage
   /**
    * Index 0..16 into `NoG`; the matching symmetry string is `G[numGr + 1]` because `G` starts at
    * 1.
    */
   int numGr;       // numéro du groupe
   int sys = 1;     // système privilégié
   /**
    * `Nbl` counts the blank-separated symbols after the lattice letter, `NG` counts the point
    * operations, and `NGT` adds the centring copies. `SNpo` is the position count before
    * duplicates are removed and `Npos` the count after.
    */
   int Nbl,NG,NGT,Npos,SNpo; // nombre de lignes, d'opérations, de positions équivalentes
   /**
    * `Drte` stores the last pixel ends here; `InitDessin` reads `i2` and `j2` right after a `Drte`
    * call to place the axis labels.
    */
   int i1, j1, i2, j2; // coordonnées graphiques
   int Larg = 600,Haut = 600; // taille de la fenêtre graphique
   /**
    * First character of the group name, either 'p' or 'c'; 'c' doubles the positions with a
    * (1/2,1/2) shift.
    */
   char Brav;         // type de réseau
   String Stgr = "p 1"; // nom du groupe
   String Sgr,NGP = "1",WW; // nom du groupe, raccourci., str. de travail
   // cases cochées ?
   boolean posi = true,triangle = false,clip = false,solu = false;

   // données
   final double PI = 3.141592653589793;
   final double Pisur180 = PI / 180;
   /**
    * `u` and `v` offset the second and third triangle vertices from the point; `Kx`, `Ky` and `Xl`
    * map cell coordinates to the sheared drawing plane. `Cn` is the 1/2 that `AfficheXYZ` looks
    * for in translations.
    */
   double A, B, Gamma,u = .1,v = .04, Xmin, Xmax, Ymin, Ymax, DelX, DelY,
   Decalx, Decaly, Xx, Yy, Kx, Ky, Xl, Cn = 0.5, Xi, Yi;  // paramètres du dessin

   /**
    * All these tables are used from index 1. `SS[i][j][k]` gives new coordinate j of operation i
    * as a sum of `SS[i][j][k]` times old coordinate k, and `TS[i][j]` is its translation. `SP` and
    * `TP` hold [position][vertex 1..3][coordinate 1..2] before and after translation; their 13
    * rows fit up to 12 operations.
    */
   String[] Syst = new String[5];
    String[] NoG = new String[17];
    String[] W = new String[9];
    String[] G = new String[18];
    String[] Dg = new String[5];
    char[] CD = new char[5];
    double[][] TS = new double[13][3];
    double[][] T0 = new double[33][4];
    double[][][] TP = new double[13][4][3];
    double[][][] SP = new double[13][4][3];
    double[][][] SS = new double[13][3][3];
    /**
     * Initial point and fallback for invalid text-field input.
     */
    double Vi[] = {.06,.24}; // valeurs initiales
    /**
     * `AfficheXYZ` picks from `Sb2` by index: 1 to 3 are +X, X and -X, and 4 to 6 the same for Y.
     * `noms` follows the order of the image entries in `mod`.
     */
    String Sb1 = "1/2",Sb2[]={""," +X","  X"," -X"," +Y","  Y"," -Y"},
    noms[]={"pelicans","anges","cheveaux","chinois","crabes","exocets","lezards","lutins","oies","poissons","renards","scribes","papillons"};

   // couleurs
   Color fill = Color.black,fore = Color.black,vert = new Color(0,128,0);

   /**
    * Marks a 2-fold axis with a green 10×24 oval. The cell point goes through the same shear as
    * `Drte`; screen x comes from cell Y (`j1`) and screen y from cell X (`i1`).
    */
   public void Ellip(double X, double Y){ // dessin d'un ellipsoïde
       Graphics g = getGraphics();
        fore = vert;
        g.setColor(fore);
       double Xa = X * Kx, Ya = Y * Ky - X * Xl;
       i1 = (int)(Larg * (Xa - Xmin) / DelX + Decalx);
       j1 = (int)(Haut * (Ya - Ymin) / DelY + Decaly);
       g.fillOval(j1 - 5, i1 - 12, 10, 24);
       g.setColor(Color.black);
       g.drawOval(j1 - 5, i1 - 12, 10, 24);
       g.dispose();
    } // Ellip

   /**
    * For (0, 0.5) only, draws the four edge midpoints: the trace is (0,.5), (.5,0), (.5,1),
    * (1,.5). Any other start fills a grid stepping 0.5 in Y (inner loop) and in X (outer loop) up
    * to 1. (0,0) gives 9 axes and (.25,.25) gives 4.
    */
   public void Axe2V(double X, double Y){ // dessin d'un axe d'ordre 2 vertical
    double  Tx = .5, Ty = .5;
    if ((X == 0) & (Y == .5)){
        Xi = X; Yi = Y;
        for (int i = 1; i<5; i++){
             Ellip(Xi,Yi); if(Yi == 0) Yi = 1; else Yi = Yi - .5;
             if (i != 2) Xi = Xi + .5;
            }
        return;
    }
    while (true){
        Xi = X; Yi = Y;
    	while (true) {
    	    Ellip(Xi, Yi);
    	    Yi = Yi + Ty;
           if (!((Xi <= 1) & (Yi <= 1))) break;
    	}
        X += Tx;
        if (!((X <= 1) & (Y <= 1))) break;
    } // boucle X
   } // Axe2V

   /**
    * Makes a string exactly `n` characters wide. The decimal count is `n` - 1 minus the integer
    * digits minus one for a minus sign. Example: 0.25 with n=6 gives 4 decimals, "0.2500". For
    * -0.25 the cast to long gives 0, so 3 decimals and "-0.250". Longer results are cut and
    * shorter ones padded with '0'.
    */
   public String format(double v,int n){ // mise en forme
        int d = n - 1 - Long.toString(Math.abs((long) v)).length() - (v < 0 ? 1 : 0);
        if (d < 0) d = 0;
        String s = new BigDecimal(v).setScale(d, BigDecimal.ROUND_HALF_UP).toPlainString();
        if (s.length() > n) {s = s.substring(0,n);}
        while (s.length() < n)  {s = s + "0";}
        return s;
    }//  format

   /**
    * Each mode redoes its computation on every repaint, so changes to the group or point take
    * effect at the next `paint`.
    */
   public void paint(Graphics g) {// affichage
    int xpos = 30;
    separe(30);
    // The header with group number, name, system and point group is shown only for the three
    // text/drawing modes.
    if(mode < 3)
    {separe(55);fore = Color.black;g.setColor(fore);g.setFont(roman);
    g.drawString("N° " + (numGr+1),580,50);
    g.setFont(bold);g.drawString("" + Stgr,30,50);g.setFont(roman);
    g.drawString(Syst[sys] + "       " + NGP,250,50);g.setFont(cour);}
    switch(mode){
        // `InitDessin` must come first because every later drawing call uses its `Kx`, `Ky`, `Xl`
        // and offsets. `Decodage` must run before `CalculCoor`. Positions are drawn with clipping
        // so they stay below the header band.
        case 0: InitDessin();Decodage();WW = G[numGr + 1];CalculCoor();
                DessinSym();if(posi){clip = true;DessinPosi();clip = false;}
                break;
        case 1: Decodage();AfficheXYZ();break;
        case 2: Decodage();CalculCoor();AfficheCoor();break;
    } // switch
    if (mode > 3){
        // Centres the image in the 640-pixel width when its width is known.
        if(wima == -1) {xpos = 30;} else {xpos = (640 - wima) / 2;}
        g.drawImage(ima1,xpos,35,this);if(solu) g.drawImage(ima2,xpos,35,this);
    } // if mode > 3
 showStatus("A. Bernard 03-2002");
  }// paint;

   /**
    * A gray line with a white line just below it, as a groove across the window.
    */
   public void separe(int y){ // séparation
        Graphics g = getGraphics();
        g.setColor(Color.white);
        g.drawLine(1,y +  1,640,y +  1);
        g.setColor(Color.gray);
        g.drawLine(1,y,640,y);
        g.dispose();
   } // separe;

   /**
    * The arguments are ignored: it always draws the six fixed 3-fold positions, which are the four
    * corners and (1/3,2/3) and (2/3,1/3).
    */
   public void Axes3(double X, double Y) { // dessin des axes d'ordre 3 verticaux
       Axe3(0, 0);
       Axe3(0,  1);
       Axe3((double) 1 / 3, (double) 2 / 3);
       Axe3((double) 1,  0);
       Axe3((double) 1,  1);
       Axe3((double) 2 / 3, (double) 1 / 3);
    }

   /**
    * Draws `F` blue dashes along the direction given by `Angle`; each dash is (`Dx`,`Dy`),
    * followed by a gap (`Bx`,`By`). For angle 0, 8 dashes span 8×.09 + 7×.0375 ≈ 0.98 of the cell.
    * Any angle outside the switch leaves zero-length dashes.
    */
   public void MAV(double x1, double Y1,int Angle,int F){ // dessin de segments pour miroirs AV
    double Dx = 0,Bx = 0,Dy = 0,By = 0;
    switch(Angle){
      case -45: Dx = .06; Dy = -.06;Bx = .025;By = -.025;    break;
      case  0 : Dx = .09; Dy =  0;  Bx = .0375; By = 0;     break;
      case  30: Dx = .09; Dy = Dx/2; Bx = .0375; By = Bx/2; break;
      case  45: Dx = .06; Dy = .06; Bx = .025; By = .025;     break;
      case  60: Dy = .09; Dx = Dy/2; By = .0375; Bx = By/2;   break;
      case  90: Dx = 0; Dy = .09; Bx = 0; By = .0375;  break;
      default : break;
    } // switch
    double Xi = x1,Yi = Y1;
for(int i = 1;i<F + 1;i++){
double Xf = Xi + Dx,Yf = Yi + Dy;fore = Color.blue;Drte(Xi,Yi,Xf,Yf);Xi = Xf + Bx;Yi = Yf + By;}
} // MAV;

   /**
    * Green triangle around (x,y) with offsets h and 2h, converted through `Conversion`. X and Y
    * arrays are swapped in `fillPolygon` because screen x comes from cell Y.
    */
   public void Axe3(double x, double y) { // dessin d'un axe d'ordre 3 vertical
       double[] X = new double[3], Y = new double[3];
       int[] Xi = new int[3], Yi = new int[3];
       double h = 0.03D, hh = 2 * h;
       X[0] = x + h;
       Y[0] = y + hh;
       X[1] = x + h;
       Y[1] = y - h;
       X[2] = x - hh;
       Y[2] = Y[1];
       Conversion(X, Y, Xi, Yi, 3);
       Graphics g = getGraphics();
       g.setColor(vert);
       g.fillPolygon(Yi, Xi, 3);
       g.setColor(Color.black);
       g.drawPolygon(Yi, Xi, 3);
       g.dispose();
    }

   /**
    * Only rows 1..12 and indices 1..2 are cleared. The product loop for the 6-fold case adds into
    * `SS`, so this reset must run first. Operation 1 is always the identity.
    */
   public void Decodage(){ // décodage de G, calcul des éléments de symétrie de travail
    	int L = 0;
    	int i,j,k;
    	for (i = 1; i<13; i++){
    		for  (j = 1; j<3; j++){
    			TS[i][j] = 0;
    			SP[i][1][j] = 0;
    			SP[i][2][j] = 0;
    			SP[i][3][j] = 0;
    			for (k = 1; k<3; k++){
    				SS[i][j][k] = 0;
    			}
    		}
    	}
    	SS[1][1][1] = 1; SS[1][2][2] = 1;

             if (numGr == 0){ NG = 1;}
        else if(numGr == 1){ NG = 2; SS[2][1][1] = -SS[1][1][1];SS[2][2][2] = -SS[1][2][2];
    	}
        else if ((numGr > 1) & (numGr < 9)){ // groupes d"ordre maximun 2
    		NG = 2;
    		if (Nbl == 1){SS[2][1][1] = -SS[1][1][1];SS[2][2][2] = SS[1][2][2];
    		  if (CD[1] == 'g') TS[2][2] = .5;
    		}
            else {
    			 NG = 4;SS[2][1][1] = -SS[1][1][1];SS[2][2][2] = -SS[1][2][2];
    			 SS[3][1][1] = -SS[1][1][1];SS[3][2][2] = SS[1][2][2];
    			 SS[4][1][1] = -SS[2][1][1];SS[4][2][2] = SS[2][2][2];
    		     if (CD[3] == 'g'){
    		    	TS[3][1] = -.5;
    		    	TS[4][1] = .5;
    		     }
                 if (CD[2] == 'g'){
                    TS[3][2] = .5;
                    TS[4][2] = .5;
                 }
    		}
    	} //  (numGr > 1) & (numGr < 9)
    	else if ((numGr > 8) & (numGr < 12)) { // quadratiques
        if (Nbl == 3) NG = 8; else NG = 4;
    	// Operation 2 maps (x,y) to (-y,x), operation 3 to (-x,-y) and operation 4 to (y,-x). With
    	// more than one symbol, operations 5–8 repeat these with the x column negated, and a 'g'
    	// in the second symbol shifts them by (1/2,1/2).
    	SS[2][1][2] = -1;SS[2][2][1] = 1;SS[3][1][1] = -1;SS[3][2][2] = -1;
    	SS[4][1][2] = 1;SS[4][2][1] = -1;
        if (Nbl != 1)
        {for(i = 1;i<5;i++){
    	  SS[i + 4][1][1] = -SS[i][1][1]; SS[i + 4][1][2] = SS[i][1][2];
          SS[i + 4][2][1] = -SS[i][2][1];SS[i + 4][2][2] = SS[i][2][2];}
        if (CD[2] == 'g') for(i = 5;i<9;i++){TS[i][1] = .5;TS[i][2] = .5;}
        }
    	} //numGr > 8) & (numGr < 12
    	else if ((numGr > 11) & (numGr < 17)) {// trigonaux et hexagonaux
    		NG = 3;
    		if (CD[1] == '6') {
    		NG = 6;
    		// The 6-fold rotation is the matrix [[1,-1],[1,0]]. Each of operations 3..6 is
    		// operation 2 times the one before it, so they are its powers 2 to 5.
    		SS[2][1][1] = 1; SS[2][1][2] = -1; SS[2][2][1] = 1;
    		for (i = 1; i<5; i++) {
    			for  (j = 1; j<3; j++){
    				for (k = 1; k<3; k++){
    					for (L = 1; L<3; L++){
    						SS[2 + i][j][k] = SS[2 + i][j][k] + SS[2][j][L] * SS[1 + i][L][k];
    					}
    				}
    			}
    		} // i
    		if (CD[2] == 'm'){
    			NG = 12;
    			for (i = 1; i<7; i++){
    				// For `p 6 m m`, operations 7..12 swap the two columns of operations 1..6,
    				// which composes each with the x↔y exchange.
    				SS[i + 6][1][1] = SS[i][1][2];
    				SS[i + 6][1][2] = SS[i][1][1];
    				SS[i + 6][2][1] = SS[i][2][2];
    				SS[i + 6][2][2] = SS[i][2][1];
    			}
    		}
    		} // .CD[1]== '6'
            else {
    			// Operation 2 is [[0,-1],[1,-1]] and operation 3 is [[-1,1],[-1,0]]. For the two
    			// three-symbol names, operations 4..6 swap the columns and multiply by `L`. `L` is
    			// reused here as a sign: -1 when the second symbol is 'm' (`p 3 m 1`) and +1
    			// otherwise (`p 3 1 m`).
    			SS[2][1][2] = -1; SS[2][2][1] = 1;SS[2][2][2] = -1;SS[3][1][1] = -1;
    			SS[3][2][1] = -1;SS[3][1][2] = 1;
                if (Nbl == 3) {
    				NG = 6;
                    if (CD[2] == 'm') L = -1; else L = 1;
    			    for (i = 1; i<4; i++){ // i
                        SS[i + 3][1][1] = L * SS[i][1][2];SS[i + 3][1][2] = L * SS[i][1][1];
                        SS[i + 3][2][1] = L * SS[i][2][2];SS[i + 3][2][2] = L * SS[i][2][1];
    				} // i
    				}
    		} // else .CD[1]== '6'
    		} // (numGr > 11) & (numGr < 17)
        // Brings every translation into [0,1); for example, -0.5 becomes 0.5.
        for (i = 1; i<NG + 1; i++){
			for (j = 1; j<3; j++) {
			    while(TS[i][j] < 0) TS[i][j] = TS[i][j] + 1;
				while (TS[i][j] >= 1) TS[i][j] = TS[i][j] - 1;
			}
        }
    	if (Brav == 'p') NGT = NG;
    	if (Brav == 'c') NGT = NG * 2;
    }// Decodage;


   /**
    * Draws a line between two cell points in the current `fore` colour. It also leaves the pixel
    * ends in `i1`, `j1`, `i2` and `j2`. When `clip` is set, only the band from y=57 down is
    * painted.
    */
   public void Drte(double x1, double y1, double x2, double y2){// ligne droite
   Graphics g = getGraphics();
   g.setColor(fore);
        double Xa = x1 * Kx;
        double Ya = y1 * Ky - x1 * Xl;
        double Xb = x2 * Kx;
        double Yb = y2 * Ky - x2 * Xl;
        i1 = (int)(Larg * (Xa - Xmin) / DelX + Decalx);
        i2 = (int)(Larg * (Xb - Xmin) / DelX + Decalx);
        j1 = (int)(Haut * (Ya - Ymin) / DelY + Decaly);
        j2 = (int)(Haut * (Yb - Ymin) / DelY + Decaly);
   if(clip) g.clipRect(0,57,640,541);
   g.drawLine(j1, i1, j2, i2);
   g.dispose();
    } // Drte;

      public void InitDessin(){ // initialisations pour le dessin
        Graphics g = getGraphics(); boolean Hexa = false;
        // Both ranges are 25 units wide, so 600/25 = 24 pixels per unit. `A` and `B` are the cell
        // edge lengths in those units and `Gamma` is the cell angle in degrees. Cell edges are
        // drawn in white.
        fore = Color.white;Xmin = -5;Xmax = 20;Ymin = -5;
        Ymax = 20;DelX = Xmax - Xmin; DelY = Ymax - Ymin;
        Decalx = 50;Decaly = 0;A = 12; B = 15;  Gamma = 90;
        switch(sys){
          case 1:  Gamma = 100;break;
          case 3:  A = 13.5;B = 13.5;break;
          case 4: B = A; Gamma = 120; Decaly = 5 * DelY;
                 Decalx = 5 * DelX;Hexa = true;break;
        }
    // The shear angle is `Gamma` - 90. Example, oblique system: Phi = 10°, `Kx` = 12·cos10° ≈
    // 11.82, `Xl` = 12·sin10° ≈ 2.08. Cell X=1 then lands at pixel y ≈ 24·(11.82+5)+50 ≈ 454.
    double Phi = (Gamma - 90) * Pisur180, SinPhi = Math.sin(Phi);
        Xl = A * SinPhi;Kx = A * Math.cos(Phi);Ky = B;
        // The axes run past the cell to 1.15 and end in arrow barbs. Labels use the pixel ends
        // that `Drte` just stored.
        Drte(0,0,1.15,0);g.drawString("X",j2 + 10,i2);
        Barbes(1,2,1.15,0,0);
        Drte(0,0,0,1.15);g.drawString("Y",j2,i2 + 15);
        Barbes(1,2,0,1.15,90);
        Drte(1,0,1,1);Drte(0,1,1,1);
        if(Hexa) {Drte(0,0,1,1);}
        g.dispose();
    } // InitDessin

/**
 * The arguments are ignored: 4-fold axes are drawn at the four corners and at the centre.
 */
public void Axes4(double X, double Y) { // dessin des axes d'ordre 4 verticaux
       Axe4(0, 0);
       Axe4(0 ,1);
       Axe4(0.5 , 0.5);
       Axe4(1 ,  0);
       Axe4(1, 1);
    }

   public void DessinSym(){ // dessin des éléments de symétrie de W
    double Cx = 0, Cy = 0; int angle = 0, Nop = 0; String C;
    // Each token is a two-character code, then two digits for Cx and two for Cy in hundredths,
    // then optionally two digits for the angle. Example: "AV250090" is a glide at (0.25, 0) with
    // angle 90. `W` holds at most 8 tokens, and each token needs at least 6 characters.
    StringTokenizer st = new StringTokenizer(WW, " ");Graphics g = getGraphics();
    for (int k = 1; k<9; k++) W[k] = "";
    while(st.hasMoreTokens()){
      Nop++;W[Nop] = st.nextToken();
    } // while
for (int k = 1; k<Nop + 1; k++) {
    C = W[k].substring(0,2);char C0 = W[k].charAt(0),C1 = W[k].charAt(1);
    String  S = "" + W[k].charAt(2) + W[k].charAt(3);Cx = Double.valueOf(S).doubleValue() / 100;
    S = "" + W[k].charAt(4) + W[k].charAt(5);
    Cy = Double.valueOf(S).doubleValue() / 100;
    if(W[k].length() > 6) {S = "" + W[k].charAt(6) + W[k].charAt(7);
    angle = Integer.parseInt(S);} else angle = 0;
    	// A code not listed here, such as the "00" of `p 1`, draws nothing.
    	if (C.equals("20")) Axe2V(Cx, Cy);
    	else if  (C.equals("30")) Axes3(Cx, Cy);
    	else if  (C.equals("40")) Axes4(Cx, Cy);
    	else if  (C.equals("60")) Axes6(Cx, Cy);
    	else if  (C.equals("MV")) MiroirMV(Cx, Cy,angle);
    	else if  (C.equals("AV")) MiroirAV(Cx, Cy,angle);
    	else if  (C.equals("HM")) MiroirHM(Cx, Cy);
    	else if  (C.equals("HA")) MiroirHA(Cx, Cy);
} // for k
    g.dispose();
   } // DessinSym;

   public void DessinPosi(){ // dessin des positions équivalentes : cercles ou triangles
    // For each position, the triangle is copied 8 more times, shifted by ±1 along X, along Y and
    // along both diagonals. Points near an edge then also show in the neighbouring cells.
    double[][] AX = new double[4][9], AY = new double[4][9];
    int[] XX = new int[3], YY = new int[3];
    double X1 = 0, Y1 = 0, X2 = 0, Y2 = 0, X3 = 0, Y3 = 0;
    for (int i = 1; i < Npos + 1; i++){
        X1 = TP[i][1][1]; X2 = TP[i][2][1]; X3 = TP[i][3][1];
        Y1 = TP[i][1][2]; Y2 = TP[i][2][2]; Y3 = TP[i][3][2];
        AX[1][0] = X1; AX[2][0] = X2; AX[3][0] = X3;
        AY[1][0] = Y1; AY[2][0] = Y2; AY[3][0] = Y3;
        AX[1][1] = X1; AY[1][1] = Y1 + 1; AX[1][2] = X1; AY[1][2] = Y1 - 1;
        AX[2][1] = X2; AY[2][1] = Y2 + 1; AX[2][2] = X2; AY[2][2] = Y2 - 1;
        AX[3][1] = X3; AY[3][1] = Y3 + 1; AX[3][2] = X3; AY[3][2] = Y3 - 1;
        AX[1][3] = X1 - 1; AY[1][3] = Y1; AX[1][4] = X1 + 1; AY[1][4] = Y1;
        AX[2][3] = X2 - 1; AY[2][3] = Y2; AX[2][4] = X2 + 1; AY[2][4] = Y2;
        AX[3][3] = X3 - 1; AY[3][3] = Y3; AX[3][4] = X3 + 1; AY[3][4] = Y3;
        AX[1][5] = X1 + 1; AY[1][5] = Y1 + 1; AX[1][6] = X1 - 1; AY[1][6] = Y1 - 1;
        AX[2][5] = X2 + 1; AY[2][5] = Y2 + 1; AX[2][6] = X2 - 1; AY[2][6] = Y2 - 1;
        AX[3][5] = X3 + 1; AY[3][5] = Y3 + 1; AX[3][6] = X3 - 1; AY[3][6] = Y3 - 1;
        AX[1][7] = X1 - 1; AY[1][7] = Y1 + 1; AX[1][8] = X1 + 1; AY[1][8] = Y1 - 1;
        AX[2][7] = X2 - 1; AY[2][7] = Y2 + 1; AX[2][8] = X2 + 1; AY[2][8] = Y2 - 1;
        AX[3][7] = X3 - 1; AY[3][7] = Y3 + 1; AX[3][8] = X3 + 1; AY[3][8] = Y3 - 1;
        int j;
        if (!triangle){
            // In circle mode only vertex 1 of each copy is drawn, with radius 5.
            for (j = 0; j < 9; j++) Cer(AX[1][j], AY[1][j], 5);
        }
        else {
            Graphics g = getGraphics();
            g.setColor(Color.yellow);
            if(clip) g.clipRect(0,57,640,541);
            for (j = 0; j < 9; j++){
                // The same shear and pixel mapping as `Conversion`, done inline for the three
                // vertices.
                X1 = AX[1][j] * Kx; Y1 = AY[1][j] * Ky - AX[1][j] * Xl;
                X2 = AX[2][j] * Kx; Y2 = AY[2][j] * Ky - AX[2][j] * Xl;
                X3 = AX[3][j] * Kx; Y3 = AY[3][j] * Ky - AX[3][j] * Xl;
                XX[0] = (int)(Larg * (X1 - Xmin) / DelX + Decalx);
                YY[0] = (int)(Haut * (Y1 - Ymin) / DelY + Decaly);
                XX[1] = (int)(Larg * (X2 - Xmin) / DelX + Decalx);
                YY[1] = (int)(Haut * (Y2 - Ymin) / DelY + Decaly);
                XX[2] = (int)(Larg * (X3 - Xmin) / DelX + Decalx);
                YY[2] = (int)(Haut * (Y3 - Ymin) / DelY + Decaly);
                g.setColor(Color.yellow);
                g.fillPolygon(YY, XX, 3);
                g.setColor(Color.red);
                g.drawPolygon(YY, XX, 3);
            }
            g.dispose();
        }
    } // for i
   } // DessinPosi;

/**
 * Green diamond with half-diagonal h around (x,y).
 */
public void Axe4(double x, double y) { // dessin d'un axe d'ordre 4 vertical
        double[] X = new double[4], Y = new double[4];
        int[] Xi = new int[4], Yi = new int[4];
        double h = 0.0425D;
        fore = vert;
        X[0] = x + h;Y[0] = y;X[1] = x;Y[1] = y + h;
        X[2] = x - h;Y[2] = y;X[3] = x;Y[3] = y - h;
        Conversion(X, Y, Xi, Yi, 4);Graphics g = getGraphics();
        g.setColor(vert);g.fillPolygon(Yi, Xi, 4);
        g.setColor(Color.black);g.drawPolygon(Yi, Xi, 4);
        g.dispose();
    }// Axe4

/**
 * The arguments are ignored. It draws a 6-fold axis at each corner, 3-fold axes at (1/3,2/3) and
 * (2/3,1/3), and 2-fold axes at the four edge midpoints (the special case of `Axe2V`) and at the
 * centre.
 */
public void Axes6(double X, double Y) { // dessin des axes d'ordre 6, 3 et 2
       fore = vert;Axe6(0,0);
       Axe6(0, 1);Axe6(1,  0);Axe6(1 ,1);
       Axe3((double) 1 / 3, (double) 2 / 3);
       Axe3((double) 2 / 3,  (double) 1 / 3);
       Axe2V(0, 0.5);
       Ellip(0.5, 0.5);
    } // Axes6

public void MiroirMV(double X, double Y,int angle){ // miroirs verticaux
double Dx = 0,Tx = 0,Dy = 0,Ty = 0, Xf,Yf;  fore = Color.blue;
// Angle 0 draws full-length lines along X, repeated every 0.5 in Y; angle 90 draws lines along Y,
// repeated every 0.5 in X. Angle 45 draws fixed diagonal patterns and returns. The strings in `G`
// use only 0, 45 and 90.
switch(angle){
  case  0: Dx = 1; Dy = 0;Tx = 0;Ty = .5;break; // v ⁞⁞⁞
  case 45: if((X == 0) & (Y == 0)){ Drte(0,0,1,1);Drte(1,0,0,1);} // /
           if((X == 0) & (Y == .5)){ // #
             Drte(.5,0,0,.5);Drte(0,.5,.5,1);Drte(.5,0,1,.5);Drte(1,.5,.5,1);}
            return;
  case 90: Dx = 0; Dy = 1;Tx = .5;Ty = 0;break; //  ───
}
// Example: "MV250090" starts at X=0.25 and draws lines at X=0.25 and 0.75, then stops once X
// reaches 1.25.
while(true)
{Xf = X + Dx;Yf = Y + Dy;
Drte(X,Y,Xf,Yf);X = X + Tx;Y = Y + Ty;
if (!((X <= 1) & (Y <= 1))) break;}
}// MiroirMV;

/**
 * Green hexagon around (x,y) built from offsets h and 2h.
 */
public void Axe6(double x, double y) { // dessin d'un axe d'ordre 6 vertical
        double[] X = new double[6], Y = new double[6];
        int[] Xi = new int[6], Yi = new int[6];
        double h = 0.027D, dh = 2 * h;
        X[0] = x + dh;Y[0] = y + h;X[1] = x + h;Y[1] = y + dh;
        X[2] = x - h;Y[2] = y + h;X[3] = x - dh; Y[3] = y - h;
        X[4] = X[2];Y[4] = y - dh;X[5] = X[1];Y[5] = Y[3];
        Conversion(X, Y, Xi, Yi, 6);Graphics g = getGraphics();
        g.setColor(vert);g.fillPolygon(Yi, Xi, 6);
        g.setColor(Color.black);g.drawPolygon(Yi, Xi, 6);
        g.dispose();
    }// Axe6

/**
 * Glide lines are drawn as dashes through `MAV`, with 8 dashes per line for 0 and 90. The 45°
 * patterns use 12 dashes on a full diagonal and 6 on a half one.
 */
public void MiroirAV(double X, double Y,int angle){ // miroirs avant
double Dx = 0,Tx = 0,Dy = 0,Ty = 0, Xf,Yf;  fore = Color.blue;
switch(angle){
case 0: Tx = 0; Ty = .5;Dx = 1;Dy = 0;break; // v ─
case 45: if((X == 0) & (Y == 0)) {MAV(0,0,45,12);MAV(0,1,-45,12);}
         if((X == 0) & (Y == .5)) {MAV(0,.5,45,6);// #
         MAV(.5,0,45,6);MAV(0,.5,-45,6); MAV(.5,1,-45,6);}
        return;
case 90: Tx = .5;Ty = 0;Dx = 0;Dy = 1; break; // //  -  -
}
while(true){Xf = X + Dx;Yf = Y + Dy;MAV(X,Y,angle,8);X = X + Tx;Y = Y + Ty;
if (!((X <= 1) & (Y <= 1))) break;}
}// MiroirAV;

   /**
    * Any handled event ends in `repaint` and returns true; other events go to the superclass.
    */
   public boolean action(Event evt,Object arg){ // action sur les boutons
   double[] V = new double[2]; boolean err = false;
    if (evt.target.equals(ch)) {
        numGr = ch.getSelectedIndex();
        Stgr = NoG[numGr];Stgr = Stgr.trim();GetGroupe();}
    else if (evt.target.equals(cbposi)) { posi = !posi;}
    else if (evt.target.equals(cbtria)) {triangle = !triangle;}
    else  if (evt.target.equals(bt)) {solu = !solu;}
    else if (evt.target.equals(mod)) {mode = mod.getSelectedIndex();
      // Entry 3 of `mod` is the separator, so it shows the first image. Image modes load both
      // images at once and show the Solution button with its overlay turned off.
      if(mode == 3) mode = 4;
      if(mode > 3) {num = mode - 4;initImage(num);bt.setVisible(true);solu = false;}
      else bt.setVisible(false);}
    else if (evt.target instanceof TextField) {
        // Enter in either field re-reads both. A value that does not parse or lies outside [0,1]
        // is replaced by its default in `Vi`, both in the field and in the point used.
        for (int i = 0; i < 2; i++){
        err = false;
        try{V[i] = Double.valueOf(tf[i].getText()).doubleValue();}
        catch(NumberFormatException e){err = true;}
        if(((V[i] < 0)|(V[i] > 1)) | err) {tf[i].setText("" + Vi[i]);V[i] = Vi[i];}
        }// for
        Xx = V[0];Yy = V[1];
        }
    else return super.action(evt, arg);
    {repaint();return true;}
}// action ;

/**
 * Applies the shear and pixel mapping to the first `n` points, so each array must hold at least
 * `n` entries.
 */
public void Conversion(double[] X, double[] Y, int[] Xi, int[] Yi, int n){ // conversion de coordonnées
        int i;
                for (i = 0; i < n; i++) {
                    double Xa = X[i] * Kx;
                    double Ya = Y[i] * Ky - X[i] * Xl;
                    Xi[i] = (int)(Larg * (Xa - Xmin) / DelX + Decalx);
                    Yi[i] = (int)(Haut * (Ya - Ymin) / DelY + Decaly);
                }
            }

   public void Cer(double X,double Y,int R){ // dessins : cercles
Graphics g = getGraphics();
double Xa = X * Kx;double Ya = Y * Ky - X * Xl;
i1 = (int)(Larg * (Xa - Xmin) / DelX + Decalx);
j1 = (int)(Haut * (Ya - Ymin) / DelY + Decaly);

// A red disc with a black edge is drawn only when its pixel y lies between 81 and `Larg`, which
// keeps it out of the header.
if((i1 > 80) & (i1 < Larg))
{g.setColor(Color.red);
g.fillOval(j1 - R,i1 - R,2 * R,2 * R);
g.setColor(Color.black);
g.drawOval(j1 - R,i1 - R,2 * R,2 * R);}
g.dispose();
        }// Cer;

   public void Barbes(int E,int F,double Xa,double Ya,int Angle) {// lignes de barbes
        double Xb,Yb,alpha,k = .05;
    // Draws two strokes of length `E`·0.05 back from the tip, at `Angle`-15° and `Angle`+15°; the
    // second only when `F` is 2. For the X axis (`Angle` 0) the first stroke ends at about (1.102,
    // 0.013).
    alpha = (Angle - 15) * Pisur180;
    Xb = Xa - E * k * Math.cos(alpha);Yb = Ya - E * k * Math.sin(alpha);
    Drte(Xa,Ya,Xb,Yb);if (F == 2){alpha = (Angle + 15) * Pisur180;
    Xb = Xa - E * k * Math.cos(alpha);Yb = Ya - E * k * Math.sin(alpha);
    Drte(Xa,Ya,Xb,Yb);}
        }// Barbes;

   public void AfficheXYZ() { // affiche les coordonnées en x,y,z
        int i, j; String S2,S1 = ""; int dv = 150;
        Graphics g = getGraphics();g.setFont(cour);
        // The centring vector is printed only for 'c' groups, next to the always-present (0,0,0).
        g.drawString("Positions générales équivalentes : " + NGT,200,100);
        switch(Brav){case 'c': S1 = "(1/2,1/2,0)+";break;
                     case 'p': S1 = "";  break;
        }// Switch
        S2 = "(0,0,0)+  ;";g.drawString(S2,220,120);g.drawString(S1,320,120);
        for (i = 1; i < NG + 1; i++) {
            // For each operation, `Dg[1..2]` hold the terms of the new x and `Dg[3..4]` those of
            // the new y.
            for (int ii = 1; ii < 5; ii++) {
                Dg[ii] = "   ";
            }
            int NN = 1;
            for (j = 1; j < 3; j++) {
                double TS1 = TS[i][j];
                if (TS1 < 0) TS1 = TS1 + 1;
                double Dif = Math.abs(TS1 - Cn);
                // A translation of 1/2 writes "1/2" first and sets N=2, which makes a following +1
                // coefficient print as " +X" rather than "  X".
                if (Dif <= .01) Dg[NN] = Sb1;
                int N, L = 1;
                if (TS1 == 0) N = 1; else {NN++; N = 2;}
                for (int m = 1; m < 3; m++) {
                    TS1 = SS[i][j][m];
                    // `L` indexes `Sb2`. Example: -x with no translation gives L = 1+2 = 3, " -X".
                    // For +y after a 1/2 translation, L = 4-2+2 = 4, " +Y".
                    if (TS1 == 1) L = L - N + 2;
                    if (TS1 == -1) L += 2;
                    if (TS1 != 0) {
                        N++;
                        Dg[NN] = Sb2[L];
                        NN++;
                    }
                    L = m * 3 + 1;
                }// for m
                // Moves `NN` on to slot 3 for the y part. Example: one x term with no translation
                // leaves NN=2 and N=2, so 2-2+3 = 3.
                NN = NN - N + 3;
            }
            String  S = "";
            S = Dg[1] + Dg[2] + "," + Dg[3] + Dg[4] + ";";
            g.drawString(S,250,dv);dv += 12;
        }
    }

    public void init() {
        setBackground(Color.lightGray);setFont(arial);
        // A null layout lets each component be placed with `setBounds`. The two labels are "X="
        // and "Y=" (characters 88 and 89).
        setLayout(fl);Xx = Vi[0];Yy = Vi[1];
        add(ch);ch.setBounds(20,5,90,20);
        add(bt);bt.setBounds(20,60,90,25);
        bt.setFont(roman);bt.setForeground(Color.red);bt.setVisible(false);
        add(mod);mod.setBounds(480,5,140,20);
        // Checked "Cercles" goes with `triangle` false, so the check box reads as circles-on.
        add(cbtria);cbtria.setBounds(330,5,60,20);cbtria.setState(true);
        add(cbposi);cbposi.setBounds(410,5,80,20);
        cbposi.setState(true);
        for (int i = 0; i < 2; i++){
           lb[i] = new Label("" + (char)(88 + i) + "=");
           tf[i] = new TextField("" + Vi[i],4);
           add(lb[i]);
           lb[i].setBounds(140 + 90 * i,5,20,20);
           add(tf[i]);tf[i].setBounds(160 + 90 * i,5,50,20);
        }// for
       mod.addItem("Dessin du groupe");mod.addItem("Positions équivalentes");mod.addItem("Coordonnées");mod.addItem("=====================");
       mod.addItem("Pélicans");mod.addItem("Anges");mod.addItem("Cheveaux");mod.addItem("Chinois");
       mod.addItem("Crabes");mod.addItem("Exocets");mod.addItem("Lézards");mod.addItem("Lutins");
       mod.addItem("Oies");mod.addItem("Poissons");mod.addItem("Renards");mod.addItem("Scribes");
       mod.addItem("Papillons");
       Syst[1] = "Oblique";Syst[2] = "Rectangulaire";Syst[3] = "Carré";Syst[4] = "Hexagonal";
       NoG[0] = "p 1";NoG[1] = "p 2";NoG[2] = "p m";NoG[3] = "p g";NoG[4] = "c m";NoG[5] = "p 2 m m";
       NoG[6] = "p 2 m g";NoG[7] = "p 2 g g";NoG[8] = "c 2 m m";NoG[9] = "p 4";NoG[10] = "p 4 m m";
       NoG[11] = "p 4 g m";NoG[12] = "p 3";NoG[13] = "p 3 m 1";NoG[14] = "p 3 1 m";NoG[15] = "p 6";NoG[16] = "p 6 m m";
       // Token strings for `DessinSym`, indexed from 1 so that `G[numGr + 1]` matches
       // `NoG[numGr]`.
       G[1] = "000000";G[2] = "200000";G[3] = "MV000090";G[4] = "AV000090";G[5] = "MV000090 AV250090";
       G[6] = "MV000000 MV000090 200000";G[7] = "MV250090 AV000000 200000";G[8] = "AV002500 AV250090 200000";
       G[9] = "MV000090 AV250090 MV000000 AV002500 200000 202525";G[10] = "400000 200050";
       G[11] = "MV000000 MV000090 MV000045 AV005045 400000 200050";
       G[12] = "AV002500 AV250090 AV000045 MV005045 400000 200050";
       G[13] = "300000";G[14] = "HM0050 HA7500 300000";G[15] = "HM0000 HA5000 300000";G[16] = "600000";
       G[17] = "HA7500 HA5000 HM0000 HM0050 600000";
       for (int i = 0; i < 17; i++)  ch.addItem("" + (i + 1) + "  " + NoG[i]);
       // Parses the first group so that the first `paint` has `Brav`, `CD`, `Nbl` and `sys` ready.
       GetGroupe();
    } //  init

    /**
     * Dashed glide patterns for the hexagonal cell: one set when X is 0.75 and another when X is
     * 0.5. Y is not used.
     */
    public void MiroirHA(double X, double Y){   // ─ dessin des axes H Azimutaux
        if (X == 0.75){
        	MAV(0,.5,-45,6);MAV(.5,1,-45,6); //  / \
            MAV(0,.25,30,8);MAV(.5,0,30,4);MAV(0,.75,30,4); // \
            MAV(.25,0,60,8);MAV(.75,0,60,4);MAV(0,.5,60,4);//   -
        }
        if (X == .5){MAV(.5,0,90,8);MAV(0,.5,0,8);MAV(.5,0,45,6);MAV(0,.5,45,6);}
    } //MiroirHA;

   /**
    * Solid blue mirror patterns: one for the start (0,0) and one for (0,0.5).
    */
   public void MiroirHM(double X, double Y){// dessin des miroirs H Azimutaux
        fore = Color.blue;
        if ((X == 0) & (Y == 0)){
            Drte(0,0,0,1);Drte(0,0,1,0);Drte(0,0,1,1);Drte(1,0,1,1);Drte(0,1,1,1);//diag pleine //
        }
        if ((X == 0) & (Y == .5)){Drte(0,0,1,.5);Drte(0,.5,1,1);Drte(1,0,0,1);//diag - sym -
        Drte(.5,0,1,1);Drte(0,0,.5,1);}
    } //  MiroirHM

   public void CalculCoor(){// calcul de coordonnées en x et y
    int i,j,k;
    // Each operation maps three vertices, the point and the point shifted by `u` in X and by `v`
    // in Y. The small triangle this gives shows orientation, so mirror images look reversed.
    for(i = 1;i<NG + 1;i++){
        for(j = 1;j<3;j++){
     	    SP[i][1][j] = SS[i][j][1] * Xx + SS[i][j][2] * Yy;
    	    SP[i][2][j] = SS[i][j][1] * (Xx + u) + SS[i][j][2] * Yy;
    	    SP[i][3][j] = SS[i][j][1] * Xx + SS[i][j][2] * (Yy + v);
        }
    } // for i
	int m = 0;
    for(i = 1;i<NG + 1;i++){
    	m++;
        for(j = 1;j<3;j++){
        	for(k = 1;k<4;k++){
        		TP[m][k][j] = SP[i][k][j] + TS[i][j];
        	}
        }
    } // for i
    Npos = m;
		// Centred groups append a copy of every position shifted by (1/2,1/2), doubling `Npos`.
		if (Brav == 'c'){
			double Tx = .5, Ty = .5;
            for(i = 1;i<Npos + 1;i++){
        	m++;
            for(k = 1;k<4;k++){
            	TP[m][k][1] = TP[i][k][1] + Tx;
            	TP[m][k][2] = TP[i][k][2] + Ty;
                }
            } // for i
        Npos = m;
        } // 'c'
    // Each triangle is moved by whole cells until vertex 1 lies in [0, 0.9999). All three vertices
    // shift together, so the shape is kept. Example for `p 2`: (0.06, 0.24) maps to (-0.06,
    // -0.24), then to (0.94, 0.76).
    for(i = 1;i<Npos + 1;i++)
    {for(j = 1;j<3;j++)
    {while(TP[i][1][j] < 0)
     {for(k = 1;k<4;k++) TP[i][k][j] = TP[i][k][j] + 1;}
     while(TP[i][1][j] >= .9999)
    {for(k = 1;k<4;k++) TP[i][k][j] = TP[i][k][j] - 1;}}
    }// i
i = 1;SNpo = Npos;
// Positions whose vertex 1 lies within 0.001 of an earlier one are removed by shifting later
// entries down. `j--` then rechecks the entry that moved into that slot.
while(i < Npos){
for(j = i;j < Npos;j++){
if((Math.abs(TP[j + 1][1][1] - TP[i][1][1]) <.001) & (Math.abs(TP[j + 1][1][2] - TP[i][1][2])< .001)){
Npos--;for(k = j + 1;k<Npos + 1;k++) {
for(int L = 1;L<4;L++){TP[k][L][1] = TP[k + 1][L][1];
TP[k][L][2] = TP[k + 1][L][2];}}
j--;}
} i++;}
// Fewer positions mean the point lies on a symmetry element, where triangles would overlap, so
// circle mode is forced and its check box disabled.
if(SNpo != Npos){cbtria.setState(true);cbtria.setEnabled(false);triangle = false;}
else cbtria.setEnabled(true);
    }// CalculCoor;

    public void AfficheCoor(){// affiche les coordonnées en x et y
    Graphics g = getGraphics();    g.setFont(cour);FontMetrics metric = g.getFontMetrics();
    String Titre;String St = "   X  ;    Y";
    // The title reports a special position when duplicates were removed, and general positions
    // otherwise. It is centred on x=320 using the measured string width.
    if(SNpo != Npos) {Titre = "Position particulière : " + Npos; if(Npos > 1) Titre = Titre + " équivalents";} else
    Titre = "Positions générales équivalentes : " + Npos;    int w = metric.stringWidth(Titre);
    g.drawString(Titre,320 - w/2,80);
    int dv = 120;g.drawString(St,235,100);
for(int i = 1;i<Npos + 1;i++){String S;
// The index is padded to three characters, then X and Y of vertex 1 follow, six characters each.
if(i > 9) S = "" + i + " "; else S= " " + i + " ";
for(int j = 1;j<3;j++){
S = S + format(TP[i][1][j],6) + " ";
}//j
g.drawString(S,220,dv);
dv = dv + 15;}} //i ,AfficheCoor;

  public void initImage(int num) {  // initialisations pour les images
      ImageObserver obser = null;
      // Both files share the base name from `noms`: the .jpg is the picture and the .gif the
      // solution overlay.
      String s1 = "images/" + noms[num] + ".jpg";
      String s2 = "images/" + noms[num] + ".gif";
      ima1 = getImage(getDocumentBase(),s1);
      ima2 = getImage(getDocumentBase(),s2);
      tracker.addImage(ima1,0);
      tracker.addImage(ima2,0);
      // Blocks until both images finish loading or fail; an interrupt just ends the wait.
      try{tracker.waitForAll();}
      catch (InterruptedException e) { }
      wima = ima1.getWidth(obser);
  }

  public void GetGroupe()  {// extraction des données du groupe
int j;
for(j = 1;j<5;j++) {CD[j] = ' ';}
// The name's first character is the lattice letter, and the text from index 2 holds the symbols.
// Example: "p 2 m g" gives `Brav` 'p', `CD` = '2','m','g' and `Nbl` 3. Each blank starts the next
// slot, so each symbol must be one character.
Sgr = Stgr;Brav = Sgr.charAt(0);Sgr = Sgr.substring(2);
Nbl = 1;j = 1;char S;
for (int k = 0;k<Sgr.length();k++){
     S = Sgr.charAt(k);
     if (S != ' ') CD[Nbl] = S; else Nbl++;
}
        // Sets the crystal system index into `Syst` and the point-group text shown in the header.
        if(numGr == 0) {sys = 1;NGP = "1";}
   else if(numGr == 1) {sys = 1;NGP = "2";}
   else if((numGr > 1) & (numGr < 5)) {sys = 2;NGP = "m";}
   else if((numGr > 4) & (numGr < 9)) {sys = 2;NGP = "2mm";}
   else if(numGr == 9){sys = 3;NGP = "4";}
   else if((numGr == 10) | (numGr == 11)) {sys = 3;NGP = "4mm";}
   else if(numGr == 12) {sys = 4;NGP = "3";}
   else if((numGr == 13) | (numGr == 14)) {sys = 4;NGP = "3m";}
   else if(numGr == 15) {sys = 4;NGP = "6";}
   else if(numGr == 16) {sys = 4;NGP = "6mm";}
  }// GetGroupe;

} // Classe;
