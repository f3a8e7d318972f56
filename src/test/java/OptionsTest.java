/*
 * Jobs 10 and 12: the options list from the title menu, its pages, and the Score page.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class OptionsTest {

  @Test(timeout = 60000)
  public void eachPageGoesBackToOptionsAndOptionsBackToTheTitle() {
    final Big2Canvas game = Phone.title();
    // DOWN then SELECT on the title menu opens the options list, which has three entries while no
    // game has started.
    Phone.key(Phone.DOWN, Phone.SELECT);
    OptionMenu options = GameMIDlet.optionMenu;
    assertSame(options, Phone.current());
    assertEquals(3, options.size());

    // Listed in the order of option entries 0 to 2.
    Displayable[] pages = {GameMIDlet.settingsForm, GameMIDlet.instructionsForm, GameMIDlet.aboutForm};
    for (int i = 0; i < 3; i++) {
      Phone.select(options, i);
      assertSame(pages[i], Phone.current());
      Phone.back(pages[i]);
      assertSame(options, Phone.current());
    }
    // Back from the list shows the canvas again in the title menu state, -1.
    Phone.back(options);
    assertSame(game, Phone.current());
    assertEquals(-1, game.gameState);
  }

  @Test(timeout = 60000)
  public void scoreShowsTheSavedPlayersAsTheyAreNow() {
    Big2Canvas game = Phone.title();
    // Sets the statics as a loaded save would: slots 0 to 3 hold characters, slots 4 to 7 scores,
    // and gameStarted is true; it runs again after the restart below.
    Runnable started = () -> {
      Big2Canvas.saveData = new int[] {3, 1, 2, 6, 61, 113, 113, 113, 1, 0, 0, 1};
      GameSettings.gameStarted = true;
    };
    Phone.run(started);
    // With a game started, the title needs a second DOWN to reach Options, and the list gains a
    // fourth entry, Score, at index 3, showing one line per saved seat with its score.
    Phone.key(Phone.DOWN, Phone.DOWN, Phone.SELECT);
    OptionMenu options = GameMIDlet.optionMenu;
    assertEquals(4, options.size());
    Phone.select(options, 3);
    assertSame(GameMIDlet.scoreForm, Phone.current());
    assertEquals("Joy: 61\nCoco: 113\nIvor: 113\nPatrick: 113\n", text(GameMIDlet.scoreForm));

    Phone.back(GameMIDlet.scoreForm);
    assertSame(options, Phone.current());
    // Changes slot 4 while the list shows; selecting Score again must show 22, so the page is
    // rebuilt from saveData each time it opens.
    Phone.run(() -> Big2Canvas.saveData[4] = 22);
    Phone.select(options, 3);
    assertEquals("Joy: 22\nCoco: 113\nIvor: 113\nPatrick: 113\n", text(GameMIDlet.scoreForm));

    // a pause and a resume keep the running canvas and its screens
    GameMIDlet midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
    // A pause then a resume must keep the same canvas and option menu instead of building new
    // ones.
    midlet.pauseApp();
    midlet.startApp();
    assertSame(game, GameMIDlet.game);
    assertSame(options, GameMIDlet.optionMenu);

    // and a new start of the MIDlet offers Score again once a game has started
    midlet.exitGame();
    Phone.title();
    Phone.run(started);
    Phone.key(Phone.DOWN, Phone.DOWN, Phone.SELECT);
    assertEquals(4, GameMIDlet.optionMenu.size());
  }

  /**
   * Joins the text of every item on the form, each cast to StringItem; the expected text ends each
   * line with a newline.
   */
  private static String text(Form form) {
    String text = "";
    for (int i = 0; i < form.size(); i++) {
      text += ((StringItem) form.get(i)).getText();
    }
    return text;
  }
}
