package com.calmeto.changelanguagelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;

import com.calmeto.changelanguagelib.utils.LanguagePreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the language the user chose (in LanguagePreferencesUtils) and applies it: to the base
 * context of each screen, and to every activity as it is created.
 */
public class ChangeLanguageUtils {
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    /** Applies the saved language to each activity as it is created. */
    public static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Locale locale = savedLocale(activity);
            if (locale != null) {
                apply(activity.getResources(), locale);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /** The device's languages, first the preferred one. */
    public static List<Locale> getSystemLanguage() {
        List<Locale> list = new ArrayList<>();
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        for (int i = 0; i < locales.size(); i++) {
            list.add(locales.get(i));
        }
        if (list.isEmpty()) {
            list.add(Locale.getDefault());
        }
        return list;
    }

    /** Saves the language and applies it to the app and to this context. */
    public static void changeLanguage(Context context, String language, String country) {
        LanguagePreferencesUtils.setString(context, KEY_LANGUAGE, language);
        LanguagePreferencesUtils.setString(context, KEY_COUNTRY, country == null ? "" : country);
        Locale locale = new Locale(language, country == null ? "" : country);
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        apply(context.getApplicationContext().getResources(), locale);
    }

    /** A context that shows the saved language, or the one given when none was chosen. */
    public static Context attachBaseContext(Context context) {
        Locale locale = savedLocale(context);
        if (locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    private static Locale savedLocale(Context context) {
        String language = LanguagePreferencesUtils.getString(context, KEY_LANGUAGE);
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        return new Locale(language, LanguagePreferencesUtils.getString(context, KEY_COUNTRY));
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
