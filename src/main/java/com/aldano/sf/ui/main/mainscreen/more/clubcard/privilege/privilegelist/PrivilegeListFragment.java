/*
 * Shows a session's seat-discount privileges in a RecyclerView as the view half of a ThirtyInch
 * presenter pair. newInstance packs the arguments, onCreate unpacks them, onCreateView inflates
 * and styles the layout, and onViewCreated builds the adapter whose row clicks feed
 * PublishSubjects that the presenter reaches through onPlusClicked, onMinusClicked and
 * onRefreshData. Lists come back through setNewPrivilegeList, which hands copies to the adapter
 * and reports the count to the host activity. The host must implement
 * OnPrivilegeListFragmentInteractionListener. Dialogs and the progress indicator are forwarded to
 * the activity only when it implements SFBaseInterface.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.FragmentPrivilegeListBinding;
import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.FriendModel;
import com.aldano.sf.model.PrivilegeRecogModel;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountAddModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.dialog.friendgiftconfirm.FriendGiftConfirmFragment;
import com.aldano.sf.ui.dialog.friendselect.FriendSelectDialogFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeMode;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.PrivilegeAddActivity;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class PrivilegeListFragment extends TiFragment<PrivilegeListPresenter, PrivilegeListView> implements PrivilegeListView {

    private static final String ARG_SESSION_MODE = "ARG_SESSION_MODE";
    private static final String ARG_MODE = "ARG_MODE";
    private static final String ARG_SESSION_KEY = "ARG_SESSION_KEY";
    private static final String ARG_DISCOUNT_ITEM_LIST = "ARG_DISCOUNT_ITEM_LIST";
    private static final String STATE_DISCOUNT_ITEM_LIST = "STATE_DISCOUNT_ITEM_LIST";
    private static final String ARG_PRIVILEGE_LIST_MODE = "ARG_PRIVILEGE_LIST_MODE";
    private static final String ARG_MOVIE_KEY = "ARG_MOVIE_KEY";

    /**
     * Request code used when starting PrivilegeAddActivity, so the activity's result can be
     * matched to this screen.
     */
    public static final int REQUEST_CODE = 4848;

    private OnPrivilegeListFragmentInteractionListener listener;

    private int sessionMode;
    private PrivilegeMode mode;
    private String sessionKey;
    /**
     * Starts empty, but onCreate and onActivityCreated overwrite it with whatever the Bundle
     * holds, which is null when no list was passed or saved.
     */
    private List<SeatDiscountItemModel> oldSeatDiscountItemList = new ArrayList<>();
    private PrivilegeListMode privilegeListMode;
    private String movieKey;

    private FragmentPrivilegeListBinding binding;
    private PrivilegeAdapter adapter;
    /**
     * PublishSubject only delivers to current subscribers, so clicks made before the presenter
     * subscribes are lost. The instances live as long as the fragment, so a recreated view keeps
     * feeding the same streams.
     */
    private PublishSubject<PrivilegeRecogModel> plusClickSubject = PublishSubject.create();
    private PublishSubject<PrivilegeRecogModel> minusClickSubject = PublishSubject.create();
    /**
     * Emits a bare signal with no payload, fired by done().
     */
    private PublishSubject<Void> refreshDataSubject = PublishSubject.create();

    /**
     * Stays null until the presenter calls setArea; getAreaList returns it as is.
     */
    private List<SeatAreaModel> area;

    public PrivilegeListFragment() {
        // Required empty public constructor
    }

    /**
     * Enums are stored by ordinal, so reordering PrivilegeMode or PrivilegeListMode constants
     * changes how existing Bundles decode. privilegeListMode and mode must be non-null because
     * ordinal() is called on both.
     */
    @NonNull
    public static PrivilegeListFragment newInstance(@NonNull PrivilegeListMode privilegeListMode, int sessionMode,
                                                    PrivilegeMode mode, @Nullable String sessionKey, @Nullable List<SeatDiscountItemModel> discountItemList,
                                                    @Nullable String movieKey) {
        PrivilegeListFragment fragment = new PrivilegeListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SESSION_MODE, sessionMode);
        args.putInt(ARG_MODE, mode.ordinal());
        args.putString(ARG_SESSION_KEY, sessionKey);
        // The cast means discountItemList must be an ArrayList or null; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList(ARG_DISCOUNT_ITEM_LIST, (ArrayList<? extends Parcelable>) discountItemList);
        args.putInt(ARG_PRIVILEGE_LIST_MODE, privilegeListMode.ordinal());
        args.putString(ARG_MOVIE_KEY, movieKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sessionMode = getArguments().getInt(ARG_SESSION_MODE);
            // Decodes the ordinal written by newInstance by indexing values(); an ordinal past the
            // end throws ArrayIndexOutOfBoundsException.
            mode = PrivilegeMode.values()[getArguments().getInt(ARG_MODE)];
            sessionKey = getArguments().getString(ARG_SESSION_KEY);
            oldSeatDiscountItemList = getArguments().getParcelableArrayList(ARG_DISCOUNT_ITEM_LIST);
            privilegeListMode = PrivilegeListMode.values()[getArguments().getInt(ARG_PRIVILEGE_LIST_MODE)];
            movieKey = getArguments().getString(ARG_MOVIE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privilege_list, container, false);
        binding.setSessionMode(sessionMode);
        binding.includeItemPrivilegeAdd.setSessionMode(sessionMode);
        binding.rvPrivilege.setDrawingCacheEnabled(true);
        binding.rvPrivilege.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.rvPrivilege.setHasFixedSize(true);
        // Only DISPLAY mode adjusts the list's bottom padding for the navigation bar; other modes
        // keep the layout's padding.
        if (mode == PrivilegeMode.DISPLAY) {
            checkMultiWindowMode();
        }

        // sessionMode 0 gives white empty-state text and icon at alpha 0.84; any other value gives
        // black at 0.16.
        binding.tvNoPrivilege.setTextColor(sessionMode == 0 ? Color.WHITE : Color.BLACK);
        ImageViewCompat.setImageTintList(binding.ivNoPrivilege, ColorStateList.valueOf(sessionMode == 0 ? Color.WHITE : Color.BLACK));
        binding.tvNoPrivilege.setAlpha(sessionMode == 0 ? 0.84f : 0.16f);
        binding.ivNoPrivilege.setAlpha(sessionMode == 0 ? 0.84f : 0.16f);
        return binding.getRoot();
    }

    /**
     * Dismisses any dialog already under the tag before showing a new one, so at most one friend
     * picker is open. select() later finds it by the same tag to read the item id.
     */
    private void showSelectFriendDialog(int itemId) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment dialog = fragmentManager.findFragmentByTag("selectFriendDialog");
        if (dialog != null) {
            ((DialogFragment) dialog).dismiss();
        }
        FriendSelectDialogFragment.newInstance(itemId).show(fragmentManager, "selectFriendDialog");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restore the discount item list saved by onSaveInstanceState().
        if (savedInstanceState != null) {
            // Runs after onCreate, so a saved list replaces the one from the arguments. A saved
            // Bundle without the key yields null.
            oldSeatDiscountItemList = savedInstanceState.getParcelableArrayList(STATE_DISCOUNT_ITEM_LIST);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires the field to hold an ArrayList. Lists from the Bundle or the
        // initializer satisfy this.
        outState.putParcelableArrayList(STATE_DISCOUNT_ITEM_LIST, (ArrayList<SeatDiscountItemModel>) oldSeatDiscountItemList);
    }

    /**
     * On API 24+ in multi-window mode the bottom padding is dropped to 0. Below API 24, or when
     * the window is full-screen, it is padded by the navigation bar height.
     */
    private void checkMultiWindowMode() {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getActivity() != null && getActivity().isInMultiWindowMode()) {
                flag = false;
            }
        }
        setUpForTranslucentWindows(flag);
    }

    private void setUpForTranslucentWindows(boolean padBottom) {
        int bottom = 0;
        if (padBottom) {
            // Uses the y component of the returned size as the height. For example, y = 126 gives
            // a 126px bottom padding.
            bottom = ViewUtil.getNavigationBarSize(getActivity()).y;
        }

        // Keeps the existing left, top and right padding and replaces only the bottom.
        binding.rvPrivilege.setPadding(binding.rvPrivilege.getPaddingLeft(),
                binding.rvPrivilege.getPaddingTop(),
                binding.rvPrivilege.getPaddingRight(),
                bottom);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter reads tags that it must set on the row views: a PrivilegeRecogModel on the
        // plus and minus buttons, and an Integer item id on the gift button. A tag of another type
        // throws ClassCastException in these listeners.
        adapter = new PrivilegeAdapter(Glide.with(this), sessionMode, mode, privilegeListMode,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivilegeRecogModel seatDiscountItemModel = (PrivilegeRecogModel) view.getTag();
                        plusClickSubject.onNext(seatDiscountItemModel);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivilegeRecogModel seatDiscountItemModel = (PrivilegeRecogModel) view.getTag();
                        minusClickSubject.onNext(seatDiscountItemModel);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add row in the list opens the add screen directly, without going
                        // through the presenter.
                        goToAddNewPrivilege();
                    }
                }, (View v) -> showSelectFriendDialog((Integer) v.getTag()));
        binding.rvPrivilege.setAdapter(adapter);
    }

    @NonNull
    @Override
    public PrivilegeListPresenter providePresenter() {
        return new PrivilegeListPresenter();
    }

    @Override
    public void setNewPrivilegeList(List<SeatDiscountItemModel> list) {
        // Before onViewCreated the adapter is null and the incoming list is dropped.
        if (adapter != null) {
            List<SeatDiscountModel> itemList1 = new ArrayList<>();
            for (SeatDiscountItemModel seatDiscountItemModel : list) {
                // The adapter receives the clone() results rather than the presenter's own item
                // objects.
                itemList1.add(seatDiscountItemModel.clone());
            }
            if (listener != null) {
                // The count is taken before the add row is appended, so it counts real items only.
                // For example, 3 items report 3, while a PRIVILEGE-mode adapter gets 4 rows.
                listener.setPrivilegeCount(privilegeListMode, itemList1.size());
            }

            if (privilegeListMode == PrivilegeListMode.PRIVILEGE) {
                itemList1.add(new SeatDiscountAddModel());
            }
            adapter.submitList(itemList1);
        }
    }

    @Override
    public void done() {
        // RxJava 1 subjects accept null, which is the only value a Void stream can carry. This
        // tells subscribers to reload.
        refreshDataSubject.onNext(null);
    }

    @Override
    public void setFriendCount(int count) {

    }

    @Override
    public void setRequestCount(int requestCount) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host activity doesn't implement the listener, so
        // setNewPrivilegeList can rely on it while attached.
        if (context instanceof OnPrivilegeListFragmentInteractionListener) {
            this.listener = (OnPrivilegeListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnPrivilegeListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that list updates arriving after detach don't call into the old activity.
        listener = null;
    }

    @Override
    public void showError(StringLanguage stringLanguage) {
        // The error dialog's button finishes the whole host activity, not just this fragment. If
        // the activity isn't an SFBaseInterface, nothing is shown.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof SFBaseInterface) {
            ((SFBaseInterface) activity).showMessageDialog(stringLanguage,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.finish();
                        }
                    });
        }
    }

    @Override
    public void setNoPrivilegeVisibility(boolean visible) {
        binding.tvNoPrivilege.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.ivNoPrivilege.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The standalone add tile appears with the empty state only in PRIVILEGE mode. When items
        // exist, the list's appended SeatDiscountAddModel row plays that role instead.
        binding.includeItemPrivilegeAdd.getRoot()
                .setVisibility(visible && privilegeListMode == PrivilegeListMode.PRIVILEGE ? View.VISIBLE : View.GONE);
        binding.rvPrivilege.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public Observable<Void> onAddPrivilegeClicked() {
        // Reads binding, so it must be called after onCreateView.
        return RxView.clicks(binding.includeItemPrivilegeAdd.getRoot());
    }

    @Override
    public void goToAddNewPrivilege() {
        // Analytics is sent only while attached. The intent below is built either way.
        if (getActivity() != null) {
            GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(),
                    "sf_plus_privilege",
                    "sf_plus_privilege",
                    "click_add_sf_plus_privilege_list",
                    null, GoogleAnalyticsUtil.DO_NOT_SEND);
        }

        Intent intent = new Intent(getContext(), PrivilegeAddActivity.class);
        // The literal keys match the values of this class's ARG_ constants. PrivilegeAddActivity
        // must read the same strings.
        intent.putExtra("ARG_SESSION_MODE", sessionMode);
        intent.putExtra("ARG_MODE", mode.ordinal());
        intent.putExtra("ARG_MOVIE_KEY", movieKey);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void showPermissionDenied() {
        // Builds the message from the string-array resource rather than from a server response.
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof SFBaseInterface) {
            ((SFBaseInterface) activity).setProgressVisibility(visible);
        }
        // Hides the empty state while loading so it doesn't show alongside the progress indicator.
        // This also makes the list visible.
        if (visible) {
            setNoPrivilegeVisibility(false);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage) {
        // Like the other dialog helpers below, this does nothing when detached or when the host
        // isn't an SFBaseInterface.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof SFBaseInterface) {
            ((SFBaseInterface) activity).showMessageDialog(stringLanguage);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener listener) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof SFBaseInterface) {
            ((SFBaseInterface) activity).showMessageDialog(stringLanguage, listener);
        }
    }

    @Override
    public void showConfirmDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof SFBaseInterface) {
            ((SFBaseInterface) activity).showConfirmDialog(stringLanguage, confirm, cancel);
        }
    }

    @Override
    public List<SeatDiscountItemModel> getOldPrivilegeList() {
        // May be null; see the field.
        return oldSeatDiscountItemList;
    }

    @Override
    public PrivilegeListMode getPrivilegeListMode() {
        return privilegeListMode;
    }

    /**
     * Requires the adapter, so it must be called after onViewCreated. Keeps only
     * SeatDiscountItemModel rows with selected > 0, which drops the add row. For example, [A
     * selected 2, B selected 0, add row] gives [A].
     */
    public List<SeatDiscountItemModel> getSeatDiscountItemList() {
        List<SeatDiscountModel> itemList = adapter.getList();
        List<SeatDiscountItemModel> resultList = new ArrayList<>();
        if (itemList != null) {
            for (SeatDiscountModel seatDiscountModel : itemList) {
                if (seatDiscountModel instanceof SeatDiscountItemModel) {
                    SeatDiscountItemModel seatDiscountItemModel = (SeatDiscountItemModel) seatDiscountModel;
                    if (seatDiscountItemModel.getSelected() > 0) {
                        resultList.add(seatDiscountItemModel);
                    }
                }
            }
        }
        return resultList;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public Observable<PrivilegeRecogModel> onPlusClicked() {
        // Returns the subject itself, so the presenter receives every plus click made after it
        // subscribes.
        return plusClickSubject;
    }

    @Override
    public Observable<PrivilegeRecogModel> onMinusClicked() {
        return minusClickSubject;
    }

    @Override
    public Observable<Void> onRefreshData() {
        return refreshDataSubject;
    }

    @Override
    public void setArea(List<SeatAreaModel> list) {
        area = list;
    }

    /**
     * Uses the open friend picker to learn which item is being gifted. If no picker is found under
     * the tag, the selection is ignored. friend must be non-null for the log line.
     */
    @Override
    public void select(FriendModel friend) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment selectFriendFragment = fragmentManager.findFragmentByTag("selectFriendDialog");
        if (selectFriendFragment != null) {
            FriendSelectDialogFragment friendSelectDialogFragment = (FriendSelectDialogFragment) selectFriendFragment;
            int itemId = friendSelectDialogFragment.getItemId();
            Timber.d("selected item: %s to friend: %s", itemId, friend.getName());
            friendSelectDialogFragment.dismiss();

            // Replaces any confirmation dialog still open, so only the newest gift request is
            // shown.
            Fragment dialog = fragmentManager.findFragmentByTag("giftFriendConfirmDialog");
            if (dialog != null) {
                ((DialogFragment) dialog).dismiss();
            }
            FriendGiftConfirmFragment.newInstance(itemId, friend).show(fragmentManager, "giftFriendConfirmDialog");
        }
    }

    public List<SeatAreaModel> getAreaList() {
        return area;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnPrivilegeListFragmentInteractionListener {
        /**
         * Called from setNewPrivilegeList with the item count, which excludes the appended add
         * row.
         */
        void setPrivilegeCount(PrivilegeListMode privilegeListMode, int count);
    }
}
