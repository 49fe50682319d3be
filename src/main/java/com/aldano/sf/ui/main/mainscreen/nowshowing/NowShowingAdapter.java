/*
 * Builds the now-showing list in a RecyclerView from three row kinds, chosen by each item's
 * NowShowingType value: movie items, a banner header and a KBANK row. The header hosts a ViewPager
 * backed by a GalleryAdapter. On the first bind of a pager, a page listener cross-fades the title
 * and play button between banners, and every header bind starts a five-second auto-advance timer.
 * State shared across these paths: the adapter field read by the timer and
 * notifyHeaderDataSetChanged, the one timer subscription that drags, recycling and cleanUp stop,
 * and viewpagerPosition, saved on recycle and restored on setup.
 */
package com.aldano.sf.ui.main.mainscreen.nowshowing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestManager;
import com.aldano.sf.R;
import com.aldano.sf.databinding.RecyclerviewNowShowingHeaderBinding;
import com.aldano.sf.databinding.RecyclerviewNowShowingItemBinding;
import com.aldano.sf.databinding.RecyclerviewNowShowingKbankBinding;
import com.aldano.sf.model.BaseNowShowingItem;
import com.aldano.sf.model.NowShowingHeader;
import com.aldano.sf.model.NowShowingItem;
import com.aldano.sf.model.NowShowingType;
import com.aldano.sf.model.ShowtimeBannerApi;
import com.aldano.sf.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

class NowShowingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NowShowingAdapter";

    private Context mContext;
    private NowShowingView view;
    private List<BaseNowShowingItem> nowShowingList;
    private RequestManager glide;
    /**
     * Header page index saved when the header row is recycled and restored when a pager is set up.
     */
    private int viewpagerPosition = 0;

    /**
     * GalleryAdapter of the most recently bound header; the timer reads its page count and
     * notifyHeaderDataSetChanged pushes new banners into it.
     */
    private GalleryAdapter adapter;

    /**
     * The single auto-advance timer; each start cancels the previous one, so two never run at
     * once.
     */
    private Subscription autoChangeHeaderPagerSubscription;
    /**
     * Last pager scroll state seen by the listener; it starts at 0, the value of
     * SCROLL_STATE_IDLE.
     */
    private int previousViewPagerDragState;

    NowShowingAdapter(Context context, NowShowingView view, RequestManager glide) {
        this.view = view;
        this.nowShowingList = new ArrayList<>();
        mContext = context;
        this.glide = glide;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list give -1 instead of throwing.
        if(position < 0 || position >= nowShowingList.size()) return -1;
        return nowShowingList.get(position).getType().getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each type value maps to its own holder; a value matching none of the three gives null.
        if (viewType == NowShowingType.ITEM.getValue()) {
            return new NowShowingItemHolder(RecyclerviewNowShowingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == NowShowingType.HEADER.getValue()) {
            return new NowShowingHeaderHolder(RecyclerviewNowShowingHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == NowShowingType.KBANK.getValue()) {
            return new NowShowingKBankHolder(RecyclerviewNowShowingKbankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseNowShowingItem nowShowingItem = nowShowingList.get(position);
        if (holder instanceof NowShowingItemHolder) {
            NowShowingItem item = (NowShowingItem)nowShowingItem;

            RecyclerviewNowShowingItemBinding binding =  ((NowShowingItemHolder) holder).getBinding();
            binding.setItem(item);
            binding.setPresenter(view);

            // Hands the binding its own poster, shadow and ribbon views as binding variables.
            binding.setPosterView(binding.ivPoster);
            binding.setShadowView(binding.ivPosterShadow);
            binding.setRibbonView(binding.vRibbon);
            binding.setRibbonTextView(binding.tvRibbon);

            binding.executePendingBindings();

        } else if (holder instanceof NowShowingHeaderHolder) {

            RecyclerviewNowShowingHeaderBinding binding = ((NowShowingHeaderHolder) holder).getBinding();
            binding.setPresenter(view);

            // Only a pager without an adapter is set up, so the page listener below is attached
            // once per ViewPager and does not stack up on rebinds.
            if (binding.vpHeader.getAdapter() == null) {
                NowShowingHeader header = (NowShowingHeader)nowShowingItem;
                List<ShowtimeBannerApi> galleryItems = header.getGalleryItems();

                adapter = (GalleryAdapter) binding.vpHeader.getAdapter();

                if (adapter == null) {
                    adapter = new GalleryAdapter(mContext, view, galleryItems);
                    binding.vpHeader.setAdapter(adapter);
                } else{
                    adapter.notifyDataSetChanged();
                }

                // Restores the page saved in onViewRecycled; 0 on the first show.
                binding.vpHeader.setCurrentItem(viewpagerPosition);

                binding.vpHeader.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Bails out while the list is null or the position is past its end.
                        if(adapter.getItemList() == null) return;
                        if(adapter.getItemList().size() <= position) return;

                        // position is the page on the left, and positionOffset runs from 0 to 1
                        // toward the next page. In the first half the current banner fades out:
                        // alpha and scale are 1 - 2 * offset, so 0.25 gives 0.5 and 0.5 gives 0.
                        // Types nolink and link keep the play button at scale 0.
                        if(positionOffset < 0.5 ) {
                            ShowtimeBannerApi item = adapter.getItemList().get(position);

                            if(!item.getType().equals("nolink") && !item.getType().equals("link")) {
                                binding.fabPlay.setScaleX(1.0f - 2 * positionOffset);
                                binding.fabPlay.setScaleY(1.0f - 2 * positionOffset);
                            } else {
                                binding.fabPlay.setScaleX(0.0f);
                                binding.fabPlay.setScaleY(0.0f);
                            }

                            binding.tvTitle.setAlpha(1.0f - 2 * positionOffset);

                            String viewTitle = LanguageUtil.getStringLanguage(mContext, item.getTitle());
                            if (!binding.tvTitle.getText().equals(viewTitle)) {
                                binding.tvTitle.setText(viewTitle);
                            }

                            /*
                             * Rebind only when the shown item changes
                             */
                            if (binding.getItem() != item) {
                                binding.setItem(item);
                                binding.executePendingBindings();

                                binding.fabPlay.invalidate();
                                // The button icon follows the type: promotion gets fab_promotion,
                                // movie gets fab_play and any other type gets fab_news.
                                binding.fabPlay.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), (item.getType().equals("promotion")? R.drawable.fab_promotion : (item.getType().equals("movie") ? R.drawable.fab_play : R.drawable.fab_news )), null));
                            }

                        } else {
                            // In the second half the next banner fades in at 2 * (offset - 0.5),
                            // so 0.75 gives 0.5 and 1 gives 1. On the last page there is no next
                            // item, and nothing changes.
                            if((position + 1) < adapter.getItemList().size()) {
                                ShowtimeBannerApi item = adapter.getItemList().get(position + 1);

                                if(!item.getType().equals("nolink") && !item.getType().equals("link")) {
                                    binding.fabPlay.setScaleX(2 * (positionOffset - 0.5f));
                                    binding.fabPlay.setScaleY(2 * (positionOffset - 0.5f));
                                } else {
                                    binding.fabPlay.setScaleX(0.0f);
                                    binding.fabPlay.setScaleY(0.0f);
                                }

                                binding.tvTitle.setAlpha(2 * (positionOffset - 0.5f));

                                String viewTitle = LanguageUtil.getStringLanguage(mContext, item.getTitle());
                                if (!binding.tvTitle.getText().equals(viewTitle)) {
                                    binding.tvTitle.setText(viewTitle);
                                }

                                /*
                                 * Rebind only when the shown item changes
                                 */
                                if (binding.getItem() != item) {
                                    binding.setItem(item);
                                    binding.executePendingBindings();

                                    binding.fabPlay.invalidate();
                                    binding.fabPlay.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), (item.getType().equals("promotion") ? R.drawable.fab_promotion : (item.getType().equals("movie") ? R.drawable.fab_play : R.drawable.fab_news)), null));
                                }
                            }
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {}

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // A user drag stops auto-advance so the timer cannot move the page under
                        // the finger.
                        if(state == ViewPager.SCROLL_STATE_DRAGGING) {
                            if(autoChangeHeaderPagerSubscription != null && !autoChangeHeaderPagerSubscription.isUnsubscribed()) {
                                autoChangeHeaderPagerSubscription.unsubscribe();
                            }
                        } else if(previousViewPagerDragState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                            // A restart needs an existing, stopped subscription. A
                            // settling-to-idle scroll made by auto-advance itself finds the timer
                            // still running and leaves it alone, while a flung drag gets a fresh
                            // timer.
                            if(autoChangeHeaderPagerSubscription != null && autoChangeHeaderPagerSubscription.isUnsubscribed()) {
                                subscribeAutoChangeHeaderPager(binding.vpHeader);
                            }
                        } else if(state == ViewPager.SCROLL_STATE_IDLE && autoChangeHeaderPagerSubscription != null && autoChangeHeaderPagerSubscription.isUnsubscribed()) {
                            // Covers a drag released without settling, DRAGGING straight to IDLE,
                            // which the previous branch misses.
                            if(autoChangeHeaderPagerSubscription != null && autoChangeHeaderPagerSubscription.isUnsubscribed()) {
                                subscribeAutoChangeHeaderPager(binding.vpHeader);
                            }
                        }

                        // Saved last so the next call can tell a settling-to-idle change from
                        // others.
                        previousViewPagerDragState = state;
                    }
                });

            } else {
                // A rebound header reuses its pager's existing GalleryAdapter, so the shared field
                // keeps pointing at the visible header.
                adapter = (GalleryAdapter) binding.vpHeader.getAdapter();
            }

            // Every header bind restarts the timer, replacing any timer already running.
            subscribeAutoChangeHeaderPager(binding.vpHeader);
        }
    }

    public void unSubscribeAutoChangeHeaderPager() {
        // Does nothing when no timer exists or it is already stopped.
        if(autoChangeHeaderPagerSubscription != null && !autoChangeHeaderPagerSubscription.isUnsubscribed()) {
            autoChangeHeaderPagerSubscription.unsubscribe();
        }
    }

    /**
     * Auto scroll headers with interval of 5 sec
     */
    private void subscribeAutoChangeHeaderPager(final ViewPager pager) {
        // A null pager returns before the unsubscribe, so any running timer stays in place.
        if(pager == null) return;

        if(autoChangeHeaderPagerSubscription != null && !autoChangeHeaderPagerSubscription.isUnsubscribed()) {
            autoChangeHeaderPagerSubscription.unsubscribe();
        }

        // Observable.interval ticks on RxJava's computation scheduler by default. Each tick maps
        // to the next page, wrapping to 0 past the last one, so with 3 pages, current page 2 gives
        // 0. observeOn moves setCurrentItem onto the main thread, and onBackpressureDrop discards
        // ticks the consumer has not requested.
        autoChangeHeaderPagerSubscription =
                Observable.interval(5, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .switchMap(new Func1<Long, Observable<Integer>>() {
                            @Override
                            public Observable<Integer> call(Long tick) {
                                int nextPosition = pager.getCurrentItem() + 1 >= adapter.getCount()? 0 : pager.getCurrentItem() + 1;
                                return Observable.just(nextPosition);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer nextPosition) {
                                // The smooth scroll drives the page listener, so the title and
                                // button animate as they do for a swipe.
                                pager.setCurrentItem(nextPosition, true);
                            }
                        });

    }

    /**
     * Swaps the banner list of the current header and rebuilds its pages; before any header bind
     * the adapter is null and the call does nothing.
     */
    public void notifyHeaderDataSetChanged(List<ShowtimeBannerApi> galleryItems) {
        if(adapter != null) {
            adapter.setItemList(galleryItems);
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyHeaderDataSetChanged() {
        if(adapter != null) {
            // Rebuilds the header pages from the list the GalleryAdapter already holds.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return nowShowingList.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if(holder != null) {
            if (holder instanceof NowShowingItemHolder) {
                RecyclerviewNowShowingItemBinding binding = ((NowShowingItemHolder) holder).getBinding();
                // Glide is cleared only while the activity exists and is not finishing; the
                // drawable is dropped in both cases.
                if (view.getActivity() != null && !view.getActivity().isFinishing()) {
                    glide.clear(binding.ivPoster);
                }
                binding.ivPoster.setImageDrawable(null);
            } else if (holder instanceof NowShowingHeaderHolder) {
                RecyclerviewNowShowingHeaderBinding binding = ((NowShowingHeaderHolder) holder).getBinding();
                // Saves the page so the next pager setup resumes there, and stops the timer that
                // targets this pager.
                viewpagerPosition = binding.vpHeader.getCurrentItem();
                if (autoChangeHeaderPagerSubscription != null && !autoChangeHeaderPagerSubscription.isUnsubscribed()) {
                    autoChangeHeaderPagerSubscription.unsubscribe();
                }
            }
        }

        super.onViewRecycled(holder);
    }

    void cleanUp() {
        // Only the header timer is stopped here.
        unSubscribeAutoChangeHeaderPager();
    }

    public List<BaseNowShowingItem> getNowShowingList() {
        return nowShowingList;
    }

    public int getViewpagerPosition() {
        return viewpagerPosition;
    }

    void setNowShowingList(List<BaseNowShowingItem> nowShowingList) {
        // Replaces the reference only; callers must notify the adapter for rows to update.
        this.nowShowingList = nowShowingList;
    }

    public void setViewpagerPosition(int viewpagerPosition) {
        // Takes effect only when a header pager is set up afresh, since rebinding a pager that
        // already has an adapter does not reapply it.
        this.viewpagerPosition = viewpagerPosition;
    }


    /*
     * Holder classes
     * */

    private static class NowShowingItemHolder extends RecyclerView.ViewHolder {

        private RecyclerviewNowShowingItemBinding binding;

        NowShowingItemHolder(RecyclerviewNowShowingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerviewNowShowingItemBinding getBinding() {
            return binding;
        }
    }

    private static class NowShowingHeaderHolder extends RecyclerView.ViewHolder {

        private RecyclerviewNowShowingHeaderBinding binding;

        NowShowingHeaderHolder(RecyclerviewNowShowingHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Tints the play button background opaque white once per holder.
            binding.fabPlay.setBackgroundTintList(ColorStateList.valueOf(0xffffffff));
        }

        public RecyclerviewNowShowingHeaderBinding getBinding() {
            return binding;
        }
    }

    private static class NowShowingKBankHolder extends RecyclerView.ViewHolder {

        NowShowingKBankHolder(RecyclerviewNowShowingKbankBinding binding) {
            // Keeps no binding reference; onBindViewHolder has no branch for this holder, so the
            // row is never rebound.
            super(binding.getRoot());

        }
    }
}
