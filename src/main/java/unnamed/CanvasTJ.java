package unnamed;

import InneractiveSDK.IADView;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Implements Runnable so that the thread created in the constructor runs run(), the frame loop;
 * start() must be called once before anything is drawn.
 */
public class CanvasTJ extends GameCanvas implements Runnable{
	/**
	 * Frame-loop thread; built in the constructor but only started by start().
	 */
	private Thread t;
	private Tako_Jump parent;
	/**
	 * Two 240x320 back buffers. iImage receives every normal frame. iPaused receives a copy of it
	 * with the dim overlay and the pause menu on top, so the last game frame stays visible behind
	 * the menu.
	 */
	private Image iImage, iPaused;
	/**
	 * gImage and gText are both graphics of iImage, and gPaused and gTextPaused are both graphics
	 * of iPaused. gOutput is the canvas's own graphics, which flushGraphics pushes to the screen.
	 */
	private Graphics gText, gImage, gPaused, gOutput, gTextPaused;
	private boolean isPaused;
	private int idxPaused;
	/**
	 * Screen selector switched on in run(). transisiState then picks the step inside that screen:
	 * usually 0 fades in, 1 is interactive, and 2 or higher fade out or show popups.
	 */
	private int state;
	/**
	 * True when the canvas is wider than tall; then touch coordinates are mapped into portrait
	 * space and the finished frame is drawn rotated.
	 */
	private boolean isRotated;
	/**
	 * opacityTransisi is the fade level, moved in steps of 63 by the fade methods. opaBack holds
	 * alpha 0xB4 (180 of 255) in the top byte for the fixed dim overlay.
	 */
	private int opacityTransisi, opacity, opaBack;
	/**
	 * rgbBack is filled once with opaBack for all 240*320 = 76800 pixels; rgbPixel is rebuilt on
	 * every fade step.
	 */
	private int[] rgbBack, rgbPixel;
	/**
	 * Shared loop counters reused by nearly every method. cekHitPowerUp and cekHitBalon read i as
	 * the index of the platform the calling loop is testing, so they only work when called from
	 * inside such a loop.
	 */
	private int i, j, transisiState;
	private Image iLogo;
	private int countDelay;
	private clsFont putihText;
	private clsFont itemText;
	private boolean isNaek;
	private Image iPopUpAtas, iPopUpBawah, iPopUpTengah;
	private int tempY;
	private fontTitle title;
	private Tako tako;
	private boolean selectYesNo;
	/**
	 * Per-direction repeat counters for the key helpers: 0 means the next held frame fires, then 1
	 * and 2 are quiet frames before the counter resets.
	 */
	private int dUp, dLeft, dRight, dDown, dFire;
	/**
	 * pressed holds key codes currently down (added on press, removed on release). lepas collects
	 * releases on the event thread. released is what run() exposes to the checks during one frame,
	 * and it is emptied at the frame's end.
	 */
	private Vector pressed, released, lepas;
	private int xText;
	private Image iTJ;
	private Image iTanahMain;
	private Image iLangit, iGunung;
	private Image iBox, iBalonBox;
	private int yLogo;
	/**
	 * Main menu cursor 0..5: NEW GAME, CONTINUE, ENDLESS, HELP, ABOUT, EXIT.
	 */
	private int idxKursor;
	private Image iJefvin, iEldwin, iOwn;
	private boolean displayingMode;
	/**
	 * idxMode is the difficulty popup cursor 0..2 and becomes tipe when a game is started.
	 */
	private int idxMode;
	/**
	 * Cursor for stage selection and for the two-item end-of-stage menus; in stage selection
	 * yKursor 3 is the BACK row.
	 */
	private int xKursor, yKursor;
	/**
	 * Stage being played. It is chosen as 1..9 in stage selection and then offset by tipe*9, so
	 * normal stage 4 is played as 13.
	 */
	private int inputLevel;
	private String level;
	private String[] setPijekan;
	/**
	 * Platforms of the current stage, built by prepareGame in the order of the level string;
	 * nPijekan is its length.
	 */
	private Pijekan[] platform;
	private int nPijekan;
	private int xPijekan, yPijekan;
	private String[] posPijek;
	private Image iPijekan, iBalon;
	private int yTanah, yGunung;
	private Image iDuriA, iDuriB, iDuriAB, iJump, iFly, iRetak;
	private Sprite sJump, sFly, sRetak;
	/**
	 * Frame sequences for the fly and cracked-platform sprites; each frame index appears twice, so
	 * an image holds for two game frames.
	 */
	private int[] idxFly, idxRetak;
	private Image iPowerUp;
	private Image iBendera;
	private Image awan1, awan2, awan3;
	/**
	 * Vertical positions of six cloud rows, moved by geserBg at one eighth of the scroll speed.
	 */
	private int[] posAwan;
	/**
	 * Second number of the level header, shown as the target beside tako.yTempuh in the in-game
	 * counter.
	 */
	private int jarakTotal;
	/**
	 * Index of the first platform still drawn and tested. Platforms before it are skipped, so each
	 * frame only walks the part of the array near the player.
	 */
	private int nLewat;
	private String[] dataAwal;
	/**
	 * Temporaries holding the extra step and range fields of a moving (type 6) platform while
	 * prepareGame builds it.
	 */
	private int vx, awal, akhir;
	/**
	 * Shared frame counter 0..5 for every fly platform, so they all flap in step.
	 */
	private int cFly;
	private Image story1, story2, story3;
	private int idxStory;
	private fontTitle titlePaused;
	private String save;
	/**
	 * Per-stage results for the nine stages of a difficulty. timeSave is the best time in seconds,
	 * with 200 meaning not yet cleared, and balonSave is the most balloons collected.
	 */
	private int[] timeSave, balonSave;
	/**
	 * maxLevel is the highest unlocked stage, 1..9, and limits which boxes stage selection shows
	 * and accepts.
	 */
	private int maxLevel, highScore;
	private String[] load;
	/**
	 * Record store handle; opened and closed inside loadData and saveData and never left open
	 * between them.
	 */
	private RecordStore rs=null;
	private byte[] recData;
	private int lenData;
	static final String REC_STORE = "TakoJumpSaveData";
	private int tipe; //-1 = blom, 0 = easy, 1 = normal, 2 = hard
	private String[] load2;
	/**
	 * True when a save record was read or written; CONTINUE is offered only when this is set and
	 * tipe is not -1.
	 */
	private boolean adaSave;
	private int idxHelp;
	private boolean isMute;
	private Tako takoPause;
	/**
	 * Vertical offset added to every help page element: 0 on the main-menu help, 20 when the page
	 * is shown inside the stage popup.
	 */
	private int plusY;
	/**
	 * timeBegin is the wall-clock start of the current running stretch in ms. timePaused is the
	 * whole seconds played before the last resume. timeElapsed is their sum in seconds, which the
	 * 120-second limit is measured against.
	 */
	private long timeElapsed, timeBegin, timePaused;
	private BTWSoundPlayer sound;
	private Image iGunungBiru, iGunungOren, iGunungItem;
	private Image iLangitBiru, iLangitOren, iLangitItem;
	private Image iAwan1Biru, iAwan1Oren, iAwan1Item;
	private Image iAwan2Biru, iAwan2Oren, iAwan2Item;
	private Image iAwan3Biru, iAwan3Oren, iAwan3Item;
	private Image iBulan;
	private int yBulan;
	private Image garis;
	/**
	 * Touch coordinates in portrait space. xPressed/yPressed follow the held finger, xLepas/yLepas
	 * are set by the event thread on release, and xReleased/yReleased are the copy run() makes for
	 * one frame; -1 means none.
	 */
	private int xPressed, xReleased, yPressed, yReleased, xLepas, yLepas;
	/**
	 * Repeat counters for held touches, working like dLeft and dRight.
	 */
	private int dTouchLeft, dTouchRight;
	private boolean isTouch;
	/**
	 * startX is the x where the current touch began and dTouchX the drag distance from it, read by
	 * leftSlide and rightSlide.
	 */
	private int startX, dTouchX;
	private Image iPause, iPauseSel;
	/**
	 * x of the sliding platform on help page 3, moved by vHelp each frame.
	 */
	private int xPijekHelp;
	private int vHelp;
	private Tako takoKursor;
	/**
	 * Cloud sway offset running between -25 and 25; mundur says whether it is currently
	 * decreasing.
	 */
	private int vAwan;
	private boolean mundur;
	/**
	 * Result of the ad request: element 0 is the banner Image and element 1 the target URL String,
	 * or null when nothing came back.
	 */
	private Vector ads;
	private boolean selectAds;
	private Image banner;
	private String url;
	/**
	 * Screen and step to enter when the ad screen is skipped. They start at the sound prompt, and
	 * later transitions set them before routing through the loading state -5.
	 */
	private int tempState, tempTransisiState;
	private int wAds, hAds;
	/**
	 * Set just before hideNotify() after a platformRequest, so hideNotify destroys the app instead
	 * of only pausing.
	 */
	private boolean stop;
	
	/**
	 * super(false) keeps key events flowing to keyPressed and keyReleased, which the input vectors
	 * depend on.
	 */
	protected CanvasTJ(Tako_Jump parent) {
		super(false);
		// Touch controls need both press and drag events, since slides are measured in
		// pointerDragged.
		if(hasPointerEvents() && hasPointerMotionEvents()){
			isTouch=true;
		} else {
			isTouch=false;
		}
		this.parent=parent;
		t=new Thread(this);
		// The back buffers are fixed at 240x320 whatever the screen size, and all layout numbers
		// in this class assume that size.
		iImage=Image.createImage(240,320);
		iPaused=Image.createImage(240,320);
		gImage=iImage.getGraphics();
		gText=iImage.getGraphics();
		gPaused=iPaused.getGraphics();
		gTextPaused=iPaused.getGraphics();
		opacityTransisi=255;
		state=0;
		tempState=0; //state untuk ads
		tempTransisiState=0;
		// Images must be loaded before the Sprites below are built from iJump, iFly and iRetak.
		initImage();
		// Both fonts draw through gText, so their text lands in iImage; titlePaused uses
		// gTextPaused for the pause screen.
		putihText=new clsFont(gText, "/fontPutih.png");
		itemText=new clsFont(gText,"/fontItem.png");
		title=new fontTitle(gText);
		titlePaused=new fontTitle(gTextPaused);
		tako=new Tako(gImage);
		takoKursor=new Tako(gImage);
		takoPause=new Tako(gPaused);
		selectYesNo=true;
		pressed=new Vector();
		released=new Vector();
		lepas=new Vector();
		setFullScreenMode(true);
		gOutput=getGraphics();
		// 0xB4 << 24 is 0xB4000000: black with alpha 180, drawn over a frame to dim it.
		opaBack=0xB4 << 24;
		rgbBack=new int[76800];
		i=0;
		while(i<76800){
			rgbBack[i]=opaBack; i++;
		}
		// Frame sizes 40x17, 40x22 and 40x37 split each strip image into the frames indexed by
		// idxFly and idxRetak.
		sJump=new Sprite(iJump,40,17);
		idxFly=new int[]{0,0,1,1,2,2};
		sFly=new Sprite(iFly,40,22);
		sRetak=new Sprite(iRetak,40,37);
		idxRetak=new int[]{1,1,2,2,3,3};
		posAwan=new int[6];
		vAwan=0;
		mundur=false;
		// The save arrays must exist before loadData fills them.
		timeSave=new int[9];
		balonSave=new int[9];
		loadData();
		plusY=0;
		sound=new BTWSoundPlayer();
		// -1 marks that no touch is held or released yet.
		xPressed=-1;
		yPressed=-1;
		xLepas=-1;
		yLepas=-1;
		// Help page 3's platform starts at x 100 and moves 5 px per frame.
		xPijekHelp=100;
		vHelp=5;
		ads=new Vector();
	}
	
	/**
	 * Fills the progress fields from record 1 or, on any failure, from defaults: stage 1 unlocked,
	 * no difficulty chosen, all best times 200 and no balloons.
	 */
	public void loadData(){
		// listRecordStores() returns null when this suite has no record stores at all, which is
		// treated as no save.
		if(RecordStore.listRecordStores()!=null){
		 try{
			  adaSave=true;
			  // The record is pipe separated: high score, tipe, maxLevel, then up to nine
			  // balloons,time pairs, e.g. "0|0|3|2,45|1,80|0,200|..."; the pairs fill the arrays
			  // from index 0.
			  rs=RecordStore.openRecordStore(REC_STORE,true);
			  save=getData(1);
			  load=split(save,"|");
			  highScore=Integer.parseInt(load[0]);
			  tipe=Integer.parseInt(load[1]);
			  maxLevel=Integer.parseInt(load[2]);
			  int i=3;
			  // A tenth pair would index past the nine-entry arrays and throw, which ends in the
			  // catch below just like a parse error.
			  while(i<load.length){
				  load2=split(load[i],",");
				  balonSave[i-3]=Integer.parseInt(load2[0]);
				  timeSave[i-3]=Integer.parseInt(load2[1]);
				  i++;
			  }	  
			  rs.closeRecordStore();
		 } catch(Exception E){
			 //kalo save data error
			 try{ rs.closeRecordStore(); } catch(Exception e){}
			 // Any exception, including a bad number, resets every progress field, even those
			 // already overwritten by the partial read above.
			 adaSave=false;
			 maxLevel=1;
			 tipe=-1;
			 highScore=0;
			 int i=0;
			 while(i<9){
		    	 timeSave[i]=200;
		    	 balonSave[i]=0;
		    	 i++;
			 }
		 }
		} else {
			// No stores at all: the same defaults as the failure path.
			adaSave=false;
			maxLevel=1;
			 tipe=-1;
			 highScore=0;
			 int i=0;
			 while(i<9){
		    	 timeSave[i]=200;
		    	 balonSave[i]=0;
		    	 i++;
			 }
		}
	}
	
	/**
	 * Reads one record into a buffer sized by getRecordSize and decodes it with the platform
	 * default encoding; rs must already be open.
	 */
	private String getData(int no) throws RecordStoreNotOpenException,InvalidRecordIDException, RecordStoreException{
		 recData=new byte[rs.getRecordSize(no)];
		 lenData=rs.getRecord(no,recData,0);
		 return new String(recData,0,lenData);
	}
	
	/**
	 * Writes all progress as a single record by deleting the store and recreating it, so the new
	 * record is again id 1, the id loadData reads.
	 */
	public void saveData(){
		if(RecordStore.listRecordStores()!=null){
			try{
				// Deletion fails when the store does not exist yet; that is ignored and the store
				// is simply created below.
				RecordStore.deleteRecordStore(REC_STORE);
			} catch(Exception e){
				
			}
		}
		try{
			adaSave=true;
			rs=RecordStore.openRecordStore(REC_STORE,true);
			// Same layout loadData parses. For example, highScore 0, tipe 1, maxLevel 4 and stage
			// 1 cleared in 57 s with 3 balloons gives "0|1|4|3,57|...".
			save=highScore+"|"+tipe+"|"+maxLevel;
			int i=0;
			while(i<9){
				save+="|"+balonSave[i]+","+timeSave[i];
				i++;
			}
			// getBytes() uses the default encoding, matching new String in getData.
			recData=save.getBytes();
			rs.addRecord(recData,0,recData.length);
			rs.closeRecordStore();
		} catch(Exception e){
			//kalo save data error
			try{ rs.closeRecordStore(); } catch(Exception E){}
		}
	}
	
	/**
	 * Loads every image resource in one try block; an IOException on any file stops the loading of
	 * the files after it, leaving their fields null.
	 */
	public void initImage(){
		try {
			iLogo=Image.createImage("/LogoOwnGames8Bit.png");
			iPopUpAtas=Image.createImage("/PopUpBoxAtas.png");
			iPopUpBawah=Image.createImage("/PopUpBoxBawah.png");
			iPopUpTengah=Image.createImage("/PopUpBoxTengah.png");
			iTJ=Image.createImage("/LogoTakoJump.png");
			iTanahMain=Image.createImage("/Tanah.png");
			iLangitBiru=Image.createImage("/langit.png");
			iGunungBiru=Image.createImage("/GunungBiru.png");
			iLangitOren=Image.createImage("/langit2.png");
			iGunungOren=Image.createImage("/GunungOren.png");
			iLangitItem=Image.createImage("/langit3.png");
			iGunungItem=Image.createImage("/gunungItem.png");
			iJefvin=Image.createImage("/TakoPinat.png");
			iEldwin=Image.createImage("/TakoArdi.png");
			iOwn=Image.createImage("/LogoOwnGamesPixel.png");
			iBox=Image.createImage("/boxSkillBG.png");
			iBalonBox=Image.createImage("/BalonLevel.png");
			iPijekan=Image.createImage("/Pijekan.png");
			iBalon=Image.createImage("/balonInGame.png");
			iDuriA=Image.createImage("/PijekanTajemAtas.png");
			iDuriB=Image.createImage("/PijekanTajemBawah.png");
			iJump=Image.createImage("/pijekanPer.png");
			iFly=Image.createImage("/fly.png");
			iDuriAB=Image.createImage("/PijekanTajemAtasBawah.png");
			iRetak=Image.createImage("/pijekanRetak.png");
			iPowerUp=Image.createImage("/jumpUp.png");
			iBendera=Image.createImage("/bendera.png");
			iAwan1Biru=Image.createImage("/awan1.png");
			iAwan2Biru=Image.createImage("/awan2.png");
			iAwan3Biru=Image.createImage("/awan3.png");
			iAwan1Oren=Image.createImage("/awan1b.png");
			iAwan2Oren=Image.createImage("/awan2b.png");
			iAwan3Oren=Image.createImage("/awan3b.png");
			iAwan1Item=Image.createImage("/awan1c.png");
			iAwan2Item=Image.createImage("/awan2c.png");
			iAwan3Item=Image.createImage("/awan3c.png");
			story1=Image.createImage("/story1.png");
			story2=Image.createImage("/story2.png");
			story3=Image.createImage("/story3.png");
			iBulan=Image.createImage("/bulan.png");
			garis=Image.createImage("/garisPutus2.png");
			iPause=Image.createImage("/tombolPause.png");
			iPauseSel=Image.createImage("/tombolPauseSelected.png");
		} catch (IOException E){
			
		}
	}

