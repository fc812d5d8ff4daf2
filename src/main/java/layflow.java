/*
 * Applet that lays out four buttons with a FlowLayout whose alignment comes from the pos applet
 * parameter, and paints that value beside a diagonal line.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

public class layflow extends Applet{
	Button  bt[]=new Button[4];
	Font    font=new Font("TimesRoman",Font.PLAIN,12);
	FlowLayout fl;
	int p;
public void paint(Graphics g){
	g.setFont(font);
	g.drawString("Test de flowLayout avec pos = "+p,40,100);
	g.drawLine(0,0,size().width,size().height);
}
public void init(){
	setBackground(Color.lightGray);
	setFont(font);
	// The integer is used unchanged as the FlowLayout alignment code.
	p=Integer.parseInt(getParameter("pos"));
	fl=new FlowLayout(p,15,8);
	setLayout(fl);
	int i=0;
	do{
	bt[i]=new Button(" Bouton "+(i+1));
	add(bt[i]);
	}while(++i<4);
	}
}
