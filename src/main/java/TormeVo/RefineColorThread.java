package TormeVo;

class RefineColorThread extends Thread{
	// Refine stage to reach, set by the refine bar
	int goalLevel = 0;

	public RefineColorThread(){

	}
	
	
	// Refine stage to reach
	public void setGoal(int g){
		goalLevel = g;
	}
	
	public void run(){
		// loop until the goal is reached or the refine is no longer allowed
		while(Display.frame.RP.levelReached < goalLevel && Display.frame.RP.isThreadRefineAllowed()){
			// Refine of one step
			Display.frame.RP.refineColor(true);
			// Repaint the mesh panel to show the new colors
			Display.frame.MeP.repaint();
		}
	}
}
