/*
 * Builds the list shown for one movie: cinemas grouped under area headers, with a favorites
 * section and a nearby-cinemas section placed above them. onAttachView wires the main stream,
 * which reads the view's database reference from Firebase, parses it into ShowtimeMovieApi,
 * filters the sessions by event id and builds an ordered header map. That map is combined with
 * settings, given its favorite and location sections and flattened into list rows. The first
 * rendered list starts subscribeFavorite, and its first result in turn starts
 * subscribeOnLocationReady; each stream rewrites headerMap and re-renders. The fields headerMap,
 * favoriteMap, locationMap, favoriteKeyList and currentLocation carry state between the streams,
 * and the search, header-click and favorite-click handlers work from the stored headerMap.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebymovie.showtimebymoviedate;

import android.location.Location;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CinemaApi;
import com.aldano.sf.model.CinemaFavoriteApi;
import com.aldano.sf.model.CinemaFind;
import com.aldano.sf.model.CinemaGroupApi;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.CinemaItemFavoriteHolder;
import com.aldano.sf.model.CinemaItemLocationHolder;
import com.aldano.sf.model.CinemaListItemType;
import com.aldano.sf.model.CinemaTheater;
import com.aldano.sf.model.SessionApi;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.ShowtimeApi;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.util.CinemaItemEnComparer;
import com.aldano.sf.util.CinemaItemThComparer;
import com.aldano.sf.util.FirebaseRxUtil;
import com.aldano.sf.util.HashMapUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * onCreate starts the settings and server-offset listeners that live until the presenter is
 * destroyed. onAttachView starts every view-bound stream; the subscription handler ends those on
 * each detach, and the next attach builds them again.
 */
public class ShowtimeByMovieDatePresenter extends TiPresenter<ShowtimeByMovieDateView> {
    /**
     * Passed to Timber.tag in onCreate.
     */
    private static final String TAG = "ShowtimeByMovieDatePresenter";

    /**
     * Settings node, assigned in onCreate. The main stream in onAttachView and the location stream
     * both observe it, so onCreate must have run before either is built.
     */
    private DatabaseReference settingsReference;

    /**
     * Last subscriber of the main data stream. Its onNext is also what first starts the favorite
     * stream.
     */
    private Subscriber<List<BaseCinemaListItem>> apiSubscriber;

    /**
     * Handles to the location and favorite streams. Null or unsubscribed means the stream is not
     * running; each subscribe method cancels the previous one before starting again.
     */
    private Subscription locationReadySubscription;
    private Subscription favoriteReadySubscription;

    /**
     * Search row that sits at index 0 of every list built here. The find-text handler updates its
     * text and hint visibility.
     */
    private CinemaFind cinemaFind;

    /**
     * Current search text. An empty value means no filtering; otherwise a cinema row is kept when
     * its English or Thai name contains the text.
     */
    private CharSequence filterText;

    /**
     * Single-entry map of favoriteHeader to the favorite copies, or null for no favorite section.
     * addFavoriteLocationToMap puts it first in the rendered map.
     */
    private LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> favoriteMap;
    /**
     * Favorite cinema keys in the order the favorites query returns them. The main stream
     * reapplies this list whenever new showtime data arrives; an empty list yields the placeholder
     * row.
     */
    private List<String> favoriteKeyList;
    /**
     * Placeholder row for an empty favorite section. It is created once and the same object is
     * reused on every rebuild.
     */
    private CinemaItemFavoriteHolder favoriteHolder;
    /**
     * Highest favorite order value. A newly added favorite is written with this value plus one, so
     * it sorts after the existing ones.
     */
    private int maxFavoritePosition;
    /**
     * Last header map sent for rendering, section entries included, or null until the first data
     * arrives. Every flattening step writes it, and the search and collapse handlers read it.
     */
    private LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap;
    /**
     * Last non-null location from the view. The location stream sets it, even before data exists,
     * so the main stream can use it later.
     */
    private Location currentLocation;
    /**
     * Single-entry map of locationHeader to the nearby-cinema copies, or null for no location
     * section. It is placed right after the favorite section.
     */
    private LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> locationMap;
    /**
     * The two section headers are created once in the constructor, so the same objects serve as
     * keys for every remove, get and put on the header maps.
     */
    private CinemaHeader favoriteHeader;
    private CinemaHeader locationHeader;

    /**
     * Flattens a header map into list rows. It is built in onAttachView because it uses the
     * attached view to read the collapse state of each header.
     */
    private Func1<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>, Observable<List<BaseCinemaListItem>>> apiswitchMap;
    /**
     * manageViewSubscription ends a subscription when the view detaches; manageSubscription keeps
     * it until the presenter is destroyed.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    /**
     * Starts with no data, no location and no favorites. The two section headers are made here so
     * that later map lookups by header hit the same keys.
     */
    public ShowtimeByMovieDatePresenter() {
        super();
        cinemaFind = new CinemaFind();
        filterText = "";
        favoriteMap = null;

        favoriteKeyList = new ArrayList<>();
        headerMap = null;
        currentLocation = null;
        locationMap = null;
        favoriteHeader = new CinemaHeader(1, null, "favorite", null);
        locationHeader = new CinemaHeader(2, null, "location", null);
    }

    /**
     * Returns the favorite entries already in headerMap. When the favorite key is missing or maps
     * to null, it sets favoriteMap to a fresh empty section and returns that section. For a map
     * with only area headers, the result is the new empty map that was just installed.
     */
    private LinkedHashMap<CinemaItem, List<CinemaTheater>> getFavoriteItemListFromMap(LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap) {
        LinkedHashMap<CinemaItem, List<CinemaTheater>> oldFavoriteItemList;
        if (headerMap.containsKey(favoriteHeader)) {
            oldFavoriteItemList = headerMap.get(favoriteHeader);
            if (oldFavoriteItemList == null) {
                oldFavoriteItemList = new LinkedHashMap<>();
                favoriteMap = new LinkedHashMap<>();
                favoriteMap.put(favoriteHeader, oldFavoriteItemList);
                // addFavoriteLocationToMap puts favoriteMap's entry first, so the get returns the
                // empty map created above. As a side effect, the call also removes both section
                // headers from the map passed in.
                oldFavoriteItemList = addFavoriteLocationToMap(headerMap).get(favoriteHeader);
            }
        } else {
            oldFavoriteItemList = new LinkedHashMap<>();
            favoriteMap = new LinkedHashMap<>();
            favoriteMap.put(favoriteHeader, oldFavoriteItemList);
            oldFavoriteItemList = addFavoriteLocationToMap(headerMap).get(favoriteHeader);
        }
        return oldFavoriteItemList;
    }

