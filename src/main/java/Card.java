//用来标识一张牌
public class Card {

    public int index;
    public int suit;
    public int rank;

    //构造函数
    public Card(int index) {
        this.index = index;
        // Index is 1-based, so index 1 gives suit 0 ("D") and indices 1–4 cover all four suits of
        // the lowest rank.
        suit = (index - 1) % 4;
        rank = (index - 1) / 4;

        // Ranks run 3..14 for the first twelve groups; index 49 gives (48)/4 = 12, so that group
        // becomes rank 2.
        if (rank < 12) {
            rank = rank + 3;
        }else {
            rank = 2;
        }
    }

    public String toString() {
        String card = null;
        switch (suit) {
            case 0:
                card = "D";
                break;
            case 1:
                card = "C";
                break;
            case 2:
                card = "H";
                break;
            case 3:
                card = "S";
                break;
        }

        // Rank 14 prints as "A"; for example, index 45 gives suit 0 and rank 11+3 = 14, so "DA".
        switch (rank) {
            case 10:
                card = card + "T";
                break;
            case 11:
                card = card + "J";
                break;
            case 12:
                card = card + "Q";
                break;
            case 13:
                card = card + "K";
                break;
            case 14:
                card = card + "A";
                break;
            default:
                card = card + rank;
        }

        return card;
    }

}
