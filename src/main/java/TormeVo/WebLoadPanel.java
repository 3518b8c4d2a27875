/*
 * Builds the applet version of the load panel. It fills two single-selection lists, one with
 * network file names and one with data file names, both read from applet parameters, and adds a
 * Load button. Pressing Load puts the applet code base in front of the two selected names and
 * calls the static load. Load stops the running threads and builds a new Mesh whose degree follows
 * the basis chosen in the menu. It then has Readers fill the mesh and resets the other panels and
 * menu items that share Display.frame and MathStuff's mesh.
 */
package TormeVo;

import ObteTra.MathStuff;
import ObteTra.Mesh;
import ObteTra.Readers;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

// ---------------------------------------------------------------------------
//          class WebLoadPanel (implements OurLoadPanel)
// ---------------------------------------------------------------------------
public class WebLoadPanel
    extends    JPanel 
    implements ActionListener,
	       OurLoadPanel
{
    public JTextField tf1, tf2;
    private JButton loadBtn;

    private String [] netFileName;
    private String [] datFileName;
    private JList netList ;
    private JList datList = new JList();

    public WebLoadPanel()
    {
	JApplet a = Display.frame.getApplet();
	// Integer.parseInt throws NumberFormatException if either count parameter is absent or not
	// numeric, so the panel cannot be built without both.
	int nbOfNetFiles     = Integer.parseInt(a.getParameter("nbOfNetFiles"));
	int nbOfDatFiles     = Integer.parseInt(a.getParameter("nbOfDatFiles"));

	Vector v1=new Vector();
	// Parameters are numbered from 1, so a count of 3 reads netFile1, netFile2 and netFile3 in
	// that order.
	for (int ii=1; ii<=nbOfNetFiles; ii++)
	    {
		v1.add(a.getParameter("netFile"+Integer.toString(ii)));
	    }
	netList = new JList(v1);

	Vector v2=new Vector();
	for (int ii=1; ii<=nbOfDatFiles; ii++)
	    {
		v2.add(a.getParameter("datFile"+Integer.toString(ii)));
	    }
	datList = new JList(v2);
	
	loadBtn    = new JButton(Display.frame.MB.getString("Load"));
	loadBtn.addActionListener(this);
	loadBtn.setAlignmentX(Component.CENTER_ALIGNMENT);
	datList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	// The first entry is selected up front so that Load works without a click. An empty list is
	// left with no selection.
	datList.setSelectedIndex(0);
	datList.setAlignmentX(Component.CENTER_ALIGNMENT);
	netList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	netList.setSelectedIndex(0);
	netList.setAlignmentX(Component.CENTER_ALIGNMENT);

	Box b = Box.createVerticalBox();
	b.add(Box.createVerticalStrut(15) );
	b.add(netList);
	b.add(Box.createVerticalStrut(15) );
	b.add(datList);
	b.add(Box.createVerticalStrut(15) );
	b.add(loadBtn);

	add(b);
    }

    private void add(Component c1, GridBagConstraints gbc,
		     int x, int y, int w, int h) 
    {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        add(c1, gbc);
    }

    public void update() 
    {
        // Re-reads the Load label from MB so the button shows MB's current strings.
        loadBtn.setText(Display.frame.MB.getString("Load"));
    }

    private void  setFieldTxt(JTextField tf, String txt)    {}
    public  void  setNetFile(String prefix)                 {}
    public  void  setDatFile(String prefix)                 {}
    
    /**
     * Only events whose source is loadBtn are handled; any other source is ignored.
     */
    public void actionPerformed(ActionEvent e) 
    {
        if (e.getSource() == loadBtn) {
            loadButtonAction();
        }
    }

    public void loadButtonAction()
    {
        JApplet a = Display.frame.getApplet();
        // Both names are resolved against the applet's code base, and true tells load to open them
        // as URLs rather than local files.
        load( a.getCodeBase()+(String)netList.getSelectedValue(),
              a.getCodeBase()+(String)datList.getSelectedValue(),
              true );
    }

    // Reads the two files (as URLs when isURL) and shows the new mesh; LoadPanel's too
    static void load(String netName, String datName, boolean isURL)
    {
        // BP's and RP's threads are stopped before MathStuff's shared mesh is replaced underneath
        // them.
        Display.frame.BP.stopAllThreads();
        Display.frame.RP.stopThread();


        // 1 = linear, 2 = quadratic basis functions
        if (Display.frame.MB.isLinearFctSelected())
            MathStuff.setMesh(new Mesh( 1 ));
        else if (Display.frame.MB.isQuadraticFctSelected())
            MathStuff.setMesh(new Mesh( 2 ));

	// If neither basis is selected, no new Mesh is made and readFile fills whatever mesh MathStuff
	// already holds.
	Readers r=new Readers();
        r.readFile( MathStuff.getMesh(), netName, datName, isURL );
        Mesh mesh=MathStuff.getMesh();
        // Only a non-null mesh updates the display. Otherwise the threads stay stopped and every
        // panel is left as it was.
        if (mesh!=null)
            {
                Display.frame.MeP.setMesh(mesh);

                // MaP is given only the mesh size, which sets the number of rows and columns that
                // the rulers label.
                Display.frame.MaP.setMesh(mesh.getSize());
                Display.frame.BP.LoadButton();

		// Refinement and solution actions are disabled for the new mesh, while JPEG export and
		// renumbered-file options become available.
		Display.frame.MB.setRefinementEnabled(false);
		Display.frame.MB.setSolutionEnabled(false);
		Display.frame.MB.setJpegEnabled(true);
		Display.frame.MB.setNewFileRenumEnabled(true);
       
                Display.frame.RP.LoadButton(); 
                // These flags are cleared, and MaP's vector and matrix are emptied, so nothing
                // computed for the previous mesh is drawn over the new one.
                Display.frame.BP.isDisplayingSol=false;
                Display.frame.BP.isTimeToDisplayLU=false;
                Display.frame.MaP.emptyVect();
                Display.frame.MaP.emptyMat();
                Display.frame.MeP.repaint();
                Display.frame.MaP.repaint();
                
                Display.frame.CP.clear();

                
            }
    }
    
    public String getSelectNetPath()
    {
	return "";
    }
    public String getSelectDatPath()
    {
	return "";
    }
}
