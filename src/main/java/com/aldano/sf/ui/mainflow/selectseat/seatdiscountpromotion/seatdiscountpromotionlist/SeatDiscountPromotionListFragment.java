/*
 * Shows a two-column grid of seat promotions for one cinema and category, and opens the next
 * screen when the user taps one. newInstance packs the caller's values into arguments, and
 * onCreate reads them back into fields. Those fields feed the adapter and, through the view
 * getters, the presenter, which pushes the filtered list back through setData. A tap opens either
 * RewardStatusActivity (REQUEST_CODE_BACK) or SeatDiscountPromotionApplyActivity (215), chosen by
 * category and, for the ALL category, by a one-time database lookup. onActivityResult hands each
 * screen's result back to the host activity.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionlist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentSeatDiscountPromotionListBinding;
import com.aldano.sf.model.SeatPromotion;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.SeatDiscountPromotionView;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountApplyType;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountPromotionApplyActivity;
import com.aldano.sf.ui.rewardstatus.view.RewardStatusActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.UnitUtil;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.layoutmargin.GridLayoutMargin;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import net.grandcentrix.thirtyinch.TiFragment;

import timber.log.Timber;

/**
 * The ThirtyInch base class creates the presenter through providePresenter and attaches this
 * fragment to it as the SeatDiscountPromotionListView, so the presenter can call the getters and
 * setData below.
 */
