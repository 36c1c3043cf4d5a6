/*
 * Empty class that AdParams and BannerBuilder take as a style.
 */
package bannerstyle;

public class StyleHolder {
}
