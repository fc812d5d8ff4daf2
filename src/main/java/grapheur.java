/*
 * Plots an expression typed by the user, in x and an optional parameter k, over an interval in
 * Cartesian or polar form, with an optional numerical derivative and zero search. Button and field
 * events in action() build the expression text or call calcul(), which checks the inputs through
 * validation() and samples the expression with evaluer(). evaluer() is a recursive-descent parser
 * (expression, terme, facteur) that reads the shared string s one character at a time through
 * lirecaractere and pushes values on the stack pile, indexed by pc. The samples fill tx/ty/td and
 * the scale fields, and repaint() then lets paint() either report an error through affierr or draw
 * the axes and the curve. While a message box is shown, fbox is set and action() ignores events
 * until mouseDown clears it.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;

public class grapheur extends Applet
{
	boolean cart=true;			// graphique cartésien
	boolean radian=true,fbox,zero,ok,kflag,pgon,ftrace,fder,pasdex;

	final double PI=3.141592653589793;
	/**
	 * Capacity of the sample arrays; validation rejects any step that gives more than nmax-10 =
	 * 1000 intervals.
	 */
	final int nmax=1010;
	double x,y,pas,vk;
	double delx,dely,xmax,ymax,xmin,ymin,xinf,xsup,xpmin,xpmax,
	       Ymin,Ymax,xi,yi;
	/**
	 * Pixel endpoints of the last segment drawn by droite; axes reads them to place its bound
	 * labels next to the axis ends.
	 */
	int xei,yei,xef,yef;
	/**
	 * large is the pixel span used for horizontal scaling (largeur in Cartesian mode, haut in
	 * polar mode); Xd,Yd is the pixel origin of the plot.
	 */
	int haut=320,largeur=540,
		large,Xd=30,Yd=90;

	/**
	 * Evaluation stack: evaluer resets pc to 0 and each operand pushes at ++pc, so the first value
	 * lands in slot 1. erreur holds -1 for input errors, 1 for NaN, 2 for syntax and 3 for an
	 * infinite result; mono is 1 for a single value and 2 for a curve.
	 */
	double pile[]=new double[50];
	int pc,erreur,ctch,ct,mono;
	double td[]=new double[nmax];
	double tx[]=new double[nmax];
	double ty[]=new double[nmax];
	/**
	 * car is the current character and s the rest of the text being parsed; sori holds the coded
	 * expression wrapped as "=(...)".
	 */
	char car; String s,s0,st,sori; Font cour;

	private BorderLayout fl;
	private Panel panN,panS,paS1,paS2,paS3,paS4,paN1,paN2;
	private Label la1,la2,la3,la4,co;
	private TextField fen,Vxmax,Vxmin,Vpas,Vk;
	private Button[] varButtons,numButtons,opeButtons;
	private CheckboxGroup bg1,bg2;
	private Checkbox b1,b2,b3,b4,b5,b6;
	Rectangle r,re;

	/**
	 * action() compares button labels against these padded strings to choose the text it appends.
	 */
	String Sbv[]={"Sin","Cos","Tan","Atn","Exp","Ln","Sqr"," X^ ","Abs"," CE "," C "," X "},
	       Sbn[]={" 7 "," 8 "," 9 "," 4 "," 5 "," 6 "," 1 "," 2 "," 3 "," 0 "," . ","Pi "},
	       Sbo[]={" * "," + "," ^ "," / "," - "," K "," ( "," ) "," Go "};

	public grapheur()
	{
		fl=new BorderLayout(5,5);
		panN=new Panel(); panS=new Panel();
		paS1=new Panel(); paS2=new Panel(); paS3=new Panel(); paS4=new Panel();
		paN1=new Panel(); paN2=new Panel();
		la1=new Label("xmin",2); la2=new Label("xmax",2);
		la3=new Label("pas",2);  la4=new Label("K",2);
		co  =new Label(" Y =",2);
		varButtons=new Button[12];
		numButtons=new Button[12];
		opeButtons=new Button[12];
		bg1=new CheckboxGroup(); bg2=new CheckboxGroup();
		cour=new Font("Courier",Font.PLAIN,11);
		// Clickable OK area of the message box; mouseDown tests clicks against it.
		r=new Rectangle(250,162,50,20);			// OK emplacement box erreur
		re=new Rectangle(10,70,largeur+1,haut+10);	// fenêtre graphique
	}

