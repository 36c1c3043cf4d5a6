/*
 * Builds a fixed, indexed table of language choices, each pairing a label with a Locale, and maps
 * the language index saved in Settings2 to a Locale. applyLocale and createLocalizedContext write
 * that Locale into a context's resource configuration, and getLanguageTag turns it into a string
 * code. The is* checks compare the effective language with specific languages or with the table.
 * Index 0 means "follow the system": getLocale then uses overrideLocale or the first system locale
 * if the table has its language, otherwise English.
 */
package voicerecorder.audiorecorder.voice.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.recording.model.DialogData;
import strings.StringCipher;
import voicerecorder.audiorecorder.voice.App;

public final class LocaleUtils {
    /**
     * Each entry's position equals the index stored in settings, and its first constructor
     * argument repeats that position (0 to 28).
     */
    public static final ArrayList<DialogData> localeEntries = new ArrayList<>();
    public static final ArrayList<String> languageCodes = new ArrayList<>(
            Arrays.asList(StringCipher.decode("", ""), StringCipher.decode("", "")));
    /**
     * When non-null, it replaces the first system locale in getLocale's fallback path; it must
     * still match a table language to be returned.
     */
    public static Locale overrideLocale = null;

    static {
        // The static block reads App.instance, so the application object must be set before this
        // class is first used.
        Locale locale = Locale.ENGLISH;
        ArrayList<DialogData> arrayList = localeEntries;
        // Entry 0 is labelled from a string resource. getLocale never returns its locale by index,
        // because index 0 always takes the fallback path.
        arrayList.add(new DialogData(0, App.instance.getString(2131887038), null, locale));
        arrayList.add(new DialogData(1, StringCipher.decode("", ""), null, locale));
        arrayList.add(new DialogData(2, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(3, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""), StringCipher.decode("", ""))));
        arrayList.add(new DialogData(4, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(5, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(6, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(7, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(8, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(9, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(10, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(11, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(12, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(13, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(14, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(15, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(16, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(17, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(18, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(19, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(20, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(21, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        // Both Chinese entries use predefined locales that carry a country, unlike the
        // one-argument Locale entries around them.
        arrayList.add(
                new DialogData(22, StringCipher.decode("", ""), null, Locale.SIMPLIFIED_CHINESE));
        arrayList.add(
                new DialogData(23, StringCipher.decode("", ""), null, Locale.TRADITIONAL_CHINESE));
        arrayList.add(new DialogData(24, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(25, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(26, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(27, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
        arrayList.add(new DialogData(28, StringCipher.decode("", ""), null,
                new Locale(StringCipher.decode("", ""))));
    }

    /**
     * Applies the saved language to the resources of the given context.
     *
     * @param activity context whose resources are updated
     */
    public static void applyLocale(ContextWrapper activity) {
        // Unlike createLocalizedContext, this changes the resources of the passed context itself
        // rather than returning a new context.
        int languageIndex = Settings2.instance.getLanguageIndex();
        Locale newLocale = getLocale(languageIndex);
        try {
            Resources resources = activity.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(newLocale);
            resources.updateConfiguration(configuration, null);
        } catch (Exception e) {
            // On failure, the crash is recorded to Crashlytics and the context keeps its previous
            // locale.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Returns a context whose configuration uses the language at the given index.
    public static Context createLocalizedContext(int languageIndex, Context context) {
        try {

            Locale newLocale = getLocale(languageIndex);
            Resources resources = context.getResources();
            Configuration configuration;
            configuration = resources.getConfiguration();
            configuration.setLocale(newLocale);
            // createConfigurationContext returns a new context built from the changed
            // configuration, and that new context is what the caller receives.
            context = context.createConfigurationContext(configuration);
            context.getResources().updateConfiguration(configuration, null);
            return context;
        }catch(Exception e)
        { return context;
        }

    }

    public static String getLanguageTag(int index) {
        // Starts empty, and any exception returns whatever value lan held at that point.
        String lan = "";
        Locale newLocale = getLocale(index);
        try {
            lan = newLocale.getLanguage();
            // For two decoded language codes, the result becomes language + decoded separator +
            // country. If the locale from getLocale has no country, as with a one-argument system
            // locale, the result is the language followed only by the separator.
            if (TextUtils.equals(StringCipher.decode("", ""), lan)) {
                lan = lan + StringCipher.decode("", "") + newLocale.getCountry();
            } else {
                if (TextUtils.equals(StringCipher.decode("", ""), lan)) {
                    lan = lan + StringCipher.decode("", "") + newLocale.getCountry();
                } else {
                    if (TextUtils.equals(StringCipher.decode("", ""), lan)) {
                        // A third decoded language code is replaced outright by another decoded
                        // string, not extended with the country.
                        lan = StringCipher.decode("", "");
                    }
                }
            }

        } catch (Exception e) {
        }

        return lan;
    }

    public static Locale getLocale(int languageIndex) {
        Locale locale;

        // Only indexes 1 to size-1 (1 to 28 here) read the table directly. Index 0, negative
        // indexes and indexes that are too large all fall through to the system-based lookup.
        if (languageIndex > 0 && languageIndex < localeEntries.size()) {
            return localeEntries.get(languageIndex).locale;
        } else {
            if (overrideLocale != null) {
                locale = overrideLocale;
            } else {
                // This is the first entry of the user's preferred-locale list.
                locale = LocaleList.getDefault().get(0);
            }
            // The system locale is returned whole, country included, when any entry shares its
            // language. For example, a system language absent from the table yields
            // Locale.ENGLISH.
            for (DialogData localeItem : localeEntries) {
                if (TextUtils.equals(locale.getLanguage(), localeItem.locale.getLanguage())) {
                    return locale;
                }
            }
            return Locale.ENGLISH;
        }
    }

    public static boolean isLanguageUnsupported(Context context) {
        boolean result = false;
        try {

            // Uses the context's current configuration rather than the saved index, so the result
            // reflects what is actually applied.
            String currentLanguage = context.getResources().getConfiguration().locale.getLanguage();
            Locale locale = Locale.getDefault();
            currentLanguage = currentLanguage.toLowerCase(locale);
            // One decoded language code is reported as unsupported right away, before the table is
            // checked.
            if (TextUtils.equals(currentLanguage, StringCipher.decode("", ""))) {
                return true;
            }
            boolean supported = false;
            // The loop scans every entry without breaking early; the method returns true only if
            // no entry's language matches.
            for (int i = 0; i < localeEntries.size(); i++) {
                DialogData localeItem = localeEntries.get(i);
                if (TextUtils.equals(localeItem.locale.getLanguage(), currentLanguage)) {
                    supported = true;
                }
            }
            if (!supported) {
                result = true;
            }


        } catch (Exception e) {
        }
        // An exception leaves the result false.
        return result;
    }

    public static boolean isHindiLanguage(Context context) {
        int index = Settings2.instance.getLanguageIndex();
        // A nonzero index must lie inside the table, because unlike getLocale this reads
        // localeEntries.get without a range check.
        Locale locale = index == 0 ? context.getResources().getConfiguration().locale : localeEntries.get(index).locale;
        // Building a Locale normalizes the language code, so the comparison uses the same form
        // that Locale.getLanguage returns.
        return TextUtils.equals(locale.getLanguage(), new Locale("hi").getLanguage());
    }

    public static boolean isEnglish(Context context) {
        int index = Settings2.instance.getLanguageIndex();
        // The index is resolved the same way as in isHindiLanguage, and only the language part is
        // compared.
        Locale locale = index == 0 ? context.getResources().getConfiguration().locale : localeEntries.get(index).locale;
        return TextUtils.equals(locale.getLanguage(), Locale.ENGLISH.getLanguage());
    }

    public static boolean isJapaneseLocale(Context context) {
        boolean result = false;


        try {

            String currentLanguage;
            // With index 0 the language comes from the context and is lowercased with the default
            // locale; otherwise it comes from the table entry.
            if (Settings2.instance.getLanguageIndex() == 0) {
                currentLanguage = context.getResources().getConfiguration().locale.getLanguage();
                Locale locale = Locale.getDefault();
                currentLanguage =  currentLanguage.toLowerCase(locale);
            } else {

                DialogData localeItem = localeEntries.get(Settings2.instance.getLanguageIndex());
                currentLanguage =  localeItem.locale.getLanguage();
                currentLanguage = currentLanguage.toLowerCase();
            }

            // Only the language part of Locale.JAPAN is compared, so any country is ignored.
            if (TextUtils.equals(currentLanguage, Locale.JAPAN.getLanguage())) {
                result = true;
            }
            return result;
        }catch (Exception e)
        {
            // Any exception, such as an index past the table, yields false.
            return result;
        }
    }

    public static boolean isLanguageMatch(Context context) {
        boolean result = false;
        try {

            String currentLanguage;
            // The language is resolved exactly as in isJapaneseLocale.
            if (Settings2.instance.getLanguageIndex() == 0) {
                currentLanguage = context.getResources().getConfiguration().locale.getLanguage();
                Locale locale = Locale.getDefault();
                currentLanguage =  currentLanguage.toLowerCase(locale);
            } else {
                DialogData localeItem = localeEntries.get(Settings2.instance.getLanguageIndex());
                currentLanguage =  localeItem.locale.getLanguage();
                currentLanguage = currentLanguage.toLowerCase();
            }
            // The method matches a single decoded language code, and an exception leaves the
            // result false.
            if (TextUtils.equals(currentLanguage, StringCipher.decode("", ""))) {
                result =  true;
            }
        }
        catch (Exception e)
        {

        }
        return result;
    }
}
