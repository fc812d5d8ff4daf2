/*
 * Shows Fermat's principle on a flat boundary at y=0: the user drags the incidence point S, and
 * the applet shows the optical path n1*|AS| + n2*|SB| with the matching sines or angles.
 * Checkboxes switch between refraction, with B below and indices N1 (typed) and N2, and
 * reflection, with B above and both indices 1. The Solution button sets a one-shot flag, so the
 * next paint finds the stationary point with ZeroS applied to f and draws it in red. All drawing
 * goes to an off-screen image through droite's world-to-pixel mapping.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

//  file     : fermat.java
//  Principes de Fermat  ( physique, optique )
//
//   réfraction  loi de Snell-Descartes
//               minimum de Temps <==> minimum de chemin optique ( n*d )
//
//   réflexion spéculaire :  angle d'incidence = angle de réflexion
//               minimum de Temps <==> minimum de chemin optique ( n*d )
//
//  à l'aide de la souris : recherche du point d'incidence S
//                          tels que le chemin optique (n*d) soit selon
//                          le principe de Fermat au minimum
//    chemin optique =  N1*distance(A,S) + N2*distance(S,B)
//   ( utilisation de Math.random() pour positionner B )
//


public class fermat extends Applet {


  private CheckboxGroup bg1 = new CheckboxGroup();
  private Checkbox b1;
  private Checkbox b2;
  private Label lb = new Label( "Indice N1 =");
  private TextField text1 = new TextField( "1.50", 3 );
  private Button bt = new Button( "Solution" );

  public FlowLayout fl = new FlowLayout(FlowLayout.LEFT,15,5);

  Font font = new Font( "Helvetica", Font.PLAIN, 12 );
  Font roman = new Font("TimesRoman", Font.BOLD, 14 );

  String s;
  /**
   * N1 comes from the text field; N2 is the fixed index of the lower medium.
   */
  double N1, N2 = 1.333;
  double Xa = -9.;
  double Ya = 5.;

  /**
   * B starts at a random x in [4,9) and gets a new one on every mode switch.
   */
  double Xb = 4.+5.*Math.random();
  double Yb = -5.;
  double Yc = 5.;
  /**
   * Stopping tolerance on the ZeroS step, in world units.
   */
  double eps = 0.000001;
  double xs;

  /**
   * The world origin is at pixel (Xd+X0, Yd+Y0) = (250,185); X0 and Y0 are the frame's half-width
   * and half-height.
   */
  int X0 = 230, Xd = 20, Y0 = 150, Yd = 35;
  int Xs, Ys;

  /**
   * 230/10 = 23 px per world unit, so x from -10 to 10 spans the 460 px frame.
   */
  double ec = (double)(X0)/10.; // échelle en pixels
  /**
   * Indices in effect, set by paint from the mode; f reads them, so ZeroS is only valid after
   * paint assigns them.
   */
  double n1 = 1., n2 = 1.;

  /**
   * solution is a one-shot request; test is true while a drag that began on S is in progress.
   */
  boolean solution, test, flag = true;

  Image ima;
  Dimension plot;
  Graphics g1;

Color gris = new Color( 210,210,210);

 /**
  * Secant iteration: each step adds dx = y1*(xb-xa)/(y1-y2), the root of the line through the last
  * two points, then shifts the pair, and it stops when |dx| ≤ eps. Equal end values would divide
  * by zero, so xb first moves to (xa+xb)/3.
  */
 double ZeroS( double xa, double xb)
 {
   double x, dx, y1, y2;

   y1 = f( xa );
   y2 = f( xb );

   if( y1 == y2 )
   {
     xb = (xa+xb)/3.;
     y2 = f( xb );
   }
   x=0.;
   dx = y1*(xb-xa)/(y1-y2);
   while( Math.abs( dx )>eps )
   {
     x = xa+dx;
     xb = xa; xa = x; y2 = y1; y1 = f(x);
     dx = y1*( xb-xa )/( y1-y2 );
   }
   return x;

 } // Fin ZeroS

/**
 * Truncates rather than rounds: 1.23456789 with n=6 gives "1.2345"; strings no longer than n stay
 * whole.
 */
public String format( double r, int n )
{
  String s = Double.toString( r );
  if( s.length() > n )
  {  s = s.substring( 0, n ); }
  return s;
}

public void cadre3D(Graphics g, int x, int y, int right, int bottom)
{
  Color blanc = new Color( 230, 230, 230);
  Color gris = new Color( 130, 130, 130);
    g.setColor( gris );
  g.drawLine( x, y, right, y );
  g.drawLine( x, y+1, right-1, y+1 );
  g.drawLine( x, y, x, bottom );
  g.drawLine( x+1, y, x+1, bottom-1 );
    g.setColor( blanc );
  g.drawLine( x, bottom, right, bottom );
  g.drawLine( right, y+1, right, bottom );
  g.drawLine( x+1, bottom-1, right, bottom-1 );
  g.drawLine( right-1, y+2, right-1, bottom );
}