	/**
	 * Called when the canvas leaves the screen: silences sound and sets isPaused, so run() shows
	 * the pause overlay until showNotify or the pause menu clears it.
	 */
	protected void hideNotify() {
		if(stop){
			// Cleared first: the host hides the canvas again while it destroys the app.
			stop=false;
			try {
				parent.destroyApp(true);
			} catch (MIDletStateChangeException e) {
				
			}
		}
		sound.stopAll();
		isPaused=true;
		super.hideNotify();
	}

	/**
	 * In play (state 4) and state 6 the game stays paused so the player resumes from the menu;
	 * other screens resume at once. State 7 restarts the game music and states above 1 the menu
	 * music, while the loading and intro states start none here.
	 */
	protected void showNotify() {
		if(state!=4 && state!=6){
			isPaused=false;
		}
		if(state==7){
			sound.playBGM();
		} else if(state>1){
			sound.playMenu();
		}
		super.showNotify();
	}

	/**
	 * Fades toward black by 63 per call from the current opacityTransisi, which callers set to 0
	 * beforehand. From 0 it draws 63, 126, 189 and 252, then at 315 fills solid black and returns
	 * true, so a full fade takes five frames.
	 */
	public boolean drawDarkening(){
		opacityTransisi+=63;
		// The level goes in the alpha byte of an otherwise black pixel, e.g. 126 << 24 is
		// 0x7E000000.
		opacity=opacityTransisi<<24;
		rgbPixel= new int[76800];
		i=0;
		while(i<76800){
			rgbPixel[i]=opacity; i++;
		}
		// Once true is returned, callers reset opacityTransisi to 255, ready for the fade in of
		// the next screen.
		if(opacityTransisi>=255){
			gImage.setColor(0x000000);
			gImage.fillRect(0, 0, 240, 320);
			return true;
		} else {
			gImage.drawRGB(rgbPixel, 0, 240, 0, 0, 240, 320, true);
		}
		return false;
	}
	
	/**
	 * Reverse of drawDarkening: from 255 it draws 192, 129, 66 and 3, then at -60 returns true
	 * without drawing, so the scene underneath shows fully. The overlay covers whatever gImage
	 * already holds, so it must be called after the screen's content is drawn.
	 */
	public boolean drawLightening(){
		opacityTransisi-=63;
		opacity=opacityTransisi<<24;
		rgbPixel= new int[76800];
		i=0;
		while(i<76800){
			rgbPixel[i]=opacity; i++;
		}
		if(opacityTransisi<=0){
			return true;
		} else {
			gImage.drawRGB(rgbPixel, 0, 240, 0, 0, 240, 320, true);
		}
		return false;
	}
	
	/**
	 * Same layout as drawAtas, but on the pause buffer with the pause font, so the pause menu
	 * never touches iImage.
	 */
	public int drawAtasPause(String[] text, int y){
		tempY=0;
		gPaused.drawRGB(rgbBack, 0, 240, 0, 0, 240, 320, true);
		gPaused.drawImage(iPopUpAtas, 5, y, 0);
		if(text.length!=1){
			i=0;
			while(i<10){
				gPaused.drawImage(iPopUpTengah, 5, y+27+(i*2), 0);
				i++;
			}
			titlePaused.drawStringCenterNaekTurun(text[0], 120, y+8);
			titlePaused.drawStringCenterNaekTurun(text[1], 120, y+28);
			tempY+=47;
			gPaused.drawImage(iPopUpTengah, 5, y+tempY, 0);
			gPaused.setColor(0xFFCC33);
			gPaused.fillRect(15, y+tempY, 210, 2);	
			tempY+=2;
		} else {
			titlePaused.drawStringCenterNaekTurun(text[0], 120, y+8);
			tempY+=27;
			gPaused.drawImage(iPopUpTengah, 5, y+tempY, 0);
			gPaused.setColor(0xFFCC33);
			gPaused.fillRect(15, y+tempY, 210, 2);	
			tempY+=2;
		}
		return y+tempY;
	}
	
	/**
	 * Dims the whole frame, then draws a popup's top piece with one or two centred title lines and
	 * a divider. It returns the y where the body should start: y+29 for one line, y+49 for two,
	 * e.g. 99 for "GAME OVER" at 70.
	 */
	public int drawAtas(String[] text, int y){
		tempY=0;
		gImage.drawRGB(rgbBack, 0, 240, 0, 0, 240, 320, true);
		gImage.drawImage(iPopUpAtas, 5, y, 0);
		// A second title line needs ten 2 px middle strips behind it, from y+27 to y+45, before
		// the divider at y+47.
		if(text.length!=1){
			i=0;
			while(i<10){
				gImage.drawImage(iPopUpTengah, 5, y+27+(i*2), 0);
				i++;
			}
			title.drawStringCenterNaekTurun(text[0], 120, y+8);
			title.drawStringCenterNaekTurun(text[1], 120, y+28);
			tempY+=47;
			gImage.drawImage(iPopUpTengah, 5, y+tempY, 0);
			gImage.setColor(0xFFCC33);
			gImage.fillRect(15, y+tempY, 210, 2);	
			tempY+=2;
		} else {
			title.drawStringCenterNaekTurun(text[0], 120, y+8);
			tempY+=27;
			gImage.drawImage(iPopUpTengah, 5, y+tempY, 0);
			gImage.setColor(0xFFCC33);
			gImage.fillRect(15, y+tempY, 210, 2);	
			tempY+=2;
		}
		return y+tempY;
	}
	
	public int drawBody(String[] text, int y){
		tempY=2;
		gImage.drawImage(iPopUpTengah, 5, y, 0);
		i=0;
		while(i<text.length*9){
			gImage.drawImage(iPopUpTengah, 5, y+tempY, 0);
			tempY+=2; i++;
		}
		i=0;
		while(i<text.length){
			putihText.drawStringCenter(text[i], 120, y+7+(i*18));
			i++;
		}
		return y+tempY;
	}
	
	/**
	 * Hit-tests the two buttons of drawConfirmation: x 48..108 picks the left choice and 153..213
	 * the right, within 25 px below y, which callers pass as tempY-42, the top of the button row.
	 * A hit also sets selectYesNo, so one tap both moves the choice and confirms it.
	 */
	public boolean touchConfirmation(int y){
		if(xReleased>=48 && xReleased<=108 && yReleased>=y && yReleased<=y+25){
			selectYesNo=true;
			return true;
		} else if(xReleased>=153 && xReleased<=213 && yReleased>=y && yReleased<=y+25){
			selectYesNo=false;
			return true;
		}
		return false;
	}
	
	/**
	 * Same button columns as touchConfirmation, but at the fixed row 237..262 used on the ad
	 * screen.
	 */
	public boolean touchAds(){
		if(xReleased>=48 && xReleased<=108 && yReleased>=237 && yReleased<=262){
			selectAds=true;
			return true;
		} else if(xReleased>=153 && xReleased<=213 && yReleased>=237 && yReleased<=262){
			selectAds=false;
			return true;
		}
		return false;
	}
	
	/**
	 * Builds a full dialog from drawAtas, drawBody, a 40 px button band and the bottom piece,
	 * leaving tempY 42 below the body so callers can hit-test with tempY-42. The cursor is placed
	 * 3 px above the top of the button band, on the left or right according to selectYesNo.
	 */
	public void drawConfirmation(String[] judul, String[] text, String choice1, String choice2, int y){
		tempY=drawBody(text,drawAtas(judul,y));
		i=0;
		while(i<20){
			gImage.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
			i++;
		}
		title.drawStringCenter(choice1, 78, tempY+10);
		title.drawStringCenter(choice2, 183, tempY+10);
		gImage.drawImage(iPopUpBawah, 5, tempY+40, 0);
		tempY+=42;
		if(selectYesNo){
			takoKursor.setPos(14, tempY-45);
		} else {
			takoKursor.setPos(115, tempY-45);
		}
	}
	
	/**
	 * Runs on the event thread; the code stays in pressed until keyReleased removes it, and that
	 * is what the is*Pressed helpers test.
	 */
	protected void keyPressed(int keyCode){
		super.keyPressed(keyCode);
		pressed.addElement(new Integer(keyCode));
	}
	
	/**
	 * Synchronized with the block at the top of run(), so a release added to lepas is never lost
	 * while run() is moving the queue into released.
	 */
	protected synchronized void keyReleased(int keyCode){
		super.keyReleased(keyCode);
		pressed.removeElement(new Integer(keyCode));
		lepas.addElement(new Integer(keyCode));
	}
	
	/**
	 * In landscape the output is the portrait frame turned a quarter turn, so a screen point (x,
	 * y) maps back to portrait (y, 320-x); e.g. a touch at (10, 50) becomes (50, 310). startX
	 * anchors slide detection.
	 */
	protected void pointerPressed(int x, int y){
		if(isRotated){
			xPressed=y;
			yPressed=320-x;
			startX=y;
		} else {
			startX=x;
			xPressed=x;
			yPressed=y;
		}
		super.pointerPressed(x, y);
	}
	
	/**
	 * Tracks the held finger and the horizontal drag since the press; dTouchX stays set after the
	 * release until a slide check consumes it.
	 */
	protected void pointerDragged(int x, int y){
		if(isRotated){
			xPressed=y;
			yPressed=320-x;
		} else {
			xPressed=x;
			yPressed=y;
		}
		dTouchX=xPressed-startX;
		super.pointerDragged(x, y);
	}
	
	/**
	 * Clears the held position at once so the held-touch checks stop, and queues the release point
	 * in xLepas/yLepas for run() to publish on the next frame.
	 */
	protected synchronized void pointerReleased(int x, int y){
		xPressed=-1;
		yPressed=-1;
		if(isRotated){
			xLepas=y;
			yLepas=320-x;
		} else {
			xLepas=x;
			yLepas=y;
		}
		super.pointerReleased(x, y);
	}
	
