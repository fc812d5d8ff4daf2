/*
 * Single-gate demo applet in which a Choice picks AND, NAND, OR, NOR, XOR or NOT, and clickable
 * inverseur inputs set the operands. paint draws inputs A and B, or only inv3 for NOT, computes
 * out from their etat values, then calls trace_porte to draw the gate symbol, wiring and lamp.
 * action stores the index in porte and resets A and B to 0, while mouseDown toggles the clicked
 * input. init creates all three inputs, which the other methods use without null checks.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class portes extends Applet {

	
	FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 40,5);
	Font roman = new Font("TimesRoman", Font.PLAIN, 11);
	Font bold = new Font("Courier", Font.BOLD, 12);
	Choice choix = new Choice();
	String s;
	inverseur inv1;
	inverseur inv2;
	inverseur inv3;
	boolean actif;
	/**
	 * porte is the Choice index, 0 to 5, in the order init adds the items.
	 */
	int porte;
	int ina;
	int inb;
	int out;
	int X, Y;

public portes()
	{
	}

/**
 * xfin is where the input wires meet the gate body: 140 for the flat-backed AND/NAND outline, 150
 * for the curved OR-type back. Indexes below 5 get two input wires from y=100 and y=200, bent in
 * to y=130 and 170; NOT gets one straight wire at y=150.
 */
void trace_porte(Graphics g, int k)
	{
	int xfin=k<2?140:150;
	g.setColor(Color.blue);
	if (k<5)
		{
		g.drawLine( 80, 100, 110, 100);
		g.drawLine( 110, 100, 110, 130);
		g.drawLine(110, 130, xfin, 130);
		g.drawLine( 80, 200, 110, 200);
		g.drawLine( 110, 200, 110, 170);
		g.drawLine(110, 170, xfin, 170);
		}
		else
		g.drawLine(80,150, 140, 150);
	//out
	g.drawLine(230, 150, 320, 150);
	g.drawLine(320, 150, 320, 220);
	g.fillRect(300, 220, 40, 6);
	if (out==0) g.setColor(Color.black); else g.setColor(Color.red);
	g.fillOval(255, 130, 40, 40);
	g.drawString(""+out, 240, 130);
	g.setColor(Color.black);
	g.drawOval(255, 130, 40, 40);
	
	switch (k)
		{
		case 0:
		case 1:
		g.drawLine(140, 110, 140, 190);
		g.drawLine(140, 110, 190, 110);
		g.drawLine(140, 190, 190, 190);
		g.drawArc(150, 110, 80, 80, -90, 180);
		break;

		case 2://OR
		case 3:
		case 4:
		// Three arcs form the OR-type outline; for XOR a fourth back arc, shifted 7 pixels left,
		// doubles the back line.
		g.drawArc(-349, -100, 500, 500, -10, 20);
		g.drawArc(-85, -50, 350, 250, -70, 33);
		g.drawArc(-85, 100, 350, 250, 37, 34);
		if (k==4)
			g.drawArc(-356, -100, 500, 500, -10, 20);
		break;

		case 5:
		g.drawLine(140, 110, 140, 190);
		g.drawLine(140, 110, 230, 150);
		g.drawLine(140, 190, 230, 150);
		}
	// The inverting types 1, 3 and 5 get a bubble at x=230, where the body ends.
	if(k==1|k==3|k==5)
      		{
      		g.setColor(Color.lightGray);
      		g.fillOval(230, 145, 10, 10);
      		g.setColor(Color.black);
      		g.drawOval(230, 145, 10, 10);
       		}
	}

public void paint(Graphics g)
	{
	separe(g, 35);
	// For NOT only inv3 is drawn; inv1 and inv2 keep their states but are not shown.
	if (porte<5)
		{
		inv1.dessine();
		inv2.dessine();
		}
		else
		{
		inv3.dessine();
		}
	out=0;
	switch (porte)
		{
		case 0:
		if(inv1.etat == 1 & inv2.etat == 1) out=1;
       		break;
		case 1:
		// NAND: out is 0 only when both inputs are 1.
		if(!(inv1.etat == 1 & inv2.etat == 1)) out=1;
   		break;
		case 2:
		//en java, le OU s'écrit |
		out=((inv1.etat==1)?1:0)|((inv2.etat==1)?1:0);
        	break;
		case 3:
		out=((inv1.etat==1)?1:0)|((inv2.etat==1)?1:0);//comme dessus
		// NOR is OR inverted: A=0,B=0 gives 0 from the OR, then 1.
		if(!(out==1))out=1;else out=0;
		break;
		case 4:
		out=((inv1.etat==1)?1:0)^((inv2.etat==1)?1:0);
		break;
		case 5:
		if(inv3.etat == 0) out=1;
		break;
		}
	trace_porte(g, porte);
	g.setColor(Color.black);
	showStatus("P. L. Durand  02-2001");
	}

public void separe(Graphics g, int y)
	{
	g.setColor(Color.white);
	g.drawLine(1, y+1, size().width, y+1);
	g.setColor(Color.gray);
	g.drawLine(1, y, size().width, y);
	}

public boolean action(Event event, Object arg)
	{
	if (event.target.equals(choix))
		{
		porte=choix.getSelectedIndex();
		// Only A and B are reset; inv3 keeps its state across selections.
		inv1.imposeEtat(0);//on impose qu'elles soient initialement a 0
		inv2.imposeEtat(0);
		repaint();
		}
	else
		return super.action(event, arg);
	return true;
	}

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
	test = new Rectangle(inv3.orx, inv3.ory, inv3.large, inv3.haut);
	if(test.inside(x,y))
		{
		inv3.changeEtat();
		repaint();
		}
	return true;
	}

public void init()
	{
	resize(400, 260);
	setFont(bold);
	setBackground(Color.lightGray);
	choix.setFont(roman);
	choix.addItem("ET (AND)");
	choix.addItem("NON-ET (NAND)");
	choix.addItem("OU (OR)");
	choix.addItem("NON-OU (NOR)");
	choix.addItem("OU exclusif (XOR)");
	choix.addItem("NON (NOT)");
	add(choix);
	inv1=new inverseur(this.getGraphics(), "A", 60, 80, 20, 40, 0, true);
	inv2=new inverseur(this.getGraphics(), "B", 60, 180, 20, 40, 0, true);
	inv3=new inverseur(this.getGraphics(), "A", 60, 130, 20, 40, 0, true);
	}
	
}
