package TormeVo;

import ObteTra.Border2;
import ObteTra.Elem;
import ObteTra.Mesh;
import ObteTra.MeshBorder;
import ObteTra.MeshPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Draws the mesh scaled to fit the panel, with a temperature colour bar on the right. Each element
 * is filled with the colour of its average node temperature.
 */
public class MeshPanel extends JPanel{

	private Mesh m=null;
	private int ElemRed=-1;
	private MeshBorder BorderRed=null;
	private int NodeRed=-1;
	private int level=0;
	private boolean isDispBC=true;
	private boolean isDispNb=false;

	public MeshPanel(){
		super();

		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),Display.frame.MB.getString("mesh")));

	}


	public void update(){

		// Change all the labels from the MeshPanel
		this.setBorder( BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),Display.frame.MB.getString("mesh")) );
	}

	// Set the mesh to be displayed
	public void setMesh(Mesh m){
		this.m=m;
	}

	// Set the id of the element to be painted in red
	public void setElemRed(int i){
		this.ElemRed=i;
	}

	// Set the id of the node to be painted in red
	public void setNodeRed(int i){
		this.NodeRed=i;
	}

	// Set the border to be painted in red
	public void setBorderRed(MeshBorder b){
		this.BorderRed=b;
	}

	// No border is painted in red
	public void noRedBorder(){
		this.BorderRed=null;
	}

	// Sets the refinement level to display
	public void SetRefine(int l){
		level=l;
	}

	// Toggles the display of the boundary conditions
	public void changeDispBC(){
		isDispBC=!isDispBC;
		this.repaint();
	}

	// Toggles the display of the node numbers
	public void changeDispNb(){
		isDispNb=!isDispNb;
		this.repaint();
	}

	


	// The mesh is drawn
	public void paintComponent(Graphics g){
		super.paintComponent(g);

		// Set background in white
		this.setBackground(Color.white);

		// Get information about the size of the panel
		Dimension dim = getSize();
		int w = (int)dim.getWidth();
		int h = (int)dim.getHeight();

		// Margin in pixels kept free on every side of the drawing.
		int border=20; //(in order to leave some free space around the border of the panel)
		double scale;
 
 		if(m!=null){
			// Define the temperature diagram

			// Define parameters for temperature diagram
			int colorpatch=2+w/50;// Width of the color bar of the diagram
			int colorh=h-2*border; // Height of the whole diagram
			int colorw=colorpatch; // Size of each color on the diagram

			// The 40 pixels right of the bar hold the value labels drawn at off+colorw+4.
			int off=w-colorw-40; // location of the diagram (off=offset, those values are used to help centering the mesh)

			Graphics2D g2d=(Graphics2D)g;


			// Define the rectangles on the diagram
			Rectangle r1=new Rectangle(off,border,colorw,colorh/4+1);
			// Each band is colorh/4+1 high so that rounding by integer division leaves no gap
			// between bands. The last band needs no overlap.
			Rectangle r2=new Rectangle(off,border+colorh/4,colorw,colorh/4+1);
			Rectangle r3=new Rectangle(off,border+colorh/2,colorw,colorh/4+1);
			Rectangle r4=new Rectangle(off,border+3*colorh/4,colorw,colorh/4);
			// Define the gradient in each above rectangle
			GradientPaint gp1=new GradientPaint(off,(int)r1.getY(),new Color(255,0,0),off,(int)r2.getY(),new Color(255,255,0),false);
			GradientPaint gp2=new GradientPaint(off,(int)r2.getY(),new Color(255,255,0),off,(int)r3.getY(),new Color(0,255,0),false);
			GradientPaint gp3=new GradientPaint(off,(int)r3.getY(),new Color(0,255,0),off,(int)r4.getY(),new Color(0,255,255),false);
			GradientPaint gp4=new GradientPaint(off,(int)r4.getY(),new Color(0,255,255),off,h-border,new Color(0,0,255),false);

			// Paste each "color square" in gradient
			g2d.setPaint(gp1);
			g2d.fill(r1);
			g2d.setPaint(gp2);
			g2d.fill(r2);
			g2d.setPaint(gp3);
			g2d.fill(r3);
			g2d.setPaint(gp4);
			g2d.fill(r4);

			// Define the maximum Xcoord and Ycoord
			double finX=0;
			double finY=0;
			// Define the maximum and minimum temperature on the mesh
			double maxtemp=m.getMeshPoint(0).getTemperature(); // max. temp.
			double mintemp=m.getMeshPoint(0).getTemperature(); // min. temp.

			for(int i=0; i<m.getNbOfMeshPoints(); i++){ 
				if(m.getMeshPoint(i).getx()>finX) finX=m.getMeshPoint(i).getx();
				if(m.getMeshPoint(i).gety()>finY) finY=m.getMeshPoint(i).gety();
				if(m.getMeshPoint(i).getTemperature()>maxtemp) maxtemp=m.getMeshPoint(i).getTemperature();
				if(m.getMeshPoint(i).getTemperature()<mintemp) mintemp=m.getMeshPoint(i).getTemperature();
			}


			// Define the values on the diagram
			int valmax=5; // Number of values

			if (Display.frame.BP.isDisplayingSol){
				// Paste each value on the diagram
				for(int i=0; i<valmax; i++){
					g.setColor(Color.black);
					g.drawLine(off,border+i*colorh/(valmax-1)-1,off+colorw+2,border+i*colorh/(valmax-1)-1);
					// Labels step from maxtemp down to mintemp in valmax-1 equal parts and are
					// truncated to int. For example, max 100 and min 20 give 100, 80, 60, 40, 20.
					g.drawString(""+(int)(maxtemp-i*((maxtemp-mintemp)/(valmax-1))),off+colorw+4,border+i*colorh/(valmax-1)+5);
				}
			}

			// Draw the mesh itself

			// Calculates the scale wich leaves free space around the border of the panel
			double scale1=(w-2*border-(colorw+40))/finX; // defines a scale1 according to the Xcoord
			// Taking the smaller scale keeps the aspect ratio. With w=600, h=400 and colorw=14,
			// the candidates are 506/finX and 360/finY.
			double scale2=(h-2*border)/finY; // defines a scale2 according to the Ycoord
			// if scale1 is smaller than scale2,set scale=scale1 (Xcoord is the reference)
			if (scale1<scale2) scale=scale1;
			//else (Ycoord is the reference) scale=scale2
			else scale=scale2;
        
			double deltatemp=maxtemp-mintemp;
        
			Elem[] array=null;
			// Take the array of elements we want to paste
			if(Display.frame.BP.isDisplayingSol){
				// The level is clamped to levelReached because higher levels may not have been
				// computed yet.
				array = Display.frame.RP.storeElemArray[Math.min(level, Display.frame.RP.levelReached)];
			}
			else array=m.getAllElem();
			if(array==null) System.out.println(Display.frame.BP.isDisplayingSol);
			// The mesh is drawn
			for(int i=0; i<array.length; i++){
				// Define the polygon the mesh is composed of
				int nbOfNodes=array[i].getNumberOfNodes();
				Polygon Shape=new Polygon();
				double temp=0.0;

				for(int j=0; j<nbOfNodes; j++){
					// y is flipped: y=0 maps to finY*scale+border and y=finY maps to border.
					Shape.addPoint(border+(int)(array[i].getMeshPoint(j).getx()*scale),(int)(finY*scale+border-array[i].getMeshPoint(j).gety()*scale)); // y axis is flipped so that it points upwards
					temp+=array[i].getMeshPoint(j).getTemperature();
				}
				temp=temp/nbOfNodes;

				// ElemRed is compared with the index in the drawn array, which in solution mode is
				// a refined array.
				if(i==ElemRed){
					g.setColor(Color.red);
				}
				else{
					
					int colth; // defines the color to use in the diagram
					// colth covers four bands of 255 steps: blue to cyan, cyan to green, green to
					// yellow, yellow to red. A temperature halfway between min and max gives 510,
					// which is Color(50,255,0).
					if (deltatemp!=0) colth=(int)(1021*(temp-mintemp)/deltatemp); // if the delta temperature is not null, it ranges between 0 and 1021
					else colth=0; // if the delta temperature is 0

					if(colth<0) g.setColor(Color.black); // Below the minimum temperature
					// Paste each color from blue to red according to the delta temperature
					else if(colth<256) g.setColor(new Color(50,colth,255));
					else if(colth<511) g.setColor(new Color(50,255,510-colth));
					else if(colth<766) g.setColor(new Color(colth-510,255,50));
					else if(colth<1022) g.setColor(new Color(255,1021-colth,50));

				}

				g.fillPolygon(Shape);
				// Outlines are left off in solution mode, so the subdivision triangles blend
				// together.
				if (!Display.frame.BP.isDisplayingSol){
					g.setColor(Color.black);
					g.drawPolygon(Shape); // Paste a black frame around the mesh
				}
			}

			// isDispBC=true for showing the BC
			if(isDispBC){
				// The stroke is set on the shared Graphics and reset to 1 afterwards, so the dots
				// and later lines draw thin.
				Graphics2D g2=(Graphics2D)g;
				// Define a thick stroke
				g2.setStroke(new BasicStroke(5));
				g2.setColor(Color.black);
				// Loop through the BC and paste them all
				for(int i=0; i<m.getNbOfBorderDomains(); i++){
					// getBorder is cast to Border2 only inside type 2 domains.
					if(m.getBorderDomain(i).getType()==2){
						int nbOfBorders=m.getBorderDomain(i).getNbOfBorders();
						for(int j=0; j<nbOfBorders; j++){
							Border2 b=(Border2)m.getBorderDomain(i).getBorder(j);
							if (b.geta()==0){
								g2.drawLine((border+(int)(b.getMeshPoint(0).getx()*scale)),(int)(finY*scale+border-b.getMeshPoint(0).gety()*scale),
								(border+(int)(b.getMeshPoint(1).getx()*scale)),(int)(finY*scale+border-b.getMeshPoint(1).gety()*scale));
							}
						}
					}
				}
				g2.setStroke(new BasicStroke(1));
			}

			// The selected border is highlighted
			if(BorderRed!=null){
				int centeredX0=border+(int)(BorderRed.getMeshPoint(0).getx()*scale);
				int centeredY0=(int)(finY*scale+border-BorderRed.getMeshPoint(0).gety()*scale);
				int centeredX1=border+(int)(BorderRed.getMeshPoint(1).getx()*scale);
				int centeredY1=(int)(finY*scale+border-BorderRed.getMeshPoint(1).gety()*scale);
				Graphics2D g2=(Graphics2D)g;
				// Set red thick border
				g2.setStroke(new BasicStroke(6));

				g2.setColor(Color.red);
				

				g2.drawLine(centeredX0,centeredY0,centeredX1,centeredY1);
				// Set default stroke
				g2.setStroke(new BasicStroke(1));
			}

			// Loop through the nodes to paste dots in the dirichlet nodes
			for(int i=0; i<m.getNbOfMeshPoints(); i++){
				if(m.getMeshPoint(i).isDirichletNode()){
					int centeredX00=border+(int)(m.getMeshPoint(i).getx()*scale);
					int centeredY00=(int)(finY*scale+border-m.getMeshPoint(i).gety()*scale);
					// The dot size follows the smaller panel side, e.g. 400 gives 8 pixels.
					int diameter=Math.min(w,h)/50; // Define the diameter of each dot
					// The selected node is drawn at double size even when boundary conditions are
					// hidden. Only Dirichlet nodes can show it.
					if(i==NodeRed){
						g.setColor(Color.red);
						g.fillOval(centeredX00-(2*diameter)/2,centeredY00-(2*diameter)/2,2*diameter,2*diameter);

						g.setColor(Color.black);
						g.drawOval(centeredX00-(2*diameter)/2,centeredY00-(2*diameter)/2,2*diameter,2*diameter);
					}
					else if(isDispBC){
						g.setColor(Color.green);
						g.fillOval(centeredX00-diameter/2,centeredY00-diameter/2,diameter,diameter);

						g.setColor(Color.black);
						g.drawOval(centeredX00-diameter/2,centeredY00-diameter/2,diameter,diameter);
					}
				}
			}

			// Numbers are drawn last so that they stay on top.
			if(isDispNb){
				// Color of the labels
				g.setColor(new Color(255,0,255));
				Font f=new Font("SansSerif",Font.BOLD,11);
				g.setFont(f);
				FontMetrics fm=g.getFontMetrics(f);
				int height=fm.getAscent();
				for(int i=0; i<m.getNbOfMeshPoints(); i++){
					MeshPoint mp=m.getMeshPoint(i);
					String label=Integer.toString(mp.getGlobalNb());
					int width=fm.stringWidth(label);
					int centeredX=border+(int)(mp.getx()*scale);
					int centeredY=(int)(finY*scale+border-mp.gety()*scale);
					// Centred horizontally by string width. Half the ascent roughly centres the
					// text vertically on the point.
					g.drawString(label,centeredX-width/2,centeredY+height/2);
				}
			}
		}
	}
} // end of class
