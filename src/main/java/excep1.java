/*
 * Reads an integer N from tf1 and shows 1000/N in the disabled field tf2, recomputing in each
 * paint. Parse and division errors are caught, and the exception text is drawn under the prompt.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

public class excep1 extends Applet
{

 int i=1000,resultat,n;
 boolean err1,err2;

 String s="100"; 
 Font font=new Font("Courier",0,12);
 Label lb1,lb2;

 TextField tf1=new TextField(""+s,5),tf2=new TextField("   ",5);


 public void paint(Graphics g)
 {
  // The flags are cleared on every paint, so an earlier error does not block a later valid result.
  err1=false; err2=false;
  g.drawString("Entrer un entier N",20,60);
  try
  {
	 // "abc" or "100 " fails here with NumberFormatException; "0" parses and then fails on the
	 // division with ArithmeticException.
	 n=Integer.parseInt(s);
     resultat=i/n;
  }
  
  catch (ArithmeticException e)
  {
   err1=true;   
   g.drawString("Division par 0",20,80);
   g.drawString(""+e,20,100);
  }
  
  catch (NumberFormatException e)
  {
   err2=true;
   g.drawString("Entrer un ENTIER !!!",20,80);
   g.drawString(""+e,20,100);

  }
  finally
  {
   // finally runs in every case, but tf2 is written only when neither flag is set, so it keeps the
   // last valid result; for example, 7 gives 142.
   if (!err1 && !err2) tf2.setText(String.valueOf(resultat));
  }
 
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
