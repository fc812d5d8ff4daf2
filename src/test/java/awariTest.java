import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class awariTest {

	/* At level 2 the program takes pit 2, which captures the human's last 5 seeds and wins the game,
	 * rather than pit 6, worth only its 10-seed lead. The search alone is run, on an applet that is
	 * not started, so that no game thread plays beside it. */
	@Test
	void programTakesTheMoveThatWins() {
		awari a = new awari();
		a.niveau = 2;
		a.board[1] = new byte[]{1, 10, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 5};
		a.pcmove();
		assertEquals(2, a.cp);
	}
}
