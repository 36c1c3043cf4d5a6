/*
 * Reacts to network state changes for MainActivity in one of two ways chosen by kind, and reads
 * instance as a different type in each.
 */
package app.callbacks2

import app.dialog.NetworkPreferenceDialog
import app.drive.task.NetworkStateReceiver
import app.support2.ConfigFetcher
import app.support2.ServiceLocator
import app.tasks.SwitchFunction1C
import kotlin.jvm.internal.Ref
import voicerecorder.audiorecorder.voice.activity.MainActivity

class MainActivityCallback(val instance: Any, val kind: Int) : NetworkStateReceiver.NetworkListener {

    override fun onChanged() {
        when(kind){
            0 -> {
                // Kind 0: instance is the MainActivity. Config is fetched only once
                // ServiceLocator.AppHolder.impl is set; until then changes are ignored.
                if(ServiceLocator.AppHolder.impl != null){
                    ConfigFetcher.fetch(instance as MainActivity, SwitchFunction1C(6))
                }
            }
            else -> {
                // Other kinds: instance is an ObjectRef holding the dialog. It is dismissed when
                // the network is restricted or not ready, and a null element means nothing is
                // dismissed.
                if (NetworkStateReceiver.isNetworkRestricted() || !NetworkStateReceiver.isNetworkReady()) {
                    (instance as Ref.ObjectRef<NetworkPreferenceDialog?>).element?.dismiss()
                }
            }
        }
    }
}
