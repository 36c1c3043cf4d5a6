/*
 * A debug-style screen made of text views, where tapping each view shows one fixed message, so the
 * app's toast texts and icons can be checked one by one. The layout id from getLayoutResId is
 * bound lazily through BindingFactory, and initListeners attaches click handlers to the bound
 * views. Most views send their clicks to this fragment's onClick, which switches on the view id
 * and calls RecorderUtils.showToastWithIcon with a string resource and a fixed set of arguments.
 * Three views hand their clicks to other listener classes instead, one branch uses
 * RecorderUtils.showToastMessage, and one adds a CheckLinkBubbleView to the window rather than
 * showing a toast.
 */
package ad.settings

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.background.ActionClickListener
import app.base.BaseLayoutFragment
import app.binding.viewBinding
import app.dialog.ClickDispatcher
import app.dialog.ClickRouter
import app.text.StringDecoder
import app.ui.view.CheckLinkBubbleView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.FragmentToastBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * The fragment implements View.OnClickListener itself, so one instance can be passed as the
 * listener for dozens of views and every click ends up in the single onClick below.
 */
class ToastFragment : BaseLayoutFragment(), View.OnClickListener {
    /**
     * Built on demand by BindingFactory from the fragment's current root view, so it may only be
     * read while the view exists; reading it before the view is created or after it is destroyed
     * reaches requireView and throws.
     */
    private val binding: FragmentToastBinding by viewBinding(BindingFactory())

    /**
     * A plain function object of type (Fragment) -> FragmentToastBinding given to the viewBinding
     * delegate; it binds to a view that already exists instead of inflating one, because the
     * layout itself comes from getLayoutResId.
     */
    class BindingFactory : (Fragment) -> FragmentToastBinding {
        override fun invoke(fragment: Fragment): FragmentToastBinding {
            // requireView throws IllegalStateException when the fragment has no view, and the
            // generated bind call fails if the layout lacks a required id from
            // FragmentToastBinding.
            return FragmentToastBinding.bind(fragment.requireView())
        }
    }

    /**
     * Empty override: nothing on this screen needs setup beyond the layout resource and the
     * listeners attached in initListeners.
     */
    override fun initViews() {
    }

    /**
     * Empty override: the screen loads no data, since every message comes from string resources at
     * click time.
     */
    override fun initData() {
    }

