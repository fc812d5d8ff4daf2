/*
 * Places five buttons in a BorderLayout's five regions and paints a caption plus a diagonal line
 * across the applet.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class layborder extends Applet
{
	Button bt[] = new Button[5]; 

	Font font = new Font("TimesRoman", Font.PLAIN, 12); 

	BorderLayout fl; 

public void paint(Graphics g) {
	g.setFont(font); 
	g.drawString("Test de BorderLayout",40,110);
	g.drawLine(0,0,size().width,size().height);
  	}

public void init() {

	setBackground(Color.lightGray);		 
	setFont(font);		 
	fl = new BorderLayout(10,30);		// 10 et 30 pixels d'écart en h et en v

	setLayout(fl);		 
		
	int i = 0;
	do {
        bt[i] = new Button(" Bouton "+(i+1));
       } while(++i < 5);

       // Each region holds one component; the Center button gets the space the four edges leave.
       add("North",bt[0]);
       add("South",bt[1]);
       add("East",bt[2]);
       add("West",bt[3]);
       add("Center",bt[4]);
	 }
}
