/*
 * Draws a gate outline with the stored Graphics: a straight-backed body l wide and h tall, a right
 * half-circle arc of diameter h, and a small output bubble at its tip.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

class nand {

  private Graphics g;
  private int h=60,l=40,r=h/2;
  private String s;
  Font font=new Font("Courier",Font.BOLD,12);

  public void dessine(int x, int y) {
    g.setFont(font);
    g.setColor(Color.black);
    g.drawLine(x,y,x,y+h);
    g.drawLine(x,y,x+l,y);
    g.drawLine(x,y+h,x+l,y+h);
    g.drawArc(x+l-r,y,h,h,-90,180);
    g.drawOval(x+l+r,y+r-5,10,10);
  }

  nand(Graphics appletG, int haut,int larg) {g=appletG;h=haut;l=larg;r=h/2;}
  nand(Graphics appletG) {g=appletG;}
}
