import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class cnar2rTest {

	/* The top of the ramp and of the sine, 128, is above the 6-bit range: it gives the full code 63,
	 * not 0. */
	@Test
	void sampleOf128GivesTheFullCode() throws Exception {
		appletviewer v = appletviewer.open("cnar2r", new String[]{"cnar2r"});
		cnar2r a = (cnar2r) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.deci2bin(128);
				assertArrayEquals(new int[]{1, 1, 1, 1, 1, 1}, a.k);
			});
		} finally {
			v.close();
		}
	}
}
