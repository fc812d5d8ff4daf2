/*
 * Draws the field and potential of three charges on the x axis: charge at plus and minus
 * separation and -2*charge at the origin, which with charge -1 matches the "- Q" and "+ 2Q"
 * legend. The checkboxes set mode, and paint then either traces field lines and equipotentials in
 * 2D or calls courbe3D for a hidden-line plot of the potential. Curves are stepped numerically in
 * a single quadrant from a start point held in the shared fields pt, Xi and Yi, then mirrored into
 * all four quadrants, so trace2 needs those fields set first. Position and field arrays use
 * indices 1 and 2 for x and y; index 0 is unused.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

public class tripol extends Applet 
{
   // Lignes d'interface graphique
   Font font = new Font("Courier", Font.PLAIN, 11);
   public FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 25, 6);
   private CheckboxGroup bg1 = new CheckboxGroup();
   private Checkbox b1, b2 ;
   /**
    * Un is pixels per world unit in the 2D view and Deu=2*Un is the pixel offset of the outer
    * charges, so the dots sit on pos1 and pos3 only while separation stays 2; scale, Xd, Xc and Yc
    * place the 3D plot.
    */
   int Larg,Haut,X0,Y0,R,Un,Deu,offsetY=30,scale=16,Xd=10,Xc=201,Yc=200;
   /**
    * lambda is the length of each tracing step in world units, and D0 is the radius of the circle
    * around pos1 where field lines start.
    */
   double charge=-1.,separation=2.,lambda=0.2,D0=0.3;
   double pos1[] = new double[3],pos2[] = new double[3],pos3[] = new double[3];
   double pt[] = new double[3],E1[] = new double[3],E2[] = new double[3];
   double E3[] = new double[3],field[] = new double[3],tet,Xi,Yi,x,y;
   boolean mode=true;
   private void courbe3D(Graphics g) {
      int pas=2,ip=0,iu,i,j;
      double nn=1000., pp[] = new double[(int)nn];
      double yy,ya,yb,z,XX,YY,den;
      double xx,xn,dxu,dyu;
      double ith,dxx;
      g.setColor( Color.lightGray);
      g.fillRect(0, 0, this.size().width - 1, Haut);
      g.setColor(Color.black);
      g.drawRect(0,offsetY,this.size().width-1,Haut-1);
      // Each row advances pas=2 columns and moves xn by pas*dxu=0.1, so screen x is
      // 16*(-21+0.05*iu) and each column index iu stays on one screen column from row to row.
      dxu=0.05; dyu=0.3;
      dxx=pas*dxu;
      xn=4.0;
      ith=0.05;
      yy=-2.8;
      // pp : ligne d'horizon (hauteur maximale déjà tracée pour chaque colonne)
      for (int n=1;n<(int) nn;n++) pp[n]=yy;
      y=-10.;
      while (y<13.) {
         y+=dyu;
         xx=-17.;
         ya=yy;
         // Rows go from y=-9.7 up to the first value past 13; each row's baseline yy rises by
         // 0.05, which is 4 pixels at the 80 pixel height scale.
         ip+=pas;
         iu=ip;
         // i flags whether the previous point is above the horizon and j flags the current point;
         // when i+j is 0 the segment is hidden and nothing is drawn.
         if(ya>pp[iu])i=1;
         else i=0;
         while(xx<16.){
            x=xx+dxu;
            iu+=1;
            z=potential(x,y);
            yb=z+yy;
            if (z>0.) g.setColor(Color.red);
            else      g.setColor(Color.blue);
            if(yb>pp[iu])j=1;
            else         j=0;
            switch(i+j){
             case 1 : // un seul des deux points visible : intersection avec l'horizon
               // Intersects the surface segment with the horizon segment between columns iu-1 and
               // iu; a near-zero den means they are parallel, so the current point is used.
               den=yb-ya-pp[iu]+pp[iu-1];
               if(Math.abs(den)>1e-5){
                  XX=(x*(pp[iu-1]-ya)+xx*(yb-pp[iu]))/den;
                  YY=(yb*pp[iu-1]-ya*pp[iu])/den;
               }
               else {
                  XX=x;
                  YY=yb;
               }
               // When only the previous point is visible, the segment is drawn up to the crossing;
               // otherwise it is drawn from the crossing to the current point, which becomes the
               // new horizon.
               if(i==1){
                  g.drawLine((int)(scale*(xx-xn))+Xc+Xd,
           Yc-(int)(80.*ya),(int)(scale*(XX-xn))+Xc+Xd
           ,Yc-(int)(80.*YY));
                  pp[iu-1]=YY;
                  break;
               }
               g.drawLine((int)(scale*(XX-xn))+Xc+Xd,
           Yc-(int)(80.*YY),(int)(scale*(x-xn))+Xc+Xd
           ,Yc-(int)(80.*yb));
               pp[iu]=yb;
               break;
             case 2 : // les deux points visibles
               g.drawLine((int)(scale*(xx-xn))+Xc+Xd,
           Yc-(int)(80.*ya),(int)(scale*(x-xn))+Xc+Xd
           ,Yc-(int)(80.*yb));
               pp[iu]=yb;
               break;
            }
            xx=x;
            i=j;
            ya=yb;
         }//x
         xn-=dxx;
         yy+=ith;
      }//y
      g.setColor(Color.red);
      g.drawString("Potentiels positifs",250,50);
      g.setColor(Color.blue);
      g.drawString("Potentiels n\u00e9gatifs",10,50);
   }
   // recherche par dichotomie du point de l'axe où le potentiel vaut ZZ
   double zero(double ddt,double ddp,double ZZ){
      double gg,eps,tt,ff;
      int j,cr;
      gg=0.;
      eps=.00001;
      tt=ddt;
      ff=potential(tt,0.)-ZZ;
      // cr records the sign at ddt; if ddp has the same sign there is no bracket, and ddp is
      // returned as is.
      if(ff>0.)cr=1;
      else     cr=-1;
      tt=ddp;
      ff=potential(tt,0.)-ZZ;
      if(ff>0.)j=1;
      else     j=-1;
      if(j==cr){
         gg=ddp;
         return gg;
      }
      else {
         do {
            tt=(ddt+ddp)/2.;
            ff=potential(tt,0.)-ZZ;
            if(ff>0.)j=1;
            else     j=-1;
            // Keeps ddt on the side whose sign matches cr and stops once the interval is 1e-5
            // wide.
            if(j==cr)ddt=tt;
            else     ddp=tt;
         } while (java.lang.Math.abs(ddt-ddp)>eps);
         gg=tt;
      }
      return gg;
   }
   public void paint(Graphics g) {
      int m;
      double DX,DY,DD,E,L,d1,d2,g0,h0,dz0;
      g.setColor( Color.gray);
      g.fillRect(0, offsetY, this.size().width - 1,Haut);
      // Clips to the area under the checkbox strip, so drawing cannot cover the controls.
      g.clipRect(0, offsetY, this.size().width, Haut+1);
      g.setColor( Color.black);
      g.drawRect(0, 0, this.size().width - 1, Haut);
      if(mode){
         axes(g);
         m=0;
         g.setColor(Color.yellow);
         g.drawString("Champ",10,380);
         do {
            m+=1;
            // m runs from 1 to 19, so the lines start at angles pi/20 to 19pi/20 on the upper half
            // of the circle round pos1.
            tet=m*Math.PI/20.;
            pt[1]=pos1[1]+D0*Math.cos(tet);
            Xi=pt[1];
            pt[2]=pos1[2]+D0*Math.sin(tet);
            Yi=pt[2];
            do {
               DX=pt[1]-pos1[1];
               DY=pt[2]-pos1[2];
               DD=DX*DX+DY*DY;
               // E is r cubed, so charge*DX/E is the inverse-square field component along x.
               E=Math.sqrt(DD*DD*DD);
               E1[1]=charge*DX/E;
               E1[2]=charge*DY/E;
               DX=pt[1]-pos2[1];
               DY=pt[2]-pos2[2];
               DD=DX*DX+DY*DY;
               E=Math.sqrt(DD*DD*DD);
               E2[1]=-2.*charge*DX/E;
               E2[2]=-2.*charge*DY/E;
               DX=pt[1]-pos3[1];
               DY=pt[2]-pos3[2];
               DD=DX*DX+DY*DY;
               E=Math.sqrt(DD*DD*DD);
               E3[1]=charge*DX/E;
               E3[2]=charge*DY/E;
               field[1]=E1[1]+E2[1]+E3[1];
               field[2]=E1[2]+E2[2]+E3[2];
               // Dividing by the field magnitude makes every step exactly lambda long, and the
               // minus sign moves the point against the field.
               L=-lambda/Math.sqrt(field[1]*field[1]+field[2]*field[2]);
               pt[1]=pt[1]+L*field[1];
               pt[2]=pt[2]+L*field[2];
               d2=Xi*Un;
               d1=Yi*Un;
               g0=pt[1]*Un;
               h0=pt[2]*Un;
               // The four drawLine calls mirror the segment through both axes, which the symmetric
               // charge layout allows; tracing ends once the point leaves the square from 0 to 10.
               g.drawLine(X0+(int)d2,Y0+(int)d1,X0+(int)g0,Y0+(int)h0);
               g.drawLine(X0-(int)d2,Y0+(int)d1,X0-(int)g0,Y0+(int)h0);
               g.drawLine(X0+(int)d2,Y0-(int)d1,X0+(int)g0,Y0-(int)h0);
               g.drawLine(X0-(int)d2,Y0-(int)d1,X0-(int)g0,Y0-(int)h0);
               Xi=pt[1];
               Yi=pt[2];
            } while (pt[1]<10.&&pt[1]>=(double)0&&pt[2]<10.&&pt[2]>=(double)0);
         } while (m<19);
         g.setColor(Color.blue);
         g.drawString("Potentiel",330,380);
         m=1;
         do {
            // Levels -1/80 to -41/80 in steps of 4/80. For -1/80, potential(2,0) is negative
            // infinity and potential(10,0) is about -0.0083, so the root is bracketed.
            dz0=zero(2.,10.,-m/80.);
             pt[1]=dz0;
            pt[2]=0.;
            Xi=pt[1];
            Yi=pt[2];
            trace2(g,1,-1);
            m+=4;
         } while (m<45);
         g.setColor(Color.red);
         g.fillOval(X0-6, Y0-6, 12,12);
         m=1;
         do {
            // Positive levels 1/80 to 51/80 in steps of 5/80, sought between x=0.1, where the
            // potential is about 19, and x=1.7, where it is about -2.4.
            dz0=zero(0.1,1.7,m/80.);
             pt[1]=dz0;
            pt[2]=0.;
            Xi=pt[1];
            Yi=pt[2];
            trace2(g,-1,1);
            m+=5;
         } while (m<55);
         pt[1]=1.26;
         pt[2]=0.;
         Xi=pt[1];
         Yi=pt[2];
            trace2(g,-1,1);
         pt[1]=1.265;
         pt[2]=0.;
         Xi=pt[1];
         Yi=pt[2];
            trace2(g,-1,1);
      }
      else courbe3D(g);
      g.setColor( Color.black);
      g.drawRect(0,0,this.size().width - 1,Haut);
      showStatus("P. L. Durand 11-1998 r\u00e9vision 04-2004");
   }
   /**
    * Sums charge/distance for each charge, with -2*charge at the origin. Example: (10,0) gives
    * -1/8-1/12+2/10, about -0.0083; at the origin the result is infinite.
    */
   double potential(double c,double d){
      double r,p1,p2,sr;
      sr=Math.sqrt(c*c+d*d);
      p1=Math.sqrt((c-separation)*(c- separation)+d*d);
      p2=Math.sqrt((c+separation)*(c+separation)+d*d);
      r=charge/p1+charge/p2-2.*charge/sr;
      return r;
   }
   private void axes(Graphics g) {
      g.drawRect(0,offsetY,this.size().width-1,this.size().height-1);
      g.setColor( Color.white);
      g.drawLine(0,Y0,Larg,Y0);
      g.drawLine(X0,offsetY,X0,Haut+offsetY);
      // Ticks every Un pixels along both axes; vertical ticks are shifted down by offsetY.
      for (int i=Un+1;i<Larg;i+=Un){
         g.drawLine(X0-3,i+offsetY,X0+3,i+offsetY);
         g.drawLine(i,Y0-3,i,Y0+3);
      }
      g.setColor(Color.blue);
      g.fillOval(X0+(Deu-R),Y0-R,2*R,2*R);
      g.fillOval(X0-(Deu+R),Y0-R,2*R,2*R);
      g.fillOval(10,40,2*R,2*R);
      g.setColor(Color.red);
      g.fillOval(350,40,2*R,2*R);
      g.setColor(Color.white);
      g.drawString("- Q",20,45);
      g.drawString("+ 2Q",360,45);
   }
   /**
    * Any event from another component goes to the superclass, and the panel is not repainted.
    */
   public boolean action(Event e, Object arg){
      if(e.target.equals(b1)) mode=true;
      else if(e.target.equals(b2)) mode=false;
      else return super.action(e,arg);
      this.repaint();
      return true;
   }
