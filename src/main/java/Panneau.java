/*
 * Lays out three labelled text fields in a 3x2 grid for ColorTest, which reads tf1 to tf3
 * directly; pressing Enter in any field makes this panel ask the applet to recompute everything
 * from its values.
 */
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class Panneau extends Panel {
    ColorTest  applet;
    TextField tf1, tf2, tf3;

    Panneau(ColorTest app, String S1, String S2, String S3){

        applet = app;
        setLayout( new GridLayout(3,2,10,10) );
        tf1 = new TextField("0");
        tf2 = new TextField("0");
        tf3 = new TextField("0");
        add(new Label(S1, Label.LEFT));
        add(tf1);
        add(new Label(S2, Label.LEFT));
        add(tf2);
        add(new Label(S3, Label.LEFT));
        add(tf3);
    }// fin Panneau


    /**
     * Returns true only for text field events, marking them handled.
     */
    public boolean action(Event evt, Object arg){
        if (evt.target instanceof TextField){
            applet.mise_a_jour(this);
            return true;
        } else {
            return false;
        }
    }
}
