/*
 * The two kinds of movie card, matched against each item's type field.
 */
package com.aldano.sf.ui.main.mainscreen.today

enum class TodayMovieType {
    SUGGESTION,
    RECOMMENDED
}
