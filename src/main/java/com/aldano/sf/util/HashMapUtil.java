/*
 * Turns unordered maps of API models into LinkedHashMaps whose iteration order follows a sort of
 * the values, or of the keys for cinema names. Most methods copy the values and sort them with a
 * comparer, sort the keys alphabetically, and then, for each sorted value, take the first
 * remaining key whose value equals it and remove that key. Removing matched keys lets equal values
 * go to distinct keys, and the alphabetical key order decides which key comes first among ties.
 * The input maps are only read, never changed.
 */
package com.aldano.sf.util;

import androidx.core.util.Pair;

import com.aldano.sf.model.CinemaGroupApi;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.CinemaTheater;
import com.aldano.sf.model.ComingSoonMovieApi;
import com.aldano.sf.model.SessionApi;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.model.TagApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class HashMapUtil {

  public static LinkedHashMap<String, SessionApi> sortSessionHashMapByValues(
      HashMap<String, SessionApi> hashMap) {
    // Keys are sorted only so that ties between equal sessions come out in key order. For example,
    // keys b and a holding equal sessions produce a, then b.
    List<String> mapKeySet = new ArrayList<>(hashMap.keySet());

    List<SessionApi> mapValueSet = new ArrayList<>(hashMap.values());
    Collections.sort(mapValueSet, new SessionApiComparer());

    Collections.sort(mapKeySet);

    LinkedHashMap<String, SessionApi> sortedLinkedHashMap = new LinkedHashMap<>();
    for (SessionApi sessionApi : mapValueSet) {
      for (Iterator<String> iterator = mapKeySet.iterator(); iterator.hasNext(); ) {
        String key = iterator.next();

        // The break makes each value claim exactly one key, and removing that key stops a later
        // equal value from matching it again.
        if (hashMap.get(key).equals(sessionApi)) {
          iterator.remove();
          sortedLinkedHashMap.put(key, sessionApi);
          break;
        }
      }
    }

    return sortedLinkedHashMap;
  }

  public static LinkedHashMap<String, CinemaGroupApi> sortCinemaGroupByValues(
      HashMap<String, CinemaGroupApi> hashMap) {
    List<String> mapKeySet = new ArrayList<>(hashMap.keySet());

    List<CinemaGroupApi> mapValueSet = new ArrayList<>(hashMap.values());
    // Same value-then-key matching as the session sort, ordered by CinemaGroupApiComparer.
    Collections.sort(mapValueSet, new CinemaGroupApiComparer());

    Collections.sort(mapKeySet);

    LinkedHashMap<String, CinemaGroupApi> sortedLinkedHashMap = new LinkedHashMap<>();
    for (CinemaGroupApi cinemaGroupApi : mapValueSet) {
      for (Iterator<String> iterator = mapKeySet.iterator(); iterator.hasNext(); ) {
        String key = iterator.next();

        if (hashMap.get(key).equals(cinemaGroupApi)) {
          iterator.remove();
          sortedLinkedHashMap.put(key, cinemaGroupApi);
          break;
        }
      }
    }

    return sortedLinkedHashMap;
  }

  public static LinkedHashMap<String, ShowtimeMovieApi> sortShowtimeMovieByValues(
      HashMap<String, ShowtimeMovieApi> hashMap) {
    List<String> mapKeySet = new ArrayList<>(hashMap.keySet());

    List<ShowtimeMovieApi> mapValueSet = new ArrayList<>(hashMap.values());
    // Same matching, ordered by ShowtimeMovieApiComparer.
    Collections.sort(mapValueSet, new ShowtimeMovieApiComparer());

    Collections.sort(mapKeySet);

    LinkedHashMap<String, ShowtimeMovieApi> sortedLinkedHashMap = new LinkedHashMap<>();
    for (ShowtimeMovieApi showtimeMovieApi : mapValueSet) {
      for (Iterator<String> iterator = mapKeySet.iterator(); iterator.hasNext(); ) {
        String key = iterator.next();

        if (hashMap.get(key).equals(showtimeMovieApi)) {
          iterator.remove();
          sortedLinkedHashMap.put(key, showtimeMovieApi);
          break;
        }
      }
    }

    return sortedLinkedHashMap;
  }

  public static LinkedHashMap<CinemaItem, List<CinemaTheater>> sortCinemaItemByName(
      LinkedHashMap<CinemaItem, List<CinemaTheater>> hashMap, Comparator<CinemaItem> comparator) {
    List<CinemaItem> mapKeySet = new ArrayList<>(hashMap.keySet());
    // The keys themselves are sorted with the caller's comparator and each key's theater list is
    // copied across, so no value matching is needed.
    Collections.sort(mapKeySet, comparator);

    LinkedHashMap<CinemaItem, List<CinemaTheater>> sortedLinkedHashMap = new LinkedHashMap<>();
    for (CinemaItem key : mapKeySet) {
      sortedLinkedHashMap.put(key, hashMap.get(key));
    }

    return sortedLinkedHashMap;
  }

  public static LinkedHashMap<String, TagApi> sortTagByOrderValues(
      HashMap<String, TagApi> hashMap) {
    List<String> mapKeySet = new ArrayList<>(hashMap.keySet());

    List<TagApi> mapValueSet = new ArrayList<>(hashMap.values());
    // Same matching, ordered by TagApiComparer.
    Collections.sort(mapValueSet, new TagApiComparer());

    Collections.sort(mapKeySet);

    LinkedHashMap<String, TagApi> sortedLinkedHashMap = new LinkedHashMap<>();
    for (TagApi tagApi : mapValueSet) {
      for (Iterator<String> iterator = mapKeySet.iterator(); iterator.hasNext(); ) {
        String key = iterator.next();

        if (hashMap.get(key).equals(tagApi)) {
          iterator.remove();
          sortedLinkedHashMap.put(key, tagApi);
          break;
        }
      }
    }

    return sortedLinkedHashMap;
  }

  public static LinkedHashMap<CinemaItem, Float> sortCinemaItemByDistance(
      HashMap<CinemaItem, Float> hashMap) {
    List<CinemaItem> mapKeySet = new ArrayList<>(hashMap.keySet());
    List<Float> mapValueSet = new ArrayList<>(hashMap.values());
    // Distances sort in ascending order by Float's natural ordering. Keys are not sorted, so among
    // equal distances the map's own iteration order decides which cinema comes first. For example,
    // distances 3.2 and 1.5 produce 1.5, then 3.2.
    Collections.sort(mapValueSet);

    LinkedHashMap<CinemaItem, Float> sortedLinkedHashMap = new LinkedHashMap<>();
    for (Float distance : mapValueSet) {
      for (Iterator<CinemaItem> iterator = mapKeySet.iterator(); iterator.hasNext(); ) {
        CinemaItem cinemaItem = iterator.next();

        // The comparison is on unboxed floats, so equal distances held in different Float objects
        // still match.
        if (hashMap.get(cinemaItem).floatValue() == distance) {
          iterator.remove();
          sortedLinkedHashMap.put(cinemaItem, distance);
          break;
        }
      }
    }
    return sortedLinkedHashMap;
  }

  public static LinkedHashMap<Pair<CinemaItem, List<CinemaTheater>>, Float> sortMovieCinemaItemByDistance(
      HashMap<Pair<CinemaItem, List<CinemaTheater>>, Float> hashMap) {
    List<Pair<CinemaItem, List<CinemaTheater>>> mapKeySet = new ArrayList<>(hashMap.keySet());
    List<Float> mapValueSet = new ArrayList<>(hashMap.values());
    // Same ascending-distance matching as sortCinemaItemByDistance, with a pair of cinema and
    // theaters as the key.
    Collections.sort(mapValueSet);

    LinkedHashMap<Pair<CinemaItem, List<CinemaTheater>>, Float> sortedLinkedHashMap = new LinkedHashMap<>();
    for (Float distance : mapValueSet) {
      for (Iterator<Pair<CinemaItem, List<CinemaTheater>>> iterator = mapKeySet.iterator();
          iterator.hasNext(); ) {
        Pair<CinemaItem, List<CinemaTheater>> cinemaItemPair = iterator.next();

        if (hashMap.get(cinemaItemPair).floatValue() == distance) {
          iterator.remove();
          sortedLinkedHashMap.put(cinemaItemPair, distance);
          break;
        }
      }
    }
    return sortedLinkedHashMap;
  }

  public static LinkedHashMap<String, ComingSoonMovieApi> sortComingSoonItemByOpeningDate(
      HashMap<String, ComingSoonMovieApi> hashMap) {
    List<String> mapKeySet = new ArrayList<>(hashMap.keySet());

    List<ComingSoonMovieApi> mapValueSet = new ArrayList<>(hashMap.values());
    // Same matching, ordered by OpeningDateComparer. Matching uses equals rather than the
    // comparer, so two movies the comparer ranks as equal still find their own keys.
    Collections.sort(mapValueSet, new OpeningDateComparer());

    Collections.sort(mapKeySet);

    LinkedHashMap<String, ComingSoonMovieApi> sortedLinkedHashMap = new LinkedHashMap<>();
    for (ComingSoonMovieApi comingSoonMovieApi : mapValueSet) {
      for (Iterator<String> iterator = mapKeySet.iterator(); iterator.hasNext(); ) {
        String key = iterator.next();

        if (hashMap.get(key).equals(comingSoonMovieApi)) {
          iterator.remove();
          sortedLinkedHashMap.put(key, comingSoonMovieApi);
          break;
        }
      }
    }

    return sortedLinkedHashMap;
  }
}
