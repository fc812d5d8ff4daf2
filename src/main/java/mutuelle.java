import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextField;

/**
 * Applet for two coupled series RLC circuits: free oscillation integrated in time (mode 0), or
 * steady-state forced currents plotted against ω/ω0 (mode 1).
 */
public class mutuelle extends Applet {

  Image ima;
  Graphics h;
  String s, sl="Glisser le curseur avec la souris";
  private CheckboxGroup bg1 =new CheckboxGroup();
  private Checkbox b1,b2;
  /**
   * Range 0..220 with a visible amount of 20, so getValue tops out at 200 and vmax in handleEvent
   * spans 0 to 1.
   */
  Scrollbar scb =new Scrollbar(Scrollbar.HORIZONTAL,110,20,0,220);
  TextField tx1=new TextField("1.0"),tx2=new TextField("0.2"),tx3=new TextField("10");
  Label lb0=new Label(sl),lb1=new Label("Vmax = 2.5")  ;
  Label lb2=new Label("C1/C2"), lb3=new Label("m")  ;
  Label lb4=new Label("R (" + (char) 937 + ")" );
  FlowLayout fl;
  Font roman =new Font("Courier",Font.PLAIN,12);

// constantes liees a  l' aire du graphisme
  int Xd=20,Yd=15,mode,xei,yei,xef,yef,xs;
  double haut = 400.,large=600.,kw,xmax,ymax,xmin,ymin, delx, dely;

// variables d' etat du systeme
  double[] Z = new double[4];

// parametres physiques du systeme
  double  L=0.101, C1=0.000001,C2,M,m=0.2,R=10;
  double w, w0, t, ti, pas;

// valeurs initiales

  double tmax=0.1,Y1,Y2,i1,i2,V,vmax=0.5,b=1;
  boolean actif;

// formatage d'une chaine de caracteres
  String format(double f, int n) {
    String s=Double.toString(f);
    // Truncates rather than rounds: 1.23456 with n = 5 gives "1.234".
    if (s.length()>n) s=s.substring(0,n);
    return s;
  }

  /**
   * Two-pixel grey top and left edges with light bottom and right edges give a sunken frame.
   */
  public void cadre3D(Graphics g, int x0, int y0,int x1, int y1) {
    Color blanc =new Color(230,230,230);
    Color gris =new Color(130,130,130);
    g.setColor(gris);
    g.drawLine(x0,y0,x1,y0);
    g.drawLine(x0,y0+1,x1-1,y0+1);
    g.drawLine(x0,y0,x0,y1);
    g.drawLine(x0+1,y0,x0+1,y1-1);
    g.setColor(blanc);
    g.drawLine(x0,y1,x1,y1);
    g.drawLine(x1,y0+1,x1,y1);
    g.drawLine(x0+1,y1-1,x1,y1-1);
    g.drawLine(x1-1,y0+2,x1-1,y1);
  }

  public void paint(Graphics g) {
// trace le fond gris
    h.setColor(Color.lightGray);
    // Everything is drawn into the offscreen image h; only drawImage touches the screen, 60 pixels
    // below the controls.
    h.fillRect(0,0,640,400);
// trace  du graphique
      switch (mode) {
        case 0: libre(h); break;
        case 1: force(h); break;
      }
// trace  d'un bord 3D et affichage de l' image
      cadre3D(h,20,0,619,399);
      g.drawImage(ima,0,60,Color.lightGray,this);
      showStatus("P. Durand 06-2000");
  }

// mode regime libre

