/*
 * Shows three 3D vectors as arrows in an oblique projection, and prints their scalar, cross or
 * mixed product. The vectors come from nine text fields or are drawn at random, and three radio
 * checkboxes pick the product. Each repaint re-reads the fields and rebuilds the vectors with
 * vect. It draws the axes, floor square and arrows into one off-screen image and the numeric
 * results into another, then copies both to the screen. Arrow keys change the viewing angles theta
 * and phi. The aux fields carry the sines and cosines that initprojection computes and projette
 * reads, so initprojection must run before any projection.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Random;

public class vecteurs extends Applet {
    private BorderLayout fl = new BorderLayout(5, 5);
    private Panel panN = new Panel();
    private Panel panS = new Panel();
    private Label lb[]=new Label[9];
    private Label bid[]=new Label[9];
    private String Slb[]={"X1", "Y1", "Z1", "X2", "Y2", "Z2", "X3", "Y3", "Z3",};
    private TextField tf[]=new TextField[9];
    private CheckboxGroup bg1=new CheckboxGroup();
    private Checkbox b1,b2,b3;
    private Button bt =new Button(" Nouveau ");    
     
    /**
     * Val holds the last value parsed from each field, in the order X1,Y1,Z1,X2,..., so vector i
     * uses Val[3i] to Val[3i+2].
     */
    double Val[]=new double[9];
    String s;
	boolean consigne=true;
	final double Pisur180=Math.PI/180.0;
    int haut=380, large=380; 
    int Xd=25, Yd=-20;           
    /**
     * mode 0 is the scalar product, 1 the cross product and 2 the mixed product; action sets it.
     */
    int p=8,mode;
    int xc,yc,x0,y0;
    /**
     * Corners of the floor square of half-side p in the z=0 plane.
     */
    int xp[]={p,-p,-p,p};
    int yp[]={p,p,-p,-p};
    /**
     * Shared pixel buffers: initdessin fills all four with floor corners, paint overwrites entries
     * 1 to 3 with arrow tips, and tracevolume reorders them into the parallelogram.
     */
    int X[]=new int[4];
    int Y[]=new int[4];
	int theta=40,phi=20;        
    int Xproj,Yproj;       
    double xmax,ymax,xmin,ymin;
    double delx,dely;
    double DE=0.95;
    
    double xproj,yproj;
    double xi,yi,xf,yf;
    double aux1,aux2,aux3,aux4,aux5,aux6,aux7,aux8;
    /**
     * Projected (not pixel) points: indices 1 to 3 hold the vector tips, 4 holds V1+V2, 5 holds
     * V1+V3, 6 holds V2+V3 and 7 holds V1+V2+V3.
     */
    double px[]=new double[8];
    double py[]=new double[8];
    
    Color grispale = new Color(205,205,205);
    Color vert=new Color(0,128,0);
    Color col[]={Color.blue,vert,Color.red};
    Font cour = new Font("Courier", Font.PLAIN, 11);
    Font arial = new Font("Helvetica", Font.PLAIN, 12);
    vect V[]=new vect[3];
    Random rd=new Random();
    
    Image ima1,ima2;
    Dimension plot1,plot2;
    Dimension zone;
    Graphics g1,g2;

