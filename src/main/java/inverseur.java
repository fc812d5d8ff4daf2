/*
 * Draws a two-position toggle switch with AWT. The switch is a grey box with a raised button in
 * its top half when etat is 1 or in its bottom half otherwise, and, when flun is set, a "1" or "0"
 * digit to its right. The constructor keeps the caller's Graphics and geometry. changeEtat and
 * imposeEtat only change etat, so the caller must call dessine afterwards to show the new state.
 * bouton paints the bevel and the centred label, and records the label width in w.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class inverseur{
	
	private Graphics g;
	public int orx,ory,haut,large,etat,w;
	private String s;
	boolean flun;
	Font font = new Font("Courier",Font.BOLD,12);

  inverseur(Graphics appletG,String lb,int x,int y,int l,int h,int state,boolean un){
  	g = appletG;
  	orx=x;
  	ory=y;
  	haut=h;
  	large=l;
  	flun=un;
  	etat=state;
  	s=lb;
  }
//-----------------------------------------------------------------
   public void imposeEtat(int i) {
	etat =i; 	    
  }
//-----------------------------------------------------------------
  public void dessine() {
	// The button fills one half of the box. For example, haut=40 gives a 20-pixel button at ory or
	// at ory+20.
	int h = haut/2; 
	g.setFont(font);
	Color gris = new Color(210,210,210);
  	g.setColor(gris);
 	g.fillRect(orx,ory,large+1,haut);	
	// Any etat other than 1 takes the lower position, so 0 and unexpected values look the same.
	if(etat == 1) {
		bouton(g,orx,ory,large,h,s);
	    if(flun) {
	    	g.setColor(Color.black);
	    	// The digit's baseline sits at a fixed 35 pixels below ory, whatever haut is.
	    	g.drawString("1",orx+large+8,ory+35);		    	
	    }
    }
	else {
		bouton(g,orx,ory+h,large,h,s);		
	    if(flun) {
	    	g.setColor(Color.black);
	    	g.drawString("0",orx+large+8,ory+35);		    	
	    }
	}
	g.drawRect(orx-1,ory-1,large+2,h*2+2);
  }	   
//-----------------------------------------------------------------
  void bouton(Graphics g, int x, int y, int la, int ha, String label) {
	FontMetrics fm = g.getFontMetrics();    
    Color blanc = new Color(230,230,230);
    Color gris  = new Color(130,130,130);
    // w is overwritten on every call and centres the label. With la=60 and w=21, the text starts
    // at x+2+19.
    w = fm.stringWidth(label);		
	// Light top and left edges with dark bottom and right edges give the raised look.
	g.setColor(blanc);        
    g.drawLine(x,y,x+la,y);
    g.drawLine(x,y+1,x+la-1,y+1);                      
    g.drawLine(x,y,x,y+ha);
    g.drawLine(x+1,y,x+1,y+ha-1);
    g.setColor(gris);
    g.drawLine(x,y+ha,x+la,y+ha);
    g.drawLine(x+la,y+1,x+la,y+ha);
    g.drawLine(x+1,y+ha-1,x+la,y+ha-1);
    g.drawLine(x+la-1,y+2,x+la-1,y+ha);
    g.setColor(Color.lightGray);
    g.fillRect(x+2,y+2,la-3,ha-3);
    g.setColor(Color.black);
    g.drawString(label,x+2+(la-w)/2,y+ha/2+6);
 }
//-----------------------------------------------------------------
  public void changeEtat() {
	 // Maps 0 to 1 and every other value to 0.
	 etat = (etat == 0) ? 1:0;
  }
//-----------------------------------------------------------------
}
