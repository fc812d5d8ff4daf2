import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

/**
 * Draws the surface z = f(x,y) over [0,a] x [0,b] as a hidden-line plot. Hmax and Hmin hold, for
 * each screen column, the highest and lowest y drawn so far.
 */
public class plaquer extends Applet {
    Image tamp;
    Graphics h;
    final double PI = Math.PI; 
	
    Font font = new Font ("Helvetica",Font.BOLD, 12);
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER,50,5);
    Choice choiM = new Choice();
    Choice choiN = new Choice();
    Label lb1 = new Label("M (Ox)");
    Label lb2 = new Label("N (Oy)");
	int M=2;
	int N=3;
	double a = 12;
	double b = 8 ;
	int dim = 650;
	int [] Hmax = new int[dim];
	int[] Hmin = new int[dim];
    
    double X1=0,Y1=0,X2=a,Y2=b,IncX,IncY,F1,F2,F3,F4;
    int C1=30,C2=610,C3=60,C4=440,C5=500;
	double EchX,EchY;
	int Xg,Yg,Xd,Yd,Xi,Yi;
  
	int Nligne =100;			//nombre de lignes de projection
	int Npts =100;				//nb de points d'une ligne

	int xlateral,ylateral;
  	double aux1,aux2,aux3,aux4,aux5,aux6,aux7,aux8;

    double theta=40;   
	double phi = 5;
    double xproj,yproj;

	double th = theta*PI/180;
	double ph = phi*PI/180;

	

	/**
	 * Puts into Xi,Yi where the segment (x1,y1)-(x2,y2) crosses the horizon chord from
	 * (x1,tab[x1]) to (x2,tab[x2]). Example: segment (0,0)-(10,10) with tab[0]=tab[10]=5 gives
	 * den=10 and the point (5,5).
	 */
	void inter(int x1,int y1,int x2,int y2, int[] tab)

// determine l'intersection d'un segment avec un des tableaux Hmin ou Hmax}
	
	{ 
	  double xii=0,yii=0;	
	  
	  // A vertical segment has no single crossing, so the horizon value at x2 is taken.
	  if (x2-x1 == 0)
		{
		  xii= x2;
		  yii= tab[x2];		  
		} 
	  else {
	         double xi;
			 double den;
	         den = y2-y1-tab[x2]+tab[x1];             
			 // When den is 0 the two lines are parallel, so the end point (x2,y2) is used instead.
			 if (den != 0)
				{
				xi = (double)(x1*(y2-tab[x2])+x2*(tab[x1]-y1));
				xii= xi/den; 
				yii= (double)(y2*tab[x1]-y1*tab[x2])/den;      		
			
					
				}
			 	else { xii= x2; yii=y2; }	
		}
	
	Xi = (int)Math.round(xii); Yi = (int)Math.round(yii);
	
	}


	/**
	 * Needs aux1..aux6 from initialisation; theta turns the plane and phi tilts it.
	 */
	void projette (double x, double y, double z)

// projection 3D  -> 2D {projette le point (x,y,z) en (xproj,yproj)}
	{      
	  xproj= -x*aux1 +y*aux3;
      yproj=-x*aux5-y*aux6+z*aux4; 
	}


	/**
	 * Returns 0 strictly between the horizons (hidden), 1 on or above Hmax and -1 on or below
	 * Hmin. x must lie in 0..dim-1.
	 */
	int visibilite (int x,int y)
	{
	int visi=0;
	if ((y< Hmax[x]) & (y > Hmin[x] ))
		{ visi=0;}
	else 
		{
		if (y>= Hmax[x]) {visi=1;}
		 else {visi= -1;}

		}
	return visi;
	}

	/**
	 * Joins the given point to the stored edge point, then stores it. With xlateral at -1 nothing
	 * is joined.
	 */
	void fermeture (int x,int y)

