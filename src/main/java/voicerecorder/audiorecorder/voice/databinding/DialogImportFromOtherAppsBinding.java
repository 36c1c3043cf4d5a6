/*
 * Turns the dialog_import_from_other_apps layout into a typed holder of its views. inflate builds
 * the view tree from the layout and gives the root to bind. bind walks nine required children in a
 * fixed order. It returns a binding that holds the root and eight of those views: the close image,
 * two step images, the FrameLayout container, and two description and two step texts. If any child
 * is absent, bind stops and throws a NullPointerException that names the first absent one. Fields
 * are final and assigned once by the constructor.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogImportFromOtherAppsBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final AppCompatImageView ivClose;

	public final AppCompatImageView ivStep1;

	public final AppCompatImageView ivStep2;

	/**
	 * The one container in the binding; it is looked up as a FrameLayout, so the layout must
	 * declare layout_operate with a FrameLayout or a subclass of it.
	 */
	public final FrameLayout layoutOperate;

	public final URTextView tvDesc1;

	public final URTextView tvDesc2;

	public final URTextView tvStep1;

	public final URTextView tvStep2;

	public DialogImportFromOtherAppsBinding(ConstraintLayout rootView,
			AppCompatImageView ivClose, AppCompatImageView ivStep1,
			AppCompatImageView ivStep2, FrameLayout layoutOperate,
			URTextView tvDesc1, URTextView tvDesc2, URTextView tvStep1,
			URTextView tvStep2) {
		this.rootView = rootView;
		this.ivClose = ivClose;
		this.ivStep1 = ivStep1;
		this.ivStep2 = ivStep2;
		this.layoutOperate = layoutOperate;
		this.tvDesc1 = tvDesc1;
		this.tvDesc2 = tvDesc2;
		this.tvStep1 = tvStep1;
		this.tvStep2 = tvStep2;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static DialogImportFromOtherAppsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DialogImportFromOtherAppsBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// The root is inflated with attachToRoot false; when attachToParent is true it is added
		// with addView afterwards, which throws if parent is null.
		View root = inflater.inflate(R.layout.dialog_import_from_other_apps, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DialogImportFromOtherAppsBinding bind(View rootView) {
		// Each failed lookup breaks out with the id of the missing view.
		int id;
		// id always names the view being looked up, so the first null ends the block with that id:
		// if iv_close, iv_step1 and iv_step2 are found but layout_operate is not, id is
		// R.id.layout_operate and the later five lookups never run.
		missingId: {
			id = R.id.iv_close;
			AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
			if (ivClose == null) {
				break missingId;
			}

			id = R.id.iv_step1;
			AppCompatImageView ivStep1 = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
			if (ivStep1 == null) {
				break missingId;
			}

			id = R.id.iv_step2;
			AppCompatImageView ivStep2 = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
			if (ivStep2 == null) {
				break missingId;
			}

			id = R.id.layout_operate;
			// A view with this id whose type is not FrameLayout throws ClassCastException here
			// instead of reaching the missing-view path.
			FrameLayout layoutOperate = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
			if (layoutOperate == null) {
				break missingId;
			}

			id = R.id.tv_desc1;
			URTextView tvDesc1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvDesc1 == null) {
				break missingId;
			}

			id = R.id.tv_desc2;
			URTextView tvDesc2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvDesc2 == null) {
				break missingId;
			}

			id = R.id.tv_step1;
			URTextView tvStep1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvStep1 == null) {
				break missingId;
			}

			id = R.id.tv_step2;
			URTextView tvStep2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvStep2 == null) {
				break missingId;
			}

			// tv_title is the only checked child not passed to the constructor; bind still fails
			// without it.
			id = R.id.tv_title;
			URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvTitle == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout only after all nine lookups succeed.
			return new DialogImportFromOtherAppsBinding((ConstraintLayout) rootView, ivClose, ivStep1,
					ivStep2, layoutOperate, tvDesc1, tvDesc2, tvStep1, tvStep2);
		}
		// getResourceName turns the stored id into its full resource name, which ends the
		// exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
	}
}
