/*
 * Shows fixed control and penalty instructions, and its Back command returns to the option menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class InstructionsForm extends Form implements CommandListener {
  protected static GameMIDlet game;

  public InstructionsForm(GameMIDlet _game) {
    super("Instructions");
    game = _game;
    append("1. Press <5> to pass or discard selected cards\n");
    append("2. Press <2> or up arrow to select card\n");
    append("3. Press <8> or down arrow to deselect card\n");
    append("4. Withdraw from game will deduct 39 points\n");
    this.addCommand(new Command("Back",Command.BACK,1));
    this.setCommandListener(this);
  }

  /**
   * Every command, whatever its type, goes back through showOptions, which may also add the Score
   * entry once a game has started.
   */
  public final void commandAction(Command c, Displayable d) {
    game.showOptions();
  }
}
