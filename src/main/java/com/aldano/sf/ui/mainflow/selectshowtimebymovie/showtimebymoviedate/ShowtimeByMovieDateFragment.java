/*
 * Shows, for one movie on one date, the cinemas and their showtimes, and passes user actions to
 * its presenter as Rx streams exposed through the view interface: favorite taps, header taps,
 * find-box text, location fixes, animation ends and the booking reference. The presenter pushes
 * lists back through setNewCinemaItemList, which waits for running item animations, localizes
 * group headers and diffs the new list against the adapter's current one. newInstance packs the
 * arguments, onCreate unpacks them, and onCreateView publishes the reference and builds the
 * location stream, so onLocationReady returns null until the view exists. Scroll position is saved
 * on pause and in instance state, and restored on resume and after every list update. Tapping a
 * session opens SelectSeatActivity with data read from the tapped view's tags.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebymovie.showtimebymoviedate;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.FragmentShowtimeByMovieDateBinding;
import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.CinemaItemLocationHolder;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.CollapsibleFavoriteInterface;
import com.aldano.sf.ui.main.mainscreen.cinema.cinemalist.CinemaListAdapter;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieView;
import com.aldano.sf.util.CinemaListDiffCallback;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ReactiveLocationProvider;
import com.aldano.sf.util.ViewUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.grandcentrix.thirtyinch.TiFragment;

import org.parceler.Parcels;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class ShowtimeByMovieDateFragment extends TiFragment<ShowtimeByMovieDatePresenter, ShowtimeByMovieDateView>
        implements ShowtimeByMovieDateView, CollapsibleFavoriteInterface {

  private static final String ARG_MOVIE_KEY = "ARG_MOVIE_KEY";
  private static final String ARG_REFERENCE = "ARG_REFERENCE";
  private static final String ARG_DATE = "ARG_DATE";
  private static final String ARG_CHECKOUT_OPTION = "ARG_CHECKOUT_OPTION";
  private static final String ARG_EVENT_ID = "ARG_EVENT_ID";
  /**
   * Set by the presenter; while its maintenance flag is on and a maintenance text exists, session
   * taps show that text instead of opening seat selection.
   */
  private SettingsApi settings;

  private String movieKey;
  private String date;
  /**
   * Stays null until setHeaderBinding runs; passed as is into MovieSessionInfo on session taps.
   */
  private Boolean paid_only;

  private StringLanguage movieName;
  private String posterUrl;

  /**
   * Built in onCreateView and returned by onLocationReady, so it is null before the first view is
   * created.
   */
  private Observable<Location> locationObservable;
  private PublishSubject<CinemaItem> cinemaFavoriteClickedObservable = PublishSubject.create();
  private PublishSubject<CharSequence> findTextChangeObservable = PublishSubject.create();
  private PublishSubject<CinemaHeader> headerClickedObservable = PublishSubject.create();
  /**
   * Replays the latest animation-end signal, so a subscriber that arrives after a list update
   * still receives it.
   */
  private ReplaySubject<Void> recyclerViewAnimateEndPublishSubject = ReplaySubject.create(1);
  private PublishSubject<Void> reSubscribeGetLocationObservable = PublishSubject.create();

  private CheckoutOption checkoutOption;
  private String eventId;

  /**
   * Scroll state: isFindHidden is true while the first visible row is past position 0, and
   * isHeaderVisible tracks the last showHeader or hideHeader call.
   */
  private boolean isFindHidden = false;
  private boolean isHeaderVisible = true;

  private static final String TAG = ShowtimeByMovieDateFragment.class.getSimpleName();

  private FragmentShowtimeByMovieDateBinding binding;
  private CinemaListAdapter adapter;
  /**
   * Replays the latest reference to late subscribers; it gets a new value on each onCreateView.
   */
  private ReplaySubject<String> referenceObservable = ReplaySubject.create(1);
  private String reference;

  /**
   * Built lazily from string arrays on first use, then reused for every header update.
   */
  private StringLanguage nearbyStringLanguage;
  private StringLanguage favoriteStringLanguage;

  /**
   * Saved scroll state: the adapter index of the first visible row and its top offset in pixels.
   * An index of -1 means nothing is restored; the field default of 0 restores to the top.
   */
  int positionIndex;
  int positionView;

  public ShowtimeByMovieDateFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment ShowtimeByMovieDateFragment.
   */
  public static ShowtimeByMovieDateFragment newInstance(String movieKey, String reference, Date date, CheckoutOption checkoutOption, String eventVal) {
    // The date is stored as text in LanguageUtil's year-month-date format, and the checkout option
    // as its ordinal, so the order of CheckoutOption constants must not change between packing and
    // unpacking.
    ShowtimeByMovieDateFragment fragment = new ShowtimeByMovieDateFragment();
    Bundle args = new Bundle();
    args.putString(ARG_MOVIE_KEY, movieKey);
    args.putString(ARG_REFERENCE, reference);
    args.putString(ARG_DATE, LanguageUtil.getYearMonthDateFormat().format(date));
    args.putInt(ARG_CHECKOUT_OPTION, checkoutOption.ordinal());
    args.putString(ARG_EVENT_ID, eventVal);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      movieKey = getArguments().getString(ARG_MOVIE_KEY);
      reference = getArguments().getString(ARG_REFERENCE);
      date = getArguments().getString(ARG_DATE);
      // Decodes the ordinal written by newInstance and falls back to NORMAL when the key is
      // absent.
      checkoutOption = CheckoutOption.values()[getArguments().getInt(ARG_CHECKOUT_OPTION, CheckoutOption.NORMAL.ordinal())];
      eventId = getArguments().getString(ARG_EVENT_ID);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    Timber.tag(TAG);

    // Inflation and one-time setup run only when no binding is held. onDestroyView clears the
    // binding, so a recreated view gets a fresh binding and a fresh scroll listener.
    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater,
              R.layout.fragment_showtime_by_movie_date,
              container, false);
      LanguageUtil.setTextLanguageResource(binding.tvNoResult, R.array.no_cinema_result);
      LanguageUtil.setTextLanguageResource(binding.tvNoShowtime, R.array.no_showtime);

      binding.includeLoading.lavLoading.setBackground(null);
      // The "**" key path matches every layer, so the whole loading animation is tinted blue.
      binding.includeLoading.lavLoading.addValueCallback(
              new KeyPath("**"),
              LottieProperty.COLOR_FILTER,
              new LottieValueCallback<>(
                      new SimpleColorFilter(ContextCompat.getColor(requireContext(), R.color.blue_common))
              ));

      binding.rvList.setHasFixedSize(true);
      binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
      binding.rvList.setItemViewCacheSize(12);
      binding.rvList.setDrawingCacheEnabled(true);
      binding.rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
      binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);

          // Scrolling past row 0 marks the find row as hidden. Coming back to row 0 after that
          // re-shows a hidden header; for example, scrolling to row 5 after hideHeader and then
          // back to row 0 calls showHeader once.
          LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();

          if (layoutManager.findFirstVisibleItemPosition() > 0) {
            isFindHidden = true;
          } else {
            if (isFindHidden && !isHeaderVisible) {
              showHeader();
            }
            isFindHidden = false;
          }
        }
      });
    }

    // Recomputed on every view creation, because multi-window mode can change between creations.
    checkMultiWindowMode();

    Timber.d("onNext: " + reference);
    // Published on every view creation; the replay subject hands the latest value to a subscriber
    // that arrives later.
    referenceObservable.onNext(reference);

    // The permission request runs when the stream is subscribed. switchMap drops the location
    // stream of an earlier permission result. distinctUntilChanged compares only latitude and
    // longitude, so a repeated identical fix is skipped, and two sentinel locations (both at 0,0)
    // count as equal whatever their provider names.
    locationObservable = new RxPermissions(getActivity())
            .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .switchMap(new Func1<Permission, Observable<Location>>() {

              @Override
              public Observable<Location> call(Permission permission) {
                return getLocationObservable(permission);
              }
            })
            .distinctUntilChanged(new Func2<Location, Location, Boolean>() {

              @Override
              public Boolean call(Location location, Location location1) {
                return location.getLatitude() == location1.getLatitude()
                        && location.getLongitude() == location1.getLongitude();
              }
            });

    return binding.getRoot();
  }

  /**
   * A granted permission yields the last known location, or an empty stream if neither fine nor
   * coarse permission is held at that moment. A denial yields a sentinel Location whose provider
   * name is DENIED or DENIED_DO_NOT_ASK, the same keys that onSeeLocationClicked handles.
   */
  private Observable<Location> getLocationObservable(Permission permission) {

    if (permission.granted) {
      ReactiveLocationProvider locationProvider;

      locationProvider = new ReactiveLocationProvider(getContext());

      if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        return Observable.empty();
      }

      return locationProvider.getLastKnownLocation();

    } else {
      if (permission.shouldShowRequestPermissionRationale) {
        return Observable.just(new Location("DENIED"));
      } else {
        return Observable.just(new Location("DENIED_DO_NOT_ASK"));
      }
    }
  }

  /**
   * Below Android N there is no multi-window mode, so translucent padding always applies; from N
   * onward it applies only outside multi-window.
   */
  private void checkMultiWindowMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      setUpForTranslucentWindows(!getActivity().isInMultiWindowMode());
    } else {
      setUpForTranslucentWindows(true);
    }
  }

  /**
   * Only the bottom padding changes; it is the navigation bar height, or 0, and the other sides
   * keep their current values.
   */
  private void setUpForTranslucentWindows(boolean translucentEnabled) {
    // Use extra padding to prevent bottom navigation bar from occluding content.
    int newBottomPadding = translucentEnabled
            ? ViewUtil.getNavigationBarSize(getContext()).y
            : 0;

    binding.rvList.setPadding(
            binding.rvList.getPaddingLeft(),
            binding.rvList.getPaddingTop(),
            binding.rvList.getPaddingRight(),
            newBottomPadding
    );
  }

  @Override
  public ShowtimeByMovieDatePresenter providePresenter() {
    return new ShowtimeByMovieDatePresenter();
  }

  @Override
  public void onPause() {
    super.onPause();

    Timber.d("onPause");

    saveListPosition();
  }

  /**
   * Stores the first visible index and that row's top minus the list's top padding. For example, a
   * row scrolled 30px above a list with no padding gives -30, which scrollToPositionWithOffset
   * later reapplies. Returns early, leaving both fields unchanged, when no row is visible.
   */
  private void saveListPosition() {
    LinearLayoutManager manager = (LinearLayoutManager) binding.rvList.getLayoutManager();

    if (manager != null) {
      if (manager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) return;
      positionIndex = manager.findFirstVisibleItemPosition();
    }

    if (binding.rvList != null) {
      positionView = (binding.rvList == null || binding.rvList.getChildAt(0) == null) ?
              0 : (binding.rvList.getChildAt(0).getTop() - binding.rvList.getPaddingTop());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Restores the scroll position first, then rebinds every row so visible content is refreshed.
    restoreListPosition();
    notifyAllItemChanged();
  }

  /**
   * Skips restoring only when the saved index is -1, which happens after a save made while no row
   * was visible.
   */
  private void restoreListPosition() {
    if (positionIndex != -1) {
      LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();

      if (mLayoutManager != null) {
        mLayoutManager.scrollToPositionWithOffset(positionIndex, positionView);
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Defaults of -1 and 0 mean a bundle without saved keys leaves the list where it is.
    super.onActivityCreated(savedInstanceState);

    if (savedInstanceState != null) {
      positionIndex = savedInstanceState.getInt("POSITION_INDEX", -1);
      positionView = savedInstanceState.getInt("POSITION_VIEW", 0);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Computes the same two values as saveListPosition but writes them to the bundle, and can
    // write -1 when nothing is visible. The binding check covers calls made after onDestroyView.
    if (binding != null) {
      LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();

      if (mLayoutManager != null) {
        outState.putInt("POSITION_INDEX", mLayoutManager.findFirstVisibleItemPosition());
      }

      if (binding.rvList != null) {
        outState.putInt("POSITION_VIEW", (binding.rvList == null || binding.rvList.getChildAt(0) == null) ?
                0 : (binding.rvList.getChildAt(0).getTop() - binding.rvList.getPaddingTop()));
      }
    }
  }

  @Override
  public void onDetach() {
    // Releases the adapter before super.onDetach, and detaches it from the RecyclerView only while
    // a view still exists, since setAdapter needs the binding.
    if (adapter != null) {
      adapter.cleanUp();
      adapter = null;
      if (getView() != null) setAdapter(null);
    }
    super.onDetach();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared here, so every later callback that touches the view checks binding for null first.
    binding = null;
  }

  /**
   * Needs a live binding; a null adapter detaches the list.
   */
  public void setAdapter(CinemaListAdapter adapter) {
    binding.rvList.setAdapter(adapter);
  }

  @Override
  public void setupAdapter() {
    // Reuses an adapter held by this fragment, or adopts the one already attached to the
    // RecyclerView, so a recreated view never ends up with two adapters.
    if (binding.rvList.getAdapter() == null) {
      if (adapter == null)
        adapter = new CinemaListAdapter(this, true, Glide.with(this));
      setAdapter(adapter);
    } else if (adapter == null) {
      adapter = (CinemaListAdapter) binding.rvList.getAdapter();
    }
  }

  @Override
  public void onHeaderClicked(ImageView imageView, CinemaHeader cinemaHeader) {
    // Animates the arrow from -180 to 0 degrees over 200ms when the header's collapse flag is set,
    // and from 0 to -180 over 250ms otherwise, then emits the header for the presenter.
    if (cinemaHeader.getCollapse()) {
      imageView.setRotation(-180);
      imageView.animate().rotation(0).setDuration(200).start();
    } else {
      imageView.setRotation(0);
      imageView.animate().rotation(-180).setDuration(250).start();
    }

    headerClickedObservable.onNext(cinemaHeader);
  }

  @Override
  public void onCinemaClicked(TextView textView, CinemaItem cinemaItem) {
    Timber.d("clicked: ");
  }

  @Override
  public void onCinemaFavoriteClicked(final ImageView iconView, CinemaItem cinemaItem) {
    // Tracks value 1 when the cinema is not yet a favorite and 0 when it already is.
    GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(),
            "showtime_by_movie",
            "showtime_by_movie",
            "select_favorite",
            cinemaItem.getName().getEn(),
            cinemaItem.getFavorite() ? 0 : 1);

    cinemaFavoriteClickedObservable.onNext(cinemaItem);

    // The icon pulses from scale 1 up to 1.5 and back to 1 over 500ms.
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.5f, 1f);
    valueAnimator.setDuration(500);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        iconView.setScaleX(value);
        iconView.setScaleY(value);
      }
    });
    valueAnimator.start();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    findTextChangeObservable.onNext(s);
  }

  @Override
  public void onFindCloseClicked(EditText etFind) {
    // Only clears the field.
    etFind.setText("");
  }

  @Override
  public void setNewCinemaItemList(final List<BaseCinemaListItem> cinemaItemList) {
    // Does nothing once the view is destroyed. ItemAnimator.isRunning(listener) calls the listener
    // at once when no animation runs, or when the running ones finish, so the new list never lands
    // mid-animation. The end signal is emitted before the update.
    if (binding != null) {
      binding.tvNoShowtime.setVisibility(View.GONE);
      RecyclerView.ItemAnimator animator = binding.rvList.getItemAnimator();
      animator.isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {

        @Override
        public void onAnimationsFinished() {
          recyclerViewAnimateEndPublishSubject.onNext(null);
          updateNewCinemaItemList(cinemaItemList);
        }
      });
    }
  }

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
   * Headers are changed in place: the "favorite" and "location" groups get localized text, and
   * other groups keep theirs.
   */
  private void updateNewCinemaItemList(final List<BaseCinemaListItem> cinemaItemList) {
    for (BaseCinemaListItem item : cinemaItemList) {

      if (item instanceof CinemaHeader) {
        CinemaHeader header = (CinemaHeader) item;
        switch (header.getGroup()) {
          case "favorite":
            header.setText(getFavoriteStringLanguage());
            break;
          case "location":
            header.setText(getNearbyStringLanguage());
            break;
        }
      }
    }

    if (binding != null && binding.rvList != null) {
      // A list with exactly one item shows the no-result label; an empty list does not.
      if (cinemaItemList.size() == 1) {
        binding.tvNoResult.setVisibility(View.VISIBLE);
      } else {
        binding.tvNoResult.setVisibility(View.GONE);
      }

      // Posted so the swap runs after the current layout pass. The old list is copied before
      // setItemList replaces it. Position is saved only when the old list had items, so the first
      // fill does not overwrite a position restored from instance state. The update is dropped if
      // the adapter is gone by then.
      binding.rvList.post(new Runnable() {

        @Override
        public void run() {
          if (adapter != null && cinemaItemList != null) {
            List<BaseCinemaListItem> oldItemList = new ArrayList<>(adapter.getItemList());

            Timber.d("oldList size: " + oldItemList.size());

            if (oldItemList.size() > 0) {
              saveListPosition();
            }

            adapter.setItemList(cinemaItemList);
            DiffUtil.calculateDiff(new CinemaListDiffCallback(oldItemList, cinemaItemList)).
                    dispatchUpdatesTo(adapter);
            restoreListPosition();
          }
        }
      });
    }
  }

  /**
   * Returns the collapse flag of the first adapter header with the same group. Returns false when
   * there is no adapter or no matching header.
   */
  @Override
  public boolean isHeaderCollapsed(CinemaHeader cinemaHeader) {
    if (adapter != null) {
      List<BaseCinemaListItem> itemList = adapter.getItemList();

      for (BaseCinemaListItem item : itemList) {
        if (item instanceof CinemaHeader) {
          CinemaHeader header = (CinemaHeader) item;
          if (header.getGroup().equals(cinemaHeader.getGroup())) {
            return header.getCollapse();
          }
        }
      }
    }

    return false;
  }

  @Override
  public View.OnClickListener getOnSessionClickListener() {
    return new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The maintenance message takes priority over every session tap.
        if (settings != null && settings.getMaintenance() && settings.getMaintenance_text() != null) {
          showMessageDialog(settings.getMaintenance_text());
        } else {
          final String sessionKey = (String) v.getTag(R.id.session_key);
          String sessionTime = (String) v.getTag(R.id.session_time);
          // The tapped view must carry the timestamp and cinema-name tags, because they are
          // unboxed and read before the key check.
          long sessionTimestamp = (long) v.getTag(R.id.session_timestamp);
          StringLanguage cinemaName = (StringLanguage) v.getTag(R.id.cinema_name);
          HashMap theaterTags = (HashMap) v.getTag(R.id.theater_tags);
          String sessionEventId = (String) v.getTag(R.id.event_id);
          // 0 when the English cinema name starts with "emprive" in any letter case, otherwise -1.
          int isEmpriveCinema = cinemaName.getEn().toLowerCase().startsWith("emprive") ? 0 : -1;

          if (sessionKey == null) return;

          // A null or empty session key, or a detached fragment, opens nothing.
          if (sessionKey.length() != 0) {
            if (getContext() != null) {
              Parcelable parcelableMovieSessionInfo =
                      Parcels.wrap(new MovieSessionInfo(getContext(), movieName, posterUrl,
                              sessionTime, cinemaName, theaterTags, isEmpriveCinema, sessionTimestamp,
                              paid_only));

              Intent intent = new Intent(getContext(), SelectSeatActivity.class);
              intent.putExtra("EXTRA_SESSION_KEY", sessionKey);
              intent.putExtra("EXTRA_MOVIE_SESSION_INFO", parcelableMovieSessionInfo);
              intent.putExtra("EXTRA_DATE", date);
              // The checkout option is sent as its ordinal, matching how it was received in the
              // arguments.
              intent.putExtra("EXTRA_CHECKOUT_OPTION", checkoutOption.ordinal());
              intent.putExtra("EXTRA_MOVIE_KEY", movieKey);
              intent.putExtra("EXTRA_EVENT_ID", sessionEventId);

              startActivity(intent);
            }
          }
        }
      }
    };
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    Timber.d("find focus: " + hasFocus);

    // Gaining focus only logs an analytics event; losing focus hides the soft keyboard.
    if (hasFocus) {
      GoogleAnalyticsUtil.track(
              (SfApplication) getActivity().getApplication(),
              "showtime_by_movie",
              "showtime_by_movie",
              "click_find_cinema",
              null,
              GoogleAnalyticsUtil.DO_NOT_SEND);
    } else {
      hideKeyboard();
    }
  }

  @Override
  public void onSeeLocationClicked(CinemaItemLocationHolder cinemaItemLocationHolder) {
    // Keys match the sentinel provider names from getLocationObservable plus DENIED_HMS_CORE.
    // DENIED asks the presenter to subscribe again, which re-requests permission.
    // DENIED_DO_NOT_ASK offers a dialog that opens this app's system settings page. Other keys are
    // ignored.
    switch (cinemaItemLocationHolder.getKey()) {
      case "DENIED":
        reSubscribeGetLocationObservable.onNext(null);
        break;
      case "DENIED_DO_NOT_ASK":
        showMessageDialog(new StringLanguage(getResources()
                .getStringArray(R.array.dialog_location_permission_text)), new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
          }
        });
        break;
      case "DENIED_HMS_CORE":
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.location_hms_denied)));
        break;
    }
  }

  /**
   * Any view attached to the window supplies a usable token; the RecyclerView is used here.
   */
  private void hideKeyboard() {
    if (binding != null && binding.rvList != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(binding.rvList.getWindowToken(), 0);
    }
  }

  @Override
  public void notifyNoShowtime() {
    if (binding != null)
      binding.tvNoShowtime.setVisibility(View.VISIBLE);
  }

  @Override
  public void setHeaderBinding(ShowtimeMovieApi movie) {
    // paid_only is stored before the header is forwarded, so later session taps can pass it on.
    // The host activity must implement SelectShowtimeByMovieView.
    paid_only = movie.getPaid_only();
    SelectShowtimeByMovieView activity = (SelectShowtimeByMovieView) getActivity();
    if (activity != null)
      activity.setHeaderBinding(movie);
  }

  @Override
  public void notifyAllItemChanged() {
    if (adapter != null) {
      // Rebinds every row without changing the list, for example after onResume.
      adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
  }

  @Override
  public void hideHeader() {
    // Assumes an attached host activity; isHeaderVisible is read by the scroll listener to decide
    // whether to re-show the header.
    SelectShowtimeByMovieView activity = (SelectShowtimeByMovieView) getActivity();
    activity.hideHeader();

    isHeaderVisible = false;
  }

  @Override
  public void showHeader() {
    SelectShowtimeByMovieView activity = (SelectShowtimeByMovieView) getActivity();
    activity.showHeader();

    isHeaderVisible = true;
  }

  @Override
  public int getCurrentLanguage() {
    return LanguageUtil.getCurrentLanguage(getContext());
  }

  @Override
  public void setSuggestList(List<String> suggestList) {
    if (adapter != null) {
      adapter.setSuggestList(suggestList);
    }
  }

  @Override
  public void setProgressVisibility(boolean isVisible) {
    if (binding != null) {
      binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void showMessageDialog(StringLanguage messages) {
    DialogUtil.show(getActivity(), messages, 1, null, null);
  }

  @Override
  public void showMessageDialog(StringLanguage messages, DialogInterface.OnClickListener onClickListener) {
    DialogUtil.show(getActivity(), messages, 1, onClickListener, null);
  }

  @Override
  public void showConfirmDialog(StringLanguage messages, DialogInterface.OnClickListener onPositiveButtonClickListener, DialogInterface.OnClickListener onNegativeButtonClickListener) {
    DialogUtil.show(getActivity(), messages, 2, onPositiveButtonClickListener, onNegativeButtonClickListener);
  }

  @Override
  public String getEventId() {
    return eventId;
  }

  @Override
  public String getReferece() {
    // Returns the reference argument; getReference returns the same field.
    return reference;
  }

  public String getReference() {
    return reference;
  }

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

  @Override
  public Observable<Location> onLocationReady() {
    // Null until onCreateView has run.
    return locationObservable;
  }

  @Override
  public Observable<Void> onRecyclerViewAnimateEnd() {
    return recyclerViewAnimateEndPublishSubject;
  }

  @Override
  public Observable<String> onReferenceChanged() {
    return referenceObservable;
  }

  @Override
  public Observable<Void> reSubscribeGetLocation() {
    return reSubscribeGetLocationObservable;
  }

  @Override
  public void setMovieDetail(StringLanguage movieName, String posterUrl) {
    this.movieName = movieName;
    this.posterUrl = posterUrl;
  }

  @Override
  public void setSettings(SettingsApi settings) {
    this.settings = settings;
  }
}
