import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

public class dephase extends Applet{

Image ima, tampon;
Graphics h;
Rectangle r = new Rectangle();
FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 20, 3);
Font font = new Font("TimesRoman",Font.BOLD,12);
FontMetrics fm;
String s;

int Xd = 10, Yd = 50;  //origine dessin composants
int [] Xa = new int[5];  //(1)à(4) définition du curseur
int [] Ya = new int[5];	//(5) rappel du 1er point
int ysupa, yinfa, xboua, yboua, larb = 10;	//ysupa, yinfa: limites du déplacement du curseur
int wf, X, Y, x, y, cons;

boolean actif;
double Rm = 5000;
double Rc = Rm/2;  //2.5kOhms
double C = 0.5e-5;		//5μF
double w = 100 * Math.PI;		//50Hz

public void curseur(Graphics g){
	
	Ya[0] = yboua - 3; 
	Ya[1] = Ya[0];
	Ya[2] = yboua;
	Ya[3] = yboua + 4;
	Ya[4] = Ya[3];

	double a = Rm/(yinfa - ysupa);	//mise à l'échelle
	double b = -a * ysupa;
	Rc = a * yboua + b;
	g.setColor(Color.green);	  //corps du curseur
 	g.fillPolygon(Xa, Ya, 5);
	g.setColor(Color.black);
	g.drawPolygon(Xa, Ya, 5);
	g.drawLine(155,136,190,136);
	g.drawLine(190,136,190,yboua);
	g.drawLine(190,yboua,180,yboua);
 	
 	int R = (int)Rc;
 	s = "R = "+R + " " + "\u03A9";  //résistance par rapport au milieu
	font = new Font("TimesRoman",Font.BOLD,12);
	fm = g.getFontMetrics();
	wf = fm.stringWidth(s);  //centrage
	wf = (200 - wf)/2; 
	g.drawString(s, wf, 255);
	}

 public void paint(Graphics g) {
  r = g.getClipRect();    
   
  h.setColor(Color.lightGray); 
  h.fillRect(r.x,r.y,r.width,r.height);  //nettoyage
  h.drawImage(ima,Xd,Yd,null); //fond ima
  
  separe(h,28);	//ligne de seperation
  String s = "Déphaseur passif" ;
  fm = h.getFontMetrics();
  wf = fm.stringWidth(s);
  wf = (460 - wf)/2; 
  h.setColor(Color.black);
  h.drawString(s, wf, 20);

  if(cons < 2) consigne();
  cons++;
  
  h.drawString( ""+X+"  "+Y, 100, 300);  //coordonnées du dernier clic
  curseur(h);  //appel procédure curseur
  
  double R = 100;		//à ajuster sur le schéma
  double alpha, phi, x, y;
  if(Rc == 0) alpha = Math.PI;
  else alpha = 2 * Math.atan(1/(Rc * C * w));
  phi = Math.PI - alpha;
  int angle = (int)(180 * (1 - alpha/Math.PI) );  //angle manquant pour tracer le cercle
  x = R * Math.cos(alpha);
  int xd = 330 + (int)x;  //début du vecteur D
  y = R * Math.sin(alpha);
  int yd = 150 - (int)y;
  h.drawArc(230,50,200,200,0,180);  //cercle
  h.drawLine(230,150,430,150);  //diamètre
  h.drawArc(300,120,60,60,180,-angle);  //pour la cohérence 330 cos wt
  h.drawString("M",325,165);
  h.drawString("A",225,165);
  h.drawString("B",425,165);
  h.setColor(Color.yellow);
  h.drawLine(230,150,xd,yd);
  h.setColor(Color.blue);
  h.drawLine(430,150,xd,yd);
  h.setColor(Color.red);
  h.drawLine(330,150,xd,yd);  //vecteur MD
  h.drawString("D",xd,yd - 8);
  
// tracé des courbes:
int yi1 = 0, yi2 = 0, xi = 0, t = 0;
int yf1, yf2, xf;
xd = 225;  //origine des axes
yd = 220;
yi2 = (int)(-40 * Math.sin(-phi));
h.setColor(Color.black);
h.drawLine(xd,yd,200+xd,yd);  //axe abscisses (non marqués)
// axe ordonnées non tracé 	 	
  while(t < 200) {
   t+=1;	//t croissant en pixels
   xf = t;
   yf1 = (int)(-40 * Math.sin(0.1*t));
   yf2 = (int)(-40 * Math.sin(0.1*t - phi));
   h.setColor(Color.black);
   h.drawLine(xi + xd, yi1 + yd,  xf + xd, yf1 + yd);
   h.setColor(Color.red);
   h.drawLine(xi + xd, yi2 + yd,  xf + xd, yf2 + yd);
 	
   xi = xf;  //on utilise les valeurs précédentes
   yi1 = yf1;
   yi2 = yf2;
  };  
   
 g.drawImage(tampon,0,0,this);  //tampon en mémoire

 showStatus("A. B. Martin  11-2000");          
 };

 public void separe(Graphics g, int y){
  g.setColor(Color.white);	//séparation au-dessus du cadran
  g.drawLine(1,y+1,560,y+1);
  g.setColor(Color.gray);
  g.drawLine(1,y,560,y);
 }

  
 public boolean mouseUp(Event evt, int x, int y) {
  if(actif && y >= yinfa && y <= ysupa){  //transfert des actions fenêtres sur programme
   yboua = y;
   repaint();}
  actif = (false);
  return true;
 }

 public void destroy() {  //destruction de l'image et du tampon
  h.dispose();
  ima.flush();
  tampon.flush();
 }
  
 public void initdata (){
  ysupa = 125;
  yinfa = 61;
  xboua = 170;
  double a = ((double)yinfa - (double)ysupa)/Rm;	//pour ordonnée en relation avec R
  double b = (double)ysupa;
  yboua = (int) (a * Rc + b);
  Xa[0] = xboua + larb; 
  Xa[1] = xboua ; 
  Xa[2] = Xa[1] - 5;
  Xa[3] = Xa[1] ;
  Xa[4] = Xa[0];
  repaint(); 	//invocation du paint
  }

 public void update(Graphics g) {
  paint(g);
  }
	
 public boolean mouseDown(Event evt, int x, int y) {
  Rectangle test = new Rectangle(xboua, yboua - 3, larb, 8);	//suivi de la souris no2
  if(test.inside(x, y))  actif = (true);
  X = x;
  Y = y;
  repaint();
  return true;
  }
	
 public void init() {
  resize(460,280);	
  setFont(font);
  setBackground(Color.lightGray);
  setLayout(fl);
  tampon = createImage(size().width,size().height);
  h = tampon.getGraphics();
  MediaTracker tracker = new MediaTracker(this); 
  ima = getImage(getDocumentBase(),"dephase.gif");  //fond
  tracker.addImage(ima,0);
  try{ tracker.waitForAll();
  }catch(InterruptedException e) { }
  initdata();  
 }
 
public void consigne(){
 String s = 
 "Pour modifier R, déplacer le curseur avec la souris";
 fm = h.getFontMetrics();
 wf = fm.stringWidth(s);
 wf = (460 - wf)/2; 
 h.setColor(Color.blue);
 h.drawString(s, wf, 272);
}	

public boolean mouseDrag(Event evt, int x, int y) {  //suivi de la souris no1
  if(actif){  //transfert des actions fenêtres sur programme
   if(y >= yinfa && y <= ysupa){
    yboua = y;
    repaint();}
  }
  return true;
 }
	  
}
