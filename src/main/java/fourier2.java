/*
 * Applet that draws partial Fourier sums of five waveforms: pulse, square, triangle, ramp and half
 * sine. The Choice sets flag, the buttons keep nh between 1 and 60, and the text field sets the
 * pulse width al. Each handled event calls repaint. paint clears the shared array y, draws two
 * axes, then calls one waveform routine. That routine adds nh harmonics into y at steps of pas,
 * draws the sum in red on the upper axis, the last harmonic in blue on the lower axis and the
 * ideal wave in yellow.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

/**
Etude série de Fourier
 **/

public class fourier2 extends Applet {
	Choice choix = new Choice();
	TextField tf2 = new TextField("0.1", 3);
	Label lb1 = new Label("Nombre d'harmoniques");
	Label lb2 = new Label("Largeur");
	Button btplus = new Button(" + ");
	Button btmoins = new Button(" - ");



	FlowLayout fl=new FlowLayout(FlowLayout.LEFT,10,3);
	Font font=new Font("Courier",Font.PLAIN,12);
	String s;
	Color c;
	/**
	 * Index of the selected waveform, read by paint's switch; it stays 0 until a choice is made,
	 * so the pulse is drawn first.
	 */
	int flag;
	
	int X0 = 600;
	int ech;
	int amp;
	int Xc = X0 / 2;
	int Yc1 = 90;
	int Yc2 = 210;
	/**
	 * Left margin of (640-600)/2 = 20 px; at 95 px per radian one period of 2π spans about 597 px.
	 */
	int Xd = (640 - X0) / 2;
	int Yd = 35;
	/**
	 * After each summation loop, k and signe still hold the last harmonic's order and sign state,
	 * and the blue harmonic plot reads them.
	 */
	int k, signe, n;	
	int nh;
	final int max=150;
	double X,Y, Xi, Yi, Xf, Yf, pas;
	double al = 0.1;
	double z;
	/**
	 * Samples of the partial sum, one per step of pas; with pas 0.05 a period of 2π needs about
	 * 126 entries, within max.
	 */
	double [] y = new double[max];
	double PI = 3.141592653589793;
	
