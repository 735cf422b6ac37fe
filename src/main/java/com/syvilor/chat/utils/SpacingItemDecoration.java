/*
 * Gives every RecyclerView item the same left, right and bottom spacing, and adds top spacing only
 * to the item at layout position 0. The gap between two stacked items is therefore one spacing,
 * not two.
 */
package com.syvilor.chat.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <h3>SpacingItemDecoration</h3>
 * <p/>
 * 用于设置RecyclerView中item的边距的类
 * 每个item的左右下都设置了相同的边距, 仅首个item设置顶部边距
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;            //边距


    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置边距
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        //剩余处理顶部的, 首个item顶部需要设置边距
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }
}
