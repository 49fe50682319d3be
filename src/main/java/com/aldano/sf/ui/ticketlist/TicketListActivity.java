/*
 * Shows the signed-in user's tickets as a horizontal pager, with an optional tile grid fragment
 * over it, and blends a two-layer gradient background between the poster colours of neighbouring
 * pages. The Thirty Inch presenter pushes ticket models into setUserTicketModelList, which turns
 * them into Ticket objects kept in one shared list, emits each QR code and each loaded poster
 * bitmap on subjects, and then selects a page. Palettes come back through generatePalette and
 * setPalette and are stored on the tickets. From there, onPageScrolled and changeToItemPosition
 * write them into two colour arrays that feed the pager's LayerDrawable. User actions leave either
 * as subject emissions (confirmed cancel, share) or as started activities (QR popup, payment,
 * swap). The LayerDrawable is only built in a posted runnable after layout, so every reader of the
 * pager background checks it for null first.
 */
package com.aldano.sf.ui.ticketlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityTicketListBinding;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.dialog.ticketaction.TicketActionDialogFragment;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.qrcodepopup.QrCodePopUpActivity;
import com.aldano.sf.ui.ticketswap.TicketSwapActivity;
import com.aldano.sf.ui.tickettile.TicketTileFragment;
import com.aldano.sf.util.ArgbEvaluator;
import com.aldano.sf.util.ColorBindingUtil;
import com.aldano.sf.util.Common;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.ShareUtil;
import com.aldano.sf.util.TimeUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

/**
 * Implements TicketListView so the presenter can drive the screen; all outgoing event subjects are
 * created as fields, so a subscription can attach before or after any data arrives.
 */
public class TicketListActivity extends TiActivity<TicketListPresenter, TicketListView> implements TicketListView {
    private static final String TAG = "TicketListActivity";
    /**
     * Session id of the ticket the pager should open on; it is read only on a fresh start, not
     * when the activity is restored.
     */
    public static final String EXTRA_USER_SESSION_ID = "EXTRA_USER_SESSION_ID";
    /**
     * When true and the focused ticket is found in the first list, the cancel confirmation opens
     * for it once, right after the pager moves to it.
     */
    public static final String EXTRA_IS_CANCEL = "EXTRA_IS_CANCEL";
    /**
     * Bundle key for the page shown when the state was saved.
     */
    private static final String STATE_PAGER_POSITION = "STATE_PAGER_POSITION";
    private ActivityTicketListBinding binding;
    private TicketListAdapter adapter;
    private SettingsApi setting;
    /**
     * Cleared and refilled in place on every refresh, and the same list object is handed to the
     * adapter and the tile fragment.
     */
    private List<Ticket> ticketList = new ArrayList<>();
    /**
     * Fallback page used when no focus target applies; set from saved state, and reset to 0 after
     * a successful swap.
     */
    private int pagerPosition = 0;
    private boolean isForcePosition0 = false;
    /**
     * Starts true so that the hideTile(0) call in onCreate gets past its own guard and collapses
     * the tile container at once.
     */
    private boolean isShowTile = true;
    /**
     * The most recent palette fade; onPageScrolled removes its listeners as soon as a drag begins,
     * so the fade stops overwriting the scroll-blended colours.
     */
    private ValueAnimator initViewPagerBackgroundAnimator;
    /**
     * Top and bottom colours of the linear layer, changed in place and passed to setColors again
     * on each change.
     */
    private int[] viewPagerBackgroundColors = {0, 0};
    /**
     * Centre and edge colours of the radial layer; only index 0 is ever written, so the edge stays
     * 0, which as an ARGB int is fully transparent.
     */
    private int[] viewPagerRadialBackgroundColors = {0, 0};
    /**
     * ReplaySubject keeps every poster bitmap emitted, so a subscriber that attaches late still
     * receives all of them.
     */
    private ReplaySubject<Pair<Ticket, Bitmap>> bitmapObservable = ReplaySubject.create();
    /**
     * Replays every QR code emitted; each refresh emits the codes again, so repeats pile up for
     * the life of the activity.
     */
    private ReplaySubject<String> qrCodeObservable = ReplaySubject.create();
    /**
     * PublishSubject: only subscribers present when the user confirms a cancel get that ticket.
     */
    private PublishSubject<Ticket> cancelTicketObservable = PublishSubject.create();
    /**
     * Set from the launch or push extras, and cleared once the pager has moved to its target, so
     * later refreshes keep the page the user is on.
     */
    private String userSessionId = null;
    private PublishSubject<Ticket> shareSocialObservable = PublishSubject.create();
    private boolean isCancel;

