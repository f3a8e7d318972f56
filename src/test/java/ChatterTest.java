/*
 * Job 15: with Conversation on, the other seats urge on a human who waits more than 5 s.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChatterTest {

  @Test(timeout = 90000)
  public void bubblesAfterFiveSecondsOnlyWithConversationOn() throws Exception {
    final Big2Canvas game = Phone.title();
    Phone.newGame(game);
    // Seat 1 gets the first move with two cards per seat, so the game reaches the human's waiting
    // turn, state 4.
    Phone.deal(game, 1, new int[] {1, 5}, new int[] {2, 6}, new int[] {3, 7}, new int[] {4, 8});
    Phone.awaitState(game, 4);
    // The static tick time read as the turn starts is the baseline that the five-second check
    // below measures from.
    long waiting = Big2Canvas.lastTickTime;
    // Waits up to 40000 ms instead of the default 20000 ms for any bubble to show.
    Phone.await("a bubble", () -> chatter(), 40000);
    assertTrue(System.currentTimeMillis() - waiting > 5000);

    // Switches Conversation off through the pause menu's Settings page, with Sound off too, then
    // resumes the turn with entry 0.
    Phone.key(Phone.RIGHT_SOFT);
    Phone.select(GameMIDlet.pauseMenu, 1);
    Phone.settings(false, false);
    Phone.back(GameMIDlet.settingsForm);
    Phone.select(GameMIDlet.pauseMenu, 0);
    Phone.await("the bubbles' end", () -> !chatter());
    // For six seconds, longer than the five-second wait, polls every 50 ms that no bubble shows
    // again.
    long end = System.currentTimeMillis() + 6000;
    while (System.currentTimeMillis() < end) {
      assertTrue(!chatter());
      Thread.sleep(50);
    }
  }

  /**
   * True when the three bubble timers sum to more than zero.
   */
  private static boolean chatter() {
    return Big2Canvas.bubbleTimers[0] + Big2Canvas.bubbleTimers[1] + Big2Canvas.bubbleTimers[2]
        > 0;
  }
}
