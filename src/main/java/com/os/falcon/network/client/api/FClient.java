/*
 * Base for transport clients: it keeps the connection listeners that subclasses notify on connect,
 * disconnect and error, and declares start and send.
 */
package com.os.falcon.network.client.api;

import com.os.falcon.network.api.message.FMessage;

import java.util.HashSet;
import java.util.Set;

public abstract class FClient {

    /**
     * A HashSet, so the same listener added twice is kept once, and notification order is
     * unspecified.
     */
    private Set<FClientConnectionListener> listeners = new HashSet<>();

    public void addConnectionListener(FClientConnectionListener listener) {
        listeners.add(listener);
    }

    public Set<FClientConnectionListener> getListeners() {
        return listeners;
    }

    public abstract void start() throws Exception;

    public abstract void send(FMessage message);
}