    /**
     * This layout must contain every id that FragmentToastBinding exposes and that onClick matches
     * on; a view left out of the layout breaks binding, not just one toast.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_toast
    }

    /**
     * Adding a new entry takes two matching edits, a setOnClickListener call here and a branch in
     * onClick; a view not registered here never reaches onClick, and a registered view without a
     * branch is silently ignored because the when has no else.
     */
    override fun initListeners() {
        // Inside run, this is the binding, which is why each call names this@ToastFragment
        // explicitly to pass the fragment as the listener.
        binding.run {
            tvUnable.setOnClickListener(this@ToastFragment)
            tvUnknow.setOnClickListener(this@ToastFragment)
            tvSaveFail.setOnClickListener(this@ToastFragment)
            tvNoInternet.setOnClickListener(this@ToastFragment)
            tvAlreadyBackup.setOnClickListener(this@ToastFragment)
            tvBackupIng.setOnClickListener(this@ToastFragment)
            tvNoInternet2.setOnClickListener(this@ToastFragment)
            tvWaitBackup.setOnClickListener(this@ToastFragment)
            tvBackupNum.setOnClickListener(this@ToastFragment)
            tvBackupAccount.setOnClickListener(this@ToastFragment)
            tvRestore.setOnClickListener(this@ToastFragment)
            tvSubscribe.setOnClickListener(this@ToastFragment)
            tvBattery.setOnClickListener(this@ToastFragment)
            tvSwitchLanguage.setOnClickListener(this@ToastFragment)
            tvMarkAdd.setOnClickListener(this@ToastFragment)
            tvNetworkLost.setOnClickListener(this@ToastFragment)
            tvWifiNotDetected.setOnClickListener(this@ToastFragment)
            lowBatteryRecordingSavedDesGpt.setOnClickListener(this@ToastFragment)
            alreadySubscribed.setOnClickListener(this@ToastFragment)
            // This view's clicks go to a ClickRouter built from the fragment and the number 17,
            // not to onClick, which has no branch for its id.
            tvPermissionDeny.setOnClickListener(
                ClickRouter(
                    this@ToastFragment,
                    17
                )
            )
            // Handled by a ClickDispatcher built with 18; like the view above, this id has no case
            // in onClick.
            tvRecordingErrorGpt.setOnClickListener(
                ClickDispatcher(
                    this@ToastFragment,
                    18
                )
            )
            // Handled by an ActionClickListener built with 25; onClick never sees this view's
            // clicks.
            tvSystemFolderChangeFailedGpt.setOnClickListener(
                ActionClickListener(
                    this@ToastFragment,
                    25
                )
            )
            // From here to the end of the block, every view goes back to the fragment's own
            // onClick.
            tvBluetoothDisconnectedGpt.setOnClickListener(this@ToastFragment)
            tvNotSupportStereoDesGpt.setOnClickListener(this@ToastFragment)
            tvTryNoiseReductionToastGpt.setOnClickListener(this@ToastFragment)
            tvAiModelDownloadPausedGpt.setOnClickListener(this@ToastFragment)
            tvSavingAnotherRecordingGpt.setOnClickListener(this@ToastFragment)
            tvSavingNoiseReductedRecordingGpt.setOnClickListener(this@ToastFragment)
            tvFailedToSaveVoiceEffectGpt.setOnClickListener(this@ToastFragment)
            tvSaveFailedOriginalDeletedGpt.setOnClickListener(this@ToastFragment)
            tvSavingCannotPlayGpt.setOnClickListener(this@ToastFragment)
            tvCannotChangeOriginalDeletedGpt.setOnClickListener(this@ToastFragment)
            tvOriginalFileDeletedGpt.setOnClickListener(this@ToastFragment)
            tvCreatingLinkGpt.setOnClickListener(this@ToastFragment)
            tvAllplayerLinkCopiedGpt.setOnClickListener(this@ToastFragment)
            tvMicCannotRecordToastGpt.setOnClickListener(this@ToastFragment)
            tvWhatscanPermissionGranted.setOnClickListener(this@ToastFragment)
            tvMusic4LyricsImported.setOnClickListener(this@ToastFragment)
            tvImportSuccessViewListToastGpt.setOnClickListener(this@ToastFragment)
            tvImportFailedUnsupportedFormatToastGpt.setOnClickListener(this@ToastFragment)
            tvImportFailedSizeLimitToastGpt.setOnClickListener(this@ToastFragment)
            tvImportFailedLengthLimitToastGpt.setOnClickListener(this@ToastFragment)
            tvImportFailedUnderOneSecondToastGpt.setOnClickListener(this@ToastFragment)
            tvImportFailedUnsupportedParametersToastGpt.setOnClickListener(this@ToastFragment)
            tvImportFailedNoStoragePermissionToastGpt.setOnClickListener(this@ToastFragment)
            tvImportFailedInsufficientStorageToastGpt.setOnClickListener(this@ToastFragment)
            tvImportingWaitBeforeAnotherToastGpt.setOnClickListener(this@ToastFragment)
            tvImportFailedFileCorruptedToastGpt.setOnClickListener(this@ToastFragment)
            tvPdfScanner1ImportFailed.setOnClickListener(this@ToastFragment)
            tvImportingInBackgroundToastGpt.setOnClickListener(this@ToastFragment)
            tvImportFailedNoAudioPermissionToastGpt.setOnClickListener(this@ToastFragment)
            tvCompressionFailed.setOnClickListener(this@ToastFragment)
            tvRecordingTooLongChangerGpt.setOnClickListener(this@ToastFragment)
            tvNoStorageAuthorizeGpt.setOnClickListener(this@ToastFragment)
            tvNoAudioFilesPermissionAuthorizeGpt.setOnClickListener(this@ToastFragment)
            tvTotalDurationExceedLimitToastGpt.setOnClickListener(this@ToastFragment)
            tvTotalSizeExceedLimitToastGpt.setOnClickListener(this@ToastFragment)
            tvTagChangeSuccessToastGpt.setOnClickListener(this@ToastFragment)
            tvSelectedRecordsBackupToastGpt.setOnClickListener(this@ToastFragment)
            tvImgFileCorrupted.setOnClickListener(this@ToastFragment)
        }
    }

