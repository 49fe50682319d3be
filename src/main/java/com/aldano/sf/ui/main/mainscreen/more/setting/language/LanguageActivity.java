/*
 * A two-row language picker. onCreate wires each row to setLanguage with its code.
 * showCurrentLanguage draws the header and the arrow from the language that LanguageUtil reports.
 */
package com.aldano.sf.ui.main.mainscreen.more.setting.language;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.RxBus.LanguageChangedEvent;
import com.aldano.sf.databinding.ActivityLanguageBinding;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.ViewUtil;

/**
 * Language setting with an English and a Thai row; the arrow marks the current language. A tap
 * stores the choice, posts it to LanguageChangedEvent, tells the push service of a signed-in user
 * and closes the screen.
 */
public class LanguageActivity extends AppCompatActivity {
    private ActivityLanguageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language);
        ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
        // These labels are fixed rather than localized, so each option reads in its own language
        // whatever language is current.
        binding.tvEnglish.setText("English");
        binding.tvThai.setText("ภาษาไทย");
        binding.vEnglish.setOnClickListener(v -> setLanguage(LanguageUtil.EN));
        binding.vThai.setOnClickListener(v -> setLanguage(LanguageUtil.TH));
        showCurrentLanguage();
    }

    private void showCurrentLanguage() {
        int language = LanguageUtil.getCurrentLanguage(this);
        LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.setting_language);
        // INVISIBLE rather than GONE keeps the hidden arrow's space, so both rows keep the same
        // layout.
        binding.ivEnglishArrow.setVisibility(language == LanguageUtil.EN ? View.VISIBLE : View.INVISIBLE);
        binding.ivThaiArrow.setVisibility(language == LanguageUtil.TH ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The arrow is redrawn after the choice is posted, and then finish closes the screen. The uid
     * is null for a guest and is passed as it is.
     */
    private void setLanguage(int language) {
        LanguageChangedEvent.instanceOf().setEvent(this, language);
        LanguageUtil.setLanguageSetting(this, SfAuth.currentUserUid(this));
        showCurrentLanguage();
        finish();
    }
}
