/*
 * Lets the user spend loyalty points on a seat promotion and then applies the resulting vouchers
 * to a booking session. onCreate reads the intent extras, wires the views, creates the view model
 * and starts loading the promotion detail and the point balance; the detail arrives in setData and
 * the balance in getPointSuccess. The view model holds the chosen rights count and pushes each
 * change back through the observer set in initObserve. On submit, coupon barcodes from the
 * use-points call are matched against the burnpoint promotion list, and the matches are applied
 * one request at a time. The applied list and the promo-list session id go back to the caller as
 * the activity result in onBackPressed.
 */
package com.aldano.sf.ui.rewardaccept.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aldano.sf.R;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.service.api.ApiCallback;
import com.aldano.sf.ui.mainflow.selectseat.interfaces.ISeatingCallback;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointPromotionModel;
import com.aldano.sf.ui.mainflow.selectseat.models.PromotionRepository;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountApplyType;
import com.aldano.sf.ui.mainflow.selectseat.types.PromotionStatus;
import com.aldano.sf.ui.rewardaccept.interfaces.IBurnPointConfirm;
import com.aldano.sf.ui.rewardaccept.model.GetPointsModel;
import com.aldano.sf.ui.rewardaccept.model.RewardStatusModel;
import com.aldano.sf.ui.rewardaccept.model.UsePointsModel;
import com.aldano.sf.ui.rewardaccept.services.CardType;
import com.aldano.sf.ui.rewardaccept.viewmodel.BurnPointConfirmViewModel;
import com.aldano.sf.ui.rewardaccept.viewmodel.BurnPointConfirmViewModelFactory;
import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as the view, API and navigation side of IBurnPointConfirm. The activity itself is passed to
 * the view model factory, and its overridden callbacks are where loaded data, failures and
 * point-count changes come back into the screen.
 */
public class BurnPointConfirmActivity extends AppCompatActivity implements IBurnPointConfirm.View, IBurnPointConfirm.Api, IBurnPointConfirm.Navigation {

    /**
     * Intent keys shared with callers. ARG_PROMO_LIST_SESSION_ID is used both to read the incoming
     * id and to return the id, which may have been filled in here, from onBackPressed.
     */
    public static final String ARG_SESSION_KEY = "ARG_SESSION_KEY";
    public static final String ARG_PROMO_LIST_SESSION_ID = "ARG_PROMO_LIST_SESSION_ID";
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_DESC = "ARG_DESC";
    public static final String RETURN_AREAS = "RETURN_AREAS";
    public static final String RETURN_SEAT_DISCOUNT_ITEM = "RETURN_SEAT_DISCOUNT_ITEM";
    public static final String ARG_PROMOTION_ID = "ARG_PROMOTION_ID";
    public static final String RETURN_PROMO_LIST_SESSION_ID = "RETURN_PROMO_LIST_SESSION_ID";
    public static final String ARG_SESSION_MODE = "ARG_SESSION_MODE";
    public static final String ARG_APPLY_TYPE = "ARG_APPLY_TYPE";
    public static final String ARG_BANNER_URL = "ARG_BANNER_URL";
    /**
     * Fixed request code held by this activity.
     */
    private static final int REQUEST_CODE = 27;
    public ConstraintLayout constraintLayout;
    private ConstraintLayout clRoot;
    private TextView tvTitle;
    private View vToolBarMargin;
    private View vBottomBarMargin;
    /**
     * Stays null until the intent supplies it or the first ReturnItem callback in ApplyPromotion
     * fills it in.
     */
    private String promoListSessionId = null;
    /**
     * Chosen in getData from the intent's ordinal. It decides which extras are required and
     * whether the detail is loaded at all, so getData must run before getDataFromFirebase.
     */
    private SeatDiscountApplyType applyType;

    private String type;
    private StringLanguage title;
    private StringLanguage desc;
    private String bank;
    private String promotionId;
    private int sessionMode;
    private String cinemaId;
    private String sessionKey;
    private int qty;
    private Button btnSubmit;

