/*
 * Maps a push-notification action to the activity it should open, builds the Intent for that
 * activity, and returns the class and the Intent as a pair. Several actions share one screen, and
 * an unknown, empty or null action opens MainActivity. The action string and every data entry are
 * carried on the Intent, so the target screen can read them.
 */
package com.aldano.sf.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;

import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.friend.FriendActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeActivity;
import com.aldano.sf.ui.main.mainscreen.more.inbox.InboxActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.SelectShowtimeByCinemaActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketListActivity;

import java.util.Map;

public class IntentUtil {

    public static Pair<Class, Intent> handlePushIntent(Context context, String action, Map<String, String> dataMap) {
        Class<?> classTo;

        // A null action falls through to the default screen
        switch (action == null ? "" : action) {
            // OPEN_PROMOTION and OPEN_LINK both open the promotion detail screen; any link reaches
            // that screen only through the extras.
            case "OPEN_PROMOTION":
            case "OPEN_LINK":
                classTo = PromotionDetailActivity.class;
                break;
            case "OPEN_INBOX":
                classTo = InboxActivity.class;
                break;
            case "OPEN_MYGIFT":
            case "OPEN_PRIVILEGE":
                classTo = PrivilegeActivity.class;
                break;
            case "OPEN_FRIEND_REQUEST":
            case "OPEN_FRIEND_LIST":
                classTo = FriendActivity.class;
                break;
            case "OPEN_CONVERT_TICKET":
            case "OPEN_TICKET_LIST":
                classTo = TicketListActivity.class;
                break;
            case "OPEN_MOVIE_DETAIL":
                classTo = MovieDetailActivity.class;
                break;
            case "OPEN_SHOWTIME_MOVIE":
                classTo = SelectShowtimeByMovieActivity.class;
                break;
            case "OPEN_SHOWTIME_CINEMA":
                classTo = SelectShowtimeByCinemaActivity.class;
                break;
            default:
                classTo = MainActivity.class;
        }

        Intent intentTo = new Intent(context, classTo);
        // The action is set even when it is unknown, so the target can still branch on it. A null
        // action leaves the Intent with no action.
        intentTo.setAction(action);
        if (dataMap.size() > 0) {
            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                // Each push data pair becomes a String extra under the same key. An entry keyed
                // ga_label is the one GoogleAnalyticsUtil.trackNotification reads from the Intent.
                intentTo.putExtra(entry.getKey(), entry.getValue());
            }
        }
        return new Pair<>(classTo, intentTo);
    }
}
