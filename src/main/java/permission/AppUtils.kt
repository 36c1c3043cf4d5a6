/*
 * Static helpers covering several jobs: building a native ad entry from request parameters, URL
 * encoding, resolving and blending theme colours, a hex digest, reflective storage queries,
 * tinting drawables, picking a Lottie animation by theme, reading a Reader into a string, and
 * argument checks. Apart from the public cachedFlag field they keep no state. Each works from its
 * arguments, the view's or given context, or the application instance.
 */
package permission

import B6.StringDecoder
import layout.AdLayoutInfo
import adrequest.CoverSize
import model.AdItem
import com.obrobex.admob.AdType
import adparams.AdRequestParams
import bundle.BundleWrapper

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.storage.StorageManager
import android.view.View
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.resources.MaterialAttributes
import f.MessageFormatter

import java.io.IOException
import java.io.Reader
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

import voicerecorder.audiorecorder.voice.App

object AppUtils {
    @JvmField
    var cachedFlag = false
    @JvmStatic
    fun addEntry(list: ArrayList<AdItem>, c: AdRequestParams?, m: AdLayoutInfo, s: String?) {
        // Null params, or a params value that is null or empty, add nothing to the list.
        if (c == null || (c.value as String?).isNullOrEmpty()) {
            return
        }
        // The params value goes into the BundleWrapper, and the wrapper's bundle then gets an
        // app_id entry.
        val bundleOfAppId = BundleWrapper(c.value as String)
        (bundleOfAppId.bundle as Bundle).putString("app_id", "")
        // A layoutId of 0 means no layout was chosen, so layout_id is only written for a non-zero
        // id.
        if (m.layoutId != 0) {
            (bundleOfAppId.bundle as Bundle).putInt("layout_id", m.layoutId)
        }
        // cover_width is written only for a positive width; for example 320f is stored and 0f is
        // skipped.
        val coverSize = m.coverSize as CoverSize?
        if (coverSize != null && coverSize.width > 0f) {
            (bundleOfAppId.bundle as Bundle).putFloat("cover_width", coverSize.width)
        }
        // A call that gets this far appends exactly one NATIVE AdItem, tagged with s.
        list.add(AdItem(AdType.NATIVE, s, bundleOfAppId))
    }

    @JvmStatic
    fun urlEncode(value: String?): String? {
        return try {
            URLEncoder.encode(value, Charsets.UTF_8.name())
                .replace("+", "%20")
                .replace("*", "")
                .replace("", "~")
        } catch (e: Exception) {
            e.printStackTrace()
            value
        }
    }

    @JvmStatic
    fun getThemeColor(id: Int, view: View): Int {
        val context = view.context
        val value = com.google.android.material.resources.MaterialAttributes.resolveTypedValueOrThrow(view.context, id, view.javaClass.canonicalName)
        return if (value.resourceId != 0) {
            androidx.core.content.ContextCompat.getColor(context, value.resourceId)
        } else value.data
    }

    @JvmStatic
    fun getAttrColor(context: Context, id: Int, defaultId: Int): Int {
        val value = com.google.android.material.resources.MaterialAttributes.resolve(context, id)
        var color: Int
        if (value != null) {
            color = value.data
            if (value.resourceId != 0) {
                color = androidx.core.content.ContextCompat.getColor(context, value.resourceId)
            }
        } else {
            color = defaultId
        }
        return color
    }

    @JvmStatic
    fun toHexDigest(str: String?): String {
        return try {
            val algorithm = MessageDigest.getInstance("")
            algorithm.update(str!!.toByteArray(), 0, str.toByteArray().size)
            val rawDigest = algorithm.digest()
            // The capacity is two characters per digest byte.
            val buf = StringBuffer(rawDigest.size * 2)
            for (i in rawDigest.indices) {
                var x = rawDigest[i].toInt()
                // Adding 256 turns a negative byte into its unsigned value, so -1 becomes 255,
                // which prints as ff.
                if (x < 0) x += 256
                // Values below 16 get a leading zero so every byte takes two characters; 10
                // becomes 0a.
                if (x < 16) buf.append('0')
                buf.append(Integer.toHexString(x))
            }
            buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getSecondaryStoragePath(): String? {
        try {
            val storageManager = App.instance.getSystemService(StringDecoder.decode("", "")) as StorageManager
            val getPath = StorageManager::class.java.getMethod(StringDecoder.decode("", ""))
            return (getPath.invoke(storageManager) as Array<String>)[1]
        } catch (e: Exception) {
        }
        return null
    }

    @JvmStatic
    fun isLight(color: Int): Boolean {
        return color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5
    }

    @JvmStatic
    fun isLightMode(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO

    @JvmStatic
    fun isExternalStorageMounted(): Boolean {
        try {
            val storageManager =
                App.instance.getSystemService(StringDecoder.decode("", "")) as StorageManager
            val getVolumeState = StorageManager::class.java.getMethod(StringDecoder.decode("", ""), String::class.java)
            val status = getVolumeState.invoke(storageManager, getSecondaryStoragePath()) as String?
            if (status != null && status == StringDecoder.decode("", "")) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    @JvmStatic
    fun blendColor(f: Float, color1: Int, color2: Int): Int {
        val color = androidx.core.graphics.ColorUtils.setAlphaComponent(
            color2,
            Math.round(android.graphics.Color.alpha(color2) * f)
        )
        return androidx.core.graphics.ColorUtils.compositeColors(color, color1)
    }

    @JvmStatic
    fun setBackgroundTint(color: Int, view: View) {
        view.backgroundTintList =
            if (color == 0) null else ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(view.context, color))
    }

    @JvmStatic
    fun ImageView.tintImage(context: Context, id: Int) {
        val d = drawable ?: return
        d.setTint(androidx.core.content.ContextCompat.getColor(context, id))
        setImageDrawable(d)
    }

    @JvmStatic
    fun ImageView.setTintedDrawable(context: Context, rId: Int, tId: Int) {
        androidx.core.content.ContextCompat.getDrawable(context, rId)?.mutate()?.apply {
            setTint(androidx.core.content.ContextCompat.getColor(context, tId))
            setImageDrawable(this)
        }
    }

    @JvmStatic
    fun setThemeAnimation(view: LottieAnimationView, light: String, dark: String) {
        if (isLightMode(view.context)) view.setAnimation(light) else view.setAnimation(dark)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readAll(r: Reader?): String {
        val sb = StringBuilder()
        val buf = CharArray(1024 * 2)
        var n: Int
        // n holds each read count, so only the filled part of buf is appended.
        while (r!!.read(buf).also { n = it } != -1) {
            sb.append(buf, 0, n)
        }
        return sb.toString()
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun checkArgumentMessage(expression: Boolean, errorMessageTemplate: String?, errorMessageArg: Any?) {
        if (!expression) {
            throw IllegalArgumentException(voicerecorder.audiorecorder.voice.util.ArgFormatter.format(arrayOf(errorMessageArg), 1, errorMessageTemplate.orEmpty(), "", ""))
        }
    }
}
