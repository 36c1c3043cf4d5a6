/*
 * Binds the fragment_restore_permission layout, rooted in a ConstraintLayout, into one object with
 * a final field per view. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up ten ids in order and returns a binding only when all of them are present;
 * otherwise it throws with the name of the first missing id. btnAllow is a RoundTextView from the
 * project's own view package, and two entries, viewMarker and viewMask, are kept as plain View
 * with no cast.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

/**
 * Implements ViewBinding, so code that only knows that interface can still get the
 * ConstraintLayout root through getRoot.
 */
public final class FragmentRestorePermissionBinding implements ViewBinding {
    /**
     * Declared before root, but the constructor takes rootView first; the order of field
     * declarations has no effect on binding.
     */
    @NonNull
    public final RoundTextView btnAllow;

    @NonNull
    public final AppCompatImageView ivHeaderBack;

    @NonNull
    public final AppCompatImageView ivPhone;

    @NonNull
    public final AppCompatImageView ivStorage;

    /**
     * bind casts the layout_back view to FrameLayout, so that element must be a FrameLayout or a
     * subclass of it.
     */
    @NonNull
    public final FrameLayout layoutBack;

    /**
     * getRoot returns this field; bind fills it by casting rootView to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final URTextView tvPermissionDesc;

    @NonNull
    public final URTextView tvPermissionTitle;

    @NonNull
    public final URTextView tvPermissionType;

    /**
     * Filled from the id view_, not from an id that matches the field's name, so renaming either
     * the field or the id must be done on both sides by hand.
     */
    @NonNull
    public final View viewMarker;

    @NonNull
    public final View viewMask;

    /**
     * No argument is checked here; bind only calls this after every lookup has returned a view.
     */
    public FragmentRestorePermissionBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView btnAllow, @NonNull AppCompatImageView ivHeaderBack, @NonNull AppCompatImageView ivPhone, @NonNull AppCompatImageView ivStorage, @NonNull FrameLayout layoutBack, @NonNull URTextView tvPermissionDesc, @NonNull URTextView tvPermissionTitle, @NonNull URTextView tvPermissionType, @NonNull View viewMarker, @NonNull View viewMask) {
        this.root = rootView;
        this.btnAllow = btnAllow;
        this.ivHeaderBack = ivHeaderBack;
        this.ivPhone = ivPhone;
        this.ivStorage = ivStorage;
        this.layoutBack = layoutBack;
        this.tvPermissionDesc = tvPermissionDesc;
        this.tvPermissionTitle = tvPermissionTitle;
        this.tvPermissionType = tvPermissionType;
        this.viewMarker = viewMarker;
        this.viewMask = viewMask;
    }

    /**
     * Looks up the ten ids one after another and stops at the first that yields no view.
     */
    @NonNull
    public static FragmentRestorePermissionBinding bind(@NonNull View rootView) {
        // i holds the id of the current lookup, so the throw below can name it; if iv_storage is
        // missing, for example, i equals R.id.iv_storage at the throw.
        int i = R.id.btn_allow;
        RoundTextView btnAllow = (RoundTextView) AdSupportUtil.findChildViewById(i, rootView);
        if (btnAllow != null) {
            i = R.id.iv_header_back;
            AppCompatImageView ivHeaderBack = (AppCompatImageView) AdSupportUtil.findChildViewById(i, rootView);
            if (ivHeaderBack != null) {
                i = R.id.iv_phone;
                AppCompatImageView ivPhone = (AppCompatImageView) AdSupportUtil.findChildViewById(i, rootView);
                if (ivPhone != null) {
                    i = R.id.iv_storage;
                    AppCompatImageView ivStorage = (AppCompatImageView) AdSupportUtil.findChildViewById(i, rootView);
                    if (ivStorage != null) {
                        i = R.id.layout_back;
                        FrameLayout layoutBack = (FrameLayout) AdSupportUtil.findChildViewById(i, rootView);
                        if (layoutBack != null) {
                            i = R.id.tv_permission_desc;
                            URTextView tvPermissionDesc = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                            if (tvPermissionDesc != null) {
                                i = R.id.tv_permission_title;
                                URTextView tvPermissionTitle = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                if (tvPermissionTitle != null) {
                                    i = R.id.tv_permission_type;
                                    URTextView tvPermissionType = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                    if (tvPermissionType != null) {
                                        // The id here is view_, and its result goes into
                                        // viewMarker.
                                        i = R.id.view_;
                                        View viewMarker = AdSupportUtil.findChildViewById(i, rootView);
                                        if (viewMarker != null) {
                                            i = R.id.view_mask;
                                            View viewMask = AdSupportUtil.findChildViewById(i, rootView);
                                            if (viewMask != null) {
                                                // The ConstraintLayout cast on rootView is the last
                                                // step, and it runs only once every lookup has
                                                // succeeded.
                                                return new FragmentRestorePermissionBinding((ConstraintLayout) rootView, btnAllow, ivHeaderBack, ivPhone, ivStorage, layoutBack, tvPermissionDesc, tvPermissionTitle, tvPermissionType, viewMarker, viewMask);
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
        // getResourceName maps i to a name of the form package:id/entry, which is appended to the
        // decoded prefix to form the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and does not attach, so the caller must place the root in a
     * container.
     */
    @NonNull
    public static FragmentRestorePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static FragmentRestorePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind then
        // searches; attaching, if asked for, is done right after.
        View root = inflater.inflate(R.layout.fragment_restore_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
