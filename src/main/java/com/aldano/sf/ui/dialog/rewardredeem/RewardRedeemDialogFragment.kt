/*
 * Shows one reward's redemption details in a dialog, driven by a RewardRedeemPresenter through the
 * RewardRedeemView interface. newInstance packs the reward into arguments. onCreate unpacks them
 * and dismisses the dialog if anything required is missing or unparsable. onViewCreated then fills
 * the texts and the expiry line from that state. For READY concession or premium rewards the
 * content starts hidden behind a progress bar, and loading ends when setQrCodeBitmap or
 * showChooseCinemaButton is called. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.aldano.sf.ui.dialog.rewardredeem

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding.view.RxView
import com.aldano.sf.R
import com.aldano.sf.databinding.DialogFragmentRewardRedeemBinding
import com.aldano.sf.model.RewardStatus
import com.aldano.sf.model.RewardType
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity
import com.aldano.sf.util.LanguageUtil

import net.grandcentrix.thirtyinch.TiDialogFragment

import org.parceler.Parcels

import rx.Observable

import timber.log.Timber

class RewardRedeemDialogFragment : TiDialogFragment<RewardRedeemPresenter, RewardRedeemView>(), RewardRedeemView {

    /**
     * ThirtyInch calls this to create the presenter that is bound to this view.
     */
    override fun providePresenter(): RewardRedeemPresenter = RewardRedeemPresenter()

    companion object {
        private const val EXTRA_REWARD_ID: String = "EXTRA_REWARD_ID"
        private const val EXTRA_REWARD_NAME: String = "EXTRA_REWARD_NAME"
        private const val EXTRA_REWARD_DETAIL: String = "EXTRA_REWARD_DETAIL"
        private const val EXTRA_REWARD_EXPIRE_DATE: String = "EXTRA_REWARD_EXPIRE_DATE"
        private const val EXTRA_REWARD_TYPE: String = "EXTRA_REWARD_TYPE"
        private const val EXTRA_REWARD_STATUS: String = "EXTRA_REWARD_STATUS"
        private const val EXTRA_REWARD_END_DATE: String = "EXTRA_REWARD_END_DATE"

        @JvmStatic
        fun newInstance(
            rewardId: String,
            name: StringLanguage,
            detail: StringLanguage,
            expireDate: String?,
            type: RewardType,
            status: RewardStatus,
            endDate: String?
        ): RewardRedeemDialogFragment = RewardRedeemDialogFragment().apply {
            // Type and status travel as their string fields, and expireDate and endDate may be
            // null; onCreate reads the same keys back.
            arguments = Bundle().apply {
                putString(EXTRA_REWARD_ID, rewardId)
                putParcelable(EXTRA_REWARD_NAME, name)
                putParcelable(EXTRA_REWARD_DETAIL, detail)
                putString(EXTRA_REWARD_EXPIRE_DATE, expireDate)
                putString(EXTRA_REWARD_TYPE, type.type)
                putString(EXTRA_REWARD_STATUS, status.status)
                putString(EXTRA_REWARD_END_DATE, endDate)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if read outside
     * that span, for example by a view call arriving after the view is destroyed.
     */
    private var _binding: DialogFragmentRewardRedeemBinding? = null
    private val binding: DialogFragmentRewardRedeemBinding
        get() = _binding!!

    private lateinit var rewardId: String
    private lateinit var name: StringLanguage
    private lateinit var detail: StringLanguage

    private var expireDate: String? = null

    /**
     * Exposed through RewardRedeemView so the presenter side can read them; they stay unset if
     * onCreate returned early.
     */
    override lateinit var type: RewardType
    override lateinit var status: RewardStatus

    private var endDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle at all, nothing is read and the dialog is not closed here.
        arguments?.let {
            // Each required value that is missing dismisses the dialog and returns, skipping every
            // later read.
            rewardId = it.getString(EXTRA_REWARD_ID) ?: run {
                close()
                return
            }

            name = it.getParcelable(EXTRA_REWARD_NAME) ?: run {
                close()
                return
            }

            detail = it.getParcelable(EXTRA_REWARD_DETAIL) ?: run {
                close()
                return
            }

            expireDate = it.getString(EXTRA_REWARD_EXPIRE_DATE)

            // The stored string is turned back into a constant with valueOf. A null string
            // dismisses the dialog, and a thrown exception, such as no matching constant, is
            // logged and also dismisses.
            type = try {
                it.getString(EXTRA_REWARD_TYPE)?.let {
                    RewardType.valueOf(it)
                } ?: run {
                    close()
                    return
                }
            } catch (e: Exception) {
                Timber.e(e)
                close()
                return
            }

            // Same parse-or-dismiss handling as type.
            status = try {
                it.getString(EXTRA_REWARD_STATUS)?.let {
                    RewardStatus.valueOf(it)
                } ?: run {
                    close()
                    return
                }
            } catch (e: Exception) {
                Timber.e(e)
                close()
                return
            }

            endDate = it.getString(EXTRA_REWARD_END_DATE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogFragmentRewardRedeemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text =
            LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.redeem_how_to))

        binding.btnClose.text =
            LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.close))

        binding.tvTCHeader.text = LanguageUtil.getStringLanguage(
            context,
            resources.getStringArray(R.array.apply_promotion_condition)
        )

        binding.tvName.text = LanguageUtil.getStringLanguage(context, name)

        binding.tvTC.text = LanguageUtil.getStringLanguage(context, detail)

        // The expiry text is blue only for READY rewards and gray otherwise; this is skipped when
        // the fragment has no context.
        context?.let {
            binding.tvExpiryDate.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (status == RewardStatus.READY) R.color.blue_common else R.color.gray_152
                )
            )
        }

        // NORMAL hides the expiry line and USED shows the used label. Every other status formats
        // expireDate: a year-month-date value is parsed, re-rendered in the short-month display
        // format, and placed into the expire_date template. A null expireDate leaves the line
        // untouched.
        when (status) {
            RewardStatus.NORMAL -> binding.tvExpiryDate.visibility = View.GONE
            RewardStatus.USED -> binding.tvExpiryDate.text =
                LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.reward_used))
            else -> expireDate?.let {
                try {
                    LanguageUtil.getYearMonthDateFormat().parse(it)?.let {
                        val date = LanguageUtil
                            .getDateShortMonthYearDisplayFormat(context)
                            .format(it)

                        binding.tvExpiryDate.text = String.format(
                            LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.expire_date)),
                            date
                        )
                    } ?: run {
                        // A parse that returns null or throws both hide the line rather than
                        // showing raw text.
                        binding.tvExpiryDate.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    binding.tvExpiryDate.visibility = View.GONE
                }
            }
        }

        // These READY cases wait on the presenter for a QR code or a card number. The content
        // stays hidden behind the progress bar until setQrCodeBitmap or showChooseCinemaButton
        // runs.
        if (type == RewardType.CONCESSION && status == RewardStatus.READY) {
            setLoadingVisibility(isVisible = true)
        }

        if (type == RewardType.PREMIUM && status == RewardStatus.READY) {
            setLoadingVisibility(isVisible = true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume because the dialog window exists by then; it widens the dialog to full
        // width, with its height following the content.
        val window = dialog?.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    //region RewardRedeemView

    override fun setLoadingVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the content's space, so the dialog size does not jump
        // when loading ends.
        binding.clMain.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun close() {
        dismiss()
    }

    /**
     * Emits on each click of the close button; closing happens only through whoever subscribes.
     */
    override fun onClose(): Observable<Void> = RxView.clicks(binding.btnClose)

    override fun setQrCodeBitmap(qrCode: Bitmap) {
        // Returns without drawing if the fragment has no context, since resources needs one.
        context ?: return

        // Anti-aliasing and filtering are off so a scaled QR code keeps hard module edges instead
        // of blurred ones.
        val drawable = BitmapDrawable(resources, qrCode).apply {
            setAntiAlias(false)
            isFilterBitmap = false
        }

        binding.ivQrCode.apply {
            setImageDrawable(drawable)
            visibility = View.VISIBLE
        }

        setLoadingVisibility(isVisible = false)
    }

    override fun showChooseCinemaButton(cardNumber: String) {
        binding.btnChooseCinema.text =
            LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.choose_cinema))
        binding.btnChooseCinema.visibility = View.VISIBLE
        // Each click builds a redeem-page address from rewardId, cardNumber, the current language
        // string and endDate as query values. It then opens that address in
        // PromotionDetailActivity, with the reward name wrapped by Parceler as the title.
        binding.btnChooseCinema.setOnClickListener {
            val url =
                "https://rewards.example/reward/redeem.aspx?rid=${rewardId}&cardno=${cardNumber}&lang=${LanguageUtil.getCurrentLanguageStr(
                    context
                )}&enddate=${endDate}"

            Intent(context, PromotionDetailActivity::class.java).apply {
                putExtra("url", url)
                putExtra("promotion_title_language", Parcels.wrap(name))

                startActivity(this)
            }
        }

        // Showing the button ends the loading state that onViewCreated started.
        setLoadingVisibility(isVisible = false)
    }

    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is destroyed stops the fragment from holding view
        // references while it outlives its view.
        _binding = null
    }
}
