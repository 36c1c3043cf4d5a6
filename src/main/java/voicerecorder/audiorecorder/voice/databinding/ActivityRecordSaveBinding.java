/*
 * Gives typed access to the views of the activity_record_save layout. inflate builds the tree from
 * R.layout.activity_record_save, optionally adds it to a parent, and passes the root to bind,
 * which can also be used on a root inflated elsewhere. bind looks up each required child by id in
 * a fixed order and stops at the first null. It then throws a NullPointerException naming that
 * resource; otherwise it stores the found views, plus the root cast to LinearLayout, in final
 * fields.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Fixed snapshot of the views found when bind ran. Every field is final and set once by the
 * constructor, and getRoot returns rootView.
 */
public final class ActivityRecordSaveBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout; the layout's root element must therefore be a
     * LinearLayout or a subclass of it.
     */
    public final LinearLayout rootView;

    public final AppCompatImageView ivPlay;

    public final AppCompatImageView ivPro;

    public final LinearLayout layoutAd;

    /**
     * Typed as TagSeekBar. A view of another class under player_progressbar fails at its
     * assignment in bind with a ClassCastException.
     */
    public final TagSeekBar playerProgressbar;

    public final RecyclerView recyclerView;

    public final URTextView tvList;

    public final URTextView tvNew;

    public final URTextView tvProgress;

    public final URTextView tvProgressMax;

    public final URTextView tvReason;

    public final URTextView tvSize;

    public final URTextView tvTag;

    public final URTextView tvTitle;

    public final URTextView tvType;

    public final ConstraintLayout viewPlay;

    /**
     * Stores each argument as given, with no null checks. bind calls it only after all of its
     * lookups returned non-null views.
     */
    public ActivityRecordSaveBinding(LinearLayout rootView, AppCompatImageView ivPlay,
                                     AppCompatImageView ivPro, LinearLayout layoutAd,
                                     TagSeekBar playerProgressbar, RecyclerView recyclerView, URTextView tvList,
                                     URTextView tvNew, URTextView tvProgress, URTextView tvProgressMax,
                                     URTextView tvReason, URTextView tvSize, URTextView tvTag,
                                     URTextView tvTitle, URTextView tvType, ConstraintLayout viewPlay) {
        this.rootView = rootView;
        this.ivPlay = ivPlay;
        this.ivPro = ivPro;
        this.layoutAd = layoutAd;
        this.playerProgressbar = playerProgressbar;
        this.recyclerView = recyclerView;
        this.tvList = tvList;
        this.tvNew = tvNew;
        this.tvProgress = tvProgress;
        this.tvProgressMax = tvProgressMax;
        this.tvReason = tvReason;
        this.tvSize = tvSize;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.viewPlay = viewPlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root's layout_ attributes have no
     * LayoutParams to apply to until the caller adds it somewhere.
     */
    public static ActivityRecordSaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecordSaveBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false even when attaching, so a non-null parent only supplies
        // LayoutParams and the call returns the inflated root that bind needs.
        View root = inflater.inflate(R.layout.activity_record_save, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException. The view is attached before bind runs, so it stays attached if
        // bind then fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Before each lookup, id is set to the id being fetched. The first null result skips all inner
     * blocks and reaches the throw with id naming that view, so the message always reports the
     * earliest missing child in this order.
     */
    public static ActivityRecordSaveBinding bind(View rootView) {
        int id;
        id = R.id.image;
        // Required: if image is missing, id stays R.id.image and no later lookup runs.
        AppCompatImageView image = AdSupportUtil.findChildViewById(R.id.image, rootView);
        if (image != null) {
            id = R.id.iv_play;
            AppCompatImageView ivPlay =
                    AdSupportUtil.findChildViewById(R.id.iv_play, rootView);
            if (ivPlay != null) {
                id = R.id.iv_pro;
                AppCompatImageView ivPro = AdSupportUtil.findChildViewById(R.id.iv_pro, rootView);
                if (ivPro != null) {
                    id = R.id.layout_ad;
                    LinearLayout layoutAd = AdSupportUtil.findChildViewById(R.id.layout_ad,
                            rootView);
                    if (layoutAd != null) {
                        id = R.id.player_progressbar;
                        TagSeekBar playerProgressbar =
                                AdSupportUtil.findChildViewById(R.id.player_progressbar, rootView);
                        if (playerProgressbar != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView =
                                    AdSupportUtil.findChildViewById(R.id.recyclerView, rootView);
                            if (recyclerView != null) {
                                id = R.id.tv_guess;
                                // Required: a missing tv_guess stops bind here and the exception
                                // names it.
                                URTextView tvGuess = AdSupportUtil.findChildViewById(R.id.tv_guess, rootView);
                                if (tvGuess != null) {
                                    id = R.id.tv_list;
                                    URTextView tvList = AdSupportUtil.findChildViewById(R.id.tv_list, rootView);
                                    if (tvList != null) {
                                        id = R.id.tv_new;
                                        URTextView tvNew = AdSupportUtil.findChildViewById(R.id.tv_new, rootView);
                                        if (tvNew != null) {
                                            id = R.id.tv_progress;
                                            URTextView tvProgress =
                                                    AdSupportUtil.findChildViewById(R.id.tv_progress, rootView);
                                            if (tvProgress != null) {
                                                id = R.id.tv_progress_max;
                                                URTextView tvProgressMax =
                                                        AdSupportUtil.findChildViewById(R.id.tv_progress_max,
                                                                rootView);
                                                if (tvProgressMax != null) {
                                                    id = R.id.tv_reason;
                                                    URTextView tvReason =
                                                            AdSupportUtil.findChildViewById(R.id.tv_reason, rootView);
                                                    if (tvReason != null) {
                                                        id = R.id.tv_size;
                                                        URTextView tvSize = AdSupportUtil.findChildViewById(R.id.tv_size,
                                                                rootView);
                                                        if (tvSize != null) {
                                                            id = R.id.tv_tag;
                                                            URTextView tvTag = AdSupportUtil.findChildViewById(R.id.tv_tag, rootView);
                                                            if (tvTag != null) {
                                                                id = R.id.tv_title;
                                                                URTextView tvTitle =
                                                                        AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
                                                                if (tvTitle != null) {
                                                                    id = R.id.tv_type;
                                                                    URTextView tvType = AdSupportUtil.findChildViewById(R.id.tv_type, rootView);
                                                                    if (tvType != null) {
                                                                        id = R.id.view_play;
                                                                        ConstraintLayout viewPlay =
                                                                                AdSupportUtil.findChildViewById(R.id.view_play, rootView);
                                                                        if (viewPlay != null) {
                                                                            // Unlike ActivityRecordBinding, the root is cast
                                                                            // only here, after every lookup succeeded. A root
                                                                            // that is not a LinearLayout therefore throws
                                                                            // ClassCastException only when all required children
                                                                            // are present.
                                                                            return new ActivityRecordSaveBinding((LinearLayout) rootView, ivPlay,
                                                                                    ivPro, layoutAd, playerProgressbar, recyclerView, tvList, tvNew, tvProgress,
                                                                                    tvProgressMax, tvReason, tvSize, tvTag, tvTitle, tvType, viewPlay);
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
        // A required child view was not found; report its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is StringDecoder.decode's result followed by the resource name from
        // getResourceName. For example, with tv_tag missing, id equals R.id.tv_tag and the name
        // ends in id/tv_tag.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