  void libre(Graphics g) {
    int i=0;
    initdata();
    g.setColor(Color.black);
    // droite reads Yd, so it is set before each trace: -100 moves the I1 plot up, 100 moves the I2
    // plot down.
    Yd=-100;
    droite(0,0,xmax,0);
    droite(0,-.5*ymax,0,.5*ymax);
    g.drawString("I1",35,20);
    Yd=100;
    droite(0,0,xmax,0);
    droite(0,-.4*ymax,0,.4*ymax);
    g.drawString("I2",35,250);

    while (t<tmax) {
      t+=pas;
      i++;
      Runge_Kutta4(4,pas,t,Z);
      // With pas = tmax/6000 this makes about 6000 steps but 600 drawn segments, each from the
      // last drawn point (ti, Y1, Y2).
      if ((i % 10) == 0) {
        g.setColor(Color.red);
        Yd=-100;
        droite(ti,Y1,t,Z[0]);
        g.setColor(Color.blue);
        Yd=100;
        droite(ti,Y2,t,Z[1]);
        ti=t;
        Y1=Z[0];
        Y2=Z[1];
      }
    }
  }

// destruction

  public void destroy() {
    h.dispose();
    ima.flush();
  }

// derivees des variables d' etat du systeme

  public void derivees(double t, double[] Z, double[] DZ) {
    // Z[0], Z[1] are i1, i2; Z[2], Z[3] their time derivatives.
    DZ[0]=Z[2]; // Z[2] =derivee de i1
    DZ[1]=Z[3];
    // The two second derivatives are coupled through m, so the 2x2 system is solved directly.
    double a = -(Z[0]/(L*C1)+DZ[0]*R/L);
    double c = -(Z[1]/(L*C2)+DZ[1]*R/L);
    DZ[2]=(a-m*c)/(1-m*m); //derivee de Z[2]=derivee seconde de i1
    DZ[3]=(c-m*a)/(1-m*m);
  }

// initialisation des donnees
  public void initdata() {
    // C2, M, the step and the plot window all derive from b, m, vmax and mode, so every control
    // change goes through here.
    C2=b*C1;
    M=m*L;
    Z[1]=0; Z[2]=0; Z[3]=0; Z[0]=5;
    // L = 0.101 and C1 = 1e-6 give w0 ≈ 3147 rad/s, a period near 2 ms; pas = 0.1/6000 ≈ 1.7e-5 s
    // is about 120 steps per period.
    w0=Math.sqrt(1/(L*C1));
    t=0; ti=0; pas=tmax/6000.;
    xmin=0;
    xmax=tmax;
    Xd=30;
    ymax=8;
    switch(mode) {
      case 0 : {
        // Initial i1 is 5*vmax, the value lb1 shows as Vmax: 2.5 for the default vmax of 0.5.
        Z[0]=5*vmax;
        Y1=Z[0];
        Y2=0;
        break;
      }
      case 1 : {
        // x is log10(ω/ω0) here; -0.7..0.75 holds the ticks 1/4..4 (±0.602); ymax = 0.02 bounds
        // the current amplitudes.
        xmin=-.7;
        xmax=.75;
        ymax=.02;
        Yd=160;
        break;
      }
    }
    // The y window is symmetric, -ymax..ymax.
    dely=2.*ymax;
    delx=xmax-xmin;
  }

