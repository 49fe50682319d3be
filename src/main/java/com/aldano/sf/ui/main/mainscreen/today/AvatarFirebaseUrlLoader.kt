/*
 * Streams the profile image URL stored for a user in the Realtime Database as a String, emitting
 * again whenever the value at that path changes.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import rx.Observable

object AvatarFirebaseUrlLoader : (String) -> Observable<out String> {
    override fun invoke(userId: String): Observable<out String> {
        val dbInfoRef = FirebaseDatabase.getInstance().getReference("users/" + userId + "/info/profile_image_url")
        return RxFirebaseDatabase.observeValueEvent(dbInfoRef, String::class.java)
    }


}
