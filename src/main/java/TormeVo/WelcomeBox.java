/*
 * Splash window: an undecorated, non-resizable dialog centred on the screen. It shows a classpath
 * image and credit lines, stacked in a vertical box on a light blue panel. The constructor starts
 * a thread on this object, which shows the window, keeps it up for five seconds and then disposes
 * it. Creating one is therefore all a caller needs to do.
 */
package TormeVo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

// ---------------------------------------------------------------------------
//          class WelcomeBox extends JDialog implements Runnable
// ---------------------------------------------------------------------------

public class WelcomeBox extends JDialog
    implements Runnable 
{

    public WelcomeBox(JFrame frame ) 
    {
        // Non-modal, so show() in run returns at once, and the sleep that follows is what keeps
        // the window visible.
        super(frame,false);


        setUndecorated( true );
        setResizable(false); 

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int windWidth  = 550;
        int windHeight = 300;
        // Centres the fixed 550 by 300 window: on a 1920 by 1080 screen the corner lands at (685,
        // 390).
        setBounds((dim.width -windWidth)/2, (dim.height -windHeight)/2, windWidth, windHeight); 
        
        Panel c=new Panel();
        c.setBackground(new Color(220,220,255)); 

	// Looked up through the class loader, so the path is relative to the classpath root.
	ImageIcon icon=new ImageIcon(getClass().getClassLoader().getResource("gif/FEJD.jpeg"));
 	JLabel lb0=new JLabel(icon);
 	lb0.setAlignmentX(Component.CENTER_ALIGNMENT);


        JLabel lb1=new JLabel("erarbeitet von"); 
        lb1.setAlignmentX(Component.CENTER_ALIGNMENT);
        lb1.setFont(new Font("Serif",Font.PLAIN,14));
        JLabel lb2=new JLabel("Jean Dupont und Marie Martin");  
        lb2.setAlignmentX(Component.CENTER_ALIGNMENT);
        lb2.setFont(new Font("Serif",Font.BOLD,16));
        JLabel lb3=new JLabel("(Ecole Nationale des Ponts et Chauss\u00e9es - Paris)");
        lb3.setAlignmentX(Component.CENTER_ALIGNMENT);
        lb3.setFont(new Font("Serif",Font.PLAIN,14));

        JLabel lb4=new JLabel("unter Anleitung von"); 
        lb4.setAlignmentX(Component.CENTER_ALIGNMENT);
        lb4.setFont(new Font("Serif",Font.PLAIN,14)); 
        JLabel lb5=new JLabel("Hans Muster und Erika Beispiel");
        lb5.setAlignmentX(Component.CENTER_ALIGNMENT);        
        lb5.setFont(new Font("Serif",Font.BOLD,16));
        JLabel lb6=new JLabel("(Institut f\u00fcr Wissenschaftliches Rechnen, Technische Universit\u00e4t Dresden)");
        lb6.setAlignmentX(Component.CENTER_ALIGNMENT);        
        lb6.setFont(new Font("Serif",Font.PLAIN,14)); 


	Box b = Box.createVerticalBox();
	// Struts add fixed vertical gaps in pixels between the labels, and each label is centred by
	// its alignment.
	b.add( Box.createVerticalStrut(10) );

	b.add( lb0 );                     b.add( Box.createVerticalStrut(25) );
	b.add( lb1 );                     b.add( Box.createVerticalStrut(10) );
	b.add( lb2 );                     b.add( Box.createVerticalStrut( 5) );
	b.add( lb3 );		          b.add( Box.createVerticalStrut(20) );
	b.add( lb4 );			  b.add( Box.createVerticalStrut(10) );
	b.add( lb5 );			  b.add( Box.createVerticalStrut( 5) );
	b.add( lb6 );			  b.add( Box.createVerticalStrut( 5) );

	c.add(b);

        getContentPane().add(c);
        (new Thread(this)).start(); 
    }

    public void run()
    {
        show();
	// An interrupt ends the wait early, and the window is disposed straight away.
	try { Thread.sleep( 5000 ); }
	catch (InterruptedException e) {}
	// Releases the window for good; it is not shown again after the splash.
	dispose();
    }
}
