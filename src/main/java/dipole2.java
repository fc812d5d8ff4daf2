/*
 * Plots field lines and equipotential curves for two point charges on the x axis into an offscreen
 * image, then copies that image to the applet in one drawImage call. init builds the choices and
 * image and sets the default charges. action and the mouse handlers only update q, phi, lim or the
 * probe position, then call repaint. paint runs champ, potentiel and, while the button is held,
 * valeurs, then draws the frame. Only the upper half plane is computed; every segment is also
 * drawn mirrored below the axis through droite.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

// 
//               Dipole electrique
//               -----------------
//               dipole2.java

public class dipole2 extends Applet
{
	Font font = new Font("Courier", Font.BOLD, 13);
	Font small= new Font("Courier", Font.PLAIN, 11);
	public FlowLayout fl = new FlowLayout(FlowLayout.CENTER, 40, 10);
	Choice valq1 = new Choice();
	Choice valq2 = new Choice();
	Label lb1 = new Label("Q2 =");
	Label lb2 = new Label("Q1 =");

	Image ima; 
	Graphics h;
	int xd=20,yd=40;

	int N=2;
	double xmin,xmax,ymin,ymax,delx,dely;
	int larg=600,haut=400;
	int xei,yei,xef,yef;
	double xi,yi,xf,yf,a=6.0,lambda=0.2,rcx=0.5;
	/**
	 * pos[1] and pos[2] hold the x positions of the charges; other slots are not used by the
	 * drawing code.
	 */
	double pos[] = new double[10];
	double tpi[] = {0,0,3,6,9,12,15,18,21,24};
	double tVx[] = {0,3,6,9,12,15,18,21,24,27,30};
	/**
	 * Scratch fields shared by f, valeurs and champ; each call overwrites dx, dy and dis.
	 */
	double Ex,Ey,V,z,theta,pas=0.5,dis,dx,dy,norme;
	double q[] = new double[3];
	/**
	 * Angular spacing of field-line starts; lim-1 lines leave each charge.
	 */
	double phi=Math.PI/12;
	Color bleu = new Color(0,0,128);
	Color vert = new Color(0,128,0);
	boolean mouse;
	int Xs,Ys,lim=12;

public void init()

{	setBackground(Color.lightGray);

	setFont(font);
	setLayout(fl);

	// The offscreen image is sized once, from the applet size at init.
	ima = createImage(size().width,size().height);
	h = ima.getGraphics();

    valq1.addItem("1.0"); valq1.addItem("2.0");
	valq1.addItem("3.0"); valq1.addItem("4.0");

    valq2.addItem("-1.0"); valq2.addItem("+1.0");
	valq2.addItem("-2.0");

    // The label "Q1 =" sits before valq2, which action reads into q[2].
    add(lb2); add(valq2);
    add(lb1); add(valq1);

	h.setFont(small);

	xmin=-30; xmax=30; ymin=-20; ymax=20; 
	delx=xmax-xmin; dely=ymax-ymin;

	// These defaults equal the first item of each Choice, so the initial drawing agrees with the
	// menus.
	q[1]=1.0; q[2]=-1.0;
	pos[1]=3.0;pos[2]=-3.0;

}

public boolean mouseDown(Event evt, int x, int y)
{	Xs=x; Ys=y; mouse=true;
	repaint();
	return true;
}

void DrAB_AC(double X,double Y,double Z1,double Z2,double Z3)
{	double X1=X-pas*Z1/(Z2-Z1),Y2=Y-pas*Z1/(Z3-Z1);
	droite(X,Y2,X1,Y);
	droite(X,-Y2,X1,-Y);
}

void DrAB_BD(double X,double Y,double Z1,double Z2,double Z4)
{	double X1=X-pas*Z1/(Z2-Z1),Y2=Y-pas*Z2/(Z4-Z2);
	droite(X1,Y,X+pas,Y2);
	droite(X1,-Y,X+pas,-Y2);
}

void DrAB_CD(double X,double Y,double Z1,double Z2,double Z3,double Z4)
{	double X1=X-pas*Z1/(Z2-Z1),X2=X-pas*Z3/(Z4-Z3);
	droite(X1,Y,X2,Y+pas);
	droite(X1,-Y,X2,-(Y+pas));
}

void DrAC_BD(double X,double Y,double Z1,double Z2,double Z3,double Z4)
{	double Y1=Y-pas*Z1/(Z3-Z1),Y2=Y-pas*Z2/(Z4-Z2);
	droite(X,Y1,X+pas,Y2);
	droite(X,-Y1,X+pas,-Y2);
}

void DrAC_CD(double X,double Y,double Z1,double Z3,double Z4)
{	double X1=X-pas*Z3/(Z4-Z3),Y2=Y-pas*Z1/(Z3-Z1);
	droite(X,Y2,X1,Y+pas);
	droite(X,-Y2,X1,-(Y+pas));
}

