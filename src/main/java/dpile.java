/**
 * One level of awari's search stack: the depth, best pit so far, pit being tried, board index and
 * best score of a node. The current score is passed too but not kept, awari never reading it back.
 */
class dpile {
	public byte pniv, pcase, pia;
	public int pix, pbesteval;

	dpile(byte niv, byte cp, byte ia, int ix, int besteval, int neweval) {
		pniv = niv;
		pcase = cp;
		pia = ia;
		pix = ix;
		pbesteval = besteval;
	}
}
