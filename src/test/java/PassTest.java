/*
 * Job 6: passing through the "pass? yes no" dialog, and the pass it refuses.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PassTest {

  @Test(timeout = 60000)
  public void fiveWithNothingRaisedAsksYesOrNo() {
    final Big2Canvas game = Phone.title();
    Phone.newGame(game);
    // seat 4 leads the diamond queen, and seat 2 has said it holds one card
    Phone.deal(game, 4, new int[] {5, 41, 52}, new int[] {49}, new int[] {2, 3},
        new int[] {37, 50});
    Phone.run(() -> {
      game.roundNumber = 1;
      Big2Canvas.lastCardShown[1] = 2;
    });
    Phone.awaitState(game, 4);
    // the spade 2 beats the queen, so passing is refused
    assertEquals(3, Phone.feedback(game, Phone.NUM5));
    assertEquals(4, game.gameState);

    Phone.run(() -> Big2Canvas.lastCardShown[1] = 0);
    Phone.key(Phone.NUM5);
    assertEquals(6, game.gameState);
    Phone.key(Phone.RIGHT, Phone.NUM5);
    assertEquals(4, game.gameState);
    assertEquals(0, game.passCount[0]);

    // the right soft key pauses the dialog too
    Phone.key(Phone.SELECT, Phone.RIGHT_SOFT);
    assertSame(GameMIDlet.pauseMenu, Phone.current());
    Phone.select(GameMIDlet.pauseMenu, 0);
    assertEquals(6, game.gameState);
    Phone.key(Phone.RIGHT, Phone.LEFT, Phone.SELECT);
    assertEquals(1, game.passCount[0]);
    assertEquals(3, game.hands[0].size());
    Phone.await("seat 2's turn", () -> game.currentTurn == 2);
  }
}
