/*
 * Calls syslin.inversion directly with a Graphics wrapper that records each drawn string and draws
 * nothing, so the printed solution can be checked as text.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DebugGraphics;
import org.junit.jupiter.api.Test;

class syslinTest {

	/* Inversion of a matrix with zeros on its diagonal, and a small solution shown with its exponent. */
	@Test
	void inversionOfASwapMatrix() throws Exception {
		appletviewer v = appletviewer.open("syslin", new String[]{"syslin"});
		syslin a = (syslin) v.applet;
		try {
			List<String> shown = new ArrayList<>();
			EventQueue.invokeAndWait(() -> {
				Graphics g = new DebugGraphics(a.getGraphics()) {
					public void drawString(String s, int x, int y) { shown.add(s); }
				};
				// A swap matrix is its own inverse, so X0 gets the second right-hand value, 2, and
				// X1 the first, 1.2345678912345E-7.
				a.inversion(g, 2, new double[][]{{0, 1}, {1, 0}}, new double[]{1.2345678912345E-7, 2});
			});
			assertTrue(shown.contains("X0 = 2.0"), shown.toString());
			assertTrue(shown.contains("X1 = 1.23456E-7"), shown.toString());
		} finally {
			v.close();
		}
	}
}
