/*
 * Adds 8dp of space above each date header row of the transaction history list, except the header
 * at adapter position 1; all other rows keep the zero offsets from the base call. For example, a
 * date header at position 4 gets an 8dp top offset.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.util.UnitUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof TransactionHistoryAdapter.HistoryDateHolder)
        {
            if (parent.getChildAdapterPosition(view) != 1)
            {
                outRect.top = UnitUtil.dpToPx(view.getContext(), 8.0f);
            }
        }
    }
}
