import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;

public class stiglent extends Applet {
	
boolean test;
private CheckboxGroup bg = new CheckboxGroup();
private Checkbox cb1, cb2, cb3;
public FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 70, 3);
Color vert = new Color(0,128,0);
int flag = 1;// Pour savoir quelle étude doit être affichée
int large=600, haut=450; // Taille du graphique
int Y0 = haut-20;  // Hauteur utilisée pour le découpage et le cadre
double xmax,ymax, xmin, ymin, delx, dely; // Réservé à la fonction droite

/**
 * Centres the 600 px plot in the 640 px applet: 20 px each side.
 */
int Yd=30, Xd=(640-large)/2;
/**
 * Only indices 1 to 10 are used, one per ray.
 */
double[] tn = new double[12]; // Tableau des indices ou des abscisses des points de réfraction
double[] rp = new double[12]; // Tableau des rayons; réservé au cas rayon variable
double r;  // Rayons de la lentille dans le cas classique et indice variable
double n, xs, xc, xp, yp;
	
String s;

//===========================================================
// Recherche du 0 d'une fonction entre a et b par le schéma
// de la sécante
//===========================================================
double ZeroS(double a,double b){
    double fa=f(a), fb=f(b);
    double delta, x = 0;
    // Equal end values would divide by zero, so b is moved; with (1.3, 1.7) it becomes 1.0.
    if (fa == fb) {b = (a+b)/3; fb = f(b);}
    delta = fa*(b-a)/(fa-fb);
	// Stops once a secant step is no larger than 1e-6.
	while (Math.abs(delta) > 1e-6) {
		x = a + delta;
        b = a;
        a = x;
		fb = fa;
        fa = f(x);
		delta = fa*(b-a)/(fa-fb);
        }
	return x;
}
//=========================================
// Trace du diagramme des indices
//=========================================
public void courbe_indice(Graphics g)  {
   int i;
   double x0, y0;
   
// Tracé sur fond noir
   xmin = -7; xmax = 12; delx = xmax - xmin;
   ymax = 1.65; ymin = 1; dely = ymax - ymin;
   // Starts at ray 0 with the base index n; tn[1..10] give one segment per ray.
   x0 = 0; y0 = n;
   for(i=1;i<11;i++) {
   droite(g, x0, y0, x0+1, tn[i]);
   x0 += 1; y0=tn[i];
   }
// Graduation des axes X
   g.setColor(Color.white);
   droite(g, 0, 1.3, 10, 1.3);
   for(i=1;i<11;i++) droite(g, i, 1.295, i, 1.305);
// Graduation de l'axe Y
   droite(g, 0, 1.3, 0, 1.63);
   for(i=1;i<7;i++) droite(g, -0.2, 1.3+i*0.05, 0.2, 1.3+i*0.05);
   // Restores the ray scale changed at the top of this method.
   inittrace();
}  // Fin de courbe_indice

//================================================================
// Cas à rayon variable : agrandissement du profil de la lentille
// et des points de réfraction
//================================================================
public void courbe_rayon(Graphics g)  {
   int i;
   double yf, xf, xp, yp;

// Profil de la lentille sur fond noir
   xmin = -3.5; xmax = 8.5; delx = xmax - xmin;
   ymax = 6; ymin = -3; dely = ymax - ymin;
   xp = xs; xf = xp; yf = 0;
   double r2 = r*r;
   g.setColor(Color.white);
   for(i=0;i<15;i++) {
    xp = xp-0.1; yp = Math.sqrt(r2-(xp-xc)*(xp-xc));
    droite(g, xf,yf, xp,yp); xf=xp; yf=yp;         
   }
   droite(g, xp,yf, xp,0);
   droite(g, xp,0, xs,0);
// Ligne reliant les points de réfraction sur la lentille
   g.setColor(Color.cyan);
   yf = 0; yp = 0; xf = xs;
   for(i=1;i<11;i++) {
   yp += 0.5; xp = tn[i]; droite(g, xf,yf, xp,yp); xf=xp; yf=yp;
   }
   inittrace();
} // Fin de courbe_rayon

//============================================================
// Encadrement de la fenêtre
//============================================================
public void cadre3D(Graphics g,int x1,int y1, int x2,int y2){
	Color blanc = new Color(230,230,230);
	Color gris = new Color(130,130,130);
	g.setColor(gris);
	// Two-pixel gray top and left, light bottom and right, giving a sunken frame.
	g.drawLine(x1,y1,x2,y1);
	g.drawLine(x1,y1+1,x2-1,y1+1);
	g.drawLine(x1,y1,x1,y2);
	g.drawLine(x1+1,y1,x1+1,y2-1);
	g.setColor(blanc);
	g.drawLine(x1,y2,x2,y2);
	g.drawLine(x2,y1+1,x2,y2);
	g.drawLine(x1+1,y2-1,x2,y2-1);
	g.drawLine(x2-1,y1+2,x2-1,y2);
}
//============================================================
// Fonction paint de la classe
//============================================================
public void paint(Graphics g)  {
	g.setColor(Color.black);
	// Clip height is Y0 + 2 = 432, so the bottom 20 px of the black area are never shown.
	g.clipRect(Xd-1, Yd-1, large+2, Y0+2);
	g.fillRect(Xd, Yd, large, haut);
   	g.setColor(Color.white);
	droite(g, 0,0, 30,0);
	switch(flag){
 		case 1 : normal(g);
            break;
		case 2 : indice(g);
		    break;
		case 3 : rayon(g);
            break;
	default : break;
	}
    cadre3D(g, Xd-1, Yd-1, large+Xd, Y0+Yd);
    showStatus("A. Auteur     09/1999");
 };

