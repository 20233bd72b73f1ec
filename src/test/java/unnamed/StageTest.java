/*
 * Plays stages through the real screens. Each test starts a game from a saved record and goes
 * through Continue, stage select and PLAY. It then drives the running stage (state 4) by keys,
 * taps and Tako's fields. Endings are forced by setting Tako's state. The end boxes lead through
 * the advert screen (-4, or -3 without a connection) to a stage, stage select, the epilogue or the
 * app's end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** A stage as the player reaches it from stage select, and every screen that follows it. */
public class StageTest {
	private Phone phone;

	@After
	public void stop() throws Exception {
		// Cleared before stop so that an offline test leaves the advert source online for the next
		// test.
		System.clearProperty("iad.offline");
		phone.stop();
	}

	/** Saved progress of one difficulty with no stage cleared yet. */
	static String record(int tipe, int maxLevel) {
		// For example, record(1, 9) is 0|1|9 followed by nine |0,200 pairs, the layout that
		// MenuTest sees after a new game.
		String s="0|"+tipe+"|"+maxLevel;
		for(int i=0;i<9;i++) s+="|0,200";
		return s;
	}

	/** Continue, tap the stage's cell, PLAY. */
	private void play(int tipe, int maxLevel, int stage) throws Exception {
		phone=new Phone();
		phone.save(record(tipe, maxLevel));
		phone.toMenu();
		phone.tap(120, 160);
		phone.untilAt(3, 1);
		// Cells are 55 apart across three columns and 85 apart down the rows, so stage 5 is tapped
		// at (135, 145).
		phone.tap(((stage-1)%3)*55+80, ((stage-1)/3)*85+60);
		// (70, 270) is the info box's PLAY.
		phone.tap(70, 270);
		phone.untilAt(4, 1);
	}

	/** Ends the stage as a fall (2) or the flag (3) does, and waits for its game over or cleared box. */
	private void end(int takoState) throws Exception {
		phone.tako().state=takoState;
		// The stage's transisiState takes the same number as the ending, 2 or 3.
		phone.untilAt(4, takoState);
	}

	/** Pauses the running stage and picks BACK, which leads to stage select. */
	private void back() throws Exception {
		phone.untilAt(4, 1);
		// POUND pauses, and three steps down reach BACK.
		phone.key(POUND);
		phone.key(KEY_8);
		phone.key(KEY_8);
		phone.key(KEY_8);
		phone.key(KEY_5);
		phone.untilAt(3, 1);
	}

	private void skipAdvert() throws Exception {
		phone.untilAt(-4, 0);
		// KEY_6 moves off the first advert choice before OK, since OK on it opens the link and
		// ends the app, as advertGoOpensTheLinkAndEnds shows.
		phone.key(KEY_6);
		phone.key(KEY_5);
	}

	@Test
	public void playingAStage() throws Exception {
		play(0, 1, 1);
		// Stage 1 of tipe 0 has 60 platforms, with the flag last.
		assertEquals(1, phone.num("inputLevel"));
		assertEquals(60, phone.num("nPijekan"));
		assertTrue(phone.platform(59) instanceof Finish);
		Tako tako=phone.tako();
		assertEquals(1, tako.state);
		// Input is tried only after the first landing, once play is under way.
		phone.until("a landing", () -> tako.yTempuh>0);
		phone.frame();
		phone.canvas.keyPressed(KEY_6);
		phone.frames(2);
		assertTrue(tako.isRight);
		int x=tako.xTako;
		phone.frames(2);
		// Holding right moves Tako right or wraps it to the left side, and a wrap drops x by more
		// than 100.
		assertTrue(tako.xTako>x || tako.xTako<x-100);
		phone.canvas.keyReleased(KEY_6);
		phone.frame();
		assertFalse(tako.isRight);
		phone.canvas.pointerPressed(40, 150);
		phone.frame();
		assertTrue(tako.isLeft);
		phone.canvas.pointerReleased(40, 150);
		phone.frame();
		assertFalse(tako.isLeft);
		// With vx cleared, one frame wraps x 245 to 0 and x -45 to 200.
		tako.vx=0;
		tako.xTako=245;
		phone.frame();
		assertEquals(0, tako.xTako);
		tako.xTako=-45;
		phone.frame();
		assertEquals(200, tako.xTako);
	}

