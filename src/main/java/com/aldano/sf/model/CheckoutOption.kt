/*
 * Lists checkout options, each paired with a capitalized string held in value.
 */
package com.aldano.sf.model

enum class CheckoutOption(val value: String) {
    NORMAL("Normal"), SUGGESTION("Suggestion"), CONVERT("Convert")
}
