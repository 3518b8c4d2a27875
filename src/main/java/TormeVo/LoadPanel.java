/*
 * Lays out a three-row grid: a label, a text field and a browse button for each of two file paths,
 * and a load button alone in the row below. A browse button opens a file chooser in the working
 * directory and writes the chosen path into its own field. The load button passes both field texts
 * to WebLoadPanel.load. Texts come from Display.frame.MB.getString, set once in the constructor
 * and again on each update call.
 */
package TormeVo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** The load panel of the program: the paths of the .net and .dat files,
 *  typed or browsed.
 */

public class LoadPanel extends JPanel implements ActionListener, OurLoadPanel {
	public JTextField tf1,tf2;
	private JLabel netLabel,datLabel;
	private JButton netBtn,datBtn,loadBtn;

	public LoadPanel() {
		setLayout(new GridBagLayout());
		GridBagConstraints gbc=new GridBagConstraints();
		netLabel=new JLabel();
		tf1=new JTextField(15);
		netBtn=new JButton();
		datLabel=new JLabel();
		tf2=new JTextField(15);
		datBtn=new JButton();
		loadBtn=new JButton();
		// the fields keep their width when the window is narrow
		tf1.setMinimumSize(tf1.getPreferredSize());
		tf2.setMinimumSize(tf2.getPreferredSize());
		// gridx stays RELATIVE, so each add in a row lands to the right of the one added before
		// it.
		gbc.gridy=0;
		add(netLabel,gbc);
		add(tf1,gbc);
		add(netBtn,gbc);
		gbc.gridy=1;
		add(datLabel,gbc);
		add(tf2,gbc);
		add(datBtn,gbc);
		gbc.gridy=2;
		// Spanning three cells puts the load button under all three columns above it.
		gbc.gridwidth=3;
		add(loadBtn,gbc);
		netBtn.addActionListener(this);
		datBtn.addActionListener(this);
		loadBtn.addActionListener(this);
		// The labels and buttons are built with no text, so update runs last; Display.frame.MB
		// must already exist when the panel is constructed.
		update();
	}

	public void update() {
		netLabel.setText(Display.frame.MB.getString("NetFile"));
		datLabel.setText(Display.frame.MB.getString("DatFile"));
		netBtn.setText(Display.frame.MB.getString("Browse"));
		datBtn.setText(Display.frame.MB.getString("Browse"));
		loadBtn.setText(Display.frame.MB.getString("Load"));
	}

	public void setNetFile(String filename) {
		tf1.setText(filename);
	}

	public void setDatFile(String filename) {
		tf2.setText(filename);
	}

	public void actionPerformed(ActionEvent e) {
		Object source=e.getSource();
		if (source==loadBtn) {
			loadButtonAction();
		} else {
			// Any source other than loadBtn is taken to be one of the two browse buttons.
			JFileChooser chooser=new JFileChooser(System.getProperty("user.dir"));
			if (chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) {
				// On cancel or error the field keeps its old text.
				if (source==netBtn) setNetFile(chooser.getSelectedFile().getPath());
				else setDatFile(chooser.getSelectedFile().getPath());
			}
		}
	}

	public void loadButtonAction() {
		// The texts go as typed, empty or not.
		WebLoadPanel.load(tf1.getText(),tf2.getText(),false);
	}

	public String getSelectNetPath() {
		return tf1.getText();
	}

	public String getSelectDatPath() {
		return tf2.getText();
	}
}
