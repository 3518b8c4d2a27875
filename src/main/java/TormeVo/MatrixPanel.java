/*
 * Draws a square matrix as a grid of cells with a one-cell gap and then a right-hand-side column,
 * and colours cells from coordinate lists that callers fill between repaints. Setters append
 * 1-based (first, second) index pairs or vector indices, insertMat and insertVect move the red
 * entries into the blue lists, and emptyMat, emptyVect and the clear methods reset them.
 * paintComponent picks one of two views: the nonzero lower-triangle pattern loaded from a SkyLine
 * by loadDecomp, or the working lists mirrored across the diagonal. Cell size comes from the
 * shared zoom control, and blue cells outside the scroll viewport are skipped unless willPaintAll
 * was called just before.
 */
package TormeVo;

import ObteTra.MathStuff;
import ObteTra.SkyLine;
import ObteTra.Vector2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;

public class MatrixPanel extends JPanel{

  //stores the display decomposition value
  private boolean isDispDecomp;
  
  //color matrix
  //red    : to be factorized (new entry in factorized matrix)
  //blue   : factorized entries
  //green  : rhs vector to be factorized
  //*_Tmp  : partially elim. entries
  private Vector vectBlue, vectRed, vectGreen;
  /**
   * Each list holds Vector2 pairs read back with getNum(1) and getNum(2); in every fill below
   * except the red and green temporary cells, the first number sets the horizontal position.
   */
  private Vector matBlue, matDecompBlue, matRed;
  private Vector matGreen, matGreenTmp, matRedTmp;

  //margin in the canvas (between the edge and the matrix)
  private int margin;
  //zoom value : how many pixel for one matrix entry
  private int zoomValue;
  //size of matrix
  private int size;
  /**
   * One-shot flag from willPaintAll that turns off viewport culling of blue cells for the next
   * paint only; paintComponent resets it at its end.
   */
  private boolean all;



  //-------------------------------------------------  
  public MatrixPanel(){
    super();
    margin = 20;
    isDispDecomp = true;
    // Dereferences Display.frame.ZP, so the frame and its zoom control must already exist when
    // this panel is constructed.
    zoomValue = Display.frame.ZP.zoomMin;    
    size=0;
    all=false;
    vectBlue = new Vector();
    vectRed = new Vector();
    matBlue = new Vector();
    matDecompBlue = new Vector();
    matRed = new Vector();
    vectGreen = new Vector();
    matGreen = new Vector();
    matGreenTmp = new Vector();
    matRedTmp = new Vector();
  }

  //-------------------------------------------------  
  public void setMesh(int n){
    size=n;
    // Collapsing the preferred size and revalidating lets the getSize call below report the space
    // the layout gives the panel, not the previous zoomed size.
    setPreferredSize(new Dimension(0,0));
    Display.frame.MaP.invalidate();
    Display.frame.validate();
    Dimension  general = this.getSize();
    int noww = (int) general.getWidth() ;
    int nowh = (int) general.getHeight();

    //choose the largest zoom-size that fits
    double tmpW = (double)(noww-2*margin)/(double)(n+3);
    // With n = 0 this is a floating-point division by zero, so the result is infinite or NaN
    // rather than an exception.
    double tmpH = (double)(nowh-2*margin)/(double)(n);
    int newSize = 0 ;
    if(tmpW<tmpH) newSize = (int) (tmpW);
    else newSize = (int) (tmpH);
    // The floor at zoomMin keeps cells readable on large matrices; the panel then grows past the
    // viewport and scrolls.
    newSize = Math.max( newSize, Display.frame.ZP.zoomMin );
    
    recalcPanelSize(newSize);
    Display.frame.ZP.setValueScroll(newSize);
  }

  //-------------------------------------------------  
  public void setMatRed(int row,int line){
    matRed.add(new Vector2(row,line));
  }
  private Vector2 getMatRed(int i){
    return (Vector2)matRed.get(i);
  }
  private Vector2 getMatBlue(int i){
    return (Vector2)matBlue.get(i);
  }
  private Vector2 getMatDecompBlue(int i){
    return (Vector2)matDecompBlue.get(i);
  }

