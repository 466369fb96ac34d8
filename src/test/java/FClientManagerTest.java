/*
 * Checks the registry built by the shared FClientManager: a scanned handler is filed under its
 * event name, and handlers that share a name are ordered by descending priority.
 */
import com.os.falcon.network.api.message.FAEvent;
import com.os.falcon.network.api.message.FCMessageEvent;
import com.os.falcon.network.client.api.FClient;
import com.os.falcon.network.client.api.FClientManager;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FClientManagerTest {

    /**
     * Unannotated, so only its three subclasses are registered under "order".
     */
    public static class OrderHandler extends FCMessageEvent<SCTest> {
        @Override
        public void onMessage(FClient client, SCTest message) {
        }
    }

    @FAEvent(name = "order")
    public static class Default extends OrderHandler {
    }

    @FAEvent(name = "order", priority = 5)
    public static class Higher extends OrderHandler {
    }

    @FAEvent(name = "order", priority = 2)
    public static class Lower extends OrderHandler {
    }

    @Test
    void scanFindsEventTest1UnderItsName() throws Exception {
        // The list is shared with every test that calls getInstance, so this checks presence, not
        // position.
        assertTrue(FClientManager.getInstance().getActions().get("test").stream().anyMatch(h -> h instanceof EventTest1));
    }

    @Test
    void handlersOfOneNameComeHigherPriorityFirstAndUnsetLast() throws Exception {
        List<Class<?>> order = FClientManager.getInstance().getActions().get("order").stream().<Class<?>>map(Object::getClass).toList();
        // Expects priority 5, then 2, then the handler that sets none.
        assertEquals(List.of(Higher.class, Lower.class, Default.class), order);
    }
}
