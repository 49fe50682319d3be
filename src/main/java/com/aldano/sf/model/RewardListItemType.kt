/*
 * Four kinds of reward list row; each shown RewardModel subclass passes one fixed value.
 */
package com.aldano.sf.model

enum class RewardListItemType {
    HEADER,
    BANNER,
    START,
    ITEM
}
