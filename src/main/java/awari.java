/*
 * Plays Awari in an applet, a human against the computer, on a 15-byte board row. Index 0 holds
 * the player to move, 1 and 8 the computer's and the human's stores, 2–7 the computer's pits and
 * 9–14 the human's. A runner thread loops in run() and alternates turns. On the human's turn it
 * waits for mouseDown to set cj and ok; on the computer's turn it calls pcmove, which searches
 * with bestmove over deeper board rows using the pile stack. Every move is played by analysemove,
 * which reports its outcome in the shared field indic.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

public class awari extends Applet implements Runnable {



	Thread runner;
	Image tampon;
	Graphics h;
	AudioClip bip;
	AudioClip coucou;
	AudioClip bad;
	FlowLayout fl;
	Checkbox cb = new Checkbox("Sons");
	Button btnouv = new Button ("Nouveau");
	Button btplus = new Button ("+");
	Button btmoins = new Button ("-");
	TextField tfp = new TextField("4");
	Label lbniv = new Label("Niveau 2");
	Label lbp = new Label("Nombre de pions");
	Font font = new Font("Courier",Font.PLAIN,12);
	Font fmoy = new Font("TimesRoman",Font.BOLD,18);
	Color vertp = new Color(160,255,128);
	Color vertf = new Color(0,128,0);
	Color bistre = new Color(255,230,60);
	Color rouge = Color.red;
	Color coul = new Color(0,0,0);

	FontMetrics fm;

	String s;
	String mes;
	String message = "";
	String awa = "* A W A R I *";
	String pres = "Pressez une touche ou cliquez le bouton droit";
	Rectangle[] choix = new Rectangle[6];

	/**
	 * Vertices of the arrow head drawn at the end of the grey bar under the board.
	 */
	int[] X0 = {350,365,350},Y0 = {282,275,268};
	/**
	 * ox is the left edge of the store column and cx the side of each square pit; pit columns are
	 * 60 pixels apart.
	 */
	int ox = 38,dx = 15,cx = 45;
	int delay = 100;

	String[] nom = {"Vous","Prog"};
	/**
	 * One frame per search depth, pushed and popped by bestmove through index.
	 */
	dpile[] pile = new dpile[251];

	/**
	 * Row 1 is the live game and row 0 a copy taken before the computer moves, so that position
	 * can still be shown; each deeper row is a scratch copy for one search depth.
	 */
	byte[][] board = new byte[251][15];

	int ix,index;
	byte niv,np = 4,ia;
	int[] score = new int[2];
	byte joueur;
	int indic,cj,capt;
	byte cp;
	int besteval,neweval;
	int niveau = 2, sniv = 2, snp = 4,temp;
	int nt = 1;
	boolean saisie,humain,ok,lafin,clavier,blink=true,son=true;

	public void stop(){
		if (runner != null){
			runner.stop();
			runner = null;
		}
	}
	/**
	 * Draws a two-pixel bevel, dark on top and left and light on bottom and right, so the area
	 * looks sunken; w and h are turned into right and bottom coordinates first.
	 */
	void cadre3D (Graphics g,int x,int y,int w,int h) {
		Color blanc = new Color(230,230,230);
		Color gris = new Color(100,100,100);

		w += x;
		h += y;
		g.setColor(gris);
		g.drawLine(x,y,w,y);
		g.drawLine(x,y+1,w-1,y+1);
		g.drawLine(x,y,x,h);
		g.drawLine(x+1,y,x+1,h-1);
		g.setColor(blanc);
		g.drawLine(x,h,w,h);
		g.drawLine(w,y+1,w,h);
		g.drawLine(x+1,h-1,w,h-1);
		g.drawLine(w-1,y+2,w-1,h);
	}

	public void paint (Graphics g) {
		affiche_tableau (nt);
		g.drawImage(tampon,0,0,this);
		showStatus("P. Dupont  05-2000");
	}

	/**
	 * Tries every nonempty pit for the player in board[ix][0], recursing until niv reaches zero or
	 * the game ends. It leaves the best value in neweval and the best pit in cp; the computer,
	 * whose store is index 1, maximizes eval and the human minimizes it.
	 */
	void bestmove() {
		index++;
		pile[index] = new dpile(niv,cp,ia,ix,besteval,neweval);
		cp = 0;
		// A finished position is scored directly and popped without trying any pit.
		if(fini()) {
			neweval = eval();
			ia = pile[index].pia;
			index--;
			return;
		}
	 	// Pushed again with cp now 0, so a pcase of 0 means no pit has been recorded yet at this
	 	// node.
	 	pile[index] = new dpile(niv,cp,ia,ix,besteval,neweval);
		ia = 6;
		do {
			ix = pile[index].pix;	    // get level
			// Each try starts from a fresh copy of this node's board in the next row, so the move
			// under test never changes the parent.
			for(int i=0;i<15;i++) board[ix+1][i] = board[ix][i];
			ix++;    // board copy
			joueur = board[ix][0];  // get player
      		analysemove(joueur,ia);
			niv = pile[index].pniv;
			switch (indic) {	// examine result
			case -1:
			   ia--;
			   // continue jumps to the loop test; the next pass resets ix from the frame.
			   continue;	// -1 = case vide

			case  1:
			case  0:
				// A plain move or a capture uses one ply and passes the turn by flipping byte 0.
				--niv;
				if(niv == 0 ) {
					neweval = eval();
					break;
				}
				board[ix][0] = (byte)(board[ix][0] ^ 1);
				bestmove();
				break;

			// A wari gives the same player another move, so the search goes one level deeper
			// without spending depth or flipping the player.
			case  2:
				bestmove();
				break;
			}
			// The first legal pit is always recorded; a later one replaces it only when it is
			// better for the player at this node, read from the parent row.
			if(pile[index].pcase == 0) update();
			else {
				besteval = pile[index].pbesteval;
		      	if(besteval != neweval) {
		      		joueur = board[ix-1][0];
		      		if((neweval < besteval) & (joueur == 0)) update();
				 	if((neweval > besteval) & (joueur == 1)) update();
				}
			}
			ia--;
		} while(ia!= 0);
		// neweval takes this node's best value so the caller can compare it, and cp returns the
		// best pit, which pcmove plays.
		besteval = pile[index].pbesteval;
		neweval = pile[index].pbesteval;
		ix = pile[index].pix;
		niv = pile[index].pniv;
		cp = pile[index].pcase;
		ia = pile[index].pia;
		index--;
	}

	public void destroy(){
   		h.dispose();
   		tampon.flush();
  	}

	/**
	 * The level set with + and - and the seed count take effect only here. Typing 12, or text that
	 * is not a number, gives 4 seeds per pit.
	 */
	void initdata() {
		niveau = sniv;
		s = tfp.getText();
		try {
			snp = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			snp = 0;	// out of range: falls back to the default below
		}
		if (snp > 9 || snp < 3) {
			snp = 4;
			tfp.setText("4");
		}
		np = (byte)snp;
		for (int i = 0;i<15;i++) board[1][i] = np;
		board[1][1] = 0; board[1][8] = 0;
		// run flips byte 0 before each turn, so the side opposite the one drawn here moves first.
		board[1][0] = (byte)(2.*Math.random());
		lafin = false;
		if (son) bip.play();
  	}

   	/**
   	 * Stores the current pit ia and its value in this node's frame as the best so far.
   	 */
   	void update() {
		pile[index].pcase = ia;
		pile[index].pbesteval = neweval;
   	}

