package voicerecorder.audiorecorder.voice.util

import app.dialog.ValueSupplier
import app.dispatch.ProgressActions
import app.tasks.DownloadActions
import java.io.File
import voicerecorder.audiorecorder.voice.App

typealias PrimaryListSupplier = LazyListProvider
typealias SecondaryListSupplier = StorageProvider
typealias TertiaryListSupplier = AudioProvider
typealias FormatListSupplier = LazyValueFactory

/**
 * App-wide constants & small helpers.
 */
object RecorderConfig {

    @JvmField
    val NULL_VALUE: Any? = null

    init {
        Ranges.create(0, 3, false)
    }

    @JvmField val lazySecondaryText: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SecondaryListSupplier(0))
    @JvmField
    val lazyPrimaryText: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrimaryListSupplier(0))
    @JvmField
    val lazySecondaryAltText: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SecondaryListSupplier(2))
    @JvmField
    val lazyTertiaryText: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TertiaryListSupplier(3))
    @JvmField
    val lazyFormatText: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FormatListSupplier(0))
    @JvmField
    val lazyTertiaryValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TertiaryListSupplier(1))
    @JvmField
    val lazyProvidedValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadActions.LazyProvider(28))
    @JvmField
    val lazyStartupValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadActions.StartupSupplier(28))
    @JvmField
    val lazySuppliedText: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ValueSupplier(9))

    init {
        // Created but never stored.
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProgressActions.StartupInvoker(29))
    }

    @JvmField
    val lazySecondaryValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SecondaryListSupplier(1))
    @JvmField
    val lazyTertiaryAltValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TertiaryListSupplier(2))
    @JvmField
    val lazyProvidedAltValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadActions.LazyProvider(29))
    @JvmField
    val lazyStartupAltValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadActions.StartupSupplier(29))

    // Format defaults
    @JvmField
    val SUPPORTED_SAMPLE_RATES: ArrayList<Int> = arrayListOf(48000, 44100, 32000, 22050, 16000, 11025, 8000)
    @JvmField
    val EXTRA_SAMPLE_RATES: ArrayList<Int> = arrayListOf()
    @JvmField
    val EMPTY_INTEGER_LIST: ArrayList<Int> = arrayListOf(320000, 256000, 192000, 128000, 96000, 64000, 32000)

    @JvmField val lazySuppliedAltText: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ValueSupplier(10))

    // The lazies callers read by letter (declaration order, with the unstored StartupInvoker(29) as j).
    @JvmField val lazyObjectL = lazyTertiaryAltValue
    @JvmField val lazyObjectN = lazyStartupAltValue
    @Suppress("UNCHECKED_CAST") val logDirLazy get() = lazyObjectN as Lazy<String>
    // The transcript text folder (lazy B)
    @JvmField val textDirLazy = lazyPrimaryText

    @JvmStatic
    fun getLazyStringB(): String = primaryText()

    @JvmStatic
    fun getLazyStringA(): String = secondaryText()

    @JvmStatic
    fun getLazyStringI(): String = suppliedText()

    // The public recordings folder (lazy A).
    @JvmStatic
    fun recordingDir(): String = getLazyStringA()

    val recordingDir: String get() = recordingDir()

    /** The default save folder, where a removed sd card's folder settings fall back to. */
    @JvmStatic
    fun getDefaultFolder(): String = recordingDir()

    /** The work folder of unsaved recordings (lazy E). */
    @JvmStatic
    fun getLazyStringE(): String = primaryDir()

    @JvmStatic
    fun getTempDirPath(): String = RecordUtils.tempDir()
    fun tempDirPath(): String = RecordUtils.tempDir()

    @JvmStatic
    fun getTempDir(): String = RecordUtils.tempDir()

    @JvmStatic
    fun notificationPermission(): String = android.Manifest.permission.POST_NOTIFICATIONS

    // The app's own work folders (lazies E and D), whose files are deleted directly.
    @JvmStatic
    fun primaryDir(): String = formatText()

    @JvmStatic
    fun secondaryDir(): String = tertiaryText()

    @JvmStatic
    fun suppliedText(): String = lazySuppliedText.value as String

    @JvmStatic
    fun secondaryText(): String = lazySecondaryText.value as String

    @JvmStatic
    fun formatText(): String = lazyFormatText.value as String

    @JvmStatic
    fun primaryText(): String = lazyPrimaryText.value as String

    @JvmStatic
    fun secondaryAltText(): String = lazySecondaryAltText.value as String

    @JvmStatic
    fun suppliedAltText(): String = lazySuppliedAltText.value as String

    @JvmStatic
    fun tertiaryText(): String = lazyTertiaryText.value as String

    /**
     * Resolve [path] under the app's external files dir as an absolute
     * directory path ending in "/". When that dir is unavailable or cannot be
     * created, falls back to the same sub-folder under the cache dir.
     */
    @JvmStatic
    fun resolveWorkFolder(path: String): String {
        val ctx = App.getInstance()
        val dir = ctx.getExternalFilesDir(path)
        if (dir != null && (dir.exists() || dir.mkdirs() || dir.exists())) {
            return dir.absolutePath + "/"
        }

        val fallback = File(ctx.cacheDir, path)
        fallback.mkdirs()
        LogUtils.warn("resolveWorkFolder($path) external unavailable, fallback to cacheDir: ${fallback.absolutePath}")
        // Callers treat this as a directory path; keep that contract explicit.
        return fallback.absolutePath + "/"
    }

    /** The storage permission recordings need: audio media from Android 13, external storage before. */
    @JvmStatic
    fun getLazyStringQ(): String = if (android.os.Build.VERSION.SDK_INT >= 33) android.Manifest.permission.READ_MEDIA_AUDIO
        else android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    @JvmStatic
    fun getRequiredPermission(): String = getLazyStringQ()

    @JvmStatic
    fun requiredPermission(): String = getLazyStringQ()

    @JvmStatic
    fun getRecordPermission(): String = android.Manifest.permission.RECORD_AUDIO


    @JvmStatic
    fun resolveWorkFolder2(path: String): String = resolveWorkFolder(path)

    /** The work folder a trimmed preview is written to. */
    @JvmStatic
    val defaultPath: String get() = resolveWorkFolder("")

    @JvmStatic
    fun getStorageRoot(): String = android.os.Environment.getExternalStorageDirectory().absolutePath

    @JvmStatic
    fun getRootPath(): String = getStorageRoot()

    @JvmStatic
    fun getLazyStringC(): String = getStorageRoot()

    @JvmStatic
    fun findModeByCode(code: Int): RecordMode = RecordMode.of(code)
    @JvmStatic fun modeFromCode(code: Int): RecordMode = findModeByCode(code)
    @JvmStatic fun getStoragePath(): String = recordingDir()
    @JvmStatic fun recordingFolderPath(): String = recordingDir()
    @JvmStatic fun getPermissions(): Array<String> = arrayOf(getLazyStringQ())
    fun storagePermissions(): Array<String> = getPermissions()
    fun permission(): String = getLazyStringQ()
    val avatarDir: String get() = lazyTertiaryValue.value as String

    @JvmStatic
    fun findFormatByTypeCode(code: Int): AudioSource = AudioSource.of(code)

    fun getDownloadFolder(): String = getLazyStringI()

    fun trashFolder(): String = resolveWorkFolder("trash").trimEnd('/')

    fun currentDateText(): String = TimeFormatUtils.formatDefaultDate(System.currentTimeMillis())
}
