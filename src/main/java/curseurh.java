/*
 * Horizontal slider with a five-point knob on a track from column inf to sup at row ybou. The
 * constructor places the knob for valini, and each dessine redraws track and knob and recomputes
 * val = a·xbou + b.
 */
import java.awt.Color;
import java.awt.Graphics;

class curseurh
	{
	private Graphics g;
	public int xbou,ybou,sup,inf; /// ybou=(y du bouton)
	public int []X=new int[5];
	public int []Y=new int[5];
	private Color coul;
	private double A,B,a,b;
	public double val;
//-----Contructeur ---------------------------------------
    curseurh(Graphics appg,
		int y,int xinf, int xsup,
		double mini, double maxi, double valini,Color col)
		{
		g=appg;
		coul=col;
		// a and b map columns to values, with xinf giving maxi and xsup giving mini; A and B
		// invert that map.
		a=(maxi-mini)/(xinf-xsup);
		b=maxi-xinf*a;
		A=1/a;
		B=xinf-A*maxi;
		ybou=y; sup=xsup; inf=xinf; val=valini;
		xbou=(int)(A*val+B);
		Y[0]=ybou; Y[1]=ybou+5; Y[2]=ybou+12;
		Y[3]=Y[2];Y[4]=Y[1];
    	}
//------------------------------------------------------------
    public void dessine()
	{

    g.setColor(Color.white);
    g.drawLine(inf,ybou,sup,ybou);
    g.setColor(Color.gray);
    g.drawLine(inf,ybou-1,sup,ybou-1);

   	val=a*xbou+b;
	X[0]=xbou; X[1]=xbou+3 ;X[2]=X[1];X[3]=xbou-3;X[4]=X[3];
    g.setColor(coul);
    g.fillPolygon(X,Y,5);
	g.setColor(Color.black);
    g.drawPolygon(X, Y,5);
	}
	}
