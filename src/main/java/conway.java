/*
 * Runs Conway's Game of Life on an n×n grid whose edges wrap round, and draws it off-screen before
 * copying it to the applet. Two grids share the work: ta holds the shown generation and tn the
 * next one. The run thread fills tn from ta through newgene and etat, then asks for a repaint.
 * paint copies tn into ta, draws and counts the live cells, and halts the thread when the grid is
 * empty or a generation changed nothing. maj rebuilds and seeds the grids for the mode picked in
 * the menu; action and mouseDown react to the controls and to clicks on cells.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class conway extends Applet implements Runnable
{
private Thread runner;
private Image ima; Graphics h;
private BorderLayout fl = new BorderLayout(5,5);
private Panel panN = new Panel(); private Panel panS = new Panel();
Font cour = new Font("Courier",Font.PLAIN,11);
// 11p Courier pour ecrire les nombres
final Color CASE = Color.yellow.brighter();
final Color VIVE  = Color.red.brighter();
final Color FOND  = new Color(0,60,255);
// caracteristiques utilisees
private Label la1 = new Label("G\u00e9n\u00e9ration",Label.CENTER);
private Label la3 = new Label("Cellules",Label.LEFT);
private Label la2 = new Label("Population",Label.CENTER);
private Label la4 = new Label("Pause: 400 ",Label.CENTER);
private Button bt1;
private Button bt2;
private Button bt3;
private Button bt4;
private Choice choix = new Choice();
private TextField Nc = new TextField("400",5);
private String stusjj = "A. B. Martin  08/1999";
private String stusst = "Cliquer sur [Start]";
private boolean[][]tn,ta;
private boolean manuel, ison, gen;
private int delai = 400;
/**
 * max is the highest row/column index and n = max+1 cells per side, so the default grid is 20×20 =
 * 400 cells.
 */
private int ctg,max = 19, n = max+1, ncase = n*n, dx, dy, nbviv;
private int xi, yi, xf, yf, xs, ys, mode, vifs, longlg;
private int ti1[] = { 2, 2, 2, 1, 0,11, 10,12,10,13,11,12,10,13,11,13,12};
private int tj1[] = { 6, 7, 8, 8, 7,3, 4, 4,5, 5, 6, 6, 7, 7, 8, 8, 9};
private int ti2[] = { 0, 0, 1, 1, 2,2, 10,10,11,11,12,12,13,13,13,14,14,15,
		      6,7, 7, 8, 8, 9,16,17,17,16,16,17,14,15, 15,16, 16,17,17};
private int tj2[] = {12,13,11,13,11,12, 2, 3,1, 4, 1, 4, 2, 3, 9, 8,10, 9,
		      16,15,17,14,16,15, 2, 2, 3, 4, 5, 5,16,15,17,14,16, 15,14};
private int ti3[] = { 0, 0, 1, 1, 2,1,  4, 5, 6,9, 9,10,10, 0, 0,1, 2, 2,
		      1, 4, 5, 6, 7,7 ,5, 6};
private int tj3[] = { 1, 2, 0, 0, 1,2,  9, 9, 9,8, 9, 8, 9, 6, 7,5, 6, 7,
		      8, 4, 3, 2, 3,4 ,5, 5};
private int ti5[] = { 7,8,8,8,8,8,7,6,5};  // fusee
private int tj5[] = { 2,3,4,5,6,7,7,7,6};
private int ti6[] = { 7,8,8,8,8,8,8,7,6,5};    // jet
private int tj6[] = { 3,4,5,6,7,8,9,9,9,8};
private int ti7[] = { 7,7,7,8,8,8,9,9,9,10,10,10,11,11,11,12,12,12,2,2,2,
		      16,17,18,15,15,15,16,16,16};  // diheptacorridor
private int tj7[] = { 7, 8, 9, 7, 8, 9,7, 8, 9,10,11,12,10,11,12, 10,11,12,1,2,3,
		      17,17,17,3,4,5,4,5,6};
private int ti8[] = { 4, 4, 4, 6, 6,7,7,8,8, 9, 9, 9};    // croix
private int tj8[] = { 6, 7, 8, 4, 9,4,9,4,9,6, 7, 8};



