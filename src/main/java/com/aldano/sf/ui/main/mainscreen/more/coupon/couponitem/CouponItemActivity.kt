/*
 * Shows one coupon that arrives as a Parcelable extra under ARG_COUPON_ITEM: its title, code,
 * description and conditions, and a barcode image made from the first promo code. Window setup
 * runs first. Outside multi-window mode it uses an edge-to-edge layout with a status-bar spacer,
 * and in multi-window mode it uses a normal layout. If the extras or the coupon are missing, the
 * activity finishes at once. The loading overlay is hidden only after the content has been filled
 * in.
 */
package com.aldano.sf.ui.main.mainscreen.more.coupon.couponitem

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.google.zxing.BarcodeFormat
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityCouponItemBinding
import com.aldano.sf.model.PrivilegeRecogModel
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil
import com.aldano.sf.util.ViewUtil

class CouponItemActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCouponItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must follow setContentView, because the window setup touches clRoot, vToolBarMargin
        // and svContent through the binding.
        checkMultiWindowMode()
        binding.tvTitle.text = LanguageUtil.getStringLanguage(this@CouponItemActivity, resources.getStringArray(R.array.coupons))

        val extras = intent.extras

        // The return stops onCreate right after finish, so nothing below runs without a coupon.
        if (extras == null) {
            finish()
            return
        }

        val coupon = extras.getParcelable<PrivilegeRecogModel>(ARG_COUPON_ITEM) ?: run {
            finish()
            return
        }

        // Only the first promo code is used. An empty list gives "", which leaves tvCode blank and
        // skips the barcode entirely.
        val code = coupon.promo_codes.firstOrNull() ?: ""
        // A null code_type defaults to QR. Any value other than exactly "qr" is drawn as CODE_128.
        val barcodeType = coupon.code_type ?: "qr"

        binding.tvCouponTitle.text = LanguageUtil.getStringLanguage(this@CouponItemActivity, coupon.title)

        binding.tvCode.text = code

        binding.tvDesc.text = LanguageUtil.getStringLanguage(this@CouponItemActivity, coupon.desc)

        binding.tvConditionTitle.text = LanguageUtil.getStringLanguage(this@CouponItemActivity, resources.getStringArray(R.array.conditions))
        binding.tvCondition.text = LanguageUtil.getStringLanguage(this@CouponItemActivity, coupon.condition)


        if (code.isNotEmpty()) {

            // Linear barcodes get 40dp of padding at the top and bottom. This shrinks the height
            // that the FIT_XY image is stretched into, while a QR code fills the view.
            val paddingIfNeed = if (barcodeType == "qr") {
                0
            } else {
                UnitUtil.dpToPx2(this@CouponItemActivity, 40f)
            }

            binding.ivBarcode.setPadding(0, paddingIfNeed, 0, paddingIfNeed)

            val bitmap = ImageBindingUtils.generateBarcodeBitmap(code, if (barcodeType == "qr") {
                BarcodeFormat.QR_CODE
            } else {
                BarcodeFormat.CODE_128
            })

            // A null bitmap leaves the image view empty.
            bitmap?.let { realBitmap ->
                val drawable = BitmapDrawable(resources, realBitmap)
                // With anti-aliasing and filtering off, bar edges stay sharp rather than blurred
                // when FIT_XY scales the bitmap.
                drawable.setAntiAlias(false)
                drawable.isFilterBitmap = false

                binding.ivBarcode.scaleType = ImageView.ScaleType.FIT_XY
                binding.ivBarcode.setImageDrawable(drawable)
            }
        }

        binding.includeLoading.root.isVisible = false
    }

    // check is Multi-Window Mode?
    private fun checkMultiWindowMode() {
        // isInMultiWindowMode only exists from API 24. The short-circuit avoids calling it on
        // older devices, which always get the expanded layout.
        setUpForTranslucentWindows(Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode)
    }

    /**
     * When true, the window draws behind a translucent navigation bar and a transparent status
     * bar, and a spacer is shown. When false, those flags are reverted and the spacer is hidden.
     */
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            // expand window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Below API 23 the transparent status bar color and the dark status icons are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                binding.clRoot.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // light status bar - black text
            }

            // The spacer is sized to the status bar height, so the toolbar content sits below the
            // status bar.
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)

            binding.vToolBarMargin.isVisible = true
        } else {
            // collapse window
            val attrs = window.attributes
            // Only the translucent-navigation bit is cleared, and the other window flags are kept.
            // Reassigning the attributes applies the change.
            attrs.flags =
                attrs.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv())
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Only the light-status-bar bit is removed from clRoot's flags.
            binding.clRoot.systemUiVisibility =
                binding.clRoot.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())

            binding.vToolBarMargin.isVisible = false
        }

        // Only the bottom padding changes. It is the y value from ViewUtil.getNavigationBarSize
        // when expanded and 0 otherwise, so the end of the scroll content can clear the
        // translucent navigation bar.
        binding.svContent.setPadding(
            binding.svContent.paddingLeft,
            binding.svContent.paddingTop,
            binding.svContent.paddingRight,
            when (isExpandWindowsNeed) {
                true -> ViewUtil.getNavigationBarSize(this).y
                false -> 0
            }
        )
    }


    companion object {
        /**
         * Callers put the PrivilegeRecogModel under this key, and onCreate reads it back with
         * getParcelable.
         */
        const val ARG_COUPON_ITEM = "ARG_COUPON_ITEM"
    }
}
