/*
 * Shows the promotions of one brand: the brand id and header title come from the launch intent,
 * the presenter reads the id through getBrandId and pushes the matching list back through setData.
 * The list is shown by a PromotionCategoryFragment that is added once and then updated in place.
 * setProgressVisibility hides the loading overlay, and the dialog methods pass through to
 * DialogUtil. Unless the screen is in multi-window mode, the window is expanded behind the system
 * bars and the header is pushed down by a spacer of status-bar height.
 */
package com.aldano.sf.ui.promotionlist.promotionbrand.promotionbrandlist

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityPromotionBrandListBinding
import com.aldano.sf.model.PromotionApi
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.promotionlist.promotioncategory.PromotionCategoryFragment
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.ViewUtil
import net.grandcentrix.thirtyinch.TiActivity

class PromotionBrandListActivity : TiActivity<PromotionBrandListPresenter, PromotionBrandListView>(), PromotionBrandListView {

    /**
     * Intent extra keys: without EXTRA_BRAND_ID the activity closes, while EXTRA_TITLE may be
     * absent.
     */
    companion object {
        const val EXTRA_BRAND_ID = "EXTRA_BRAND_ID"
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }

    private lateinit var binding: ActivityPromotionBrandListBinding
    /**
     * Assigned in onCreate, and getBrandId returns it, so reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    override fun getBrandId(): String = id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromotionBrandListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no brand id the activity finishes and returns, skipping the title, loading tint and
        // window setup.
        id = intent.getStringExtra(EXTRA_BRAND_ID) ?: run {
            finish()
            return
        }
        // A missing title leaves the header text null.
        val title = intent.getStringExtra(EXTRA_TITLE)
        binding.tvHeader.text = title
        binding.includeLoading.lavLoading.background = null
        // KeyPath "**" matches every layer, so the whole loading animation is tinted blue_common.
        binding.includeLoading.lavLoading.addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                LottieValueCallback(SimpleColorFilter(ContextCompat.getColor(this, R.color.blue_common)))
        )
        checkMultiWindowMode()
    }

    private fun checkMultiWindowMode() {
        // Multi-window mode exists only from API 24, so older devices always expand. The
        // short-circuit keeps isInMultiWindowMode from being read below that level.
        val isExpandWindowsNeed = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode
        setUpForTranslucentWindows(isExpandWindowsNeed)
    }

    /**
     * Expands activity over statusbar
     * @param expand boolean value to expand
     */
    private fun setUpForTranslucentWindows(expand: Boolean) {
        if (expand) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                // Dark status bar icons on the transparent bar. Assigning, rather than OR-ing,
                // clears any other visibility flags on clMain.
                binding.clMain.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // The spacer takes the status bar height so the header is not drawn under the bar.
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE
        } else {
            val attrs = window.attributes
            // Masks out only the translucent navigation bit and leaves the other window flags as
            // they were.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Removes only the light status bar bit and keeps the other visibility flags.
            binding.clMain.systemUiVisibility = binding.clMain.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            binding.vToolBarMargin.visibility = View.GONE
        }
    }

    override fun providePresenter(): PromotionBrandListPresenter {
        return PromotionBrandListPresenter()
    }

    override fun setData(data: List<PromotionApi>) {
        // Finding the fragment by the "list" tag makes later data updates reuse it, including one
        // restored after recreation, instead of stacking a new fragment on each call.
        var fragment = supportFragmentManager.findFragmentByTag("list") as PromotionCategoryFragment?
        if (fragment == null) {
            fragment = PromotionCategoryFragment.newInstance(data)
            supportFragmentManager.beginTransaction()
                    .add(binding.flContent.id, fragment, "list")
                    .commitAllowingStateLoss()
        } else {
            fragment.setData(data)
        }
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility =
                when (isVisible) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
    }

    override fun showMessageDialog(message: StringLanguage?) {
        // Passes 1 and no listeners. The confirm variant passes 2 with both listeners.
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

}
