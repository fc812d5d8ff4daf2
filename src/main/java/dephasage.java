import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class dephasage extends Applet {

FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 50, 3);

CheckboxGroup bg1 = new CheckboxGroup();
Checkbox cb1 = new Checkbox("Bicourbe",bg1,true);
Checkbox cb2 = new Checkbox("Mode X-Y",bg1,false);

Rectangle r1 = new Rectangle(370,350,15,15); //boutons Y2
Rectangle r2 = new Rectangle(370,370,15,15);
Rectangle r3 = new Rectangle(260,350,15,15); //boutons Y1 X
Rectangle r4 = new Rectangle(260,370,15,15);

metrix volt1, volt2;
curseurv curV1, curV2;
curseurh curPh;
boutonRot btY1, btY2;

Color vert = new Color(0,128,0);
Image imag;
Graphics g;
Font fontp = new Font("TimesRoman",Font.PLAIN,11);
Font font = new Font("Courier",Font.PLAIN,11);
String s;

boolean acta, actb, actc, actd, acte;
boolean f1 = true;
boolean f2 = true;
boolean f3 = true;
boolean f4 = true;

final double PI = Math.PI;
double [] G = {0.1, 0.2, 0.5, 1.0, 2.0, 5.0, 10.0, 20.0, 50.0};
double tmax;
double f = 2000.0;
double V1 = 2;  //tension courbe1 en volts
double V2 = 3;
double phi = 60;  //deg
double dy1 = 25; //décalage Y1 en cm
double dy2 = 75; //décalage Y2 en cm
String [] sg = {"10","5.0","2.0","1.0","0.5","0.2","0.1","0.05","0.02"};
int xei, yei, xef, yef;
int mode = 1;
int indez = 3;  //indice sensibilité entrée Z
int indey = 3;  //indice sensibilité entrée Y
int bal = 6;  //sélection du balayage
int Xs, Ys;

FontMetrics fm;

