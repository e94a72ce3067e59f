/*
 * Builds the shuffled list of card image resource IDs for one game. The constructor stores a
 * category and a card count, and each call to Shuffling picks one of four fixed decks by category,
 * copies that deck's first dif entries and shuffles the copy in place. Every deck lists 15 images,
 * each twice in a row, so a prefix of even length holds whole pairs: dif 12 keeps images 1 to 6,
 * two of each.
 */
package com.alvivia.cardmatch.utility;

import com.alvivia.cardmatch.R;

import java.util.Arrays;
import java.util.Collections;

public class Shuffle {

    /**
     * Category code read by Shuffling: 1 to 4 each select a deck, and any other value falls back
     * to the animal deck.
     */
    private int cat;
    /**
     * Number of cards dealt, used as the copy length. Each deck holds 30 entries, so a value above
     * 30 pads the copy with null, and a negative value makes Arrays.copyOf throw
     * NegativeArraySizeException. An odd value such as 11 leaves the last card, image 6, without
     * its twin.
     */
    private int dif;
    /**
     * Holds the most recent result; each Shuffling call replaces it with a fresh copy, so the
     * source decks keep their paired order across games.
     */
    private Integer[] newArray;

 // from 1 Animals category card deck
    private Integer[] imgAnimals = {
            R.drawable.img_1,
            R.drawable.img_1,
            R.drawable.img_2,
            R.drawable.img_2,
            R.drawable.img_3,
            R.drawable.img_3,
            R.drawable.img_4,
            R.drawable.img_4,
            R.drawable.img_5,
            R.drawable.img_5,
            R.drawable.img_6,
            R.drawable.img_6,
            R.drawable.img_7,
            R.drawable.img_7,
            R.drawable.img_8,
            R.drawable.img_8,
            R.drawable.img_9,
            R.drawable.img_9,
            R.drawable.img_10,
            R.drawable.img_10,
            R.drawable.img_11,
            R.drawable.img_11,
            R.drawable.img_12,
            R.drawable.img_12,
            R.drawable.img_13,
            R.drawable.img_13,
            R.drawable.img_14,
            R.drawable.img_14,
            R.drawable.img_15,
            R.drawable.img_15,
    };

 // from 4 Wonders category card deck
    private Integer[] imgWonders = {
            R.drawable.imgw_1,
            R.drawable.imgw_1,
            R.drawable.imgw_2,
            R.drawable.imgw_2,
            R.drawable.imgw_3,
            R.drawable.imgw_3,
            R.drawable.imgw_4,
            R.drawable.imgw_4,
            R.drawable.imgw_5,
            R.drawable.imgw_5,
            R.drawable.imgw_6,
            R.drawable.imgw_6,
            R.drawable.imgw_7,
            R.drawable.imgw_7,
            R.drawable.imgw_8,
            R.drawable.imgw_8,
            R.drawable.imgw_9,
            R.drawable.imgw_9,
            R.drawable.imgw_10,
            R.drawable.imgw_10,
            R.drawable.imgw_11,
            R.drawable.imgw_11,
            R.drawable.imgw_12,
            R.drawable.imgw_12,
            R.drawable.imgw_13,
            R.drawable.imgw_13,
            R.drawable.imgw_14,
            R.drawable.imgw_14,
            R.drawable.imgw_15,
            R.drawable.imgw_15,
    };


