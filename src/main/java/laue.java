/*
 * Simulates a Laue X-ray diffraction pattern on a flat film, using the crystal cell and beam
 * direction typed into the applet's fields, and draws one spot per reflection. init builds the
 * controls and an off-screen image. action reparses the fields through initpar, and handleEvent
 * records the chosen systematic extinctions. paint redraws the frame and calls CalculLaue.
 * CalculLaue computes the reciprocal cell and rotates the crystal so the beam runs along z. It
 * then tests each H K L against the selected extinctions, the field of view, the collimator and
 * the wavelength band before plotting it.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;

//----------------------------------------------------------------------
//      Simulation des images de Laue
//----------------------------------------------------------------------

public class laue extends Applet
{
	Font font = new Font("TimesRoman", Font.PLAIN, 12); 
	Font gras = new Font("TimesRoman", Font.BOLD, 14); 
	Image ima;
	/**
	 * Graphics of the off-screen image ima; all drawing goes here and reaches the screen in one
	 * drawImage call.
	 */
	Graphics gh; 
	/**
	 * Never assigned, so init passes null to setLayout and every component keeps the position
	 * given by its reshape call.
	 */
	FlowLayout fl; 
	
	/**
	 * Multiple-selection list of the 31 extinction rules; its item order fixes the rule codes used
	 * by Extinction.
	 */
	List Extin = new List(4,true);
	Button trace = new Button("Tracé");

	CheckboxGroup bg1 = new CheckboxGroup(); 
	Checkbox cb1,cb2; 

	TextField tfind[] = new TextField[6];
	TextField tfpar[] = new TextField[8];
	Label lbind[] = new Label[6];
	Label lbpar[] = new Label[8];
	
	Label laxe = new Label("Faisceau RX >");
	String s;   // buffer de contrôle numérique
	FontMetrics fm; 

	/**
	 * Pixel end points of the last mapped segment or spot; paint reads xei, yei right after
	 * droite(0,0,0,0) to centre the beam-stop disc.
	 */
	int xei,yei,xef,yef,M;
	/**
	 * Plot area of 390 by 390 pixels whose top-left corner is at (115, 70).
	 */
	int larg=390,haut=390,Xd=115,Yd=70;
	int H,K,L,U,V,W=1; 
	int Hm=8,Km=8,Lm=8; 
	
	/**
	 * Film window in millimetres, mapped onto the plot area by droite and tache.
	 */
	double xmin= -60,xmax= 60,delx=120,ymin=-60,ymax=60,dely=120;  // fenetre des coordonnees

	final double PI = 3.141592653589793238463;   
	final double PIs180 = 0.017453292519943295769;
	
	//		variables de structure 
	double a,b,c,alpha,beta,gamma,alphaD,betaD,gammaD;
	double aR,bR,cR,alphaR,betaR,gammaR;			// vecteurs reciproques
	double cosa,cosb,cosg,sina,sinb,sing,cosaR,cosbR,cosgR,sinaR,sinbR,singR;

	//		parametres de la matrice rotation (Phi,Tetha,Ro)
	
	double Phi,Tet,Rho,cosPsi,Theta;
	double a11,a12,a13,a21,a22,a23,a31,a32,a33;   //   composantes de la matrice rotation
	
	double nx,ny,nz,mx,my,mz;				//---->		composantes des vecteurs reciproques
	double xd,yd,zd,xg,yg,zg,xp,yp,zp;		//---->		composantes des vecteurs diffractes
	double Lambda;
	double lxmin=.25,lxmax=3;				//---->		bornes calcul des longueurs d'onde
	double film=50;							//---->		diamètre du support film
	double R=40,Rcol=3,anglelim,anglemax;   //	distance source-film (mm), collimateur et angle lim

	String sind[] = { "Hm =","Km =","Lm =","U =","V =","W ="},
		   spar[] = { "  a =","  b =","  c =","alpha","beta","gamma",
		   			  "λ min","D (mm)"}; 
	
	String[] Ext = {"Réseau A","Réseau B","Réseau C","Réseau I","Réseau F",
		"Miroir a // (010)","a // (001)",
		"b // (100)","b // (001)","c // (100)","c // (010)",
		"n // (100)","n // (010)","n // (001)",
		"n (c) // (110)","n (a) // (011)","n (b) // (101)",
		"d // (100)","d // (010)","d // (001)",
		"d // (110)","d // (011)","d // (101)",
		"c Hexa K=-H, L=2n","Axe 21 // [100]","21 // [010]","21-42-63 // [001]",
		"31-32-62-64 [001]",
		"41-43 // [001]","61-65 // [001]",
		"-H+K+L=3n RhombC"};
	
	
	/**
	 * Selected rule codes sit in sel[1..NbExt], each equal to its list index plus one; sel[0]
	 * stays 0.
	 */
	int[] sel = new int[32];
	int NbExt;
	/**
	 * Cleared by any failing test in Extinction or VecteurRecip; CalculLaue reads it after the
	 * rule loop.
	 */
	boolean Ok;
	/**
	 * true for the transmission (Direct) pattern, false for back reflection (Retour).
	 */
	boolean direct = true;
	
	public void CalculLaue()
	{
		int ct=0;
		// Both must run before the loop, since VecteurRecip reads the reciprocal cell and the
		// matrix a11..a33 they set.
		CalculParametres();
		RangeeFaisceau();

		for (H=-Hm;H<=Hm;H++)
		  for (K=-Km;K<=Km;K++)
		    for (L=-Lm;L<=Lm;L++) { 
		       // Each flag is 1 for a zero index, so their AND is 1 only for (0,0,0), which has no
		       // plane and is skipped. These locals hide the cell fields a, b, c inside the loop.
		       int a = H == 0 ? 1:0;
		       int b = K == 0 ? 1:0;
		       int c = L == 0 ? 1:0;
		       if ((a & b & c) == 0)  {  
		       		// With rules selected, a reflection is kept only if no selected rule cleared
		       		// Ok.
		       		if(NbExt != 0)  {  
		       			Ok= true;
		       	    	// The loop body is the Extinction call alone; the Ok test runs once after
		       	    	// it.
		       	    	for(ct=1;ct<=NbExt;ct++)
		       			Extinction(sel[ct],H,K,L);	
		       	   		if (Ok) VecteurRecip();
		       		}
		       	   else 
		       	   		VecteurRecip();
		       }   
		}	 
	}
	
	/**
	 * Draws a two-pixel bevel, dark on top and left, light on bottom and right; w and ha are right
	 * and bottom coordinates, not sizes.
	 */
	void cadre3D(int x,int y,int w,int ha)
	{
		Color blanc = new Color(230,230,230);
		Color gris = new Color(130,130,130);
		gh.setColor(gris);
		gh.drawLine(x,y,w,y);
		gh.drawLine(x,y+1,w-1,y+1);
		gh.drawLine(x,y,x,ha);
		gh.drawLine(x+1,y,x+1,ha-1);
		gh.setColor(blanc);
		gh.drawLine(x,ha,w,ha);
		gh.drawLine(w,y+1,w,ha);
		gh.drawLine(x+1,ha-1,w,ha-1);
		gh.drawLine(w-1,y+2,w-1,ha);
	}
	
	public void paint(Graphics g)
	{
	gh.setFont(font); 
	  gh.setColor(Color.lightGray);
	  // The whole buffer is refilled each time, so spots from the previous pattern disappear.
	  gh.fillRect(0,0,size().width,size().height);
	  gh.setColor(Color.white);
	  gh.fillRect(Xd,Yd-5,larg+3,haut+5);
	  gh.setColor(Color.gray);
	  droite(0,-60,0,-50);
	  droite(0,50,0,60);
	  droite(-60,0,-50,0);
	  droite(60,0,50,0);
	  // Zero-length segment that leaves the film centre's pixel in xei, yei; with the default
	  // window this is (310, 265).
	  droite(0,0,0,0);
	  gh.fillOval(xei-12,yei-12,24,24);	  
	  cadre3D(Xd-2,Yd-5,Xd+larg+2,haut+Yd);

	  gh.setColor(Color.black);
	  // Spots are drawn into the buffer in black before the buffer is copied to the screen.
	  CalculLaue();
	  g.drawImage(ima,0,0,Color.white,this);
	  g.drawString("PMM 09/03",5,460);
	  showStatus("P. M. Martin 09 2003");
	}
	
