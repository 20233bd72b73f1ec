/*
 * A Pijekan variant whose constructor sets its speed to zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PowerUp extends Pijekan{

	public PowerUp(Graphics g) {
		super(g);
		speed=0;
	}

}
