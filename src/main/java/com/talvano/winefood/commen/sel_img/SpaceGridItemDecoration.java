/*
 * Gives every item of a RecyclerView the same space on all four sides, which the RecyclerView asks
 * for through getItemOffsets as it lays each item out.
 */
package com.talvano.winefood.commen.sel_img;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space around each cell of a grid.
 */
public class SpaceGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each cell gets the space on every side, so two neighbouring cells end up 2 × space
        // apart: with 8 px, cells are 16 px apart and 8 px from an unpadded edge.
        outRect.set(space, space, space, space);
    }
}
