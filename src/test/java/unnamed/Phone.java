package unnamed;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import static org.junit.Assert.fail;

/**
 * Test helper: starts Tako_Jump in MicroEmulator's headless host, as the phone starts it, and
 * drives its canvas with key and pointer events in the pause between two frames.
 */
class Phone {
	static final int KEY_2=50, KEY_4=52, KEY_5=53, KEY_6=54, KEY_8=56, POUND=35;
	/** The links the game asked the phone to open. */
	static final Vector requests=new Vector();
	static {
		// The listener is static and sees messages from every Phone in the JVM. The constructor
		// clears the list.
		Message.addListener((level, title, text, e) -> requests.addElement(text));
	}

	final Tako_Jump midlet;
	final CanvasTJ canvas;

	Phone() throws Exception {
		this(240, 320);
	}

	Phone(int w, int h) throws Exception {
		requests.removeAllElements();
		// With the system class loader, the MIDlet's classes are the test's own classes, so the
		// casts below and the reflection on them work.
		Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", ""+w, ""+h, "unnamed.Tako_Jump"});
		midlet=(Tako_Jump)MIDletBridge.getCurrentMIDlet();
		canvas=(CanvasTJ)field(midlet, "game").get(midlet);
	}

	/**
	 * Walks up the superclasses, because getDeclaredField sees only the fields declared on one
	 * class.
	 */
	static Field field(Object o, String name) throws Exception {
		Class c=o.getClass();
		while(true){
			try {
				Field f=c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e){
				c=c.getSuperclass();
				if(c==null) throw e;
			}
		}
	}

	Object get(Object o, String name) throws Exception {
		return field(o, name).get(o);
	}

	Object get(String name) throws Exception {
		return get(canvas, name);
	}

	int num(String name) throws Exception {
		return ((Number)get(name)).intValue();
	}

	boolean is(String name) throws Exception {
		return is(canvas, name);
	}

	boolean is(Object o, String name) throws Exception {
		return ((Boolean)get(o, name)).booleanValue();
	}

	void set(String name, Object v) throws Exception {
		field(canvas, name).set(canvas, v);
	}

	Tako tako() throws Exception {
		return (Tako)get("tako");
	}

	Pijekan platform(int i) throws Exception {
		return ((Pijekan[])get("platform"))[i];
	}

	/** Returns just after the game has finished a frame, while it sleeps before the next. */
	void frame() throws Exception {
		if(ended()) return;
		// Either font's clock moving means a frame was drawn, whether the stage is paused or not.
		fontTitle a=(fontTitle)get("title"), b=(fontTitle)get("titlePaused");
		int f=a.clock+b.clock;
		long end=System.currentTimeMillis()+5000;
		while(a.clock+b.clock==f){
			if(System.currentTimeMillis()>end) fail("no frame drawn");
			Thread.sleep(1);
		}
		// The extra sleep lands the caller in the pause after the frame rather than at its end.
		Thread.sleep(10);
	}

	void frames(int n) throws Exception {
		for(int i=0;i<n;i++) frame();
	}

	/** Holds the key for three frames, the game's repeat cycle, so it acts exactly once. */
	void key(int code) throws Exception {
		frame();
		canvas.keyPressed(code);
		frames(3);
		canvas.keyReleased(code);
		frame();
	}

	void tap(int x, int y) throws Exception {
		frame();
		canvas.pointerPressed(x, y);
		frame();
		canvas.pointerReleased(x, y);
		frame();
	}

	void until(String what, BooleanSupplier done) throws Exception {
		long end=System.currentTimeMillis()+30000;
		while(!done.getAsBoolean()){
			if(System.currentTimeMillis()>end) fail("timed out waiting for "+what);
			Thread.sleep(5);
		}
		frame();
	}

	boolean at(int state, int transisiState) {
		try {
			// A paused screen never counts as being at a state.
			return num("state")==state && num("transisiState")==transisiState && !is("isPaused");
		} catch (Exception e){
			throw new RuntimeException(e);
		}
	}

	void untilAt(int state, int transisiState) throws Exception {
		until("state "+state+"/"+transisiState, () -> at(state, transisiState));
	}

	boolean ended() {
		return MIDletBridge.getCurrentMIDlet()!=midlet;
	}

	/** Sound prompt, OK, the logo sequence, then the main menu ready for input. */
	void toMenu() throws Exception {
		untilAt(0, 1);
		key(KEY_5);
		until("main menu", () -> {
			try {
				// at(2, 1) alone comes before the menu takes input. yLogo reaching 7 marks that it
				// is ready.
				return at(2, 1) && num("yLogo")==7;
			} catch (Exception e){
				throw new RuntimeException(e);
			}
		});
	}

	/** Writes a save record in the layout of saveData and has the game read it back. */
	void save(String record) throws Exception {
		try {
			// Deleting the store first makes the new record id 1, which saved() reads. The error
			// for a store that does not exist yet is ignored.
			RecordStore.deleteRecordStore(CanvasTJ.REC_STORE);
		} catch (Exception e){
		}
		RecordStore rs=RecordStore.openRecordStore(CanvasTJ.REC_STORE, true);
		// length() serves as the byte count only because records are single-byte digits and
		// separators.
		rs.addRecord(record.getBytes(), 0, record.length());
		rs.closeRecordStore();
		canvas.loadData();
	}

	String saved() throws Exception {
		RecordStore rs=RecordStore.openRecordStore(CanvasTJ.REC_STORE, false);
		String s=new String(rs.getRecord(1));
		rs.closeRecordStore();
		return s;
	}

	/** Replaces the body-text font with one that also keeps what it was asked to draw. */
	TextLog textLog() throws Exception {
		// The log draws with the game's own text Graphics, so its output still reaches the screen.
		TextLog log=new TextLog((Graphics)get("gText"));
		set("putihText", log);
		return log;
	}

	/** Leaves the game loop idle, on a state it has no screen for, so rules can be run directly. */
	void park() throws Exception {
		frame();
		set("state", Integer.valueOf(99));
		frame();
	}

	/** Leaves the game's loop idle once a test is done with it. */
	void stop() throws Exception {
		set("isPaused", Boolean.FALSE);
		set("state", Integer.valueOf(99));
	}

	static class TextLog extends clsFont {
		final Vector drawn=new Vector();

		TextLog(Graphics g) {
			super(g, "/fontPutih.png");
		}

		public void drawString(String s, int x, int y) {
			drawn.addElement(s);
			super.drawString(s, x, y);
		}

		boolean has(String s) {
			return drawn.contains(s);
		}
	}
}
