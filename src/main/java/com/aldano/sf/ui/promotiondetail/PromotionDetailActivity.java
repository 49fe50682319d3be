/*
 * Shows a promotion web page in a WebView, with a header title and an optional bottom bar that
 * opens showtimes for a linked movie. onCreate picks the URL and title from intent extras, adds
 * the current language as a lang query parameter, configures the WebView and loads the page. The
 * presenter later calls setShowShowtime, which records the movie, toggles the bar and reruns the
 * window setup so the WebView's bottom constraint and padding follow the bar. Clicks on the bar's
 * button reach the presenter through onShowtimeClicked, and the presenter answers with
 * goToShowtime, which starts SelectShowtimeByMovieActivity.
 */
package com.aldano.sf.ui.promotiondetail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityPromotionDetailBinding;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.NowShowingItem;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import rx.Observable;

import timber.log.Timber;

public class PromotionDetailActivity extends TiActivity<PromotionDetailPresenter, PromotionDetailView> implements PromotionDetailView {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MOVIE_KEY = "EXTRA_MOVIE_KEY";
    public static final String EXTRA_PROMOTION_TITLE = "promotion_title";
    public static final String EXTRA_PROMOTION_URL = "promotion_url";
    public static final String EXTRA_TITLE_LANGUAGE = "promotion_title_language";

    private static final String TAG = PromotionDetailActivity.class.getSimpleName();

    private ActivityPromotionDetailBinding binding;
    private NowShowingItem nowShowingItem;
    private String movieKey;
    private StringLanguage titleLanguage;
    /**
     * Starts false, so the first layout pass in onCreate anchors the WebView to the parent bottom;
     * only setShowShowtime changes it.
     */
    private boolean isHasShowtime = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("action is " + getIntent().getAction());

