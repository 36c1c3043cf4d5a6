/*
 * Rebuilds the ordered tag state each time the combined database-and-version flow emits. From the
 * tag list in the received Pair it drops the first five entries, removes names that TagNameChecker
 * marks as excluded, and removes repeated names. It takes the order references from the
 * TagOrderManager snapshot once that is loaded; before that it parses them from settings JSON, or
 * builds and persists a default if they are absent or unreadable. It then stores a snapshot that
 * pairs those references with an id-to-tag map, marks the manager loaded, publishes a new
 * TagStateManager order state with a bumped version, and flags the tags as ready. The version half
 * of the Pair is not read.
 */
package voicerecorder.audiorecorder.voice.tag;

import checker.TagNameChecker;

import common.JsonHelper;
import threads.ThreadUtils;

import app.audio.chunk.TagEntity;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.Settings2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.TagStateManager$initBuiltInTagsByConfig$1$3", f = "TagStateManager.kt", l = {}, m = "invokeSuspend")
public final class SetupTagOrderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The (tag list, version) Pair for this run, set by create.
    public Object L$0;

    public SetupTagOrderCoroutine() {
        super(0);
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each emission gets its own instance carrying its Pair; arity 2 covers the Pair and the
        // continuation.
        SetupTagOrderCoroutine setupTagOrderCoroutine = new SetupTagOrderCoroutine(2, continuation);
        setupTagOrderCoroutine.L$0 = obj;
        return (Continuation<Unit>) (Continuation) setupTagOrderCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetupTagOrderCoroutine) (Object) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List tagList = (List) ((Pair) L$0).getFirst();
        int size = tagList.size();
        boolean isMainThread = ThreadUtils.isMainThread();
        String message = "TagStateManager getTotalTagList tagList size:" + size + " " + tagList + " isMainThread=" + isMainThread;
        LogUtils2.debug(message);
        LogUtils2.debug("builtInReverseMap = " + PresetTag.tagsByName);
        // Skip the first five entries of the list.
        int totalSize = tagList.size();
        // Example: 8 tags give remaining 3 and indices 5 to 7; 6 tags give only the last one; 5 or
        // fewer give an empty list.
        int index = 5;
        int remaining = totalSize - 5;
        Iterable remainingTags;
        if (remaining <= 0) {
            remainingTags = EmptyList.INSTANCE;
        } else if (remaining == 1) {
            remainingTags = CollectionsKt.listOf(CollectionsKt.last(tagList));
        } else {
            ArrayList list = new ArrayList<>(remaining);
            // RandomAccess lists are copied by index and other lists by a list iterator starting
            // at 5; both copy the same tail in order.
            if (tagList instanceof RandomAccess) {
                int listSize = tagList.size();
                for (; index < listSize; index++) {
                    list.add(tagList.get(index));
                }
            } else {
                Iterator iterator = tagList.listIterator(5);
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
            }
            remainingTags = list;
        }
        ArrayList filteredTags = new ArrayList<>();
        for (Object item : remainingTags) {
            // Tags whose name TagNameChecker reports as excluded are dropped; the rest keep their
            // list order.
            if (!TagNameChecker.check(((TagEntity) item).name).isExcluded()) {
                filteredTags.add(item);
            }
        }
        // Keep only the first tag for each name.
        HashSet seenNames = new HashSet<>();
        ArrayList distinctTags = new ArrayList<>();
        for (Object item : filteredTags) {
            if (seenNames.add(((TagEntity) item).name)) {
                distinctTags.add(item);
            }
        }
        TagOrderManager tagOrderManager = TagStateManager.tagOrderManager;
        // Before the first load, references come from settings; later runs reuse the references
        // already held in the state flow and do not read settings again.
        boolean initialized = tagOrderManager.getLoaded();
        // Fixed ids of the built-in tags: -2 for the fixed tag and -3 to -7 for the five presets;
        // -1 appears only in the default order list.
        Long fifthPresetId = -7L;
        Long fourthPresetId = -6L;
        Long thirdPresetId = -5L;
        Long secondPresetId = -4L;
        Long firstPresetId = -3L;
        Long fixedTagId = -2L;
        MutableStateFlow orderStateFlow = tagOrderManager.getState();
        TagOrderManager.TagReferences references;
        if (!initialized) {
            Object parsed;
            try {
                Settings2 settings = Settings2.INSTANCE;
                Class<TagOrderManager.TagReferences> referencesClass = TagOrderManager.TagReferences.class;
                KProperty<Object> property = Settings2.delegatedProperties[153];
                parsed = (TagOrderManager.TagReferences) JsonHelper.INSTANCE.fromJson(referencesClass, (String) Settings2.tagReferencesDelegate.getValue(settings, property));
            } catch (Throwable e) {
                // Any exception from reading or parsing becomes a failure result, which the next
                // line maps to null so that the default order is built.
                parsed = ResultKt.createFailure(e);
            }
            // Valid stored references are used as they are and are not persisted again.
            references = (TagOrderManager.TagReferences) (parsed instanceof Result.Failure ? null : parsed);
            if (references == null) {
                // No stored order: build one from the built-in ids and the remaining tags, then persist it.
                Iterable builtInIds = CollectionsKt.<Long>listOf(new Long[]{-1L, fixedTagId, firstPresetId, secondPresetId, thirdPresetId, fourthPresetId, fifthPresetId});
                ArrayList<TagOrderManager.TagReference> builtInReferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(builtInIds, 10));
                int position = 0;
                for (Object item : builtInIds) {
                    int nextPosition = position + 1;
                    // position turns negative only if the int count overflows, and the Kotlin
                    // helper then throws.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    long longValue = ((Number) item).longValue();
                    // Built-in references get positions 0 to 6 for ids -1 to -7, in that order.
                    builtInReferences.add(new TagOrderManager.TagReference(position, longValue));
                    position = nextPosition;
                }
                // The first argument is the list size, which is 7 here.
                TagOrderManager.TagReferences defaultReferences = new TagOrderManager.TagReferences(builtInReferences.size(), builtInReferences);
                ArrayList tagReferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distinctTags, 10));
                int tagPosition = 0;
                for (Object item : distinctTags) {
                    int nextTagPosition = tagPosition + 1;
                    if (tagPosition < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    TagEntity tagEntity = (TagEntity) item;
                    // Custom tags are numbered upward from defaultReferences.getNextUsableId() in
                    // list order; for example, two tags take that value and the one after it.
                    tagReferences.add(new TagOrderManager.TagReference(defaultReferences.getNextUsableId() + tagPosition, tagEntity.id));
                    tagPosition = nextTagPosition;
                }
                // The new counter is nextUsableId plus the number of custom tags, and its data
                // lists the custom references ahead of the built-in ones.
                references = new TagOrderManager.TagReferences(defaultReferences.getNextUsableId() + tagReferences.size(),
                        CollectionsKt.plus(tagReferences, defaultReferences.getData()));
                references.persistent();
            }
        } else {
            references = ((TagOrderManager.TagSnapshot) orderStateFlow.getValue()).getReferences();
        }
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(distinctTags, 10));
        int initialCapacity = mapCapacity < 16 ? 16 : mapCapacity;
        // LinkedHashMap keeps the order of distinctTags; the capacity is the Kotlin map capacity
        // for that many entries, but never below 16.
        LinkedHashMap customTags = new LinkedHashMap<>(initialCapacity);
        for (TagEntity tagEntity : (ArrayList<TagEntity>) distinctTags) {
            // Keyed by database id, each with a CustomTag built from the entity's name.
            customTags.put(tagEntity.id, new CustomTag(tagEntity.name));
        }
        Pair[] builtInTags = new Pair[6];
        FixedTag fixedTag = FixedTag.INSTANCE;
        Pair fixedTagPair = new Pair<>(fixedTagId, fixedTag);
        PresetTag.FirstPresetTag firstPreset = PresetTag.FirstPresetTag.INSTANCE;
        Pair firstPresetPair = new Pair<>(firstPresetId, firstPreset);
        PresetTag.SecondPresetTag secondPreset = PresetTag.SecondPresetTag.INSTANCE;
        Pair secondPresetPair = new Pair<>(secondPresetId, secondPreset);
        PresetTag.ThirdPresetTag thirdPreset = PresetTag.ThirdPresetTag.INSTANCE;
        Pair thirdPresetPair = new Pair<>(thirdPresetId, thirdPreset);
        PresetTag.FourthPresetTag fourthPreset = PresetTag.FourthPresetTag.INSTANCE;
        Pair fourthPresetPair = new Pair<>(fourthPresetId, fourthPreset);
        PresetTag.FifthPresetTag fifthPreset = PresetTag.FifthPresetTag.INSTANCE;
        Pair fifthPresetPair = new Pair<>(fifthPresetId, fifthPreset);
        builtInTags[0] = fixedTagPair;
        builtInTags[1] = firstPresetPair;
        builtInTags[2] = secondPresetPair;
        builtInTags[3] = thirdPresetPair;
        builtInTags[4] = fourthPresetPair;
        builtInTags[5] = fifthPresetPair;
        // MapsKt.plus lets the six built-in entries win if a custom tag uses one of the ids -2 to
        // -7.
        Map allTags = MapsKt.plus(customTags, MapsKt.mapOf(builtInTags));
        TagOrderManager.TagSnapshot orderState = new TagOrderManager.TagSnapshot(references, allTags);
        // The snapshot is published before setLoaded(true), so the next run that sees loaded reads
        // its references from this snapshot.
        orderStateFlow.setValue(orderState);
        tagOrderManager.setLoaded(true);
        MutableStateFlow tagsState = TagStateManager.INSTANCE.getTagOrderState();
        String previousMessage = "setupTagsWithOrder previous = " + ((TagStateManager.TagOrderState) tagsState.getValue()).getOrders();
        LogUtils2.info(previousMessage);
        LogUtils2.info("setupTagsWithOrder new = " + tagOrderManager.getAudioTagsWithReferences());
        // LinkedHashSet keeps the order from getAudioTagsWithReferences and drops duplicates; the
        // version is the previous one plus one (4 becomes 5), so observers get a new value even
        // when the set is unchanged.
        tagsState.setValue(new TagStateManager.TagOrderState(new LinkedHashSet<>(tagOrderManager.getAudioTagsWithReferences()), ((TagStateManager.TagOrderState) tagsState.getValue()).getVersion() + 1));
        MutableStateFlow isOrderPending = TagStateManager.isUpdating;
        Boolean trueValue = Boolean.TRUE;
        // Clears isUpdating only if it is currently true; a false value is left as it is.
        isOrderPending.compareAndSet(trueValue, Boolean.FALSE);
        MutableStateFlow isTagsReady = TagStateManager.isDbReady;
        // Set on every run, not just the first one.
        isTagsReady.setValue(trueValue);
        return Unit.INSTANCE;
    }

    public SetupTagOrderCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