	/**
	 * True for a release in the left half, x 0..119; with no release xReleased is -1 and fails the
	 * test.
	 */
	public boolean isLeftTouchReleased(){
		if(xReleased>=0 && xReleased<120 && yReleased>=0 && yReleased<=320){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A slide is a drag of more than 25 px to the left that ended this frame; dTouchX is zeroed so
	 * one slide turns only one page.
	 */
	public boolean leftSlide(){
		if(dTouchX<-25 && xReleased!=-1 && yReleased!=-1){
			dTouchX=0;
			return true;
		}
		return false;
	}
	
	public boolean rightSlide(){
		if(dTouchX>25 && xReleased!=-1 && yReleased!=-1){
			dTouchX=0;
			return true;
		}
		return false;
	}
	
	/**
	 * Looks for a release of the key that moves left. When rotated that is the up key set (2, -1,
	 * T, '2'), since the turned screen makes up point left. When no release is found, it clears
	 * the repeat counter of that key set so the next press fires at once.
	 */
	public boolean isLeftReleased(){
		if(isRotated){
			if(released.contains(new Integer(Canvas.KEY_NUM2)) || released.contains(new Integer(-1))
					|| released.contains(new Integer('T'))
					|| released.contains(new Integer('t'))
					|| released.contains(new Integer('2'))){
				return true;
			} else {
				dUp=0;
				return false;
			}
		} else {
			if(released.contains(new Integer(Canvas.KEY_NUM4)) || released.contains(new Integer(-3))
					|| released.contains(new Integer('F'))
					|| released.contains(new Integer('f'))
					|| released.contains(new Integer('4'))){
				return true;
			} else {
				dLeft=0;
				return false;
			}
		}
	}
	
	/**
	 * The right half is x 121..240, so a release exactly at x 120 counts for neither side.
	 */
	public boolean isRightTouchReleased(){
		if(xReleased>120 && xReleased<=240 && yReleased>=0 && yReleased<=320){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Mirror of isLeftReleased: when rotated, the down keys (8, -2, B, '8') move right.
	 */
	public boolean isRightReleased(){
		if(isRotated){
			if(released.contains(new Integer(Canvas.KEY_NUM8)) || released.contains(new Integer(-2))
					|| released.contains(new Integer('B'))
					|| released.contains(new Integer('b'))
					|| released.contains(new Integer('8'))){
				return true;
			} else {
				dDown=0;
				return false;
			}
		} else {
			if(released.contains(new Integer(Canvas.KEY_NUM6)) || released.contains(new Integer(-4))
					|| released.contains(new Integer('H'))
					|| released.contains(new Integer('h'))
					|| released.contains(new Integer('6'))){
				return true;
			} else {
				dRight=0;
				return false;
			}
		}	
	}
	
	/**
	 * Turns a held touch into pulses: true on the first frame, then false while the counter runs
	 * 1, 2 and wraps to 0, so it is true on frames 1, 4, 7 and so on.
	 */
	public boolean isLeftTouchPressed(){
		if(xPressed>=0 && xPressed<120 && yPressed>=0 && yPressed<=320){
			if(dTouchLeft==0){
				dTouchLeft++;
				return true;
			}
			dTouchLeft++;
			if(dTouchLeft>2){
				dTouchLeft=0;
			}
			return false;
		}
		dTouchLeft=0;
		return false;
	}
	
	/**
	 * Key version of the same pulse. Each key set keeps its own counter whichever method tests it:
	 * the up keys use dUp both here when rotated and in isUpPressed when not.
	 */
	public boolean isLeftPressed(){
		if(isRotated){
			if(pressed.contains(new Integer(Canvas.KEY_NUM2)) || pressed.contains(new Integer(-1))
					|| pressed.contains(new Integer('T'))
					|| pressed.contains(new Integer('t'))
					|| pressed.contains(new Integer('2'))){
				if(dUp==0){ //dUp, dDown, dLeft, dRight, dFire --> delayed
					dUp++;
					return true;
				}
				dUp++;
				if(dUp>2){
					dUp=0;
				}
				return false;
			}		
			dUp=0;
			return false;
		} else {
			if(pressed.contains(new Integer(Canvas.KEY_NUM4)) || pressed.contains(new Integer(-3))
					|| pressed.contains(new Integer('F'))
					|| pressed.contains(new Integer('f'))
					|| pressed.contains(new Integer('4'))){
				if(dLeft==0){ //dUp, dDown, dLeft, dRight, dFire --> delayed
					dLeft++;
					return true;
				}
				dLeft++;
				if(dLeft>2){
					dLeft=0;
				}
				return false;
			}		
			dLeft=0;
			return false;
		}
	}
	
	/**
	 * Right-half version of isLeftTouchPressed, for x 121..240.
	 */
	public boolean isRightTouchPressed(){
		if(xPressed>120 && xPressed<=240 && yPressed>=0 && yPressed<=320){
			if(dTouchRight==0){
				dTouchRight++;
				return true;
			}
			dTouchRight++;
			if(dTouchRight>2){
				dTouchRight=0;
			}
			return false;
		}
		dTouchRight=0;
		return false;
	}
	
	/**
	 * When rotated, the down keys move right, sharing dDown with the unrotated branch of
	 * isDownPressed.
	 */
	public boolean isRightPressed(){
		if(isRotated){
			if(pressed.contains(new Integer(Canvas.KEY_NUM8)) || pressed.contains(new Integer(-2))
					|| pressed.contains(new Integer('B'))
					|| pressed.contains(new Integer('b'))
					|| pressed.contains(new Integer('8'))){
				if(dDown==0){ //dUp, dDown, dLeft, dRight, dFire --> delayed
					dDown++;
					return true;
				}
				dDown++;
				if(dDown>2){
					dDown=0;
				}
				return false;
			}		
			dDown=0;
			return false;
		} else {
			if(pressed.contains(new Integer(Canvas.KEY_NUM6)) || pressed.contains(new Integer(-4))
					|| pressed.contains(new Integer('H'))
					|| pressed.contains(new Integer('h'))
					|| pressed.contains(new Integer('6'))){
				if(dRight==0){ //dUp, dDown, dLeft, dRight, dFire --> delayed
					dRight++;
					return true;
				}
				dRight++;
				if(dRight>2){
					dRight=0;
				}
				return false;
			}		
			dRight=0;
			return false;
		}
	}
	
	/**
	 * Up: when rotated, the right keys (6, -4, H, '6') point up on the turned screen.
	 */
	public boolean isUpPressed(){
		if(isRotated){
			if(pressed.contains(new Integer(Canvas.KEY_NUM6)) || pressed.contains(new Integer(-4))
					|| pressed.contains(new Integer('H'))
					|| pressed.contains(new Integer('h'))
					|| pressed.contains(new Integer('6'))){
				if(dRight==0){
					dRight++;
					return true;
				}
				dRight++;
				if(dRight>2){
					dRight=0;
				}
				return false;
			}
			dRight=0;
			return false;
		} else {
			if(pressed.contains(new Integer(Canvas.KEY_NUM2)) || pressed.contains(new Integer(-1))
					|| pressed.contains(new Integer('T'))
					|| pressed.contains(new Integer('t'))
					|| pressed.contains(new Integer('2'))){
				if(dUp==0){
					dUp++;
					return true;
				}
				dUp++;
				if(dUp>2){
					dUp=0;
				}
				return false;
			}
			dUp=0;
			return false;
		}
	}
	
	/**
	 * Down: when rotated, the left keys (4, -3, F, '4') point down.
	 */
	public boolean isDownPressed(){
		if(isRotated){
			if(pressed.contains(new Integer(Canvas.KEY_NUM4)) || pressed.contains(new Integer(-3))
					|| pressed.contains(new Integer('F'))
					|| pressed.contains(new Integer('f'))
					|| pressed.contains(new Integer('4'))){
				if(dLeft==0){
					dLeft++;
					return true;
				}
				dLeft++;
				if(dLeft>2){
					dLeft=0;
				}
				return false;
			}
			dLeft=0;
			return false;
		} else {
			if(pressed.contains(new Integer(Canvas.KEY_NUM8)) || pressed.contains(new Integer(-2))
					|| pressed.contains(new Integer('B'))
					|| pressed.contains(new Integer('b'))
					|| pressed.contains(new Integer('8'))){
				if(dDown==0){
					dDown++;
					return true;
				}
				dDown++;
				if(dDown>2){
					dDown=0;
				}
				return false;
			}
			dDown=0;
			return false;
		}
	}
	
	/**
	 * Fire uses the same keys in both orientations: 5, -5, G or '5'.
	 */
	public boolean isFirePressed(){
		if(pressed.contains(new Integer(Canvas.KEY_NUM5)) || pressed.contains(new Integer(-5))
				|| pressed.contains(new Integer('G'))
				|| pressed.contains(new Integer('g'))
				|| pressed.contains(new Integer('5'))){
			if(dFire==0){
				dFire++;
				return true;
			}
			dFire++;
			if(dFire>2){
				dFire=0;
			}
			return false;
		}
		dFire=0;
		return false;
	}
	
	/**
	 * The 30x30 pause button drawn at (0, 290) in the bottom-left corner.
	 */
	public boolean isPagerTouch(){
		if(xReleased>=0 && xReleased<=30 && yReleased>=290 && yReleased<=320){
			return true;
		}
		return false;
	}
	
	/**
	 * Checks both held and released codes, so a press and release that both happen between two
	 * frames is still caught through released.
	 */
	public boolean isPagerPressed(){
		if(pressed.contains(new Integer(Canvas.KEY_POUND)) || pressed.contains(new Integer('J'))
				|| pressed.contains(new Integer('j'))
				|| pressed.contains(new Integer('#'))
				|| released.contains(new Integer(Canvas.KEY_POUND)) || released.contains(new Integer('J'))
				|| released.contains(new Integer('j'))
				|| released.contains(new Integer('#'))){
			return true;
		}
		return false;
	}
	
	/**
	 * Plays the logo intro on a filled background, one step per frame, driven by transisiState.
	 * Step 0 rises from y 326 while fading in, 1 bobs, -1 leaves upward, -2 waits, -3 drops to y
	 * 76, -4 shakes, -5 waits, and 2 fades out to the main menu.
	 */
	private void ownGames(){
		gImage.setColor(0xFFCC33);
		gImage.fillRect(0, 0, 240, 320);
		gImage.drawImage(iLogo, 22, yLogo, 0);
		switch(transisiState){
			case -5: {
				//delay
				if(countDelay<=0){
					transisiState=2;
				} else {
					countDelay--;
				}
			} break;
			// Moves in 3 px steps that change direction when countDelay is 3, 6, 9 and so on; at
			// 18 a 15-frame pause follows.
			case -4: {
				//getaran
				if(isNaek){
					yLogo-=3;
					if(countDelay%3==0){
						isNaek=false;
					}
				} else {
					yLogo+=3;
					if(countDelay%3==0){
						isNaek=true;
					}
				}
				if(countDelay>=18){
					countDelay=15;
					transisiState=-5;
				}
				countDelay++;
			} break;
			// Drops 20 px per frame and clamps at 76, then starts the shake with countDelay 1.
			case -3: {
				//turun
				yLogo+=20;
				if(yLogo>=76){
					yLogo=76;
					transisiState=-4;
					isNaek=true;
					countDelay=1;
				}
			}break;
			case -2: {
				//delay
				if(countDelay>0){
					countDelay--;
				} else {
					transisiState=-3;
				}
			} break;
			// Moves up 30 px per frame until y reaches -169 or less, then waits 10 frames.
			case -1: {
				//keluar page atas
				yLogo-=30;
				if(yLogo<=-169){
					countDelay=10;
					transisiState=-2;
				}
			} break;
			// Rises 26 px per frame from 326 (set by the sound prompt): 300, 274, 248, 222, 196.
			// The five-frame fade ends on the fifth frame and snaps the logo to 210.
			case 0: {
				//muncul
				if(yLogo>210){
					yLogo-=26;
				} else {
					yLogo=210;
				}
				if(drawLightening()){
					yLogo=210;
					opacityTransisi=0;
					transisiState=1;
					countDelay=0;
					isNaek=true;
				}
			} break;
			// Moves 22 px every third frame, alternating direction, until countDelay reaches 20;
			// then it plays the logo sound and leaves upward.
			case 1: {
				//diem sebentar
				if(countDelay%3==0){
					if(isNaek){
						yLogo+=22;
					} else {
						yLogo-=22;
					}
					isNaek=!isNaek;
				}
				if(countDelay>=20){
					transisiState=-1;
					sound.playOwn();
				}
				countDelay++;
			} break;
			// Fading out hands over to the main menu with the title logo placed at y -95, so it
			// slides in from above.
			case 2: {
				//mulai
				if(drawDarkening()){
					state=2;
					transisiState=0;
					opacityTransisi=255;
					yLogo=-95;
					idxKursor=0;
					sound.playMenu();
				}
			} break;
		}
	}
	
	/**
	 * Frame loop that never returns: publish input, draw one screen into iImage (or the pause
	 * overlay into iPaused), show it, clear per-frame input and sleep 60 ms.
	 */
	public void run() {
		while(true){
			// Releases from the event thread are taken in here, so each one is seen by every check
			// of one whole frame before the reset at its end.
			synchronized(this){
				while(!lepas.isEmpty()){
					released.addElement(lepas.elementAt(0));
					lepas.removeElementAt(0);
				}
				xReleased=xLepas;
				yReleased=yLepas;
				xLepas=-1;
				yLepas=-1;
			}
			// While paused, the last game frame in iImage is copied into iPaused and dimmed; the
			// menu and its input are only offered in states 4 and 6.
			if(isPaused){
				if(state==4 || state==6){
					gPaused.drawImage(iImage, 0, 0, 0);
					gPaused.drawRGB(rgbBack, 0, 240, 0, 0, 240, 320, true);
					tempY=drawAtasPause(new String[]{"GAME PAUSED"},30);
					i=0;
					while(i<85){
						gPaused.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
						i++;
					}
					gPaused.drawImage(iPopUpBawah, 5, tempY+170, 0);
					titlePaused.drawStringCenter("RESUME", 120, tempY+22);
					titlePaused.drawStringCenter("RETRY", 120, tempY+62);
					titlePaused.drawStringCenter("SOUND: "+(isMute?"OFF":"ON"), 130, tempY+102);
					titlePaused.drawStringCenter("BACK", 120, tempY+142);
					// The cursor x differs per item so it sits just left of each centred label.
					switch(idxPaused){
						case 0: takoPause.setPos(30, tempY+10); break;
						case 1: takoPause.setPos(38, tempY+50); break;
						case 2: takoPause.setPos(10, tempY+90); break;
						case 3: takoPause.setPos(46, tempY+130); break;
					}
					takoPause.act();
					if(isUpPressed()){
						if(idxPaused>0){
							idxPaused--;
						}
					} else if(isDownPressed()){
						if(idxPaused<3){
							idxPaused++;
						}
					} else if(isFirePressed()||touchPause()){
						if(idxPaused==0){
							//resume
							isPaused=false;
							// Carries the seconds already played into timePaused and restarts
							// timeBegin, so the paused time is not counted. For example, 30 s
							// played, then a pause of any length, then 5 s more reads 35.
							timePaused=timeElapsed;
							timeBegin=System.currentTimeMillis();
							sound.playBGM();
						} else if(idxPaused==1){
							//retry level
							isPaused=false;
							sound.playBGM();
							// Only a state-4 stage is rebuilt; it restarts with a fade in and the
							// fresh counters set by prepareGame.
							if(state==4){
									//ulang level dari awal
									prepareGame();
									state=4;
									transisiState=0;
									opacityTransisi=255;
							}
						} else if(idxPaused==2){
							//sound on/off
							isMute=!isMute;
						} else if(idxPaused==3){
							//back
							isPaused=false;
							sound.playMenu();
							// Leaving a stage returns to stage selection with a fade; leaving
							// state 6 returns to the main menu with the title logo sliding in.
							if(state==4){
								//game --> menu level
								transisiState=0;
								opacityTransisi=255;
								state=3;
								xKursor=0;
								yKursor=0;
								tako.state=0;
							} else if(state==6){
								//endless
								state=2;
								transisiState=0;
								opacityTransisi=255;
								yLogo=-95;
								idxKursor=0;
								xKursor=0;
								yKursor=0;
								tako.state=0;
							}
						}
						// The mute setting is reapplied after every activation, whichever item it
						// was.
						if(isMute){
							sound.muteSound();
						} else {
							sound.unMuteSound();
						}
					}
				} else {
					gPaused.drawImage(iImage, 0, 0, 0);
					gPaused.drawRGB(rgbBack, 0, 240, 0, 0, 240, 320, true);
				}
				// The pause font's clock keeps counting while paused and wraps to 0 after 10000.
				titlePaused.clock=(titlePaused.clock>10000)?0:titlePaused.clock+1;
				if(isRotated){
					gOutput.drawRegion(iPaused, 0, 0, 240, 320, Sprite.TRANS_ROT90, 0, 0, 0);
				} else {
					gOutput.drawImage(iPaused, 0, 0, 0);
				}
			} else {
			switch(state){
			// Loading screen, shown before every ad. On the first frame it only draws LOADING, so
			// that text is on the display before the next frame blocks in the ad request.
			case -5: {
				// Orientation is only switched on here, never back; state 0 decides it both ways.
				if(getWidth()>getHeight()){
					isRotated=true;
				}
				gImage.setColor(0x000000);
				gImage.fillRect(0, 0, 240, 400);
				title.drawStringCenter("LOADING", 120, 140);
				title.drawStringCenter("PLEASE WAIT...",120,160);
				switch(transisiState){
				case 0: transisiState=1; break;
				case 1: 
					// Returns the banner Image at index 0 and its URL at index 1, or null, which
					// leads to the failed-connection screen.
					ads=IADView.getBannerAdData(parent);
					if(ads!=null){
						url=(String)ads.elementAt(1);
						banner=(Image)ads.elementAt(0);
						wAds=banner.getWidth();
						hAds=banner.getHeight();
						state=-4;
						transisiState=0;
						selectAds=true;
					} else {
						state=-3;
						transisiState=0;
					}
					break;
				}
			} break;
			// Ad screen: GO opens the banner's URL and then closes the app through stop and
			// hideNotify; SKIP goes on to tempState and tempTransisiState.
			case -4: {
				//ads
				gImage.setColor(0x000000);
				gImage.fillRect(0, 0, 240, 320);
				title.drawStringCenter("ADVERTISEMENT", 120, 5);
				gImage.setColor(0xFFCC33);
				gImage.fillRect(5, 25, 230, 2);
				putihText.drawStringCenter("We can provide you a free,", 120, 32);
				putihText.drawStringCenter("lite version of this game", 120, 45);
				putihText.drawStringCenter("thanks to our sponsors.", 120, 58);
				putihText.drawStringCenter("visit our sponsor to help", 120, 71);
				putihText.drawStringCenter("us provide you more free game.", 120, 84);
				putihText.drawStringCenter("Alternatively you can buy the", 120, 97);
				putihText.drawStringCenter("full version to turn off the", 120, 110);
				putihText.drawStringCenter("ads and support us to provide", 120, 123);
				putihText.drawStringCenter("you more great games.", 120, 136);
				//ads
				gImage.drawImage(banner, 120-(wAds/2), 185-(hAds/2), 0);
				// The banner is centred on (120, 185), and the cursor and button labels are placed
				// half its height below that centre.
				if(selectAds){
					takoKursor.setPos(14, 210+(hAds/2));
				} else {
					takoKursor.setPos(115, 210+(hAds/2));
				}
				title.drawStringCenter("GO", 78, 219+(hAds/2));
				title.drawStringCenter("SKIP", 190, 219+(hAds/2));
				// Left and right select GO or SKIP; the cursor was placed before this input is
				// read, so a move shows on the next frame.
				if(isLeftPressed()){
					selectAds=true;
				} else if(isRightPressed()){
					selectAds=false;
				}
				tempY+=42;
				takoKursor.act();
				if(isFirePressed() || touchAds()){
				try {
					if(selectAds){
						parent.platformRequest(url);
						stop=true;
						hideNotify();
					} else {
						state=tempState;
						transisiState=tempTransisiState;
					}
				} catch (ConnectionNotFoundException e) {
				}
				}
			} break;
			// Shown when no ad arrived: any fire key or any touch release destroys the app.
			case -3: {
				//gagal connect
				gImage.setColor(0x000000);
				gImage.fillRect(0, 0, 240, 320);
				tempY=drawAtas(new String[]{"FAILED TO","CONNECT"},70);
				i=0;
				while(i<40){
					gImage.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
					i++;
				}
				gImage.drawImage(iPopUpBawah, 5, tempY+80, 0);
				putihText.drawStringCenter("To continue playing this game", 120, tempY+20);
				putihText.drawStringCenter("please go online.", 120, tempY+33);
				if(isFirePressed() || xReleased!=-1 && yReleased!=-1){
				try {
					parent.destroyApp(true);
				} catch (MIDletStateChangeException e) {
				}
				}
			} break;
			// Sound prompt, the first screen after the ad: fade in, choose on or off, then fade
			// out into the logo intro.
			case 0: {
				//konfirmasi suara
				if(getWidth()>getHeight()){
					isRotated=true;
				} else {
					isRotated=false;
				}
				gImage.setColor(0x000000);
				gImage.fillRect(0, 0, 240, 320);
				drawConfirmation(new String[]{"SOUND","CONFIGURATION"},new String[]{"Turn sound on?"},"OK","NO",80);
				takoKursor.act();
				switch(transisiState){
				case 0: {
					if(drawLightening()){
						transisiState=1;
						opacityTransisi=0;
					}
				} break;
				case 1: {
					if(isLeftPressed()){
						selectYesNo=true;
					} if(isRightPressed()){
						selectYesNo=false;
					}
					// tempY here is what drawConfirmation left earlier in this same frame, so the
					// buttons that are hit-tested match the ones drawn.
					if(isFirePressed()||touchConfirmation(tempY-42)){
						if(selectYesNo){
							isMute=false;
						} else {
							isMute=true;
						}
						transisiState=2;
						if(isMute){
							sound.muteSound();
						} else {
							sound.unMuteSound();
						}
					}
				} break;
				case 2: {
					if(drawDarkening()){
						transisiState=0;
						opacityTransisi=255;
						state=1;
						// The logo intro starts its rise from y 326, below the 320 px screen.
						yLogo=326;
					}
				} break;
				}
			} break;
			case 1: {
				//own games
				ownGames();
			} break;
			// Main menu. The title logo slides down 15 px per frame from -95 (-80, -65 ... 10) and
			// is clamped to 7; menu items appear and take input only once it has settled.
			case 2: {
				//main menu
				drawBg();
				gImage.drawImage(iTJ, 13, yLogo, 0);
				if(yLogo<7){
					yLogo+=15;
				} else {
					yLogo=7;
				}
				switch(transisiState){
				case 0: {
					if(drawLightening()){
						transisiState=1;
						opacityTransisi=0;
					}
				} break;
				case 1: {
					if(yLogo==7){
						title.drawStringCenter("NEW GAME", 120, 122);
						// CONTINUE appears only when a save exists with a chosen difficulty.
						if(adaSave && tipe!=-1)
						title.drawStringCenter("CONTINUE",120,152);
						title.drawStringCenter("ENDLESS",120,182);
						title.drawStringCenter("HELP", 120, 212);
						title.drawStringCenter("ABOUT", 120, 242);
						title.drawStringCenter("EXIT", 120, 272);
						// Difficulty popup drawn over the menu; while it is open the menu cursor
						// does not move.
						if(displayingMode){
							tempY=drawAtas(new String[]{"SELECT","DIFFICULTY"},80);
							i=0;
							while(i<54){
								gImage.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
								i++;
							}
							gImage.drawImage(iPopUpBawah, 5, tempY+108, 0);
							title.drawStringCenter("EASY", 120, tempY+15);
							title.drawStringCenter("NORMAL", 120, tempY+45);
							title.drawStringCenter("HARD", 120, tempY+75);
							if(idxMode==0){
								tako.setPos(43, tempY+5);
								xText=title.countLength("EASY")+48;
							} else if(idxMode==1){
								tako.setPos(27, tempY+35);
								xText=title.countLength("NORMAL")+48;
							} else if(idxMode==2){
								tako.setPos(43, tempY+65);
								xText=title.countLength("HARD")+48;
							}
							// Wraps the cursor so it cycles, -1 becoming 2 and 3 becoming 0; the
							// wrap is applied on the frame after the key press.
							if(idxMode<0){
								idxMode=2;
							} else if(idxMode>2){
								idxMode=0;
							}
							if(isDownPressed()){
								idxMode++;
							}
							if(isUpPressed()){
								idxMode--;
							}
							// HARD leads to the full-version prompt. The very first choice (tipe
							// -1) stores the difficulty and starts at once; otherwise a
							// confirmation warns that progress will be replaced.
							if(isFirePressed() || touchDiff()){
								if(idxMode==2){
									transisiState=6;
								} else if(tipe==-1){
									transisiState=2;
									tipe=idxMode;
								} else {
									transisiState=5;
								}
							}	
						} else {
						if(idxKursor==0){
							tako.setPos(11,112);
							xText=title.countLength("NEW GAME")+48;
						} else if(idxKursor==1){
							tako.setPos(11,142);
							xText=title.countLength("CONTINUE")+48;
						} else if(idxKursor==2){
							tako.setPos(19, 172);
							xText=title.countLength("ENDLESS")+48;
						} else if(idxKursor==3){
							tako.setPos(43, 202);
							xText=title.countLength("HELP")+48;
						} else if(idxKursor==4){
							tako.setPos(35, 232);
							xText=title.countLength("ABOUT")+48;
						} else if(idxKursor==5){
							tako.setPos(43, 262);
							xText=title.countLength("EXIT")+48;
						}
						// CONTINUE is skipped in both directions when it is not shown, e.g. down
						// from NEW GAME goes straight to ENDLESS.
						if(isDownPressed()){
							idxKursor++;
							if(idxKursor==1 && !(adaSave && tipe!=-1)){
								idxKursor++;
							}
						}
						if(isUpPressed()){
							idxKursor--;
							if(idxKursor==1 && !(adaSave && tipe!=-1)){
								idxKursor--;
							}
						}
						if(idxKursor<0){
							idxKursor=5;
						}
						if(idxKursor>5){
							idxKursor=0;
						}
						// NEW GAME opens the difficulty popup, ENDLESS the full-version prompt,
						// HELP page 1 and ABOUT the credits. CONTINUE and EXIT both fade out, and
						// step 2 tells them apart by idxKursor.
						if(isFirePressed() || touchMenu()){
							if(idxKursor==0){
								displayingMode=true;
								idxMode=0;
							} else if(idxKursor==2){
								transisiState=6;
							} else if(idxKursor==3){
								transisiState=4;
								plusY=0;
								idxHelp=0;
							} else if(idxKursor==4){
								transisiState=3;
							} else {
								transisiState=2;
							}
						}
						}
						tako.drawDouble(xText);
					}
				} break;
				case 2: {
					if(drawDarkening()){
						transisiState=0;					
						opacityTransisi=255;
						// NEW GAME also arrives here after the difficulty popup or its
						// confirmation, since idxKursor is still 0.
						if(idxKursor==0){ //newgame
							displayingMode=false;
							state=5;
							xKursor=0;
							yKursor=0;
							idxStory=0;
							//new game: mulai dari level 1, balon/time semua direset
							maxLevel=1;
							i=0;
							while(i<9){
								balonSave[i]=0;
								timeSave[i]=200;
								i++;
							}
							// Saving right away makes the reset progress and the newly chosen tipe
							// persist even before a stage is played.
							saveData();
						} else if(idxKursor==1){ //continue
							state=3;
							xKursor=0;
							yKursor=0;
						} else if(idxKursor==5){ //exit
							try {
								parent.destroyApp(true);
							} catch (MIDletStateChangeException e) {
							}
						}
					}
				} break;
				case 3: {
					//about
					tempY=drawAtas(new String[]{"TAKO JUMP","V.1.0.0"},12);
					i=0;
					while(i<116){
						gImage.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
						i++;
					}
					gImage.drawImage(iPopUpBawah, 5, tempY+232, 0);
					putihText.drawString("Artist", 85, 85);
					putihText.drawString("Ardi Santoso", 85, 98);
					putihText.drawString("Programmer", 85, 133);
					putihText.drawString("Budi Prasetyo", 85, 146);
					putihText.drawStringCenter("BGM: http://music.example", 120, 171);
					putihText.drawString("This Game", 105, 199);
					putihText.drawString("is presented by:", 105, 212);
					putihText.drawString("Pixel Studio", 105, 225);
					putihText.drawString("www.pixel-studio.example", 105, 238);
					gImage.drawImage(iEldwin, 25, 75, 0);
					gImage.drawImage(iJefvin, 25, 123, 0);
					gImage.drawImage(iOwn, 22, 190, 0);
					if(isTouch){
						putihText.drawStringCenter("Touch to go back.", 120, 280);
					} else {
						putihText.drawStringCenter("Press 5 to go back.", 120, 280);
					}
					// Any fire key or touch release returns to the menu.
					if(isFirePressed() || xReleased!=-1){
						transisiState=1;
					}
				} break;
				// Eight help pages, 0..7, turned by left/right keys or slides. Slides are checked
				// before the plain tap test, so a slide turns a page instead of closing help.
				case 4: {
					//help
					tempY=drawAtas(new String[]{"HELP "+(idxHelp+1)+"/8"}, 8);
					i=0;
					while(i<132){
						gImage.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
						i++;
					}
					gImage.drawImage(iPopUpBawah, 5, tempY+264, 0);
					drawHelp();
					if(isLeftPressed()||leftSlide()){
						idxHelp--;
					} else if(isRightPressed()||rightSlide()){
						idxHelp++;
					} else if(isFirePressed() || xReleased!=-1){
						transisiState=1;
					}
					// Clamped rather than wrapped, so the first and last pages stay put.
					if(idxHelp>7){
						idxHelp=7;
					} else if(idxHelp<0){
						idxHelp=0;
					}
				} break;
				// YES sets tipe and goes to step 2, where idxKursor 0 wipes and saves progress; NO
				// closes the popup back to the menu.
				case 5: {
					//restart data
					drawConfirmation(new String[]{"CONFIRMATION"},new String[]{"It will replace existing data.","Are you sure?"},"YES","NO",70);
					takoKursor.act();
					if(isLeftPressed()){
						selectYesNo=true;
					} else if(isRightPressed()){
						selectYesNo=false;
					} else if(touchConfirmation(tempY-42) || isFirePressed()){
						if(selectYesNo){
							tipe=idxMode;
							transisiState=2;
						} else {
							transisiState=1;
							displayingMode=false;
						}
					}
				} break;
				// BUY opens the store page through platformRequest and then closes the app via
				// stop and hideNotify. LATER returns to step 1, leaving the difficulty popup open
				// if that is where the prompt came from.
				case 6: {
					//harus buy full version
					drawConfirmation(new String[]{"LEVEL NOT","AVAILABLE"},new String[]{"The full version contains","all levels and endless mode","and will not contain","any advertisement."},"BUY","LATER",70);
					takoKursor.act();
					if(isLeftPressed()){
						selectYesNo=true;
					} else if(isRightPressed()){
						selectYesNo=false;
					} else if(touchConfirmation(tempY-42) || isFirePressed()){
						if(selectYesNo){
							try {
								parent.platformRequest("http://store.ovi.mobi/publisher/Pixel%20Studio/");
								stop=true;
								hideNotify();
							} catch (ConnectionNotFoundException e) {
							}
						} else {
							transisiState=1;
						}
					}
				} break;
				} 
			} break;
			// Stage selection is a 3x3 grid in which stage n = row*3 + column + 1 is drawn only if
			// n <= maxLevel, at x = column*55+63, y = row*85+45. For example, stage 5 is row 1,
			// column 1, at (118, 130), with its balloon record below the number.
			case 3: {
				//level menu
				drawBg();
				i=0;
				while(i<3){
					j=0;
					while(j<3){
						if(i*3+(j+1)<=maxLevel){
							gImage.drawImage(iBox, (j*55)+63, (i*85)+45, 0);
							gImage.drawImage(iBalonBox,(j*55)+70, (i*85)+68, 0);
							title.drawString(""+(i*3+(j+1)), (j*55)+79, (i*85)+51);
							putihText.drawString("X"+balonSave[i*3+j],(j*55)+87, (i*85)+71);
						}
						j++;
					}
					i++;
				}
				title.drawStringVertical("STAGE", 6, 50);
				title.drawStringVertical("SELECTION", 26, 80);
				title.drawString("BACK TO", 85, 267);
				title.drawString("MAIN MENU", 85, 287);
				switch(transisiState){
				case 0: {
					// yKursor 3 puts the cursor on the BACK row; otherwise it points at the box of
					// the selected cell.
					if(yKursor==3){
						takoKursor.setPos(39, 267);
					} else {
						takoKursor.setPos((xKursor*57)+63, (yKursor*85)+7);
					}
					takoKursor.act();
					if(drawLightening()){
						transisiState=1;
						opacityTransisi=0;
					}
				} break;
				case 1: {
					if(yKursor==3){
						takoKursor.setPos(39, 267);
					} else {
						takoKursor.setPos((xKursor*57)+63, (yKursor*85)+7);
					}
					takoKursor.act();
					if(yKursor!=3){
						if(isLeftPressed()){
							xKursor--;
						}
						if(isRightPressed()){
							// Moves right only onto an unlocked stage, since xKursor+2+yKursor*3
							// is the stage number of the next cell. With maxLevel 5, from stage 4
							// (row 1, column 0) that is 5 and allowed; from stage 5 it is 6 and
							// refused.
							if(xKursor+2+(yKursor*3)<=maxLevel){
								xKursor++;
							}
						}
					}
					if(isUpPressed()){
						yKursor--;
						// Example with maxLevel 4, moving up from BACK at column 2: yKursor
						// becomes 2, and stage 9 is locked, so yKursor = 3/3 = 1. Stage 6 is still
						// locked, so xKursor = 3%3 = 0 and the cursor lands on stage 4.
						if(xKursor+1+(yKursor*3)>maxLevel){
							// Moving up onto a locked cell snaps to the last row that has any
							// unlocked stage, and onto its last unlocked cell.
							yKursor=(maxLevel-1)/3;
							if(xKursor+1+(yKursor*3)>maxLevel) xKursor=(maxLevel-1)%3;
						}
					}
					if(isDownPressed()){
						// Down moves a row only if the cell below is unlocked; otherwise it goes
						// straight to BACK.
						if(xKursor+1+((yKursor+1)*3)<=maxLevel){
							yKursor++;
						} else {
							yKursor=3;
						}
					}
					if(isFirePressed()||touchLevel()){
						if(yKursor!=3){
							// Stage 1..9 within the difficulty; tipe's offset is added only after
							// the fade in step 2.
							inputLevel=(yKursor*3)+(xKursor+1);
							transisiState=3; //menuju help yang sudah ada
							plusY=20;
						} else {
							transisiState=2; //back
						}
					}
					// Clamping happens after all moves, so a left press on column 0 just stays
					// there.
					if(xKursor<0){
						xKursor=0;
					} else if(xKursor>2){
						xKursor=2;
					}
					if(yKursor<0){
						yKursor=0;
					} else if(yKursor>3){
						yKursor=3;
					}
				} break;
				// Fade out after PLAY or BACK. For a stage, the popup keeps being drawn under the
				// fade so it darkens in place.
				case 2: {
					if(yKursor!=3){
					tempY=drawAtas(new String[]{"STAGE "+inputLevel},8);
					i=0;
					while(i<132){
						gImage.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
						i++;
					}
					gImage.drawImage(iPopUpBawah, 5, tempY+264, 0);
					idxHelp=inputLevel-1;
					if(selectYesNo){
						takoKursor.setPos(14, 242);
					} else {
						takoKursor.setPos(115, 242);
					}
					takoKursor.act();
					drawHelp();
					switch(idxHelp){
						case 0: putihText.drawStringCenter("First Jump", 120, tempY+5); break;
						case 1: putihText.drawStringCenter("Cracked Jump!", 120, tempY+5); break;
						case 2: putihText.drawStringCenter("Super Jump", 120, tempY+5); break;
						case 3: putihText.drawStringCenter("Moving Rock", 120, tempY+5); break;
						case 4: putihText.drawStringCenter("Sharp Rock", 120, tempY+5); break;
						case 5: putihText.drawStringCenter("Fly??", 120, tempY+5); break;
						case 6: putihText.drawStringCenter("Sharp Rock2", 120, tempY+5); break;
						case 7: putihText.drawStringCenter("Sharp Rock3", 120, tempY+5); break;
						case 8: putihText.drawStringCenter("Last Jump", 120, tempY+5); break;
					}
					putihText.drawStringRight("Time Limit: ", 120, tempY+18);
					putihText.drawString("02:00", 120, tempY+18);
					
					putihText.drawStringRight("Best Time: ", 120, tempY+31);
					// 200 seconds marks a stage not yet cleared; any other value is shown as
					// mm:ss, e.g. 75 becomes 01:15.
					if(timeSave[idxHelp]==200){
						putihText.drawString("-----", 120, tempY+31);
					} else {
						putihText.drawString(((timeSave[idxHelp]/60<10)?"0":"")+(timeSave[idxHelp]/60)+":"+((timeSave[idxHelp]%60<10)?"0":"")+(timeSave[idxHelp]%60), 120, tempY+31);
					}
					
					}
					if(drawDarkening()){
						// BACK returns through the logo intro, whose last step leads to the main
						// menu.
						if(yKursor==3){
							transisiState=0;
							state=1;
							opacityTransisi=255;
							sound.stopMenu();
						} else {
							//game
							inputLevel=inputLevel+(tipe*9);
							prepareGame();
							state=4;
							transisiState=0;
							opacityTransisi=255;
							sound.stopMenu();
							sound.playBGM();
						}
					}
				} break;
				// Stage popup: the matching help page (stage n shows page n-1, so stage 9 gets
				// page 8) with title, time limit and best time. PLAY or CANCEL is chosen by keys
				// or touchBox.
				case 3: {
					tempY=drawAtas(new String[]{"STAGE "+inputLevel},8);
					i=0;
					while(i<132){
						gImage.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
						i++;
					}
					gImage.drawImage(iPopUpBawah, 5, tempY+264, 0);
					idxHelp=inputLevel-1;
					if(selectYesNo){
						takoKursor.setPos(14, 242);
					} else {
						takoKursor.setPos(115, 242);
					}
					takoKursor.act();
					switch(idxHelp){
						case 0: putihText.drawStringCenter("First Jump", 120, tempY+5); break;
						case 1: putihText.drawStringCenter("Cracked Jump!", 120, tempY+5); break;
						case 2: putihText.drawStringCenter("Super Jump", 120, tempY+5); break;
						case 3: putihText.drawStringCenter("Moving Rock", 120, tempY+5); break;
						case 4: putihText.drawStringCenter("Sharp Rock", 120, tempY+5); break;
						case 5: putihText.drawStringCenter("Fly??", 120, tempY+5); break;
						case 6: putihText.drawStringCenter("Sharp Rock2", 120, tempY+5); break;
						case 7: putihText.drawStringCenter("Sharp Rock3", 120, tempY+5); break;
						case 8: putihText.drawStringCenter("Last Jump", 120, tempY+5); break;
					}
					putihText.drawStringRight("Time Limit: ", 120, tempY+18);
					putihText.drawString("02:00", 120, tempY+18);
					
					putihText.drawStringRight("Best Time: ", 120, tempY+31);
					if(timeSave[idxHelp]==200){
						putihText.drawString("-----", 120, tempY+31);
					} else {
						putihText.drawString(((timeSave[idxHelp]/60<10)?"0":"")+(timeSave[idxHelp]/60)+":"+((timeSave[idxHelp]%60<10)?"0":"")+(timeSave[idxHelp]%60), 120, tempY+31);
					}
					if(isRightPressed()){
						selectYesNo=false;
					} else if(isLeftPressed()){
						selectYesNo=true;
					} else if(isFirePressed()||touchBox()){
						if(selectYesNo){
							transisiState=2;
						} else {
							transisiState=1;
						}
					}
					drawHelp();
				} break;
				} 
			} break;
			// Play: draw the background, scroll when the Tako reports a scroll amount, draw
			// platforms, and let the Tako move. Collisions are then tested only while tako.state
			// is 1, with landing checks while falling and upward checks while rising.
			case 4: {
				//in game
				drawBg2();
				if(tako.dBg!=0){
					geserBg();
				}
				drawPijekan();
				tako.act();
				if(tako.state==1){
					if(tako.isFalling){
						cekHit();
					} else {
						cekHitUp();
					}
				}
				// Horizontal wrap, so leaving one side re-enters on the other; the collision tests
				// include matching ranges shifted by 240.
				if(tako.xTako<-40){
					tako.xTako=200;
				} else if(tako.xTako>240){
					tako.xTako=0;
				}
				switch(transisiState){
				case 0:{
					// The clock starts only once the fade in ends.
					if(drawLightening()){
						opacityTransisi=0;
						transisiState=1; //running
						timeBegin=System.currentTimeMillis();
					}
				} break;
				case 1: {
					//running
					timeElapsed=System.currentTimeMillis()-timeBegin;
					timeElapsed/=1000;
					timeElapsed+=timePaused;
					if(120-timeElapsed<=0){
						tako.state=2; // lose
					}
					// An else-if chain, so at most one direction change is taken per frame, with
					// pressing right checked first.
					if(isRightPressed()||isRightTouchPressed()){
						tako.isRight=true;
						tako.isLeft=false;
					} else if(isRightReleased()||isRightTouchReleased()){
						tako.isRight=false;
					} else if(isLeftPressed()|| isLeftTouchPressed()){
						tako.isLeft=true;
						tako.isRight=false;
					} else if(isLeftReleased()|| isLeftTouchReleased()){
						tako.isLeft=false;
					}
					if(isTouch){
						gImage.drawImage(iPause, 0, 290, 0);
					}
					// Pausing stops sound and resets the pause cursor; run() then draws the pause
					// menu from the next frame.
					if(isPagerPressed() || isPagerTouch()){
						if(isTouch){
							gImage.drawImage(iPauseSel, 0, 290, 0);
						}
						isPaused=true;
						sound.stopAll();
						idxPaused=0;
					}
					// Outcomes are set by the collision tests or the clock; the cursor resets for
					// the result popup.
					if(tako.state==2){
						//lose
						transisiState=2;
						xKursor=0;
						yKursor=0;
					} else if(tako.state==3){
						//win
						transisiState=3;
						xKursor=0;
						yKursor=0;
					}
					if(isTouch){
						// Dashed line at x 120, the border between the left and right touch
						// halves.
						gImage.drawImage(garis, 120, 0, 0);
					}
				} break;
				// Game over: RETRY (yKursor 0) rebuilds the same stage and BACK returns to stage
				// selection, both through step 4.
				case 2: {
					//lose game over
					tempY=drawAtas(new String[]{"GAME OVER"},70);
					i=0;
					while(i<60){
						gImage.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
						i++;
					}
					if(yKursor==0){
						takoKursor.setPos(39, tempY+10);
					} else {
						takoKursor.setPos(47, tempY+60);
					}
					takoKursor.act();
					title.drawStringCenter("RETRY", 120, tempY+25);
					title.drawStringCenter("BACK", 120, tempY+75);
					gImage.drawImage(iPopUpBawah, 5, tempY+116, 0);
					if(isUpPressed()){
						yKursor=0;
					} else if(isDownPressed()){
						yKursor=1;
					} else if(isFirePressed()||touchWin()){
						transisiState=4; //next transisi
					}
				} break;
				case 3:{
					//win level menu
					tempY=drawAtas(new String[]{"STAGE CLEARED"},70);
					i=0;
					while(i<60){
						gImage.drawImage(iPopUpTengah, 5, tempY+(i*2), 0);
						i++;
					}
					takoKursor.act();
					// inputLevel % 9 == 0 marks the last stage of a difficulty (9 or 18), which
					// offers only EPILOGUE.
					if(inputLevel%9==0){
						title.drawStringCenter("EPILOGUE", 120, tempY+50);
						takoKursor.setPos(26, tempY+35);
					} else { //story mode habis
						title.drawStringCenter("NEXT", 120, tempY+25);
						title.drawStringCenter("BACK", 120, tempY+75);
						if(yKursor==0){
							takoKursor.setPos(47, tempY+10);
						} else {
							takoKursor.setPos(47, tempY+60);
						}
					}
					
					gImage.drawImage(iPopUpBawah, 5, tempY+116, 0);
					if(inputLevel%9==0){
						//story mode habis
						if(isFirePressed()||touchEnd()){
							transisiState=5;
							// inputLevel-(tipe*9)-1 maps the played stage back to its 0..8 slot,
							// e.g. normal stage 13 gives 13-9-1 = 3. The larger balloon count and
							// the smaller time are kept.
							if(balonSave[inputLevel-(tipe*9)-1]<tako.nBaloon){
								balonSave[inputLevel-(tipe*9)-1]=tako.nBaloon;
							}
							if(timeSave[inputLevel-(tipe*9)-1]>timeElapsed){
								timeSave[inputLevel-(tipe*9)-1]=(int)timeElapsed;
							}
							saveData();
						}	
					} else {
						if(isUpPressed()){
							yKursor=0;
						} else if(isDownPressed()){
							yKursor=1;
						} else if(isFirePressed()||touchWin()){
							// Unlocks the next stage only when the cleared stage is the highest
							// unlocked one; e.g. normal stage 13 gives 13%9 = 4, so maxLevel 4
							// becomes 5.
							if(inputLevel%9==maxLevel){
								maxLevel++;
							}
							if(balonSave[inputLevel-(tipe*9)-1]<tako.nBaloon){
								balonSave[inputLevel-(tipe*9)-1]=tako.nBaloon;
							}
							if(timeSave[inputLevel-(tipe*9)-1]>timeElapsed){
								timeSave[inputLevel-(tipe*9)-1]=(int)timeElapsed;
							}
							saveData();
							// NEXT moves to the following stage; inputLevel already includes the
							// difficulty offset.
							if(yKursor==0){
								inputLevel++;
							}
							transisiState=4;
						 	//next transisi
						}
					}
				} break;
				// After the fade, every retry, next stage and return goes through the loading and
				// ad screens, with the real destination kept in tempState and tempTransisiState.
				// For a stage, prepareGame runs now, so play begins as soon as the ad is skipped.
				case 4: {
					if(drawDarkening()){
						state=-5;
						transisiState=0;
						if(yKursor==0){
							//lanjut atau ulang level
							prepareGame();
							tempState=4;
							tempTransisiState=0;
							opacityTransisi=255;
						} else {
							//back
							tempTransisiState=0;
							opacityTransisi=255;
							tempState=3;
							xKursor=0;
							yKursor=0;
							tako.state=0;
							sound.stopBGM();
							sound.playMenu();
						}
					}
				} break;
				case 5: {
					if(drawDarkening()){
						state=7;
						transisiState=0;
						opacityTransisi=255;
					}
				}break;
				} 
			} break;
			// Three story pages, each faded in, held until fire or a tap, and faded out; stage
			// selection comes after the third.
			case 5: {
				switch(idxStory){
				case 0: gImage.drawImage(story1, 0, 0, 0);break;
				case 1: gImage.drawImage(story2, 0, 0, 0);break;
				case 2: gImage.drawImage(story3, 0, 0, 0);break;
				}
				switch(transisiState){
				case 0: {
					if(drawLightening()){
						opacityTransisi=0;
						transisiState=1;
					}
				} break;
				case 1: {
					if(isFirePressed() || xReleased!=-1){
						transisiState++;
					}
				} break;
				case 2: {
					if(drawDarkening()){
						if(idxStory<2){
							transisiState=0;
							idxStory++;
						} else {
							xKursor=0;
							yKursor=0;
							transisiState=0;
							state=3;
						}
						opacityTransisi=255;
					}
				} break;
				}
			} break;
			// Ending scene. tako.state is forced to 4 every frame, and leaving routes through the
			// loading and ad screens to stage selection.
			case 7: {
				//ending
				tako.state=4;
				i=0;
				while(i<10){
					gImage.drawImage(iLangitItem, 0+(i*24), 0, 0);
					i++;
				}
				gImage.drawImage(iAwan1Item,-40, 50, 0);
				gImage.drawImage(iAwan2Item, 120, 0, 0);
				gImage.drawImage(iAwan3Item, 140, 0, 0);
				gImage.drawImage(iAwan2Item, 0, 220, 0);
				gImage.drawImage(iAwan3Item, 180, 80, 0);
				gImage.drawImage(iAwan2Item, 180, 240, 0);
				gImage.drawImage(iAwan1Item, 0, 120, 0);
				gImage.drawImage(iAwan3Item, 150, 160, 0);
				gImage.drawImage(iAwan2Item, 80, 200, 0);
				gImage.drawImage(iBulan, 46, 50, 0);
				gImage.drawImage(iPijekan, 100, 126, 0);
				tako.setPos(100, 86);
				tako.act();
				putihText.drawStringCenter("After a long journey, we've made", 120, 10);
				putihText.drawStringCenter("it to the top!! And now...", 120, 23);
				putihText.drawStringCenter("Tako reach the moon!!", 120, 150);
				putihText.drawStringCenter("Let's stay here for a while", 120, 170);
				putihText.drawStringCenter("and enjoy the view... ^^", 120, 183);
				putihText.drawStringCenter("See you again in another", 120, 203);
				putihText.drawStringCenter("pixel studio title soon!!", 120, 216);
				if(isTouch){
					putihText.drawStringCenter("Touch to go back.", 120, 295);
				} else {
					putihText.drawStringCenter("Press 5 to go back.", 120, 295);
				}
				title.drawStringCenter("-THE END-", 120, 246);
				switch(transisiState){
				case 0: {
					if(drawLightening()){
						transisiState=1;
						opacityTransisi=0;
					}
				} break;
				case 1: {
					if(isFirePressed() || xReleased!=-1){
						transisiState=2;
					}
				} break;
				case 2: {
					if(drawDarkening()){
						state=-5;
						transisiState=0;
						tempTransisiState=0;
						opacityTransisi=255;
						tempState=3;
						sound.stopBGM();
						sound.playMenu();
					}
				} break;
				}
			} break;
			}
			// The title font's clock advances once per normal frame and wraps after 10000.
			title.clock=(title.clock>10000)?0:title.clock+1;
			if(isRotated){
				// The 240x320 back buffer is turned a quarter turn for landscape screens, so the game
				// logic always works in portrait coordinates.
				gOutput.drawRegion(iImage, 0, 0, 240, 320, Sprite.TRANS_ROT90, 0, 0, 0);
			} else {
				gOutput.drawImage(iImage, 0, 0, 0);
			}
			}
			// Pushes the GameCanvas's off-screen buffer to the display.
			flushGraphics();
			
			// Releases and the release point last exactly one frame; anything not acted on is
			// dropped.
			released.removeAllElements();
			xReleased=-1;
			yReleased=-1;
			try {
				// About 60 ms plus drawing time per frame; the repeat pulses and the fades are
				// counted in these frames.
				Thread.sleep(60);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Rows are relative to tempY as left by drawAtasPause in this frame and match the widths of
	 * the four drawn labels; the tapped row becomes idxPaused.
	 */
	public boolean touchPause(){
		if(xReleased>=72 && xReleased<=168 && yReleased>=tempY+22 && yReleased<=tempY+42){
			idxPaused=0;
			return true;
		} else if(xReleased>=80 && xReleased<=160 && yReleased>=tempY+62 && yReleased<= tempY+82){
			idxPaused=1;
			return true;
		} else if(xReleased>=50 && xReleased<=210 && yReleased>=tempY+102 && yReleased<=tempY+122){
			idxPaused=2;
			return true;
		} else if(xReleased>=88 && xReleased<=152 && yReleased>=tempY+142 && yReleased<=tempY+162){
			idxPaused=3;
			return true;
		}
		return false;
	}
	
	/**
	 * Hit box of the EPILOGUE label, 50..70 px below the header.
	 */
	public boolean touchEnd(){
		if(xReleased>=56 && xReleased<=184 && yReleased>=tempY+50 && yReleased<=tempY+70){
			return true;
		}
		return false;
	}
	
	/**
	 * Upper row 25..45 and lower row 75..95 below the header, matching RETRY/NEXT and BACK; the
	 * tapped row also becomes yKursor.
	 */
	public boolean touchWin(){
		if(xReleased>=88 && xReleased<=152 && yReleased>=tempY+25 && yReleased<=tempY+45){
			yKursor=0;
			return true;
		} else if(xReleased>=88 && xReleased<=152 && yReleased>=tempY+75 && yReleased<=tempY+95){
			yKursor=1;
			return true;
		}
		return false;
	}

	/**
	 * Fixed menu backdrop: ten 24 px sky tiles fill the width, with the mountain and ground below.
	 */
	public void drawBg(){
		i=0;
		while(i<10){
			gImage.drawImage(iLangitBiru, 0+(i*24), 0, 0);
			i++;
		}
		gImage.drawImage(iGunungBiru, 0, 189, 0);
		gImage.drawImage(iTanahMain, 0, 309, 0);
	}
	
	/**
	 * Splits on any single character found in delimiter and drops empty tokens. So "a||b" gives
	 * {"a", "b"}, leading or trailing delimiters produce nothing, and an empty input gives an
	 * empty array.
	 */
	public static String[] split(String splitStr, String delimiter) {
	    StringBuffer token = new StringBuffer();
	    Vector tokens = new Vector();
	    // split
	    char[] chars = splitStr.toCharArray();
	    for (int i = 0; i < chars.length; i++) {
	      if (delimiter.indexOf(chars[i]) != -1) {
	        if (token.length() > 0) {
	          tokens.addElement(token.toString());
	          token.setLength(0);
	        }
	      }
	      else {
	        token.append(chars[i]);
	      }
	    }
	    // don't forget the "tail"...
	    if (token.length() > 0) {
	      tokens.addElement(token.toString());
	    }
	    // convert the vector into an array
	    String[] splitArray = new String[tokens.size()];
	    for (int i = 0; i < splitArray.length; i++) {
	      splitArray[i] = (String) tokens.elementAt(i);
	    }
	    return splitArray;
	  }
	
	/**
	 * Builds the current stage from inputLevel: picks its level string, theme images and moon
	 * start, resets the Tako and the counters, and creates one platform object per entry.
	 */
	public void prepareGame(){
		//story baru ada di level 9, 18,...
		//tipe -1 new, 0-easy, 1-normal, 2-hard
		if(inputLevel==1){
			// Level format: a header "count,total" followed by one "type,x,y" entry per platform,
			// with negative y above the first screen. Moving platforms (type 6) append
			// "step,start,end", e.g. "6,2,-375,2,0,100".
			level="60,3257|0,200,282|0,167,250|0,114,213|0,127,188|0,107,163|0,80,88|0,54,44|0,27,-12|0,14,-81|1,14,-150|0,34,-181|0,60,-200|0,94,-225|0,120,-306|0,94,-331|0,47,-387|0,107,-443|0,194,-518|0,107,-587|0,200,-631|0,180,-718|0,147,-768|0,107,-850|0,87,-918|0,127,-1031|0,174,-1068|0,120,-1118|0,80,-1143|0,34,-1218|1,34,-1281|0,107,-1306|0,114,-1368|0,174,-1393|0,200,-1500|0,167,-1568|0,87,-1643|0,140,-1693|0,60,-1743|0,100,-1787|0,174,-1818|0,160,-1875|0,107,-1906|0,47,-1950|1,100,-2012|0,14,-2062|0,127,-2131|0,174,-2225|0,200,-2262|0,160,-2331|0,107,-2381|0,47,-2450|0,14,-2506|0,60,-2575|0,127,-2643|0,174,-2712|0,200,-2737|0,147,-2762|0,80,-2850|0,147,-2893|10,114,-2937";
		} else if(inputLevel==2){
			level="60,3445|0,200,219|0,147,175|0,47,150|0,127,119|2,200,75|0,167,-18|0,200,-93|0,174,-150|0,100,-212|2,47,-250|0,47,-331|0,100,-375|0,127,-418|0,167,-487|0,184,-562|2,134,-656|1,134,-718|0,134,-756|0,114,-850|0,40,-900|0,0,-968|0,134,-1000|0,187,-1025|0,40,-1050|0,7,-1093|0,54,-1137|0,107,-1187|0,160,-1243|0,0,-1256|2,167,-1343|0,134,-1418|0,40,-1525|0,14,-1587|0,134,-1625|0,180,-1656|0,167,-1718|1,154,-1781|2,107,-1837|0,40,-1906|0,100,-2000|0,0,-2062|0,107,-2125|0,67,-2200|2,67,-2256|0,114,-2325|0,54,-2375|0,27,-2406|0,57,-2437|0,62,-2512|2,200,-2550|1,200,-2600|0,100,-2618|0,200,-2693|0,127,-2762|2,147,-2850|0,94,-2893|0,34,-2950|0,0,-3018|0,60,-3062|10,100,-3125";
		} else if(inputLevel==3){
			level="58,3538|0,134,250|0,80,213|0,174,150|0,200,113|0,160,100|0,100,57|0,67,-12|0,200,-62|0,14,-75|7,114,-125|0,14,-156|0,147,-206|0,200,-262|0,174,-306|7,114,-368|0,200,-418|2,114,-487|1,114,-550|7,114,-562|2,200,-593|0,200,-637|9,114,-718|0,154,-806|2,94,-837|0,174,-887|0,34,-993|0,100,-1031|2,167,-1068|2,14,-1137|0,127,-1243|1,127,-1306|2,35,-1343|0,80,-1381|0,35,-1468|2,80,-1543|9,94,-1575|0,147,-1681|0,200,-1762|0,160,-1837|0,107,-1887|2,127,-2025|0,167,-2075|0,200,-2131|1,200,-2200|0,160,-2268|7,114,-2343|0,167,-2381|0,200,-2450|0,34,-2531|0,134,-2631|0,94,-2700|0,40,-2750|0,127,-2843|0,174,-2887|0,200,-2950|0,160,-3031|0,114,-3125|10,114,-3218";
		} else if(inputLevel==4){
			level="50,3188|0,86,244|0,167,157|0,100,75|0,47,13|0,127,-56|0,14,-81|0,200,-162|0,147,-193|0,67,-250|0,47,-300|6,2,-375,2,0,100|6,52,-375,2,50,150|6,102,-375,2,100,200|0,47,-443|0,127,-512|0,147,-575|0,114,-650|0,174,-725|0,200,-825|0,160,-925|6,2,-1000,2,0,100|6,52,-1000,2,50,150|6,102,-1000,2,100,200|1,47,-1062|0,174,-1112|0,120,-1162|0,60,-1237|0,87,-1275|0,194,-1368|7,94,-1400|1,100,-1462|0,167,-1606|0,114,-1681|2,94,-1700|0,34,-1787|0,60,-1825|0,147,-1906|0,120,-2006|0,174,-2100|0,87,-2187|6,114,-2281,-2,0,200|6,114,-2368,-2,0,200|0,14,-2431|1,14,-2493|0,120,-2512|0,140,-2600|0,174,-2643|0,200,-2731|0,187,-2787|10,160,-2868";
		} else if(inputLevel==5){
			level="60,3257|0,107,250|0,180,219|0,100,163|0,47,63|0,27,-12|0,114,-100|0,34,-193|0,114,-193|3,186,-193|0,34,-287|0,114,-287|3,186,-287|3,34,-381|0,114,-381|0,186,-381|0,34,-475|3,114,-475|0,186,-475|0,34,-568|3,114,-568|2,186,-568|1,34,-631|0,114,-687|0,64,-781|0,0,-868|0,114,-931|0,47,-1012|0,174,-1062|3,120,-1150|0,47,-1187|0,94,-1256|3,174,-1287|0,174,-1337|0,114,-1412|9,174,-1443|0,114,-1512|0,174,-1600|0,34,-1668|0,200,-1725|0,160,-1781|3,200,-1843|1,174,-1906|0,174,-1981|3,200,-2043|3,40,-2075|2,107,-2118|0,174,-2137|0,94,-2181|0,54,-2206|0,7,-2262|6,1,-2312,2,0,80|6,134,-2312,2,120,200|0,180,-2406|0,100,-2468|0,50,-2593|0,107,-2656|2,127,-2725|0,140,-2812|1,140,-2875|10,114,-2937";
		} else if(inputLevel==6){
			level="67,3730|0,114,219|5,20,63|5,104,63|5,194,63|5,20,-93|5,104,-93|5,194,-93|5,20,-250|5,104,-250|5,194,-250|5,20,-406|5,104,-406|5,194,-406|5,20,-562|5,104,-562|5,194,-562|5,20,-718|5,104,-718|5,194,-718|5,20,-875|5,104,-875|5,194,-875|5,20,-1031|5,104,-1031|1,194,-1031|5,20,-1187|5,104,-1187|5,194,-1187|5,20,-1343|5,104,-1343|5,194,-1343|5,20,-1500|5,104,-1500|5,194,-1500|5,20,-1656|5,104,-1656|5,194,-1656|5,20,-1812|5,104,-1812|5,194,-1812|5,20,-1968|5,104,-1968|5,194,-1968|5,20,-2125|5,104,-2125|5,194,-2125|5,20,-2281|5,104,-2281|5,194,-2281|5,20,-2437|5,104,-2437|5,194,-2437|1,34,-2593|5,104,-2593|5,194,-2593|5,20,-2750|5,104,-2750|5,194,-2750|5,20,-2906|5,104,-2906|5,194,-2906|5,20,-3062|5,104,-3062|5,194,-3062|5,104,-3218|10,114,-3312|1,120,-3410";
		} else if(inputLevel==7){
			level="51,3395|0,114,219|0,14,161|0,80,57|0,114,-25|0,200,-25|0,114,-112|4,200,-112|1,200,-162|0,114,-231|0,4,-281|0,100,-343|3,200,-375|0,100,-412|0,130,-487|0,34,-600|0,94,-693|3,200,-756|4,0,-756|0,114,-850|3,200,-850|3,34,-925|0,114,-925|0,114,-975|5,114,-1062|5,114,-1218|5,114,-1375|5,167,-1531|5,60,-1625|5,167,-1750|4,60,-1781|7,60,-1887|1,167,-1937|0,134,-2000|0,100,-2062|0,47,-2093|4,200,-2171|0,114,-2187|2,200,-2262|0,147,-2343|2,80,-2387|0,127,-2468|0,154,-2512|0,200,-2631|3,200,-2700|0,127,-2756|0,47,-2825|0,14,-2868|0,200,-2950|0,167,-3025|1,14,-3031|10,114,-3075";
		} else if(inputLevel==8){
			level="60,3445|0,47,219|0,127,175|0,14,113|0,147,57|0,80,-6|0,134,-62|9,200,-156|0,120,-187|8,194,-287|0,34,-287|0,0,-406|0,50,-406|4,100,-406|8,150,-406|8,200,-406|3,0,-506|3,50,-506|8,100,-506|0,150,-506|0,200,-506|8,0,-606|8,50,-606|3,100,-606|0,150,-606|0,200,-606|0,10,-706|0,50,-768|0,100,-831|0,150,-893|0,200,-956|1,70,-1018|5,100,-1081|5,100,-1175|0,200,-1200|4,10,-1218|0,100,-1231|7,200,-1281|7,10,-1281|0,10,-1562|8,200,-1562|1,20,-1625|0,100,-1656|2,10,-1781|8,200,-1781|5,100,-1875|5,100,-2031|5,50,-2187|5,150,-2187|5,10,-2343|5,200,-2343|1,107,-2306|0,54,-2468|0,174,-2562|0,94,-2656|0,194,-2750|0,67,-2843|0,14,-2937|0,50,-3031|4,110,-3031|10,114,-3125";
		} else if(inputLevel==9){
			level="71,5570|0,45,250|0,200,194|0,7,125|0,185,57|0,77,0|0,32,-62|9,32,-187|0,32,-250|8,140,-287|0,200,-300|0,13,-468|0,61,-531|0,108,-593|8,156,-656|0,200,-718|0,13,-812|0,61,-875|0,108,-1031|3,156,-1093|0,200,-1156|0,165,-1250|2,102,-1343|0,175,-1437|0,108,-1531|0,197,-1656|3,197,-1718|1,197,-1718|2,13,-1781|2,156,-1781|0,108,-1906|2,156,-1968|1,162,-2000|5,61,-2062|5,156,-2062|5,61,-2218|5,156,-2218|5,108,-2218|5,13,-2375|5,200,-2375|5,108,-2375|5,200,-2531|5,108,-2531|5,13,-2531|5,108,-2687|5,13,-2687|5,200,-2687|5,61,-2812|5,108,-2968|5,156,-3125|5,200,-3281|0,200,-3437|0,156,-3437|0,108,-3437|6,108,-3562,3,0,200|6,108,-3687,3,0,200|6,108,-3812,3,0,200|6,108,-3937,3,0,200|6,108,-4062,3,0,200|6,108,-4187,3,0,200|0,108,-4312|1,153,-4406|0,156,-4437|0,38,-4531|0,140,-4625|0,200,-4718|0,165,-4812|0,108,-4906|7,0,-5000|7,200,-5000|4,200,-5187|10,108,-5250";
		} else if(inputLevel==10){
			level="60,3632|0,191,282|0,96,250|0,13,213|0,121,188|0,32,144|0,26,63|0,121,19|0,165,-75|0,89,-112|1,89,-181|0,191,-225|0,96,-262|0,172,-337|0,115,-362|0,89,-425|0,45,-493|0,102,-531|0,185,-625|0,102,-737|0,200,-775|0,172,-812|0,140,-900|0,102,-962|0,83,-1012|0,121,-1056|0,165,-1093|0,115,-1181|0,77,-1243|0,32,-1262|1,32,-1325|0,102,-1343|0,108,-1431|0,165,-1500|0,200,-1562|0,159,-1612|0,83,-1637|0,134,-1706|0,58,-1781|0,96,-1850|0,165,-1881|0,153,-1968|0,102,-1993|0,45,-2062|1,96,-2112|0,13,-2137|0,121,-2225|0,165,-2306|0,200,-2337|0,153,-2412|0,102,-2450|0,45,-2531|0,13,-2600|0,58,-2700|0,121,-2750|0,165,-2843|0,200,-2937|0,140,-3031|0,77,-3125|0,140,-3218|10,108,-3312";
		} else if(inputLevel==11){
			level="60,3476|0,200,219|0,140,175|0,45,150|0,121,119|2,191,75|0,159,-18|0,191,-93|0,165,-150|0,96,-212|2,45,-250|0,45,-331|0,96,-375|0,121,-418|0,45,-487|0,29,-562|2,77,-656|1,77,-718|2,77,-756|0,96,-850|0,165,-900|0,200,-968|0,102,-1000|0,51,-1025|0,165,-1050|2,197,-1093|0,153,-1137|0,102,-1187|0,51,-1243|0,200,-1256|2,45,-1343|0,77,-1418|0,165,-1525|0,191,-1587|0,77,-1625|0,32,-1656|2,45,-1718|1,58,-1781|2,102,-1837|0,165,-1906|0,108,-2000|0,200,-2062|0,102,-2125|0,140,-2200|2,140,-2256|0,96,-2325|0,153,-2375|0,102,-2406|0,54,-2437|0,59,-2512|2,200,-2550|1,200,-2600|0,96,-2618|0,200,-2693|0,121,-2762|0,140,-2850|2,89,-2893|0,32,-2950|2,96,-3018|0,165,-3062|10,108,-3156";
		} else if(inputLevel==12){
			level="58,3570|0,146,250|0,32,213|0,108,163|0,58,138|0,89,113|0,197,57|0,131,-12|0,89,-37|0,58,-56|7,38,-93|0,200,-156|0,108,-206|0,200,-262|0,108,-287|7,38,-331|0,200,-431|2,108,-450|1,108,-556|7,38,-587|2,200,-656|0,200,-706|9,38,-775|0,146,-806|2,89,-837|2,165,-950|0,32,-1025|0,96,-1075|2,159,-1143|2,13,-1212|0,121,-1256|1,121,-1337|2,33,-1412|0,175,-1506|0,33,-1593|2,172,-1668|9,200,-1700|0,45,-1787|0,96,-1825|0,178,-1900|0,32,-1950|2,140,-2006|2,108,-2075|1,108,-2131|2,32,-2200|7,32,-2268|0,32,-2343|0,159,-2381|0,200,-2450|0,32,-2531|2,127,-2631|2,197,-2700|2,102,-2750|2,178,-2850|2,197,-2893|2,121,-2950|2,13,-3056|0,108,-3125|10,108,-3250";
		} else if(inputLevel==13){
			level="44,3870|0,129,390|0,70,240|0,200,190|0,20,120|0,180,80|0,10,-40|6,170,-120,4,0,200|0,200,-160|0,20,-180|1,20,-280|0,190,-220|0,140,-270|0,200,-320|6,170,-390,4,0,200|0,20,-480|6,170,-590,-4,0,200|0,200,-620|6,170,-720,-4,0,200|0,20,-840|6,170,-920,4,0,200|0,200,-1030|9,200,-1150|0,20,-1240|0,95,-1320|0,170,-1480|0,145,-1620|0,110,-1710|2,200,-1830|2,20,-1920|1,20,-2010|0,140,-2120|2,200,-2240|0,13,-2360|0,180,-2480|2,200,-2520|6,200,-2650,-3,30,200|6,140,-2750,3,0,170|6,200,-2850,-3,30,200|6,140,-2950,3,0,170|6,200,-3050,-3,30,200|6,140,-3150,-3,0,170|7,170,-3270|1,150,-3400|10,170,-3550";
		} else if(inputLevel==14){
			level="60,3257|0,165,250|0,96,219|0,134,163|0,108,63|0,26,-12|0,108,-100|3,32,-193|0,108,-193|3,178,-193|0,32,-287|3,108,-287|3,178,-287|3,32,-381|0,108,-381|3,178,-381|3,32,-475|3,108,-475|0,178,-475|0,32,-568|3,108,-568|2,178,-568|1,32,-631|0,108,-687|0,61,-781|0,0,-868|0,108,-931|0,200,-1012|0,108,-1075|3,45,-1150|0,165,-1187|0,115,-1256|3,45,-1287|0,89,-1337|0,165,-1412|9,165,-1443|0,108,-1512|3,165,-1600|0,32,-1668|0,200,-1725|2,153,-1781|3,200,-1843|1,77,-1906|2,165,-1918|3,200,-2000|3,38,-2031|2,102,-2050|0,165,-2100|0,89,-2137|0,51,-2206|0,7,-2262|6,1,-2312,5,0,80|6,128,-2312,6,120,200|2,58,-2406|0,165,-2468|2,181,-2593|0,121,-2656|2,77,-2725|0,13,-2812|1,13,-2875|10,108,-2937";
		} else if(inputLevel==15){
			level="63,8007|0,13,219|0,200,219|5,0,63|5,191,63|0,13,-62|0,200,-62|5,0,-156|5,191,-156|0,13,-281|0,200,-281|5,0,-343|5,191,-343|1,19,-437|0,13,-500|0,200,-500|5,108,-625|5,77,-781|5,45,-937|5,13,-1093|5,45,-1250|5,77,-1406|5,108,-1562|5,140,-1718|5,172,-1875|5,200,-2031|5,172,-2187|5,140,-2343|5,108,-2500|5,77,-2656|5,45,-2812|5,13,-2968|5,45,-3125|5,77,-3281|5,108,-3437|5,140,-3593|5,172,-3750|5,200,-3906|5,172,-4062|5,140,-4218|5,108,-4375|5,77,-4531|5,45,-4687|5,13,-4843|5,45,-5000|5,77,-5156|5,108,-5312|5,140,-5468|5,200,-5625|5,140,-5781|5,108,-5937|5,77,-6093|5,45,-6250|5,13,-6406|5,13,-6562|1,32,-6625|5,45,-6718|5,77,-6875|5,108,-7031|5,108,-7187|5,108,-7343|5,108,-7500|10,108,-7562|1,108,-7687";
		} else if(inputLevel==16){
			level="51,3395|0,108,219|0,13,161|0,200,57|0,200,-56|0,108,-56|0,108,-156|4,200,-156|1,200,-218|0,108,-268|0,4,-362|0,200,-372|3,200,-375|3,96,-412|0,124,-487|0,32,-600|0,108,-693|3,200,-800|4,0,-800|4,108,-912|3,200,-912|3,32,-1025|0,108,-1025|0,108,-1093|5,108,-1187|5,108,-1312|5,108,-1437|5,159,-1562|5,58,-1562|5,159,-1750|4,58,-1781|7,58,-1887|1,159,-1937|0,127,-2000|0,96,-2062|2,45,-2093|4,200,-2171|4,108,-2187|2,200,-2262|0,140,-2343|2,77,-2387|3,121,-2468|0,146,-2512|2,200,-2631|3,200,-2700|0,121,-2756|2,45,-2825|0,13,-2868|0,200,-2950|0,159,-3025|1,13,-3031|10,108,-3075";
		} else if(inputLevel==17){
			level="60,3445|0,45,219|0,121,175|0,13,113|0,140,57|0,77,-6|0,127,-62|7,191,-156|0,115,-187|8,185,-287|0,32,-287|0,13,-406|0,61,-406|4,108,-406|8,156,-406|8,200,-406|3,13,-506|8,61,-506|8,108,-506|0,156,-506|0,200,-506|3,13,-606|3,61,-606|8,108,-606|0,156,-606|0,200,-606|8,13,-706|4,61,-706|0,108,-706|0,156,-706|3,200,-706|1,67,-768|0,108,-831|5,108,-987|0,200,-1125|4,13,-1125|0,108,-1231|7,200,-1281|7,13,-1281|0,13,-1562|8,200,-1562|1,19,-1625|0,108,-1656|2,13,-1781|8,200,-1781|5,108,-1875|5,108,-2031|5,61,-2187|5,156,-2187|5,13,-2343|5,200,-2343|1,102,-2406|0,51,-2468|0,165,-2562|0,89,-2656|0,185,-2750|0,64,-2843|0,13,-2937|3,48,-3031|4,105,-3031|10,108,-3125";
		} else if(inputLevel==18){
			level="91,7445|0,45,250|0,200,194|0,7,125|0,185,57|0,77,0|0,32,-62|9,32,-187|0,32,-250|8,140,-287|0,200,-300|0,13,-531|0,61,-593|0,108,-656|8,156,-718|0,200,-812|0,13,-937|2,61,-1062|2,108,-1156|3,156,-1218|0,200,-1281|0,13,-1375|2,102,-1468|0,175,-1562|0,13,-1656|2,197,-1656|3,197,-1750|1,197,-1718|2,13,-1781|2,156,-1781|2,108,-1906|5,108,-2031|5,61,-2187|5,156,-2187|5,13,-2343|5,200,-2343|5,61,-2500|5,156,-2500|5,108,-2656|5,61,-2812|5,156,-2812|5,13,-2968|5,200,-2968|5,61,-3125|5,156,-3125|5,108,-3281|5,61,-3437|5,156,-3437|5,13,-3593|5,200,-3593|5,61,-3750|2,156,-3750|1,162,-3812|5,61,-3906|5,156,-3906|5,61,-4062|5,156,-4062|5,108,-4062|5,13,-4218|5,200,-4218|5,108,-4218|5,200,-4375|5,108,-4375|5,13,-4375|5,108,-4531|5,13,-4531|4,200,-4531|5,61,-4687|5,108,-4843|5,156,-5000|5,200,-5156|0,200,-5312|0,156,-5312|0,108,-5312|6,108,-5437,3,0,200|6,108,-5562,3,0,200|6,108,-5687,3,0,200|6,108,-5812,3,0,200|6,108,-5937,3,0,200|6,108,-6062,3,0,200|0,108,-6187|1,153,-6281|0,156,-6312|0,38,-6406|0,140,-6500|0,200,-6593|0,26,-6687|0,108,-6781|7,0,-6875|7,200,-6875|4,200,-7062|10,108,-7125";
		}
		// The moon is only drawn on stages 9 and 18, so only they set its start position.
		if(inputLevel==9){
			yBulan=4734-10132;
		} else if(inputLevel==18){
			yBulan=2859-10132;
		}
		// Theme by stage within the difficulty: 1..3 use the iGunungBiru set, 4..6 the iGunungOren
		// set and 7..9 the iGunungItem set. For example, normal stage 14 is 14-9 = 5, the second
		// set.
		if(inputLevel-(tipe*9)<4){
			iGunung=iGunungBiru;
			iLangit=iLangitBiru;
			awan1=iAwan1Biru;
			awan2=iAwan2Biru;
			awan3=iAwan3Biru;
		} else if(inputLevel-(tipe*9)<7){
			iGunung=iGunungOren;
			iLangit=iLangitOren;
			awan1=iAwan1Oren;
			awan2=iAwan2Oren;
			awan3=iAwan3Oren;
		} else if(inputLevel-(tipe*9)<10){
			iGunung=iGunungItem;
			iLangit=iLangitItem;
			awan1=iAwan1Item;
			awan2=iAwan2Item;
			awan3=iAwan3Item;
		}
		// Everything a retry must undo is reset here, since the same Tako object is reused between
		// stages.
		cFly=0;
		timeElapsed=0;
		timePaused=0;
		tako.cPowerUp=0;
		nLewat=0;
		tako.nBaloon=0;
		tako.yTempuh=0;
		tako.curSpeed=0;
		tako.vx=0;
		tako.isFalling=false;
		tako.dBg=0;
		yGunung=200;
		yTanah=309;
		// The six cloud rows start from low on the screen to above it and move down with the
		// scroll.
		posAwan[0]=170;
		posAwan[1]=120;
		posAwan[2]=40;
		posAwan[3]=-90;
		posAwan[4]=-150;
		posAwan[5]=-200;
		tako.state=1;
		tako.isLeft=false;
		tako.isRight=false;
		// The start is 40 px above the ground top at y 309, the same offset a landing snaps to.
		tako.setPos(100, 269);
		// Splitting on '|' gives the header at index 0 and the platform entries after it.
		setPijekan=split(level,"|");
		dataAwal=split(setPijekan[0],",");
		// Level 1's header "60,3257" gives 60 platforms and a total of 3257. The loop reads entry
		// i+1 for platform i, so the count must not exceed the number of entries after the header.
		nPijekan=Integer.parseInt(dataAwal[0]);
		jarakTotal=Integer.parseInt(dataAwal[1]);
		platform=new Pijekan[nPijekan];
		i=0;
		while(i<nPijekan){
			posPijek=split(setPijekan[i+1],",");
			//0=biasa, 1=balon, 2-retak, 3=duri atas, 4=duri bawah, 5=fly, 6=geser, 7=bounce, 8=duri atas bawah, 9=power up, 10=finish
			if(Integer.parseInt(posPijek[0])==1){
				platform[i]= new Balon(gImage);
			} else if(Integer.parseInt(posPijek[0])==2){
				platform[i]= new Retak(gImage);
			} else if(Integer.parseInt(posPijek[0])==3){
				platform[i]= new PijekDuriAtas(gImage);
			} else if(Integer.parseInt(posPijek[0])==4){
				platform[i]= new PijekDuriBawah(gImage);
			} else if(Integer.parseInt(posPijek[0])==5){
				platform[i]= new Fly(gImage);
			} else if(Integer.parseInt(posPijek[0])==6){
				// Type 6 entries carry three more fields: the step, start and end of the movement.
				vx=Integer.parseInt(posPijek[3]);
				awal=Integer.parseInt(posPijek[4]);
				akhir=Integer.parseInt(posPijek[5]);
				platform[i]= new Geser(gImage,vx,awal,akhir);
			} else if(Integer.parseInt(posPijek[0])==7){
				platform[i]= new Per(gImage);
			} else if(Integer.parseInt(posPijek[0])==8){
				platform[i]= new PijekDuriAtasBawah(gImage);
			} else if(Integer.parseInt(posPijek[0])==9){
				platform[i]= new PowerUp(gImage);
			} else if(Integer.parseInt(posPijek[0])==10){
				platform[i]= new Finish(gImage);
			} else {
				platform[i]=new Pijekan(gImage);
			}
			// The type code is also stored on the object, since drawPijekan and the collision
			// tests branch on tipe rather than on the class.
			platform[i].tipe= Integer.parseInt(posPijek[0]);
			xPijekan=Integer.parseInt(posPijek[1]);
			yPijekan=Integer.parseInt(posPijek[2]);
			platform[i].setPijek(xPijekan, yPijekan);
			i++;
		}
	}
	
	/**
	 * Starts the frame loop; later calls while it runs do nothing.
	 */
	public void start(){
		if(!t.isAlive()) t.start();
	}
	
	/**
	 * Draws platforms from nLewat on, stopping at the first whose jarak is more than 1500 beyond
	 * tako.yTempuh, so entries are expected in increasing jarak order. Unavailable platforms are
	 * not drawn but still bound the walk.
	 */
	public void drawPijekan(){
		i=nLewat;
		while(i<nPijekan && platform[i].jarak<=tako.yTempuh+1500){
			// nLewat advances to the last platform more than 200 below the Tako's progress, which
			// shrinks the range the draw and collision loops start from.
			if(tako.yTempuh-200>platform[i].jarak){
				nLewat=i;
			}
			if(platform[i].available){
		if(platform[i].tipe==0){
			gImage.drawImage(iPijekan, platform[i].x, platform[i].y, 0);
		} else if(platform[i].tipe==1){
			if(platform[i].addEfek){
				playEfekBalon(i);
			} else {
				gImage.drawImage(iBalon, platform[i].x, platform[i].y, 0);
			}
		} else if(platform[i].tipe==2){
			// A cracked platform that was stepped on plays idxRetak frames 1, 1, 2, 2, 3 as cRetak
			// runs 0..4, and disappears when cRetak reaches 5.
			if(platform[i].diinjek){
				sRetak.setFrame(idxRetak[platform[i].cRetak]);
				platform[i].cRetak++;
				sRetak.setRefPixelPosition(platform[i].x, platform[i].y);
				sRetak.paint(gImage);
				if(platform[i].cRetak==5){
					platform[i].available=false;
				}
			} else {
				sRetak.setFrame(0);
				sRetak.setRefPixelPosition(platform[i].x, platform[i].y);
				sRetak.paint(gImage);
			}
		} else if(platform[i].tipe==3){
			gImage.drawImage(iDuriA, platform[i].x, platform[i].y, 0);
		} else if(platform[i].tipe==4){
			gImage.drawImage(iDuriB, platform[i].x, platform[i].y, 0);
		} else if(platform[i].tipe==5){
			// All fly platforms use the shared cFly index, which advances once per call at the
			// end.
			sFly.setRefPixelPosition(platform[i].x, platform[i].y);
			sFly.setFrame(idxFly[cFly]);
			sFly.paint(gImage);
		} else if(platform[i].tipe==6){
			gImage.drawImage(iPijekan, platform[i].x, platform[i].y, 0);
			// Moving platforms are drawn at their current place, then act() is called on them
			// after drawing.
			platform[i].act();
		} else if(platform[i].tipe==7){
			sJump.setRefPixelPosition(platform[i].x, platform[i].y);
			// The spring shows its pressed frame for exactly one frame after a landing, then
			// clears the flag.
			if(platform[i].diinjek){
				sJump.setFrame(1);
				sJump.paint(gImage);
				platform[i].diinjek=false;
			} else {
				sJump.setFrame(0);
				sJump.paint(gImage);
			}
		} else if(platform[i].tipe==8){
			gImage.drawImage(iDuriAB, platform[i].x, platform[i].y, 0);
		} else if(platform[i].tipe==9){
			gImage.drawImage(iPowerUp, platform[i].x, platform[i].y, 0);
		} else if(platform[i].tipe==10){
			// The finish is a normal platform with the flag drawn 45 px above it.
			gImage.drawImage(iPijekan, platform[i].x, platform[i].y, 0);
			gImage.drawImage(iBendera, platform[i].x+4, platform[i].y-45, 0);
		}
		}
		i++;
		}
		cFly++;
		if(cFly>5){
			cFly=0;
		}
	}
	
	/**
	 * Rows 15..35, 45..65 and 75..95 below the popup header match EASY, NORMAL and HARD; the
	 * tapped row becomes idxMode.
	 */
	public boolean touchDiff(){
		if(xReleased>=88 && xReleased<=152 && yReleased>=tempY+15 && yReleased<=tempY+35){
			idxMode=0;
			return true;
		} else if(xReleased>=80 && xReleased<=160 && yReleased>=tempY+45 && yReleased<=tempY+65){
			idxMode=1;
			return true;
		} else if(xReleased>=88 && xReleased<=152 && yReleased>=tempY+75 && yReleased<=tempY+95){
			idxMode=2;
			return true;
		}
		return false;
	}
	
	/**
	 * Box hit areas are 45x45 from the corner of each drawn box and apply only to unlocked stages;
	 * the BACK area is tested against the held touch position.
	 */
	public boolean touchLevel(){
		i=0;
		while(i<3){
			j=0;
			while(j<3){
				if(i*3+(j+1)<=maxLevel && xReleased>=(j*55)+63 && xReleased<=(j*55)+108 &&yReleased>=(i*85)+45 && yReleased<=(i*85)+90){
					yKursor=i;
					xKursor=j;
					return true;
				}
				j++;
			}
			i++;
		}
		if(xPressed>=85 && xPressed<=200 && yPressed>=267 && yPressed<=307){
			yKursor=3;
			return true;
		}
		return false;
	}
	
	/**
	 * Rows are 20 px tall, start at y 122 and are 30 px apart, matching the drawn menu; the
	 * CONTINUE row answers only while it is shown.
	 */
	public boolean touchMenu(){
		if(xReleased>=56 && xReleased<=184 && yReleased>=122 && yReleased<=142){
			idxKursor=0;
			return true;
		} else if(adaSave && tipe!=-1 && xReleased>=56 && xReleased<=184 && yReleased>=152 && yReleased<=172){
			idxKursor=1;
			return true;
		} else if(xReleased>=64 && xReleased<=176 && yReleased>=182 && yReleased<=202){
			idxKursor=2;
			return true;
		} else if(xReleased>=88 && xReleased<=152 && yReleased>=212 && yReleased<=232){
			idxKursor=3;
			return true;
		} else if(xReleased>=80 && xReleased<=160 && yReleased>=242 && yReleased<=262){
			idxKursor=4;
			return true;
		} else if(xReleased>=88 && xReleased<=152 && yReleased>=272 && yReleased<=292){
			idxKursor=5;
			return true;
		}
		return false;
	}
	
	/**
	 * Draws help page idxHelp shifted down by plusY, then the footer: navigation hints in the main
	 * menu (state 2), or the PLAY and CANCEL labels in the stage popup.
	 */
	public void drawHelp(){
		switch(idxHelp){
		case 0: {
			//jalan
			if(isTouch){
				tako.setPos(60,tempY+30+plusY);
				tako.act();
				gImage.setColor(0xF26C4F);
				gImage.fillRect(130, tempY+24+plusY, 30, 47);
				gImage.setColor(0x7ACCC8);
				gImage.fillRect(160, tempY+24+plusY, 30, 47);
				title.drawStringCenter("A", 145, tempY+40+plusY);
				title.drawStringCenter("B", 175, tempY+40+plusY);
				putihText.drawStringCenter("Help tako reach the highest rock.", 120, tempY+80+plusY);
				putihText.drawStringCenter("Controls:", 120, tempY+93+plusY);
				putihText.drawStringCenter("Touch area A to move left", 120, tempY+106+plusY);
				putihText.drawStringCenter("Touch area B to move right.", 120, tempY+119+plusY);
				putihText.drawStringCenter("Touch pause to pause game.", 120, tempY+132+plusY);
				putihText.drawStringCenter("If tako moves too far to right,", 120, tempY+145+plusY);
				putihText.drawStringCenter("tako will show up from the left.", 120, tempY+158+plusY);
				putihText.drawStringCenter("(vice versa)", 120, tempY+171+plusY);
			} else {
				tako.setPos(100,tempY+30+plusY);
				tako.act();
				putihText.drawStringCenter("Help tako reach the highest rock.", 120, tempY+80+plusY);
				putihText.drawStringCenter("Controls:", 120, tempY+93+plusY);
				putihText.drawStringCenter("Press left or 4 to move left.", 120, tempY+106+plusY);
				putihText.drawStringCenter("Press right or 6 to move right.", 120, tempY+119+plusY);
				putihText.drawStringCenter("Press # to pause game.", 120, tempY+132+plusY);
				putihText.drawStringCenter("If tako moves too far to right,", 120, tempY+145+plusY);
				putihText.drawStringCenter("tako will show up from the left.", 120, tempY+158+plusY);
				putihText.drawStringCenter("(vice versa)", 120, tempY+171+plusY);
			}
		} break;
		case 1: {
			//retak
			sRetak.setPosition(100, tempY+50+plusY);
			// nextFrame cycles through every frame of the strip, independently of the idxRetak
			// sequence used in play.
			sRetak.nextFrame();
			sRetak.paint(gImage);
			putihText.drawStringCenter("Watch out!!", 120, tempY+90+plusY);
			putihText.drawStringCenter("Some rocks are cracked.", 120, tempY+103+plusY);
			putihText.drawStringCenter("If tako step on it,", 120, tempY+116+plusY);
			putihText.drawStringCenter("it will immediatelly", 120, tempY+129+plusY);
			putihText.drawStringCenter("be shatered.", 120, tempY+142+plusY);
		} break;
		case 2: {
			//super jump
			sJump.setPosition(60, tempY+60+plusY);
			sJump.nextFrame();
			sJump.paint(gImage);
			gImage.drawImage(iPowerUp, 120, tempY+60+plusY, 0);
			putihText.drawStringCenter("Step on the elastic rocks", 120, tempY+90+plusY);
			putihText.drawStringCenter("or get \"+UP!\" item", 120, tempY+103+plusY);
			putihText.drawStringCenter("to make tako jump", 120, tempY+116+plusY);
			putihText.drawStringCenter("higher", 120, tempY+129+plusY);
		} break;
		case 3: {
			//pijekan bergerak
			gImage.drawImage(iPijekan, xPijekHelp, tempY+80+plusY, 0);
			putihText.drawStringCenter("The rocks are rocking!", 120, tempY+100+plusY);
			putihText.drawStringCenter("Be careful, don't let", 120, tempY+113+plusY);
			putihText.drawStringCenter("tako fell down.", 120, tempY+126+plusY);
			// Bounces around the range 30..170: the direction flips once x leaves that range, then
			// x moves 5 px.
			if(xPijekHelp>170 || xPijekHelp<30){
				vHelp*=-1;
			}
			xPijekHelp+=vHelp;
		} break;
		case 4: {
			//duriA
			gImage.drawImage(iDuriA, 100, tempY+80+plusY, 0);
			putihText.drawStringCenter("It's hurt!", 120, tempY+110+plusY);
			putihText.drawStringCenter("Don't touch it!", 120, tempY+123+plusY);
		} break;
		case 5: {
			//fly
			sFly.setPosition(100, tempY+70+plusY);
			sFly.nextFrame();
			sFly.paint(gImage);
			putihText.drawStringCenter("Fly!!", 120, tempY+100+plusY);
			putihText.drawStringCenter("touch the wing and fly!!", 120, tempY+113+plusY);
			putihText.drawStringCenter("(for a while :P)", 120, tempY+126+plusY);
		} break;
		case 6: {
			//duriB
			gImage.drawImage(iDuriB, 100, tempY+70+plusY, 0);
			putihText.drawStringCenter("Ouch!", 120, tempY+110+plusY);
			putihText.drawStringCenter("It's also hurt!!", 120, tempY+123+plusY);
		} break;
		case 7: {
			//duriAB
			gImage.drawImage(iDuriAB, 100, tempY+70+plusY, 0);
			putihText.drawStringCenter("...", 120, tempY+110+plusY);
			putihText.drawStringCenter("It'll be really hurt...", 120, tempY+123+plusY);
		} break;
		case 8: {
			//jalan lanjutan
			if(isTouch){
				tako.setPos(60,tempY+30+plusY);
				tako.act();
				gImage.setColor(0xF26C4F);
				gImage.fillRect(130, tempY+24+plusY, 30, 47);
				gImage.setColor(0x7ACCC8);
				gImage.fillRect(160, tempY+24+plusY, 30, 47);
				title.drawStringCenter("A", 145, tempY+40+plusY);
				title.drawStringCenter("B", 175, tempY+40+plusY);
				putihText.drawStringCenter("This is the last stage!", 120, tempY+80+plusY);
				putihText.drawStringCenter("Be careful and good luck!", 120, tempY+93+plusY);
				putihText.drawStringCenter("Just to remind you,", 120, tempY+106+plusY);
				putihText.drawStringCenter("Touch A to move left.", 120, tempY+119+plusY);
				putihText.drawStringCenter("Touch B to move right.", 120, tempY+132+plusY);
				putihText.drawStringCenter("If tako moves too far to right,", 120, tempY+145+plusY);
				putihText.drawStringCenter("tako will show up from the left.", 120, tempY+158+plusY);
				putihText.drawStringCenter("(vice versa)", 120, tempY+171+plusY);
			} else {
				tako.setPos(100,tempY+30+plusY);
				tako.act();
				putihText.drawStringCenter("This is the last stage!", 120, tempY+80+plusY);
				putihText.drawStringCenter("Be careful and good luck!", 120, tempY+93+plusY);
				putihText.drawStringCenter("Just to remind you,", 120, tempY+106+plusY);
				putihText.drawStringCenter("Press left or 4 to move left.", 120, tempY+119+plusY);
				putihText.drawStringCenter("Press right or 6 to move right.", 120, tempY+132+plusY);
				putihText.drawStringCenter("If tako moves too far to right,", 120, tempY+145+plusY);
				putihText.drawStringCenter("tako will show up from the left.", 120, tempY+158+plusY);
				putihText.drawStringCenter("(vice versa)", 120, tempY+171+plusY);
			}
		}
		}
		// The footer depends on state: state 2 is the main-menu help, and any other caller is the
		// stage popup.
		if(state==2){
			if(isTouch){
				putihText.drawStringCenter("Slide to change tutorial.", 120, 262);
				putihText.drawStringCenter("Touch to go back.", 120, 288);
			} else {
				putihText.drawStringCenter("Press left or right to", 120, 262);
				putihText.drawStringCenter("change tutorial.", 120, 275);
				putihText.drawStringCenter("Press 5 to go back.", 120, 288);
			}
		} else {
			putihText.drawStringCenter("PLAY", 78, 262);
			putihText.drawStringCenter("CANCEL", 183, 262);
		}
	}
	
	/**
	 * Hit areas of the PLAY and CANCEL labels at y 262..282; the tapped one also becomes
	 * selectYesNo.
	 */
	public boolean touchBox(){
		if(xReleased>=60 && xReleased<=96 && yReleased>=262 && yReleased<=282){
			selectYesNo=true;
			return true;
		} else if(xReleased>=156 && xReleased<=210 && yReleased>=262 && yReleased<=282){
			selectYesNo=false;
			return true;
		}
		return false;
	}
	
	/**
	 * Upward collision test like cekHitUp, but over every platform from index 0 with no distance
	 * window and without balloon checks.
	 */
	public void cekUpEndless(){
		tako.cekHitUp=false;
		i=0;
		while(i<nPijekan && !tako.cekHitUp){
			if(platform[i].tipe==4 ||platform[i].tipe==5 || platform[i].tipe==8){
				if(platform[i].available){
				if((tako.xTako+30>=platform[i].x && tako.xTako<=platform[i].x+30
					|| tako.xTako-210>=platform[i].x && tako.xTako-240<=platform[i].x+30
					|| tako.xTako+270>=platform[i].x && tako.xTako+240<=platform[i].x+30)
					&& tako.yTako>=platform[i].y-40 && tako.yTako<=platform[i].y){
					if(platform[i].tipe==4 && tako.yTako>=platform[i].y-30){ //duri bawah
						platform[i].diinjek();
						tako.state=2; //lose
						tako.cekHitUp=true;
					} else if(platform[i].tipe==5){ //fly
						tako.cekHitUp=true;
						platform[i].diinjek();
						tako.curSpeed=platform[i].speed;
					} else if(platform[i].tipe==8 && tako.yTako>=platform[i].y-30){ //duri bawah && atas
						platform[i].diinjek();
						tako.state=2; //lose
						tako.cekHitUp=true;
					}
					if(tako.yTempuh<platform[i].jarak){
						tako.yTempuh=platform[i].jarak;
					}
				}
				}
			} else if(platform[i].tipe==9){ //powerup
				cekHitPowerUp();
			}
			i++;
		}
	}
	
	/**
	 * Upward test while rising. It scans from nLewat within 1500 of progress, and only spikes
	 * below (4), two-sided spikes (8) and fly pickups (5) react, along with the balloon and
	 * power-up pickups; the first hit ends the scan.
	 */
	public void cekHitUp(){
		tako.cekHitUp=false;
		i=nLewat;
		while(i<nPijekan && !tako.cekHitUp && platform[i].jarak<=tako.yTempuh+1500){
			if(platform[i].tipe==4 || platform[i].tipe==5 || platform[i].tipe==8){
				if(platform[i].available){
				// Horizontal overlap of the Tako's 30 px span with the platform's, also shifted by
				// 240 either way to catch overlaps across the wrap edge. For example, xTako 230
				// and a platform at x 0 fail the first range but pass the second (20 >= 0 and -10
				// <= 30).
				if((tako.xTako+30>=platform[i].x && tako.xTako<=platform[i].x+30
					|| tako.xTako-210>=platform[i].x && tako.xTako-240<=platform[i].x+30
					|| tako.xTako+270>=platform[i].x && tako.xTako+240<=platform[i].x+30)
					&& tako.yTako>=platform[i].y-40 && tako.yTako<=platform[i].y){
					// Hitting spikes from below loses only when the Tako's top is within 30 px
					// above the platform's y, a narrower band than the 40 px overlap.
					if(platform[i].tipe==4 && tako.yTako>=platform[i].y-30){ //duri bawah
						platform[i].diinjek();
						tako.state=2; //lose
						tako.cekHitUp=true;
					} else if(platform[i].tipe==5){ //fly
						tako.cekHitUp=true;
						platform[i].diinjek();
						// A fly pickup replaces the Tako's speed with the platform's speed.
						tako.curSpeed=platform[i].speed;
					} else if(platform[i].tipe==8 && tako.yTako>=platform[i].y-30){ //duri bawah && atas
						platform[i].diinjek();
						tako.state=2; //lose
						tako.cekHitUp=true;
					}
					// Progress only grows: yTempuh takes the platform's jarak if that is higher.
					if(tako.yTempuh<platform[i].jarak){
						tako.yTempuh=platform[i].jarak;
					}
				}
				}
			} else if(platform[i].tipe==1){ //balon
				cekHitBalon();
			} else if(platform[i].tipe==9){ //powerup
				cekHitPowerUp();
			}
			i++;
		}
	}
	
	/**
	 * Landing test like cekHit, but over all platforms from index 0, with no finish case and no
	 * balloon pickups.
	 */
	public void cekEndless(){
		tako.cekHit=false;
		i=0;
		while(i<nPijekan && !tako.cekHit){
			if(platform[i].tipe==1 || platform[i].tipe==9){ 
				if(platform[i].tipe==9){
				cekHitPowerUp();
				}
			} else {
			if(platform[i].available){
			if((tako.xTako+30>=platform[i].x && tako.xTako<=platform[i].x+30
				|| tako.xTako-210>=platform[i].x && tako.xTako-240<=platform[i].x+30
				|| tako.xTako+270>=platform[i].x && tako.xTako+240<=platform[i].x+30)
				&& tako.yTako>=platform[i].y-40 && tako.yTako+10<=platform[i].y){ //dicek berdasarkan bawah
				if(tako.curSpeed>=8){ //harus jatoh ke bawah
					if(platform[i].tipe==3){ //duri atas
						platform[i].diinjek();
						tako.state=2; //lose
						tako.cekHit=true;
						tako.yTako=platform[i].y-30;
						return;
					} else if(platform[i].tipe==8){ //duri bawah && atas
						platform[i].diinjek();
						tako.state=2; //lose
						tako.cekHit=true;
						tako.yTako=platform[i].y-30;
						return;
					}
					tako.yTako=platform[i].y-40;
					tako.cekHit=true;
					platform[i].diinjek();
					tako.curSpeed=platform[i].speed;
					if(tako.cPowerUp>0){
						if(tako.curSpeed==33){
							tako.curSpeed=55;
						} else {
							tako.curSpeed=33;
						}
						tako.cPowerUp--;
					}
					if(tako.yTempuh<platform[i].jarak){
						tako.yTempuh=platform[i].jarak;
					}
				}
			}
			}
			}
			i++;
		}
	}
	
	/**
	 * Landing test while falling. The Tako's top must be 10 to 40 px above a platform's y, and it
	 * is then snapped to y-40 so it stands on top. Balloons and power-ups are handed to their own
	 * tests with i still pointing at them.
	 */
	public void cekHit(){
		tako.cekHit=false;
		i=nLewat;
		while(i<nPijekan && !tako.cekHit && platform[i].jarak<=tako.yTempuh+1500){
			if(platform[i].tipe==1 || platform[i].tipe==9){ 
				if(platform[i].tipe==1){
					cekHitBalon();
				} else {
					cekHitPowerUp();
				}
			} else {
			if(platform[i].available){
			if((tako.xTako+30>=platform[i].x && tako.xTako<=platform[i].x+30
				|| tako.xTako-210>=platform[i].x && tako.xTako-240<=platform[i].x+30
				|| tako.xTako+270>=platform[i].x && tako.xTako+240<=platform[i].x+30)
				&& tako.yTako>=platform[i].y-40 && tako.yTako+10<=platform[i].y){ //dicek berdasarkan bawah
				// Below a curSpeed of 8, nothing lands or hurts, whatever the overlap.
				if(tako.curSpeed>=8){ //harus jatoh ke bawah
					// Spikes on top lose the stage and leave the Tako 30 px above the platform;
					// the return skips the power-up and progress updates.
					if(platform[i].tipe==3){ //duri atas
						platform[i].diinjek();
						tako.state=2; //lose
						tako.cekHit=true;
						tako.yTako=platform[i].y-30;
						return;
					} else if(platform[i].tipe==8){ //duri bawah && atas
						platform[i].diinjek();
						tako.state=2; //lose
						tako.cekHit=true;
						tako.yTako=platform[i].y-30;
						return;
					} else if(platform[i].tipe==10){
						platform[i].diinjek();
						tako.state=3; //win
						tako.cekHit=true;
						tako.yTako=platform[i].y-40;
					} else {
						tako.yTako=platform[i].y-40;
						tako.cekHit=true;
						platform[i].diinjek();
						tako.curSpeed=platform[i].speed;
					}
					// While power-ups remain, each landing's speed becomes 55 if the platform gave
					// 33, and 33 otherwise, using one charge. A pickup gives 5 charges, so five
					// boosted bounces.
					if(tako.cPowerUp>0){
						if(tako.curSpeed==33){
							tako.curSpeed=55;
						} else {
							tako.curSpeed=33;
						}
						tako.cPowerUp--;
					}
					if(tako.yTempuh<platform[i].jarak){
						tako.yTempuh=platform[i].jarak;
					}
				}
			}
			}
			}
			i++;
		}
	}
	
	/**
	 * Reads the field i set by the calling loop and tests a 40 px wide Tako box against the 30x22
	 * item, with the same 240 px wrap ranges. A pickup sets progress to the item's jarak, gives 5
	 * charges and removes the item.
	 */
	public void cekHitPowerUp(){
		if(platform[i].available){
		if((tako.xTako+40>=platform[i].x && tako.xTako<=platform[i].x+30
			|| tako.xTako-200>=platform[i].x && tako.xTako-240<=platform[i].x+30
			|| tako.xTako+280>=platform[i].x && tako.xTako+240<=platform[i].x+30)
			&& tako.yTako+40>=platform[i].y && tako.yTako<=platform[i].y+22){
			platform[i].diinjek();
			tako.yTempuh=platform[i].jarak;
			tako.cPowerUp=5;
			platform[i].available=false;
		}
		}
	}
	
	/**
	 * Reads the caller's i, and a 24x30 balloon counts only once. addEfek marks it collected,
	 * drawPijekan then plays its effect instead of the balloon, and nBaloon feeds the saved
	 * record.
	 */
	public void cekHitBalon(){
		if(platform[i].available && !platform[i].addEfek){
		if((tako.xTako+40>=platform[i].x && tako.xTako<=platform[i].x+24
			|| tako.xTako-200>=platform[i].x && tako.xTako-240<=platform[i].x+24
			|| tako.xTako+280>=platform[i].x && tako.xTako+240<=platform[i].x+24)
			&& tako.yTako+40>=platform[i].y && tako.yTako<=platform[i].y+30){ //balon diitung mulai dari bawah
			platform[i].diinjek();
			tako.yTempuh=platform[i].jarak;
			platform[i].addEfek=true;
			tako.nBaloon++;
		}
		}
	}
	
	/**
	 * Draws the collection effect of balloon idx once it has been collected.
	 */
	public void playEfekBalon(int idx){
		if(platform[idx].addEfek){
			platform[idx].drawEfek();
		}
	}

	/**
	 * In-game backdrop: sky tiles, nine cloud draws over the six rows swaying with vAwan, the
	 * mountain, the moon on stages 9 and 18, the ground, then the HUD.
	 */
	public void drawBg2(){
		i=0;
		while(i<10){
			gImage.drawImage(iLangit, 0+(i*24), 0, 0); //240 == 0 + (24*10)
			i++;
		}	
		gImage.drawImage(awan1,20+vAwan,posAwan[0], 0);
		gImage.drawImage(awan2,60-vAwan,posAwan[1], 0);
		gImage.drawImage(awan3,50+vAwan,posAwan[2], 0);
		gImage.drawImage(awan2,50+vAwan,posAwan[2], 0);
		gImage.drawImage(awan3,129-vAwan,posAwan[3], 0);
		gImage.drawImage(awan1,69-vAwan,posAwan[3], 0);
		gImage.drawImage(awan1,0+vAwan,posAwan[4], 0);
		gImage.drawImage(awan1,90-vAwan,posAwan[5], 0);
		gImage.drawImage(awan2,90-vAwan,posAwan[5], 0);
		// vAwan moves 1 per frame and turns at 25 and -25, so a full sway takes 100 frames.
		if(vAwan==25){
			mundur=true;
		} else if(vAwan==-25){
			mundur=false;
		}
		if(mundur){
			vAwan--;
		} else {
			vAwan++;
		}
		gImage.drawImage(iGunung, 0, yGunung, 0);
		// State 6 is excluded, so the moon only shows in normal play.
		if(inputLevel%9==0 && state!=6){
			gImage.drawImage(iBulan, 46, yBulan, 0);
		}
		gImage.drawImage(iTanahMain, 0, yTanah, 0);
		// The HUD shows progress as yTempuh/jarakTotal and the remaining time as mm:ss; e.g.
		// timeElapsed 45 leaves 75 s, shown as 01:15. Stages 7..9 of a difficulty use the
		// putihText font, earlier ones itemText.
		if(state==4){
			if(inputLevel-(tipe*9)<=6){
				itemText.drawStringCenter(tako.yTempuh+"/"+jarakTotal, 120, 5);
				itemText.drawString(((120-timeElapsed)/60<10?"0":"")+(120-timeElapsed)/60+":"+((120-timeElapsed)%60<10?"0":"")+(120-timeElapsed)%60, 5, 5);
			} else {
				putihText.drawStringCenter(tako.yTempuh+"/"+jarakTotal, 120, 5);
				putihText.drawString(((120-timeElapsed)/60<10?"0":"")+(120-timeElapsed)/60+":"+((120-timeElapsed)%60<10?"0":"")+(120-timeElapsed)%60, 5, 5);
			}
		} else {
		// Outside play only the progress number is shown, in putihText when the iGunungItem set is
		// active.
		if(iGunung==iGunungItem){
			putihText.drawStringCenter(""+tako.yTempuh, 120, 5);
		} else {
			itemText.drawStringCenter(""+tako.yTempuh, 120, 5);
		}
		}
		// Power-up charges left, drawn beside the item icon in the top right.
		if(tako.cPowerUp>0){
			gImage.drawImage(iPowerUp, 205, 5, 0);
			title.drawStringRight(tako.cPowerUp+"", 200, 5);
		}
	}
	
	/**
	 * Scrolls by tako.dBg. Platforms move the full amount and leave play once they reach y 320 or
	 * lower. The ground follows until y 340, the mountain moves a quarter via >>2 until 500,
	 * clouds move an eighth via >>3 and wrap from 420 to -100, and the moon moves at full speed.
	 * For example, dBg 16 moves platforms 16, the mountain 4 and clouds 2.
	 */
	public void geserBg(){
		i=nLewat;
		while(i<nPijekan){
			if(platform[i].y<320){
				platform[i].y+=tako.dBg;
			} else {
				platform[i].available=false;
			}
			i++;
		}
		
		if(yTanah<340){
			yTanah+=tako.dBg;
		}
		
		if(yGunung<500){
			yGunung+=(tako.dBg>>2); //shift/4
		}
		
		i=0;
		while(i<6){
			posAwan[i]+=(tako.dBg>>3); //shift/8
			if(posAwan[i]>=420){
				posAwan[i]=-100;
			}
			i++;
		}
		
		if(inputLevel%9==0){
			yBulan+=tako.dBg;
		}
	}
}