  //-------------------------------------------------
  public void setMatGreen(int row,int line){
    matGreen.add(new Vector2(row,line));
  }
  //-------------------------------------------------
  public void setMatGreenTmp(int row,int line){
    matGreenTmp.add(new Vector2(row,line));
  }
  //-------------------------------------------------
  public void setMatRedTmp(int row,int line){
    matRedTmp.add(new Vector2(row,line));
  }
  private Vector2 getMatGreen(int i){
    return (Vector2)matGreen.get(i);
  }
  private Vector2 getMatRedTmp(int i){
    return (Vector2)matRedTmp.get(i);
  }
  private Vector2 getMatGreenTmp(int i){
    return (Vector2)matGreenTmp.get(i);
  }
  /**
   * Every size helper returns 0 for a null list, and the paint loops use these helpers as their
   * bounds.
   */
  private int getMatRedSize(){
    if(matRed == null) return 0;
    return matRed.size();
  }
  private int getMatBlueSize(){
    if(matBlue == null) return 0;
    return matBlue.size();
  }
  private int getMatDecompBlueSize(){
    if(matDecompBlue == null) return 0;
    return matDecompBlue.size();
  }
  private int getMatGreenSize(){
    if(matGreen == null) return 0;
    return matGreen.size();
  }
  private int getMatGreenTmpSize(){
    if(matGreenTmp == null) return 0;
    return matGreenTmp.size();
  }
  private int getMatRedTmpSize(){
    if(matRedTmp == null) return 0;
    return matRedTmp.size();
  }


  //-------------------------------------------------
  public void emptyMat(){
    // Only the matrix lists are replaced; size, zoom and the vector lists stay as they are, and
    // nothing repaints until a caller asks for it.
    matRed = new Vector();
    matRedTmp = new Vector();
    matBlue = new Vector();
    matGreen = new Vector();
    matGreenTmp = new Vector();
    matDecompBlue = new Vector();
  }

  //-------------------------------------------------
  public void clearGreenTmp(){
    matGreenTmp = new Vector();
  }
  //-------------------------------------------------
  public void clearRedTmp(){
    matRedTmp = new Vector();
  }

  //-------------------------------------------------
  public void insertMat(){
    // Appends without checking for duplicates, so a cell already in matBlue is added again and
    // simply drawn twice.
    for(int i=0; i<matRed.size(); i++){
      matBlue.add( matRed.get(i) );
    }
    matRed = new Vector();
    return;
  }

  //-------------------------------------------------
  public void setVectRed(int i){
    // Vector indices are kept as Integer objects in insertion order, and repeated indices are
    // kept.
    vectRed.add(new Integer(i));
  }
  private int getVectRed(int i){
    return ( (Integer) vectRed.get(i) ) .intValue();
  }
  private int getVectBlue(int i){
    return ( (Integer) vectBlue.get(i) ) .intValue();
  }

  //-------------------------------------------------
  public void setVectGreen(int i){
    vectGreen.add( new Integer(i) );
  }
  private int getVectGreen(int i){
    return ( (Integer) vectGreen.get(i) ) .intValue();
  }
  private int getVectRedSize(){
    if(vectRed == null) return 0;
    return vectRed.size();
  }
  private int getVectBlueSize(){
    if(vectBlue == null) return 0;
    return vectBlue.size();
  }
  private int getVectGreenSize(){
    if(vectGreen == null) return 0;
    return vectGreen.size();
  }

  //-------------------------------------------------
  public void emptyVect(){
    vectRed = new Vector();
    vectBlue = new Vector();
    vectGreen = new Vector();
  }

  //-------------------------------------------------
  public void insertVect(){
    // Works like insertMat for the vector: red indices are appended to blue and the red list
    // starts over empty.
    for(int i=0; i<vectRed.size(); i++){
      vectBlue.add( vectRed.get(i) );
    }
    vectRed = new Vector();
    return;
  }

  //-------------------------------------------------
  public int getSizeMat(){
    return size;
  }

  //-------------------------------------------------
  public void loadDecomp(SkyLine sky){
    // Visits only cells with j <= i, and size must already be set by setMesh. With size 3 that is
    // the 6 cells (1,1), (2,1), (2,2), (3,1), (3,2), (3,3), and only the nonzero ones are kept.
    matDecompBlue = new Vector();
    for(int i=1; i<=size; i++){
      for(int j=1; j<=i; j++){
        if(sky.get(i,j) != 0) matDecompBlue.add( new Vector2(i,j) );
      }
    }
    return;
  }

