import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class gatesTest {

	/* portenor's OR: p1 is the NOR of A and B, and p2, reading p1.out right after, inverts it. */
	@Test
	void portenorOr() throws Exception {
		appletviewer v = appletviewer.open("portenor", new String[]{"portenor"});
		portenor a = (portenor) v.applet;
		try {
			for (int i = 0; i < 4; i++) {
				a.inv1.etat = i / 2;
				a.inv2.etat = i % 2;
				a.trace_portes(new BufferedImage(480, 300, BufferedImage.TYPE_INT_RGB).getGraphics(), 1);
				assertEquals(i == 0 ? 1 : 0, a.p1.out);
				assertEquals(i == 0 ? 0 : 1, a.p2.out);
			}
		} finally {
			v.close();
		}
	}

	/* awari's search: slot 0 the mover, 1 and 2..7 the program's store and pits, 8 and 9..14 the human's.
	   First, pit 2 sows its seed into the empty slot 2 and takes slot 14's 5, where pits 6 and 5, tried
	   first, capture nothing. Then the only move, pit 5, loses to the reply 12 that takes it back: it is
	   still played. */
	@ParameterizedTest
	@CsvSource({"1 0 0 1 0 0 2 1 0 1 1 1 0 1 5, 2, 1", "1 0 0 0 0 0 1 0 0 2 2 0 1 2 2, 5, 0"})
	void awariComputerMove(String position, byte cp, int indic) {
		awari a = new awari();
		String[] b = position.split(" ");
		for (int i = 0; i < 15; i++) a.board[1][i] = Byte.parseByte(b[i]);
		a.pcmove();
		assertEquals(cp, a.cp);
		assertEquals(indic, a.indic);
	}
}
