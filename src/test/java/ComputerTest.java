/*
 * Job 7: the computer seats lead, beat the table with their lowest fitting cards, or pass.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ComputerTest {

  @Test(timeout = 60000)
  public void leadTheDiamond3ThenBeatOrPass() {
    final Big2Canvas game = Phone.title();
    Phone.newGame(game);
    Phone.deal(game, 2, new int[] {7, 8, 52}, new int[] {1, 21, 45}, new int[] {6, 51},
        new int[] {2, 3});
    Phone.awaitState(game, 4);

    assertSame(game.cards[0], game.playedCards[1].elementAt(0));
    // seat 3 beats the diamond 3 with its lowest card, the club 4; seat 4 can't beat that
    assertSame(game.cards[5], game.playedCards[2].elementAt(0));
    assertSame(game.cards[5], game.selectedCards.elementAt(0));
    assertEquals(0, game.playedCards[3].size());
    assertEquals(1, game.passCount[3]);
    assertEquals(0, Big2Canvas.roundEvents[3]);
    // seat 3 is down to its last card, and both bubbles have shown
    assertEquals(2, Big2Canvas.lastCardShown[2]);
  }
}
