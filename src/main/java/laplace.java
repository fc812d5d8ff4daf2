import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class laplace extends Applet {
	Choice ch = new Choice();
	Label lb = new Label("Potentiel de la boite",Label.RIGHT);
	TextField text = new TextField("0",3);
	String s;
	int flag;
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 10, 5);

//-----Paramètres généraux--------------------

int Xc = 320; int Yc = 320; // Centre de l'image (640x640)
int maxX = 32; int maxY = 32; // demi-côtés de la boite
int ni = 300; // nombre d'itérations pour le calcul itératif
int d = maxX; // Décalage maxX ou maxY selon le plus grand.

int h; // demi-largeur des électrodes rectangulaires
int ep; // demi-espacement des mêmes
int r; // rayon des cylindres
int ech = 9; //échelle 9 pixels pour 1 unité
int x,y; // point courant de parcours
int pas; // pas des calculs itératifs

/**
 * Both axes are offset by d (maxX), so indices stay in range only while maxY does not exceed maxX;
 * with 32 and 32 each array is 65 by 65.
 */
boolean [][] T = new boolean[2*maxX+1][2*maxY+1];
double[][] v = new double[2*maxX+1][2*maxY+1];
double v0; // potentiel forcé
double vb; // potentiel de la boite (V), modifiable
double pot;

//=====------Routine initTab(int fl)----------

public void initTab(int fl) {
int i,j,centre=0,temp=0;
// With 32 this gives h = 16, ep = 8, r = 8; case 1 puts the cylinder at centre 8, so it spans j 0
// to 16 above the plane at j = -8.
h = maxY / 2; ep = maxX / 4; r = ep; centre=ep;
v0 = 100.0; // volts
pas = 1;
for (i = -maxX ; i <= maxX ; i++) {
  for (j = -maxY ; j <= maxY ; j++) {
   v[d+i][d+j] = 0.; T[d+i][d+j] = true; // intérieur de la boite
  }
 }
// Bords de la boite initialisés suivant les potentiels vb
for (i = -maxX ; i <= maxX ; i++) {
	// Edges are written after the interior and electrodes after the edges, so later writes win
	// where they overlap.
	v[d+i][d+maxY] = vb; T[d+i][d+maxY] = false;
	v[d+i][d-maxY] = vb; T[d+i][d-maxY] = false;
}
for (j = -maxY ; j <= maxY ; j++) {
	v[d+maxX][d+j] = vb; T[d+maxX][d+j] = false;
	v[d-maxX][d+j] = vb; T[d-maxX][d+j] = false;
}
switch (fl) {
 case 0 : for (i = -h ; i <= h ; i++) {
 			v[d+i][d+ep] = v0; T[d+i][d+ep] = false;
			v[d+i][d-ep] = -v0;	T[d+i][d-ep] = false;
		 }
			break; // Deux électrodes rectangulaires
 case 1 : for (i = -h ; i <= h ; i++) {
			v[d+i][d-ep] = -v0;	T[d+i][d-ep] = false; // grande électrode
		 }
		   for (i = -r ; i <= r ; i++) {
			temp = (int)Math.sqrt(r*r - i*i);
 			for (j = centre-temp ; j <= centre+temp ; j++) {
 				v[d+i][d+j] = v0; T[d+i][d+j] = false;
 			}
 		   }
			break; // Plan-cylindre
// With r = 8 the two discs span j 4 to 20 and -20 to -4, matching the ovals drawn in paint.
case 2: centre = 12;
		   for (i = -r ; i <= r ; i++) {
			temp = (int)Math.sqrt(r*r - i*i);
 			for (j = centre-temp ; j <= centre+temp ; j++) {
 				v[d+i][d+j] = v0; T[d+i][d+j] = false;
 			}
 		   }
 		   centre = -12;
 		   for (i = -r ; i <= r ; i++) {
			temp = (int)Math.sqrt(r*r - i*i);
 			for (j = centre-temp ; j <= centre+temp ; j++) {
 			v[d+i][d+j] = -v0; T[d+i][d+j] = false;
 			}
 		  }
		  	break; //Ligne bifilaire
case 3: centre = 0;
		   for (i = -r ; i <= r ; i++) {
			temp = (int)Math.sqrt(r*r - i*i);
 			for (j = centre-temp ; j <= centre+temp ; j++) {
 				v[d+i][d+j] = v0; T[d+i][d+j] = false;
 			}
 		   }
			break; //Ligne cylindrique
case 4: centre = 0; // électrode elliptique centrale
		  i = -2;
 		   do {
			// The cast comes before the multiply: i = 0 gives 8, i = ±1 gives 4 (floor of 1.73 is
			// 1), i = ±2 gives 0.
			temp = 4*(int)Math.sqrt(4 - i*i);
 			for (j = centre-temp ; j <= centre+temp ; j++) {
 				v[d+i][d+j] = v0; T[d+i][d+j] = false;
 			}
			i++;
 		   } while (i <= 2);
 		   
 		break; // Ligne "cylindro-elliptique"
}
}
// ============================================== paint


