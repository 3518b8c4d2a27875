/*
 * Draws the numbers 1 to siz along one edge of the matrix panel, with each number centred in a
 * cell whose side is the current zoom value and which is offset by the matrix margin. The matrix
 * size, margin and zoom are read from Display.frame on every paint, so the ruler follows them
 * without being told. The ruler's length follows the matrix panel's preferred size, and its
 * thickness stays fixed.
 */
package TormeVo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

public class RulerPanel extends JPanel
{
  int preferredh=20;
  int preferredw=40;
  private int orientation;

  // orientation: 1 = horizontal, 0 = vertical
  public RulerPanel(int orientation) 
  { 
    this.orientation = orientation;
    if (orientation == 1) 
      setPreferredSize(new Dimension(100,preferredh));
    else 
      setPreferredSize(new Dimension(preferredw,100)); 
  }


  public void paintComponent(Graphics g) 
  {
    super.paintComponent(g);
    setBackground(Color.white);
    // These values are fetched on each repaint rather than stored, so a zoom or mesh change only
    // needs a repaint of this panel.
    int siz=Display.frame.MaP.getSizeMat();
    int marge=Display.frame.MaP.getMargin();	
    int valeur=Display.frame.ZP.getValue();
    
    Font  police = new Font( "SansSerif",Font.PLAIN , 14 );
    g.setFont(police);
    FontMetrics metrics = g.getFontMetrics(police);
    int ascent = metrics.getAscent();

    // Labels appear only when cells are wider than 30 pixels. For example, with valeur=40,
    // marge=10 and "3" being 8 wide, it is drawn at x=10+2*40+(40-8)/2=106.
    if (orientation==1 && (30 < valeur))
        {
          for (int ii=0 ; ii < siz ; ii++)
            {
              String str = String.valueOf(ii+1);
              int wid=metrics.stringWidth(str);
              g.drawString( str, 
                            marge+ii*valeur+(valeur-wid)/2, 
                            (preferredh+ascent)/2 );
            }
        }
    else if ((orientation==0) && (30 < valeur))
        {
          for (int ii=0 ; ii < siz ; ii++)
            {
              String str = String.valueOf( ii + 1 );
              int wid = metrics.stringWidth(str);
              // The baseline is put half an ascent below the cell centre, so the digits sit
              // roughly centred vertically in the cell.
              g.drawString( str, 
                            (preferredw-wid)/2, 
                            marge+ii*valeur + (valeur+ ascent )/2 );
            }
        }
  }
    
    /**
     * Because this override ignores the sizes set in the constructor, layout always sees MaP's
     * current width or height, so the ruler scrolls in step with the matrix.
     */
    public Dimension getPreferredSize()
    {
	if (orientation==1)
	    return new Dimension((int)Display.frame.MaP.getPreferredSize().getWidth(),preferredh);
	else 
	    return new Dimension( preferredw,(int)Display.frame.MaP.getPreferredSize().getHeight() );
    }
}
