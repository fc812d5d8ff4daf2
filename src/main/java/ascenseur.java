/*
 * Shows three scrollbar values as text. A vertical bar sits on the west, and two labelled
 * horizontal bars sit in a north panel built from nested BorderLayouts and a FlowLayout.
 * handleEvent copies the moved bar's value into v1, v2 or v3 and repaints.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

public class ascenseur extends Applet
{
int v1 = 10, v2 = 20, v3 = 150;
String s , s1;
String sm = "*****";
Font
font = new Font("Helvetica",Font.PLAIN,12);
Panel panN = new Panel();
Panel pan0 = new Panel();
Panel pan1 = new Panel();
BorderLayout bl = new BorderLayout(20,20);
/**
 * The largest reachable value is the maximum minus the visible amount, so sc1 and sc2 run from 0
 * to 100 and sc3 from 100 to 200.
 */
Scrollbar sc1 = new Scrollbar(Scrollbar.VERTICAL, v1,5,0,105);
Scrollbar sc2 = new Scrollbar(Scrollbar.HORIZONTAL, v2,10,0,110);
Scrollbar sc3 = new Scrollbar(Scrollbar.HORIZONTAL, v3,10,100,210);
Label lb2 = new Label("Ascenseur 2");
Label lb3 = new Label("Autre ascenseur");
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
setLayout(bl);
add("North",panN); add("West",sc1);
panN.setLayout(new FlowLayout(FlowLayout.LEFT,30,0));
panN.add(pan0); panN.add(pan1);
pan0.setLayout(new BorderLayout(5,0));
pan0.add("North",lb2); pan0.add("South",sc2);
pan1.setLayout(new BorderLayout(5,0));
pan1.add("North",lb3); pan1.add("South",sc3);

}
public boolean handleEvent(Event evt)
{
if (evt.target == sc1) {v1 = sc1.getValue();}
else
  if (evt.target == sc2) {v2 = sc2.getValue();}
  else  if (evt.target == sc3) {v3 = sc3.getValue();}
 else return super.handleEvent(evt);
repaint();
return true;
}
}