public void paint(Graphics g) {
 int i,j;
 int t = 0;
 int lim = 9;
 double temp;

 // Every repaint rebuilds the grid and reruns all ni sweeps from zero.
 initTab(flag);
//----- Tracé du cadre et des électrodes --------
g.setColor(Color.red);
droite(g,-maxX*1.,-maxY*1.,maxX*1.,-maxY*1.); droite(g,-maxX*1.,-maxY*1.,-maxX*1.,maxY*1.);
droite(g,-maxX*1.,maxY*1.,maxX*1.,maxY*1.); droite(g,maxX*1.,maxY*1.,maxX*1.,-maxY*1.);

switch (flag) {
 case 0 :  droite(g,-h*1.,-ep*1.,h*1.,-ep*1.); // électrodes parallèles
 		  droite(g,-h*1.,ep*1.,h*1.,ep*1.);
 		  lim = 9;
 		  	g.drawString("+100V",Xc,Yc - r*ech - 5);
 		  	g.drawString("-100V",Xc,Yc + r*ech + 15);
 		     break;
 case 1 : droite(g,-h*1.,-ep*1.,h*1.,-ep*1.); // Electrode plane et cylindre
			g.drawOval(Xc-r*ech,Yc-2*r*ech,2*r*ech,2*r*ech); lim = 7;
		  	g.drawString("+100V",Xc,Yc - r*ech - 5);
		  	g.drawString("-100V",Xc,Yc + r*ech + 15);
 		     break; // Plan-cylindre
 case 2 : g.drawOval(Xc-r*ech,Yc+4*ech,2*r*ech,2*r*ech); // deux cylindres
 			g.drawOval(Xc-r*ech,Yc-20*ech,2*r*ech,2*r*ech); lim = 8;
		  	g.drawString("+100V",Xc,Yc - r*ech - 5);
		  	g.drawString("-100V",Xc,Yc + 2*r*ech + 15);
 		     break; // Ligne bifilaire
case 3 : g.drawOval(Xc-r*ech,Yc-r*ech,2*r*ech,2*r*ech); lim = 7; // Electrode cylindrique
		  	g.drawString("+100V",Xc,Yc - r*ech - 5); 
		  	break; // disque (anneau)
case 4 : double Xi = 0; double Yi = 8;
 		 double X = 0;
 		 double Y = 0;
	     i = 1;
	  		do {
	  			X = 0.2 * i; Y = 4. * Math.sqrt(4. - X*X);
	  			droite(g,Xi,Yi,X,Y);
	  			droite(g,-Xi,-Yi,-X,-Y);
				droite(g,-Xi,Yi,-X,Y);
				droite(g,Xi,-Yi,X,-Y);
				Xi = X; Yi = Y;
				i++;
			} while (i < 11);
		lim = 8;
		g.drawString("+100V",Xc - 15,Yc - 5);
}
g.setColor(Color.blue);
g.drawString("Equipotentielles (10V en 10V)",40,60);
//====================== tracé
	
	for (int k = 1 ; k <= ni ; k++) {
	  // The sweep skips the outer ring, so i±1 and j±1 never leave the array.
	  for (j = 1 - maxY ; j <= maxY-1 ; j++) {
		for (i = 1 - maxX ; i <= maxX-1 ; i++) { 
	  	 if (T[d+i][d+j]) {
	  		// Each free cell becomes the mean of its four neighbours, updated in place so new
	  		// values feed the same sweep; cells with T false (box edges and electrodes) keep their
	  		// imposed potential.
	  		temp = 0.25*(v[d+i-1][d+j]+v[d+i+1][d+j]+v[d+i][d+j-1]+v[d+i][d+j+1]);
	  		v[d+i][d+j] = temp;
	  	 }
	  	}
	   }
	 } // Sort de la portion itérative
 
// Levels go in 10 V steps, from -80 V up to lim*10 V, with lim set per configuration.
for (int k = -8 ; k <= lim ; k++) {
	 pot = k * v0 / 10.0; Cniveau(g,pot); // de -80 V à lim*10 V
 }
showStatus("A. Martin  02-1999; révision 04-2004"); 
} // ===================== paint()

//========== Routine Cniveau(Graphics g,double niv)
// Tracé des équipotentielles de valeur niv

