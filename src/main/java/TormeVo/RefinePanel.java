package TormeVo;

import ObteTra.Elem;
import ObteTra.MathStuff;
import ObteTra.MeshPoint;
import ObteTra.Node;
import ObteTra.Triangle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;

/**
 * Scroll bar that picks the interpolation level. Refined meshes are built on RefineColorThread and
 * cached by level in storeElemArray.
 */
public class RefinePanel extends JPanel implements AdjustmentListener{
	private JScrollBar refine;
	private JLabel refineLabel;
	// Keeps the maximum level of refinement reach
	public int levelReached=0;

	// All the refined meshes
	public Elem[][] storeElemArray;

	// Progress bar
	public static JProgressBar pb;
	// Boolean to stop the refine
	private boolean threadRefineAllowed=false;
	// No refine at the beginning
	private int startlevel=0;
	// Thread to run refine
	private RefineColorThread refineColorThread;
	// True until the first thread has been started
	private boolean firstThread;

	public RefinePanel(){
		super();
		levelReached=0;
		GridBagLayout gbl=new GridBagLayout();
		GridBagConstraints cons=new GridBagConstraints();
		this.setLayout(gbl);
		Insets insets=cons.insets;

			insets.left=30;
			insets.right=10;
			cons.weightx=0;
			refineLabel=new JLabel(Display.frame.MB.getString("Interpolation")+" :");
			gbl.setConstraints(refineLabel,cons);
			this.add(refineLabel);

			insets.left=10;
			insets.right=10;
			insets.top=5;
			insets.bottom=5;
			cons.fill=GridBagConstraints.BOTH;
			cons.weightx=1;
			// With extent 1 and maximum 7, the reachable values are 0 to 6.
			refine=new JScrollBar(JScrollBar.HORIZONTAL,startlevel,1,0,7);
			refine.setBlockIncrement(1);
			refine.setEnabled(false);
			refine.setToolTipText(Display.frame.MB.getString("Refine_ttt"));
			Display.frame.MeP.SetRefine(startlevel);
			refine.addAdjustmentListener(this);
			gbl.setConstraints(refine,cons);
			this.add(refine);

			insets.left=10;
			insets.right=30;
			cons.weightx=0;
			pb=new JProgressBar(0,100);
			gbl.setConstraints(pb,cons);
			this.add(pb);

		// A Thread can be started only once, so after the first start a new one is created before
		// each later start.
		refineColorThread=new RefineColorThread();
		firstThread=true;
	   
	}

	public void setRefineSBEnabled(boolean value){
		refine.setEnabled(value);
	}

	// Sets the interpolation bar, which refines up to that level
	public void setRefineValue(int value){
		refine.setValue(value);
	}

	// A new value for the refine scroll bar
	public void adjustmentValueChanged(AdjustmentEvent evt){
		// Set the new level of refine in the mesh panel
		Display.frame.MeP.SetRefine( refine.getValue() );
		// The level reach is smaller than the new one
		if(levelReached<refine.getValue()){
			// The variable is activated to allow refine
			threadRefineAllowed=true;
			// The thread is not running and runs it
			if(!refineColorThread.isAlive()){
				if(!firstThread){
					refineColorThread=new RefineColorThread();
				}
				refineColorThread.setGoal(refine.getValue());
				refineColorThread.start();
				firstThread=false;
			}
			else{
				// The thread is running and its goal is changed
				refineColorThread.setGoal(refine.getValue());
			}
		}
			// No need for refine
			else{
				// The thread is asked to stop
				stopThread();
				// The progress bar is cleared
				pb.setValue(0);
			}
			// The mesh panel is repaint
			Display.frame.MeP.repaint();
	}


	public void update(){
		refineLabel.setText(Display.frame.MB.getString("Interpolation")+" :");
		refine.setToolTipText(Display.frame.MB.getString("Refine_ttt"));
	}

	// Resets the refinement data for a newly loaded mesh
	public void LoadButton(){
		// Store mesh at start level
		storeElemArray = new Elem [10][];
		// No refine yet
		levelReached=0;
		// The progress bar is iniitalised
		pb.setValue(0);
		// The scroll bar is reset
		refine.setValue(0);
		// This restores the maximum, which may have been lowered after an OutOfMemoryError.
		refine.setMaximum(7);
		refine.setEnabled(false);
		Display.frame.MeP.SetRefine(startlevel);
	}

