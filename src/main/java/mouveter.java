/*
 * Animates a 3D view of a tilted, spinning Earth circling a central sun, with a latitude typed in
 * the field and the view turned by mouse drags. init sets the buffer, scale and tilt constants,
 * and initdata builds the orbit points, reads the latitude and resets amat. A thread lowers t
 * every 75 ms and repaints. paint rebuilds fmat from amat, projects the axes, plane, orbit, Earth,
 * spin axis, a marked point and a meridian into tampon, then copies it to the screen.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class mouveter extends Applet implements Runnable
{ Thread runner;
  Image tampon; Graphics h;      //objets graphiques
  Font arial=new Font("Helvetica",Font.BOLD,12),
       petit=new Font("Helvetica",0,9); //polices
  FlowLayout fl=new FlowLayout(FlowLayout.CENTER,50,10); //gestionnaire FL
  Button bt=new Button("  RaZ  ");
  TextField tf=new TextField("45",4);
  Label lb=new Label("Latitude",1);              //objets graphiques
  /**
   * amat keeps the accumulated view rotation, tmat holds one drag step, and paint rebuilds fmat
   * from amat on every frame.
   */
  matrot amat=new matrot(),tmat=new matrot(),fmat=new matrot();
  float R=1.0f,t,a=0.1f,p=1.2f;
  float Ox[]=new float[3],Oy[]=new float[3],Oz[]=new float[3],
         xtheta,ytheta,temp[]=new float[3];      //axes
  /**
   * Nl = 21 fits the PI/10 step in paint: points at angles 0 to 2*PI close the meridian.
   */
  int xc,yc,Nc=70,Nl=21;
  float cx[]=new float[Nc],cy[]=new float[Nc],cz[]=new float[Nc],
        lx[]=new float[Nl],ly[]=new float[Nl],lz[]=new float[Nl],
        px[]={ p, -p, -p,  p},   
        py[]={ p,  p, -p, -p},                   //sommets du plan
        pz[]={0f,0f,0f,0f},ech,aux;  
  static final float PI=3.1415927f;
  double phi,cosphi,sinphi,cos2phi,sin2phi,
         asinph,acosph,bsinph,bcosph,w=15;
  double k1,k2,k3,k4,k5,k6,k7,k8,k9,k0,cla,sla,la=45;
  int prevx,prevy; //coord. curseur
  /**
   * ligne receives one transformed point as screen x, screen y and depth z.
   */
  int Rt=25,Dt=2*Rt,ligne[]=new int[3];
  int []tcx=new int[Nc],tcy=new int[Nc],tcz=new int[Nc],
       		tlx=new int[Nl],tly=new int[Nl],tlz=new int[Nl],
  		   tpx=new int[4],tpy=new int[4],tpz=new int[4];
  //coordonnées écran
  boolean actif, rv=true; //drag et stop
  String s;

public void stop()                       //overriding
  {
    if (runner!=null) {runner.stop();runner=null;}
  }
  //---------------------------------------------------------
