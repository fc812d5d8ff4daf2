/*
 * Draws a rotated quadrilateral whose tilt follows the gap between a mass set on a vertical slider
 * and a reference mass m0 computed from the voltage V. Every paint draws into the off-screen image
 * imag. First, curseurs redraws the slider, reads m and computes the clamped angle; then paint
 * builds the polygon from that angle and copies the image to the screen. The mouse handlers move
 * the slider knob, Nouveau draws a new V, and Réponse shows V on the next paint only.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class condocyl extends Applet
{
  FlowLayout fl = new FlowLayout(1,50,5);
  Button bt1 =  new Button("Nouveau");
  Button bt2 =  new Button("R\u00e9ponse");
  /**
   * Its val is read as the mass; the mouse handlers write its ybou only inside its inf..sup range.
   */
  curseurv curMas;
  metrix masse;

  Image imag;
  /**
   * Graphics of imag, used by all drawing here; init creates it before handing it to curMas and
   * masse.
   */
  Graphics g;
  Font bold = new Font("TimesRoman",Font.BOLD,14);
  Font font = new Font("Courier",Font.PLAIN,11);
  String s;
  boolean actifa;
  boolean affvec=true, rep;
  final double PI = Math.PI;
  int X0 = 350, Y0 = 75;
  double theta,thetar;
  /**
   * With these G and e0, the starting V of 5627 gives m0 of about 1.15.
   */
  double m0,G=9.81,e0=36e9,V=5627;

  /**
   * ln is the natural log of this fixed ratio and feeds m0; paint declares a local ln that hides
   * it.
   */
  double m = .75,ln=Math.log(1.0810810810810811);

  // Sommets du polygone dessiné
    int[] X = new int[4];
    /**
     * Corners 0 and 2 end the short axis, and 1 and 3 end the long axis, so drawPolygon goes round
     * the outline.
     */
    int[] Y = new int[4];


    int Xs,Ys;

  FontMetrics fm;

  /**
   * w and h are right and bottom coordinates, not sizes: dark lines on top and left and light
   * lines on bottom and right.
   */
  public void cadre3D(int x,int y,int w,int h)
  {
    Color b = new Color (230,230,230);
    Color g2 = new Color (130,130,130);

    g.setColor(g2);
    g.drawLine(x,y,w,y);
    g.drawLine(x,y+1,w-1,y+1);
    g.drawLine(x,y,x,h);
    g.drawLine(x+1,y,x+1,h-1);

    g.setColor(b);
    g.drawLine(x,h,w,h);
    g.drawLine(w,y+1,w,h);
    g.drawLine(x+1,h-1,w,h-1);
    g.drawLine(w-1,y+2,w-1,h);

  }


  public void paint(Graphics h)
  {
    // curseurs must run before the polygon is built because it sets thetar from the slider.
    g.clearRect(0,0,620,380);
    curseurs();

    g.setFont(bold);

    double lm=180,ln=20,costh= Math.cos(thetar),sinth= Math.sin(thetar);
    int la=140,R=50,xi,yi,xf,yf;

  g.setColor(Color.blue);
  g.fillOval(190,86, 4 ,4);

  g.fillOval(190,61, 4 ,4);

  // Dessin de l'axe du système

     xf=X0-(int)(ln*sinth);yf=Y0+(int)(ln*costh);
      xi=X0+(int)(ln*sinth);yi=Y0-(int)(ln*costh);
      X[0]=xi;
      X[2]=xf;
      Y[0]=yi;
      Y[2]=yf;
      xf=X0-(int)(lm*costh);yf=Y0+(int)(lm*sinth);
      xi=X0+(int)(lm*costh);yi=Y0-(int)(lm*sinth);
      X[1]=xi;
      X[3]=xf;
      Y[1]=yi;
      Y[3]=yf;
      X[1]=xi;
      X[3]=xf;
      Y[1]=yi;
      Y[3]=yf;
      g.setColor(Color.red);
         g.drawLine(X0,216,X0,226);

    g.setColor(Color.white);
    g.fillPolygon(X,Y,4);
      // Tracé de la surface latérale du cylindre;
    g.setColor(Color.black);
    g.drawPolygon(X,Y,4);
     g.fillOval(X0-2,Y0-2, 4 ,4);
     g.fillOval(xi-2,yi-2, 4 ,4);
     g.fillOval(xf-2,yf-2, 4 ,4);
    g.drawLine(X0,Y0,X0+(int)(la*sinth),Y0+(int)(la*costh));
     g.drawArc(X0-la,Y0-la,la*2,la*2,260,20);

     // The box hangs 60 pixels below the long-axis end X[3],Y[3], which is still held in xf,yf.
     xi=xf-20;
     yi=yf+60;

      // boitier et vis

      g.drawLine(xf,yf,xi,yi);
      g.drawLine(xf,yf,xi+40,yi);
      g.drawLine(xi,yi,xi+40,yi);
      g.fillRect(xi,yi,41,7);

      // The yellow block grows with the mass: m=0.75 gives 1+1=2 pixels and m=2 gives 5.
      R=1+(int)(2*m);
      g.setColor(Color.yellow);
      g.fillRect(xi+10,yi-R,20,R);

      g.setColor(Color.blue);
      g.fillRect(X[1]-15,Y[1]+60,30,120);

      g.setColor(Color.black);
      g.drawRect(xi+10,yi-R,20,R);

      g.drawLine(X[1],Y[1],X[1],Y[1]+60);

      // Bobine extérieure

     g.fillRect(551,180,3,125);
     g.fillRect(504,180,3,125);

      g.drawLine(430,250,503,250);

      g.fillOval(428,248, 4 ,4);
      g.drawString("+V",420,240);
      if (rep)
    {
      // rep is cleared after one display, so V is hidden again on the next repaint.
      s=Double.toString(Math.round(V*10000)/10000.);
      g.drawString("ddp = "+ s + " V",175,240);
      rep=false;
    }
    cadre3D(120,35,601,322);

    h.drawImage(imag,0,0,Color.white,this);
    showStatus("A. B. Dupont  04-2006");

  }

  public boolean mouseDown(Event evt, int x, int y) {
    // Only a press inside this 18 by 6 zone at the knob arms dragging; mouseUp disarms it.
    Rectangle test = new Rectangle(curMas.X[2],curMas.Y[0],18,6);
    if (test.inside(x,y)) actifa=true;
         Xs=x;
         Ys=y;
  repaint();
  return true;
  }

  public boolean mouseUp(Event evt, int x, int y) {
    if ((actifa==true) && (y>=curMas.inf) && (y<=curMas.sup))
    {
      curMas.ybou=y;
      repaint();
    }
    actifa=false;
    return true;
  }

  /**
   * Skips the default screen clear; paint clears imag instead.
   */
  public void update(Graphics h) {paint(h);}

  public boolean mouseDrag(Event evt, int x, int y) {
    if ((actifa==true) && (y>=curMas.inf) && (y<=curMas.sup))
    {
          curMas.ybou=y;
      repaint();
    }
    return true;
  }


  public boolean action(Event event, Object arg) {
    if (event.target.equals(bt1))
          {
                // Draws below 0.19 are repeated, so V becomes a whole number from 1900 to 9999.
                do {
                        V=Math.random();
                } while (V<0.19);
                V=V*10000;V=(int)V;
          }
    else if (event.target.equals(bt2)) rep=true;
       else return super.action(event, arg);
      repaint();
      return true;
  }


  public void init()
  {
    setFont(font);
    imag=createImage((int)size().width, size().height);
    g= imag.getGraphics();

    setBackground(Color.lightGray);
    setLayout(fl);
    add(bt1);
    add(bt2);
    curMas=new curseurv(g,30,50,210,0,4,m,Color.green);
    masse=new metrix(g,20,230,5,"g",Color.yellow,5,m);

        m0=1e3*V*V/(e0*G*ln);

  }

public void curseurs(){
        curMas.dessine();
    m=curMas.val;if (m!=0) masse.draw((m+0.00001));
    else masse.draw(0.);
    g.drawString("Masse", 50, 110);

        // Recomputed on each paint, so a new V takes effect at once.
        m0=1e3*V*V/(e0*G*ln);

    // Twenty degrees per unit of mass gap, clamped to ±3. With m0 about 1.15, m=1.25 gives 2, and
    // m=0.75 gives -8, which is clamped to -3.
    theta=(m-m0)*20;
        if (theta<-3) theta=-3;
        if (theta>3) theta=3;
    thetar=theta*PI/180;

    cadre3D(10, 35, 100, 272);

      }



}
