/*
 * Interactive logic-gate demo applet in which a Choice picks one of five circuits built from nor
 * gates, and clickable inverseur inputs A and B (plus C and D for the four-input case) drive them.
 * action stores the selected index in porte and rebuilds the inputs at positions that suit that
 * layout, while mouseDown toggles whichever input rectangle was clicked; both end in repaint.
 * paint then draws the inputs, computes the expected output bit directly from their etat values,
 * and calls trace_portes to feed those states through the p1..p5 gates, draw the wiring and light
 * the result lamp. init must run first, since paint, action and mouseDown all dereference inv1,
 * inv2 and p1..p5.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class portenor extends Applet {

	
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 40,5);
	Font roman = new Font("TimesRoman", Font.PLAIN, 11);
	Font bold = new Font("Courier", Font.BOLD, 12);
	Choice choix = new Choice();
		Checkbox cb1 = new Checkbox("Affichage des niveaux");
	String s;
	inverseur inv1;
	inverseur inv2;
	inverseur inv3;
		inverseur inv4;
	nor p1;
	nor p2;
		nor p3;
		nor p4;
		nor p5;
	boolean actif;
		/**
		 * indic mirrors the checkbox: it starts true, like cb1.setState(true) in init, and action
		 * flips it on each checkbox event rather than reading the box's state.
		 */
		boolean indic=true;
	/**
	 * porte is the Choice index, 0 to 4, and selects both the formula in paint and the drawing in
	 * trace_portes.
	 */
	int porte;
	int ina;
	int inb;
	/**
	 * out holds the expected output bit for the current circuit; paint sets it before trace_portes
	 * uses it to colour the lamp.
	 */
	int out;
	int X, Y;

public portenor()
	{
	}

public void paint(Graphics g)
	{
	separe(g, 35);
	out=0;
	switch (porte)
		{
		case 0:
		inv1.dessine();
		inv2.dessine();
		// Case 0 is NOR: out is 1 only when both inputs are 0. For example A=0,B=0 gives 1&1=1,
		// while A=1,B=0 gives 0&1=0.
		out=((inv1.etat==0)?1:0)&((inv2.etat==0)?1:0);
       		break;
		case 1:
		inv1.dessine();
        inv2.dessine();
        out=((inv1.etat==1)?1:0)|((inv2.etat==1)?1:0);
		break;
		case 2:
		inv1.dessine();
        inv2.dessine();
		out=((inv1.etat==1)?1:0)&((inv2.etat==1)?1:0);
        break;
		case 3:
		inv1.dessine();
        inv2.dessine();
        // XOR through ^: A=1,B=0 gives 1, and A=1,B=1 gives 0.
        out=((inv1.etat==1)?1:0)^((inv2.etat==1)?1:0);
		break;
		case 4:
		inv1.dessine();
        inv2.dessine();
		inv3.dessine();
		inv4.dessine();
		// All four inputs must be 0 for out to be 1; any single 1 clears it.
		out=(inv1.etat==0?1:0) & (inv2.etat==0?1:0)& (inv3.etat==0?1:0)& (inv4.etat==0?1:0);
		}
	// Called after out is known because trace_portes colours the lamp from it.
	trace_portes(g, porte);
	g.setColor(Color.black);
	showStatus("P. L. Durand  02-2001");
	}

/**
 * Draws a gray line at y with a white line one pixel below it across the applet's width, giving an
 * etched divider under the control row at y=35.
 */
public void separe(Graphics g, int y)
	{
	g.setColor(Color.white);
	g.drawLine(1, y+1, size().width, y+1);
	g.setColor(Color.gray);
	g.drawLine(1, y, size().width, y);
	}

/**
 * Works in two passes: first each gate's in1 and in2 are set from the input states or from earlier
 * gates' out values and the gate is drawn at its position, then blue wires join them. Stages are
 * handled left to right, so a gate's out is read only after that gate has been given its inputs
 * and drawn. xfin is the x where the last gate's output wire starts toward the lamp column at
 * x=430.
 */
