/*
 * Job 13: the pause menu, opened with the right soft key during the human's turn.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PauseMenuTest {

  @Test(timeout = 90000)
  public void resumeSettingsAndBackToTitleWithdrawing() {
    final Big2Canvas game = Phone.title();
    Phone.newGame(game);
    // Three cards per seat, with seat 1 leading, so the test reaches the human's turn at once.
    Phone.deal(game, 1, new int[] {1, 5, 9}, new int[] {2, 6, 10}, new int[] {3, 7, 11},
        new int[] {4, 8, 12});
    Phone.awaitState(game, 4);

    PauseMenu pause = GameMIDlet.pauseMenu;
    // The right soft key opens the pause menu, and entry 0 resumes into the same turn, state 4.
    Phone.key(Phone.RIGHT_SOFT);
    assertSame(pause, Phone.current());
    Phone.select(pause, 0);
    assertSame(game, Phone.current());
    assertEquals(4, game.gameState);

    Phone.key(Phone.RIGHT_SOFT);
    // Entry 1 opens Settings, and Back from it returns to the pause menu, not the game.
    Phone.select(pause, 1);
    assertSame(GameMIDlet.settingsForm, Phone.current());
    Phone.back(GameMIDlet.settingsForm);
    assertSame(pause, Phone.current());

    // Entry 2 withdraws to the title menu, state -1; slots 4 to 7 of saveData then hold the scores
    // 61, 113, 113 and 113, and gameStarted stays true.
    Phone.select(pause, 2);
    assertSame(game, Phone.current());
    assertEquals(-1, game.gameState);
    assertArrayEquals(new int[] {61, 113, 113, 113},
        new int[] {Big2Canvas.saveData[4], Big2Canvas.saveData[5], Big2Canvas.saveData[6],
          Big2Canvas.saveData[7]});
    assertTrue(GameSettings.gameStarted);
    // The title menu, now with Continue, must paint without error.
    Phone.run(() -> game.paint(Image.createImage(128, 128).getGraphics()));

    // Continue restores the withdrawn scores
    Phone.run(() -> Big2Canvas.menuIndex = 0);
    Phone.key(Phone.DOWN, Phone.SELECT);
    assertArrayEquals(new int[] {61, 113, 113, 113}, game.scores);
  }
}
