/*
 * Plots ln(a) against ln(T) for nine planets and poses a question about the planet picked in the
 * menu. init builds the menu, the button, an off-screen image and its Graphics h, and sets the
 * axis ranges, so it must run before paint uses h. action stores the choice in w and z or sets
 * rep, then calls repaint. paint redraws everything into the buffer through droite and copies it
 * to the screen in one call.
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

// Implémentation de Applet sur la troisieme loi de Kepler ------------

public class kepler3 extends Applet {

  Image tamp;                                 // Tampon d'images
  Graphics h;
  FlowLayout fl  = new FlowLayout(FlowLayout.CENTER,40,5);
  Choice ch      = new Choice();              // Menus
  Button bt      = new Button("Réponse");     // Bouton
  Font cour      = new Font("Courier",Font.PLAIN,11);
  Font bold      = new Font("Courier",Font.BOLD,14);

  /**
   * Xd and Yd are the pixel origin of the plot area; large and haut are its pixel width and
   * height.
   */
  int Yd=40,Xd=70, large=560, haut=400;
  /**
   * droite leaves the pixel ends of the last segment here, and paint reads xei and yei right after
   * a call to place tick labels and planet dots.
   */
  int xei,yei,xef,yef,w;
  /**
   * delx and dely are 1.25 and 1.15 times the axis ranges, so the data fills only part of large
   * and haut.
   */
  double xmax,ymax,xmin,ymin,delx,dely,z;
  String[] nom   = {"Mercure","Vénus","Terre","Mars","Jupiter",
                    "Saturne","Uranus","Neptune","Pluton"};
  double [] a    = {.387,.723,1,1.524,5.203,9.539,19.182,30.058,39.450};
  double [] T    = {88d,225d,365d,687d,4330d,10752d,30667d,60140d,90677d};    // periodes en jour
  boolean rep;
  FontMetrics fm;

  // Conversion en double à x chiffres
  public String format(double r, int n) {
    String s = Double.toString(r);
    // Cuts the decimal text to n characters without rounding, e.g. format(-0.5,4) gives "-0.5".
    if (s.length() > n)
      s = s.substring(0,n);
    return s;
  }

  // Cadre en relief
  public void cadre3D(int x, int y, int w, int ha) {
    // w and ha are right and bottom coordinates, not sizes; grey on the top and left with light on
    // the bottom and right gives a sunken border.
    Color blanc = new Color(230,230,230), gris = new Color(130,130,130);

    h.setColor(gris);
    h.drawLine(x,y,w,y);
    h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,ha);
    h.drawLine(x+1,y,x+1,ha-1);

    h.setColor(blanc);
    h.drawLine(x,ha,w,ha);
    h.drawLine(w,y+1,w,ha);
    h.drawLine(x+1,ha-1,w,ha-1);
    h.drawLine(w-1,y+2,w-1,ha);

  }
  
  // Impression du schéma dans le tampon
  public void paint(Graphics g) {

    double x=0d,y=0d,X=0d,Y=0d;
    String sque="", srep="";
    fm = g.getFontMetrics();

    // Nettoyage
    h.setColor(Color.lightGray);
    // The whole buffer is cleared here because update skips the default clear.
    h.fillRect(0,0,this.size().width,this.size().height);
    h.setFont(cour);

    // trame
    h.setColor(Color.gray);
    for(int i=-10; i<45; i+=5)  // Ordonnées
      droite(xmin,i/10d,xmax,i/10d);

    for(int j=50; j<130; j+=10) // Abscisses
      droite(j/10d,ymin,j/10d,ymax);

    // Axe des abcisses
    h.setColor(Color.black);
    droite(xmin,ymin,xmax,ymin);
    for(int k=40; k<130; k+=10) {
      droite(k/10d,-1.5,k/10d,-1.7);
      h.drawString(format(k/10,3),xei+5,yei+15);
    }
    h.drawString("ln(T)",490,420);

    // Axe des ordonnées
    droite(xmin,ymin,xmin,ymax);
    for(int m=-10; m<45; m+=5) {
      droite(3.8,m/10d,4d,m/10d);
      h.drawString(format(m/10d,4),xei-20,yei+10);
    }
    h.drawString("ln(a)",35,50);

    // Droite de Kepler
    h.setColor(Color.red);

    // Deux Points pour forcer la droite
    droite(4d,-1.266,12d,4.067);

    // Mes planetes
    h.setColor(Color.blue);

    // A zero-length droite call only converts (ln T, ln a) to pixels in xei and yei for the dot.
    // The circle marks planet w, which is 0 until a menu choice.
    for(int p=0; p<9; p++) {
      x = Math.log(T[p]);
      y = Math.log(a[p]);
      droite(x,y,x,y);
      h.fillOval(xei-2,yei-2,4,4);
      if (p==w) {
        h.setColor(Color.yellow);
        h.drawOval(xei-6,yei-6,12,12);
        h.setColor(Color.blue);
      }
    }

    // L'énoncé de la question
    if (z>0.5) {
      // z is 0 until a menu choice, so the first question asks for T.
      sque = "Déterminer a sachant que T = "+Double.toString(T[w])+" j";
      srep = "a = "+Double.toString(a[w])+" UA";
    } else {
      sque = "Déterminer T sachant que a = "+Double.toString(a[w])+" UA";
      srep = "T = "+Double.toString(T[w])+" j";
    }
    h.setFont(bold);
    h.drawString(sque,30,450);

    if (rep) {
      // rep is cleared at once, so the answer shows only on the repaint that follows the button
      // press.
      rep=false;
      h.setColor(Color.red);
      h.drawString(srep,400,450);
    }

    // cadre
    cadre3D(30,30,550,430);

    // Affichage du tampon
    g.drawImage(tamp,0,0,Color.lightGray,this);
    showStatus("A. N. Auteur  12/2003");

  }  

  // Destruction de l'image
  public void destroy() {
    h.dispose();
    tamp.flush();
  }
  
  // Tracé d'un segment dans le repère
  public void droite(double xi, double yi, double xf, double yf) {
    // Example: xi = 12 with xmin = 4 and delx = 10 gives 70 + 560*8/10 = 518.
    xei = Xd+(int)(large*(xi-xmin)/delx);
    yei = Yd+(int)(haut*(ymax-yi)/dely);

    xef = Xd+(int)(large*(xf-xmin)/delx);
    yef = Yd+(int)(haut*(ymax-yf)/dely);

    h.drawLine(xei,yei,xef,yef);
   }

  // Mise à jour
  public void update(Graphics g) {
    // paint covers the whole buffer, so skipping the clear here avoids flicker.
    paint(g);
  }

  // Réaction aux actions
  public boolean action(Event evt, Object arg) {
    if (evt.target.equals(ch)) {
      w = ch.getSelectedIndex();
      // A new random draw chooses whether the question gives T or a.
      z = Math.random();
    } else if (evt.target.equals(bt))
      rep = true;
      else return super.action(evt,arg);
    repaint();
    return true;
  }

  // Initialisation de l'image
  public void init( ) {
    setFont(cour);
    setLayout(fl);
    setBackground(Color.lightGray);

    // Menu de selection des planetes
    for (int i=0; i<9; i++)
     ch.addItem(nom[i]);
    add(ch);

    // bouton
    add(bt);

    // Chargement du tampon
    tamp = createImage(this.size().width,this.size().height);
    // h must exist before the first paint, which draws only through it.
    h = tamp.getGraphics();              

    // Repère
    ymax =  4.5d;
    ymin = -1.5d;
    xmin =  4d;
    xmax = 12.0d;
    dely = 1.15*(ymax-ymin);
    delx = 1.25*(xmax-xmin);

  }

}
