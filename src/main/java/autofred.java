/*
 * Runs a cellular automaton on an n by n grid of booleans and draws it into a 480 by 480
 * off-screen image. maj allocates and seeds the two grids ta and tn for the mode chosen in the
 * menu. A background thread in run fills tn from ta using either orthogonal or diagonal neighbour
 * counts, then requests a repaint. paint copies tn back into ta while drawing, so ta is refreshed
 * only when the display is. Buttons, the text field, the menu and mouse clicks change the delay,
 * grid size and cells, and the size and menu handlers stop the thread before rebuilding the grids.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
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

public class autofred extends Applet implements Runnable
{
 private Thread runner ;
 private Image ima ;
 Graphics h ;
 private BorderLayout fl = new BorderLayout(5,5);
 private Panel panN = new Panel();
 private Panel panS = new Panel();
 Font cour= new Font("Courier",Font.PLAIN,11);

 final Color CASE = Color.yellow.brighter();
 final Color VIVE = Color.red.brighter();
 final Color FOND = new Color(0, 60, 255);
 
 private Label
 	la1 = new Label("Génération",Label.CENTER),
 	la3 = new Label("Cellules",Label.LEFT),
 	la2 = new Label("Population",Label.CENTER), 
 	la4 = new Label("Pause: 400 ",Label.CENTER);
 private Button
 	bt1,bt2,bt3,bt4;
 private Checkbox
 	cb = new Checkbox("Normal");
 private Choice
 	choix = new Choice() ;
 private TextField
 	Nc = new TextField("1681", 5);
 private String
 	stusjj = "P. Durand  08/1999",
 	stusst = "Cliquer sur [Start]";
 /**
  * ta is the grid read by newgene1 and newgene2, tn receives their results, and paint copies tn
  * into ta.
  */
 private boolean
 	tn[][],ta[][], // tn (next gene),ta (actual gene)
 	manuel,ison,edit,normal;
 private int
 	delai,
 	ctg, // compteur generation
 	max,n,ncase, // indice maximal, dimension et nombre de cellules,
 	dx,dy, // dimension d'une cellule en pixels
 	nbviv,
 	xi,yi,xf,yf, // positions de début et de fin de la figure en pixels
 	xs,ys,
 	mode,vifs,longlg; // id mode,population,longueur des lignes

// -------------- fin de l'épisode ------------------------
 public void stop()
 {
  if(runner != null)
  {
  	ison = false;
  	runner.stop() ;
  	runner = null ;
  }
 }

 /**
  * max 40 gives n = 41 and ncase = 1681, which matches the default text of Nc.
  */
 public autofred()
 {
  normal = true;
  delai = 400;
  max = 40;
  n = max + 1;
  ncase = n * n;
  mode = 0;
 }

// -------- évolution : 4 voisins orthogonaux, vivante si 1 ou 3 voisins ----------------
 public final void newgene1(int i, int j)
 {  
  // Reads indices i±1 and j±1, so i and j must lie in 1..n-2; run keeps to that range, leaving the
  // border cells as they were set.
  nbviv  = (ta[i][  j-1  ]) ? 1 : 0;
  nbviv += (ta[i][  j+1  ]) ? 1 : 0;
  nbviv += (ta[i-1][ j  ]) ? 1 : 0;
  nbviv += (ta[i+1][ j  ]) ? 1 : 0;
  // The cell's own state is ignored: with the left and upper neighbours alive, nbviv is 2 and the
  // cell becomes dead; with three alive it becomes alive.
  tn[i][j] = (nbviv==1 | nbviv==3);
 }

