/*
 * Plots, in an off-screen image, the intensity pattern of N equal slits as a blue curve, with a
 * red single-slit envelope scaled by N squared, for X from -4 to 4. Two scrollbars set the shared
 * fields N and k, which intensite and paint read; handleEvent updates them and asks for a repaint.
 * update clears the buffer before paint redraws it and copies it to the screen, so init must
 * create the buffer and its Graphics h before any painting.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

//   file : "fentes.java"

public class fentes extends Applet {

public Panel pan0 = new Panel();
public Panel pan1 = new Panel();
/**
 * Alignment 1 is FlowLayout.CENTER, with 30 px between the two control panels.
 */
public FlowLayout fl = new FlowLayout(1,30,3);


int flag = 1;

int X0 = 600;
int Y0 = 400;
int Xc = 320;
int Yc = 420;
/**
 * Left margin (640-600)/2 = 20 px, which centers the 600 px plot.
 */
int Xd = (640 - X0)/2;
int Yd = 50;
int val = 3;
/**
 * N is always odd, 2*val+1; Ni keeps the last value painted so the slit scrollbar repaints only on
 * a real change.
 */
int N = 2*val+1;
int Ni = N;

private Label lb0 = new Label( "Nombre de fentes : "+ N );
private Label lb1 = new Label( "Rapport b / a : 3.0" );

/**
 * With a visible amount of 4 the slider reaches at most 33-4 = 29, so N runs from 3 (val 1) to 59.
 */
private Scrollbar sc0 = new Scrollbar( Scrollbar.HORIZONTAL, 3,4,1,33 );
/**
 * Values 15 to 95 (105 minus the visible 10), divided by 10, give k from 1.5 to 9.5.
 */
private Scrollbar sc1 = new Scrollbar( Scrollbar.HORIZONTAL, 30,10,15,105 );

double k = 3;
double X, Y, Xi, Yi;
double Ymax, pas;

Image tampon;
Graphics h;

Font font = new Font("Courier", Font.PLAIN,11);

String s;

public void init()
{
  resize(640, 470);
  setFont( font );
  setBackground( Color.lightGray );
  tampon = createImage(size().width, size().height);
  h = tampon.getGraphics();

  setLayout(fl);
  add(pan0); add(pan1);
  pan0.setLayout( new BorderLayout(5,0) );
  pan0.add( "North", lb0 );
  pan0.add( "South", sc0 );
  pan1.setLayout( new BorderLayout(5,0) );
  pan1.add( "North", lb1 );
  pan1.add( "South", sc1 );
}

double intensite( double X )
// I0*[k*sin( pi*X/k )*sin( pi*X*N )/( sin( pi*X )*pi*X )]^2
{
  double temp;
  int i = (int)Math.round( X );
  double XX = Math.PI*X;

  // Near an integer X, sin(πNX)/sin(πX) is 0/0, so its limit N is used (N is odd); at X=0 the
  // single-slit factor's limit 1 is used too.
  if( Math.abs( X-(double)i )<0.001 )
  {
    if( X != 0. )
    { temp = N*k*Math.sin( XX/k )/XX; }
    else temp = N;
  }
  else
  {
    temp = k*Math.sin( XX/k )*Math.sin( N*XX )/( XX*Math.sin( XX ) );
  }
  // Squared, so the central peak for N=7 is 49.
  temp = temp*temp;
  return temp;
}

