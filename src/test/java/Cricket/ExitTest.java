/*
 * Taps Exit on the menu, then polls every 2 ms for up to 30 seconds until MicroEmulator no longer
 * holds this MIDlet as its context or current MIDlet.
 */
package Cricket;

import static Cricket.GameDriver.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		toMenu();
		tap(EXIT);
		long end = System.currentTimeMillis() + 30000;
		while (MIDletBridge.getMIDletContext(midlet) != null || MIDletBridge.getCurrentMIDlet() == midlet) {
			assertTrue("the MIDlet is destroyed", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
	}
}
