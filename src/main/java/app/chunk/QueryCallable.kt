/*
 * Runs one of four jobs chosen by mode when call() is invoked: mapping the rows of a Room query
 * into a list of TagEntity objects, handing a WebHelper and RequestInfo to WebHelper.execute,
 * returning a user agent string from SharedPreferences or WebSettings, or configuring a
 * WebSettings object. The meaning of target and param depends entirely on mode, and each branch
 * casts them to the types it needs, so a mismatched pair fails with a ClassCastException at call
 * time. In MODE_AUTOINC the callable owns its RoomSQLiteQuery and releases it only in finalize,
 * which lets call() be run many times on the same query.
 */
package app.chunk

import Q6.WebHelper

import StringLookup.StringDecoder

import androidx.room.RoomSQLiteQuery

import androidx.room.util.getColumnIndexOrThrow

import X6.RequestInfo

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.text.TextUtils
import android.webkit.WebSettings

import app.audio.chunk.TagEntity
import app.base.ConfigState

import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.util.zzf
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.internal.ads.zzbgv
import com.google.android.gms.internal.ads.zzbhe

import java.util.concurrent.Callable

/**
 * Callable whose work is chosen by [mode]: reading the tag rows of a query, running a web request,
 * reading the user agent, or setting up WebView settings.
 */
class QueryCallable: Callable<Any?>{
    /**
     * Per mode: the RoomSQLiteQuery for MODE_AUTOINC, the WebHelper for MODE_BULK, the Context
     * whose preferences are used as fallback for MODE_IGNORE, and the Context supplying the
     * database path for any other mode.
     */
    var param: Any? = null
        private set

    var mode: Int = 0
        private set
    /**
     * Per mode: the TagEntryDao whose database runs the query for MODE_AUTOINC, the RequestInfo
     * for MODE_BULK, an optional Context whose preferences are read first for MODE_IGNORE, and the
     * WebSettings to configure for any other mode.
     */
    var target: Any? = null
        private set

    /**
     * No check is made that target and param fit mode; mismatches only surface as cast failures
     * inside call().
     */
    constructor(mode: Int, target: Any?, param: Any?) {
        this.mode = mode
        this.target = target
        this.param = param
    }

    /**
     * Note the argument order: the WebHelper becomes param and the RequestInfo becomes target, and
     * mode is fixed at 1, which is MODE_BULK.
     */
    constructor(param: WebHelper, target: RequestInfo) : this(1, target, param)

