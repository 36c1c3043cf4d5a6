// Stand-in for the audio sink's AudioTrack stream-event callback (a library internal R8 moved under
// this name): the platform callback type with its default behaviour.
package app.audio;

import android.media.AudioTrack;

public class StreamEventCallbackAdapter extends AudioTrack.StreamEventCallback {
}