    /**
     * Finds the old favorites whose key is not in favoriteList, empties the favorite section and
     * rebuilds the map around it. It then clears the favorite flag on every remaining row with a
     * dropped key, location copies included. Example: old favorites {A, B} and list [B] give
     * removeFavoriteList [A], so each row keyed A loses its flag, while B keeps its flag until
     * addNewFavoriteToMap sets it again.
     */
    private LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> removeOldFavoriteFromMap(LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap,
                                                                                                                 LinkedHashMap<CinemaItem, List<CinemaTheater>> oldFavoriteItemList,
                                                                                                                 List<String> favoriteList) {
        List<CinemaItem> removeFavoriteList = new ArrayList<>();
        for (Map.Entry<CinemaItem, List<CinemaTheater>> oldFavoriteItemEntrySet : oldFavoriteItemList.entrySet()) {
            boolean isRemove = true;
            for (String id : favoriteList) {
                if (oldFavoriteItemEntrySet.getKey().getKey().equals(id)) {
                    isRemove = false;
                    break;
                }
            }
            if (isRemove) {
                removeFavoriteList.add(oldFavoriteItemEntrySet.getKey());
            }
        }
        // The section is left empty here; addNewFavoriteToMap builds the current favorites into a
        // new map afterwards.
        oldFavoriteItemList.clear();

        favoriteMap = new LinkedHashMap<>();
        favoriteMap.put(favoriteHeader, oldFavoriteItemList);
        LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> newHeaderMap = addFavoriteLocationToMap(headerMap);

        // clear the favorite flag of items that are no longer favorites
        for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headersEntrySet : newHeaderMap.entrySet()) {
            // newHeaderMap holds the empty favorite section, the location section if one exists,
            // and the areas, so the flag is cleared on location copies too.
            for (Map.Entry<CinemaItem, List<CinemaTheater>> cinemaItemEntrySet : headersEntrySet.getValue().entrySet()) {
                for (CinemaItem unFavoriteItem : removeFavoriteList) {
                    if (cinemaItemEntrySet.getKey().getKey().equals(unFavoriteItem.getKey())) {
                        cinemaItemEntrySet.getKey().setFavorite(false);
                        break;
                    }
                }
            }
        }
        return newHeaderMap;
    }

    /**
     * Removes the favorite section and marks every row whose key is in favoriteList, including
     * rows in the location section, which stays in the map. It then builds one favorite copy per
     * key, in list order, from the first row found with that key. Keys found in no section are
     * skipped. The result is stored into oldFavoriteItemList and favoriteMap and merged back
     * through addFavoriteLocationToMap.
     */
    private LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> addNewFavoriteToMap(LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap,
                                                                                                            LinkedHashMap<CinemaItem, List<CinemaTheater>> oldFavoriteItemList,
                                                                                                            List<String> favoriteList) {
        headerMap.remove(favoriteHeader);
        LinkedHashMap<CinemaItem, List<CinemaTheater>> favoriteItemList = new LinkedHashMap<>();

        // Set favorite status
        for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerEntrySet : headerMap.entrySet()) {
            for (Map.Entry<CinemaItem, List<CinemaTheater>> cinemaItemEntrySet : headerEntrySet.getValue().entrySet()) {
                for (String id : favoriteList) {
                    if (cinemaItemEntrySet.getKey().getKey().equals(id)) {
                        cinemaItemEntrySet.getKey().setFavorite(true);
                    }
                }
            }
        }

        // With no favorites, the section holds only the placeholder row with no theaters, so the
        // header still has a row to show.
        if (favoriteList.size() == 0) {
            if (favoriteHolder == null) {
                favoriteHolder = new CinemaItemFavoriteHolder(CinemaListItemType.ITEM_FAVORITE_HOLDER.name());
            }
            favoriteItemList.put(favoriteHolder, new ArrayList<>());
        } else {
            for (String id : favoriteList) {
                boolean isAdd = true;
                for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerEntrySet : headerMap.entrySet()) {
                    for (Map.Entry<CinemaItem, List<CinemaTheater>> cinemaItemEntrySet : headerEntrySet.getValue().entrySet()) {
                        if (cinemaItemEntrySet.getKey().getKey().equals(id)) {
                            // The copies are given the group "favorite", so each one differs from
                            // the area row it came from. Its theaters are copied the same way, so
                            // the same cinema can appear in both sections.
                            CinemaItem favoriteItem = cinemaItemEntrySet.getKey().clone();
                            favoriteItem.setGroup("favorite");

                            List<CinemaTheater> favoriteTheaterList = new ArrayList<>();
                            for (CinemaTheater oldTheater : cinemaItemEntrySet.getValue()) {
                                CinemaTheater newTheater = oldTheater.clone();
                                newTheater.setGroup("favorite");
                                favoriteTheaterList.add(newTheater);
                            }
                            favoriteItemList.put(favoriteItem, favoriteTheaterList);
                            // Setting isAdd to false ends the search over all sections after the
                            // first match. A cinema listed under both an area and the location
                            // section therefore gets exactly one favorite copy.
                            isAdd = false;
                            break;
                        }
                    }
                    if (!isAdd) {
                        break;
                    }
                }
            }
        }

        // The caller passes a fresh empty map, so after putAll it holds exactly the new favorites
        // in list order.
        oldFavoriteItemList.putAll(favoriteItemList);

        favoriteMap = new LinkedHashMap<>();
        favoriteMap.put(favoriteHeader, oldFavoriteItemList);
        return addFavoriteLocationToMap(headerMap);
    }

    /**
     * The two steps must run in this order: dropped keys lose their flag first, then current keys
     * get their flag and a fresh section. Example: keys move from [A] to [B]; A's rows are
     * unflagged, B's rows are flagged, and the favorite section ends up holding only a copy of B.
     */
    private LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> updateFavoriteInMap(LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap,
                                                                                                            List<String> favoriteList) {
        // find old favorite item
        LinkedHashMap<CinemaItem, List<CinemaTheater>> oldFavoriteItemList = getFavoriteItemListFromMap(headerMap);
        // removeOldFavoriteFromMap returns a rebuilt map, which then replaces the one passed in.
        headerMap = removeOldFavoriteFromMap(headerMap, oldFavoriteItemList, favoriteList);

        // A new empty map is passed, so the section built by addNewFavoriteToMap holds no entries
        // from before.
        oldFavoriteItemList = new LinkedHashMap<>();
        headerMap = addNewFavoriteToMap(headerMap, oldFavoriteItemList, favoriteList);

        return headerMap;
    }

    /**
     * Rebuilds the location section from every cinema row, favorite copies included, using the
     * settings limits, with defaults of 3, 5 and 10,000 when settings is null. The limits are
     * compared with Location.distanceTo, which measures in meters. The near list keeps up to
     * cinemaNearMax distinct cinemas closer than cinemaNearDistance. If it ends with fewer than
     * cinemaFarMax, the first cinemaFarMax distinct cinemas in sorted order replace it. Example
     * with the defaults and distances 2 km, 4 km, 15 km and 20 km: the near list has 2 entries, 2
     * < 3, so the section shows the 2, 4 and 15 km cinemas.
     */
    private LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> addNewLocationToMap(LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap,
                                                                                                            Location newLocation,
                                                                                                            SettingsApi settings) {

        LinkedHashMap<CinemaItem, List<CinemaTheater>> oldLocationItemList;
        oldLocationItemList = new LinkedHashMap<>();

        int cinemaFarMax = settings == null ? 3 : settings.getCinema_far_max();
        int cinemaNearMax = settings == null ? 5 : settings.getCinema_near_max();
        int cinemaNearDistance = settings == null ? 10_000 : settings.getCinema_near_distance();

        // The old location section is removed so its copies are not measured again as new
        // candidates.
        headerMap.remove(locationHeader);
        switch (newLocation.getProvider()) {
            case "DENIED":
            case "DENIED_HMS_CORE":
            case "DENIED_DO_NOT_ASK":
                // For these provider values no distances are computed; the section holds a single
                // holder row keyed by the provider string, with no theaters.
                oldLocationItemList.put(new CinemaItemLocationHolder(newLocation.getProvider()), new ArrayList<>());
                break;
            default:

                HashMap<Pair<CinemaItem, List<CinemaTheater>>, Float> distanceItemMap = new HashMap<>();

                for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headers : headerMap.entrySet()) {
                    for (Map.Entry<CinemaItem, List<CinemaTheater>> cinemas : headers.getValue().entrySet()) {
                        // Only ITEM rows are measured; placeholder rows such as the favorite
                        // holder are skipped.
                        if (cinemas.getKey().getItemType() == CinemaListItemType.ITEM) {
                            Location itemLocation = new Location(cinemas.getKey().getName().getEn());
                            itemLocation.setLatitude(cinemas.getKey().getLocation().getLat());
                            itemLocation.setLongitude(cinemas.getKey().getLocation().getLng());

                            float distance = newLocation.distanceTo(itemLocation);
                            distanceItemMap.put(new Pair<>(cinemas.getKey(), cinemas.getValue()), distance);
                        }
                    }
                }
                // Each row pair is a separate map key, so one cinema that appears in both an area
                // and the favorite section is measured twice. The key checks below drop the second
                // occurrence.
                LinkedHashMap<Pair<CinemaItem, List<CinemaTheater>>, Float> sortedMap = HashMapUtil.sortMovieCinemaItemByDistance(distanceItemMap);

                // nearest cinemas, used when too few are within the near distance
                LinkedHashMap<CinemaItem, List<CinemaTheater>> backupLocationItemList = new LinkedHashMap<>();

                // Both lists are filled in one pass over the sorted entries. Once the near list
                // holds cinemaNearMax entries the loop ends, which also stops the fallback list
                // from growing.
                for (Map.Entry<Pair<CinemaItem, List<CinemaTheater>>, Float> sortedMapEntrySet : sortedMap.entrySet()) {

                    // The fallback list takes the first cinemaFarMax distinct cinemas at any
                    // distance.
                    if (backupLocationItemList.size() < cinemaFarMax) {
                        boolean isContain = false;

                        for (Map.Entry<CinemaItem, List<CinemaTheater>> locationEntrySet : backupLocationItemList.entrySet()) {
                            if (locationEntrySet.getKey().getKey().equals(sortedMapEntrySet.getKey().first.getKey())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {

                            CinemaItem oldLocation = sortedMapEntrySet.getKey().first;
                            CinemaItem newLocationItem = oldLocation.clone();
                            newLocationItem.setGroup("location");

                            List<CinemaTheater> newLocationTheaterList = new ArrayList<>();
                            for (CinemaTheater oldLocationTheater : sortedMapEntrySet.getKey().second) {
                                CinemaTheater newLocationTheater = oldLocationTheater.clone();
                                newLocationTheater.setGroup("location");
                                newLocationTheaterList.add(newLocationTheater);
                            }

                            backupLocationItemList.put(newLocationItem, newLocationTheaterList);
                        }
                    }

                    // Only entries under cinemaNearDistance count toward the near list. Entries
                    // that are too far are skipped without ending the loop.
                    if (oldLocationItemList.size() < cinemaNearMax) {
                        if (sortedMapEntrySet.getValue() < cinemaNearDistance) {
                            boolean isContain = false;

                            for (Map.Entry<CinemaItem, List<CinemaTheater>> locationEntrySet : oldLocationItemList.entrySet()) {
                                if (locationEntrySet.getKey().getKey().equals(sortedMapEntrySet.getKey().first.getKey())) {
                                    isContain = true;
                                    break;
                                }
                            }
                            if (!isContain) {

                                CinemaItem oldLocation = sortedMapEntrySet.getKey().first;
                                CinemaItem newLocationItem = oldLocation.clone();
                                newLocationItem.setGroup("location");

                                List<CinemaTheater> newLocationTheaterList = new ArrayList<>();
                                for (CinemaTheater oldLocationTheater : sortedMapEntrySet.getKey().second) {
                                    CinemaTheater newLocationTheater = oldLocationTheater.clone();
                                    newLocationTheater.setGroup("location");
                                    newLocationTheaterList.add(newLocationTheater);
                                }

                                oldLocationItemList.put(newLocationItem, newLocationTheaterList);
                            }
                        }

                    } else {
                        break;
                    }

                }
                // The fallback replaces the near list whenever the near list is shorter than
                // cinemaFarMax. With no cinema rows at all, both lists are empty and the section
                // stays empty.
                if (oldLocationItemList.size() < cinemaFarMax) {
                    oldLocationItemList.clear();
                    oldLocationItemList.putAll(backupLocationItemList);
                }
        }
        // A new locationMap is built on every call; addFavoriteLocationToMap places it right after
        // the favorite section.
        locationMap = new LinkedHashMap<>();
        locationMap.put(locationHeader, oldLocationItemList);

        return addFavoriteLocationToMap(headerMap);
    }

    /**
     * Returns a new map in this order: favorite section, location section, then the remaining
     * headers in their original order. Null sections are left out. The section keys are first
     * removed from the argument, so stale section entries in it never override the current ones.
     * The argument itself is changed by these removals.
     */
    private LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> addFavoriteLocationToMap(LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap) {
        LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> newMap = new LinkedHashMap<>();

        if (favoriteMap != null) {
            newMap.putAll(favoriteMap);
        }
        if (locationMap != null) {
            newMap.putAll(locationMap);
        }
        headerMap.remove(favoriteHeader);
        headerMap.remove(locationHeader);
        newMap.putAll(headerMap);

        return newMap;
    }

    /**
     * setupAdapter runs before any stream is built, so the first render has an adapter to fill.
     * Every subscription made here is tied to the view and is rebuilt on the next attach.
     */
    @Override
    protected void onAttachView(ShowtimeByMovieDateView view) {
        super.onAttachView(view);
        view.setupAdapter();
        // The header map is also stored in headerMap, which search and collapse rebuild from
        // later. For each header, the view's collapse state is applied and rows are filtered by
        // filterText, compared in lowercase. A header row is added only when at least one row
        // passes; its rows follow only when it is not collapsed. A null map produces a null list,
        // which the subscriber ignores.
        apiswitchMap = new Func1<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>, Observable<List<BaseCinemaListItem>>>() {
            @Override
            public Observable<List<BaseCinemaListItem>> call(LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap) {
                Timber.d("ref:" + view.getReferece() + " flat map");

                List<BaseCinemaListItem> apiCinemaItemList = null;
                if (headerMap != null) {
                    apiCinemaItemList = new ArrayList<>();
                    apiCinemaItemList.add(cinemaFind);
                    ShowtimeByMovieDatePresenter.this.headerMap = headerMap;

                    for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMapEntrySet : headerMap.entrySet()) {
                        CinemaHeader header = headerMapEntrySet.getKey();
                        boolean isCollapse = view.isHeaderCollapsed(header);
                        header.setCollapse(isCollapse);
                        ArrayList<BaseCinemaListItem> itemList = new ArrayList<>();
                        for (Map.Entry<CinemaItem, List<CinemaTheater>> itemListEntrySet : headerMapEntrySet.getValue().entrySet()) {
                            Boolean isAdd = true;
                            if (filterText.length() > 0) {
                                isAdd = itemListEntrySet.getKey().getName().getEn().toLowerCase().contains(filterText.toString().toLowerCase()) ||
                                        itemListEntrySet.getKey().getName().getTh().toLowerCase().contains(filterText.toString().toLowerCase());
                            }
                            if (isAdd) {
                                // The rows handed to the view are clone() results, not the objects
                                // stored in the map.
                                itemList.add(itemListEntrySet.getKey().clone());
                                for (CinemaTheater theater : itemListEntrySet.getValue()) {
                                    itemList.add(theater.clone());
                                }
                            }
                        }
                        if (itemList.size() > 0) {
                            apiCinemaItemList.add(header.clone());
                            if (!isCollapse) {
                                apiCinemaItemList.addAll(itemList);
                            }
                        }
                    }
                }
                return Observable.just(apiCinemaItemList);
            }
        };


        // onNext ignores a null list. Otherwise it renders and hides the progress indicator, then
        // starts the favorite stream once, because later emissions find it already running.
        apiSubscriber = new Subscriber<List<BaseCinemaListItem>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    Timber.e(e);
                } else {
                    Timber.e("apiSubscriber error");
                }
            }

            @Override
            public void onNext(List<BaseCinemaListItem> itemList) {
                if (itemList == null) {
                    return;
                }
                Timber.d("ref:" + view.getReferece() + " subscribe");

                view.setNewCinemaItemList(itemList);
                view.setProgressVisibility(false);

                if (favoriteReadySubscription == null || favoriteReadySubscription.isUnsubscribed()) {
                    subscribeFavorite(view);
                }
            }

        };

        // combineLatest emits only after both the movie data and the settings have produced a
        // value. After that it emits again whenever either of them changes.
        rxSubscriptionHelper.manageViewSubscription(Observable.combineLatest(
                view.onReferenceChanged().observeOn(Schedulers.io())
                        .switchMap(new Func1<String, Observable<DataSnapshot>>() {
                            @Override
                            public Observable<DataSnapshot> call(String ref) {

                                // Progress is shown only while nothing has been rendered, so later
                                // refreshes keep the current list on screen.
                                if (headerMap == null || headerMap.size() == 0) {
                                    view.setProgressVisibility(true);
                                }
                                Timber.d("ref:" + ref + " data get");

                                // switchMap drops the listener on the previous reference when the
                                // view sends a new one. keepSynced keeps the local copy of this
                                // node updated in the background.
                                DatabaseReference db = FirebaseDatabase.getInstance().getReference(ref);
                                db.keepSynced(true);
                                return FirebaseRxUtil.observeValueEvent(db);
                            }
                        })
                        .observeOn(Schedulers.computation())
                        .switchMap(new Func1<DataSnapshot, Observable<ShowtimeMovieApi>>() {
                            @Override
                            public Observable<ShowtimeMovieApi> call(DataSnapshot dataSnapshot) {
                                // getValue gives null when the node has no data; the next step
                                // handles that case.
                                return Observable.just(dataSnapshot.getValue(ShowtimeMovieApi.class));
                            }
                        })
                        .doOnError(new Action1<Throwable>() {
                            // Logging only: the error still travels on to apiSubscriber.onError,
                            // which ends the main stream.
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                Timber.e("error: " + throwable.getMessage());
                            }
                        })
                        .switchMap(new Func1<ShowtimeMovieApi, Observable<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>>>() {
                            @Override
                            public Observable<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>> call(ShowtimeMovieApi movieApi) {
                                LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> orderedResult = new LinkedHashMap<>();

                                Timber.d("ref:" + view.getReferece() + " data map");

                                if (movieApi != null) {
                                    view.setHeaderBinding(movieApi);

                                    view.setMovieDetail(movieApi.getName(), movieApi.getImage_url().getPort());

                                    // <area key , cinemagroup>
                                    HashMap<String, CinemaGroupApi> apiCinemaGroupHashMap = movieApi.getCinemas_area();
                                    // cinema group loop

                                    if (apiCinemaGroupHashMap != null)
                                    for (Map.Entry<String, CinemaGroupApi> cinemaGroupEntrySet : apiCinemaGroupHashMap.entrySet()) {
                                        // Sessions are filtered in place. With no event id on the
                                        // view, only sessions without an event id are kept; with
                                        // one, only sessions whose event id equals it are kept.
                                        // Showtimes left with no sessions are dropped, and so are
                                        // cinemas left with no showtimes. Example: sessions {s1
                                        // without event, s2 with event X} and no view event id
                                        // leave only s1.
                                        HashMap<String, CinemaApi> apiCinemaHashMap = cinemaGroupEntrySet.getValue().getCinemas();
                                        HashMap<String, CinemaApi> filterCinemaHashMap = new HashMap<>();
                                        for (Map.Entry<String, CinemaApi> cinemaEntrySet : apiCinemaHashMap.entrySet()) {
                                            List<ShowtimeApi> apiShowtimeList = cinemaEntrySet.getValue().getShowtimes();
                                            List<ShowtimeApi> filterShowtimeList = new ArrayList<>();
                                            for (ShowtimeApi showtime : apiShowtimeList) {
                                                HashMap<String, SessionApi> apiSession = showtime.getSessions();
                                                HashMap<String, SessionApi> filterSession = new HashMap<>();
                                                for (Map.Entry<String, SessionApi> sessionEntryset : apiSession.entrySet()) {
                                                    if (view.getEventId() == null) {
                                                        if (sessionEntryset.getValue().getEvent_id() == null) {
                                                            filterSession.put(sessionEntryset.getKey(), sessionEntryset.getValue());
                                                        }
                                                    }
                                                    if (view.getEventId() != null) {
                                                        if (sessionEntryset.getValue().getEvent_id() != null) {
                                                            if (sessionEntryset.getValue().getEvent_id().equals(view.getEventId())) {
                                                                filterSession.put(sessionEntryset.getKey(), sessionEntryset.getValue());
                                                            }
                                                        }
                                                    }
                                                }

                                                if (!filterSession.isEmpty()) {
                                                    showtime.setSessions(filterSession);
                                                    filterShowtimeList.add(showtime);
                                                }
                                            }
                                            if (!filterShowtimeList.isEmpty()) {
                                                cinemaEntrySet.getValue().setShowtimes(filterShowtimeList);
                                                filterCinemaHashMap.put(cinemaEntrySet.getKey(), cinemaEntrySet.getValue());
                                            }
                                        }
                                        // A group may end up with an empty cinema map. Its header
                                        // is still built below, but the flattening step skips
                                        // headers that have no rows.
                                        cinemaGroupEntrySet.getValue().setCinemas(filterCinemaHashMap);
                                    }

                                    // A set removes duplicate names; both the English and the Thai
                                    // name of each cinema go to the view as search suggestions, in
                                    // no fixed order.
                                    Set<String> cinemaNameSet = new HashSet<>();

                                    // loop cinema group of orderedResult
                                    if (apiCinemaGroupHashMap != null) {
                                        // Area groups are added in the order given by
                                        // HashMapUtil.sortCinemaGroupByValues, and that becomes
                                        // the order of the area headers.
                                        for (Map.Entry<String, CinemaGroupApi> cinemaGroupApiEntry : HashMapUtil.sortCinemaGroupByValues(apiCinemaGroupHashMap).entrySet()) {

                                            LinkedHashMap<CinemaItem, List<CinemaTheater>> cinemaItemList = new LinkedHashMap<>();

                                            for (Map.Entry<String, CinemaApi> cinemaApiEntry : cinemaGroupApiEntry.getValue().getCinemas().entrySet()) {
                                                List<CinemaTheater> theaterList = new ArrayList<>();

                                                List<ShowtimeApi> showtimeApiList = cinemaApiEntry.getValue().getShowtimes();
                                                // Sorts the API showtime list in place using
                                                // ShowtimeApi's natural ordering.
                                                Collections.sort(showtimeApiList);

                                                // The theater key is the cinema key followed by the
                                                // showtime's index: cinema key "c1" with three
                                                // showtimes gives "c10", "c11" and "c12".
                                                int i = 0;
                                                for (ShowtimeApi showtimeApi : showtimeApiList) {
                                                    theaterList.add(new CinemaTheater(cinemaApiEntry.getKey() + i, cinemaApiEntry.getValue().getName(),
                                                            showtimeApi, cinemaGroupApiEntry.getKey()));
                                                    i++;
                                                }

                                                // Items start with favorite set to false;
                                                // updateFavoriteInMap sets the flag later in the
                                                // stream.
                                                CinemaItem item = new CinemaItem(cinemaApiEntry.getKey(), cinemaApiEntry.getValue().getName(),
                                                        cinemaGroupApiEntry.getKey(), cinemaApiEntry.getValue().getLocation(), cinemaGroupApiEntry.getKey(),
                                                        cinemaGroupApiEntry.getValue().getName(), cinemaApiEntry.getValue().getAddress(),
                                                        cinemaApiEntry.getValue().getPhone_number(), cinemaApiEntry.getValue().getType(),
                                                        cinemaApiEntry.getValue().getOrder(), false);

                                                cinemaItemList.put(item, theaterList);

                                                cinemaNameSet.add(cinemaApiEntry.getValue().getName().getEn());
                                                cinemaNameSet.add(cinemaApiEntry.getValue().getName().getTh());

                                            } // cinema loop end

                                            // 0: English, 1: Thai
                                            switch (view.getCurrentLanguage()){
                                                // For any other language value, the cinemas keep the
                                                // iteration order of the group's hash map.
                                                case 0:
                                                    cinemaItemList = HashMapUtil.sortCinemaItemByName(cinemaItemList, new CinemaItemEnComparer());
                                                    break;
                                                case 1:
                                                    cinemaItemList = HashMapUtil.sortCinemaItemByName(cinemaItemList, new CinemaItemThComparer());
                                                    break;
                                            }

                                            // Each area header is keyed by the group key and
                                            // carries the group's name and image.
                                            orderedResult.put(new CinemaHeader(2,
                                                    cinemaGroupApiEntry.getValue().getName(), cinemaGroupApiEntry.getKey(),
                                                    cinemaGroupApiEntry.getValue().getImage()), cinemaItemList);

                                        } // cinema group loop end
                                    }

                                    view.setSuggestList(new ArrayList<>(cinemaNameSet));

                                    return Observable.just(orderedResult);
                                } else {

                                    // No movie data: the progress indicator is hidden and the view
                                    // is told there are no showtimes. The stream emits nothing, so
                                    // the list on screen stays unchanged.
                                    view.setProgressVisibility(false);
                                    view.notifyNoShowtime();

                                    return Observable.empty();
                                }
                            }
                        }),
                FirebaseRxUtil.observeValueEvent(settingsReference, SettingsApi.class),
                new Func2<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>, SettingsApi,
                        Pair<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>, SettingsApi>>() {
                    // Pairs the latest header map with the latest settings for the location limits
                    // used in the next step.
                    @Override
                    public Pair<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>, SettingsApi> call(
                            LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap, SettingsApi settings) {
                        Timber.d("ref:" + view.getReferece() + " data add setting");
                        return new Pair<>(headerMap, settings);
                    }
                })
                .switchMap(new Func1<Pair<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>, SettingsApi>,
                        Observable<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>>>() {
                    @Override
                    public Observable<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>> call(
                            Pair<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>, SettingsApi> pair) {
                        Timber.d("ref:" + view.getReferece() + " data add on top");
                        LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap = pair.first;
                        // The movie-data step never emits null, but this guard stops a null map
                        // from reaching the section rebuild.
                        if (headerMap == null) {
                            return Observable.empty();
                        }

                        // reset location & favorite here
                        favoriteMap = null;
                        // Both sections are cleared and rebuilt from favoriteKeyList and
                        // currentLocation. New showtime data therefore shows the favorites and
                        // location already known, without waiting for those streams to emit again.
                        locationMap = null;
                        headerMap = updateFavoriteInMap(headerMap, favoriteKeyList);
                        // The location section is added only after some location has been
                        // received.
                        if (currentLocation != null) {
                            headerMap = addNewLocationToMap(headerMap, currentLocation, pair.second);
                        }
                        return Observable.just(headerMap);
                    }
                })
                .switchMap(apiswitchMap)
                .subscribe(apiSubscriber)

        );

        // The 200 ms debounce turns a burst of taps into a single toggle, taken from the last tap.
        // Errors are ignored, and the list is rebuilt from headerMap.
        rxSubscriptionHelper.manageViewSubscription(view.onHeaderClicked()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<CinemaHeader>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CinemaHeader headerClicked) {
                        // A collapsed header is expanded and an expanded one is collapsed, based
                        // on the state carried by the clicked header.
                        if (headerClicked.getCollapse()) {
                            view.setNewCinemaItemList(setHeaderCollapse(headerClicked, false));
                        } else {
                            view.setNewCinemaItemList(setHeaderCollapse(headerClicked, true));
                        }
                    }
                }));

        // After a 125 ms debounce, each tapped item waits for a non-null user id. Observable.just
        // emits the item at once, so the pair is formed when the id arrives on the io scheduler. A
        // newer tap cancels the pairing still pending for an older one.
        rxSubscriptionHelper.manageViewSubscription(view.onCinemaFavoriteClicked()
                .debounce(125, java.util.concurrent.TimeUnit.MILLISECONDS)
                .switchMap(new Func1<CinemaItem, Observable<Pair<String, CinemaItem>>>() {
                    @Override
                    public Observable<Pair<String, CinemaItem>> call(final CinemaItem cinemaItem) {

                        return Observable.combineLatest(
                                SfAuth.uidObservable(view.getContext()).observeOn(Schedulers.io())
                                        .filter(new Func1<String, Boolean>() {
                                            @Override
                                            public Boolean call(String uid) {
                                                return uid != null;
                                            }
                                        })
                                , Observable.just(cinemaItem),
                                new Func2<String, CinemaItem, Pair<String, CinemaItem>>() {
                                    @Override
                                    public Pair<String, CinemaItem> call(String uid, CinemaItem cinemaItem) {
                                        return new Pair<>(uid, cinemaItem);
                                    }
                                });
                    }
                }).switchMap(new Func1<Pair<String, CinemaItem>, Observable<?>>() {
                    // Writes to users/<uid>/cinemas_favorite/<cinema key>. A cinema not yet marked
                    // favorite gets an entry whose order is maxFavoritePosition plus one; a
                    // favorite one has its entry set to null, which deletes it. The favorite list
                    // on screen changes through the listener in subscribeFavorite, not here.
                    @Override
                    public Observable<?> call(Pair<String, CinemaItem> pair) {
                        Task<Void> task = null;
                        String uid = pair.first;
                        CinemaItem cinemaItem = pair.second;

                        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("/users/" + uid + "/cinemas_favorite/" + cinemaItem.getKey());
                        if (!cinemaItem.getFavorite()) {
                            maxFavoritePosition++;
                            Timber.d("maxFavoritePosition: %s", maxFavoritePosition);
                            task = dbRef.setValue(new CinemaFavoriteApi(
                                    maxFavoritePosition));
                        } else {
                            task = dbRef.setValue(null);
                        }

                        // Tasks.await blocks the io thread until the write ends. A failed write is
                        // only printed, and the single null emitted below is ignored by the
                        // subscriber.
                        try {
                            Tasks.await(task);
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }

                        return Observable.just(null);
                    }
                }).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                }));


        // Built with LATEST backpressure: the subscriber requests one item at a time and asks for
        // the next in each onNext. The find-text and animation-end subscriptions are registered
        // inside create, so they start only when this observable is subscribed.
        rxSubscriptionHelper.manageViewSubscription(Observable.create(new Action1<Emitter<Void>>() {
            @Override
            public void call(Emitter<Void> emitter) {
                rxSubscriptionHelper.manageViewSubscription(view.onFindTextChange()
                        .subscribe(new Action1<CharSequence>() {
                            @Override
                            public void call(CharSequence s) {
                                Timber.d("old: " + filterText.toString() + " new: " + s.toString());
                                // Text equal to the current filter is ignored, so re-sent text
                                // does not rebuild the list.
                                if (filterText.toString().equals(s.toString())) {
                                    return;
                                }
                                Timber.d("text change: " + s);
                                cinemaFind.setText(s.toString());
                                filterText = s.toString();
                                List<BaseCinemaListItem> itemList;

                                // Empty text shows the header and the hint and lists everything;
                                // any other text hides both and lists matches. Both builders
                                // iterate headerMap, so it must be set before text arrives.
                                if (s.length() == 0) {
                                    view.showHeader();
                                    cinemaFind.setHintVisible(true);
                                    itemList = getAllList();
                                } else {
                                    view.hideHeader();
                                    cinemaFind.setHintVisible(false);
                                    itemList = getFilteredList(s);
                                }
                                view.setNewCinemaItemList(itemList);
                            }
                        }));

                rxSubscriptionHelper.manageViewSubscription(view.onRecyclerViewAnimateEnd()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                emitter.onNext(null);
                            }
                        }));
            }
        }, Emitter.BackpressureMode.LATEST)
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onStart() {
                        request(1);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        request(1);
                    }
                }));

        // Each event restarts the location stream; subscribeOnLocationReady cancels the running
        // one first.
        rxSubscriptionHelper.manageViewSubscription(view.reSubscribeGetLocation()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        subscribeOnLocationReady(view);

                    }
                }));
    }

    /**
     * Combines location updates with settings and records each non-null location. It recomputes
     * the location section only once headerMap exists, then renders. When the view is already
     * detached at this point, the new subscription is cancelled right away; otherwise the handler
     * ends it at detach.
     */
    private void subscribeOnLocationReady(ShowtimeByMovieDateView view) {
        if (locationReadySubscription != null && !locationReadySubscription.isUnsubscribed()) {
            locationReadySubscription.unsubscribe();
        }
        locationReadySubscription =
                Observable.combineLatest(
                        view.onLocationReady().doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.e(throwable);
                            }
                        })
                                .observeOn(Schedulers.io())
                        , FirebaseRxUtil.observeValueEvent(settingsReference, SettingsApi.class)
                        , new Func2<Location, SettingsApi, Pair<Location, SettingsApi>>() {
                            @Override
                            public Pair<Location, SettingsApi> call(Location location, SettingsApi settingsApi) {
                                Timber.d("ref:" + view.getReferece() + " location add setting");
                                return new Pair<>(location, settingsApi);
                            }
                        })
                        .filter(new Func1<Pair<Location, SettingsApi>, Boolean>() {
                            @Override
                            public Boolean call(Pair<Location, SettingsApi> pair) {
                                Location location = pair.first;
                                if (location == null) {
                                    return false;
                                }
                                // Assigned before the headerMap check, so a location that arrives
                                // early still reaches the main stream through currentLocation.
                                currentLocation = location;
                                if (headerMap != null) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }).switchMap(new Func1<Pair<Location, SettingsApi>, Observable<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>>>() {
                            @Override
                            public Observable<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>> call(Pair<Location, SettingsApi> pair) {

                                Timber.d("ref:" + view.getReferece() + " location map");
                                // The location section is rebuilt on the stored headerMap, not on
                                // the map from the pair, and the result is written back. The
                                // favorite section is kept through favoriteMap.
                                locationMap = null;
                                headerMap = addNewLocationToMap(headerMap, currentLocation, pair.second);
                                return Observable.just(headerMap);
                            }
                        }).switchMap(new Func1<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>, Observable<List<BaseCinemaListItem>>>() {
                    @Override
                    public Observable<List<BaseCinemaListItem>> call(LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap) {
                        // Same flattening as apiswitchMap, including the write to headerMap.
                        Timber.d("ref:" + view.getReferece() + " location flat map");

                        List<BaseCinemaListItem> apiCinemaItemList = null;
                        if (headerMap != null) {
                            apiCinemaItemList = new ArrayList<>();
                            apiCinemaItemList.add(cinemaFind);
                            ShowtimeByMovieDatePresenter.this.headerMap = headerMap;

                            for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMapEntrySet : headerMap.entrySet()) {
                                CinemaHeader header = headerMapEntrySet.getKey();
                                boolean isCollapse = view.isHeaderCollapsed(header);
                                header.setCollapse(isCollapse);
                                ArrayList<BaseCinemaListItem> itemList = new ArrayList<>();
                                for (Map.Entry<CinemaItem, List<CinemaTheater>> itemListEntrySet : headerMapEntrySet.getValue().entrySet()) {
                                    Boolean isAdd = true;
                                    if (filterText.length() > 0) {
                                        isAdd = itemListEntrySet.getKey().getName().getEn().toLowerCase().contains(filterText.toString().toLowerCase()) ||
                                                itemListEntrySet.getKey().getName().getTh().toLowerCase().contains(filterText.toString().toLowerCase());
                                    }
                                    if (isAdd) {
                                        itemList.add(itemListEntrySet.getKey().clone());
                                        for (CinemaTheater theater : itemListEntrySet.getValue()) {
                                            itemList.add(theater.clone());
                                        }
                                    }
                                }
                                if (itemList.size() > 0) {
                                    apiCinemaItemList.add(header.clone());
                                    if (!isCollapse) {
                                        apiCinemaItemList.addAll(itemList);
                                    }
                                }
                            }
                        }
                        return Observable.just(apiCinemaItemList);
                    }
                }).subscribe(new Subscriber<List<BaseCinemaListItem>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            Timber.e(e);
                        } else {
                            Timber.e("apiSubscriber error");
                        }
                    }

                    // Renders like the main subscriber but starts no other stream.
                    @Override
                    public void onNext(List<BaseCinemaListItem> itemList) {
                        if (itemList == null) {
                            return;
                        }
                        Timber.d("ref:" + view.getReferece() + " location subscribe");

                        view.setNewCinemaItemList(itemList);
                        view.setProgressVisibility(false);
                    }
                });

        // A subscription made while detached would not be ended by the handler, so it is cancelled
        // here.
        if(getState() == State.VIEW_DETACHED){
            if (locationReadySubscription != null && !locationReadySubscription.isUnsubscribed()) {
                locationReadySubscription.unsubscribe();
            }
        } else {
            rxSubscriptionHelper.manageViewSubscription(locationReadySubscription);
        }
    }

    /**
     * Cancels any running favorite stream, waits for a non-null user id and listens to that user's
     * favorites ordered by their "order" child. Each snapshot becomes an ordered key list, which
     * is stored and, once data exists, used to rebuild the favorite section before rendering. The
     * first render starts the location stream, giving the start order main data, then favorites,
     * then location.
     */
    private void subscribeFavorite(ShowtimeByMovieDateView view) {
        if (favoriteReadySubscription != null && !favoriteReadySubscription.isUnsubscribed()) {
            Timber.d("is Unsubscribed favorite Unsubscribed");
            favoriteReadySubscription.unsubscribe();
        }
        favoriteReadySubscription = SfAuth.uidObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String uid) {
                        return uid != null;
                    }
                })
                .switchMap(new Func1<String, Observable<DataSnapshot>>() {
                    @Override
                    public Observable<DataSnapshot> call(String uid) {
                        Timber.d("ref:" + view.getReferece() + " favorite get user");
                        Query query = FirebaseDatabase.getInstance().getReference("users/" + uid + "/cinemas_favorite")
                                .orderByChild("order");
                        query.keepSynced(true);
                        return FirebaseRxUtil.observeValueEvent(query);
                    }
                })
                .switchMap(new Func1<DataSnapshot, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(DataSnapshot snapshot) {
                        Timber.d("ref:" + view.getReferece() + " favorite get favorite");
                        List<String> result = new ArrayList<>();

                        // Children arrive in ascending order. Because maxFavoritePosition is reset
                        // on each child, the value left after the loop is the last child's order
                        // when it is positive, otherwise 0.
                        for (DataSnapshot favorite : snapshot.getChildren()) {
                            CinemaFavoriteApi favoriteApi = favorite.getValue(CinemaFavoriteApi.class);
                            maxFavoritePosition = 0;
                            if (favoriteApi.getOrder() > maxFavoritePosition) {
                                maxFavoritePosition = favoriteApi.getOrder();
                            }
                            result.add(favorite.getKey());

                        }
                        return Observable.just(result);
                    }
                })
                .switchMap(new Func1<List<String>, Observable<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>>>() {
                    @Override
                    public Observable<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>> call(List<String> favoriteKeyList) {
                        Timber.d("ref:" + view.getReferece() + " favorite map favorite");

                        // The key list is stored even when no data has arrived yet, because the
                        // main stream reads it when showtime data comes in.
                        ShowtimeByMovieDatePresenter.this.favoriteKeyList = favoriteKeyList;
                        favoriteMap = null;

                        // Without showtime data there is nothing to decorate, so nothing is
                        // emitted.
                        if (headerMap == null) {
                            return Observable.empty();
                        } else {
                            headerMap = updateFavoriteInMap(headerMap, ShowtimeByMovieDatePresenter.this.favoriteKeyList);
                            return Observable.just(headerMap);
                        }
                    }
                }).switchMap(new Func1<LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>>, Observable<List<BaseCinemaListItem>>>() {
                    @Override
                    public Observable<List<BaseCinemaListItem>> call(LinkedHashMap<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMap) {
                        // Same flattening as apiswitchMap, including the write to headerMap.
                        Timber.d("ref:" + view.getReferece() + " favorite flat map");

                        List<BaseCinemaListItem> apiCinemaItemList = null;
                        if (headerMap != null) {
                            apiCinemaItemList = new ArrayList<>();
                            apiCinemaItemList.add(cinemaFind);
                            ShowtimeByMovieDatePresenter.this.headerMap = headerMap;

                            for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMapEntrySet : headerMap.entrySet()) {
                                CinemaHeader header = headerMapEntrySet.getKey();
                                boolean isCollapse = view.isHeaderCollapsed(header);
                                header.setCollapse(isCollapse);
                                ArrayList<BaseCinemaListItem> itemList = new ArrayList<>();
                                for (Map.Entry<CinemaItem, List<CinemaTheater>> itemListEntrySet : headerMapEntrySet.getValue().entrySet()) {
                                    Boolean isAdd = true;
                                    if (filterText.length() > 0) {
                                        isAdd = itemListEntrySet.getKey().getName().getEn().toLowerCase().contains(filterText.toString().toLowerCase()) ||
                                                itemListEntrySet.getKey().getName().getTh().toLowerCase().contains(filterText.toString().toLowerCase());
                                    }
                                    if (isAdd) {
                                        itemList.add(itemListEntrySet.getKey().clone());
                                        for (CinemaTheater theater : itemListEntrySet.getValue()) {
                                            itemList.add(theater.clone());
                                        }
                                    }
                                }
                                if (itemList.size() > 0) {
                                    apiCinemaItemList.add(header.clone());
                                    if (!isCollapse) {
                                        apiCinemaItemList.addAll(itemList);
                                    }
                                }
                            }
                        }
                        return Observable.just(apiCinemaItemList);
                    }
                }).subscribe(new Subscriber<List<BaseCinemaListItem>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            Timber.e(e);
                        } else {
                            Timber.e("apiSubscriber error");
                        }
                    }

                    @Override
                    public void onNext(List<BaseCinemaListItem> itemList) {
                        if (itemList == null) {
                            return;
                        }
                        Timber.d("ref:" + view.getReferece() + " favorite subscribe");

                        view.setNewCinemaItemList(itemList);
                        view.setProgressVisibility(false);

                        // Starts the location stream only if it is not already running, so
                        // favorite updates do not restart it.
                        if (locationReadySubscription == null || locationReadySubscription.isUnsubscribed()) {
                            subscribeOnLocationReady(view);
                        }
                    }

                });

        // Same rule as in subscribeOnLocationReady: a subscription made while detached is
        // cancelled at once.
        if(getState() == State.VIEW_DETACHED){
            if (favoriteReadySubscription != null && !favoriteReadySubscription.isUnsubscribed()) {
                Timber.d("is Unsubscribed favorite Unsubscribed");
                favoriteReadySubscription.unsubscribe();
            }
        } else {
            rxSubscriptionHelper.manageViewSubscription(favoriteReadySubscription);
            Timber.d("ref:" + view.getReferece() + " subscribed favorite started");
        }
    }


    /**
     * Rebuilds the whole list from headerMap. Each stored header takes its collapse state from the
     * view when one is attached, and the clone whose group matches the clicked header gets the new
     * state. Rows are filtered as in apiswitchMap. Example: collapsing the favorite header keeps
     * its header row but leaves out its cinema and theater rows.
     */
    private List<BaseCinemaListItem> setHeaderCollapse(CinemaHeader clickedHeader, boolean isCollapse) {
        List<BaseCinemaListItem> itemList = new ArrayList<>();
        itemList.add(cinemaFind);

        for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMapEntrySet : headerMap.entrySet()) {

            CinemaHeader header = headerMapEntrySet.getKey();
            if (getView() != null) {
                header.setCollapse(getView().isHeaderCollapsed(headerMapEntrySet.getKey()));
            }
            CinemaHeader newHeader = header.clone();

            if (newHeader.getGroup().equals(clickedHeader.getGroup())) {
                newHeader.setCollapse(isCollapse);
            }
            List<BaseCinemaListItem> viewItemList = new ArrayList<>();

            for (Map.Entry<CinemaItem, List<CinemaTheater>> itemListEntrySet : headerMapEntrySet.getValue().entrySet()) {
                Boolean isAdd = true;
                if (filterText.length() > 0) {
                    isAdd = itemListEntrySet.getKey().getName().getEn().toLowerCase().contains(filterText.toString().toLowerCase()) ||
                            itemListEntrySet.getKey().getName().getTh().toLowerCase().contains(filterText.toString().toLowerCase());
                }
                if (isAdd) {
                    viewItemList.add(itemListEntrySet.getKey().clone());
                    for (CinemaTheater theater : itemListEntrySet.getValue()) {
                        viewItemList.add(theater.clone());
                    }
                }
            }
            if (viewItemList.size() > 0) {
                itemList.add(newHeader);
                if (!newHeader.getCollapse()) {
                    itemList.addAll(viewItemList);
                }
            }
        }
        return itemList;
    }

    /**
     * Lists every section unfiltered. The rows are the map's own item and theater objects, while
     * each header is a clone. A header with no rows is left out.
     */
    private List<BaseCinemaListItem> getAllList() {
        List<BaseCinemaListItem> viewItemList = new ArrayList<>();
        viewItemList.add(cinemaFind);

        for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMapEntrySet : headerMap.entrySet()) {

            CinemaHeader header = headerMapEntrySet.getKey();
            if (getView() != null) {
                header.setCollapse(getView().isHeaderCollapsed(headerMapEntrySet.getKey()));
            }

            List<BaseCinemaListItem> itemList = new ArrayList<>();

            for (Map.Entry<CinemaItem, List<CinemaTheater>> itemListEntrySet : headerMapEntrySet.getValue().entrySet()) {

                itemList.add(itemListEntrySet.getKey());
                itemList.addAll(itemListEntrySet.getValue());


            }
            if (itemList.size() > 0) {
                viewItemList.add(header.clone());
                if (!header.getCollapse()) {
                    viewItemList.addAll(itemList);
                }
            }
        }
        return viewItemList;
    }

    /**
     * English names are compared in lowercase; Thai names are compared with contains on the text
     * as typed. The collapse rules are the same as in getAllList.
     */
    private List<BaseCinemaListItem> getFilteredList(CharSequence text) {
        List<BaseCinemaListItem> viewItemList = new ArrayList<>();
        viewItemList.add(cinemaFind);

        for (Map.Entry<CinemaHeader, LinkedHashMap<CinemaItem, List<CinemaTheater>>> headerMapEntrySet : headerMap.entrySet()) {

            CinemaHeader header = headerMapEntrySet.getKey();
            if (getView() != null) {
                header.setCollapse(getView().isHeaderCollapsed(headerMapEntrySet.getKey()));
            }

            List<BaseCinemaListItem> itemList = new ArrayList<>();

            for (Map.Entry<CinemaItem, List<CinemaTheater>> itemListEntrySet : headerMapEntrySet.getValue().entrySet()) {
                if (itemListEntrySet.getKey().getName().getEn().toLowerCase().contains(text.toString().toLowerCase())
                        || itemListEntrySet.getKey().getName().getTh().contains(text.toString())) {

                    itemList.add(itemListEntrySet.getKey());
                    itemList.addAll(itemListEntrySet.getValue());
                }
            }
            if (itemList.size() > 0) {
                viewItemList.add(header.clone());
                if (!header.getCollapse()) {
                    viewItemList.addAll(itemList);
                }
            }
        }
        return viewItemList;
    }


    /**
     * These subscriptions last until the presenter is destroyed. deliverLatestToView holds the
     * newest value until a view is attached, so settings that arrive while detached still reach
     * the next view.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        Timber.tag(TAG);

        // keepSynced keeps the settings node cached; both view streams observe it through this
        // reference.
        settingsReference = FirebaseDatabase.getInstance().getReference("api/1_0/settings");
        settingsReference.keepSynced(true);

        rxSubscriptionHelper.manageSubscription(FirebaseRxUtil.observeValueEvent(settingsReference, SettingsApi.class)
                .observeOn(Schedulers.io())
                .compose(RxTiPresenterUtils.<SettingsApi>deliverLatestToView(this))
                .subscribe(new Subscriber<SettingsApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(final SettingsApi settingsApi) {
                        sendToView(new ViewAction<ShowtimeByMovieDateView>() {
                            @Override
                            public void call(ShowtimeByMovieDateView view) {
                                view.setSettings(settingsApi);
                            }
                        });
                    }
                }));

        // The special .info/serverTimeOffset path gives the estimated difference in milliseconds
        // between the local clock and the database server's clock. It is stored in the static
        // TimeUtil.timeDiffMillis for time calculations elsewhere.
        rxSubscriptionHelper.manageSubscription(FirebaseRxUtil
                .observeValueEvent(FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset"), Double.class)
                .compose(RxTiPresenterUtils.<Double>deliverLatestToView(this))
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double offset) {
                        Timber.d("timeDiffMillis: " + offset);
                        TimeUtil.timeDiffMillis = offset;
                        if (TimeUtil.timeDiffMillis != offset.doubleValue()) {
                            TimeUtil.timeDiffMillis = offset;
                            sendToView(new ViewAction<ShowtimeByMovieDateView>() {
                                @Override
                                public void call(ShowtimeByMovieDateView view) {
                                    view.notifyAllItemChanged();
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * Only calls super; the view subscriptions are ended by the subscription handler.
     */
    @Override
    protected void onDetachView() {
        super.onDetachView();

    }

    /**
     * Only calls super; the subscriptions made in onCreate end with the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
