/*
 * A Pijekan variant whose speed is 22, the same as the default.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PijekDuriBawah extends Pijekan {

	public PijekDuriBawah(Graphics g) {
		super(g);
		speed=22;
	}

}
