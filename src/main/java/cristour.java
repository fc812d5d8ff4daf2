/*
 * Computes and draws a rotating-crystal diffraction pattern on a cylindrical film, or lists its
 * spots. The input is a cell given by a, b, c and three angles, a rotation axis [U V W], a
 * wavelength and optional reflection conditions. Each paint runs a fixed chain: CalculParametres
 * derives reciprocal-cell values and index bounds, TraceStrates draws the layer lines and sets
 * StrateMax, and CalculTournant enumerates H K L per layer. Reflections that pass Extinction go to
 * VecteurRecip, which places the spot through TraceTournant. These methods pass data through
 * fields rather than arguments: H, K, L, Strate, Theta, Ye, cosPsi, Ok, Nt and CtT are set by one
 * step and read by the next.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;

/**
 * The action and handleEvent handlers only copy widget values into fields and request a repaint;
 * all computation runs inside paint.
 */
public class cristour extends Applet {
    //************** Variables globales ****************
        Font font=new Font("TimesRoman",Font.PLAIN,12);
        Font gras=new Font("TimesRoman",Font.BOLD,14);
        Font peti=new Font("TimesRoman",Font.PLAIN,10);
        Font cour=new Font("Courier",Font.PLAIN,11);
        Image ima;
        Graphics gh;
        FlowLayout fl;
        Choice nomAK=new Choice();
        List Extin=new List(4,true);
        Button trace=new Button("Tracé");
        Button liste=new Button("Liste");
        Checkbox cb1=new Checkbox("Mul");
        /**
         * Six index fields in sind order: the bounds Hm, Km, Lm in slots 0 to 2 and the axis U, V,
         * W in slots 3 to 5.
         */
        TextField tfind[]=new TextField[6];
        /**
         * Slots 0 to 5 take a, b, c and the three angles in degrees; slot 6 shows the wavelength
         * and is read back only while libre is set.
         */
        TextField tfpar[]=new TextField[7];
        Label lbind[]=new Label[6];
        Label lbpar[]=new Label[6];
        Label laxe=new Label("Axe de rotation");
        String s;
        FontMetrics fm;
        /**
         * Pixel coordinates of the last point or segment converted by droite or tache;
         * TraceStrates reads xei and yei right after droite to place its markers.
         */
        int xei,yei;
        int xef,yef;
        int M;
        int larg=540; int haut=390;
        int xd=40;    int yd=70;
        int Ph,Pk,Pl;
        int U,V,W=1;
        int H,K,L;
        int Hm=10,Km=10,Lm=10;
        int max=300;
        int Strate,StrateMax;
        int CtT,Nt;
        int maxtab=800;
        /**
         * Film window in film units: droite and tache map x from -90..90 onto larg pixels and y
         * from 65 down to -65 onto haut pixels.
         */
        double xmin=-90; double xmax=90;  double delx=xmax-xmin;
        double ymin=-65; double ymax=65;  double dely=ymax-ymin;
        final double PI=Math.PI;
        final double PIs180=PI/180.0;
        /**
         * With R = 90/PI, R times an angle in radians equals half that angle in degrees, so the
         * film's x range of ±90 covers angles of ±180 degrees.
         */
        final double R=90/PI;
        /**
         * Film half-height: layers whose height R·tan(angle) would exceed 63 are neither drawn nor
         * computed.
         */
        final double Hfilm=63;
        double a,b,c;
        double alpha,beta,gamma;
        double alphaD,betaD,gammaD;
        double aR,bR,cR;
        double alphaR,betaR,gammaR;
        double cosa,cosb,cosg;
        double sina,sinb,sing;
        double cosaR,cosbR,cosgR;
        double sinaR,sinbR,singR;
        double  Phi,Theta,Psi,Zeta;
        double cosPsi,CosTheta,SinTheta,CosPhi,SinPhi;
        double Xp,Yp,Zp;
        double Nuvw,Duvw;
        double Xe,Ye;
        /**
         * val holds each spot's angle in degrees as the sort key for TriListe, kept parallel to
         * lis.
         */
        double Lambda=1.5406,val[]=new double[maxtab];
        String sind[]={"Hm =","Km =","Lm =","U =","V =","W ="},
        spar[]={"  a =","  b =","  c =","alpha","beta","gamma"};
        String AK[]={"Chrome","Fer","Cobalt","Cuivre","Molybdène","Au choix"};
        double TLambda[]={2.2896,1.9360,1.7889,1.5406,0.7093,1.25};
        String  Ext[]={"Réseau A","Réseau B","Réseau C","Réseau I","Réseau F",
                "Miroir a // (010)","a // (001)",
                "b // (100)","b // (001)",
                "c // (100)","c // (010)",
                "n // (100)","n // (010)","n // (001)",
                "n (c) // (110)","n (a) // (011)","n (b) // (101)",
                "d // (100)","d // (010)","d // (001)",
                "d // (110)","d // (011)","d // (101)",
                "c Hexa K=-H, L=2n",
                "Axe 21 // [100]","21 // [010]","21-42-63 // [001]",
                "31-32-62-64 [001]","41-43 // [001]","61-65 // [001]",
                "-H+K+L=3n RhombC"};
        /**
         * sel[1..NbExt] hold the 1-based list positions of the selected conditions, which are also
         * the case numbers in Extinction; slot 0 is unused.
         */
        int sel[]=new int[32];
        int NbExt;
        /**
         * All spots of all layers in display order; CtT counts the filled entries.
         */
        String tab[]=new String[maxtab];
        String lis[]=new String[max];
        boolean Ok;
        /**
         * true draws the film (Tracé button); false shows the text list (Liste button).
         */
        boolean spec=true;
        boolean mult,trop,libre;

