/*
 * Provides a seek bar whose progress maps to a signed value from minValue to maxValue, -15 to 15
 * by default. It draws its own track. A rounded background bar is drawn first, then a fill running
 * between the zero position and the current progress, then a small circle at zero. The standard
 * SeekBar drawing is layered on top.
 */
package voicerecorder.audiorecorder.voice.view.seekbar;

import compat.ServiceStarter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import voicerecorder.audiorecorder.voice.R;

public class VoiceChangeSeekBar extends AppCompatSeekBar {
    public int minValue = -15;    // 自定义最小值
    public int maxValue = 15;     // 自定义最大值
    public int centerValue = 0; // 0的实际位置
    public final Paint trackPaint;   // 背景轨道
    public final Paint progressPaint; // 进度轨道
    public final Paint thumbPaint;   // 零点标记
    public float cornerRadius = 0f;    // 圆角半径
    public float edgeInset = 0f;    // 左右内边距

    /**
     * Reused for both rounded rectangles on each draw, so onDraw allocates no RectF.
     */
    public final RectF trackRect = new RectF();

    public VoiceChangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(ServiceStarter.getColor(getContext(), R.color.color_0FFFFFFF_EDEFF4));
        trackPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(ServiceStarter.getColor(getContext(), R.color.bg_red));
        progressPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(ServiceStarter.getColor(getContext(), R.color.color_FFFFFF_007AFF));
        thumbPaint.setStyle(Paint.Style.FILL);

        cornerRadius = getResources().getDimension(R.dimen.dp_2);
        edgeInset = getResources().getDimension(R.dimen.dp_8); // 两侧留白
    }

    // 获取实际值（通过进度计算）
    public int getActualValue() {
        // The value is an offset from minValue: progress 0 gives -15 and progress 15 gives 0.
        return minValue + getProgress();
    }

    // 通过实际值设置进度
    public void setActualValue(int value) {
        // Clamps to the range first; for example, 20 becomes 15 and sets progress 30.
        value = Math.max(minValue, value);
        value = Math.min(maxValue, value);
        setProgress(value - minValue);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // This is a fraction of getMax(), and it only lines up with centerPercent when max equals
        // maxValue - minValue, which is 30 by default.
        float progress = (float) getProgress() / getMax();
        // With the defaults, (0 - (-15)) / 30 = 0.5, so zero sits mid-track.
        float centerPercent = (float) (centerValue - minValue) / (maxValue - minValue);

        // Calculate current progress and 0 position (adjust for padding)
        float progressPos = (width - edgeInset * 2) * progress + getPaddingLeft() + edgeInset;
        // Both positions map a fraction onto the inset span. For example, width 300, inset 8, no
        // padding and fraction 0.5 give 284 * 0.5 + 8 = 150.
        float zeroPos = (width - edgeInset * 2) * centerPercent + getPaddingLeft() + edgeInset;

        // Draw background track (adjust for padding)
        float left = getPaddingLeft() + edgeInset;
        // The track is 2 * cornerRadius tall and centred on half the content height.
        float top = height / 2 - cornerRadius;
        float right = getWidth() - getPaddingRight() - edgeInset;
        float bottom = height / 2 + cornerRadius;
        trackRect.set(left, top, right, bottom);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);

        // Draw progress track (adjust for edge inset)
        if (progress < centerPercent) {
            // Below zero, the fill runs from progress up to zero plus cornerRadius, so its rounded
            // end reaches under the marker but never past the track's right end.
            trackRect.set(progressPos, top, Math.min(zeroPos + cornerRadius, right), bottom);
        } else {
            // At or above zero, the fill starts cornerRadius before zero, clamped to the track's
            // left end.
            trackRect.set(Math.max(zeroPos - cornerRadius, left), top, progressPos, bottom);
        }
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, progressPaint);

        // Draw marker at the 0 position, kept inside the track
        if (progress < centerPercent) {
            // Clamping keeps the whole marker circle inside the track when zero lies near an end.
            float thumbX = Math.min(zeroPos, right - cornerRadius);
            canvas.drawCircle(thumbX, height / 2, cornerRadius, thumbPaint);
        } else {
            float thumbX = Math.max(zeroPos, left + cornerRadius);
            canvas.drawCircle(thumbX, height / 2, cornerRadius, thumbPaint);
        }

        // Called last, so the base seek bar drawing is painted over the custom track.
        super.onDraw(canvas);
    }
}
