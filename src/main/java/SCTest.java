/**
 * The server's message for event "test", read from its JSON payload.
 */
public class SCTest {

    private String text;

    public String getText() {
        return text;
    }
}
