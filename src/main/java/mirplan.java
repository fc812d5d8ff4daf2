import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

/**
 * <p>Titre : Miroir Plan</p>
 */

public class mirplan extends Applet{

  Image tamp;
  Graphics h;
  FlowLayout fl=new FlowLayout(FlowLayout.CENTER,40,5);
  CheckboxGroup bg=new CheckboxGroup();
  Checkbox cb1,cb2;
  Font cour = new Font("Courier",Font.PLAIN,11);

  /**
   * The unit grid has its origin at pixel (240,180) with 10 pixels per unit, and Xd = (480 -
   * 440)/2 = 20.
   */
  int X0=440,
      Y0=310,
      Xc=240,
      Yd=30,
      Yc=180,
      Xd=(480-X0)/2,
      xei,
      yei,
      xef,
      yef,
      xmin,
      xmax,
      ymin,
      ymax,
      Xmin,
      Xmax,
      Ymin,
      Ymax;
  double A,B,X,Y,
         x1,y1,
         x2,y2;
  int TX[]=new int[3],
      TY[]=new int[3],
      SX[]=new int[4],
      SY[]=new int[4];
  boolean test=true,flag;
  int Xs,Ys;
  String s;

  /**
   * tiret Trace une ligne en pointillés de couleur pouvant alterner toutes les n points
   *
   * @param xo double coordonnés d'origine de ligne
   * @param yo double coordonnés d'origine de ligne
   * @param xf double coordonnés de la fin de ligne
   * @param yf double coordonnés de la fin de ligne
   * @param c1 Color couleur de départ des pointillés
   * @param n int nombre de points entre 2 changement de couleur
   */

  public void tiret(double xo, double yo, double xf, double yf, Color c1,int n){

    double ec=10;
    Color aux,c2=Color.black;
    h.setColor(c1);
    int xa=(int)(Xc+(xo*ec)),
        ya=(int)(Yc-(yo*ec)),
        xb=(int)(Xc+(xf*ec)),
        yb=(int)(Yc-(yf*ec)),
        x=xa,y=ya,xi,yi,dx,dy,i,cu,ct=0;
    h.drawLine(x,y,x,y);
    // The random starting phase, 0 to n-1, shifts the dash pattern on each repaint.
    ct=(int)(Math.random()*n);
    xi=(xa<xb)?1 : -1;
    yi=(ya<yb)?1 : -1;
    dx=Math.abs(xa-xb);
    dy=Math.abs(ya-yb);
    if (dx>dy){
      // cu starts at half the major length as a midpoint error term, and the minor axis steps each
      // time cu reaches dx. The first pixel is drawn above, but the last pixel is never drawn.
      cu=dx/2;
      for (i=1; i<dx; i++){
        x+=xi;
        cu+=dy;
        ct++;
        if (cu>=dx){cu-=dx; y+=yi;}
        if (ct==n){ct=0; aux=c1; c1=c2; c2=aux; h.setColor(c1);}
        h.drawLine(x,y,x,y);
      }
    }
    else {
      cu=dy/2;
      for (i=1; i<dy; i++){
        y+=yi;
        cu+=dx;
        ct++;
        if (cu>=dy){cu-=dy; x+=xi;}
        if (ct==n){ct=0; aux=c1; c1=c2; c2=aux; h.setColor(c1);}
        h.drawLine(x,y,x,y);
      }
    }
  }

  /**
   * cadre3D
   *
   * @param x int
   * @param y int
   * @param w int
   * @param ha int
   */

