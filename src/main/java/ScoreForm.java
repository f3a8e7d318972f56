/*
 * Lists the four players' names and scores read from Big2Canvas. saveData[0..3] are 1-based
 * indexes into playerNames, and saveData[4..7] are the matching scores; e.g. a saveData[0] of 2
 * shows playerNames[1] with saveData[4].
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class ScoreForm  extends Form implements CommandListener {
  protected static GameMIDlet game;

  public ScoreForm(GameMIDlet _game) {
    super("Score");
    game = _game;
    append(Big2Canvas.playerNames[Big2Canvas.saveData[0]-1]+": "+Big2Canvas.saveData[4]+"\n");
    append(Big2Canvas.playerNames[Big2Canvas.saveData[1]-1]+": "+Big2Canvas.saveData[5]+"\n");
    append(Big2Canvas.playerNames[Big2Canvas.saveData[2]-1]+": "+Big2Canvas.saveData[6]+"\n");
    append(Big2Canvas.playerNames[Big2Canvas.saveData[3]-1]+": "+Big2Canvas.saveData[7]+"\n");
    addCommand(new Command("Back",Command.BACK,1));
    this.setCommandListener(this);
  }

  /**
   * Deletes every item and then appends all four lines again, so the form matches saveData as it
   * is now. showScore calls this before the form is shown.
   */
  public final void refresh() {
    while (size()>0) {
      delete(0);
    }
    append(Big2Canvas.playerNames[Big2Canvas.saveData[0]-1]+": "+Big2Canvas.saveData[4]+"\n");
    append(Big2Canvas.playerNames[Big2Canvas.saveData[1]-1]+": "+Big2Canvas.saveData[5]+"\n");
    append(Big2Canvas.playerNames[Big2Canvas.saveData[2]-1]+": "+Big2Canvas.saveData[6]+"\n");
    append(Big2Canvas.playerNames[Big2Canvas.saveData[3]-1]+": "+Big2Canvas.saveData[7]+"\n");
  }

  /**
   * Any command returns to the option menu.
   */
  public final void commandAction(Command c, Displayable d) {
    game.showOptions();
  }

}
