/*
 * Lets the user shape a periodic waveform from 15 cosine and 14 sine Fourier coefficients, each
 * set by a vertical slider, and then draws and optionally plays the resulting wave. Mouse handlers
 * move the slider thumbs and write their positions into ybou. curs2coef turns a position into a
 * coefficient in an or bn, and coef2curs does the reverse when a preset from raz fills the
 * coefficients. Every paint calls calculs, which sums the series into the curve points iy and
 * refills the looping 40-byte sound buffer. Playback is stopped and restarted around that refill.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.io.InputStream;

import sun.audio.AudioData;
import sun.audio.AudioPlayer;
import sun.audio.ContinuousAudioDataStream;

public class syntfour extends Applet {

    /**
     * Slider indices 0..14 are cosine terms an[0..14]; indices 15..28 are sine terms bn[1..14],
     * reached as bn[i-14]. Xd, Yd, Large and Haut place the 320x300 plot.
     */
    int nbou = 29, ind, Xd = 310, Yd = 75, Large = 320, Haut = 150, mode;
    int[] xbou = new int[nbou];
    int[] ybou = new int[nbou];
    /**
     * Thumbs are larb x haub pixels. The cosine track spans y 50..200 and the sine track y
     * 250..400. yinf and ysup hold the drag limits of the current slider.
     */
    int larb = 10, haub = 5, ysup1, yinf1, ysup2, yinf2, yinf, ysup, y0;
    /**
     * 80 samples of one period, plus iy[80] repeating iy[0] so the last line segment closes the
     * cycle.
     */
    int[] iy = new int[81];

    double PI = 3.141592653589793; 
    /**
     * Angle step per sample, so that 80 samples cover exactly 2π.
     */
    double PIs40 = PI / 40;
    double Xmax = 8.0 * PI, kx = Large / Xmax, ky = Haut / 3;
    double al = 0.1 ;
    double[] an = new double[15], bn = new double[15];
    /**
     * actif is true between a mouseDown on a thumb and the next mouseUp.
     */
    boolean actif, sonOn;

    Rectangle[] zone = new Rectangle[nbou];
    Color blanc = new Color( 230, 230, 230 ), vert = new Color( 0, 128, 0 ),
	  gris = new Color( 130, 130, 130 );
    Font bold = new Font( "Courier" , Font.BOLD , 12 ),
	 roman = new Font( "TimesRoman" , Font.PLAIN , 12 ),
	 cour = new Font( "Courier" , Font.PLAIN , 12 );
    CheckboxGroup bg1 = new CheckboxGroup(), bg2 = new CheckboxGroup();
    Checkbox b1, b2;
    Button bt = new Button(" RaZ ");
    Label lb = new Label("A10 = 0.0000");
    TextField txt = new TextField("0.1", 3);

    Choice choix = new Choice();
    FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 15, 5);

    /**
     * One period of audio: the odd-numbered samples of the 80-point curve, encoded one byte each.
     */
    byte[] sound = new byte[40];
    InputStream soundStream;
    String s;

    public void stop() {
	AudioPlayer.player.stop(soundStream);    }

    /**
     * Snaps values below 1E-5 to 0.0 in the array itself, cuts the number text to 6 characters,
     * and pads one-digit indices with a space so the label width stays steady.
     */
    public void affiche( int i ) {
	String s1, s;

	if ( i < 15 ) {
	  if ( Math.abs(an[i]) < 1E-5 ) an[i] = 0.0;
	  s1 = ( i < 10 ) ? "A " : "A";
	  s = Double.toString( an[i] );
	  if ( s.length() > 6 )
            s = s.substring( 0, 6 );
	  lb.setText( s1 + i + " = " + s );
	}
	else {
	  if ( Math.abs(bn[i-14]) < 1E-5 ) bn[i-14] = 0.0;
	  s1 = ( i-14 < 10 ) ? "B " : "B";
	  s = Double.toString( bn[i-14] );
	  if ( s.length() > 6 )
            s = s.substring( 0, 6 );
	  lb.setText( s1 + (i-14) + " = " + s );
	}
      }

    /**
     * Maps thumb y to a coefficient, clamped to ±1. For a cosine slider, y=50 gives (125-50)/75 =
     * 1.0 and y=200 gives -1.0. Sine sliders use the centre 325.
     */
    public void curs2coef( int i ) {
	if ( i < 15 ) {
          an[i] = (125 - ybou[i])/75.0;
	  if ( an[i] > 1.0 ) an[i] = 1.0;
	  if ( an[i] < -1.0 ) an[i] = -1.0;
	}
	 else {
          bn[i-14] = (325 - ybou[i])/75.0;
	  if ( bn[i-14] > 1.0 ) bn[i-14] = 1.0;
	  if ( bn[i-14] < -1.0 ) bn[i-14] = -1.0;
	}
      }

    /**
     * w and h are the right and bottom coordinates, not sizes. Grey top-left and light
     * bottom-right lines give a sunken two-pixel frame.
     */
    public void cadre3D( Graphics g, int x, int y, int w, int h ) {
	g.setColor( gris );
	g.drawLine( x, y, w, y );
	g.drawLine( x, y+1, w-1, y+1 );
	g.drawLine( x, y, x, h );
	g.drawLine( x+1, y, x+1, h-1 );

	g.setColor( blanc );
	g.drawLine( x, h, w, h );
	g.drawLine( w, y+1, w, h );
	g.drawLine( x+1, h-1, w, h-1 );
	g.drawLine( w-1, y+1, w-1, h );
      }

    public void paint( Graphics g ) {

	int i, j;
	String s = "";

	g.setFont( roman );

	// The digit labels and the "Cosinus"/"Sinus" captions are drawn after the tracks, followed by
	// every thumb at its current ybou.
	for ( i=0; i<nbou; i++ ) repere( g, i );

	for ( i=0; i<10; i++ )
           g.drawString(s + i, xbou[i]+3, 230);
        for ( i=10; i<15; i++ )
          g.drawString(s+i, xbou[i], 230);
	g.drawString( "Cosinus", 310, 65 );
        g.drawString( "Sinus", 310, 400 );

	g.setColor( Color.red );
        for ( i=0; i<16; i++ ) g.fillRect(xbou[i], ybou[i], larb, haub);
	g.setColor( Color.blue );
	for ( i=15; i<nbou; i++ )
	  g.fillRect(xbou[i], ybou[i], larb, haub);

	// affichage zone graphique

	g.clipRect(Xd-1, Yd, Large+1, 2*Haut);
	g.setColor( vert );
	g.fillRect( Xd, Yd, Large, 2*Haut);
	g.setColor( Color.green );
	g.drawLine( Xd, Yd+Haut, Xd+Large, Yd+Haut );
	cadre3D( g, Xd-1, Yd, Xd+Large-1, Yd+2*Haut-1 );

	// Recomputing here means every repaint also rewrites the sound buffer.
	calculs();

	// The 80-sample period is drawn four times across the 320-pixel width, one pixel per sample.
	for ( i=0; i<320; i=i+80 )
	  for ( j=0; j<80; j++ )
	    g.drawLine(Xd+i+j, iy[j], Xd+i+j+1, iy[j+1]);

	g.clipRect(0, 0, size().width, size().height);
	showStatus("P. Durand  12-1998 (révision 27-02-2001)");
	}

    public boolean mouseUp(java.awt.Event evt, int x, int y) {
	Graphics h;
	// The thumb moves only while y stays strictly inside the drag limits. A release outside them
	// still ends the drag and keeps the last accepted position.
	if ( (actif) && (y>yinf) && (y<ysup) ) {
	    h = getGraphics();
	    repere( h, ind );
	    h.setColor( getBackground() );
	    h.fillRect(xbou[ind], ybou[ind], larb, haub);
	    if ( ind < 15 ) h.setColor( Color.red );
	      else h.setColor( Color.blue );
	    h.fillRect(xbou[ind], y, larb, haub);
	    ybou[ind] = y;
	    h.dispose();
	  }
	if ( actif ) {
	    actif = false;
	    curs2coef( ind );
	    affiche( ind );
	    repaint();
	  }
	return true;
      }

    public void destroy() {
	AudioPlayer.player.stop(soundStream);
      }

    /**
     * Resets every slider to zero and clears all coefficients. Each preset then sets coefficients
     * and moves only the sliders it touches. mod follows the order of the Choice items in init,
     * and 0 leaves everything at zero.
     */
    public void raz( int mod ) {

	 int i;
	 double sg = 1.0;

	 for ( i=0; i<nbou; i++)
	   ybou[i] = ( (i<15) )? 125 : 325;

	 for ( i=0; i<15; i++)
	   an[i] = 0;
	 for ( i=15; i<nbou; i++)
	   bn[i-14] = 0;

	 switch ( mod ) {
	   case 1: // signal rectangulaire
	     for ( i=1; i<15; i+=2 ) {
	       bn[i] = 1.0/i;
	       // coef2curs does not clamp. Here bn[1]=1.0 puts the thumb at 325-75 = 250, the top of
	       // the sine track.
	       coef2curs( i+14 );
	     }
	     break;
	   case 2:
	     for ( i=1; i<15; i+=2 ) {
	       an[i] = 1.0/(i*i);
	       coef2curs( i );
	     }
	     break;
	   case 3:
	     sg = 1.0;
	     for ( i=1; i<15; i+=2 ) {
	       bn[i] = sg/(i*i);
	       sg = -sg;
	       coef2curs( i+14 );
	     }
	     break;
	   case 4:
	     sg = 1.0;
	     for ( i=1; i<15; i++ ) {
	       bn[i] = sg/i;
	       sg = -sg;
	       coef2curs( i+14 );
	     }
	     break;
	   case 5:
	     an[0] = 1.0/PI;
	     coef2curs( 0 );
	     bn[1] = 0.5;
	     coef2curs( 15 );
	     for ( i=2; i<15; i+=2 ) {
	       an[i] = -2.0/(PI*(i-1)*(i+1));
	       coef2curs( i );
	     }
	     break;
	   case 6:
	     an[0] = 2.0/PI;
	     coef2curs( 0 );
	     for ( i=1; i<15; i++ ) {
	       an[i] = -4.0/(PI*(4*i*i-1));
	       coef2curs( i );
	     }
	     break;
	   case 7:
	     // Pulse preset: al, read from the text field, is both the mean value an[0] and the input
	     // to every harmonic.
	     an[0] = al;
	     coef2curs( 0 );
	     for ( i=1; i<15; i++ ) {
		bn[i] = (1.0-Math.cos(2*i*PI*al))/(i*PI);
		coef2curs( i+14 );
		an[i] = (Math.sin(2*i*PI*al))/(i*PI);
		coef2curs( i );
	     }
	}
     }

    public void repere( Graphics g, int j ) {

	int yi, yf;

	g.setColor( gris );
	if ( j < 15 ) {
	  yi = yinf1;
	  yf = ysup1;
	}
	else {
	  yi = yinf2;
	  yf = ysup2;
	}
	// The track is 150 pixels tall from yi. The black tick at yi+77 marks roughly the zero level
	// (y 127 against the 125 centre).
	g.drawRect( xbou[j]+3, yi, 3, 150 );
	g.setColor( blanc );
	g.drawLine( xbou[j]+5, yi+1, xbou[j]+5, yf-1 );
	g.setColor( Color.black );
	g.drawLine( xbou[j]+2, yi+77, xbou[j]-3, yi+77 );
      }

    public boolean action(Event event, Object obj) {
	if (event.target.equals(b1)) {
	  if (!sonOn) {
             AudioPlayer.player.start(soundStream);
	     sonOn = true;
	   }
	  return true;
        }
	else
	  if (event.target.equals(b2)) {
	    if (sonOn) {
              AudioPlayer.player.stop(soundStream);
	      sonOn = false;
	    }
	    return true;
	  }
	  else
	    if (event.target == choix ) {
	      // Index 7 is the pulse preset, the only one that reads al, so the width field is enabled
	      // only for it.
	      mode = choix.getSelectedIndex() ;
	      if ( mode == 7 ) txt.enable(); else txt.disable(); 
	      raz( mode ) ;
	      repaint() ;
	      return true;
             }
	    else
	      if (event.target.equals(bt)) {
		raz( 0 ) ;
		repaint() ;
		return true;
	      }
	      else 
	        if (event.target.equals(txt)) {
	          s = txt.getText();
		  try {
		    // Input that does not parse restores the previous al and leaves the sliders unchanged.
		    // Values that parse are clamped to 0.05..0.95 before the preset is rebuilt.
		    al = Double.valueOf(s).doubleValue();
		  } catch (NumberFormatException e) {
		    txt.setText( Double.toString( al ) );
		    return true;
		  }
		  if ( al > 0.95 ) {
		    al = 0.95;
		    txt.setText( "0.95" );
		  }
		  if ( al < 0.05 ) {
		    al = 0.05;
		    txt.setText( "0.05" );
		  }
		  raz( mode );
		  repaint() ;
		  return true;
		}
      return super.action(event, obj);
    }

    public boolean mouseDown(java.awt.Event evt, int x, int y) {

	Rectangle test;
	int i;
	// No break: if thumbs overlap, the highest matching index wins. The limits allow y from 49 to
	// 200 on the cosine track and 249 to 400 on the sine track.
	for (i = 0; i < nbou; i++) {
	  test = new Rectangle( xbou[i], ybou[i], larb, haub);
	  if ( test.inside(x, y) ) {
	    ind = i;
	    actif = true;
	    if ( i < 15 ) {
	      y0 = 125;
	      ysup = ysup1 + 1;
	      yinf = yinf1 -2 ;
	    }
	    else {
	      y0 = 325;
	      ysup = ysup2 + 1;
	      yinf = yinf2 -2 ;
	    }

	  }
	}
      return true;
    }

    public void init() {
	int i ;

	ysup1 = 200; yinf1 = 50; ysup2 = 400; yinf2 = 250;
	setBackground(Color.lightGray);
	resize( 640, 420 );
	setFont( roman );
	setLayout( fl );
	Panel pan1 ;

	pan1 = new Panel(); add( pan1 );
	pan1.setForeground( Color.red );
	pan1.add(b1 = new Checkbox("Avec son", bg1, false));
	pan1.add(b2 = new Checkbox("Sans son", bg1, true));

	choix.addItem("Utilisateur");
	choix.addItem("Rectangle");
	choix.addItem("Triangle 1");
	choix.addItem("Triangle 2");
	choix.addItem("Rampe");
	choix.addItem("Demi-sinus");
	choix.addItem("Sinus redressé");
	choix.addItem("Pulse");
	add( lb );
	lb.setFont( bold );
	add( choix );
	choix.setFont( cour );
	add( txt ); add( bt );
	txt.disable();

	// Sine sliders start at x = -275+20*15 = 25, so sine slider k sits in the same column as
	// cosine slider k-14, and cosine 0 has no sine partner.
	for ( i = 0; i < nbou; i++ )  if ( i < 15 ) {
	       xbou[i] = 5 + 20*i;
	       ybou[i] = 125;
	     }
	  else {
	    xbou[i] = -275 + 20*i;
	    ybou[i] = 325;
	  }
	for ( i = 0; i < nbou; i++ ) 
	  zone[i] = new Rectangle( xbou[i]-2, ybou[i]-75, 15, 150 );

	// The display starts with a pure fundamental sine. ybou[15]=250 matches coef2curs for
	// bn[1]=1.0.
	bn[1] = 1.0;
	ybou[15] = yinf2;

	soundStream = new ContinuousAudioDataStream( new AudioData( sound ) );
	}

    public void coef2curs( int i ) {
	if ( i < 15 )
          ybou[i] = 125 - (int) (an[i]*75);
	else
	  ybou[i] = 325 - (int) (bn[i-14]*75);
    }

    /**
     * u-law style encoding. Negative input clears bit 7 through the mask 127. Each magnitude
     * segment has 16 steps and twice the width of the one before. Example: 2500 falls in
     * [2016,4064), giving 0x90 | (15-(2500-2016)/128) = 0x9C; -2500 gives 0x1C. Magnitudes from
     * 8160 up saturate at 0x80.
     */
    public static byte int2ucode( int l ) {

	char msk;
	int x;
			// table des décibels / code u-law
	if ( l < 0 ) {
	  l = -l;
	  msk = 127;
        }
        else
          msk = 0xFF;
	if ( l <    32 ) x = 0xF0 | ( 15 - l/2 );
	 else
          if ( l <    96 ) x = 0xE0 | ( 15 - (l -   32)/4 );
            else
              if ( l <   224 ) x = 0xD0 | ( 15 - (l -   96)/8 );
                else
		  if ( l <   480 ) x = 0xC0 | ( 15 - (l -  224)/16 );
		    else
                      if ( l <   992 ) x = 0xB0 | ( 15 - (l -  480)/32 );
		        else
                          if ( l <  2016 ) x = 0xA0 | ( 15 - (l -  992)/64 );
			    else
                              if ( l <  4064 ) x = 0x90 | ( 15 - (l - 2016)/128 );
                                else
				  if ( l <  8160 ) x = 0x80 | ( 15 - (l - 4064)/256 );
				    else
				      x = 0x80;
        return (byte) ( (msk) & x );
      }

    private final void calculs() {
	int i, j;
	double yr;

	if (sonOn)
	  AudioPlayer.player.stop(soundStream);

	for ( i = 0; i < 80; i++ ) {
	  // Constant term is an[0]; sine index j reads bn[j], so bn[0] is never used.
	  yr = an[0];
	  for ( j = 1; j < 15; j++ ) {
	    yr = yr + an[j] * Math.cos(j * i * PIs40);
	    yr = yr + bn[j] * Math.sin(j * i * PIs40);
	  }
	  // Plot y is the graph midline 225 minus 40 pixels per unit, so yr=1 draws at y 185.
	  iy[i] = (int) (Yd + Haut - yr*40);

	  if ( i % 2 != 0 )
	    sound[i/2] = int2ucode( (int) (yr * 2500) );
         }
	 iy[80] = iy[0];

	if (sonOn)
	  AudioPlayer.player.start(soundStream);
      }

    public boolean mouseDrag(Event evt, int x, int y) {
	Graphics h;
	// Erases the old thumb by filling it with the background, redraws the track under it, then
	// draws the thumb at y. The coefficient and curve update only on mouseUp.
	if ( (actif) && (y>yinf) && (y<ysup) ) {
	    h = getGraphics();
	    repere( h, ind );
	    h.setColor( getBackground() );
	    h.fillRect(xbou[ind], ybou[ind], larb, haub);
	    if ( ind < 15 ) h.setColor( Color.red );
	     else h.setColor( Color.blue );
	    h.fillRect(xbou[ind], y, larb, haub);
	    ybou[ind] = y;
	    h.dispose();
	  }
      return true;
    }

    public boolean mouseMove(Event evt, int x, int y) {
	int i;
	// Hovering over a slider's zone shows its current coefficient in the label without changing
	// anything.
	for (i = 0; i < nbou; i++)
	  if ( zone[i].inside(x, y) )
	    affiche(i);
	return true;
    }

}
