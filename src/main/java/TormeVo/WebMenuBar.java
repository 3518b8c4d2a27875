/*
 * Builds menus whose texts come from the lang.FEJD bundle, using the same key that becomes each
 * item's action command, so one string serves both as label key and as dispatch key in
 * actionPerformed. Every menu and item goes into items, which lets updateAll reload the bundle in
 * German or English, relabel them all, then call update on the frame's panels. Other classes read
 * option states through the is getters and toggle items through the set methods.
 */
package TormeVo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/** The menu bar of the applet: options, renumbering, language and help.
 *  The action command of each menu and item is its key in the string bundle.
 */

public class WebMenuBar extends JMenuBar implements OurMenuBar, ActionListener {
	/**
	 * Null until initLocale runs; updateAll replaces it on a language switch.
	 */
	private ResourceBundle bundle;
	// All the menus and items, to relabel them
	private Vector items=new Vector();
	private JRadioButtonMenuItem linearItem,quadraticItem;
	private JCheckBoxMenuItem decompItem,bcItem,nbItem,solutionItem,refineItem,autoRenumItem,docItem;
	private JMenuItem renumItem;

	public WebMenuBar() {
		// Must come before any addMenu or addItem, since both read the bundle to set the text.
		initLocale();
		JMenu options=addMenu("Options");
		// The group makes Linear and Quadratic exclusive; Linear starts selected.
		ButtonGroup group=new ButtonGroup();
		linearItem=(JRadioButtonMenuItem)addItem(options,new JRadioButtonMenuItem("",true),"Linear");
		quadraticItem=(JRadioButtonMenuItem)addItem(options,new JRadioButtonMenuItem(),"Quadratic");
		group.add(linearItem);
		group.add(quadraticItem);
		options.addSeparator();
		decompItem=(JCheckBoxMenuItem)addItem(options,new JCheckBoxMenuItem("",true),"DisplayDecomp");
		bcItem=(JCheckBoxMenuItem)addItem(options,new JCheckBoxMenuItem("",true),"DisplayBC");
		nbItem=(JCheckBoxMenuItem)addItem(options,new JCheckBoxMenuItem(),"DisplayNb");
		solutionItem=(JCheckBoxMenuItem)addItem(options,new JCheckBoxMenuItem(),"ShowSolution");
		// Stays disabled until setSolutionEnabled(true).
		solutionItem.setEnabled(false);
		refineItem=(JCheckBoxMenuItem)addItem(options,new JCheckBoxMenuItem(),"RefineNewFile");
		JMenu renumbering=addMenu("Renumbering");
		renumItem=addItem(renumbering,new JMenuItem(),"Renumber");
		renumItem.setEnabled(false);
		autoRenumItem=(JCheckBoxMenuItem)addItem(renumbering,new JCheckBoxMenuItem(),"AutoRenum");
		autoRenumItem.setEnabled(false);
		JMenu language=addMenu("Language");
		addItem(language,new JMenuItem(),"English");
		addItem(language,new JMenuItem(),"Deutsch");
		JMenu help=addMenu("Help");
		docItem=(JCheckBoxMenuItem)addItem(help,new JCheckBoxMenuItem(),"Documentation");
		addItem(help,new JMenuItem(),"About");
	}

	/**
	 * Menus get no listener here; their action command serves only as the bundle key.
	 */
	protected JMenu addMenu(String key) {
		JMenu menu=new JMenu();
		menu.setActionCommand(key);
		items.add(menu);
		// getString throws MissingResourceException if the key is not in the bundle.
		update(menu);
		add(menu);
		return menu;
	}

	/**
	 * Returns the same item, so callers can cast it back to its radio or check box type.
	 */
	protected JMenuItem addItem(JMenu menu,JMenuItem item,String key) {
		item.setActionCommand(key);
		item.addActionListener(this);
		items.add(item);
		update(item);
		menu.add(item);
		return item;
	}

	/**
	 * Linear, Quadratic, RefineNewFile and AutoRenum match no branch and do nothing here; their
	 * states are read later through the getters.
	 */
	public void actionPerformed(ActionEvent e) {
		String key=e.getActionCommand();
		if (key.equals("DisplayDecomp")) Display.frame.MaP.changeDispDecomp();
		else if (key.equals("DisplayBC")) Display.frame.MeP.changeDispBC();
		else if (key.equals("DisplayNb")) Display.frame.MeP.changeDispNb();
		else if (key.equals("ShowSolution")) {
			// Flips the shared flag, then repaints both views so they redraw with or without the
			// solution.
			Display.frame.BP.isDisplayingSol=!Display.frame.BP.isDisplayingSol;
			Display.frame.MeP.repaint();
			Display.frame.MaP.repaint();
		}
		else if (key.equals("Renumber")) Display.frame.BP.renumAction();
		else if (key.equals("English") || key.equals("Deutsch")) updateAll((JMenuItem)e.getSource());
		else if (key.equals("Documentation")) Display.frame.CP.displayHTML();
		else if (key.equals("About")) Display.frame.AB.show();
	}

	public void initLocale() {
		bundle=ResourceBundle.getBundle("lang.FEJD",Locale.ENGLISH);
	}

	public String getString(String key) {
		return bundle.getString(key);
	}

	// Switches to the language of the item and relabels everything
	public void updateAll(JMenuItem item) {
		// Any command other than Deutsch, including English, selects the English bundle.
		bundle=ResourceBundle.getBundle("lang.FEJD",item.getActionCommand().equals("Deutsch") ? Locale.GERMAN : Locale.ENGLISH);
		// Menus can be cast as well, since JMenu extends JMenuItem.
		for (int i=0; i<items.size(); i++) update((JMenuItem)items.get(i));
		Display.frame.update();
		Display.frame.LP.update();
		Display.frame.CP.update();
		Display.frame.MeP.update();
		Display.frame.RP.update();
		Display.frame.ZP.update();
		Display.frame.BP.update();
		Display.frame.AB.update();
	}

	public void update(JMenuItem item) {
		item.setText(getString(item.getActionCommand()));
	}

	public boolean isDisplDecomp() {
		return decompItem.isSelected();
	}

	public boolean isDisplayingDoc() {
		return docItem.isSelected();
	}

	public boolean isQuadraticFctSelected() {
		return quadraticItem.isSelected();
	}

	public boolean isLinearFctSelected() {
		return linearItem.isSelected();
	}

	// The applet saves no picture
	public void setJpegEnabled(boolean value) {}

	/**
	 * Enabling also checks the item, and disabling clears it, so the solution shows as soon as it
	 * is available.
	 */
	public void setSolutionEnabled(boolean value) {
		solutionItem.setEnabled(value);
		solutionItem.setSelected(value);
	}

	/**
	 * Nothing in this menu bar changes; the call goes straight to Display.frame.RP.
	 */
	public void setRefinementEnabled(boolean value) {
		Display.frame.RP.setRefineSBEnabled(value);
	}

	public void setRenumEnabled(boolean value) {
		renumItem.setEnabled(value);
	}

	public boolean isAutoRenumSelected() {
		return autoRenumItem.isSelected();
	}

	public boolean isNewFileRefineSelected() {
		return refineItem.isSelected();
	}

	public void setNewFileRenumEnabled(boolean value) {
		// Only the item's enabled state changes; its check mark is kept.
		autoRenumItem.setEnabled(value);
	}
}