void cadre3D(int x, int y, int x2, int y2)
 {
  Color blanc = new Color(230,230,230);
  Color gris = new Color(130,130,130);
  g.setColor(gris);
  g.drawLine(x,y,x2,y); g.drawLine(x,y+1,x2-1,y+1); //haut
  g.drawLine(x,y,x,y2); g.drawLine(x+1,y,x+1,y2-1); //gauche
  g.setColor(blanc);
  g.drawLine(x,y2,x2,y2); g.drawLine(x2,y+1,x2,y2);  //droite
  g.drawLine(x+1,y2-1,x2,y2-1); g.drawLine(x2-1,y+2,x2-1,y2);
 } 

 void separe(int y)
  {
   g.setColor(Color.white);	//séparation du cadran en 4
   g.drawLine(1,y+1,580,y+1);
   g.setColor(Color.gray);
   g.drawLine(1,y,580,y);
  }
    
 public void paint(Graphics screen) {
  double ec, w, yi = 0, zi = 0, t = 0, pas, yf, zf;
  yi = dy1;  
  g.clearRect(0,0,580,410);		
  separe(34);  	//trace découpage 
  generateur();   
  scope();
  
  g.setColor(Color.green);	//trace courbes
  if(mode == 1){		//mode Bicourbe
   w = 2 * PI * f;
   pas = tmax/200;
   ec = 10/tmax;  //echelle X
   zi = dy2 + V2 * Math.sin(phi)*G[indez];  //début des courbes
   yi = dy1;
   if(zi > 5)zi = 5;
   if(zi < -5)zi = -5;
   while (t < tmax){
    t+= pas;
    yf = dy1 + V1 *Math.sin(w * t)*G[indey];
    if(yf > 5)yf = 5; if(yf < -5)yf = -5;     
    zf = dy2 + V2 * Math.sin(w * t + phi)*G[indez];
    if(zf > 5)zf = 5; if(zf < -5)zf = -5;     
    droite(ec*(t-pas),yi,ec*t,yf);	//trace courbe de l'entrée Y
    droite(ec*(t-pas),zi,ec*t,zf);    	//trace courbe de l'entrée Z
    yi = yf; zi = zf;}
  }
  else{		//mode X-Y
   zi = dy2 + V2 *Math.cos(phi)*G[indez];
   if(zi > 5)zi = 5; if(zi < -5)zi = -5;
   yi = 5 + dy1 + V1 *Math.cos(t)*G[indey];  //x = cos
   if(yi > 10)yi = 10; if(yi < 0)yi = 0;
   while (t < 2*PI){
    t += 0.05;
    yf = 5 + dy1 + V1 *Math.cos(t)*G[indey];
    if(yf > 10)yf = 10; if(yf < 0)yf = 0;
    zf = dy2 + V2 * Math.cos(t + phi)*G[indez];
    if(zf > 5)zf = 5; if(zf < -5)zf = -5;     
    droite(yi,zi,yf,zf); yi = yf; zi = zf;}
  }

  g.setColor(Color.black);
  g.drawRect(260,50,290,290);

  screen.drawImage(imag, 0, 0, Color.white, this);
 
  showStatus("A. B. Martin  02-2002");

 }
 
 void droite(double xi, double yi, double xf, double yf){
  xei = 260 + (int)(xi * 290/10);	//d'après format x,y -> Oscilloscope à écran vert
  yei = 50 + (int)((5 - yi) * 290/10);
  xef = 260 + (int)(xf * 290/10);
  yef = 50 + (int)((5 - yf) * 290/10);
  g.drawLine(xei, yei, xef, yef);
 } 

 public boolean mouseUp(Event evt, int x, int y) {

  if(acta && y >= curV1.inf && y <= curV1.sup){  //curseur tension Y1
   curV1.ybou = y;
   acta = false;
   repaint();}

  if(actb && y >= curV2.inf && y <= curV2.sup){  //curseur tension Y2
   curV2.ybou = y;

   actb = false;
   repaint();}

  if(actc && x >= curPh.inf && x <= curPh.sup){  //curseur phase
   curPh.xbou = x;
   actc = false;
   repaint();}
  acta = false; actb = false; actc = false;

  if(actd){	//bouton rot Y1
   actd = false;
   repaint();}

  if(acte){	//bouton rot Y2
   acte = false;
   repaint();}

  if(f1 == (false)){	//fleche + Y2
   f1 = true;
   repaint();}

  if(f2 == (false)){	//fleche - Y2
   f2 = true;
   repaint();}

  if(f3 == (false)){
   f3 = true;
   repaint();}	//fleche + Y1
  if(f4 == (false)){
   f4 = true;	//fleche - Y1
   repaint();}
  return true;
 } 

 public void destroy() {
 imag.flush();
  }
    
 public void update(Graphics screen) {
  paint(screen);
  }
  
 void generateur(){	//curseurs décalages et gains
  btY1.dessine();
  dy1 = (double)(50-btY1.val)*0.1;  //de 0 à 10 en cm
  btY2.dessine();
  dy2 = (double)(50-btY2.val)*0.1;  //de 0 à 10 en cm
  cadre3D(20,90,230,190);  //cadrage vertical
  g.setColor(Color.black);
  g.drawString("Déphasage",100,52);
  g.drawString("Cadrage V", 90, 102);
  curV1.dessine();  //gradué de 0 à 5V
  curV2.dessine();
  curPh.dessine();
  V1 = curV1.val;  //tensions en volts, à afficher
  V2 = curV2.val;  //Hors init, val sans offset du curseur
  phi = curPh.val * 2*PI/360;  //degré à radian
  volt1.draw(V1);  //voltmètres numériques
  volt2.draw(V2);
  g.drawString("X-Y1", 34,310);
  g.drawString("Y2", 134,310);
  cadre3D(20,220,230,390);  //Réglage gènérateur
 }

 public boolean action(Event event, Object arg) {      
    if (event.target == cb1)
      mode = 1;
    else if (event.target == cb2)
      mode = 2;
    else return super.action(event, arg);
   repaint();
   return true;
  }

 void scope(){	//dessin globaux du scope, courbes appelées dans paint
  g.setFont(font);
  g.setColor(vert);	//ecran vert
  g.fillRect(260,50,290,290);
  g.setColor(Color.lightGray);
  for (int z = 0; z < 10; z++)  //quadrillage Y
   droite(z,-5,z,5);
  for (int z = -5; z < 6; z++)   //quadrillage X
   droite(0,z,10,z);
  g.setColor(Color.darkGray);  //axes
  droite(0,0,10,0);
  droite(5,-5,5,5);
  g.setColor(Color.gray);
  g.fill3DRect(370,350,15,15,f1);  //fleches Y2
  g.fill3DRect(370,370,15,15,f2);
  g.fill3DRect(260,350,15,15,f3);	//fleches Y1 X
  g.fill3DRect(260,370,15,15,f4);
  g.setColor(Color.white);	//flèche blanche dans button
  if(f1)g.drawString("+",374,362);	//bouton relevé  Y2
  else g.drawString("+",373,361);	//bouton enfoncé
  if(f2)g.drawString("-",374,382);
  else g.drawString("-",373,381);
  if(f3)g.drawString("+",264,362);
  else g.drawString("+",263,361);
  if(f4)g.drawString("-",264,382);
  else g.drawString("-",263,381);
  g.setColor(Color.blue);
  g.drawString("Gain Y2",390,360);  //sous écran fleches + et -
  g.drawString("Gain Y1-X",280,360);
  g.drawString(sg[indez]+" V/cm",390,380);
  g.drawString(sg[indey]+" V/cm",280,380);
 
  switch(bal) {  //définition du balayage
   case 3:  //cas 5 ms/cm
    tmax = 0.05;
    s = "5 ms/cm";
    break;
   case 4:
    tmax = 0.01;
    s = "1 ms/cm";
    break;
   case 5: //cas 0.5 ms/cm
    tmax = 0.005;
    s = "0.5 ms/cm";
    break;
   case 6: //cas 100 us/cm
    tmax = 0.001;
    s = "100 \u00B5s/cm";
    break;
   case 7: //cas 50 us/cm
    tmax = 0.0005;
    s = "50 \u00B5s/cm";
    break;
   case 8: //cas 10 us/cm
    tmax = 0.0001;
    s = "10 \u00B5s/cm";
    break;
   case 9: //cas 5 us/cm
    tmax = 0.00005;
    s = "5 \u00B5s/cm";
    break;
   case 10: //cas 1 us/cm
    tmax = 0.00001;
    s = "1 \u00B5s/cm";
    break;
   case 11: //cas 0.5 us/cm
    tmax = 0.000005;
    s = "0.5 \u00B5s/cm";
    break;
    } 
 
  g.drawString("Balayage :",470,360);
  g.drawString(s,470,380);
  g.setColor(Color.black);
  g.drawRect(260,50,290,290);
 }

 public boolean mouseDown(Event evt, int x, int y) {
  
  Rectangle test = new Rectangle(curV1.X[2],curV1.Y[0],18,6);	//suivi de la souris -> curs 1
   if(test.inside(x, y)){
    acta = true;
    actb = false;
    actc = false;
    actd = false;
    acte = false;}

  test = new Rectangle(curV2.X[2],curV2.Y[0],18,6);	//curs 2
   if(test.inside(x, y)){
    actb = true;
    acta = false;
    actc = false;
    actd = false;
    acte = false;}

  test = new Rectangle(curPh.X[4],curPh.Y[0],6,15);	//curs 3
   if(test.inside(x, y)){
    actc = true;
    acta = false;
    actb = false;
    actd = false;
    acte = false;}

  test = new Rectangle(btY1.xc,btY1.yc,4,4);
   if(test.inside(x, y)){
    actd = true;
    acta = false;
    actb = false;
    actc = false;
    acte = false;}

  test = new Rectangle(btY2.xc,btY2.yc,4,4);
   if(test.inside(x, y)){
    acte = true;
    acta = false;
    actb = false;
    actc = false;
    actd = false;}

  if(r1.inside(x, y)){
   f1 = false;
   actb = false;
   acta = false;
   actc = false;
   actd = false;
   acte = false;
   indez = indez + 1;
   if(indez > 8) indez = 8;}

  if(r2.inside(x, y)){
   f2 = false;
   actb = false;
   acta = false;
   actc = false;
   actd = false;
   acte = false;
   indez = indez - 1;
   if(indez < 0) indez = 0;} 

  if(r3.inside(x, y)){
   f3 = false;
   actb = false;
   acta = false;
   actc = false;
   actd = false;
   acte = false;
   indey = indey + 1;
   if(indey > 8) indey = 8;}

  if(r4.inside(x, y)){
   f4 = false;
   actb = false;
   acta = false;
   actc = false;
   actd = false;
   acte = false;
   indey = indey - 1;
   if(indey < 0) indey = 0;}
	
  Xs = x;
  Ys = y;
  repaint();
  return true;
  }
    
 public void init() {
  
  resize(580,410);
  setFont(font);
  imag = createImage(580, 410);
  g = imag.getGraphics();
  setBackground(Color.lightGray);
  setLayout(fl);
  add(cb1);
  add(cb2);
              
  volt1 = new metrix(g, 35,230,5,"V",Color.green,5,0);
  volt2 = new metrix(g, 135,230,5,"V",Color.red,5,0);

  curPh = new curseurh(g,60,30,210,360,0,phi,Color.blue);
  curV1 = new curseurv(g,70,270,370,0,5,V1,Color.green);
  curV2 = new curseurv(g,170,270,370,0,5,V2,Color.red);
  btY1 = new boutonRot(g,45,120,100,dy1,Color.green);
  btY2 = new boutonRot(g,140,120,100,dy2,Color.red);
 }      

 public boolean mouseDrag(Event evt, int x, int y) {
  int xx, yy;
  if(acta){  //curseur tension Y1 verti
   if(y >= curV1.inf && y <= curV1.sup){
    curV1.ybou = y;
    repaint();}
  }
  if(actb){  //curseur tension Z verti
   if(y >= curV2.inf && y <= curV2.sup){
    curV2.ybou = y;
    repaint();}
  }
  if(actc){  //curseur phase horizontal
   if(x >= curPh.inf && x <= curPh.sup){
    curPh.xbou = x;
    repaint();}
  }
  
  if(actd){  //bouton rotatif Y1
   xx = x -(btY1.xo + btY1.Re);
   yy = btY1.yo + btY1.Re - y;
   
   if(actd && y <= btY1.yo + 44){	//limites curseur bouton
    btY1.theta = Math.atan2(yy,xx);
    repaint();
   }
  }   		  		  

  if(acte){  //bouton rotatif Y2
   xx = x -(btY2.xo + btY2.Re);
   yy = btY2.yo + btY2.Re - y;
   
   if(acte && y <= btY2.yo + 44){	//limites curseur
    btY2.theta = Math.atan2(yy,xx);
   repaint();
   }
  }   
  return true;
 }

}
