/**
 * Static flags for sound, chatter, vibration and whether a game has started.
 */
public class GameSettings {
  public static boolean soundEnabled;
  public static boolean chatterEnabled = true;
  public static boolean vibrationEnabled;
  public static boolean gameStarted = false;
}
