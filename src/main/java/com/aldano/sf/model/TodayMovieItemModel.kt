/*
 * Base for movie list items, pairing a TodayMovieType with a movie that subclasses may override.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayMovieType

abstract class TodayMovieItemModel(val type: TodayMovieType, open val movie: TodayMovie)