public void stop()
   { if(runner != null){ison = false; runner.stop(); runner = null;}}
 
  public void paint(Graphics g)
{
  int i,j,x,y;
  boolean fini = true;

  // ctg is raised only after a generation was computed, or when maj has just reset it to -1, which
  // shows 0; in the manual modes it is left alone.
  if(!manuel && (gen || ctg < 0))
     ctg++;
  h.setColor(FOND);
  h.fillRect(0, 0, size().width, size().height);
  vifs = 0;
  for(y = yi , i = 0; i < n; i++, y += dy)
    { for(x = xi, j =0; j < n; j++, x += dx)
      { if(ta[i][j] != tn[i][j]) fini = false;
        // Copying tn into ta here makes the next sweep of newgene read the generation just drawn.
        ta[i][j] = tn[i][j];
         if(tn[i][j]) {
           h.setColor(VIVE); h.fillRect(x,y,dx,dy); vifs++;
         }
       }
     }
  h.setColor(CASE);
  y = yi; x = xi;
  h.drawString(""+ctg,125,ys);
  h.drawString(""+vifs,210,ys);
  if(mode == 9) h.drawString("Ligne de "+longlg+" cases",310,ys);
  for(i = 0 ; i <= n; i++, y += dy ) h.drawLine(xi, y, xf, y);
  for(i = 0 ; i <= n; i++, x += dx ) h.drawLine(x, yi, x, yf);
  showStatus(stusjj);
  g.drawImage(ima,0,0,this);
  // A stable grid halts the thread only when this paint follows a computed generation, so repaints
  // from clicks or menu changes never stop it.
  if((vifs ==0)|(fini & gen)) stop();
  // Cleared so that a later repaint not caused by run does not count as a generation.
  gen = false;
}


public void update(Graphics g)
{  paint(g); }

 /**
  * Neighbours are read from ta and results written only to tn, so the order of the sweep does not
  * matter. A dead cell with exactly 3 live neighbours is born; a live one survives with 2 or 3, so
  * 1 or 4 kills it.
  */
 public final void newgene(int i,int j)
 {  nbviv = etat(i-1,j-1)+etat(i,j-1)+etat(i+1,j-1)+etat(i-1,j)+
            etat(i+1,j)+etat(i-1,j+1)+etat(i,j+1)+etat(i+1,j+1);
    if(!ta[i][j])
       tn[i][j] = (nbviv == 3); else 
       tn[i][j] = (1 < nbviv) & (nbviv < 4);
 }  

  public void start()
    { if(runner == null) {runner = new Thread(this); runner.start(); manuel = false;}}

  public boolean action(Event evt, Object arg)
{
  // bt3 (" + ") shortens the pause by 100 ms, down to 100, and bt4 (" - ") lengthens it, up to
  // 2000. A button is disabled at its limit and enabled again by the checks at the end of the
  // method.
  if(evt.target.equals(bt1)) start();
   else
   if(evt.target.equals(bt2)) stop();
   else
   if(evt.target.equals(bt3)) { delai = delai - 100; if(delai < 100){delai = 100; bt3.disable();}
	   la4.setText("Pause: "+delai);}
   else
   if(evt.target.equals(bt4)) { delai = delai + 100; if(delai > 2000){delai = 2000; bt4.disable();}
	   la4.setText("Pause: "+delai);}
   else
   if(evt.target.equals(Nc))
      {   int m; try { m = Integer.valueOf(Nc.getText()).intValue(); } catch(NumberFormatException e) { Nc.setText(String.valueOf(ncase)); return true; }
          // The thread is halted first because maj below replaces the arrays it reads.
          if(runner != null) {runner.stop(); runner = null;}
          if(m < 121) m = 121; if(m > 2500) m = 2500;
          // The count is rounded to a square grid: 500 gives sqrt 22.36 + 0.5 → n = 22, so 484 is
          // written back. After clamping n ranges from 11 to 50.
          n = (int) (Math.sqrt((double) m) + 0.5); max = n-1; ncase = n*n;  
          Nc.setText(String.valueOf(ncase));
          maj(mode);
          repaint();
      }
    else if (evt.target.equals(choix))
    {
     if(runner != null) {runner.stop(); runner = null;} ison = false;      
     mode = choix.getSelectedIndex();
     // Modes 1 and 2 let the user set cells with the mouse. Mode 2 skips maj, so the current grid
     // is kept for editing, while mode 1 starts from an empty grid.
     if((mode == 1)|(mode == 2)) manuel = true; else manuel = false;
     if(mode != 2) maj(mode);
     // The random mode starts running at once; the others wait for Start.
     if(mode == 0) start(); else repaint();
    }
    else return super.action(evt, arg);
    if(delai  > 100) bt3.enable();
    if(delai < 2000) bt4.enable();
    return true;
}

public boolean mouseDown(Event e, int x, int y)
{ int i,j;
    if(manuel)
    { if( (xi <= x && x <= xf) && (yi <= y && y <= yf) )
      { j = (x - xi) / dx; i = (y - yi) / dy;
        if(i < 0) i = 0; else if(i > max) i = max;
        if(j < 0) j = 0; else if(j > max) j = max;
        // clic droit (META) : efface la cellule, sinon la rend vivante
        if((e.modifiers == Event.META_MASK)& tn[i][j]) tn[i][j] = false;
        if  (e.modifiers != Event.META_MASK) tn[i][j] = true;
        repaint();
      }
    }
  return true;
}

public void run()
{ int i, j; manuel = false; ison = true;
  while(true) {
     // The whole of tn is computed before gen is set and the repaint requested.
     for(i = 0 ; i < n; i++)
     for(j = 0 ; j < n; j++)
     newgene(i,j); gen = true; repaint();
     try{Thread.sleep(delai);}
     catch (InterruptedException e){stop();}
    }// end while
} // end run