public void paint( Graphics g)
{
  FontMetrics fm = g1.getFontMetrics();

  double sint1, sint2;
  double x, Y;
  int hs = 90;
  int hi = 160;
  int wf;

  Y = 0.;
  g1.setColor( gris );
  // Fills the lower half of the frame, below y=0, gray as the second medium.
  g1.fillRect( Xd, Yd+Y0, 2*X0, Y0 );

  g1.setColor( Color.black );

  fermat.this.droite(g1, -10., 0., 10., 0.);
  fermat.this.droite(g1, Xa-0.2, Ya, Xa+0.2, Ya);
  fermat.this.droite(g1, Xa, Ya-0.2, Xa, Ya+0.2);
  g1.drawString("A", 35, 90);
  if( flag )
  {
     s = "Indice du milieu inférieur N2 = "+N2;
     wf = fm.stringWidth( s );
     wf = (500-wf)/2;
     g1.drawString( s, wf, 350 );
    // Refraction puts B at Yb=-5 below the boundary, moves its labels lower, and uses N1 and N2.
    Y = Yb; hs = 320; n1 = N1; n2 = N2; hi = 210;
    s = "Avec la souris glissez le point de réfraction sur le dioptre";
  }
  else
  {
    Y = Yc; hs=90; n1 = 1.; n2 = 1.; hi = 160;
    s = "Avec la souris glissez le point de réflexion sur le miroir";
  }
  g1.drawString( "B", 250+(int)(Xb*ec), hs );
  g1.setColor( Color.red);
  g1.drawString( s, 30, 300 );
  g1.setColor( Color.black );
  fermat.this.droite(g1, Xb-0.2, Y, Xb+0.2, Y);
  fermat.this.droite(g1, Xb, Y-0.2, Xb, Y+0.2);

  // Both legs use Ya*Ya as the vertical distance, which matches B's height because |Yb| and |Yc|
  // equal Ya=5.
  x = n1*Math.sqrt((xs-Xa)*(xs-Xa)+Ya*Ya)+n2*Math.sqrt((Xb-xs)*(Xb-xs)+Ya*Ya);
  g1.setFont( roman );
  fm = g1.getFontMetrics();
  s = "Chemin optique = " + fermat.this.format( x , 8 );
  wf = fm.stringWidth( s );
  wf = (500-wf)/2;
  g1.drawString( s, wf, 60 );
  g1.setFont( font );

 g1.setColor( Color.blue );
  g1.fillOval( Xs-3, Yd+Y0-3, 6, 6 );
  fermat.this.droite(g1, Xa, Ya, xs, 0.);
  fermat.this.droite(g1, xs, 0., Xb, Y );

  g1.setColor( Color.black );
  // Sine of each angle from the normal is the horizontal offset over the leg length; at the
  // optimum n1*sint1 equals n2*sint2, and in reflection I1 equals I2.
  sint1 = (xs-Xa)/Math.sqrt((xs-Xa)*(xs-Xa)+Ya*Ya);
  sint2 = (Xb-xs)/Math.sqrt((Xb-xs)*(Xb-xs)+Ya*Ya);
  if( flag )
  {
    s = format( n1*sint1, 6 );
    g1.drawString( "N1*sin( I1 ) = "+s , 30, 55 );
    s = format( n2*sint2, 6 );
    g1.drawString( "N2*sin( I2 ) = "+s , 350, 55 );
  }
  else
  {
    s = format( (Math.asin( sint1 )*180/Math.PI),6);
    g1.drawString( " I1 = "+s , 30, 55 );
    s = format( (Math.asin( sint2 )*180/Math.PI),6);
    g1.drawString( " I2 = "+s , 390, 55 );
  }

  if( solution )
  {
    // Starts the search from the x of A and of B.
    x = fermat.this.ZeroS( Xa, Xb );
    g1.setColor( Color.red );
    fermat.this.droite(g1, Xa, Ya, x, 0.);
    fermat.this.droite(g1, x, 0., Xb, Y );
    g1.setColor( Color.black );
    fermat.this.droite(g1, x, -2., x, 2);
    // 23 is ec; the 235 and 260 offsets place the labels beside the normal drawn at the solution.
    g1.drawString( "I1", 235+(int)(x*23), 160 );
    g1.drawString( "I2", 260+(int)(x*23), hi );
  }
  // Reset after every paint, so the red solution stays only until the next repaint, such as one
  // caused by dragging.
  solution = false;

  fermat.this.cadre3D(g1, Xd, Yd, Xd+2*X0, Yd+2*Y0);

 g.drawImage( ima, 0, 0, Color.white, this );
 showStatus("A. B. Martin   01-1999");
 }


