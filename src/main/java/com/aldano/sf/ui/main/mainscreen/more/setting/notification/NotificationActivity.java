/*
 * Shows a notification settings screen with two switches, news and ticket, and acts as the passive
 * view for NotificationPresenter, which reads and sets the switches and listens to their clicks
 * through NotificationView. On creation it inflates the layout through data binding and then picks
 * the window flags: translucent system bars with a status bar spacer and bottom padding, or plain
 * bars when the activity runs in multi-window mode.
 */
package com.aldano.sf.ui.main.mainscreen.more.setting.notification;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityNotificationBinding;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;

public class NotificationActivity extends TiActivity<NotificationPresenter, NotificationView>
        implements NotificationView {
    private ActivityNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before checkMultiWindowMode runs, because that method reads its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        checkMultiWindowMode();
    }

    @Override
    public NotificationPresenter providePresenter() {
        // Uses the application context because a ThirtyInch presenter can outlive this activity.
        return new NotificationPresenter(getApplicationContext());
    }

    private void checkMultiWindowMode() {
        // isInMultiWindowMode exists only from API 24, so the version check short-circuits it on
        // older devices; only multi-window mode gets opaque bars.
        final boolean multiWindowSplitscreen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
        if (!multiWindowSplitscreen) setUpForTranslucentWindows(true);
        else setUpForTranslucentWindows(false);
    }

    private void setUpForTranslucentWindows(boolean isTranslucent) {
        if (isTranslucent) {
            // status bar transparent
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                // dark status bar icons
                binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            // Sizes the spacer to the status bar height so the toolbar doesn't sit under the
            // transparent status bar; the scroll view's bottom padding likewise clears the
            // translucent navigation bar.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            binding.svMain.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
        } else {
            // status bar not transparent
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the translucent-navigation bit from the attributes, and further down
            // only the light-status-bar bit, leaving the other flags as they were.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // default status bar icons
            binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.svMain.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public Observable<Void> onSwitchNotificationNewsClicked() {
        return RxView.clicks(binding.sNews);
    }

    @Override
    public boolean isSwitchNotificationNewsChecked() {
        return binding.sNews.isChecked();
    }

    @Override
    public void setSwitchNotificationNews(Boolean isSafe) {
        // The switch is on only when the stored value is null, meaning no off-marker exists; true
        // and false both leave it off.
        binding.sNews.setChecked(isSafe == null);
    }

    @Override
    public Observable<Void> onSwitchNotificationTicketClicked() {
        return RxView.clicks(binding.sTicket);
    }

    @Override
    public boolean isSwitchNotificationTicketChecked() {
        return binding.sTicket.isChecked();
    }

    @Override
    public void setSwitchNotificationTicket(Boolean isSafe) {
        binding.sTicket.setChecked(isSafe == null);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
