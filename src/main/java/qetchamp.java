/*
 * Draws the field lines and the equipotential curves of a point charge at the origin placed in a
 * uniform field along x, whose strength comes from the slider curE. paint reads the slider into E,
 * then champ traces field lines by stepping along the normalised field vector. potentiel then
 * draws 20 level curves of f through a cell-by-cell sign-change scan in Cniveau. Both work only on
 * y>0 and mirror every segment about the x axis. All drawing goes to the offscreen image ima
 * through h and droite, which paint finally copies to the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;

public  class qetchamp extends Applet {
	  Font font=new Font("Courier",Font.BOLD,13);
	  public FlowLayout fl=new FlowLayout(FlowLayout.CENTER,40,10);
	  Label lb=new Label("Charge dans un champ uniforme");
	  curseurh curE;
         Image ima;
	 Graphics h; 
         int xd=20, yd=40;
         double xmin,xmax,ymin,ymax,delx,dely;
	 int larg=600, haut=400;
	 int xei,yei,xef,yef;
    	 double xi,yi,xf,yf;
    	 /**
    	  * lambda is the step length along a field line and rcx the radius around the charge where
    	  * lines start; E is overwritten from the slider on each paint.
    	  */
    	 double lambda=0.2, rcx=0.5, E=0.002,Ex,Ey,V;	
	 /**
	  * pas is the cell size of the contour scan; dis and z are scratch values shared by f and
	  * champ.
	  */
	 double z,theta, pas=0.5,dis,norme;
	 final double phi=0.2617993877991494;    
	 Color turqoise=new Color(0,150,150);
	 boolean actif;
	 int Xs,Ys;

  public void init(){
      setBackground(Color.lightGray);
      setFont(font);
          setLayout(fl);
      add(lb);
      ima = createImage(size().width,size().height); 
      h=ima.getGraphics();
      curE=new curseurh(h,50,80,230,10.0,0.0,5.0,Color.green);
       	// The physical window is 60 by 40 units, drawn into 600 by 400 pixels.
       	xmin=-30.0;xmax=30.0;ymin=-20.0;ymax=20.0;
       	delx=xmax-xmin;dely=ymax-ymin;
 	}

  void DrAB_CD(double x,double y,double za,double zb,double zc,double zd){
     // Linear interpolation of the zero crossing; for example za=-2 and zb=6 with pas 0.5 give
     // x0=x+0.125.
     double x0=x-pas*za/(zb-za),x1=x-pas*zc/(zd-zc);
     droite(x0,y,x1,y+pas);
     droite(x0,-y,x1,-(y+pas));
  }

  void DrAC_CD(double x,double y,double za,double zc,double zd){
	double x0=x-pas*zc/(zd-zc), y0=y-pas*za/(zc-za);
        droite(x,y0,x0,y+pas);
	droite(x,-y0,x0,-(y+pas));
   }

   void DrBD_CD(double x,double y,double zb,double zc,double zd){
   double x0=x-pas*zc/(zd-zc), y0=y-pas*zb/(zd-zb);
       droite(x0,y+pas,x+pas,y0);
       droite(x0,-(y+pas),x+pas,-y0);
   }

  void cadre3D(int x,int y,int w,int ha){
    Color blanc=new Color(230,230,230);
    Color gris=new Color(130,130,130);
    h.setColor(gris);
    h.drawLine(x,y,w,y);h.drawLine(x,y+1,w-1,y+1);
    h.drawLine(x,y,x,ha);h.drawLine(x+1,y,x+1,ha-1);
    h.setColor(blanc);
    h.drawLine(x,ha,w,ha);h.drawLine(w,y+1,w,ha);
    h.drawLine(x+1,ha-1,w,ha-1);h.drawLine(w-1,y+2,w-1,ha);
   }

  public void paint(Graphics g){
      h.setColor(Color.lightGray);
      h.fillRect(0,0,size().width,size().height);
      h.clipRect(xd-3,yd,size().width-34,size().height-59);
      curE.dessine();
      // The slider reading is divided by 1000 to give the field strength.
      E=curE.val/1000.0;   champ(); potentiel();
   cadre3D(xd-3,yd,622,420+yd);
         g.drawImage(ima, 0 , 0, Color.white, this);
         g.setColor(Color.black);
         showStatus("A. B. Martin 11-2005");
  }

  public boolean mouseUp(Event evt, int x, int y) {
        // The knob only moves while the pointer is between the slider's limits inf and sup,
        // inclusive.
        if(actif && x>curE.inf-1 && x<curE.sup+1){
          curE.xbou=x;
          repaint();
         }
        actif=false;
        return true;
      }

  /**
   * Each cell has corners a=(x,y), b=(x+pas,y), c=(x,y+pas) and d=(x+pas,y+pas); the signs of
   * f-niv at the corners show which sides the curve crosses.
   */
  void Cniveau(double niv){
  // dessin de la courbe de niveau f = niv
  double x,y,x0,x1,fa,fb,fc,fd;
  int sga,sgb,sgc,sgd;
  // Only the upper half is scanned, and the lower half comes from mirroring; starting at 0.1 keeps
  // the scan off the axis, where f is infinite at the origin.
  y=0.1;
  do   {                   // de y=0.1 à ymax+1
       x=xmin;fa=f(x,y)-niv;sga=Sgn(fa);
       fc=f(x,y+pas)-niv;sgc=Sgn(fc);
       do    {
              x+=pas;fb=f(x,y)-niv;sgb=Sgn(fb);
              fd=f(x,y+pas)-niv;sgd=Sgn(fd);
              // deux intersections de la courbe avec le carré abcd
              if(sga!=sgb) {
                   if(sga!=sgc) {   // intersections entre ab et ac
                                  DrAB_AC(x-pas,y,fa,fb,fc);
                               }
                        else  {
                              if(sga!=sgd) { // intersections entre ab et cd
                                  DrAB_CD(x-pas,y,fa,fb,fc,fd);
                                            }
                              else         { // intersections entre ab et bd
                                  DrAB_BD(x-pas,y,fa,fb,fd);
                                            } // fin du else sga==sgd
                                     }  // fin du else sga==sgc
                           }  // fin du if (sga!=sgb)
                 else    {  // sga==sgb
                            if(sga!=sgc) {  // intersection sur ac
                                             if(sgc!=sgd) {// intersections entre ac et cd
                                                        DrAC_CD(x-pas,y,fa,fc,fd);
                                                   }
                                                  else { // intersections entre ac et bd
                                                          DrAC_BD(x-pas,y,fa,fb,fc,fd);
                                                     } //fin du else sgc==sgd
                                           }  // fin du if (sga!=sgc)
                                      else  { 
                                                if(sga!=sgd) {  // intersections entre cd et bd
                                                        DrBD_CD(x-pas,y,fb,fc,fd);
                                                             } // fin du if(sga!=sgd)
                                            }   // fin du else sga==sgc
                         } // fin du else sga==sgb
                // The right corners become the left corners of the next cell, so f is evaluated
                // only twice per cell.
                sga=sgb;fa=fb;sgc=sgd;fc=fd;
                } while(x<xmax);   // de x=xmin à xmax
      y+=pas;
     } while(y<ymax+1.0);
      }

  public void destroy(){
    h.dispose(); ima.flush();
  }
   // les segments suivants relient les intersections de la courbe avec les côtés du carré,
   // et tracent aussi leurs symétriques par rapport à l'axe Ox
  void DrAB_AC(double x,double y,double fa,double fb,double fc){
      // x0 is the crossing on the bottom side ab and y0 the crossing on the left side ac.
      double x0=x-pas*fa/(fb-fa),y0=y-pas*fa/(fc-fa);

     droite(x,y0,x0,y);
     droite(x,-y0,x0,-y);
  }

  void DrAB_BD(double x,double y,double fa,double fb,double fd){
	 double x0=x-pas*fa/(fb-fa),y0=y-pas*fb/(fd-fb);

    droite(x0,y,x+pas,y0);
    droite(x0,-y,x+pas,-y0);
  }

  // tracé d'un segment donné en coordonnées physiques
  void droite(double xi,double yi,double xf,double yf){
         // Here the origin maps to pixel (20+300, 50+200) = (320,250), where champ draws the
         // charge.
         xei=xd+(int)(larg*(xi-xmin)/delx);
         yei=50+(int)(haut*(ymax-yi)/dely);
         xef=xd+(int)(larg*(xf-xmin)/delx);
         yef=50+(int)(haut*(ymax-yf)/dely);
         h.drawLine(xei,yei,xef,yef);
  }

  // fonction signe
   int Sgn(double x){
    // Exact zeros get sign 0, so a corner lying on the level differs from both neighbouring signs.
    int signe=-1;if(x>=0.0)signe=1;
    if(x==0.0)signe=0;
    return signe;
   }

  void potentiel(){
  h.setColor(Color.blue);
   // V is raised before each call, giving levels -22, -19, …, 35: eight negative ones in turquoise
   // and twelve in blue.
   V=-25.0;
   int i=0;
   do{
    V+=3.0;
    if(V<0.0) h.setColor(turqoise);
    else h.setColor(Color.blue);
    Cniveau(V);
   }while(++i<20);
  }

  public void update(Graphics gr){
   // No clearing is needed, because paint refills the whole offscreen image first.
   paint(gr);
  }

