/*
 * Restricts a text field to integer input: its document refuses any insertion whose resulting text
 * fails an int parse, and beeps instead.
 */
package selrodor.elife.gui;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class IntTextField extends JTextField{
	
	public IntTextField(){
		super();
	}
	
	public IntTextField(int nb){
		super(nb);
	}
	
	/**
	 * JTextField calls this while building its model, so both constructors get the filtering
	 * document.
	 */
	protected Document createDefaultModel(){
		return new IntTextDocument(this);
	}
	
	public boolean isValidInteger(){
	     try{
	          Integer.parseInt(this.getText());
	          return true;
	     }
	     catch(NumberFormatException e){                         
	          return false;
	     }
	}
	
	public int getValue(){
	     try{
	          return Integer.parseInt(this.getText());
	     }
	     catch(NumberFormatException e){
	          // Empty text or a lone minus sign reaches here and reads as 0.
	          return 0;
	     }
	}
	
	private static final class IntTextDocument extends PlainDocument{
	     
	     private final IntTextField owner;
	            
	     private IntTextDocument(IntTextField owner){
	          this.owner = owner;
	     }
	 
	     @Override
		 public void insertString(int offset,String newChar,AttributeSet a)throws BadLocationException{
	          
	          if(newChar == null)return;
	 
	          String inserted = super.getText(0, super.getLength());
	          inserted = inserted.substring(0,offset)+newChar+inserted.substring(offset);
			 
			 
	          try{
	               // The trailing 0 lets a lone "-" pass as "-0" but refuses text whose tenfold
	               // value overflows an int: "5" after "21474836" gives 2147483650.
	               Integer.parseInt(inserted+"0");
	               super.insertString(offset,newChar,a);
	          }
	          catch(NumberFormatException e){
	               Toolkit.getDefaultToolkit().beep();
	               return;
	          }
	     }
	}
}
