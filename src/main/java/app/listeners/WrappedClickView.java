package app.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Click listener running branch {@code kind} on {@code target}; 18: a dialog's cancel button (dismiss). */
public final class WrappedClickView implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public WrappedClickView(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 18) {
            ((DialogFragment) target).dismiss();
        }
    }
}
