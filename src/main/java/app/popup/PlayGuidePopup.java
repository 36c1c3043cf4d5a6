/*
 * Builds a full-width playback guide showing the given time string in tvTime, where a tap anywhere
 * on the root goes to an ActionClickListener built with this popup. Before it is shown, the
 * content is measured against the screen size to derive contentHeight from tvJump's height plus a
 * margin. The dim is stronger in light mode, and PlayGuidePopupDismissListener clears it on
 * dismissal.
 */
package app.popup;

import StringLookup.StringDecoder;

import app.adapter.DispatchAdapter;
import app.background.ActionClickListener;
import app.base.DimPopupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import permission.AppUtils;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.databinding.ViewPlayGuide1Binding;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class PlayGuidePopup extends DimPopupWindow {
    public final Context context;
    /**
     * Pixel height computed once in the constructor and exposed for use by other code.
     */
    public final int contentHeight;

    public PlayGuidePopup(Context context, String str) {
        super(context);
        DispatchAdapter.showResolvedMessage("", "", context, "", "");
        this.context = context;
        ViewPlayGuide1Binding viewPlayGuide1Binding = ViewPlayGuide1Binding.inflate(LayoutInflater.from(context), null, false);
        StringDecoder.decode("", "");
        View root = viewPlayGuide1Binding.getRoot();
        setContentView(root);
        
        // 1073741824 is MeasureSpec.EXACTLY for the screen width, and Integer.MIN_VALUE is AT_MOST
        // for the screen height. Measuring now gives tvJump a measured height before the popup is
        // laid out on screen.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(DeviceInfo.getScreenWidth(context), 1073741824);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(DeviceInfo.getScreenHeight(context), Integer.MIN_VALUE);
        getContentView().measure(makeMeasureSpec, makeMeasureSpec2);
        
        int measuredHeight = viewPlayGuide1Binding.tvJump.getMeasuredHeight();
        int dim = RecorderUtils.getDimensionPixels(R.dimen.dp_16, context);
        // The result is in pixels, for example 32 px of tvJump plus a 48 px dp_16 margin gives 80.
        this.contentHeight = dim + measuredHeight;
        
        // The time text is set after the measurement, so contentHeight depends only on tvJump and
        // never on the length of this string.
        viewPlayGuide1Binding.tvTime.setText(str);
        root.setOnClickListener(new ActionClickListener(this, 20));
        
        setWidth(-1);
        setHeight(-2);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.PopupAnimation_alpha);
        setFocusable(true);
        setOutsideTouchable(false);
        
        // The dim alpha is 153 by default and 204 in light mode, passed to setDimAlpha on a 0 to
        // 255 alpha scale.
        int i = 153;
        if (AppUtils.isLightMode(context)) {
            i = 204;
        }
        
        setDimAlpha(i, 0);
        setOnDismissListener(new PlayGuidePopupDismissListener(this));
    }
}
