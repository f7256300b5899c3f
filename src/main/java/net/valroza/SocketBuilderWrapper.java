/*
 * Defines a Binder IPC contract that carries a socket request's settings (name, path, params,
 * timeout, tag, connected flag) and two callbacks, onMessage and onError, across processes. Stub
 * is the receiving side: onTransact checks the interface token, calls the matching method on the
 * subclass and writes any result into the reply parcel. Proxy is the calling side: each method
 * writes the token and any argument, calls transact with the method's code, then reads the
 * exception slot and the result in the same order Stub wrote them. Both sides must agree on the
 * descriptor string and on the numbering of the transaction codes.
 */
package net.valroza;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * This interface holds parameters and callback function of socket request
 */
public interface SocketBuilderWrapper extends IInterface {

    /**
     * Base for the in-process implementation. Subclasses supply the interface methods, and this
     * class turns incoming transactions into calls on them.
     */
    public static abstract class Stub extends Binder implements SocketBuilderWrapper {

        /**
         * Interface token that Proxy writes and enforceInterface checks in onTransact. Both
         * processes must use the same string, because enforceInterface throws when the tokens
         * differ.
         */
        public static final String DESCRIPTOR = "com.sohu.qianfan.qfhttp.socket.QFSocketBuilderWrapper";
        /**
         * The codes are consecutive offsets from FIRST_CALL_TRANSACTION. Proxy sends these values
         * and onTransact switches on them, so each constant's position is part of the contract
         * between processes.
         */
        public static final int TRANSACTION_getName = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_getPath = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_getParams = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_getTimeout = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_getTag = IBinder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_isConnected = IBinder.FIRST_CALL_TRANSACTION + 5;
        public static final int TRANSACTION_onMessage = IBinder.FIRST_CALL_TRANSACTION + 6;
        public static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 7;

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface can return
         * it directly when the caller is in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. If queryLocalInterface finds a local object implementing this
         * interface, that object is returned. Otherwise the result is a new Proxy that marshals
         * every call through transact.
         */
        public static SocketBuilderWrapper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SocketBuilderWrapper) {
                return (SocketBuilderWrapper) iin;
            }
            return new SocketBuilderWrapper.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION asks for the descriptor and is answered without a token
                // check or an exception header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                // Each case reads the token, runs the method, then writes the exception header
                // before the result. This matches the order Proxy reads: readException, then
                // readInt or readString. The boolean travels as an int, 1 for true and 0 for
                // false.
                case TRANSACTION_isConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isConnected();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }

                case TRANSACTION_getName: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case TRANSACTION_getPath: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getPath();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case TRANSACTION_getParams: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getParams();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case TRANSACTION_getTimeout: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getTimeout();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }

                case TRANSACTION_getTag: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getTag();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // The callback cases read one string argument and reply with only the exception
                // header.
                case TRANSACTION_onMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onMessage(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that forwards every call to a remote Stub. Each method
         * obtains a data parcel and a reply parcel, performs a synchronous transact with flags 0
         * and recycles both parcels in finally, even when the call throws.
         */
        public static class Proxy implements SocketBuilderWrapper {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Not part of the interface; returns the same token that every call writes first.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isConnected, _data, _reply, 0);
                    // readException rethrows an exception reported by the remote side before any
                    // result is read. A nonzero int then decodes to true.
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onMessage(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    // This is a two-way call, so the caller blocks until the remote onTransact has
                    // returned.
                    remote.transact(Stub.TRANSACTION_onMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    remote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getName, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPath() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getPath, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getParams() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getParams, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTimeout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getTimeout, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getTag, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

    }

    /**
     * onMessage delivers a received message string and onError an error text. Each arrives in the
     * Stub as its own transaction.
     */
    void onMessage(String message) throws RemoteException;

    void onError(String message) throws RemoteException;

    /**
     * These getters are read by the remote side through Proxy, and each call fetches the current
     * value from the implementing object.
     */
    boolean isConnected() throws RemoteException;

    String getName() throws RemoteException;

    String getPath() throws RemoteException;

    String getParams() throws RemoteException;

    int getTimeout() throws RemoteException;

    int getTag() throws RemoteException;

}