	private void rampe(Graphics g) {
		signe = 1;
		k = 0;
		ech=45;
		amp = (int)(ech * PI / 2);
		for (int j = 1; j <= nh; j++) {
			Xi = 0;
			Yi = y[0];
			n = 0;
			k++;
			// Orders k = 1, 2, 3 with alternating sign give a sawtooth; for nh=2 this is sin x -
			// sin 2x / 2.
			while (Xi <= 6.28) {
				n++;
				Xi = Xi + pas;
				y[n] =+ y[n]+signe*Math.sin(Xi * k) / k;
			}
			signe = -signe;
		}
 		Xi = 0;
		Yi = y[0];
		n = 0;
		int Yei = Yc1 + Yd - (int) (ech * Yi);
		int Xei = Xd;
		int Xef, Yef;
		g.setColor(Color.red);
		while(Xi<=6.28)
		{n++;
Xf=Xi+pas;
Xef=(int)(95.0*Xf)+Xd;
Yef=Yc1+Yd-(int)(ech*y[n]);
g.drawLine(Xei,Yei,Xef,Yef);
Xi=Xf;
Xei=Xef;
Yei=Yef;
}
 
// Harmonique
Xi = 0;
Yi =0;
Yei=Yc2+Yd;

Xei=Xd;
g.setColor(Color.blue)	;
while(Xi<=6.28)
{
Xf=Xi+pas;
Xef=(int)(95.0*Xf)+Xd;
// signe was flipped once past the last term, so -signe restores its sign; with nh=1 signe ends at
// -1 and z = sin x.
z=-signe*Math.sin(Xf*k)/k;
Yef=Yc2+Yd-(int)(ech*z);
g.drawLine(Xei,Yei,Xef,Yef);
Xi=Xf;
Xei=Xef;
Yei=Yef;
}
g.setColor(Color.yellow);
 // Ideal ramp rising to amp = (int)(45·π/2) = 70 px at x = π (Xd + 95π ≈ 318), then dropping back.
 g.drawLine(Xd,Yc1+Yd,318,Yc1+Yd-amp);
g.drawLine(318,Yc1+Yd-amp,318,Yc1+Yd+amp);
g.drawLine(318,Yc1+Yd+amp,617,Yc1+Yd);
	}
	
	
	private void pulse(Graphics g) {
	
	k=0;
	ech=22;
	amp=(int)(ech*PI);
	int i=0;
	// Every sample starts at al·π, the mean of a pulse of height π and width 2π·al.
	do{y[i]=al*PI;i++;}
	while(i<max);
	for(int j=1;j<=nh;j++)
	{Xi=0;
	Yi=y[0];
	n=0;
	k++;
	// At x = 0 the cosine terms equal 1 and the sine terms vanish, leaving sin(2πhal)/h; Yi is
	// reset from y[0] on each outer pass, so the last pass holds the full sum.
	for(int h=1;h<=nh;h++)
	Yi=Yi+Math.sin(2*h*PI*al)/h;
	while(Xi<=6.3)
	{n++;
	Xi=Xi+pas;

	y[n]=y[n]+Math.sin(2*k*PI*al)*Math.cos(Xi*k)/k
      +(1-Math.cos(2*k*PI*al))*Math.sin(Xi*k)/k;
}
}

// Fonction reconstituée
Xi=0;
n=0;
int Yei=Yc1+Yd-(int)(ech*Yi);
int Xei=Xd;
int Xef,Yef;
g.setColor(Color.red);
while(Xi<=6.28)
{n++;
Xf=Xi+pas;
Xef=(int)(95.0*Xf)+Xd;
Yef=Yc1+Yd-(int)(ech*y[n]);
g.drawLine(Xei,Yei,Xef,Yef);
Xi=Xf;
Xei=Xef;
Yei=Yef;
}

// Harmonique
Yi=Math.sin(2*k*PI*al)/k;
Xi=0;
Xei=Xd;
Yei=Yc2+Yd-(int)(ech*Yi);
g.setColor(Color.blue);

while(Xi<=6.28)
{Xf=Xi+pas;
Xef=(int)(95.0*Xf)+Xd;
z=Math.sin(2*k*PI*al)*Math.cos(Xf*k)/k+(1-Math.cos(2*k*PI*al))*Math.sin(Xf*k)/k;

Yef=Yc2+Yd-(int)(ech*z);
g.drawLine(Xei,Yei,Xef,Yef);
Xi=Xf;
Xei=Xef;
Yei=Yef;
}
g.setColor(Color.yellow);
// Ideal pulse width of 596·al px; al = 0.1 gives 59 px.
Xei=Xd+(int)(596.0*al);
g.drawLine(Xd,Yc1+Yd-amp,Xei,Yc1+Yd-amp);
g.drawLine(Xei,Yc1+Yd,X0+20,Yc1+Yd);
g.drawLine(Xei,Yc1+Yd-amp,Xei,Yc1+Yd);
g.drawLine(Xd,Yc1+Yd-amp,Xd,Yc1+Yd);
}

	
	
	public void cadre3D(Graphics g,int x, int y, int w, int h) {
		Color blanc = new Color(230, 230, 230);
		Color gris = new Color(130, 130, 130);
		// Two-pixel gray edges on top and left and light edges on bottom and right give a sunken
		// frame; w and h are right and bottom coordinates.
		g.setColor(gris);
		g.drawLine(x, y, w, y);
		g.drawLine(x, y + 1, w - 1, y + 1);
		g.drawLine(x, y, x, h);
		g.drawLine(x + 1, y, x + 1, h - 1);
		g.setColor(blanc);
		g.drawLine(x, h, w, h);
		g.drawLine(w, y + 1, w, h);
		g.drawLine(x + 1, h - 1, w, h - 1);
		g.drawLine(w - 1, y + 2, w - 1, h);
	};

