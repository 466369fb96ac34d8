/*
 * Tests FClientZeroMQ against a PAIR socket on a random local port: start reports a connect, send
 * writes the event name, a semicolon and the JSON in one frame, and send before start does not
 * throw.
 */
import com.os.falcon.network.client.socket.zeromq.FClientZeroMQ;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

class FClientZeroMQTest {

    @Test
    void startConnectsAndSendDeliversEventAndJsonInOneFrame() throws Exception {
        try (ZContext context = new ZContext()) {
            ZMQ.Socket peer = context.createSocket(ZMQ.PAIR);
            // recvStr returns null after ten seconds instead of blocking, so a missing frame fails
            // the test.
            peer.setReceiveTimeOut(10000);
            int port = peer.bindToRandomPort("tcp://127.0.0.1");
            FRecordingListener listener = new FRecordingListener();
            FClientZeroMQ client = new FClientZeroMQ("127.0.0.1", port);
            client.addConnectionListener(listener);
            client.start();
            // poll does not wait, so onConnect must have run before start returned.
            assertEquals("connect", listener.events.poll());

            client.send(new CSTest("Hello"));
            // Limit 2 splits only at the first semicolon, so any inside the JSON stay in frame[1].
            String[] frame = peer.recvStr().split(";", 2);
            assertEquals("test", frame[0]);
            JSONObject json = new JSONObject(frame[1]);
            assertEquals("test", json.getString("event"));
            assertEquals("Hello", json.getString("text"));
        }
    }

    @Test
    void sendBeforeStartIsIgnored() {
        assertDoesNotThrow(() -> new FClientZeroMQ("127.0.0.1", 5555).send(new CSTest("Hello")));
    }
}
