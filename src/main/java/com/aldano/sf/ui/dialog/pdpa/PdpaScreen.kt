/*
 * One PDPA dialog step: its id, its kind, and an accepted flag (false by default).
 */
package com.aldano.sf.ui.dialog.pdpa

data class PdpaScreen(
    val id: String,
    val type: PdpaScreenType,
    val isAccept: Boolean = false
)
