/*
 * Runs GameMIDlet in MicroEmulator's headless host, in the test's own JVM (one JVM per test class),
 * and works it as the phone's user does: keys go through the emulator's display, where they queue
 * with its painting, and each wait is bounded.
 */
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class Phone {
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, RIGHT_SOFT = -7;
  static final int NUM2 = '2', NUM4 = '4', NUM5 = '5', NUM6 = '6', NUM8 = '8';

  /** Starts the MIDlet with record stores in memory and returns its canvas, once it shows. */
  static Big2Canvas start() {
    return start("memory");
  }

  static Big2Canvas start(String rms) {
    Big2Canvas before = GameMIDlet.game;
    Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "GameMIDlet"});
    await("the canvas", () -> GameMIDlet.game != null && GameMIDlet.game != before
        && current() == GameMIDlet.game);
    return GameMIDlet.game;
  }

  /** Starts the MIDlet and waits, pressing nothing, until the title menu shows. */
  static Big2Canvas title() {
    Big2Canvas game = start();
    awaitState(game, -1);
    return game;
  }

  /** From the title menu: New game, the first character, and waits for the deal animation. */
  static void newGame(Big2Canvas game) {
    key(SELECT, SELECT);
    awaitState(game, 12);
  }

  /**
   * During the deal animation, replaces the dealt hands with the given card indexes (1 is the
   * diamond 3) and gives the first move to the given seat.
   */
  static void deal(final Big2Canvas game, final int turn, final int[]... hands) {
    run(() -> {
      for (int seat = 0; seat < 4; seat++) {
        game.hands[seat].removeAllElements();
        for (int i = 0; i < hands[seat].length; i++) {
          game.hands[seat].addElement(game.cards[hands[seat][i] - 1]);
        }
        game.sortCards(game.hands[seat]);
      }
      game.cardMarks.removeAllElements();
      for (int i = 0; i < 13; i++) {
        game.cardMarks.addElement(Big2Canvas.unselectedMarker);
      }
      game.currentTurn = turn;
    });
  }

  /** Presses each key in turn and waits until the MIDlet has handled them. */
  static void key(int... codes) {
    for (int i = 0; i < codes.length; i++) {
      MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(codes[i]);
    }
    run(() -> {});
  }

  /**
   * Presses a key on the event thread and returns the feedback it leaves for the next paint of
   * the human's turn (0 none, 1 wrong, 2 your turn, 3 choose the largest, 4 choose diamond 3).
   */
  static int feedback(final Big2Canvas game, final int code) {
    final int[] seen = new int[1];
    run(() -> {
      game.keyPressed(code);
      seen[0] = game.pendingAction;
    });
    return seen[0];
  }

  /** Chooses an entry of a menu list, as its implicit select command does. */
  static void select(final List list, final int index) {
    run(() -> {
      list.setSelectedIndex(index, true);
      ((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
    });
  }

  /** Sets the rows of the Settings page, which must be showing. */
  static void settings(final boolean sound, final boolean conversation) {
    final SettingsForm page = GameMIDlet.settingsForm;
    assertSame(page, current());
    final ChoiceGroup rows = (ChoiceGroup) page.get(0);
    run(() -> {
      rows.setSelectedIndex(0, sound);
      rows.setSelectedIndex(1, conversation);
      page.itemStateChanged(rows);
    });
  }

  /** The Back command of a menu or a page. */
  static void back(final Displayable page) {
    run(() -> ((CommandListener) page).commandAction(new Command("Back", Command.BACK, 1), page));
  }

  /**
   * Runs r on the emulator's event thread, between two paints, and waits for it and for the
   * events it queued, such as the change of the current screen.
   */
  static void run(final Runnable r) {
    runOnce(r);
    runOnce(() -> {});
  }

  private static void runOnce(final Runnable r) {
    final CountDownLatch done = new CountDownLatch(1);
    final Throwable[] thrown = new Throwable[1];
    Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
      try {
        r.run();
      } catch (Throwable t) {
        thrown[0] = t;
      }
      done.countDown();
    });
    try {
      if (!done.await(20, TimeUnit.SECONDS)) {
        fail("timed out waiting for the event thread");
      }
    } catch (InterruptedException e) {
      fail("interrupted waiting for the event thread");
    }
    if (thrown[0] != null) {
      throw new AssertionError(thrown[0]);
    }
  }

  static Displayable current() {
    return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
  }

  static void awaitState(final Big2Canvas game, final int state) {
    await("state " + state, () -> game.gameState == state);
  }

  static void await(String what, BooleanSupplier condition) {
    await(what, condition, 20000);
  }

  static void await(String what, BooleanSupplier condition, long ms) {
    long end = System.currentTimeMillis() + ms;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        fail("interrupted waiting for " + what);
      }
    }
  }
}
