/*
 * Shows a read-only display of the old phone number and an input for a new one, and passes the new
 * number to the host activity when confirmed. The old number comes from the fragment arguments, or
 * later from setOldPhoneNumber. The view binding exists only between onCreateView and
 * onDestroyView. The listener exists only between onAttach and onDetach.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.phonechange.phonechangeinput

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.aldano.sf.R
import com.aldano.sf.databinding.FragmentPhoneChangeInputBinding
import com.aldano.sf.util.LanguageUtil
import kotlin.jvm.JvmStatic

private const val ARG_OLD_PHONE_NUMBER = "ARG_OLD_PHONE_NUMBER"

class PhoneChangeInputFragment: Fragment() {
  interface OnPhoneChangeInputListener {
    fun setNewPhoneNumber(phoneNumber: String)
  }
  /**
   * This is the host activity, cast in onAttach and cleared in onDetach, so confirm clicks after
   * detaching are ignored.
   */
  private var listener: OnPhoneChangeInputListener? = null

  private var oldPhoneNumber: String? = null

  private var _binding: FragmentPhoneChangeInputBinding? = null
  private val binding: FragmentPhoneChangeInputBinding get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // The value stays null if the argument is absent, and setText(null) then shows an empty
      // field.
      oldPhoneNumber = it.getString(ARG_OLD_PHONE_NUMBER)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Only the hosting activity is checked, not a parent fragment, so attaching to any activity
    // without this interface fails at once.
    listener = if (context is OnPhoneChangeInputListener) {
      context
    } else {
      throw RuntimeException(
        context.toString() + " must implement OnPhoneChangeInputListener"
      )
    }
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentPhoneChangeInputBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

//    先設婁舊號碼
    binding.etOldNumber.setText(oldPhoneNumber)

//    設多語 text
    binding.tvOldNumber.text = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.phone_old))
    binding.tvNewNumber.text = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.phone_new))
    binding.etOldNumber.hint = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.mobile))
    binding.etNewNumber.hint = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.phone_change_new_hint))
    binding.btnConfirm.text = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.confirm))

//    當輸入數字達到10碼時, 確認btn才能enable
    binding.etNewNumber.addTextChangedListener(object: TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        // The text is trimmed before counting. Ten digits plus a trailing space gives length 10
        // and enables the button, while nine digits disables it.
        binding.btnConfirm.isEnabled = s.toString().trim().length == 10
      }

    })

    binding.btnConfirm.setOnClickListener {
      // The untrimmed field text is passed on.
      listener?.setNewPhoneNumber(binding.etNewNumber.text.toString())
    }

  }

  fun setOldPhoneNumber(oldPhoneNumber: String) {
    this.oldPhoneNumber = oldPhoneNumber
    // This goes through binding, so it must only be called while the view exists or it throws.
    binding.etOldNumber.setText(oldPhoneNumber)
  }

  companion object {

    @JvmStatic
    fun newInstance(oldPhoneNumber: String) =
      PhoneChangeInputFragment().apply {
        arguments = Bundle().apply {
          putString(ARG_OLD_PHONE_NUMBER, oldPhoneNumber)
        }
      }
  }
}
