/*
 * Wraps the club's card number in a single-item Observable, emitting null when there is no club or
 * no card number.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.SfMovieClub
import rx.Observable

object CardNumberLoader : (SfMovieClub?) -> Observable<out String?> {
    override fun invoke(sfClub: SfMovieClub?): Observable<out String?> {
        return if (sfClub != null && sfClub.card_no != null) {
            Observable.just(sfClub.card_no)
        } else Observable.just(null)
    }
}
