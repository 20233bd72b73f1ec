/*
 * A Pijekan variant whose constructor sets its speed to zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PijekDuriAtasBawah extends Pijekan {

	public PijekDuriAtasBawah(Graphics g) {
		super(g);
		speed=0;
	}
}
