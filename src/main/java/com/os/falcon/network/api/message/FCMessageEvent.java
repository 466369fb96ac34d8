package com.os.falcon.network.api.message;

import com.os.falcon.network.client.api.FClient;

/**
 * A handler for one event, declared with @FAEvent; T is the type that the payload is read into.
 */
public abstract class FCMessageEvent<T> {

    public abstract void onMessage(FClient client, T message);
}
