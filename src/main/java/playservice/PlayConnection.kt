package playservice

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.service.PlayServiceManager

class PlayConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}

    override fun onServiceDisconnected(name: ComponentName?) {
        PlayServiceManager.service = null
        PlayServiceManager.bound = false
    }
}