//---------------------------------
	public void destroy() 
	{ 
		gh.dispose(); 
		ima.flush(); 
	}
	
//---------------------------------
	public void initpar()
	{
		// All fourteen fields are parsed first, so one bad entry returns before any value changes.
		try {
			for (int i = 0; i < tfind.length; i++) Double.valueOf(tfind[i].getText());
			for (int i = 0; i < tfpar.length; i++) Double.valueOf(tfpar[i].getText());
		} catch (NumberFormatException e) { return; }
		s = tfind[0].getText();
		// Every field was checked above, and the int cast truncates, so "2.7" becomes 2.
		Hm = (int) Double.valueOf(s).doubleValue();
		s = tfind[1].getText();
		Km = (int) Double.valueOf(s).doubleValue();
		s = tfind[2].getText();
		Lm = (int) Double.valueOf(s).doubleValue();
		s = tfind[3].getText();
		U = (int) Double.valueOf(s).doubleValue();
		s = tfind[4].getText();
		V = (int) Double.valueOf(s).doubleValue();
		s = tfind[5].getText();
		W = (int) Double.valueOf(s).doubleValue();
		
		s = tfpar[0].getText();
		a = Double.valueOf(s);
		s = tfpar[1].getText();
		b = Double.valueOf(s);
		s = tfpar[2].getText();
		c = Double.valueOf(s);
		s = tfpar[3].getText();
		alphaD = Double.valueOf(s);
		s = tfpar[4].getText();
		betaD = Double.valueOf(s);
		s = tfpar[5].getText();
		gammaD = Double.valueOf(s);
		s = tfpar[6].getText();
		lxmin = Double.valueOf(s);
		s = tfpar[7].getText();
		R = Double.valueOf(s);

		// Out-of-range values are replaced and written back to their fields: λ min below 0.1
		// becomes 0.5, a distance below 10 mm becomes 40.
		if (lxmin < .1) 
		  { lxmin=.5; tfpar[6].setText("0.5"); }
		if (R < 10)
		  { R=40; tfpar[7].setText("40.0");}
		
		// A [000] direction has zero length, which RangeeFaisceau divides by, so it becomes [001].
		if (((U != 0? 0:1) & (V != 0? 0:1) & (W != 0? 0:1)) != 0)
		{
		W=1;
		tfind[5].setText("1");
		}
		// A zero limit would leave only index 0 on that axis, so it is set to 5.
		if (Hm == 0) { Hm=5; tfind[0].setText("5"); }
		if (Km == 0) { Km=5; tfind[1].setText("5"); }
		if (Lm == 0) { Lm=5; tfind[2].setText("5"); }
	}
	