void trace_portes(Graphics g, int k)
	{
	int xfin=170;
switch (k)
	{
	case 0:
	p1.in1=inv1.etat;
	p1.in2=inv2.etat;
	p1.dessine(90, 150);
	xfin=180;
	break;
	case 1:
	p1.in1=inv1.etat;
	p1.in2=inv2.etat;
	p1.dessine(90, 150);
    p2.in1=p1.out;
	// Both inputs of p2 receive the single signal p1.out.
	p2.in2=p2.in1;
	p2.dessine(210, 150);
	xfin=300;
	break;
	case 2:
	p1.in1=inv1.etat;
	// In cases 2 and 3 each first-stage gate gets the same input on both pins, so p1 depends only
	// on A and p2 only on B.
	p1.in2=p1.in1;
	p1.dessine(90, 100);
	p2.in1=inv2.etat;
	p2.in2=p2.in1;
	p2.dessine(90, 200);
	p3.in1=p1.out;
	p3.in2=p2.out;

	p3.dessine(210, 150);
	xfin=300;

	break;
	case 3:
	p1.in1=inv1.etat;
	p1.in2=p1.in1;
	p1.dessine(90, 150);
	p2.in1=inv2.etat;
	p2.in2=p2.in1;
	p2.dessine(90, 250);
		p3.in1=p1.out;
		p3.in2=p2.out;
		p3.dessine(210, 200);
		// p4 takes B and A directly; its inputs are the red wires drawn below, where B's line at
		// y=250 reaches p4's pin at y=75 and A's line at y=150 reaches y=105.
		p4.in1=inv2.etat;
		p4.in2=inv1.etat;
		p4.dessine(210, 90);
		p5.in2=p3.out;
		p5.in1=p4.out;
		p5.dessine(330, 150);
	xfin=420;
	break;

case 4:
	p1.in1=inv1.etat;
	p1.in2=inv2.etat;
	p1.dessine(90, 100);
	p2.in1=inv3.etat;
	p2.in2=inv4.etat;
	p2.dessine(90, 200);
		// p3 and p4 each take one first-stage output on both pins before p5 combines them.
		p3.in1=p1.out;
		p3.in2=p1.out;
		p3.dessine(210, 100);
		p4.in1=p2.out;
		p4.in2=p2.out;
		p4.dessine(210, 200);
		p5.in1=p3.out;
		p5.in2=p4.out;
		p5.dessine(330, 150);
        xfin=420;
		break;

	}

	g.setColor(Color.blue);
	switch (k)
		{
		case 0:
		g.drawLine( 40, 100, 70, 100);
		g.drawLine( 40, 200, 70, 200);
		g.drawLine(70, 135, 90, 135);
		g.drawLine(70, 165, 90, 165);
		g.drawLine(70, 100, 70, 135);
		g.drawLine(70, 165, 70, 200);
		break;
		case 1:
		g.drawLine( 40, 100, 70, 100);
		g.drawLine( 40, 200, 70, 200);
		g.drawLine(70, 135, 90, 135);
		g.drawLine(70, 165, 90, 165);
		g.drawLine(70, 100, 70, 135);
		g.drawLine(70, 165, 70, 200);
        g.drawLine(180, 150, 200, 150);
        g.drawLine(200, 135, 210, 135);
        g.drawLine(200, 165, 210, 165);
        g.drawLine(200, 135, 200, 165);
		break;
		case 2:
		g.drawLine(40, 100, 80, 100);
		g.drawLine(80, 85, 90, 85);
		g.drawLine(80, 85, 80, 115);
		g.drawLine(80, 115, 90, 115);
		g.drawLine(40, 200, 80, 200);
		g.drawLine(80, 185, 90, 185);
		g.drawLine(80, 185, 80, 215);
		g.drawLine(80, 215, 90, 215);
        g.drawLine(180, 100, 190, 100);
		g.drawLine(190, 100, 190, 135);
		g.drawLine(190, 135, 210, 135);
		g.drawLine(180, 200, 190, 200);
		g.drawLine(190, 200, 190, 165);
		g.drawLine(190, 165, 210, 165);
		break;
		case 3:
		g.drawLine( 40, 150, 80, 150);
        g.drawLine(80, 135, 90, 135);
        g.drawLine(80, 135, 80, 165);
        g.drawLine(80, 165, 90, 165);
		g.drawLine( 40, 250, 80, 250);
        g.drawLine(80, 235, 90, 235);
        g.drawLine(80, 235, 80, 265);
        g.drawLine(80, 265, 90, 265);
		g.drawLine(180,150, 190, 150);
		g.drawLine(190,150, 190, 185);
		g.drawLine(190,185, 210, 185);
        g.drawLine(180,250, 190, 250);
		g.drawLine(190,250, 190, 215);
		g.drawLine(190,215, 210, 215);
		g.drawLine(300,200, 310, 200);
		g.drawLine(310,200, 310, 165);
        g.drawLine(310,165, 330, 165);
		g.drawLine(330,135, 310, 135);
		g.drawLine(310,135, 310, 90);
        g.drawLine(310, 90, 300, 90);
		// Red sets the crossing wires apart; blue is restored afterwards because the output wire
		// and bar after the switch use the current colour.
		g.setColor(Color.red);
		g.drawLine(210,  75, 60,  75);
        g.drawLine( 60,  75, 60, 250);
        g.drawLine(210, 105, 75, 105);
        g.drawLine( 75, 105, 75, 150);
		g.setColor(Color.blue);
		break;

case 4:
        g.drawLine(41,  80, 89, 80);
        g.drawLine( 41, 115, 89, 115);
        g.drawLine(41, 180, 89, 180);
        g.drawLine( 41, 215, 89, 215);
	    g.drawLine(210, 85, 190, 85);
		g.drawLine(190, 85, 190, 115);
		g.drawLine(210, 115, 190, 115);
		g.drawLine(180, 100, 190, 100);
		g.drawLine(210, 185, 190, 185);
		g.drawLine(190, 185, 190, 215);
		g.drawLine(210, 215, 190, 215);
		g.drawLine(180, 200, 190, 200);
		g.drawLine(300, 100, 310, 100);
        g.drawLine(310, 100, 310, 135);
        g.drawLine(310, 135, 330, 135);
        g.drawLine(300, 200, 310, 200);
		g.drawLine(310, 165, 310, 200);
		g.drawLine(310, 165, 330, 165);
		break;
		}
	// The output wire runs from xfin at y=150 to x=430, then down to the bar at y=260.
	g.drawLine( xfin, 150, 430, 150);
	g.drawLine( 430, 150, 430, 260);
	g.fillRect(410, 260, 40, 8);
		// The lamp fill is red when out is nonzero and black when it is 0; the digit is drawn in
		// the same colour before the black outline.
		if (out==0) g.setColor(Color.black); else g.setColor(Color.red);
	g.fillOval(410, 180, 40, 40);
		g.drawString(""+out, 460,210);
	g.setColor(Color.black);
	g.drawOval(410, 180, 40, 40);
		
	}