/**
 * Returns false after showing an error box; on success the bounds, step and k are loaded into
 * fields and sori holds the coded expression.
 */
public boolean validation(String ss)
{
	boolean ok=true;
	int i;

	i=0;
	ss.trim(); ss=ss.toLowerCase();
	if(ss.length()==0)
	{
		affierr("Il faut entrer une fonction",true); erreur=-1;
		return(false);
	}
	if(!parenthese(ss))
	{
		affierr("Nombre de parenthèses incorrect",true); erreur=-1;
		return(false);
	}
	// Deletes spaces one at a time until none remain.
	while(i!=-1)
	{
		i=ss.indexOf(' ');
		if (i==-1) break;
		String sd=ss.substring(0,i),
			sf=ss.substring(1+i,ss.length());
		ss=sd+sf;
	}
	// Writing the stripped text back keeps the syntax-error position ctch aligned with what the
	// field shows.
	fen.setText(ss);

	// Input was lowercased first, so these uppercase one-letter codes cannot clash with x or k.
	// For example "sin(x)+pi" becomes "S(x)+3.14159" and sori becomes "=(S(x)+3.14159)".
	ss=codage(ss,"sin(","S(");
	ss=codage(ss,"cos(","C(");
	ss=codage(ss,"tan(","T(");
	ss=codage(ss,"sqr(","R(");
	ss=codage(ss,"exp(","E(");
	ss=codage(ss,"ln(","L(");
	ss=codage(ss,"atn(","A(");
	ss=codage(ss,"abs(","B(");
	ss=codage(ss,"pi","3.14159");
	sori="=("+ss+")";

	i=ss.indexOf("k",0);
	if(i==-1) kflag=false; else kflag=true;

	// An expression without x is a constant; its step is forced to 0 below so that calcul
	// evaluates it once and shows a result box.
	i=ss.indexOf('x');
	if(i==-1) pasdex=true; else pasdex=false;

	try
	{
		s=Vk.getText(); vk=Double.valueOf(s).doubleValue();
		s=Vxmin.getText(); xmin=Double.valueOf(s).doubleValue();
		s=Vxmax.getText(); xmax=Double.valueOf(s).doubleValue();
		s=Vpas .getText(); pas =Double.valueOf(s).doubleValue();
	}
	catch(NumberFormatException e)
	{
		affierr("Donnée numérique invalide",true);
 		return(false);
	}

	if(pas<0) { pas=-pas; Vpas.setText(""+pas); }

	if(pasdex) { pas=0.0; Vpas.setText("0.0"); }

	if(xmin>xmax)
	{
		double temp=xmax; xmax=xmin; xmin=temp;
		Vxmin.setText(""+xmin);
		Vxmax.setText(""+xmax);
	}
	delx=(xmax-xmin);
	if((pas!=0)&(xmax==xmin))
	{
		affierr("Les bornes doivent être différentes",true); erreur=-1;
		return(false);
	}
	// For example, with xmin 0, xmax 10 and pas 0.001 there are 10000 intervals, which is
	// rejected; pas 0.02 gives 500 and is accepted.
	if((pas!=0)&((int)(delx/pas)>(nmax-10)))
	{
		affierr("Pas minimal = (xmax-xmin)/1000",true); erreur=-1;
		return(false);
	}
	return(true);
}

/**
 * Joins consecutive samples. The derivative runs from index 1 to ct-2 because calcul fills td only
 * for interior points.
 */
