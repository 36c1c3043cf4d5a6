/*
 * Binds the audio source configuration layout. It exposes labels, a checkbox, rounded containers,
 * three nested volume-change bindings and two sets of numbered instruction text views. inflate
 * builds R.layout.activity_config_audio_source and calls bind. bind looks up twenty ids in order,
 * wraps the three volume rows in ComponentAudioVolumeChangeBinding as it reaches them, and casts
 * the root partway through the sequence. A missing id ends the walk with an error naming that id;
 * otherwise the constructor receives every view found except rl_bluetooth.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

public final class ActivityConfigAudioSourceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayoutCompat, so the layout's top view
   * must be of that type.
   */
  public final LinearLayoutCompat rootView;

  public final URTextView audioSourceLabel;

  /**
   * Three fields share this nested type: bluetoothAudio, internalAudio and microphoneAudio. Each
   * is bound from its own child view, found under its own id.
   */
  public final ComponentAudioVolumeChangeBinding bluetoothAudio;

  public final LinearLayout bluetoothContainer;

  public final AppCompatCheckBox cbBluetooth;

  public final RoundLinearLayout chooseAudioSourceContainer;

  public final View dropDownMaskAnchor;

  public final LinearLayout instructionContainer;

  public final ComponentAudioVolumeChangeBinding internalAudio;

  public final AppCompatImageView ivIndex;

  public final RoundLinearLayout llDevice;

  public final ComponentAudioVolumeChangeBinding microphoneAudio;

  /**
   * The bluetooth and internal instruction views come in numbered triples. Because they are all
   * URTextView, arguments passed in the wrong order would still compile, so the constructor call
   * must keep the 1, 2, 3 order.
   */
  public final URTextView tvBluetoothInstruction1;

  public final URTextView tvBluetoothInstruction2;

  public final URTextView tvBluetoothInstruction3;

  public final URTextView tvDevice;

  public final URTextView tvInternalInstruction1;

  public final URTextView tvInternalInstruction2;

  public final URTextView tvInternalInstruction3;

  public final LinearLayout volumeContainer;

  /**
   * Copies every argument into its final field without checking it. bind supplies only views it
   * has located, so instances made there hold no nulls.
   */
  public ActivityConfigAudioSourceBinding(LinearLayoutCompat rootView,
      URTextView audioSourceLabel, ComponentAudioVolumeChangeBinding bluetoothAudio,
      LinearLayout bluetoothContainer, AppCompatCheckBox cbBluetooth,
      RoundLinearLayout chooseAudioSourceContainer, View dropDownMaskAnchor,
      LinearLayout instructionContainer, ComponentAudioVolumeChangeBinding internalAudio,
      AppCompatImageView ivIndex, RoundLinearLayout llDevice,
      ComponentAudioVolumeChangeBinding microphoneAudio, URTextView tvBluetoothInstruction1,
      URTextView tvBluetoothInstruction2, URTextView tvBluetoothInstruction3, URTextView tvDevice,
      URTextView tvInternalInstruction1, URTextView tvInternalInstruction2,
      URTextView tvInternalInstruction3, LinearLayout volumeContainer) {
    this.rootView = rootView;
    this.audioSourceLabel = audioSourceLabel;
    this.bluetoothAudio = bluetoothAudio;
    this.bluetoothContainer = bluetoothContainer;
    this.cbBluetooth = cbBluetooth;
    this.chooseAudioSourceContainer = chooseAudioSourceContainer;
    this.dropDownMaskAnchor = dropDownMaskAnchor;
    this.instructionContainer = instructionContainer;
    this.internalAudio = internalAudio;
    this.ivIndex = ivIndex;
    this.llDevice = llDevice;
    this.microphoneAudio = microphoneAudio;
    this.tvBluetoothInstruction1 = tvBluetoothInstruction1;
    this.tvBluetoothInstruction2 = tvBluetoothInstruction2;
    this.tvBluetoothInstruction3 = tvBluetoothInstruction3;
    this.tvDevice = tvDevice;
    this.tvInternalInstruction1 = tvInternalInstruction1;
    this.tvInternalInstruction2 = tvInternalInstruction2;
    this.tvInternalInstruction3 = tvInternalInstruction3;
    this.volumeContainer = volumeContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityConfigAudioSourceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConfigAudioSourceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the new root can be bound directly. Passing attachToParent true also
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_config_audio_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, so the labelled block exits with the id of the first absent
   * view. For example, if audio_source_label is found but bluetooth_audio is missing, the error
   * names bluetooth_audio.
   */
  public static ActivityConfigAudioSourceBinding bind(View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    missingId: {
      id = R.id.audio_source_label;
      URTextView audioSourceLabel = AdSupportUtil.findChildViewById(id, rootView);
      if (audioSourceLabel == null) {
        break missingId;
      }

      id = R.id.bluetooth_audio;
      View bluetoothAudio = AdSupportUtil.findChildViewById(id, rootView);
      if (bluetoothAudio == null) {
        break missingId;
      }
      // The nested binding is created at once, so its own bind runs before bluetooth_container and
      // the later ids are looked up.
      ComponentAudioVolumeChangeBinding binding_bluetoothAudio = ComponentAudioVolumeChangeBinding.bind(bluetoothAudio);

      id = R.id.bluetooth_container;
      LinearLayout bluetoothContainer = AdSupportUtil.findChildViewById(id, rootView);
      if (bluetoothContainer == null) {
        break missingId;
      }

      id = R.id.cb_bluetooth;
      AppCompatCheckBox cbBluetooth = AdSupportUtil.findChildViewById(id, rootView);
      if (cbBluetooth == null) {
        break missingId;
      }

      id = R.id.choose_audio_source_container;
      RoundLinearLayout chooseAudioSourceContainer = AdSupportUtil.findChildViewById(id, rootView);
      if (chooseAudioSourceContainer == null) {
        break missingId;
      }

      // The cast runs between the fifth and sixth lookups. A root that is not a LinearLayoutCompat
      // raises ClassCastException even if drop_down_mask_anchor or a later id is missing. A
      // missing id among the first five is still reported first.
      LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;

      id = R.id.drop_down_mask_anchor;
      View dropDownMaskAnchor = AdSupportUtil.findChildViewById(id, rootView);
      if (dropDownMaskAnchor == null) {
        break missingId;
      }

      id = R.id.instruction_container;
      LinearLayout instructionContainer = AdSupportUtil.findChildViewById(id, rootView);
      if (instructionContainer == null) {
        break missingId;
      }

      id = R.id.internal_audio;
      View internalAudio = AdSupportUtil.findChildViewById(id, rootView);
      if (internalAudio == null) {
        break missingId;
      }
      ComponentAudioVolumeChangeBinding binding_internalAudio = ComponentAudioVolumeChangeBinding.bind(internalAudio);

      id = R.id.iv_index;
      AppCompatImageView ivIndex = AdSupportUtil.findChildViewById(id, rootView);
      if (ivIndex == null) {
        break missingId;
      }

      id = R.id.ll_device;
      RoundLinearLayout llDevice = AdSupportUtil.findChildViewById(id, rootView);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.microphone_audio;
      View microphoneAudio = AdSupportUtil.findChildViewById(id, rootView);
      if (microphoneAudio == null) {
        break missingId;
      }
      ComponentAudioVolumeChangeBinding binding_microphoneAudio = ComponentAudioVolumeChangeBinding.bind(microphoneAudio);

      // rl_bluetooth must exist for bind to succeed, but the found view is not passed to the
      // constructor and has no field.
      id = R.id.rl_bluetooth;
      RelativeLayout rlBluetooth = AdSupportUtil.findChildViewById(id, rootView);
      if (rlBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_instruction1;
      URTextView tvBluetoothInstruction1 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvBluetoothInstruction1 == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_instruction2;
      URTextView tvBluetoothInstruction2 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvBluetoothInstruction2 == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_instruction3;
      URTextView tvBluetoothInstruction3 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvBluetoothInstruction3 == null) {
        break missingId;
      }

      id = R.id.tv_device;
      URTextView tvDevice = AdSupportUtil.findChildViewById(id, rootView);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_internal_instruction1;
      URTextView tvInternalInstruction1 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvInternalInstruction1 == null) {
        break missingId;
      }

      id = R.id.tv_internal_instruction2;
      URTextView tvInternalInstruction2 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvInternalInstruction2 == null) {
        break missingId;
      }

      id = R.id.tv_internal_instruction3;
      URTextView tvInternalInstruction3 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvInternalInstruction3 == null) {
        break missingId;
      }

      id = R.id.volume_container;
      LinearLayout volumeContainer = AdSupportUtil.findChildViewById(id, rootView);
      if (volumeContainer == null) {
        break missingId;
      }

      // Uses rootView_, the value cast earlier, as the root, so the binding's root is the same
      // object bind was given.
      return new ActivityConfigAudioSourceBinding(rootView_, audioSourceLabel, binding_bluetoothAudio,
          bluetoothContainer, cbBluetooth, chooseAudioSourceContainer, dropDownMaskAnchor,
          instructionContainer, binding_internalAudio, ivIndex, llDevice, binding_microphoneAudio,
          tvBluetoothInstruction1, tvBluetoothInstruction2, tvBluetoothInstruction3, tvDevice,
          tvInternalInstruction1, tvInternalInstruction2, tvInternalInstruction3, volumeContainer);
    }
    // Builds the message from a decoded prefix plus the resource name of the first missing id,
    // then throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
