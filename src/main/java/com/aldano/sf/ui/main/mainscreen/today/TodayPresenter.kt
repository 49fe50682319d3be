/*
 * Turns live Firebase Realtime Database and Firestore streams into the Today list and hands each
 * new version to SubscribeDataSubscriber. onAttachView starts three chains bound to the view: the
 * QR click check, the one-time favourite-genre prompt, and the feed. The feed merges eight section
 * streams, in TodayType order, through combineLatest into SubscribeDataCombine, so a change in any
 * one section rebuilds the list from the latest values of all. The suggestion chain writes
 * cinemaFeatureList, which predict later reads as its label order.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.location.Location
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayCinema
import com.aldano.sf.model.TodayGreetingModel
import com.aldano.sf.model.TodayModel
import com.aldano.sf.model.TodayMovie
import com.aldano.sf.model.TodayMovieModel
import com.aldano.sf.model.TodayMovieSuggestionModel
import com.aldano.sf.model.TodayRecommendedItemModel
import com.aldano.sf.model.TodayRewardModel
import com.aldano.sf.model.UserInfo
import com.aldano.sf.util.FirebaseRxUtil
import com.aldano.sf.util.RxFirestoreDatabase
import com.aldano.sf.util.SfAuth
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.ml.custom.FirebaseModelOutputs
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Emitter
import rx.Observable
import timber.log.Timber

/**
 * Divides every value by the largest, so the largest becomes 1: [2, 4] gives [0.5, 1]. An empty
 * collection, or one whose largest value is 0, comes back unchanged, so callers still get one
 * value per input. map keeps the iteration order, and getDefaultPrediction relies on that order
 * when it zips the result with its labels.
 */
fun Collection<Float>.normalize(): Collection<Float> {
    val max = this.maxOrNull() ?: return this
    if (max == 0f) return this
    return this.map { it / max }
}

/**
 * Builds the Today feed from the mappers and combiners of this package: the greeting for everyone,
 * then for a signed-in user the club point bar, today's ticket, and the movie and cinema
 * suggestions; promotions, news, e-commerce and recommended movies for all. The list is built
 * while the screen is resumed (onSubscribedData until onUnsubscribedData).
 *
 * Firestore holds the feed content in the collections today_promotions, today_news,
 * today_ecommerce, today_movies and today_cinemas, and the cinema visit counts of a user in
 * cinema_frequency/{uid}.
 */
class TodayPresenter : TiPresenter<TodayView>() {

    /** Cinema ids the suggestion scores are computed for, in the order of the today cinemas. */
    var cinemaFeatureList: List<String> = listOf()

    /**
     * Subscriptions passed to manageViewSubscription are dropped when the view detaches, so every
     * chain started in onAttachView is built again on the next attach.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
    /**
     * This is a getter, not a stored field, so FirebaseFirestore.getInstance() runs on every
     * access.
     */
    private val firestore get() = FirebaseFirestore.getInstance()

    override fun onAttachView(view: TodayView) {
        super.onAttachView(view)
        // QR code: a valid club card opens the QR screen, an expired one offers to link again.
        rxSubscriptionHelper.manageViewSubscription(view.onQrCodeClicked()
                .switchMap { UidObservableFunction(view)(it).filter(OnAttachViewStringCheck).take(1) }
                .switchMap { uid -> clubObservable(uid!!).take(1) }
                .subscribe(OnAttachViewSubscriber(view)))

        // Signed-in users who chose no favourite genre are asked to choose once.
        rxSubscriptionHelper.manageViewSubscription(SfAuth.isAnonymousObservable(view.context)
                .filter { isAnonymous -> !isAnonymous }
                .switchMap { SubscribeDataUid(view)(it) }
                .filter(SubscribeDataStringNotNull)
                .switchMap { uid -> genreObservable(uid).take(1) }
                .switchMap(HasSelectedGenreCheck)
                .filter { selected -> !selected }
                .subscribe({ view.showGenreFavoriteActivity() }, { Timber.e(it) }))

        // Each onSubscribedData event starts a fresh feed chain. switchMap drops any earlier one,
        // and takeUntil ends the new one at the next onUnsubscribedData.
        rxSubscriptionHelper.manageViewSubscription(view.onSubscribedData()
                .switchMap {
                    // The spinner shows only on a first load; a reload leaves the current list on
                    // screen without it.
                    if (view.isListEmpty()) view.setProgressVisibility(true)
                    // A new uid, after a sign-in or sign-out, rebuilds the whole section set
                    // through switchMap.
                    SfAuth.uidObservable(view.context)
                            .switchMap { uid -> todayListObservable(view, uid) }
                            .filter(SubscribeDataListNotNull)
                            .map { it!! }
                            .takeUntil(view.onUnsubscribedData())
                }
                .subscribe(SubscribeDataSubscriber(view)))
    }

