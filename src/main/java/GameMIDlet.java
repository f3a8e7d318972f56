/*
 * Starts the game and switches between its screens. startApp builds the canvas and every menu and
 * form, and keeps them in static fields. Each show method makes one of them current. startNewGame
 * restarts the canvas, first charging a withdrawal penalty in certain states, and destroyApp saves
 * the canvas before the MIDlet ends.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {

  protected static Big2Canvas game;
  protected static OptionMenu optionMenu;
  protected static SettingsForm settingsForm;
  protected static InstructionsForm instructionsForm;
  protected static AboutForm aboutForm;
  protected static PauseMenu pauseMenu;
  protected static ScoreForm scoreForm;

  /**
   * The first call builds fresh screens, and scoreForm stays null until showOptions creates it. A
   * call that resumes this MIDlet after pauseApp keeps the running canvas and its screens.
   */
  public void startApp() {
    if (game != null && Big2Canvas.midlet == this) {
      return;
    }
    scoreForm = null;
    game = new Big2Canvas(this);
    Display.getDisplay(this).setCurrent(game);
    optionMenu = new OptionMenu(this);
    settingsForm = new SettingsForm(this);
    instructionsForm = new InstructionsForm(this);
    aboutForm = new AboutForm(this);
    pauseMenu = new PauseMenu(this);
  }

  protected void destroyApp(boolean unconditional) {
    game.saveProgress();
    game.closeStore();
    Display.getDisplay(this).setCurrent(null);
    notifyDestroyed();
  }

  protected void pauseApp() {}

  public final void showScore() {
    scoreForm.refresh();
    Display.getDisplay(this).setCurrent(scoreForm);
  }

  /**
   * After a game has started, the first visit adds the Score entry and builds its form, and the
   * null check stops both from happening again.
   */
  public final void showOptions() {
    if (GameSettings.gameStarted) {
      if (scoreForm == null) {
        optionMenu.addScoreItem();
        scoreForm = new ScoreForm(this);
      }
    }
    Display.getDisplay(this).setCurrent(optionMenu);
  }

  public final void showPauseMenu() {
    Display.getDisplay(this).setCurrent(pauseMenu);
  }

  public final void showSettings(Object parent) {
    settingsForm.parentScreen = parent;
    Display.getDisplay(this).setCurrent(settingsForm);
  }

  public final void showInstructions() {
    Display.getDisplay(this).setCurrent(instructionsForm);
  }

  public final void showAbout() {
    Display.getDisplay(this).setCurrent(aboutForm);
  }

  public final void startNewGame() {
    if ((game.gameState == -3) ||
    (game.gameState == 4)
    || (game.gameState == 5) ||
    (game.gameState == 6)) {
      // withdrawing: the player loses 39 points, each opponent gains 13
      GameSettings.gameStarted = true;
      game.saveData[0] = game.playerCharacters[0];
      game.saveData[1] = game.playerCharacters[1];
      game.saveData[2] = game.playerCharacters[2];
      game.saveData[3] = game.playerCharacters[3];
      game.saveData[4] = game.scores[0] - 39;
      game.saveData[5] = game.scores[1] + 13;
      game.saveData[6] = game.scores[2] + 13;
      game.saveData[7] = game.scores[3] + 13;
      // Draws 1, 2 or 3: the remainder lies in -2..2, abs gives 0..2, and one is added.
      game.saveData[8] = Math.abs(game.random.nextInt()%3)+1;
      // Only the player's floor and the opponents' ceiling are clamped; e.g. an opponent at 999990
      // reaches 1000003 and is cut to 999999.
      if (game.saveData[4]<-999999) game.saveData[4]=-999999;
      if (game.saveData[5]>999999) game.saveData[5]=999999;
      if (game.saveData[6]>999999) game.saveData[6]=999999;
      if (game.saveData[7]>999999) game.saveData[7]=999999;
    }
    // Runs in every state, so the canvas always restarts at frame 0 in state -1.
    game.animFrame = 0;
    game.loadTitleImages();
    game.gameState = -1;
    Display.getDisplay(this).setCurrent(game);
  }

  public final void resumeGame() {
    Display.getDisplay(this).setCurrent(game);
  }

  public final void showGame() {
    Display.getDisplay(this).setCurrent(game);
  }

  public final void exitGame() {
    destroyApp(true);
  }

}