/* construction du polygone par recherche du point le plus éloigné de l'horizon (dans le
cas d'une double intersection par exemple) construction des tableaux d'horizon}	*/
 {
    if (xlateral != -1) {horizon(xlateral,ylateral,x,y);}
	xlateral = x;
 	ylateral=y; 
	}
  
    int max (int x1,int x2)
	{
  	 if (x1 > x2) return x1;
	 return x2;
    }
    
    int min (int x1,int x2) 
    {
	 if (x1 < x2) return x1;
     return x2;
	}

   
   /**
    * Lines run from y=b down to y=0. Each line is drawn only where it leaves the area already
    * bounded by Hmax and Hmin, then widens that area. Screen y is flipped with C5 - y.
    */
   void dessine()
	{
	  int xprec=0,yprec=0,xcour=0,ycour=0;	
     
   	for (int ligne=0; ligne <= Nligne; ligne++) {
		double y=Y2-ligne*IncY; double x=X1;
		double z =  f(x,y);								
       	projette(x,y,z);
		xprec = (int) Math.round(((xproj-F1)*EchX))+C1;
       	yprec = (int) Math.round(((yproj-F3)*EchY))+C3;
		// Xd,Yd hold the first point of the previous line, so the left ends of successive lines
		// are joined.
		xlateral = Xd; ylateral=Yd; 
		// sert à initialiser Xlateral et Ylateral lors du premier passage dans fermeture   	
		fermeture(xprec,yprec);              					
 		Xd = xlateral; Yd = ylateral;		
		int visiprec =visibilite(xprec,yprec);		
		for (int point =0;point<=Npts;point++) {							
			x = X1+point*IncX; z = f(x,y);							//coordonnees absolues du point
			projette(x,y,z);										// traite chaque point successif sur la ligne
			xcour = (int) Math.round(((xproj-F1)*EchX))+C1;			// coord absolues projetees du point courant
	   	    ycour = (int) Math.round(((yproj-F3)*EchY))+C3;		//est il visible ?
			int visicour=visibilite(xcour,ycour);
            // These are still the values set in initialisation, so no segment covers this column
            // yet; keeping the previous visibility avoids a false crossing.
            if ((Hmax[xcour] == 0) | (Hmin[xcour] == C4)) 
               {visicour =visiprec;}		// ne trace pas en contournant les problemes de visibilite
                                				// aux extremites laterales.											
			if (visicour == visiprec)
			   {
				if ((visicour == 1) | (visicour == -1) ) 
				// trace s'il est visible
						{ h.drawLine(xprec,C5-yprec,xcour,C5-ycour); 
						// visible
						horizon (xprec,yprec,xcour,ycour); }
				}
			else { // il y a changement de visibilite  		
				// On a change of visibility only the visible part is drawn, up to or from the
				// crossing. A jump from below Hmin to above Hmax, or back, draws two pieces, one
				// at each horizon.
				if (visicour == 0) {
					if (visiprec == 1) {inter(xprec,yprec,xcour,ycour,Hmax);} 
						else  {inter(xprec,yprec,xcour,ycour,Hmin);} 
					h.drawLine(xprec,C5-yprec,Xi,C5-Yi); 
					horizon (xprec,yprec,Xi,Yi);}
				else 
					if (visicour == 1){if (visiprec == 0)   
						{inter(xprec,yprec,xcour,ycour,Hmax);
						h.drawLine(Xi,C5-Yi,xcour,C5-ycour);
						horizon (Xi,Yi,xcour,ycour);}
						else {inter(xprec,yprec,xcour,ycour,Hmin);
						h.drawLine(xprec,C5-yprec,Xi,C5-Yi);
						horizon (xprec,yprec,Xi,Yi);
						inter(xprec,yprec,xcour,ycour,Hmax);
						h.drawLine(Xi,C5-Yi,xcour,C5-ycour); 
						horizon (Xi,Yi,xcour,ycour);}}
					else     //visicour == -1
					{
					if (visiprec == 0)
						{
						inter(xprec,yprec,xcour,ycour,Hmin); 
						h.drawLine(Xi,C5-Yi,xcour,C5-ycour); 
						horizon (Xi,Yi,xcour,ycour);
						}
					else{inter(xprec,yprec,xcour,ycour,Hmax);
						h.drawLine(xprec,C5-yprec,Xi,C5-Yi); 
						horizon (xprec,yprec,Xi,Yi);
						inter(xprec,yprec,xcour,ycour,Hmin);
						h.drawLine(Xi,C5-Yi,xcour,C5-ycour);
						horizon (Xi,Yi,xcour,ycour);
						}      // fin du if visiprec ==1
						}      //fin du else
				}  // fin du if change de visibilite
			visiprec=visicour;	
			xprec=xcour;
            yprec=ycour;
           }  // fin parcours de la ligne   
		   
		// Xg,Yg do the same for the right ends of the lines.
		xlateral=Xg; ylateral=Yg; 
//sert à initialiser Xlateral et Ylateral lors du premier
			// passage dans fermeture 		
		fermeture(xcour,ycour);
		Xg = xlateral; Yg =ylateral;
         
		} // fin deplacement le  long de l'axe y (lignes paralleles a x)
		
	
	}
	
    public void cadre3D(int x,int y,int w,int ha) { 
		Color   blanc = new Color( 230, 230, 230 );
		Color   gris = new Color( 130, 130, 130 );
    h.setColor(gris);
    h.drawLine(x,y,w,y);
    h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,ha);
    h.drawLine(x+1,y,x+1,ha-1);
    h.setColor(blanc);
    h.drawLine(x,ha,w,ha);
    h.drawLine(w,y+1,w,ha);
    h.drawLine(x+1,ha-1,w,ha-1);
    h.drawLine(w-1,y+2,w-1,ha);
    }
	
	/**
	 * Finds the bounding box F1..F4 of all projected grid points. Must run after initialisation
	 * resets F1..F4.
	 */
	void cherchefenetre()
	{ 
	for (int i=0; i <= Nligne;i++){ 
		double y=Y2-i*IncY;
		for (int j=0; j <= Npts;j++){ 
			double x=X1+j*IncX; double z=f(x,y);
			projette(x,y,z); 
			if ( xproj < F1) {F1 = xproj;}
			if ( xproj > F2) {F2 = xproj;}
			if ( yproj < F3) {F3 = yproj;}
			if ( yproj > F4) {F4 = yproj;}
			} 
      }
    }

   /**
    * All drawing goes into tamp and is copied to the screen in one step. Initialisation must come
    * first, since dessine changes the horizons and F1..F4.
    */
   public void paint(Graphics g) { 
       h.setColor(Color.lightGray);
	   h.fillRect(0, 0, size().width, size().height);
	   
	   h.setColor(Color.black);
	   initialisation();

    	cherchefenetre();
		// Maps the box onto columns C1..C2 (30..610) and rows C3..C4 (60..440).
		EchX = (C2 - C1)/(F2 - F1);
		EchY = (C4 - C3)/(F4 - F3);
 
      	dessine();  
	
		axes();
   
   		cadre3D(20,50,620,460);
   		g.drawImage(tamp, 0, 0, Color.lightGray, this);
		showStatus("M. Dupont 11-2006");
    }    
   
  public void destroy() { 
  	   h.dispose(); 
	   tamp.flush(); 
     } 

	void initialisation(){ 

		
/*
Les points de la ligne sont séparés d'une distance incX et les lignes de projection séparées de
incY. L'initialisation est refaite à chaque tracé.
*/
		IncX = (X2 - X1)/Npts;
		// With a=12, b=8 and 100 steps: IncX = 0.12 and IncY = 0.08.
		IncY = (Y2 - Y1)/Nligne;  
		F1 = 1E30;
		F2 = -1E30;
		F3 = 1E30;
		F4 = -1E30;
		// -1 means no edge point yet, so the first call to fermeture draws nothing.
		Xg = -1;	Yg = -1;
		Xd = -1;	Yd = -1;

		for (int i=0; i < dim ;i++)
		{
		Hmax[i] = 0;
		}  // horizon supérieur
	
			for (int i=0; i < dim ;i++) 
		{
		Hmin[i] = C4;
		}  // horizon inférieur 

	// calcul des valeurs aux1 à aux8 à partir des angles th et ph

   	aux1 = Math.sin(th);aux2 = Math.sin(ph);
   	aux3 = Math.cos(th);aux4 = Math.cos(ph);
   	aux5 = aux3*aux2;aux6 = aux1*aux2;
  	aux7 = aux3*aux4;aux8 = aux1*aux4;
  
  	}

	/**
	 * Columns x2+1 through x1 are moved along the segment. The loop runs only when x1 > x2.
	 */
	void horizon (int x1,int y1,int x2,int y2)

