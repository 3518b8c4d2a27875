/*
 * Modal dialog that shows two sizes, labelled through the localized oldsize and newsize strings,
 * with an Ok button that hides it. RenumResultThread builds it with a null owner after a run.
 */
package TormeVo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

// ---------------------------------------------------------------------------
//          class ResultsDialog
// ---------------------------------------------------------------------------
class ResultsDialog extends JDialog {

  public ResultsDialog (JFrame frame, int before, int after) {
    // The modal flag true makes showing the dialog block the caller until the dialog is hidden.
    super(frame, Display.frame.MB.getString("Results"), true);
    Box b = Box.createVerticalBox();
    b.add( Box.createGlue() );
    b.add( new JLabel("    "+
		      Display.frame.MB.getString("oldsize")+
		      " :  "+
		      before ) );
    b.add( Box.createGlue() );
    b.add( new JLabel("    "+
		      Display.frame.MB.getString("newsize")+
		      " :  "+
		      after ) );
    b.add( Box.createGlue() );
    getContentPane().add(b, BorderLayout.CENTER);
    
    JPanel p2 = new JPanel();
    JButton  okButton;
    okButton= new JButton("Ok");
    p2.add(okButton);
    getContentPane().add(p2, BorderLayout.SOUTH);

    okButton.addActionListener(new ActionListener() {
				 public void actionPerformed(ActionEvent e) {
				   // Only hides the dialog; it is not disposed here.
				   setVisible(false);
				 }
			       });
    
    // Fixed screen position and size, not centred on the owner.
    setBounds(200,200,400,150);
  }
}
