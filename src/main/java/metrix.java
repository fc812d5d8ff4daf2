import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

class metrix
// afficheur numérique de 70x30, coin supérieur gauche en (x,y)
// appelé ainsi : metrix m=new metrix(g, x, y, n, lab, couleur, gamme, val) ou sans gamme
// n = nombre de caractères du nombre, lab = unité écrite après, gamme = pleine échelle (0 : pas de barre)
// la fonction est draw(v) ; lab et gamme peuvent changer entre deux draw
	{
	private Graphics g;
	private int x,y,n;
	private Color coul;
	private Font fonte=new Font("Courier",Font.BOLD,12);
	public double gamme;
	public String lab;
//-----Contructeur ---------------------------------------
	metrix(Graphics appg,int x0,int y0,int nb,String unite,Color col,double gam,double valini)
		{
		g=appg; x=x0; y=y0; n=nb; lab=unite; coul=col; gamme=gam;
		}
	metrix(Graphics appg,int x0,int y0,int nb,String unite,Color col,double valini)
		{
		this(appg,x0,y0,nb,unite,col,0,valini);
		}
//------------------------------------------------------------
	public void draw(double v)
	{
	// Cut, not rounded, like the applets' format(v,n).
	String s=Double.toString(v);
	if(s.length()>n) s=s.substring(0,n);
	g.setColor(coul);
	g.fillRect(x,y,70,30);
	g.setColor(Color.white);
	g.fillRect(x+3,y+3,64,15);
	// Bar of |v|/gamme under the digits, full beyond gamme.
	if(gamme>0)
		{
		g.fillRect(x+3,y+21,64,6);
		g.setColor(Color.black);
		g.fillRect(x+3,y+21,(int)(64*Math.min(Math.abs(v)/gamme,1)),6);
		}
	g.setColor(Color.black);
	g.drawRect(x,y,69,29);
	Font f=g.getFont();
	g.setFont(fonte);
	g.drawString(s+lab,x+4,y+15);
	g.setFont(f);
	}
	}
