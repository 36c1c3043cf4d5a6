/*
 * Gives typed access to the views of the activity_trim layout, whose root must be a
 * ConstraintLayout. inflate builds the tree from R.layout.activity_trim and passes it to bind,
 * which can also take a tree inflated elsewhere. bind casts the root first, then checks
 * thirty-four child ids in a fixed order and throws a NullPointerException naming the first one
 * that is missing. Thirty of those children are handed positionally to the thirty-one-argument
 * constructor along with the root, and each becomes a public final field that the screen's code
 * reads directly.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.TrimRecordView;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Holds only view references. It keeps no other state, so two bindings made from the same root
 * point at the same views.
 */
public final class ActivityTrimBinding implements LayoutBinding {
    /**
     * The root passed in. Unlike the other bindings, bind casts it before any lookup, so through
     * bind it is always the view bind received.
     */
    public final ConstraintLayout root;

    /**
     * Typed as plain View, so bind accepts any class under divide_line_left. Callers get only View
     * methods without a further cast.
     */
    public final View divideLineLeft;

    /**
     * Plain View, the same as divideLineLeft, and found by the separate divide_line_right id.
     */
    public final View divideLineRight;

    public final AppCompatImageView ivCycle;

    public final AppCompatImageView ivMoveToEnd;

    public final AppCompatImageView ivMoveToStart;

    /**
     * Filled from the iv_play lookup. viewPlay further down is a different id, view_play, typed as
     * plain View.
     */
    public final AppCompatImageView ivPlay;

    public final AppCompatImageView ivRedo;

    /**
     * The four time-step buttons come from four distinct ids. bind passes them to the constructor
     * in end-minus, end-plus, start-minus, start-plus order, matching the sixth to ninth image
     * parameters.
     */
    public final AppCompatImageView ivTimeEndMinus;

    public final AppCompatImageView ivTimeEndPlus;

    public final AppCompatImageView ivTimeStartMinus;

    public final AppCompatImageView ivTimeStartPlus;

    public final AppCompatImageView ivUndo;

    /**
     * ivZoomBig and ivZoomSmall are the last two of the twelve AppCompatImageView arguments.
     * Because all twelve share one type, only their position in the constructor call ties each
     * field to its id.
     */
    public final AppCompatImageView ivZoomBig;

    public final AppCompatImageView ivZoomSmall;

    /**
     * Filled from the layout_ad lookup. It is the first LinearLayout argument, the other being
     * viewBgZoom.
     */
    public final LinearLayout layoutAd;

    /**
     * layoutOperation and layoutTime are looked up without a cast, so their layout elements may be
     * any View subclass.
     */
    public final View layoutOperation;

    public final View layoutTime;

    /**
     * FrameLayout from loading_layout. A view of another class under that id fails bind with a
     * ClassCastException.
     */
    public final FrameLayout loadingLayout;

    /**
     * The RadioGroup from rg_trim. bind also requires the RadioButtons rb_cut and rb_trim to
     * exist, but they are not kept as fields.
     */
    public final RadioGroup rgTrim;

    /**
     * The custom TrimRecordView from the trimRecordView id. bind fails with a ClassCastException
     * if the layout uses another class there.
     */
    public final TrimRecordView trimRecordView;

    /**
     * tvSpeed through tvTotal are the five URTextView arguments, in the order speed, end, result,
     * start, total. This differs from the lookup order only in that both follow the alphabetical
     * ids.
     */
    public final URTextView tvSpeed;

    public final URTextView tvTimeEnd;

    public final URTextView tvTimeResult;

    public final URTextView tvTimeStart;

    public final URTextView tvTotal;

    /**
     * viewBgTimeEnd and viewBgTimeStart share the RelativeLayout type, so swapping them in the
     * constructor call would still compile.
     */
    public final RelativeLayout viewBgTimeEnd;

    public final RelativeLayout viewBgTimeStart;

