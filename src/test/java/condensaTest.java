import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class condensaTest {

	/* Once 600 samples are in and the run has stopped, a repaint adds no sample. */
	@Test
	void paintAfterTheEndDoesNotAdvance() throws Exception {
		appletviewer v = appletviewer.open("condensa", new String[]{"condensa"});
		condensa a = (condensa) v.applet;
		try {
			int[] n = new int[2];
			EventQueue.invokeAndWait(() -> {
				a.ct = 600;
				a.t = 600 * a.dt;
				a.paint(a.getGraphics());
				n[0] = a.ct;
				a.paint(a.getGraphics());
				n[1] = a.ct;
			});
			assertEquals(n[0], n[1]);
		} finally {
			v.close();
		}
	}
}
