import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class structure extends Applet
implements MouseMotionListener, MouseListener, ItemListener, ActionListener, KeyListener	
{
	Image tampon;
	Graphics h;
	Font font = new Font("Courier",Font.PLAIN,12);
	Font bigarial = new Font("Helvetica",Font.BOLD,16);
	Font petit = new Font("TimesRoman",Font.PLAIN,10);
	FlowLayout fl = null; 
	Choice chfile  = new Choice();
	Choice chmode  = new Choice();
	Label[] lb = new Label[12];
	TextField[] tf = new TextField[11];
	// Options
	CheckboxGroup cbg1 = new CheckboxGroup();
	Checkbox cbecla = new Checkbox("Eclaté",cbg1,true);
	Checkbox cbcomp = new Checkbox("Compact",cbg1,false);
	Checkbox cbaxes = new Checkbox("Axes",true);
	Checkbox cbmail = new Checkbox("Maille",false);
	Checkbox cbhexa = new Checkbox("Hexagonal",false);
	Checkbox cblege = new Checkbox("Légende",true);
	Checkbox cbnume = new Checkbox("Numéros",false);
	Checkbox cbeche = new Checkbox("Echelle",false);
	matrot amat  = new matrot();    // matrice drag souris
	matrot tmat = new matrot();     // retient valeurs intermédiaires
	matrot fmat  = new matrot();    // produit amat*echelle*translation
	float xtheta, ytheta;			// rotation en x et y
	float ech, savech;					// echelle de travail
	int dx=320, dy=400;				// décalage de l'origine
	int atome1=9, atome2=1, atome3=2; // atomes pour géométrie
	int prevx, prevy;               // position précédente de la souris
	int applar, apphau;   				// taille de l'applet
	/**
	 * 0 draws nothing, 1 structure, 2 list, 3 distance, 4 angle, 5 coordination, 6 step by step.
	 */
	int process=1;					// traitement en cours de l'applet
	// quantité d'atomes dans le cristal 
	int max=450;					// ==> limitation de structure
	int Nbnom;						// nombre de types d'atomes
	int ct=0, cz=0;					// ct atomes en pasàpas, cz appui bouton main
	FontMetrics fm;
	String nfile="";				// Nom du fichier de données
	String titre="CsCl";			// Texte à afficher
	String[] data = {"Ag2HgI4","AlPO4","Aragonite","Arsenic","AuCu3des","AuCu3ord","As2O3","BaTiO3","Blende",
		"CaF2","Calcite","CaSi2","CdI2","CsCl","CuBr2","CuFeS2","Cuivre","Cuprite","Diamant","Fe3O4","Feralpha","Fergamma","Germanite","Graphite",
		"H3BO3","HgCl2","Hg2Cl2","HgI2","HgS","Iode","Kesterite","LiO2","Magnesium","Marcassite","MgAl2O4","MnP","NaCl","NbO","NiAs","PbO","PbTiO3","Perovskite",
		"Pyrite","RbAlF4","Rutile","SiO2","Soufre","Stannite","Wurtzite","Zincite","demo1","demo2","demo3"};
	// Couleurs RVB (nom texte couleur)
	 Color bleu = new Color(0,0,128);
	 Color vert = new Color(0,128,0);
	 Color cyan = new Color(0,128,128);
	 Color rouge = new Color(128,0,0);
	 Color magenta = new Color(128,0,128);
	 Color jaune = new Color(200,200,0);
    // Tableau des couleurs
    Color coul[] = {Color.black,bleu,vert,cyan,rouge,magenta,jaune,Color.lightGray,
		Color.gray,Color.blue,Color.green,Color.cyan,Color.red,Color.magenta,Color.yellow,Color.white};
	// ================= Caractéristiques du réseau direct
	float a=4.12f, b=4.12f, c=4.12f; // longueurs caractéristiques (Angstrom)
	float alpha=90, beta=90, gamma=90;  // angles caractéristiques (degré)
	float Ralpha, Rbeta, Rgamma;	    // angles caractéristiques (Radian)
	int Na=2;   // Quantité d'atomes d'entrée
	int Ns;		// Quantité de sites atomiques obtenus par symétrie
	int Nr;		// Quantité de sites atomiques après réseau
	int Nt;		// Quantité de sites atomiques après contraction
	int Nf;		// Quantité de sites atomiques dans la zone étudiée
	char modeReseau = 'P'; // Caractéristique du réseau direct
	// domaine de travail
	float ximi, yimi, zimi;
	float xima=1f, yima=1f, zima=1f; // x, y, z max du volume cristal
	float Cosalpha, Singamma;			// Trigo angles entre a,b,c
	float Cosbeta, Sinbeta, Cosgamma;	// Trigo angles entre a,b,c
	float cCosbeta, bCosgamma, bSinGamma, Fc, G, cF, cG;
	float dmin=3.5f, dmax=3.6f;				// distances atomiques min-max   
	String lab[] = {"Xmin","Ymin","Zmin","Xmax","Ymax","Zmax","Atome2","Atome1","Atome3","Dmini","Dmaxi","PLM 03/2004"};
	int trt[] = new int[3];
	int place[] = new int[max];
	atome Iatomes[] = new atome[75];      // liste des atomes d'entrée
	atome Latomes[] = new atome[max];  // liste des atomes visibles
	atome Tatomes[] = new atome[max];  // liste de tous les atomes
	atome Watomes[] = new atome[max];  // liste des atomes pour tri
	noeud Noeud[] = new noeud[11]; 
	String Lnom[] = new String[20];   // liste des noms d'atomes 
	float LRion[] = new float[20];    // Tableau des rayons ioniques 
	int Lcoul[] = new int[20];        // Tableau des couleurs 
	boolean actif=false;
	boolean errfile=false, errdata=false, modeC=false, traceAxes=true, traceMaille=false;
	boolean  modeHexa=false, triOrtho=false, legende=true, centre=true, overflow=false,
	         numero=false, fixe=false; 
	String sini="Glisser la souris dans l'applet pour modifier la vision de la structure";

	// =========================================================================================
	boolean dansLeVolume(float x, float y, float z)
	{
		// Bounds are inclusive, so sites on faces, edges and corners are kept. In the unit cell a
		// site at (0,0,0) appears at all 8 corners.
		if( (x >= ximi) && (x <= xima) && (y >= yimi) && (y <= yima) && (z >= zimi) && (z <= zima) )		
				return true;
		else 
				return false;
	}
	// =========================================================================================
	public void lireFichier(String fichier)
	{
		int i, Ni;
		errfile=false;
		errdata=false;
		char espace=' ', centrage;
		String nameatome, partext, paramLigne;
		float xAtome, yAtome, zAtome, rAtome;
		int colAtome;
		BufferedReader stream = null;
		try 
		{
			URL url = new URL(getCodeBase(), fichier);
			stream = new BufferedReader(new InputStreamReader(url.openStream()));
         	// File layout. Line 1 is the title. Line 2 holds a b c alpha beta gamma, the lattice
         	// letter, Na and the centring letter. Then come Na lines of name x y z r col. Missing
         	// tokens or bad numbers set errdata.
         	titre = stream.readLine();	// 1ere ligne ==> titre
			// 2ème ligne contient a b c alpha beta gamma NR Centrage
			paramLigne = stream.readLine();
			StringTokenizer tok = new StringTokenizer(paramLigne);
			a = Float.valueOf(tok.nextToken()).floatValue();
			b = Float.valueOf(tok.nextToken()).floatValue();
			c = Float.valueOf(tok.nextToken()).floatValue();
			alpha = Float.valueOf(tok.nextToken()).floatValue();
			beta = Float.valueOf(tok.nextToken()).floatValue();
			gamma = Float.valueOf(tok.nextToken()).floatValue();
			modeReseau = tok.nextToken().charAt(0);	// char
			// Input atoms fill Iatomes from index 1, so at most 74.
			Na = Integer.valueOf(tok.nextToken()).intValue();
			centrage = tok.nextToken().charAt(0);
		    for (Ni = 1; Ni < Na+1; Ni++)
		    {
				String samplePadded;
				nameatome = stream.readLine();
				StringTokenizer parsingFile = new StringTokenizer(nameatome);
				samplePadded = parsingFile.nextToken();
				// 4.2 avec padding
				while (samplePadded.length()< 4)
						samplePadded = samplePadded+" ";
   				xAtome = Float.valueOf(parsingFile.nextToken()).floatValue();
				yAtome = Float.valueOf(parsingFile.nextToken()).floatValue();
				zAtome = Float.valueOf(parsingFile.nextToken()).floatValue();
				rAtome = Float.valueOf(parsingFile.nextToken()).floatValue();
				// col indexes coul[], so it must be 0..15.
				colAtome = Integer.parseInt(parsingFile.nextToken());  // Integer.decode() java 1.2
				Iatomes[Ni] = new atome(samplePadded,xAtome,yAtome,zAtome,rAtome,colAtome);
			}
			stream.close();
		}
   		catch (IOException e) 	{ errfile=true; process=0; return; }	
   		catch (NoSuchElementException e) { errdata=true; process=0;  return; }
   		catch (NumberFormatException e) { errdata=true; process=0;  return; }
   		finally
   		{
   			if (stream != null) try { stream.close(); } catch (IOException e) {}
   		}

		if (errfile) process=0;
		else process=1;
		// Any letter other than C leaves out the inversion images.
		centre=(centrage=='C');         // cristal de type centré 
		modeHexa=false;
		fixe=false;
		cz=0;							// pour question dragger souris
		cbhexa.setState(false);
		cbeche.setState(false);
		// The hexagonal option is offered only for H and R lattices.
		if (modeReseau=='H' | modeReseau=='R') cbhexa.setEnabled(true);
        else cbhexa.setEnabled(false);
		ximi=0f; yimi=0f; zimi=0f;
		xima=1f; yima=1f; zima=1f;
		for(i=0;i<3;i++)
		{
			tf[i].setText("0.0");		// Remettre Xmin,ymin,zmin à zéro
			tf[i+3].setText("1.0");		// Remettre xmax,ymax,zmax à un
		}
		// Same starting orientation as init().
		amat.unit();
		amat.xrot(-90.); 
		amat.yrot(120.); amat.xrot(-20.);
		initData();
	}
// =========================================================================================	
public void cadre3D(int x1,int y1,int x2,int y2)
{
	Color clair=new Color(230,230,230);
	Color sombre=new Color(130,130,130);
	h.setColor(sombre);
	h.drawLine(x1,y1,x2,y1);
	h.drawLine(x1,y1+1,x2-1,y1+1);
	h.drawLine(x1,y1,x1,y2);
	h.drawLine(x1+1,y1,x1+1,y2-1);
	h.setColor(clair);
	h.drawLine(x1,y2,x2,y2);
	h.drawLine(x2,y1+1,x2,y2);
	h.drawLine(x1+1,y2-1,x2,y2-1);
	h.drawLine(x2-1,y1+2,x2-1,y2);
}
	// =========================================================================================
	public void mouseReleased(MouseEvent event)
	{		
		actif=false;
	}
	// =========================================================================================
    public void itemStateChanged(ItemEvent event)  // items choice
    {
		int i,j;
		if (event.getSource()==chfile) // nouveau cristal
		{
			process=0;
			chmode.select(0); // jamais d'effacage
			for(i=0;i<6;i++) tf[i].setEnabled(true); // tf xyz ==> true
			for(j=6;j<11;j++) tf[j].setEnabled(false); // tf atomes ==> false
			nfile = chfile.getSelectedItem();
			nfile = nfile.toLowerCase();
			// Loaded relative to the applet code base as data1/<lowercase name>.txt.
			nfile = "data1/"+nfile+".txt";
			lireFichier(nfile);
			repaint();
		}
		else if (event.getSource()==chmode)          // mode de visualisatiion
		{

            // Choice index 0..5 maps to process 1..6, as dispatched in paint().
            process = chmode.getSelectedIndex()+1;
            if(process==1|process==2) // structure + affiche liste
            {
				for(i=0;i<6;i++) tf[i].setEnabled(true);
				for(j=6;j<11;j++) tf[j].setEnabled(false);
				if (modeReseau=='H' | modeReseau=='R') cbhexa.setEnabled(true); // activer si HR cristal
                else cbhexa.setEnabled(false);
            }
            if(process>2&process<6)    // distance, angle, coordinence
            {
				// Atoms are picked by number, so these modes force the numbered exploded view.
				modeC=false; numero=true; cbecla.setState(true);
				cbcomp.setState(false); cbnume.setState(true);
				for(i=0;i<6;i++) tf[i].setEnabled(false);               
				for(i=6;i<11;i++) tf[i].setEnabled(true);
				if (process!=4) tf[8].setEnabled(false);  // Atome3 grisé si dist, coord
			}
			if(process==6) { ct=0; cbhexa.setEnabled(false); }  // reset pas-a-pas
		}

		else if (event.getSource()==cbecla) modeC=false;			// Eclaté
        else if (event.getSource()==cbcomp) modeC=true;             // Compact
        else if (event.getSource()==cbaxes) traceAxes = !traceAxes; // repere
        else if (event.getSource()==cbmail) traceMaille = !traceMaille; // maille
        else if (event.getSource()==cbhexa)  { modeHexa = !modeHexa; initData(); }
        else if (event.getSource()==cblege) legende = !legende;    // légende
        else if (event.getSource()==cbnume) numero = !numero;      // No atome éclaté
		else if (event.getSource()==cbeche) { fixe = !fixe; savech=ech; } // Ech fixe
        repaint();
    }
	// =========================================================================================
	public void keyPressed(KeyEvent event)	
	{
		switch (event.getKeyCode()) 
		{
			case KeyEvent.VK_M:	 
				// Keeps ct, the number of atoms shown step by step, within 0..Nf.
				ct--; if (ct < 0) ct = 0; break;
			case KeyEvent.VK_P: 
				ct++; if (ct > Nf) ct = Nf; break;
			case KeyEvent.VK_T: ct = Nf; break;
		}
		repaint();
	}
	// =========================================================================================
//  tri des atomes suivant les positions z
    public void tri(int lo,int hi)
    {
    int i, j, middle;
    atome aux = new atome("", 0.f, 0.f, 0.f, 0.f, 0);
    float zi, zm;

    i = lo;
    j = hi;
    middle = (lo+hi)/2;
	zm=Watomes[middle].z;
    do
    {
		zi = Watomes[i].z;
        // Sorts Watomes by decreasing z. They are drawn in that order, so later atoms cover
        // earlier ones.
        while (zi > zm) { i++; zi = Watomes[i].z; }
        zi = Watomes[j].z;
        while (zi < zm) { j--; zi = Watomes[j].z; }

        if (i <= j)
        {
            permuter(i,j);
            i++;
            j--;
        }
    } while (i < j);
    if (lo < j) tri(lo,j);
    if (i < hi) tri(i,hi);
    }
	// =========================================================================================
    public void modeDeReseau()
    {

    /* GENERE TOUS LES ATOMES DU CRISTAL EN FONCTION DU MODE RESEAU */
    int i,j;
    int Nb=0;
    float[] x = new float[3];
    float[] y = new float[3];
    float[] z = new float[3];
	
    Nr=Ns;      // on a déjà NR=ns
    // Each centring vector adds a copy of all Ns sites, so Nr = Ns·(Nb+1). P, H and any unknown
    // letter add nothing. Nothing here caps Nr, so it must stay within max.
    switch(modeReseau)
    {
        case 'P': { Nb=0; break; }	// rien à faire
        case 'I': { Nb=1;  x[0]=0.5f;  y[0]=0.5f;  z[0]=0.5f; break; }
        case 'F': { Nb=3;  x[0]=0; y[0]=0.5f;  z[0]=0.5f;
					   x[1]=0.5f;  y[1]=0; z[1]=0.5f;
					   x[2]=0.5f;  y[2]=0.5f; z[2]=0;  break;}
		case 'A':  { Nb=1; x[0]=0; y[0]=0.5f; z[0]=0.5f; break;}
		case 'B':  { Nb=1; x[0]=0.5f; y[0]=0; z[0]=0.5f; break;}
		case 'C':  { Nb=1; x[0]=0.5f; y[0]=0.5f; z[0]=0; break;}
		// The two centring shifts of a rhombohedral lattice described on hexagonal axes.
		case 'R': {  Nb=2;  x[0]=0.33333334f;  y[0]=0.66666669f;  z[0]=0.66666669f;
					   x[1]=0.66666669f;  y[1]=0.33333334f;  z[1]=0.33333334f;  break;}
        case 'H':  Nb=0;
    }
    if (Nb!=0)
    {
		for(j=0;j<Nb;j++)
		{
			for (i = 1; i < Ns+1; i++)	// pour les Ns atomes d’entrée
			{
				Nr=Nr+1;				// compteur de sites Réseau
				// Shifted coordinates can reach 1.0 or more; translations() and the volume test
				// bring them into the studied zone.
				Tatomes[Nr]=new atome(Tatomes[i].nom,Tatomes[i].x+x[j],Tatomes[i].y+y[j],Tatomes[i].z+z[j],Tatomes[i].r,Tatomes[i].col);  
			}
        }
	}
	}
    // =========================================================================================
    public void angle()
    {
    /* ANGLE ENTRE TROIS ATOMES - ANGLE EN DEGRES */

    int i0, i1, i2;
    int angleDef;			// 0=on peut calculer angle 1=pb angle
    float daa, dab;        // distance atome-atome
    float produitScalEtNormes;
    float dx1, dx2, dy1, dy2, dz1, dz2;
    String sauv;
    int largeChaine;
	// angleDef=1 si d<1e-3 sur l'une des 2 paires d’atomes, sinon 0
    angleDef=0;
    // Angle measured at atome1, between the bonds to atome2 and atome3.
    i0 = atome1;
    i1 = atome2;
    i2 = atome3;
	// Cartesiennes
	noeud b0 = new noeud(Tatomes[i0].x,Tatomes[i0].y,Tatomes[i0].z);
	noeud b1 = new noeud(Tatomes[i1].x,Tatomes[i1].y,Tatomes[i1].z);
	noeud b2 = new noeud(Tatomes[i2].x,Tatomes[i2].y,Tatomes[i2].z);
	
    // Ecran
    int[] b0ecran = new int[2];
    int[] b1ecran = new int[2];
    int[] b2ecran = new int[2];

    // CALCULE DES DISTANCES
	daa=dis(i0,i1);
	dab=dis(i0,i2);
	// A distance under 0.001 Å means two picks are the same site; the ratio below would divide by
	// zero.
	if((daa<0.001f)|(dab<0.001f)) angleDef=1;
			
    dx1 = Tatomes[atome1].x - Tatomes[atome2].x;
    dx2 = Tatomes[atome1].x - Tatomes[atome3].x;
    dy1 = Tatomes[atome1].y - Tatomes[atome2].y;
    dy2 = Tatomes[atome1].y - Tatomes[atome3].y;
    dz1 = Tatomes[atome1].z - Tatomes[atome2].z;
    dz2 = Tatomes[atome1].z - Tatomes[atome3].z;

//  CALCULE L'ANGLE
    produitScalEtNormes = (dx1*dx2 + dy1*dy2 + dz1*dz2)/(daa*dab);
//                                                          (produit scalaire)
    if(produitScalEtNormes > 1) produitScalEtNormes = 1;  // rappel angle<180°
    if(produitScalEtNormes < -1) produitScalEtNormes = -1;
    float angleDeg = (float) (Math.acos(produitScalEtNormes) * 180. / 3.141592653589793);
//                                            conversion en degrés
    sauv = "Angle "+atome2+"("+Tatomes[atome2].nom.trim() + ")-"+ atome1 +
            "("+Tatomes[atome1].nom.trim() + ")-"+ atome3 +
            "("+Tatomes[atome3].nom.trim() + ") = "+format(angleDeg,5) + " °";
    if(angleDef==1) sauv = "Choix incorrect";
    largeChaine = fm.stringWidth(sauv);
    traceAtomes(Nf);
   // Matrice avec rotation et echelle
    fmat.transform(b0,b0ecran);
    fmat.transform(b1,b1ecran);
    fmat.transform(b2,b2ecran);
    h.setColor(coul[2]);
    h.drawString(sauv,(applar-largeChaine)/2,80);
	if(angleDef==0)
	{
	    h.drawLine(b0ecran[0], b0ecran[1], b1ecran[0], b1ecran[1]);
		h.drawLine(b0ecran[0], b0ecran[1], b2ecran[0], b2ecran[1]);
	}
    if (legende) traceLegende();
    }
	// =========================================================================================
	public void symetrie()
	{
		int Ni;
		//=========== les atomes du fichier (site tous différents)
		for(Ni=1;Ni<Na+1;Ni++) Tatomes[Ni]=new atome(Iatomes[Ni].nom,Iatomes[Ni].x,Iatomes[Ni].y,Iatomes[Ni].z,Iatomes[Ni].r,Iatomes[Ni].col);
		Ns=Na;      // on a déjà Ns=Na
		// Centring adds the inversion image (-x,-y,-z) of every input site, so Ns = 2·Na.
		// translations() later brings the negative coordinates back into the volume.
		if (centre)
		{		
			for(Ni=1;Ni<Na+1;Ni++)		// pour les Ne atomes d’entrée
			{
				Ns=Ns+1;				// compteur Ns servant de référence
				// même nom, mais x,y,z de signe opposé
				Tatomes[Ns]=new atome(Iatomes[Ni].nom,-Iatomes[Ni].x,-Iatomes[Ni].y,-Iatomes[Ni].z,Iatomes[Ni].r,Iatomes[Ni].col);
		  	}
		}
	}
	// =========================================================================================
	public void mouseEntered(MouseEvent event) {}	
	public void mouseExited(MouseEvent event) {}
	
	// Value of a field; text that is not a number gives v.
	float lire(TextField t, float v)
	{
		try { return Float.valueOf(t.getText()).floatValue(); }
		catch (NumberFormatException e) { return v; }
	}

	public void actionPerformed(ActionEvent event)	
	{
		String code="";
		if( event.getSource() instanceof TextField )
		{
			switch(process)
			{
				case 1: case 2: 
					//=========== validation Xmin zone de travail
					ximi = lire(tf[0], 1f);
					// Min bounds are accepted in [-0.99, 0] and max bounds in [1, 3]. Anything
					// else returns to the unit-cell default.
					if(ximi > 0 | ximi < -0.99f) { ximi =0f; tf[0].setText("0.0"); }
					//=========== validation Ymin zone de travail
					yimi = lire(tf[1], 1f);
					if(yimi > 0 | yimi < -0.99f) { yimi = 0f; tf[1].setText("0.0"); }
					//=========== validation Zmin zone de travail
					zimi = lire(tf[2], 1f);
					if(zimi > 0 | zimi < -0.99f) { zimi = 0f; tf[2].setText("0.0"); }
					//=========== validation Xmax zone de travail
					xima = lire(tf[3], 0f);
					if(xima < 1 | xima > 3) { xima = 1f; tf[3].setText("1.0"); }
					//=========== validation Ymax zone de travail
					yima = lire(tf[4], 0f);
					if(yima < 1 | yima > 3) { yima = 1f; tf[4].setText("1.0"); }
					//=========== validation Zmax zone de travail
					zima = lire(tf[5], 0f);
					if(zima < 1 | zima > 3) { zima = 1f; tf[5].setText("1.0"); }
					initData();
					break;

				case 3:  case 4:    		 					 				 				
				case 5:									
					//=========== validation des distances (si d,a,c)
					if(process==5) // coordinence
					{
						dmin = lire(tf[9], dmin); 
						dmax = lire(tf[10], dmax);
					}
					// ====validation des atomes pour distance,angles,coord
					try { atome2 = Integer.parseInt(tf[6].getText()); } catch (NumberFormatException e) { atome2 = 0; }
					// Indices are checked against Nf from the last initData. Out-of-range values
					// fall back to 2, 1 and 3.
					if (atome2< 1 | atome2> Nf) { atome2=2; tf[6].setText("2"); }
					try { atome1 = Integer.parseInt(tf[7].getText()); } catch (NumberFormatException e) { atome1 = 0; }
					if (atome1< 1 | atome1> Nf) { atome1=1; tf[7].setText("1"); }
					try { atome3 = Integer.parseInt(tf[8].getText()); } catch (NumberFormatException e) { atome3 = 0; }
					if (atome3< 1 | atome3> Nf) { atome3=3; tf[8].setText("3"); }
				// Cases 3–5 fall through, so initData also runs after new picks.
				case 6:
				default:  initData(); break;
			}
			repaint();
		}
		else
		{
			initData();
			repaint();
		}
	}
	// =========================================================================================
	public void update(Graphics g) 
	{
		// Skips the default clear. All drawing goes to tampon and is copied in one step, which
		// avoids flicker.
		paint(g);
	}
	// =========================================================================================
	public void traceLesAxes()
	{
		 h.setColor(Color.black);
		 fmat.transform(Noeud[1],trt);
		 // The origin maps to (dx,dy) under fmat, so each axis starts there.
		 h.drawLine(dx,dy,trt[0],trt[1]);
		 h.drawString("X",trt[0]+5,trt[1]+5);
		 fmat.transform(Noeud[2],trt);
		 h.drawLine(dx,dy,trt[0],trt[1]);
		 h.drawString("Y",trt[0]+5,trt[1]+5);
		 fmat.transform(Noeud[3],trt);
		 h.drawLine(dx,dy,trt[0],trt[1]);
		 h.drawString("Z",trt[0]+5,trt[1]+5);
	}
	// =========================================================================================
	public void pasAPas()
	{
		String TOTO;
		// Keeps key focus so P, M and T reach keyPressed.
		requestFocus();           // Focus to main window
  		if (overflow)
		{
			xima=1f; yima=1f; zima=1f; 
			ximi=0f; yimi=0f; zimi=0f;
			h.setFont(bigarial);
			h.drawString("Diminuer la taille du volume étudié",140,200);
			h.setFont(font);
			return;
		}			
		TOTO="[P] Ajoute, [M] Retire, [T] Tous les atomes";
		int largeChaine = fm.stringWidth(TOTO);
		h.setColor(coul[4]);
		h.drawString(TOTO,(applar-largeChaine)/2,75);
		h.drawString(""+ct+" atomes",545,75);
		traceAtomes(ct);
		if (legende) traceLegende();
  	}
 // =========================================================================================
 //  tri des atomes suivant les noms
    public void triAtomes(int a,int b)
    {
    int i,j,middle;
    atome aux = new atome("", 0.f, 0.f, 0.f, 0.f, 0);
    String nmi, nm;

    i = a;
    j = b;
    middle = (a+b)/2;
    nm = Latomes[middle].nom;
    do
    {
		nmi = Latomes[i].nom;
        // Ascending compareTo on the padded names groups each type together and fixes the
        // numbering users see.
        while (nmi.compareTo(nm) < 0 ) { i++; nmi = Latomes[i].nom; }
        nmi = Latomes[j].nom;
        while (nmi.compareTo(nm) > 0 ) { j--; nmi = Latomes[j].nom; }

        if (i <= j)
        {
            permute(i,j);
            i++;
            j--;
       	}
    } while (i<=j);
    if (a < j) triAtomes(a,j);
    if (i < b) triAtomes(i,b);
    }
	// =========================================================================================
	public void traceAtomes(int Nb)
    {
//  Place les atomes à l'écran après tri
    int i, r, xi, yi;
	float minX=10000, maxX=-10000, minY=10000, maxY=-10000;
	float ratioY;
    final int blanc=15;
//=========== les atomes du fichier
	for(i=1;i<Nf+1;i++)
	{
		// garder l'original pour le pasApas
		Watomes[i]=new atome(Tatomes[i].nom,Tatomes[i].x,Tatomes[i].y,Tatomes[i].z,Tatomes[i].r,Tatomes[i].col);
		// place[] keeps each atom's number from before the depth sort. That is the number shown
		// and typed into the Atome fields.
		place[i]=i;		// connait le No d'atome après tri/Z
	}	
	// =================================== Mise à l'écran (3D en 2D)
	fmat.unit();
	fmat.mult(amat);    		// amat : matrice de rotation
	fmat.transform(Watomes,Nf); 
	// =================================== emprise sur x et y
	for (i=1; i<Nf+1;++i)   // Determine l'emprise du tableau pour adapter l'echelle
	{
		if (Watomes[i].x < minX)   minX = Watomes[i].x;
		if (Watomes[i].y < minY)   minY = Watomes[i].y;
	    if (Watomes[i].x > maxX)   maxX = Watomes[i].x;
	    if (Watomes[i].y > maxY)   maxY = Watomes[i].y;
    }
	// =================================== tri selon z
	tri(1,Nf);
	//================== ajustement Echelle et tracé
	ech = applar / (maxX-minX);
	ratioY=apphau / (maxY-minY);
	if (ratioY<ech) ech=ratioY;
    ech = (float)(ech*0.5);		// on se donne large
	// savech is taken when Echelle is ticked, so the scale stays fixed while rotating.
	if (fixe) ech=savech;		// si ech fixe
    // Puts the midpoint of the extent, (max+min)/2, at the centre of the applet.
    dx = (int)(applar-ech*(maxX+minX))/2;  // positionner le centre de ...
    dy = (int)(apphau-ech*(maxY+minY))/2;  // ... l'objet exactement au ....
    // From here fmat maps crystal coordinates straight to screen pixels. Axes, cell, distance,
    // angle and coordination drawing rely on that. Watomes were transformed before scaling, so
    // ech, dx and dy are applied by hand below.
    fmat.scale(ech);               //  ... centre de l'écran
    fmat.translate(dx,dy,0);
	//================== Tracé des axes si Axes = true
    if (traceAxes) traceLesAxes();
	//================== Tracé des mailles si Maille = true
	if (traceMaille) traceLaMaille();
    h.setFont(petit);
	//================== tracé des atomes
    for (i=1; i<Nb+1; ++i)   // plot the atoms
    {
        xi =(int)( Watomes[i].x * ech) + dx;
        yi =(int)( Watomes[i].y * ech) + dy;
        r =(int)( Watomes[i].r * ech) ;
		if (modeC)    // Mode compact
		{
			h.setColor(coul[Watomes[i].col]);
			h.fillOval(xi-r,yi-r,2*r,2*r);
			h.setColor(coul[0]);
			h.drawOval(xi-r,yi-r,2*r,2*r);
		}
		else   // Mode écarté
		{
			// Exploded mode draws a ring of half the scaled radius, so neighbours stay apart.
			int rmin=r/2;
			h.setColor(coul[Watomes[i].col]);
			h.drawOval(xi-rmin,yi-rmin,2*rmin,2*rmin);
			if (numero)
			{
				// Numbers are black, except on black atoms (col 0) where they are red.
				if (Watomes[i].col != 0) h.setColor(coul[0]); else h.setColor(coul[12]);
				h.drawString(""+place[i],xi,yi+2);
			}
		}
    }
    h.setFont(font);
    }
//  =========================================================================================
    public void genereHexagonal()
    {
	// Génère les atomes du cristal en système hexagonal gamma=120
	// un atome va engendrer 2 autres atomes.
    int Lo=1;           // zone à tracer de Lo à Hi
    int Hi=Nf;
    for (int i=Lo; i<Hi+1; i+=1) // Compteur d'atomes
    {
        Nf=Nf+1;
		// Same cap as in translations(). A return leaves Nf at the cap and overflow set.
		if (Nf==(max-10)) { overflow=true; return; }
		else Latomes[Nf]= new atome(Latomes[i].nom,Latomes[i].y-Latomes[i].x,-Latomes[i].x,Latomes[i].z,Latomes[i].r,Latomes[i].col);
        Nf=Nf+1;
        if (Nf==(max-10)) { overflow=true; return; }
		else Latomes[Nf] = new atome(Latomes[i].nom,-Latomes[i].y,Latomes[i].x-Latomes[i].y,Latomes[i].z,Latomes[i].r,Latomes[i].col);
    }
    }
	// =========================================================================================
	public void listeDesNoms()
	{
	/* completer la liste des noms dans le cristal par le type des atomes */
	int i;
	// Compteur des noms différents d'atomes
	Nbnom=1;
  	Lnom[Nbnom]=Iatomes[1].nom;    // liste des noms et ...
	Lcoul[Nbnom]=Iatomes[1].col;	// coul
	LRion[Nbnom]=Iatomes[1].r;	// Rayon
	String sauv=Lnom[Nbnom];
	for(i=2;i<Na+1;i++)
	{
		// A name counts as new only when it differs from the last new one. Atoms of one type must
		// therefore sit on consecutive input lines to be listed once. Slots 1..19 are available.
		if (!Iatomes[i].nom.equals(sauv))
		{
			Nbnom=Nbnom+1;
			Lnom[Nbnom]=Iatomes[i].nom;
			Lcoul[Nbnom]=Iatomes[i].col;
			LRion[Nbnom]=Iatomes[i].r;
			sauv=Lnom[Nbnom];
        }
	}
	}
	// =========================================================================================
	public void coordinence()
	{
    /* MONTRE LES LIAISONS */
    int i, j;                 // boucle de compte
    String sauv1, sauv2;
    sauv1=Tatomes[atome1].nom;
    sauv2=Tatomes[atome2].nom;
    // coordonnees des atomes avant orientation
    noeud b0 = new noeud(0.f,0.f,0.f);
    noeud b1 = new noeud(0.f,0.f,0.f);
    // coordonnees des atomes après orientation
    int[] b0ecran = new int[2];
	int[] b1ecran = new int[2];
    // distance entre ces atomes
    float dis=0;		// distance entre les 2 atomes sélectionnés
    traceAtomes(Nf);
    h.setColor(coul[2]);
    for (i=1;i<Nf+1;i++)
    {
		for(j=i+1;j<Nf+1;j++)
		{
			// A bond is drawn for every pair whose names are both among the two picked types,
			// same-type pairs included, when dmin ≤ d ≤ dmax in Angstrom.
			if ((Tatomes[i].nom.equals(sauv1)|Tatomes[i].nom.equals(sauv2))
					&(Tatomes[j].nom.equals(sauv1)|Tatomes[j].nom.equals(sauv2)))
			{
				dis=dis(i,j);
				if (dis<=dmax&dis>=dmin)
				{
					b0 = new noeud (Tatomes[i].x,Tatomes[i].y,Tatomes[i].z);
					b1 = new noeud (Tatomes[j].x,Tatomes[j].y,Tatomes[j].z);
					fmat.transform(b0,b0ecran);
					fmat.transform(b1,b1ecran);
					h.drawLine(b0ecran[0], b0ecran[1], b1ecran[0], b1ecran[1]);
				}
			}		
		}
	}
    if (legende) traceLegende();
	}
	// =========================================================================================
	public void oblique()
	{
		Cosalpha=(float)Math.cos(Ralpha);	// Angle (b,c)
		Cosbeta=(float)Math.cos(Rbeta);	// Angle (a,c)
		Sinbeta=(float)Math.sin(Rbeta);
		Cosgamma=(float)Math.cos(Rgamma);	// Angle (a,b)
		Singamma=(float)Math.sin(Rgamma);
		bCosgamma=b*Cosgamma;
		bSinGamma=b*Singamma;
		cCosbeta=c*Cosbeta;
		// With alpha=beta=gamma=90, Fc=0 and G=1, so cF=0 and cG=c. The conversion then reduces to
		// x=a·fx, y=b·fy, z=c·fz.
		Fc = (Cosalpha-Cosbeta*Cosgamma)/Singamma;
		cF=c*Fc;
		// The root is real only while sin²(beta) is at least Fc².
		G=(float)Math.sqrt(Sinbeta*Sinbeta-Fc*Fc);
		cG=c*G;
	}
	// =========================================================================================
	public void mouseDragged(MouseEvent event)
	{
		if (actif)
		{
			tmat.unit();
			// Drag distance scales to degrees across the applet: with applar 640, 64 px of
			// vertical drag gives 36° about x. Each step is multiplied into amat, so turns
			// accumulate.
			xtheta = (prevy-event.getY()) * (float)(360.0f/applar);
			ytheta = (event.getX()-prevx) * (float)(360.0f/apphau);
			tmat.xrot(xtheta);
			tmat.yrot(ytheta);
			amat.mult(tmat);
			prevx = event.getX();
			prevy = event.getY();
			repaint();
		}
	}
	// =========================================================================================
	public void mouseClicked(MouseEvent event){}
	// =========================================================================================
	public void mousePressed(MouseEvent event)
	{
		prevx = event.getX();   // prend les coordonnees initiales de la souris
		prevy = event.getY();
		actif=true;
	}
	// =========================================================================================
	public String format(float Z, int nbCar)
	{
		String STRING;
		// Float.toString writes magnitudes under 10⁻³ in exponent form, so such values are shown
		// as 0.
		if (Math.abs(Z)<0.001) Z=0f;
		STRING = Float.toString(Z);			
		// Truncates rather than rounds.
		if (STRING.length()>nbCar) STRING = STRING.substring(0,nbCar);
		// Output is nbCar+1 wide, with a space in place of a plus sign. format(4.12f,5) gives "
		// 4.120" and format(-1.2345f,5) gives "-1.230".
		if( Z>=0 )  STRING = " "+STRING;
		while (STRING.length()<=nbCar)
		STRING = STRING+"0";
		return STRING;
	}
	// =========================================================================================
    public void permute (int i1,int i2)
    {
    atome aux = new atome(Latomes[i1].nom,Latomes[i1].x,Latomes[i1].y,Latomes[i1].z,Latomes[i1].r,Latomes[i1].col);
    copyAtome(Latomes[i1],Latomes[i2]);
    copyAtome(Latomes[i2],aux);
    }
	// =========================================================================================
	public void mouseMoved(MouseEvent event){}
	public void keyTyped(KeyEvent event) {}

	// =========================================================================================
	public void dessine()
	{
		String TITRE;
	    if (overflow)
		{
			// Resets the volume to the unit cell so the next initData fits. The text fields keep
			// the values that were typed.
			xima=1f; yima=1f; zima=1f; 
			ximi=0f; yimi=0f; zimi=0f;
			h.setFont(bigarial);
			h.drawString("Diminuer la taille du volume étudié",140,200);
			h.setFont(font);
			return;
		}			
		TITRE=titre;
	    int largeChaine = fm.stringWidth(TITRE);
		h.setColor(coul[4]);
		h.drawString(TITRE,(applar-largeChaine)/2,75);
		h.drawString(""+Nf+" atomes",545,75);
		traceAtomes(Nf);
		if (legende) traceLegende();
	}
	
	// =========================================================================================
	public void paint(Graphics g)
	{
	//	Effacer la zone de paint en blanc
		h.setColor(coul[15]);
		h.fillRect(20,60,applar-40,apphau-100);
		h.setColor(coul[0]);
		if(errfile | errdata)   // erreur chargement du fichier
		{
			process=0;
			h.setFont(bigarial);
			if (errfile) h.drawString("Erreur de chargement du fichier de données",140,200);
			if (errdata) h.drawString("Fichier de données incorrect",200,200);
			h.setFont(font);
		}
		// The hint shows on the first two paints after a load; lireFichier resets cz.
		if (cz<2) h.drawString(sini,70,100);
		cz++;
		switch(process)
		{
			case 1: dessine(); break;
			case 2: afficheListe(); break;
			case 3: distance(); break;
			case 4: angle(); break;
			case 5: coordinence(); break;
			case 6: pasAPas(); break;
			default: break;
		}	
		cadre3D(20,60,619,639);
		g.drawImage(tampon,0,0,this);	// affiche l'image
		// Barre de partage d'espace
		g.setColor(coul[15]);
		g.drawLine(320,645,320,705);
		g.setColor(coul[8]);
		g.drawLine(319,645,319,705);
		showStatus("P. L. Marchal  02/03-2004");
	}
	// =========================================================================================
	public String format(int valeur)
	{
		String STRING;
		STRING=Integer.toString(valeur);
		// Pads one-digit numbers to two characters so list columns line up.
		if (STRING.length() == 1) STRING = " "+STRING;
		return STRING;
	}
	// =========================================================================================
	public void traceLaMaille()
	{
	/* TRACE LE CONTOUR DE LA MAILLE */
	if (modeC) return;  // mode compact ==> Pas de maille
    int is[] = new int[2];
    h.setColor(coul[1]);
    // Draws the nine cell edges that do not touch the origin. The three edges at the origin lie
    // along the axes.
    fmat.transform(Noeud[10],is); fmat.transform(Noeud[7],trt);
    h.drawLine(is[0], is[1], trt[0], trt[1]);
    fmat.transform(Noeud[8],trt);
    h.drawLine(is[0], is[1], trt[0], trt[1]);
    fmat.transform(Noeud[9],trt);
    h.drawLine(is[0], is[1], trt[0], trt[1]);

    fmat.transform(Noeud[6],is); fmat.transform(Noeud[8],trt);
    h.drawLine(is[0], is[1], trt[0], trt[1]);
    fmat.transform(Noeud[9],trt);
    h.drawLine(is[0], is[1], trt[0], trt[1]);
	
    fmat.transform(Noeud[5],is);
    // trt still holds Noeud[9], so this draws edge 5–9.
    h.drawLine(is[0], is[1], trt[0], trt[1]);

    fmat.transform(Noeud[7],is); fmat.transform(Noeud[5],trt);
    h.drawLine(is[0], is[1], trt[0], trt[1]);
    fmat.transform(Noeud[4],trt);
    h.drawLine(is[0], is[1], trt[0], trt[1]);
    fmat.transform(Noeud[8],is);
    h.drawLine(is[0], is[1], trt[0], trt[1]);
	}
	// =========================================================================================
    public void destroy()
    {
		h.dispose();
		tampon.flush();
	}
	// =========================================================================================
	public void atomesAEtudier()
	{
		// trouve les Ne atomes de la zone à étudier, Nf <== Ne
		int i;
		// After an overflow in translations(), Latomes and Tatomes keep their earlier content, and
		// paint shows only the overflow message.
		if (overflow) return;
		Nf=0;
		for (i=1;i<Nt+1;i++)	// reconsidère les Nt sites cristallins
		{
			if (dansLeVolume(Tatomes[i].x,Tatomes[i].y,Tatomes[i].z) ) 
			{							
				Nf=Nf+1;		// <== compteur d’atomes dans la zone à étudier
				Latomes[Nf]=new atome(Tatomes[i].nom,Tatomes[i].x,Tatomes[i].y,Tatomes[i].z,Tatomes[i].r,Tatomes[i].col);
			}
		}
		// =========== doublon éliminés - retour ensemble non vide
		// (slt système hexagonal)
		if(modeHexa)
		{
			genereHexagonal();
		}
		
		if(overflow) return;
		// Duplicates are removed while coordinates are still fractional, so the 0.001 tolerance is
		// in cell units, not Angstrom.
		doublons(Latomes);
		// ============= tri des atomes suivant les noms
		triAtomes(1,Nf);
		// After this loop Tatomes[1..Nf] holds the name-sorted sites in Angstrom, replacing the
		// earlier build content. Latomes keeps the fractional values for the list. Atom numbers
		// typed by the user index this order.
		for (i=1;i<Nf+1;i++)	// reconsidère les Nf sites cristallins
		{
			// réinitialiser avec Latomes
			Tatomes[i]=new atome(Latomes[i].nom,Latomes[i].x,Latomes[i].y,Latomes[i].z,Latomes[i].r,Latomes[i].col);
			if(triOrtho)	// Pour les maillages orthogonaux
			{
				Tatomes[i].x=a*Tatomes[i].x;
				Tatomes[i].y=b*Tatomes[i].y;
				Tatomes[i].z=c*Tatomes[i].z;
			}
			else	// Pour les triclinique, monoclinique, hexagonal, trigonal	
			{
				// Converts fractional coordinates to Cartesian Angstrom. a lies along x, b lies in
				// the xy plane at gamma from a, and c is completed by Fc and G from oblique(). For
				// a hexagonal cell bCosgamma is -b/2.
				Tatomes[i].x=a*Tatomes[i].x+bCosgamma*Tatomes[i].y+cCosbeta*Tatomes[i].z;
				Tatomes[i].y=bSinGamma*Tatomes[i].y+cF*Tatomes[i].z;
				Tatomes[i].z=cG*Tatomes[i].z;
			}
		}
	}
	// =========================================================================================
    public void initData()
    {
		float degre=0.017453292f;
		Ralpha=alpha*degre; 
		Rbeta=beta*degre; 
		Rgamma=gamma*degre;
		// Orthogonal cells, with all angles within 0.001° of 90, take the simpler a·fx, b·fy, c·fz
		// conversion.
		if ((Math.abs(alpha-90)<0.001)&(Math.abs(beta-90)<0.001)&(Math.abs(gamma-90)<0.001))
			triOrtho=true;
		else triOrtho=false;
		overflow=false;
		oblique();
		initNoeud();
		listeDesNoms();
		symetrie();		// réduit le motif aux atomes différents + symétrie si besoin
		modeDeReseau();	// réduit la zone à étudier au Nr initial
		translations();	// contraction à Nt atomes si besoin
		atomesAEtudier(); // réduit la zone à étudier dans la limite de Nf atomes
	}
	// =========================================================================================
    void copyAtome(atome a, atome b)
    {
        // Copies the fields of b into a, destination first.
        a.nom = b.nom;   // les copies de atomes
        a.x = b.x;       // atome --> noeud + nom + Ratome + col
        a.y = b.y;
        a.z = b.z;
        a.r = b.r;
        a.col = b.col;
	}
	// =========================================================================================
    public void afficheListe()
    {
    /* Liste les atomes du fichier */
    int i;
    // 38 rows per column. Atoms 39–76 go in the second column and later ones are not listed.
    int max1 = 38;
	String STRING;
    boolean blgx= (Nf<= max1)? false : true;
    boolean blgd= (Nf<=2*max1)? false : true;
    int fin = (blgx) ? max1+1: Nf+1;
    int largeChaine;
    STRING = ""+Nf;
	h.drawString(STRING,580,75);
	STRING=titre;
	largeChaine = fm.stringWidth(STRING);
	h.drawString(STRING,(applar-largeChaine)/2,75);
	h.drawLine(25,85,615,85);
    h.drawLine(320,110,320,640); // Ligne de séparation
    h.drawLine(25,110,615,110);
	h.drawString("a ="+format(a,5),30,100);
	h.drawString("b ="+format(b,5),100,100);
	h.drawString("c ="+format(c,5),170,100);
	h.drawString("alpha ="+format(alpha,4),250,100);
	h.drawString("beta ="+format(beta,4),340,100);
	h.drawString("gamma ="+format(gamma,4),430,100);
	h.drawString("Reseau : "+modeReseau,530,100);
	h.drawString("N° Nom      x      y      z     R    Col",30,125);
	for (i=1; i<fin; ++i)   // liste la suite des atomes N°: Nom x y z R Col
    {
    STRING=format(i)+"  "+Latomes[i].nom+" "+format(Latomes[i].x,5)+" "+format(Latomes[i].y,5);
    STRING=STRING+" "+format(Latomes[i].z,5)+" "+format(Latomes[i].r,5)+"  "+Latomes[i].col;
    h.drawString(STRING,30,135+13*i);
    }
	if(blgx)
	    {
		int e = (blgd) ? 2*max1+1: Nf+1;
		h.drawString("N° Nom      x      y      z     R    Col",330,125);
		for (i=max1+1; i<e;++i)   // liste la suite des atomes dans la 2e colonne
	        {
	        STRING=format(i)+"  "+Latomes[i].nom+" "+format(Latomes[i].x,5)+" "+format(Latomes[i].y,5);
	        STRING=STRING+" "+format(Latomes[i].z,5)+" "+format(Latomes[i].r,5)+"  "+Latomes[i].col;
	        h.drawString(STRING,330,135+13*(i-max1));
	        }
        }
    	}
		// =========================================================================================
        public void keyReleased(KeyEvent event)
		{
		}
		// =========================================================================================
    public void permuter(int i,int j)
    {
        // place[] is swapped with the atoms, so labels follow their atoms through the sort.
        atome aux = new atome(Watomes[i].nom,Watomes[i].x,Watomes[i].y,Watomes[i].z,Watomes[i].r,Watomes[i].col);
        int air;
        air=place[i];
        place[i]=place[j];
        place[j]=air;
        copyAtome(Watomes[i],Watomes[j]);
        copyAtome(Watomes[j],aux);
    }
    // =========================================================================================
	public void translations()
	{
		/* CREE LES Nt ATOMES DU CRISTAL EN AJOUTANT LES TRANSLATIONS */
		int i;
		float tx=-1;
		float ty, tz;
		atome anouveau = new atome("",0.f,0.f,0.f,1.f,1);
		Nt=Nr;
		while(tx<=xima)
		{
			ty=-1;
			while(ty<=yima)
			{
				tz=-1;
				while(tz<=zima)
				{
					// The zero shift is skipped because slots 1..Nr already hold the untranslated
					// sites. Shifts run from -1 up to the largest whole number not above each max.
					// With the default maxima of 1.0 that is 3×3×3 = 27 shifts, of which 26 are
					// applied.
					if (!(Math.abs(tx)<0.001)|!(Math.abs(ty)<0.001)|!(Math.abs(tz)<0.001))
					{
						for (i=1;i<Nr+1;i++)	// pour les Nr atomes considérés à la fin du réseau
						{
							anouveau.nom=Tatomes[i].nom;
							anouveau.x=Tatomes[i].x+tx;
							anouveau.y=Tatomes[i].y+ty;
							anouveau.z=Tatomes[i].z+tz;
							anouveau.r=Tatomes[i].r;
							anouveau.col=Tatomes[i].col;
							if (dansLeVolume(anouveau.x, anouveau.y,anouveau.z) )
							{							
								Nt=Nt+1;
								// Nt is raised before this test, so the last slot written is
								// max-11 (439). The build then stops with overflow set, and
								// dessine and pasAPas show a message instead of atoms.
								if (Nt==(max-10))
								{
									overflow=true;
									return;
								}
								else Tatomes[Nt]=new atome(anouveau.nom,anouveau.x,anouveau.y,anouveau.z,anouveau.r,anouveau.col);
							}
						}
					}
					tz=tz+1;
				}
				ty=ty+1;
			}
			tx=tx+1;
		}
	}
	// =========================================================================================
    public void doublons(atome tabatomes[])
    {
    //  doublons à éliminer
    int i , j, k;
    j=1;
    for (i=1; i<Nf; ++i)
    {
		j=i;
        while (j<Nf)
        {
			j++;
			if (tabatomes[j].nom.equals(tabatomes[i].nom))     // nom
            if (Math.abs(tabatomes[j].x - tabatomes[i].x) < 0.001f)
            if (Math.abs(tabatomes[j].y - tabatomes[i].y) < 0.001f)
            if (Math.abs(tabatomes[j].z - tabatomes[i].z) < 0.001f)
            {
                Nf--;

                // Moves each later atom one slot down. copyAtome copies its second argument into
                // its first. Nf was already lowered, so the old last slot is left as a stale copy.
                for (k=j; k<Nf+1; k++)  // décaler les atomes de j+1 à Nf+1
                {
					copyAtome(tabatomes[k],tabatomes[k+1]);
                }
                // Offsets the j++ at the loop top, so the atom just moved into slot j is also
                // compared with atom i.
                j--;
			}
		}
	}
}
	// =========================================================================================        
    public float dis(int i0, int i1)	// Distance entre 2 atomes
    {
    	// Tatomes hold Cartesian Angstrom after initData, so the result is in Angstrom.
    	float x = Tatomes[i0].x - Tatomes[i1].x;
    	float y = Tatomes[i0].y - Tatomes[i1].y;
        float z = Tatomes[i0].z - Tatomes[i1].z;
        return (float)Math.sqrt(x*x + y*y + z*z) ;
    }
    // =========================================================================================
	public void init()
	{
		int i;
		setBackground(Color.lightGray);
		setFont(font);
		setLayout(fl);
        applar = getSize().width;	// Taille de l'applet 
        apphau = getSize().height;
	    tampon = createImage(applar, apphau);	// Objet pour buffer
	    h = tampon.getGraphics();	// Garde le graphics du tampon
		h.setFont(font); 
		fm = h.getFontMetrics();	// je recherche ma fontMect
		// *** Empêcher d'écrire en dehors de la zone de paint
		h.clipRect(20,60,applar-40,580);
		addMouseMotionListener(this);
		addMouseListener(this);
		chfile.setBounds(20,15,100,20);
		for (i=0; i<data.length; i++) chfile.addItem(data[i]);
		add(chfile);
	    chfile.addItemListener(this);
	    chfile.select("CsCl");
		chmode.setBounds(490,15,130,20);
		chmode.addItem("Structure");
		chmode.addItem("Afficher liste");
		chmode.addItem("Distances");
		chmode.addItem("Angles");
		chmode.addItem("Coordinences");
		chmode.addItem("Pas à pas");
		add(chmode);
		chmode.addItemListener(this);
		cbecla.setBounds(130,5,70,20);
		add(cbecla);
		cbecla.addItemListener(this);
		cbcomp.setBounds(130,30,70,20);
		add(cbcomp);
		cbcomp.addItemListener(this);
		cbaxes.setBounds(220,5,70,20);
		add(cbaxes);
		cbaxes.addItemListener(this);
		cbmail.setBounds(220,30,70,20);
		add(cbmail);
		cbmail.addItemListener(this);
		cbhexa.setBounds(310,5,80,20);
		add(cbhexa);
		cbhexa.addItemListener(this);
		cbhexa.setEnabled(false);
		cblege.setBounds(310,30,70,20);
		add(cblege);
		cblege.addItemListener(this);
		cbnume.setBounds(410,5,70,20);
		add(cbnume);
		cbnume.addItemListener(this);
		cbeche.setBounds(410,30,70,20);
		add(cbeche);
		cbeche.addItemListener(this);
        for (i=0; i<3; i++) 		// Dessin des 3 Label x + TextField associé
		{
			lb[i]=new Label(lab[i]);
			lb[i].setBounds(20+100*i,650,35,20);
			add(lb[i]);
        }
 		for (i=3; i<6; i++) 		// Dessin des 3 Label y + TextField associé
		{
			lb[i]=new Label(lab[i]);
			lb[i].setBounds(20+100*(i-3),677,35,20);
			add(lb[i]);
        }
 		for (i=0; i<3; i++) 		// Dessin des 3 TextField x
		{
			tf[i]=new TextField("0.0");
			tf[i].setBounds(60+100*i,650,45,20);
			add(tf[i]);
			tf[i].addActionListener(this);
        }
		for (i=3; i<6; i++) 		// Dessin des 3 TextField y
		{
			tf[i]=new TextField("1.0");
			tf[i].setBounds(60+100*(i-3),677,45,20);
			add(tf[i]);
			tf[i].addActionListener(this);
        }
		lb[6]=new Label(lab[6]);
		lb[6].setBounds(325,650,45,20); add(lb[6]);
		lb[7]=new Label(lab[7]);
		lb[7].setBounds(430,650,45,20); add(lb[7]);
		lb[8]=new Label(lab[8]);
		lb[8].setBounds(530,650,45,20); add(lb[8]);
		lb[9]=new Label(lab[9]);
		lb[9].setBounds(325,677,45,20); add(lb[9]);
		lb[10]=new Label(lab[10]);
		lb[10].setBounds(430,677,45,20); add(lb[10]);
		// Label 11
		lb[11]=new Label(lab[11]);
		lb[11].setBounds(560,685,60,20);
		lb[11].setFont(petit); lb[11].setForeground(coul[1]);
		add(lb[11]);
		tf[6] = new TextField("1");
		tf[6].setBounds(380,650,40,20); add(tf[6]);
		tf[6].addActionListener(this);
		tf[7] = new TextField("9");
		tf[7].setBounds(485,650,40,20); add(tf[7]);
		tf[7].addActionListener(this);
		tf[8] = new TextField("2");
		tf[8].setBounds(580,650,40,20); add(tf[8]);
		tf[8].addActionListener(this);
		tf[9] = new TextField("3.5");
		tf[9].setBounds(380,677,40,20); add(tf[9]);
		tf[9].addActionListener(this);
		tf[10] = new TextField("3.6");
		tf[10].setBounds(485,677,40,20); add(tf[10]);
		tf[10].addActionListener(this);
		for (int j=6; j<11; j++) tf[j].setEnabled(false); // grisage
		// Pour le Pas à Pas
		addKeyListener(this);
		requestFocus();
		// Initialisation données - les atomes de CsCl sont chargés par défaut
		amat.unit();
		amat.xrot(-90.); 
		amat.yrot(120.); amat.xrot(-20.);
 		Iatomes[1]=new atome("Cs  ",0.5f,0.5f,0.5f,1.75f,10);
		Iatomes[2]=new atome("Cl  ",0f,0f,0f,1.82f,12);
		initData();
	}
	
	// =========================================================================================
    public void initNoeud()
    {
		int i;
		// Noeud[0] is the origin, 1–3 are axis tips 0.2 cell beyond the volume maxima, and 4–10
		// are the other cell corners. All are converted to Angstrom like the atoms.
		for (i = 0; i < 11; ++i) Noeud[i] = new noeud(0.f,0.f,0.f);
        Noeud[1].x = xima+0.2f;
        Noeud[2].y = yima+0.2f;
        Noeud[3].z = zima+0.2f;

        Noeud[4].x = 1;
        Noeud[5].y = 1;
        Noeud[6].z = 1;

        Noeud[7].x = 1;
        Noeud[7].y = 1;
        Noeud[8].x = 1;
        Noeud[8].z = 1;
        Noeud[9].y = 1;
        Noeud[9].z = 1;
        Noeud[10].x = 1;
        Noeud[10].y = 1;
        Noeud[10].z = 1;

        for (i = 1; i < 11; ++i)
        {
      		Noeud[i].x = a*Noeud[i].x+bCosgamma*Noeud[i].y+cCosbeta*Noeud[i].z;
			Noeud[i].y = bSinGamma*Noeud[i].y+cF*Noeud[i].z;
			Noeud[i].z =cG*Noeud[i].z;
		}
    }

	// =========================================================================================        
    public void traceLegende()
    // trace la légende à la base de la fenêtre
    {
        int i;
		int xi=55;
		int yi=600;
		int r=0;
		for (i=1; i<Nbnom+1; i++)
		{
			// taille "raisonnable" des cercles
			r=(int)(15*LRion[i]);
			if(r>30) r=30;
			if (modeC)
			{
				h.setColor(coul[Lcoul[i]]);
				h.fillOval(xi-r,yi-r,2*r,2*r);
				// Lcoul[0] is never assigned, so it is 0 and the outline uses black.
				h.setColor(coul[Lcoul[0]]);
				h.drawOval(xi-r,yi-r,2*r,2*r);
			}
			else
			{
				h.setColor(coul[Lcoul[i]]);
				h.drawOval(xi-r,yi-r,2*r,2*r);
			}
			h.drawString(Lnom[i],xi+r+5,yi+5);
			// Each legend entry takes 80 px.
			xi=xi+80;
		}
    }
	// =========================================================================================
	public void distance()
	{
    /* DISTANCE ENTRE 2 ATOMES  */ 
    float dis; 		// distance
    String c;
    int largeChaine;
	noeud b0 = new noeud(Tatomes[atome1].x,Tatomes[atome1].y,Tatomes[atome1].z); 
    noeud b1 = new noeud(Tatomes[atome2].x,Tatomes[atome2].y,Tatomes[atome2].z); 
	
    // ORIENTE LE NOEUD INDICE a LA POSITION ECRAN b0ecran[0],b0ecran[1]
    int[] b0ecran = new int[2];
    int[] b1ecran = new int[2];

    // Defaults atome1=9 (Cs) and atome2=1 (Cl) give 4.12·√3/2 ≈ 3.568 Å. That lies inside the
    // default 3.5–3.6 coordination window.
    dis = dis(atome1,atome2);
	c = "D "+atome1+"("+Tatomes[atome1].nom.trim()+")-"+atome2+"("+Tatomes[atome2].nom.trim()+") = ";
	c=c+format(dis,5)+" "+'Å';
	largeChaine = fm.stringWidth(c);
    traceAtomes(Nf);
    // Transattome b0 et b1 !!!!
    fmat.transform(b0,b0ecran);
    fmat.transform(b1,b1ecran);
    h.setColor(coul[2]);
    h.drawString(c, (applar-largeChaine)/2, 80);
    h.drawLine(b0ecran[0], b0ecran[1], b1ecran[0], b1ecran[1]);
    if (legende) traceLegende();
  	}
 }