/* 
remplit ou met à jour les tableaux Hmax et Hmin en fonction des nouveaux points rajoutés. 
Si les deux points ont une même abscisse, les tableaux ne sont mis à jour que pour 
x2+1.
*/
	{
	  int dx,x,y;
	  dx = signe (x2-x1);
      
	  if (dx != 0) 
		{
		double m = (double)(y2-y1)/(x2-x1);	
		for (x=x2+1;x<=x1;x++){    
		  y = (int)Math.round(m*(x-x1)+ y1);
		  Hmax[x] = max(Hmax[x],y);
		  Hmin[x] = min(Hmin[x],y);
		// si les deux points sont confondus la droite horizontale passant par x2;y2
		// est horizon supérieur et inférieur
		}
	  } else
	  {Hmax[x2+1] = max(Hmax[x2],y2);
	  Hmin[x2+1] = min(Hmin[x2],y2);
	  }	  
	  }
	
	int signe (double x)
	{
	int sg =0;
	if (x > 0) {sg=1;}
	else if (x < 0) {sg = -1;} else {sg=0;}
	return sg;
	}

	/**
	 * Does not clear first, because paint fills the whole image itself.
	 */
	public void update(Graphics g)

	{ 
	  paint (g);
	}   

	/**
	 * Peak height is 0.25. Example: M=2, a=12, x=3 gives sin(PI/2) = 1.
	 */
	double f (double x, double y)
	{
	double z=.25*Math.sin(M*PI*x/a)*Math.sin(N*PI*y/b);
	return z;
	} 

	/**
	 * Both axes start at (a,b,0) and use the same scale and offsets as the surface.
	 */
	void axes()

