/*
 * Bottom sheet that explains which permissions are still missing and lists numbered steps for
 * granting them. onViewCreated calls updateViews, which picks one of four message and step sets.
 * The choice depends on a boolean argument, a permission check, the permission from
 * getLazyStringQ, and the Settings flags isRationaleShown and isPermissionDenied. On each resume
 * with check_permission set, the sheet rechecks the same conditions. If they are met, it clears
 * both flags, dismisses itself and starts the DriveDownloadWorker queue when idle; otherwise it
 * rebuilds the steps and logs events. addReasons turns each reason string into a row with a number
 * badge and text, and colors marked segments red.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetDialog
import app.color.FontLoader
import app.strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogPermissionDenyBinding
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.util.EventLogger
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.Settings
import voicerecorder.audiorecorder.voice.util.dimenToPixels
import voicerecorder.audiorecorder.voice.util.dpToPxInt
import voicerecorder.audiorecorder.voice.util.RecorderUtils.getDimensionPixels
import voicerecorder.audiorecorder.voice.util.getLazyStringQ
import voicerecorder.audiorecorder.voice.util.getScreenWidth
import voicerecorder.audiorecorder.voice.util.RecorderUtils.hasPermission
import voicerecorder.audiorecorder.voice.util.isAtLeastAndroid13
import voicerecorder.audiorecorder.voice.util.isJapaneseLocale
import voicerecorder.audiorecorder.voice.util.logEvent

class PermissionDenyDialog : BaseBottomSheetDialog(null) {

    init {
        LogUtils.log(StringDecoder.decode("", ""))
    }

    /**
     * Defaults to a no-op, so callers do not have to set it.
     */
    var onDenied: () -> Unit = {}
    /**
     * Read once from the arguments on first access. A missing bundle or key gives false, and then
     * onResume does nothing beyond the base class.
     */
    private val permissionGranted by lazy {
        arguments?.getBoolean("check_permission") ?: false
    }

    /**
     * Binds lazily to the inflated root and caches the result. Accessing it before onCreateView
     * has returned a view makes requireView throw.
     */
    private val binding by lazy {
        DialogPermissionDenyBinding.bind(requireView())
    }


    override fun onResume() {
        super.onResume()
        LogUtils.log("PermissionDialog windowAnimation = ${dialog?.window?.attributes?.windowAnimations}")
        // Without an attached activity there is no context for permission checks, so the resume
        // check is skipped.
        val ctx = activity ?: return
        if (permissionGranted) {
            // This repeats updateViews' permissionHandled condition and also requires the
            // getLazyStringQ permission, so it passes only when both requirements are met.
            if ((ctx.hasPermission(StringDecoder.decode("", "")) || Settings.isRationaleShown || Settings.isPermissionDenied)
                && ctx.hasPermission(getLazyStringQ())
            ) {
                // Clearing both flags returns later checks to the state where nothing has been
                // asked or denied yet.
                Settings.isPermissionDenied = false
                Settings.isRationaleShown = false
                dismissSheet()
                DriveDownloadWorker.startQueueIfIdle()
                return
            }
            // Something is still missing, so the steps are rebuilt to match the current grant
            // state before logging.
            updateViews()
            ctx.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The extra event is sent only when the denied flag is set.
            if (Settings.isPermissionDenied) {
                EventLogger.send(EventLogger.permissionDeniedEvent)
            }
        }

    }

    override fun onStop() {
        super.onStop()
        LogUtils.log(StringDecoder.decode("", ""))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_deny, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExpanded(false)
        updateViews()
        // Only when getScreenWidth reports 480 and the locale is Japanese are three views' top
        // margins reduced to dp_12. The cast assumes each view sits in a ConstraintLayout; any
        // other parent would throw ClassCastException.
        if (context?.getScreenWidth() == 480 && context!!.isJapaneseLocale()) {
            val listView = listOf(
                binding.tvMessage, binding.layoutStep, binding.layoutPermission
            )
            listView.forEach {
                it.layoutParams = it.layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    // Falls back to a zero margin if the context is gone by the time this runs.
                    topMargin = context?.let { ctx -> getDimensionPixels(R.dimen.dp_12, ctx) } ?: 0
                }
            }
        }
        // In this class the open button only dismisses the sheet.
        binding.btnOpen.setOnClickListener {
            dismissSheet()
        }
    }

    private fun updateViews() {
        val tvStorage = binding.tvStorage
        val tvMessage = binding.tvMessage
        val tvMicrophone = binding.tvMicrophone
        val tvPhone = binding.tvPhone

        // The storage label text depends only on whether the device runs Android 13 or later.
        if (isAtLeastAndroid13()) {
            binding.tvStorage.text = getString(R.string.text_storage_33)
        } else {
            tvStorage.text = getString(R.string.text_storage_33_down)
        }

        // The microphone label is visible by default, and every branch below then sets all three
        // labels explicitly.
        tvMicrophone.visibility = View.VISIBLE
        // When this boolean argument is true, the sheet shows the call-specific message and four
        // steps, makes only the phone label visible and expands itself.
        if (arguments?.getBoolean(StringDecoder.decode("", "")) == true) {
            tvMessage.text = getString(R.string.msg_permission_deny_dialog_reason_call)
            addReasons(arrayListOf<String>().apply {
                add(getString(R.string.msg_permission_deny_reason_description))
                add(getString(R.string.msg_permission_deny_reason_description_1))
                add(getString(R.string.msg_permission_deny_reason_description_2))
                add(getString(R.string.msg_permission_deny_reason_description_4))
            })
            tvMicrophone.visibility = View.GONE
            tvStorage.visibility = View.GONE
            tvPhone.visibility = View.VISIBLE
            setExpanded(true)

        } else {
            // Counts as handled when granted, or when the user was already asked before
            val permissionHandled = context?.hasPermission(StringDecoder.decode("", "")) == true ||
                    Settings.isRationaleShown || Settings.isPermissionDenied
            val lazyPermissionGranted = context?.hasPermission(getLazyStringQ()) ?: false
            // There are three cases. Handled but missing the getLazyStringQ permission shows
            // storage-only steps. Not handled but granted shows microphone-only steps. Anything
            // else shows both labels. For example, with no grants and neither flag set, both
            // values are false, so the final branch runs.
            if (permissionHandled && !lazyPermissionGranted) {
                addReasons(arrayListOf<String>().apply {
                    add(getString(R.string.msg_permission_deny_reason_description))
                    add(getString(R.string.msg_permission_deny_reason_description_1))
                    if (isAtLeastAndroid13()) {
                        add(getString(R.string.msg_permission_deny_reason_description_3))
                    } else {
                        add(getString(R.string.msg_permission_deny_reason_description_3__))
                    }
                    add(getString(R.string.msg_permission_deny_reason_description_4))
                })
                tvMicrophone.visibility = View.GONE
                tvStorage.visibility = View.VISIBLE
                tvPhone.visibility = View.GONE
            } else if (!permissionHandled && lazyPermissionGranted) {
                addReasons(arrayListOf<String>().apply {
                    add(getString(R.string.msg_permission_deny_reason_description))
                    add(getString(R.string.msg_permission_deny_reason_description_1))
                    add(getString(R.string.text_microphone_33))
                    add(getString(R.string.msg_permission_deny_reason_description_4))
                })
                tvMicrophone.visibility = View.VISIBLE
                tvStorage.visibility = View.GONE
                tvPhone.visibility = View.GONE
            } else {
                addReasons(arrayListOf<String>().apply {
                    add(getString(R.string.msg_permission_deny_reason_description))
                    add(getString(R.string.msg_permission_deny_reason_description_1))
                    if (isAtLeastAndroid13()) {
                        add(getString(R.string.msg_permission_deny_reason_description_3_1))
                    } else {
                        add(getString(R.string.msg_permission_deny_reason_description_3_))
                    }
                    add(getString(R.string.msg_permission_deny_reason_description_4))
                })
                tvMicrophone.visibility = View.VISIBLE
                tvStorage.visibility = View.VISIBLE
                tvPhone.visibility = View.GONE
            }
        }
    }

    private fun addReasons(reasons: ArrayList<String>) {
        // Removing old rows first keeps repeated updateViews calls from onResume from stacking
        // duplicate steps.
        binding.layoutStep.removeAllViews()
        reasons.forEachIndexed { index, reason ->
            LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Each row is a fixed dp_24 high, and every row after the first gets a dp_8
                    // gap above it.
                    height = context.dimenToPixels(R.dimen.dp_24)
                    if (index > 0) {
                        topMargin = context.dimenToPixels(R.dimen.dp_8)
                    }
                }

                TextView(context).apply {
                    setBackgroundResource(R.drawable.shape_bg_eb4e2b_corner10)
                    gravity = Gravity.CENTER
                    // The badge shows the 1-based position, so the third reason reads "3".
                    text = "${index + 1}"
                    includeFontPadding = false
                    typeface = FontLoader.loadTypeface(R.font.lato_black, App.getAppContext())
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_12))
                    setTextColor(Color.WHITE)

                    // The same dp_20 value is used for width and height, which makes the badge
                    // square.
                    context.dimenToPixels(R.dimen.dp_20)
                        .let {
                            layoutParams = LinearLayout.LayoutParams(it, it)
                        }
                }.also {
                    addView(it)
                }
                TextView(context).apply {
                    // Only reasons that contain the marker string get colored segments; other
                    // reasons are shown as plain text.
                    if (reason.contains(StringDecoder.decode("", ""))) {
                        // The spannable holds the reason with both marker strings removed
                        // everywhere, so every span offset must refer to that stripped text.
                        val spannable = SpannableString(
                            reason
                                .replace(StringDecoder.decode("", ""), "")
                                .replace(StringDecoder.decode("", ""), "")
                        )
                        var startIndex: Int
                        var endIndex = 0
                        var text: String = reason
                        // Colors one marked segment per pass, then drops its markers before searching again
                        while (text.indexOf(StringDecoder.decode("", ""), endIndex) >= 0) {
                            startIndex = text.indexOf(StringDecoder.decode("", ""), endIndex)
                            endIndex = text.indexOf(StringDecoder.decode("", ""), endIndex) - 3
                            spannable.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_red)),
                                startIndex,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Removing the first occurrence of each marker after every pass keeps
                            // later indices in text aligned with the stripped spannable.
                            text = text.replaceFirst(StringDecoder.decode("", ""), "")
                            text = text.replaceFirst(StringDecoder.decode("", ""), "")
                        }
                        this.text = spannable
                    } else {
                        this.text = reason
                    }

                    typeface = FontLoader.loadTypeface(R.font.lato_regular, App.getAppContext())
                    // Reason text uses 14sp, set in SP units, while the badge uses the sp_12
                    // dimension in pixel units.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.bg_gray_808495
                        )
                    )
                    includeFontPadding = false
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The 8dp start margin separates the reason text from its badge.
                        marginStart = dpToPxInt(8).toInt()
                    }
                }.also {
                    addView(it)
                }
            }.also {
                // Each finished row is appended to layoutStep, so the rows appear in the same
                // order as the reasons list.
                binding.layoutStep.addView(it)
            }
        }
    }

}
