/*
 * Shows the movie club expired notice as a full-width dialog. Its close button reports whether the
 * do-not-show-again box is ticked at the moment of the click. SfMovieClubExpiredDialogPresenter
 * uses that value and stored user data to decide when to dismiss. On dismissal the hosting
 * activity is told through SfMovieClubExpiredDialogImplementer, if it implements that interface.
 * Messages and confirmations requested by the presenter are shown through DialogUtil with this
 * fragment's context.
 */
package com.aldano.sf.ui.dialog.sfmovieclubexpired;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentSfMovieClubExpiredDialogBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.util.DialogUtil;

import net.grandcentrix.thirtyinch.TiDialogFragment;

import rx.Observable;
import rx.functions.Func1;

public class SfMovieClubExpiredDialogFragment extends TiDialogFragment<SfMovieClubExpiredDialogPresenter, SfMovieClubExpiredDialogView> implements SfMovieClubExpiredDialogView {
    private FragmentSfMovieClubExpiredDialogBinding binding;

    /**
     * No arguments are needed; everything the dialog shows comes from its layout and the
     * presenter.
     */
    public static SfMovieClubExpiredDialogFragment newInstance() {
        return new SfMovieClubExpiredDialogFragment();
    }

    public SfMovieClubExpiredDialogFragment() {
        // required empty constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The binding is kept in a field because onCloseClicked reads btnClose and
        // cbDoNotShowAgain from it after creation.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sf_movie_club_expired_dialog, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike ImageDialogFragment there is no null check on getDialog(), so this fragment
        // relies on being shown as a dialog.
        final Window window = getDialog().getWindow();
        if (window != null) {
            // Width fills the screen while height follows the layout's content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setProgressVisibility(final boolean visible) {

    }

    /**
     * The three message methods pass the presenter's StringLanguage and listeners straight to
     * DialogUtil. Only the numeric argument and the listener slots filled differ.
     */
    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(this.getContext(), message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener positiveButtonClickListener) {
        DialogUtil.show(this.getContext(), message, 1, positiveButtonClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnClickListener negativeButtonClickListener) {
        DialogUtil.show(this.getContext(), message, 2, positiveButtonClickListener, negativeButtonClickListener);
    }

    @NonNull
    @Override
    public SfMovieClubExpiredDialogPresenter providePresenter() {
        return new SfMovieClubExpiredDialogPresenter();
    }

    @Override
    public Observable<Boolean> onCloseClicked() {
        // switchMap reads the checkbox as each click arrives, so the Boolean is the state at that
        // moment. For example, ticking the box and then pressing close emits true. Observable.just
        // completes at once, so there is never an older inner stream to cancel.
        return RxView.clicks(this.binding.btnClose)
                .switchMap(new Func1<Void, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Void aVoid) {
                        return Observable.just(binding.cbDoNotShowAgain.isChecked());
                    }
                });
    }
    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The host is notified before super.onDismiss runs, and only if it implements the
        // interface; other hosts get no callback.
        final FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof SfMovieClubExpiredDialogImplementer) {
            ((SfMovieClubExpiredDialogImplementer)activity).onSfMovieClubExpiredDialogDismiss();
        }

        super.onDismiss(dialog);
    }
}
