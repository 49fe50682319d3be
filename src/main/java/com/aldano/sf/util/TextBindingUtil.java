/*
 * Fills TextView text, hints and colours from resources. Each localised string array holds two
 * variants at index 0 and 1, and both are passed with the view's context to
 * LanguageUtil.getStringLanguage, which chooses between them.
 */
package com.aldano.sf.util;

import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aldano.sf.R;

public class TextBindingUtil {

    /**
     * type 0 selects the emprive colour lists and any other type the normal ones. A null
     * isSelected is treated as not selected.
     */
    public static void setPaymentTextColorSelector(TextView textView, int type, Boolean isSelected) {
        int selector;
        if (isSelected != null && isSelected) {
            selector = (type == 0) ? R.color.payment_logo_emprive_selected : R.color.payment_logo_normal_selected;
        } else {
            selector = (type == 0) ? R.color.payment_logo_emprive : R.color.payment_logo_normal;
        }
        textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), selector));
    }

    /**
     * Always uses the unselected colour list for the type.
     */
    public static void setPaymentTextSelectedColorSelector(TextView textView, int type) {
        int selector = (type == 0) ? R.color.payment_logo_emprive : R.color.payment_logo_normal;
        textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), selector));
    }

    /**
     * Maps a ticket status to its bandage string array. An unknown status leaves the view's text
     * untouched.
     */
    public static void setStatusPrice(TextView textView, String status, String price) {
        int bandageIDs = 0;
        switch (status) {
            case "buy":
                bandageIDs = R.array.ticket_bandage_paid;
                break;
            case "reserve":
                bandageIDs = R.array.ticket_bandage_reserved;
                break;
            case "voided":
                bandageIDs = R.array.ticket_bandage_voided;
                break;
            case "cancel":
                bandageIDs = R.array.ticket_bandage_cancel;
                break;
            case "pending_swap":
                bandageIDs = R.array.ticket_bandage_pending_swap;
                break;
        }
        if (bandageIDs == 0) return;
        String[] bandage = textView.getContext().getResources().getStringArray(bandageIDs);
        String text = LanguageUtil.getStringLanguage(textView.getContext(), bandage[0], bandage[1]);
        // Every status except "cancel" has the price substituted through String.format; the cancel
        // text is shown as is.
        if (!status.equals("cancel")) {
            text = String.format(text, price);
        }
        textView.setText(text);
    }

    public static void setTextLang(TextView textView, int stringArray) {
        // A resource id of 0 means nothing is bound, and the current text is kept.
        if (stringArray == 0) return;
        String[] availabilities = textView.getContext().getResources().getStringArray(stringArray);
        textView.setText(LanguageUtil.getStringLanguage(textView.getContext(), availabilities[0], availabilities[1]));
    }

    public static void setTextLangHint(EditText editText, int stringArray) {
        if (stringArray == 0) return;
        String[] availabilities = editText.getContext().getResources().getStringArray(stringArray);
        editText.setHint(LanguageUtil.getStringLanguage(editText.getContext(), availabilities[0], availabilities[1]));
    }

    public static void setTotalCount(TextView textView, int count) {
        String[] totalCountStrings = textView.getContext().getResources().getStringArray(R.array.total_count);
        String totalCountText = LanguageUtil.getStringLanguage(textView.getContext(), totalCountStrings[0], totalCountStrings[1]);

        // The chosen template is formatted with the count as its only argument.
        textView.setText(String.format(totalCountText, count));
    }
}