public void paint(Graphics g)
  {  int x=0,y=0,z=0,x0=0,y0=0,z0=0,xa1=0,ya1=0,
          xa2=0,ya2=0,xb1=0,yb1=0,xb2=0,yb2=0,i;
     double co=0,si=0;                        //entiers & réels
	  h.setColor(Color.lightGray);h.setFont(arial); //police et couleur
	  h.fillRect(0,0,size().width,size().height);   //efface

	  //Transformation des coordonnées 3D et tracé du plan
	  fmat.unit();fmat.mult(amat);fmat.scale(ech);
	  // fmat starts from unit() on every frame so drag changes to amat appear, and ech = 250
	  // scales one model unit to 250 pixels around xc, yc.
	  fmat.translate(xc,yc,0);                 //Transformations
	  traceAxes();                             //trace les axes
	  fmat.transform(px,py,pz,tpx,tpy,tpz,4);  //Transformation 3D
	  h.setColor(Color.gray);
	  h.drawPolygon(tpx,tpy,4);                //tracé du plan
	  
     //Position de la Terre sur l'orbite
	  temp[0]=(float)(R*Math.sin(t));temp[1]=(float)(R*Math.cos(t));temp[2]=0;
	  fmat.transform(temp,ligne);
	  x=ligne[0];y=ligne[1];z=ligne[2]; //La sphere
	  // The spin angle is -w*t, so the Earth turns 15 times per orbit. k1, k3, k4, k6, k7 and k9
	  // are entries of the rotation by that angle about the unit axis (-sinphi, 0, cosphi), the
	  // direction of the drawn axis.
	  co=Math.cos(-w*t);si=Math.sin(-w*t);
	  k1=cos2phi*co+sin2phi;
	  k2=-cosphi*si;
	  k3=-sinphi*cosphi*(1-co);
	  k4=-k2;
	  k5=co;
	  k6=sinphi*si;
	  k7=k3;
	  k8=k6;
	  k9=sin2phi*co+cos2phi;    //Coefficients de la matrice

	  // Each axis stub runs from the surface at 0.1 model units, the b terms with k0 = Rt/ech, out
	  // to 0.15 units, the a terms. The last two points mirror the first two.
	  temp[0]=(float)(R*Math.sin(t)+asinph);temp[1]=(float)(R*Math.cos(t));temp[2]=(float)acosph;
	  fmat.transform(temp,ligne);
	  xa1=ligne[0];ya1=ligne[1];
	  temp[0]=(float)(R*Math.sin(t)+bsinph);temp[1]=(float)(R*Math.cos(t));temp[2]=(float)bcosph;
	  fmat.transform(temp,ligne);
	  xa2=ligne[0];ya2=ligne[1];
	  temp[0]=(float)(R*Math.sin(t)-asinph);temp[1]=(float)(R*Math.cos(t));temp[2]=(float)-acosph;
	  fmat.transform(temp,ligne);
	  xb1=ligne[0];yb1=ligne[1];
	  temp[0]=(float)(R*Math.sin(t)-bsinph);temp[1]=(float)(R*Math.cos(t));temp[2]=(float)-bcosph;
	  fmat.transform(temp,ligne);
	  xb2=ligne[0];yb2=ligne[1]; //axe de rotation
 
 
	  // Centre plus k0 times the rotated vector (cla, 0, sla) puts the red point on the sphere at
	  // the chosen latitude, so only the first and third matrix columns are needed.
	  temp[0]=(float)(R*Math.sin(t)+(k1*cla+k3*sla)*k0);
	  temp[1]=(float)(R*Math.cos(t)+(k4*cla+k6*sla)*k0);
	  temp[2]=(float)((k7*cla+k9*sla)*k0);
	  fmat.transform(temp,ligne);
	  x0=ligne[0];y0=ligne[1];z0=ligne[2]; //le point
	  for(i=0;i<Nl;i++)  //les points du méridien
	  { aux=i*PI/10.0f;
	    lx[i]=(float)(R*Math.sin(t)+k0*Math.cos(aux)*Math.cos(t));
	    ly[i]=(float)(R*Math.cos(t)-k0*Math.cos(aux)*Math.sin(t));
	    lz[i]=(float)(k0*Math.sin(aux));
	  }
	  
	  fmat.transform(cx,cy,cz,tcx,tcy,tcz,Nc); //orbite
	  fmat.transform(lx,ly,lz,tlx,tly,tlz,Nl); //le méridien
	  h.setColor(Color.black);
	  for(i=0;i<Nc-1;i++) h.drawLine(tcx[i],tcy[i],tcx[i+1],tcy[i+1]);
	  // Depth sets the order: for negative z the sun is painted first and the Earth over it,
	  // otherwise the reverse.
	  if(z<0)
	  { h.setColor(Color.yellow);h.fillOval(xc-15,yc-15,30,30);
	    h.setColor(Color.black);h.drawOval(xc-15,yc-15,30,30);
	  
	    h.setColor(Color.cyan);h.fillOval(x-Rt,y-Rt,Dt,Dt);
	    h.setColor(Color.black);h.drawOval(x-Rt,y-Rt,Dt,Dt);  //sphère Terre
	    h.drawLine(xa1,ya1,xa2,ya2);h.drawLine(xb1,yb1,xb2,yb2);
	    // The point shows only when its depth z0 is below the centre's z.
	    if(z>z0){h.setColor(Color.red);h.fillOval(x0-2,y0-2,4,4);}  
	  }
	  else
	  { h.setColor(Color.cyan);h.fillOval(x-Rt,y-Rt,Dt,Dt);
	    h.setColor(Color.black);h.drawOval(x-Rt,y-Rt,Dt,Dt);  //sphère Terre
	    h.drawLine(xa1,ya1,xa2,ya2);h.drawLine(xb1,yb1,xb2,yb2);
	    if(z>z0){h.setColor(Color.red);h.fillOval(x0-2,y0-2,4,4);}  
	  
	    h.setColor(Color.yellow);h.fillOval(xc-15,yc-15,30,30);
	    h.setColor(Color.black);h.drawOval(xc-15,yc-15,30,30);  
	  }
	  
	  h.setColor(Color.blue);
	  for(i=0;i<Nl-1;i++)
	    if((tlz[i]<z)&(tlz[i+1]<z)) h.drawLine(tlx[i],tly[i],tlx[i+1],tly[i+1]);
	    
	  h.setFont(petit); //signature
	  h.setColor(Color.blue);
	  h.drawString("PM 01-2005",580,630);			
	  g.drawImage(tampon,0,0,this);
	  // tampon is clipped from y = 40 down, and separe draws the divider just above that line on
	  // the screen.
	  separe(g,39);g.setColor(Color.black);g.drawRect(0,0,639,639);
	  showStatus("P. Martin  01-2005");
}
  
