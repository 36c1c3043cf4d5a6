/*
 * Holds typed references to the views of the activity_audio_picker layout, so callers avoid
 * repeated lookups. inflate builds the layout, optionally adds it to a parent, and hands the root
 * to bind. bind looks up each required child by id in a fixed order. The first child not found
 * makes bind throw with that view's resource name, so a binding exists only when every required
 * view is present. The constructor just stores the found views, and getRoot returns the
 * ConstraintLayout root.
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
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.ClearEditText;
import voicerecorder.audiorecorder.voice.view.PullRefreshLottieLayout;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivityAudioPickerBinding implements ViewBinding {
   public final ClearEditText edtSearch;
   public final AppCompatImageView ivArrow;
   public final AppCompatImageView ivRefresh;
   public final AppCompatImageView ivSearch;
   public final AppCompatImageView ivSort;
   public final LinearLayout layoutFolder;
   /**
    * Typed as plain View, so any view class may sit at layout_header; bind applies no cast to it.
    */
   public final View layoutHeader;
   public final LinearLayout llEmpty;
   public final LinearLayout llLoading;
   public final PullRefreshLottieLayout pullRefreshLayout;
   public final RecyclerView recyclerView;
   /**
    * The view that was passed to bind, cast to ConstraintLayout. getRoot returns it.
    */
   public final ConstraintLayout rootView;
   public final URTextView tvFolder;
   public final URTextView tvHeaderTitle;

   /**
    * Stores the views it is given without checking them. Only bind's nested null checks guarantee
    * that none is null.
    */
   public ActivityAudioPickerBinding(ConstraintLayout rootView, ClearEditText edtSearch, AppCompatImageView ivArrow, AppCompatImageView ivRefresh, AppCompatImageView ivSearch, AppCompatImageView ivSort, LinearLayout layoutFolder, View layoutHeader, LinearLayout llEmpty, LinearLayout llLoading, PullRefreshLottieLayout pullRefreshLayout, RecyclerView recyclerView, URTextView tvFolder, URTextView tvHeaderTitle) {
      this.rootView = rootView;
      this.edtSearch = edtSearch;
      this.ivArrow = ivArrow;
      this.ivRefresh = ivRefresh;
      this.ivSearch = ivSearch;
      this.ivSort = ivSort;
      this.layoutFolder = layoutFolder;
      this.layoutHeader = layoutHeader;
      this.llEmpty = llEmpty;
      this.llLoading = llLoading;
      this.pullRefreshLayout = pullRefreshLayout;
      this.recyclerView = recyclerView;
      this.tvFolder = tvFolder;
      this.tvHeaderTitle = tvHeaderTitle;
   }

   /**
    * Each lookup is nested inside the previous non-null check, so lookups stop at the first
    * missing view. The success return is reached only when all sixteen ids resolve.
    */
   public static ActivityAudioPickerBinding bind(View view) {
      // id holds the id of the view currently being looked up. When a check fails, control drops
      // to the end of bind with id unchanged, which is how the message names the first missing
      // view. For example, if iv_sort is absent, id is R.id.iv_sort at the throw, and the lookups
      // after it never run.
      int id = voicerecorder.audiorecorder.voice.R.id.edt_search;
      ClearEditText edtSearch = (ClearEditText) AdSupportUtil.findChildViewById(id, view);
      if (edtSearch != null) {
         id = voicerecorder.audiorecorder.voice.R.id.iv_arrow;
         AppCompatImageView ivArrow = (AppCompatImageView) AdSupportUtil.findChildViewById(id, view);
         if (ivArrow != null) {
            // iv_empty_title, iv_header_back and ll_header must be present for bind to succeed,
            // even though no field of the binding holds them. Removing any of them from the layout
            // makes every bind throw.
            id = voicerecorder.audiorecorder.voice.R.id.iv_empty_title;
            AppCompatImageView ivEmptyTitle = (AppCompatImageView) AdSupportUtil.findChildViewById(id, view);
            if (ivEmptyTitle != null) {
               id = voicerecorder.audiorecorder.voice.R.id.iv_header_back;
               AppCompatImageView ivHeaderBack = (AppCompatImageView) AdSupportUtil.findChildViewById(id, view);
               if (ivHeaderBack != null) {
                  id = voicerecorder.audiorecorder.voice.R.id.iv_refresh;
                  AppCompatImageView ivRefresh = (AppCompatImageView) AdSupportUtil.findChildViewById(id, view);
                  if (ivRefresh != null) {
                     id = voicerecorder.audiorecorder.voice.R.id.iv_search;
                     AppCompatImageView ivSearch = (AppCompatImageView) AdSupportUtil.findChildViewById(id, view);
                     if (ivSearch != null) {
                        id = voicerecorder.audiorecorder.voice.R.id.iv_sort;
                        AppCompatImageView ivSort = (AppCompatImageView) AdSupportUtil.findChildViewById(id, view);
                        if (ivSort != null) {
                           id = voicerecorder.audiorecorder.voice.R.id.layout_folder;
                           LinearLayout layoutFolder = (LinearLayout) AdSupportUtil.findChildViewById(id, view);
                           if (layoutFolder != null) {
                              id = voicerecorder.audiorecorder.voice.R.id.layout_header;
                              View layoutHeader = AdSupportUtil.findChildViewById(id, view);
                              if (layoutHeader != null) {
                                 id = voicerecorder.audiorecorder.voice.R.id.ll_empty;
                                 LinearLayout llEmpty = (LinearLayout) AdSupportUtil.findChildViewById(id, view);
                                 if (llEmpty != null) {
                                    id = voicerecorder.audiorecorder.voice.R.id.ll_header;
                                    LinearLayout llHeader = (LinearLayout) AdSupportUtil.findChildViewById(id, view);
                                    if (llHeader != null) {
                                       id = voicerecorder.audiorecorder.voice.R.id.ll_loading;
                                       LinearLayout llLoading = (LinearLayout) AdSupportUtil.findChildViewById(id, view);
                                       if (llLoading != null) {
                                          id = voicerecorder.audiorecorder.voice.R.id.pullRefreshLayout;
                                          PullRefreshLottieLayout pullRefreshLayout = (PullRefreshLottieLayout) AdSupportUtil.findChildViewById(id, view);
                                          if (pullRefreshLayout != null) {
                                             id = voicerecorder.audiorecorder.voice.R.id.recyclerView;
                                             RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(id, view);
                                             if (recyclerView != null) {
                                                id = voicerecorder.audiorecorder.voice.R.id.tv_folder;
                                                URTextView tvFolder = (URTextView) AdSupportUtil.findChildViewById(id, view);
                                                if (tvFolder != null) {
                                                   id = voicerecorder.audiorecorder.voice.R.id.tv_header_title;
                                                   URTextView tvHeaderTitle = (URTextView) AdSupportUtil.findChildViewById(id, view);
                                                   if (tvHeaderTitle != null) {
                                                      // The cast needs the layout's root to be a
                                                      // ConstraintLayout. With any other root class, bind
                                                      // throws ClassCastException after all lookups have
                                                      // passed.
                                                      return new ActivityAudioPickerBinding((ConstraintLayout)view, edtSearch, ivArrow, ivRefresh, ivSearch, ivSort, layoutFolder, layoutHeader, llEmpty, llLoading, pullRefreshLayout, recyclerView, tvFolder, tvHeaderTitle);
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

      // getResourceName returns the full package:type/entry form of the missing view's id, so the
      // message identifies the view exactly.
      String resourceName = view.getResources().getResourceName(id);
      // The message is the decoded prefix followed by that name. Callers get a
      // NullPointerException, never a null binding.
      throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
   }

   public static ActivityAudioPickerBinding inflate(LayoutInflater inflater) {
      // Same as the three-argument form with no parent: the root gets no layout params from a
      // parent and is not attached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivityAudioPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is passed so that LayoutInflater builds the root's layout params for it.
      // attachToRoot is false, so the inflated root itself comes back instead of the parent.
      View view = inflater.inflate(voicerecorder.audiorecorder.voice.R.layout.activity_audio_picker, parent, false);
      if (attachToParent) {
         // Attaching is done by hand here. attachToParent true with a null parent throws at this
         // call, before bind runs.
         parent.addView(view);
      }

      // bind runs after any attaching. If a required view is missing, the root may already have
      // been added to the parent when the exception is thrown.
      return bind(view);
   }

   @Override
   public final View getRoot() {
      // The same object that bind received; a binding built by bind never holds null here.
      return this.rootView;
   }
}