	@Test
	public void pauseMenu() throws Exception {
		play(0, 1, 1);
		phone.key(POUND);
		assertTrue(phone.is("isPaused"));
		assertEquals(0, phone.num("idxPaused"));
		phone.frames(25);
		phone.key(KEY_5);
		assertFalse(phone.is("isPaused"));
		// the second and more spent paused do not count against the time limit
		assertEquals(0, ((Long)phone.get("timeElapsed")).intValue());
		// A tap at (10, 300) also pauses.
		phone.tap(10, 300);
		assertTrue(phone.is("isPaused"));
		// The third pause item toggles mute in both places. The second item restarts the stage:
		// transisiState 0, with distance and paused time zeroed.
		phone.key(KEY_8);
		phone.key(KEY_8);
		phone.key(KEY_5);
		assertTrue(phone.is("isMute"));
		assertTrue(phone.is(phone.get("sound"), "isMute"));
		phone.key(KEY_2);
		phone.key(KEY_5);
		assertFalse(phone.is("isPaused"));
		assertEquals(0, phone.num("transisiState"));
		assertEquals(0, phone.tako().yTempuh);
		assertEquals(0, ((Long)phone.get("timePaused")).intValue());
		back();
	}

	@Test
	public void gameOverAfterTheTimeLimitRetryAndBack() throws Exception {
		play(0, 1, 1);
		// With timePaused set to 120 the stage reaches game over, transisiState 2, with Tako's
		// state at 2.
		phone.set("timePaused", Long.valueOf(120));
		phone.untilAt(4, 2);
		assertEquals(2, phone.tako().state);
		// OK on game over retries: after the advert the same stage runs again with Tako back in
		// play.
		phone.key(KEY_5);
		skipAdvert();
		phone.untilAt(4, 1);
		assertEquals(1, phone.tako().state);
		end(2);
		// Down and OK on the second game over go back to stage select, through the advert.
		phone.key(KEY_8);
		phone.key(KEY_5);
		skipAdvert();
		phone.untilAt(3, 1);
	}

	@Test
	public void stageClearedSavesAndUnlocksTheNext() throws Exception {
		play(0, 1, 1);
		// Two balloons are collected before the flag.
		phone.tako().nBaloon=2;
		end(3);
		phone.key(KEY_5);
		assertEquals(2, phone.num("maxLevel"));
		// Splitting on both separators: index 2 is maxLevel, 3 and 4 are stage 1's balloons and
		// time (under 10), and 5 is stage 2's balloons.
		String[] saved=CanvasTJ.split(phone.saved(), "|,");
		assertEquals("2", saved[2]);
		assertEquals("2", saved[3]);
		assertTrue(Integer.parseInt(saved[4])<10);
		assertEquals("0", saved[5]);
		skipAdvert();
		phone.untilAt(4, 1);
		// OK after a clear goes on to the next stage, inputLevel 2.
		assertEquals(2, phone.num("inputLevel"));
		end(3);
		// Down and OK go back instead, and stage 3 is still unlocked.
		phone.key(KEY_8);
		phone.key(KEY_5);
		assertEquals(3, phone.num("maxLevel"));
		skipAdvert();
		phone.untilAt(3, 1);
	}

