/*
 * Runs a 15-puzzle on a 4×4 grid, showing tiles as numbers, letters or 40-pixel pieces of one of
 * two images. T44 holds the board (1-based, 16 as the blank), R mirrors it in row-major order for
 * the solved check, and lig and col track the blank's cell. init_tab shuffles, mouseDown slides a
 * tile next to the blank, and paint redraws into the offscreen buffer tampon. On success paint
 * announces it once through arret, which also blocks further moves until a new game.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

public class taquin extends Applet {
	Graphics 	h;
	Image 		tampon;
	Image 		ima1;Image ima2;
	Image 		img[]=new Image[16];
		
	FlowLayout fl=new FlowLayout(FlowLayout.CENTER,25,5);
	Choice ch=new Choice();
	Button bt1= new Button("Nouveau");
	Font roman=new Font("TimesRoman",Font.BOLD,16);
	Font pfont = new Font("TimesRoman",Font.BOLD,12);
	FontMetrics fm;
	AudioClip bip,coucou;
	Color blanc=new Color(220,220,220),gris=new Color(100,100,100);
	Color vert=new Color(0,128,0);
	String s;

	int z,u;
	int cote =39, Xd, Yd=20;
	int lig,col,ct,xk,yk,L,Z,W,D,F,mode,C;
	
	int[]R=new int[17];
	int[]U=new int[17];
	int[][]T44=new int[5][5];
	boolean arret;

	void init_tab(){
		// Builds R[1..15] as a random permutation by picking from U without replacement; each pick
		// moves the last unpicked value into the emptied slot.
		for(int i=1;i<16;i++)U[i]=i;
		int j=16,k;
		for(int i=1;i<16;i++){
			j--;k=(int)(j*Math.random()+1);//entre 1 et 15=j
			R[i]=U[k];
			U[k]=U[j];	}

		// Counts inversions by flipping k's sign; an odd permutation cannot be solved with the
		// blank in the last cell, so swapping the first two tiles makes it even.
		k=1;
		for (int i=2;i<16;i++)
			for (j=1;j<i;j++)
				if ((R[i]-R[j])<0)k=-k;
		if (k==-1)	{k=R[2];R[2]=R[1]; R[1]=k;}
		R[16]=16;
		for(int i=1;i<5;i++)
			for(j=1;j<5;j++)
				T44[i][j]=R[(i-1)*4+j];
		lig=4;col=4;ct=0;arret=false;
		bip.play();	}
 
	public void paint(Graphics g)	{
		boolean fini=true; int k,w;
		separe(36); fm=h.getFontMetrics();
		h.setColor(Color.black);
		h.fillRect(Xd+30,Yd+30,180,180);
		h.setColor(vert);
		h.fillRect(Xd+40,Yd+40,160,160);
		// chiffres 
		for(int i=1;i<5;i++)
			for(int j=1;j<5;j++){
				k=T44[i][j];
				switch(mode){
	 case 0:s=""+k;if(k!=16)bouton(h,i,j,s);break;
	 // Letters map 1 to 'A' up to 15 to 'O'; tile 16 is the blank and is not drawn.
	 case 1:s=""+(char)(64+k);if(k!=16)bouton(h,i,j,s);break;
	 default:if(k!=16)h.drawImage(img[k-1],40*j,20+40*i,this);break;	 }
			}
		// réussite
		for(int i=1;i<17;i++)if(R[i]!=i)fini=false;
		if(fini){
	s="Réussite en "+ct+" coups";
	w=fm.stringWidth(s);h.drawString(s,(250-w)/2, 250);
	// In image modes the bottom-right piece, left out during play, is filled in.
	if(mode==2|mode==3)h.drawImage(img[15],160,180,this);
	if(!arret)coucou.play();
	arret=true;	}
		g.drawImage(tampon,0,0,this);
		}//end paint
 
 public void separe(int y){
		h.setColor(Color.white);
		h.drawLine(1,y+1,250,y+1);
		h.setColor(Color.gray);
		h.drawLine(1,y,250,y);}

 void bouton(Graphics g,int lig,int col,String lb){
		// The tile in row lig, column col sits at (col·40+Xd, lig·40+Yd); the local h shadows the
		// field. The text is centred across, and its baseline is placed so the font height is
		// centred in the cote-pixel square.
		int x=col*40+Xd,y=lig*40+Yd,w,z,u,l,h;
		w=fm.stringWidth(lb);z=fm.getHeight();
		u=fm.getAscent()+fm.getLeading();
		l=h=cote;
		g.setColor(Color.lightGray);
		g.fillRect(x,y,l,h);
		g.setColor(blanc);
		g.drawLine(x,y,x+l,y);
		g.drawLine(x,y-1,x+l,y-1);
		g.drawLine(x,y,x,y+h);
		g.drawLine(x+1,y,x+1,y+h);
		g.setColor(gris);
		g.drawLine(x,y+h,x+l,y+h);
		g.drawLine(x+1,y+h-1,x+l,y+h-1);
		g.drawLine(x+l,y,x+l,y+h);
		g.drawLine(x+l-1,y+1,x+l-1,y+h);
		g.setColor(Color.blue);
		g.drawString(lb,x+(l-w)/2, y+u+(h-z)/2);	}//end bouton

 public void update(Graphics g){h.setColor(Color.lightGray);h.fillRect(0,0,640,480);paint(g);}

 public void decoupe(Image image){
		ImageProducer		p;
		ImageFilter		f;
		// Cuts the image into 16 squares of 40 pixels, row by row, so img[k-1] is the piece for
		// tile k.
		lig=col=0;z=40;xk=yk=0;
		for(int i=0;i<16;i++)	{
			p=image.getSource();
			f=new CropImageFilter(xk,yk,40,40);
			img[i]=createImage(new FilteredImageSource(p,f));
			col++;xk=xk+z;
			if(col==4){col=0;xk=0;lig++;yk=yk+z;}	}	}
		
 public boolean action(Event evt,Object arg){
		if (evt.target==bt1)init_tab();
		else if(evt.target==ch){
			mode=ch.getSelectedIndex();
			if(mode==2)decoupe(ima1);
			if(mode==3)decoupe(ima2);
			init_tab();
		}
		else return super.action(evt,arg);
		repaint();
		return true;
		}

  public boolean mouseDown(Event evt,int x,int y){
		boolean ok=false;
		if(arret)return true;		 
		// Pixel to cell: with Xd=0, x=100 gives column 2, and y=100 gives row (100-20)/40 = 2.
		C=(x-Xd)/40;L=(y-Yd)/40;xk=(x-Xd)/40;yk=(y-Yd)/40;
		D=0;F=0;
		// clic hors de la grille 4x4
		if(L<1||L>4||C<1||C>4)return true;
		// D and F are the step from the blank back to the clicked cell; at most one neighbour can
		// be the blank.
		if(L<4 && T44[L+1][C]==16){lig=L+1;D=-1;ok=true;}
		if(L>1 && T44[L-1][C]==16){lig=L-1;D=1;ok=true;}
		if(C<4 && T44[L][C+1]==16){col=C+1;F=-1;ok=true;}
		if(C>1 && T44[L][C-1]==16){col=C-1;F=1;ok=true;}
		if(ok){ct++;
			L=lig+D;C=col+F;
			// Example: blank at (4,4), click on (3,4): D=-1 so L=3, C=4, Z=16, W=12; the tile
			// moves to R[16] and R[12] becomes the blank.
			Z=(lig-1)*4+col;W=(L-1)*4+C;
			T44[lig][col]=T44[L][C];T44[L][C]=16;
			R[Z]=T44[lig][col];R[W]=16;
			lig=L;col=C;
			repaint();
		}
	return true;		}
		 				
 public void init(){
		resize(250,270);
		setBackground(Color.lightGray);
		MediaTracker mT=new MediaTracker(this);
		ima1=getImage(getDocumentBase(),"albert.gif");
		mT.addImage(ima1,0);
		ima2=getImage(getDocumentBase(),"osier.gif");
		mT.addImage(ima2,0);
		// Both images finish loading before the buffer and pieces are built; the audio clips load
		// before init_tab because it plays bip.
		try {mT.waitForAll();}catch(InterruptedException e){};
		tampon=createImage(size().width,size().height);
		h=tampon.getGraphics();
		ch.addItem("Chiffres");ch.addItem("Lettres");
		ch.addItem("Puzzle1");ch.addItem("Puzzle2");
		bip=getAudioClip(getCodeBase(),"ding.au");
		coucou=getAudioClip(getCodeBase(),"coucou.au");
		setLayout(fl);add(ch);ch.setFont(pfont);
		add(bt1);bt1.setFont(pfont);
		h.setFont(roman);
		init_tab();
	}//end init
}//end class
