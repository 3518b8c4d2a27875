/*
 * Shows a labelled scrollbar that sets the cell size used by the matrix panel and both rulers. The
 * bar's value is mirrored, so the effective zoom is maximum minus visible amount minus value plus
 * minimum, and getValue and setValueScroll apply this same formula in opposite directions. Each
 * adjustment resizes MaP, revalidates and repaints it and both rulers, and then restores the
 * scroll pane's relative position.
 */
package TormeVo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

// ----------------------------------------------------------
//              class ZoomPanel extends JPanel
// ----------------------------------------------------------
class ZoomPanel
    extends JPanel
    implements AdjustmentListener
{
    private JScrollBar zoom;
    private JLabel zoomLabel;
    public  int zoomMin=3;

    public ZoomPanel()
    {
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	setLayout(gbl);  

	// The same Insets object is changed again for the scrollbar. This is harmless because
	// setConstraints keeps its own copy of the constraints given for the label.
	Insets insets = gbc.insets;
	insets.left   = 30;
	insets.right  = 10;
	gbc.weightx = 0.0;
	
	//-------  Zoom label ----------//
        zoomLabel= new JLabel(Display.frame.MB.getString("Zoom")+" :");
        gbl.setConstraints(zoomLabel,gbc);
        add(zoomLabel);  

	//-------  Zoom scrollbar ----------//
        insets.left   = 10;
	insets.right  = 50;
	insets.top    = 5;
	insets.bottom = 5;

	gbc.fill =  GridBagConstraints.BOTH;
	gbc.weightx = 1.0;
 
	// The value runs from 3 to 80-10=70, so the effective zoom runs from 70 down to 3. The initial
	// value 3 gives the largest zoom, 70.
	zoom = new JScrollBar(JScrollBar.HORIZONTAL, zoomMin, 10,zoomMin , 80);
	zoom.setToolTipText(Display.frame.MB.getString("Zoom_ttt"));
	zoom.addAdjustmentListener(this);
	gbl.setConstraints(zoom,gbc);
	add(zoom);
    }

    public void adjustmentValueChanged(AdjustmentEvent e)
    {
	JScrollBar jh = Display.frame.SP.getHorizontalScrollBar();
	int maxh      = jh.getMaximum();
	// The position is kept as a fraction of the maximum. For example, 200 of 800 gives 0.25, which
	// after a resize to 1600 becomes 400.
	double ph     = (double)jh.getValue() / (double)maxh;

	JScrollBar jv = Display.frame.SP.getVerticalScrollBar();
	int maxv      = jv.getMaximum();
	double pv     = (double)jv.getValue() / (double)maxv;
	
	Display.frame.MaP.recalcPanelSize(zoom.getMaximum()-zoom.getVisibleAmount()
					  -zoom.getValue()
					  +zoom.getMinimum());
	Display.frame.VRP.revalidate();
        Display.frame.HRP.revalidate();
	Display.frame.MaP.revalidate();
	// Validating first makes the scrollbars take on the new panel size, so the maxima read below
	// are the resized ones.
	Display.frame.validate();

	Display.frame.MaP.repaint();
	Display.frame.VRP.repaint();
	Display.frame.HRP.repaint();

	int new_maxh = jh.getMaximum();
	int new_maxv = jv.getMaximum();

	jh.setValue( (int)( new_maxh*ph) );
	jv.setValue( (int)( new_maxv*pv) );
    }

    public void setValueScroll(int value) 
    {
        // Inverse of getValue: setValueScroll(20) sets 80-10-20+3=53, and getValue then returns
        // 80-10-53+3=20.
        zoom.setValue(zoom.getMaximum()-zoom.getVisibleAmount()
                      -value
                      +zoom.getMinimum());
    }

    public void update()
    {
	// Re-reads the label and tooltip text from MB so they match its current strings.
	zoomLabel.setText(Display.frame.MB.getString("Zoom")+" :");
	zoom.setToolTipText(Display.frame.MB.getString("Zoom_ttt"));
    }

    public int getValue()
    {
	return (zoom.getMaximum()-zoom.getVisibleAmount()
		-zoom.getValue()+zoom.getMinimum());
    }
}
