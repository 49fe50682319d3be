/*
 * Contract the genre-favourite presenter drives: it reads the context and edited selections, then
 * pushes the stored map, progress, dialogs and close back.
 */
package com.aldano.sf.ui.main.mainscreen.more.genrefavorite

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface GenreFavoriteView : TiView, SFBaseInterface {
    val context : Context

    fun onGenreListChanged() : Observable<Map<String, Boolean>>

    @CallOnMainThread
    fun setGenreMap(genreMap : Map<String, Any>)

    @CallOnMainThread
    fun close()
}
