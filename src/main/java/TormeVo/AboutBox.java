/*
 * Builds an undecorated, fixed-size, non-modal dialog centred on the screen, which stacks an
 * image, credit labels and an OK button in one vertical box. Three labels take their text from the
 * menu bar's string lookup and are kept as fields, so that update can reset them when the language
 * changes. Pressing OK only hides the dialog, so the same instance can be shown again.
 */
package TormeVo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/** A small dialog box, which contains informations about authors.
 *
 */

public class AboutBox extends JDialog implements ActionListener {

    /**
     * Only these labels hold localized text; the other labels are fixed strings and need no
     * refresh in update.
     */
    private JLabel programmedByLabel,supervisionLabel,scientificLabel;

    /** Creates a new about box
     */
    
    public AboutBox(JFrame parent) {
	// Non-modal, so the main window stays usable while the box is open; Display passes a null
	// parent when running as an applet.
	super(parent,false);
	setUndecorated(true);
	setResizable(false);
	Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
	int width=550,height=375;
	// Centres the 550x375 box; on a 1920x1080 screen the origin is ((1920-550)/2, (1080-375)/2) =
	// (685, 352).
	setBounds((screenSize.width-width)/2,(screenSize.height-height)/2,
		  width,height);
	Panel panel=new Panel();
	panel.setBackground(new Color(220,220,255));
	// The image is loaded as a class-path resource, so gif/FEJD.jpeg must be packaged with the
	// classes.
	ImageIcon image=new ImageIcon(getClass().getClassLoader().getResource("gif/FEJD.jpeg"));
	JLabel FEJDLabel=new JLabel(image);
	// An X alignment of 0.5 centres each component horizontally within the vertical box.
	FEJDLabel.setAlignmentX(0.5f);
	programmedByLabel=new JLabel(Display.frame.MB.getString("ProgrammedBy"));
	programmedByLabel.setAlignmentX(0.5f);
	programmedByLabel.setFont(new Font("Serif",Font.PLAIN,14));
	JLabel authorsLabel=new JLabel("Alain Durand & Claire Petit");
	authorsLabel.setAlignmentX(0.5f);
	authorsLabel.setFont(new Font("Serif",Font.BOLD,16));
	JLabel authorsMailLabel=new JLabel("adurand@mail.example - cpetit@mail.example");
	authorsMailLabel.setAlignmentX(0.5f);
	authorsMailLabel.setFont(new Font("Serif",Font.ITALIC,14));
	JLabel ENPC=new JLabel("(Ecole Nationale des Ponts et Chauss\u00e9es - Paris)");
	ENPC.setAlignmentX(0.5f);
	ENPC.setFont(new Font("Serif",Font.PLAIN,14));
	supervisionLabel=new JLabel(Display.frame.MB.getString("Supervision"));
	supervisionLabel.setAlignmentX(0.5f);
	supervisionLabel.setFont(new Font("Serif",Font.PLAIN,14));
	JLabel supervisorsLabel=new JLabel("Hans Weber & Ravi Sharma");
	supervisorsLabel.setAlignmentX(0.5f);
	supervisorsLabel.setFont(new Font("Serif",Font.BOLD,16));
	JLabel supervisorsMailLabel=new JLabel("hweber@uni.example - rsharma@uni.example");
	supervisorsMailLabel.setAlignmentX(0.5f);
	supervisorsMailLabel.setFont(new Font("Serif",Font.ITALIC,14));
	// Built from a localized word plus a fixed institution name, so update must rebuild it in the
	// same way.
	scientificLabel=new JLabel("("+Display.frame.MB.getString("ScientificComputing")+", Technische Universit\u00e4t Dresden)");
	scientificLabel.setAlignmentX(0.5f);
	scientificLabel.setFont(new Font("Serif",Font.PLAIN,14));
	JButton okButton=new JButton("OK");
	okButton.setAlignmentX(0.5f);
	okButton.addActionListener(this);
	Box box=Box.createVerticalBox();
	box.add(Box.createVerticalStrut(10));
	box.add(FEJDLabel);
	box.add(Box.createVerticalStrut(25));
	box.add(programmedByLabel);
	box.add(Box.createVerticalStrut(10));
	box.add(authorsLabel);
	box.add(Box.createVerticalStrut(5));
	box.add(authorsMailLabel);
	box.add(Box.createVerticalStrut(5));
	box.add(ENPC);
	box.add(Box.createVerticalStrut(20));
	box.add(supervisionLabel);
	box.add(Box.createVerticalStrut(10));
	box.add(supervisorsLabel);
	box.add(Box.createVerticalStrut(5));
	box.add(supervisorsMailLabel);
	box.add(Box.createVerticalStrut(5));
	box.add(scientificLabel);
	box.add(Box.createVerticalStrut(30));
	box.add(okButton);
	box.add(Box.createVerticalStrut(5));
	panel.add(box);
	getContentPane().add(panel);
    }

    /**
     * The OK button is the only component registered with this listener, so any action just hides
     * the dialog.
     */
    public void actionPerformed(ActionEvent e) {
	hide();
    }

    /**
     * Re-reads the three localized strings from Display.frame.MB after a language change.
     */
    public void update() {
	programmedByLabel.setText(Display.frame.MB.getString("ProgrammedBy"));
	supervisionLabel.setText(Display.frame.MB.getString("Supervision"));
	scientificLabel.setText("("+Display.frame.MB.getString("ScientificComputing")+", Technische Universit\u00e4t Dresden)");
    }
}
