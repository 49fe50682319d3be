/*
 * Callbacks a cinema list sends to its host: favorite and header taps together with the tapped
 * ImageView, location and find-close actions, search text and focus changes, cinema taps, and a
 * shared session click listener. Every method carries @CallOnMainThread.
 */
package com.aldano.sf.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.CinemaItemLocationHolder;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CollapsibleFavoriteInterface {
    @CallOnMainThread void onCinemaFavoriteClicked(ImageView imageView, CinemaItem item);
    @CallOnMainThread void onHeaderClicked(ImageView imageView, CinemaHeader item);
    @CallOnMainThread void onSeeLocationClicked(CinemaItemLocationHolder item);
    @CallOnMainThread void onFindCloseClicked(EditText editText);
    /**
     * Parameters follow TextWatcher.onTextChanged: count characters starting at start replaced
     * before old ones.
     */
    @CallOnMainThread void onTextChanged(CharSequence s, int start, int before, int count);
    @CallOnMainThread void onCinemaClicked(TextView textView, CinemaItem item);
    @CallOnMainThread void onFocusChange(View v, boolean hasFocus);
    @CallOnMainThread View.OnClickListener getOnSessionClickListener();
}
