/*
 * Draws one of six line patterns into the off-screen image tamp through h, then copies the image
 * to the applet. Picking a mode makes initaffi relabel the parameter fields and set ndata.
 * Entering text in a field parses the first ndata fields into val, and initdata copies val into
 * the current mode's parameters, clamping some of them. paint clears the area and calls the mode's
 * routine, and every segment passes through droite, which maps model units to pixels.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class popart extends Applet
{
Image tamp;
 Graphics h;
FlowLayout fl;
Choice ch=new Choice();
Label lb[]=new Label[6];
TextField txt[]=new TextField[6];
Checkbox cb=new Checkbox("Fond coloré");
Font cour=new Font("Courier",Font.PLAIN,11);
/**
 * Xc,Yc is the pixel position of the model origin and Xd,Yd the top-left corner of the drawing
 * area. ndata is how many text fields action reads: 6 in mode 2 and 3 otherwise.
 */
int mode,Xc=240,Yd=60,Yc=260,Xd=20,ndata=3;
double val[]=new double[6];
int xei,yei,xef,yef;
int nbcot=4,divcot=20,nbpoly=25,nbtri=6,dcot=15,repet=20;
double lg=2,varlg=0.03,varvarlg,ang=44,varang=180,varvarang;
double nlob=4.5,phase=0.25,pe=2,R1=10,R2=6,K=2,PI=Math.PI,
max=20;
String s;
boolean fond,cercle;
 
/**
 * Traces the polar curve R*(cos(nlob*t)+phase) for t up to 2*PI*pe, using sin for the x term in
 * mode 4, so pe=2 gives two turns. R=16/(phase+1) caps the radius at 16 units; with phase 0.25, R
 * is 12.8, and the start point (16, or R*phase in mode 4) matches the curve at t=0.
 */
void rosaces()
{double xi,yi,xf,yf,R,pas=0.01,del;
xi=yi=0;xf=0;yf=0;xi=16;
R=xi/(phase+1);
if(mode==4) xi=R*phase;
for(del=pas;del<2*PI*pe+pas;del+=pas)
     {
      if(mode==4) xf=R*(Math.sin(nlob*del)+phase)*Math.cos(del);
           else xf=R*(Math.cos(nlob*del)+phase)*Math.cos(del);
    yf=R*(Math.cos(nlob*del)+phase)*Math.sin(del);
    droite(xi,yi,xf,yf);xi=xf;yi=yf;
    }
}

/**
 * w and h are the right and bottom coordinates, not a width and height. Gray top and left edges
 * with light bottom and right edges give a sunken two-pixel frame.
 */
public void cadre3D(Graphics g,int x,int y,int w,int h)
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
h.clipRect(Xd-1,Yd-1,442,402);
if(fond)h.setColor(Color.cyan);
   else  h.setColor(Color.white);
h.fillRect(Xd-1,Yd-1,440,400);
h.setColor(Color.black);
switch(mode)
  {
    case 0:polygones(); break;
    case 1:triangles();break;
    case 2:increments();break;
    case 3:
    case 4:rosaces();break;
    case 5:cyclo();break;
    }  
