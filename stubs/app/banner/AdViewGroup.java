// Stand-in for a myTarget/VK ads SDK internal (an ad's view with its close button); never created here.
package app.banner;

public class AdViewGroup {
    public android.view.View closeButton;
}
