/*
 * Draws chromatic aberration through a lens at x = 0: for each of the red, yellow and blue indices
 * from the text fields, two horizontal rays at heights plus and minus hd are bent to cross the
 * axis at 150/(N-1). The + and - buttons change the diaphragm half-opening hd in steps of 20
 * between 20 and 100. Drawing goes into an off-screen image copied to the screen in one call.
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

public class aberchro extends Applet {
  Font arial=new Font("Helvetica",Font.PLAIN,12);
  Font bold=new Font("Courier",Font.BOLD,16);
  double A,B,N;
  double Nr=1.610,Nj=1.630,Nb=1.660;
  FlowLayout fl=new FlowLayout(FlowLayout.LEFT,15,5);
  TextField txtr=new TextField(""+Nr,4);
  TextField txtj=new TextField(""+Nj,4);
  TextField txtb=new TextField(""+Nb,4);
  Label labr=new Label("N rouge"), labj=new Label("N jaune"), labb=new Label("N bleu"), lbd=new Label("Diaphragme");
  Button btp=new Button("+"), btm=new Button("-");
  Image ima;
  Graphics h;
  final double PI=Math.PI;
  int xd=20,yd=40;
  int R=120,w,hd=100;
  double xmin,xmax,ymin,ymax,delx,dely;
  int larg=600,haut=350;
  int Xc=100,Yc=yd+haut/2;
  double x0,y0,x1,y1,x2,y2,x3,y3;
  String s; Color col,jaune=new Color(0,192,192); 

//***********************************************************
  void cadre3D(int x,int y,int w,int ha){
  Color blanc=new Color(230,230,230);
  Color gris=new Color(130,130,130);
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
  }// cadre3D

//***********************************************************
  public void paint(Graphics g) {
  // yi is the axis height; inf and sup put the two green diaphragm lines at x = -10 and -9.
  int yi=0;
  int inf=9,sup=9;
  // Releases the previous context, the first one having been made in init, before taking a fresh
  // one.
  h.dispose();
  h=ima.getGraphics();
  h.setFont(arial);
  h.setColor(Color.lightGray);
  h.fillRect(0,0,size().width,size().height);
  h.setColor(Color.black);
  h.clipRect(xd-3,yd,630,351);
  h.fillRect(xd-3,yd,602,351);
  h.setColor(Color.white);
  droite(xmin,0,xmax,0);
  // With x0 = -100, -x0-110 is -10, so these guide lines stop just before the diaphragm.
  droite(x0,0+100,-x0-110,0+100);
  droite(x0,0-100,-x0-110,0-100);
  h.setColor(Color.cyan);
  // The lens is a cyan segment from -120 to 120 with outward arrowheads at both ends.
  droite(0,120,0,-120);
  droite(0,120,-4,105); droite(0,120,4,105);
  droite(0,-120,-4,-105);  droite(0,-120,4,-105);
  h.setColor(Color.green);
  // Each green line runs from the lens edge to the opening at plus or minus hd.
  droite(-inf-1,-120,-inf-1,yi-hd); droite(-inf-1,120,-inf-1,yi+hd);
  droite(-sup,-120,-sup,yi-hd); droite(-sup,120,-sup,yi+hd);

  // N must be set before trace and carries over to the second ray of each pair.
  y0=yi+hd; N=Nj; trace(Color.yellow);
  y0=yi-hd; trace(Color.yellow);

  y0=yi+hd; N=Nb; trace(Color.blue);

  y0=yi-hd; trace(Color.blue);

  y0=yi+hd; N=Nr; trace(Color.red);

  y0=yi-hd; trace(Color.red);

  cadre3D(xd-3,yd,620,haut+yd);
  g.drawImage(ima,0,0,Color.white,this);
  showStatus("P. Durand 05-2002");}

//**********************************************
  public void destroy(){
    h.dispose();
    ima.flush();
    }//fin destroy

//*****************************************************************************
  void droite(double xi,double yi,double xf,double yf){
    // xmin..xmax = -100..500 spans 600 pixels and y spans plus or minus 175 over 350, so one unit
    // is one pixel and (0,0) maps to (120,215).
    int xei=xd+(int)(larg*(xi-xmin)/delx);
    int yei=yd+(int)(haut*(ymax-yi)/dely);
    int xef=xd+(int)(larg*(xf-xmin)/delx);
    int yef=yd+(int)(haut*(ymax-yf)/dely);
    h.drawLine(xei,yei,xef,yef);
    }// droite

//*****************************************************************************
  public void update (Graphics g) {
    // Skips clearing, since paint redraws the whole image.
    paint(g);
    }//update

//**********************************************
  public boolean action(Event evt,Object arg){
    // All three indices are reread whichever field fired.
    if(evt.target instanceof TextField){
      s=txtr.getText();
      Nr=Double.valueOf(s);
      s=txtj.getText();
      Nj=Double.valueOf(s);
      s=txtb.getText();
      Nb=Double.valueOf(s);
      }
    else if(evt.target==btp){
      // hd starts at 100 with + disabled; pressing - gives 80, 60, 40, 20, and - is disabled at
      // 20.
      btm.enable();
      hd=hd+20;
      if(hd>=100){
        btp.disable();
        hd=100;
        }
    }
    else if(evt.target==btm){
      btp.enable();
      hd=hd-20;
      if(hd<=20){
        btm.disable();
        hd=20;
        }
    }
    else return super.action(evt,arg);
    repaint();
    return true;
    }//fin action


//**********************************************
  public void init(){
  setBackground(Color.lightGray);
  setFont(arial);
  setLayout(fl);
  add(labr); add(txtr);
  add(labj); add(txtj);
  add(labb); add(txtb);
  add(btp);  add(lbd);  add(btm);
  btp.setFont(bold);  btm.setFont(bold);
  btp.disable();
  ima=createImage(size().width,size().height);
  h=ima.getGraphics();
  xmin=-100;  xmax=500;    x0=xmin;
  ymin=-(haut/2.0);  ymax=haut/2.0;
  delx=xmax-xmin; dely=ymax-ymin;
  }// init

//*****************************************************************************
  public void trace(Color col){
    h.setColor(Color.white);
    droite(x0,y0,0,y0);
    B=y0;
    // For N = 1.63, x2 is about 238 and y0 = 100 gives A about -0.42 and y3 about -110; blue at
    // 1.66 focuses nearer, at about 227, and red at 1.61 farther, at about 246.
    x2=150/(N-1);
    A=-y0/x2;
    h.setColor(col);
    x3=500; y3=A*x3+B;
    droite(0,y0,x3,y3);
    }
}// aberchro//
