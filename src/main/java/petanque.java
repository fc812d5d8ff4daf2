/*
 * Computes how long a heavy ball and a light ball take to fall from a height H through air with
 * quadratic drag, and compares them with a fall in vacuum. init derives the squared terminal
 * speeds once. paint loads one of them into VL2 and steps the state Z (height, velocity) with
 * Runge_Kutta4 until the ball reaches the ground. It then prints the time and impact speed for
 * each ball and for the vacuum case. Editing the field changes H and repaints.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class petanque extends Applet
{
   TextField textf1 = new TextField ("5.0", 4);
   Label lb1 = new Label ("Hauteur de chute", 2);
   Font font = new Font ("TimesRoman", Font.BOLD, 12);
   String s;
   FlowLayout fl = new FlowLayout (FlowLayout.LEFT, 20, 5);
   double M1 = 0.7, M2 = 0.055, D1 = 0.076, D2 = 0.067, G = 9.81, H = 5.0, VL2;
   double VL21, VL22, PI = Math.PI;
   double [] Z = new double [4];

   /**
    * Truncates instead of rounding: 1009.638 with l = 6 gives "1009.6".
    */
   public String format (double u, int l)
   {
      String s = Double.toString (u);

      if (s.length() > l) s = s.substring (0, l);
      return s;
   }

   public void paint (Graphics g)
   {
      double t = 0.0, T, dt = 0.1;

      separe (40);
      g.setColor (Color.black);
      g.drawRect (0, 0, 299, 159);
      g.drawString ("Durée (ms)", 90, 70);
      g.drawString ("Vitesse (m/s)", 190, 70);
      g.drawString ("Boule", 20, 100);
      g.drawString ("Balle", 20, 120);
      g.drawString ("Vide", 20, 140);

   // Boule dans l'air

      T = Math.sqrt (2.0 * H / G);
      // Starts at rest at height H; VL2 picks which ball derivees models.
      Z [0] = H; Z [1] = 0.0; VL2 = VL21;

      // Stops on the first step where the height is not positive, so t overshoots contact by less
      // than one step and -Z[1] is the downward impact speed.
      while (Z [0] > 0.0)
      {
         if (t < 0.9 * T) dt = 0.001;
         if (t < 0.975 * T) dt = 0.0001;
         t += dt; Runge_Kutta4 (2, dt, t, Z);
      }
      s = format (t * 1000.0, 6); g.drawString (s, 100, 100);
      s = format (-Z [1], 5); g.drawString (s, 200, 100);

   // Balle dans l'air

      Z [0] = H; Z [1] = 0.0; VL2 = VL22; t = 0.0;

      while (Z [0] > 0.0)
      {
         if (t < 0.9 * T) dt = 0.001;
         if (t < 0.975 * T) dt = 0.0001;
         t += dt; Runge_Kutta4 (2, dt, t, Z);
      }
      s = format (t * 1000.0, 6); g.drawString (s, 100, 120);
      s = format (-Z [1], 5); g.drawString (s, 200, 120);

   // Balle dans le vide

      s = format (T * 1000.0, 6); g.drawString (s, 100, 140);
      // Vacuum values use closed forms: for H = 5, T ≈ 1.0096 s and G·T ≈ 9.905 m/s, shown
      // truncated as 1009.6 and 9.904.
      s = format (G * T, 5); g.drawString (s, 200, 140);

      showStatus ("A. Dupont 10-2000");
   }

   public void separe (int y)
   {
      Graphics g = getGraphics();

      g.setColor (Color.white); g.drawLine (1, y + 1, 300, y + 1);
      g.setColor (Color.gray); g.drawLine (1, y, 300, y);
      g.dispose();
   }

   /**
    * Velocity is negative while falling, so the v²/VL2 term opposes gravity and the acceleration
    * tends to zero as speed nears sqrt(VL2); x is ignored.
    */
   public void derivees (double x, double [] y, double [] yp)
   {
      yp [0] = y [1];
      yp [1] = - G * (1.0 - y [1] * y [1] / VL2);
   }

   /**
    * Fourth-order Runge-Kutta step, in place. DY holds k1, DY1 holds k2 and later k4, and DY2
    * holds k3 and then k2+k3, giving (k1 + k4 + 2(k2+k3))/6.
    */
   public void Runge_Kutta4 (int n, double h, double x, double [] y)
   {
      double h1, x1; int i;
      double [] DY = new double [n], DY1 = new double [n];
      double [] DY2 = new double [n], Y1 = new double [n];

      h1 = 0.5 * h; x1 = x + h1; derivees (x, y, DY);
      for (i = 0; i < n; i++) Y1 [i] = y [i] + h1 * DY [i];
      derivees (x1, Y1, DY1);
      for (i = 0; i < n; i++) Y1 [i] = y [i] + h1 * DY1 [i];
      derivees (x1, Y1, DY2);
      for (i = 0; i < n; i++)
      {
         Y1 [i] = y [i] + h * DY2 [i];
         DY2 [i] = DY1 [i] + DY2 [i];
      }
      derivees (x + h, Y1, DY1);
      for (i = 0; i < n; i++)
         y [i] += h * (DY [i] + DY1 [i] + 2.0 * DY2 [i]) / 6.0;
   }

   public boolean action (Event evt, Object arg)
   {
      boolean t1, t2;
      getGraphics();

      if (evt.target.equals (textf1))
      {
         s = textf1.getText();
         try { H = Double.valueOf (s).doubleValue(); }
         catch (NumberFormatException e) { H = 0.0; }
         // An unparsable value becomes 0, so both bad input and out-of-range input reset H to 5.0.
         t1 = H < 1.0; t2 = H > 200.0;
         if (t1 | t2) { H = 5.0; textf1.setText ("5.0"); }
         repaint();
         return true;
      }
      return super.action (evt, arg);
   }

   public void init()
   {
      resize (300, 160); setBackground (Color.lightGray);
      setLayout (fl); setFont (font); add (lb1); add (textf1);
   // Carrés des vitesses limites dans l'air
      VL21 = 8.0 * M1 * G / (0.5676 * PI * D1 * D1);
      // VL21 = 8·0.7·9.81/(0.5676·π·0.076²) ≈ 5334 (about 73 m/s terminal speed); VL22 ≈ 539
      // (about 23 m/s).
      VL22 = 8.0 * M2 * G / (0.5676 * PI * D2 * D2);
   }
}
