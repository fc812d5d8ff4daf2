/*
 * Shows, as an applet, a small solid (image 0) together with its images under a chosen symmetry
 * operation or under a product of two operations, along with the planes, axes and centres
 * involved. Dragging the mouse turns the view. The AWT handlers (action, the mouse methods,
 * keyDown) store the user's choices and field values, then call initSimple or initProduit. These
 * rebuild image 0 through initObjet, fill the shared arrays So, Fa, colima, PdS and LAX..LBZ, and
 * set Nimage. paint then draws the elements through dessineSimple or dessineProduit and the solids
 * through dessineObjets into an off-screen image, and copies that image to the screen, so an init
 * method must run before the repaint that relies on its arrays.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

public class symetrie extends Applet  {

    /**
     * Off-screen image covering the whole 540 by 540 area; paint draws everything into it through
     * buffer and shows it with one drawImage call.
     */
    Image tampon;
    Graphics buffer;


    FlowLayout fl;
    Font arial=new Font("Helvetica",Font.PLAIN,11);

    /**
     * Four label/field pairs along the top, created in init; initGetdata shows only the first n of
     * them for the current operation.
     */
    Label[] lb=new Label[4];
    Label la1=new Label("Objets");
    Label la2=new Label("Eléments");
    Label la3=new Label("Produits");

    TextField[] tf=new TextField[4];

    Choice ch1=new Choice();
    Choice ch2=new Choice();
    Choice ch3=new Choice();

    String s,spr;
    /**
     * stl holds the label texts and stt the field texts; action copies every field into stt and,
     * when it parses, into Val.
     */
    String[] stl=new String[4];
    String[] stt=new String[4];

    /**
     * Texts for the two input rotations and their product, filled by produitRot and drawn by case
     * 10 of dessineProduit.
     */
    String srot1="",srot2="",solu="";

    Color bleu = new Color(0,0,128);
    Color vert = new Color(0,128,0);
    Color rouge = new Color(196,0,0);
    Color blanc =new Color(220,220,220);
    Color gris =new Color(100,100,100);
    Color grispale =new Color(205,205,205);

    /**
     * Colour table indexed by colima values and by the c arguments of tracePlan and rond;
     * dessineObjets uses col[Col] in the hidden-face view and col[Col+1] in the see-through view,
     * so a colima value must stay below 9.
     */
    Color[] col={Color.blue,bleu,Color.red,rouge,vert,Color.green,Color.gray,
        Color.black,Color.cyan,Color.yellow};

    final double PI= 3.141592653589793;
    final double PIs180=0.017453292519943295;
    /**
     * Screen point where rond marks the origin; 270 is half of the 540-pixel applet, and
     * dessineProduit reflects projected points through it to draw axes from end to end.
     */
    int X0=270,Y0=270;
    /**
     * Number of segment slots in LAX..LBZ: slots 1 to 7 and 15 are set by the init methods for the
     * scene, and slots 8 to 13 by initData for the X and Y axis arrows.
     */
    int na=16;
    int NbOp=15,Nbprod=11;
    /**
     * Maximum number of images; every Nimage the init methods set stays within it, the largest
     * being 12 from a 30° angle or a sixfold axis in initProduit.
     */
    int Nob=12;
    /**
     * Nf faces and Nts vertices of the current solid come from initObjet; Nimage is the number of
     * images drawn; Nplan and Naxe count the planes and in-plane axes of the product cases.
     */
    int Nf,Nts,Im,Nimage,Nplan,Naxe;
    int xi,yi,xf,yf;
    int theta=40,phi=20;
    int Xproj,Yproj;
    int a1,a2;
    int Objet,NumProd,NumOp;
    int Col;
    /**
     * Projected screen coordinates of the vertices of the image being drawn, shared by
     * dessineObjets, dessineFace, visible and tracePlan; eight slots match the eight corners of a
     * box.
     */
    int[] xe=new int[8],ye=new int[8],ze=new int[8];
    int prevx,prevy;
    int iaxe;

    /**
     * Face lists per image: Fa[image][face][0] is the vertex count (3 or 4) and slots 1 to count
     * are vertex indices into So[image]; only Fa[0] is written by initObjet, and the other images
     * copy it through memeOrdre or inverseOrdre.
     */
    byte[][][] Fa = new byte[Nob][6][5];
    /**
     * Colour index per image into col: 0 for the starting solid, 2 for its images and 4 for a
     * marked final image.
     */
    byte[] colima = new byte[Nob];

    /**
     * Corners of up to seven square planes: plane 0 is the Z=0 plane from initData, plane 1 is the
     * x=0 plane from initProduit, and planes 2 to Nplan are turned copies of plane 1.
     */
    float[][][] PdS = new float[7][4][3];
    /**
     * Vertex coordinates per image, So[image][vertex][x,y,z]; image 0 is built by initObjet, and
     * each other image is computed from an earlier one.
     */
    float[][][] So =  new float[Nob][8][3];
    /**
     * ech scales model units before projection in paint; Tc is the z rise between successive
     * images of a screw axis and stays 0 for every other single operation.
     */
    float xtheta,ytheta,ech=30,Tc;
    float x,y,z;
    float[] Val=new float[4];
    float[] LAX=new float[na];
    float[] LAY=new float[na];
    float[] LAZ=new float[na];
    float[] LBX=new float[na];
    float[] LBY=new float[na];
    float[] LBZ=new float[na];
    float[] vx=new float[8],vy=new float[8],vz=new float[8];
    /**
     * x0,y0,z0 and x3,y3,z3 keep the unit axes of rotations 1 and 2, because produitRot later
     * scales x1..z1 and x2..z2 in place; t0, t1 and t2 are in radians.
     */
    float x0,y0,z0,t0;
    float x3,y3,z3,t3;
    float x1=1,y1,z1,t1=90;
    float x2,y2=1,z2,t2=90;

    /**
     * amat accumulates the drag rotations, tmat holds a single drag step, and fmat is rebuilt from
     * amat on every paint to project points.
     */
    matrot amat=new matrot();
    matrot tmat=new matrot();
    matrot fmat=new matrot();

    /**
     * modprod selects product mode (ch3) over single-operation mode (ch2); cache true draws only
     * the faces that pass visible, while false draws every face in the alternate colour.
     */
    boolean modprod, cache=true;
    boolean consigne =true;
    /**
     * Input state for produitRot: with zero set, the next call only prompts; premier means the
     * next call reads rotation 1; second means it reads rotation 2 and computes the product.
     */
    boolean zero=true,premier,second;
    /**
     * Set by mouseDown and cleared by mouseUp, so only a drag that started inside the applet turns
     * the view.
     */
    boolean actif;

    /**
     * Draws the two-line instruction box; clearing consigne first means paint stops calling this
     * from the next repaint on. Each line is centred in the 540-pixel width: a 300-pixel string
     * starts at u=(540-300)/2=120.
     */
    void consignes(Graphics g){
        int z=18;
        consigne =false;
        FontMetrics metric=g.getFontMetrics();
        s="  Utiliser la souris pour modifier l'angle de vision  ";
        int w=metric.stringWidth(s);
        int u=(540-w)/2;

        g.setColor(Color.yellow);
        g.fillRect(u-10,80, w+20, 46);
        g.setColor(Color.black);
        g.drawRect(u-10,80, w+20, 46);
        g.setColor(Color.red);
        g.drawString(s, u, 95);

        s=" La touche [F1] modifie la transparence des objets ";
        w=metric.stringWidth(s);
        u=(540-w)/2;
        g.drawString(s, u, 115);
    }

    /**
     * Shows the first n label/field pairs with the texts in stl and stt and hides the rest, so n=0
     * hides all four. Every pair is hidden first so that a pair shown for the previous operation
     * does not stay on screen.
     */
    void initGetdata(int n){
        int i=0;
        do {
            lb[i].hide();
            tf[i].hide();
        }while(++i<4);

        for(i=0;i<n;i++){
            lb[i].show();
            tf[i].show();
        }

        for(i=0;i<n;i++){
            lb[i].setText(stl[i]);
            tf[i].setText(stt[i]);
        }
    }

    /**
     * Outlines face f of image Im from the screen points in xe, ye: it joins vertex slots 1 to
     * count in turn and then closes back to slot 1. For the list 3,0,2,1 it draws 0-2, 2-1 and
     * then 1-0.
     */
    void dessineFace(Graphics g,int Im,int f){
        int x0=xe[Fa[Im][f][1]];
        int y0=ye[Fa[Im][f][1]];
        int ns=Fa[Im][f][0];
        int xi=x0,yi=y0;
        for(int i=2;i<ns+1;i++){
            int xf=xe[Fa[Im][f][i]];
            int yf=ye[Fa[Im][f][i]];
            g.drawLine(xi,yi,xf,yf);
            xi=xf;yi=yf;
        }
        g.drawLine(x0,y0,xi,yi);
    }

    /**
     * Rebuilds image 0 of the chosen solid in So[0] and Fa[0] and sets Nf and Nts: 0 gives four
     * vertices and four faces, 1 gives six and five, and 2 or 3 give boxes with eight and six. The
     * init methods read So[0] and Fa[0], so this must run before they derive the other images.
     */
    void initObjet(int obj){

        switch(obj){

            case 0:// Pyramide

//  les 4 sommets triangulaires  
                So[0][0][0]=0.5F;
                So[0][0][1]=4.5F;
                So[0][0][2]=1;

                So[0][1][0]=2.2F;
                So[0][1][1]=4.5F;
                So[0][1][2]=1;

                So[0][2][0]=0.5F;
                So[0][2][1]=6.5F;
                So[0][2][2]=1;

                So[0][3][0]=0.8F;
                So[0][3][1]=5.2F;
                So[0][3][2]=2.5F;

// les faces :     face : nombre de points, index des points
                Nf=4;
                Fa[0][0][0]=3; Fa[0][0][1]=0; Fa[0][0][2]=2; 
                Fa[0][0][3]=1;
                Fa[0][1][0]=3; Fa[0][1][1]=0; Fa[0][1][2]=3; 
                Fa[0][1][3]=2;
                Fa[0][2][0]=3; Fa[0][2][1]=1; Fa[0][2][2]=2; 
                Fa[0][2][3]=3;
                Fa[0][3][0]=3; Fa[0][3][1]=0; Fa[0][3][2]=1; 
                Fa[0][3][3]=3;

// le nombre total de sommets
                Nts=4;

            break;

            case 1:// Coin

// les sommets
                So[0][0][0]=0.5F;
                So[0][0][1]=5.0F;
                So[0][0][2]=1;

                So[0][1][0]=2.5F;
                So[0][1][1]=5.0F;
                So[0][1][2]=1;

                So[0][2][0]=0.9F;
                So[0][2][1]=6.5F;
                So[0][2][2]=0.7F;

                So[0][3][0]=0.5F;
                So[0][3][1]=5.0F;
                So[0][3][2]=2.5F;

                So[0][4][0]=2.5F;
                So[0][4][1]=5.0F;
                So[0][4][2]=2.5F;

                So[0][5][0]=0.9F;
                So[0][5][1]=6.5F;
                So[0][5][2]=2.8F;

// les faces :     face : nombre de points, index des points
                Nf=5;
                Fa[0][0][0]=3; Fa[0][0][1]=0; Fa[0][0][2]=1; 
                Fa[0][0][3]=2;
                Fa[0][1][0]=4; Fa[0][1][1]=0; Fa[0][1][2]=3; 
                Fa[0][1][3]=4; Fa[0][1][4]=1;
                Fa[0][2][0]=4; Fa[0][2][1]=1; Fa[0][2][2]=4; 
                Fa[0][2][3]=5; Fa[0][2][4]=2;
                Fa[0][3][0]=4; Fa[0][3][1]=0; Fa[0][3][2]=2; 
                Fa[0][3][3]=5; Fa[0][3][4]=3;
                Fa[0][4][0]=3; Fa[0][4][1]=3; Fa[0][4][2]=5; 
                Fa[0][4][3]=4;

// le nombre total de sommets
                Nts=6;

            break;

            default:
            break;
        }

// partie commune aux deux boîtes

        if(obj>1){

            if(obj==2){
                So[0][2][1]=6.5F;
                So[0][3][1]=6.5F;
                So[0][4][0]=0.7F;
                So[0][4][1]=5.2F;
                So[0][4][2]=2.0F;
                So[0][5][0]=2.3F;
                So[0][5][1]=5.2F;
                So[0][5][2]=2.0F;
                So[0][6][0]=2.3F;
                So[0][6][1]=6.3F;
                So[0][6][2]=2.0F;
                So[0][7][0]=0.7F;
                So[0][7][1]=6.3F;
                So[0][7][2]=2.0F;
            }

            if(obj==3){
                So[0][2][1]=6.0F;
                So[0][3][1]=6.0F;
                So[0][4][0]=0.5F;
                So[0][4][1]=5.0F;
                So[0][4][2]=2.2F;
                So[0][5][0]=2.5F;
                So[0][5][1]=5.0F;
                So[0][5][2]=2.2F;
                So[0][6][0]=2.5F;
                So[0][6][1]=6.0F;
                So[0][6][2]=2.2F;
                So[0][7][0]=0.5F;
                So[0][7][1]=6.0F;
                So[0][7][2]=2.2F;
            }

            Nf=6;
            Nts=8;

            So[0][0][0]=0.5F;
            So[0][0][1]=5.0F;
            So[0][0][2]=1;

            So[0][1][0]=2.5F;
            So[0][1][1]=5.0F;
            So[0][1][2]=1;

            So[0][2][0]=2.5F;
            So[0][2][2]=1;

            So[0][3][0]=0.5F;
            So[0][3][2]=1;

// les faces :     face : nombre de points, index des points
            Fa[0][0][0]=4; Fa[0][0][1]=3; Fa[0][0][2]=2; 
            Fa[0][0][3]=1; Fa[0][0][4]=0;
            Fa[0][1][0]=4; Fa[0][1][1]=0; Fa[0][1][2]=1; 
            Fa[0][1][3]=5; Fa[0][1][4]=4;
            Fa[0][2][0]=4; Fa[0][2][1]=1; Fa[0][2][2]=2; 
            Fa[0][2][3]=6; Fa[0][2][4]=5;
            Fa[0][3][0]=4; Fa[0][3][1]=2; Fa[0][3][2]=3; 
            Fa[0][3][3]=7; Fa[0][3][4]=6;
            Fa[0][4][0]=4; Fa[0][4][1]=0; Fa[0][4][2]=4; 
            Fa[0][4][3]=7; Fa[0][4][4]=3;
            Fa[0][5][0]=4; Fa[0][5][1]=4; Fa[0][5][2]=5; 
            Fa[0][5][3]=6; Fa[0][5][4]=7;
        }
    }

    /**
     * Draws square plane k from PdS in colour c, with z negated as for the solids. Planes other
     * than 0 are only outlined. Plane 0, the Z=0 plane, is filled pale grey when the screen cross
     * product of edges 1→2 and 1→3 is positive, and only outlined otherwise; it also gets the X
     * and Y arrows (segments 8 to 13) with their letters.
     */
    public void tracePlan(Graphics g,int k,int c){
        float[] vx=new float[4],vy=new float[4],vz=new float[4];
        g.setColor(col[c]);
        int i=0;
        
        do{
            vx[i]=PdS[k][i][0];
            vy[i]=PdS[k][i][1];
            vz[i]=-PdS[k][i][2];
        }while(++i<4);
        // This overwrites the first four slots of the shared xe, ye, ze; paint draws the solids
        // afterwards and dessineObjets recomputes those slots for each image.
        fmat.transform(vx,vy,vz,xe,ye,ze,4);

        if(k!=0){
            g.drawLine(xe[0],ye[0],xe[1],ye[1]);
            g.drawLine(xe[1],ye[1],xe[2],ye[2]);
            g.drawLine(xe[2],ye[2],xe[3],ye[3]);
            g.drawLine(xe[0],ye[0],xe[3],ye[3]);
        }

        else{// Tracé du plan de projection Z=0
            float p1=xe[2]-xe[1],p2=ye[2]-ye[1];
            float q1=xe[3]-xe[1],q2=ye[3]-ye[1];
            if (p1*q2-q1*p2>0){
                g.setColor(grispale);
                g.fillPolygon(xe,ye,4);
                g.setColor(col[c]);
                g.drawPolygon(xe,ye,4);
            }
            else g.drawPolygon(xe,ye,4);
        }

        if (k==0){// tracé des axes X et Y (segments 8 à 13)
            i=8;
            do{
                projette(LAX[i],LAY[i],LAZ[i]);
                int x0=Xproj,y0=Yproj;
                projette(LBX[i],LBY[i],LBZ[i]);
                g.drawLine(x0,y0,Xproj,Yproj);
                if (i==8) g.drawString("X",Xproj+10,Yproj+10);
                if (i==9) g.drawString("Y",Xproj+10,Yproj+10);
            }while(++i<14);
        }
    }

    /**
     * Builds "angle°;  x;  y;  z", with each number cut to the first five characters of
     * Float.toString; for example 0.57735026 shows as 0.577 and an int angle of 90 shows as 90.0.
     */
    public String format(float angle,float x,float y,float z){
        String s1=Float.toString(angle);
        if(s1.length()>5)s1=s1.substring(0,5);

        String s2=Float.toString(x);
        if(s2.length()>5)s2=s2.substring(0,5);
        String s3=Float.toString(y);
        if(s3.length()>5)s3=s3.substring(0,5);
        String s4=Float.toString(z);
        if(s4.length()>5)s4=s4.substring(0,5);

        return new StringBuffer().append(s1).append("°;  ").
        append(s2).append(";  ").append(s3).append(";  ").append(s4).toString();
    }

    /**
     * Projects one model point through fmat into Xproj, Yproj, negating z the same way
     * dessineObjets and tracePlan do, so that segments line up with the drawn solids.
     */
    void projette(float x,float y,float z){
        int[] X={0,0};
        float[] V={x,y,-z};
        fmat.transform(V,X);
        Xproj=X[0];
        Yproj=X[1];
    }

    /**
     * Copies every face list of image 0 into image k unchanged, count slot included; used for
     * images reached by a rotation or a translation, which keep the handedness of the solid.
     */
    void memeOrdre(int k){
        int i,j,t;
        for(j=0;j<Nf;j++){
            t=Fa[0][j][0];
            for(i=0;i<t+1;i++){
                Fa[k][j][i]=Fa[0][j][i];
            }
        }
    }

    /**
     * Draws the elements of product case n. Axes are drawn from a projected end point to that
     * point reflected through (X0,Y0), and rond marks and labels a point. In each case, one set of
     * elements is drawn in colour 8 (cyan) and the others in colour 7 (black).
     */
    void dessineProduit(Graphics g,int n){
        int c,i;
        switch(n){
            // Case 0 draws the axis in cyan, case 1 the plane, and case 2 the centre.
            case 0: case 1: case 2:// Miroir + centre, A2 + centre, M + A2 normal
            if(n==1)tracePlan(g,1,8);
            else  tracePlan(g,1,7);
            projette(LAX[1],LAY[1],LAZ[1]);
            if(n==0)c=8;else c=7;
            g.setColor(col[c]);
            g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
            rond(g,Xproj,Yproj,3,c,"A2");

            if(n==2)c=8;else c=7;
            rond(g,X0,X0,3,c,"C");
            break;

            // Plane 1 is black; plane 2 is black in case 3 and cyan in case 5; planes 3 to Nplan
            // are cyan. The z axis, labelled with Nplan, is cyan in case 3 and black in case 5.
            case 3: case 5:// 2 M sécants, An dans M
            tracePlan(g,1,7);
            if(n==3)tracePlan(g,2,7);
            else tracePlan(g,2,8);

            for(i=3;i<Nplan+1;i++){
                tracePlan(g,i,8);
            }

            projette(LAX[1],LAY[1],LAZ[1]);
            if(n==3){c=8;} else {c=7;}
            g.setColor(col[c]);
            g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
            rond(g,Xproj,Yproj,3,c,"A"+Nplan);
            break;

            // Segment 7 is the z axis labelled with Naxe; segments 1 to Naxe are the axes lying in
            // the Z=0 plane. Axis 1 is black, axis 2 is black only in case 4, and the rest are
            // cyan; the z axis is cyan in case 4 and black in case 6.
            case 4: case 6:// 2 A2 sécants, An normal à A2
            projette(LAX[7],LAY[7],LAZ[7]);
            if(n==4) c=8;
            else c=7;
            g.setColor(col[c]);
            g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
            rond(g,Xproj,Yproj,3,c,"A"+Naxe);

            for(i=1;i<Naxe+1;i++){
                projette(LAX[i],LAY[i],LAZ[i]);
                c=8;
                if(i==1)c=7;
                if((i==2)&(n==4))c=7;
                g.setColor(col[c]);
                g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
                rond(g,Xproj,Yproj,3,c,"A2");
            }
            break;

            case 7:// An + centre
            // The Z=0 plane is drawn only for a 2- or 6-fold axis.
            if((Naxe==2)|(Naxe==6)) tracePlan(g,0,8);
            projette(LAX[1],LAY[1],LAZ[1]);
            g.setColor(col[7]);
            g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
            rond(g,X0,Y0,3,7,"C");
            rond(g,Xproj,Yproj,3,7,"A"+Naxe);
            break;

            case 8://  An normal à M
            tracePlan(g,0,7);
            projette(LAX[1],LAY[1],LAZ[1]);
            rond(g,X0,Y0,3,8,"C");
            g.setColor(col[7]);
            g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
            // The label uses Nimage/2; initProduit case 8 sets Nimage to 2a, so the label shows
            // the axis order a.
            rond(g,Xproj,Yproj,3,7,"A"+Nimage/2);
            break;

            case 9://   rotation + translation
            // Draws the rotation axis Ai along z, the translation T from the origin, the resulting
            // axis Ap (segment 2), the yellow segment 15 from the middle of T to Ap, and green
            // segments 4 to 7 linking vertex 0 of the images to the two axes.
            tracePlan(g,0,7);
            projette(LAX[1],LAY[1],LAZ[1]);
            g.setColor(col[7]);
            g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
            rond(g,Xproj,Yproj,3,7,"Ai");
            projette(LAX[3],LAY[3],LAZ[3]);
            xi=Xproj;yi=Yproj;
            g.drawLine(X0,Y0,xi,yi);
            rond(g,Xproj,Yproj,3,7,"T");

            projette(LAX[2],LAY[2],LAZ[2]);
            xi=Xproj;yi=Yproj;
            projette(LBX[2],LBY[2],LBZ[2]);
            g.setColor(col[4]);
            g.drawLine(xi,yi,Xproj,Yproj);
            rond(g,xi,yi,3,4,"Ap");

            projette(LAX[15],LAY[15],LAZ[15]);
            xi=Xproj;yi=Yproj;
            projette(LBX[15],LBY[15],LBZ[15]);
            g.setColor(Color.yellow);
            g.drawLine(xi,yi,Xproj,Yproj);
            g.setColor(Color.green);
            i=4;
            do{
                projette(LAX[i],LAY[i],LAZ[i]);
                xi=Xproj;
                yi=Yproj;
                projette(LBX[i],LBY[i],LBZ[i]);
                g.drawLine(xi,yi,Xproj,Yproj);
            }while(++i<8);
            break;

            case 10://   rot x rot
            // Axis 1 is drawn in blue, axis 2 in red and the product axis in green, each with its
            // text line from produitRot.
            tracePlan(g,0,7);

            projette(LAX[1],LAY[1],LAZ[1]);
            g.setColor(col[0]);
            g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
            rond(g,Xproj,Yproj,3,0,"A1");
            g.drawString(srot1,60,60);

            projette(LAX[2],LAY[2],LAZ[2]);
            g.setColor(col[2]);
            g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
            rond(g,Xproj,Yproj,3,2,"A2");
            g.drawString(srot2,270,60);

            projette(LAX[3],LAY[3],LAZ[3]);
            g.setColor(col[4]);
            g.drawLine(2*X0-Xproj,2*Y0-Yproj,Xproj,Yproj);
            rond(g,Xproj,Yproj,3,4,"Ap");
            g.drawString(solu,60,75);
            break;

            default:
            break;
        }
    }

    public boolean mouseUp(Event e,int x,int y){
        actif=false;
        return true;
    }

    /**
     * Clips to the inner 451-pixel square and clears it. fmat is rebuilt on every paint from the
     * accumulated view amat, so a drag only has to update amat. Elements are drawn before the
     * solids so the solid edges lie on top. The grey and light lines give the square a sunken
     * frame, and the red box marks whichever chooser (ch2 or ch3) is active.
     */
    public void paint(Graphics g){

        buffer.clipRect(45,40,451,451);
        buffer.setColor(Color.lightGray);
        buffer.fillRect(0,0,540,540);

        fmat.unit();
        fmat.mult(amat);
        fmat.scale(ech);
        fmat.translate(X0,Y0,0);

        if(modprod)dessineProduit(buffer,NumProd);

        else dessineSimple(buffer,NumOp);
        dessineObjets(buffer);

        buffer.setColor(gris);// cadre d'atténuation 
        buffer.drawLine(45,40,495,40);buffer.drawLine(45,41,494,41);
        buffer.drawLine(45,40,45,495);buffer.drawLine(46,40,46,494);
        buffer.setColor(blanc);
        buffer.drawLine(46,490,495,490);buffer.drawLine(495,41,495,495);
        buffer.drawLine(47,489,495,489);buffer.drawLine(494,42,494,495);

        buffer.setColor(Color.blue);
        buffer.drawString(spr,55,480);

        g.drawImage(tampon,0,0,this);

        g.setColor(Color.red);
        if (modprod)g.drawRect(395,505,115,30);
        else        g.drawRect(226,505,105,30);

        // Focus is requested on each paint so that the F1 key reaches keyDown.
        requestFocus();
        showStatus("P. Durand  04-2000");
        if(consigne)consignes(g);
    }

