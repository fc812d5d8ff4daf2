import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class juliaTest {

	/* A depth of 0 falls back to the default, and the image can still be drawn. */
	@Test
	void zeroDepthStillDraws() throws Exception {
		appletviewer v = appletviewer.open("julia", new String[]{"julia"});
		julia a = (julia) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.tfp.setText("0");
				a.actionPerformed(new ActionEvent(a.tfp, ActionEvent.ACTION_PERFORMED, "0"));
				assertEquals(200, a.prof);
				a.paint(new BufferedImage(540, 560, BufferedImage.TYPE_INT_RGB).getGraphics());
			});
		} finally {
			v.close();
		}
	}
}