//	construction des axes}
	{
	h.setColor(Color.red);
	projette (a,b,0);
	int xi = (int) Math.round((xproj - F1)*EchX) + C1; 
	int yi = (int) Math.round((yproj - F3)*EchY) + C3;
	projette(-0.2,b,0);
	int xf = (int) Math.round((xproj - F1)*EchX) + C1; 
	int yf = (int) Math.round((yproj - F3)*EchY) + C3;
	h.drawLine(xi,C5-yi,xf,C5-yf);
	h.drawString("X",xf-10,C5-yf);
	projette(a,-0.2,0);
	xf = (int) Math.round((xproj - F1)*EchX) + C1; 
	yf = (int) Math.round((yproj - F3)*EchY) + C3;
	h.drawLine(xi,C5-yi,xf,C5-yf);
	h.drawString("Y",xf+10,C5-yf-10);
	}

	public boolean action(Event e, Object arg)
	   {	
		if (e.target.equals(choiM))  { 
			// Items are 1..5, so the index is shifted by one.
			M=choiM.getSelectedIndex()+1;}
	 	else if (e.target.equals(choiN))  
			{N=choiN.getSelectedIndex()+1;} else 
			  return super.action(e,arg);
    	repaint(); 
		return true; 
	   }
	   
  public void init() {
  	setFont(font); setLayout(fl);
	tamp=createImage(size().width,size().height); 
	h=tamp.getGraphics(); 
	setBackground(Color.lightGray);
	
	add(lb1); 
	add(choiM);
	add(lb2);
	add(choiN);
	for(int i=1;i<6;i++){
	  	choiM.addItem(" "+String.valueOf(i));
		choiN.addItem(" "+String.valueOf(i));
		} 
		// Items carry a leading space, so the text must match it.
		choiM.select(" 2");
		choiN.select(" 3");
	}	
	
   }
