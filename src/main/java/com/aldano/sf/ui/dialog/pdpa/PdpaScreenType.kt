/*
 * The three kinds of PDPA dialog step a PdpaScreen can be.
 */
package com.aldano.sf.ui.dialog.pdpa

enum class PdpaScreenType {
    ACKNOWLEDGE,
    CONSENT,
    FINAL
}
