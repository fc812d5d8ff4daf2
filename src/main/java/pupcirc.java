/*
 * Plots the square of the integral of sqrt(1-u^2)*cos(t*u) for u from 0 to 1, found by simpson, in
 * one of three views chosen by radio buttons. The views are a curve against t, a disk whose radius
 * stands for t, and stacked 3D profiles with hidden parts removed. The colour list sets k1, k2 and
 * k3 to 0 or 1, which mask red, green and blue. The drawing methods share X, Xi, Y, Yi and pas as
 * loop state, and simpson rewrites pas on every call.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

public class pupcirc extends Applet {

  FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 50, 5);
  CheckboxGroup bg1 = new CheckboxGroup();
  Checkbox b1 = new Checkbox("Courbe 2D",bg1,true);
  Checkbox b2 = new Checkbox("Image",bg1,false);
  Checkbox b3 = new Checkbox("Courbes 3D",bg1,false);
  Choice choix = new Choice();
  Font font = new Font("Helvetica", Font.PLAIN, 12);
  int k1,k2,k3,flag = 1;
  /**
   * The plot area is 500 by 500 pixels with its corner at (50, 40), so its centre on screen is
   * (300, 290).
   */
  int X0 = 500, Y0 = 500;
  int Xc=X0/2, Yc=Y0/2;   // centre écran
  int Xd = 50, Yd = (580-Y0)/2;
  final int N = 32;
  double X,Y,Xi,Yi,pas;

public void paint(Graphics g) {
   g.setColor(Color.black);
   g.fillRect(Xd,Yd,X0,Y0);   //couleur de fond écran
   g.setColor(Color.white);
   switch (flag) {
     case 1: courbe2D(g); break;
     case 2: grise(g); break;
     case 3: courbe3D(g);
   }
   super.showStatus("A. B. Martin 12-1998");
}

double simpson(double a, double b, double k) {  // méthode simpson fonction
  double spaire = 0, simpaire = 0;
  int i, Max = 16;
  // This is composite Simpson over 16 panels: midpoints weigh 4, inner panel edges 2 and the two
  // ends 1, all times pas/6. The panel width goes into the field pas (1/16 for [0, 1]), and the
  // local X leaves the field X untouched.
  pas = (b-a)/Max;
  double X = a+pas/2;
  for (i=1; i<=Max; i++) {
     simpaire += f(X,k); X += pas;
  }
  X = a+pas;
  for (i=1; i<Max; i++) {
     spaire += f(X,k); X += pas;
  }
  return (4*simpaire + 2*spaire +f(a,k) +f(b,k)) *pas/6;
}

double f(double u, double t) { // intégrande
 // At t = 0 the integral is the quarter-circle area pi/4, about 0.785.
 return  Math.sqrt(1-u*u) * Math.cos(t*u);
}

public boolean action(Event evt, Object arg) {
   if (evt.target.equals(b1)) {
      flag = 1; choix.disable();
   }
   else if (evt.target.equals(b2)) {
     flag = 2; choix.enable();
   }
   else if (evt.target.equals(b3)) {
      flag = 3; choix.disable();
   }
   else if (evt.target instanceof Choice)
      switch (choix.getSelectedIndex()) {
         case 0 :  k1=1;k2=0;k3=0; break;  // rouge sang
         case 1 :  k1=1;k2=1;k3=0; break;  // jaune
         case 2 :  k1=0;k2=1;k3=0; break;  // vert
         case 3 :  k1=0;k2=1;k3=1; break;  // turquoise
         case 4 :  k1=1;k2=0;k3=1;
      }
    else return super.action(evt, arg);
   repaint(); return true;
}

public void init() {
   resize(600, 560);
   setFont(font);
   setLayout(fl);
   setBackground(Color.lightGray);
   choix.addItem("Rouge");
   choix.addItem("Jaune");
   choix.addItem("Vert");
   choix.addItem("Turquoise");
   choix.addItem("Indigo");
   add(b1);add(b2);add(b3);add(choix);
   choix.disable();
   k1=1;k2=0;k3=0;   // rouge
}