  public void cadre3D(int x, int y, int w, int ha){

    Color blanc=new Color(230,230,230),
          gris=new Color(130,130,130);
    h.setColor(gris);
    h.drawLine(x,y,w,y);          // ligne horizontale haute
    h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,ha);          // ligne verticale gauche
    h.drawLine(x+1,y,x+1,ha-1);
    h.setColor(blanc);
    h.drawLine(x,ha,w,ha);          // ligne horizontale basse
    h.drawLine(w,y+1,w,ha);        // ligne verticale droite
    h.drawLine(x+1,ha-1,w,ha-1);
    h.drawLine(w-1,y+2,w-1,ha);
  }

  /**
   * paint
   *
   * @param g Graphics
   * @override paint in class Component
   */

  public void paint(Graphics g) {

    Color col=new Color(0,250,0);
    h.setColor(Color.lightGray);
    h.fillRect(0,0,size().width, size().height);
    // clipRect intersects with the clip already on h, which persists between paints, so after the
    // first paint all drawing on h stays inside this rectangle.
    h.clipRect(Xd-1,Yd-1,X0+2,Y0+2);
    h.setColor(Color.black);
    h.fillRect(Xd-1,Yd-1,X0+2,Y0+2);

    TX[0]=(int)(Xc+(10*X));
    TY[0]=(int)(Yc-(10*Y));
    droite(-5,0,5,0);
    // droite leaves its pixel endpoints in xei..yef, so these reads must come right after the call
    // they belong to. The mirror ends feed both polygons.
    TX[1]=xei;
    TX[2]=xef;
    TY[1]=yei;
    TY[2]=yef;
    SX[0]=xei; SX[1]=xef; SY[0]=yei; SY[1]=yef;
    // This is the reflected ray leaving the left mirror end (-5,0). The incident slope from the
    // source is Y/(5+X), so the reflected slope is its negative, and x1 is where the ray reaches y
    // = 15.
    A=-Y/(5+X);
    B=5*A;
    y1=15;
    x1=(y1-B)/A;
    // With the source above the mirror end, A grows without bound, so the ray is taken as
    // vertical.
    if (X>-5.01 & X<-4.99) x1=-5;
    droite(-5,0,x1,y1);
    // SX runs left mirror end, right mirror end, right ray end, left ray end, so the quadrilateral
    // does not cross itself.
    SX[3]=xef; SY[3]=yef;
    A=Y/(5-X);
    B=-5*A;
    y2=15;
    x2=(y2-B)/A;
    if (X>4.99 & X<5.01) x2=5;
    droite(5,0,x2,y2);
    SX[2]=xef; SY[2]=yef;

    if (flag){
    h.setColor(Color.pink);
    h.fillPolygon(TX,TY,3);
    h.fillPolygon(SX,SY,4);}

    h.setColor(Color.cyan);
    droite(-5,0,5,0);
    h.setColor(Color.red);
    droite(X,Y,5,0);
    droite(X,Y,-5,0);
    droite(5,0,x2,y2);
    droite(-5,0,x1,y1);

    source(X,Y);
    // The dashed lines run from the image point B, the source mirrored through y = 0, to the
    // mirror ends.
    tiret(X,-Y,-5,0,col,4);
    tiret(X,-Y,5,0,col,4);
    cadre3D(Xd-1,Yd-1,X0+Xd,Y0+Yd);
    s="Glisser la source avec la souris";
    h.drawString(s,130,320);
    g.drawImage(tamp,0,0,Color.lightGray,this);
    showStatus("P. L. Durand  03/2003");
  }

  /**
   * mouseUp
   *
   * @param evt Event
   * @param x int
   * @param y int
   * @return boolean
   */

  public boolean mouseUp(Event evt, int x, int y){
    if (test){
     X=(x-Xc)/10d;
     Y=(Yc-y)/10d;
     // The tests use pixel limits but assign unit limits: pixels 30..450 give X from -21 to 21,
     // and pixels 50..160 give Y from 13 to 2.
     if (x<xmin) X=Xmin; if (x>=xmax) X=Xmax;
     if (y<ymin) Y=Ymin; if (y>=ymax) Y=Ymax;
     repaint();
     // The release moves the source one last time and ends the drag.
     test=false;
    }
    return true;
  }
  /**
   * mouseDrag
   *
   * @param evt Event
   * @param x int
   * @param y int
   * @return boolean
   */
  public boolean mouseDrag(Event evt, int x, int y){

    if (test){
     X=(x-Xc)/10d;
     Y=(Yc-y)/10d;
     if (x<xmin) X=Xmin; if (x>=xmax) X=Xmax;
     if (y<ymin) Y=Ymin; if (y>=ymax) Y=Ymax;
     repaint();
    }
    return true;
  }
  /**
   * destroy
   *
   * @override destroy in class Applet
   */
  public void destroy(){
    h.dispose();
    tamp.flush();
  }
  /**
   * update
   *
   * @param g Graphics
   * @override update in class Component
   */
  public void update(Graphics g) {
    // The screen is not cleared here, because paint rebuilds the whole buffer and copies it over.
    paint(g);
  }

  /**
   * source
   *
   * @param x double
   * @param y double
   */

  public void source(double x, double y){

    int xe=(int)(Xc+(x*10)),
        ye=Yc-(int)(y*10),
        r=3,r2=2*r;
    h.fillOval(xe-r,ye-r,r2,r2);
    h.drawString("A",xe-15,ye);
    h.drawString("B",xe-15,2*Yc-ye);
  }

  /**
   * droite Dessine une droite
   *
   * @param xo double coordonnes du point d'origine
   * @param yo double coordonnes du point d'origine
   * @param xf double coordonnes du point final
   * @param yf double coordonnes du point final
   */

  public void droite(double xo, double yo, double xf, double yf){

    double ec=10;
    xei=(int)(Xc+(xo*ec));
    yei=(int)(Yc-(yo*ec));
    xef=(int)(Xc+(xf*ec));
    yef=(int)(Yc-(yf*ec));
    h.drawLine(xei,yei,xef,yef);
  }

  /**
   * action
   *
   * @param evt Event
   * @param arg Object
   * @return boolean
   */

  public boolean action(Event evt, Object arg){

    if (evt.target.equals(cb1)) flag=false;
    else
      if (evt.target.equals(cb2)) flag=true;
      else return super.action(evt,arg);
    repaint();
    return true;
  }

  /**
   * mouseDown
   *
   * @param evt Event
   * @param x int
   * @param y int
   * @return boolean
   */

  public boolean mouseDown(Event evt, int x, int y){
    int refx,refy;
    refx=(int)(Xc+(10*X));
    refy=Yc-(int)(10*Y);
    // A drag only moves the source when the press lands within 2 pixels of its drawn point.
    if ((x<=(refx+2) & x>=(refx-2)) & (y<=(refy+2) & y>(refy-2))) test=true;
    else test =false;
    Xs=x; Ys=y;
    repaint();
    return true;
  }

  /**
   * init
   *
   * @override init in class Applet
   */

  public void init(){

    resize(480,360);
    setFont(cour);
    setLayout(fl);
    setBackground(Color.lightGray);
    // The buffer is created after resize, so it is 480x360.
    tamp=createImage(size().width,size().height);
    h=tamp.getGraphics();
    this.add(cb1=new Checkbox("Rayons",bg,true));
    this.add(cb2=new Checkbox("Faisceau",bg,false));
    xmin=30; xmax=450; ymin=50; ymax=160;
    Xmin=-21; Xmax=21; Ymin=13; Ymax=2;
    // The source starts at pixel (140,105).
    X=-10; Y=7.5;
  }
}
