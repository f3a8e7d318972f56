/*
 * Searches a hand for card combinations, and each finder returns one flat Vector. In that Vector,
 * consecutive groups of 1, 2, 3, 4 or 5 cards form the candidates. The finders compare
 * neighbouring elements, so they expect equal ranks to sit next to each other, and they read the
 * Card fields rank, suit and index. The five-card finders build on the simpler ones: quads with
 * kicker combine findQuads and findSingles, full houses combine findTriples and findPairs, and
 * straight flushes keep the flushes that a straight from the same first card matches rank for rank.
 */
import java.util.Vector;

public class CardCombos {

  public CardCombos() {
  }

  /**
   * A card counts as single when its rank differs from both neighbours, and the first and last
   * cards have only one neighbour each. E.g. ranks 3,4,4,7 give the 3 and the 7. A one-card hand
   * returns that card.
   */
  public static Vector findSingles(Vector cards) {
    Vector singles = new Vector();

    if (cards.size()>=2) {
      //check first card
      if (((Card)cards.elementAt(0)).rank != ((Card)cards.elementAt(1)).rank) {
        singles.addElement(((Card)cards.elementAt(0)));
      }
      for (int i=1;i<cards.size()-1;i++) {
        if (((Card)cards.elementAt(i-1)).rank != ((Card)cards.elementAt(i)).rank
          && ((Card)cards.elementAt(i)).rank != ((Card)cards.elementAt(i+1)).rank) {
          singles.addElement(((Card)cards.elementAt(i)));
        }
      }
      //check last card
      if (((Card)cards.elementAt(cards.size()-2)).rank !=
        ((Card)cards.elementAt(cards.size()-1)).rank) {
        singles.addElement(((Card)cards.elementAt(cards.size()-1)));
      }
    }
    else singles.addElement(((Card)cards.elementAt(0)));
    return singles;
  }

  /**
   * Adds both cards of every adjacent equal-rank pair, so three of a kind at positions 0..2 yields
   * two overlapping pairs: elements 0,1 and then 1,2.
   */
  public static Vector findPairs(Vector cards) {
    Vector pairs = new Vector();

    if (cards.size()>=2) {
      for (int i=0;i<cards.size()-1;i++) {
        if (((Card)cards.elementAt(i)).rank == ((Card)cards.elementAt(i+1)).rank) {
          pairs.addElement(((Card)cards.elementAt(i)));
          pairs.addElement(((Card)cards.elementAt(i+1)));
        }
      }
    }
    return pairs;
  }

  /**
   * Each window of three equal ranks becomes a group, so four of a kind yields two overlapping
   * triples.
   */
  public static Vector findTriples(Vector cards) {
    Vector triples = new Vector();

    if (cards.size()>=3) {
      for (int i=0;i<cards.size()-2;i++) {
        if (((Card)cards.elementAt(i)).rank == ((Card)cards.elementAt(i+1)).rank &&
          ((Card)cards.elementAt(i+1)).rank == ((Card)cards.elementAt(i+2)).rank) {
          // The label is never a break target, and the block only groups the adds.
          addTriples:
          {
            triples.addElement(((Card)cards.elementAt(i)));
            triples.addElement(((Card)cards.elementAt(i+1)));
            triples.addElement(((Card)cards.elementAt(i+2)));
          }
        }
      }
    }
    return triples;
  }

  public static Vector findQuads(Vector cards) {
    Vector quads = new Vector();

    if (cards.size()>=4) {
      for (int i=0;i<cards.size()-3;i++) {
        if (((Card)cards.elementAt(i)).rank == ((Card)cards.elementAt(i+1)).rank &&
          ((Card)cards.elementAt(i)).rank == ((Card)cards.elementAt(i+2)).rank &&
          ((Card)cards.elementAt(i)).rank == ((Card)cards.elementAt(i+3)).rank) {
          addQuads:
          {
            quads.addElement(((Card)cards.elementAt(i)));
            quads.addElement(((Card)cards.elementAt(i+1)));
            quads.addElement(((Card)cards.elementAt(i+2)));
            quads.addElement(((Card)cards.elementAt(i+3)));
          }
        }
      }
    }
    return quads;
  }

