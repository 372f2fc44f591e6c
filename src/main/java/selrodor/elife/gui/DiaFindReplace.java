/*
 * Modal find/replace dialog bound to the text area of the tab that is current when it is built. It
 * loads that area's stored find and replace patterns into its fields, and on Cancel or window
 * close writes them back, so ActionFindNext and later dialogs reuse them. The constructor ends by
 * showing the dialog. Every button goes through actionPerformed, which searches from the caret,
 * replaces in the selection or replaces across the whole text.
 */
package selrodor.elife.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import selrodor.elife.Utilities;

public class DiaFindReplace extends JDialog implements ActionListener {

  /**
   * Mode codes for the constructor; any mode but REPLACE disables the replace field and both
   * replace buttons.
   */
  public static final int SEARCH=1;
  public static final int REPLACE=2;

  private int type;
  private ElifeFrame parent;
  private ElifeTextArea textArea;
  private JCheckBox checkIgnoreCase;
  private JTextField fieldSearch,fieldReplace;
  private ElifeButton btnFind,btnReplace,btnReplaceAll,btnCancel;

  public DiaFindReplace(ElifeFrame parent,int type) {
    super(parent,true);
    fieldSearch=new JTextField(null,15);
    fieldReplace=new JTextField(null,15);

    if(type==SEARCH)setTitle("Rechercher...");
    else if(type==REPLACE)setTitle("Remplacer...");
    setResizable(false);
    setSize(390,170);
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    setLocation(Utilities.getCenterComponentChild(parent,this));

    this.parent=parent;
    textArea=parent.getTabbedPane().getCurrentPanelText().getTextArea();
    this.type=type;
    fieldSearch.setText(textArea.getFindPattern());
    fieldReplace.setText(textArea.getReplacePattern());

    Container contentPane=getContentPane();
    contentPane.setLayout(new BorderLayout());

    fieldSearch.setCursor(new Cursor(Cursor.TEXT_CURSOR));
    fieldReplace.setCursor(new Cursor(Cursor.TEXT_CURSOR));

    // Five rows: the search field, the find and cancel buttons, the replace field, the replace
    // buttons and the ignore-case box.
    JPanel panel=new JPanel(new GridLayout(5,1,2,3));
    JPanel subPanelSearch=new JPanel(new BorderLayout());
    JPanel subPanelReplace=new JPanel(new BorderLayout());
    JPanel subPanelButtons1=new JPanel(new GridLayout(1,3));
    JPanel subPanelButtons2=new JPanel(new GridLayout(1,3));

    JLabel lblSearch=new JLabel("Rechercher :");
    JLabel lblReplace=new JLabel("Remplacer :");

    btnFind=new ElifeButton("Rechercher",false);
    btnCancel=new ElifeButton("Annuler",false);
    btnReplace=new ElifeButton("Remplacer",false);
    btnReplaceAll=new ElifeButton("Remplacer tout",false);
    // Ignore case starts checked.
    checkIgnoreCase=new JCheckBox("Ignorer la casse",true);

    if(type!=REPLACE){
      fieldReplace.setEnabled(false);
    }
    if(type!=REPLACE){
      btnReplace.setEnabled(false);
    }
    if(type!=REPLACE){
      btnReplaceAll.setEnabled(false);
    }
    subPanelSearch.add(lblSearch,"West");
    subPanelSearch.add(fieldSearch,"Center");
    // A blank first cell pushes the two buttons into the right two thirds of the row.
    subPanelButtons1.add(new JPanel());
    subPanelButtons1.add(btnFind);
    subPanelButtons1.add(btnCancel);
    subPanelReplace.add(lblReplace,"West");
    subPanelReplace.add(fieldReplace,"Center");
    subPanelButtons2.add(new JPanel());
    subPanelButtons2.add(btnReplace);
    subPanelButtons2.add(btnReplaceAll);

    panel.add(subPanelSearch);
    panel.add(subPanelButtons1);
    panel.add(subPanelReplace);
    panel.add(subPanelButtons2);
    panel.add(checkIgnoreCase);
    contentPane.add(panel,"Center");
    contentPane.add(new JPanel(),"North");

    btnFind.addActionListener(this);
    btnReplace.addActionListener(this);
    btnReplaceAll.addActionListener(this);
    btnCancel.addActionListener(this);
    // Closing through the window frame also runs exit, so the typed patterns are kept.
    WindowListener l=new WindowAdapter(){public void windowClosing(WindowEvent e){exit();}};
    addWindowListener(l);
    // The dialog is shown from the constructor, and because it is modal this call blocks until the
    // dialog is disposed.
    show();
  }

  /**
   * Saves the text of both fields back into the text area before disposing, so they become the
   * defaults for the next search.
   */
  final void exit(){
    textArea.setFindPattern(fieldSearch.getText());
    textArea.setReplacePattern(fieldReplace.getText());
    dispose();
  }

  /**
   * Searches from the caret using the checkbox's case setting. On a miss it asks whether to
   * restart; Yes moves the caret to 0 and searches again, and that search asks again if there is
   * still no match.
   */
  private void find(){
    if(!textArea.find(fieldSearch.getText(),textArea.getCaretPosition(),checkIgnoreCase.isSelected())){
      switch(JOptionPane.showConfirmDialog(null,"Voulez-vous recommencer la recherche au début du fichier ?"," Elife ",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)){
        case JOptionPane.YES_OPTION:
          textArea.setCaretPosition(0);
          find();break;
        case JOptionPane.NO_OPTION: break;
        default: return;
      }
    }
  }

  public void actionPerformed(ActionEvent e) {
    Object obj=e.getSource();
    if(obj==btnCancel){
      exit();
    }else
    if(obj==btnFind){
      find();
    }else
    if(obj==btnReplace){
      // Replace works from the selection start to the selection end; a false result beeps,
      // otherwise it searches for the next match. A gnu.regexp.REException is caught and not
      // reported.
      try{if(!textArea.replaceAll(fieldSearch.getText(),fieldReplace.getText(),textArea.getSelectionStart(),textArea.getSelectionEnd(),checkIgnoreCase.isSelected()))Utilities.beep(); else find();}
      catch(gnu.regexp.REException exception){}
    }else
    if(obj==btnReplaceAll){
      // Replace all spans offsets 0 to getLength and ignores the selection; a false result beeps.
      try{if(!textArea.replaceAll(fieldSearch.getText(),fieldReplace.getText(),0,textArea.getLength(),checkIgnoreCase.isSelected()))Utilities.beep();}
      catch(gnu.regexp.REException exception){}
    }
  }
}
