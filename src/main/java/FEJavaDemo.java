/*
 * Runs the demo GUI either as a standalone frame from main, after the welcome box, or as an applet
 * through init.
 */
import TormeVo.Display;
import TormeVo.WelcomeBox;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class FEJavaDemo extends JApplet {
    public FEJavaDemo() {}
    
    public static void main (String args[]) {
	JFrame frame=new JFrame();
	new WelcomeBox(frame);
	Display.frame.initialize(frame);
	frame.show();
    }
    public void init() {
	Display.frame.initialize(this);
    }
}
