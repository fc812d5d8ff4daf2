import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class grapheurTest {

	/* A formula made only of signs, or a number with two points, is a syntax error (code 2). */
	@Test
	void badFormulasGiveTheSyntaxError() throws Exception {
		appletviewer v = appletviewer.open("grapheur", new String[]{"grapheur"});
		grapheur a = (grapheur) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.sori = "--";
				a.calcul();
				assertEquals(2, a.erreur);
				a.sori = "1..2";
				a.calcul();
				assertEquals(2, a.erreur);
			});
		} finally {
			v.close();
		}
	}
}
