/*
 * Reads an integer N from tf1 and shows 1000/N in the disabled field tf2; pressing Enter in tf1
 * stores the text in s, and the repaint recomputes the result in paint.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class excep0 extends Applet
{

int i=1000,resultat,n; String s="100"; Font font=new Font("Helvetica",0,12);
Label lb1,lb2; TextField tf1=new TextField(""+s,5),tf2=new TextField("   ",5);


public void paint(Graphics g)
{
// Nothing here catches errors: "0" throws ArithmeticException and any non-integer throws
// NumberFormatException out of paint, leaving tf2 unchanged; for example, 100 gives 10 and 3 gives
// 333.
g.drawString("Entrer un entier N",20,60); n=Integer.parseInt(s);
resultat=i/n; tf2.setText(String.valueOf(resultat));
}

public boolean action(Event evt,Object arg)
{
if (evt.target==tf1)
{
s=tf1.getText(); repaint(); return true;
}
else return super.action(evt,arg);
}

public void init()
{
setBackground(Color.lightGray); setFont(font);
lb1=new Label("N =",Label.LEFT); add(lb1); add(tf1);
tf1.setForeground(Color.red);
lb2=new Label("1000/N =",Label.LEFT); add(lb2); add(tf2);
tf2.disable();
}

}
