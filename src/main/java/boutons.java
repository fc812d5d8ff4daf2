/*
 * The same button demonstration on the older action event model. action stores the event argument
 * in s, then either sets gras or toggles the third button, and repaints and returns true only for
 * the three buttons.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;

public class boutons extends Applet {
  Font     font = new Font("Helvetica", Font.PLAIN, 12);
  Font     bold = new Font("Helvetica", Font.BOLD, 12);
  boolean  gras;
  Label    lb=new Label("Test");
  Button   bt1, bt2, bt3;
  String   s;

  // Affichage :
  public void paint(Graphics g) {
   if (gras)
    g.setFont(bold);
   else
    g.setFont(font);
   g.drawString("Test des boutons", 20, 50);
   g.drawString("S = "+s, 20, 75);
  }

  // Gestion des composants :
  public boolean action(Event evt, Object arg) {
   s=arg.toString();
   // Bouton gras
   if (evt.target.equals(bt1)) {
    gras = true;
   } 
   // Bouton normal
   else if (evt.target.equals(bt2)) {
    gras = false;
   }
   // Bouton permuter
   else if (evt.target==bt3) {
    if (bt3.getLabel()==" Ancien ") {
     bt3.setLabel("Nouveau");
     // hide and disable are the older forms of setVisible(false) and setEnabled(false).
     bt1.hide();
     bt2.disable();
    } 
    else {
     bt3.setLabel(" Ancien ");
     bt1.show();
     bt2.enable();
    }
   }
   else return super.action(evt,arg);
   repaint();
   return true;
  }

  // Initialisation de l'application :
  public void init() {
   setBackground(Color.lightGray);
   setFont(font);
   add(lb);
   bt1 = new Button("Gras");
   bt1.setForeground(Color.red);
   bt1.setFont(bold);
   add(bt1);
   bt2 = new Button("Normal");
   add(bt2);
   bt3 = new Button(" Ancien ");
   add(bt3);
  }

}
