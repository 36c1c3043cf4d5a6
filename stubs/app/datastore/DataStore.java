// Stand-in for Play Core's in-app update component (named app.datastore.DataStore here): holds the update manager's provider.
package app.datastore;

import app.updateprovider.UpdateClientProvider;

public class DataStore {
    public final UpdateClientProvider provider = new UpdateClientProvider();

    public DataStore(Object context) {
    }
}
