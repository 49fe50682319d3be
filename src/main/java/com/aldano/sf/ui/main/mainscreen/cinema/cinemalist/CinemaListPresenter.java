/*
 * Builds the grouped, filterable cinema list for a CinemaListView from Firebase Realtime Database
 * data, and keeps it current as cinemas, settings, the user's favorites and the device location
 * change. Each source is an Rx stream. Whichever one fires rebuilds a LinkedHashMap of group
 * headers to cinema items, with an optional favorite group placed first and an optional nearby
 * group second, and getApiSubscriber flattens that map into adapter rows. The last map is kept in
 * itemMap so header clicks and search text can re-render without new data, while favoriteKeyList
 * and currentLocation carry the latest favorites and location into every later rebuild. Favorite
 * toggles are written back to the user's node, and the change returns through the favorites
 * listener.
 */
package com.aldano.sf.ui.main.mainscreen.cinema.cinemalist;

import android.location.Location;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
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
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.util.CinemaItemEnComparer;
import com.aldano.sf.util.CinemaItemThComparer;
import com.aldano.sf.util.FirebaseRxUtil;
import com.aldano.sf.util.HashMapUtil;
import com.aldano.sf.util.SfAuth;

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
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The shared fields are written from several Rx callbacks, and the map helpers below also mutate
 * the maps and items they receive, so the order in which they are called matters.
 */
public class CinemaListPresenter extends TiPresenter<CinemaListView> {
    //Default distance for a nearby cinema, used when settings are unavailable
    public static final int NEAREST_CINEMA_DISTANCE_LIMIT = 10000;
    //Default maximum count of nearby cinemas, used when settings are unavailable
    public static final int NEAREST_CINEMA_COUNT_LIMIT = 5;
    //Default count of closest cinemas shown when too few are nearby
    public static final int NEAREST_CINEMA_MIN = 3;
    /**
     * Subscriptions passed to manageViewSubscription end when the view detaches, so each
     * onAttachView sets every stream up again.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Search row that is always the first row of every list built here; the text-change handler
     * updates its text and hint state in place.
     */
    private CinemaFind cinemaFind = new CinemaFind();
    /**
     * Current search text, where empty means no filtering. It is kept so data-driven refreshes and
     * header toggles apply the same filter as the last typed text.
     */
    private CharSequence filterText = "";
    /**
     * Single-entry map from favoriteHeader to the favorite copies. Null means no favorite group;
     * when present, addFavoriteLocationToMap places it first.
     */
    private LinkedHashMap<CinemaHeader, List<CinemaItem>> favoriteMap = null;
    /**
     * Favorite cinema keys in the order the user's favorites query returns them. The favorites
     * listener replaces the list, and every cinema data refresh applies it again.
     */
    private List<String> favoriteKeyList = new ArrayList<>();
    /**
     * Last map handed to the view, null until the first rendered snapshot. Header, search and
     * location handlers rebuild rows from it.
     */
    private LinkedHashMap<CinemaHeader, List<CinemaItem>> itemMap = null;
    /**
     * Base for the order value of the next favorite; the toggle handler increments it before
     * writing.
     */
    private int maxFavoritePosition;
    /**
     * Latest non-null location from onLocationReady. While it is null, cinema refreshes skip the
     * nearby group.
     */
    private Location currentLocation = null;
    /**
     * Single-entry map from locationHeader to the nearby cinemas or a permission placeholder;
     * addFavoriteLocationToMap places it second.
     */
    private LinkedHashMap<CinemaHeader, List<CinemaItem>> locationMap = null;
    /**
     * Fixed headers for the two synthetic groups. The same instances serve as keys whenever those
     * groups are added or removed.
     */
    private CinemaHeader favoriteHeader = new CinemaHeader(1, null, "favorite", null);
    private CinemaHeader locationHeader = new CinemaHeader(2, null, "location", null);
    private Subscription getFavoriteSubscription;
    private Subscription locationReadySubscription;
    private DatabaseReference settingsReference;
    /**
     * Placeholder row for a favorite group with no matching cinema; it is created once and reused.
     */
    private CinemaItemFavoriteHolder favoriteHolder;
    /**
     * First CinemaHeader argument for the data-driven groups, set per view type in onAttachView (0
     * for SYSTEM, 2 for AREA). Other view types leave it at its current value.
     */
    private int headerIcon;
    private static final String TAG = "CinemaListPresenter";

    /**
     * Returns the favorite list to fill in place. If the map holds a non-null list under
     * favoriteHeader, that list is returned as is. Otherwise a new empty list is stored in
     * favoriteMap and returned, and the merge call also strips the favorite and location entries
     * from the passed map.
     */
    private List<CinemaItem> getFavoriteItemListFromMap(LinkedHashMap<CinemaHeader, List<CinemaItem>> map) {
        List<CinemaItem> favoriteItemList;
        if (map.containsKey(favoriteHeader)) {
            favoriteItemList = map.get(favoriteHeader);
            if (favoriteItemList == null) {
                favoriteItemList = new ArrayList<>();
                favoriteMap = new LinkedHashMap<>();
                favoriteMap.put(favoriteHeader, favoriteItemList);
                // The merged map is discarded; only the empty list just placed in favoriteMap is
                // read back from it.
                favoriteItemList = addFavoriteLocationToMap(map).get(favoriteHeader);
            }
        } else {
            favoriteItemList = new ArrayList<>();
            favoriteMap = new LinkedHashMap<>();
            favoriteMap.put(favoriteHeader, favoriteItemList);
            favoriteItemList = addFavoriteLocationToMap(map).get(favoriteHeader);
        }
        return favoriteItemList;
    }

