/*
 * Enumerates cancel event kinds, each paired with a fixed lowercase string in value.
 */
package com.aldano.sf.model

enum class CancelEventType(val value: String) {
    SPLASH("splash"), TIME_OUT("timeout"), BACK_FROM_PAYMENT("back_from_payment"), ERROR200("error200")
}
