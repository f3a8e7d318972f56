/*
 * Job 4: the deal, and the key that skips its animation.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class DealTest {

  @Test(timeout = 60000)
  public void thirteenSortedCardsASeatAndTheDiamond3Leads() {
    final Big2Canvas game = Phone.title();
    Phone.newGame(game);
    // Indexed by card index 1 to 52 with slot 0 unused, so a card dealt twice fails the check
    // below.
    boolean[] dealt = new boolean[53];
    int holder = 0;
    for (int seat = 0; seat < 4; seat++) {
      Vector hand = game.hands[seat];
      assertEquals(13, hand.size());
      for (int i = 0; i < 13; i++) {
        int index = ((Card) hand.elementAt(i)).index;
        assertTrue(!dealt[index]);
        dealt[index] = true;
        // Each hand must hold strictly ascending indexes, that is, be sorted.
        if (i > 0) {
          assertTrue(((Card) hand.elementAt(i - 1)).index < index);
        }
        // Index 1 is the diamond 3, and holder is the 1-based seat that has it, which must hold
        // the first turn.
        if (index == 1) {
          holder = seat + 1;
        }
      }
    }
    assertEquals(holder, game.currentTurn);

    // any key skips to the animation's last frame
    Phone.key(Phone.NUM5);
    // If the key lands while state is still 12, the animation must be on its last frame, 13; if
    // the deal has already ended, the check passes.
    assertTrue(game.gameState != 12 || Big2Canvas.animFrame == 13);
    Phone.await("the end of the deal", () -> game.gameState != 12);
    // A human holder waits in state 4; otherwise the holder, 0-based leader, moves first and must
    // play cards[0], the diamond 3.
    if (holder == 1) {
      assertEquals(4, game.gameState);
    } else {
      final int leader = holder - 1;
      Phone.await("the first move", () -> game.roundNumber > 0);
      assertTrue(game.playedCards[leader].contains(game.cards[0]));
    }
  }
}
