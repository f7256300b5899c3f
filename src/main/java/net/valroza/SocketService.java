package net.valroza;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the socket service offers its clients: send on or listen to a socket, drop listeners, close all.
 */
public interface SocketService extends IInterface {

    void sendMessage(String msg) throws RemoteException;

    void sendRaw(String topic, String key, int tag) throws RemoteException;

    void send(SocketBuilderWrapper builderWrapper) throws RemoteException;

    void submit(SocketBuilderWrapper builderWrapper) throws RemoteException;

    void disconnect() throws RemoteException;
}
