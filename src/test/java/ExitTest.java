/*
 * Job 14: the end of the MIDlet saves the game and the settings in the record store "Big2" and
 * closes it; the next start restores them. The record stores are MicroEmulator's files, kept in a
 * home folder of this test's own, so that they outlive each start.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

  @Test(timeout = 120000)
  public void savedOnEveryEndAndRestoredOnTheNextStart() throws Exception {
    System.setProperty("user.home",
        Files.createTempDirectory(Paths.get("target"), "home").toAbsolutePath().toString());
    // the host ends the MIDlet during the human's turn, after Sound was set on in the pause menu
    Big2Canvas game = Phone.start("file");
    Phone.awaitState(game, -1);
    Phone.newGame(game);
    Phone.deal(game, 1, new int[] {1, 5}, new int[] {2, 6}, new int[] {3, 7}, new int[] {4, 8});
    Phone.awaitState(game, 4);
    Phone.key(Phone.RIGHT_SOFT);
    Phone.select(GameMIDlet.pauseMenu, 1);
    Phone.settings(true, true);
    MIDletBridge.getMIDletAccess().destroyApp(true);
    assertClosed();

    // the next start restores both; Exit on the title menu saves the Conversation row set off
    game = Phone.start("file");
    Phone.awaitState(game, -1);
    assertTrue(GameSettings.soundEnabled);
    assertTrue(GameSettings.gameStarted);
    assertEquals(1, Big2Canvas.menuIndex);
    assertArrayEquals(new int[] {61, 113, 113, 113},
        new int[] {Big2Canvas.saveData[4], Big2Canvas.saveData[5], Big2Canvas.saveData[6],
          Big2Canvas.saveData[7]});
    Phone.key(Phone.DOWN, Phone.SELECT);
    Phone.select(GameMIDlet.optionMenu, 0);
    Phone.settings(true, false);
    Phone.back(GameMIDlet.settingsForm);
    Phone.back(GameMIDlet.optionMenu);
    Phone.key(Phone.DOWN);
    assertEquals(3, Big2Canvas.menuIndex);
    MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Phone.SELECT);
    assertClosed();

    game = Phone.start("file");
    Phone.awaitState(game, -1);
    assertTrue(GameSettings.soundEnabled);
    assertFalse(GameSettings.chatterEnabled);
    Phone.key(Phone.SELECT);
    Phone.awaitState(game, 12);
    assertEquals(61, game.scores[0]);
  }

  private static void assertClosed() {
    Phone.await("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != null
        && !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet));
    try {
      ScoreStore.store.getNumRecords();
      fail("the record store is still open");
    } catch (RecordStoreNotOpenException e) {
    }
  }
}
