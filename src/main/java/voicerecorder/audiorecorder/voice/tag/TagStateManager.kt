/*
 * Holds the app-wide tag state: the built-in tag list, the order of all tags and the tag currently
 * selected. initTags reads every tag row and passes it to syncBuildInTags, which picks a locale,
 * stores the built-in list in Settings2 and then, on an IO coroutine, sets isDbReady and adds each
 * built-in name. The suspend operations (addTag, updateTagOrder, loadTagsWithReferences,
 * deleteTag) first wait for isDbReady, so they cannot run before that sync. Each change to
 * tagOrderManager's snapshot is followed by a new tagOrderState whose version is one higher, and
 * that is what collectors of totalTagOrderedList receive.
 */
package voicerecorder.audiorecorder.voice.tag

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.Keep
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.ContextProvider
import common.JsonHelper
import app.audio.chunk.TagEntity
import java.util.LinkedHashSet
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.adapter.BundleCueDecoder.Companion.logDebugMessage
import app.tag.management.AudioCountByTagWithReference
import app.util.AdSupportUtil
import app.clicks.AppState
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

object TagStateManager {

    /**
     * Saved as JSON in Settings2.buildInTags. tags holds the built-in names followed by the
     * localized "regular" label, and version is written as 1.
     */
    @Keep
    class BuildInTags(
        val tags: List<String>,
        val version: Int,
        val language: String?,
        val region: String,
    )

    /**
     * Stays null until syncBuildInTags sets it from Settings2 or from the tag rows.
     */
    val buildInTagsState: MutableStateFlow<BuildInTags?> = MutableStateFlow(null)

    private val scope = CoroutineScope(Dispatchers.IO)

    @JvmField val isInitialized = MutableStateFlow(false)
    /**
     * Gate for the suspend methods. It is set to true inside syncBuildInTags' coroutine, so if
     * initTags finds no tag rows, callers keep waiting.
     */
    @JvmField val isDbReady = MutableStateFlow(false)
    @JvmField val version = MutableStateFlow(0)

