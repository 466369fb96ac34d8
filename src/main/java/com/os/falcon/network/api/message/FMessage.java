/*
 * Base for outgoing messages; getEvent names the event each send uses.
 */
package com.os.falcon.network.api.message;

public abstract class FMessage {

    public abstract String getEvent();
}