    /**
     * Extra keys carried by push notification intents.
     */
    private static final String PUSH_DATA_MODE = "mode";
    private static final String PUSH_DATA_USER_SESSION_ID = "user_session_id";
    private static final String PUSH_DATA_TEXT_EN = "text_en";
    private static final String PUSH_DATA_TEXT_TH = "text_th";

    /**
     * Only logs; the new intent is not passed to setIntent, so getIntent keeps returning the
     * intent that created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("TicketListActivity onNewIntent");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("TicketListActivity onCreate");
        GoogleAnalyticsUtil.trackNotification((SfApplication) getApplication(), getIntent());

        // Starts MainActivity in a cleared task when no user id is stored; onCreate still runs to
        // the end either way.
        checkCurrentUser();
        // Timber applies this tag only to the next log call made on this thread.
        Timber.tag(TAG);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_list);

        // A zero duration makes the animator jump straight to 0, so the tile container is GONE
        // before the first frame.
        hideTile(0);

        binding.includeLoading.lavLoading.setBackground(null);
        // The "**" key path matches every layer of the loading animation, so all of them are
        // tinted with the common blue.
        binding.includeLoading.lavLoading.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(ContextCompat.getColor(this, R.color.blue_common)))
        );

        LanguageUtil.setTextLanguageResource(binding.tvTitle, R.array.booking_history);
        LanguageUtil.setTextLanguageResource(binding.tvNoTicket, R.array.no_ticket);
        // Needs binding to exist because it pads views and changes system UI flags on the root
        // layout.
        checkMultiWindowMode();

        // Posted so the pager has been measured before its width is used as the radial radius.
        // Layer 0 must stay the linear gradient and layer 1 the radial one, because other methods
        // cast them by these indexes.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColors(viewPagerRadialBackgroundColors);
                gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);

                // With zero width the radius is left at the drawable default; onPageScrolled sets
                // it again once scrolling starts.
                if (binding.viewPager.getMeasuredWidth() > 0) {
                    gradientDrawable.setGradientRadius(binding.viewPager.getMeasuredWidth());
                }

                GradientDrawable linearGradient = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        viewPagerBackgroundColors
                );

                LayerDrawable finalDrawable = new LayerDrawable(new Drawable[]{linearGradient ,gradientDrawable});
                binding.viewPager.setBackground(finalDrawable);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only a real drag (offset above 0) detaches the palette fade, so a settled page
                // with offset 0 lets the fade finish.
                if (initViewPagerBackgroundAnimator != null && positionOffset > 0) {
                    initViewPagerBackgroundAnimator.removeAllUpdateListeners();
                }

                // On the last page position + 1 equals the list size, so there is nothing to blend
                // toward and the colours stay as they are.
                int nextPosition = position + 1;
                if (nextPosition < ticketList.size()) {
                    // Palette slots: 0 is the linear top colour, 1 the linear bottom colour, 2 the
                    // radial centre. Every ticket starts as {BLACK, BLACK, WHITE} until setPalette
                    // replaces it.
                    int startColor = ticketList.get(position).getPosterPalette()[0];
                    int endColor = ticketList.get(nextPosition).getPosterPalette()[0];
                    int endColor1 = ticketList.get(position).getPosterPalette()[1];
                    int endColor2 = ticketList.get(nextPosition).getPosterPalette()[1];
                    int endColor3 = ticketList.get(position).getPosterPalette()[2];
                    int endColor4 = ticketList.get(nextPosition).getPosterPalette()[2];

                    // Linear blend by the drag fraction; for example, an offset of 0.25 gives a
                    // colour a quarter of the way from the current page's colour to the next
                    // page's.
                    viewPagerBackgroundColors[0] = (int) ArgbEvaluator.getInstance().evaluate(positionOffset, startColor, endColor);
                    viewPagerBackgroundColors[1] = (int) ArgbEvaluator.getInstance().evaluate(positionOffset, endColor1, endColor2);
                    viewPagerRadialBackgroundColors[0] = (int) ArgbEvaluator.getInstance().evaluate(positionOffset, endColor3, endColor4);

                    LayerDrawable layerDrawable = (LayerDrawable) binding.viewPager.getBackground();

                    if (layerDrawable != null) {
                        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
                        gradientDrawable.setColors(viewPagerBackgroundColors);

                        GradientDrawable gradientDrawable1 = (GradientDrawable) layerDrawable.getDrawable(1);
                        gradientDrawable1.setColors(viewPagerRadialBackgroundColors);
                        // The radial glow shrinks to nothing at the halfway point and grows back.
                        // An offset of 0.25 gives n = 0.5, half the width as radius and alpha 127;
                        // 0.75 gives the same values, and at exactly 0.5 the radius is 0 and is
                        // left unset while the alpha becomes 0.
                        if (positionOffset < 0.5) {
                            float n = 1 - 2 * positionOffset;
                            float gradientRadius = binding.viewPager.getMeasuredWidth() * n;
                            if (gradientRadius > 0) {
                                gradientDrawable1.setGradientRadius(gradientRadius);
                            }
                            gradientDrawable1.setAlpha((int) (n * 255));
                        } else {
                            double n = 2 * (positionOffset - 0.5);
                            float gradientRadius = (float) (binding.viewPager.getMeasuredWidth() * n);
                            if (gradientRadius > 0) {
                                gradientDrawable1.setGradientRadius(gradientRadius);
                            }
                            gradientDrawable1.setAlpha((int) (n * 255));

                        }
                    }
                }


                // Between 5% and 95% of a swipe both arrows are hidden; the two blocks below fade
                // them in over the first and last 5%.
                if (positionOffset > 0.05 && positionOffset < 0.95) {
                    binding.ivRight.setAlpha(0.0f);
                    binding.ivLeft.setAlpha(0.0f);
                }

                if (positionOffset < 0.05) {
                    // Example: an offset of 0.02 gives alpha 1 - 0.4 = 0.6, and a settled page
                    // (offset 0) gives 1. The left arrow stays hidden on page 0 and the right
                    // arrow on the last page.
                    float d = 1 - positionOffset * 20;
                    if (position == 0) {
                        binding.ivLeft.setAlpha(0.0f);
                    } else {
                        binding.ivLeft.setAlpha(d);
                    }
                    if (nextPosition == ticketList.size()) {
                        binding.ivRight.setAlpha(0.0f);
                    } else {
                        binding.ivRight.setAlpha(d);
                    }
                }

                if (positionOffset > 0.95) {
                    // Example: an offset of 0.97 gives alpha 0.4. The left arrow always shows
                    // here, because the target page is at least page 1; the right arrow stays
                    // hidden when the target page, position + 1, is the last one.
                    float n = (float) (20 * (positionOffset - 0.95));
                    binding.ivLeft.setAlpha(n);
                    if (position + 2 == ticketList.size()) {
                        binding.ivRight.setAlpha(0.0f);
                    } else {
                        binding.ivRight.setAlpha(n);
                    }
                }
            }

            // Arrow and colour updates are driven entirely by onPageScrolled, so page selection
            // needs no handling.
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // On restore only the page comes back; the focus id and the cancel flag are left unset, so
        // a recreated activity does not refocus from the launch extras or reopen the cancel
        // dialog.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_PAGER_POSITION, 0);
        } else {
            userSessionId = getIntent().getStringExtra(EXTRA_USER_SESSION_ID);
            isCancel = getIntent().getBooleanExtra(EXTRA_IS_CANCEL, false);
        }
        GoogleAnalyticsUtil.track((SfApplication) getApplication(), "ticket_list", "ticket_list", "view_ticket_list", null, GoogleAnalyticsUtil.DO_NOT_SEND);

        // A notification in "ticket_focus" mode overrides the focus target; this check runs after
        // the restore branch, so it also applies on recreation.
        if (getIntent().hasExtra(PUSH_DATA_MODE) &&
                getIntent().getStringExtra(PUSH_DATA_MODE).equals("ticket_focus") &&
                getIntent().hasExtra(PUSH_DATA_USER_SESSION_ID)) {
            userSessionId = getIntent().getStringExtra(PUSH_DATA_USER_SESSION_ID);
        }

        // A notification carrying both language texts opens the ticket action dialog for that
        // session and also sets it as the focus target.
        if (getIntent().hasExtra(PUSH_DATA_USER_SESSION_ID) &&
                getIntent().hasExtra(PUSH_DATA_TEXT_EN) &&
                getIntent().hasExtra(PUSH_DATA_TEXT_TH)) {
            userSessionId = getIntent().getStringExtra(PUSH_DATA_USER_SESSION_ID);
            String msg_en = getIntent().getStringExtra(PUSH_DATA_TEXT_EN);
            String msg_th = getIntent().getStringExtra(PUSH_DATA_TEXT_TH);

            // The "{min_left}" placeholder becomes a %s format slot in both languages before the
            // texts are handed to the dialog.
            String msg_en_format = msg_en.replace("{min_left}", "%s");
            String msg_th_format = msg_th.replace("{min_left}", "%s");

            FragmentManager fragmentManager = getSupportFragmentManager();
            // Any dialog already showing under the same tag is dismissed first, so only one action
            // dialog is ever open.
            Fragment dialog = fragmentManager.findFragmentByTag("ticketActionDialog");
            if (dialog != null) {
                DialogFragment ticketActionDialogFragment = (DialogFragment) dialog;
                ticketActionDialogFragment.dismiss();
            }
            TicketActionDialogFragment ticketActionDialogFragment = TicketActionDialogFragment.newInstance(userSessionId,
                    new StringLanguage(
                            msg_en_format,
                            msg_th_format
                    ));
            ticketActionDialogFragment.show(fragmentManager, "ticketActionDialog");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // TicketSwapActivity.REQ_CODE is the request code used by openTicketSwapActivity. After a
        // successful swap the pager jumps to the first ticket. The flag also makes the next list
        // refresh open at position 0, and is cleared there.
        if (requestCode == TicketSwapActivity.REQ_CODE && resultCode == RESULT_OK) {
            pagerPosition = 0;
            isForcePosition0 = true;
            binding.viewPager.post(() -> changeToItemPosition(pagerPosition));
        }
    }

    private void checkMultiWindowMode() {
        boolean isNormal = true;
        // isInMultiWindowMode exists only from API 24, so older devices are always treated as full
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isNormal = !isInMultiWindowMode();
        }
        setUpForTranslucentWindows(isNormal);
    }

    /**
     * In full screen the layout draws under translucent system bars, so the toolbar spacer takes
     * the status bar height and the pager and empty text get bottom padding equal to the
     * navigation bar height. In multi-window mode those flags are removed and the extra space is
     * dropped.
     */
    private void setUpForTranslucentWindows(boolean isNormal) {
        int normalPadding = 0;
        if (isNormal) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                // The transparent status bar with dark icons is applied only from API 23, the
                // level that introduced the light status bar flag.
                binding.clRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);

