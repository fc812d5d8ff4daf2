/*
 * Shows the last key pressed with its code, whether Shift was held, and the font size, using the
 * Event-based keyDown handler. Page keys switch between bold and plain, vertical arrows change the
 * size within 6 to 55, and horizontal arrows step the red component by 5.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;

public class clavier extends Applet {

    char touche = '@';
    int taille = 20;
    int code = touche;
    int gras;
    int c = 125;    //composante rouge
    boolean maj;

    public void paint(Graphics g) {
        Color col = new Color(c, 0, 0);
        Font font = new Font("Helvetica", gras, taille);
        g.setFont(font);
        g.setColor(col);
        g.drawString("taille = " + taille, 10, 60);
        g.drawString("Maj = " + maj, 10, 110);
        g.drawString(String.valueOf(touche) + " => " + code, 10, 170);
    }

    public void init() {
        setBackground(Color.lightGray);
        // Focus is needed for keyDown to receive keys.
        requestFocus();
    }

    public boolean keyDown(Event evt, int key) {
        switch (key) {
            case Event.PGUP: gras = Font.BOLD; break;
            case Event.PGDN: gras = Font.PLAIN; break;
            case Event.DOWN: if (taille > 6) taille--; break;
            case Event.UP: if (taille < 55) taille++; break;
            case Event.LEFT: if (c > 0) c -= 5; break;
            case Event.RIGHT: if (c < 255) c += 5; break;
            default: ;
        }
        // Every key, including arrows and page keys, becomes touche by casting its code.
        touche = (char) key;   //touche pressée
        code = key;
        maj = evt.shiftDown();      //query si pression simultannée sur Shift
        repaint();
        return true;
    }
}
