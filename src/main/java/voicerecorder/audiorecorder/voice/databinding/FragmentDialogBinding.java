/*
 * Turns the fragment_dialog layout into a typed object that holds its ScrollView root and one
 * URTextView per expected child id. Either inflate overload builds the view tree and then passes
 * its root to bind. bind looks up each child in a fixed order, stops at the first one that is
 * absent, and throws with that child's resource name. When every lookup succeeds, bind passes the
 * root and all the found views to the constructor, which only stores them. After that the object
 * never changes, and callers read the views through its public final fields or through getRoot.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Implements ViewBinding so that generic code can call getRoot without knowing this layout. Every
 * field is public and final and is assigned once in the constructor. Instances made by bind
 * therefore never hold a null view.
 */
public final class FragmentDialogBinding implements ViewBinding {
    
    /**
     * Returned by getRoot. bind casts the root view to ScrollView, so this field is only ever set
     * from a layout whose root is a ScrollView; any other root type fails that cast with a
     * ClassCastException before construction.
     */
    public final ScrollView rootView;
    
    /**
     * Each URTextView field from here down is paired with the id whose snake_case spelling matches
     * its name, for example R.id.tv_ask_noise_reduction. bind checks them in the same alphabetical
     * order in which they are declared.
     */
    public final URTextView tvAskNoiseReduction;
    
    public final URTextView tvAskUseBluetooth;
    
    public final URTextView tvBgmChunkLoading;
    
    public final URTextView tvBgmSaveFailSource;
    
    public final URTextView tvBgmSaveFailStorage;
    
    public final URTextView tvBgmSaveFailUnknown;
    
    public final URTextView tvBgmTrimHint;
    
    public final URTextView tvBluetoothDisconnect;
    
    public final URTextView tvCompress;
    
    public final URTextView tvCompressLoading;
    
    public final URTextView tvDiscardVoiceChange;
    
    public final URTextView tvDriveFull;
    
    public final URTextView tvFileLost;
    
    public final URTextView tvFirstTimeScreenRecordPermission;
    
    /**
     * tvForcibly and tvForcibly1 come from two separate ids, tv_forcibly and tv_forcibly1, and
     * bind looks each one up and checks it on its own, so removing either from the layout makes
     * bind throw.
     */
    public final URTextView tvForcibly;
    
    public final URTextView tvForcibly1;
    
    public final URTextView tvGoogleSignin;
    
    public final URTextView tvGpVersion;
    
    public final URTextView tvGuideAdjustGainPopup;
    
    public final URTextView tvImportLoading;
    
    public final URTextView tvInternalRecordGuideDialog;
    
    public final URTextView tvKeepLive;
    
    public final URTextView tvLoading;
    
    public final URTextView tvLocationDelete;
    
    public final URTextView tvLowSpace;
    
    public final URTextView tvMainGuideAdjustGain;
    
    public final URTextView tvMergeFail;
    
    public final URTextView tvMergeFailStorage;
    
    public final URTextView tvMergeFailUnknown;
    
    public final URTextView tvMergeLoading;
    
    public final URTextView tvMergeSave;
    
    public final URTextView tvMergeSdCard;
    
    public final URTextView tvNetworkPreferenceDialog;
    
    public final URTextView tvPermission;
    
    public final URTextView tvPermissionDeny;
    
    public final URTextView tvReachMaxTimeDialog;
    
    public final URTextView tvRetainDialog;
    
    /**
     * tvRingtone1 and tvRingtone2 are bound from the separate ids tv_ringtone1 and tv_ringtone2,
     * in that order. A layout with only one of them still fails in bind.
     */
    public final URTextView tvRingtone1;
    
    public final URTextView tvRingtone2;
    
    public final URTextView tvSdRemove;
    
    public final URTextView tvShareLinkInstruction1;
    
    public final URTextView tvShareLinkInstruction2;
    
    public final URTextView tvShareLinkSignin;
    
    public final URTextView tvSpaceNoiseBefore;
    
    public final URTextView tvSpaceNoiseSave;
    
    public final URTextView tvSpaceVoiceChangeBefore;
    
    public final URTextView tvSpaceVoiceChangeSave;
    
    public final URTextView tvTranscribeReachMaxTimeDialog;
    
    public final URTextView tvTranscriptionGuide;
    
    public final URTextView tvUpgrade;
    
    /**
     * Last field and last lookup in bind. It is found only after every earlier id has already been
     * located.
     */
    public final URTextView tvZoe;

