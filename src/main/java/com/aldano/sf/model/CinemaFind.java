/*
 * Holds the state of a find entry in the cinema list: the entered text, which starts empty, and
 * whether a hint is shown, which starts true.
 */
package com.aldano.sf.model;

import androidx.databinding.Bindable;

import timber.log.Timber;

public class CinemaFind extends BaseCinemaListItem {
    private String text = "";
    private boolean isHintVisible = true;

    public CinemaFind() {
        super(CinemaListItemType.FIND);
    }

    @Bindable
    public boolean isHintVisible() {
        Timber.tag("CinemaFind");
        Timber.d("isHintVisible: " + isHintVisible);
        return isHintVisible;
    }

    /**
     * Besides storing the flag, this raises a data-binding change with a literal id so that bound
     * views re-read their values.
     */
    public void setHintVisible(boolean hintVisible) {
        isHintVisible = hintVisible;
        notifyPropertyChanged(14);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
