/*
 * Rectangle filled with its own colour and then outlined in black, drawn through the Graphics
 * shared by all rectangle instances.
 */
import java.awt.Color;
import java.awt.Graphics;

// ======================================================
//			Attribut "rectplein"
// ======================================================
class rectplein extends rectangle {
	
	Color couleur;
	
	public void dessine() {
	g.setColor(couleur);
	g.fillRect(orx,ory,large,haut);
	g.setColor(Color.black);
	g.drawRect(orx,ory,large,haut);
	}
	
	rectplein(Graphics appG, int x, int y, int lg, int ht, Color col) {
		super(appG, x, y, lg, ht);
		couleur = col;
	}

}
