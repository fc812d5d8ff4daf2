/*
 * Animates a satellite moving from a low circular orbit to the geostationary orbit along an
 * elliptical transfer path around the Earth. init builds the buttons, the speed scrollbar and an
 * off-screen image. A thread created in start calls repaint at a rate set by the scrollbar. On
 * each repaint, update clears the image and paint draws one satellite position into it, advances
 * t1, t2, phi and r, then copies the image to the screen. The buttons pause, resume or reset those
 * fields.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

public
class
sattelit
extends
Applet
implements
Runnable
{
/**
 * Non-null only while an animation thread exists, so start never launches a second one.
 */
private

Thread
runner;

Image
ima;

Graphics
g1;

Dimension
zone;

Dimension
plot1;

Button
bt1=new
Button(" Pause ");

Button
bt2=new
Button(" Début ");

Scrollbar
sc1;

Label
lb1;

FlowLayout
fl=new
FlowLayout(FlowLayout.CENTER,50,3); 



int
Xc;

int
Yc;

int
xe;

int
ye;

int
xs;

int
ys;

int
i;

/**
 * Animation speed from the scrollbar, 1 to 20; its minimum of 1 keeps the division in run away
 * from zero.
 */
int
anim=1;


/**
 * Distances are in units of 1000 km, so R1 and R2 are the low and geostationary orbit radii and R2
 * equals a+c. Speeds are in units of 10 km/s, and ech converts distance units to pixels.
 */
double
a=24.371,
b=16.653,
c=17.793,
GM=3.986,
R=6.0,
R1=6.578,
R2=42.164,
ech=4.6,
v1=0.78,
v2=0.3075,
dt=1.5,
r=R1,
t1,
t2,
phi;


double
PI=3.141592653589793;

String
s;

boolean
actif;

boolean
ok=true;

public
void
stop()
{

// Arrêt du thread


if
(
runner!=null
)
{

runner.
stop();

runner=
null;

}

}

/**
 * Truncates the decimal text of r to at most n characters, without rounding; shorter text is
 * returned unchanged.
 */
public
String
format(double

r,int

n)
{

String
s=Double.
toString(r);

if
(s.
length()>n
)
{

s=s.
substring(0,n);

}

return
s;

}

/**
 * Here w and h are the right and bottom coordinates, not a width and height. Gray top and left
 * edges and light bottom and right edges, each two pixels thick, give a sunken frame.
 */
public
void
cadre3D(Graphics
g,int

x,int

y,int

w,int

h)
{

// Dessine un rectangle 3D


Color
blanc=new
Color(230,230,230),

gris=new
Color(130,130,130);

// Bord exterieur


g.
setColor(gris);

g.
drawLine(x,y,w,y);

g.
drawLine(x,y+1,w-1,y+1);

g.
drawLine(x,y,x,h);

g.
drawLine(x+1,y,x+1,h-1);

g.
setColor(blanc);

g.
drawLine(x,h,w,h);

g.
drawLine(w,y+1,w,h);

g.
drawLine(x+1,h-1,w,h-1);

g.
drawLine(w-1,y+2,w-1,h);

}

/**
 * Draws into the off-screen image g1, so init must have run. The branch on t1 and phi picks the
 * phase.
 */