public class SeatDiscountPromotionListFragment extends TiFragment<SeatDiscountPromotionListPresenter, SeatDiscountPromotionListView>
        implements SeatDiscountPromotionListView {

    /**
     * Each key serves as a fragment argument key and also as an extra key on the Intents this
     * fragment starts, so screens on both sides must use the same strings.
     */
    private static final String ARG_SESSION_MODE = "ARG_SESSION_MODE";
    private static final String ARG_SESSION_KEY = "ARG_SESSION_KEY";
    private static final String ARG_CINEMA_ID = "ARG_CINEMA_ID";
    private static final String ARG_AREA_CODE_LIST = "ARG_AREA_CODE_LIST";
    private static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";
    private static final String ARG_PROMO_LIST_SESSION_ID = "ARG_PROMO_LIST_SESSION_ID";
    private static final String ARG_DATE = "ARG_DATE";
    private static final String EXTRA_MOVIE_KEY = "EXTRA_MOVIE_KEY";
    private static final String ARG_APPLY_TYPE = "ARG_APPLY_TYPE";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_PROMOTION_ID = "ARG_PROMOTION_ID";
    private static final String ARG_DESC = "ARG_DESC";
    private static final String EXTRA_SELECTED_SEAT = "EXTRA_SELECTED_SEAT";

    /**
     * Stays null until onCreateView inflates the layout; setProgressVisibility and the animator
     * callbacks check it before use.
     */
    private FragmentSeatDiscountPromotionListBinding binding;

    private SeatDiscountPromotionAdapter adapter;

    private int sessionMode;
    private String sessionKey;
    private String cinemaId;
    private List<String> areaCodeList;
    private String categoryId;
    /**
     * Starts as the value passed to newInstance and is replaced by the one returned from the
     * reward status screen.
     */
    private String promoListSessionId = null;
    private String date;
    private String movieKey;

    private static final String ARG_BURNPOINT_APPLIED = "ARG_BURNPOINT_APPLIED";
    /**
     * Request code for RewardStatusActivity; 215 is the request code for the apply screen, and
     * onActivityResult tells the two apart by these values.
     */
    public static final int REQUEST_CODE_BACK = 2365;
    /**
     * onCreate replaces this empty list with the argument list, which becomes null if the caller
     * passed null. The whole list is forwarded to every screen this fragment opens.
     */
    ArrayList<BurnpointParcelableModel> burnpointParcelableModelArrayList = new ArrayList<>();

    public SeatDiscountPromotionListFragment() {
    }

    /**
     * The cast of areaCodeList to ArrayList means the caller must pass an ArrayList, or building
     * the arguments throws ClassCastException.
     */
    public static SeatDiscountPromotionListFragment newInstance(int sessionMode, String sessionKey,
                                                                String cinemaId, List<String> areaCodeList,
                                                                String categoryId, String promoListSessionId,
                                                                String date, ArrayList<BurnpointParcelableModel> appliedBurnPoints, String movieKey) {
        SeatDiscountPromotionListFragment fragment = new SeatDiscountPromotionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SESSION_MODE, sessionMode);
        args.putString(ARG_SESSION_KEY, sessionKey);
        args.putString(ARG_CINEMA_ID, cinemaId);
        args.putStringArrayList(ARG_AREA_CODE_LIST, (ArrayList<String>) areaCodeList);
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_PROMO_LIST_SESSION_ID, promoListSessionId);
        args.putString(ARG_DATE, date);
        args.putParcelableArrayList(ARG_BURNPOINT_APPLIED, appliedBurnPoints);
        args.putString(EXTRA_MOVIE_KEY, movieKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field keeps its default: sessionMode 0, the strings and
        // areaCodeList null, and the burn point list empty.
        if (getArguments() != null) {
            sessionMode = getArguments().getInt(ARG_SESSION_MODE);
            sessionKey = getArguments().getString(ARG_SESSION_KEY);
            cinemaId = getArguments().getString(ARG_CINEMA_ID);
            areaCodeList = getArguments().getStringArrayList(ARG_AREA_CODE_LIST);
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
            promoListSessionId = getArguments().getString(ARG_PROMO_LIST_SESSION_ID);
            date = getArguments().getString(ARG_DATE);
            burnpointParcelableModelArrayList = getArguments().getParcelableArrayList(ARG_BURNPOINT_APPLIED);
            movieKey = getArguments().getString(EXTRA_MOVIE_KEY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the apply screen are forwarded to the host activity only on RESULT_OK and
        // only if the host implements SeatDiscountPromotionView; any other result is dropped.
        if (requestCode == 215) {
            if (resultCode == Activity.RESULT_OK && getActivity() != null && getActivity() instanceof SeatDiscountPromotionView) {
                ((SeatDiscountPromotionView) getActivity()).setResult(data);
            }
        } else if (requestCode == REQUEST_CODE_BACK) {
            // On RESULT_OK the reward status screen's session id and burn points are stored here
            // and returned as the host activity's own result, then the host finishes. The session
            // id goes out under "RETURN_PROMO_LIST_SESSION_ID", not the key it came in under. data
            // must be non-null on this path.
            if (resultCode == Activity.RESULT_OK) {

                Intent intent = new Intent();

                promoListSessionId = data.getStringExtra(ARG_PROMO_LIST_SESSION_ID);
                burnpointParcelableModelArrayList = data.getParcelableArrayListExtra(ARG_BURNPOINT_APPLIED);
                intent.putParcelableArrayListExtra(ARG_BURNPOINT_APPLIED, burnpointParcelableModelArrayList);
                intent.putExtra("RETURN_PROMO_LIST_SESSION_ID", promoListSessionId);

                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With no context there is nothing to inflate into, so no view is created and binding
        // stays null.
        if (getContext() == null) {
            return null;
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seat_discount_promotion_list, container, false);

        // The KeyPath "**" matches every layer of the loading animation, so the whole animation
        // takes the session-mode color from getLoadingColorByMode.
        binding.includeLoading.lavLoading.setBackground(null);
        binding.includeLoading.lavLoading
                .addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(new SimpleColorFilter(getLoadingColorByMode())));

        binding.rvList.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The margin uses the grid's span count of 2 and a 16 dp gap converted to pixels for this
        // screen's density.
        GridLayoutMargin margin = new GridLayoutMargin(gridLayoutManager.getSpanCount(), UnitUtil.dpToPx(getContext(), 16));
        binding.rvList.setLayoutManager(gridLayoutManager);
        binding.rvList.addItemDecoration(margin);
        binding.rvList.setItemViewCacheSize(12);
        binding.rvList.setDrawingCacheEnabled(true);
        binding.rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The adapter gets sessionMode and movieKey from the arguments, so onCreate must have run
        // first, which the fragment lifecycle ensures before onCreateView.
        adapter = new SeatDiscountPromotionAdapter(sessionMode, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A running add, move or change animation is finished at once so the grid is
                // settled before the next screen opens.
                if (binding.rvList.getItemAnimator().isRunning()) {
                    binding.rvList.getItemAnimator().endAnimations();
                }

                // The cast relies on the adapter setting each clicked view's tag to its
                // SeatPromotion.
                SeatPromotion item = (SeatPromotion) view.getTag();

                Timber.d("SeatDiscountPromotion click: %s", item.getId());

                // categoryId must be non-null here, since equals is called on it. In the burn
                // point category a tap goes straight to reward status, and the selected-seat extra
                // is the number of area codes as text: three codes give "3".
                if (getCategoryId().equals(PromotionCategory.BANK_BURN_POINT.toString())) {
                    Intent intent = new Intent(getContext(), RewardStatusActivity.class);
                    intent.putExtra(ARG_APPLY_TYPE, SeatDiscountApplyType.PROMOTION.ordinal());
                    intent.putExtra(ARG_TITLE, item.getTitle());
                    intent.putExtra(ARG_SESSION_MODE, sessionMode);
                    intent.putExtra(ARG_SESSION_KEY, sessionKey);
                    intent.putExtra(ARG_PROMOTION_ID, item.getId());
                    intent.putExtra(ARG_PROMO_LIST_SESSION_ID, promoListSessionId);
                    intent.putExtra(ARG_CINEMA_ID, cinemaId);
                    intent.putExtra(EXTRA_SELECTED_SEAT, String.valueOf(areaCodeList.size()));
                    intent.putParcelableArrayListExtra(ARG_BURNPOINT_APPLIED, burnpointParcelableModelArrayList);
                    startActivityForResult(intent, REQUEST_CODE_BACK);
                } else {

                    // The category is lowercased before the comparison, so a mixed-case id still
                    // matches the ALL category's string.
                    if (getCategoryId().toLowerCase().equals(PromotionCategory.ALL.toString())) {
                        // Promotions also listed under category 91 that apply to this movie open the reward status screen
                        FirebaseDatabase.getInstance()
                                .getReference("api/1_0/partner_promo_list/" + getCinemaId() + "/categories/"+"91"+"/promotions/" + item.getId())
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // The user may have left the screen before the reply
                                        // came; a detached fragment cannot start an activity.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        // The promotion exists under category 91: it goes to
                                        // reward status when no movie key is set, or when the
                                        // promotion has no movie list or lists this movie;
                                        // otherwise it falls back to the apply screen.
                                        if (dataSnapshot.exists()){
                                            // With no movie key any promotion found under category
                                            // 91 goes to reward status; with a key it must map to
                                            // a model and match the movie.
                                            boolean valid = true;
                                            if (movieKey != null) {
                                                valid = false;
                                                // The snapshot is the promotion itself; one that
                                                // fails to map to SeatPromotion is logged and
                                                // counts as not matching the movie.
                                                SeatPromotion model = null;
                                                try {
                                                    model = dataSnapshot.getValue(SeatPromotion.class);
                                                } catch (Exception e) {
                                                    Timber.e(e);
                                                }
                                                if (model != null) {
                                                    List<String> movieKeyList = model.getMovies();
                                                    if (movieKeyList == null || movieKeyList.contains(movieKey)) {
                                                        valid = true;
                                                    }
                                                }
                                            }

                                            // Each apply-screen launch sends the promotion type as
                                            // ARG_DESC and uses request 215. Each reward status
                                            // launch sends the cinema id and seat count instead
                                            // and uses REQUEST_CODE_BACK.
                                            if (!valid) {
                                                Intent intent = new Intent(getContext(), SeatDiscountPromotionApplyActivity.class);
                                                intent.putExtra(ARG_APPLY_TYPE, SeatDiscountApplyType.PROMOTION.ordinal());
                                                intent.putExtra(ARG_TITLE, item.getTitle());
                                                intent.putExtra(ARG_SESSION_MODE, sessionMode);
                                                intent.putExtra(ARG_SESSION_KEY, sessionKey);
                                                intent.putExtra(ARG_PROMOTION_ID, item.getId());
                                                intent.putExtra(ARG_DESC, item.getType());
                                                intent.putExtra(ARG_PROMO_LIST_SESSION_ID, promoListSessionId);
                                                intent.putParcelableArrayListExtra(ARG_BURNPOINT_APPLIED, burnpointParcelableModelArrayList);
                                                startActivityForResult(intent, 215);
                                            }else{
                                                Intent intent = new Intent(getContext(), RewardStatusActivity.class);
                                                intent.putExtra(ARG_APPLY_TYPE, SeatDiscountApplyType.PROMOTION.ordinal());
                                                intent.putExtra(ARG_TITLE, item.getTitle());
                                                intent.putExtra(ARG_SESSION_MODE, sessionMode);
                                                intent.putExtra(ARG_SESSION_KEY, sessionKey);
                                                intent.putExtra(ARG_PROMOTION_ID, item.getId());
                                                intent.putExtra(ARG_PROMO_LIST_SESSION_ID, promoListSessionId);
                                                intent.putExtra(ARG_CINEMA_ID, cinemaId);
                                                intent.putExtra(EXTRA_SELECTED_SEAT, String.valueOf(areaCodeList.size()));
                                                intent.putParcelableArrayListExtra(ARG_BURNPOINT_APPLIED, burnpointParcelableModelArrayList);
                                                startActivityForResult(intent, REQUEST_CODE_BACK);
                                            }
                                        }
                                        else{
                                            // The promotion is not listed under category 91, so it
                                            // goes to the apply screen.
                                            Intent intent = new Intent(getContext(), SeatDiscountPromotionApplyActivity.class);
                                            intent.putExtra(ARG_APPLY_TYPE, SeatDiscountApplyType.PROMOTION.ordinal());
                                            intent.putExtra(ARG_TITLE, item.getTitle());
                                            intent.putExtra(ARG_SESSION_MODE, sessionMode);
                                            intent.putExtra(ARG_SESSION_KEY, sessionKey);
                                            intent.putExtra(ARG_PROMOTION_ID, item.getId());
                                            intent.putExtra(ARG_DESC, item.getType());
                                            intent.putExtra(ARG_PROMO_LIST_SESSION_ID, promoListSessionId);
                                            intent.putParcelableArrayListExtra(ARG_BURNPOINT_APPLIED, burnpointParcelableModelArrayList);
                                            startActivityForResult(intent, 215);
                                        }


                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                    } else {
                        // Any category other than burn point or ALL opens the apply screen with no
                        // database lookup.
                        Intent intent = new Intent(getContext(), SeatDiscountPromotionApplyActivity.class);
                        intent.putExtra(ARG_APPLY_TYPE, SeatDiscountApplyType.PROMOTION.ordinal());
                        intent.putExtra(ARG_TITLE, item.getTitle());
                        intent.putExtra(ARG_SESSION_MODE, sessionMode);
                        intent.putExtra(ARG_SESSION_KEY, sessionKey);
                        intent.putExtra(ARG_PROMOTION_ID, item.getId());
                        intent.putExtra(ARG_DESC, item.getType());
                        intent.putExtra(ARG_PROMO_LIST_SESSION_ID, promoListSessionId);
                        intent.putParcelableArrayListExtra(ARG_BURNPOINT_APPLIED, burnpointParcelableModelArrayList);
                        startActivityForResult(intent, 215);
                    }
                }
            }
        },movieKey);
        // Category, cinema and date are set before the adapter is attached to the list, so the
        // first bind already sees them.
        adapter.setCategoryId(getCategoryId());
        adapter.setCinemaId(getCinemaId());
        adapter.setDate(date);
        binding.rvList.setAdapter(adapter);

        // After each item animation ends, item decorations are invalidated on a later frame so the
        // grid margins are recomputed for the final layout. isRunning(listener) reports whether
        // animations are still running and hands the listener to the animator, and each path posts
        // the invalidation instead of running it inside the animator callback.
        SlideInUpAnimator animator = new SlideInUpAnimator(new AccelerateDecelerateInterpolator()) {
            @Override
            public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                super.onAnimationFinished(viewHolder);
                Timber.d("onAnimationFinished");

                if (!isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                    @Override
                    public void onAnimationsFinished() {
                        // Each posted or deferred step checks for a binding before touching the
                        // list.
                        if (binding == null) {
                            return;
                        }
                        binding.rvList.post(new Runnable() {
                            @Override
                            public void run() {
                                if (binding == null) {
                                    return;
                                }
                                binding.rvList.invalidateItemDecorations();
                            }
                        });
                    }
                })) {
                    if (binding == null) {
                        return;
                    }
                    binding.rvList.post(new Runnable() {
                        @Override
                        public void run() {
                            if (binding == null) {
                                return;
                            }
                            binding.rvList.invalidateItemDecorations();
                        }
                    });
                }
            }
        };
        binding.rvList.setItemAnimator(animator);
        // Adds, removes, moves and changes all animate for 500 ms.
        binding.rvList.getItemAnimator().setAddDuration(500);
        binding.rvList.getItemAnimator().setRemoveDuration(500);
        binding.rvList.getItemAnimator().setMoveDuration(500);
        binding.rvList.getItemAnimator().setChangeDuration(500);

        binding.rvList.setHasFixedSize(true);
        binding.rvList.setItemViewCacheSize(12);
        binding.rvList.setDrawingCacheEnabled(true);
        binding.rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Called after the list exists, because setUpForTranslucentWindows writes to
        // binding.rvList.
        checkMultiWindowMode();

        return binding.getRoot();
    }

    private void startActivityNewPromotion() {
    }

    private void startActivityOldPromotion() {
    }

    /**
     * Before Android N, or with no activity, the window counts as not multi-window, so the
     * navigation bar padding is applied.
     */
    private void checkMultiWindowMode() {
        boolean isMultiWindow = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity() != null) {
            isMultiWindow = getActivity().isInMultiWindowMode();
        }
        setUpForTranslucentWindows(!isMultiWindow);
    }

    /**
     * Only the bottom padding changes: it is the navigation bar height (the y of its size) when
     * padding is wanted, or 0. The other three sides keep their values.
     */
    private void setUpForTranslucentWindows(boolean applyNavigationBarPadding) {
        int navBarHeightOffset = 0;
        if (applyNavigationBarPadding) {
            navBarHeightOffset = ViewUtil.getNavigationBarSize(getActivity()).y;
        }
        binding.rvList.setPadding(binding.rvList.getPaddingLeft(), binding.rvList.getPaddingTop(),
                binding.rvList.getPaddingRight(), navBarHeightOffset);
    }

    @Override
    public SeatDiscountPromotionListPresenter providePresenter() {
        return new SeatDiscountPromotionListPresenter();
    }

    /**
     * Called by the presenter on the main thread; a list that arrives before onCreateView has
     * built the adapter is dropped.
     */
    @Override
    public void setData(List<SeatPromotion> promotions) {
        if (adapter != null) {
            adapter.submitList(promotions);
        }
    }

    /**
     * The presenter reads the getters below to build its queries and to filter the promotions.
     */
    @Override
    public List<String> getAreaCodeList() {
        return areaCodeList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCinemaId() {
        return cinemaId;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public String getMovieKey() {
        return movieKey;
    }

    /**
     * Does nothing before the layout is inflated. The presenter calls it with false once the first
     * list arrives.
     */
    @Override
    public void setProgressVisibility(boolean visible) {
        if (binding != null) {
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The message dialogs pass 1 to DialogUtil.show with no cancel listener; the confirm dialog
     * below passes 2 with both listeners.
     */
    @Override
    public void showMessageDialog(StringLanguage stringLanguage) {
        DialogUtil.show(getActivity(), stringLanguage, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener listener) {
        DialogUtil.show(getActivity(), stringLanguage, 1, listener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
        DialogUtil.show(getActivity(), stringLanguage, 2, listener, cancelListener);
    }

    /**
     * Session mode 0 gets one tint for the loading animation and any other mode gets the other.
     */
    public int getLoadingColorByMode() {
        if (sessionMode == 0) {
            return Color.parseColor("#f0d9ac");
        } else {
            return Color.parseColor("#58bade");
        }
    }
}
