/*
 * Runs a tile-clearing game on an 18 by 12 board of five colours held in t, with a ring of empty
 * cells so neighbour reads stay inside the arrays. A left click flood-marks the same-coloured
 * group by adding 10 to each cell, and the next left click unmarks it. A META_MASK click removes a
 * marked group of two or more: the columns fall, empty columns close, the move is scored and the
 * end is tested. Each removal first saves an undo board, up to four. paint draws into tampon
 * through h, then copies it to the screen.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/*
Jeu de connexions
*/

public class connex extends Applet
{
  Image tampon;
  Graphics h;
  AudioClip bip;
  AudioClip coucou;
  FlowLayout fl;
  Button bt1 =  new Button("Nouveau");
  Button bt2 =  new Button("Même partie");
  Button bt3 =  new Button("Annuler");
  Checkbox cb = new Checkbox("Orienté");
  Checkbox cs = new Checkbox ("Sons");

  Font font = new Font("TimesRoman",Font.PLAIN,13); // police normale
  Font fmoy = new Font("TimesRoman",Font.BOLD,16);  // police moyenne
  Font fgros = new Font("TimesRoman",Font.BOLD,20); // police grosse


  Color vert=new Color(0,216,0);
  // Couleurs utilisées
  Color coul[]={Color.lightGray,Color.pink,vert,Color.cyan,Color.red,Color.yellow,Color.white};

  FontMetrics fm;
  String st,stc[]={" ","Roses : ","Verts : ","Cyans : ","Rouges : ","Jaunes : "};
  /**
   * Count of stored undo boards, 0..na; s[annul-1] is the newest.
   */
  byte annul;
  int score,npion,n,gc,na=4,sresu[]=new int[na],sncol[]=new int[na];
  /**
   * Columns 1..ncol still hold pions; olds is the score before the last move.
   */
  int total,stotal,ncol,lig,col,olds;
  /**
   * th[i] is the height of column i; tc/tl form the flood-fill queue; tct holds per-colour counts
   * and tt the colour indices sorted by count.
   */
  int tct[]=new int[6],th[]=new int[20],tl[]=new int[96],tc[]=new int[96];
  byte t[][]=new byte[20][14]; // Plateau courant (couleur de chaque pion)
  byte z[][]=new byte[20][14]; // Plateau initial, pour rejouer la même partie
  byte s[][][]=new byte[na][20][14]; // Plateaux sauvegardés pour annuler
  int nl=12,nc=18,tt[]=new int[6];
  boolean flag,fini,ok,bonus,encore,normal=true,son=true;



  /**
   * Acts only if ok and (c,l) is not empty; c,l keep the last left click, since mouseDown does not
   * recompute them for META_MASK clicks.
   */
  void efface(int c,int l)
  {
    byte v=t[c][l];
    int k,i,j,p,q=0,pos=0,coup=0;


   if ( (ok) && (v!=0) )
    {

        // Choix tableau suivant annul de 0 à na-1
        if (annul==na)
        {
          coup=na-1;
           for (p=0;p<coup;p++)
        {
          sncol[p]=sncol[p+1];
          sresu[p]=sresu[p+1];
          for (i=1;i<nc+1;i++) for (j=1;j<nl+1;j++) s[p][i][j]=s[p+1][i][j];
        }
        }else
        coup=annul;

        // Copie dans tableau s[annul]
        for (i=1;i<nc+1;i++) for (j=1;j<nl+1;j++)
        {
          s[coup][i][j]=t[i][j];
          if (s[coup][i][j]>10) s[coup][i][j]-=10;
        }
        sncol[coup]=ncol;

        annul++;bt3.enable();
        if (annul>na) annul=(byte)na;



     // remplir les vides
             for (i=1;i<nc+1;i++)
          {
            pos=0;
            // Scanning downward leaves pos at the lowest marked row, or 0.
            for (j=th[i];j>0;j--) if (t[i][j]>10) pos=j;


            while (pos!=0)
            {
            k=0;
            // Shifts rows pos and above down one, covering the marked cell at pos; k notes whether
            // marks remain.
            for (j=pos;j<th[i]+1;j++) {t[i][j]=t[i][j+1];if (t[i][j]>10) k=j;}
           th[i]--;if (th[i]==0) break;
           if (k!=0)
           {
              // q becomes the lowest marked row at or above pos. Example: with marks at rows 2 and
              // 3 of a height-5 column, two passes at pos 2 leave height 3.
              for (j=th[i];j>pos-1;j--) if  (t[i][j]>10) q=j;
              pos=q;
           }else pos=0;
            }
          }

        k=0;
       // compacte closes one empty column per call, so it repeats until none is left.
       while (k==0)
       {boolean fg=false;

        for (i=1;i<ncol+1;i++) {if (th[i]==0) fg=true;}

        if (fg) compacte();else k=1;
       }


    flag=false;ok=false;
    // Must follow annul++: gain stores the pre-move score in sresu[annul-1], beside the board just
    // saved.
    gain();
    // total is brought down by the pions just removed.
    total-=npion;
    if (total<70) testelafin();
    if (fini)
    {
      // 1000 per pion below 15, plus 10000 for an empty board: 3 left gives 12000, none gives
      // 25000.
      if (total<15) {score+=(15-total)*1000;bonus=true;}
      if (total==0) score+=10000;
    }
    npion=0;repaint();
   }
    return;
  }