void DrAC_BD(double x,double y,double fa,double fb,double fc,double fd){
      double y0=y-pas*fa/(fc-fa);
      double y1=y-pas*fb/(fd-fb);
     droite(x,y0,x+pas,y1);
     droite(x,-y0,x+pas,-y1);
   }

  // potentiel de la charge placée dans le champ uniforme E
  double f(double x,double y){
   // Uniform-field term -E*x plus the charge term 1/r, scaled by 100.
   dis=Math.sqrt(x*x+y*y);
   z=-E*x+1.0/dis;
   return 100.0*z;
  }

  // lignes de champ : issues de la charge, puis venant de la gauche
  void champ(){
         int ilim=3;
         h.setColor(Color.red);
         int i=1;
         do{
            // The eleven starting angles run from phi to 11*phi around the charge.
            theta=phi*i;
            xi=rcx*Math.cos(theta);
            yi=rcx*Math.sin(theta);
          do{
               // Field = (E,0) + r/r³, and dis holds r³ = (x²+y²)^1.5.
               Ex=E;Ey=0.0;dis=xi*xi+yi*yi;dis=Math.sqrt(dis*dis*dis);
               Ex+=xi/dis; Ey+=yi/dis;
               // Scaling by lambda over the field magnitude makes every step 0.2 units long,
               // whatever the field strength.
               norme=lambda/Math.sqrt(Ex*Ex+Ey*Ey);
               xf=xi+norme*Ex;
               yf=yi+norme*Ey;
               droite(xi,yi,xf,yf);
               droite(xi,-yi,xf,-yf);
               xi=xf;yi=yf;
             }while(xi<=xmax && yi<30.0 &&yi >0.1 && xi>xmin );
         }while(++i<12);
         i=3;
	  do{
             // The second set starts left of the window at y=3, 7, 11 and 15, so it needs no
             // xi>xmin test.
             xi=xmin-1;yi=1.0*i;
            do{ Ex=E;Ey=0.0;dis=xi*xi+yi*yi;dis=Math.sqrt(dis*dis*dis);
               Ex+=xi/dis; Ey+=yi/dis;
               norme=lambda/Math.sqrt(Ex*Ex+Ey*Ey);
               xf=xi+norme*Ex;
               yf=yi+norme*Ey;
               droite(xi,yi,xf,yf);
               droite(xi,-yi,xf,-yf);
               xi=xf;yi=yf;
             }while(xi<=xmax && yi<30.0 &&yi >0.1);
	    i+=4;
         }while(i<16);
         droite(xmin,0.0,xmax,0.0);
         h.setColor(Color.lightGray);
         // A grey disc with a black dot marks the charge, centred on pixel (320,250).
         h.fillOval(315,245,10,10);
         h.setColor(Color.black);
         h.fillOval(318,248,4,4);
  }

  public boolean mouseDown(Event evt, int x, int y) {
  // A press counts as grabbing the knob only inside this 6-by-15 rectangle built from the slider's
  // coordinate arrays.
  Rectangle test=new Rectangle(curE.X[4],curE.Y[0],6,15);
  if(test.inside(x,y)){
           actif=true;
         }
        return true;
      }

  public boolean mouseDrag(Event evt, int x, int y) {
        if(actif && x>curE.inf-1 && x<curE.sup+1){
          curE.xbou=x;
          repaint();
         }
        return true;
      }
} // fin de la classe qetchamp
