/*
 * Creates a Pijekan whose constructor sets its speed field to zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Balon extends Pijekan{

	public Balon(Graphics g) {
		super(g);
		speed=0; //bisa ganti-ganti
	}

}
