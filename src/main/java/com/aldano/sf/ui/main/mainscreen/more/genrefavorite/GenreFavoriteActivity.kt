/*
 * Presents the fixed set of genres as checkable chips so the user can mark favourites, and reports
 * the choice to the presenter through an observable. onCreate must build the chips first, because
 * it records each genre id against a generated view id in genreViewMap; setGenreMap and the OK
 * handler both look chips up through that map. The presenter fills in saved state via setGenreMap
 * and listens on onGenreListChanged, which emits one full id-to-checked map per OK tap. The window
 * is drawn behind the system bars, with spacer views sized to the bars, unless the activity runs
 * in multi-window mode.
 */
package com.aldano.sf.ui.main.mainscreen.more.genrefavorite

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.chip.Chip
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityGenreFavoriteBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil
import com.aldano.sf.util.ViewUtil
import net.grandcentrix.thirtyinch.TiActivity
import rx.Observable
import rx.subjects.PublishSubject
import timber.log.Timber

class GenreFavoriteActivity : TiActivity<GenreFavoritePresenter, GenreFavoriteView>(), GenreFavoriteView {

    private lateinit var binding: ActivityGenreFavoriteBinding

    /**
     * A PublishSubject keeps no value, so a selection is delivered only to observers subscribed
     * when OK is tapped.
     */
    private val genreListSubject = PublishSubject.create<Map<String, Boolean>>()

    private val fontSemiBold by lazy {
        ResourcesCompat.getFont(this, R.font.semi_bold)
    }

