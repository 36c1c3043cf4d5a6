/*
 * Builds a small two-choice popup, save as copy or overwrite, whose width fits the longer of the
 * two labels. Each choice's background view gets its own click listener built with this popup, and
 * those listeners can reach onResult, a Boolean callback. The popup dims the screen lightly,
 * closes on outside touches, and on dismissal a PopupDismissDispatcher of kind 3 clears the dim.
 */
package app.popup;

import StringLookup.StringDecoder;

import app.base.DimPopupWindow;
import app.dialog.ClickDispatcher;
import app.dialog.ClickRouter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class SaveTrimPopup extends DimPopupWindow {
    public final Context context;
    public final Function1<Boolean, kotlin.Unit> onResult;

    public SaveTrimPopup(Context context, Function1<? super Boolean, kotlin.Unit> function1) {
        super(context);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.context = context;
        // This unchecked cast narrows the callback's wildcard type so the field can be declared as
        // Function1<Boolean, Unit>.
        this.onResult = (Function1<Boolean, kotlin.Unit>) function1;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_trim, null);
        setContentView(view);

        View bgSaveAsCopy = view.findViewById(R.id.bg_save_as_copy);
        View bgOverwrite = view.findViewById(R.id.bg_overwrite);
        TextView tvSave = (TextView) view.findViewById(R.id.tv_save); 
        TextView tvOverwrite = (TextView) view.findViewById(R.id.tv_overwrite);

        // Both labels are measured with their own paints, and the larger width is truncated to
        // int, so 120.7 and 98.2 give 120.
        int maxWidth = (int) Math.max(
                tvSave.getPaint().measureText(tvSave.getText().toString()),
                tvOverwrite.getPaint().measureText(tvOverwrite.getText().toString()));
        
        // Adds dp_66 of fixed space for padding and decoration to the widest label, for example
        // 132 + 120 gives 252 px.
        int width = RecorderUtils.getDimensionPixels(R.dimen.dp_66, context) + maxWidth;
        setWidth(width);
        setHeight(RecorderUtils.getDimensionPixels(R.dimen.dp_100, context));

        // The click handlers are attached to the background views, not the text views, so a tap
        // anywhere on a row counts.
        bgOverwrite.setOnClickListener(new ClickRouter(this, 15));
        bgSaveAsCopy.setOnClickListener(new ClickDispatcher(this, 12));

        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.PopupAnimation_alpha);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // A dim of 102 is lighter than the 153 used by most of the guide popups.
        setDimAlpha(102, 0);
        // Kind 3 falls through to the dispatcher's default branch, which casts the target to
        // SaveTrimPopup.
        setOnDismissListener(new PopupDismissDispatcher(this, 3));
    }
}
