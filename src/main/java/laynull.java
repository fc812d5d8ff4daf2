/*
 * Applet that places buttons at fixed pixel bounds: setLayout gets the fl field, still at its
 * default null, so each button is sized and placed with reshape.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

public class laynull extends Applet{
	Button bt[]=new Button[3];
	Button bu[]=new Button[10];
	Font font=new Font("TimesRoman",Font.PLAIN,14);
	Font bold=new Font("TimesRoman",Font.BOLD,12);
	FlowLayout fl;
public void paint(Graphics g){
	g.setFont(font);
	g.drawString("Test sans gestionnaire",20,60);
	g.drawLine(0,size().height,size().width,0);
}
public void init(){
	setBackground(Color.lightGray);
	setLayout(fl);
	int i=0;
	do{
	bt[i]=new Button("Bouton "+(i+1));
	add(bt[i]);
	bt[i].setFont(font);
		bt[i].reshape(20+100*i,5,80,22);
	}while(++i<3);
	setFont(bold);
	i=0;
	do{
	bu[i]=new Button(" "+i+" ");
	}while(++i<10);
	int j,k;
	i=0;
	j=80;
	// Rows at y 80, 110 and 140 hold three 25-pixel buttons each; i rises before use, so they get
	// digits 1 to 9, and 0 sits under the middle column.
	do{
		k=0;
		do{
		i++;
		add(bu[i]);
		bu[i].reshape(100+30*k,j,25,25);
		}while(++k<3);
		j+=30;
	}while(j<150);
	add(bu[0]);
	bu[0].reshape(130,170,25,25);
}
}