/**
 * Clears the offscreen buffer before repainting so old numbers do not show through.
 */
public void update(Graphics g) {
	h.setColor (Color.lightGray);
	h.fillRect (0,0,540,340);
	paint(g);
}

/**
 * Draws row nt offscreen: the computer's pits 2–7 on top from left to right, and the human's 9–14
 * below from right to left, so each column holds i+1 over 15-i. Numbers are centered in the
 * 45-pixel square; text 20 pixels wide starts 12 pixels in.
 */
void affiche_tableau (int nt) {

	h.setFont(fmoy);
	fm = h.getFontMetrics();
   	h.setColor(Color.gray);
	h.fillRect (200,273,150,5);
	h.fillPolygon(X0,Y0,3);

	for (int i = 1;i<7;i++) {
		h.setColor (vertp);
		int pos = ox + 60*i;
		h.fillRect (pos,80,cx,cx);
		h.setColor (vertf);
		h.drawString (""+i,pos+20,72);
		cadre3D (h,pos,80,cx,cx);
		h.setColor (bistre);
		h.fillRect (pos,200,cx,cx);
		h.setColor (rouge);
		h.drawString (""+(7-i),58+60*i,265);
		cadre3D (h,pos,200,cx,cx);
		h.setColor (Color.blue);
		int val = board[nt][i+1];
		s = Integer.toString(val);
		int w = fm.stringWidth(s);
		h.drawString (s,pos+(45-w)/2,110);
		val = board[nt][15-i];
		s = Integer.toString(val);
		w = fm.stringWidth(s);
		h.drawString (s,pos+(45-w)/2,230);
    }
	h.setColor (vertp);
	h.fillRect (ox,140,cx,cx);
	cadre3D (h,ox,140,cx,cx);
	h.setColor (bistre);
	h.fillRect (ox+420,140,cx,cx);
	cadre3D (h,ox+420,140,cx,cx);
	h.setColor (Color.blue);
	int val = board[nt][1];
	s = Integer.toString(val);
	int w = fm.stringWidth(s);
	h.drawString (s,ox+(45-w)/2,170);
	val = board[nt][8];
	s = Integer.toString(val);
	w = fm.stringWidth(s);
	h.drawString (s,458+(45-w)/2,170);
	h.setColor(coul);
	w = fm.stringWidth(message);
	h.drawString (message,(540-w)/2,170);
	// Reference comparison, true only while mes is the title string itself; any other text is
	// drawn only when blink is set, so it flashes.
	if (mes == awa) {
 		h.setColor(Color.black);
		w = fm.stringWidth(mes);
    	h.drawString (mes,(540-w)/2+1,319);
 		h.setColor(Color.red);
    	h.drawString (mes,(540-w)/2,320);
	} else if (blink) {
		h.setFont(font);
		fm = h.getFontMetrics();
		h.setColor(Color.blue);
		w = fm.stringWidth(mes);
       	h.drawString (mes,(540-w)/2,320);
	}
	cadre3D (h,20,40,500,250);
}

	/**
	 * Plays the computer's move on row 1: at level 0 a random nonempty pit, otherwise the pit that
	 * bestmove leaves in cp.
	 */
	void pcmove(){
		ix = 1;
		saisie = true;
		humain = false;
		index = 0;
		niv = (byte)niveau;
		ia = (byte)niveau;
		besteval = 0;
		neweval = 0;
		if(niveau == 0) {
			do {
				cp = (byte)(1 + 6*Math.random());
			} while (board[ix][cp+1] == 0);
		} else bestmove();
		analysemove((byte)1,cp);
	}

	public void start(){
		if (runner == null){
			runner = new Thread(this);
			runner.start();
		}
	}

	/**
	 * The level stays between 0 and 6 because the button at each end is disabled there; the new
	 * value is used at the next Nouveau.
	 */
	public boolean action(Event evt, Object arg) {
       if (evt.target == btnouv) {
   			stop();
   			initdata();
   			start();
       } else if (evt.target == btplus) {
       		btmoins.enable();
 		    sniv++;
       		lbniv.setText("Niveau "+sniv);
        	if (sniv == 6) btplus.disable();
       } else if (evt.target == btmoins) {
       		btplus.enable();
    		sniv--;
       		lbniv.setText("Niveau "+sniv);
       		if (sniv == 0) btmoins.disable();
       } else if (evt.target == cb) {
	        son = !son;
   	    } else return super.action(evt,arg);
   	    return true;
   	}

	/**
	 * Modifier 4 is the flag AWT 1.0 sets for the right button. A click in a bottom square sets cj
	 * to that square's 1–6 label and sets ok, so run plays it.
	 */
	public boolean mouseDown(Event evt,int x,int y){
		if (evt.modifiers == 4) clavier = true;
		if(joueur != 0) return true;
		cj = 0;
		for(int i=0;i<6;i++)
			if(choix[i].inside(x,y)) {
				cj = i+1;
				ok = true;
			}
		return true;
    }

	/**
	 * Each pass flips the side to move, waits for a move, then reports the result. An empty pit or
	 * a wari flips byte 0 back, so the same side moves again.
	 */
	public void run(){
		ix = 1;

		while (true){
			ix = 1;
			mes = awa;
			delay = 100;
			saisie = false;
			ok = false;
			board[1][0] = (byte)(board[1][0] ^ 1);
			joueur = board[1][0];
			humain = true;
			if (joueur == 0) coul = rouge;
			else coul = vertf;
			do {
				if (joueur == 0) {		// joueur humain
				  	message = "Quelle case jouez-vous ?";
					nt = 1;
		   			repaint();
		   			if(ok) analysemove((byte)0,(byte)cj);
				} else {		// joueur ordinateur
					message = "Analyse en cours";
					nt = 1;
		   			repaint();
		   			try { Thread.sleep(500); } catch (InterruptedException e) { stop(); }
			   		// Saves the pre-move position in row 0, shown with the chosen pit until a key
			   		// or right click.
			   		for(int i=0;i<15;i++) board[0][i] = board[1][i];
					pcmove(); joueur = 1;
					message = "Case choisie : "+cp;
  		   			mes = pres;
				   	nt = 0;
					repaint();
					clavier = false;
			   		requestFocus();
					while(!clavier) {
						try { Thread.sleep(300); } catch (InterruptedException e) { stop(); }
						blink = !blink;
				   	    repaint();
					}
		  			mes = awa;
			    	nt = 1;
					repaint();
		  		}
		  	} while (saisie == false);
			if (joueur == 0) coul = rouge;
			else coul = vertf;
			score[0] = 0;
			score[1] = 0;
			for(int i=2;i<8;i++) score[1] += board[ix][i];
			for(int i=9;i<15;i++) score[0] += board[ix][i];
			// When either side has no seeds left the game ends: each side's remaining pits count
			// with its store, and stop() ends this thread.
			if((score[0] == 0) | (score[1] == 0)) {
				lafin = true;
				if (lafin) {
					if(indic == 1) {
						temp = (joueur == 0) ? capt - 1 : capt - 8;
						message = "Capture case "+temp+" !";
						nt = 1;
				  		repaint();
						try { Thread.sleep(500); } catch (InterruptedException e) { stop(); }
					}
					int sj = score[0] + board[ix][8];
					int sp = score[1] + board[ix][1];
					if(sj== sp) message = "Egalité : "+sj+" à "+sp;
					if(sj > sp) message = "Vous gagnez par : "+sj+" à "+sp;
					if(sj < sp) message = "Vous perdez par : "+sj+" à "+sp;
            		coul = Color.blue;
            		if (son) coucou.play();
            		nt = 1;
			   		repaint();
					stop();
		  		}
				break;
			}
			switch (indic) {
			case -1:		// case vide
				message = "Impossible : case vide !";
				board[1][0] = (byte)(board[1][0] ^ 1);
		   		break;
			case 1:		// capture
				// Turns the captured pit back into its 1–6 label: capt 3 on the computer's row
				// gives 2, capt 11 on the human's row gives 3.
				temp = (joueur == 0) ? capt - 1 : capt - 8;
				if(temp > 6) temp -= 7;
				message = "Capture case "+temp+" !";
				break;
			case 2:		// Wari
				if (joueur==0) message = "Wari !... Rejouez";
				else message = "Wari !...  Je rejoue";
				board[1][0] = (byte)(board[1][0] ^ 1);
				break;
		   	}
	   		if (indic != 0){
				delay = 1200;
	   			if ((son) & (indic == -1)) bad.play();
	   			if ((son) & (indic > 0)) bip.play();
	 			nt = 1;
		   		repaint();
  	 		}
    		try { Thread.sleep(delay); } catch (InterruptedException e) { stop(); }
       }
    }

	public void init(){

		resize (540,340);
                setFont(font);
		tampon = createImage(size().width,size().height);
		bip = getAudioClip (getCodeBase(),"ding.au");
		bad = getAudioClip (getCodeBase(),"bad.au");
		coucou = getAudioClip (getCodeBase(),"coucou.au");
		h = tampon.getGraphics();
		setBackground(Color.lightGray);
		setLayout(fl);
		add(btnouv);
		btnouv.reshape(20,8,70,20);
		add(btplus);
		btplus.reshape(110,8,20,20);
		add(lbniv);
		lbniv.reshape(140,8,65,20);
		lbniv.setForeground(Color.red);
		add(btmoins);
		btmoins.reshape(210,8,20,20);
		add(lbp);
		lbp.reshape(260,8,110,20);
		add(tfp);
		tfp.reshape(380,8,20,20);
		add(cb);
		cb.reshape(440,8,60,20);
		cb.setState(true);
		// choix[k] is the bottom square labeled k+1, matching the right-to-left numbering of the
		// human's row.
		for (int i = 0;i<6;i++)
			choix[5-i] = new Rectangle(ox+60*(i+1),200,cx,cx);
		mes = awa;
    	initdata();
	}

	/**
	 * True when either side's pits are all empty; the stores are then added, so score[0] is the
	 * human's total and score[1] the computer's.
	 */
	boolean fini() {
		boolean test = false;
		score[0] = 0;
		score[1] = 0;
		for(int i=2;i<8;i++) score[1] += board[ix][i];
		for(int i=9;i<15;i++) score[0] += board[ix][i];
		if((score[0] == 0) | (score[1] == 0)) {
			test = true;
			score[0] += board[ix][8];
			score[1] += board[ix][1];
		}
		return test;
	}

	/**
	 * Computer store minus human store. In a finished game the remaining pits are added and the
	 * result is scaled by 100, so a final outcome outweighs any unfinished one: stores 10 and 8,
	 * with the computer keeping 3 seeds, give (2+3)*100 = 500.
	 */
	int eval() {
		int dif = board[ix][1] - board[ix][8];
		if(fini()) {
			for(int i=2;i<8;i++) dif += board[ix][i] - board[ix][i+7];
			if(dif != 0) dif *= 100;
		}
		return dif;
	}

	/**
	 * Sows toward lower indices, wrapping from 1 to 14, and drops seeds only into the mover's own
	 * store. indic ends as -1 for an empty pit, 2 when the last seed lands in that store, 1 for a
	 * capture and 0 otherwise.
	 */
	void analysemove(byte joueur,byte choix) {
		indic = 0;
    	saisie = true;
    	int cc;
    	if (joueur == 0) cc = choix+8; else cc = choix+1;
		if(board[ix][cc] == 0) {
			indic = -1;
			return;
		}
		byte nb = board[ix][cc];
		board[ix][cc] = 0;
		while(true) {
			if(nb == 0) {
				if((cc == 15) | (cc == 8)) {
					indic = 2;
					return;
		  		}
				int tc = cc - 8;
				if((tc > 0) & (joueur == 1) | (tc < 0) & (joueur == 0)) return;
				// A count of 1 means the last seed fell into an empty pit on the mover's side.
				if(board[ix][cc] != 1) return;
				// Pits in one column add up to 16, so pit 3 faces 13.
				capt = 16 - cc;
				if(board[ix][capt] != 0) {
					indic = 1;
					// The captured seeds plus the capturing seed go to the mover's store.
					nb = (byte)(board[ix][capt] + 1);
					board[ix][cc] = 0;
					board[ix][capt] = 0;
					if (tc < 0) board[ix][1] += nb;
 			 		else board[ix][8] += nb;
				}
				return;
			}
			switch(--cc) {
		 		case 1:
		 			cc = 15;
		 			if(joueur == 1) {
		 				nb--;
			  			board[ix][1]++;
		 			}
					break;
				case 8:
		 			if(joueur == 0) {
		 		   		nb--;
		 		   		board[ix][8]++;
		 			}
					break;
				default:
		 			nb--;
		 			board[ix][cc]++;
		    	}
		}
	}

	/**
	 * Any key ends the wait after the computer's move.
	 */
	public boolean keyDown(Event evt, int key){
  			   		clavier = true;
  					return true;
	}
}
