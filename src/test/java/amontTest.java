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

	/* Réponse reads Rx whole in both ranges: 38900 Ω in Grande, 5.000 Ω in Petite. */
	@Test
	void answerReadsRxWhole() throws Exception {
		appletviewer v = appletviewer.open("amont", new String[]{"amont"});
		amont a = (amont) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.affsol = true;
				a.petite = false;
				a.Rx = 38900;
				a.paint(a.getGraphics());
				assertEquals("Résistance 38900 \u03A9", a.s1);
				a.petite = true;
				a.Rx = 5.0001;
				a.paint(a.getGraphics());
				assertEquals("Résistance 5.000 \u03A9", a.s1);
			});
		} finally {
			v.close();
		}
	}
}
