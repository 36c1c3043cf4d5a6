/*
 * Shows a non-draggable bottom sheet describing a tile. Opening it records a key through
 * SecondaryStringKey and, after Settings2.prepare, marks the tile description as read. The three
 * step labels are filled from one string resource. The third text is built as a SpannableString in
 * which a run of characters is drawn as a square icon through CenteredImageSpan. Both close and OK
 * only dismiss.
 */
package app.dialog

import StringLookup.StringDecoder
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import compat.ServiceStarter
import formatting.StringFormatter
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogTileDescriptionBinding
import voicerecorder.audiorecorder.voice.util.CenteredImageSpan
import voicerecorder.audiorecorder.voice.util.SecondaryStringKey
import voicerecorder.audiorecorder.voice.util.Settings2

class TileDescriptionDialog : BaseBottomSheetDialog(null) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_tile_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SecondaryStringKey.instance.record(StringDecoder.decode("", ""))
        // prepare runs before the flag is written. Clearing it here, when the view is created,
        // marks the description read even if the user closes the sheet at once.
        Settings2.prepare()
        Settings2.tileDescriptionUnread = false
        setBottomSheetDraggable(false)
        val binding = DialogTileDescriptionBinding.bind(view)
        binding.ivOne.text =
            getString(2131887021, StringDecoder.decode("", ""))
        binding.ivTwo.text =
            getString(2131887021, StringDecoder.decode("", ""))
        binding.ivThree.text = getString(
            2131887021,
            StringDecoder.decode("", "")
        )
        // 1. 准备完整文本
        val fullText = getString(2131886529, StringDecoder.decode("", ""))
        val leftStartWord = StringDecoder.decode("", "")
        val finalString = SpannableString(fullText)

        // 2. 加载你的图标 Drawable
        val iconSize = StringFormatter.dimensionPixelSize("", "", view.context, view.context, R.dimen.dp_18)
        val drawable = ServiceStarter.getDrawable(view.context, R.drawable.ic_tile_bg)
        // The drawable's bounds set the icon's drawn size, a square of the dp_18 dimension in
        // pixels.
        drawable?.setBounds(0, 0, iconSize, iconSize) // 控制图标大小(左, 上, 右, 下)

        // 3. 创建自定义的 Span
        val imageSpan = CenteredImageSpan(drawable!!)

        // 4. 定义替换的起始和结束位置（图标覆盖 9 个字符）
        val startIndex = fullText.indexOf(leftStartWord)
        // The span starts where the marker word is found and covers nine characters. For example,
        // if the marker begins at index 12, characters 12 through 20 are drawn as the icon.
        val endIndex = startIndex + 9

        // 5. 替换文字：SPAN_EXCLUSIVE_EXCLUSIVE 表示在两端插入的文字不会被包含进该范围
        finalString.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Assigning the SpannableString keeps the image span, so the icon replaces that run of
        // text in tvThree.
        binding.tvThree.text = finalString

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener { dismiss() }
    }
}