	// The thread is asked to stop
	public void stopThread(){
		threadRefineAllowed=false;
		Thread.yield();
	}

	public boolean isThreadRefineAllowed(){
		return threadRefineAllowed;
	}

	// ******** returns a node from a MeshPoint (for triangle)******* //
	private Node MeshPoint2Node(MeshPoint mp){
		return new Node(mp.getGlobalNb(), mp.getx(), mp.gety(),mp.getTemperature());
	}

	// makeSimpleTriangle splits the elements of the mesh into linear triangles
	// and stores them as the start level

	public void makeSimpleTriangle(Elem[] initialMT){
		// element type 1 and function type 2: quadratic triangles
		if (MathStuff.getMesh().getElemType()==1 && MathStuff.getMesh().getFctType()==2){
			// The split treats nodes 0 to 2 as corners and nodes 3, 4, 5 as lying on edges 0-1,
			// 1-2 and 2-0.
			Elem[] newMT = new Elem[initialMT.length*4];
			
			Node[] n = new Node[6];
			
			for (int i=0; i<initialMT.length; i++){
				n[0] = MeshPoint2Node(initialMT[i].getMeshPoint(0));
				n[1] = MeshPoint2Node(initialMT[i].getMeshPoint(1));
				n[2] = MeshPoint2Node(initialMT[i].getMeshPoint(2));
				n[3] = MeshPoint2Node(initialMT[i].getMeshPoint(3));
				n[4] = MeshPoint2Node(initialMT[i].getMeshPoint(4));
				n[5] = MeshPoint2Node(initialMT[i].getMeshPoint(5));
				
				newMT[i*4]   = new Triangle(0,n[0],n[3],n[5]);
				newMT[i*4+1] = new Triangle(0,n[1],n[3],n[4]);
				newMT[i*4+2] = new Triangle(0,n[2],n[5],n[4]);
				newMT[i*4+3] = new Triangle(0,n[3],n[5],n[4]);
				}
			storeElemArray[0] = newMT;
		}
		// element type 2 and function type 1: linear quadrangles
		else if (MathStuff.getMesh().getElemType()==2 && MathStuff.getMesh().getFctType()==1){
			// The quadrangle is cut along the diagonal 0-2. Nodes must be ordered around the
			// boundary.
			Elem[] newMT = new Elem[initialMT.length*2];
			Node[] n = new Node[4];
			for (int i=0; i<initialMT.length; i++){
				n[0] = MeshPoint2Node(initialMT[i].getMeshPoint(0));
				n[1] = MeshPoint2Node(initialMT[i].getMeshPoint(1));
				n[2] = MeshPoint2Node(initialMT[i].getMeshPoint(2));
				n[3] = MeshPoint2Node(initialMT[i].getMeshPoint(3));
				newMT[i*2]   = new Triangle(0,n[0],n[1],n[2]);
				newMT[i*2+1] = new Triangle(0,n[0],n[2],n[3]);
			}
			storeElemArray[0]=newMT;
		}
		// element type 2 and function type 2: quadratic quadrangles
		else if(MathStuff.getMesh().getElemType()==2 && MathStuff.getMesh().getFctType()==2){
			// Corners are 0 to 3, edge nodes 4 to 7 and node 8 is the centre. Each of the four
			// sub-quadrangles gives two triangles.
			Elem[] newMT = new Elem[initialMT.length*8];
			Node[] n = new Node[9];
			int i;

			for (i=0; i<initialMT.length; i++){
				// Getting the nine nodes of the quadrangle
				n[0] = MeshPoint2Node(initialMT[i].getMeshPoint(0));
				n[1] = MeshPoint2Node(initialMT[i].getMeshPoint(1));
				n[2] = MeshPoint2Node(initialMT[i].getMeshPoint(2));
				n[3] = MeshPoint2Node(initialMT[i].getMeshPoint(3));
				n[4] = MeshPoint2Node(initialMT[i].getMeshPoint(4));
				n[5] = MeshPoint2Node(initialMT[i].getMeshPoint(5));
				n[6] = MeshPoint2Node(initialMT[i].getMeshPoint(6));
				n[7] = MeshPoint2Node(initialMT[i].getMeshPoint(7));
				n[8] = MeshPoint2Node(initialMT[i].getMeshPoint(8));

				// The quadrangle is split into 8 linear triangles

				newMT[i*8]   = new Triangle(0,n[0],n[4],n[8]);
				newMT[i*8+1] = new Triangle(0,n[0],n[8],n[7]);
				newMT[i*8+2] = new Triangle(0,n[7],n[8],n[6]);
				newMT[i*8+3] = new Triangle(0,n[7],n[6],n[3]);
				newMT[i*8+4] = new Triangle(0,n[4],n[1],n[5]);
				newMT[i*8+5] = new Triangle(0,n[4],n[5],n[8]);
				newMT[i*8+6] = new Triangle(0,n[8],n[5],n[2]);
				newMT[i*8+7] = new Triangle(0,n[8],n[2],n[6]);				
			}
			storeElemArray[0]=newMT;
		}
		else storeElemArray[0]=initialMT;	
	}

