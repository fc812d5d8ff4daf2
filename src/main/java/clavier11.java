/*
 * Shows the last key's character and code, the Shift state and the font size in a dark-red font,
 * using a KeyListener registered in init. keyPressed applies the bold, size and colour changes
 * from raw key codes and records the code and Shift state, while keyTyped supplies the character.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class clavier11 extends Applet implements KeyListener {

    char touche = '@';
    int taille = 20;
    int code = touche;
    int gras = 0;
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

    public void keyTyped(KeyEvent evt) {
        touche = evt.getKeyChar();
    }

    public void keyPressed(KeyEvent evt) {
        int t = evt.getKeyCode();
        int m = evt.getModifiers();
        switch (t) {
            case 33: gras = Font.BOLD; break;
            case 34: gras = Font.PLAIN; break;
            case 40: if (taille > 6) taille--; break;
            case 38: if (taille < 55) taille++; break;
            case 37: if (c > 0) c -= 5; break;
            // Steps of 5 from 125 keep c within 0 to 255, and the size stays within 6 to 55.
            case 39: if (c < 255) c += 5; break;
            default: ;
        }
        code = t;
        // Placeholder for keys without a character; for other keys, keyTyped, which AWT delivers
        // after keyPressed, overwrites it.
        touche = 27;
        if ((m & KeyEvent.SHIFT_MASK) != 0) maj = true;
        else maj = false;
        repaint();
    }

    public void keyReleased(KeyEvent evt) {
    }

    public void init() {
        addKeyListener(this);
        setBackground(Color.lightGray);
        requestFocus();
    }
}
