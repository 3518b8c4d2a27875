/*
 * Thread subclass whose run method constructs a WelcomeBox, passing null, on that thread.
 */
package LanbeRix;

import TormeVo.Display;
import TormeVo.WelcomeBox;

class DisplayClosure extends Thread {
	private final Display display;

	DisplayClosure(Display display) {
		this.display = display;
	}

	public void run() {
		new WelcomeBox(null);
	}
	
}
