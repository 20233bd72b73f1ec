/*
 * A Pijekan variant whose constructor sets its speed to zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Finish extends Pijekan {

	public Finish(Graphics g) {
		super(g);
		speed=0;
	}
}