  /**
   * Joins every quad group with every single, so one quad and two singles give two five-card
   * groups. Only singles qualify as kickers, never a card from a pair.
   */
  public static Vector findQuadsWithKicker(Vector cards) {
    Vector quadsWithKicker = new Vector();
    Vector quads = CardCombos.findQuads(cards);
    Vector kickers = CardCombos.findSingles(cards);
    int i,j;
    if (quads.size()>3 && kickers.size()>0) {
      for (i=0;(i+3)<quads.size();i+=4) {
        for (j=0;j<kickers.size();j++) {
          // Places the kicker after the quad when its index is above the quad's last card, and
          // before the quad otherwise, so each group stays in index order. E.g. a kicker of index
          // 2 with a quad at 10..13 goes first.
          if (((Card)kickers.elementAt(j)).index > ((Card)quads.elementAt(i+3)).index) {
            addQuads:
            {
              quadsWithKicker.addElement(((Card)quads.elementAt(i)));
              quadsWithKicker.addElement(((Card)quads.elementAt(i+1)));
              quadsWithKicker.addElement(((Card)quads.elementAt(i+2)));
              quadsWithKicker.addElement(((Card)quads.elementAt(i+3)));
              quadsWithKicker.addElement(((Card)kickers.elementAt(j)));
            }
          }
          else {
            addQuads:
            {
              quadsWithKicker.addElement(((Card)kickers.elementAt(j)));
              quadsWithKicker.addElement(((Card)quads.elementAt(i)));
              quadsWithKicker.addElement(((Card)quads.elementAt(i+1)));
              quadsWithKicker.addElement(((Card)quads.elementAt(i+2)));
              quadsWithKicker.addElement(((Card)quads.elementAt(i+3)));
            }
          }
        }
      }
    }
    return quadsWithKicker;
  }

  /**
   * Joins every triple with every pair of another rank, and orders each group by index as
   * findQuadsWithKicker does. A three of a kind of another rank supplies two overlapping pairs,
   * and each of them makes its own group.
   */
  public static Vector findFullHouses(Vector cards) {
    Vector fullHouses = new Vector();
    Vector triples = CardCombos.findTriples(cards);
    Vector pairs = CardCombos.findPairs(cards);
    int i,j;
    if (triples.size()>2 && pairs.size()>1) {
     for (i=0;(i+2)<triples.size();i+=3) {
        for (j=0;(j+1)<pairs.size();j+=2) {
          // Pairs taken from inside the triple share its rank and are skipped here.
          if (((Card)triples.elementAt(i)).rank != ((Card)pairs.elementAt(j)).rank) {
            if (((Card)pairs.elementAt(j)).index > ((Card)triples.elementAt(i+2)).index) {
              addFullHouses:
              {
                fullHouses.addElement(((Card)triples.elementAt(i)));
                fullHouses.addElement(((Card)triples.elementAt(i+1)));
                fullHouses.addElement(((Card)triples.elementAt(i+2)));
                fullHouses.addElement(((Card)pairs.elementAt(j)));
                fullHouses.addElement(((Card)pairs.elementAt(j+1)));
              }
            }
            else {
              addFullHouses:
              {
                fullHouses.addElement(((Card)pairs.elementAt(j)));
                fullHouses.addElement(((Card)pairs.elementAt(j+1)));
                fullHouses.addElement(((Card)triples.elementAt(i)));
                fullHouses.addElement(((Card)triples.elementAt(i+1)));
                fullHouses.addElement(((Card)triples.elementAt(i+2)));
              }
            }
          }
        }
      }
    }
    return fullHouses;
  }

