/*
 * Runs a chain of computation stages on a background thread. It always starts with the mat action,
 * then, depending on step, the bc2, bc3, bc1 and sol actions. Before each next stage it polls
 * MathStuff every 10 ms until that stage's thread has finished. Each trigger is skipped once the
 * button panel stops allowing renumbering, but the waits still run. At the end it can show the
 * size passed in next to the current skyline size in a ResultsDialog.
 */
package TormeVo;

import javax.swing.JDialog;

import ObteTra.MathStuff;

public class RenumResultThread extends Thread 
{
	/**
	 * Reported as the old size in the results dialog; it is never recomputed here.
	 */
	private int before;
	/**
	 * When false, no results dialog is shown at the end.
	 */
	private boolean displaysBA;
	/**
	 * Number of stages to run: 1 runs only mat, 3 adds bc2 and bc3, and 5 or more runs all five;
	 * zero or less still runs mat.
	 */
	private int step;
	public RenumResultThread(int B, boolean dBA, int s)
	{
		this.before = B;
		this.displaysBA = dBA;
		this.step = s;
	}

	public void run()
	{
                if (Display.frame.BP.isRenumberThreadAllowed() )
                        Display.frame.BP.matButtonAction();
                
                // Busy-waits until MathStuff reports the stage's thread as no longer alive; sleep
                // exceptions are swallowed, so an interrupt does not end the wait.
                while (MathStuff.isMatThreadAlive() )
                {
                        try
                        {
                                Thread.sleep(10 );
                        }
                        catch (Exception e) {}
                }


                // Stages always follow the fixed order bc2, bc3, bc1, sol, each gated by a higher
                // step threshold.
                if ( step > 1 )
                {
                        if (Display.frame.BP.isRenumberThreadAllowed() )
                                Display.frame.BP.bc2ButtonAction();

                        while ( MathStuff.isBCT2ThreadAlive() )
                        {
                                        try
                                        {
                                                        Thread.sleep(10 );
                                        }
                                        catch (Exception e) {}
                        }
                }

                if ( step > 2 )
                {

                        if (Display.frame.BP.isRenumberThreadAllowed() )
                                Display.frame.BP.bc3ButtonAction();

                        while ( MathStuff.isBCT3ThreadAlive() )
                        {
                                        try
                                        {
                                                        Thread.sleep(10 );
                                        }
                                        catch (Exception e) {}
                        }
                }

                if ( step > 3 )
                {
                        if (Display.frame.BP.isRenumberThreadAllowed() )
                                Display.frame.BP.bc1ButtonAction();

                        while ( MathStuff.isBCT1ThreadAlive() )
                        {
                                        try
                                        {
                                                        Thread.sleep(10 );
                                        }
                                        catch (Exception e) {}
                        }
                }


                if ( step > 4 )
                {
                        if (Display.frame.BP.isRenumberThreadAllowed() )
                                Display.frame.BP.solButtonAction();

                        while ( MathStuff.isSolThreadAlive() )
                        {
                                        try
                                        {
                                                        Thread.sleep(10 );
                                        }
                                        catch (Exception e) {}
                        }

                }

                // Permission is checked again, so no dialog appears once renumbering is no longer
                // allowed; the after size is read only after every awaited stage has ended.
                if ( displaysBA &&
                          Display.frame.BP.isRenumberThreadAllowed() )
                {
                        int after = MathStuff.getSkylineSize();
                        JDialog results = new ResultsDialog(null,
                                                                                                before,
                                                                                                after);
                        // ResultsDialog is modal, so this call blocks this worker thread, not the
                        // thread that started it, until Ok hides the dialog.
                        results.show();
                }
	}
}
