/*
 * Hosts a PrivilegeFragment in display mode and passes it the listener callbacks the activity
 * implements: friend selection, privilege counts, and the gift confirmation's done. The intent
 * action picks which list the fragment opens on. Unless the activity is in multi-window mode, the
 * window is set up to draw behind a translucent navigation bar and a transparent status bar. It
 * also provides the progress bar and dialog helpers of SFBaseInterface.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityPrivilegeBinding;
import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.FriendModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.dialog.friendgiftconfirm.FriendGiftConfirmFragment;
import com.aldano.sf.ui.friendlist.FriendListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListMode;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.Objects;

import timber.log.Timber;

public class PrivilegeActivity extends AppCompatActivity implements
        SFBaseInterface,
        FriendListFragment.OnFriendListFragmentInteractionListener,
        PrivilegeListFragment.OnPrivilegeListFragmentInteractionListener,
        FriendGiftConfirmFragment.OnFriendGiftConfirmListener {
    private ActivityPrivilegeBinding binding;

    /**
     * Holds either the new fragment or the one restored in the container; it stays null when the
     * container holds none, which is why each forwarding method checks it.
     */
    private PrivilegeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privilege);
        checkMultiWindowMode();

        // The fragment is added only on first creation; after a restore, the restored fragment is
        // looked up in its container so the forwarding methods reach it.
        if (savedInstanceState == null) {
            PrivilegeListMode listMode;
            // Objects.equals accepts a null action: the action "OPEN_MYGIFT" opens the gift list,
            // and any other action, or none, opens the privilege list.
            if (Objects.equals(getIntent().getAction(), "OPEN_MYGIFT")) {
                listMode = PrivilegeListMode.GIFT;
            } else {
                listMode = PrivilegeListMode.PRIVILEGE;
            }

            fragment = PrivilegeFragment.newInstance(-1, PrivilegeMode.DISPLAY, listMode, null, null, null);
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, where commit would throw.
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.flPrivilege.getId(), fragment)
                    .commitAllowingStateLoss();
        } else {
            fragment = (PrivilegeFragment) getSupportFragmentManager()
                    .findFragmentById(binding.flPrivilege.getId());
        }
    }

    private void checkMultiWindowMode() {
        boolean inMultiWindowMode;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // True here means not in multi-window mode, which selects the translucent setup. Below
            // API 24 there is no multi-window mode, so that setup is always used.
            inMultiWindowMode = !isInMultiWindowMode();
        } else {
            inMultiWindowMode = true;
        }

        setUpForTranslucentWindows(inMultiWindowMode);
    }

    /**
     * With the flag set, the navigation bar goes translucent, the status bar goes transparent with
     * dark icons, and a spacer the height of the status bar pushes the content down. Without the
     * flag, those settings are undone and the spacer is removed.
     */
    private void setUpForTranslucentWindows(boolean fitSystemWindows) {
        if (fitSystemWindows) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // setStatusBarColor and the light status bar flag are applied only on API 23 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Masks out only the translucent-navigation bit and leaves the other window flags as
            // they are.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(attrs);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Keeps the other system UI flags and drops only the light status bar bit.
            binding.clRoot
                    .setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() &
                            (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            binding.vToolBarMargin.setVisibility(View.GONE);
        }
    }

    /**
     * 设置进度条是否显示
     *
     * @param show 是否显示
     */
    @Override
    public void setProgressVisibility(boolean show) {
        // Returns without doing anything if setContentView has not yet produced a binding, or if
        // the layout has no loading view.
        if (binding == null || binding.includeLoading == null)
            return;

        binding.includeLoading.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessageDialog(StringLanguage reason) {
        DialogUtil.show(this, reason, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage reason, DialogInterface.OnClickListener onClickListener) {
        DialogUtil.show(this, reason, 1, onClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage title, DialogInterface.OnClickListener onPositiveListener, DialogInterface.OnClickListener onNegativeListener) {
        DialogUtil.show(this, title, 2, onPositiveListener, onNegativeListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so FragmentActivity can pass the results of requests started by
        // fragments on to those fragments.
        super.onActivityResult(requestCode, resultCode, data);

        // Only the privilege list's request code is handled, and a RESULT_OK there is only logged;
        // other codes and results are ignored.
        switch (requestCode) {
            case PrivilegeListFragment.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Timber.d("add privilege success");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void select(FriendModel entity) {
        // Passes the choice on to the hosted fragment, or drops it when no fragment was found.
        if (fragment != null) {
            fragment.select(entity);
        }
    }

    /**
     * Friend and request counts are ignored on this screen.
     */
    @Override
    public void setFriendCount(int count) {
        // NOP
    }

    @Override
    public void setRequestCount(int count) {
        // NOP
    }

    @Override
    public void setPrivilegeCount(PrivilegeListMode mode, int count) {
        if (fragment != null) {
            fragment.setPrivilegeCount(mode, count);
        }
    }

    @Override
    public void done() {
        if (fragment != null) {
            fragment.done();
        }
    }
}
