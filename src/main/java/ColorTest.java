/*
 * Shows one colour both as RGB (0 to 255 each) and as HSB (hue 0 to 360, saturation and brightness
 * 0 to 100), each in its own Panneau of three text fields. When either panel's fields are
 * submitted, mise_a_jour resets out-of-range entries, builds the colour, writes the converted
 * values into the other panel and derives the complement. The colour and its complement are then
 * painted on the applet and on the Cadre. init must create canv and both panels before its first
 * mise_a_jour call, which reads all of them.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

public class ColorTest extends Applet {
    Panneau panRGB, panHSB;
    Cadre canv;

    Color c1, c2;

    Font font = new Font("Helvetica", Font.PLAIN, 11);
    Font bold = new Font("Helvetica", Font.BOLD, 18);

    /**
     * c1 and c2 are first set by the mise_a_jour call in init, so they exist before painting.
     */
    public void paint(Graphics g){
        g.setFont(bold);
        g.setColor(c2);
        g.fillRect(50,100,350,80);
        g.setColor(c1);
        g.drawString("Dans l'applet",160,150);
        g.setColor(Color.black);
        g.drawRect(50,100,350,80);
    }

    /**
     * The panel is identified by reference; anything other than panRGB is read as HSB.
     */
    void mise_a_jour(Panneau pan){
        int comp1, comp2, comp3;
				
        // Fields must hold integers; other text is treated as out of range.
        try { comp1=Integer.parseInt(pan.tf1.getText()); } catch (NumberFormatException e) { comp1=-1; }
		// An RGB component outside 0..255 is reset to 128 and written back into its field.
		if (pan == panRGB) {
			if (comp1 < 0 || comp1 > 255){
				comp1=128; pan.tf1.setText("128");
			}
		} else {
			if (comp1 < 0 || comp1 > 360){
				comp1=0; pan.tf1.setText("0");
			}
		}
        try { comp2=Integer.parseInt(pan.tf2.getText()); } catch (NumberFormatException e) { comp2=-1; }
        if (pan == panRGB) {
			if (comp2 < 0 || comp2 > 255){
				comp2=128; pan.tf2.setText("128");
			}
		} else {
			if (comp2 < 0 || comp2 > 100){
				comp2=50; pan.tf2.setText("50");
			}
		}
        try { comp3=Integer.parseInt(pan.tf3.getText()); } catch (NumberFormatException e) { comp3=-1; }
        if (pan == panRGB) {
			if (comp3 < 0 || comp3 > 255){
				comp3=128; pan.tf3.setText("128");
			}
		} else {
			if (comp3 < 0 || comp3 > 100){
				comp3=50; pan.tf3.setText("50");
			}
		}
		
        if (pan == panRGB) {
            c1 = new Color(comp1,comp2,comp3);
            float hsb[] = Color.RGBtoHSB(comp1,comp2,comp3, new float[3]);
            // RGBtoHSB gives fractions in 0..1, scaled to degrees and percent and truncated by the
            // int cast; (0,255,0) becomes hue 120, saturation 100, brightness 100.
            hsb[0] = hsb[0] * 360;
            hsb[1] = hsb[1] * 100;
            hsb[2] = hsb[2] * 100;
            panHSB.tf1.setText(String.valueOf((int)hsb[0]));
            panHSB.tf2.setText(String.valueOf((int)hsb[1]));
            panHSB.tf3.setText(String.valueOf((int)hsb[2]));
        } else {
            // Divides back to fractions; 120/360 gives one third, which is green.
            c1 = Color.getHSBColor((float)comp1/360, (float)comp2/100, (float)comp3/100);
            panRGB.tf1.setText(String.valueOf(c1.getRed()));
            panRGB.tf2.setText(String.valueOf(c1.getGreen()));
            panRGB.tf3.setText(String.valueOf(c1.getBlue()));
        }

        // Complement per channel: (0,255,128) gives (255,0,127).
        int r = 255 - c1.getRed();
        int v = 255 - c1.getGreen();
        int b = 255 - c1.getBlue();
        c2 = new Color(r,v,b);

        canv.setBackground(c1);
        canv.col = c2;
        canv.repaint();
        repaint();
    }

    public void init(){
        setFont(font);
        setBackground(Color.lightGray);
        setLayout( new FlowLayout(FlowLayout.CENTER, 40, 5));

        canv = new Cadre();
        panRGB = new Panneau(this, "Rouge","Vert","Bleu");
        panHSB = new Panneau(this, "Teinte","Saturation","Luminosité");
        add(panRGB);
        add(canv);
        canv.setFont(bold);
        canv.resize(100,60);
        add(panHSB);
        // The fields start at "0", so the initial colour is (0,255,0), and the HSB panel is filled
        // from it.
        panRGB.tf2.setText("255");
        mise_a_jour(panRGB);  // initialise les couleurs
    }// fin init
}// fin class
