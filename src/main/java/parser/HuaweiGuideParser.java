/*
 * Keeps the base guide items and adds a mutable romVersion field, default 0.
 */
package parser;

import model.AdConfig2;

public class HuaweiGuideParser extends AppGuideBaseParser {
    public int romVersion;

    public HuaweiGuideParser(AdConfig2 config) {
        super(config);
    }
}
