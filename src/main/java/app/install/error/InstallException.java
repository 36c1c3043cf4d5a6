/*
 * An ApiException for install failures that carries the error code and a formatted message in its
 * Status. The message names the code and, when both lookup maps know it, appends that code's text
 * and a reference link. Code 0 is rejected.
 */
package app.install.error;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.install.model.InstallErrorMaps;
import app.text.Formatting;

import java.util.Locale;

public final class InstallException extends ApiException {
    public InstallException(int i) {
        // super must run first, so the message is built even for code 0 before the check below
        // throws.
        super(new Status(i, formatMessage(i), null, null));
        if (i == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String formatMessage(int i) {
        String formattedUrl;

        Locale locale = Locale.getDefault();
        Integer valueOf = Integer.valueOf(i);
        // Detail text is added only when both maps hold the code. Otherwise it is empty, so an
        // unmapped code 5 yields "Install Error(5): ".
        if (InstallErrorMaps.messages.containsKey(valueOf) && InstallErrorMaps.codes.containsKey(valueOf)) {
            formattedUrl = Formatting.format(
                    InstallErrorMaps.messages.get(valueOf),
                    " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#",
                    InstallErrorMaps.codes.get(valueOf),
                    ")");
        } else {
            formattedUrl = "";
        }
        // Uses the default locale, which can change the digits used for %d.
        return String.format(locale, "Install Error(%d): %s", Integer.valueOf(i), formattedUrl);
    }
}
