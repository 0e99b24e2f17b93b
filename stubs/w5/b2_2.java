// Stand-in for the ad SDK's wrapper of an ad listener; a blank ad never calls it.
package w5;

public class b2_2 {
    public b2_2(r5.b_2 listener) {
    }
}