    /**
     * Filled from the view_bg_zoom lookup. bind also requires view_bg_undo, a separate
     * LinearLayout that is not kept, so the two locals must not be confused when editing the
     * constructor call.
     */
    public final LinearLayout viewBgZoom;

    /**
     * viewDrug and viewPlay are the last two constructor arguments and both are plain View, found
     * by view_drug and view_play.
     */
    public final View viewDrug;

    public final View viewPlay;

    /**
     * Plain field-by-field assignment, with no checks. Parameter positions are the only mapping:
     * five plain View, twelve AppCompatImageView, five URTextView and two each of LinearLayout and
     * RelativeLayout share types, so misordered arguments of the same type compile and bind wrong
     * views.
     */
    public ActivityTrimBinding(ConstraintLayout constraintLayout, View view, View view2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8, AppCompatImageView appCompatImageView9, AppCompatImageView appCompatImageView10, AppCompatImageView appCompatImageView11, AppCompatImageView appCompatImageView12, LinearLayout linearLayout, View view3, View view4, FrameLayout frameLayout, RadioGroup radioGroup, TrimRecordView trimRecordView, URTextView uRTextView, URTextView uRTextView2, URTextView uRTextView3, URTextView uRTextView4, URTextView uRTextView5, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout2, View view5, View view6) {
        this.root = constraintLayout;
        this.divideLineLeft = view;
        this.divideLineRight = view2;
        this.ivCycle = appCompatImageView;
        this.ivMoveToEnd = appCompatImageView2;
        this.ivMoveToStart = appCompatImageView3;
        this.ivPlay = appCompatImageView4;
        this.ivRedo = appCompatImageView5;
        this.ivTimeEndMinus = appCompatImageView6;
        this.ivTimeEndPlus = appCompatImageView7;
        this.ivTimeStartMinus = appCompatImageView8;
        this.ivTimeStartPlus = appCompatImageView9;
        this.ivUndo = appCompatImageView10;
        this.ivZoomBig = appCompatImageView11;
        this.ivZoomSmall = appCompatImageView12;
        this.layoutAd = linearLayout;
        this.layoutOperation = view3;
        this.layoutTime = view4;
        this.loadingLayout = frameLayout;
        this.rgTrim = radioGroup;
        this.trimRecordView = trimRecordView;
        this.tvSpeed = uRTextView;
        this.tvTimeEnd = uRTextView2;
        this.tvTimeResult = uRTextView3;
        this.tvTimeStart = uRTextView4;
        this.tvTotal = uRTextView5;
        this.viewBgTimeEnd = relativeLayout;
        this.viewBgTimeStart = relativeLayout2;
        this.viewBgZoom = linearLayout2;
        this.viewDrug = view5;
        this.viewPlay = view6;
    }