    /**
     * Stores the references as given, with no null or type checks. Callers other than bind must
     * supply non-null views from the same tree themselves, or a later field access will fail. The
     * argument order must match the field order, because all the parameters share one type and the
     * compiler cannot catch a swap.
     */
    public FragmentDialogBinding(final ScrollView rootView,
            final URTextView tvAskNoiseReduction, final URTextView tvAskUseBluetooth,
            final URTextView tvBgmChunkLoading, final URTextView tvBgmSaveFailSource,
            final URTextView tvBgmSaveFailStorage, final URTextView tvBgmSaveFailUnknown,
            final URTextView tvBgmTrimHint, final URTextView tvBluetoothDisconnect,
            final URTextView tvCompress, final URTextView tvCompressLoading,
            final URTextView tvDiscardVoiceChange, final URTextView tvDriveFull,
            final URTextView tvFileLost, final URTextView tvFirstTimeScreenRecordPermission,
            final URTextView tvForcibly, final URTextView tvForcibly1,
            final URTextView tvGoogleSignin, final URTextView tvGpVersion,
            final URTextView tvGuideAdjustGainPopup, final URTextView tvImportLoading,
            final URTextView tvInternalRecordGuideDialog, final URTextView tvKeepLive,
            final URTextView tvLoading, final URTextView tvLocationDelete,
            final URTextView tvLowSpace, final URTextView tvMainGuideAdjustGain,
            final URTextView tvMergeFail, final URTextView tvMergeFailStorage,
            final URTextView tvMergeFailUnknown, final URTextView tvMergeLoading,
            final URTextView tvMergeSave, final URTextView tvMergeSdCard,
            final URTextView tvNetworkPreferenceDialog, final URTextView tvPermission,
            final URTextView tvPermissionDeny, final URTextView tvReachMaxTimeDialog,
            final URTextView tvRetainDialog, final URTextView tvRingtone1,
            final URTextView tvRingtone2, final URTextView tvSdRemove,
            final URTextView tvShareLinkInstruction1, final URTextView tvShareLinkInstruction2,
            final URTextView tvShareLinkSignin, final URTextView tvSpaceNoiseBefore,
            final URTextView tvSpaceNoiseSave, final URTextView tvSpaceVoiceChangeBefore,
            final URTextView tvSpaceVoiceChangeSave,
            final URTextView tvTranscribeReachMaxTimeDialog,
            final URTextView tvTranscriptionGuide, final URTextView tvUpgrade,
            final URTextView tvZoe) {
        // Plain assignments. No view is read or changed here, so building the object has no effect
        // on the layout's state.
        this.rootView = rootView;
        this.tvAskNoiseReduction = tvAskNoiseReduction;
        this.tvAskUseBluetooth = tvAskUseBluetooth;
        this.tvBgmChunkLoading = tvBgmChunkLoading;
        this.tvBgmSaveFailSource = tvBgmSaveFailSource;
        this.tvBgmSaveFailStorage = tvBgmSaveFailStorage;
        this.tvBgmSaveFailUnknown = tvBgmSaveFailUnknown;
        this.tvBgmTrimHint = tvBgmTrimHint;
        this.tvBluetoothDisconnect = tvBluetoothDisconnect;
        this.tvCompress = tvCompress;
        this.tvCompressLoading = tvCompressLoading;
        this.tvDiscardVoiceChange = tvDiscardVoiceChange;
        this.tvDriveFull = tvDriveFull;
        this.tvFileLost = tvFileLost;
        this.tvFirstTimeScreenRecordPermission = tvFirstTimeScreenRecordPermission;
        this.tvForcibly = tvForcibly;
        this.tvForcibly1 = tvForcibly1;
        this.tvGoogleSignin = tvGoogleSignin;
        this.tvGpVersion = tvGpVersion;
        this.tvGuideAdjustGainPopup = tvGuideAdjustGainPopup;
        this.tvImportLoading = tvImportLoading;
        this.tvInternalRecordGuideDialog = tvInternalRecordGuideDialog;
        this.tvKeepLive = tvKeepLive;
        this.tvLoading = tvLoading;
        this.tvLocationDelete = tvLocationDelete;
        this.tvLowSpace = tvLowSpace;
        this.tvMainGuideAdjustGain = tvMainGuideAdjustGain;
        this.tvMergeFail = tvMergeFail;
        this.tvMergeFailStorage = tvMergeFailStorage;
        this.tvMergeFailUnknown = tvMergeFailUnknown;
        this.tvMergeLoading = tvMergeLoading;
        this.tvMergeSave = tvMergeSave;
        this.tvMergeSdCard = tvMergeSdCard;
        this.tvNetworkPreferenceDialog = tvNetworkPreferenceDialog;
        this.tvPermission = tvPermission;
        this.tvPermissionDeny = tvPermissionDeny;
        this.tvReachMaxTimeDialog = tvReachMaxTimeDialog;
        this.tvRetainDialog = tvRetainDialog;
        this.tvRingtone1 = tvRingtone1;
        this.tvRingtone2 = tvRingtone2;
        this.tvSdRemove = tvSdRemove;
        this.tvShareLinkInstruction1 = tvShareLinkInstruction1;
        this.tvShareLinkInstruction2 = tvShareLinkInstruction2;
        this.tvShareLinkSignin = tvShareLinkSignin;
        this.tvSpaceNoiseBefore = tvSpaceNoiseBefore;
        this.tvSpaceNoiseSave = tvSpaceNoiseSave;
        this.tvSpaceVoiceChangeBefore = tvSpaceVoiceChangeBefore;
        this.tvSpaceVoiceChangeSave = tvSpaceVoiceChangeSave;
        this.tvTranscribeReachMaxTimeDialog = tvTranscribeReachMaxTimeDialog;
        this.tvTranscriptionGuide = tvTranscriptionGuide;
        this.tvUpgrade = tvUpgrade;
        this.tvZoe = tvZoe;
    }

