/*
 * Applet calculator that shows two integers, A and B, and a result, each in decimal, binary,
 * hexadecimal and octal, and applies +, -, AND, OR or XOR to A and B. An edited field or a pressed
 * button only stores a code in index and calls repaint. paint then reads that code and either
 * parses the edited text in its base and writes the other three bases, or computes the result from
 * the decimal fields of A and B. A NumberFormatException shows a red message instead.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;

// Calculette logique

public class logicalc extends Applet {

     FlowLayout fl = null;
	 Font font = new Font("Courier",Font.PLAIN,12);
     Font arial = new Font("Helvetica",Font.PLAIN,11);
	 FontMetrics fm;
	 /**
	  * Twelve fields in three columns of four rows. tf[4*j+k] is column j (0 = A, 1 = B, 2 =
	  * result) and row k (0 decimal, 1 binary, 2 hex, 3 octal), so A uses 0-3, B uses 4-7 and the
	  * result uses 8-11.
	  */
	 TextField tf[] = new TextField[12];
	 Label lab[] = new Label[4];
	 String s;
     String[] slab ={"Décimal","Binaire","Hexa","Octal"};
     String[] lib ={"A + B","A - B","A AND B","A OR B","A XOR B"};
	 Button plus = new Button(lib[0]);
	 Button moins = new Button(lib[1]);
	 Button bet = new Button(lib[2]);
	 Button bor = new Button(lib[3]);
	 Button bxor = new Button(lib[4]);
	 /**
	  * Work pending for paint: 0-7 is the edited field and 10-14 selects lib[index-10]. It starts
	  * at 0, so the first paint parses tf[0] and fills column A.
	  */
	 int index;

