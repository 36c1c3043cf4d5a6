/*
 * Sets up built-in tags from a config object once, then keeps the tag order in step with the
 * database. A state machine driven by label first runs a nested coroutineScope and then registers
 * each configured preset tag in the PresetTag lookup maps. It then sets
 * TagStateManager.isInitialized to true and collects the database tag list combined with
 * TagStateManager.version, handing each latest pair to SetupTagOrderCoroutine. The coroutine
 * returns only after that collection completes.
 */
package voicerecorder.audiorecorder.voice.tag;

import app.adapter.BundleCueDecoder;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import lambda.ScopedSuspendLambda;

import text.StringHelper;

import voicerecorder.audiorecorder.voice.room.AppDataBase;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.TagStateManager$initBuiltInTagsByConfig$1", f = "TagStateManager.kt", l = {432, 447}, m = "invokeSuspend")
public final class InitBuiltInTagsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Resume point: 0 before starting, 1 after the nested scope, 2 after collection; any other
    // value is rejected with an exception.
    public int label;
    // Config whose getTags() supplies the names of the built-in tags to register.
    public final TagStateManager.BuildInTags $instance;

    public InitBuiltInTagsCoroutine(TagStateManager.BuildInTags buildInTags, Continuation<? super InitBuiltInTagsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$instance = buildInTags;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitBuiltInTagsCoroutine(this.$instance, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitBuiltInTagsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException(StringHelper.concat("",
                            ""));
                }
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            BundleCueDecoder.logDebugMessage("", "", LogUtils2.INSTANCE);
            // Set before the suspending call so that a resume with label 1 goes straight on to tag
            // registration instead of running the scope again.
            this.label = 1;
            Object scopeResult = CoroutineScopeKt.coroutineScope(new ScopedSuspendLambda(2, null), this);
            if ((scopeResult != coroutineSingletons ? Unit.INSTANCE : scopeResult) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // Register every built-in tag named in the config under its label.
        for (String tag : this.$instance.getTags()) {
            // Names not found in tagsByName are skipped silently; a name seen twice just
            // overwrites the same entries; cachedLabels maps the preset back to the name it was
            // registered under.
            PresetTag presetTag = PresetTag.tagsByName.get(tag);
            if (presetTag != null) {
                PresetTag.tagsByLabel.put(tag, presetTag);
                PresetTag.cachedLabels.put(presetTag, tag);
            }
        }
        String message = "initBuiltInTagsByConfig end " + PresetTag.cachedLabels;
        LogUtils2.debug(message);
        MutableStateFlow isInitialized = TagStateManager.isInitialized;
        Boolean initializedValue = Boolean.TRUE;
        // This is set right after registration and before any database emission is handled, so
        // isInitialized can read true while the order state and isDbReady are still unset.
        isInitialized.setValue(initializedValue);
        // distinctUntilChanged drops database emissions equal to the previous list, so an
        // unchanged list alone does not rerun the setup.
        Flow tagsFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(AppDataBase.instance.getFifthDao().getDatabase());
        MutableStateFlow version = TagStateManager.version;
        BuiltInTagsPairCoroutine pairCoroutine = new BuiltInTagsPairCoroutine(3, null);
        // combine waits until both flows have emitted once, then emits a (list, version) Pair
        // whenever either changes, so bumping the version reruns the setup with the current list.
        Flow combined = FlowKt.combine(tagsFlow, version, pairCoroutine);
        SetupTagOrderCoroutine setupCoroutine = new SetupTagOrderCoroutine(2, null);
        this.label = 2;
        // collectLatest cancels an unfinished SetupTagOrderCoroutine when a newer pair arrives, so
        // only the most recent state is applied; label 2 then lets completion return Unit.
        if (kotlinx.coroutines.flow.FlowKt.collectLatest(combined, setupCoroutine, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}