public void initvect()
{ 

   int j=0;
   for(int i=0;i<3;i++) 
   {
   // nextInt()%300 lies in -299..299, so each component falls between about -5.98 and 5.98. This
   // overwrites aux1 to aux3, which paint restores through initprojection before projecting.
   aux1=(rd.nextInt()%300)/50.0;
   aux2=(rd.nextInt()%300)/50.0;
   aux3=(rd.nextInt()%300)/50.0;
   V[i]=new vect(aux1,aux2,aux3);
   // j grows by 2 per vector, so i+j is 0, 3 and 6 and vector i fills fields 3i to 3i+2.
   tf[i+j].setText(Double.toString(V[i].x));
   tf[i+j+1].setText(Double.toString(V[i].y));
   tf[i+j+2].setText(Double.toString(V[i].z));
   j+=2;
   }//endfor  
}
public boolean keyDown(Event evt,int key)
 {
 switch (key)
  {
  // Angles step by 5 degrees and wrap: phi at 180 going up becomes 185, then is shifted to -175.
  // theta wraps past plus or minus 360.
  case Event.UP:      phi+=5;if(phi>180)phi-=360;break;
  case Event.DOWN:    phi-=5;if(phi<-180)phi+=360;break;
  case Event.LEFT:    theta-=5;if(theta<-360)theta+=360;break;
  case Event.RIGHT:   theta+=5;if(theta>360)theta-=360;break;
  default:            return super.keyDown(evt, key);
  }
 repaint();
 return true;
 }

 public void initprojection()
 {
 // Converts to radians and caches sin theta, sin phi, cos theta, cos phi and their products for
 // projette.
 double th=Pisur180*theta;
 double ph=Pisur180*phi;
 aux1=Math.sin(th);aux2=Math.sin(ph);
 aux3=Math.cos(th);aux4=Math.cos(ph);
 aux5=aux3*aux2;aux6=aux1*aux2;
 aux7=aux3*aux4;aux8=aux1*aux4;
 }
 public void projette(double x,double y,double z)
 {
  // Rotates by theta about z, tilts by phi and scales by DE. The result is mapped from the window
  // xmin..xmax, ymin..ymax (delx, dely wide) onto a large by haut area offset by Xd, Yd, with y
  // flipped. With init's bounds of plus or minus 10 and delx=dely=22, the origin gives
  // Xproj=25+172=197 and Yproj=-20+172=152.
  xproj=DE*(-x*aux1+y*aux3);
  yproj=DE*(-x*aux5-y*aux6+z*aux4);
  Xproj=Xd+(int)(large*(xproj-xmin)/delx);
  Yproj=Yd+(int)(haut*(ymax-yproj)/dely); 
 }//endmethod
 
 public void separe(Graphics g,int y)
 {
 // A gray line with a white line one pixel below forms an etched separator across the 400-pixel
 // width.
 g.setColor(Color.white);g.drawLine(1,y+1,399,y+1);
 g.setColor(Color.gray);g.drawLine(1,y,399,y); 
 }  
 
 /**
  * Draws into the two off-screen images and copies them at the end. A field that is not a number
  * keeps its previous value.
  */
 public void paint(Graphics g)
   {
   g1.clearRect(0,0,plot1.width,plot1.height); 
   g2.clearRect(0,0,plot2.width,plot2.height);
   separe(g,380);
   separe(g1,33);
   g1.setFont(cour);
   // Projection factors are refreshed before initdessin and the arrow loop, since keyDown or
   // initvect may have changed theta, phi or the aux fields.
   initprojection();
   initdessin(g2);
   int i=0;
   do
   {
   s=tf[i].getText();
   try{Val[i]=Double.valueOf(s);}catch(NumberFormatException e){}i++;
   }
   while(i<9);
   i=0;
   do
   {
   V[i]=new vect(Val[3*i],Val[1+3*i],Val[2+3*i]);i++;
   }
   while(i<3);
   // In scalar mode the third vector is drawn as a point at the origin. In cross mode it is V1 x
   // V2 drawn at a quarter of its length, while case 1 below recomputes it at full length for the
   // printed values.
   if(mode==0){V[2].x=0;V[2].y=0;V[2].z=0;}
   if(mode==1){V[2]=vect.PV(V[0],V[1]);V[2].x/=4;V[2].y/=4;V[2].z/=4;}
   i=0;
   do
     {
     projette(V[i].x,V[i].y,V[i].z);
     // Tips are stored at index i+1 because tracevolume reads X[1],Y[1] for V1 and X[2],Y[2] for
     // V2, leaving index 0 for the origin.
     px[i+1]=xproj;py[i+1]=yproj;
     X[i+1]=Xproj;Y[i+1]=Yproj;
     g2.setColor(col[i]);
     droite(g2,0,0,xproj,yproj);
     g2.fillOval(Xproj-3,Yproj-3,6,6);i++;
     }
   while(i<3);
   // Mode 1 fills the V1,V2 parallelogram; mode 2 outlines the parallelepiped of all three
   // vectors.
   if(mode!=0)tracevolume(g2);   
   separe(g1,73);
   g1.setColor(Color.black);
   double ps,pm,norme,angle;
   switch(mode)
      {
      case 0: 
      V[2].x=0;V[2].y=0;V[2].z=0;
      ps=vect.PS(V[0],V[1]);
      g1.setColor(Color.black);
      g1.drawString("Produit = "+fmt(ps),130,65);
      // ANGLE's result is scaled by 180/pi so it prints in degrees.
      angle=vect.ANGLE(V[0],V[1])*180/Math.PI;
      g1.drawString("V1,V2 = "+fmt(angle)+"°",260,50);
      break;
      
      case 1: 
      V[2]=vect.PV(V[0],V[1]);
      norme=vect.NORME(V[2]);
      g1.setColor(Color.red);
      g1.drawString("|V1 x V2| = "+fmt(norme),280,65);
      g1.setColor(Color.black);
      g1.drawString("X3= "+fmt(V[2].x)+";",10,65);
      g1.drawString("Y3= "+fmt(V[2].y)+";",90,65);
      g1.drawString("Z3= "+fmt(V[2].z)+";",180,65);
      angle=vect.ANGLE(V[0],V[1])*180/Math.PI; 
      g1.drawString("V1,V2 = "+fmt(angle)+"°",260,50);
      break;
      
      case 2: 
      norme=vect.NORME(V[2]);
      g1.setColor(Color.red);
      g1.drawString("|V3| = "+fmt(norme),260,50);
      pm=vect.PM(V[0],V[1],V[2]);
      g1.setColor(Color.black);
      g1.drawString("Produit = "+fmt(pm),130,65);
      break; 
      }
   norme=vect.NORME(V[0]);
   g1.setColor(Color.blue);
   g1.drawString("|V1| = "+fmt(norme),10,50);
   norme=vect.NORME(V[1]);
   g1.setColor(vert);
   g1.drawString("|V2| = "+fmt(norme),130,50);
   tf[0].requestFocus();
   // The key hint is painted only on the first repaint, over the results area; the next paint
   // clears g1 and the hint is gone.
   if(consigne)
    {consigne=false;
    g1.setColor(Color.white);
    g1.fillRect(5,37,390,34);
    g1.setColor(Color.red);
    g1.setFont(arial);
    s="Utilisez les flèches du clavier pour modifier l'angle de vision";
    g1.drawString(s,30,60);
    }

  // The 75-pixel result strip goes at the top and the 305-pixel drawing goes below it.
  g.drawImage(ima1,0,0,Color.white,this);
  g.drawImage(ima2,0,75,Color.white,this);  
  s="Phi : "+phi+"  Theta : "+theta+"     P. Durand 05/1999";
  showStatus(s);
 }//endmethod
 public String fmt(double x)
 {
 // Truncates rather than rounds: 3.14159 gives "3.141" and -12.345 gives "-12.3".
 s=Double.toString(x);
 if(s.length()>5)s=s.substring(0,5); 
 return s; 
 }
 
 public void tracevolume(Graphics g)
{
vect temp,u1;
// Both modes share the corner V1+V2, stored at index 4.
temp=vect.SOMME(V[0],V[1]);
projette(temp.x,temp.y,temp.z);
px[4]=xproj;py[4]=yproj;
if(mode==1)
   { 
   // Reorders the pixel buffer into origin (xc,yc), V1 tip, V1+V2 tip and V2 tip so fillPolygon
   // draws the parallelogram. The two edge arrows are redrawn afterwards because the fill covers
   // them.
   X[3]=X[2];Y[3]=Y[2];
   x0=X[3];y0=Y[3];
   X[0]=xc;Y[0]=yc;
   X[2]=Xproj;Y[2]=Yproj;
   g.setColor(Color.yellow); 
   g.fillPolygon(X,Y,4);
   g.setColor(col[0]);
   g.drawLine(xc,yc,X[1],Y[1]);
   g.setColor(col[1]); 
   g.drawLine(xc,yc,x0,y0);
   }
   g.setColor(Color.gray);    
   droite(g,px[1],py[1],px[4],py[4]);
   droite(g,px[2],py[2],px[4],py[4]);
   if(mode==2)
   {  
      // The remaining corners V1+V3, V2+V3 and V1+V2+V3 go to indices 5 to 7. Each is joined to
      // the corners it differs from by one vector.
      temp=vect.SOMME(V[0],V[2]);
      projette(temp.x,temp.y,temp.z);
      px[5]=xproj;py[5]=yproj;
      droite(g,px[1],py[1],px[5],py[5]);
      droite(g,px[3],py[3],px[5],py[5]); 

      temp=vect.SOMME(V[2],V[1]);
      projette(temp.x,temp.y,temp.z);
      px[6]=xproj;py[6]=yproj;
      droite(g,px[2],py[2],px[6],py[6]);
      droite(g,px[3],py[3],px[6],py[6]);
         
      u1=vect.SOMME(V[1],V[2]);   
      temp=vect.SOMME(V[0],u1); 
      projette(temp.x,temp.y,temp.z);
      px[7]=xproj;py[7]=yproj;
      droite(g,px[7],py[7],px[4],py[4]);
      droite(g,px[7],py[7],px[6],py[6]);
      droite(g,px[7],py[7],px[5],py[5]);
   }
}

