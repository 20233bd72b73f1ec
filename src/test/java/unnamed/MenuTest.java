/*
 * Drives the game through the screens before play with key codes and taps, and waits on the
 * canvas's state and transisiState pairs: 0 for the sound prompt, 1 for the logo, 2 for the main
 * menu, 3 for stage select and 5 for the story. Each test starts a fresh game. It then checks
 * cursor fields, the saved record, the text drawn and screen pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

/** The screens before a stage: sound prompt, logo, main menu, new game, continue, help, about, exit. */
public class MenuTest {
	private Phone phone;

	/**
	 * Phone.stop sets an idle state, so the loop stops acting on the game after each test.
	 */
	@After
	public void stop() throws Exception {
		phone.stop();
	}

	@Test
	public void okKeepsSoundAndTheLogoLeadsToTheMenu() throws Exception {
		phone=new Phone();
		phone.untilAt(0, 1);
		// The body font is swapped before the frame so that the prompt text drawn in it is
		// recorded.
		Phone.TextLog text=phone.textLog();
		phone.frame();
		assertTrue(text.has("Turn sound on?"));
		// clsFont centres the prompt on x 120: 14 glyphs of 7 pixels from x 71 to 168
		int[] row=new int[240];
		((Image)phone.get("iImage")).getRGB(row, 0, 240, 0, 140, 240, 1);
		// Row 140 crosses the prompt: the first and last glyph columns are white, and a column
		// just past the text is not.
		assertEquals(0xFFFFFF, row[71]&0xFFFFFF);
		assertEquals(0xFFFFFF, row[168]&0xFFFFFF);
		assertFalse((row[170]&0xFFFFFF)==0xFFFFFF);
		phone.key(KEY_5);
		phone.until("logo", () -> phone.at(1, 0));
		// OK leaves sound on, both in the canvas flag and in its sound object.
		assertFalse(phone.is("isMute"));
		assertFalse(phone.is(phone.get("sound"), "isMute"));
		Vector seen=new Vector();
		// Takes one transisiState sample per frame through the logo, until the menu's 2/0 begins.
		while(!phone.at(2, 0)){
			seen.addElement(phone.get("transisiState"));
			phone.frame();
		}
		// Each listed step must appear at least once; their order and any other values are not
		// checked.
		for(int step : new int[]{1, -1, -2, -3, -4, -5, 2}){
			assertTrue("logo step "+step, seen.contains(Integer.valueOf(step)));
		}
		phone.until("menu", () -> phone.at(2, 1));
	}

	@Test
	public void noMutesTheSound() throws Exception {
		phone=new Phone();
		phone.untilAt(0, 1);
		// The No choice is at x 183, at a height taken from the prompt's tempY; the landscape test
		// taps the same point.
		phone.tap(183, phone.num("tempY")-42+5);
		phone.until("logo", () -> phone.at(1, 0));
		assertTrue(phone.is("isMute"));
		assertTrue(phone.is(phone.get("sound"), "isMute"));
	}

	@Test
	public void menuCursorSkipsContinueWithoutSaveAndTapsSelect() throws Exception {
		phone=new Phone();
		phone.toMenu();
		// Without a save the cursor passes over Continue (1) both ways: down from 0 gives 2, up
		// from 2 gives 0, and up from 0 wraps to the last item, 5.
		assertEquals(0, phone.num("idxKursor"));
		phone.key(KEY_8);
		assertEquals(2, phone.num("idxKursor"));
		phone.key(KEY_2);
		assertEquals(0, phone.num("idxKursor"));
		phone.key(KEY_2);
		assertEquals(5, phone.num("idxKursor"));
		// A tap both moves the cursor to the item under it and selects it; item 4 opens
		// transisiState 3.
		phone.tap(120, 250);
		assertEquals(4, phone.num("idxKursor"));
		assertEquals(3, phone.num("transisiState"));
	}

