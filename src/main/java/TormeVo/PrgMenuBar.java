/*
 * Extends the applet's menu bar with a File menu holding a JPEG save item, disabled until
 * setJpegEnabled(true), and a Quit item; other commands go to the superclass.
 */
package TormeVo;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** The menu bar of the program: the applet's, with a File menu first.
 */

public class PrgMenuBar extends WebMenuBar {
	private JMenuItem jpegItem;

	public PrgMenuBar() {
		JMenu file=addMenu("File");
		// addMenu already appended the menu, so adding it again at index 0 moves it to the front.
		add(file,0);
		jpegItem=addItem(file,new JMenuItem(),"SaveJpeg");
		jpegItem.setEnabled(false);
		addItem(file,new JMenuItem(),"Quit");
	}

	public void actionPerformed(ActionEvent e) {
		// Each click opens a new JpegFrame.
		if (e.getActionCommand().equals("SaveJpeg")) new JpegFrame().show();
		else if (e.getActionCommand().equals("Quit")) System.exit(0);
		else super.actionPerformed(e);
	}

	public void setJpegEnabled(boolean value) {
		jpegItem.setEnabled(value);
	}
}