cadre3D(h,Xd-1,Yd-1,460,460);
g.drawImage(tamp,0,0,Color.lightGray,this);
showStatus("A. B. Martin     12-2000");
}
void initaffi(int k)
{int i;
// Only mode 2 raises ndata to 6. Mode 5 shows a fourth field but keeps ndata at 3, so initdata
// reads that field separately.
ndata=3;
switch(k)
  {
  case 0:for(i=3;i<6;i++){lb[i].hide();txt[i].hide();}
         lb[0].setText("Nb Cotés");
         lb[1].setText("Diviseur");
          lb[2].setText("Répet.");
          txt[0].setText(Integer.toString(nbcot));
          txt[1].setText(Integer.toString(divcot));
           txt[2].setText(Integer.toString(nbpoly));
          break;
   case 1:for(i=3;i<6;i++){lb[i].hide();txt[i].hide();}
       lb[0].setText("Triangle");
          lb[1].setText("Diviseur");
          lb[2].setText("Répet.");
          txt[0].setText(Integer.toString(nbtri));
          txt[1].setText(Integer.toString(dcot));
           txt[2].setText(Integer.toString(repet));
          break;
    case 2:for(i=3;i<6;i++){lb[i].show();txt[i].show();}
          lb[0].setText("Longueur");
          lb[1].setText("dL");
          lb[2].setText("d(dL)");
          lb[3].setText("Angle");
          lb[4].setText("dA");
          lb[5].setText("d(dA)");
          txt[0].setText(Double.toString(lg));
          txt[1].setText(Double.toString(varlg));
          txt[2].setText(Double.toString(varvarlg));
          txt[3].setText(Double.toString(ang));
          txt[4].setText(Double.toString(varang));
          txt[5].setText(Double.toString(varvarang));
          ndata=6;
          break;
     case 3:
     case 4:for(i=3;i<6;i++){lb[i].hide();txt[i].hide();}
       lb[0].setText("Nb lobes");
          lb[1].setText("K");
          lb[2].setText("Fermet.");
          txt[0].setText(Double.toString(nlob));
          txt[1].setText(Double.toString(phase));
           txt[2].setText(Double.toString(pe));
           break;
      case 5:for(i=4;i<6;i++){lb[i].hide();txt[i].hide();}
         lb[3].show();txt[3].show();
         lb[0].setText("R1");
         lb[1].setText("R2");
          lb[2].setText("K");
          lb[3].setText("Cercle ?");
          txt[0].setText(Double.toString(R1));
          txt[1].setText(Double.toString(R2));
           txt[2].setText(Double.toString(K));
           txt[3].setText("N");
           break;
    }
}

public void destroy(){h.dispose();tamp.flush();}

void initdata()
{
switch(mode)
   {
   // nbcot is kept within 3..8 so that TX[nbcot] stays inside the 10-element arrays of polygones;
   // a clamped value is also written back to the field.
   case 0:nbcot=(int)val[0];divcot=(int)val[1];nbpoly=(int)val[2];
          if(nbcot<3){nbcot=3;txt[0].setText("3");}
          if(nbcot>8){nbcot=8;txt[0].setText("8");}
          break;
   case 1:nbtri=(int)val[0];dcot=(int)val[1];repet=(int)val[2];
          if(nbtri<3){nbtri=3;txt[0].setText("3");}
           if(nbtri>12){nbtri=12;txt[0].setText("12");}
          break;
    case 2:lg=val[0];
       varlg=val[1];
           varvarlg=val[2];
           ang=val[3];
           varang=val[4];
         varvarang=val[5];
         break;
         case 3:
         case 4:nlob=val[0];phase=val[1];pe=val[2];
                break;
          case 5:R1=val[0];R2=val[1];K=val[2];
                 if(R1<0)
                    {R1=10;
                     txt[0].setText("10");
                     }
                 s=txt[3].getText();
                 // An empty field counts as 'N', and only a leading O or o turns the circle on.
                 char c=s.length()>0?s.charAt(0):'N';
                 if(c=='O'|c=='o'){cercle=true;}
                     else cercle=false;
                 break;
         }
}

public void droite(double xi,double yi,double x,double y)
{
double ec=10;      
// Scales by 10 pixels per unit and flips y so that positive y goes up: the model point (1,2) lands
// at pixel (250,240).
xei=(int)(Xc+ec*xi);yei=(int)(Yc-ec*yi);xef=(int)(Xc+ec*x);yef=(int)(Yc-ec*y);
h.drawLine(xei,yei,xef,yef);
}

public void update(Graphics g){paint(g);}

/**
 * Each pass draws the polygon of radius 18, then moves every vertex 1/divcot of the way toward the
 * next one, which shrinks and turns it; with divcot 20, each vertex moves 5% along its edge. Index
 * nbcot repeats vertex 0 to close the shape and is refreshed after every move.
 */
