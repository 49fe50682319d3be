/*
 * Predicate true for any non-null section list, empty ones included.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayModel

object SubscribeDataListNotNull : (List<TodayModel>?) -> Boolean {
    override fun invoke(list: List<TodayModel>?): Boolean =
        list != null
}
