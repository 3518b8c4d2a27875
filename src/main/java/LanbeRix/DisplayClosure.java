package LanbeRix;

class DisplayClosure extends Thread {
	private final Display display;

	DisplayClosure(Display display) {
		this.display = display;
	}

	public void run() {
		new WelcomeBox();
	}
	
}
