/*
 * Plots the Fourier partial sums of five periodic waveforms in an applet. The choice list sets
 * flag, the harmonic field sets nh and the width field sets al, and action stores these before
 * repainting. paint clears the shared array y and calls one shape method. For each harmonic that
 * method adds one term to y at every sample and draws the running sum, so y carries the sum from
 * one harmonic to the next.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class fourier extends Applet
{
Choice choix = new Choice();
TextField tf1=new TextField("5",3);
TextField tf2=new TextField("0.1",3);
Label lb1  =new Label("Harmoniques 1-60");
Label lb2  =new Label("Largeur (0.05-0.95)");
FlowLayout fl=new FlowLayout(FlowLayout.LEFT,20,3);
Font font = new Font("Courier",Font.PLAIN,11);
String s;
Color c;
/**
 * Yc+Yd is 180, the row of the horizontal axis; plotted values are subtracted from it because
 * screen rows grow downward.
 */
int  flag,X0=600,Y0=290,Xc=X0/2,Yc=Y0/2,Xd=(640-X0)/2,Yd=35,k,signe,n,nh,ech;
final int max=150;
double X,Y,Xi,Yi,Xf,Yf,pas,al=0.1;
/**
 * y[n] holds the running sum at x = n*pas; with pas 0.05 one sweep of 0..6.28 uses about 127
 * entries.
 */
double y[]=new double[max];
Color gris=new Color(196,230,230);

private void rampe(Graphics g)
{
	signe=1;
	k=0;
	ech=75;
	for (int i=1;i<=nh;i++)
	{
		Xi=0.;
		// y[0] is never written here because n is incremented first, so every curve starts at 0.
		Yi=y[0];
		n=0;
		k++;
		g.setColor(ajusteCol(i));
		// k equals i and the sign alternates, giving sin x − sin 2x/2 + sin 3x/3 and so on.
		while (Xi<=6.28)
		{
			n++;
			Xf=Xi+pas;
			Yf=y[n]+signe*Math.sin(Xf*k)/k;
			// At 95 pixels per radian, 6.28 lands near 597, just inside the 600-pixel plot.
			int Xei=(int)(95*Xi)+Xd,Xef=(int)(95*Xf)+Xd;
			int Yei=Yc+Yd-(int)(ech*Yi),Yef=Yc+Yd-(int)(ech*Yf);
			g.drawLine(Xei,Yei,Xef,Yef);
			y[n]=Yf;Yi=Yf;Xi=Xf;
		}
		signe=-signe;
	}
}

private void pulse(Graphics g)
{
double PI=3.141592653589793;
for (int i=1;i<max;i++)
	y[i]=al*PI;
k=0;n=0;ech=38;
for(int h=1;h<=nh;h++)
{
	Xi=0.;Yi=al*PI;n=0;k++;
	// Yi starts at the partial sum for x = 0, where each cosine is 1 and each sine is 0.
	for (int m=1;m<=h;m++)
		Yi+=Math.sin(2*m*PI*al)/m;
	g.setColor(ajusteCol(h));
	while (Xi<=6.28)
	{
		n++;
		Xf=Xi+pas;
		// With al = 0.5, sin(kπ) is 0 and 1 − cos(kπ) is 2 for odd k, leaving 2 sin(kx)/k.
		Yf=y[n]+Math.sin(2*k*PI*al)*Math.cos(Xf*k)/k+(1.-Math.cos(2*k*PI*al))*Math.sin(Xf*k)/k;
		int Xei=(int)(95*Xi)+Xd,Xef=(int)(95*Xf)+Xd;
		int Yei=Yc+Yd-(int)(ech*Yi),Yef=Yc+Yd-(int)(ech*Yf);
		g.drawLine(Xei,Yei,Xef,Yef);	
		y[n]=Yf;Yi=Yf;Xi=Xf;
	}
}
}

/**
 * w and h are right and bottom coordinates; dark top and left edges with light bottom and right
 * edges make a sunken frame.
 */
public void cadre3D(Graphics g, int x, int y, int w, int h)
{
Color blanc=new Color(230,230,230),gris=new Color(130,130,130);	
g.setColor(gris);
g.drawLine(x,y,w,y);
g.drawLine(x,y+1,w-1,y+1);
g.drawLine(x,y,x,h);
g.drawLine(x+1,y,x+1,h-1);
g.setColor(blanc);
g.drawLine(x,h,w,h);
g.drawLine(w,y+1,w,h);
g.drawLine(x+1,h-1,w,h-1);
g.drawLine(w-1,y+2,w-1,h);
}

public void paint(Graphics g)
{
	g.setColor(Color.lightGray);
	g.setColor(gris);
	g.fillRect(Xd,Yd,X0,Y0);
	g.setColor(Color.black);
	g.drawLine(Xd,Yd+Yc,Xd+X0,Yc+Yd);
	for (int i=1;i<9;i++)
	{
		// The 74.5-pixel spacing is about 95·π/4, so the ticks mark steps of π/4.
		g.drawLine((int)(74.5*i)+Xd,Yc+Yd+3,(int)(74.5*i)+Xd,Yc+Yd-3);
	}
	// Every shape adds into y, so it must be zeroed before each paint.
	for (int j=0;j<max;j++)
		y[j]=0;
	switch (flag)	{
	case 0:	carre(g);break;//	carré
	case 1:	triangle(g);break;//	triangle
	case 2:	rampe(g);	break;//	rampe
	case 3:	demi_sinus(g);	break;//	demi-sinus
	case 4:	pulse(g);	break;
	default :	break;
	}
	cadre3D(g,Xd-2,Yd-2,Xd+X0,Y0+36);
	showStatus("A. B. Martin  12-1998 (révision 11-2002)");
}

