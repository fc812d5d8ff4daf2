/*
 * Simulates measuring the power a load draws from a 25 V source, in five set-ups picked from a
 * list: DC voltmeter and ammeter upstream or downstream, DC and AC wattmeter, and the AC
 * three-ammeter method. The buttons either draw a new random load or reveal the answer. Each paint
 * builds new metrix meters, computes their readings in the drawing method for the current mode and
 * stores the true power in P. The answer line prints that P, so it relies on the drawing step
 * running first.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class puissance extends Applet {

	   Button bsol = new Button(" Réponse ");
	   Button bnew = new Button(" Nouveau ");
	   Choice ch1 = new Choice();
	   FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 40, 5);
	   Font font = new Font("TimesRoman", Font.PLAIN, 12);
           Font bold = new Font("Helvetica", Font.BOLD, 14);
           FontMetrics fm;

	   metrix volt, amp1, watt, amp2, amp;
	   int mode;
	   /**
	    * E is the source voltage used by amont, while the other set-ups use 25 directly. R starts
	    * at 20 ohms and L at 0 until Nouveau draws new values.
	    */
	   double P, L, E = 25.0001, R = 20;
	   boolean affsol;
           /**
            * s1 is a space followed by the ohm sign (U+03A9), written after resistance values.
            */
           String s; String s1=" "+(char)0x3A9;

public void paint(Graphics g) {
   g.setColor(Color.black);
   separe(33);
   switch (mode) {
     case 0 : case 1 : amont(g); break;
     case 2 : wattmetre(g); break;
     case 3 : wattmetre(g); break;
     case 4 : amperemetre(g); break;
   }
   if (affsol) {
      g.setFont(bold);
      fm = g.getFontMetrics();
      // The text of P is cut to five characters. For example, 20 ohms in mode 0 gives 29.7446...
      // W, shown as 29.74.
      s = Double.toString(P); if (s.length() > 5) s = s.substring(0,5);
      // DC modes show R and P, and AC modes also show L cut to four characters; R prints as a
      // double, such as 12.0.
      if (mode < 3)
      s = "Résistance "+R+s1+";   Pr = "+s+" W";
      else {
          String sl = Double.toString(L);
          if (sl.length() >4)
             sl = sl.substring(0,4);
          s = "R = "+R+s1+";   L = "+sl+" H;   Pr = "+s+" W";
      }
      int w = fm.stringWidth(s);
      w = (size().width - w) /2;
      g.drawString(s, w, 55);
   }
   super.showStatus("A. B. Martin 06-2001");
 }

public void separe(int y) {
   Graphics g = getGraphics();
   g.setColor(Color.white);
   g.drawLine(1,y+1, 450,y+1);
   g.setColor(Color.gray);
   g.drawLine(1,y, 450,y);
   g.dispose();
 }

public boolean action(Event evt, Object arg) {
  if (evt.target.equals(ch1)) {
    // Changing set-up hides the answer but keeps R and L, which change only when Nouveau is
    // pressed.
    mode = ch1.getSelectedIndex(); affsol = false;
   }
  else if (evt.target.equals(bsol))
          affsol = true;
   else if (evt.target.equals(bnew)) {
    affsol = false;
    if (mode < 3)
      R = 5+(int)(20*Math.random());
    else {
      L = 0;
      // AC modes get R from 4 to 11. Only R of 9 or less gets an inductance L in [0, 0.2) H, so a
      // larger R is a pure resistance.
      R = 4+(int)(8*Math.random());
      if (R<=9) L = 0.2*Math.random();  // bobine
     }
  }
   else return super.action(evt, arg);
  repaint(); return true;
 }

public void init() {
  resize(450, 300);
  setFont(font);
  setBackground(Color.lightGray);
  ch1.addItem("CC : V, A, amont");
  ch1.addItem("CC : V, A, aval");
  ch1.addItem("CC : Wattmètre");
  ch1.addItem("CA : Wattmètre");
  ch1.addItem("CA : 3 Ampèremètres");
  setLayout(fl); add(bnew); add(ch1); add(bsol);
}

//**************************  c.c  ***********************
void amont(Graphics g) {
   // Ra is the ammeter resistance in series with the load, so I = E/(Ra+R), about 1.2195 A for R =
   // 20.
   double I, V, Ra = 0.5;

   volt = new metrix(g, 265, 150, 5, "V", Color.blue, 30, 0);
   I = E/(Ra+R);

   // Mode 0 reads E on the voltmeter, and mode 1 reads R*I, which is 24.39 V for R = 20.
   if (mode == 0) {
     amp1 = new metrix(g, 175, 100, 5, "A", Color.red, 5, 0);
     V = E;
   }
   else {
     amp1 = new metrix(g, 95, 65, 5, "A", Color.red, 5, 0);
     V = R*I;
   }
   g.setColor(Color.black);
   g.drawRect(60,80, 240,190);
   g.drawLine(210, 80, 210, 270);
   g.setColor(Color.yellow); g.fillRect(195, 160, 30, 80);
   g.setColor(Color.cyan);  g.fillOval(35, 150, 50, 50);

   g.setColor(Color.black);                // dessine résistance
   g.drawRect(195,160, 30,80);
   g.drawOval(35, 150, 50, 50);
   g.drawString("25 V", 50, 173);
   g.drawString("DC", 52, 187);
   P = R *I*I;            //puissance réelle dissipée / résistance
   volt.draw(V); amp1.draw(I);
}


