import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * JK flip-flop symbol, 60x120 at (x, y): J at y+15 and K at y+105 on the left, the clock at y+60
 * with a bubble from x-6 to x (falling edge), Q at y+15 and not Q at y+105 on the right, and the
 * active-low reset R as a bubble under the box at x+30, ending at y+126. basculjk keeps the logic.
 */
class bjk {
	private Graphics g;
	Font font = new Font("Courier",Font.BOLD,12);

	public void dessine(int x, int y) {
		g.setFont(font);
		g.setColor(Color.black);
		g.drawRect(x,y,60,120);
		// Clock input: the edge triangle inside the box and the inversion bubble outside.
		g.drawLine(x,y+54,x+8,y+60);
		g.drawLine(x+8,y+60,x,y+66);
		g.drawOval(x-6,y+57,6,6);
		g.drawOval(x+27,y+120,6,6);
		g.drawString("J",x+4,y+20);
		g.drawString("K",x+4,y+110);
		g.drawString("Q",x+47,y+20);
		g.drawString("Q",x+47,y+110);
		g.drawLine(x+47,y+98,x+54,y+98);
		g.drawString("R",x+27,y+116);
	}

	bjk(Graphics appletG) {g=appletG;}
}
