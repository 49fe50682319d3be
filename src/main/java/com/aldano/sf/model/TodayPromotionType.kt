/*
 * Gives the two kinds of promotion row, HEADER and ITEM.
 */
package com.aldano.sf.model

enum class TodayPromotionType {
    HEADER,
    ITEM
}
