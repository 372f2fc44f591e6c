/*
 * Lays out a one-row status bar with a shared file label on the left, set through a static method,
 * and the release and build label on the right.
 */
package selrodor.elife.gui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import selrodor.elife.Elife;

public class PanelStatus extends JPanel{

	private static final JLabel lblFile=new JLabel("",SwingConstants.LEFT);	
		
	public PanelStatus(){				
		super(new GridLayout(1,2));
		
		JLabel lblVersion=new JLabel("v"+Elife.RELEASE+" (build "+Elife.BUILD+")",SwingConstants.RIGHT);
				
		add(lblFile);
		add(lblVersion);
		
		lblVersion=null;
	}
	
	public static final void setFileText(String fileStr){
		lblFile.setText(fileStr);	
	}

}
