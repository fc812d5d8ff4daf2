/*
 * Each paint rebuilds a StringBuffer and prints the results of append, charAt, insert and
 * setCharAt, then reverses "laval" and compares it with the original as a palindrome test.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class strbuf extends Applet{
char c;
int i;
String s1,s2;
StringBuffer sb;
Font font;

public void paint(Graphics g){
  g.setFont(font);
  sb=new StringBuffer("Exemple de ");
  g.drawString("sb1 = "+sb,10,20);
  sb.append("chaine");
  g.drawString("sb2 = "+sb,10,35);
  c=sb.charAt(4);
  g.drawString("sb[4] = "+c,10,50);
  // Index 10 is the space after "Exemple de", giving "Exemple dexxx chaine".
  sb.insert(10,"xxx");
  g.drawString("sb3 = "+sb,10,65);
  sb.setCharAt(10,'%');
  g.drawString("sb4 = "+sb,10,80);
  s1="laval";
  g.drawString("s1 = "+s1,10,95);
  sb=new StringBuffer(s1);
  s2=sb.reverse().toString();
  g.drawString("s2 = "+s2,10,110);
  boolean test=s1.equals(s2);
  g.drawString(s1+" palindrome ? "+test,10,125);
  i=sb.length();
  g.drawString("longueur = "+i,10,140);
}

public void init(){
  setBackground(Color.lightGray);
  font=new Font("Helvetica",Font.PLAIN,11);
}

}