	@Test
	public void lastStageEpilogueLeadsToTheEnding() throws Exception {
		play(1, 9, 9);
		// Stage 9 of tipe 1 is inputLevel 18, the last one.
		assertEquals(18, phone.num("inputLevel"));
		end(3);
		Phone.TextLog text=phone.textLog();
		phone.key(KEY_5);
		// Clearing it leads to the epilogue, state 7, and maxLevel stays at 9.
		phone.untilAt(7, 1);
		assertEquals(9, phone.num("maxLevel"));
		assertTrue(text.has("Tako reach the moon!!"));
		phone.tap(120, 160);
		skipAdvert();
		phone.untilAt(3, 1);
	}

	@Test
	public void advertGoOpensTheLinkAndEnds() throws Exception {
		play(0, 1, 1);
		end(2);
		phone.key(KEY_5);
		phone.untilAt(-4, 0);
		// wAds is 200, the advert image's width.
		assertEquals(200, phone.num("wAds"));
		// OK on the first advert choice opens its link, and the app ends.
		phone.key(KEY_5);
		phone.until("app ended", phone::ended);
		assertTrue(requests.toString().contains("http://localhost/"));
	}

	@Test
	public void noConnectionEndsTheApp() throws Exception {
		play(0, 1, 1);
		// Offline, the advert source returns null and state -3 is shown; a tap there ends the app.
		System.setProperty("iad.offline", "true");
		end(2);
		phone.key(KEY_5);
		phone.untilAt(-3, 0);
		phone.tap(120, 160);
		phone.until("app ended", phone::ended);
	}

	@Test
	public void hiddenDuringPlayStaysPaused() throws Exception {
		play(0, 1, 1);
		Display display=Display.getDisplay(phone.midlet);
		// Showing another screen pauses a running stage, and showing the canvas again keeps it
		// paused.
		display.setCurrent(new Form("call"));
		phone.until("paused", () -> display.getCurrent()!=phone.canvas);
		phone.frame();
		assertTrue(phone.is("isPaused"));
		display.setCurrent(phone.canvas);
		phone.frames(3);
		assertTrue(phone.is("isPaused"));
		MIDletAccess host=MIDletBridge.getMIDletAccess(phone.midlet);
		// A host pause and restart brings the canvas back as current, still paused.
		host.pauseApp();
		host.startApp();
		phone.frames(3);
		assertEquals(phone.canvas, display.getCurrent());
		assertTrue(phone.is("isPaused"));
		phone.key(KEY_5);
		back();
		// At stage select the flag is set while hidden too, but untilAt needs it clear, so it
		// clears once the canvas is shown again.
		display.setCurrent(new Form("call"));
		phone.frames(3);
		assertTrue(phone.is("isPaused"));
		display.setCurrent(phone.canvas);
		phone.untilAt(3, 1);
	}

	@Test
	public void landscapeDrawsRotatedAndMapsTapsBack() throws Exception {
		// A 320x240 screen makes the game draw its 240x320 frame rotated.
		phone=new Phone(320, 240);
		phone.untilAt(0, 1);
		assertTrue(phone.is("isRotated"));
		int[] frame=new int[240*320], shown=new int[320*240];
		((Image)phone.get("iImage")).getRGB(frame, 0, 240, 0, 0, 240, 320);
		Image screen=(Image)phone.get(phone.canvas, "offscreenBuffer");
		assertNotNull(screen);
		screen.getRGB(shown, 0, 320, 0, 0, 320, 240);
		// Frame pixel (x, y) appears at column 319-y, row x of the shown buffer.
		for(int y=0;y<320;y++){
			for(int x=0;x<240;x++){
				assertEquals(frame[y*240+x], shown[x*320+319-y]);
			}
		}
		// The No point in portrait, (183, y), is tapped at landscape (320-y, 183) and mapped back,
		// so sound ends up muted.
		int y=phone.num("tempY")-42+5;
		phone.frame();
		phone.canvas.pointerPressed(320-y, 183);
		phone.frame();
		phone.canvas.pointerReleased(320-y, 183);
		phone.until("logo", () -> phone.at(1, 0));
		assertTrue(phone.is("isMute"));
	}
}
