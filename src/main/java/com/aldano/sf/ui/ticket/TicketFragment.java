package com.aldano.sf.ui.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.aldano.sf.databinding.FragmentTicketBinding;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.model.TicketAction;

import org.parceler.Parcels;

/**
 * One ticket page on its own, for a screen that shows a single ticket. The host activity is the
 * page's TicketParentView.
 */
public class TicketFragment extends Fragment {
    private static final String ARG_TICKET = "ARG_TICKET";
    private static final String ARG_IS_NOTIFY_PARENT = "ARG_IS_NOTIFY_PARENT";

    private FragmentTicketBinding binding;

    /**
     * @param isNotifyParent true to call the parent's onViewCreated once the page is bound (the
     *                       ticket detail slides the page in then)
     */
    public static TicketFragment newInstance(Ticket ticket, boolean isNotifyParent) {
        TicketFragment fragment = new TicketFragment();
        Bundle args = new Bundle();
        // The ticket is wrapped with Parceler so it fits in the arguments bundle, which is kept
        // across recreation.
        args.putParcelable(ARG_TICKET, Parcels.wrap(ticket));
        args.putBoolean(ARG_IS_NOTIFY_PARENT, isNotifyParent);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTicketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ticket is read from the arguments, not from a field, so it is still there after the
        // fragment is recreated.
        Ticket ticket = Parcels.unwrap(requireArguments().getParcelable(ARG_TICKET));
        // The host activity must implement TicketParentView, or this cast throws
        // ClassCastException.
        TicketParentView parent = (TicketParentView) requireActivity();
        binding.setTicket(ticket);
        binding.setParent(parent);
        binding.setAction(TicketAction.NONE);
        // This binds now, so the page is filled before the parent is told about it.
        binding.executePendingBindings();
        if (requireArguments().getBoolean(ARG_IS_NOTIFY_PARENT)) {
            parent.onViewCreated();
        }
    }
}
