import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Titre : Miroirs Sphérique et Parabolique
 */

public class miroirs extends Applet {

  CheckboxGroup bg=new CheckboxGroup();
  Checkbox cb1,cb2;
  FlowLayout fl = new FlowLayout(FlowLayout.CENTER,70,5);
  Font cour = new Font("Courier",Font.PLAIN,11);
  int flag=1;

  /**
   * Yc = 360/2 + 30 = 210 is the pixel row of the axis, and Xd = (500 - 460)/2 = 20.
   */
  int X0=460,
      Y0=360,
      Yd=30,
      Yc=(Y0/2)+Yd,
      Xd=(500-X0)/2;

  double X,Y,Xi,Yi,
         R=12.5;               //Rayon de courbure du miroir spherique

  /**
   * cadre3D
   *
   * @param g Graphics
   * @param x int
   * @param y int
   * @param w int
   * @param h int
   */

  public void cadre3D(Graphics g, int x, int y, int w, int h){

    Color blanc=new Color(230,230,230),
          gris=new Color(130,130,130);
    g.setColor(gris);
    g.drawLine(x,y,w,y);          // ligne horizontale haute
    g.drawLine(x,y+1,w-1,y+1);
    g.drawLine(x,y,x,h);          // ligne verticale gauche
    g.drawLine(x+1,y,x+1,h-1);
    g.setColor(blanc);
    g.drawLine(x,h,w,h);          // ligne horizontale basse
    g.drawLine(w,y+1,w,h);        // ligne verticale droite
    g.drawLine(x+1,h-1,w,h-1);
    g.drawLine(w-1,y+2,w-1,h);
  }

  /**
   * paint
   *
   * @param g Graphics
   * @override paint in class Component
   */

  public void paint(Graphics g){
    g.clipRect(Xd-1,Yd-1,X0+2,462);
    g.setColor(Color.black);
    g.fillRect(Xd,Yd,X0,Y0);
    g.setColor(Color.white);
    g.drawLine(Xd,Yc,Xd+X0,Yc);
    switch (flag){
      case 1 : {spherique(g);break;}
      case 2 : {parabolique(g);}
    }
    // The last two arguments are right and bottom coordinates, not sizes: 480 and 390.
    cadre3D(g,Xd-1,Yd-1,X0+Xd,360+Yd);
    showStatus("P. L. Durand 01/1999");
  }

  /**
   * parabolique
   *
   * @param g Graphics
   */

  public void parabolique(Graphics g){

    double p=30,Xc=9,
           k,alpha,beta,a,b;
    int i;
    droite(g,Xc,-0.2,Xc,0.2);               //Foyer du miroir
    Xi=Xc+(p/2); Yi=0; X=Xi;
    for (i=1; i<16; i++){

      X-=0.1;
      // Parabola Y² = p² - 2p(X - Xc), with its vertex at X = Xc + p/2 = 24 and its focus at Xc.
      // The 15 steps of 0.1 stop at X = 22.5, Y ≈ 9.49, and the lower half is drawn mirrored.
      Y=Math.sqrt((p*p)-(2*p*(X-Xc)));
      droite(g,Xi,Yi,X,Y);
      droite(g,Xi,-Yi,X,-Y);
      Xi=X; Yi=Y;
    }
    g.setColor(Color.red);
    Yi=0;
    for (i=1; i<11; i++){
      Yi=Yi+0.75;
      Xi=Xc+(p/2)-(Yi*Yi)/(2*p);
      droite(g,0,Yi,Xi,Yi);
      k=Yi/p;
      // Slope a works out to 2k/(1-k²), the slope from (Xi,Yi) to the focus (Xc,0), so every red
      // ray passes through the focus. For Yi = 7.5: k = 0.25, Xi = 23.0625, a ≈ 0.533.
      alpha=((k*k)-1)/((k*k)+1);
      beta=-2*k/(1+k*k);
      a=beta/alpha;
      b=Yi-(a*Xi);
      droite(g,Xi,Yi,0,b);
    }
  }

  /**
   * droite
   *
   * @param g Graphics
   * @param xi double
   * @param yi double
   * @param x double
   * @param y double
   */

  public void droite(Graphics g,double xi, double yi, double x, double y){

    double ec=18;
    int xei,yei,xef,yef;
    // The scale is 18 pixels per unit, with the origin at (Xd,Yc) and y pointing up: (1,1) lands
    // at (38,192).
    xei=Xd+(int)(xi*ec);
    yei=Yc-(int)(yi*ec);
    xef=Xd+(int)(x*ec);
    yef=Yc-(int)(y*ec);
    g.drawLine(xei,yei,xef,yef);
  }

  /**
   * action
   *
   * @param evt Event
   * @param arg Object
   * @return boolean
   * @override action in class Component
   */

  public boolean action(Event evt, Object arg){

    if (evt.target.equals(cb1)) flag=1;
    else
      if (evt.target.equals(cb2)) flag=2;
      else return super.action(evt,arg);
    repaint();
    return true;
  }

  /**
   * init
   *
   * @override init in class Applet
   */

  public void init(){
    resize(520,380);
    setLayout(fl);
    setFont(cour);
    setBackground(Color.lightGray);
    this.add(cb1=new Checkbox("Sphérique",bg,true));
    this.add(cb2=new Checkbox("Parabolique",bg,false));
  }

  /**
   * spherique
   *
   * @param g Graphics
   */

  public void spherique(Graphics g){

    double a,b,Xc=12,pas,beta;
    double alpha=-Math.PI/4d;
    pas=-alpha/30;

    Xi=R*Math.cos(alpha);
    Yi=R*Math.sin(alpha);

    droite(g,Xc,-0.2,Xc,0.2);               //Centre du miroir

    // pas is one thirtieth of 45 degrees, so the arc from -45 to +45 degrees takes about 60
    // segments.
    while (alpha<Math.PI/4){
        alpha = alpha + pas;
        X=R*Math.cos(alpha);
        Y=R*Math.sin(alpha);
        droite(g,Xi+Xc,Yi,X+Xc,Y);
        Xi=X;
        Yi=Y;
    }

    g.setColor(Color.red);
    Yi=0;
    double R2=R*R;

    for (int i=1; i<11; i++){
      Yi=Yi+0.75;
      Xi=Xc+Math.sqrt(R2-(Yi*Yi));
      droite(g,0,Yi,Xi,Yi);

      // These are the direction components of the reflected ray. With Yi from 0.75 to 7.5 and R =
      // 12.5, alpha runs from about -0.99 to -0.28, so it is never zero.
      alpha=1-((2*(Xi-Xc)*(Xi-Xc))/R2);
      beta=-(2*(Xi-Xc)*Yi)/R2;
      a=beta/alpha;
      b=Yi-(a*Xi);
      // This is where the reflected ray meets y = -10. If that point lies left of x = 0, the ray
      // is cut at x = 0 instead, at height b.
      X=-(10+b)/a;
      if (X<0){X=0;Y=b;} else Y=-10;
      droite(g,Xi,Yi,X,Y);
    }

    g.setColor(Color.cyan);
    // After the loop, Xi and Yi hold the last ray's point (Yi = 7.5). This line through the centre
    // and that point is the normal, drawn 10% past the point in x.
    a=Yi/(Xi-Xc);
    b=-a*Xc;
    droite(g,Xc,0,Xi*1.1,(a*Xi*1.1)+b);
  }

}
