import com.os.falcon.network.api.message.FMessage;

/**
 * The test message that Main sends on event "test".
 */
public class CSTest extends FMessage {

    private String text;

    public CSTest(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getEvent() {
        return "test";
    }
}
