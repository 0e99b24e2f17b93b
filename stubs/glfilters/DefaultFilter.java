// Stand-in for the composer's default GL filter, which passes frames through unchanged.
package glfilters;

public final class DefaultFilter {
}