    /** The greeting for the time now: the first of greeting_text/all/list still running. */
    fun allGreetingObservable(): Observable<StringLanguage?> = nowObservable()
            .switchMap(CurrentDateMapper)
            .switchMap { date -> GreetingQueryFactory(date).map { GreetingSelector(date, it) } }

    /**
     * Scores each label by its default value, scaled so the highest is 1; a label without a
     * default scores 0.
     */
    fun getDefaultPrediction(labels: List<String>, defaultPrediction: Map<String, Float>): Map<String, Float> =
            labels.zip(labels.map { defaultPrediction[it] ?: 0f }.normalize()).toMap()

    /**
     * The casts below read m by position, so the order of the eight sources must match the
     * SubscribeDataCombine arguments. combineLatest emits nothing until every source has emitted
     * at least once, which is why the sections a guest does not get are filled with
     * Observable.just(null).
     */
    private fun todayListObservable(view: TodayView, uid: String?): Observable<List<TodayModel>?> {
        // The same club stream is handed to the greeting, reward and suggestion sections.
        val club: Observable<SfMovieClub?> = if (uid == null) Observable.just(null) else clubObservable(uid)
        val movies = queryObservable("today_movies").switchMap(MovieListMapper)
        // A change in anonymity rebuilds the combined list and switches between the member and
        // guest sources.
        return SfAuth.isAnonymousObservable(view.context).switchMap { isAnonymous ->
            val member = !isAnonymous && uid != null
            // member is true only for a signed-in, non-anonymous user with a uid. Only then are
            // the greeting, reward, ticket and suggestion sections built from user data, and only
            // then do recommendations use the uid.
            Observable.combineLatest(listOf(
                    if (member) greetingObservable(view, uid!!, club) else guestGreetingObservable(),
                    if (member) rewardObservable(club) else Observable.just(null),
                    if (member) ticketObservable(view) else Observable.just(null),
                    if (member) suggestionObservable(view, uid!!, club, movies) else Observable.just(null),
                    queryObservable("today_promotions").switchMap(PromotionItemsFunction).switchMap(PromotionModelFunction),
                    recommendedObservable(if (member) uid else null, movies),
                    queryObservable("today_news").switchMap(NewsObservable()),
                    queryObservable("today_ecommerce").switchMap(EcommerceMapper)
            )) { m ->
                SubscribeDataCombine(m[0] as TodayGreetingModel?, m[1] as TodayRewardModel?,
                        m[2] as com.aldano.sf.model.TodayTicketModel?, m[3] as TodayModel?,
                        m[4] as com.aldano.sf.model.TodayPromotionModel?, m[5] as TodayModel?,
                        m[6] as com.aldano.sf.model.TodayNewsModel?, m[7] as com.aldano.sf.model.TodayEcommerceModel?)
            }
        }
    }

    /**
     * This is the greeting for guests, with no card number. Null texts are dropped, so this
     * section, and with it the combined list, waits until a greeting is found.
     */
    private fun guestGreetingObservable(): Observable<TodayGreetingModel?> = GreetingLanguageFallback(this)(null)
            .filter { it != null }
            .switchMap { TodayGreetingLanguageModel(it!!) }

