/*
 * Shows a bought or reserved movie ticket after checkout. onCreate unwraps the UserTicketModel
 * from the intent, builds a Ticket and hosts it in a TicketFragment, tints a layered gradient
 * background from the poster's colours, and reports the purchase to Google Analytics, the Facebook
 * app-events logger and Firebase. A TicketDetailPresenter drives the rest through the
 * TicketDetailView callbacks: it supplies settings, the footer ad and popup tasks, asks for
 * dialogs, and listens to the terms-and-conditions clicks and the share subject. Window insets are
 * laid out by checkMultiWindowMode, which runs again whenever the footer ad changes, so padding
 * depends on both window mode and footerAds. Popup tasks and the footer ad are kept across
 * recreation through the saved instance state.
 */
package com.aldano.sf.ui.ticketdetail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityTicketDetailBinding;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.model.ConcessionTicket;
import com.aldano.sf.model.FooterAds;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.PopupTask;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.game.GameActivity;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.qrcodepopup.QrCodePopUpActivity;
import com.aldano.sf.ui.ticket.TicketFragment;
import com.aldano.sf.util.ArgbEvaluator;
import com.aldano.sf.util.ColorBindingUtil;
import com.aldano.sf.util.Common;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.PopUpTask;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.ShareUtil;
import com.aldano.sf.util.ViewUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class TicketDetailActivity extends TiActivity<TicketDetailPresenter, TicketDetailView> implements TicketDetailView {

    /**
     * Tag passed to Timber in onCreate.
     */
    private static final String TAG = TicketDetailActivity.class.getSimpleName();

    /**
     * Intent extra keys read in onCreate. Only EXTRA_USER_TICKET_DETAIL is required; without it
     * the activity finishes. The others only feed analytics and default to 0, null or false when
     * absent.
     */
    public static final String EXTRA_USER_TICKET_DETAIL = "EXTRA_USER_TICKET_DETAIL";
    public static final String EXTRA_SELECTED_SEAT_COUNT = "EXTRA_SELECTED_SEAT_COUNT";
    public static final String EXTRA_PAYMENT_TOTAL_INT = "EXTRA_PAYMENT_TOTAL_INT";
    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";
    public static final String EXTRA_MOVIE_SESSION_INFO = "EXTRA_MOVIE_SESSION_INFO";
    public static final String EXTRA_IS_CONVERT = "EXTRA_IS_CONVERT";

    /**
     * Payment method labels. The EXTRA_PAYMENT_METHOD string is passed to every analytics call
     * unchanged, whatever it holds.
     */
    public static final String PAYMENT_CREDIT_CARD = "Credit Card";
    public static final String PAYMENT_AIR_PAY = "ShopeePay";
    public static final String PAYMENT_K_MOBILE = "K-mobile Banking";
    public static final String PAYMENT_CLUB_CARD = "SF+";
    public static final String PAYMENT_RESERVE = "Reserve";
    public static final String PAYMENT_ZERO_TICKET = "Zero Ticket";

    /**
     * Live gradient colours shared between the posted background setup and the palette animation.
     * The animation writes into these arrays in place and then hands them back to the drawables,
     * so the screen starts black to black (linear) and black to transparent (radial).
     */
    private final int[] linear = {Color.BLACK, Color.BLACK};
    private final int[] radial = {Color.BLACK, Color.TRANSPARENT};

    private ActivityTicketDetailBinding binding;
    private UserTicketModel ticketModel;

    /**
     * Bridges shareSocial() to the presenter through onShareSocial(). A PublishSubject delivers
     * only to subscribers present when a ticket is emitted.
     */
    private PublishSubject<Ticket> shareSocialObservable = PublishSubject.create();

    /**
     * Pending popup queue, replaced by the list PopUpTask.nextPopupTask returns on each step;
     * saved only when non-empty.
     */
    private List<PopupTask> popupTasks = null;
    private static final String STATE_POPUP_TASK_LIST = "STATE_POPUP_TASK_LIST";
    private static final String STATE_FOOTER_ADS = "STATE_FOOTER_ADS";
    /**
     * Null means no footer ad; setUpForTranslucentWindows picks its padding layout from this.
     */
    private FooterAds footerAds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Timber.tag applies to the next log call only.
        Timber.tag(TAG);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_detail);

        // Posted so clMain has been measured; the radial gradient's radius is the view's full
        // measured width, which would be zero before layout.
        binding.clMain.post(new Runnable() {
            @Override
            public void run() {
                GradientDrawable backgroundGradientRadial = new GradientDrawable();
                backgroundGradientRadial.setColors(radial);
                backgroundGradientRadial.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                backgroundGradientRadial.setGradientRadius(binding.clMain.getMeasuredWidth());

                GradientDrawable backgroundGradientTopToBottom = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, linear);
                // The linear layer sits at index 0 and the radial one at index 1. The palette
                // animation fetches them by those indexes, so the order here must match.
                LayerDrawable backgroundLayerDrawable = new LayerDrawable(new Drawable[]{backgroundGradientTopToBottom, backgroundGradientRadial});

                binding.clMain.setBackground(backgroundLayerDrawable);
            }
        });

        // Nothing can be shown without the ticket model, so the activity closes before any field
        // of it is read.
        ticketModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_USER_TICKET_DETAIL));
        if (ticketModel == null) {
            finish();
            return;
        }
        Timber.d(ticketModel.toString());

        // The title resource is chosen by the reserve flag: the reserved-code label for
        // reservations, the e-ticket label otherwise.
        LanguageUtil.setTextLanguageResource(binding.tvTitle, ticketModel.isReserve() ? R.array.reserved_code : R.array.e_ticket);
        LanguageUtil.setTextLanguageResource(binding.tvTermCondition, R.array.terms_condition);

        // The status is Common.mapTicketStatus of the model's status when one is present;
        // otherwise it is "reserve" or "buy" from isReserve. The palette starts as black, black,
        // white and is overwritten once the poster loads. The share image falls back to the
        // portrait poster.
        final Ticket ticket = new Ticket(
                ticketModel.getUser_session_id(),
                ticketModel.getCinema().getType(), // cinemaType
                ticketModel.getCinema().getId(),  // cinemaId
                ticketModel.getCinema().getType_image() != null ?
                        ticketModel.getCinema().getType_image().getUrl() : null, // cinemaLogoUrl
                ticketModel.getBooking_number(), // code
                ticketModel.getBooking_number_real(), // codeReal
                ticketModel.getStatus() != null ? Common.mapTicketStatus(ticketModel.getStatus()) : ticketModel.isReserve() ? "reserve" : "buy", // status
                ticketModel.getSwap(),
                ticketModel.getShowtime().getStart_time(), // TimeCode
                ticketModel.getShowtime().getTime_text(), // timeText
                ticketModel.getSeatStr(), // selectedSeat
                ticketModel.getSeatSelectedCount(), // seatSelectedCount
                ticketModel.getPrice(), // pricePerTicket
                ticketModel.getTotal_seat_price(), // totalPrice
                ticketModel.getMovie().getImage().getPort(), //posterUrl
                ticketModel.getMovie().getImage().getSqr(), //squareImageUrl
                ticketModel.getMovie().getName(), // movieStringLanguage
                ticketModel.getShowtime().getDate(), // dateYearMonthDate
                ticketModel.getCinema().getName(), // cinemaStringLanguage
                ticketModel.getShowtime().getTags(), // tags
                ticketModel.getConcessions(), // concessionTicket
                new int[]{Color.BLACK, Color.BLACK, Color.WHITE},
                ticketModel.getType(),
                ticketModel.getTicket_type(),
                ticketModel.getAgenda_url(),
                ticketModel.getMovie().getImage().getShare() != null ? ticketModel.getMovie().getImage().getShare() : ticketModel.getMovie().getImage().getPort(),
                ticketModel.getService_details()
        );

        // Once the poster bitmap arrives, three colours are derived. Dark vibrant and dark muted
        // get brightness factor 0.8. Light vibrant gets 0.8 only when its luminance is above 0.8,
        // and 1.0 otherwise; the white fallback has luminance 1.0, so it is dimmed by 0.8.
        ImageBindingUtils.getTicketBackgroundPalette(this, ticket.getPosterUrl(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Palette palette = Palette.from(resource).generate();
                ticket.getPosterPalette()[0] = ColorBindingUtil.brightnessColor(palette.getDarkVibrantColor(Color.BLACK), 0.8f);
                ticket.getPosterPalette()[1] = ColorBindingUtil.brightnessColor(palette.getDarkMutedColor(Color.BLACK), 0.8f);
                ticket.getPosterPalette()[2] = ColorBindingUtil.brightnessColor(palette.getLightVibrantColor(Color.WHITE), ColorUtils.calculateLuminance((palette.getLightVibrantColor(Color.WHITE))) > 0.8 ? 0.8f : 1.0f);
                // Fades from black to the palette over 500 ms. Each frame blends by the animated
                // fraction; at 0.5 each colour is halfway between black and its target. Slot 1 of
                // radial stays transparent.
                ValueAnimator colorAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
                colorAnimation.setDuration(500); // milliseconds
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        linear[0] = (Integer) ArgbEvaluator.getInstance().evaluate(animator.getAnimatedFraction(), Color.BLACK, ticket.getPosterPalette()[0]);
                        linear[1] = (Integer) ArgbEvaluator.getInstance().evaluate(animator.getAnimatedFraction(), Color.BLACK, ticket.getPosterPalette()[1]);
                        radial[0] = (Integer) ArgbEvaluator.getInstance().evaluate(animator.getAnimatedFraction(), Color.BLACK, ticket.getPosterPalette()[2]);
                        // The LayerDrawable is installed by the runnable posted above. The null
                        // check covers frames that run before it has set the background.
                        LayerDrawable backgroundLayerDrawable = (LayerDrawable)binding.clMain.getBackground();
                        if (backgroundLayerDrawable != null) {
                            GradientDrawable backgroundGradientTopToBottom = (GradientDrawable) backgroundLayerDrawable.getDrawable(0);
                            backgroundGradientTopToBottom.setColors(linear);

                            GradientDrawable backgroundGradientRadial = (GradientDrawable) backgroundLayerDrawable.getDrawable(1);
                            backgroundGradientRadial.setColors(radial);
                        }
                    }

                });
                colorAnimation.start();
            }
        });

        // After recreation the fragment manager may already have restored a fragment in flTicket.
        // It is removed before a fresh TicketFragment is added, so only one ticket is shown.
        // commitAllowingStateLoss lets the commit go through even if state has already been saved.
        Fragment oldFragment = getSupportFragmentManager().findFragmentById(R.id.flTicket);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (oldFragment != null)
            transaction.remove(oldFragment);

        transaction.add(R.id.flTicket, TicketFragment.newInstance(ticket, true)).commitAllowingStateLoss();

        // onRestoreInstanceState runs after onCreate, so at this point footerAds is still null and
        // the first layout uses the no-ad branch.
        checkMultiWindowMode();

        //Google Analytics
        MovieSessionInfo movieSessionInfo = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_MOVIE_SESSION_INFO));
        // Missing extras count as 0 seats and 0 total.
        int seatSelectedCount = getIntent().getIntExtra(EXTRA_SELECTED_SEAT_COUNT, 0);
        int paymentTotal = getIntent().getIntExtra(EXTRA_PAYMENT_TOTAL_INT, 0);
        String paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);

        // The view_ticket event is sent for every opening, before the session-info check below.
        GoogleAnalyticsUtil.track(
                (SfApplication) getApplication(), "ticket_complete",
                ticketModel.isReserve() ? "ticket_reserve" : "ticket_buy",
                "view_ticket", null, GoogleAnalyticsUtil.DO_NOT_SEND);

        // The purchase events below need the English movie and cinema names. If the session info
        // or either name is missing, none of them are logged.
        if (movieSessionInfo == null || movieSessionInfo.getMovieName() == null || movieSessionInfo.getCinemaName() == null) {
            return;
        }
        analyticsMeasuringTransactions(
                movieSessionInfo.getMovieName().getEn(),
                movieSessionInfo.getDateAnalytics(),
                movieSessionInfo.getCinemaName().getEn(),
                movieSessionInfo.getTime(),
                seatSelectedCount,
                paymentTotal,
                ticketModel.getTotal_seat_price(),
                paymentMethod,
                ticketModel.getBooking_number(),
                ticketModel.getConcessions()
        );

        //Facebook Analytics
        final Bundle params = new Bundle();
        params.putString("name", movieSessionInfo.getMovieName().getEn());
        params.putString("cinema_name", movieSessionInfo.getCinemaName().getEn());
        params.putString("date", movieSessionInfo.getDateAnalytics());
        params.putString("time", movieSessionInfo.getTime());
        params.putInt("seat_selected_count", seatSelectedCount);
        params.putString("booking_number", ticketModel.getBooking_number());
        params.putString("payment_method", paymentMethod);
        params.putInt("payment_total", paymentTotal);
        params.putString("mode", ticketModel.isReserve() ? "ticket_reserve" : "ticket_buy");

        //This method automatically logs the Purchase event
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        // Reservations report a purchase value of zero; the currency is always the THB code.
        logger.logPurchase(BigDecimal.valueOf(ticketModel.isReserve() ? 0 : paymentTotal), Currency.getInstance("THB"), params);

        //FirebaseAnalytics
        if (SfAuth.isGooglePlayServicesAvailable(this)) {

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, movieSessionInfo.getMovieName().getEn());
            bundle.putString(FirebaseAnalytics.Param.LOCATION, movieSessionInfo.getCinemaName().getEn());
            bundle.putString(FirebaseAnalytics.Param.START_DATE, movieSessionInfo.getDateAnalytics());
            bundle.putString("start_time", movieSessionInfo.getTime());
            bundle.putLong(FirebaseAnalytics.Param.QUANTITY, seatSelectedCount);
            bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, ticketModel.getBooking_number());
            bundle.putString("checkout_option", paymentMethod);
            bundle.putDouble(FirebaseAnalytics.Param.PRICE, paymentTotal);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "THB");

            // Log Purchase event
            firebaseAnalytics.logEvent(ticketModel.isReserve() ? "ticket_reserve" : "ticket_buy", bundle);

            // The conversion event is built from the Ticket's own fields rather than from the
            // intent extras.
            if(getIntent().getBooleanExtra(EXTRA_IS_CONVERT, false)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString(FirebaseAnalytics.Param.ITEM_NAME, ticket.getMovieStringLanguage().getEn());
                bundle2.putString(FirebaseAnalytics.Param.LOCATION, ticket.getCinemaStringLanguage().getEn());
                bundle2.putString(FirebaseAnalytics.Param.START_DATE, ticket.getDateYearMonthDate());
                bundle2.putString("start_time", ticket.getTimeText());
                bundle2.putLong(FirebaseAnalytics.Param.QUANTITY, ticket.getSeatSelectedCount());
                bundle2.putString(FirebaseAnalytics.Param.ITEM_VARIANT, ticket.getCode());
                bundle2.putDouble(FirebaseAnalytics.Param.PRICE, ticket.getTotalPrice());
                bundle2.putString(FirebaseAnalytics.Param.CURRENCY, "THB");

                firebaseAnalytics.logEvent("ticket_convert", bundle2);
            }

        }
    }

    /**
     * Sends one enhanced-ecommerce screen-view hit. The seat product's unit price is
     * seatPriceTotal divided by seatSelectedCount as a double; 480 over 2 seats gives 240.0. One
     * extra product is added per concession item, and every product uses the date as category and
     * the cinema as brand. A purchase action carries the booking number and paymentTotal as
     * revenue. The hit goes to the application's default tracker under the screen name
     * "transaction".
     */
    private void analyticsMeasuringTransactions(String movieName, String date, String cinemaName, String time, int seatSelectedCount, int paymentTotal, int seatPriceTotal, String paymentMethod, String bookingNumber, ConcessionTicket concessionList) {
        final Product product = new Product()
                .setName(movieName)
                .setCategory(date)
                .setBrand(cinemaName) //The Location
                .setVariant(time) //The Start Time(13.30, 16.00)
                .setQuantity(seatSelectedCount) //The quantity of ticket
                .setPrice((double) seatPriceTotal / seatSelectedCount); //The price of a product

        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE) //Transaction type
                .setTransactionId(bookingNumber) //The Booking Number
                .setTransactionRevenue(paymentTotal) //The Total Price of the Transaction
                .setTransactionAffiliation(paymentMethod); //The Payment Method used

        HitBuilders.ScreenViewBuilder productBuilder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product);

        Product concessionProduct;
        // Concessions are optional; a null or empty item list adds no extra products.
        if(concessionList != null && concessionList.getItems() != null && concessionList.getItems().size() > 0) {
            for (ConcessionModel concession : concessionList.getItems()) {
                concessionProduct = new Product()
                        .setName(concession.getName().getEn()) //The Product Name
                        .setCategory(date)
                        .setBrand(cinemaName) //The Location
                        .setVariant(time) //The Start Time(13.30, 16.00)
                        .setQuantity(concession.getQuantity()) //The quantity of the item
                        .setPrice(concession.getPrice()); //The price of a product

                productBuilder.addProduct(concessionProduct);
            }
        }
        // The purchase action is attached once, after all products have been added.
        productBuilder.setProductAction(productAction);

        SfApplication application = (SfApplication) getApplication();
        Tracker tracker = application.getDefaultTracker();
        tracker.setScreenName("transaction");
        tracker.send(productBuilder.build());
        Timber.d("analyticsMeasuring Transactions paymentMethod:%s", paymentMethod);
    }

    /**
     * Translucent system bars are used unless the app runs on API 24 or later in multi-window
     * mode. Below API 24 the multi-window check is skipped and the result is always true.
     */
    private void checkMultiWindowMode() {
        setUpForTranslucentWindows((Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode()));
    }


    /**
     * When true, the window draws behind the navigation bar with a transparent status bar, and the
     * views are padded by the bar sizes so content clears them. When false, those flags are undone
     * and the padding is reset to zero.
     */
    private void setUpForTranslucentWindows(boolean isTranslucentWindow) {
        if (isTranslucentWindow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                // Inside the API 23 check because the light-status-bar flag needs it. This call
                // replaces all system UI flags with just that one.
                binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);

            // With no ad, the terms text gets a bottom padding of the navigation bar height so it
            // sits above the translucent bar. With an ad, its padding goes to zero and the ad
            // image takes that height as a bottom margin instead.
            if (footerAds == null) {
                binding.ivAdsFooter.setVisibility(View.GONE);
                binding.tvTermCondition.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
            } else {
                binding.tvTermCondition.setPadding(0, 0, 0, 0);
                binding.ivAdsFooter.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams footerLayoutParams = (ConstraintLayout.LayoutParams) binding.ivAdsFooter.getLayoutParams();
                footerLayoutParams.setMargins(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
                binding.ivAdsFooter.setLayoutParams(footerLayoutParams);
            }
            // The terms overlay is padded at the top by the status bar and at the bottom by the
            // navigation bar.
            binding.svTermAndCondition.setPadding(0, ViewUtil.getStatusBarHeight(this), 0, ViewUtil.getNavigationBarSize(this).y);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // The translucent-navigation bit is cleared through the attributes mask, leaving the
            // other window flags untouched.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only the light-status-bar bit is removed; the other visibility flags are kept.
            binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.tvTermCondition.setPadding(0, 0, 0, 0);
            binding.ivAdsFooter.setPadding(0, 0, 0, 0);
            binding.svTermAndCondition.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public TicketDetailPresenter providePresenter() {
        return new TicketDetailPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void payment(Ticket ticket, String tripid, String sessionCode) {
        // not implemented
    }

    @Override
    public void swap(Ticket ticket, String sessionId, String bookingNo) {
        // not implemented
    }

    @Override
    public void cancel(Ticket ticket, String sessionId, String bookingNo) {
        // not implemented
    }

    @Override
    public void continueSwap(Ticket ticket, String sessionId, String bookingNo) {

    }

    /**
     * Returns the same subject on every call, so each subscriber sees the later shareSocial calls.
     */
    @Override
    public Observable<Ticket> onShareSocial() {
        return shareSocialObservable;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the terms overlay if it is open. Otherwise it routes to the main
        // screen instead of the default back behaviour.
        if (binding.svTermAndCondition.getVisibility() == View.VISIBLE)
            hideTermAndCondition();
        else
            goBackToMainscreen();
    }

    /**
     * If MainActivity.isActive, CLEAR_TOP with SINGLE_TOP reuses the existing main screen and
     * closes activities above it in its task. Otherwise a new task is started and the current one
     * is cleared.
     */
    public void goBackToMainscreen() {
        final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        if (MainActivity.isActive) {
            Timber.d("MainActivity is Active");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            Timber.d("MainActivity is not Active");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        startActivity(intent);
    }

    @Override
    public Observable<Void> onTermAndConditionClicked() {
        // Emits once per tap on the terms text; the presenter subscribes to it.
        return RxView.clicks(binding.tvTermCondition);
    }

    @Override
    public Observable<Void> onTermAndConditionCloseClicked() {
        return RxView.clicks(binding.ivClose);
    }

    @Override
    public void showTermAndCondition() {
        GoogleAnalyticsUtil.track((SfApplication)getApplication(),
                "ticket_complete",
                "ticket", "view_terms_and_conditions", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        binding.svTermAndCondition.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTermAndCondition() {
        binding.svTermAndCondition.setVisibility(View.GONE);
    }

    @Override
    public void setSettings(SettingsApi settingsApi) {
        // Settings are ignored when the ticket model is missing or no settings arrived.
        if (ticketModel == null || settingsApi == null) return;
        binding.tvTermAndCondition.setText(LanguageUtil.getStringLanguage(this, settingsApi.getTerms_and_conditions()));
    }

    @Override
    public void onViewCreated() {
        // Posted so flTicket has its height. The ticket starts one full height below its place and
        // slides to 0 after a 250 ms delay, over 1500 ms, with deceleration factor 3. With a
        // height of 1200 px the value runs from 1200 to 0, quickly at first and then slowing.
        binding.flTicket.post(new Runnable() {
            @Override
            public void run() {
                final int values[] = new int[]{binding.flTicket.getHeight(), 0};
                binding.flTicket.setTranslationY(binding.flTicket.getHeight());
                Timber.d("set ticketView TranslationY: %s", binding.flTicket.getHeight());
                ValueAnimator translationYAnimator = ValueAnimator.ofInt(values);
                translationYAnimator.setStartDelay(250);
                translationYAnimator.setDuration(1500);
                translationYAnimator.setInterpolator(new DecelerateInterpolator(3.0f));
                translationYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int translateYValue = (int) animation.getAnimatedValue();
                        Timber.d("set ticketView TranslationY: %s", translateYValue);
                        binding.flTicket.setTranslationY(translateYValue);
                    }
                });
                translationYAnimator.start();
            }
        });
    }

    /**
     * A null ticket is ignored. The popup is told it is a reservation only when the status is
     * exactly "reserve", as set when the Ticket was built.
     */
    @Override
    public void showDetail(Ticket onClickTicket) {
        if (onClickTicket == null)
            return;

        Intent intent = new Intent(this, QrCodePopUpActivity.class);
        intent.putExtra("EXTRA_CODE", onClickTicket.getQrCode());
        intent.putExtra("EXTRA_IS_RESERVE", onClickTicket.getStatus().equals("reserve"));
        startActivity(intent);
    }

    @Override
    public void shareSocial(Ticket onClickTicket) {
        // Forwards the clicked ticket to whoever is subscribed through onShareSocial.
        shareSocialObservable.onNext(onClickTicket);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        DialogUtil.show(this, message, 2, yes, no);
    }

    @Override
    public void showPopupTasks(List<PopupTask> popupTasks) {
        // Replaces any pending queue and shows its first popup at once.
        this.popupTasks = popupTasks;
        nextPopupTask();
    }

    @Override
    public void setFooterAds(FooterAds footerAds) {
        this.footerAds = footerAds;
        // showFooterAds reloads the image and recomputes the window layout for the new ad state.
        showFooterAds();
    }

    @Override
    public String getCinemaId() {
        return ticketModel.getCinema().getId();
    }

    @Override
    public String getUserSessionId() {
        return ticketModel.getUser_session_id();
    }

    @Override
    public String getTransNo() {
        return ticketModel.getVistaTransNumber();
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener onOk) {
        DialogUtil.show(this, message, 1, onOk, null);
    }

    @Override
    public void shareImage(String imagePath) {
        ShareUtil.shareImageCacheFile(this, imagePath);
    }

    /**
     * checkMultiWindowMode runs first so padding and margins match the new ad state. A click opens
     * the link only when URLUtil judges it valid. A null ad clears the loaded image and the
     * listener so no earlier ad stays visible or clickable.
     */
    private void showFooterAds() {
        checkMultiWindowMode();
        if (footerAds != null) {
            Glide.with(this).load(footerAds.getUrl()).into(binding.ivAdsFooter);
            final String url = footerAds.getLink_url();
            if (url != null && URLUtil.isValidUrl(url)) {
                binding.ivAdsFooter.setOnClickListener(
                        view -> {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                );
            } else {
                binding.ivAdsFooter.setOnClickListener(null);
            }
        } else {
            Glide.with(this).clear(binding.ivAdsFooter);
            binding.ivAdsFooter.setOnClickListener(null);
        }
    }

    @Override
    public void nextPopupTask() {
        // PopUpTask.nextPopupTask returns the remaining list, which replaces the field. An empty
        // or null queue does nothing. The queue advances each time this callback runs again, for
        // example from onActivityResult after the game.
        if (popupTasks != null && !popupTasks.isEmpty()) {
            popupTasks = PopUpTask.nextPopupTask(popupTasks, getSupportFragmentManager());
        }
    }

    @Override
    public void showGame(String linkUrl) {
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("ARG_LINK_URL", linkUrl);
        // GameActivity.REQ_CODE is matched in onActivityResult to resume the popup tasks.
        startActivityForResult(intent, GameActivity.REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the game continues with the remaining popup tasks
        if (requestCode == GameActivity.REQ_CODE) {
            nextPopupTask();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty queue is saved. On restore a missing key yields null, so nextPopupTask
        // then does nothing.
        if (popupTasks != null && popupTasks.size() > 0)
            outState.putParcelableArrayList(STATE_POPUP_TASK_LIST, new ArrayList<>(popupTasks));
        // Saved even when null, so a restore also brings back "no ad".
        outState.putParcelable(STATE_FOOTER_ADS, footerAds);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the popup queue resumes and the restored ad re-applies the
        // window layout through showFooterAds.
        popupTasks = savedInstanceState.getParcelableArrayList(STATE_POPUP_TASK_LIST);
        nextPopupTask();
        footerAds = savedInstanceState.getParcelable(STATE_FOOTER_ADS);
        showFooterAds();
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        // The null check skips any call made before onCreate has created the binding. The loading
        // overlay and its animation are switched together: played when shown, cancelled when
        // hidden.
        if (binding != null) {
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) { // start the loading animation
                binding.includeLoading.lavLoading.playAnimation();
            } else {
                binding.includeLoading.lavLoading.cancelAnimation();
            }
        }
    }

}