private void demi_sinus(Graphics g)
{
	k=0;n=0;Xi=pas;ech=75;
	while (Xi<=6.4)
	{
		// The base curve is 0.5 + (π/4) sin x; each pass then subtracts cos(kx)/(k²−1) for even k.
		y[n]=.5+Math.sin(Xi)*Math.PI/4;
		n++;
		Xi+=pas;
	}
	for (int i=1;i<=nh;i++)
	{
		Xi=0;n=0;k+=2;Yi=.5;
		// For k = 4, Yi becomes 0.5 − 1/3 − 1/15.
		for (int m=2;m<=k;m+=2)
			Yi-=(1./(m*m-1));
			g.setColor(ajusteCol(i));
			while (Xi<=6.28)
			{
				Xf=Xi+pas;
				Yf=y[n]-Math.cos(Xf*k)/(k*k-1);
				int Xei=(int)(95*Xi)+Xd,Xef=(int)(95*Xf)+Xd;
				int Yei=Yc+Yd-(int)(ech*Yi),Yef=Yc+Yd-(int)(ech*Yf);
				g.drawLine(Xei,Yei,Xef,Yef);
				y[n]=Yf;Yi=Yf;Xi=Xf;
				n++;
			}
		}
}

private Color ajusteCol(int n)
{
	// Only the last pass, the full partial sum, is drawn in red.
	if (n==nh)
		c=Color.red;
	else
		c=Color.black;
	return c;
}

private void carre(Graphics g)
{
	// k starts at −1 so the passes use k = 1, 3, 5 and so on.
	k=-1;ech=135;
	for (int i=1;i<=nh;i++)
	{
		Xi=0.;
		Yi=y[0];
		n=0;
		k+=2;
		g.setColor(ajusteCol(i));
		while (Xi<=6.28)
		{
			n++;
			Xf=Xi+pas;
			Yf=y[n]+Math.sin(Xf*k)/k;
			int Xei=(int)(95*Xi)+Xd,Xef=(int)(95*Xf)+Xd;
			int Yei=Yc+Yd-(int)(ech*Yi),Yef=Yc+Yd-(int)(ech*Yf);
			g.drawLine(Xei,Yei,Xef,Yef);
			y[n]=Yf;Yi=Yf;Xi=Xf;
		}
	}
}

public boolean action(Event evt, Object arg)
{
	if (evt.target.equals(choix))	{
		flag=choix.getSelectedIndex();
		// The width applies only to Impulsion, index 4.
		if (flag==4)	{
			tf2.enable();
			lb2.enable();}
		else	{
			tf2.disable();
			lb2.disable();
		}
	}
	else if (evt.target.equals(tf2))	{
		s=tf2.getText();
		al=Double.valueOf(s).doubleValue();
		// The width is clamped to 0.05..0.95, and the field shows the clamped value.
		if (al>.95)    {
			al=.95;
			tf2.setText("0.95");
		}
		if (al<.05)    {
			al=.05;
			tf2.setText("0.05");
		}
	}
	else if (evt.target.equals(tf1))	{
		s=tf1.getText();
		try {nh=Integer.parseInt(s);} catch (NumberFormatException e) {nh=-1;}
		// Values outside 0..61, and non-numeric text, become 20; 0 draws no curve.
		if (nh<0 | nh>61)    {
			nh=20;
			tf1.setText("20");
		}
	}
	else return super.action(evt,arg);//quitte après traitesÉvénement
	repaint();
	return true;//Événement traité
}

public void init()
{
resize(640,350);
setLayout(fl);
setFont(font);
setBackground(Color.lightGray);
choix.addItem("Carré");
choix.addItem("Triangle");
choix.addItem("Rampe");
choix.addItem("Demi-sinus");
choix.addItem("Impulsion");
add(choix);
add(lb1);
add(tf1);
add(lb2);
add(tf2);
lb2.disable();
tf2.disable();
// These defaults match the initial field text; the width controls start disabled because Carré,
// index 0, is selected.
pas=0.05;	nh=5;	
}

private void triangle(Graphics g)
{
	signe=1;k=-1;ech=115;
	for (int i=1;i<=nh;i++)
	{
		Xi=0.;Yi=y[0];n=0;k+=2;
		g.setColor(ajusteCol(i));
		while (Xi<=6.28)
		{
			n++;
			Xf=Xi+pas;
			// Odd harmonics with alternating sign and 1/k² weights build the triangle.
			Yf=y[n]+signe*Math.sin(Xf*k)/(k*k);
			int Xei=(int)(95*Xi)+Xd,Xef=(int)(95*Xf)+Xd;
			int Yei=Yc+Yd-(int)(ech*Yi),Yef=Yc+Yd-(int)(ech*Yf);
			g.drawLine(Xei,Yei,Xef,Yef);
			y[n]=Yf;Yi=Yf;Xi=Xf;
		}
		signe=-signe;
	}
}
}
