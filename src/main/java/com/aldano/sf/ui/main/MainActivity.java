/*
 * Hosts the app's main screen. It has a five-tab bottom bar whose tab fragments are shown and
 * hidden in one container, plus a splash and sign-in overlay animated by swapping ConstraintSets
 * on the root layout. The presenter from providePresenter reads user actions through the
 * Observable methods, built from view clicks, focus and text changes, or PublishSubjects this
 * activity feeds. It drives the screen back through MainView calls such as changeFragment,
 * showLogin, setTicketCount and showPopupTasks. Links, the club-card extra, Play in-app updates
 * and remote config are handled around onCreate and onResume, while splash state, badge counts and
 * the popup-task queue are fields kept across recreation in the saved-instance bundle.
 */
package com.aldano.sf.ui.main;

import static com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.util.PatternsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.R;
import com.aldano.sf.RxBus.MainFragmentChangedEvent;
import com.aldano.sf.RxBus.NowShowingPopulateViewHolderEvents;
import com.aldano.sf.RxBus.SplashHiddenEvent;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityMainBinding;
import com.aldano.sf.model.AnnouncementApi;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.EmailPassword;
import com.aldano.sf.model.PopupTask;
import com.aldano.sf.model.PromotionApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.dialog.image.ImageDialogFragment;
import com.aldano.sf.ui.game.GameActivity;
import com.aldano.sf.ui.main.mainscreen.cinema.CinemaFragment;
import com.aldano.sf.ui.main.mainscreen.comingsoon.ComingSoonFragment;
import com.aldano.sf.ui.main.mainscreen.more.MoreFragment;
import com.aldano.sf.ui.main.mainscreen.more.inbox.InboxActivity;
import com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingFragment;
import com.aldano.sf.ui.main.mainscreen.today.TodayFragment;
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.SelectShowtimeByCinemaActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity;
import com.aldano.sf.ui.promotionlist.PromotionListActivity;
import com.aldano.sf.ui.ticketlist.TicketListActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.PopUpTask;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;
import com.aldano.sf.util.UnitUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.grandcentrix.thirtyinch.TiActivity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Also acts as the Play install-state listener once updateApp registers it; onStateUpdate then
 * reacts to the downloaded and installed states.
 */
