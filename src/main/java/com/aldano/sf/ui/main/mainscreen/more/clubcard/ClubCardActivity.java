/*
 * Shows the signed-in user's membership card and a menu of card actions, in a ThirtyInch activity
 * driven by ClubCardPresenter. Each menu row is exposed as a click Observable; the presenter
 * subscribes to them when the view attaches and calls back the matching goTo method, which logs an
 * analytics event where one is tracked and starts the target activity. Card data, the
 * pending-friend count and the information text arrive from the presenter and are drawn through
 * the data binding created in onCreate. On start the window is laid out edge to edge unless the
 * activity is in multi-window mode.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityClubCardBinding;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.friend.FriendActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.phonechange.PhoneChangeActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.pinchange.PinChangeActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.pinforget.PinForgetActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.reward.RewardActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory.TransactionHistoryActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.unlink.UnlinkActivity;
import com.aldano.sf.util.CardUtil;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;

public class ClubCardActivity extends TiActivity<ClubCardPresenter, ClubCardView> implements ClubCardView {

    /**
     * Null until onCreate inflates the layout; every view access goes through it.
     */
    private ActivityClubCardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before checkMultiWindowMode, which sizes and pads views held by
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_card);
        checkMultiWindowMode();
        // Records a view event once per creation, including recreation after a configuration
        // change.
        GoogleAnalyticsUtil.track(((SfApplication)getApplication()), "sf_plus", "sf_plus", "view_sf_plus", null, GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    @NonNull
    @Override
    public ClubCardPresenter providePresenter() {
        // The presenter gets the application context rather than the activity, and uses it to
        // build its sign-in streams.
        return new ClubCardPresenter(ClubCardActivity.this.getApplicationContext());
    }

    /**
     * isInMultiWindowMode exists only from API 24; on older devices the flag stays false and the
     * translucent layout is always used.
     */
    private void checkMultiWindowMode() {
        boolean isMultiWindowMode = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isMultiWindowMode = isInMultiWindowMode();
        }
        setUpForTranslucentWindows(!isMultiWindowMode);
    }

    private void setUpForTranslucentWindows(boolean isFullTransparent) {
        if (isFullTransparent) {
            // Translucent navigation lets content draw under the navigation bar; the status bar is
            // made non-translucent and, from API 23, transparent with dark icons so the layout
            // shows through it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            // Because content now runs under both bars, a spacer is sized to the status bar
            // height, and bottom padding equal to the navigation bar height keeps the last rows
            // clear of that bar.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            binding.clMain.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);

        } else {
            // Multi-window case: undo each change of the other branch, clearing translucent
            // navigation through the window attributes, removing only the light-status-bar bit
            // while keeping other visibility flags, hiding the spacer and zeroing the padding.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.clMain.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void setSfMovieClub(SfMovieClub sfMovieClub) {
        // The image is loaded only when a URL is present; otherwise ivCard keeps whatever it
        // showed before.
        if (sfMovieClub.getCard_image_url() != null) {
            ImageBindingUtils.loadImage(binding.ivCard, sfMovieClub.getCard_image_url(), 224F);
        }
        binding.tvCardNumber.setText(CardUtil.separateCardNumber(sfMovieClub.getCard_no()));
        sfMovieClub.getExpiryDate();
        binding.tvName.setText(sfMovieClub.getName());

        // An expired card hides the group of actions tied to a live card and dims the card image
        // and number to 30 percent opacity; a valid card restores full opacity, so a later update
        // can undo the dimming.
        binding.groupHideWhenExpired.setVisibility(sfMovieClub.isExpired() ? View.GONE : View.VISIBLE);
        binding.ivCard.setAlpha(sfMovieClub.isExpired() ? 0.3f : 1f);
        binding.tvCardNumber.setAlpha(!sfMovieClub.isExpired() ? 1f : 0.3f);
    }

    @Override
    public void showNoSfMovieClubCard() {
        // Dismissing the no-card dialog reports RESULT_OK to the caller and closes this screen.
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.user_has_no_card)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public Observable<Void> onInformationClicked() {
        // RxView.clicks emits once per tap while subscribed; the presenter holds these
        // subscriptions only while the view is attached.
        return RxView.clicks(binding.ibInfo);
    }

    @Override
    public void showInformation(StringLanguage stringLanguage) {
        showMessageDialog(stringLanguage);
    }

    @Override
    public Observable<Void> onHistoryClicked() {
        return RxView.clicks(binding.vHistory);
    }

    @Override
    public Observable<Void> onPrivilegeClicked() {
        return RxView.clicks(binding.vPrivilege);
    }

    @Override
    public Observable<Void> onPinChangeClicked() {
        return RxView.clicks(binding.vPinChange);
    }

    @Override
    public Observable<Void> onPhoneChangeClicked() {
        return RxView.clicks(binding.vPhoneChange);
    }

    @Override
    public Observable<Void> onPinForgetClicked() {
        return RxView.clicks(binding.vPinForget);
    }

    @Override
    public Observable<Void> onUnLinkCardClicked() {
        return RxView.clicks(binding.vUnLink);
    }

    @Override
    public Observable<Void> onRewardClicked(){
        return RxView.clicks(binding.vReward);
    }

    @Override
    public Observable<Void> onFriendClicked(){
        return RxView.clicks(binding.vFriend);
    }

    @Override
    public void goToHistory() {
        GoogleAnalyticsUtil.track(((SfApplication)getApplication()), "sf_plus", "sf_plus", "click_sf_plus_transaction_history", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        startActivity(new Intent(ClubCardActivity.this, TransactionHistoryActivity.class));
    }

    @Override
    public void goToPrivilege() {
        GoogleAnalyticsUtil.track(((SfApplication)getApplication()), "sf_plus", "sf_plus", "click_sf_plus_privilege", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        startActivity(new Intent(ClubCardActivity.this, PrivilegeActivity.class));
    }

    @Override
    public void goToPinChange() {
        GoogleAnalyticsUtil.track(((SfApplication)getApplication()), "sf_plus", "sf_plus", "click_sf_plus_change_pin", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        startActivity(new Intent(ClubCardActivity.this, PinChangeActivity.class));
    }

    @Override
    public void goToPhoneChange() {
        GoogleAnalyticsUtil.track(((SfApplication)getApplication()), "sf_plus", "sf_plus", "click_sf_plus_change_phone", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        startActivity(new Intent(ClubCardActivity.this, PhoneChangeActivity.class));
    }

    @Override
    public void goToPinForget() {
        GoogleAnalyticsUtil.track(((SfApplication)getApplication()), "sf_plus", "sf_plus", "click_sf_plus_forget_pin", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        startActivity(new Intent(ClubCardActivity.this, PinForgetActivity.class));
    }

    @Override
    public void goToReward() {
        // Unlike the other menu targets, the reward and friend screens open without an analytics
        // event.
        startActivity(new Intent(ClubCardActivity.this, RewardActivity.class));
    }

    @Override
    public void unLinkCard() {
        // The confirm choice only opens UnlinkActivity; cancel does nothing beyond closing the
        // dialog.
        DialogUtil.show(this, new StringLanguage(getResources().getStringArray(R.array.un_link_confirm)),
                2,
                new StringLanguage(getResources().getStringArray(R.array.un_link_card)),
                null,
                new StringLanguage(getResources().getStringArray(R.array.confirm)),
                (dialogInterface, i) -> startActivity(new Intent(ClubCardActivity.this, UnlinkActivity.class)),
                new StringLanguage(getResources().getStringArray(R.array.cancel)),
                (dialogInterface, i) -> {});
    }

    @Override
    public void goToFriend(){
        startActivity(new Intent(this, FriendActivity.class));
    }

    @Override
    public void setFriendCount(int count) {
        binding.ivFriendArrow.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        binding.flFriendCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.tvFriendCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 0)
            binding.tvFriendCount.setText(""+count);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage) {
        DialogUtil.show(ClubCardActivity.this, stringLanguage, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener onClickListener) {
        DialogUtil.show(ClubCardActivity.this, stringLanguage, 1, onClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener listenerYes, DialogInterface.OnClickListener listenerNo) {
        DialogUtil.show(ClubCardActivity.this, stringLanguage, 2, listenerYes, listenerNo);
    }

    @Override
    public void setProgressVisibility(boolean isShowLoading) {
        // Guards against a call arriving before onCreate has assigned the binding.
        if (binding != null) {
            binding.includeLoading.getRoot().setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Context getContext() {
        // The presenter reads the signed-in uid through this context.
        return this;
    }

}
