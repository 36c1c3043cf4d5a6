package E2

import Ad.TaskRunner
import Ad.DispatchRunnable2

import com.google.common.util.concurrent.ListenableFuture

import androidx.work.impl.utils.futures.AbstractFuture

import E5.FileExporter

import Id.RenameRecordDialog

import androidx.work.impl.constraints.controllers.ConstraintController

import K.ActivityRecreator
import K.TokenAssignRunnable
import K.UnregisterCallbacksRunnable

import Nc.SdkCompat

import R0.FlushEntry

import U0.CountLatch

import W7.BannerLoader
import W7.BannerPoster
import W7.ThreadUtils
import W7.BannerWebHolder

import android.app.Activity
import android.text.Selection
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.Toolbar
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.inmobi.media.A0_2
import com.inmobi.media.na
import com.inmobi.media.z2_2
import com.my.target.E_2

import app.dialog.InputDialogFragment
import app.dialog.SaveRecordDialog

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.PlaybackHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller
import voicerecorder.audiorecorder.voice.view.WaveViewV3
import Md.AudioEntity
import j7.InstallationsStore
import L.ServiceStarter
import m0.FrameScheduler
import m0.RunnableFrameCallback
import p.ActivityInstance
import r2.Logger
import androidx.work.impl.WorkManagerImpl

