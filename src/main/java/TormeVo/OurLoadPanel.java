/*
 * Declares a panel that takes net and data file names, reports selected paths, and handles
 * loading.
 */
package TormeVo;

public interface OurLoadPanel{
	public void update();
	public void setNetFile(String filename);
	public void setDatFile(String filename);
	public void loadButtonAction();
	public String getSelectNetPath();
	public String getSelectDatPath();
}
