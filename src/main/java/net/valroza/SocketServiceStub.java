package net.valroza;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one SocketClient per socket url (the wrapper's name). A wrapper's key is the topic its
 * callback hears: an op or event for a listener, the request id for a send. A wrapper marked
 * connected ("silent") talks the "3:::" frame protocol, any other plain op/seq JSON.
 */
public class SocketServiceStub extends Binder implements SocketService {

    public final Map<String, SocketClient> clients = new ConcurrentHashMap<>();

    public synchronized SocketClient client(String url) {
        SocketClient client = clients.get(url);
        if (client == null) {
            client = new SocketClient(URI.create(url));
            clients.put(url, client);
        }
        return client;
    }

    @Override
    public void sendMessage(String msg) {
        for (SocketClient client : clients.values()) {
            client.send(msg);
        }
    }

    /**
     * Drops the listener of key on that url; an empty key closes the socket.
     */
    @Override
    public void sendRaw(String topic, String key, int tag) {
        SocketClient client = clients.get(topic);
        if (client != null) {
            client.removeCallback(key);
            if (TextUtils.isEmpty(key)) {
                clients.remove(topic);
            }
        }
    }

    /**
     * Sends on the socket the url's listeners opened, queued while it connects; it opens none, so a
     * send to a socket the server closed or the app released fails instead of bringing it back.
     */
    @Override
    public void send(SocketBuilderWrapper builderWrapper) throws RemoteException {
        SocketClient client = clients.get(builderWrapper.getName());
        if (client == null || !(client.connected || client.connecting)) {
            builderWrapper.onError("socket closed");
            return;
        }
        listen(client, builderWrapper).send(builderWrapper.getParams());
    }

    @Override
    public void submit(SocketBuilderWrapper builderWrapper) throws RemoteException {
        listen(client(builderWrapper.getName()), builderWrapper).connect();
    }

    private SocketClient listen(SocketClient client, final SocketBuilderWrapper wrapper) throws RemoteException {
        client.setAutoReconnect(wrapper.isConnected());
        client.addCallback(wrapper.getPath(), new SocketCallback<String>() {
            @Override
            public void onProcess(String result) {
                try {
                    wrapper.onMessage(result);
                } catch (RemoteException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                try {
                    wrapper.onError(error);
                } catch (RemoteException ignored) {
                }
            }
        });
        return client;
    }

    @Override
    public void disconnect() {
        for (SocketClient client : clients.values()) {
            client.disconnect();
        }
        clients.clear();
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
