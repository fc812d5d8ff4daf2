/*
 * Draws the field lines and sample field vectors of two opposite charges at x=+a and x=-a. init
 * must run before paint, because it sets the sizes, the origin (X0,Y0), the scale Un and the
 * charge positions. paint traces lines through trace, then draws the vectors, then calls axes.
 * paint sets the shared fields Xi, Yi and pt before each trace call.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;

public class dipole extends Applet{

//  Layout Manager
    public FlowLayout fl= new FlowLayout(FlowLayout.CENTER,25, 5);
//  Données
	int Larg,Haut,X0,Y0,R,Un,K=16;
	double q1=1., q2=-1.,a=.02,lambda=.1, D0=1.5;
	double PI=3.141592653589793;
	double pos1[]=new double[3];
	double pos2[]=new double[3];
	double pt[]=new double[3];
	double E1[]=new double[3];
	double E2[]=new double[3];
	double E[]=new double[3];
	double X,Y,V,ZeroD,theta;
	double Xi,Yi,dis,del1,del2,norme;
	int Xa,Ya,Xb,Yb;
	int flag=1;
	int H=30,Xd=10,Yd=100,Xc=201,Yc=210;
//  Texte
    Font font= new Font("Courier",Font.BOLD,14);
    Color vert= new Color(0, 100, 0);
    Label lb=new Label("Champ du dipôle",Label.CENTER);
    boolean mode=true;
// Fonction graphique
public void paint(Graphics g)
{
int i,j;
double X1,Y1,p,K;
double tab[]={0,10,30,54,90,126,160,180};
double tab2[]={-34,-41,-46,-52,-59,-66,-76};

Color col=new Color(140, 140,140);
g.setColor(col);		// efface l'ecran
g.clipRect(0,H,size().width,Haut+1);
g.fillRect(0,H,size().width-1,Haut);
//graphique
g.setColor(Color.yellow);
g.drawLine(0,Y0,Larg,Y0);
g.drawString("Champ du dipôle", 100, 25);
// les lignes de champ +
i=0;
do
  {
  // Starts step by 6 degrees, so the ten lines leave the radius-D0 circle between 0 and 54
  // degrees.
  theta=i*PI/30;
  pt[1]=D0*Math.cos(theta); Xi=pt[1];
  pt[2]=D0*Math.sin(theta); Yi=pt[2];
  trace(g,0,10,1,1);
  }while(++i < 10);
//  le dipôle
i=0;
do
  {
  g.setColor(Color.blue);
  theta=tab[i]*PI/180;
  j=4;K=3;
  Xi=j*Math.cos(theta);
  Yi=j*Math.sin(theta);
  Xa=(int) (Xi*Un);
  Ya=(int) (Yi*Un);
  // X1,Y1 lies p = K cos theta further out on the same ray: at theta 0, j=4 and K=3 give X1=7, an
  // arrow from 80 to 140 pixels.
  p=K*Math.cos(theta);X1=Xi*((double) j+p)/(double) j;
  Y1=Yi*((double) j+p)/(double) j;
  Xb=(int) (X1*Un);
  Yb=(int) (Y1*Un);
  g.drawLine(X0+Xa,Y0-Ya,X0+Xb,Y0-Yb);
// vecteur 1
  p=.5*K*Math.sin(theta);
  X=Xi+p*Math.cos(theta+PI/2);
  Y=Yi+p*Math.sin(theta+PI/2);
  Xb=(int) (X*Un);
  Yb=(int) (Y*Un);
  g.drawLine(X0+Xa,Y0-Ya,X0+Xb,Y0-Yb);
// vecteur 2
  X+=X1-Xi;
  Y+=Y1-Yi;
  Xb=(int) (X*Un);
  Yb=(int) (Y*Un);
  g.setColor(Color.red);
  g.drawLine(X0+Xa,Y0-Ya,X0+Xb,Y0-Yb);
//  boulet
    g.setColor(Color.white);
  g.fillOval(X0+Xb-2,Y0-Yb-2,4,4);
  }while(++i < 8);
j=2;	//	R
i=0;
do{
  theta=tab2[i]*PI/180;
  j ++;
  K=600;
// The magnitude falls as 1/r cubed: j=3 gives 600/27, about 22, and j=9 gives about 0.82.
K /=j*j*j;
  Xi=j*Math.cos(theta);
  Yi=j*Math.sin(theta);

  Xa=(int) (Xi*Un);
  Ya=(int) (Yi*Un);
  p=K*Math.cos(theta);X1=Xi*((double) j+p)/(double) j;
  Y1=Yi*((double) j+p)/(double) j;
// vecteur 1
  p=.5*K*Math.sin(theta);
  X=Xi+p*Math.cos(theta+PI/2);
  Y=Yi+p*Math.sin(theta+PI/2);

// vecteur 2
  X+=X1-Xi;
  Y+=Y1-Yi;
  Xb=(int) (X*Un);
  Yb=(int) (Y*Un);
  g.setColor(vert);
  g.drawLine(X0+Xa,Y0-Ya,X0+Xb,Y0-Yb);
  g.setColor(Color.black);
  g.fillOval(X0+Xa-1,Y0-Ya-1,3,3);
//  boulet
    g.setColor(Color.white);
  g.fillOval(X0+Xb-2,Y0-Yb-2,4,4);
  }while(++i < 7);

axes(g);
showStatus("P. M. Durand 09-2000");
}
double f(double x, double y)
{
double h,r1,r2;
r1=Math.sqrt((x-a)*(x-a)+y*y);
r2=Math.sqrt((x+a)*(x+a)+y*y);
h=q1/r1+q2/r2;
return(h);
}
// Fonctions de base
private void axes(Graphics g)
{
int i;
  g.setColor(Color.black);
  g.drawRect(0,H,size().width-1,Haut-1);
  g.drawLine(X0,30,X0,Haut+H);
  // Ticks start at Un+1 so that one lands on the origin, since 201 = 21 + 9*20, on both axes.
  for(i=Un+1;i < Larg; i +=Un)
    {
    g.drawLine(X0-3,H+i,X0+3,H+i);
    g.drawLine(i,Y0-3,i,Y0+3);
}
g.setColor(Color.red);
g.fillRect(X0-4,Y0-1,9,3);
}
public void init(){
   setBackground(Color.lightGray);
   setFont(font);  // police
   setLayout(fl);
   add(lb);
   Larg=402;
   Haut=402;
   X0=Larg/2;
   Y0=H+Haut/2;
   R=3;
   Un=20;
   pos1[1]=a;
   pos1[2]=0;
   pos2[1]=-a;
   pos2[2]=0;
   resize(Larg,Haut+H);
   }

public 	void trace(Graphics g,double inf,double sup,int sg1,int sg2)
  		{
  		do
    		  {
      		del1=pt[1]-pos1[1];
      		del2=pt[2]-pos1[2];
      		dis=del1*del1+del2*del2;
      		// dis starts as r squared, so the square root of its cube is r cubed, and each
      		// component is q*del/r^3.
      		dis=Math.sqrt(dis*dis* dis);
      		E1[1]=q1*del1/dis;
      		E1[2]=q1*del2/dis;
      		del1=pt[1]-pos2[1];
      		del2=pt[2]-pos2[2];
      		dis=del1*del1+del2*del2;
      		dis=Math.sqrt(dis*dis* dis);
      		E2[1]=q2*del1/dis;
      		E2[2]=q2*del2/dis;
      		E[1]=E1[1]+E2[1];
      		E[2]=E1[2]+E2[2];
      		// Dividing by the field magnitude makes every step lambda long, however strong the
      		// field.
      		norme=lambda/Math.sqrt(E[1]*E[1]+E[2]*E[2]);
      		pt[1]=pt[1]+sg1*norme*E[1];
      		pt[2]=pt[2]+sg2*norme*E[2];
      
      		Xa=(int) (Xi*Un);
      		Ya=(int) (Yi*Un);
      		Xb=(int) (pt[1]*Un);
      		Yb=(int) (pt[2]*Un);
      		// Draws the step and its mirrors about both axes; screen y grows downward, hence Y0-Ya
      		// for the upper half.
      		g.drawLine(X0+Xa,Y0+Ya,X0+Xb,Y0+Yb);
      		g.drawLine(X0+Xa,Y0-Ya,X0+Xb,Y0-Yb);
      		g.drawLine(X0-Xa,Y0+Ya,X0-Xb,Y0+Yb);
      		g.drawLine(X0-Xa,Y0-Ya,X0-Xb,Y0-Yb);
      		Xi=pt[1];
      		Yi=pt[2];
      		}
    		while(true&(pt[1]<sup)&(pt[1]>=inf)&(pt[2]<10)&(pt[2]>=0));

  		}
}
