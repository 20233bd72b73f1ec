/*
 * Runs the game's rules directly on a canvas whose loop is parked in an idle state, so nothing
 * moves between calls. level builds a stage through prepareGame. landOn and riseInto then place
 * Tako at a platform, set nLewat to it and run cekHit or cekHitUp. The tests read back the Tako
 * and platform fields that these checks, drawPijekan, geserBg and act change.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules a stage rests on, run on a game whose loop is left idle. */
public class RulesTest {
	private Phone phone;
	private CanvasTJ game;
	private Tako tako;

	@Before
	public void start() throws Exception {
		phone=new Phone();
		// Waiting for the sound prompt ensures the canvas is built before park idles the loop.
		phone.untilAt(0, 1);
		phone.park();
		game=phone.canvas;
		tako=phone.tako();
	}

	@After
	public void stop() throws Exception {
		phone.stop();
	}

	/**
	 * prepareGame reads tipe and inputLevel, so both are set before it runs.
	 */
	private void level(int tipe, int inputLevel) throws Exception {
		phone.set("tipe", Integer.valueOf(tipe));
		phone.set("inputLevel", Integer.valueOf(inputLevel));
		game.prepareGame();
	}

	/** Puts Tako, falling at the given speed, just above platform i and runs the landing check. */
	private Pijekan landOn(int i, int speed) throws Exception {
		Pijekan p=phone.platform(i);
		phone.set("nLewat", Integer.valueOf(i));
		tako.yTempuh=p.jarak;
		tako.xTako=p.x;
		// 30 pixels above the top: a fall at speed 10 from here lands, while one at speed 6 does
		// not, as the landing test shows.
		tako.yTako=p.y-30;
		tako.curSpeed=speed;
		tako.isFalling=true;
		game.cekHit();
		return p;
	}

	/** Puts Tako, rising, with its top at dy below platform i's top, and runs the rising check. */
	private Pijekan riseInto(int i, int dy) throws Exception {
		Pijekan p=phone.platform(i);
		phone.set("nLewat", Integer.valueOf(i));
		tako.yTempuh=p.jarak;
		tako.xTako=p.x;
		tako.yTako=p.y-40+dy;
		tako.curSpeed=10;
		tako.isFalling=false;
		game.cekHitUp();
		return p;
	}

	@Test
	public void everyStageBuildsItsPlatformsAndTheme() throws Exception {
		for(int stage=1;stage<=18;stage++){
			// Stages 1 to 9 are tipe 0 and 10 to 18 are tipe 1; inSet brings both back to 1 to 9.
			// For example, stage 13 gives tipe 1 and inSet 4, so the orange sky.
			int tipe=(stage-1)/9;
			level(tipe, stage);
			Pijekan[] platform=(Pijekan[])phone.get("platform");
			assertEquals(phone.num("nPijekan"), platform.length);
			boolean flag=false;
			for(int i=0;i<platform.length;i++){
				flag|=platform[i] instanceof Finish && platform[i].tipe==10;
			}
			assertTrue("flag in stage "+stage, flag);
			int inSet=stage-tipe*9;
			String sky=inSet<4 ? "iLangitBiru" : inSet<7 ? "iLangitOren" : "iLangitItem";
			assertSame(phone.get(sky), phone.get("iLangit"));
		}
		// Stage 4's platform 10 moves by 2 between x 0 and 100.
		level(0, 4);
		Pijekan moving=phone.platform(10);
		assertTrue(moving instanceof Geser);
		assertEquals(2, moving.vx);
		assertEquals(0, moving.awal);
		assertEquals(100, moving.akhir);
	}

	@Test
	public void landingBouncesOnlyWhenFallingAndAcrossTheEdge() throws Exception {
		level(0, 1);
		// A fall at speed 10 snaps Tako to 40 above the platform and bounces it at 22.
		Pijekan p=landOn(0, 10);
		assertTrue(tako.cekHit);
		assertEquals(p.y-40, tako.yTako);
		assertEquals(22, tako.curSpeed);
		assertEquals(38, tako.yTempuh);
		landOn(1, 6);
		assertFalse(tako.cekHit);
		// Platform 2, moved to the left edge, still catches Tako at x 230, so the overlap test
		// wraps across the screen edge.
		p=phone.platform(2);
		p.x=0;
		landOn(2, 10);
		tako.xTako=230;
		tako.yTako=p.y-30;
		game.cekHit();
		assertTrue(tako.cekHit);
	}

	@Test
	public void crackedRockBreaksSoonAfterALanding() throws Exception {
		level(0, 2);
		Pijekan p=landOn(4, 10);
		assertTrue(p instanceof Retak);
		// The landing marks the rock; it survives four draw calls and is removed on the fifth.
		assertTrue(p.diinjek);
		for(int n=0;n<4;n++){
			game.drawPijekan();
			assertTrue(p.available);
		}
		game.drawPijekan();
		assertFalse(p.available);
	}

	@Test
	public void springsAndPowerUpBoostTheBounce() throws Exception {
		level(0, 3);
		// A spring (platform 9 of stage 3) bounces at its own speed, 33, instead of the plain 22.
		assertEquals(33, landOn(9, 10).speed);
		assertEquals(33, tako.curSpeed);
		// Touching item platform 21 gives five charges, moves yTempuh to its jarak and uses the
		// item up.
		Pijekan item=phone.platform(21);
		phone.set("nLewat", Integer.valueOf(21));
		tako.xTako=item.x;
		tako.yTako=item.y;
		tako.curSpeed=10;
		game.cekHit();
		assertEquals(5, tako.cPowerUp);
		assertEquals(item.jarak, tako.yTempuh);
		assertFalse(item.available);
		// Charged bounces give 55 on a spring and 33 on a plain platform. One spring and four
		// plain landings use up all five charges, and then a plain bounce is 22 again.
		landOn(9, 10);
		assertEquals(55, tako.curSpeed);
		for(int n=0;n<4;n++){
			landOn(0, 10);
			assertEquals(33, tako.curSpeed);
		}
		assertEquals(0, tako.cPowerUp);
		landOn(0, 10);
		assertEquals(22, tako.curSpeed);
	}

