// Stand-in for Play Core's provider of the in-app update manager (named app.updateprovider.UpdateClientProvider here).
package app.updateprovider;

import app.inappupdate.UpdateClient;

public class UpdateClientProvider {
    private UpdateClient client;

    public synchronized Object get() {
        if (client == null) client = new UpdateClient();
        return client;
    }
}