void DrBD_CD(double X,double Y,double Z2,double Z3,double Z4)
{	double X1=X-pas*Z3/(Z4-Z3),Y2=Y-pas*Z2/(Z4-Z2);
	droite(X1,Y+pas,X+pas,Y2);
	droite(X1,-(Y+pas),X+pas,-Y2);
}

int Sgn(double X)
{	int signe;
	// A zero value gets sign 0, so it differs from both neighbours' signs and still triggers a
	// segment.
	signe=(X>=0.)?(1):(-1);
	if (X==0.) signe=0;
	return signe;
}

// Traces the level curve f = niv cell by cell, mirrored about the x axis
void Cniveau(double niv)

	{double X,Y,FA,FB,FC,FD;
	int SgA,SgB,SgC,SgD;
	// Rows start at 0.1 and step by 0.5, so no sample lands on y=0, where f divides by zero at a
	// charge.
	for (Y=0.1;Y<ymax+1;Y+=pas)
	{		X=xmin;
			FA=f(X,Y)-niv; SgA=Sgn(FA);
			FC=f(X,Y+pas)-niv; SgC=Sgn(FC);
			while (X<xmax)
			{			X+=pas;
						FB=f(X,Y)-niv; SgB=Sgn(FB);
						FD=f(X,Y+pas)-niv; SgD=Sgn(FD);

						// A, B, C and D are the lower-left, lower-right, upper-left and
						// upper-right cell corners; the pair of edges with sign changes picks
						// which Dr method joins them.
						if (SgA!=SgB)
								if (SgA!=SgC) DrAB_AC(X-pas,Y,FA,FB,FC);
								else 
								if (SgA!=SgD) DrAB_CD(X-pas,Y,FA,FB,FC,FD);
								else DrAB_BD(X-pas,Y,FA,FB,FD);
						else

								if (SgA!=SgC) 
								if (SgC!=SgD) DrAC_CD(X-pas,Y,FA,FC,FD);
								else DrAC_BD(X-pas,Y,FA,FB,FC,FD);
								else 
								if (SgA!=SgD) DrBD_CD(X-pas,Y,FB,FC,FD);

						// The right column becomes the next cell's left column, so f is evaluated
						// only twice per cell.
						SgA=SgB; FA=FB;	SgC=SgD; FC=FD;	}	}}

String format(double v, int n)  
{	String s=Double.toString(v);
	// Truncates or pads to n characters: 12.345 gives "12.3", 5.0 gives "5.00".
	if (s.length()>n) s=s.substring(0, n);
	while (s.length()<n) s+="0";  
	return s; }

void droite(double xi,double yi,double xf,double yf)
{	xei=xd+(int)(larg*(xi-xmin)/delx);
	yei=50+(int)(haut*(ymax-yi)/dely);
	xef=xd+(int)(larg*(xf-xmin)/delx);
	yef=50+(int)(haut*(ymax-yf)/dely);
	h.drawLine(xei,yei,xef,yef);
}

/**
 * w and ha are the right and bottom coordinates, not a width and height.
 */
void cadre3D(int x,int y,int w, int ha)
{Color blanc = new Color(230, 230, 230); Color gris = new Color(130, 130, 130);
	h.setColor(gris);
	h.drawLine(x,y,w,y); h.drawLine(x,y+1,w-1,y+1); 
	h.drawLine(x,y,x,ha); h.drawLine(x+1,y,x+1,ha-1); 
	h.setColor(blanc);
	h.drawLine(x ,ha,w, ha); h.drawLine(w, y+1,w,ha); 
	h.drawLine(x+1,ha-1,w, ha-1); h.drawLine(w-1, y+2,w-1,ha); }

public boolean action(Event evt, Object arg)
{
	String s="";
	if ((evt.target) instanceof Choice)
	{
		s=valq1.getSelectedItem(); q[1]=Double.valueOf(s).doubleValue();
		s=valq2.getSelectedItem(); q[2]=Double.valueOf(s).doubleValue();

	// A negative q[2] gives 11 lines per charge at 15° spacing, a positive one gives 5 at 30°.
	if(q[2]<0) { phi=Math.PI/12; lim=12;} else { phi=Math.PI/6; lim=6;}
		repaint();
	return true;
	}
	else
	return super.action(evt, arg);
}

public boolean mouseDrag(Event evt, int x, int y)
{	Xs=x; Ys=y; mouse=true;
	repaint();
	return true;
}

public boolean mouseUp(Event evt, int x, int y)
{	Xs=x; Ys=y; mouse=false;
	repaint();
	return true;
}

void valeurs()