  //-------------------------------------------------
  public boolean isElemDisplayed(int i,int j){
    // i sets the vertical span [l1, h2] and j the horizontal span [l2, h1]. The result is true
    // when that box touches the viewport's view rectangle, edges included. Example: margin 20 and
    // zoom 10 put cell (3,5) at y 40..50 and x 60..70.
    double l1 = margin + (i-1)*zoomValue;
    double l2 = margin + (j-1)*zoomValue;
    double h1 = l2 + zoomValue;
    double h2 = l1 + zoomValue;
    Rectangle r = Display.frame.SP.getViewport().getViewRect();
    
    double x1 = r.getX() ;
    double x2 = r.getX() + r.getWidth() ;
    double y1 = r.getY() ;
    double y2 = r.getY() + r.getHeight() ;
    return (h1>=x1 && l2<=x2 && h2>=y1 && l1<=y2);
  }
  
  /**
   * Uses an OR instead of AND, so it is true when any part of column strip j is in view
   * horizontally or any part of row strip i is in view vertically, even if the cell itself is not.
   */
  public boolean isCrossDisplayed(int i,int j){
    double l1 = margin + (i-1)*zoomValue;
    double l2 = margin + (j-1)*zoomValue;
    double h1 = l2 + zoomValue;
    double h2 = l1 + zoomValue;
    Rectangle r = Display.frame.SP.getViewport().getViewRect();
    
    double x1 = r.getX() ;
    double x2 = r.getX() + r.getWidth() ;
    double y1 = r.getY() ;
    double y2 = r.getY() + r.getHeight() ;
    return (   (h1>=x1 && l2<=x2) ||(h2>=y1 && l1<=y2)   );
  }


  //-------------------------------------------------
  public void recalcPanelSize(int n){
    // With a matrix loaded, the preferred size matches what paintComponent draws. Example: size 10
    // and zoom 44 give 13*44+40 = 612 by 10*44+40 = 480. With no matrix, zoomValue is left
    // unchanged and the panel just fills the viewport.
    if(size > 0){
      zoomValue = n;
      setPreferredSize( new Dimension( (size+3)*zoomValue+2*margin, size*zoomValue+2*margin ) );
    }else{
      setPreferredSize( Display.frame.SP.getViewport().getSize() );
    }
  }

  //-------------------------------------------------
  public void changeDispDecomp(){
    isDispDecomp = !isDispDecomp;
    repaint();
  }
  public boolean getDispDecomp(){
    return isDispDecomp;
  }

  //-------------------------------------------------
  public int getMargin(){
    return margin;
  }


  //-------------------------------------------------
  private void printValue(Graphics g,int i,int j,int l,int h,Color col,int ascent,FontMetrics metric,boolean sym ){
    g.setColor(  col );
    // Casting to int truncates toward zero, so 3.78 shows as 3.7 and -3.78 as -3.7.
    String s = String.valueOf ( (int)( MathStuff.getMatrixValue(i,j)*10 )/10.0);
    int w = metric.stringWidth(s);
    // Centres the text horizontally in the cell. The baseline sits at (zoomValue+ascent)/2 below
    // the cell top, which roughly centres the glyphs vertically.
    int xTmp = l + (zoomValue-w)/2;
    int yTmp = h + (zoomValue+ascent)/2;
    g.drawString( s,xTmp,yTmp );
    // The transposed copy is drawn by swapping the two pixel offsets. Because of the swap, a
    // caller that passes the mirrored cell still gets both cells labelled.
    if(j!=i && sym){
      xTmp = h + (zoomValue-w)/2;
      yTmp = l + (zoomValue+ascent)/2;
      g.drawString( s,xTmp,yTmp );
    }
    return;
  }

  //-------------------------------------------------
  private void printVectValue(Graphics g,int i,int j,int l,Color col,int ascent,FontMetrics metric){
    // Here i is the vector index, j the horizontal pixel and l the vertical pixel of the cell's
    // top-left corner.
    g.setColor(col);
    String s = String.valueOf ( (int)( MathStuff.getVectorValue(i)*10 )/10.0);
    int w = metric.stringWidth(s);
    int xTmp = j + (zoomValue-w)/2;
    int yTmp = l + (zoomValue+ascent)/2;
    g.drawString(s,xTmp,yTmp);
    return;
  }

  //-------------------------------------------------
  public void willPaintAll(){
    // Affects the next paintComponent only.
    all = true;
    return;
  }

