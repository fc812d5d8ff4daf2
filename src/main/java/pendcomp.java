/*
 * Simulates a damped physical pendulum turning about O with its centre of mass G at distance a =
 * OG, shown in one of two views chosen by flag. In the animation view (flag 2) a thread repaints
 * every 150 ms. Each paint advances the angle by one RK4 step of 0.05 s and draws the rotated bar,
 * disc and chronometer into an offscreen image. In the curve view (flag 1) the thread is stopped,
 * and paint plots the period against OG with a red line the user drags to read a period and the
 * two OG values that give it. Buttons change a, toggle the chronometer or switch views, and each
 * resets the motion through initdata.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class pendcomp
   extends Applet
   implements Runnable
{
   private Thread runner;
   CheckboxGroup bg1 = new CheckboxGroup();
   Checkbox b1, b2;
   Button bt1 = new Button( "+" ), bt2 = new Button( "-" ), btc = new Button( "Chrono" );
   Label lb0 = new Label( "OG = 0.200 m" ), lb = new Label( "   " );
   Font font = new Font( "Courier", Font.PLAIN, 12 );
   Font small = new Font( "TimesRoman", Font.PLAIN, 12 );
   Image ima;
   Graphics h;
   FontMetrics fm;
   FlowLayout fl = new FlowLayout( FlowLayout.LEFT, 10, 5 );
   final double PI = 3.141592653589793;
   int haut = 400, large = 500, xei, yei, xef, yef, Ys;
   int xp[] = new int[4], yp[] = new int[4];
   double xmax, ymax, xmin, ymin, delx, dely, pas, q0, q1;
   /**
    * a is OG in metres, kept between 0.025 and 0.5 by the + and − buttons; F uses it directly, and
    * initdata scales it by 300 px per metre for drawing.
    */
   double dq0, dq1, a = 0.2, Rgir2, cosq, sinq, chrono;
   boolean actif, chronoOn, pause;
   int flag = 2;
   String s;
   int Xd = 20, Yd = 40;
   int X, Y;
   /**
    * Bar geometry in pixels: L = 240 is the full length, G = 45 the distance from G to the disc
    * centre, A the drawn OG, and OD the rest on the far side of O, so D to C always spans L.
    */
   int G = 45, L = 240, OD, A, xo = 270, yo, xc, yc, xg, yg, xd, yd;
   double t, t0;

   // one fourth-order Runge-Kutta step of the pendulum equation
   void RK4()
   {
      double Kv1, Kq1, Kv2, Kq2, Kv3, Kq3, Kv4, Kq4;

      // Works from the saved state t0, q0, dq0 and leaves the new angle and angular velocity in q1
      // and dq1, which the caller must copy back. The Kv terms are angle increments and the Kq
      // terms angular-velocity increments.
      t = t0;
      q1 = q0;
      dq1 = dq0;
      Kv1 = pas * dq1;
      Kq1 = pas * F( dq1, q1 );
      t = t0 + pas / 2.0;
      q1 = q0 + Kv1 / 2.0;
      dq1 = dq0 + Kq1 / 2.0;
      Kv2 = pas * dq1;
      Kq2 = pas * F( dq1, q1 );
      q1 = q0 + Kv2 / 2.0;
      dq1 = dq0 + Kq2 / 2.0;
      Kv3 = pas * dq1;
      Kq3 = pas * F( dq1, q1 );
      t = t0 + pas;
      q1 = q0 + Kv3;
      dq1 = dq0 + Kq3;
      Kv4 = pas * dq1;
      Kq4 = pas * F( dq1, q1 );
      // Weighted 1:2:2:1 average of the four slope estimates; t ends at t0 + pas.
      q1 = q0 + ( Kv1 + 2 * Kv2 + 2 * Kv3 + Kv4 ) / 6.0;
      dq1 = dq0 + ( Kq1 + 2 * Kq2 + 2 * Kq3 + Kq4 ) / 6.0;
   }

   @Override
   public void stop()
   {
      if ( runner != null )
      {
         runner.stop();
         runner = null;
      }
   }

   void animation( Graphics g )
   {
      int Bs, Bc;

      // RK4 overwrites t with t0 + pas, so each call advances simulated time by exactly pas = 0.05
      // s whatever t held.
      t = t + pas;
      RK4();
      t0 = t;
      q0 = q1;
      dq0 = dq1;

      if ( chronoOn )
      {
         chrono += pas;
      }

      sinq = Math.sin( q0 );
      cosq = Math.cos( q0 );
      // (Bc, −Bs) is perpendicular to the bar direction (sin q, cos q), so the polygon corners lie
      // 15 px to either side of the segment D–C.
      Bs = (int) ( Math.round( 15 * sinq ) );
      Bc = (int) ( Math.round( 15 * cosq ) );
      xd = xo - (int) ( Math.round( OD * sinq ) );
      yd = yo - (int) ( Math.round( OD * cosq ) );
      xg = xo + (int) ( Math.round( A * sinq ) );
      yg = yo + (int) ( Math.round( A * cosq ) );
      xc = xo + (int) ( Math.round( ( A + G ) * sinq ) );
      yc = yo + (int) ( Math.round( ( A + G ) * cosq ) );

      xp[0] = xd - Bc;
      xp[1] = xd + Bc;
      xp[2] = xc + Bc;
      xp[3] = xc - Bc;
      yp[0] = yd + Bs;
      yp[1] = yd - Bs;
      yp[2] = yc - Bs;
      yp[3] = yc + Bs;
      g.setColor( Color.black );
      g.drawLine( xo, 60, xo, 380 );
      g.drawLine( xo - 50, yo, xo + 50, yo );
      g.setColor( Color.yellow );
      g.fillPolygon( xp, yp, 4 );
      g.setColor( Color.black );
      g.drawPolygon( xp, yp, 4 );
      g.fillOval( xc - 25, yc - 25, 50, 50 );

      g.setColor( Color.blue );
      g.drawLine( xg, yg, xo, yo );
      g.setColor( Color.red );
      g.fillOval( xo - 3, yo - 3, 6, 6 );

      if ( pause )
      {
         g.drawString( "O", xo - 2, yo - 5 );
      }

      g.setColor( Color.magenta );
      g.fillOval( xg - 3, yg - 3, 6, 6 );

      // While paused, the frame also gets the O and G labels, a cyan arrow 100 px down from G, and
      // gray lines from O across to G's x and from G to O's level, marking G's horizontal offset.
      if ( pause )
      {
         g.drawString( "G", xg - 2, yg + 15 );
         g.setColor( Color.cyan );
         g.drawLine( xg, yg, xg, yg + 100 );
         g.drawLine( xg, yg + 100, xg - 4, yg + 90 );
         g.drawLine( xg, yg + 100, xg + 4, yg + 90 );
         g.setColor( Color.gray );
         g.drawLine( xo, yo, xg, yo );
         g.drawLine( xg, yg, xg, yo );
      }

      // Draws through the field h, which is the same offscreen graphics that paint passes in as g.
      chrono( 435, 60, chrono );

      g.drawString( "Presser le bouton droit de la souris pour geler l'animation", 140, 400 );
      cadre3D( g, Xd, 40, Xd + large - 1, 15 + haut );
   }

   void chrono( int X, int Y, double v )
   {
      int lim = 4;
      // Rounds v to hundredths and pads with zeros to a fixed width: 3.1 gives "3.10 s" and 12.5
      // gives "12.50 s". The text is then centred in the 60 px box using fm, the metrics of the
      // small font set on h.
      int wf = (int) Math.round( v*100 );
      s = Double.toString( wf / 100.0 );
      lim = v < 10.0 ? 4 : 5;

      while ( s.length() < lim )
      {
         s = s + "0";
      }

      s = s + " s";
      h.setColor( Color.green );
      h.fillRect( X, Y, 60, 30 );
      h.setColor( Color.white );
      h.fillRect( X + 5, Y + 5, 50, 20 );
      h.setColor( Color.black );
      h.drawRect( X, Y, 60, 30 );
      h.drawRect( X + 5, Y + 5, 50, 20 );
      wf = fm.stringWidth( s );
      wf = X + ( 60 - wf ) / 2;
      h.drawString( s, wf, Y + 20 );
   }

   String format( double r, int n )
   {
      // Truncates rather than rounds the decimal text to n characters, with one more allowed for a
      // minus sign, so format(1.2345, 3) gives "1.2". This keeps drift in the last digits of a,
      // after repeated steps of 0.025, out of the label.
      String s = Double.toString( r );

      if ( r < 0 )
      {
         n++;
      }

      if ( s.length() > n )
      {
         s = s.substring( 0, n );
      }

      return s;
   }

   void cadre3D( Graphics g, int x, int y, int w, int h )
   {
      // x and y are the top-left corner, while w and h are the right and bottom coordinates rather
      // than sizes; the parameter h hides the offscreen field. Dark lines top and left and light
      // lines bottom and right make a sunken frame.
      Color blanc = new Color( 230, 230, 230 ), gris = new Color( 130, 130, 130 );

      g.setColor( gris );
      g.drawLine( x, y, w, y );
      g.drawLine( x, y + 1, w - 1, y + 1 );
      g.drawLine( x, y, x, h );
      g.drawLine( x + 1, y, x + 1, h - 1 );
      g.setColor( blanc );
      g.drawLine( x, h, w, h );
      g.drawLine( w, y + 1, w, h );
      g.drawLine( x + 1, h - 1, w, h - 1 );
      g.drawLine( w - 1, y + 2, w - 1, h );
   }

   @Override
   public void paint( Graphics g )
   {
      switch ( flag )
      {
         case 1:
            courbes( h );
            break;
         case 2:
            animation( h );
      }

      // Both views draw into h; only this call touches the screen.
      g.drawImage( ima, 0, 0, Color.white, this );
      showStatus( "A. B. Durand 03-2001" );
   }

   @Override
   public boolean mouseUp( Event evt, int x, int y )
   {
      if ( evt.modifiers == Event.META_MASK && runner != null )
      {
         // Clearing pause makes the frames after the release omit the labels and arrow.
         runner.resume();
         pause = false;
      }

      return true;
   }

   @Override
   public void destroy()
   {
      h.dispose();
      ima.flush();
   }

   void initdata()
   {
      // Restarts the swing from 0.45 rad at rest and puts the red line back at Ys = 250 px; Rgir2
      // = 0.01 enters both F and periode.
      t = 0;
      t0 = 0;
      pas = 0.05;
      q0 = 0.45;
      dq0 = 0;
      Rgir2 = 0.01;
      Ys = 250;
      // With a = 0.2: A = 60 and OD = 240 − 105 = 135, so the pivot is drawn at yo = 215.
      A = (int) ( a * 300.0 );
      OD = L - ( G + A );
      yo = 80 + OD;

      switch ( flag )
      {
         case 1:
            xmin = -0.02;
            xmax = 0.5;
            ymin = 0.7;
            ymax = 1.75;
            break;
         case 2:
            xmin = -0.02;
            xmax = 20.0;
            ymin = -1.0;
            ymax = 1.0;
      }

      // The 5% margin leaves room past the axis ends; in the curve view delx = 0.546 and dely =
      // 1.1025.
      delx = 1.05 * ( xmax - xmin );
      dely = 1.05 * ( ymax - ymin );
   }

   void droite( double xi, double yi, double xf, double yf )
   {
      // The extra 10 px shifts the plot right. In the curve view x = 0 maps to 20 + 18 + 10 = 48
      // px, and T = 0.8 maps to 40 + 344 = 384 px, where the axes cross.
      xei = Xd + (int) ( large * ( xi - xmin ) / delx ) + 10;
      yei = Yd + (int) ( haut * ( ymax - yi ) / dely );
      xef = Xd + (int) ( large * ( xf - xmin ) / delx ) + 10;
      yef = Yd + (int) ( haut * ( ymax - yf ) / dely );
      h.drawLine( xei, yei, xef, yef );
   }

   double F( double dz, double z )
   {
      // Angular acceleration as the sum of damping −0.1·dz and the gravity term −9.81·a·sin z /
      // (Rgir2 + a²); it does not depend on t.
      return -0.1 * dz - 9.81 * a * Math.sin( z ) / ( Rgir2 + a * a );
   }

   @Override
   public void update( Graphics g )
   {
      // Filling the offscreen image instead of letting the default update clear the screen means
      // only drawImage in paint changes the visible area.
      h.setColor( getBackground() );
      h.fillRect( 0, 0, size().width - 1, size().height - 1 );
      paint( g );
   }

   @Override
   public void start()
   {
      if ( runner == null )
      {
         runner = new Thread( this );
         runner.start();
      }
   }

   @Override
   public boolean action( Event evt, Object arg )
   {
      // The curve view stops the thread, so it repaints only on mouse events and actions; the
      // animation view starts it again.
      if ( evt.target.equals( b2 ) )
      {
         flag = 1;
         stop();
      }
      else
      {
         if ( evt.target.equals( b1 ) )
         {
            flag = 2;
            start();
         }
         else
         {
            if ( evt.target.equals( bt1 ) )
            {
               bt2.enable();
               a += 0.025;
               // Reaching a limit clamps a and disables that button, while each press re-enables
               // the opposite one.
               if (a >= 0.5) { bt1.disable(); a = 0.5; }
               lb0.setText( "OG = " + format( a, 5 )+ " m" );
            }
            else
            {
               if ( evt.target.equals( bt2 ) )
               {
                  bt1.enable();
                  a -= 0.025;
                  if (a <= 0.025) { bt2.disable(); a = 0.025; }
                  lb0.setText( "OG = " + format( a, 5 ) + " m" );
               }
               else
               {
                  if ( evt.target.equals( btc ) )
                  {
                     // Starting the timer resets it to 0 and, through initdata below, releases the
                     // pendulum from 0.45 rad, so timing begins at release; stopping leaves the
                     // last value shown.
                     if ( chronoOn )
                     {
                        chronoOn = false;
                     }
                     else
                     {
                        chronoOn = true;
                        chrono = 0;
                     }
                  }
                  else
                  {
                     return super.action( evt, arg );
                  }
               }
            }
         }
      }

      // Runs for every handled control, so any change restarts the motion; unhandled events have
      // already returned without it.
      initdata();
      repaint();
      return true;
   }

   @Override
   public boolean mouseDown( Event evt, int x, int y )
   {
      // The repaint here draws one frame with pause set, adding labels and arrows while the thread
      // stays suspended.
      if ( evt.modifiers == Event.META_MASK && runner != null )
      {
         pause = true;
         runner.suspend();
         repaint();
      }

      if ( flag == 1 )
      {
         X = x;
         Y = y;

         // Only presses between 150 and 383 px grab the red line, keeping it above the OG axis at
         // 384 px.
         if ( y > 150 && y < 383 )
         {
            actif = true;
            Ys = y;
            repaint();
         }
      }

      return true;
   }

   void courbes( Graphics g )
   {
      double T;
      double Ti = 0, b, bi = 0.015;
      double y, dy = 0.8, dx = 0.01;
      b = 0.02;

      g.setColor( Color.black );
      droite( 0, dy, xmax, dy );
      h.drawString( "OG (cm)", xef - 40, yef - 20 );
      droite( xmax, dy, xmax - 0.02, dy - 0.02 );
      droite( xmax, dy, xmax - 0.02, dy + 0.02 );

      // Ticks every 0.01 m with i counted in centimetres; every fifth tick is longer and labelled.
      for ( int i = 0; i < 49; i += 1 )
      {
         if ( i % 5 != 0 )
         {
            droite( 0.01 * i, dy, 0.01 * i, dy - dx );
         }
         else
         {
            droite( 0.01 * i, dy + dx, 0.01 * i, dy - dx );
            g.drawString( "" + i, xef - 5, yef + 12 );
         }
      }

      droite( 0, 0.8, 0, 1.65 );
      h.drawString( "T (s)", xef + 25, yef + 10 );
      droite( 0, 1.65, 0.005, 1.6 );
      droite( 0, 1.65, -0.005, 1.6 );

      for ( y = dy; y < 1.6; y += 0.1 )
      {
         droite( 0.005, y, 0, y );
         h.drawString( format( y, 3 ), xef - 25, yef );
      }

      g.setColor( Color.blue );
      // Joins periode values from b = 0.015 in steps of 0.01 until b passes 0.5. The lowest point
      // is at b = √Rgir2 = 0.1, where T ≈ 0.897 s.
      Ti = periode( bi );

      while ( b < 0.5 )
      {
         b += 0.01;
         T = periode( b );
         droite( bi, Ti, b, T );
         bi = b;
         Ti = T;
      }

      g.setColor( Color.red );
      g.drawLine( 53, Ys, 510, Ys );
      // Inverts the vertical mapping of droite: Ys = 250 gives 1.75 − 1.1025·210/400 ≈ 1.171 s.
      y = ymax + dely * ( Yd - Ys ) / haut;
      g.drawString( format( y, 5 ) + " s", 130, Ys - 10 );
      g.drawString( "Glisser la droite rouge avec la souris", 180, 60 );
      // roots of OG^2 + B.OG + Rgir2 = 0 give the two positions with period y
      double B = -y * y * 9.81 / ( 4 * PI * PI ), D = B * B - 4 * Rgir2;

      // D < 0 means the chosen period is below the 0.897 s minimum, so no OG gives it. For 1.171
      // s, B ≈ −0.341 and the roots are about 0.308 and 0.032 m, whose product is Rgir2.
      if ( D >= 0 )
      {
         g.setColor( Color.gray );
         double a1 = 0.5 * ( -B + Math.sqrt( D ) );
         droite( a1, dy, a1, y );
         double a2 = 0.5 * ( -B - Math.sqrt( D ) );
         droite( a2, dy, a2, y );
      }

      cadre3D( g, Xd, 40, Xd + large - 1, 15 + haut );
   }

   @Override
   public void run()
   {
      // The loop never ends by itself; a stop() call stops this thread through runner.
      while ( true )
      {
         try
         {
            repaint();
            Thread.sleep( 150 );
         }

         catch ( InterruptedException e )
         {
            stop();
         }
      }
   }

   @Override
   public void init()
   {
      resize( 540, 440 );
      setFont( font );
      setLayout( fl );
      setBackground( Color.lightGray );
      // The offscreen image, its small font and fm must exist before the first paint, because
      // chrono measures text with fm.
      ima = createImage( size().width, size().height );
      h = ima.getGraphics();
      h.setFont( small );
      fm = h.getFontMetrics();
      add( b1 = new Checkbox( "Animation", bg1, true ) );
      add( b2 = new Checkbox( "T = f (OG)", bg1, false ) );
      add( bt1 );
      add( lb0 );
      add( bt2 );
      add( lb );
      add( btc );
      initdata();
      stop();
   }

   @Override
   public boolean mouseDrag( Event evt, int x, int y )
   {
      // A drag moves the line only after a press in the curve view has set actif, and only within
      // the same 150–383 px band.
      if ( ( flag == 1 ) & actif )
      {
         if ( y > 150 && y < 383 )
         {
            Ys = y;
            repaint();
         }
      }

      return true;
   }

   double periode( double b )
   {
      // Period of the pendulum for OG = b. b must be positive, and the value is smallest at b =
      // 0.1.
      return 2 * PI * Math.sqrt( ( b + Rgir2 / b ) / 9.81 );
   }
}
