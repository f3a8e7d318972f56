/*
 * Job 8: the end of a round: its scoring, the score board's ranking, Continue and New game.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RoundEndTest {

  @Test(timeout = 90000)
  public void losersPayByCardsLeftThenContinueThenNewGame() {
    final Big2Canvas game = Phone.title();
    Phone.newGame(game);
    // later in the game, the human leads its last card; the others keep 13, 10 and 9 cards
    Phone.deal(game, 1, new int[] {1}, range(2, 13), range(15, 10), range(25, 9));
    Phone.run(() -> game.roundNumber = 5);
    Phone.awaitState(game, 4);
    Phone.key(Phone.UP, Phone.NUM5);
    Phone.awaitState(game, 666);
    assertArrayEquals(new int[] {168, 61, 80, 91}, game.scores);
    assertArrayEquals(new int[] {168, 61, 80, 91, 0},
        new int[] {Big2Canvas.saveData[4], Big2Canvas.saveData[5], Big2Canvas.saveData[6],
          Big2Canvas.saveData[7], Big2Canvas.saveData[8]});
    assertTrue(GameSettings.gameStarted);
    Phone.key(Phone.NUM5);
    assertEquals(11, game.gameState);
    assertArrayEquals(new int[] {0, 3, 2, 1}, game.rankOrder);

    // Continue: the winner leads the next deal; the others lose 1, 9 and 10 cards' worth
    Phone.key(Phone.RIGHT, Phone.LEFT, Phone.SELECT);
    Phone.awaitState(game, 12);
    assertEquals(1, game.currentTurn);
    Phone.deal(game, 1, new int[] {52}, new int[] {1}, range(2, 9), range(11, 10));
    Phone.awaitState(game, 4);
    Phone.key(Phone.UP, Phone.SELECT);
    Phone.awaitState(game, 666);
    Phone.key(Phone.NUM5);
    assertArrayEquals(new int[] {198, 60, 71, 71}, game.scores);
    // tied scores keep the earlier seat first
    assertArrayEquals(new int[] {0, 2, 3, 1}, game.rankOrder);

    // New game returns to the title menu, which now offers Continue
    Phone.key(Phone.NUM6, Phone.NUM5);
    assertEquals(-1, game.gameState);
    Phone.run(() -> game.paint(Image.createImage(128, 128).getGraphics()));
  }

  private static int[] range(int first, int count) {
    int[] indexes = new int[count];
    for (int i = 0; i < count; i++) {
      indexes[i] = first + i;
    }
    return indexes;
  }
}
