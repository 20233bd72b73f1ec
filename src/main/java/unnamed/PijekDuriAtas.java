/*
 * A Pijekan variant whose constructor sets its speed to zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PijekDuriAtas extends Pijekan {

	public PijekDuriAtas(Graphics g) {
		super(g);
		speed=0;
	}
}
