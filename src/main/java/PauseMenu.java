/*
 * Shows the pause list, and any command acts on the highlighted entry. It resumes play, opens
 * settings with this menu as the screen to return to, or restarts through startNewGame.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class PauseMenu extends List implements CommandListener {
  protected static GameMIDlet game;

  public PauseMenu(GameMIDlet _midlet) {
    super("Paused",Choice.IMPLICIT);
    game = _midlet;
    append("Resume game",null);
    append("Settings",null);
    append("Back to title",null);
    addCommand(new Command("Select",Command.OK,1));

    this.setCommandListener(this);
  }

  public void commandAction(Command c, Displayable d) {
    switch (this.getSelectedIndex()) {
      case 0://Resume game
        game.resumeGame();
        break;
      case 1://Settings
        game.showSettings(this);
        break;
      case 2://Back to title
        // startNewGame charges the withdrawal penalty when the round is in one of its listed
        // states.
        game.startNewGame();
        break;
    }
  }
}
