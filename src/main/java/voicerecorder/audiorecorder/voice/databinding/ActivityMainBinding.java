/*
 * Binds the views of the activity_main layout to typed final fields, so callers reach them without
 * repeated lookups. inflate builds the view tree with the inflater, adds it to a parent if asked,
 * and then hands it to bind. bind looks up each required child id under the root in a fixed order,
 * casts each view to its expected widget type and passes them all to the constructor. If any
 * lookup returns null, bind stops at that id and throws a NullPointerException that names its
 * resource. The object holds nothing but the view references, and getRoot returns the root layout.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import views.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.ClearEditText;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Every field is final and set once in the constructor; an instance obtained through bind has all
 * of them non-null, because bind refuses to build one otherwise.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to that class; getRoot exposes it
   * as a plain View.
   */
  public final ConstraintLayout rootView;

  public final URTextView checkbox;

  public final FrameLayout containerHome;

  public final FrameLayout containerPlay;

  public final FrameLayout containerSearch;

  public final ClearEditText edtSearchMulti;

  public final AppCompatImageView ivHeaderTitle;

  public final AppCompatImageView ivHome;

  public final AppCompatImageView ivPlaylist;

  public final AppCompatImageView ivSearch;

  public final AppCompatImageView ivSort;

  public final LinearLayout layoutAd;

  public final FrameLayout layoutCheck;

  public final FrameLayout layoutHome;

  public final FrameLayout layoutList;

  public final LinearLayout layoutMultiChoose;

  public final FrameLayout layoutMultiSearch;

  public final View layoutTabBg;

  public final LottieAnimationView lottieHome;

  public final LottieAnimationView lottieList;

  public final URTextView tvHeaderTitle;

  /**
   * Stores the given references as they are, with no null or type checks, so code that calls this
   * constructor directly instead of bind gets no guarantee that the fields are present.
   */
  public ActivityMainBinding(ConstraintLayout rootView, URTextView checkbox,
      FrameLayout containerHome, FrameLayout containerPlay,
      FrameLayout containerSearch, ClearEditText edtSearchMulti,
      AppCompatImageView ivHeaderTitle, AppCompatImageView ivHome,
      AppCompatImageView ivPlaylist, AppCompatImageView ivSearch,
      AppCompatImageView ivSort, LinearLayout layoutAd,
      FrameLayout layoutCheck, FrameLayout layoutHome,
      FrameLayout layoutList, LinearLayout layoutMultiChoose,
      FrameLayout layoutMultiSearch, View layoutTabBg,
      LottieAnimationView lottieHome, LottieAnimationView lottieList,
      URTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.containerHome = containerHome;
    this.containerPlay = containerPlay;
    this.containerSearch = containerSearch;
    this.edtSearchMulti = edtSearchMulti;
    this.ivHeaderTitle = ivHeaderTitle;
    this.ivHome = ivHome;
    this.ivPlaylist = ivPlaylist;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.layoutAd = layoutAd;
    this.layoutCheck = layoutCheck;
    this.layoutHome = layoutHome;
    this.layoutList = layoutList;
    this.layoutMultiChoose = layoutMultiChoose;
    this.layoutMultiSearch = layoutMultiSearch;
    this.layoutTabBg = layoutTabBg;
    this.lottieHome = lottieHome;
    this.lottieList = lottieList;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  /**
   * Satisfies the ViewBinding contract by returning the same root instance on every call.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the tree is built detached and nothing is attached.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only supplies layout
    // params for the root, so attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a required id fails only once the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Looks up each child id in turn and stores the id being tried in id before each lookup; the
   * labelled block lets any null result jump straight to the shared error path with id still
   * naming the failing view. Example: if container_home is absent, checkbox passes, id becomes
   * R.id.container_home, the lookup returns null, and the exception message ends with that id's
   * resource name.
   */
  public static ActivityMainBinding bind(View rootView) {
    int id;
    // Leaving this block via break is the only way to reach the throw below; the normal path
    // leaves through the return.
    missingId: {
      id = R.id.checkbox;
      URTextView checkbox = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (checkbox == null) {
        break missingId;
      }

      // The root cast happens after the first check, so a missing checkbox is reported first, and
      // a root that is not a ConstraintLayout throws ClassCastException only once checkbox has
      // been found.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.container_home;
      FrameLayout containerHome = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (containerHome == null) {
        break missingId;
      }

      id = R.id.container_play;
      FrameLayout containerPlay = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (containerPlay == null) {
        break missingId;
      }

      id = R.id.container_search;
      FrameLayout containerSearch = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (containerSearch == null) {
        break missingId;
      }

      id = R.id.edt_search_multi;
      ClearEditText edtSearchMulti = (ClearEditText) ViewLookup.findChildViewById(id, rootView);
      if (edtSearchMulti == null) {
        break missingId;
      }

      id = R.id.iv_header_title;
      AppCompatImageView ivHeaderTitle = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivHeaderTitle == null) {
        break missingId;
      }

      id = R.id.iv_home;
      AppCompatImageView ivHome = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_playlist;
      AppCompatImageView ivPlaylist = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_check;
      FrameLayout layoutCheck = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layout_home;
      FrameLayout layoutHome = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.layout_list;
      FrameLayout layoutList = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_multi_choose;
      LinearLayout layoutMultiChoose = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutMultiChoose == null) {
        break missingId;
      }

      id = R.id.layout_multi_search;
      FrameLayout layoutMultiSearch = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutMultiSearch == null) {
        break missingId;
      }

      // Looked up without a cast, so any View subclass is accepted for this id.
      id = R.id.layout_tab_bg;
      View layoutTabBg = ViewLookup.findChildViewById(id, rootView);
      if (layoutTabBg == null) {
        break missingId;
      }

      id = R.id.lottie_home;
      LottieAnimationView lottieHome = (LottieAnimationView) ViewLookup.findChildViewById(id, rootView);
      if (lottieHome == null) {
        break missingId;
      }

      id = R.id.lottie_list;
      LottieAnimationView lottieList = (LottieAnimationView) ViewLookup.findChildViewById(id, rootView);
      if (lottieList == null) {
        break missingId;
      }

      // rl_container must also resolve; if it is null, bind fails here like any other required
      // view.
      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      URTextView tvHeaderTitle = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; many parameters share
      // a type, so a swap would compile and quietly bind the wrong views.
      return new ActivityMainBinding(constraintRoot, checkbox, containerHome,
          containerPlay, containerSearch, edtSearchMulti, ivHeaderTitle, ivHome, ivPlaylist,
          ivSearch, ivSort, layoutAd, layoutCheck, layoutHome, layoutList, layoutMultiChoose,
          layoutMultiSearch, layoutTabBg, lottieHome, lottieList, tvHeaderTitle);
    }
    // Reached only via break, with id holding the first id in lookup order that returned null;
    // getResourceName turns it into the package:type/entry form, for example a name ending in
    // id/container_home.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined to that name and thrown as a NullPointerException, so a layout
    // that drifts from this class fails at bind time rather than later on a null field.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
