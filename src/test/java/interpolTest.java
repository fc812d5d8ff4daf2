/*
 * Checks that in interpol's Edition mode, after a cell is chosen and a click lands below the rows,
 * entering 7 in tf3 fills X[1].
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class interpolTest {

	/* In Edition, a click below the rows keeps the chosen cell: the value goes into X2. */
	@Test
	void clickBelowTheRowsKeepsTheChosenCell() throws Exception {
		appletviewer v = appletviewer.open("interpol", new String[]{"interpol"});
		interpol a = (interpol) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				// Edition draws into an off-screen image, not the applet window.
				Graphics g = new BufferedImage(640, 500, BufferedImage.TYPE_INT_RGB).getGraphics();
				a.index = 1;
				a.mouseDown(null, 150, 75);
				a.edition(g);
				// This click at y = 250, below the rows, must keep the cell chosen at y = 75.
				a.mouseDown(null, 150, 250);
				a.tf3.setText("7");
				a.action(new Event(a.tf3, Event.ACTION_EVENT, "7"), "7");
				a.edition(g);
				assertEquals(7, a.X[1]);
			});
		} finally {
			v.close();
		}
	}
}