//---------------------------------
	void droite(double xi,double yi,double xf,double yf)
	{ 
	  // Maps millimetres to pixels with y upward; with the default window one millimetre is 3.25
	  // pixels.
	  xei = Xd+(int)(larg*(xi-xmin)/delx);
	  yei = Yd+(int)(haut*(ymax-yi)/dely);
	  xef = Xd+(int)(larg*(xf-xmin)/delx);
	  yef = Yd+(int)(haut*(ymax-yf)/dely);
	  gh.drawLine(xei,yei,xef,yef);
	}
	
//---------------------------------
	public void update(Graphics g)
	{
	 // Skips the default background clear, since paint covers the whole buffer before copying it.
	 paint(g);
	}

//---------------------------------
	public void VecteurRecip()
	{
	double Cos2T =0, d=0;
  	double lR,Tg2t,mx,my,mz;
		{
		// Components of H a* + K b* + L c* in the crystal frame, with c* along z; lR is first the
		// squared length, 1/d².
		mx=H*aR*sinbR*sing; 
		my=-H*aR*sinbR*cosg+K*bR*sinaR; 
		mz=H*aR*cosbR+K*bR*cosaR+L*cR;
	   	lR = mx*mx+my*my+mz*mz;
	   	
	   	if (lR==0) { Ok = false; return;}	// verif pas d'onde nulle
	   	
		lR=Math.sqrt(lR);	mx/=lR;	my/=lR;	mz/=lR;			//	normalisation

//	composantes rec dans le repère du film 
    	
    	nz=a31*mx+a32*my+a33*mz;		// produit scalaire nz=n/|n|.k
    	// nz is the cosine between plane normal and beam, taken from the third matrix row; a plane
    	// parallel to the beam cannot reflect.
    	if (Math.abs(nz) < .000001) { Ok = false; return;}	// pas de plan normal à l'axe 
    	
    	nx = a11*mx+a12*my+a13*mz; ny = a21*mx+a22*my+a23*mz;
    	
    	// Mirrors the unit beam (0,0,1) in the plane, k' = k − 2(k·n)n. Example: nz = 0.5 and nx²
    	// + ny² = 0.75 give xd² + yd² = 0.75 and zd = 0.5.
    	xd = -2*nx*nz; yd = -2*ny*nz; zd = 1-2*nz*nz;		// composantes du vecteur diffracté				

    	// Tangent of the angle between beam and diffracted ray; in the example √0.75 / 0.5 ≈
    	// 1.732, so 2θ = 60° and Theta = 30°. A negative zd, a back reflection, makes it negative.
    	Tg2t = Math.sqrt(xd*xd+yd*yd)/zd;
 
		Theta=Math.atan(Tg2t)/2;		// demi-angle de diffraction

		if (Math.abs(Theta) > anglemax) { Ok = false; return; }		// face hors "champ"
    	
    	// atan keeps Theta between −45° and 45°, negative for back reflections; Direct keeps the
    	// positive ones, Retour the negative ones shifted by 90° so sin(Theta) stays positive.
    	if (direct)  								// geometrie direct
		{ 
			if (Theta < 0) {Ok = false; return;} 
		}
		else  
		{ 
   		 if (Theta > 0) { Ok = false; return; } 
		Theta = Theta+PI/2; 
		}		
//	calcul des longueurs d'onde (lxmin<Lambda<lxmax)
    	
    	Lambda=2*Math.sin(Theta)/lR;
    	
    	// R times Tg2t is the spot's distance from the film centre, so with R = 40 and Rcol = 3
    	// any spot within 3 mm of the centre is dropped.
    	if (Math.abs(Tg2t) < anglelim) { Ok = false; return;}		// limite collimateur

    	// Lambda follows Bragg's law λ = 2d sin θ with d = 1/lR; in the 30° example λ equals d.
    	if ((Lambda < lxmin) || (Lambda > lxmax)) 
		{ Ok = false; return;}

    	// Projects the diffracted ray onto a flat film at distance R along the beam.
    	tache(R*xd/zd,R*yd/zd);			// on suppose orthogonalite film / axe rayonx
    	
    	return;
		}
	}
	 