  //-------------------------------------------------
  public void paintComponent(Graphics g){

    super.paintComponent(g);
    // Called on every paint; once the colour is already white, setting it again changes nothing.
    setBackground ( Color.white );
    int i,j;
    int limitL = 0;
    int limitH = 0;
    int limitI = 0;
    int limitJ = 0;

    if(size > 0){

      //drawing of lines (column and row)
      int newZoomValue = zoomValue ;
      // Draws size+1 lines each way. Example: size 3, zoom 10 and margin 20 put lines at 20, 30,
      // 40 and 50, and each pass also draws one horizontal segment of the right-hand-side column.
      for(i=0; i<=size; i++){
        g.setColor( Color.black);

        //line (in the matrix)		 
        g.drawLine(margin+i*newZoomValue, margin               , margin+i*newZoomValue, margin+size*newZoomValue );
        g.drawLine(margin               , margin+i*newZoomValue, margin+size*newZoomValue, margin+i*newZoomValue );

        //horizontal line for the rhs
        g.drawLine(margin+(size+2)*newZoomValue, margin+i*newZoomValue,
                   margin+(size+3)*newZoomValue, margin+i*newZoomValue);
      }

      //line for the rhs
      g.drawLine( margin+(size+2)*newZoomValue, margin            ,
                  margin+(size+2)*newZoomValue, margin+size*newZoomValue );

      g.drawLine( margin+(size+3)*newZoomValue, margin            ,
                  margin+(size+3)*newZoomValue, margin+size*newZoomValue );

      //prepare the "font" for entries
      Font f = new Font("SansSerif", Font.PLAIN , 14);
      g.setFont(f);
      FontMetrics metric = g.getFontMetrics(f);
      // The ascent is passed to printValue and printVectValue for vertical centring of values.
      int ascent = metric.getAscent(); 

      // The decomposition view needs both the toggle and one of the button panel's LU or solution
      // flags; otherwise the working lists are drawn.
      if( isDispDecomp && ( Display.frame.BP.isTimeToDisplayLU || Display.frame.BP.isDisplayingSol) ){
        //drawing elements  blue
        for(i=0; i<getMatDecompBlueSize(); i++){
          int c = (int) getMatDecompBlue(i).getNum(1);
          int l = (int) getMatDecompBlue(i).getNum(2);
					
          // A cell is tested in both index orders because isElemDisplayed treats its first
          // argument as the vertical index while the fill uses c horizontally.
          if( isElemDisplayed(c,l) || isElemDisplayed(l,c) || all){

            // The +1 and the size zoomValue-1 keep the one-pixel grid lines visible around each
            // filled cell.
            limitL = margin + (c-1)*newZoomValue + 1;
            limitH = margin + (l-1)*newZoomValue + 1;

            g.setColor( Color.blue );
            g.fillRect( limitL, limitH, newZoomValue-1, newZoomValue-1);

            //print value
            if(70<=Display.frame.ZP.getValue()) {
              // With sym set to false only the stored cell is labelled, matching the single fill
              // above.
              printValue(g,c,l,limitL,limitH,Color.yellow,ascent,metric,false);
            }
          }
        }
        // Temporary red cells are drawn over the decomposition pattern only while the solution is
        // not being shown. They are not culled, and their second number is the horizontal
        // position.
        if(!Display.frame.BP.isDisplayingSol){
          //drawing elements  red
          for(j=0; j<getMatRedTmpSize(); j++){
            int c = (int) getMatRedTmp(j).getNum(1);
            int l = (int) getMatRedTmp(j).getNum(2);
						
            limitI = margin + (c-1)*newZoomValue + 1;
            limitJ = margin + (l-1)*newZoomValue + 1;

            g.setColor( Color.red );
            g.fillRect( limitJ, limitI, newZoomValue-1, newZoomValue-1);
            
          }
        }

      }else{
        //drawing elements  blue
        for(i=0; i<getMatBlueSize(); i++){
          int c = (int) getMatBlue(i).getNum(1);
          int l = (int) getMatBlue(i).getNum(2);
 
          if( isElemDisplayed(c,l) || isElemDisplayed(l,c) || all ){

            limitL = margin + (c-1)*newZoomValue + 1;
            limitH = margin + (l-1)*newZoomValue + 1;
						
            g.setColor( Color.blue );
            g.fillRect( limitL, limitH, newZoomValue-1, newZoomValue-1);
						
            // Off-diagonal entries are mirrored so the matrix appears symmetric on screen.
            if(c != l) g.fillRect( limitH, limitL, newZoomValue-1, newZoomValue-1);

            //print value
            if(70<=Display.frame.ZP.getValue()) {
              printValue(g,c,l,limitL,limitH,Color.yellow,ascent,metric,true);
            }

          }
        }

        //drawing elements  red
        for(j=0; j<getMatRedSize(); j++){
          int c = (int) getMatRed(j).getNum(1);
          int l = (int) getMatRed(j).getNum(2);
			  
          limitI = margin + (c-1)*newZoomValue + 1;
          limitJ = margin + (l-1)*newZoomValue + 1;
					
          g.setColor( Color.red );
          g.fillRect( limitI, limitJ, newZoomValue-1, newZoomValue-1);

          if(c != l){
            g.fillRect( margin+(l-1)*newZoomValue + 1  , 
                        margin+(c-1)*newZoomValue + 1  , 
                        newZoomValue-1, newZoomValue-1);
          }

        }
        //drawing elements  green
        for(int k=0; k<getMatGreenSize(); k++){
          int c = (int) getMatGreen(k).getNum(1);
          int l = (int) getMatGreen(k).getNum(2);
					
          limitL = margin + (c-1)*newZoomValue + 1;
          limitH = margin + (l-1)*newZoomValue + 1;
					
          g.setColor( Color.green );
          g.fillRect( limitL, limitH, newZoomValue-1, newZoomValue-1);
					
          if(c != l){
            // limitL and limitH now point at the mirrored cell; printValue with sym set to true
            // swaps them back, so both cells get the value.
            limitL = margin + (l-1)*newZoomValue + 1;
            limitH = margin + (c-1)*newZoomValue + 1;
            g.fillRect( limitL, limitH, newZoomValue-1, newZoomValue-1);
          }
					
          if(70<=Display.frame.ZP.getValue()) {
            //print value
            printValue(g,c,l,limitL,limitH,Color.red,ascent,metric,true);
          }
        }

        //drawing elements  green (tmp)
        for(j=0; j<getMatGreenTmpSize(); j++){
          // Temporary green cells are not mirrored and, like the red temporary ones, use their
          // second number as the horizontal position.
          int n = (int) getMatGreenTmp(j).getNum(1);
          int m = (int) getMatGreenTmp(j).getNum(2);
			  
          limitI = margin + (n-1)*newZoomValue + 1;
          limitJ = margin + (m-1)*newZoomValue + 1;
          g.setColor(Color.green);
          g.fillRect(limitJ,limitI,newZoomValue-1,newZoomValue-1);
          
        }

      }

      //drawing elements blue of rhs
      for(j=0; j<getVectBlueSize(); j++){
        int c = getVectBlue(j);
        // Right-hand-side cells sit at column size+2, after the one-cell gap, in both views.
        limitI = margin + (size+2)*newZoomValue + 1;
        // The index is not reduced by 1 as matrix indices are, so vector index c lands in grid row
        // c counted from zero.
        limitJ = margin + (c)*newZoomValue + 1;

        g.setColor(Color.blue);
        g.fillRect(limitI,limitJ,newZoomValue-1,newZoomValue-1);

        if(70<=Display.frame.ZP.getValue()) {
          //print value
          printVectValue(g,c,limitI,limitJ,Color.yellow,ascent,metric);
        }

      }

      //drawing elements red of rhs
      for(int t=0; t<getVectRedSize(); t++){
        int c = getVectRed(t);
        limitI = margin + (size+2)*newZoomValue + 1;
        limitJ = margin + (c)*newZoomValue + 1;
        g.setColor(Color.red);
        g.fillRect(limitI,limitJ,newZoomValue-1,newZoomValue-1);
      }

      //drawing elements green of rhs
      for(int t=0; t<getVectGreenSize(); t++){
        int c = getVectGreen(t);
        limitI = margin + (size+2)*newZoomValue + 1;
        limitJ = margin +  (c)*newZoomValue + 1;
        g.setColor(Color.green);
        g.fillRect(limitI,limitJ,newZoomValue-1,newZoomValue-1);

        //print value
        if(70<=Display.frame.ZP.getValue()) {
          printVectValue(g,c,limitI,limitJ,Color.red,ascent,metric);
        }
      }

    }//end if( size > 0 )
    // Cleared even when size is 0, so willPaintAll never carries over past one paint.
    all = false;
  }

}//end class MatrixPanel