    /**
     * Draws the axis, beam markers and the lines ±Ye for each layer n ≥ 1, and in both modes sets
     * StrateMax to the last usable layer. Layer n has cone angle asin(Lambda·n·Duvw) and film
     * height R·tan of it; the loop stops when the sine would exceed 1 or the angle passes ThetaM.
     * Example with Duvw = 1/5.5 and Lambda = 1.5406: layer 3 has sine 0.840 and angle 0.997 rad,
     * under ThetaM ≈ 1.144, but layer 4 has sine 1.120, so StrateMax is 3.
     */
    public void TraceStrates()
    { Theta=0;
      // This local Ye shadows the field Ye, which CalculTournant sets on its own.
      double Ye = 0;
      double ThetaM=0;
      if (spec)
      {   gh.setColor(Color.gray);
          droite(xmin,0,xmax,0);                      // axe du tournant
          // A zero-length line only converts the origin, leaving its pixel position in xei and yei
          // for the disc drawn next.
          droite(0,0,0,0);
          gh.fillOval(xei-12,yei-12,24,24);
          // The same trick at x = 90 and x = -90 puts the two half discs on the film edges.
          droite(90,0,90,0);
          gh.fillArc(xei-11,yei-12,24,24,-90,-180);
          droite(-90,0,-90,0);
          gh.fillArc(xei-12,yei-12,24,24,-90,180);
          gh.setColor(Color.lightGray);
      }
      // Largest cone angle whose film height stays within Hfilm; 63/R ≈ 2.2 gives about 1.144 rad.
      ThetaM= Math.atan(Hfilm/R);
      Strate=1;
      while (Theta < ThetaM)
      { Ye = Strate * Duvw;
        if (Ye*Lambda > 1)
        {
          StrateMax=Strate-1;
          return;
        }
        Theta=Math.asin(Lambda*Ye);
        if (Theta > ThetaM)
        {
          StrateMax=Strate-1;
          return;
        }
        // Film height of this layer: layer 1 in the example above has angle asin(0.280) = 0.284
        // rad and height about 8.36.
        Ye = R*Math.tan(Theta);
        if (spec)
        {  droite(xmin,Ye,xmax,Ye);
           droite(xmin,-Ye,xmax,-Ye);
        }
        Strate++;
      }
      StrateMax=Strate-1;
    }

    /**
     * Renders v in exactly n characters by cutting Double.toString or padding it with zeros, so
     * 24.0347 with n = 5 gives 24.03 and 5.0 gives 5.000.
     */
    public String format(double v,int n)
    {
      // Values under 0.00001, negatives included, print as zero.
      if (v < 0.00001) {v=0;}
      String s=Double.toString(v);
      if (s.length()>n) s=s.substring(0,n);
      while (s.length()<n) s+="0";
      return(s);
    }