// afficher les éléments de symétrie et les translations
    void dessineSimple(Graphics g,int n){
        // Draws the element of single operation n. v carries one model point for fmat.transform,
        // and the calls with xe or ye as output leave the screen x and y in slots 0 and 1, which
        // is how projette reads its own output.
        float[] v =new float[3];
        switch (n){
            case 0:// translation
            tracePlan(g,0,7);
            projette(LAX[1],LAY[1],LAZ[1]);
            g.drawLine(X0,Y0,Xproj,Yproj);
            rond(g,Xproj,Yproj,3,7,"T");
//trace le déplacement du sommet 1
            v[0]=So[0][1][0];
            v[1]=So[0][1][1];
            v[2]=-So[0][1][2];
            fmat.transform(v,xe);
            v[0]=So[1][1][0];
            v[1]=So[1][1][1];
            v[2]=-So[1][1][2];
            fmat.transform(v,ye);
            g.setColor(col[9]);
            g.drawLine(ye[0],ye[1],xe[0],xe[1]);
            rond(g,X0,Y0,2,7,"O");
            break;

            case 1:// Centre
            tracePlan(g,0,7);
            rond(g,X0,Y0,3,7,"C");
            break;

            case 2:// Miroir
            tracePlan(g,0,7);
            rond(g,X0,Y0,2,7,"O");
            break;

            case 3:// Miroir de glissement
            tracePlan(g,0,7);
            rond(g,X0,Y0,2,7,"O");
            projette(LAX[1],LAY[1],0);
            g.drawLine(X0,Y0,Xproj,Yproj);
            rond(g,Xproj,Yproj,3,7,"T");
            // Image 2, the solid shifted by twice T, is coloured 4 here at draw time, because
            // initSimple gives every image of a glide colour 2 (its Tc is 0).
            colima[2]=4;
            break;

            default:
            // Cases 4 to 15 draw the z axis labelled with iaxe; the Z=0 plane is left out for
            // screw cases 8 to 12, whose images initSimple moves down.
            if((n<8)|(n>12))tracePlan(g,0,7);
            rond(g,X0,Y0,2,7,"O");
            float tr;
            projette(0,0,6.5F);
            int xi=Xproj,yi=Yproj;
            g.setColor(Color.cyan);
            rond(g,xi,yi,4,7,"A"+iaxe);
            projette(0,0,-6.5F);
            int xf=Xproj,yf=Yproj;
            g.drawLine(xi,yi,xf,yf);

            // For cases 4 to 12, a yellow helix starts at vertex 1 of image 0 and turns about z by
            // steps of dal, rising tr per step, for one turn plus five steps. tr is
            // Tc*(Nimage-1)/72, so case 8 (Tc 4, three images) rises 8/72 per step; case 11 uses
            // Tc/18, and cases 4 to 7 have Tc 0, which gives a flat circle.
            if ((n>3)&(n<13)){
//trace l'hélice de l'axe
                g.setColor(Color.yellow);
                if (n==11) tr=(float)Tc/18;
                else tr=(float)Tc*(Nimage-1)/72;
                x=So[0][1][0];
                y=So[0][1][1];
                z=So[0][1][2];

                projette(x,y,z);
                xi=Xproj;yi=Yproj;
                float r=(float)Math.sqrt(x*x+y*y);
                float dal=0.08726647F;
                float alp=(float)Math.atan2(y,x);
                float alp0=(float)0;
                while(alp0<(6.283185307179586+5*dal)){
                    alp+=dal;alp0+=dal;
                    x=(float)(r*Math.cos(alp));
                    y=(float)(r*Math.sin(alp));
                    z+= tr;
                    projette(x,y,z);
                    g.drawLine(xi,yi,Xproj,Yproj);
                    xi=Xproj;yi=Yproj;
                }
            }
            break;
        }
    }

    public symetrie(){
    }

    /**
     * Sets the size, creates the off-screen image and its Graphics, then places the field pairs
     * and the three choosers at fixed spots with reshape, since fl is never assigned and setLayout
     * therefore gets null. The item order in ch2 and ch3 gives the case numbers used by
     * initSimple/dessineSimple and by initProduit/dessineProduit. initData then sets the defaults
     * and the first scene.
     */
    public void init() {

        resize(540,540);
        setBackground(Color.lightGray);
        tampon=createImage(540,540);
        buffer=tampon.getGraphics();

        setLayout(fl);
        setFont(arial);
        int i=0;
        do{
            lb[i]= new Label("TranslatX");
            add(lb[i]);
            lb[i].reshape(10+120*i,5,60,25);
            tf[i]= new TextField("0.0");
            add(tf[i]);
            tf[i].reshape(70+120*i,8,45,22);
        }while(++i<4);

        ch1.addItem("Pyramide (1)");
        ch1.addItem("Coin (m)");
        ch1.addItem("Boite1 (mm2)");
        ch1.addItem("Boite2 (mmm)");

        add(la1);la1.reshape(15,510,50,25);
        add(ch1);ch1.reshape(70,510,95,25);

        ch2.addItem("Translation");
        ch2.addItem("Centre");
        ch2.addItem("Miroir simple");
        ch2.addItem("M de glissement");
        ch2.addItem("Axe binaire");
        ch2.addItem("Axe ternaire");
        ch2.addItem("Axe tétragonal");
        ch2.addItem("Axe sénaire");
        ch2.addItem("Axe 21");
        ch2.addItem("Axe 31");
        ch2.addItem("Axe 41");
        ch2.addItem("Axe 42");
        ch2.addItem("Axe 61");
        ch2.addItem("Axe 3 inverse");
        ch2.addItem("Axe 4 inverse");
        ch2.addItem("Axe 6 inverse");

        add(la2);la2.reshape(170,510,52,25);
        add(ch2);ch2.reshape(230,510,95,25);

        ch3.addItem("Miroir + centre");//0
        ch3.addItem("A2 + centre");
        ch3.addItem("M + A2 normal");
        ch3.addItem("2 M sécants");
        ch3.addItem("2 A2 sécants");

        ch3.addItem("An dans M");//5
        ch3.addItem("An normal à  A2");
        ch3.addItem("An + centre");
        ch3.addItem("An normal à M");
        ch3.addItem("Rot. + Transl.");
        ch3.addItem("Produit rotations");

        add(la3);la3.reshape(340,510,55,25);
        add(ch3);ch3.reshape(400,510,105,25);

        initData();
    }

    /**
     * Fills a disc of radius r centred on (xi,yi) in col[c] and writes s 10 pixels to the right
     * and below.
     */
    void rond(Graphics g, int xi,int  yi,int  r,int  c, String s){
        g.setColor(col[c]);
        g.fillOval(xi-r,yi-r,2*r,2*r);
        g.drawString(s,xi+10,yi+10);
    }

    /**
     * Prepares product case n: hides the fields, clears the hint, colours image 0 as 0 and the
     * others as 2, rebuilds image 0 and places plane 1 as the x=0 square of half-side k. Each case
     * then reads Val, builds its elements and images, and sets Nimage.
     */
    void initProduit(int n){

        float k=6.0F;    
        initGetdata(0);
        spr="";
        ch1.enable();
        for (int s=0;s<Nob;s++)colima[s]=2;
        colima[0]=0;

        initObjet(Objet);
        // plan de symétrie 1
        PdS[1][0][0]=(float)0;PdS[1][0][1]=k;PdS[1][0][2]=k;
        PdS[1][1][0]=(float)0;PdS[1][1][1]=-k;PdS[1][1][2]=k;
        PdS[1][2][0]=(float)0;PdS[1][2][1]=-k;PdS[1][2][2]=-k;
        PdS[1][3][0]=(float)0;PdS[1][3][1]=k;PdS[1][3][2]=-k;

        int i,a;
        float th;int N;float alp;int j;float x,y;

        switch (n){
            case 0:// Miroir + centre
            case 1:// A2 + centre
            case 2:// M + A2 normal
            // Four images: image 1 mirrors image 0 in x=0, image 2 inverts it through the origin,
            // and image 3 is its half-turn about x. The mirror and the inversion reverse
            // handedness, so their face lists are reversed.
            Nimage=4;
            LAX[1]=(float)(k+1.0);LAY[1]=(float)0;LAZ[1]=(float)0;

            for(i=0;i<Nts;i++){
                So[1][i][0]=-So[0][i][0];
                So[1][i][1]=So[0][i][1];
                So[1][i][2]=So[0][i][2];
                So[2][i][0]=-So[0][i][0];
                So[2][i][1]=-So[0][i][1];
                So[2][i][2]=-So[0][i][2];
                So[3][i][0]=So[0][i][0];
                So[3][i][1]=-So[0][i][1];
                So[3][i][2]=-So[0][i][2];
            }
            inverseOrdre(1);
            inverseOrdre(2);
            memeOrdre(3);
            break;

            case 3:// 2 M sécants
            case 5:// An dans M

            if(n==3) {
                stl[0]="Angle =";  initGetdata(1);
                spr="30, 36, 45 ,60 ou 90°";
                a=(int)Val[0];
                // Any angle other than 30, 36, 60 or 90 falls back to 45 and is written back to
                // the field, so N=360/a is 12, 10, 8, 6 or 4 (within Nob) and Nplan=N/2 fits the
                // seven PdS slots. For 45, N=8 and Nplan=4.
                if ((a!=30)&(a!=36)&(a!=60)&(a!=90)){a=45;tf[0].setText("45");}
                th=(float)(a*PIs180);
                N=360/a;
                Nimage=N;
                Nplan=N/2;
            }

            else{
                stl[0]="Axe N=";  initGetdata(1);
                spr="Axes 2, 3, 4 ,5 ou 6";
                a=(int)Val[0];
                // Any order other than 2, 3, 5 or 6 becomes 4; th=π/a is half the axis turn, with
                // N=2a images and a planes, so a=4 gives th=π/4, N=8 and four planes.
                if ((a!=2)&(a!=3)&(a!=5)&(a!=6)){a=4;tf[0].setText("4");}
                th=3.1415927F/a;
                N=2*a;
                Nimage=N;
                Nplan=a;
            }

            alp=th;

            // Plane i is plane 1 turned about z by (i-1)*th, so 45° gives planes 45° apart, four
            // in all.
            for(i=2;i<Nplan+1;i++){
                for(j=0;j<4;j++){
                    PdS[i][j][0]=(float)(PdS[1][j][0]
                    *Math.cos(th)+PdS[1][j][1]*Math.sin(th));
                    PdS[i][j][1]=(float)(-PdS[1][j][0]
                        *Math.sin(th)+PdS[1][j][1]*Math.cos(th));
                    PdS[i][j][2]=PdS[1][j][2];
                }
                th+=alp;
            }

            LAX[1]=0;LAY[1]=0;LAZ[1]=(float)k+1;

            // Two mirrors at angle th combine into a turn of 2th, so image i is image i-2 turned
            // by alp. Even images keep the face order of image 0, and odd ones, turned copies of
            // the mirror image, keep it reversed.
            alp*=2;

            for(i=0;i<Nts;i++){
                So[1][i][0]=-So[0][i][0];
                So[1][i][1]=So[0][i][1];
                So[1][i][2]=So[0][i][2];
                inverseOrdre(1);
            }

            for(i=2;i<N;i++){
                for(j=0;j<Nts;j++){
                    So[i][j][0]=(float)(So[i-2][j][0]
                        *Math.cos(alp)-So[i-2][j][1]*Math.sin(alp));
                    So[i][j][1]=(float)(So[i-2][j][0]
                        *Math.sin(alp)+So[i-2][j][1]*Math.cos(alp));
                    So[i][j][2]=So[0][j][2];
                    colima[i]=2;
                }
                if((i%2)==0)memeOrdre(i);
                else inverseOrdre(i);
            }
            break;

            case 4:// 2 A2 sécants
            case 6:// An normal à A2

            if(n==4) {stl[0]="Angle ="; initGetdata(1);
                spr="30, 36, 45 ,60 ou 90°";
                a=(int)Val[0];
                // Same fallback and ranges as the two-mirror case, with Naxe in-plane axes in
                // place of planes.
                if ((a!=30)&(a!=36)&(a!=60)&(a!=90)){a=45;tf[0].setText("45");}
                th= (float)(a*PIs180);
                N=360/a;
                Nimage=N;
                Naxe=N/2;
            }

            else{
                stl[0]="Axe N=";  initGetdata(1);
                spr="Axes 2, 3, 4 ,5 ou 6";
                a=(int)Val[0];
                if ((a!=2)&(a!=3)&(a!=5)&(a!=6)){a=4;tf[0].setText("4");}
                th=3.1415927F/a;
                N=2*a;
                Nimage=N;
                Naxe=a;
            }

            alp=th;

            // Axis 1 lies along y in the Z=0 plane and axis 7 along z; axes 2 to Naxe are axis 1
            // turned about z by th each time.
            LAX[1]=0;LAY[1]=k;LAZ[1]=(float)0;
            LAX[7]=0;LAY[7]=0;LAZ[7]=(float)(k+0.5);
            for(i=2;i<Naxe+1;i++){
                LAX[i]=LAX[1]*(float)Math.cos(th)+LAY[1]*(float) Math.sin(th);
                LAY[i]=-LAX[1]*(float)Math.sin(th)+LAY[1]*(float) Math.cos(th);
                LAZ[i]=0;
                th+=alp;
            }

            alp*=2;

            // Image 1 is the half-turn of image 0 about the y axis (x and z negated); every image
            // here comes from a rotation, so all keep the face order of image 0.
            for(i=0;i<Nts;i++){
                So[1][i][0]=-So[0][i][0];
                So[1][i][1]=So[0][i][1];
                So[1][i][2]=-So[0][i][2];
                memeOrdre(1);
            }
            // Two half-turns about axes at angle th combine into a turn of 2th about z, so image i
            // comes from image i-2.
            for(i=2;i<N;i++){
                for(j=0;j<Nts;j++){
                    So[i][j][0]=(float)(So[i-2][j][0]
                        *Math.cos(alp)-So[i-2][j][1]*Math.sin(alp));
                    So[i][j][1]=(float)(So[i-2][j][0]
                        *Math.sin(alp)+So[i-2][j][1]*Math.cos(alp));
                    So[i][j][2]=So[i-2][j][2];
                    colima[i]=2;
                }
                memeOrdre(i);
            }
            break;

            case 7:// An + centre
            case 8://  An normal à M

            stl[0]="Axe N=";  initGetdata(1);
            spr="Axes 2, 3, 4 ,5 ou 6";
            a=(int)Val[0];
            if ((a!=2)&(a!=3)&(a!=5)&(a!=6)){a=4;tf[0].setText("4");}
            th= 3.1415927F/a;
            alp=2*th;
            N=2*a;
            LAX[1]=0;LAY[1]=0;LAZ[1]=(float)k;

            // Each image is the previous one inverted through the origin and then turned by 2th.
            // For an even a the images repeat after a steps, so N is halved to a; for a=3 all six
            // are distinct and alternate between direct and reversed face order.
            if(n==7){
                if((a==2)|(a==4)|(a==6))N=N/2;
                Nimage=N;
                Naxe=a;

                for(i=1;i<N;i++){
                    for(j=0;j<Nts;j++){
                        x=-So[i-1][j][0];
                        y=-So[i-1][j][1];
                        float z=-So[i-1][j][2];
                        So[i][j][0]=(float)(x*Math.cos(alp)-y*Math.sin(alp));
                        So[i][j][1]=(float)(x*Math.sin(alp)+y*Math.cos(alp));
                        So[i][j][2]=z;
                        colima[i]=2;
                    }
                    if((i%2)==0)memeOrdre(i);
                    else inverseOrdre(i);
                }
            }

            else{
                // Image 1 mirrors image 0 in Z=0, and image i is image i-2 turned by 2th, so even
                // images are rotations and odd images are mirrored.
                Nimage=N;
                for(j=0;j<Nts;j++){
                    So[1][j][0]=So[0][j][0];
                    So[1][j][1]=So[0][j][1];
                    So[1][j][2]=-So[0][j][2];
                }
                inverseOrdre(1);

                for(i=2;i<N;i++){
                    for(j=0;j<Nts;j++){
                        x=So[i-2][j][0];
                        y=So[i-2][j][1];
                        So[i][j][0]=(float)(x*Math.cos(alp)+y*Math.sin(alp));
                        So[i][j][1]=(float)(-x*Math.sin(alp)+y*Math.cos(alp));
                        So[i][j][2]=So[i-2][j][2];
                        colima[i]=2;
                    }
                    if((i%2)==0)memeOrdre(i);
                    else inverseOrdre(i);
                }
            }
            break;

            case 9:// rotation + translation
            // A rotation by a about z followed by translation T=(Tx,Ty) equals the same turn about
            // a parallel axis through (xf,yf), lying |T|/(2 tan(a/2)) from the middle of T along
            // its normal. For a=90 and T=(2,0): alp=0 and tr=1, so xf=1 and yf=1, and the rotation
            // takes (1,1) to (-1,1), which T brings back to (1,1).
            LAX[1]=0;LAY[1]=(float)0;LAZ[1]=(float)k;
            spr="Angle entre 0 et 180°,Tx et TY";
            stl[0]="Angle";
            stl[1]="Tx ="; stl[2]="Ty ="; initGetdata(3);

            a=(int)Val[0];
            // Angles outside 1 to 180 become 90; at exactly 180 tr is set to 0 directly, which
            // puts the axis at the middle of T.
            if((a<=0)|(a>180)){a=90;tf[0].setText("90");}

            th=(float)(a*PIs180);
// translation  LAX3 et LAY3            
            float xi=Val[1], yi=Val[2];
            LAX[3]=xi;LAY[3]=yi;LAZ[3]=(float)0;

            alp=(float)Math.atan2(yi,xi);
            float tr=(float)Math.sqrt(xi*xi+yi*yi);

            if(a==180) tr=(float)0;
            else tr/=2*(float)Math.tan(th/2);

            float yf=yi/2+tr*(float)Math.cos(alp);
            float xf=xi/2-tr*(float)Math.sin(alp);

// axe résultant

            LAX[2]=xf;LAY[2]=yf;LAZ[2]=    k;
            LBX[2]=xf;LBY[2]=yf;LBZ[2]=    -k;

// trait jaune du milieu de T à l'axe résultant
            LAX[15]=xi/2;
            LAY[15]=yi/2;
            LAZ[15]=(float)0;
            LBX[15]=xf;LBY[15]=yf;LBZ[15]=(float)0;

            // Image 1 is the turned solid and image 2 is that image shifted by T, drawn in colour
            // 4.
            Nimage=3;

            for(j=0;j<Nts;j++){
                x=So[0][j][0];y=So[0][j][1];
                So[1][j][0]=(float)(x*Math.cos(th)-y*Math.sin(th));
                So[1][j][1]=(float)(x*Math.sin(th)+y*Math.cos(th));
                So[1][j][2]=So[0][j][2];
                So[2][j][0]=So[1][j][0]+xi;
                So[2][j][1]=So[1][j][1]+yi;
                So[2][j][2]=So[1][j][2];
            }

            colima[1]=2;
            memeOrdre(1);
            colima[2]=4;
            memeOrdre(2);

// segments 4,5,6,7

            LAX[4]=So[0][0][0];LAY[4]=So[0][0][1];LAZ[4]=So[0][0][2];
            LBX[4]=0;LBY[4]=0;LBZ[4]=So[0][0][2];

            LAX[5]=So[1][0][0];LAY[5]=So[1][0][1];LAZ[5]=So[1][0][2];
            LBX[5]=0;LBY[5]=0;LBZ[5]=So[1][0][2];

            LAX[6]=xf;LAY[6]=yf;LAZ[6]=LAZ[4];
            LBX[6]=LAX[4];LBY[6]=LAY[4];LBZ[6]=LAZ[4];

            LAX[7]=xf;LAY[7]=yf;LAZ[7]=So[2][0][2];
            LBX[7]=So[2][0][0];LBY[7]=So[2][0][1];LBZ[7]=LAZ[7];
            break;

            case 10://   rot x rot
            produitRot( );
            break;

            default:
            break;
        }
    }

    /**
     * Turns the view by the motion since the last event: vertical motion sets the x rotation and
     * horizontal motion the y rotation, scaled so a full applet width or height gives 360; on the
     * 540-pixel applet a 54-pixel move gives 36. Each step is combined into amat, so the turns
     * accumulate.
     */
    public boolean mouseDrag(Event e, int x, int y){
        if(actif){
            tmat.unit();
            xtheta=(prevy-y)*(360.0F/size().width);
            ytheta=(x-prevx)*(360.0F/size().height);
            tmat.xrot(xtheta);
            tmat.yrot(ytheta);
            amat.mult(tmat);
            prevx=x;
            prevy=y;
            repaint();
        }
        return true;
    }

    /**
     * Prepares single operation n: hides the fields, rebuilds image 0 and resets Tc, then builds
     * the images and their colours. Rebuilding image 0 matters because the screw cases lower So[0]
     * in place, and without it each call would lower it again.
     */
    void initSimple(int n){
        int q=0;
        float sinT=0,cosT=0;
        initGetdata(0);
        spr="";
        ch1.enable();

        initObjet(Objet);
        Tc=0;
        int i,k,j;

        switch (n){
            case 0:// Translation
            stl[0]="Transl  X";
            stl[1]="Transl  Y";
            stl[2]="Transl  Z";
            stl[3]="         ";
            initGetdata(4);
            // Only three values are used, so the fourth field gets a blank label and is disabled.
            tf[3].disable();

            Nimage=2;
            spr="Choisir le vecteur translation";
            // The vector is used as typed; image 1 is image 0 shifted by it.
            LAX[1]=Val[0];LAY[1]=Val[1];LAZ[1]=Val[2];
            for(i=0;i<Nts;i++){
                So[1][i][0]=So[0][i][0]+LAX[1];
                So[1][i][1]=So[0][i][1]+LAY[1];
                So[1][i][2]=So[0][i][2]+LAZ[1];
            }
            memeOrdre(1);
            break;

// Centre et miroir ne demandent pas de translation
            case 1:// Centre
            Nimage=2;
            for(i=0;i<Nts;i++){
                So[1][i][0]=-So[0][i][0];
                So[1][i][1]=-So[0][i][1];
                So[1][i][2]=-So[0][i][2];
            }
            inverseOrdre(1);
            break;

            case 2:// Miroir
            Nimage=2;
            for(i=0;i<Nts;i++){
                So[1][i][0]=So[0][i][0];
                So[1][i][1]=So[0][i][1];
                So[1][i][2]=-So[0][i][2];
            }
            inverseOrdre(1);
            break;

            case 3:// Miroir de glissement
            Nimage=3;
            stl[0]="Transl  X";
            stl[1]="Transl  Y";
            initGetdata(2);
            spr="Choisir le vecteur translation";

            float Ta=Val[0];
            // An |X| above 6 or a Y above 1 falls back to -4, written back to the field. Image 1
            // is the reflection in Z=0 shifted by T, and image 2 is the solid shifted by 2T with
            // its original z.
            if(Math.abs(Ta)>6){Ta=-4;tf[0].setText("-4.0");}
            float Tb=Val[1];
            if(Tb>1){Tb=-4;tf[1].setText("-4.0");}

            LAX[1]=Ta;LAY[1]=Tb;

            for(i=0;i<Nts;i++){
                So[1][i][0]=So[0][i][0]+Ta;
                So[1][i][1]=So[0][i][1]+Tb;
                So[1][i][2]=-So[0][i][2];
                So[2][i][0]=So[0][i][0]+2*Ta;
                So[2][i][1]=So[0][i][1]+2*Tb;
                So[2][i][2]=So[0][i][2];
            }

            inverseOrdre(1);
            memeOrdre(2);
            break;

            case 13://   Axe 3 inverse
            // Two rotation steps build images 1 and 2 from image 0, and images 3 to 5 are images 0
            // to 2 inverted through the origin, which reverses their faces.
            Nimage=6;
            cosT=(float)-0.5;sinT=-0.8660254F;
            q=3;
            for(  k=1;k<q;k++){
                for(j=0;j<Nts;j++){
                    So[k][j][2]=So[k-1][j][2];
                    So[k][j][0]= So[k-1][j][0]*cosT+So[k-1][j][1]*sinT;
                    So[k][j][1]=-So[k-1][j][0]*sinT+So[k-1][j][1]*cosT;
                }
                memeOrdre(k);iaxe=-3;
            }

            for( k=q;k<Nimage;k++){
                for( j=0;j<Nts;j++){
                    So[k][j][0]=-So[k-q][j][0];
                    So[k][j][1]=-So[k-q][j][1];
                    So[k][j][2]=-So[k-q][j][2];
                }
                inverseOrdre(k);
            }
            break;

            case 14://   Axe 4 inverse
            // Each step turns the previous image and negates z, so the odd images are mirrored and
            // take reversed faces, while image 2 keeps the original order.
            Nimage=4;
            cosT=(float)0;sinT=(float)-1;
            q=2;iaxe=-4;
            for(k=1;k<Nimage;k++){
                for(j=0;j<Nts;j++){
                    So[k][j][2]=-So[k-1][j][2];
                    So[k][j][0]= -So[k-1][j][0]*cosT-So[k-1][j][1]*sinT;
                    So[k][j][1]=  So[k-1][j][0]*sinT-So[k-1][j][1]*cosT;
                }
            }
            memeOrdre(2);inverseOrdre(1);inverseOrdre(3);
            break;

            case 15://   Axe 6 inverse
            // As for the threefold inverse axis, but images 3 to 5 are images 0 to 2 mirrored in
            // Z=0 instead of inverted.
            Nimage=6;cosT=(float)-0.5;sinT=-0.8660254F;
            q=3;iaxe=-6;
            for(  k=1;k<q;k++){
                for(j=0;j<Nts;j++){
                    So[k][j][2]=So[k-1][j][2];
                    So[k][j][0]= So[k-1][j][0]*cosT+So[k-1][j][1]*sinT;
                    So[k][j][1]= -So[k-1][j][0]*sinT+So[k-1][j][1]*cosT;
                }
                memeOrdre(k);
            }

            for(  k=q;k<Nimage;k++){
                for( j=0;j<Nts;j++){
                    So[k][j][0]=So[k-q][j][0];
                    So[k][j][1]=So[k-q][j][1];
                    So[k][j][2]=-So[k-q][j][2];
                }
                inverseOrdre(k);
            }
            break;

            default:
            // Screw cases 8 to 12 lower image 0 by 6 so the stack of images, each Tc above the
            // last, stays near Z=0; with Tc=4 and three images, a vertex at z=1 sits at -5, -1 and
            // 3.
            if(n>7)for(i=0;i<Nts;i++)So[0][i][2]-=6;

// axes directs et hélicoïdaux : nombre d'images, rotation et translation Tc
            switch(n){
                case 4: Nimage=2;cosT=-1;sinT=(float)0;iaxe= 2;break;

                case 5: Nimage=3;cosT=-(float)0.5;sinT=(float)0.866025;iaxe=3;break;

                case 6: Nimage=4;cosT=(float)0;sinT=-1;iaxe=4;break;

                case 7: Nimage=6;cosT=(float)0.5;sinT=(float)0.866025;iaxe= 6;break;

                case 8: Nimage=3;cosT=-1;sinT=(float)0;Tc=4;iaxe= 21;break;
                case 9: Nimage=4;cosT=-(float)0.5;sinT=-(float)0.8660254;Tc=3;iaxe=31;break;

                case 10:Nimage=5;cosT=(float)0;sinT=-1;Tc=(float)2;iaxe=41;break;
                case 11:Nimage=5;cosT=(float)0;sinT=-1;Tc=(float)2.5;iaxe=42;break;
                case 12:Nimage=7;cosT=(float)0.5;sinT=-0.8660254F;Tc=2;iaxe=61;break;

                default: break;
            }

            // Image k is image k-1 turned by the step and raised by Tc; these are all rotations,
            // so the face order is kept.
            for(k=1;k<Nimage;k++){
                for(j=0;j<Nts;j++){
                    So[k][j][2]=So[k-1][j][2]+Tc;
                    So[k][j][0]= So[k-1][j][0]*cosT+So[k-1][j][1]*sinT;
                    So[k][j][1]=-So[k-1][j][0]*sinT+So[k-1][j][1]*cosT;
                }
                memeOrdre(k);
            }
            break;
        }

        // Every image gets colour 2 except image 0, which gets 0; for a screw axis the last image
        // gets 4.
        for (int s=0;s<Nimage;s++)colima[s]=2;
        colima[0]=0;
        if(Tc!=0)colima[Nimage-1]=4;
    }


    /**
     * Sets the default field values, the Z=0 plane as a square of half-side k, and the X and Y
     * arrows (a shaft and two head strokes each: 8, 10, 11 and 9, 12, 13). It then sets the
     * starting view in amat and selects the first solid with the translation.
     */
    void initData(){
        float k=6.0F;

        Col=4;
        stt[0]="-2.0";stt[1]="-5.0";stt[2]="2.0";stt[3]="0.0";
        Val[0]=-2.0F;Val[1]=-5.0F;Val[2]=2.0F; Val[3]=0.0F;

        PdS[0][0][0]=k;PdS[0][0][1]=k;PdS[0][0][2]=0.0F;
        PdS[0][1][0]=-k;PdS[0][1][1]=k;PdS[0][1][2]=0.0F;
        PdS[0][2][0]=-k;PdS[0][2][1]=-k;PdS[0][2][2]=0.0F;
        PdS[0][3][0]=k;PdS[0][3][1]=-k;PdS[0][3][2]=0.0F;

// Axe des X
        LAX[8]=k;LAY[8]=0.0F;
        LBX[8]=k+1.5F;LBY[8]=0.0F;

        LAX[10]=k+1.0F;LAY[10]=0.2F;
        LBX[10]=k+1.5F;LBY[10]=0.0F;

        LAX[11]=k+1.0F;LAY[11]=-0.2F;
        LBX[11]=k+1.5F;LBY[11]=0.0F;

// Axe des Y
        LAX[9]=0.0F;LAY[9]=k;
        LBX[9]=0.0F;LBY[9]=k+1.5F;

        LAX[12]=0.2F;LAY[12]=k+1.0F;
        LBX[12]=0.0F;LBY[12]=k+1.5F;

        LAX[13]=-0.2F;LAY[13]=k+1.0F;
        LBX[13]=0.0F;LBY[13]=k+1.5F;

// segment 14
        LAX[14]=(float)0.4;
        LAY[14]=(float)0;
        LBX[14]=(float)-0.4;
        LBY[14]=(float)0;

        amat.unit();
        amat.xrot(70);
        amat.yrot(-120);

        Objet=0;NumOp=0;

        initSimple(0);

    }

    /**
     * Runs across successive calls, one per validation: the first only prompts for rotation 1, the
     * next reads and normalises axis 1, and the one after reads axis 2 and computes. A zero axis
     * vector restarts the sequence. The images are the solid turned by rotation 1 and then by
     * rotation 2.
     */
    public void produitRot(){
        float k=6;
        ch1.disable();
        tf[3].enable();
        solu="";

        stl[0]="Angle";
        stl[1]="cos1"; stl[2]="cos2";  stl[3]="cos3";
        initGetdata(4);

        if(zero){
            premier=true;
            second=false;
            zero=false;
            srot1=srot2="";
            spr="Rotation n°1 : Entrer angle et cos directeurs";
            spr+="  Valider une seule fois";
            return;
        }

        float r;

        if(premier){
            premier=false;
            second=true;
            a1=(int)Val[0];
            // Angles outside -180 to 180 fall back to 90.
            if((a1<-180)|(a1>180)){a1=90;tf[0].setText("90");}
            t1=(float)(a1*PIs180);
            x1=Val[1];y1= Val[2];z1=Val[3];

            r=(float)(Math.sqrt(x1*x1+y1*y1+z1*z1));
            if (r==0) {
                spr="Erreur, recommencer la saisie"; 
                zero=true;
                return;
            }
            // The axis is normalised, so 0,0,2 becomes 0,0,1; it is copied to x0,y0,z0 because
            // x1..z1 are scaled by the half-angle sine further down.
            x1/=r;y1/=r;z1/=r;
            x0=x1;y0=y1;z0=z1;
            LAX[1]=k*x1;
            LAY[1]=k*y1;
            LAZ[1]=k*z1;
            spr="Rotation n°2 : Entrer angle et cos directeurs";
            spr+="  Valider une seule fois";
            return;
        }

        else if(second){
            second=false;
            zero=true;
            a2=(int)Val[0];
            if((a2<-180)|(a2>180)){a2=90;tf[0].setText("90");}
            t2=(float)(a2*PIs180);
            x2=Val[1];y2=Val[2];z2=Val[3];

            r=(float)(Math.sqrt(x2*x2+y2*y2+z2*z2));
            if (r==0) {
                spr="Erreur, recommencer la saisie";
                zero=true;
                return;
            }
            x2=x2/r;y2=y2/r;z2=z2/r;

            x3=x2;y3=y2;z3=z2;
            LAX[2]=k*x2;
            LAY[2]=k*y2;
            LAZ[2]=k*z2;
            spr="Pour recommencer, cliquer sur 'Produit rotations'";
        }

        // With unit axes, cosPsi is the cosine of the angle between them. The half-angle of the
        // product is acos(c1c2 - s1s2 cosPsi), which th doubles and converts to degrees; the axis
        // is c2·v1 + c1·v2 + v2×v1, normalised. For 90° about z followed by 90° about x:
        // c=s=0.7071 and cosPsi=0, so t0 is 60° and th=120, with axis (0.5,-0.5,0.5) normalised to
        // (1,-1,1)/1.732.
        float cosPsi=x1*x2+y1*y2+z1*z2;

        float cost1=(float)Math.cos(t1/2);
        float cost2=(float)Math.cos(t2/2);
        float sint1=(float)Math.sin(t1/2);
        float sint2=(float)Math.sin(t2/2);

        t0=cost1*cost2-sint1*sint2*cosPsi;
        t0=(float)Math.acos(t0);
        float th=(float)(t0*360/PI);// (en degrés)
        x1*=sint1;y1*=sint1;z1*=sint1;
        x2*=sint2;y2*=sint2;z2*=sint2;
        x=cost2*x1+cost1*x2-y1*z2+z1*y2;
        y=cost2*y1+cost1*y2-z1*x2+x1*z2;
        z=cost2*z1+cost1*z2-x1*y2+y1*x2;
        r=(float)Math.sqrt(x*x+y*y+z*z);
        // A zero vector, as when the second rotation undoes the first, is left unnormalised.
        if (r!=0){x/=r;y/=r;z/=r;}

        LAX[3]=k*x;
        LAY[3]=k*y;
        LAZ[3]=k*z;
        srot1="Rot1 =  "+format(a1,x0,y0,z0);
        srot2="Rot2 =  "+format(a2,x3,y3,z3);
        solu="Rot1x2 = "+format(th,x,y,z);
        Nimage=3;

// rotation de l'objet autour de l'axe 1 (cosinus directeurs l, m, n)
        float l=x0, l2=l*l;
        float m=y0, m2=m*m;
        float n=z0, n2=n*n;

        float sint=(float) Math.sin(t1);
        float cost=(float) Math.cos(t1);
        float a,b,c;
        int j;

        for (j=0;j<Nts;j++){
            a=l2+(m2+n2)*cost;
            b=l*m*(1-cost)-n*sint;
            c=n*l*(1-cost)+m*sint;
            So[1][j][0]=So[0][j][0]*a+So[0][j][1]*b+So[0][j][2]*c;

            a=l*m*(1-cost)+n*sint;
            b=m2+(n2+l2)*cost;
            c=m*n*(1-cost)-l*sint;
            So[1][j][1]=So[0][j][0]*a+So[0][j][1]*b+So[0][j][2]*c;

            a=n*l*(1-cost)-m*sint;
            b=m*n*(1-cost)+l*sint;
            c=n2+(l2+m2)*cost;
            So[1][j][2]=So[0][j][0]*a+So[0][j][1]*b+So[0][j][2]*c;
        }
// fin de l'image
        colima[1]=2;
        memeOrdre(1);

        l=x3;l2=l*l;
        m=y3;m2=m*m;
        n=z3;n2=n*n;

        sint=(float) Math.sin(t2);
        cost=(float) Math.cos(t2);

        for (j=0;j<Nts;j++){
            a=l2+(m2+n2)*cost;
            b=l*m*(1-cost)-n*sint;
            c=n*l*(1-cost)+m*sint;
            So[2][j][0]=So[1][j][0]*a+So[1][j][1]*b+So[1][j][2]*c;

            a=l*m*(1-cost)+n*sint;
            b=m2+(n2+l2)*cost;
            c=m*n*(1-cost)-l*sint;
            So[2][j][1]=So[1][j][0]*a+So[1][j][1]*b+So[1][j][2]*c;

            a=n*l*(1-cost)-m*sint;
            b=m*n*(1-cost)+l*sint;
            c=n2+(l2+m2)*cost;
            So[2][j][2]=So[1][j][0]*a+So[1][j][1]*b+So[1][j][2]*c;
        }

        colima[2]=4;
        memeOrdre(2);
        ch1.enable();
    }

    /**
     * Calls paint without first clearing the window; paint replaces the whole 540 by 540 area with
     * the off-screen image.
     */
    public void update(Graphics g ) {
        paint(g);
    }

    /**
     * Copies each face list of image 0 into image k with the vertex slots reversed and the count
     * kept, so 3,0,2,1 becomes 3,1,2,0. Used for images from a mirror, a centre or an inverse-axis
     * step; these reverse handedness, and reversing the order keeps the winding sign tested by
     * visible matched to the outer side.
     */
    void inverseOrdre(int k){
        int i,j,t;
        for(j=0;j<Nf;j++){
            t=Fa[0][j][0];
            Fa[k][j][0]=Fa[0][j][0];
            for(i=1;i<t+1;i++){
                Fa[k][j][i]=Fa[0][j][t-i+1];
            }
        }
    }

