/*
 * Maps the two payment kinds, BUY and TOPUP, to their action strings.
 */
package com.aldano.sf.model

enum class TaskOtherPaymentAction(val action: String) {
    BUY("buy_package"),
    TOPUP("topup")
}