public void trace(Graphics g)
{
	g.setColor(Color.black); ftrace=true;
	double yi=ty[0],xi=tx[0];
	for(int i=1;i<ct;i++)
	{
		x=tx[i]; y=ty[i]; droite(g,xi,yi,x,y); xi=x; yi=y;
	}
	if((fder)&(cart))
	{
		g.setColor(Color.red);
		yi=td[1]; xi=tx[1];
		for(int i=2;i<(ct-1);i++)
		{
			x=tx[i]; y=td[i]; droite(g,xi,yi,x,y); xi=x; yi=y;
		}
	}
	if(zero&cart) cherchezero(g);
}

public boolean mouseMove(Event evt, int x, int y)
{
String s1,s2;
double xc,yc;

	if(re.inside(x,y)&ftrace)
	{
		// Reverses the mapping used by droite, turning the cursor pixel back into plot coordinates
		// for the status bar.
		xc=xinf+(x-Xd)*delx/large;
		s1="X = "+format(xc,12);
		yc=ymax-(y-Yd)*dely/haut;
		s2=";  Y = "+format(yc,12);
		showStatus(s1+s2);
	}
	return true;
}

/**
 * Only compares the counts, so ")(" passes.
 */
public boolean parenthese(String s)
{
int na=0,nb=0;
	for(int i=0;i<s.length();i++)
	{
		if(s.charAt(i)==')') na++;
		if(s.charAt(i)=='(') nb++;
	}
	if(na!=nb) return(false);
	return(true);
}

/**
 * Cuts the decimal string rather than rounding it: 3.14159265 with n=5 gives "3.141".
 */
public String format(double v,int n)
{
String s;
	s=Double.toString(v);
	if(s.length()>n) s=s.substring(0,n);
	return(s);
}

/**
 * w and h are absolute right and bottom coordinates, not sizes. Gray on the top and left edges and
 * light gray on the bottom and right edges give a sunken look.
 */
