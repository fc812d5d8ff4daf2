import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class matrotTest {

	/* vecteur's view: the Z axis tip (stored as z = -6) sits above the origin, and a sideways drag
	   turns it about the screen's y axis, so its height on screen stays put. */
	@Test
	void vecteurShowsZUpAndDragTurnsTheView() throws Exception {
		appletviewer v = appletviewer.open("vecteur", new String[]{"vecteur"});
		vecteur a = (vecteur) v.applet;
		try {
			EventQueue.invokeAndWait(() -> a.paint(a.getGraphics()));
			assertArrayEquals(new int[]{239, 25}, new int[]{a.xe[13], a.ye[13]});
			EventQueue.invokeAndWait(() -> {
				a.mouseDown(null, 100, 100);
				a.mouseDrag(null, 150, 100);
				a.paint(a.getGraphics());
			});
			assertArrayEquals(new int[]{244, 25}, new int[]{a.xe[13], a.ye[13]});
		} finally {
			v.close();
		}
	}

	/* Each step acts after the transform held: rotate, then scale, then move; r.mult(m) is m after r. */
	@Test
	void stepsApplyInCallOrder() {
		matrot r = new matrot(), m = new matrot();
		m.translate(1, 2, 3);
		r.xrot(90);
		r.mult(m);
		r.scale(10);
		r.translate(100, 50, 0);
		int[] t = new int[3];
		r.transform(new float[]{0, 0, 1}, t);
		assertArrayEquals(new int[]{110, 80, 30}, t);
	}

	/* xrot: y' = y cos + z sin, z' = z cos - y sin; yrot: x' = x cos + z sin, z' = z cos - x sin. */
	@Test
	void rotationSigns() {
		matrot r = new matrot();
		float[] x = {0, 1}, y = {1, 0}, z = {0, 0};
		int[] tx = new int[2], ty = new int[2], tz = new int[2];
		r.xrot(90);
		r.transform(x, y, z, tx, ty, tz, 1);
		assertArrayEquals(new int[]{0, 0, -1}, new int[]{tx[0], ty[0], tz[0]});
		r.unit();
		r.yrot(90);
		r.transform(x, y, z, tx, ty, tz, 2);
		assertArrayEquals(new int[]{0, 0, -1}, new int[]{tx[1], ty[1], tz[1]});
	}

	/* A point into int[2] gets only X and Y (symetrie and structure pass int[2]). */
	@Test
	void pointIntoTwoSlots() {
		matrot r = new matrot();
		r.translate(5, 6, 7);
		int[] t = new int[2];
		r.transform(new noeud(1, 2, 3), t);
		assertArrayEquals(new int[]{6, 8}, t);
	}

	/* Atoms are moved in place as floats, from a[1] to a[n]; a[0] is null. */
	@Test
	void atomsInPlaceFromOne() {
		matrot r = new matrot();
		r.scale(0.5f);
		atome[] a = {null, new atome("Na", 1, 2, 3, 1, 0), new atome("Cl", 1, 1, 1, 1, 0)};
		r.transform(a, 1);
		assertArrayEquals(new float[]{0.5f, 1, 1.5f, 1, 1, 1}, new float[]{a[1].x, a[1].y, a[1].z, a[2].x, a[2].y, a[2].z});
	}
}
