/*
 * PagerAdapter that reuses page views: destroyItem queues each removed holder, and instantiateItem
 * takes a queued holder before asking the subclass for a new one. Subclasses only create and bind
 * holders. The holder itself is the page key that isViewFromObject matches to its view.
 */
package com.aldano.sf.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.Queue;

public abstract class RecycledPagerAdapter<VH extends RecycledPagerAdapter.ViewHolder> extends PagerAdapter {
    private Queue<VH> destroyedItems = new LinkedList<>();

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // A recycled holder is rebound, since its view still shows the old position's data.
        VH holder = destroyedItems.poll();
        if (holder != null) {
            container.addView(holder.itemView);
            onBindViewHolder(holder, position);
            return holder;
        }
        holder = onCreateViewHolder(container);
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        VH holder = (VH) object;
        container.removeView(holder.itemView);
        destroyedItems.add(holder);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((VH) object).itemView == view;
    }

    public abstract VH onCreateViewHolder(ViewGroup container);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public static abstract class ViewHolder {
        final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
