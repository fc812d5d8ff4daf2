import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class logistiqTest {

	/* Once the run has stopped at n = 301, a further paint leaves the sequence where it is. */
	@Test
	void paintAfterTheEndDoesNotAdvance() throws Exception {
		appletviewer v = appletviewer.open("logistiq", new String[]{"logistiq"});
		logistiq a = (logistiq) v.applet;
		try {
			a.stop();
			EventQueue.invokeAndWait(() -> {
				a.n = 301;
				a.paint(a.getGraphics());
			});
			assertEquals(301, a.n);
		} finally {
			v.close();
		}
	}
}
