/*
 * Shows the status of one reward promotion and also hosts an animated sign-in overlay. onCreate
 * reads the launch extras, wires the Facebook login button and asks the view model for promotion
 * data; setData and getPromotionDetailSuccess then render the title, conditions, expiry date in
 * English and Thai, and a coloured quota bar. The overlay swaps ConstraintSet snapshots under
 * ChangeBounds transitions, with each stage's end callback starting the next. Each screen clones
 * the set the previous one stored, so showLogin must run before showSignInWithEmailUI, and that
 * before showSignUpWithEmailUI. User actions reach the presenter as Rx click streams and as
 * PublishSubjects that this class feeds, and goToWebViewCondition opens a web view screen whose
 * successful result is copied into this screen's own result before it finishes.
 */
package com.aldano.sf.ui.rewardstatus.view;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.LEFT;
import static androidx.constraintlayout.widget.ConstraintSet.RIGHT;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;
import static com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountApplyType.PROMOTION;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.util.PatternsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.aldano.sf.R;
import com.aldano.sf.RxBus.SplashHiddenEvent;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityRewardStatusBinding;
import com.aldano.sf.model.EmailPassword;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.service.api.ApiService;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountApplyType;
import com.aldano.sf.ui.rewardaccept.model.RewardStatusModel;
import com.aldano.sf.ui.rewardstatus.interfaces.IRewardStatus;
import com.aldano.sf.ui.rewardstatus.viewmodel.RewardStatusViewModel;
import com.aldano.sf.ui.rewardstatus.viewmodel.RewardStatusViewModelFactory;
import com.aldano.sf.ui.ticketlist.TicketListActivity;
import com.aldano.sf.ui.webviewconditions.view.WebViewConditionsActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.UnitUtil;
import com.aldano.sf.util.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Acts as the ThirtyInch view for RewardStatusPresenter and as the IRewardStatus view and API side
 * at once, so the presenter and the view model both call back into this one instance.
 */
public class RewardStatusActivity extends TiActivity<RewardStatusPresenter, RewardStatusView> implements IRewardStatus.View, IRewardStatus.Api, RewardStatusView {
    /**
     * Intent extra keys. getData reads several of them, goToWebViewCondition forwards them to the
     * next screen, and ARG_PROMO_LIST_SESSION_ID is also the key used in the result intent.
     */
    public static final String ARG_APPLY_TYPE = "ARG_APPLY_TYPE";
    public static final String ARG_SESSION_KEY = "ARG_SESSION_KEY";
    public static final String ARG_PROMOTION_ID = "ARG_PROMOTION_ID";
    public static final String ARG_PROMO_LIST_SESSION_ID = "ARG_PROMO_LIST_SESSION_ID";
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_DESC = "ARG_DESC";
    public static final String ARG_SESSION_MODE = "ARG_SESSION_MODE";
    public static final String ARG_BANNER_URL = "ARG_BANNER_URL";
    public static final String RETURN_SEAT_DISCOUNT_ITEM = "RETURN_SEAT_DISCOUNT_ITEM";
    public static final String RETURN_AREAS = "RETURN_AREAS";
    public static final String RETURN_PROMO_LIST_SESSION_ID = "RETURN_PROMO_LIST_SESSION_ID";
    private static final String TAG = "RewardStatusActivity";
    /**
     * Static, so it is shared by every instance. It is set in onCreate and cleared in onDestroy
     * only when the activity is finishing, so it stays true while the activity is destroyed and
     * recreated for a configuration change.
     */
    public static boolean isActive = false;

    private ActivityRewardStatusBinding binding;
    private RewardStatusViewModel viewModel;
    /**
     * Chosen in getData from an ordinal extra. PROMOTION makes getData require a session key and
     * makes getDataFromFirebase fetch the detail.
     */
    private SeatDiscountApplyType applyType;
    /**
     * Defaults to -1 when the extra is missing. A value of 0 selects the alternate toolbar and bar
     * colours in setData and skips the light status bar flag; any other value uses the normal
     * palette.
     */
    private int sessionMode;
    private String sessionKey;
    private String promotionId;
    private String cinemaId;
    /**
     * Starts from the launch extra and is replaced by the value returned from the web view screen
     * before it is passed back to this screen's caller.
     */
    private String promoListSessionId = null;
    /**
     * title caches the last title object applied in setData, so the toolbar text is rewritten only
     * when a different object arrives.
     */
    private StringLanguage title, desc;
    /**
     * Bank code from the promotion detail. goToWebViewCondition puts it into the request URL and
     * uses a fixed default when it is still null.
     */
    private String bank;
    private ImageView ivPromotion;
    private View vToolBarMargin;
    private View vBottomBarMargin;
    /**
     * Checked and unsubscribed in hideSplash and onStop, and only when it is non-null and still
     * subscribed.
     */
    private Subscription splashAnimatedSubscription;

