/*
 * Plays short tone-format tunes through one shared Nokia Sound object and passes backlight
 * requests to the device. Each public play method checks the sound preference and plays its tune
 * once. The first tune builds the Sound object; later tunes re-initialise that same object.
 * stopSound discards it, so the next tune builds a new one. Sound and light failures are
 * swallowed, so they never reach the game.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DeviceControl;

public class SoundPlayer implements SoundListener {
	protected static Sound sound;
	
	/**
	 * Byte sequences handed unchanged to Sound in FORMAT_TONE.
	 */
	private static final byte[] dealTune = {
		2, 74, 58, 64, 4, 0, 59, 38, 66, 109, 38, -46, -83, 44, -45, 76,
		42, -46, -84, 44, -45, 13, 38, -46, 109, 42, -46, -51, 52, -62, -83, 42,
		-62, -51, 48, -46, 109, 38, -46, -83, 44, -45, 76, 42, -46, -84, 44, -45, 13, 0
	};
	
	private static final byte[] passTune = {
		2, 74, 58, 64, 4, 0, 10, 30, -93, 116, 55, 116, 67, 55, 116, 0
	};
	
	private static final byte[] selectTune = {
		2, 74, 58, 64, 4, 0, 10, 30, -45, 116, 55, 67, 116, 55, 67, 0
	};
	
	private static final byte[] scoreTune = {
		2, 74, 58, 64, 4, 0, 7, 20, -125, 40, 0
	};
	
	private static final byte[] withdrawTune = {
		2, 74, 58, -128, 64, 1, 18, -52, -88, -126, 16, 57, 2, 49, 43, 0, 0
	};
	
	public final void soundStateChanged(Sound source, int event) {
	}
	
	/**
	 * Reuses the static Sound object when it exists, so only the first call after start or after
	 * stopSound registers the listener and sets gain to 255.
	 */
	private final void playSound(byte[] music, int loop) {
		try {			
			if (SoundPlayer.sound == null) {
				SoundPlayer.sound = new Sound(music, Sound.FORMAT_TONE);
				SoundPlayer.sound.setSoundListener(this);
				SoundPlayer.sound.setGain(255);
			} else {
				SoundPlayer.sound.init(music, Sound.FORMAT_TONE);
			}
			SoundPlayer.sound.play(loop);
		} catch (Exception e) {
		}
	}
	
	public final void stopSound() {
		if (SoundPlayer.sound != null) {
			SoundPlayer.sound.stop();
			// Clearing the reference makes the next playSound create a fresh Sound instead of
			// re-initialising the stopped one.
			SoundPlayer.sound = null;
		}
	}
	
	public final void playDeal() {
		if (GameSettings.soundEnabled) {
			playSound(SoundPlayer.dealTune, 1);
		}
	}
	
	public final void playPass() {
		if (GameSettings.soundEnabled) {
			playSound(SoundPlayer.passTune, 1);
		}
	}
	
	public final void playSelect() {
		if (GameSettings.soundEnabled) {
			playSound(SoundPlayer.selectTune, 1);
		}
	}
	
	public final void playWithdraw() {
		if (GameSettings.soundEnabled) {
			playSound(SoundPlayer.withdrawTune, 1);
		}
	}
	
	public final void playScore() {
		if (GameSettings.soundEnabled) {
			playSound(SoundPlayer.scoreTune, 1);
		}
	}
	
	/**
	 * Static so any class can call it without an instance; errors from DeviceControl are ignored.
	 */
	public static final void setLights(int num, int level) {
		try {
			DeviceControl.setLights(num, level);
		} catch (Exception e) {
		}
	}	
}
