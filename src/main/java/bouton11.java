/*
 * Demonstrates buttons and a text field with the listener event model. init registers the applet
 * on each component, and actionPerformed changes gras, the state of the first two buttons or the
 * string s before repainting. paint draws the caption in bold or plain and echoes s.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class bouton11 extends Applet implements ActionListener {
  Font     font = new Font("Helvetica", Font.PLAIN, 12);
  Font     bold = new Font("Helvetica", Font.BOLD, 12);
  boolean  gras;
  String   s="Test";
  Label    lb=new Label("ZdT :");
  Button   bt1, bt2, bt3;
  TextField tf1 = new TextField(s,5);

  // Affichage :
  public void paint(Graphics g) {
   if (gras)
    g.setFont(bold);
   else
    g.setFont(font);
   g.drawString("Test des boutons", 20, 50);
   g.drawString("Zone de texte = "+s, 20, 75);
  }

  // Gestion des composants :
  public void actionPerformed(ActionEvent evt) {
   // Bouton gras
   if (evt.getSource().equals(bt1)) {
    gras = true;
   }
   // Bouton normal
   else if (evt.getSource().equals(bt2)) {
    gras = false;
   }
   // Bouton permuter
   else if (evt.getSource()==bt3) {
    // The branch is chosen by comparing the label with the " Ancien " literal. While it matches, a
    // click hides Gras, disables Normal and relabels the button; the next click restores both.
    if (bt3.getLabel()==" Ancien ") {
     bt3.setLabel("Nouveau");
     bt1.setVisible(false);
     bt2.setEnabled(false);
    }
    else {
     bt3.setLabel(" Ancien ");
     bt1.setVisible(true);
     bt2.setEnabled(true);
    }
   }
   else if (evt.getSource()==tf1)
    s=tf1.getText();
   repaint();
  }

  // Initialisation de l'application :
  public void init() {
   setBackground(Color.lightGray);
   setFont(font);
   bt1 = new Button("Gras");
   bt1.setForeground(Color.red);
   bt1.setFont(bold);
   add(bt1);
   bt1.addActionListener(this);
   bt2 = new Button("Normal");
   add(bt2);
   bt2.addActionListener(this);
   bt3 = new Button(" Ancien ");
   add(bt3);
   bt3.addActionListener(this);
   add(lb);
   add(tf1);
   tf1.addActionListener(this);
  }

}