 // from 2 Fruits category card deck
    private Integer[] imgFruits = {
            R.drawable.imgf_1,
            R.drawable.imgf_1,
            R.drawable.imgf_2,
            R.drawable.imgf_2,
            R.drawable.imgf_3,
            R.drawable.imgf_3,
            R.drawable.imgf_4,
            R.drawable.imgf_4,
            R.drawable.imgf_5,
            R.drawable.imgf_5,
            R.drawable.imgf_6,
            R.drawable.imgf_6,
            R.drawable.imgf_7,
            R.drawable.imgf_7,
            R.drawable.imgf_8,
            R.drawable.imgf_8,
            R.drawable.imgf_9,
            R.drawable.imgf_9,
            R.drawable.imgf_10,
            R.drawable.imgf_10,
            R.drawable.imgf_11,
            R.drawable.imgf_11,
            R.drawable.imgf_12,
            R.drawable.imgf_12,
            R.drawable.imgf_13,
            R.drawable.imgf_13,
            R.drawable.imgf_14,
            R.drawable.imgf_14,
            R.drawable.imgf_15,
            R.drawable.imgf_15,
    };

 // from 3 Flags category card deck
    private Integer[] imgFlags = {
            R.drawable.imgfl_1,
            R.drawable.imgfl_1,
            R.drawable.imgfl_2,
            R.drawable.imgfl_2,
            R.drawable.imgfl_3,
            R.drawable.imgfl_3,
            R.drawable.imgfl_4,
            R.drawable.imgfl_4,
            R.drawable.imgfl_5,
            R.drawable.imgfl_5,
            R.drawable.imgfl_6,
            R.drawable.imgfl_6,
            R.drawable.imgfl_7,
            R.drawable.imgfl_7,
            R.drawable.imgfl_8,
            R.drawable.imgfl_8,
            R.drawable.imgfl_9,
            R.drawable.imgfl_9,
            R.drawable.imgfl_10,
            R.drawable.imgfl_10,
            R.drawable.imgfl_11,
            R.drawable.imgfl_11,
            R.drawable.imgfl_12,
            R.drawable.imgfl_12,
            R.drawable.imgfl_13,
            R.drawable.imgfl_13,
            R.drawable.imgfl_14,
            R.drawable.imgfl_14,
            R.drawable.imgfl_15,
            R.drawable.imgfl_15,
    };

    /**
     * Stores both values without checks; they are only read when Shuffling runs.
     */
    public Shuffle(int cat, int dif){
        this.cat = cat;
        this.dif = dif;
    }



    //The following are the categories and shuffles
    //1 or default imgAnimals,
    //2 imgFruits,
    //3 imgFlags,
    //4 imgWonders,
    public Integer[] Shuffling() {

        // Each case copies before shuffling because Arrays.asList is a view on the array, so
        // shuffling that list reorders newArray itself; shuffling a list over the deck directly
        // would reorder the deck.
        switch (cat) {
            case 1:
                // IF ANIMALS SELECTED
                newArray = Arrays.copyOf(imgAnimals, dif);
                // Shuffle the cards to ensure they are mixed each time.
                Collections.shuffle(Arrays.asList(newArray));
                // Without the break, control would fall through into the next case, whose copy
                // would replace newArray with a different deck.
                break;
            case 2:
                // IF FRUITS SELECTED
                newArray = Arrays.copyOf(imgFruits, dif);
                // Shuffle the cards to ensure they are mixed each time.
                Collections.shuffle(Arrays.asList(newArray));
                break;
            case 3:
                // IF FLAGS SELECTED
                newArray = Arrays.copyOf(imgFlags, dif);
                // Shuffle the cards to ensure they are mixed each time.
                Collections.shuffle(Arrays.asList(newArray));
                break;

            case 4:
                // IF WONDERS SELECTED
                newArray = Arrays.copyOf(imgWonders, dif);
                // Shuffle the cards to ensure they are mixed each time.
                Collections.shuffle(Arrays.asList(newArray));
                break;
            default:
                // Covers any category outside 1 to 4, including 0 and negative values, and deals
                // from the animal deck exactly as case 1 does.
                newArray = Arrays.copyOf(imgAnimals, dif);
                Collections.shuffle(Arrays.asList(newArray));
                break;
        }
        // Returns the array that newArray also holds, so changes a caller makes to it show in the
        // field until the next Shuffling call.
        return newArray;
    }
}
