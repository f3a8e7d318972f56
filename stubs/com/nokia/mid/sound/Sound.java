/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.sound.Sound), which no registry serves.
 * Tone playback is the device's: this plain stand-in plays nothing.
 */
package com.nokia.mid.sound;

public class Sound {
  public static final int FORMAT_TONE = 1;

  public Sound(byte[] data, int type) {
  }

  public void init(byte[] data, int type) {
  }

  public void setSoundListener(SoundListener listener) {
  }

  public void setGain(int gain) {
  }

  public void play(int loop) {
  }

  public void stop() {
  }
}
