/*
 * Changes a context's language either by returning a new context built with the language
 * (applyLocale) or by updating the existing resources in place (setLocale). Both also change the
 * JVM default locale, so Locale.getDefault no longer shows the device language afterwards;
 * getSystemLocale reads the device setting instead.
 */
package com.selrivia.frame10.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Applies the language chosen in the app to a context's resources.
 */
public class LocaleHelper {
    /**
     * Captured when the class loads; it only holds the device language if that happens before any
     * call here changes the default.
     */
    private static final Locale systemLocale = Locale.getDefault();

    /** The device's language, as it was before the app set its own. */
    public static Locale getSystemLocale() {
        // The system resources are not affected by the app's own changes, so their first locale is
        // the device's; the captured value is used only when that list is empty.
        return Resources.getSystem().getConfiguration().getLocales().isEmpty()
                ? systemLocale : Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static Context applyLocale(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        // This changes the default for the whole process, which affects formatting everywhere and
        // not only this context.
        Locale.setDefault(locale);
        // The configuration is copied so the given context keeps its own; only the returned
        // context uses the new language, and the caller must use that one.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        // This is the resources' live configuration, edited in place and then pushed back through
        // updateConfiguration.
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static String getCurrentLanguageAndCountry(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // The country part may be empty, so for a locale with no country this gives "en_", with
        // the underscore kept.
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
