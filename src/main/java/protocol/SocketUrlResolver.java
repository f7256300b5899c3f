package protocol;

import net.valroza.ResultListener;

import java.net.URI;

/**
 * Turns a socket URI into the URL the websocket opens; only ws, wss, http and https are accepted.
 */
public final class SocketUrlResolver {

    private SocketUrlResolver() {
    }

    public static void resolve(URI uri, ResultListener listener) {
        String scheme = uri.getScheme();
        if (uri.getHost() == null || scheme == null || !scheme.matches("(?i)wss?|https?")) {
            listener.onError(new IllegalArgumentException("not a socket url: " + uri));
        } else {
            listener.onSuccess(uri.toString());
        }
    }
}
