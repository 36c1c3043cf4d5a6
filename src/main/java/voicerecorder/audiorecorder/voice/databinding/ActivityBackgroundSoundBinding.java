/*
 * Holds typed references to the views of the activity_background_sound layout, including two
 * nested bindings for included widgets. inflate creates the layout, optionally attaches it to a
 * parent, and passes the root to bind. bind looks up each required child by id in a fixed order
 * and throws on the first one not found, naming it, so a binding exists only with the full set
 * present. Each nested binding is built as soon as its include root is found, before the later
 * lookups. getRoot returns the ConstraintLayout root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.BgmClipView;
import voicerecorder.audiorecorder.voice.view.BgmRecordView;
import voicerecorder.audiorecorder.voice.view.CenterLineView;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.WaveformContainer;

public final class ActivityBackgroundSoundBinding implements ViewBinding {
   public final BgmClipView bgmClipView;
   public final FrameLayout bgmContainer;
   public final BgmRecordView bgmRecordView;
   public final LottieAnimationView ivMainLoading;
   public final AppCompatImageView ivPlay;
   public final AppCompatImageView ivProSave;
   public final AppCompatImageView ivTutorial;
   /**
    * Binding built by WidgetGotoBgmEndBinding.bind from the view found at R.id.jumpToEnd. Its own
    * lookups run when this binding is built, not later.
    */
   public final WidgetGotoBgmEndBinding jumpToEnd;
   /**
    * Built the same way from the view at R.id.jumpToStart, right after jumpToEnd.
    */
   public final WidgetGotoBgmStartBinding jumpToStart;
   public final LinearLayout layoutPlayControls;
   public final LinearLayout llHeader;
   public final LinearLayout llReplace;
   /**
    * Plain View with no cast in bind, so the layout may use any view class at mainLoadingBg.
    */
   public final View mainLoadingBg;
   public final LinearLayout mainLoadingContent;
   public final FrameLayout mainLoadingOverlay;
   public final LinearLayout saveProLayout;
   public final ScrollView scrollView;
   public final TagSeekBar seekBar;
   public final AppCompatSeekBar seekBarVolume;
   public final AppCompatCheckBox switchFade;
   public final AppCompatCheckBox switchLoop;
   public final URTextView tvBgmEmpty;
   public final URTextView tvBgmName;
   public final URTextView tvCenterTime;
   public final URTextView tvMainLoading;
   public final URTextView tvTotalTime;
   public final URTextView tvVolumePercent;
   public final WaveformContainer waveformContainer;
   /**
    * The view passed to bind, cast to ConstraintLayout. It is returned by getRoot rather than held
    * in a field named rootView.
    */
   public final ConstraintLayout rootLayout;

   /**
    * The parameter order must match the single call in bind: root first, then the views in field
    * order. Adding or removing a view means changing this signature and that call together.
    */
   public ActivityBackgroundSoundBinding(ConstraintLayout rootLayout, BgmClipView bgmClipView, FrameLayout bgmContainer, BgmRecordView bgmRecordView, LottieAnimationView ivMainLoading, AppCompatImageView ivPlay, AppCompatImageView ivProSave, AppCompatImageView ivTutorial, WidgetGotoBgmEndBinding jumpToEnd, WidgetGotoBgmStartBinding jumpToStart, LinearLayout layoutPlayControls, LinearLayout llHeader, LinearLayout llReplace, View mainLoadingBg, LinearLayout mainLoadingContent, FrameLayout mainLoadingOverlay, LinearLayout saveProLayout, ScrollView scrollView, TagSeekBar seekBar, AppCompatSeekBar seekBarVolume, AppCompatCheckBox switchFade, AppCompatCheckBox switchLoop, URTextView tvBgmEmpty, URTextView tvBgmName, URTextView tvCenterTime, URTextView tvMainLoading, URTextView tvTotalTime, URTextView tvVolumePercent, WaveformContainer waveformContainer) {
      this.rootLayout = rootLayout;
      this.bgmClipView = bgmClipView;
      this.bgmContainer = bgmContainer;
      this.bgmRecordView = bgmRecordView;
      this.ivMainLoading = ivMainLoading;
      this.ivPlay = ivPlay;
      this.ivProSave = ivProSave;
      this.ivTutorial = ivTutorial;
      this.jumpToEnd = jumpToEnd;
      this.jumpToStart = jumpToStart;
      this.layoutPlayControls = layoutPlayControls;
      this.llHeader = llHeader;
      this.llReplace = llReplace;
      this.mainLoadingBg = mainLoadingBg;
      this.mainLoadingContent = mainLoadingContent;
      this.mainLoadingOverlay = mainLoadingOverlay;
      this.saveProLayout = saveProLayout;
      this.scrollView = scrollView;
      this.seekBar = seekBar;
      this.seekBarVolume = seekBarVolume;
      this.switchFade = switchFade;
      this.switchLoop = switchLoop;
      this.tvBgmEmpty = tvBgmEmpty;
      this.tvBgmName = tvBgmName;
      this.tvCenterTime = tvCenterTime;
      this.tvMainLoading = tvMainLoading;
      this.tvTotalTime = tvTotalTime;
      this.tvVolumePercent = tvVolumePercent;
      this.waveformContainer = waveformContainer;
   }

   /**
    * Every lookup sits inside the previous non-null check, so the first missing view ends the
    * search. The constructor call is reached only when all thirty ids resolve and both nested
    * bindings are built without throwing.
    */
   public static ActivityBackgroundSoundBinding bind(View view) {
      // id holds the id of the lookup in progress. A failed check drops to the end of bind with id
      // unchanged, so the message names the first missing view. For example, if switchFade is
      // absent, id is R.id.switchFade at the throw, and switchLoop and the rest are never looked
      // up.
      int id = R.id.bgmClipView;
      BgmClipView bgmClipView = (BgmClipView)AdSupportUtil.findChildViewById(id, view);
      if (bgmClipView != null) {
         id = R.id.bgmContainer;
         FrameLayout bgmContainer = (FrameLayout)AdSupportUtil.findChildViewById(id, view);
         if (bgmContainer != null) {
            id = R.id.bgmRecordView;
            BgmRecordView bgmRecordView = (BgmRecordView)AdSupportUtil.findChildViewById(id, view);
            if (bgmRecordView != null) {
               // iv_header_back, lottie_pro_save, tv_header_title and view_center_line must be
               // present for bind to succeed, though no field keeps them. Removing any one from
               // the layout makes every bind throw.
               id = R.id.iv_header_back;
               AppCompatImageView ivHeaderBack = (AppCompatImageView)AdSupportUtil.findChildViewById(id, view);
               if (ivHeaderBack != null) {
                  id = R.id.ivMainLoading;
                  LottieAnimationView ivMainLoading = (LottieAnimationView)AdSupportUtil.findChildViewById(id, view);
                  if (ivMainLoading != null) {
                     id = R.id.ivPlay;
                     AppCompatImageView ivPlay = (AppCompatImageView)AdSupportUtil.findChildViewById(id, view);
                     if (ivPlay != null) {
                        id = R.id.iv_pro_save;
                        AppCompatImageView ivProSave = (AppCompatImageView)AdSupportUtil.findChildViewById(id, view);
                        if (ivProSave != null) {
                           id = R.id.iv_tutorial;
                           AppCompatImageView ivTutorial = (AppCompatImageView)AdSupportUtil.findChildViewById(id, view);
                           if (ivTutorial != null) {
                              id = R.id.jumpToEnd;
                              // includeView holds an include's root only until its nested binding
                              // is built. It is then reused for the second include.
                              View includeView = AdSupportUtil.findChildViewById(id, view);
                              if (includeView != null) {
                                 // The nested bind runs right away. If it throws, the exception
                                 // leaves this method directly, and the throw at the end of bind
                                 // is never reached.
                                 WidgetGotoBgmEndBinding jumpToEnd = WidgetGotoBgmEndBinding.bind(includeView);
                                 id = R.id.jumpToStart;
                                 // Reassigned for the start widget. The jumpToEnd binding already
                                 // holds what it needs, so overwriting the local loses nothing.
                                 includeView = AdSupportUtil.findChildViewById(id, view);
                                 if (includeView != null) {
                                    WidgetGotoBgmStartBinding jumpToStart = WidgetGotoBgmStartBinding.bind(includeView);
                                    id = R.id.layoutPlayControls;
                                    LinearLayout layoutPlayControls = (LinearLayout)AdSupportUtil.findChildViewById(id, view);
                                    if (layoutPlayControls != null) {
                                       id = R.id.ll_header;
                                       LinearLayout llHeader = (LinearLayout)AdSupportUtil.findChildViewById(id, view);
                                       if (llHeader != null) {
                                          id = R.id.ll_replace;
                                          LinearLayout llReplace = (LinearLayout)AdSupportUtil.findChildViewById(id, view);
                                          if (llReplace != null) {
                                             id = R.id.lottie_pro_save;
                                             LottieAnimationView lottieProSave = (LottieAnimationView)AdSupportUtil.findChildViewById(id, view);
                                             if (lottieProSave != null) {
                                                id = R.id.mainLoadingBg;
                                                View mainLoadingBg = AdSupportUtil.findChildViewById(id, view);
                                                if (mainLoadingBg != null) {
                                                   id = R.id.mainLoadingContent;
                                                   LinearLayout mainLoadingContent = (LinearLayout)AdSupportUtil.findChildViewById(id, view);
                                                   if (mainLoadingContent != null) {
                                                      id = R.id.mainLoadingOverlay;
                                                      FrameLayout mainLoadingOverlay = (FrameLayout)AdSupportUtil.findChildViewById(id, view);
                                                      if (mainLoadingOverlay != null) {
                                                         id = R.id.save_pro_layout;
                                                         LinearLayout saveProLayout = (LinearLayout)AdSupportUtil.findChildViewById(id, view);
                                                         if (saveProLayout != null) {
                                                            id = R.id.scrollView;
                                                            ScrollView scrollView = (ScrollView)AdSupportUtil.findChildViewById(id, view);
                                                            if (scrollView != null) {
                                                               id = R.id.seekBar;
                                                               TagSeekBar seekBar = (TagSeekBar)AdSupportUtil.findChildViewById(id, view);
                                                               if (seekBar != null) {
                                                                  id = R.id.seekBarVolume;
                                                                  AppCompatSeekBar seekBarVolume = (AppCompatSeekBar)AdSupportUtil.findChildViewById(id, view);
                                                                  if (seekBarVolume != null) {
                                                                     id = R.id.switchFade;
                                                                     AppCompatCheckBox switchFade = (AppCompatCheckBox)AdSupportUtil.findChildViewById(id, view);
                                                                     if (switchFade != null) {
                                                                        id = R.id.switchLoop;
                                                                        AppCompatCheckBox switchLoop = (AppCompatCheckBox)AdSupportUtil.findChildViewById(id, view);
                                                                        if (switchLoop != null) {
                                                                           id = R.id.tvBgmEmpty;
                                                                           URTextView tvBgmEmpty = (URTextView)AdSupportUtil.findChildViewById(id, view);
                                                                           if (tvBgmEmpty != null) {
                                                                              id = R.id.tv_bgm_name;
                                                                              URTextView tvBgmName = (URTextView)AdSupportUtil.findChildViewById(id, view);
                                                                              if (tvBgmName != null) {
                                                                                 id = R.id.tvCenterTime;
                                                                                 URTextView tvCenterTime = (URTextView)AdSupportUtil.findChildViewById(id, view);
                                                                                 if (tvCenterTime != null) {
                                                                                    id = R.id.tv_header_title;
                                                                                    URTextView tvHeaderTitle = (URTextView)AdSupportUtil.findChildViewById(id, view);
                                                                                    if (tvHeaderTitle != null) {
                                                                                       id = R.id.tvMainLoading;
                                                                                       URTextView tvMainLoading = (URTextView)AdSupportUtil.findChildViewById(id, view);
                                                                                       if (tvMainLoading != null) {
                                                                                          id = R.id.tvTotalTime;
                                                                                          URTextView tvTotalTime = (URTextView)AdSupportUtil.findChildViewById(id, view);
                                                                                          if (tvTotalTime != null) {
                                                                                             id = R.id.tvVolumePercent;
                                                                                             URTextView tvVolumePercent = (URTextView)AdSupportUtil.findChildViewById(id, view);
                                                                                             if (tvVolumePercent != null) {
                                                                                                id = R.id.view_center_line;
                                                                                                CenterLineView viewCenterLine = (CenterLineView)AdSupportUtil.findChildViewById(id, view);
                                                                                                if (viewCenterLine != null) {
                                                                                                   id = R.id.waveformContainer;
                                                                                                   WaveformContainer waveformContainer = (WaveformContainer)AdSupportUtil.findChildViewById(id, view);
                                                                                                   if (waveformContainer != null) {
                                                                                                      // The cast needs the layout's root to be a
                                                                                                      // ConstraintLayout. Any other root class throws
                                                                                                      // ClassCastException only after every lookup has
                                                                                                      // succeeded.
                                                                                                      return new ActivityBackgroundSoundBinding((ConstraintLayout)view, bgmClipView, bgmContainer, bgmRecordView, ivMainLoading, ivPlay, ivProSave, ivTutorial, jumpToEnd, jumpToStart, layoutPlayControls, llHeader, llReplace, mainLoadingBg, mainLoadingContent, mainLoadingOverlay, saveProLayout, scrollView, seekBar, seekBarVolume, switchFade, switchLoop, tvBgmEmpty, tvBgmName, tvCenterTime, tvMainLoading, tvTotalTime, tvVolumePercent, waveformContainer);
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

      // getResourceName gives the package:type/entry form of the id left in id, which is the first
      // view that was not found.
      String resourceName = view.getResources().getResourceName(id);
      // The message is the decoded prefix plus that name. bind never returns null, and callers get
      // this NullPointerException instead.
      throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
   }

   public static ActivityBackgroundSoundBinding inflate(LayoutInflater inflater) {
      // Same as the three-argument form with a null parent and no attaching, so the root gets no
      // layout params from a parent.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivityBackgroundSoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing the parent lets LayoutInflater build layout params for the root. attachToRoot is
      // false, so the returned view is the inflated root itself, which is what bind expects.
      View view = inflater.inflate(R.layout.activity_background_sound, parent, false);
      if (attachToParent) {
         // Attaching is done by hand. attachToParent true with a null parent throws here, before
         // any lookup.
         parent.addView(view);
      }

      // bind runs after attaching. A layout that lacks a required view may therefore already sit
      // in the parent when bind throws.
      return bind(view);
   }

   @Override
   public final View getRoot() {
      // The root passed to bind; a binding built by bind never holds null here.
      return this.rootLayout;
   }
}
