/*
 * Shows mixed fonts: paint prints s1 to standard output, then draws a three-part line in different
 * faces placed end to end. After that it lists each font name from the toolkit with a sample in
 * that font.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class fontes extends Applet
{
Font font;
String s1 ="Nom : fontes\r\n"+"Auteur : Martin\r\n"+"Date : 27-12-2001";
String s;
FontMetrics fm;
int w;

public void paint(Graphics g)
{
   System.out.println(s1);
   font = new Font("Helvetica", Font.PLAIN,16); // 0 = PLAIN
   g.setFont(font);
   fm=g.getFontMetrics();
   g.setColor(Color.black);
   s = "Consultez ";
   g.drawString(s,10,20);
   // Next x is the 10-pixel margin plus the width measured with the font just used.
   w=fm.stringWidth(s)+10;
   font = new Font("TimesRoman", Font.BOLD ,22);  //STYLE 1 GRAS
   g.setFont(font);
   // Metrics are fetched again after setFont so the width is measured in the bold 22-point face.
   fm=g.getFontMetrics();
   g.setColor(Color.red);
   s = "la console ";
   g.drawString (s,w,20);
   w+=fm.stringWidth(s);
   font = new Font("Helvetica", Font.ITALIC, 20); //style 2 italique
   g.setColor(Color.black);
   g.setFont (font);
   g.drawString ("JAVA",w,20);
   g.setColor(Color.blue);
   String[] polices = getToolkit().getFontList();
   font=new Font("TimesRoman", Font.PLAIN, 12); // 0 = PLAIN
   // One row per font, 15 pixels apart from y = 60 (the third at 90): the name in TimesRoman 12 at
   // x = 10 and a sample in that font at x = 150.
   for (int i=0; i<polices.length; i++)
   {
      g.setFont (font);
      g.drawString (polices[i],10, 60 + 15 * i);
      Font ftemp=new Font(polices[i], Font.PLAIN, 12);
      g.setFont(ftemp);
      g.drawString("Exemple ",150,60 + 15*i);
   }
}
public void init()
{
   setBackground(Color.lightGray);
	
}
}
