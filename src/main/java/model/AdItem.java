package model;

import bundle.BundleWrapper;

/** One configured ad source: the adapter that loads it, its configured entry and its parameters. */
public class AdItem {
    public final String type;
    public final String entry;
    public final BundleWrapper config;

    public AdItem(String type, String entry, BundleWrapper config) {
        this.type = type;
        this.entry = entry;
        this.config = config;
    }
}
