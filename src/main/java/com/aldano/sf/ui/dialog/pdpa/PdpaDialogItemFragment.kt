/*
 * Shows one PDPA page inside a PdpaDialogFragment. The page id from the arguments picks localized
 * header and body string arrays. Any web address found in the body becomes a clickable span that
 * opens PromotionDetailActivity, using the header as the title. The screen type then adds
 * page-specific parts: ACKNOWLEDGE shows a linked footer and marks the page accepted, CONSENT
 * shows an agree/disagree group that sets isAccept and drives the parent's next button, and FINAL
 * adds nothing. Arguments must come from newInstance, because onCreate reads them before
 * onViewCreated and onResume use id and type. onResume links the page to the parent dialog each
 * time it comes to the front.
 */
package com.aldano.sf.ui.dialog.pdpa

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.aldano.sf.R
import com.aldano.sf.databinding.FragmentPdpaDialogItemBinding
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity
import com.aldano.sf.util.LanguageUtil

private const val ARG_ID = "ARG_ID"
private const val ARG_TYPE = "ARG_TYPE"

class PdpaDialogItemFragment : Fragment() {
    private var _binding: FragmentPdpaDialogItemBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    lateinit var id: String
    /**
     * Becomes true as soon as an ACKNOWLEDGE view is built; on a CONSENT page it follows the radio
     * choice, and only agree gives true.
     */
    var isAccept: Boolean = false

    /**
     * Starts null and is found in onResume, so the radio listener skips button updates until the
     * first resume.
     */
    private var parentFragment: PdpaDialogFragment? = null

    lateinit var type: PdpaScreenType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the id is absent, onCreate returns before type is read, so both lateinit
            // properties stay unset.
            id = it.getString(ARG_ID) ?: return
            // The type arrives as an enum ordinal; a missing key gives ordinal 0, the first
            // constant, and an ordinal out of range throws here.
            type = PdpaScreenType.values()[it.getInt(ARG_TYPE, 0)]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPdpaDialogItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An id that matches none of the three known constants falls back to the pdpa1 arrays. The
        // header is also reused as the title for every link opened from this page.
        val header = LanguageUtil.getStringLanguage(context, resources.getStringArray(when (id) {
            ARG_SF_CONSENT -> R.array.consent_promotion
            ARG_PARTNER_CONSENT -> R.array.consent_promotion_partner
            ARG_MEMBER_POLICY -> R.array.pdpa2
            else -> R.array.pdpa1
        }))
        binding.tvHeader.text = header
        val stringBody = LanguageUtil.getStringLanguage(context, resources.getStringArray(when(id){
            ARG_SF_CONSENT -> R.array.consent_promotion_detail
            ARG_PARTNER_CONSENT -> R.array.consent_promotion_partner_detail
            ARG_MEMBER_POLICY -> R.array.pdpa2_detail
            else -> R.array.pdpa1_detail
        }))
        // Any exception while building the links is only printed, and tvBody keeps whatever the
        // layout gave it.
        try {
            val spannable = SpannableString(stringBody)
            var matcher = Patterns.WEB_URL.matcher(stringBody)
            while (matcher.find()) {
                // Each span runs from the start of group 1 to the end of the whole match, so only
                // that slice is linked and opened.
                val start = matcher.start(1)
                val end = matcher.end()
                var url = stringBody.substring(start, end)
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https://$url"
                }

                // url is declared inside the loop, so each span captures the address from its own
                // match and not the last one.
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent =
                            Intent(context, PromotionDetailActivity::class.java)
                        intent.putExtra("promotion_title", header)
                        intent.putExtra("url", url)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Removes the default underline; the link is colored blue_common only
                        // while a context is attached.
                        ds.isUnderlineText = false
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.blue_common) }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvBody.text = spannable
            // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
            binding.tvBody.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Logic for each type
        when (type) {
            PdpaScreenType.ACKNOWLEDGE -> {
                binding.tvFooter.visibility = View.VISIBLE
                try {
                    val stringFooter =
                        LanguageUtil.getStringLanguage(
                            context,
                            resources.getStringArray(
                                when (id) {
                                    // Customer policy and the fallback both use pdpa1_footer; only
                                    // the member policy has its own footer.
                                    ARG_CUSTOMER_POLICY -> {
                                        R.array.pdpa1_footer
                                    }
                                    ARG_MEMBER_POLICY -> {
                                        R.array.pdpa2_footer
                                    }
                                    else -> {
                                        R.array.pdpa1_footer
                                    }
                                }
                            )
                        )
                    val spannable = SpannableString(stringFooter)
                    var matcher = Patterns.WEB_URL.matcher(stringFooter)
                    while (matcher.find()) {
                        val start = matcher.start(1)
                        val end = matcher.end()
                        var url = stringFooter.substring(start, end)
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "https://$url"
                        }

                        spannable.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val intent =
                                    Intent(context, PromotionDetailActivity::class.java)
                                intent.putExtra("promotion_title", header)
                                intent.putExtra("url", url)
                                startActivity(intent)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                context?.let {
                                    ds.color = ContextCompat.getColor(
                                        it,
                                        R.color.blue_common
                                    )
                                }
                            }
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvFooter.text = spannable
                    binding.tvFooter.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set after the try block, so the page counts as accepted even if building the
                // footer failed.
                isAccept = true
            }
            PdpaScreenType.CONSENT -> {
                binding.rgConsent.visibility = View.VISIBLE
                LanguageUtil.setTextLanguageResource(binding.rbAgree, R.array.agree)
                LanguageUtil.setTextLanguageResource(binding.rbDisagree, R.array.disagree)
                // A checkedId that is neither button, such as -1 after clearCheck, counts as not
                // accepted.
                binding.rgConsent.setOnCheckedChangeListener { _, checkedId ->
                    isAccept = if (checkedId == binding.rbAgree.id) true
                    else if (checkedId == binding.rbDisagree.id) false
                    else false

                    // The next button follows whether any button is checked, not which one, so
                    // disagree also lets the user move on.
                    if (binding.rgConsent.checkedRadioButtonId == -1) {
                        parentFragment?.disableNextButton()
                    } else {
                        parentFragment?.enableNextButton()
                    }
                }
            }
            PdpaScreenType.FINAL -> {

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Searches the fragments of the manager that holds this page and takes the first
        // PdpaDialogFragment. This is repeated on every resume, so the reference is fresh after
        // the page comes back.
        parentFragment = parentFragmentManager.fragments.filterIsInstance<PdpaDialogFragment>().firstOrNull()
        parentFragment?.let {
            // Registers this page first, then sets the button state for it: always enabled for
            // ACKNOWLEDGE, and for CONSENT only when a choice is checked, including one restored
            // with the view.
            it.setCurrentPage(this)
            when(type) {
                PdpaScreenType.ACKNOWLEDGE -> {
                    it.enableNextButton()
                }
                PdpaScreenType.CONSENT -> {
                    if (binding.rgConsent.checkedRadioButtonId == -1) {
                        it.disableNextButton()
                    } else {
                        it.enableNextButton()
                    }
                }
                // A FINAL page leaves the button as the previous page left it.
                PdpaScreenType.FINAL -> {

                }
            }
        }
    }


    companion object {
        /**
         * The type is stored as its ordinal, which onCreate turns back into the enum.
         */
        @JvmStatic
        fun newInstance(id: String, type: PdpaScreenType) =
            PdpaDialogItemFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ID, id)
                    putInt(ARG_TYPE, type.ordinal)
                }
            }
    }
}
