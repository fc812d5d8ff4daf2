/*
 * Simulates measuring a resistance with a 25 V source, a voltmeter and an ammeter, drawing the
 * circuit and both meter readings with the ammeter either before the voltmeter (Amont, `amont0`)
 * or after it (Aval, `aval`). The checkboxes set the shared flags `amon` and `petite`, and the
 * buttons either draw a new random exercise or reveal the resistance. `action` only changes fields
 * and calls `repaint()`, and `paint` rebuilds the meters and the whole drawing from `Rx`, `RA`,
 * `i1` and `E` on every repaint. `nouveau` must run whenever the range changes, so that `Rx`, `RA`
 * and `i1` match the chosen range.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class amont extends Applet {

Button bsol = new Button("Réponse");
Button bnew = new Button("Nouveau");

 CheckboxGroup bg1 = new CheckboxGroup();
Checkbox cb1,cb2;
	   CheckboxGroup bg2 = new CheckboxGroup();
Checkbox cb3, cb4; 


FlowLayout fl = new FlowLayout(FlowLayout.CENTER,5,5);

Font font = new Font("TimesRoman",Font.PLAIN,12);
Font bold = new Font("Helvetica",Font.BOLD,14);
FontMetrics fm; 
metrix volt,amp;
/**
 * `Rx`, `RA` and `i1` start at the values for the small range and are replaced by `nouveau`; `E`
 * is the source voltage used by both circuit layouts.
 */
double Rx = 20., E = 25.0001, R, RA = 1.0,x, i1 = 0.001;
int X,Y;
boolean affsol, amon = true, petite = true; 
String s1;

/**
 * The unit string: a space followed by the Greek capital omega, appended after each displayed
 * resistance.
 */
String s = new StringBuffer(" ").append('\u03A9').toString();

/**
 * Truncates rather than rounds the decimal text to at most n characters, e.g. format(0.1001,4)
 * gives "0.10" and format(17.0001,5) gives "17.00".
 */
public String format(double r,int n){
	String s=Double.toString(r);
	if (s.length() > n) s = s.substring(0,n);
	return s;
}

/**
 * Draws a two-pixel sunken bevel, gray on the top and left and light on the bottom and right; w
 * and ha are the right and bottom coordinates, not a width and height.
 */
void cadre3D(Graphics g,int x, int y, int w, int ha){

	 Color blanc = new Color(230,230,230);
 	Color gris  = new Color(130,130,130); 	

 	g.setColor(gris);
	g.drawLine(x  ,y  ,w   ,y);
	g.drawLine(x  ,y+1,w-1 ,y+1);

	g.drawLine(x,y,x,ha);
	g.drawLine(x+1,y,x+1,ha-1);

	g.setColor(blanc);
	g.drawLine(x  ,ha  ,w ,ha);
	g.drawLine(w  ,y+1,w,ha);

	g.drawLine(x+1  ,ha-1  ,w ,ha-1);
	g.drawLine(w-1  ,y+2,w-1,ha);
}


/**
 * In this layout the voltmeter reads the full source voltage and the ammeter carries E/(RA+Rx),
 * e.g. 25/(1+20) ≈ 1.19 A; the ammeter shows amperes on the small range and milliamperes (1000·I)
 * on the large one.
 */
void amont0(Graphics g){

double V,I;
V = E ;
 volt = new metrix(g,265,150,5,"V", Color.blue,30.,0);

I = E /(RA+Rx);
if (petite) amp = new metrix(g,175,100,5,"A",Color.red,5.,0);
else amp = new metrix(g,175,100,5,"mA",Color.red,2.5,0);

 	g.setColor( Color.black);
 	g.drawRect(60,80,240,190);
 	g.drawLine(210,80,210,270);

	g.setColor(Color.yellow);
 	g.fillRect(195,160,30,80);
	g.setColor(Color.cyan);
	g.fillOval(35,150, 50,50);
	g.setColor(Color.black);
	g.drawRect(195,160,30,80);
  	g.drawOval(35,150,50,50);
  	
	g.drawString("25 V" ,50  ,173 ); 	
	g.drawString("DC"   ,52  ,187 ); 			
 	
volt.draw(V);
if(petite) amp.draw(I);
else amp.draw(1000.*I);

	g.setFont(bold);
	fm = g.getFontMetrics();
	s1 = new StringBuffer("Ri Ampèremètre = ").append(format(RA,4)).append(s).toString();
	int w = fm.stringWidth(s1);
    // Centres the label horizontally in the applet.
    w = (size().width-w)/2;
	g.drawString(s1,w,300);	
}

