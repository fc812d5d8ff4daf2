/*
 * Draws a Koch-style fractal by replacing each edge of a chosen polygon (the base) with a motif
 * polyline that runs from (0,0) to (1,0), repeated to a chosen order. init defines the base and
 * motif strings, and initdata parses the selected pair into Xb/Yb and Xg/Yg. In paint, calculs
 * builds the order-n motif on the unit segment in Xf/Yf, and dessine maps it onto every base edge,
 * fits the view bounds and draws through droite. action updates the selection, order or options,
 * reparses the data and repaints.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.util.StringTokenizer;

public class fractal extends Applet { 

 // composants ------
 FlowLayout fl;
 Choice ch1 = new Choice();
 Choice ch2 = new Choice();
 Label lb1 = new Label("Base");
 Label lb2 = new Label("Motif");
 Label lb3 = new Label("Ordre");
 TextField tf = new TextField("3");
 Checkbox cb1 = new Checkbox("Fond coloré");
 Checkbox cb2 = new Checkbox("Tracé base");


 // autres parametres --
 Font cour = new Font("Courier",Font.PLAIN,11);
 String s;
 int ibase;
 int imotif;
 
 /**
  * Capacity of Xf and Yf, which must hold Pg^ordre+1 points.
  */
 int limite=16384;
 int Yd=60, Xd=20;
 float xmax, ymax, xmin,ymin;
 float delx, dely,haut=420.0F,large=420.0F;
 float Xb[] = new float[10];
 float Yb[] = new float[10];
 float Xg[] = new float[10];
 float Yg[] = new float[10];
 float Xf[] = new float[limite];
 float Yf[] = new float[limite];
 /**
  * Order 0 draws the bare motif without the base.
  */
 int ordre=3;
 int Pb;
 int Pg;
 String base[] = new String[4];
 String motif[] = new String[8];
 boolean fond;
 boolean desbase;

 // teste la validité de l'ordre
 boolean test(int ord)
 {
  boolean bo=true;
  // Rejects orders where Pg^ord >= limite. For Von Koch (Pg=5), 5^6=15625 passes and 5^7 fails.
  if (ord*Math.log(Pg) >= Math.log(limite)) bo=false;
  return bo;
 }

 // trace un cadre en 3D
 void cadre3D(Graphics g, int x, int y, int w , int h)
 {
  Color blanc = new Color(230,230,230);
  Color gris = new Color(130,130,130);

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

 // trace la base et le fractal
 void dessine(Graphics g,int o, int b, int gen)
 {
  float diff1,diff2,xx,yy;
  float xi,yi;

  xi = Xb[0];
  yi = Yb[0];
  // si ordre = 0 trac' direct du fractal
  if (ordre==0)
  {
   xmin = -0.15F;
   xmax = 1.35F;
   ymin = -0.75F;
   ymax = 0.75F;
   delx = xmax - xmin;
   dely = ymax - ymin;
   xi = Xg[0];
   yi = Yg[0];
   // Draws only the Pg motif points in a fixed window, so the base and Xf are not used.
   for (int m=1;m<gen;m++)			
				{
    droite(g,xi,yi,Xg[m],Yg[m]); 
    xi = Xg[m];
    yi = Yg[m];
	  }
   return;
  }
  // recherche les minimums et maximums
  xmin = 500.0F;
  xmax = -500.0F;
  ymin = 500.0F;
  ymax = -500.0F;
  for (int m=0;m<b;m++)
  {
   diff1 = Xb[m+1] - Xb[m];
   diff2 = Yb[m+1] - Yb[m];
   // Index n runs from 0 to Pg^o, which is every point calculs filled.
   for (int n=0 ; n < puissance(gen,o)+1 ; n++)
   {
    // Treats the edge vector (diff1,diff2) as a complex factor that rotates and scales the
    // unit-segment point, then shifts it to the edge start. For the edge (1,0)→(-.5,.866), the
    // point (1,0) maps to (-.5,.866).
    xx = diff1 * Xf[n] - diff2 * Yf[n] + Xb[m];
    yy = diff2 * Xf[n] + diff1 * Yf[n] + Yb[m]; 
    if (xx < xmin) xmin = xx;
    if (yy < ymin) ymin = yy;
    if (xx > xmax) xmax = xx;
    if (yy > ymax) ymax = yy;
   }
  } 
  // Gives both axes the same min and max so the view is square, and since large equals haut the
  // shape is not stretched.
  if (ymin < xmin) xmin = ymin;
  else ymin = xmin;
  if (ymax > xmax) xmax = ymax;
  else ymax = xmax;   
  // The 1.15 factor makes the curve fill about 87% of the 420-pixel square.
  delx = 1.15F * (xmax - xmin);
  dely = 1.15F * (ymax - ymin);
   
  // trace la base
  if (desbase)
  {
   g.setColor(Color.lightGray);
   for (int m=1;m<b+1;m++)
   {
    droite(g,xi,yi ,Xb[m],Yb[m]);
    xi = Xb[m];
    yi = Yb[m];
   }
  }

  // trace la fractale
  g.setColor(Color.red);
  // Resets to the first vertex because the base loop moved xi/yi. Each edge's first mapped point
  // equals its start, so the joins draw zero-length lines.
  xi=Xb[0];
  yi=Yb[0];
  for (int m=0;m<b;m++)				 
  {
   diff1 = Xb[m+1]-Xb[m] ;
   diff2 = Yb[m+1]-Yb[m] ; 
   for (int n=0 ; n < puissance(gen,o)+1 ; n++)		 
   {
    xx = diff1 * Xf[n] - diff2 * Yf[n] + Xb[m];
    yy = diff2 * Xf[n] + diff1 * Yf[n] + Yb[m]; 
    droite(g,xi,yi,xx,yy);					
    xi = xx;
    yi = yy;
   }
  } 
 }

 // (re)trace le fractal
 public void paint(Graphics g)
 {
  boolean ok=test(ordre);
  // controle ordre
  if (ok==false)
  {
   // An order too large for the current motif falls back to 3.
   ordre=3;
   tf.setText(""+ordre);
  }
  // efface la zone du trac'
  if (fond)
   g.setColor(Color.cyan);
  else
   g.setColor(Color.white);
  g.fillRect(Xd-1,Yd-1,440,400);
  g.setColor(Color.black);
  // calculs must fill Xf/Yf before dessine reads them, and dessine sets the bounds that droite
  // uses.
  calculs(ordre,Pb,Pg);
  dessine(g,ordre,Pb,Pg);
  cadre3D(g,Xd-1,Yd-1,460,460);
  showStatus("P. Dupont     06-2001");
 }

 // format des donnees
 void initdata()
 {
  // recupere la base
  StringTokenizer st = new StringTokenizer(base[ibase],",");
  Pb = Integer.parseInt(st.nextToken());
  // The base string holds a count Pb followed by Pb+1 coordinate pairs, with the last pair
  // repeating the first to close the polygon. Xb holds at most 10 pairs.
  for (int i=0;i<Pb+1;i++)
  {
   Xb[i]=Float.valueOf(st.nextToken()).floatValue();
   Yb[i]=Float.valueOf(st.nextToken()).floatValue();
  }
  //recupere le motif
  st = new StringTokenizer(motif[imotif],",");
  // The motif string holds a count Pg followed by Pg pairs running from (0,0) to (1,0).
  Pg = Integer.parseInt(st.nextToken());
  for (int i=0;i<Pg;i++)
  {
   Xg[i]=Float.valueOf(st.nextToken()).floatValue();
   Yg[i]=Float.valueOf(st.nextToken()).floatValue();
  }
 }

 // calcule b puissance gen
 int puissance(int b, int gen)	
 {
  int prod = 1;
  // gen=0 returns 1.
  for (int i=1;i<gen+1;i++)
  {
   prod = prod * b ;
  }    
  return prod;
 }

 // trace la droite (xi,yi),(xf,yf)
 void droite(Graphics g,float xi,float yi,float xf,float yf)		
 {
  int xei,yei,xef,yef;
  xei = 60 + (int) (large * (xi - xmin) / delx);
  // Y is flipped because screen y grows downward.
  yei = 70 + (int) (haut * (ymax - yi) / dely);
  xef = 60 + (int) (large * (xf - xmin) / delx);
  yef = 70 + (int) (haut * (ymax - yf) / dely);
  g.drawLine(xei,yei,xef,yef);
 }

 // redesine la fenetre 
 public void update(Graphics g)
 {
  // Calls paint directly without the default clear, since paint fills its own background.
  paint(g);
 }

 // gere les evenement
 public boolean action(Event evt, Object arg)
 {
  if (evt.target.equals(ch1))
   ibase = ch1.getSelectedIndex();
  else if (evt.target.equals(ch2))
   imotif = ch2.getSelectedIndex();
  else if (evt.target.equals(tf))
  {
   s = tf.getText();
   // Non-numeric text becomes -1 so the check below resets it to 3.
   try { ordre = Integer.parseInt(s); } catch (NumberFormatException e) { ordre = -1; }
   // Only negative or non-numeric orders are caught here. Orders that are too high are reset in paint.
   if (ordre < 0)
   {
    ordre=3;
    tf.setText("3");
   }
  }
  else if (evt.target.equals(cb1))
   fond=!fond;
  else if (evt.target.equals(cb2))
   desbase=!desbase;
  else 
   return super.action(evt, arg);
  // Every handled event reparses the selected base and motif, then redraws.
  initdata();
  repaint();
  return true;
 }
 
 // initialise les composants, les bases et les motifs
 public void init()
 {
  resize(480,480);
  setFont(cour);
  // fl is never assigned, so a null layout is set and each reshape call places its component at
  // absolute coordinates.
  setLayout(fl);
  setBackground(java.awt.Color.lightGray);
  add(lb1);
  lb1.reshape(40,6,50,20);
  ch1.addItem("Triangle");
  ch1.addItem("Carré 1");
  ch1.addItem("Carré 2");
  ch1.addItem("Pentagone");
  add(ch1);
  ch1.reshape(20,30,100,20);
  add(lb2);
  lb2.reshape(180,6,50,20);
  ch2.addItem("Von Koch");
  ch2.addItem("V K inversé");
  ch2.addItem("Pulse");
  ch2.addItem("Pulse inver");	
  ch2.addItem("Grecque 1");
  ch2.addItem("Grecque 2");
  ch2.addItem("T");
  ch2.addItem("N");
  add(ch2);
  ch2.reshape(160,30,100,20);
  add(lb3);
  lb3.reshape(300,6,50,20);
  add(tf);
  tf.reshape(300,30,30,20);
  add(cb1);
  cb1.reshape(370,6,100,20);
  add(cb2);
  cb2.reshape(370,30,100,20);


  // definition des bases et motifs
  base[0]="3,1.,0.,-.5,0.866025,-.5,-.866025,1.,0." ;			 	//triangle
  base[1]="4,1,1,1,-1,-1,-1,-1,1,1,1"  ;                                      // carre1
  base[2]="4,0,1,1,0,0,-1,-1,0,0,1"   ;                                       // carre2
  base[3]="5,1,0,.3090,.9510,-.8090,.5877,-.8090,-.5877,.3090,-.9510,1,0" ; // pentagone
  motif[0]="5,0,0,.3333,0,.5,.28887,.66666,0,1,0" ;                     // von koch
  motif[1]="5,0,0,.3333,0,.5,-.28887,.66666,0,1,0" ;                     // von koch invers
  motif[2]="5,0,0,.475,0,.5,.4,.525,0,1,0" ;                     // pulse
  motif[3]="5,0,0,.475,0,.5,-.4,.525,0,1,0" ;                     // pulse invers
  motif[4]="8,0,0,.25,0,.25,-.20,.5,-.20,.5,.20,.75,.20,.75,0,1,0" ;    //grecque 1
  motif[5]="6,0,0,.3333,0,.3333,.34,.6666,.34,.6666,0,1,0" ;    //grecque 2 
  motif[6]="5,0,0,.5,0,.5,-.3,.5,0,1,0" ;// T
  motif[7]="4,0,0,.333,0.18,.666,-.18,1,0" ; // N
  // Must run after the strings are defined. ibase and imotif start at 0, which selects the
  // triangle and Von Koch.
  initdata();
 }	

 // calcule les points du fractal sur le segment (0,0)-(1,0)
 void calculs(int o, int b, int g)			      
 {
  Xf[0]=0.0F;
  Yf[0]=0.0F;
  // The two ends of the unit segment sit at index 0 and index g^o.
  Xf[puissance(g,o)]=1.0F;
  Yf[puissance(g,o)]=0.0F;
  // Each pass splits every span of aux1 indices into g slices of aux2. For g=5 and o=2, pass 0
  // fills 5, 10, 15 and 20, then pass 1 fills the indices inside each block of 5.
  for (int i=0;i<o;i++)
  {
   int aux1 = puissance(g,o-i);
   int aux2 = puissance(g,o-i-1);
   int j=0;
   do
				{
    float x1 = Xf[j+aux1] - Xf[j];
    float y1 = Yf[j+aux1] - Yf[j];
    for (int k=1;k<g;k++)
    {
     // Because the motif's last point is (1,0), slot j+(g-1)*aux2 gets the span's end point, and
     // the slots after it repeat that point.
     int m = j + k*aux2;
     Xf[m] = x1 * Xg[k] - y1 * Yg[k] + Xf[j];
     Yf[m] = y1 * Xg[k] + x1 * Yg[k] + Yf[j];
					}
    j = j + aux1;
				} while (j < puissance(g,o));
  }
 }
}