public class MainActivity extends TiActivity<MainPresenter, MainView> implements MainView,
        InstallStateUpdatedListener {
    private static final String TAG = "MainActivity";
    public static final String AUTHEN_TYPE = "0";
    public static final String AUTHEN_ID = "admin";
    public static final String AUTHEN_CODE = "YOUR_AUTHEN_CODE";
    public static final String WORK_STATION = "K_6F6F6FD5";
    public static final String CHANNEL = "WWW";
    public static final String CHANNEL_FOR_USE_POINT = "ANDROID";
    /**
     * Bundle keys used by onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private static final String STATE_CURRENT_FRAGMENT = "state_current_fragment";
    private static final String STATE_CURRENT_INBOX_COUNT = "STATE_CURRENT_INBOX_COUNT";
    private static final String STATE_CURRENT_TICKET_COUNT = "STATE_CURRENT_TICKET_COUNT";
    private static final String STATE_IS_IMAGE_DIALOG_APPEARED = "STATE_IS_IMAGE_DIALOG_APPEARED";
    private static final String STATE_POPUP_TASK_LIST = "STATE_POPUP_TASK_LIST";
    /**
     * Request code for the Play immediate update flow, matched in onActivityResult to report a
     * cancel or failure.
     */
    public static final int UPDATE_REQUEST_CODE = 101;

    /**
     * Set true in every onCreate and set false only when onDestroy runs for a finishing activity,
     * so a destroy for recreation leaves it true.
     */
    public static boolean isActive = false;
    /**
     * True while the splash or sign-in overlay owns the screen. showSplash and showLogin set it,
     * and only the end of hideSplash's final transition clears it; while it is true both badge
     * setters keep flAction and the badges hidden.
     */
    private boolean isShowSplash = false;
    /**
     * false means the email form is in sign-in mode and true means sign-up mode;
     * showSignUpWithEmailUI flips it at the end of its slide, and signEmail picks the subject to
     * emit on from it.
     */
    private boolean isShowSignUp = false;
    /**
     * Subjects that turn actions on this screen into streams for the presenter; each is returned
     * by a matching on... method near the end of the class and fed by onNext here, for example in
     * signEmail or the Facebook callback.
     */
    private PublishSubject<EmailPassword> signUpEmailObservable = PublishSubject.create();
    private PublishSubject<EmailPassword> signInEmailObservable = PublishSubject.create();
    private PublishSubject<String> signInWithFacebookTokenObservable = PublishSubject.create();
    private PublishSubject<EmailPassword> forgetPasswordObservable = PublishSubject.create();
    private PublishSubject<Void> tokenRefreshObservable = PublishSubject.create();
    /**
     * Last counts shown on the badges, kept so changeFragment can re-apply them when the tab
     * changes and saved across recreation.
     */
    private int ticketCount = 0;
    private int inboxCount = 0;
    private PublishSubject<Void> unSubscribeTicketCountObservable = PublishSubject.create();
    private PublishSubject<Void> subscribeUserInfoObservable = PublishSubject.create();

    /**
     * The splash chain started by showSplash; hideSplash and onStop end it so no later event can
     * trigger another hide.
     */
    private Subscription splashAnimatedSubscription;
    /**
     * Current promotion-link lookup; a newer promotion link replaces it and onDestroy ends it.
     */
    private Subscription promotionSubscription;
    private Subscription mainFragmentChangedSubscription;

    /**
     * Snapshots of clMain used as animation targets. The reset set is the normal layout captured
     * before the overlay appears, and the login and loginEmail sets are built when showLogin and
     * showSignInWithEmailUI finish their first step. The beforeFacebookLogin set is the layout
     * showProgress leaves, which resetLoginView restores.
     */
    private ConstraintSet resetConstraintSet;
    private ConstraintSet splashConstraintSet;
    private ConstraintSet loginConstraintSet;
    private ConstraintSet beforeFacebookLoginConstraintSet;
    private ConstraintSet loginEmailConstraintSet;

    /**
     * Starts at -1 so the first onResume sees a change and writes the localized texts, as long as
     * LanguageUtil reports a different value.
     */
    private int currentLanguage = -1;
    private boolean isImageDialogAppeared = false;
    /**
     * Emits after a Play update check finds an update available or one already in progress;
     * appUpdateInfo is stored before each emission so updateApp has it.
     */
    private PublishSubject<Void> checkNewVersionAvailableObservable = PublishSubject.create();
    /**
     * Remaining popup tasks; null or empty means nothing is queued. nextPopupTask replaces it with
     * the list PopUpTask hands back.
     */
    private List<PopupTask> popupTasks = null;

    private CallbackManager mCallbackManager;
    private AppUpdateManager appUpdateManager;
    /**
     * Last update info from Play. updateApp passes it to startUpdateFlowForResult, so it must have
     * been set by one of the onResume listeners first.
     */
    private AppUpdateInfo appUpdateInfo;
    /**
     * Pop-in animators for the two badges, kept as fields so endTicketCountAnimator can finish the
     * ticket one early.
     */
    private ValueAnimator ticketCountAnimator;
    private ValueAnimator inboxCountAnimator;
    public static final String IS_BIG_POSTER = "IS_BIG_POSTER";
    public static final String REMOTE_CONFIG_DEFAULT_POSTER_IS_BIG = "default_poster_is_big";

    /**
     * Selected tab, null until the first changeFragment. Its getValue() is saved and later read
     * back as an index into MainFragmentType.values().
     */
    private MainFragmentType currentFragment;
    /**
     * Tab fragments, looked up again by tag at the start of every changeFragment so that after
     * recreation they point at the fragments the manager restored; each stays null until its tab
     * is first opened.
     */
    private Fragment nowShowingFragment;
    private Fragment cinemaFragment;
    private Fragment todayFragment;
    private Fragment comingSoonFragment;
    private Fragment moreFragment;
    public static String FIREBASE_UID = "";
    /**
     * Handed to TodayFragment when it is created and again on every switch to the TODAY tab.
     */
    private UserTicketModel nearestTicket;
    public static final String EXTRA_CLUB_CARD = "EXTRA_CLUB_CARD";


    /**
     * Data-binding handle for activity_main; views are reached through it once onCreate has set
     * it.
     */
    private ActivityMainBinding binding;

    /**
     * Sets up the window, the Facebook button, remote config and the first tab, then routes the
     * launch intent. On a fresh start it opens TODAY and plays the splash. On recreation the tab
     * comes back in onRestoreInstanceState, and the splash replays only if SfAuth.currentUserUid
     * returns null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.tag(TAG);
        Timber.d("MainActivity Create");
        isActive = true;
        super.onCreate(savedInstanceState);
        // Created before anything else uses it; onResume and onDestroy call it without a null
        // check.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Logs 'install' and 'app activate' App Events.
        AppEventsLogger.activateApp(getApplication());

        // Drops the window background, leaving all drawing to the layout.
        getWindow().setBackgroundDrawable(null);

        GoogleAnalyticsUtil.trackNotification(((SfApplication) getApplication()),
                getIntent());

        // binding must be set before checkMultiWindowMode, which writes to binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        checkMultiWindowMode();

        // Facebook
        mCallbackManager = CallbackManager.Factory.create();
        // btnFacebook is triggered from code: loginFacebook calls performClick on it after the
        // progress animation. Its callback passes the token on, or restores the layout on cancel
        // or error.
        binding.btnFacebook.setPermissions("email", "public_profile");
        binding.btnFacebook.registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Timber.d("facebook:onSuccess:" + loginResult);
                        handleFacebookAccessToken(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Timber.d("facebook:onCancel");
                        resetLoginView();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Timber.e(error);
                        resetLoginView();
                    }
                });
        // When the sign-in button takes focus, the keyboard the text fields opened is hidden.
        binding.btnSignIn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Timber.d("btnSignIn focus: " + hasFocus);

                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });


        // The completion callback runs whether the fetch worked or not, so the now-showing tab
        // rechecks its poster size either way. Because the listener is bound to this activity, it
        // is dropped if the activity stops before the fetch completes.
        if (SfAuth.isGooglePlayServicesAvailable(this)) {
            initFirebaseRemoteConfig(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        Timber.d("FirebaseRemoteConfig: Fetch Succeeded");
                        FirebaseRemoteConfig.getInstance().fetchAndActivate();
                    } else {
                        Timber.d("FirebaseRemoteConfig: Fetch Failed");
                    }

                    if (nowShowingFragment != null) {
                        ((NowShowingFragment) nowShowingFragment).checkRemoteConfigPosterIsBig();
                    }
                }
            });

        }

        if (savedInstanceState == null) {
            Timber.d("changeFragment onCreate");

            changeFragment(MainFragmentType.TODAY);
            // currentFragment was just set by changeFragment, so the indicator starts on TODAY.
            binding.vBottomBarIndicator.setIndex(currentFragment.getValue());

            showSplash();
        } else {
            if (SfAuth.currentUserUid(this) == null) {
                showSplash();
            }
        }

        // Checks the club-card extra on every creation. onNewIntent repeats this for intents
        // delivered to a running activity, while links are routed only from onCreate.
        showClubCard(getIntent());

        handleDeepLink();
        handleDynamicLink();
    }

    /**
     * Routes the intent's data URI, when there is one, through handleUri.
     */
    private void handleDeepLink() {
        Uri deepLink = getIntent().getData();
        if (deepLink == null) {
            return;
        }

        handleUri(deepLink);
    }

    /**
     * Asks Firebase Dynamic Links to resolve the same launch intent; a resolved link goes through
     * handleUri too, and failures are only logged. Both listeners are bound to this activity and
     * are removed if it stops first.
     */
    private void handleDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        // A null result means the intent carried no dynamic link.
                        if (pendingDynamicLinkData == null) {
                            return;
                        }

                        deepLink = pendingDynamicLinkData.getLink();

                        // Handle the deep link
                        handleUri(deepLink);
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Timber.w(e, "getDynamicLink:onFailure");
                    }
                });
    }

    /**
     * Routes by the first path segment: movie/{key}, showtime/movie/{key}, showtime/cinema/{key},
     * promotion/{key}, promotions/{categoryId} and ticket_list/{any}. Too few segments return
     * without action, and unknown types are ignored. For example, path /showtime/cinema/C12 with
     * ?date=D opens SelectShowtimeByCinemaActivity with cinema_key C12, EXTRA_SELECT_DATE D and
     * the NORMAL checkout option. Any exception is logged rather than thrown.
     */
    private void handleUri(Uri deepLink) {
        Timber.d("deepLink: %s", deepLink);
        try {
            if (!deepLink.getPathSegments().isEmpty()) {
                List<String> pathSegments = deepLink.getPathSegments();
                String type = pathSegments.get(0);

                switch (type) {
                    case "movie": {
                        if (pathSegments.size() < 2) {
                            return;
                        }

                        String movieKey = pathSegments.get(1);
                        Intent intent = new Intent(this, MovieDetailActivity.class);
                        intent.putExtra("movie_key", movieKey);
                        startActivity(intent);

                        break;
                    }

                    case "showtime": {
                        if (pathSegments.size() < 2) {
                            return;
                        }
                        String type1 = pathSegments.get(1);

                        switch (type1) {
                            case "movie": {
                                if (pathSegments.size() < 3) {
                                    return;
                                }

                                String movieKey = pathSegments.get(2);
                                // getQueryParameter gives null when there is no date parameter,
                                // and then no date extra is sent.
                                String selectDate = deepLink.getQueryParameter("date");

                                Intent intent = new Intent(this, SelectShowtimeByMovieActivity.class);
                                intent.putExtra("movie_key",
                                        movieKey);
                                if (selectDate != null) {
                                    intent.putExtra("EXTRA_SELECT_DATE", selectDate);
                                }
                                // The checkout option travels as the enum's ordinal, so the
                                // receiving screen reads it as an int.
                                intent.putExtra("EXTRA_CHECKOUT_OPTION",
                                        CheckoutOption.NORMAL.ordinal());
                                startActivity(intent);
                                break;
                            }

                            case "cinema": {
                                if (pathSegments.size() < 3) {
                                    return;
                                }

                                String cinemaKey = pathSegments.get(2);
                                String selectDate = deepLink.getQueryParameter("date");

                                Intent intent = new Intent(this, SelectShowtimeByCinemaActivity.class);
                                intent.putExtra("cinema_key", cinemaKey);
                                intent.putExtra("EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED", false);
                                intent.putExtra("EXTRA_CHECKOUT_OPTION",
                                        CheckoutOption.NORMAL.ordinal());
                                if (selectDate != null) {
                                    intent.putExtra("EXTRA_SELECT_DATE", selectDate);
                                }
                                startActivity(intent);
                                break;
                            }

                        }

                        break;
                    }

                    case "promotion": {
                        if (pathSegments.size() < 2) {
                            return;
                        }
                        String promotionKey = pathSegments.get(1);

                        // Cancels an earlier promotion lookup so only the newest link can open a
                        // detail screen.
                        if (promotionSubscription != null && !promotionSubscription.isUnsubscribed()) {
                            promotionSubscription.unsubscribe();
                            promotionSubscription = null;
                        }

                        // Reads the promotion node under api/1_0/promotions_list, and null values
                        // are filtered out so nothing opens for them. The subscription stays until
                        // a newer promotion link or onDestroy ends it, and each further non-null
                        // value opens the detail screen again. Errors are dropped.
                        promotionSubscription = RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance()
                                .getReference("api/1_0/promotions_list/" + promotionKey), PromotionApi.class)
                                .filter(new Func1<PromotionApi, Boolean>() {
                                    @Override
                                    public Boolean call(PromotionApi promotionApi) {
                                        return promotionApi != null;
                                    }
                                })
                                .subscribe(new Subscriber<PromotionApi>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(PromotionApi promotionApi) {
                                        goToPromotionDetail(promotionApi);
                                    }
                                });

                        break;
                    }

                    case "promotions": {
                        if (pathSegments.size() < 2) {
                            return;
                        }
                        String categoryId = pathSegments.get(1);
                        Intent intent = new Intent(this, PromotionListActivity.class);
                        intent.putExtra("EXTRA_CATEGORY_ID", categoryId);
                        startActivity(intent);

                        break;
                    }

                    // Requires a second segment but does not read it. CLEAR_TOP reuses a
                    // TicketListActivity already in the task and closes the activities above it.
                    case "ticket_list": {
                        if (pathSegments.size() < 2) {
                            return;
                        }
                        Intent intent = new Intent(this, TicketListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Tapping outside the focused EditText clears its focus and hides the keyboard before the
     * event is dispatched. Only ACTION_DOWN is checked, and the field's visible rectangle is
     * compared with the touch's raw coordinates.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // An IllegalArgumentException from normal dispatch is caught, and the event is reported as
        // not consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Applies default settings, then fetches with a 3600-second cache expiration, so within an
     * hour of the last successful fetch the cached values are reused. The caller's listener is
     * attached bound to this activity.
     */
    private void initFirebaseRemoteConfig(OnCompleteListener<Void> listener) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        long cacheExpiration = 60 * 60; // 1 hour in seconds.
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, listener);

    }


    /**
     * Releases what this activity attached: the update listener, the bottom-bar indicator's
     * resources and the promotion lookup. isActive is cleared only when finishing, not on a
     * destroy for recreation.
     */
    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(this);

        binding.vBottomBarIndicator.cleanUp();
        if (promotionSubscription != null && !promotionSubscription.isUnsubscribed()) {
            promotionSubscription.unsubscribe();
            promotionSubscription = null;
        }

        if (isFinishing()) {
            Timber.d("MainActivity Destroy");
            isActive = false;
        }
        super.onDestroy();
    }

    /**
     * Checks for Play updates, registers the token-refresh receiver, subscribes to tab-change
     * events and re-applies the texts when the language changed since the last resume. The
     * receiver and the subscription are released in onPause, so they are live only while the
     * activity is in front.
     */
    @Override
    protected void onResume() {
        Timber.d("onResume");
        super.onResume();

        // In-app updates only run on devices with Google Play services.
        if (SfAuth.isGooglePlayServicesAvailable(this)) {
            getInAppUpdateWithPlayStore();

            // Failures of the update-info request are only logged; the success listener follows.
            appUpdateManager.getAppUpdateInfo().addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Timber.e(e);
                }
            });

            // DOWNLOADED offers a restart through the snackbar. An update already in progress
            // stores the info and emits on checkNewVersionAvailableObservable, just as a newly
            // found update does.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate();
                }

                if (appUpdateInfo.updateAvailability() ==
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    this.appUpdateInfo = appUpdateInfo;
                    checkNewVersionAvailableObservable.onNext(null);
                }
            });


        }

        // The receiver's action string depends on which push services exist, and with neither
        // nothing is registered. Any broadcast it gets only triggers setNewToken.
        if (SfAuth.isGooglePlayServicesAvailable(this)) {
            LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver,
                    new IntentFilter("INTENT_FILTER"));

        } else if (SfAuth.isHuaweiMobileServicesAvailable(this)) {
            LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver,
                    new IntentFilter("HMS_INTENT_FILTER"));

        }

        // Each tab-change event re-syncs the indicator to currentFragment; the emitted index
        // itself is not used.
        mainFragmentChangedSubscription = MainFragmentChangedEvent.instanceOf().getEvents()
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer index) {
                        binding.vBottomBarIndicator.setIndex(currentFragment.getValue());
                    }
                });

        // On a language change every bottom-bar and sign-in text is rewritten from its language
        // array, and the email and password hints are reset too.
        if (currentLanguage != LanguageUtil.getCurrentLanguage(this)) {
            currentLanguage = LanguageUtil.getCurrentLanguage(this);
            if (binding != null && binding.tvNowShowing != null) {
                LanguageUtil.setTextLanguageResource(binding.tvNowShowing,
                        R.array.bottom_nav_now_showing);
                LanguageUtil.setTextLanguageResource(binding.tvCinema,
                        R.array.bottom_nav_cinema);
                LanguageUtil.setTextLanguageResource(binding.tvToday, R.array.bottom_nav_today);
                LanguageUtil.setTextLanguageResource(binding.tvComingSoon,
                        R.array.bottom_nav_coming_soon);
                LanguageUtil.setTextLanguageResource(binding.tvMore, R.array.bottom_nav_more);
                LanguageUtil.setTextLanguageResource(binding.tvBtnFacebookLogin, R.array.sign_in_with_facebook);
                LanguageUtil.setTextLanguageResource(binding.tvSignInEmail, R.array.sign_in_with_e_mail);
                LanguageUtil.setTextLanguageResource(binding.tvSignInEmailLabel, R.array.sign_in_with_e_mail);
                LanguageUtil.setTextLanguageResource(binding.tvOr, R.array.or);
                LanguageUtil.setTextLanguageResource(binding.tvSkip, R.array.skip);
                LanguageUtil.setTextLanguageResource(binding.btnSignIn, R.array.sign_in);
                LanguageUtil.setTextLanguageResource(binding.tvAccountQuestion, R.array.sign_in_question);
                LanguageUtil.setTextLanguageResource(binding.tvSignUp, R.array.sign_up);
                LanguageUtil.setTextLanguageResource(binding.tvForgetPassword, R.array.forgot_password);
                // The sign-in words are put back, so the form's mode goes back to sign-in with them.
                isShowSignUp = false;

                binding.etEmail.setHint(LanguageUtil.getStringLanguage(MainActivity.this,
                        new StringLanguage(getResources().getStringArray(R.array.email))));
                binding.etPassword.setHint(LanguageUtil.getStringLanguage(MainActivity.this,
                        new StringLanguage(getResources().getStringArray(R.array.password))));
            }

        }
    }

    /**
     * UPDATE_AVAILABLE stores the info and emits on checkNewVersionAvailableObservable; INSTALLED
     * only shows a snackbar.
     */
    private void getInAppUpdateWithPlayStore() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                this.appUpdateInfo = appUpdateInfo;
                checkNewVersionAvailableObservable.onNext(null);
            }
            if (appUpdateInfo.installStatus() == InstallStatus.INSTALLED) {
                popupSnackbarForState("An update has just been downloaded.",
                        Snackbar.LENGTH_LONG);
            }
        });
    }

    /**
     * Answers whether the running versionName is below the minimum stored at
     * CONFIG/app_version/and. It reads that node through a blocking request on the calling thread.
     * Example: a body "2.3.1" with quotes removed gives 2,3,1, and versionName "2.2.9(45)" cut at
     * "(" gives 2,2,9; majors tie and minor 2 is below 3, so the result is true. Being offline, a
     * non-success reply, a null body, a part count other than three or any parse error each give
     * false.
     */
    @Override
    public boolean isNewVersionAvailable() {
        if (!TaskUtil.isInternetAvailable()) {
            return false;
        }

        DatabaseReference userReference = FirebaseDatabase.getInstance()
                .getReference("CONFIG/app_version/and");

        // Appending .json to the reference's URL reads the node as JSON, and no-cache asks for a
        // fresh copy rather than a cached one.
        Request request = new Request.Builder()
                .url(userReference.toString() + ".json?timeout=10s")
                .get()
                .addHeader("Cache-Control", "no-cache")
                .build();

        try {
            Response response = FirebasePerfOkHttpClient.execute(TaskUtil.getOkHttpClient().newCall(request));
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String version = responseBody.string();
                    // The body is a JSON string, so its quotes are stripped before splitting on
                    // dots.
                    version = version.replace("\"", "");
                    Timber.d("force version: %s", version);
                    String[] versionNums = version.split("\\.");
                    if (versionNums.length != 3) {
                        return false;
                    }
                    int forceVersionMajor = Integer.parseInt(versionNums[0]);
                    int forceVersionMinor = Integer.parseInt(versionNums[1]);
                    int forceVersionPatch = Integer.parseInt(versionNums[2]);
                    Timber.d("version major : %s", forceVersionMajor);
                    Timber.d("version minor : %s", forceVersionMinor);
                    Timber.d("version patch : %s", forceVersionPatch);

                    String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0)
                            .versionName;
                    Timber.d("current version: %s", currentVersion);
                    // A versionName suffix starting with "(" is cut off. split drops trailing
                    // empty strings, so the array is empty only when the name is nothing but "("
                    // characters.
                    String[] currentVersionNums = currentVersion.split("\\(");
                    if (currentVersionNums.length == 0) {
                        return false;
                    }
                    Timber.d("current version num: %s", currentVersionNums[0]);
                    String[] currentVersionNs = currentVersionNums[0].split("\\.");
                    if (currentVersionNs.length != 3) {
                        return false;
                    }
                    int currentVersionMajor = Integer.parseInt(currentVersionNs[0]);
                    int currentVersionMinor = Integer.parseInt(currentVersionNs[1]);
                    int currentVersionPatch = Integer.parseInt(currentVersionNs[2]);
                    Timber.d("current version major : %s", currentVersionMajor);
                    Timber.d("current version minor : %s", currentVersionMinor);
                    Timber.d("current version patch : %s", currentVersionPatch);
                    // Compares major, then minor, then patch; equal versions fall through to
                    // false.
                    if (currentVersionMajor < forceVersionMajor) {
                        return true;
                    } else if (currentVersionMajor > forceVersionMajor) {
                        return false;
                    } else if (currentVersionMinor < forceVersionMinor) {
                        return true;
                    } else if (currentVersionMinor > forceVersionMinor) {
                        return false;
                    } else if (currentVersionPatch < forceVersionPatch) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e);
            return false;
        }

        return false;
    }

    /**
     * Starts Play's immediate update flow, whose result comes back to onActivityResult under
     * UPDATE_REQUEST_CODE. It needs appUpdateInfo from an earlier update check. Registering this
     * activity afterwards lets onStateUpdate react to the download and install states.
     */
    @Override
    public void updateApp() {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this,
                    UPDATE_REQUEST_CODE);
            appUpdateManager.registerListener(this);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Timber.e(e);
        }
    }

    /**
     * Replaces any queued tasks with the new list and shows the first one.
     */
    @Override
    public void showPopupTasks(List<PopupTask> popupTasks) {
        this.popupTasks = popupTasks;
        nextPopupTask();
    }

    @Override
    public void nextPopupTask() {
        // PopUpTask.nextPopupTask shows one task and returns what is left. Callers run it again
        // when a task finishes (see GameActivity.REQ_CODE).
        if (popupTasks != null && !popupTasks.isEmpty()) {
            popupTasks = PopUpTask.nextPopupTask(popupTasks, getSupportFragmentManager());
        }
    }

    @Override
    public void showGame(String linkUrl) {
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("ARG_LINK_URL", linkUrl);
        // GameActivity.REQ_CODE is handled in onActivityResult to continue the popup tasks
        startActivityForResult(intent, GameActivity.REQ_CODE);
    }

    /**
     * Registered in onResume with the filter matching the available push service and unregistered
     * in onPause. Every broadcast emits on tokenRefreshObservable through setNewToken, and the
     * intent's content is not read.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setNewToken();
        }
    };


    /**
     * Shows a plain message on the root view, with no action button.
     */
    private void popupSnackbarForState(String message, int duration) {
        Snackbar snackbar =
                Snackbar.make(
                        binding.getRoot(),
                        message,
                        duration);
        snackbar.show();
    }

    /**
     * The snackbar stays until the user acts. RESTART asks Play to install the downloaded update
     * and stops listening for install states.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        binding.getRoot(),
                        "An update has just been downloaded from Play Store.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> {
            appUpdateManager.completeUpdate();
            appUpdateManager.unregisterListener(this);
        });
        snackbar.show();
    }

    /**
     * Only the club-card extra is handled for intents delivered to a running activity; getIntent
     * still returns the launch intent because setIntent is not called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showClubCard(intent);
    }

    /**
     * When EXTRA_CLUB_CARD is true, switches to MORE and asks that fragment to open the club card.
     * changeFragment executes its transaction at once, so moreFragment is set and added by the
     * time it is used.
     */
    private void showClubCard(Intent intent) {
        boolean isClickClubCard = intent.getBooleanExtra(EXTRA_CLUB_CARD, false);
        if (isClickClubCard) {
            changeFragment(MainFragmentType.MORE);
            if (moreFragment != null) {
                ((MoreFragment) moreFragment).clickClubCard();
            }
        }
    }

    /**
     * Undoes onResume's tab-change subscription and receiver registration.
     */
    @Override
    protected void onPause() {
        if (mainFragmentChangedSubscription != null && !mainFragmentChangedSubscription.isUnsubscribed()) {
            mainFragmentChangedSubscription.unsubscribe();
        }

        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        super.onPause();
    }

    /**
     * Only the token string is passed on, on signInWithFacebookTokenObservable, which the
     * presenter reads through onSignInWithFacebookToken.
     */
    private void handleFacebookAccessToken(AccessToken accessToken) {
        Timber.d("handleFacebookAccessToken:" + accessToken);

        signInWithFacebookTokenObservable.onNext(accessToken.getToken());
    }


    /**
     * Every result, whatever its request code, is also forwarded to the Facebook CallbackManager
     * at the end; that is how the login button's result reaches its callback.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GameActivity.REQ_CODE is the game screen started by showGame. Its return continues the
        // popup-task queue whatever the result.
        switch (requestCode) {
            case GameActivity.REQ_CODE:
                nextPopupTask();
                break;

            // Results of the immediate update flow: cancel and failure show a short snackbar, and
            // success needs nothing here.
            case UPDATE_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        // If the update is cancelled by the user.
                        popupSnackbarForState("You cancel for update new version.",
                                Snackbar.LENGTH_SHORT);
                        break;
                    case Activity.RESULT_OK:
                        //  If the update is successful.
                        break;
                    case RESULT_IN_APP_UPDATE_FAILED:
                        // If the update failed.
                        popupSnackbarForState("App download failed.",
                                Snackbar.LENGTH_SHORT);
                        break;
                }
                break;
        }

        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the tab as its getValue(), both badge counts, whether the image dialog was up, and the
     * popup queue copied into the ArrayList that Bundle requires; a null queue is not written at
     * all.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentFragment != null) {
            Timber.d("changeFragment save: " + currentFragment.getValue());

            outState.putInt(STATE_CURRENT_FRAGMENT, currentFragment.getValue());
        }

        outState.putInt(STATE_CURRENT_TICKET_COUNT, ticketCount);
        outState.putInt(STATE_CURRENT_INBOX_COUNT, inboxCount);
        outState.putBoolean(STATE_IS_IMAGE_DIALOG_APPEARED, isImageDialogAppeared);
        if (popupTasks != null) {
            outState.putParcelableArrayList(STATE_POPUP_TASK_LIST, new ArrayList<>(popupTasks));
        }
    }

    /**
     * Runs after onCreate, only on recreation. An absent tab entry reads as 0, and the value
     * indexes MainFragmentType.values(), so getValue() must equal the enum's position.
     * changeFragment first applies the fresh zero counts, so only positive saved counts are
     * re-applied. The restored popup queue resumes at once.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int fragmentIndex = savedInstanceState.getInt(STATE_CURRENT_FRAGMENT, 0);
        Timber.d("changeFragment onRestoreInstanceState: " + fragmentIndex);

        currentFragment = MainFragmentType.values()[fragmentIndex];
        changeFragment(currentFragment);

        ticketCount = savedInstanceState.getInt(STATE_CURRENT_TICKET_COUNT, 0);
        inboxCount = savedInstanceState.getInt(STATE_CURRENT_INBOX_COUNT, 0);
        if (ticketCount > 0) {
            setTicketCount(ticketCount);
        }

        if (inboxCount > 0) {
            setInboxCount(inboxCount);
        }

        isImageDialogAppeared = savedInstanceState.getBoolean(STATE_IS_IMAGE_DIALOG_APPEARED);
        popupTasks = savedInstanceState.getParcelableArrayList(STATE_POPUP_TASK_LIST);
        nextPopupTask();
    }

    /**
     * The system bars are translucent only outside multi-window mode.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        setUpForTranslucentWindows(!isInMultiWindowMode);
    }

    /**
     * isInMultiWindowMode exists from API 24, so older devices are always treated as full-screen.
     */
    private void checkMultiWindowMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode()) {
            setUpForTranslucentWindows(true);
        } else {
            setUpForTranslucentWindows(false);
        }
    }

    /**
     * With true, content draws behind the navigation bar and a transparent status bar, and margin
     * views pad the toolbar and the bottom bar; on API 23 and up the status bar also gets dark
     * icons. With false, those flags, the light-status bit and both margin views are removed.
     */
    private void setUpForTranslucentWindows(boolean isTranslucent) {
        if (isTranslucent) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            // The toolbar margin view is sized to the status bar's height so the toolbar content
            // sits below it.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            binding.vBottomBarMargin.setVisibility(View.VISIBLE);

        } else {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(winParams);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.clMain.setSystemUiVisibility(
                    binding.clMain.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.vBottomBarMargin.setVisibility(View.GONE);
        }
    }

    /**
     * ThirtyInch calls this to create the presenter. It gets only the application context and
     * reaches the screen through the MainView methods.
     */
    @Override
    public MainPresenter providePresenter() {
        return new MainPresenter(this.getApplicationContext());
    }

    /**
     * Icon and label clicks of a tab arrive as one merged stream; the four methods below do the
     * same for the other tabs.
     */
    @Override
    public Observable<Void> onNowShowingClicked() {
        return RxView.clicks(binding.ivNowShowing).mergeWith(RxView
                .clicks(binding.tvNowShowing));
    }

    @Override
    public Observable<Void> onCinemaClicked() {
        return RxView.clicks(binding.ivCinema).mergeWith(RxView
                .clicks(binding.tvCinema));
    }

    @Override
    public Observable<Void> onTodayClicked() {
        return RxView.clicks(binding.ivToday).mergeWith(RxView
                .clicks(binding.tvToday));
    }

    @Override
    public Observable<Void> onComingSoonClicked() {
        return RxView.clicks(binding.ivComingSoon).mergeWith(RxView
                .clicks(binding.tvComingSoon));
    }

    @Override
    public Observable<Void> onMoreClicked() {
        return RxView.clicks(binding.ivMore).mergeWith(RxView
                .clicks(binding.tvMore));
    }

    /**
     * Shows the chosen tab in flContainer and hides the other four, creating the chosen fragment
     * on first use under a tag equal to its enum name. Lookups by tag come first, so fragments the
     * manager restored after recreation are reused rather than added twice. The fading transaction
     * is committed allowing state loss and executed at once, so callers can use the fragment right
     * away. Then every icon and label is tinted neutral, the chosen ones blue, and the badges are
     * re-evaluated for the new tab.
     */
    @Override
    public void changeFragment(MainFragmentType fragmentType) {
        Timber.d("changeFragment: " + fragmentType.name());
        nowShowingFragment = getSupportFragmentManager()
                .findFragmentByTag(MainFragmentType.NOW_SHOWING.name());
        cinemaFragment = getSupportFragmentManager().findFragmentByTag(MainFragmentType.CINEMA
                .name());
        todayFragment = getSupportFragmentManager().findFragmentByTag(MainFragmentType.TODAY
                .name());
        comingSoonFragment = getSupportFragmentManager().findFragmentByTag(MainFragmentType
                .COMING_SOON.name());
        moreFragment = getSupportFragmentManager().findFragmentByTag(MainFragmentType.MORE.name());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        ImageView newImageView = null;
        TextView newTextView = null;
        switch (fragmentType) {
            case NOW_SHOWING: {
                // Records a tab view through GoogleAnalyticsUtil with DO_NOT_SEND as the last
                // argument; the MORE case records nothing.
                GoogleAnalyticsUtil.track(((SfApplication) getApplication()),
                        "now_showing", "now_showing", "view_now_showing", null,
                        GoogleAnalyticsUtil.DO_NOT_SEND);

                if (nowShowingFragment == null) {
                    nowShowingFragment = getSupportFragmentManager()
                            .findFragmentByTag(fragmentType.name());
                    if (nowShowingFragment == null) {
                        nowShowingFragment = NowShowingFragment.newInstance();
                        transaction.add(R.id.flContainer, nowShowingFragment, fragmentType.name
                                ());
                    }
                }

                if (cinemaFragment != null) {
                    transaction.hide(cinemaFragment);
                }

                if (comingSoonFragment != null) {
                    transaction.hide(comingSoonFragment);
                }

                if (todayFragment != null) {
                    transaction.hide(todayFragment);
                }

                if (moreFragment != null) {
                    transaction.hide(moreFragment);
                }

                // show is added only when the fragment is not visible yet; a fragment just added
                // in this transaction counts as not visible.
                if (!nowShowingFragment.isVisible()) {
                    transaction.show(nowShowingFragment);
                }

                newImageView = binding.ivNowShowing;
                newTextView = binding.tvNowShowing;

                break;
            }

            case CINEMA: {
                GoogleAnalyticsUtil.track(((SfApplication) getApplication()),
                        "cinema", "cinema", "view_cinema", null,
                        GoogleAnalyticsUtil.DO_NOT_SEND);
                if (cinemaFragment == null) {
                    cinemaFragment = getSupportFragmentManager().findFragmentByTag(fragmentType
                            .name());
                    if (cinemaFragment == null) {
                        cinemaFragment = CinemaFragment.newInstance();
                        transaction.add(R.id.flContainer, cinemaFragment, fragmentType.name());
                    }
                }

                if (nowShowingFragment != null) {
                    transaction.hide(nowShowingFragment);
                }

                if (todayFragment != null) {
                    transaction.hide(todayFragment);
                }

                if (comingSoonFragment != null) {
                    transaction.hide(comingSoonFragment);
                }

                if (moreFragment != null) {
                    transaction.hide(moreFragment);
                }

                if (!cinemaFragment.isVisible()) {
                    transaction.show(cinemaFragment);
                }

                newImageView = binding.ivCinema;
                newTextView = binding.tvCinema;

                break;
            }

            case TODAY: {
                GoogleAnalyticsUtil.track(((SfApplication) getApplication()),
                        "today", "today", "view_today", null,
                        GoogleAnalyticsUtil.DO_NOT_SEND);
                if (todayFragment == null) {
                    todayFragment = getSupportFragmentManager().findFragmentByTag(fragmentType
                            .name());
                    if (todayFragment == null) {
                        // TODAY is created with the current nearest ticket and handed it again on
                        // every switch, so a value set while the tab was hidden still reaches it.
                        todayFragment = TodayFragment.newInstance(nearestTicket);
                        transaction.add(R.id.flContainer, todayFragment, fragmentType.name());
                    }
                }
                ((TodayFragment) todayFragment).setNearestTicket(nearestTicket);

                if (nowShowingFragment != null) {
                    transaction.hide(nowShowingFragment);
                }

                if (cinemaFragment != null) {
                    transaction.hide(cinemaFragment);
                }

                if (comingSoonFragment != null) {
                    transaction.hide(comingSoonFragment);
                }

                if (moreFragment != null) {
                    transaction.hide(moreFragment);
                }

                if (!todayFragment.isVisible()) {
                    transaction.show(todayFragment);
                }

                newImageView = binding.ivToday;
                newTextView = binding.tvToday;

                break;
            }

            case COMING_SOON: {
                GoogleAnalyticsUtil.track(((SfApplication) getApplication()),
                        "coming_soon", "coming_soon", "view_coming_soon", null,
                        GoogleAnalyticsUtil.DO_NOT_SEND);
                if (comingSoonFragment == null) {
                    comingSoonFragment = getSupportFragmentManager()
                            .findFragmentByTag(fragmentType.name());
                    if (comingSoonFragment == null) {
                        comingSoonFragment = ComingSoonFragment.newInstance();
                        transaction.add(R.id.flContainer, comingSoonFragment, fragmentType.name());
                    }
                }

                if (nowShowingFragment != null) {
                    transaction.hide(nowShowingFragment);
                }

                if (cinemaFragment != null) {
                    transaction.hide(cinemaFragment);
                }

                if (todayFragment != null) {
                    transaction.hide(todayFragment);
                }

                if (moreFragment != null) {
                    transaction.hide(moreFragment);
                }

                if (!comingSoonFragment.isVisible()) {
                    transaction.show(comingSoonFragment);
                }

                newImageView = binding.ivComingSoon;
                newTextView = binding.tvComingSoon;

                break;
            }

            // Each switch to MORE asks the fragment to subscribe to user info again, even when the
            // fragment already exists.
            case MORE: {
                if (moreFragment == null) {
                    moreFragment = getSupportFragmentManager().findFragmentByTag(fragmentType.name());
                    if (moreFragment == null) {
                        moreFragment = MoreFragment.newInstance();
                        transaction.add(R.id.flContainer, moreFragment, fragmentType.name());
                    }
                }

                ((MoreFragment) moreFragment).subscribeUserInfo();

                if (nowShowingFragment != null) {
                    transaction.hide(nowShowingFragment);
                }

                if (cinemaFragment != null) {
                    transaction.hide(cinemaFragment);
                }

                if (todayFragment != null) {
                    transaction.hide(todayFragment);
                }

                if (comingSoonFragment != null) {
                    transaction.hide(comingSoonFragment);
                }

                if (!moreFragment.isVisible()) {
                    transaction.show(moreFragment);
                }

                newImageView = binding.ivMore;
                newTextView = binding.tvMore;

                break;
            }
        }
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();

        binding.ivNowShowing.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.bottom_navigation_tint));
        binding.ivCinema.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.bottom_navigation_tint));
        binding.ivToday.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.bottom_navigation_tint));
        binding.ivComingSoon.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.bottom_navigation_tint));
        binding.ivMore.setColorFilter(ContextCompat.getColor(getApplicationContext(), R
                .color.bottom_navigation_tint));

        binding.tvNowShowing.setTextColor(ContextCompat.getColor(getApplicationContext(), R
                .color.bottom_navigation_tint));
        binding.tvCinema.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color
                .bottom_navigation_tint));
        binding.tvToday.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color
                .bottom_navigation_tint));
        binding.tvComingSoon.setTextColor(ContextCompat.getColor(getApplicationContext(), R
                .color.bottom_navigation_tint));
        binding.tvMore.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color
                .bottom_navigation_tint));

        currentFragment = fragmentType;

        // Each tab owns one badge: TODAY shows the inbox count and hides the ticket badge, and the
        // other tabs do the reverse. So the matching setter is re-run once currentFragment has
        // changed; for example, ticketCount 2 while moving from TODAY to CINEMA makes the ticket
        // badge pop in.
        if (currentFragment == MainFragmentType.TODAY) {
            setInboxCount(inboxCount);
        } else {
            setTicketCount(ticketCount);
        }
        newImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color
                .blue_common));
        newTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R
                .color.blue_common));
    }

    /**
     * Puts the sign-in choices on screen in two steps. A 0 ms transition applies the splash layout
     * with the Facebook button, email link and skip visible, and when it ends a 400 ms step
     * animates into a packed vertical chain of logo, Facebook button and email link. isShowSplash
     * is set so the badges stay hidden and hideSplash will run its exit. The normal layout is
     * captured only if no earlier capture exists.
     */
    @Override
    public void showLogin() {
        isShowSplash = true;
        binding.flAction.setVisibility(View.GONE);
        if (resetConstraintSet == null) {
            resetConstraintSet = new ConstraintSet();
            resetConstraintSet.clone(binding.clMain);
        }

        // The setup set is filled after the transition starts but before its end listener can run,
        // and that listener reads it.
        ConstraintSet loginConstraintSetSetup = new ConstraintSet();
        setUpConstraintTransition(0, new MyTransitionListener() {
            @Override
            public void onTransitionEnd() {
                setUpConstraintTransition(400, null);
                loginConstraintSet = new ConstraintSet();
                loginConstraintSet.clone(loginConstraintSetSetup);
                loginConstraintSet.setVerticalChainStyle(R.id.ivSFLogo, ConstraintSet.CHAIN_PACKED);
                loginConstraintSet.connect(R.id.ivSFLogo, ConstraintSet.TOP, R.id
                        .vToolBarMargin, ConstraintSet.BOTTOM);
                loginConstraintSet.connect(R.id.ivSFLogo, ConstraintSet.BOTTOM, R.id
                        .btnFacebookLogin, ConstraintSet.TOP);
                loginConstraintSet.connect(R.id.btnFacebookLogin, ConstraintSet.TOP, R.id.ivSFLogo,
                        ConstraintSet.BOTTOM);
                loginConstraintSet.connect(R.id.btnFacebookLogin, ConstraintSet.BOTTOM, R.id
                        .tvSignInEmail, ConstraintSet.TOP);
                loginConstraintSet.connect(R.id.tvSignInEmail, ConstraintSet.TOP, R.id
                        .btnFacebookLogin, ConstraintSet.BOTTOM);
                loginConstraintSet.connect(R.id.tvSignInEmail, ConstraintSet.BOTTOM, R.id
                        .vBottomBarMargin, ConstraintSet.TOP);
                loginConstraintSet.applyTo(binding.clMain);
            }
        });
        loginConstraintSetSetup.clone(getSplashConstraintSet());
        loginConstraintSetSetup.setVisibility(R.id.btnFacebookLogin, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.ivFacebookLogo, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.tvBtnFacebookLogin, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.tvSignInEmail, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.tvSkip, View.VISIBLE);
        loginConstraintSetSetup.setVisibility(R.id.ivPoweredByKBank, View.GONE);
        loginConstraintSetSetup.applyTo(binding.clMain);
    }

    /**
     * Leaves the sign-in overlay through hideSplash, using 800 ms for its later steps.
     */
    @Override
    public void hideLogin() {
        hideSplash(800);
    }

    /**
     * btnFacebook is clicked only after showProgress finishes, so the Facebook login starts over
     * the progress layout.
     */
    @Override
    public void loginFacebook() {
        showProgress(new MyTransitionListener() {
            @Override
            public void onTransitionEnd() {
                binding.btnFacebook.performClick();
            }
        });
    }

    /**
     * Snapshots the current layout for resetLoginView. A 400 ms step then moves the logo into the
     * toolbar and the login controls below the bottom margin, while showing the progress bar and
     * hiding skip. A second 400 ms step centers the logo over the progress bar in a packed chain,
     * and the listener runs when that step ends.
     */
    @Override
    public void showProgress(MyTransitionListener listener) {
        beforeFacebookLoginConstraintSet = new ConstraintSet();
        beforeFacebookLoginConstraintSet.clone(binding.clMain);

        ConstraintSet hideLoginConstraintSet = new ConstraintSet();
        setUpConstraintTransition(400, new MyTransitionListener() {
            @Override
            public void onTransitionEnd() {
                setUpConstraintTransition(400, listener);
                ConstraintSet set = new ConstraintSet();
                set.clone(hideLoginConstraintSet);
                set.setVerticalChainStyle(R.id.ivSFLogo, ConstraintSet.CHAIN_PACKED);
                set.connect(R.id.ivSFLogo, ConstraintSet.TOP, R.id.vToolBarMargin, ConstraintSet
                        .BOTTOM);
                set.connect(R.id.ivSFLogo, ConstraintSet.BOTTOM, R.id.progressBar, ConstraintSet
                        .TOP);
                set.connect(R.id.progressBar, ConstraintSet.TOP, R.id.ivSFLogo, ConstraintSet
                        .BOTTOM);
                set.connect(R.id.progressBar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM);
                set.applyTo(binding.clMain);
            }
        });
        // Filled here, after the first transition is started, and read by that transition's end
        // listener.
        hideLoginConstraintSet.clone(binding.clMain);
        hideLoginConstraintSet.setVisibility(R.id.progressBar, View.VISIBLE);
        hideLoginConstraintSet.setVisibility(R.id.tvSkip, View.GONE);
        hideLoginConstraintSet.connect(R.id.ivSFLogo, ConstraintSet.TOP, R.id.vToolBar,
                ConstraintSet.TOP);
        hideLoginConstraintSet.connect(R.id.ivSFLogo, ConstraintSet.BOTTOM, R.id.vToolBar,
                ConstraintSet.BOTTOM);
        hideLoginConstraintSet.clear(R.id.btnFacebookLogin, ConstraintSet.BOTTOM);
        hideLoginConstraintSet.connect(R.id.btnFacebookLogin, ConstraintSet.TOP, R.id
                .vBottomBarMargin, ConstraintSet.BOTTOM);
        hideLoginConstraintSet.clear(R.id.etEmail, ConstraintSet.BOTTOM);
        hideLoginConstraintSet.connect(R.id.etEmail, ConstraintSet.TOP, R.id
                .vBottomBarMargin, ConstraintSet.BOTTOM);
        hideLoginConstraintSet.clear(R.id.btnSignIn, ConstraintSet.BOTTOM);
        hideLoginConstraintSet.connect(R.id.btnSignIn, ConstraintSet.TOP, R.id
                .vBottomBarMargin, ConstraintSet.BOTTOM);
        hideLoginConstraintSet.applyTo(binding.clMain);
    }

    /**
     * Extends the login layout with the divider, email and password fields, sign-in button and
     * links. A 0 ms step makes them visible on top of loginConstraintSet, then 400 ms chains them
     * below the Facebook button and hides the email link. loginConstraintSet is built only when
     * showLogin's second step ends, so this must come after it. At the end the button state and
     * clear icons are refreshed for any text already typed.
     */
    @Override
    public void showSignInWithEmailUI() {
        ConstraintSet loginEmailConstraintSetSetUp = new ConstraintSet();
        setUpConstraintTransition(0, new MyTransitionListener() {
            @Override
            public void onTransitionEnd() {
                setUpConstraintTransition(400, null);
                loginEmailConstraintSet = new ConstraintSet();
                loginEmailConstraintSet.clone(loginEmailConstraintSetSetUp);
                // Puts a 32 dp gap, converted to pixels, above the Facebook button.
                loginEmailConstraintSet.setMargin(R.id.btnFacebookLogin, ConstraintSet.TOP,
                        UnitUtil.dpToPx(MainActivity.this, 32));
                loginEmailConstraintSet.setVisibility(R.id.tvSignInEmail, View.GONE);
                loginEmailConstraintSet.connect(R.id.btnFacebookLogin, ConstraintSet.BOTTOM, R.id
                        .tvOr, ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.tvOr, ConstraintSet.TOP, R.id
                        .btnFacebookLogin, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.tvOr, ConstraintSet.BOTTOM, R.id
                        .tvSignInEmailLabel, ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.vOrLeft, ConstraintSet.TOP, R.id.tvOr,
                        ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.vOrLeft, ConstraintSet.BOTTOM, R.id.tvOr,
                        ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.vOrLeft, ConstraintSet.LEFT, R.id
                        .btnFacebookLogin, ConstraintSet.LEFT);
                loginEmailConstraintSet.connect(R.id.vOrLeft, ConstraintSet.RIGHT, R.id.tvOr,
                        ConstraintSet.LEFT);
                loginEmailConstraintSet.connect(R.id.vOrRight, ConstraintSet.TOP, R.id.tvOr,
                        ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.vOrRight, ConstraintSet.BOTTOM, R.id.tvOr,
                        ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.vOrRight, ConstraintSet.LEFT, R.id.tvOr,
                        ConstraintSet.RIGHT);
                loginEmailConstraintSet.connect(R.id.vOrRight, ConstraintSet.RIGHT, R.id
                        .btnFacebookLogin, ConstraintSet.RIGHT);
                loginEmailConstraintSet.connect(R.id.tvSignInEmailLabel, ConstraintSet.TOP, R.id
                        .tvOr, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.tvSignInEmailLabel, ConstraintSet.BOTTOM, R.id
                        .etEmail, ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.etEmail, ConstraintSet.TOP, R.id
                        .tvSignInEmailLabel, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.etEmail, ConstraintSet.BOTTOM, R.id
                        .etPassword, ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.etPassword, ConstraintSet.TOP, R.id.etEmail,
                        ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.etPassword, ConstraintSet.BOTTOM, R.id
                        .btnSignIn, ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.btnSignIn, ConstraintSet.TOP, R.id.etPassword,
                        ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.btnSignIn, ConstraintSet.BOTTOM, R.id
                        .tvAccountQuestion, ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.tvAccountQuestion, ConstraintSet.TOP, R.id
                        .btnSignIn, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.tvAccountQuestion, ConstraintSet.BOTTOM, R.id
                        .tvForgetPassword, ConstraintSet.TOP);
                loginEmailConstraintSet.connect(R.id.tvForgetPassword, ConstraintSet.TOP, R.id
                        .tvAccountQuestion, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.connect(R.id.tvForgetPassword, ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                loginEmailConstraintSet.setVerticalChainStyle(R.id.ivSFLogo, ConstraintSet
                        .CHAIN_PACKED);
                loginEmailConstraintSet.applyTo(binding.clMain);

                validateEmailPasswordForButtonEnable();
                validateEditTextCount();
            }
        });
        loginEmailConstraintSetSetUp.clone(loginConstraintSet);
        loginEmailConstraintSetSetUp.setVisibility(R.id.tvOr, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.vOrLeft, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.vOrRight, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.tvSignInEmailLabel, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.etEmail, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.etPassword, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.btnSignIn, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.tvAccountQuestion, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.tvSignUp, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.vSignUpUnderLine, View.VISIBLE);
        loginEmailConstraintSetSetUp.setVisibility(R.id.tvForgetPassword, View.VISIBLE);
        loginEmailConstraintSetSetUp.applyTo(binding.clMain);
    }

    private void validateEmailPasswordForButtonEnable() {
        if (binding.etPassword.getText().length() > 5) {
            if (validateEmail()) {
                setSignInButtonEnable(true);
            } else {
                setSignInButtonEnable(false);
            }
        } else {
            setSignInButtonEnable(false);
        }
    }

    /**
     * A clear icon shows for each non-empty field and gets a right margin while that field has an
     * error set.
     */
    private void validateEditTextCount() {
        binding.ivClearEmail.setVisibility(binding.etEmail.getText().length() == 0 ? View.GONE :
                View.VISIBLE);
        setClearHaveRightMargin(binding.ivClearEmail, binding.etEmail.getError() == null ? false :
                true);
        binding.ivClearPassword.setVisibility(binding.etPassword.getText().length() == 0 ? View.GONE :
                View.VISIBLE);
        setClearHaveRightMargin(binding.ivClearPassword, binding.etPassword.getError() == null ?
                false : true);
    }

    /**
     * Switches the email form between sign-in and sign-up with a slide. A 400 ms step moves the
     * form off to the left, the texts are swapped for the target mode, a 0 ms step jumps the form
     * to the right of vToolBar, and 400 ms brings it back to loginEmailConstraintSet. isShowSignUp
     * flips only at the very end, so during the animation it still names the mode being left.
     * Forgot-password stays invisible whenever the sign-up mode is shown.
     */
    @Override
    public void showSignUpWithEmailUI() {
        ConstraintSet set = new ConstraintSet();
        setUpConstraintTransition(400, new MyTransitionListener() {
            @Override
            public void onTransitionEnd() {
                setUpConstraintTransition(0, new MyTransitionListener() {
                    @Override
                    public void onTransitionEnd() {
                        setUpConstraintTransition(400, null);
                        ConstraintSet set = new ConstraintSet();
                        set.clone(loginEmailConstraintSet);
                        // isShowSignUp still holds the old mode here, so false means sign-up is
                        // about to show and forgot-password stays hidden.
                        if (!isShowSignUp) {
                            set.setVisibility(R.id.tvForgetPassword, ConstraintSet.INVISIBLE);
                        }
                        set.applyTo(binding.clMain);

                        isShowSignUp = !isShowSignUp;
                        validateEmailPasswordForButtonEnable();
                        validateEditTextCount();
                    }
                });

                // true means sign-up is being left, so the sign-in texts go in; otherwise the
                // sign-up texts do.
                if (isShowSignUp) {
                    binding.tvSignInEmailLabel.setText(LanguageUtil.getStringLanguage(MainActivity.this,
                            new StringLanguage(getResources().getStringArray(R.array.sign_in_with_e_mail))));
                    binding.btnSignIn.setText(LanguageUtil.getStringLanguage(MainActivity.this,
                            new StringLanguage(getResources().getStringArray(R.array.sign_in))));
                    binding.tvAccountQuestion.setText(LanguageUtil.getStringLanguage(MainActivity.this,
                            new StringLanguage(getResources().getStringArray(R.array.sign_in_question))));
                    binding.tvSignUp.setText(LanguageUtil.getStringLanguage(MainActivity.this,
                            new StringLanguage(getResources().getStringArray(R.array.link_sign_up))));
                } else {
                    binding.tvSignInEmailLabel.setText(LanguageUtil.getStringLanguage(MainActivity.this,
                            new StringLanguage(getResources().getStringArray(R.array.sign_up))));
                    binding.btnSignIn.setText(LanguageUtil.getStringLanguage(MainActivity.this,
                            new StringLanguage(getResources().getStringArray(R.array.sign_up_btn))));
                    binding.tvAccountQuestion.setText(LanguageUtil.getStringLanguage(MainActivity.this,
                            new StringLanguage(getResources().getStringArray(R.array.sign_up_question))));
                    binding.tvSignUp.setText(LanguageUtil.getStringLanguage(MainActivity.this,
                            new StringLanguage(getResources().getStringArray(R.array.link_sign_in))));
                }


                // Each form view's left edge is tied to vToolBar's right edge, placing it to the
                // right as the start for the slide back in.
                ConstraintSet signUpEmailConstraintSetSetup = new ConstraintSet();
                signUpEmailConstraintSetSetup.clone(loginEmailConstraintSet);
                signUpEmailConstraintSetSetup.clear(R.id.tvSignInEmailLabel, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.tvSignInEmailLabel, ConstraintSet.LEFT,
                        R.id.vToolBar, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.etEmail, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.etEmail, ConstraintSet.LEFT,
                        R.id.vToolBar, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.etPassword, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.etPassword, ConstraintSet.LEFT,
                        R.id.vToolBar, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.btnSignIn, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.btnSignIn, ConstraintSet.LEFT,
                        R.id.vToolBar, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.tvAccountQuestion, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.tvAccountQuestion, ConstraintSet.LEFT,
                        R.id.vToolBar, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.tvSignUp, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.tvSignUp, ConstraintSet.LEFT,
                        R.id.vToolBar, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.clear(R.id.tvForgetPassword, ConstraintSet.RIGHT);
                signUpEmailConstraintSetSetup.connect(R.id.tvForgetPassword, ConstraintSet.LEFT,
                        R.id.vToolBar, ConstraintSet.RIGHT);
                if (!isShowSignUp) {
                    signUpEmailConstraintSetSetup.setVisibility(R.id.tvForgetPassword, ConstraintSet.INVISIBLE);
                }
                signUpEmailConstraintSetSetup.applyTo(binding.clMain);

                validateEditTextCount();
            }
        });
        // Target of the first step: each form view's right edge is tied to vToolBar's left edge,
        // moving it out to the left.
        set.clone(loginEmailConstraintSet);
        set.clear(R.id.tvSignInEmailLabel, ConstraintSet.LEFT);
        set.connect(R.id.tvSignInEmailLabel, ConstraintSet.RIGHT, R.id.vToolBar, ConstraintSet
                .LEFT);
        set.clear(R.id.etEmail, ConstraintSet.LEFT);
        set.connect(R.id.etEmail, ConstraintSet.RIGHT, R.id.vToolBar, ConstraintSet.LEFT);
        set.clear(R.id.etPassword, ConstraintSet.LEFT);
        set.connect(R.id.etPassword, ConstraintSet.RIGHT, R.id.vToolBar, ConstraintSet.LEFT);
        set.clear(R.id.btnSignIn, ConstraintSet.LEFT);
        set.connect(R.id.btnSignIn, ConstraintSet.RIGHT, R.id.vToolBar, ConstraintSet.LEFT);
        set.clear(R.id.tvAccountQuestion, ConstraintSet.LEFT);
        set.connect(R.id.tvAccountQuestion, ConstraintSet.RIGHT, R.id.vToolBar, ConstraintSet
                .LEFT);
        set.clear(R.id.tvSignUp, ConstraintSet.LEFT);
        set.connect(R.id.tvSignUp, ConstraintSet.RIGHT, R.id.vToolBar, ConstraintSet.LEFT);
        set.clear(R.id.tvForgetPassword, ConstraintSet.LEFT);
        set.connect(R.id.tvForgetPassword, ConstraintSet.RIGHT, R.id.vToolBar, ConstraintSet
                .LEFT);
        // When sign-up is being left, forgot-password stays hidden while the form slides out.
        if (isShowSignUp) {
            set.setVisibility(R.id.tvForgetPassword, ConstraintSet.INVISIBLE);
        }
        set.applyTo(binding.clMain);

        validateEditTextCount();
    }

    /**
     * These streams hand raw clicks and focus changes of the sign-in views to the presenter.
     */
    @Override
    public Observable<Void> onFacebookLoginClicked() {
        return RxView.clicks(binding.btnFacebookLogin);
    }

    @Override
    public Observable<Void> onGoToSignInEmailClicked() {
        return RxView.clicks(binding.tvSignInEmail);
    }

    @Override
    public Observable<Void> onGoToSignUpEmailClicked() {
        return RxView.clicks(binding.tvSignUp);
    }

    @Override
    public Observable<Void> onEmailSignClicked() {
        return RxView.clicks(binding.btnSignIn);
    }

    @Override
    public Observable<Void> onSkipClicked() {
        return RxView.clicks(binding.tvSkip);
    }

    @Override
    public Observable<Void> onForgetPasswordClicked() {
        return RxView.clicks(binding.tvForgetPassword);
    }

    @Override
    public Observable<Boolean> onEmailFocusChange() {
        return RxView.focusChanges(binding.etEmail);
    }

    @Override
    public Observable<Boolean> onPasswordFocusChange() {
        return RxView.focusChanges(binding.etPassword);
    }

    /**
     * An empty field counts as invalid without an error message. A value failing
     * PatternsCompat.EMAIL_ADDRESS sets the error and moves the clear icon aside, and a match
     * resets the clear icon's margin.
     */
    @Override
    public boolean validateEmail() {
        String email = binding.etEmail.getText().toString();
        boolean error = false;
        if (email.length() == 0) {
            // An empty email is invalid but shows no error message.
            error = true;
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.etEmail.setError(getResources().getString(R.string.error_email_member));
            setClearHaveRightMargin(binding.ivClearEmail, true);
            error = true;
        } else {
            setClearHaveRightMargin(binding.ivClearEmail, false);
        }

        return !error;
    }

    /**
     * Returns true only for six or more characters, and then clears the error. One to five
     * characters set the error, and an empty field gives false silently; for example "12345" fails
     * with an error and "123456" passes.
     */
    @Override
    public boolean validatePassword() {
        String password = binding.etPassword.getText().toString();

        if (password.length() == 0) {
            // An empty password is invalid but shows no error message.
        } else if (password.length() <= 5) {
            binding.etPassword.setError(getResources().getString(R.string.error_password_empty));
            setClearHaveRightMargin(binding.ivClearPassword, true);
        } else {
            binding.etPassword.setError(null);
            setClearHaveRightMargin(binding.ivClearPassword, false);
            return true;
        }

        return false;
    }

    /**
     * The margin is 24 dp converted to pixels with the display metrics, or 0. The params object is
     * edited in place, so the change shows on the view's next layout pass.
     */
    private void setClearHaveRightMargin(ImageView ivClear, boolean haveRightMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivClear.getLayoutParams();
        params.rightMargin = haveRightMargin ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()) : 0;
    }


    /**
     * Checks only the email pattern and that the password is not empty; the six-character rule
     * lives in the button-enable checks. After showProgress finishes, the fields are read again
     * and sent on the sign-up or sign-in subject, chosen by isShowSignUp.
     */
    @Override
    public void signEmail() {
        String email = binding.etEmail.getText().toString();
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.etEmail.setError(getResources().getString(R.string.error_email_member));
            setClearHaveRightMargin(binding.ivClearEmail, true);
            return;
        }

        String password = binding.etPassword.getText().toString();
        if (password.length() == 0) {
            binding.etPassword.setError(getResources().getString(R.string.error_password_empty));
            setClearHaveRightMargin(binding.ivClearPassword, true);
            return;
        }

        showProgress(new MyTransitionListener() {
            @Override
            public void onTransitionEnd() {
                EmailPassword emailPassword = new EmailPassword(binding.etEmail.getText().toString(),
                        binding.etPassword.getText().toString());
                if (isShowSignUp) {
                    Timber.d("signUpEmailObservable.onNext");
                    signUpEmailObservable.onNext(emailPassword);
                } else {
                    Timber.d("signInEmailObservable.onNext");
                    signInEmailObservable.onNext(emailPassword);
                }
            }
        });
    }

    /**
     * Restores the layout from before the progress animation and shows the message as a long
     * toast.
     */
    @Override
    public void signError(String message) {
        resetLoginView();
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Animates back to the snapshot taken by showProgress; before any showProgress the snapshot is
     * null and the layout does not change.
     */
    private void resetLoginView() {
        setUpConstraintTransition(400, null);
        if (beforeFacebookLoginConstraintSet != null && binding != null) {
            beforeFacebookLoginConstraintSet.applyTo(binding.clMain);
        }
    }

    /**
     * vCircle's own animation stream, handed to the presenter unchanged.
     */
    @Override
    public Observable<Void> splashAnimated() {
        return binding.vCircle.getAnimatedObservable();
    }

    @Override
    public void showToast(CharSequence message, boolean isShowingLongDuration) {
        Toast.makeText(this, message, isShowingLongDuration ? Toast.LENGTH_LONG : Toast
                .LENGTH_SHORT).show();
    }

    /**
     * Requires only a valid email. The password text, possibly empty, is also sent in the
     * EmailPassword on forgetPasswordObservable.
     */
    @Override
    public void forgotPassword() {
        String email = binding.etEmail.getText().toString();
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.etEmail.setError(getResources().getString(R.string.error_email_member));
            setClearHaveRightMargin(binding.ivClearEmail, true);
            return;
        }

        forgetPasswordObservable.onNext(new EmailPassword(binding.etEmail.getText().toString(),
                binding.etPassword.getText().toString()));
    }

    /**
     * Stores the count and recomputes visibility. flAction is hidden while isShowSplash is true or
     * when both counts are 0 or less, and the ticket badge shows only for a positive count on tabs
     * other than TODAY. Example: count 3 on CINEMA with an inbox count of 0 shows flAction and the
     * badge reading "3".
     */
    @Override
    public void setTicketCount(int ticketCount) {
        Timber.d("new ticket count show: " + ticketCount);

        boolean isShowBefore = binding.vTicketCount.getVisibility() != View.GONE;
        this.ticketCount = ticketCount;
        binding.flAction.setVisibility(isShowSplash || (this.ticketCount <= 0 && inboxCount <= 0)
                ? View.GONE : View.VISIBLE);
        binding.tvTicketCount.setText(Integer.toString(this.ticketCount));
        binding.vTicketCount.setVisibility(isShowSplash || this.ticketCount <= 0 || currentFragment == MainFragmentType.TODAY ? View.GONE :
                View.VISIBLE);
        if (currentFragment != MainFragmentType.TODAY) {
            binding.vInboxCount.setVisibility(View.GONE);
        }

        // The badge pops in only when it changes from gone to visible. Scale starts at 0, and the
        // pivot and animation are set in a posted runnable so the badge has been measured and its
        // center is known. OvershootInterpolator(3) goes past full size before settling at 1.
        if (binding.vTicketCount.getVisibility() == View.VISIBLE && !isShowBefore) {
            binding.vTicketCount.setScaleX(0F);
            binding.vTicketCount.setScaleY(0F);

            binding.vTicketCount.post(new Runnable() {
                @Override
                public void run() {
                    binding.vTicketCount.setPivotX(binding.vTicketCount.getWidth() * 0.5F);
                    binding.vTicketCount.setPivotY(binding.vTicketCount.getHeight() * 0.5F);
                    ticketCountAnimator = ValueAnimator.ofFloat(0F, 1F);
                    ticketCountAnimator.setInterpolator(new OvershootInterpolator(3));
                    ticketCountAnimator.addUpdateListener(new ValueAnimator
                            .AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            binding.vTicketCount.setScaleX(value);
                            binding.vTicketCount.setScaleY(value);
                        }
                    });
                    ticketCountAnimator.start();
                }
            });
        }
    }


    /**
     * Mirror of setTicketCount for the inbox badge, which shows only on TODAY; on TODAY it also
     * hides the ticket badge.
     */
    @Override
    public void setInboxCount(int inboxCount) {
        Timber.d("new Inbox count show: " + inboxCount);
        boolean isShowBefore = binding.vInboxCount.getVisibility() != View.GONE;
        this.inboxCount = inboxCount;

        binding.flAction.setVisibility(isShowSplash || (ticketCount <= 0 && this.inboxCount <= 0) ? View.GONE : View.VISIBLE);
        binding.tvInboxCount.setText(Integer.toString(this.inboxCount));
        binding.vInboxCount.setVisibility(isShowSplash || this.inboxCount <= 0 || currentFragment != MainFragmentType.TODAY ? View.GONE :
                View.VISIBLE);
        if (currentFragment == MainFragmentType.TODAY) {
            binding.vTicketCount.setVisibility(View.GONE);
        }

        // Same pop-in as the ticket badge, using inboxCountAnimator.
        if (binding.vInboxCount.getVisibility() == View.VISIBLE && !isShowBefore) {
            binding.vInboxCount.setScaleX(0F);
            binding.vInboxCount.setScaleY(0F);

            binding.vInboxCount.post(new Runnable() {
                @Override
                public void run() {
                    binding.vInboxCount.setPivotX(binding.vInboxCount.getWidth() * 0.5F);
                    binding.vInboxCount.setPivotY(binding.vInboxCount.getHeight() * 0.5F);
                    inboxCountAnimator = ValueAnimator.ofFloat(0F, 1F);
                    inboxCountAnimator.setInterpolator(new OvershootInterpolator(3));
                    inboxCountAnimator.addUpdateListener(new ValueAnimator
                            .AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            binding.vInboxCount.setScaleX(value);
                            binding.vInboxCount.setScaleY(value);
                        }
                    });
                    inboxCountAnimator.start();
                }
            });
        }
    }

    /**
     * Stored for when TodayFragment is created or shown, and forwarded now if the fragment exists.
     */
    @Override
    public void setNearestTicket(UserTicketModel nearestTicket) {
        this.nearestTicket = nearestTicket;

        if (todayFragment != null) {
            ((TodayFragment) todayFragment).setNearestTicket(nearestTicket);
        }
    }

    /**
     * Jumps a running ticket-badge animation to its end value, full scale; otherwise nothing
     * happens.
     */
    public void endTicketCountAnimator() {
        if (ticketCountAnimator != null && ticketCountAnimator.isRunning()) {
            ticketCountAnimator.end();
        }
    }

    @Override
    public Observable<Void> onTicketCountClicked() {
        return RxView.clicks(binding.vTicketCount);
    }

    @Override
    public Observable<Void> onInboxCountClicked() {
        return RxView.clicks(binding.vInboxCount);
    }

    @Override
    public void goToTicketList() {
        MainActivity.this.startActivity(new Intent(this, TicketListActivity.class));
    }

    @Override
    public void goToInbox() {
        MainActivity.this.startActivity(new Intent(this, InboxActivity.class));
    }

    /**
     * Signals the presenter on unSubscribeTicketCountObservable and tells the cinema and today
     * fragments that exist to drop their data subscriptions; unSubscribeGetFavorite below does the
     * same without the signal.
     */
    @Override
    public void unSubscribeTicketCount() {
        Timber.d("unSubscribeTicketCount");
        unSubscribeTicketCountObservable.onNext(null);
        if (cinemaFragment != null) {
            ((CinemaFragment) cinemaFragment).unSubscribeGetFavorite();
        }

        if (todayFragment != null) {
            ((TodayFragment) todayFragment).unSubscribeData();
        }
    }

    @Override
    public void unSubscribeGetFavorite() {
        Timber.d("unSubscribeGetFavorite");
        if (cinemaFragment != null) {
            ((CinemaFragment) cinemaFragment).unSubscribeGetFavorite();
        }

        if (todayFragment != null) {
            ((TodayFragment) todayFragment).unSubscribeData();
        }
    }

    /**
     * Setting the text fires the textChanges streams, so the button state and clear icons update
     * as well.
     */
    @Override
    public void clearEmailPassword() {
        binding.etEmail.setText("");
        binding.etPassword.setText("");
    }

    /**
     * Maps each email edit to whether sign-in may be enabled: a matching email and a password of
     * more than five characters. RxTextView emits the current text on subscribe as well. The
     * mapping also shows or hides the clear icon and drops its error margin.
     */
    @Override
    public Observable<Boolean> onEmailChanged() {
        return RxTextView.textChanges(binding.etEmail).switchMap(new Func1<CharSequence, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(CharSequence email) {
                binding.ivClearEmail.setVisibility(email.length() == 0 ? View.GONE : View.VISIBLE);
                setClearHaveRightMargin(binding.ivClearEmail, false);

                if (email.length() != 0) {
                    if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
                        return Observable.just(false);
                    } else {
                        if (binding.etPassword.getText().length() > 5) {
                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * Same as onEmailChanged for password edits. It calls validateEmail, which can put an error on
     * the email field while the password is being typed.
     */
    @Override
    public Observable<Boolean> onPasswordChanged() {
        return RxTextView.textChanges(binding.etPassword).switchMap(new Func1<CharSequence, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(CharSequence password) {
                binding.ivClearPassword.setVisibility(password.length() == 0 ? View.GONE : View.VISIBLE);
                setClearHaveRightMargin(binding.ivClearPassword, false);

                if (password.length() > 5) {
                    if (validateEmail()) {
                        return Observable.just(true);
                    } else {
                        return Observable.just(false);
                    }
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    @Override
    public void setSignInButtonEnable(boolean isEnable) {
        binding.btnSignIn.setEnabled(isEnable);
    }


    @Override
    public Observable<Void> onClearEmailClicked() {
        return RxView.clicks(binding.ivClearEmail);
    }

    @Override
    public Observable<Void> onClearPasswordClicked() {
        return RxView.clicks(binding.ivClearPassword);
    }

    @Override
    public void clearEmail() {
        binding.etEmail.setText("");
    }

    @Override
    public void clearPassword() {
        binding.etPassword.setText("");
    }


    /**
     * Sets the Analytics user id on the shared tracker so later hits carry it, and sends one UX
     * "User Sign In" event.
     */
    @Override
    public void analyticsSetUserId(String uid) {
        Tracker tracker = ((SfApplication) getApplication()).getDefaultTracker();
        tracker.set("&uid", uid);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("User Sign In")
                .build());
    }

    /**
     * On API 25 and up, replaces all dynamic launcher shortcuts with a single "Ticket" entry that
     * opens TicketListActivity; shortcut intents need an action, hence ACTION_VIEW.
     */
    @Override
    public void setTicketShortcut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            ShortcutInfo info = new ShortcutInfo.Builder(this, "ticketList")
                    .setShortLabel("Ticket")
                    .setIcon(Icon.createWithResource(this, R.drawable.ticket_icon))
                    .setIntent(new Intent(this, TicketListActivity.class).
                            setAction(Intent.ACTION_VIEW))
                    .build();
            if (shortcutManager != null) {
                shortcutManager.setDynamicShortcuts(Collections.singletonList(info));
            }
        }
    }

    @Override
    public void showAnnouncement(AnnouncementApi announcementApi) {
        showMessageDialog(announcementApi.getMessage());
    }

    /**
     * Builds the localized token-expired text and adds the error in parentheses on a new line when
     * there is one; error "E1" gives the message, a newline, then "(E1)". The same text fills both
     * StringLanguage arguments, and the dialog's button brings back the sign-in screen.
     */
    @Override
    public void showTokenError(String error) {
        String message = LanguageUtil.getStringLanguage(this,
                new StringLanguage(getResources().getStringArray(R.array.token_expired)));

        String dialogMessage;
        if (error == null || error.length() == 0) {
            dialogMessage = message;
        } else {
            dialogMessage = message + "\n" + "(" + error + ")";
        }
        showMessageDialog(new StringLanguage(dialogMessage, dialogMessage),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLogin();
                    }
                });
    }

    /**
     * Dismisses any dialog already under the tag "imageDialog" before showing a new one.
     * isImageDialogAppeared follows this and is saved across recreation.
     */
    @Override
    public void showImageDialog(String imageUrl) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("imageDialog");
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
            isImageDialogAppeared = false;
        }

        DialogFragment imageDialogFragment = ImageDialogFragment.newInstance(imageUrl);
        imageDialogFragment.show(fragmentManager, "imageDialog");
        isImageDialogAppeared = true;
    }

    @Override
    public void hideImageDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("imageDialog");
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
            isImageDialogAppeared = false;
        }
    }

    /**
     * On API 26 and up, creates the "all" channel with high importance, lights and vibration.
     * Creating an id that already exists does not reset an importance the user has changed.
     */
    @Override
    public void setNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("all", "All", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("All notification");
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Passes the title wrapped with Parceler and the promotion link with the current language
     * appended as lang; a link ".../p1" with language L becomes ".../p1?lang=L".
     */
    @Override
    public void goToPromotionDetail(PromotionApi promotionApi) {
        Intent intent = new Intent(this, PromotionDetailActivity.class);
        intent.putExtra("promotion_title_language", Parcels
                .wrap(promotionApi.getTitle()));

        String language = getLanguage();
        intent.putExtra("url", promotionApi.getLink() + "?lang=" + language);

        startActivity(intent);
    }

    @Override
    public void setProgressVisibility(boolean isShow) {
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    /**
     * Returns at once if the splash is already up. Otherwise it captures the normal layout as
     * resetConstraintSet, applies the splash layout and starts vCircle's fill. After the fill the
     * stored uid decides: with a uid, Analytics gets it and the chain waits for the next
     * now-showing view-holder event; with none, showLogin runs and nothing is emitted. Each item
     * reaching the end calls hideSplash(800).
     */
    private void showSplash() {
        if (isShowSplash) {
            return;
        }

        binding.flAction.setVisibility(View.GONE);
        resetConstraintSet = new ConstraintSet();
        resetConstraintSet.clone(binding.clMain);
        splashConstraintSet = getSplashConstraintSet();
        splashConstraintSet.applyTo(binding.clMain);
        isShowSplash = true;

        binding.vCircle.setVisibility(View.VISIBLE);
        binding.ivPoweredByKBank.setVisibility(View.VISIBLE);
        // switchMap drops the wait begun for an older uid value when a newer one arrives.
        splashAnimatedSubscription = binding.vCircle.fillCircle()
                .switchMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        return SfAuth.uidObservable(MainActivity.this);
                    }
                })
                .switchMap(new Func1<String, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(String uid) {
                        if (uid != null) {
                            analyticsSetUserId(uid);
                            return NowShowingPopulateViewHolderEvents.instanceOf().getEvents();
                        } else {
                            showLogin();
                        }

                        return Observable.empty();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Timber.d("hideSplash fillCircle");

                        hideSplash(800);
                    }
                });

    }

    /**
     * Copies the current layout and changes it for the splash. The logo is fixed at 120 by 48 dp
     * converted with the density, so at density 3 it is 360 by 144 px; the toolbar shadow sits
     * under the bottom margin view and the toolbar is pinned to the parent's top.
     */
    private ConstraintSet getSplashConstraintSet() {
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clMain);
        set.constrainWidth(R.id.ivSFLogo, (int) (120 * getResources().getDisplayMetrics()
                .density));
        set.constrainHeight(R.id.ivSFLogo, (int) (48 * getResources().getDisplayMetrics()
                .density));

        set.setMargin(R.id.vShadowToolBar, ConstraintSet.TOP, 0);
        set.connect(R.id.vShadowToolBar, ConstraintSet.TOP, R.id.vBottomBarMargin, ConstraintSet
                .BOTTOM, 0);

        set.connect(R.id.vToolBar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        return set;
    }

    /**
     * Tells the presenter, through subscribeUserInfoObservable, and the cinema, more and today
     * fragments that exist to start their user-data subscriptions; hideSplash calls this once the
     * screen is uncovered.
     */
    private void subscribeUserInfo() {
        Timber.d("subscribeUserInfoObservable");
        subscribeUserInfoObservable.onNext(null);
        if (cinemaFragment != null) {
            ((CinemaFragment) cinemaFragment).subscribeGetFavorite();
        }

        if (moreFragment != null) {
            ((MoreFragment) moreFragment).subscribeUserInfo();
        }

        if (todayFragment != null) {
            ((TodayFragment) todayFragment).subscribeData();
        }
    }

    /**
     * Without the overlay it only calls subscribeUserInfo. With the sign-in controls showing it
     * runs three steps: 400 ms moves the logo and controls away as showProgress does, then
     * duration ms to the splash layout, then duration ms to resetConstraintSet. A bare splash goes
     * straight to resetConstraintSet in duration ms. The final step's end re-binds data,
     * subscribes to user data, posts SplashHiddenEvent and only then clears isShowSplash.
     */
    private void hideSplash(long duration) {
        if (!isShowSplash) {
            Timber.d("subscribeUserInfo hideSplash false");
            subscribeUserInfo();
            return;
        }

        binding.progressBar.setVisibility(View.GONE);

        // A visible Facebook button means the sign-in layout is on screen.
        if (binding.btnFacebookLogin.getVisibility() == View.VISIBLE) {
            setUpConstraintTransition(400, new MyTransitionListener() {
                @Override
                public void onTransitionEnd() {
                    setUpConstraintTransition(duration, new MyTransitionListener() {
                        @Override
                        public void onTransitionEnd() {
                            setUpConstraintTransition(duration, null);
                            resetConstraintSet.applyTo(binding.clMain);
                            Timber.d("subscribeUserInfo hideSplash facebook end");

                            binding.invalidateAll();
                            subscribeUserInfo();
                            SplashHiddenEvent.instanceOf().setEvent(null);
                            isShowSplash = false;
                        }
                    });


                    ConstraintSet set = new ConstraintSet();
                    set.clone(getSplashConstraintSet());
                    set.applyTo(binding.clMain);
                }
            });

            ConstraintSet set = new ConstraintSet();
            set.clone(binding.clMain);

            set.connect(R.id.ivSFLogo, ConstraintSet.TOP, R.id.vToolBar, ConstraintSet.TOP);
            set.connect(R.id.ivSFLogo, ConstraintSet.BOTTOM, R.id.vToolBar, ConstraintSet.BOTTOM);

            set.clear(R.id.btnFacebookLogin, ConstraintSet.BOTTOM);
            set.connect(R.id.btnFacebookLogin, ConstraintSet.TOP, R.id.vBottomBarMargin,
                    ConstraintSet.BOTTOM);

            set.clear(R.id.etEmail, ConstraintSet.BOTTOM);
            set.connect(R.id.etEmail, ConstraintSet.TOP, R.id.vBottomBarMargin, ConstraintSet
                    .BOTTOM);

            set.clear(R.id.btnSignIn, ConstraintSet.BOTTOM);
            set.connect(R.id.btnSignIn, ConstraintSet.TOP, R.id.vBottomBarMargin, ConstraintSet
                    .BOTTOM);
            set.applyTo(binding.clMain);
        } else {
            setUpConstraintTransition(duration, new MyTransitionListener() {
                @Override
                public void onTransitionEnd() {
                    Timber.d("subscribeUserInfo hideSplash email end");
                    subscribeUserInfo();
                    binding.invalidateAll();
                    SplashHiddenEvent.instanceOf().setEvent(null);
                    isShowSplash = false;
                }
            });
            resetConstraintSet.applyTo(binding.clMain);
        }

        // Ends the splash chain now, so no further now-showing event can call hideSplash again.
        if (splashAnimatedSubscription != null && !splashAnimatedSubscription.isUnsubscribed()) {
            splashAnimatedSubscription.unsubscribe();
        }
    }

    /**
     * Stops the splash chain when the activity leaves the screen; only showSplash starts one
     * again.
     */
    @Override
    protected void onStop() {
        if (splashAnimatedSubscription != null && !splashAnimatedSubscription
                .isUnsubscribed()) {
            splashAnimatedSubscription.unsubscribe();
        }

        super.onStop();
    }

    /**
     * Callback for the end of a setUpConstraintTransition; a cancelled transition never calls it.
     */
    interface MyTransitionListener {
        void onTransitionEnd();
    }

    /**
     * Starts a ChangeBounds transition on clMain. TransitionManager.go records the current bounds,
     * so the ConstraintSet applied right after is what animates. A duration of 0 serves as an
     * instant step whose end listener starts the next animated step, and DecelerateInterpolator(2)
     * slows each move toward its end.
     */
    private void setUpConstraintTransition(final long duration, final
    MyTransitionListener listener) {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setDuration(duration);
        bounds.setInterpolator(new DecelerateInterpolator(2));
        bounds.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (listener != null) {
                    listener.onTransitionEnd();
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.go(new Scene(binding.clMain), bounds);
    }

    /**
     * Signals the presenter on tokenRefreshObservable; myReceiver calls it on each broadcast.
     */
    public void setNewToken() {
        tokenRefreshObservable.onNext(null);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Message dialogs pass 1 as DialogUtil's third argument and the confirm dialog passes 2; only
     * the confirm dialog supplies a cancel listener.
     */
    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener
            listener) {
        DialogUtil.show(this, message, 1,
                listener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message,
                                  DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener) {
        DialogUtil.show(this, message, 2,
                okListener, cancelListener);
    }

    public MainFragmentType getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public boolean isImageDialogAppeared() {
        return isImageDialogAppeared;
    }

    public boolean isShowSplash() {
        return isShowSplash;
    }

    /**
     * These return the subjects themselves, so a subscriber sees only items emitted after it
     * subscribes.
     */
    @Override
    public Observable<Void> onCheckNewVersionAvailable() {
        return checkNewVersionAvailableObservable;
    }

    @Override
    public Observable<EmailPassword> onForgetPassword() {
        return forgetPasswordObservable;
    }

    @Override
    public Observable<EmailPassword> onSignInEmail() {
        return signInEmailObservable;
    }

    @Override
    public Observable<String> onSignInWithFacebookToken() {
        return signInWithFacebookTokenObservable;
    }

    @Override
    public Observable<EmailPassword> onSignUpEmail() {
        return signUpEmailObservable;
    }

    @Override
    public Observable<Void> onSubscribeUserInfoCalled() {
        return subscribeUserInfoObservable;
    }

    @Override
    public Observable<Void> onTokenRefresh() {
        return tokenRefreshObservable;
    }

    @Override
    public Observable<Void> onUnSubscribeTicketCountCalled() {
        return unSubscribeTicketCountObservable;
    }


    /**
     * Called after updateApp registers this activity. DOWNLOADED offers the restart snackbar,
     * INSTALLED shows a message and stops listening, and other states are ignored.
     */
    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            popupSnackbarForState("An update has just been downloaded.",
                    Snackbar.LENGTH_LONG);
            appUpdateManager.unregisterListener(this);
        }
    }

    /**
     * While the skip link is visible, back acts as a tap on skip. Otherwise, on devices with
     * Huawei services but no Google Play services, back sends the user to the home screen and
     * keeps this activity alive instead of finishing it.
     */
    @Override
    public void onBackPressed() {
        if (binding.tvSkip.getVisibility() == View.VISIBLE) {
            binding.tvSkip.performClick();
        } else {
            if (!SfAuth.isGooglePlayServicesAvailable(this) &&
                    SfAuth.isHuaweiMobileServicesAvailable(this)) {
                Timber.d("onBackPressed home");

                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else {
                Timber.d("onBackPressed finish");
                super.onBackPressed();
            }
        }
    }

}
