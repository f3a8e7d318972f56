/*
 * Runs a four-seat Big 2 card game on a 128x128 full-screen canvas, with the human in seat 1 and
 * three computer players in seats 2 to 4. paint switches on gameState and, for some states, also
 * does game work before moving on: the computer's move, dealing, scoring and saving. keyPressed
 * handles the human's input for the same states. Seats run 1 to 4 in currentTurn but are indexed 0
 * to 3 in hands, playedCards and the flag arrays, so currentTurn - 1 is the mover and currentTurn
 * % 4 is the next seat. selectedCards holds the combination on the table that the next move must
 * beat. Sprite images are loaded in groups per screen and released again to save memory.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A RepaintThread built with this canvas runs on its own thread. All game state lives in fields
 * shared by paint and keyPressed, and each handler finishes its work by assigning the next
 * gameState.
 */
public class Big2Canvas extends FullCanvas {

    // y positions of a raised (selected) and a resting card in the player's hand
    public static final Integer selectedMarker = new Integer(101);

    /**
     * noSelection and keyPressed compare elements of cardMarks with == against these two objects,
     * so cardMarks must only ever hold these exact instances; a new Integer(101) would never count
     * as selected.
     */
    public static final Integer unselectedMarker = new Integer(106);

    // --- Character data (names, ages, jobs, titles, nicknames) ---

    public static final String[] playerNames = { "Coco", "Ivor", "Joy",
    "Teddy", "Kady", "Patrick" };

    /**
     * Every character table is indexed by a character id minus one, because playerCharacters
     * stores ids 1 to 6.
     */
    public static final String[] playerAges = { "(20)", "(24)", "(22)",
    "(22)", "(24)", "(27)" };

    public static final String[] playerJobs = { "Salesgirl", "Hotel Chef",
    "Designer", "Doctor", "Tour guide", "Programmer" };

    /**
     * Rows have different lengths; the selection screen prints one entry per 7-pixel line, and the
     * tags in playerTags start 4 pixels below the last title line.
     */
    public static final String[][] playerTitles = {
    { "International", "Big 2 Contest-", "Best Youth", "Player" },
    { "Japan", "Professional", "Big 2", "Championship" },
    { "Top Big 2", "player in", "Europe" },
    { "Knocked down", "King of Big 2" },
    { "Underground", "Contest Winner" },
    { "Big 2", "University", "Professor", } };

    /**
     * Shown under the titles on the selection screen; rows have one or two lines, matching
     * drawBubble's and drawText's one-line-per-entry layout.
     */
    public static final String[][] playerTags = { { "(Queen of", "Spades)" },
    { "(Big 2 Butcher)" }, { "(Straight Ace", "Pearl)" },
    { "(Red Heart", "Surgeon)" }, { "(Game Desk", "Tornado)" },
    { "(Mr Straight", "Flush)" }
    };

    // chat bubble timers
    public static int[] bubbleTimers = new int[3];

    /**
     * Each entry picks a message from bubbleMessages[4], the only group chosen at random. In
     * bubbleTimers, slot 0 is the left seat, slot 1 the opposite seat and slot 2 the right seat;
     * each counts down one per paint of state 4 while its bubble shows.
     */
    public static int[] bubbleMessageIndex = new int[3];

    /**
     * Marks the last turn change. State 4 starts chatter once more than 5000 ms have passed and
     * then sets this to now minus 1000, so the next chatter check comes 4 seconds later, not 5.
     * State 100 reuses it to time the logo.
     */
    public static long lastTickTime;

    // Bubble messages pool
    public static final String[][][] bubbleMessages = {
    { { "pass" } },
    { { "last card" } },
    { { "wrong" } },
    { { "choose the", "largest" } },
    { { "too slow" }, { "come on!", "hurry up" },
    { "press 2 to", "select" }, { "press 5 to", "pass" } },
    { { "your turn" } },
    { { "choose", "diamond 3" } },
    { { "pass?", "    yes no" } } };

    /**
     * Loaded once in the constructor, written by saveProgress and closed by closeStore; the name
     * "Big2" is the store it opens.
     */
    ScoreStore store;

    /**
     * Gets this canvas as its constructor argument and runs on loopThread, started at the end of
     * construction.
     */
    private RepaintThread loop;

    private Thread loopThread;

    /**
     * Shared by the computer's choice of lead, opponent selection, chatter and the avatars'
     * blinking; buildDeck uses its own time-seeded Random instead.
     */
    public Random random;

    /**
     * Flow between the states: 100 logo, 0 load, 1 menu slide-in, -1 title menu, 2 character
     * select, -2 deal, 12 deal animation, then 4 for the human's turn or -3 for a computer turn.
     * Each move goes through 5, which hands on the turn or goes to 10 to score. After 10 comes 666
     * for the score animation and then 11 for the score board. 6 is the pass dialog.
     */
    int gameState;

    private Image logoImage;

    /**
     * Rebuilt by buildDeck on every deal as Card(1) to Card(52), so cards[0] always refers to the
     * index-1 card now held in one of the hands.
     */
    Card[] cards;

    /**
     * Emptied from the front by dealCards; it is empty after every deal.
     */
    Vector deck;

    /**
     * Index 0 is the human, 1 the left seat, 2 the opposite seat and 3 the right seat. Each hand
     * is sorted by value after dealing, so its last element is its highest card. hands[0] runs
     * parallel to cardMarks.
     */
    Vector[] hands;

    /**
     * Seat number 1 to 4 of the player to move, or -1 before the first deal, which advanceTurn
     * leaves unchanged.
     */
    int currentTurn;

    /**
     * Counts moves, not games. resetRound sets it to 0 and state 5 increments it after each move.
     * 0 therefore means the first lead of a new game, which must contain cards[0]. Any later value
     * makes dealCards give the lead to the last winner, so continuing a saved game sets it to 1.
     */
    int roundNumber;

    /**
     * Array index 0 to 3 of the seat that emptied its hand; dealCards and the score board add 1
     * where a seat number is needed.
     */
    int winnerIndex;

    /*
     * playerCharacters [0] = the player's character (chosen on the character
     * selection screen) [1] = left seat player [2] = opposite seat player
     * [3] = right seat player
     */
    int[] playerCharacters = { 1, 2, 3, 4 };

    /**
     * Running totals, 100 each at the start of a new game; state 10 adds each round's gains and
     * losses.
     */
    int[] scores = { 100, 100, 100, 100 };

    /**
     * Pixel x of the card under the pointer, 4 + 9 * index; for example, the fourth card (index 3)
     * sits at 31, and (31 - 4) / 9 gives back 3.
     */
    int cursorPos;

    /**
     * One Integer per card in hands[0], holding that card's y position: selectedMarker raises it
     * and unselectedMarker rests it. Every removal from hands[0] removes the matching entry first,
     * so the two lists stay aligned.
     */
    Vector cardMarks;

    private Image titleImage;

    /**
     * The human's pass flag. It is true after a pass and at the start of each trick, and false
     * once the human plays. The pass dialog also reuses it as the yes/no choice (true is yes). The
     * computer checks it, together with the other seat flags, to know when everyone else has
     * passed.
     */
    private boolean humanPassed;

    /**
     * True means the left seat passed its last turn or has not yet played this trick, and false
     * means it put down cards; seat3Passed and seat4Passed do the same for the opposite and right
     * seats.
     */
    private boolean seat2Passed;

    private boolean seat3Passed;

    private boolean seat4Passed;

    /**
     * A copy of scores that rankPlayers sorts in place, keeping scores itself in seat order.
     */
    int[] scoreTemp;

    /**
     * Seat indices ordered from highest to lowest score, used to place heads on both score-board
     * states.
     */
    int[] rankOrder;

    /**
     * singles to fives are working vectors that are replaced by fresh CardCombos results whenever
     * a computer move needs them; fives is reused for every five-card kind.
     */
    Vector singles;

    Vector pairs;

    Vector triples;

    Vector quads;

    Vector fives;

    /**
     * The cards each seat last put down, drawn in front of that seat until it moves again.
     */
    Vector[] playedCards;

    /**
     * The combination currently on the table that must be beaten. On the human's first move or
     * lead, it is also where the selection is gathered before being checked. beats sorts it in
     * place whenever it is compared.
     */
    Vector selectedCards;

    /**
     * Incremented on every pass and cleared only when a round is reset. The draw*Hand methods show
     * a seat's played cards while that seat has never passed.
     */
    int[] passCount;

    /**
     * Score-board choice: 0 continues with the same players, 1 returns to the title menu.
     */
    int menuChoice;

    /**
     * One-shot feedback for the human's last key press, shown once by state 4 and then cleared. 1
     * shows bubble group 2, 2 shows group 5, 3 shows group 3 and 4 shows group 6.
     */
    int pendingAction;

