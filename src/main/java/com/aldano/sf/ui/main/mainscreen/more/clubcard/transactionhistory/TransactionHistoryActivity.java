/*
 * Shows the club card transaction history as three swipeable tabs (wallet, movie, detail), each a
 * TransactionHistoryFragment in a different mode, together with a balance panel. onCreate reads
 * the top-up flag, inflates the layout, fits the window to the system bars, adds the tabs and
 * links them to the pager in both directions. setSfMovieClub stores the club record and animates
 * the balance; taps on the balance are exposed through onTopUpClicked, and goToTopUp opens top-up
 * only for a valid card. Back from a top-up flow returns to MainActivity rather than to the
 * previous screen.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityTransactionHistoryBinding;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topup.TopUpActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.ClubCardLinkActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.FontUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.TabLayoutCustomIndicator;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;

import timber.log.Timber;

public class TransactionHistoryActivity extends TiActivity<TransactionHistoryActivityPresenter, TransactionHistoryActivityView>  implements TransactionHistoryActivityView
{
    /**
     * Boolean extra; when true, back press goes to MainActivity instead of the previous screen,
     * and it counts as false when absent.
     */
    public static final String EXTRA_IS_FROM_TOP_UP = "EXTRA_IS_FROM_TOP_UP";

    private ActivityTransactionHistoryBinding binding;

    private boolean isFromTopUp = false;
    /**
     * Null until setSfMovieClub runs; goToTopUp checks it before opening top-up.
     */
    private SfMovieClub sfMovieClub;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        isFromTopUp = getIntent().getBooleanExtra(EXTRA_IS_FROM_TOP_UP, false);

        // binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_history);

        // Runs after setContentView because it reaches clRoot and vToolBarMargin through binding.
        checkMultiWindowMode();

        // tabs
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setText(LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.wallet)))));
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setText(LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.movie)))));
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setText(LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.detail)))));

        // Runs after the three addTab calls, since it styles the tab text views that exist at that
        // point.
        changeTabsFont(binding.tabLayout);

        // viewPager
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                // Positions 0, 1 and 2 give WALLET, MOVIE and DETAIL, in the same order the tabs
                // were added; a getCount of 3 keeps the pager from asking for any other position,
                // which would return null.
                switch (position)
                {
                    case 0:
                        return TransactionHistoryFragment.newInstance(TransactionHistoryMode.WALLET);
                    case 1:
                        return TransactionHistoryFragment.newInstance(TransactionHistoryMode.MOVIE);
                    case 2:
                        return TransactionHistoryFragment.newInstance(TransactionHistoryMode.DETAIL);
                }
                return null;
            }

            @Override
            public int getCount()
            {
                return 3;
            }
        };
        binding.viewPager.setAdapter(adapter);
        // Pager swipes move the tab indicator, and the listener below moves the pager when a tab
        // is tapped, keeping both on the same index.
        binding.viewPager.addOnPageChangeListener(new TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayoutCustomIndicator.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayoutCustomIndicator.Tab tab)
            {
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayoutCustomIndicator.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayoutCustomIndicator.Tab tab)
            {

            }
        });

        binding.executePendingBindings();

        // Logged in onCreate, so it fires again each time the activity is recreated, such as after
        // rotation.
        GoogleAnalyticsUtil.track((SfApplication) getApplication(), "sf_plus_transaction_history", "sf_plus_transaction_history", "view_sf_plus_transaction_history", null, GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    private void checkMultiWindowMode()
    {
        // isInMultiWindowMode exists only from API 24 (N), so older devices always count as not in
        // multi-window and get the translucent setup. The check runs once, in onCreate.
        boolean isNotInMultiWindowMode = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode();
        setUpForTranslucentWindows(isNotInMultiWindowMode);
    }

    /**
     * True lets content draw under the system bars and shows a spacer sized to the status bar
     * above the toolbar; false undoes those window flags and hides the spacer.
     */
    private void setUpForTranslucentWindows(boolean turnOnLightTheme)
    {
        if (turnOnLightTheme)
        {
            // turn on the FLAG_TRANSLUCENT_NAVIGATION to make the navigation bar become translucent
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // turn on the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to make background included the padding area drawn by system bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // turn off the FLAG_TRANSLUCENT_STATUS to let the status bar backgroud set by setStatusBarColor()
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A transparent status bar with dark icons is set only on API 23 (M) and up, where the
            // light status bar flag exists; older versions keep the theme's status bar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // dynamically sets the marginTop for toolBar
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
        }
        else
        {
            // turn off the FLAG_TRANSLUCENT_NAVIGATION
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clears just that bit with and-not, leaving every other window flag as it was.
            attr.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attr);
            // turn off the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // removes the light theme
            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
        }
    }
    /* shows message dialog for the activity */
    @Override
    public void showMessageDialog(@NonNull StringLanguage message)
    {
        DialogUtil.show(this, message, 1, null, null);
    }

    /* show message dialog with custom callback */
    @Override
    public void showMessageDialog(@NonNull StringLanguage message, @Nullable DialogInterface.OnClickListener listener)
    {
        DialogUtil.show(this, message, 1, listener, null);
    }

    /* shows confirm dialog for the activity with two options; confirm and cancel */
    @Override
    public void showConfirmDialog(@NonNull StringLanguage message,
                                  @Nullable DialogInterface.OnClickListener confirmListener,
                                  @Nullable DialogInterface.OnClickListener cancelListener)
    {
        DialogUtil.show(this, message, 2, confirmListener, cancelListener);
    }

    @Override
    public TransactionHistoryActivityPresenter providePresenter()
    {
        return new TransactionHistoryActivityPresenter();
    }

    /**
     * Stores the club record for goToTopUp and animates the balance text from its current value to
     * the new balance. Example: if the text on screen parses to 1250 and the new balance is 1300,
     * the displayed value runs from 1250 up to 1300.
     */
    @Override
    public void setSfMovieClub(SfMovieClub sfMovieClub)
    {
        this.sfMovieClub = sfMovieClub;
        try
        {
            // Parses the balance text now on screen with the app's number format to find where the
            // animation starts; a null result starts it at 0.
            Number number = LanguageUtil.getNumberFormat(this).parse(binding.tvBalance.getText().toString());
            ValueAnimator valueAnimator = ValueAnimator.ofFloat((float) (number == null ? 0 : number).doubleValue(), (float) sfMovieClub.getBalance());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    float moneyValue = (float) animation.getAnimatedValue();
                    // Each frame writes the animated value through getFractionTwoDigits.
                    binding.tvBalance.setText(LanguageUtil.getFractionTwoDigits(TransactionHistoryActivity.this, moneyValue));
                }
            });
            valueAnimator.start();

        }
        catch (Exception e)
        {
            // Any exception while parsing or animating, for example text that can't be parsed,
            // skips the animation and writes the club record's balance text at once.
            Timber.e(e);
            binding.tvBalance.setText(sfMovieClub.getBalanceString(TransactionHistoryActivity.this));
        }
    }

    // change the fonts in the tabLayout indicator
    private void changeTabsFont(TabLayoutCustomIndicator tabLayoutCustomIndicator)
    {
        // Walks three levels: the tab layout's children, each child's children, and their
        // children, setting every TextView found there to semi-bold at 16dp. The first two levels
        // are cast to ViewGroup, so the tab layout's view tree must have that shape.
        for (int index = 0; index < tabLayoutCustomIndicator.getChildCount(); index ++)
        {
            ViewGroup tabViewGroup = (ViewGroup) tabLayoutCustomIndicator.getChildAt(index);
            for (int index1 = 0, loopSize = tabViewGroup.getChildCount(); index1 < loopSize; index1 ++)
            {
                ViewGroup tabChildViewGroup = (ViewGroup) tabViewGroup.getChildAt(index1);

                for (int index2 = 0, loopSize2 = tabChildViewGroup.getChildCount(); index2 < loopSize2; index2 ++)
                {
                    View tabChild = tabChildViewGroup.getChildAt(index2);
                    if (tabChild instanceof TextView)
                    {
                        TextView tab = (TextView) tabChild;
                        tab.setTypeface(FontUtil.getSemiBold(this));
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                    }
                }
            }
        }
    }

    @Override
    public Observable<Void> onTopUpClicked()
    {
        // Each click on the balance area emits one item.
        return RxView.clicks(binding.vBalance);
    }

    @Override
    public void goToTopUp()
    {
        // A club record that fails the validity check shows a two-button dialog instead: one
        // button opens ClubCardLinkActivity, the OK button's listener does nothing, and the return
        // keeps top-up from opening.
        if (!SfMovieClub.isSfMovieClubValid(sfMovieClub))
        {
            DialogUtil.show(this, LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.club_card_expired_detail_contact)), 2, LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.club_card_expired)), "", LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.link_sf_movie_club_card)), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(TransactionHistoryActivity.this, ClubCardLinkActivity.class);
                    startActivity(intent);
                }
            }, LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.ok)), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });
            return;
        }

        Intent intent = new Intent(TransactionHistoryActivity.this, TopUpActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        if (isFromTopUp)
        {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // check if mainActivity isActive
            if (MainActivity.isActive)
            {
                Timber.d("MainActivity is Active");
                // With MainActivity still alive, CLEAR_TOP plus SINGLE_TOP brings that instance
                // forward and closes the activities above it instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            else
            {
                Timber.d("MainActivity is not Active");
                // Without a live MainActivity, a new task is started and the old task is cleared,
                // so back from there leaves the app instead of returning here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void setProgressVisibility(boolean isVisible)
    {

    }
}
