/*
 * Loads three audio clips (a MIDI jingle and two MP3 tracks) from bundled resources once in the
 * constructor. Each clip is then started and stopped through the shared play and stop helpers.
 * muteSound stops all three and sets a flag that play reads: while the flag is set, play turns the
 * volume to zero and does not start the clip. unMuteSound only clears the flag, so a clip sounds
 * again on its next play call.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class BTWSoundPlayer {
	private InputStream inBGM;
	private InputStream inOwn;   
	private InputStream inMenu;   

	private Player pBGM;
	private Player pOwn;
	private Player pMenu;
	
	private VolumeControl vc;
	private boolean isMute= false; //buat ngetes audio, kalau true berarti audio dimatiin.
	
	public BTWSoundPlayer(){
		try{
			inOwn =getClass().getResourceAsStream("/LaguLogoOwnGames.mid");
			pOwn = Manager.createPlayer(inOwn, "audio/midi");
			pOwn.realize();

			inBGM =getClass().getResourceAsStream("/bgmGamePlay.mp3");
			pBGM = Manager.createPlayer(inBGM, "audio/mpeg");
			pBGM.realize();
			// A loop count of -1 makes the track repeat until it is stopped.
			pBGM.setLoopCount(-1);

			inMenu =getClass().getResourceAsStream("/bgmUtama.mp3");
			pMenu = Manager.createPlayer(inMenu, "audio/mpeg");
			pMenu.realize();
			pMenu.setLoopCount(-1);
			
		}catch (Exception e) {}
	}
	
	public void playOwn(){
		play(pOwn);
	}

	public void stopOwn() {
		stop(pOwn);
	}

	public void playBGM(){
		play(pBGM);
	}

	public void stopBGM() {
		stop(pBGM);
	}

	public void playMenu(){
		play(pMenu);
	}

	public void stopMenu() {
		stop(pMenu);
	}

	public void stopAll() {
		stopOwn();
		stopBGM();
		stopMenu();
	}
	public void muteSound(){
		stopAll();
		isMute=true;
	}
	public void unMuteSound(){
		isMute=false;
	}

	private void play(Player p){
		try {
			// A running player is stopped and deallocated first, so a repeated play call restarts
			// the clip.
			if (p != null && p.getState() == Player.STARTED) { 
				p.stop(); 
				p.deallocate(); 
			} 
			vc=(VolumeControl)p.getControl("VolumeControl");
			if(vc!=null){
				if(isMute) vc.setLevel(0);
				else vc.setLevel(50);
			}
			p.realize();
			p.prefetch();
			// A negative media time is clamped to zero, so the clip plays from its beginning.
			p.setMediaTime(-1);
			if(!isMute) p.start();
		}catch(Exception e){}
	}
	private void stop(Player p){
		try {
			if (p != null && p.getState() == Player.STARTED) { 
				p.stop(); 
				p.deallocate(); 
			} 
		}catch(Exception e){}
	}

}
