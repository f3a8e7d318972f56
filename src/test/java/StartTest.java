/*
 * Jobs 1 and 2: the start up to the title menu, and the title menu's keys.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

  @Test(timeout = 60000)
  public void logoThenLoadingThenMenuSlidesInAndItsArrowMoves() {
    final Big2Canvas game = Phone.start();
    assertSame(game, Phone.current());
    assertEquals(100, game.gameState);
    Phone.await("the menu's slide", () -> game.gameState == 1);
    // the logo stays 2 s from the start
    assertTrue(System.currentTimeMillis() - Big2Canvas.lastTickTime > 2000);
    assertNotNull(Big2Canvas.menuImage);
    // any key ends the slide
    Phone.key(Phone.NUM5);
    assertEquals(-1, game.gameState);
    Phone.run(() -> game.paint(Image.createImage(128, 128).getGraphics()));

    // no saved game: down skips Continue, and the arrow wraps
    assertEquals(0, Big2Canvas.menuIndex);
    Phone.key(Phone.DOWN);
    assertEquals(2, Big2Canvas.menuIndex);
    Phone.key(Phone.NUM8);
    assertEquals(3, Big2Canvas.menuIndex);
    Phone.key(Phone.NUM8);
    assertEquals(0, Big2Canvas.menuIndex);
    Phone.key(Phone.UP);
    assertEquals(3, Big2Canvas.menuIndex);
    Phone.key(Phone.NUM2, Phone.NUM2);
    assertEquals(0, Big2Canvas.menuIndex);

    // a saved game adds Continue, which up and down no longer skip
    Phone.run(() -> {
      Big2Canvas.saveData = new int[] {1, 2, 3, 4, 100, 100, 100, 100, 0, 0, 0, 1};
      GameSettings.gameStarted = true;
    });
    Phone.key(Phone.DOWN);
    assertEquals(1, Big2Canvas.menuIndex);

    Phone.key(Phone.DOWN, Phone.RIGHT_SOFT);
    assertSame(GameMIDlet.optionMenu, Phone.current());
  }
}