    private ImageView ivPromotion,ivCreditCard;
    private Button ivAddPoint;
    private Button ivRemovePoint;
    private TextView tvRight;
    private TextView tvBurnPoint;
    private TextView tvYourPoint;
    private TextView tvDescription;
    private TextView tvSeatQty;
    private TextView tvSeatQtyUnit;
    private TextView tvYourPointsLabel;
    private TextView tvUnitPointsLabel,tvUnitPointsLabel2;
    private TextView tvBurnPointsLabel;
    private TextView tvMaxRight;
    private BurnPointConfirmViewModel viewModel;
    /**
     * Starts with the selected-seat extra, then is overwritten in usePoint with the rights count
     * being submitted.
     */
    private String promotionQTY = "";
    private String promotionCode = "";
    private String pointBalance;
    private String accesstoken;
    private String cardNumber ="";
    private String cardName;
    private String cardEntity ="";
    private PromotionRepository repository =new PromotionRepository();
    /**
     * Applied burnpoint entries. onCreate replaces this with the caller's "ARG_BURNPOINT_APPLIED"
     * list, ApplyPromotion appends to it, and onBackPressed returns it. Callers should pass that
     * extra, because a missing extra leaves this null before the size checks in ApplyPromotion.
     */
    private ArrayList<BurnpointParcelableModel> burnpointParcelableModelArrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the views.
        setContentView(R.layout.activity_burn_point_confirm);
        sessionKey = getIntent().getStringExtra(ARG_SESSION_KEY);
        promoListSessionId = getIntent().getStringExtra(ARG_PROMO_LIST_SESSION_ID);
        // Replaces the empty list from the field initializer with whatever the caller passed,
        // including entries from earlier visits to this screen.
        burnpointParcelableModelArrayList = getIntent().getParcelableArrayListExtra("ARG_BURNPOINT_APPLIED");
        initView();
        // The view model has to exist before initObserve and getData, because getData passes
        // per_points to it.
        viewModel = new ViewModelProvider(this, new BurnPointConfirmViewModelFactory(this)).get(BurnPointConfirmViewModel.class);
        initObserve();
        // getData fills applyType, promotionId and accesstoken, which the next two calls read. If
        // getData calls finish(), onCreate still runs the remaining lines.
        getData();
        getDataFromFirebase();
        getPoint();


    }

    @Override
    public void initView() {
        // includeLoading is the loading overlay that showLoading and hideLoading show and hide.
        constraintLayout = findViewById(R.id.includeLoading);
        clRoot = findViewById(R.id.clRoot);
        tvTitle = findViewById(R.id.tvTitle);
        vToolBarMargin = findViewById(R.id.vToolBarMargin);
        vBottomBarMargin = findViewById(R.id.vBottomBarMargin);
        btnSubmit = findViewById(R.id.btnSubmit);
        ivPromotion = findViewById(R.id.ivPromotion);
        ivAddPoint = findViewById(R.id.ivAddPoint);
        ivRemovePoint = findViewById(R.id.ivRemovePoint);
        tvRight = findViewById(R.id.tvRight);
        tvBurnPoint = findViewById(R.id.tvBurnPoint);
        tvYourPoint = findViewById(R.id.tvYourPoint);
        tvDescription = findViewById(R.id.tvDescription);
        ivCreditCard = findViewById(R.id.ivCreditCard);
        tvSeatQty = findViewById(R.id.tvSeatQty);
        tvSeatQtyUnit = findViewById(R.id.tvSeatQtyUnit);
        tvYourPointsLabel = findViewById(R.id.tvYourPointsLabel);
        tvUnitPointsLabel = findViewById(R.id.tvUnitPointsLabel);
        tvUnitPointsLabel2 = findViewById(R.id.tvUnitPointsLabel2);
        tvBurnPointsLabel = findViewById(R.id.tvBurnPointsLabel);
        tvMaxRight = findViewById(R.id.tvMaxRight);

        LanguageUtil.setTextLanguageResource(tvYourPointsLabel, R.array.burn_point_label_your_point);
        LanguageUtil.setTextLanguageResource(tvUnitPointsLabel, R.array.burn_point_label_point);
        LanguageUtil.setTextLanguageResource(tvUnitPointsLabel2, R.array.burn_point_label_point);
        LanguageUtil.setTextLanguageResource(tvBurnPointsLabel, R.array.burn_point_label);
        LanguageUtil.setTextLanguageResource(btnSubmit, R.array.confirm);
        LanguageUtil.setTextLanguageResource(tvMaxRight, R.array.label_max_right);

        btnSubmit.setOnClickListener(v -> onClickSubmit());
        ivAddPoint.setOnClickListener(v -> onPlusPoints());
        ivRemovePoint.setOnClickListener(v -> onMinusPoints());
        // Submit starts disabled until the rights observer reports a positive count.
        buttonDisable();
        // Sets the window insets and bar flags for the current window mode. It needs clRoot and
        // the margin views, so it runs after the lookups above.
        checkMultiWindowMode();

    }

    @Override
    public void initObserve() {
        // The rights count arrives as a string and is parsed twice; text that isn't a number makes
        // parseInt throw. For example, "0" disables submit, "3" enables submit and the plus
        // button, and "7" enables submit but disables plus and shows the max-rights notice.
        viewModel.observeCurrentRights().observe(this, s -> {
            tvRight.setText(s);
            if (Integer.parseInt(s) <= 0) {
                buttonDisable();
            } else {
                buttonEnable();

            }
            // A count of exactly 7 is treated as the upper limit on this screen. This also enables
            // or disables the plus button, which onPointNotMaxRight leaves alone.
            if (Integer.parseInt(s) == 7) {
                ivAddPoint.setBackgroundResource(R.drawable.ic_plus_disable);
                tvMaxRight.setVisibility(View.VISIBLE);
                ivAddPoint.setEnabled(false);
            } else {
                ivAddPoint.setBackgroundResource(R.drawable.selector_plus);
                tvMaxRight.setVisibility(View.GONE);
                ivAddPoint.setEnabled(true);
            }

        });

    }

    @Override
    public void getPromotionDetail() {
        // Requests the reward status for this cinema and promotion. Its result arrives in
        // getPromotionDetailSuccess or getPromotionDetailFail.
        viewModel.apiGetStatusReward(cinemaId, "YOUR_CLIENT_ID", "0", "admin", "YOUR_API_PASSWORD", "WWW", promotionId);
    }

    @Override
    public void getData() {
        // Turns the int extra back into an enum through its ordinal and defaults to PROMOTION when
        // the extra is absent. An int outside the enum's range would throw
        // ArrayIndexOutOfBoundsException.
        applyType = SeatDiscountApplyType.values()[getIntent().getIntExtra(ARG_APPLY_TYPE, SeatDiscountApplyType.PROMOTION.ordinal())];
        if (applyType == SeatDiscountApplyType.PROMOTION) {
            promotionId = getIntent().getStringExtra(ARG_PROMOTION_ID);
            cinemaId = getIntent().getStringExtra("ARG_CINEMA_ID");
            cardName = getIntent().getStringExtra("card_name");
            pointBalance = getIntent().getStringExtra("point_balance");
            accesstoken = getIntent().getStringExtra("access_token");
            promotionQTY = getIntent().getStringExtra("EXTRA_SELECTED_SEAT");
            promotionCode = getIntent().getStringExtra("promotion_code");
            cardNumber = getIntent().getStringExtra("card_number");
            cardEntity = getIntent().getStringExtra("card_entity");
            // per_points defaults to 0 when the extra is missing. It is passed to the view model
            // before any plus or minus tap can happen.
            int perPoints = getIntent().getIntExtra("per_points", 0);
            viewModel.setPerPoints(perPoints);


            sessionKey = getIntent().getStringExtra(ARG_SESSION_KEY);
            promoListSessionId = getIntent().getStringExtra(ARG_PROMO_LIST_SESSION_ID);
            // The PROMOTION flow needs both a promotion id and a session key to apply vouchers
            // later, so the screen closes without either one.
            if (promotionId == null || sessionKey == null) {
                finish();
                return;
            }
        } else {
            // Reads the same extras as the PROMOTION branch, but here only the promotion id is
            // required, and the ARG_DESC parcelable is read as well.
            promotionId = getIntent().getStringExtra(ARG_PROMOTION_ID);
            cinemaId = getIntent().getStringExtra("ARG_CINEMA_ID");
            cardName = getIntent().getStringExtra("card_name");
            pointBalance = getIntent().getStringExtra("point_balance");
            accesstoken = getIntent().getStringExtra("access_token");
            promotionQTY = getIntent().getStringExtra("EXTRA_SELECTED_SEAT");
            promotionCode = getIntent().getStringExtra("promotion_code");
            cardNumber = getIntent().getStringExtra("card_number");
            cardEntity = getIntent().getStringExtra("card_entity");
            int perPoints = getIntent().getIntExtra("per_points", 0);
            viewModel.setPerPoints(perPoints);


            if (promotionId == null) {
                finish();
                return;
            }
            desc = getIntent().getParcelableExtra(ARG_DESC);
        }



        // Picks the card icon by lowercasing the detected card type and matching a substring. For
        // example, a detected type whose text is "VISA" becomes "visa" and picks the visa icon. A
        // null or empty number, or an unmatched type, gets the default icon.
        if (cardNumber != null && !cardNumber.equals("")) {
            String number = CardType.detect(cardNumber).toString().toLowerCase();
            if (number.contains("visa")) {
                ivCreditCard.setImageResource(R.drawable.ic_card_visa);
            } else if (number.contains("jcb")) {
                ivCreditCard.setImageResource(R.drawable.ic_card_jcb);
            } else if (number.contains("mastercard")) {
                ivCreditCard.setImageResource(R.drawable.ic_card_mastercard);
            } else {
                ivCreditCard.setImageResource(R.drawable.ic_card_def);
            }
        } else {
            ivCreditCard.setImageResource(R.drawable.ic_card_def);
        }

    }

    @Override
    public void onClickSubmit() {

        usePoint();

    }

    @Override
    public void onMinusPoints() {
        // The view model decides the new count. The result comes back through the observer, not
        // from this call.
        viewModel.setMinusPoint();
    }

    @Override
    public void onPlusPoints() {
        viewModel.setPlusPoint();

    }

    @Override
    public void setBurnPoints(int burnPoints) {
        // Formats with grouping and no decimals, so 12500 becomes "12,500" in an English locale.
        tvBurnPoint.setText(setStringCommasAndDigit((double) burnPoints, 0));
    }

    @Override
    public void getPromotionDetailSuccess(RewardStatusModel rewardStatusModel) {
        hideLoading();
        // The quota arrives as text; a non-numeric value throws. The parsed value caps the rights
        // in the view model and is shown as "<quota> <units-left label>".
        int quotaTotalBal = Integer.parseInt(rewardStatusModel.getBody().getQuotaTotalBal());
        viewModel.setMaxRights(quotaTotalBal);


        StringLanguage unitLeft = new StringLanguage(getResources().getStringArray(R.array.burn_point_unit_left));
        String remaining = LanguageUtil.getStringLanguage(this, unitLeft);
        StringBuilder builder = new StringBuilder();
        String qtyLeft = builder.append(quotaTotalBal).append(" ").append(remaining).toString();
        tvSeatQty.setText(qtyLeft);

    }

    @Override
    public void getPromotionDetailFail() {
        hideLoading();
    }

    @Override
    public void getPoint() {
        // Uses the access token read in getData, so this must run after getData.
        viewModel.apiGetPoints("0", "admin", "YOUR_API_PASSWORD", accesstoken);
    }

    @Override
    public void getPointSuccess(GetPointsModel getPointsModel) {
        // The balance text is parsed as a double and shown without decimals, so "1500" is
        // displayed as "1,500".
        tvYourPoint.setText(setStringCommasAndDigit(Double.valueOf(getPointsModel.getBody().getPointBalance()), 0));
    }

    /**
     * On failure the balance label keeps whatever it already shows.
     */
    @Override
    public void getPointFail() {

    }

    /**
     * Always two decimals with grouping: 1234.5 becomes "1,234.50". The separators follow the
     * device's default locale.
     */
    private String setStringCommasAndDigit(Double money) {
        return String.format(Locale.getDefault(), "%,.2f", money);
    }

    private String setStringCommasAndDigit(Double money, int decimalDigits) {
        // Builds a pattern such as "%,.0f" from decimalDigits. Formatter rounds half up, so 2.5
        // with 0 digits becomes "3".
        return String.format(Locale.getDefault(), ("%,." + decimalDigits + "f"), money);
    }

    @Override
    public void usePoint() {
        // The overlay stays visible until one of the success or failure paths below hides it.
        showLoading();
        String burnpointUserId = SfAuth.currentUserUid(getApplicationContext());
        // The number submitted is the rights count currently displayed, not a value read from the
        // view model.
        promotionQTY = tvRight.getText().toString();
        // bank comes from setData, so it is null if the detail has not loaded yet.
        viewModel.apiSubmit("YOUR_CLIENT_ID",
                "0",
                "admin",
                "YOUR_API_PASSWORD",
                "ANDROID",
                accesstoken,
                promotionCode,
                tvRight.getText().toString(),
                cinemaId,
                burnpointUserId,
                viewModel.getPartnerCode(),
                bank);
    }

    @Override
    public void usePointSuccess(UsePointsModel usePointsModel) {
        // Collects the distinct coupon barcodes. Later they are compared with each burnpoint
        // promotion's partnerCode to pick the vouchers to apply.
        ArrayList<String> burnpointPartnerCodes = new ArrayList<>();
        for (UsePointsModel.Body.CouponCode couponCode : usePointsModel.getBody().getCouponCode()) {
            if (!burnpointPartnerCodes.contains(couponCode.getBarcode())) {
                burnpointPartnerCodes.add(couponCode.getBarcode());
            }
        }

        // With no coupons there is nothing to apply, so the screen returns the applied list
        // unchanged.
        if (burnpointPartnerCodes.size() > 0) {
            ArrayList<BurnpointPromotionModel> vouchers = new ArrayList<>();
            // Fetches the full burnpoint promotion list and keeps only promotions whose
            // partnerCode matches a returned barcode, skipping any already collected.
            repository.GetPromotionBurnpointList("0", "admin", "YOUR_API_PASSWORD", new ApiCallback<ListVoucherModel>() {
                @Override
                public void success(ListVoucherModel response) {
                    for (BurnpointPromotionModel promo : repository.ProcessResponseGetPromotionBurnpointList(response)) {
                        if (!vouchers.contains(promo) && burnpointPartnerCodes.contains(promo.partnerCode))
                            vouchers.add(promo);
                    }
                    // Loading is hidden at the end of the ApplyPromotion chain, not here.
                    ApplyPromotion(vouchers);
                }

                @Override
                public void fail(String code, String message) {
                    // If the list can't be fetched, the screen still returns the entries applied
                    // before this call.
                    hideLoading();
                    onBackPressed();
                }
            });
        } else {
            hideLoading();
            onBackPressed();
        }
    }

    /**
     * Applies the first voucher in the list, removes it in the callback, then calls itself with
     * the shorter list, so requests run one after another. It changes the list it is given. With
     * three vouchers, three apply requests run in turn, and the fourth call finds the list empty,
     * hides loading and returns the result.
     */
    private void ApplyPromotion(List<BurnpointPromotionModel> burnpointPromotionModelList) {
        if (burnpointPromotionModelList.size() > 0) {
            setProgressBarVisibility(true);
            BurnpointPromotionModel currentItem = burnpointPromotionModelList.get(0);
            repository.ApplyPromotion(sessionKey, promoListSessionId, currentItem, new ISeatingCallback() {
                @Override
                public void ReturnItem(String sessionId, String partnerCode, List<SeatAreaModel> areaModels, List<SeatDiscountItemModel> promotionApplyList) {

                    // The first session id returned is kept and reused for later applies and for
                    // the result, so every voucher ends up in the same promo-list session.
                    if (promoListSessionId == null) {
                        promoListSessionId = sessionId;
                    }
                    // An empty list takes the first entry directly. Its status is EXPIRED when no
                    // seat areas came back and APPLIED otherwise.
                    if (burnpointParcelableModelArrayList.size() == 0) {
                        burnpointParcelableModelArrayList.add(new BurnpointParcelableModel(partnerCode, promotionApplyList, areaModels, (areaModels == null ? PromotionStatus.EXPIRED : PromotionStatus.APPLIED).toString()));
                    }else {
                        // If any existing entry already has this partner code, nothing is added.
                        // Otherwise one new entry is added and the loop stops. So each callback
                        // adds at most one entry.
                        for (BurnpointParcelableModel burnpointParcelableModel : burnpointParcelableModelArrayList) {

                            if (hasAppliedPartnerCode(partnerCode)) {
                                break;
                            }


                                if (areaModels == null) {
                                    burnpointParcelableModelArrayList.add(new BurnpointParcelableModel(partnerCode, promotionApplyList, areaModels, PromotionStatus.EXPIRED.toString()));
                                } else {
                                    burnpointParcelableModelArrayList.add(new BurnpointParcelableModel(partnerCode, promotionApplyList, areaModels, PromotionStatus.APPLIED.toString()));
                                    break;
                                }
                            break;
                        }

                    }
                    // Advances the chain. Because the current item is removed before the recursive
                    // call, each voucher is sent at most once.
                    burnpointPromotionModelList.remove(currentItem);
                    ApplyPromotion(burnpointPromotionModelList);
                }

                @Override
                public void showPermissionDenied() {
                    // On this path the chain does not continue: no later voucher is applied, and
                    // the dialog is the only response shown.
                    StringLanguage stringLanguage = new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied));
                    DialogUtil.show(BurnPointConfirmActivity.this, stringLanguage, 1, null, null);

                }
            });

        } else {
            hideLoading();
            onBackPressed();
        }
    }

    /**
     * Linear scan that compares partner codes with equals, so every stored entry's partnerCode
     * must be non-null.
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
    public void onBackPressed() {
        // Every exit from this screen comes through here, including the error and mismatch
        // dialogs. The result is always RESULT_OK, carrying the applied list and the promo-list
        // session id.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", burnpointParcelableModelArrayList);
        intent.putExtra(ARG_PROMO_LIST_SESSION_ID, promoListSessionId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void usePointFail() {
        hideLoading();
        // The error dialog's OK button reloads data and resets the counts before the screen
        // returns.
        showDialogError();
    }

    @Override
    public void getDataFromFirebase() {
        // Only the PROMOTION flow loads the Firebase detail, which arrives in setData. applyType
        // is set in getData, so it is null if this runs earlier.
        if (applyType.equals(SeatDiscountApplyType.PROMOTION))
            viewModel.firebaseDataDetail(promotionId);
    }

    @Override
    public void setData(SeatPromotionDetail seatPromotionDetail) {
        type = seatPromotionDetail.getType();
        qty = seatPromotionDetail.getQty();
        // Kept for usePoint, which sends it with the submit request.
        bank = seatPromotionDetail.getBank();

        LanguageUtil.setTextLanguageResource(tvSeatQtyUnit, R.array.burn_point_unit_left);
        if (title!=seatPromotionDetail.getTitle())
            tvTitle.setText(LanguageUtil.getStringLanguage(this, seatPromotionDetail.getTitle()));
        // The description shows the part of the title after the first '|' (see setDesc).
        tvDescription.setText(setDesc(LanguageUtil.getStringLanguage(this, seatPromotionDetail.getTitle())));
        ImageBindingUtils.loadImage(ivPromotion, seatPromotionDetail.getImage_url());

        // The code taken from the description must equal the card_entity extra. If it differs, a
        // dialog the user can't cancel appears, and its OK button returns the result and closes
        // the screen. For example, a description "info|x=ABC" gives "ABC", which is then compared
        // with cardEntity.
        String margetSrcCode = getMargetSrcCode(LanguageUtil.getStringLanguage(this, seatPromotionDetail.getDesc()));
        if (!margetSrcCode.equals(cardEntity)) {
            MaterialDialog builderDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_webview_error, true)
                    .cancelable(false)
                    .build();
            // A transparent window background lets the custom layout's own shape show around the
            // content.
            Objects.requireNonNull(builderDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            View layout = builderDialog.getCustomView();
            if (layout != null) {
                layout.setPadding(10, 0, 10, 0);
                TextView tvTitle = layout.findViewById(R.id.tvTitle);
                TextView tvContent = layout.findViewById(R.id.tvContent);
                Button btnOK = layout.findViewById(R.id.btnOK);
                LanguageUtil.setTextLanguageResource(tvTitle, R.array.dialog_error_card_entity_not_match_title);
                LanguageUtil.setTextLanguageResource(tvContent, R.array.dialog_error_card_entity_not_match_content);
                LanguageUtil.setTextLanguageResource(btnOK, R.array.ok);
                btnOK.setOnClickListener(v1 -> {

                    onBackPressed();
                    builderDialog.dismiss();
                });
                builderDialog.show();
            }
        }

        // The quota from the Firebase detail caps the rights in the view model, using the same
        // label format as getPromotionDetailSuccess.
        int quota_total_bal = seatPromotionDetail.getQuota_total_bal();
        viewModel.setMaxRights(quota_total_bal);


        StringLanguage unitLeft = new StringLanguage(getResources().getStringArray(R.array.burn_point_unit_left));
        String remaining = LanguageUtil.getStringLanguage(this, unitLeft);
        StringBuilder builder = new StringBuilder();
        String qtyLeft = builder.append(quota_total_bal).append(" ").append(remaining).toString();
        tvSeatQty.setText(qtyLeft);


    }

    /**
     * Returns the text after the first '|' when there is one: "A|B|C" gives "B" and "A" gives "A".
     * A null input raises an exception that is caught here, and null is returned.
     */
    private String setDesc(String desc) {
        try {
            String[] split = desc.split("\\|");
            if (split.length==1){
                return split[0];
            }else {
                return split[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desc;
    }

    /**
     * Takes the last '|' segment, then the text after its last '='. For example, "info|x=Y" gives
     * "Y", and a string with neither separator comes back whole. A null input is caught and null
     * is returned.
     */
    private String getMargetSrcCode(String desc) {
        try {
            String[] arrayBar = desc.split("\\|");
            String[] link = arrayBar[arrayBar.length - 1].split("=");
            return link[link.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desc;
    }

    @Override
    public void buttonEnable() {
        // The background and the enabled state change together, so the look always matches whether
        // the button can be tapped.
        btnSubmit.setBackgroundResource(R.drawable.bg_btn_submit_reward);
        btnSubmit.setEnabled(true);
    }

    @Override
    public void buttonDisable() {
        btnSubmit.setBackgroundResource(R.drawable.bg_btn_submit_reward_disable);
        btnSubmit.setEnabled(false);
    }

    @Override
    public void onPointNotEnough() {
        // Tints the balance and its unit red, then restores them after 500 ms, and shakes the
        // whole balance row.
        onEventShakeAndSetText(tvYourPoint, tvUnitPointsLabel);
        android.view.animation.Animation shake = AnimationUtils.loadAnimation(this, R.anim.view_shake);
        LinearLayout vYourPoint = findViewById(R.id.vYourPoint);
        vYourPoint.startAnimation(shake);
    }

    @Override
    public void onPointNotRight() {
        // Same red flash as above, but on the seats-left count and its unit, each of which is
        // shaken.
        onEventShakeAndSetText(tvSeatQty, tvSeatQtyUnit);
        android.view.animation.Animation shake = AnimationUtils.loadAnimation(this, R.anim.view_shake);
        tvSeatQty.startAnimation(shake);
        tvSeatQtyUnit.startAnimation(shake);

    }

    @Override
    public void onPointNotMaxRight(boolean isMaxRights) {
        // Changes only the look of the plus button and the notice; the button's enabled state is
        // left as it was.
        if (isMaxRights) {
            ivAddPoint.setBackgroundResource(R.drawable.ic_plus_disable);
            tvMaxRight.setVisibility(View.VISIBLE);

        } else {
            ivAddPoint.setBackgroundResource(R.drawable.selector_plus);
            tvMaxRight.setVisibility(View.GONE);
        }
    }

    /**
     * The parameters share names with fields but refer to whichever views are passed in. The
     * Handler posts to the current thread's looper, here the main thread, and puts back
     * ColorTextPoints after 500 ms.
     */
    private void onEventShakeAndSetText(TextView tvSeatQty, TextView tvSeatQtyUnit) {
        tvSeatQty.setTextColor(Color.RED);
        tvSeatQtyUnit.setTextColor(Color.RED);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                tvSeatQty.setTextColor(ContextCompat.getColor(BurnPointConfirmActivity.this, R.color.ColorTextPoints));
                tvSeatQtyUnit.setTextColor(ContextCompat.getColor(BurnPointConfirmActivity.this, R.color.ColorTextPoints));

            }
        };

        new Handler().postDelayed(runnable, 500);

    }

    @Override
    public void checkMultiWindowMode() {
        // Bars are translucent outside multi-window mode. Below API 24 they are always
        // translucent, because isInMultiWindowMode is not available there.
        setUpForTranslucentWindows(Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode());
    }

    @Override
    public void setUpForTranslucentWindows(boolean isActivated) {
        if (isActivated) {
            // Content is drawn under the system bars, so the margin views are sized to the status
            // bar and navigation bar heights to keep it clear of them.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setStatusBarColor and the light status bar flag are used only on API 23 and
                // above.
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                // this will indicate that status bar items should render themselves to adapt and look fine on light color scheme
                clRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), vToolBarMargin);
            vToolBarMargin.setVisibility(View.VISIBLE);
            ViewUtil.setNavigationBarHeight(getApplicationContext(), vBottomBarMargin);
            vBottomBarMargin.setVisibility(View.VISIBLE);
        } else {
            // Clears only the translucent navigation bit in the window attributes and leaves the
            // other flags as they are.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags = lp.flags & ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Clears the light status bar bit and keeps the other system UI bits.
            clRoot.setSystemUiVisibility(clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            vToolBarMargin.setVisibility(View.GONE);
            vBottomBarMargin.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDialogError() {
        // A generic failure dialog the user can't cancel; its OK button resets the counts and then
        // returns the result.
        MaterialDialog builderDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_webview_error, true)
                .cancelable(false)
                .build();
        Objects.requireNonNull(builderDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View layout = builderDialog.getCustomView();
        if (layout != null) {
            layout.setPadding(0, 0, 0, 0);
            TextView tvTitle = layout.findViewById(R.id.tvTitle);
            TextView tvContent = layout.findViewById(R.id.tvContent);
            Button btnOK = layout.findViewById(R.id.btnOK);
            LanguageUtil.setTextLanguageResource(tvTitle, R.array.dialog_webview_error_title);
            LanguageUtil.setTextLanguageResource(tvContent, R.array.dialog_webview_error_content);
            LanguageUtil.setTextLanguageResource(btnOK, R.array.ok);
            btnOK.setOnClickListener(v -> {
                resetCurrentPoints();
                builderDialog.dismiss();
                onBackPressed();
            });
            builderDialog.show();
        }

    }

    /**
     * Reloads the detail and the balance, then resets the rights and point counts in the view
     * model.
     */
    private void resetCurrentPoints() {
        getDataFromFirebase();
        getPoint();
        viewModel.resetPointsAndRight();
    }

    @Override
    public void showLoading() {
        // Changes visibility only when the overlay is in the opposite state, and the null check
        // skips layouts that have no overlay.
        if (constraintLayout != null && constraintLayout.getVisibility() == View.GONE) {
            constraintLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        if (constraintLayout != null && constraintLayout.getVisibility() == View.VISIBLE) {
            constraintLayout.setVisibility(View.GONE);
        }

    }

}
