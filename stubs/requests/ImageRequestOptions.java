// Stand-in for Glide's RequestOptions: the options one group of image loads starts from.
package requests;

public class ImageRequestOptions extends BaseImageOptions {
}
