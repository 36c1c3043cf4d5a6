// Stand-in for a myTarget/VK ads SDK internal (an ad banner's data); never created here.
package app.banner;

public class AdBanner {
}