    /** Birthday wish, else the greeting set for the club card, else the greeting for all. */
    private fun greetingObservable(view: TodayView, uid: String, club: Observable<SfMovieClub?>): Observable<TodayGreetingModel?> {
        // When CardNumberFilter rejects the card number, the same fallback as the guest greeting
        // is used. Otherwise the greeting stored for that card is queried at the current server
        // time, and GreetingLanguageFallback is applied to its text.
        val cardGreeting: Observable<StringLanguage?> = club.switchMap(CardNumberLoader).switchMap { cardNo ->
            if (!CardNumberFilter(cardNo)) GreetingLanguageFallback(this)(null)
            else nowObservable().switchMap(CurrentDateMapper).switchMap { now ->
                UserGreetingQuery(cardNo!!)(now).map { UserGreetingRef(now, it) }
            }.switchMap(UserGreetingDocument).map { textOf(it) }.switchMap(GreetingLanguageFallback(this))
        }
        // Recomputed whenever users/$uid/info or the server time emits. IsBirthdayToday checks the
        // info against the time, and BirthdayGreetingSelector may yield null, in which case the
        // card greeting is used.
        val birthdayGreeting: Observable<StringLanguage?> = Observable.combineLatest(
                RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("users/$uid/info"), UserInfo::class.java),
                nowObservable()) { info, now -> IsBirthdayToday(info, now) }
                .switchMap(BirthdayGreetingSelector(view))
        // A birthday text wins over the card greeting. When both are null nothing is emitted, and
        // the greeting section keeps its last value.
        val greeting = Observable.combineLatest(birthdayGreeting, cardGreeting) { birthday, card -> birthday ?: card }
                .filter { it != null }
        // The name as the More tab finds it: a Facebook display name, else the e-mail of another provider.
        return Observable.combineLatest(greeting, SfAuth.providerDataObservable(view.context), AvatarFirebaseUrlLoader(uid), club) { text, list, url: String?, sfClub ->
            val fb = list.firstOrNull { it.providerId == FacebookAuthProvider.PROVIDER_ID }
            // With no Facebook entry, the name is the e-mail of the last other provider that has
            // one. With none of either, the name is null.
            val name = fb?.displayName ?: list.lastOrNull { it.providerId != FacebookAuthProvider.PROVIDER_ID && it.email != null }?.email
            // text is non-null here because greeting filters out nulls. The Facebook uid and photo
            // URL, the avatar URL read for uid, and the club are all passed on to
            // AvatarUrlCombiner.
            AvatarUrlCombiner(view)(text!!, fb?.uid, name, url, fb?.photoUrl?.toString(), sfClub)
        }
    }

    /** The next reward the club points lead to; count is the points still missing, 0 once reached. */
    private fun rewardObservable(club: Observable<SfMovieClub?>): Observable<TodayRewardModel?> = club.switchMap { sfClub ->
        if (sfClub == null) Observable.just(null)
        else RxFirestoreDatabase.observeQueryCollection(firestore.collection("reward_list").document("data")
                .collection("rewards").orderBy("point", Query.Direction.ASCENDING)).map { snapshot ->
            val rewards = snapshot.documents.filter { it.exists() && textOf(it, "name") != null }
            // The query sorts rewards by point in ascending order, so this picks the cheapest
            // reward above the member's points, or the top reward once all are reached. Example:
            // with 150 points and rewards at 100, 200 and 300, the next is 200 with count 50. With
            // 400 points it is 300 with count max(0, -100) = 0. A missing point reads as 0.
            val next = rewards.firstOrNull { (it.getLong("point") ?: 0) > sfClub.point } ?: rewards.lastOrNull()
            // A list with no named reward gives a null section.
            next?.let {
                // A missing image_url becomes an empty string. textOf(name) is non-null here
                // because the filter above kept only named rewards.
                TodayRewardModel(it.getString("image_url") ?: "",
                        maxOf(0, (it.getLong("point") ?: 0).toInt() - sfClub.point), textOf(it, "name")!!)
            }
        }
    }

    /**
     * startWith seeds the stream with the view's current nearest ticket, which may be null. This
     * lets the ticket section emit before any new ticket event arrives.
     */
    private fun ticketObservable(view: TodayView) = view.onNewNearestTicket()
            .startWith(view.getNearestTicket())
            .switchMap(NewNearestTicketObservable())

    /** Now-showing movies, highest genre score first; seen movies drop out unless all are seen. */
    private fun recommendedObservable(uid: String?, movies: Observable<out List<TodayMovie>>): Observable<TodayModel?> =
            Observable.combineLatest(
                    if (uid == null) Observable.just(mapOf()) else genreObservable(uid).switchMap(PredictGenreMapFunction),
                    movies,
                    if (uid == null) Observable.just(listOf()) else movieSeenObservable(uid)
            ) { genres, movieList, seen -> PredictMovieListFunction(genres, movieList, seen) }
                    .map { list ->
                        if (list.isEmpty()) null
                        else TodayMovieModel(TodayType.MOVIE_RECOMMENDED,
                                list.sortedByDescending { it.score ?: 0f }.map { TodayRecommendedItemModel(it) })
                    }

    /**
     * For a club member: movie and cinema pairs scored by genre and by the favourite, nearby and
     * often visited cinemas, shown for the chosen cinema (the best one until the user picks).
     */
    private fun suggestionObservable(view: TodayView, uid: String, club: Observable<SfMovieClub?>,
                                     movies: Observable<out List<TodayMovie>>): Observable<TodayModel?> =
            club.switchMap { sfClub ->
                if (sfClub == null) return@switchMap Observable.just<TodayModel?>(null)
                // doOnNext stores the cinema ids in today_cinemas order, dropping null ids.
                // predict reads this list as its labels, and it is set before
                // cinemaPredictionObservable runs for the same list.
                val cinemas = queryObservable("today_cinemas").switchMap(CinemaListMapper)
                        .doOnNext { list -> cinemaFeatureList = list.mapNotNull { it.id } }
                // Built from the same genre, movie and seen inputs through
                // PredictMovieListFunction, as in recommendedObservable.
                val movieList = Observable.combineLatest(genreObservable(uid).switchMap(PredictGenreMapFunction),
                        movies, movieSeenObservable(uid)) { genres, list, seen -> PredictMovieListFunction(genres, list, seen) }
                // A new cinema list restarts the prediction, so the scores belong to the latest
                // list.
                val cinemaMap = cinemas.switchMap { list -> cinemaPredictionObservable(view, uid, list).map { PredictCinemaFunction(it, list) } }
                // startWith(null) lets the section emit before the user picks a cinema. Each pick
                // reruns the mapping below on the latest combined scores.
                Observable.combineLatest(
                        cinemaMap.map { it.toMutableMap() }.filter(SuggestionCinemaMapNotNull),
                        movieList.filter(SuggestionMovieListNotNull),
                        view.onCinemaSelected().map<String?> { it }.startWith(null as String?)
                ) { map, list, selected -> Pair(SuggestionCombiner(map, list), selected) }
                        .map { (combined, selected) ->
                            val suggestions = combined.second
                            // Only cinemas with at least one suggested movie are offered, ordered
                            // by SuggestionCinemaScoreComparator.
                            val cinemaList = combined.first.values
                                    .filter { cinema -> suggestions.any { it.cinema.id == cinema.id } }
                                    .sortedWith(SuggestionCinemaScoreComparator())
                            // A picked id is kept while it is still offered; otherwise the first
                            // offered cinema is used. Example: with [C1, C2] offered, a pick of C3
                            // gives C1, and a pick of C2 stays C2.
                            val selectedId = selected?.takeIf { id -> cinemaList.any { it.id == id } } ?: cinemaList.firstOrNull()?.id
                            // When no cinema is offered, there is no suggestion section.
                            if (selectedId == null) null
                            else TodayMovieSuggestionModel(TodayType.MOVIE_SUGGESTION,
                                    suggestions.filter { it.cinema.id == selectedId },
                                    cinemaList.map { it.copy(isSelected = it.id == selectedId) })
                        }
            }

    /** Favourite or near cinemas score 1, then the user's visit counts are added through the model. */
    private fun cinemaPredictionObservable(view: TodayView, uid: String, cinemas: List<TodayCinema>): Observable<Map<String, Float>> {
        // Keys of the user's favourite cinemas, read live and ordered by their order child.
        val favorite = FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance()
                .getReference("users/$uid/cinemas_favorite").orderByChild("order"), DataSnapshot::class.java)
                .switchMap(CinemaFavoriteKeyListMapper)
        // A location error becomes a Location with provider DENIED, so the combine below still
        // emits instead of failing.
        val location = LocationObservableProvider(view)(view.getActivity())
                .map<Location> { it }
                .onErrorReturn { Location("DENIED") }
        // The user's visit counts from cinema_frequency/{uid}. A null result is replaced by an
        // empty map before predict is called.
        val frequency = RxFirestoreDatabase.observeValue(firestore.collection("cinema_frequency").document(uid))
                .switchMap(FrequencyMapper)
        // Any change in favourites, location or visit counts recomputes the distance weights and
        // the prediction. switchMap drops a prediction still in progress.
        return Observable.combineLatest(favorite, location, frequency) { keys, loc, freq -> Triple(keys, loc, freq) }
                .switchMap { (keys, loc, freq) ->
                    CinemaDistanceWeight(CinemaDistanceCalculator(keys)(cinemas, loc))
                            .switchMap(CinemaFavoriteDistanceMapper(this, keys))
                            .switchMap { features -> predict(cinemaFeatureList, features, freq ?: mapOf()) }
                }
    }

    /**
     * Runs the suggestion model over the features. No model interpreter is served, so the model
     * output for a label is its feature plus its frequency, read back through PredictOutputsFunction.
     */
    private fun predict(labels: List<String>, features: Map<String, Float>, frequency: Map<String, Float>): Observable<Map<String, Float>> =
            Observable.create({ emitter: Emitter<Map<String, Float>> ->
                val scaledFrequency = getDefaultPrediction(labels, frequency)
                // For each label, the score is the feature plus the visit count scaled so the top
                // count is 1. Example: a feature of 1.0 and 3 visits, where the most visited
                // cinema has 6, give 1.0 + 0.5 = 1.5. A label missing from either map adds 0.
                val output = FloatArray(labels.size) { (features[labels[it]] ?: 0f) + (scaledFrequency[labels[it]] ?: 0f) }
                // The scores go in as one row, in label order, to PredictOutputsFunction, which is
                // handed the emitter. onCompleted follows, so each predict stream ends after this
                // single pass.
                PredictOutputsFunction(labels, emitter, this, features)(FirebaseModelOutputs(listOf(arrayOf(output))))
                emitter.onCompleted()
            }, Emitter.BackpressureMode.LATEST)

    /**
     * The user's favourite-genre document, read live; each change reruns the genre scoring of both
     * movie sections.
     */
    private fun genreObservable(uid: String) = RxFirestoreDatabase.observeValue(firestore.collection("genre_fav").document(uid))
            .switchMap(SaveGenreMapper)

    /**
     * Follows the server time offset without take(1), so each new offset fetches the seen list
     * again. Snapshots rejected by SnapshotPresentCheck are dropped before any ids are read.
     */
    private fun movieSeenObservable(uid: String): Observable<List<String>> = RxFirebaseDatabase
            .observeValueEvent(FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset"), Double::class.java)
            .map { (it ?: 0.0).toLong() }
            .switchMap(MovieSeenListFetcher(uid))
            .filter(SnapshotPresentCheck)
            .switchMap(MovieSeenIdMapper)
            .map { it }

    /** Server time now, in millis. */
    private fun nowObservable(): Observable<Long> = RxFirebaseDatabase
            .observeValueEvent(FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset"), Double::class.java)
            .take(1)
            .switchMap(CurrentTimeMillisMapper)
            .map { it }

    /**
     * Follows users/$uid/sf_movie_club live, so a change there updates every section built from
     * the club stream.
     */
    private fun clubObservable(uid: String): Observable<SfMovieClub?> = RxFirebaseDatabase
            .observeValueEvent(FirebaseDatabase.getInstance().getReference("users/$uid/sf_movie_club"), SfMovieClub::class.java)
            .map { it }

    /**
     * Reads a whole collection live, with no ordering or filter.
     */
    private fun queryObservable(collection: String) = RxFirestoreDatabase.observeQueryCollection(firestore.collection(collection))

    /**
     * Reads a map field of language texts, "text" by default. Only a map holding both en and th
     * strings yields a StringLanguage. A field missing either key, a non-string value or a non-map
     * field gives null.
     */
    private fun textOf(snapshot: DocumentSnapshot?, field: String = "text"): StringLanguage? =
            (snapshot?.get(field) as? Map<*, *>)?.let { text ->
                val en = text["en"] as? String
                val th = text["th"] as? String
                if (en != null && th != null) StringLanguage(en, th) else null
            }
}
