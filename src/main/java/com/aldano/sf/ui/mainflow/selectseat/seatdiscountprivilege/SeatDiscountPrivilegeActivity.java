/*
 * Lets the user pick discount privileges for a session inside a hosted PrivilegeFragment and hands
 * the picks back to the caller. The launching Intent supplies the session mode, movie key, session
 * key and the previously chosen discount items. A continue click travels from the view's click
 * stream through the presenter to continueClick, which returns the fragment's discount items and
 * areas with RESULT_OK. A back press compares the fragment's current items with the original list
 * and either cancels at once or asks for confirmation. Window translucency and system-bar margins
 * are set up according to multi-window mode.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountprivilege;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivitySeatDiscountPrivilegeBinding;
import com.aldano.sf.model.FriendModel;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeMode;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListMode;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;

import timber.log.Timber;

public class SeatDiscountPrivilegeActivity extends TiActivity<SeatDiscountPrivilegePresenter, SeatDiscountPrivilegeView>
        implements SeatDiscountPrivilegeView {

    private ActivitySeatDiscountPrivilegeBinding binding;
    private PrivilegeFragment fragment;
    /**
     * Selection the caller passed in, used as the baseline when deciding whether a back press
     * discards edits. onCreate replaces it with the Intent extra.
     */
    private List<SeatDiscountItemModel> oldSeatDiscountItemList = new ArrayList<>();
    private int sessionMode;
    private String movieKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionMode = getIntent().getIntExtra("ARG_SESSION_MODE", -1);
        movieKey = getIntent().getStringExtra("EXTRA_MOVIE_KEY");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_seat_discount_privilege);
        // The layout receives sessionMode through data binding, and executePendingBindings applies
        // it right away, before checkMultiWindowMode touches the bound views.
        binding.setSessionMode(sessionMode);
        binding.executePendingBindings();
        checkMultiWindowMode();
        String sessionKey = getIntent().getStringExtra("ARG_SESSION_KEY");
        oldSeatDiscountItemList = getIntent().getParcelableArrayListExtra("ARG_DISCOUNT_ITEM_LIST");
        // Without a session key nothing can be loaded, so the activity finishes at once and
        // fragment stays null.
        if (sessionKey != null) {
            // On a first launch the fragment is created. After recreation the FragmentManager has
            // already restored it, so it is looked up instead of being added a second time.
            if (savedInstanceState == null) {
                fragment = PrivilegeFragment.newInstance(sessionMode, PrivilegeMode.USE, PrivilegeListMode.PRIVILEGE, sessionKey, oldSeatDiscountItemList, movieKey);
                getSupportFragmentManager().beginTransaction().replace(binding.flPrivilege.getId(), fragment).commitAllowingStateLoss();
            } else {
                fragment = (PrivilegeFragment) getSupportFragmentManager().findFragmentById(binding.flPrivilege.getId());
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment == null) {
            super.onBackPressed();
            return;
        }

        List<SeatDiscountItemModel> newSeatDiscountItemList = fragment.getSeatDiscountItemList();
        if (newSeatDiscountItemList.size() != oldSeatDiscountItemList.size()) {
            alertEditedFinish();
            return;
        }
        // Each old item is matched to the first new item with the same privilege recog id. The
        // inner break stops after that match.
        for (SeatDiscountItemModel oldItemModel : oldSeatDiscountItemList) {
            boolean sameRecogIdFlag = false;
            for (SeatDiscountItemModel newItemModel : newSeatDiscountItemList) {
                if (oldItemModel.getPrivilegeRecogModel().getId() == newItemModel.getPrivilegeRecogModel().getId()) {
                    sameRecogIdFlag = true;
                    if (oldItemModel.getSelected() != newItemModel.getSelected()) {
                        alertEditedFinish();
                        return;
                    }
                    break;
                }
            }
            if (!sameRecogIdFlag) { // no item with this recog id in the new list
                alertEditedFinish();
                return;
            }
        }
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private void alertEditedFinish() {
        // The positive button discards edits with RESULT_CANCELED and closes the screen. The
        // negative button leaves the user on the screen.
        showConfirmDialog(new StringLanguage(getResources().getStringArray(R.array.back_from_concession_list)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Do Nothing
                    }
                });
    }

    private void checkMultiWindowMode() {
        // Below API 24 multi-window mode cannot be queried, so the translucent layout is always
        // used there.
        boolean support = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) support = false;
        }

        setUpForTranslucentWindows(support);
    }

    /**
     * When support is true, the window draws behind translucent system bars, and spacer views
     * sized to the status and navigation bar heights keep content clear of them. When support is
     * false, the same flags are removed and the spacers are hidden so content sits in the normal
     * window area.
     */
    private void setUpForTranslucentWindows(boolean support) {
        if (support) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above the status bar becomes fully transparent. Dark status icons
                // are requested only when sessionMode is not 0.
                getWindow().setStatusBarColor(0x00000000);
                if (sessionMode != 0) {
                    binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }

            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            ViewUtil.setNavigationBarHeight(getApplicationContext(), binding.vBottomBarMargin);
            binding.vBottomBarMargin.setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(winParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Removes only the light-status-bar bit and keeps any other system UI flags on the
            // root view.
            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));

            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.vBottomBarMargin.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        if (binding != null && binding.includeLoading != null) {
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener positiveListener) {
        DialogUtil.show(this, message, 1, positiveListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Confirmation dialogs pass both listeners, whereas the message dialogs above pass only a
        // positive one.
        DialogUtil.show(this, message, 2, positiveListener, negativeListener);
    }

    @Override
    public SeatDiscountPrivilegePresenter providePresenter() {
        return new SeatDiscountPrivilegePresenter();
    }

    @Override
    public Observable<Void> onContinueClicked() {
        return RxView.clicks(binding.btnContinue);
    }

    @Override
    public void continueClick() {
        // Does nothing when no fragment was created, for example after the early finish for a
        // missing session key.
        if (fragment == null) return;
        List<SeatDiscountItemModel> seatDiscountItemList = fragment.getSeatDiscountItemList();
        List<SeatAreaModel> areaList = fragment.getAreaList();

        Intent returnIntent = new Intent();
        // These casts need both lists to be ArrayList instances at runtime, or they throw
        // ClassCastException.
        returnIntent.putParcelableArrayListExtra("RETURN_DISCOUNT_ITEM_LIST", (ArrayList<? extends Parcelable>) seatDiscountItemList);
        returnIntent.putParcelableArrayListExtra("RETURN_AREA_LIST", (ArrayList<? extends Parcelable>) areaList);
        // The result has to be set before finish so that the calling screen receives both lists.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request PrivilegeListFragment.REQUEST_CODE is only logged; no
        // state changes here.
        if (requestCode == PrivilegeListFragment.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Timber.d("add privilege success");
        }
    }

    @Override
    public void select(FriendModel friend) {
        if (fragment != null) {
            fragment.select(friend);
        }
    }

    @Override
    public void setPrivilegeCount(PrivilegeListMode listMode, int count) {
        if (fragment != null) {
            fragment.setPrivilegeCount(listMode, count);
        }
    }

    @Override
    public void setFriendCount(int count) {
    }

    @Override
    public void setRequestCount(int count) {
    }
}
