/*
 * Job 5: the human's turn: the pointer, raising and lowering cards, playing, and each refusal.
 * Card indexes: 1 to 4 are the threes (diamond, club, heart, spade), 5 to 8 the fours, and so on
 * up to 49 to 52, the twos.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HumanTurnTest {

  @Test(timeout = 60000)
  public void firstPlayNeedsTheDiamond3AndAKind() {
    final Big2Canvas game = Phone.title();
    Phone.newGame(game);
    Phone.deal(game, 1, new int[] {1, 6, 10, 14}, new int[] {20, 24, 28}, new int[] {32, 36, 40},
        new int[] {44, 48, 52});
    Phone.awaitState(game, 4);

    Phone.key(Phone.LEFT);
    assertEquals(4 + 3 * 9, game.cursorPos);
    Phone.key(Phone.RIGHT);
    assertEquals(4, game.cursorPos);
    Phone.key(Phone.NUM6, Phone.NUM6, Phone.NUM4);
    assertEquals(13, game.cursorPos);

    assertEquals(2, Phone.feedback(game, Phone.NUM5));
    Phone.key(Phone.NUM2);
    assertSame(Big2Canvas.selectedMarker, game.cardMarks.elementAt(1));
    assertEquals(4, Phone.feedback(game, Phone.SELECT));
    Phone.key(Phone.LEFT, Phone.UP);
    assertEquals(1, Phone.feedback(game, Phone.NUM5));
    assertEquals(4, game.hands[0].size());
    assertEquals(0, game.selectedCards.size());

    Phone.key(Phone.RIGHT, Phone.DOWN);
    assertSame(Big2Canvas.unselectedMarker, game.cardMarks.elementAt(1));
    assertEquals(0, Phone.feedback(game, Phone.NUM5));
    assertEquals(3, game.hands[0].size());
    assertSame(game.cards[0], game.playedCards[0].elementAt(0));
  }

  @Test(timeout = 60000)
  public void laterPlaysMustBeatTheTableAndGuardTheNextSeatsLastCard() {
    final Big2Canvas game = Phone.title();
    Phone.newGame(game);
    // seat 4 leads its lowest card, the diamond queen; seat 2 has said it holds one card
    Phone.deal(game, 4, new int[] {5, 6, 41, 52}, new int[] {49}, new int[] {2, 3},
        new int[] {37, 50});
    Phone.run(() -> {
      game.roundNumber = 1;
      Big2Canvas.lastCardShown[1] = 2;
    });
    Phone.awaitState(game, 4);
    assertSame(game.cards[36], game.selectedCards.elementAt(0));

    Phone.key(Phone.UP);
    assertEquals(1, Phone.feedback(game, Phone.NUM5));
    Phone.key(Phone.RIGHT, Phone.UP);
    assertEquals(1, Phone.feedback(game, Phone.NUM5));
    Phone.key(Phone.LEFT, Phone.DOWN, Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.UP);
    assertEquals(3, Phone.feedback(game, Phone.NUM5));
    assertEquals(4, game.hands[0].size());

    Phone.key(Phone.DOWN, Phone.RIGHT, Phone.UP);
    assertEquals(0, Phone.feedback(game, Phone.NUM5));
    assertEquals(3, game.hands[0].size());
    assertSame(game.cards[51], game.playedCards[0].elementAt(0));
  }
}