	@Test
	public void newGameResetsAndSavesThenStoryThenStageSelect() throws Exception {
		phone=new Phone();
		phone.toMenu();
		// Tapping New Game shows a mode choice; one step down and a tap pick the mode stored as
		// tipe 1.
		phone.tap(120, 130);
		assertTrue(phone.is("displayingMode"));
		phone.key(KEY_8);
		phone.tap(120, 180);
		phone.until("story", () -> phone.at(5, 1));
		assertEquals(1, phone.num("tipe"));
		// A new game writes a fresh record at once: maxLevel 1 and nine stage pairs of 0,200.
		assertEquals("0|1|1|0,200|0,200|0,200|0,200|0,200|0,200|0,200|0,200|0,200", phone.saved());
		// The story has three pages, each advanced by one tap; idxStory must match the page before
		// the tap.
		for(int page=0;page<3;page++){
			phone.until("story page "+page, () -> phone.at(5, 1));
			assertEquals(page, phone.num("idxStory"));
			phone.tap(120, 160);
		}
		phone.until("stage select", () -> phone.at(3, 1));
		assertEquals(1, phone.num("maxLevel"));
	}

	@Test
	public void newGameOverSavedProgressAsksFirst() throws Exception {
		phone=new Phone();
		// With progress at maxLevel 5, two OK presses on New Game reach a question at
		// transisiState 5 before anything is wiped.
		phone.save("0|0|5|1,30|1,30|1,30|1,30|0,200|0,200|0,200|0,200|0,200");
		phone.toMenu();
		phone.key(KEY_5);
		phone.key(KEY_5);
		assertEquals(5, phone.num("transisiState"));
		// KEY_6 then OK declines: the menu returns at 1 with the mode list closed and maxLevel
		// still 5.
		phone.key(KEY_6);
		phone.key(KEY_5);
		assertEquals(1, phone.num("transisiState"));
		assertFalse(phone.is("displayingMode"));
		assertEquals(5, phone.num("maxLevel"));
		// Second pass: OK, down to tipe 1, OK, then KEY_4 before OK accepts, so the story starts
		// and maxLevel drops to 1.
		phone.key(KEY_5);
		phone.key(KEY_8);
		phone.key(KEY_5);
		phone.key(KEY_4);
		phone.key(KEY_5);
		phone.until("story", () -> phone.at(5, 1));
		assertEquals(1, phone.num("tipe"));
		assertEquals(1, phone.num("maxLevel"));
	}

	@Test
	public void hardAndEndlessNeedTheFullVersion() throws Exception {
		phone=new Phone();
		phone.toMenu();
		// The mode entry at y 190 opens transisiState 6; KEY_6 and OK close it.
		phone.tap(120, 190);
		assertEquals(6, phone.num("transisiState"));
		phone.key(KEY_6);
		phone.key(KEY_5);
		assertEquals(1, phone.num("transisiState"));
		phone.key(KEY_2);
		phone.key(KEY_5);
		phone.tap(120, 210);
		assertEquals(6, phone.num("transisiState"));
		// This time KEY_4 and OK accept: the game asks the host to open the publisher's store page
		// and ends, with state left at 2.
		phone.key(KEY_4);
		phone.key(KEY_5);
		phone.until("app ended", phone::ended);
		assertTrue(requests.toString().contains("http://store.ovi.mobi/publisher/Pixel%20Studio/"));
		assertEquals(2, phone.num("state"));
	}

	@Test
	public void continueReadsProgressBack() throws Exception {
		phone=new Phone();
		// Progress with stage 4 open makes Continue reachable, so KEY_8 now stops on 1.
		phone.save("0|1|4|3,45|2,60|1,90|0,200|0,200|0,200|0,200|0,200|0,200");
		phone.toMenu();
		phone.key(KEY_8);
		assertEquals(1, phone.num("idxKursor"));
		phone.key(KEY_5);
		phone.until("stage select", () -> phone.at(3, 1));
		assertEquals(1, phone.num("tipe"));
		assertEquals(4, phone.num("maxLevel"));
		Phone.TextLog text=phone.textLog();
		phone.frame();
		// The grid draws one count per unlocked stage, X3 down to X0, taken from the first value
		// of each pair, and no other body text in that frame.
		assertTrue(text.has("X3") && text.has("X2") && text.has("X1") && text.has("X0"));
		assertEquals(4, text.drawn.size());
	}

