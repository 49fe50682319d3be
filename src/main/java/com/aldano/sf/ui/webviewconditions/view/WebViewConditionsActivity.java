/*
 * An Android screen that shows a web page in a WebView and reacts to the URLs the page navigates
 * to, acting as a step between a caller and BurnPointConfirmActivity. onCreate reads the launch
 * extras into fields through getData, then initView sets up the WebView and loads the stored URL.
 * A URL containing "denied" returns the caller's burn-point list unchanged. A URL containing the
 * marker "open.my.webviewburnpoint" passes its card query parameters, together with the stored
 * extras, to the confirmation screen. That screen's result comes back through onActivityResult and
 * is relayed to the caller, while main-frame load errors show a dialog that ends the screen.
 */
package com.aldano.sf.ui.webviewconditions.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.aldano.sf.R;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountApplyType;
import com.aldano.sf.ui.rewardaccept.view.BurnPointConfirmActivity;
import com.aldano.sf.ui.webviewconditions.interfaces.IWebViewConditions;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.Objects;

public class WebViewConditionsActivity extends AppCompatActivity
        implements IWebViewConditions.View, IWebViewConditions.Api, IWebViewConditions.Navigation {

    /**
     * Extra keys shared by the caller, this screen and BurnPointConfirmActivity, which reads the
     * same names when the extras are forwarded.
     */
    public static final String ARG_APPLY_TYPE = "ARG_APPLY_TYPE";
    public static final String ARG_PROMO_LIST_SESSION_ID = "ARG_PROMO_LIST_SESSION_ID";
    private SeatDiscountApplyType applyType;
    WebView webV;
    private String cinemaId;
    private String sessionKey;
    private String promotionId;
    private String promotionCode = "";
    private int sessionMode;
    private String promoListSessionId = null;
    private LinearLayout clRoot;
    private View vToolBarMargin;
    private String urlWebView;
    private String userId = "";
    private String promotionQTY = "";
    private int perPoints = 0;
    /**
     * Set to true when the marker URL is handled; after that, a main-frame load error no longer
     * opens the error dialog.
     */
    private boolean isFinish = false;
    /**
     * Replaced in getData by whatever the launch intent carries, which is null when the extra is
     * absent.
     */
    ArrayList<BurnpointParcelableModel> burnpointParcelableModelArrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getData must run before initView, because initView loads urlWebView, and
        // checkMultiWindowMode needs the views that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_conditions);
        getData();
        initView();
    }

    @Override
    public void getData() {
        Intent intent = getIntent();
        urlWebView = intent.getStringExtra("url_webview");
        // The enum is sent as its ordinal; a missing extra defaults to PROMOTION, and an int
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        applyType = SeatDiscountApplyType.values()[intent.getIntExtra(ARG_APPLY_TYPE, SeatDiscountApplyType.PROMOTION.ordinal())];
        cinemaId = intent.getStringExtra("ARG_CINEMA_ID");
        promotionId = intent.getStringExtra("ARG_PROMOTION_ID");
        sessionKey = intent.getStringExtra("ARG_SESSION_KEY");
        promoListSessionId = intent.getStringExtra(ARG_PROMO_LIST_SESSION_ID);
        userId = intent.getStringExtra("user_id");
        promotionQTY = intent.getStringExtra("EXTRA_SELECTED_SEAT");
        promotionCode = intent.getStringExtra("promotion_code");
        // Defaults to 0 when the caller sends no value; it is passed on unchanged to the
        // confirmation screen.
        perPoints = intent.getIntExtra("per_points", 0);
        burnpointParcelableModelArrayList =intent.getParcelableArrayListExtra("ARG_BURNPOINT_APPLIED");
    }

    @Override
    public void initView() {
        clRoot = findViewById(R.id.clRoot);
        vToolBarMargin = findViewById(R.id.vToolBarMargin);

        webV = findViewById(R.id.webView);
        webV.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webV.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webV.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                // Every navigated URL is logged except the marker URL, whose query string holds
                // the card data.
                if (!url.contains("open.my.webviewburnpoint")) {
                    Log.e("url_webview", url);
                }
                // The match ignores case, so "…?result=DENIED" lowercases to contain "denied" and
                // is caught here. This branch is tested first, so a URL that contains both
                // "denied" and the marker ends the screen instead of opening the confirmation.
                if (url.toLowerCase().contains("denied")){
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", burnpointParcelableModelArrayList);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if (url.contains("open.my.webviewburnpoint")) {
                    // Card login succeeded: hand the card data over to the burn point confirmation
                    isFinish =  true;
                    // getQueryParameter returns null for any parameter the URL lacks, so the
                    // extras below may be null. For example, a marker URL without pointBalance
                    // sends a null point_balance.
                    Uri parsedUri = Uri.parse(url);
                    String access_token = parsedUri.getQueryParameter("accesstoken");
                    String token_ttl = parsedUri.getQueryParameter("accesstokenTTL");
                    String card_number = parsedUri.getQueryParameter("cardNumber");
                    String card_name = parsedUri.getQueryParameter("cardName");
                    String card_entity= parsedUri.getQueryParameter("cardEntity");
                    String point_balance = parsedUri.getQueryParameter("pointBalance");
                    Log.e("finish", "finish");
                    Intent intent = new Intent(WebViewConditionsActivity.this, BurnPointConfirmActivity.class);
                    // The confirmation screen always receives the PROMOTION ordinal here, whatever
                    // applyType was decoded from the launch intent.
                    intent.putExtra(ARG_APPLY_TYPE, SeatDiscountApplyType.PROMOTION.ordinal());
                    intent.putExtra("ARG_SESSION_KEY", sessionKey);
                    intent.putExtra("ARG_PROMOTION_ID", promotionId);
                    intent.putExtra("ARG_CINEMA_ID", cinemaId);
                    intent.putExtra("card_name", card_name);
                    intent.putExtra("point_balance", point_balance);
                    intent.putExtra("access_token", access_token);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("EXTRA_SELECTED_SEAT", promotionQTY);
                    intent.putExtra("promotion_code", promotionCode);
                    intent.putExtra("per_points", perPoints);
                    intent.putExtra("card_number", card_number);
                    intent.putExtra("card_entity", card_entity);
                    intent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", burnpointParcelableModelArrayList);
                    intent.putExtra(ARG_PROMO_LIST_SESSION_ID, promoListSessionId);
                    // Request code 2365 is the one onActivityResult checks before relaying the
                    // confirmation's data to the caller.
                    startActivityForResult(intent, 2365);
                } else {
                    // Any other URL is loaded into the same WebView, so the whole flow stays
                    // inside this screen.
                    v.loadUrl(url);
                }
                return false;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onReceivedError hides the WebView on a main-frame failure; a later page that
                // finishes loading makes it visible again.
                if (webV.getVisibility() == View.GONE) {
                    webV.setVisibility(View.VISIBLE);
                }
                // The loading overlay is removed after every finished page, including pages that
                // loaded only partly.
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Gson gson = new Gson();
                Log.e("onReceivedError", gson.toJson(error));
                // Errors from sub-resources such as images or scripts are only logged. Only a
                // failure of the top-level page swaps the WebView for the frameWebView layout.
                if (!request.isForMainFrame()) {
                    return;
                }
                FrameLayout fl =  findViewById(R.id.frameWebView);
                fl.setVisibility(View.VISIBLE);
                webV.setVisibility(View.GONE);
                // Once the marker URL has been handled, a main-frame error shows no dialog, so the
                // screen stays open for the confirmation result.
                if(!isFinish)
                {
                    showDialogError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error responses, such as a 404, are only logged, and the page stays
                // visible.
                super.onReceivedHttpError(view, request, errorResponse);
                Gson gson = new Gson();
                Log.e("onReceivedHttpError", gson.toJson(errorResponse));
            }

        });
        webV.loadUrl(urlWebView);
        checkMultiWindowMode();

    }

    @Override
    public void showDialogError() {
        // The dialog cannot be cancelled, so its OK button is the only way to close it, and that
        // button also ends the screen.
        MaterialDialog dialog = new MaterialDialog.Builder(WebViewConditionsActivity.this)
                .customView(R.layout.dialog_webview_error, true)
                .cancelable(false)
                .build();
        // Throws NullPointerException if the built dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = dialog.getCustomView();
        // If the custom layout yields no view, the dialog is never shown and the screen stays open
        // with the WebView hidden.
        if (dialogView != null) {
            dialogView.setPadding(0, 0, 0, 0);
            TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
            TextView tvContent = dialogView.findViewById(R.id.tvContent);
            Button btnOK = dialogView.findViewById(R.id.btnOK);
            LanguageUtil.setTextLanguageResource(tvTitle, R.array.dialog_webview_error_title);
            LanguageUtil.setTextLanguageResource(tvContent, R.array.dialog_webview_error_content);
            LanguageUtil.setTextLanguageResource(btnOK, R.array.ok);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent returnIntent = new Intent();
                    // The error path still reports RESULT_OK, but with an intent that carries no
                    // burn-point list or session id.
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void goToBurnPointActivity() {

    }

    @Override
    public void showLoading() {

    }

    public void checkMultiWindowMode() {
        // Multi-window mode exists only from Android N, so older devices always take the
        // translucent path. For example, API 23 gives true, and API 28 in split screen gives
        // false.
        boolean willTranslucent = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode();
        setUpForTranslucentWindows(willTranslucent);
    }

    public void setUpForTranslucentWindows(boolean isInFullScreen) {
        if (isInFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    , WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The transparent status bar and the light status-bar icons are set only on M and
            // later, where the light-icon flag exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                clRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // The spacer is sized to the status bar height so the content does not sit under the
            // translucent bar.
            ViewUtil.setStatusBarHeight(getApplicationContext(), vToolBarMargin);
            vToolBarMargin.setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // The translucent-navigation bit is cleared in the attributes directly, leaving every
            // other window flag as it was.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only the light-status-bar bit is removed; the other system UI flags on clRoot are
            // kept.
            clRoot.setSystemUiVisibility(clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            vToolBarMargin.setVisibility(View.GONE);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and reaches the default handling only
        // when there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webV.canGoBack()) {
            webV.goBack();
            return true;
        }
        // Enter only hides the soft keyboard for the focused view and is consumed here; any
        // failure is printed and then ignored.
        if(keyCode==KeyEvent.KEYCODE_ENTER) {
            try {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View v = getCurrentFocus();
                if (v != null)
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideLoading() {
        // The overlay is looked up on each call, and the null check covers a layout without
        // includeLoading.
        ConstraintLayout clLoading = findViewById(R.id.includeLoading);
        if (clLoading != null && clLoading.getVisibility() == View.VISIBLE) {
            clLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the confirmation screen closes this one. Any other result leaves
        // the web page open.
        if (requestCode == 2365 && resultCode == RESULT_OK) {
            Intent returnIntent = new Intent();
            // The confirmation's session id and burn-point list replace the stored values and are
            // then forwarded under the same keys to this screen's caller.
            promoListSessionId = data.getStringExtra(ARG_PROMO_LIST_SESSION_ID);
            burnpointParcelableModelArrayList =  data.getParcelableArrayListExtra("ARG_BURNPOINT_APPLIED");
            returnIntent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", burnpointParcelableModelArrayList);
            returnIntent.putExtra(ARG_PROMO_LIST_SESSION_ID, promoListSessionId);
            setResult(RESULT_OK,returnIntent);
            finish();
        }
    }
}
