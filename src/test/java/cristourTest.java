/*
 * Puts two angles and their index labels in cristour's lists, sorts them with TriListe and checks
 * which label comes first.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class cristourTest {

	/* A layer of two spots is listed by increasing angle. */
	@Test
	void twoSpotsAreSorted() throws Exception {
		appletviewer v = appletviewer.open("cristour", new String[]{"cristour"});
		cristour a = (cristour) v.applet;
		try {
			String[] first = new String[1];
			EventQueue.invokeAndWait(() -> {
				a.val[0] = 17.72; a.lis[0] = "1 0 0";
				a.val[1] = 14.75; a.lis[1] = "0 1 0";
				a.TriListe(2);
				// The one-slot array carries the result out of the lambda, which cannot assign a
				// local.
				first[0] = a.lis[0];
			});
			assertEquals("0 1 0", first[0]);
		} finally {
			v.close();
		}
	}
}
