/*
 * Draws text from a bitmap font held in one horizontal image strip. Each character indexes a
 * 7-pixel-wide glyph, which is drawn through a clip window of the glyph's size, and the pen then
 * moves right by the character's width. Centred and right-aligned drawing first measure the string
 * with the same widths.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class clsFont
{
	public int screenW=240,screenH=320;
	public int charH=12;
	/**
	 * One width per character from ' ' to 'z', 91 entries, each glyph 7 pixels wide in the strip.
	 */
	public int charW[]={7,7,7,7,7,7,7,7,7,7,
						7,7,7,7,7,7,7,7,7,7,
						7,7,7,7,7,7,7,7,7,7,
						7,7,7,7,7,7,7,7,7,7,
						7,7,7,7,7,7,7,7,7,7,
						7,7,7,7,7,7,7,7,7,7,
						7,7,7,7,7,7,7,7,7,7,
						7,7,7,7,7,7,7,7,7,7,
						7,7,7,7,7,7,7,7,7,7,
						7};
	private Image imgFont;
	private Graphics g;

	public clsFont(Graphics g, String path) {
		try {
			imgFont = Image.createImage(path);
		} catch (Exception e) {

		}
		this.g=g;
	}

	/**
	 * Same strip layout as fontTitle: glyph cIndex starts cIndex*7 pixels into the strip.
	 */
	private void drawChar(int cIndex, int x, int y, int w, int h) {
		if (cIndex > 90) {
			return;
		}
		// clipRect only narrows the current clip, so the clip is reset to the whole screen first;
		// otherwise the previous glyph's window would hide this one.
		g.setClip(0,0,screenW,screenH);
		g.clipRect(x,y,w,h);
		// For example, 'A' has index 33, so the strip is drawn from x-231 and only that glyph
		// falls inside the clip.
		g.drawImage(imgFont, x - cIndex*7, y, Graphics.TOP|Graphics.LEFT);
	}

	public void drawString(String sTxt, int x, int y) {
		int cx = x;
		for (int i = 0; i < sTxt.length(); i++) {
			int cIndex = sTxt.charAt(i) - ' ';
			int w = charW[cIndex];
			drawChar(cIndex, cx, y, w, charH);
			cx += w;
		}
	}

	private int countLength(String sTxt) {
		int length=0;
		for (int i = 0; i < sTxt.length(); i++) {
			length += charW[sTxt.charAt(i) - ' '];
		}
		return length;
	}

	public void drawStringCenter(String sTxt, int x, int y) {
		// Halving rounds down: a 3-character string is 21 wide, so it starts at x-10.
		drawString(sTxt, x - countLength(sTxt) / 2, y);
	}

	public void drawStringRight(String sTxt, int x, int y) {
		drawString(sTxt, x - countLength(sTxt), y);
	}
}
