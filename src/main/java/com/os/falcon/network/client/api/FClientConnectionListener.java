package com.os.falcon.network.client.api;

/**
 * Told by a transport when its connection opens, closes or fails.
 */
public interface FClientConnectionListener {

    void onConnect(FClient client);

    void onDisconnect(FClient client);

    void onError(FClient client);
}
