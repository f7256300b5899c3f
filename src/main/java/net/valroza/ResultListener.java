/*
 * Receives the outcome of an asynchronous URL lookup: either a resolved URL string or the failure.
 */
package net.valroza;

import androidx.annotation.NonNull;

public interface ResultListener {

    void onSuccess(@NonNull String url);

    void onError(@NonNull Throwable e);

}
