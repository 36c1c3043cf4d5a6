/*
 * Defers a read that uses an XML parser: kind 0 returns Kl.d, kind 1 returns Kl.a, and any other
 * kind returns Kl.c. Each is given the stored XmlPullParser and Kl reader unchanged on every call.
 */
package app.listeners;

import kotlin.jvm.functions.Function0;

import com.inmobi.media.Kl;

import org.xmlpull.v1.XmlPullParser;

public final class XmlValueSupplierB implements Function0 {

    public final int kind;
    public final XmlPullParser parser;
    public final Kl reader;

    public XmlValueSupplierB(XmlPullParser xmlPullParser, Kl reader, int i) {
        this.kind = i;
        this.parser = xmlPullParser;
        this.reader = reader;
    }

    @Override // app.functional.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Kl.d(parser, reader);
            case 1:
                return Kl.a(parser, reader);
            default:
                return Kl.c(parser, reader);
        }
    }
}