            normalPadding = ViewUtil.getNavigationBarSize(this).y;
            binding.tvNoTicket.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.tvNoTicket.setPadding(0, 0, 0, 0);
        }

        // normalPadding stays 0 in multi-window mode, so the pager loses its navigation bar
        // padding there.
        binding.viewPager.setPadding(0, 0, 0, normalPadding);
    }

    @Override
    public TicketListPresenter providePresenter() {
        // Thirty Inch calls this to build the presenter, which is given the application context
        // rather than the activity.
        return new TicketListPresenter(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read from the pager here because swipes never update the field; only saved state, swap
        // results and this save change it.
        pagerPosition = binding.viewPager.getCurrentItem();

        outState.putInt(STATE_PAGER_POSITION, pagerPosition);
    }

    /**
     * Creates the adapter the first time the pager has none. If the pager already has one but the
     * field is empty, the field takes it back and receives the new settings. When both already
     * exist, the settings passed in are not forwarded.
     */
    public void setupAdapter(SettingsApi setting) {
        if (binding.viewPager.getAdapter() == null) {
            adapter = new TicketListAdapter(this, setting);
            binding.viewPager.setAdapter(adapter);
        } else {
            if (adapter == null) {
                adapter = (TicketListAdapter) binding.viewPager.getAdapter();
                adapter.setSetting(setting);
            }
        }
    }

    @Override
    public void setUserTicketModelList(List<UserTicketModel> ticketModelList, SettingsApi settings) {
        setting = settings;
        // The default target is the page currently shown, so a plain refresh keeps the user's
        // place.
        int finalPositionTarget = binding.viewPager != null ? binding.viewPager.getCurrentItem() : -1;
        boolean isFocusFound = false;

        this.ticketList.clear();

        int index = 0;
        for (UserTicketModel userTicketModel : ticketModelList) {
            // Status falls back to "reserve" or "buy" from isReserve when the server sends none,
            // and the share image falls back to the portrait poster.
            Ticket ticket = new Ticket(
                    userTicketModel.getUser_session_id(),
                    userTicketModel.getCinema().getType(),
                    userTicketModel.getCinema().getId(),
                    userTicketModel.getCinema().getType_image() != null
                            ? userTicketModel.getCinema().getType_image().getUrl()
                            : null,
                    userTicketModel.getBooking_number(),
                    userTicketModel.getBooking_number_real(),
                    userTicketModel.getStatus() != null
                            ? Common.mapTicketStatus(userTicketModel.getStatus())
                            : userTicketModel.isReserve() ? "reserve" : "buy",
                    userTicketModel.getSwap(),
                    userTicketModel.getShowtime().getStart_time(),
                    userTicketModel.getShowtime().getTime_text(),
                    userTicketModel.getSeatStr(),
                    userTicketModel.getSeatSelectedCount(),
                    userTicketModel.getPrice(),
                    userTicketModel.getTotal_seat_price().intValue(),
                    userTicketModel.getMovie().getImage().getPort(),
                    userTicketModel.getMovie().getImage().getSqr(),
                    userTicketModel.getMovie().getName(),
                    userTicketModel.getShowtime().getDate(),
                    userTicketModel.getCinema().getName(),
                    userTicketModel.getShowtime().getTags(),
                    userTicketModel.getConcessions(),
                    new int[] {Color.BLACK, Color.BLACK, Color.WHITE},
                    userTicketModel.getType(),
                    userTicketModel.getTicket_type(),
                    userTicketModel.getAgenda_url(),
                    userTicketModel.getMovie().getImage().getShare() != null
                        ? userTicketModel.getMovie().getImage().getShare()
                        : userTicketModel.getMovie().getImage().getPort(),
                    userTicketModel.getService_details()
            );
            // Every ticket's QR code is emitted on each refresh, before its poster has loaded.
            qrCodeObservable.onNext(ticket.getQrCode());

            // The poster loads asynchronously and arrives later as a (ticket, bitmap) pair;
            // setPalette looks the ticket up again with indexOf and ignores it if the ticket is
            // not found.
            ImageBindingUtils.getTicketBackgroundPalette(this, ticket.getPosterUrl(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmapObservable.onNext(new Pair<>(ticket, resource));
                }
            });

            ticketList.add(ticket);
            // A session id match overrides the current page. Example: with three tickets where the
            // second matches, the target becomes 1. If several tickets match, the last one wins.
            if (userSessionId != null && userTicketModel.getUser_session_id().equals(userSessionId)) {
                finalPositionTarget = index;
                isFocusFound = true;
            }
            index++;
        }

        // The tile grid exists only after showTile has run once; if it does, it is given the
        // rebuilt list.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flTile);
        if (fragment != null && fragment instanceof TicketTileFragment) {
            ((TicketTileFragment) fragment).setNewList(ticketList);
        }

        // Copies for the runnable, which can only capture effectively final locals.
        int finalPositionTarget1 = finalPositionTarget;
        boolean isFocusFound1 = isFocusFound;
        // The adapter gets its data before any page change, so setCurrentItem has the new pages to
        // select.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                setupAdapter(settings);
                adapter.setData(ticketList);
                // Priority order: a forced return to page 0 after a swap, then the focus or
                // current-page target, then the saved pagerPosition.
                if (isForcePosition0) {
                    Timber.d("changeToItemPosition forcePosition0");
                    changeToItemPosition(0);
                    isForcePosition0 = false;
                } else if (finalPositionTarget1 != -1) {
                    userSessionId = null;
                    Timber.d("changeToItemPosition finalPositionTarget: %d", finalPositionTarget1);
                    changeToItemPosition(finalPositionTarget1);
                    // The automatic cancel prompt needs an actual id match, not just the
                    // current-page default, and the flag is cleared so it opens only once.
                    if (isCancel && isFocusFound1 && finalPositionTarget1 < ticketList.size()) {
                        isCancel = false;
                        cancel(ticketList.get(finalPositionTarget1), "convert_ticket", "convert_ticket_popup");
                    }
                } else {
                    Timber.d("changeToItemPosition pagerPosition: %d", pagerPosition);
                    changeToItemPosition(pagerPosition);
                }
            }
        });
    }

    @Override
    public void setNoTicketVisibility(boolean visible) {
        // INVISIBLE keeps the empty-state views' space in the layout while they are hidden.
        binding.ivNoTicket.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.tvNoTicket.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // With no ticket there is no page to go to, so both arrows are hidden; paging sets them again.
        if (visible) {
            binding.ivLeft.setAlpha(0.0f);
            binding.ivRight.setAlpha(0.0f);
        }
    }

    @Override
    public void setTileButtonVisibility(boolean visible) {
        binding.ivTile.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Observable<Void> onTileClicked() {
        // Emits once per tap on the tile button; the presenter decides what to do with it, for
        // example calling toggleTile.
        return RxView.clicks(binding.ivTile);
    }

    @Override
    public void toggleTile() {
        if (isShowTile) {
            hideTile();
        } else {
            showTile();
        }
    }

    /**
     * The tile fragment is added lazily on the first show with the current list; later refreshes
     * reach it through setNewList.
     */
    public void showTile() {
        if (isShowTile) return;
        GoogleAnalyticsUtil.track((SfApplication) getApplication(), "ticket_list", "ticket_list", "view_ticket_history_grid", null, GoogleAnalyticsUtil.DO_NOT_SEND);

        Fragment tileFragment = getSupportFragmentManager().findFragmentById(R.id.flTile);
        if (tileFragment == null) {
            tileFragment = TicketTileFragment.newInstance(ticketList);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.flTile, tileFragment);
            // commitAllowingStateLoss lets the add go through even if onSaveInstanceState has
            // already run.
            fragmentTransaction.commitAllowingStateLoss();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The pivot sits at the top-right corner, so the grid scales and fades in from
                // there over 200 ms.
                binding.flTile.setPivotX(binding.flTile.getMeasuredWidth());
                binding.flTile.setPivotY(0);
                binding.flTile.setScaleX(value);
                binding.flTile.setScaleY(value);
                binding.flTile.setAlpha(value);
            }
        });
        // The container is made visible before the animator starts, so the first frame (scale 0)
        // is already drawn.
        binding.flTile.setVisibility(View.VISIBLE);
        isShowTile = true;
        animator.start();
    }

    public void hideTile() {
        hideTile(200);
    }

    /**
     * The pivot is not reset here, so the grid shrinks toward whatever pivot showTile last set, or
     * the view's default centre if it was never shown.
     */
    private void hideTile(long duration) {
        if (!isShowTile) return;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.flTile.setScaleX(value);
                binding.flTile.setScaleY(value);
                binding.flTile.setAlpha(value);
                // The container becomes GONE only on the final frame, where the animator reaches
                // exactly 0, so hidden tiles stop taking touches.
                if (value == 0) {
                    binding.flTile.setVisibility(View.GONE);
                }
            }
        });
        // The flag flips before the animation runs, so toggleTile and onBackPressed treat the grid
        // as hidden right away.
        isShowTile = false;
        animator.start();
    }

    @Override
    public Observable<Void> onLeftClicked() {
        return RxView.clicks(binding.ivLeft);
    }

    @Override
    public Observable<Void> onRightClicked() {
        return RxView.clicks(binding.ivRight);
    }

    @Override
    public void changeToNextItem() {
        // Stops at the last page; the boundary arrows are also faded out by onPageScrolled.
        int nextPosition = binding.viewPager.getCurrentItem() + 1;
        if (nextPosition < ticketList.size()) {
            binding.viewPager.setCurrentItem(nextPosition, true);
        }
    }

    @Override
    public void changeToPreviousItem() {
        int currentPosition = binding.viewPager.getCurrentItem();
        if (currentPosition > 0) {
            binding.viewPager.setCurrentItem(currentPosition - 1, true);
        }
    }

    @Override
    public void changeToItemPosition(int position) {
        // Out-of-range positions, including any position on an empty list, are ignored. A valid
        // jump is not animated, so the background is set directly to that ticket's palette instead
        // of blending.
        if (position >= 0 && position < ticketList.size()) {
            binding.viewPager.setCurrentItem(position, false);
            viewPagerBackgroundColors[0] = ticketList.get(position).getPosterPalette()[0];
            viewPagerBackgroundColors[1] = ticketList.get(position).getPosterPalette()[1];
            viewPagerRadialBackgroundColors[0] = ticketList.get(position).getPosterPalette()[2];

            LayerDrawable layerDrawable = (LayerDrawable) binding.viewPager.getBackground();
            if (layerDrawable != null) {
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
                gradientDrawable.setColors(viewPagerBackgroundColors);
                GradientDrawable gradientDrawable1 = (GradientDrawable) layerDrawable.getDrawable(1);
                gradientDrawable1.setColors(viewPagerRadialBackgroundColors);
            }

            // Each successful jump also closes the tile grid, so choosing a position from the grid
            // returns the user to the pager.
            hideTile(200);
        }
    }

    @Override
    public Pair<Ticket, int[]> generatePalette(Ticket ticket, Bitmap resource) {
        // Pure computation: returns the three colours without storing anything; setPalette is what
        // applies them.
        Palette palette = Palette.from(resource).generate();
        // Dark vibrant and dark muted swatches, passed through brightnessColor with 0.8, become
        // the linear top and bottom colours. The light vibrant swatch becomes the radial centre
        // and gets 0.8 only if its luminance is above 0.8. Missing swatches fall back to black,
        // black and white.
        int[] colors = new int[] {
                ColorBindingUtil.brightnessColor(palette.getDarkVibrantColor(Color.BLACK), 0.8f),
                ColorBindingUtil.brightnessColor(palette.getDarkMutedColor(Color.BLACK), 0.8f),
                ColorBindingUtil.brightnessColor(palette.getLightVibrantColor(Color.WHITE), ColorUtils.calculateLuminance(palette.getLightVibrantColor(Color.WHITE)) > 0.8 ? 0.8f : 1f)
        };
        return new Pair<>(ticket, colors);
    }

    @Override
    public void setPalette(Ticket ticket, int[] colors) {
        int position = ticketList.indexOf(ticket);
        if (position != -1) {
            // The palette is always stored on the ticket, so later swipes blend with it even when
            // the ticket is not on screen now.
            ticketList.get(position).setPosterPalette(colors);
            if (binding.viewPager.getCurrentItem() == position) {
                // The start colours are captured now, so the 500 ms fade runs from whatever
                // colours are on screen at this moment to the new palette.
                int fromColor0 = viewPagerBackgroundColors[0];
                int toColor0 = colors[0];
                int fromColor1 = viewPagerBackgroundColors[1];
                int toColor1 = colors[1];
                int fromColor2 = viewPagerRadialBackgroundColors[0];
                int toColor2 = colors[2];

                // Kept in the field so that a drag can detach its listeners and stop it from
                // overwriting the scroll-blended colours.
                initViewPagerBackgroundAnimator = ValueAnimator.ofFloat(0f, 1f);
                initViewPagerBackgroundAnimator.setDuration(500);
                initViewPagerBackgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        viewPagerBackgroundColors[0] = (int) ArgbEvaluator.getInstance().evaluate((float) animation.getAnimatedValue(),
                                fromColor0,
                                toColor0);

                        viewPagerBackgroundColors[1] = (int) ArgbEvaluator.getInstance().evaluate((float) animation.getAnimatedValue(),
                                fromColor1,
                                toColor1);

                        viewPagerRadialBackgroundColors[0] = (int) ArgbEvaluator.getInstance().evaluate((float) animation.getAnimatedValue(),
                                fromColor2,
                                toColor2);

                        LayerDrawable layerDrawable = (LayerDrawable) binding.viewPager.getBackground();
                        if (layerDrawable != null) {
                            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
                            gradientDrawable.setColors(viewPagerBackgroundColors);
                            GradientDrawable gradientDrawable1 = (GradientDrawable) layerDrawable.getDrawable(1);
                            gradientDrawable1.setColors(viewPagerRadialBackgroundColors);
                        }

                    }
                });
                initViewPagerBackgroundAnimator.start();
            }

        }
    }

    @Override
    public void showDetail(Ticket ticket) {
        if (ticket == null) return;
        // Cancelled, voided and pending-swap tickets open no QR popup.
        if (ticket.getStatus() != null && (ticket.getStatus().equals("cancel") || ticket.getStatus().equals("voided") || ticket.getStatus().equals("pending_swap"))) {
            return;
        }
        Intent popup = new Intent(this, QrCodePopUpActivity.class);
        popup.putExtra("EXTRA_CODE", ticket.getQrCode());
        popup.putExtra("EXTRA_IS_RESERVE", ticket.getStatus().equals("reserve"));
        startActivity(popup);
    }

    @Override
    public void cancel(Ticket ticket, String parentScreenName, String parentScreenClass) {
        GoogleAnalyticsUtil.track((SfApplication) getApplication(), parentScreenName != null ? parentScreenName : "ticket_list", parentScreenClass != null ? parentScreenClass : "ticket_list", "click_cancel_ticket", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        // Analytics are recorded before the time check, so a click that is rejected for timing is
        // still tracked.
        if (!checkActionValidTime(ticket.getTime())) return;

        String title = LanguageUtil.getStringLanguage(this,getResources().getStringArray(R.array.ticket_cancel_confirm_header));

        // The booking code is inserted into the localised confirmation message.
        String message = String.format(LanguageUtil.getStringLanguage(this,getResources().getStringArray(R.array.ticket_cancel_confirm_message)), ticket.getCode());
        String okMsg = LanguageUtil.getStringLanguage(this,getResources().getStringArray(R.array.yes));
        String cancelMsg = LanguageUtil.getStringLanguage(this,getResources().getStringArray(R.array.no));
        DialogUtil.show(this,
                message,
                2,
                title,
                null,
                okMsg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Firebase event is logged only when Play services are available, but
                        // the ticket is emitted to the presenter in either case.
                        if (SfAuth.isGooglePlayServicesAvailable(getContext())) {
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(TicketListActivity.this);
                            Bundle eventCancelBundle = new Bundle();
                            eventCancelBundle.putString("item_name", ticket.getMovieStringLanguage().getEn());
                            eventCancelBundle.putString("location", ticket.getCinemaStringLanguage().getEn());
                            eventCancelBundle.putString("start_date", ticket.getDateYearMonthDate());
                            eventCancelBundle.putString("start_time", ticket.getTimeText());
                            eventCancelBundle.putLong("quantity", ticket.getSeatSelectedCount());
                            eventCancelBundle.putString("item_variant", ticket.getCode());
                            eventCancelBundle.putDouble("price", ticket.getTotalPrice());
                            eventCancelBundle.putString("currency", "THB");

                            firebaseAnalytics.logEvent("ticket_cancel", eventCancelBundle);
                        }

                        cancelTicketObservable.onNext(ticket);
                    }
                },
                cancelMsg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    @Override
    public void payment(Ticket ticket, String parentScreenName, String parentScreenClass) {
        // Tracking happens before the null check. Payment starts only when the time check passes,
        // settings are loaded and Common returns an intent.
        GoogleAnalyticsUtil.track((SfApplication) getApplication(), parentScreenName != null ? parentScreenName : "ticket_list", parentScreenClass != null ? parentScreenClass : "ticket_list", "click_pay_now", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        if (ticket == null) return;
        if (!checkActionValidTime(ticket.getTime())) return;
        if (setting != null) {
            Intent intent = Common.getSelectPaymentIntent(this, ticket, setting);

            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void swap(Ticket ticket, String parentScreenName, String parentScreenClass) {
        String userSessionId = ticket.getUserSessionId();
        GoogleAnalyticsUtil.track((SfApplication) getApplication(), parentScreenName != null ? parentScreenName : "ticket_list", parentScreenClass != null ? parentScreenClass : "ticket_list", "click_swap", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        // The swap result returns through onActivityResult under the same request code.
        openTicketSwapActivity(userSessionId);
    }

    @Override
    public void continueSwap(Ticket ticket, String parentScreenName, String parentScreenClass) {
        String userSessionId = ticket.getUserSessionId();
        GoogleAnalyticsUtil.track((SfApplication) getApplication(), parentScreenName != null ? parentScreenName : "ticket_list", parentScreenClass != null ? parentScreenClass : "ticket_list", "click_continue_swap", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        openTicketSwapActivity(userSessionId);
    }

    @Override
    public void shareSocial(Ticket ticket) {
        shareSocialObservable.onNext(ticket);
    }

    private void openTicketSwapActivity(String userSessionId) {
        // A null session id starts nothing; the extra key is the same string as
        // EXTRA_USER_SESSION_ID.
        if (userSessionId != null) {
            Intent intent = new Intent(this, TicketSwapActivity.class);
            intent.putExtra("EXTRA_USER_SESSION_ID", userSessionId);
            startActivityForResult(intent, TicketSwapActivity.REQ_CODE);
        }
    }

    private boolean checkActionValidTime(long startTime) {
        // With no settings loaded, Integer.MAX_VALUE minutes makes the remaining time hugely
        // negative, so every action is rejected.
        int maxReserveMinute = Integer.MAX_VALUE;
        if (setting != null) {
            maxReserveMinute = setting.getMax_reserve_minute();
        }
        // long arithmetic so the "no settings" default does not overflow
        long remainingTime = startTime - TimeUtil.getServerTimeSec() - (maxReserveMinute * 60L);
        if (remainingTime <= 0 || setting == null) {
            // The adapter refreshes on timeout so the pages re-render for the current time.
            if (adapter != null) adapter.notifyDataSetChanged();
            showMessageDialog(
                    new StringLanguage(getResources().getStringArray(R.array.ticket_action_time_out)), 
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }
        return remainingTime > 0;
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        if (binding != null) {
            // The pager is the only view set INVISIBLE anywhere in this class, and onViewCreated
            // uses that state as the sign that loading is showing.
            binding.viewPager.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);

            if (visible) {
                binding.includeLoading.lavLoading.playAnimation();
            } else {
                binding.includeLoading.lavLoading.cancelAnimation();
            }
        }
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener clickListener) {
        DialogUtil.show(this, message, 1, clickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        DialogUtil.show(this, message, 2, positiveListener, negativeListener);
    }

    private void checkCurrentUser() {
        // Sends the user to MainActivity in a new, cleared task when no user id is stored.
        if (SfAuth.currentUserUid(this) == null) {
            Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(mainActivityIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the tile grid first; only a second press leaves the screen.
        if (isShowTile) {
            hideTile();
        } else {
            goBackToMainscreen();
        }
    }

    public void goBackToMainscreen() {
        Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
        // If MainActivity is already running, CLEAR_TOP with SINGLE_TOP brings that instance
        // forward; otherwise a fresh task is started.
        if (MainActivity.isActive) {
            Timber.d("MainActivity is Active");
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            Timber.d("MainActivity is not Active");
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(mainActivityIntent);
    }

    @Override
    public void onViewCreated() {
        // Hides the loading overlay only if setProgressVisibility(true) left the pager INVISIBLE.
        if (binding.viewPager.getVisibility() == View.INVISIBLE) {
            setProgressVisibility(false);
        }
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public void shareImage(String imageFilePath) {
        ShareUtil.shareImageCacheFile(this, imageFilePath);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * These accessors expose the subjects to the presenter as plain Observables, so it can
     * subscribe to them but cannot emit on them.
     */
    @Override
    public Observable<Pair<Ticket, Bitmap>> onBitmapReady() {
        return bitmapObservable;
    }

    @Override
    public Observable<Ticket> onCancelTicket() {
        return cancelTicketObservable;
    }

    @Override
    public Observable<String> onQrCodeInsert() {
        return qrCodeObservable;
    }

    @Override
    public Observable<Ticket> onShareSocial() {
        return shareSocialObservable;
    }
}
