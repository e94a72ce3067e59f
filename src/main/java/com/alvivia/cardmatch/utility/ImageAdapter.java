package com.alvivia.cardmatch.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvivia.cardmatch.R;

import java.util.Arrays;

/**
 * Supplies one grid tile per card, each showing the same card-back image. Each tile is tagged with
 * that image's resource ID.
 */
public class ImageAdapter extends BaseAdapter {


    private Context mContext;

    // The Image ID's of all the card images in an array
    private Integer[] cardImages;

    //The card back images, one per possible tile
    private final Integer[] backofcards = {
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
            R.drawable.image_face,
    };

    /**
     * dif is the tile count and must lie between 0 and 30. Above 30, Arrays.copyOf pads with null
     * entries, and getView fails when it unboxes them. Below 0, the copy throws.
     */
    public ImageAdapter(Context c, int dif) {

        mContext = c;

        //Take as many card backs as the difficulty needs
        cardImages = Arrays.copyOf(backofcards, dif);

    }

    @Override
    public int getCount() {
        // The grid shows exactly dif tiles.
        return cardImages.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /* Initialize a new ImageView and others view attributes in GridView to hold card images
     * gets the ID assigned to each card from the Integer array.
     * */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Recycled views arrive already set up, so only new ones get the layout settings. The
        // image and tag below are set on both paths so that a reused view never keeps a stale
        // card.
        if (convertView == null) {

            imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(2, 2, 2, 2);

        } else {
            imageView = (ImageView) convertView;
        }

        //Assign the card back images to the Tiles

        imageView.setImageResource(cardImages[position]);  // Assign the card image for this position from the Array
        imageView.setTag(cardImages[position]);              // Tag the tile with its image resource ID

        return imageView;
    }
}
