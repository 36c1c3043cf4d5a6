// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.media.ads.network.inmobiJson.model;

public class Image {
}