// -------- évolution : 4 voisins diagonaux, vivante si 1 ou 3 voisins ----------------
 public final void newgene2(int i, int j)
 {
  nbviv  = (ta[i-1][j-1]) ? 1 : 0;
  nbviv += (ta[i-1][j+1]) ? 1 : 0;
  nbviv += (ta[i+1][j-1]) ? 1 : 0;
  nbviv += (ta[i+1][j+1]) ? 1 : 0;
  tn[i][j] = (nbviv==1 | nbviv==3);
 }


 public final void maj( int mod)
 {
  int i,j,k ;

  ctg = -1;
  edit = false;
  tn = new boolean[n][n];
  ta = new boolean[n][n];
  
  // For n = 41, dx = 9, the grid spans 369 px and xi = (int)(0.5 * 112) = 56, which centres it in
  // the 480 px image; xf is then 425.
  dx = 384/n; dy = 384/n;
  xi = (int)(0.5 * (480 - n * dx + 1));
  yi = (int)(0.5 * (480 - n * dy + 1));
  xf = xi + n * dx; yf = yi + n * dy;
  // ys places the counters and the mode text 7 px above the grid.
  ys = yi - 7;
  for(i = 0; i < n; i++) for(j = 0 ; j < n ; j++)
  {
   ta[i][j] = tn[i][j] = false;
  }

  if(mod==0)
  {
   // Random seeding touches only interior cells, each alive with probability about 1%.
   for(i= 1; i < n-1; i++) for(j = 1 ; j < n-1 ; j++)
   {
   ta[i][j] = tn[i][j] = Math.random() < 0.01;
   }
  }
  else if( mod==1 ) edit = true;
  else if( mod==3 )
  {
   // Draws a horizontal line of 3 to 12 cells centred on the middle row; for n = 41 and longlg =
   // 5, j = 18 and cells 18 to 22 are set.
   longlg = 3+(int)(Math.random() * 10.);
   j = n/2- longlg /2;
   for( k=j; k< j+longlg; k++) ta[n/2][k] = tn[n/2][k] = true;    
  }

  // For mode 2 no repaint is requested here; the caller repaints.
  if(mod != 2) repaint() ;
 }

// ------------ Affichage:local. paint(g) par évènement -------------

 public void paint(Graphics g)
 {   
  int i,j,k,x, y = yi ;
  // ctg starts at -1, so the first paint shows 0; in manual mode redraws after clicks do not count
  // as generations.
  if(!manuel) ctg++ ;
  h.setColor(FOND);
  h.fillRect(0,0,size().width,size().height);
  
  vifs = 0;
  for(i= 0; i < n; i++,y += dy)
  for(x = xi, j = 0 ; j < n ; j++, x += dx)
  {   
   ta[i][j] = tn[i][j] ;
   if(tn[i][j])
   { h.setColor(VIVE); h.fillRect(x,y,dx,dy); vifs++; }
  }
  h.setColor(CASE);
  y = yi; x = xi;
  h.drawString(""+ctg,65,ys);
  h.drawString(""+vifs,160, ys);
  if(mode==3) h.drawString("Ligne de "+longlg+" cases",310,ys);

   for(i=0; i <=n; i++,y += dy) h.drawLine(xi,y,xf,y);
   for(i=0; i <=n; i++,  x += dx) h.drawLine(x,yi,x,yf);

   if(ison) showStatus(stusjj);
   else showStatus(stusst);

   if(edit)  // marquage de la ou des cellules centrales
   { edit = false;
      h.setColor(Color.white);
      k=n/2; x=xi+k*dx; y=yi+k*dy;
      h.fillRect(x,y,dx,dy);
      // When n is even, the centre falls on a cell corner, so the diagonal up-left cell is marked
      // as well; for n = 40 these are cells (20,20) and (19,19).
      if(n%2==0) h.fillRect(x-dx,y-dy,dx,dy);
   }
      // All drawing goes to h, and only the finished image reaches the screen.
      g.drawImage(ima,0,0,this);
 }

// ---------- mise à jour sans effacement du fond -----------------
 public void update(Graphics g) { paint(g); }

// --------------------- Execution -------------------------
 public void start()
 {
  if(runner == null)
  {
   runner = new Thread(this) ;
   ThreadGroup thgr = runner.getThreadGroup() ;
   runner.setPriority(thgr.getMaxPriority());
   runner.start();
   manuel = false ;
  }
 }