//---------------------------------
	public void RangeeFaisceau()  			// production dans le repere système
	{	
	 double lp;
	  	// Cartesian components of U a + V b + W c, with a along x and b in the xy plane.
	  	xp = U*a+V*b*cosg+W*c*cosb;			// composantes de la rangee		
	 	yp = V*b*sing-W*c*sinb*cosaR;
	 	zp = W*c*sinb*sinaR;
	 	lp = Math.sqrt(xp*xp+yp*yp+zp*zp);
	 	
		// When zp = 0, π/2 or −π/2 is set directly from the sign of xp.
		if (zp == 0) Phi = (xp < 0) ? -PI/2 : PI/2; else Phi=Math.atan2(xp, zp);		
		// Phi and Tet are chosen so that CalculMatRot turns this direction onto z. Example: [001]
		// in the default cell gives about (0, 0, 5.5), Phi ≈ 0 and Tet ≈ 0, so the matrix is about
		// the identity.
		Rho=Math.acos(yp / lp);
		Tet=PI/2 - Rho;

		// Snaps round-off to zero: cos 90° in double precision is about 6e-17, so [001] in a
		// right-angled cell yields a tiny nonzero xp.
		if (Math.abs(Phi) < .0000001) Phi = 0;
//		 matrice de rotation   	
		
		CalculMatRot();
// composante faisceau dans repère du film		
  		
  		nx = a11*xp+a12*yp+a13*zp;
  		// Together with nx these come out as (0, 0, lp); VecteurRecip later reuses nx, ny, nz for
  		// plane normals.
  		ny = a21*xp+a22*yp+a23*zp;
  		nz = a31*xp+a32*yp+a33*zp;
	}

