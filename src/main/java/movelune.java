import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

/**
 * Top view of a sphere on an off-centre circle around a fixed disc at the origin, with a smaller
 * body circling the sphere.
 */
public class movelune extends Applet implements Runnable
// déclaration des objets graphiques
{ Thread runner;
  Image tamp;                 //copie des images
  Graphics h;                 //première couche où dessiner
  FlowLayout fl=new FlowLayout(FlowLayout.LEFT,30,5); //le gest fl
  Button b1=new Button("Départ"); //bouton
  Label lb=new Label("Couleur du fond");
  Choice choix=new Choice();
  Font font=new Font("Courier",Font.PLAIN,12);
//paramètres dépendant du système graphique
  int large=500;
  int haut=500;   //taille carré cadre
  double xmax,ymax,xmin,ymin,delx,dely; //limite repère
//paramètres physiques
  final double PI=3.141592653589793;
  double thetaT,thetaL;
  /**
   * t grows by 0.3333 per frame, so one inner circuit takes 27.3/0.3333 = about 82 frames, roughly
   * 8 s at 100 ms each.
   */
  double AT=365.25,ML=27.3;       //période en J
  double Rt=1.0,Rl=0.07;          //distances en UA (quelconques)
  double t,xt,yt,xl,yl;           //variables successives
  /**
   * The big circle is centred at (-c,0), so the origin disc sits slightly off its centre.
   */
  double c=0.017;                 //décalage du centre de l'orbite
//autres paramètres
  int Yd=35,Xd=20,fond;           //origine et fond du cadre
  boolean off;                    //flag de pause
//************************************************************
public void stop()                       //overriding
 { if (runner!=null) {runner.stop();runner=null;}
 }
//************************************************************
void cadre3D(int x,int y,int w,int H)
 { Color blanc=new Color(230,230,230),gris=new Color(130,130,130);
   h.setColor(gris);
   h.drawLine(x,y,w,y);h.drawLine(x,y+1,w-1,y+1);
   h.drawLine(x,y,x,H);h.drawLine(x+1,y,x+1,H-1);
   h.setColor(blanc);
   h.drawLine(x,H,w,H);h.drawLine(w,y+1,w,H);
   h.drawLine(x+1,H-1,w,H-1);h.drawLine(w-1,y+2,w-1,H);
 }
//************************************************************
public void paint(Graphics g)
//dessin du plan, du soleil et de la Terre, affichage sur support g
 { double xf=0;
   // Indexes follow the Choice order added in init: Gris, Noir, Blanc.
   switch(fond)
    {case 0: h.setColor(Color.lightGray);break;
     case 1: h.setColor(Color.black);break;
     case 2: h.setColor(Color.white);
    }
   // The clip set in init limits this fill to the 501-pixel square.
   h.fillRect(Xd,Yd,540,570);
   //Soleil
    h.setColor(Color.yellow);cercle(0,0,0.05,true);
    h.setColor(Color.gray);cercle(0,0,0.05,false);
   //Ellipse
    cercle(-c,0,Rt,false);
    // Time advances inside paint unless paused, so every repaint while running, not only the ones
    // from run(), moves the bodies on.
    if(!off)t+=0.3333;thetaT=2*PI*t/AT;thetaL=2*PI*t/ML;       //les radians
    xt=Rt*Math.cos(thetaT)-c;yt=Rt*Math.sin(thetaT);   //la Terre
    xl=xt+Rl*Math.cos(thetaL);yl=yt+Rl*Math.sin(thetaL); //la Lune
    h.setColor(Color.blue);cercle(xt,yt,0.02,true);    //pleine
    h.setColor(Color.gray);cercle(xt,yt,0.02,false);   //trait
    cercle(xt,yt,Rl,false);
    h.setColor(Color.pink);cercle(xl,yl,0.01,true);    //pleine
    h.setColor(Color.gray);cercle(xl,yl,0.01,false);   //trait
    h.setColor(Color.blue);
    if(!off)h.drawString("Clic gauche : Pause",30,520);
    else h.drawString("Clic droit : Reprise",370,520);
    // w and H are absolute right and bottom coordinates, not sizes. Dark top-left and light
    // bottom-right edges give the sunken look.
    cadre3D(Xd,Yd,520,535);
    g.drawImage(tamp,0,0,Color.white,this);
    showStatus("P. Martin  12-2003");
 }
//************************************************************
public boolean mouseUp(Event evt,int x,int y)
// clic droit pour reprendre
{ if (evt.modifiers==Event.META_MASK){runner.resume();off=false;}return true;
}
//************************************************************
public void destroy()
{ h.dispose();tamp.flush(); }
//************************************************************
public void droite(double xi,double yi,double xf,double yf)
//tracé de droite à partir des coordonnées réelles des deux extremités
 { int xei=Xd+(int)(large*(xi-xmin)/delx),yei=Yd+(int)(haut*(ymax-yi)/dely);
   int xef=Xd+(int)(large*(xf-xmin)/delx),yef=Yd+(int)(haut*(ymax-yf)/dely);
   h.drawLine(xei,yei,xef,yef);
 }
//************************************************************
public void update(Graphics g)
{paint(g);    //refresh sans effacer et sans scintillement
}
//************************************************************
 public void cercle(double xi,double yi,double r,boolean f)
  //dessin d'un cercle de rayon r , avec ou sans remplissage
 { int re=(int)(large*r/delx),xei=Xd+(int)(large*(xi-xmin)/delx)-re,yei=Yd+(int)(haut*(ymax-yi)/dely)-re;
   if(f) h.fillOval(xei,yei,2*re,2*re); else h.drawOval(xei,yei,2*re,2*re);
 }
//************************************************************
 public void start()
 { if (runner!=null) return;
    runner=new Thread(this);runner.start();
 }
//************************************************************
 public boolean action(Event evt,Object arg)
 { if (evt.target.equals(choix))
   { fond=choix.getSelectedIndex();
   }
   else if(evt.target.equals(b1)) {t=0;if(off)runner.resume();else start();off=false;}
   else return super.action(evt,arg);
   repaint();return true;
 }
//************************************************************
 public boolean mouseDown(Event evt,int x,int y)
 {if (evt.modifiers!=Event.META_MASK){runner.suspend();off=true;repaint();}return true;}
//************************************************************
 public void run()
  //boucle active sans fin
 { while (true)
    try {repaint(); Thread.sleep(100);}
    catch (InterruptedException e)
    {stop();} //sécurité
 }
//************************************************************
 public void init()
//méthode activée par JVM à la création de l'applette
{ setFont(font);
  tamp = createImage(size().width,size().height);
  h=tamp.getGraphics();setLayout(fl);add(lb);
  choix.addItem("Gris");choix.addItem("Noir");choix.addItem("Blanc");
  add(choix);add(b1);
  // 501 rather than 500 keeps the pixel at Xd+500 inside the square.
  h.clipRect(Xd,Yd,501,501);
  setBackground(Color.lightGray); //couleur du plan
  // World range is -1.2 to 1.2 on both axes, about 208 pixels per unit.
  ymax=1.2;ymin=-ymax;xmin=ymin;xmax=ymax;
  dely=ymax-ymin;delx=xmax-xmin;        //cadre
}
//************************************************************

}