// --------------------- Dialogues et évolution d'ordre humain ---------------
 public boolean action(Event evt, Object arg)
 {
  if(evt.target.equals(bt1)) // ---- Start
  {
   if(runner==null) { runner = new Thread(this); runner.start(); }
  }
  else if(evt.target.equals(bt2)) // ---- Stop
  {   if(runner!=null) { runner.stop(); runner = null; } }
  
  else if(evt.target.equals(bt3)) // --- réduction du délai
  { delai -= 100; if(delai < 100) { delai=100; bt3.disable(); }
    // bt3 shortens the pause and bt4 lengthens it, in steps of 100 ms within 100..2000; the end of
    // action re-enables a button once the delay leaves that bound.
    la4.setText("Pause: "+delai);}
    
  else if(evt.target.equals(bt4)) // --- +augmentation du délai
  { delai += 100; if(delai > 2000) { delai=2000; bt4.disable(); }
    la4.setText("Pause: "+delai); }
     
  else if(evt.target.equals(Nc)) // --- entrer la population souhaitée
  {
   if(runner != null) { runner.stop (); runner = null; }
   int m;
   // Text that is not a number falls back to the current cell count.
   try { m = (Integer.valueOf(Nc.getText())).intValue(); }
   catch(NumberFormatException e) { m = ncase; }
   if(m < 400 ) m=400;
   if(m > 2601 ) m=2601;
   // Clamping m to 400..2601 keeps n within 20..51; for example, 1000 gives n = 32, and the field
   // is rewritten to 1024.
   n = (int)(Math.sqrt (m)+0.5);
   max = n-1; ncase = n * n;
   Nc.setText(String.valueOf(ncase)) ;
   maj(mode); repaint();
  }
  else if(evt.target.equals(cb)) // --- cb Normal
   normal = cb.getState() ;
  
  else if(evt.target == choix)  // --- saisie du cas test
  {
   if(runner != null) { runner.stop(); runner = null; }
   ison = false; mode = choix.getSelectedIndex(); 
   // Modes 1 and 2 allow editing with the mouse, and run clears manuel again when the thread
   // starts; mode 2 skips maj, so the current grid is kept for editing.
   if(mode==1 | mode==2) manuel = true;
   if(mode != 2) maj(mode);
  }
  else return super.action(evt, arg);
// ---------réglages in fine : réactivation des boutons de délai
  if(delai>100) bt3.enable();
  if(delai<2000) bt4.enable();
  return true;
 }
// --------------- Clic souris et dessin manuel --------------
 public boolean mouseDown(Event e, int x,int y)
 {
  int i,j;
  if(manuel) if(xi <= x && x <= xf && yi <= y && y <= yf)
  {
   // A click exactly on xf or yf gives index n, which the clamp below turns into max.
   j = (x - xi) / dx;
   i = (y - yi) / dy;
   if(i < 0) i=0; else if(i > max ) i=max;
   if(j < 0) j=0; else if(j > max ) j=max;
   // sans modificateur META (bouton gauche) on ajoute 1 case. Avec META (bouton droit) on la supprime
   if(e.modifiers == 4 & tn[i][j]) tn[i][j] = false;
   if(e.modifiers != 4) tn[i][j] = true;
   repaint();
  }
  return true;
 }
// --------------------- EXECUTION -----------------
 public void run()
 {
  int i,j ;
  manuel = false;
  ison = true;
  repaint(); // démo décollage
  while(true) // Thread !
  {
   // Only interior cells are recomputed, because the neighbour methods read one cell beyond i and
   // j.
   for(i=1; i < n-1 ; i++) for(j=1 ; j < n-1 ; j++)
   {
    if(normal) newgene1(i,j); else newgene2(i,j) ;
   }
   repaint();
   // delai is the pause in milliseconds between generations.
   try { Thread.sleep(delai); }  // pause
   catch(InterruptedException e) { stop(); }
  }
 }

// ----------------- Ouverture et configuration des menus --------------
 public void init()
 {
  // The 480 px size matches the constants that maj uses for centring.
  resize(480,480); // figure carrée
  // Image Off-Screen
  ima=createImage(size().width,size().height);
  h = ima.getGraphics(); 
        
  // Présentation
  setBackground(Color.lightGray);
  setFont(cour);
  setLayout(fl);
  add("North",panN) ;
  add("South",panS) ;
  // Ajouter les composants
  panN.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
  panN.add(la1);
  panN.add(la2);
  panN.add(Nc);
  panN.add(la3);
  cb.setState (true);
  panN.add(cb);
  
  panS.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
  choix.addItem("Aléatoire");
  choix.addItem("Utilisateur");
  choix.addItem("Edition");
  choix.addItem("Ligne de ?");
  panS.add(choix);
  
  bt1 = new Button("Start");
  bt2 = new Button("Stop");
  bt3 = new Button(" + "); 
  bt4 = new Button(" - ");
  panS.add(bt1);
  panS.add(bt2);
  panS.add(bt3);
  panS.add(la4);
  panS.add(bt4);
  maj(mode);
 }
}
