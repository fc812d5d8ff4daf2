import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Colour sample beside ColorTest's panels: a word drawn in col on the background colour, the
 * reverse of the applet's own rectangle.
 */
class Cadre extends Canvas {
	Color col;

	public void paint(Graphics g) {
		g.setColor(col);
		g.drawString("Cadre", 20, 36);
	}

	public Dimension preferredSize() {
		return new Dimension(100, 60);
	}
}
