/*
 * Drives the account menu screen as the view half of a ThirtyInch pair: MorePresenter subscribes
 * to the click and event observables exposed here and calls back the navigation, dialog and
 * display methods. Tapping the avatar runs a chain of camera permission, then a gallery-or-camera
 * chooser, then onActivityResult, which opens CropActivity with size limits measured from
 * maxBitmapView. The pending photo URI and those limits are saved and restored across recreation,
 * because the camera may run while this fragment is destroyed. Two pending flags carry club card
 * actions across login and across moments when the fragment is not resumed. Localized labels are
 * re-applied in onResume whenever the app language has changed.
 */
package com.aldano.sf.ui.main.mainscreen.more;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.RxBus.MainFragmentChangedEvent;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.FragmentMoreBinding;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.crop.CropActivity;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.MainFragmentType;
import com.aldano.sf.ui.main.MainView;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubCardActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardchoose.ClubCardChooseActivity;
import com.aldano.sf.ui.main.mainscreen.more.consent.ConsentActivity;
import com.aldano.sf.ui.main.mainscreen.more.coupon.CouponActivity;
import com.aldano.sf.ui.main.mainscreen.more.genrefavorite.GenreFavoriteActivity;
import com.aldano.sf.ui.main.mainscreen.more.inbox.InboxActivity;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.LoyaltyFragment;
import com.aldano.sf.ui.main.mainscreen.more.setting.SettingActivity;
import com.aldano.sf.ui.promotionlist.PromotionListActivity;
import com.aldano.sf.ui.ticketlist.TicketListActivity;
import com.aldano.sf.ui.webviewincident.WebviewIncidentActivity;
import com.aldano.sf.util.CollectionBindingUtil;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.FileUtils;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.UnitUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class MoreFragment extends TiFragment<MorePresenter, MoreView> implements MoreView {

    /**
     * Intent extra key carrying the web page address that goToContactUs and goToGroupBooking build
     * for WebviewIncidentActivity.
     */
    public static final String EXTRA_URL = "EXTRA_URL";

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    private static final String TAG = "MoreFragment";

    /**
     * Bundle keys written in onSaveInstanceState and read back in onActivityCreated.
     */
    private static final String STATE_CURRENT_PHOTO_PATH = "STATE_CURRENT_PHOTO_PATH";
    private static final String STATE_MAX_BITMAP_WIDTH = "STATE_MAX_BITMAP_WIDTH";
    private static final String STATE_MAX_BITMAP_HEIGHT = "STATE_MAX_BITMAP_HEIGHT";

    private static final int PERMISSION_REQUEST_STORAGE = 2;

    /**
     * Starts empty, so a first setAvatar call with an empty string returns at the equality check
     * and leaves whatever image the layout already shows.
     */
    private String avatarUrl = "";

    /**
     * Set in onAttach by casting the host context, so the host must implement MainView or
     * attaching throws ClassCastException.
     */
    private MainView mMainView;

    /**
     * PublishSubjects turn calls on this view into events for the presenter; anything emitted
     * before the presenter subscribes is not replayed.
     */
    private PublishSubject<Void> subscribeUserInfoObservable = PublishSubject.create();
    private PublishSubject<Void> logoutObservable = PublishSubject.create();

    private FragmentMoreBinding binding;

    private LoyaltyFragment loyaltyFragment;

    /**
     * Request code for the chooser started in getImageIntent and matched in onActivityResult.
     */
    private static final int SELECT_PICTURE = 1;
    public static final int CROP_IMAGE = 3;

    /**
     * Content URI the camera app is told to write into. It is kept because a camera result can
     * arrive with no data, in which case onActivityResult falls back to this URI.
     */
    private Uri mCurrentPhotoUri;
    /**
     * -1 differs from any language LanguageUtil reports other than -1, so the first onResume
     * always applies the localized labels.
     */
    private int currentLanguage = -1;

    /**
     * Measured from maxBitmapView each time the chooser opens and handed to CropActivity as its
     * size limits.
     */
    private int maxBitmapHeight;
    private int maxBitmapWidth;
    /**
     * While true, showClubCard and showClubCardLink navigate. Opening either screen clears it, so
     * a single login leads to at most one automatic jump.
     */
    private boolean isShowClubCardPending = false;
    private RxPermissions rxPermissions;
    /**
     * Held so onDestroyView can end the avatar click chain that onCreateView creates again for
     * each new view.
     */
    private Subscription changeAvatarClickedSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because the avatar click chain composes with it.
        rxPermissions = new RxPermissions(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Timber.tag applies only to the next log call made on this thread.
        Timber.tag(TAG);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);

        // Every tap goes through ensureEach, which emits one Permission result per tap. Because
        // throttleFirst sits after it, each tap still reaches the permission request; only results
        // that arrive within one second of a handled result are dropped.
        changeAvatarClickedSubscription = RxView.clicks(binding.ivAvatar)
                .compose(rxPermissions.ensureEach(Manifest.permission.CAMERA))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        Timber.i("Permission result " + permission);
                        // Granted opens the chooser. Denied with no rationale to show means the
                        // system will not ask again, so a dialog offers the app settings screen
                        // instead. Denied with a rationale shows nothing, and the next tap asks
                        // again.
                        if (permission.granted) {
                            getImageIntent();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            StringLanguage cameraPermissionText = new StringLanguage(getResources().getStringArray(R.array.dialog_camera_permission_text));
                            showMessageDialog(cameraPermissionText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent appSettingsIntent = new Intent();
                                    appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package" URI naming this app makes the settings action
                                    // open this app's own details page.
                                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                    appSettingsIntent.setData(uri);
                                    startActivity(appSettingsIntent);
                                }
                            });
                        }
                    }
                });

        // The presenter's click observables bind to views of this binding, so they are only valid
        // after this point.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loyalty fragment is declared in the layout and looked up only once the view exists;
        // it may be null, which onResume checks.
        loyaltyFragment = (LoyaltyFragment) getChildFragmentManager().findFragmentById(R.id.fragmentLoyalty);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are rewritten only when the language differs from the last one applied. For
        // example, after the user switches language in SettingActivity and returns, the stored
        // value no longer matches, so every label below is set again.
        if (currentLanguage != LanguageUtil.getCurrentLanguage(getActivity())) {
            currentLanguage = LanguageUtil.getCurrentLanguage(getActivity());
            if (binding != null) {
                if (binding.vBookingHistory != null)
                    LanguageUtil.setTextLanguageResource(binding.tvBookingHistory, R.array.booking_history);
                if (binding.tvPromotions != null)
                    LanguageUtil.setTextLanguageResource(binding.tvPromotions, R.array.promotions);
                if (binding.tvCoupons != null)
                    LanguageUtil.setTextLanguageResource(binding.tvCoupons, R.array.coupons);
                if (binding.tvSettings != null)
                    LanguageUtil.setTextLanguageResource(binding.tvSettings, R.array.settings);
                if (binding.tvConsent != null)
                    LanguageUtil.setTextLanguageResource(binding.tvConsent, R.array.consent);
                if (binding.tvLogout != null)
                    LanguageUtil.setTextLanguageResource(binding.tvLogout, R.array.log_out);
                if (binding.btnSignIn != null)
                    LanguageUtil.setTextLanguageResource(binding.btnSignIn, R.array.sign_in);
                if (binding.tvHello != null)
                    LanguageUtil.setTextLanguageResource(binding.tvHello, R.array.hello);
                if (binding.tvClubCard != null)
                    LanguageUtil.setTextLanguageResource(binding.tvClubCard, R.array.club_card);
                if (binding.vInbox != null)
                    LanguageUtil.setTextLanguageResource(binding.tvInbox, R.array.inbox);
                if (binding.vGenreFavorite != null)
                    LanguageUtil.setTextLanguageResource(binding.tvGenreFavorite, R.array.genre_favorite);
                if (binding.tvContactUs != null)
                    LanguageUtil.setTextLanguageResource(binding.tvContactUs, R.array.contact_us);
                if (binding.tvGroupBooking != null)
                    LanguageUtil.setTextLanguageResource(binding.tvGroupBooking, R.array.group_booking);
                LanguageUtil.setTextLanguageResource(binding.tvNeedVerify, R.array.card_need_verify);
            }
            // The child loyalty fragment keeps its own texts, so it is told separately.
            if (loyaltyFragment != null) {
                loyaltyFragment.onLanguageChanged();
            }
        }

        // Replays a club card click that clickClubCard recorded while the fragment was not
        // resumed. It is posted to the view's queue so it fires after this resume pass, through
        // the same subject the presenter receives via onClubCardClicked.
        if (isClubCardClickPending) {
            isClubCardClickPending = false;
            if(binding != null)
                binding.vClubCard.post(new Runnable() {
                    @Override
                    public void run() {
                        clubCardClickSubject.onNext(null);
                    }
                });
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the click chain so it no longer holds this view's binding once the view is gone.
        if(changeAvatarClickedSubscription != null && !changeAvatarClickedSubscription.isUnsubscribed())
            changeAvatarClickedSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainView = (MainView) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with RESULT_OK goes to CropActivity with the same size limits that were
        // measured when the chooser opened.
        if (requestCode == SELECT_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(getActivity(), CropActivity.class);
                Timber.d("putExtra maxBitmapWidth: " + maxBitmapWidth + " maxBitmapHeight: " + maxBitmapHeight);
                intent.putExtra("EXTRA_MAX_BITMAP_WIDTH", maxBitmapWidth);
                intent.putExtra("EXTRA_MAX_BITMAP_HEIGHT", maxBitmapHeight);

                // Camera apps that wrote to EXTRA_OUTPUT may return no data, so the URI created in
                // getImageIntent is used instead and announced to the media scanner. With neither
                // URI available, the crop step is skipped and only an error is logged.
                if (data == null || data.getData() == null) {
                    if (mCurrentPhotoUri == null) {
                        Timber.e("Cannot get cropped photo.");
                        return;
                    }
                    galleryAddPic();
                    intent.putExtra("EXTRA_IMAGE_URI", mCurrentPhotoUri.toString());
                } else {
                    // A gallery pick returns the chosen content URI in the result data.
                    intent.putExtra("EXTRA_IMAGE_URI", data.getData().toString());
                }

                startActivity(intent);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Timber.e("Get cropped photo error.");
            }
        }
    }

    /**
     * Broadcasts the captured photo URI to the media scanner; it does nothing if no camera URI was
     * created.
     */
    private void galleryAddPic() {
        if(mCurrentPhotoUri == null) return;
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(mCurrentPhotoUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    private void getImageIntent() {
        final Activity activity = getActivity();
        if (activity == null) return;
        // The limits are read from fields of maxBitmapView at this moment and stored so they can
        // be saved and passed on later.
        binding.maxBitmapView.invalidate();
        maxBitmapWidth = binding.maxBitmapView.maxWidth;
        maxBitmapHeight = binding.maxBitmapView.maxHeight;

        Intent intent = new Intent();
        // Show only images, no videos or anything else
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go

            // Continue only if the File was successfully created
            mCurrentPhotoUri = null;
            // A fresh file name is used for each chooser launch. A null result means no target
            // could be created, so the camera option is dropped.
            mCurrentPhotoUri = FileUtils.createContentUri(activity,
                    FileUtils.createFileName());

            if (mCurrentPhotoUri != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
            } else {
                cameraIntent = null;
            }
        }
        // Chooser of filesystem options.
        Intent chooserIntent = Intent.createChooser(intent, "Select or take a new Picture");
        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        // Whichever option the user picks reports back to onActivityResult under SELECT_PICTURE.
        startActivityForResult(chooserIntent, SELECT_PICTURE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole URI string is saved, and restore parses it back, so the URI keeps the scheme
        // it was created with in getImageIntent.
        outState.putString(STATE_CURRENT_PHOTO_PATH, mCurrentPhotoUri == null ? null : mCurrentPhotoUri.toString());
        // Saving the limits lets CropActivity receive the same values after the fragment is
        // recreated while the picker is open.
        outState.putInt(STATE_MAX_BITMAP_WIDTH, maxBitmapWidth);
        outState.putInt(STATE_MAX_BITMAP_HEIGHT, maxBitmapHeight);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The limits default to 2048 only when the keys are missing from the bundle; a saved value
        // of 0 is restored as 0.
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString(STATE_CURRENT_PHOTO_PATH);
            if (photoPath != null) {
                mCurrentPhotoUri = Uri.parse(photoPath);
            }
            maxBitmapWidth = savedInstanceState.getInt(STATE_MAX_BITMAP_WIDTH, 2048);
            maxBitmapHeight = savedInstanceState.getInt(STATE_MAX_BITMAP_HEIGHT, 2048);

            // Publishes a fragment-changed event whenever this fragment is rebuilt from saved
            // state, separate from the one sent when the enter animation ends.
            MainFragmentChangedEvent.instanceOf().setEvent(3);
        }
    }

    @NonNull
    @Override
    public MorePresenter providePresenter() {
        // ThirtyInch calls this to create the presenter that drives this view.
        return new MorePresenter();
    }

    @Override
    public void setSignInButtonVisibility(boolean isVisible) {
        // When signed out, the sign-in button shows and the name, greeting and friend row turn
        // INVISIBLE rather than GONE, so they keep their space and the header layout does not
        // shift.
        binding.btnSignIn.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        binding.tvName.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);

        binding.tvHello.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        binding.llFriend.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setLogoutButtonVisibility(boolean isVisible) {
        Timber.d("setLogoutButtonVisibility: %s", isVisible);

        // Each change is posted to its view's queue, so it runs on the UI thread after the current
        // pass.
        binding.vLogout.post(new Runnable() {
            @Override
            public void run() {
                binding.vLogout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
        binding.ivLogout.post(new Runnable() {
            @Override
            public void run() {
                binding.ivLogout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
        binding.tvLogout.post(new Runnable() {
            @Override
            public void run() {
                binding.tvLogout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
        binding.ivLogoutArrow.post(new Runnable() {
            @Override
            public void run() {
                binding.ivLogoutArrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });

        binding.ivCamera.post(new Runnable() {
            @Override
            public void run() {
                binding.ivCamera.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
        binding.ivAvatar.post(new Runnable() {
            @Override
            public void run() {
                // Clickability follows the same flag as the logout row. Once RxView has set its
                // listener, making the avatar unclickable stops taps from reaching the permission
                // chain while the logout row is hidden.
                binding.ivAvatar.setClickable(isVisible);
            }
        });
    }

    @Override
    public void showToast(CharSequence msg, boolean isLongDuration) {
        Toast.makeText(getActivity(), msg, isLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLogin() {
        mMainView.showLogin();
    }

    @Override
    public void goToTicketList() {
        // Each menu navigation records an analytics event, then stops the ticket count animation
        // on the host. The host cast means it must be MainActivity, or this throws
        // ClassCastException.
        GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(), "more", "more", "select_booking_history", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        ((MainActivity) getActivity()).endTicketCountAnimator();
        Intent intent = new Intent(getActivity(), TicketListActivity.class);
        startActivity(intent);
    }

    @Override
    public void goToPromotionList() {
        GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(), "more", "more", "select_promotion_list", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        ((MainActivity) getActivity()).endTicketCountAnimator();
        Intent intent = new Intent(getActivity(), PromotionListActivity.class);
        startActivity(intent);
    }

    @Override
    public void goToCouponList() {
        GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(), "more", "more", "select_coupon_list", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        ((MainActivity) getActivity()).endTicketCountAnimator();
        Intent intent = new Intent(getActivity(), CouponActivity.class);
        startActivity(intent);
    }

    @Override
    public void goToSetting() {
        GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(), "more", "more", "select_settings", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        ((MainActivity) getActivity()).endTicketCountAnimator();
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void goToConsent() {
        // requireActivity throws IllegalStateException when the fragment is detached, whereas the
        // sibling methods get null from getActivity.
        GoogleAnalyticsUtil.track((SfApplication) requireActivity().getApplication(), "more", "more", "select_settings", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        ((MainActivity) requireActivity()).endTicketCountAnimator();
        Intent intent = new Intent(getActivity(), ConsentActivity.class);
        startActivity(intent);
    }

    @Override
    public void goToClubCardLink() {
        // The pending flag is cleared before navigating so that a later showClubCard or
        // showClubCardLink call does not open the screen again.
        isShowClubCardPending = false;
        Intent intent = new Intent(getActivity(), ClubCardChooseActivity.class);
        startActivity(intent);
    }

    @Override
    public void goToClubCard() {
        isShowClubCardPending = false;
        Intent intent = new Intent(getActivity(), ClubCardActivity.class);
        startActivity(intent);
    }

    @Override
    public void goToInbox() {
        Intent intent = new Intent(getActivity(), InboxActivity.class);
        startActivity(intent);
    }

    @Override
    public void goToGenreFavorites() {
        Intent intent = new Intent(getActivity(), GenreFavoriteActivity.class);
        startActivity(intent);
    }

    @Override
    public void setAvatar(String avatar, boolean existFromFb) {
        // An unchanged URL returns early, so repeated presenter updates do not trigger a reload.
        if(this.avatarUrl.equals(avatar)) return;

        this.avatarUrl = avatar;

        if (avatar.length() == 0)
            binding.ivAvatar.setImageResource(R.drawable.human);
        else {
            // Posted so the load runs once the view is attached. It stops if the activity is gone
            // or finishing, since Glide.with rejects a destroyed activity.
            binding.ivAvatar.post(new Runnable() {
                @Override
                public void run() {
                    if(getActivity() == null) return;
                    if(getActivity().isFinishing()) return;
                    // The size is 76dp in pixels; at a density of 3 that is 228. The existFromFb
                    // URL then gets "&width=228&height=228", and any other URL gets
                    // "=w228-h228-p-nu-rw". The field avatarUrl is read at run time, so the latest
                    // value set wins.
                    int pixels = UnitUtil.dpToPx(getActivity(), 76);
                    final String uri;
                    if (existFromFb) {
                        uri = avatarUrl + "&width=" + pixels + "&height=" + pixels;
                    } else {
                        uri = avatarUrl + "=w" + pixels + "-h" + pixels + "-p-nu-rw";
                    }
                    Timber.d("load uri: " + uri);
                    Glide.with(getActivity())
                            .load(uri)
                            .circleCrop()
                            .placeholder(R.drawable.human)
                            .into(binding.ivAvatar);
                }
            });
        }
    }

    @Override
    public void goToContactUs(String userId, String registrationId) {
        Intent intent = new Intent(getActivity(), WebviewIncidentActivity.class);
        Uri.Builder builder = Uri.parse("https://www.cinema-portal.example/incident/contactus")
                .buildUpon()
                .appendQueryParameter("lang", LanguageUtil.getCurrentLanguageStr(getActivity()))
                .appendQueryParameter("client", "and");
        // uid is added whenever userId is non-null, and sfp only when both are non-null. A
        // registrationId without a userId is dropped. For example, userId "7" with a null
        // registrationId yields the lang, client and uid parameters only.
        Uri uri = userId != null ? (registrationId != null ? builder.appendQueryParameter("uid", userId)
                .appendQueryParameter("sfp", registrationId).build() :
                builder.appendQueryParameter("uid", userId).build()) :
                builder.build();
        intent.putExtra(EXTRA_URL, uri.toString());
        // The title is resolved in the current language so the web screen can show it before the
        // page loads.
        intent.putExtra("EXTRA_INITIAL_TITLE", LanguageUtil.getStringLanguage(getActivity(), getResources().getStringArray(R.array.contact_us)));
        startActivity(intent);
    }

    @Override
    public void goToGroupBooking(String userId, String registrationId) {
        Intent intent = new Intent(getActivity(), WebviewIncidentActivity.class);
        Uri.Builder builder = Uri.parse("https://www.cinema-portal.example/incident/groupbook")
                .buildUpon()
                .appendQueryParameter("lang", LanguageUtil.getCurrentLanguageStr(getActivity()))
                .appendQueryParameter("client", "and");
        // Same parameter rules as goToContactUs, applied to the group booking page.
        Uri uri = userId != null ? (registrationId != null ? builder.appendQueryParameter("uid", userId)
                .appendQueryParameter("sfp", registrationId).build() :
                builder.appendQueryParameter("uid", userId).build()) :
                builder.build();
        intent.putExtra(EXTRA_URL, uri.toString());
        intent.putExtra("EXTRA_INITIAL_TITLE", LanguageUtil.getStringLanguage(getActivity(), getResources().getStringArray(R.array.group_booking)));
        startActivity(intent);
    }

    /**
     * Carries club card clicks triggered in code (clickClubCard and the resume replay) alongside
     * real taps.
     */
    PublishSubject<Void> clubCardClickSubject = PublishSubject.create();

    @Override
    public Observable<Void> onSignInClicked() {
        // Each call wraps a view of the current binding, so these may only be called after
        // onCreateView. RxView.clicks sets the view's single OnClickListener, so a second
        // subscription to the same view replaces the first.
        return RxView.clicks(binding.btnSignIn);
    }

    @Override
    public Observable<Void> onBookingHistoryClicked() {
        return RxView.clicks(binding.vBookingHistory);
    }

    @Override
    public Observable<Void> onPromotionClicked() {
        return RxView.clicks(binding.vPromotions);
    }

    @Override
    public Observable<Void> onCouponClicked() {
        return RxView.clicks(binding.vCoupons);
    }

    @Override
    public Observable<Void> onSettingClicked() {
        return RxView.clicks(binding.vSettings);
    }

    @Override
    public Observable<Void> onConsentClicked() {
        return RxView.clicks(binding.vConsent);
    }

    @Override
    public Observable<Void> onLogOutClicked() {
        return RxView.clicks(binding.vLogout);
    }

    @Override
    public Observable<Void> onClubCardClicked() {
        // Real taps and programmatic clicks reach the presenter as one stream.
        return Observable.merge(RxView.clicks(binding.vClubCard), clubCardClickSubject);
    }

    @Override
    public Observable<Void> onInboxClicked() {
        return RxView.clicks(binding.vInbox);
    }

    @Override
    public Observable<Void> onGenreFavoriteClicked() {
        return RxView.clicks(binding.vGenreFavorite);
    }

    @Override
    public Observable<Void> onContactUsClicked() {
        return RxView.clicks(binding.vContactUs);
    }

    @Override
    public Observable<Void> onGroupBookingClicked() {
        return RxView.clicks(binding.vGroupBooking);
    }

    @Override
    public Observable<Void> onDoLogout() {
        // Emits only when the user confirms the dialog shown by confirmLogout.
        return logoutObservable;
    }

    @Override
    public void confirmLogout() {
        // Only the OK button forwards the logout; cancel passes an empty listener.
        showConfirmDialog(new StringLanguage(getResources().getStringArray(R.array.logout_confirm)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutObservable.onNext(null);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public void unSubscribeTicketCount() {
        mMainView.unSubscribeTicketCount();
    }

    @Override
    public void setName(String name) {
        binding.tvName.setText(name);
    }

    @Override
    public void subscribeUserInfo() {
        // Turns a call on the view into an event on onSubscribeUserInfo, which the presenter
        // subscribes to.
        subscribeUserInfoObservable.onNext(null);
    }

    @Override
    public Observable<Void> onSubscribeUserInfo() {
        return subscribeUserInfoObservable;
    }

    @Override
    public void setShowLoyalty(final SfMovieClub sfMovieClub) {
        Timber.d("setShowLoyalty: %s", sfMovieClub == null ? "" : sfMovieClub.getCard_id());
        // With card status 4, the loyalty panel is hidden, the verify notice is shown and the
        // avatar's bottom anchors to the notice. With any other status, the panel shows and the
        // avatar anchors to it. With no card, both are hidden and the constraints stay as they
        // were.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (sfMovieClub != null) {
                    final ConstraintLayout clHeader = binding.clHeader;
                    final ConstraintSet set = new ConstraintSet();
                    set.clone(clHeader);
                    set.connect(R.id.ivAvatar, ConstraintSet.BOTTOM, sfMovieClub.getCardStatus() == 4 ? R.id.tvNeedVerify : R.id.flFragmentLoyalty, ConstraintSet.TOP, 0);
                    set.applyTo(clHeader);
                }
                binding.flFragmentLoyalty.setVisibility(sfMovieClub == null || sfMovieClub.getCardStatus() == 4 ? View.GONE : View.VISIBLE);
                binding.tvNeedVerify.setVisibility(sfMovieClub != null && sfMovieClub.getCardStatus() == 4 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setShowClubCardLinkPending(boolean isPending) {
        // Set by the presenter; showClubCard and showClubCardLink act only while this is true.
        isShowClubCardPending = isPending;
    }

    @Override
    public void showClubCardLink() {
        // Navigates only if a club card visit was requested, for example after login was started
        // from the login-required dialog.
        if (isShowClubCardPending) {
            goToClubCardLink();
        }
    }

    @Override
    public void showClubCard() {
        if (isShowClubCardPending) {
            goToClubCard();
        }
    }

    @Override
    public void showClubCardRequireLoginDialog() {
        String message = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.club_card_login_require_detail));
        String title = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.club_card_login_require_header));
        String okText = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.login));
        String cancelText = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.cancel));
        // Choosing login marks the club card visit as pending before opening login, so a later
        // showClubCard or showClubCardLink call completes the visit. Cancel does nothing.
        DialogUtil.show(getContext(), message, 2, title, null,
                okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isShowClubCardPending = true;
                        showLogin();
                    }
                }, cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    @Override
    public void setInboxCount(int count) {
        // A positive count replaces the arrow with a numeric badge, so 5 shows "5". Zero or a
        // negative count hides the badge and restores the arrow.
        if (count > 0) {
            binding.flInboxCount.setVisibility(View.VISIBLE);
            binding.ivInboxArrow.setVisibility(View.GONE);
            binding.tvInboxCount.setText(String.format("%d", count));
        } else {
            binding.flInboxCount.setVisibility(View.GONE);
            binding.ivInboxArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFriendList(List<String> friendNameList) {
        // Glide is bound to this fragment, so friend image loads follow the fragment's lifecycle.
        CollectionBindingUtil.setFriendList(Glide.with(this), binding.llFriend, friendNameList);
    }

    @Override
    public String getFacebookAppId() {
        return getResources().getString(R.string.facebook_app_id);
    }

    @Override
    public String getFacebookClientToken() {
        return getResources().getString(R.string.facebook_client_token);
    }

    @Override
    public void showNeedVerifyDialog() {
        StringLanguage cardVerifyRequire = new StringLanguage(getResources().getStringArray(R.array.card_need_verify));
        showMessageDialog(cardVerifyRequire);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A zero resource means no transition animation. Returning null then skips the listener
        // below, so no fragment-changed event is sent from here.
        if (nextAnim == 0) {
            return null;
        }
        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Timber.d("Animation started.");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Timber.d("Animation repeating.");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Timber.d("Animation ended.");
                // The event is sent only if the fragment is still visible when its animation
                // finishes, so an exit animation sends nothing.
                if (isVisible())
                    MainFragmentChangedEvent.instanceOf().setEvent(MainFragmentType.MORE.getValue());
            }
        });
        return anim;
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        // The binding is null before onCreateView, so the presenter may call this early without
        // failing.
        FragmentMoreBinding binding = this.binding;
        if (binding != null) {
            binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage) {
        DialogUtil.show(getActivity(), stringLanguage, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener action) {
        DialogUtil.show(getActivity(), stringLanguage, 1, action, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener action_OK, DialogInterface.OnClickListener action_Cancel) {
        DialogUtil.show(getActivity(), stringLanguage, 2, action_OK, action_Cancel);
    }

    /**
     * Set by clickClubCard while the fragment is not resumed and consumed by the next onResume.
     */
    boolean isClubCardClickPending = false;

    /**
     * Called from outside this fragment. When resumed with a view, the click is emitted at once;
     * when resumed without a binding, it is dropped; otherwise it is deferred to onResume.
     */
    public void clickClubCard() {
        if (isResumed()) {
            if (binding != null)
                clubCardClickSubject.onNext(null);
        } else {
            isClubCardClickPending = true;
        }
    }
}
