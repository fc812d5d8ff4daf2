/*
 * Animates how an electroscope is charged by induction, in four phases chosen by the frame counter
 * index. The thread created in start increments index every delay milliseconds and requests a
 * repaint. paint draws the phase that index falls in into the buffer tamp through h, then copies
 * it to the screen. When index reaches limite, the thread enables the button and suspends itself;
 * the button's action resets index and resumes that same thread. message writes the caption for
 * each phase into the lower panel.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**<B>Simulation de la charge d'un électroscope par influence
*/
public class electrometre extends Applet implements Runnable
{
	Thread runner;
	Image tamp;				//Image temporaire
	Graphics h;				//Graphique temporaire
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER,20,10);
	Button bt = new Button("Recommencer");
	Font font = new Font("TimesRoman",Font.PLAIN,11);
	Font arial = new Font("Helvetica", Font.PLAIN, 12);
	Color bleu = new Color(000,000,128);	//Définition de la couleur bleue-marine
	FontMetrics fm;
	
	int large = 400, haut = 360;
	/**
	 * Phases by value: below 100 idle, 100 to 229 induction, 230 to 324 grounding, 325 up to
	 * limite charged and isolated.
	 */
	int index;				//compteur d'animation
	int delay = 50;
	int ct;
	int limite =425;
	
	int xc = 300,yc = 45;
	
	/**
	 * Set during induction as m/25 - 3, so it grows from 1 to 4 pixels and lengthens the charge
	 * marks on the leaves.
	 */
	int dl;//déplacement latérale  
	
	
	
	double theta; 	//angle des branches
	String s1,s2,s3; //Message à afficher
	
public void stop()
	{
	if (runner != null) {
		runner.stop();
		runner = null;
		}
	}

	void message(int num)
	{
	h.setColor(Color.yellow);
	h.fillRect(10,290,380,55); 
	cadre3D(10,290,390,345);
	h.setColor(Color.black);
	h.setFont(font);
	// A num outside 1..4 keeps the strings from the previous call.
	switch (num)
		{
		case 1:
		s1 = "Etat initial : l'électroscope est entièrement déchargé";
 		s2 = "La déviation des feuilles est nulle.";
		s3 = "";
		break;

		case 2:
		s1 = "On approche un objet chargé négativement par frottement. Par influence," ;
		s2 = "le plateau se charge positivement et les feuilles négativement.";
 		s3 = "La charge totale de l'électroscope reste nulle car il est isolé.";
		break;

		case 3:
		s1 = "L'objet restant présent, on met le plateau à la terre." ;
		s2 = "les charges négatives des feuilles s'écoulent vers la terre.";
 		s3 = "Les charges positives restent sur le plateau (influence de l'objet)";
		break;

		case 4:
		s1 = "On éloigne l'objet chargé et on isole le plateau." ;
		s2 = "La charge positive du plateau va se répartir entre le plateau et les feuilles.";
 		s3 = "L'électroscope reste chargé positivement.";
		break;


		}
	h.drawString(s1,20,305);
	h.drawString(s2,20,320);
	h.drawString(s3,20,335);
	}
	
	void cadre3D(int x1, int y1, int w, int k)//Pour tout tableau
		{
		Color blanc = new Color(230,230,230),gris = new Color(130,130,130);
		h.setColor(gris);
		h.drawLine(x1,y1,w,y1);
		h.drawLine(x1,y1+1,w-1,y1+1);	
		h.drawLine(x1,y1,x1,k);
		h.drawLine(x1+1,y1,x1+1,k-1);
		h.setColor(blanc);
		h.drawLine(x1,k,w,k);
		h.drawLine(w,y1+1,w,k);
		h.drawLine(x1+1,k-1,w,k-1);
		h.drawLine(w-1,y1+2,w-1,k);
		
		}