public void cadre3D(Graphics g, int x,int y,int w,int h)
{

	Color blanc=new Color(230,230,230);
	Color gris=new Color(130,130,130);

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

public void paint(Graphics g)
{
	g.clipRect(10,70,largeur+1,haut+10);

	// An error is shown once and reset; ok=false stops the curve from being drawn in the same
	// paint.
	if(erreur!=0)
	{
		ok=false;
		switch(erreur)
		{
			case 1:
				affierr("Argument de fonction non valide",true);
				erreur=0;
				break;
			case 2:
				affierr("Syntaxe incorrecte (caractère "+ctch+")",true);
				erreur=0;
				s=fen.getText();
				// Inserts a space in front of character ctch of the field to mark where parsing
				// stopped; "pi" is parsed as "3.14159", so ctch can run past the end of the text.
				if(ctch>s.length()) ctch=s.length()+1;
				if(ctch<1) ctch=1;
				s=s.substring(0,ctch-1)+" "+s.substring(ctch-1);
				fen.setText(s);
				break;
			case 3:
				affierr("Valeur infinie, division par zéro probable",true);
				erreur=0;
				break;
		}
	}

	// pgon is false until the first paint ends, so nothing is drawn on the very first paint.
	if((pgon)&(ok))
	{
		switch(mono)
		{
			case 1:
				affierr("Y = "+y,false);
				mono=0;
				break;
			case 2:
				axes(g);		// trace les axes
				trace(g);
				break;
		}
	}
	cadre3D(g,10,70,550,399);
	pgon=true;
	showStatus("P. Dupont   07/1999");
}

/**
 * Ymin*Ymax>0 means every sample has the same sign. Exact zero samples are listed directly, and
 * sign changes are refined by dicho. Each result line sits 15 pixels below the previous one. dicho
 * overwrites the shared x and y fields.
 */
public void cherchezero(Graphics g)
{
int i,j=0;
String st;

	cour=new Font("Courier",Font.PLAIN,11);	// font système
	g.setFont(cour);
	g.setColor(Color.black);

	if((Ymin*Ymax)>0)
	{
		st="Pas de zéro dans l'intervalle ";
		st=st+format(xmin,5)+" - "+format(xmax,5);
		g.drawString(st,100,150); return;
	}

	for(i=0;i<ct;i++)
	{
		if(ty[i]==0)
		{
			st="Zéro pour : "+format(tx[i],12);
			j++; g.drawString(st,200,150+15*j);	// cocidence avec abscisse
		}
		else
		{
			if((i<ct-1)&&((ty[i]*ty[i+1])<0))			// changement de signe
			{
				double z=dicho(tx[i],tx[i+1]);
				if(z!=1e50)
				{
					j++;
					if(Math.abs(z)<1e-6) z=0;
					st="Zéro pour : "+format(z,12);
					g.drawString(st,200,150+15*j);
				}
			}
		}
	}
}

/**
 * '*', '/' and '^' share one precedence level and group left to right: 2*3^2 gives (2*3)^2 = 36.
 */
public void terme()
{
	char interne;
	facteur();
	while((car=='*' || car=='/' || car=='^'))
	{
		interne=car;
		lirecaractere();
		facteur();
		switch(interne)
		{
			case '*':
				pile[pc-1]=pile[pc-1]*pile[pc]; pc--;
				break;
			case '^':
				pile[pc-1]=Math.pow(pile[pc-1],pile[pc]); pc--;
				break;
			case '/':
				pile[pc-1]=pile[pc-1]/pile[pc]; pc--;
				break;
		}
	}
}

/**
 * A function code is followed by facteur, which parses the parenthesized argument. ctch+=2 makes
 * up for the coded name being shorter than the typed one ("sin(" is 4 characters, "S(" is 2);
 * "ln(" saves only one.
 */
public void facteur()
{
	switch(car)
	{
	case '(':
		lirecaractere();
		expression();
		if(car==')') lirecaractere();
		else erreur=2;
		break;
	case 'S':
		lirecaractere();
		facteur(); ctch+=2;
		// In degree mode the argument is converted to radians before sin, cos or tan, while atan
		// converts its result to degrees.
		if(radian) pile[pc]=Math.sin(pile[pc]);
 		else pile[pc]=Math.sin((PI*pile[pc])/180.0);
		break;
	case 'C':
		lirecaractere();
		facteur(); ctch+=2;
		if(radian) pile[pc]=Math.cos(pile[pc]);
		else pile[pc]=Math.cos((PI*pile[pc])/180.0);
		break;
	case 'T':
		lirecaractere();
		facteur(); ctch+=2;
		if(radian) pile[pc]=Math.tan(pile[pc]);
		else pile[pc]=Math.tan((PI*pile[pc])/180.0);
		break;
	case 'A':
		lirecaractere();
		facteur(); ctch+=2;
		if(radian) pile[pc]=Math.atan(pile[pc]);
		else pile[pc]=(Math.atan(pile[pc])*180.0)/PI;
		break;
	case 'E':
		lirecaractere();
		facteur(); ctch+=2;
		pile[pc]=Math.exp(pile[pc]);
		break;
	case 'B':
		lirecaractere();
		facteur(); ctch+=2;
		pile[pc]=Math.abs(pile[pc]);
		break;
	case 'L':
		lirecaractere();
		facteur(); ctch++;
		pile[pc]=Math.log(pile[pc]);
		break;
	case 'R':
		lirecaractere();
		facteur(); ctch+=2;
		pile[pc]=Math.sqrt(pile[pc]);
		break;
	case 'x':
		variable();
		break;
	case 'k':
		parametre();
		break;
	default:
		if((Character.isDigit(car)) | (car=='.'))
			constante();
		else
		{
			// Pushes 0 so that the stack stays balanced while parsing continues after a syntax
			// error.
			erreur=2;
			ctch-=2;
			pc++; pile[pc]=0;
		}
	}
}

/**
 * ctch starts at -2 so that, after reading the "=(" prefix, it equals the 1-based position of the
 * current character in the field.
 */
public void evaluer()
{
	y=0; pc=0; s=sori;
	ctch=-2;
	lirecaractere();
	if (car=='=') { lirecaractere(); expression(); }
	y=pile[pc];
	if(Double.isNaN(y)) erreur=1;
	if(Double.isInfinite(y)) erreur=3;
}

/**
 * Maps plot coordinates to pixels. For example, with large 540, xinf 0 and delx 11, x=5 gives
 * 30+2700/11 = 275.
 */
public void droite(Graphics g,double xi,double yi,
					double xf,double yf)
{
	xei=Xd+(int)((large*(xi-xinf))/delx);
	yei=Yd+(int)((haut*(ymax-yi))/dely);
	xef=Xd+(int)((large*(xf-xinf))/delx);
	yef=Yd+(int)((haut*(ymax-yf))/dely);
	g.drawLine(xei,yei,xef,yef);
}

/**
 * Gathers a run of digits and dots; "1.2.3" fails to parse, pushes 0 and sets a syntax error.
 */
public void constante()
{
String t="";

	t=""+car;
	lirecaractere();
	while((Character.isDigit(car)) | (car=='.'))
	{
		t=t+car;
		lirecaractere();
	}
	pc++;
	try
	{
		pile[pc]=(Double.valueOf(t)).doubleValue();
	}
	catch(NumberFormatException e)
	{
		pile[pc]=0; erreur=2;
	}
}

public void calcul()
{
int i=0;
double w,z;

	ok=true; ftrace=false;
	if(!validation(sori)) { return; }
	Ymin=1e20; Ymax=-1e20; erreur=0;
	xpmin=1e20; xpmax=-1e20;
	ct=0;

	// With a zero step the expression is evaluated once at xmax, and paint shows the value in a
	// result box.
	if(pas==0)
	{
		x=xmax; evaluer();
		mono=1; repaint(); return;
	}
	mono=2;
	// The half-step tolerance absorbs rounding in x+=pas so that xmax is included: 0 to 1 by 0.1
	// gives 11 samples.
	for(x=xmin;x<(xmax+(pas/2));x+=pas)
	{
		evaluer();
		// The first evaluation error stops sampling; paint then reports it.
		if(erreur!=0) { repaint(); return; }
		if(cart)					// balayage en X
		{
			tx[ct]=x; ty[ct]=y;
			if(y<Ymin) Ymin=y;
			if(y>Ymax) Ymax=y;
		}
		else						// balayage en thêta
		{
			// In polar mode x is the angle and y the radius, converted to a point (w,z).
			if(radian) { w=y*Math.cos(x); z=y*Math.sin(x); }
			else
			{
				w=y*Math.cos((x*PI)/180.0);
				z=y*Math.sin((x*PI)/180.0);
			}
			tx[ct]=w; ty[ct]=z;
			if(w<xpmin) xpmin=w;
			if(w>xpmax) xpmax=w;
			if(z<Ymin) Ymin=z;
			if(z>Ymax) Ymax=z;
		}
		ct++;
	}
	ymax=Ymax; ymin=Ymin;
	if(cart)
	{
	// 1.1 : marge
		delx=(1.1*(xmax-xmin));
		xinf=xmin; xsup=xmax;
		large=largeur; Xd=30;
		if(fder)								// calcul de la dérivée
		{
			for(i=1;i<(ct-1);i++)
			{
				// Central difference (ty[i+1]-ty[i-1])/(2*pas); the derivative values also widen
				// the vertical range.
				td[i]=(0.5*(ty[i+1]-ty[i-1]))/pas;
				if(td[i]>ymax) ymax=td[i];
				if(td[i]<ymin) ymin=td[i];
			}
		}
	}
	else
	{
		delx=(1.1*(xpmax-xpmin));
		xinf=xpmin; xsup=xpmax;
		// In polar mode the horizontal scale uses haut, the same pixel span as the vertical axis,
		// and the plot is shifted right to Xd=145.
		large=haut; Xd=145;
	}
	dely=(ymax-ymin)*1.1;
	repaint();
}

public void parametre()
{
	pc++; pile[pc]=vk;
	lirecaractere();
}

/**
 * Bisection on [lo,hi]: m is the value at lo, and the half with the same sign is discarded until
 * the width falls under 1e-8 of the start width. A final |y| below 1e-4 is required, so a sign
 * change through a pole returns the 1e50 marker.
 */
public double dicho(double lo,double hi)
{
double eps,m;

	eps=Math.abs(hi-lo)*1e-8;
	x=lo;
	evaluer();
	m=y;
	do
	{
		x=(lo+hi)/2;
		evaluer();
		if(y*m>0) lo=x; else hi=x;
	}while(Math.abs(lo-hi)>eps);
	evaluer();
	if(Math.abs(y)<1e-4) return(x);
	return(1e50);

}

public boolean action(Event evt,Object arg)
{
	// All events are ignored while the message box is open.
	if(fbox) { return true; }

	if(evt.target.equals(fen))
	{
		sori=fen.getText();
		calcul();
	}
	else
	{
		if(evt.target.equals(b1))
		{
			cart=true;
			st="";
			sori=fen.getText();
			calcul();
			return(true);
		}

		if(evt.target.equals(b2))
		{
			cart=false;
			st="";
			sori=fen.getText();
			calcul();
			return(true);
		}

		// These four options only set flags; they take effect on the next calcul.
		if(evt.target.equals(b3)) radian=true;
		else	if(evt.target.equals(b4)) radian=false;
 		else	if(evt.target.equals(b5)) fder=!fder;
 		else	if(evt.target.equals(b6)) zero=b6.getState();
 		else
		{
			if(evt.target instanceof Button)
			{
				// Each button label is turned into the text to append; CE and C set st to "", so
				// the append below adds nothing.
				st=(String)arg;
				if(st=="Sin") st="Sin(";
				else if(st=="Cos") st="Cos(";
				else if(st=="Tan") st="Tan(";
				else if(st=="Atn") st="Atn(";
				else if(st=="Exp") st="Exp(";
				else if(st=="Ln") st="Ln(";
				else if(st=="Sqr") st="Sqr(";
				else if(st=="Abs") st="Abs(";
				else if(st==" X^ ") st="(X^";
				else if(st==" X ") st="X";
				else if(st==" 0 ") st="0";
				else if(st==" 1 ") st="1";
				else if(st==" 2 ") st="2";
				else if(st==" 3 ") st="3";
				else if(st==" 4 ") st="4";
				else if(st==" 5 ") st="5";
				else if(st==" 6 ") st="6";
				else if(st==" 7 ") st="7";
				else if(st==" 8 ") st="8";
				else if(st==" 9 ") st="9";
				else if(st==" . ") st=".";
				else if(st=="Pi ") st="Pi";
				else if(st==" * ") st="*";
				else if(st==" / ") st="/";
				else if(st==" + ") st="+";
				else if(st==" - ") st="-";
				else if(st==" ^ ") st="^";
				else if(st==" ( ") st="(";
				else if(st==" ) ") st=")";
				else if(st==" K ") st="K";
				else if(st==" Go ")
				{
					st=""; sori=fen.getText();
					calcul();
					return(true);
				}
				else if(st==" CE ")
				{
					fen.setText(""); st=""; erreur=0; ok=false;
					repaint();
				}
				else if(st==" C ")
				{
					st=""; s=fen.getText();
					if(s.length()>0) s=s.substring(0,s.length()-1);
					fen.setText(s);
				}
				s=fen.getText();
				s=s+st;						// pas spc + st
				fen.setText(s);
			}
			else
			{
				return super.action(evt,arg);
			}
		}
	}
	return(true);
}

/**
 * A leading sign applies to the whole first term: -x^2 is parsed as -(x^2).
 */
public void expression()
{
	char interne;
	if(car=='-' || car=='+')
	{
		interne=car;
		lirecaractere();
		terme();
		if(interne=='-') pile[pc]=-pile[pc];
	}
  	else	terme();
	while(car=='-' || car=='+')
	{
		interne=car;
		lirecaractere();
		terme();
		if(interne=='+') { pile[pc-1]=pile[pc-1]+pile[pc]; pc--; } // addition
		else { pile[pc-1]=pile[pc-1]-pile[pc]; pc--; } // soustraction
	}
}

/**
 * Replaces every occurrence, searching again from the start after each replacement.
 */
public String codage(String text, String target, String replacement)
{
	int x=0;
	while(x!=-1)
	{
		x=text.indexOf(target,0);
		if (x==-1) break;
		String sd=text.substring(0,x),
			sf=text.substring(x+target.length(),text.length());
		text=(sd+replacement)+sf;
	}
	return text;
}

/**
 * Draws straight onto the applet through getGraphics instead of inside paint, so a later repaint
 * erases the box. For a result that depends on x it also shows the x it was evaluated at. The "OK"
 * text falls inside rectangle r.
 */
public void affierr(String se,boolean modeerr)
{
Graphics k=getGraphics();
String err="";

	cour=new Font("Courier",Font.PLAIN,11);	// font système
	k.setFont(cour);
	FontMetrics metric=k.getFontMetrics();
	Color blanc=new Color(230,230,230);
	Color gris=new Color(130,130,130);

	int xx=r.x,y=r.y,l=r.width,h=r.height;

	if(modeerr) { k.setColor(Color.yellow); err="ERREUR"; }
	else { k.setColor(Color.cyan); err="RESULTAT"; }

	int w=metric.stringWidth(err);
	k.fillRect(130,100,300,90);

	k.setColor(Color.lightGray);
	k.fillRect(xx,y,l,h);

	k.setColor(blanc);
	k.drawLine(xx,y,xx+l,y);
	k.drawLine(xx,y-1,xx+l,y-1);
	k.drawLine(xx,y,xx,y+h);
	k.drawLine(xx+1,y,xx+1,y+h);

	k.setColor(gris);
	k.drawLine(xx,y+h,xx+l,y+h);
	k.drawLine(xx+1,y+h-1,xx+l,y+h-1);
	k.drawLine(xx+l,y,xx+l,y+h);
	k.drawLine(xx+l-1,y+1,xx+l-1,y+h);

	fbox=true;					// OK box open
	w=(560-w)/2;					// centrage horizontal
	k.setColor(Color.red);
	k.drawString(err,w,120);
	k.setColor(Color.black);
	k.drawRect(131,101,298,88);
	k.drawRect(130,100,300,90);

	w=metric.stringWidth(se);
	w=(560-w)/2;					// centrage horizontal
	k.drawString(se,w,137);

	if((!modeerr)&(!pasdex))
	{
		err="Pour X = "+format(xmax,8);
		w=metric.stringWidth(err);
		w=(560-w)/2;
		k.drawString(err,w,152);
	}
	k.drawString("OK",268,175);
	k.dispose();
}

public void axes(Graphics g)
{
double z,q,p,t,h=0,k=0;

	cour=new Font("Courier",Font.PLAIN,9);
	g.setFont(cour);

	// Tick spacing is 1/22 of each range and t is the tick half-length. h is the x where the
	// vertical axis is drawn: 0 if 0 is within the range, otherwise xinf.
	t=(dely/150); p=dely/22.0; q=delx/22.0;
	g.setColor(Color.blue);
	h=((xinf>0)|(xsup<0))?xinf:0;			// si 0 hors fenêtre h=xinf sinon h=0
	droite(g,h,ymin,h,ymax);
	k=((ymin>0)|(ymax<0))?ymin:0;
	droite(g,xinf,k,xsup,k);

	for(z=0;z>(xinf+(q/2));z-=q)
		droite(g,z,-t+k,z,t+k);			// sous axe X les graduations
	// The label goes next to the segment drawn last, through xei/yei left by droite.
	g.drawString(format(xinf,5),xei-15,yei+8);
	for(z=h;z<(xsup-(q/2));z+=q)
		droite(g,z,-t+k,z,t+k);			// sur axe X  graduations
	g.drawString(format(xsup,5),xei+15,yei+8);
	t=delx/150;
	for(z=0;z>ymin;z-=p)
		droite(g,-t+h,z,t+h,z);			// axe Y <0 les graduations
	if(ymin>=0) droite(g,-t+h,ymin,t+h,ymin);
	g.drawString(format(ymin,5),xei+8,yei+10);
	for(z=k;z<(ymax);z+=p)
		droite(g,-t+h,z,t+h,z);			// axe Y >0 les graduations
	g.drawString(format(ymax,5),xei+8,yei-5);
}


/**
 * A click on the OK area closes the box, and the repaint erases it.
 */
public boolean mouseDown(Event evt,int x,int y)
{
	if(r.inside(x,y)&fbox)
	{
		fbox=false; repaint();
	}
	return true;
}

public void init()
{
	resize(560,520);
	setBackground(Color.lightGray);
	setFont(cour);
	setLayout(fl);
	fen=new TextField("",60);
	Vxmin=new TextField("0.0",5);
	Vxmax=new TextField("10.0",5);
	// With a default step of 0.0, the first Go shows a single value instead of a curve.
	Vpas=new TextField("0.0",5);
	Vk=new TextField("0.0",3);

	add("North",panN);
	add("South",panS);

	panN.setLayout(new BorderLayout(5,0));
	panN.add("North",paN1);
	panN.add("South",paN2);

	paN1.setLayout(new FlowLayout(FlowLayout.CENTER,10,3));
	paN1.add(b1=new Checkbox("Cart.",bg1,true));
	paN1.add(b2=new Checkbox("Polaire",bg1,false));
	paN1.add(b3=new Checkbox("Radian",bg2,true));
	paN1.add(b4=new Checkbox("Degré",bg2,false));
	b5=new Checkbox("Dérivée"); b5.setForeground(Color.red);
	paN1.add(b5);
	b6=new Checkbox("Zéros");
	paN1.add(b6);

	paN2.setLayout(new FlowLayout(FlowLayout.LEFT,10,2));
	paN2.add(co);
	paN2.add(fen);

	panS.setLayout(new FlowLayout(FlowLayout.CENTER,10,5));		// horiz vert
	panS.add(paS1); panS.add(paS2); panS.add(paS3); panS.add(paS4);

	paS1.setLayout(new GridLayout(4,3,3,3));
	for (int i=0;i<12;) { varButtons[i]=new Button(Sbv[i]);paS1.add(varButtons[i]);i++; }

	paS2.setLayout(new GridLayout(4,3,3,3));
	for(int i=0;i<12;) { numButtons[i]=new Button(Sbn[i]);paS2.add(numButtons[i]);i++; }

	paS3.setLayout(new GridLayout(4,3,3,3));
	for(int i=0;i<8;) { opeButtons[i]=new Button(Sbo[i]);paS3.add(opeButtons[i]);i++; }
	opeButtons[8]=new Button(Sbo[8]); opeButtons[8].setForeground(Color.red);
	paS3.add(opeButtons[8]);

	paS4.setForeground(Color.blue);
	paS4.setLayout(new GridLayout(4,2,3,3)); // <--- COLONNES & LIGNES <---
	paS4.add(la4); paS4.add(Vk);
	paS4.add(la1); paS4.add(Vxmin);
	paS4.add(la2); paS4.add(Vxmax);
	paS4.add(la3); paS4.add(Vpas);
}

/**
 * When only one character is left, s stays unchanged, so car keeps returning the final ")" and the
 * parser's loops end there.
 */
public void lirecaractere()
{
	int l=s.length();
	car=s.charAt(0); ctch++;
	if (l>1) s=s.substring(1,l);
}

/**
 * Pushes the current sample x, which calcul or dicho set before calling evaluer.
 */
public void variable()
{
	pc++; pile[pc]=x;
	lirecaractere();
}

}
