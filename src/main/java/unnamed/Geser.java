/*
 * A Pijekan with speed 22 that takes its horizontal velocity and bounce bounds from the caller.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Geser extends Pijekan{

	public Geser(Graphics g, int vx, int awal, int akhir) {
		super(g);
		speed=22;
		this.vx=vx;
		this.awal=awal;
		this.akhir=akhir;
	}

}
