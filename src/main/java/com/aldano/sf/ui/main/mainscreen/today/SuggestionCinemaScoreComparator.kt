/*
 * Orders cinemas by score, highest first; the swapped arguments make compareValues put null scores
 * last.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayCinema

import java.util.Comparator

class SuggestionCinemaScoreComparator : Comparator<TodayCinema> {
    override fun compare(o1: TodayCinema, o2: TodayCinema): Int =
            compareValues(o2.score, o1.score)
}
