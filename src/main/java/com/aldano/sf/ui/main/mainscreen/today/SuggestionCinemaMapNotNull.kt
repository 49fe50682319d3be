/*
 * Predicate true for any non-null cinema map, including an empty one.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayCinema

object SuggestionCinemaMapNotNull : (MutableMap<String, TodayCinema>?) -> Boolean {
    override fun invoke(cinemaMap: MutableMap<String, TodayCinema>?): Boolean =
            cinemaMap != null
}
