import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class electrometreTest {

	/* During the influence phase the ball stands where the step puts it, however often it is painted. */
	@Test
	void ballPositionFollowsTheStep() throws Exception {
		appletviewer v = appletviewer.open("electrometre", new String[]{"electrometre"});
		electrometre a = (electrometre) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.stop();
				a.index = 150;
				a.paint(a.getGraphics());
				a.paint(a.getGraphics());
				assertEquals(249, a.xc);
				assertEquals(58, a.yc);
			});
		} finally {
			v.close();
		}
	}
}