//=====================================================================
// Cas à indice variable et point objet sur l'axe
// Remarque : droite(g, xi, yi, xf, yf) trace la droite de coordonnées
// rectangulaires xi, yi et xf, yf sur la zone de dessin (640,480) de la fenêtre
//================================================================

 public void indice(Graphics g)  {
	int i;
	double xf, yf, alpha, beta, pa;
	double r2;
    inittrace();
//================================================================
//  Caractéristiques de la lentille et tracé de celle-ci
// L'indice de la lentille égale 1,6
//================================================================
	xc = -2.; n = 1.6; r = 10; xs = xc + r; xp = r+xc;
	xf = xp; yf=0;
	r2 = r*r;
	// 21 steps of 0.1 from the vertex at 8 down to 5.9, where the profile height is about 6.13,
	// above the highest ray at 5.
	for(i=0;i<21;i++) {
	    xp = xp-0.1; yp = Math.sqrt(r2-(xp-xc)*(xp-xc));
		droite(g, xf,yf, xp,yp); // Partie supérieure
		droite(g, xf,-yf, xp,-yp);// Partie inférieure
		xf=xp; yf=yp;         
	}
	droite(g, xp,yf, xp,-yf); // Partie droite de la lentille
//===================================================================
//  Tableau contenant les valeurs des indices 
// et tracé des rayons réfractés en rouge ou en cyan le premier et le dernier
//===================================================================
   g.setColor(Color.red); yp = 0;
   for(i=1;i<11;i++) {
   yp += 0.5; xp = xc + Math.sqrt(r2-yp*yp);
   // First and last rays are drawn in cyan.
   boolean c= (i==1) | (i==10) ;
   if (c) g.setColor(Color.cyan); else g.setColor(Color.red);
   droite(g, 0, yp, xp,yp); 
// recherche de l'indice par le schéma de la sécante
   tn[i] = ZeroS(1.3,1.7);
// Suivi de la droite réfractée
     alpha = Math.atan(yp/(xp-xc));
     beta = Math.asin(tn[i]*Math.sin(alpha));
     pa = Math.tan(alpha-beta);
     yf = yp+pa*(xmax - xp);
     droite(g, xp,yp, xmax,yf);
   }
   // Drawn last because it changes xmin, xmax, ymin and ymax, which the ray ends above rely on.
   courbe_indice(g);
}

//==================================================================
// Cas à rayon variable  point objet sur l'axe
//================================================================
public void rayon(Graphics g)  {
    int i;
	double r2, alpha, beta, pa, x1, xli, yli,xf,yf;
    inittrace();
//====================================================================
//  Caractéristiques de la lentille et tracé de celle-ci
// L'indice de la lentille égale 1,5
//====================================================================
   xs = 7.; n = 1.5; r = 9.; xp = xs; xf = xp; yf=0;
   r2 = r*r;
   g.setColor(Color.white);
   for(i=0;i<21;i++) {
    xp = xp-0.1; yp = Math.sqrt(r2- (xp-xc)*(xp-xc));
	droite(g, xf,yf, xp,yp);
	droite(g, xf,-yf, xp,-yp);
    xf=xp; yf=yp;         
   }
   droite(g, xp,yf, xp,-yf);
//===================================================================
//  Tableau contenant les valeurs des rayons 
//===================================================================
    yp = 0; xli = xs; yli = 0;
    for(i=1;i<11;i++) {
    yp +=0.5 ;
// Recherche du rayon par schéma de la sécante
    rp[i] = ZeroS(8.0, 12.0);
    x1 = Math.sqrt(rp[i]*rp[i] - yp*yp);
    xp = xs - rp[i] + x1;
    // tn is reused here for hit abscissas, which courbe_rayon joins.
    tn[i] = xp;
    g.setColor(Color.red);
    droite(g, 0, yp, xp, yp);
//-----------------------------------------------------------------
//  Suivi de la droite réfractée et de la droite d'entrée en cyan
//-----------------------------------------------------------------
    alpha = Math.atan( yp/x1);
    beta = Math.asin(n*Math.sin(alpha));
    pa = Math.tan(alpha-beta);
    yf = yp+pa*(xmax-xp);
    droite(g, xp,yp, xmax,yf);
    g.setColor(Color.cyan);
    droite(g, xli,yli, xp,yp);
    xli=xp; yli=yp;
    }
    courbe_rayon(g);
}