//---------------------------------
	public boolean action(Event evt,Object arg)	{	
		// Each handled control rereads the fields and then reaches repaint below; other events go
		// to the superclass.
		if (evt.target == cb1) { direct= true;  initpar(); }
		else if (evt.target == cb2) { direct = false;  initpar(); }
		else if (evt.target == trace) { initpar(); }
		else return super.action(evt,arg);
			repaint();
			return true;
	}

	void tache(double x,double y)
	{ 
	  // Same mapping as droite; draws a filled spot of about 4 pixels.
	  xei = Xd+(int)(larg*(x-xmin)/delx);
	  yei = Yd+(int)(haut*(ymax-y)/dely);
			  gh.drawOval(xei-2,yei-2,4,4);	
			  gh.fillOval(xei-2,yei-2,4,4);
	}

//----------------------------------
	public void Extinction(int nb,int H,int K,int L)
	{
   int Va=0;
		// Codes 1 to 31 follow the order of Ext. Math.abs matters because Java's % keeps the
		// dividend's sign: (-3) % 2 is -1 and would miss the == 1 test.
		switch (nb) {  				// extinctions liées au réseau et aux éléments de symétrie
			case 1 :	Va=Math.abs(K+L); if (Va%2==1) {Ok=false;}	break;	// réseau A K+L = 2n 	
			case 2 :    Va=Math.abs(H+L); if (Va%2==1) {Ok=false;}	break;	// réseau B H+L = 2n	
			case 3 :	Va=Math.abs(K+H); if (Va%2==1) {Ok=false;}	break;	// réseau C H+K = 2n	
			case 4 :    Va=Math.abs(H+K+L); if (Va%2==1) {Ok=false;} break; 	// réseau I H+K+L = 2n
			// F needs K+L, H+L and H+K all even, that is H, K, L all odd or all even; (1,1,0)
			// fails on K+L.
			case 5 :  	Va=Math.abs(K+L); if (Va%2==1) {Ok=false;}	 	// réseau F H, K, L mixte
						Va=Math.abs(H+L); if (Va%2==1) {Ok=false;}	
						Va=Math.abs(K+H); if (Va%2==1) {Ok=false;}	break;
			case 6 :    if ((K == 0? 1:0)*(Math.abs(H)%2==1? 1:0) != 0)				// miroir a // (010) h0l h=2n
						{Ok=false;} 		   	break;	
			case 7 :  	if ((L == 0? 1:0)*(Math.abs(H)%2==1? 1:0) != 0)				// miroir a // (001) hk0 h=2n
						{Ok=false;}      		break;
			case 8 :  	if ((H == 0? 1:0)*(Math.abs(K)%2==1? 1:0) != 0)				// miroir b // (100) 0kl k=2n
						{Ok=false;}      		break;
			case 9 :    if ((L == 0? 1:0)*(Math.abs(K)%2==1? 1:0) != 0)				// miroir b // (001) hk0 k=2n
						{Ok=false;}      		break;
			case 10 :   if ((H == 0? 1:0)*(Math.abs(L)%2==1? 1:0) != 0)				// miroir c // (100) 0kl l=2n
						{Ok=false;}      		break;
			case 11 :   if ((K == 0? 1:0)*(Math.abs(L)%2==1? 1:0) != 0)				// miroir c // (010) h0l l=2n
						{Ok=false;}      		break;
			case 12 :   if ((H == 0? 1:0)*(Math.abs(K+L)%2==1? 1:0) != 0)				// miroir n // (100) 0kl k+l=2n
						{Ok=false;}      		break;
			case 13 :   if ((K == 0? 1:0)*(Math.abs(H+L)%2==1? 1:0) != 0)				// miroir n // (010) h0l h+l=2n
						{Ok=false;}      		break;
			case 14 :   if ((L == 0? 1:0)*(Math.abs(H+K)%2==1? 1:0) != 0)				// miroir n // (001) hk0 h+k=2n
						{Ok=false;}      		break;
			// Comparing absolute values covers both hhl and h−hl.
			case 15 :   if ((Math.abs(H) == Math.abs(K)? 1:0)*(Math.abs(L)%2==1? 1:0) != 0)		// hhl l=2n
						{Ok=false;}      		break;
			case 16 :   if ((Math.abs(K) == Math.abs(L)? 1:0)*(Math.abs(H)%2==1? 1:0) != 0)		// hkk h=2n
						{Ok=false;}      		break;
			case 17 :   if ((Math.abs(L) == Math.abs(H)? 1:0)*(Math.abs(K)%2==1? 1:0) != 0)		// hkh k=2n
						{Ok=false;}      		break;						
			// For d glides the sum must be a multiple of 4: H = 0, K = 1, L = 1 gives 2 and is
			// dropped.
			case 18 :   if ((H == 0? 1:0)*(Math.abs(K+L)%4 == 0? 0:1) != 0)			// miroir d // (100) 0kl k+l=4n
						{Ok=false;}      		break;
			case 19 :   if ((K == 0? 1:0)*(Math.abs(H+L)%4 == 0? 0:1) != 0)			// miroir d // (010) h0l h+l=4n
						{Ok=false;}      		break;
			case 20 :   if ((L == 0? 1:0)*(Math.abs(H+K)%4 == 0? 0:1) != 0)			// miroir d // (001) hk0 h+k=4n
						{Ok=false;}      		break;
			case 21 :   if ((Math.abs(H) == Math.abs(K)? 1:0)*(Math.abs(2*H+L)%4 == 0? 0:1) != 0)	// hhl 2h+l=4n
						{Ok=false;} 			break;
			case 22 :   if ((Math.abs(K) == Math.abs(L)? 1:0)*(Math.abs(H+2*K)%4 == 0? 0:1) != 0)	// hkk h+2k=4n
						{Ok=false;}			break;
			case 23 :   if ((Math.abs(L) == Math.abs(H)? 1:0)*(Math.abs(2*H+K)%4 == 0? 0:1) != 0)	// hkh 2h+k=4n
						{Ok=false;}			break;												
			case 24 :   if ((K == -H? 1:0)*(Math.abs(L)%2 == 0? 0:1) != 0)				// miroir c hexagonal K=-H l=2n
						{Ok=false;}			break;				
			case 25 :  	if ((K == 0? 1:0)*(L == 0? 1:0)*(Math.abs(H)%2 == 0? 0:1) != 0) 	// axe 21 // [100] h00 h=2n 
						{Ok=false;}			break;
			case 26 :  	if ((H == 0? 1:0)*(L == 0? 1:0)*(Math.abs(K)%2 == 0? 0:1) != 0)	// axe 21 // [010] 0k0 k=2n
						{Ok=false;}			break;
			case 27 :  	if ((H == 0? 1:0)*(K == 0? 1:0)*(Math.abs(L)%2 == 0? 0:1) != 0)	// axes 21-42-63 // [001] 00l l=2n	
						{Ok=false;}			break;												
			case 28 :  	if ((H == 0? 1:0)*(K == 0? 1:0)*(Math.abs(L)%3 == 0? 0:1) != 0) 	// axes 31-32-62-64 // [001] 00l l=3n
					    {Ok=false;}			break;				
			case 29 :  	if ((H == 0? 1:0)*(K == 0? 1:0)*(Math.abs(L)%4 == 0? 0:1) != 0) 	// axes 41-43 // [001] 00l l=4n
					    {Ok=false;}			break;				
			case 30 :  	if ((H == 0? 1:0)*(K == 0? 1:0)*(Math.abs(L)%6 == 0? 0:1) != 0) 	// axes 61-65 // [001] 00l l=6n
					    {Ok=false;}			break;				
			// Applies to every reflection, not one zone; (1,0,0) gives |−1| % 3 = 1 and is
			// removed.
			case 31 :  	if (Math.abs(-H+K+L)%3 != 0) { Ok=false; } 				// réseau rhomboédrique -H+K+L = 3n 
					    break;												
			}
	}

	
	public void CalculParametres()
	{
     double V0;

     alpha = alphaD * PIs180;  beta = betaD * PIs180;  gamma = gammaD * PIs180;
	 cosa = Math.cos(alpha);	cosb = Math.cos(beta);  cosg = Math.cos(gamma);
	 sina = Math.sin(alpha);	sinb = Math.sin(beta);  sing = Math.sin(gamma);
		
     // Cell volume; the default 5 × 5 × 5.5 cell with right angles gives V0 = 137.5.
     V0= a*b*c; V0*= Math.sqrt(1 - cosa*cosa - cosb*cosb - cosg*cosg
	 									+ 2*cosa*cosb*cosg);
	 // With the default cell these are 0.2, 0.2 and about 0.182.
	 aR = b*c*sina/V0;  bR=a*c*sinb/V0;  cR=b*a*sing/V0;
	
	 cosaR = (cosb*cosg-cosa) / (sinb*sing); 
	 cosbR = (cosa*cosg-cosb) / (sina*sing);
	 cosgR = (cosb*cosa-cosg) / (sinb*sina);
	
	 alphaR=Math.acos(cosaR); betaR=Math.acos(cosbR); gammaR=Math.acos(cosgR);
     sinaR = Math.sin(alphaR);sinbR=Math.sin(betaR);  singR=Math.sin(gammaR);
    
     // anglelim is compared with tan 2θ; with Rcol = 3 and R = 40 it is 0.075.
     anglelim=Rcol/R;
     // With the defaults, 0.5·atan(50·1.1414/40) = 0.5·atan(1.427) ≈ 0.48 rad, about 27.5°.
     anglemax=.5 * Math.atan(film*1.1414/R);
	}   


