/*
 * Declares a dialog type and a nested dialog builder whose constructors both pass a null Context
 * to their platform superclasses.
 */
package dev.zaldadex.rate.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {
    protected BaseDialog() {
        super((Context) null);
    }

    public static class Builder extends AlertDialog.Builder {
        protected Builder() {
            super((Context) null);
        }
    }
}
