package com.aldano.sf.ui.main.mainscreen.today

/**
 * Genre key check: true when the key is present.
 */
object NonNullGenreKeyCheck : (String?) -> Boolean {
    /**
     * Meant as a filter predicate, so an empty string still passes.
     */
    override fun invoke(genreKey: String?): Boolean = genreKey != null
}
