/*
 * Shows the "today" home screen as a RecyclerView of mixed item models supplied through the
 * TodayView methods. Row taps are logged to analytics and then either open another activity or are
 * pushed into PublishSubjects, which the view exposes as observables for the presenter side. The
 * presenter side sends results back through setNewList, setProgressVisibility and the dialog
 * methods. The nearest ticket arrives through newInstance arguments, is restored in onCreate and
 * is re-emitted on every resume. The view binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.URLUtil

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.aldano.sf.R
import com.aldano.sf.RxBus.MainFragmentChangedEvent
import com.aldano.sf.RxBus.NowShowingPopulateViewHolderEvents
import com.aldano.sf.SfApplication
import com.aldano.sf.databinding.FragmentTodayBinding
import com.aldano.sf.model.CheckoutOption
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayEcommerceItemModel
import com.aldano.sf.model.TodayModel
import com.aldano.sf.model.TodayMovieItemModel
import com.aldano.sf.model.TodayNewsItemModel
import com.aldano.sf.model.TodayPromotionItemModel
import com.aldano.sf.model.TodaySuggestionItemModel
import com.aldano.sf.model.UserTicketModel
import com.aldano.sf.ui.main.MainFragmentType
import com.aldano.sf.ui.main.MainView
import com.aldano.sf.ui.main.mainscreen.more.clubcard.reward.RewardActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcardchoose.ClubCardChooseActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.ClubCardLinkActivity
import com.aldano.sf.ui.main.mainscreen.more.genrefavorite.GenreFavoriteActivity
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pinqr.PinQrActivity
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.SelectShowtimeByCinemaActivity
import com.aldano.sf.ui.moviedetail.MovieDetailActivity
import com.aldano.sf.ui.moviedetail.youtubeplayer.YoutubeWebViewActivity
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity
import com.aldano.sf.ui.ticketlist.TicketListActivity
import com.aldano.sf.util.CustomTabHelper
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.GoogleAnalyticsUtil
import com.aldano.sf.util.LanguageUtil

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import net.grandcentrix.thirtyinch.TiFragment

import org.parceler.Parcels

import rx.Observable
import rx.subjects.PublishSubject

import timber.log.Timber

/**
 * Works as the passive view for TodayPresenter. Lifecycle callbacks and user taps become emissions
 * on the subjects below, and the presenter side drives the UI through the overridden TodayView
 * methods.
 */
class TodayFragment : TiFragment<TodayPresenter, TodayView>(), TodayView {

