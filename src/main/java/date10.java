/*
 * Shows the current date and, from a birth date typed into three fields, an age in years, months
 * and days. action parses the changed field into jour, mois or annee and repaints. paint builds
 * the birth Date from them, subtracts its millisecond time from the current one, and reads the
 * difference back as a date counted from 1970.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.util.Date;

public class date10 extends Applet
{ int jour = 15, mois = 8, annee = 70;
  Font font=new Font("Helvetica",Font.PLAIN,12);
 	
  Label lb1,lb2,lb3;

  TextField tf1 = new TextField(jour+"",2);
  // the field shows the month 1-based, mois holds it 0-based
  TextField tf2 = new TextField((mois+1)+"",2);
  TextField tf3 = new TextField(annee+"",2);
	
  /**
   * The current date is taken once at creation, so repaints do not advance it.
   */
  Date D = new Date();
  String s;

  @SuppressWarnings("deprecation")
  public void paint(Graphics g)
    {
	g.drawString("Nous sommes le : "+D, 20, 50);
	g.drawString("Entrer votre date de naissance :", 20, 70);
        Date Dnai = new Date(annee,mois,jour);
	g.drawString("né(e) le : "+Dnai.toString(), 20, 90);
	Date Dage=new Date(D.getTime()-Dnai.getTime());
        // The difference is read as a date after the epoch, so year 70 means zero years, and the
        // day of month starts at 1. For example, 31 days gives February 1, 1970, shown as 0 years,
        // 1 month and 0 days.
        s="Vous avez "+(Dage.getYear()-70)+" ans, ";
        s=s+Dage.getMonth()+" mois et ";
        s=s+(Dage.getDate()-1)+" jours.";
	g.drawString(s, 20, 110);
	g.drawString(""+D.getTime()+" ms écoulées depuis le 01/01/1970 minuit", 20,130);
    }

  @SuppressWarnings("deprecation")
public boolean action(Event evt, Object arg)
      { if (evt.target==tf1) 
         {s=tf1.getText(); jour=Integer.parseInt(s);}
        else
          if (evt.target==tf2) {s=tf2.getText(); mois=Integer.parseInt(s)-1;}
        else 
 	  if (evt.target==tf3)
           {s=tf3.getText(); annee=Integer.parseInt(s);}
       else
   	     return super.action(evt, arg);
        repaint();
          return true;
      }

  public void init()
    {
       setBackground(Color.lightGray);
       setFont(font);
       add(lb1=new Label("Jour",Label.RIGHT)); add(tf1);
       add(lb2=new Label("Mois",Label.RIGHT)); add(tf2);
       add(lb3=new Label("Année",Label.RIGHT)); add(tf3);
    }
 }