	@Test
	public void stageSelectAndStageInfo() throws Exception {
		phone=new Phone();
		phone.save("0|1|4|3,45|2,60|1,90|0,200|0,200|0,200|0,200|0,200|0,200");
		phone.toMenu();
		// The tap at y 160 is Continue.
		phone.tap(120, 160);
		phone.until("stage select", () -> phone.at(3, 1));
		// Three steps right stop at column 2, the last. KEY_8 reaches row 3, and KEY_2 from there
		// lands on row 1, column 0, which is stage 4 in the cell layout StageTest's play uses.
		phone.key(KEY_6);
		phone.key(KEY_6);
		phone.key(KEY_6);
		assertEquals(2, phone.num("xKursor"));
		phone.key(KEY_8);
		assertEquals(3, phone.num("yKursor"));
		phone.key(KEY_2);
		assertEquals(1, phone.num("yKursor"));
		assertEquals(0, phone.num("xKursor"));
		Phone.TextLog text=phone.textLog();
		// OK opens the info box (3) for stage 4, the moving-rock stage, with a two-minute limit.
		phone.key(KEY_5);
		assertEquals(3, phone.num("transisiState"));
		assertTrue(text.has("Moving Rock") && text.has("Time Limit: ") && text.has("02:00") && text.has("-----"));
		phone.key(KEY_6);
		phone.key(KEY_5);
		assertEquals(1, phone.num("transisiState"));
		// Tapping row 0, column 1 shows stage 2's info directly. Clearing drawn first keeps only
		// that frame's text.
		phone.tap(130, 60);
		text.drawn.removeAllElements();
		phone.frame();
		assertTrue(text.has("Cracked Jump!") && text.has("01:00"));
		// PLAY starts stage 2 of tipe 1, whose inputLevel is 9*1+2 = 11.
		phone.tap(70, 270);
		phone.until("stage", () -> phone.at(4, 1));
		assertEquals(11, phone.num("inputLevel"));
		assertEquals(60, phone.num("nPijekan"));
	}

	@Test
	public void backRowLeavesToTheLogo() throws Exception {
		phone=new Phone();
		phone.save("0|0|1|0,200|0,200|0,200|0,200|0,200|0,200|0,200|0,200|0,200");
		phone.toMenu();
		phone.tap(120, 160);
		phone.until("stage select", () -> phone.at(3, 1));
		// With only stage 1 open, one step down reaches the back row, 3, and OK leaves to the
		// logo.
		phone.key(KEY_8);
		assertEquals(3, phone.num("yKursor"));
		phone.key(KEY_5);
		phone.until("logo", () -> phone.at(1, 0));
	}

	@Test
	public void helpPagesStayInRangeAndAboutGoesBack() throws Exception {
		phone=new Phone();
		phone.toMenu();
		phone.tap(120, 220);
		assertEquals(4, phone.num("transisiState"));
		// Help pages are clamped: left from 0 stays at 0, and nine steps right stop on 7.
		phone.key(KEY_4);
		assertEquals(0, phone.num("idxHelp"));
		for(int i=0;i<9;i++) phone.key(KEY_6);
		assertEquals(7, phone.num("idxHelp"));
		phone.frame();
		// A drag from x 200 to x 100 turns back one page, to 6, and stays in help.
		phone.canvas.pointerPressed(200, 150);
		phone.canvas.pointerDragged(100, 150);
		phone.canvas.pointerReleased(100, 150);
		phone.frames(2);
		assertEquals(6, phone.num("idxHelp"));
		assertEquals(4, phone.num("transisiState"));
		phone.key(KEY_5);
		assertEquals(1, phone.num("transisiState"));
		Phone.TextLog text=phone.textLog();
		// KEY_8 and OK open transisiState 3, whose text includes the credits; a tap closes it.
		phone.key(KEY_8);
		phone.key(KEY_5);
		assertEquals(3, phone.num("transisiState"));
		assertTrue(text.has("Ardi Santoso"));
		phone.tap(120, 160);
		assertEquals(1, phone.num("transisiState"));
	}

	@Test
	public void exitEndsTheApp() throws Exception {
		phone=new Phone();
		phone.toMenu();
		// The tap at y 280 is Exit; the host's current MIDlet then changes.
		phone.tap(120, 280);
		phone.until("app ended", phone::ended);
	}
}
