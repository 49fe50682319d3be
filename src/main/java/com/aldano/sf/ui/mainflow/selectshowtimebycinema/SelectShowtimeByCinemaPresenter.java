/*
 * Drives the showtime-by-cinema screen. On attach it merges the server's today date with a date
 * the view may override, then expands that into a run of consecutive days using the settings' day
 * count. It loads the chosen cinema's details and gives the view one showtime database path and
 * one tab per day. It also turns mask, label and map clicks into view actions, and shows an online
 * event for the cinema and signed-in user at most once per presenter. onCreate must run before
 * onAttachView because it creates the settings reference that the day chain reads.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebycinema;

import androidx.core.util.Pair;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.CinemaItem;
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
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SelectShowtimeByCinemaPresenter extends TiPresenter<SelectShowtimeByCinemaView> {

    private static final String TAG = SelectShowtimeByCinemaPresenter.class.getSimpleName();
    /**
     * Subscriptions handed to manageViewSubscription end when the view detaches, so each attach
     * builds a fresh set.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    private DatabaseReference settingsReference;

    /**
     * Set once an event has been shown and never reset, so later uid emissions or attaches show
     * nothing more.
     */
    private boolean isOnlineEventShown = false;

    /**
     * Latest day list, written by the first switchMap and read when the cinema item is spread
     * across the days.
     */
    private List<Date> dateList;

    @Override
    protected void onAttachView(final SelectShowtimeByCinemaView view) {
        super.onAttachView(view);

        DatabaseReference showtimeTodayReference = FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/today");
        // combineLatest waits until both the override stream and the server value have emitted,
        // then recomputes on every change of either.
        Observable<Date> todayDateObservable = Observable.combineLatest(view.onTodayChanged(), RxFirebaseDatabase.observeValueEvent(showtimeTodayReference, String.class).observeOn(Schedulers.io()), new Func2<String, String, Date>() {
            @Override
            public Date call(String overrideToday, String serverToday) {
                SimpleDateFormat sdf = LanguageUtil.getYearMonthDateFormat();
                Date newToday = null;
                try {
                    newToday = sdf.parse(serverToday);
                    // Pass the server's current date on to the view
                    view.setToday(newToday);

                    if(overrideToday == null)
                        return newToday;

                    Date overrideDate = sdf.parse(overrideToday);
                    if (overrideDate != null) {
                        // An override is used only when it is not before the server day: with
                        // server day D, an override of D+3 gives D+3 and an override of D-1 gives
                        // D.
                        if (overrideDate.before(newToday) == false) {
                            return overrideDate;
                        }
                        else
                            return newToday;
                    }
                } catch (ParseException e) {
                    // An override that fails to parse also ends up here, and the server date that
                    // was already parsed is returned.
                    e.printStackTrace();
                }
                // If the server date fails to parse, this returns null, which is dropped below.
                return newToday;
            }
        }).filter(date -> date != null);

        Observable<List<Date>> dateListObservable = Observable.combineLatest(RxFirebaseDatabase.observeValueEvent(settingsReference, SettingsApi.class).observeOn(Schedulers.io())
                .filter((settingsApi) -> settingsApi != null), todayDateObservable.observeOn(Schedulers.io()),
                new Func2<SettingsApi, Date, List<Date>>() {
                    @Override
                    public List<Date> call(SettingsApi settingsApi, Date today) {
                        List<Date> dateList = new ArrayList<>();
                        Calendar calendar = Calendar.getInstance();

                        Date nextDate = today;

                        // A setting of zero or less keeps the default count; a setting of 5 with
                        // today D gives D through D+4.
                        int dateCount = TimeUtil.SHOWTIME_DATE_COUNT;

                        if(settingsApi.getAdv_showtime_day_num() > 0)
                            dateCount = settingsApi.getAdv_showtime_day_num();

                        for(int i = 0; i < dateCount; i++) {
                            dateList.add(nextDate);

                            // The single calendar is reset to the previous date on each pass, so
                            // every entry is a separate Date one day after the last.
                            calendar.setTime(nextDate);
                            calendar.add(Calendar.DATE, 1);
                            nextDate = calendar.getTime();
                        }

                        return dateList;
                    }
                });

        // A new day list drops the previous cinema-key subscription and resubscribes, so later
        // keys are paired with the latest dates.
        Observable<CinemaItem> currentCinemaDateObservable = dateListObservable
                .switchMap(dateList -> {
                    this.dateList = dateList;
                    return view.onCinemaKeyChanged();
                })
                .switchMap(cinemaKey -> {
                    String cinemaItemPath = "api/1_0/cinemas_detail/" + cinemaKey;
                    Timber.d("cinema item ref: %s", cinemaItemPath);
                    DatabaseReference cinemaItemReference = FirebaseDatabase.getInstance().getReference(cinemaItemPath);
                    return RxFirebaseDatabase.observeValueEvent(cinemaItemReference, CinemaItem.class);
                });

        Observable<LinkedHashMap<Date, CinemaItem>> currentCinemaDateListObservable = currentCinemaDateObservable.switchMap(cinemaItem -> {
            LinkedHashMap<Date, CinemaItem> currentCinemaDateList = new LinkedHashMap<>();
            // A missing record gives an empty map, so the view gets setupAdapter with empty lists
            // and no tabs.
            if (cinemaItem != null) {
                // Key and system come from the view rather than the record, and the showtime paths
                // below are built from them.
                cinemaItem.setKey(view.getCinemaKey());
                cinemaItem.setSystem(view.getCinemaGroupKey());
                view.setCinemaItem(cinemaItem);
                // Every day maps to the same cinema item, and LinkedHashMap keeps the days in list
                // order for the tabs.
                for (Date date : dateList) {
                    currentCinemaDateList.put(date, cinemaItem);
                }
            }
            return Observable.just(currentCinemaDateList);
        });

        rxSubscriptionHelper.manageViewSubscription(
                currentCinemaDateListObservable.subscribe(cinemaDateList -> {
                    List<String> cinemaUrlList = new ArrayList<>();
                    List<Date> cinemaDateList2 = new ArrayList<>();
                    int tabIndex = 0;

                    SimpleDateFormat sdf = LanguageUtil.getYearMonthDateFormat();
                    for(Map.Entry<Date, CinemaItem> cinemaDate : cinemaDateList.entrySet()) {
                        // For system S, cinema C and a day formatted as F, this gives
                        // api/1_0/showtime/F/cinemas_system/S/cinemas/C/.
                        if (view.isBySystem()) {
                            cinemaUrlList.add("api/1_0/showtime/" + sdf.format(cinemaDate.getKey()) + "/cinemas_system" + "/" + cinemaDate.getValue().getSystem() + "/" + "cinemas" + "/" + cinemaDate.getValue().getKey() + "/");
                        } else {
                            cinemaUrlList.add("api/1_0/showtime/" + sdf.format(cinemaDate.getKey()) + "/cinemas" + "/" + cinemaDate.getValue().getKey() + "/");
                        }
                        cinemaDateList2.add(cinemaDate.getKey());
                        // Tab positions count up from zero in date order, matching the index of
                        // each path in the adapter lists.
                        view.addTab(cinemaDate.getKey(), tabIndex++);
                    }

                    view.setupAdapter(cinemaUrlList, cinemaDateList2);
                }, e -> Timber.e(e)));

        // A mask click and a label click both toggle the same info view.
        Observable<Void> maskClicked = view.onMaskClicked();

        rxSubscriptionHelper.manageViewSubscription(maskClicked.subscribe(v ->
                view.toggleInfoView()
        ));

        Observable<Void> cinemaLabelClicked = view.onCinemaLabelClicked();
        rxSubscriptionHelper.manageViewSubscription(cinemaLabelClicked.subscribe(v -> view.toggleInfoView()));

        rxSubscriptionHelper.manageViewSubscription(view.onMapClicked().subscribe(v -> view.goToMap()));

        rxSubscriptionHelper.manageViewSubscription(
                Observable.combineLatest(Observable.just(view.getCinemaKey()), SfAuth.uidObservable(view.getContext()).observeOn(Schedulers.io()), new Func2<String, String, Pair<String, String>>() {
            @Override
            public Pair<String, String> call(String cinemaKey, String uid) {
                return new Pair<>(cinemaKey, uid);
            }
        }).observeOn(Schedulers.io())
                        .filter(cinemaKeyPair->!isOnlineEventShown)
                        .switchMap(cinemaUidPair -> {
                    // switchMap drops any earlier request still in flight when a new uid arrives.
                    return OnlineEvent.requestObservable(cinemaUidPair.second, view.getMovieKey(), cinemaUidPair.first, null);
                }).observeOn(Schedulers.io()).filter(onlineEventRes -> onlineEventRes.getSuccess())

                .subscribe(new Subscriber<OnlineEventRes>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(OnlineEventRes onlineEventRes) {
                        // Checked again because a request that passed the filter can still answer
                        // after an event has already been shown.
                        if(!isOnlineEventShown) {
                            isOnlineEventShown = true;
                            Timber.d(onlineEventRes.toString());
                            OnlineEventData onlineEvent = onlineEventRes.getData();

                            // A successful response without data still sets the flag, so this
                            // presenter shows no event afterwards.
                            if(onlineEvent != null)
                            view.showOnlineEvent(onlineEvent);
                        }
                    }
                }));
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        Timber.tag(TAG);

        settingsReference = FirebaseDatabase.getInstance().getReference("api/1_0/settings");
        // Keeps the settings node synced locally so the day-count setting is at hand when the date
        // chain subscribes.
        settingsReference.keepSynced(true);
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
