package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.aldano.sf.util.FirebaseRxUtil
import java.util.Calendar
import rx.Observable

/**
 * Observes the user's tickets whose start time is within the last 30 days,
 * measured from the current time plus the time offset.
 */
class MovieSeenListFetcher(private val uid: String) : (Long) -> Observable<out DataSnapshot> {
    override fun invoke(timeOffset: Long): Observable<out DataSnapshot> {
        val preMonthTime = Calendar.getInstance()
                .run {
                    // Casting to Int limits the offset to about plus or minus 24.8 days in millis;
                    // larger offsets wrap around.
                    add(Calendar.MILLISECOND, timeOffset.toInt())
                    add(Calendar.DATE, -30)
                    // Example: a current time of 1700000000000 ms gives 1700000000.0, minus
                    // 2592000 for the 30 days.
                    timeInMillis.toDouble() / 1000 // start_time is stored in seconds
                }
        return FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance()
                .getReference("users/$uid/tickets")
                .orderByChild("showtime/start_time")
                .startAt(preMonthTime),
                DataSnapshot::class.java)
    }
}
