// Stand-in for the event server, which can't be had here. It listens on 127.0.0.1:11111 with
// socket.io context "/test" and answers each "test" event with {"text": <the text received>},
// and prints each frame that a ZeroMQ PAIR socket bound on tcp://127.0.0.1:5555 receives.
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Map;

import org.zeromq.ZContext;
import org.zeromq.ZMQ;

public class FEventServerStub {

    public static SocketIOServer startSocketIO() {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(11111);
        config.setContext("/test");
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer server = new SocketIOServer(config);
        server.addEventListener("test", Map.class, (client, message, ack) ->
                client.sendEvent("test", Map.of("text", message.get("text"))));
        server.start();
        return server;
    }

    public static void main(String[] args) {
        startSocketIO();
        try (ZContext context = new ZContext()) {
            ZMQ.Socket socket = context.createSocket(ZMQ.PAIR);
            socket.bind("tcp://127.0.0.1:5555");
            while (true) {
                System.out.println(socket.recvStr());
            }
        }
    }
}
