// Stand-in for the ad client's settings.
package app.adsclient;

public class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();
    public final FlagValues flags = new FlagValues();
}
