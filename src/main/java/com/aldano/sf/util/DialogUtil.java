/*
 * Shows modal AlertDialogs in an info or a confirm mode. The StringLanguage overloads resolve each
 * text through LanguageUtil and funnel into the String overload, which builds, shows and then
 * restyles the dialog. The first overload adds default bilingual titles and button labels. The
 * second overload takes titles but uses default button labels.
 */
package com.aldano.sf.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.model.StringLanguage;

public class DialogUtil {
    /**
     * MODE_CONFIRM adds the negative button and uses errorTitle; any other value, MODE_INFO
     * included, shows infoTitle and only the positive button.
     */
    public static final int MODE_INFO = 1;
    public static final int MODE_CONFIRM = 2;

    public static AlertDialog show(Context context, StringLanguage message, int type, DialogInterface.OnClickListener posOnClick, DialogInterface.OnClickListener negOnClick) {
        // Passed as errorTitle, so confirm dialogs carry this title.
        StringLanguage errorTitle = new StringLanguage("Confirmation", "ยืนยัน");
        StringLanguage infoTitle = new StringLanguage("Information", "ข้อมูล");
        StringLanguage ok = new StringLanguage("Ok", "ตกลง");
        StringLanguage back = new StringLanguage("Cancel", "ยกเลิก");

        return show(context, message, type, errorTitle, infoTitle, ok, posOnClick, back, negOnClick);
    }

    public static AlertDialog show(Context context, StringLanguage message, int type, StringLanguage errorTitle, StringLanguage infoTitle, DialogInterface.OnClickListener posOnClick, DialogInterface.OnClickListener negOnClick) {

        String messageText = LanguageUtil.getStringLanguage(context, message);
        String errorTitleText = LanguageUtil.getStringLanguage(context, errorTitle);
        String infoTitleText = LanguageUtil.getStringLanguage(context, infoTitle);
        StringLanguage ok = new StringLanguage("Ok", "ตกลง");
        String okText = LanguageUtil.getStringLanguage(context, ok);
        StringLanguage back = new StringLanguage("Cancel", "ยกเลิก");
        String backText = LanguageUtil.getStringLanguage(context, back);

        return show(context, messageText, type, errorTitleText, infoTitleText, okText, posOnClick, backText, negOnClick);
    }

    public static AlertDialog show(Context context, StringLanguage message, int type, StringLanguage errorTitle, StringLanguage infoTitle, StringLanguage posText, DialogInterface.OnClickListener posOnClick, StringLanguage negText, DialogInterface.OnClickListener negOnClick) {

        String messageText = LanguageUtil.getStringLanguage(context, message);
        String errorTitleText = LanguageUtil.getStringLanguage(context, errorTitle);
        String infoTitleText = LanguageUtil.getStringLanguage(context, infoTitle);
        String posTextValue = LanguageUtil.getStringLanguage(context, posText);
        String negTextValue = LanguageUtil.getStringLanguage(context, negText);

        return show(context, messageText, type, errorTitleText, infoTitleText, posTextValue, posOnClick, negTextValue, negOnClick);
    }

    public static AlertDialog show(Context context, String message, int type, String errorTitle, String infoTitle, String okText, DialogInterface.OnClickListener okOnClick, String cancelText, DialogInterface.OnClickListener cancelOnClick) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(okText, okOnClick);

        if (type == MODE_CONFIRM) {
            builder.setTitle(errorTitle);
            builder.setNegativeButton(cancelText, cancelOnClick);
        } else {
            builder.setTitle(infoTitle);
        }

        // create and show the alert dialog

        AlertDialog dialog = builder.create();

        // Showing a dialog from a finishing activity can fail, so the dialog is returned built but
        // not shown, and the styling is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return dialog;
        }

        // Back presses and outside touches do not dismiss it, so the user must press a button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        // The views are looked up only after show(), since the dialog's content is installed when
        // it is first shown.
        Window alertWindow = dialog.getWindow();
        if (alertWindow == null) {
            return dialog;
        }

        TextView tvMessage = alertWindow.findViewById(android.R.id.message);
        TextView tvTitle = alertWindow.findViewById(R.id.alertTitle);
        Button btOk = alertWindow.findViewById(android.R.id.button1);
        // In info mode the layout still holds this button, hidden, so its typeface is set without
        // being seen.
        Button btCancel = alertWindow.findViewById(android.R.id.button2);

        tvMessage.setTypeface(FontUtil.getMedium(context));
        tvTitle.setTypeface(FontUtil.getSemiBold(context));
        btOk.setTypeface(FontUtil.getBold(context));
        btCancel.setTypeface(FontUtil.getBold(context));

        return dialog;
    }
}