public void paint( Graphics g )
{
  int ex = 75; int ey = 32;
  int Npas = 300;
  double ech;

  fentes.this.cadre3D(Xd-1, Yd, (Xd+600), 450);

  h.setColor( Color.black );
  h.drawLine( Xd, Yc, Xd+X0, Yc ); h.drawLine( Xc, Yc, Xc, Yd+20 );

  // Ticks every ex=75 px for X=-3..3, then ten ticks 32 px apart on the vertical axis.
  int i = -3;
  do
  {
    h.drawLine( Xc+i*ex, Yc-3, Xc+i*ex, Yc+3 );
    h.drawString( "" + i, Xc+i*ex-5, 440 );
  } while( ++i < 4 );
  int j = 1;
  do
  { h.drawLine( Xc-3, Yc-j*ey, Xc+3, Yc-j*ey ); } while( ++j < 11 );

  h.setColor( Color.blue );
  // 10% headroom over the peak N*N; for N=7, Ymax=53.9 and ech≈6.49 px per unit, so the peak rises
  // about 318 px above row Yc.
  Ymax = 1.1*N*N;
  pas = 4/(double)Npas;
  ech = 350/Ymax;
  Xi = -4.; Yi = intensite( Xi );

  // p from -300 to 299 with step 4/300 samples X from -4 to just below 4; each segment joins the
  // previous point (Xi,Yi) to the current one.
  for( int p = -Npas; p<Npas; p++ )
  {
    X = pas*p; Y = intensite( X );
    h.drawLine( Xc+(int)(Xi*ex), Yc-(int)(Yi*ech), Xc+(int)(X*ex), Yc-(int)(Y*ech ) );
    Xi = X; Yi = Y;
  }

  h.setColor( Color.red );
  Xi = -4.;
  // Computed directly because 0/0 only occurs at X=0, which the loop replaces by the limit 1.
  Yi = k*Math.sin( Math.PI*Xi/k )/( Math.PI*Xi ); 
  Yi = Yi*Yi*N*N;
  for( int p = -Npas; p<Npas; p++ )
  {
    X = pas*p;
    if( X == 0. ) Y = 1.;
    else Y = k*Math.sin( Math.PI*X/k )/( Math.PI*X );
    Y = Y*Y*N*N;
    h.drawLine( Xc+(int)(Xi*ex), Yc-(int)(Yi*ech), Xc+(int)(X*ex), Yc-(int)(Y*ech ) );
    Xi = X; Yi = Y;
  }

  fentes.this.cadre3D(Xd-1, Yd, (Xd+600), 450);

  g.drawImage( tampon, 0, 0, this );

  showStatus( "A. B. Martin  12/1998" );
}

public void destroy()
{
  h.dispose();
  tampon.flush();
}

public void update( Graphics g )
{
  // Clears only the off-screen image, not the screen, before paint rebuilds it.
  h.setColor( Color.lightGray );
  h.fillRect( 0, 0, 640, 470 );
  paint( g );
}

public boolean handleEvent( Event evt )
{
  if( evt.target == sc0 )
  {
    val = sc0.getValue();
    N = val*2+1;
    lb0.setText( "Nombre de fentes : "+N );
    if( N != Ni )
    {
       Ni = N; fentes.this.repaint();
    }
    return true;
  }
  else if( evt.target == sc1 )
  {
    val = sc1.getValue();
    k = ((double)val)/10.;
    lb1.setText( "Rapport b / a : "+ k );
    fentes.this.repaint();
    return true;
  }
  return super.handleEvent( evt );
}

public void cadre3D(int x, int y, int right, int bottom)
{
  // Two-pixel dark top and left edges and light bottom and right edges give a sunken frame; paint
  // draws it again after the curves to cover any curve on the border.
  Color blanc = new Color( 230, 230, 230);
  Color gris = new Color( 130, 130, 130);
    h.setColor( gris );
  h.drawLine( x, y, right, y );
  h.drawLine( x, y+1, right-1, y+1 );
  h.drawLine( x, y, x, bottom );
  h.drawLine( x+1, y, x+1, bottom-1 );
    h.setColor( blanc );
  h.drawLine( x, bottom, right, bottom );
  h.drawLine( right, y+1, right, bottom );
  h.drawLine( x+1, (bottom-1), right, bottom-1 );
  h.drawLine( (right-1), y+2, right-1, bottom );
}

}
