/*
 * Shows seat discount promotions grouped by category as tabbed pages, and hands applied burn-point
 * promotions back to the activity that started it. onCreate reads the session extras and finishes
 * at once if any required one is missing; otherwise it builds the UI, the bottom sheet and the
 * pager. The view methods addTab and setData fill the tabs and the category list; each page is a
 * SeatDiscountPromotionListFragment for one category id. The apply button sends queued burn-point
 * promotions one at a time, records each outcome, then returns an intent carrying those outcomes
 * and the promo list session id. Both values are kept in fields that the pages, the apply flow and
 * setResult(Intent) share.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivitySeatDiscountPromotionBinding;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatPromotionCategory;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.service.api.ApiCallback;
import com.aldano.sf.ui.mainflow.selectseat.interfaces.ISeatingCallback;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointPromotionModel;
import com.aldano.sf.ui.mainflow.selectseat.models.PromotionRepository;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.burnpoint.BurnPointListAdapter;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionlist.SeatDiscountPromotionListFragment;
import com.aldano.sf.ui.mainflow.selectseat.types.PromotionStatus;
import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel;
import com.aldano.sf.util.ColorBindingUtil;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.FontUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.UnitUtil;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.TabLayoutCustomIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.grandcentrix.thirtyinch.TiActivity;

import timber.log.Timber;

public class SeatDiscountPromotionActivity extends TiActivity<SeatDiscountPromotionPresenter, SeatDiscountPromotionView> implements SeatDiscountPromotionView {

    /**
     * Request code for starting this activity for a result; the result comes back through
     * setResult(Intent) with RESULT_OK.
     */
    public static final int REQUEST_CODE = 215;

    private ActivitySeatDiscountPromotionBinding binding;

    private BottomSheetBehavior mBottomSheetBehavior;

    private String sessionKey;
    private int sessionMode;
    private String cinemaId;
    /**
     * Categories behind the pager; the adapter reads this field directly, so setData only swaps
     * the reference and notifies.
     */
    private List<SeatPromotionCategory> list = new ArrayList<>();
    private List<String> areaCodeList;
    /**
     * Null until it comes from the launch intent or from the first apply response; every later
     * apply call and the returned intent reuse it.
     */
    private String promoListSessionId = null;
    private BurnPointListAdapter adapter;
    /**
     * The button's background in its active state, captured in InitializeUI before the inactive
     * colour replaces it; used as one end of the crossfades.
     */
    private Drawable buttonColorActive = null;
    private int buttonColorInactive;
    private String date;
    private String movieKey;

    PromotionRepository repository = new PromotionRepository();
    /**
     * Promotions waiting to be applied; ApplyPromotion removes each entry from this list as its
     * request completes.
     */
    List<BurnpointPromotionModel> burnpointPromotionModelList = new ArrayList<>();

    /**
     * Outcomes to return under ARG_BURNPOINT_APPLIED; starts from the launch extra and may be null
     * if that extra is absent.
     */
    ArrayList<BurnpointParcelableModel> burnpointParcelableModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionKey = getIntent().getStringExtra("ARG_SESSION_KEY");
        Timber.d("sessionKey: %s", sessionKey);
        areaCodeList = getIntent().getStringArrayListExtra("ARG_AREA_CODE_LIST");

        promoListSessionId = getIntent().getStringExtra("ARG_PROMO_LIST_SESSION_ID");
        date = getIntent().getStringExtra("ARG_DATE");
        movieKey = getIntent().getStringExtra("EXTRA_MOVIE_KEY");

        // Session key, a non-empty area code list and a date are required; without them the
        // activity closes before any view is inflated, so binding stays null.
        if (sessionKey == null || areaCodeList == null || areaCodeList.size() == 0 || date == null) {
            finish();
            return;
        }

        // Takes the first four characters of the session key, or all of it if shorter: "ABCDE12"
        // gives "ABCD", "AB" gives "AB".
        cinemaId = sessionKey.substring(0, Math.min(sessionKey.length(), 4));
        sessionMode = getIntent().getIntExtra("ARG_SESSION_MODE", -1);
        burnpointParcelableModelArrayList = getIntent().getParcelableArrayListExtra("ARG_BURNPOINT_APPLIED");

        // InitializeUI must run first because it sets binding, which every later setup step uses.
        InitializeUI();

        SetBottomSheet();

        setType(sessionMode);
        checkMultiWindowMode();
        setupViewPager();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void InitializeUI() {
        // sessionMode is assigned only after this method in onCreate, so at this point the field
        // still holds its default of 0.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_seat_discount_promotion);
        binding.setSessionMode(sessionMode);
        binding.executePendingBindings();

        if (sessionMode == 0) {
            binding.btnApply.setBackground(ColorBindingUtil.getEmpriveGradientColor());

            // The gradient must be read back before setBackgroundColor below, which replaces the
            // background and would otherwise lose it.
            buttonColorActive = binding.btnApply.getBackground();
            buttonColorInactive = Color.parseColor("#bbbbbb");
        } else {
            buttonColorActive = binding.btnApply.getBackground();
            buttonColorInactive = Color.parseColor("#d7d7d7");
        }
        LanguageUtil.setTextLanguageResource(binding.btnApply, R.array.burn_point_apply_button);

        // The button starts disabled with the inactive colour; onSetApplyButton crossfades it to
        // active when there are promotions to apply.
        binding.btnApply.setEnabled(false);
        binding.btnApply.setBackgroundColor(buttonColorInactive);

        binding.btnApply.setOnClickListener(v -> ApplyPromotion(burnpointPromotionModelList));

        // Progress stays hidden until setProgressVisibility is called.
        binding.includeLoading.getRoot().setVisibility(View.GONE);
    }

    private void setupViewPager() {
        // Keeps two pages on each side of the current one alive, so neighbouring category
        // fragments are not rebuilt on every swipe.
        binding.viewPager.setOffscreenPageLimit(2);
        // Page swipes move the tab indicator, and the tab listener below moves the pager, keeping
        // both in step. No adapter is set here; getAdapter creates it on the first setData.
        binding.viewPager.addOnPageChangeListener(new TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout));

        binding.tabLayout.addOnTabSelectedListener(new TabLayoutCustomIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayoutCustomIndicator.Tab tab) {
                try {
                    // A tab can be selected before the pager has an adapter or pages; the
                    // IllegalStateException is logged so the tap does nothing.
                    binding.viewPager.setCurrentItem(tab.getPosition());
                } catch (IllegalStateException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayoutCustomIndicator.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayoutCustomIndicator.Tab tab) {

            }
        });
    }

    @Override
    public SeatDiscountPromotionPresenter providePresenter() {
        return new SeatDiscountPromotionPresenter();
    }

    private void checkMultiWindowMode() {
        boolean isFullScreen = true;
        // Below Android N multi-window does not exist, so the window is always treated as full
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isFullScreen = !isInMultiWindowMode();
        }
        setUpForTranslucentWindows(isFullScreen);
    }

    private void setUpForTranslucentWindows(boolean isFullScreen) {
        if (isFullScreen) {
            // Full screen draws content behind the navigation bar; the bottom sheet is padded by
            // the navigation bar height below so its content stays above the bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                // Mode 0 uses a dark palette (see setType), so dark status bar icons are requested
                // only for the other modes.
                if (sessionMode != 0) {
                    binding.clRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            // The spacer view takes the status bar height so the toolbar content clears the
            // transparent status bar.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            binding.bottomSheet.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
        } else {
            // In multi-window mode the translucent flags, the light status bar flag, the spacer
            // and the padding are all removed, because the window is not edge to edge.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.bottomSheet.setPadding(0, 0, 0, 0);
        }
    }

    private void setType(int sessionMode) {
        // Only mode 0 gets this dark colour scheme; other modes keep the colours from the layout.
        if (sessionMode == 0) {
            binding.tabLayout.setBackgroundColor(Color.parseColor("#3f4458"));
            binding.tabLayout.setTabTextColors(Color.parseColor("#aaaeb1"), Color.parseColor("#e0c18d"));
            binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#c1a272"), Color.parseColor("#d6b27d"));
            binding.tabLayout.setSelectedTabIndicatorShadowColor(Color.parseColor("#00c1a173"), Color.parseColor("#55c1a173"));

            binding.viewPager.setBackgroundColor(Color.parseColor("#313445"));
        }
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        // Guards calls that arrive after onCreate finished early, when binding was never created.
        if (binding == null || binding.includeLoading == null) {
            return;
        }

        binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        // Passes type 1 with only an OK listener; showConfirmDialog passes type 2 with both yes
        // and no listeners.
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener onOkClickListener) {
        DialogUtil.show(this, message, 1, onOkClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener onYesClickListener, DialogInterface.OnClickListener onNoClickListener) {
        DialogUtil.show(this, message, 2, onYesClickListener, onNoClickListener);
    }

    @Override
    public void addTab(StringLanguage title, int position) {
        String tabTitle = LanguageUtil.getStringLanguage(this, title);
        // Reuses the tab at this position when it exists, so calling again for the same position
        // renames it instead of adding a duplicate.
        TabLayoutCustomIndicator.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab == null) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitle));
        } else {
            tab.setText(tabTitle);
        }

        // Applied to every tab each time, since a newly added tab's text view starts with the
        // default font.
        changeTabsFont(binding.tabLayout);
    }

    @Override
    public void setData(List<SeatPromotionCategory> list) {
        this.list = list;

        try {
            // The first call creates and attaches the adapter through getAdapter; later calls
            // refresh the pages against the new list.
            getAdapter().notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e);
        }
    }

    @Override
    public void setResult(Intent intent) {
        // Fills only values that are still missing; when the field was already set, the intent
        // keeps whatever list it carries.
        if (burnpointParcelableModelArrayList == null) {
            burnpointParcelableModelArrayList = intent.getParcelableArrayListExtra("ARG_BURNPOINT_APPLIED");
            intent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", burnpointParcelableModelArrayList);
        }

        // The session id falls back first to ARG_PROMO_LIST_SESSION_ID, then to
        // RETURN_PROMO_LIST_SESSION_ID in the given intent.
        if (promoListSessionId == null) {
            promoListSessionId = intent.getStringExtra("ARG_PROMO_LIST_SESSION_ID");
        }
        if (promoListSessionId == null) {
            promoListSessionId = intent.getStringExtra("RETURN_PROMO_LIST_SESSION_ID");
        }

        // The id is always written back under RETURN_PROMO_LIST_SESSION_ID before the activity
        // closes with RESULT_OK.
        intent.putExtra("RETURN_PROMO_LIST_SESSION_ID", promoListSessionId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private PagerAdapter getAdapter() {
        // Lazily creates the adapter on first use, so the pager has no adapter until data arrives.
        PagerAdapter adapter = binding.viewPager.getAdapter();
        if (adapter == null) {
            adapter = setUpAdapter();
            binding.viewPager.setAdapter(adapter);
        }

        return adapter;
    }

    private PagerAdapter setUpAdapter() {
        return new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return list.size();
            }

            // Lets notifyDataSetChanged keep, move or drop existing fragments by category id
            // instead of rebuilding all of them.
            @Override
            public int getItemPosition(Object object) {
                String categoryId = ((SeatDiscountPromotionListFragment) object).getCategoryId();

                SeatPromotionCategory matchingCategory = null;
                for (SeatPromotionCategory category : list) {
                    if (category.getId().equals(categoryId)) {
                        matchingCategory = category;
                        break;
                    }
                }
                if (matchingCategory == null) {
                    // Returning POSITION_NONE makes the pager destroy that fragment, because its
                    // category is no longer in the list.
                    return POSITION_NONE;
                }

                int position = list.indexOf(matchingCategory);

                // For list [A, B, C], a fragment for B reports position 1; if B is removed, it
                // reports POSITION_NONE.
                return position >= 0 ? position : POSITION_NONE;
            }

            @Override
            public Fragment getItem(int i) {
                Log.e("before_data", new Gson().toJson(list.get(i)));
                // Each page gets the shared session data plus its own category id, the current
                // promo list session id and the applied burn-point outcomes.
                return SeatDiscountPromotionListFragment.newInstance(sessionMode, sessionKey, cinemaId, areaCodeList, list.get(i).getId(), promoListSessionId, date, burnpointParcelableModelArrayList, movieKey);
            }
        };
    }

    /**
     * Walks three levels: the tab layout's child, each tab view inside it, and that tab's
     * children; the casts require the first two levels to be ViewGroups.
     */
    private void changeTabsFont(TabLayoutCustomIndicator tabLayout) {
        for (int j = 0; j < tabLayout.getChildCount(); j++) {
            ViewGroup tabViewGroup = (ViewGroup) tabLayout.getChildAt(j);
            for (int i = 0, count = tabViewGroup.getChildCount(); i < count; i++) {
                ViewGroup tabLinearLayout = (ViewGroup) tabViewGroup.getChildAt(i);
                for (int k = 0, countLayout = tabLinearLayout.getChildCount(); k < countLayout; k++) {
                    View tabChild = tabLinearLayout.getChildAt(k);
                    if (tabChild instanceof TextView) {
                        TextView tabTextView = (TextView) tabChild;
                        tabTextView.setTypeface(FontUtil.getSemiBold(this));
                        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        // A line spacing multiplier of 0.7 tightens the line height of wrapped tab
                        // titles.
                        tabTextView.setLineSpacing(0, 0.7f);
                    }
                }
            }
        }
    }

    private void SetBottomSheet() {
        mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        // Ignoring the bottom gesture inset keeps the peek height exactly as computed in
        // setBottomSheetPeakHeight.
        mBottomSheetBehavior.setGestureInsetBottomIgnored(true);
        binding.bottomSheetConstraintLayout.setOnClickListener(v -> {
            // Acts as a toggle: any state other than collapsed collapses the sheet, and a
            // collapsed sheet expands.
            if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        setBottomSheetPeakHeight();

        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The layout refresh is posted so it runs after the state change has settled, not
                // during the callback.
                bottomSheet.post(new Runnable() {
                    @Override
                    public void run() {
                        bottomSheet.requestLayout();
                        bottomSheet.invalidate();
                    }
                });
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset is 0 when collapsed and 1 when expanded, so the arrow turns from
                // 180° to 360° and the list fades in from alpha 0 to 1.
                binding.ivArrow.setRotation((slideOffset * 180) + 180);
                binding.rvDiscount.setAlpha(slideOffset);
            }
        });
    }

    private void setBottomSheetPeakHeight() {
        // With nothing to show, the peek height is left unchanged and the content only clears the
        // navigation bar.
        if (burnpointPromotionModelList.size() == 0) {
            ((ViewGroup.MarginLayoutParams) binding.clRoot.getLayoutParams()).bottomMargin = ViewUtil.getNavigationBarSize(this).y;
            return;
        }

        // Peek height is 80dp + 9dp plus the navigation bar height; at density 2 with a 96px bar
        // that is 160 + 18 + 96 = 274px.
        int peekHeight =
                UnitUtil.dpToPx2(this, 80f) +
                        UnitUtil.dpToPx2(this, 9f) +
                        ViewUtil.getNavigationBarSize(this).y;
        mBottomSheetBehavior.setPeekHeight(peekHeight);
        mBottomSheetBehavior.setGestureInsetBottomIgnored(true);

        ((ViewGroup.MarginLayoutParams) binding.clRoot.getLayoutParams()).bottomMargin = peekHeight;
    }

    private void onSetApplyButton(List<BurnpointPromotionModel> promotionModelList) {
        // A non-empty list shows the sheet and enables the button; an empty list hides and
        // disables them.
        if (promotionModelList.size() > 0) {
            binding.bottomSheet.setVisibility(View.VISIBLE);
            binding.bottomSheetConstraintLayout.setEnabled(true);
            // The isEnabled check prevents restarting the 300 ms crossfade when the state has not
            // changed.
            if (!binding.btnApply.isEnabled()) {
                binding.btnApply.setEnabled(true);
                TransitionDrawable crossfader = new TransitionDrawable(new Drawable[]{new ColorDrawable(buttonColorInactive), buttonColorActive});
                binding.btnApply.setBackground(crossfader);
                crossfader.startTransition(300);
            }
        } else {
            binding.bottomSheet.setVisibility(View.GONE);
            binding.bottomSheetConstraintLayout.setEnabled(false);
            if (binding.btnApply.isEnabled()) {
                binding.btnApply.setEnabled(false);
                // The reverse crossfade fades from the active background to the inactive colour.
                TransitionDrawable crossfader = new TransitionDrawable(new Drawable[]{buttonColorActive, new ColorDrawable(buttonColorInactive)});
                binding.btnApply.setBackground(crossfader);
                crossfader.startTransition(300);
            }
        }
    }

    private void LoadBurnpointPromotionList(List<BurnpointPromotionModel> promotionModelList) {
        setProgressVisibility(true);
        repository.GetPromotionBurnpointList("0", "admin", "1234567", new ApiCallback<ListVoucherModel>() {
            @Override
            public void success(ListVoucherModel response) {
                List<BurnpointPromotionModel> localPromotionModelList = repository.ProcessResponseGetPromotionBurnpointList(response);
                for (BurnpointPromotionModel model : localPromotionModelList) {
                    if (!promotionModelList.contains(model)) {
                        promotionModelList.add(model);
                    }
                }
                for (BurnpointParcelableModel parcelableModel : burnpointParcelableModelArrayList) {
                    for (Iterator<BurnpointPromotionModel> iterator = promotionModelList.iterator(); iterator.hasNext(); ) {
                        BurnpointPromotionModel model = iterator.next();
                        if (parcelableModel.partnerCode.equals(model.partnerCode)) {
                            iterator.remove();
                        }
                    }
                }

                setProgressVisibility(false);
                onSetApplyButton(promotionModelList);
                SetAdapter();
            }

            @Override
            public void fail(String code, String message) {
                setProgressVisibility(false);
            }
        });
    }

    private void SetAdapter() {
        // A new adapter is built on each call, and the sorted list is submitted to it.
        adapter = new BurnPointListAdapter();
        binding.rvDiscount.setAdapter(adapter);

        // The callback runs after the list is committed, so the peek height is computed once the
        // items are in place.
        adapter.submitList(repository.SortBurnpointPromotionModelList(burnpointPromotionModelList), () -> {
            setProgressVisibility(false);
            setBottomSheetPeakHeight();
        });

    }

    /**
     * Applies promotions one at a time: the first entry is sent, and its callback removes that
     * entry and calls this method again. When the list is empty, the outcomes are returned and the
     * activity closes.
     */
    private void ApplyPromotion(List<BurnpointPromotionModel> promotionModelList) {
        if (promotionModelList.size() > 0) {
            setProgressVisibility(true);

            // Holds the entry being sent, because the list is modified before the recursive call.
            final BurnpointPromotionModel currentBurnpointPromotionModel = promotionModelList.get(0);

            repository.ApplyPromotion(sessionKey, promoListSessionId, currentBurnpointPromotionModel, new ISeatingCallback() {
                @Override
                public void ReturnItem(String sessionId, String partnerCode, List<SeatAreaModel> model, List<SeatDiscountItemModel> discountItemModelList) {

                    // The first response supplies the session id when none exists yet, so later
                    // requests in the chain go to the same session.
                    if (promoListSessionId == null) {
                        promoListSessionId = sessionId;
                    }

                    // A null seat area list records the result as EXPIRED, otherwise APPLIED.
                    if (burnpointParcelableModelArrayList.size() == 0) {
                        burnpointParcelableModelArrayList.add(new BurnpointParcelableModel(partnerCode, discountItemModelList, model, (model == null ? PromotionStatus.EXPIRED : PromotionStatus.APPLIED).toString()));
                    } else {
                        // Added once, and only if no entry has this partner code yet
                        for (BurnpointParcelableModel parcelableModel : burnpointParcelableModelArrayList) {
                            if (hasAppliedPartnerCode(partnerCode)){
                                break;
                            } else {
                                if (model == null) {
                                    burnpointParcelableModelArrayList.add(new BurnpointParcelableModel(partnerCode, discountItemModelList, model, PromotionStatus.EXPIRED.toString()));
                                } else {
                                    burnpointParcelableModelArrayList.add(new BurnpointParcelableModel(partnerCode, discountItemModelList, model, PromotionStatus.APPLIED.toString()));
                                }
                                break;
                            }
                        }
                    }

                    // Removing the entry before recursing shrinks the list on each step; with [P1,
                    // P2], the calls see two entries, then one, then none.
                    promotionModelList.remove(currentBurnpointPromotionModel);
                    ApplyPromotion(promotionModelList);
                }

                @Override
                public void showPermissionDenied() {
                    showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
                }
            });
        } else {
            // Also reached directly when the button is tapped with nothing queued, which returns
            // the existing outcomes unchanged.
            setProgressVisibility(false);

            Intent returnIntent = new Intent();
            returnIntent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", burnpointParcelableModelArrayList);
            returnIntent.putExtra("RETURN_PROMO_LIST_SESSION_ID", promoListSessionId);
            setResult(returnIntent);
        }
    }

    /**
     * Linear scan over the recorded outcomes by partner code; this keeps each partner code to one
     * entry in the returned list.
     */
    private boolean hasAppliedPartnerCode(String partnerCode) {
        for (BurnpointParcelableModel model : burnpointParcelableModelArrayList) {
            if (model.partnerCode.equals(partnerCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<String> getAreaCodeList() {
        return areaCodeList;
    }

    @Override
    public String getCinemaId() {
        return cinemaId;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }
}
