/*
 * Listens for item events from a Checkbox, a three-item Choice and a five-item multi-select List,
 * all through one itemStateChanged. Each event updates the stored choice, selection or box state,
 * then repaints. paint prints these values with a count of paints.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//----------------------------------------------------------------------------
public class liste11 extends Applet implements ItemListener
{ Font font=new Font("Helvetica",Font.PLAIN,12);
  Choice choix; List liste;
  Checkbox cb1=new Checkbox("Case 1",false);
  int nch, nliste, ct;
  /**
   * Starts false like the box and flips on each of its events.
   */
  boolean ok;
  String s, s1;
  /**
   * Five nulls until the first List event replaces it.
   */
  String[] sel=new String[5];
//----------------------------------------------------------------------------
public void paint(Graphics g)
{ ct++;
  // ct counts paints, not events.
  g.drawString("Ct = "+ct,10,70);
  g.drawString("Choix "+(nch+1),10,90);
  g.drawString("Item : "+s,10,110);
  g.drawString("Sélection : ",120,70);
  // Skips nulls left in the initial array.
  for(int i=0;i<sel.length;i++) if(sel[i]!=null) g.drawString(sel[i],150,85+i*15);
  s1=ok? "cochée":"non cochée";
  g.drawString("Case 1 : "+s1,10,130);
}
//----------------------------------------------------------------------------
public void itemStateChanged(ItemEvent evt)
{ if(evt.getSource()==choix)
  { nch=choix.getSelectedIndex();
    s=choix.getSelectedItem();
    // Index 2 resets ct, so the next paint shows 1.
    if(nch==2) ct=0;
  }
  else if(evt.getSource().equals(liste))
  { sel=liste.getSelectedItems();
  }
  else if(evt.getSource().equals(cb1))
  { ok=!ok; }
  // Repaints after an event from any source.
  repaint();
}
//----------------------------------------------------------------------------
public void init()
{ setBackground(Color.lightGray); setFont(font);
  // All three components register this applet, so their events all reach itemStateChanged.
  add(cb1); cb1.addItemListener(this);
  choix=new Choice();
  choix.addItem("Choix 1");
  choix.addItem("Choix 2");
  choix.addItem("Choix 3");
  add(choix);
  choix.addItemListener(this);
  // Three visible rows, with multiple selection allowed.
  liste=new List(3,true);
  liste.addItem("Element 1"); liste.addItem("Element 2");
  liste.addItem("Element 3"); liste.addItem("Element 4");
  liste.addItem("Element 5");
  add(liste);
  liste.addItemListener(this);
}
//----------------------------------------------------------------------------
}
