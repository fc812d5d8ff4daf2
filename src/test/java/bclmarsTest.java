import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.util.Date;
import org.junit.jupiter.api.Test;

class bclmarsTest {

	/* The day shown is zero-padded when it is below 10, and a repaint (a pause click, a new background)
	 * does not step the date: only the timer does. */
	@Test
	@SuppressWarnings("deprecation")
	void dayBelowTenIsPaddedAndRepaintKeepsTheDate() throws Exception {
		appletviewer v = appletviewer.open("bclmars", new String[]{"bclmars"});
		bclmars a = (bclmars) v.applet;
		try {
			String[] sd = new String[2];
			EventQueue.invokeAndWait(() -> {
				a.stop();
				a.ladate = new Date(99, 0, 1, 12, 0);
				a.paint(a.getGraphics());
				a.paint(a.getGraphics());
				sd[0] = a.sd;
				a.ladate = new Date(99, 0, 10, 12, 0);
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
