package app.update

import app.analytics.PlaybackListener

import app.banner.BannerElement
import app.banner.MergeInputFile
import app.banner.PlaybackHelper

import app.codec.CodecInfo
import app.codec.CodecSelector

import app.components.DependencyContainer
import app.components.DependencyFactory
import app.components.QualifiedType

import app.dispatch.DispatchFunction1

import app.handler.BannerHandler

import app.insets.InsetsCompat
import app.insets.InsetsListener

import app.logdispatch.LogDispatcher

import app.logging.LogEvent
import app.logging.LogListener
import app.logging.LoggingListener

import app.media.PlayerEvents
import app.media.TrackFormat

import app.mediautil.ListenerGroup
import app.mediautil.ValueConsumer

import app.settings.AppSettings

import app.sqlite.SqliteOpenHelper
import app.sqliteframework.FrameworkOpenHelper

import app.values.ValueSnapshot

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.my.target.X_2
import com.my.target.t_2
import com.un4seen.bass.BASS

import ads.loader.AdUtils

import voicechanger.basseffect.AudioPlayer
import voicechanger.basseffect.PlaybackCompletionJob
import voicechanger.basseffect.VoiceChangerPlayer

import ltd.sd.common.core.activity.PolicyActivity

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity

class UpdateCallbackAdapter(val target: Any, val kind: Int) : OnFailureListener, ValueConsumer<Any?>, LogListener, ListenerGroup.Event<Any?>, InsetsListener, CodecSelector.ScoreProvider<Any?>, com.my.target.a_2.b_2, OnSuccessListener<Any?>, X_2.b_2, BASS.SYNCPROC, DependencyFactory<Any?>, SuccessContinuation<Any?, Any?>, SqliteOpenHelper.Factory {
    constructor(eventInfo: PlaybackListener.EventInfo, target: Any, timestamp: Long) : this(target, 7)

    override fun onFailure(e: Exception) {
        val callback: CallbackSetter = this.target as CallbackSetter
        val app: App? = UpdateManagerHelper.app
        UpdateManagerHelper.logDebug("check update fail: " + e)
        callback.setCallback(null)
    }

    override fun accept(t: Any?) {
        (this.target as AppSettings.Receiver).receive(t as ValueSnapshot)
    }

    override fun onSuccess(result: Any?) {
        (this.target as DispatchFunction1).invoke(result)
    }

    override fun then(parent: Any?): Task<Any?> {
        val snapshot = parent as com.google.firebase.remoteconfig.internal.b_2
        return Tasks.forResult(this.target as com.google.firebase.remoteconfig.internal.c_2.a_2)
    }

    override fun k(ref: BannerElement, parser: MergeInputFile) {
        (this.target as BannerHandler).handle(ref as PlaybackHelper, parser)
    }

    override fun score(prefs: Any?): Int {
        val handle: CodecInfo = prefs as CodecInfo
        val format: TrackFormat = this.target as TrackFormat
        val preference: String? = format.sampleMimeType
        val action: String? = handle.mimeType
        // 1 only when the codec's MIME type matches the format and the codec supports it
        return if ((action == preference || action == CodecSelector.alternativeMimeType(format)) && handle.supportsFormat(format, false)) 1 else 0
    }

    override fun create(location: SqliteOpenHelper.Configuration): SqliteOpenHelper {
        val context: Context = this.target as Context
        val callback: SqliteOpenHelper.Callback = location.callback
        val name: String? = location.name
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    override fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val app: Any = this.target
        when (this.kind) {
            6 -> {
                var context: Int = DiscountSubscribeActivity.INITIAL_STATE
                val instance: ConstraintLayout = app as ConstraintLayout
                // the bottom of the insets of type 2 becomes the bottom padding
                instance.setPadding(instance.getPaddingLeft(), instance.getPaddingTop(), instance.getPaddingRight(), insets.impl.getInsets(2).bottom)
                return insets
            }
            else -> return PolicyActivity.applyInsets(app as PolicyActivity, view, insets)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val obj: Any = this.target
        when (this.kind) {
            4 -> return (value as PlayerEvents.Listener).onCues(obj as List<Nothing>)
            else -> {
                value as PlaybackListener
                return
            }
        }
    }

    override fun provide(currentStreamForChannel: DependencyContainer): Any? {
        return RemoteConfigRegistrar.a(this.target as QualifiedType, currentStreamForChannel)
    }

    override fun handleEvent(event: LogEvent) {
        val obj: LogDispatcher = this.target as LogDispatcher
        synchronized(obj) {
            if (obj.listener is LoggingListener) {
                obj.pendingEvents.add(event)
            }
            obj.listener.handleEvent(event)
        }
    }

    override fun a(isHttps: Boolean) {
        val adView: t_2 = this.target as t_2
        // only null checks, nothing else is done with these values
        if (isHttps) {
            adView.e.a.javaClass
        } else {
            adView.javaClass
        }
    }

    override fun SYNCPROC(handle: Int, length: Int, flags: Int, ptr: Any?) {
        val voiceChanger: VoiceChangerPlayer = this.target as VoiceChangerPlayer
        voiceChanger.playbackState = AudioPlayer.PlaybackState2.Completed
        AdUtils.asyncDeferredOptional(voiceChanger.scope, null, null, PlaybackCompletionJob(voiceChanger, null), 3)
    }
}