  /**
   * For each start card, only later positions are scanned. Slots 1 to 4 are filled in turn with
   * the first card of the next needed rank, so the order of the hand decides which cards are used.
   */
  public static Vector findStraights(Vector cards) {
    Card[] combo = new Card[5];
    Vector straights = new Vector();
    int i,j;
    boolean has2nd, has3rd, has4th, has5th;
    if (cards.size()>=5) {
      for (i=0;(i+4)<cards.size();i++) {
        has2nd = false; has3rd = false; has4th = false; has5th = false;
        combo[0] = ((Card)cards.elementAt(i));
        for (j=i;(j+1)<cards.size();j++) {
          if (!has2nd) {
            if ((combo[0].rank+1 == ((Card)cards.elementAt(j+1)).rank ||
              (combo[0].rank == 3 && ((Card)cards.elementAt(j+1)).rank == 4))) {
              combo[1] = ((Card)cards.elementAt(j+1));
              has2nd = true;
            }
          }
          else if (!has3rd){
            if ((combo[0].rank+2 == ((Card)cards.elementAt(j+1)).rank ||
              (combo[0].rank == 3 && ((Card)cards.elementAt(j+1)).rank == 5))) {
              combo[2] = ((Card)cards.elementAt(j+1));
              has3rd = true;
            }
          }
          else if (!has4th){
            // With a 3 at the start, a 14 may take the fourth slot instead of a 6.
            if ((combo[0].rank+3 == ((Card)cards.elementAt(j+1)).rank ||
              (combo[0].rank == 3 && ((Card)cards.elementAt(j+1)).rank == 14))) {
              combo[3] = ((Card)cards.elementAt(j+1));
              has4th = true;
            }
          }
          else if (!has5th) {
            // With a 3 at the start and a 6 or 14 in the fourth slot, a 2 may end the run. So
            // 3,4,5,6,2 and 3,4,5,14,2 are accepted as well as 3,4,5,6,7.
            if ((combo[0].rank+4 == ((Card)cards.elementAt(j+1)).rank ||
              (combo[0].rank == 3 && (combo[3].rank == 6 || combo[3].rank == 14) &&
                ((Card)cards.elementAt(j+1)).rank == 2))) {
              combo[4] = ((Card)cards.elementAt(j+1));
              has5th = true;
            }
          }
          if (has2nd && has3rd && has4th && has5th) {
            for (int k=0;k<5;k++) {
              straights.addElement(combo[k]);
            }
            break;
          }
        }
      }
    }
    return straights;
  }

  /**
   * Takes the start card and the first four later cards of the same suit, and skips any cards of
   * other suits in between.
   */
  public static Vector findFlushes(Vector cards) {
    Card[] combo = new Card[5];
    Vector flushes = new Vector();
    int i,j;
    boolean has2nd, has3rd, has4th, has5th;
    if (cards.size()>=5) {
      for (i=0;(i+4)<cards.size();i++) {
        has2nd = false; has3rd = false; has4th = false; has5th = false;
        combo[0] = ((Card)cards.elementAt(i));
        for (j=i;(j+1)<cards.size();j++) {
          if (combo[0].suit == ((Card)cards.elementAt(j+1)).suit) {
            if (!has2nd) {
              combo[1] = ((Card)cards.elementAt(j+1));
              has2nd = true;
            }
            else if (!has3rd){
                combo[2] = ((Card)cards.elementAt(j+1));
                has3rd = true;
            }
            else if (!has4th){
                combo[3] = ((Card)cards.elementAt(j+1));
                has4th = true;
            }
            else if (!has5th) {
                combo[4] = ((Card)cards.elementAt(j+1));
                has5th = true;
            }
          }
        }
        // Checked after the inner scan, so each start position adds at most one flush.
        if (has2nd && has3rd && has4th && has5th) {
          for (int k=0;k<5;k++) {
            flushes.addElement(combo[k]);
          }
        }
      }
    }
    return flushes;
  }

  /**
   * Keeps a straight only when it starts with a flush's first card and its other four ranks equal,
   * in order, those of the flush, and then adds that flush's cards. A straight that matches several
   * flushes is added once for each.
   */
  public static Vector findStraightFlushes(Vector cards) {
    Vector straightFlushes = new Vector();
    Vector straights = new Vector();
    Vector flushes = CardCombos.findFlushes(cards);
    int i,j;
    straights = CardCombos.findStraights(cards);
    if (flushes.size()>4 && straights.size()>4) {
      for (i=0;(i+4)<straights.size();i+=5) {
        for (j=0;(j+4)<flushes.size();j+=5) {
          if ((((Card)straights.elementAt(i)).index ==
              ((Card)flushes.elementAt(j)).index) &&
            (((Card)straights.elementAt(i+1)).rank ==
              ((Card)flushes.elementAt(j+1)).rank) &&
            (((Card)straights.elementAt(i+2)).rank ==
              ((Card)flushes.elementAt(j+2)).rank) &&
            (((Card)straights.elementAt(i+3)).rank ==
              ((Card)flushes.elementAt(j+3)).rank) &&
            (((Card)straights.elementAt(i+4)).rank ==
              ((Card)flushes.elementAt(j+4)).rank)) {
            addFlushes:
            {
              straightFlushes.addElement(((Card)flushes.elementAt(j)));
              straightFlushes.addElement(((Card)flushes.elementAt(j+1)));
              straightFlushes.addElement(((Card)flushes.elementAt(j+2)));
              straightFlushes.addElement(((Card)flushes.elementAt(j+3)));
              straightFlushes.addElement(((Card)flushes.elementAt(j+4)));
            }
          }
        }
      }
    }
    return straightFlushes;
  }

}
