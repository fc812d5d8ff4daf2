import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class syntfourTest {

	/* Demi-sinus (5) and Sinus redressé (6) are sines cut or folded at zero, so the curve starts on the axis. */
	@ParameterizedTest
	@ValueSource(ints = {5, 6})
	void rectifiedSinesStartOnTheAxis(int preset) throws Exception {
		appletviewer v = appletviewer.open("syntfour", new String[]{"syntfour"});
		syntfour a = (syntfour) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.raz(preset);
				a.paint(a.getGraphics());
			});
			assertEquals(a.Yd + a.Haut, a.iy[0], 1);
		} finally {
			v.close();
		}
	}
}