    /**
     * Satisfies the ViewBinding contract with the stored ScrollView, widened to View.
     */
    @Override
    public final View getRoot() {
        // Returns the same instance on every call, so a caller can attach or measure it, and the
        // fields stay valid children of that root.
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent and no attachment. Under LayoutInflater's
     * rules, with a null root the layout_ attributes on the ScrollView element produce no
     * LayoutParams. Whoever later adds the view to a container supplies its own.
     */
    public static FragmentDialogBinding inflate(LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false. Passing false is what keeps the
        // three-argument overload from calling addView on the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and optionally attaches. If attachToParent is true, parent must be non-null,
     * because it is used directly in addView.
     */
    public static FragmentDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, even when the caller asked to attach. With true,
        // LayoutInflater would return the parent rather than the inflated ScrollView, and bind
        // would then look for the children under the wrong view. The parent is still passed so
        // that its LayoutParams type is used for the root.
        View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
        // Attachment happens here, after inflation, so that root keeps pointing at the ScrollView
        // itself. addView uses the LayoutParams that were built from the parent during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before binding, so when attachToParent is true and bind throws for a
        // missing child, the root stays inside parent even though no binding is returned.
        return bind(root);
    }

    /**
     * Entry point for a view that already exists, and the path both inflate overloads end on.
     * rootView must be the ScrollView root of fragment_dialog. Each child is fetched by id through
     * AdSupportUtil.findChildViewById, and the code treats a null return as missing. The method
     * returns a complete binding or throws; it never returns null.
     */
    public static FragmentDialogBinding bind(View rootView) {
        // Any missing child view breaks out with its id, which names it in the thrown error.
        int id;
        // The labeled block is the only way to reach the return statement. A break skips the
        // constructor call and falls through to the error path below the block, with id still
        // holding the value of the lookup that failed.
        missingId: {
            // id is reassigned before every lookup, not only read inside the call. Without that,
            // the error path could not tell which child was missing.
            id = R.id.tv_ask_noise_reduction;
            // The cast to URTextView happens before the null check. A view that exists under this
            // id but is some other type fails here with a ClassCastException rather than with the
            // missing-view error. A null result casts without error.
            URTextView tvAskNoiseReduction = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            // The first null stops the scan. If both tv_ask_noise_reduction and tv_zoe are
            // missing, only tv_ask_noise_reduction is reported, because the later lookups never
            // run.
            if (tvAskNoiseReduction == null) {
                break missingId;
            }

            id = R.id.tv_ask_use_bluetooth;
            URTextView tvAskUseBluetooth = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvAskUseBluetooth == null) {
                break missingId;
            }

            id = R.id.tv_bgm_chunk_loading;
            URTextView tvBgmChunkLoading = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvBgmChunkLoading == null) {
                break missingId;
            }

            id = R.id.tv_bgm_save_fail_source;
            URTextView tvBgmSaveFailSource = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvBgmSaveFailSource == null) {
                break missingId;
            }