public
void
paint(Graphics
g)
{

int
aux,bux,cux=(
int
)(ech*c),X,Y;

double
alpha,thet,x,y,vit=v1,dthet,b2=b*b;



// Angle of the white radius drawn on the Earth below; it turns with t1 until the geostationary
// phase sets it to the satellite's angle.
alpha=PI*(t1/860+0.33);


g1.
setColor(Color.
black);

// Orbite geostationnaire


aux=(
int
)(R2*ech);

g1.
drawOval(Xc-aux,Yc-aux,2*aux,2*aux);

// Orbite basse


aux=(
int
)(R1*ech);

g1.
drawOval(Xc-aux,Yc-aux,2*aux,2*aux);

// Terre


g1.
setColor(Color.
blue);

aux=(
int
)(R*ech);

g1.
fillOval(Xc-aux,Yc-aux,2*aux,2*aux);

// Orbite Elliptique


aux=(
int
)(a*ech);

bux=(
int
)(b*ech);

g1.
setColor(Color.
gray);

// The oval's centre is shifted left by c, so the Earth centre sits at the ellipse's right focus.
g1.
drawOval(Xc-aux-cux,Yc-bux,2*aux,2*bux);

// Satellites


g1.
setColor(Color.
yellow);

// Low orbit lasts while t1 is at most 108, which is 73 steps of 1.5.
if
(t1<=108)
{

// Trajet 1ere orbite


thet=v1*t1/R1;

x=ech*R1*Math.
cos(thet);

X=(
int
)(Xc+x);

y=ech*R1*Math.
sin(thet);

Y=(
int
)(Yc-y);

g1.
fillOval(X-2,Y-2,4,4);

g1.
setColor(Color.
black);

g1.
drawOval(X-2,Y-2,4,4);

// With steps of 1.5, t1 passes 106.5 and 108.0, so the red burn marker shows at those two frames.
if
(((
int
)t1==106)|((
int
)t1==108))
{

g1.
setColor(Color.
red);

g1.
fillOval(X-4,Y-4,8,8);

}

t1+=
dt;

}

else
{

// The transfer ends when phi passes 3π, a point where cos(phi) is -1, which is the far end of the
// ellipse.
if
(phi<=3*PI)
{

// Ellipse de Hohmann


vit=Math.
sqrt(GM*(2/
r-1/
a));

// The speed above comes from GM(2/r - 1/a), and the angle step is the distance travelled divided
// by r.
dthet=vit*(
double
)dt/
r;

phi+=
dthet;

// Polar ellipse with the Earth at the focus: at phi 0, r is 277.32/42.164 ≈ 6.577 ≈ R1; at phi π,
// r is 277.32/6.578 ≈ 42.16 ≈ R2.
r=b2/(
a+c*Math.
cos(phi));

x=ech*r*Math.
cos(phi);

X=(
int
)(Xc+x);

y=ech*r*Math.
sin(phi);

Y=(
int
)(Yc-y);

g1.
fillOval(X-2,Y-2,4,4);

g1.
setColor(Color.
black);

g1.
drawOval(X-2,Y-2,4,4);

// Second red marker, drawn when t1 is 571.5, if the transfer is still running.
if
((
int
)t1==571)
{

g1.
setColor(Color.
red);

g1.
fillOval(X-4,Y-4,8,8);

}

t1+=
dt;

}

else
{

// Orbite et trajet geostationnaire


thet=PI+v2*t2/R2;

// Starting at angle π matches the transfer's end at 3π, so the satellite continues from the same
// point.
alpha=thet;

x=ech*R2*Math.
cos(thet);

X=(
int
)(Xc+x);

y=ech*R2*Math.
sin(thet);

Y=(
int
)(Yc-y);

g1.
fillOval(X-2,Y-2,4,4);

g1.
setColor(Color.
black);

g1.
drawOval(X-2,Y-2,4,4);

t2+=
dt;

t1+=
dt;

vit=v2;

}

}

g1.
setColor(Color.
white);

x=ech*R*Math.
cos(alpha);

X=(
int
)(Xc+x);

y=ech*R*Math.
sin(alpha);

Y=(
int
)(Yc-y);

g1.
drawLine(X,Y,Xc,Yc);

// Scaling by 10000 turns speed units into m/s (0.78 gives 7800), and scaling t1 by 100 gives
// seconds.
s="Vitesse "+format(vit*10000,6)+" m/s";

g1.
setColor(Color.
black);

g1.
drawString(s,25,85);

s="Temps "+format(t1*100,6)+" s";

g1.
drawString(s,25,70);

// Ends the animation once t1 passes 2500.
if
(t1>2500)
{

stop();

}


cadre3D(g1,20,50,480,460);

g.
drawImage(ima,0,0,Color.
white,
this); 

}

public
void
destroy()
// Libère les ressources allouées à l'applet.


{          
// Fermer ici les objets qui


g1.
dispose();
                      // n'ont pas eté créés avec new

ima.
flush();
                               

}          

/**
 * Clears and clips the off-screen image before paint draws on it, so only the current satellite
 * position remains visible.
 */
public
void
update(Graphics
g)
{

// Pour éviter pb scintillement


g1.
setColor(Color.
lightGray);

g1.
clearRect(0,0,zone.
width,zone.
height);

g1.
clipRect(20,50,460,410);

paint(g);

}

public
void
start()
// Démarrage de l'applet.


{

if
(
runner==
null
)
{

runner=
new
Thread(
this
);

repaint();

runner.
start();

}

}

/**
 * bt1 toggles between pausing and resuming through ok. bt2 resets all motion state to the low
 * orbit and restarts.
 */
public
boolean
action(Event

PV,Object
objet)
{

if
(PV.target.
equals(bt1
))
{

if
(
ok
)
{

ok=
false;

bt1.
setLabel(" Suite ");

stop();

}

else
{

ok=
true;

bt1.
setLabel(" Pause ");

start();

}

}

else
if
(PV.target.
equals(bt2
))
{

t1=
0;

t2=
0;

r=
R1;

phi=
0;

repaint();

ok=
true;

bt1.
setLabel(" Pause ");

start();

}

else
return
super.
action(PV,objet);

return
true;
                  

}

public
void
run()
// Boucle action applet.


{

while
(
true
)
{

try
{

while
(
true
)
{

repaint();

// Delay in milliseconds: anim 1 gives 220 ms, and anim 20 gives 30 ms.
Thread.
sleep(200/anim+20);

}

}

catch
(
InterruptedException e
)
{

stop();         

}

}

}

public
boolean
handleEvent(Event

evt)
// Réponse aux évenements.


{

// Scrollbar


if
(evt.target==sc1
)
{

anim=sc1.
getValue();

return
true;

}

else
{

return
super.
handleEvent(evt);

}

}

public
void
init()
// Initialise l'applet.


{         

resize(500,480);
                            

setBackground(Color.
lightGray);
                                

setLayout(fl);
                                       

add(bt2);
                                                 

add(bt1);
                                                 

zone=size();
                                                     

// The Earth centre; the resize above must come first so that size() returns 500 by 480.
Xc=
zone.
width/2+1;
                                         

Yc=250;
                                                   

plot1=new
Dimension(zone.
width,zone.
height);
             

// The off-screen buffer has the same size as the applet, and g1 draws into it for every frame.
ima=
createImage(plot1.
width,plot1.
height);
          

g1=ima.
getGraphics();
                               

Panel
pan3=new
Panel();
                                

pan3.
setLayout(new
BorderLayout(10,0));
                    

add(pan3
);
                                          

pan3.
add("North",lb1=new
Label("Vitesse animation",Label.
CENTER)); 

pan3.
add("South",sc1=new
Scrollbar(Scrollbar.
HORIZONTAL,anim,3,1,20)); 



}             

}
