import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class chaines extends Applet {
    char c;
    String s1="chAine1",s2,sct;
    int i;
    Font font;

    public void paint(Graphics g) {
        g.setFont(font);

        s2="Exemple de chaine";
        g.drawString( "s = "+ s2 , 10, 20);
        
        i=s2.length();
        g.drawString("longueur = "+i,10,35);
        
        // Indices start at 0, so index 4 of "Exemple de chaine" is 'p'.
        c=s2.charAt(4);
        g.drawString("char[4] = "+c,10,50);        //  Equivalent à  s2[4]
      
       sct = s1.concat("_chaine2");
       g.drawString("sct = "+sct,10,65);
        
       boolean test = s1.equals(s2);
       g.drawString("s1 = s2 : "+test,10,80);
       
       i=s1.indexOf(65);        //   65 : code ASCII de A
       g.drawString("position du A = "+i,10,95);
       
       // Searching from index 4 skips the 'e' at index 2 and finds the one at index 6.
       i=s2.indexOf(101,4);     //   101 : code ASCII de e, i à partir de la 5ème lettre
       g.drawString("position du e = "+i,10,110);
       
       sct = s2.substring(5);
       g.drawString("s2 (5 à fin) = "+sct,10,125);       
       
       // The end index is exclusive, so this yields characters 4 to 11, "ple de c".
       sct = s2.substring(4,12);
       g.drawString("s2 (4 à 12) = "+sct,10,140);       
       
       sct = s1.toUpperCase();
       g.drawString("s1 => "+sct,10,155);       
                 
       float r=56.123f;
       sct = String.valueOf(r);
       g.drawString("r = "+sct,10,170);       
       
       g.drawString("r = "+r,10,185);       
    }

    @Override
    public void init() {
        setBackground(Color.lightGray);
        font=new Font("Helvetica",Font.PLAIN,11);
    }
}
