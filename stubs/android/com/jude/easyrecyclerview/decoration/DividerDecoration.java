/* Stand-in for com.jude:easyrecyclerview (outside UI library), written for this build:
   draws a line of the given color and height under each data row (not under headers or the
   load-more footer). */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private boolean drawLastItem = true;

    public DividerDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** Whether the last data row also gets a line. */
    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = (int) (child.getBottom() + lp.bottomMargin + child.getTranslationY());
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        int count = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            position -= ((RecyclerArrayAdapter) adapter).getHeaderCount();
            count = ((RecyclerArrayAdapter) adapter).getCount();
        }
        if (position < 0 || position >= count) {
            return false;
        }
        return position < count - 1 || drawLastItem;
    }
}
