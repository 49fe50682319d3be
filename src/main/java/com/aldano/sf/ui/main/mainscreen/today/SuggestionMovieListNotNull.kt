/*
 * Predicate true for any non-null movie list, empty lists included.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayMovie

object SuggestionMovieListNotNull : (List<TodayMovie>?) -> Boolean {
    override fun invoke(movieList: List<TodayMovie>?): Boolean =
        movieList != null
}
