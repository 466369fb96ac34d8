/*
 * Runs an FClientSocketIO client against the local stub server, which each test starts before
 * registering the client and waiting for a connect. One test sends "test" and checks that the echo
 * is printed while handlers of an unfitting payload type stay uncalled; the other checks that
 * stopping the server reports a disconnect.
 */
import com.corundumstudio.socketio.SocketIOServer;
import com.os.falcon.network.api.message.FAEvent;
import com.os.falcon.network.api.message.FCMessageEvent;
import com.os.falcon.network.client.api.FClient;
import com.os.falcon.network.client.api.FClientManager;
import com.os.falcon.network.client.socket.socketio.FClientSocketIO;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FClientSocketIOTest {

    /**
     * The manager creates the handler instances itself, so this static counter is the test's only
     * view of their calls.
     */
    static final AtomicInteger misfitCalls = new AtomicInteger();

    // Priority 2 runs these before EventTest1, so they are done once it prints.
    @FAEvent(name = "test", priority = 2)
    public static class IntegerEvent extends FCMessageEvent<Integer> {
        @Override
        public void onMessage(FClient client, Integer message) {
            misfitCalls.incrementAndGet();
        }
    }

    @FAEvent(name = "test", priority = 2)
    public static class RawEvent extends FCMessageEvent {
        @Override
        public void onMessage(FClient client, Object message) {
            misfitCalls.incrementAndGet();
        }
    }

    SocketIOServer server;
    FRecordingListener listener = new FRecordingListener();
    FClient client;

    @BeforeEach
    void connect() throws Exception {
        server = FEventServerStub.startSocketIO();
        client = FClientManager.getInstance().addClient(new FClientSocketIO("http://127.0.0.1:11111/test"));
        client.addConnectionListener(listener);
        client.start();
        // Setup fails unless a connect is reported within ten seconds.
        assertTrue(listener.await("connect"));
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void echoReachesEventTest1AndSkipsHandlersWhoseTypeDoesNotFit() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured because the test expects the echo printed as "Server: Hello 1";
        // autoflush lets the loop below see each line.
        System.setOut(new PrintStream(out, true));
        try {
            client.send(new CSTest("Hello 1"));
            long end = System.currentTimeMillis() + 10000;
            // Polls every 50 ms for up to ten seconds; the finally restores the real stream even
            // if sending throws.
            while (!out.toString().contains("Server: Hello 1") && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString().contains("Server: Hello 1"), out.toString());
        // Zero means the Integer handler and the raw handler were both skipped for this payload.
        assertEquals(0, misfitCalls.get());
    }

    @Test
    void stoppingTheServerBringsOnDisconnect() throws Exception {
        server.stop();
        assertTrue(listener.await("disconnect"));
    }
}
