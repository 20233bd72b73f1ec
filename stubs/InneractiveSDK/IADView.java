/*
 * Stand-in for the advert library's IADView, which is not part of this project and is not rebuilt.
 * It serves a blank banner made in code and a link to this machine, or null, as when there is no
 * connection, while the system property iad.offline is "true".
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView {

	/**
	 * Element 0 is the banner Image and element 1 the String link it opens.
	 */
	public static Vector getBannerAdData(MIDlet midlet) {
		if ("true".equals(System.getProperty("iad.offline"))) {
			return null;
		}
		Vector ads = new Vector();
		ads.addElement(Image.createImage(200, 40));
		ads.addElement("http://localhost/");
		return ads;
	}
}
