/*
 * Offers a small window for saving the matrix view and the mesh view as JPEG files. The
 * constructor reads the button panel's state and the load panel's path to preset the check boxes
 * and file names. On Save, each ticked panel is painted into an off-screen RGB image and written
 * with ImageIO. Write and memory failures show an error dialog, and the window hides after Save or
 * Cancel.
 */
package TormeVo;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** This Frame is used to save image in Jpeg format.
 *
 */

class JpegFrame extends JFrame implements ActionListener {
    private JButton SaveButton,CancelButton;
    private JCheckBox matCB,meshCB,partialCB;
    private JTextField matName,meshName;

    public JpegFrame() {
	setTitle(Display.frame.MB.getString("JPGFrameTitle"));
	setResizable(false);
	setBounds(200,200,400,180);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {hide();} 
	    }
			  );
	Container container=getContentPane();
	// State 5 is the only state in which the mesh check box starts ticked; the state also goes
	// into the matrix file name. For example, path p and state 3 give p_mat3.jpeg, or
	// p_mat3_LU.jpeg when isDisplDecomp and isDisplayingSol are both true.
	int state=Display.frame.BP.getState();

	// Initialize JCheckBox

	partialCB=new JCheckBox(Display.frame.MB.getString("VisiblePart"),true);
	matCB=new JCheckBox("",true);
	if (state==5) {
	    meshCB=new JCheckBox("",true);
	} else {
	    meshCB=new JCheckBox("",false);
	}

	// Initialize JTextField with a default filename

	if (Display.frame.MB.isDisplDecomp()&&Display.frame.BP.isDisplayingSol)
	    matName=new JTextField(Display.frame.LP.getSelectNetPath()+"_mat"+
				   state+"_LU"+".jpeg",30);
	else matName=new JTextField(Display.frame.LP.getSelectNetPath()+"_mat"+
				    state+".jpeg",30);
	// The mesh file name puts a localized word between the path and the extension and does not
	// depend on the state.
	meshName=new JTextField(Display.frame.LP.getSelectNetPath()+"_"+
                                Display.frame.MB.getString("meshab")+
                                ".jpeg",30);
	SaveButton=new JButton(Display.frame.MB.getString("Save"));
	CancelButton=new JButton(Display.frame.MB.getString("Cancel"));
	SaveButton.addActionListener(this);
	CancelButton.addActionListener(this);
	
	// Displays the different components on the frame

	JPanel optionPanel=new JPanel();
	optionPanel.add(partialCB);
	container.add(optionPanel,"North");
	JPanel matPanel=new JPanel();
	matPanel.add(matCB);
	matPanel.add(matName);
	JPanel meshPanel=new JPanel();
	meshPanel.add(meshCB);
	meshPanel.add(meshName);
	JPanel filePanel=new JPanel();
	filePanel.add(matPanel,"North");
	filePanel.add(meshPanel,"Center");
	container.add(filePanel,"Center");
	JPanel sbcbPanel=new JPanel();
	sbcbPanel.add(SaveButton);
	sbcbPanel.add(CancelButton);
	container.add(sbcbPanel,"South");
    }

    public void actionPerformed(ActionEvent e) {
	Object source=e.getSource();
	if (source==SaveButton) {
	    if (matCB.isSelected()) {
		int width,height;
		// With the visible part ticked, the image takes the viewport's size; otherwise it takes
		// the whole matrix panel's size.
		if (partialCB.isSelected()) {
		    width=Display.frame.SP.getViewport().getWidth();
		    height=Display.frame.SP.getViewport().getHeight();
		} else {
		    width=Display.frame.MaP.getWidth();
		    height=Display.frame.MaP.getHeight();
		    Display.frame.MaP.willPaintAll();
		}
		try {
		    // A large panel can make this allocation throw OutOfMemoryError, which is caught
		    // below.
		    BufferedImage buffer=
			new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		    Graphics2D graphics=buffer.createGraphics();
		    Display.frame.MaP.paint(graphics);
		    graphics.dispose();
		    // The name is used as typed; a relative name resolves against the working directory.
		    ImageIO.write(buffer,"jpg",new File(matName.getText()));
		} catch(IOException err) {
		    JOptionPane.showMessageDialog(null,Display.frame.MB.getString("Error"),
						  Display.frame.MB.getString("UnableToSave"),
						  JOptionPane.ERROR_MESSAGE);
		} catch(OutOfMemoryError err) {
		    JOptionPane.showMessageDialog(null,Display.frame.MB.getString("UnableToSaveJpeg"),
						  Display.frame.MB.getString("MemoryError"),
						  JOptionPane.ERROR_MESSAGE);
		}
	    }
	    // Checked independently of the matrix, so one Save can write both files, one of them, or
	    // none.
	    if (meshCB.isSelected()) {
		// The mesh is always captured at its panel's full size; the visible-part option does not
		// apply to it.
		int width=Display.frame.MeP.getWidth(),height=Display.frame.MeP.getHeight();
		try {
		    BufferedImage buffer=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		    Graphics2D graphics=buffer.createGraphics();
		    Display.frame.MeP.paint(graphics);
		    graphics.dispose();
		    ImageIO.write(buffer,"jpg",new File(meshName.getText()));
		} catch(IOException err) {
		    JOptionPane.showMessageDialog(null,Display.frame.MB.getString("Error"),
						  Display.frame.MB.getString("UnableToSave"),
						  JOptionPane.ERROR_MESSAGE);
		} catch(OutOfMemoryError err) {
		    JOptionPane.showMessageDialog(null,Display.frame.MB.getString("UnableToSaveJpeg"),
						  Display.frame.MB.getString("MemoryError"),
						  JOptionPane.ERROR_MESSAGE);
		}
	    }
	    // Hides only after both writes have been tried, even if one failed, since each failure has
	    // already been reported.
	    hide();
	} else if (source==CancelButton) {hide();}
    }
}
