/*
 * Draws a NAND gate symbol whose left edge is at (x,y) and works out its output from the two
 * inputs. The output is set only inside dessine, and the input and output values are written next
 * to the gate only when show is true.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

class pnand {
    private Graphics g;   
    private int h=60;                        
    private int l=40;                       
    private int r=h/2;                      
    private String s;
    Font font = new Font ("Courier",Font.BOLD, 12);
    public int in1;       
    public int in2;
     public int out;
    public boolean show;
    
    public void dessine(int x,int y){
     g.setFont(font);
     g.setColor(Color.black);
     g.drawLine(x,y,x,y+h);
     g.drawLine(x,y,x+l,y); // en haut
     g.drawLine(x,y+h,x+l,y+h);// en bas 
     g.drawArc(x+l-r,y,h,h,-90,180);
     g.drawOval(x+l+r,y+r-5,10,10);
     // NAND truth table: the output is 0 only when both inputs are 1, and 1 in every other case.
     if ((in1 == 1) & (in2 == 1)) {out = 0;}else {out = 1;}
     if (show) {
         g.drawString(""+in1,x+5,y+15); 
         g.drawString(""+in2,x+5,y+h-10); 
         g.drawString(""+out,x+l+10,y+r);}   
  }



/**
 * r is set again here because its field initializer already ran with the default height of 60.
 */
pnand(Graphics appletG,int haut, int larg)
   { g=appletG; h=haut; l=larg; r=h/2; }
 pnand(Graphics appletG)
   {  g=appletG; }
}
