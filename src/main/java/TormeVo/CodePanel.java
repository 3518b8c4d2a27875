package TormeVo;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/** A panel, which will be used to display the html documents.
 */

public class CodePanel extends JScrollPane {

  // The editor, which is used to display htlm documents
  private JEditorPane editor;
  
  // Path name of the html file
  private String fileName;

  public CodePanel() {
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),Display.frame.MB.getString("code")));
    editor=new JEditorPane();
    editor.setEnabled(false);
    editor.setBackground(Color.white);
    getViewport().add(editor);
    printHTML("Start.html");
  }

  /** This method will display the document, whose pathname is given
   *  by fileName.
   */
  
  public void printHTML(String fileName) {
    this.fileName=fileName;
    displayHTML();
  }

  public void displayHTML() {
    if (fileName!=null || Display.frame.MB.isDisplayingDoc())
      try {
	if (!Display.frame.MB.isDisplayingDoc()) {
	  editor.setPage(getClass().getClassLoader().getResource((Display.frame.MB.getString("prefix"))+'/'+fileName));
	} else {
	  editor.setPage(getClass().getClassLoader().getResource((Display.frame.MB.getString("prefix"))+'/'+"Doc.html"));
	}
      } catch(Exception e) {
	clear();
      }
  }

  /** Clears the display
   */
  
  public void clear() {
    editor.setText("");
  }

  /** Makes the background white
   */
                                                  
  public void paintComponent(Graphics g) {
        super.paintComponent(g);
	setBackground(Color.white);
    }

  /** Update the language
   */
  
  public void update() {
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),Display.frame.MB.getString("code")));
    displayHTML();
  }
}
