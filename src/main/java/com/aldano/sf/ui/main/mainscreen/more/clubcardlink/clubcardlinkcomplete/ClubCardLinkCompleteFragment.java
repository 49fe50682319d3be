/*
 * Shows the last step of the club-card flow in one of two modes, LINK or PURCHASE, passed as a
 * fragment argument and bound into the layout. Its presenter subscribes to clicks on the complete
 * button and calls complete(). The fragment then hands completion to the host activity when that
 * activity implements ClubCardCompleteActivityView.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkcomplete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentClubCardLinkCompleteBinding;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;

public class ClubCardLinkCompleteFragment extends
        TiFragment<ClubCardLinkCompletePresenter, ClubCardLinkCompleteView>
        implements ClubCardLinkCompleteView {
    /**
     * Mode values for newInstance; the chosen one is given to the layout binding as its mode.
     */
    public final static int LINK = 0;
    public final static int PURCHASE = 1;

    private final static String ARG_MODE = "ARG_MODE";

    private FragmentClubCardLinkCompleteBinding binding;
    private int mode;

    public static ClubCardLinkCompleteFragment newInstance(int mode) {
        ClubCardLinkCompleteFragment fragment = new ClubCardLinkCompleteFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mode keeps its default 0, the same value as LINK.
        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_MODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_card_link_complete, container, false);
        // onCreate runs before onCreateView, so mode already holds the argument value here.
        binding.setMode(mode);
        return binding.getRoot();
    }

    @Override
    public ClubCardLinkCompletePresenter providePresenter() {
        return new ClubCardLinkCompletePresenter();
    }

    @Override
    public Observable<Void> onCompleteClicked() {
        // binding is assigned in onCreateView, so this click stream can only be built after the
        // view is created.
        return RxView.clicks(binding.btnComplete);
    }

    /*
    Forward completion to the hosting activity
     */
    @Override
    public void complete() {
        // If there is no activity, or it does not implement ClubCardCompleteActivityView, the
        // click has no effect.
        if (getActivity() != null &&
                getActivity() instanceof ClubCardCompleteActivityView) {
            ((ClubCardCompleteActivityView) getActivity()).complete();
        }
    }
}
