/*
 * Fills an n-by-n grid with 1 to n² by a stepping rule and shows it with the sums of its first
 * row, first column and both diagonals. The text fields set n, the start cell (I,J), the regular
 * step (H,K) and the step (L,M) taken when the target cell is occupied. action validates them and
 * repaints. Each paint regenerates the grid, draws it off-screen and copies the image to the
 * screen.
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

public class magique extends Applet{

 Image tamp;
 Graphics h; 

/**
 * Defaults give an 11-by-11 grid started at its centre cell (6,6).
 */
int nmax=17,n=11,I=6,J=6,H=1,K=-2,L=0,M=-1;

  FlowLayout fl=new FlowLayout(FlowLayout.LEFT,10,10);

  Label lbn= new Label("N",Label.RIGHT);
  Label lbI= new Label("I",Label.RIGHT);
  Label lbJ= new Label("J",Label.RIGHT);
  Label lbH= new Label("H",Label.RIGHT);
  Label lbK= new Label("K",Label.RIGHT);
  Label lbL= new Label("L",Label.RIGHT);
  Label lbM= new Label("M",Label.RIGHT);
  TextField tfn= new TextField(""+n);
  TextField tfI= new TextField(""+I);
  TextField tfJ= new TextField(""+J);
  TextField tfH= new TextField(""+H);
  TextField tfK= new TextField(""+K);
  TextField tfL= new TextField(""+L);
  TextField tfM= new TextField(""+M);
Font font=new Font("Courier",Font.PLAIN,11);

int xd=20, yd=40, Xi, Yi,Xc=40,Yc=50,Io=I, Jo=J,Sligne, Scol, Sdiag1, Sdiag2;
/**
 * Row and column 0 are unused; cells run 1..n, and nmax bounds n.
 */
short tab[][]=new short[nmax+1][nmax+1];
String s;
/**
 * Indices are wrapped into 1..n, so a step of any size stays on the grid.
 */
void test(){
 // Example with n=11: Yi=0 gives ((-1)%11+11)%11+1=11, and Yi=12 gives 1.
 Xi=((Xi-1)%n+n)%n+1;
  Yi=((Yi-1)%n+n)%n+1;
  
}
/**
 * Returns the field's integer, or on bad input writes the fallback back into the field and returns
 * it.
 */
private int lire(TextField tf, int v){
  try { return Integer.parseInt(tf.getText()); }
  catch (NumberFormatException e){ tf.setText(""+v); return v; }
}
void affiche(){
   int l=30,deb=0,v=0;
      for (int i=0;i<n+1;i++)
            h.drawLine(Xc,Yc+i*l,Xc+l*n,Yc+i*l);
      for (int i=0;i<n+1;i++)
            h.drawLine(Xc+i*l,Yc,Xc+i*l,Yc+l*n);

     for (int i=1;i<n+1;i++)
                  for (int j=1;j<n+1;j++){
                  v=tab[j][i];deb=44;
                  // Numbers are shifted right by digit count so they end near the same spot: x
                  // offset 44, 48 or 52.
                  if(v<100) deb=48; if(v<10) deb=52;
                  h.drawString(""+v,deb+l*(i-1),70+l*(j-1));   }
      
  }    
/**
 * wr and z are right and bottom coordinates, not sizes; top and left get a two-pixel gray edge,
 * bottom and right a light one.
 */
void cadre3D(int x1,int y1,int wr,int z) {
Color blanc =new Color(230,230,230);
Color gris =new Color(130,130,130);
h.setColor(gris);
h.drawLine(x1,y1,wr,y1);
h.drawLine(x1,y1+1,wr-1,y1+1);
h.drawLine(x1,y1,x1,z);
h.drawLine(x1+1,y1,x1+1,z-1);

h.setColor(blanc);
h.drawLine(x1,z,wr,z);
h.drawLine(wr,y1+1,wr,z);
h.drawLine(x1+1,z-1,wr,z-1);
h.drawLine(wr-1,y1+2,wr-1,z);
}

public void paint( Graphics g){
   h.setColor(Color.lightGray);
    h.fillRect(0,0,size().width,size().height);    
   generation();
   affiche();
     cadre3D(xd,yd,590-xd,580);    
   h.setColor(Color.black);
    h.drawString("Somme lignes: "+Sligne+"   Somme colonnes: "+Scol+"    Diag1: "+Sdiag1+"     Diag2: "
    +Sdiag2 ,40,600);
      g.drawImage(tamp,0,0,Color.white,this);   
     showStatus ("P. Lefort 05-2006");
}
public void destroy(){
  h.dispose(); tamp.flush();
}
public void update(Graphics g){
     paint(g);
}

 public boolean action(Event evt,Object arg){
   if( evt.target instanceof TextField){
      s=tfn.getText(); n=lire(tfn,n);
      // n outside 3..nmax falls back to 7, and an even n is raised to the next odd value, so 16
      // becomes 17.
      if (n>nmax || n<3) n=7;
      if (n%2 ==0) n+=1;
      tfn.setText(""+n);
      s=tfI.getText(); I=lire(tfI,Io); Io=I;
      if (I>n){ I=n; Io=I; tfI.setText(""+I);}
      if (I<1){ I=1; Io=I; tfI.setText(""+I);}
       s=tfJ.getText(); J=lire(tfJ,Jo); Jo=J;
      if (J>n) {J=n; Jo=J; tfJ.setText(""+J);}
      if (J<1) {J=1; Jo=J; tfJ.setText(""+J);}
      s=tfH.getText(); H=lire(tfH,H);
      s=tfK.getText(); K=lire(tfK,K);
      s=tfL.getText(); L=lire(tfL,L);
      s=tfM.getText(); M=lire(tfM,M);
     repaint();
    return true;
  }
  else return super.action(evt,arg);
}
void generation(){ 
h.setColor(Color.black);I=Io;J=Jo;
     for (int i=0;i<n+1;i++)
         for (int j=0;j<n+1;j++) tab[i][j]=0;
    tab[I][J]=1; 
      
       for(int c=2;c<n*n+1;c++){
               Xi=I+H;Yi=J+K; test();              
           if (tab[Xi][Yi]!=0){
               // Undoing the step from the wrapped target and adding (L,M) lands on the previous
               // cell moved by (L,M). Defaults: 1 at (6,6), then 2 at (7,4), 3 at (8,2), 4 at
               // (9,11).
               Xi=Xi-H+L; Yi=Yi-K+M; test(); }
          tab[Xi][Yi]=(short)c;
          I=Xi; J=Yi;
      }
     Scol=0;
          for (int i=1;i<n+1;i++) Scol=Scol+tab[i][1];
          Sligne=0; for (int j=1;j<n+1;j++) Sligne=Sligne+tab[1][j];

          Sdiag1=0;
          for (int i=1;i<n+1;i++) Sdiag1=Sdiag1+tab[i][i];
      // anti-diagonal
      Sdiag2=0;
          // Runs from tab[n][1] to tab[1][n], bottom-left to top-right.
          for (int i=0;i<n;i++) Sdiag2=Sdiag2+tab[n-i][i+1];
}

public void init(){
  setBackground(Color.lightGray);
   setFont(font);
    tamp=createImage(size().width,size().height);
    h=tamp.getGraphics();
    setLayout(fl); add(lbn); add(tfn);
    add(lbI);add(tfI); add(lbJ); add(tfJ); add(lbH); add(tfH);
    add(lbK);add(tfK); add(lbL); add(tfL); add(lbM); add(tfM);
    for (int i=0;i<n+1;i++) for (int j=0;j<n+1;j++) tab[i][j]=0;
}
}