    /**
     * Turns a click into exactly one on-screen message by matching the view id against the R.id
     * constants below; a null view does nothing.
     */
    override fun onClick(v: View?) {
        v?.let {

            // The elvis return leaves onClick early when no view was passed, so the when below
            // always gets a real id.
            val clickedViewId: Int = v?.id ?: return

            // For example, a tap on tvNoInternet gives R.id.tv_no_internet and runs that branch,
            // which passes R.drawable.ic_notice_white and 22; an id with no matching branch falls
            // through and nothing is shown.
            when (clickedViewId) {

                // Most branches follow one of three argument patterns, (0, 0, 26, false, false),
                // (0, 0, 30, false, false) or (R.drawable.ic_notice_white, 0, 22, false, false);
                // reusing the pattern of a similar message keeps a new entry looking like its
                // neighbors.
                R.id.tv_unable -> {
                    RecorderUtils.showToastWithIcon(getString(2131887413), 0, 0, 26, false, false)
                }
                R.id.tv_unknow -> {
                    RecorderUtils.showToastWithIcon(getString(2131887223), 0, 0, 26, false, false)
                }
                R.id.tv_save_fail -> {
                    RecorderUtils.showToastWithIcon(getString(2131887379), 0, 0, 26, false, false)
                }
                // The first branch to pass a drawable resource in the second position; the
                // branches above pass 0 there.
                R.id.tv_no_internet -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886777),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                // Uses 30 where the plain branches above use 26.
                R.id.tv_already_backup -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131887234),
                        0, 0, 30, false, false
                    )
                }
                R.id.tv_backup_ing -> {
                    RecorderUtils.showToastWithIcon(getString(2131887243), 0, 0, 26, false, false)
                }

                R.id.tv_no_internet2 -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131887316),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_wait_backup -> {
                    RecorderUtils.showToastWithIcon(getString(2131887415), 0, 0, 26, false, false)
                }

                // getString with extra arguments formats the resource like String.format, so the
                // string here must hold exactly the placeholders filled by the two
                // StringDecoder.decode results; a missing argument for a placeholder throws when
                // the text is built.
                R.id.tv_backup_num -> {
                    RecorderUtils.showToastWithIcon(
                        getString(
                            2131887242,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        ), 0, 0, 26, false, false
                    )
                }
                R.id.tv_backup_account -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886842),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }

                R.id.tv_restore -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886913),
                        0, 0, 30, false, false
                    )
                }
                R.id.tv_subscribe -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131887031),
                        0, 0, 30, false, false
                    )
                }
                R.id.tv_battery -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131887251),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }

                // Two-step lookup: one resource string is read first and then passed as the format
                // argument of a second resource.
                R.id.tv_switch_language -> {
                    val deviceLanguage = getString(2131886647)
                    // The only branch that passes 16 and true as the last boolean; every other
                    // showToastWithIcon call here ends with false, false.
                    RecorderUtils.showToastWithIcon(
                        getString(
                            2131886255,
                            deviceLanguage
                        ), R.drawable.ic_notice_white, 0, 16, false, true
                    )
                }

                // Differs from the usual patterns by passing 17 in the third position and 14 in
                // the fourth.
                R.id.tv_mark_add -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886654),
                        0, 17, 14, false, false
                    )
                }
                R.id.tv_network_lost -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886780),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }

                R.id.tv_wifi_not_detected -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131887443),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.low_battery_recording_saved_des_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886627),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.already_sbuscribed -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886142),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_bluetooth_disconnected_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886214),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }

                R.id.tv_not_support_stereo_des_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886808), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_try_noise_reduction_toast_gpt -> {
                    // The only toast that uses R.drawable.ic_checked2 instead of the notice icon,
                    // while keeping the 22 of the notice branches.
                    RecorderUtils.showToastWithIcon(
                        getString(2131887080), R.drawable.ic_checked2, 0, 22, false, false
                    )
                }

                R.id.tv_ai_model_download_paused_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886129), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }

                R.id.tv_saving_another_recording_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886947), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_saving_noise_reducted_recording_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886949), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_failed_to_save_voice_effect_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886401), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_save_failed_original_deleted_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886941), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_saving_cannot_play_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886948), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_cannot_change_original_deleted_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886247), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_original_file_deleted_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886828), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                // No toast in this branch; it builds a CheckLinkBubbleView from the activity and
                // inserts it straight into the window's view tree.
                R.id.tv_creating_link_gpt -> {
                    // Attach the link bubble to the window's decor view, 500px above the bottom
                    val bubbleView = CheckLinkBubbleView(requireActivity())
                    // The dismiss callback has an empty body, so the fragment itself does nothing
                    // when the bubble reports dismissal.
                    bubbleView.setCallback(object : CheckLinkBubbleView.DismissCallback {
                        override fun onDismiss() {

                        }
                    })
                    // FrameLayout.LayoutParams margins are raw pixels, so the visible gap to the
                    // bottom edge changes with screen density.
                    val margin = 500
                    // Full width, height sized to the bubble's content, and Gravity.BOTTOM, which
                    // takes effect because the parent is a FrameLayout.
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    ).apply { bottomMargin = margin }
                    // The cast throws ClassCastException if the activity's decor view is not a
                    // FrameLayout.
                    val decorView = requireActivity().window.decorView as FrameLayout
                    // Each tap adds another bubble; this branch removes none of the ones added
                    // earlier, so repeated taps stack views on the decor view.
                    decorView.addView(bubbleView, params)

                }
                R.id.tv_allplayer_link_copied_gpt -> {
                    // Uses 48 in the third position and 14 in the fourth, a combination found only
                    // in this branch.
                    RecorderUtils.showToastWithIcon(getString(2131886140), 0, 48, 14, false, false)
                }
                R.id.tv_mic_cannot_record_toast_gpt -> {
                    // Goes through showToastMessage instead, passing 6 before the text and no
                    // drawable or boolean arguments.
                    RecorderUtils.showToastMessage(
                        6, getString(2131886685))
                }
                // A plain pattern (0, 0, 30, false, false), like the one used just below.
                R.id.tv_whatscan_permission_granted -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131887441), 0, 0, 30, false, false
                    )
                }
                R.id.tv_music4_lyrics_imported -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886764), 0, 0, 30, false, false
                    )
                }
                // Same plain pattern with 30 as the branches just above.
                R.id.tv_import_success_view_list_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886554), 0, 0, 30, false, false)
                }
                R.id.tv_import_failed_unsupported_format_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886550),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_import_failed_size_limit_toast_gpt -> {
                    // Takes one format argument from StringDecoder.decode, so the resource needs
                    // exactly one placeholder; the two branches that follow work the same way.
                    RecorderUtils.showToastWithIcon(
                        getString(2131886548, StringDecoder.decode("", "")),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_import_failed_length_limit_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886545, StringDecoder.decode("", "")),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_import_failed_under_one_second_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886549, StringDecoder.decode("", "")),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_import_failed_unsupported_parameters_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886551),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_import_failed_no_storage_permission_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886547),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_import_failed_insufficient_storage_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886544),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_importing_wait_before_another_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886557),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_import_failed_file_corrupted_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886543), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_pdf_scanner1_import_failed -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886841), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                // Back to the plain 26 pattern with no drawable, even though this sits among the
                // import messages that use the notice icon.
                R.id.tv_importing_in_background_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886556),
                        0, 0, 26, false, false
                    )
                }
                // Also uses the plain 26 pattern, unlike the other import failures, which show the
                // notice drawable.
                R.id.tv_import_failed_no_audio_permission_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886546),
                        0, 0, 26, false, false
                    )
                }
                R.id.tv_compression_failed -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886299), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_recording_too_long_changer_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886887), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_no_storage_authorize_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886789), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_no_audio_files_permission_authorize_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886775), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                R.id.tv_total_duration_exceed_limit_toast_gpt -> {
                    // Reads the string through requireActivity() instead of the fragment's
                    // getString; both resolve the same resources while the fragment is attached,
                    // and both throw if it is not.
                    RecorderUtils.showToastWithIcon(
                        requireActivity().getString(
                            2131887058,
                            StringDecoder.decode("", "")
                        ), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                // Formats one StringDecoder.decode result into the resource, just as the branch
                // above does.
                R.id.tv_total_size_exceed_limit_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        requireActivity().getString(2131887059, StringDecoder.decode("", "")),
                        R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
                // Uses the plain 30 pattern with no drawable.
                R.id.tv_tag_change_success_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        requireActivity().getString(2131887042),
                        0, 0, 30, false, false
                    )
                }
                // Uses the plain 26 pattern with no drawable.
                R.id.tv_selected_records_backup_toast_gpt -> {
                    RecorderUtils.showToastWithIcon(
                        requireActivity().getString(2131886966),
                        0, 0, 26, false, false
                    )
                }
                // The last case; a new message needs its own branch added to this when, next to
                // its listener in initListeners.
                R.id.tv_img_file_corrupted -> {
                    RecorderUtils.showToastWithIcon(
                        getString(2131886539), R.drawable.ic_notice_white, 0, 22, false, false
                    )
                }
            }
        }

    }
}