public void init()
  {  ima = createImage(size().width, size().height);
     h = ima.getGraphics();  
     setBackground(Color.lightGray);
     setFont(cour);
     setLayout(fl); add("North",panN); add("South", panS);
     panN.setLayout (new FlowLayout(FlowLayout.CENTER, 10 ,5));
     panN.add(la1); panN.add(la2); panN.add(Nc); panN.add(la3);
     panS.setLayout (new FlowLayout(FlowLayout.CENTER, 10 ,5));
     choix.addItem("Al\u00e9atoire");
     choix.addItem("Utilisateur");
     choix.addItem("Edition");
     choix.addItem("Stables");
     choix.addItem("Glisseur 1");
     choix.addItem("Glisseur 2");
     choix.addItem("Glisseur 3");
     choix.addItem("Oscillant 1");
     choix.addItem("Oscillant 2");
     choix.addItem("Ligne de ?");
     panS.add(choix);
     bt1 = new Button("Start");bt2 = new Button("Stop");
     bt3 = new Button(" + "); bt4 = new Button(" - ");
     panS.add(bt1); panS.add(bt2); panS.add(bt3);
     panS.add(la4); panS.add(bt4);
     // Builds the grids for mode 0 at start-up, so paint has arrays to draw before Start is
     // pressed.
     maj(mode);
  }

 public final int etat(int i,int j)
 {    // grille torique : les bords se rejoignent
      if(i < 0) i = max;
else if(i > max) i = 0;
      if(j < 0) j = max;
else if(j > max) j = 0;
      return(ta[i][j] ? 1 : 0);
 }


 public final void maj(int mod)
 {
   int i,j,k;

 // Pattern modes force a 20×20 grid, because their tables hold fixed coordinates for that size.
 if(mod > 2) { n = 20; max = 19; ncase = 400; Nc.setText("400");}
   ctg = -1; 
   tn = new boolean[n][n]; ta = new boolean[n][n];
   // Cells are 384/n pixels wide and the grid is centred in 480 pixels. For n = 20: dx = 19, xi =
   // yi = 50, xf = yf = 430, and the counters are written on baseline ys = 43.
   dx = 384 / n; dy = dx;
   xi = (int) (0.5*(480-n*dx+1)); yi = xi; xf = xi + n*dx; yf = xf; ys = yi - 7; 
   for(i = 0; i < n; i++)
       for(j = 0; j < n; j++) tn[i][j] = ta[i][j] = false;
   switch(mod)
   {
       case 0: for(i = 0;i < n; i++ )
               for(j =0; j < n; j++) tn[i][j] = ta[i][j] = (Math.random() < 0.5); break;
       case 4: k = 0;
               do { tn[ti1[k]][tj1[k]] = true; ta[ti1[k]][tj1[k]] = true; k++;} while(k < 17);
               break;
       case 5: k = 0;
               do { tn[ti5[k]][tj5[k]] = true; ta[ti5[k]][tj5[k]] = true; k++;}while(k < 9);
               break;
       case 6: k = 0;
               do { tn[ti6[k]][tj6[k]] = true; ta[ti6[k]][tj6[k]] = true; k++;}while(k < 10);
               break;
       case 3: k = 0;
               // Mode 3 places both tables, 37 cells and then 26 cells.
               do { tn[ti2[k]][tj2[k]] = true; ta[ti2[k]][tj2[k]] = true; k++;}while(k < 37);
               k = 0;
               do { tn[ti3[k]][tj3[k]] = true; ta[ti3[k]][tj3[k]] = true; k++;}while(k < 26);
               break;
       case 7: k = 0;
               do { tn[ti7[k]][tj7[k]] = true; ta[ti7[k]][tj7[k]] = true; k++;}while(k < 30);
               break;
       case 8: k = 0;
               // Each of the 12 entries is set four times, mirrored across both axes through 20 -
               // index, so the shape is symmetric on the 20×20 grid.
               do { tn[ti8[k]][tj8[k]] = true; ta[ti8[k]][tj8[k]] = true; 
                    tn[ti8[k]][20 - tj8[k]] = true; ta[ti8[k]][20 - tj8[k]] = true; 
                    tn[20 - ti8[k]][tj8[k]] = true; ta[20 - ti8[k]][tj8[k]] = true; 
                    tn[20 - ti8[k]][20 - tj8[k]] = true; ta[20 - ti8[k]][20 - tj8[k]] = true; 
                    k++;}while(k < 12);
               break;
       // The line is 3 to 12 cells long on row 10 and centred near column 10: a length of 7 starts
       // at column 7 and fills columns 7 to 13.
       case 9: longlg = 3+(int)(10*Math.random()); i = 10; j = 10 - longlg / 2;
                for( k = j; k < j + longlg; k++) { tn[i][k]= true; ta[i][k] = true;}
               break;
  }// end switch
    
  }       

}
