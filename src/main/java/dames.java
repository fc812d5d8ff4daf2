/*
 * Solves the eight-queens puzzle by backtracking on a worker thread and shows each solution on a
 * checkerboard drawn into an off-screen image. run fills col so that col[c] is the line chosen for
 * column c, asking probleme whether each new queen clashes with those already placed. At each full
 * placement it sets trouve, repaints and waits a second; paint then draws the queens through
 * affiche_reines, which counts the solution and clears trouve. A mouse press suspends the search
 * and release resumes it, and after the last start line the thread waits six seconds and starts
 * over.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class dames extends Applet implements Runnable
{ Thread runner; 
  Image tamp;
  Graphics h;

  FlowLayout fl= new FlowLayout(FlowLayout.LEFT,40,6);
  Font cour=new Font("Courier",Font.PLAIN,12);
  Font bold=new Font("Courier",Font.BOLD,12);
  Font gros=new Font("Helvetica",Font.BOLD,24);
  FontMetrics fm;
 
  Color vert=new Color(0,128,0);

  int Xd=40,Yd=40,larg=480, N=8, nsol,
      ligne, colonne;
  int col[]=new int [9];
  /**
   * These 13 outline points form a queen icon inside a 50-pixel square, used by dessine_reine.
   */
  int X[]={15,15,5,17,13,22,25,28,37,32,45,35,35},        
      Y[]={45,30,20,27,12,25,10,25,12,27,20,30,45};
  String s;
  boolean  trouve;

 public void stop()
    {
	if (runner != null)
	{
	  runner.stop( );
	  runner = null;
        }
    }

/**
 * w and H are right and bottom coordinates, not sizes. Dark lines on the top and left and light
 * ones on the bottom and right, two pixels wide, give a sunken frame.
 */
