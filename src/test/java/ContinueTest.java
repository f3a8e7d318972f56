/*
 * Job 9: Continue on the title menu resumes the saved game.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinueTest {

  @Test(timeout = 60000)
  public void restoresCharactersAndScoresAndTheWinnerLeads() {
    final Big2Canvas game = Phone.title();
    // as the canvas holds a saved game it has loaded
    Phone.run(() -> {
      Big2Canvas.saveData = new int[] {2, 3, 4, 5, 150, 90, 80, 80, 2, 0, 0, 1};
      GameSettings.gameStarted = true;
    });
    Phone.key(Phone.DOWN, Phone.SELECT);
    Phone.awaitState(game, 12);
    assertArrayEquals(new int[] {2, 3, 4, 5}, game.playerCharacters);
    assertArrayEquals(new int[] {150, 90, 80, 80}, game.scores);
    assertEquals(3, game.currentTurn);
  }
}