{			xi=(Xs-320)/10.0; yi=-(Ys-250)/10.0; Ex=0.0; Ey=0.0;
			V=0.;
			h.setColor(Color.lightGray);
			h.fillRect(Xs+5,Ys-10,50,24);
			h.setColor(Color.blue);
			for (int k=1; k<3; k++)
			{	dx=xi-pos[k]; dy=yi;
				dis=Math.sqrt(dx*dx+dy*dy); V+=q[k]/dis;
				dis=dis*dis*dis;
				Ex+=q[k]*dx/dis;
				Ey+=q[k]*dy/dis; }
			// Ex is reused to hold the field magnitude.
			Ex=Math.sqrt(Ex*Ex+Ey*Ey);
			h.drawString("V="+format(V*100,4),Xs+7,Ys);
			h.drawString("E="+format(Ex*100,4),Xs+7,Ys+10);
}
				
double f(double x,double y)

{			z=0.0;
			for (int k=1; k<3; k++)
			{	dx=x-pos[k]; dy=y;
				dis=Math.sqrt(dx*dx+dy*dy); z+=q[k]/dis; }
			// Potential scaled by 100, the same scale valeurs displays.
			return 100*z;
}
				
void champ()

{		int ilim=3;
		h.setColor(Color.red);
			for (int i=1; i<3; i++)
			for (int j=1; j<lim;j++)

			{	theta=phi*j;
				// Lines start on a circle of radius rcx around the charge.
				xi=pos[i]+rcx*Math.cos(theta);
				yi=rcx*Math.sin(theta);

				if(i==2) xi=pos[i]-rcx* Math.cos(Math.PI-theta);

				do {			Ex=0.0;	Ey=0.0; int k;
							for (k=1; k<3; k++)
							{	dx=xi-pos[k]; dy=yi;
								dis=dx*dx+dy*dy;
								dis=Math.sqrt(dis*dis*dis);
								Ex+=q[k]*dx/dis;
								Ey+=q[k]*dy/dis; }
								// Dividing by the field magnitude makes each step lambda long in
								// the field's direction.
								norme=lambda/Math.sqrt(Ex*Ex+Ey*Ey);
								xf=xi+norme*Ex; yf=yi+norme*Ey;
								droite(xi,yi,xf,yf); droite(xi,-yi,xf,-yf);
								xi=xf; yi=yf; }
								// Tracing stops once the line leaves the x range, drops to y <=
								// 0.1 or climbs past y = 30.
								while (xi<=xmax && yi<30&& yi>0.1 && xi>xmin); }

			droite(xmin,0,xmax,0);

			if (q[2]<0)
			{
			// With q[2] = -2 and q[1] = 1, five extra lines instead of two leave the outer side of
			// the negative charge.
			if (q[2]<-1.1 && Math.abs(q[1]-1.0)<0.1) ilim=6;
			for (int j=1; j<ilim;j++)

			{	theta=Math.PI-phi*j;
				xi=pos[2]+rcx*Math.cos(theta);
				yi=rcx*Math.sin(theta);

				do {			Ex=0.0;	Ey=0.0; int k;
							for (k=1; k<3; k++)
							{	dx=xi-pos[k]; dy=yi;
								dis=dx*dx+dy*dy;
								dis=Math.sqrt(dis*dis*dis);
								Ex+=q[k]*dx/dis;
								Ey+=q[k]*dy/dis; }
								// The negative sign traces against the field.
								norme=-lambda/Math.sqrt(Ex*Ex+Ey*Ey);
								xf=xi+norme*Ex; yf=yi+norme*Ey;
								droite(xi,yi,xf,yf); droite(xi,-yi,xf,-yf);
								xi=xf; yi=yf; }
								while (xi>xmin && yi<30&& yi>0); }}

			h.setColor(Color.lightGray);
			// Markers centred at pixels (290,250) and (350,250), which droite maps to x=-3 and
			// x=3.
			h.fillOval(285,245,10,10);
			h.fillOval(345,245,10,10);
			h.setColor(Color.black);
			h.fillOval(288,248,4,4);
			h.fillOval(348,248,4,4);
}

void potentiel()

{	h.setColor(bleu);
	// For a negative q[2], the levels run from -40 to 55 in steps of 5. Otherwise level 7.5 is
	// drawn first, then levels 5 to 100.
	if (q[2]<0) V=-45; else { Cniveau(7.5); V=0.; }
	int i=0;
	do {			V+=5.;
					if (V<0) h.setColor(Color.yellow);
					else h.setColor(bleu);
					if (V==0) h.setColor(vert);
					Cniveau(V); }
					while (++i<20);

}
			
public void update(Graphics g)
{
	// Skipping the default clear lets the finished image replace the screen in one step.
	paint(g);
}

public void paint(Graphics g)
{		

	h.setColor(Color.lightGray);
	h.fillRect(0,0,size().width,size().height);

	// The clip keeps lines that run past the plot out of the frame border.
	h.clipRect(xd-3,yd,size().width-34,size().height-59);

	champ();

	potentiel();

	if (mouse)	valeurs();

	cadre3D(xd-3,yd,622,420+yd);

	g.drawImage(ima,0,0,Color.white,this);

	g.setColor(Color.black);
	showStatus("P. Durand 10-2005");
}

public void destroy()
{	h.dispose(); ima.flush();}

}
