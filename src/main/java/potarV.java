import java.awt.Color;
import java.awt.Graphics;

class potarV
// classe pour faire un potentiomètre vertical
// appelé ainsi : potarV p=new potarV(g, x, y, larg, haut, maxi, valin, couleur)
// détermine une classe potarV p
// g = graphics, x,y = coordonnées supérieur gauche, larg, haut = largeur et hauteur
// maxi = valeur du potentiomètre en haut, valin = valeur initiale du potentiomètre
// couleur est de type Color
// les fonctions sont dessine() et la variable p.val donne la valeur
{
	private Graphics g;
	public int xo,yo,yd,la,ha,ybou;
	public int[] X=new int[3],Y=new int[3];
	private Color coul;
	private double A, B,a,b;
	public double val;
	potarV(Graphics gr,int x,int y,int larg,int haut,double maxi,double valini,Color col)
	{
		g=gr; xo=x;yo=y;la=larg;ha=haut;val=valini;coul=col;
		yd=y+haut;
		// These map ybou to a value: yd gives 0 and yo gives maxi.
		a=-maxi/haut;b=-a*yd;
		// This is the inverse mapping. With yo=0, haut=100 and maxi=10, valini=5 gives ybou=50.
		A=(yo-yd)/maxi;B=yd;
		ybou=(int)(A*valini+B);
		X[0]=xo+larg;X[1]=X[0]+12;X[2]=X[1];
	}
	public void dessine()
	{	
		Y[0]=ybou;Y[1]=ybou-4;Y[2]=ybou+4;
		// val is recomputed from the cursor position on every call, so the int rounding of ybou
		// carries into it.
		val=a*ybou+b;
		g.setColor(coul);
		g.fillRect(xo,yo-2,la,ha+4);
		g.setColor(Color.white);
		g.fillPolygon(X,Y,3);
		g.setColor(Color.black);
		g.drawPolygon(X,Y,3);
		g.drawRect(xo,yo-2,la,ha+4);
	}
}
