/*
 * Inherits every base guide item unchanged and only passes the config through.
 */
package parser;

import model.AdConfig2;

public class VivoGuideParser extends AppGuideBaseParser {
    public VivoGuideParser(AdConfig2 config) {
        super(config);
    }
}