public void cadre3D(int x,int y,int w,int H)
    {
      Color blanc=new Color(230,230,230);
      Color gris=new Color(130,130,130);
      h. setColor(gris);
      h.drawLine(x,y,w,y);
      h.drawLine(x,y+1,w-1,y+1);
      h.drawLine(x,y,x,H);
      h.drawLine(x+1,y,x+1,H-1);
      h. setColor(blanc);
      h.drawLine(x,H,w,H);
      h.drawLine(w,y+1,w,H);
      h.drawLine(x+1,H-1,w,H-1);
      h.drawLine(w-1,y+2,w-1,H);
    }

  public void paint(Graphics g)
  { h.setColor(vert);
    h.fillRect(Xd-1,Yd-1,402,402);
    h.setColor(Color.lightGray);
    h.fillRect(0,0,500,40);  
    affiche_damier();
    h.setFont(gros);
    fm=h.getFontMetrics();
    s="+  Problème des Reines  +";
    int w=fm.stringWidth(s);
    h.setColor(Color.black);
    // Drawing the text in black one pixel off, then in red, gives a shadow.
    h.drawString(s,(larg-w)/2+1,479);
    h.setColor(Color.red);
    h.drawString(s,(larg-w)/2,480);
    if (trouve) affiche_reines();
    h.setColor(Color.red);
    h.setFont(bold);
    fm=h.getFontMetrics();
    s="Solution n° "+nsol;
    // 92 is the number of solutions run finds, so the last one is labelled.
    if (nsol==92) s=s+" et dernière";
    w=fm.stringWidth(s);
    if (nsol!=0) h.drawString(s,(larg-w)/2,25);
    if (!running) h.drawString("Pause",50,20);
    cadre3D(Xd-1,Yd-1,400+Xd,400+Yd);
    g.drawImage(tamp,0,0,this); 
    showStatus("P. Martin  01-2001");
  }

  public boolean mouseUp(Event evt, int x, int y) 
        { running=true;
          repaint(0,0,larg,Yd);
          runner.resume();
          return true; 
        } 

  public void destroy()
    {
	h.dispose();
	tamp.flush();
    }

  /**
   * nsol is counted here during paint rather than in run, and clearing trouve keeps a later
   * repaint from counting the same solution again.
   */
  void affiche_reines()
    { int e=50;
      nsol++;
      h.setColor(Color.black);
      for (int j=1;j<N+1;j++)
      for (int k=1;k<N+1; k++)
       if (k==col[j])
       dessine_reine(Xd+(k-1)*e,Yd+(j-1)*e);          
       trouve=false;
     }
      
  /**
   * Checks a queen at line l in column c+1 against columns 1..c: a clash is either the same line
   * (dl = 0) or a diagonal (dl = c+1-k). For example, col[1] = 1 with l = 2 for column 2 gives dl
   * = 1 = 2-1, a clash.
   */
  boolean probleme(int c, int l)
    {
      int dl;
      boolean pb=false;
      for (int k=1; k<c+1; k++)
       { dl=Math.abs(col[k]-l); 
         if ((dl*(dl-c-1+k))==0) pb=true;
       }
      return pb;                
    }

  void dessine_reine(int x,int y)
   {int i=0;
    do 
     { h.drawLine(x+X[i],y+Y[i],x+X[i+1],y+Y[i+1]);}
    while(++i<12);
    h.drawLine(x+X[0],y+Y[0],x+X[12],y+Y[12]);
    h.drawLine(x+X[0],y+35,x+X[12],y+35);
    int i1=2;
     // Small circles mark points 2, 4, 6, 8 and 10, the crown tips.
     do
      h.drawOval(x+X[i1]-2,y+Y[i1]-2,4,4);
     while((i1+=2)<11);
    }

  public void update(Graphics g) {paint(g);}
  
  public void start()
    {
	if (runner == null)
	   {
		runner = new Thread(this);
		runner.start();
           }
    }

    public boolean mouseDown(Event evt, int x, int y) { 
       running=false;
       repaint(0,0,larg,Yd);
       runner.suspend();
        return true; }

  /**
   * Each of the 8 rows gets 4 green squares two widths apart, starting one square right on odd
   * rows, over the darker green background.
   */
  void affiche_damier()
    { int x,y,lig,col,e=50;
      y=Yd; 
      h.setColor(Color.green);
      for (lig=0;lig<N;lig++)
        {
          if ((lig%2)==0) x=Xd; else x=Xd+e;  
          col=0;
          do 
           { h.fillRect(x,y,e,e);
             x=x+2*e;}
          while (++col<4);
        y=y+e;  
       } 
    }
    
boolean running=true;

  public void run()
        {
        int l;
          while(true)
          {	try 
                 { Thread.sleep(300);}
                 catch (InterruptedException e) {}   
            // Each outer pass fixes column 1 at line l, from 1 to 8.
            nsol=0;
            l=1;  
            do
            {
            col[1]=l;
	    colonne=1;
            ligne=1;
            do
	     { 
              do
                   { if (!probleme(colonne,ligne))           
	              { col[colonne+1]=ligne;
	                colonne++;
                        if (colonne<N) ligne=1;
	                  else {trouve=true;repaint();
                                // Setting ligne past N forces a backtrack, so the search goes on
                                // for the next solution.
                                ligne=N+1;
                                try 
                                  { Thread.sleep(1000);}
                                catch (InterruptedException e) {}  
                                }
	                }
                else ligne++; 
                  }  
	       while (ligne<9);  	
              // Backtracking moves to the line after the one used in the previous column; reaching
              // column 0 means all lines for col[1] = l are done.
              while (ligne>N & colonne!=0)
	         {colonne--;
	          ligne=col[colonne+1]+1;}  
             }
           while (colonne!=0);
           }
         while (++l<9);
          try 
                  { Thread.sleep(6000);}
                catch (InterruptedException e) {}        
          }
      }
     
  public void init()
   {    
    resize(larg,500);
    setFont(cour);
    setLayout(fl);
    setBackground(Color.lightGray);
    tamp = createImage(larg, 500);
    h=tamp.getGraphics();
   }
 }
