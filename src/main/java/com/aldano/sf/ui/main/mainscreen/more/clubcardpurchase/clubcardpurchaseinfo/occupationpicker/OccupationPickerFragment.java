/*
 * Dialog fragment that lists seven occupations as text views and turns each tap into a pair of a
 * fixed number from 1 to 7 and the text shown. The presenter subscribes to the seven click streams
 * when the view attaches and calls setOccupation with the pair. setOccupation passes the choice to
 * the host activity or parent fragment that implements OccupationResultView and then dismisses the
 * dialog. The streams read views from the binding, so they can only be requested after
 * onCreateView has inflated it.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.occupationpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentOccupationPickerBinding;

import net.grandcentrix.thirtyinch.TiDialogFragment;

import rx.Observable;
import rx.functions.Func1;

/**
 * show occupation dialog with 7 fixed items
 */

public class OccupationPickerFragment extends TiDialogFragment<OccupationPickerPresenter, OccupationPickerView>
        implements OccupationPickerView {
    /**
     * Set in onCreateView; the seven occupation text views and their click streams are taken from
     * it.
     */
    private FragmentOccupationPickerBinding binding;

    public static OccupationPickerFragment newInstance() {
        OccupationPickerFragment occupationPickerFragment = new OccupationPickerFragment();
        Bundle args = new Bundle();
        // The bundle is empty and no arguments are read back.
        occupationPickerFragment.setArguments(args);
        return occupationPickerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // getWindow can return null, so the dialog is widened to full screen width only when a
        // window exists; its height still follows the content.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the dialog adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_occupation_picker, container, false);

        return binding.getRoot();
    }

    @Override
    public OccupationPickerPresenter providePresenter() {
        return new OccupationPickerPresenter();
    }

    /**
     * Turns clicks on one text view into (id, text) pairs, reading the text at click time so a
     * label changed after subscribing is what gets reported. switchMap over a single-item
     * Observable.just acts like a plain map here: a tap on tvOccupation3 emits (3, its current
     * text).
     */
    private Observable<Pair<Integer, CharSequence>> generateOccupationObservable(final int id, final TextView view) {
        return RxView.clicks(view)
                .switchMap(new Func1<Void, Observable<Pair<Integer, CharSequence>>>() {
                    @Override
                    public Observable<Pair<Integer, CharSequence>> call(Void aVoid) {
                        return Observable.just(new Pair<Integer, CharSequence>(id, view.getText()));
                    }
                });
    }

    @Override
    public Observable<Pair<Integer, CharSequence>> onOccupation1Clicked() {
        // The numbers 1 to 7 are fixed here and are what the host receives as occupationId.
        return generateOccupationObservable(1, binding.tvOccupation1);
    }

    @Override
    public Observable<Pair<Integer, CharSequence>> onOccupation2Clicked() {
        return generateOccupationObservable(2, binding.tvOccupation2);
    }

    @Override
    public Observable<Pair<Integer, CharSequence>> onOccupation3Clicked() {
        return generateOccupationObservable(3, binding.tvOccupation3);
    }

    @Override
    public Observable<Pair<Integer, CharSequence>> onOccupation4Clicked() {
        return generateOccupationObservable(4, binding.tvOccupation4);
    }

    @Override
    public Observable<Pair<Integer, CharSequence>> onOccupation5Clicked() {
        return generateOccupationObservable(5, binding.tvOccupation5);
    }

    @Override
    public Observable<Pair<Integer, CharSequence>> onOccupation6Clicked() {
        return generateOccupationObservable(6, binding.tvOccupation6);
    }

    @Override
    public Observable<Pair<Integer, CharSequence>> onOccupation7Clicked() {
        return generateOccupationObservable(7, binding.tvOccupation7);
    }

    @Override
    public void setOccupation(int occupationId, CharSequence charSequence) {
        // The activity is checked first, then the parent fragment, and if both implement
        // OccupationResultView both receive the choice. If neither does, nothing is delivered and
        // dismiss is not called, so the dialog stays open.
        if (getActivity() != null && getActivity() instanceof OccupationResultView) {
            ((OccupationResultView) getActivity()).setOccupation(occupationId, charSequence);
            dismiss();
        }
        if (getParentFragment() != null && getParentFragment() instanceof OccupationResultView) {
            ((OccupationResultView) getParentFragment()).setOccupation(occupationId, charSequence);
            dismiss();
        }

    }
}
