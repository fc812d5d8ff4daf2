/*
 * Draws a rotary knob on the Graphics it was given and converts the cursor angle theta into a
 * value from 0 to maxi over a 270-degree sweep.
 */
import java.awt.Color;
import java.awt.Graphics;

class boutonRot {
    private Graphics g;
    private Color c;
    private final int Ri=20,Rc=24;
    private final double PI=Math.PI;
    public double theta, phi, val, maxi;
    public int xo, yo, xc, yc, Re=28;

    boutonRot(Graphics gr, int x, int y, double valmax, double valini, Color col) {
    g=gr; xo=x; yo=y; maxi=valmax; c=col;
    // valini 0 maps to -pi/4 and valmax to 5pi/4. With valmax 10 and valini 5, theta is pi/2, phi
    // is 135 and dessine sets val to 5.
    theta=PI*(1.5*valini/valmax-0.25);
    }

    public void dessine() {
    g.setColor(Color.gray); g.fillOval(xo, yo, 2*Re, 2*Re);
    g.setColor(c);          g.fillOval(xo+8, yo+8,40,40);
    g.setColor(Color.black);g.drawOval(xo, yo, 2*Re, 2*Re);
                            g.drawOval(xo+8, yo+8,40,40);
    // graduations :
    g.drawLine(xo+Re, yo-2, xo+Re, yo-8);
    g.drawLine(xo+50, yo+50,xo+56, yo+56);
    g.drawLine(xo, yo+2*Re,xo+6,yo+50);
    // angle et curseur
    xc = xo+Re-2+(int)(Rc*Math.cos(theta));
    yc = yo+Re-2-(int)(Rc*Math.sin(theta));
    if (theta+PI/4.0>0) phi=theta+PI/4.0;
    else                phi=2*PI+PI/4.0+ theta;
    phi=phi*180.0/PI;
    // An angle past the sweep snaps back to zero at -pi/4.
    if (phi>270) {theta=-PI/4.0; phi=0;
    xc = xo+Re-2+(int)(Rc*Math.cos(theta));
    yc = yo+Re-2-(int)(Rc*Math.sin(theta));}
    val=phi*maxi/270.0;
    g.setColor(Color.white); g.fillOval(xc, yc, 4, 4);
    }
}
