package com.os.falcon.network.client.socket.zeromq;

import com.os.falcon.network.api.message.FMessage;
import com.os.falcon.network.client.api.FClient;
import com.os.falcon.network.client.api.FClientConnectionListener;

import org.json.JSONObject;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

public class FClientZeroMQ extends FClient {

    private int port;
    private String host;

    ZMQ.Socket socket;

    public FClientZeroMQ(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public void start() throws Exception {
        // The argument sets one I/O thread for the context.
        ZContext context = new ZContext(1);
        socket = context.createSocket(ZMQ.PAIR);
        socket.connect("tcp://" + host + ":" + port);
        for (FClientConnectionListener listener : getListeners()) {
            listener.onConnect(this);
        }
    }

    @Override
    public void send(FMessage message) {
        if (socket != null) {
            // A message whose event is "test" goes out as test;{...}, with the event also repeated
            // inside the JSON from its getter.
            socket.send(message.getEvent() + ";" + new JSONObject(message));
        }
    }
}
