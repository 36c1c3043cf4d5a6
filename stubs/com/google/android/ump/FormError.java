// Stand-in for the UMP consent SDK (com.google.android.ump): a form error (never raised here).
package com.google.android.ump;

public class FormError {
    public int getErrorCode() { return 0; }

    public String getMessage() { return ""; }
}
