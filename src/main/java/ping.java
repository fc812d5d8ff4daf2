/*
 * Runs a grid puzzle of imax × jmax buttons, each 2 to 12 per side. Clicking a button flips the
 * state of its neighbors in tab, not of itself, and toggles the green marker in mem. The game is
 * won when every tab entry is 0, that is all blue. Board changes happen in change and initgame.
 * dessine renders them into the offscreen image tamp, and paint adds the win message and copies
 * the image to the screen.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class ping extends Applet
{
   Image tamp; Graphics h; AudioClip coucou;
   FlowLayout fl = new FlowLayout (FlowLayout.LEFT, 25, 10);
   Button btraz = new Button ("Nouveau"); Label lb1 = new Label ("Largeur", 2);
   TextField tf1 = new TextField ("6"); Label lb2 = new Label ("Hauteur", 2);
   TextField tf2 = new TextField ("6"); Font font = new Font ("Courier", 0, 11);
   Font bold = new Font ("Courier", 1, 16); int xd = 20, yd = 40;
   int Xc = 40, Yc = 50, xe, ye; int imax = 6, jmax = 6;
   /**
    * Sized 13 to allow the 12-per-side maximum; only indices below imax and jmax are read.
    */
   byte [][] tab = new byte [13][13], mem = new byte [13][13];
   int cx, cy; String s;

   void cadre3D (int x1, int y1, int wr, int z)
   {
      Color blanc = new Color (230, 230, 230);
      Color gris = new Color (130, 130, 130);

      h.setColor (gris); h.drawLine (x1, y1, wr, y1);
      h.drawLine (x1, y1 + 1, wr - 1, y1 + 1); h.drawLine (x1, y1, x1, z);
      h.drawLine (x1 + 1, y1, x1 + 1, z - 1); h.setColor (blanc);
      h.drawLine (x1, z, wr, z); h.drawLine (wr, y1 + 1, wr, z);
      h.drawLine (x1 + 1, z - 1, wr, z - 1); h.drawLine (wr - 1, y1 + 2, wr - 1, z);
   }

   void dessine()
   {
      h.setColor (Color.lightGray); h.fillRect (0, 0, 465, 485);
      h.setColor (Color.black);
      // The black frame is 31 pixels per cell plus 15: with imax = 6 it is 201 pixels wide. Cells
      // start 10 pixels inside and are 26 pixels square with a 5 pixel gap.
      h.fillRect (Xc, Yc, 31 * imax + 15, 31 * jmax + 15);

      for (int i = 0; i < imax; i++)
         for (int j = 0; j < jmax; j++)
         {
            if (mem [i][j] == 0) h.setColor (Color.white);
            else h.setColor (Color.green);

            h.fillRect (Xc + 10 + 31 * i, Yc + 10 + 31 * j, 26, 26);

            // tab value 1 draws red and 0 draws blue; mem only tints the cell background.
            if (tab [i][j] == 1) h.setColor (Color.red);
            else h.setColor (Color.blue);

            h.fillOval (Xc + 13 + 31 * i, Yc + 13 + 31 * j, 20, 20);
            h.setColor (Color.black);
            h.drawOval (Xc + 13 + 31 * i, Yc + 13 + 31 * j, 20, 20);
         }
   }

   public void paint (Graphics g)
   {
      dessine();

      // While the board stays solved, each repaint plays the clip again.
      if (gagne())
      {
         coucou.play(); h.setFont (bold); h.setColor (Color.red);
         h.drawString ("Bravo, vous avez gagné", 130, 465);
      }
      cadre3D (xd, yd, 465 - xd, 445); g.drawImage (tamp, 0, 0, Color.white, this);
      showStatus ("A. Dupont 10-2002");
   }

   public void destroy() { h.dispose(); tamp.flush(); }

   /**
    * Requires 0 ≤ cx < imax and 0 ≤ cy < jmax, as mouseDown ensures. Corner clicks flip 3
    * neighbors, edge clicks flip 5 and interior clicks flip 8. Edge cases are handled separately
    * so no index goes outside the grid. With a side of 2, every cell is a corner.
    */
   public void change()
   {
      if (mem [cx][cy] == 0) mem [cx][cy] = 1;
      else mem [cx][cy] = 0;

      if (cx == 0)
      {
         if (cy == 0)
         {
            tab [1][0] ^= 1; tab [0][1] ^= 1; tab [1][1] ^= 1; return ;
         }
         if (cy == jmax - 1)
         {
            tab [0][jmax - 2] ^= 1; tab [1][jmax - 2] ^= 1; tab [1][jmax - 1] ^= 1;
            return ;
         }
         tab [0][cy - 1] ^= 1; tab [0][cy + 1] ^= 1; tab [1][cy - 1] ^= 1;
         tab [1][cy] ^= 1; tab [1][cy + 1] ^= 1; return ;
      }
      if (cx == imax - 1)
      {
         if (cy == 0)
         {
            tab [imax - 2][0] ^= 1; tab [imax - 2][1] ^= 1;
            tab [imax - 1][1] ^= 1; return ;
         }
         if (cy == jmax - 1)
         {
            tab [imax - 2][jmax - 2] ^= 1; tab [imax - 1][jmax - 2] ^= 1;
            tab [imax - 2][jmax - 1] ^= 1; return ;
         }
         tab [imax - 1][cy - 1] ^= 1; tab [imax - 1][cy + 1] ^= 1;
         tab [imax - 2][cy - 1] ^= 1; tab [imax - 2][cy] ^= 1;
         tab [imax - 2][cy + 1] ^= 1; return ;
      }
      if (cy == 0)
      {
         tab [cx - 1][0] ^= 1; tab [cx + 1][0] ^= 1; tab [cx - 1][1] ^= 1;
         tab [cx][1] ^= 1; tab [cx + 1][1] ^= 1; return ;
      }
      if (cy == jmax - 1)
      {
         tab [cx - 1][jmax - 1] ^= 1; tab [cx + 1][jmax - 1] ^= 1;
         tab [cx - 1][jmax - 2] ^= 1; tab [cx][jmax - 2] ^= 1;
         tab [cx + 1][jmax - 2] ^= 1; return ;
      }
      tab [cx - 1][cy - 1] ^= 1; tab [cx][cy - 1] ^= 1; tab [cx + 1][cy - 1] ^= 1;
      tab [cx - 1][cy] ^= 1; tab [cx + 1][cy] ^= 1; tab [cx - 1][cy + 1] ^= 1;
      tab [cx][cy + 1] ^= 1; tab [cx + 1][cy + 1] ^= 1;
   }

   public boolean gagne()
   {
      int ct = 0;

      // Entries are only 0 or 1, so a sum of 0 means all buttons are blue.
      for (int i = 0; i < imax; i++)
         for (int j = 0; j < jmax; j++) ct += tab [i][j];
      if (ct == 0) return true;
      else return false;
   }

   public void update (Graphics g) { paint (g); }

   public boolean action (Event evt, Object arg)
   {
      // Editing either field rereads both sizes and restarts the game.
      if (evt.target == btraz) initgame();
      else if (evt.target instanceof TextField)
           {
              s = tf1.getText();
              try { imax = Integer.parseInt (s); } catch (NumberFormatException e) { imax = 0; }

              // A parse failure yields 0, so it also falls back to 4.
              if ((imax > 12) | (imax < 2)) { imax = 4; tf1.setText ("4"); }
              s = tf2.getText();
              try { jmax = Integer.parseInt (s); } catch (NumberFormatException e) { jmax = 0; }

              if ((jmax > 12) | (jmax < 2)) { jmax = 4; tf2.setText ("4"); }
              initgame();
           }
           else return super.action (evt, arg);
      repaint(); return true;
   }

   public boolean mouseDown (Event evt, int x, int y)
   {
      // The accepted range runs from the first cell's left edge at 50 to the last cell's right
      // edge.
      if ((x >= 50) & (x <= 76 + 31 * (imax - 1)))
      if ((y >= 60) & (y <= 86 + 31 * (jmax - 1)))
      {
         // Integer division by the 31-pixel pitch picks the cell. A click in a gap counts as the
         // cell to its left or above: x = 80 gives cx = 0.
         cx = (x - 50) / 31; cy = (y - 60) / 31; change(); repaint(); return true;
      }
      return true;
   }

   public void init()
   {
      setBackground (Color.lightGray); setFont (font);
      // The clip is loaded relative to the applet's code base and is only played on a win.
      coucou = getAudioClip (getCodeBase(), "coucou.au");
      tamp = createImage (size().width, size().height);
      h = tamp.getGraphics(); setLayout (fl); add (lb1); add (tf1);
      add (lb2); add (tf2); add (btraz); initgame(); repaint();
   }

   void initgame()
   {
      // Resets only the active imax × jmax area: every button red and no markers.
      for (int i = 0; i < imax; i++)
         for (int j = 0; j < jmax; j++) { tab [i][j] = 1; mem [i][j] = 0; }
   }
}
