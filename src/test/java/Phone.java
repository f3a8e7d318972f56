/*
 * Runs GameMIDlet in MicroEmulator's headless host, in the test's own JVM (one JVM per test class),
 * and works it as the phone's user does: keys go through the emulator's display, where they queue
 * with its painting, and each wait is bounded.
 */
import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class Phone {
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, RIGHT_SOFT = -7;
  static final int NUM2 = '2', NUM4 = '4', NUM5 = '5', NUM6 = '6', NUM8 = '8';

  /** Starts the MIDlet with record stores in memory and returns its canvas. */
  static Big2Canvas start() {
    return start("memory");
  }

  static Big2Canvas start(String rms) {
    Big2Canvas before = GameMIDlet.game;
    Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "GameMIDlet"});
    await("the canvas", () -> GameMIDlet.game != null && GameMIDlet.game != before);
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

  static Vector cards(Big2Canvas game, int... indexes) {
    Vector v = new Vector();
    for (int i = 0; i < indexes.length; i++) {
      v.addElement(game.cards[indexes[i] - 1]);
    }
    return v;
  }

  /** Presses each key in turn and waits until the MIDlet has handled them. */
  static void key(int... codes) {
    for (int i = 0; i < codes.length; i++) {
      MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(codes[i]);
    }
    run(() -> {});
  }

  /** Chooses an entry of a menu list, as its implicit select command does. */
  static void select(final List list, final int index) {
    run(() -> {
      list.setSelectedIndex(index, true);
      ((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
    });
  }

  /** Runs r on the emulator's event thread, between two paints, and waits for it. */
  static void run(final Runnable r) {
    final boolean[] done = new boolean[1];
    Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
      r.run();
      done[0] = true;
    });
    await("the event thread", () -> done[0]);
  }

  static Displayable current() {
    return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
  }

  static void awaitState(final Big2Canvas game, final int state) {
    await("state " + state + " (now " + game.gameState + ")", () -> game.gameState == state);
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