//=====================================================================
//Trace sur l'écran du segment défini par les flottants xi, yi, xf, yf
// x est horizontal, y est vertical.
//=====================================================================
public void droite(Graphics g, double xi, double yi,
  double xf, double yf) {
    int xei, yei, xef, yef;
    // World to pixel, with y flipped so larger y is higher. Under inittrace x scales by 20 px per
    // unit and x = 0 lands at Xd = 20; y = 0 lands at 30 + 450*18/25.5 = 347. Casts truncate.
    xei=Xd+(int)(large*(xi-xmin)/delx); yei=Yd+(int)(haut*(ymax-yi)/dely);
    xef=Xd+(int)(large*(xf-xmin)/delx); yef=Yd+(int)(haut*(ymax-yf)/dely);
    g.drawLine(xei, yei, xef, yef);
}
//=====================================================================
//Fonction étudiée par la méthode de la sécante pour trouver le zéro
// correspondant à l'indice ou au rayon dans l'étude correspondante.
//=====================================================================
double f(double x){
    double alpha, beta,x1,pa;
    // x is the unknown and every other input is a field, so yp, xp, xc, xs, r and n must be set
    // before ZeroS calls this.
    if(flag == 2)
    {
     alpha = Math.atan(yp/(xp-xc));
     beta = Math.asin(x*Math.sin(alpha));
     pa = Math.tan(alpha-beta);
    // Zero when the refracted ray crosses the axis at xs + r/(n-1); with r = 10, n = 1.6 and xs =
    // 8 that is 8 + 16.67 = 24.67.
    return(xp-xs-yp/pa-r/(n-1));
    }
    else{
    // Reached for flag 3, where x is a trial radius with its vertex held at xs; zero when the ray
    // crosses the axis 9 units past xs, at 16 for xs = 7.
    x1 = Math.sqrt((x*x - yp*yp));
    alpha = Math.atan( yp/x1);
    beta = Math.asin(n*Math.sin(alpha));
    pa = Math.tan(alpha-beta);
    return (-yp/pa-x+x1 - 9);
    }
}
public boolean action(Event evt, Object arg){
	// Any other event goes to the base class and causes no repaint.
	if (evt.target.equals(cb1)) {flag = 1;}
	else if (evt.target.equals(cb2)) {flag = 2;}
	else if (evt.target.equals(cb3)){flag = 3;}
	else return super.action(evt,arg);
	repaint();
	return true;
}
 
public void init(){
	resize(640, 480);
	setLayout(fl);
	setBackground(Color.lightGray);
	add(cb1 = new Checkbox("Lentille sphérique",bg, true));
	add(cb2 = new Checkbox("A indice variable",bg, false));
	add(cb3 = new Checkbox("A rayon variable",bg, false));
	r = 10.0;
    } 
//===========================================================
// Dessin de la lentille sphérique classique
//===========================================================
	public void normal(Graphics g){
	int i;
	double xf, yf, alpha, beta, pa;
	double r2;
    inittrace();
//================================================================
//  Caractéristiques de la lentille et tracé de celle-ci
//================================================================
	xc = -2; n = 1.5; r = 10;
	xp = r+xc;
	xf = xp; yf=0;
	r2 = r*r;
	for(i=0;i<21;i++) {
	    xp = xp-0.1; yp = Math.sqrt(r2-(xp-xc)*(xp-xc));
		droite(g, xf,yf, xp,yp); // Partie supérieure
		droite(g, xf,-yf, xp,-yp);// Partie inférieure
		xf=xp; yf=yp;         
	}
	droite(g, xp,yf, xp,-yf);
//==============================================================
// Axe des x
//==============================================================
	droite(g, 0,0, 30,0);
	g.setColor(Color.red);
//================================================================
// Suivi des rayons lumineux en rouge sauf sur les rayons 
// périphériques suivis en cyan
//===============================================================
    yp = 0;
    for(i=1;i<11;i++) {
    yp += 0.5;
    xp = xc + Math.sqrt(r2-yp*yp);
    boolean c =(i==10 | i==1);
    if (c) g.setColor(Color.cyan);
     else g.setColor(Color.red);
    droite(g, 0, yp, xp,yp);
    alpha = Math.atan(yp/(xp-xc));
    // The top ray, yp = 5 on r = 10, has alpha = 30 degrees, so n*sin(alpha) = 0.75 and asin is
    // defined.
    beta = Math.asin(n*Math.sin(alpha));
    pa = Math.tan(alpha-beta);
    yf = yp + pa*(xmax-xp);
    droite(g, xp,yp, xmax,yf);
   }
   
}
// Réinitialisation des intervalles utilisés dans droite
public void inittrace(){
   xmin=0.; xmax = 30; delx = xmax - xmin; ymax=18; ymin=-7.5; dely = ymax - ymin;
}
}
// Fin de stiglent