/**
 * Maps world to pixels with x rightward and y upward at ec per unit; A at (-9,5) lands at (43,70).
 */
public void droite( Graphics g, double xi, double yi, double xf, double yf )
  {
    int xei = Xd+X0+(int)(xi*ec);
    int yei = Yd+Y0-(int)(yi*ec);
    int xef = Xd+X0+(int)(xf*ec);
    int yef = Yd+Y0-(int)(yf*ec);

    g.drawLine( xei, yei, xef, yef );
  }

public void update( Graphics g )
{
  // Replaces the default update, which would clear the applet area; only the off-screen image from
  // row Yd down is cleared before paint redraws it.
  g1.clearRect( 0, Yd, 520, 341 );
  paint( g );
}

/**
 * Twice the derivative of the optical path with respect to the x of S; it is zero where n1*sin I1
 * = n2*sin I2. The second term uses Yb squared, which equals Yc squared.
 */
double f( double X )
{
  double temp;

  temp = 2*n1*(X-Xa)/Math.sqrt((X-Xa)*(X-Xa)+Ya*Ya);
  temp += 2*n2*(X-Xb)/Math.sqrt((Xb-X)*(Xb-X)+Yb*Yb);
  return temp;
}

public boolean action( Event evt, Object arg )
{

  if( evt.target.equals( text1 ) )
   {
     s = text1.getText();
     // Unparsable input becomes 0, which the range check below replaces by 1.333.
     try { N1 = Double.valueOf( s ).doubleValue(); }
     catch( NumberFormatException e ) { N1 = 0.; }
     // Accepts indices from 1 to 2 only.
     if( (N1<1.)|(N1>2.) )
     {
       text1.setText( "1.333" ); N1 = 1.333;
     }
   }
   else if( evt.target.equals( bt ) )
   {
      solution = true; 
   }
   else if( evt.target.equals( b1 ) )
   {
      flag = true;
      text1.enable();
      // Refraction re-enables the field and shows the current N1.
      text1.setText( ""+N1 );
      Xb = 4.+5.*Math.random();
   }
   else if( evt.target.equals( b2 ) )
   {
      flag = false;
      Xb = 4.+5.*Math.random();
      // Reflection shows 1.0 and locks the field; N1 is kept, and paint uses indices of 1.
      text1.setText( "1.0" );
      text1.disable();
   }
   else return super.action( evt, arg );

   repaint();
  return true;
}

public boolean mouseDown(Event evt, int x, int y)
{ 
  // A drag starts only if the press lands strictly within 3 px of S on both axes.
  if( (x<Xs+3)&(x>Xs-3)&(y<Ys+3)&(y>Ys-3) ) test = true;
  else test = false;
   return true;
 }

public boolean mouseUp( Event evt, int x, int y)
{
  if( test )
  {
    Xs = x;
    if( Xs <= Xd ) Xs = Xd;
    // On release, S is clamped to the frame edges [20,480] and the drag ends; mouseDrag keeps it 5
    // px inside, in [25,475].
    if( Xs >= Xd+2*X0 ) Xs = Xd+2*X0;
    // Pixel to world, for example Xs=250 gives xs=0.
    xs = (Xs-Xd-X0)/ec;
    repaint();
    test = false;
  }
  return true;
}

 public void init()
  {
    setBackground( Color.lightGray );
    setFont( font );
    setLayout( fl );

    add( b1 = new Checkbox("Réfraction", bg1, true) );
    add( b2 = new Checkbox("Réflexion", bg1, false) );

    add( lb );
    add( text1 );
    add( bt );

    // The 500x360 image covers the frame from 20 to 480 across and 35 to 335 down.
    plot = new Dimension( 500, 360 );
    ima = createImage( plot.width, plot.height );
    g1 = ima.getGraphics();
    N1 = 1.5;
    solution = false;
    test = false;
    // S starts at pixel 180, so xs = (180-250)/23 ≈ -3.04, on boundary row Ys=185.
    Xs = X0 - 50;
    Ys = Yd+Y0;
    xs = (Xs-Xd-X0)/ec;
  }

 public boolean mouseDrag( Event evt, int x, int y )
 {
  if( test )
  {
    Xs = x;
    if( Xs <= Xd+5 ) Xs = Xd+5;
    if( Xs >= (Xd+2*X0-5) ) Xs = Xd+2*X0-5;
    xs = (Xs-Xd-X0)/ec;
    repaint();
  }
  return true;
 }

} // fin de la classe