void polygones()
{double pas,angle=0,TX[],TY[];int i,j;
pas=2*PI/nbcot;
TX=new double[10];TY=new double[10];
double R=18;
for(i=0;i<nbcot;i++)
   {TX[i]=R*Math.cos(angle);TY[i]=R*Math.sin(angle); angle+=pas;}
TX[nbcot]=TX[0];TY[nbcot]=TY[0];
for(i=0;i<nbpoly;i++)
   {for(j=0;j<nbcot;j++) droite(TX[j],TY[j],TX[j+1],TY[j+1]);
    for(j=0;j<nbcot;j++)
       {TX[j]+=(TX[j+1]-TX[j])/divcot;TY[j]+=(TY[j+1]-TY[j])/divcot;}
    TX[nbcot]=TX[0];TY[nbcot]=TY[0];
   }
}

public boolean action(Event evt, Object arg)
{int i;
   if (evt.target.equals(ch))
                { mode=ch.getSelectedIndex();
                 initaffi(mode);
                  
                }else 
            if (evt.target instanceof TextField) 
               {for(i=0;i<ndata;i++)
                     try{Double.valueOf(txt[i].getText());}catch(NumberFormatException e){return true;}
               for(i=0;i<ndata;i++)
                     {  s=txt[i].getText();
                        // The first ndata fields are all parsed again, with initdata run after
                        // each one; non-numeric text in any of them changes nothing. In mode 5
                        // ndata is 3, so the "Cercle ?" field is read as text in initdata.
                        val[i]=Double.valueOf(s).doubleValue();
                        initdata();
                        }
               }
            
            else  if(evt.target.equals(cb)) fond=!(fond); 
                          else return super.action(evt, arg);
repaint();  
return true;
}

/**
 * Walks a chain of segments in which the step length grows by vl (itself growing by wl) and the
 * turn at grows by nt (itself growing by gt), while the heading a0 sums the turns. It stops after
 * 900 segments or once a point leaves the square of half-side max, 20 units. A zero first
 * difference zeroes its second difference.
 */
void increments()
{double vl,wl,at,nt,gt,xi,yi,xf,yf,lon;
lon=lg;
if(varlg==0)varvarlg=0;
 if(varang==0)varvarang=0;
double a0=0;
int i=0;
at=ang*PI/180;nt=varang*PI/180;gt=varvarang*PI/180;
xi=lon;yi=0;vl=varlg;wl=varvarlg;
while(i<900)
    {i++;
    // The minus sign on cos makes heading 0 step toward negative x, starting from (lon,0).
    xf=-lon*Math.cos(a0)+xi;yf=lon*Math.sin(a0)+yi;
    droite(xi,yi,xf,yf);xi=xf;yi=yf;
    if(Math.abs(xi)>max || Math.abs(yi)>max) break;
    vl+=wl;lon+=vl;
    nt+=gt;at+=nt;a0+=at;
    if(a0>2*PI)a0-=2*PI;
    if(at>2*PI)at-=2*PI;
    }
}

/**
 * Splits the circle of radius 18 into nbtri triangles, each made of the centre and two rim points,
 * and redraws each one repet times while moving its vertices 1/dcot toward a neighbour. Odd
 * sectors move toward the next vertex and even ones toward the previous, so neighbouring triangles
 * turn opposite ways; index 3 copies index 0.
 */
void triangles()
{int i,k,j,R=18,numtri;
double angle,TX[],TY[],coef;
TX=new double[4];TY=new double[4];
coef=2*PI/nbtri;
for(numtri=1;numtri<nbtri+1;++numtri)
{TX[0]=0;TY[0]=0;
angle=(numtri-1)*coef;
TX[1]=R*Math.cos(angle);TY[1]=R*Math.sin(angle);
angle=numtri*coef;
TX[2]=R*Math.cos(angle);TY[2]=R*Math.sin(angle);
TX[3]=0;TY[3]=0;
for(i=1;i<repet+1;i++)
    {k=1;
     do droite(TX[k-1],TY[k-1],TX[k],TY[k]);
         while(++k<4);
     if(numtri % 2==0)
         {j=3;
         do {TX[j]+=(TX[j-1]-TX[j])/dcot;TY[j]+=(TY[j-1]-TY[j])/dcot;}while(--j>0);
         TX[0]=TX[3];TY[0]=TY[3];
         }
         else {for(j=0;j<3;j++)
            {TX[j]+=(TX[j+1]-TX[j])/dcot;TY[j]+=(TY[j+1]-TY[j])/dcot;}
            TX[3]=TX[0];TY[3]=TY[0];}
    }
}
}

