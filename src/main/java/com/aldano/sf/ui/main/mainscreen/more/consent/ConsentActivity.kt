/*
 * Shows the consent screen. onCreate fills the localized header, pdpa and consent texts, and turns
 * web addresses in the notice into tappable links. It also wires the two pdpa rows to open
 * PromotionDetailActivity with fixed addresses, and lays the window out for translucent or normal
 * system bars. Everything else is exposed through ConsentView for the ConsentPresenter that
 * providePresenter creates: setters for switch states and row visibility, the switch click streams
 * and their checked state, a reload subject shared by reloadData and onReloadClicked, and the
 * dialogs and loading overlay.
 */
package com.aldano.sf.ui.main.mainscreen.more.consent

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding.view.RxView
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityConsentBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil

import java.util.regex.Matcher

import net.grandcentrix.thirtyinch.TiActivity

import org.parceler.Parcels

import rx.Observable
import rx.subjects.PublishSubject

class ConsentActivity : TiActivity<ConsentPresenter, ConsentView>(), ConsentView {

    /**
     * Assigned first in onCreate; every other member reads it, so none of them may run before
     * that.
     */
    private lateinit var binding : ActivityConsentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        LanguageUtil.setTextLanguageResource(binding.tvHeader,
            R.array.consent)

        val pdpa1 = R.array.pdpa1
        val pdpa1StringArray = resources.getStringArray(pdpa1)
        val pdpa2 = R.array.pdpa2
        val pdpa2StringArray = resources.getStringArray(pdpa2)
        // getStringLanguage picks one entry of each array; the pdpa2 result is also reused as the
        // title of notice links.
        val pdpa1String = LanguageUtil.getStringLanguage(this, pdpa1StringArray)
        val pdpa2String = LanguageUtil.getStringLanguage(this, pdpa2StringArray)
        binding.tvPdpa1.text = pdpa1String
        binding.tvPdpa2.text = pdpa2String


        LanguageUtil.setTextLanguageResource(binding.tvConsent1,
            R.array.consent1)
        LanguageUtil.setTextLanguageResource(binding.tvConsent2,
            R.array.consent2)

        val consentNotice = R.array.consent_notice
        val consentNoticeStringArray = resources.getStringArray(consentNotice)
        val consentNoticeString = LanguageUtil.getStringLanguage(this, consentNoticeStringArray)
        try {
            // Turn each web address in the notice into a link opened in the in-app page
            val spannableString = SpannableString(consentNoticeString)
            // Each WEB_URL match becomes a span starting at capture group 1 and ending at the
            // match end.
            val matcher: Matcher = Patterns.WEB_URL.matcher(consentNoticeString)
            while (matcher.find()) {
                val start = matcher.start(1)
                val end = matcher.end()
                var url = consentNoticeString.substring(start, end)
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https://$url"
                }
                val finalPdpa2String = pdpa2String

                // Each match gets its own span holding its own url, so tapping a link opens that
                // address, titled with the plain pdpa2 string under promotion_title rather than
                // the wrapped StringLanguage the rows send.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        val intent = Intent(this@ConsentActivity, PromotionDetailActivity::class.java)
                        intent.putExtra("promotion_title", finalPdpa2String)
                        intent.putExtra("url", url)
                        startActivity(intent)
                    }

