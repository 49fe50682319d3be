/*
 * Pages through a list of tickets, inflating one ticket binding per page and reusing holders
 * through RecycledPagerAdapter. Each bind fills the page with the ticket, a condition text picked
 * from the settings by ticket status, and an action chosen from the status, the swap state and the
 * time left before the show. New data or settings take effect when the pages are bound again.
 */
package com.aldano.sf.ui.ticketlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.aldano.sf.databinding.FragmentTicketBinding;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.model.TicketAction;
import com.aldano.sf.util.RecycledPagerAdapter;
import com.aldano.sf.util.TimeUtil;

import java.util.List;

public class TicketListAdapter extends RecycledPagerAdapter<TicketListAdapter.TicketHolder> {

    private LayoutInflater layoutInflater;
    private SettingsApi setting;
    private List<Ticket> data;
    private TicketListView view;

    public TicketListAdapter(TicketListView view, SettingsApi setting) {
        this.view = view;
        this.setting = setting;
    }

    @Override
    public TicketHolder onCreateViewHolder(ViewGroup container) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(container.getContext());
        }
        return new TicketHolder(FragmentTicketBinding.inflate(layoutInflater, container, false));
    }

    @Override
    public void onBindViewHolder(TicketHolder holder, int position) {
        // Binding needs data to be set, but getCount returns 0 while it is null, so no page is
        // bound before setData; the view is also told about every bind, not just the first.
        holder.show(view, data.get(position), setting);
        view.onViewCreated();
    }

    @Override
    public int getCount() {
        if (data == null)
            return 0;
        return data.size();
    }

    public void setData(List<Ticket> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public List<Ticket> getData() {
        return this.data;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
        // setData always redraws; setSetting does not notify, so its change shows only on the next
        // bind.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

    }

    public void setSetting(SettingsApi setting) {
        this.setting = setting;
    }

    public static class TicketHolder extends RecycledPagerAdapter.ViewHolder {

        FragmentTicketBinding binding;


        TicketHolder(FragmentTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void show(TicketListView view, Ticket ticket, SettingsApi setting) {
            StringLanguage condition = null;
            TicketAction action = TicketAction.NONE;
            binding.setTicket(ticket);
            // The status must not be null, since a Java switch on a null String throws; an unknown
            // status leaves the condition null.
            switch (ticket.getStatus()) {
                case "buy":
                    condition = setting.getTicket_buy_text();
                    if (ticket.isConcession() && setting.getTicket_concession_text() != null)
                        condition = setting.getTicket_concession_text().concatenate(condition);
                    break;
                case "reserve":
                    condition = setting.getTicket_reserve_text();
                    break;
                case "cancel":
                    condition = setting.getTicket_cancel_text();
                    break;
                case "voided":
                    condition = setting.getTicket_void_text();
                    break;
                case "pending_swap":
                    condition = setting.getTicket_pending_swap_text();
                    break;
            }
            binding.setCondition(condition);
            binding.setParent(view);
            if (ticket.getStatus().equals("reserve")) {
                // RESERVE appears only while the time left before the show is more than
                // max_reserve_minute minutes, both times in the same unit as the server time in
                // seconds; for example, time 10000, server 8000 and 30 minutes give 2000 - 1800 =
                // 200 > 0, so RESERVE, while 40 minutes gives -400, so NONE.
                action = (ticket.getTime() - TimeUtil.getServerTimeSec() - setting.getMax_reserve_minute() * 60 > 0) ? TicketAction.RESERVE : TicketAction.NONE;
            } else if (ticket.getSwap() != null) {
                if (ticket.getStatus().equals("buy") && ticket.getSwap().equals("active")) {
                    action = TicketAction.SWAP;
                } else if (ticket.getStatus().equals("pending_swap") && ticket.getSwap().equals("continue")) {
                    action = TicketAction.CONTINUE_SWAP;
                }
            }
            binding.setAction(action);
            binding.executePendingBindings();
            // Scrolls back to the top because a reused holder can still be scrolled from the
            // ticket it showed before.
            binding.svMain.fullScroll(ScrollView.FOCUS_UP);
        }
    }
}
