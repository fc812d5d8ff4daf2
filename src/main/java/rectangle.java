/*
 * Holds a rectangle, given by origin and size, that can be shifted and outlined in black. The
 * Graphics is static, so each constructor call replaces it for every instance.
 */
import java.awt.Color;
import java.awt.Graphics;

// ======================================================
//			Attribut "rectangle"
// ======================================================
class rectangle {
	
	protected static Graphics g;	// zone dessin
	protected int orx, ory;		// origine
	protected int large, haut;

	public void bouge(int x, int y) { orx += x; ory += y; }
	
	public void dessine() {
	g.setColor(Color.black);
	g.drawRect(orx,ory,large,haut);
	}

	rectangle(Graphics appG, int x, int y, int lg, int ht) {
		g = appG;
		orx = x; ory = y; large = lg; haut = ht;
	}

}