//---------------------------------
   	public void init()
  	{
	int i;
	  setBackground(Color.lightGray);		 
	  setLayout(fl);		
	  setFont(font);		 
	  // Loads the 31 rule names; Extinction code n is item n − 1.
	  i=0; do { Extin.addItem(Ext[i]); } while(++i < 31);
	  add(Extin);
	  Extin.reshape(300,5,140,50);
	  
	  add(laxe); laxe.reshape(20,30,80,30);
	  
 	  i = 0;
       do { 		lbind[i] = new Label(sind[i]); 					//premiere ligne 3 para
           		tfind[i] = new TextField("8",4);
           		add(lbind[i]);
           		lbind[i].reshape(100+65*i,5,20,20); 
           		add(tfind[i]);
          	 	tfind[i].reshape(125+65*i,5,30,20); }
           while(++i < 3);
       
       i = 3;
       do { 	lbind[i] = new Label(sind[i]); 						// deuxieme ligne 3 para
        		tfind[i] = new TextField("0",4);
        		add(lbind[i]);
        		lbind[i].reshape(100+65*(i-3),35,20,20);
        		add(tfind[i]);
          	 	tfind[i].reshape(125+65*(i-3),35,30,20); }
         while(++i < 6);
         
       add(trace);
       trace.setFont(gras);
       trace.reshape(550,5,50,23);
       
       i = 0;
       do { lbpar[i] = new Label(spar[i]); 						// troisieme ligne 6 para
         	tfpar[i] = new TextField("   ",4);
         	add(lbpar[i]);
         	lbpar[i].reshape(10+100*i,470,35,20); 
         	add(tfpar[i]);
          	tfpar[i].reshape(50+100*i,470,45,20); }
           while(++i < 6);
           
        tfpar[0].setText("5.0"); tfpar[1].setText("5.0"); tfpar[2].setText("5.5");
			i = 3;
        	do { tfpar[i].setText("90.0"); } while(++i < 6);   
        	
        tfpar[6] = new TextField("   ",4);
        lbpar[6] = new Label(spar[6]);
        add(lbpar[6]);
        lbpar[6].reshape(20,5,30,20); 
        add(tfpar[6]);
        tfpar[6].reshape(55,5,30,20);
        // The fields show the current lxmin and R, so initpar reads them back unchanged.
        tfpar[6].setText(""+lxmin);
        
        tfpar[7] = new TextField("   ",4);
        lbpar[7] = new Label(spar[7]);
        add(lbpar[7]);
        lbpar[7].reshape(450,5,40,20); 
        add(tfpar[7]);
        tfpar[7].reshape(500,5,30,20);
        tfpar[7].setText(""+R);
	
	  // W's field was created with 0 like U and V; setting it to 1 starts the beam along [001].
	  tfind[5].setText("1");
	  
       add(cb1 = new Checkbox("Direct",bg1,true));
       cb1.reshape(460,33,60,23);
  	   add(cb2 = new Checkbox("Retour",bg1,false));
  	   cb2.reshape(530,33,60,23);
  	   
  	   // Buffer sized to the applet at init time; paint fills it and copies it out.
  	   ima = createImage(size().width,size().height);
  	   gh = ima.getGraphics();
  	   
  	   // Cell values matching the field defaults, so the first paint works before any initpar
  	   // call.
  	   a=5; b=5; c=5.5; alphaD=90; betaD=90; gammaD=90;
  	}

