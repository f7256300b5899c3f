package net.valroza;

/**
 * Receives one socket subject. The type argument of the subclass tells SocketCallbackBinder what
 * to decode the message body into; seq is the frame's sequence number, set before onProcess.
 */
public abstract class SocketCallback<T> {

    public int seq;

    public void onProcess(T result) {
    }

    public void onError(String error) {
    }
}
