import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Rectangle;

public class genecour extends Applet {
    public Image ima;
    public Image tampon;
    public Graphics h;
    public Rectangle r = new Rectangle();

    Label    lb = new Label("Re en ohms", Label.RIGHT);
    Choice choix = new Choice();

    FlowLayout fl = new FlowLayout(FlowLayout.CENTER,20,3);  // gap H,V
           Font font = new Font("TimesRoman", Font.PLAIN, 12);
     FontMetrics fm;
    String s;

    int Xd = 50, Yd = 55,Xa[]=new int[5],Ya[]=new int[5];
    int ysupa,yinfa,xboua, yboua;
    int larb = 10;  // Largeur curseur
    int wf,X,Y,x,y;
    boolean actif;
    double Vcc = 15, Vce, Rc = 1000,Re=1000,Ic,Rm=3500;


   public void curseur(Graphics g) {
   // dessin :

	Ya[0] = yboua-3;
	Ya[1] = Ya[0];
	Ya[2] = yboua;
	Ya[3] = yboua+4;
	Ya[4] = Ya[3];

	// Mise à jour de la valeur de Rc
    double a = (Rm)/ (yinfa - ysupa);
    double b = -a * ysupa;
    Rc = a*yboua+b;

	// Curseurs :
	g.setColor(Color.green);
	g.fillPolygon(Xa,Ya,5);
	g.setColor(Color.black);
	g.drawPolygon(Xa,Ya,5);

	// ligne de la roue
    g.drawLine(141,200,193,200);
    g.drawLine(141,252,193,252);
    g.drawLine(175,200,175,yboua);
    g.drawLine(193,200,193,252);
    g.drawLine(168,yboua,175,yboua);

	// Rc :
    double R = Math.rint(Rc); // Arrondi x.
    s = "Rc = "+R+" ohms";

    font = new Font("TimesRoman", Font.BOLD, 12);
    h.setFont(font);
    fm = h.getFontMetrics();
    wf = fm.stringWidth(s);
    wf = (250 - wf) / 2;

    g.drawString(s, wf, 380);
   }

  // Conversion d'une valeur num double en equiv. String (def: 5 car.)
  public String format(double ra, int n) {
    String s  = Double.toString(ra);
    // Truncates, not rounds: 3.3333 gives "3.333".
    if (s.length() > n) { s = s.substring(0,n); }
    return(s);
  }

  public void paint(Graphics g){
     r=g.getClipRect();
     h.setColor(Color.lightGray);  // gris clair : A, V, R
     h.fillRect(r.x,r.y,r.width,r.height);
     h.drawImage(ima, Xd, Yd, null);

     separe(h,35);

     curseur(h);

  // Recherche la meilleure valeur pour Ic :
    Ic = 5/Re;
    Vce = Vcc-(Rc+Re)*Ic;
    // If the target is unreachable, Vce is pinned at 0.1 V and Ic drops to Vcc/(Rc+Re): Rc = 3500,
    // Re = 1000 gives 3.33 mA.
    if (Vce < 0.1){
        Vce = 0.1;
        Ic = Vcc/(Rc+Re);
        if (Ic > (5/Re)) { Ic = 5/Re; } // limiteur
    }

    volt(h,2,111,68,Ic*1000); // Ic en mA
    volt(h,1,164,211,Vce);

    // copie du tampon a l'ecran
    g.drawImage(tampon,0,0,this);
    showStatus("P. Dupont  03-2000");
  }


  public void separe(Graphics g,int y){  // Separateurs
    g.setColor(Color.white);    // en haut clair :
    g.drawLine(1,y+1,560,y+1);
    g.setColor(Color.gray);     // en bas fonce
    g.drawLine(1,y,560,y);
  }

  public boolean mouseUp(Event evt,int x,int y){
      if (actif && ( y >= yinfa) && (y <= ysupa)){
          yboua = y;
          repaint();
      }
      actif = false;
      return true;
  }


 // fonction d'affichage des valeurs avec fond
 public void volt(Graphics h,int type, int X,int Y, double v){

 font = new Font("TimesRoman", Font.PLAIN, 11);
 h.setFont(font);
 fm = h.getFontMetrics();

 s  = format(v,5);      // restriction du format a 5 caracteres
 switch(type){          // Choix : 1, Bleu+V, 2 Rouge+mA
  case 1: h.setColor(Color.blue);
          s = s+" V";
          break;
  case 2: h.setColor(Color.red);
          s = s+" mA";
          break;
 }

 h.fillRect(X,Y,60,30);
 h.setColor(Color.white);
 h.fillRect(X+5,Y+5,50,20);

 h.setColor(Color.black);
 h.drawRect(X,Y,60,30);
 h.drawRect(X+5,Y+5,50,20);

 // Centrage horizontal du texte
 wf = fm.stringWidth(s);
 wf = X + (60 - wf) / 2;
 h.drawString(s,wf,Y+20);

 h.setColor(Color.black);
 }

  public void destroy()
  {
    h.dispose();   // libere les contextes create par getGraphics()
    ima.flush();   // liberation de l'acces a l'image
    tampon.flush();
  }



  public void initdata(){
    ysupa = 193;
    yinfa = 110;
    xboua     = 158;
    // Mise à jour de la valeur de yboua en fonction de Rc
    double a = (yinfa - ysupa)/ Rm;
    double b = ysupa;
    yboua = (int)(a*Rc+b);


    Xa[0]= xboua + larb;
    Xa[1]= xboua;
    Xa[2]= Xa[1]-5;
    Xa[3]= Xa[1];
    Xa[4]= Xa[0];

    repaint();
   }

  /**
   * Skips the default background clear, since paint fills the clip area in the buffer itself.
   */
  public void update(Graphics g){  // Pour eviter la sur-coloration
    paint(g);
  }

  public boolean action(Event evt, Object arg) { // Pour le choix dans la liste
    if (evt.target instanceof Choice) {
        s = choix.getSelectedItem();
        // Every list entry is a nonzero number, which the 5/Re divisions rely on.
        Re = (Double.valueOf(s)).doubleValue();
        repaint();
        return true;
    } else {
        return super.action(evt, arg);
    }
  }


  public boolean mouseDown(Event evt,int x,int y){
    // Rect(int left, int top, int w, int h) def un curseur
     Rectangle test = new Rectangle(xboua,yboua-3,larb,8);
     if (test.inside(x,y)) { actif = true;  }
     X=x ; Y=y;
     repaint();
     return true;
  }

  public boolean mouseDrag(Event evt,int x,int y){

    if ( actif
         && ( y >= yinfa)
         && (y <= ysupa)
        ) {
         yboua = y;
         repaint();
    }
    return true;
  }


 public void init(){
    resize(250,400);
    setFont(font);
    setBackground(Color.lightGray);
    setLayout(fl);

    choix.addItem("1000");
    choix.addItem("500");
    choix.addItem("2000");

    add(lb);
    add(choix);

  // Built after resize so the buffer is 250x400; h must exist before initdata triggers the first
  // paint.
  tampon=createImage(size().width,size().height);
  h =tampon.getGraphics();

  MediaTracker tracker=new MediaTracker(this);
  ima=getImage(getDocumentBase(),"genecour.gif");
  tracker.addImage(ima,0);
  try { tracker.waitForAll(); }
  catch(InterruptedException e) {}
  initdata();
  }
}
