/*
 * Chooses between English and Thai text and formats dates and numbers for the app's chosen
 * language. getCurrentLanguage resolves the language once and caches it in static state. getLocale
 * and getNumberFormat build a Locale and NumberFormat from that language and keep them too. The
 * text helpers call getCurrentLanguage to pick a variant. The date helpers parse fixed-pattern
 * input with one formatter and re-render it with a locale-aware one, all pinned to a UTC+7 zone.
 * setCurrentLanguage updates the cache and the preference, and setLanguageSetting writes the
 * language code to Firebase Realtime Database for the user's device.
 */
package com.aldano.sf.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import com.google.firebase.database.FirebaseDatabase;
import com.aldano.sf.model.StringLanguage;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class LanguageUtil {
    /**
     * EN and TH are the only codes with their own branches; every method here treats any other
     * value as English.
     */
    public static final int EN = 0;
    public static final int TH = 1;

    /**
     * Cached language code; -1 means not yet resolved, so getCurrentLanguage falls through to
     * SharedPreferences and the device locale.
     */
    private static int currentLanguage = -1;
    /**
     * Built lazily by getLocale from the current language; setCurrentLanguage nulls it so the next
     * getLocale call rebuilds it.
     */
    private static Locale locale;
    /**
     * Created once by getNumberFormat and then shared by every caller.
     */
    private static NumberFormat numberFormat;

    /**
     * Resolved once by getBangkokTimeZone and reused by every date format below.
     */
    private static TimeZone bangkokTimeZone;

    /**
     * Returns "" for a null message; otherwise returns the Thai text for TH and the English text
     * for any other code.
     */
    public static String getStringLanguage(Context context, StringLanguage msg) {
        if (msg == null)
            return "";
        int currentLanguage = getCurrentLanguage(context);
        switch (currentLanguage) {
            case TH:
                return msg.getTh();
            case EN:
            default:
                return msg.getEn();
        }
    }

    public static String getStringLanguage(Context context, String englishText, String thaiText) {
        int currentLanguage = getCurrentLanguage(context);
        switch (currentLanguage) {
            case TH:
                return thaiText;
            case EN:
            default:
                return englishText;
        }
    }

    /**
     * Expects English at index 0 and Thai at index 1; a null array yields "".
     */
    public static String getStringLanguage(Context context, String[] msgs) {
        if (msgs == null)
            return "";
        int currentLanguage = getCurrentLanguage(context);
        switch (currentLanguage) {
            case TH:
                return msgs[1];
            case EN:
            default:
                return msgs[0];
        }
    }

    /**
     * A null message leaves the TextView's existing text untouched.
     */
    public static void setTextByLanguage(TextView tv, StringLanguage msg) {
        if (msg == null)
            return;
        tv.setText(getStringLanguage(tv.getContext(), msg));
    }

    /**
     * Text is set only when the array resource has exactly two entries; any other length leaves
     * the view unchanged.
     */
    public static void setTextLanguageResource(TextView tv, @ArrayRes int stringArrayRes) {
        String[] strings = tv.getResources()
                .getStringArray(stringArrayRes);
        if (strings != null && strings.length == 2) {
            StringLanguage msg = new StringLanguage(strings);
            tv.setText(getStringLanguage(tv.getContext(), msg));
        }
    }


    /**
     * Parses a yyyy-MM string and shows it as the full month name and year in the app language; on
     * a parse failure the error is logged and the view keeps its old text.
     */
    public static void setTextMonthYearFormat(TextView tv, String date) {
        if (date == null)
            return;
        try {
            DateFormat targetFormat = getYearMonthDisplayFormat(tv.getContext());
            Date dd = getYearMonthFormat().parse(date);
            tv.setText(targetFormat.format(dd));
        } catch (ParseException e) {
            // Timber.tag applies only to the next log call, so it must stay directly before
            // Timber.e.
            Timber.tag("textMonthYearFormat");
            Timber.e("parse date " + date + " error: " + e.getMessage());
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
    }

    /**
     * Turns a yyyy-MM-dd string into day, full month name and year in the app language; null or
     * empty input does nothing.
     */
    public static void setTextDateFormat(TextView tv, String date) {
        if (date == null || date.length() == 0)
            return;
        try {
            DateFormat targetFormat = getDateMonthYearDisplayFormat(tv.getContext());
            Date dd = getYearMonthDateFormat().parse(date);
            tv.setText(targetFormat.format(dd));
        } catch (ParseException e) {
            Timber.tag("textDateFormat");
            Timber.e("cannot parse: " + date);
            e.printStackTrace();
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
    }

    /**
     * Does the same conversion as setTextDateFormat but returns the text, giving "" for null,
     * empty or unparsable input.
     */
    public static String getStringDateFormat(Context context, String date) {
        if (date == null || date.length() == 0)
            return "";
        try {
            DateFormat targetFormat = getDateMonthYearDisplayFormat(context);
            Date dd = getYearMonthDateFormat().parse(date);
            return targetFormat.format(dd);
        } catch (ParseException e) {
            Timber.tag("textDateFormat");
            Timber.e("cannot parse: " + date);
            e.printStackTrace();
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        return "";
    }

    /**
     * Like setTextDateFormat but with the abbreviated month name (MMM).
     */
    public static void setTextDateShortMonthFormat(TextView tv, String date) {
        if (date == null || date.length() == 0)
            return;
        try {
            Context context = tv.getContext();
            DateFormat targetFormat = getDateShortMonthYearDisplayFormat(context);
            Date dd = getYearMonthDateFormat().parse(date);
            tv.setText(targetFormat.format(dd));
        } catch (ParseException e) {
            Timber.tag("textDateFormat");
            Timber.e("cannot parse: " + date);
            e.printStackTrace();
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
    }

    /**
     * Checks the in-memory cache first, then the "LANGUAGE" preference, then the device locale's
     * language. For example, with no stored preference and a device language of "th", the result
     * is TH and it is written back, so later calls and later processes skip the locale lookup.
     */
    public static int getCurrentLanguage(Context context) {
        if (currentLanguage != -1)
            return currentLanguage;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        currentLanguage = sp.getInt("LANGUAGE", -1);
        if (currentLanguage != -1)
            return currentLanguage;
        String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "th":
                currentLanguage = TH;
                break;
            case "en":
            default:
                currentLanguage = EN;
        }
        sp.edit().putInt("LANGUAGE", currentLanguage).apply();
        return currentLanguage;
    }

    /**
     * Accepts any int without checking; values other than TH behave as English everywhere.
     * Clearing locale makes getLocale rebuild from the new language.
     */
    public static void setCurrentLanguage(Context context, int currentLanguage) {
        LanguageUtil.currentLanguage = currentLanguage;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("LANGUAGE", LanguageUtil.currentLanguage).apply();
        locale = null;
    }

    public static String getCurrentLanguageStr(Context context) {
        return getCurrentLanguageStr(getCurrentLanguage(context));
    }

    /**
     * Any code other than TH maps to "en".
     */
    public static String getCurrentLanguageStr(int language) {
        switch (language) {
            case TH:
                return "th";
            case EN:
            default:
                return "en";
        }
    }

    /**
     * The Locale carries only a language, with no country.
     */
    public static Locale getLocale(Context context) {
        if (locale == null) {
            switch (getCurrentLanguage(context)) {
                case TH:
                    locale = new Locale("th");
                    break;
                case EN:
                default:
                    locale = new Locale("en");
            }
        }
        return locale;
    }

    /**
     * Pattern-only parser for yyyy-MM input in the device default locale, since no locale is
     * passed. Each call builds a new formatter, so callers never share SimpleDateFormat state.
     */
    @NonNull
    public static SimpleDateFormat getYearMonthFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }

    /**
     * Renders the full month name and year in the app language.
     */
    @NonNull
    public static SimpleDateFormat getYearMonthDisplayFormat(Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", getLocale(context));
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }

    /**
     * Parser for yyyy-MM-dd input; OpeningDateComparer uses it to sort opening dates.
     */
    @NonNull
    public static SimpleDateFormat getYearMonthDateFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }

    /**
     * Numeric day, month and year with spaces around the slashes, in the default locale.
     */
    public static SimpleDateFormat getDateMonthYearFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd / MM / yyyy");
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }

    /**
     * The \n puts the abbreviated weekday on its own line above the day and short month.
     */
    public static SimpleDateFormat getDayDateMonthDisplayFormat(Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE\ndd MMM", getLocale(context));
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }

    public static SimpleDateFormat getDateMonthYearDisplayFormat(Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", getLocale(context));
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }

    public static SimpleDateFormat getDateShortMonthYearDisplayFormat(Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", getLocale(context));
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }

    /**
     * Four spaces separate the date from a 24-hour time with seconds.
     */
    public static SimpleDateFormat getDateMonthYearTimeDisplayFormat(Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy    HH:mm:ss", getLocale(context));
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }

    /**
     * Unlike the other display formats, this one uses the device default locale rather than the
     * app language.
     */
    public static SimpleDateFormat getMonthShortYearDisplayFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yy", Locale.getDefault());
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }

    /**
     * 7 * 60 * 60 * 1000 is a raw UTC offset of seven hours in milliseconds (25,200,000). The
     * first zone ID the runtime lists for that offset is used, or the device zone if none exists,
     * and the result is cached.
     */
    public static TimeZone getBangkokTimeZone() {
        if (bangkokTimeZone == null) {
            String[] ids = TimeZone.getAvailableIDs(7 * 60 * 60 * 1000);
            if (ids.length == 0) {
                bangkokTimeZone = TimeZone.getDefault();
            } else {
                bangkokTimeZone = TimeZone.getTimeZone(ids[0]);
            }
        }
        return bangkokTimeZone;
    }

    /**
     * Sets two fixed decimals on the shared NumberFormat, so later getNumberFormat callers keep
     * that setting. Example: 1234.5 with the English locale gives "1,234.50".
     */
    @NonNull
    public static String getFractionTwoDigits(Context context, double value) {
        NumberFormat format = getNumberFormat(context);
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        return format.format(value);
    }

    /**
     * The locale is read only on the first call; the same instance is returned afterwards.
     */
    public static NumberFormat getNumberFormat(Context context) {
        if (numberFormat == null) {
            numberFormat = NumberFormat.getInstance(getLocale(context));
        }
        return numberFormat;
    }

    /**
     * Full weekday, full month name and day of month without a leading zero.
     */
    public static SimpleDateFormat getDayMonthDateFormat(Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d", getLocale(context));
        dateFormat.setTimeZone(getBangkokTimeZone());
        return dateFormat;
    }



    /**
     * Sends the language code resolved by getCurrentLanguage.
     */
    public static void setLanguageSetting(final Context context, final String uid) {
        String lang = getCurrentLanguageStr(context);
        setLanguageSetting(context, uid, lang);
    }

    /**
     * Skipped when uid is null or SfPush.isPushServiceAvailable returns false. The write runs on a
     * new thread and stores lang under the user's entry for this device, keyed by
     * SfPush.getInstanceId. The outcome is only logged.
     */
    public static void setLanguageSetting(final Context context, final String uid, final String lang) {
        if (uid != null && SfPush.isPushServiceAvailable(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FirebaseDatabase.getInstance()
                            .getReference("/users/" + uid + "/devices/" + SfPush.getInstanceId(context) + "/lang/")
                            .setValue(lang)
                            .addOnCompleteListener(task -> Timber.d("change language completed: %s", uid))
                            .addOnFailureListener(e -> Timber.e("change language failed: %s", uid));
                }
            }).start();
        }
    }
}
