import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class ctnTest {

	/* The knob is dragged to y = 200 and let go below the track's end: a later drag that starts off the knob leaves it there. */
	@Test
	void releaseBeyondTheTrackDropsTheKnob() throws Exception {
		appletviewer v = appletviewer.open("ctn", new String[]{"ctn"});
		ctn a = (ctn) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.cur.dessine();
				a.mouseDown(null, a.cur.X[2] + 5, a.cur.ybou);
				a.mouseDrag(null, a.cur.X[2] + 5, 200);
				a.mouseUp(null, a.cur.X[2] + 5, a.cur.sup + 20);
				a.mouseDown(null, 400, 300);
				a.mouseDrag(null, 400, 150);
			});
			assertEquals(200, a.cur.ybou);
		} finally {
			v.close();
		}
	}
}
