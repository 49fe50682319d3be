/*
 * Runs the seat-selection step of booking one movie session. It shows a seat map, or a
 * per-seat-type quantity list when the session has no seat plan, and keeps the selected seats and
 * running total up to date. It acts as the ThirtyInch view of SelectSeatPresenter: the presenter
 * pushes data in through methods such as setSeatMapModel, setNewSeatDiscountList and
 * goToSelectPayment, and it listens to the Rx subjects this class exposes. Discount choices made
 * in child activities come back through onActivityResult into four recog lists and four area
 * lists. These lists are saved across recreation and republished to the presenter in onPostResume,
 * and they are matched against the current selection each time the seat map reports a change.
 */
package com.aldano.sf.ui.mainflow.selectseat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivitySelectSeatBinding;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.model.EventMovie;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountItemType;
import com.aldano.sf.model.SeatDiscountModel;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.model.SeatItemModel;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.model.ServiceDetail;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.dialog.sfmovieclubexpired.SfMovieClubExpiredDialogFragment;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointPromotionModel;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatMapNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatMapNormalizer;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedListDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatTypeNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon.SeatDiscountMyCouponActivity;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountprivilege.SeatDiscountPrivilegeActivity;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.SeatDiscountPromotionActivity;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountApplyType;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountPromotionApplyActivity;
import com.aldano.sf.ui.mainflow.selectseat.types.PromotionStatus;
import com.aldano.sf.util.CollectionBindingUtil;
import com.aldano.sf.util.ColorBindingUtil;
import com.aldano.sf.util.Converter;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.FontUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.OnlineEvent;
import com.aldano.sf.util.UnitUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class SelectSeatActivity extends TiActivity<SelectSeatPresenter, SelectSeatView>
        implements SelectSeatView {
    /**
     * Request code for the payment screen. For every result under this code, onActivityResult
     * pushes a restore-seat signal, and when the result is RESULT_CODE_CANCEL_ORDER it pushes a
     * cancel event first.
     */
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE_CANCEL_ORDER = 200;
    private static final String TAG = "SelectSeatActivity";
    /**
     * Request codes for the three discount pickers; each one picks its own branch in
     * onActivityResult.
     */
    private static final int REQUEST_DISCOUNT_PROMOTION = 77;
    private static final int REQUEST_DISCOUNT_COUPON = 78;
    private static final int REQUEST_DISCOUNT_PRIVILEGE = 748;
    private static final String STATE_PROMO_LIST_SESSION_ID = "STATE_PROMO_LIST_SESSION_ID";
    /**
     * priceTotalStr is rebuilt on every selection change; sessionKey comes from the launching
     * intent and is passed on to every child screen.
     */
    String priceTotalStr = "", sessionKey = "";
    /**
     * Holds the continue button's styled background, captured before the button is greyed out, so
     * that enabling it can fade from the inactive colour back to this drawable.
     */
    Drawable buttonBg = null;
    MovieSessionInfo sessionModel;
    /**
     * Number of seats in the latest selection change; it is forwarded to the payment screen.
     */
    int seatSelectedCount = 0;
    private int colorSeatType, colorBtnInactive;
    /**
     * Reset to 0 in onResume; within this class it is otherwise only written to the log.
     */
    int transactionLoadingCnt = 0;
    private SeatDiscountListAdapter adapter;
    private String currency, date, eventId, movieKey;
    private Parcelable sessionModelWrapped;
    private SeatPromotionDetail eventPromotion;
    private BottomSheetBehavior mBottomSheetBehavior;
    private CheckoutOption checkoutOption;
    /**
     * Each subject replays to a late subscriber at most the last value, and only if that value was
     * emitted within the past 1000 ms. An event pushed from onActivityResult therefore still
     * reaches a subscriber that attaches shortly afterwards, while older events are dropped.
     */
    private ReplaySubject<CancelEventType> cancelOrderObservable = ReplaySubject.createWithTimeAndSize(1000, TimeUnit.MILLISECONDS, 1, Schedulers.computation());
    private ReplaySubject<Void> restoreSeatObservable = ReplaySubject.createWithTimeAndSize(1000, TimeUnit.MILLISECONDS, 1, Schedulers.computation());
    private PublishSubject<Void> doubleBackpressedObservable = PublishSubject.create();
    /**
     * Set to true when onCreate receives saved state; hasBeenDestroy() reports it once and then
     * clears it.
     */
    private boolean hasBeenDestroy = false;
    private ActivitySelectSeatBinding binding;

    /**
     * Emits the combined discount-item list whenever it changes. The four lists below hold one
     * discount source each and are combined through getRecogList.
     */
    private PublishSubject<List<SeatDiscountItemModel>> recogListChangeSubject = PublishSubject.create();
    private List<SeatDiscountItemModel> recogPrivilegeList = new ArrayList<>();
    private List<SeatDiscountItemModel> recogPromotionList = new ArrayList<>();
    private List<SeatDiscountItemModel> recogCouponList = new ArrayList<>();
    private List<SeatDiscountItemModel> recogBurnpointList = new ArrayList<>();

    /**
     * Emits the concatenation of the four area lists below in the order burnpoint, coupon,
     * promotion, privilege.
     */
    private PublishSubject<List<SeatAreaModel>> seatDiscountAreaChangeSubject = PublishSubject.create();
    private List<SeatAreaModel> areaPrivilegeList = new ArrayList<>();
    private List<SeatAreaModel> areaPromotionList = new ArrayList<>();
    private List<SeatAreaModel> areaCouponList = new ArrayList<>();
    private List<SeatAreaModel> areaBurnpointList = new ArrayList<>();

    /**
     * Taken only inside seatSelectedChanged; it orders the step that builds the list of discount
     * items against the later loops that read that list.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Area code of each seat category, rebuilt by setSeatMapModel. While it is null or empty,
     * tapping the promotion entry does nothing.
     */
    private List<String> areaCodeList = null;

    /**
     * Set by the presenter or by coupon and promotion results. While it is non-null, leaving the
     * screen or going to the club card is routed through the presenter subjects instead of acting
     * directly.
     */
    private String promoListSessionId = null;
    private PublishSubject<Integer> cancelPromotionIdChangeSubject =  PublishSubject.create();
    private PublishSubject<String> cancelPromotionListChangeAndFinishSubject =  PublishSubject.create();
    private PublishSubject<String> cancelPromotionListChangeAndGoClubCardSubject =  PublishSubject.create();
    private PublishSubject<Boolean> setSfMovieClubCardExpiredDialogDismissedSubject =  PublishSubject.create();

    /**
     * Partner codes of burnpoint items that currently hold at least one seat; rebuilt on every
     * selection change and passed to the payment screen.
     */
    List<String> usedBurnpointPromotionCode = new ArrayList<>();
    /**
     * Burnpoint data shared with the promotion screens. It is sent out with each promotion
     * request, replaced by what comes back, and saved in instance state.
     */
    ArrayList<BurnpointParcelableModel> burnpointParcelableModelList = new ArrayList<>();
    /**
     * True when the session has no seat plan; seats are then picked as quantities per seat type in
     * rvSeatList instead of on the seat map.
     */
    private boolean isOffpeakSeat = false;

    /**
     * Starts as true and is overwritten only when setSeatMapModel receives movie options.
     */
    private boolean isSfPrivilege = true;

    private PublishSubject<Boolean> isSfPrivilegeChangeSubject =  PublishSubject.create();
    /**
     * Emits the seat type and step (+1 or -1) each time a quantity change in the no-seat-plan list
     * is accepted.
     */
    private PublishSubject<Pair<SeatTypeNormalizedDTO, Integer>> eventSeatSelectSubject =  PublishSubject.create();

    /**
     * Passed to doOnNext in InitializeUI, so that every selection emission from the seat view runs
     * seatSelectedChanged.
     */
    private final Action1<Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>>> seatSelectedChangeAction = t -> seatSelectedChanged(t);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(TAG);
        Timber.d("SelectSeat onCreate savedInstanceState: %s", savedInstanceState);

        // InitializeVariable must run first because it reads the wrapped session from the intent.
        // Without a session the activity finishes before any layout is built.
        InitializeVariable();
        sessionModel = (MovieSessionInfo) Parcels.unwrap(sessionModelWrapped);

        if (sessionModel == null) {
            finish();
            return;
        }

        InitializeUI();

        Timber.d("Movie Name: %s", sessionModel.getMovieName().getEn());
        Timber.d("poster image: %s", sessionModel.getPosterUrl());
        Timber.d("date: %s", sessionModel.getDate());
        Timber.d("time: %s", sessionModel.getTime());
        Timber.d("Cinema Name: %s", sessionModel.getCinemaName().getEn());

        // These calls depend on the binding created by InitializeUI. The adapter also reads the
        // seat map DTO and eventId as they stand at this moment.
        SetBottomSheet();
        SetSeatDiscountListAdapter();
        checkMultiWindowMode();

        // Non-null saved state means the activity is being recreated; the presenter can learn this
        // once through hasBeenDestroy().
        if (savedInstanceState != null) {
            hasBeenDestroy = true;
        }

        GoogleAnalyticsUtil.track(((SfApplication) getApplication()), "select_seat", "select_seat", "view_seatmap", sessionModel.getTime(), GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    /**
     * Inflates the layout and applies mode-dependent colours: mode 0 gets the gradient button and
     * light text, any other mode gets darker text. The continue button starts disabled with the
     * inactive colour, and the seat-selection stream is wired to seatSelectedChanged.
     */
    private void InitializeUI() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_seat);

        LanguageUtil.setTextLanguageResource(binding.btnContinue, R.array.btn_continue);
        LanguageUtil.setTextLanguageResource(binding.includeSummarySeat.tvTotalLabel, R.array.total);
        binding.setSessionModel(sessionModel);
        binding.executePendingBindings();

        if (sessionModel.getMode() == 0) {
            binding.btnContinue.setBackground(ColorBindingUtil.getEmpriveGradientColor());
            colorSeatType = Color.parseColor("#ffffff");
            colorBtnInactive = Color.parseColor("#bbbbbb");
            binding.vLineUnderHeaderSession.setBackgroundColor(Color.parseColor("#888e9c"));
            binding.vLineUnderSeatType.setBackgroundColor(Color.parseColor("#888e9c"));
        } else {
            colorSeatType = Color.parseColor("#666666");
            colorBtnInactive = Color.parseColor("#d7d7d7");
        }

        // The order matters: the mode-specific background is read here, before setBackgroundColor
        // replaces it, so the later transitions can restore it.
        buttonBg = binding.btnContinue.getBackground();
        binding.btnContinue.setEnabled(false);
        binding.btnContinue.setBackgroundColor(colorBtnInactive);

        CollectionBindingUtil.addTagChildren(binding.includeHeaderSession.llTags, sessionModel.getTagList(), sessionModel.getMode());

        // onBackpressureLatest keeps only the newest selection if emissions outpace handling, and
        // errors are logged. The returned subscription is not stored.
        binding.vSeatsView.onSeatSelectedChanged()
                .onBackpressureLatest()
                .doOnError(Timber::e)
                .doOnNext(seatSelectedChangeAction)
                .subscribe();

        // Placeholders shown until the first selection change: "-" for seats and a total of 0 in
        // the current currency.
        binding.includeSummarySeat.tvSelectedSeats.setText("-");
        binding.includeSummarySeat.tvTotal.setText(String.format("0 %s", getCurrencyStr()));

        binding.rvSeatList.setHasFixedSize(true);
        binding.rvSeatList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSeatList.setItemViewCacheSize(12);

        binding.rvSeatList.setDrawingCacheEnabled(true);
        binding.rvSeatList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Turning off change animations lets the notifyItemChanged calls from appendSeat redraw a
        // quantity in place instead of cross-fading the row.
        RecyclerView.ItemAnimator itemAnimator = binding.rvSeatList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    /**
     * Reads the launch extras. The checkout option is stored as an ordinal, defaults to NORMAL,
     * and would throw if the ordinal were outside the enum's range.
     */
    private void InitializeVariable() {
        sessionKey = getIntent().getStringExtra("EXTRA_SESSION_KEY");
        Timber.d(sessionKey);

        date = getIntent().getStringExtra("EXTRA_DATE");
        checkoutOption = CheckoutOption.values()[getIntent().getIntExtra("EXTRA_CHECKOUT_OPTION", CheckoutOption.NORMAL.ordinal())];
        sessionModelWrapped = getIntent().getParcelableExtra("EXTRA_MOVIE_SESSION_INFO");

        movieKey = getIntent().getStringExtra("EXTRA_MOVIE_KEY");
        Timber.d(movieKey);
    }

    /**
     * The first listener dispatches on the SeatDiscountType stored as the clicked view's tag and
     * opens the matching picker for a result. The second reads an int tag as a promotion id and
     * hands it to the presenter through cancelPromotionIdChangeSubject.
     */
    private void SetSeatDiscountListAdapter() {
        adapter = new SeatDiscountListAdapter(v -> {
            SeatDiscountType type = (SeatDiscountType) v.getTag();
            switch (type) {
                case COUPON:
                    Intent couponItent = new Intent(SelectSeatActivity.this, SeatDiscountMyCouponActivity.class);
                    couponItent.putExtra("ARG_SESSION_KEY", sessionKey);
                    couponItent.putExtra("ARG_SESSION_MODE", sessionModel.getMode());
                    couponItent.putExtra("ARG_PROMO_LIST_SESSION_ID", promoListSessionId);
                    // The cast holds because every shown assignment of the recog lists stores an
                    // ArrayList.
                    couponItent.putParcelableArrayListExtra("ARG_DISCOUNT_ITEM_LIST", (ArrayList<SeatDiscountItemModel>) recogCouponList);
                    startActivityForResult(couponItent, REQUEST_DISCOUNT_COUPON);
                    break;

                case PRIVILEGE:
                    // Privileges need a valid club card. Otherwise a two-button dialog offers the
                    // club card: if a promo list session is open, the presenter is asked to cancel
                    // it first, and if not the club card screen opens directly.
                    if (!isSfMovieClubValid()) {
                        DialogUtil.show(SelectSeatActivity.this,
                                new StringLanguage(getResources().getStringArray(R.array.no_privilege_dialog_detail)),
                                2,
                                new StringLanguage(getResources().getStringArray(R.array.no_privilege_dialog)),
                                null,
                                (dialog, which) -> {
                                    if (promoListSessionId != null) {
                                        cancelPromotionListChangeAndGoClubCardSubject.onNext(promoListSessionId);
                                    } else {
                                        goToClubCard();
                                    }
                                },
                                (dialog, which) -> {
                                });
                        break;
                    }
                    Intent privilegeIntent = new Intent(this, SeatDiscountPrivilegeActivity.class);
                    privilegeIntent.putExtra("ARG_SESSION_KEY", sessionKey);
                    privilegeIntent.putExtra("ARG_SESSION_MODE", sessionModel.getMode());
                    privilegeIntent.putParcelableArrayListExtra("ARG_DISCOUNT_ITEM_LIST", (ArrayList<SeatDiscountItemModel>) recogPrivilegeList);
                    privilegeIntent.putExtra("EXTRA_MOVIE_KEY", movieKey);
                    startActivityForResult(privilegeIntent, REQUEST_DISCOUNT_PRIVILEGE);
                    break;

                case PROMOTION:
                    // With no event id the regular promotion list opens, and it needs the area
                    // codes from the seat map. With an event id the single event promotion opens
                    // directly in the apply screen.
                    if (eventId == null) {
                        // Area codes exist only after setSeatMapModel has run, so a tap before
                        // then is ignored.
                        if (areaCodeList == null || areaCodeList.size() == 0)
                            break;

                        Intent promoIntent = new Intent(this, SeatDiscountPromotionActivity.class);
                        promoIntent.putExtra("ARG_SESSION_KEY", sessionKey);
                        promoIntent.putExtra("ARG_SESSION_MODE", sessionModel.getMode());
                        promoIntent.putStringArrayListExtra("ARG_AREA_CODE_LIST", (ArrayList<String>) areaCodeList);
                        promoIntent.putExtra("ARG_PROMO_LIST_SESSION_ID", promoListSessionId);
                        promoIntent.putExtra("ARG_DATE", date);
                        promoIntent.putExtra("EXTRA_MOVIE_SESSION_INFO", sessionModelWrapped);
                        promoIntent.putExtra("EXTRA_MOVIE_KEY", movieKey);
                        promoIntent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", burnpointParcelableModelList);
                        startActivityForResult(promoIntent, REQUEST_DISCOUNT_PROMOTION);
                    } else {
                        // A tap is also ignored until the presenter has supplied the event
                        // promotion through setSeatMapModel.
                        if (eventPromotion != null) {
                            Intent eventPromoIntent = new Intent(getContext(), SeatDiscountPromotionApplyActivity.class);
                            eventPromoIntent.putExtra("ARG_APPLY_TYPE", SeatDiscountApplyType.PROMOTION.ordinal());
                            eventPromoIntent.putExtra("ARG_TITLE", eventPromotion.getTitle());
                            eventPromoIntent.putExtra("ARG_SESSION_MODE", sessionModel.getMode());
                            eventPromoIntent.putExtra("ARG_SESSION_KEY", sessionKey);
                            eventPromoIntent.putExtra("ARG_PROMOTION_ID", eventId);
                            eventPromoIntent.putExtra("ARG_DESC", eventPromotion.getType());
                            eventPromoIntent.putExtra("ARG_PROMO_LIST_SESSION_ID", promoListSessionId);
                            eventPromoIntent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", burnpointParcelableModelList);
                            eventPromoIntent.putExtra("ARG_SEAT_PROMOTION_DETAIL", eventPromotion);
                            startActivityForResult(eventPromoIntent, REQUEST_DISCOUNT_PROMOTION);
                        }
                    }
                    break;
            }
        }, v -> {
            int id = (int) v.getTag();
            cancelPromotionIdChangeSubject.onNext(id);
        }, binding.vSeatsView.getSeatMapDTO(), sessionModel.getMode(), eventId);
        binding.rvDiscount.setAdapter(adapter);
    }

    /**
     * Creates the bottom-sheet behaviour. A tap on the sheet header collapses the sheet from any
     * state other than collapsed, and expands it only when it is already collapsed.
     */
    private void SetBottomSheet() {
        mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);

        binding.bottomSheetConstraintLayout.setOnClickListener(v -> {
            if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // This runs before the views are measured, so the first peek height uses the 102 dp
        // fallback; seatSelectedChanged recomputes it after each layout.
        setBottomSheetPeakHeight();

        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // slideOffset goes from 0 (collapsed) to 1 (expanded). The arrow therefore turns
                // from 180° to 360°, and the discount list fades from transparent to opaque as the
                // sheet opens.
                binding.ivArrow.setRotation(180f + (180f * slideOffset));
                binding.rvDiscount.setAlpha(slideOffset);
            }
        });
    }

    /**
     * Peek height is the summary height plus the continue button height, or 102 dp when both still
     * measure 0. To that are added 9 dp and the navigation bar height, so a 200 px summary and a
     * 150 px button give 350 px plus those two. The same value becomes the seat area's bottom
     * margin so the collapsed sheet does not cover seats.
     */
    private void setBottomSheetPeakHeight() {
        int peakHeight = binding.includeSummarySeat.getRoot().getHeight() + binding.btnContinue.getHeight();

        peakHeight = peakHeight == 0 ? UnitUtil.dpToPx2(this, 102) : peakHeight;
        peakHeight += UnitUtil.dpToPx2(this, 9) + ViewUtil.getNavigationBarSize(SelectSeatActivity.this).y;

        mBottomSheetBehavior.setPeekHeight(peakHeight);
        ((ViewGroup.MarginLayoutParams) binding.clMain.getLayoutParams()).bottomMargin = peakHeight;

        Timber.d("SelectSeat vSeatsView set bottomMargin: %s", peakHeight);
    }

    /**
     * Writes the same keys as the single-argument overload below. The platform calls this
     * two-argument form only for activities set to persist across reboots.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putParcelableArrayList("STATE_RECOG_PRIVILEGE_LIST", (ArrayList<SeatDiscountItemModel>) recogPrivilegeList);
        outState.putParcelableArrayList("STATE_RECOG_COUPON_LIST", (ArrayList<SeatDiscountItemModel>) recogCouponList);
        outState.putParcelableArrayList("STATE_RECOG_PROMOTION_LIST", (ArrayList<SeatDiscountItemModel>) recogPromotionList);
        outState.putParcelableArrayList("STATE_RECOG_BURNPOINT_LIST", (ArrayList<SeatDiscountItemModel>) recogBurnpointList);

        outState.putParcelableArrayList("STATE_AREA_PRIVILEGE_LIST", (ArrayList<SeatAreaModel>) areaPrivilegeList);
        outState.putParcelableArrayList("STATE_AREA_COUPON_LIST", (ArrayList<SeatAreaModel>) areaCouponList);
        outState.putParcelableArrayList("STATE_AREA_PROMOTION_LIST", (ArrayList<SeatAreaModel>) areaPromotionList);
        outState.putParcelableArrayList("STATE_AREA_BURNPOINT_LIST", (ArrayList<SeatAreaModel>) areaBurnpointList);
        outState.putParcelableArrayList("STATE_BURNPOINT_PARCELABLE_LIST", burnpointParcelableModelList);

        // The promo list session id is saved so that a recreated screen can still cancel that
        // session when the user leaves.
        outState.putString(STATE_PROMO_LIST_SESSION_ID, promoListSessionId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("STATE_RECOG_PRIVILEGE_LIST", (ArrayList<SeatDiscountItemModel>) recogPrivilegeList);
        outState.putParcelableArrayList("STATE_RECOG_COUPON_LIST", (ArrayList<SeatDiscountItemModel>) recogCouponList);
        outState.putParcelableArrayList("STATE_RECOG_PROMOTION_LIST", (ArrayList<SeatDiscountItemModel>) recogPromotionList);
        outState.putParcelableArrayList("STATE_RECOG_BURNPOINT_LIST", (ArrayList<SeatDiscountItemModel>) recogBurnpointList);

        outState.putParcelableArrayList("STATE_AREA_PRIVILEGE_LIST", (ArrayList<SeatAreaModel>) areaPrivilegeList);
        outState.putParcelableArrayList("STATE_AREA_COUPON_LIST", (ArrayList<SeatAreaModel>) areaCouponList);
        outState.putParcelableArrayList("STATE_AREA_PROMOTION_LIST", (ArrayList<SeatAreaModel>) areaPromotionList);
        outState.putParcelableArrayList("STATE_AREA_BURNPOINT_LIST", (ArrayList<SeatAreaModel>) areaBurnpointList);
        outState.putParcelableArrayList("STATE_BURNPOINT_PARCELABLE_LIST", burnpointParcelableModelList);

        outState.putString(STATE_PROMO_LIST_SESSION_ID, promoListSessionId);
    }

    /**
     * Runs after onCreate and before onPostResume, so the restored lists are the ones republished
     * there. A missing key falls back to an empty list, so none of these fields is left null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        recogPrivilegeList = savedInstanceState.getParcelableArrayList("STATE_RECOG_PRIVILEGE_LIST");
        if (recogPrivilegeList == null)
            recogPrivilegeList = new ArrayList<>();
        recogCouponList = savedInstanceState.getParcelableArrayList("STATE_RECOG_COUPON_LIST");
        if (recogCouponList == null)
            recogCouponList = new ArrayList<>();
        recogPromotionList = savedInstanceState.getParcelableArrayList("STATE_RECOG_PROMOTION_LIST");
        if (recogPromotionList == null)
            recogPromotionList = new ArrayList<>();
        recogBurnpointList = savedInstanceState.getParcelableArrayList("STATE_RECOG_BURNPOINT_LIST");
        if (recogBurnpointList == null)
            recogBurnpointList = new ArrayList<>();

        areaPrivilegeList = savedInstanceState.getParcelableArrayList("STATE_AREA_PRIVILEGE_LIST");
        if (areaPrivilegeList == null)
            areaPrivilegeList = new ArrayList<>();
        areaCouponList = savedInstanceState.getParcelableArrayList("STATE_AREA_COUPON_LIST");
        if (areaCouponList == null)
            areaCouponList = new ArrayList<>();
        areaPromotionList = savedInstanceState.getParcelableArrayList("STATE_AREA_PROMOTION_LIST");
        if (areaPromotionList == null)
            areaPromotionList = new ArrayList<>();
        areaBurnpointList = savedInstanceState.getParcelableArrayList("STATE_AREA_BURNPOINT_LIST");
        if (areaBurnpointList == null)
            areaBurnpointList = new ArrayList<>();
        burnpointParcelableModelList = savedInstanceState.getParcelableArrayList("STATE_BURNPOINT_PARCELABLE_LIST");
        if (burnpointParcelableModelList == null)
            burnpointParcelableModelList = new ArrayList<>();

        promoListSessionId = savedInstanceState.getString(STATE_PROMO_LIST_SESSION_ID);
    }

    @Override
    public String getCurrencyStr() {
        if (currency == null)
            currency = LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.currency)));

        return currency;
    }

    @Override
    public void seatSelectedChanged(Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> selectedSeatMap) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();

        Hashtable<List<SeatTypeNormalizedDTO>, List<SeatNormalizedDTO>> preparedMap;
        List<SeatDiscountItemModel> clonedList;
        try {
            // generatePreparedAreaMap turns each seat type's queue into a list. The list built by
            // getClonedSeatDiscountItemModelList from all four sources then goes to
            // collectSeatToRecog with that map, and its result is what the rest of the method
            // works from.
            preparedMap = SeatMapNormalizer.generatePreparedAreaMap(selectedSeatMap);
            clonedList = SeatMapNormalizer.collectSeatToRecog(SeatMapNormalizer.getClonedSeatDiscountItemModelList(
                    recogBurnpointList,
                    recogPrivilegeList,
                    recogPromotionList,
                    recogCouponList), preparedMap);
        } finally {
            writeLock.unlock();
        }
        // Published outside the lock so that presenter subscribers run without holding it.
        recogListChangeSubject.onNext(clonedList);

        // A new list is built on each call, with one code per burnpoint item that holds at least
        // one seat; two such items with the same partner code add that code twice.
        usedBurnpointPromotionCode = new ArrayList<>();
        for (SeatDiscountItemModel model: clonedList) {
            if (model.getDiscountType() == SeatDiscountType.BURNPOINT) {
                if(model.getSeatList().size() > 0)
                    usedBurnpointPromotionCode.add(model.getPrivilegeRecogModel().burnpoint.partnerCode);
            }
        }

        // The counter shows the items still without seats: for example, 5 items of which 2
        // received seats gives 3.
        int codeSetSize = 0;
        for (SeatDiscountItemModel model: clonedList) {
            if(model.getSeatList().size() > 0) {
                codeSetSize += 1;
            }
        }
        setPromotionCounterText(clonedList.size() - codeSetSize);

        SeatMapNormalizedDTO seatMapModel = binding.vSeatsView.getSeatMapDTO();
        List<SeatNormalizedDTO> selectedSeatList = new ArrayList<>();

        for (Queue<SeatNormalizedDTO> selectedSeats : selectedSeatMap.values()) {
            selectedSeatList.addAll(selectedSeats);
        }

        Collections.sort(selectedSeatList);
        seatSelectedCount = selectedSeatList.size();

        String seatStr;
        if (isOffpeakSeat) {
            // With no seat plan the summary shows only the count of seats, formatted by
            // Converter.formatter.
            seatStr = Converter.formatter.format(selectedSeatList.size());
        } else {
            StringBuilder seatStrBuilder = new StringBuilder();
            for (SeatNormalizedDTO seat : selectedSeatList) {
                // Rows are flipped before lookup: with 10 rows, a seat in row 0 uses index 9. Each
                // entry is prefixed with ", ", and substring(2) drops the first prefix.
                seatStrBuilder.append(", ").append(seatMapModel.getRowIdByRow(seatMapModel.getRowCount() - seat.getRow() - 1)).append(seat.getId());
            }
            seatStr = selectedSeatList.size() > 0 ? seatStrBuilder.substring(2) : "-";
        }
        binding.includeSummarySeat.tvSelectedSeats.setText(seatStr);

        boolean HasSeatRecog = false;
        Lock writeLock2 = lock.writeLock();
        writeLock2.lock();
        try {
            for (SeatDiscountItemModel model : clonedList) {
                if(model.getSeatList().size() > 0) {
                    HasSeatRecog = true;
                    break;
                }
            }
        } finally {
            writeLock2.unlock();
        }
        // The label switches to the discount wording when any item holds a seat or the club card
        // is valid.
        LanguageUtil.setTextLanguageResource(binding.includeSummarySeat.tvTotalLabel, HasSeatRecog || isSfMovieClubValid() ? R.array.total_with_discount: R.array.total);

        int totalSeatVoucher = 0;

        // In voucher-only sessions the used counts of ITEM entries are summed, and continue is
        // enabled only when the sum equals the seat count. For example, 3 seats covered by
        // vouchers for 2 keep the button disabled.
        if (isVoucherOnly) {
            for (SeatDiscountItemModel model : clonedList) {
                if (model.getType() == SeatDiscountItemType.ITEM)
                    totalSeatVoucher += model.getUsed();
            }
        }

        if (selectedSeatList.size() > 0) {
            if (!isVoucherOnly || totalSeatVoucher == selectedSeatList.size()) {
                // Transitions run only when the enabled state actually changes, so repeated
                // emissions do not restart the 300 ms cross-fade between the inactive colour and
                // buttonBg.
                if (!binding.btnContinue.isEnabled()) {
                    binding.btnContinue.setEnabled(true);
                    TransitionDrawable transitionDrawable = new TransitionDrawable(
                            new Drawable[]{
                                    new ColorDrawable(colorBtnInactive),
                                    buttonBg
                            });

                    binding.btnContinue.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(300);
                }
            } else {
                if (binding.btnContinue.isEnabled()) {
                    binding.btnContinue.setEnabled(false);
                    TransitionDrawable transitionDrawable = new TransitionDrawable(
                            new Drawable[]{
                                    buttonBg,
                                    new ColorDrawable(colorBtnInactive)
                            });

                    binding.btnContinue.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(300);
                }
            }
        } else {
            if (binding.btnContinue.isEnabled()) {
                binding.btnContinue.setEnabled(false);
                TransitionDrawable transitionDrawable = new TransitionDrawable(
                        new Drawable[]{
                                buttonBg,
                                new ColorDrawable(colorBtnInactive)
                        });

                binding.btnContinue.setBackground(transitionDrawable);
                transitionDrawable.startTransition(300);
            }
        }

        // Seats held by discount items add their item's seat-type price. Seats in the prepared map
        // with one of the four listed status codes add the price of the seat type chosen for the
        // current club-card state. An exception is logged and the total reached so far is kept.
        double totalPrice = 0.0;
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            for (SeatDiscountItemModel model : clonedList) {
                for (SeatNormalizedListDTO item : model.getSeatList()) {
                    totalPrice += item.getSeatType().getPrice();
                }
            }

            List<SeatNormalizedDTO> seatListValue;
            for (Map.Entry<List<SeatTypeNormalizedDTO>, List<SeatNormalizedDTO>> entry : preparedMap.entrySet()) {
                seatListValue = entry.getValue();
                if (seatListValue != null) {
                    for (SeatNormalizedDTO seat : seatListValue) {
                        if (seat.getStatus() == 83 ||
                                seat.getStatus() == 76 ||
                                seat.getStatus() == 77 ||
                                seat.getStatus() == 82) {
                            SeatTypeNormalizedDTO seatTypeModel = SeatMapNormalizer.selectSeatTypeNormalizedDTO(seat.getSeatType(), isSfMovieClubValid());
                            if (seatTypeModel != null)
                                totalPrice += seatTypeModel.getPrice();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            readLock.unlock();
        }

        // The cast drops any fraction, and %,d groups thousands by the default locale: 1234.9
        // becomes "1,234" followed by the currency text.
        priceTotalStr = String.format(Locale.getDefault(), "%,d %s", (long) totalPrice, getCurrencyStr());
        binding.includeSummarySeat.tvTotal.setText(priceTotalStr);

        // Posted so the peek height is measured after the new seat text has been laid out, since a
        // longer text can change the summary's height.
        binding.includeSummarySeat.tvSelectedSeats.post(() ->
                setBottomSheetPeakHeight());
    }

    @Override
    public SelectSeatPresenter providePresenter() {
        eventId = getIntent().getStringExtra("EXTRA_EVENT_ID");
        return new SelectSeatPresenter(getApplicationContext(), eventId);
    }

    @Override
    public void setSeatMapModel(SeatMapNormalizedDTO seatMap, SfMovieClub sfMovieClub, EventMovie opr_movie, Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> selectedSeatMap, SeatPromotionDetail eventPromotion) {
        this.sfMovieClub = sfMovieClub;
        this.eventPromotion = eventPromotion;

        // Each missing option flag counts as false. When opr_movie is null the earlier values
        // stay, including the initial true of isSfPrivilege.
        if (opr_movie != null) {
            isOffpeakSeat = opr_movie.getOpt_no_seat_plan() != null ? opr_movie.getOpt_no_seat_plan() : false;
            isVoucherOnly = opr_movie.getOpt_voucher_only() != null ? opr_movie.getOpt_voucher_only() : false;
            isRestrictPayment = opr_movie.getOpt_restrict_payment() != null ? opr_movie.getOpt_restrict_payment() : false;
            payments = opr_movie.getPayments() != null ? new ArrayList<>(opr_movie.getPayments()) : null;
            campaignId = opr_movie.getCampaign_id();
            isSfPrivilege = opr_movie.getOpt_sf_privilege() != null ? opr_movie.getOpt_sf_privilege()  : false;
            isSfPrivilegeChangeSubject.onNext(isSfPrivilege);
        }

        binding.setIsNoSeatPlan(isOffpeakSeat);
        binding.executePendingBindings();
        LanguageUtil.setTextLanguageResource(binding.includeSummarySeat.tvSelectedSeatsLabel, isOffpeakSeat ? R.array.quantity : R.array.selected_seats);
        // Before any seat is matched, every discount item counts toward the counter.
        setPromotionCounterText(getRecogList().size());

        adapter.setNoSeatPlan(isOffpeakSeat);
        // The label here depends only on a club card object being present; seatSelectedChanged
        // later also checks its validity and the matched discounts.
        LanguageUtil.setTextLanguageResource(binding.includeSummarySeat.tvTotalLabel, sfMovieClub == null ? R.array.total : R.array.total_with_discount);
        if(adapter != null) {
            adapter.setSeatmap(seatMap);
        }
        Timber.d("SelectSeat vSeatsView setData");

        binding.vSeatsView.setData(seatMap, sessionModel.getMode(), selectedSeatMap);

        LinearLayout vSeatType = binding.vSeatType;
        vSeatType.removeAllViews();


        // Each legend column is 85 dp wide. If all columns fit, the left padding centres them: a
        // 1080 px screen with 4 columns of 255 px leaves (1080 - 1020) >> 1 = 30 px.
        int widthSeatType = (int) (getResources().getDisplayMetrics().density * 85);
        int widthSeatTypeAll = seatMap.getSeatCategories().size() * widthSeatType;

        if (widthSeatTypeAll < ViewUtil.getRealScreenSize(this).x) {
            vSeatType.setPadding((ViewUtil.getRealScreenSize(this).x - widthSeatTypeAll) >> 1, 0, 0, 0);
        }

        areaCodeList = new ArrayList<>();

        List<SeatTypeNormalizedDTO> seatTypeList = new ArrayList<>();
        Map<SeatTypeNormalizedDTO, Integer> maxSelectedSeat = new HashMap<>();
        Map<SeatTypeNormalizedDTO, Integer> listSeatFiltered = new HashMap<>();
        SeatNormalizedDTO[][] seatsArr = seatMap.getSeats();

        // For each category, this records its area code and picks a representative seat type for
        // the current club-card state. It counts the seats already selected in that category and
        // the unselected seats with one of the four listed status codes.
        for (List<SeatTypeNormalizedDTO> seatType : seatMap.getSeatCategories()) {
            areaCodeList.add(seatType.get(0).getAreaCode());

            SeatTypeNormalizedDTO seatTypeNormalizedDTO = SeatMapNormalizer.selectSeatTypeNormalizedDTO(seatType, isSfMovieClubValid());

            if (seatTypeNormalizedDTO != null) {
                seatTypeList.add(seatTypeNormalizedDTO);

                Queue<SeatNormalizedDTO> listSelected = selectedSeatMap.get(seatType);
                maxSelectedSeat.put(seatTypeNormalizedDTO, listSelected != null ? listSelected.size() : 0);

                int numSeatFiltered = 0;
                // The whole grid is scanned once per category, so the cost grows with rows ×
                // columns × categories.
                for (SeatNormalizedDTO[] seatRows : seatsArr) {
                    for (SeatNormalizedDTO seat : seatRows) {
                        if ((seat.getStatus() == 76 ||
                                seat.getStatus() == 83 ||
                                seat.getStatus() == 77 ||
                                seat.getStatus() == 82)) {
                            if (seat.getSeatType() != null && seat.getSeatType().equals(seatType) && !seat.isSelected()) {
                                numSeatFiltered++;
                            }
                        }
                    }
                }

                listSeatFiltered.put(seatTypeNormalizedDTO, numSeatFiltered);
            }
        }

        // The legend and quantity list follow the natural ordering of SeatTypeNormalizedDTO.
        Collections.sort(seatTypeList);

        List<SeatItemModel> seatItemModelList = new ArrayList<>();
        for (SeatTypeNormalizedDTO seatType : seatTypeList) {
            vSeatType.addView(prepareSeatType(seatType));

            if (isOffpeakSeat) {
                String code = seatType.getAreaCode();
                StringLanguage name = seatType.getName();
                StringLanguage desc = seatType.getDesc();
                // Percent of quota left: a total of 200 with a balance of 50 gives 25.0. A total
                // of 0 gives 0, which avoids dividing by zero.
                double percent = seatType.getQuota_total() == 0 ? 0 : (((double) seatType.getQuota_total_bal() / seatType.getQuota_total()) * 100);
                Integer selectedQty = maxSelectedSeat.get(seatType);
                Integer max_qty_amout = listSeatFiltered.get(seatType);
                if (max_qty_amout == null)
                    max_qty_amout = 0;

                // The maximum quantity is the smaller of the free seats and the quota balance: 12
                // free seats with a balance of 5 give 5.
                int step_qty = Math.min(max_qty_amout, seatType.getQuota_total_bal());

                SeatItemModel seatItemModel = new SeatItemModel(code, name, desc, percent, step_qty, seatType, selectedQty == null ? 0 : selectedQty);
                Timber.d("seatItemModel: %s", seatItemModel.toString());
                seatItemModelList.add(seatItemModel);
            }
        }

        if (isOffpeakSeat) {
            // The adapter is created on the first call and reused afterwards; submitList replaces
            // its items.
            SeatListAdapter seatListAdapter = (SeatListAdapter)binding.rvSeatList.getAdapter();
            if (seatListAdapter == null) {
                seatListAdapter = new SeatListAdapter(sessionModel.getMode(), this);
                binding.rvSeatList.setAdapter(seatListAdapter);
            }
            seatListAdapter.submitList(seatItemModelList);
        }
    }

    @Override
    public Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> getSelectedSeatMap() {
        return binding.vSeatsView.getSelectedSeatMap();
    }

    /**
     * Builds one 85 dp legend column: a seat icon from the seat view (with a seat plan only), then
     * the name, then the price. The pack price is used when it is non-zero, and a price of 0
     * leaves the price text empty.
     */
    private LinearLayout prepareSeatType(SeatTypeNormalizedDTO seatTypeModel) {
        LinearLayout linearLayout1 = new LinearLayout(this);
        TextView tvName = new TextView(this);
        TextView tvPrice = new TextView(this);

        String keySeat = String.valueOf(seatTypeModel.getSeatId()) + "S";
        int p_4 = (int) (getResources().getDisplayMetrics().density * 4);
        int w_45 = (int) (getResources().getDisplayMetrics().density * 85);
        int margin_1 = (int) (getResources().getDisplayMetrics().density * 4);

        LinearLayout.LayoutParams Params = !isOffpeakSeat ?
                new LinearLayout.LayoutParams(w_45, LinearLayout.LayoutParams.MATCH_PARENT) :
                new LinearLayout.LayoutParams(w_45, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout1.setLayoutParams(Params);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout1.setPadding(p_4, 0, p_4, 0);

        tvName.setText(LanguageUtil.getStringLanguage(this, seatTypeModel.getName()));
        tvName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvName.setSingleLine();
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        // With no seat plan the name takes a mode-dependent colour resource instead of
        // colorSeatType.
        tvName.setTextColor(!isOffpeakSeat ? colorSeatType : getResources().getColor(sessionModel.getMode() == 0 ? R.color.header_session_emprive_date_time : R.color.blue_common));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tvName.setTypeface(FontUtil.getSemiBold(SelectSeatActivity.this));

        long price = (long) (seatTypeModel.getPrice_pack() != 0 ? seatTypeModel.getPrice_pack() : seatTypeModel.getPrice());
        tvPrice.setText(price == 0 ? "" : String.format(Locale.getDefault(), "%d %s", price, getCurrencyStr()));
        tvPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);
        tvPrice.setTextColor(colorSeatType);
        tvPrice.setTypeface(FontUtil.getMedium(SelectSeatActivity.this));
        tvPrice.setTranslationY(getResources().getDisplayMetrics().density * -2);

        if (isOffpeakSeat)
            tvPrice.setPadding(0, UnitUtil.dpToPx(this, 6), 0, 0);

        if (!isOffpeakSeat) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams imgFrpLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (getResources().getDisplayMetrics().density * 16));
            imgFrpLayoutParams.topMargin = margin_1;
            imageView.setLayoutParams(imgFrpLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setAdjustViewBounds(true);
            imageView.setImageDrawable(binding.vSeatsView.getSeatDrawable(keySeat, seatTypeModel.getSeatColorInx(), 1000));
            linearLayout1.addView(imageView);
        }

        linearLayout1.addView(tvName);
        linearLayout1.addView(tvPrice);
        return linearLayout1;
    }

    /**
     * Before Android N there is no multi-window mode, so the translucent layout is always used;
     * from N on it is used only outside multi-window.
     */
    private void checkMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setUpForTranslucentWindows(!isInMultiWindowMode());
        } else {
            setUpForTranslucentWindows(true);
        }
    }

    /**
     * In translucent mode, content draws under the system bars. The status bar is made transparent
     * on M and later, with dark status icons for modes other than 0, the toolbar spacer takes the
     * status bar height, and the bottom sheet is padded by the navigation bar height. The other
     * branch undoes each of these.
     */
    private void setUpForTranslucentWindows(boolean translucentWindows) {
        if (translucentWindows) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (sessionModel.getMode() != 0) {
                    binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);

            binding.bottomSheet.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(SelectSeatActivity.this).y);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            binding.vToolBarMargin.setVisibility(View.GONE);

            binding.bottomSheet.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void goToSelectPayment(String userSessionId, int sessionTimeout, String selectedSeat, String paymentTotal,
                                  int paymentTotalInt, boolean exceedMaxReserve, boolean isSpecialPrice, String promoId,
                                  List<ConcessionModel> serviceItems, List<ConcessionModel> promoItems,
                                  List<ServiceDetail> serviceDetailList) {
        Intent intent = new Intent(this, SelectPaymentActivity.class);
        intent.putExtra("EXTRA_MOVIE_SESSION_INFO", sessionModelWrapped);
        intent.putExtra("EXTRA_SELECTED_SEAT", selectedSeat);
        intent.putExtra("EXTRA_PAYMENT_TOTAL", paymentTotal);
        intent.putExtra("EXTRA_PAYMENT_TOTAL_INT", paymentTotalInt);
        intent.putExtra("EXTRA_SESSION_TIMEOUT", sessionTimeout);
        intent.putExtra("EXTRA_USER_SESSION_ID", userSessionId);
        intent.putExtra("EXTRA_SESSION_KEY", sessionKey);
        intent.putExtra("EXTRA_SELECTED_SEAT_COUNT", seatSelectedCount);
        intent.putExtra("EXTRA_EXCEED_MAX_RESERVE", exceedMaxReserve);
        intent.putExtra("EXTRA_IS_CONVERT", false);
        // The payment screen shows the discount total label when the price is special or the club
        // card is valid.
        intent.putExtra("EXTRA_IS_SHOW_TOTAL_LABEL", isSpecialPrice || isSfMovieClubValid());
        intent.putExtra("EXTRA_CHECKOUT_OPTION", checkoutOption.ordinal());
        intent.putExtra("EXTRA_PROMOTION_ID", promoId);
        intent.putExtra("EXTRA_SERVICE_ITEMS", Parcels.wrap(serviceItems));
        intent.putExtra("EXTRA_ADD_ON_ITEMS", Parcels.wrap(promoItems));
        intent.putExtra("EXTRA_IS_RESTRICT_PAYMENT", isRestrictPayment);
        intent.putStringArrayListExtra("EXTRA_PAYMENTS", payments);
        intent.putExtra("EXTRA_CAMPAIGN_ID", campaignId);
        intent.putExtra("LIST_VOUCHER_FOR_UPDATE", Parcels.wrap(usedBurnpointPromotionCode));

        if (serviceDetailList != null)
            intent.putParcelableArrayListExtra("EXTRA_SERVICE_DETAILS", new ArrayList<>(serviceDetailList));

        intent.putExtra("EXTRA_VIEW_ANIMATE_AT_START", true);
        Timber.d("isSpecialPrice goToSelectPayment: %s",  isSpecialPrice);
        intent.putExtra("EXTRA_IS_SPECIAL_PRICE", isSpecialPrice);
        intent.putExtra("EXTRA_IS_NO_SEAT_PLAN", isOffpeakSeat);

        // Started under REQUEST_CODE, so its result reaches the REQUEST_CODE branch of
        // onActivityResult.
        startActivityForResult(
                intent,
                REQUEST_CODE,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        Pair.create(binding.includeSummarySeat.clSummarySeatRoot, "summary_seat"),
                        Pair.create(binding.includeHeaderSession.clHeaderSessionRoot, "header_session"),
                        Pair.create(binding.vToolBarMargin, "vToolBarMargin"),
                        Pair.create(binding.vToolBar, "vToolBar"),
                        Pair.create(binding.tvMovie, "tvMovie"),
                        Pair.create(binding.vShadowToolBar, "vShadowToolBar"),
                        Pair.create(binding.vShadowBottomBar, "vShadowBottomBar"),
                        Pair.create(binding.vBottomBar, "bg_summary")
                ).toBundle()
        );
    }

    /**
     * These fields are set from the movie options in setSeatMapModel and forwarded by
     * goToSelectPayment.
     */
    private String campaignId;
    private boolean isVoucherOnly = false;
    private boolean isRestrictPayment = false;
    private ArrayList<String> payments;
    private SfMovieClub sfMovieClub;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("SelectSeat onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode);
        switch (requestCode) {
            case REQUEST_DISCOUNT_PRIVILEGE: {
                if (resultCode == RESULT_OK) {
                    areaPrivilegeList = data.getParcelableArrayListExtra("RETURN_AREA_LIST");
                    if (areaPrivilegeList == null)
                        areaPrivilegeList = new ArrayList<>();

                    recogPrivilegeList = data.getParcelableArrayListExtra("RETURN_DISCOUNT_ITEM_LIST");
                    if (recogPrivilegeList == null)
                        recogPrivilegeList = new ArrayList<>();
                }
            }
            break;
            case REQUEST_DISCOUNT_COUPON: {
                if (resultCode == RESULT_OK) {
                    // A coupon result adopts the returned promo list session id only when none is
                    // open yet.
                    if (promoListSessionId == null) {
                        String tmpPromoListSessionId = data.getStringExtra("RETURN_PROMO_LIST_SESSION_ID");
                        if (tmpPromoListSessionId != null) {
                            promoListSessionId = tmpPromoListSessionId;
                        }
                    }

                    Timber.d("promoListSessionId: %s", promoListSessionId);

                    areaCouponList = data.getParcelableArrayListExtra("RETURN_AREA_LIST");
                    if (areaCouponList == null)
                        areaCouponList = new ArrayList<>();

                    recogCouponList = data.getParcelableArrayListExtra("RETURN_DISCOUNT_ITEM_LIST");
                    if (recogCouponList == null)
                        recogCouponList = new ArrayList<>();
                }
            }
            break;
            case REQUEST_DISCOUNT_PROMOTION: {
                if (resultCode == RESULT_OK) {
                    // A promotion result always overwrites the id, including with null.
                    promoListSessionId = data.getStringExtra("RETURN_PROMO_LIST_SESSION_ID");
                    Timber.d("promoListSessionId: %s", promoListSessionId);

                    if (areaPromotionList == null) {
                        areaPromotionList = new ArrayList<>();
                    }

                    List<SeatAreaModel> seatDiscountAreaList = data.getParcelableArrayListExtra("RETURN_AREAS");

                    if (seatDiscountAreaList != null) {
                        // Areas are merged by number and code: a returned area that matches a
                        // stored one adds its ticket types to it, and any other is appended.
                        for (SeatAreaModel n : seatDiscountAreaList) {
                            boolean found = false;
                            for (SeatAreaModel o : areaPromotionList) {
                                if (o.getNumber() == n.getNumber() && o.getCode().equals(n.getCode())) {
                                    o.getTicket_types().addAll(n.getTicket_types());
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                areaPromotionList.add(n);
                            }
                        }
                    }

                    if (recogPromotionList == null)
                        recogPromotionList = new ArrayList<>();

                    SeatDiscountItemModel recogPromoitem = data.getParcelableExtra("RETURN_SEAT_DISCOUNT_ITEM");
                    // Each promotion result adds at most one discount item; earlier items are
                    // kept.
                    if (recogPromoitem != null)
                        recogPromotionList.add(recogPromoitem);

                    // The burnpoint list is replaced by the returned value, which may be null; the
                    // merge runs only when it is non-null.
                    ArrayList<BurnpointParcelableModel> burnpointParcelableModels = data.getParcelableArrayListExtra("ARG_BURNPOINT_APPLIED");
                    burnpointParcelableModelList = burnpointParcelableModels;
                    if (burnpointParcelableModelList != null)
                        UpdateBurnpointList(burnpointParcelableModelList);
                }
            }
            break;
            // Returning from payment always asks the presenter to restore seats; a cancelled order
            // first emits the cancel event.
            case REQUEST_CODE: {
                if (resultCode == RESULT_CODE_CANCEL_ORDER) {
                    cancelOrderObservable.onNext(CancelEventType.BACK_FROM_PAYMENT);
                }

                restoreSeatObservable.onNext(null);
            }
            break;
        }
    }

    @Override
    public void UpdateBurnpointList(ArrayList<BurnpointParcelableModel> burnpointRecogList) {
        burnpointParcelableModelList = burnpointRecogList;

        if (burnpointParcelableModelList.size() > 0) {
            for (BurnpointParcelableModel item : burnpointParcelableModelList) {

                if (item.mRecogBurnpointList != null) {
                    for (SeatDiscountItemModel _seatDiscountItemModel : item.mRecogBurnpointList) {
                        if (!recogBurnpointList.contains(_seatDiscountItemModel)) {
                            recogBurnpointList.add(_seatDiscountItemModel);
                        }
                    }
                }

                if (item.mAreaBurnpointList != null) {
                    for (SeatAreaModel _seatAreaModel : item.mAreaBurnpointList) {
                        if (!areaBurnpointList.contains(_seatAreaModel)) {
                            areaBurnpointList.add(_seatAreaModel);
                        }
                    }
                }
            }
        }

        List<SeatAreaModel> newAreaModelList = new ArrayList<>(areaBurnpointList);
        newAreaModelList.addAll(areaCouponList);
        newAreaModelList.addAll(areaPromotionList);
        newAreaModelList.addAll(areaPrivilegeList);

        recogListChangeSubject.onNext(getRecogList());
        seatDiscountAreaChangeSubject.onNext(newAreaModelList);
        setPromotionCounterText(getRecogList().size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("SelectSeat onDestroy");
        getIntent().getExtras().putStringArrayList("ARG_BURNPOINT_APPLIED", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("SelectSeat onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("SelectSeat onResume");
        // Cleared so that a back press made before the pause does not count as the first of a
        // pair.
        doubleBackToExitPressedOnce = false;
        transactionLoadingCnt = 0;
        binding.btnContinue.requestFocus();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Republishes both combined lists after every resume, so the presenter sees changes made
        // by onActivityResult or state restore.
        recogListChangeSubject.onNext(getRecogList());

        List<SeatAreaModel> newAreaModelList = new ArrayList<>(areaBurnpointList);
        newAreaModelList.addAll(areaCouponList);
        newAreaModelList.addAll(areaPromotionList);
        newAreaModelList.addAll(areaPrivilegeList);
        seatDiscountAreaChangeSubject.onNext(newAreaModelList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("SelectSeat onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("SelectSeat onStop");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Timber.d("SelectSeat onAttachedToWindow");
    }

    @Override
    public Observable<Void> onContinueClicked() {
        return RxView.clicks(binding.btnContinue);
    }

    @Override
    public void invalidateSeatmap() {
        binding.vSeatsView.invalidate();
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        if (binding != null) {
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        Timber.d("###### setProgressVisibility: " + visible + " transactionLoadingCnt:" + transactionLoadingCnt + " ");

        doubleBackToExitPressedOnce = false;
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(
                this,
                message,
                1,
                null,
                null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener onClickListener) {
        DialogUtil.show(
                this,
                message,
                1,
                onClickListener,
                null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeOnClickListener) {
        DialogUtil.show(
                this,
                message,
                2,
                positiveOnClickListener,
                negativeOnClickListener);
    }
    boolean doubleBackToExitPressedOnce = false;
    /**
     * While the loading overlay is visible, the first press only arms the flag and the second
     * leaves. Without the overlay, one press leaves at once.
     */
    @Override
    public void onBackPressed() {
        if(binding.includeLoading.getRoot().getVisibility() == View.VISIBLE) {
            if (doubleBackToExitPressedOnce) {
                doubleBackToExitPressedOnce = false;
                cancelPromoList();
            } else {
                doubleBackToExitPressedOnce = true;
            }
        } else {
            cancelPromoList();
        }
    }

    /**
     * With no open promo list session the screen finishes directly; otherwise the id goes to the
     * presenter through its subject.
     */
    private void cancelPromoList() {
        if (promoListSessionId == null) {
            finish();
        } else {
            cancelPromotionListChangeAndFinishSubject.onNext(promoListSessionId);
        }
    }

    @Override
    public void updateSelectedSeat(SeatNormalizedDTO seat, boolean isSelected) {
        Timber.d("seat updateSelectedSeat fix aSeatPriceUpdate true");
        updateSelectedSeat(seat, isSelected, true);
    }

    @Override
    public void updateSelectedSeat(SeatNormalizedDTO seat, boolean isSelected, boolean aSeatPriceUpdate) {
        Timber.d("seat updateSelectedSeat");
        binding.vSeatsView.updateSelectedSeat(seat, isSelected, aSeatPriceUpdate);
    }

    @Override
    public void setNewSeatDiscountList(List<SeatDiscountModel> newDiscountList) {
        if(adapter != null) {
            Timber.d("setNewSeatDiscountList size: %s", newDiscountList.size());
            adapter.submitList(newDiscountList);
        }
    }

    @Override
    public List<SeatDiscountItemModel> getRecogList() {
        List<SeatDiscountItemModel> newList = SeatMapNormalizer.getClonedSeatDiscountItemModelList(
                recogBurnpointList,
                recogPrivilegeList,
                recogPromotionList,
                recogCouponList);
        return newList;
    }

    @Override
    public Observable<Void> getOnSeatSelectedFromUserChanged() {
        return binding.vSeatsView.onSeatSelectedFromUserChanged();
    }

    @Override
    public void removePromotionId(int id) {
        Timber.d("removePromotionId: %d", id);
        SeatDiscountItemModel removeItem = null;
        for (SeatDiscountItemModel item: recogPromotionList) {
            Timber.d("removePromotionId old: %d", item.getPrivilegeRecogModel().getId());

            if (item.getPrivilegeRecogModel().getId() == id) {
                removeItem = item;
                break;
            }
        }

        Timber.d("removePromotionId found: %s", removeItem != null);

        if (removeItem != null) {
            recogPromotionList.remove(removeItem);
        }

        recogListChangeSubject.onNext(getRecogList());
        binding.vSeatsView.updateSeatSelected();
    }

    @Override
    public void goToClubCard() {
        Intent clubCardIntent = new Intent(getApplicationContext(), MainActivity.class);
        clubCardIntent.putExtra("EXTRA_CLUB_CARD", true);

        if (MainActivity.isActive) {
            Timber.d("MainActivity is Active");
            clubCardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            clubCardIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            Timber.d("MainActivity is not Active");
            clubCardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        startActivity(clubCardIntent);
    }

    @Override
    public void showClubCardExpiredDialog() {
        String dialogTag = "SfMovieClubExpiredDialog";
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(dialogTag);
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
        }

        SfMovieClubExpiredDialogFragment.newInstance().show(fragmentManager, dialogTag);
    }

    @Override
    public void showClubCardNeedVerify() {
        showMessageDialog(
                new StringLanguage(getResources().getStringArray(R.array.card_need_verify)));
    }

    private boolean isSfMovieClubValid() {
        return SfMovieClub.isSfMovieClubValid(sfMovieClub);
    }

    @Override
    public void onSfMovieClubExpiredDialogDismiss() {
        setSfMovieClubCardExpiredDialogDismissedSubject.onNext(true);
    }

    @Override
    public void setPromotionCounterText(int counter) {
        String header = String.format(LanguageUtil.getStringLanguage(binding.getRoot().getContext(),
                binding.getRoot().getResources().getStringArray(
                        eventId != null ? R.array.recog_bottom_sheet_header_promotion_only : R.array.recog_bottom_sheet_header)),
                counter);
        binding.tvPromotionsHeader.setText(header);
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    @Override
    public void showOnlineEvent(String message, boolean isHTML, int delay) {
        OnlineEvent.showOnlineEvent(message, isHTML, delay, getSupportFragmentManager());
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    private BurnpointPromotionModel getFirstActive(List<BurnpointPromotionModel> list, HashMap<String, PromotionStatus> statusMap) {
        for (BurnpointPromotionModel item : list) {
            if (statusMap.get(item.partnerCode).equals(PromotionStatus.ACTIVE)) {
                return item;
            }
        }

        return null;
    }

    @Override
    public boolean hasBeenDestroy() {
        boolean oldHasBeenDestroyed = hasBeenDestroy;
        if(hasBeenDestroy) {
            hasBeenDestroy = false;
        }
        return oldHasBeenDestroyed;
    }

    @Override
    public void nextPopupTask() { }

    @Override
    public void onMinusClicked(SeatItemModel model) {
        appendSeat(model, -1);
    }

    @Override
    public void onPlusClicked(SeatItemModel model) {
        appendSeat(model, 1);
    }

    /**
     * Changes one quantity row by step (+1 or -1), matched by code. A result below 0 or above the
     * row's maximum is rejected, as is a step of 0; for example, quantity 2 with maximum 2 rejects
     * +1. On success the row is redrawn and the seat type and step go to the presenter.
     */
    private void appendSeat(SeatItemModel model, int step) {
        // -1 marks that no row changed, so nothing is redrawn or emitted.
        Integer position = -1;
        SeatListAdapter adapter = (SeatListAdapter)binding.rvSeatList.getAdapter();
        if(adapter == null) {
            return;
        }
        List<SeatItemModel> models = adapter.getCurrentList();
        for (SeatItemModel m : models) {
            if (m.getCode().equals(model.getCode())) {
                int newQuantity = m.getQuantity() + step;

                if (newQuantity < 0) {
                    break;
                }
                else if (m.getQuantity() == newQuantity) {
                    break;
                }
                else if (newQuantity > m.getMax_qty()) {
                    break;
                }

                // The adapter's current item is changed in place, so notifyItemChanged is needed
                // to redraw it.
                m.setQuantity(newQuantity);
                position = models.indexOf(m);
                break;
            }
        }

        if(position != -1) {
            adapter.notifyItemChanged(position);
            eventSeatSelectSubject.onNext(Pair.create(model.getSeatType(), step));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public String getMovieKey() {
        return movieKey;
    }

    @Override
    public Observable<CancelEventType> onCancelOrder() {
        return cancelOrderObservable;
    }

    @Override
    public ReplaySubject<Void> getRestoreSeatSubject() {
        return restoreSeatObservable;
    }

    @Override
    public Observable<List<SeatDiscountItemModel>> onRecogListChanged() {
        return recogListChangeSubject;
    }

    @Override
    public Observable<List<SeatAreaModel>> onSeatDiscountAreaChanged() {
        return seatDiscountAreaChangeSubject;
    }

    @Override
    public Observable<Integer> onCancelPromotionId() {
        return cancelPromotionIdChangeSubject;
    }

    @Override
    public Observable<String> onCancelPromotionListChangedAndFinish() {
        return cancelPromotionListChangeAndFinishSubject;
    }

    @Override
    public Observable<String> onCancelPromotionListChangedAndGoClubCard() {
        return cancelPromotionListChangeAndGoClubCardSubject;
    }

    @Override
    public Observable<Boolean> onSfMovieClubCardExpiredDialogDismissed() {
        return setSfMovieClubCardExpiredDialogDismissedSubject;
    }

    @Override
    public void setPromoListSessionId(String promoListSessionId) {
        this.promoListSessionId = promoListSessionId;
    }

    @Override
    public ArrayList<BurnpointParcelableModel> getBurnpointParcelableModelList() {
        return burnpointParcelableModelList;
    }

    @Override
    public boolean isNoSeatPlan() {
        return isOffpeakSeat;
    }

    @Override
    public boolean isSfPrivilege() {
        return isSfPrivilege;
    }

    @Override
    public String getPromoListSessionId() {
        return promoListSessionId;
    }

    @Override
    public Observable<Boolean> isSfPrivilegeChanged() {
        return isSfPrivilegeChangeSubject;
    }

    @Override
    public Observable<Pair<SeatTypeNormalizedDTO,Integer>> onEventSeatSelected() {
        return eventSeatSelectSubject;
    }
}
