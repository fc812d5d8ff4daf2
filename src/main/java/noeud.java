/**
 * A point in space.
 */
class noeud {
    public float x;
    public float y;
    public float z;

    noeud(float xa, float ya, float za) {
        x = xa;
        y = ya;
        z = za;
    }
}
