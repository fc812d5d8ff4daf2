/*
 * Runs an applet that shows three 3D vectors and their scalar, vector or mixed product. Each paint
 * parses the nine coordinate fields into V1..V3, derives their sums, stores every point in the
 * vx/vy/vz model arrays and projects them through fmat into xe/ye. The header text goes to the
 * offscreen image ima1 and the drawing to ima2, and both are then copied onto the applet. Radio
 * buttons set mode, the button draws new random vectors, and mouse drags compose rotations into
 * amat, each followed by a repaint. init must run before paint because it creates the images and
 * fields.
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

public class vecteur extends Applet
{
private BorderLayout fl = new BorderLayout(5,5);
private Panel panN=new Panel(),panS=new Panel();
private Label[] lb = new Label[9],bid = new Label[9];
private String[] Slb = {"X1","Y1","Z1","X2","Y2","Z2","X3","Y3","Z3"};
private TextField[] tf = new TextField[9];
private CheckboxGroup bg1 = new CheckboxGroup();
private Checkbox b1,b2,b3;
private Button bt = new Button(" Nouveau ");
/**
 * Last parsed value of each field, in the order of Slb (X1..Z3).
 */
double Val[]= new double[9];
String s;
final double Pisur180=Math.PI/180.;
/**
 * 0 for scalar product, 1 for vector product, 2 for mixed product, set by b1, b2 and b3.
 */
int mode;
int X0=200,Y0=150;
int X[] = new int[4],Y[]=new int [4];
/**
 * amat holds the accumulated view rotation, tmat one drag step, and fmat is rebuilt from amat on
 * every paint.
 */
matrot amat=new matrot(),tmat=new matrot(),fmat=new matrot();
float xtheta, ytheta, ech=22;
// points 0 à 2 : V1, V2, V3 ; 3 à 6 : plan ; 7 à 15 : axes ; 16 à 19 : sommes
float vx[] = {0.f,0.f,0.f,5.f,5.f,-5.f,-5.f,6.f,5.5f,5.5f,0.f,0.2f,-0.2f,0.f,0.f,0.f,0.f,0.f,0.f,0.f,0.f},
vy[] = {0.f,0.f,0.f,5.f,-5.f,-5.f,5.f,0.f,0.2f,-0.2f,6.f,5.5f,5.5f,0.f,0.2f,-0.2f,0.f,0.f,0.f,0.f,0.f},
vz[] = {0.f,0.f,0.f,0.f,0.f,0.f,0.f,0.f,0.f,0.f,0.f,0.f,0.f,-6.f,-5.5f,-5.5f,0.f,0.f,0.f,0.f,0.f};
int xe[] = new int[25];
int ye[] = new int[25];
int ze[] = new int[25];
int objet,prevx,prevy;
boolean actif;
boolean consigne = true;
Color grispale = new Color(205,205,205),vert= new Color(0,128,0);
Color[] col = {Color.blue,vert,Color.red};
Font cour = new Font("Courier",Font.PLAIN,11),arial = new Font("Helvetica",Font.PLAIN,12);
/**
 * V[0..2] are the inputs; V[3]=V1+V2, V[4]=V2+V3, V[5]=V1+V3, V[6]=V1+V2+V3.
 */
vect V[] = new vect[7];
Random rd= new Random();

Image ima1,ima2;
Dimension plot1,plot2,zone;
Graphics g1,g2;

