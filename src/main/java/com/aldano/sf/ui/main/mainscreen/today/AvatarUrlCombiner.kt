/*
 * Builds the greeting model for the today screen by choosing an avatar URL. A valid Firebase URL
 * wins; otherwise a Facebook Graph picture URL is built from the user id. With no user id there is
 * no photo.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.webkit.URLUtil
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayGreetingModel
import timber.log.Timber

class AvatarUrlCombiner(private val view: TodayView) : (StringLanguage, String?, String?, String?, String?, SfMovieClub?) -> TodayGreetingModel {

    override fun invoke(greetingStringLanguage: StringLanguage, userId: String?, realName: String?, firebaseUrl: String?, facebookId: String?, sFClub: SfMovieClub?): TodayGreetingModel {
        Timber.d("TodayPresenter avatarUrlObservable combine")
        // The user id is only passed on when the avatar comes from Facebook
        var facebookUserId: String? = null
        // An empty or malformed Firebase URL, such as "", is never used and falls through to the
        // user id checks below.
        val photoUrl = if (firebaseUrl != null && firebaseUrl.isNotEmpty() && URLUtil.isValidUrl(firebaseUrl)) {
            firebaseUrl
        } else if (userId == null) {
            null
        } else {
            // The token is the app id and client token joined by a pipe; it begins with '&'
            // because it is appended after "?type=large".
            val accessToken = "&access_token=${view.getFacebookAppId()}|${view.getFacebookClientToken()}"
            facebookUserId = userId
            if (facebookId != null) {
                facebookId + "?type=large" + accessToken
            } else {
                "https://graph.facebook.com/${userId}/picture?type=large" + accessToken
            }
        }

        // Club membership is just the club being non-null, and a missing club gives 0 points; the
        // fifth argument is always false here.
        val model = TodayGreetingModel(photoUrl, facebookUserId, greetingStringLanguage, realName, false, sFClub != null, (sFClub?.point
                ?: 0))
        Timber.d("TodayPresenter avatarUrlObservable return ${model}")
        return model
    }
}