/**
 * For the Choice, the index becomes porte and A and B are rebuilt. h1 and h2 are their y positions
 * and H their height: for example, index 3 puts them at 130 and 230, centred on wires at y=150 and
 * 250. Index 4 packs A and B at 65 and 100 with height 30 and adds C and D below them. New inputs
 * are forced to 0. The checkbox copies the flipped indic into show on all five gates. Other events
 * go to super.action without a repaint.
 */
public boolean action(Event event, Object arg)
	{
	if (event.target.equals(choix))
		{
		porte=choix.getSelectedIndex();
		int h1=0;
		int h2=0;
		int H=0;

		switch (porte)
			{
			case 0:
			case 1:
			case 2:
			h1=80;
			h2=180;
			H=40;
			break;
			case 3:
			h1=130;
			h2=230;
			H=40;
			break;
			case 4:
			h1=65;
			h2=100;
			H=30;
			// Only this case creates inv3 and inv4; they stay non-null afterwards, which is why
			// mouseDown tests them for null.
			inv3=new inverseur(this.getGraphics(), "C", 20, 165, 20, H, 0, true);
			inv4=new inverseur(this.getGraphics(), "D", 20, 200, 20, H, 0, true);
			inv1.imposeEtat(0);//on impose qu'elles soient initialement a 0
			inv2.imposeEtat(0);
			}
		//construire ici les représentations des deux inverseurs
		inv1=new inverseur(this.getGraphics(), "A", 20, h1, 20, H, 0, true);
		inv2=new inverseur(this.getGraphics(), "B", 20, h2, 20, H, 0, true);
		inv1.imposeEtat(0);//on impose qu'elles soient initialement a 0
		inv2.imposeEtat(0);

		}
	else
		if (event.target.equals(cb1))
		{
		indic=!indic;
		p1.show=indic;
		p2.show=indic;
		p3.show=indic;
			p4.show=indic;
			p5.show=indic;
		}
	else
		return super.action(event, arg);
	repaint();
	return true;
	}

