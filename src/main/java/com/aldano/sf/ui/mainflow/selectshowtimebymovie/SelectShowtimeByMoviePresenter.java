/*
 * Builds the date tabs and the per-date showtime paths for one movie, and shows an online event
 * once. onCreate opens two kept-synced Firebase nodes, the server's today date and the settings,
 * and pushes each today value to the view. onAttachView combines the date the view picked with the
 * server date and expands it into a run of consecutive days, with the run length taken from
 * settings. It pairs every day with the movie key the view emits and gives the view one path per
 * day plus the tab dates. A separate stream requests the online event for the movie key and user
 * id and shows it at most once per presenter.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebymovie;

import androidx.core.util.Pair;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.OnlineEventData;
import com.aldano.sf.model.OnlineEventRes;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.OnlineEvent;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SelectShowtimeByMoviePresenter extends TiPresenter<SelectShowtimeByMovieView> {

    private static final String TAG = SelectShowtimeByMoviePresenter.class.getSimpleName();

    /**
     * Server today node, set in onCreate and created again in onAttachView only if it is still
     * null.
     */
    private DatabaseReference todayReference;
    /**
     * Set only in onCreate, so onAttachView depends on onCreate having run before it.
     */
    private DatabaseReference settingsReference;
    /**
     * manageSubscription keeps a subscription for the presenter's whole life, across view changes;
     * manageViewSubscription ends it when the view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    /**
     * The latest date list. The first switchMap in onAttachView writes it and the second reads it
     * for each movie key, so every key is paired with the most recent dates.
     */
    private List<Date> dateList;

    /**
     * This is a presenter field, not stream state, so it survives detach and reattach: once an
     * event has been shown, later attaches never send the request.
     */
    private boolean isOnlineEventShown = false;

    @Override
    protected void onCreate() {
        super.onCreate();
        todayReference = FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/today");
        // keepSynced keeps the node's local copy up to date even with no listener, so later
        // listeners get a cached value at once.
        todayReference.keepSynced(true);
        settingsReference = FirebaseDatabase.getInstance().getReference("api/1_0/settings");
        settingsReference.keepSynced(true);

        // subscribe to presenter lifecycle
        rxSubscriptionHelper.manageSubscription(
                RxFirebaseDatabase.observeValueEvent(todayReference, String.class)
                        .compose(RxTiPresenterUtils.<String>deliverLatestToView(this))
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(final String today) {
                                // deliverLatestToView holds the newest value until a view is
                                // attached, so a today value that arrives while no view is
                                // attached still reaches setToday.
                                sendToView(new ViewAction<SelectShowtimeByMovieView>() {
                                    @Override
                                    public void call(SelectShowtimeByMovieView view) {
                                        view.setToday(today);
                                    }
                                });
                            }
                        })
        );
    }

    @Override
    protected void onAttachView(final SelectShowtimeByMovieView view) {
        super.onAttachView(view);
        // This copy is created only if onCreate has not set one, and it is not marked keepSynced.
        if (todayReference == null) {
            todayReference = FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/today");
        }
        // combineLatest emits nothing until both this picked-date stream and the server date have
        // emitted at least once.
        final Observable<String> todayChange = view.onTodayChanged();

        final Observable<Date> dateObservable = Observable.combineLatest(
                todayChange,
                RxFirebaseDatabase.observeValueEvent(todayReference, String.class)
                        .observeOn(Schedulers.io()),
                new Func2<String, String, Date>() {
                    @Override
                    public Date call(String selectedToday_C, String todayStringLocalDate_L) {
                        // Both strings use the same year-month-date format. The picked date wins
                        // only if it is on or after the server date. If the picked date is null,
                        // earlier than the server date or fails to parse, the server date is used.
                        // If the server string fails to parse, the result is null and the filter
                        // below drops it. Example: with the server on day 10, picking day 12 gives
                        // day 12 and picking day 8 gives day 10.
                        SimpleDateFormat localDateFormat = LanguageUtil.getYearMonthDateFormat();
                        Date todayServerLocalDate = null;
                        try {
                            todayServerLocalDate = localDateFormat.parse(todayStringLocalDate_L);
                            if (selectedToday_C != null) {
                                Date selectedTodayLocalDate = localDateFormat.parse(selectedToday_C);
                                if (selectedTodayLocalDate != null && !selectedTodayLocalDate.before(todayServerLocalDate)) {
                                    return selectedTodayLocalDate;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return todayServerLocalDate;
                    }
                })
                .filter(new Func1<Date, Boolean>() {
                    @Override
                    public Boolean call(Date date) {
                        return date != null;
                    }
                });
        // Recomputed whenever the non-null settings or the chosen start date changes.
        final Observable<List<Date>> dateListObservable = Observable.combineLatest(
                RxFirebaseDatabase.observeValueEvent(settingsReference, SettingsApi.class)
                        .observeOn(Schedulers.io())
                        .filter(new Func1<SettingsApi, Boolean>() {
                            @Override
                            public Boolean call(SettingsApi settingsApi) {
                                return settingsApi != null;
                            }
                        })
                , dateObservable, new Func2<SettingsApi, Date, List<Date>>() {
                    @Override
                    public List<Date> call(SettingsApi settingsApi, Date date) {
                        List<Date> dates = new ArrayList<>();
                        Calendar c = Calendar.getInstance();
                        // Uses the settings day count when it is positive, else
                        // TimeUtil.SHOWTIME_DATE_COUNT. Each pass adds the current date and then
                        // moves the Calendar one day forward. getTime returns a new Date, so each
                        // list entry is its own object. Example: a count of 3 from day 10 gives
                        // days 10, 11 and 12.
                        int dayCount = (settingsApi.getAdv_showtime_day_num() > 0)?settingsApi.getAdv_showtime_day_num():TimeUtil.SHOWTIME_DATE_COUNT;
                                for (int i = 0; i < dayCount; i++) {
                                    dates.add(date);
                                    c.setTime(date);
                                    c.add(Calendar.DATE, 1);
                                    date = c.getTime();
                                }
                                return dates;
                            }
                        });

        final Observable<LinkedHashMap<Date, String>> observable = dateListObservable
                .switchMap(new Func1<List<Date>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<Date> dates) {
                        // switchMap drops the earlier movie-key subscription and subscribes to the
                        // view's stream again, so later keys are paired with these dates.
                        dateList = dates;
                        return view.onMovieKeyChanged();
                    }
                })
                .switchMap(new Func1<String, Observable<LinkedHashMap<Date, String>>>() {
                    @Override
                    public Observable<LinkedHashMap<Date, String>> call(String showtimeKey) {
                        // LinkedHashMap keeps the dates in list order, so the tab positions below
                        // follow date order.
                        LinkedHashMap<Date, String> movieRefMap = new LinkedHashMap<>();
                        for (Date date : dateList) {
                            movieRefMap.put(date, showtimeKey);
                        }
                        return Observable.just(movieRefMap);
                    }
                });

        rxSubscriptionHelper.manageViewSubscription(
                observable.subscribe(new Action1<LinkedHashMap<Date, String>>() {
                    @Override
                    public void call(LinkedHashMap<Date, String> movieRefMap) {
                        // Builds parallel lists: movieRefArray[i] is the path
                        // "api/1_0/showtime/<formatted date>/movies/<key>/" for dateArray[i]. The
                        // tab for that date is added at position i before setupAdapter gets both
                        // lists.
                        List<String> movieRefArray = new ArrayList<>();
                        List<Date> dateArray = new ArrayList<>();
                        SimpleDateFormat localDateFormat = LanguageUtil.getYearMonthDateFormat();
                        int pos = 0;
                        for (Map.Entry<Date, String> entry : movieRefMap.entrySet()) {
                            movieRefArray.add("api/1_0/showtime/" + localDateFormat.format(entry.getKey()) + "/movies/" + entry.getValue() + "/");
                            dateArray.add(entry.getKey());
                            view.addTab(entry.getKey(), pos++);
                        }
                        view.setupAdapter(movieRefArray, dateArray);
                    }
                }));

        // getMovieKey is read once at attach, so later key changes send no new request. A new pair
        // is formed each time the uid observable emits.
        rxSubscriptionHelper.manageViewSubscription(
                Observable.combineLatest(
                        Observable.just(view.getMovieKey()),
                        SfAuth.uidObservable(view.getContext())
                                .observeOn(Schedulers.io())
                        , new Func2<String, String, Pair<String, String>>() {
                            @Override
                            public Pair<String, String> call(final String movieKey, final String uid) {
                                return new Pair<>(movieKey, uid);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .filter(new Func1<Pair<String, String>, Boolean>() {
                            // Skips the request entirely once an event has been shown.
                            @Override
                            public Boolean call(Pair<String, String> movieKeyUidPair) {
                                return !isOnlineEventShown;
                            }
                        })
                        .switchMap(new Func1<Pair<String, String>, Observable<OnlineEventRes>>() {
                            @Override
                            public Observable<OnlineEventRes> call(Pair<String, String> movieKeyUidPair) {
                                // Passes the uid first, the movie key second and null for the last
                                // two arguments. switchMap drops a pending request when a new pair
                                // arrives.
                                return OnlineEvent.requestObservable(movieKeyUidPair.second, movieKeyUidPair.first, null, null);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .filter(new Func1<OnlineEventRes, Boolean>() {
                            @Override
                            public Boolean call(OnlineEventRes onlineEventRes) {
                                // Only successful responses reach onNext.
                                return onlineEventRes.getSuccess();
                            }
                        })
                        .subscribe(new Subscriber<OnlineEventRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error ends this stream until the next attach subscribes to it
                                // again.
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(OnlineEventRes onlineEventRes) {
                                // Checked again here because a response already in flight when the
                                // flag was set still arrives. The flag is set even when the
                                // response has no data, so no later request is made.
                                if (!isOnlineEventShown) {
                                    isOnlineEventShown = true;
                                    Timber.d(onlineEventRes.toString());
                                    OnlineEventData onlineEventData = onlineEventRes.getData();
                                    if (onlineEventData != null) {
                                        view.showOnlineEvent(onlineEventData);
                                    }
                                }
                            }
                        }));
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