    /**
     * Dispatches on mode; 0, 1 and 2 have their own branches and every other value falls into the
     * WebSettings branch, so an unknown mode is not rejected.
     */
    @Throws(Exception::class)
    override fun call(): Any? {
        when (this.mode) {
            Companion.MODE_AUTOINC -> {
                // The database is taken from the DAO so that the query runs on the same
                // RoomDatabase the DAO writes to.
                val database = (target as TagEntryDao).database
                val query = param as RoomSQLiteQuery
                // The cursor is opened on every call; with a Room flow this branch can run again
                // each time the observed table changes.
                val _cursor: Cursor = database.query(query)
                try {
                    // Each index is resolved by column name, and getColumnIndexOrThrow throws if
                    // the cursor has no such column, so a schema mismatch fails before any row is
                    // read.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val nameI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val statusCodeI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val retryCountI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val pageIndexI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val pageSizeI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val timeoutSecondsI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val maxRetriesI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val colorIndexI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val priorityI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val levelI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val counterI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledAI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledBI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledCI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledDI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledEI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledFI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledGI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledHI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledII = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val enabledJI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val titleI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val subtitleI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val messageI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val cancelTextI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val confirmTextI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val hintTextI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val placeholderI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val labelBI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val labelCI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    val labelDI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
                    // The cursor count only sizes the list's initial capacity; the list starts
                    // empty and grows as rows are added.
                    val _result: ArrayList<ConfigState> = ArrayList<ConfigState>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: ConfigState
                        val _tmpId: Long = _cursor.getLong(_cursorIndexOfId)
                        val _tmpName: String = _cursor.getString(nameI)
                        // Only id and name go through the constructor; every other field is
                        // assigned afterwards from its own column.
                        _item = TagEntity(_tmpId, _tmpName)
                        _item.statusCode = _cursor.getInt(statusCodeI)
                        _item.retryCount = _cursor.getInt(retryCountI)
                        _item.pageIndex = _cursor.getInt(pageIndexI)
                        _item.pageSize = _cursor.getInt(pageSizeI)
                        _item.timeoutSeconds = _cursor.getInt(timeoutSecondsI)
                        _item.maxRetries = _cursor.getInt(maxRetriesI)
                        _item.colorIndex = _cursor.getInt(colorIndexI)
                        _item.priority = _cursor.getInt(priorityI)
                        _item.level = _cursor.getInt(levelI)
                        _item.counter = _cursor.getInt(counterI)
                        // Flags are stored as integers and any nonzero value reads as true, so a
                        // stored 1 or 2 both give true and only 0 gives false.
                        _item.enabledA = _cursor.getInt(enabledAI) != 0
                        _item.enabledB = _cursor.getInt(enabledBI) != 0
                        _item.enabledC = _cursor.getInt(enabledCI) != 0
                        _item.enabledD = _cursor.getInt(enabledDI) != 0
                        _item.enabledE = _cursor.getInt(enabledEI) != 0
                        _item.enabledF = _cursor.getInt(enabledFI) != 0
                        _item.enabledG = _cursor.getInt(enabledGI) != 0
                        _item.enabledH = _cursor.getInt(enabledHI) != 0
                        _item.enabledI = _cursor.getInt(enabledII) != 0
                        _item.enabledJ = _cursor.getInt(enabledJI) != 0
                        // Text columns are copied in the same order as their indices were
                        // resolved, one column per field.
                        val _tmpTitle: String = _cursor.getString(titleI)
                        _item.title = _tmpTitle
                        val _tmpSubtitle: String = _cursor.getString(subtitleI)
                        _item.subtitle = _tmpSubtitle
                        val _tmpMessage: String = _cursor.getString(messageI)
                        _item.message = _tmpMessage
                        val _tmpCancelText: String = _cursor.getString(cancelTextI)
                        _item.cancelText = _tmpCancelText
                        val _tmpConfirmText: String = _cursor.getString(confirmTextI)
                        _item.confirmText = _tmpConfirmText
                        val _tmpHintText: String = _cursor.getString(hintTextI)
                        _item.hintText = _tmpHintText
                        val _tmpPlaceholder: String = _cursor.getString(placeholderI)
                        _item.placeholder = _tmpPlaceholder
                        val _tmpLabelB: String = _cursor.getString(labelBI)
                        _item.labelB = _tmpLabelB
                        val _tmpLabelC: String = _cursor.getString(labelCI)
                        _item.labelC = _tmpLabelC
                        val _tmpLabelD: String = _cursor.getString(labelDI)
                        _item.labelD = _tmpLabelD
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Only the cursor is closed here; the query in param stays alive so the next
                    // call can reuse it, and it is released in finalize.
                    _cursor.close()
                }
            }
            Companion.MODE_BULK ->{
                // The result of WebHelper.execute is returned unchanged as the callable's result.
                return WebHelper.execute(param as WebHelper, target as RequestInfo)
            }
            Companion.MODE_IGNORE -> {
                val context: Context = param as Context
                // A null target selects the local-cache path below instead of the one marked in
                // the log text as Google Play Services.
                var localContext: Context? = target as Context?
                val persist: Boolean
                val preferences: SharedPreferences
                // When target is a Context its preferences are read but never written (persist =
                // false); otherwise param's own preferences are both read and, if needed, written.
                if (localContext != null) {
                    zze.i("Attempting to read user agent from Google Play Services.")
                    // Mode 0 opens the preference file privately to the app.
                    preferences = localContext.getSharedPreferences("admob_user_agent", 0)
                    persist = false
                } else {
                    zze.i("Attempting to read user agent from local cache.")
                    preferences = context.getSharedPreferences("admob_user_agent", 0)
                    persist = true
                }
                var userAgent: String? = preferences.getString("user_agent", "")
                // TextUtils.isEmpty is true for both null and a zero-length string, so a missing
                // key or an empty stored value both fall through to WebSettings.
                if (!TextUtils.isEmpty(userAgent)) {
                    return userAgent
                } else {
                    zze.i("Reading user agent from WebSettings")
                    // The fresh value always comes from param's Context, even when the preferences
                    // came from target.
                    userAgent = WebSettings.getDefaultUserAgent(context)
                    // Example: with target null and no stored user agent, the value is fetched,
                    // written under "user_agent" and returned; with target non-null the fetched
                    // value is returned but not stored.
                    if (persist) {
                        // apply() writes asynchronously, so the value is returned before the write
                        // necessarily reaches disk.
                        preferences.edit().putString("user_agent", userAgent).apply()
                        zze.i("Persisting user agent.")
                    }
                }
                return userAgent
            }
            else -> {
                var adUtil: zzf = zzs.l
                // The database path is taken from param's Context and set on the WebSettings
                // before database storage is enabled.
                val absolutePath: String = (param as Context).getDatabasePath("").getAbsolutePath()
                var settings: WebSettings = target as WebSettings
                settings.setDatabasePath(absolutePath)
                settings.setDatabaseEnabled(true)
                settings.setDomStorageEnabled(true)
                // Zoom is supported through built-in gestures while the on-screen zoom buttons
                // stay hidden.
                settings.setDisplayZoomControls(false)
                settings.setBuiltInZoomControls(true)
                settings.setSupportZoom(true)
                val textZoomFlag: zzbgv = zzbhe.zzbr
                // The value read for zzbhe.zzbr through zzbd.e.c.zzd is cast to Boolean; text zoom
                // is pinned to 100 only when it is true, otherwise the WebView's current text zoom
                // is left unchanged.
                var boolean: Boolean = zzbd.e.c.zzd(textZoomFlag) as Boolean
                if (boolean) {
                    settings.setTextZoom(100)
                }

                // Content access is switched off after all other settings have been applied.
                settings.setAllowContentAccess(false)
                // This branch returns true once the settings are applied; it produces no other
                // result.
                return true
            }

        }

    }

    /**
     * Releases the RoomSQLiteQuery held by a MODE_AUTOINC callable when the object is finalized,
     * since call() may run repeatedly and never releases it; other modes hold nothing that needs
     * releasing.
     */
    @Throws(Throwable::class)
    protected fun finalize() {
        when (this.mode) {
            Companion.MODE_AUTOINC -> (this.param as RoomSQLiteQuery).release()
        }

    }

    companion object {
        /**
         * Mode values: 0 maps query rows, 1 runs a web request, 2 reads the user agent, and
         * anything else configures WebSettings.
         */
        const val MODE_AUTOINC = 0

        const val MODE_BULK: Int = 1
        const val MODE_IGNORE: Int = 2
    }
}
