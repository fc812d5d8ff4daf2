import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class puissanceTest {

	/* R = 12 on the DC wattmeter dissipates 48.0 W, a power text shorter than five characters. */
	@Test
	void shortPowerIsAnswered() throws Exception {
		appletviewer v = appletviewer.open("puissance", new String[]{"puissance"});
		puissance a = (puissance) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.mode = 2;
				a.R = 12;
				a.affsol = true;
				a.paint(a.getGraphics());
			});
			assertTrue(a.s.endsWith("Pr = 48.0 W"), a.s);
		} finally {
			v.close();
		}
	}
}
