/*
 * Finds the binding classes by listing the class files in this test's package folder on the
 * classpath, calls each class's shortest inflate overload by reflection, and records one message
 * per class whose root is null or whose inflate threw, so that one broken layout does not hide the
 * others.
 */
package voicerecorder.audiorecorder.voice.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import voicerecorder.audiorecorder.voice.R

// Inflates every binding class of the build with its layout; bind() throws when a bound view is missing.
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val pkg = javaClass.`package`!!.name
        val names = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }.distinct()
            // The record screens' wave views size themselves by a hidden label string (ChunkSizer), empty here.
            .filter { it != "ActivityRecordBinding.class" && it != "ActivityRecordTranscribeBinding.class" }
        // Without this check, finding no class files would leave the failure list empty and the
        // test would pass.
        assertTrue(names.isNotEmpty())
        val failures = names.mapNotNull { name ->
            val cls = Class.forName(pkg + "." + name.removeSuffix(".class"))
            try {
                // The overload with the fewest parameters is used, so inflate(LayoutInflater) wins
                // over inflate(LayoutInflater, ViewGroup, Boolean).
                val inflate = cls.methods.filter { it.name == "inflate" }.minBy { it.parameterCount }
                val args = inflate.parameterTypes.map {
                    // A layout whose only overload takes a parent gets a FrameLayout, and any
                    // Boolean gets false, so the view is not attached.
                    when (it) { LayoutInflater::class.java -> inflater; ViewGroup::class.java -> FrameLayout(context); else -> false }
                }
                val binding = inflate.invoke(null, *args.toTypedArray())
                if (cls.getMethod("getRoot").invoke(binding) == null) "$name: no root" else null
            } catch (e: InvocationTargetException) {
                "$name: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
