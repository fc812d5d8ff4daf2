import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class bernou1Test {

	/* Once t passes 60 s and the run has stopped, a repaint adds no sample. */
	@Test
	void paintAfterTheEndDoesNotAdvance() throws Exception {
		appletviewer v = appletviewer.open("bernou1", new String[]{"bernou1"});
		bernou1 a = (bernou1) v.applet;
		try {
			int[] n = new int[2];
			EventQueue.invokeAndWait(() -> {
				a.t = 60;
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