	@Test
	public void spikesLoseAndTheFlagWins() throws Exception {
		level(0, 5);
		// Spikes (tipe 3) end in a loss, state 2, without snapping Tako to 40 above the platform.
		Pijekan p=landOn(8, 10);
		assertEquals(3, p.tipe);
		assertEquals(2, tako.state);
		assertEquals(p.y-30, tako.yTako);
		level(0, 7);
		assertEquals(4, phone.platform(6).tipe);
		// A tipe 4 platform hit while rising: with Tako's top 5 below the platform's top play goes
		// on, while 10 below is a loss.
		riseInto(6, 5);
		assertEquals(1, tako.state);
		riseInto(6, 10);
		assertEquals(2, tako.state);
		level(0, 8);
		// Tipe 8 loses both on a landing and on a rising hit; the level is rebuilt between the two
		// to reset Tako.
		assertEquals(8, phone.platform(8).tipe);
		landOn(8, 10);
		assertEquals(2, tako.state);
		level(0, 8);
		riseInto(8, 20);
		assertEquals(2, tako.state);
		level(0, 1);
		// Platform 59, the last of stage 1, is the flag, and landing on it wins, state 3.
		landOn(59, 10);
		assertEquals(3, tako.state);
	}

	@Test
	public void wingsLiftAndBalloonsCountOnce() throws Exception {
		level(0, 6);
		// A wing (tipe 5) hit while rising sets cekHitUp and lifts Tako at 26.
		Pijekan wing=riseInto(1, 20);
		assertEquals(5, wing.tipe);
		assertTrue(tako.cekHitUp);
		assertEquals(26, tako.curSpeed);
		level(0, 1);
		Pijekan balloon=riseInto(9, 20);
		assertEquals(1, balloon.tipe);
		// A second rising contact with the same balloon does not count again; the effect removes
		// the balloon after three draws.
		riseInto(9, 20);
		assertEquals(1, tako.nBaloon);
		assertTrue(balloon.addEfek);
		for(int n=0;n<3;n++) game.drawPijekan();
		assertFalse(balloon.available);
	}

	@Test
	public void movingRockTurnsAtItsBounds() throws Exception {
		Geser rock=new Geser((Graphics)phone.get("gImage"), 2, 0, 100);
		rock.x=1;
		// From x 1 a step stops on the lower bound 0 rather than going below it, and the next step
		// turns back to 2. From 99 it stops on 100, then turns to 98.
		rock.act();
		assertEquals(0, rock.x);
		rock.act();
		assertEquals(2, rock.x);
		rock.x=99;
		rock.act();
		assertEquals(100, rock.x);
		rock.act();
		assertEquals(98, rock.x);
	}

	@Test
	public void takoBouncesOffTheGroundOnlyNearTheStartAndFallsOut() throws Exception {
		Tako t=new Tako(Image.createImage(240, 320).getGraphics());
		t.state=1;
		t.isFalling=true;
		t.setPos(100, 270);
		// With nothing travelled yet, a fall at y 270 bounces off the ground to y 269 at speed 22,
		// and one power-up charge doubles that to 44.
		t.act();
		assertEquals(269, t.yTako);
		assertEquals(22, t.curSpeed);
		t.cPowerUp=1;
		t.isFalling=true;
		t.act();
		assertEquals(44, t.curSpeed);
		t.isFalling=false;
		t.setPos(100, 80);
		t.curSpeed=10;
		// Rising from y 80 at speed 10 moves Tako up by 5 and puts the other 5 into dBg, the scene
		// scroll.
		t.act();
		assertEquals(75, t.yTako);
		assertEquals(5, t.dBg);
		t.yTempuh=200;
		t.isFalling=true;
		t.setPos(100, 300);
		t.curSpeed=20;
		// Once yTempuh is 200, a fall at y 300 no longer bounces: Tako falls out, state 2.
		t.act();
		assertEquals(2, t.state);
	}

	@Test
	public void scrollingMovesTheSceneInLayersAndRetiresPassedPlatforms() throws Exception {
		level(0, 1);
		Pijekan low=phone.platform(0);
		low.y=319;
		int y=phone.platform(5).y;
		tako.dBg=16;
		// One 16-pixel scroll moves platforms the full 16, while the mountain and the first cloud,
		// on their own layers, end at 204 and 172.
		game.geserBg();
		assertEquals(y+16, phone.platform(5).y);
		assertEquals(204, phone.num("yGunung"));
		assertEquals(172, ((int[])phone.get("posAwan"))[0]);
		// The low platform, pushed below the 320-pixel screen by the first scroll, is only retired
		// by the next one.
		assertTrue(low.available);
		game.geserBg();
		assertFalse(low.available);
	}

	@Test
	public void unreadableSaveFallsBackToANewStart() throws Exception {
		// A record cut short after the first stage pair is rejected whole: no save, maxLevel 1,
		// tipe -1 and the first time back at 200.
		phone.save("0|0|5|3,45|bad");
		assertFalse(phone.is("adaSave"));
		assertEquals(1, phone.num("maxLevel"));
		assertEquals(-1, phone.num("tipe"));
		assertEquals(200, ((int[])phone.get("timeSave"))[0]);
		// split drops empty tokens, from doubled and from trailing separators alike.
		assertArrayEquals(new String[]{"a", "b"}, CanvasTJ.split("a||b|", "|"));
	}
}