            id = R.id.tv_bgm_save_fail_storage;
            URTextView tvBgmSaveFailStorage = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvBgmSaveFailStorage == null) {
                break missingId;
            }

            id = R.id.tv_bgm_save_fail_unknown;
            URTextView tvBgmSaveFailUnknown = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvBgmSaveFailUnknown == null) {
                break missingId;
            }

            id = R.id.tv_bgm_trim_hint;
            URTextView tvBgmTrimHint = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvBgmTrimHint == null) {
                break missingId;
            }

            id = R.id.tv_bluetooth_disconnect;
            URTextView tvBluetoothDisconnect = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvBluetoothDisconnect == null) {
                break missingId;
            }

            id = R.id.tv_compress;
            URTextView tvCompress = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvCompress == null) {
                break missingId;
            }

            id = R.id.tv_compress_loading;
            URTextView tvCompressLoading = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvCompressLoading == null) {
                break missingId;
            }

            id = R.id.tv_discard_voice_change;
            URTextView tvDiscardVoiceChange = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvDiscardVoiceChange == null) {
                break missingId;
            }

            id = R.id.tv_drive_full;
            URTextView tvDriveFull = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvDriveFull == null) {
                break missingId;
            }

            id = R.id.tv_file_lost;
            URTextView tvFileLost = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvFileLost == null) {
                break missingId;
            }

            id = R.id.tv_first_time_screen_record_permission;
            URTextView tvFirstTimeScreenRecordPermission = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvFirstTimeScreenRecordPermission == null) {
                break missingId;
            }

            // Lookups keep running in the declaration order. A missing tv_forcibly is reported
            // before tv_forcibly1 is looked at, whether or not tv_forcibly1 is present.
            id = R.id.tv_forcibly;
            URTextView tvForcibly = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvForcibly == null) {
                break missingId;
            }

            id = R.id.tv_forcibly1;
            URTextView tvForcibly1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvForcibly1 == null) {
                break missingId;
            }

            id = R.id.tv_google_signin;
            URTextView tvGoogleSignin = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvGoogleSignin == null) {
                break missingId;
            }

            id = R.id.tv_gp_version;
            URTextView tvGpVersion = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvGpVersion == null) {
                break missingId;
            }

            id = R.id.tv_guide_adjust_gain_popup;
            URTextView tvGuideAdjustGainPopup = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvGuideAdjustGainPopup == null) {
                break missingId;
            }

            id = R.id.tv_import_loading;
            URTextView tvImportLoading = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvImportLoading == null) {
                break missingId;
            }

            id = R.id.tv_internal_record_guide_dialog;
            URTextView tvInternalRecordGuideDialog = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvInternalRecordGuideDialog == null) {
                break missingId;
            }

            id = R.id.tv_keep_live;
            URTextView tvKeepLive = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvKeepLive == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            URTextView tvLoading = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_location_delete;
            URTextView tvLocationDelete = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvLocationDelete == null) {
                break missingId;
            }

            id = R.id.tv_low_space;
            URTextView tvLowSpace = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvLowSpace == null) {
                break missingId;
            }

            id = R.id.tv_main_guide_adjust_gain;
            URTextView tvMainGuideAdjustGain = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvMainGuideAdjustGain == null) {
                break missingId;
            }

            id = R.id.tv_merge_fail;
            URTextView tvMergeFail = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvMergeFail == null) {
                break missingId;
            }

            id = R.id.tv_merge_fail_storage;
            URTextView tvMergeFailStorage = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvMergeFailStorage == null) {
                break missingId;
            }

            id = R.id.tv_merge_fail_unknown;
            URTextView tvMergeFailUnknown = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvMergeFailUnknown == null) {
                break missingId;
            }

            id = R.id.tv_merge_loading;
            URTextView tvMergeLoading = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvMergeLoading == null) {
                break missingId;
            }

            // Worked case: if a layout lacks only tv_merge_save, every lookup from
            // tv_ask_noise_reduction through tv_merge_loading succeeds. Then id becomes
            // R.id.tv_merge_save, the lookup returns null, and the break leaves the block. The
            // later ids, from tv_merge_sd_card to tv_zoe, are never checked.
            id = R.id.tv_merge_save;
            URTextView tvMergeSave = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvMergeSave == null) {
                break missingId;
            }

            id = R.id.tv_merge_sd_card;
            URTextView tvMergeSdCard = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvMergeSdCard == null) {
                break missingId;
            }

            id = R.id.tv_network_preference_dialog;
            URTextView tvNetworkPreferenceDialog = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvNetworkPreferenceDialog == null) {
                break missingId;
            }

            id = R.id.tv_permission;
            URTextView tvPermission = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvPermission == null) {
                break missingId;
            }

            id = R.id.tv_permission_deny;
            URTextView tvPermissionDeny = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvPermissionDeny == null) {
                break missingId;
            }

            id = R.id.tv_reach_max_time_dialog;
            URTextView tvReachMaxTimeDialog = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvReachMaxTimeDialog == null) {
                break missingId;
            }

            id = R.id.tv_retain_dialog;
            URTextView tvRetainDialog = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvRetainDialog == null) {
                break missingId;
            }

            id = R.id.tv_ringtone1;
            URTextView tvRingtone1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvRingtone1 == null) {
                break missingId;
            }

            id = R.id.tv_ringtone2;
            URTextView tvRingtone2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvRingtone2 == null) {
                break missingId;
            }

            id = R.id.tv_sd_remove;
            URTextView tvSdRemove = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvSdRemove == null) {
                break missingId;
            }

            id = R.id.tv_share_link_instruction1;
            URTextView tvShareLinkInstruction1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvShareLinkInstruction1 == null) {
                break missingId;
            }

            id = R.id.tv_share_link_instruction2;
            URTextView tvShareLinkInstruction2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvShareLinkInstruction2 == null) {
                break missingId;
            }

            id = R.id.tv_share_link_signin;
            URTextView tvShareLinkSignin = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvShareLinkSignin == null) {
                break missingId;
            }

            id = R.id.tv_space_noise_before;
            URTextView tvSpaceNoiseBefore = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvSpaceNoiseBefore == null) {
                break missingId;
            }

            id = R.id.tv_space_noise_save;
            URTextView tvSpaceNoiseSave = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvSpaceNoiseSave == null) {
                break missingId;
            }

            id = R.id.tv_space_voice_change_before;
            URTextView tvSpaceVoiceChangeBefore = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvSpaceVoiceChangeBefore == null) {
                break missingId;
            }

            id = R.id.tv_space_voice_change_save;
            URTextView tvSpaceVoiceChangeSave = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvSpaceVoiceChangeSave == null) {
                break missingId;
            }

            id = R.id.tv_transcribe_reach_max_time_dialog;
            URTextView tvTranscribeReachMaxTimeDialog = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvTranscribeReachMaxTimeDialog == null) {
                break missingId;
            }

            id = R.id.tv_transcription_guide;
            URTextView tvTranscriptionGuide = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvTranscriptionGuide == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            URTextView tvUpgrade = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvUpgrade == null) {
                break missingId;
            }

            // Final check. Passing it means each lookup in the block has returned a non-null view,
            // which is the only situation in which the constructor runs.
            id = R.id.tv_zoe;
            URTextView tvZoe = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
            if (tvZoe == null) {
                break missingId;
            }

            // Casts the root to ScrollView at the moment of construction. The child lookups above
            // do not depend on the root's type, so a wrong root type is detected only here, after
            // every child has been found.
            return new FragmentDialogBinding((ScrollView) rootView, tvAskNoiseReduction,
                    tvAskUseBluetooth, tvBgmChunkLoading, tvBgmSaveFailSource, tvBgmSaveFailStorage,
                    tvBgmSaveFailUnknown, tvBgmTrimHint, tvBluetoothDisconnect, tvCompress,
                    tvCompressLoading, tvDiscardVoiceChange, tvDriveFull, tvFileLost,
                    tvFirstTimeScreenRecordPermission, tvForcibly, tvForcibly1, tvGoogleSignin,
                    tvGpVersion, tvGuideAdjustGainPopup, tvImportLoading, tvInternalRecordGuideDialog,
                    tvKeepLive, tvLoading, tvLocationDelete, tvLowSpace, tvMainGuideAdjustGain,
                    tvMergeFail, tvMergeFailStorage, tvMergeFailUnknown, tvMergeLoading,
                    tvMergeSave, tvMergeSdCard, tvNetworkPreferenceDialog, tvPermission,
                    tvPermissionDeny, tvReachMaxTimeDialog, tvRetainDialog, tvRingtone1,
                    tvRingtone2, tvSdRemove, tvShareLinkInstruction1, tvShareLinkInstruction2,
                    tvShareLinkSignin, tvSpaceNoiseBefore, tvSpaceNoiseSave, tvSpaceVoiceChangeBefore,
                    tvSpaceVoiceChangeSave, tvTranscribeReachMaxTimeDialog, tvTranscriptionGuide,
                    tvUpgrade, tvZoe);
        }
        // Turns the failing id into its full resource name using the root's Resources. The name
        // has the form package:type/entry, for example ending in id/tv_merge_save, which shows
        // which child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException, not a return of null, so a caller gets no partly built
        // binding. The exception message is the decoded prefix followed directly by the resource
        // name from the line above, with no separator added here.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
