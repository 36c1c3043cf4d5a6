/*
 * Binds the views of the fragment_restore_debug layout, whose root is a ScrollView, into final
 * fields of one object. bind looks up twenty ids in a fixed order: two radio groups, thirteen
 * radio buttons and five text views. It stops at the first missing one and throws an exception
 * that names it. Both inflate overloads inflate the layout and then call bind, so every path runs
 * the same checks. The class only hands out references; it doesn't read or change any radio
 * selection or text.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class FragmentRestoreDebugBinding implements ViewBinding {
    /**
     * Filled from bind's rootView by a cast, so the layout root must be a ScrollView.
     */
    @NonNull
    public final ScrollView root;

    /**
     * bind finds this group by its own id and never relates it to the rbEmpty buttons; which
     * buttons belong to which group is set only by the layout.
     */
    @NonNull
    public final RadioGroup radioRestoreEmpty;

    /**
     * Found independently of the rbBanner buttons, like radioRestoreEmpty; this binding keeps no
     * link between the group and its buttons.
     */
    @NonNull
    public final RadioGroup radioShareLinkBanner;

    /**
     * rbBanner0 through rbBanner8 are nine separate fields, each found by its own id; there is no
     * array, so adding a button means a new field, a new constructor parameter and a new lookup in
     * bind.
     */
    @NonNull
    public final RadioButton rbBanner0;

    @NonNull
    public final RadioButton rbBanner1;

    @NonNull
    public final RadioButton rbBanner2;

    @NonNull
    public final RadioButton rbBanner3;

    @NonNull
    public final RadioButton rbBanner4;

    @NonNull
    public final RadioButton rbBanner5;

    @NonNull
    public final RadioButton rbBanner6;

    @NonNull
    public final RadioButton rbBanner7;

    @NonNull
    public final RadioButton rbBanner8;

    /**
     * Numbering starts at 1 here, unlike rbBanner0; the four fields rbEmpty1 to rbEmpty4 map one
     * to one onto the ids rb_empty1 to rb_empty4.
     */
    @NonNull
    public final RadioButton rbEmpty1;

    @NonNull
    public final RadioButton rbEmpty2;

    @NonNull
    public final RadioButton rbEmpty3;

    @NonNull
    public final RadioButton rbEmpty4;

    /**
     * URTextView is the project's own text view class; bind casts the found view to it, so a view
     * of another class under this id would fail the cast.
     */
    @NonNull
    public final URTextView tvModifyRestoreStatus;

    @NonNull
    public final URTextView tvRemain;

    @NonNull
    public final URTextView tvRemainTime;

    @NonNull
    public final URTextView tvResetManualGuide;

    @NonNull
    public final URTextView tvShareLinkList;

    /**
     * Parameter order must match the argument order in bind; many parameters share a type, so
     * swapping two of them still compiles but puts the wrong view in a field.
     */
    public FragmentRestoreDebugBinding(@NonNull ScrollView rootView, @NonNull RadioGroup radioRestoreEmpty, @NonNull RadioGroup radioShareLinkBanner, @NonNull RadioButton rbBanner0, @NonNull RadioButton rbBanner1, @NonNull RadioButton rbBanner2, @NonNull RadioButton rbBanner3, @NonNull RadioButton rbBanner4, @NonNull RadioButton rbBanner5, @NonNull RadioButton rbBanner6, @NonNull RadioButton rbBanner7, @NonNull RadioButton rbBanner8, @NonNull RadioButton rbEmpty1, @NonNull RadioButton rbEmpty2, @NonNull RadioButton rbEmpty3, @NonNull RadioButton rbEmpty4, @NonNull URTextView tvModifyRestoreStatus, @NonNull URTextView tvRemain, @NonNull URTextView tvRemainTime, @NonNull URTextView tvResetManualGuide, @NonNull URTextView tvShareLinkList) {
        this.root = rootView;
        this.radioRestoreEmpty = radioRestoreEmpty;
        this.radioShareLinkBanner = radioShareLinkBanner;
        this.rbBanner0 = rbBanner0;
        this.rbBanner1 = rbBanner1;
        this.rbBanner2 = rbBanner2;
        this.rbBanner3 = rbBanner3;
        this.rbBanner4 = rbBanner4;
        this.rbBanner5 = rbBanner5;
        this.rbBanner6 = rbBanner6;
        this.rbBanner7 = rbBanner7;
        this.rbBanner8 = rbBanner8;
        this.rbEmpty1 = rbEmpty1;
        this.rbEmpty2 = rbEmpty2;
        this.rbEmpty3 = rbEmpty3;
        this.rbEmpty4 = rbEmpty4;
        this.tvModifyRestoreStatus = tvModifyRestoreStatus;
        this.tvRemain = tvRemain;
        this.tvRemainTime = tvRemainTime;
        this.tvResetManualGuide = tvResetManualGuide;
        this.tvShareLinkList = tvShareLinkList;
    }

    /**
     * Returns a binding only if all twenty lookups yield a view; each success nests one level
     * deeper, and any null falls through to the single throw at the end.
     */
    @NonNull
    public static FragmentRestoreDebugBinding bind(@NonNull View rootView) {
        // i is reassigned before every lookup so that, when one fails, the throw can report the id
        // that was being sought at that moment.
        int i = R.id.radio_restore_empty;
        RadioGroup radioRestoreEmpty = (RadioGroup) AdSupportUtil.findChildViewById(i, rootView);
        if (radioRestoreEmpty != null) {
            i = R.id.radio_share_link_banner;
            RadioGroup radioShareLinkBanner = (RadioGroup) AdSupportUtil.findChildViewById(i, rootView);
            if (radioShareLinkBanner != null) {
                i = R.id.rb_banner0;
                // A view found under rb_banner0 that is not a RadioButton makes this cast throw a
                // ClassCastException, not the NullPointerException used for missing ids.
                RadioButton rbBanner0 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                if (rbBanner0 != null) {
                    i = R.id.rb_banner1;
                    RadioButton rbBanner1 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                    if (rbBanner1 != null) {
                        i = R.id.rb_banner2;
                        RadioButton rbBanner2 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                        if (rbBanner2 != null) {
                            i = R.id.rb_banner3;
                            RadioButton rbBanner3 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                            if (rbBanner3 != null) {
                                i = R.id.rb_banner4;
                                RadioButton rbBanner4 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                                if (rbBanner4 != null) {
                                    i = R.id.rb_banner5;
                                    RadioButton rbBanner5 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                                    if (rbBanner5 != null) {
                                        i = R.id.rb_banner6;
                                        RadioButton rbBanner6 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                                        if (rbBanner6 != null) {
                                            i = R.id.rb_banner7;
                                            RadioButton rbBanner7 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                                            if (rbBanner7 != null) {
                                                i = R.id.rb_banner8;
                                                RadioButton rbBanner8 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                                                if (rbBanner8 != null) {
                                                    // Lookups run in field order, so when several ids
                                                    // are missing only the first in this sequence is
                                                    // reported; with rb_banner8 and rb_empty1 both
                                                    // absent, for example, the message names rb_banner8.
                                                    i = R.id.rb_empty1;
                                                    RadioButton rbEmpty1 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                                                    if (rbEmpty1 != null) {
                                                        i = R.id.rb_empty2;
                                                        RadioButton rbEmpty2 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                                                        if (rbEmpty2 != null) {
                                                            i = R.id.rb_empty3;
                                                            RadioButton rbEmpty3 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                                                            if (rbEmpty3 != null) {
                                                                i = R.id.rb_empty4;
                                                                RadioButton rbEmpty4 = (RadioButton) AdSupportUtil.findChildViewById(i, rootView);
                                                                if (rbEmpty4 != null) {
                                                                    i = R.id.tv_modify_restore_status;
                                                                    URTextView tvModifyRestoreStatus = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                                                    if (tvModifyRestoreStatus != null) {
                                                                        i = R.id.tv_remain;
                                                                        URTextView tvRemain = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                                                        if (tvRemain != null) {
                                                                            i = R.id.tv_remain_time;
                                                                            URTextView tvRemainTime = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                                                            if (tvRemainTime != null) {
                                                                                i = R.id.tv_reset_manual_guide;
                                                                                URTextView tvResetManualGuide = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                                                                if (tvResetManualGuide != null) {
                                                                                    i = R.id.tv_share_link_list;
                                                                                    URTextView tvShareLinkList = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                                                                    if (tvShareLinkList != null) {
                                                                                        // Reached only after all twenty lookups succeed; the
                                                                                        // ScrollView cast on rootView is the last step that
                                                                                        // can still fail.
                                                                                        return new FragmentRestoreDebugBinding((ScrollView) rootView, radioRestoreEmpty, radioShareLinkBanner, rbBanner0, rbBanner1, rbBanner2, rbBanner3, rbBanner4, rbBanner5, rbBanner6, rbBanner7, rbBanner8, rbEmpty1, rbEmpty2, rbEmpty3, rbEmpty4, tvModifyRestoreStatus, tvRemain, tvRemainTime, tvResetManualGuide, tvShareLinkList);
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
        // getResourceName turns the failing id in i into a name of the form package:id/entry, and
        // that name is appended to the decoded prefix to form the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent and without attaching; the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static FragmentRestoreDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Gives back the same ScrollView that bind stored, not a copy.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * A true attachToParent with a null parent fails at addView, so callers that attach must pass
     * a container.
     */
    @NonNull
    public static FragmentRestoreDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself, which is the view
        // bind needs; attaching, if asked for, follows by hand.
        View root = inflater.inflate(R.layout.fragment_restore_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
