package binding

import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.solnedex.x2c.X2CHelper
import views.ViewLifecycleHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2

object ViewAttributeBinder {
    @JvmStatic
    fun addViewAndNextAttributes(parent: ViewGroup, attrs: AttributeSet?, view: View, inflated: View, parser: XmlResourceParser): AttributeSet {
        parent.addView(view, parent.generateLayoutParams(attrs))
        ViewLifecycleHelper.attach(inflated)
        return X2CHelper.nextAttributeSet(parser)
    }

    @JvmStatic
    fun addLayoutAndNextAttributes(parent: ViewGroup, attrs: AttributeSet?, layout: ViewGroup, parser: XmlResourceParser): AttributeSet {
        parent.addView(layout, parent.generateLayoutParams(attrs))
        return X2CHelper.nextAttributeSet(parser)
    }

    @JvmStatic
    fun bindViewAttributes(parent: ViewGroup, attrs: AttributeSet?, view: View, inflated: View, parser: XmlResourceParser) =
        addViewAndNextAttributes(parent, attrs, view, inflated, parser)

    @JvmStatic
    fun bindViewAndNextAttributes(parent: ViewGroup, attrs: AttributeSet?, view: View, inflated: View, parser: XmlResourceParser) =
        addViewAndNextAttributes(parent, attrs, view, inflated, parser)

    @JvmStatic
    fun addPlainViewAndNextAttributes(parent: ViewGroup, attrs: AttributeSet?, view: View, inflated: View, parser: XmlResourceParser) =
        addViewAndNextAttributes(parent, attrs, view, inflated, parser)

    @JvmStatic
    fun addLinearLayoutAndNextAttributes(parent: ViewGroup, attrs: AttributeSet?, layout: ViewGroup, parser: XmlResourceParser) =
        addLayoutAndNextAttributes(parent, attrs, layout, parser)

    @JvmStatic
    fun bindLinearLayoutAttributes(parent: ViewGroup, attrs: AttributeSet?, layout: ViewGroup, parser: XmlResourceParser) =
        addLayoutAndNextAttributes(parent, attrs, layout, parser)

    @JvmStatic
    fun isValid(text: String?) = !text.isNullOrEmpty()

    @JvmStatic
    fun logErrorWithPrefix(prefix: String, error: Throwable, logger: LogUtils2) {
        logger.log(prefix + error)
    }
}
