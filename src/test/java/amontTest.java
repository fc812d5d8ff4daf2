import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class amontTest {

	/* A look at Aval leaves the ammeter resistance that Nouveau drew for the Amont view. */
	@Test
	void avalKeepsTheDrawnResistance() throws Exception {
		appletviewer v = appletviewer.open("amont", new String[]{"amont"});
		amont a = (amont) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.RA = 0.1001;
				a.amon = false;
				a.paint(a.getGraphics());
			});
			assertEquals(0.1001, a.RA);
		} finally {
			v.close();
		}
	}
}