    /**
     * Rebuilds tab: for each layer from 0 to StrateMax it sets Psi, cosPsi and Ye, collects every
     * nonzero H K L within ±Ph, ±Pk, ±Pl whose dot product with U V W equals the layer number,
     * sorts that layer by angle and appends it. Only non-negative layers are enumerated;
     * TraceTournant mirrors spots to negative Ye.
     */
    public void CalculTournant()
    {   int ct=0;
        // Only entries written by the previous run, up to CtT, need clearing.
        for (int i=0;i<=CtT;i++)
            {tab[i]="";val[i]=0;}
        CtT=0;
        trop=false;
        for (Strate=0;Strate<=StrateMax;Strate++)
        {
          // Layer 0 is the flat cone through the origin, so its spots lie on the equator.
          if (Strate == 0)
          {
            Psi=0;
            cosPsi=1;
            Ye=0;
          }
          else
          {
            Ye = Strate * Duvw;
            Psi = Math.asin(Lambda * Ye);
            Ye = R*Math.tan(Psi);
            cosPsi=Math.cos(Psi);
          }
          // Nt counts this layer's spots in lis; TraceTournant advances it.
          Nt=0;
          for (L=-Pl;L<=Pl;L++)
          { for (K=-Pk;K<=Pk;K++)
            { for (H=-Ph;H<=Ph;H++)
              {
                if ( ((H==0) &(K==0)&(L==0))== false)
                {
                  // Keeps the points on this layer: with axis 0 0 1, layer 2 takes every H and K
                  // with L = 2.
                  if ( (H*U+K*V+L*W) == Strate)
                  {
                    if (NbExt != 0)
                    {
                      // Ok starts true and each selected condition can only clear it, so a
                      // reflection survives only if no selected condition excludes it.
                      Ok=true;
                      for (ct=1;ct<=NbExt;ct++)
                      Extinction(sel[ct],H,K,L);
                      if (Ok)
                      VecteurRecip();
                    }
                    else {VecteurRecip();}
                  }
                }
              }
            }
          }
          TriListe(Nt);
          for (ct=0;ct<Nt;ct++)
          { tab[CtT]=lis[ct];
            // Once tab is full, CtT stays at maxtab-1 and later spots overwrite that slot; trop
            // makes AfficheListe show a message instead.
            if (CtT < maxtab-1)
            CtT++;
            else {trop=true;}
          }
        }
    }

    /**
     * Draws a two-pixel sunken bevel, dark on the top and left and light on the bottom and right.
     * w and ha are right and bottom coordinates, not sizes; paint passes xd+larg+2 and haut+yd.
     */
    void cadre3D(int x,int y,int w,int ha)
    {
      Color blanc=new Color(230,230,230);
      Color gris=new Color(130,130,130);
      gh.setColor(gris);
      gh.drawLine(x,y,w,y);
      gh.drawLine(x,y+1,w-1,y+1);
      gh.drawLine(x,y,x,ha);
      gh.drawLine(x+1,y,x+1,ha-1);
      gh.setColor(blanc);
      gh.drawLine(x,ha,w,ha);
      gh.drawLine(w,y+1,w,ha);
      gh.drawLine(x+1,ha-1,w,ha-1);
      gh.drawLine(w-1,y+2,w-1,ha);
    }

