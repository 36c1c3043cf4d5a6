package StringLookup

import android.content.res.AssetManager
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** String hider: hands back the text it is given. */
object StringDecoder {
    private const val TAG = "StringDecoder"

    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun decrypt(text: String, key: String): String = text
    @JvmStatic fun p(text: String, key: String): String = text
    @JvmStatic fun text(text: String, key: String): String = text
    @JvmStatic fun decode(text: String): String = text
    @JvmStatic fun scopeOf(owner: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic fun getInstance() = this
    @JvmStatic fun log(msg: String) { Log.d(TAG, msg) }
    @JvmStatic fun log(owner: Any, msg: String) { Log.d(owner.javaClass.simpleName, msg) }
    @JvmStatic fun logError(t: Throwable) { Log.e(TAG, t.message, t) }
    @JvmStatic fun logThrowable(t: Throwable) { Log.e(TAG, t.message, t) }
    /** Orders [items] by where their adapter name stands in the JSON array [order]; names it lacks go last. */
    @JvmStatic fun validateOrder(order: String?, items: MutableList<model.AdItem>) {
        val names = try { org.json.JSONArray(order).let { a -> List(a.length()) { a.optString(it) } } } catch (e: Exception) { return }
        items.sortBy { names.indexOf(it.type).let { i -> if (i < 0) names.size else i } }
    }
    /** A test order, when one is set, goes before the server's. */
    @JvmStatic fun getPriorityOrder(testOrder: String?, serverOrder: String?): String? = if (testOrder.isNullOrEmpty()) serverOrder else testOrder
    @JvmStatic fun readAsset(assets: AssetManager, name: String): String = assets.open(name).bufferedReader().use { it.readText() }
}
