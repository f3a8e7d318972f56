/*
 * Builds the settings screen, where two independent check rows drive the sound and conversation
 * flags. Each toggle copies both row states into the GameSettings flags and into
 * Big2Canvas.saveData, and any command returns to whichever screen the static parentScreen names,
 * so callers set it before showing this form.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public class SettingsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * Static, so each new SettingsForm replaces the midlet that every instance uses.
     */
    protected static GameMIDlet midlet;
    /**
     * Only its runtime type is checked: a PauseMenu leads back there, and anything else, null
     * included, leads to the options screen.
     */
    public static Object parentScreen;

    // 创造一个菜单
    public SettingsForm(GameMIDlet m) {
        super("Settings");
        midlet = m;
        this.addCommand(new Command("Back", Command.BACK, 1));
        this.setCommandListener(this);
        this.setItemStateListener(this);

        String choices[] = new String[2];
        choices[0] = "Sound";
        choices[1] = "Conversation";
        // A MULTIPLE choice group, so both rows toggle independently and itemStateChanged reads
        // each one.
        ChoiceGroup choiceGroup = new ChoiceGroup("", Choice.MULTIPLE, choices, null);

        // Index 1, "Conversation", reads and writes chatterEnabled.
        choiceGroup.setSelectedIndex(0, GameSettings.soundEnabled);
        choiceGroup.setSelectedIndex(1, GameSettings.chatterEnabled);
        append(choiceGroup);
    }

    /**
     * Both rows are re-read on every change, so the flags and save slots always match the whole
     * group, not just the row that was toggled.
     */
    public void itemStateChanged(Item item) {
        if (item instanceof ChoiceGroup) {      //是否为多行菜单组
            ChoiceGroup choiceGroup = (ChoiceGroup) item;
            GameSettings.soundEnabled = choiceGroup.isSelected(0);     //检查第1行
            GameSettings.chatterEnabled = choiceGroup.isSelected(1);     //检查第2行

            //sound
            Big2Canvas.saveData[9] = GameSettings.soundEnabled ? 1 : 0;
            // Slot 10 is reset to 0 on every change, whatever either row holds.
            Big2Canvas.saveData[10] = 0;
            //chatter
            Big2Canvas.saveData[11] = GameSettings.chatterEnabled ? 1 : 0;
        }
    }

    /**
     * The command and displayable are ignored, so any command acts as Back.
     */
    public final void commandAction(Command c, Displayable d) {
        if (parentScreen instanceof PauseMenu) {
            midlet.showPauseMenu();
        } else {
            midlet.showOptions();
        }
    }
}
