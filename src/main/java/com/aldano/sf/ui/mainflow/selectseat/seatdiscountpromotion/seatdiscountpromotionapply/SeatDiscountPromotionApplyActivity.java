/*
 * A screen for applying a seat-discount promotion code, or for adding a privilege, depending on
 * the apply type passed in the launching intent. onCreate reads the intent extras and finishes
 * early if a required id is missing. It then binds the layout and shows any detail already in the
 * intent; otherwise the detail arrives later through setData. As the ThirtyInch view, it gives its
 * presenter Rx streams for code edits, scan clicks and submit clicks, plus getters the presenter
 * reads when it builds a request. Results go back to the caller through setResult followed by
 * finish. A code read by BarcodeScanActivity comes back through onActivityResult and fills the
 * code field.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivitySeatDiscountPromotionApplyBinding;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.barcodescan.BarcodeScanActivity;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;

import timber.log.Timber;

public class SeatDiscountPromotionApplyActivity extends TiActivity<SeatDiscountPromotionApplyPresenter, SeatDiscountPromotionApplyView> implements SeatDiscountPromotionApplyView {

    /**
     * The key string is the same as the one later read for the description parcelable, so onCreate
     * reads one extra key twice, once as a String and once as a Parcelable.
     */
    public static final String ARG_TYPE = "ARG_DESC";
    /**
     * Request code for starting BarcodeScanActivity; onActivityResult only handles results that
     * carry this code.
     */
    private static final int REQUEST_CODE = 0x1b;
    /**
     * Result extra keys that setResultPromotion writes for the calling screen to read.
     */
    public static final String RETURN_AREAS = "RETURN_AREAS";
    public static final String RETURN_PROMO_LIST_SESSION_ID = "RETURN_PROMO_LIST_SESSION_ID";
    public static final String RETURN_SEAT_DISCOUNT_ITEM = "RETURN_SEAT_DISCOUNT_ITEM";

    private ActivitySeatDiscountPromotionApplyBinding binding;
    /**
     * Decides which presenter flow runs: the promo-code task for PROMOTION, the recog-to-member
     * task for any other type.
     */
    private SeatDiscountApplyType applyType;
    /**
     * Defaults to -1 when the extra is absent; only 0 switches on the lighter text colours and
     * leaves the status bar icons unchanged.
     */
    private int sessionMode;
    private String promotionId;
    private String sessionKey;
    /**
     * Only read from the intent for PROMOTION, so it stays null for privileges and is passed to
     * the request as is.
     */
    private String promoListSessionId = null;
    private StringLanguage title;
    private StringLanguage desc;
    private String type;
    private int qty;
    /**
     * Set only when the intent already carried a SeatPromotionDetail; the presenter can query it
     * through hasInitialSeatPromotionDetail.
     */
    private boolean hasInitialSeatPromotionDetail = false;
    /**
     * Both are filled by setData; a pps type of "usenow" together with a non-empty promo code
     * makes getCode return that code instead of the typed text.
     */
    private String ppsType;
    private String promoCode;

    /**
     * Received from the intent and put back unchanged into the promotion result, so the caller
     * gets its burnpoint selection back.
     */
    ArrayList<BurnpointParcelableModel> burnpointParcelableModelArrayList = new ArrayList<BurnpointParcelableModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra(ARG_TYPE);
        // The extra is an ordinal index into values(), with PROMOTION as the default; an int
        // outside the enum range throws ArrayIndexOutOfBoundsException here.
        applyType = SeatDiscountApplyType.values()[getIntent().getIntExtra("ARG_APPLY_TYPE",
            SeatDiscountApplyType.PROMOTION.ordinal())];


        sessionMode = getIntent().getIntExtra("ARG_SESSION_MODE", -1);
        promotionId = getIntent().getStringExtra("ARG_PROMOTION_ID");
        Timber.d("promotionId: %s", promotionId);

        // Replaces the initial empty list and is null when the intent has no such extra.
        this.burnpointParcelableModelArrayList =  getIntent().getParcelableArrayListExtra("ARG_BURNPOINT_APPLIED");

        // Each finish-and-return happens before setContentView, so binding is still null on these
        // paths; setProgressVisibility checks for that.
        if (applyType == SeatDiscountApplyType.PROMOTION) {
            sessionKey = getIntent().getStringExtra("ARG_SESSION_KEY");
            promoListSessionId = getIntent().getStringExtra("ARG_PROMO_LIST_SESSION_ID");
            if (promotionId == null || sessionKey == null) {
                finish();
                return;
            }
        } else {
            if (promotionId == null) {
                finish();
                return;
            }
            // For PROMOTION the description is not taken from the intent and only arrives through
            // setData.
            desc = getIntent().getParcelableExtra("ARG_DESC");
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_seat_discount_promotion_apply);
        binding.setSessionMode(sessionMode);
        // Applies the bound session mode now rather than on the next frame, before the colours
        // below override the layout.
        binding.executePendingBindings();

        // Session mode 0 overrides the code field and detail text with light colours.
        if (sessionMode == 0) {
            binding.etPromotionCode.setHintTextColor(Color.parseColor("#61FFFFFF"));
            binding.etPromotionCode.setTextColor(Color.parseColor("#c4FFFFFF"));
            binding.tvDetail.setTextColor(Color.WHITE);
        }

        title = getIntent().getParcelableExtra("ARG_TITLE");
        if (title != null) {
            binding.tvTitle.setText(LanguageUtil.getStringLanguage(this, title));
            // Sends the detail-view analytics event keyed by the English title; setData sends it
            // again when the title object changes.
            GoogleAnalyticsUtil
                .track((SfApplication) getApplication(), "sf_plus_package_detail", "sf_plus_package_detail",
                    "view_sf_plus_package_detail", title.getEn(), -1L);

        }
        if (desc != null) {
            binding.tvDetail.setText(LanguageUtil.getStringLanguage(this, desc));
        }
        String imageUrl = getIntent().getStringExtra("ARG_BANNER_URL");
        if (imageUrl != null) {
            ImageBindingUtils.loadImage(binding.ivPromotion, imageUrl);
        }

        // The status frame is hidden for privileges and for type "V"; for promotions,
        // setStatusData can change this again once detail data arrives.
        if (applyType == SeatDiscountApplyType.PRIVILEGE) {
            binding.frameStatus.setVisibility(View.GONE);
            setProgressVisibility(false);
        } else {
            if(type !=null && type.equals("V")){
                binding.frameStatus.setVisibility(View.GONE);
            }else{
                binding.frameStatus.setVisibility(View.VISIBLE);
            }
        }

        // Must run after the binding exists, because the window setup sizes and toggles the spacer
        // views in the binding.
        checkMultiWindowMode();

        binding.etPromotionCode.setHint(LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.promotion_code_hint)));

        SeatPromotionDetail seatPromotionDetail = getIntent().getParcelableExtra("ARG_SEAT_PROMOTION_DETAIL");
        // With detail from the intent, the screen renders at once and hides the loader; without
        // it, the loader stays until setData or an error hides it.
        if (seatPromotionDetail != null) {
            hasInitialSeatPromotionDetail = true;
            setProgressVisibility(false);
            setData(seatPromotionDetail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan fills the field. Setting the text also emits on onCodeChanged, so
        // the presenter enables submit; the cursor moves to the end and focus goes to the submit
        // button.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String scanResult = data.getStringExtra("RETURN_SCAN_RESULT");
            if (scanResult != null && scanResult.length() > 0) {
                binding.etPromotionCode.setText(scanResult);
                binding.etPromotionCode.setSelection(scanResult.length());
                binding.btnSubmit.requestFocus();
            }
        }
    }

    // detect if multi-window mode is on or off
    @SuppressLint("NewApi")
    private void checkMultiWindowMode() {
        // Multi-window mode does not exist before Android N, so older devices always get the
        // translucent setup.
        boolean isInMultiWindowMode;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            isInMultiWindowMode = false;
        } else {
            isInMultiWindowMode = isInMultiWindowMode();
        }
        setUpForTranslucentWindows(!isInMultiWindowMode);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setUpForTranslucentWindows(boolean windowsTranslucent) {

        // In translucent mode, the content draws under the status and navigation bars, so the top
        // and bottom spacer views are sized to those bar heights to keep controls clear of them.
        // The else branch undoes each flag and hides both spacers.
        if (windowsTranslucent) {
            // make navbar translucent
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // let the window draw the system bar backgrounds instead of a translucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // transparent status bar with light status bar icons styling - for M and up
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons; session mode 0
                // keeps the default light icons to match its light text styling.
                if (sessionMode != 0) {
                    binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }

            // add stuff to adjust for the toolbar and bottom navbar
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);

            ViewUtil.setNavigationBarHeight(getApplicationContext(), binding.vBottomBarMargin);
            binding.vBottomBarMargin.setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Clears just the translucent-navigation bit through the attributes mask and keeps the
            // other window flags.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attributes);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Masks out only the light-status-bar bit, so the other system UI visibility flags on
            // the root stay as they are.
            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            binding.vToolBarMargin.setVisibility(View.GONE);

            binding.vBottomBarMargin.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch-down outside the focused text field clears its focus and hides the keyboard. Raw
        // screen coordinates are used because getGlobalVisibleRect gives screen-space bounds. The
        // event is still dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        // An IllegalArgumentException from normal dispatch is swallowed, and the event is reported
        // as not handled.
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException illex) {
            return false;
        }
    }

    @Override
    public void setProgressVisibility(boolean show) {
        // Guarded because the presenter may call this while binding is still null, for example
        // after onCreate returned early.
        if (binding != null && binding.includeLoading != null) {
            binding.includeLoading.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okListener) {
        DialogUtil.show(this, message, 1, okListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // Unlike the single-button variants above, this one passes a second listener for cancel.
        DialogUtil.show(this, message, 2, okListener, cancelListener);
    }

    @NonNull
    @Override
    public SeatDiscountPromotionApplyPresenter providePresenter() {
        return new SeatDiscountPromotionApplyPresenter();
    }

    @Override
    public Observable<CharSequence> onCodeChanged() {
        // RxBinding emits the current text on subscribe and then once per change; the presenter
        // maps each value to the submit button's enabled state.
        return RxTextView.textChanges(binding.etPromotionCode);
    }

    @Override
    public Observable<Void> onScanClicked() {
        return RxView.clicks(binding.ibScan);
    }

    @Override
    public Observable<Void> onSubmitClicked() {
        return RxView.clicks(binding.btnSubmit);
    }

    @Override
    public void setSubmitEnable(boolean enable) {
        binding.btnSubmit.setEnabled(enable);
    }

    @Override
    public void goToScan() {
        startActivityForResult(new Intent(this, BarcodeScanActivity.class), REQUEST_CODE);
    }

    @Override
    public String getCode() {
        // In "usenow" mode the input field is hidden, so the promotion's own code is submitted in
        // place of the typed text.
        if (ppsType != null && ppsType.equals("usenow") && promoCode != null && promoCode.length() > 0) {
            return promoCode;
        } else {
            return binding.etPromotionCode.getText().toString();
        }
    }

    @Override
    public void setResultPromotion(String promoListSessionId, List<SeatAreaModel> areas, SeatDiscountItemModel seatDiscountItemModel) {
        // The caller receives the promo list session id, the discounted areas, the built discount
        // item and the unchanged burnpoint list. The raw ArrayList cast requires areas to be an
        // ArrayList at runtime.
        Intent intent = new Intent();
        intent.putExtra(RETURN_PROMO_LIST_SESSION_ID, promoListSessionId);
        intent.putParcelableArrayListExtra(RETURN_AREAS, (ArrayList) areas);
        intent.putExtra(RETURN_SEAT_DISCOUNT_ITEM, seatDiscountItemModel);

        intent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", burnpointParcelableModelArrayList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setData(SeatPromotionDetail seatPromotionDetail) {
        // This compares references, so a detail whose title is a different object, even with equal
        // text, resets the title text and sends the analytics event again.
        if (title != seatPromotionDetail.getTitle()) {
            title = seatPromotionDetail.getTitle();
            binding.tvTitle.setText(LanguageUtil.getStringLanguage(this, title));
            GoogleAnalyticsUtil
                .track((SfApplication) getApplication(), "sf_plus_package_detail", "sf_plus_package_detail",
                    "view_sf_plus_package_detail", title.getEn(), -1L);
        }
        // These fields feed the getters the presenter reads when a submit builds the request and
        // the discount item.
        desc = seatPromotionDetail.getDesc();
        type = seatPromotionDetail.getType();
        qty = seatPromotionDetail.getQty();
        ppsType = seatPromotionDetail.getPps_type();

        // Must come after type is assigned, since setStatusData branches on the field rather than
        // on the detail object.
        setStatusData(seatPromotionDetail);

        ImageBindingUtils.loadImage(binding.ivPromotion, seatPromotionDetail.getImage_url());
        binding.tvDetail.setText(LanguageUtil.getStringLanguage(this, seatPromotionDetail.getDesc()));

        this.promoCode = seatPromotionDetail.getPromo_code();
        // "usenow" with a non-empty code hides the instruction, the input and the scan button,
        // relabels submit, and enables it even though nothing is typed.
        if (ppsType != null && ppsType.equals("usenow") && promoCode != null && promoCode.length() > 0) {
            binding.tvInstruction.setVisibility(View.GONE);
            binding.etPromotionCode.setVisibility(View.GONE);
            binding.ibScan.setVisibility(View.GONE);
            LanguageUtil.setTextLanguageResource(binding.btnSubmit, R.array.use_now);
            binding.btnSubmit.setEnabled(true);
        } else {
            binding.tvInstruction.setVisibility(View.VISIBLE);
            binding.etPromotionCode.setVisibility(View.VISIBLE);
            binding.ibScan.setVisibility(View.VISIBLE);
            LanguageUtil.setTextLanguageResource(binding.btnSubmit, R.array.confirm);
            // Otherwise submit starts enabled only if the field already holds text, the same rule
            // the presenter applies on each text change.
            binding.btnSubmit.setEnabled(binding.etPromotionCode.getText().toString().length() > 0);
        }

    }

    /**
     * Requires type to be non-null because equals is called on it. Types "V" and "E" hide the
     * status frame, and "P" shows the expiry date and the quota bar; any other type leaves the
     * frame's visibility as it was.
     */
    private void setStatusData(SeatPromotionDetail seatPromotionDetail){
        Timber.d("SeatPromotionDetail type: %s",type);

        if (type.equals("V") || type.equals("E")) {
            binding.frameStatus.setVisibility(View.GONE);
        }else if(type.equals("P")){
        binding.frameStatus.setVisibility(View.VISIBLE);

        // The end date is parsed as yyyy-MM-dd and shown as "dd MMM yyyy" in English, with a
        // separate Thai rendering.
        if(seatPromotionDetail.getEnd_date()!=null && !seatPromotionDetail.getEnd_date().equals("")) {
            try {

                String inputDate = seatPromotionDetail.getEnd_date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",new Locale("en"));
                Date dt = sdf.parse(inputDate);

                SimpleDateFormat sdfOut = new SimpleDateFormat("dd MMM yyyy",new Locale("en"));
                String enOut = sdfOut.format(dt);

                // The '|' is not a pattern letter, so it appears literally in the output and marks
                // where the year starts for the split below.
                sdfOut = new SimpleDateFormat("dd MMM |yyyy",new Locale("th"));
                String thOut = sdfOut.format(dt);

                // Thai text uses the Buddhist era year
                String[] thOutArr = thOut.split("\\|");
                // The formatted year is increased by 543, so a formatted year of 2000 is shown as
                // 2543; the part before the '|' keeps its trailing space.
                String thYearBuddhist = (Integer.parseInt(thOutArr[1])+543)+"";
                thOut = thOutArr[0] + thYearBuddhist;

                binding.tvExpireDate.setText(LanguageUtil.getStringLanguage(this,new StringLanguage(enOut,thOut)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // Remaining quota as a percentage: a balance of 30 out of 200 gives 15, which falls in the
        // red band at a quarter width. 25 to 70 inclusive is yellow at two-thirds width, and above
        // 70 is green at full width.
        double quotaTotalBalPercent = ((double)seatPromotionDetail.getQuota_total_bal()/(double)seatPromotionDetail.getQuota_total())*100;

        // A zero total or a zero balance skips the bar entirely, so tvStatus keeps its earlier
        // look and visibility.
        if(seatPromotionDetail.getQuota_total()!=0 && seatPromotionDetail.getQuota_total_bal()!=0) {

            // Each band's width is a fraction of the widthStatus view's measured width, so the
            // result depends on that view already having been measured.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.tvStatus.getLayoutParams();

            if (quotaTotalBalPercent < 25) {
                //status Red
                binding.tvStatus.setBackgroundResource(R.drawable.bg_reward_status_red);
                params.width = findViewById(R.id.widthStatus).getMeasuredWidth() / 4;
                LanguageUtil.setTextLanguageResource(binding.tvStatus, R.array.reward_label_reward_last);

            } else if (quotaTotalBalPercent <= 70) {
                //status Yellow
                binding.tvStatus.setBackgroundResource(R.drawable.bg_reward_status_yellow);
                params.width = (int) (findViewById(R.id.widthStatus).getMeasuredWidth() / 1.5);
                LanguageUtil.setTextLanguageResource(binding.tvStatus, R.array.reward_label_reward_in_demand);
            } else {
                //status Green
                binding.tvStatus.setBackgroundResource(R.drawable.bg_reward_status_green);
                params.width = findViewById(R.id.widthStatus).getMeasuredWidth();
                LanguageUtil.setTextLanguageResource(binding.tvStatus, R.array.reward_label_reward_availiable);
            }

            binding.tvStatus.setLayoutParams(params);

            // The quota bar is made visible only here, after its colour, width and label are set.
            binding.tvStatus.setVisibility(View.VISIBLE);
        }


    }
    }


    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }


    @Override
    public void privilegeAddSuccess() {
        // The privilege flow returns RESULT_OK without a data intent, unlike setResultPromotion.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public SeatDiscountApplyType getApplyType() {
        return applyType;
    }

    @Override
    public Context getContext() {
        // The activity itself is the context the presenter passes to SfAuth.uidObservable.
        return this;
    }

    @Override
    public StringLanguage getDesc() {
        return desc;
    }

    @Override
    public boolean hasInitialSeatPromotionDetail() {
        return hasInitialSeatPromotionDetail;
    }

    @Override
    public String getPpsType() {
        return ppsType;
    }

    @Override
    public String getPromoListSessionId() {
        return promoListSessionId;
    }

    @Override
    public StringLanguage getPromoTitle() {
        return title;
    }

    @Override
    public String getPromotionId() {
        return promotionId;
    }

    @Override
    public int getQty() {
        // Stays 0 until setData runs, and the presenter copies it into the discount item's
        // quantities.
        return qty;
    }

    @Override
    public String getSessionKey() {
        // Only set for PROMOTION, so it is null in the privilege flow.
        return sessionKey;
    }

    @Override
    public String getType() {
        return type;
    }

}
