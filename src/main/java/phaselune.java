/*
 * Animates the Moon orbiting the Earth, with a lit half toward +x, and draws the matching phase
 * disc and phase name. A thread calls repaint every 100 ms. Each paint advances t by 0.05 days,
 * derives the orbital angle thetaL, and redraws everything into the offscreen image tamp through h
 * before copying it out. World coordinates in [-1.1, 1.1] map to a 500×500 pixel area at (Xd, Yd).
 * A left click suspends the thread, a right click resumes it, and the button restarts from t = 0.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class phaselune extends Applet implements Runnable
{
   Thread runner; Image tamp; Graphics h;
   FlowLayout fl = new FlowLayout (FlowLayout.LEFT, 30, 5);
   Button b1 = new Button ("Départ"); Font font = new Font ("Courier", 0, 12);
   int large = 500, haut = 500; double xmax, ymax, xmin, ymin, delx, dely;
   final double PI = Math.PI;
   double phi, thetaL, AT = 365.25, ML = 27.3, R = 1.0, t, xl, yl;
   /**
    * Rl is the phase disc radius in pixels, and (Xi, Yi) is its center.
    */
   double c = 0.017; int Yd = 35, Xd = 20, Rl = 60, Xi = 270, Yi = 410;
   /**
    * xei, yei and re are set by cercle and read right afterwards by the fillArc calls in paint.
    */
   int xei, yei, re, i, X1 [] = new int [50], Y1 [] = new int [50];
   int [] X2 = new int [50], Y2 = new int [50]; boolean off;

   public void stop()
   {
      if (runner != null)
      {
         runner.stop(); runner = null;
      }
   }

   void cadre3D (int x, int y, int w, int H)
   {
      Color blanc = new Color (230, 230, 230);
      Color gris = new Color (130, 130, 130);

      h.setColor (gris); h.drawLine (x, y, w, y);
      h.drawLine (x, y + 1, w - 1, y + 1); h.drawLine (x, y, x, H);
      h.drawLine (x + 1, y, x + 1, H - 1); h.setColor (blanc);
      h.drawLine (x, H, w, H); h.drawLine (w, y + 1, w, H);
      h.drawLine (x + 1, H - 1, w, H - 1); h.drawLine (w - 1, y + 2, w - 1, H);
   }

   /**
    * Drawing order matters: a filled gray body, then the yellow right half over it, then a gray
    * outline.
    */
   public void paint (Graphics g)
   {
      boolean t1, t2; String mes = ""; double b = 0.0;

      h.setColor (Color.black); h.fillRect (Xd, Yd, 540, 570);
      h.setColor (Color.gray); cercle (0.0, 0.0, 0.12, true);
      h.setColor (Color.yellow);
      // Start angle -90° and extent 180° cover the right half, the side facing +x.
      h.fillArc (xei, yei, 2 * re, 2 * re, -90, 180);
      h.setColor (Color.gray); cercle (0.0, 0.0, 0.12, false);
      cercle (0.0, 0.0, R, false); t += 0.05;
      // A full turn takes ML = 27.3 time units, so the angle grows by 2π·0.05/27.3 per frame.
      thetaL = 2.0 * PI * t / ML;
      thetaL %= (2.0 * PI);

      // Each name applies within ±π/20 of 0, π/2, π or 3π/2; between these windows mes stays
      // empty.
      if (thetaL < PI / 20.0) mes = "Nouvelle lune";
      t1 = thetaL > (9.0 * PI / 20.0); t2 = thetaL < (11.0 * PI / 20.0);
      if (t1 & t2) mes = "Premier quartier";
      t1 = thetaL > (19.0 * PI / 20.0); t2 = thetaL < (21.0 * PI / 20.0);
      if (t1 & t2) mes = "Pleine lune";
      t1 = thetaL > (29.0 * PI / 20.0); t2 = thetaL < (31.0 * PI / 20.0);
      if (t1 & t2) mes = "Dernier quartier";
      if (thetaL > 39.0 * PI / 20.0) mes = "Nouvelle lune";
      xl = R * Math.cos (thetaL); yl = R * Math.sin (thetaL);
      h.setColor (Color.gray); cercle (xl, yl, 0.05, true);
      h.setColor (Color.yellow);
      h.fillArc (xei, yei, 2 * re, 2 * re, -90, 180);
      h.setColor (Color.gray); cercle (xl, yl, 0.05, false);

      // The white polygon joins the lit limb, filled in by init at the leading indices, with a
      // terminator half-ellipse of horizontal semi-axis b written to indices 21–41. With thetaL =
      // 0, b = 60 and the polygon collapses, so nothing is lit. With π/2, b = 0 and the right half
      // is lit. Near π, b = -60 and the whole disc is lit.
      if (thetaL < PI)
      {
         phi = -PI / 2.0; b = Rl * Math.cos (thetaL);

         for (i = 21; i < 42; i++)
         {
            X1 [i] = (int) (b * Math.cos (phi)) + Xi;
            Y1 [i] = Yi - (int) (Rl * Math.sin (phi));
            phi += PI / 20.0;
         }
         h.fillOval (Xi - Rl, Yi - Rl, 2 * Rl, 2 * Rl);
         h.setColor (Color.white); h.fillPolygon (X1, Y1, 42);
      }
      else
      {
         // The mirrored case uses the left limb in X2 and b = -Rl·cos(thetaL), so the lit area
         // shrinks from full at π to half at 3π/2.
         phi = -PI / 2.0; b = - Rl * Math.cos (thetaL);

         for (i = 21; i < 42; i++)
         {
            X2 [i] = (int) (b * Math.cos (phi)) + Xi;
            Y2 [i] = Yi - (int) (Rl * Math.sin (phi));
            phi += PI / 20.0;
         }
         h.fillOval (Xi - Rl, Yi - Rl, 2 * Rl, 2 * Rl);
         h.setColor (Color.white); h.fillPolygon (X2, Y2, 42);
      }
      if (!off) h.drawString ("Clic gauche : Pause", 30, 520);
      else h.drawString ("Clic droit : Reprise", 370, 520);

      h.drawString (mes, 30, 60); cadre3D (Xd, Yd, 520, 535);
      g.drawImage (tamp, 0, 0, Color.white, this);
      showStatus ("A. Dupont  12-2003");
   }

   public boolean mouseUp (Event evt, int x, int y)
   {
      // The old AWT event model marks a right click with META_MASK, so only a right click resumes
      // the thread.
      if (evt.modifiers == Event.META_MASK) { runner.resume(); off = false; }
      return true;
   }

   public void destroy() { h.dispose(); tamp.flush(); }

   public void droite (double xi, double yi, double xf, double yf)
   {
      int xei, yei, xef, yef;

      xei = Xd + (int) (large * (xi - xmin) / delx);
      yei = Yd + (int) (haut * (ymax - yi) / dely);
      xef = Xd + (int) (large * (xf - xmin) / delx);
      yef = Yd + (int) (haut * (ymax - yf) / dely);
      h.drawLine (xei, yei, xef, yef);
   }

   /**
    * Skips the background clear because paint redraws the whole buffer.
    */
   public void update (Graphics g) { paint (g); }

   public void cercle (double xi, double yi, double r, boolean f)
   {
      // Example: cercle(0, 0, 0.12) gives re = (int)(500·0.12/2.2) = 27 and xei = 20 + 250 - 27 =
      // 243.
      re = (int) (large * r / delx);
      xei = Xd + (int) (large * (xi - xmin) / delx) - re;
      yei = Yd + (int) (haut * (ymax - yi) / dely) - re;
      if (f) h.fillOval (xei, yei, 2 * re, 2 * re);
      else h.drawOval (xei, yei, 2 * re, 2 * re);
   }

   public void start()
   {
      if (runner == null)
      {
         runner = new Thread (this); runner.start();
      }
   }

   public boolean action (Event evt, Object arg)
   {
      if (evt.target.equals (b1))
      {
         t = 0.0;
         // Resumes a suspended thread; otherwise start only creates a thread if none exists.
         if (off) runner.resume(); else start();
         off = false; repaint(); return true;
      }
      else return super.action (evt, arg);
   }

   public boolean mouseDown (Event evt, int x, int y)
   {
      if (evt.modifiers != Event.META_MASK)
      {
         runner.suspend(); off = true; repaint();
      }
      return true;
   }

   public void run()
   {
      while (true)
      {
         try
         {
            repaint(); Thread.sleep (100);
         }
         catch (InterruptedException e) { stop(); }
      }
   }

   public void init()
   {
      // The buffer must exist before the first paint, which draws only through h.
      setFont (font); tamp = createImage (size().width, size().height);
      h = tamp.getGraphics(); setLayout (fl); add (b1);
      // Later drawing into the buffer is clipped to the 501×501 scene, including the oversized
      // black fill.
      h.clipRect (Xd, Yd, 501, 501); setBackground (Color.lightGray);
      ymax = 1.1; ymin = - ymax; xmin = ymin; xmax = ymax;
      dely = ymax - ymin; delx = xmax - xmin; phi = PI / 2.0; i = 0;

      // Stepping from π/2 down to -π/2 gives points on the right limb, from top to bottom; the
      // second loop does the same for the left limb.
      while (phi >= -PI / 2.0)
      {
         X1 [i] = (int) (Rl * Math.cos (phi)) + Xi;
         Y1 [i] = Yi - (int) (Rl * Math.sin (phi));
         phi -= PI / 20.0; i++;
      }
      phi = PI / 2.0; i = 0;

      while (phi <= 3.0 * PI / 2.0)
      {
         X2 [i] = (int) (Rl * Math.cos (phi)) + Xi;
         Y2 [i] = Yi - (int) (Rl * Math.sin (phi));
         phi += PI / 20.0; i++;
      }
   }
}
