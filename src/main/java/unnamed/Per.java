/*
 * A Pijekan variant whose constructor sets its speed to 33.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Per extends Pijekan {

	public Per(Graphics g) {
		super(g);
		speed = 33; //bisa ganti-ganti
	}

}
