/*
 * A Pijekan with speed 22 whose cRetak counter starts at zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Retak extends Pijekan{
	
	public Retak(Graphics g) {
		super(g);
		speed=22;
		cRetak=0;
	}
}