	public void paint(Graphics g) {
		int i = 1;
		g.setColor(Color.lightGray);

		g.fillRect(Xd, 0, X0, 350);

		g.setColor(Color.black);
		//Axe des X 1
		g.drawLine(Xd, Yd + Yc1, Xd + X0, Yc1 + Yd);
		do {
			// Eight ticks 74.5 px apart split the period into eighths of about π/4 rad each
			// (74.5/95 ≈ 0.78).
			g.drawLine((int) (74.5 * i) + Xd, Yc1 + Yd + 3, (int) (74.5 * i) + Xd, Yc1 + Yd - 3);
			i++;
		}
		while (i < 9);

		// Axe de X 2
		g.drawLine(Xd, Yd + Yc2, Xd + X0, Yc2 + Yd);

		i = 1;
		do {
			g.drawLine((int) (74.5 * i) + Xd, Yc2 + Yd + 3, (int) (74.5 * i) + Xd, Yc2 + Yd - 3);
			i++;
		}
		while (i < 9);
		g.drawString("Harmoniques : " + nh, 400, 50);
		i = 0;
		// Each routine adds harmonics onto y, so without this reset each repaint would stack onto
		// the previous sum.
		do {
			y[i] = 0;
			i++;
		}
		while (i < max);

switch(flag)
		{case 0: pulse(g);
break;
case 1: carre(g);
break;
case 2: triangle(g);
break;
case 3: rampe(g);
break;
case 4: demi_sinus(g);
}
cadre3D(g, Xd - 2, Yd - 2, 620, 330);
showStatus("P. Dupont  11-2002");
}

private void demi_sinus(Graphics g) {
n=0;
k=0;
Xi=0;
ech=50;
while(Xi<=6.4)
{y[n]=0.5+Math.sin(Xi)*PI/4;;
n++;
Xi=Xi+pas;
}
for(int p=1;p<=nh;p++)
{Xi=0;
n=0;
k=k+2;
// y[0] is rebuilt from 0.5 on each pass by subtracting 1/(m²-1) for even m up to k, since cos 0 =
// 1; with nh=1 it is 0.5 - 1/3.
y[0]=0.5;
for(int m=2;m<=k;m+=2)
y[0]=y[0]-1.0/(m*m-1);
while(Xi<=6.28)
{Xi=Xi+pas;
n++;
y[n]=y[n]-Math.cos(Xi*k)/(k*k-1);
}
}

// Fonction reconstituée
Xi=0;
int Xei=Xd;
n=0;
Yi=y[0];
int Yei=Yc1+Yd-(int) (ech*Yi);;
int Xef=0,Yef;
g.setColor(Color.red);
while(Xi<=6.28)
{n++;
Xf=Xi+pas;
Xef=(int)(95.0*Xf)+Xd;
Yef=Yc1+Yd-(int) (ech*y[n]);
g.drawLine(Xei,Yei,Xef,Yef);
Xi=Xf;
Xei=Xef;
Yei=Yef;
}
// Harmonique
Xi=0;
Xei=Xd;
Yi=-1.0/(k*k-1);
Yei=Yc2+Yd-(int) (Yi*ech);
g.setColor(Color.blue);
while(Xi<=6.28)
{Xf=Xi+pas;
Xef=(int)(95.0*Xf)+Xd;
z=-Math.cos(Xf*k)/(k*k-1);
Yef=Yc2+Yd-(int) (ech*z);
g.drawLine(Xei,Yei,Xef,Yef);
Xi=Xf;
Xei=Xef;
Yei=Yef;
}
Xi=0;
Xei=(int)(95.0*Xi)+Xd;
Yei=Yc1+Yd;
g.setColor(Color.yellow);
while(Xi<=3.14)
{Xf=Xi+pas;
Xef=(int)(95.0*Xf)+Xd;
// Ideal half sine with a peak of ech·π/2 ≈ 78 px over [0, π], flat afterwards.
Yef=Yc1+Yd-(int) (ech*PI*Math.sin(Xf)/2);
g.drawLine(Xei,Yei,Xef,Yef);
Xi=Xf;
Xei=Xef;
Yei=Yef;
}
g.drawLine(Xef,Yc1+Yd,Xd+X0,Yc1+Yd);
}


	
	private void carre(Graphics g)
{k=-1;
ech=80;
amp=(int)(ech*PI/4);
for(int j=1;j<=nh;j++)
{Xi=0;
Yi=y[0];
n=0;
k=k+2;
while(Xi<=6.28)
{n++;
Xi=Xi+pas;
y[n]=y[n]+Math.sin(Xi*k)/k;
}
}

// Fonction reconstituée
Xi=0;
Yi=y[0];
n=0;
int Yei=Yc1+Yd-(int)(ech*Yi);
int Xei=Xd;
int Xef,Yef;
g.setColor(Color.red);
while(Xi<=6.28)
{n++;
Xf=Xi+pas;
Xef=(int)(95.0*Xf)+Xd;
Yef=Yc1+Yd-(int)(ech*y[n]);
g.drawLine(Xei,Yei,Xef,Yef);
Xi=Xf;
Xei=Xef;
Yei=Yef;
}
 
// Harmonique
Xi = 0;
Yi =0;
Yei=Yc2+Yd;


Xei=Xd;
g.setColor(Color.blue)	;
while(Xi<=6.28)
{
Xf=Xi+pas;
Xef=(int)(95.0*Xf)+Xd;
z=Math.sin(Xf*k)/k;
Yef=Yc2+Yd-(int)(ech*z);
g.drawLine(Xei,Yei,Xef,Yef);
Xi=Xf;
Xei=Xef;
Yei=Yef;
}
g.setColor(Color.yellow);
 g.drawLine(Xd,Yc1+Yd-amp,Xd,Yc1+Yd);
g.drawLine(Xd,Yc1+Yd-amp,318,Yc1+Yd-amp);
g.drawLine(318,Yc1+Yd+amp,X0+Xd,Yc1+Yd+amp);
g.drawLine(318,Yc1+Yd-amp,318,Yc1+Yd+amp);
	}

