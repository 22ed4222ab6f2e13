/* Stand-in for com.jude:easyrecyclerview (outside UI library), written for this build:
   even spacing between the data rows of a (grid or linear) vertical list, headers and the
   load-more footer left alone. */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide = true;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    /** Whether the left and right edges of the list also get the space. */
    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int first = 0;
        if (adapter instanceof RecyclerArrayAdapter) {
            first = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            int dataPosition = position - first;
            if (dataPosition < 0 || dataPosition >= ((RecyclerArrayAdapter) adapter).getCount()) {
                return;
            }
        }
        int spanCount = 1;
        int spanIndex = 0;
        boolean firstRow = position == first;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            spanCount = manager.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            firstRow = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(first, spanCount);
        }
        // Split the gaps so that every column ends up the same width.
        if (paddingEdgeSide) {
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + 1) * space / spanCount;
        } else {
            outRect.left = spanIndex * space / spanCount;
            outRect.right = space - (spanIndex + 1) * space / spanCount;
        }
        if (firstRow) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
