/*
 * Creates the game canvas once, runs it on its own thread, and makes it the current display each
 * time the app starts.
 */
package Cricket;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class CricketMIDlet extends MIDlet {
    private CricketCanvas canvas;

    protected final void startApp() {
        // Guards against a second canvas and thread when startApp runs again after a pause.
        if (this.canvas == null) {
            this.canvas = new CricketCanvas(this);
            new Thread(this.canvas).start();
        }
        Display.getDisplay(this).setCurrent(this.canvas);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }
}
