/*
 * Vertical slider with a knob row ybou on a track at column xbou. The constructor places the knob
 * for valini, and each dessine redraws track and knob and recomputes val from ybou.
 */
import java.awt.Color;
import java.awt.Graphics;

class curseurv
	{
	private Graphics g;
	public int xbou,ybou,sup,inf; ///ybou=(y du bouton)
	public int []X=new int[5];
	public int []Y=new int[5];
	private Color coul;
	private double A,B,a,b;
	public double val;
//-----Contructeur ---------------------------------------
    curseurv(Graphics appg,int x,
		int yinf,int ysup,
		double mini, double maxi, double valini,Color col)
		{
		g=appg;
		coul=col;

		// With ctn's arguments (rows 125..265, values 15..85): a = −0.5 and b = 147.5, so row 245
		// gives 25 and row 125 gives 85.
		a=(maxi-mini)/(yinf-ysup);
		b=maxi-yinf*a;
		A=1/a;
		B=yinf-A*maxi;
		xbou=x; sup=ysup; inf=yinf; val=valini;
		ybou=(int)(A*val+B);
		X[0]=x+15; X[1]=x+4; X[2]=x;
		X[3]=X[1];X[4]=X[0];
    	}
//------------------------------------------------------------
    public void dessine()
	{
    g.setColor(Color.white);
    g.drawLine(xbou,sup,xbou,inf);
 	g.setColor(Color.gray);
    g.drawLine(xbou-1,sup,xbou-1,inf);

   	val=a*ybou+b;
	Y[0]=ybou-3; Y[1]=Y[0] ;Y[2]=ybou;Y[3]=ybou+4;Y[4]=Y[3];
    g.setColor(coul);
    g.fillPolygon(X,Y,5);
	g.setColor(Color.black);
    g.drawPolygon(X, Y,5);
	}
	}