// tracé des faces de chaque image
    void dessineObjets(Graphics g){
        // For each image, projects its Nts vertices into xe, ye, ze, then draws its faces in
        // col[colima]: in the hidden-face view only the faces that pass visible are drawn,
        // otherwise every face is drawn in the next colour of col.
        for(Im=0;Im<Nimage;Im++){
            Col=colima[Im];
            for(int i=0;i<Nts;i++){
                vx[i]=So[Im][i][0];
                vy[i]=So[Im][i][1];
                vz[i]=-So[Im][i][2];
                fmat.transform(vx,vy,vz,xe,ye,ze,Nts);
            }
            for(int f=0;f<Nf;f++){
                if(cache){
                    if(visible(Im,f)){
                        g.setColor(col[Col]);
                        dessineFace(g,Im,f);
                    }
                }
                else{
                    g.setColor(col[Col+1]);
                    dessineFace(g,Im,f);
                }
            }
        }
    }

    /**
     * Screen-space back-face test: nz is the z of the cross product of the edges from vertex slot
     * 1 to slots 2 and 3, and a face counts as visible when nz is negative. For the points (0,0),
     * (10,0), (0,10), nz is 100, so that face is hidden.
     */
    boolean visible(int Im, int f){

// A, AB,AC le produit vectoriel doit donner un z négatif
        float p1=xe[Fa[Im][f][2]]-xe[Fa[Im][f][1]],
        p2=ye[Fa[Im][f][2]]-ye[Fa[Im][f][1]],
        q1=xe[Fa[Im][f][3]]-xe[Fa[Im][f][1]],
        q2=ye[Fa[Im][f][3]]-ye[Fa[Im][f][1]];

        float nz= p1*q2-q1*p2;
        if(nz<0)return true;
        else return false;
    }

    /**
     * Enter in any field rereads all four fields and rebuilds the current mode, while the choosers
     * switch the solid, the single operation or the product. Choosing a product sets zero so that
     * produitRot restarts its input. Events from other components go to the superclass without a
     * repaint.
     */
    public boolean action(Event evt, Object obj){
        if (evt.target instanceof TextField){
            int i=0;
            do{
                s=tf[i].getText();
                stt[i]=s;
                // A field that does not parse as a number keeps its previous value in Val.
                try{
                    Val[i]=Float.valueOf(s).floatValue();
                }catch(NumberFormatException ex){}
            }while (++i<4);

            if(!modprod) initSimple(NumOp);
            else initProduit(NumProd);
        }

        else if(evt.target.equals(ch1)){
            Objet=ch1.getSelectedIndex();
            initObjet(Objet);
            if(!modprod) initSimple(NumOp);
            else initProduit(NumProd);
        }

        else if(evt.target.equals(ch2)){
            modprod=false;
            NumOp=ch2.getSelectedIndex();
            initSimple(NumOp);
        }

        else if(evt.target.equals(ch3)){
            modprod=true;
            NumProd=ch3.getSelectedIndex();
            zero=true;
            initProduit(NumProd);
        }

        else return super.action(evt,obj);
        repaint();
        return true;
    }

    /**
     * Records where the drag starts; mouseDrag turns the view only while actif is set.
     */
    public boolean mouseDown(Event e,int x,int y){
        prevx=x;prevy=y;
        actif=true;
        return true;
    }

    /**
     * F1 switches between the hidden-face view and the see-through view in the alternate colours.
     */
    public boolean keyDown(Event evt,int key){
        if(key ==Event.F1){
            if (cache)cache=false;
            else cache=true;
            repaint( );
            return true;
        }
        else return super.keyDown(evt,key);
    }
}
