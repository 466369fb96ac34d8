/*
 * Lists two socket transports: socket.io and ZeroMQ.
 */
package com.os.falcon.network.api.message;

public enum FSocketType {
    SOCKETIO,
    ZEROMQ
}
