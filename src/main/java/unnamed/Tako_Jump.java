/*
 * Entry MIDlet. It builds the game canvas once in its constructor, and each startApp call starts
 * the canvas and makes it the current display. pauseApp and destroyApp only acknowledge the
 * lifecycle change.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Tako_Jump extends MIDlet{
	private CanvasTJ game ;
	private Display display;
	

	public Tako_Jump(){
		game = new CanvasTJ(this);
	}


	protected void destroyApp(boolean arg0)
			throws MIDletStateChangeException {
		notifyDestroyed();
		
	}

	protected void pauseApp() {
		notifyPaused();
		
	}

	protected void startApp() throws MIDletStateChangeException {
		display= Display.getDisplay(this);
		game.start();
		display.setCurrent(game);
	}
	
	
}