// Fonction Affichage

    public void paint (Graphics g) {
	 	int i,A=0,B=0,R=0;
		int x0 = 30;
		String si="0";
		String sd,s2,s8,s16;
    	separe(g,x0+5);
    	g.setColor(Color.black);
    	g.drawString("A",125,55);
    	g.drawString("B",245,55);
    	// Only the input fields are normalised here: hex input is uppercased, and the result
    	// column is cleared until an operation is pressed again.
    	if (index < 8) {
    		si = tf[index].getText();
    		if ((index == 2) | (index == 6)) si = si.toUpperCase();
    		tf[index].setText(si);
	    	for (i=8;i<12;i++) tf[i].setText("");
    	}
    	try {
	    	// Each case parses in its own base and writes to the sibling fields by offset; for
	    	// example index 5 (B binary) fills tf[4] decimal, tf[6] hex and tf[7] octal.
	    	switch (index) {
	    		case 0:
	    		case 4:
	    			A = Integer.parseInt(si);
	    			s2 = Integer.toBinaryString(A);
	    			tf[index+1].setText(s2);
	    			s16 = Integer.toHexString(A);s16= s16.toUpperCase();
	    			tf[index+2].setText(s16);
	    			s8 = Integer.toOctalString(A);
	    			tf[index+3].setText(s8);	    		
	    			break;
	    		case 1:
	    		case 5:
	    			A = Integer.parseInt(si,2);
	    			sd = Integer.toString(A);
	    			tf[index-1].setText(sd);
	    			s16 = Integer.toHexString(A);s16= s16.toUpperCase();
	    			tf[index+1].setText(s16);
	    			s8 = Integer.toOctalString(A);
	    			tf[index+2].setText(s8);	    		
	    			break;
	    		case 2:
	    		case 6:
	    			A = Integer.parseInt(si,16);
	    			sd = Integer.toString(A);
	    			tf[index-2].setText(sd);
	    			s2 = Integer.toBinaryString(A);
	    			tf[index-1].setText(s2);
	    			s8 = Integer.toOctalString(A);
	    			tf[index+1].setText(s8);	    		
	    			break;
	    		case 3:
	    		case 7:
	    			A = Integer.parseInt(si,8);
	    			sd = Integer.toString(A);
	    			tf[index-3].setText(sd);
	    			s16 = Integer.toHexString(A);s16= s16.toUpperCase();
	    			tf[index-1].setText(s16);
	    			s2 = Integer.toBinaryString(A);
	    			tf[index-2].setText(s2);	    		
	    			break;
	    		// Operations always read the decimal fields. Example: A=12, B=10 with AND gives 8,
	    		// shown as 8, 1000, 8 and 10. int arithmetic wraps on overflow, and negatives
	    		// appear as 32-bit two's complement, so -1 shows as FFFFFFFF.
	    		case 10:
	    		case 11:
	    		case 12:
	    		case 13:
	    		case 14:
	    			g.drawString(lib[index-10],345,55);
		    		A =  Integer.parseInt(tf[0].getText());
		    		B =  Integer.parseInt(tf[4].getText());
		    		switch (index) {
		    			case 10 : R = A + B;break;
		    			case 11 : R = A - B;break;
		    			case 12 : R = A & B;break;
		    			case 13 : R = A | B;break;
		    			case 14 : R = A ^ B;break;
		    			default: break;
		    		}	    			
	    			sd = Integer.toString(R);
	    			tf[8].setText(sd);
	    			s2 = Integer.toBinaryString(R);
	    			tf[9].setText(s2);
	    			s16 = Integer.toHexString(R);s16= s16.toUpperCase();
	    			tf[10].setText(s16);
	    			s8 = Integer.toOctalString(R);
	    			tf[11].setText(s8);	    		
	    			break;
	    		default : break;
	    	}
    	} catch(NumberFormatException e) {
    		g.setColor(Color.red);
    		g.drawString("Donnée incorrecte... Recommencez !",120,x0+150);
     		// only the input fields are cleared; the operation buttons have no field of their own
     		if (index < 8) tf[index].setText("");
    	}
		showStatus("P. Durand 05-2001");
    }
        
    /**
     * Etched separator: a gray line at y with a white line just below it.
     */
    void separe(Graphics g, int y)
    {
    		g.setColor(Color.white);
    		g.drawLine(1,y+1,450,y+1);
    		g.setColor(Color.gray);
    		g.drawLine(1,y,450,y);
    }
    
     public boolean action(Event evt, Object arg) {
     	int i;
     	if (evt.target instanceof TextField) {
	     	for (i=0;i<8;i++) if (evt.target == tf[i]) index = i;
     	} else if (evt.target == plus) {
     		index = 10;
     	} else if (evt.target == moins) {
     		index = 11;
     	} else if (evt.target == bet) {
     		index = 12;
     	} else if (evt.target == bor) {
     		index = 13;
     	} else if (evt.target == bxor) {
     		index = 14;
     	} else return super.action(evt,arg);
	     repaint();
	    return true;
     }

     public void init() {
	 	int i=0,j,k;
	 	resize(450,200);	
		setFont(font);	
		setBackground(Color.lightGray);
		// fl is null, so the applet has no layout manager and each component keeps the bounds set
		// by reshape below.
		setLayout(fl);

		add(plus);plus.reshape(20,5,70,20);
		add(moins);moins.reshape(100,5,70,20);
		add(bet);bet.reshape(190,5,70,20);
		add(bor);bor.reshape(280,5,70,20);
		add(bxor);bxor.reshape(370,5,70,20);

		for (k=0;k<4;k++) {
	 		lab[k] = new Label(slab[k]);
	 		add(lab[k]);
			lab[k].reshape(20,65+25*k,60,20);
		}
		// i runs 0-11, column by column and then row by row, which matches the tf index scheme.
		// The rows line up with the labels at y = 65+25*k.
		for (j=0;j<3;j++)
			for (k=0;k<4;k++) {
				tf[i] = new TextField("0");
	 			add(tf[i]);
				tf[i].reshape(80+j*120,65+25*k,100,20);
				i++;
			}
		for (k=8;k<12;k++) tf[k].setForeground(Color.red);
		// The binary fields hold the longest strings and use the smaller font.
		tf[1].setFont(arial);
		tf[5].setFont(arial);
		tf[9].setFont(arial);
	}
    
}
