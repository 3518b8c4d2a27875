package TormeVo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

/** This class will be used to access the others GUI. It constructs the
 *  structure of the main frame or applet
 */

public class Display {
    public MeshPanel MeP;
    public MatrixPanel MaP;
    public OurLoadPanel LP;
    public CodePanel CP;
    public ButtonPanel BP;
    public RefinePanel RP;
    public ZoomPanel ZP;
    public OurMenuBar MB;
    public static Display frame=new Display();
    public JScrollPane SP;
    public RulerPanel VRP;
    public RulerPanel HRP;
    private Container mainFrame;
    public AboutBox AB;
    
    private Display () {}

    /** This method constructs the GUI, by initializing all the
     *  components, their size and their position
     */
    
    public void initialize(Container c) {
	mainFrame=c;
	JSplitPane splitPane;
	boolean isApplet=(mainFrame instanceof JApplet);
	if (isApplet) {
	    MB=new WebMenuBar();
	    LP=new WebLoadPanel();
	    AB=new AboutBox(null);
	} else {
	    MB=new PrgMenuBar();
	    LP=new LoadPanel();
	    AB=new AboutBox((JFrame)mainFrame);
	}
	MeP=new MeshPanel();
	CP=new CodePanel();
	BP=new ButtonPanel();
	RP=new RefinePanel();
	ZP=new ZoomPanel();
	MaP=new MatrixPanel();
	SP=new JScrollPane();
	VRP=new RulerPanel(0);
	HRP=new RulerPanel(1);
	splitPane=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,SP,MeP);
	TitledBorder border=BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),MB.getString("matrix"));
	SP.setBorder(border);
	SP.setBackground(Color.white);
	SP.setViewportView(MaP);
	SP.setColumnHeaderView(HRP);
	SP.setRowHeaderView(VRP);
	if (!isApplet) {
	    JFrame frame=(JFrame)mainFrame;
	    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    frame.setTitle("FEJavaDemo");
	    Dimension size=Toolkit.getDefaultToolkit().getScreenSize();
	    frame.setSize(size.width,size.height-50);
	    splitPane.setDividerLocation(size.width/2);
	}
	splitPane.setResizeWeight(0.5);
	Container container;
	if (isApplet) {
	    container=((JApplet)mainFrame).getContentPane();
	} else {
	    container=((JFrame)mainFrame).getContentPane();
	}
	container.setLayout(new GridBagLayout());
	GridBagConstraints constraints=new GridBagConstraints();
	constraints.weightx=0.0;
	constraints.weighty=0.0;
	add((JComponent)LP,constraints,0,0,1,1,container);
	constraints.fill=GridBagConstraints.BOTH; 
	constraints.weightx=1.0;
	constraints.weighty=0.0;
	add(CP,constraints,1,0,2,1,container);
	constraints.fill=GridBagConstraints.NONE; 
	constraints.weightx=0.0;
	constraints.weighty=0.0;
	add(BP,constraints,3,0,1,1,container);      
	constraints.fill=GridBagConstraints.BOTH; 
	constraints.weightx=1.0;
	add(ZP,constraints,0,1,2,1,container);
	add(RP,constraints,2,1,2,1,container);
	constraints.weightx=1.0;
	constraints.weighty=1.0;
	add(splitPane,constraints,0,2,4,1,container);
	if (isApplet) {
	    ((JApplet)mainFrame).setJMenuBar((JMenuBar)MB);
	} else {
	    ((JFrame)mainFrame).setJMenuBar((JMenuBar)MB);
	}
    }

    public void validate() {
	mainFrame.validate();
    }

    /** Updates the language
     */

    public void update() {
	TitledBorder border=BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),MB.getString("matrix"));
	SP.setBorder(border);
    }

    /** Tool function to add a component to
     *  the bidimensional grid of the main window. If x and y equal
     *  respectively 0 and 0, the component will be add on the upper left
     *  position. Position (1,0) is then just at the right. If width
     *  and height equal respectively 6 and 2, the component will occupy
     *  the width of a frame of 6 components and the height of 2 component.
     */
    
    private void add(Component c,GridBagConstraints constraints,
		     int x,int y,int width,int height,Container Frame) {
	constraints.gridx=x;
	constraints.gridy=y;
	constraints.gridwidth=width;
	constraints.gridheight=height;
	Frame.add(c,constraints);
    }

    public JApplet getApplet() throws ClassCastException {
	return (JApplet)mainFrame;
    }
}
