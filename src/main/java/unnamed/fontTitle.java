/*
 * Draws text from a bitmap font image that holds 16-pixel glyphs in a row, one per character from
 * the space onward. A glyph is drawn by clipping to its box and shifting the whole image so that
 * glyph lands there. The string methods turn each character into a glyph index and advance by its
 * charW width plus charS. countLength sums the same widths to place centered and right-aligned
 * text. drawNaekTurun raises letters in a wave that moves as the public clock field changes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class fontTitle
{
    //fitur control

    public int charS=0,charV=1;//pendek sempitkan (s)pasi, panjangkan ubah baris (v)pasi 
    public int screenW=240,screenH=320;
    public int charH=16; //ukuran nya sama
    /**
     * There are sixty-one widths, all 16, so glyph indexes must stay below 61 in the methods that
     * read this table.
     */
    public int charW[]={16,16,16,16,16,16,16,16,16,16,
        				16,16,16,16,16,16,16,16,16,16,
        				16,16,16,16,16,16,16,16,16,16,
        				16,16,16,16,16,16,16,16,16,16,
        				16,16,16,16,16,16,16,16,16,16,
        				16,16,16,16,16,16,16,16,16,16,
        				16};
    private Image imgFont;
    private Graphics g;
    
    
    private int d1,d2;
    public int clock;
	    
    public fontTitle( Graphics g) {
        try {
            imgFont = Image.createImage("/FontJudul.png");
        } catch (Exception e) {            
        	
        }
        this.g=g;
        d1=1;d2=2;
        
        clock=0;
    }

    public void drawChar( int cIndex,  int x,  int y,  int w,  int h) {
        if (cIndex > 90) {
            return;
        }

        // Glyph cIndex starts at cIndex*16 in the image. For cIndex 3 the image is drawn at x-48,
        // so that glyph falls inside the clip.
        int cx = cIndex * 16;
        // Resetting the clip to the full screen first keeps clipRect from intersecting with a clip
        // left by an earlier call.
        g.setClip(0,0,screenW,screenH);        
        g.clipRect(x,y,w,h);
        g.drawImage(imgFont, x - cx , y , Graphics.TOP|Graphics.LEFT);
    }

    public void drawString( String sTxt,  int x,  int y) {
        int len = sTxt.length();
        int cx = x;
        if (len == 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            char c = sTxt.charAt(i);
            // The space character maps to index 0, and each following code point maps to the next
            // index.
            int cIndex = c - ' ';
            int w = charW[cIndex];
            drawChar( cIndex, cx, y, w, charH);
            cx += w + charS;
        }
    }
    public int countLength( String sTxt) {
        int len = sTxt.length();
        if (len == 0) {
            return 0;
        }
        int length=0 ;
        for (int i = 0; i < len; i++) {
            char c = sTxt.charAt(i);
            int cIndex = c - ' ';
            int w = charW[cIndex];
            length += w ;
        }
        return length;
    }

    public void drawStringCenter( String sTxt,  int x,  int y) { //ini untuk karakter yg ada selangnya, berarti, posisinya di tengah -x/2= bisa tengah
        // Shifts left by half the measured width. A three-letter string is 48 wide, so at x 120 it
        // starts at 96.
        drawString( sTxt, x - countLength(sTxt) / 2, y);
    }

    public void drawStringVertical( String sTxt,  int x,  int y) {
        int len = sTxt.length();
        int cy = y;
        if (len == 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            char c = sTxt.charAt(i);
            int cIndex = c - ' ';
            drawChar( cIndex, x, cy, 16, charH);
            // With charV 1, each glyph sits 17 pixels below the previous one.
            cy += 16 + charV;
        }
    }
    public void drawStringCenterNaekTurun( String sTxt,  int x,  int y) {
        drawNaekTurun(sTxt, x - countLength(sTxt) / 2 , y);
    }
    public void drawNaekTurun( String sTxt,  int x,  int y) {
        int len = sTxt.length();
        int cx=x ;
        if (len == 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            char c = sTxt.charAt(i);
            int cIndex = c - ' ';
            int w = charW[cIndex];
            // As (clock+i)%4 runs 0, 1, 2, 3, the glyph is raised by 0, d1, d2 and d1, that is 0,
            // 1, 2 and 1 pixels, so neighbouring letters form a wave.
            if((clock+i)%4==0) drawChar(cIndex, cx, y, w, charH);
            else if((clock+i)%4==1) drawChar(cIndex, cx, y-d1, w, charH);
            else if((clock+i)%4==2) drawChar(cIndex, cx, y-d2, w, charH);
            else drawChar(cIndex, cx, y-d1, w, charH);
            cx += w + charS;
        }
    }
    public void drawStringRight( String sTxt,  int x,  int y) {
        drawString( sTxt, x - countLength(sTxt), y);
    }
    
    public void drawCharVertical( int cIndex,  int x,  int y,  int w,  int h) {
        if (cIndex > 90) {
            return;
        }

        // Unlike drawChar, this shifts the image up by cIndex*50, for glyphs stacked 50 pixels apart.
        int cy = cIndex * 50;
        g.setClip(0,0,screenW,screenH);        
        g.clipRect(x,y,w,h);
        g.drawImage(imgFont,x , y-cy , Graphics.TOP|Graphics.LEFT);
    }
}
