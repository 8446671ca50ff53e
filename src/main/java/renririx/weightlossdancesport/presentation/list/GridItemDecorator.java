/*
 * Adds pixel offsets around each grid cell, worked out from its column, so that every gap comes
 * out the same width.
 */
package renririx.weightlossdancesport.presentation.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid evenly: the same gap between columns, between rows and at the edges.
 */
public class GridItemDecorator extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public GridItemDecorator(Context context) {
        // Eight density-independent pixels become device pixels, for example 16 at density 2.
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With 2 columns and 16 px spacing, column 0 gets left 16 and right 8, and column 1 gets
        // left 8 and right 16, so the edges and the gap between neighbours (8 + 8) all come out at
        // 16.
        outRect.left = mSpacing - column * mSpacing / spanCount;
        outRect.right = (column + 1) * mSpacing / spanCount;
        // Only the first row gets a top gap; lower rows rely on the bottom gap of the row above.
        outRect.top = position < spanCount ? mSpacing : 0;
        outRect.bottom = mSpacing;
    }
}
