/**
 * Plain holder for a name, x, y, z, r and col, all public and set once by the constructor.
 */
class atome {
    public String nom;
    public float x;
    public float y;
    public float z;
    public float r;
    public int col;

    atome(String noma, float xa, float ya, float za, float ra, int cola) {
        nom = noma;
        x = xa;
        y = ya;
        z = za;
        r = ra;
        col = cola;
    }
}
