/*
 * Shows the user's movie club card, with an animated balance, a level image and dimming when the
 * card has expired, and sends taps on the QR and top-up buttons to their screens. The presenter
 * subscribes to the click streams this fragment exposes and pushes card data in through
 * setSfMovieClub. The last card received is kept in a field that is saved to and restored from the
 * instance state. Both navigation methods check that card before opening a screen, and isShown
 * tells the presenter whether card data should be loaded.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentLoyaltyBinding;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.MainFragmentType;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topup.TopUpActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.ClubCardLinkActivity;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pinqr.PinQrActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.UnitUtil;

import net.grandcentrix.thirtyinch.TiFragment;

import org.parceler.Parcels;

import rx.Observable;

import timber.log.Timber;

public class LoyaltyFragment extends TiFragment<LoyaltyPresenter, LoyaltyView> implements LoyaltyView {

    /**
     * Bundle key for the card, which is stored wrapped with Parceler.
     */
    private static final String STATE_SF_MOVIE_CLUB = "STATE_SF_MOVIE_CLUB";

    private FragmentLoyaltyBinding binding;
    /**
     * The last card passed in by the presenter, or null before any data arrives. goToQrCode,
     * goToTopUp and isShown all read it.
     */
    private SfMovieClub sfMovieClub;

    /**
     * The arguments bundle is empty, so the fragment needs no inputs.
     */
    public static LoyaltyFragment newInstance() {
        LoyaltyFragment fragment = new LoyaltyFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // The binding is kept because every later view access goes through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the field is restored here. The views are not redrawn until the presenter calls
            // setSfMovieClub again.
            sfMovieClub = Parcels.unwrap(savedInstanceState.getParcelable(STATE_SF_MOVIE_CLUB));
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written for a null card, so a restore leaves the field null.
        if (sfMovieClub != null) {
            outState.putParcelable(STATE_SF_MOVIE_CLUB, Parcels.wrap(sfMovieClub));
        }
    }

    @Override
    public LoyaltyPresenter providePresenter() {
        return new LoyaltyPresenter();
    }

    @Override
    public Observable<Void> onQrCodeClicked() {
        // Emits once per click. The presenter subscribes in onAttachView and calls goToQrCode on
        // each emission.
        return RxView.clicks(binding.btnQrCode);
    }

    @Override
    public Observable<Void> onTopUpClicked() {
        return RxView.clicks(binding.btnTopUp);
    }

    @Override
    public void goToQrCode() {
        // For a card that fails the check, a dialog is shown instead of navigating. Its positive
        // action opens the card-link screen and its other listener does nothing.
        if (!SfMovieClub.isSfMovieClubValid(sfMovieClub)) {
            DialogUtil.show(getContext(), LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R
                    .array.club_card_expired_detail_contact)), 2,
                    LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.club_card_expired)), "",
                    LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.link_sf_movie_club_card)),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            Intent intent = new Intent(getContext(), ClubCardLinkActivity.class);
                            startActivity(intent);
                        }
                    }, LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.ok)), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                }
            });
        } else {
            // Reached only when the stored card passes the validity check.
            startActivity(new Intent(getActivity(), PinQrActivity.class));
        }
    }

    @Override
    public void goToTopUp() {
        // Same check and dialog as goToQrCode; only the destination screen differs.
        if (!SfMovieClub.isSfMovieClubValid(sfMovieClub)) {
            DialogUtil.show(getContext(), LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R
                    .array.club_card_expired_detail_contact)), 2,
                    LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.club_card_expired)), "",
                    LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.link_sf_movie_club_card)),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            Intent intent = new Intent(getContext(), ClubCardLinkActivity.class);
                            startActivity(intent);
                        }
                    }, LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.ok)), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                }
            });
        } else {
            startActivity(new Intent(getActivity(), TopUpActivity.class));
        }
    }

    @Override
    public void setSfMovieClub(final SfMovieClub sfMovieClub) {
        // The field is assigned before the null check, so a null argument also clears the previous
        // card.
        this.sfMovieClub = sfMovieClub;
        if (sfMovieClub != null) {
            // Animates from whatever balance text is currently displayed to the new balance.
            animateBalance((float) sfMovieClub.getBalance());

            //Set image
            if (this.sfMovieClub.getLevel() != null && this.sfMovieClub.getLevel().getImage_url() != null &&
                    this.sfMovieClub.getLevel().getImage_url().length() != 0 && URLUtil.isValidUrl(this.sfMovieClub.getLevel()
                    .getImage_url())) {
                // Appends a size suffix built from 18dp height and 60dp width converted to pixels.
                // If dpToPx returns 54 and 180, the URL ends in "=h54-w180-rw-s". When the URL is
                // missing, empty or invalid, no load happens and the previous image stays.
                String imageUrl = this.sfMovieClub.getLevel().getImage_url() + "=h" + UnitUtil.dpToPx(binding.ivLevel.getContext
                        (), 18f) + "-w" + UnitUtil.dpToPx(binding.ivLevel.getContext(), 60f) + "-rw-s";
                Timber.d("level image: %s", imageUrl);
                Glide.with(binding.ivLevel)
                        .load(imageUrl)
                        .into(binding.ivLevel);
            }

            // An expired card draws its views at half opacity; otherwise they are fully opaque.
            float alpha;
            if (this.sfMovieClub.isExpired()) {
                alpha = 0.5f;
            } else {
                alpha = 1.0f;
            }

            //Set alpha
            binding.vLoyaltySeparator1.setAlpha(alpha);
            binding.vLoyaltySeparator2.setAlpha(alpha);

            binding.tvQrCode.setAlpha(alpha);

            binding.tvBalance.setAlpha(alpha);
            binding.tvThb.setAlpha(alpha);
            binding.tvTopUp.setAlpha(alpha);

            binding.ivLevel.setAlpha(alpha);
            binding.tvLevel.setAlpha(alpha);

            binding.ivQrCode.setAlpha(alpha);
            // The expired label is visible only for an expired card and hidden (GONE) otherwise.
            binding.tvQrExpired.setVisibility(this.sfMovieClub.isExpired() ? View.VISIBLE : View.GONE);
        } else {
            animateBalance(0);
            // A null card resets the balance to zero and shows the placeholder image. Alpha values
            // and the expired label keep their previous state.
            binding.ivLevel.setImageResource(R.drawable.header_place_holder);
        }

        // Re-evaluates all layout binding expressions after the direct view changes above.
        binding.invalidateAll();
    }

    @Override
    public boolean isShown() {
        // The presenter's filter calls this. It returns true while no card has been loaded, so the
        // first load always goes ahead. After that, loading continues only when the MORE tab is
        // current in MainActivity; outside MainActivity it stays true.
        if (sfMovieClub == null) {
            return true;
        }

        boolean shown = true;

        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            shown = mainActivity.getCurrentFragment() == MainFragmentType.MORE;
        }

        return shown;
    }

    private void animateBalance(float toBalance) {
        try {
            // The start value is parsed from the current text with the locale number format, so a
            // new animation continues from the figure on screen. If parsing throws, the catch
            // block sets the final text without animating.
            Number formattedNumber = LanguageUtil.getNumberFormat(getContext()).parse(binding.tvBalance.getText().toString());
            // A null parse result makes the animation start from 0.
            ValueAnimator animator = ValueAnimator.ofFloat(formattedNumber != null ? (float) formattedNumber.doubleValue() : 0, toBalance);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Each animation frame formats the value with two fraction digits.
                    binding.tvBalance.setText(LanguageUtil.getFractionTwoDigits(getContext(), value));
                }
            });
            animator.start();
        } catch (Exception e) {
            Timber.e(e);
            // Fallback sets the final text directly, formatted as the animation would end.
            binding.tvBalance.setText(LanguageUtil.getFractionTwoDigits(getActivity(), toBalance));
        }
    }

    /**
     * Not part of LoyaltyView. Re-evaluating the bindings lets language-dependent text refresh.
     */
    public void onLanguageChanged() {
        binding.invalidateAll();
    }
}
