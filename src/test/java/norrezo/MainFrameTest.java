package norrezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MainFrameTest extends FrameTestSupport {

    @Test
    void startOpensTheConfiguredAccount() throws Exception {
        MainFrame frame = start(ACCOUNT);
        assertNotNull(frame);
        assertTrue(onEdt(frame::isShowing));
        assertEquals("demo", frame.getConfigData().getActiveAccount().getId());
        assertEquals(3, frame.getConfigData().getPlanets().size());
        assertEquals(900, frame.getWidth());
    }
}
