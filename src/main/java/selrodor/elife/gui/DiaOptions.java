/*
 * Modal dialog for editing the flat-menus option and the parent frame's position and size. Its
 * fields are filled from the parent and from Elife when the dialog is built. Ok writes the
 * checkbox state to Elife, applies the four numbers to the parent's bounds and closes the dialog.
 * Cancel or closing the window disposes it without applying anything.
 */
package selrodor.elife.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import selrodor.elife.Elife;
import selrodor.elife.Utilities;

public final class DiaOptions extends JDialog {
	// VARIABLES
	private final JCheckBox chkFlatmenus = new JCheckBox();
	private final IntTextField txtX = new IntTextField(4); 
	private final IntTextField txtY = new IntTextField(4); 
	private final IntTextField txtWidth = new IntTextField(4); 
	private final IntTextField txtHeight = new IntTextField(4);
	private final ElifeFrame parent;

	// CONSTRUCTEUR
	public DiaOptions(ElifeFrame parent) {
		super(parent , "Options", true);
		// The size is set before the centering call, so the dialog already has its final size when
		// it is passed to the helper.
		setSize(290, 150);
		
		setLocation( Utilities.getCenterComponentChild(parent, this) );
		
		this.parent = parent;
		
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		
		// Three rows, one for each of pnlLine1 to pnlLine3 added below.
		JPanel pnlCenter = new JPanel(new GridLayout(3,1));
		JPanel pnlSouth = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 1));
		JPanel pnlLine1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
		JPanel pnlLine2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
		JPanel pnlLine3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
		
		// The two-argument text constructor turns rollover off, so these buttons keep a normal
		// border and get no hover handler.
		AbstractButton btnCancel = new ElifeButton("Annuler", false);
		AbstractButton btnOk = new ElifeButton(" Ok ", false);
		
		pnlLine1.add(new JLabel("Menus plats : "));
		pnlLine1.add(chkFlatmenus);
		
		pnlLine2.add(new JLabel("(Position fenêtre)  X = "));
		pnlLine2.add(txtX);
		pnlLine2.add(new JLabel(" Y = "));
		pnlLine2.add(txtY);
		
		pnlLine3.add(new JLabel("(Taille fenêtre)  W = "));
		pnlLine3.add(txtWidth);
		pnlLine3.add(new JLabel(" H = "));
		pnlLine3.add(txtHeight);
		
		pnlSouth.add(btnOk);
		pnlSouth.add(btnCancel);
		
		pnlCenter.add(pnlLine1);
		pnlCenter.add(pnlLine2);
		pnlCenter.add(pnlLine3);
		
		c.add(pnlCenter, BorderLayout.CENTER);
		c.add(pnlSouth, BorderLayout.SOUTH);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
		
		// This must follow the assignment of parent, because init reads the frame's bounds through
		// it.
		init();
	}
	
	// METHODES 

	private void init() {
		// The checkbox starts unselected, so it only needs setting when flat menus are on.
		if (Elife.isFlatMenus())
			chkFlatmenus.setSelected(true);
		
		txtX.setText("" + parent.getX());
		txtY.setText("" + parent.getY());
		txtWidth.setText("" + parent.getWidth());
		txtHeight.setText("" + parent.getHeight());
	}
	
	private void ok() {
		// The flag is stored even when every bounds field is invalid.
		Elife.setFlatMenus(chkFlatmenus.isSelected());
		
		// A field whose isValidInteger is false keeps the frame's current value for that
		// coordinate alone. For example, a bad X with a good W still resizes the frame.
		int x = (txtX.isValidInteger())      ? txtX.getValue()      : parent.getX();
		int y = (txtY.isValidInteger())      ? txtY.getValue()      : parent.getY();
		int w = (txtWidth.isValidInteger())  ? txtWidth.getValue()  : parent.getWidth();
		int h = (txtHeight.isValidInteger()) ? txtHeight.getValue() : parent.getHeight();
		
		parent.setBounds(x, y, w, h);
		// Lays the frame out again so its contents follow the new size at once.
		parent.validate();
		
		dispose();
	}
}