public void separe(Graphics g,int y)
  { g.setColor(Color.white);g.drawLine(1,y+1,640,y+1);     //ligne de séparation
    g.setColor(Color.gray);g.drawLine(1,y,640,y);
  }  

  public boolean mouseUp(Event e,int x,int y) //relâchement du bouton
  { actif=false;
    // Only a release with exactly the meta modifier resumes the thread that mouseDown suspended.
    if ((e.modifiers==Event.META_MASK) && (runner!=null)){runner.resume();}
    return true;
  }
public void destroy()
  {
  h.dispose();tampon.flush();
  }
  //-----------------------------------------------------------------------------------
public void traceAxes()
  {
  h.setColor(Color.gray);
  fmat.transform(Ox,ligne);h.drawLine(xc,yc,ligne[0],ligne[1]);
  h.drawString("X",ligne[0]+ 5,ligne[1]+ 5); //Axe Ox
  fmat.transform(Oy,ligne);h.drawLine(xc,yc,ligne[0],ligne[1]);
  h.drawString("Y",ligne[0]+ 5,ligne[1]+ 5); //Axe Oy
  fmat.transform(Oz,ligne);h.drawLine(xc,yc,ligne[0],ligne[1]);
  h.drawString("Z",ligne[0]+ 5,ligne[1]+ 5); //Axe Oz
  }
  public void initdata()
 {  int i;
    t=0;            //orbite
	 for(i=0;i<Nc;i++)
     {cx[i]=(float)(R*Math.cos(t));cy[i]=(float)(R*Math.sin(t));t+=0.091f;}  
	 s=tf.getText();
    // Text that is not a number becomes -1, so the range check resets it to 45. The kept value is
    // lowered by 24, so 45 gives the cosine and sine of 21 degrees.
    try {la=Double.valueOf(s).doubleValue();}
    catch(NumberFormatException e) {la=-1;}
    if((la<0)|(la>90)) {la=45; tf.setText("45");}
		la-=24;
    cla=Math.cos(la*PI/180);
    sla=Math.sin(la*PI/180);
    //Transformées 3D
  amat.unit();amat.xrot(-90);amat.yrot(20);amat.xrot(-20);
} 
public void update(Graphics g)
 { paint(g);            //pas d'effacement, pas de scintillement
 }
public void start()
  { if (runner==null)
     { runner=new Thread(this); runner.start(); }
  }
public boolean action(Event evt,Object arg)
  { if(evt.target.equals(bt)){stop();initdata();start();} 
  else if(evt.target.equals(tf)){stop();initdata();start();}
  else return super.action(evt,arg);
	return true;
  }
public boolean mouseDown(Event e,int x,int y)
  { prevx=x;prevy=y;actif=true;
  	if (e.modifiers==Event.META_MASK &&(runner!=null))
     {runner.suspend();}
    return true;
  }
public void run()
 { while (true)
    { try { t-=0.01f; repaint(); Thread.sleep(75);}
     catch(InterruptedException e)
		 {stop();}
    }
  }
 //------------------------------------------------------------------
public void init()
 { setFont(arial); setBackground(Color.lightGray);
   setLayout(fl);add(lb);add(tf);add(bt);
   tampon = createImage(size().width,size().height);
   h = tampon.getGraphics(); xc=size().width/2;yc=size().height/2;
   h.clipRect(0,40,size().width,size().height);
   
   ech=250f;Ox[0]=1.2f*R;Oy[1]=1.2f*R;Oz[2]=1.1f*R;
   phi=-0.4101523856321971;
   cosphi=Math.cos(phi);sinphi=Math.sin(phi);cos2phi=cosphi*cosphi;sin2phi=sinphi*sinphi;
   asinph=-0.15*sinphi;bsinph=-Rt*sinphi/ech;acosph=0.15*cosphi;bcosph=Rt*cosphi/ech;k0=Rt/ech;
   initdata();
 }
public boolean mouseDrag(Event e, int x, int y)
  { if(actif)
   { tmat.unit();
     // With a 640-pixel width, a 10-pixel vertical move gives 10 * 360 / 640 = 5.625 degrees about
     // X, and horizontal moves are scaled by the height. amat.mult(tmat) folds each step into the
     // view.
     xtheta=(prevy-y)*(360.0f/size().width);
     ytheta=(x-prevx)*(360.0f/size().height);
     tmat.xrot(xtheta);
     tmat.yrot(ytheta);
     amat.mult(tmat);
     prevx=x;prevy=y;repaint();
   }
   return true;
  }
  //------------------------------------------------------------------
  }
