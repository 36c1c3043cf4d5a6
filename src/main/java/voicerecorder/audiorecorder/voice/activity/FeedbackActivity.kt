/*
 * Shows a feedback form where the user picks reasons from six fixed categories and types a
 * message, then turns the submission into a report handed to a background mail task. initViews
 * builds the FeedbackConfig and installs a FeedbackCallback on the feedback view. On submit, that
 * callback logs events per reason, assembles version, device, memory, locale and time zone text,
 * gathers file paths from two log directories plus any attached photos, and runs FeedbackMailTask
 * on a shared pool. initData links a global layout listener to KeyboardListener so the content's
 * bottom margin follows a reported progress value. createContentView sets binding, and the other
 * methods return early while it is null; companion flags hold state shared by every instance.
 */
package voicerecorder.audiorecorder.voice.activity

import B6.StringDecoder
import app.adapter.BundleCueDecoder as MailCallback
import helpers.TagHelper as TagUtils
import app.feedback.BindingAction
import app.dispatch.StartupInvoker
import C8.StringIndexUtil
import voicerecorder.audiorecorder.voice.util.PathUtils
import model.FeedbackConfig
import model.ReasonItem
import callback.FeedbackCallback
import app.feedback.FeedbackMailTaskHolder
import app.lambda.LambdaDispatcher
import app.feedback.PermissionHelper
import app.feedback.ReasonListTask
import app.listeners.BackgroundTask
import app.color.FontLoader
import adbase.AdExcluded as ActivityMarker
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.text.format.Formatter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseActivity
import app.dialog.FeedbackDialog
import verify.ActivityVerifier
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import java.util.concurrent.Executors
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityFeedbackBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.ErrorToastMessages
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.CrashHandler
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.FeedbackMailTask
import voicerecorder.audiorecorder.voice.util.ConstantHolder
import voicerecorder.audiorecorder.voice.util.LayoutListener
import voicerecorder.audiorecorder.voice.util.ProgressState
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * Activity hosting the feedback form; the two companion flags are static, so values written by one
 * instance are seen by later ones.
 */
@ActivityMarker
class FeedbackActivity : BaseActivity() {
    /**
     * Set only in createContentView; nullable so each lifecycle method can stop with an early
     * return when no view was created.
     */
    @JvmField
    var binding: ActivityFeedbackBinding? = null