  void demarque()
  {
    for (int i=1;i<nc+1;i++) for (int j=1;j<nl+1;j++) if (t[i][j]>10) t[i][j]-=10;
       flag=false;ok=false;npion=0;repaint();


  }

  // Pour effets 3D

  public void cadre3D(Graphics g,int x,int y,int w,int h)
  {
    Color b = new Color (230,230,230); // Blanc
    Color gr = new Color (100,100,100); // gris

    // Here w and h come in as sizes and become right and bottom coordinates.
    w+=x;h+=y;  // transformer w et h en coordonnées

    g.setColor(gr);
    g.drawLine(x,y,w,y);
    g.drawLine(x,y+1,w-1,y+1);
    g.drawLine(x,y,x,h);
    g.drawLine(x+1,y,x+1,h-1);

    g.setColor(b);
    g.drawLine(x,h,w,h);
    g.drawLine(w,y+1,w,h);
    g.drawLine(x+1,h-1,w,h-1);
    g.drawLine(w-1,y+2,w-1,h);

  }

  public void paint(Graphics g)
  {
    int i,j,w,b;byte v;
   total=0;
   i=1; do {tct[i]=0;} while (++i<6);

   for (int i1=1;i1<nc+1;i1++)
   {
    for (j=1;j<nl+1;j++)
    {
      v=t[i1][j];b=v;
      if (v!=0)
      {
       h.setColor(Color.gray); // Ombres
       h.drawRect(23+33*(i1-1),405-33*(j-1),33,33);
      }

      // Marked cells are filled with coul[6], and b recovers their real colour for tct.
      if (v>5){v=6;b=b-10;}

      h.setColor(coul[v]);

      // Row 1 is at the bottom: row j starts at y=406-33*(j-1).
      h.fillRect(24+33*(i1-1),406-33*(j-1),32,32);
      if (v==6)
      {
     h.setColor(Color.red); // marque des pions liés
     h.fillRect(33*i1,415-33*(j-1),15,15);
     h.setColor(Color.black);
     h.drawRect(33*i1,415-33*(j-1),15,15);

      }
      if (v>0) total++;
      if (b>0) tct[b]++;
    }
   }

   h.setFont(fgros);

   h.setColor(Color.red);
   h.drawString("Reste "+total,440,24);
   h.setColor(Color.blue);
   h.drawString("Liés "+npion,350,24);
   h.setColor(Color.black);

   if (fini){bt3.disable(); // Message partie terminée
    fm=h.getFontMetrics();
    st="Partie terminée";w=fm.stringWidth(st);h.drawString(st,(640-w)/2,90);if (son) coucou.play();
    if (bonus)
    {st="Bonus !";w=fm.stringWidth(st);h.drawString(st,(640-w)/2,150);}

   }

   h.setFont(fmoy);
   fm=h.getFontMetrics();
   triabulle();

   i=0;st="";
   do {st+=stc[tt[i]]+tct[tt[i]]+"   ";} while (++i<5);

   w=fm.stringWidth(st);h.drawString(st,(640-w)/2,463);

    cadre3D(h,20,40,600,400);
    g.drawImage(tampon,0,0,this); // Incrustation

    // Animation du score
    g.setFont(fgros);
    g.setColor(Color.red);

    // A gain over 100 animates the score on screen in steps of 50 from olds, with a busy loop
    // between steps.
    if ( (gc>100) & (!flag) )
    {int temp=olds;
     while (temp<(score-50))
    {
        temp+=50;
        g.drawString("Score "+temp,210,24);
        i=1; while (++i<25000) {};
      g.setColor(coul[0]);g.fillRect(210,8,130,30);
      g.setColor(Color.red);
    }
    }

   g.drawString("Score "+score,210,24);

  showStatus("A. B. Dupont  06-2000 ");

  }

