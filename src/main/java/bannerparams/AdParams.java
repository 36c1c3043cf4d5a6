/*
 * Plain mutable holder for an ad banner's texts, style, scale, count and flag, kept as public
 * fields with no logic.
 */
package bannerparams;

import bannerstyle.StyleHolder;

public class AdParams {
    public String name;
    public String subtitle;
    public float scale;
    public int count;
    public String format;
    public String tag;
    public String hint;
    public String index;
    public StyleHolder style;
    public String key;
    public String label;
    public boolean flag;
}
