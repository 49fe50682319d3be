/*
 * Groups stateless static factories that each hand their arguments straight to one platform
 * constructor, returning the new object.
 */
package androidx.core.util

import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.hardware.fingerprint.FingerprintManager
import android.os.LocaleList
import android.text.PrecomputedText
import android.text.TextPaint
import java.security.Signature
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.Mac

object HalfKtExternalSyntheticApiModelOutline0 {
	/**
	 * Either layer may be null; the values reach the platform constructor unchanged.
	 */
	@JvmStatic
	fun newAdaptiveIconDrawable(
		background: Drawable?, foreground: Drawable?,
	): AdaptiveIconDrawable = AdaptiveIconDrawable(background, foreground)

	/**
	 * This and the next two factories differ only in which crypto primitive the returned wrapper
	 * holds.
	 */
	@JvmStatic
	fun wrapSignatureAsCryptoObject(signature: Signature): FingerprintManager.CryptoObject =
		FingerprintManager.CryptoObject(signature)

	@JvmStatic
	fun wrapCipherAsCryptoObject(cipher: Cipher): FingerprintManager.CryptoObject = FingerprintManager.CryptoObject(cipher)

	@JvmStatic
	fun wrapMacAsCryptoObject(mac: Mac): FingerprintManager.CryptoObject = FingerprintManager.CryptoObject(mac)

	/**
	 * The array is spread into varargs, so the list keeps the array's locale order.
	 */
	@JvmStatic
	fun newLocaleList(locales: Array<Locale>): LocaleList = LocaleList(*locales)

	@JvmStatic
	fun newPrecomputedTextParamsBuilder(paint: TextPaint): PrecomputedText.Params.Builder = PrecomputedText.Params.Builder(paint)

	@JvmStatic
	fun doNothing() {}
}
