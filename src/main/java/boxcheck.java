/*
 * Shows independent checkboxes and a radio group. action records which box fired and the event
 * argument. paint rebuilds the font from the bold and italic flags, then prints the selected case
 * number and that argument.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;

public class boxcheck extends Applet {
  Font         font = new Font("Helvetica", Font.PLAIN, 12);
  Checkbox     cb1;
  Checkbox     cb2;
  Checkbox     cb3;
  Checkbox     cb4;
  Checkbox     cb5;
  CheckboxGroup cg = new CheckboxGroup();
  boolean      gras;
  boolean      ital;
  int          index=1;
  String       s, s1;

  // Affichage :
  public void paint(Graphics g) {
   int mode=0;
   // Style bits add up: bold alone gives 1, italic alone 2 and both 3, matching Font.BOLD and
   // Font.ITALIC.
   if (gras)  mode++;
   if (ital)  mode+=2;
   font = new Font("Helvetica", mode, 12);
   g.setFont(font);
   g.drawString("Exemples de cases à cocher", 20, 60);
   g.drawString("Case cochée : "+index, 250, 60);
   g.drawString("Arg = "+s1, 20, 80);
  }

  // Gestion des composants :
  public boolean action(Event evt, Object arg) {
   s1=arg.toString();
   if (evt.target==cb1)
    gras = cb1.getState();
   else if (evt.target==cb2)
    ital = cb2.getState();
   else if (evt.target==cb3)
    index=1;
   else if (evt.target==cb4)
    index=2;
   else if (evt.target==cb5)
    index=3;
   else return super.action(evt,arg);
   repaint();
   return true;
  }

  // Initialisation de l'application :
  public void init() {
   setBackground(Color.lightGray);
   setFont(font);
   cb1=new Checkbox("Gras");
   add(cb1);
   cb2=new Checkbox("Italique");
   add(cb2);
   // Sharing cg makes the three cases exclusive; Case 1 starts selected to match index 1.
   cb3=new Checkbox("Case 1", cg,true);
   add(cb3);
   cb4=new Checkbox("Case 2", cg,false);
   add(cb4);
   cb5=new Checkbox("Case 3", cg,false);
   add(cb5);
  }

}
