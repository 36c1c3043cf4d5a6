/*
 * Binds the views of the fragment_toast layout to typed fields: it inflates the layout or takes an
 * already inflated root, then finds sixty URTextView children by id and hands them, with the root
 * cast to ScrollView, to one constructor. Both inflate overloads end in bind, so every instance
 * built here has passed the full lookup chain. Lookups run in a fixed order, and the first id
 * whose view is not found stops the chain, so no partial binding is ever returned. In that case a
 * NullPointerException is thrown whose message ends with the resource name of the id that failed.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Holds one final reference per view, so a binding is fixed once built. Code that shows one of
 * these texts reads the field instead of searching the tree again. Instances come from bind or
 * inflate; the public constructor is also reachable, but it does none of the checks bind does.
 */
public final class FragmentToastBinding implements ViewBinding {
    /**
     * The ScrollView at the top of the inflated layout, returned unchanged by getRoot. In bind it
     * is the same object that was searched for children, cast to ScrollView only once every child
     * lookup has succeeded.
     */
    public final ScrollView rootView;
    /**
     * Filled from the view with id already_sbuscribed; the field name and the id are spelled
     * differently, so a search for one will not turn up the other.
     */
    public final URTextView alreadySubscribed;
    /**
     * Unlike the other text fields, this name has no tv prefix, matching its id
     * low_battery_recording_saved_des_gpt, which is the second lookup in bind.
     */
    public final URTextView lowBatteryRecordingSavedDesGpt;
    public final URTextView tvAiModelDownloadPausedGpt;
    public final URTextView tvAllplayerLinkCopiedGpt;
    public final URTextView tvAlreadyBackup;
    public final URTextView tvBackupAccount;
    public final URTextView tvBackupIng;
    public final URTextView tvBackupNum;
    public final URTextView tvBattery;
    public final URTextView tvBluetoothDisconnectedGpt;
    public final URTextView tvCannotChangeOriginalDeletedGpt;
    public final URTextView tvCompressionFailed;
    public final URTextView tvCreatingLinkGpt;
    public final URTextView tvFailedToSaveVoiceEffectGpt;
    public final URTextView tvImgFileCorrupted;
    public final URTextView tvImportFailedFileCorruptedToastGpt;
    public final URTextView tvImportFailedInsufficientStorageToastGpt;
    public final URTextView tvImportFailedLengthLimitToastGpt;
    public final URTextView tvImportFailedNoAudioPermissionToastGpt;
    public final URTextView tvImportFailedNoStoragePermissionToastGpt;
    public final URTextView tvImportFailedSizeLimitToastGpt;
    public final URTextView tvImportFailedUnderOneSecondToastGpt;
    public final URTextView tvImportFailedUnsupportedFormatToastGpt;
    public final URTextView tvImportFailedUnsupportedParametersToastGpt;
    public final URTextView tvImportSuccessViewListToastGpt;
    public final URTextView tvImportingInBackgroundToastGpt;
    public final URTextView tvImportingWaitBeforeAnotherToastGpt;
    public final URTextView tvMarkAdd;
    public final URTextView tvMicCannotRecordToastGpt;
    public final URTextView tvMusic4LyricsImported;
    public final URTextView tvNetworkLost;
    public final URTextView tvNoAudioFilesPermissionAuthorizeGpt;
    public final URTextView tvNoInternet;
    /**
     * A separate view from tvNoInternet with its own id, tv_no_internet2, so it is found and
     * checked on its own step in bind.
     */
    public final URTextView tvNoInternet2;
    public final URTextView tvNoStorageAuthorizeGpt;
    public final URTextView tvNotSupportStereoDesGpt;
    public final URTextView tvOriginalFileDeletedGpt;
    public final URTextView tvPdfScanner1ImportFailed;
    public final URTextView tvPermissionDeny;
    public final URTextView tvRecordingErrorGpt;
    public final URTextView tvRecordingTooLongChangerGpt;
    public final URTextView tvRestore;
    public final URTextView tvSaveFail;
    public final URTextView tvSaveFailedOriginalDeletedGpt;
    public final URTextView tvSavingAnotherRecordingGpt;
    public final URTextView tvSavingCannotPlayGpt;
    public final URTextView tvSavingNoiseReductedRecordingGpt;
    public final URTextView tvSelectedRecordsBackupToastGpt;
    public final URTextView tvSubscribe;
    public final URTextView tvSwitchLanguage;
    public final URTextView tvSystemFolderChangeFailedGpt;
    public final URTextView tvTagChangeSuccessToastGpt;
    public final URTextView tvTotalDurationExceedLimitToastGpt;
    public final URTextView tvTotalSizeExceedLimitToastGpt;
    public final URTextView tvTryNoiseReductionToastGpt;
    public final URTextView tvUnable;
    /**
     * Matches the id tv_unknow exactly as spelled; renaming either side without the other breaks
     * the lookup in bind.
     */
    public final URTextView tvUnknow;
    public final URTextView tvWaitBackup;
    public final URTextView tvWhatscanPermissionGranted;
    /**
     * Last field and last lookup in bind; it is found only after all fifty-nine earlier text views
     * have been found.
     */
    public final URTextView tvWifiNotDetected;

