import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * NOR gate drawing centred on y: inputs reach x at y-15 and y+15, the output leaves at x+90, y.
 * dessine sets out to 1 only when in1 and in2 are both 0.
 */
class nor {
    private Graphics g;
    Font font = new Font ("Courier",Font.BOLD, 12);
    public int in1;
    public int in2;
    public int out;
    public boolean show;

    public void dessine(int x,int y){
     g.setFont(font);
     g.setColor(Color.black);
     // The back is an arc of radius 60 through x+3 on the axis and x-5 at y-30 and y+30, so the
     // input wires meet it between y-20 and y+20.
     g.drawArc(x-117,y-60,120,120,-30,60);
     // Upper and lower curves: quarter ellipses from the ends of the back to the tip at x+80, y.
     g.drawArc(x-103,y-30,196,120,30,60);
     g.drawArc(x-103,y-90,196,120,-90,60);
     g.drawOval(x+80,y-5,10,10);
     if ((in1 == 0) & (in2 == 0)) {out = 1;} else {out = 0;}
     if (show) {
         g.drawString(""+in1,x+8,y-15);
         g.drawString(""+in2,x+8,y+20);
         g.drawString(""+out,x+50,y+5);}
  }

 nor(Graphics appletG, boolean aff)
   {  g=appletG; show=aff; }
}
