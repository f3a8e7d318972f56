/*
 * Job 16: with Sound on, tunes play through the Nokia Sound stand-in; with Sound off, none.
 * Each tune but the first after stopSound builds a new Sound, so a new one marks a tune.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class SoundTest {

  @Test(timeout = 90000)
  public void tunesPlayOnlyWithSoundOn() {
    final Big2Canvas game = Phone.start();
    // as the canvas holds Sound on, loaded from its record store
    Phone.run(() -> GameSettings.soundEnabled = true);
    Phone.awaitState(game, 1);
    assertNotNull(SoundEffects.sound);
    Phone.awaitState(game, -1);
    Phone.newGame(game);
    Phone.deal(game, 4, new int[] {5, 6, 41, 52}, new int[] {2, 3}, new int[] {9, 10},
        new int[] {1, 50});
    Phone.awaitState(game, 4);

    // the diamond 4 and the diamond king form no kind
    Sound before = SoundEffects.sound;
    Phone.key(Phone.UP, Phone.RIGHT, Phone.RIGHT, Phone.UP);
    assertEquals(1, Phone.feedback(game, Phone.SELECT));
    Phone.await("the refusal's tune", () -> SoundEffects.sound != before);
    assertNotNull(SoundEffects.sound);

    Phone.key(Phone.RIGHT_SOFT);
    Phone.select(GameMIDlet.pauseMenu, 1);
    Phone.settings(false, true);
    Phone.back(GameMIDlet.settingsForm);
    Phone.select(GameMIDlet.pauseMenu, 0);
    Phone.key(Phone.DOWN, Phone.NUM5);
    assertEquals(3, game.hands[0].size());
    Phone.await("the next turn", () -> game.gameState == 4 || game.gameState == 666
        || game.gameState == 11);
    assertNull(SoundEffects.sound);
    assertTrue(game.roundNumber > 1);
  }
}
