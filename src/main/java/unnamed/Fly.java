/*
 * A Pijekan variant whose constructor sets its speed to 26.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Fly extends Pijekan {

	public Fly(Graphics g) {
		super(g);
		speed = 26;
	}

}
