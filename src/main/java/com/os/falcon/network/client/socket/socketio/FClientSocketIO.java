/*
 * Socket.io client: start splits the URI into server address and path, builds its own reconnecting
 * socket, binds one listener per handler for each event name from the client manager, forwards
 * connect, error and disconnect to the connection listeners, then connects. Incoming payloads are
 * mapped with Jackson to the type argument of the handler's superclass. send turns the message's
 * getters into a JSON object and emits it under the message's event name. socket is set only in
 * start, so send needs start to have run.
 */
package com.os.falcon.network.client.socket.socketio;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.os.falcon.network.api.message.FCMessageEvent;
import com.os.falcon.network.api.message.FMessage;
import com.os.falcon.network.client.api.FClient;
import com.os.falcon.network.client.api.FClientConnectionListener;
import com.os.falcon.network.client.api.FClientManager;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class FClientSocketIO  extends FClient {

    private Socket socket;
    private String uri;

    public FClientSocketIO(String uri) {
        this.uri = uri;
    }

    @Override
    public void start() throws Exception {
        // The last path segment of the URI is used as the socket.io path
        String contextPath = uri.substring(uri.lastIndexOf("/"));
        String serverUri = uri.substring(0,uri.lastIndexOf("/"));

        IO.Options opts = new IO.Options();
        // Gives this client its own connection instead of one shared with other sockets to the
        // same server.
        opts.forceNew = true;
        opts.path = contextPath;
        opts.reconnection = true;
        opts.transports = new String[]{"websocket", "polling"};
        socket = IO.socket(serverUri, opts);

        // One socket listener is bound per handler, so an event with three handlers parses the
        // same payload three times.
        for (String event : FClientManager.getInstance().getActions().keySet()) {
            for (FCMessageEvent handler : FClientManager.getInstance().getActions().get(event)) {
                socket.on(event, args -> {
                    // Only the direct superclass is read: FCMessageEvent<SCTest> yields SCTest,
                    // while a handler whose superclass has no type arguments is skipped without a
                    // message.
                    Type genericSuperclass = handler.getClass().getGenericSuperclass();
                    if(genericSuperclass instanceof ParameterizedType) {
                        Type[] genericTypes = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                        Class scMessageClass = (Class) genericTypes[0];
                        ObjectMapper objectMapper = new ObjectMapper();
                        try {
                            // Only the first argument is parsed, and payloads that fail to map are
                            // dropped with a line on stderr.
                            Object message = objectMapper.readValue(args[0].toString(), scMessageClass);
                            // Passes this client, so the handler can reply through send.
                            handler.onMessage(this, message);
                        } catch (JsonProcessingException e) {
                            System.err.println("Dropped \"" + event + "\" for " + handler.getClass().getName() + ": " + e.getOriginalMessage());
                        }
                    }
                });

            }
        }

        // The listener set is read each time an event fires, so listeners added after start are
        // still notified.
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!getListeners().isEmpty()) {
                    for (FClientConnectionListener listener : getListeners()) {
                        listener.onConnect(FClientSocketIO.this);
                    }
                }
            }

        }).on("error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!getListeners().isEmpty()) {
                    for (FClientConnectionListener listener : getListeners()) {
                        listener.onError(FClientSocketIO.this);
                    }
                }
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!getListeners().isEmpty()) {
                    for (FClientConnectionListener listener : getListeners()) {
                        listener.onDisconnect(FClientSocketIO.this);
                    }
                }
            }
        });
        // Comes last so every handler is bound before any event can arrive.
        socket.connect();
    }

    @Override
    public void send(FMessage message) {
        // org.json builds the object from the message's getters, so the getEvent value also
        // appears in the payload.
        socket.emit(message.getEvent(), new JSONObject(message));
    }
}