  public void destroy()
  {
    h.dispose();
    tampon.flush();
  }

  void initdata()
  {int i,j,k,p,del[]={92,92,92,92,92};
   byte v=1;
   if (!normal)
   {
         // One random colour gets weight 132; the five weights sum to 500, matching k from 0 to
         // 499. With p=0 the limits are 132, 224, 316 and 408, so colour 1 gets 133 of the 500
         // values.
         p=(int)(5*Math.random());del[p]=132;
    int l1=del[0],l2=l1+del[1],l3=l2+del[2],l4=l3+del[3];

   for (i=1;i<nc+1;i++)
   {
   for (j=1;j<nl+1;j++)
   {
   k=(int)(500*Math.random());
   if (k<=l1) v=1;
   if ((k>l1) && (k<=l2)) v=2;
   if ((k>l2) && (k<=l3)) v=3;
   if ((k>l3) && (k<=l4)) v=4;
   if (k>l4) v=5;

   t[i][j]=v;
    // encore replaces the draw with the saved board z; otherwise z keeps the new board for a
    // replay.
    if (encore){t[i][j]=z[i][j];}else z[i][j]=v; // Réutilisation même plateau
    s[0][i][j]=t[i][j];

      }
    }
    }else
   {
   for (i=1;i<nc+1;i++)
   {
   for (j=1;j<nl+1;j++)
   {
    v=(byte)(1+5*Math.random());
      t[i][j]=v;
    if (encore){t[i][j]=z[i][j];}else z[i][j]=v;
    s[0][i][j]=t[i][j];
    }
    }
    }
        flag=false;
        ncol=nc;sncol[0]=nc;
        // The zero border lets testecase read c±1 and l±1 without a range check.
        for (i=0;i<nc+2;i++){t[i][0]=0;t[i][nl+1]=0;}
    for (i=0;i<nl+2;i++){t[0][i]=0;t[nc+1][i]=0;}

    for (i=0;i<nc+2;i++) th[i]=nl;
    score=0;sresu[0]=0;annul=0;total=nl*nc;stotal=total;fini=false;bonus=false;bt3.disable();if (son) bip.play();
    repaint();
   }





  /**
   * A neighbour equal to v is queued and marked with +10, so it never equals v again and is never
   * queued twice.
   */
  void testecase(int c,int l,byte v)
  {
  if (t[c-1][l]==v) {n++;tc[n]=c-1;tl[n]=l;t[c-1][l]+=10;}
  if (t[c+1][l]==v) {n++;tc[n]=c+1;tl[n]=l;t[c+1][l]+=10;}
  if (t[c][l-1]==v) {n++;tc[n]=c;tl[n]=l-1;t[c][l-1]+=10;}
  if (t[c][l+1]==v) {n++;tc[n]=c;tl[n]=l+1;t[c][l+1]+=10;}
  }

  /**
   * Walks the queue while testecase appends to it, then counts marks over the board; a lone pion
   * is unmarked at once.
   */
  void marque(int c,int l)
  {
  byte v=t[c][l];
  int k=1;
  n=0;if (v==0) return;
  t[c][l]+=10;
  testecase(c,l,v);

   while (k<=n)
   {
   testecase(tc[k],tl[k],v);
    k++;
   }

   npion=0;
   for (int i=1;i<nc+1;i++)
   {
    for (int j=1;j<nl+1;j++) if (t[i][j]>10) npion++;
   }


   if (npion==1) ok=false;else ok=true;
   if (!ok)
   demarque();else repaint();
  }

  /**
   * At the first cell with an equal neighbour, a move exists: the marks just added are undone and
   * it returns before setting fini.
   */
  void testelafin()
  {
   n=0;
   for (int j=1;j<ncol+1;j++){
   for (int i=1;i<th[j]+1;i++){

         testecase(j,i,t[j][i]);
     if (n!=0)
     {
       if (t[j-1][i]>10) t[j-1][i]-=10;
       if (t[j+1][i]>10) t[j+1][i]-=10;
       if (t[j][i-1]>10) t[j][i-1]-=10;
       if (t[j][i+1]>10) t[j][i+1]-=10;
       return;
     }
   }

   }
   fini=true;
  }



