/*
 * Runs a deduction game on a 14-by-12 grid of 30-pixel cells: six atoms are hidden inside, and the
 * player fires rays from edge cells and marks suspected atoms. Tab is the board shared by every
 * method: -1 is an unused edge cell, -2 an edge already fired, 0 empty and 1 an atom, with 2 added
 * for a player mark. mouseDown records a shot in inI/inJ, sortie walks it to outI/outJ, and paint
 * redraws everything into the offscreen buffer, checks for the end of the game and then calls
 * trajets to draw each ray path. initdata must run before any click, which init and the Nouveau
 * button ensure.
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

// ======================= Rayon z ==========================
public class rayonz extends Applet {

	Image tamp;		// buffer
	Graphics tampon; // zone de dessin hors-champ

	Font roman = new Font("TimesRoman", Font.BOLD, 14);
	FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 40, 10);
	Button btn = new Button("Nouveau");
	Button bts = new Button("Solution");
	Checkbox cb = new Checkbox("Sons");
	AudioClip bip, coucou, bad, miam, ques;
	
	/**
	 * The applet is large by haut pixels; Xd, Yd is the board's top-left corner, and the board is
	 * 420 by 360 pixels, one 30-pixel cell per Tab entry.
	 */
	int large = 480, haut = 470, Xd = 30, Yd = 50;
	/**
	 * Caps the number of marks; the atom count in initdata and the win test in paint use the
	 * literal 6.
	 */
	final int n0 = 6;
	/**
	 * nt is the next shot number, starting at 1; nm counts the marks placed; ic and jl are the
	 * current column and row; dir is 0 toward +column, 1 toward +row, 2 toward -column and 3
	 * toward -row.
	 */
	int nt, nm, ct, ic, jl, dir;
	/**
	 * Indexed [column][row]: columns 0 and 13 and rows 0 and 11 are edge cells where rays enter
	 * and leave, while the four corners stay 0.
	 */
	byte[][] Tab = new byte[14][12];
	/**
	 * Per-cell drawing code for one ray path, rebuilt by trajets for each shot.
	 */
	byte[][] Des = new byte[14][12];
	/**
	 * Entry cell of each shot, indexed by shot number from 1; outI/outJ hold the exit cell, and
	 * outI is -1 for an absorbed ray.
	 */
	byte[] inI = new byte[25];
	byte[] inJ = new byte[25];
	byte[] outI = new byte[25];
	byte[] outJ = new byte[25];
	String mes = "";
	
	FontMetrics fm;
	Color vert = new Color(0, 128, 0);
	
	boolean solu, gagne, perdu, son = true, erreur;
	
	
	//-----------------------------------------------------------
	// Cadre 3D
	
	void cadre3D(int x, int y, int x2, int y2) {
		// Draws a two-pixel sunken frame around the rectangle into the buffer: grey on the top and
		// left, light on the bottom and right.
		Color blanc = new Color(230, 230, 230);
		Color gris = new Color(130, 130, 130);
		// Bord sombre
		tampon.setColor(gris);
		tampon.drawLine(x, y, x2, y);
		tampon.drawLine(x, y+1, x2-1, y+1);
		tampon.drawLine(x, y, x, y2);
		tampon.drawLine(x+1, y, x+1, y2-1);
		// Bord clair
		tampon.setColor(blanc);
		tampon.drawLine(x, y2, x2, y2);
		tampon.drawLine(x2, y+1, x2, y2);
		tampon.drawLine(x+1, y2-1, x2, y2-1);
		tampon.drawLine(x2-1, y+2, x2-1, y2);
	}

	//-----------------------------------------------------------
	// Parcours
	void sortie() {
	// Walks the ray from ic, jl in direction dir, looking at the cell straight ahead and its two
	// diagonal neighbours. An atom straight ahead absorbs the ray and sets ic to -1. An atom on
	// one diagonal turns the ray away from it without moving. Otherwise the ray steps one cell.
	// Example: fired at (0,5) with an atom at (3,4), it steps to (2,5), sees (3,4) ahead-up,
	// switches to dir 1 and runs down column 2 to exit at (2,11).
	parcours:
	do {
		switch (dir) {
			// A value of 1 or 3 is an atom, whether or not it is marked; if both diagonals hold
			// atoms, the first test decides the turn.
			case 0 : if ((Tab[ic+1][jl] == 1) | (Tab[ic+1][jl] == 3)) { ic = -1; break parcours;}
					 if ((Tab[ic+1][jl-1] == 1) | (Tab[ic+1][jl-1] == 3)) dir = 1; else
					 if ((Tab[ic+1][jl+1] == 1) | (Tab[ic+1][jl+1] == 3)) dir = 3; else
					 {ic++; } break;
			case 1 : if ((Tab[ic][jl+1] == 1) | (Tab[ic][jl+1] == 3)) { ic = -1; break parcours;}
					 if ((Tab[ic+1][jl+1] == 1) | (Tab[ic+1][jl+1] == 3)) dir = 2; else
					 if ((Tab[ic-1][jl+1] == 1) | (Tab[ic-1][jl+1] == 3)) dir = 0; else 
					 {jl++; } break;
			case 2 : if ((Tab[ic-1][jl] == 1) | (Tab[ic-1][jl] == 3)) { ic = -1; break parcours;}
					 if ((Tab[ic-1][jl-1] == 1) | (Tab[ic-1][jl-1] == 3)) dir = 1; else
					 if ((Tab[ic-1][jl+1] == 1) | (Tab[ic-1][jl+1] == 3)) dir = 3; else 
					 {ic--; } break;
			case 3 : if ((Tab[ic][jl-1] == 1) | (Tab[ic][jl-1] == 3)) { ic = -1; break parcours;}
					 if ((Tab[ic+1][jl-1] == 1) | (Tab[ic+1][jl-1] == 3)) dir = 2; else
					 if ((Tab[ic-1][jl-1] == 1) | (Tab[ic-1][jl-1] == 3)) dir = 0; else 
					 {jl--; } break;
		}
		// Any edge cell stops the walk, including a -2 entry, so a ray that comes back to its own
		// entry ends there.
		if (Tab[ic][jl] < 0) break;
	} while(true);
	// The exit is stored under the current shot number; mouseDown increments nt only after this
	// returns.
	outI[nt] = (byte)ic; outJ[nt] = (byte)jl;
	if (son & (ic == -1)) miam.play();
	}

	//-----------------------------------------------------------
	// Dessin
	public void paint(Graphics g) {
		// Default prompt; the end-of-game and error messages below replace it, and the last one
		// that applies wins.
		mes = "Tir : click gauche, Marque, efface : click droit";
		// Rectangle
		tampon.setColor(Color.white);
		tampon.fillRect(Xd, Yd, 420, 360);
		tampon.setColor(Color.cyan);
		tampon.fillRect(Xd, Yd+360+15, 420, 25);
		tampon.setColor(Color.yellow);
		tampon.fillRect(Xd+30, Yd+30, 360, 300);
		tampon.setColor(Color.gray);
		// Eleven horizontal and thirteen vertical lines split the board into 14 by 12 cells.
		for (int i = 1; i < 12; i++) tampon.drawLine(Xd, Yd + 30*i, Xd+420, Yd + 30*i);
		for (int i = 1; i < 14; i++) tampon.drawLine(Xd + 30*i, Yd, Xd + 30*i, Yd+360);
		tampon.setColor(Color.lightGray);
		// The corner cells are greyed, since they accept no shot.
		tampon.fillRect(Xd, Yd, 30, 30);
		tampon.fillRect(Xd+360+30+1, Yd, 30, 30);
		tampon.fillRect(Xd, Yd+360-30+1, 30, 30);
		tampon.fillRect(Xd+360+30+1, Yd+360-30+1, 30, 30);
		
		// Trajet
		for (int i = 1; i < nt; i++) {
			// Each shot number is drawn in its entry cell, blue if absorbed and red otherwise, and
			// again in black lower down in its exit cell; for column ic the text starts at
			// Xd+30*ic+10. This overwrites ic and jl, which mouseDown recomputes before each use.
			ic = inI[i]; jl = inJ[i]; int m = outI[i];
			if (m == -1) tampon.setColor(Color.blue);
			else tampon.setColor(Color.red);
			tampon.drawString(""+i, Xd+(ic+1)*30 - 20, Yd+(jl+1)*30 - 16);
			jl = outJ[i];
			tampon.setColor(Color.black);
			if (m != -1) tampon.drawString(""+i, Xd+(m+1)*30 - 20, Yd+(jl+1)*30 - 3);
		}
		
		// Fin partie ?
		gagne = false; ct = 0;
		// Only marked atoms (value 3) are counted, so the game is won when all six are marked; nt
		// reaching 21 means twenty shots were fired and the game is lost.
		for (int x = 1; x < 13; x++)
			for (int y = 1; y < 11; y++) {
				if (Tab[x][y] == 3) ct++;
			}
		if (ct == 6) gagne = true;
		if (nt == 21) perdu = true;
		
		// Atomes
		for (int x = 1; x < 13; x++)
		{
			for (int y = 1; y < 11; y++)
			{
				// A marked cell shows as a red square with a yellow centre.
				if ((Tab[x][y] == 2) | (Tab[x][y] == 3))
				{
					tampon.setColor(Color.red);
					tampon.fillRect(Xd + 30*x+1, Yd + 30*y+1, 29,29);
					tampon.setColor(Color.yellow);
					tampon.fillRect(Xd + 4+30*x, Yd + 4+30*y, 23,23);
				}
				// Atoms are revealed only after a win, a loss or a request for the solution.
				if ((gagne | perdu | solu) && ((Tab[x][y] == 1) | (Tab[x][y] == 3)))
				{
					tampon.setColor(Color.blue);
					tampon.fillOval(Xd + 8+30*x, Yd + 8+30*y, 14, 14);				
				}
			};
		};
		
	if (gagne | perdu | solu) trajets();
	
	if (perdu) {mes = "Perdu !..."; if (son) bad.play();}
	if (gagne) {mes = "Bravo !..."; if (son) coucou.play();}
	if (erreur) {mes = "Mouvement illégal"; if (son) bad.play();}
	if (solu) {mes = "Cliquer sur [Nouveau] pour recommencer"; if (son) ques.play();}
	cadre3D(Xd, Yd, Xd+420, Yd+360);
	cadre3D(Xd, Yd+360+15, Xd+420, Yd+360+40);
	// Centres the message in the 420-pixel strip; a width of 300 gives an offset of 60.
	int w = fm.stringWidth(mes); w = (420 - w)/2;
	tampon.setColor(Color.orange);
	// The orange copy, one pixel right and down, shadows the black text.
	tampon.drawString(mes, Xd + w + 1, 443);
	tampon.setColor(Color.black);
	tampon.drawString(mes, Xd + w, 442);
	// Only this call copies the finished buffer to the screen.
	g.drawImage(tamp,0,0, Color.white, this);
	showStatus("P. R. Durand 11/2001");
	}

	//-----------------------------------------------------------

	public void destroy() {
		// Releases the offscreen graphics and image created in init.
		tampon.dispose();
		tamp.flush();
	}
	
	//-----------------------------------------------------------
	// Calcul données
	void initdata() {
		if (son) bip.play();
		for (int x = 0; x < 14; x++) 
			for (int y = 0; y < 12; y++) Tab[x][y] = 0;
		// Edge cells get -1 so they can be fired; the corners keep 0.
		for (int x = 1; x < 13; x++) Tab[x][0] = -1;
		for (int x = 1; x < 13; x++) Tab[x][11] = -1;
		for (int y = 1; y < 11; y++) Tab[0][y] = -1;
		for (int y = 1; y < 11; y++) Tab[13][y] = -1;
		// Shot numbers start at 1, matching the loops in paint and trajets.
		nt = 1; nm = 0; ct = 0;
		gagne = false; perdu = false; solu = false; erreur = false;
		do {
			// Atoms are placed only in columns 2..11 and rows 2..9; an occupied pick is retried
			// until six distinct atoms exist.
			ic = 2 + (int) (10*Math.random()); jl = 2 + (int)(8*Math.random());
			if (Tab[ic][jl] == 0) {Tab[ic][jl] = 1; ct++;}
		} while (ct < 6);
	}
	
	/**
	 * Clears the buffer instead of the screen, so each frame reaches the screen in a single
	 * drawImage.
	 */
	public void update(Graphics g) {
		tampon.clearRect(0, 0, large, haut);
		paint(g);
	}
	
	//-----------------------------------------------------------
	// Gestion des boutons, cases à cocher
	public boolean action(Event evt, Object arg) {
		// Each of the three controls changes the state and triggers a repaint; other events go to
		// the superclass.
		if (evt.target.equals(btn)) 	initdata(); else
		if (evt.target == cb) 			son = !son; else
		if (evt.target == bts) 			solu = true;
		else
		return super.action(evt, arg);
		repaint();
		return true;
	}
	
	//-----------------------------------------------------------
	// Souris
	public boolean mouseDown(Event evt, int x, int y) {
	
	// Once the game is over or the solution is shown, clicks do nothing until Nouveau.
	if (gagne | perdu | solu) return true;
	
	erreur = false;
	// Integer division truncates toward zero, so points just left of or above the board would map
	// to cell 0; the x < Xd and y < Yd tests reject them.
	ic = (x - Xd)/30; jl = (y - Yd)/30;
	if ((x < Xd) | (y < Yd) | (ic > 13) | (jl > 11)) return true;
	
	// A right press comes as META_MASK and toggles a mark (+2) on an interior cell; an unmarked
	// cell with all n0 marks used falls through to the shot test and is reported as illegal.
	if ((evt.modifiers == Event.META_MASK)) {
		if ((ic == 0) | (ic == 13)) {erreur = true; repaint(); return true;}
		if ((jl == 0) | (jl == 11)) {erreur = true; repaint(); return true;}
		if (nm <= n0 | nm == 0) {
			if ((Tab[ic][jl] < 2) & (nm < n0)) {nm++; Tab[ic][jl] += 2; repaint(); return true;} 
			if (Tab[ic][jl] >= 2) {nm--; Tab[ic][jl] -= 2; repaint(); return true;}
		} 
	}
	
	// Only unused edge cells can be fired; interior cells, corners and already fired entries set
	// erreur.
	if (Tab[ic][jl] != -1) {erreur = true; repaint(); return true;}
	inI[nt] = (byte)ic;
	inJ[nt] = (byte)jl;
	// The direction points into the board from the edge that was clicked.
	if (ic == 0) dir = 0;
	if (ic == 13) dir = 2;
	if (jl == 0) dir = 1;
	if (jl == 11) dir = 3;
	// Marking the entry -2 blocks reuse and stops any ray that returns to it.
	Tab[ic][jl] = -2;
	sortie(); nt++;
	repaint();
	return true;
    }

	//-----------------------------------------------------------
	// Trajets
	void trajets() {
		// Retraces each shot with the walk used by sortie, but records in Des how the ray crosses
		// each cell and draws that path in green, clearing Des first for each shot. Codes: 1
		// horizontal, 2 vertical, 3 both, 5 to 8 a turn (5 enters from the left and leaves
		// upward), 11, 12, 14 and 15 a half segment where the ray reverses. Here, with atoms on
		// both diagonals, the ray reverses direction.
		for (int k = 1; k < nt ; k++) {
			for (int p = 0; p < 14; p++)
				for (int y = 0; y < 12; y++) Des[p][y] = 0;
			int ii = inI[k], jj = inJ[k];
			if (ii == 0) dir = 0;
			if (ii == 13) dir = 2;
			if (jj == 0) dir = 1;
			if (jj == 11) dir = 3;
			trajet:
			do {
				switch (dir) {
					// On absorption the walk stops, so the path is drawn only up to the cell
					// before the atom.
					case 0 : if ((Tab[ii+1][jj] == 1) | (Tab[ii+1][jj] == 3)) break trajet;
							 if ((Tab[ii+1][jj-1] == 1) | (Tab[ii+1][jj-1] == 3)) 
							 			if ((Tab[ii+1][jj+1] == 1) | (Tab[ii+1][jj+1] == 3)) {dir = 2; Des[ii][jj] = 11;}
										else {dir = 1; Des[ii][jj] = 6;} else
							 if ((Tab[ii+1][jj+1] == 1) | (Tab[ii+1][jj+1] == 3)) {dir = 3; Des[ii][jj] = 5;} else
							 {ii++; if (Des[ii][jj] == 2) Des[ii][jj] = 3; else Des[ii][jj] = 1;} break;
					case 1 : if ((Tab[ii][jj+1] == 1) | (Tab[ii][jj+1] == 3)) break trajet;
							 if ((Tab[ii+1][jj+1] == 1) | (Tab[ii+1][jj+1] == 3)) 
							 			if ((Tab[ii-1][jj+1] == 1) | (Tab[ii-1][jj+1] == 3)) {dir = 3; Des[ii][jj] = 12;}
										else {dir = 2; Des[ii][jj] = 5;} else
							 if ((Tab[ii-1][jj+1] == 1) | (Tab[ii-1][jj+1] == 3)) {dir = 0; Des[ii][jj] = 7;} else 
							 {jj++; if (Des[ii][jj] == 1) Des[ii][jj] = 3; else Des[ii][jj] = 2;} break;
					case 2 : if ((Tab[ii-1][jj] == 1) | (Tab[ii-1][jj] == 3)) break trajet;
							 if ((Tab[ii-1][jj-1] == 1) | (Tab[ii-1][jj-1] == 3)) 
							 			if ((Tab[ii-1][jj+1] == 1) | (Tab[ii-1][jj+1] == 3)) {dir = 0; Des[ii][jj] = 15;}
										else {dir = 1; Des[ii][jj] = 8;} else
							 if ((Tab[ii-1][jj+1] == 1) | (Tab[ii-1][jj+1] == 3)) {dir = 3; Des[ii][jj] = 7;} else 
							 {ii--; if (Des[ii][jj] == 2) Des[ii][jj] = 3; else Des[ii][jj] = 1;} break;
					case 3 : if ((Tab[ii][jj-1] == 1) | (Tab[ii][jj-1] == 3)) break trajet;
							 if ((Tab[ii+1][jj-1] == 1) | (Tab[ii+1][jj-1] == 3)) 
							 			if ((Tab[ii-1][jj-1] == 1) | (Tab[ii-1][jj-1] == 3)) {dir = 1; Des[ii][jj] = 14;}
										else {dir = 2; Des[ii][jj] = 6;} else
							 if ((Tab[ii-1][jj-1] == 1) | (Tab[ii-1][jj-1] == 3)) {dir = 0; Des[ii][jj] = 8;} else 
							 {jj--; if (Des[ii][jj] == 1) Des[ii][jj] = 3; else Des[ii][jj] = 2;} break;
				}
				// Edge cells end the walk; codes left on edge cells are never drawn, because the
				// drawing loop covers only the interior.
				if (Tab[ii][jj] < 0) break;
			} while(true);
			tampon.setColor(vert);
			for (int x = 1; x < 13; x++) for (int y = 1; y < 11; y++)
				switch (Des[x][y]) {
					case 1 	: tampon.drawLine(Xd + 30*x, Yd + 15 + 30*y, Xd + 30*(x+1), Yd + 15 + 30*y); break;
					case 2 	: tampon.drawLine(Xd + 30*x + 15, Yd + 30*y, Xd + 30*x + 15, Yd + 30*(y+1));  break;
					case 3 	: tampon.drawLine(Xd + 30*x + 15, Yd + 30*y, Xd + 30*x + 15, Yd + 30*(y+1));  
							 tampon.drawLine(Xd + 30*x, Yd + 15 + 30*y, Xd + 30*(x+1), Yd + 15 + 30*y);  break;
					case 5 	: tampon.drawLine(Xd + 30*x, Yd + 15+30*y, Xd + 30*(x+1) - 15, Yd + 15+30*y); 
							 tampon.drawLine(Xd + 30*x + 15, Yd + 30*y, Xd + 30*x + 15, Yd + 30*(y+1) - 15);  break;
					case 6	: tampon.drawLine(Xd + 30*x, Yd + 15+30*y, Xd + 30*(x+1) - 15, Yd + 15+30*y); 
							 tampon.drawLine(Xd + 30*x + 15, Yd + 15+30*y, Xd + 30*x + 15, Yd + 30*(y+1));  break;
					case 7	: tampon.drawLine(Xd + 15+30*x, Yd + 15+30*y, Xd + 30*(x+1), Yd + 15+30*y); 
							 tampon.drawLine(Xd + 15+30*x, Yd + 15+30*y, Xd + 15+30*x, Yd + 30*y);  break;
					case 8  : tampon.drawLine(Xd + 15+30*x, Yd + 15+30*y, Xd + 30*(x+1), Yd + 15+30*y); 		
							 tampon.drawLine(Xd + 15+30*x, Yd + 15+30*y, Xd + 15+30*x, Yd + 30*(y+1));  break;
					case 11 : tampon.drawLine(Xd + 30*x, Yd + 15 + 30*y, Xd + 30*(x+1) - 15, Yd + 15 + 30*y);  break;
					case 12 : tampon.drawLine(Xd + 15 + 30*x, Yd + 30*y + 15, Xd + 15 + 30*x, Yd + 30*y);  break;
					case 14 : tampon.drawLine(Xd + 15 + 30*x, Yd + 30*y + 15, Xd + 15 + 30*x, Yd + 30*(y+1));  break;
					case 15 : tampon.drawLine(Xd + 15 + 30*x, Yd + 15 + 30*y, Xd + 30*(x+1), Yd + 15 + 30*y);  break;
				}
		}
	}
	
	//-----------------------------------------------------------
	// Initialisations
	public void init() {
		resize(large,haut);
		setFont(roman);
		setBackground(Color.lightGray);
		tamp = createImage(large,haut);	// buffer
		tampon = tamp.getGraphics();
		tampon.setFont(roman);
		fm = tampon.getFontMetrics();
		bip = getAudioClip(getCodeBase(),"ding.au");
		bad = getAudioClip(getCodeBase(),"bad.au");
		coucou = getAudioClip(getCodeBase(),"coucou.au");
		miam = getAudioClip(getCodeBase(),"miam.au");
		ques = getAudioClip(getCodeBase(),"question.au");
		setLayout(fl);
		add(btn);
		add(bts);
		add(cb); cb.setState(true); 
		initdata();
	}
	
} //class rayonz