    /**
     * Empties the favorite group and clears the favorite flag on every item. With a non-null list,
     * the group is first re-attached as an empty list, along with any locationMap after it. With
     * null, as in non-AREA views, the map is only walked.
     */
    private LinkedHashMap<CinemaHeader, List<CinemaItem>> removeOldFavoriteFromMap(LinkedHashMap<CinemaHeader, List<CinemaItem>> map, List<CinemaItem> favoriteItemList) {
        if (favoriteItemList != null) {
            // Clearing in place also empties the same list object that is still stored under
            // favoriteHeader in the caller's map.
            favoriteItemList.clear();
            favoriteMap = new LinkedHashMap<>();
            favoriteMap.put(favoriteHeader, favoriteItemList);
            map = addFavoriteLocationToMap(map);
        }
        // Flags are reset in every group, so a cinema dropped from favorites loses its mark
        // wherever it appears.
        for (Map.Entry<CinemaHeader, List<CinemaItem>> headerListEntry : map.entrySet()) {
            for (CinemaItem cinemaItem : headerListEntry.getValue()) {
                //reset favorite to false
                cinemaItem.setFavorite(false);
            }
        }
        return map;
    }

    /**
     * Marks every item whose key is in list as favorite. For AREA views only, it also fills
     * favoriteItemList with copies grouped as favorite and re-attaches that list at the front of
     * the map. The favorite group is removed first, so its own copies are neither marked nor
     * copied again. Other view types get the map back with no favorite group.
     */
    private LinkedHashMap<CinemaHeader, List<CinemaItem>> addNewFavoriteToMap(CinemaListView view, LinkedHashMap<CinemaHeader, List<CinemaItem>> map, List<CinemaItem> favoriteItemList, List<String> list) {
        map.remove(favoriteHeader);
        List<CinemaItem> itemListInFavorite = new ArrayList<>();
        for (Map.Entry<CinemaHeader, List<CinemaItem>> headerListEntry : map.entrySet()) {
            for (CinemaItem cinemaItem : headerListEntry.getValue()) {
                // Keys are compared with equals, so a favorite key that has no cinema in the
                // current data marks nothing and is ignored.
                for (String key : list) {
                    if (cinemaItem.getKey().equals(key)) {
                        //mark favorite
                        cinemaItem.setFavorite(true);
                    }
                }
            }
        }
        if (view.getCinemaViewType() == CinemaViewType.AREA) {
            // Copies are built in list order, so the favorite group follows the user's favorite
            // key order rather than the group order.
            for (String key : list) {
                // The labelled break stops at the first group that holds the key, so a cinema
                // listed in several groups is copied only once.
                LOOP:
                for (Map.Entry<CinemaHeader, List<CinemaItem>> headerListEntry : map.entrySet()) {
                    for (CinemaItem cinemaItem : headerListEntry.getValue()) {
                        if (cinemaItem.getKey().equals(key)) {
                            // A clone is used so that setting its group to favorite leaves the
                            // original item in its own group unchanged.
                            CinemaItem item = cinemaItem.clone();
                            item.setGroup("favorite");
                            itemListInFavorite.add(item);
                            break LOOP;
                        }
                    }
                }
            }
            // If no key matched any cinema, including when the key list is empty, the group shows
            // one placeholder row instead of disappearing.
            if (itemListInFavorite.size() == 0) {
                if (favoriteHolder == null) {
                    favoriteHolder = new CinemaItemFavoriteHolder(CinemaListItemType.ITEM_FAVORITE_HOLDER.name());
                }
                favoriteItemList.add(favoriteHolder);
            } else {
                for (CinemaItem cinemaItem : itemListInFavorite) {
                    // Skips copies already present according to CinemaItem.equals, which covers
                    // keys repeated in list.
                    if (!favoriteItemList.contains(cinemaItem)) {
                        favoriteItemList.add(cinemaItem);
                    }
                }
            }
            // A fresh favoriteMap points at the filled list so the merge puts it first.
            favoriteMap = new LinkedHashMap<>();
            favoriteMap.put(favoriteHeader, favoriteItemList);
            map = addFavoriteLocationToMap(map);
        }
        return map;
    }

    /**
     * Returns a new map ordered as favorite group, nearby group, then the remaining groups in
     * their existing order; a null favoriteMap or locationMap leaves that group out. Both
     * synthetic headers are removed from the input first, which mutates it and keeps either group
     * from appearing twice. For example, input {A, favorite, B} with both maps set gives
     * {favorite, location, A, B}.
     */
    private LinkedHashMap<CinemaHeader, List<CinemaItem>> addFavoriteLocationToMap(LinkedHashMap<CinemaHeader, List<CinemaItem>> map) {
        LinkedHashMap<CinemaHeader, List<CinemaItem>> addMap = new LinkedHashMap<>();
        if (favoriteMap != null) {
            addMap.putAll(favoriteMap);
        }
        if (locationMap != null) {
            addMap.putAll(locationMap);
        }
        map.remove(favoriteHeader);
        map.remove(locationHeader);
        addMap.putAll(map);
        return addMap;
    }

