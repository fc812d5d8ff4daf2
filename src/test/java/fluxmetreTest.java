import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class fluxmetreTest {

	/* Once the run has ended, further paints leave the marker and the time where they are. */
	@Test
	void paintAfterTheEndDoesNotAdvance() throws Exception {
		appletviewer v = appletviewer.open("fluxmetre", new String[]{"fluxmetre"});
		fluxmetre a = (fluxmetre) v.applet;
		try {
			a.stop();
			EventQueue.invokeAndWait(() -> {
				a.ct = 122; a.xb = 251; a.t = 9.5;
				a.paint(a.getGraphics());
				a.paint(a.getGraphics());
			});
			assertEquals(251, a.xb);
			assertEquals(9.5, a.t, 0);
		} finally {
			v.close();
		}
	}
}