    /**
     * Twelve slots: 0 to 3 the characters, 4 to 7 the scores, 8 the winner index, then the sound,
     * vibration and chatter flags. Slot 0 doubles as the saved-game marker, since character ids
     * start at 1.
     */
    public static int[] saveData = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };

    /**
     * Two-cell sprite sheet; drawCard uses cell 0 and the deal animation uses cell 1.
     */
    public static Image cardImage;

    /**
     * Split by drawCard into 13 columns and 2 rows.
     */
    public static Image valueImage;

    public static Image suitImage;

    /**
     * Per seat: 0 means not yet down to one card, 1 means the one-card bubble is due in state 5,
     * and 2 means it has been shown.
     */
    public static int[] lastCardShown = { 0, 0, 0, 0 };

    /**
     * Per seat, 1 asks state 5 to show that seat's pass bubble once; it is then set back to 0.
     */
    public static int[] roundEvents = { 0, 0, 0, 0 };

    public static Image selectImage;

    public static Image profileImage;

    public static Image frameImage;

    public static Image screwImage;

    public static Image dotImage;

    public static Image highlightImage;

    public static Image headsImage;

    public static Image buttonImage;

    public static Image arrowImage;

    public static Image barLeftImage;

    public static Image barMidImage;

    public static Image barRightImage;

    public static Image panelImage;

    public static Image iconImage;

    public static Image pointerImage;

    public static Image fontImage;

    public static Image dialogImage;

    public static Image dialogTailImage;

    public static Image eyesImage;

    public static Image mouthsImage;

    public static Image cardBackImage;

    public static Image loadingImage;

    public static Image menuImage;

    public static Image numberImage;

    public static Image starImage;

    /**
     * Points gained or lost in the last round. State 666 shows each one and sets it to 0 as that
     * player's star plays, which moves the displayed score to the new total.
     */
    public static int[] roundScores = { 0, 0, 0, 0 };

    /**
     * Title-menu entry 0 to 3: new game, continue, options, exit. Without a saved game, entry 1 is
     * skipped by the keys and not drawn.
     */
    public static int menuIndex;

    public static GameMIDlet midlet;

    /**
     * Frame counter whose meaning depends on the state. It cycles 0 to 2 for bobbing pointers,
     * counts 48 down to 0 for the menu slide, 0 to 13 for dealing and 0 to 40 for the score
     * animation. Every state change resets it.
     */
    public static int animFrame;

    public static SoundEffects sound;

    /**
     * Starts at the logo state with empty hands, then restores settings and any saved game from
     * the store.
     */
    public Big2Canvas(GameMIDlet m) {
        midlet = m;
        store = new ScoreStore("Big2");
        gameState = 100;
        cards = new Card[52];
        deck = new Vector();
        hands = new Vector[4];
        currentTurn = -1;
        roundNumber = 0;
        winnerIndex = 0;
        // 4 is the x of the first card, so the pointer starts on the leftmost card.
        cursorPos = 4;
        cardMarks = new Vector();
        humanPassed = true;
        seat2Passed = true;
        seat3Passed = true;
        seat4Passed = true;
        scoreTemp = new int[4];
        rankOrder = new int[4];
        singles = new Vector();
        pairs = new Vector();
        triples = new Vector();
        quads = new Vector();
        fives = new Vector();
        playedCards = new Vector[4];
        selectedCards = new Vector();
        passCount = new int[4];
        menuChoice = 0;
        pendingAction = 0;
        animFrame = 0;
        random = new Random();
        sound = new SoundEffects();
        loop = new RepaintThread(this);
        loopThread = new Thread(loop);
        // The loop thread starts before the images below are loaded and before hands[] is filled.
        loopThread.start();
        try {
            // Only the images needed by the logo and loading screens are loaded here; state 100
            // releases them again. A failed load is ignored and leaves the field null.
            logoImage = Image.createImage("/cologo.png");
            cardBackImage = Image.createImage("/card2.png");
            loadingImage = Image.createImage("/loading.png");
            screwImage = Image.createImage("/screw.png");
        } catch (Exception e) {
        }
        for (int i = 0; i < 4; i++) {
            hands[i] = new Vector();
            playedCards[i] = new Vector();
            passCount[i] = 0;
        }
        // Thirteen resting markers, one per card of a full hand, so cardMarks lines up with
        // hands[0] after the deal.
        for (int i = 0; i < 13; i++) {
            cardMarks.addElement(unselectedMarker);
        }
        // restore the saved game and settings
        saveData = store.load();
        // These flags come from slots 9 to 11 of the loaded array, which replaces the default
        // saveData.
        GameSettings.soundEnabled = saveData[9] != 0;
        GameSettings.vibrationEnabled = saveData[10] != 0;
        // chat bubbles of the other players
        GameSettings.chatterEnabled = saveData[11] != 0;
        // a saved game can be continued
        GameSettings.gameStarted = saveData[0] != 0;
        // Starts the logo timer: state 100 moves on once more than 2000 ms have passed since this
        // point.
        lastTickTime = System.currentTimeMillis();
    }

    /**
     * Only closes the save store; nothing else is written here.
     */
    public void closeStore() {
        store.close();
    }

    /**
     * Fills saveData for the current state and writes it to the store. In a game state the human
     * is charged 39 points and each opponent gets 13, so the totals stay balanced. For example,
     * four scores of 100 are saved as 61, 113, 113 and 113. In any other state, saveData is
     * written exactly as state 10 or the selection screen left it.
     */
    public void saveProgress() {
        // leaving in the middle of a round costs the player points
        if (gameState == 6 || gameState == -3 || gameState == 5 || gameState == 4) {
            saveData[0] = playerCharacters[0];
            saveData[1] = playerCharacters[1];
            saveData[2] = playerCharacters[2];
            saveData[3] = playerCharacters[3];
            saveData[4] = scores[0] - 39;
            saveData[5] = scores[1] + 13;
            saveData[6] = scores[2] + 13;
            saveData[7] = scores[3] + 13;
            // Gives 1 to 3 as the saved winner, so after continuing, dealCards sets currentTurn to
            // 2, 3 or 4 and a computer seat leads.
            saveData[8] = Math.abs(random.nextInt() % 3) + 1;
            // Keeps each saved score within six digits of magnitude, in the direction its
            // adjustment moved it.
            if (saveData[4] < -999999)
                saveData[4] = -999999;
            if (saveData[5] > 999999)
                saveData[5] = 999999;
            if (saveData[6] > 999999)
                saveData[6] = 999999;
            if (saveData[7] > 999999)
                saveData[7] = 999999;
        }
        // Writes the whole array, including the sound, vibration and chatter flags in slots 9 to
        // 11.
        store.save(saveData);
    }

    /**
     * Full reset for a new or continued game. It empties every card vector, rebuilds 13 resting
     * markers, sets scores back to 100, sets roundNumber to 0 so the first lead needs cards[0],
     * and marks every seat as not yet played. Continue then overwrites the scores and roundNumber
     * from saveData.
     */
    void resetRound() {
        singles.removeAllElements();
        pairs.removeAllElements();
        triples.removeAllElements();
        quads.removeAllElements();
        fives.removeAllElements();
        playedCards[0].removeAllElements();
        playedCards[1].removeAllElements();
        playedCards[2].removeAllElements();
        playedCards[3].removeAllElements();
        selectedCards.removeAllElements();
        deck.removeAllElements();
        hands[0].removeAllElements();
        hands[1].removeAllElements();
        hands[2].removeAllElements();
        hands[3].removeAllElements();
        cardMarks.removeAllElements();
        for (int i = 0; i < 13; i++) {
            cardMarks.addElement(unselectedMarker);
        }
        currentTurn = -1;
        roundNumber = 0;
        winnerIndex = 0;
        scores[0] = 100;
        scores[1] = 100;
        scores[2] = 100;
        scores[3] = 100;
        cursorPos = 4;
        humanPassed = true;
        seat2Passed = true;
        seat3Passed = true;
        seat4Passed = true;
        passCount[0] = 0;
        passCount[1] = 0;
        passCount[2] = 0;
        passCount[3] = 0;
        menuChoice = 0;
        pendingAction = 0;
        lastCardShown[0] = 0;
        lastCardShown[1] = 0;
        lastCardShown[2] = 0;
        lastCardShown[3] = 0;
        roundEvents[0] = 0;
        roundEvents[1] = 0;
        roundEvents[2] = 0;
        roundEvents[3] = 0;
        animFrame = 0;
    }

    public void paint(Graphics g) {
        // Each case draws one frame for its state; cases -3, -2, 0, 10 and 100 also change the
        // game and set the next state.
        switch (gameState) {
        case -3:
            // AI turn for seats 2/3/4
            // everyone else passed: the AI leads a new combination
            if ((currentTurn == 2 && humanPassed && seat3Passed && seat4Passed)
                    || (currentTurn == 3 && humanPassed && seat2Passed && seat4Passed)
                    || (currentTurn == 4 && humanPassed && seat2Passed && seat3Passed))
            {
                // locateCard returns nine rows in the order singles, pairs, triples, quads,
                // straight flushes, four of a kind, full houses, flushes, straights. Each row is
                // {type code 1 to 9, index of the card in that CardCombos list}, or {-1, -1} where
                // the card is not part of that kind.
                int[][] locs = new int[9][2];
                // Row chosen from locs; the switch below runs on that row's type code.
                int kind = -1;
                // find the combinations holding the lowest card (diamond 3 in the first round)
                if (roundNumber == 0) {
                    // On the first move the mover must be the seat holding cards[0], because
                    // dealCards gave the first turn to that seat.
                    locs = locateCard(currentTurn, cards[0]);
                } else {
                    // Later leads build around the mover's lowest card, the first element of its
                    // value-sorted hand.
                    locs = locateCard(currentTurn,
                            (Card) hands[currentTurn - 1].elementAt(0));
                }
                // currentTurn % 4 is the next seat's index, so for seat 2 (index 1) this checks
                // indices 2, 3 and 0: all three other hands still hold at least 7 cards.
                if ((hands[currentTurn % 4].size() >= 7
                        && hands[(currentTurn + 1) % 4].size() >= 7 && hands[(currentTurn + 2) % 4]
                        .size() >= 7)) {
                    // Checks whether the next seat has reached one card.
                    if (lastCardShown[currentTurn % 4] != 0) {
                        // next player is on the last card: avoid leading a single
                        kind = 1;
                        // Starts at row 1 (pairs) and steps through rows 1 to 7, then 0, so a
                        // combination is preferred over a single; modulo 8 never reaches row 8,
                        // the straights.
                        while (locs[kind][0] == -1)
                            kind = (kind + 1) % 8;
                    } else {
                        // pick a random combination type
                        kind = Math.abs(random.nextInt() % 8);
                        // Rerolls among rows 0 to 7 until one contains the lowest card.
                        while (locs[kind][0] == -1)
                            kind = Math.abs(random.nextInt() % 8);
                    }
                } else {
                    // late in the round prefer five card combinations
                    kind = 4;
                    // Starts at row 4 (straight flushes) and wraps modulo 9, checking rows 4 to 8
                    // and then 0 to 3.
                    while (locs[kind][0] == -1)
                        kind = (kind + 1) % 9;
                }
                // The mover leads, so the old table is cleared; the loops below then fill
                // selectedCards from position 0, which is what their elementAt(j) removals rely
                // on.
                if (selectedCards.size() > 0)
                    selectedCards.removeAllElements();
                switch (locs[kind][0]) {
                case 1:
                    if (singles.size() > 0)
                        singles.removeAllElements();
                    // locs[kind][1] is the lowest card's position in this freshly built list, so
                    // the element taken here is that card.
                    singles = CardCombos.findSingles(hands[currentTurn - 1]);
                    // With the next seat on one card, the list is replaced by the hand's last
                    // element, the mover's highest card.
                    if (lastCardShown[currentTurn % 4] != 0) {
                        singles.removeAllElements();
                        singles.addElement(hands[currentTurn - 1].lastElement());
                    }
                    if (playedCards[currentTurn - 1].size() > 0)
                        playedCards[currentTurn - 1].removeAllElements();
                    playedCards[currentTurn - 1].addElement(singles
                            .elementAt(locs[kind][1]));
                    selectedCards.addElement(singles
                            .elementAt(locs[kind][1]));
                    hands[currentTurn - 1].removeElement(selectedCards
                            .elementAt(0));
                    break;
                case 2:
                    if (pairs.size() > 0)
                        pairs.removeAllElements();
                    // Pairs are read two at a time from the found index, with the pair's second
                    // card at index + 1.
                    pairs = CardCombos.findPairs(hands[currentTurn - 1]);
                    if (playedCards[currentTurn - 1].size() > 0)
                        playedCards[currentTurn - 1].removeAllElements();
                    int increment = 0;
                    // When the next seat holds exactly two cards, the start index is moved
                    // pairs.size() - 2 places further along the list.
                    if (hands[currentTurn % 4].size() == 2) {
                        increment = pairs.size() - 2;
                    }
                    playedCards[currentTurn - 1].addElement(pairs
                            .elementAt(locs[kind][1] + increment));
                    selectedCards.addElement(pairs
                            .elementAt(locs[kind][1] + increment));
                    // Each card goes to the seat's pile, to the table, and out of the hand;
                    // removal uses the copy just added to selectedCards.
                    hands[currentTurn - 1].removeElement(selectedCards
                            .elementAt(0));
                    playedCards[currentTurn - 1].addElement(pairs
                            .elementAt(locs[kind][1] + increment + 1));
                    selectedCards.addElement(pairs
                            .elementAt(locs[kind][1] + increment + 1));
                    hands[currentTurn - 1].removeElement(selectedCards
                            .elementAt(1));
                    break;
                case 3:
                    if (triples.size() > 0)
                        triples.removeAllElements();
                    triples = CardCombos.findTriples(hands[currentTurn - 1]);
                    if (playedCards[currentTurn - 1].size() > 0)
                        playedCards[currentTurn - 1].removeAllElements();
                    // j indexes both the CardCombos list (from the found position) and
                    // selectedCards (from 0), because selectedCards was emptied before the switch.
                    for (int j = 0; j < 3; j++) {
                        playedCards[currentTurn - 1]
                                .addElement(triples.elementAt(locs[kind][1] + j));
                        selectedCards.addElement(triples
                                .elementAt(locs[kind][1] + j));
                        hands[currentTurn - 1]
                                .removeElement(selectedCards.elementAt(j));
                    }
                    break;
                case 4:
                    if (quads.size() > 0)
                        quads.removeAllElements();
                    quads = CardCombos.findQuads(hands[currentTurn - 1]);
                    if (playedCards[currentTurn - 1].size() > 0)
                        playedCards[currentTurn - 1].removeAllElements();
                    // Four consecutive list entries from the found position form the quad.
                    for (int j = 0; j < 4; j++) {
                        playedCards[currentTurn - 1].addElement(quads
                                .elementAt(locs[kind][1] + j));
                        selectedCards.addElement(quads
                                .elementAt(locs[kind][1] + j));
                        hands[currentTurn - 1]
                                .removeElement(selectedCards.elementAt(j));
                    }
                    break;
                case 5:
                    if (fives.size() > 0)
                        fives.removeAllElements();
                    // Five-card kinds take five consecutive entries from the found position.
                    fives = CardCombos.findStraightFlushes(hands[currentTurn - 1]);
                    if (playedCards[currentTurn - 1].size() > 0)
                        playedCards[currentTurn - 1].removeAllElements();
                    for (int j = 0; j < 5; j++) {
                        playedCards[currentTurn - 1].addElement(fives
                                .elementAt(locs[kind][1] + j));
                        selectedCards.addElement(fives
                                .elementAt(locs[kind][1] + j));
                        hands[currentTurn - 1]
                                .removeElement(selectedCards.elementAt(j));
                    }
                    // Sorting gives the straight its display order, including the A-2-3-4-5
                    // reordering in sortCards.
                    sortCards(playedCards[currentTurn - 1]);
                    sortCards(selectedCards);
                    break;
                case 6:
                    if (fives.size() > 0)
                        fives.removeAllElements();
                    // Same five-card pattern; the result is sorted by value.
                    fives = CardCombos.findQuadsWithKicker(hands[currentTurn - 1]);
                    if (playedCards[currentTurn - 1].size() > 0)
                        playedCards[currentTurn - 1].removeAllElements();
                    for (int j = 0; j < 5; j++) {
                        playedCards[currentTurn - 1].addElement(fives
                                .elementAt(locs[kind][1] + j));
                        selectedCards.addElement(fives
                                .elementAt(locs[kind][1] + j));
                        hands[currentTurn - 1]
                                .removeElement(selectedCards.elementAt(j));
                    }
                    sortCards(playedCards[currentTurn - 1]);
                    sortCards(selectedCards);
                    break;
                case 7:
                    if (fives.size() > 0)
                        fives.removeAllElements();
                    // Full houses keep the order CardCombos lists them in.
                    fives = CardCombos.findFullHouses(hands[currentTurn - 1]);
                    if (playedCards[currentTurn - 1].size() > 0)
                        playedCards[currentTurn - 1].removeAllElements();
                    for (int j = 0; j < 5; j++) {
                        playedCards[currentTurn - 1].addElement(fives
                                .elementAt(locs[kind][1] + j));
                        selectedCards.addElement(fives
                                .elementAt(locs[kind][1] + j));
                        hands[currentTurn - 1]
                                .removeElement(selectedCards.elementAt(j));
                    }
                    break;
                case 8:
                    if (fives.size() > 0)
                        fives.removeAllElements();
                    // Flushes are also taken in list order without sorting.
                    fives = CardCombos.findFlushes(hands[currentTurn - 1]);
                    if (playedCards[currentTurn - 1].size() > 0)
                        playedCards[currentTurn - 1].removeAllElements();
                    for (int j = 0; j < 5; j++) {
                        playedCards[currentTurn - 1].addElement(fives
                                .elementAt(locs[kind][1] + j));
                        selectedCards.addElement(fives
                                .elementAt(locs[kind][1] + j));
                        hands[currentTurn - 1]
                                .removeElement(selectedCards.elementAt(j));
                    }
                    break;
                case 9:
                    if (fives.size() > 0)
                        fives.removeAllElements();
                    // Straights are sorted like straight flushes after removal.
                    fives = CardCombos.findStraights(hands[currentTurn - 1]);
                    if (playedCards[currentTurn - 1].size() > 0)
                        playedCards[currentTurn - 1].removeAllElements();
                    for (int j = 0; j < 5; j++) {
                        playedCards[currentTurn - 1].addElement(fives
                                .elementAt(locs[kind][1] + j));
                        selectedCards.addElement(fives
                                .elementAt(locs[kind][1] + j));
                        hands[currentTurn - 1]
                                .removeElement(selectedCards.elementAt(j));
                    }
                    sortCards(playedCards[currentTurn - 1]);
                    sortCards(selectedCards);
                    break;
                }
                // Leading counts as playing, so the mover's flag goes false and no pass bubble is
                // queued.
                if (currentTurn == 2) {
                    seat2Passed = false;
                    roundEvents[1] = 0;
                } else if (currentTurn == 3) {
                    seat3Passed = false;
                    roundEvents[2] = 0;
                } else if (currentTurn == 4) {
                    seat4Passed = false;
                    roundEvents[3] = 0;
                }
                // The first time a hand drops to one card, the last-card bubble is queued for
                // state 5.
                if (lastCardShown[currentTurn - 1] == 0
                        && hands[currentTurn - 1].size() == 1) {
                    lastCardShown[currentTurn - 1] = 1;
                }
                // State 5 shows the move and passes the turn on.
                gameState = 5;
                break;
            }
            // otherwise look for the lowest combination that beats the table
            Vector candidate = new Vector();
            // candidates holds the cards to try, and candidate is the combination being
            // tried. Only a combination of the table's size can win, since beats rejects a size
            // mismatch.
            Vector candidates = new Vector();
            switch (selectedCards.size()) {
            case 1:
                if (candidates.size() > 0)
                    candidates.removeAllElements();
                // late in the round any card of the hand may be used
                if (hands[currentTurn % 4].size() < 7
                        || hands[(currentTurn + 1) % 4].size() < 7
                        || hands[(currentTurn + 2) % 4].size() < 7) {
                    // Late in a round the candidates are the whole hand, which is sorted by value,
                    // so the first card that beats the table is the lowest one that does.
                    for (int cardIndex = 0; cardIndex < hands[currentTurn - 1]
                            .size(); cardIndex++) {
                        candidates.addElement(hands[currentTurn - 1]
                                .elementAt(cardIndex));
                    }
                } else {
                    // Early on, only the list CardCombos.findSingles returns is tried.
                    candidates = CardCombos.findSingles(hands[currentTurn - 1]);
                }
                for (int cardIndex = 0; cardIndex < candidates.size(); cardIndex++) {
                    candidate.addElement(candidates
                            .elementAt(cardIndex));
                    // beats sorts both vectors in place, so selectedCards may be reordered by this
                    // check.
                    if (beats(candidate, selectedCards) == true) {
                        // A lower card already beats the table, so the hand's last and highest
                        // card does too.
                        if (lastCardShown[currentTurn % 4] != 0) {
                            // next player is on the last card: play the highest card
                            candidate.removeAllElements();
                            candidate
                                    .addElement(hands[currentTurn - 1].lastElement());
                        } else if (hands[currentTurn % 4].size() > 5
                                && hands[(currentTurn + 1) % 4].size() > 5
                                && hands[(currentTurn + 2) % 4].size() > 5
                                && ((Card) candidate.elementAt(0)).rank == 2) {
                            // keep the twos while all hands are still large
                            candidate.removeAllElements();
                        }
                        // Stops at the first winning candidate, which may have been emptied to
                        // mean a pass.
                        break;
                    } else {
                        candidate.removeAllElements();
                    }
                }
                break;
            case 2:
                if (candidates.size() > 0)
                    candidates.removeAllElements();
                candidates = CardCombos.findPairs(hands[currentTurn - 1]);
                // Steps two entries at a time; the list is read as pairs stored back to back.
                for (int cardIndex = 0; cardIndex + 1 < candidates.size(); cardIndex += 2) {
                    candidate.addElement(candidates
                            .elementAt(cardIndex));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 1));
                    if (beats(candidate, selectedCards) == true) {
                        // If the next seat holds exactly two cards, the last two list entries are
                        // played instead.
                        if (hands[currentTurn % 4].size() == 2) {
                            // next player holds two cards: play the highest pair
                            candidate.removeAllElements();
                            candidate.addElement(candidates
                                    .elementAt(candidates.size() - 2));
                            candidate.addElement(candidates
                                    .elementAt(candidates.size() - 1));
                        } else if (hands[currentTurn % 4].size() > 5
                                && hands[(currentTurn + 1) % 4].size() > 5
                                && hands[(currentTurn + 2) % 4].size() > 5
                                && ((Card) candidate.elementAt(0)).rank == 2) {
                            // keep the twos while all hands are still large
                            candidate.removeAllElements();
                        }
                        break;
                    } else {
                        candidate.removeAllElements();
                    }
                }
                break;
            case 3:
                if (candidates.size() > 0)
                    candidates.removeAllElements();
                candidates = CardCombos.findTriples(hands[currentTurn - 1]);
                // Triples are tried three entries at a time until one beats the table.
                for (int cardIndex = 0; cardIndex + 2 < candidates.size(); cardIndex += 3) {
                    candidate.addElement(candidates
                            .elementAt(cardIndex));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 1));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 2));
                    if (beats(candidate, selectedCards) == true) {
                        break;
                    } else {
                        candidate.removeAllElements();
                    }
                }
                break;
            case 4:
                if (candidates.size() > 0)
                    candidates.removeAllElements();
                candidates = CardCombos.findQuads(hands[currentTurn - 1]);
                // Quads are tried four entries at a time.
                for (int cardIndex = 0; cardIndex + 3 < candidates.size(); cardIndex += 4) {
                    candidate.addElement(candidates
                            .elementAt(cardIndex));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 1));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 2));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 3));
                    if (beats(candidate, selectedCards) == true) {
                        break;
                    } else {
                        candidate.removeAllElements();
                    }
                }
                break;
            case 5:
                // five card hands, tried from the weakest kind to the strongest
                if (candidates.size() > 0)
                    candidates.removeAllElements();
                // Straights are tried first; each weaker kind is only searched while nothing has
                // been found.
                candidates = CardCombos.findStraights(hands[currentTurn - 1]);
                for (int cardIndex = 0; cardIndex + 4 < candidates.size(); cardIndex += 5) {
                    candidate.addElement(candidates
                            .elementAt(cardIndex));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 1));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 2));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 3));
                    candidate
                            .addElement(candidates.elementAt(cardIndex + 4));
                    if (beats(candidate, selectedCards) == true) {
                        break;
                    } else {
                        candidate.removeAllElements();
                    }
                }
                if (candidate.size() == 0) {
                    candidates.removeAllElements();
                    // Reached only when no straight beats the table.
                    candidates = CardCombos.findFlushes(hands[currentTurn - 1]);
                    for (int cardIndex = 0; cardIndex + 4 < candidates
                            .size(); cardIndex += 5) {
                        candidate.addElement(candidates
                                .elementAt(cardIndex));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 1));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 2));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 3));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 4));
                        if (beats(candidate, selectedCards) == true) {
                            break;
                        } else {
                            candidate.removeAllElements();
                        }
                    }
                }
                if (candidate.size() == 0) {
                    candidates.removeAllElements();
                    // Full houses are tried after flushes.
                    candidates = CardCombos.findFullHouses(hands[currentTurn - 1]);
                    for (int cardIndex = 0; cardIndex + 4 < candidates
                            .size(); cardIndex += 5) {
                        candidate.addElement(candidates
                                .elementAt(cardIndex));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 1));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 2));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 3));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 4));
                        if (beats(candidate, selectedCards) == true) {
                            break;
                        } else {
                            candidate.removeAllElements();
                        }
                    }
                }
                if (candidate.size() == 0) {
                    candidates.removeAllElements();
                    // Four of a kind comes next, then straight flushes.
                    candidates = CardCombos.findQuadsWithKicker(hands[currentTurn - 1]);
                    for (int cardIndex = 0; cardIndex + 4 < candidates
                            .size(); cardIndex += 5) {
                        candidate.addElement(candidates
                                .elementAt(cardIndex));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 1));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 2));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 3));
                        candidate.addElement(candidates
                                .elementAt(cardIndex + 4));
                        if (beats(candidate, selectedCards) == true) {
                            break;
                        } else {
                            candidate.removeAllElements();
                        }
                    }
                }
                if (candidate.size() == 0) {
                    candidates.removeAllElements();
                    // Straight flushes go through a separate list, and candidates is left empty.
                    Vector straightFlushes = CardCombos.findStraightFlushes(hands[currentTurn - 1]);
                    for (int cardIndex = 0; cardIndex + 4 < straightFlushes
                            .size(); cardIndex += 5) {
                        candidate.addElement(straightFlushes
                                .elementAt(cardIndex));
                        candidate.addElement(straightFlushes
                                .elementAt(cardIndex + 1));
                        candidate.addElement(straightFlushes
                                .elementAt(cardIndex + 2));
                        candidate.addElement(straightFlushes
                                .elementAt(cardIndex + 3));
                        candidate.addElement(straightFlushes
                                .elementAt(cardIndex + 4));
                        if (beats(candidate, selectedCards) == true) {
                            break;
                        } else {
                            candidate.removeAllElements();
                        }
                    }
                }
                break;
            }
            // A candidate that was emptied fails here, so the table and hand stay unchanged and
            // the seat passes below.
            if (beats(candidate, selectedCards) == true) {
                playedCards[currentTurn - 1].removeAllElements();
                selectedCards.removeAllElements();
                // selectedCards is refilled from index 0 in step with j, so elementAt(j) is the
                // card just added.
                for (int j = 0; j < candidate.size(); j++) {
                    playedCards[currentTurn - 1]
                            .addElement(candidate.elementAt(j));
                    selectedCards.addElement(candidate.elementAt(j));
                    hands[currentTurn - 1]
                            .removeElement(selectedCards.elementAt(j));
                }
            }
            if (candidate.size() == 0) {
                // nothing beats the table: pass
                playedCards[currentTurn - 1].removeAllElements();
                // A pass sets the seat's flag back to true, counts the pass and queues the pass
                // bubble for state 5.
                if (currentTurn == 2) {
                    seat2Passed = true;
                    passCount[1]++;
                    roundEvents[1] = 1;
                } else if (currentTurn == 3) {
                    seat3Passed = true;
                    passCount[2]++;
                    roundEvents[2] = 1;
                } else if (currentTurn == 4) {
                    seat4Passed = true;
                    passCount[3]++;
                    roundEvents[3] = 1;
                }
            } else {
                // A play marks the seat as having put down cards this trick.
                if (currentTurn == 2) {
                    seat2Passed = false;
                    roundEvents[1] = 0;
                } else if (currentTurn == 3) {
                    seat3Passed = false;
                    roundEvents[2] = 0;
                } else if (currentTurn == 4) {
                    seat4Passed = false;
                    roundEvents[3] = 0;
                }
            }
            // Same one-card check as after a lead; it queues the last-card bubble only once.
            if (lastCardShown[currentTurn - 1] == 0
                    && hands[currentTurn - 1].size() == 1) {
                lastCardShown[currentTurn - 1] = 1;
            }
            gameState = 5;
            break;
        case -2:
            // A new deal, then the deal animation from frame 0.
            dealCards();
            animFrame = 0;
            gameState = 12;
            break;
        case -1:
            // title menu
            g.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            // With a save, all four entries are drawn and the arrow sits at 37 + 9 * menuIndex.
            if (GameSettings.gameStarted) {
                g.drawImage(menuImage, 0, 36, Graphics.TOP |
                        Graphics.LEFT);
                // x goes 49, 48, 47 as animFrame cycles, making the arrow bob.
                drawSprite(g, arrowImage, 49 - animFrame, 37 + 9 *
                        menuIndex, 2, 1, 1, 0);
            } else {
                // hide the "continue" entry
                g.clipRect(0, 36, 49, 9);
                // Without a save, the first 9-pixel band (new game) is drawn in place.
                g.drawImage(menuImage, 0, 36, Graphics.TOP |
                        Graphics.LEFT);
                g.setClip(0, 0, 128, 128);
                // Then the image is drawn 9 pixels higher into the band below, so entries 2 and 3
                // close the gap left by the hidden continue entry.
                g.clipRect(0, 45, 49, 18);
                g.drawImage(menuImage, 0, 27, Graphics.TOP |
                        Graphics.LEFT);
                g.setClip(0, 0, 128, 128);
                // Entries below the hidden one move up a row; for example, options (index 2) puts
                // the arrow at y 46.
                if (menuIndex == 0)
                    drawSprite(g, arrowImage, 49 - animFrame, 37 + 9 *
                            menuIndex, 2, 1, 1, 0);
                else
                    drawSprite(g, arrowImage, 49 - animFrame, 37 + 9 *
                            (menuIndex - 1), 2, 1, 1, 0);
            }
            drawSprite(g, buttonImage, 88, 118, 2, 1, 0, 0);
            drawText(g, "Confirm", 93, 121, 0);
            animFrame++;
            if (animFrame > 2)
                animFrame = 0;
            break;
        // Loads the shared and title images, starts the title music, and sets animFrame to 48 for
        // the menu to slide in from the left.
        case 0:
            loadCommonImages();
            loadTitleImages();
            sound.playDeal();
            gameState = 1;
            // Pre-selects continue when a save exists.
            menuIndex = GameSettings.gameStarted ? 1 : 0;
            animFrame = 48;
            break;
        case 1:
            // menu slides in
            if (animFrame == 48)
                g.drawImage(titleImage, 0, 0, Graphics.TOP |
                        Graphics.LEFT);
            // Six pixels per frame: 48 reaches 0 after eight frames, and the first frame already
            // draws the menu at x -42.
            animFrame -= 6;
            if (GameSettings.gameStarted) {
                g.drawImage(menuImage, 0 - animFrame,
                        36, Graphics.TOP | Graphics.LEFT);
            } else {
                g.clipRect(0, 36, 49, 9);
                g
                        .drawImage(menuImage, 0 - animFrame,
                                36, Graphics.TOP |
                                        Graphics.LEFT);
                g.setClip(0, 0, 128, 128);
                g.clipRect(0, 45, 49, 18);
                g
                        .drawImage(menuImage, 0 - animFrame,
                                27, Graphics.TOP |
                                        Graphics.LEFT);
                g.setClip(0, 0, 128, 128);
            }
            // The slide ends in the interactive title menu.
            if (animFrame <= 0) {
                gameState = -1;
                animFrame = 0;
            }
            break;
        case 2:
            // character selection
            g.setColor(0x758338);
            g.fillRect(0, 0, 128, 128);
            g.drawImage(selectImage, 3, 0, Graphics.TOP |
                    Graphics.LEFT);
            drawText(g, "Character Select", 8, 4, 0);
            drawSprite(g, screwImage, 128 - 15, 3, 2, 1, 0, 0);
            // Characters 1 to 3 fill the left column at y 15, 26 and 37, and 4 to 6 the right
            // column at x 74. The current one is skipped here and redrawn over its highlight bar
            // by the switch below.
            if (playerCharacters[0] != 1) {
                g.drawImage(dotImage, 7, 16, Graphics.TOP |
                        Graphics.LEFT);
                drawText(g, playerNames[0], 12, 15, 0);
            }
            if (playerCharacters[0] != 2) {
                g.drawImage(dotImage, 7, 27, Graphics.TOP |
                        Graphics.LEFT);
                drawText(g, playerNames[1], 12, 26, 0);
            }
            if (playerCharacters[0] != 3) {
                g.drawImage(dotImage, 7, 38, Graphics.TOP |
                        Graphics.LEFT);
                drawText(g, playerNames[2], 12, 37, 0);
            }
            if (playerCharacters[0] != 4) {
                g.drawImage(dotImage, 69, 16, Graphics.TOP |
                        Graphics.LEFT);
                drawText(g, playerNames[3], 74, 15, 0);
            }
            if (playerCharacters[0] != 5) {
                g.drawImage(dotImage, 69, 27, Graphics.TOP |
                        Graphics.LEFT);
                drawText(g, playerNames[4], 74, 26, 0);
            }
            if (playerCharacters[0] != 6) {
                g.drawImage(dotImage, 69, 38, Graphics.TOP |
                        Graphics.LEFT);
                drawText(g, playerNames[5], 74, 37, 0);
            }
            g.drawImage(profileImage, 3, 49, Graphics.TOP |
                    Graphics.LEFT);
            drawText(g, "Profile", 8, 53, 0);
            drawSprite(g, screwImage, 72, 52, 2, 1, 1, 0);
            g.drawImage(frameImage, 82, 52, Graphics.TOP |
                    Graphics.LEFT);
            drawSprite(g, buttonImage, 88, 118, 2, 1, 0, 0);
            drawText(g, "Confirm", 93, 121, 0);
            // Head sheet with six cells, one per character id minus one.
            drawSprite(g, headsImage, 88, 54, 6, 1, playerCharacters[0] -
                    1, 0);
            switch (playerCharacters[0]) {
            case 1:
                g.drawImage(highlightImage, 5, 13, Graphics.TOP |
                        Graphics.LEFT);
                drawSprite(g, arrowImage, 2 + animFrame, 14, 2, 1,
                        0, 0);
                drawText(g, playerNames[0], 12, 15, 0);
                // The second name is centred under the profile head by hand-chosen x offsets for
                // each name.
                drawText(g, playerNames[0], 94, 87, 0);
                break;
            case 2:
                g.drawImage(highlightImage, 5, 24, Graphics.TOP |
                        Graphics.LEFT);
                drawSprite(g, arrowImage, 2 + animFrame, 25, 2, 1,
                        0, 0);
                drawText(g, playerNames[1], 12, 26, 0);
                drawText(g, playerNames[1], 95, 87, 0);
                break;
            case 3:
                g.drawImage(highlightImage, 5, 35, Graphics.TOP |
                        Graphics.LEFT);
                drawSprite(g, arrowImage, 2 + animFrame, 36, 2, 1,
                        0, 0);
                drawText(g, playerNames[2], 12, 37, 0);
                drawText(g, playerNames[2], 96, 87, 0);
                break;
            case 4:
                g.drawImage(highlightImage, 66, 13, Graphics.TOP |
                        Graphics.LEFT);
                drawSprite(g, arrowImage, 63 + animFrame, 15, 2,
                        1, 0, 0);
                drawText(g, playerNames[3], 74, 15, 0);
                drawText(g, playerNames[3], 91, 87, 0);
                break;
            case 5:
                g.drawImage(highlightImage, 66, 24, Graphics.TOP |
                        Graphics.LEFT);
                drawSprite(g, arrowImage, 63 + animFrame, 25, 2,
                        1, 0, 0);
                drawText(g, playerNames[4], 74, 26, 0);
                drawText(g, playerNames[4], 94, 87, 0);
                break;
            case 6:
                g.drawImage(highlightImage, 66, 35, Graphics.TOP |
                        Graphics.LEFT);
                drawSprite(g, arrowImage, 63 + animFrame, 36, 2,
                        1, 0, 0);
                drawText(g, playerNames[5], 74, 37, 0);
                drawText(g, playerNames[5], 88, 87, 0);
                break;
            }
            animFrame++;
            if (animFrame > 2)
                animFrame = 0;
            // Font row 1 is used for the profile lines.
            drawText(g, playerJobs[playerCharacters[0] - 1], 8, 65, 1);
            for (int i = 0; i < playerTitles[playerCharacters[0] - 1].length; i++)
                drawText(g, playerTitles[playerCharacters[0] - 1][i], 8,
                        76 + i * 7, 1);
            // Tags start 4 pixels below the titles. For example, four title lines at 76 to 97 put
            // the tags at 108 and 115.
            for (int i = 0; i < playerTags[playerCharacters[0] - 1].length; i++)
                drawText(g, playerTags[playerCharacters[0] - 1][i], 8,
                        76 + 7 * playerTitles[playerCharacters[0] - 1].length +
                                4 + i * 7, 1);
            drawText(g, playerAges[playerCharacters[0] - 1], 93, 93, 0);
            break;
        case 4:
            // player turn
            drawBackground(g);
            drawHumanAvatar(g);
            drawLeftAvatar(g);
            drawLeftCount(g);
            drawTopAvatar(g);
            drawTopCount(g);
            drawRightAvatar(g);
            drawRightCount(g);
            drawLeftHand(g);
            drawTopHand(g);
            drawRightHand(g);
            // the other players urge the player on when the turn takes long
            if (GameSettings.chatterEnabled && System.currentTimeMillis() - lastTickTime > 5000) {
                // Each check succeeds for about half the values of nextInt, and a started bubble
                // lasts 4 to 7 frames.
                if (bubbleTimers[0] == 0 && random.nextInt() % 2 == 0) {
                    bubbleMessageIndex[0] = Math.abs(random.nextInt() % bubbleMessages[4].length);
                    bubbleTimers[0] = 4 + Math.abs(random.nextInt() % 4);
                }
                // The right seat only starts when the left bubble is idle, even after the left
                // bubble has just been started.
                if (bubbleTimers[0] == 0 && bubbleTimers[2] == 0 && random.nextInt() % 2 == 0) {
                    bubbleMessageIndex[2] = Math.abs(random.nextInt() % bubbleMessages[4].length);
                    bubbleTimers[2] = 4 + Math.abs(random.nextInt() % 4);
                }
                if (bubbleTimers[1] == 0 && random.nextInt() % 2 == 0) {
                    bubbleMessageIndex[1] = Math.abs(random.nextInt() % bubbleMessages[4].length);
                    bubbleTimers[1] = 4 + Math.abs(random.nextInt() % 4);
                }
                // Moves the reference point back by 1000 ms, so the next round of chatter may
                // start 4 seconds later.
                lastTickTime = System.currentTimeMillis() - 1000;
            }
            // Only one side bubble is shown per frame, the left before the right. The mouth sprite
            // alternates rows with the timer's parity.
            if (bubbleTimers[0] > 0) {
                drawBubble(g, 2, bubbleMessages[4][bubbleMessageIndex[0]]);
                drawSprite(g, mouthsImage, 10, 49, 6, 2,
                        playerCharacters[1] - 1, bubbleTimers[0] % 2);
                bubbleTimers[0]--;
            } else if (bubbleTimers[2] > 0) {
                drawBubble(g, 4, bubbleMessages[4][bubbleMessageIndex[2]]);
                drawSprite(g, mouthsImage, 128 - 29, 49, 6, 2,
                        playerCharacters[3] - 1, bubbleTimers[2] % 2);
                bubbleTimers[2]--;
            }
            if (bubbleTimers[1] > 0) {
                drawBubble(g, 3, bubbleMessages[4][bubbleMessageIndex[1]]);
                drawSprite(g, mouthsImage, 59, 26, 6, 2, playerCharacters[2] -
                        1, bubbleTimers[1] % 2);
                bubbleTimers[1]--;
            }
            // Each feedback code is shown for a single frame, with its sound, and then cleared.
            if (pendingAction == 4) {
                sound.stopSound();
                sound.playError();
                drawSprite(g, eyesImage, 59, 89, 6, 1, playerCharacters[0] -
                        1, 0);
                drawSprite(g, mouthsImage, 59, 97, 6, 2, playerCharacters[0] -
                        1, 0);
                drawBubble(g, 1, bubbleMessages[6][0]);
                pendingAction = 0;
            } else if (pendingAction == 3) {
                sound.stopSound();
                sound.playError();
                drawSprite(g, eyesImage, 59, 89, 6, 1, playerCharacters[0] -
                        1, 0);
                drawSprite(g, mouthsImage, 59, 97, 6, 2, playerCharacters[0] -
                        1, 0);
                drawBubble(g, 1, bubbleMessages[3][0]);
                pendingAction = 0;
            } else if (pendingAction == 1) {
                sound.stopSound();
                sound.playError();
                drawSprite(g, eyesImage, 59, 89, 6, 1, playerCharacters[0] -
                        1, 0);
                drawSprite(g, mouthsImage, 59, 97, 6, 2, playerCharacters[0] -
                        1, 0);
                drawBubble(g, 1, bubbleMessages[2][0]);
                pendingAction = 0;
            } else if (pendingAction == 2) {
                sound.stopSound();
                sound.playError();
                drawSprite(g, mouthsImage, 59, 97, 6, 2, playerCharacters[0] -
                        1, 0);
                drawBubble(g, 1, bubbleMessages[5][0]);
                pendingAction = 0;
            }
            // Each card is drawn 9 pixels apart at the y its marker stores, so selected cards
            // appear raised.
            for (int i = 0; i < hands[0].size(); i++)
                drawCard(g, (Card) hands[0].elementAt(i), 4 + 9 * i,
                        ((Integer) cardMarks.elementAt(i)).intValue());
            // The pointer bobs 0 to 2 pixels below the hand under cursorPos.
            g.drawImage(pointerImage, cursorPos + 2, 119 + 2 - animFrame,
                    Graphics.TOP | Graphics.LEFT);
            animFrame++;
            if (animFrame > 2)
                animFrame = 0;
            break;
        case 5:
            // show the last move and pass the turn on
            bubbleTimers[0] = 0;
            bubbleTimers[1] = 0;
            bubbleTimers[2] = 0;
            // The pointer goes back to the first card for the human's next turn.
            cursorPos = 4;
            drawBackground(g);
            drawHumanAvatar(g);
            drawLeftAvatar(g);
            drawLeftCount(g);
            drawTopAvatar(g);
            drawTopCount(g);
            drawRightAvatar(g);
            drawRightCount(g);
            // Skips the pile of the seat that moves next (index currentTurn % 4), so that seat's
            // old cards vanish before it plays again.
            if (currentTurn != 4)
                drawBottomHand(g);
            if (currentTurn != 1)
                drawLeftHand(g);
            if (currentTurn != 2)
                drawTopHand(g);
            if (currentTurn != 3)
                drawRightHand(g);
            sound.stopSound();
            // A true seat flag means the mover just passed, so the pass sound plays; otherwise the
            // card sound plays.
            switch (currentTurn) {
            case 1:
                if (humanPassed)
                    sound.playPass();
                else
                    sound.playSelect();
                break;
            case 2:
                if (seat2Passed)
                    sound.playPass();
                else
                    sound.playSelect();
                break;
            case 3:
                if (seat3Passed)
                    sound.playPass();
                else
                    sound.playSelect();
                break;
            case 4:
                if (seat4Passed)
                    sound.playPass();
                else
                    sound.playSelect();
                break;
            }
            // player 1: pass or last card
            if (roundEvents[0] == 1) {
                drawBubble(g, 1, bubbleMessages[0][0]);
                drawSprite(g, mouthsImage, 59, 97, 6, 2, playerCharacters[0] -
                        1, 0);
                roundEvents[0] = 0;
            } else if (lastCardShown[0] == 1) {
                drawBubble(g, 1, bubbleMessages[1][0]);
                drawSprite(g, mouthsImage, 59, 97, 6, 2, playerCharacters[0] -
                        1, 1);
                // Set to 2 so the last-card bubble is shown only once.
                lastCardShown[0] = 2;
            }
            // player 2
            if (roundEvents[1] == 1) {
                drawBubble(g, 2, bubbleMessages[0][0]);
                drawSprite(g, mouthsImage, 10, 49, 6, 2, playerCharacters[1] -
                        1, 0);
                roundEvents[1] = 0;
            } else if (lastCardShown[1] == 1) {
                // Only the computer seats also play the last-card sound.
                sound.playWin();
                drawBubble(g, 2, bubbleMessages[1][0]);
                drawSprite(g, mouthsImage, 10, 49, 6, 2, playerCharacters[1] -
                        1, 1);
                lastCardShown[1] = 2;
            }
            // player 3
            if (roundEvents[2] == 1) {
                drawBubble(g, 3, bubbleMessages[0][0]);
                drawSprite(g, mouthsImage, 59, 26, 6, 2, playerCharacters[2] -
                        1, 0);
                roundEvents[2] = 0;
            } else if (lastCardShown[2] == 1) {
                sound.playWin();
                drawBubble(g, 3, bubbleMessages[1][0]);
                drawSprite(g, mouthsImage, 59, 26, 6, 2, playerCharacters[2] -
                        1, 1);
                lastCardShown[2] = 2;
            }
            // player 4
            if (roundEvents[3] == 1) {
                drawBubble(g, 4, bubbleMessages[0][0]);
                drawSprite(g, mouthsImage, 59 + 40, 49, 6, 2,
                        playerCharacters[3] - 1, 0);
                roundEvents[3] = 0;
            } else if (lastCardShown[3] == 1) {
                sound.playWin();
                drawBubble(g, 4, bubbleMessages[1][0]);
                drawSprite(g, mouthsImage, 59 + 40, 49, 6, 2,
                        playerCharacters[3] - 1, 1);
                lastCardShown[3] = 2;
            }
            for (int i = 0; i < hands[0].size(); i++)
                drawCard(g, (Card) hands[0].elementAt(i), 4 + 9 * i,
                        ((Integer) (cardMarks.elementAt(i))).intValue());
            // a player without cards wins the round
            if (hands[0].size() == 0) {
                winnerIndex = 0;
                gameState = 10;
            } else if (hands[1].size() == 0) {
                winnerIndex = 1;
                gameState = 10;
            } else if (hands[2].size() == 0) {
                winnerIndex = 2;
                gameState = 10;
            } else if (hands[3].size() == 0) {
                winnerIndex = 3;
                gameState = 10;
            } else {
                // The next seat moves; roundNumber counts the move, so the first-lead rule stops
                // applying.
                advanceTurn();
                roundNumber++;
                if (currentTurn == 1)
                    gameState = 4;
                else
                    gameState = -3;
                // Restarts the chatter timer for the new turn.
                lastTickTime = System.currentTimeMillis();
            }
            break;
        case 6:
            // "pass?" dialog
            g.clipRect(28, 119 - 26, 25, 8);
            g.setColor(0xA2AD71);
            g.fillRect(28, 119 - 26, 25, 8);
            g.drawImage(panelImage, 51, 119 - 46, Graphics.TOP |
                    Graphics.LEFT);
            g.setClip(0, 0, 128, 128);
            g.setColor(0xA2AD71);
            g.fillRect(3, 119, 122, 8);
            for (int i = 0; i < hands[0].size(); i++)
                drawCard(g, (Card) hands[0].elementAt(i), 4 + 9 * i,
                        ((Integer) cardMarks.elementAt(i)).intValue());
            // The pass question is shown in the bubble of seat currentTurn, which is 1 here.
            drawBubble(g, currentTurn, bubbleMessages[7][0]);
            // The pointer at x 28 marks yes, and at x 46 marks no.
            if (humanPassed)
                g.drawImage(pointerImage, 28, 95 - animFrame, Graphics.TOP |
                        Graphics.LEFT);
            else
                g.drawImage(pointerImage, 46, 95 - animFrame, Graphics.TOP |
                        Graphics.LEFT);
            animFrame++;
            if (animFrame > 2)
                animFrame = 0;
            break;
        case 10:
            // score the round: losers pay the winner per card left
            roundScores[0] = 0;
            roundScores[1] = 0;
            roundScores[2] = 0;
            roundScores[3] = 0;
            for (int i = 0; i < 4; i++) {
                // A full 13-card hand pays triple, 10 to 12 cards pay double, and fewer pay once.
                // For example, hands of 0, 5, 11 and 13 cards with the winner at index 0 give -5,
                // -22 and -39, and +66 to the winner. The winner's own empty hand adds nothing.
                if (hands[i].size() == 13) {
                    roundScores[i] = roundScores[i] - hands[i].size() * 3;
                    roundScores[winnerIndex] = roundScores[winnerIndex] +
                            hands[i].size() * 3;
                } else if (hands[i].size() >= 10) {
                    roundScores[i] = roundScores[i] - hands[i].size() * 2;
                    roundScores[winnerIndex] = roundScores[winnerIndex] +
                            hands[i].size() * 2;
                } else {
                    roundScores[i] = roundScores[i] - hands[i].size();
                    roundScores[winnerIndex] = roundScores[winnerIndex] +
                            hands[i].size();
                }
                if (scores[winnerIndex] > 999999)
                    scores[winnerIndex] = 999999;
                if (scores[i] < -999999)
                    scores[i] = -999999;
            }
            // The round's totals are added after the loop.
            scores[0] += roundScores[0];
            scores[1] += roundScores[1];
            scores[2] += roundScores[2];
            scores[3] += roundScores[3];
            // ranking
            scoreTemp[0] = scores[0];
            scoreTemp[1] = scores[1];
            scoreTemp[2] = scores[2];
            scoreTemp[3] = scores[3];
            rankOrder = rankPlayers(scoreTemp);
            // State 666 animates the points; it is also where continuing becomes possible, since
            // gameStarted is set here.
            gameState = 666;
            animFrame = 0;
            GameSettings.gameStarted = true;
            // save data
            saveData[0] = playerCharacters[0];
            saveData[1] = playerCharacters[1];
            saveData[2] = playerCharacters[2];
            saveData[3] = playerCharacters[3];
            saveData[4] = scores[0];
            saveData[5] = scores[1];
            saveData[6] = scores[2];
            saveData[7] = scores[3];
            saveData[8] = winnerIndex;
            saveData[9] = GameSettings.soundEnabled ? 1 : 0;
            saveData[10] = GameSettings.vibrationEnabled ? 1 : 0;
            saveData[11] = GameSettings.chatterEnabled ? 1 : 0;
            break;
        case 11:
            // score board
            g.setColor(0x748237);
            g.fillRect(0, 0, 128, 128);
            g.setColor(0xA2AD71);
            g.drawLine(5, 2, 122, 2);
            g.drawLine(4, 3, 123, 3);
            g.fillRect(3, 4, 122, 103);
            g.drawLine(4, 107, 123, 107);
            g.drawLine(5, 108, 122, 108);
            g.drawLine(5, 111, 122, 111);
            g.drawLine(4, 112, 123, 112);
            g.fillRect(3, 113, 122, 11);
            g.drawLine(4, 124, 123, 124);
            g.drawLine(5, 125, 122, 125);
            g.setColor(0x939D68);
            g.fillRect(43, 46, 42, 9);
            g.fillRect(10, 88, 35, 9);
            g.fillRect(47, 88, 35, 9);
            g.fillRect(84, 88, 35, 9);
            drawSprite(g, screwImage, 4, 4, 2, 1, 0, 0);
            drawSprite(g, screwImage, 115, 4, 2, 1, 0, 0);
            g.drawImage(barMidImage, 43, 4, Graphics.TOP | Graphics.LEFT);
            g.drawImage(frameImage, 43, 14, Graphics.TOP | Graphics.LEFT);
            g.drawImage(panelImage, 10, 56, Graphics.TOP | Graphics.LEFT);
            g.drawImage(panelImage, 47, 56, Graphics.TOP | Graphics.LEFT);
            g.drawImage(panelImage, 84, 56, Graphics.TOP | Graphics.LEFT);
            // winner on top, the others below in ranking order
            int j = 0;
            for (int i = 0; i < 4; i++)
                if (rankOrder[i] == winnerIndex) {
                    drawSprite(g, headsImage, 49, 16, 6, 1,
                            playerCharacters[rankOrder[i]] - 1, 0);
                    String scoreText = scores[rankOrder[i]] + "";
                    // Centres the text in a 36-pixel field at 6 pixels per character; for example,
                    // "115" starts at 43 + (36 - 18) / 2 = 52.
                    drawText(g, scoreText, 43 + (36 - scoreText.length() *
                            6) / 2, 49, 0);
                    drawSprite(g, mouthsImage, 54, 38, 6, 2,
                            playerCharacters[rankOrder[i]] - 1, 0);
                } else {
                    switch (j) {
                    case 0:
                        drawSprite(g, headsImage, 13, 58, 6, 1,
                                playerCharacters[rankOrder[i]] - 1, 0);
                        String scoreText = scores[rankOrder[i]] + "";
                        drawText(g, scoreText, 10 + (36 - scoreText.length() *
                                6) / 2, 91, 0);
                        break;
                    case 1:
                        drawSprite(g, headsImage, 50, 58, 6, 1,
                                playerCharacters[rankOrder[i]] - 1, 0);
                        String scoreText1 = scores[rankOrder[i]] + "";
                        drawText(g, scoreText1, 47 + (36 -
                                scoreText1.length() * 6) / 2, 91, 0);
                        break;
                    case 2:
                        drawSprite(g, headsImage, 87, 58, 6,
                                1, playerCharacters[rankOrder[i]] - 1, 0);
                        String scoreText2 = scores[rankOrder[i]] + "";
                        drawText(g, scoreText2, 84 + (36 -
                                scoreText2.length() * 6) / 2, 91, 0);
                        break;
                    }
                    j++;
                }
            g.drawImage(barRightImage, 13, 98, Graphics.TOP | Graphics.LEFT);
            drawSprite(g, screwImage, 4, 99, 2, 1, 0, 0);
            drawSprite(g, screwImage, 115, 99, 2, 1, 0, 0);
            // The chosen button uses cell 0 and gets the bobbing arrow; the other button uses cell
            // 1.
            if (menuChoice == 0) {
                drawSprite(g, buttonImage, 8, 113, 2, 1, 0, 0);
                drawText(g, "Continue", 17, 116, 0);
                drawSprite(g, arrowImage, 6 + animFrame, 115, 2, 1, 0, 0);
                drawSprite(g, buttonImage, 66, 113, 2, 1, 1, 0);
                drawText(g, "New game", 73, 116, 0);
            } else {
                drawSprite(g, buttonImage, 8, 113, 2, 1, 1, 0);
                drawText(g, "Continue", 17, 116, 0);
                drawSprite(g, buttonImage, 66, 113, 2, 1, 0, 0);
                drawText(g, "New game", 73, 116, 0);
                drawSprite(g, arrowImage, 64 + animFrame, 115, 2, 1, 0, 0);
            }
            drawText(g, "Winner", 50, 8, 0);
            // winnerIndex 0 is the human seat.
            if (winnerIndex == 0)
                drawText(g, "You Win!", 47, 100, 0);
            else
                drawText(g, "You Lose!", 45, 100, 0);
            animFrame++;
            if (animFrame > 2)
                animFrame = 0;
            break;
        case 12:
            // deal animation
            if (animFrame == 0) {
                drawBackground(g);
                drawHumanAvatar(g);
                drawLeftAvatar(g);
                drawTopAvatar(g);
                drawRightAvatar(g);
            }
            // Frames 0 to 12 each add one card at x 4 + 9 * animFrame. The avatars are redrawn
            // only inside thin clipped bands so their eye areas keep updating.
            if (animFrame < 13) {
                g.clipRect(59, 89, 19, 6);
                drawHumanAvatar(g);
                g.setClip(0, 0, 128, 128);
                g.clipRect(10, 41, 19, 6);
                drawLeftAvatar(g);
                g.setClip(0, 0, 128, 128);
                g.clipRect(59, 18, 19, 6);
                drawTopAvatar(g);
                g.setClip(0, 0, 128, 128);
                g.clipRect(99, 41, 19, 6);
                drawRightAvatar(g);
                g.setClip(0, 0, 128, 128);
                drawSprite(g, cardImage, 4 + 9 * animFrame,
                        ((Integer) cardMarks.elementAt(animFrame)).intValue(),
                        2, 1, 1, 0);
                animFrame++;
            } else {
                // At frame 13 all 13 cards are drawn together with the card counts; the move then
                // goes to the human (state 4) or to a computer turn.
                for (int i = 0; i < 13; i++)
                    drawSprite(g, cardImage, 4 + 9 * i, ((Integer) cardMarks
                            .elementAt(i)).intValue(), 2, 1, 1, 0);
                drawLeftCount(g);
                drawTopCount(g);
                drawRightCount(g);
                animFrame = 0;
                if (currentTurn != 1)
                    gameState = -3;
                else
                    gameState = 4;
                lastTickTime = System.currentTimeMillis();
            }
            break;
        case 100:
            // company logo, then the loading screen
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, 128, 128);
            g.drawImage(logoImage, 25, 48, Graphics.TOP |
                    Graphics.LEFT);
            // After 2000 ms, the loading screen is drawn in this same frame and its images are
            // released. State 0 then does the loading on the next paint.
            if (System.currentTimeMillis() - lastTickTime > 2000) {
                logoImage = null;
                g.setColor(0x99AA66);
                g.fillRect(0, 0, 128, 128);
                g.setColor(0x667731);
                g.drawLine(32, 71, 92, 71);
                g.drawLine(31, 72, 93, 72);
                g.fillRect(30, 73, 65, 17);
                g.drawLine(31, 90, 93, 90);
                g.drawLine(32, 91, 92, 91);
                g.setColor(0x7CA700);
                g.drawLine(42, 86, 84, 86);
                g.setColor(0x294E00);
                g.drawLine(42, 87, 84, 87);
                drawSprite(g, screwImage, 33, 76, 2, 1, 0, 0);
                drawSprite(g, screwImage, 84, 76, 2, 1, 0, 0);
                g.drawImage(cardBackImage, 46, 30, Graphics.TOP |
                        Graphics.LEFT);
                g.drawImage(loadingImage, 44, 77, Graphics.TOP | Graphics.LEFT);
                cardBackImage = null;
                loadingImage = null;
                gameState = 0;
            }
            break;
        case 666:
            // score board with the round's points being added
            g.setColor(0x748237);
            g.fillRect(0, 0, 128, 128);
            g.setColor(0xA2AD71);
            g.drawLine(5, 2, 122, 2);
            g.drawLine(4, 3, 123, 3);
            g.fillRect(3, 4, 122, 103);
            g.drawLine(4, 107, 123, 107);
            g.drawLine(5, 108, 122, 108);
            g.drawLine(5, 111, 122, 111);
            g.drawLine(4, 112, 123, 112);
            g.fillRect(3, 113, 122, 11);
            g.drawLine(4, 124, 123, 124);
            g.drawLine(5, 125, 122, 125);
            g.setColor(0x939D68);
            g.fillRect(43, 46, 42, 9);
            g.fillRect(10, 88, 35, 9);
            g.fillRect(47, 88, 35, 9);
            g.fillRect(84, 88, 35, 9);
            drawSprite(g, screwImage, 4, 4, 2, 1, 0, 0);
            drawSprite(g, screwImage, 115, 4, 2, 1, 0, 0);
            g.drawImage(barMidImage, 43, 4, Graphics.TOP | Graphics.LEFT);
            g.drawImage(frameImage, 43, 14, Graphics.TOP | Graphics.LEFT);
            g.drawImage(panelImage, 10, 56, Graphics.TOP | Graphics.LEFT);
            g.drawImage(panelImage, 47, 56, Graphics.TOP | Graphics.LEFT);
            g.drawImage(panelImage, 84, 56, Graphics.TOP | Graphics.LEFT);
            int h = 0;
            for (int i = 0; i < 4; i++)
                if (rankOrder[i] == winnerIndex) {
                    drawSprite(g, headsImage, 49, 16, 6, 1,
                            playerCharacters[rankOrder[i]] - 1, 0);
                    // Shows the score before this round, scores minus roundScores, so that once
                    // roundScores is set to 0 the display changes to the new total.
                    String scoreText = (scores[rankOrder[i]] -
                            roundScores[rankOrder[i]]) + "";
                    drawText(g, scoreText, 43 + (36 - scoreText.length() *
                            6) / 2, 49, 0);
                    drawSprite(g, mouthsImage, 54, 38, 6, 2,
                            playerCharacters[rankOrder[i]] - 1, 0);
                } else {
                    switch (h) {
                    case 0:
                        drawSprite(g, headsImage, 13, 58, 6, 1,
                                playerCharacters[rankOrder[i]] - 1, 0);
                        String scoreText = (scores[rankOrder[i]] -
                                roundScores[rankOrder[i]]) + "";
                        drawText(g, scoreText, 10 + (36 - scoreText.length() *
                                6) / 2, 91, 0);
                        break;
                    case 1:
                        drawSprite(g, headsImage, 50, 58, 6, 1,
                                playerCharacters[rankOrder[i]] - 1, 0);
                        String scoreText1 = (scores[rankOrder[i]] -
                                roundScores[rankOrder[i]]) + "";
                        drawText(g, scoreText1, 47 + (36 -
                                scoreText1.length() * 6) / 2, 91, 0);
                        break;
                    case 2:
                        drawSprite(g, headsImage, 87, 58, 6,
                                1, playerCharacters[rankOrder[i]] - 1, 0);
                        String scoreText2 = (scores[rankOrder[i]] -
                                roundScores[rankOrder[i]]) + "";
                        drawText(g, scoreText2, 84 + (36 -
                                scoreText2.length() * 6) / 2, 91, 0);
                        break;
                    }
                    h++;
                }
            // each player in turn shows the round's points, then a star
            int k = 0;
            // The winner animates in frames 0 to 9 and the three other slots in 10 to 19, 20 to 29
            // and 30 to 39. Each slot shows its points for five frames and its star from frame
            // offset 4 to 9, and clears its points at offset 8.
            for (int i = 0; i < 4; i++)
                if (rankOrder[i] == winnerIndex) {
                    if (animFrame >= 0 && animFrame <= 9) {
                        if (animFrame <= 4)
                            drawNumber(g, roundScores[rankOrder[i]],
                                    66, 17);
                        if (animFrame >= 4)
                            drawSprite(g, starImage, 54, 14, 6, 1,
                                    animFrame - 4, 0);
                        if (animFrame == 8)
                            roundScores[rankOrder[i]] = 0;
                    }
                } else {
                    switch (k) {
                    case 0:
                        if (animFrame >= 10 && animFrame <= 19) {
                            if (animFrame <= 14)
                                drawNumber(g, roundScores[rankOrder[i]],
                                        27, 59);
                            if (animFrame >= 14)
                                drawSprite(g, starImage, 15, 56, 6,
                                        1, animFrame - 14, 0);
                            if (animFrame == 18)
                                roundScores[rankOrder[i]] = 0;
                        }
                        break;
                    case 1:
                        if (animFrame >= 20 && animFrame <= 29) {
                            if (animFrame <= 24)
                                drawNumber(g, roundScores[rankOrder[i]],
                                        64, 59);
                            if (animFrame >= 24)
                                drawSprite(g, starImage, 52, 56, 6,
                                        1, animFrame - 24, 0);
                            if (animFrame == 28)
                                roundScores[rankOrder[i]] = 0;
                        }
                        break;
                    case 2:
                        if (animFrame >= 30 && animFrame <= 39) {
                            if (animFrame <= 34)
                                drawNumber(g, roundScores[rankOrder[i]],
                                        101, 59);
                            if (animFrame >= 34)
                                drawSprite(g, starImage, 89,
                                        56, 6, 1, animFrame - 34, 0);
                            if (animFrame == 38)
                                roundScores[rankOrder[i]] = 0;
                        }
                        break;
                    }
                    k++;
                }
            g.drawImage(barRightImage, 13, 98, Graphics.TOP | Graphics.LEFT);
            drawSprite(g, screwImage, 4, 99, 2, 1, 0, 0);
            drawSprite(g, screwImage, 115, 99, 2, 1, 0, 0);
            drawSprite(g, buttonImage, 8, 113, 2, 1, 1, 0);
            drawText(g, "Continue", 17, 116, 0);
            drawSprite(g, buttonImage, 66, 113, 2, 1, 1, 0);
            drawText(g, "New game", 73, 116, 0);
            drawText(g, "Winner", 50, 8, 0);
            if (winnerIndex == 0)
                drawText(g, "You Win!", 47, 100, 0);
            else
                drawText(g, "You Lose!", 45, 100, 0);
            animFrame++;
            // After frame 40 the board becomes the interactive state 11.
            if (animFrame > 40) {
                animFrame = 0;
                gameState = 11;
            }
            break;
        default:
            break;
        }
    }

    /**
     * A failed load is ignored and leaves the field unchanged.
     */
    public void loadTitleImages() {
        try {
            titleImage = Image.createImage("/title.png");
            menuImage = Image.createImage("/menu.png");
        } catch (Exception e) {
        }
    }

    /**
     * Drops the references so the images can be collected; callers run System.gc afterwards.
     */
    public void releaseTitleImages() {
        titleImage = null;
        menuImage = null;
    }

    /**
     * Called when the selection is confirmed, before the card images are loaded.
     */
    public void releaseSelectImages() {
        selectImage = null;
        profileImage = null;
        dotImage = null;
        highlightImage = null;
    }

    /**
     * Everything the table and the score screens draw; loaded when a game starts or is continued.
     */
    public void loadCardImages() {
        try {
            cardImage = Image.createImage("/card.png");
            valueImage = Image.createImage("/value.png");
            suitImage = Image.createImage("/suit.png");
            barLeftImage = Image.createImage("/bar1.png");
            barMidImage = Image.createImage("/bar2.png");
            barRightImage = Image.createImage("/bar3.png");
            panelImage = Image.createImage("/frame1.png");
            iconImage = Image.createImage("/icon.png");
            pointerImage = Image.createImage("/pointer.png");
            dialogImage = Image.createImage("/dialogbox.png");
            dialogTailImage = Image.createImage("/dialogtail.png");
            eyesImage = Image.createImage("/eyes.png");
            mouthsImage = Image.createImage("/mouths.png");
            starImage = Image.createImage("/star.png");
            numberImage = Image.createImage("/num.png");
        } catch (Exception e) {
        }
    }

    /**
     * Called when a new game is chosen from the score board, before returning to the title.
     */
    public void releaseCardImages() {
        cardImage = null;
        valueImage = null;
        suitImage = null;
        barLeftImage = null;
        barMidImage = null;
        barRightImage = null;
        panelImage = null;
        iconImage = null;
        pointerImage = null;
        dialogImage = null;
        dialogTailImage = null;
        eyesImage = null;
        mouthsImage = null;
        starImage = null;
        numberImage = null;
    }

    /**
     * Images used on every screen; nothing in this class releases them.
     */
    private void loadCommonImages() {
        try {
            arrowImage = Image.createImage("/arrow.png");
            buttonImage = Image.createImage("/button.png");
            frameImage = Image.createImage("/frame.png");
            headsImage = Image.createImage("/heads.png");
            fontImage = Image.createImage("/font.png");
        } catch (Exception e) {
        }
    }

    /**
     * Loaded when a new game is chosen from the title menu.
     */
    public void loadSelectImages() {
        try {
            selectImage = Image.createImage("/select.png");
            profileImage = Image.createImage("/profile.png");
            dotImage = Image.createImage("/dot.png");
            highlightImage = Image.createImage("/highlight.png");
        } catch (Exception e) {
        }
    }

    /**
     * Cards are drawn 9 pixels apart from x, all at the same y.
     */
    private void drawCardRow(int x, int y, Card[] cards, Graphics g) {
        for (int i = 0; i < cards.length; i++) {
            drawCard(g, cards[i], x + 9 * i, y);
        }
    }

    /**
     * Creates 52 new Card objects, refreshing cards[], and swaps every position with one from 1 to
     * 51: Math.abs of a remainder by 51 gives 0 to 50, and 1 is added.
     */
    private Vector buildDeck() {
        Random random = new Random(System.currentTimeMillis());
        Vector deck = new Vector();
        Card temp;
        for (int i = 0; i < 52; i++) {
            cards[i] = new Card(i + 1);
            deck.addElement(cards[i]);
        }
        for (int i = 0; i < 52; i++) {
            int random_card = Math.abs(random.nextInt() % 51) + 1;
            temp = (Card) deck.elementAt(i);
            deck.setElementAt(deck.elementAt(random_card), i);
            deck.setElementAt(temp, random_card);
        }
        return deck;
    }

    /**
     * Deals 13 consecutive cards from the shuffled deck to each seat in turn, sorts each hand by
     * value, and sets who leads.
     */
    public void dealCards() {
        deck.removeAllElements();
        for (int i = 0; i < 4; i++) {
            hands[i].removeAllElements();
        }
        deck = buildDeck();
        for (int i = 0; i < 4; i++) {
            // 13 cards per player; the last winner or the holder of diamond 3 starts
            Vector currentHand = new Vector();
            for (int j = 0; j < 13; j++) {
                currentHand.addElement(deck.elementAt(0));
                // After the first game the last winner leads (index plus one). Otherwise the seat
                // receiving the index-1 card leads; for example, if it falls in the third block (i
                // = 2), currentTurn becomes 3, the opposite seat.
                if (roundNumber > 0)
                    currentTurn = winnerIndex + 1;
                else if (((Card) deck.elementAt(0)).index == 1)
                    currentTurn = i + 1;
                deck.removeElementAt(0);
            }
            // Sorted before copying, so every hand ends with its highest card.
            sortCards(currentHand);
            for (int j = 0; j < 13; j++)
                hands[i].addElement(currentHand.elementAt(j));
        }
    }

    /**
     * Bubble sort by value, ascending, in place; each pass fixes the largest remaining card at the
     * end, so sortedIndex shrinks the range. The vector passed in is reordered for every caller,
     * including beats and the is* checks.
     */
    public void sortCards(Vector v) {
        Card current, next;
        Card temp;
        int i;
        boolean done = false;
        int sortedIndex = 0;
        while (!done) {
            done = true;
            for (i = 0; i < v.size() - sortedIndex - 1; i++) {
                current = (Card) v.elementAt(i);
                next = (Card) v.elementAt(i + 1);
                if (current.index > next.index) {
                    v.setElementAt(next, i);
                    v.setElementAt(current, i + 1);
                    done = false;
                }
            }
            sortedIndex++;
        }
        // the straight 3-4-5-A-2 is ordered A-2-3-4-5
        if (v.size() == 5) {
            if (((Card) v.elementAt(0)).rank == 3
                    && ((Card) v.elementAt(1)).rank == 4
                    && ((Card) v.elementAt(2)).rank == 5
                    && ((Card) v.elementAt(3)).rank == 14
                    && ((Card) v.elementAt(4)).rank == 2) {
                // Two rotations move the last two cards to the front; for example, ranks 3, 4, 5,
                // 14, 2 become 2, 3, 4, 5, 14 and then 14, 2, 3, 4, 5, the A-2-3-4-5 pattern
                // isStraight accepts.
                temp = (Card) v.lastElement();
                v.removeElementAt(v.size() - 1);
                v.insertElementAt(temp, 0);
                temp = (Card) v.lastElement();
                v.removeElementAt(v.size() - 1);
                v.insertElementAt(temp, 0);
            }
        }
    }

    /**
     * True when v1 beats v2. Sizes must match, so an empty or differently sized v1 always loses.
     * For one to four cards, v1 must be a valid kind and its highest card's value must exceed
     * v2's. Both vectors are sorted first, so the last element is the highest.
     */
    public boolean beats(Vector v1, Vector v2) {
        if (v1.size() != v2.size())
            return false;
        sortCards(v1);
        sortCards(v2);
        switch (v1.size()) {
        case 1:
            if (((Card) v1.elementAt(0)).index > ((Card) v2.elementAt(0)).index)
                return true;
            break;
        case 2:
            if (((Card) v1.elementAt(1)).index > ((Card) v2.elementAt(1)).index
                    && isPair(v1))
                return true;
            break;
        case 3:
            if (((Card) v1.elementAt(2)).index > ((Card) v2.elementAt(2)).index
                    && isTriple(v1))
                return true;
            break;
        case 4:
            if (((Card) v1.elementAt(3)).index > ((Card) v2.elementAt(3)).index
                    && isQuad(v1))
                return true;
            break;
        case 5:
            // Five-card kinds rank straight flush, four of a kind, full house, flush, straight.
            // The straight flush is tested first because it also passes isStraight and isFlush.
            if (isStraightFlush(v2)) {
                if (isStraightFlush(v1)
                        && ((Card) v1.elementAt(4)).index > ((Card) v2.elementAt(4)).index)
                    return true;
            } else if (isFourOfAKind(v2)) {
                if (isStraightFlush(v1))
                    return true;
                else
                    if (isFourOfAKind(v1)
                            && ((Card) v1.elementAt(2)).index > ((Card) v2.elementAt(2)).index)
                        return true;
            } else if (isFullHouse(v2)) {
                if (isFourOfAKind(v1) || isStraightFlush(v1))
                    return true;
                else
                    if (isFullHouse(v1)
                            && ((Card) v1.elementAt(2)).index > ((Card) v2.elementAt(2)).index)
                        return true;
            } else if (isFlush(v2)) {
                if (isFourOfAKind(v1) || isStraightFlush(v1)
                        || isFullHouse(v1))
                    return true;
                else
                    if (isFlush(v1)) {
                        // Flushes are decided by the suit of their highest card, and by its value
                        // only when those suits are equal.
                        if (((Card) v1.elementAt(4)).suit > ((Card) v2
                                .elementAt(4)).suit)
                            return true;
                        else
                            if (((Card) v1.elementAt(4)).suit == ((Card) v2
                                    .elementAt(4)).suit)
                                return ((Card) v1.elementAt(4)).index > ((Card) v2
                                        .elementAt(4)).index;
                    }
            } else if (isStraight(v2)) {
                if (isFourOfAKind(v1) || isStraightFlush(v1)
                        || isFullHouse(v1) || isFlush(v1))
                    return true;
                else
                    if (isStraight(v1)
                            && ((Card) v1.elementAt(4)).index > ((Card) v2
                                    .elementAt(4)).index)
                        return true;
            }
            break;
        }
        return false;
    }

    /**
     * Cycles the seats 1, 2, 3, 4, 1.
     */
    public void advanceTurn() {
        if (currentTurn == -1) // no round dealt yet
            return;
        currentTurn++;
        if (currentTurn > 4)
            currentTurn = 1;
    }

    /**
     * For each kind, builds the seat's CardCombos list and records the code and first index of c
     * in it. The rows are filled in reverse, but each row's position is its code minus one.
     * Unmatched rows stay {-1, -1}.
     */
    private int[][] locateCard(int player, Card c) {
        // Locates a card given owner and card, by finding which hand combo it is in
        int[][] locs = { { -1, -1 }, { -1, -1 }, { -1, -1 },
                { -1, -1 }, { -1, -1 }, { -1, -1 }, { -1, -1 }, { -1, -1 },
                { -1, -1 } };
        Vector quins = CardCombos.findStraights(hands[player - 1]);
        if (quins.contains(c)) {
            locs[8][0] = 9;
            locs[8][1] = quins.indexOf(c);
        }
        quins = CardCombos.findFlushes(hands[player - 1]);
        if (quins.contains(c)) {
            locs[7][0] = 8;
            locs[7][1] = quins.indexOf(c);
        }
        quins = CardCombos.findFullHouses(hands[player - 1]);
        if (quins.contains(c)) {
            locs[6][0] = 7;
            locs[6][1] = quins.indexOf(c);
        }
        quins = CardCombos.findQuadsWithKicker(hands[player - 1]);
        if (quins.contains(c)) {
            locs[5][0] = 6;
            locs[5][1] = quins.indexOf(c);
        }
        quins = CardCombos.findStraightFlushes(hands[player - 1]);
        if (quins.contains(c)) {
            locs[4][0] = 5;
            locs[4][1] = quins.indexOf(c);
        }
        Vector quads = CardCombos.findQuads(hands[player - 1]);
        if (quads.contains(c)) {
            locs[3][0] = 4;
            locs[3][1] = quads.indexOf(c);
        }
        Vector triples = CardCombos.findTriples(hands[player - 1]);
        if (triples.contains(c)) {
            locs[2][0] = 3;
            locs[2][1] = triples.indexOf(c);
        }
        Vector pairs = CardCombos.findPairs(hands[player - 1]);
        if (pairs.contains(c)) {
            locs[1][0] = 2;
            locs[1][1] = pairs.indexOf(c);
        }
        Vector singles = CardCombos.findSingles(hands[player - 1]);
        if (singles.contains(c)) {
            locs[0][0] = 1;
            locs[0][1] = singles.indexOf(c);
        }
        return locs;
    }

    /**
     * Selection sort from highest to lowest that moves the seat numbers along with the scores and
     * sorts the argument itself. A strict > keeps earlier seats first on ties; for example, {90,
     * 120, 90, 100} gives {1, 3, 2, 0}.
     */
    private int[] rankPlayers(int[] scores) {
        int n = scores.length;
        int[] winners = { 0, 1, 2, 3 };
        int temp = 0;
        // selection sort, highest score first
        for (int i = 0; i < n; i++) {
            int max1 = i;
            for (int j = i; j < n; j++) {
                if (scores[j] > scores[max1]) {
                    max1 = j;
                }
            }
            temp = scores[i];
            scores[i] = scores[max1];
            scores[max1] = temp;
            temp = winners[i];
            winners[i] = winners[max1];
            winners[max1] = temp;
        }
        return winners;
    }

    /**
     * Checks only the size and equal ranks; it does not sort.
     */
    private boolean isPair(Vector v) {
        return v.size() == 2 && ((Card) v.elementAt(0)).rank == ((Card) v.elementAt(1)).rank;
    }

    private boolean isTriple(Vector v) {
        if (v.size() == 3 && ((Card) v.elementAt(0)).rank == ((Card) v.elementAt(1)).rank
                && ((Card) v.elementAt(1)).rank == ((Card) v.elementAt(2)).rank)
            return true;
        return false;
    }

    private boolean isQuad(Vector v) {
        if (v.size() == 4 && ((Card) v.elementAt(0)).rank == ((Card) v.elementAt(1)).rank
                && ((Card) v.elementAt(1)).rank == ((Card) v.elementAt(2)).rank
                && ((Card) v.elementAt(1)).rank == ((Card) v.elementAt(3)).rank)
            return true;
        return false;
    }

    /**
     * After sorting by value, either the first four or the last four cards must share a rank.
     */
    private boolean isFourOfAKind(Vector v) {
        sortCards(v);
        if (v.size() == 5 && (((Card) v.elementAt(0)).rank == ((Card) v.elementAt(1)).rank
                && ((Card) v.elementAt(1)).rank == ((Card) v.elementAt(2)).rank
                && ((Card) v.elementAt(2)).rank == ((Card) v.elementAt(3)).rank
                || ((Card) v.elementAt(4)).rank == ((Card) v.elementAt(3)).rank
                && ((Card) v.elementAt(3)).rank == ((Card) v.elementAt(2)).rank
                && ((Card) v.elementAt(2)).rank == ((Card) v.elementAt(1)).rank))
            return true;
        return false;
    }

    /**
     * After sorting, the cards must form three of a rank plus two, or two plus three.
     */
    private boolean isFullHouse(Vector v) {
        sortCards(v);
        if (v.size() == 5 && (((Card) v.elementAt(0)).rank == ((Card) v.elementAt(1)).rank
                && ((Card) v.elementAt(1)).rank == ((Card) v.elementAt(2)).rank
                && ((Card) v.elementAt(3)).rank == ((Card) v.elementAt(4)).rank
                || ((Card) v.elementAt(0)).rank == ((Card) v.elementAt(1)).rank
                && ((Card) v.elementAt(2)).rank == ((Card) v.elementAt(3)).rank
                && ((Card) v.elementAt(3)).rank == ((Card) v.elementAt(4)).rank))
            return true;
        return false;
    }

    /**
     * All five suits must be equal; the sort only reorders the vector.
     */
    private boolean isFlush(Vector v) {
        sortCards(v);
        if (v.size() == 5 && ((Card) v.elementAt(0)).suit == ((Card) v.elementAt(1)).suit
                && ((Card) v.elementAt(1)).suit == ((Card) v.elementAt(2)).suit
                && ((Card) v.elementAt(2)).suit == ((Card) v.elementAt(3)).suit
                && ((Card) v.elementAt(3)).suit == ((Card) v.elementAt(4)).suit)
            return true;
        return false;
    }

    /**
     * Accepts five ranks rising by one in value order, plus the two wrap-around orders below.
     */
    private boolean isStraight(Vector v) {
        sortCards(v);
        if (v.size() == 5) {
            if (((Card) v.elementAt(0)).rank + 1 == ((Card) v.elementAt(1)).rank
                    && ((Card) v.elementAt(1)).rank + 1 == ((Card) v.elementAt(2)).rank
                    && ((Card) v.elementAt(2)).rank + 1 == ((Card) v.elementAt(3)).rank
                    && ((Card) v.elementAt(3)).rank + 1 == ((Card) v.elementAt(4)).rank)
                return true;
            // 3-4-5-6-2
            if (((Card) v.elementAt(0)).rank == 3 && ((Card) v.elementAt(1)).rank == 4
                    && ((Card) v.elementAt(2)).rank == 5 && ((Card) v.elementAt(3)).rank == 6
                    && ((Card) v.elementAt(4)).rank == 2)
                return true;
            // A-2-3-4-5
            if (((Card) v.elementAt(0)).rank == 14 && ((Card) v.elementAt(1)).rank == 2
                    && ((Card) v.elementAt(2)).rank == 3 && ((Card) v.elementAt(3)).rank == 4
                    && ((Card) v.elementAt(4)).rank == 5)
                return true;
        }
        return false;
    }

    /**
     * Both tests sort the same vector, which ends in value order.
     */
    private boolean isStraightFlush(Vector v) {
        return isStraight(v) && isFlush(v);
    }

    /**
     * Only the first hands[0].size() markers are counted, matching the cards still in hand.
     */
    private boolean noSelection() {
        int selected = 0;
        for (int i = 0; i < hands[0].size(); i++) {
            if (cardMarks.elementAt(i) == selectedMarker)
                selected++;
        }
        return selected == 0;
    }

    public void keyReleased(int keyCode) {
    }

    public void keyPressed(int keyCode) {
        switch (gameState) {
        case -1:
            // title menu; "continue" is skipped without a saved game
            if (GameSettings.gameStarted) {
                // Wraps through four entries; for example, down from 3 gives 0 and up from 0 gives
                // 3.
                if (keyCode == KEY_NUM8 || keyCode == KEY_DOWN_ARROW)
                    menuIndex = (menuIndex + 1) % 4;
                else if (keyCode == KEY_NUM2 || keyCode == KEY_UP_ARROW)
                    menuIndex = (menuIndex + 4 - 1) % 4;
            } else {
                // Without a save, stepping onto entry 1 moves one step further, so down goes 0 to
                // 2 and up goes 2 to 0.
                if (keyCode == KEY_NUM8 || keyCode == KEY_DOWN_ARROW) {
                    menuIndex = (menuIndex + 1) % 4;
                    if (menuIndex == 1)
                        menuIndex++;
                } else if (keyCode == KEY_NUM2 || keyCode == KEY_UP_ARROW) {
                    menuIndex = (menuIndex + 4 - 1) % 4;
                    if (menuIndex == 1)
                        menuIndex--;
                }
            }
            if (keyCode == KEY_SOFTKEY3 || keyCode == KEY_SOFTKEY2) {
                switch (menuIndex) {
                case 0:
                    // New game: free the title images, reset everything, and open character
                    // selection.
                    releaseTitleImages();
                    System.gc();
                    resetRound();
                    gameState = 2;
                    animFrame = 0;
                    loadSelectImages();
                    break;
                case 1:
                    releaseTitleImages();
                    System.gc();
                    resetRound();
                    // Continue: restores the characters and scores, and sets roundNumber to 1 so
                    // dealCards gives the lead to seat winnerIndex + 1.
                    for (int i = 0; i < 4; i++) {
                        playerCharacters[i] = saveData[i];
                        scores[i] = saveData[i + 4];
                    }
                    winnerIndex = saveData[8];
                    roundNumber = 1;
                    gameState = -2;
                    loadCardImages();
                    break;
                case 2:
                    midlet.showOptions();
                    break;
                case 3:
                    midlet.exitGame();
                    break;
                }
            }
            break;
        // Any key ends the slide-in at once and stops the title music.
        case 1:
            sound.stopSound();
            gameState = -1;
            animFrame = 0;
            break;
        case 2:
            // character selection
            if (keyCode == KEY_NUM2 || keyCode == KEY_UP_ARROW) {
                // Up and down cycle through ids 1 to 6 with wrap-around.
                playerCharacters[0]--;
                if (playerCharacters[0] == 0)
                    playerCharacters[0] = 6;
            }
            if (keyCode == KEY_NUM8 || keyCode == KEY_DOWN_ARROW) {
                playerCharacters[0]++;
                if (playerCharacters[0] == 7)
                    playerCharacters[0] = 1;
            }
            // switch to the other column
            if (keyCode == KEY_NUM4 || keyCode == KEY_LEFT_ARROW)
                playerCharacters[0] = (playerCharacters[0] - 1 + 3) % 6 + 1;
            else if (keyCode == KEY_NUM6 || keyCode == KEY_RIGHT_ARROW)
                playerCharacters[0] = (playerCharacters[0] - 1 + 3) % 6 + 1;
            else if (keyCode == KEY_SOFTKEY3 || keyCode == KEY_SOFTKEY2) {
                releaseSelectImages();
                System.gc();
                // opponents get random distinct characters
                playerCharacters[1] = Math.abs(random.nextInt() % 6) + 1;
                while (playerCharacters[1] == playerCharacters[0]) {
                    playerCharacters[1] = Math.abs(random.nextInt() % 6) + 1;
                }
                playerCharacters[2] = Math.abs(random.nextInt() % 6) + 1;
                while (playerCharacters[2] == playerCharacters[0]
                        || playerCharacters[2] == playerCharacters[1]) {
                    playerCharacters[2] = Math.abs(random.nextInt() % 6) + 1;
                }
                playerCharacters[3] = Math.abs(random.nextInt() % 6) + 1;
                while (playerCharacters[3] == playerCharacters[0]
                        || playerCharacters[3] == playerCharacters[1]
                        || playerCharacters[3] == playerCharacters[2]) {
                    playerCharacters[3] = Math.abs(random.nextInt() % 6) + 1;
                }
                // Only saveData in memory is updated; the scores are still 100 from the reset.
                saveData[0] = playerCharacters[0];
                saveData[1] = playerCharacters[1];
                saveData[2] = playerCharacters[2];
                saveData[3] = playerCharacters[3];
                saveData[4] = scores[0];
                saveData[5] = scores[1];
                saveData[6] = scores[2];
                saveData[7] = scores[3];
                gameState = -2;
                loadCardImages();
            }
            break;
        case 4:
            // player turn
            if (keyCode == KEY_SOFTKEY2) {
                midlet.showPauseMenu();
                break;
            }
            pendingAction = 0;
            // Every other key is ignored until seat 1 is to move.
            if (currentTurn != 1)
                break;
            if ((keyCode == KEY_NUM4 || keyCode == KEY_LEFT_ARROW) && cursorPos >= 4) {
                // move left, wrapping to the last card
                if (cursorPos == 4) {
                    // Left from the first card wraps to the last; for example, 10 cards puts the
                    // pointer at 85.
                    cursorPos = (hands[0].size() - 1) * 9 + 4;
                    break;
                }
                if (cursorPos - 9 >= 4)
                    cursorPos -= 9;
            } else if ((keyCode == KEY_NUM6 || keyCode == KEY_RIGHT_ARROW)
                    && cursorPos <= 4 + (hands[0].size() - 1) * 9) {
                // move right, wrapping to the first card
                if (cursorPos == (hands[0].size() - 1) * 9 + 4) {
                    cursorPos = 4;
                    break;
                }
                if (cursorPos + 9 <= (hands[0].size() - 1) * 9 + 4)
                    cursorPos += 9;
            } else if (keyCode == KEY_NUM2 || keyCode == KEY_UP_ARROW) {
                // Raises or lowers the card under the pointer by replacing its marker.
                cardMarks.setElementAt(selectedMarker, (cursorPos - 4) / 9);
            } else if (keyCode == KEY_NUM8 || keyCode == KEY_DOWN_ARROW) {
                cardMarks.setElementAt(unselectedMarker, (cursorPos - 4) / 9);
            } else if (keyCode == KEY_NUM5 || keyCode == KEY_SOFTKEY3) {
                if (noSelection()) {
                    // nothing selected: offer to pass if someone else played last
                    if (roundNumber != 0 && (!seat2Passed || !seat3Passed || !seat4Passed)) {
                        // A pass is refused when a single is on the table, the next seat holds one
                        // card and the human's highest card beats it.
                        if (selectedCards.size() == 1
                                && lastCardShown[currentTurn % 4] != 0
                                && ((Card) hands[currentTurn - 1].lastElement()).index > ((Card) selectedCards
                                        .elementAt(0)).index) {
                            gameState = 4;
                            pendingAction = 3;
                            break;
                        }
                        // The pass dialog opens with yes pre-selected and the pass bubble queued.
                        gameState = 6;
                        humanPassed = true;
                        roundEvents[0] = 1;
                        break;
                    }
                    // Leading with nothing selected is refused with the your-turn message.
                    gameState = 4;
                    pendingAction = 2;
                    break;
                }
                // first move of the game: must contain diamond 3
                if (roundNumber == 0) {
                    // On the first move the table is empty, so the selection is collected straight
                    // into selectedCards in hand order.
                    for (int i = 0; i < hands[0].size(); i++)
                        if (cardMarks.elementAt(i) == selectedMarker)
                            selectedCards.addElement(hands[0].elementAt(i));
                    if (!selectedCards.contains(cards[0])) {
                        selectedCards.removeAllElements();
                        gameState = 4;
                        pendingAction = 4;
                        break;
                    }
                    // Any single passes; larger selections must form one of the listed kinds,
                    // judged by the size and the is* checks.
                    if (selectedCards.size() != 1
                            && !(selectedCards.size() == 2 && isPair(selectedCards))
                            && !(selectedCards.size() == 3 && isTriple(selectedCards))
                            && !(selectedCards.size() == 4 && isQuad(selectedCards))
                            && !(selectedCards.size() == 5 && isFourOfAKind(selectedCards))
                            && !(selectedCards.size() == 5 && isFullHouse(selectedCards))
                            && !(selectedCards.size() == 5 && isFlush(selectedCards))
                            && !(selectedCards.size() == 5 && isStraight(selectedCards))
                            && !(selectedCards.size() == 5 && isStraightFlush(selectedCards))) {
                        selectedCards.removeAllElements();
                        gameState = 4;
                        pendingAction = 1;
                        break;
                    }
                    // The marker is removed before its card so that indexOf still finds the card
                    // and the two lists stay aligned.
                    for (int i = 0; i < selectedCards.size(); i++) {
                        playedCards[0]
                                .addElement(selectedCards.elementAt(i));
                        cardMarks.removeElementAt(hands[0]
                                .indexOf(selectedCards.elementAt(i)));
                        hands[0].removeElement(selectedCards
                                .elementAt(i));
                    }
                    gameState = 5;
                    humanPassed = false;
                    roundEvents[0] = 0;
                    if (lastCardShown[currentTurn - 1] == 0
                            && hands[currentTurn - 1].size() == 1)
                        lastCardShown[currentTurn - 1] = 1;
                    break;
                }
                // everyone else passed: any valid combination may be led
                if (currentTurn == 1 && seat2Passed && seat3Passed
                        && seat4Passed) {
                    // Everyone else passed, so the table is cleared and any valid combination may
                    // be led.
                    selectedCards.removeAllElements();
                    playedCards[0].removeAllElements();
                    for (int i = 0; i < hands[0].size(); i++)
                        if (cardMarks.elementAt(i) == selectedMarker)
                            selectedCards.addElement(hands[0].elementAt(i));
                    if (selectedCards.size() != 1
                            && !(selectedCards.size() == 2 && isPair(selectedCards))
                            && !(selectedCards.size() == 3 && isTriple(selectedCards))
                            && !(selectedCards.size() == 4 && isQuad(selectedCards))
                            && !(selectedCards.size() == 5 && isFourOfAKind(selectedCards))
                            && !(selectedCards.size() == 5 && isFullHouse(selectedCards))
                            && !(selectedCards.size() == 5 && isFlush(selectedCards))
                            && !(selectedCards.size() == 5 && isStraight(selectedCards))
                            && !(selectedCards.size() == 5 && isStraightFlush(selectedCards))) {
                        gameState = 4;
                        pendingAction = 1;
                        break;
                    }
                    // next player is on the last card: a single must be the highest
                    if (selectedCards.size() == 1
                            && lastCardShown[currentTurn % 4] != 0
                            && hands[0].indexOf(selectedCards.elementAt(0)) != hands[0].size() - 1) {
                        gameState = 4;
                        pendingAction = 3;
                        break;
                    }
                    for (int i = 0; i < selectedCards.size(); i++) {
                        playedCards[0]
                                .addElement(selectedCards.elementAt(i));
                        cardMarks.removeElementAt(hands[0]
                                .indexOf(selectedCards.elementAt(i)));
                        hands[0].removeElement(selectedCards
                                .elementAt(i));
                    }
                    gameState = 5;
                    humanPassed = false;
                    roundEvents[0] = 0;
                    if (lastCardShown[currentTurn - 1] == 0
                            && hands[currentTurn - 1].size() == 1)
                        lastCardShown[currentTurn - 1] = 1;
                    break;
                }
                // the selection must beat the cards on the table
                Vector selection = new Vector();
                // The selection is collected separately so it can be compared against the table.
                for (int i = 0; i < hands[0].size(); i++)
                    if (cardMarks.elementAt(i) == selectedMarker)
                        selection.addElement(hands[0].elementAt(i));
                // beats sorts both selection and selectedCards in place before comparing them.
                if (beats(selection, selectedCards) == true) {
                    if (selectedCards.size() == 1
                            && lastCardShown[currentTurn % 4] != 0
                            && hands[0].indexOf(selection.elementAt(0)) != hands[0].size() - 1) {
                        gameState = 4;
                        pendingAction = 3;
                        break;
                    }
                    // The table is replaced by the human's cards, which also leave the hand with
                    // their markers.
                    playedCards[0].removeAllElements();
                    selectedCards.removeAllElements();
                    for (int i = 0; i < selection.size(); i++) {
                        playedCards[0].addElement(selection.elementAt(i));
                        selectedCards
                                .addElement(selection.elementAt(i));
                        cardMarks.removeElementAt(hands[0]
                                .indexOf(selectedCards.elementAt(i)));
                        hands[0].removeElement(selectedCards
                                .elementAt(i));
                    }
                    gameState = 5;
                    humanPassed = false;
                    roundEvents[0] = 0;
                    if (lastCardShown[currentTurn - 1] == 0
                            && hands[currentTurn - 1].size() == 1)
                        lastCardShown[currentTurn - 1] = 1;
                    break;
                }
                // A selection that does not beat the table shows the wrong-move message.
                pendingAction = 1;
                gameState = 4;
            }
            break;
        case 6:
            // "pass?" dialog: left = yes, right = no
            if (keyCode == KEY_SOFTKEY2)
                midlet.showPauseMenu();
            else {
                // Left and right only move the yes/no choice, kept in humanPassed together with
                // the queued pass bubble.
                if (keyCode == KEY_NUM4 || keyCode == KEY_LEFT_ARROW) {
                    humanPassed = true;
                    roundEvents[0] = 1;
                } else if (keyCode == KEY_NUM6 || keyCode == KEY_RIGHT_ARROW) {
                    humanPassed = false;
                    roundEvents[0] = 0;
                } else if (keyCode == KEY_NUM5 || keyCode == KEY_SOFTKEY3) {
                    // No returns to the turn without any change.
                    if (humanPassed == false) {
                        gameState = 4;
                        break;
                    }
                    // Yes counts the pass, and humanPassed stays true.
                    gameState = 5;
                    passCount[0]++;
                }
            }
            break;
        case 11: // score board: continue or new game
            if (keyCode == KEY_NUM4 || keyCode == KEY_LEFT_ARROW)
                menuChoice = 0;
            else {
                if (keyCode == KEY_NUM6 || keyCode == KEY_RIGHT_ARROW)
                    menuChoice = 1;
                else
                    if (keyCode == KEY_NUM5 || keyCode == KEY_SOFTKEY3) {
                        if (menuChoice == 0)
                        {
                            // Continue keeps the scores, characters and roundNumber, which is
                            // above 0, and clears the rest of the round before dealing again.
                            singles.removeAllElements();
                            pairs.removeAllElements();
                            triples.removeAllElements();
                            quads.removeAllElements();
                            fives.removeAllElements();
                            playedCards[0].removeAllElements();
                            playedCards[1].removeAllElements();
                            playedCards[2].removeAllElements();
                            playedCards[3].removeAllElements();
                            selectedCards.removeAllElements();
                            deck.removeAllElements();
                            hands[0].removeAllElements();
                            hands[1].removeAllElements();
                            hands[2].removeAllElements();
                            hands[3].removeAllElements();
                            cardMarks.removeAllElements();
                            for (int i = 0; i < 13; i++)
                                cardMarks.addElement(unselectedMarker);
                            // the winner of the last round starts
                            currentTurn = winnerIndex + 1;
                            cursorPos = 4;
                            humanPassed = true;
                            seat2Passed = true;
                            seat3Passed = true;
                            seat4Passed = true;
                            passCount[0] = 0;
                            passCount[1] = 0;
                            passCount[2] = 0;
                            passCount[3] = 0;
                            menuChoice = 0;
                            pendingAction = 0;
                            gameState = -2;
                            lastCardShown[0] = 0;
                            lastCardShown[1] = 0;
                            lastCardShown[2] = 0;
                            lastCardShown[3] = 0;
                            roundEvents[0] = 0;
                            roundEvents[1] = 0;
                            roundEvents[2] = 0;
                            roundEvents[3] = 0;
                        } else if (menuChoice == 1) {
                            // New game returns to the title menu; the reset itself happens when a
                            // menu entry is chosen.
                            releaseCardImages();
                            System.gc();
                            animFrame = 0;
                            gameState = -1;
                            loadTitleImages();
                        }
                    }
            }
            break;
        case 12:
            // Skips the deal animation: the next paint draws all cards and starts play.
            animFrame = 13;
            break;
        case 666:
            // Skips the score animation. State 11 draws the totals directly, so the leftover
            // roundScores are not shown.
            animFrame = 0;
            gameState = 11;
            break;
        default:
            break;
        }
    }

    /**
     * Treats img as a grid of width by height equal cells and draws cell (imgx, imgy) at (x, y).
     * For example, a sheet of 6 heads gives cells one sixth of the image wide, so imgx 2 shifts
     * the image left by two cells behind a one-cell clip. Any clip set before the call is narrowed
     * and then replaced by the full screen.
     */
    public static final void drawSprite(Graphics g, Image img, int x, int y,
            int width, int height, int imgx, int imgy) {
        int width_f;
        int height_f;
        width_f = img.getWidth();
        height_f = img.getHeight();
        width_f /= width;
        height_f /= height;
        g.clipRect(x, y, width_f, height_f);
        g.drawImage(img, x - (width_f * imgx), y - (height_f * imgy),
                Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, 128, 128);
    }

    /**
     * Card base cell 0, then the value sprite at column (value - 1) / 4 and row (value - 1) % 2,
     * and the suit at column (value - 1) % 4. For example, value 10 uses column 2, row 1 and suit
     * column 1.
     */
    public static final void drawCard(Graphics g, Card c, int x, int y) {
        drawSprite(g, cardImage, x, y, 2, 1, 0, 0);
        drawSprite(g, valueImage, x + 2, y + 2, 13, 2, (c.index - 1) / 4, (c.index -
                1) % 2);
        drawSprite(g, suitImage, x + 2, y + 8, 4, 1, (c.index - 1) % 4, 0);
    }

    /**
     * Slot 1 is the human at the bottom, 2 the left seat, 3 the top and 4 the right seat, each
     * with its own tail cell. One line is centred at y + 8, two lines go at y + 4 and y + 12, and
     * any further lines are not drawn.
     */
    public static final void drawBubble(Graphics g, int player, String[] content) {
        int bubbleXPos = 0;
        int bubbleYPos = 0;
        switch (player) {
        case 1:
            bubbleXPos = 2;
            bubbleYPos = 119 - 43;
            g.drawImage(dialogImage, bubbleXPos, bubbleYPos, Graphics.TOP |
                    Graphics.LEFT);
            drawSprite(g, dialogTailImage, bubbleXPos + 51, bubbleYPos + 17,
                    3, 1, 0, 0);
            break;
        case 2:
            bubbleXPos = 30;
            bubbleYPos = 42;
            g.drawImage(dialogImage, bubbleXPos, bubbleYPos, Graphics.TOP |
                    Graphics.LEFT);
            drawSprite(g, dialogTailImage, bubbleXPos - 4, bubbleYPos + 8,
                    3, 1, 1, 0);
            break;
        case 3:
            bubbleXPos = 2;
            bubbleYPos = 5;
            g.drawImage(dialogImage, bubbleXPos, bubbleYPos, Graphics.TOP |
                    Graphics.LEFT);
            drawSprite(g, dialogTailImage, bubbleXPos + 51, bubbleYPos + 17,
                    3, 1, 0, 0);
            break;
        case 4:
            bubbleXPos = 42;
            bubbleYPos = 42;
            g.drawImage(dialogImage, bubbleXPos, bubbleYPos, Graphics.TOP |
                    Graphics.LEFT);
            drawSprite(g, dialogTailImage, bubbleXPos + 54, bubbleYPos + 8,
                    3, 1, 2, 0);
            break;
        }
        for (int i = 0; i < content.length && i < 2; i++) {
            if (content.length == 1)
                drawText(g, content[i], bubbleXPos + 3, bubbleYPos + 8, 0);
            else
                drawText(g, content[i], bubbleXPos + 3, bubbleYPos + 4 + 8 *
                        i, 0);
        }
    }

    /**
     * Cells 0 to 9 are digits, 10 is plus and 11 is minus. The sign takes 7 or 6 pixels, '1' takes
     * 4 and the other digits 7. For example, -22 puts the minus at x and the digits at x + 6 and x
     * + 13.
     */
    public static final void drawNumber(Graphics g, int num, int x_f, int y_f) {
        String text;
        if (num < 0) {
            drawSprite(g, numberImage, x_f, y_f, 12, 1, 11, 0); //- sign
            x_f = x_f + 6;
            num = -num;
        } else {
            drawSprite(g, numberImage, x_f, y_f, 12, 1, 10, 0); //+ sign
            x_f = x_f + 7;
        }
        text = "" + num;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            drawSprite(g, numberImage, x_f, y_f, 12, 1, c - '0', 0);
            if (c == '1')
                x_f = x_f + 4;
            else
                x_f = x_f + 7;
        }
    }

    /**
     * The font sheet has 44 columns by 2 rows, and color chooses the row. Letters of either case
     * share columns 0 to 25, digits use 26 to 35, and the eight listed punctuation marks use 36 to
     * 43. Any other character, such as a space, only moves x 5 pixels.
     */
    public static final void drawText(Graphics g, String caption, int x, int y,
            int color) {
        int len = caption.length();
        char character;
        for (int i = 0; i < len; i++) {
            character = caption.charAt(i);
            if (character >= 'a' && character <= 'z') {
                drawSprite(g, fontImage, x, y, 44, 2, character - 'a', color);
                if (character == 'i') // narrow glyph
                    x = x + 2;
                else
                    if (character == 'm' || character == 'v'
                            || character == 'w' || character == 'x')
                        x = x + 6;
                    else
                        x = x + 5;
            } else
                if (character >= 'A' && character <= 'Z') {
                    drawSprite(g, fontImage, x, y, 44, 2, character - 'A',
                            color);
                    if (character == 'I') // narrow glyph
                        x = x + 2;
                    else
                        if (character == 'M' || character == 'V'
                                || character == 'W' || character == 'X')
                            x = x + 6;
                        else
                            x = x + 5;
                } else
                    if (character >= '0' && character <= '9') {
                        drawSprite(g, fontImage, x, y, 44, 2, character -
                                '0' + 26, color);
                        if (character == '1') // narrow glyph
                            x = x + 2;
                        else
                            x = x + 6;
                    } else
                        if (character == '!') {
                            drawSprite(g, fontImage, x, y, 44, 2,
                                    '!' - '!' + 26 + 10, color);
                            x = x + 2;
                        } else
                            if (character == ':') {
                                drawSprite(g, fontImage, x, y, 44, 2,
                                        ':' - ':' + 26 + 10 + 1, color);
                                x = x + 2;
                            } else
                                if (character == ',') {
                                    drawSprite(g, fontImage, x, y, 44, 2,
                                            ',' - ',' + 26 + 10 + 2, color);
                                    x = x + 2;
                                } else
                                    if (character == '.') {
                                        drawSprite(g, fontImage, x, y, 44, 2,
                                                '.' - '.' + 26 + 10 + 3, color);
                                        x = x + 2;
                                    } else
                                        if (character == '(') {
                                            drawSprite(g, fontImage, x, y, 44,
                                                    2, '(' - '(' + 26 + 10 + 4,
                                                    color);
                                            x = x + 4;
                                        } else
                                            if (character == ')') {
                                                drawSprite(g, fontImage, x, y,
                                                        44, 2, ')' - ')' + 26 +
                                                                10 + 5, color);
                                                x = x + 4;
                                            } else
                                                if (character == '-') {
                                                    drawSprite(g, fontImage,
                                                            x, y, 44, 2,
                                                            '-' - '-' + 26 +
                                                                    10 + 6,
                                                            color);
                                                    x = x + 5;
                                                } else
                                                    if (character == '?') {
                                                        drawSprite(g,
                                                                fontImage, x,
                                                                y, 44, 2,
                                                                '?' - '?' +
                                                                        26 + 10 +
                                                                        7, color);
                                                        x = x + 5;
                                                    } else
                                                        x = x + 5;
        }
    }

    /**
     * Fills the dark border and light table area and draws the top screws; the avatars and cards
     * are drawn over it afterwards.
     */
    public void drawBackground(Graphics g) {
        g.setColor(0x758338);
        g.fillRect(0, 0, 128, 128);
        g.setColor(0xA2AD71);
        g.drawLine(3, 1, 124, 1);
        g.drawLine(2, 2, 125, 2);
        g.fillRect(1, 3, 126, 122);
        g.drawLine(2, 125, 125, 125);
        g.drawLine(3, 126, 124, 126);
        drawSprite(g, screwImage, 2, 3, 2, 1, 0, 0);
        drawSprite(g, screwImage, 118, 3, 2, 1, 0, 0);
    }

    /**
     * Draws the panel and head. The blink needs nextInt to be a multiple of 6 during a second
     * divisible by 6, so it shows only now and then.
     */
    public void drawHumanAvatar(Graphics g) {
        g.drawImage(panelImage, 51, 119 - 46, Graphics.TOP |
                Graphics.LEFT);
        drawSprite(g, headsImage, 54, 75, 6, 1, playerCharacters[0] -
                1, 0);
        // occasional blink
        if (random.nextInt() % 6 == 0 && System.currentTimeMillis() / 1000 % 6 == 0)
            drawSprite(g, eyesImage, 59, 89, 6, 1,
                    playerCharacters[0] - 1, 0);
    }

    /**
     * Shows the human's last play while the human has played this trick or never passed. The start
     * x moves left 5 pixels per extra card, from 22 for one card to 2 for five.
     */
    public void drawBottomHand(Graphics g) {
        if (!humanPassed || passCount[0] <= 0) {
            Card[] temp = new Card[playedCards[0].size()];
            for (int i = 0; i < playedCards[0].size(); i++)
                temp[i] = (Card) playedCards[0].elementAt(i);
            switch (playedCards[0].size()) {
            case 1:
                drawCardRow(22, 82, temp, g);
                break;
            case 2:
                drawCardRow(17, 82, temp, g);
                break;
            case 3:
                drawCardRow(12, 82, temp, g);
                break;
            case 4:
                drawCardRow(7, 82, temp, g);
                break;
            case 5:
                drawCardRow(2, 82, temp, g);
                break;
            }
        }
    }

    /**
     * The opponent avatars follow the human's pattern at their own positions and add the bar under
     * the panel.
     */
    public void drawLeftAvatar(Graphics g) {
        g.drawImage(panelImage, 2, 25, Graphics.TOP |
                Graphics.LEFT);
        drawSprite(g, headsImage, 5, 27, 6, 1, playerCharacters[1] -
                1, 0);
        if (random.nextInt() % 6 == 0 && System.currentTimeMillis() / 1000 % 6 == 0)
            drawSprite(g, eyesImage, 10, 41, 6, 1,
                    playerCharacters[1] - 1, 0);
        g.drawImage(barLeftImage, 2, 119 - 60, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the card icon, a small x and the number of cards left in the left seat's hand.
     */
    public void drawLeftCount(Graphics g) {
        g.drawImage(iconImage, 4, 17, Graphics.TOP | Graphics.LEFT);
        g.setColor(0);
        g.drawLine(15, 21, 17, 23);
        g.drawLine(17, 21, 15, 23);
        drawText(g, "" + hands[1].size(), 19, 19, 0);
    }

    /**
     * Shows the left seat's last play unless it has passed this trick after an earlier pass, in
     * which case "PASS" is drawn; four and five cards both start at x 1.
     */
    public void drawLeftHand(Graphics g) {
        if (!seat2Passed || passCount[1] <= 0) {
            Card[] temp = new Card[playedCards[1].size()];
            for (int i = 0; i < playedCards[1].size(); i++)
                temp[i] = (Card) playedCards[1].elementAt(i);
            switch (playedCards[1].size()) {
            case 1:
                drawCardRow(16, 57, temp, g);
                break;
            case 2:
                drawCardRow(11, 57, temp, g);
                break;
            case 3:
                drawCardRow(6, 57, temp, g);
                break;
            case 4:
                drawCardRow(1, 57, temp, g);
                break;
            case 5:
                drawCardRow(1, 57, temp, g);
                break;
            }
        } else {
            drawText(g, "PASS", 8, 61, 0);
        }
    }

    /**
     * Opposite seat: panel at the top centre, with a blink check like the other avatars.
     */
    public void drawTopAvatar(Graphics g) {
        g.drawImage(panelImage, 51, 2, Graphics.TOP |
                Graphics.LEFT);
        drawSprite(g, headsImage, 54, 4, 6, 1, playerCharacters[2] -
                1, 0);
        if (random.nextInt() % 6 == 0 && System.currentTimeMillis() / 1000 % 6 == 0)
            drawSprite(g, eyesImage, 59, 18, 6, 1,
                    playerCharacters[2] - 1, 0);
        g.drawImage(barLeftImage, 51, 119 - 83, Graphics.TOP |
                Graphics.LEFT);
    }

    /**
     * Card count for the opposite seat, beside its panel.
     */
    public void drawTopCount(Graphics g) {
        g.drawImage(iconImage, 80, 5 - 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(0);
        g.drawLine(91, 7, 93, 9);
        g.drawLine(93, 7, 91, 9);
        drawText(g, "" + hands[2].size(), 95, 5, 0);
    }

    /**
     * Shows the opposite seat's last play, starting 5 pixels further left per extra card, then 7
     * for five cards, or "PASS" when it has passed.
     */
    public void drawTopHand(Graphics g) {
        if (!seat3Passed || passCount[2] <= 0) {
            Card[] temp = new Card[playedCards[2].size()];
            for (int i = 0; i < playedCards[2].size(); i++)
                temp[i] = (Card) playedCards[2].elementAt(i);
            switch (playedCards[2].size()) {
            case 1:
                drawCardRow(64, 34, temp, g);
                break;
            case 2:
                drawCardRow(59, 34, temp, g);
                break;
            case 3:
                drawCardRow(54, 34, temp, g);
                break;
            case 4:
                drawCardRow(49, 34, temp, g);
                break;
            case 5:
                drawCardRow(42, 34, temp, g);
                break;
            }
        } else
            drawText(g, "PASS", 57, 38, 0);
    }

    /**
     * Right seat: panel at x 91 with the same blink check and bar.
     */
    public void drawRightAvatar(Graphics g) {
        g.drawImage(panelImage, 91, 25, Graphics.TOP |
                Graphics.LEFT);
        drawSprite(g, headsImage, 94, 27, 6, 1, playerCharacters[3] -
                1, 0);
        if (random.nextInt() % 6 == 0 && System.currentTimeMillis() / 1000 % 6 == 0)
            drawSprite(g, eyesImage, 99, 41, 6, 1,
                    playerCharacters[3] - 1, 0);
        g.drawImage(barLeftImage, 91, 119 - 60, Graphics.TOP |
                Graphics.LEFT);
    }

    /**
     * Card count for the right seat, near the right edge.
     */
    public void drawRightCount(Graphics g) {
        g.drawImage(iconImage, 101, 17, Graphics.TOP | Graphics.LEFT);
        g.setColor(0);
        g.drawLine(112, 21, 114, 23);
        g.drawLine(114, 21, 112, 23);
        drawText(g, "" + hands[3].size(), 116, 19, 0);
    }

    /**
     * Shows the right seat's last play, moving left as it grows so five cards still fit on screen,
     * or "PASS" when it has passed.
     */
    public void drawRightHand(Graphics g) {
        if (!seat4Passed || passCount[3] <= 0) {
            Card[] temp = new Card[playedCards[3].size()];
            for (int i = 0; i < playedCards[3].size(); i++)
                temp[i] = (Card) playedCards[3].elementAt(i);
            switch (playedCards[3].size()) {
            case 1:
                drawCardRow(104, 57, temp, g);
                break;
            case 2:
                drawCardRow(99, 57, temp, g);
                break;
            case 3:
                drawCardRow(94, 57, temp, g);
                break;
            case 4:
                drawCardRow(89, 57, temp, g);
                break;
            case 5:
                drawCardRow(80, 57, temp, g);
                break;
            }
        } else
            drawText(g, "PASS", 97, 60 + 1, 0);
    }
}