    /**
     * Walks the ids in a fixed order, writing each into i before its lookup. The first null result
     * drops out of every nested if with i naming that id. Example: if everything through
     * iv_zoom_small is found but layout_ad is missing, i equals R.id.layout_ad at the throw.
     */
    public static ActivityTrimBinding bind(View view) {
        // The root cast comes before any lookup. A root that is not a ConstraintLayout throws
        // ClassCastException immediately, before i is even used.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.divide_line_left;
        // Plain View lookups like this one have no cast, so only a null result can fail them.
        View findChildViewById = AdSupportUtil.findChildViewById(R.id.divide_line_left, view);
        if (findChildViewById != null) {
            i = R.id.divide_line_right;
            View findChildViewById2 = AdSupportUtil.findChildViewById(R.id.divide_line_right, view);
            if (findChildViewById2 != null) {
                i = R.id.iv_cycle;
                AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_cycle, view);
                if (appCompatImageView != null) {
                    i = R.id.iv_move_to_end;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_move_to_end, view);
                    if (appCompatImageView2 != null) {
                        i = R.id.iv_move_to_start;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_move_to_start, view);
                        if (appCompatImageView3 != null) {
                            i = R.id.iv_play;
                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_play, view);
                            if (appCompatImageView4 != null) {
                                i = R.id.iv_redo;
                                AppCompatImageView appCompatImageView5 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_redo, view);
                                if (appCompatImageView5 != null) {
                                    i = R.id.iv_time_end_minus;
                                    AppCompatImageView appCompatImageView6 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_time_end_minus, view);
                                    if (appCompatImageView6 != null) {
                                        i = R.id.iv_time_end_plus;
                                        AppCompatImageView appCompatImageView7 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_time_end_plus, view);
                                        if (appCompatImageView7 != null) {
                                            i = R.id.iv_time_start_minus;
                                            AppCompatImageView appCompatImageView8 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_time_start_minus, view);
                                            if (appCompatImageView8 != null) {
                                                i = R.id.iv_time_start_plus;
                                                AppCompatImageView appCompatImageView9 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_time_start_plus, view);
                                                if (appCompatImageView9 != null) {
                                                    i = R.id.iv_undo;
                                                    AppCompatImageView appCompatImageView10 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_undo, view);
                                                    if (appCompatImageView10 != null) {
                                                        i = R.id.iv_zoom_big;
                                                        AppCompatImageView appCompatImageView11 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_zoom_big, view);
                                                        if (appCompatImageView11 != null) {
                                                            i = R.id.iv_zoom_small;
                                                            AppCompatImageView appCompatImageView12 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_zoom_small, view);
                                                            if (appCompatImageView12 != null) {
                                                                i = R.id.layout_ad;
                                                                // From here the lookup order no longer matches the
                                                                // field groups. layout_ad is a LinearLayout, while
                                                                // layout_operation and layout_time after it are
                                                                // plain Views.
                                                                LinearLayout linearLayout = (LinearLayout) AdSupportUtil.findChildViewById(R.id.layout_ad, view);
                                                                if (linearLayout != null) {
                                                                    i = R.id.layout_operation;
                                                                    View findChildViewById3 = AdSupportUtil.findChildViewById(R.id.layout_operation, view);
                                                                    if (findChildViewById3 != null) {
                                                                        i = R.id.layout_time;
                                                                        View findChildViewById4 = AdSupportUtil.findChildViewById(R.id.layout_time, view);
                                                                        if (findChildViewById4 != null) {
                                                                            i = R.id.loading_layout;
                                                                            FrameLayout frameLayout = (FrameLayout) AdSupportUtil.findChildViewById(R.id.loading_layout, view);
                                                                            if (frameLayout != null) {
                                                                                i = R.id.rb_cut;
                                                                                // rb_cut and rb_trim must be present as RadioButtons
                                                                                // for bind to succeed, but neither reaches the
                                                                                // constructor.
                                                                                RadioButton radioButton = (RadioButton) AdSupportUtil.findChildViewById(R.id.rb_cut, view);
                                                                                if (radioButton != null) {
                                                                                    i = R.id.rb_trim;
                                                                                    RadioButton radioButton2 = (RadioButton) AdSupportUtil.findChildViewById(R.id.rb_trim, view);
                                                                                    if (radioButton2 != null) {
                                                                                        i = R.id.rg_trim;
                                                                                        RadioGroup radioGroup = (RadioGroup) AdSupportUtil.findChildViewById(R.id.rg_trim, view);
                                                                                        if (radioGroup != null) {
                                                                                            i = R.id.space;
                                                                                            // The space id must resolve to an
                                                                                            // android.widget.Space. It is required but not
                                                                                            // stored.
                                                                                            Space space = (Space) AdSupportUtil.findChildViewById(R.id.space, view);
                                                                                            if (space != null) {
                                                                                                i = R.id.trimRecordView;
                                                                                                TrimRecordView trimRecordView = (TrimRecordView) AdSupportUtil.findChildViewById(R.id.trimRecordView, view);
                                                                                                if (trimRecordView != null) {
                                                                                                    i = R.id.tv_speed;
                                                                                                    URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_speed, view);
                                                                                                    if (uRTextView != null) {
                                                                                                        i = R.id.tv_time_end;
                                                                                                        URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_time_end, view);
                                                                                                        if (uRTextView2 != null) {
                                                                                                            i = R.id.tv_time_result;
                                                                                                            URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_time_result, view);
                                                                                                            if (uRTextView3 != null) {
                                                                                                                i = R.id.tv_time_start;
                                                                                                                URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_time_start, view);
                                                                                                                if (uRTextView4 != null) {
                                                                                                                    i = R.id.tv_total;
                                                                                                                    URTextView uRTextView5 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_total, view);
                                                                                                                    if (uRTextView5 != null) {
                                                                                                                        i = R.id.view_bg_time_end;
                                                                                                                        RelativeLayout relativeLayout = (RelativeLayout) AdSupportUtil.findChildViewById(R.id.view_bg_time_end, view);
                                                                                                                        if (relativeLayout != null) {
                                                                                                                            i = R.id.view_bg_time_start;
                                                                                                                            RelativeLayout relativeLayout2 = (RelativeLayout) AdSupportUtil.findChildViewById(R.id.view_bg_time_start, view);
                                                                                                                            if (relativeLayout2 != null) {
                                                                                                                                i = R.id.view_bg_undo;
                                                                                                                                // view_bg_undo is checked as a LinearLayout and not
                                                                                                                                // stored. linearLayout3, from view_bg_zoom, is the
                                                                                                                                // local passed on as viewBgZoom.
                                                                                                                                LinearLayout linearLayout2 = (LinearLayout) AdSupportUtil.findChildViewById(R.id.view_bg_undo, view);
                                                                                                                                if (linearLayout2 != null) {
                                                                                                                                    i = R.id.view_bg_zoom;
                                                                                                                                    LinearLayout linearLayout3 = (LinearLayout) AdSupportUtil.findChildViewById(R.id.view_bg_zoom, view);
                                                                                                                                    if (linearLayout3 != null) {
                                                                                                                                        i = R.id.view_drug;
                                                                                                                                        View findChildViewById5 = AdSupportUtil.findChildViewById(R.id.view_drug, view);
                                                                                                                                        if (findChildViewById5 != null) {
                                                                                                                                            i = R.id.view_play;
                                                                                                                                            View findChildViewById6 = AdSupportUtil.findChildViewById(R.id.view_play, view);
                                                                                                                                            if (findChildViewById6 != null) {
                                                                                                                                                // Reached only after all thirty-four lookups
                                                                                                                                                // returned non-null. Thirty of the found views plus
                                                                                                                                                // the already cast root fill the thirty-one
                                                                                                                                                // constructor parameters. rb_cut, rb_trim, space and
                                                                                                                                                // view_bg_undo are left out.
                                                                                                                                                return new ActivityTrimBinding(constraintLayout, findChildViewById, findChildViewById2, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, appCompatImageView8, appCompatImageView9, appCompatImageView10, appCompatImageView11, appCompatImageView12, linearLayout, findChildViewById3, findChildViewById4, frameLayout, radioGroup, trimRecordView, uRTextView, uRTextView2, uRTextView3, uRTextView4, uRTextView5, relativeLayout, relativeLayout2, linearLayout3, findChildViewById5, findChildViewById6);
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
        // Single failure exit. The decoded prefix is joined with getResourceName(i), the
        // package:type/entry name of the first id whose lookup returned null.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    /**
     * Parentless form: no container layout params are applied and the view is not attached.
     */
    public static ActivityTrimBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view to viewGroup only when z is true. z true
     * with a null viewGroup fails at addView, before bind runs.
     */
    public static ActivityTrimBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_trim, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ConstraintLayout root typed as View for LayoutBinding callers.
     */
    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.root;
    }
}