    /**
     * Stores the root and sixty text views as given, in the same order as the fields. No null or
     * type checks happen here; bind makes sure every argument is non-null before it calls this. A
     * caller that builds a binding directly must keep that promise itself, or later field reads
     * may find null.
     */
    public FragmentToastBinding(ScrollView rootView, URTextView alreadySubscribed, URTextView lowBatteryRecordingSavedDesGpt, URTextView tvAiModelDownloadPausedGpt, URTextView tvAllplayerLinkCopiedGpt, URTextView tvAlreadyBackup, URTextView tvBackupAccount, URTextView tvBackupIng, URTextView tvBackupNum, URTextView tvBattery, URTextView tvBluetoothDisconnectedGpt, URTextView tvCannotChangeOriginalDeletedGpt, URTextView tvCompressionFailed, URTextView tvCreatingLinkGpt, URTextView tvFailedToSaveVoiceEffectGpt, URTextView tvImgFileCorrupted, URTextView tvImportFailedFileCorruptedToastGpt, URTextView tvImportFailedInsufficientStorageToastGpt, URTextView tvImportFailedLengthLimitToastGpt, URTextView tvImportFailedNoAudioPermissionToastGpt, URTextView tvImportFailedNoStoragePermissionToastGpt, URTextView tvImportFailedSizeLimitToastGpt, URTextView tvImportFailedUnderOneSecondToastGpt, URTextView tvImportFailedUnsupportedFormatToastGpt, URTextView tvImportFailedUnsupportedParametersToastGpt, URTextView tvImportSuccessViewListToastGpt, URTextView tvImportingInBackgroundToastGpt, URTextView tvImportingWaitBeforeAnotherToastGpt, URTextView tvMarkAdd, URTextView tvMicCannotRecordToastGpt, URTextView tvMusic4LyricsImported, URTextView tvNetworkLost, URTextView tvNoAudioFilesPermissionAuthorizeGpt, URTextView tvNoInternet, URTextView tvNoInternet2, URTextView tvNoStorageAuthorizeGpt, URTextView tvNotSupportStereoDesGpt, URTextView tvOriginalFileDeletedGpt, URTextView tvPdfScanner1ImportFailed, URTextView tvPermissionDeny, URTextView tvRecordingErrorGpt, URTextView tvRecordingTooLongChangerGpt, URTextView tvRestore, URTextView tvSaveFail, URTextView tvSaveFailedOriginalDeletedGpt, URTextView tvSavingAnotherRecordingGpt, URTextView tvSavingCannotPlayGpt, URTextView tvSavingNoiseReductedRecordingGpt, URTextView tvSelectedRecordsBackupToastGpt, URTextView tvSubscribe, URTextView tvSwitchLanguage, URTextView tvSystemFolderChangeFailedGpt, URTextView tvTagChangeSuccessToastGpt, URTextView tvTotalDurationExceedLimitToastGpt, URTextView tvTotalSizeExceedLimitToastGpt, URTextView tvTryNoiseReductionToastGpt, URTextView tvUnable, URTextView tvUnknow, URTextView tvWaitBackup, URTextView tvWhatscanPermissionGranted, URTextView tvWifiNotDetected) {
        // Kept so getRoot can return the same ScrollView that bind searched.
        this.rootView = rootView;
        // Argument order must match the call in bind position by position; since all sixty views
        // share one type, a swap would compile and quietly mix up which text goes with which
        // field.
        this.alreadySubscribed = alreadySubscribed;
        this.lowBatteryRecordingSavedDesGpt = lowBatteryRecordingSavedDesGpt;
        this.tvAiModelDownloadPausedGpt = tvAiModelDownloadPausedGpt;
        this.tvAllplayerLinkCopiedGpt = tvAllplayerLinkCopiedGpt;
        this.tvAlreadyBackup = tvAlreadyBackup;
        this.tvBackupAccount = tvBackupAccount;
        this.tvBackupIng = tvBackupIng;
        this.tvBackupNum = tvBackupNum;
        this.tvBattery = tvBattery;
        this.tvBluetoothDisconnectedGpt = tvBluetoothDisconnectedGpt;
        this.tvCannotChangeOriginalDeletedGpt = tvCannotChangeOriginalDeletedGpt;
        this.tvCompressionFailed = tvCompressionFailed;
        this.tvCreatingLinkGpt = tvCreatingLinkGpt;
        this.tvFailedToSaveVoiceEffectGpt = tvFailedToSaveVoiceEffectGpt;
        this.tvImgFileCorrupted = tvImgFileCorrupted;
        this.tvImportFailedFileCorruptedToastGpt = tvImportFailedFileCorruptedToastGpt;
        this.tvImportFailedInsufficientStorageToastGpt = tvImportFailedInsufficientStorageToastGpt;
        this.tvImportFailedLengthLimitToastGpt = tvImportFailedLengthLimitToastGpt;
        this.tvImportFailedNoAudioPermissionToastGpt = tvImportFailedNoAudioPermissionToastGpt;
        this.tvImportFailedNoStoragePermissionToastGpt = tvImportFailedNoStoragePermissionToastGpt;
        this.tvImportFailedSizeLimitToastGpt = tvImportFailedSizeLimitToastGpt;
        this.tvImportFailedUnderOneSecondToastGpt = tvImportFailedUnderOneSecondToastGpt;
        this.tvImportFailedUnsupportedFormatToastGpt = tvImportFailedUnsupportedFormatToastGpt;
        this.tvImportFailedUnsupportedParametersToastGpt = tvImportFailedUnsupportedParametersToastGpt;
        this.tvImportSuccessViewListToastGpt = tvImportSuccessViewListToastGpt;
        this.tvImportingInBackgroundToastGpt = tvImportingInBackgroundToastGpt;
        this.tvImportingWaitBeforeAnotherToastGpt = tvImportingWaitBeforeAnotherToastGpt;
        this.tvMarkAdd = tvMarkAdd;
        this.tvMicCannotRecordToastGpt = tvMicCannotRecordToastGpt;
        this.tvMusic4LyricsImported = tvMusic4LyricsImported;
        this.tvNetworkLost = tvNetworkLost;
        this.tvNoAudioFilesPermissionAuthorizeGpt = tvNoAudioFilesPermissionAuthorizeGpt;
        this.tvNoInternet = tvNoInternet;
        this.tvNoInternet2 = tvNoInternet2;
        this.tvNoStorageAuthorizeGpt = tvNoStorageAuthorizeGpt;
        this.tvNotSupportStereoDesGpt = tvNotSupportStereoDesGpt;
        this.tvOriginalFileDeletedGpt = tvOriginalFileDeletedGpt;
        this.tvPdfScanner1ImportFailed = tvPdfScanner1ImportFailed;
        this.tvPermissionDeny = tvPermissionDeny;
        this.tvRecordingErrorGpt = tvRecordingErrorGpt;
        this.tvRecordingTooLongChangerGpt = tvRecordingTooLongChangerGpt;
        this.tvRestore = tvRestore;
        this.tvSaveFail = tvSaveFail;
        this.tvSaveFailedOriginalDeletedGpt = tvSaveFailedOriginalDeletedGpt;
        this.tvSavingAnotherRecordingGpt = tvSavingAnotherRecordingGpt;
        this.tvSavingCannotPlayGpt = tvSavingCannotPlayGpt;
        this.tvSavingNoiseReductedRecordingGpt = tvSavingNoiseReductedRecordingGpt;
        this.tvSelectedRecordsBackupToastGpt = tvSelectedRecordsBackupToastGpt;
        this.tvSubscribe = tvSubscribe;
        this.tvSwitchLanguage = tvSwitchLanguage;
        this.tvSystemFolderChangeFailedGpt = tvSystemFolderChangeFailedGpt;
        this.tvTagChangeSuccessToastGpt = tvTagChangeSuccessToastGpt;
        this.tvTotalDurationExceedLimitToastGpt = tvTotalDurationExceedLimitToastGpt;
        this.tvTotalSizeExceedLimitToastGpt = tvTotalSizeExceedLimitToastGpt;
        this.tvTryNoiseReductionToastGpt = tvTryNoiseReductionToastGpt;
        this.tvUnable = tvUnable;
        this.tvUnknow = tvUnknow;
        this.tvWaitBackup = tvWaitBackup;
        this.tvWhatscanPermissionGranted = tvWhatscanPermissionGranted;
        this.tvWifiNotDetected = tvWifiNotDetected;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root. That is the view a fragment or
     * dialog would hand back or add to a container, and it is the same object for the life of the
     * binding.
     */
    @Override
    public final View getRoot() {
        // No new lookup or inflation happens here; each call returns the reference stored by the
        // constructor.
        return this.rootView;
    }

    /**
     * Inflates with no parent. The root gets no layout parameters from a container and is not
     * attached anywhere until the caller adds it.
     */
    public static FragmentToastBinding inflate(LayoutInflater inflater) {
        // Passing attachToParent as false is what lets parent be null; with true, the
        // three-argument overload would call addView on a null parent and throw a
        // NullPointerException.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_toast, optionally adds it to parent, and then binds it. With
     * attachToParent true, parent must be non-null, because addView is called on it directly. With
     * false, parent may be null, or may serve only to shape the root's layout parameters.
     */
    public static FragmentToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
        // and not the parent. bind needs that root to search and cast. If true were passed here,
        // the returned view would be the parent, and the cast to ScrollView in bind would fail.
        View root = inflater.inflate(R.layout.fragment_toast, parent, false);
        // Attachment is done by hand after inflation so the returned view stays the layout root
        // either way; the root is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so if a child is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up sixty text views by id under rootView in a fixed order, nesting each next lookup
     * inside the non-null check of the one before. Only when all sixty are found does it cast
     * rootView to ScrollView and build the binding. Any null stops the chain at once and falls
     * through to the throw at the end. Each found view is cast to URTextView straight away, so a
     * view of another class under one of these ids throws ClassCastException at that step, not a
     * NullPointerException.
     */
    public static FragmentToastBinding bind(View rootView) {
        // One id variable is reassigned before every lookup, so when a lookup returns null, it
        // still holds the id that failed. The code after the chain relies on that to name the
        // missing view without tracking which step it was on.
        int id = R.id.already_sbuscribed;
        // The lookup result is cast before the null check; a null result passes the cast unchanged
        // and is caught by the check on the next line.
        URTextView alreadySubscribed = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
        // Each step sits inside the one before, so a lookup runs only if every earlier one
        // succeeded; the order of these blocks is the order in which missing views are detected.
        if (alreadySubscribed != null) {
            // Set before its lookup, like every later step; if this view is missing, id now holds
            // low_battery_recording_saved_des_gpt, and that is the name the exception reports.
            id = R.id.low_battery_recording_saved_des_gpt;
            URTextView lowBatteryRecordingSavedDesGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (lowBatteryRecordingSavedDesGpt != null) {
                id = R.id.tv_ai_model_download_paused_gpt;
                URTextView tvAiModelDownloadPausedGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                if (tvAiModelDownloadPausedGpt != null) {
                    id = R.id.tv_allplayer_link_copied_gpt;
                    URTextView tvAllplayerLinkCopiedGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                    if (tvAllplayerLinkCopiedGpt != null) {
                        id = R.id.tv_already_backup;
                        URTextView tvAlreadyBackup = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                        if (tvAlreadyBackup != null) {
                            id = R.id.tv_backup_account;
                            URTextView tvBackupAccount = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                            if (tvBackupAccount != null) {
                                id = R.id.tv_backup_ing;
                                URTextView tvBackupIng = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                if (tvBackupIng != null) {
                                    id = R.id.tv_backup_num;
                                    URTextView tvBackupNum = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                    if (tvBackupNum != null) {
                                        // A worked case: if tv_battery were missing from the
                                        // layout, id would hold tv_battery when the lookup
                                        // returned null, no later lookups would run, and the
                                        // thrown message would end with tv_battery's resource
                                        // name, even if later ids were missing too.
                                        id = R.id.tv_battery;
                                        URTextView tvBattery = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                        if (tvBattery != null) {
                                            id = R.id.tv_bluetooth_disconnected_gpt;
                                            URTextView tvBluetoothDisconnectedGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                            if (tvBluetoothDisconnectedGpt != null) {
                                                id = R.id.tv_cannot_change_original_deleted_gpt;
                                                URTextView tvCannotChangeOriginalDeletedGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                if (tvCannotChangeOriginalDeletedGpt != null) {
                                                    id = R.id.tv_compression_failed;
                                                    URTextView tvCompressionFailed = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                    if (tvCompressionFailed != null) {
                                                        id = R.id.tv_creating_link_gpt;
                                                        URTextView tvCreatingLinkGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                        if (tvCreatingLinkGpt != null) {
                                                            id = R.id.tv_failed_to_save_voice_effect_gpt;
                                                            URTextView tvFailedToSaveVoiceEffectGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                            if (tvFailedToSaveVoiceEffectGpt != null) {
                                                                // Lookups do not stop on views already found; a view
                                                                // found earlier in the chain has no effect on
                                                                // whether this one is found.
                                                                id = R.id.tv_img_file_corrupted;
                                                                URTextView tvImgFileCorrupted = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                if (tvImgFileCorrupted != null) {
                                                                    // The import-failure ids that start here are each
                                                                    // checked on their own step, so a layout missing
                                                                    // several of them reports only the first one in this
                                                                    // order.
                                                                    id = R.id.tv_import_failed_file_corrupted_toast_gpt;
                                                                    URTextView tvImportFailedFileCorruptedToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                    if (tvImportFailedFileCorruptedToastGpt != null) {
                                                                        id = R.id.tv_import_failed_insufficient_storage_toast_gpt;
                                                                        URTextView tvImportFailedInsufficientStorageToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                        if (tvImportFailedInsufficientStorageToastGpt != null) {
                                                                            id = R.id.tv_import_failed_length_limit_toast_gpt;
                                                                            URTextView tvImportFailedLengthLimitToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                            if (tvImportFailedLengthLimitToastGpt != null) {
                                                                                id = R.id.tv_import_failed_no_audio_permission_toast_gpt;
                                                                                URTextView tvImportFailedNoAudioPermissionToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                if (tvImportFailedNoAudioPermissionToastGpt != null) {
                                                                                    id = R.id.tv_import_failed_no_storage_permission_toast_gpt;
                                                                                    URTextView tvImportFailedNoStoragePermissionToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                    if (tvImportFailedNoStoragePermissionToastGpt != null) {
                                                                                        id = R.id.tv_import_failed_size_limit_toast_gpt;
                                                                                        URTextView tvImportFailedSizeLimitToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                        if (tvImportFailedSizeLimitToastGpt != null) {
                                                                                            id = R.id.tv_import_failed_under_one_second_toast_gpt;
                                                                                            URTextView tvImportFailedUnderOneSecondToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                            if (tvImportFailedUnderOneSecondToastGpt != null) {
                                                                                                id = R.id.tv_import_failed_unsupported_format_toast_gpt;
                                                                                                URTextView tvImportFailedUnsupportedFormatToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                if (tvImportFailedUnsupportedFormatToastGpt != null) {
                                                                                                    id = R.id.tv_import_failed_unsupported_parameters_toast_gpt;
                                                                                                    URTextView tvImportFailedUnsupportedParametersToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                    if (tvImportFailedUnsupportedParametersToastGpt != null) {
                                                                                                        id = R.id.tv_import_success_view_list_toast_gpt;
                                                                                                        URTextView tvImportSuccessViewListToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                        if (tvImportSuccessViewListToastGpt != null) {
                                                                                                            id = R.id.tv_importing_in_background_toast_gpt;
                                                                                                            URTextView tvImportingInBackgroundToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                            if (tvImportingInBackgroundToastGpt != null) {
                                                                                                                id = R.id.tv_importing_wait_before_another_toast_gpt;
                                                                                                                URTextView tvImportingWaitBeforeAnotherToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                if (tvImportingWaitBeforeAnotherToastGpt != null) {
                                                                                                                    id = R.id.tv_mark_add;
                                                                                                                    URTextView tvMarkAdd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                    if (tvMarkAdd != null) {
                                                                                                                        id = R.id.tv_mic_cannot_record_toast_gpt;
                                                                                                                        URTextView tvMicCannotRecordToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                        if (tvMicCannotRecordToastGpt != null) {
                                                                                                                            id = R.id.tv_music4_lyrics_imported;
                                                                                                                            URTextView tvMusic4LyricsImported = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                            if (tvMusic4LyricsImported != null) {
                                                                                                                                // Lookup results are not cached between calls; each
                                                                                                                                // call to bind runs the whole chain again on the
                                                                                                                                // given rootView.
                                                                                                                                id = R.id.tv_network_lost;
                                                                                                                                URTextView tvNetworkLost = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                if (tvNetworkLost != null) {
                                                                                                                                    id = R.id.tv_no_audio_files_permission_authorize_gpt;
                                                                                                                                    URTextView tvNoAudioFilesPermissionAuthorizeGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                    if (tvNoAudioFilesPermissionAuthorizeGpt != null) {
                                                                                                                                        id = R.id.tv_no_internet;
                                                                                                                                        URTextView tvNoInternet = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                        if (tvNoInternet != null) {
                                                                                                                                            // Its own step, separate from tv_no_internet, so a
                                                                                                                                            // layout holding one but not the other fails here or
                                                                                                                                            // at the step before, depending on which one is
                                                                                                                                            // missing.
                                                                                                                                            id = R.id.tv_no_internet2;
                                                                                                                                            URTextView tvNoInternet2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                            if (tvNoInternet2 != null) {
                                                                                                                                                id = R.id.tv_no_storage_authorize_gpt;
                                                                                                                                                URTextView tvNoStorageAuthorizeGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                if (tvNoStorageAuthorizeGpt != null) {
                                                                                                                                                    id = R.id.tv_not_support_stereo_des_gpt;
                                                                                                                                                    URTextView tvNotSupportStereoDesGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                    if (tvNotSupportStereoDesGpt != null) {
                                                                                                                                                        id = R.id.tv_original_file_deleted_gpt;
                                                                                                                                                        URTextView tvOriginalFileDeletedGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                        if (tvOriginalFileDeletedGpt != null) {
                                                                                                                                                            id = R.id.tv_pdf_scanner1_import_failed;
                                                                                                                                                            URTextView tvPdfScanner1ImportFailed = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                            if (tvPdfScanner1ImportFailed != null) {
                                                                                                                                                                id = R.id.tv_permission_deny;
                                                                                                                                                                URTextView tvPermissionDeny = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                if (tvPermissionDeny != null) {
                                                                                                                                                                    id = R.id.tv_recording_error_gpt;
                                                                                                                                                                    URTextView tvRecordingErrorGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                    if (tvRecordingErrorGpt != null) {
                                                                                                                                                                        id = R.id.tv_recording_too_long_changer_gpt;
                                                                                                                                                                        URTextView tvRecordingTooLongChangerGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                        if (tvRecordingTooLongChangerGpt != null) {
                                                                                                                                                                            id = R.id.tv_restore;
                                                                                                                                                                            URTextView tvRestore = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                            if (tvRestore != null) {
                                                                                                                                                                                // The chain now reaches the save-related ids; as
                                                                                                                                                                                // with every step, id is set first so a null here
                                                                                                                                                                                // reports tv_save_fail.
                                                                                                                                                                                id = R.id.tv_save_fail;
                                                                                                                                                                                URTextView tvSaveFail = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                if (tvSaveFail != null) {
                                                                                                                                                                                    id = R.id.tv_save_failed_original_deleted_gpt;
                                                                                                                                                                                    URTextView tvSaveFailedOriginalDeletedGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                    if (tvSaveFailedOriginalDeletedGpt != null) {
                                                                                                                                                                                        id = R.id.tv_saving_another_recording_gpt;
                                                                                                                                                                                        URTextView tvSavingAnotherRecordingGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                        if (tvSavingAnotherRecordingGpt != null) {
                                                                                                                                                                                            id = R.id.tv_saving_cannot_play_gpt;
                                                                                                                                                                                            URTextView tvSavingCannotPlayGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                            if (tvSavingCannotPlayGpt != null) {
                                                                                                                                                                                                id = R.id.tv_saving_noise_reducted_recording_gpt;
                                                                                                                                                                                                URTextView tvSavingNoiseReductedRecordingGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                if (tvSavingNoiseReductedRecordingGpt != null) {
                                                                                                                                                                                                    id = R.id.tv_selected_records_backup_toast_gpt;
                                                                                                                                                                                                    URTextView tvSelectedRecordsBackupToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                    if (tvSelectedRecordsBackupToastGpt != null) {
                                                                                                                                                                                                        id = R.id.tv_subscribe;
                                                                                                                                                                                                        URTextView tvSubscribe = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                        if (tvSubscribe != null) {
                                                                                                                                                                                                            id = R.id.tv_switch_language;
                                                                                                                                                                                                            URTextView tvSwitchLanguage = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                            if (tvSwitchLanguage != null) {
                                                                                                                                                                                                                id = R.id.tv_system_folder_change_failed_gpt;
                                                                                                                                                                                                                URTextView tvSystemFolderChangeFailedGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                if (tvSystemFolderChangeFailedGpt != null) {
                                                                                                                                                                                                                    id = R.id.tv_tag_change_success_toast_gpt;
                                                                                                                                                                                                                    URTextView tvTagChangeSuccessToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                    if (tvTagChangeSuccessToastGpt != null) {
                                                                                                                                                                                                                        id = R.id.tv_total_duration_exceed_limit_toast_gpt;
                                                                                                                                                                                                                        URTextView tvTotalDurationExceedLimitToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                        if (tvTotalDurationExceedLimitToastGpt != null) {
                                                                                                                                                                                                                            id = R.id.tv_total_size_exceed_limit_toast_gpt;
                                                                                                                                                                                                                            URTextView tvTotalSizeExceedLimitToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                            if (tvTotalSizeExceedLimitToastGpt != null) {
                                                                                                                                                                                                                                id = R.id.tv_try_noise_reduction_toast_gpt;
                                                                                                                                                                                                                                URTextView tvTryNoiseReductionToastGpt = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                                if (tvTryNoiseReductionToastGpt != null) {
                                                                                                                                                                                                                                    // Only these last few steps remain before
                                                                                                                                                                                                                                    // construction; a missing view here still throws and
                                                                                                                                                                                                                                    // builds nothing, even though fifty-odd views were
                                                                                                                                                                                                                                    // already found.
                                                                                                                                                                                                                                    id = R.id.tv_unable;
                                                                                                                                                                                                                                    URTextView tvUnable = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                                    if (tvUnable != null) {
                                                                                                                                                                                                                                        // The id is spelled tv_unknow exactly, and so is the
                                                                                                                                                                                                                                        // field; if the layout used another spelling, this
                                                                                                                                                                                                                                        // lookup would return null and the chain would stop
                                                                                                                                                                                                                                        // here.
                                                                                                                                                                                                                                        id = R.id.tv_unknow;
                                                                                                                                                                                                                                        URTextView tvUnknow = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                                        if (tvUnknow != null) {
                                                                                                                                                                                                                                            id = R.id.tv_wait_backup;
                                                                                                                                                                                                                                            URTextView tvWaitBackup = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                                            if (tvWaitBackup != null) {
                                                                                                                                                                                                                                                id = R.id.tv_whatscan_permission_granted;
                                                                                                                                                                                                                                                URTextView tvWhatscanPermissionGranted = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                                                if (tvWhatscanPermissionGranted != null) {
                                                                                                                                                                                                                                                    // Final lookup. A non-null result here is the only
                                                                                                                                                                                                                                                    // path that reaches the constructor, which is why
                                                                                                                                                                                                                                                    // bind never returns a binding with a null field.
                                                                                                                                                                                                                                                    id = R.id.tv_wifi_not_detected;
                                                                                                                                                                                                                                                    URTextView tvWifiNotDetected = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
                                                                                                                                                                                                                                                    if (tvWifiNotDetected != null) {
                                                                                                                                                                                                                                                        // The cast to ScrollView happens only after all
                                                                                                                                                                                                                                                        // children are found, so a root of another type
                                                                                                                                                                                                                                                        // throws ClassCastException here rather than
                                                                                                                                                                                                                                                        // earlier. The arguments follow the constructor's
                                                                                                                                                                                                                                                        // order, one to one.
                                                                                                                                                                                                                                                        return new FragmentToastBinding((ScrollView) rootView, alreadySubscribed, lowBatteryRecordingSavedDesGpt, tvAiModelDownloadPausedGpt, tvAllplayerLinkCopiedGpt, tvAlreadyBackup, tvBackupAccount, tvBackupIng, tvBackupNum, tvBattery, tvBluetoothDisconnectedGpt, tvCannotChangeOriginalDeletedGpt, tvCompressionFailed, tvCreatingLinkGpt, tvFailedToSaveVoiceEffectGpt, tvImgFileCorrupted, tvImportFailedFileCorruptedToastGpt, tvImportFailedInsufficientStorageToastGpt, tvImportFailedLengthLimitToastGpt, tvImportFailedNoAudioPermissionToastGpt, tvImportFailedNoStoragePermissionToastGpt, tvImportFailedSizeLimitToastGpt, tvImportFailedUnderOneSecondToastGpt, tvImportFailedUnsupportedFormatToastGpt, tvImportFailedUnsupportedParametersToastGpt, tvImportSuccessViewListToastGpt, tvImportingInBackgroundToastGpt, tvImportingWaitBeforeAnotherToastGpt, tvMarkAdd, tvMicCannotRecordToastGpt, tvMusic4LyricsImported, tvNetworkLost, tvNoAudioFilesPermissionAuthorizeGpt, tvNoInternet, tvNoInternet2, tvNoStorageAuthorizeGpt, tvNotSupportStereoDesGpt, tvOriginalFileDeletedGpt, tvPdfScanner1ImportFailed, tvPermissionDeny, tvRecordingErrorGpt, tvRecordingTooLongChangerGpt, tvRestore, tvSaveFail, tvSaveFailedOriginalDeletedGpt, tvSavingAnotherRecordingGpt, tvSavingCannotPlayGpt, tvSavingNoiseReductedRecordingGpt, tvSelectedRecordsBackupToastGpt, tvSubscribe, tvSwitchLanguage, tvSystemFolderChangeFailedGpt, tvTagChangeSuccessToastGpt, tvTotalDurationExceedLimitToastGpt, tvTotalSizeExceedLimitToastGpt, tvTryNoiseReductionToastGpt, tvUnable, tvUnknow, tvWaitBackup, tvWhatscanPermissionGranted, tvWifiNotDetected);
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the only return is inside the
        // innermost check. getResourceName turns the int id held in id into the resource's full
        // name, in the form package:type/entry, so the error names the view and not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException whose message is the decoded prefix with the missing
        // view's resource name appended, so the message always ends with the name of the id that
        // stopped the chain.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
