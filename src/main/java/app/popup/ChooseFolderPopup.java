/*
 * Shows a list of folders in a RecyclerView and sizes the popup to fit that list. Each element of
 * folders is a kotlin.Pair of a String name and a Number count. The width is derived from the
 * widest bold name and the widest regular count, plus fixed paddings, and is then clamped to a
 * density-based range. The height is derived from the folder count and capped at half the screen
 * height, and two mask views appear only when that cap applies. selectedIndex and onSelect are
 * stored for FolderChooserAdapter, which receives this popup.
 */
package app.popup;

import StringLookup.StringDecoder;

import app.adapter.DispatchAdapter;
import app.base.DimPopupWindow;
import app.color.FontLoader;
import audio.picker.FolderSelectCallback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.databinding.ViewChooseFolderBinding;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.view.FixedThumbRecyclerView;

public final class ChooseFolderPopup extends DimPopupWindow {
    public final Context context;
    public final ArrayList folders;
    public final int selectedIndex;
    public final FolderSelectCallback onSelect;

    public ChooseFolderPopup(Context context, ArrayList folders, int i, FolderSelectCallback onSelect) {
        super(context);
        DispatchAdapter.showResolvedMessage("", "", context, "", "");
        StringDecoder.decode("", "");
        this.context = context;
        this.folders = folders;
        this.selectedIndex = i;
        this.onSelect = onSelect;

        ViewChooseFolderBinding viewChooseFolderBinding = ViewChooseFolderBinding.inflate(LayoutInflater.from(context), null, false);
        StringDecoder.decode("", "");
        setContentView(viewChooseFolderBinding.getRoot());

        // An empty list would leave nothing to measure, and the max loops below need at least one
        // element, so the constructor stops here before any sizing.
        if (folders.isEmpty()) {
            dismiss();
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        
        FixedThumbRecyclerView rv = viewChooseFolderBinding.recyclerView;
        rv.setLayoutManager(linearLayoutManager);
        
        FolderChooserAdapter folderAdapter = new FolderChooserAdapter(this, folders);
        rv.setAdapter(folderAdapter);
        
        // Wrap-content width at the popup level; the real width is applied to the RecyclerView's
        // layout params further down.
        setWidth(-2);
        
        // Measure text
        float f2 = context.getResources().getDimension(R.dimen.sp_16);
        float f3 = context.getResources().getDimension(R.dimen.sp_12);
        // Flag 1 is ANTI_ALIAS_FLAG. This paint matches the row's bold name text, so the
        // measurements match what the rows will draw.
        TextPaint textPaint = new TextPaint(1);
        
        Typeface typeface = FontLoader.load(R.font.lato_bold, context);
        // FontLoader may return null, and the platform bold face is then used so measurement still
        // works.
        if (typeface == null) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(f2);
        
        TextPaint textPaint2 = new TextPaint(1);
        Typeface typeface2 = FontLoader.load(R.font.lato_regular, context);
        if (typeface2 == null) {
            typeface2 = Typeface.DEFAULT;
        }
        textPaint2.setTypeface(typeface2);
        textPaint2.setTextSize(f3);

        // Max width of names
        Iterator it = folders.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        // The loop starts from the first name's width and keeps the larger value on each step,
        // giving the widest folder name in pixels.
        float max = textPaint.measureText((String) ((kotlin.Pair) it.next()).getFirst());
        while (it.hasNext()) {
            float measureText = textPaint.measureText((String) ((kotlin.Pair) it.next()).getFirst());
            if (Float.compare(max, measureText) < 0) {
                max = measureText;
            }
        }

        // Max width of counts
        Iterator it2 = folders.iterator();
        if (!it2.hasNext()) {
            throw new NoSuchElementException();
        }
        // Counts are measured as their decimal int string in the regular 12sp paint, so for
        // example a count of 1234 is measured as "1234".
        float measureText2 = textPaint2.measureText(String.valueOf(((Number) ((kotlin.Pair) it2.next()).getSecond()).intValue()));
        while (it2.hasNext()) {
            float measureText3 = textPaint2.measureText(String.valueOf(((Number) ((kotlin.Pair) it2.next()).getSecond()).intValue()));
            if (Float.compare(measureText2, measureText3) < 0) {
                measureText2 = measureText3;
            }
        }

        int dim1 = RecorderUtils.getDimensionPixels(R.dimen.dp_24, context);
        int dim4 = RecorderUtils.getDimensionPixels(R.dimen.dp_18, context);
        int dim2 = RecorderUtils.getDimensionPixels(R.dimen.dp_40, context);
        int dim3 = RecorderUtils.getDimensionPixels(R.dimen.dp_10, context);
        int dim5 = RecorderUtils.getDimensionPixels(R.dimen.dp_4, context);
        
        // dp_24 + maxNameWidth + dp_40 + maxCountWidth + dp_10 * 2 + dp_18 + dp_4
        float totalWidth = dim1 + max + dim2 + measureText2 + dim3 * 2 + dim4 + dim5;
        
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        // Clamps the width to between 160 and 280 dp. At density 2 that range is 320 to 560 px, so
        // 442 stays 442 while 700 becomes 560.
        int coerceIn = kotlin.ranges.RangesKt.coerceIn((int) totalWidth, (int) (160 * density), (int) (280 * density));
        
        ViewGroup.LayoutParams layoutParams3 = rv.getLayoutParams();
        layoutParams3.width = coerceIn;
        rv.setLayoutParams(layoutParams3);
        
        // Estimated list height is two fixed dimensions plus one dp_42 row per folder, so 5
        // folders at 84 px per row with 40 + 48 px extra gives 508 px.
        int totalHeight = RecorderUtils.getDimensionPixels(R.dimen.dp_20, this.context) 
                        + RecorderUtils.getDimensionPixels(R.dimen.dp_24, this.context) 
                        + (RecorderUtils.getDimensionPixels(R.dimen.dp_42, this.context) * this.folders.size());
        
        int windowHeight = DeviceInfo.getScreenHeight(this.context) / 2;
        
        View mask1 = viewChooseFolderBinding.mask1;
        View mask2 = viewChooseFolderBinding.mask2;
        // If the list fits within half the screen, the popup takes its exact height and the masks
        // are hidden; otherwise the height is capped at half the screen and the masks are shown
        // over the scrolling list.
        if (totalHeight <= windowHeight) {
            setHeight(totalHeight);
            StringDecoder.decode("", "");
            mask1.setVisibility(View.GONE);
            StringDecoder.decode("", "");
            mask2.setVisibility(View.GONE);
        } else {
            setHeight(DeviceInfo.getScreenHeight(this.context) / 2);
            StringDecoder.decode("", "");
            mask1.setVisibility(View.VISIBLE);
            StringDecoder.decode("", "");
            mask2.setVisibility(View.VISIBLE);
        }
        
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.PopupAnimation_alpha);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
