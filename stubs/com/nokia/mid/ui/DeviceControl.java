/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.ui.DeviceControl), which no registry
 * serves. Backlight and vibration are the device's: this plain stand-in does nothing.
 */
package com.nokia.mid.ui;

public class DeviceControl {
  public static void setLights(int num, int level) {
  }

  public static void startVibra(int freq, long duration) {
  }
}