    /**
     * Applies a favorite key list to a map in three steps. It fetches (AREA only) or creates the
     * favorite list, resets every flag, then marks and copies the new favorites. The new group is
     * the fresh itemListInFavorite, so its contents come only from favoriteKeyList.
     */
    private LinkedHashMap<CinemaHeader, List<CinemaItem>> updateFavoriteInMap(CinemaListView view, LinkedHashMap<CinemaHeader, List<CinemaItem>> map, List<String> favoriteKeyList) {
        List<CinemaItem> favoriteItemList = null;
        if (view.getCinemaViewType() == CinemaViewType.AREA) {
            favoriteItemList = getFavoriteItemListFromMap(map);
        }
        map = removeOldFavoriteFromMap(map, favoriteItemList);
        final List<CinemaItem> itemListInFavorite = new ArrayList<>();
        map = addNewFavoriteToMap(view, map, itemListInFavorite, favoriteKeyList);
        return map;
    }

    /**
     * Rebuilds the nearby group for a location and returns the merged map. Three limits come from
     * settings, and each falls back to a class constant when settingsApi is null. farCinemaMax is
     * the size of the fallback list taken from the front of the sorted order. nearCinemaMax caps
     * the in-range list. nearCinemaDistance is in metres, the unit Location.distanceTo returns.
     */
    private LinkedHashMap<CinemaHeader, List<CinemaItem>> addNewLocationToMap(LinkedHashMap<CinemaHeader, List<CinemaItem>> map, Location location, SettingsApi settingsApi) {
        int farCinemaMax;
        int nearCinemaMax;
        int nearCinemaDistance;
        if (settingsApi == null) {
            farCinemaMax = NEAREST_CINEMA_MIN;
        } else {
            farCinemaMax = settingsApi.getCinema_far_max();
        }
        if (settingsApi == null) {
            nearCinemaMax = NEAREST_CINEMA_COUNT_LIMIT;
        } else {
            nearCinemaMax = settingsApi.getCinema_near_max();
        }
        if (settingsApi == null) {
            nearCinemaDistance = NEAREST_CINEMA_DISTANCE_LIMIT;
        } else {
            nearCinemaDistance = settingsApi.getCinema_near_distance();
        }

        // The old nearby group is dropped first so its own copies are not measured again.
        map.remove(locationHeader);
        final List<CinemaItem> itemListInNearest = new ArrayList<>();
        // The provider string doubles as a permission state. For the three DENIED values no
        // distances are computed, and the group holds a single placeholder row built from that
        // string.
        switch (location.getProvider()) {
            case "DENIED":
            case "DENIED_DO_NOT_ASK":
            case "DENIED_HMS_CORE":
                CinemaItemLocationHolder locationHolder = new CinemaItemLocationHolder(location.getProvider());
                itemListInNearest.add(locationHolder);
                break;
            default:
                // Every ITEM row in every remaining group is measured, so one cinema key can
                // appear more than once. The key checks below keep each cinema once per list.
                HashMap<CinemaItem, Float> distancesMap = new HashMap<>();
                for (Map.Entry<CinemaHeader, List<CinemaItem>> headerListEntry : map.entrySet()) {
                    for (CinemaItem cinemaItem : headerListEntry.getValue()) {
                        if (cinemaItem.getItemType() == CinemaListItemType.ITEM) {
                            // The provider name given to this Location is only a label; distanceTo
                            // uses just the latitude and longitude.
                            Location cinemaLocation = new Location(cinemaItem.getName().getEn());
                            cinemaLocation.setLatitude(cinemaItem.getLocation().getLat());
                            cinemaLocation.setLongitude(cinemaItem.getLocation().getLng());
                            float distance = location.distanceTo(cinemaLocation);
                            distancesMap.put(cinemaItem, distance);
                        }
                    }
                }
                LinkedHashMap<CinemaItem, Float> sortedDistanceMap = HashMapUtil.sortCinemaItemByDistance(distancesMap);

                final List<CinemaItem> itemListInFar = new ArrayList<>();
                // Example with the default limits (far 3, near 5, 10000 m) and sorted distances of
                // 2, 8, 15 and 20 km: the far list takes the first three, and the near list takes
                // the 2 km and 8 km entries. Since 2 is less than 3, the near list is then
                // replaced by the far list. With six cinemas under 10 km, the near list reaches 5
                // and the sixth pass breaks.
                LOOP:
                for (Map.Entry<CinemaItem, Float> cinemaItemFloatEntry : sortedDistanceMap.entrySet()) {
                    // The far list is filled before the break check, so it takes the current entry
                    // whenever it still has room.
                    if (itemListInFar.size() < farCinemaMax) {
                        boolean found = false;
                        for (CinemaItem cinemaItem : itemListInFar) {
                            if (cinemaItem.getKey().equals(cinemaItemFloatEntry.getKey().getKey())) {
                                found = true;
                            }
                        }
                        if (!found) {
                            CinemaItem item = cinemaItemFloatEntry.getKey().clone();
                            item.setGroup("location");
                            itemListInFar.add(item);
                        }
                    }
                    // Ends the scan once the near list holds nearCinemaMax items.
                    if (itemListInNearest.size() >= nearCinemaMax) {
                        break;
                    }
                    // Only entries strictly closer than nearCinemaDistance join the near list; a
                    // repeated key skips straight to the next entry.
                    if (cinemaItemFloatEntry.getValue() < nearCinemaDistance) {
                        for (CinemaItem cinemaItem : itemListInNearest) {
                            if (cinemaItem.getKey().equals(cinemaItemFloatEntry.getKey().getKey())) {
                                continue LOOP;
                            }
                        }
                        CinemaItem item = cinemaItemFloatEntry.getKey().clone();
                        item.setGroup("location");
                        itemListInNearest.add(item);
                    }
                }
                // If fewer cinemas are in range than farCinemaMax, the group shows the far list
                // instead, so a sparse area still lists the first farCinemaMax sorted cinemas. A
                // farCinemaMax of 0 keeps the near list even when it is empty.
                if (itemListInNearest.size() < farCinemaMax) {
                    itemListInNearest.clear();
                    itemListInNearest.addAll(itemListInFar);
                }
                break;
        }
        // The result replaces locationMap and is merged second, after any favoriteMap still set.
        locationMap = new LinkedHashMap<>();
        locationMap.put(locationHeader, itemListInNearest);
        map = addFavoriteLocationToMap(map);
        return map;
    }

