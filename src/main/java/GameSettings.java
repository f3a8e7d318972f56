/**
 * Static flags for sound, music, vibration and whether a game has started.
 */
public class GameSettings {
  public static boolean soundEnabled;
  public static boolean musicEnabled = true;
  public static boolean vibrationEnabled;
  public static boolean gameStarted = false;
}
