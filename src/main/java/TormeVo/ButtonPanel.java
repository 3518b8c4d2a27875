package TormeVo;

import ObteTra.MathStuff;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/** The buttons of the five steps: matrix, boundary conditions of type 2,
 *  3 and 1, and solution. Each step runs in a thread of MathStuff.
 */

public class ButtonPanel extends JPanel implements ActionListener {

	// Pause between two items of a step, in milliseconds
	private static final int DELAY=100;
	// Keys of the buttons and pages of the steps, in their order
	private static final String[] KEYS={"Matrix","BC2","BC3","BC1","Solve"};
	private static final String[] PAGES={"Mat.html","BC2.html","BC3.html","BC1.html","Sol.html"};
	private JButton[] buttons=new JButton[KEYS.length];

	public boolean isDisplayingSol=false;
	public boolean isTimeToDisplayLU=false;

	// Last step done: -1 no mesh, 0 loaded, 1 matrix ... 5 solved
	private int state=-1;
	// Step that runs, 0 if none
	private int running=0;
	private boolean threadAllowed=true;
	private boolean renumberThreadAllowed=false;

	public ButtonPanel() {
		setLayout(new GridLayout(KEYS.length,1));
		for (int i=0; i<KEYS.length; i++) {
			buttons[i]=new JButton(Display.frame.MB.getString(KEYS[i]));
			buttons[i].addActionListener(this);
			add(buttons[i]);
		}
		enableButtons();
	}

	public void actionPerformed(ActionEvent e) {
		Object source=e.getSource();
		if (source==buttons[0]) matButtonAction();
		else if (source==buttons[1]) bc2ButtonAction();
		else if (source==buttons[2]) bc3ButtonAction();
		else if (source==buttons[3]) bc1ButtonAction();
		else if (source==buttons[4]) solButtonAction();
	}

	// Starts over: empties the matrix panel and the temperatures
	public void matButtonAction() {
		isDisplayingSol=false;
		isTimeToDisplayLU=false;
		Display.frame.MaP.emptyMat();
		Display.frame.MaP.emptyVect();
		MathStuff.clearAllTemp();
		Display.frame.RP.stopThread();
		Display.frame.RP.LoadButton();
		Display.frame.MB.setSolutionEnabled(false);
		Display.frame.MB.setRefinementEnabled(false);
		startStep(1);
		MathStuff.makeMat();
	}

	public void bc2ButtonAction() {
		startStep(2);
		MathStuff.calcBCT2();
	}

	public void bc3ButtonAction() {
		startStep(3);
		MathStuff.calcBCT3();
	}

	public void bc1ButtonAction() {
		startStep(4);
		MathStuff.simulBCT1();
	}

	public void solButtonAction() {
		isTimeToDisplayLU=true;
		startStep(5);
		MathStuff.solvePb();
	}

	private void startStep(int step) {
		threadAllowed=true;
		running=step;
		enableButtons();
		Display.frame.CP.printHTML(PAGES[step-1]);
	}

	public void cleanUpMat() {
		Display.frame.MeP.setElemRed(-1);
		endStep(1);
	}

	public void cleanUpBC2() {
		Display.frame.MeP.noRedBorder();
		endStep(2);
	}

	public void cleanUpBC3() {
		Display.frame.MeP.noRedBorder();
		endStep(3);
	}

	public void cleanUpBC1() {
		Display.frame.MeP.setNodeRed(-1);
		endStep(4);
	}

	public void cleanUpSol() {
		Display.frame.RP.makeSimpleTriangle(MathStuff.getMesh().getAllElem());
		isDisplayingSol=true;
		Display.frame.MB.setSolutionEnabled(true);
		Display.frame.MB.setRefinementEnabled(true);
		if (Display.frame.MB.isNewFileRefineSelected()) Display.frame.RP.setRefineValue(1);
		endStep(5);
	}

	private void endStep(int step) {
		state=step;
		running=0;
		enableButtons();
		Display.frame.MeP.repaint();
		Display.frame.MaP.repaint();
	}

	// A step can start when the one before is done and nothing runs; the matrix whenever a mesh is loaded
	private void enableButtons() {
		buttons[0].setEnabled(state>=0 && running==0);
		for (int i=1; i<buttons.length; i++) buttons[i].setEnabled(state==i && running==0);
		Display.frame.MB.setRenumEnabled(state>=1 && running==0);
	}

	// Pause between two items of a step, showing the last one
	public void pause() {
		Display.frame.MeP.repaint();
		Display.frame.MaP.repaint();
		try {
			Thread.sleep(DELAY);
		} catch (InterruptedException e) {}
	}

	public boolean isThreadAllowed() {
		return threadAllowed;
	}

	public boolean isRenumberThreadAllowed() {
		return renumberThreadAllowed;
	}

	public int getState() {
		return state;
	}

	// Stops the step that runs and waits for its end; no step can start until a mesh is loaded
	public void stopAllThreads() {
		threadAllowed=false;
		renumberThreadAllowed=false;
		while (isStepAlive()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {}
		}
		running=0;
		state=-1;
		enableButtons();
	}

	private boolean isStepAlive() {
		switch (running) {
		case 1: return MathStuff.isMatThreadAlive();
		case 2: return MathStuff.isBCT2ThreadAlive();
		case 3: return MathStuff.isBCT3ThreadAlive();
		case 4: return MathStuff.isBCT1ThreadAlive();
		case 5: return MathStuff.isSolThreadAlive();
		}
		return false;
	}

	// A new mesh is loaded, and renumbered at once when asked
	public void LoadButton() {
		state=0;
		if (Display.frame.MB.isAutoRenumSelected()) MathStuff.getMesh().renumber();
		enableButtons();
	}

	// Renumbers the points, then replays the steps done on the new numbering
	public void renumAction() {
		int before=MathStuff.getSkylineSize();
		MathStuff.getMesh().renumber();
		renumberThreadAllowed=true;
		new RenumResultThread(before,true,getState()).start();
	}

	public void update() {
		for (int i=0; i<KEYS.length; i++) buttons[i].setText(Display.frame.MB.getString(KEYS[i]));
	}
}