class ActionRunnable(val target: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val w = target as ConstraintTrackingWorker
                if (w.future.value !is AbstractFuture.Cancellation) {
                    val className = w.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = Logger.get()
                    if (className.isNullOrEmpty()) {
                        logger.error(ConstraintTrackingLogTag.tag, "No worker to delegate to.")
                        w.future.set(ListenableWorker.Result.Failure())
                    } else {
                        w.delegate = w.workerFactory.createWorkerWithDefaultFallback(w.getApplicationContext(), className, w.workerParameters)
                        if (w.delegate == null) {
                            w.future.set(ListenableWorker.Result.Failure())
                        } else {
                            val c = WorkManagerImpl.getInstance(w.getApplicationContext())
                            val v = c.workDatabase.workSpecDao().getWorkSpec(w.id.toString())
                            if (v == null) {
                                w.future.set(ListenableWorker.Result.Failure())
                            } else {
                                val d = ConstraintController(c.trackers, w)
                                d.replaceWorkSpecs(FileExporter.singletonListOf(v))
                                if (d.isConstrained(w.id.toString())) {
                                    try {
                                        val fut: ListenableFuture<ListenableWorker.Result> = w.delegate!!.startWork()
                                        fut.addListener(DispatchRunnable2(1, w, fut), w.getBackgroundExecutor())
                                    } catch (t: Throwable) {
                                        synchronized(w.lock) {
                                            if (w.areConstraintsUnmet) {
                                                w.future.set(ListenableWorker.Result.Retry())
                                            } else {
                                                w.future.set(ListenableWorker.Result.Failure())
                                            }
                                        }
                                    }
                                } else {
                                    w.future.set(ListenableWorker.Result.Retry())
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val dialog = target as RenameRecordDialog
                val binding = dialog.binding
                if (binding != null) {
                    val editText = binding.renameEdit
                    if (editText != null) {
                        voicerecorder.audiorecorder.voice.util.RecorderUtils.showKeyboard(editText)
                    }
                }
            }
            2 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    if (android.os.Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                    } else {
                        val sdk = android.os.Build.VERSION.SDK_INT
                        val isJelly = sdk == android.os.Build.VERSION_CODES.O || sdk == android.os.Build.VERSION_CODES.O_MR1
                        var failed = false
                        if ((isJelly && ActivityRecreator.requestRelaunchActivityMethod == null) || (ActivityRecreator.performStopActivity2ParamsMethod == null && ActivityRecreator.performStopActivity3ParamsMethod == null)) {
                            failed = true
                        }

                        if (!failed) {
                            try {
                                val stack = ActivityRecreator.tokenField.get(activity)
                                if (stack != null) {
                                    val token = ActivityRecreator.mainThreadField.get(activity)
                                    if (token != null) {
                                        val app = activity.getApplication()
                                        val callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                        app.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreator.mainHandler
                                        handler.post(TokenAssignRunnable(callbacks, stack))
                                        try {
                                            if (isJelly) {
                                                ActivityRecreator.requestRelaunchActivityMethod!!.invoke(token, stack, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } catch (th: Throwable) {
                                            handler.post(UnregisterCallbacksRunnable(app, callbacks))
                                            throw th
                                        }
                                        handler.post(UnregisterCallbacksRunnable(app, callbacks))
                                        return
                                    }
                                }
                            } catch (t: Throwable) {
                                // fall through to activity.recreate()
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            3 -> {
                val activity = target as GoogleDriveActivity
                activity.retryPending = false
                if (voicerecorder.audiorecorder.voice.util.RecorderUtils.isActivityAlive(activity) && !voicerecorder.audiorecorder.voice.drive.DriveWorker.isSyncing) {
                    val binding = activity.binding
                    if (binding != null) {
                        val ring = binding.syncIcon
                        if (ring != null) ring.clearAnimation()
                    }
                    activity.showUserEmail()
                }
            }
            4 -> {
                val activity = target as RecordActivity
                voicerecorder.audiorecorder.voice.util.RecorderUtils.showNotice(activity.getString(R.string.toast_long_press_drive_tip), 0, 0, 30, false, false)
            }
            5 -> {
                val activity = target as TrimActivity
                if (voicerecorder.audiorecorder.voice.util.RecorderUtils.isActivityAlive(activity)) {
                    val key = RecorderConfig.defaultPath
                    val entity = activity.audioEntity
                    val pb = AudioEntity(
                        name = entity.name,
                        path = key,
                        extension = entity.extension
                    )
                    activity.player = PlaybackHelper(activity.getHostContext(), pb, 0, activity.playbackCallback)
                }
            }
            6 -> {
                val activity = target as VoiceChangeActivity
                val res = activity.getString(R.string.toast_no_file_to_save)
                voicerecorder.audiorecorder.voice.util.RecorderUtils.showNotice(res, R.drawable.ic_notice_white, 0, 22, false, false)
            }
            7 -> {
                A0_2.a(target as A0_2)
            }
            8 -> {
                na.c(target as na)
            }
            9 -> {
                z2_2.a(target as z2_2)
            }
            10 -> {
                val entry = target as FlushEntry
                entry.pending = true
                entry.flush()
            }
            11 -> {
                val latch = target as CountLatch
                synchronized(latch.lock) {
                    if (latch.shutDown) return@synchronized
                    latch.pendingFlushCount--
                    if (latch.pendingFlushCount <= 0) {
                        if (latch.pendingFlushCount < 0) {
                            val exception = java.lang.IllegalStateException()
                            synchronized(latch.lock) {
                                latch.pendingException = exception
                            }
                        } else {
                            latch.flushInternal()
                        }
                    }
                }
            }
            12 -> {
                val supplier = target as E_2
                if (supplier.o) {
                    supplier.h()
                    supplier.d.setActive(false)
                    supplier.d.reset()
                    supplier.o = false
                }
            }
            13 -> {
                val wv = (target as BannerWebHolder).webView
                if (wv != null) {
                    try {
                        wv.destroy()
                    } catch (t: Throwable) {
                        BannerWebHolder.handleError(t)
                    }
                }
            }
            14 -> {
                val loader = target as BannerLoader
                ThreadUtils.backgroundExecutor.execute(TaskRunner(loader, 15))
            }
            15 -> {
                val poster = target as BannerPoster
                synchronized(poster) {
                    val keys: MutableList<Any> = java.util.ArrayList(poster.tasks.keys)
                    for (key in keys) {
                        (key as Runnable).run()
                    }
                    if (poster.tasks.keys.size > 0) {
                        BannerPoster.handler.postDelayed(poster.tickRunnable, poster.interval)
                    }
                }
            }
            16 -> {
                val activity = target as ActivityInstance
                voicerecorder.audiorecorder.voice.util.RecorderUtils.showNotice(activity.getString(R.string.toast_stop_trim_to_home), R.drawable.ic_notice_white, 0, 20, true, false)
            }
            17 -> {
                val activity = target as BackgroundSoundActivity
                activity.relayoutWaveform()
            }
            18 -> {
                val fs = target as RecyclerViewFastScroller
                when (fs.orientation) {
                    RecyclerViewFastScroller.Orientation.VERTICAL -> {
                        fs.handleView.setX(0f)
                        fs.popupTextView.setX(fs.anchorView.getX() - fs.popupTextView.getWidth())
                    }
                    RecyclerViewFastScroller.Orientation.HORIZONTAL -> {
                        fs.handleView.setY(0f)
                        fs.popupTextView.setY(fs.anchorView.getY() - fs.popupTextView.getHeight())
                    }
                }
                fs.scrollListener.onScrolled(fs.recyclerView, 0, 0)
            }
            19 -> {
                val view = target as WaveViewV3
                var size = Math.min(view.width, view.height) / 2
                if (size < 20) size = 20
                val params = RelativeLayout.LayoutParams(size, size)
                for (index in 0..1) {
                    val circle = View(view.context)
                    params.addRule(13, -1)
                    circle.setBackgroundResource(R.drawable.shape_wave)
                    view.addView(circle, params)
                    circle.setAlpha(0f)
                    view.waveViews[index] = circle
                }
            }
            20 -> {
                val dialog = target as InputDialogFragment
                if (voicerecorder.audiorecorder.voice.util.RecorderUtils.isActivityAlive(dialog.activity)) {
                    voicerecorder.audiorecorder.voice.util.RecorderUtils.showKeyboard(dialog.getInputEditText())
                    Selection.selectAll(dialog.getInputEditText().text)
                }
            }
            21 -> {
                val dialog = target as SaveRecordDialog
                if (voicerecorder.audiorecorder.voice.util.RecorderUtils.isActivityAlive(dialog.activity)) {
                    val binding = dialog.binding
                    if (binding != null) {
                        val edt = binding.saveNameEdit
                        if (edt != null) {
                            voicerecorder.audiorecorder.voice.util.RecorderUtils.showKeyboard(edt)
                        }
                    }
                }
            }
            22 -> {
                (target as InstallationsStore).flush()
            }
            23 -> {
                val outer = (target as FrameScheduler).dispatcher
                val now = android.os.SystemClock.uptimeMillis()
                val s = outer.outer
                val now2 = android.os.SystemClock.uptimeMillis()
                // index loop: callbacks may be added while frames are dispatched
                var index = 0
                while (index < s.callbacks.size) {
                    val def = s.callbacks[index]
                    if (def != null) {
                        val scheduled = s.delayedStartTimes[def]
                        if (scheduled != null) {
                            if (scheduled < now2) {
                                s.delayedStartTimes.remove(def)
                                def.doAnimationFrame(now)
                            }
                        } else {
                            def.doAnimationFrame(now)
                        }
                    }
                    index++
                }
                if (s.listDirty) {
                    var i_ = s.callbacks.size - 1
                    while (i_ >= 0) {
                        if (s.callbacks[i_] == null) s.callbacks.removeAt(i_)
                        i_--
                    }
                    if (s.callbacks.size == 0 && android.os.Build.VERSION.SDK_INT >= 33) {
                        val token = s.scaleListenerHolder.listener
                        SdkCompat.unregisterScaleListener(token)
                        s.scaleListenerHolder.listener = null
                    }
                    s.listDirty = false
                }
                if (s.callbacks.size > 0) {
                    s.frameProvider.choreographer.postFrameCallback(RunnableFrameCallback(s.frameRunnable))
                }
            }
            24 -> {
                val view = target as View
                val imm = ServiceStarter.getSystemService<InputMethodManager>(view.context, InputMethodManager::class.java)
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            25 -> {
                val ll = target as LinearLayout
                val child = ll.getChildAt(0)
                if (child != null) {
                    val mlp = child.getLayoutParams() as? ViewGroup.MarginLayoutParams
                    if ((mlp?.topMargin ?: 0) <= 0 && child.getTop() > 0) {
                        val lp = child.getLayoutParams()
                        if (lp is ViewGroup.MarginLayoutParams) {
                            lp.topMargin = child.getTop()
                            child.setLayoutParams(lp)
                        }
                        ll.setGravity(Gravity.CENTER_HORIZONTAL)
                    }
                }
            }
            else -> {
                val toolbar = target as Toolbar
                var item: MenuItemImpl? = null
                val presenter = toolbar.mExpandedMenuPresenter
                if (presenter != null) item = presenter.mCurrentExpandedItem
                if (item != null) {
                    item.collapseActionView()
                }
            }
        }
    }
}
