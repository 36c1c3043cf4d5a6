/*
 * Keeps the base guide items and stores an immutable variant number given at construction.
 */
package parser;

import model.AdConfig2;

public class LenovoXiaomiGuideParser extends AppGuideBaseParser {
    public final int variant;

    public LenovoXiaomiGuideParser(AdConfig2 config, int variant) {
        super(config);
        this.variant = variant;
    }
}
