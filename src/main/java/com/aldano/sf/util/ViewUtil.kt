package com.aldano.sf.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.View
import android.view.WindowManager

/**
 * Sizes of the system bars and of the screen, for screens that draw behind translucent bars, and
 * the column counts of the poster grids.
 */
object ViewUtil {

    /** Width in dp one poster column needs: big posters fit 2 columns on a 360 dp phone, small 3. */
    private const val BIG_POSTER_COLUMN_DP = 180f
    /**
     * Small posters fit 3 columns on a 360 dp phone: 360 / 120 = 3.
     */
    private const val SMALL_POSTER_COLUMN_DP = 120f

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        // Without a context, the system resources are used, which still hold the framework
        // dimension.
        val resources = context?.resources ?: Resources.getSystem()
        // getIdentifier returns 0 when the dimension is not found, and then the height is 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * The part of the real screen the app window does not cover: (width, 0) for a navigation bar
     * at the side, (full width, height) for one at the bottom, (0, 0) without one. So y is always
     * the bottom inset that callers pad by.
     */
    @JvmStatic
    fun getNavigationBarSize(context: Context?): Point {
        // A null context or a missing window manager gives (0, 0).
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return Point()
        val appSize = Point()
        val realSize = Point()
        // getSize is the area the app window gets and getRealSize the whole display. For example,
        // a real size of 1080x2340 and an app size of 1080x2214 give (1080, 126).
        windowManager.defaultDisplay.getSize(appSize)
        windowManager.defaultDisplay.getRealSize(realSize)
        return when {
            // Width is checked first: with a side bar, y is 0, so bottom padding drops to 0.
            appSize.x < realSize.x -> Point(realSize.x - appSize.x, 0)
            appSize.y < realSize.y -> Point(appSize.x, realSize.y - appSize.y)
            else -> Point()
        }
    }

    @JvmStatic
    fun getRealScreenSize(activity: Activity): Point {
        val size = Point()
        activity.windowManager.defaultDisplay.getRealSize(size)
        return size
    }

    /** Makes the spacer view as tall as the status bar. */
    @JvmStatic
    fun setStatusBarHeight(applicationContext: Context?, view: View) {
        setHeight(view, getStatusBarHeight(applicationContext))
    }

    /** Makes the spacer view as tall as the navigation bar. */
    @JvmStatic
    fun setNavigationBarHeight(applicationContext: Context?, view: View) {
        setHeight(view, getNavigationBarSize(applicationContext).y)
    }

    private fun setHeight(view: View, height: Int) {
        // A view without layout params yet is left unchanged.
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun getWindowWidthDp(context: Context?): Float {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        // For example, 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density
    }

    /**
     * Poster columns for the window width: one per 180 dp for big posters (at least 2), one per
     * 120 dp for small ones (at least 3).
     */
    @JvmStatic
    fun getGridColumn(context: Context?, isBigPoster: Boolean): Int {
        val widthDp = getWindowWidthDp(context)
        // toInt truncates: 400 dp gives 400 / 180 = 2 big columns and 400 / 120 = 3 small ones,
        // while 720 dp gives 4 and 6.
        return if (isBigPoster) maxOf(2, (widthDp / BIG_POSTER_COLUMN_DP).toInt())
        else maxOf(3, (widthDp / SMALL_POSTER_COLUMN_DP).toInt())
    }

    /** Columns of the promotion poster grid, which uses the big poster size. */
    @JvmStatic
    fun getGridPosterColumn(context: Context?): Int = getGridColumn(context, true)
}