    /**
     * Sorts val[0..nb-1] ascending and moves the lis entries with them, so each text line stays
     * with its angle.
     */
    public void TriListe(int nb)          // tri par ordre croissant//
    {  double aux; String Saux;
       int nt,lim=nb/2;
       boolean min=true;
       do {
       do {
       min=true;
       // Gap sort: each gap is passed over until no swap occurs, then the gap is halved, starting
       // from nb/2.
       for (nt=0;nt<nb-lim;nt++)
       {
         if (val[nt]>val[nt+lim])
         {
           aux=val[nt];
           val[nt]=val[nt+lim];
           val[nt+lim]=aux;
           Saux=lis[nt];
           lis[nt]=lis[nt+lim];
           lis[nt+lim]=Saux;
           min=false;
         }
       }
       } while (min==false);
       lim /=2;
       } while (lim !=0);
       // With mult on, runs of angles closer than 10e-7 collapse to their first entry, shortening
       // the field Nt. After a removal nt steps back, so the same position is compared again:
       // 20.1, 20.1, 20.1, 25 becomes 20.1, 25.
       if (mult==true)
        {
         nt=0;
         do {
         if (Math.abs(val[nt]-val[nt+1]) < 10e-7)
            {
              for (int i=nt;i<Nt-1;i++)
              {
                val[i]=val[i+1];
                lis[i]=lis[i+1];
              }
              Nt--;
              nt--;
            }
         nt++;
         } while (nt<Nt-1);
       }
       aux=10;
    }

    /**
     * Redraws everything into the off-screen image through gh and copies it to g at the end. Order
     * matters: CalculParametres supplies Duvw and the index bounds to TraceStrates, which sets
     * StrateMax for CalculTournant; the list needs CalculTournant in either mode.
     */
    public void paint(Graphics g)                                 // Entrée
    {
        gh.setFont(font);
        gh.setColor(Color.lightGray);
        gh.fillRect(0,0,this.size().width,this.size().height);
        gh.setColor(Color.white);
        gh.fillRect(xd,yd-5,larg+3,haut+5);
        gh.setColor(Color.black);
        cadre3D(xd-2,yd-5,xd+larg+2,haut+yd);
        gh.setColor(Color.black);
        CalculParametres();
        TraceStrates();
        gh.setColor(Color.black);
        CalculTournant();
        if (spec==false) AfficheListe();
        g.drawImage(ima, 0, 0, Color.white, this);
        showStatus("A. B. Exemple 07-08 2003");
    }                                        // fin Entrée

    /**
     * Releases the off-screen graphics and image created in init.
     */
    public void destroy()
    {
        gh.dispose();
        ima.flush();
    }

    /**
     * Converts both endpoints from film units to pixels and keeps them in xei, yei, xef, yef, with
     * y flipped so larger y is higher. Example: (0, 0) maps to 40+90·540/180 = 310 and
     * 70+65·390/130 = 265.
     */
    void droite(double xi,double yi,double xf,double yf)
   {
     xei=xd+(int)((xi-xmin)*larg/delx);
     yei=yd+(int)((ymax-yi)*haut/dely);
     xef=xd+(int)((xf-xmin)*larg/delx);
     yef=yd+(int)((ymax-yf)*haut/dely);
     gh.drawLine(xei,yei,xef,yef);
   }

   /**
    * Prints tab in columns of 32 lines, 90 pixels apart, with a rule between columns. jmax is
    * CtT/32+1 capped at 6, so CtT = 40 gives two columns and at most 192 lines appear. After an
    * overflow it shows a centred request for smaller Hm, Km, Lm instead.
    */
   public void AfficheListe()
   {
     int i,j,jmax,w=0;
     gh.setColor(Color.black);
     if (trop==false)
     {
       jmax=(CtT/32)+1;
       if (jmax>6) jmax=6;
       gh.setFont(peti);
       for (j=0;j<jmax;j++)
       {
         if (j<jmax-1)
         gh.drawLine(40+(90*(j+1)),70,40+(90*(j+1)),455);
         for (i=0;i<32;i++)
         {
           // Slots never written are null and skipped; cleared slots hold empty strings.
           if (tab[j*32+i]!=null)
           gh.drawString(tab[j*32+i],50+90*j,80+i*12);
         }
       }
     }
     else
     {
       gh.setFont(gras);
       fm=gh.getFontMetrics();
       s="Trop de taches pour la taille des tableaux";
       w=fm.stringWidth(s);
       gh.drawString(s,(this.size().width-w)/2,250);
       s="Diminuer Hm, Km, Lm";
       w=fm.stringWidth(s);
       gh.drawString(s,(this.size().width-w)/2,300);
     }
   }