public void paint(Graphics g)
		{
		int borne = 200;
		h.clearRect(0,0,large,haut);
		cadre3D(10,40,large-10,280);
		h.setColor(Color.black);	
		h.drawRect(100,140,150,130);
		h.drawRect(100,110,150,10);
		h.setColor(Color.blue);
		h.fillRect(165,135,20,20);
		h.setColor(Color.black);
		h.fillRect(170,120,10,50);
		h.drawLine(250,200,320,200);
		h.drawLine(320,200,320,250);
		h.drawLine(300,250,340,250);
		h.drawLine(300,260,310,250);
		h.drawLine(310,260,320,250);
		h.drawLine(320,260,330,250);
		h.drawLine(330,260,340,250);
		cadre3D(28,12,116,32);h.setColor(bleu);
		// The progress bar is index/5 wide, so it fills 85 pixels at index 425; light-gray stripes
		// every 15 pixels split it into segments.
		h.fillRect(30,14,index/5,17);
		h.setColor(Color.lightGray);
		for (int i=12; i < index/5; i+=15)
		{h.fillRect(30+i,14,2,17);}
		if (index < 100) //Idle
		{
		h.setColor(Color.black);
		h.drawLine(171,170,171,230);h.drawLine(178,170,178,230);
		message(1);
		theta=0;ct=0;dl=0;			
		g.drawImage(tamp, 0, 0, Color.lightGray, this);
		return;
		}
	if (index < 230 ) //Charge par influence
		{int dx,dy;
		// m stops at 199, so the ball halts after index 199; borne follows index up to 200, so the
		// plus signs at i = 100, 116, ... appear one by one, seven at most.
		int m = Math.min(index,199); if (index < 200) borne = index;
		// Example at index 150: xc = 249, yc = 58, theta = 0.306 rad, dl = 3.
		xc = 399 - m; yc = 21 + m/4; theta = 0.006*(m-99); dl = m/25 - 3;
		h.setColor(Color.cyan); h.fillOval(xc,yc,25,25);h.setColor(Color.black); //boule aluminisée
		h.drawOval(xc,yc,25,25);h.setColor(Color.red); //symboles
		h.drawLine(xc+10,yc-3,xc+15,yc-3); h.drawLine(xc+10,yc+28,xc+15,yc+28);
		h.drawLine(xc-7,yc+5,xc-2,yc+5);h.drawLine(xc+28,yc+5,xc+33,yc+5);
		h.drawLine(xc-7,yc+20,xc-2,yc+20); h.drawLine(xc+28,yc+20,xc+33,yc+20);h.setColor(Color.black);
		dx=(int)(60*Math.sin(theta));dy=(int)(60*Math.cos(theta));
		h.drawLine(178,170,178+dx,170+dy);//branche droite
		h.drawLine(171,170,171-dx,170+dy);//branche gauche
		h.setColor(Color.red);//charges
		for(int i = 100; i < borne ; i += 16) h.drawString("+",320 - i,109);
		for(int i = 0; i < 5; i++)
		{
		int z = i * dx/5;
		int w = i * dy/5;
		h.drawLine(186 +z,175 + w,187+dl+z,175+w);h.drawLine(165 -z,175 + w,164-z -dl,175+w);
		
		}
		message(2);
		g.drawImage(tamp, 0, 0, Color.lightGray, this);
		return;
		}//Fin if
	// xc and yc are not recomputed here, so the ball stays where the last induction frame left it;
	// the leaves hang straight, and the extra lines join the plate to the earth symbol.
	if (index < 325) //On met le plateau à la terre.
		{h.setColor(Color.cyan); h.fillOval(xc,yc,25,25);h.setColor(Color.black); //boule aluminisée
		h.drawOval(xc,yc,25,25);h.setColor(Color.red); //symboles
		h.drawLine(xc+10,yc-3,xc+15,yc-3); h.drawLine(xc+10,yc+28,xc+15,yc+28);
		h.drawLine(xc-7,yc+5,xc-2,yc+5);h.drawLine(xc+28,yc+5,xc+33,yc+5);
		h.drawLine(xc-7,yc+20,xc-2,yc+20); h.drawLine(xc+28,yc+20,xc+33,yc+20);h.setColor(Color.black);
		h.drawLine(171,170,171,230);
		h.drawLine(178,170,178,230);
		h.drawLine(250,115,320,115);
		h.drawLine(320,115,320,200);
		h.setColor(Color.red);
		int i =100;
		do {
		h.drawString("+",320 - i,109);i+=16;}
		while (i < 200);
		message(3);
		g.drawImage(tamp, 0, 0, Color.lightGray, this);
		return;
		}
	// In the last phase the leaf angle is fixed: dx = (int)(60 sin 0.2) = 11 and dy = 58.
	theta = 0.2;	
	int dx=(int)(60*Math.sin(theta));int dy=(int)(60*Math.cos(theta));
	if (index <=limite) //isolé et chargé
		{
	
		h.setColor(Color.black);
		h.drawLine(178,170,178+dx,170+dy);//branche droite
		h.drawLine(171,170,171-dx,170+dy);//branche gauche
		h.setColor(Color.red);//charges
			int i =100;
			do {
			h.drawString("+",320 - i,109);
			i+=16;
			}while (i < 200);
			// Five plus signs along each leaf, spaced a fifth of its length apart.
			for(int j = 0; j < 5; j++)
			{
			int z =j * dx/5;
			int w = j * dy/5;
			h.drawString("+",184+z,179+w);
			h.drawString("+",162 - z,179 + w);
			}
		message(4);
		g.drawImage(tamp, 0, 0, Color.lightGray, this);
		}
	showStatus("A. Martin 10-2001");
	}		
public void destroy()
		{
		h.dispose();tamp.flush();
		}
public void update( Graphics g )
		{ 
		paint(g);
		}
public void start()
		{
		if (runner == null) {
			runner = new Thread(this);
			runner.start();
		}}
public boolean action(Event evt, Object arg)
		{   
		if (evt.target.equals(bt))
			{//redémarre
			// resume restarts the suspended runner; index = 0 sends paint back to the idle phase,
			// and the button stays disabled until the next run ends.
			runner.resume(); index=0; xc=300; yc=45; bt.disable();
			return true; 
			}
		return super.action(evt, arg);//arg peut être l'item dans les choices et les listes 
		}

public void run()//Presser le bouton le redémarre (le bouton est relié à un thread)
		{
		while (true)
			{
			try { 
			repaint();
			//Si on ne met pas le sleep, la simulation serait trop rapide et le décalage sera perçu
			index++;
			Thread.sleep(delay);
			// The thread suspends instead of ending, so the button can resume it without creating
			// a new thread.
			if(index >= limite)
			{ bt.enable();
			runner.suspend();
			}
			} catch(InterruptedException e) { stop();}
			}
		}

public void init()
		{
		setBackground(Color.lightGray); 
		setFont(arial);	
		resize(large,haut);
		tamp = createImage(large,haut);
		h = tamp.getGraphics();
		setLayout(fl);add (bt);
		// Stays disabled until the first animation run finishes.
		bt.disable();
		}
}
