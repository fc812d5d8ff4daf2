import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class cycloTest {

	/* Once the curve has passed npas steps and the run has stopped, a repaint adds no step. */
	@Test
	void paintAfterTheEndDoesNotAdvance() throws Exception {
		appletviewer v = appletviewer.open("cyclo", new String[]{"cyclo"});
		cyclo a = (cyclo) v.applet;
		try {
			int[] n = new int[2];
			EventQueue.invokeAndWait(() -> {
				a.i = a.npas;
				a.paint(a.getGraphics());
				n[0] = a.i;
				a.paint(a.getGraphics());
				n[1] = a.i;
			});
			assertEquals(n[0], n[1]);
		} finally {
			v.close();
		}
	}
}
