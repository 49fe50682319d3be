/*
 * Shows the list of cinemas for one view mode (by area or by system) and acts as the ThirtyInch
 * view for CinemaListPresenter. User actions are pushed into Rx subjects, and the presenter reads
 * them as streams through the getter methods at the end of the class. The presenter pushes back
 * new item lists, suggestions, progress state and dialogs. Incoming lists are applied to the
 * adapter with DiffUtil. The scroll position is saved and restored around pauses, state saves and
 * list updates. In AREA mode a permission-driven location stream is built on each view creation;
 * the presenter subscribes to it.
 */
package com.aldano.sf.ui.main.mainscreen.cinema.cinemalist;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ColorFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.FragmentCinemaListBinding;
import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.CinemaItemLocationHolder;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.CollapsibleFavoriteInterface;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.SelectShowtimeByCinemaActivity;
import com.aldano.sf.util.CinemaListDiffCallback;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ReactiveLocationProvider;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiFragment;

import org.parceler.Parcels;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class CinemaListFragment extends TiFragment<CinemaListPresenter, CinemaListView> implements CinemaListView, CollapsibleFavoriteInterface {

    /**
     * Bundle key under which newInstance stores the view type's int value; onCreate reads it back.
     */
    private static final String ARG_VIEW_MODE = "viewMode";
    private static final String TAG = "CinemaListFragment";
    /**
     * Each subject turns a view callback into a stream, so the presenter can subscribe once and
     * receive every later click, text change or signal.
     */
    private PublishSubject<CinemaHeader> headerClickedObservable = PublishSubject.create();
    private PublishSubject<CinemaItem> cinemaFavoriteClickedObservable = PublishSubject.create();
    private PublishSubject<CharSequence> findTextChangeObservable = PublishSubject.create();
    private PublishSubject<Void> unSubscribeGetFavoriteObservable = PublishSubject.create();
    private PublishSubject<Void> subscribeGetFavoriteObservable = PublishSubject.create();
    /**
     * A ReplaySubject rather than a PublishSubject, so a presenter that subscribes after an
     * animation-end signal still receives the signals already sent.
     */
    private ReplaySubject<Void> recyclerViewAnimateEndPublishSubject = ReplaySubject.create(1);
    private PublishSubject<Void> reSubscribeGetLocationObservable = PublishSubject.create();
    /**
     * Starts at -1 so the first onResume always differs from the real language, stores it and
     * rebinds any existing rows.
     */
    private int currentLanguage = -1;

    private FragmentCinemaListBinding binding;
    private CinemaListAdapter adapter;
    private CinemaViewType mType;
    private StringLanguage favoriteStringLanguage;
    private StringLanguage nearbyStringLanguage;
    private Observable<Location> locationObservable;

    /**
     * First visible adapter position and its pixel offset from the top padding; -1 in
     * positionIndex means there is nothing to restore.
     */
    int positionIndex;
    int positionView;


    /**
     * Passes the type as its int value because the Bundle stores primitives; onCreate maps it back
     * to the enum.
     */
    public static CinemaListFragment newInstance(CinemaViewType type) {

        CinemaListFragment fragment = new CinemaListFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_VIEW_MODE, type.getValue());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            int mCols = getArguments().getInt(ARG_VIEW_MODE, 0);
            // The stored value is used as an index into values(), so each constant's value must
            // equal its declaration position (AREA 0, SYSTEM 1); a missing argument falls back to
            // index 0, AREA.
            mType = CinemaViewType.values()[mCols];
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.tag(TAG);

        // A retained binding is reused, so inflation and RecyclerView setup run once per view;
        // onDestroyView clears the binding, which forces a fresh inflate next time.
        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cinema_list, container, false);
            LanguageUtil.setTextLanguageResource(binding.tvNoResult, R.array.no_cinema_result);

            binding.includeLoading.lavLoading.setBackground(null);
            // The "**" key path matches every layer of the Lottie loading animation, so the color
            // filter tints the whole animation blue.
            KeyPath keyPath = new KeyPath("**");
            LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(new SimpleColorFilter(ContextCompat.getColor(requireContext(), R.color.blue_common)));
            binding.includeLoading.lavLoading.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

            // Fixed size lets the RecyclerView skip a full relayout when adapter contents change,
            // and the cache of 12 keeps recently scrolled-off rows bound for quick reuse.
            binding.rvList.setHasFixedSize(true);
            binding.rvList.setLayoutManager(layoutManager);
            binding.rvList.setItemViewCacheSize(12);
            binding.rvList.setDrawingCacheEnabled(true);
            binding.rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        }

        // Only the AREA mode needs the user's location; for SYSTEM the field stays null, and
        // onLocationReady returns that null.
        if (mType == CinemaViewType.AREA) {
            locationObservable = new RxPermissions(requireActivity())
                    .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                    .switchMap(new Func1<Permission, Observable<Location>>() {
                        @Override
                        public Observable<Location> call(Permission permission) {
                            return getLocationObservable(permission);
                        }
                    })
                    .distinctUntilChanged(new Func2<Location, Location, Boolean>() {
                        @Override
                        public Boolean call(Location currentLocation, Location newLocation) {
                            return currentLocation.getProvider().equals(newLocation.getProvider())
                                    && currentLocation.getLatitude() == newLocation.getLatitude()
                                    && currentLocation.getLongitude() == newLocation.getLongitude();
                        }
                    });
        }

        return binding.getRoot();
    }

    /**
     * Maps a permission result to a location stream. When permission is granted, it returns the
     * last known location from ReactiveLocationProvider. When permission is refused, it emits a
     * single Location whose provider name marks the refusal.
     */
    private Observable<Location> getLocationObservable(Permission permission) {
        if (permission.granted) {
            ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(getActivity());
            // Re-checks the permissions directly and returns an empty stream if neither fine nor
            // coarse location is held, so getLastKnownLocation is only called with a permission in
            // place.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                return Observable.empty();
            }
            return locationProvider.getLastKnownLocation();
        } else if (permission.shouldShowRequestPermissionRationale) {
            return Observable.just(new Location("DENIED"));
        } else {
            return Observable.just(new Location("DENIED_DO_NOT_ASK"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveListPosition();
    }

    /**
     * Records the first visible position and its offset so restoreListPosition can scroll back to
     * the same row.
     */
    private void saveListPosition() {
        // An empty list has no first row, so the earlier saved position is kept instead of being
        // overwritten.
        if (binding.rvList.getAdapter().getItemCount() == 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        if (layoutManager != null)
            positionIndex = layoutManager.findFirstVisibleItemPosition();

        if (binding.rvList != null)
            positionView = binding.rvList.getChildAt(0) == null ? 0 : binding.rvList.getChildAt(0).getTop() - binding.rvList.getPaddingTop();

        Timber.d("positionIndex " + mType.name() + " save: " + positionIndex + " positionView: " + positionView + " ItemCount: " + binding.rvList.getAdapter().getItemCount());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the position saved in onPause or loaded in onActivityCreated.
        restoreListPosition();

        // After a language change, every row is notified so that bound text is redrawn in the new
        // language.
        if (currentLanguage != LanguageUtil.getCurrentLanguage(getActivity())) {
            currentLanguage = LanguageUtil.getCurrentLanguage(getActivity());
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }

    private void restoreListPosition() {
        // -1 is skipped: it is the default when the saved state lacks the key, and
        // findFirstVisibleItemPosition returns it when no rows are shown.
        if (positionIndex != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
            if (layoutManager != null) {
                Timber.d("positionIndex " + mType.name() + " Resume: " + positionIndex + " positionView: " + positionView + " ItemCount: " + binding.rvList.getAdapter().getItemCount());
                layoutManager.scrollToPositionWithOffset(positionIndex, positionView);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads the values written by onSaveInstanceState; a missing index becomes -1 so that
        // restore does nothing.
        if (savedInstanceState != null) {
            positionIndex = savedInstanceState.getInt("POSITION_INDEX", -1);
            positionView = savedInstanceState.getInt("POSITION_VIEW", 0);
            Timber.d("InstanceState positionIndex: " + positionIndex + " positionView: " + positionView);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the same index and offset that saveListPosition computes, under keys that
        // onActivityCreated reads.
        if (binding != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();

            if (layoutManager != null)
                outState.putInt("POSITION_INDEX", layoutManager.findFirstVisibleItemPosition());
            if (binding.rvList != null)
                outState.putInt("POSITION_VIEW", binding.rvList.getChildAt(0) == null ? 0 : binding.rvList.getChildAt(0).getTop() - binding.rvList.getPaddingTop());
        }
    }

    @Override
    public void onDetach() {
        // Releases the adapter's resources and drops the field, so setupAdapter builds a new
        // adapter if the fragment is attached again.
        if (adapter != null) {
            adapter.cleanUp();
            adapter = null;

            if (getView() != null) {
                setAdapter(null);
            }
        }
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so onCreateView inflates a new layout; later binding-dependent calls
        // check for null.
        binding = null;
    }

    public void setAdapter(CinemaListAdapter cinemaListAdapter) {
        binding.rvList.setAdapter(cinemaListAdapter);
    }

    @Override
    public void setupAdapter() {

        // If the RecyclerView has no adapter, the cached adapter is attached, or a new one if none
        // exists. If the RecyclerView already has one, the field adopts it, so the field and the
        // view never hold two different adapters.
        if (binding.rvList.getAdapter() == null) {
            if (adapter == null) {
                adapter = new CinemaListAdapter(this, false, Glide.with(this));
            }

            setAdapter(adapter);

        } else if (adapter == null) {
            adapter = (CinemaListAdapter) binding.rvList.getAdapter();
        }
    }

    @Override
    public void onHeaderClicked(ImageView target, CinemaHeader cinemaHeader) {

        // The arrow's rotation reflects the header's state when clicked: collapsed animates -180
        // to 0 over 200ms, expanded animates 0 to -180 over 250ms. The header is then handed to
        // the presenter.
        if (cinemaHeader.getCollapse()) {
            target.setRotation(-180f);
            target.animate().rotation(0f).setDuration(200).start();
        } else {
            target.setRotation(0f);
            target.animate().rotation(-180f).setDuration(250).start();
        }

        headerClickedObservable.onNext(cinemaHeader);
    }

    @Override
    public void onCinemaClicked(TextView target, CinemaItem item) {

        Timber.d("clicked: " + item.getSystem() + " / " + item.getKey());

        // Running item animations are finished before the next screen opens.
        if (binding.rvList.getItemAnimator().isRunning()) {
            binding.rvList.getItemAnimator().endAnimations();
        }

        // Without an activity there is nothing to start from, and the MainActivity cast below
        // would fail.
        if (getActivity() == null)
            return;

        ((MainActivity) getActivity()).endTicketCountAnimator();

        Intent intent = new Intent(getActivity(), SelectShowtimeByCinemaActivity.class);
        // Names travel as Parcels-wrapped objects and keys as plain extras. EXTRA_IS_BY_SYSTEM
        // tells the next screen which list mode the user came from.
        intent.putExtra("EXTRA_CINEMA_NAME", Parcels.wrap(item.getName()));
        intent.putExtra("cinema_key", item.getKey());
        intent.putExtra("cinema_area_key", item.getSystem());
        intent.putExtra("EXTRA_CINEMA_GROUP_NAME", Parcels.wrap(item.getSystemName()));
        intent.putExtra("EXTRA_CINEMA_TYPE", item.getType());
        intent.putExtra("EXTRA_IS_BY_SYSTEM", mType == CinemaViewType.SYSTEM);
        intent.putExtra("EXTRA_CHECKOUT_OPTION", CheckoutOption.NORMAL.ordinal());

        // The tapped name view is the shared element of the transition, and the cinema key is used
        // as its transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), target, item.getKey());

        startActivity(intent, options.toBundle());
    }

    @Override
    public void onCinemaFavoriteClicked(ImageView target, CinemaItem item) {
        // getFavorite is read before the click is emitted, so the value is 1 when the item is
        // being made a favorite and 0 when it is being removed.
        GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(),
                "cinema",
                "cinema_by_area",
                "select_favorite",
                item.getName().getEn(),
                item.getFavorite() ? 0L : 1L);

        cinemaFavoriteClickedObservable.onNext(item);

        // Pulses the star from normal size to 1.5x and back over 500ms, on both axes together.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.5f, 1f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            target.setScaleX(animatedValue);
            target.setScaleY(animatedValue);
        });
        valueAnimator.start();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        findTextChangeObservable.onNext(s);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Timber.d("find focus: " + hasFocus);
        if (hasFocus) {
            GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(),
                    "cinema",
                    "cinema",
                    "click_find_cinema",
                    null,
                    GoogleAnalyticsUtil.DO_NOT_SEND);
        } else {
            // Hides the soft keyboard when the search field loses focus, using the list's window
            // token.
            if (binding != null && binding.rvList != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.rvList.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onSeeLocationClicked(CinemaItemLocationHolder holder) {
        // Keys for refused permissions decide the follow-up. "DENIED" asks the permission stream
        // to resubscribe. "DENIED_DO_NOT_ASK" offers to open the app's system settings.
        // "DENIED_HMS_CORE" only shows a message. Any other key is ignored.
        switch (holder.getKey()) {
            case "DENIED":
                reSubscribeGetLocationObservable.onNext(null);
                break;

            case "DENIED_DO_NOT_ASK":
                showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.dialog_location_permission_text)),
                        (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        });
                break;
            case "DENIED_HMS_CORE":
                showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.location_hms_denied)));
                break;
        }
    }

    @Override
    public void onFindCloseClicked(EditText editText) {
        editText.setText("");
    }

    @Override
    public View.OnClickListener getOnSessionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    @Override
    public void setNewCinemaItemList(final List<BaseCinemaListItem> cinemaItemList) {

        // The passed listener runs once item animations finish, or at once if none are running, so
        // a new list never interrupts an animation in progress.
        binding.rvList.getItemAnimator().isRunning(() -> {
            // The subject is checked before use, which guards a callback that fires later than
            // expected.
            if (recyclerViewAnimateEndPublishSubject == null) return;
            recyclerViewAnimateEndPublishSubject.onNext(null);
            updateNewCinemaItemList(cinemaItemList);
        });
    }

    /**
     * The localized header labels are built once from resources and reused for every list update.
     */
    private StringLanguage getFavoriteStringLanguage() {
        if (favoriteStringLanguage == null) {
            favoriteStringLanguage = new StringLanguage(getResources().getStringArray(R.array.cinema_favorite));
        }
        return favoriteStringLanguage;
    }

    private StringLanguage getNearbyStringLanguage() {
        if (nearbyStringLanguage == null) {
            nearbyStringLanguage = new StringLanguage(getResources().getStringArray(R.array.cinema_nearby));
        }
        return nearbyStringLanguage;
    }

    /**
     * Applies a new list to the adapter. It marks the empty state, localizes the nearby and
     * favorite headers, diffs against the previous list and keeps the scroll position. It does
     * nothing once the adapter or binding is gone.
     */
    public void updateNewCinemaItemList(final List<BaseCinemaListItem> cinemaItemList) {
        if (adapter == null || binding == null) {
            return;
        }

        // A list with only one entry is shown as no result.
        if (cinemaItemList.size() == 1) {
            // There is no match result
            binding.tvNoResult.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoResult.setVisibility(View.GONE);
        }

        // Only headers grouped "location" or "favorite" get localized text; any other group keeps
        // the text it came with.
        for (BaseCinemaListItem item : cinemaItemList) {
            if (item instanceof CinemaHeader) {
                CinemaHeader header = (CinemaHeader) item;
                switch (header.getGroup()) {
                    case "location":
                        header.setText(getNearbyStringLanguage());
                        break;
                    case "favorite":
                        header.setText(getFavoriteStringLanguage());
                        break;
                }
            }
        }

        // Diff recyclerview list
        ArrayList<BaseCinemaListItem> oldList = new ArrayList<>(adapter.getItemList());
        // Remember the scroll position so it can be restored after the diff is applied
        if (oldList.size() > 2) {
            Timber.d("positionIndex " + mType.name() + "updateNewCinemaItemList");
            saveListPosition();
        }

        // The old list is a copy taken before setItemList, so the diff compares the previous
        // snapshot with the new list rather than the new list with itself.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CinemaListDiffCallback(oldList, cinemaItemList));

        adapter.setItemList(cinemaItemList);

        // dispatchUpdatesTo can throw IllegalStateException while the RecyclerView is busy, for
        // example during layout. In that case the list is set again and the diff is re-applied on
        // the next pass through the view's message queue.
        try {
            diffResult.dispatchUpdatesTo(adapter);
        } catch (IllegalStateException e) {
            Timber.d("DiffUtil IllegalStateException");
            binding.rvList.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setItemList(cinemaItemList);
                    diffResult.dispatchUpdatesTo(adapter);
                }
            });
        }

        // Runs straight after the diff is dispatched, so the list returns to the position saved
        // above or in onPause.
        restoreListPosition();
    }

    @Override
    public boolean isHeaderCollapsed(CinemaHeader header) {
        // Returns the collapse state of the first header in the adapter's current list with the
        // same group; false when there is no adapter or no match.
        if (adapter != null) {
            for (BaseCinemaListItem item : adapter.getItemList()) {
                if (item instanceof CinemaHeader) {
                    CinemaHeader subHeader = (CinemaHeader) item;
                    if (subHeader.getGroup().equals(header.getGroup())) {
                        return subHeader.getCollapse();
                    }
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public CinemaListPresenter providePresenter() {
        return new CinemaListPresenter();
    }

    /**
     * These methods only emit a signal; the presenter decides what to do through
     * onUnSubscribeGetFavorite and onSubscribeGetFavorite.
     */
    @Override
    public void unSubscribeGetFavorite() {
        unSubscribeGetFavoriteObservable.onNext(null);
    }

    @Override
    public void subscribeGetFavorite() {
        subscribeGetFavoriteObservable.onNext(null);
    }


    @Override
    public void setSuggestList(List<String> suggestList) {
        if (adapter != null) {
            adapter.setSuggestList(suggestList);
        }
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        if (binding != null)
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both message overloads pass 1 to DialogUtil.show and differ only in the click listener;
     * showConfirmDialog passes 2 and also takes a cancel listener.
     */
    @Override
    public void showMessageDialog(StringLanguage stringLanguage) {
        DialogUtil.show(getActivity(),
                stringLanguage,
                1,
                null,
                null);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener onClickListener) {
        DialogUtil.show(getActivity(),
                stringLanguage,
                1,
                onClickListener,
                null);
    }

    @Override
    public void showConfirmDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCancelListener) {
        DialogUtil.show(getActivity(),
                stringLanguage,
                2,
                onClickListener,
                onCancelListener);
    }

    @Override
    public CinemaViewType getCinemaViewType() {
        return mType;
    }

    @Override
    public int getCurrentLanguage() {
        return currentLanguage;
    }


    /**
     * These getters hand the subjects to the presenter as plain Observables, so it can subscribe
     * but cannot emit.
     */
    @Override
    public Observable<CinemaItem> onCinemaFavoriteClicked() {
        return cinemaFavoriteClickedObservable;
    }

    @Override
    public Observable<CharSequence> onFindTextChange() {
        return findTextChangeObservable;
    }

    @Override
    public Observable<CinemaHeader> onHeaderClicked() {
        return headerClickedObservable;
    }

    /**
     * Null in SYSTEM mode and before onCreateView has run, because the stream is only built there
     * for AREA.
     */
    @Override
    public Observable<Location> onLocationReady() {
        return locationObservable;
    }

    @Override
    public Observable<Void> onRecyclerViewAnimateEnd() {
        return recyclerViewAnimateEndPublishSubject;
    }

    @Override
    public Observable<Void> onSubscribeGetFavorite() {
        return subscribeGetFavoriteObservable;
    }

    @Override
    public Observable<Void> onUnSubscribeGetFavorite() {
        return unSubscribeGetFavoriteObservable;
    }

    @Override
    public Observable<Void> reSubscribeGetLocation() {
        return reSubscribeGetLocationObservable;
    }


}