        // Promotion-specific extras win over the generic url and title extras; each falls back
        // only when its first key is absent.
        String url = getIntent().getStringExtra(EXTRA_PROMOTION_URL);
        if (url == null) url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_PROMOTION_TITLE);
        if (title == null) title = getIntent().getStringExtra(EXTRA_TITLE);

        Uri uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("lang", LanguageUtil.getCurrentLanguageStr(this))
                .build();

        // The round trip through java.net.URL only validates; on MalformedURLException, url keeps
        // the raw extra value without the lang parameter.
        try {
            url = new URL(uri.toString()).toString();
        } catch (MalformedURLException e) {
            Timber.e(e);
            e.printStackTrace();
        }

        GoogleAnalyticsUtil.trackNotification((SfApplication) getApplication(), getIntent());
        Timber.tag(TAG);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_promotion_detail);

        // The localized StringLanguage title is used only when neither title extra is set;
        // otherwise titleLanguage stays null, which also decides the analytics label below.
        if ((title == null) && getIntent().hasExtra(EXTRA_TITLE_LANGUAGE)) {
            titleLanguage = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_TITLE_LANGUAGE));
            if (titleLanguage != null) {
                title = LanguageUtil.getStringLanguage(this, titleLanguage);
            }
        }

        // With no title from any source, the header falls back to the promotion_detail string
        // array resource through LanguageUtil.
        if (title == null) {
            LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.promotion_detail);
        } else {
            binding.tvHeader.setText(title);
        }

        // Null when the extra is absent; the presenter reads it through getMovieKey to decide
        // whether to look up a showtime.
        movieKey = getIntent().getStringExtra(EXTRA_MOVIE_KEY);

        // Runs before setShowShowtime has been called, so this first pass lays out the page
        // without the bottom bar.
        checkMultiWindowMode();

        // Overview mode with a wide viewport zooms the page out to fit the screen width;
        // JavaScript and DOM storage are enabled for the page's scripts.
        binding.wvContent.getSettings().setJavaScriptEnabled(true);
        binding.wvContent.getSettings().setLoadWithOverviewMode(true);
        binding.wvContent.getSettings().setUseWideViewPort(true);
        binding.wvContent.getSettings().setDomStorageEnabled(true);
        binding.wvContent.setWebViewClient(new WebViewClient() {
            // Page start and finish drive the loading overlay through setProgressVisibility.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setProgressVisibility(true);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setProgressVisibility(false);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("intent://") && url.contains("scheme=http")) {
                    String scheme = url.contains("scheme=https") ? "https" : "http";
                    url = Uri.decode(url);
                    Pattern p = Pattern.compile("intent://(.*?)#");
                    Matcher m = p.matcher(url);

                    if (m.find()) {
                        url = m.group(1);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://" + url));
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }

            // Same rewrite for the String overload, which older platform versions call instead of
            // the WebResourceRequest one.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("intent://") && url.contains("scheme=http")) {
                    String scheme = url.contains("scheme=https") ? "https" : "http";
                    url = Uri.decode(url);
                    Pattern p = Pattern.compile("intent://(.*?)#");
                    Matcher m = p.matcher(url);

                    if (m.find()) {
                        url = m.group(1);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://" + url));
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }
        });

        // Forwards page console output to the Timber debug log together with its line and source.
        binding.wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Timber.d(consoleMessage.message() + " -- From line " +
                        consoleMessage.lineNumber() + " of " +
                        consoleMessage.sourceId());

                return super.onConsoleMessage(consoleMessage);
            }
        });

        // This is the lang-tagged URL unless validation failed above.
        Timber.d("load url: %s", url);
        binding.wvContent.loadUrl(url);

        // The analytics label prefers the English text of titleLanguage, then the displayed title,
        // and is the literal string "null" when neither exists.
        if (titleLanguage != null && titleLanguage.getEn() != null) {
            title = titleLanguage.getEn();
        } else if (title == null) {
            title = "null";
        }
        GoogleAnalyticsUtil.track(((SfApplication) getApplication()), "promotion_detail",
                "promotion_detail", "view_promotion", title, GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    /**
     * Full-screen treatment applies below API 24, where isInMultiWindowMode does not exist and
     * short-circuit evaluation skips the call, or whenever the activity is not in multi-window
     * mode.
     */
    private void checkMultiWindowMode() {
        setUpForTranslucentWindows(Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode());
    }

    /**
     * In full screen the page is drawn under translucent system bars, with spacer views and
     * padding so content clears them; otherwise those flags are undone. The WebView bottom is then
     * anchored either to the showtime bar or to the parent. Called from onCreate and again from
     * setShowShowtime.
     */
    private void setUpForTranslucentWindows(boolean isFullScreen) {

        // Stays 0 outside full screen, so in that case the WebView gets no extra bottom padding.
        int sBottomMarginHeight = 0;

        if (isFullScreen) {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // The transparent status bar and light-status-bar flag, which gives dark status icons,
            // are set only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            // vToolBarMargin is sized to the status bar height so the header starts below it.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);

            // Without the showtime bar, the navigation bar height becomes WebView bottom padding;
            // with it, the vBottomBarMargin spacer takes that height instead.
            if (!isHasShowtime) {

                sBottomMarginHeight = ViewUtil.getNavigationBarSize(this).y;
            } else {
                ViewUtil.setNavigationBarHeight(getApplicationContext(), binding.vBottomBarMargin);
                binding.vBottomBarMargin.setVisibility(View.VISIBLE);
            }

        } else {

            // Reverses the full-screen flags and hides both spacers, so in multi-window mode the
            // layout sits inside the system bars.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(attrs);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.vBottomBarMargin.setVisibility(View.GONE);
        }

        // clone copies the current constraints so only the WebView's bottom link changes. With a
        // showtime, the WebView ends at the top of vBottomBar with zero padding. Otherwise it ends
        // at the parent bottom, keeping its top padding and taking sBottomMarginHeight as bottom
        // padding.
        if (isHasShowtime) {
            ConstraintSet constraintSet = new ConstraintSet();

            constraintSet.clone(binding.clMain);
            constraintSet.connect(binding.wvContent.getId(), ConstraintSet.BOTTOM, binding.vBottomBar.getId(), ConstraintSet.TOP);
            constraintSet.applyTo(binding.clMain);

            binding.wvContent.setPadding(0, 0, 0, 0);
        } else {
            ConstraintSet constraintSet = new ConstraintSet();

            constraintSet.clone(binding.clMain);
            constraintSet.connect(binding.wvContent.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.applyTo(binding.clMain);
            binding.wvContent.setPadding(0, binding.wvContent.getPaddingTop(), 0, sBottomMarginHeight);
        }

    }

    @NonNull
    @Override
    public PromotionDetailPresenter providePresenter() {
        return new PromotionDetailPresenter();
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        // Guards calls that arrive before setContentView has created the binding.
        if (binding != null) {
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both message variants pass no cancel listener to DialogUtil, unlike showConfirmDialog.
     */
    @Override
    public void showMessageDialog(StringLanguage stringLanguage) {
        DialogUtil.show(this, stringLanguage, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener onOkClickListener) {
        DialogUtil.show(this, stringLanguage, 1, onOkClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener onOkClickListener, DialogInterface.OnClickListener onCancelClickListener) {
        DialogUtil.show(this, stringLanguage, 2, onOkClickListener, onCancelClickListener);
    }

    /**
     * Null hides the bar. Either way the window setup reruns, so the WebView constraint and
     * padding match the new bar state. The presenter calls this for every database value, so the
     * bar can toggle repeatedly.
     */
    @Override
    public void setShowShowtime(NowShowingItem nowShowingItem) {
        this.nowShowingItem = nowShowingItem;
        isHasShowtime = nowShowingItem != null;
        binding.vBottomBar.setVisibility(isHasShowtime ? View.VISIBLE : View.GONE);
        checkMultiWindowMode();
    }

    /**
     * Emits once per click on btnShowtime; the presenter subscribes and answers each click with
     * goToShowtime.
     */
    @Override
    public Observable<Void> onShowtimeClicked() {
        return RxView.clicks(binding.btnShowtime);
    }

    @Override
    public void goToShowtime() {

        // The analytics event is sent only when a movie is known, labelled with its English name.
        if (nowShowingItem != null) {
            GoogleAnalyticsUtil.track(((SfApplication) getApplication()), "promotion",
                    "promotion", "click_showtime_btn", nowShowingItem.getName().getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);
        }

        Intent intent = new Intent(this, SelectShowtimeByMovieActivity.class);

        // start_date is added only for advance-ticket or ribbon movies, while movie_key is always
        // added, even when it is null.
        if ((nowShowingItem != null) && (nowShowingItem.getIs_advance_ticket() || nowShowingItem.getIs_ribbon())) {
            intent.putExtra("start_date", nowShowingItem.getShowtime_start_date());
        }

        intent.putExtra("movie_key", movieKey);
        if (nowShowingItem != null)
            intent.putExtra("EXTRA_MOVIE_NAME", Parcels.wrap(nowShowingItem.getName()));

        // The checkout option travels as the int ordinal of NORMAL, so the receiver must map it
        // back through CheckoutOption's declaration order.
        intent.putExtra("EXTRA_CHECKOUT_OPTION", CheckoutOption.NORMAL.ordinal());
        startActivity(intent);
    }

    /**
     * Read by the presenter when the view attaches; holds the EXTRA_MOVIE_KEY value from onCreate.
     */
    @Override
    public String getMovieKey() {
        return movieKey;
    }
}