public void paint(Graphics g)
{g1.clearRect(0,0,plot1.width,plot1.height);
 g2.clearRect(0,0,plot2.width,plot2.height);
 separe(g,380);
 separe(g1,33);
 g1.setFont(cour);

 // A field whose text does not parse keeps its previous value.
 for (int i=0;i<9;i++){s=tf[i].getText();try{Val[i]=Double.valueOf(s).doubleValue();}catch(NumberFormatException e){}}
 for (int i=0;i<3;i++){V[i]=new vect(Val[3*i],Val[3*i+1],Val[3*i+2]);}

if (mode==0){V[2].x=V[2].y=V[2].z=0.;}
 // The cross product is drawn at a third of its length, e.g. V1=(1,0,0), V2=(0,1,0) gives (0,0,1)
 // drawn as (0,0,0.333); case 1 below recomputes it at full length for the readout.
 if (mode==1){V[2]=vect.PV(V[0],V[1]);V[2].x=V[2].x/3.;V[2].y=V[2].y/3.;V[2].z=V[2].z/3.;}
 V[3]=vect.SOMME(V[0],V[1]);
 V[4]=vect.SOMME(V[1],V[2]);
 V[5]=vect.SOMME(V[0],V[2]);
 V[6]=vect.SOMME(V[0],V[4]);

 // The sums go to model points 16..19 (13+i), and z is negated here as for the inputs.
 for (int i=3;i<7;i++){vx[13+i]=(float)V[i].x;vy[13+i]=(float)V[i].y;vz[13+i]=-(float)V[i].z;}
 for (int i=0;i<3;i++){vx[i]=(float)V[i].x;vy[i]=(float)V[i].y;vz[i]=-(float)V[i].z;}

 // The projection is rebuilt as view rotation, then scaling by ech pixels per unit, then a shift
 // of the origin to (X0,Y0).
 fmat.unit();
 fmat.mult(amat);
 fmat.scale(ech);
 fmat.translate(X0,Y0,0);
 fmat.transform(vx,vy,vz,xe,ye,ze,20);

 // dessin reads xe/ye, so it has to follow the transform.
 dessin(g2);
 separe(g1,73);
 g1.setColor(Color.black);
 switch(mode)
 {case 0:V[2].x=V[2].y=V[2].z=0.;
  double ps = vect.PS(V[0],V[1]);
  g1.setColor(Color.black);
  g1.drawString("Produit = "+fmt(ps),130,65);
  double angle = vect.ANGLE(V[0],V[1])*180./Math.PI;
  g1.drawString("V1,V2 = "+fmt(angle)+"°",260,50);
  break;
  // Here angle holds the length of the full cross product, not an angle.
  case 1:V[2] = vect.PV(V[0],V[1]);angle = vect.NORME(V[2]);
  g1.setColor(Color.red);

  g1.drawString("|V1 x V2| = "+fmt(angle),280,65);
  g1.setColor(Color.black);
  g1.drawString("X3= "+fmt(V[2].x)+";",10,65);
  g1.drawString("Y3= "+fmt(V[2].y)+";",90,65);
  g1.drawString("Z3= "+fmt(V[2].z)+";",180,65);
  angle = vect.ANGLE(V[0],V[1])*180./Math.PI;
  g1.drawString("V1,V2 = "+fmt(angle)+"°",260,50);
  break;
  case 2:double norme = vect.NORME(V[2]);g1.setColor(Color.red);
  g1.drawString("|V3| = "+fmt(norme),260,50);
  double pm = vect.PM(V[0],V[1],V[2]);
  g1.setColor(Color.black);
  g1.drawString("Produit = "+fmt(pm),130,65);
  break;
 }
 double n1 = vect.NORME(V[0]);
 g1.setColor(Color.blue);
 g1.drawString("|V1| = "+fmt(n1),10,50);
 double n2 = vect.NORME(V[1]);
 g1.setColor(vert);
 g1.drawString("|V2| = "+fmt(n2),130,50);
 tf[0].requestFocus();

 if (consigne) // consigne affichée au premier dessin seulement
 {consigne=false;
  g1.setColor(Color.yellow);
  g1.fillRect(5,37,390,34);
  g1.setColor(Color.red);
  g1.setFont(arial);
  s = "Utilisez la souris pour modifier l'angle de vision";
  g1.drawString(s,70,60);
 }
 // The header image is 75 pixels high, so the drawing is placed directly below it.
 g.drawImage(ima1,0,0,Color.white,this);
 g.drawImage(ima2,0,75,Color.white,this);
 showStatus("A. B. Martin 04/2000");
}

 /**
  * A gray line with a white line one pixel below forms a separator.
  */
 public void separe(Graphics g,int y)
 {g.setColor(Color.white);
  g.drawLine(1,y+1,399,y+1);
  g.setColor(Color.gray);
  g.drawLine(1,y,399,y);
 }
