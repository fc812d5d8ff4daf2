/*
 * Shows a three-item Choice and a five-item multi-select List, handling their events in action
 * through the AWT 1.0 model. Each handled event stores the chosen index and item or the current
 * selection, then repaints. paint prints these values with a count of paints.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.List;

//----------------------------------------------------------------------------
public class liste extends Applet
{ Font font=new Font("Helvetica",Font.PLAIN,12),
         bold=new Font("Helvetica",Font.BOLD,12);
  Choice choix; List liste;
  int nch, nliste, ct; String s, s1;
  /**
   * Starts as five nulls and is then replaced by the array getSelectedItems returns.
   */
  String[] sel=new String[5];
//----------------------------------------------------------------------------
public void paint(Graphics g)
{ ct++;
  // ct counts paints, not events.
  g.drawString("Ct = "+ct,10,70);
  // Shows the index as 1-based.
  g.drawString("Choix "+(nch+1),10,90);
  g.drawString("Item : "+s,10,110);
  g.drawString("Sélection : ",120,70);
  // Skips nulls left in the initial array.
  for(int i=0;i<sel.length;i++) if(sel[i]!=null) g.drawString(sel[i],120,85+i*15);
  g.drawString("Arg = "+s1,10,130);
}
//----------------------------------------------------------------------------
public boolean action(Event evt,Object arg)
{ s1=arg.toString();
  // The target is compared with the two components; anything else goes to the superclass and
  // causes no repaint.
  if(evt.target==choix)
  { nch=choix.getSelectedIndex();
    s=choix.getSelectedItem();
    // Picking the third item resets ct, so the next paint shows 1.
    if(nch==2) ct=0;
  }
  else if(evt.target.equals(liste))
  { sel=liste.getSelectedItems();
  }
  else return super.action(evt,arg);
  repaint();
  return true;
}
//----------------------------------------------------------------------------
public void init()
{ setBackground(Color.lightGray); setFont(font);
  choix=new Choice();
  choix.addItem("Choix 1");
  choix.addItem("Choix 2");
  choix.addItem("Choix 3");
  add(choix);
  // Three visible rows, with multiple selection allowed.
  liste=new List(3,true);
  liste.addItem("Element 1"); liste.addItem("Element 2");
  liste.addItem("Element 3"); liste.addItem("Element 4");
  liste.addItem("Element 5");
 add(liste);
}
//----------------------------------------------------------------------------
}