    /**
     * Computes the length lR of H a* + K b* + L c* from Cartesian components; with d = 2/lR, Theta
     * is the full angle 2·asin(Lambda/d). A reflection is dropped if d < Lambda or if |cos Theta|
     * > |cosPsi|, where it cannot lie on this layer's cone. Zeta = acos(cos Theta/cosPsi) then
     * gives x = R·Zeta. Example: a = b = 5, c = 5.5, right angles, axis 0 0 1, H K L = 1 0 1 gives
     * lR = 0.270, Theta = 0.419 rad (24.0°), Zeta ≈ 0.313, Xe ≈ 9.0.
     */
    public void VecteurRecip()
    {
       double lR=0;
       double Cos2T=0, d=0;
       double mx=H*aR*sinbR*sing;
       double my=-H*aR*sinbR*cosg+K*bR*sinaR;
       double mz=(H*aR*cosbR+K*bR*cosaR+L*cR);
       lR= mx*mx + my*my + mz*mz;
       lR=Math.sqrt(lR);
       d=2/lR;
       if (d<Lambda)
       {
         Ok=false;
         return;
       }
       else Theta = 2*Math.asin(Lambda/d);
       Cos2T=Math.cos(Theta);
       if (Math.abs(Cos2T) > Math.abs(cosPsi))
       {
         Ok=false;
         return;
       }
       Zeta = Math.acos(Cos2T/cosPsi);
       Xe = R * Zeta;
       TraceTournant(Xe,Ye);
    }

    /**
     * Calls paint directly, skipping the default clearing, because paint covers the whole area
     * from the off-screen image.
     */
    public void update(Graphics g)
       {
        paint(g);
        }