public boolean mouseUp(Event e,int x,int y)
{ actif=false;
 return true;
}

 /**
  * Cuts the text to five characters without rounding, e.g. 3.14159 gives "3.141" and -12.345 gives
  * "-12.3".
  */
 public String fmt(double x)
 {s=Double.toString(x);
  if (s.length()>5){s=s.substring(0,5);}
  return(s);
 }

public void dessin(Graphics g)
{boolean vis=false;

 for (int i=3;i<7;i++){X[i-3]=xe[i];Y[i-3]=ye[i];}
 // The sign of the screen-space cross product of two plane edges tells which face of the plane is
 // turned to the viewer; vis also chooses a black or gray Z axis below.
 if (((xe[3]-xe[4])*(ye[5]-ye[4])-(ye[3]-ye[4])*(xe[5]-xe[4]))<0)
 { vis=true;
  g.setColor(Color.white);
 }
 else
 {g.setColor(grispale);}
 g.fillPolygon(X,Y,4);
 g.setColor(Color.black);

 g.drawPolygon(X,Y,4); // contour du plan

 g.drawLine(X0,Y0,xe[7],ye[7]); // le X
 g.drawString("X",xe[7]+10,ye[7]+10);
 g.drawLine(xe[8],ye[8],xe[7],ye[7]);
 g.drawLine(xe[9],ye[9],xe[7],ye[7]);

 g.drawLine(X0,Y0,xe[10],ye[10]); //le Y
 g.drawString("Y",xe[10]+10,ye[10]+10);
 g.drawLine(xe[10],ye[10],xe[11],ye[11]);
 g.drawLine(xe[10],ye[10],xe[12],ye[12]);

// Parallelogram with corners at the origin, V1, V1+V2 (point 16) and V2.
if (mode==1)
 {X[0]=X0;Y[0]=Y0;
  X[1]=xe[0];Y[1]=ye[0];
  X[2]=xe[16];Y[2]=ye[16];
  X[3]=xe[1];Y[3]=ye[1];
  g.setColor(Color.black);
  g.drawPolygon(X,Y,4); // contour du parallèlogramme
  g.setColor(Color.yellow);
  g.fillPolygon(X,Y,4);
 }
 // Remaining edges of the parallelepiped spanned by V1, V2 and V3, using points 16..19 for the
 // sums.
 if (mode==2)
 {g.setColor(Color.gray);
  g.drawLine(xe[0],ye[0],xe[16],ye[16]);
  g.drawLine(xe[1],ye[1],xe[16],ye[16]);
  g.drawLine(xe[19],ye[19],xe[16],ye[16]);

  g.drawLine(xe[19],ye[19],xe[17],ye[17]);
  g.drawLine(xe[19],ye[19],xe[18],ye[18]);

  g.drawLine(xe[2],ye[2],xe[18],ye[18]);
  g.drawLine(xe[0],ye[0],xe[18],ye[18]);

  g.drawLine(xe[1],ye[1],xe[17],ye[17]);
  g.drawLine(xe[2],ye[2],xe[17],ye[17]);
 }

 if (!vis)
 {g.setColor(Color.gray);}
 else
 {g.setColor(Color.black);}
 g.drawLine(X0,Y0,xe[13],ye[13]); // le Z
 g.drawString("Z",xe[13]+10,ye[13]+10);
 g.drawLine(xe[13],ye[13],xe[14],ye[14]);
 g.drawLine(xe[13],ye[13],xe[15],ye[15]);
 for (int i=0;i<3;i++)
 {g2.setColor(col[i]);
  g.drawLine(X0,Y0,xe[i],ye[i]); // vecteurs
  g2.fillOval(xe[i]-3,ye[i]-3,6,6); // extrémités des vecteurs
 }
}

/**
 * Calling paint directly skips the background clear that the default update performs.
 */
public void update(Graphics g)
{paint(g);
}
/**
 * Text field events only trigger a repaint, which picks up the new values.
 */
