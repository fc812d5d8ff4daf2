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

public class adapt extends Applet {
FlowLayout fl=new FlowLayout(1,10,3);
Image imag;
Image tampon;
Graphics h;
Font fontp=new Font("Helvetica",Font.BOLD,20);
Font font=new Font("Courier",Font.PLAIN,11);
String s;
boolean actifa;  // poignées de potars actives
boolean actifb;
final double PI=3.141592653589793;
int[] Xa=new int[5]; // définit le polygone de la poignée A
int[] Ya=new int[5];
int[] Xb=new int[5]; // définit le polygone de la poignée B
int[] Yb=new int[5];
int[] Xo=new int[5]; // définit le polygone d'une double flèche
int[] Yo=new int[5];
                     // coordonnées valeurs des potars
int ysupa=195;       // haut/bas du potar A  en Y
int yinfa=110; 
int yboua=150;
int xboua=165;
int larb=10;        // largeur du bouton
int ysupb=195;      // haut/bas du potar B  en Y
int yinfb=110;
int yboub=150;
int xboub=380;
int wf;             // largeur en pixels d'une chaine
double Ru;           // valeurs RU et RE potars
double Re;
double v;            // tension de sortie, en volts
double w;            // puissance en watts
int lar=500;
FontMetrics fm;
//----------------------------------------------------------
// formate un nombre réel sur n chiffres, et précision digits
//----------------------------------------------------------
public String format(double r,int n,int d){
// Raised by one so the cut below keeps d digits after the point: with d=1, 12.3456 becomes "12.3".
// Extra digits are dropped, not rounded.
d++;
String d1=new String();
	// récupère la chaine de la valeur réelle
d1=Double.toString(r);
String exp="";
if (d1.indexOf("E")!=-1){
	exp=d1.substring(d1.indexOf("E"));
	d1=d1.substring(0,d1.indexOf("E"));
}
	// teste la présence d'un point
boolean test1=d1.indexOf(".")!=-1;
    // teste la longueur de la chaine
boolean    test2=d1.length()>d+2;
    // si la chaine contient un point décimal et plus de digits que
	// nécessaires, alors enlève les chiffres en trop
if (test1&test2) d1 = d1.substring(0,d1.indexOf(".")+d);
else if (d1.length()>n) d1=d1.substring(0,n);
return d1+exp;
}

//----------------------------------------------------------
// trace les deux potentiomètres
//----------------------------------------------------------
public void potars(){
// Handle outlines follow the current slider positions, so their Y points are rebuilt on every
// paint; the X points are fixed in init.
Ya[0]=yboua-3;
Ya[1]=Ya[0];
Ya[2]=yboua;
Ya[3]=yboua+4;
Ya[4]=Ya[3];
Yb[0]=yboub-3;
Yb[1]=Yb[0];
Yb[2]=yboub;
Yb[3]=yboub+4;
Yb[4]=Yb[3];
// calcule les valeurs variables des résistances
double a=3.0/(yinfa-ysupa);   // pente droites de réglage
double b=2-a*ysupa;
a=a*yboua+b;
Re = Math.rint(Math.pow(10,a)); // nombre de 10 à la puissance a
// Linear scale for Ru at -0.5 Ω per pixel: 0 Ω at ysupb=195 and 42.5 Ω at yinfb=110. The starting
// yboub=150 gives 22.5 Ω.
a=-42.5/(ysupb-yinfb);
b=42.5-a*yinfb;
Ru=a*yboub+b;
h.setColor(Color.black);
h.drawLine(182,91,182,yboua);
h.drawLine(175,yboua,182,yboua);
h.setColor(Color.yellow);
h.fillPolygon(Xa,Ya,5);
h.setColor(Color.black);
h.drawLine(402,91,402,yboub);
h.drawLine(390,yboub,402,yboub);
h.setColor(Color.green);
h.fillPolygon(Xb,Yb,5);
h.setColor(Color.black);
h.drawPolygon(Xa,Ya,5);
h.drawPolygon(Xb,Yb,5);
// Box colours match the handle fills: green for Ru, yellow for Re.
volt(h,1,xboub-45,240,Ru);
volt(h,2,xboua-45,240,Re);
}

//----------------------------------------------------------
// redéfinition méthode paint
//----------------------------------------------------------
	public void paint(Graphics g){
// update() skips the system clear, so the buffer is wiped here before each redraw.
h.clearRect(0,0,lar,290);
separe(34);
h.drawImage(imag,20,50,Color.lightGray,this);
// potars() sets Re and Ru, which both formulas below need. v splits 30 V between Re and 10 kΩ, so
// Re=10 kΩ gives 15 V.
potars();
// calcule la tension de sortie Vs
v=300*Re*0.1/(Re+10000);
h.setColor(Color.black);
h.drawLine(270,90,270,214);
// w is the power in Ru fed by v through 8 Ω. It peaks when Ru=8 Ω: 15 V then gives about 7.03 W.
volt(h,3,240,165,v);
// calcule la puissance dissipée
w=v*v*Ru/((Ru+8)*(Ru+8));
volt(h,4,413,150,w);
// copie l'image dans la fenêtre du panel
g.drawImage(tampon,0,0,this);
// The title is drawn straight on g after the buffer copy so the copy cannot cover it. It is
// centred on lar=500.
s="Adaptations d'impédances";
fm=g.getFontMetrics();
wf=fm.stringWidth(s);
wf=(lar-wf)/2;
g.drawString(s,wf,23);
showStatus("P. Durand  01-2001");
} // paint

//----------------------------------------------------------
// trace un séparateur de gris et blanc
//----------------------------------------------------------
public void separe(int y){
h.setColor(Color.white);
h.drawLine(1,y+1,lar,y+1);
h.setColor(Color.gray);
h.drawLine(1,y,lar,y);
}

//----------------------------------------------------------
// teste la souris relâchée
//----------------------------------------------------------
public boolean mouseUp(Event evt,int x,int y){
// The value is taken only while y stays on the track, from yinfa (top) to ysupa (bottom).
if (actifa){
	if(y>=yinfa&y<=ysupa){
	yboua=y;
	repaint();
	}
	actifa=false;
	}
if (actifb){
	if (y>=yinfb&y<=ysupb){
	yboub=y;
	repaint();}
	actifb=false;
}
return true;
}
//----------------------------------------------------------
// fonction Volt affiche une valeur en ohms, volts, watts
// dans un cadre
// Si la valeur > 1000 Ohms affiche en kOhms
// le paramètre est X et Y des coins haut gauche
//----------------------------------------------------------
public void volt(Graphics h,int type, int X, int Y,double v){
fm=h.getFontMetrics();
double temp;
switch(type){
case 1:
h.setColor(Color.green);
s=format(v,4,1);
s=s+" "+'Ω';
break;
case 2:
h.setColor(Color.yellow);
// Values above 1000 Ω are shown in kΩ, so 3873 Ω gives "3.8 kΩ".
if(v>1000){
temp=v/1000;
s=format(temp,4,1);
s=s+" k"+'Ω';
}
else {
s=format(v,5,1);
s=s+" "+'Ω';
}
break;
case 3:
h.setColor(Color.red);
s=format(v,6,2);
s=s+" V";
break;
case 4:
h.setColor(Color.blue);
s=format(v,6,2);
s=s+" W";
} // switch
// construit un cadre de 70x30 pixels avec décalage
h.fillRect(X,Y,70,30);
h.setColor(Color.white);
h.fillRect(X+5,Y+5,60,20);
h.setColor(Color.black);
h.drawRect(X,Y,70,30);
h.drawRect(X+5,Y+5,60,20);
wf=fm.stringWidth(s);
wf=X+(70-wf)/2;
h.drawString(s,wf,Y+20);
}

//-----------------------------------------
// réécrit update évite effacement par système
// et appèle l'exécution de paint(g)
//----------------------------------------
	public void update(Graphics g){
// Skipping the default clear avoids flicker, because paint redraws the whole buffer.
paint(g);
}

//----------------------------------------------------------
// teste si souris cliquée dans zone des potars
//----------------------------------------------------------
public boolean mouseDown(Event evt,int x, int y){
// The 10×8 px hit zone matches the handle polygon from yboua-3 to yboua+4. Grabbing one handle
// releases the other.
Rectangle test=new Rectangle(xboua,yboua-3,larb,8);
if (test.inside(x,y)){
	actifa=true;
	actifb=false;
	}
test=new Rectangle(xboub,yboub-3,larb,8);
if (test.inside(x,y)){
	actifb=true;
	actifa=false;
	}
repaint(); // demande le réaffichage
return true;
}
//----------------------------------------------------------
// définition méthode appelée lors de l'initialisation du panel
//----------------------------------------------------------
public void init(){
resize(lar,290);
setFont(fontp);
// The buffer is created after resize so that size() gives the 290 px height. h draws the value
// boxes in Courier 11, while the title uses the applet font.
tampon=createImage(lar,size().height);
h=tampon.getGraphics();
h.setFont(font);
// charge l'image de fond
MediaTracker tracker=new MediaTracker(this);
imag=getImage(getDocumentBase(),"adapt.gif");
tracker.addImage(imag,0);
// Waits for the background so the first paint can draw it. An interruption is ignored and startup
// goes on.
try {tracker.waitForAll();}
catch (InterruptedException e)  {}
setBackground(Color.lightGray);
setLayout(fl);
// définit les polygones des boutons de réglage des potars
Xa[0]=xboua+larb;
Xa[1]=xboua;
Xa[2]=Xa[1]-5;
Xa[3]=Xa[1];
Xa[4]=Xa[0];
Xb[0]=xboub+larb;
Xb[1]=xboub;
Xb[2]=Xb[1]-5;
Xb[3]=Xb[1];
Xb[4]=Xb[0];
// définit polygone flèche double
Xo[0]=150;
Xo[1]=210;
Xo[2]=Xo[0];
Yo[0]=125;
Yo[1]=155;
Yo[2]=185;

} // init
//----------------------------------------------------------
// correction du réglage lors du déplacement de la souris
//----------------------------------------------------------
public boolean mouseDrag(Event evt,int x,int y){
// Same range rule as mouseUp: outside the track the handle stays where it is.
if(actifa){
	if(y>=yinfa&y<=ysupa){
	yboua=y;
	repaint();
	}
}
if(actifb){
	if(y>=yinfb&y<=ysupb){
	yboub=y;
	repaint();}
}
return true;
} // mouseDrag
}// adapt
