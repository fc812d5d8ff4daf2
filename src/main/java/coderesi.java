/*
 * Runs a resistor color-code quiz. n picks a value from Val and m a decade, and paint turns them
 * into three color bands plus a fixed gold one. paint then compares the resulting resistance with
 * the typed answer. The button draws new n and m; a number entered in the text field is stored in
 * rep and sets valid, so the next paint shows a verdict once. Drawing goes to the off-screen image
 * imag through g and is then copied to the screen.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextField;

public class coderesi extends Applet {

FlowLayout fl;

Button bt1 = new Button("Nouveau");
TextField tf1 = new TextField("",8);
Image imag;
Graphics g;
Font bold = new Font("TimesRoman", Font.BOLD, 14);
Font font = new Font("Courier", Font.PLAIN, 11);
FontMetrics fm;
String s;
boolean bon, valid;
int X,Y,c1,c2;
/**
 * Truncation toward zero maps (-1,1) to 0, so n is 0..10 with 0 about twice as likely as the
 * others; m likewise lands in -1..6.
 */
int n = (int)(12.0*Math.random()-1.0);
int m = (int)(9.0*Math.random()-2.0);
double[] Val = {1.0,1.5,1.8,2.2,2.7,3.3,3.9,4.7,5.6,6.8,8.2};
double V,R,rep;
Color brun = new Color(156,64,0);
Color vert = new Color(0,156,0);
Color gold = new Color(156,128,0);
Color gris = new Color(220,220,220);
Color col1, col2, col3;
Color[] col={Color.black,brun,Color.red,Color.orange,Color.yellow,vert,
				Color.blue,Color.magenta,Color.gray,Color.white,Color.lightGray,gold};

// Draws a sunken 3D frame
public void cadre3D(int x, int y, int w, int h) {
// w and h are the right and bottom coordinates, not sizes.
Color blanc = new Color(224,224,224);
Color gris = new Color(128,128,128);
	g.setColor(gris);
	g.drawLine(x,y,w,y); g.drawLine(x,y+1,w-1,y+1);
	g.drawLine(x,y,x,h); g.drawLine(x+1,y,x+1,h-1);
	g.setColor(blanc);
	g.drawLine(x,h,w,h); g.drawLine(w,y+1,w,h);
	g.drawLine(x+1,h-1,w,h-1); g.drawLine(w-1,y+2,w-1,h);
}

public void paint(Graphics h) {
	g.clearRect(0,0,size().width,size().height);
	g.setFont(bold);
	fm= g.getFontMetrics();
	V = Val[n]; c1 = (int)V; col1 = col[c1];
	// The 10.1 factor absorbs floating error: for 8.2, V-c1 is just under 0.2, which times 10
	// would truncate to 1 instead of 2.
	c2 = (int)((V-c1)*10.1); col2 = col[c2];
	int Rint=10*c1+c2;
	// For m from 1 up, the third band is col[m-1] and R is Rint times 10^(m-1), so 4.7 with m=3
	// gives 4700 Ohms; m=0 divides by 10 and m=-1 by 100.
	switch (m) {
	case -1: R = Rint/100.0; col3=col[10]; break;
	case  0: R = Rint/10.0; col3=col[11]; break;
	case  1: R = Rint; col3=col[0]; break;
	case  2: R = Rint*10; col3=col[1]; break;
	case  3: R = Rint*100.0; col3=col[2]; break;
	case  4: R = Rint*1000.0; col3=col[3]; break;
	case  5: R = Rint*10000.0; col3=col[4]; break;
	case  6: R = Rint*100000.0; col3=col[5]; break;
	}
	bon = false;
	// An answer within 0.01 Ohm counts as correct.
	if (Math.abs(R-rep) < 0.01) bon = true;

	g.setColor(gris);
	g.fillRect(60,80,180,50);
	g.setColor(Color.black);
	g.drawRect(60,80,180,50);

	g.setColor(col1);
	g.fillRect(80,80,18,50);
	g.setColor(col2);
	g.fillRect(110,80,18,50);
	g.setColor(col3);
	g.fillRect(140,80,18,50);
	g.setColor(gold);
	g.fillRect(180,80,18,50);
	g.setColor(Color.black);
	g.drawRect(80,80,18,50);
	g.drawRect(110,80,18,50);
	g.drawRect(140,80,18,50);
	g.drawRect(180,80,18,50);

	g.fillRect(30,104,30,3);
	g.fillRect(240,104,30,3);

	g.drawString("Ohms",200,178);

	g.setColor(Color.blue);
	if(valid) {
		if(bon) { g.drawString("Correct !",120,220); }
		else {s = "Non : "+R+" Ohms"; int w=(300-fm.stringWidth(s))/2;
			g.drawString(s,w,220); }
		// Cleared so the verdict disappears on the next repaint.
		valid=false;
	}
	cadre3D(20,45,280,260);
	h.drawImage(imag, 0,0,Color.white, this);
	showStatus("P. Durand  08-2003");
}

public void destroy() {
	g.dispose();
	imag.flush();
}

public void update(Graphics h) {
	paint(h);
}

public boolean action(Event event, Object obj) {
	if(event.target.equals(bt1)) {
		n = (int)(12.0*Math.random()-1.0);
		m = (int)(9.0*Math.random()-2.0);
		// With probability 0.75 a draw below 1 is redrawn once, making fractional values rarer.
		if (m<1 & Math.random()>0.25)
			m = (int)(9.0*Math.random()-2.0);
		tf1.setText("");
		tf1.requestFocus();
	} else	if(event.target.equals(tf1)) {
		// Unparsable input leaves rep at its previous value, and no verdict is shown.
		try {s = tf1.getText();rep=Double.valueOf(s).doubleValue();}
		catch (NumberFormatException e) {return true;}
		valid=true;
	} else return super.action(event, obj);
	repaint();
	return true;
}

public void init() {
	setFont(font);
	resize(300,280);
	imag=createImage(size().width,size().height);
	g = imag.getGraphics();
	setBackground(Color.lightGray);
	setLayout(fl);
	add(bt1);
	bt1.reshape(120,10,60,25);
	add(tf1);
	tf1.reshape(110,160,80,25);
	tf1.setFont(bold);
	tf1.requestFocus();
}
}
