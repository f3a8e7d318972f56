/*
 * The rules the jobs rest on: how combinations beat each other, the order of a sorted straight,
 * the combinations CardCombos finds, and the record store that keeps the game.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {
  private static Big2Canvas game;

  @BeforeClass
  public static void start() {
    game = Phone.start();
  }

  @Test
  public void fiveCardKindsRankStraightFlushFourOfAKindFullHouseFlushStraight() {
    int[] straight = {1, 6, 11, 16, 17};
    int[] flush = {1, 9, 21, 33, 41};
    int[] fullHouse = {1, 2, 3, 5, 6};
    int[] fourOfAKind = {1, 2, 3, 4, 5};
    int[] straightFlush = {1, 5, 9, 13, 17};
    int[][] kinds = {straight, flush, fullHouse, fourOfAKind, straightFlush};
    for (int i = 0; i < kinds.length; i++) {
      for (int j = 0; j < kinds.length; j++) {
        assertEquals(i + " over " + j, i > j, beats(kinds[i], kinds[j]));
      }
    }
    // flushes go by the suit of their highest card: clubs up to the 10 beat diamonds up to the king
    int[] clubs = {2, 6, 14, 22, 30};
    assertTrue(beats(clubs, flush));
    assertFalse(beats(flush, clubs));
  }

  @Test
  public void sortingPutsTheStraightAce2345InThatOrder() {
    Vector straight = cards(50, 45, 12, 5, 1);
    game.sortCards(straight);
    assertArrayEquals(new int[] {14, 2, 3, 4, 5}, ranks(straight));
  }

  @Test
  public void findersOnAHandWithPairsTriplesAQuadAndAStraight() {
    // 3 3, 4, 5 5 5, 6, 7 7 7 7, with the diamond 3, 4, 5, 6 and 7
    Vector hand = cards(1, 2, 5, 9, 10, 11, 13, 17, 18, 19, 20);
    assertArrayEquals(new int[] {5, 13}, indexes(CardCombos.findSingles(hand)));
    assertArrayEquals(new int[] {1, 2, 9, 10, 10, 11, 17, 18, 18, 19, 19, 20},
        indexes(CardCombos.findPairs(hand)));
    assertArrayEquals(new int[] {9, 10, 11, 17, 18, 19, 18, 19, 20},
        indexes(CardCombos.findTriples(hand)));
    assertArrayEquals(new int[] {17, 18, 19, 20}, indexes(CardCombos.findQuads(hand)));
    assertArrayEquals(new int[] {5, 17, 18, 19, 20, 13, 17, 18, 19, 20},
        indexes(CardCombos.findQuadsWithKicker(hand)));
    // each start adds its straight once
    assertArrayEquals(new int[] {1, 5, 9, 13, 17, 2, 5, 9, 13, 17},
        indexes(CardCombos.findStraights(hand)));
    assertArrayEquals(new int[] {1, 2, 9, 10, 11},
        firstFive(indexes(CardCombos.findFullHouses(hand))));
    // the diamonds 3 to 7 are a flush too, and so a straight flush
    assertArrayEquals(new int[] {1, 5, 9, 13, 17}, indexes(CardCombos.findFlushes(hand)));
    assertArrayEquals(new int[] {1, 5, 9, 13, 17},
        indexes(CardCombos.findStraightFlushes(hand)));
    // the clubs 3 to 7, though the straight from the 3 takes the diamond 4
    assertArrayEquals(new int[] {2, 6, 10, 14, 18},
        indexes(CardCombos.findStraightFlushes(cards(2, 5, 6, 10, 14, 18))));
  }

  @Test
  public void scoreStoreKeepsTwelveValuesAcrossACloseAndAReopen() {
    int[] values = {3, 1, 2, 6, 61, -113, 113, 999999, 2, 1, 0, 1};
    ScoreStore store = new ScoreStore("Big2");
    store.save(values);
    store.close();
    assertArrayEquals(values, new ScoreStore("Big2").load());
  }

  private static boolean beats(int[] a, int[] b) {
    return game.beats(cards(a), cards(b));
  }

  private static Vector cards(int... indexes) {
    Vector v = new Vector();
    for (int i = 0; i < indexes.length; i++) {
      v.addElement(new Card(indexes[i]));
    }
    return v;
  }

  private static int[] indexes(Vector v) {
    int[] indexes = new int[v.size()];
    for (int i = 0; i < v.size(); i++) {
      indexes[i] = ((Card) v.elementAt(i)).index;
    }
    return indexes;
  }

  private static int[] ranks(Vector v) {
    int[] ranks = new int[v.size()];
    for (int i = 0; i < v.size(); i++) {
      ranks[i] = ((Card) v.elementAt(i)).rank;
    }
    return ranks;
  }

  private static int[] firstFive(int[] a) {
    int[] five = new int[5];
    System.arraycopy(a, 0, five, 0, 5);
    return five;
  }
}
