/*
 * Builds a horizontal row of five star images whose taps set the rating. Tapping star n redraws
 * stars 1 to n as full and the rest as empty, then passes n to the listener if one is set.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranoto.vahoo.R;

/**
 * A row of five stars: tapping the n-th star lights stars 1..n and reports n as the rating.
 */
public class MyRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // A fixed copy of i plus one, so each click handler keeps its own rating of 1 to 5
            // rather than reading the changing loop index.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.star_empty);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Images change before the listener is called, so the bar still updates when
                    // no listener is set.
                    setRating(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(count);
                    }
                }
            });
            addView(star);
        }
    }

    private void setRating(int rating) {
        // For example, rating 3 fills children 0, 1 and 2 and empties children 3 and 4.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? R.drawable.star_full : R.drawable.star_empty);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }
}
