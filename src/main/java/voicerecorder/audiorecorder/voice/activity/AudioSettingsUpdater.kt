/*
 * Renders one settings state onto the settings screen, recomputing every label, checkbox and
 * visibility from the state object or from the Settings2 readers, so the whole screen is repainted
 * on each emission. Nothing happens while the activity has no binding. Option labels come from
 * scanning an option list for the id that matches the current setting, and a missing id ends the
 * update with NoSuchElementException. The gain block switches between automatic, manual-range and
 * other modes, and the seek bar and warning follow the manual level.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import app.settings.ChunkRecordListStateManagerV2 as GainMode
import app.settings.SettingViewState
import strings.StringDecoder
import app.support2.LiveTranscribePreloader
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.Settings2

class AudioSettingsUpdater(private val activity: SettingsActivity) : suspend (SettingViewState) -> Unit {
  override suspend operator fun invoke(settings: SettingViewState) {
    val binding = activity.binding
    if (binding != null) {
      var max = activity.lazyOptions.value as OptionLists.QualityList

      val sceneConfig0 = settings.sceneConfig
      val quality = sceneConfig0.quality
      // indexOf returns -1 when the quality is absent, and getOrNull turns that into null instead
      // of an index error.
      var indexOfQuality = max.indexOf(quality)

      var qualities = max.qualities

      // Fall back to the last quality when the current one is not in the list
      var resolvedQuality = qualities.getOrNull(indexOfQuality)
      if (resolvedQuality == null) {
        // last() throws NoSuchElementException on an empty list, so qualities must hold at least
        // one entry.
        resolvedQuality = qualities.last()
      }

      var qualityLabel = resolvedQuality.text
      binding.tvSubtitleQuality.text = qualityLabel

      var iterator = OptionLists.getPrimaryList().iterator()
      // The loop ends only when it finds the entry whose itemId equals the state's format. If none
      // matches, the exception aborts the rest of this update and leaves the later labels
      // unchanged.
      while (true) {
        if (!iterator.hasNext()) {
          throw NoSuchElementException(StringDecoder.decode("", ""))
        }
        var candidate = iterator.next()
        var formatId = candidate.itemId
        if (formatId == settings.sceneConfig.format) {
          var formatLabel = candidate.content
          binding.tvSubtitleFormat.text = formatLabel
          break
        }
      }

      SettingsActivity.Companion.refreshLabels(activity)

      val subtitleSampleRateVal = settings.sampleRateDialogData.content
      binding.tvSubtitleSampleRate.text = subtitleSampleRateVal
      val bitPreview = settings.bitRateDialogData.content
      binding.tvSubtitleBitRate.text = bitPreview

      // The two checkboxes exclude each other. Auto checks the first, ChunkState checks the
      // second, and any other mode leaves both unchecked.
      var gainMode = settings.gainMode
      var isAutoGain = gainMode == GainMode.Auto

      binding.cbSubtitleGain.isChecked = isAutoGain

      var autoGain = binding.settingItemAudioGain
      var gainCheck = autoGain.subtitleNonAutoGainCheckBox
      var isManualRange = gainMode is GainMode.ChunkState
      gainCheck.isChecked = isManualRange

      var seekBarLayout = autoGain.layoutNew

      // This layout follows device support alone, while the container below follows the manual
      // mode, so both must be visible for the bar to show.
      var gain = Settings2.isGainSupported()
      var visibilitySeek = if (gain) View.VISIBLE else View.GONE
      seekBarLayout.visibility = visibilitySeek

      var seekBar = autoGain.seekBar
      if (isManualRange) {
        var manual = activity.getString(2131886856, StringDecoder.decode("", ""))
        var format0 = gainMode as GainMode.ChunkState
        var secrets = Array<Any?>(1) { format0.screenWidthFraction.toString() }
        var formatString = activity.getString(2131886856, *secrets)

        var title = autoGain.currentGainMaxView
        title.text = manual

        // The same level drives the progress and the warning threshold. For example, level 20 with
        // no mode change in progress shows the warning, and level 10 hides it.
        var level = format0.screenWidthFraction
        seekBar.progress = level

        var indicator = autoGain.currentGain
        indicator.text = formatString
        var themeColor = seekBar.getCurrentThumbColor()
        indicator.setTextColor(themeColor)

        // A visible warning is only updated while the gain mode is not changing
        var highGainWarning = autoGain.highGainWarningContainer
        // 0 is View.VISIBLE. Together with the else branch, this leaves the warning's visibility
        // as it is while isChangingGainMode is true; otherwise the warning is VISIBLE exactly when
        // level is at least 16.
        var warningVisibility = highGainWarning.visibility
        if (warningVisibility == 0) {
          var isChanging = settings.isChangingGainMode
          if (!isChanging) {
            var threshold = level >= 16
            warningVisibility = if (threshold) View.VISIBLE else View.GONE
            highGainWarning.visibility = warningVisibility
          }
        } else {
          var compare = level >= 16
          var isMuted = settings.isChangingGainMode
          var newVisibility = if (compare && !isMuted) View.VISIBLE else View.GONE
          highGainWarning.visibility = newVisibility
        }
      }

      var container = autoGain.seekBarContainer
      var containerVisibility = if (isManualRange) View.VISIBLE else View.GONE
      container.visibility = containerVisibility

      // A new listener replaces the previous one on every emission and reports progress changes to
      // the view model.
      seekBar.setOnSeekBarChangeListener(GainSeekBarListener(activity))

      binding.cbSubtitleNoise.isChecked = Settings2.isNoiseSuppressionEnabled()
      binding.cbSubtitleEcho.isChecked = Settings2.isEchoCancellationEnabled()
      binding.cbSubtitleKeep.isChecked = Settings2.isKeepLiveEnabled()
      binding.cbSubtitleAsk.isChecked = Settings2.isAskBeforeStartEnabled()

      // The theme label uses the same lookup rule as the format label: the current theme id must
      // be present, or the update stops with an exception.
      var themeOptions = OptionLists.buildSettingsOptions(activity)
      var theme = themeOptions.iterator()
      while (true) {
        if (!theme.hasNext()) {
          throw NoSuchElementException(StringDecoder.decode("", ""))
        }
        var option = theme.next()
        var optionId = option.itemId
        val currentThemeId = Settings2.currentThemeId()
        if (optionId == currentThemeId) {
          var themeContent = option.content
          binding.tvSubtitleTheme.text = themeContent
          break
        }
      }

      // The file-name row shows the matching option's desc rather than its content.
      var fileNameOptions = OptionLists.buildFileNameOptions(activity)
      var fileNames = fileNameOptions.iterator()
      while (true) {
        if (!fileNames.hasNext()) {
          throw NoSuchElementException(StringDecoder.decode("", ""))
        }
        var option = fileNames.next()
        val itemId = option.itemId
        val fileNameId = Settings2.currentFileNameId()
        if (itemId == fileNameId) {
          var fileNamePreview = option.desc
          binding.tvSubtitleFilename.text = fileNamePreview
          break
        }
      }

      var locales = LocaleUtils.localeEntries
      val currentLocaleIndex = Settings2.currentLocaleIndex()
      // Indexing throws IndexOutOfBoundsException if the stored index falls outside localeEntries.
      var localeEntry = locales[currentLocaleIndex]
      var localeContent = localeEntry.content
      binding.tvSubtitleLanguage.text = localeContent

      var rawLanguage = Settings2.transcriptionLanguage()
      // A non-empty value that contains the delimiter shows only the text before its first
      // occurrence. An empty value, or one without the delimiter, falls back to the default
      // language code.
      var languagePreview = if (rawLanguage.length > 0) {
        var containsLang = rawLanguage.contains(StringDecoder.decode("", ""), false)
        if (containsLang) {
          var delimiters = rawLanguage.split(StringDecoder.decode("", ""))
          delimiters[0]
        } else {
          TranscriptionLanguageActivity.Companion.resolveDefaultLanguageCode()
        }
      } else {
        TranscriptionLanguageActivity.Companion.resolveDefaultLanguageCode()
      }
      binding.tvSubtitleTranscribe.text = languagePreview

      var indicatorContainer = binding.transcribeLayer
      // The transcribe layer shows only when transcription is available and the preloader reports
      // ready; if either is false, it is hidden.
      var enabledFlag = Settings2.isTranscribeAvailable()
      var loaderVisibility: Int
      if (!enabledFlag) {
        loaderVisibility = View.GONE
      } else {
        var isLoaderReady = LiveTranscribePreloader.isPreloaded()
        loaderVisibility = if (isLoaderReady) View.VISIBLE else View.GONE
      }
      indicatorContainer.visibility = loaderVisibility
    }
  }
}
