/*
 * Resolves an Android layout resource id to a prebuilt view factory that builds that layout's
 * views in code. A static map is filled once, during class initialization, with 37 pairs of layout
 * id and factory instance. getFactory only reads from that map afterwards. Each factory is one
 * shared instance, so every lookup of the same id returns the same object. A null result means no
 * factory is registered for that id, and the caller has to build the layout some other way.
 */
package voicerecorder.audiorecorder.voice;

import app.layout.AdSettingsViewFactory;
import app.layout.AudioVolumeChangeViewFactory;
import app.layout.CompressActivityFactory;
import layout.CompressItem1Factory;
import layout.CompressItem2Factory;
import app.layout.ConfigAudioSourceFactory;
import app.layout.DevToolViewFactory;
import app.layout.EmptyTagViewFactory;
import app.layout.FeedbackViewFactory;
import app.layout.FoundationViewFactory;
import app.layout.GotoMarkEndFactory;
import app.layout.GotoMarkStartFactory;
import app.layout.HeaderNoBackgroundFactory;
import layout.HeaderViewFactory;
import app.layout.HomeListItemViewFactory;
import app.layout.HomeViewFactory;
import layout.LiveTranscribeBannerFactory;
import app.layout.MainHeaderFactory;
import app.layout.MainTagHeaderViewFactory;
import app.layout.MainViewFactory;
import app.layout.MicrophoneChooserViewFactory;
import layout.PageAudioListFactory;
import app.layout.PlayViewFactory;
import app.layout.PlaylistHeaderFactory;
import app.layout.PlaylistItemViewFactory;
import app.layout.PlaylistViewFactory;
import layout.QaGroupViewFactory;
import layout.RecordActionButtonsFactory;
import app.layout.RecordLayoutFactory;
import app.layout.RecordMoreDialogViewFactory;
import app.layout.SearchAudioViewFactory;
import layout.SettingItemAudioGainFactory;
import app.layout.SettingsViewFactory;
import app.layout.SingleTagViewFactory;
import app.layout.SubscribeLayoutFactory;
import app.layout.TrimLayoutFactory;
import app.layout.TrimTutorialLayoutFactory;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.IViewFactoryProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps layout resource ids to their generated view factories.
 */
public final class X2CFactoryImpl implements IViewFactoryProvider{
  /**
   * Keyed by boxed R.layout ids. It is written only in the static block below and only read after
   * that. A plain HashMap works for concurrent lookups because Java finishes class initialization
   * before any other thread can use the class.
   */
  private static final Map<Integer,IViewFactory> FACTORIES = new HashMap<>();

  static{
    // Each put registers one layout. If two entries ever used the same id, the later put would
    // silently replace the earlier factory, so every key here must stay distinct. Adding a layout
    // means adding its factory import and one put in this block.
    FACTORIES.put(R.layout.activity_main,new MainViewFactory());
    FACTORIES.put(R.layout.activity_settings,new SettingsViewFactory());
    FACTORIES.put(R.layout.activity_record,new RecordLayoutFactory());
    FACTORIES.put(R.layout.activity_subscribe,new SubscribeLayoutFactory());
    FACTORIES.put(R.layout.activity_trim,new TrimLayoutFactory());
    FACTORIES.put(R.layout.activity_dev_tool,new DevToolViewFactory());
    FACTORIES.put(R.layout.activity_trim_tutorial,new TrimTutorialLayoutFactory());
    FACTORIES.put(R.layout.activity_play,new PlayViewFactory());
    FACTORIES.put(R.layout.activity_config_audio_source,new ConfigAudioSourceFactory());
    FACTORIES.put(R.layout.activity_compress,new CompressActivityFactory());
    FACTORIES.put(R.layout.fragment_home,new HomeViewFactory());
    FACTORIES.put(R.layout.fragment_playlist,new PlaylistViewFactory());
    FACTORIES.put(R.layout.fragment_main_tag_header,new MainTagHeaderViewFactory());
    FACTORIES.put(R.layout.fragment_foundation,new FoundationViewFactory());
    FACTORIES.put(R.layout.fragment_ad_settings,new AdSettingsViewFactory());
    FACTORIES.put(R.layout.fragment_search_audio_entity,new SearchAudioViewFactory());
    // Factories come from two packages, app.layout and layout, and are mixed freely; the map does
    // not depend on which package a factory lives in.
    FACTORIES.put(R.layout.view_header,new HeaderViewFactory());
    FACTORIES.put(R.layout.setting_item_audio_gain,new SettingItemAudioGainFactory());
    FACTORIES.put(R.layout.view_playlist_header,new PlaylistHeaderFactory());
    FACTORIES.put(R.layout.listitem_playlist,new PlaylistItemViewFactory());
    FACTORIES.put(R.layout.listitem_home_v2,new HomeListItemViewFactory());
    FACTORIES.put(R.layout.internal_choose_microphone,new MicrophoneChooserViewFactory());
    FACTORIES.put(R.layout.widget_goto_mark_start,new GotoMarkStartFactory());
    FACTORIES.put(R.layout.widget_goto_mark_end,new GotoMarkEndFactory());
    FACTORIES.put(R.layout.record_action_buttons,new RecordActionButtonsFactory());
    FACTORIES.put(R.layout.live_transcribe_banner,new LiveTranscribeBannerFactory());
    FACTORIES.put(R.layout.item_single_tag,new SingleTagViewFactory());
    FACTORIES.put(R.layout.layout_feedback,new FeedbackViewFactory());
    FACTORIES.put(R.layout.viewholder_tag_empty,new EmptyTagViewFactory());
    FACTORIES.put(R.layout.view_main_header,new MainHeaderFactory());
    FACTORIES.put(R.layout.view_header_no_background,new HeaderNoBackgroundFactory());
    FACTORIES.put(R.layout.dialog_record_more,new RecordMoreDialogViewFactory());
    FACTORIES.put(R.layout.page_audio_list,new PageAudioListFactory());
    FACTORIES.put(R.layout.listitem_qa_group,new QaGroupViewFactory());
    FACTORIES.put(R.layout.view_compress_item1,new CompressItem1Factory());
    FACTORIES.put(R.layout.view_compress_item2,new CompressItem2Factory());
    FACTORIES.put(R.layout.component_audio_volume_change,new AudioVolumeChangeViewFactory());
  }

  /**
   * Boxes layoutId to an Integer and looks it up in FACTORIES. HashMap.get returns null for an id
   * the static block never registered, so callers must handle null.
   */
  @Override
  public IViewFactory getFactory(int layoutId) {
    return FACTORIES.get(layoutId);
  }}