//**************************  wattmètre amont  ***********************
void wattmetre(Graphics g) {
   double Z,cosphi,w=100*Math.PI,I,V,Rv=100000,Ra = 0.5;
   watt = new metrix(g, 245, 150, 4, "W", Color.yellow, 100, 0);
   amp1 = new metrix(g, 90, 65, 5, "A", Color.red, 5, 0);
   volt = new metrix(g, 345, 150, 5, "V", Color.blue, 30, 0);

   if (mode == 2) {
     I = 25/(Ra+R);
     P = R*I*I;
     V = R*I;
   }
   else {
     Z = Math.sqrt((R+Ra)*(R+Ra)+L*L*w*w);
     cosphi = Math.atan(L*w/(R+Ra));
     cosphi = Math.cos(cosphi);
     I = 25/Z;
     V = Math.sqrt(R*R+L*L*w*w)*I;
     P = R*I*I;
   }
   g.setColor(Color.black);
   g.drawRect(60,80, 240,190);
   g.drawRect(300,80, 80,190);

   g.setColor(Color.blue);         // dessine cablage
   g.drawLine(180, 80, 180, 100);
   g.drawLine(180, 120, 180, 270);
   g.drawLine(180, 100, 260, 100);
   g.drawLine(260, 100, 260, 220);
   g.drawLine(260, 220, 220, 220);
   g.drawLine(220, 220, 220, 120);
   g.drawLine(220, 120, 180, 120);
   g.setColor(Color.yellow); g.fillRect(165, 160, 30, 80);

   g.setColor(Color.cyan);  g.fillOval(35, 150, 50, 50);
   g.setColor(Color.black);              // dessine résistance
   g.drawRect(165,160, 30,80);
   g.drawOval(35, 150, 50, 50);
   g.drawString("25 V", 50, 173);

   if (mode == 2) {
     g.drawString("DC", 52, 187); g.drawString("R", 175, 200);
   }
   else {
     g.drawString("AC", 52, 187); g.drawString("Z", 175, 200);
   }
   amp1.draw(I); volt.draw(V);
   // The wattmeter shows the true power plus 625/Rv, which is 0.00625 W.
   watt.draw(P+625/Rv);
 }

//**************************  CA trois ampèremètres  ***********************
void amperemetre(Graphics g) {
   double Rd = 40,raux,ima,Z,I1,I2,I;
   double w=100*Math.PI,Ra = 0.5,cosphi;

   // raux and ima are the real and imaginary parts of the load impedance including Ra. The fixed
   // 40 ohm branch Rd carries I2 = 25/40 = 0.625 A.
   raux = Ra+R;
   ima = L*w;
   Z = Math.sqrt(raux*raux+ima*ima);
   I2 = 25/Rd; I = 25/Z; P = R *I*I;

   // cos(atan(ima/raux)) equals raux/Z, and I1 adds the two branch currents as vectors at angle
   // phi. With L = 0 and R = 10, I = 25/10.5, about 2.381, so I1 = I + I2, about 3.006 A.
   cosphi = Math.atan(ima/raux);
   cosphi = Math.cos(cosphi);
   I1 = Math.sqrt(I*I + I2*I2 + 2*I*I2*cosphi);

   amp = new metrix(g, 275, 65, 5, "A", Color.red, 5, 0);
   amp2 =  new metrix(g, 185, 100, 5, "A", Color.red, 2, 0);
   amp1 =  new metrix(g, 95, 65, 5, "A", Color.red, 5, 0);

   g.setColor(Color.black);
   g.drawRect(60,80, 320,190);
   g.drawLine(220, 80, 220, 270);
   g.setColor(Color.green);
   g.fillRect(205, 160, 30, 80);
   g.setColor(Color.cyan); g.fillOval(35, 150, 50, 50);
   g.setColor(Color.yellow); g.fillRect(365, 130, 30, 80);

   g.setColor(Color.black);               // dessine résistance
   g.drawRect(205,160, 30,80);
   g.drawRect(365,130, 30,80);
   g.drawOval(35, 150, 50, 50);

   g.drawString("25 V", 50, 173);
   g.drawString("AC", 52, 187); g.drawString("Rd", 212, 190);
   g.drawString("40"+s1, 208, 210);
   g.drawString("Z", 375, 170);
   g.setFont(bold);
   g.drawString("I1", 120, 120);
   g.drawString("I2", 190, 155);
   g.drawString("I", 310, 120);

   amp.draw(I); amp1.draw(I1); amp2.draw(I2);
}

}
