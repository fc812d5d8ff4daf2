import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class dephaseTest {

	/* R grows upward: the cursor at the top of its track gives the full 5000 Ω. */
	@Test
	void cursorAtTopGivesFullResistance() throws Exception {
		appletviewer v = appletviewer.open("dephase", new String[]{"dephase"});
		dephase a = (dephase) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.yboua = a.yinfa;
				a.curseur(a.h);
			});
			assertEquals(5000, a.Rc, 1e-9);
		} finally {
			v.close();
		}
	}
}