  void force(Graphics g) {
    double log10 = Math.log(10);
    double x = 0.25;
    String[] st ={ "1/4", "1/2", "1", "2", "4"};
    int i =0;
    String s2 = new String("" + (char) 969 + "/" + (char) 969+"0");
// trace du "curseur"
    g.setColor(Color.white);
    g.drawLine(xs,10,xs,360);

// affichage des valeurs d' "amplitude"

    if (actif) {
    // kw is the ω/ω0 ratio picked with the cursor; currents are shown in mA.
    intensite(kw*w0);
    g.setColor(Color.black);
    g.drawString(s2+" = "+format(kw,5),40,100);
    g.setColor(Color.red);
    double I=i1*1000;
    g.drawString("I1 = "+format(I,6),40,120);
    g.setColor(Color.blue);
    I=i2*1000;
    g.drawString("I2 = "+format(I,6),40,140);
    }

    g.setColor(Color.red);
    g.drawString("Courant I1",40,50);
    g.setColor(Color.blue);
    g.drawString("Courant I2",500,50);

// trace des axes utilisant du papier semi-logarithmique
    g.setColor(Color.black);
    droite(xmin,0,xmax,0);
    // xei and yei left by droite give the pixel under each tick for its label.
    for(double xi=0.25;xi<4.5;xi*=2) {
      double xp=Math.log(xi)/log10;
      droite(xp,-ymax/25,xp,0);
      g.drawString(st[i],xei-5,yei+15);
      i++;
    }
    g.drawString(s2,500,390);

    intensite(x*w0);
    Y1=i1; Y2=i2; // Y1 et Y2 = points de depart pour le trace de la courbe
    double xi = Math.log(x)/log10, xp;


// trace des courbes
    while(x<4) {
      xp=Math.log(x)/log10;
      intensite(x*w0);
      g.setColor(Color.red);
      droite(xi,Y1,xp,i1);
      g.setColor(Color.blue);
      droite(xi,Y2,xp,i2);
      Y1=i1; Y2=i2; xi=xp;
      // Factor 1.005 from 0.25 to 4 gives about 556 segments (ln 16 / ln 1.005).
      x*=1.005;
    }
  }

// trace  la droite en utilisant les conversions univers/pixels
  void droite(double xi, double yi, double xf, double yf) {
    // xmin maps to Xd and ymax to Yd. Mode 0, t = 0.05: 30 + 600*0.05/0.1 = 330. Results stay in
    // xei..yef for callers.
    xei=Xd+(int) (large*(xi-xmin)/delx);
    yei=Yd+(int) (haut*(ymax-yi)/dely);
    xef=Xd+(int) (large*(xf-xmin)/delx);
    yef=Yd+(int) (haut*(ymax-yf)/dely);
    h.drawLine(xei,yei,xef,yef);
  }

// calcul des intensites i1 et i2 a la frequence w
  void intensite(double w) {
    // Mesh equations Z1·I1 + jMω·I2 = V and jMω·I1 + Z2·I2 = 0 have determinant d = Z1·Z2 + M²ω²,
    // so I1 = Z2·V/d and I2 = -jMω·V/d. w must be non-zero.
    complexe z1= new complexe(R,L*w-1/(C1*w));
    complexe z2= new complexe(R,L*w-1/(C2*w));
    complexe d= new complexe(M*M*w*w,0);
    d=complexe.somme(d,complexe.produit(z1,z2));
    complexe q= complexe.quotient(z2,d);
    i1=complexe.norme(q)*vmax;
    // This local m hides the coupling field m.
    complexe m=new complexe(0,-M*w);
    q= complexe.quotient(m,d);
    i2=complexe.norme(q)*vmax;
  }

// par defaut, update() efface le fond avant d'appeler paint();
// on redefinit ici update() pour eviter le scintillement de l' image
  public void update(Graphics g) {
    paint(g);
  }

// methode de Runge-Kutta d ordre 4
  public void Runge_Kutta4(int n, double h, double X, double[] Z) {
    double[] DZ = new double[n];
    double[] DZ1 = new double[n];
    double[] DZ2 = new double[n];
    double[] Z1 = new double[n];
    double h1 = .5*h;
    double X1 = X+h1;
    derivees(X, Z, DZ);
    for (int i=0; i<n; i++)
      Z1[i] = Z[i]+h1*DZ[i];
    derivees(X1, Z1, DZ1);
    for (int i=0; i<n; i++)
      Z1[i] = Z[i]+h1*DZ1[i];
    derivees(X1, Z1, DZ2);
    for (int i=0; i<n; i++) {
      Z1[i] = Z[i]+h*DZ2[i];
      // DZ2 becomes k2 + k3, so the update is (k1 + k4 + 2(k2 + k3))/6 with DZ as k1 and DZ1 as
      // k4.
      DZ2[i] += DZ1[i];
    }
    derivees(X+h, Z1, DZ1);
    for (int i=0; i<n; i++)
      Z[i] += h*(DZ[i]+DZ1[i]+2*DZ2[i])/6;
  }

