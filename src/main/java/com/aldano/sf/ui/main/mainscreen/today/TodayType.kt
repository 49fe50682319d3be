/*
 * Section kinds of the Today list, in the order the presenter combines them.
 */
package com.aldano.sf.ui.main.mainscreen.today

enum class TodayType {
    GREETING,
    REWARD,
    TICKET,
    MOVIE_SUGGESTION,
    PROMOTION,
    MOVIE_RECOMMENDED,
    NEWS,
    ECOMMERCE
}