    private ConstraintLayout clMain;
    private TextView tvDetail;
    private View vToolBar;
    private TextView tvTitle,tvDetailLabel, tvTitleRewardStatus, tvTitleExpire;
    private Button btnSubmit;
    private View vBottomBar;
    private TextView tvExpireDate;
    private TextView tvStatus;
    private String type;
    private int qty;
    /**
     * Must receive every onActivityResult call so the Facebook login button can deliver its login
     * outcome to the callback registered in onCreate.
     */
    private CallbackManager mCallbackManager;
    /**
     * Emits once each time the splash overlay is dismissed (see hideSplash); the presenter listens
     * to it through onSubscribeUserInfo.
     */
    private PublishSubject<Void> subscribeUserInfoObservable = PublishSubject.create();
    /**
     * True from showLogin until hideSplash's final animation stage ends. While false, hideSplash
     * skips all animation and only emits the user-info event.
     */
    private boolean isShowSplash = false;
    /**
     * Tracks whether the email form is in sign-up mode. showSignUpWithEmailUI flips it at the end
     * of its last stage, and signEmail reads it to pick which subject receives the credentials.
     */
    private boolean isShowSignUp = false;
    /**
     * Each subject is fed from a UI action in this class and handed to the presenter through the
     * matching on... getter near the end of the class.
     */
    private PublishSubject<EmailPassword> signUpEmailObservable = PublishSubject.create();
    private PublishSubject<EmailPassword> signInEmailObservable = PublishSubject.create();
    private PublishSubject<String> signInWithFacebookTokenObservable = PublishSubject.create();
    private PublishSubject<EmailPassword> forgetPasswordObservable = PublishSubject.create();
    private PublishSubject<Void> tokenRefreshObservable = PublishSubject.create();
    private String promotionQTY;
    /**
     * Layout snapshots shared across the overlay methods. showLogin builds loginConstraintSet and
     * the one-time resetConstraintSet, showSignInWithEmailUI builds loginEmailConstraintSet, and
     * showProgress saves beforeFacebookLoginConstraintSet so resetLoginView can restore the form
     * after a cancel or an error.
     */
    private ConstraintSet loginEmailConstraintSet;
    private ConstraintSet loginConstraintSet;
    private ConstraintSet resetConstraintSet;
    private ConstraintSet beforeFacebookLoginConstraintSet;
    /**
     * Starts at -1, so the first onResume applies all overlay labels unless the current language
     * value is also -1.
     */
    private int currentLanguage = -1;
    /**
     * Sent as "promotion_code" to the web view screen. It starts empty, takes promotionId in
     * setData when that is non-empty, and takes the response's promotion id in
     * getPromotionDetailSuccess when that is non-empty.
     */
    private String promotionCode ="";
    /**
     * Points value parsed from the English description by parsePoints. It is 0 until parsing
     * succeeds and goes back to 0 on any parse failure.
     */
    private int perPoints = 0;
    private static final int REQUEST_CODE = 27;
    /**
     * The initial empty list is replaced in getData by the launch extra, which is null when that
     * extra is absent. The list is forwarded to the web view screen and copied back into this
     * screen's result.
     */
    ArrayList<BurnpointParcelableModel> burnpointParcelableModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Timber.tag sets the tag for the next log call only, so it is called right before the
        // creation log line.
        Timber.tag(TAG);
        Timber.d("RewardStatusActivity Create");
        // The flag is raised before super.onCreate, so it is already true while the presenter and
        // view model are being created.
        isActive = true;
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and returns the binding. This must happen before
        // initView's findViewById calls and before the Facebook button on the binding is
        // configured.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward_status);
        // The factory receives this activity, which gives the view model the IRewardStatus
        // callbacks this class implements.
        viewModel = new ViewModelProvider(this, new RewardStatusViewModelFactory(this)).get(RewardStatusViewModel.class);
        // The callback manager must exist before registerCallback, and it is also fed from
        // onActivityResult.
        mCallbackManager = CallbackManager.Factory.create();
        binding.btnFacebook.setPermissions("email", "public_profile");
        binding.btnFacebook.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Timber.d("facebook:onSuccess:" + loginResult);
                // The SDK token string is pushed into signInWithFacebookTokenObservable; the
                // presenter subscribed to onSignInWithFacebookToken does the actual sign-in.
                handleFacebookAccessToken(loginResult.getAccessToken());

            }

            @Override
            public void onCancel() {
                Timber.d("facebook:onCancel");
                // Restores the form snapshot that showProgress took before the Facebook button was
                // clicked.
                resetLoginView();
            }

            @Override
            public void onError(FacebookException error) {
                // An error is only logged; the overlay stays in the progress layout that
                // showProgress set up.
                Timber.e(error);
            }
        });
        // When the sign-in button takes focus, the soft keyboard is hidden using the button's
        // window token.
        binding.btnSignIn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Timber.d("btnSignIn focus: " + hasFocus);
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        // The order matters: getData sets applyType and sessionMode, which initView (through
        // setUpForTranslucentWindows) and getDataFromFirebase read. The view model's
        // authentication call is made before the detail request.
        getData();
        initView();
        viewModel.firebaseDataAuthen(getApplicationContext());
        getDataFromFirebase();
    }

    private void handleFacebookAccessToken(AccessToken token) {
        Timber.d("handleFacebookAccessToken:" + token );
        // Only the token string is emitted, and the presenter subscribed to
        // onSignInWithFacebookToken consumes it.
        signInWithFacebookTokenObservable.onNext(token.getToken());
    }

    @Override
    public void getPromotionDetail() {
        // The view model is called with the cinema id and promotion id from the intent plus fixed
        // request arguments. Its outcome reaches this screen through getPromotionDetailSuccess or
        // getPromotionDetailFail.
        viewModel.apiGetStatusReward(cinemaId, "YOUR_API_KEY", "0", "admin", "YOUR_AUTHEN_CODE", "WWW", promotionId);
    }

    @Override
    public void getData() {
        // The extra stores the enum's ordinal and defaults to PROMOTION when it is missing. An
        // ordinal outside values() throws ArrayIndexOutOfBoundsException.
        applyType = SeatDiscountApplyType.values()[getIntent().getIntExtra(ARG_APPLY_TYPE, PROMOTION.ordinal())];
        sessionMode = getIntent().getIntExtra(ARG_SESSION_MODE, -1);
        cinemaId = getIntent().getStringExtra("ARG_CINEMA_ID");
        promotionId = getIntent().getStringExtra(ARG_PROMOTION_ID);
        promotionQTY = getIntent().getStringExtra("EXTRA_SELECTED_SEAT");
        promoListSessionId = getIntent().getStringExtra(ARG_PROMO_LIST_SESSION_ID);
        // getParcelableArrayListExtra returns null when the extra is absent, and that null
        // replaces the field's initial empty list.
        burnpointParcelableModelArrayList = getIntent().getParcelableArrayListExtra("ARG_BURNPOINT_APPLIED");

        // In PROMOTION mode both promotionId and sessionKey are required; in other modes only
        // promotionId is required, and the description parcelable is read. When a required value
        // is missing, finish() is called.
        if (applyType == PROMOTION) {
            sessionKey = getIntent().getStringExtra(ARG_SESSION_KEY);
            promoListSessionId = getIntent().getStringExtra(ARG_PROMO_LIST_SESSION_ID);
            if (promotionId == null || sessionKey == null) {
                finish();
                return;
            }
        } else {
            if (promotionId == null) {
                finish();
                return;
            }
            desc = getIntent().getParcelableExtra(ARG_DESC);
        }

    }
    @Override
    public void initView() {
        // These views are also reachable through the binding. They are cached here because
        // setData, getPromotionDetailSuccess and the window setup use them directly.
        clMain = findViewById(R.id.clMain);
        tvTitle = findViewById(R.id.tvTitle);
        tvDetailLabel = findViewById(R.id.tvDetailLabel);
        tvDetail = findViewById(R.id.tvDetail);
        ivPromotion = findViewById(R.id.ivPromotion);
        vToolBarMargin = findViewById(R.id.vToolBarMargin);
        btnSubmit = findViewById(R.id.btnSubmit);
        vBottomBar = findViewById(R.id.vBottomBar);
        vBottomBarMargin = findViewById(R.id.vBottomBarMargin);
        vToolBar = findViewById(R.id.vToolBar);
        tvExpireDate = findViewById(R.id.tvExpireDate);
        tvStatus = findViewById(R.id.tvStatus);
        tvTitleRewardStatus = findViewById(R.id.tvTitleRewardStatus);
        tvTitleExpire = findViewById(R.id.tvTitleExpire);
        // Runs last because setUpForTranslucentWindows needs clMain and the margin views found
        // above.
        checkMultiWindowMode();
    }

    @Override
    public void checkMultiWindowMode() {
        // The window is translucent unless the device is on API 24 or higher and the activity is
        // in multi-window mode. isInMultiWindowMode is only called on API 24 or higher.
        setUpForTranslucentWindows(!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()));
    }

    @Override
    public void setUpForTranslucentWindows(boolean isTranslucent) {
        if (isTranslucent) {
            // In translucent mode the navigation bar is translucent and the app draws the system
            // bar backgrounds. The margin views are then sized to the status and navigation bar
            // heights and shown, so the content sits between them rather than under the bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                // Dark status bar icons are requested only outside sessionMode 0, matching the
                // toolbar palette chosen in setData.
                if (sessionMode != 0) {
                    clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), vToolBarMargin);
            vToolBarMargin.setVisibility(View.VISIBLE);
            ViewUtil.setNavigationBarHeight(getApplicationContext(), vBottomBarMargin);
            vBottomBarMargin.setVisibility(View.VISIBLE);
        } else {
            // Undoes the translucent setup. The navigation flag is removed from the window
            // attributes, and the light status flag is masked out while the other system UI flags
            // are kept.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            clMain.setSystemUiVisibility(clMain.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            vToolBarMargin.setVisibility(View.GONE);
            vBottomBarMargin.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDataFromFirebase() {
        // Only PROMOTION mode asks the view model for the promotion detail; setData is the method
        // that renders a SeatPromotionDetail.
        if (applyType.equals(PROMOTION)) {
            viewModel.firebaseDataDetail(promotionId);
        }
    }

    @Override
    public void setData(SeatPromotionDetail discountPromotionDetail) {
        // Renders one SeatPromotionDetail. type, qty and bank are stored for later, and then the
        // labels, image, colours, expiry date and quota bar are filled in.
        type = discountPromotionDetail.getType();
        qty = discountPromotionDetail.getQty();
        bank = discountPromotionDetail.getBank();
        // Compares object references, so the title is re-rendered when a different StringLanguage
        // instance arrives, even if its text is equal.
        if (title != discountPromotionDetail.getTitle()) {
            tvTitle.setText(LanguageUtil.getStringLanguage(this, discountPromotionDetail.getTitle()));
            title = discountPromotionDetail.getTitle();
        }
        // The visible conditions come from setDesc (the part after the first '|'). perPoints is
        // taken from the English text of the same description.
        if (discountPromotionDetail.getDesc() != null) {
            tvDetail.setText(setDesc(LanguageUtil.getStringLanguage(this, discountPromotionDetail.getDesc())));
        }
        if (discountPromotionDetail.getDesc() != null) {
            parsePoints(discountPromotionDetail.getDesc().getEn());
        }
        LanguageUtil.setTextLanguageResource(tvTitleExpire, R.array.reward_label_expire);
        LanguageUtil.setTextLanguageResource(tvTitleRewardStatus, R.array.reward_label_reward_status);
        LanguageUtil.setTextLanguageResource(btnSubmit, R.array.submit);

        ImageBindingUtils.loadImage(ivPromotion, discountPromotionDetail.getImage_url());
        LanguageUtil.setTextLanguageResource(tvDetailLabel, R.array.reward_label_conditions);

        // sessionMode 0 selects the alternate toolbar drawable and colour resources; every other
        // value, including the -1 default, uses the normal set.
        if (sessionMode == 0) {
            vToolBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_emprive));
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_toolbar_emprive));
            vBottomBarMargin.setBackgroundColor(ContextCompat.getColor(this, R.color.margin_bottombar_concession_emprive));
            vBottomBar.setBackgroundColor(ContextCompat.getColor(this, R.color.margin_bottombar_concession_emprive));
            vToolBarMargin.setBackgroundColor(ContextCompat.getColor(this, R.color.margin_toolbar_emprive));
            tvDetailLabel.setTextColor(ContextCompat.getColor(this, R.color.text_select_payment_method_emprive));
        } else {
            vToolBar.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_white));
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_toolbar_normal));
            vBottomBarMargin.setBackgroundColor(ContextCompat.getColor(this, R.color.margin_bottombar_normal));
            vBottomBar.setBackgroundColor(ContextCompat.getColor(this, R.color.margin_bottombar_normal));
            vToolBarMargin.setBackgroundColor(ContextCompat.getColor(this, R.color.margin_toolbar_normal));
            tvDetailLabel.setTextColor(ContextCompat.getColor(this, R.color.blue_common));
        }
        // promotionId becomes the promotion code here; getPromotionDetailSuccess may later
        // overwrite it with the id from the response.
        if(promotionId != null && !promotionId.equals("")){
            promotionCode = promotionId;
        }

        // The Thai pattern inserts a literal '|' before the year, so splitting yields the day and
        // month text at index 0 and the year at index 1. A parse failure is only printed, and the
        // expiry text keeps its previous value.
        if (discountPromotionDetail.getEnd_date() != null && !discountPromotionDetail.getEnd_date().equals("")) {
            try {
                String PromotionEnd = discountPromotionDetail.getEnd_date();
                SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                Date f = inputDateFormat.parse(PromotionEnd);
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("en"));
                SimpleDateFormat outputDateFormatTh = new SimpleDateFormat("dd MMM |yyyy", new Locale("th"));
                String en = outputDateFormat.format(f);
                String[] string = outputDateFormatTh.format(f).split("\\|");
                // Thai text shows the Buddhist era year
                int year = Integer.parseInt(string[1]) + 543;
                String th = string[0] + year;
                tvExpireDate.setText(LanguageUtil.getStringLanguage(this, new StringLanguage(en, th)));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The bar is shown only when both the quota total and the balance are non-zero. Otherwise
        // tvStatus keeps its earlier text and visibility.
        if (discountPromotionDetail.getQuota_total() != 0 && discountPromotionDetail.getQuota_total_bal() != 0) {
            // The balance is taken as a percentage of the total. For example, a total of 200 with
            // a balance of 40 gives 20.0, which selects the red branch.
            double previous = (((double) (discountPromotionDetail.getQuota_total_bal()) / (double) (discountPromotionDetail.getQuota_total())) * 100.0);
            int widthStatus;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvStatus.getLayoutParams();
            // Below 25% shows the red label at a quarter of the reference width, up to and
            // including 70% shows the yellow label at the width divided by 1.5, and anything above
            // shows green at full width. With a reference width of 600 px these give 150, 400 and
            // 600 px.
            if (previous < 25.0) {
                LanguageUtil.setTextLanguageResource(tvStatus, R.array.reward_label_reward_last);
                tvStatus.setBackgroundResource(R.drawable.bg_reward_status_red);
                // getMeasuredWidth returns the width from the reference view's last measure pass,
                // which is 0 before the first layout.
                widthStatus = this.findViewById(R.id.widthStatus).getMeasuredWidth() / 4;
                params.width = widthStatus;
            } else if (previous <= 70) {
                LanguageUtil.setTextLanguageResource(tvStatus, R.array.reward_label_reward_in_demand);
                tvStatus.setBackgroundResource(R.drawable.bg_reward_status_yellow);
                widthStatus = (int) (this.findViewById(R.id.widthStatus).getMeasuredWidth() / 1.5);
                params.width = widthStatus;
            } else {
                LanguageUtil.setTextLanguageResource(tvStatus, R.array.reward_label_reward_availiable);
                tvStatus.setBackgroundResource(R.drawable.bg_reward_status_green);
                widthStatus = this.findViewById(R.id.widthStatus).getMeasuredWidth();
                params.width = widthStatus;
            }
            // The layout params are edited in place, so setting them again makes the new width
            // take effect.
            tvStatus.setLayoutParams(params);
            tvStatus.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Splits at '|', takes the piece before the first '|', splits that at '=' and parses the last
     * piece. For example, "a=50|rest" gives 50. A non-numeric value, a null string or any other
     * exception sets perPoints to 0.
     */
    private void parsePoints(String e) {
        try {
                String[] discount = e.split("\\|");
                String[] points = discount[0].split("=");
               perPoints = Integer.parseInt(points[points.length - 1]);

        } catch (NumberFormatException e1) {
            perPoints = 0;
            e1.printStackTrace();
        } catch (Exception e2) {
            perPoints =0;
            e2.printStackTrace();
        }
    }
    /**
     * Returns the second '|'-separated piece, or the whole text when there is no '|'. For example,
     * "a|b|c" gives "b", while "a|" gives "a" because split drops trailing empty strings. A null
     * text is caught and returned unchanged.
     */
    private String setDesc(String text) {
        try {
            String[] condition = text.split("\\|");
            if(condition.length == 1){
                return condition[0];
            }
            return condition[1];
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }

    }
    @Override
    public void getPromotionDetailSuccess(final RewardStatusModel rewardStatusModel) {
        if(rewardStatusModel.getBody() != null) {
            // A non-empty promotion id from the response replaces the code set from the intent in
            // setData.
            if (!rewardStatusModel.getBody().getPromotionId().equals("")) {
                promotionCode = rewardStatusModel.getBody().getPromotionId();
            }

            // Uses the same English and Thai expiry formatting as setData, reading the end date
            // string from the response.
            if (!rewardStatusModel.getBody().getProEnddate().equals("")) {
                try {
                    String PromotionEnd = rewardStatusModel.getBody().getProEnddate();
                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                    Date f = inputDateFormat.parse(PromotionEnd);
                    SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("en"));
                    SimpleDateFormat outputDateFormatTh = new SimpleDateFormat("dd MMM |yyyy", new Locale("th"));
                    String en = outputDateFormat.format(f);
                    String[] string = outputDateFormatTh.format(f).split("\\|");
                    // Thai text shows the Buddhist era year
                    int year = Integer.parseInt(string[1]) + 543;
                    String th = string[0] + year;
                    tvExpireDate.setText(LanguageUtil.getStringLanguage(this, new StringLanguage(en, th)));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Both quota strings must be non-empty. If the total parses to 0, the ratio is
            // Infinity or NaN; neither is below 25 nor at most 70, so the green full-width branch
            // is taken.
            if (!rewardStatusModel.getBody().getQuotaTotal().equals("") && !rewardStatusModel.getBody().getQuotaTotalBal().equals("")) {
                double previous = ((Double.parseDouble(rewardStatusModel.getBody().getQuotaTotalBal()) / Double.parseDouble(rewardStatusModel.getBody().getQuotaTotal())) * 100);
                int widthStatus;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvStatus.getLayoutParams();
                if (previous < 25) {
                    LanguageUtil.setTextLanguageResource(tvStatus, R.array.reward_label_reward_last);
                    tvStatus.setBackgroundResource(R.drawable.bg_reward_status_red);
                    widthStatus = this.findViewById(R.id.widthStatus).getMeasuredWidth() / 4;
                    params.width = widthStatus;
                } else if (previous <= 70) {
                    LanguageUtil.setTextLanguageResource(tvStatus, R.array.reward_label_reward_in_demand);
                    tvStatus.setBackgroundResource(R.drawable.bg_reward_status_yellow);
                    widthStatus = (int) (this.findViewById(R.id.widthStatus).getMeasuredWidth() / 1.5);
                    params.width = widthStatus;
                } else {
                    LanguageUtil.setTextLanguageResource(tvStatus, R.array.reward_label_reward_availiable);
                    tvStatus.setBackgroundResource(R.drawable.bg_reward_status_green);
                    widthStatus = this.findViewById(R.id.widthStatus).getMeasuredWidth();
                    params.width = widthStatus;
                }
                tvStatus.setLayoutParams(params);
                tvStatus.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void getPromotionDetailFail() {

    }
    /**
     * Uses the system display density and truncates the result. At density 2.0, 10 dp gives 20 px
     * and pxToDp(25) gives 12.
     */
    public int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void hideLoading() {
        // The loading include is looked up on each call and hidden only if it exists and is
        // currently visible.
        ConstraintLayout includeLoading = findViewById(R.id.includeLoading);
        if (includeLoading != null && includeLoading.getVisibility() == View.VISIBLE) {
            includeLoading.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RewardStatusPresenter providePresenter() {
        // ThirtyInch calls this to obtain the presenter; a fresh RewardStatusPresenter is returned
        // each time.
        return new RewardStatusPresenter();
    }

    @Override
    public void loginFacebook() {
        // showProgress first snapshots the form and animates it away. The SDK's Facebook button is
        // clicked only after the second progress stage ends, which starts the SDK login that
        // mCallbackManager later completes.
        showProgress(() -> binding.btnFacebook.performClick());
    }

    @Override
    public void showSignInWithEmailUI() {
        // Two stages. The setup set (loginConstraintSet plus the email controls made visible) is
        // applied with a 0 ms transition; when that ends, a 400 ms transition re-chains the
        // controls vertically and stores the result in loginEmailConstraintSet. This needs
        // loginConstraintSet from showLogin.
        final ConstraintSet loginEmailConstraintSetSetUp = new ConstraintSet();
        setUpConstraintTransition(0, new MyTransitionListener() {

            @Override
            public void onTransitionEnd() {

                // setUpConstraintTransition captures the current bounds and animates whatever
                // constraints are applied before the next draw, so it is called before applyTo in
                // every stage.
                setUpConstraintTransition(400, null);
                loginEmailConstraintSet = new ConstraintSet();
                loginEmailConstraintSet.clone(loginEmailConstraintSetSetUp);
                // The 32 dp top margin for the Facebook button is converted to pixels through
                // UnitUtil.
                loginEmailConstraintSet.setMargin(R.id.btnFacebookLogin, ConstraintSet.TOP, UnitUtil.dpToPx(RewardStatusActivity.this, 32));
                loginEmailConstraintSet.setVisibility(R.id.tvSignInEmail, View.GONE);

                // Links the controls top to bottom in both directions: Facebook button, "or" row,
                // label, email, password, sign-in button, account question, then forget password
                // down to the parent's bottom.
                loginEmailConstraintSet.connect(R.id.btnFacebookLogin, ConstraintSet.BOTTOM, R.id.tvOr, ConstraintSet.TOP);

                loginEmailConstraintSet.connect(R.id.tvOr, ConstraintSet.TOP, R.id.btnFacebookLogin, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.tvOr, ConstraintSet.BOTTOM, R.id.tvSignInEmailLabel, ConstraintSet.TOP);

                // The two divider lines are vertically aligned with the "or" text and span from
                // the Facebook button's edges to the text's sides.
                loginEmailConstraintSet.connect(R.id.vOrLeft, ConstraintSet.TOP, R.id.tvOr, ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.vOrLeft, ConstraintSet.BOTTOM, R.id.tvOr, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.vOrLeft, ConstraintSet.LEFT, R.id.btnFacebookLogin, ConstraintSet.LEFT);
                loginEmailConstraintSet.connect(R.id.vOrLeft, ConstraintSet.RIGHT, R.id.tvOr, ConstraintSet.LEFT);


                loginEmailConstraintSet.connect(R.id.vOrRight, ConstraintSet.TOP, R.id.tvOr, ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.vOrRight, ConstraintSet.BOTTOM, R.id.tvOr, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.vOrRight, ConstraintSet.LEFT, R.id.tvOr, ConstraintSet.RIGHT);
                loginEmailConstraintSet.connect(R.id.vOrRight, ConstraintSet.RIGHT, R.id.btnFacebookLogin, ConstraintSet.RIGHT);


                loginEmailConstraintSet.connect(R.id.tvSignInEmailLabel, ConstraintSet.TOP, R.id.tvOr, ConstraintSet.BOTTOM);

                loginEmailConstraintSet.connect(R.id.tvSignInEmailLabel, ConstraintSet.BOTTOM, R.id.etEmail, ConstraintSet.TOP);

                loginEmailConstraintSet.connect(R.id.etEmail, ConstraintSet.TOP, R.id.tvSignInEmailLabel, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.etEmail, ConstraintSet.BOTTOM, R.id.etPassword, ConstraintSet.TOP);

                loginEmailConstraintSet.connect(R.id.etPassword, ConstraintSet.TOP, R.id.etEmail, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.etPassword, ConstraintSet.BOTTOM, R.id.btnSignIn, ConstraintSet.TOP);

                loginEmailConstraintSet.connect(R.id.btnSignIn, ConstraintSet.TOP, R.id.etPassword, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.btnSignIn, ConstraintSet.BOTTOM, R.id.tvAccountQuestion, ConstraintSet.TOP);

                loginEmailConstraintSet.connect(R.id.tvAccountQuestion, ConstraintSet.TOP, R.id.btnSignIn, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.tvAccountQuestion, ConstraintSet.BOTTOM, R.id.tvForgetPassword, ConstraintSet.TOP);

                loginEmailConstraintSet.connect(R.id.tvForgetPassword, ConstraintSet.TOP, R.id.tvAccountQuestion, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.tvForgetPassword, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);


                // The vertical chain headed by the logo is packed, so the whole column stays
                // centred as one group.
                loginEmailConstraintSet.setVerticalChainStyle(R.id.ivSFLogo, ConstraintSet.CHAIN_PACKED);
                loginEmailConstraintSet.applyTo(binding.clMain);
                // The button's enabled state and the clear icons are refreshed after the layout
                // change, because any text left in the fields produced no change event during the
                // animation.
                validateEmailPasswordForButtonEnable();
                validateEditTextCount();
            }
        });
        // The setup set is filled in after the listener is created but before it is applied. The
        // listener only reads it once the 0 ms stage has ended.
        loginEmailConstraintSetSetUp.clone(loginConstraintSet);
        loginEmailConstraintSetSetUp.setVisibility(R.id.tvOr, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.vOrLeft, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.vOrRight, View.VISIBLE);

        loginEmailConstraintSetSetUp.setVisibility(R.id.tvSignInEmailLabel, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.etEmail, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.etPassword, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.btnSignIn, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.tvAccountQuestion, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.tvSignUp, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.vSignUpUnderLine, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.tvForgetPassword, View.VISIBLE);
        loginEmailConstraintSetSetUp.applyTo(binding.clMain);
    }

    private void validateEmailPasswordForButtonEnable() {
        // The sign-in button is enabled only when the password has at least 6 characters and
        // validateEmail accepts the email. Note that validateEmail can also set an error on the
        // email field.
        if (binding.etPassword.getText().length() > 5) {
            if (validateEmail()) {
                setSignInButtonEnable(true);
            } else {
                setSignInButtonEnable(false);
            }
        } else {
            setSignInButtonEnable(false);
        }
    }

    private void validateEditTextCount() {
        // Each clear icon is shown only while its field has text. It is shifted left while the
        // field shows an error.
        binding.ivClearEmail.setVisibility(binding.etEmail.getText().length() == 0 ? View.GONE : View.VISIBLE);
        setClearHaveRightMargin(binding.ivClearEmail, binding.etEmail.getError() != null);
        binding.ivClearPassword.setVisibility(binding.etPassword.getText().length() == 0 ? View.GONE : View.VISIBLE);
        setClearHaveRightMargin(binding.ivClearPassword, binding.etPassword.getError() != null);
    }

    private void setClearHaveRightMargin(ImageView ivClear, boolean isError) {
        ((ViewGroup.MarginLayoutParams) ivClear.getLayoutParams()).rightMargin = isError ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()) : 0;
    }

    @Override
    public void showSignUpWithEmailUI() {
        // Three stages. First, 400 ms slides the form fields out past the toolbar's left edge.
        // Then a 0 ms jump moves them past its right edge while the texts are swapped. Finally,
        // 400 ms brings them back to loginEmailConstraintSet and toggles isShowSignUp.
        final ConstraintSet setUpConstraintSetAtFirst = new ConstraintSet();
        final ConstraintSet signUpEmailConstraintSetSetup = new ConstraintSet();
        setUpConstraintTransition(400, new MyTransitionListener() {
            @Override
            public void onTransitionEnd() {
                setUpConstraintTransition(0, new MyTransitionListener() {
                    @Override
                    public void onTransitionEnd() {
                        //set UI

                        setUpConstraintTransition(400, null);
                        ConstraintSet set = new ConstraintSet();
                        set.clone(loginEmailConstraintSet);

                        // isShowSignUp still holds the mode being left. If that was sign-in, the
                        // form is entering sign-up, so the forget-password link stays invisible.
                        if (!isShowSignUp) {
                            set.setVisibility(R.id.tvForgetPassword, View.INVISIBLE);
                        }
                        set.applyTo(binding.clMain);
                        // The mode is toggled only after the final layout is applied, so the
                        // earlier stages saw the old value.
                        isShowSignUp = !isShowSignUp;
                        validateEmailPasswordForButtonEnable();
                        validateEditTextCount();
                    }
                });
                // The texts describe the mode being entered: when the current mode is sign-up,
                // sign-in texts are loaded, and when it is sign-in, sign-up texts are loaded.
                if (isShowSignUp) {
                    binding.tvSignInEmailLabel.setText(LanguageUtil.getStringLanguage(RewardStatusActivity.this, new StringLanguage(getResources().getStringArray(R.array.sign_in_with_e_mail))));
                    binding.btnSignIn.setText(LanguageUtil.getStringLanguage(RewardStatusActivity.this, new StringLanguage(getResources().getStringArray(R.array.sign_in))));
                    binding.tvAccountQuestion.setText(LanguageUtil.getStringLanguage(RewardStatusActivity.this, new StringLanguage(getResources().getStringArray(R.array.sign_in_question))));
                    binding.tvSignUp.setText(LanguageUtil.getStringLanguage(RewardStatusActivity.this, new StringLanguage(getResources().getStringArray(R.array.link_sign_up))));
                } else {
                    binding.tvSignInEmailLabel.setText(LanguageUtil.getStringLanguage(RewardStatusActivity.this, new StringLanguage(getResources().getStringArray(R.array.sign_up))));
                    binding.btnSignIn.setText(LanguageUtil.getStringLanguage(RewardStatusActivity.this, new StringLanguage(getResources().getStringArray(R.array.sign_up_btn))));
                    binding.tvAccountQuestion.setText(LanguageUtil.getStringLanguage(RewardStatusActivity.this, new StringLanguage(getResources().getStringArray(R.array.sign_up_question))));
                    binding.tvSignUp.setText(LanguageUtil.getStringLanguage(RewardStatusActivity.this, new StringLanguage(getResources().getStringArray(R.array.link_sign_in))));
                }
                signUpEmailConstraintSetSetup.clone(loginEmailConstraintSet);
                // Each field's right anchor is cleared and its left edge pinned to the toolbar's
                // right, which places it off-screen to the right, ready to slide back in.
                signUpEmailConstraintSetSetup.clear(R.id.tvSignInEmailLabel, RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.tvSignInEmailLabel, LEFT, R.id.vToolBar, RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.etEmail, RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.etEmail, LEFT, R.id.vToolBar, RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.etPassword, RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.etPassword, LEFT, R.id.vToolBar, RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.btnSignIn, RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.btnSignIn, LEFT, R.id.vToolBar, RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.tvAccountQuestion, RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.tvAccountQuestion, LEFT, R.id.vToolBar, RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.tvSignUp, RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.tvSignUp, LEFT, R.id.vToolBar, RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.tvForgetPassword, RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.tvForgetPassword, LEFT, R.id.vToolBar, RIGHT);

                // Keeps forget-password hidden while the incoming form is sign-up, so it does not
                // flash during the slide.
                if (!isShowSignUp)
                    signUpEmailConstraintSetSetup.setVisibility(R.id.tvForgetPassword, View.INVISIBLE);
                signUpEmailConstraintSetSetup.applyTo(binding.clMain);
                validateEditTextCount();
            }
        });
        setUpConstraintSetAtFirst.clone(loginEmailConstraintSet);
        // Each field's left anchor is cleared and its right edge pinned to the toolbar's left,
        // which moves it off-screen to the left during the first 400 ms stage.
        setUpConstraintSetAtFirst.clear(R.id.tvSignInEmailLabel, LEFT);
        setUpConstraintSetAtFirst.connect(R.id.tvSignInEmailLabel, RIGHT, R.id.vToolBar, LEFT);
        setUpConstraintSetAtFirst.clear(R.id.etEmail, LEFT);
        setUpConstraintSetAtFirst.connect(R.id.etEmail, RIGHT, R.id.vToolBar, LEFT);
        setUpConstraintSetAtFirst.clear(R.id.etPassword, LEFT);
        setUpConstraintSetAtFirst.connect(R.id.etPassword, RIGHT, R.id.vToolBar, LEFT);
        setUpConstraintSetAtFirst.clear(R.id.btnSignIn, LEFT);
        setUpConstraintSetAtFirst.connect(R.id.btnSignIn, RIGHT, R.id.vToolBar, LEFT);
        setUpConstraintSetAtFirst.clear(R.id.tvAccountQuestion, LEFT);
        setUpConstraintSetAtFirst.connect(R.id.tvAccountQuestion, RIGHT, R.id.vToolBar, LEFT);
        setUpConstraintSetAtFirst.clear(R.id.tvSignUp, LEFT);
        setUpConstraintSetAtFirst.connect(R.id.tvSignUp, RIGHT, R.id.vToolBar, LEFT);
        setUpConstraintSetAtFirst.clear(R.id.tvForgetPassword, LEFT);
        setUpConstraintSetAtFirst.connect(R.id.tvForgetPassword, RIGHT, R.id.vToolBar, LEFT);

        // When leaving sign-up, the forget-password link is already hidden and stays so during the
        // slide-out.
        if (isShowSignUp)
            setUpConstraintSetAtFirst.setVisibility(R.id.tvForgetPassword, View.INVISIBLE);
        setUpConstraintSetAtFirst.applyTo(binding.clMain);
        validateEditTextCount();
    }

    @Override
    public Observable<Void> onFacebookLoginClicked() {
        // Click streams from RxBinding for the presenter to subscribe to; each click emits one
        // item.
        return RxView.clicks(binding.btnFacebookLogin);
    }

    @Override
    public Observable<Void> onGoToSignInEmailClicked() {
        return RxView.clicks(binding.tvSignInEmail);
    }

    @Override
    public Observable<Void> onGoToSignUpEmailClicked() {
        return RxView.clicks(binding.tvSignUp);
    }

    @Override
    public Observable<Void> onEmailSignClicked() {
        return RxView.clicks(binding.btnSignIn);
    }

    @Override
    public Observable<Void> onSkipClicked() {
        return RxView.clicks(binding.tvSkip);
    }

    @Override
    public Observable<Void> onForgetPasswordClicked() {
        return RxView.clicks(binding.tvForgetPassword);
    }

    @Override
    public Observable<Boolean> onEmailFocusChange() {
        // Emits the email field's focus state on each focus change, for the presenter to react to.
        return RxView.focusChanges(binding.etEmail);
    }

    @Override
    public Observable<Boolean> onPasswordFocusChange() {
        return RxView.focusChanges(binding.etPassword);
    }

    @Override
    public boolean validateEmail() {
        // An empty field returns false without setting an error. An address that fails the
        // PatternsCompat email pattern sets the error text and shifts the clear icon. A matching
        // address resets the icon margin and returns true.
        final CharSequence email = binding.etEmail.getText();
        if (email.length() == 0) {
            return false;
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.etEmail.setError(getResources().getString(R.string.error_email_member));
            setClearHaveRightMargin(binding.ivClearEmail, true);
            return false;
        } else {
            setClearHaveRightMargin(binding.ivClearEmail, false);
            return true;
        }
    }

    @Override
    public boolean validatePassword() {
        // An empty password returns false without an error. One to five characters sets the error,
        // and six or more clears the error and the icon shift.
        final CharSequence password = binding.etPassword.getText();
        if (password.length() == 0) {
            return false;
        } else if (password.length() <= 5) {
            binding.etPassword.setError(getResources().getString(R.string.error_password_empty));
            setClearHaveRightMargin(binding.ivClearPassword, true);
            return false;
        } else {
            binding.etPassword.setError(null);
            setClearHaveRightMargin(binding.ivClearPassword, false);
            return true;
        }
    }

    @Override
    public void signEmail() {
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(binding.etEmail.getText()).matches()) {
            binding.etEmail.setError(getResources().getString(R.string.error_email_member));
            setClearHaveRightMargin(binding.ivClearEmail, true);
            return;
        }
        if (binding.etPassword.getText().toString().length() == 0) {
            binding.etPassword.setError(getResources().getString(R.string.error_password_empty));
            setClearHaveRightMargin(binding.ivClearPassword, true);
            return;
        }
        showProgress(() -> {
            final EmailPassword emailPassword = new EmailPassword(binding.etEmail.getText().toString(), binding.etPassword.getText().toString());
            if (isShowSignUp) {
                Timber.d("signUpEmailObservable.onNext");
                signUpEmailObservable.onNext(emailPassword);
            } else {
                Timber.d("signInEmailObservable.onNext");
                signInEmailObservable.onNext(emailPassword);
            }
        });
    }

    @Override
    public void signError(String errorMessage) {
        // The form layout saved by showProgress is restored before the message is shown.
        resetLoginView();
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    private void resetLoginView() {
        // Animates back to the snapshot taken in showProgress. Nothing is applied when no snapshot
        // exists yet.
        setUpConstraintTransition(400, null);
        if (beforeFacebookLoginConstraintSet != null && binding != null) {
            beforeFacebookLoginConstraintSet.applyTo(binding.clMain);
        }
    }

    @Override
    public void showProgress(MyTransitionListener listener) {
        // The current form layout is saved first, so resetLoginView can return to it after a
        // cancel or an error.
        beforeFacebookLoginConstraintSet = new ConstraintSet();
        beforeFacebookLoginConstraintSet.clone(binding.clMain);

        final ConstraintSet hideLoginConstraintSet = new ConstraintSet();
        // Stage one (400 ms) moves the logo into the toolbar, pushes the form below the bottom
        // margin, shows the progress bar and hides skip. Stage two (400 ms) chains the logo and
        // progress bar from the toolbar margin to the parent's bottom, and the caller's listener
        // runs when that stage ends.
        setUpConstraintTransition(400, new MyTransitionListener() {

            @Override
            public void onTransitionEnd() {
                setUpConstraintTransition(400, listener);
                ConstraintSet set = new ConstraintSet();
                set.clone(hideLoginConstraintSet);
                set.setVerticalChainStyle(R.id.ivSFLogo, ConstraintSet.CHAIN_PACKED);
                set.connect(R.id.ivSFLogo, ConstraintSet.TOP, R.id.vToolBarMargin, ConstraintSet.BOTTOM);
                set.connect(R.id.ivSFLogo, BOTTOM, R.id.progressBar, ConstraintSet.TOP);
                set.connect(R.id.progressBar, TOP, R.id.ivSFLogo, ConstraintSet.BOTTOM);
                set.connect(R.id.progressBar, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM);
                set.applyTo(binding.clMain);
            }
        });

        // The hide set is built from the live layout after the listener is set up. The listener
        // clones it only when stage one finishes.
        hideLoginConstraintSet.clone(binding.clMain);
        hideLoginConstraintSet.setVisibility(R.id.progressBar, View.VISIBLE);
        hideLoginConstraintSet.setVisibility(R.id.tvSkip, View.GONE);
        hideLoginConstraintSet.connect(R.id.ivSFLogo, TOP, R.id.vToolBar, TOP);
        hideLoginConstraintSet.connect(R.id.ivSFLogo, BOTTOM, R.id.vToolBar, BOTTOM);
        // The bottom anchors are cleared and the top edges attached below the bottom margin view,
        // which places these controls past the visible area.
        hideLoginConstraintSet.clear(R.id.btnFacebookLogin, BOTTOM);
        hideLoginConstraintSet.connect(R.id.btnFacebookLogin, TOP, R.id.vBottomBarMargin, BOTTOM);

        hideLoginConstraintSet.clear(R.id.etEmail, BOTTOM);
        hideLoginConstraintSet.connect(R.id.etEmail, TOP, R.id.vBottomBarMargin, BOTTOM);
        hideLoginConstraintSet.clear(R.id.btnSignIn, BOTTOM);
        hideLoginConstraintSet.connect(R.id.btnSignIn, TOP, R.id.vBottomBarMargin, BOTTOM);
        hideLoginConstraintSet.applyTo(binding.clMain);
    }

    @Override
    public void showToast(CharSequence text, boolean isLong) {
        Toast.makeText(this, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void forgotPassword() {
        // Only the email pattern is checked. The password text is sent as well, in whatever state
        // it is, possibly empty.
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(binding.etEmail.getText()).matches()) {
            binding.etEmail.setError(getResources().getString(R.string.error_email_member));
            setClearHaveRightMargin(binding.ivClearEmail, true);
            return;
        }
        forgetPasswordObservable.onNext(new EmailPassword(binding.etEmail.getText().toString(), binding.etPassword.getText().toString()));
    }

    @Override
    public void clearEmailPassword() {
        binding.etEmail.setText("");
        binding.etPassword.setText("");
    }

    @Override
    public Observable<Boolean> onEmailChanged() {
        // On each email text change the clear icon and its margin are updated. true is emitted
        // only for a matching email with a password of at least 6 characters; everything else
        // emits false.
        return RxTextView.textChanges(binding.etEmail).flatMap(new Func1<CharSequence, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(CharSequence charSequence) {
                binding.ivClearEmail.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                setClearHaveRightMargin(binding.ivClearEmail, false);
                if (charSequence.length() == 0) {
                    return Observable.just(false);
                } else if (PatternsCompat.EMAIL_ADDRESS.matcher(charSequence).matches()) {
                    if (binding.etPassword.getText().length() > 5) {
                        return Observable.just(true);
                    } else {
                        return Observable.just(false);
                    }
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> onPasswordChanged() {
        // true needs at least 6 password characters and an email that validateEmail accepts. For
        // an invalid email, that call also puts an error on the email field while the user types
        // the password.
        return RxTextView.textChanges(binding.etPassword).flatMap(new Func1<CharSequence, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(CharSequence charSequence) {
                binding.ivClearPassword.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                setClearHaveRightMargin(binding.ivClearPassword, false);
                if (charSequence.length() > 5) {
                    if (validateEmail()) {
                        return Observable.just(true);
                    } else {
                        return Observable.just(false);
                    }
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    @Override
    public void setSignInButtonEnable(boolean enable) {
        binding.btnSignIn.setEnabled(enable);
    }

    @Override
    public Observable<Void> onClearEmailClicked() {
        return RxView.clicks(binding.ivClearEmail);
    }

    @Override
    public Observable<Void> onClearPasswordClicked() {
        return RxView.clicks(binding.ivClearPassword);
    }

    @Override
    public void clearEmail() {
        binding.etEmail.setText("");
    }

    @Override
    public void clearPassword() {
        binding.etPassword.setText("");
    }

    @Override
    public void analyticsSetUserId(String userId) {
        // The user id is set on the application's default tracker, so this and later hits from
        // that tracker carry it. One "User Sign In" event is then sent.
        Tracker tracker = ((SfApplication) getApplication()).getDefaultTracker();
        // Set the user ID using signed-in user_id.
        tracker.set("&uid", userId);


        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("User Sign In")
                .build());
    }

    @Override
    public void setTicketShortcut() {
        // App shortcuts exist from API 25 on. setDynamicShortcuts replaces all existing dynamic
        // shortcuts with this single ticket-list shortcut.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            ShortcutInfo ticketShortcut = new ShortcutInfo.Builder(this, "ticketList")
                    .setShortLabel("Ticket")
                    .setIcon(Icon.createWithResource(this, R.drawable.ticket_icon))
                    .setIntent(new Intent(this, TicketListActivity.class)
                            .setAction(Intent.ACTION_VIEW))
                    .build();
            if (shortcutManager != null) {
                shortcutManager.setDynamicShortcuts(Collections.singletonList(ticketShortcut));
            }

        }
    }

    @Override
    public void showTokenError(String msg) {
        // The localized token-expired text gets the server message appended in parentheses when
        // one is given. The same string is used for both languages, and pressing OK reopens the
        // login overlay.
        String text = LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.token_expired)));
        if (msg != null && msg.length() != 0)
            text += "\n(" + msg + ")";
        final String finalText = text;
        showMessageDialog(new StringLanguage(finalText, finalText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLogin();
            }
        });
    }

    @Override
    public void setNotificationChannel() {
        // Notification channels exist from API 26 on. Creating a channel with an id that already
        // exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId  = "all";
            String channelName = "All";
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, channelName,
                            NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription("All notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    @Override
    public Observable<Void>onSubmitClicked() {
        return RxView.clicks(binding.btnSubmit);
    }
    @Override
    public void goToWebViewCondition() {
        // The login overlay is dismissed first through hideSplash(800). The request URL is built
        // from the API base URL, the signed-in user's id and the bank code, with a fixed default
        // when bank is null.
        hideLogin();
        String userId = SfAuth.currentUserUid(getApplicationContext());

        String url = ApiService.Companion.getBaseUrl() + "api/redeems/request?authenType=0&authenId=admin&authenCode=YOUR_AUTHEN_CODE&userId=" + userId + "&bank=" + (bank == null ? "BAY":bank) + "&callback=app://open.my.webviewburnpoint";
        // The launch context is forwarded along with promotionCode and perPoints. Request code
        // 2365 is the one that onActivityResult matches.
        Intent intent = new Intent(this, WebViewConditionsActivity.class);
        intent.putExtra("url_webview",url);
        intent.putExtra(ARG_PROMOTION_ID,promotionId);
        intent.putExtra("ARG_CINEMA_ID",cinemaId);
        intent.putExtra(ARG_APPLY_TYPE,PROMOTION.ordinal());
        intent.putExtra(ARG_SESSION_KEY,sessionKey);
        intent.putExtra(ARG_PROMO_LIST_SESSION_ID,promoListSessionId);
        intent.putExtra("user_id",userId);
        intent.putExtra("EXTRA_SELECTED_SEAT",promotionQTY);
        intent.putExtra("promotion_code",promotionCode);
        intent.putExtra("per_points",perPoints);
        intent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED",burnpointParcelableModelArrayList);
        startActivityForResult(intent,2365);


    }

    private ConstraintSet getSplashConstraintSet() {
        // Starts from the live layout. The logo is sized to 120 x 48 dp converted to pixels, the
        // toolbar is pinned to the parent's top, and the toolbar shadow sits below the bottom
        // margin view.
        final ConstraintSet set = new ConstraintSet();
        set.clone(binding.clMain);

        set.constrainWidth(R.id.ivSFLogo, (int) (120 * getResources().getDisplayMetrics().density));
        set.constrainHeight(R.id.ivSFLogo, (int) (48 * getResources().getDisplayMetrics().density));

        set.setMargin(R.id.vShadowToolBar, ConstraintSet.TOP, 0);
        set.connect(R.id.vShadowToolBar, ConstraintSet.TOP, R.id.vBottomBarMargin, ConstraintSet.BOTTOM, 0);
        set.connect(R.id.vToolBar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        return set;
    }

    private void subscribeUserInfo() {
        Timber.d("subscribeUserInfoObservable");
        // RxJava 1 subjects accept null, so a bare null signals the event.
        subscribeUserInfoObservable.onNext(null);
    }

    private void hideSplash(final long duration) {
        // If the overlay is not showing, only the user-info event is emitted and the splash
        // subscription is left untouched.
        if (!isShowSplash) {
            Timber.d("subscribeUserInfo hideSplash false");
            subscribeUserInfo();
        } else {
            binding.progressBar.setVisibility(View.GONE);
            // A visible Facebook button means the login form is on screen, so three stages run.
            // First, 400 ms pushes the form away. Then duration ms moves to the splash layout.
            // Then duration ms restores resetConstraintSet, shows the submit button and title
            // again and signals that the splash is hidden.
            if (binding.btnFacebookLogin.getVisibility() == View.VISIBLE) {
                setUpConstraintTransition(400, new MyTransitionListener() {
                    @Override
                    public void onTransitionEnd() {

                        setUpConstraintTransition(duration, new MyTransitionListener() {
                            @Override
                            public void onTransitionEnd() {
                                setUpConstraintTransition(duration, null);
                                resetConstraintSet.applyTo(binding.clMain);
                                Timber.d("subscribeUserInfo hideSplash facebook end");
                                binding.invalidateAll();
                                subscribeUserInfo();
                                // The splash-hidden event and the user-info emission fire only at
                                // the end of the last stage, after the layout is restored.
                                SplashHiddenEvent.instanceOf().setEvent(null);
                                isShowSplash = false;
                                binding.ivSFLogo.setVisibility(View.GONE);
                                binding.btnSubmit.setVisibility(View.VISIBLE);
                                binding.tvTitle.setVisibility(View.VISIBLE);
                            }
                        });
                        ConstraintSet set = new ConstraintSet();
                        set.clone(getSplashConstraintSet());

                        set.applyTo(binding.clMain);
                    }
                });
                final ConstraintSet set = new ConstraintSet();
                set.clone(binding.clMain);
                set.connect(R.id.ivSFLogo, ConstraintSet.TOP, R.id.vToolBar, ConstraintSet.TOP);
                set.connect(R.id.ivSFLogo, ConstraintSet.BOTTOM, R.id.vToolBar, ConstraintSet.BOTTOM);
                set.clear(R.id.btnFacebookLogin, BOTTOM);
                set.connect(R.id.btnFacebookLogin, TOP, R.id.vBottomBarMargin, BOTTOM);

                set.clear(R.id.etEmail, BOTTOM);
                set.connect(R.id.etEmail, TOP, R.id.vBottomBarMargin, BOTTOM);
                set.clear(R.id.btnSignIn, BOTTOM);
                set.connect(R.id.btnSignIn, TOP, R.id.vBottomBarMargin, BOTTOM);
                set.applyTo(binding.clMain);

            } else {
                // Without the login form, a single transition of the given duration returns to
                // resetConstraintSet, and the same events are raised when it ends.
                setUpConstraintTransition(duration, new MyTransitionListener() {
                    @Override
                    public void onTransitionEnd() {

                        Timber.d("subscribeUserInfo hideSplash email end");

                        subscribeUserInfo();
                        binding.invalidateAll();
                        SplashHiddenEvent.instanceOf().setEvent(null);
                        isShowSplash = false;
                    }
                });
                resetConstraintSet.applyTo(binding.clMain);
            }

            // This runs right after the animations start, not when they end.
            if (splashAnimatedSubscription != null && !splashAnimatedSubscription.isUnsubscribed()) {
                splashAnimatedSubscription.unsubscribe();
            }

        }
    }

    @Override
    public void setUid(String uid) {
        viewModel.setUid(uid);
    }

    @Override
    public void showLogin() {
        Log.d("CHECK_LOGIN_Activity", "showLogin");
        // Marks the overlay as showing and swaps the submit button and title for the logo.
        // resetConstraintSet is captured only on the first call, so it keeps the layout from
        // before any login screen.
        isShowSplash = true;
        binding.btnSubmit.setVisibility(View.GONE);
        binding.tvTitle.setVisibility(View.GONE);
        binding.ivSFLogo.setVisibility(View.VISIBLE);
        if (resetConstraintSet == null) {
            resetConstraintSet = new ConstraintSet();
            resetConstraintSet.clone(binding.clMain);
        }
        final ConstraintSet loginConstraintSetSetup = new ConstraintSet();
        // Stage one (0 ms) applies the splash layout with the login controls visible. Stage two
        // (400 ms) chains the logo, Facebook button and email entry between the toolbar margin and
        // the bottom margin, and stores that layout as loginConstraintSet for
        // showSignInWithEmailUI.
        setUpConstraintTransition(0, new MyTransitionListener() {

            @Override
            public void onTransitionEnd() {

                setUpConstraintTransition(400, null);
                loginConstraintSet = new ConstraintSet();
                loginConstraintSet.clone(loginConstraintSetSetup);
                loginConstraintSet.setVerticalChainStyle(R.id.ivSFLogo, ConstraintSet.CHAIN_PACKED);
                loginConstraintSet.connect(R.id.ivSFLogo, ConstraintSet.TOP, R.id.vToolBarMargin, ConstraintSet.BOTTOM);
                loginConstraintSet.connect(R.id.ivSFLogo, ConstraintSet.BOTTOM, R.id.btnFacebookLogin, ConstraintSet.TOP);
                loginConstraintSet.connect(R.id.btnFacebookLogin, ConstraintSet.TOP, R.id.ivSFLogo, ConstraintSet.BOTTOM);
                loginConstraintSet.connect(R.id.btnFacebookLogin, ConstraintSet.BOTTOM, R.id.tvSignInEmail, ConstraintSet.TOP);

                loginConstraintSet.connect(R.id.tvSignInEmail, ConstraintSet.TOP, R.id.btnFacebookLogin, ConstraintSet.BOTTOM);
                loginConstraintSet.connect(R.id.tvSignInEmail, ConstraintSet.BOTTOM, R.id.vBottomBarMargin, ConstraintSet.TOP);

                loginConstraintSet.applyTo(binding.clMain);
            }
        });
        loginConstraintSetSetup.clone(getSplashConstraintSet());
        loginConstraintSetSetup.setVisibility(R.id.btnFacebookLogin, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.ivFacebookLogo, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.tvBtnFacebookLogin, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.tvSignInEmail, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.tvSkip, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.ivPoweredByKBank, View.GONE);
        loginConstraintSetSetup.applyTo(binding.clMain);
    }

    @Override
    public void hideLogin() {
        // hideSplash gets 800 ms for each of its duration-based stages.
        hideSplash(800);
    }

    @Override
    public void setProgressVisibility(boolean isShow) {

    }

    @Override
    protected void onStop() {
        // The subscription is released before the activity stops, provided it is still live.
        if (splashAnimatedSubscription != null && !splashAnimatedSubscription.isUnsubscribed()) {
            splashAnimatedSubscription.unsubscribe();
        }
        super.onStop();
    }
    private void setUpConstraintTransition(long duration, final MyTransitionListener listener) {
        // duration 0 still goes through a transition, which lets a stage apply its constraints and
        // then run the next stage from onTransitionEnd. The deceleration factor is 2.
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(duration);
        changeBounds.setInterpolator(new DecelerateInterpolator(2));
        changeBounds.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Only a completed transition runs the listener. A cancelled transition skips the
                // callback, so any stages chained after it do not run.
                if (listener != null)
                    listener.onTransitionEnd();
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        // go() records the start bounds now and the end bounds at the next draw. Constraints
        // applied right after this call therefore become the animated end state.
        TransitionManager.go(new Scene(binding.clMain), changeBounds);
    }

    @Override
    public void onBackPressed() {
        // While the skip link is visible, back behaves like pressing skip, which the presenter
        // handles through onSkipClicked; otherwise the default back behaviour runs.
        if (binding.tvSkip.getVisibility() == View.VISIBLE) {
            binding.tvSkip.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showMessageDialog(StringLanguage text) {
        // Forwards to DialogUtil.show with no button listeners; the listener overload and
        // showConfirmDialog pass their callbacks through.
        DialogUtil.show(this, text, 1, null, null);

    }

    @Override
    public void showMessageDialog(StringLanguage text, DialogInterface.OnClickListener onClickOK) {
        DialogUtil.show(this, text, 1, onClickOK, null);

    }

    @Override
    public void showConfirmDialog(StringLanguage text, DialogInterface.OnClickListener onClickOK, DialogInterface.OnClickListener onClickCancel) {
        DialogUtil.show(this, text, 2, onClickOK, onClickCancel);

    }

    @Override
    protected void onDestroy() {
        // The flag is cleared only when the activity is really finishing, not when it is
        // recreated.
        if (isFinishing()) {
            Timber.d("RewardStatusActivity Destroy");
            isActive = false;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Timber.d("onResume");
        super.onResume();
        // The overlay labels and hints are refreshed only when the language changed since the last
        // resume.
        if (currentLanguage != LanguageUtil.getCurrentLanguage(this)) {
            currentLanguage = LanguageUtil.getCurrentLanguage(this);
            if (binding != null) {
                LanguageUtil.setTextLanguageResource(binding.tvBtnFacebookLogin, R.array.sign_in_with_facebook);
                LanguageUtil.setTextLanguageResource(binding.tvSignInEmail, R.array.sign_in_with_e_mail);
                LanguageUtil.setTextLanguageResource(binding.tvSignInEmailLabel, R.array.sign_in_with_e_mail);
                LanguageUtil.setTextLanguageResource(binding.tvOr, R.array.or);
                LanguageUtil.setTextLanguageResource(binding.tvSkip, R.array.skip);
                LanguageUtil.setTextLanguageResource(binding.btnSignIn, R.array.sign_in);
                LanguageUtil.setTextLanguageResource(binding.tvAccountQuestion, R.array.sign_in_question);
                LanguageUtil.setTextLanguageResource(binding.tvSignUp, R.array.sign_up);
                LanguageUtil.setTextLanguageResource(binding.tvForgetPassword, R.array.forgot_password);
                binding.etEmail.setHint(LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.email))));
                binding.etPassword.setHint(LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.password))));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook callback manager must see every result so the SDK login can complete.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

        // A successful return from the web view screen relays its promo session id and burn-point
        // list into this screen's result and finishes. The data intent is assumed to be non-null.
        if(requestCode == 2365 && resultCode == RESULT_OK){
            Intent i = new Intent();
            promoListSessionId = data.getStringExtra(ARG_PROMO_LIST_SESSION_ID);
            burnpointParcelableModelArrayList = data.getParcelableArrayListExtra("ARG_BURNPOINT_APPLIED");
            i.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED",burnpointParcelableModelArrayList);
            i.putExtra(ARG_PROMO_LIST_SESSION_ID,promoListSessionId);
            setResult(RESULT_OK,i);
            finish();
        }
    }

    @Override
    public Context getContext() {
        // Lets the presenter and view model reach this activity as a Context.
        return this;
    }

    @Override
    public Observable<EmailPassword> onForgetPassword() {
        // Each getter returns the subject itself, so subscribers receive every later onNext pushed
        // by this class.
        return forgetPasswordObservable;
    }

    @Override
    public Observable<EmailPassword> onSignInEmail() {
        return signInEmailObservable;
    }

    @Override
    public Observable<String> onSignInWithFacebookToken() {
        return signInWithFacebookTokenObservable;
    }

    @Override
    public Observable<EmailPassword> onSignUpEmail() {
        return signUpEmailObservable;
    }

    @Override
    public Observable<Void> onSubscribeUserInfo() {
        return subscribeUserInfoObservable;
    }

    @Override
    public Observable<Void> onTokenRefresh() {
        return tokenRefreshObservable;
    }

    /**
     * A single callback that setUpConstraintTransition invokes when its ChangeBounds transition
     * ends, used to chain the overlay's animation stages.
     */
    interface MyTransitionListener {
        void onTransitionEnd();
    }
}
