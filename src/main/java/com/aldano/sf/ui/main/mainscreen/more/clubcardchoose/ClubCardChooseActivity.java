/*
 * Shows a screen with two choices, linking an existing club card or buying one, below a banner
 * image. The presenter listens to the two click streams and answers with goToLinkCard or
 * goToPurchaseCard, which open the next screen for a result. It also passes banner URLs to
 * setBannerImageUrl. When either opened screen returns RESULT_OK, this screen finishes itself.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardchoose;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;

import androidx.databinding.DataBindingUtil;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityClubCardChooseBinding;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.ClubCardLinkActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.ClubCardPurchaseActivity;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;

import timber.log.Timber;

public class ClubCardChooseActivity extends TiActivity<ClubCardChoosePresenter, ClubCardChooseView> implements ClubCardChooseView {

    /**
     * Set in onCreate. Every view access below goes through it, so the window setup can only run
     * after setContentView.
     */
    private ActivityClubCardChooseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_card_choose);
        // Runs after the binding exists because both branches write padding and visibility on
        // bound views.
        checkMultiWindowMode();
    }

    @Override
    public ClubCardChoosePresenter providePresenter() {
        return new ClubCardChoosePresenter();
    }

    private void checkMultiWindowMode() {
        // The version check short-circuits, so isInMultiWindowMode is never called below API 24.
        // On those devices the translucent layout is always used.
        setUpForTranslucentWindows(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N || !isInMultiWindowMode());
    }

    /**
     * With toDraw true, content draws under transparent system bars and views are padded by the
     * bar sizes. With false, the same flags are removed and every padding goes back to 0. Both
     * branches touch the same views, so a view changed in one branch needs undoing in the other.
     */
    private void setUpForTranslucentWindows(boolean toDraw) {
        if (toDraw) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The light status bar flag needs API 23, so both status bar calls sit behind this
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // The margin view is sized to the status bar height, so the toolbar starts below the
            // bar that content now draws under.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            // The y of the navigation bar size is used as bottom padding, so the last content is
            // not hidden behind a translucent navigation bar.
            binding.svMain.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
            binding.svTermAndCondition.setPadding(0, ViewUtil.getStatusBarHeight(this), 0, ViewUtil.getNavigationBarSize(this).y);
        } else {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(winParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Clears only the light status bar bit and keeps any other system UI flags already set
            // on the root.
            binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.svMain.setPadding(0, 0, 0, 0);
            binding.svTermAndCondition.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public Observable<Void> onLinkCardClicked() {
        // Emits once per tap. The presenter subscribes in onAttachView and calls goToLinkCard on
        // each emission.
        return RxView.clicks(binding.btnLinkCard);
    }

    @Override
    public Observable<Void> onPurchaseCardClicked() {
        return RxView.clicks(binding.btnPurchaseCard);
    }

    @Override
    public void goToLinkCard() {
        // The request codes 100 and 200 are not checked in onActivityResult; any RESULT_OK closes
        // this screen.
        startActivityForResult(new Intent(this, ClubCardLinkActivity.class), 100);
    }

    @Override
    public void goToPurchaseCard() {
        startActivityForResult(new Intent(this, ClubCardPurchaseActivity.class), 200);
    }

    @Override
    public void setBannerImageUrl(String url) {
        // Null, empty or malformed URLs are ignored, leaving whatever the view already shows.
        if (url == null || url.length() == 0 || !URLUtil.isValidUrl(url)) {
            return;
        }
        // Posting to the view defers the height read until after the pending layout pass, so
        // getHeight reflects the laid-out size instead of 0.
        binding.ivBanner.post(new Runnable() {
            @Override
            public void run() {
                // Request the banner scaled to the view's height
                String urlLoad = url + "=h" + binding.ivBanner.getHeight() + "-rw";
                // For example, with a view 240 px tall the loaded address is the given url
                // followed by =h240-rw.
                Timber.d("load: %s", urlLoad);
                // Bound to this activity's lifecycle; the vector placeholder shows until the
                // center-cropped image arrives.
                Glide.with(ClubCardChooseActivity.this).load(urlLoad)
                        .apply(RequestOptions.centerCropTransform()
                                .placeholder(VectorDrawableCompat.create(binding.ivBanner.getContext().getApplicationContext().getResources(), R.drawable.header_place_holder, null))
                        )
                        .into(binding.ivBanner);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ClubCardLinkActivity sets RESULT_OK both when linking completes and when the user is not
        // logged in, so both paths close this screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
