package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Tako{
	
	//0=normal;1=terjun;2=nangis;3=pinsan;4=maen yoyo
	public int state; //state berdirinya tokoh
	public int xTako,yTako,yTempuh;
	
	//turun yang digunakan untuk cek object yg harus dimunculkan
	public boolean isFalling;
	private int grav;
	public int curSpeed;
	public boolean hit;
	
	public int vx;//vector x
	public boolean isRight,isLeft;
	private int maxSpeed;
	public boolean cekHit,cekHitUp;
	public int dBg;
	public int nBaloon;
	
	public int cPowerUp;	
	
	private Image iTako;
	private Sprite sTako;
	private Graphics g;
	private int[] idx={0,1,2,3};
	private int[] idxAnim={0,0,0,1,1,1,0,0,0,3,3,3};
	private int cIdx,cAnim;
	
		
	public Tako(Graphics g){
		this.g=g;
		try{
    		iTako = Image.createImage("/tako.png");
    	}catch(IOException e){}
    	sTako = new Sprite(iTako,40,40);
    	state=0; //saat mau main game, ada animasi mutar sambil maju.
    	isFalling = false;
    	grav=2;
    	curSpeed=0;
    	yTempuh=0;	
    	vx=0;
    	maxSpeed=12;
    	cPowerUp=0;
    	cAnim=0;
	}
	public void setPos(int x,int y){
		xTako = x;
		yTako = y;
	}
	/**
	 * Paints a second copy xLast pixels to the right, using the same animation frame as the first.
	 */
	public void drawDouble(int xLast){		
		sTako.setRefPixelPosition(xTako,yTako);
		sTako.setFrame(idx[cIdx]);
		cIdx++;
		if(cIdx>3) cIdx=0;
		sTako.paint(g);
		sTako.setRefPixelPosition(xTako+xLast,yTako);
		sTako.paint(g);
	}
	
	public void act(){
		switch(state){
		case 0:
			sTako.setRefPixelPosition(xTako,yTako);
			sTako.setFrame(idx[cIdx]);
			cIdx++;
			if(cIdx>3) cIdx=0;
			sTako.paint(g);
			break;
		case 1:
			//baca turun atau naik
			if(!isFalling){
				if(cekHitUp) isFalling=false;                                                   
				// The rise ends when curSpeed reaches 0; the fall then starts from speed 0.
				if(curSpeed <= 0 ){                                                     
					isFalling = true;
					curSpeed = 0;//sumbu y saat jatuh
				}else{
					// yTako never goes above 75: the excess climb goes into dBg for scrolling the
					// background. Example: yTako 80, curSpeed 10 gives dBg 5 and yTako 75.
					if(yTako - curSpeed < 75) {
						dBg = 75 - (yTako-curSpeed); 
						yTako = 75;
					} else {
						if(yTako==75) dBg= curSpeed;
						else {
							yTako-=curSpeed;//sumbu y saat naik
							dBg=0;
						}
					}
					curSpeed -= grav;
				}
			}else{
				dBg=0;
				// Lands on the floor at 269 only while yTempuh is at most 160, bouncing back with
				// speed 22, or 44 while a power-up charge remains.
				if(yTempuh <= 160 && yTako >= 269){
					isFalling = false;
					curSpeed=22;
					yTako=269;
					if(cPowerUp>0){
						cPowerUp--;
						curSpeed*=2;
					}
				}else if(cekHit){
					isFalling = false; //saat ada pijekan titik leper yg ada segmennya
				}else{
					curSpeed += grav;
					yTako += curSpeed ;
					// Falling to 320, the bottom of the screen, switches to state 2.
					if(yTako >= 320) state = 2;
				}
			}
			//baca gerak kiri atau kanan
			if(isRight){
				if(vx<maxSpeed) vx+=2;
			}else if(isLeft){
				if(vx>-maxSpeed) vx-=2;
			}
			// vx is an int, so the compound assignment truncates toward zero and this step takes
			// 1 off the size of vx each frame.
			if(vx>0) vx-=0.5;
			else if(vx<0) vx+=0.5;
			xTako+=vx;	
						
			sTako.setRefPixelPosition(xTako,yTako);
			sTako.setFrame(idx[cIdx]);
			cIdx++;
			sTako.paint(g);
			// Extra copies 240 pixels to each side make the sprite wrap across the 240-pixel-wide
			// screen.
			sTako.setRefPixelPosition(xTako-240,yTako);
			sTako.paint(g);
			sTako.setRefPixelPosition(xTako+240,yTako);
			sTako.paint(g);
			// The reset comes after setFrame, so cIdx can reach 4 but is reset before the next
			// frame is chosen.
			if(cIdx>3) cIdx=0;
			break;
		case 2:
			dBg=0;
			sTako.setRefPixelPosition(xTako,yTako);
			sTako.setFrame(4);
			sTako.paint(g);
			sTako.setRefPixelPosition(xTako-240,yTako);
			sTako.paint(g);
			sTako.setRefPixelPosition(xTako+240,yTako);
			sTako.paint(g);
			break;
		case 3:
			dBg=0;
			sTako.setRefPixelPosition(xTako,yTako);
			sTako.setFrame(0);
			sTako.paint(g);
			sTako.setRefPixelPosition(xTako-240,yTako);
			sTako.paint(g);
			sTako.setRefPixelPosition(xTako+240,yTako);
			sTako.paint(g);
			break;
		case 4:
			dBg=0;
			sTako.setRefPixelPosition(xTako,yTako);
			sTako.setFrame(idxAnim[cAnim]);
			sTako.paint(g);
			cAnim++;
			// idxAnim has 12 entries, so cAnim cycles from 0 to 11.
			if(cAnim>11) {
				cAnim=0;
			}
		}
	}
}
