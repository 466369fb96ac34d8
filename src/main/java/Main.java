/*
 * Starts one socket.io client registered through the client manager, and when it connects, streams
 * numbered CSTest messages to the server from a background thread. The connection listener is
 * added before start so it is already in place when the connect event arrives. Disconnect and
 * error callbacks do nothing.
 */
import com.os.falcon.network.client.api.FClient;
import com.os.falcon.network.client.api.FClientConnectionListener;
import com.os.falcon.network.client.api.FClientManager;
import com.os.falcon.network.client.socket.socketio.FClientSocketIO;

public class Main {
    public static void main(String [] args) throws Exception {
        FClient client = FClientManager.getInstance().addClient(new FClientSocketIO("http://events.example:11111/test"));
        client.addConnectionListener(new FClientConnectionListener() {
            private boolean sending;

            @Override
            public void onConnect(FClient client) {
                System.out.print("Connected!!!");

                // Sends on a separate thread so the connect callback returns at once; the loop
                // sends messages 1 to 4,999,999, once: a reconnect starts no second sender.
                if (sending) {
                    return;
                }
                sending = true;
                new Thread(() -> {
                    int i = 0;
                    while (++i < 5000000) {
                        client.send(new CSTest("Hello " + i));
                    }
                }).start();

            }

            @Override
            public void onDisconnect(FClient client) {

            }

            @Override
            public void onError(FClient client) {

            }
        });
        // Binds the event handlers and begins connecting; onConnect then launches the sender.
        client.start();
    }
}