void Cniveau(Graphics g,double niv){
double F_A,F_B,F_C,F_D;
int sg_A,sg_B;
int sg_C,sg_D;
double x1 = 0,x2 = 0,y1 = 0,y2 = 0;

y = -maxY;
	do {
	  x = -maxX; F_A = v[x+d][y+d]-niv; sg_A = Sgn(F_A);
	  F_C = v[x+d][y+d+pas]-niv; sg_C = Sgn(F_C);
	  do {
		x += pas;
		F_B = v[x+d][y+d]-niv; sg_B = Sgn(F_B);
		F_D = v[x+d][y+d+pas]-niv; sg_D = Sgn(F_D);
		// A and B sit at (x-pas, y) and (x, y), and C and D sit one step higher in y. Edge
		// crossings are linear interpolation; with F_A = -2, F_B = 6 and pas = 1, x1 = x - 0.75. A
		// denominator is used only when the two signs differ, so it is never zero.
		if (sg_A != sg_B) {
												// A et B de part et d'autre
			 // A----B
			 // |    |
			 // C----D

			if (sg_A != sg_C) {
			 // A et C de part et d'autre
				x1 = x - pas - pas*F_A/(F_B-F_A); // point sur AB
				y2 = y - pas*F_A/(F_C-F_A); // point sur AC
				droite(g,x-pas,y2,x1,y);
			} else if (sg_A != sg_D) {
				x1 = x - pas - pas*F_A/(F_B-F_A); // point sur AB
				x2 = x - pas - pas*F_C/(F_D-F_C); // point sur CD
				droite(g,x1,y,x2,y+pas);
			} else {
						// A et B de part et d'autre de la valeur niv
					// C et D du même côté que A : sortie par BD
				x1 = x - pas - pas*F_A/(F_B-F_A); // point sur AB
				y2 = y - pas*F_B/(F_D-F_B); // point sur BD
				droite(g,x1,y,x,y2);
			   }
		} else if (sg_A != sg_C) {
			// A et C de part et d'autre, A et B du même côté
			 // A----B
			 // |
			 // C----D
			if (sg_C != sg_D) {
				x1 = x - pas - pas*F_C/(F_D-F_C); // point sur CD
				y2 = y - pas*F_A/(F_C-F_A); // point sur AC
				droite(g,x-pas,y2,x1,y+pas);
			 } else {
				// A-----B
				// |    /
				// C---D
				y1 = y - pas * F_A / (F_C - F_A); // milieu AC
				y2 = y - pas * F_B / (F_D - F_B); // milieu BD
				droite(g,x-pas,y1,x,y2);
			 }
		} else if (sg_A != sg_D) {
			// A-----B
			// |    /
			// |---D
			x1 = x - pas - pas*F_C/(F_D-F_C); // point sur CD
			y2 = y - pas*F_B/(F_D-F_B); // milieu BD
			droite(g,x1,y+pas,x,y2);
		   }
		// B and D become A and C of the next cell to the right.
		sg_A = sg_B;
		F_A = F_B;
		sg_C = sg_D; F_C = F_D;
	  } while (x < maxX);
		y += pas;
	  } while (y < maxY);
} //============================== Cniveau

//------  Routine signe
int Sgn(double X){
int signe;
signe = 0;
// An exact zero gets sign 0, so a corner lying on the level counts as a third side.
if (X >= 0) {signe = 1;} else { signe = -1;}
if (X == 0) {signe = 0;}
return(signe);
}

//------- Routines de graphisme

public void droite(Graphics g,double xi,double yi,double x,double y){
 int xei,xef,yei,yef;
 // Screen y grows downward, so world y is subtracted; 9 px per unit makes the 64-unit box 576 px
 // wide.
 xei = (int)(Xc + xi*ech); yei = (int)(Yc - yi*ech); // coordonnées écran (y vers le bas)
 xef = (int)(Xc + x*ech); yef = (int)(Yc - y*ech);
 g.drawLine(xei,yei,xef,yef);
}
//------------------- Routine action(Event event, Object obj)

public boolean action(Event event, Object obj) {
 if (event.target.equals(ch)) { // ch est l'objet Choice
  flag = ch.getSelectedIndex(); // n° de l'item sélectionné
 // Items 3 and 4 reset the box to -50 V; the other items reset it to 0 V.
 if (flag > 2) { // Changement de potentiel de la boite si flag 3 ou 4
   vb = -50.; text.setText("-50");
  }
   else {vb = 0.;
    text.setText("0");
   }
 } else if (event.target.equals(text)) { // text est le textfield
 	s = text.getText(); vb = Double.valueOf(s).doubleValue();
 	// A non-numeric entry throws NumberFormatException here, leaving vb unchanged.
 	if ((flag > 2) & (vb > 20)) {vb = -50.; text.setText("-50");}
 }
 repaint(); return true;
 }
//------------------------ Routine standard d'initialisation

public void init() {
 resize(640,640);
 setBackground(Color.lightGray);
 setLayout(fl);
 ch.addItem("Condensateur plan"); ch.addItem("Plan - cylindre");
 ch.addItem("Ligne bifilaire"); ch.addItem("Ligne cylindrique");
 ch.addItem("Ligne elliptique");
 add(ch);
 add(lb); add(text); vb = 0.; // 0 initial pour la boite
}
}
