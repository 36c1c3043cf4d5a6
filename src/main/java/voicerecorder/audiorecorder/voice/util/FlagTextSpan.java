/*
 * Draws a span's text inside a filled rounded rectangle together with a square flag bitmap, in
 * place of normal text rendering. getSize stores flagSize, textWidth and totalWidth in fields, and
 * draw reads flagSize and textWidth back, so a span has to be measured before it is drawn. When
 * flagOnLeft is true the text is drawn first and the flag follows it; when false the flag sits at
 * x and the text follows it.
 */
package voicerecorder.audiorecorder.voice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import voicerecorder.audiorecorder.voice.R;

public final class FlagTextSpan extends ReplacementSpan {

    public final Context context;
    public final int backgroundColor;
    public final int textColor;
    public final boolean flagOnLeft;

    public int flagSize;
    public int textWidth;
    public int totalWidth;
    public final int padding;

    public FlagTextSpan(
            Context context,
            int bgColor,
            int textColor,
            boolean flagOnLeft
    ) {
        this.context = context;
        this.backgroundColor = bgColor;
        this.textColor = textColor;
        this.flagOnLeft = flagOnLeft;
        // padding is the dp_4 dimension in pixels and is used as the gap around the text and the
        // flag.
        this.padding = ResourceUtils.getDimensionPixels(R.dimen.dp_4, context);
    }

    @Override
    public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm
    ) {
        // The flag is square, one line height plus one padding: with ascent -20, descent 6 and
        // padding 8, flagSize is 26 + 8 = 34.
        flagSize = (int) (paint.descent() - paint.ascent()) + padding;
        textWidth = (int) paint.measureText(text, start, end);
        // With textWidth 100 this reserves 34 + 8 + 100 + 8 = 150 pixels on the line.
        totalWidth = flagSize + padding + textWidth + padding;
        return totalWidth;
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    ) {
        // The corner radius is 6/20 of flagSize with integer division, so a flagSize of 34 gives
        // 204 / 20 = 10.
        int borderRadius = flagSize * 6 / 20;
        // The paint's color is saved here and restored at the end because the same Paint object is
        // handed back for the surrounding text.
        int origColor = paint.getColor();
        paint.setColor(backgroundColor);

        // Draw rounded rectangle
        RectF rect = new RectF(x, top, textWidth + x + flagSize + borderRadius + padding
                , top + flagSize);
        canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);

        // Draw text
        paint.setColor(textColor);
        if (flagOnLeft) {
            canvas.drawText(text, start, end, x + padding, y, paint);
            // The flag drawable is decoded and scaled to flagSize on every draw call.
            Bitmap flagBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_flag_blue);
            flagBitmap = Bitmap.createScaledBitmap(flagBitmap, flagSize, flagSize, true);
            // The flag starts two paddings past the text: with padding 8 and textWidth 100 it is
            // drawn at x + 116.
            canvas.drawBitmap(flagBitmap, textWidth + x + padding + padding, top, paint);
        } else {
            Bitmap flagBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_flag_blue);
            flagBitmap = Bitmap.createScaledBitmap(flagBitmap, flagSize, flagSize, true);

            canvas.drawBitmap(flagBitmap, x, top, paint);
            canvas.drawText(text, start, end, flagSize + x + padding, y, paint);
        }
        paint.setColor(origColor);
    }

}
