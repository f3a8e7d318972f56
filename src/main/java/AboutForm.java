import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class AboutForm extends Form implements CommandListener {
  protected static GameMIDlet game;

  public AboutForm(GameMIDlet _game) {
    super("About");
    game = _game;
    append("Examplesoft\n");
    append("Big 2 Heroes\n");
    append("V. 1.0.1\n");
    append("Program by Examplesoft\n");
    append("(c) Examplesoft 2003.\n");
    append("All rights reserved.");
    this.addCommand(new Command("Back",Command.BACK,1));
    this.setCommandListener(this);
  }

  /**
   * Every command goes back through showOptions, whatever its type.
   */
  public final void commandAction(Command c, Displayable d) {
    game.showOptions();
  }

}
