package norrezo.savecalc;

import java.awt.Component;

import javax.swing.AbstractButton;

import norrezo.FrameTestSupport;

/**
 * Finds the components of the flight tabs the way a user sees them: by type and by caption.
 */
abstract class FlightsTestSupport extends FrameTestSupport {

    /** A v20 account on the bundled planets file: Home at [1:1:1], the target [1:2:1] is known. */
    static final String V20 = "<Account name=\"demo20\" default=\"true\" version=\"v20\" language=\"english\" time=\"0\" galaxytime=\"0\""
            + " fleetspeed=\"1.0\"><DriveTech rocket=\"4\" diffusion=\"2\" warp=\"0\"/><MyPlanets>"
            + "<Planet name=\"Home20\" galaxy=\"1\" system=\"1\" planet=\"1\" size=\"163\" astroSize=\"0\" mine=\"true\"/>"
            + "</MyPlanets></Account>";

    String i18n(String key) {
        // Captions come from the active configuration, so they follow the account's language.
        return frame.getConfigData().getI18nText(key);
    }

    /** The n-th button (from 0) captioned with the text of the key. */
    <B extends AbstractButton> B button(Component c, Class<B> type, String key, int n) {
        String text = i18n(key);
        // Captions must match exactly; n skips earlier matches, and orElseThrow fails the test if
        // fewer than n + 1 exist.
        return all(c, type).stream().filter(b -> text.equals(b.getText())).skip(n).findFirst().orElseThrow();
    }

    /** Selects the top-level tab that holds a pane of the type, as a click on it does. */
    <P extends Component> P tab(Class<P> type) throws Exception {
        return onEdt(() -> selectTab(frame, type));
    }

    /** One-way seconds of the old flight model for a distance and a fleet velocity, at 100 %. */
    static long oneWay(long distance, double velocity) {
        // Example: oneWay(850, 4800) is 30000 * 850 / 69.28 = 368060 after floor, minus 12 is
        // 368048, divided by 100 and rounded up is 3681 s.
        return (long) Math.ceil((Math.floor(30000.0 * distance / Math.sqrt(velocity)) - 12) / 100.0);
    }

    /** Seconds as the tables show them: [d ]hh:mm:ss. */
    static String hms(long s) {
        // The day prefix appears only from 86400 s, and the hours wrap each day: 90061 gives "1d
        // 01:01:01".
        return (s >= 86400 ? s / 86400 + "d " : "") + String.format("%02d:%02d:%02d", s % 86400 / 3600, s % 3600 / 60, s % 60);
    }
}