	public boolean action(Event evt, Object arg) { 

if (evt.target.equals(choix))
    {flag=choix.getSelectedIndex();
	if(flag==0)
	{
	lb2.show();
	tf2.show();
	}
	else
	{
	lb2.hide();
	tf2.hide();
	}
nh=1;
}

 else if(evt.target.equals(tf2)) 
 { s=tf2.getText();
al=Double.valueOf(s).doubleValue();
// Out-of-range widths are clamped and written back, so entering 1.2 leaves al = 0.95.
if(al>.95) {al=.95;tf2.setText("0.95");}
if(al<.05) {al=.05;tf2.setText("0.05");}

}

  else if(evt.target.equals(btplus))

{nh++;
if(nh>60)nh=60;
} 
else if(evt.target.equals(btmoins))

{nh--;
if(nh<1)nh=1;
} 
else return super.action(evt,arg);
// Only the four handled targets reach repaint; other events were passed to super.action.
repaint();
return true;
}
	
	public void init()
	{resize(640,350);
	setLayout(fl);
	setFont(font);
	setBackground(Color.lightGray);
choix.addItem("Impulsion");
choix.addItem("Carré");
choix.addItem("Triangle");
choix.addItem("Rampe");
choix.addItem("Demi-sinus");
add(choix);
	add(btplus);
	add(lb1);
add(btmoins);
	add(lb2);
	add(tf2);
	// Sample step in radians, needed before the first paint, since every drawing loop advances by
	// it.
	pas=0.05;
nh=1;
	}
	
	private void triangle(Graphics g) {
		signe = 1;
		k = -1;
		ech=60;
		// amp = 73 px; the ideal triangle peaks at Xd+149 (x ≈ π/2) and bottoms at Xd+447 (x ≈
		// 3π/2).
		amp = (int)(ech * 1.22);
		for (int j = 1; j <= nh; j++) {
			Xi = 0;
			Yi = y[0];
			n = 0;
			k=k+2;
			while (Xi <= 6.28) {
				n++;
				Xi = Xi + pas;
				// Odd orders with alternating sign and 1/k² weights; for nh=2 this is sin x - sin
				// 3x / 9.
				y[n] = y[n]+signe*Math.sin(Xi * k) / (k*k);
			}
			signe = -signe;
		}
		Xi = 0;
		Yi = y[0];
		n = 0;
		int Yei = Yc1 + Yd - (int) (ech * Yi);
		int Xei = Xd;
		int Xef, Yef;
		g.setColor(Color.red);
		while (Xi <= 6.28) {
			n++;
			Xf = Xi + pas;
			Xef = (int) (95.0 * Xf) + Xd;
			Yef = Yc1 + Yd - (int) (ech * y[n]);
			g.drawLine(Xei, Yei, Xef, Yef);
			Xi = Xf;
			Xei = Xef;
			Yei = Yef;
		}

		// Harmonique
		Xi = 0;
		Yi = 0;
		Yei = Yc2 + Yd;

		Xei = Xd;
		g.setColor(Color.blue);
		while (Xi <= 6.28) {
			Xf = Xi + pas;
			Xef = (int) (95.0 * Xf) + Xd;
			z = -signe * Math.sin(Xf * k) / (k*k);
			Yef = Yc2 + Yd - (int) (ech * z);
			g.drawLine(Xei, Yei, Xef, Yef);
			Xi = Xf;
			Xei = Xef;
			Yei = Yef;
		}
		g.setColor(Color.yellow);
		g.drawLine(Xd, Yc1 + Yd, Xd + 149, Yc1 + Yd - amp);
		g.drawLine(Xd + 149, Yc1 + Yd - amp, Xd + 447, Yc1 + Yd + amp);
		g.drawLine(Xd + 447, Yc1 + Yd + amp, 617, Yc1 + Yd);
	}

}