    /**
     * Creates a subscriber for the cinema, favorites and location pipelines; each pipeline calls
     * this and gets its own instance. An error ends that pipeline after hiding the progress
     * indicator.
     */
    private Subscriber<LinkedHashMap<CinemaHeader, List<CinemaItem>>> getApiSubscriber(CinemaListView view) {
        return new Subscriber<LinkedHashMap<CinemaHeader, List<CinemaItem>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                view.setProgressVisibility(false);
            }

            @Override
            public void onNext(LinkedHashMap<CinemaHeader, List<CinemaItem>> map) {
                // A null map is ignored, leaving itemMap and the current rows unchanged.
                if (map == null) {
                    return;
                }
                // Rows are the search row, then for each group its header followed by the items
                // that pass the filter. A collapsed group shows only its header, and a group with
                // no passing items is left out, header included.
                final List<BaseCinemaListItem> cinemaItemListHeaderList = new ArrayList<>();
                cinemaItemListHeaderList.add(cinemaFind);
                // The unfiltered map is stored so later filter and header changes can rebuild rows
                // without new data.
                itemMap = map;

                for (Map.Entry<CinemaHeader, List<CinemaItem>> entry : map
                        .entrySet()) {
                    final CinemaHeader header = entry.getKey();
                    // Collapse state lives in the view and is copied onto the stored header, so
                    // later rebuilds start from it.
                    final boolean collapse = view.isHeaderCollapsed(header);
                    header.setCollapse(collapse);
                    final List<CinemaItem> itemList = new ArrayList<>();
                    for (CinemaItem itemMap : entry.getValue()) {
                        Boolean passFilter = true;
                        // The filter is a case-insensitive substring match on either the English
                        // or the Thai name; the text hall keeps an item whose English name is
                        // Grand Hall.
                        if (filterText.length() > 0) {
                            passFilter = itemMap.getName().getEn().toLowerCase().contains(filterText.toString().toLowerCase()) || itemMap.getName().getTh().toLowerCase().contains(filterText.toString().toLowerCase());
                        }
                        if (passFilter) {
                            // Clones keep the rows handed to the adapter apart from the objects in
                            // itemMap, which later updates mutate.
                            itemList.add(itemMap.clone());
                        }
                    }
                    if (itemList.size() > 0) {
                        // The header is cloned after its collapse flag is set, so the row carries
                        // the current state.
                        cinemaItemListHeaderList.add(header.clone());
                        if (!collapse) {
                            cinemaItemListHeaderList.addAll(itemList);
                        }
                    }
                }
                view.setNewCinemaItemList(cinemaItemListHeaderList);
                view.setProgressVisibility(false);
            }
        };
    }

    @Override
    protected void onAttachView(CinemaListView view) {
        super.onAttachView(view);

        // Progress is shown only while no map has been stored; the pipeline subscriber hides it on
        // data or error.
        if (itemMap == null || itemMap.size() == 0) {
            view.setProgressVisibility(true);
        }

        view.setupAdapter();
        // View types other than SYSTEM and AREA keep this base path, and headerIcon keeps its
        // current value.
        String path = "api/1_0/cinemas_";
        switch (view.getCinemaViewType()) {
            case SYSTEM:
                headerIcon = 0;
                path = "api/1_0/cinemas_system";
                break;
            case AREA:
                headerIcon = 2;
                path = "api/1_0/cinemas_area";
                break;
        }
        // The order-by only shapes the query, and the HashMap read below does not keep that order,
        // so sortCinemaGroupByValues restores the group order. keepSynced keeps a local copy of
        // this path up to date.
        Query cinemaGroupReference = FirebaseDatabase.getInstance().getReference(path).orderByChild("order");
        cinemaGroupReference.keepSynced(true);
        // An anonymous subclass keeps the generic type, so Firebase can convert the snapshot into
        // a HashMap of groups.
        GenericTypeIndicator<HashMap<String, CinemaGroupApi>> t = new GenericTypeIndicator<HashMap<String, CinemaGroupApi>>() {
        };
        // Converts each snapshot of the groups path into header-to-items in group order. An absent
        // or unconvertible value gives an empty map rather than an error. The English and Thai
        // names are also sent to the view as search suggestions.
        Observable cinemasObservable = FirebaseRxUtil.observeValueEvent(cinemaGroupReference, new Func1<DataSnapshot, LinkedHashMap<CinemaHeader, List<CinemaItem>>>() {
                    @Override
                    public LinkedHashMap<CinemaHeader, List<CinemaItem>> call(DataSnapshot dataSnapshot) {
                        LinkedHashMap<CinemaHeader, List<CinemaItem>> map = new LinkedHashMap<>();
                        if (dataSnapshot != null) {
                            HashMap<String, CinemaGroupApi> list = null;
                            // A value that cannot be converted is logged and then treated as no
                            // data.
                            try {
                                list = dataSnapshot.getValue(t);
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                            if (list != null) {
                                Map<String, CinemaGroupApi> _sortedMap = HashMapUtil.sortCinemaGroupByValues(list);
                                //update name suggest
                                Set<String> nameSuggest = new HashSet<>();

                                for (Map.Entry<String, CinemaGroupApi> _groupEntry : _sortedMap
                                        .entrySet()) {
                                    List<CinemaItem> itemList = new ArrayList<>();
                                    for (Map.Entry<String, CinemaApi> _cinemaEntry : _groupEntry.getValue().getCinemas().entrySet()) {
                                        //order is null...
                                        if (_cinemaEntry.getValue().getOrder() == null) {
                                            Timber.d("compare: " + _cinemaEntry.getKey());
                                        }

                                        // Every item starts with favorite set to false;
                                        // updateFavoriteInMap applies favorites afterwards.
                                        CinemaItem item = new CinemaItem(_cinemaEntry.getKey(),
                                                _cinemaEntry.getValue().getName(),
                                                _groupEntry.getKey(), _cinemaEntry.getValue().getLocation(),
                                                _groupEntry.getKey(), _groupEntry.getValue().getName(),
                                                _cinemaEntry.getValue().getAddress(), _cinemaEntry.getValue().getPhone_number(), _cinemaEntry.getValue().getType(), _cinemaEntry.getValue().getOrder(), false);

                                        //update name suggest
                                        nameSuggest.add(item.getName().getEn());
                                        // The HashSet collapses repeats, so a cinema listed in
                                        // several groups, or one whose two names match, yields one
                                        // suggestion per distinct name.
                                        nameSuggest.add(item.getName().getTh());

                                        itemList.add(item);
                                    }

                                    // 0 is English, 1 is Thai
                                    switch (view.getCurrentLanguage()) {
                                        case 0:
                                            Collections.sort(itemList, new CinemaItemEnComparer());
                                            break;
                                        case 1:
                                            Collections.sort(itemList, new CinemaItemThComparer());
                                            break;
                                    }
                                    // Any language value other than 0 or 1 leaves items in the
                                    // cinema map's iteration order. Insertion into the
                                    // LinkedHashMap keeps the sorted group order.
                                    map.put(new CinemaHeader(headerIcon, _groupEntry.getValue().getName(),
                                                    _groupEntry.getKey(), _groupEntry.getValue().getImage()),
                                            itemList);
                                }
                                //push to suggest list
                                List<String> cloneSuggest = new ArrayList<>(nameSuggest);
                                // Suggestions are sent from inside the mapping function, once for
                                // each snapshot converted.
                                view.setSuggestList(cloneSuggest);
                            }
                        }
                        return map;
                    }
                }
        );

        // combineLatest emits nothing until both the cinema map and the settings have emitted
        // once. After that it emits again on every change of either, pairing the newest of both.
        Observable<Pair<LinkedHashMap<CinemaHeader, List<CinemaItem>>, SettingsApi>> zipObservable = Observable.combineLatest(
                cinemasObservable
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.e(throwable);
                            }
                        }),
                FirebaseRxUtil.observeValueEvent(settingsReference, SettingsApi.class),
                new Func2<LinkedHashMap<CinemaHeader, List<CinemaItem>>, SettingsApi, Pair<LinkedHashMap<CinemaHeader, List<CinemaItem>>, SettingsApi>>() {
                    @Override
                    public Pair<LinkedHashMap<CinemaHeader, List<CinemaItem>>, SettingsApi> call(LinkedHashMap<CinemaHeader, List<CinemaItem>> cinemaHeaderListLinkedHashMap, SettingsApi settingsApi) {
                        return new Pair<>(cinemaHeaderListLinkedHashMap, settingsApi);
                    }
                });
        // switchMap rebuilds from the newest pair. Both synthetic groups are cleared first so
        // favorite or nearby copies from an earlier map are not merged into the new one.
        rxSubscriptionHelper.manageViewSubscription(
                zipObservable.switchMap(new Func1<Pair<LinkedHashMap<CinemaHeader, List<CinemaItem>>, SettingsApi>, Observable<LinkedHashMap<CinemaHeader, List<CinemaItem>>>>() {
                    @Override
                    public Observable<LinkedHashMap<CinemaHeader, List<CinemaItem>>> call(Pair<LinkedHashMap<CinemaHeader, List<CinemaItem>>, SettingsApi> pair) {
                        //update favorite (all cinemas against favorites)
                        favoriteMap = null;
                        locationMap = null;
                        LinkedHashMap<CinemaHeader, List<CinemaItem>> newMap = pair.first;
                        // Favorites are applied with the last known key list. The nearby group is
                        // added only once currentLocation is set, using this emission's settings.
                        newMap = updateFavoriteInMap(view, newMap, favoriteKeyList);
                        //update location (all cinemas against location)
                        if (currentLocation != null) {
                            newMap = addNewLocationToMap(newMap, currentLocation, pair.second);
                        }
                        return Observable.just(newMap);
                    }
                })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.e(throwable);
                                Timber.e("get cinemas data final error");
                                throwable.printStackTrace();
                            }
                        })
                        .subscribe(getApiSubscriber(view))
        );
        // Starts the favorites listener now; the view can restart or stop it through the two
        // streams below without reattaching.
        subscribeGetFavorite(view);
        rxSubscriptionHelper.manageViewSubscription(view.onSubscribeGetFavorite().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                subscribeGetFavorite(view);
            }
        }));
        rxSubscriptionHelper.manageViewSubscription(view.onUnSubscribeGetFavorite().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Timber.d("do onUnSubscribeGetFavorite");
                // Stopping leaves favoriteKeyList and the current rows as they are.
                if (getFavoriteSubscription != null && !getFavoriteSubscription.isUnsubscribed()) {
                    getFavoriteSubscription.unsubscribe();
                }
            }
        }));

        // Debounce keeps only the last of clicks less than 200 ms apart and emits off the main
        // thread, so results are moved back to the main thread before they reach the view.
        rxSubscriptionHelper.manageViewSubscription(
                view.onHeaderClicked()
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CinemaHeader>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(CinemaHeader header) {
                                List<BaseCinemaListItem> cinemaItemList = null;
                                // The header's current flag is inverted: a collapsed header
                                // expands and an expanded one collapses.
                                if (header.getCollapse()) {
                                    cinemaItemList = setHeaderCollapse(header, false);
                                } else {
                                    cinemaItemList = setHeaderCollapse(header, true);
                                }
                                view.setNewCinemaItemList(cinemaItemList);
                            }
                        })
        );

        // Favorite clicks are debounced by 125 ms, and switchMap drops a pending toggle when a
        // newer click arrives.
        rxSubscriptionHelper.manageViewSubscription(
                view.onCinemaFavoriteClicked()
                        .debounce(125, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<CinemaItem, Observable<Pair<String, CinemaItem>>>() {
                            @Override
                            public Observable<Pair<String, CinemaItem>> call(final CinemaItem cinemaItem) {
                                return Observable.combineLatest(
                                        SfAuth.uidObservable(view.getContext())
                                                .observeOn(Schedulers.io())
                                                .filter(new Func1<String, Boolean>() {
                                                    @Override
                                                    public Boolean call(String uid) {
                                                        if (uid == null) {
                                                            return false;
                                                        }
                                                        return true;
                                                    }
                                                }),
                                        Observable.just(cinemaItem),
                                        new Func2<String, CinemaItem, Pair<String, CinemaItem>>() {
                                            @Override
                                            public Pair<String, CinemaItem> call(String uid, CinemaItem cinemaItem) {
                                                return new Pair<>(uid, cinemaItem);
                                            }
                                        });
                            }
                        })
                        .switchMap(new Func1<Pair<String, CinemaItem>, Observable<?>>() {
                            @Override
                            public Observable<?> call(Pair<String, CinemaItem> stringCinemaItemPair) {
                                String uid = stringCinemaItemPair.first;
                                CinemaItem cinemaItem = stringCinemaItemPair.second;
                                // Each favorite is stored under the user's node, keyed by the
                                // cinema key.
                                final DatabaseReference ref = FirebaseDatabase.getInstance()
                                        .getReference("/users/" + uid + "/cinemas_favorite/" + cinemaItem.getKey());

                                Task<Void> task = null;
                                // The click carries the item's current state. An item that is not
                                // yet a favorite writes a new entry whose order is
                                // maxFavoritePosition after the increment. An item that is already
                                // a favorite writes null, which removes the entry.
                                if (!cinemaItem.getFavorite()) {
                                    maxFavoritePosition++;
                                    Timber.d("maxFavoritePosition: %s", maxFavoritePosition);
                                    CinemaFavoriteApi item = new CinemaFavoriteApi(maxFavoritePosition);
                                    task = ref.setValue(item);
                                } else {
                                    task = ref.setValue(null);
                                }
                                // Tasks.await blocks until the write ends and must not run on the
                                // main thread; the io observeOn above keeps it off. A failed write
                                // is only printed, and the list changes only when the favorites
                                // listener reports the new data.
                                try {
                                    Tasks.await(task);
                                } catch (ExecutionException | InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // RxJava 1 accepts a null item here, and the subscriber ignores
                                // it.
                                return Observable.just(null);
                            }
                        })
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(Object result) {

                            }
                        })
        );

        // Subscribing runs the call body once, which registers the search and animation listeners.
        // Each animation end is emitted into a stream whose subscriber requests one item at a
        // time, and LATEST keeps only the newest pending signal.
        rxSubscriptionHelper.manageViewSubscription(Observable.create(new Action1<Emitter<Void>>() {
            @Override
            public void call(final Emitter<Void> emitter) {
                rxSubscriptionHelper.manageViewSubscription(
                        view.onFindTextChange()
                                .subscribe(new Action1<CharSequence>() {
                                    @Override
                                    public void call(CharSequence s) {
                                        Timber.d("old: " + filterText.toString() + " new: " + s.toString());
                                        // Unchanged text causes no rebuild.
                                        if (filterText.toString().equals(s.toString())) {
                                            return;
                                        }
                                        Timber.d("text change: " + s);
                                        List<BaseCinemaListItem> cinemaItemList;
                                        // The search row and filterText are updated before the
                                        // rows are built, so this rebuild and later data refreshes
                                        // use the new text.
                                        cinemaFind.setText(s.toString());
                                        filterText = s.toString();
                                        // Empty text shows the hint and every item; any other text
                                        // shows only matching items.
                                        if (s.length() == 0) {
                                            cinemaFind.setHintVisible(true);
                                            cinemaItemList = getAllList();
                                        } else {
                                            cinemaFind.setHintVisible(false);
                                            cinemaItemList = getFilteredList(s);
                                        }
                                        view.setNewCinemaItemList(cinemaItemList);
                                    }
                                })
                );

                rxSubscriptionHelper.manageViewSubscription(
                        view.onRecyclerViewAnimateEnd().subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                emitter.onNext(null);
                            }
                        })
                );
            }
        }, Emitter.BackpressureMode.LATEST).subscribe(new Subscriber<Void>() {
            @Override
            public void onStart() {
                //request one first
                request(1);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void s) {
                // request one more since we handled one
                request(1);
            }
        }));

        // Location is subscribed at attach time only for AREA views, though the
        // reSubscribeGetLocation stream can start it for any view type.
        if (view.getCinemaViewType() == CinemaViewType.AREA) {
            subscribeOnLocationReady(view);
        }
        rxSubscriptionHelper.manageViewSubscription(view.reSubscribeGetLocation().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                subscribeOnLocationReady(view);
            }
        }));
    }

    /**
     * Replaces any running location pipeline with one that pairs each location with the latest
     * settings. Each non-null location is stored in currentLocation, so a map arriving later still
     * gets a nearby group. If a map already exists, its nearby group is rebuilt at once and
     * re-rendered.
     */
    private void subscribeOnLocationReady(CinemaListView view) {
        // The old pipeline is cancelled first so only one location subscription feeds the view.
        if (locationReadySubscription != null && !locationReadySubscription.isUnsubscribed()) {
            locationReadySubscription.unsubscribe();
        }
        Observable<Pair<Location, SettingsApi>> zipObservable = Observable.combineLatest(
                view.onLocationReady().doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                    }
                }),
                FirebaseRxUtil.observeValueEvent(settingsReference, SettingsApi.class),
                new Func2<Location, SettingsApi, Pair<Location, SettingsApi>>() {
                    @Override
                    public Pair<Location, SettingsApi> call(Location location, SettingsApi settingsApi) {
                        Timber.d("setting ready");
                        return new Pair<>(location, settingsApi);
                    }
                });
        locationReadySubscription = zipObservable
                .switchMap(new Func1<Pair<Location, SettingsApi>, Observable<LinkedHashMap<CinemaHeader, List<CinemaItem>>>>() {
                    @Override
                    public Observable<LinkedHashMap<CinemaHeader, List<CinemaItem>>> call(Pair<Location, SettingsApi> pair) {
                        Location location = pair.first;
                        // A null location emits nothing and leaves currentLocation unchanged.
                        if (location == null) {
                            Timber.d("location is null");
                            return Observable.empty();
                        }
                        Timber.d("location " + location.getProvider() + ": " + location.toString());
                        // on location changed
                        currentLocation = location;
                        if (itemMap != null) {
                            // locationMap is cleared so the nearby group is built from scratch;
                            // favoriteMap stays, keeping the favorite group first.
                            locationMap = null;
                            // itemMap is reassigned here and again by getApiSubscriber when this
                            // map arrives.
                            itemMap = addNewLocationToMap(itemMap, currentLocation, pair.second);
                            return Observable.just(itemMap);
                        }
                        return Observable.empty();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                        Timber.e("get location data final error");
                        throwable.printStackTrace();
                    }
                })
                .subscribe(getApiSubscriber(view));
        // Registering the subscription makes it end when the view detaches.
        rxSubscriptionHelper.manageViewSubscription(locationReadySubscription);
    }

    /**
     * Replaces any running favorites listener. It follows the signed-in uid and reads the favorite
     * keys in order-sorted order. It stores them in favoriteKeyList and, once a cinema map exists,
     * applies them to it and re-renders.
     */
    private void subscribeGetFavorite(CinemaListView view) {
        if (getFavoriteSubscription != null && !getFavoriteSubscription.isUnsubscribed()) {
            getFavoriteSubscription.unsubscribe();
        }
        getFavoriteSubscription = SfAuth.uidObservable(view.getContext())
                .switchMap(new Func1<String, Observable<DataSnapshot>>() {
                    @Override
                    public Observable<DataSnapshot> call(String uid) {
                        // With no signed-in user no snapshot is read, so favorites stay as last
                        // set.
                        if (uid == null) {
                            return Observable.empty();
                        }
                        // getChildren follows this query's ordering, so the key list, and with it
                        // the favorite group, follows each entry's order value.
                        final Query reference = FirebaseDatabase.getInstance().getReference("users/" + uid + "/cinemas_favorite").orderByChild("order");
                        reference.keepSynced(true);
                        return FirebaseRxUtil.observeValueEvent(reference)
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Timber.e("get cinemas_favorite error: " + reference);
                                        Timber.e(throwable);
                                    }
                                });
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e("get cinemas_favorite error");
                        throwable.printStackTrace();
                    }
                })
                .switchMap(new Func1<DataSnapshot, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(DataSnapshot dataSnapshot) {
                        List<String> keys = new ArrayList<>();
                        for (DataSnapshot favoriteShot : dataSnapshot.getChildren()) {
                            CinemaFavoriteApi cinemaEntity = favoriteShot.getValue(CinemaFavoriteApi.class);
                            // One child that cannot be converted drops the whole snapshot, so
                            // favoriteKeyList keeps its previous keys.
                            if (cinemaEntity == null) {
                                return Observable.empty();
                            }
                            maxFavoritePosition = 0;
                            if (cinemaEntity.getOrder() > maxFavoritePosition) {
                                maxFavoritePosition = cinemaEntity.getOrder();
                            }
                            Timber.d("insert favorite: " + favoriteShot.getKey() + " order: " + cinemaEntity.getOrder());
                            keys.add(favoriteShot.getKey());
                        }
                        return Observable.just(keys);
                    }
                })
                .switchMap(new Func1<List<String>, Observable<LinkedHashMap<CinemaHeader, List<CinemaItem>>>>() {
                    @Override
                    public Observable<LinkedHashMap<CinemaHeader, List<CinemaItem>>> call(List<String> keys) {
                        // Keys are stored even before cinema data exists, so the first cinema
                        // refresh applies them.
                        favoriteKeyList = keys;
                        if (itemMap != null) {
                            //update favorite (all cinemas against favorites)
                            favoriteMap = null;
                            // Only favoriteMap was reset, so locationMap survives and the nearby
                            // group stays in place after a favorites change.
                            itemMap = updateFavoriteInMap(view, itemMap, favoriteKeyList);
                            return Observable.just(itemMap);
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                        Timber.e("get cinemas_favorite final error");
                        throwable.printStackTrace();
                    }
                })
                .subscribe(getApiSubscriber(view));
        rxSubscriptionHelper.manageViewSubscription(getFavoriteSubscription);
    }

    /**
     * Rebuilds rows from itemMap after a header click. Each stored header first takes its collapse
     * state from the view. A clone of the header whose group matches the clicked one then gets the
     * requested state. Filtering and layout follow the same rules as getApiSubscriber.
     */
    private List<BaseCinemaListItem> setHeaderCollapse(CinemaHeader header, boolean collapse) {
        List<BaseCinemaListItem> cinemaItemList = new ArrayList<>();
        cinemaItemList.add(cinemaFind);
        for (Map.Entry<CinemaHeader, List<CinemaItem>> itemEntry : itemMap.entrySet()) {
            CinemaHeader itemHeader = itemEntry.getKey();
            if (getView() != null) {
                itemHeader.setCollapse(getView().isHeaderCollapsed(itemEntry.getKey()));
            }
            itemHeader = itemHeader.clone();
            // Headers are matched by group string, so the favorite and location groups toggle on
            // their own, apart from the data groups.
            if (itemHeader.getGroup().equals(header.getGroup())) {
                itemHeader.setCollapse(collapse);
            }
            final List<CinemaItem> itemList = new ArrayList<>();
            for (CinemaItem itemMap : itemEntry.getValue()) {
                Boolean passFilter = true;
                if (filterText.length() > 0) {
                    passFilter = itemMap.getName().getEn().toLowerCase().contains(filterText.toString().toLowerCase()) || itemMap.getName().getTh().toLowerCase().contains(filterText.toString().toLowerCase());
                }
                if (passFilter) {
                    itemList.add(itemMap.clone());
                }
            }
            if (itemList.size() > 0) {
                cinemaItemList.add(itemHeader);
                if (!itemHeader.getCollapse()) {
                    cinemaItemList.addAll(itemList);
                }
            }
        }
        return cinemaItemList;
    }

    /**
     * Rows for empty search text use the same layout with no filtering, and each header's collapse
     * state is read again from the view.
     */
    private List<BaseCinemaListItem> getAllList() {
        List<BaseCinemaListItem> cinemaItemList = new ArrayList<>();
        cinemaItemList.add(cinemaFind);
        for (Map.Entry<CinemaHeader, List<CinemaItem>> itemEntry : itemMap.entrySet()) {
            CinemaHeader itemHeader = itemEntry.getKey();
            if (getView() != null) {
                itemHeader.setCollapse(getView().isHeaderCollapsed(itemEntry.getKey()));
            }
            final List<CinemaItem> itemList = new ArrayList<>();
            for (CinemaItem itemMap : itemEntry.getValue()) {
                itemList.add(itemMap.clone());
            }
            if (itemList.size() > 0) {
                cinemaItemList.add(itemHeader.clone());
                if (!itemHeader.getCollapse()) {
                    cinemaItemList.addAll(itemList);
                }
            }
        }
        return cinemaItemList;
    }

    /**
     * Rows for non-empty text keep items matching s case-insensitively in either name; at its call
     * site s has just been copied into filterText.
     */
    private List<BaseCinemaListItem> getFilteredList(CharSequence s) {
        List<BaseCinemaListItem> cinemaItemList = new ArrayList<>();
        cinemaItemList.add(cinemaFind);
        for (Map.Entry<CinemaHeader, List<CinemaItem>> itemEntry : itemMap.entrySet()) {
            CinemaHeader itemHeader = itemEntry.getKey();
            if (getView() != null) {
                itemHeader.setCollapse(getView().isHeaderCollapsed(itemEntry.getKey()));
            }
            final List<CinemaItem> itemList = new ArrayList<>();
            for (CinemaItem itemMap : itemEntry.getValue()) {
                if (itemMap.getName().getEn().toLowerCase().contains(s.toString().toLowerCase()) || itemMap.getName().getTh().toLowerCase().contains(s.toString().toLowerCase())) {
                    itemList.add(itemMap.clone());
                }
            }
            if (itemList.size() > 0) {
                cinemaItemList.add(itemHeader.clone());
                if (!itemHeader.getCollapse()) {
                    cinemaItemList.addAll(itemList);
                }
            }
        }
        return cinemaItemList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Timber.tag applies only to the next log call.
        Timber.tag(TAG);
        // The settings reference is created here, and onAttachView and subscribeOnLocationReady
        // pass it to observeValueEvent. It therefore relies on the presenter being created before
        // a view attaches. keepSynced keeps the settings cached locally.
        settingsReference = FirebaseDatabase.getInstance().getReference("api/1_0/settings");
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
