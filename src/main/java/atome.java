/**
 * A point (noeud) with a name, a radius r and a colour col, all public and set once by the constructor.
 */
class atome extends noeud {
    public String nom;
    public float r;
    public int col;

    atome(String noma, float xa, float ya, float za, float ra, int cola) {
        super(xa, ya, za);
        nom = noma;
        r = ra;
        col = cola;
    }
}
