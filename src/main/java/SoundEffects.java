/*
 * Plays short tone clips through one shared Nokia Sound object, and each play method does nothing
 * unless sound is enabled in GameSettings. Static helpers also drive the backlight and vibration.
 * The first clip creates the Sound and later clips re-initialise it with new data. Errors from the
 * device API are ignored throughout, so a failure is silent.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DeviceControl;

public class SoundEffects implements SoundListener {

  protected static Sound sound = null;

  private static final byte[] dealClip = {
    2,74,58,64,4,0,59,38,66,109,38,-46,-83,44,-45,76,42,-46,-84,44,
    -45,13,38,-46,109,42,-46,-51,52,-62,-83,42,-62,-51,48,-46,109,38
    ,-46,-83,44,-45,76,42,-46,-84,44,-45,13,0 };

  private static final byte[] selectClip = {
    2, 74, 58, 64, 4, 0, 10, 30, -93, 116, 55, 116, 67, 55, 116, 0 };

  private static final byte[] passClip = {
    2, 74, 58, 64, 4, 0, 10, 30, -45, 116, 55, 67, 116, 55, 67, 0 };

  private static final byte[] errorClip = {
    2, 74, 58, 64, 4, 0, 7, 20, -125, 40, 0 };

  private static final byte[] winClip = {
    2, 74, 58, -128, 64, 1, 18, -52, -88, -126, 16, 57, 2, 49, 43, 0, 0 };

  private final void playClip(byte[] clip, int repeat) {
    try {
      // Created once and then reused; stopSound clears it, so the next clip builds a new one and
      // sets the listener and full gain again.
      if (sound == null) {
        sound = new Sound(clip, Sound.FORMAT_TONE);
        sound.setSoundListener(this);
        sound.setGain(255);
      }
      else {
        sound.init(clip,Sound.FORMAT_TONE);
      }
      sound.play(repeat);
    }
    catch(Exception e) {}
  }

  public final void stopSound() {
    if (sound != null) {
      sound.stop();
      sound = null;
    }
  }

  public final void playDeal() {
    if (GameSettings.soundEnabled) playClip(dealClip,1);
  }

  public final void playSelect() {
    if (GameSettings.soundEnabled) playClip(selectClip,1);
  }

  public final void playPass() {
    if (GameSettings.soundEnabled) playClip(passClip,1);
  }

  public final void playWin() {
    if (GameSettings.soundEnabled) playClip(winClip,1);
  }

  public final void playError() {
    if (GameSettings.soundEnabled) playClip(errorClip,1);
  }

  public static final void setLights(int num, int level) {
    try{
    DeviceControl.setLights(num, level);
    }
    catch(Exception e) {
    }
  }

  /**
   * Acts only when vibration is enabled: startVibra at frequency 100 for 200 milliseconds.
   */
  public static final void vibrate() {
    if (GameSettings.vibrationEnabled) {
        try {
          DeviceControl.startVibra(100, 200);
        }
        catch(Exception e) {
        }
    }
  }

  /**
   * Sound events arrive here but are ignored.
   */
  public final void soundStateChanged(Sound sound, int event) {

  }

}