    /**
     * Builds the reason list and config, then wires the feedback view; if binding is null the
     * config is built but never attached and no callback is installed.
     */
    override fun initViews() {
        // 1. 准备默认的反馈选项列表
        val reasonList = ArrayList<ReasonItem>()
        reasonList.add(ReasonItem(getString(R.string.voice_memo_s_category_eo)))
        reasonList.add(ReasonItem(getString(R.string.voice_memo_s_category_sv)))
        reasonList.add(ReasonItem(getString(R.string.voice_memo_s_category_vv)))
        reasonList.add(ReasonItem(getString(R.string.voice_memo_s_category_da)))
        reasonList.add(ReasonItem(getString(R.string.voice_memo_s_category_ai)))
        reasonList.add(ReasonItem(getString(R.string.voice_memo_s_category_ot)))

        // 2. 使用Builder模式构建FeedbackConfig
        val config = FeedbackConfig.Builder().apply {
            backgroundColorRes = R.color.color_101012_EDEFF4
            // The callback's hasMinimumLength also hard-codes 6, so changing this value alone does
            // not change what the submit check accepts.
            minContentLength = 6

            // 设置各种颜色资源
            itemTextColorRes = R.color.color_FFFFFF_23242A
            itemSelectedBackgroundRes = R.color.white
            useRippleEffect = true
            iconSizeMultiplier = 1.0f
            submitBtnRadius = resources.getDimension(R.dimen.dp_8)
            selectedBackgroundRes = R.drawable.selector_btn_ok
            selectedTextColorRes = RecorderUtils.getDimensionPixels(R.dimen.dp_2, this@FeedbackActivity)
            editHintTextColorRes = R.color.color_6D7183_E8EBF1
            editHintStringRes = R.string.voice_memo_s_ai0
            selectedItemEditTextBgRes = FontLoader.load(R.font.lato_black, App.getAppContext())
            normalItemEditTextBgRes = FontLoader.load(R.font.lato_black, App.getAppContext())
            itemTypeface = FontLoader.load(R.font.lato_black, App.getAppContext())
            submitBtnTextColorRes = R.color.color_FFFFFF_23242A
            enableVibration = true
            enableCameraPermissionCheck = false

            // 设置颜色资源
            defaultActivityBackgroundRes = R.color.color_23242A_FFFFFF
            defaultBackgroundRes = R.color.color_FFFFFF_23242A
            defaultSecondaryColorRes = R.color.bg_gray_808495

            // 添加选项到列表
            itemList.clear()
            itemList.addAll(reasonList)
        }.build()

        // 3. 设置配置和回调
        val currentBinding = binding ?: return
        with(currentBinding.feedbackView) {
            feedbackConfig = config

            // post queues ReasonListTask on the view's message queue, so it runs after initViews
            // has returned and the callback below is already set.
            post(ReasonListTask(currentBinding, reasonList, this@FeedbackActivity, 1))

            feedbackCallback = object : FeedbackCallback {
                // Runs the whole report assembly, including directory listing and asset reading,
                // before handing the result to FeedbackMailTask; only the mail task itself runs on
                // the pool.
                override fun onFeedbackSubmit(
                    selectedItem: String?,
                    selectedItemList: ArrayList<ReasonItem>?,
                    photoPaths: MutableList<String>
                ) {
                    val activity = this@FeedbackActivity
                    EventLogger2.logEvent(StringDecoder.p("", ""), StringDecoder.p("", ""))
                    // Becomes true only if the "da" reason appears in the list; it is then copied
                    // into the static disappearSelected.
                    var selectMenuPlayback = false
                    
                    if (selectedItemList != null) {
                        // Every entry is matched here whether or not its selected flag is set; the
                        // body-building loop further down only takes entries whose selected flag
                        // is true.
                        for (i in selectedItemList) {
                            // Matching is by display text, so entries must carry the exact strings
                            // produced by the same resources used in initViews.
                            if (i.text == activity.getString(R.string.voice_memo_s_category_eo)) {
                                EventLogger2.logEvent(StringDecoder.p("", ""), StringDecoder.p("", ""))
                                EventLogger2.logEvent(
                                    StringDecoder.p("", ""),
                                    "Pause_" + Build.VERSION.RELEASE + "_" + Build.MODEL
                                )
                                // The gate flag is switched on only when RecordingGate reports
                                // this activity as blocked; otherwise it is left as it was.
                                if (RecordingGate.isBlocked(activity)) {
                                    RecordingGate.enabled = true
                                }
                            } else if (i.text == activity.getString(R.string.voice_memo_s_category_sv)) {
                                EventLogger2.logEvent(StringDecoder.p("", ""), StringDecoder.p("", ""))
                                EventLogger2.logEvent(
                                    StringDecoder.p("", ""),
                                    "" + Build.VERSION.RELEASE + "_" + Build.MODEL
                                )
                            } else if (i.text == activity.getString(R.string.voice_memo_s_category_vv)) {
                                EventLogger2.logEvent(StringDecoder.p("", ""), StringDecoder.p("", ""))
                                EventLogger2.logEvent(
                                    StringDecoder.p("", ""),
                                    "Bugs_" + Build.VERSION.RELEASE + "_" + Build.MODEL
                                )
                            } else if (i.text == activity.getString(R.string.voice_memo_s_category_da)) {
                                EventLogger2.logEvent(StringDecoder.p("", ""), StringDecoder.p("", ""))
                                EventLogger2.logEvent(
                                    StringDecoder.p("", ""),
                                    "Disappear_" + Build.VERSION.RELEASE + "_" + Build.MODEL
                                )
                                // The task is only queued on the shared executor here and runs
                                // after this callback returns.
                                BackgroundExecutors.executor.execute(BackgroundTask(1))
                                selectMenuPlayback = true
                            } else if (i.text == activity.getString(R.string.voice_memo_s_category_ai)) {
                                EventLogger2.logEvent(StringDecoder.p("", ""), StringDecoder.p("", ""))
                            } else if (i.text == activity.getString(R.string.voice_memo_s_category_ot)) {
                                EventLogger2.logEvent(StringDecoder.p("", ""), StringDecoder.p("", ""))
                            }
                        }
                    }
                    // Overwritten on each submit, so the flag reflects only the latest submission.
                    disappearSelected = selectMenuPlayback
                    // The mkdirs result is ignored; if creation fails, listFiles further down
                    // returns null and simply contributes no paths.
                    val newPath: File = File(RecorderConfig.logDirLazy.value)
                    if (!newPath.exists()) {
                        newPath.mkdirs()
                    }
                    val logDir = RecorderConfig.logDirLazy.value
                    
                    // Passed to FeedbackMailTask as its first argument together with the other
                    // values gathered below.
                    val constantKey = ConstantHolder.getInstance()

                    val subject = StringDecoder.p("", "")
                    val string = activity.resources.getString(R.string.recon_s_port2, StringDecoder.p("", ""))

                    val recordingDir = CrashHandler.instance.logDirProvider()
                    val programKey = MailCallback(26)

                    val feedbackBuilder = StringBuilder()
                    // Body order is free text, three blank lines, a header, then the selected
                    // reasons; a null selectedItem is appended by StringBuilder as the text
                    // "null".
                    feedbackBuilder.append(selectedItem).append("\n\n\n").append(StringDecoder.p("", ""))
                    if (selectedItemList != null) {
                        for (i in selectedItemList.indices) {
                            val feedbackItem = selectedItemList[i]
                            if (feedbackItem.selected) {
                                feedbackBuilder.append(feedbackItem.text)
                                // A separator follows each selected reason unless that reason sits
                                // at the last index of the list.
                                if (i != selectedItemList.size - 1) {
                                    feedbackBuilder.append(StringDecoder.p("", ""))
                                }
                            }
                        }
                    }
                    feedbackBuilder.append("\n\n\n").append(StringDecoder.p("", ""))

                    val deviceInfo = StringBuilder()

                    // The version line is cached in ConstantHolder and built once per process; it
                    // is only stored when package info was found, so a failed lookup is retried on
                    // the next submit.
                    if (ConstantHolder.versionInfo == null) {
                        var pInfo: PackageInfo? = null
                        try {
                            pInfo = activity.packageManager.getPackageInfo(activity.packageName, 16384)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        if (pInfo != null) {
                            val ts = StringDecoder.p("", "")
                            var ch = ""
                            // If the asset cannot be opened or parsed, ch stays empty and the
                            // version line is still built without it.
                            val `is`: InputStream?
                            try {
                                val prop = Properties()
                                `is` = activity.assets.open(StringDecoder.p("", ""))
                                try {
                                    // An IOException here leaves prop empty, so the key check
                                    // below fails and ch keeps its empty value.
                                    prop.load(`is`)
                                } catch (ee: IOException) {
                                    ee.printStackTrace()
                                }
                                if (prop.containsKey(StringDecoder.p("", ""))) {
                                    ch = prop.getProperty(StringDecoder.p("", ""))
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }

                            // The format string ts takes three arguments in this order: version
                            // name, version code as text, and the value read from the properties
                            // asset.
                            ConstantHolder.versionInfo =
                                String.format(ts, pInfo.versionName, pInfo.versionCode.toString(), ch)
                        }
                    }
                    deviceInfo.append(StringDecoder.p("", "")).append(ConstantHolder.versionInfo)
                    feedbackBuilder.append(deviceInfo.toString())
                    val deviceInfo1 = StringBuilder()
                    deviceInfo1.append(StringDecoder.p("", ""))
                    var manufacturer = Build.MANUFACTURER
                    // When the manufacturer equals one specific string, the brand is reported
                    // instead.
                    if (StringDecoder.p("", "") == manufacturer) {
                        manufacturer = Build.BRAND
                    }
                    // Lowercasing with Locale.ENGLISH keeps the result independent of the device
                    // language; with a Turkish default locale, for example, "I" would lowercase to
                    // a dotless i.
                    deviceInfo1.append(manufacturer?.lowercase(Locale.ENGLISH) ?: "").append(" ").append(Build.MODEL)
                    val deviceInfo1_ = deviceInfo1.toString()

                    // append returns the same StringBuilder, so device, deviceInfo_ and
                    // feedbackBuilder are all one buffer; deviceInfo2 ends up as the whole body,
                    // from the free text to the time zone.
                    val device = feedbackBuilder.append(deviceInfo1_).append(StringDecoder.p("", "") + Build.VERSION.RELEASE)
                        .append(
                            StringDecoder.p("", "") + activity.resources.displayMetrics.widthPixels
                                    + StringDecoder.p("", "") + activity.resources.displayMetrics.heightPixels
                        )
                        .append(
                            StringDecoder.p("", "") + activity.resources.displayMetrics.densityDpi
                                    + StringDecoder.p("", "")
                        )
                        .append(StringDecoder.p("", ""))

                    // The cast assumes the service returned for the decoded name is an
                    // ActivityManager; any other result throws ClassCastException inside the
                    // callback.
                    val am = activity.getSystemService(StringDecoder.p("", "")) as ActivityManager
                    val mi = ActivityManager.MemoryInfo()
                    // getMemoryInfo fills mi in place; availMem and totalMem are bytes, which
                    // Formatter turns into readable sizes such as "1.23 GB".
                    am.getMemoryInfo(mi)
                    val deviceInfo_ = device
                        .append(
                            StringDecoder.p("", "")
                                    + Formatter.formatFileSize(
                                this@FeedbackActivity,
                                mi.availMem
                            ) + StringDecoder.p("", "") + Formatter.formatFileSize(
                                this@FeedbackActivity, mi.totalMem
                            )
                        )
                        .append(StringDecoder.p("", ""))

                    // Country can be empty for language-only locales, which leaves just the
                    // language and the separator.
                    val loc = activity.resources.configuration.locale
                    val deviceInfo2 = deviceInfo_.append((loc.language + StringDecoder.p("", "") + loc.country))
                        .append(StringDecoder.p("", ""))
                        .append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
                        .append(StringDecoder.p("", ""))
                        .toString()

                    // The mail task receives this path under the app's internal files directory;
                    // any existing entry there is deleted first, and File.delete fails silently on
                    // a non-empty directory.
                    val filePath =
                        activity.filesDir.absolutePath + File.separator + StringDecoder.p("", "")
                    val dirFile = File(filePath)
                    if (dirFile.exists()) {
                        LogUtils2.log(StringDecoder.p("", "") + dirFile.absolutePath)
                        dirFile.delete()
                    }
                    val paths = ArrayList<String>()
                    // Each directory is listed only when non-empty and accepted by PathUtils;
                    // listFiles gives null for a non-directory or an I/O error, and subdirectories
                    // are added as plain paths too.
                    if (!TextUtils.isEmpty(logDir) && PathUtils.isValidPath(logDir)) {
                        val audioDir = File(logDir)
                        val audioPaths = audioDir.listFiles()
                        if (audioPaths != null && audioPaths.size > 0) {
                            for (f in audioPaths) {
                                paths.add(f.absolutePath)
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(recordingDir) && PathUtils.isValidPath(recordingDir)) {
                        val logFiles = File(recordingDir)
                        val logPaths = logFiles.listFiles()
                        if (logPaths != null && logPaths.size > 0) {
                            for (f in logPaths) {
                                paths.add(f.absolutePath)
                            }
                        }
                    }
                    // Photos follow the log files; nothing removes duplicates, so if both
                    // directories are the same path each file appears twice.
                    if (photoPaths.isNotEmpty()) {
                        paths.addAll(photoPaths)
                    }

                    val taskHolder = FeedbackMailTaskHolder.get()
                    val feedbackMailTask =
                        FeedbackMailTask(
                            constantKey,
                            paths,
                            filePath,
                            this@FeedbackActivity,
                            subject,
                            string,
                            deviceInfo2,
                            logDir,
                            programKey
                        )
                    // The three-thread pool is created on the first submit and kept in the static
                    // holder, so later submits from any instance share it and up to three mail
                    // tasks can run at once.
                    if (FeedbackMailTaskHolder.executor == null) {
                        FeedbackMailTaskHolder.executor = Executors.newFixedThreadPool(3)
                    }
                    FeedbackMailTaskHolder.executor!!.execute(feedbackMailTask)
                }

                // Trims before counting and ignores selectedItems; for example "  hello " trims to
                // "hello", length 5, so it returns false, while "hello!" returns true.
                override fun hasMinimumLength(content: String?, selectedItems: List<ReasonItem>): Boolean {
                    if (content == null || content.trim().length < 6) {
                        return false
                    } else {
                        return true
                    }
                }
            }

        }

    }


    /**
     * The listener is assigned right after registration on the main thread, before the next layout
     * pass can deliver a callback to LayoutListener.
     */
    override fun initData() {
        val currentBinding = binding ?: return
        val listener = KeyboardListener(currentBinding)
        val v = ProgressState()
        val layoutRoot = currentBinding.layoutRoot
        layoutRoot.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(v, layoutRoot))
        v.listener = listener
    }

    override fun initListeners() {
    }

    /**
     * Any mismatch or exception aborts setup with a NullPointerException before the back listener
     * and view tweaks run; on a mismatch the NullPointerException thrown in the try is caught by
     * the catch block, so reportMismatch runs twice.
     */
    override fun initExtras() {
        ActivityVerifier.verify(this)
        try {
            // Takes a 31-character slice; a segment shorter than 614 characters makes substring
            // throw, which goes to the catch path.
            val text = StringIndexUtil.readSegment(this@FeedbackActivity).substring(583, 614)
            val b1 = "".toByteArray(Charsets.UTF_8)
            val b2 = text.toByteArray(Charsets.UTF_8)
            var isEquals = true
            // The parity of the current millisecond decides whether a partial index-by-index check
            // or a full Arrays.equals comparison is used.
            if (System.currentTimeMillis() % 2 == 0L) {
                for (i in 0..StringIndexUtil.indexPicker.pick(b2.size / 2)) {
                    if (b2[i] != b1[i]) {
                        isEquals = false;
                        break
                    }
                }
            } else {
                isEquals = Arrays.equals(b1, b2)

            }
            if (!isEquals) {
                StringIndexUtil.reportMismatch();
                throw NullPointerException();
            }
        } catch (t: Exception) {
            t.printStackTrace()
            StringIndexUtil.reportMismatch();
            throw NullPointerException();
        }
        // Back presses are routed through StartupInvoker(17).
        setBackClickListener (StartupInvoker(17))
        val feedbackView = binding?.feedbackView ?: return
        val t = feedbackView.findViewById<TextView>(R.id.tv_submit)
        val layoutParams = t.layoutParams
        // The submit button height is set in pixels from dp_50, and assigning layoutParams back
        // asks the view to re-lay itself out.
        layoutParams.height = RecorderUtils.getDimensionPixels(R.dimen.dp_50, this)
        layoutParams.height = RecorderUtils.getDimensionPixels(R.dimen.dp_50, this)
        t.layoutParams = layoutParams
        // Start alignment together with locale direction makes typed text begin on the right in
        // right-to-left locales.
        feedbackView.inputET.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        feedbackView.inputET.gravity = Gravity.START
        feedbackView.inputET.textDirection = View.TEXT_DIRECTION_LOCALE
    }

    override fun getStatusBarColorRes(): Int {
        return R.color.color_23242A_FFFFFF
    }

    /**
     * Only RESULT_OK is handled. For 1001 the image URI comes from the view's cameraUri field
     * rather than the Intent; for 1002 it comes from the returned Intent's data. Only the 1002
     * branch catches exceptions thrown by addPhotoFromUri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val feedbackView = binding?.feedbackView ?: return
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    feedbackView.cameraUri?.let { uri ->
                        feedbackView.addPhotoFromUri(uri)
                    }
                }

                1002 -> {
                    if (data != null) {
                        try {
                            data.data?.let { uri ->
                                feedbackView.addPhotoFromUri(uri)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Request 1001 is also the activity-result code handled above; an empty grantResults array
     * counts as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        val feedbackView = binding?.feedbackView

        if (feedbackView != null && requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予
                val activity = feedbackView.context as? Activity
                activity?.let { feedbackView.capturePhoto(it) }
            } else {
                // 权限被拒绝
                PermissionHelper.handleDenied(feedbackView.context as? Activity, "android.permission.CAMERA")
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // When the recorder service was requested, RecordActivity is opened and the pending dialog
        // is skipped; pendingDialog stays true, so the dialog appears on a later resume.
        if (RecorderService.requested.get()) {
            LogUtils2.log(StringDecoder.p("", ""))
            RecordActivity.Launcher.startDefault(this)
        } else {
            if (pendingDialog) {
                val b = LambdaDispatcher( this,5)
                val dialog = FeedbackDialog()
                dialog.onDismissAction = { b() }
                val fragmentManager = supportFragmentManager
                dialog.show(fragmentManager, TagUtils.buildTag("", "", fragmentManager, "", ""))
                // Cleared only after show, so later resumes do not stack a second dialog.
                pendingDialog = false
            }
        }
        EventLogger2.logEvent(
            StringDecoder.p("", ""),
            StringDecoder.p("", "")
        )
        // A missing extra defaults to 1 and logs the same event as source 1; values outside 1 to 6
        // log nothing here, and 6 shows the toast again on every resume.
        when (intent.getIntExtra(StringDecoder.p("", ""), 1)) {
            1 -> {
                EventLogger2.logAppEvent(
                    this,
                    StringDecoder.p("", ""),
                    StringDecoder.p("", "")
                )
            }

            2 -> {
                EventLogger2.logAppEvent(
                    this,
                    StringDecoder.p("", ""),
                    StringDecoder.p("", "")
                )
            }

            3 -> {
                EventLogger2.logAppEvent(
                    this,
                    StringDecoder.p("", ""),
                    StringDecoder.p("", "")
                )
            }

            4 -> {
                EventLogger2.logAppEvent(
                    this,
                    StringDecoder.p("", ""),
                    StringDecoder.p("", "")
                )
            }

            5 -> {
                EventLogger2.logAppEvent(
                    this,
                    StringDecoder.p("", ""),
                    StringDecoder.p("", "")
                )
            }

            6 -> {
                ErrorToastMessages.showToast(ErrorToastMessages.messageB)
            }
        }
    }

    /**
     * Binding is set here before the view is returned; the other overrides read it and return
     * early while it is still null.
     */
    override fun createContentView(): View {
        val inflated = ActivityFeedbackBinding.inflate(layoutInflater, null, false)
        binding = inflated
        return inflated.rootView
    }

    /**
     * Moves layoutContent by its bottom margin; both callbacks act only when its layout params are
     * MarginLayoutParams and leave other layouts untouched.
     */
    class KeyboardListener(@JvmField val binding: ActivityFeedbackBinding) : ProgressState.ProgressListener {
        override fun onFinish() {
            val bDollar = binding
            val layoutParams = bDollar.layoutContent.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = 0
                bDollar.layoutContent.layoutParams = layoutParams
            }

        }

        /**
         * The progress value is used directly as a pixel margin, so progress 800 gives a bottom
         * margin of 800 px; BindingAction(b, 5) then runs 50 ms later, after the re-layout has
         * been requested.
         */
        override fun onProgress(progress: Int) {
            val b = binding
            val lp = b.layoutContent.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.bottomMargin = progress
                b.layoutContent.layoutParams = lp
                val feedbackView = b.feedbackView
                feedbackView.inputET.postDelayed(
                    BindingAction(b, 5),
                    50L
                );
            }

        }
    }

    /**
     * pendingDialog is read and cleared in onResume, and disappearSelected is written on each
     * submit; both are static, so they are shared by every instance of this activity.
     */
    companion object {

        @JvmField
        var pendingDialog = false

        @JvmField
        var disappearSelected = false
    }
}
