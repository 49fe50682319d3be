/*
 * Shows the concession items in a RecyclerView, lets the user raise or lower each quantity and
 * returns the items with a positive quantity to the caller. onCreate reads the session id, cinema
 * id, cinema type, the caller's earlier selection and an add-on list from intent extras; the
 * presenter then has setupAdapter create the adapter and setNewConcessionList merge fresh items
 * with known quantities. Plus and minus taps change the shared model objects in place and
 * recompute the total. concessionListOld holds the selection the screen was opened with and is the
 * baseline onBackPressed checks for unsaved edits. Scroll position is saved on pause and restored
 * on resume and after each list update.
 */
package com.aldano.sf.ui.mainflow.selectpayment.concessionlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityConcessionListBinding;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.util.Converter;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class ConcessionListActivity extends TiActivity<ConcessionListPresenter, ConcessionListView> implements ConcessionListView {


    public static final String EXTRA_USER_SESSION_ID = "EXTRA_USER_SESSION_ID";

    public static final String EXTRA_CINEMA_ID = "EXTRA_CINEMA_ID";
    public static final String EXTRA_CINEMA_TYPE = "EXTRA_CINEMA_TYPE";
    public static final String EXTRA_ADD_ON_LIST = "EXTRA_ADD_ON_LIST";
    /**
     * EXTRA_CONCESSION_LIST is read as the earlier selection on start and written back with the
     * new selection in the RESULT_OK intent.
     */
    public static final String EXTRA_CONCESSION_LIST = "EXTRA_CONCESSION_LIST";

    private ActivityConcessionListBinding binding;
    private ConcessionListAdapter adapter;
    /**
     * Last sum computed by setTotalPrice; finishWithResult passes it to analytics cast to long,
     * which drops any fractional part.
     */
    private double total;
    /**
     * The selection passed in by the caller. finishWithResult and getConcessionList each clear and
     * refill it with the current positive-quantity items, which also moves the baseline
     * onBackPressed compares against.
     */
    private List<ConcessionModel> concessionListOld;
    private String cinemaId;

    private String userSessionId;
    private List<ConcessionModel> addOnList;
    private int cinemaType;

    /**
     * A ReplaySubject replays the cinema id emitted in onCreate to subscribers that attach later,
     * so a presenter subscribing after onCreate still receives it.
     */
    private ReplaySubject<String> cinemaIdObservable = ReplaySubject.create(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag("ConcessionListActivity");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_concession_list);


        binding.rvList.setHasFixedSize(true);

        binding.rvList.setLayoutManager(new LinearLayoutManager(this));

        // Keeps up to 12 off-screen rows bound, so short scrolls back and forth do not rebind
        // them.
        binding.rvList.setItemViewCacheSize(12);
        binding.rvList.setDrawingCacheEnabled(true);
        binding.rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Change animations are off so that notifyItemChanged from a plus or minus tap rebinds the
        // row in place without the cross-fade of the default animator.
        RecyclerView.ItemAnimator itemAnimator = binding.rvList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        userSessionId = getIntent().getStringExtra(EXTRA_USER_SESSION_ID);

        cinemaId = getIntent().getStringExtra(EXTRA_CINEMA_ID);
        // Defaults to -1 when the extra is absent. The value is bound as the session mode, passed
        // to the adapter, and any value other than 0 turns on light status bar icons on API 23+.
        cinemaType = getIntent().getIntExtra(EXTRA_CINEMA_TYPE, -1);

        // Parcels.unwrap yields null when the extra is missing; an empty list is used instead,
        // because later code calls size() and clear() on it.
        concessionListOld = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_CONCESSION_LIST));
        if (concessionListOld == null) {
            concessionListOld = new ArrayList<>();
        }

        addOnList = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ADD_ON_LIST));
        if (addOnList == null) {
            addOnList = new ArrayList<>();
        }

        binding.setSessionMode(cinemaType);

        binding.executePendingBindings();

        // Must come after the binding and cinemaType are set, because the window setup uses the
        // margin views and reads cinemaType.
        checkMultiWindowMode();

        cinemaIdObservable.onNext(cinemaId);

        // Without saved state, positionIndex keeps its field default of 0, so the first onResume
        // scrolls to the top; a saved state lacking the key gives -1, which skips the restore.
        if (savedInstanceState != null) {
            positionIndex = savedInstanceState.getInt(POSITION_INDEX, -1);
            positionView = savedInstanceState.getInt(POSITION_VIEW, 0);
        }

        GoogleAnalyticsUtil.track((SfApplication) getApplication(),
                "concession",
                "concession_list",
                "view_concession", null, GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    private void checkMultiWindowMode() {
        // multi-window mode exists only on API 24+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !this.isInMultiWindowMode())) {
            setUpForTranslucentWindows(true);
        } else {
            setUpForTranslucentWindows(false);
        }
    }

    /**
     * In translucent mode the content draws behind the status and navigation bars, and the two
     * margin views are sized to those bar heights so the toolbar and bottom content are not
     * covered. The other branch clears those flags and the light-status-bar bit and hides the
     * margins.
     */
    private void setUpForTranslucentWindows(boolean translucent) {
        if (translucent) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (cinemaType != 0) {
                    binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            ViewUtil.setNavigationBarHeight(getApplicationContext(), binding.vBottomBarMargin);
            binding.vBottomBarMargin.setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Clears only the light-status-bar bit and keeps every other system UI flag as it was.
            binding.getRoot().setSystemUiVisibility(binding.getRoot().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.vBottomBarMargin.setVisibility(View.GONE);
        }
    }

    /**
     * Records the first visible adapter position and how far its top sits from the padded top
     * edge; a row scrolled 30 px out of view gives offset -30, which restoreListPosition hands to
     * scrollToPositionWithOffset to reproduce the partial scroll.
     */
    private void saveListPosition() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        if (linearLayoutManager != null) {
            // findFirstVisibleItemPosition returns -1 when no rows are laid out, which makes
            // restoreListPosition do nothing.
            positionIndex = linearLayoutManager.findFirstVisibleItemPosition();
        }
        if (binding.rvList != null) {
            View v = binding.rvList.getChildAt(0);
            positionView = (v == null) ? 0 : (v.getTop() - binding.rvList.getPaddingTop());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveListPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreListPosition();
        // Rebinds every row after resuming so each row shows the current quantities of the shared
        // model objects.
        notifyAllItemChanged();
    }

    public void notifyAllItemChanged() {
        if (adapter != null) {
            // A range change covering all items rebinds each row without changing the list
            // structure.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    private static final String POSITION_VIEW = "POSITION_VIEW";
    private static final String POSITION_INDEX = "POSITION_INDEX";
    /**
     * Scroll state shared by saveListPosition, restoreListPosition and the saved-instance-state
     * restore in onCreate.
     */
    int positionIndex;
    int positionView;

    private void restoreListPosition() {
        if (positionIndex != -1) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(positionIndex, positionView);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
            if (linearLayoutManager != null) {
                // Computed here from the live layout rather than from the fields, so the saved
                // state reflects the current scroll.
                int positionIndex = linearLayoutManager.findFirstVisibleItemPosition();
                outState.putInt(POSITION_INDEX, positionIndex);
            }
            if (binding.rvList != null) {
                View v = binding.rvList.getChildAt(0);
                int positionView = (v == null) ? 0 : (v.getTop() - binding.rvList.getPaddingTop());
                outState.putInt(POSITION_VIEW, positionView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // cleanup drops the adapter's reference to this activity and its item list before the
        // RecyclerView is detached. Once binding is null, setProgressVisibility and
        // setNewConcessionList return early.
        if (adapter != null) {
            adapter.cleanup();
            adapter = null;
            binding.rvList.setAdapter(null);
        }
        binding = null;
        super.onDestroy();
    }

    @Override
    public void setupAdapter() {
        // Reuses an adapter already attached to the RecyclerView and creates one only when none
        // exists, so repeated calls leave a single adapter in place.
        if (binding.rvList.getAdapter() == null) {
            if (adapter == null) {
                adapter = new ConcessionListAdapter(this, cinemaType);
            }
            binding.rvList.setAdapter(adapter);
        } else {
            if (adapter == null) {
                adapter = (ConcessionListAdapter) binding.rvList.getAdapter();
            }
        }
    }

    @Override
    public void setNewConcessionList(List<ConcessionModel> list) {
        // When both the fetched list and the add-on list are empty, the empty-state text is shown
        // and the adapter is not touched.
        if (list.size() == 0 && addOnList.size() == 0) {
            notifyNoConcession();
            return;
        }

        if (binding == null) {
            return;
        }

        if (binding.rvList == null) {
            return;
        }

        binding.rvList.setVisibility(View.VISIBLE);
        binding.tvNoConcession.setVisibility(View.GONE);

        // A copy, so the diff compares against the rows shown before this update even after the
        // adapter receives the new list.
        List<ConcessionModel> oldList = new ArrayList<>(adapter.getItemList());
        List<ConcessionModel> concessionList;
        // If rows are already shown, their quantities are the user's current edits and take
        // priority; otherwise the quantities come from the caller's earlier selection.
        if (oldList.size() > 0) {
            // adapter already has items, keep their quantities
            saveListPosition();
            concessionList = oldList;
        } else {
            concessionList = new ArrayList<>(concessionListOld);
        }

        List<ConcessionModel> newItemList = new ArrayList<>();
        // Add-ons come first in the displayed order, followed by the fetched items.
        newItemList.addAll(addOnList);
        newItemList.addAll(list);

        // Each new item takes the quantity of the first earlier item with the same id; for
        // example, an earlier selection holding id A with quantity 2 sets a freshly fetched A to
        // 2. Items without a match keep their fetched quantity.
        for (ConcessionModel concessionModel : newItemList) {
            for (ConcessionModel concessionModelOld : concessionList) {
                if (concessionModel.getId().equals(concessionModelOld.getId())) {
                    concessionModel.setQuantity(concessionModelOld.getQuantity());
                    break;
                }
            }
        }

        // keep this itemList
        this.adapter.setItemList(newItemList);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ConcessionItemDiffCallback(oldList, newItemList));
        diffResult.dispatchUpdatesTo(adapter);

        // Uses the position saved above when rows already existed, or the one from onCreate or the
        // last pause otherwise.
        restoreListPosition();

        // The total is computed over the merged list, so quantities carried over are counted
        // immediately.
        setTotalPrice(newItemList);
    }

    @Override
    public void notifyNoConcession() {
        binding.rvList.setVisibility(View.GONE);
        binding.tvNoConcession.setVisibility(View.VISIBLE);
    }

    @Override
    public Observable<Void> onContinueClicked() {
        return RxView.clicks(binding.btnContinue);
    }

    @Override
    public void finishWithResult() {
        // With no adapter the activity neither sets a result nor finishes.
        if (adapter == null) {
            return;
        }

        List<ConcessionModel> itemList = adapter.getItemList();

        concessionListOld.clear();
        for (ConcessionModel concessionModel : itemList) {
            // Only items with a positive quantity are returned; items set back to 0 are dropped
            // from the result.
            if (concessionModel.getQuantity() > 0) {
                concessionListOld.add(concessionModel);
            }
        }

        GoogleAnalyticsUtil.track((SfApplication) getApplication(),
                "concession",
                "concession_list",
                "click_set_concession",
                String.valueOf(concessionListOld.size()), (long) total);

        Intent data = new Intent();
        data.putExtra(EXTRA_CONCESSION_LIST, Parcels.wrap(concessionListOld));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public List<ConcessionModel> getConcessionList() {
        // Returns null before setupAdapter or after onDestroy. Otherwise it returns the
        // concessionListOld field itself, refilled with the positive-quantity items, not a
        // separate copy.
        if (adapter == null) {
            return null;
        }

        List<ConcessionModel> itemList = adapter.getItemList();

        concessionListOld.clear();
        for (ConcessionModel concessionModel : itemList) {
            if (concessionModel.getQuantity() > 0) {
                concessionListOld.add(concessionModel);
            }
        }

        return concessionListOld;
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public void onMinusClicked(String itemId) {
        appendConcession(itemId, -1);
    }

    @Override
    public void onPlusClicked(String itemId) {
        appendConcession(itemId, 1);
    }

    /**
     * Finds the item by id and applies the step only if the new quantity stays between 0 and
     * getMax_qty(). With quantity 3 and max 3, plus gives 4 and is ignored; with quantity 0, minus
     * gives -1 and is ignored. Only a changed row is rebound, but the total is recomputed on every
     * call, including when no id matches.
     */
    private void appendConcession(String itemId, int count) {
        List<ConcessionModel> list = adapter.getItemList();

        int position = -1;
        for (ConcessionModel concessionModel : list) {
            if (concessionModel.getId().equals(itemId)) {
                int newValue = concessionModel.getQuantity() + count;
                if (newValue < 0) {
                    break;
                } else if (concessionModel.getQuantity() == newValue) {
                    break;
                } else if (newValue <= concessionModel.getMax_qty()) {
                    concessionModel.setQuantity(newValue);
                    position = list.indexOf(concessionModel);
                    break;
                } else {
                    // do nothing
                    break;
                }
            }
        }

        if (position != -1) {
            adapter.notifyItemChanged(position);
        }

        // check total
        setTotalPrice(list);
    }

    /**
     * Sums price times quantity over items with a positive quantity; price 120 with quantity 2
     * plus price 50 with quantity 1 gives 290. The sum is formatted with Converter.formatter and
     * followed by the localized label from R.array.thb.
     */
    private void setTotalPrice(List<ConcessionModel> list) {
        total = 0;
        for (ConcessionModel concessionModel : list) {
            if (concessionModel.getQuantity() > 0) {
                Timber.d("item price: " + concessionModel.getPrice() + " count: " + concessionModel.getQuantity() + " total: " + concessionModel.getPrice() * concessionModel.getQuantity());
                total += concessionModel.getPrice() * concessionModel.getQuantity();
            }
        }

        final String thb = LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.thb));

        binding.tvTotal.setText(String.format("%s %s", Converter.formatter.format(total), thb));
    }

    @Override
    public void setProgressVisibility(boolean visibility) {
        if (binding == null) {
            return;
        }
        binding.includeLoading.getRoot().setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener positiveFunction) {
        DialogUtil.show(this, message, 1, positiveFunction, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener positiveFunction, DialogInterface.OnClickListener negativeFunction) {
        DialogUtil.show(this, message, 2, positiveFunction, negativeFunction);
    }

    @Override
    public ConcessionListPresenter providePresenter() {
        return new ConcessionListPresenter();
    }

    /**
     * Compares the current positive-quantity items with the opening selection. A different count,
     * an original item missing, or a changed quantity triggers the confirm dialog; for example, an
     * opening selection of A×2 against a current A×3 alerts. Only an unchanged selection falls
     * through to the normal back behaviour.
     */
    @Override
    public void onBackPressed() {
        List<ConcessionModel> itemList = adapter.getItemList();

        List<ConcessionModel> selectedItemList = new ArrayList<>();
        for (ConcessionModel concessionModel : itemList) {
            if (concessionModel.getQuantity() > 0) {
                selectedItemList.add(concessionModel);
            }
        }

        if (selectedItemList.size() != concessionListOld.size()) {
            alertEditedFinish();
            return;
        }

        for (ConcessionModel concessionModelOld : concessionListOld) {
            boolean equal = false;
            for (ConcessionModel concessionModel : selectedItemList) {
                if (concessionModelOld.getId().equals(concessionModel.getId())) {
                    equal = true;

                    // if different quantity, alert
                    if (concessionModelOld.getQuantity() != concessionModel.getQuantity()) {
                        alertEditedFinish();
                        return;
                    }

                    break;
                }
            }

            // if item not found, alert
            if (!equal) {
                alertEditedFinish();
                return;
            }
        }

        super.onBackPressed();
    }

    /**
     * Confirming calls finish() without setResult, so the caller gets Android's default cancelled
     * result and the edits are discarded; the negative action does nothing further.
     */
    private void alertEditedFinish() {
        showConfirmDialog(
                new StringLanguage(getResources().getStringArray(R.array.back_from_concession_list)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    @Override
    public String getCinemaId() {
        return cinemaId;
    }

    @Override
    public String getUserSessionId() {
        return userSessionId;
    }

    @Override
    public Observable<String> onCinemaIdChanged() {
        // Hands out the replay subject itself, so every subscriber receives the cinema id pushed
        // in onCreate.
        return cinemaIdObservable;
    }

}