  public boolean action(Event evt, Object arg) {
    if (evt.target.equals(tx1)) {
      s=tx1.getText();
      try { b=Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { b=0; }
      // Out-of-range entries revert: b to 1 outside 0.1..10, m to 0.5 outside 0..1 (1 excluded),
      // R to 5 below 2.
      if ((b<0.1) | (b>10)) {b=1;tx1.setText("1.0");}
    }
    else if (evt.target.equals(tx2)) {
      s=tx2.getText();
      try { m=Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { m=-1; }
      if ((m>=1) | (m<0)) {tx2.setText(".5");m=.5;}
    }
    else if (evt.target.equals(tx3)) {
      s=tx3.getText();
      try { R=Double.valueOf(s).doubleValue(); } catch (NumberFormatException e) { R=0; }
      if (R<2 ) {tx3.setText("5");R=5;}
    }
    else if (evt.target.equals(b1)) {
      mode=0;
      lb0.setText("");
    }
    else if (evt.target.equals(b2)) {
      // Places the cursor line before any click; the readout waits until a click sets actif.
      mode=1;xs=319;
      lb0.setText(sl);
    }
    else return super.action(evt, arg);
    initdata();
    repaint();
    return true;
  }

// trace du curseur
  public boolean mouseDown(Event evt, int x, int y) {
    if (mode==1) {
      // Inverse of droite's x mapping, then 10^x: x = 330 gives 10^(300*1.45/600 - 0.7) ≈ 1.06.
      kw=Math.exp(Math.log(10)*((x-Xd)*(delx/large)+xmin));
      xs=x;
      // Clicks outside 70..570 still move kw and xs but do not repaint.
      if ((x>70) & (x<570)) {
        actif=true;
        repaint();
      }
    }
    return true;
  }


  public void init() {
// adaptation de la taille de la fenetre calibree pour 640*480
    resize(640,480);
    setFont(roman);
    setBackground(Color.lightGray);

// creation du canevas

    ima=createImage(620,400);
    h=ima.getGraphics();
// disposition des differents composants graphiques
    setLayout(fl);

    // fl is never assigned in this class, so the layout is null and the reshape calls below fix
    // each component's position.
    add(b1=new Checkbox("Régime libre",bg1,true));
    add(b2=new Checkbox("Forcé permanent",bg1,false));
    b1.reshape(20,10,110,15);
    b2.reshape(140,10,140,15);

    add(lb0);
    lb0.reshape(20,30,250,20);
    lb0.setForeground(Color.red);
    lb0.setText("");

    add(scb);
    scb.reshape(300,10,100,18);

    add(lb1);
    lb1.reshape(305,35,90,15);

    add(lb2);
    lb2.reshape(420,10,40,15);
    add(tx1);
    tx1.reshape(470,6,40,22);


    add(lb3);
    lb3.reshape(430,34,40,15);
    add(tx2);
    tx2.reshape(470,32,40,22);

    add(lb4);
    lb4.reshape(530,10,40,15);
    add(tx3);
    tx3.reshape(570,6,40,22);

// conditions initiales
    initdata();

	}

  public boolean handleEvent(Event event) {
    if ((event.target == scb)) {
      // Value 200 gives vmax = 1, shown as 5 on lb1.
      vmax=scb.getValue()/200.;
      lb1.setText("Vmax = "+format(vmax*5,5));
      initdata();
      repaint();
      return true;
    }
    return super.handleEvent(event);
  }

  public boolean mouseDrag(Event evt, int x, int y) {
    // Dragging acts only after a click inside 70..570 has set actif.
    if((mode==1) & actif) {
      kw=Math.exp(Math.log(10)*((x-Xd)*(delx/large)+xmin));
      xs=x;
      if ((x>70) & (x<570)) repaint();
    }
    return true;
  }
}