	// This function refines the last stored mesh by one level: each triangle
	// is split into four triangles using the middles of its edges

	public synchronized void refineColor(boolean readProgress){

		Elem[] bigarray;
		int i=0;
		// find out where we're at
		while(i<10 && storeElemArray[i] != null){
			i++;
		}
		i--;

		// Refine if the limit is not reached
		if(levelReached<=i){
			try{
				bigarray=storeElemArray[i];

				Elem[] newarray;
				if(readProgress){
					pb.setStringPainted(true);
					pb.setValue(0);
					// The maximum is length-1 so that the last j fills the bar.
					pb.setMaximum(bigarray.length-1);
				}
				// Each level multiplies the count by 4. For example, 1000 triangles reach
				// 4,096,000 at level 6, which is why OutOfMemoryError is caught.
				newarray =new Elem[4*bigarray.length];

				for(int j=0; j<bigarray.length && threadRefineAllowed==true; j++){
					if(readProgress){
						pb.setValue(j);
					}

				// place three temporary nodes to define the new triangles on the middle of each edge
				Node begin,middle,end,pointA,pointB,pointC;
				
				begin=bigarray[j].getNode(0);
				middle=bigarray[j].getNode(1);
				end=bigarray[j].getNode(2);

				double xpoint,ypoint,temperatureA;
				
				
				// Midpoints interpolate the temperature linearly. pointA lies on begin-middle,
				// pointB on begin-end, and pointC on middle-end.
				xpoint=(begin.getx()+middle.getx())/2;
				ypoint=(begin.gety()+middle.gety())/2;
				temperatureA=(begin.getTemperature()+middle.getTemperature())/2;

				pointA=new Node(0,xpoint,ypoint,temperatureA);

			
				xpoint=(begin.getx()+end.getx())/2;
				ypoint=(begin.gety()+end.gety())/2;
				temperatureA=(begin.getTemperature()+end.getTemperature())/2;
			
				pointB=new Node(0,xpoint,ypoint,temperatureA);
			
				xpoint=(middle.getx()+end.getx())/2;
				ypoint=(middle.gety()+end.gety())/2;
				temperatureA=(middle.getTemperature()+end.getTemperature())/2;
			
				pointC=new Node(0,xpoint,ypoint,temperatureA);

				// four new triangles are created and inserted in the vector *newarray

				newarray[4*j]=new Triangle(0,begin,pointA,pointB);
				newarray[4*j+1]=new Triangle(0,middle,pointA,pointC);
				newarray[4*j+2]=new Triangle(0,end,pointC,pointB);
				// This is the central triangle formed by the three midpoints.
				newarray[4*j+3]=new Triangle(0,pointA,pointC,pointB);

				// Offer a chance to stop the refine
				Thread.yield();
				}
				// A level stopped partway is discarded, so a slot never holds a partial mesh.
				if(threadRefineAllowed){
					storeElemArray[i+1]=newarray;
					levelReached=i+1;
				}
				pb.setStringPainted(false);
			}catch(OutOfMemoryError e){
				// This clears the next slot, which may hold an array from an earlier run.
				storeElemArray[i+1]=null;
				JOptionPane.showMessageDialog(null,
				Display.frame.MB.getString("MemoryErrorMsg"),Display.frame.MB.getString("MemoryError"),JOptionPane.ERROR_MESSAGE);
				threadRefineAllowed=false;
				// setValue fires adjustmentValueChanged again. With value equal to levelReached,
				// that call takes the stop branch.
				refine.setValue(levelReached);
				// This caps selection at levelReached. For example, level 3 with extent 1 gives a
				// maximum of 4, so the highest value is 3.
				refine.setMaximum(levelReached+refine.getVisibleAmount());
			}
		}
	}
}
