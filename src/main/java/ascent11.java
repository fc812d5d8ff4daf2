/*
 * Shows three scrollbar values as text. The applet listens to each bar, and adjustmentValueChanged
 * stores the moved bar's value in v1, v2 or v3 before repainting.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class ascent11 extends Applet implements AdjustmentListener
{
int v1 = 10, v2 = 20, v3 = 150;
Font font = new Font("Helvetica",Font.PLAIN,12);
/**
 * A null layout lets init place each bar by hand with setBounds.
 */
FlowLayout fl = null ;
Scrollbar sc1 = new Scrollbar(Scrollbar.VERTICAL, v1,5,0,105);
Scrollbar sc2 = new Scrollbar(Scrollbar.HORIZONTAL, v2,10,0,110);
/**
 * A visible amount of 20 against a maximum of 220 keeps sc3 between 100 and 200.
 */
Scrollbar sc3 = new Scrollbar(Scrollbar.HORIZONTAL, v3,20,100,220);
public void adjustmentValueChanged(AdjustmentEvent evt)
{
if (evt.getSource() == sc1) {v1 = sc1.getValue();}
else
  if (evt.getSource() == sc2) {v2 = sc2.getValue();}
  else
  if (evt.getSource() == sc3) {v3 = sc3.getValue();}
repaint();
}
public void paint(Graphics g)
{
g.drawString("A1 = "+v1,100,60);
g.drawString("A2 = "+v2,100,80);
g.drawString("A3 = "+v3,100,100);
}
public void init()
{
setBackground(Color.lightGray);
setFont(font);
setLayout(fl);
add(sc1); sc1.setBounds(10,40,15,120); sc1.addAdjustmentListener(this);
add(sc2); sc2.setBounds(30,10,120,15); sc2.addAdjustmentListener(this);
add(sc3); sc3.setBounds(160,10,120,15); sc3.addAdjustmentListener(this);
}
}