public boolean action(java.awt.Event evt,Object arg)
{ if (evt.target instanceof TextField ) {}

  else
 {if(evt.target.equals(b1))
  {mode=0;}
  else if (evt.target.equals(b2))
 {mode=1;}
  else if (evt.target.equals(b3))
 {mode=2;}
  else if (evt.target.equals(bt)){initvect();}
  else return(super.action(evt, arg));
 }

 repaint();
 return (true);
 }

public boolean mouseDown(Event e,int x, int y)
{prevx=x;
prevy=y;
actif=true;
return true;
}
public void init()
{  resize(400,500);zone=size();
 plot1 = new Dimension(zone.width,75);
 plot2 = new Dimension(zone.width,305);
 ima1=createImage(plot1.width,plot1.height);
 ima2=createImage(plot2.width,plot2.height);
 g1=ima1.getGraphics();
 g2=ima2.getGraphics();

 setLayout(fl);
 setBackground(Color.lightGray);
 for (int i=0;i<9;i++)
 { lb[i]=new Label(Slb[i],Label.RIGHT);
   tf[i]=new TextField(" 0.000",7);
   bid[i]=new Label(" ");
}
 add("North",panN);
 add ("South",panS);

 panN.setLayout(new FlowLayout(FlowLayout.LEFT,15,5));
 panN.add(bt);

 panN.add(b1=new Checkbox("P. scalaire",bg1,true));
 panN.add(b2=new Checkbox("P. vectoriel",bg1,false));
 panN.add(b3=new Checkbox("P. mixte",bg1,false));

 panS.setFont(cour);
 // Each of the first three rows holds one vector's three label/field pairs and ends with a spacer
 // label.
 panS.setLayout(new GridLayout(4,7,5,5));int j=0;
 for (int i=0;i<3;i++)
 {panS.add(lb[i]);
  panS.add(tf[i]);
 }
 panS.add(bid[0]);
 for (int i=3;i<6;i++)
 {panS.add(lb[i]);
  panS.add(tf[i]);
 }
 panS.add(bid[1]);
 for (int i=6;i<9;i++)
 {panS.add(lb[i]);
  panS.add(tf[i]);
 }
 for (int i=2;i<9;i++){panS.add(bid[i]);}

 j=0;
 // j/3 colours labels 0-2 blue, 3-5 green and 6-8 red, matching col.
 for (int i=0;i<9;i++)
 {lb[i].setForeground(col[j/3]);
  j++;
 }
 j=0;
  initvect();
}
public boolean mouseDrag(Event e, int x, int y)
{if (actif)
 {tmat.unit();
  // Vertical motion turns about x and horizontal motion about y; with a 400-pixel width a 40-pixel
  // vertical drag gives 36 degrees, while ytheta is scaled by the height.
  xtheta=(prevy-y)*(360.f/size().width);
  ytheta=(x-prevx)*(360.f/size().height);
  tmat.xrot(xtheta);
  tmat.yrot(ytheta);
  // Each step is composed into amat, so rotations add up across drags until initvect resets them.
  amat.mult(tmat);
  prevx=x;
  prevy=y;
  repaint();
 }
 return true;
}
public void initvect()
{int j=0;
 for (int i=0;i<3;i++)
 {
  // nextInt()%300 keeps the dividend's sign, so components lie in -5.98..5.98 in steps of 0.02.
  double aux1=(rd.nextInt()%300)/50.;
  double aux2=(rd.nextInt()%300)/50.;
  double aux3=(rd.nextInt()%300)/50.;
  V[i]=new vect(aux1,aux2,aux3);
  // With j growing by 2 the field indices start at 0, 3 and 6 for V1, V2 and V3.
  tf[i+j].setText(Double.toString(V[i].x));
  tf[i+j+1].setText(Double.toString(V[i].y));
  tf[i+j+2].setText(Double.toString(V[i].z));
  j=j+2;
 }
 // Resets the view to a fixed rotation of 70 degrees about x and -120 about y.
 amat.unit();
 amat.xrot(70.);
 amat.yrot(-120.);

}

}
