/*
 * Plain holder of an ad network listener and a tag string.
 */
package app.adnetwork;

import app.ads.AdProvider;

public class NetworkAdLoader {
    public AdProvider.AdListener listener;
    public String tag;
}
