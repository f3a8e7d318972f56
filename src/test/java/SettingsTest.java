/*
 * Job 11: the Settings page's Sound and Conversation rows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

public class SettingsTest {

  @Test(timeout = 60000)
  public void rowsSetTheSoundAndChatterFlagsAndTheirSlots() {
    Phone.title();
    Phone.key(Phone.DOWN, Phone.SELECT);
    Phone.select(GameMIDlet.optionMenu, 0);
    final SettingsForm page = GameMIDlet.page;
    assertSame(page, Phone.current());
    final ChoiceGroup rows = (ChoiceGroup) page.get(0);
    assertFalse(rows.isSelected(0));
    assertTrue(rows.isSelected(1));

    Phone.run(() -> {
      rows.setSelectedIndex(0, true);
      rows.setSelectedIndex(1, false);
      page.itemStateChanged(rows);
    });
    assertTrue(GameSettings.soundEnabled);
    assertFalse(GameSettings.musicEnabled);
    assertEquals(1, Big2Canvas.saveData[9]);
    assertEquals(0, Big2Canvas.saveData[11]);

    Phone.run(() -> {
      rows.setSelectedIndex(0, false);
      rows.setSelectedIndex(1, true);
      page.itemStateChanged(rows);
    });
    assertFalse(GameSettings.soundEnabled);
    assertTrue(GameSettings.musicEnabled);
    assertEquals(0, Big2Canvas.saveData[9]);
    assertEquals(1, Big2Canvas.saveData[11]);
  }
}
