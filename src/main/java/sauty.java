/*
 * Simulates balancing a capacitance bridge. A hidden capacitor Cx is compared with a chosen
 * reference Co while the user drags a slider that splits 100000 ohms between R1 and R2. paint
 * draws the circuit and calls curseur, which recomputes R1, R2 and the out-of-balance voltage V,
 * then draws the slider, the ratio and an oscilloscope trace whose height follows V. The mouse
 * handlers move the slider through update. action picks a new random Cx, sets Co from the choice
 * list, or makes curseur show Cx.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Rectangle;

public
class
sauty
extends
Applet

{

private
Button
bt=new
Button(" Nouveau Cx ");

private
Button
bsol=new
Button(" Réponse ");

private
Label
lb1=new
Label("Co =",Label.
RIGHT);

private
Choice
ch=new
Choice();

private
FlowLayout
fl=new
FlowLayout(FlowLayout.
CENTER,20,5);

Color
vert=new
Color(0,128,0);

/**
 * Slider knob x position; curseur derives R1 from it.
 */
int
xbou;

int
xsup=300;

int
xinf=100;

int
Yb=310;

int
K;

/**
 * The knob hangs just below the slider line. haub is its height and the hit-box height, and the
 * mouse handlers keep xbou that far inside each end.
 */
final
int
ybou=Yb+1;

final
int
larb=3;

final
int
haub=15;

// Coordonnées triangle (bouton)




int
[]X=new

int
[5],
Y=new

int
[5];

boolean
actif;

boolean
affsol;

String
s;

double
V;

double
R1;

double
R2;

double
Cx=5e-10;

double
Co=1e-10;

double
k=1;

/**
 * Same order as the choice items added in init, so the selected index maps directly to a
 * capacitance.
 */
double[]CK={1e-10,1e-9,1e-8,1e-7,1e-6,1e-5};




// a et b coeff de la droite : position ==> résistance


double
a=100000./(xsup-xinf),b=-a*xinf;

double
E=10;



public

void
curseur()
// Dessine le bouton sur le slider




{

int
xi,yi,x,y,i;

Graphics
h=getGraphics();

String
unite=" µF";

double
bid=0.0;

// Five points form an upward arrow under the line; the Y values are fixed in init.
X[0]=
xbou;

X[1]=
xbou+larb;

X[2]=
X[1];

X[3]=
xbou-larb;

X[4]=
X[3];

h.
setColor(Color.
gray);

h.
drawLine(xinf,Yb,xsup,Yb);

h.
setColor(Color.
white);

h.
drawLine(xinf,Yb+1,xsup,Yb+1);

h.
setColor(Color.
red);

h.
fillPolygon(X,Y,5);

h.
setColor(Color.
black);

h.
drawPolygon(X,Y,5);



R1=
a*xbou+b;

// R1 and R2 always sum to 100000. xbou 200 gives 50000 each and a ratio of 1.
R2=
100000-R1;

k=R1/R2;

s=Double.
toString(
k);

if
(s.
length()>5
)
{

s=s.
substring(0,5);

}

h.
drawString("R1/R2 = "+s,180,Yb-5);

// V is zero when Cx/Co equals R1/R2. For example, with Co 100 pF and Cx 500 pF, balance needs R1 =
// 5·R2, so R1 ≈ 83333 and xbou ≈ 266.7.
V=
Math.
abs(E*(Co/(Co+Cx)-R2/(R1+R2)));

h.
setColor(
Color.
gray);

h.
fillRect(150,90,100,85);

h.
setColor(
vert);

h.
fillRoundRect(160,100,80,65,15,15);

// Réponse R-C




h.
setColor(
Color.
green);

// Small voltages are magnified tenfold, and the dot at the corner marks that gain.
if
(
V<1)
{

V=
V*10;

// Oscilloscope : Gain 10 fois




h.
fillOval(152,92,4,4);
                  

}

xi=160;

yi=130;

// 19 segments with a sine of amplitude 10·V pixels around y 130, clamped to the screen's top and
// bottom edges at 100 and 165.
for
(i=4;i<80;i+=4)
{

x=i+160;

y=130-(
int
)(10*
V*Math.
sin(i/8.0));

if
(
y<100)
{

y=100;

}

if
(
y>165)
{

y=165;

}


h.
drawLine(xi,yi,x,y);

xi=
x;

yi=
y;

}

h.
setColor(
Color.
black);

h.
drawRoundRect(160,100,80,65,15,15);

// affsol is cleared here, so only the drawing that follows the button press shows Cx.
if
(affsol
)
{

// Affiche valeur de Cx




affsol=
false;

h.
setColor(Color.
black);

// Generated values are at least 5e-11, so one of these three branches always applies.
if
(Cx>1E-6)
{

bid=Cx*1E6;

unite=" µF";

}

else
if
(Cx>1E-9)
{

bid=Cx*1E9;

unite=" nF";

}

else
if
(Cx>1E-12)
{

bid=Cx*1E12;

unite=" pF";

}

s=Double.
toString(
bid);

if
(s.
length()>5
)
{

s=s.
substring(0,5);

}
  

h.
drawString("Valeur de Cx : "+s+unite,30,340);

}  

}



