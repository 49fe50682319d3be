/*
 * Shows a dialog for entering a top-up amount and hands an accepted value to the host activity.
 * newInstance stores the starting and current amounts in the arguments, and onCreate reads them
 * back. onViewCreated fills in the text, prefills the field and wires the listeners. Each edit
 * runs checkInputValid to enable or disable OK. OK or the keyboard's Done action runs done, which
 * parses the text again, calls setAmount on the host and dismisses. setCurrentAmount changes the
 * cap from outside and reads binding, so it must only be called while the view exists.
 */
package com.aldano.sf.ui.dialog.topupamount

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import com.aldano.sf.R
import com.aldano.sf.databinding.DialogFragmentTopUpAmountBinding
import com.aldano.sf.util.LanguageUtil
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

@SuppressLint("SetTextI18n")
class TopUpAmountDialogFragment : AppCompatDialogFragment() {

    interface OnTopUpAmountDialogFragmentInteractionListener {
        fun setAmount(amount: Int)
    }

    /**
     * Set in onAttach from the host context and cleared in onDetach; if the host does not
     * implement the interface, attaching throws.
     */
    private var listener: OnTopUpAmountDialogFragmentInteractionListener? = null
    /**
     * amount is the value the field is prefilled with; amountCurrent is subtracted from 10000 to
     * give the largest amount allowed.
     */
    private var amount = 0
    private var amountCurrent = 0

    // View binding
    private var _binding: DialogFragmentTopUpAmountBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        amount = arguments?.getInt(EXTRA_AMOUNT, 0) ?: 0 // default value is 0
        amountCurrent = arguments?.getInt(EXTRA_AMOUNT_CURRENT, 0) ?: 0
    }

    /**
     * Recomputes the hint and checks the text already typed against the new cap, so the OK button
     * reflects the new limit without waiting for another edit.
     */
    fun setCurrentAmount(amountCurrent: Int) {
        this.amountCurrent = amountCurrent
        setHint()
        val currentContent = binding?.etAmount?.text.toString()
        checkInputValid(currentContent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTopUpAmountDialogFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnTopUpAmountDialogFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogFragmentTopUpAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val typeArray1 = resources.getStringArray(R.array.specific_amount)
        binding.tvTitle.text = LanguageUtil.getStringLanguage(context, typeArray1)

        setHint()

        val typeArray2 = resources.getStringArray(R.array.ok)
        binding.btnOk.text = LanguageUtil.getStringLanguage(context, typeArray2)

        val typeArray3 = resources.getStringArray(R.array.cancel)
        binding.btnCancel.text = LanguageUtil.getStringLanguage(context, typeArray3)

        // The text watcher is added later, so this prefill does not run checkInputValid; the OK
        // state for it is set separately below.
        binding.etAmount.setText(amount.toString(), TextView.BufferType.EDITABLE)

        // Show keyboard
        binding.etAmount.post {
            // Runs in a posted block once the view is attached; selecting all lets the first
            // keystroke replace the prefilled value.
            binding.etAmount.selectAll()
            binding.etAmount.requestFocus()
            context?.let {
                ContextCompat.getSystemService(it, InputMethodManager::class.java)
                    ?.showSoftInput(binding.etAmount, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        binding.btnCancel.setOnClickListener { dismiss() }
        // Sets the initial OK state for the prefilled amount, because no text change has fired
        // yet.
        binding.btnOk.isEnabled = isValidAmount(amount)
        binding.btnOk.setOnClickListener {
            done()
        }

        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkInputValid(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etAmount.setOnEditorActionListener { _, actionId, _ ->
            when(actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // If the input is invalid, this returns true and consumes the action, so the
                    // keyboard stays open; after a successful done it returns false and the
                    // default Done handling runs.
                    return@setOnEditorActionListener !done()
                }
            }
            false
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun setHint() {
        // Integer division floors to a multiple of 100; for example, amountCurrent 2350 gives
        // (7650 / 100) * 100 = 7600.
        val amountCurrentAvailable = (10000 - amountCurrent) / 100 * 100 // Ensure to floor to multiple of 100
        val typeArray4 = resources.getStringArray(R.array.amount_hint)
        binding.tvHint.text = String.format(
            Locale.getDefault(),
            LanguageUtil.getStringLanguage(context, typeArray4),
            amountCurrentAvailable
        )
    }

    private fun checkInputValid(input: String?) {
        // Null or blank input becomes 0, which isValidAmount always rejects.
        val inputString = input?.trim() ?: ""
        var num = 0
        if (inputString.isNotEmpty()) {
            num = try {
                // US grouping is accepted, so "1,000" parses to 1000; parsing stops at the first
                // character it cannot read, so "500abc" gives 500, and "12.5" truncates to 12.
                val nf = NumberFormat.getNumberInstance(Locale.US)
                val number = nf.parse(inputString)
                number?.toInt() ?: 0
            } catch (e: ParseException) {
                0
            }
        }
        binding.btnOk.isEnabled = isValidAmount(num)
    }

    private fun done(): Boolean {
        // Parses the live field text the same way checkInputValid does, so the result matches the
        // button state.
        val inputEditable = binding.etAmount.text.trim()
        var inputNum = 0
        if (inputEditable.isNotEmpty()) {
            inputNum = try {
                val nf = NumberFormat.getNumberInstance(Locale.US)
                val number = nf.parse(inputEditable.toString())
                number?.toInt() ?: 0
            } catch (e: ParseException) {
                0
            }
        }

        if (isValidAmount(inputNum)) {
            listener?.setAmount(inputNum)
            dismiss()
            return true
        } else {
            return false
        }
    }

    private fun isValidAmount(amount: Int): Boolean {
        // With amountCurrent 2350, the allowed range is 1..7650 in steps of 100: 7600 passes, 7650
        // and 0 fail; if amountCurrent is 10000 or more, no amount passes.
        return amount in 1..(10000 - amountCurrent) && (amount % 100 == 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // View binding
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Get the Dialog width properly
        val window = dialog?.window
        // Done in onResume because the dialog window exists by then; the width fills the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        private const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        private const val EXTRA_AMOUNT_CURRENT = "EXTRA_AMOUNT_CURRENT"

        @JvmStatic
        fun newInstance(
            amountCurrent: Int,
            amount: Int,
        ): TopUpAmountDialogFragment {
            // The amounts go into arguments so they survive fragment recreation; onCreate reads
            // them back with 0 as the default.
            return TopUpAmountDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_AMOUNT, amount)
                    putInt(EXTRA_AMOUNT_CURRENT, amountCurrent)
                }
            }
        }
    }
}