//------------

public boolean handleEvent(Event evt) {
    // Rebuilds sel from scratch on every list event, so deselected rules drop out, and consumes
    // the event.
    if (evt.target == Extin) {
    	int i = 0; 
    	do sel[i]=0; while(++i < 31);
    	NbExt = 0;
    	i= 0;
    	do {
    	 	if (Extin.isSelected(i)){
    			NbExt += 1;
    			// Codes start at 1, matching CalculLaue's loop from 1 to NbExt.
    			sel[NbExt]=i+1; }
    	} while (++i < 31); 
     	return true;
    	/* évènement concernant la liste des extinctions, elles sont
    	stoquées dans le tableau sel[], elles pourront ensuite être analysées
		return true pour capturer l'évènement*/
	}
	return super.handleEvent(evt);
	}

// -----------

	public void CalculMatRot()	{
	// With Phi and Tet from RangeeFaisceau the third row is the beam's unit vector, so a dot
	// product with it gives the component along the beam; the first two rows are orthogonal to it
	// and span the film plane.
	double	cosT=Math.cos(Tet),	sinT=Math.sin(Tet),
			cosP=Math.cos(Phi),	sinP=Math.sin(Phi);
			
		a11 = cosP; 		a12 = 0;    a13= -sinP;
		a21 = -sinT*sinP; 	a22 = cosT; a23= -sinT*cosP;
		a31 = sinP*cosT; 	a32 = sinT; a33= cosP*cosT;
	}

    }
