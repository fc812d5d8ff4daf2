/*
 * Presses b2, repaints twice through update into a throwaway image, then counts red pixels in the
 * applet's own buffer ima, where the curves end up.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class vitlimTest {

	/* "Courbes", then the window is uncovered: the second repaint still draws the red speed curve. */
	@Test
	void curvesStayAfterARepaint() throws Exception {
		appletviewer v = appletviewer.open("vitlim", new String[]{"vitlim"});
		vitlim a = (vitlim) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				a.action(new Event(a.b2, Event.ACTION_EVENT, null), null);
				Graphics g = new BufferedImage(540, 500, BufferedImage.TYPE_INT_RGB).getGraphics();
				a.update(g);
				a.update(g);
				BufferedImage ima = (BufferedImage) a.ima;
				int red = 0;
				// The mask drops alpha so only RGB is compared; more than 50 red pixels marks a
				// drawn curve rather than a stray dot.
				for (int x = 200; x < 520; x++)
					for (int y = 40; y < 475; y++)
						if ((ima.getRGB(x, y) & 0xffffff) == 0xff0000) red++;
				assertTrue(red > 50, "red pixels: " + red);
			});
		} finally {
			v.close();
		}
	}
}