public void initdessin(Graphics g)
{
int i=0;
    do {
       // Projects the floor corners (plus or minus 8, plus or minus 8, 0). The square is white
       // when phi>0 and pale gray otherwise, marking which side is seen.
       projette(xp[i],yp[i],0.0);
       X[i]=Xproj;Y[i]=Yproj;
       i++;
       } 
    while(i<4);
    if(phi>0)g.setColor(Color.white);
    else g.setColor(grispale);

    g.fillPolygon(X,Y,4);
    g.setColor(Color.black);
    g.drawPolygon(X,Y,4);
    g.drawLine(X[3],Y[3],X[0],Y[0]); 

    // Each axis is a line from the origin to p+0.9, with two short strokes back forming an
    // arrowhead, drawn in the order z, x, y. Only x and y get a letter, placed beside the last
    // projected stroke end.
    projette(0,0,p+0.9);
    xi=xproj;yi=yproj;
    droite(g,0.0,0.0,xproj,yproj);
    projette(0.2,0.0,p+0.3);
    xf=xproj;yf=yproj;
    droite(g,xi,yi,xf,yf);
    projette(-0.2,0.0,p+0.3);
    xf=xproj;yf=yproj;
    droite(g,xi,yi,xf,yf);
    
    projette(p+0.9,0.0,0.0);
    xi=xproj;yi=yproj;
    droite(g,0.0,0.0,xi,yi);
    projette(p+0.4,0.25,0.0);
    xf=xproj;yf=yproj;
    droite(g,xi,yi,xf,yf);
    projette(p+0.4,-0.25,0.0);
    xf=xproj;yf=yproj;
    droite(g,xi,yi,xf,yf);
    g.drawString("X",Xproj+10,Yproj+10);
    
    projette(0,p+0.9,0.0);
    xi=xproj;yi=yproj;
    droite(g,0.0,0.0,xproj,yproj);
    projette(0.25,p+0.4,0.0);
    xf=xproj;yf=yproj;
    droite(g,xi,yi,xf,yf);
    projette(-0.25,p+0.4,0.0);
    xf=xproj;yf=yproj;
    droite(g,xi,yi,xf,yf);
    g.drawString("Y",Xproj+10,Yproj+10);
}
    
