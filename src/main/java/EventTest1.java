/*
 * Handler tagged with event name "test" and priority 1; onMessage prints each received SCTest
 * message's text to standard output after "Server: ".
 */
import com.os.falcon.network.api.message.FAEvent;
import com.os.falcon.network.api.message.FCMessageEvent;
import com.os.falcon.network.client.api.FClient;

@FAEvent(name = "test", priority = 1)
public class EventTest1  extends FCMessageEvent<SCTest> {

    @Override
    public void onMessage(FClient client, SCTest message) {
        System.out.println("Server: " + message.getText());
    }
}
