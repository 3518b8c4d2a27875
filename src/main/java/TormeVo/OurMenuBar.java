/*
 * Declares a menu bar that sets up its locale, looks up strings by key, reports which display,
 * function and renumbering options are selected, and enables or disables the Jpeg, solution,
 * refinement and renumbering items.
 */
package TormeVo;

import javax.swing.JMenuItem;

public interface OurMenuBar{

	public void initLocale();
	public String getString(String key);
	public void updateAll(JMenuItem item);
	public void update (JMenuItem item);
	public boolean isDisplDecomp();
	public boolean isDisplayingDoc();
	public boolean isQuadraticFctSelected();
	public boolean isLinearFctSelected();
	public void setJpegEnabled(boolean value);
	public void setSolutionEnabled(boolean value);
	public void setRefinementEnabled(boolean value);
	public void setRenumEnabled(boolean value);
	public boolean isAutoRenumSelected();
	public boolean isNewFileRefineSelected();
	public void setNewFileRenumEnabled(boolean value);
}
