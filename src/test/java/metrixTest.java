import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import javax.swing.DebugGraphics;
import org.junit.jupiter.api.Test;

class metrixTest {

	/* thevenin draws its meters into its buffer: the load voltmeter (255,200) and ammeter (203,160). */
	@Test
	void theveninShowsItsMeters() throws Exception {
		appletviewer v = appletviewer.open("thevenin", new String[]{"thevenin"});
		thevenin a = (thevenin) v.applet;
		try {
			EventQueue.invokeAndWait(() -> {
				Graphics g = a.getGraphics();
				g.clipRect(0, 0, 560, 350);
				a.paint(g);
			});
			BufferedImage b = (BufferedImage) a.bufima;
			assertEquals(Color.blue.getRGB(), b.getRGB(255 + 35, 200 + 25));
			assertEquals(Color.red.getRGB(), b.getRGB(203 + 35, 160 + 25));
		} finally {
			v.close();
		}
	}

	/* The number is Double.toString cut (not rounded) to n, then lab as it is at draw time; the box is
	   painted whole over what was there, and the Graphics is left black. */
	@Test
	void digitsCutToNThenLab() {
		BufferedImage im = new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB);
		String[] s = new String[1];
		Graphics g = new DebugGraphics(im.getGraphics()) {
			public void drawString(String t, int x, int y) { s[0] = t; super.drawString(t, x, y); }
		};
		g.setColor(Color.green);
		g.fillRect(0, 0, 80, 40);
		metrix m = new metrix(g, 5, 5, 5, "V", Color.blue, 0);
		m.draw(1.23456789);
		assertEquals("1.234V", s[0]);
		assertEquals(Color.black, g.getColor());
		for (int x = 5; x < 75; x++) for (int y = 5; y < 35; y++) assertNotEquals(Color.green.getRGB(), im.getRGB(x, y));
		m.lab = "mA";
		m.draw(-0.5);
		assertEquals("-0.5mA", s[0]);
	}

	/* The bar under the digits is |v|/gamme of its 64 pixels, gamme read at draw time, full beyond it. */
	@Test
	void barFollowsGamme() {
		BufferedImage im = new BufferedImage(70, 30, BufferedImage.TYPE_INT_RGB);
		metrix m = new metrix(im.getGraphics(), 0, 0, 5, "A", Color.red, 0, 0);
		m.gamme = 4;
		m.draw(-1);
		assertEquals(Color.black.getRGB(), im.getRGB(3 + 15, 24));
		assertEquals(Color.white.getRGB(), im.getRGB(3 + 16, 24));
		m.draw(9);
		assertEquals(Color.black.getRGB(), im.getRGB(66, 24));
		assertEquals(Color.red.getRGB(), im.getRGB(67, 24));
	}
}
