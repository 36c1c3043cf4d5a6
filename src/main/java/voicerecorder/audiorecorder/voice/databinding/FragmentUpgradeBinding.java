/*
 * Binds the fragment_upgrade layout, a ScrollView root holding one button, three check boxes and
 * five URTextView labels, each kept in its own field. inflate builds the tree and calls bind. bind
 * looks up the nine children in the same order the constructor takes them and builds the binding
 * only after all nine are found. The first missing child stops bind with a NullPointerException
 * that carries that child's resource name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class FragmentUpgradeBinding implements ViewBinding {
    public final AppCompatButton btnSwitch;
    public final AppCompatCheckBox cbGuideDialog;
    public final AppCompatCheckBox cbSetting;
    public final AppCompatCheckBox cbUpdateWay;
    public final ScrollView root;
    public final URTextView tvNotification;
    public final URTextView tvUpdateFailToast;
    public final URTextView tvUpdatingToast;
    public final URTextView tvUpgradeDialogMaxShowCount;
    public final URTextView tvUpgradeDialogShowCount;

    /**
     * The constructor does no checking; the non-null guarantee comes only from bind, which passes
     * views it has already tested.
     */
    public FragmentUpgradeBinding(ScrollView scrollView, AppCompatButton btnSwitch, AppCompatCheckBox cbGuideDialog, AppCompatCheckBox cbSetting, AppCompatCheckBox cbUpdateWay, URTextView tvNotification, URTextView tvUpdateFailToast, URTextView tvUpdatingToast, URTextView tvUpgradeDialogMaxShowCount, URTextView tvUpgradeDialogShowCount) {
        this.root = scrollView;
        this.btnSwitch = btnSwitch;
        this.cbGuideDialog = cbGuideDialog;
        this.cbSetting = cbSetting;
        this.cbUpdateWay = cbUpdateWay;
        this.tvNotification = tvNotification;
        this.tvUpdateFailToast = tvUpdateFailToast;
        this.tvUpdatingToast = tvUpdatingToast;
        this.tvUpgradeDialogMaxShowCount = tvUpgradeDialogMaxShowCount;
        this.tvUpgradeDialogShowCount = tvUpgradeDialogShowCount;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * No parent and no attach.
     */
    public static FragmentUpgradeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentUpgradeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView means the parent supplies
        // only layout params unless attachToParent is true, which in turn needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_upgrade, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentUpgradeBinding bind(View view) {
        // Before each lookup, id is set to the child about to be searched. For example, if
        // btn_switch through cb_update_way are found but tv_notification is not, id is
        // R.id.tv_notification at the throw.
        int id = R.id.btn_switch;
        AppCompatButton btnSwitch = (AppCompatButton) AdSupportUtil.findChildViewById(R.id.btn_switch, view);
        if (btnSwitch != null) {
            id = R.id.cb_guide_dialog;
            AppCompatCheckBox cbGuideDialog = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_guide_dialog, view);
            if (cbGuideDialog != null) {
                id = R.id.cb_setting;
                AppCompatCheckBox cbSetting = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_setting, view);
                if (cbSetting != null) {
                    id = R.id.cb_update_way;
                    AppCompatCheckBox cbUpdateWay = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_update_way, view);
                    if (cbUpdateWay != null) {
                        id = R.id.tv_notification;
                        URTextView tvNotification = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_notification, view);
                        if (tvNotification != null) {
                            id = R.id.tv_update_fail_toast;
                            URTextView tvUpdateFailToast = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_update_fail_toast, view);
                            if (tvUpdateFailToast != null) {
                                id = R.id.tv_updating_toast;
                                URTextView tvUpdatingToast = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_updating_toast, view);
                                if (tvUpdatingToast != null) {
                                    id = R.id.tv_upgrade_dialog_max_show_count;
                                    URTextView tvUpgradeDialogMaxShowCount = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_upgrade_dialog_max_show_count, view);
                                    if (tvUpgradeDialogMaxShowCount != null) {
                                        id = R.id.tv_upgrade_dialog_show_count;
                                        URTextView tvUpgradeDialogShowCount = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_upgrade_dialog_show_count, view);
                                        if (tvUpgradeDialogShowCount != null) {
                                            // The root is cast to ScrollView, so a layout with
                                            // another root type fails with ClassCastException.
                                            return new FragmentUpgradeBinding((ScrollView) view, btnSwitch, cbGuideDialog, cbSetting, cbUpdateWay, tvNotification, tvUpdateFailToast, tvUpdatingToast, tvUpgradeDialogMaxShowCount, tvUpgradeDialogShowCount);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is StringDecoder.decode's result with the missing id's resource name added
        // to its end.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }
}
