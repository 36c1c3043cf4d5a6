/*
 * Draws a text run with optional flag and no-network icons beside it, either from the left edge or
 * right-aligned against the canvas width minus endMargin. getSize measures the text at the sp_14
 * size and stores its width and height in textWidth and textHeight. It also widens the line
 * metrics by the vertical and bottom paddings and returns the space the text and icons need. draw
 * reads those stored values to place icons as squares of text height, so it depends on getSize
 * having run first for the same text.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import voicerecorder.audiorecorder.voice.R

/**
 * 状态图标 Span：在文本旁绘制标记和网络状态图标
 */
class StatusIconSpan(
    val context: Context,
    val textColor: Int,
    val showStatusIcons: Boolean,
    val showNetworkIcon: Boolean,
    val showFlag: Boolean,
    val alignEnd: Boolean,
    val endMargin: Int
) : ReplacementSpan() {

    /**
     * Written by getSize and read by draw for icon size and positions.
     */
    var textHeight = 0
    var textWidth = 0

    /**
     * Gap between the text and each icon; getSize also counts it in the returned width.
     */
    val iconPadding = RecorderUtils.getDimensionPixels(R.dimen.dp_5, context)
    /**
     * Added above the line in getSize and used in draw as the icons' offset below top.
     */
    val verticalPadding = RecorderUtils.getDimensionPixels(R.dimen.dp_15, context)
    val bottomPadding = RecorderUtils.getDimensionPixels(R.dimen.dp_5, context)

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (showStatusIcons) {
            val iconResId = when {
                // When both flags are set, the two-icon branch below handles drawing, so no single
                // resource is chosen.
                showFlag && showNetworkIcon -> null // 两个图标
                showFlag -> R.drawable.ic_flag_blue
                showNetworkIcon -> R.drawable.ic_without_network
                else -> null
            }
            val verticalOffset = top + verticalPadding

            if (showFlag && showNetworkIcon) {
                // 绘制两个图标
                val flagBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_flag_blue)
                val flagScaled = Bitmap.createScaledBitmap(flagBitmap, textHeight, textHeight, true)
                val netBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_without_network)
                val netScaled = Bitmap.createScaledBitmap(netBitmap, textHeight, textHeight, true)
                if (netScaled != null && flagScaled != null) {
                    if (alignEnd) {
                        // Right-aligned, the network icon sits one icon plus padding left of the
                        // text, and the flag a further step left. For example, canvas 1000, margin
                        // 20, text 200, height 40 and padding 10 gives x positions 730 and 680.
                        canvas.drawBitmap(netScaled, (canvas.getWidth() - endMargin - textWidth - textHeight - iconPadding).toFloat(), verticalOffset.toFloat(), paint)
                        canvas.drawBitmap(flagScaled, (canvas.getWidth() - endMargin - textWidth - textHeight * 2 - iconPadding * 2).toFloat(), verticalOffset.toFloat(), paint)
                    } else {
                        // Left-aligned, the icons follow the text: the network icon at textWidth
                        // plus padding, and the flag one icon and one padding after it.
                        canvas.drawBitmap(netScaled, (textWidth + iconPadding).toFloat(), verticalOffset.toFloat(), paint)
                        canvas.drawBitmap(flagScaled, (textWidth + textHeight + iconPadding * 2).toFloat(), verticalOffset.toFloat(), paint)
                    }
                }
            } else if (iconResId != null) {
                // 绘制单个图标
                val bitmap = BitmapFactory.decodeResource(context.resources, iconResId)
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, textHeight, textHeight, true)
                if (alignEnd) {
                    canvas.drawBitmap(scaledBitmap, (canvas.getWidth() - endMargin - textWidth - textHeight - iconPadding).toFloat(), verticalOffset.toFloat(), paint)
                } else {
                    canvas.drawBitmap(scaledBitmap, (textWidth + iconPadding).toFloat(), verticalOffset.toFloat(), paint)
                }
            }
        }

        // Uses the same size as getSize, so the drawn text matches the measured textWidth.
        paint.textSize = context.resources.getDimension(R.dimen.sp_14)
        paint.color = textColor
        if (alignEnd) {
            // Right-aligned text starts textWidth before endMargin, which leaves the icons to its
            // left.
            canvas.drawText(text, start, end, (canvas.getWidth() - endMargin - textWidth).toFloat(), y.toFloat(), paint)
        } else {
            canvas.drawText(text, start, end, 0f, y.toFloat(), paint)
        }
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        paint.textSize = context.resources.getDimension(R.dimen.sp_14)
        val height = (paint.descent() - paint.ascent()).toInt()
        textHeight = height
        textWidth = paint.measureText(text, start, end).toInt()
        if (fm != null) {
            fm.ascent -= verticalPadding
            fm.descent += bottomPadding
            fm.top -= verticalPadding
            fm.bottom += bottomPadding
        }
        val paddingWidth = iconPadding
        return when {
            // Reserves one text-height square plus one padding per icon. For example, text 200,
            // height 40 and padding 10 gives 300 with both icons and 250 with one.
            showFlag && showNetworkIcon -> textWidth + textHeight * 2 + paddingWidth * 2
            showFlag || showNetworkIcon -> textWidth + textHeight + paddingWidth
            else -> textWidth
        }
    }
}