  /**
   * Set in onAttach by casting the host context. Attaching to an activity that does not implement
   * MainView throws ClassCastException.
   */
  private var mMainView: MainView? = null
  /**
   * Throws NullPointerException if read before onCreateView or after onDestroyView, so only touch
   * it while the view exists.
   */
  private val binding: FragmentTodayBinding
    get() = _binding!!
  private var _binding: FragmentTodayBinding? = null
  /**
   * Holds the last ticket from the arguments or setNearestTicket. It is re-sent on each resume
   * because a PublishSubject does not replay earlier values to later subscribers.
   */
  private var nearestTicket: UserTicketModel? = null
  /**
   * These subjects carry no payload beyond the event itself, except the ticket subject and the
   * cinema id subject. Values emitted before anyone subscribes are lost.
   */
  private val goToQrCodeSubject: PublishSubject<Void> = PublishSubject.create()
  private val nearestTicketSubject: PublishSubject<UserTicketModel> = PublishSubject.create()
  private val subscribeDataSubject: PublishSubject<Void> = PublishSubject.create()
  private val unSubscribeDataSubject: PublishSubject<Void> = PublishSubject.create()
  private val cinemaSelectSubject: PublishSubject<String> = PublishSubject.create()
  /**
   * Starts at -1 so that the first resume compares against a real language value. It is updated
   * only when that value differs.
   */
  private var currentLanguage = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Reverses newInstance, which stored the ticket as a Parcels wrapper under EXTRA_TICKET.
    nearestTicket = Parcels.unwrap(arguments?.getParcelable(EXTRA_TICKET))
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mMainView = context as MainView
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Wraps the context in the Material Components light theme so that views inflated through the
    // cloned inflater resolve that theme's attributes, whatever the host activity's theme is.
    val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light)
    val customlayoutInflater = inflater.cloneInContext(contextThemeWrapper)
    super.onCreateView(customlayoutInflater, container, savedInstanceState)
    _binding = FragmentTodayBinding.inflate(customlayoutInflater, container, false)

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding because the fragment instance can outlive its view, and holding it would
    // keep the destroyed hierarchy in memory.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Gives add, remove, move and change animations the same 500 ms duration with ease-in-out
    // timing.
    val slideInUpAnimator = SlideInUpAnimator(AccelerateDecelerateInterpolator()).apply {
      addDuration = 500
      removeDuration = 500
      moveDuration = 500
      changeDuration = 500
    }
    binding.recyclerView.itemAnimator = slideInUpAnimator
    // Fixed size tells RecyclerView that content changes do not resize the list itself. Five
    // off-screen rows stay cached before views are recycled.
    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.setItemViewCacheSize(5)
    binding.recyclerView.isDrawingCacheEnabled = true
    binding.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

    // Each listener receives the tapped View, whose tag must hold the matching model type. A tag
    // of another type makes the cast throw ClassCastException. The QR tap only emits an event;
    // goToQrCode performs the navigation when it is called.
    val adapter = TodayAdapter(
        loginClickListener = {
          GoogleAnalyticsUtil.track(
              activity?.application as SfApplication, "sf_today",
              "sf_today_greeting_bar", "click_sign_in", null, GoogleAnalyticsUtil.DO_NOT_SEND
          )
          mMainView?.showLogin()
        },
        memberClickListener = {
          GoogleAnalyticsUtil.track(
              activity?.application as SfApplication, "sf_today",
              "sf_today_greeting_bar", "click_link_sf_plus", null, GoogleAnalyticsUtil.DO_NOT_SEND
          )
          startActivity(
              Intent(
                  activity,
                  ClubCardChooseActivity::class.java
              )
          )
        },
        qrCodeClickListener = {
          goToQrCodeSubject.onNext(null)
        },
        ticketClickListener = {
          GoogleAnalyticsUtil.track(
              activity?.application as SfApplication, "sf_today",
              "sf_today_ticket_today", "click_view_ticket", null, GoogleAnalyticsUtil.DO_NOT_SEND
          )
          startActivity(
              Intent(
                  activity,
                  TicketListActivity::class.java
              )
          )
        },
        movieSuggestionClickListener = {
          openSuggestShowtime(it.tag as TodaySuggestionItemModel)
        },
        movieRecommendedClickListener = {
          val todayMovie = it.tag as TodayMovieItemModel
          GoogleAnalyticsUtil.track(
              activity?.application as SfApplication, "sf_today",
              "sf_today_movies_recommend", "click_movie_detail",
              todayMovie.movie.name?.en, GoogleAnalyticsUtil.DO_NOT_SEND
          )
          val intent = Intent(activity, MovieDetailActivity::class.java)
          intent.putExtra("movie_key", todayMovie.movie.id)
          startActivity(intent)
        },
        movieTrailerClickListener = {
          openTrailer(it.tag as TodayMovieItemModel)
        },
        promotionClickListener = {
          goToPromotionDetail(it.tag as TodayPromotionItemModel)
        },
        newsClickListener = {
          goToNews(it.tag as TodayNewsItemModel)
        },
        ecommerceClickListener = {
          openEcommerce(it.tag as TodayEcommerceItemModel)
        },
        cinemaClickListener = {
          Timber.d("today cinema: %s", it.tag as String)
          cinemaSelectSubject.onNext(it.tag as String)
        },
        rewardClickListener = {
          GoogleAnalyticsUtil.track(
              activity?.application as SfApplication, "sf_today",
              "sf_today_reward_point", "click_reward_point", null, GoogleAnalyticsUtil.DO_NOT_SEND
          )
          startActivity(Intent(activity, RewardActivity::class.java))
        }
    )
    // The adapter starts empty, and rows appear only once setNewList submits a list.
    binding.recyclerView.adapter = adapter
  }

  override fun onResume() {
    super.onResume()
    // Posts a null event on the now-showing populate bus every time the screen resumes.
    populated()
    Timber.d("nearestTicketSubject.onNext: $nearestTicket")
    nearestTicketSubject.onNext(nearestTicket)
    // If the app language changed while the screen was away, every row is rebound so that its
    // texts redraw in the new language without needing a new list.
    if (currentLanguage != LanguageUtil.getCurrentLanguage(activity)) {
      currentLanguage = LanguageUtil.getCurrentLanguage(activity)
      (binding.recyclerView?.adapter as TodayAdapter?)?.notifyDataSetChanged()
    }
    // Signals on every resume that data should be subscribed. Nothing here emits the matching
    // unsubscribe except unSubscribeData.
    subscribeDataSubject.onNext(null)
  }

  /**
   * Passes the list to the adapter and hides the loading overlay the first time data arrives.
   * Later calls leave the overlay untouched.
   */
  override fun setNewList(list: List<TodayModel>) {
    Timber.d("setNewList")
    if (binding.recyclerView == null) return
    (binding.recyclerView.adapter as TodayAdapter?)?.submitList(list)
    if (binding.includeLoading.root.isVisible) {
      binding.includeLoading.root.isVisible = false
    }
  }

  /**
   * Returns the list most recently submitted to the adapter, or null when no adapter is set.
   */
  override fun getCurrentList(): List<TodayModel>? {
    if (binding.recyclerView == null) return null
    return (binding.recyclerView.adapter as TodayAdapter?)?.currentList
  }

  override fun isListEmpty(): Boolean {
    Timber.d("setNewList")
    if (binding.recyclerView == null) return true
    // When no adapter is set, itemCount is null and the comparison yields false, not true.
    return binding.recyclerView.adapter?.itemCount == 0
  }

  override fun onQrCodeClicked(): PublishSubject<Void> {
    return goToQrCodeSubject
  }

  override fun goToQrCode() {
    GoogleAnalyticsUtil.track(
        activity?.application as SfApplication, "sf_today",
        "sf_today_greeting_bar", "click_show_sf_plus", null, GoogleAnalyticsUtil.DO_NOT_SEND
    )
    startActivity(Intent(activity, PinQrActivity::class.java))
  }

  /**
   * Lets the host push a new ticket at any time. It is stored for later resumes and emitted right
   * away.
   */
  fun setNearestTicket(nearestTicket: UserTicketModel?) {
    this.nearestTicket = nearestTicket
    Timber.d("nearestTicketSubject.onNext: $nearestTicket")
    nearestTicketSubject.onNext(this.nearestTicket)
  }

  /**
   * Opens showtimes for the suggested cinema and movie. start_date is added only when the movie
   * has one, so the receiver sees the extra as absent rather than null.
   */
  private fun openSuggestShowtime(suggest: TodaySuggestionItemModel) {
    GoogleAnalyticsUtil.track(
        activity?.application as SfApplication,
        "sf_today",
        "sf_today_movie_suggest_showtime",
        suggest.cinema.name?.en,
        suggest.movie.name?.en,
        GoogleAnalyticsUtil.DO_NOT_SEND
    )
    val intent = Intent(context, SelectShowtimeByCinemaActivity::class.java)
    intent.putExtra("cinema_key", suggest.cinema.id)
    intent.putExtra(
        "EXTRA_CINEMA_NAME",
        Parcels.wrap(suggest.cinema.name)
    )
    intent.putExtra("EXTRA_CINEMA_TYPE", suggest.cinema.type)
    suggest.movie.showtime_start_date?.let { startDate ->
      intent.putExtra("start_date", startDate)
    }
    intent.putExtra("EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED", false)
    intent.putExtra("EXTRA_MOVIE_KEY", suggest.movie.id)
    // The checkout option travels as its enum ordinal, so the receiver must map the int back with
    // the same enum order.
    intent.putExtra("EXTRA_CHECKOUT_OPTION", CheckoutOption.SUGGESTION.ordinal)
    startActivity(intent)
  }

  private fun openTrailer(suggest: TodayMovieItemModel) {
    // The two movie types share this handler, and only the analytics action differs between them.
    val action = when (suggest.type) {
      TodayMovieType.SUGGESTION -> "sf_today_movie_suggest"
      TodayMovieType.RECOMMENDED -> "sf_today_movies_recommend"
    }
    GoogleAnalyticsUtil.track(
        activity?.application as SfApplication, "sf_today",
        action, "click_view_trailer", suggest.movie.name?.en, GoogleAnalyticsUtil.DO_NOT_SEND
    )
    val intent = Intent(context, YoutubeWebViewActivity::class.java)
    intent.putExtra("EXTRA_VIDEO_ID", suggest.movie.youtube_id)
    startActivity(intent)
  }

  /**
   * Promotions and news both open PromotionDetailActivity with the same three extras; only the
   * source model and the analytics labels differ.
   */
  private fun goToPromotionDetail(promotion: TodayPromotionItemModel) {
    GoogleAnalyticsUtil.track(
        activity?.application as SfApplication, "sf_today",
        "sf_today_promotion_recommend", "click_view_promotion", promotion.title?.en, GoogleAnalyticsUtil.DO_NOT_SEND
    )
    val intent = Intent(activity, PromotionDetailActivity::class.java)
    intent.putExtra("promotion_title_language", Parcels.wrap(promotion.title))
    intent.putExtra("url", promotion.link)
    intent.putExtra("EXTRA_MOVIE_KEY", promotion.movieKey)
    startActivity(intent)
  }

  private fun goToNews(news: TodayNewsItemModel) {
    GoogleAnalyticsUtil.track(
        activity?.application as SfApplication, "sf_today",
        "sf_today_news_activity", "click_view_detail", news.title.en, GoogleAnalyticsUtil.DO_NOT_SEND
    )
    val intent = Intent(activity, PromotionDetailActivity::class.java)
    intent.putExtra("promotion_title_language", Parcels.wrap(news.title))
    intent.putExtra("url", news.link)
    intent.putExtra("EXTRA_MOVIE_KEY", news.movieKey)
    startActivity(intent)
  }

  /**
   * Builds a two-button dialog from per-language string arrays. The link button opens
   * ClubCardLinkActivity, and the OK listener does nothing itself.
   */
  override fun showClubCardExpired() {
    DialogUtil.show(
        context,
        LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.club_card_expired_detail_contact)),
        2,
        LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.club_card_expired)),
        "",
        LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.link_sf_movie_club_card)),
        DialogInterface.OnClickListener { _, _ ->
          startActivity(Intent(context, ClubCardLinkActivity::class.java))
        },
        LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.ok)),
        DialogInterface.OnClickListener { _, _ -> }
    )
  }

  /**
   * Emits the ticket from onResume and setNearestTicket, possibly null.
   */
  override fun onNewNearestTicket(): Observable<UserTicketModel> = nearestTicketSubject

  override fun onCreateAnimation(
    transit: Int,
    enter: Boolean,
    nextAnim: Int
  ): Animation? {
    // A nextAnim of 0 means no animation resource was given, so no custom animation is returned.
    if (nextAnim == 0) {
      return null
    }
    val anim = AnimationUtils.loadAnimation(activity, nextAnim)
    anim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        Timber.d("Animation started.")
      }

      override fun onAnimationRepeat(animation: Animation) {
        Timber.d("Animation repeating.")
      }

      override fun onAnimationEnd(animation: Animation) {
        Timber.d("Animation ended.")
        // Reports TODAY as the current main fragment only if the screen is still visible once the
        // transition ends, so a screen being hidden does not claim focus.
        if (isVisible) {
          MainFragmentChangedEvent.instanceOf().setEvent(MainFragmentType.TODAY.value)
        }
      }
    })
    return anim
  }

  /**
   * Lets the presenter side show or hide the loading overlay directly, independent of setNewList.
   */
  override fun setProgressVisibility(isVisible: Boolean) {
    binding.includeLoading.root.isVisible = isVisible
  }

  override fun showMessageDialog(message: StringLanguage?) {
    // When the fragment is detached, context is null and the dialog is skipped without any error.
    context?.let {
      DialogUtil.show(it, message, 1, null, null)
    }
  }

  override fun showMessageDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?) {
    context?.let {
      DialogUtil.show(it, message, 1, okListener, null)
    }
  }

  override fun showConfirmDialog(
    message: StringLanguage?,
    okListener: DialogInterface.OnClickListener?,
    cancelLister: DialogInterface.OnClickListener?
  ) {
    context?.let {
      DialogUtil.show(it, message, 2, okListener, cancelLister)
    }
  }

  /**
   * With no activity it returns -1, the value of PackageManager.PERMISSION_DENIED, so callers
   * treat the permission as not granted.
   */
  override fun checkSelfPermission(permission: String): Int {
    return activity?.let {
      ActivityCompat.checkSelfPermission(it, permission)
    } ?: kotlin.run {
      -1
    }
  }

  override fun providePresenter() = TodayPresenter()
  /**
   * Also called from onResume, so the bus event fires on every resume.
   */
  override fun populated() {
    NowShowingPopulateViewHolderEvents.instanceOf().setEvent(null)
  }

  private fun openEcommerce(ecommerce: TodayEcommerceItemModel) {
    // Does nothing when detached or when the link fails URLUtil's URL check, so bad links produce
    // no tracking and no browser.
    val context = this.context ?: return
    if (!URLUtil.isValidUrl(ecommerce.link)) return
    GoogleAnalyticsUtil.track(
        activity?.application as SfApplication, "sf_today",
        "sf_today_news_activity", "click_view_detail", ecommerce.title.en, GoogleAnalyticsUtil.DO_NOT_SEND
    )

    val builder = CustomTabsIntent.Builder()
    // modify toolbar color
    builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))

    // show website title on toolbar
    builder.setShowTitle(true)
    // A non-null package name means a Custom Tabs provider was found for this link.
    val packageName = CustomTabHelper().getPackageNameToUse(
        context, ecommerce.link
    )
    if (packageName == null) {
      // no custom tabs provider available, use external browser
      val browserIntent = Intent(Intent.ACTION_VIEW)
      browserIntent.data = Uri.parse(ecommerce.link)
      startActivity(browserIntent)
    } else {
      // use custom tabs
      val customTabsIntent = builder.build()
      // Pins the tab to the chosen provider package rather than letting the system pick.
      customTabsIntent.intent.setPackage(packageName)
      customTabsIntent.launchUrl(context, Uri.parse(ecommerce.link))
    }
  }

  /**
   * These two streams are fed by onResume and subscribeData, and by unSubscribeData, respectively.
   */
  override fun onSubscribedData(): Observable<Void> = subscribeDataSubject
  override fun onUnsubscribedData(): Observable<Void> = unSubscribeDataSubject

  /**
   * Public so that the host can pause or resume data loading outside this fragment's own
   * lifecycle.
   */
  fun unSubscribeData() {
    unSubscribeDataSubject.onNext(null)
  }

  fun subscribeData() {
    subscribeDataSubject.onNext(null)
  }

  override fun getHappyBirthDayText(): StringLanguage = StringLanguage(resources.getStringArray(R.array.happy_birth_day))
  /**
   * True only when both fine and coarse location are granted. False when either is missing or no
   * activity is attached.
   */
  override fun canAccessLocation(): Boolean {
    return activity?.let {
      ActivityCompat.checkSelfPermission(
          it,
          android.Manifest.permission.ACCESS_FINE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
          it,
          android.Manifest.permission.ACCESS_COARSE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED
    } ?: false
  }

  /**
   * Skipped without an error when the fragment is detached.
   */
  override fun showGenreFavoriteActivity() {
    Timber.d("activity is %s", if (activity == null) "null" else "not null")
    activity?.let {
      startActivity(Intent(it, GenreFavoriteActivity::class.java))
    }
  }

  /**
   * Emits the cinema id string taken from the tapped row's tag.
   */
  override fun onCinemaSelected(): Observable<String> = cinemaSelectSubject
  override fun getFacebookAppId(): String = resources.getString(R.string.facebook_app_id)
  override fun getFacebookClientToken(): String = resources.getString(R.string.facebook_client_token)
  override fun getNearestTicket(): UserTicketModel? = nearestTicket

  companion object {

    private const val EXTRA_TICKET = "EXTRA_TICKET"

    /**
     * The ticket may be null. It is wrapped with Parcels so that onCreate can unwrap it after the
     * fragment is recreated from its arguments.
     */
    @JvmStatic
    fun newInstance(_nearestTicket: UserTicketModel?): TodayFragment {
      val fragment = TodayFragment()
      val args = Bundle()
      args.putParcelable(EXTRA_TICKET, Parcels.wrap(_nearestTicket))
      fragment.arguments = args
      return fragment
    }
  }
}
