/*
 * Shows a reserved ticket as a dialog with a live countdown, then lets the user cancel the booking
 * or go on to pay. The fragment passes the session id from its arguments to the presenter through
 * a replay subject. The presenter pushes back the ticket model, settings, countdown text and
 * loading state. Button clicks flow to the presenter as click streams, and the presenter calls
 * cancel() or payment() in return. A dismiss is logged to analytics only when neither cancel nor
 * payment went ahead first.
 */
package com.aldano.sf.ui.dialog.ticketaction;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.DialogFragmentTicketActionBinding;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.ticketlist.TicketListActivity;
import com.aldano.sf.ui.ticketlist.TicketListView;
import com.aldano.sf.util.Common;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;

import net.grandcentrix.thirtyinch.TiDialogFragment;

import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class TicketActionDialogFragment extends TiDialogFragment<TicketActionDialogPresenter, TicketActionDialogView>
        implements TicketActionDialogView {

    private static final String ARG_USER_SESSION_ID = "ARG_USER_SESSION_ID";
    private static final String ARG_TEXT = "ARG_TEXT";

    private DialogFragmentTicketActionBinding binding;
    private UserTicketModel model;
    private Ticket ticket;
    /**
     * Keeps only the latest session id and replays it to each new subscriber, so the presenter
     * receives it whether it subscribes before or after onViewCreated emits.
     */
    private ReplaySubject<String> userSessionIdSubject = ReplaySubject.create(1);
    private String userSessionId;
    private SettingsApi setting;
    /**
     * Set by cancel() and by a payment() that found an intent; onDismiss reads it to tell a plain
     * dismiss apart from one caused by an action.
     */
    private boolean isActionTaken = false;
    private StringLanguage textStringLanguage;

    /**
     * The session id and the wrapped text go into the arguments bundle, which onViewCreated reads
     * back.
     */
    public static TicketActionDialogFragment newInstance(String user_session_id, StringLanguage text) {
        TicketActionDialogFragment fragment = new TicketActionDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_SESSION_ID, user_session_id);
        bundle.putParcelable(ARG_TEXT, Parcels.wrap(text));

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_ticket_action,
                container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments the subject never emits, so the presenter's ticket lookup never starts
        // and no countdown time is set.
        if (getArguments() != null) {
            userSessionId = getArguments().getString(ARG_USER_SESSION_ID);
            textStringLanguage = Parcels.unwrap(getArguments().getParcelable(ARG_TEXT));

            userSessionIdSubject.onNext(userSessionId);
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Stretches the dialog window to full width on each resume, with height following the
        // content.
        Window window = getDialog().getWindow();

        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override public void onDismiss(DialogInterface dialog) {
        // Logs "click_dismiss" only when no cancel or payment has been taken and an activity is
        // still attached to supply the application.
        if (!isActionTaken && getActivity() != null) {

            GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(), "convert_ticket", "convert_ticket_popup",
                    "click_dismiss", null, GoogleAnalyticsUtil.DO_NOT_SEND);

        }

        super.onDismiss(dialog);
    }



    @Override public TicketActionDialogPresenter providePresenter() {
        return new TicketActionDialogPresenter();
    }

    @Override public void updateCountDownText(String text) {
        binding.tvCountDown.setText(text);
    }

    /**
     * Called by the presenter when the reservation window has passed, the ticket is no longer a
     * reservation, or a stream fails.
     */
    @Override public void timeOut() {
        dismiss();
    }

    /**
     * Binds the text fields at once. It also keeps a Ticket built from the model, which cancel()
     * and payment() later pass on.
     */
    @Override public void setUserTicketModel(final UserTicketModel model) {
        this.model = model;

        binding.setDateYearMonthDate(model.getShowtime().getDate());
        binding.setCinemaStringLanguage(model.getCinema().getName());
        binding.setMovieStringLanguage(model.getMovie().getName());
        binding.setTimeText(model.getShowtime().getTime_text());
        binding.executePendingBindings();

        // Posting waits until the poster view has been laid out, so getWidth() returns its
        // measured width rather than zero.
        binding.ivPoster.post(new Runnable() {
            @Override
            public void run() {
                // Width is appended as a size hint. For example, a 300 px view gives the portrait
                // URL followed by "=w300-rw".
                String posterUrl = model.getMovie().getImage().getPort() + "=w" + binding.ivPoster.getWidth() + "-rw";

                Glide.with(binding.ivPoster)
                        .load(posterUrl)
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.ivPoster);
            }
        });

        // The status uses the mapped model status when one is present, and otherwise falls back to
        // "reserve" or "buy" from isReserve(). The share image falls back to the portrait image
        // when it is null.
        ticket = new Ticket(model.getUser_session_id(),
                model.getCinema().getType(),
                model.getCinema().getId(),
                model.getCinema().getType_image() != null ? model.getCinema().getType_image().getUrl() : null,
                model.getBooking_number(), model.getBooking_number_real(),
                model.getStatus() != null ? Common.mapTicketStatus(model.getStatus()) : model.isReserve() ? "reserve" : "buy", model.getSwap(),
                model.getShowtime().getStart_time(),
                model.getShowtime().getTime_text(),
                model.getSeatStr(), model.getSeatSelectedCount(),
                model.getPrice()
                , model.getTotal_seat_price().intValue()
                , model.getMovie().getImage().getPort()
                , model.getMovie().getImage().getSqr()
                , model.getMovie().getName()
                , model.getShowtime().getDate(),
                model.getCinema().getName(),
                model.getShowtime().getTags(), model.getConcessions(),
                new int[]{Color.BLACK, Color.BLACK, Color.WHITE}, model.getType(), model.getTicket_type(),
                model.getAgenda_url(),
                (model.getMovie().getImage().getShare() != null) ? model.getMovie().getImage().getShare() : model.getMovie().getImage().getPort(), model.getService_details());
    }

    @Override
    public void setTimeMinute(long timeMinute) {
        if (getActivity() == null) return;

        // The localized text is used as a format pattern with the whole minutes left as its
        // argument.
        String text = String.format(LanguageUtil.getStringLanguage(getActivity(), textStringLanguage), timeMinute);
        binding.tvText.setText(text);
    }

    @Override
    public void setLoadingVisibility(boolean visible) {
        // While loading, the main content stays INVISIBLE, so it keeps its space in the layout,
        // and the progress bar shows in its place.
        binding.clMain.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public Observable<Void> onCancelClicked() {
        // Each call makes a new click stream; the presenter subscribes once per attach.
        return RxView.clicks(binding.btnCancel);
    }

    @Override
    public Observable<Void> onPayClicked() {
        return RxView.clicks(binding.btnPay);
    }

    /**
     * When the host activity is a TicketListView, the cancel goes straight to it. Otherwise
     * TicketListActivity is started with the session id and a cancel flag, and that path needs the
     * model to have arrived.
     */
    @Override public void cancel() {
        if (getActivity() == null) return;

        if (getActivity() instanceof TicketListView) {
            ((TicketListView) getActivity()).cancel(ticket, "convert_ticket", "convert_ticket_popup");
        }
        else {
            if (model == null) return;

            Intent intent = new Intent(getActivity(), TicketListActivity.class);
            intent.putExtra("EXTRA_USER_SESSION_ID", model.getUser_session_id());
            intent.putExtra("EXTRA_IS_CANCEL", true);
            startActivity(intent);
        }

        // Set before dismiss() so onDismiss skips the dismiss tracking.
        isActionTaken = true;

        dismiss();
    }

    @Override public void payment() {
        if (getActivity() == null) return;
        // Does nothing until the presenter has delivered settings through setSetting.
        if (setting == null) return;

        Intent selectPaymentIntent = Common.getSelectPaymentIntent(getActivity(), ticket, setting);

        // When no payment intent can be built, nothing happens and the dialog stays open.
        if (selectPaymentIntent != null) {
            isActionTaken = true;

            GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(), "convert_ticket", "convert_ticket_popup",
                    "click_pay_now", null, GoogleAnalyticsUtil.DO_NOT_SEND);

            startActivity(selectPaymentIntent);
            dismiss();
        }


    }

    @Override
    public Observable<String> onUserSessionIdChanged() {
        return userSessionIdSubject;
    }

    @Override
    public void setSetting(SettingsApi setting) {
        // The presenter calls this on every combined time/settings update.
        this.setting = setting;
    }
}