//Applet init()
   public void init() {// instantiate components
      this.setBackground(Color.lightGray);
      this.setFont(font);
      this.setLayout(this.fl);
      this.add(b1 = new Checkbox("Vue en 2 D", bg1, true));
      this.add(b2= new Checkbox("Potentiel 3 D", bg1, false));
      Larg= 402;
      Haut= 402;
      X0= Larg/ 2;
      Y0= Haut/ 2+offsetY;
      R=3;
      Un=20;
      Deu=2*Un;
      // The outer charges sit at plus and minus separation on the x axis and the centre charge
      // sits at the origin.
      pos1[1]=separation;
      pos1[2]=(double) 0.;
      pos2[1]=(double) 0.;
      pos2[2]=(double) 0.;
      pos3[1]=-separation;
      pos3[2]=(double) 0.;
      resize(Larg, Haut+offsetY);
   }
 // tracé d'une équipotentielle (perpendiculaire au champ)
 public void trace2(Graphics g,int i,int j)
 {double DX,DY,DD,E,L,d1,d2,g0,h0;
  // Steps along a contour of constant potential, with the signs i and j choosing the direction.
  do {
   DX=pt[1]-pos1[1];
   DY=pt[2]-pos1[2];
   DD=DX*DX+DY*DY;
   E=Math.sqrt(DD*DD*DD);
   E1[1]=charge*DX/E;
   E1[2]=charge*DY/E;
   DX=pt[1]-pos2[1];
   DY=pt[2]-pos2[2];
   DD=DX*DX+DY*DY;
   E=Math.sqrt(DD*DD*DD);
   E2[1]=-2.*charge*DX/E;
   E2[2]=-2.*charge*DY/E;
   DX=pt[1]-pos3[1];
   DY=pt[2]-pos3[2];
   DD=DX*DX+DY*DY;
   E=Math.sqrt(DD*DD*DD);
   E3[1]=charge*DX/E;
   E3[2]=charge*DY/E;
   field[1]=E1[1]+E2[1]+E3[1];
   field[2]=E1[2]+E2[2]+E3[2];
   L=-lambda/Math.sqrt(field[1]*field[1]+field[2]*field[2]);
   // (field[2], -field[1]) is perpendicular to the field, so each step keeps the potential roughly
   // constant.
   pt[1]=pt[1]+i*L*field[2];
   pt[2]=pt[2]+j*L*field[1];
   d2=Xi*Un;
   d1=Yi*Un;
   g0=pt[1]*Un;
   h0=pt[2]*Un;
   g.drawLine(X0+(int)d2,Y0+(int)d1,X0+(int)g0,Y0+(int)h0);
   g.drawLine(X0-(int)d2,Y0+(int)d1,X0-(int)g0,Y0+(int)h0);
   g.drawLine(X0+(int)d2,Y0-(int)d1,X0+(int)g0,Y0-(int)h0);
   g.drawLine(X0-(int)d2,Y0-(int)d1,X0-(int)g0,Y0-(int)h0);
   // The loop runs only while y stays below 0, so i and j must send the first step toward negative
   // y, or the contour ends after one segment.
   Xi=pt[1];
   Yi=pt[2];
   } while (pt[1]<10.&&pt[2]<0.&&pt[1]>(double)0);
   }
}