                    // Links are drawn in blue_common with no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = ContextCompat.getColor(this@ConsentActivity, R.color.blue_common)
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvNotice.text = spannableString
            // Without LinkMovementMethod, ClickableSpan taps never reach onClick; the text would
            // show colored but do nothing.
            binding.tvNotice.movementMethod = LinkMovementMethod.getInstance()
        } catch (e : Exception) {
            e.printStackTrace()
        }

        // Each row sends its whole string array wrapped as a StringLanguage under
        // promotion_title_language, plus a fixed address per row.
        binding.vPdpa1.setOnClickListener {
            val intent = Intent(this, PromotionDetailActivity::class.java)
            intent.putExtra("promotion_title_language", Parcels.wrap(StringLanguage(pdpa1StringArray)))
            intent.putExtra("url", "https://www.cinema.example/pdpa/online-user-mobile/")
            startActivity(intent)
        }

        binding.vPdpa2.setOnClickListener {
            val intent = Intent(this, PromotionDetailActivity::class.java)
            intent.putExtra("promotion_title_language", Parcels.wrap(StringLanguage(pdpa2StringArray)))
            intent.putExtra("url", "https://www.cinema.example/pdpa/sfp-user-mobile/")
            startActivity(intent)
        }

        checkMultiWindowMode()
    }

    /**
     * On Android N and later, the translucent layout is used only outside multi-window mode; older
     * versions always get it. This runs only from onCreate, so a later change of window mode is
     * not reapplied here.
     */
    private fun checkMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setUpForTranslucentWindows(!isInMultiWindowMode)
        } else setUpForTranslucentWindows(true)
    }

    /**
     * With full true, content draws under a transparent status bar and a translucent navigation
     * bar. vToolBarMargin is then sized to the status bar height, and svMain gets bottom padding
     * equal to the navigation bar height, so nothing hides behind the bars. With full false, each
     * flag is undone and the margin and padding are reset.
     */
    private fun setUpForTranslucentWindows(full: Boolean) {
        if (full) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                // A light status bar makes the icons dark so they stay readable on the transparent
                // bar; both settings need API 23.
                binding.clMain.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE
            binding.svMain.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y)
        } else {
            val attrs = window.attributes
            // Masks out only the translucent navigation bit, leaving the other window flags
            // unchanged.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Clears only the light status bar bit from clMain's existing flags.
            binding.clMain.systemUiVisibility = (binding.clMain.systemUiVisibility
                    and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            binding.vToolBarMargin.visibility = View.GONE
            binding.svMain.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The activity itself serves as the Context the presenter reads.
     */
    override val context: Context
        get() = this

    /**
     * ThirtyInch calls this when it needs a presenter for this view.
     */
    override fun providePresenter(): ConsentPresenter {
        return ConsentPresenter()
    }

    /**
     * The pdpa2 row and both consent rows are shown or hidden as one group, with their icons,
     * texts, arrow and switches.
     */
    override fun hasSFPlus(hasSfPlus: Boolean) {
        val visibility = if (hasSfPlus) View.VISIBLE else View.GONE
        binding.vPdpa2.visibility = visibility
        binding.vConsent1.visibility = visibility
        binding.vConsent2.visibility = visibility

        binding.ivPdpa2.visibility = visibility
        binding.tvPdpa2.visibility = visibility
        binding.tvConsent1.visibility = visibility
        binding.tvConsent2.visibility = visibility

        binding.ivPdpa2Arrow.visibility = visibility
        binding.sConsent1.visibility = visibility
        binding.sConsent2.visibility = visibility


    }

    /**
     * sfConsent sets switch 1 and partnerConsent switch 2. Setting isChecked triggers no click, so
     * the click streams emit nothing here.
     */
    override fun setValue(sfConsent: Boolean, partnerConsent: Boolean, otherConsent: Boolean) {
        binding.sConsent1.isChecked = sfConsent
        binding.sConsent2.isChecked = partnerConsent
    }

    /**
     * Emits on each tap of switch 1. The switch has already toggled by then, so isConsent1Checked
     * returns the new state.
     */
    override fun onConsent1Clicked() : Observable<Void> {
        return RxView.clicks(binding.sConsent1)
    }

    override fun onConsent2Clicked() : Observable<Void> {
        return RxView.clicks(binding.sConsent2)
    }

    override fun isConsent1Checked() : Boolean {
        return binding.sConsent1.isChecked
    }

    override fun isConsent2Checked() : Boolean {
        return binding.sConsent2.isChecked
    }


    /**
     * A PublishSubject emits only to current subscribers, so a reloadData call made before
     * onReloadClicked is subscribed is lost.
     */
    private val reloadSubject = PublishSubject.create<Void>()
    override fun reloadData() {
        // A Void stream carries null as its only value.
        reloadSubject.onNext(null)
    }

    override fun onReloadClicked(): Observable<Void> {
        return reloadSubject
    }
    /**
     * Shows the localized rtdb_permission_denied text in a message dialog.
     */
    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)))
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The plain message passes 1 and no listeners, the variant below passes only the OK listener,
     * and showConfirmDialog passes 2 with both listeners.
     */
    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener
    ) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ) {
        DialogUtil.show(
            this,
            message,
            2,
            okListener,
            cancelListener
        )
    }
}
