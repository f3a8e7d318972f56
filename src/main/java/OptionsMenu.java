/*
 * Shows the options list: Settings, Instructions and About, plus a Score entry added once a game
 * is in progress. OK-type commands and the list's select command act on the selected index; any
 * other command returns to the game canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class OptionsMenu extends List implements CommandListener {
	protected static GameMIDlet midlet;
	
	public OptionsMenu(GameMIDlet m) {
		super("Option", List.IMPLICIT);
		OptionsMenu.midlet = m;
		
		this.append("Settings", null);
		this.append("Instructions", null);
		this.append("About", null);
		
		this.addCommand(new Command("Select", Command.OK, 1));
		this.addCommand(new Command("Back", Command.BACK, 1));
		this.setCommandListener(this);
	}
	
	public final void addScoreItem() {
		// With three fixed entries, the first call appends Score as index 3; later calls see size
		// 4 and add nothing.
		if (this.size() != 4) {
			this.append("Score", null);
		}
	}
	
	public final void commandAction(Command command, Displayable item) {
		if (command.getCommandType() == Command.OK || command == List.SELECT_COMMAND) {
			switch (this.getSelectedIndex()) {
			case 0:
				// Passes this list so Settings knows its Back should return here rather than to
				// the main menu.
				OptionsMenu.midlet.showSettings(this);
				break;
			case 1:
				OptionsMenu.midlet.showInstructions();
				break;
			case 2:
				OptionsMenu.midlet.showAbout();
				break;
			case 3:
				OptionsMenu.midlet.showScore();
				break;
			default:
			}
		} else {
			// Any other command, including Back, returns to the game.
			OptionsMenu.midlet.showGame();
		}
	}
}