    /**
     * Choosing a wavelength updates Lambda and its field at once, and the checkbox toggles mult.
     * Either button reads all inputs, sets the mode from which button it was and repaints.
     */
    public boolean action(Event evt,Object arg)                   // A l'enfoncement de commandes
    {
      if (evt.target==nomAK)
      {
        Lambda=TLambda[nomAK.getSelectedIndex()];
        tfpar[6].setText(""+Lambda);
        // Only the sixth entry allows a typed wavelength; the other entries overwrite Lambda from
        // TLambda.
        if (nomAK.getSelectedIndex()==5) libre=true;
        else libre=false;
      }
      else if (evt.target==cb1)
      {
        mult=!mult;
      }
      else if (evt.target instanceof Button)
      {
        s=tfind[0].getText();
        // Text is parsed as a double and truncated to int. A field with non-numeric text keeps its
        // previous value.
        try {Hm=(int)Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {}
        s=tfind[1].getText();
        try {Km=(int)Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {}
        s=tfind[2].getText();
        try {Lm=(int)Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {}
        s=tfind[3].getText();
        try {U=(int)Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {}
        s=tfind[4].getText();
        try {V=(int)Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {}
        s=tfind[5].getText();
        try {W=(int)Double.valueOf(s).doubleValue();} catch (NumberFormatException e) {}
        s=tfpar[0].getText();
        // Cell values are parsed as doubles without truncation; invalid text again leaves the old
        // value.
        try {a=Double.valueOf(s);} catch (NumberFormatException e) {}
        s=tfpar[1].getText();
        try {b=Double.valueOf(s);} catch (NumberFormatException e) {}
        s=tfpar[2].getText();
        try {c=Double.valueOf(s);} catch (NumberFormatException e) {}
        s=tfpar[3].getText();
        try {alphaD=Double.valueOf(s);} catch (NumberFormatException e) {}
        s=tfpar[4].getText();
        try {betaD=Double.valueOf(s);} catch (NumberFormatException e) {}
        s=tfpar[5].getText();
        try {gammaD=Double.valueOf(s);} catch (NumberFormatException e) {}
        if (libre)
        {
          s=tfpar[6].getText();
          try {Lambda=Double.valueOf(s);} catch (NumberFormatException e) {}
        }
        // A zero axis would have length 0 and make Duvw infinite, so W is forced to 1 and the
        // field shows it.
        if (((U==0)&(V==0)&(W==0))!=false)
          {W=1;tfind[5].setText("1");}
        if (evt.target==trace) spec=true;
        else spec=false;
        repaint();
      }
      else return super.action(evt,arg);
      return true;
    }

    /**
     * Marks a spot as a filled 4-pixel circle at the film point x, y, mapped as in droite.
     */
    void tache(double x,double y)
    {
      xei=xd+(int)((x-xmin)*larg/delx);
      yei=yd+(int)((ymax-y)*haut/dely);
      gh.drawOval(xei-2,yei-2,4,4);
      gh.fillOval(xei-2,yei-2,4,4);
    }

    /**
     * Tests condition nb (the 1-based position in Ext) and clears Ok when H K L break it; it never
     * sets Ok, so the conditions combine with AND. Sums go through Math.abs because Java's % keeps
     * the sign: -3 % 2 is -1 and would miss the == 1 test. Example for case 4: 1 0 0 has an odd
     * sum and is removed, while 1 1 0 stays.
     */
    public void Extinction(int nb,int H,int K,int L)
    { int Va=0;
    switch (nb)
    {
      case 1:
        Va=Math.abs(K+L);
        if (Va%2 == 1)  Ok=false;
      break;//Réseau A

      case 2: //Réseau B
        Va=Math.abs(H+L);
        if (Va%2 == 1)  Ok=false;
      break;

      case 3: //Réseau C
        Va=Math.abs(K+H);
        if (Va%2 == 1)  Ok=false;
      break;

      case 4: //Réseau I
        Va=Math.abs(H+K+L);
        if (Va%2 == 1)  Ok=false;
      break;

      case 5: //Réseau F
        Va=Math.abs(K+L);
        if (Va%2 == 1)  Ok=false;
        Va=Math.abs(H+L);
        if (Va%2 == 1)  Ok=false;
        Va=Math.abs(K+H);
        if (Va%2 == 1)  Ok=false;
      break;

      case 6: //Miroir a // (010)
        if ((K==0) & (Math.abs(H)%2 == 1)) Ok=false;
      break;

      case 7: //a // (001)
        if ((L==0) & (Math.abs(H)%2 == 1)) Ok=false;
      break;

      case 8: //b // (100)
        if ((H==0) & (Math.abs(K)%2 == 1)) Ok=false;
      break;

      case 9: //b // (001)
        if ((L==0) & (Math.abs(K)%2 == 1)) Ok=false;
      break;

      case 10: //c // (100)
        if ((H==0) & (Math.abs(L)%2 == 1)) Ok=false;
      break;

      case 11: //c // (010)
        if ((K==0) & (Math.abs(L)%2 == 1)) Ok=false;
      break;

      case 12: //n // (100)
        if ((H==0) & (Math.abs(K+L)%2 == 1)) Ok=false;
      break;

      case 13: //n // (010)
        if ((K==0) & (Math.abs(H+L)%2 == 1)) Ok=false;
      break;

      case 14: //n // (001)
        if ((L==0) & (Math.abs(H+K)%2 == 1)) Ok=false;
      break;

      case 15: //n // (110)
        // H must equal |K|: 1 1 L and 1 -1 L are tested, -1 1 L is not.
        if ((H==Math.abs(K))&(Math.abs(L)%2 == 1)) Ok=false;
      break;

      case 16: //n // (011)
        if ((K==Math.abs(L))&(Math.abs(H)%2 == 1)) Ok=false;
      break;

      case 17: //n // (101)
        if ((L==Math.abs(H))&(Math.abs(K)%2 == 1)) Ok=false;
      break;

      case 18: //d // (100)
        if ((H==0) & (Math.abs(K+L)%4 != 0)) Ok=false;
      break;

      case 19: //d // (010)
        if ((K==0) & (Math.abs(H+L)%4 != 0)) Ok=false;
      break;

      case 20: //d // (001)
        if ((L==0) & (Math.abs(H+K)%4 != 0)) Ok=false;
      break;

      case 21: //d // (110)
        // On this plane 2H+L must be a multiple of 4: 1 1 2 gives 4 and stays, 1 1 1 gives 3 and
        // is removed.
        if ((H==Math.abs(K))&(Math.abs(2*H+L)%4 != 0)) Ok=false;
      break;

      case 22: //d // (011)
        if ((K==Math.abs(L))&(Math.abs(H+2*K)%4 != 0)) Ok=false;
      break;

      case 23: //d // (101)
        if ((L==Math.abs(H))&(Math.abs(2*H+K)%4 != 0)) Ok=false;
      break;

      case 24: //c Hexa K=-H, L=2n
        if ((K==-H) & (Math.abs(L)%2 != 0)) Ok=false;
      break;

      case 25://Axe 21 // [100]
        if ((K==0) & (L==0) & (Math.abs(H)%2 != 0))  Ok=false;
      break;

      case 26:// 21 // [010]
        if ((H==0) & (L==0) & (Math.abs(K)%2 != 0))  Ok=false;
      break;

      case 27:// 21-42-63 // [001]
        if ((H==0) & (K==0) & (Math.abs(L)%2 != 0))  Ok=false;
      break;

      case 28:// 31-32-62-64 [001]
        if ((H==0) & (K==0) & (Math.abs(L)%3 != 0))  Ok=false;
      break;

      case 29:// 41-43 // [001]
        if ((H==0) & (K==0) & (Math.abs(L)%4 != 0))  Ok=false;
      break;

      case 30:// 61-65 // [001]
        if ((H==0) & (K==0) & (Math.abs(L)%6 != 0))  Ok=false;
      break;

      case 31: //-H+K+L=3n RhombC
        // Applies to every reflection: 1 1 0 gives 0 and stays, 1 0 0 gives 1 and is removed.
        if (Math.abs(-H+K+L)%3 != 0)    Ok=false;
     }
   }

    /**
     * Converts the angles to radians, computes the cell volume, the reciprocal lengths aR, bR, cR
     * and the reciprocal angle cosines, then the index bounds and the axis length. For the default
     * cell (5, 5, 5.5 at 90 degrees), aR = bR = 0.2 and cR ≈ 0.182.
     */
    public void CalculParametres()
    {
        double V0=0;
        alpha=alphaD*PIs180; beta=betaD*PIs180; gamma=gammaD*PIs180;
        cosa=Math.cos(alpha); cosb=Math.cos(beta); cosg=Math.cos(gamma);
        sina=Math.sin(alpha); sinb=Math.sin(beta); sing=Math.sin(gamma);
        V0=a*b*c;
        V0 *= Math.sqrt(1-cosa*cosa-cosb*cosb-cosg*cosg+2*cosa*cosb*cosg);
        aR=(b*c*sina)/V0;bR=(a*c*sinb)/V0;cR=(b*a*sing)/V0;
        cosaR=(cosb*cosg-cosa)/(sinb*sing);
        cosbR=(cosa*cosg-cosb)/(sina*sing);
        cosgR=(cosb*cosa-cosg)/(sinb*sina);
        alphaR= Math.acos(cosaR);
        betaR= Math.acos(cosbR);
        gammaR= Math.acos(cosgR);
        sinaR=Math.sin(alphaR); sinbR=Math.sin(betaR); singR=Math.sin(gammaR);
        // A reflection needs lR ≤ 2/Lambda, so along one axis the index is at most 2/(Lambda·aR);
        // 2/(1.5406·0.2) = 6.49 gives Ph = 7 unless Hm is smaller.
        Ph=(int) (2/(Lambda*aR))+1;
        if (Hm<Ph) Ph=Hm;
        Pk=(int) (2/(Lambda*bR))+1;
        if (Km<Pk) Pk=Km;
        Pl=(int) (2/(Lambda*cR))+1;
        if (Lm<Pl) Pl=Lm;
        // Cartesian components of U a + V b + W c; Nuvw is the repeat along the axis and Duvw the
        // reciprocal layer spacing, 1/5.5 for axis 0 0 1 above.
        Xp=U*a+V*b*cosg+W*c*cosb;
        Yp=V*b*sing-W*c*sinb*cosaR;
        Zp=W*c*sinb*sinaR;
        Nuvw=Math.sqrt(Xp*Xp+Yp*Yp+Zp*Zp);
        Duvw=1/Nuvw;
    }

    /**
     * Builds the widgets at fixed positions and creates the off-screen image once, at the applet's
     * current size.
     */
    public void init()
    {
        int i;
        setBackground(Color.lightGray);
        // fl is never assigned, so this sets a null layout and each reshape below places its
        // component by absolute coordinates.
        setLayout(fl); setFont(font);
        i=0;
        do
        {
          nomAK.addItem(AK[i]);
        }while (++i<6);
        add(nomAK);
        nomAK.reshape(20,5,100,20);
        // Index 3 matches the starting Lambda, TLambda[3].
        nomAK.select(3);
        i=0;
        do
        {
          Extin.addItem(Ext[i]);
        }while (++i<31);
        add(Extin);
        Extin.reshape(360,5,140,50);
        add(laxe);
        laxe.reshape(80,30,80,30);
        i=0;
        do {
          lbind[i]=new Label(sind[i]); tfind[i]=new TextField("10",4);
          add(lbind[i]); lbind[i].reshape(160+65*i,5,20,20);
          add(tfind[i]); tfind[i].reshape(185+65*i,5,30,20);
        }while (++i<3);
        i=3;
        do {
          lbind[i]=new Label(sind[i]); tfind[i]=new TextField("0",4);
          add(lbind[i]); lbind[i].reshape(160+65*(i-3),35,20,20);
          add(tfind[i]); tfind[i].reshape(185+65*(i-3),35,30,20);
        }while (++i<6);
        add(trace); trace.setFont(gras); trace.reshape(510,5,50,23);
        add(liste); liste.setFont(gras); liste.reshape(510,33,50,23);
        i=0;
        do {
          lbpar[i]=new Label(spar[i]); tfpar[i]=new TextField("   ",4);
          add(lbpar[i]); lbpar[i].reshape(10+100*i,470,35,20);
          add(tfpar[i]); tfpar[i].reshape(50+100*i,470,45,20);
        }while (++i<6);
        tfpar[0].setText("5.0");
        tfpar[1].setText("5.0");
        tfpar[2].setText("5.5");
        i=3;
        do {
          tfpar[i].setText("90.0");
        }while (++i<6);
        tfpar[6]=new TextField("   ",4); add(tfpar[6]);
        tfpar[6].reshape(20,35,50,20);
        tfpar[6].setText(""+Lambda);
        // The axis fields start at 0, so W is shown as 1 to match the field W = 1.
        tfind[5].setText("1");
        add(cb1); cb1.reshape(570,33,40,23);
        ima=createImage(this.size().width,this.size().height);
        gh=ima.getGraphics();
        // Field values match the text set above, so the first paint works before any button is
        // pressed.
        a=5.0;b=5.0;c=5.5;alphaD=90;betaD=90;gammaD=90;
    }

    /**
     * On any event from the condition list it rebuilds sel: items 0 and 3 selected give NbExt = 2,
     * sel[1] = 1, sel[2] = 4. Other events go to the default handler, which dispatches to action.
     */
    public boolean handleEvent(Event evt)
    {
        int i;
        if (evt.target==Extin)
        { i=0;
          do{sel[i]=0;}while(++i<31);
          NbExt=0;
          i=0;
          do {
            if (Extin.isSelected(i))
            {NbExt++;
            sel[NbExt]=i+1;}
          }while (++i<31);
          return true;
        }
        else
            {
                return super.handleEvent(evt);
            }
    }

    /**
     * Right-aligns v in n characters with leading spaces, so fint(-2,4) gives two spaces and -2;
     * longer numbers are not cut.
     */
    public String fint(int v,int n)
    {
       String s;
       s=Integer.toString(v);
       while (s.length()<n)
          {
           s=" "+s;
           }
       return s;
    }

    /**
     * In film mode it draws the spot at all four sign pairs of X and Y, covering both sides of the
     * beam and the layers below the equator. It then stores Theta in degrees and a line of layer,
     * angle and H K L, such as 1 24.03 1 0 1, in slot Nt.
     */
    public void TraceTournant(double X,double Y)
    {
      if (spec)
      {  tache(X,Y); tache(-X,Y);
         tache(X,-Y); tache(-X,-Y);
      }
       val[Nt]=Theta*180/PI;
       lis[Nt]=""+Strate+" "+format(val[Nt],5)
       +fint(H,4)+fint(K,4)+fint(L,4);
       // Past max-2 spots Nt stops growing, so later spots overwrite the last slot, and trop is
       // set.
       if (Nt< max-2)
       {Nt++;}
       else {trop=true;}
    }
}                                        // fin du programme
