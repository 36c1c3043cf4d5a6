/*
 * Static holder for the voice-change service manager and its bound and prepared flags, plus a seek
 * routine. destroyed resets all three together. seekPosition acts only while bound is true and a
 * manager is set: it seeks the player directly, then launches a VoiceChangerSeekPositionAction on
 * the helper's scope with the same time, and, if asked, resumes playback.
 */
package app.service;

import kotlinx.coroutines.BuildersKt;
import voicechanger.basseffect.VoiceChangerPlayer;
import voicerecorder.audiorecorder.voice.service.VoiceChangeService;
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper;
import voicerecorder.audiorecorder.voice.util.VoiceChangerSeekPositionAction;

public final class VoiceServiceController {
   public static VoiceChangeServiceManager serviceManager;

   public static boolean bound;

   public static boolean prepared;

   /**
    * Once this has run, seekPosition does nothing until bound and serviceManager are set again.
    */
   public static void destroyed() {
      bound = false;
      prepared = false;
      serviceManager = null;
   }

   // bit 2 of flags marks resumePlay as not passed, so it falls back to false
   public static void seekPosition(int time, int flags, boolean resumePlay) {
      if ((flags & 2) != 0) resumePlay = false;

      LogUtils2.INSTANCE.log("VoiceChangeServiceManager -> seekPosition, time = " + time + ", resumePlay = " + resumePlay);

      VoiceChangeService service;
      if (bound && serviceManager != null) {
         service = serviceManager.service;
         VoiceChangerPlaybackHelper player = service.player;
         if (player != null) {
            VoiceChangerPlayer voiceChangerPlayer = player.player;
            if (voiceChangerPlayer != null) {
               // The direct seek happens first. The launched action starts with the default start
               // mode on the helper's scope and may still be running after this method returns.
               voiceChangerPlayer.seekTo(time);
            }
            VoiceChangerSeekPositionAction action = new VoiceChangerSeekPositionAction(player, time, null);
            BuildersKt.launch(player.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
         }

         // service.player is read again here, so playback resumes whenever a helper is present at
         // this point.
         if (resumePlay) {
            player = service.player;
            if (player != null) {
               player.resumePlaying();
            }
         }
      }
   }
}