public void paint(Graphics g)
{
	g.setColor( Color.black);
	cadre3D(g,20,40,380,310);
	
	// The bevel is drawn first, then either circuit layout, then the optional answer line at y =
	// 60 on top.
	if(amon) amont0(g); else aval(g);

	if (affsol) {
		g.setFont(bold);
		fm = g.getFontMetrics();
		s1 = new StringBuffer("Résistance ").append(format(Rx,5)).append(s).toString();
		int w = fm.stringWidth(s1);
		w = (size().width-w)/2;
	 	g.drawString(s1,w,60);
	}
	showStatus("A. B. Dupont 09-2005");
}
/**
 * Recognised targets fall through to `repaint()` and return true; any other event goes to the
 * superclass unchanged.
 */
public boolean action(Event event, Object what) {
		if (event.target.equals(bsol)) {
	 		affsol = true;
		}
	
		else if (event.target.equals(bnew)) {
				nouveau();
				}
		else if (event.target.equals(cb1)) {
				amon = true;
				}
		else if (event.target.equals(cb2)) {
				amon =false;
				}
		else if (event.target.equals(cb3)) {
				// Changing the range also draws a new exercise, so `Rx` and `RA` are always taken
				// from the set that belongs to the chosen range.
				petite = true;
				nouveau();
				}
		else if (event.target.equals(cb4)) {
				petite = false;
				nouveau();
				}
				
 else	return super.action(event, what);
 repaint();	
return true; 
}
public void init() {
 		
setFont(font);
setBackground( Color.lightGray);
setLayout(fl);

 	add(cb1 = new Checkbox("Amont",bg1, true)); 
add(cb2 =new Checkbox("Aval",bg1, false));

add(cb3= new Checkbox("Petite",bg2, true)); 
add(cb4 =new Checkbox("Grande",bg2, false));

add(bnew); 
add(bsol); 	
}

/**
 * The local `RA` (1 Ω small, 500 Ω large) hides the field, so the current and the displayed Ri use
 * this fixed value, while `i1` still comes from `nouveau`. The voltmeter draws `i1` and the
 * resistor branch gets i2 = (E − RA·i1)/(RA+Rx). The ammeter reads the sum i1 + i2, and the
 * voltmeter reads Rx·i2.
 */
void aval(Graphics g){
double V,I,i2,RA;
if(petite) RA = 1.;
else RA = 500.;
 volt = new metrix(g,265,150,5,"V", Color.blue,30.,0);

i2 = (E-RA*i1)/(RA+Rx);
I    = i1+i2;

if (petite) amp = new metrix(g,95,65,5,"A",Color.red,5.,0);
else amp = new metrix(g,95,65,5,"mA",Color.red,2.5,0);
V = Rx*i2;

 	g.setColor( Color.black);
 	g.drawRect(60,80,240,190);
 	g.drawLine(210,80,210,270);

	g.setColor(Color.yellow);
 	g.fillRect(195,160,30,80);
	g.setColor(Color.cyan);
	g.fillOval(35,150, 50,50);
	g.setColor(Color.black);
	g.drawRect(195,160,30,80);
  	g.drawOval(35,150,50,50);
  	
	g.drawString("25 V" ,50  ,173 ); 	
	g.drawString("DC"   ,52  ,187 ); 			
 	
volt.draw(V);
if(petite) amp.draw(I);
else amp.draw(1000.*I);

g.setFont(bold);
	fm = g.getFontMetrics();
s1 = new StringBuffer("i Voltmètre = ").append(format(i1*1000.,5)).append(" mA;  ").toString();
s1 += new StringBuffer("Ri Amp = ").append(format(RA,3)).append(" ").append(s).toString();
int w = fm.stringWidth(s1);
w = (size().width-w)/2;
g.drawString(s1,w,300);	
}

/**
 * Hides the answer and draws new values; on the small range `Rx` is 5.0001 plus an integer from 0
 * to 19.
 */
public void nouveau(){

affsol = false;

if(petite){
 
Rx = 5.0001 + (int)(20.*Math.random());

// One random draw chooses among three (`RA`, `i1`) pairs: x ≤ 0.33, 0.33 < x < 0.66, or x ≥ 0.66.
x = Math.random();
	if(x<=0.33){
		RA = 0.1001;
		i1 = 0.01;
 	 	}
	else if( (x>0.33) & (x<0.66)){
		RA = 1.0001;
		i1 = 0.001;
 	 	}
	else {
		RA = 10.0001;
		i1 = 0.0001;
 	 	}
}

else {
// Gives 100 times an integer from 100 to 999, e.g. a random value of 0.5 gives 100·(int)(550.0) =
// 55000 Ω.
Rx = 100*(int)(100.*(1. +9 * Math.random()));

x = Math.random();
	if(x<=0.33){
		RA = 500.;
		i1 = 0.0001;
 	 	}
	else if( (x>0.33) & (x<0.66)){
		RA = 500.;
		i1 = 0.001;
 	 	}
	else {
		RA = 5000.;
		i1 = 0.0001;
 	 	}
}
}
}
