/*
 * Supplies one of two lazy actions for ChooseTagDialog, picked by kind at construction: kind 0
 * builds and returns the footer view for the tag list, and any other kind restores the dialog root
 * to full opacity and returns Unit. Both read the dialog's binding, which may be null.
 */
package app.dialog;

import android.view.View;

import app.clicks.ClickDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.databinding.DialogChooseTagBinding;

public final class ChooseTagFooterProvider implements Function0 {

    public final int kind;

    public final ChooseTagDialog dialog;

    public ChooseTagFooterProvider(ChooseTagDialog chooseTagDialog, int i) {
        this.kind = i;
        this.dialog = chooseTagDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChooseTagDialog chooseTagDialog = this.dialog;
                DialogChooseTagBinding dialogChooseTagBinding = chooseTagDialog.binding;
                // Passing the RecyclerView as parent with attachToRoot false gives the footer
                // layout params suited to the list but leaves it unattached, so the caller decides
                // where to add it; with a null binding the parent is null too.
                View inflate = chooseTagDialog.getLayoutInflater().inflate(R.layout.view_choose_tag_footer, dialogChooseTagBinding != null ? dialogChooseTagBinding.recyclerView : null, false);
                inflate.setOnClickListener(new ClickDispatcher(chooseTagDialog, 24));
                return inflate;
            default:
                View view;
                DialogChooseTagBinding dialogChooseTagBinding2 = this.dialog.binding;
                // A null binding or null root view skips the alpha reset.
                if (dialogChooseTagBinding2 != null && (view = dialogChooseTagBinding2.rootView) != null) {
                    view.setAlpha(1.0f);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