public void init()
{
resize(480,480);
setFont(cour);
// fl is never assigned, so setLayout gets null and the reshape calls below fix every component's
// position.
setLayout(fl);
setBackground(Color.lightGray);
tamp=createImage(480,480);
h=tamp.getGraphics();
String s="        ";
int i;
ch.addItem("Polygones");ch.addItem("Triangles");ch.addItem("Incréments");
ch.addItem("Rosaces");ch.addItem("Rinases");ch.addItem("Trochoïdes");
add(ch);ch.reshape(20,6,100,20);
add(cb);cb.reshape(20,32,100,20);
i=0;
do{lb[i]=new Label(s,Label.RIGHT);
    txt[i]=new TextField("20",4);
    }while(++i<6);
add(lb[0]);lb[0].reshape(140,6,60,20);
add(txt[0]);txt[0].reshape(205,6,37,20);
add(lb[1]);lb[1].reshape(250,6,60,20);
add(txt[1]);txt[1].reshape(315,6,37,20);
add(lb[2]);lb[2].reshape(360,6,60,20);
add(txt[2]);txt[2].reshape(425,6,37,20);
add(lb[3]);lb[3].reshape(140,32,60,20);
add(txt[3]);txt[3].reshape(205,32,37,20);
add(lb[4]);lb[4].reshape(250,32,60,20);
add(txt[4]);txt[4].reshape(315,32,37,20);
add(lb[5]);lb[5].reshape(360,32,60,20);
add(txt[5]);txt[5].reshape(425,32,37,20);
initaffi(mode);
}
/**
 * Draws x = (R1+R2)cos t - K*R2*cos((R1+R2)/R2*t), with y built the same way using sin, scaled by
 * rmax so that the largest reach maps to 18 units.
 */
void cyclo()
{double angle,x,y,xdeb,ydeb,xf,yf,per,pas,rmax=0,
ratio,sumR,kR2,A;
if(K>=1)rmax=R1+R2+Math.abs(K*R2);
    else {if(R2>0)rmax=R1+2*R2;else rmax=R1;}   
// With R1=10, R2=6 and K=2 the reach is 10+6+12=28, so rmax becomes 18/28.
rmax=18/rmax;
sumR=R1+R2;
ratio=(R1+R2)/R2;
kR2=K*R2;
per=0;
pas=PI/48;
xdeb=sumR*Math.cos(0)-kR2*Math.cos(0);
ydeb=sumR*Math.sin(0)-kR2*Math.sin(0);
// Finds the period by adding whole turns until the point returns to its start, up to 100 turns.
// With R1=10 and R2=6 the ratio is 8/3, so the curve closes after 3 turns, at 6*PI.
do {per+=2*PI;
   angle=per;
   x=sumR*Math.cos(angle)-kR2*Math.cos(ratio*angle);
   y=sumR*Math.sin(angle)-kR2*Math.sin(ratio*angle);
   if((Math.abs(x-xdeb)<1e-6)&(Math.abs(y-ydeb)<1e-6)) break;
    }while(per<200*PI);
A=0;x=xdeb*rmax;y=ydeb*rmax;
while(A<per)
    {
    A+=pas;
     xf=(sumR*Math.cos(A)-kR2*Math.cos(ratio*A))*rmax;
    yf=(sumR*Math.sin(A)-kR2*Math.sin(ratio*A))*rmax;
     droite(x,y,xf,yf);
    x=xf;y=yf;
    }
if(cercle==true) 
    {h.setColor(Color.red);
    A=0;x=R1*rmax;y=0;
    while(A<2*PI)
        {A+=pas;
        xf=R1*Math.cos(A)*rmax;yf=R1*Math.sin(A)*rmax;droite(x,y,xf,yf);x=xf;y=yf;}
    }
}
}