private void courbe2D(Graphics g) {
   int i,Xei,Yei,Xef,Yef,ex = 25;
   Color c;
   double temp;     // ex, facteur échelle
   // The axes cross at x = 300 and y = 500, with ex = 25 pixels per unit, so the ticks for i = -9
   // to 9 span x = 75 to 525.
   g.drawLine(Xd+Xc,Yd+10,Xd+Xc,Y0);
   g.drawLine(Xd,Y0, Xd+X0,Y0);   // axes X et Y
   i = -9;
  do {       // graduations X
      g.drawLine(Xc+Xd+ex*i, Y0-5, Xc+Xd+ex*i, Y0+5); i++;
  }
  while (i<10);
  Xi = -10; pas = 0.04; X = Xi;
  temp = simpson(0, 1, -10);
  // Heights are 700 times the squared integral, measured up from y = 500. At t = 0 this is
  // 700*0.617, about 432 pixels, so the peak is near y = 68.
  Yi = 700*temp*temp;
  Yei = Y0-(int)Yi;
  Xei = (int)(ex*Xi)+Xc+Xd;
  c = new Color(k1*255,k2*255,k3*255);   // couleur courbe
  g.setColor(c);
  // simpson has already replaced the 0.04 with 1/16, so each segment advances t by 0.0625.
  while (X < 10) {                       // 10, bornes courbe en X
        X = Xi+pas;
        temp = simpson(0, 1, X);
        Y = 700*temp*temp;
        Xef = (int)(ex*X)+Xc+Xd; Yef = Y0-(int)Y;
        g.drawLine(Xei, Yei, Xef, Yef);
        Xi = X; Yi = Y;
        Xei = Xef; Yei = Yef;
   }
 cadre3D(g,48,38,550,540);           // cadre autour graphique
}
/**
 * Draws a two-pixel bevel, grey at the top and left and light at the right and bottom; w and h are
 * right and bottom coordinates, not sizes.
 */
public void cadre3D(Graphics g,int x,int y,int w,int h) {
 Color blanc = new Color(230,230,230);
 Color gris  = new Color(130,130,130);
 g.setColor(gris);         // gris haut/gauche
 g.drawLine(x,  y,   w,  y);  g.drawLine(x, y+1, w-1, y+1);
 g.drawLine(x,  y,   x,  h);  g.drawLine(x+1, y, x+1, h-1);
 g.setColor(blanc);          // blanc droit/bas
 g.drawLine(x, h,  w, h);     g.drawLine(w, y+1, w, h);
 g.drawLine(x+1, h-1, w, h-1);g.drawLine(w-1, y+2, w-1, h);
 }


private void grise(Graphics g) {
   double temp;
   int R, Xe, Ye;
   int ex = 25, col;
   Color c;

   g.setColor(Color.black);
   g.fillRect(Xd,Yd,X0,Y0);
   // Disks are filled inward from radius 250 (t = 10), each smaller one painted over the last, so
   // each ring keeps the shade of its outer radius. pas is 0 for the first disk.
   Xi = 10; pas=0; X = Xi;             // pas est fixé ensuite par simpson
   temp = simpson(0,1,0);
   Yi = temp*temp;
   // ey maps the centre value, the largest, to 255.
   double ey = 255/Yi;                 // pour couleur
   while (X>0)   {                     // limite étude pt sphère
     X = Xi-pas;
     R = (int)(ex*X);
     temp = simpson(0, 1, X);
     Y = temp*temp;
     // Outer values are multiplied by 20 beyond t = 4 and by 50 in all beyond 7, so faint rings
     // stay visible.
     if (X>4) Y*= 20;                  // contraste couleur ext
     if (X>7) Y*= 2.5;
     col = (int)(Y*ey);
     c = new Color(k1*col, k2*col, k3*col);
     g.setColor(c);
     Xe = Xc+Xd-R; Ye = Yc+Yd-R;
     g.fillOval(Xe, Ye, 2*R, 2*R);        // disque
     Xi = X;
   }
   cadre3D(g,48,38,550,540);
}

