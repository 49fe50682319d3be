/*
 * Base for Today section models; type is open, so subclasses can override it.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayType

abstract class TodayModel(open val type: TodayType)
