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
    assertSame(GameMIDlet.settingsForm, Phone.current());
    // The page's first item is one ChoiceGroup: row 0 is Sound, off at first, and row 1 is
    // Conversation, on at first.
    ChoiceGroup rows = (ChoiceGroup) GameMIDlet.settingsForm.get(0);
    assertFalse(rows.isSelected(0));
    assertTrue(rows.isSelected(1));

    // Each call fires itemStateChanged, which must set both flags and write them into saveData as
    // 1 or 0, Sound in slot 9 and Conversation in slot 11.
    Phone.settings(true, false);
    assertTrue(GameSettings.soundEnabled);
    assertFalse(GameSettings.chatterEnabled);
    assertEquals(1, Big2Canvas.saveData[9]);
    assertEquals(0, Big2Canvas.saveData[11]);

    // Flipping both rows shows that each slot follows only its own row.
    Phone.settings(false, true);
    assertFalse(GameSettings.soundEnabled);
    assertTrue(GameSettings.chatterEnabled);
    assertEquals(0, Big2Canvas.saveData[9]);
    assertEquals(1, Big2Canvas.saveData[11]);
  }
}
