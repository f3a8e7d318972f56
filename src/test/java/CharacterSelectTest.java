/*
 * Job 3: the character select screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class CharacterSelectTest {

  @Test(timeout = 60000)
  public void keysCycleAndSwitchColumnThenConfirmDealsToDistinctCharacters() {
    // Phone.title waits for the title menu, so this SELECT takes its first entry and must reach
    // state 2, the character select screen.
    final Big2Canvas game = Phone.title();
    Phone.key(Phone.SELECT);
    assertEquals(2, game.gameState);
    // Paints into an off-screen 128 by 128 image on the event thread, and Phone.run turns any
    // exception the paint throws into a failed test.
    Phone.run(() -> game.paint(Image.createImage(128, 128).getGraphics()));
    // Holds a reference to the array, so each later assert reads what the canvas writes into this
    // same array.
    int[] pc = game.playerCharacters;
    assertEquals(1, pc[0]);
    // UP steps back with wrap-around, 1 to 6, and NUM8 steps forward, 6 to 1; DOWN and NUM2 below
    // act as the same pair, 1 to 2, back to 1, then to 2.
    Phone.key(Phone.UP);
    assertEquals(6, pc[0]);
    Phone.key(Phone.NUM8);
    assertEquals(1, pc[0]);
    Phone.key(Phone.DOWN, Phone.NUM2, Phone.NUM8);
    assertEquals(2, pc[0]);
    // NUM4 moves three places, 2 to 5, and RIGHT and NUM6 swap between the two values, 5 to 2 and
    // back to 5.
    Phone.key(Phone.NUM4);
    assertEquals(5, pc[0]);
    Phone.key(Phone.RIGHT);
    assertEquals(2, pc[0]);
    Phone.key(Phone.NUM6);
    assertEquals(5, pc[0]);

    // The right soft key confirms and the deal starts in state 12; the human keeps 5, and each of
    // the four seats gets a distinct character from 1 to 6 and 13 cards.
    Phone.key(Phone.RIGHT_SOFT);
    Phone.awaitState(game, 12);
    assertEquals(5, pc[0]);
    for (int i = 0; i < 4; i++) {
      assertTrue(pc[i] >= 1 && pc[i] <= 6);
      for (int j = 0; j < i; j++) {
        assertTrue(pc[i] != pc[j]);
      }
      assertEquals(13, game.hands[i].size());
    }
  }
}
