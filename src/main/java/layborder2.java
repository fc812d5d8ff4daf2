/*
 * Applet that demonstrates BorderLayout with nested panels. init creates five buttons and splits
 * them between a centred flow panel at the north edge and a right-aligned flow panel at the south
 * edge, and paint draws a caption and a corner-to-corner diagonal.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

public class layborder2 extends Applet{
	Button bt[]=new Button[5];
	Font font=new Font("TimesRoman",Font.PLAIN,12);
	Font bold=new Font("TimesRoman",Font.BOLD,14);
	Panel Panor=new Panel();
	Panel Pasud=new Panel();
	BorderLayout fl=new BorderLayout(10,30);
public void paint(Graphics g){
	g.setFont(bold);
	g.drawString("Test de BorderLayout avec Panels",40,80);
	g.drawLine(0,0,size().width,size().height);
}
public void init(){
	setBackground(Color.lightGray);
	setFont(font);
	setLayout(fl);
	add("North",Panor);
	add("South",Pasud);
	Panor.setLayout(new FlowLayout(FlowLayout.CENTER,20,5));
	Pasud.setLayout(new FlowLayout(FlowLayout.RIGHT,30,10));
	int i=0;
	do{
	bt[i]=new Button(" Bouton "+(i+1));
	}while(++i<5);
	i=0;
	do{
	Panor.add(bt[i]);
	}while(++i<3);
	// Starts at 3 so buttons 3 and 4 go south, after 0 to 2 went north.
	i=3;
	do{
	Pasud.add(bt[i]);
	}while(++i<5);
}
}
