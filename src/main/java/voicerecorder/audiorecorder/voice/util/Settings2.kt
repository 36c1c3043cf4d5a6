/*
 * Keeps the app's settings in the default MMKV store. Most values are Kotlin properties delegated
 * to Preference, which reads or writes one MMKV key on each access and picks the typed decode or
 * encode from the runtime type of the default or of the new value. The rest are functions that
 * call mmkv directly, often through the b, i and l helpers. Many names are aliases: several
 * properties and functions share one key, so a write through one is seen by all. lastShowTime,
 * selectedOption and queue's held value live in memory, not in MMKV.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.os.Build
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

typealias Settings = Settings2
typealias AppSettings = Settings2
typealias Config = Settings2
typealias AppPreferences = Settings2
typealias Prefs = Settings2
typealias Preferences = Settings2
typealias SharedPreferenceUtils = Settings2
typealias AppStatus = Settings2
typealias AppPrefs = Settings2

object Settings2 {
    /**
     * Fetched when Settings2 is first touched, so MMKV has to be initialized before then; prefs,
     * store and storage below are this same instance.
     */
    @JvmField val mmkv: MMKV = MMKV.defaultMMKV()
    @JvmField val prefs = mmkv
    @JvmField val store = mmkv
    @JvmField val storage = mmkv
    /**
     * Self-reference for Java callers, as is getInstance().
     */
    @JvmField val instance = this
    /**
     * Fixed at 200 slots, all null here; properties is the same array.
     */
    @JvmField val delegatedProperties = arrayOfNulls<KProperty<Any?>>(200)
    @JvmField val properties = delegatedProperties
    /**
     * Plain fields that are not persisted, so they reset when the process restarts.
     */
    @JvmField var lastShowTime = 0L
    @JvmField var selectedOption: Any? = null

    /**
     * RecordingMode is stored by ordinal through setRecordingMode, so reordering its constants
     * changes what stored numbers mean. AutoStartMode must keep the same names, since
     * autoStartMode converts by name.
     */
    enum class RecordingMode { None, WhenReturnAnyPage, WhenReturnRecPage, WhenReturnHome }
    enum class AutoStartMode { None, WhenReturnAnyPage, WhenReturnRecPage, WhenReturnHome }

    /**
     * Nothing is cached: each get reads MMKV and each set writes it. The default fixes the type,
     * so a Long default must be written 0L, because a plain 0 is an Int and is read through
     * decodeInt.
     */
    open class Preference<T>(private val key: String, private val def: T) {
        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: Any?): T = when (def) {
            is Boolean -> mmkv.decodeBool(key, def)
            is Int -> mmkv.decodeInt(key, def)
            is Long -> mmkv.decodeLong(key, def)
            is Float -> mmkv.decodeFloat(key, def)
            else -> mmkv.decodeString(key, def as String?)
        } as T

        operator fun setValue(thisRef: Any?, property: Any?, value: T) {
            // Dispatches on the new value's type rather than the default's, with the same four
            // typed cases and String for the rest.
            when (value) {
                is Boolean -> mmkv.encode(key, value)
                is Int -> mmkv.encode(key, value)
                is Long -> mmkv.encode(key, value)
                is Float -> mmkv.encode(key, value)
                else -> mmkv.encode(key, value as String?)
            }
        }
    }
    /**
     * Boolean-only subclasses; StringSetting fixes the type to String.
     */
    class BooleanDelegate(key: String, def: Boolean) : Preference<Boolean>(key, def)
    class PreferenceDelegate(key: String, def: Boolean) : Preference<Boolean>(key, def)
    class StringSetting(key: String, def: String) : Preference<String>(key, def)

    @JvmField val liveTranscribe = Preference("liveTranscribe", false)
    @JvmField val `isFirstPlay2$delegate` = BooleanDelegate("isFirstPlay2", true)
    @JvmField val savedIdsSetting = StringSetting("savedIds", "")
    @JvmField val loggedFlag = PreferenceDelegate("liveTranscribeLogged", false)
    @JvmField val tagReferencesDelegate = Preference("tagReferences", "")
    /**
     * pref14 uses the noiseSuppression key that isNoiseSuppressionEnabled reads, and pref20 below
     * uses the echoCancellation key of isEchoCancellationEnabled.
     */
    @JvmField val pref14 = Preference("noiseSuppression", false)
    @JvmField val pref141 = Preference("pref141", false)
    @JvmField val pref165 = Preference("pref165", false)
    @JvmField val pref20 = Preference("echoCancellation", false)
    @JvmField val pref138 = Preference("pref138", false)
    @JvmField val pref148 = Preference("pref148", false)
    @JvmField val pref166 = Preference("pref166", false)
    @JvmField val pref163 = Preference("pref163", false)
    /**
     * Holds the keepLive key read by isKeepLiveEnabled.
     */
    @JvmField val switchPref15 = Preference("keepLive", false)
    @JvmField val switchPref145 = Preference("switchPref145", false)
    @JvmField val switchPref154 = Preference("switchPref154", false)
    @JvmField val switchPref149 = Preference("switchPref149", false)
    var isRestoreEnabled: Boolean by Preference("isRestoreEnabled", false)
    var newUserGuide: Boolean by Preference("newUserGuide", true)
    var themeMode: Int by Preference("themeMode", 0)
    var baseVersion: Int by Preference("baseVersion", 0)
    var lastVersion: Int by Preference("lastVersion", 0)
    var firstInstallVersion: Int by Preference("firstInstallVersion", 0)
    var legacyVersionCode: Int by Preference("legacyVersionCode", 0)
    var baseVersionName: String by Preference("baseVersionName", "")
    var isAutoRestoreStarted: Boolean by Preference("isAutoRestoreStarted", false)
    var driveBackupEnabled: Boolean by Preference("driveBackupEnabled", false)
    var isSdCardSelected: Boolean by Preference("isSdCardSelected", false)
    var customModeEnabled: Boolean by Preference("customModeEnabled", false)
    var recordPath: String by Preference("recordPath", "")
    var hintStartTimePref: String by Preference("hintStartTimePref", "")
    var hintTimestampsPref: String by Preference("hintTimestampsPref", "")
    var hintDialogShownPref: Boolean by Preference("hintDialogShownPref", false)
    var pendingPermissionPrompt: Boolean by Preference("pendingPermissionPrompt", false)
    /**
     * Renamed JVM accessors keep this property's getter apart from getSampleRate() below, which
     * would otherwise have the same JVM signature. The same holds for bitRate, channelCount,
     * format, language, audioSource, saveFolder, savePath and the is-prefixed properties further
     * down.
     */
    @get:JvmName("sampleRateValue") @set:JvmName("sampleRateValue")
    var sampleRate: Int by Preference("sampleRate", 44100)
    @get:JvmName("bitRateValue") @set:JvmName("bitRateValue")
    var bitRate: Int by Preference("bitRate", 128000)
    var formatIndex: Int by Preference("formatIndex", 0)
    @get:JvmName("channelCountValue") @set:JvmName("channelCountValue")
    var channelCount: Int by Preference("channelCount", 1)
    var mergeCount: Int by Preference("mergeCount", 0)
    var upgradeForceFlag: String by Preference("upgradeForceFlag", "")
    /**
     * The property writes the mode key. Java sees its setter as setModeValue, while setMode(int)
     * further down writes entryMode, a different key.
     */
    @set:JvmName("setModeValue") var mode: Int by Preference("mode", 0)
    /**
     * Stored under the languageIndex key.
     */
    var languageCode: Int by Preference("languageIndex", 0)
    var applyRecordModeCount: Int by Preference("applyRecordModeCount", 0)
    var weekNumber: String by Preference("weekNumber", "")
    var isRatingPending: Boolean by Preference("isRatingPending", false)
    var hasEnabledReturnAnyPage: Boolean by Preference("hasEnabledReturnAnyPage", false)
    var workFolder: String by Preference("workFolder", "")
    var lastThemeReportDate: String by Preference("lastThemeReportDate", "")
    var rateVersion: Int by Preference("rateVersion", 0)
    var isPromptDismissed: Boolean by Preference("isPromptDismissed", false)
    var playGuideEnabled: Boolean by Preference("playGuideEnabled", true)
    var trimSaveCount: Int by Preference("trimSaveCount", 0)
    var currentValue: Int by Preference("currentValue", 0)
    var useCustomSource: Boolean by Preference("useCustomSource", false)
    var visibility: Boolean by Preference("visibility", true)
    var systemFlag: Boolean by Preference("systemFlag", false)
    /**
     * isGainModeAuto reads visibility, hasCustomGain reads systemFlag and customGain reads
     * formatIndex; the gain helpers further down build on these three.
     */
    fun isGainModeAuto() = visibility
    fun hasCustomGain() = systemFlag
    fun customGain() = formatIndex
    var recordPermissionGranted: Boolean by Preference("recordPermissionGranted", false)
    var permissionFlag: Boolean by Preference("permissionFlag", false)
    var notificationPermissionGranted: Boolean by Preference("notificationPermissionGranted", false)
    var launchCount: Int by Preference("launchCount", 0)
    var audioPermissionRequested: Boolean by Preference("audioPermissionRequested", false)
    var storagePermissionDenied: Boolean by Preference("storagePermissionDenied", false)
    var storageRequestedBefore: Boolean by Preference("storageRequestedBefore", false)
    var bannerPromoShown: Boolean by Preference("bannerPromoShown", false)
    var screenPermissionRequested: Boolean by Preference("screenPermissionRequested", false)
    var hasForciblyPausedRecord: Boolean by Preference("hasForciblyPausedRecord", false)
    var sdCardPath: String by Preference("sdCardPath", "")
    var install: Int by Preference("install", 0)
    var signInGoogleShown: Boolean by Preference("signInGoogleShown", false)
    var newUserFullAdShown: Boolean by Preference("newUserFullAdShown", false)
    var debugHideRecordNavigationBar: String by Preference("debugHideRecordNavigationBar", "")
    var recordedIds: String by Preference("recordedIds", "")
    var volumeMapJson: String by Preference("volumeMapJson", "")
    var driveSignedIn: Boolean by Preference("driveSignedIn", false)
    var retainDialogEnabled: Boolean by Preference("retainDialogEnabled", true)
    var appLanguage: String by Preference("appLanguage", "")
    var transcribeGuideShown: Boolean by Preference("transcribeGuideShown", false)
    var pickerDisplayState: Int by Preference("pickerDisplayState", 0)
    /**
     * Delegates to tagReferencesDelegate, so both use the tagReferences key.
     */
    var tagRefs: String by tagReferencesDelegate
    var scanEnabled: Boolean by Preference("scanEnabled", true)
    var stringMapJson: String by Preference("stringMapJson", "")
    var migratedFromLegacy: Boolean by Preference("migratedFromLegacy", false)
    var isUpgradedUser: Boolean by Preference("isUpgradedUser", false)
    var showNewAudioGain: Boolean by Preference("showNewAudioGain", false)
    var skipRateCheck: Boolean by Preference("skipRateCheck", false)
    var playPageRate: Int by Preference("playPageRate", 0)
    var pendingRate: Int by Preference("pendingRate", 0)
    var delayedRate: Int by Preference("delayedRate", 0)
    var dirSaveRecordPath: String by Preference("dirSaveRecordPath", "")
    var forcedPauseReason: Int by Preference("forcedPauseReason", 0)
    var tileDescriptionUnread: Boolean by Preference("tileDescriptionUnread", true)
    var signInShown: Boolean by Preference("signInShown", false)
    var compressGuideFlag: Boolean by Preference("compressGuideFlag", false)
    var showRedeemIapInNavMenu: Boolean by Preference("showRedeemIapInNavMenu", false)
    var sortOption: Int by Preference("sortOption", 0)
    var defaultSaveTitle: String by Preference("defaultSaveTitle", "")
    var record_max_time: Int by Preference("record_max_time", 0)
    var showSdCardDialog: Boolean by Preference("showSdCardDialog", true)
    var recordLimitDuration: Long by Preference("recordLimitDuration", 0L)
    var maxRecordDuration: Long by Preference("maxRecordDuration", 0L)
    var musicOfficeDownloaded: Boolean by Preference("musicOfficeDownloaded", false)
    var isFirstLoad: Boolean by Preference("isFirstLoad", true)
    var sortType: Int by Preference("sortType", 0)
    var selectedAudioIds: String by Preference("selectedAudioIds", "")
    var audioSourceCode: Int by Preference("audioSourceCode", 0)
    var isHintGainEnabled: Boolean by Preference("isHintGainEnabled", true)
    var hintGainCount: Int by Preference("hintGainCount", 0)
    var isModelDownloaded: Boolean by Preference("isModelDownloaded", false)
    var promptState: Int by Preference("promptState", 0)
    var backgroundRecordEnabled: Boolean by Preference("backgroundRecordEnabled", false)
    var isPromptEnabled: Boolean by Preference("isPromptEnabled", true)
    var bgmGuideShown: Boolean by Preference("bgmGuideShown", false)
    var bgmImportHintShown: Boolean by Preference("bgmImportHintShown", false)
    var useChunkPlayer: Boolean by Preference("useChunkPlayer", false)
    var savedRecordMode: Int by Preference("savedRecordMode", 0)
    var pendingNotificationPermission: Boolean by Preference("pendingNotificationPermission", false)
    var shouldShowTrimGuidance: Boolean by Preference("shouldShowTrimGuidance", true)
    /**
     * Stored under fileNameMode with default 1, the same key and default that fileNameMode() and
     * currentFileNameId() read.
     */
    var currentQuality: Int by Preference("fileNameMode", 1)
    var isSwitchTheme: Boolean by Preference("isSwitchTheme", false)
    var everSelectFile: Boolean by Preference("everSelectFile", false)
    var ratePromptDisabled: Boolean by Preference("ratePromptDisabled", false)
    var sdCardMounted: Boolean by Preference("sdCardMounted", false)
    var pendingStorageCheck: Boolean by Preference("pendingStorageCheck", true)
    var updateProtectedVersionType: Int by Preference("updateProtectedVersionType", 0)
    var audioSetupDone: Boolean by Preference("audioSetupDone", false)
    var audioPermissionDenied: Boolean by Preference("audioPermissionDenied", false)
    var onboardingDone: Boolean by Preference("onboardingDone", false)
    var isSyncPending: Boolean by Preference("isSyncPending", false)
    var legacyUser: Boolean by Preference("legacyUser", false)
    var uiVersion: Int by Preference("uiVersion", 0)
    var upgradeFlagsInitialized: Boolean by Preference("upgradeFlagsInitialized", false)
    var defaultsApplied: Boolean by Preference("defaultsApplied", false)
    var buildInTags: String by Preference("buildInTags", "")
    var lastRestore: String by Preference("lastRestore", "")
    var pickerLaunchState: Int by Preference("pickerLaunchState", 0)
    /** The signed-in account's email, as DriveSyncUtils.cacheSignInIdentity keeps it. */
    var email: String by Preference(DriveSyncUtils.accountNameKey, "")
    @JvmField val countryStorageOption = Preference<Int>("countryStorageOption", 0)
    @JvmField val storageOption = Preference<Int>("storageOption", 0)
    @JvmField val newUserFlag = Preference<Int>("newUserFlag", 0)
    @JvmField val bannerIndex = Preference<Int>("bannerIndex", 0)
    @JvmField val radioMode = Preference<Int>("radioMode", 0)
    @JvmField val showNotificationFlag = Preference<Boolean>("showNotification", true)
    @JvmField val keepScreenOnFlag = Preference<Boolean>("keepScreenOn", false)
    @JvmField val quickStartFlag = Preference<Boolean>("quickStart", false)
    @JvmField val proIconShownPref = Preference<Boolean>("proIconShown", false)
    @JvmField val lowBatteryMaxLevel = Preference<Int>("lowBatteryMaxLevel", 20)

    /** The record screen's hint about the bluetooth headset's low battery is shown. */
    var lowTalbeTixEnabled: Boolean by Preference("lowTalbeTixEnabled", true)
    fun isLowTalbeTixEnabled() = lowTalbeTixEnabled
    @JvmField val accountName = Preference<String>("accountName", "")
    @JvmField val lastSyncTime = Preference<Long>("lastSyncTime", 0L)
    /**
     * Shares the proIconShown key with proIconShownPref.
     */
    var isProIconShown by proIconShownPref
    /**
     * Key isNewUser, default true; distinct from newUserFlag, an Int under its own key, and from
     * newUserGuide.
     */
    var isNewUserFlag by Preference("isNewUser", true)
    @get:JvmName("isNewUserValue") val isNewUser get() = isNewUserFlag
    @JvmStatic fun isNewUser() = isNewUserFlag
    fun isReturningUser() = !isNewUserFlag
    var hasRatedFlag by Preference("hasRated", false)
    @get:JvmName("hasRatedValue") val hasRated get() = hasRatedFlag
    fun hasRated() = hasRatedFlag
    /**
     * isProUser, isPremium and isSubscribed return this key, while isTranscribeLimited and
     * shouldShowFullSubscribe return its negation.
     */
    var isProUserFlag by Preference("isProUser", false)
    @get:JvmName("isProUserValue") val isProUser get() = isProUserFlag
    fun isProUser() = isProUserFlag
    fun isPremium() = isProUserFlag
    fun isSubscribed() = isProUserFlag
    /**
     * Both accessors are renamed so the property does not collide with isRecordingAllowed() below
     * on the JVM.
     */
    @get:JvmName("isRecordingAllowedValue") @set:JvmName("isRecordingAllowedValue")
    var isRecordingAllowed by Preference("isRecordingAllowed", false)
    fun isRecordingAllowed() = isRecordingAllowed
    /**
     * language, language(), getLanguage(), getLanguageIndex(), currentLocaleIndex() and
     * languageCode() all return languageCode.
     */
    @get:JvmName("languageValue") val language get() = languageCode
    fun language() = languageCode
    fun getLanguage() = languageCode
    @JvmStatic fun getLanguageIndex() = languageCode
    fun currentLocaleIndex() = getLanguageIndex()
    var transcriptionLanguage by Preference("transcriptionLanguage", "")
    fun transcriptionLanguage() = transcriptionLanguage
    @get:JvmName("formatValue") @set:JvmName("formatValue")
    var format by Preference("format", 2)
    fun getFormat() = format
    fun outputFormat() = format
    /**
     * 1 gives wav, 3 gives mp3 and 4 gives amr; every other code, including the default 2, gives
     * m4a.
     */
    fun formatName(format: Int) = when (format) { 1 -> "wav"; 3 -> "mp3"; 4 -> "amr"; else -> "m4a" }
    fun bitrate() = bitRate
    /**
     * The title is the RecordMode constant's name: 0 or 2 gives Standard, and 3 gives Music.
     */
    fun modeTitle(mode: Int, context: Context?) = RecordMode.of(mode).name
    fun getBitRate() = bitRate
    fun getSampleRate() = sampleRate
    fun getChannelCount() = channelCount
    /**
     * Integer division drops the remainder: 128000 gives 128kbps and 64500 gives 64kbps.
     */
    fun bitrateText(bitRate: Int) = "${bitRate / 1000}kbps"
    fun formatBitrate(bitRate: Int) = bitrateText(bitRate)
    fun formatBitRate(bitRate: Int) = bitrateText(bitRate)
    /**
     * The plain number followed by Hz, for example 44100Hz.
     */
    fun sampleRateText(rate: Int = sampleRate, context: Context? = null) = "${rate}Hz"
    fun formatSampleRate(rate: Int) = sampleRateText(rate)
    fun describe(rate: Int, context: Context?) = sampleRateText(rate, context)
    /**
     * Exactly 2 channels read Stereo; any other count, including 0, reads Mono.
     */
    fun channelText(channels: Int, context: Context? = null) = if (channels == 2) "Stereo" else "Mono"
    fun currentChannelText(context: Context? = null) = channelText(channelCount, context)
    fun formatChannel(channels: Int, context: Context) = channelText(channels, context)
    @get:JvmName("audioSourceValue") @set:JvmName("audioSourceValue")
    var audioSource: AudioSource
        get() = AudioSource.of(audioSourceCode)
        set(value) { audioSourceCode = value.typeCode }
    fun audioSource() = audioSource
    fun getAudioSource() = audioSource
    /**
     * The stored code goes through RecordMode.of, so the default 0 yields Standard.
     */
    fun currentRecordMode() = RecordMode.of(savedRecordMode)
    /**
     * Returns Standard, while getDefaultRecordMode returns the stored mode.
     */
    fun defaultRecordMode() = RecordMode.Standard
    fun getDefaultRecordMode() = currentRecordMode()
    fun getRecordMode() = currentRecordMode()
    /**
     * Same savedRecordMode key as savedRecordMode; recordMode() returns this raw number, while
     * getRecordMode() turns it into a RecordMode.
     */
    var recordModeCode by Preference("savedRecordMode", 0)
    var transcribeSource: RecordMode
        get() = RecordMode.of(i("transcribeSource"))
        set(v) { mmkv.encode("transcribeSource", v.code) }
    /**
     * Returns the raw stored number, not a RecordMode.
     */
    fun getRecordSetting() = savedRecordMode
    @JvmStatic fun getRecordingSetting() = savedRecordMode
    fun recordingMode() = savedRecordMode
    /**
     * True from Android 10 (API 29).
     */
    val internalAudioSupported get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * Reads the stored ordinal; a number outside 0 to 3 throws IndexOutOfBoundsException.
     */
    fun getRecordingMode() = RecordingMode.entries[mmkv.decodeInt("recordingMode", 0)]
    fun setRecordingMode(mode: RecordingMode) = mmkv.encode("recordingMode", mode.ordinal)
    /**
     * These getters return recordPath as stored, which may be empty; FileUtil.recordingDir is what
     * falls back to the storage root.
     */
    fun getStoragePath() = recordPath
    fun getStorageLocation() = recordPath
    fun getSaveFolder() = recordPath
    fun getSaveDir() = recordPath
    fun getSavePath() = recordPath
    /**
     * Reads tempPath, the value setCurrentDownloadName writes, not recordPath.
     */
    fun currentPath() = tempPath
    fun currentFolder() = recordPath
    @JvmStatic fun getRecordingDirectory() = recordPath
    fun getRecordingDir() = recordPath
    fun saveFolder() = recordPath
    @get:JvmName("saveFolderValue") @set:JvmName("saveFolderValue")
    var saveFolder get() = recordPath; set(v) { recordPath = v }
    interface Provider { fun source(): Any?; fun transform(value: Any?): Any? }
    fun getInstance() = this
    /**
     * Reads storageOption through its delegate; 0 when never written.
     */
    fun getStorageMode() = storageOption.getValue(this, null)
    /**
     * Parses id:volume pairs separated by commas. For example, 12:0.5,abc:1,7 gives {12=0.5},
     * since abc is not a number and 7 has no volume. An empty string gives an empty map, and a
     * repeated id keeps its last volume.
     */
    fun getVolumeMap(): MutableMap<Long, Float> = volumeMapJson.split(',').mapNotNull {
        val kv = it.split(':')
        kv.getOrNull(1)?.toFloatOrNull()?.let { v -> kv[0].toLongOrNull()?.let { k -> k to v } }
    }.toMap().toMutableMap()

    /**
     * Direct reads of keys that have no delegated property; the defaults apply only when the key
     * was never written.
     */
    private fun b(key: String, def: Boolean = false) = mmkv.decodeBool(key, def)
    private fun i(key: String, def: Int = 0) = mmkv.decodeInt(key, def)
    private fun l(key: String, def: Long = 0L) = mmkv.decodeLong(key, def)
    /**
     * True when the enabled key was never written.
     */
    @JvmStatic fun isEnabled() = b("enabled", true)
    // The Drive network choice (DriveStatusFunction): true is Wi-Fi only, read back by isWifiOnly
    fun setEnabledFlag(v: Boolean) = setSyncOnMobile(!v)
    fun isLoggingEnabled() = b("logging")
    fun isFlagEnabled() = b("flag")
    /**
     * Reads the transcribe key, default true, through the isTranscribeEnabled property.
     */
    fun isTranscribeEnabled() = isTranscribeEnabled
    fun isTranscribeAvailable() = isTranscribeEnabled()
    fun isLiveTranscribeEnabled() = liveTranscribe.getValue(this, null)
    fun isTranscribeLimited() = !isProUserFlag
    /**
     * setSyncEnabled and setDriveSyncEnabled write the sync key; isSyncEnabled, isDriveSyncEnabled
     * and isDriveEnabled read it, false by default.
     */
    fun setSyncEnabled(v: Boolean) = mmkv.encode("sync", v)
    @JvmStatic fun isSyncEnabled() = b("sync")
    @JvmStatic fun setDriveSyncEnabled(v: Boolean) = setSyncEnabled(v)
    fun isDriveSyncEnabled() = isSyncEnabled()
    // Whether the List tab takes the recordings' list as the service hands it on; nothing turns it off.
    fun isTagSyncEnabled() = b("tagSync", true)
    /**
     * After removal, isSyncEnabled reads its default, false.
     */
    fun removeSyncKey(v: Boolean) = mmkv.removeValueForKey("sync")
    /**
     * Both backup checks read driveBackupEnabled.
     */
    fun isAutoBackup() = driveBackupEnabled
    @JvmStatic fun isAutoBackupEnabled() = driveBackupEnabled
    fun isRestoreAvailable() = isRestoreEnabled
    fun shouldSkipRestore() = !isRestoreEnabled
    /**
     * Written directly or through setEnabledFlag with the value inverted.
     */
    fun setSyncOnMobile(v: Boolean) = mmkv.encode("mobileData", v)
    @JvmStatic fun isMobileDataAllowed() = b("mobileData")
    fun isWifiOnly() = !isMobileDataAllowed()
    /**
     * driveSignedIn backs both sign-in checks.
     */
    @JvmStatic fun isDriveLoggedIn() = driveSignedIn
    fun isGoogleSignedIn() = driveSignedIn
    fun hasSignInPromptShown() = signInShown
    @JvmStatic fun setDriveLoginPending(v: Boolean) = mmkv.encode("driveLoginPending", v)
    @JvmStatic fun setDriveBusy(v: Boolean) = mmkv.encode("driveBusy", v)
    fun isDriveNoticeShown() = b("driveNotice")
    fun setDriveNoticeShown(v: Boolean) = mmkv.encode("driveNotice", v)
    fun setOtherFlag(v: Boolean) = mmkv.encode("otherFlag", v)
    /**
     * Stores the name in tempPath, which currentPath() returns.
     */
    fun setCurrentDownloadName(name: String) { tempPath = name }
    fun saveDownloadQueue(ids: String) = mmkv.encode("downloadQueue", ids)
    fun savePausedQueue(ids: String) = mmkv.encode("pausedQueue", ids)
    fun setLocalDownloadQueue(ids: String) = mmkv.encode("localQueue", ids)
    fun setManualDownloadQueue(ids: String) = mmkv.encode("manualQueue", ids)
    /**
     * The setter also writes pausedQueue, but the getter only returns the held field, so after a
     * restart queue is empty until it is set again.
     */
    var queue: String = ""
        set(v) { field = v; savePausedQueue(v) }
    fun isStorageRequestedBefore() = storageRequestedBefore
    fun canSkipStorage() = storagePermissionDenied
    /**
     * Blocked only when storage was both denied and requested before.
     */
    fun isStorageBlocked() = storagePermissionDenied && storageRequestedBefore
    fun isAudioRequestedBefore() = audioPermissionRequested
    fun isAudioDeniedBefore() = audioPermissionDenied
    /**
     * Clears both denial flags in one call.
     */
    fun clearPermissionDenied() { audioPermissionDenied = false; storagePermissionDenied = false }
    fun isPermissionCheckDone() = b("permissionHandled")
    fun setPermissionHandled(v: Boolean) = mmkv.encode("permissionHandled", v)
    /**
     * Both read launchCount: 0 is the first run, and hasSeenMainActivity is its opposite for
     * non-negative counts.
     */
    fun hasSeenMainActivity() = launchCount > 0
    fun isFirstRun() = launchCount == 0
    fun isPromptSuppressed() = !isPromptEnabled
    /**
     * Done only at promptState 2; the default 0 and the value 1 are not done.
     */
    fun isPromptDone() = promptState == 2
    fun shouldUseRateList() = b("rateList")
    /**
     * Needs both conditions: not rated, and rate prompts not disabled.
     */
    fun canShowRateDialog() = !hasRatedFlag && !ratePromptDisabled
    fun rateResult() = i("rateResult")
    fun setRequestRateValue(v: Int) = mmkv.encode("requestRate", v)
    fun setRateGuideState(v: Int) = mmkv.encode("rateGuide", v)
    fun setRateBannerState(v: Int) = mmkv.encode("rateBanner", v)
    fun setRatePopupState(v: Int) = mmkv.encode("ratePopup", v)
    fun recordCount() = i("recordCount")
    fun getRecordCount() = recordCount()
    fun getFirstRecordTime() = l("firstRecordTime")
    /**
     * True when never written.
     */
    fun shouldReportStatus() = b("reportStatus", true)
    fun shouldShowFullSubscribe() = !isProUserFlag
    fun isSubscribeDefault() = b("subscribeDefault")
    fun isInTrial() = b("inTrial")
    /**
     * Eligible whenever the inTrial key is false or missing.
     */
    fun isTrialEligible() = !isInTrial()
    fun getTrialStartTime() = l("trialStart")
    fun getDiscountStartTime() = l("discountStart")
    /**
     * Compares used time with the limit, whose default is -1: with neither key written, 0 >= -1
     * holds and the quota reads as exceeded.
     */
    fun hasExceededQuota() = getUsedTranscribeTime() >= getNoTranscribeLimit()
    /**
     * The function is renamed for the JVM because the usedTranscribeTime property's getter has the
     * same signature; both read the transcribeUsed key, as does transcribeUsed().
     */
    @JvmName("usedTranscribeTimeValue") fun getUsedTranscribeTime() = l("transcribeUsed")
    @JvmStatic fun setTranscribeUsedTime(v: Long) = mmkv.encode("transcribeUsed", v)
    @JvmStatic fun setTranscribeRemainingTime(v: Long) = mmkv.encode("transcribeRemain", v)
    fun remainingDuration() = l("transcribeRemain")
    fun getRemainTime() = remainingDuration()
    @JvmStatic fun getTranscribeStartTime() = l("transcribeStart")
    @JvmStatic fun getTranscribeStartMillis() = getTranscribeStartTime()
    @JvmStatic fun getTranscribeStepOne() = l("transcribeStep1")
    @JvmStatic fun getTranscribeStepTwo() = l("transcribeStep2")
    /**
     * -1 when never set.
     */
    @JvmStatic fun getNoTranscribeLimit() = l("noTranscribeLimit", -1L)
    @JvmStatic fun getNoTranscribeLimitOverride() = l("noTranscribeLimitOverride", -1L)
    @JvmStatic fun setNoTranscribeLimit(v: Long) = mmkv.encode("noTranscribeLimit", v)
    @JvmStatic fun getNoTranscribeShown() = b("noTranscribeShown")
    fun transcribeDelay() = l("transcribeDelay")
    fun entryMode() = i("entryMode")
    /**
     * Writes entryMode, which entryMode() reads; the mode property uses a different key.
     */
    @JvmStatic fun setMode(v: Int) = mmkv.encode("entryMode", v)
    fun getDisplayMode() = i("displayMode")
    /**
     * Only displayMode 1 counts; the default 0 does not.
     */
    @JvmStatic fun isAlternateMode() = getDisplayMode() == 1
    fun isForciblyEnabled() = b("forcibly")
    fun isForceRecordEnabled() = isForciblyEnabled()
    fun hasShownWarning() = b("warningShown")
    fun warningTimeMillis() = l("warningTime")
    fun isCustomModeOnlyConfig() = b("customOnly")
    /**
     * True when never written; usesPrimaryPrefix returns the same flag.
     */
    fun usesPrimarySource() = b("primarySource", true)
    fun usesPrimaryPrefix() = usesPrimarySource()
    fun isBluetoothOn() = b("bluetoothOn")
    fun setBluetoothOn(v: Boolean) = mmkv.encode("bluetoothOn", v)
    fun isBluetoothPreferred() = b("bluetoothPreferred")
    fun setBluetoothPreferred(v: Boolean) = mmkv.encode("bluetoothPreferred", v)
    fun setBluetoothRecordingEnabled(v: Boolean) = mmkv.encode("bluetoothRecording", v)
    /**
     * Shares the bluetoothRecording key with the bluetoothRecording property; getBluetoothEnabled,
     * isBluetoothDisabled and isBluetoothScoEnabled derive from it.
     */
    fun isBluetoothEnabled() = b("bluetoothRecording")
    // Whether a subscriber found without a Bluetooth device has Bluetooth recording turned off (the purchase query's answer, BackgroundTaskRunnable 2)
    fun isSubscriptionCheckEnabled() = b("subscriptionCheck")
    fun getBluetoothEnabled() = isBluetoothEnabled()
    fun isBluetoothDisabled() = !isBluetoothEnabled()
    fun isBluetoothMode() = isBluetoothPreferred()
    fun isBluetoothConnected() = isBluetoothOn()
    fun isPreloadPending() = b("preloadRequested")
    fun markPreloadRequested() = mmkv.encode("preloadRequested", true)
    fun markTileGuideShown() = mmkv.encode("tileGuide", true)
    fun setTileGuideChecked(v: Boolean) = mmkv.encode("tileGuideChecked", v)
    fun isGainSupported() = b("gainSupported", true)
    /**
     * isGainEnabled, isSystemGainEnabled and isAutoGain all read systemFlag through hasCustomGain.
     */
    fun isGainEnabled() = hasCustomGain()
    /**
     * Reads formatIndex through customGain and widens it, so 6 becomes 6.0.
     */
    fun getGainDb() = customGain().toDouble()
    fun isNoiseSuppressionEnabled() = b("noiseSuppression")
    fun isEchoCancellationEnabled() = b("echoCancellation")
    /**
     * Reads the keepLive key through switchPref15.
     */
    fun isKeepLiveEnabled() = switchPref15.getValue(this, null)
    var askBeforeStart by Preference("askBeforeStart", false)
    fun isAskBeforeStartEnabled() = askBeforeStart
    @JvmStatic fun isKeepScreenOn() = keepScreenOnFlag.getValue(this, null)
    /**
     * True when never written; isOptionEnabled reads and writes the same pauseOnCall key.
     */
    @JvmStatic fun shouldPauseOnCall() = b("pauseOnCall", true)
    fun currentThemeId() = themeMode
    fun currentFileNameId() = fileNameMode()
    fun isMicAvailable() = b("micAvailable", true)
    fun getShareFlag() = i("shareFlag")
    fun setShareFlag(v: Int) = mmkv.encode("shareFlag", v)
    fun getEditFlag() = i("editFlag")
    fun setEditFlag(v: Int) = mmkv.encode("editFlag", v)
    fun setResetFlag(v: Boolean) = mmkv.encode("resetFlag", v)
    fun updateSaveStatus(v: Int) = mmkv.encode("saveStatus", v)
    fun setMergeResultAction(v: Int) = mmkv.encode("mergeResultAction", v)
    fun setScrollOffset2(v: Int) = mmkv.encode("scrollOffset", v)
    fun setUpdateState(v: Int) = mmkv.encode("updateState", v)
    fun getThreshold() = l("threshold")
    fun isLocked() = b("locked")
    fun isQuotaEnabled() = b("quotaEnabled")
    fun usedQuota() = i("usedQuota")
    @JvmStatic fun isActive() = b("active")
    @JvmStatic fun setActive(v: Boolean) = mmkv.encode("active", v)
    @JvmStatic fun setBadgeVisible(v: Boolean) = mmkv.encode("badge", v)
    @JvmStatic fun setFoundationToggle(v: Boolean) = mmkv.encode("foundation", v)
    @JvmStatic fun init() = Unit
    fun prepare() = Unit
    /**
     * The key is title plus the type number, so type 3 reads title3; a missing key gives an empty
     * string.
     */
    fun getTitle(type: Int) = mmkv.decodeString("title$type", "") ?: ""
    /**
     * Decimal text of the number with no unit, so 128000 gives 128000.
     */
    @JvmStatic fun labelFor(value: Int) = value.toString()
    var permissionGuideEnabled: Boolean by Preference("permissionGuideEnabled", true)
    var bluetoothFlag: Boolean by Preference("bluetoothFlag", false)
    var everSubscribed: Boolean by Preference("everSubscribed", false)
    var firstPermissionRequest: Boolean by Preference("firstPermissionRequest", true)
    var showTileTip: Boolean by Preference("showTileTip", true)
    var lastPremiumState: Boolean by Preference("lastPremiumState", false)
    var keepStandby: Boolean by Preference("keepStandby", false)
    /**
     * Same transcribeUsed key as getUsedTranscribeTime and setTranscribeUsedTime.
     */
    var usedTranscribeTime: Long by Preference("transcribeUsed", 0L)
    var audioConfigRaw: String by Preference("audioConfigRaw", "")
    /**
     * Written by setCurrentDownloadName and read by currentPath.
     */
    var tempPath: String by Preference("tempPath", "")
    var bluetoothRecording: Boolean by Preference("bluetoothRecording", false)
    var firstRecord: Boolean by Preference("firstRecord", true)
    var floatHidden: Boolean by Preference("floatHidden", false)
    var floatMinimized: Boolean by Preference("floatMinimized", false)
    var isPermissionDenied: Boolean by Preference("isPermissionDenied", false)
    var isRationaleShown: Boolean by Preference("isRationaleShown", false)
    var recordingType: Int by Preference("recordingType", 0)
    var transcribeIndex: Int by Preference("transcribeIndex", 0)
    var transcribeLastUsed: Long by Preference("transcribeLastUsed", 0L)
    var transcribeSessionUsed: Long by Preference("transcribeSessionUsed", 0L)
    var startTimes: Int by Preference("startTimes", 0)
    var upgradeDialogRecord: String by Preference("upgradeDialogRecord", "")
    var logPriority: Int by Preference("logPriority", 0)
    /**
     * Same audioSourceCode key as audioSourceCode and the audioSource property.
     */
    var audioSourceType by Preference("audioSourceCode", 0)
    @get:JvmName("isTranscribeEnabledValue") @set:JvmName("isTranscribeEnabledValue")
    var isTranscribeEnabled by Preference("transcribe", true)
    /**
     * Read-only view of keepScreenOnFlag, the same key isKeepScreenOn reads.
     */
    val keepScreenOn by keepScreenOnFlag

    fun current() = getRecordingMode()
    fun autoStartRecordMode() = getRecordingMode()
    /**
     * Converts by constant name, so the two enums must keep matching names or valueOf throws
     * IllegalArgumentException.
     */
    fun autoStartMode() = AutoStartMode.valueOf(getRecordingMode().name)
    fun isTipClosed() = b("tipClosed")
    fun notificationPromptEnabled() = b("notificationPrompt", true)
    fun isSystemGainEnabled() = isGainEnabled()
    fun isEchoCancelerEnabled() = isEchoCancellationEnabled()
    fun isNoiseSuppressorEnabled() = isNoiseSuppressionEnabled()
    fun isBluetoothScoEnabled() = isBluetoothEnabled()
    fun isBluetoothRecord() = bluetoothRecording
    /**
     * Writes false, so isTileRefreshPending reads false afterwards.
     */
    fun handleTileRefresh() = mmkv.encode("tileRefresh", false)
    fun isTileRefreshPending() = b("tileRefresh")
    fun shouldShowTileTip() = showTileTip
    fun lastRestoreTime() = l("lastRestoreTime")
    fun setApp(value: String) = mmkv.encode("app", value)
    fun getFlag() = b("flag2")
    fun setFlag(v: Boolean) = mmkv.encode("flag2", v)
    fun getFileNameFormat() = mmkv.decodeString("fileNameFormat", "") ?: ""
    fun getModeTitle(mode: Int, context: Context?) = modeTitle(mode, context)
    fun isBannerForced() = b("bannerForced")
    fun getFullAdMode() = i("fullAdMode")
    fun getStartMode() = i("startMode")
    fun getResumeMode() = i("resumeMode")
    fun isAskFileName() = b("askFileName")
    fun recordFormat() = format
    fun skipPermissionPrompts() = b("skipPermissionPrompts")
    fun languageCode() = languageCode
    fun saveDir() = recordPath
    fun rateCount() = i("rateCount")
    fun isRateEnabled() = !ratePromptDisabled
    fun internalAudioSource() = audioSource
    fun getImportCount() = i("importCount")
    fun setImportCount(v: Int) = mmkv.encode("importCount", v)
    fun setTranscribedId(id: String) = mmkv.encode("transcribedId", id)
    fun transcribeUsed() = usedTranscribeTime
    fun transcribeReserve() = l("transcribeReserve")
    fun updateStartTimes(v: Int) { startTimes = v }
    /**
     * Same fileNameMode key and default 1 as currentQuality.
     */
    fun fileNameMode() = i("fileNameMode", 1)
    fun isFirstRecord() = firstRecord
    fun isAutoGain() = isGainEnabled()
    fun isDriveEnabled() = isSyncEnabled()
    fun isFloatWindowEnabled() = b("floatWindow")
    fun isMarkVibrate() = b("markVibrate", true)
    fun isNoiseReduction() = isNoiseSuppressionEnabled()
    fun isRecoverEnabled() = isRestoreEnabled
    fun isSkipSilence() = b("skipSilence")
    fun quality() = format
    fun lastLanguagePair() = transcriptionLanguage
    /**
     * The raw savedRecordMode number, read through recordModeCode.
     */
    fun recordMode() = recordModeCode
    fun saveMode() = i("saveMode")
    fun stopReason() = i("stopReason")
    var lastBackUpTime by Preference("lastBackUpTime", 0L)
    var backedUpTime by Preference("backedUpTime", "")
    var recordingsFolderPath by Preference("recordingsFolderPath", "")
    var folderPickerUsed by Preference("folderPickerUsed", false)
    var shareLinkList by Preference("shareLinkList", "")
    var driveDownloadEnabled by Preference("driveDownloadEnabled", true)
    var timerDurationMillis by Preference("timerDurationMillis", 0L)
    var saveRecordingsFolder get() = recordPath; set(v) { recordPath = v }
    @get:JvmName("savePathValue") val savePath get() = recordPath
    val saveDirectory get() = recordPath
    fun setRateState(v: Int) = setRatePopupState(v)
    var playGuideStep by Preference("playGuideStep", 0)
    var skipDiscardNoiseAsk by Preference("skipDiscardNoiseAsk", false)
    var feedbackPromptState by Preference("feedbackPromptState", 0)
    var sortBy by Preference("sortBy", 0)
    var lastUploadTime by Preference("lastUploadTime", 0L)
    var bgmExportCount by Preference("bgmExportCount", 0)
    fun saveDirectory() = recordPath
    fun getHomePage() = i("homePage")
    fun setHomePage(page: Int) = mmkv.encode("homePage", page)
    fun isFourPageMode() = b("fourPageMode")
    /**
     * True for the default homePage 0.
     */
    fun isRecorderMode() = getHomePage() == 0
    var elapsedTimeMs by Preference("elapsedTimeMs", 0L)
    var totalTimeMs by Preference("totalTimeMs", 0L)
    var sumTimeMs by Preference("sumTimeMs", 0L)
    var segmentOne by Preference("segmentOne", 0L)
    var segmentTwo by Preference("segmentTwo", 0L)
    var segmentThree by Preference("segmentThree", 0L)
    var isOptionEnabled by Preference("pauseOnCall", true)
    var signedOut by Preference("signedOut", false)
    var firstRestore by Preference("firstRestore", false)
    var firstBackup by Preference("firstBackup", false)
    var autoSync by Preference("autoSync", false)
    /**
     * Read from the vipSubConfig and confirmed keys on each access, both false by default.
     */
    val isVipSubConfig get() = b("vipSubConfig")
    val isConfirmed get() = b("confirmed")
    fun currentBanner() = bannerIndex.getValue(this, null)
    fun applyBanner(index: Int) = bannerIndex.setValue(this, null, index)
    fun refreshNotification(enabled: Boolean) = showNotificationFlag.setValue(this, null, enabled)
}
