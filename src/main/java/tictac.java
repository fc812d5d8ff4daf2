/*
 * Plays noughts and crosses between the user and the program in an applet, keeping the board as
 * two 9-bit masks, one per side, with cell index c + 3*r. A static table built from the eight
 * winning lines tells whether any mask holds a line, so status(), paint() and bestMove() each test
 * a win with one lookup. Each mouse release either resets a finished game or places the user's
 * mark through joueur(). While the game is still open, programme() then answers with bestMove(). A
 * repaint and a sound follow each step, and the side that opens alternates from game to game.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class tictac extends Applet {

    Font roman = new Font("TimesRoman", Font.BOLD, 14);
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER,40,10);
    Checkbox cb = new Checkbox("Sons");
    AudioClip bip,bad,ques,gain ;
    FontMetrics fm;

    int large = 240;
    int haut = 300;
    int Xd = 30;
    int Yd = 50;
    /**
     * Occupied-cell masks: blanc holds the program's marks (drawn as rings) and noir the user's
     * (drawn as crosses). Bit i is column i%3, row i/3.
     */
    int blanc, noir;
    /**
     * Preference order for the program: centre first, then the four corners, then the edges.
     */
    static final int[] moves = {4, 0, 2, 6, 8, 1, 3, 5, 7};

    static final int FINI = 511;
    static final int OK = 0, GAIN = 1, PERDU = 2, PAT = 3;
    /**
     * Indexed by a 9-bit mask and true when that mask contains a full line; the static block fills
     * it before any game is played.
     */
    static boolean[] won = new boolean[1 << 9];
    /**
     * first decides whether the program opens the next game, son gates every sound, and mes2 tells
     * paint to add the restart hint.
     */
    boolean first = true, son = true, mes2;
    String mes, rec="Cliquer pour recommencer";

    /**
     * The program's marks are checked before the user's, then a full board; the values match the
     * case labels used in mouseUp.
     */
    int status() {
        if (won[blanc]) return GAIN;
        if (won[noir]) return PERDU;
        if ((noir | blanc) == FINI)
            return PAT;
        else
            return OK;
    }

    // marks every board position containing the given line as won
    static void test(int pos) {

        // Scans masks 0 to 510; a mask contains the line when ANDing keeps every line bit, so pos
        // 0x07 marks 0x0F and 0x47, among others.
        int i = 0;
        do {
            if ((i & pos) == pos) won[i] = true;
        } while (++i < FINI);

    }

    // the eight winning lines as bit masks
    static {
        // Rows are 0x07, 0x38 and 0x1C0 (bits 0-2, 3-5, 6-8), columns 0x49, 0x92 and 0x124 (bits
        // 0,3,6 and so on), and the diagonals are 0x111 (bits 0,4,8) and 0x054 (bits 2,4,6).
        test(0x07);
        test(0x38);
        test(0x1C0);
        test(0x49);
        test(0x92);
        test(0x124);
        test(0x111);
        test(0x054);
    }

    /**
     * Draws a sunken 2-pixel frame, dark at top and left and light at bottom and right; w and h
     * are the right and bottom coordinates, not sizes.
     */
    void cadre3D(Graphics g, int x, int y, int w, int h) {

        Color blanc = new Color(230, 230, 230);
        Color gris = new Color(130, 130, 130);
        g.setColor(gris);
        g.drawLine(x, y, w, y);
        g.drawLine(x, y + 1, w - 1, y + 1);
        g.drawLine(x, y, x, h);
        g.drawLine(x + 1, y, x + 1, h - 1);
        g.setColor(blanc);
        g.drawLine(x, h, w, h);
        g.drawLine(w, y + 1, w, h);
        g.drawLine(x + 1, h - 1, w, h - 1);
        g.drawLine(w - 1, y + 2, w - 1, h);
    }


    public void paint(Graphics g) {

        fm = g.getFontMetrics();
        g.setColor(Color.black);
        g.drawLine(Xd + 60, Yd, Xd + 60, Yd + 180);
        g.drawLine(Xd + 120, Yd, Xd + 120, Yd + 180);
        g.drawLine(Xd, Yd + 60, Xd + 180, Yd + 60);
        g.drawLine(Xd, Yd + 120, Xd + 180, Yd + 120);
        cadre3D(g, Xd, Yd, Xd + 180, Yd + 180);

        g.setColor(Color.cyan);
        g.fillRect(Xd, Yd + 200, 180, 50);
        cadre3D(g, Xd, Yd + 200, Xd + 180, Yd + 250);
        int Xc[];
        int Yc[];
        int c, r, i = 0;

        // Walks the cells row by row, so i equals c + 3*r; each cell is 60 pixels square, starting
        // at (Xd, Yd).
        for (r = 0; r < 3; ++r) {
            c = 0;
            do {
                if ((blanc & (1 << i)) != 0) {
                    g.setColor(Color.red);
                    g.fillOval(Xd + 10 + c * 60, Yd + 10 + r * 60, 40, 40);
                    g.setColor(Color.lightGray);
                    g.fillOval(Xd + 15 + c * 60, Yd + 15 + r * 60, 30, 30);
                } else if ((noir & (1 << i)) != 0) {

                    // The cross is two six-point polygons, each a thick diagonal band across a
                    // 30-pixel square; the second reuses the arrays, mirrored left to right.
                    Xc = new int[6];
                    Yc = new int[6];
                    Xc[0] = Xd + 15 + c * 60;
                    Xc[1] = Xc[0] + 3;
                    Xc[2] = Xc[0] + 30;
                    Xc[3] = Xc[2];
                    Xc[4] = Xc[3] - 3;
                    Xc[5] = Xc[0];
                    Yc[0] = Yd + 15 + r * 60;
                    Yc[1] = Yc[0];
                    Yc[2] = Yc[0] + 27;
                    Yc[3] = Yc[0] + 30;
                    Yc[4] = Yc[3];
                    Yc[5] = Yc[0] + 3;
                    g.setColor(Color.blue);
                    g.fillPolygon(Xc, Yc, 6);
                    Xc[0] += 30;
                    Xc[1] = Xc[0];
                    Xc[2] = Xc[0] - 27;
                    Xc[3] = Xc[0] - 30;
                    Xc[4] = Xc[3];
                    Xc[5] = Xc[0] - 3;
                    Yc[1] = Yc[0] + 3;
                    Yc[2] = Yc[0] + 30;
                    Yc[3] = Yc[2];
                    Yc[4] = Yc[3] - 3;
                    Yc[5] = Yc[0];
                    g.fillPolygon(Xc, Yc, 6);
                }
                ++c;
                ++i;

            } while (c < 3);
        }
        // Later tests override earlier ones, so a last move that both fills the board and
        // completes a line shows the win rather than the draw.
        mes = "";
        mes2 = false;
        if (blanc == 0)
            mes = "Commencez";
        if ((noir | blanc) == FINI) {
            mes = "Partie nulle";
            mes2 = true;
        }
        if (won[blanc]) {
            mes = "Désolé";
            mes2 = true;
        }
        if (won[noir]) {
            mes = "Bravo !";
            mes2 = true;
        }
        int w = fm.stringWidth(mes);
        // Centres the text in the applet width; the orange copy one pixel lower right acts as a
        // shadow.
        w = (large - w) / 2;
        g.setColor(Color.orange);
        g.drawString(mes, w + 1, haut - Yd + 21);
        g.setColor(Color.black);
        g.drawString(mes, w, haut - Yd + 20);
        if (mes2) {
            w = fm.stringWidth(rec);
            w = (large - w) / 2;
            g.setColor(Color.orange);
            g.drawString(rec, w + 1, haut - Yd + 41);
            g.setColor(Color.black);
            g.drawString(rec, w, haut - Yd + 40);
        }
        showStatus("P. Durand 11/2001");
    }

    public boolean mouseUp(Event evt, int x, int y) {

        int c, r;
        // Cases 1 to 3 are GAIN, PERDU and PAT, so any click on a finished game starts a new one
        // instead of playing.
        switch (status()) {
        case 1:
        case 2:
        case 3:
            if (son) bip.play();
            noir = blanc = 0;
            if (first) {
                blanc |= (1 << (int) (Math.random() * 9));
            }
            // Toggling here alternates the opener. Since first starts true and nothing sets blanc
            // earlier, the user opens the first game.
            first = !first;
            repaint();

            break;
        default:
            // Division truncates toward zero, so x from 0 to 29 would also give column 0; the
            // check below catches that, and joueur refuses any index over 8. Example: x = 150 and
            // y = 120 give c = 2, r = 1, which is cell 5.
            c = (x - Xd) / 60;
            r = (y - Yd) / 60;
            // clicks outside the grid select no cell
            if (x < Xd || y < Yd || c > 2) c = r = -1;

            if (joueur(c + r * 3)) {

                repaint();

                // ques plays when the program holds a line and gain when the user does; the
                // program answers only while the status is still OK.
                switch (status()) {
                case 1:
                    if (son) ques.play();
                    break;

                case 2:
                    if (son) gain.play();
                    break;
                case 3:
                    break;
                default:
                    // programme() returns false only on a full board; status is read again because
                    // the program's move can end the game.
                    if (programme()) {
                        repaint();

                        switch (status()) {

                        case 1:
                            if (son) ques.play();
                            break;

                        case 2:
                            if (son) gain.play();
                            break;

                        case 3:
                            break;

                        default:
                            if (son) bip.play();
                            break;
                        }
                    } else {

                        if (son) bip.play();

                    }

                }
            } else {

                if (son) bad.play();

            }

            break;
        }
        return true;

    }

    /**
     * A free cell that completes the program's line is returned at once. Otherwise the choice is
     * the first free cell, in moves order, after which the user has no free cell completing a
     * line. Occupying the user's threat cell removes that threat, which is how blocking arises:
     * with noir = 0x03 and blanc = 0x10, cell 2 passes. If every cell leaves a threat, the first
     * free cell is used, and -1 means the board is full.
     */
    int bestMove(int blanc, int noir) {

        int bestmove = -1, mw = 0, mb = 0, pw, pb;
        int i = 0;
        do {
            mw = moves[i];
            if ((blanc & (1 << mw)) == 0 && (noir & (1 << mw)) == 0) {
                pw = blanc | (1 << mw);
                if (won[pw])
                { return mw; }

                // skip this move if the opponent could then win
                mb = 0;
                do {
                    if ((pw & (1 << mb)) == 0 && (noir & (1 << mb)) == 0) {
                        pb = noir | (1 << mb);
                        if (won[pb])
                            break;
                    }
                } while (++mb < 9);
                // mb reaches 9 only when the inner scan found no threat; keeping just the first
                // such cell respects the preference order.
                if (mb == 9 && bestmove == -1)
                    bestmove = mw;
            }

        } while (++i < 9);

        if (bestmove != -1) return bestmove;
        i = 0;
        do {
            mw = moves[i];
            if ((blanc & (1 << mw)) == 0 && (noir & (1 << mw)) == 0)
                return mw;

        } while (++i < 9);

        return -1;

    }
    /**
     * Any index outside 0..8 or any occupied cell returns false and leaves the board unchanged.
     */
    boolean joueur(int m) {
        if (m < 0 || m > 8) return false;
        if (((noir | blanc) & (1 << m)) != 0) return false;
        noir |= (1 << m);
        return true;

    }

    public boolean action(Event evt, Object arg) {
        if (evt.target == cb) son = !son;

        return true;

    }

    /**
     * The full-board test comes first, so bestMove cannot return -1 here.
     */
    boolean programme() {
        int best;
        if ((noir | blanc) == FINI) return false;
        best = bestMove(blanc, noir);
        blanc |= (1 << best);
        return true;
    }

    /**
     * Sizes the applet to 240 by 300, loads the four sounds relative to the code base and adds the
     * sound checkbox; its initial true state matches son.
     */
    public void init() {

        resize(large, haut);
        setFont(roman);
        setBackground(Color.lightGray);
        setFont(roman);
        bip = getAudioClip(getCodeBase(), "ding.au");
        bad = getAudioClip(getCodeBase(), "bad.au");
        ques = getAudioClip(getCodeBase(), "question.au");
        gain = getAudioClip(getCodeBase(), "coucou.au");
        setLayout(fl);
        add(cb);
        cb.setState(true);

    }

}
