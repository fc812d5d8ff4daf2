import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class kennelly extends Applet { 

 // Déclaration des objets "composant" de l'applet
 private BorderLayout fl = new BorderLayout(50,5);
 private Panel pan1      = new Panel();
 private Panel pan2      = new Panel();
 private CheckboxGroup bg1 = new CheckboxGroup();
 private Checkbox b1        ,b2;

 // Tableau de labels
 private Label[] lr         = new Label[6];     // tableau de labels
 private Label[] bid        = new Label[9];     // tableau de labels blancs
 
 // Tableaux de chaines
 private String[] Sm0       = {"R13","R12","R23","X13","X12","X23"};  
 private String[] Sm1       = {"R 1","R 2","R 3","X 1","X 2","X 3"};

 // Champ de texte pour les resistances et reactances du circuit en Ohms
 private TextField tr1      = new TextField("100.0",5);
 private TextField tx1      = new TextField("0.0",5);
 private TextField tr2      = new TextField("100.0",5);
 private TextField tx2      = new TextField("0.0",5);
 private TextField tr3      = new TextField("100.0",5);
 private TextField tx3      = new TextField("0.0",5);

 // Variables
 int[] X0                   = {230,220,220};    // abscisses de la flèche triangle vers étoile
 int[] Y0                   = {135,125,145};    // ordonnées associees
 int[] X1                   = {200,210,210};    // abscisses de la flèche étoile vers triangle
 int[] Y1                   = {135,125,145};    // ordonnées associees

 String s;                                      // Chaine de travail
 int mode;                                      // mode de travail (0 => triangle vers étoile)
 double[] re                = {100d, 100d, 100d};
 double[] im                = {0d, 0d, 0d};     // parties réelle et imaginaire des Z saisies
 complexe[] z               = new complexe[3];  // impédances saisies

 // La routine d'affichage du schéma et des résultats
 public void paint(Graphics g) {

   complexe d, imp[] = new complexe[3];

   // Lignes de connexion du triangle et de l'étoile
   g.setColor(Color.red);
     g.drawLine(10,70,190,70);
     g.drawLine(250,70,430,70);
     g.drawLine(10,200,190,200);
     g.drawLine(250,200,430,200);
     g.drawLine(40,70,40,200);
     g.drawLine(160,70,160,200);
     g.drawLine(340,70,340,200);

     g.drawString("1",15,60);
     g.drawString("2",100,190);
     g.drawString("3",185,60);

   // Masquage de la partie de la ligne de connexion aux impédances
   g.setColor(Color.white);
     // The white boxes erase the wire under each impedance, so they must come after the red lines
     // and before the black outlines.
     g.fillRect(70,57,60,26);
     g.fillRect(265,57,60,26);
     g.fillRect(355,57,60,26);
     g.fillRect(27,110,26,60);
     g.fillRect(147,110,26,60);
     g.fillRect(327,110,26,60);

   // Impédances de la figure
   g.setColor(Color.black);
     g.drawRect(70,57,60,26);
       g.drawString("Z13",85,75);
     g.drawRect(265,57,60,26);
       g.drawString("Z 1",280,75);
     g.drawRect(355,57,60,26);
       g.drawString("Z 3",380,75);      
     g.drawRect(27,110,26,60);
       g.drawString("Z12",30,145);
     g.drawRect(147,110,26,60);
       g.drawString("Z23",150,145);
     g.drawRect(327,110,26,60);
       g.drawString("Z 2",330,145);

 // Zones de données
   separe(40);
   separe(220);
   separe(300);

   // Flèche et résultats
     g.setColor(Color.blue);

   // mode 0 matches b1, which init creates checked.
   if(mode==0) {
     // Conversion d'un  triangle en étoile le triangle des impédances

     // Pointe de la flèche
     g.fillPolygon(X0,Y0,3);
       g.fillRect(200,130,20,11);   // Tige de la flèche

     // Calcul des resistances et reactances de l'étoile
       d      = complexe.somme(z[0],z[1]);
       d      = complexe.somme(d,z[2]);

       // Triangle to star: each star branch is the product of the two triangle branches meeting at
       // its node, divided by the sum of all three. With three 100 Ohm branches, each one is
       // 10000/300 and shows as 33.33333.
       imp[0] = complexe.quotient(complexe.produit(z[0],z[1]), d);
       imp[1] = complexe.quotient(complexe.produit(z[1],z[2]), d);
       imp[2] = complexe.quotient(complexe.produit(z[2],z[0]), d);

       for(int i=0; i<3; i++) {
         // Values are cut to 8 characters so both columns fit; 33.333333333333336 prints as
         // 33.33333.
         s = Double.toString(imp[i].a);
         if (s.length() > 8 )
           s = tronque(s);
         g.drawString(Sm1[i]+" = "+s,100, 245 + 20*i);

         s = Double.toString(imp[i].b);
         if (s.length() > 8 )
           s = tronque(s);
         g.drawString(Sm1[i+3]+" = "+s,250,245 + 20*i);
       }  
   }

   else {
     // Conversion de l'étoile en triangle

     // Pointe de la flèche
     g.fillPolygon(X1,Y1,3);
       g.fillRect(210,130,20,11);   // Tige de la flèche

       // Calcul des resistances et reactances du triangle
       d      = complexe.produit(z[0],z[1]);
       d      = complexe.somme(d, complexe.produit(z[1],z[2]));
       d      = complexe.somme(d, complexe.produit(z[2],z[0]));

       // z[1] is the star branch at node 2, opposite the branch between nodes 1 and 3, so its
       // quotient is listed as R13/X13.
       imp[0] = complexe.quotient(d, z[1]);
       imp[1] = complexe.quotient(d, z[2]);
       imp[2] = complexe.quotient(d, z[0]);

       for(int i=0; i<3; i++) {
         s = Double.toString(imp[i].a);
         if (s.length() > 8 )
           s = tronque(s);
         g.drawString(Sm0[i]+" = "+s,100, 245 + 20*i);

         s = Double.toString(imp[i].b);
         if (s.length() > 8 )
           s = tronque(s);
         g.drawString(Sm0[i+3]+" = "+s,250,245 + 20*i);
       }  

   }

   showStatus("A. N. Auteur 05/1999");     // signature

 }

 // Separation
 public void separe(int y) {
   // A white line under a gray one across the 440 pixel width gives an etched separator.
   Graphics g=getGraphics();
   g.setColor(Color.white);
   g.drawLine(1,y+1,439,y+1);
   g.setColor(Color.gray);
   g.drawLine(1,y,439,y);
   g.dispose();
 }

 // Troncature d'une valeur en conservant l'exposant éventuel
 private String tronque(String t) {
   int e = t.indexOf('E');
   if (e < 0)
     return t.substring(0,8);
   return t.substring(0, Math.min(e, 5)) + t.substring(e);
 }

 // Réaction aux actions
 public boolean action(Event evt, Object obj) { 

 // Réaction aux clicks des boutons mode
   if (evt.target.equals(b1)) {
     // Switching mode only relabels the fields; the same six values are then read as the other
     // circuit.
     mode = 0;
     for(int i=0; i<6; i++)
       lr[i].setText(Sm0[i]);
     
   } else if (evt.target.equals(b2)) {
            mode = 1;
            for(int i=0; i<6; i++)
              lr[i].setText(Sm1[i]);
   }

 // Acces aux valeurs du circuit selectionné
   else if (evt.target instanceof TextField) 
     {
       // All six fields are reparsed whichever one fired. A non-numeric entry makes Double.valueOf
       // throw NumberFormatException before z is rebuilt.
       try {
       s       = tr1.getText();
       re[0]   = Double.valueOf(s);
       s   = tr2.getText();
       re[1]   = Double.valueOf(s);
       s   = tr3.getText();
       re[2]   = Double.valueOf(s);

       s   = tx1.getText();
       im[0]   = Double.valueOf(s);
       s   = tx2.getText();
       im[1]   = Double.valueOf(s);
       s   = tx3.getText();
       im[2]   = Double.valueOf(s);
       } catch (NumberFormatException e) {
         showStatus("Valeur non numerique : " + s);
         return true;
       }
   }

 // Actions non traitées
   else return super.action(evt,obj);

 // Passage des valeurs en complexes
   for(int i=0; i<3; i++)
     z[i] = new complexe(re[i], im[i]);

 // Dessin
   repaint();

   return true;

 }

 // Initialisation des variables
 public void init() {
   resize(440, 400);
   setBackground(Color.lightGray);
   setLayout(fl);

   // Préparation des labels
   for(int i=0; i<6; i++)
     lr[i] = new Label(Sm0[i],Label.RIGHT);

   for(int i=0; i<9; i++)
     bid[i] = new Label("  ");

   // Disposition des panneaux
   add("North", pan1);
   add("South", pan2);

   // boutons de mode
   b1                   = new Checkbox("Triangle --> Etoile",bg1,true);
   b2                   = new Checkbox("Etoile --> Triangle",bg1,false);
   pan1.add(b1);
   pan1.add(b2);

   // disposition des valeurs du circuit
   pan2.setLayout(new GridLayout(3,7,5,10));

   pan2.add(lr[0]);
   pan2.add(tr1);

   pan2.add(lr[1]);
   pan2.add(tr2);

   pan2.add(lr[2]);
   pan2.add(tr3);
   pan2.add(bid[0]);

   pan2.add(lr[3]);
   pan2.add(tx1);

   pan2.add(lr[4]);
   pan2.add(tx2);

   pan2.add(lr[5]);
   pan2.add(tx3);

   // Starts at 1 since bid[0] already closes the first row; these 8 blanks complete the 21 cells.
   for(int i=1; i<9; i++)
     pan2.add(bid[i]);     

   // Passage des valeurs en complexes
   for(int i=0; i<3; i++)
     z[i] = new complexe(re[i], im[i]);


 }

}
