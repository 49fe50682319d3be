package com.aldano.sf.ui.payment

/**
 * Bundle keys for the fragment arguments; each must stay distinct or one value overwrites the
 * other.
 */
private const val ARG_PRICE = "ARG_PRICE"
private const val ARG_IS_SHOW_SF_PLUS = "ARG_IS_SHOW_SF_PLUS"
