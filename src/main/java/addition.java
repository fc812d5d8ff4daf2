/*
 * Simulates a one-bit full adder. Three clickable inverseur toggles (A, B and R) supply the
 * inputs, and paint derives sum S and carry R from their etat values. It then draws nine pnand
 * gates wired in a chain, plus the connecting wires. init must run first, because it creates the
 * toggles and gates that paint, mouseDown and action all use.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class addition extends Applet {
FlowLayout fl=new FlowLayout(FlowLayout.CENTER,40,5);
Checkbox cb1=new Checkbox("Affichage des niveaux");
Font roman=new Font("TimesRoman",Font.PLAIN,12);
Font bold=new Font("Courier",Font.BOLD,14);
inverseur inv1,inv2,inv3;
pnand pn[]=new pnand[9];
boolean actif;
boolean indic;
boolean a,b,r,s,t;
int out;
int ret;
int X,Y;
//----------------------------------------------------------
public void paint(Graphics g){
separe(g,30);
g.getFontMetrics();
inv1.dessine();inv2.dessine();inv3.dessine();
a=inv1.etat==1;
b=inv2.etat==1;
t=inv3.etat==1;
// S is true when an odd number of a, b, t are true; for example, a=1, b=1, t=0 matches no term, so
// S=0.
s=!a&!b&t|!a&b&!t|a&!b&!t|a&b&t;// équations logiques somme
// The carry is the majority of the three inputs; for a=1, b=1, t=0 the a&b term gives R=1.
r=a&b|a&t|b&t;                  // et retenue
out=(s)?1:0;
ret=(r)?1:0;
trace_portes(g);
g.setColor(Color.black);
showStatus("P. Durand  02-2001");
}

public void separe(Graphics g,int y){
g.setColor(Color.white);
g.drawLine(1,y+1,size().width,y+1);
g.setColor(Color.gray);
g.drawLine(1,y,size().width,y);
}

/**
 * Each gate's inputs come from a toggle or from the out field of a gate drawn earlier, so the
 * calls follow the wiring order; pn[8] combines the outputs of pn[4] and pn[0].
 */
void trace_portes(Graphics g){
pn[0].in1=inv1.etat;
pn[0].in2=inv2.etat;
pn[0].dessine(70,100);
pn[1].in1=inv1.etat;
pn[1].in2=pn[0].out;
pn[1].dessine(145,50);
pn[2].in2=inv2.etat;
pn[2].in1=pn[0].out;
pn[2].dessine(145,150);
pn[3].in1=pn[1].out;
pn[3].in2=pn[2].out;
pn[3].dessine(220,100);
pn[4].in1=pn[3].out;
pn[4].in2=inv3.etat;
pn[4].dessine(310,100);
pn[5].in1=pn[3].out;
pn[5].in2=pn[4].out;
pn[5].dessine(385,50);
pn[6].in1=pn[4].out;
pn[6].in2=inv3.etat;
pn[6].dessine(385,150);
pn[7].in1=pn[5].out;
pn[7].in2=pn[6].out;
pn[7].dessine(460,100);
pn[8].in1=pn[4].out;
pn[8].in2=pn[0].out;
pn[8].dessine(460,210);
// fil partie bleue du schema
g.setColor(Color.blue);
g.drawLine(41,60,145,60);
g.drawLine(41,190,145,190);
g.drawLine(60,60,60,110);
g.drawLine(60,110,70,110);
g.drawLine(60,190,60,140);
g.drawLine(60,140,70,140);
g.drawLine(200,75,210,75);
g.drawLine(210,75,210,110);
g.drawLine(210,110,220,110);
g.drawLine(200,175,210,175);
g.drawLine(210,175,210,140);
g.drawLine(210,140,220,140);
g.drawLine(281,60,385,60);
g.drawLine(281,190,385,190);
g.drawLine(280,60,280,125);
g.drawLine(280,125,275,125);
g.drawLine(41,265,280,265);
g.drawLine(280,265,280,190);
g.drawLine(300,60,300,110);
g.drawLine(300,110,310,110);
g.drawLine(300,190,300,140);
g.drawLine(300,140,310,140);
g.drawLine(440,75,450,75);
g.drawLine(450,75,450,110);
g.drawLine(450,110,460,110);
g.drawLine(440,175,450,175);
g.drawLine(450,175,450,140);
g.drawLine(450,140,460,140);
g.drawLine(515,125,545,125);
// fil partie rouge du schéma
g.setColor(Color.red);
g.drawLine(135,90,135,250);
g.drawLine(125,125,135,125);
g.drawLine(135,90,145,90);
g.drawLine(135,160,145,160);
g.drawLine(375,90,375,220);
g.drawLine(365,125,375,125);
g.drawLine(375,90,385,90);
g.drawLine(375,160,385,160);
g.drawLine(375,220,460,220);
g.drawLine(135,250,460,250);
g.drawLine(515,235,545,235);
// The printed S and R values come from the equations in paint, not from the gate outputs.
g.drawString("S = "+out,520,105);
g.drawString("R = "+ret,520,215);
}

public boolean action(Event event, Object obj) {
// The shared indic flag is flipped on each checkbox event and copied into the show field of all
// nine gates.
if (event.target.equals(cb1)){ // teste le checkbox
	indic=!indic;
	int i=0;
	do {pn[i].show=indic;}
	while (++i<9);
	repaint();
return true;}
return super.action(event, obj);
}

public boolean mouseDown(Event evt,int x, int y){
// Each toggle's rectangle is tested independently, so one click flips every toggle whose area
// contains the point.
Rectangle test=new Rectangle(inv1.orx,inv1.ory,inv1.large,inv1.haut);
if (test.inside(x, y)){
        inv1.changeEtat();
	repaint();
}
test=new Rectangle(inv2.orx,inv2.ory,inv2.large,inv2.haut);
if (test.inside(x, y)){
        inv2.changeEtat();
	repaint();
}
test=new Rectangle(inv3.orx,inv3.ory,inv3.large,inv3.haut);
if (test.inside(x, y)){
        inv3.changeEtat();
	repaint();
}
X=x;
Y=y;
repaint();
return true;
}
// initialisations de l'applet
public void init(){
resize(580,300);
setBackground(Color.lightGray);
setFont(bold);
this.setLayout(fl);
add(cb1);
cb1.setFont(roman);
inv1=new inverseur(getGraphics(),"A",20,45,20,30,0,true);
inv2=new inverseur(getGraphics(),"B",20,175,20,30,0,true);
inv3=new inverseur(getGraphics(),"R",20,250,20,30,0,true);
int i=0;
// The do-while fills indices 0 to 8, exactly the nine slots of pn, and gives each gate its own
// getGraphics context.
do {pn[i]=new pnand(getGraphics(),50,20);}
while (++i<9);
} // init
}
