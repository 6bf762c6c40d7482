/*
 * Reads the current locale from resources, stores a chosen language in AppPreferences, and applies
 * the stored language to a context's resources before wrapping that context.
 */
package com.hy.syma.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import com.hy.syma.config2.AppPreferences;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {


    public LocaleContextWrapper(Context base) {
        super(base);
    }

    private static Locale getCurrentLocale(Context context) {
        Locale current = null;
        // From API 24 the configuration holds a locale list and its first entry is used; older
        // versions have a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            current = context.getResources().getConfiguration().locale;
        }
        return current;
    }

    public static boolean isChinese(Context context) {
        Locale locale = getCurrentLocale(context);
        // Compares the language only, so any region of "zh", such as zh_TW, counts.
        return locale.getLanguage().equals(Locale.CHINA.getLanguage());
    }

    public static void setLanguage(Context context, String lang) {
        Locale locale = getCurrentLocale(context);
        // Only the language code is saved; Locale lowercases it, so "ZH" is stored as "zh".
        if (locale.getLanguage().equals(lang) == false) {
            locale = new Locale(lang);
        }
        AppPreferences.getInstance(context).setLanguage(locale.getLanguage());
    }

    public static ContextWrapper wrapContext(Context context) {
        String language = AppPreferences.getInstance(context).getLanguage2(context);
        if (getCurrentLocale(context).getLanguage().equals(language) == false) {
            // The resources' own configuration is changed in place and pushed back; the wrapper is
            // built on the same context either way.
            Configuration configuration = context.getResources().getConfiguration();
            Locale locale = new Locale(language);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }


            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

        }
        return new LocaleContextWrapper(context);
    }
}
