/*
 * Simulates a main mass M1 on a spring and damper, driven by a sinusoidal force, with a second
 * mass M2 hung below it through another spring and damper. The motion is shown either as a live
 * animation or as displacement curves against time. The state Z is advanced by Runge_Kutta4, which
 * calls derivees for the slopes. In animation mode a thread repaints every 30 ms and each paint
 * advances six steps; in curve mode the thread is stopped and one paint integrates the whole
 * window. The cursor sets the frequency, and releasing it or editing a field calls initdata, which
 * resets the state and the plotting window.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

// Masse principale M1 avec masse antiresonante M2 : animation ou courbes.
// Le curseur superieur, deplace a la souris, regle la frequence d'excitation.
public class mantires extends Applet implements Runnable
{
  /**
   * Only created by start while null, and set back to null by stop, so at most one animation
   * thread is started at a time.
   */
  private Thread runner;
  private CheckboxGroup bg1 = new CheckboxGroup();

  private Checkbox  b1, b2;
  private Label  lb1 = new Label("f/M",Label.RIGHT);  
  private TextField text1 = new TextField("15",3);    
  private Label  lb2 = new Label("M2/M1",Label.RIGHT);  
  private TextField text2 = new TextField("0.5",3);    
  private String s;

  public FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 5, 5);

  double haut = 440;
  double large = 600;
  final static double PI = 3.141592653589793;
  /**
   * Z[0] and Z[1] are the displacements of M1 and M2, Z[2] and Z[3] their velocities, in the order
   * derivees expects.
   */
  double Z[] = new double[4];
  double xmin,xmax,ymin,ymax,delx,dely;
  int Xd = 40, Yd = 70, mode = 1, L , H;
  int xei,yei,xef,yef;            // Coordonnees point 

  double M1, M2, K1, K2, f1, f2;  // Parametres 
  double c = 0.5;                 // M2/M1
  double a = 15, fr = 10;         // f/M, frequence excitation
  double w = 2*PI*fr;             // Pulsation excitation
  double pas, t, E = 1;           // Schema numerique
  /**
   * Displacements are tiny next to the window (force amplitude 1 against a stiffness of 40000), so
   * they are multiplied by ech before drawing.
   */
  double ech = 10000;             // Echelle amplitude
  double far;                     // Frequence antiresonance theorique

  /**
   * Cursor pentagon vertices: Y is filled once in init, X is rebuilt from xbou in curseur.
   */
  int X[] = new int[5], Y[] = new int[5];
  int xbou;           // Abscisse curseur souris, position actuelle
  int xsup = 600;     // Abscisses maxi et mini
  int xinf = 400;
  int Yb = 22;        // Ordonnee curseur souris 
  final int ybou = Yb+1;    // Ordonnee curseur souris 
  final int larb = 3;       // Demie largeur curseur souris 
  final int haub = 12;      // Hauteur curseur souris  
  boolean actif;

  /**
   * A = 30/200 = 0.15 Hz per pixel and B = 1 - 0.15*400 = -59, so xinf 400 maps to 1 Hz and xsup
   * 600 to 31 Hz.
   */
  double A = 30.0/(xsup-xinf);
  double B = 1 - A*xinf;

  /**
   * ima1 (drawn through h) holds the cursor strip, ima2 (through g1) the animation, so each frame
   * is built off screen and copied with one drawImage.
   */
  Dimension plot1 = new Dimension(640,40);
  Dimension plot2 = new Dimension(640,440);
  Image ima1, ima2;
  Graphics h, g1;

  //------------------------------------------------------------------- 
  public void curseur()
  {
      // Remplir bande superieure 
      h.setColor(Color.lightGray);
      // Recomputes fr and w from xbou on each call, so paint and drag both pick up the current
      // cursor position; relies on init having filled Y.
      h.fillRect(0,0,plot1.width,plot1.height);
      // Coordonnees de base curseur 
      X[0] = xbou;
      X[1] = xbou+larb; X[2] = X[1]; X[3] = xbou-larb;  X[4] = X[3];
      // Cadre horizontal  
      h.setColor(Color.gray);
      h.drawLine(xinf,Yb,xsup,Yb);
      cadre3D(h,xinf-10,3,xsup+10,39);
      h.setColor(Color.white);
      h.drawLine(xinf,Yb+1,xsup,Yb+1);
      // Points curseur
      h.setColor(Color.red);
      h.fillPolygon(X, Y, 5); 
      h.setColor(Color.black);
      h.drawPolygon(X, Y, 5); 
      // Calcul frequence excitation
      fr = A*xbou+B;
      s = Double.toString(fr);
      // Truncates rather than rounds: 14.99 shows as "14.9".
      if(s.length()>4){s = s.substring(0,4);}
      h.drawString("F = "+s+" Hz",460,Yb-5);
      // derivees reads w for the driving force, so it must follow fr here.
      w = 2*PI*fr;
  }
  //------------------------------------------------------------------- 
  public void stop()
  {
      if(runner!=null)
      {
          runner.stop();
          // Clearing runner lets paint restart a thread through start when animation mode is
          // chosen again.
          runner = null;
      }
  }
  //------------------------------------------------------------------- 
  public void animation(Graphics g)
  {
      int Coeur, y3; 
      double y1, y1b, y2, y2b;

      // Centres the M2 block of width L on x 314.
      Coeur = 314 - L/2;

      g1.clearRect(20,0,400,440);
      // Haut de l'objet M1
      Yd = 20;
      // Six steps of 3/(1000*fr) advance 0.018/fr seconds per frame, 1.8 % of an excitation period
      // at any frequency.
      for(int i = 0; i < 6; i++) 
      {
          t += pas;
          Runge_Kutta4(4, pas, t, Z);
      }
      // With ymax 0 and dely = 1.1*(0-20) = -22, the row is Yd + 20*y, so rest value 7 puts M1's
      // top at row 160 and larger Z[0] moves it down; y1b, one unit lower, is its bottom edge.
      y1 = ech*Z[0] + 7; y1b = y1 + 1;
      y3 = Yd + (int)(haut*(ymax-y1)/dely);
      g1.setColor(Color.green);
      g1.fillRect(269,y3,90,20);
      g1.setColor(Color.black);
      g1.drawRect(269,y3,90,20);
      g1.drawString("M1",307,y3+15);
      // Ressort
      ressort(g1, 0.2, y1);
      g1.fillRect(310,20,6,6);

      // With c 0 no second block or spring is drawn.
      if(M2!=0)
      {
          // M2 rests 14 units, row 300, seven units below the top of M1.
          y2 = ech*Z[1] + 14; y2b = y2 + 1;  
          y3 = Yd + (int)(haut*(ymax-y2)/dely);
          g1.setColor(Color.cyan);
          g1.fillRect(Coeur,y3,L,H);
          g1.setColor(Color.black);
          g1.drawRect(Coeur,y3,L,H);
          g1.drawString("M2",307,y3+15);
          // Second ressort
          ressort(g1, y1b, y2);
      }

      // s holds the antiresonance text set by paint just before this call.
      g1.drawString("Fanti = "+s+" Hz",40,50);
      cadre3D(g1,20,Yd,620,420);
      g.drawImage(ima2,0,30,Color.lightGray, this);
  }
  //-----------------------------------------------------------------
  String format(double r,int n)
  {
    String s;
    s = Double.toString(r);
    // Cuts the decimal text to n characters without rounding: format(0.12345,5) gives "0.123".
    if (s.length() > n)
    { s = s.substring(0,n);  }
    return s;
  }
  //-------------------------------------------------------------------  
  public void cadre3D(Graphics g,int x,int y,int w,int h)
  {
    Color blanc = new Color(230,230,230);
    Color gris  = new Color(130,130,130);

    // w and h are right and bottom coordinates, not sizes; dark top and left double lines with
    // light bottom and right ones give a sunken frame.
    g.setColor(gris);
    g.drawLine(x,y,w,y); g.drawLine(x,y+1,w-1,y+1);
    g.drawLine(x,y,x,h); g.drawLine(x+1,y,x+1,h-1);

    g.setColor(blanc);
    g.drawLine(x,h,w,h);     g.drawLine(w,y+1,w,h);
    g.drawLine(x+1,h-1,w,h-1); g.drawLine(w-1,y+2,w-1,h);
  }
  //-----------------------------------------------------------------
  public void ressort(Graphics g, double ydeb, double yfin)
  {
      int i;
      double yi, yf, xi, xf;
      double dy;  // Increment vertical segment
 
      yi = ydeb;
      xi = 0;
      // Ten zigzag segments alternate between x -0.2 and 0.2 at half-step heights, then return to
      // x 0 at yfin; with xmin -6 and delx 13.2, x 0 lands near pixel 312 and ±0.2 is about ±9
      // pixels.
      dy = (yfin - ydeb)/10;

      // Dessin ressorts
      g.setColor(Color.black);
      for(i=0; i<10; i++)
      {
          yf = ydeb + dy*(i + 0.5);
          if(i%2==0) xf = -0.2; else xf = 0.2;
          droite(g, xi, yi, xf, yf);
          xi = xf;
          yi = yf;
      }
      droite(g,xi,yi,0,yfin);
  }
  //-----------------------------------------------------------------
  public void paint(Graphics g)
  {
      // Must run first: it sets fr, which both modes use for pas.
      curseur();
      // Overwrites the cursor text with far: c 0.5 gives sqrt(40000/5)/(2π) ≈ 14.2 Hz, shown as
      // "14.2".
      s = Double.toString(far);
      if(s.length()>4){s = s.substring(0,4);}

      g.drawImage(ima1,0,0,Color.lightGray, this);
      g.clipRect(20, 50, 601, 401);

      switch(mode)
      {
       case 1:  
           start();
           pas = 3/(1000*fr);
           animation(g);
          break;
       case 2: 
           stop();
           // xmax is 20/fr from initdata, so 20 periods take 6600 steps, 330 per period.
           pas = xmax/6600;
           courbes(g);
          break;
      }
      showStatus("A. B. Dupont 02/1999");
  }
  //-----------------------------------------------------------------
  public boolean mouseUp(Event evt,int x,int y)   // Desactiver curseur
  {
     // A release inside the track resets the simulation to rest at the new frequency; elsewhere it
     // only deactivates the cursor.
     if(actif && x>xinf-1 && x<xsup+1)
     {
       xbou = x;
       actif = false;
       initdata();
       repaint();
     }
     actif = false;
     return true; 
  }
  //----------------------------------------------------------------- 
  public boolean mouseDown(Event evt,int x,int y)   // Activer curseur
  {
     // Hit box: 6 pixels wide from xbou-3, 12 tall from ybou, covering the pentagon.
     Rectangle test = new Rectangle(xbou-larb,ybou,2*larb,haub);
     if(test.inside(x,y)){actif = true;}
     return true; 
  }
  //-----------------------------------------------------------------
  public boolean mouseDrag(Event evt,int x,int y)   // Deplacer curseur
  {
     // fr and w change at once through curseur, but the state is only reset on release.
     if(actif && x>xinf-1 && x<xsup+1)
     {
       xbou = x;
       curseur();
       Graphics h = getGraphics();
       h.drawImage(ima1,0,0,Color.lightGray, this);
       h.dispose();
     }
     return true; 
  }
  //-----------------------------------------------------------------
  public void destroy() 
  {
      g1.dispose();
      h.dispose();
      ima1.flush();
      ima2.flush();
  }
  //-----------------------------------------------------------------
  public void derivees(double t, double[] Z, double[] DZ)
  {     
      if(M2!=0)
      {
          // M1 gets the drive E sin(wt), damper f1 and spring K1 to ground, and coupling terms f2,
          // K2 on its difference with M2; M2 gets only the coupling terms with opposite sign.
          DZ[0] = Z[2];
          DZ[1] = Z[3];
          DZ[2] = (E*Math.sin(w*t) - f1*Z[2] - f2*(Z[2]-Z[3]) - Z[0]*K1 - (Z[0]-Z[1])*K2)/M1;
          DZ[3] = -(f2*(Z[3]-Z[2]) + (Z[1]-Z[0])*K2)/M2;
      }
      else
      {
          // Avoids dividing by a zero M2: the second mass stays still and M1 is a single forced
          // damped oscillator.
          DZ[0] = Z[2];
          DZ[1] = 0;
          DZ[2] = (E*Math.sin(w*t) - f1*Z[2] - Z[0]*K1)/M1;
          DZ[3] = 0;
      }
   }
  //----------------------------------------------------------------- 
  public void initdata()
  {
      M1 = 10;        
      M2 = c*M1;
      K1 = 40000;
      // Natural frequency of M2 on its spring, since K2 equals K1.
      far = Math.sqrt(K1/M2)/(2*PI);
      // Damping scales with each mass: a 15 gives f1 150 and f2 75.
      f1 = a*M1;
      f2 = a*M2;
      K2 = K1;
      Z[0] = 0; Z[1] = 0; Z[2] = 0;  Z[3] = 0;  t = 0; 

      if(mode==1)
      {
          ymax = 0;
          ymin = 20;
          dely = 1.1*(ymax - ymin);
          xmax = 6; xmin = -xmax;
          delx = 1.1*(xmax - xmin);

          // c 0.5 gives a 52-pixel-wide block; from c 1 the width stays 90 and the height becomes
          // 20c.
          if(c<1){L = 14+(int)(76*c); H = 20;}
          else {L = 90; H = (int)(c*20);}
      }
      else
      {
          // Twenty excitation periods across, ±1 unit high, i.e. ±0.0001 in displacement once
          // divided by ech.
          xmax = 20/fr;
          xmin = 0;
          delx = 1.1*(xmax - xmin);
          ymax = 1; ymin = -ymax;
          dely = 2.2*ymax;
      }
  }
  //----------------------------------------------------------------- 
  public void droite(Graphics g,double xi,double yi,double xf,double yf)
  {
      // Uses whichever window and Yd the current mode set; the pixel ends stay in xei..yef so
      // callers can place labels.
      xei = Xd + (int)( large*(xi-xmin)/delx );      
      yei = Yd + (int)( haut*(ymax-yi)/dely );    
      xef = Xd + (int)( large*(xf-xmin)/delx );      
      yef = Yd + (int)( haut*(ymax-yf)/dely );    
      g.drawLine(xei,yei,xef,yef);
  }
  //----------------------------------------------------------------- 
  public void update(Graphics g) 
  {
      // Curves are replotted from scratch, so the old plot is cleared; animation skips this to
      // avoid flicker.
      if (mode==2) g.clearRect(21,51,620,479);
      paint(g);
  }
  //----------------------------------------------------------------- 
  public void start() 
  {
      if (runner == null) 
        {
          runner = new Thread(this);
          runner.start();
        }
  }
  //-----------------------------------------------------------------
  public void Runge_Kutta4(int n, double h, double X, double[] Z)
  {     
    // Input  : Nombre d'equations           => n
    // Input  : Pas de calcul                => h
    // Input  : Abscisse du debut du pas     => X
    // Input  : Valeurs au debut du pas      => Z[]
    // Output : Valeurs en fin de pas        => Z[]

    int i;
    double DZ[] = new double[4], DZ1[] = new double[4];
    double DZ2[] = new double[4], Z1[] = new double[4];
    // DZ holds k1 and DZ1 k2; after the third call DZ2 becomes k2 + k3, and DZ1 is reused for k4,
    // so the update is (k1 + 2k2 + 2k3 + k4)/6 over the first n entries.
    double h1;   h1 = 0.5*h; 
    double X1; X1 = X + h1; 

    // Premiere iteration 
    derivees(X, Z, DZ);
    
    for(i=0;i<n;i++)Z1[i]=Z[i]+h1*DZ[i];

    // Deuxieme iteration 
    derivees(X1, Z1, DZ1);
      
    for(i=0;i<n;i++){
     Z1[i]=Z[i]+h1*DZ1[i];
    }

    // Troisieme iteration 
    derivees(X1, Z1, DZ2);

    for(i=0;i<n;i++){
     Z1[i]=Z[i]+h*DZ2[i]; DZ2[i]=DZ1[i]+DZ2[i];
    }
    // Quatrieme iteration
    derivees(X+h, Z1, DZ1);

    for(i=0;i<n;i++)Z[i]+=h*(DZ[i]+DZ1[i]+2*DZ2[i])/6;
  }
  //----------------------------------------------------------------- 
  public boolean action(Event evt,Object arg)   // Lire champ texte
  {
    if(evt.target.equals(b1))mode = 1; 
    else if(evt.target.equals(b2))mode = 2;
    else if(evt.target.equals(text1))
    {
      s = text1.getText();
      // A bad number restores the field from the current value; a below 5 becomes 10 and above 300
      // becomes 100.
      try { a = Double.valueOf(s).doubleValue(); }
      catch(NumberFormatException e) { text1.setText(format(a,5)); }
      if(a<5) {text1.setText("10"); a = 10;}
      if(a>300) {text1.setText("100"); a = 100;}
    }
    else if(evt.target.equals(text2))
    {
      s = text2.getText();
      try { c = Double.valueOf(s).doubleValue(); }
      catch(NumberFormatException e) { text2.setText(format(c,5)); }
      // Negatives fall back to 0.5; 0 is accepted and removes M2.
      if(c<0) {text2.setText("0.5"); c = 0.5;}
    }
    else
    {
      return super.action(evt,arg);
    }
    initdata();   
    repaint();
    return true;
  }
  //-----------------------------------------------------------------
  public void courbes(Graphics g)
  {
      int i=0;
      double yi1,yi2,ti;

      // With ymax 1 and dely 2.2, value 0 sits at row 250.
      Yd = 50;
      cadre3D(g,20,Yd,620,450);
      g.setColor(Color.black);
      droite(g,0,0,1.05*xmax,0);
      droite(g,0,-0.8,0,0.8);
      g.setColor(Color.red);
      g.drawString("M1",60,100); 
      g.setColor(Color.blue);
      g.drawString("M2",60,420); 
      // Each plot starts from rest at t 0, regardless of the animation state.
      Z[0] = 0; Z[1] = 0; Z[2] = 0;  Z[3] = 0;  t = 0;
      yi1 = ech*Z[0]; yi2 = 0; ti = t;
      yi2 = ech*Z[1];

      while ( t < xmax )
      { 
        t += pas;
        i++;
        Runge_Kutta4(4, pas, t, Z);
        // One segment per 20 steps, 330 per plot, from the stored point to the current one.
        if((i%20)==0)        // Trace 
        {
          g.setColor(Color.red);
          droite(g,ti,yi1,t,ech*Z[0]);
          g.setColor(Color.blue);
          droite(g,ti,yi2,t,ech*Z[1]);
          yi1 = ech*Z[0];
          yi2 = ech*Z[1];
          ti = t;
        }
        // A tick every 1100 steps, six in all; the label is placed with the xei left by droite.
        if((i%1100)==0)      // -- Graduation temps
        {
          g.setColor(Color.black);
          droite(g,ti,-0.05,ti,0.025);
          g.drawString(format(ti,5)+" s",xei-5,420);
        }
      }
      cadre3D(g,20,Yd,620,450);
  }
  //----------------------------------------------------------------- 
  public void run() 
  {
      while (true) 
      {
        try 
          {
            // About 33 frames per second; each repaint reaches paint, which advances the motion.
            repaint();
            Thread.sleep(30);
          }
        catch (InterruptedException e) 
          {
            stop();
          }
      }
  }
  //----------------------------------------------------------------- 
  public void init()
  {
      resize(640,480);
      setBackground(Color.lightGray);
      setForeground(Color.black);
      setLayout(fl);
      add(b1 = new Checkbox("Animation", bg1, true));
      add(b2 = new Checkbox("Courbes", bg1, false));
      add(lb1); 
      add(text1);
      add(lb2); 
      add(text2);

      ima1 = createImage(plot1.width,plot1.height);
      ima2 = createImage(plot2.width,plot2.height);
      h = ima1.getGraphics();
      g1 = ima2.getGraphics();
      Y[0] = ybou; Y[1] = ybou+5; Y[2] = ybou+12; Y[3] = Y[2]; Y[4] = Y[1];
      // Starting 10 Hz gives (10+59)/0.15, about 460.
      xbou = (int)((fr-B)/A);
      initdata();
  }
}