public

void
paint(Graphics
g)
// Initialise le programme en graphisme




{

g.
setColor(Color.
black);

g.
drawRect(0,0,399,349);

g.
setColor(
Color.
red);

g.
drawRect(75,65,250,130);

g.
drawRect(50,130,300,120);

g.
drawLine(200,65,200,195);

// ---- plaque

g.
setColor(
getBackground());

g.
drawLine(76,130,324,130);

g.
drawLine(135,65,145,65);

g.
drawLine(255,65,265,65);



// Résistances


g.
setColor(Color.
white);

g.
fillRect(100,185,75,20);

g.
fillRect(225,185,75,20);

g.
fillOval(180,230,40,40);

g.
setColor(Color.
black);

g.
drawLine(135,45,135,85);

g.
drawLine(136,45,136,85);

g.
drawLine(145,45,145,85);

g.
drawLine(144,45,144,85);

g.
drawString("Co",153,80);

g.
drawLine(255,45,255,85);

g.
drawLine(256,45,256,85);

g.
drawLine(265,45,265,85);

g.
drawLine(264,45,264,85);

g.
drawString("Cx",273,80);

g.
drawRect(100,185,75,20);

g.
drawString("R1",130,200);

g.
drawRect(225,185,75,20);

g.
drawString("R2",255,200);

g.
drawOval(180,230,40,40);

g.
drawString("10 V",190,255);

// Separator lines under the buttons and above the answer text, then the slider and the
// oscilloscope.
separe(33);

separe(280);

curseur();

showStatus("A. N. Auteur 05/1999");

}



/**
 * A gray line with a white line below gives a grooved divider across the full width.
 */
public

void
separe(int

y)
// Trace une séparation sous le programme principal




{

Graphics
g=getGraphics();

g.
setColor(Color.
white);

g.
drawLine(1,y+1,398,y+1);

g.
setColor(Color.
gray);

g.
drawLine(1,y,398,y);

}



public

boolean
mouseUp(Event

event,int

x,int

y)
// Synchronise la mise à jour du curseur




{

// Moves only if the drag started on the knob and x stays strictly between 115 and 285. actif is
// cleared either way, which ends the drag.
if(
actif&&x>xinf+haub&&x<xsup-haub
)
{

xbou=
x;

update();

}

actif=
false;

return
true;

}



/**
 * Clears only the strip around the slider, then redraws through curseur, which also refreshes the
 * oscilloscope and the ratio.
 */
public

void
update()
// Rafraichit le bouton




{

Graphics
h=getGraphics();

h.
clearRect(90,Yb-20,220,40);

curseur();

}



public

boolean
action(Event

PV,Object

objet)
// Réponses aux évenements




{

if(PV.target.
equals(bt
))
{

// Divides a random number in [0,1) by 10 to a power from 0 to 10; for example, 0.35/10^7 gives 35
// nF. It retries until the result lies between 5e-11 and 1e-4 F.
do

{

// Cx entre 50 pF et 100 µF


Cx=
Math.
pow(10,(
int
)(Math.
random()*11));

Cx=
Math.
random()/Cx;

} while


((Cx>0.0001)|(Cx<5e-011));

}

else
if
(PV.target.
equals(bsol
))
{

affsol=
true;

}

else
if
(PV.target.
equals(ch
))
{

K=
ch.
getSelectedIndex();

Co=
CK[K];

}

else
return
super.
action(PV,objet);

repaint();

return
true;

}



public

boolean
mouseDown(Event

event,int

x,int

y)
// Teste position bouton sur le slider




{

// The hit box matches the knob: 6 pixels wide and 15 tall below the line.
Rectangle

test=new

Rectangle(xbou-larb,ybou,larb*2,haub);

// Région du triangle


if(
test.
inside(x,y
))
{

actif=
true;

}

return
true;

}



public

void
init()
// Réglages initiaux




{

resize(400,350);
                                  

setBackground(Color.
lightGray);
                                

ch.
addItem("100 pF");
                                      

ch.
addItem("1 nF");
                                       

ch.
addItem("10 nF");
                                       

ch.
addItem("0.1 µF");                                       

ch.
addItem("1 µF");                                       

ch.
addItem("10 µF");                                       

setLayout(fl);
            

add(bt
);                                      

add(lb1
);                                     

add(ch
);                                 

add(bsol
);                                

Y[0]=
ybou;       

// With larb 3, the knob's side points sit 5 pixels down and its base 15 pixels down.
Y[1]=
ybou+5*larb/3;

Y[2]=
ybou+5*larb;

Y[3]=
Y[2];

Y[4]=
Y[1];

xbou=200;

}                             

public

boolean
mouseDrag(Event

event,int

x,int

y)
// Déplace le bouton sur le slider




{

// Same bounds as mouseUp, so the knob cannot reach either end where R1 or R2 would be zero.
if(
actif&&x>xinf+haub&&x<xsup-haub
)
{

xbou=
x;

update();

}

return
true;

}

}
