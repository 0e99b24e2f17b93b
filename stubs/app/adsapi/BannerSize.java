// Stand-in for the ad SDK's banner size; a blank banner needs only its height, in dp.
package app.adsapi;

public class BannerSize {
    public static final BannerSize STANDARD = new BannerSize(50);

    public final int height;

    public BannerSize(int height) {
        this.height = height;
    }
}
