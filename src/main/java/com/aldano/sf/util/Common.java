/*
 * Groups app-wide helpers: Timber logging that skips null values, seat list formatting and
 * ordering, lenient integer parsing, building the payment Intent for an existing ticket, and
 * normalizing ticket status strings. sortSeatString relies on parseWithDefault for the numeric
 * part of each seat code. The theme mode put into the Intent and the statuses returned by
 * mapTicketStatus follow the values ColorBindingUtil expects.
 */
package com.aldano.sf.util;

import android.content.Context;
import android.content.Intent;

import com.aldano.sf.R;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;

public class Common {
    public static void log(String TAG, Object message) {
        // Null values are dropped silently; others are logged at debug level through toString
        // under the given tag.
        if (message == null) {
            return;
        }
        Timber.tag(TAG).d(message.toString());
    }

    public static void log(Object message) {
        log(Constant.LOG_TAG, message);
    }

    public static void loge(String TAG, Object error) {
        if (error == null) {
            return;
        }
        Timber.tag(TAG).e(error.toString());
    }

    public static void loge(Object error) {
        loge(Constant.LOG_TAG, error);
    }

    public static String getSeatString (List<String> selectedSeatList) {
        StringBuilder sb = new StringBuilder();
        for(String seat : selectedSeatList) {
            sb.append(", ").append(seat);
        }
        // Each seat is prefixed with ", " and the first two characters are cut, so ["A1", "A2"]
        // gives "A1, A2". An empty list gives "-".
        StringBuilder selectedSeatListText = selectedSeatList.size() > 0 ? new StringBuilder(sb.substring(2)) : new StringBuilder("-");
        return selectedSeatListText.toString();
    }

    public static void sortSeatString(final List<String> seatCodeList) {
        // sort seat code string by case
        // Ex: Seat string "D1", "D13", "D5", "E1", "E10" -> "D1", "D5", "D13", "E1", "E10"
        Collections.sort(seatCodeList, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                // The split point is the first character at or below '9', which includes digits;
                // for "D13" it is 1.
                int sp = 0;
                for (int i=0; i < s1.length(); i++) {
                    if (s1.charAt(i) > '9') {
                        continue;
                    }
                    sp = i;
                    break;
                }
                int n1 = parseWithDefault(s1.substring(sp), 0);
                // Single-letter rows get a '[' prefix, which sorts after every uppercase letter,
                // so "D5" becomes "[D05" and "AB2" stays "AB02": two-letter rows come first.
                // Numbers are zero-padded to two digits only. A code with no such character keeps
                // sp at 0, and its key is "00".
                String key1 = (sp == 1 ? "[" : "") + s1.substring(0, sp) + (n1 < 10 ? "0" : "") + n1;

                // sp keeps the previous split point when s2 has no digit
                for (int i=0; i < s2.length(); i++) {
                    if (s2.charAt(i) > '9') {
                        continue;
                    }
                    sp = i;
                    break;
                }
                int n2 = parseWithDefault(s2.substring(sp), 0);
                String key2 = (sp == 1 ? "[" : "") + s2.substring(0, sp) + (n2 < 10 ? "0" : "") + n2;

                return key1.compareTo(key2);
            }
        });
    }

    public static int parseWithDefault(String value, int defValue) {
        // Accepts only an optional leading minus followed by digits, so "12A" or "" gives
        // defValue. Digit strings beyond int range pass the pattern and make parseInt throw
        // NumberFormatException.
        if (value.matches("-?\\d+")) {
            return Integer.parseInt(value);
        }
        return defValue;
    }

    public static Intent getSelectPaymentIntent(Context context, Ticket ticket, SettingsApi settings) {
        // An English cinema name starting with "emprive", in any case, gives theme mode 0;
        // anything else gives -1, following the 0-versus-other rule ColorBindingUtil reads.
        final boolean isThemeEmprive = ticket.getCinemaStringLanguage().getEn().toLowerCase().startsWith("emprive");

        MovieSessionInfo movieSessionInfo = new MovieSessionInfo(
                context,
                ticket.getMovieStringLanguage(),
                ticket.getPosterUrl(),
                ticket.getTimeText(),
                ticket.getCinemaStringLanguage(),
                ticket.getTags(),
                isThemeEmprive ? 0 : -1,
                ticket.getTime(),
                true
        );

        // The display total is the price followed by the localized label from the thb array. The
        // raw price goes separately under EXTRA_PAYMENT_TOTAL_INT.
        String total = String.format("%s %s", ticket.getTotalPrice(), LanguageUtil.getStringLanguage(context, context.getResources().getStringArray(R.array.thb)));
        Intent paymentIntent = new Intent(context, SelectPaymentActivity.class);
        paymentIntent.putExtra("EXTRA_MOVIE_SESSION_INFO", Parcels.wrap(movieSessionInfo));
        paymentIntent.putExtra("EXTRA_SELECTED_SEAT", ticket.getSeat());
        paymentIntent.putExtra("EXTRA_PAYMENT_TOTAL", total);

        paymentIntent.putExtra("EXTRA_PAYMENT_TOTAL_INT", ticket.getTotalPrice());
        // Example: ticket time 10000, server time 7000 and max_reserve_minute 30 give 10000 - 7000
        // - 1800 = 1200. The result is cast to int and is negative when less time remains than the
        // reserve window.
        paymentIntent.putExtra("EXTRA_SESSION_TIMEOUT", (int)(ticket.getTime() - TimeUtil.getServerTimeSec() - (settings.getMax_reserve_minute()*60)));
        paymentIntent.putExtra("EXTRA_USER_SESSION_ID", ticket.getUserSessionId());
        paymentIntent.putExtra("EXTRA_SESSION_KEY", ticket.getCinemaId());
        paymentIntent.putExtra("EXTRA_SELECTED_SEAT_COUNT", ticket.getSeatSelectedCount());
        paymentIntent.putExtra("EXTRA_EXCEED_MAX_RESERVE", false);
        paymentIntent.putExtra("EXTRA_IS_CONVERT", true);
        paymentIntent.putExtra("EXTRA_VIEW_ANIMATE_AT_START", false);
        paymentIntent.putExtra("EXTRA_IS_SHOW_TOTAL_LABEL", false);
        paymentIntent.putExtra("EXTRA_CHECKOUT_OPTION", CheckoutOption.CONVERT.ordinal());
        return paymentIntent;
    }

    /**
     * Passes the five known statuses through unchanged and turns any other value into "reserve"
     * after logging an error, so the result always matches a case in
     * ColorBindingUtil.setCinemaType. A null status throws.
     */
    public static String mapTicketStatus(String ticketStatus) {
        switch (ticketStatus) {
            case "buy":
                ticketStatus = "buy";
                break;
            case "cancel":
                ticketStatus = "cancel";
                break;
            case "pending_swap":
                ticketStatus = "pending_swap";
                break;
            case "reserve":
                ticketStatus = "reserve";
                break;
            case "voided":
                ticketStatus = "voided";
                break;
            default:
                Timber.e("Ticket status mismatch");
                ticketStatus = "reserve";
        }
        return ticketStatus;
    }
}
