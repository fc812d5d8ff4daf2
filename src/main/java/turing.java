/*
 * Draws a one-dimensional cellular automaton on a grid, with one row per generation, growing
 * downward. run raises the row count ct every 150 ms and repaints. paint redraws everything into
 * the offscreen image, resets L with initConfig and recomputes each generation with calculs, which
 * builds N from five-cell neighbourhoods and copies it back into L. action reads and clamps the
 * three fields, resets ct and restarts the thread.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class turing extends Applet implements Runnable {
  Thread runner;
  Image ima;
  Graphics h;
  Font cour=new Font("Courier",Font.BOLD,12);
  Color CASE=Color.white;
  Color NOIR=Color.red ;
  FlowLayout fl=new FlowLayout(FlowLayout.CENTER,5,15);
  Label lb1=new Label("Origine :");
  Label lb2=new Label("Pas :");
  Label lb3=new Label("Limite :");
  TextField tfor=new TextField("6",2);
  TextField tfpas=new TextField("8",2);
  TextField tflim=new TextField("61",2);
  /**
   * The grid starts at (xi, yi) with max columns, may rows and 8-pixel cells; yf equals yi+may*dy
   * = 50+66*8 = 578.
   */
  int xi=20,yi=50,max=61,may=66,dx=8,dy=8;
  int xf = xi+max*dx,yf=578;
  int orig=6,pas=8;
  byte [] L=new byte [65];
  byte [] N=new byte [65];
  int ct;

 public void stop() {
  if (runner !=null) {
  runner.stop();
  runner=null;
  }
 }
 public void initConfig() {
  for (int i=0;i<max;i++)  L[i]=0;
  // With orig=6, pas=8 and max=61, the live cells are 6, 14, 22, 30, 38, 46 and 54.
  for (int i=orig;i<max;i+=pas) L[i]=1;
 }
 /**
  * x and y are the top-left corner, while w and ha are the right and bottom coordinates, not
  * sizes; gray top and left lines with light bottom and right lines give a two-pixel bevel.
  */
 public void cadre3D(int x,int y,int w,int ha) {
  Color blanc =new Color(230,230,230);
  Color gris  =new Color(130,130,130); 
  h.setColor(gris);
  h.drawLine(x,y,w,y); 
  h.drawLine(x,y+1,w-1,y+1); 
  h.drawLine(x,y,x,ha); 
  h.drawLine(x+1,y,x+1,ha-1);
  h.setColor(blanc);
  h.drawLine(x,ha,w,ha); 
  h.drawLine(w,y+1,w,ha); 
  h.drawLine(x+1,ha-1,w,ha-1); 
  h.drawLine(w-1,y+2,w-1,ha);
 }
 public void paint(Graphics g) {
  int x,y,i,j,k;
  h.clearRect(0,0,size().width, size().height);
  h.setColor(CASE);
for (y=yi,k=0;k<=may;k++,y+=dy) h.drawLine(xi,y,xf,y);
for (x=xi,k=0;k<=max;k++,x+=dx) h.drawLine(x,yi,x,yf);
initConfig();
h.setColor(NOIR);
/* Afficher la premiere ligne */
for (x=xi,y=yi,i=0;i<max;i++) {
  if (L[i]==1) h.fillRect(x+1,y+1,dx-1,dy-1);
  x+=dx;
}
/* calculer puis afficher les lignes suivantes */
for (j=1;j<ct;) {
  calculs(); 
  x=xi;y+=dy;
  for (i=0;i<max;i++) {
   if(N[i]==1) h.fillRect(x+1,y+1,dx-1,dy-1);
   x+=dx; 
  }j++;
 }
 cadre3D(18,48,518,580);
// Rafraichir l'ecran
g.drawImage(ima,0,0,this);
// arreter l'animation
if (ct>=may) stop();
 showStatus("P-M Durand  06-2004");
}
 public void destroy() {
  h.dispose();
  ima.flush();
  stop();
 }
 public void start() {
  if (runner==null) {
   runner = new Thread(this);
   runner.start();   
  }
 }
 public boolean action(Event evt, Object arg){
  if(evt.target instanceof TextField) {
   stop();
try { orig=Integer.valueOf(tfor.getText()).intValue(); } catch (NumberFormatException e) { orig=6; }
 // An out-of-range origin falls back to 6 and an out-of-range step to 8; a limit below 40 becomes
 // 61, and one above 62 is capped at 62.
 if (orig<4) orig=6;
if (orig>20) orig=6;
try { pas=Integer.valueOf(tfpas.getText()).intValue(); } catch (NumberFormatException e) { pas=8; }
if (pas<3) pas=8;
 if (pas>20) pas=8;
try { max=Integer.valueOf(tflim.getText()).intValue(); } catch (NumberFormatException e) { max=61; }
if (max<40) max=61;
 if (max>62) max=62;
tfor.setText(""+orig);
tfpas.setText(""+pas);
tflim.setText(""+max);
initConfig();
ct=0;
xf = xi+max*dx;
start();
   return true;
  }
    return super.action(evt, arg);
 }
 public void run() {
  // boucle principale
  while (true) {
  try {
     while(true) {
     ct++;
      repaint();
    // pause
    runner.sleep(150);
   }
  }
  catch (InterruptedException e) {
   stop();
  }
  }
 }
 public void init() {
   ima = createImage(size().width, size().height);
   h = ima.getGraphics();
   setBackground(Color.lightGray);
   setFont(cour);
  setLayout(fl);
  add(lb1);
  add(tfor);
  add(lb2);
  add(tfpas);
  add(lb3);
  add(tflim);
  initConfig();
 }
 public void calculs() {
/* calcul de la ligne suivante N a partir de la ligne L */
  for(int i=0;i<max;i++)  N[i]=0;
   // Cells 0, 1, max-2 and max-1 stay 0 because each neighbourhood reaches two cells to either
   // side; a lone live cell at k dies while k-1 and k+1 come alive.
   for (int k=2;k<max-2;k++) {
    if (L[k]==1) N[k]=1;
/* Regles de comportement de la grille */
/* 0 0 1 0 0 -> 0 */
    if (L[k-2]==0 && L[k-1]==0 && L[k]==1 && L[k+1]==0 && L[k+2]==0) N[k]=0;
/* 0 0 0 1 0 -> 1 */
    if (L[k-2]==0 && L[k-1]==0 && L[k]==0 && L[k+1]==1 && L[k+2]==0) N[k]=1;
/* 0 1 0 0 0 -> 1 */
    if (L[k-2]==0 && L[k-1]==1 && L[k]==0 && L[k+1]==0 && L[k+2]==0) N[k]=1;
/* 1 0 1 0 0 -> 0 */
    if (L[k-2]==1 && L[k-1]==0 && L[k]==1 && L[k+1]==0 && L[k+2]==0) N[k]=0;
/* 0 0 1 0 1 -> 0 */
    if (L[k-2]==0 && L[k-1]==0 && L[k]==1 && L[k+1]==0 && L[k+2]==1) N[k]=0;
   }
/* affecter */
  for (int i=0;i<max;i++)   L[i]=N[i];
 }
}
