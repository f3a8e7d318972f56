/*
 * Shows the option list and sends the selected entry to the settings, instructions, about or score
 * screen. Any other command goes back to the game.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class OptionMenu extends List implements CommandListener {
  protected static GameMIDlet game;

  public OptionMenu(GameMIDlet _midlet) {
    super("Option",Choice.IMPLICIT);
    game = _midlet;
    append("Settings",null);
    append("Instructions",null);
    append("About",null);

    this.addCommand(new Command("Select",Command.OK,1));
    this.addCommand(new Command("Back",Command.BACK,1));

    this.setCommandListener(this);
  }

  /**
   * The size check stops the Score entry from being appended twice, so it lands at index 3 and
   * matches case 3 below.
   */
  public final void addScoreItem() {
    if (this.size()!=4)
    append("Score",null);
  }

  public final void commandAction(Command c, Displayable d) {
    // OK and the list's implicit SELECT_COMMAND act alike, while Back falls to the else branch.
    if (c.getCommandType() == Command.OK || c.equals(List.SELECT_COMMAND)) {
      switch (this.getSelectedIndex()) {
        case 0://Settings
          game.showSettings(this);
          break;
        case 1://Instructions
          game.showInstructions();
          break;
        case 2://About
          game.showAbout();
          break;
        case 3://Score
          game.showScore();
          break;
      }
    }
    else {//show game screen
      game.showGame();
    }
  }

}
