/*
 * Shows 256 consecutive characters from base as a 10-column table in the selected font, each
 * preceded by its zero-padded decimal code. mode picks the view: 0 is the table, 2 adds a
 * magnified box for the pressed position, and 1 lists every font name the toolkit reports, each
 * with a sample. The text fields and buttons update base in hex and decimal, then repaint. A mouse
 * press sets mode 2, and releasing it returns to 0.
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
import java.awt.Label;
import java.awt.TextField;

public class unicode extends Applet {
 FlowLayout fl=new FlowLayout(FlowLayout.LEFT,10,5);
 Button btp=new Button("+");
 Button btm=new Button("-");
 Button btliste=new Button("Liste");
 Choice choix=new Choice();
 Label lb1 =new Label("Base (Hexa)",Label.RIGHT);
 TextField tf1 =new TextField("0000",4);
 Label lb2 =new Label("Base (Décimal)",Label.RIGHT);
 TextField tf2 =new TextField("0000",4);
 /**
  * X and Y keep the last mouse-press position for the mode 2 box.
  */
 int l,c,index,i,base,mode, X,Y;
 char ch;
 FontMetrics fm; 
 String s;
 Font
	courg=new Font("Courier",Font.BOLD,16),
	small=new Font("Courier",Font.PLAIN,11),
	cour =new Font("Courier",Font.PLAIN,13),
	dial =new Font("DialogInput",Font.PLAIN,13),
	helv =new Font("Helvetica",Font.PLAIN,13),
	time =new Font("TimesRoman",Font.PLAIN,13),
	zapf =new Font("ZapfDingbats",Font.PLAIN,13),
	courb=new Font("Courier",Font.PLAIN,50),
	dialb=new Font("DialogInput",Font.PLAIN,50),
	helvb=new Font("Helvetica",Font.PLAIN,50),
	timeb=new Font("TimesRoman",Font.PLAIN,50),
	zapfb=new Font("ZapfDingbats",Font.PLAIN,50),
	font[]={cour,dial,helv,time,zapf},
	fontbig[]={courb,dialb,helvb,timeb,zapfb};
 public void paint(Graphics g) {
  l=1; c=1; 
  i=base;
  // Codes are padded to four digits while base is below 9744, and to five otherwise.
  int lim=(i<9744)?4:5;
  separe(40);
  switch(mode) {
   case 0:
   case 2: {
    while(i<256+base) {
     s=""+i;
      while(s.length()<lim) s="0"+s; 
     ch=(char)i;
     g.setFont(font[0]);
     g.setColor(Color.black);
     s=s+"  ";
     g.drawString(s,c*60-45,40+l*16);
     g.setFont(font[index]);
     g.setColor(Color.blue);
     g.drawString(""+ch,c*60-5,40+l*16);
     c++;
     // After ten columns, the next row starts 16 pixels lower.
     if (c>10) {
      l++;
      c=1;
     }
     i++;
    }
    if (mode==0) break;
    // For example, a press at X=130, Y=75 gives c=2, l=2 and n=22+base.
    c=X/60;l=(Y - 40)/16;
    int n=10*l+c+base; 
    // The box goes to y=70 for presses below y=240, and to y=300 otherwise.
    Y=(Y>240)?70:300;
    g.setColor(Color.lightGray);
    g.fillRect(300,Y,120,80);
    g.setColor(Color.black); 
    g.drawRect(300,Y,120,80);
    g.setFont(font[0]);
    g.setColor(Color.red);
    g.drawString("Char n° "+n,320,Y+15);
    g.setFont(fontbig[index]);
    fm=g.getFontMetrics();
    s=""+(char)n;
    int w=fm.stringWidth(s);
    // Centres the glyph horizontally inside the 120-pixel box.
    w=(120-w)/2;
    g.drawString(s,300+w,Y+65);    
    break;
   }
   case 1: { 
    if (mode!=0) {}
    String[] polices=getToolkit().getFontList();
    for(int i=0;i<polices.length;i++) {
      g.setFont(font[1]);
      g.drawString(polices[i],100,80+20*i);
      Font ftemp=new Font(polices[i],Font.PLAIN,13);
      g.setFont(ftemp);
      g.drawString("Exemple de texte en taille 13",200,80+20*i);
    }
    break;
   }
  }
 }
/**
 * Draws a gray line at y with a white line just beneath it, across 639 pixels, straight to the
 * screen through its own Graphics.
 */
void separe(int y) {
  Graphics g=getGraphics();
  g.setColor(Color.white);
  g.drawLine(1,y+1,639,y+1);
  g.setColor(Color.gray);
  g.drawLine(1,y,639,y);
  g.dispose();
}
 public boolean mouseUp(Event evt, int x, int y) {
  mode=0; repaint();
 return true;
 }
 int hexatodeci(String sthexa) {
  // For example, "1A" gives 26.
  return Integer.parseInt(sthexa,16);
 }
public boolean action(Event event, Object obj ){
 // Every action returns to the table view, except the Liste button.
 mode=0;
 if (event.target.equals(tf1)) {
   s=tf1.getText();
   base=hexatodeci(s);
   tf2.setText(""+base);
 } else 
if (event.target.equals(tf2)) {
   s=tf2.getText();
   base=Integer.parseInt(s,10);
   tf1.setText(decitohexa(base));
 } else
if (event.target==choix) {
  index=choix.getSelectedIndex();
 } else
if (event.target==btp) {
  base+=256;
  tf2.setText(""+base); 
  tf1.setText(decitohexa(base)); 
 }else
if (event.target==btm) {
  // Steps by 256, one full table, and never goes below 0.
  base-=256; if (base<0) base=0;
  tf2.setText(""+base); 
  tf1.setText(decitohexa(base)); 
 }else
if (event.target==btliste) mode=1;
repaint();
 return true;
}
public boolean mouseDown(Event evt, int x, int y) {
 mode=2; X=x;Y=y;
 repaint();
 return true;
}
 public void init() {
  resize(640,480);
  setFont(small);
  setBackground(Color.lightGray);
  
  setLayout(fl);
  add(choix);
  choix.addItem("Courier");
  choix.addItem("Dialog");
  choix.addItem("Helvetica");
  choix.addItem("TimesRoman");
  choix.addItem("ZapfDingbats");
  add(lb1);
  add(tf1);
  add(lb2);
  add(tf2); 
  add(btp);btp.setFont(courg);
  add(btm);btm.setFont(courg);
  add(btliste);
 }
  String decitohexa(int v) {
  // For example, 256 gives "100"; letters are upper-cased.
  return Integer.toString(v,16).toUpperCase();
 }
}
