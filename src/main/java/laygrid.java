/*
 * Applet that nests layouts: a BorderLayout holds a north flow panel with three named buttons and
 * a south flow panel that wraps a 4-by-3 GridLayout keypad of digit buttons, while paint adds a
 * caption, a fixed horizontal rule and a diagonal.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;

public class laygrid extends Applet{
	Button bt[]=new Button[3];
	Button bu[]=new Button[10];
	Font font=new Font("TimesRoman",Font.PLAIN,14);
	Font bold=new Font("TimesRoman",Font.BOLD,12);
	Panel Panor=new Panel();
	Panel Pasud=new Panel();
	Panel PasuW=new Panel();
	BorderLayout fl=new BorderLayout(10,10);
public void paint(Graphics g){
	g.setFont(font);
	g.drawString("Test de GridLayout avec Panels",20,70);
	g.drawLine(0,118,320,118);
	g.drawLine(0,size().height,size().width,0);
}
public void init(){
	setBackground(Color.lightGray);
	Panor.setFont(font);
	Pasud.setFont(bold);
	setLayout(fl);
	add("North",Panor);
	add("South",Pasud);
	Panor.setLayout(new FlowLayout(FlowLayout.CENTER,20,5));
	Pasud.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
	Pasud.add(PasuW);
	PasuW.setLayout(new GridLayout(4,3,5,5));
	int i=0;
	do{
	bt[i]=new Button(" Bouton "+(i+1));
	}while(++i<3);
	i=0;
	do{
	bu[i]=new Button(" "+i+" ");
	}while(++i<10);
	i=0;
	do{
	Panor.add(bt[i]);
	}while(++i<3);
	// Digits 1 to 9 fill the first three grid rows in order, and 0 is added last, so it sits alone
	// at the start of the fourth row.
	i=1;
	do{
	PasuW.add(bu[i]);
	}while(++i<10);
	PasuW.add(bu[0]);
}
}