    /**
     * Exceptions thrown here are not passed to the caller. Example: nothing is saved and the rows
     * are A, B, C, D, E, F. A, B, C, D and E are taken, and each locale whose custom_tag_selection
     * text equals B supplies the locale and its "regular" label. The result is BuildInTags([A, B,
     * C, D, E, regular], 1, language, country).
     */
    fun syncBuildInTags(tags: List<TagEntity>) {
        try {
            val savedBuildInTags = try {
                JsonHelper.fromJson(BuildInTags::class.java, Settings2.buildInTags)
            } catch (_: Throwable) {
                null
            }
            val builtInTags = tags.take(5)
            val language = savedBuildInTags?.language
            // language is also null when the saved JSON is missing or fails to parse. With no
            // rows, the saved value, which may be null, is used as it is.
            if (language == null && builtInTags.isNotEmpty()) {
                val firstTranslatable = builtInTags.getOrNull(1)
                var locale = Locale.getDefault()
                var regular = try {
                    ContextProvider.getContext().getString(R.string.regular)
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                    // Falls back to the resource id's number as text.
                    R.string.regular.toString()
                }
                // The last locale whose translation matches the second tag wins
                LocaleUtils.localeEntries.forEach {
                    val localizedContext = localizedContext(App.getInstance(), it.locale)
                    if (localizedContext != null && localizedContext.getString(R.string.custom_tag_selection) == firstTranslatable?.name) {
                        locale = it.locale
                        regular = localizedContext.getString(R.string.regular)
                        return@forEach
                    }
                }
                val allTagNames = builtInTags.map { it.name }
                val newBuildInTags = BuildInTags(allTagNames + regular, 1, locale.language, locale.country)
                buildInTagsState.value = newBuildInTags
                Settings2.buildInTags = JsonHelper.gson().toJson(newBuildInTags)
            } else {
                buildInTagsState.value = savedBuildInTags
            }
            // A null value here skips both the tag mapping and the DB gate.
            buildInTagsState.value?.also { buildInTags ->
                initBuiltInTagsByConfig(buildInTags)
                scope.launch {
                    if (!isDbReady.value) {
                        // The gate is opened before the adds because addTag waits on it. addTag
                        // skips names that tagOrderManager already holds, so repeated syncs do not
                        // add duplicates.
                        isDbReady.value = true
                    }
                    buildInTags.tags.forEach { tag -> addTag(tag) }
                }
            }
        } catch (exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /** Maps the built-in tags' stored names to their tags, then keeps the tag order in step with the tag rows. */
    fun initBuiltInTagsByConfig(buildInTags: BuildInTags) {
        scope.launch(block = InitBuiltInTagsCoroutine(buildInTags, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Works on a copy of the app configuration, so the app's own resources keep their locale.
     */
    fun localizedContext(app: App, locale: Locale): Context? {
        val config = Configuration(app.resources.configuration)
        config.setLocale(locale)

        return app.createConfigurationContext(config)
    }

    /**
     * Queries the tag table synchronously on the calling thread.
     */
    fun initTags() {
        if (isInitialized.value) return

        (AppDataBase.instance.getFifthDao().listAll() as List<TagEntity>).takeIf { it.isNotEmpty() }
            ?.run(TagStateManager::syncBuildInTags)
    }

    @JvmField val tagOrderManager = TagOrderManager()

    @JvmField val isUpdating = MutableStateFlow(false)
    /**
     * Starts as PresetTag.DefaultTag, and resetCurrentTag returns to it.
     */
    private val _currentTagState = MutableStateFlow<Tag>(PresetTag.DefaultTag)
    @JvmField val currentTagState = _currentTagState


    /**
     * The JvmName keeps the property getter from clashing on the JVM with the getCurrentTag()
     * function.
     */
    @get:JvmName("currentTagValue") val currentTag: Tag
        get() = _currentTagState.value

    fun getCurrentTag() = currentTag


    fun setCurrentTag(tag: Tag) {
        _currentTagState.value = tag
    }

    fun resetCurrentTag() {
        setCurrentTag(PresetTag.DefaultTag)
    }

    /**
     * Empty names and names that already parse to a known tag are ignored. A preset tag gets its
     * id from TagTypeIds. A custom tag is first inserted as a row, and its id comes from
     * getSizeById. Both paths republish the order with the version raised by one.
     */
    suspend fun addTag(tag: String) {
        isDbReady.first { it }
        if (tag.isEmpty()) return
        val parsedTag = AdSupportUtil.parseTag(tag)
        if (tagOrderManager.containsTag(parsedTag)) return
        isUpdating.value = true

        if (parsedTag is PresetTag) {
            tagOrderManager.addTag2(
                TagOrderManager.TagTypeIds.getTagTypeId(parsedTag),
                parsedTag
            )
            tagOrderState.value =
                TagOrderState(
                    LinkedHashSet(tagOrderManager.getAudioTagsWithReferences()),
                    tagOrderState.value.version + 1
                )

            // The postfix increment passes the old value: with version at 3, AppState receives 3
            // and version becomes 4.
            AppState.updateAudioVersion(version.value++)
        } else {
            val newTagId = AppDataBase.instance.getFifthDao().insert(
                TagEntity(name = tag)
            )
            tagOrderManager.addTag2(
                AppDataBase.instance.getFifthDao().getSizeById(newTagId),
                parsedTag
            )
            tagOrderState.value =
                TagOrderState(
                    LinkedHashSet(tagOrderManager.getAudioTagsWithReferences()),
                    tagOrderState.value.version + 1
                )
        }
    }

    /**
     * Keeps the same tag map and replaces the reference list with newOrder's references in the
     * given order, then persists it. tagOrderState is not republished here; only version changes.
     */
    suspend fun updateTagOrder(newOrder: List<AudioCountByTagWithReference>) {
        isDbReady.first { it }
        val newb = tagOrderManager.state.value.references.copy(data = newOrder.map {
            it.reference
        })
        tagOrderManager.state.value =
            TagOrderManager.TagSnapshot(newb, tagOrderManager.state.value.audioTags)
        tagOrderManager.state.value.references.persistent()
        version.value++
    }

    class TagOrderState(
        val orders: LinkedHashSet<TagOrderManager.AudioTagWithReference>, val version: Int,
    )

    val tagOrderState = MutableStateFlow<TagOrderState>(
        TagOrderState(LinkedHashSet(), 0)
    )

    /**
     * Returns tagOrderState directly once both flags are set. Otherwise it returns a cold flow
     * that waits for isDbReady and then mirrors tagOrderState.
     */
    val totalTagOrderedList: Flow<TagOrderState>
        get() {
            logDebugMessage("", "", LogUtils2)
            return if (isDbReady.value && isInitialized.value) tagOrderState else flow {
                logDebugMessage("", "", LogUtils2)
                isDbReady.first { it }
                logDebugMessage("", "", LogUtils2)
                emitAll(tagOrderState)
            }
        }

    /**
     * The default tag's name is built in the locale whose language and country match the stored
     * built-in locale. When none matches, the given context is used. A null tag never equals that
     * name and is not parsed, so it yields false.
     */
    fun isSelectedTag(context: Context, tag: String?): Boolean {
        val buildInTagTranslated = buildInTagsState.value?.language?.let { language ->
            buildInTagsState.value?.region?.let { region ->
                run {
                    val selectedLocaleAndTag = LocaleUtils.localeEntries.firstOrNull {
                        it.locale.language == language && it.locale.country == region
                    }
                    val selectedLocale = selectedLocaleAndTag?.locale
                    if (selectedLocaleAndTag != null && selectedLocale != null) {
                        val localizedContext = localizedContext(App.getInstance(), selectedLocale)
                        PresetTag.DefaultTag.getDisplayName(localizedContext ?: context)
                    } else {
                        PresetTag.DefaultTag.getDisplayName(context)
                    }
                }
            }
        } ?: PresetTag.DefaultTag.getDisplayName(context)

        return if (buildInTagTranslated == tag) true
        else tag != null && AdSupportUtil.parseTag(tag) in tagOrderState.value.orders.map { it.audioTag }
    }

    fun refreshTags() {
        version.value++
    }

    /**
     * Keeping the current name never counts as a duplicate. Renaming "Work" to "Work" is false,
     * but renaming it to an existing tag's name is true.
     */
    fun isDuplicated(tagName: String, newName: String) =
        newName != tagName && tagOrderManager.containsTag(AdSupportUtil.parseTag(newName))

    /**
     * Every count is set to 0, so only the order and references come from here.
     */
    suspend fun loadTagsWithReferences(): List<AudioCountByTagWithReference> {
        isDbReady.first { it }
        return tagOrderManager.getAudioTagsWithReferences().map {
            AudioCountByTagWithReference(AudioCountByTag(it.audioTag, 0), it.idReference)
        }
    }

    /**
     * Returns quietly if the parsed tag is not in the snapshot. Only custom tags lose their DB
     * row; preset tags are only taken out of the order. The new snapshot is persisted and
     * republished before onComplete runs.
     */
    suspend fun deleteTag(name: String, onComplete: (Any?) -> Any?) {
        isDbReady.first { it }
        val tag = AdSupportUtil.parseTag(name)
        val snapshot = tagOrderManager.state.value
        val entry = snapshot.audioTags.entries.firstOrNull { it.value == tag } ?: return
        if (tag is CustomTag) AppDataBase.instance.getFifthDao().deleteTag(name)
        tagOrderManager.state.value =
            TagOrderManager.TagSnapshot(snapshot.references.removeTag(entry.key), snapshot.audioTags - entry.key)
        tagOrderManager.state.value.references.persistent()
        tagOrderState.value =
            TagOrderState(LinkedHashSet(tagOrderManager.getAudioTagsWithReferences()), tagOrderState.value.version + 1)
        // onComplete receives this coroutine's continuation. If it returns COROUTINE_SUSPENDED,
        // deletion resumes only when that continuation is resumed; otherwise it goes on at once.
        suspendCoroutineUninterceptedOrReturn<Any?> { onComplete(it) }
        // Runs after the callback, so a deleted current tag falls back to the default.
        if (currentTag == tag) resetCurrentTag()
    }

    /**
     * Hands onComplete to RenameTagCoroutine as a suspending callback that receives the
     * continuation, the same way deleteTag does.
     */
    suspend fun renameTag(tag: Tag, newName: String, context: Context, onComplete: (Any?) -> Any?) =
        RenameTagCoroutine(tag, newName, context) { suspendCoroutineUninterceptedOrReturn<Any?> { onComplete(it) } }()

    data class AudioCountByTag(val tag: Tag, val count: Int) {
        // Resolves the display name through the App instance, so the text follows the app's
        // current locale.
        override fun toString(): String {
            return "AudioCountByTag(tag=${
                tag.getDisplayName(App.getInstance())
            }, count=$count " + "isBuiltInTag = ${tag.isBuiltIn})"
        }
    }
}