  /**
   * Clears the buffer rather than the screen, so paint replaces the picture in one drawImage.
   */
  public void update(Graphics g)  // Pour éliminer le scintillement
  {
  h.setColor(coul[0]);h.fillRect(0,0,640,480);paint(g);
  }


  /**
   * Needs annul > 0, which holds because Annuler is disabled at zero. Heights are rebuilt by
   * counting cells, which works since saved boards are packed downward.
   */
  void restaure()
  {int i,k,j;
  ncol=sncol[annul-1];
        // Remplir le tableau t

       for (i=1;i<nc+1;i++)
   {k=0;
    for (j=1;j<nl+1;j++)
    {
      t[i][j]=s[annul-1][i][j];if (t[i][j]>0) k++;
    }
    th[i]=k;
   }

    score=sresu[annul-1];
    npion=0;
    annul--;
    if (annul==0) bt3.disable();
    repaint();
  }


  public boolean action(Event evt, Object arg)
  {    if (evt.target == bt1){encore=false;initdata();}
        else  if (evt.target == bt2){encore=true;initdata();}
      else  if (evt.target == bt3) restaure();
      else if (evt.target==cb) {normal=!normal;}
      else if (evt.target==cs) {son=!son;}

    else return super.action(evt, arg);
    return true;
  }




  public boolean  mouseDown(Event evt, int x, int y)
  {
    if (x<23 | x>617 | y<40 | y>437) return true; // Clic hors du plateau
    if (evt.modifiers!=Event.META_MASK)
    {// Pour gestion du bouton droit
    flag=!flag;
    // Integer division truncates toward zero: x=60, y=400 gives col 2, lig 2, and y from 406 to
    // 437 gives row 1.
    col=1+(x-24)/33;lig=1-(y-438)/33;
    if (flag) marque(col,lig);else demarque();
    }else   efface(col,lig);
    return true;

  }

  /**
   * tampon and h must exist before initdata, whose repaint draws through h.
   */
  public void init()
  {
  resize(640,480);
  setFont(font);
  tampon=createImage((int)size().width, size().height);
  bip=getAudioClip(getCodeBase(), "ding.au");
  coucou=getAudioClip(getCodeBase(),"coucou.au");
  h=tampon.getGraphics();
  setBackground(coul[0]);
  setLayout(fl);  // Pour gérer les boutons
  add(bt1);bt1.reshape(20,8,65,20);
  add(bt2);bt2.reshape(105,8,85,20);
  add(bt3);bt3.reshape(560,8,60,20);
  add(cb);cb.reshape(20,450,70,20);
  add(cs);cs.reshape(580,450,70,20);cs.setState(true);
  initdata();
  }

    /**
     * 2 gives 1, 3 gives 3, 4 gives 10, 5 and 6 give (n-1)^3, that is 64 and 125, and larger
     * groups give n^3, so 7 gives 343.
     */
    void gain()
  {
   gc=0;olds=score;sresu[annul-1]=score;
   switch (npion)
   {
     case 2: gc=1;break;
     case 3: gc=3;break;
     case 4: gc=10;break;
     case 5:
         case 6: gc=(npion-1)*(npion-1)*(npion-1);break;
         default: gc=npion*npion*npion;
   }
   score+=gc;
  }

    /**
     * Moves the columns after the first empty one a step left, clears column ncol and decrements
     * it.
     */
    void compacte()
    {  int i,j,k,c=0;
      for (i=1;i<ncol+1;i++) {if (th[i]==0)
      {
      for (k=i;k<ncol;k++)
      {c=0;
       for (j=1;j<nl+1;j++){t[k][j]=t[k+1][j];if (t[k][j]!=0) c++;}
       th[k]=c;
      }
      for (j=1;j<nl+1;j++) t[ncol][j]=0;th[ncol]=0;ncol--;return;
      }
     }

   }

   /**
    * Each pass puts the smallest count at position j, leaving tt ordered by descending count;
    * tct[0] stays 0.
    */
   void triabulle()
  {int taux[]=new int[6],x3,i,j;

  i=0;do {taux[i]=tct[i];tt[i]=i; }while (++i<6);
  j=5;
  do
    {
      for(i=0;i<j;i++) if (taux[i]<taux[j]) {x3=taux[i];taux[i]=taux[j];taux[j]=x3;x3=tt[i];tt[i]=tt[j];tt[j]=x3;}
    }while (--j>0);
  }

}
