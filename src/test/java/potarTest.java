import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class potarTest {

	/* 100 k load, cursor one pixel above the bottom: the load current is about 0.0007 mA. */
	@Test
	void tinyLoadCurrentIsNotShownAsMilliamps() throws Exception {
		appletviewer v = appletviewer.open("potar", new String[]{"potar"});
		potar a = (potar) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.Ru = 100000;
				a.ybou = a.ysup - 1;
				a.paint(a.getGraphics());
			});
			assertEquals("0.000 mA", a.s);
		} finally {
			v.close();
		}
	}
}
