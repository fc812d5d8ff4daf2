/*
 * Animates a wave packet whose envelope sin(dk(x−Ut))/(dk(x−Ut)) modulates a carrier sin(wt−kx),
 * drawn as a polyline into an offscreen image. A background thread calls repaint every 75 ms. Each
 * time, update clears the image, and paint draws the curve, advances t by 0.25 and copies the
 * image to the screen. The checkboxes change the envelope speed U and its time limit, or the width
 * parameter dk, and initdata then restarts the thread from t = 0.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class paquet2 extends Applet implements Runnable
{

   private Thread runner;
   private CheckboxGroup bg1 = new CheckboxGroup(), bg2 = new CheckboxGroup();
   private Checkbox b1, b2, b3, b4, b5;
   public FlowLayout fl = new FlowLayout( FlowLayout.CENTER, 5, 5 );
   Font font = new Font( "TimesRoman", Font.BOLD, 12 );
   Image ima;
   Graphics h;
   String s;
   double large = 640, haut = 220, xmax, xmin, ymax, ymin, delx, dely;
   int xei, yei, xef, yef, xd = 20, yd = 30;
   /**
    * dk starts at k/10 = 0.115, so the envelope's first zeros sit at x − Ut = ±π/dk ≈ ±27.3. U
    * starts at w/k ≈ 2.73, the carrier's own speed. tlim is the t at which run stops the thread.
    */
   double t, k = 1.15, x, y, w = 3.14, dk = k / 10, U = w / k, tlim = 55;
   char chw = 0x03C9, sq = 0x221A;

   @Override
   public void stop() {
      // Clearing runner lets the next start() create a fresh thread; initdata relies on this to
      // restart after a setting change.
      if ( runner != null )
      {
         runner.stop();
         runner = null;
      }
   }

   @Override
   public void paint( Graphics g )
   {
      double oldx, oldy = 0;

      separe( 35 );
      h.setColor( Color.black );
      // x starts at −40, below xmin = −25, so the first segments fall left of the plot margin;
      // oldy = 0 makes the first segment start on the axis.
      x = -40;
      oldx = x;

      // wave packet: sinc-shaped envelope moving at U times the carrier wave
      while ( x < xmax )
      {
         x += 0.26;
         y = 2 * Math.sin( dk * ( x - U * t ) ) * Math.sin( w * t - k * x ) / ( dk * ( x - U * t ) );
         droite( oldx, oldy, x, y );
         oldx = x;
         oldy = y;
      }

      // Each painted frame advances t by 0.25, so tlim = 55 allows about 220 frames before run
      // stops the thread.
      t += 0.25;
      h.setColor( Color.black );
      h.drawRect( 0, 0, size().width - 1, size().height - 1 );
      g.drawImage( ima, 0, 0, Color.white, this );
      showStatus( "A. B. Durand   01/2003" );
   }

   public void separe( int y )
   {
      h.setColor( Color.white );
      h.drawLine( 0, y + 1, 640, y + 1 );
      h.setColor( Color.gray );
      h.drawLine( 0, y, 640, y );
   }

   @Override
   public boolean mouseUp( Event evt, int x, int y )
   {
      // In the AWT 1.0 event model the right button reports META_MASK, and the equality test
      // rejects presses combined with other modifiers. Suspending here and resuming in mouseUp
      // freezes the packet only while the button is held.
      if ( evt.modifiers == Event.META_MASK && runner != null )
      {
         runner.resume();
      }

      return true;
   }

   @Override
   public void destroy()
   {
      h.dispose();
      ima.flush();
   }

   public void initdata()
   {
      stop();
      xmin = -25.; xmax = 175.;
      delx = xmax - xmin;
      ymin = -3.0; ymax = 3.0;
      dely = ymax - ymin;
      t = 0.0;
      start();
   }

   void droite( double xi, double yi, double xf, double yf )
   {
      // Maps data to pixels. xmin..xmax = −25..175 spans 640 px from xd = 20, and ymax..ymin =
      // 3..−3 spans 220 px from yd = 30, so (0, 0) lands at (100, 140).
      xei = xd + (int) ( large * ( xi - xmin ) / delx );
      yei = yd + (int) ( haut * ( ymax - yi ) / dely );
      xef = xd + (int) ( large * ( xf - xmin ) / delx );
      yef = yd + (int) ( haut * ( ymax - yf ) / dely );
      h.drawLine( xei, yei, xef, yef );
   }

   @Override
   public void update( Graphics g )
   {
      // Clearing only the offscreen image, instead of the default update clearing the screen,
      // means the visible area changes only at the drawImage in paint.
      h.clearRect( 0, 0, 640, 340 );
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
   public boolean action( Event event, Object obj )
   {
      if ( event.target.equals( b1 ) )
      {
         U = w / k;
         tlim = 55;
         initdata();
         return true;
      }

      if ( event.target.equals( b2 ) )
      {
         U = 2 * w / k;
         tlim = 30;
         initdata();
         return true;
      }

      if ( event.target.equals( b3 ) )
      {
         U = 0.5 * w / k;
         tlim = 100;
         initdata();
         return true;
      }

      if ( event.target.equals( b4 ) )
      {
         // Raising dk to k/5.5 ≈ 0.209 narrows the envelope to first zeros near ±15; U and tlim
         // keep the value chosen in the other group.
         dk = k / 5.5;
         initdata();
         return true;
      }

      if ( event.target.equals( b5 ) )
      {
         dk = k / 10;
         initdata();
         return true;
      }

      return super.action( event, obj );
   }

   @Override
   public boolean mouseDown( Event evt, int x, int y )
   {
      if ( evt.modifiers == Event.META_MASK && runner != null )
      {
         runner.suspend();
      }

      return true;
   }

   @Override
   public void run()
   {
      while ( true )
      {
         try
         {
            repaint();
            Thread.sleep( 75 );

            // stop() stops this very thread and clears runner, so the last frame stays shown until
            // a checkbox runs initdata.
            if ( t > tlim )
            {
               stop();
            }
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
      setBackground( Color.lightGray );
      setFont( font );
      // The offscreen image and h must exist before initdata starts the thread, because paint
      // draws through h.
      ima = createImage( size().width, size().height );
      h = ima.getGraphics();
      setLayout( fl );
      // The checked defaults, b5 and b1, match the field defaults dk = k/10 and U = w/k.
      add( b5 = new Checkbox( "Large", bg2, true ) );
      add( b4 = new Checkbox( "Etroit", bg2, false ) );
      add( b1 = new Checkbox( "Sans dispersion", bg1, true ) );
      add( b2 = new Checkbox( chw + "(k) = Ak.k", bg1, false ) );
      add( b3 = new Checkbox( chw + "(k) = A" + sq + "k", bg1, false ) );
      initdata();
   }
}