/**
 * hz[i] holds the highest z drawn so far in screen column i. Each X step of 0.05 moves one pixel
 * (20*0.05) and one index. Each row starts dx = 2 indexes further with orig 0.1 lower, so it sits
 * 2 pixels right and the columns stay aligned. Rows also rise 3.2 pixels (80*Try).
 */
private void courbe3D(Graphics g) {  // courbes normales superposées

int i,j;
int Xei,Yei,Xef,Yef,dH,dl,dt = 1000,dx = 2;
double trX,trZ,Try=0.04;  // décalage vertical entre courbes
double xmin = -12, xmax = 12, ymin = -3, ymax = 3;
double orig = 4,pasx,pasy;
double r,x0,z0,z,zi;
double[] hz = new double[dt];

 g.setColor(Color.lightGray);
 g.fillRect(Xd,Yd,X0,Y0);
 cadre3D(g, 35, Yd, 570, Y0);

 g.setColor(Color.black);
 pasx = 0.05; pasy = 0.2; dH=8; dl=9;
 trX = pasx*dx; trZ = -2.8;
 for (i=1;i<dt;i++) hz[i] = trZ;
 Y = -dH; j = 0;
 while (Y<dH) {
      Y+= pasy; Xi = -dl; zi = trZ; j+=dx; i=j;
      boolean DebVisi = zi>hz[i];
      while (Xi<dl) {
        X = Xi+pasx; i++;
        r = Math.sqrt(X*X+Y*Y);
        z = simpson(0, 1, r);
        if (r>4) z*=2;
        z = 6*z*z+trZ;
        boolean FinVisi = z>hz[i];

        // The count of visible endpoints decides the case: 2 draws the whole segment, 1 draws up
        // to where it crosses the horizon, and 0 draws nothing and leaves hz unchanged.
        switch ( (DebVisi?1:0) + (FinVisi?1:0) ) {
         case 1: // un seul bout visible
          // The horizon here runs from (Xi, hz[i-1]) to (X, hz[i]). Solving zi + t(z-zi) = hz[i-1]
          // + t(hz[i]-hz[i-1]) gives t = (hz[i-1]-zi)/denom, and x0 and z0 expand Xi + t(X-Xi) and
          // zi + t(z-zi).
          double denom = z-zi-hz[i]+hz[i-1];
          if (Math.abs(denom) > 1e-5) {
            x0 = (X*(hz[i-1]-zi) + Xi*(z-hz[i]))/denom;
            z0 = (z*hz[i-1] - zi*hz[i])/denom;
          }
          else {
             x0 = X; z0 = z;  // sécurité pour division par zéro
          }
          if (DebVisi) {
            Xei = (int)(20*(Xi-orig))+Xc+Xd;
            Yei = Yc-(int)(80*zi);
            Xef = (int)(20*(x0-orig))+Xc+Xd;
            Yef = Yc-(int)(80*z0);
            g.drawLine(Xei,Yei, Xef,Yef);
            hz[i-1]=z0;
          }
          else {
            Xei = (int)(20*(x0-orig))+Xc+Xd;
            Yei = Yc-(int)(80*z0);
            Xef = (int)(20*(X-orig))+Xc+Xd;
            Yef = Yc-(int)(80*z);
            g.drawLine(Xei,Yei, Xef,Yef);
            hz[i]=z;
          }
          break;

         case 2 : // visible
          Xei = (int)(20*(Xi-orig))+Xc+Xd;
          Yei = Yc-(int)(80*zi);
          Xef = (int)(20*(X-orig))+Xc+Xd;
          Yef = Yc-(int)(80*z);
          g.drawLine(Xei,Yei, Xef,Yef);
          hz[i]=z;
          break;
        }  // switch
       Xi = X; zi = z;
       DebVisi = FinVisi;
      }  // while Xi
      orig -= trX;
      trZ+= Try;

 }

 cadre3D(g,35,Yd,570,Y0);

}


}
