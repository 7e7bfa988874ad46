// Construction Wand replacement: its client key state.
package thetadev.constructionwand.client;

public class ClientEvents {
    /** Whether the option key is held. */
    public static boolean optKeyDown;

    public static boolean isOptKeyDown() { return optKeyDown; }
}
