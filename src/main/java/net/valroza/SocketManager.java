/*
 * Singleton front end for QFSocketServiceNative. initialize binds the service. enqueue, send,
 * listen and release each pass through run, which calls the service at once when it is bound and
 * queues the call otherwise. onServiceConnected casts the binder itself to SocketService, which
 * only works when the service returns its Binder object in the same process. It then replays the
 * queue in order. After a disconnect, calls queue again until the next connection.
 */
package net.valroza;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.sohu.qianfan.qfhttp.socket.QFSocketBuilder;
import com.sohu.qianfan.qfhttp.socket.QFSocketServiceNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds QFSocketServiceNative and hands it each request. Requests made before the service is bound
 * wait and go out in order once it is.
 */
public class SocketManager implements ServiceConnection {

    private static final SocketManager instance = new SocketManager();

    private interface Call {
        void on(SocketService service) throws RemoteException;
    }

    private SocketService service;
    private final List<Call> waiting = new ArrayList<>();

    public static SocketManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        // BIND_AUTO_CREATE starts the service if it is not running; nothing here unbinds.
        context.bindService(new Intent(context, QFSocketServiceNative.class), this, Context.BIND_AUTO_CREATE);
    }

    /** Removes the listener of builder.key on builder.topic; an empty key closes that socket. */
    public void enqueue(final QFSocketBuilder<?> builder) {
        run(s -> s.sendRaw(builder.topic, builder.key, builder.tag));
    }

    public <T> void send(QFSocketBuilder<T> builder) {
        final SocketCallbackBinder<T> wrapper = new SocketCallbackBinder<>(builder);
        run(s -> s.send(wrapper));
    }

    public <T> void listen(QFSocketBuilder<T> builder) {
        final SocketCallbackBinder<T> wrapper = new SocketCallbackBinder<>(builder);
        run(s -> s.submit(wrapper));
    }

    public void release() {
        run(SocketService::disconnect);
    }

    private void run(Call call) {
        SocketService s;
        // The lock guards service and waiting. The call itself runs outside the lock, so a slow
        // service call does not block other threads.
        synchronized (this) {
            s = service;
            if (s == null) {
                waiting.add(call);
                return;
            }
        }
        try {
            call.on(s);
        } catch (RemoteException e) {
            Log.e("SocketManager", "socket service call failed", e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        List<Call> calls;
        synchronized (this) {
            service = (SocketService) binder;
            // The queue is copied and cleared under the lock, then replayed outside it. Each
            // replay goes through run, so if the service disconnected in between, the call is
            // queued again.
            calls = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Call call : calls) {
            run(call);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (this) {
            // Later calls queue until the service binds again.
            service = null;
        }
    }
}
