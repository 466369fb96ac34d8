import com.os.falcon.network.client.api.FClient;
import com.os.falcon.network.client.api.FClientConnectionListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Keeps each connection event that a transport reports, for the tests to wait on.
 */
public class FRecordingListener implements FClientConnectionListener {

    final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Override
    public void onConnect(FClient client) {
        events.add("connect");
    }

    @Override
    public void onDisconnect(FClient client) {
        events.add("disconnect");
    }

    @Override
    public void onError(FClient client) {
        events.add("error");
    }

    /**
     * Waits up to ten seconds for the event, passing over the others.
     */
    boolean await(String event) throws InterruptedException {
        String next;
        while ((next = events.poll(10, TimeUnit.SECONDS)) != null) {
            if (next.equals(event)) {
                return true;
            }
        }
        return false;
    }
}
