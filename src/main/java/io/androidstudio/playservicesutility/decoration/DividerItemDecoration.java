package io.androidstudio.playservicesutility.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * To add a divider between the RecyclerView items.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /** Attributes for the divider */
    private static final int[] ATTRIBUTES = new int[] {
            android.R.attr.listDivider
    };

    /** Drawable to use as the divider */
    private Drawable divider;

    /**
     * Loads the theme's list divider drawable.
     */
    public DividerItemDecoration(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(ATTRIBUTES);
        divider = typedArray.getDrawable(0);
        // The drawable is read before recycling because the TypedArray must not be used after
        // recycle().
        typedArray.recycle();
    }

    /**
     * Called when we have to draw a divider.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Draw the divider below each child, spanning the padded width

        int left = parent.getPaddingLeft();
        // The right edge stops at the right padding, so the divider spans only the padded width.
        int right = parent.getWidth() - parent.getPaddingRight();

        // Only the attached children are visited, so offscreen items get no divider.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The divider starts past the bottom margin. For example, bottom 100 and margin 4 put
            // top at 104.
            int top = view.getBottom() + params.bottomMargin;
            // With an intrinsic height of 2, the bottom is 106.
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