/**
 * Hit-tests the click against each input's rectangle built from orx, ory, large and haut, then
 * toggles and repaints every input it falls in; it returns true so the event counts as handled.
 */
public boolean mouseDown(Event evt, int x, int y)
	{
	Rectangle test = new Rectangle(inv1.orx, inv1.ory, inv1.large, inv1.haut); 
	if(test.inside(x,y)) 
		{
		inv1.changeEtat();
		repaint();
		}
	test = new Rectangle(inv2.orx, inv2.ory, inv2.large, inv2.haut);
	if(test.inside(x,y))
		{
		inv2.changeEtat();
		repaint();
		}
		// C et D n'existent qu'apres le choix du NOR 4 entrees
		if (inv3!=null)
		{
		test = new Rectangle(inv3.orx, inv3.ory, inv3.large, inv3.haut);
		if(test.inside(x,y))
			{
			inv3.changeEtat();
			repaint();
			}
		}
		if (inv4!=null)
		{
		test = new Rectangle(inv4.orx, inv4.ory, inv4.large, inv4.haut);
		if(test.inside(x,y))
			{
			inv4.changeEtat();
			repaint();
			}
		}

	
	return true;
	}

/**
 * Items are added in the order that gives porte its meaning: 0 NOR, 1 OR, 2 AND, 3 XOR, 4
 * four-input NOR. The initial A and B use the positions that action gives indexes 0 to 2 (y=80 and
 * 180, height 40), matching the default selection 0.
 */
public void init()
	{
	resize(480, 300);
	setFont(bold);
	setBackground(Color.lightGray);
	choix.setFont(roman);
	cb1.setFont(roman);
	choix.addItem("NON OU (NOR)");
	choix.addItem("OU (OR)");
	choix.addItem("ET (AND)");
	choix.addItem("OU exclusif (XOR)");
	choix.addItem("NOR 4 entrées");
	setLayout(fl);
	this.add(choix);
	this.add(cb1);
	cb1.setState(true);
	//construire ici les représentations des deux inverseurs
	inv1=new inverseur(this.getGraphics(), "A", 20, 80, 20, 40, 0, true);
	inv2=new inverseur(this.getGraphics(), "B", 20, 180, 20, 40, 0, true);
	p1=new nor(this.getGraphics(), true);
	p2=new nor(this.getGraphics(), true);
		p3=new nor(this.getGraphics(), true);
		p4=new nor(this.getGraphics(), true);
		p5=new nor(this.getGraphics(), true);
		// Gates start with show equal to indic, which is true, like the checkbox.
		p1.show=indic;
		p2.show=indic;
		p3.show=indic;
			p4.show=indic;
			p5.show=indic;
	}
	
}
