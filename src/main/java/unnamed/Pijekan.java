/*
 * Holds one platform's position, movement and state flags, and draws a three-frame damage effect
 * from a sprite sheet at that position.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Pijekan {
	public int x,y,speed=22,jarak;
	public boolean available;
	public int tipe;
	public int vx=0;
	
	private Image iBintang;
	private Sprite sBintang;
	private Graphics g;
	public boolean addEfek;
	public boolean diinjek;
	public int cRetak;
	public int awal=0,akhir=200; //hanya untuk geser
	
	public Pijekan(Graphics g){
		available=true;
		tipe=0;
		this.g=g;
		try{
    		iBintang = Image.createImage("/efekDamage.png");
    	}catch(IOException e){}
    	sBintang = new Sprite(iBintang,63,56);
    	diinjek=false;
	}
	public void act(){
		// Bounces x between awal and akhir. For example, with awal 0, x 5 and vx 10, x becomes -5,
		// is clamped to 0, and vx turns to -10.
		x-=vx;
		if(x<=awal){
			x=awal;
			vx*=-1;
		}else if(x>=akhir){
			x=akhir;
			vx*=-1;
		}
	}
	
	public void drawEfek(){
		sBintang.setRefPixelPosition(x,y);
		sBintang.nextFrame();
		sBintang.paint(g);
		if(sBintang.getFrame()==2){
			addEfek=false;
			available=false;
		}
	}
	public void setPijek(int px,int py){
		x=px;y=py;
		// jarak is the distance from py down to 320; for example, py 100 gives 220.
		jarak=320-py;
	}
	
	public void diinjek(){
		if(tipe==5 || tipe==9) available=false;
		else if(tipe==7){
			diinjek=true;
		} else if(tipe==2){
			diinjek=true;
		}
	}
}