    private val chipStrokeColorStateList by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ColorStateList.valueOf(resources.getColor(R.color.blue_common, null))
        } else {
            @Suppress("DEPRECATION")
            ColorStateList.valueOf(resources.getColor(R.color.blue_common))
        }
    }

    private val chipTextColorStateList by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColorStateList(R.color.chip_text, null)
        } else {
            @Suppress("DEPRECATION")
            resources.getColorStateList(R.color.chip_text)
        }
    }

    private val chipCheckedIcon by lazy {
        VectorDrawableCompat.create(
            applicationContext.resources, R.drawable.ic_heart, null
        )
    }

    /**
     * UnitUtil converts 1.3334 dp to whole pixels, and the result is widened to the Float that
     * setChipStrokeWidth takes.
     */
    private val chipStrokeWidth by lazy {
        UnitUtil.dpToPx(this, 1.3334f).toFloat()
    }

    // <key, value> = <genre_id, genre_name>
    private val genreMap = mapOf(
        "0000000001" to "Action",
        "0000000002" to "Adventure",
        "0000000003" to "Animation",
        "0000000004" to "Biography",
        "0000000005" to "Comedy",
        "0000000007" to "Crime",
        "0000000009" to "Documentary",
        "0000000010" to "Drama",
        "0000000012" to "Erotic",
        "0000000013" to "Family",
        "0000000014" to "Fantasy",
        "0000000015" to "Foreign",
        "0000000016" to "Fiction",
        "0000000018" to "History",
        "0000000019" to "Horror",
        "0000000020" to "Music",
        "0000000021" to "Musical",
        "0000000023" to "Reality",
        "0000000024" to "Romance",
        "0000000026" to "Sci-Fi",
        "0000000027" to "Suspense",
        "0000000028" to "Thriller",
        "0000000030" to "Western"
    )

    // <key, value> = <genre_id, genre_button_id>
    private val genreViewMap = linkedMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGenreFavoriteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkMultiWindowMode()

        LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.genre_favorite)
        LanguageUtil.setTextLanguageResource(binding.tvTitle, R.array.genre_favorite_title)
        LanguageUtil.setTextLanguageResource(binding.tvDescription, R.array.genre_favorite_description)
        LanguageUtil.setTextLanguageResource(binding.btnOk, R.array.ok)

        // mapOf keeps insertion order, so chips are created and recorded in genreViewMap in the
        // listed id order.
        genreMap.forEach { (id, name) ->

            val chip = Chip(this).apply {
                // The generated id is stored before the chip is attached so that findViewById can
                // reach the chip later using only its genre id.
                setId(View.generateViewId())
                genreViewMap[id] = getId()

                // The chip must be checkable for isChecked to toggle on tap and for the checked
                // heart icon to appear.
                isCheckable = true
                isCheckedIconVisible = true
                isCloseIconVisible = false

                setChipBackgroundColorResource(R.color.chip_background)
                setChipStrokeColor(chipStrokeColorStateList)
                setChipStrokeWidth(chipStrokeWidth)
                setTextColor(chipTextColorStateList)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                typeface = fontSemiBold
                rippleColor = chipTextColorStateList
                setCheckedIcon(chipCheckedIcon)

                text = name
                setOnClickListener {
                    Timber.d("chip click: $id - $name")
                }
            }

            binding.clContent.addView(chip, 0)
            binding.fChip.addView(chip)
        }

        // Each tap builds a fresh map holding every genre, unchecked ones included, so with 23
        // genres the emitted map always has 23 entries, for example "0000000001" to true and
        // "0000000002" to false.
        binding.btnOk.setOnClickListener {
            val genreStateMap = mutableMapOf<String, Boolean>()

            genreViewMap.forEach { (id, buttonId) ->
                val chip = findViewById<Chip>(buttonId)
                // A chip that findViewById cannot resolve is reported as unchecked rather than
                // left out.
                val isChecked = chip?.isChecked ?: false
                genreStateMap[id] = isChecked
            }

            genreListSubject.onNext(genreStateMap)
        }
    }

    /**
     * Only ids present in genreViewMap and Boolean values are applied; for example "0000000006" or
     * a value of "true" as a String is skipped. Genres missing from the input keep their current
     * state.
     */
    override fun setGenreMap(genreMap: Map<String, Any>) {
        genreMap.forEach { (id, value) ->
            val buttonId = genreViewMap[id] ?: return@forEach

            val chip = findViewById<Chip>(buttonId) ?: return@forEach
            if (value is Boolean)
                // Setting isChecked in code does not fire the chip's click listener, so restoring
                // state logs nothing.
                chip.isChecked = value
        }
    }

    private fun checkMultiWindowMode() {
        // isInMultiWindowMode exists only from Android N, so older devices always take the
        // edge-to-edge layout.
        setUpForTranslucentWindows(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
                !isInMultiWindowMode)
    }

    // Adjusts window flags and system bar margins depending on whether the content is drawn behind the system bars
    private fun setUpForTranslucentWindows(isExpandWindowsNeeded: Boolean) {
        if (isExpandWindowsNeeded) {
            // Do not let system fit our content within the system bar
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for statusBarColor below to take
            // effect, and clearing translucent status lets that colour be used instead of a system
            // scrim.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                // Assigning the field replaces all other system UI visibility flags on clMain with
                // only the light status bar flag, which gives dark status icons over the
                // transparent bar.
                binding.clMain.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // The top spacer takes the status bar height so the header is not covered once content
            // extends under the bar.
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE

            // The bottom spacer's height follows the bottom system inset each time insets are
            // dispatched. The insets are returned unconsumed so that other views still receive
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.vBottomBarMargin
            ) { v: View, insets: WindowInsetsCompat ->
                val params: ViewGroup.LayoutParams = v.layoutParams
                params.height = insets.systemWindowInsetBottom
                v.layoutParams = params
                insets
            }

            binding.vBottomBarMargin.visibility = View.VISIBLE
        } else {
            // Clear the translucent navigation flag
            val attrs = window.attributes
            // Only the translucent navigation bit is masked out, and the other window flags are
            // kept.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // status bar
            binding.clMain.systemUiVisibility =
                binding.clMain.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

            // With the content fitted inside the system bars, both spacers are removed so they
            // take no space.
            binding.vToolBarMargin.visibility = View.GONE
            binding.vBottomBarMargin.visibility = View.GONE
        }
    }

    override fun providePresenter() = GenreFavoritePresenter()

    /**
     * The activity serves as the view's Context for the presenter.
     */
    override val context: Context get() = this

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage) {
        // This overload passes null for both listeners to DialogUtil with a mode value of 1. The
        // confirm variant passes 2 along with both listeners.
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener?
    ) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

    /**
     * The subject is exposed only as an Observable, so callers can subscribe but cannot push
     * values into it.
     */
    override fun onGenreListChanged(): Observable<Map<String, Boolean>> = genreListSubject

    override fun close() {
        finish()
    }
}
