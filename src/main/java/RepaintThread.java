/*
 * Loops forever: every frameDelay milliseconds (300) it restores the backlight and repaints a
 * fixed 176 by 208 region. An interrupted sleep ends the loop.
 */
import javax.microedition.lcdui.Canvas;

public class RepaintThread implements Runnable{
  public static Canvas canvas;
  public static int frameDelay;

  public RepaintThread(Canvas _canvas) {
    frameDelay = 300;
    canvas = _canvas;
  }

  public void run() {
    while (true) {
        SoundEffects.setLights(0,100);
        try {
          Thread.sleep(frameDelay);
        }
        catch (Exception e) {
          break;
        }
      canvas.repaint(0, 0, 176, 208);
    }
  }
}
