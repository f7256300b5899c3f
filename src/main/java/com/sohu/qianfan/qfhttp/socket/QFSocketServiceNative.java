/*
 * Android Service that returns a SocketServiceStub as its binder and passes every SocketService
 * call straight to that stub. The stub is created in onCreate, so socketService is null until
 * then. Both asBinder and onBind return that same instance, so bound clients and direct callers
 * share one stub.
 */
package com.sohu.qianfan.qfhttp.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import net.valroza.SocketBuilderWrapper;
import net.valroza.SocketService;
import net.valroza.SocketServiceStub;

public class QFSocketServiceNative extends Service implements SocketService {

    public SocketServiceStub socketService;

    @Override
    public void onCreate() {
        super.onCreate();
        // One stub per service instance. Every forwarding method below depends on this field being
        // set.
        socketService = new SocketServiceStub();
    }

    @Override
    public IBinder asBinder() {
        return socketService;
    }

    @Override
    public void sendMessage(String msg) throws RemoteException {
        socketService.sendMessage(msg);
    }

    @Override
    public void sendRaw(String topic, String key, int tag) throws RemoteException {
        socketService.sendRaw(topic, key, tag);
    }

    @Override
    public void send(SocketBuilderWrapper builderWrapper) throws RemoteException {
        socketService.send(builderWrapper);
    }

    @Override
    public void submit(SocketBuilderWrapper builderWrapper) throws RemoteException {
        socketService.submit(builderWrapper);
    }

    @Override
    public void disconnect() throws RemoteException {
        socketService.disconnect();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return socketService;
    }
}