public void droite(Graphics g,double xi,double yi,double xf,double yf)
 {
 // Applies the same window-to-pixel mapping as projette, here to two points that are already
 // projected.
 int xei=Xd+(int)(large*(xi-xmin)/delx);
 int yei=Yd+(int)(haut*(ymax-yi)/dely); 
 int xef=Xd+(int)(large*(xf-xmin)/delx);
 int yef=Yd+(int)(haut*(ymax-yf)/dely); 
 g.drawLine(xei,yei,xef,yef);
 }
       
 /**
  * Skips the default clear; paint covers the area with its own two images.
  */
 public void update(Graphics g)
 {
 paint(g);
 }
/********************** ACTION *********************/
public boolean action(Event evt,Object obj)
{
if(!(evt.target instanceof TextField))
   {
   // Checkbox clicks set mode and the button draws new random vectors. An Enter in a text field
   // skips this block and only repaints, which re-reads all the fields.
   if(evt.target.equals(b1))mode=0;
   else if(evt.target.equals(b2))mode=1;
   else if(evt.target.equals(b3))mode=2;
   else if(evt.target.equals(bt))initvect();
   else return super.action(evt,obj);
   } //endif
   repaint();
   return true;   
} /********************* fin ACTION ********************/
/*************** INIT *****************************/
public void init(){
  int j=0;
  // The 400 by 500 area holds the 75-pixel result image, the 305-pixel drawing and the panels.
  resize(400,500);
  zone=size();
  plot1=new Dimension(zone.width,75);
  plot2=new Dimension(zone.width,305);
  ima1=createImage(plot1.width,plot1.height);
  ima2=createImage(plot2.width,plot2.height);
  g1=ima1.getGraphics();
  g2=ima2.getGraphics();
   
  setLayout(fl);
  setBackground(Color.lightGray);
  int i=0;
  do
  {
  lb[i]=new Label(Slb[i],Label.RIGHT);
  tf[i]=new TextField(" 0.000",7);
  bid[i]=new Label(" "); 
  }
  while(++i<9);
  add("North",panN);
  add("South",panS);
  panN.setLayout(new FlowLayout(FlowLayout.LEFT,15,5));
  panN.add(bt);
  panN.add(b1=new Checkbox("P. scalaire",bg1,true));
  panN.add(b2=new Checkbox("P. vectoriel",bg1,false));
  panN.add(b3=new Checkbox("P. mixte",bg1,false));
  // Four rows of seven cells. Each of the first three rows holds one vector's three label/field
  // pairs plus one blank label, and the last row holds the seven blanks bid[2] to bid[8].
  panS.setLayout(new GridLayout(4,7,5,5));
  
  i=0;
  do
  {
  panS.add(lb[i]);   
  panS.add(tf[i]);
  }
  while(++i<3); 
  panS.add(bid[0]);
  
  i=3;
  do
  {
  panS.add(lb[i]);   
  panS.add(tf[i]);
  }
  while(++i<6); 
  panS.add(bid[1]);
  
  i=6;  
  do
  {
  panS.add(lb[i]);   
  panS.add(tf[i]);
  }
  while(++i<9);
  
  i=2;
  do 
  {panS.add(bid[i]);}while(++i<9);
    
  i=0;
  do
  {
  // j/3 runs 0,0,0,1,1,1,2,2,2, so each vector's labels take the color of its arrow.
  lb[i].setForeground(col[j/3]);
   j++;
  }
  while(++i<9);
   
  // initvect needs only the text fields. The window bounds give delx=dely=22, which is plus or
  // minus 10 plus a 10% margin. The origin projects to the same pixel at any angle, so xc,yc are
  // computed once for tracevolume.
  j=0;initvect(); 
  xmax=10.0;
  xmin=-10.0;
  ymax=10.0;
  ymin=-10.0;
  delx=1.1*(xmax-xmin);
  dely=1.1*(ymax-ymin);
  initprojection();
  projette(0,0,0);
  xc=Xproj;yc=Yproj;
  }//end INIT
}
