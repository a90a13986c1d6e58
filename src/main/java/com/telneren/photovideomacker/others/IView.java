/*
 * Image view that keeps the standard image measurement but then overrides the width, so its shape
 * is set by the height alone.
 */
package com.telneren.photovideomacker.others;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class IView extends AppCompatImageView {

    public IView(Context context) {
        super(context);
    }

    public IView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Square view: the width follows the measured height.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass must run first, because getMeasuredHeight only holds a value after
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The offered width is ignored: with a measured height of 120px the view becomes 120x120
        // even if less width was allowed.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
    }
}
