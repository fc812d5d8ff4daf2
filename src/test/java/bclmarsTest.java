import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.util.Date;
import org.junit.jupiter.api.Test;

class bclmarsTest {

	/* The day shown is zero-padded when the new day, after the one-day step, is below 10. */
	@Test
	@SuppressWarnings("deprecation")
	void newDayBelowTenIsPadded() throws Exception {
		appletviewer v = appletviewer.open("bclmars", new String[]{"bclmars"});
		bclmars a = (bclmars) v.applet;
		try {
			String[] sd = new String[2];
			EventQueue.invokeAndWait(() -> {
				a.ladate = new Date(98, 11, 31, 12, 0);
				a.paint(a.getGraphics());
				sd[0] = a.sd;
				a.ladate = new Date(99, 0, 9, 12, 0);
				a.paint(a.getGraphics());
				sd[1] = a.sd;
			});
			assertEquals("01 Jan 1999 ", sd[0]);
			assertEquals("10 Jan 1999 ", sd[1]);
		} finally {
			v.close();
		}
	}
}
