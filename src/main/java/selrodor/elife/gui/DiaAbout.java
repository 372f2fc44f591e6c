package selrodor.elife.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import selrodor.elife.Elife;
import selrodor.elife.Utilities;

public final class DiaAbout extends JDialog{
  public DiaAbout(JFrame parent) {
    super(parent,"A Propos de Elife",true);
    setSize(390,240);
    setLocation(Utilities.getCenterComponentChild(parent,this));

    Container contentPane=getContentPane();
    final JTextArea text=new JTextArea();

    String titre=
      "Copyright © 2001-2002 Alex Dupont\n"+
      "Email: alex.dupont@mail.example\n";
    titre+="Web: http://alex-dupont.example\n\n";
    // Right-aligned label built from the release and build constants and placed under the text.
    JLabel version=new JLabel("version "+Elife.RELEASE+" (build "+Elife.BUILD+")",JLabel.RIGHT);


    Font font=new Font("Monospaced",Font.PLAIN,12);
    Font fontItalic=new Font("Arial",Font.ITALIC,10);
    Font fontBold=new Font("Arial",Font.BOLD,16);

    JPanel panelInfo=new JPanel(new BorderLayout(10,10));
    JPanel panelSys=new JPanel(new BorderLayout());

    // The image is loaded through Utilities.getIcon, with Elife.class as the lookup anchor.
    JLabel picture=new JLabel(Utilities.getIcon("images/about.jpg",selrodor.elife.Elife.class));
    JLabel lblSysInfos=new JLabel("Informations :");
    lblSysInfos.setFont(fontBold);
    lblSysInfos.setBorder(new EmptyBorder(8,10,8,8));

    picture.setAlignmentX(0.5f);
    picture.setBorder(new EmptyBorder(10,5,5,5));

    JTabbedPane tabbedPaneInfos=new JTabbedPane();

    // the build number is yymmdd, shown as dd/mm/20yy
    Object data[][]={
        { "Product Version :","Elife v"+Elife.RELEASE+" (build "+Elife.BUILD+")"},
        {"Product Date :",Elife.BUILD.substring(4,6)+"/"+Elife.BUILD.substring(2,4)+"/20"+Elife.BUILD.substring(0,2)},
        {"OS Name :",System.getProperty("os.name")},
        {"OS Version :",System.getProperty("os.version")},
        {"Architecture :",System.getProperty("os.arch")},
        {"Java :",System.getProperty("java.version")},
        {"Vendor :",System.getProperty("java.vendor")},
        {"Vendor Web :",System.getProperty("java.vendor.url")},
        {"Java Home :",System.getProperty("java.home")},
        {"User Name :",System.getProperty("user.name")},
        {"Home Dir :",System.getProperty("user.home")},
        {"Current Dir :",System.getProperty("user.dir")}
    };
    // Both column headers are blank; the first column holds labels and the second holds values.
    Object col[]={"",""};
    JTable table=new JTable(data,col);
    // Disabled so its cells can be neither edited nor selected.
    table.setEnabled(false);
    table.setShowVerticalLines(false);
    table.setOpaque(true);

    tabbedPaneInfos.addTab("Infos",panelInfo);
    tabbedPaneInfos.addTab("System",panelSys);

    // Tab titles use the small italic font, while the text and the version label share the
    // monospaced one.
    tabbedPaneInfos.setFont(fontItalic);
    text.setFont(font);
    version.setFont(font);

    text.setEditable(false);
    // Matching the picture label's background lets the text area blend into the panel.
    text.setBackground(picture.getBackground());
    text.setText(titre);
    // Empty panels in West and East act as side margins around the text.
    panelInfo.add(new JPanel(),"West");
    panelInfo.add(new JPanel(),"East");
    panelInfo.add(text,"Center");
    panelInfo.add(picture,"North");
    panelInfo.add(version,"South");

    // The table scrolls inside the System tab; empty panels pad three sides and the bold header
    // sits on top.
    panelSys.add(new JScrollPane(table),"Center");
    panelSys.add(new JPanel(),"East");
    panelSys.add(new JPanel(),"West");
    panelSys.add(new JPanel(),"South");
    panelSys.add(lblSysInfos,"North");

    contentPane.add(tabbedPaneInfos);
    WindowListener l=new WindowAdapter(){public void windowClosing(WindowEvent e){dispose();}};
    addWindowListener(l);

    // Only clicks on the text area dismiss the dialog; clicks on the picture, the version label or
    // the table do not.
    MouseListener mouseLis=new MouseAdapter(){
      public void mouseClicked(MouseEvent e){
        dispose();
      }
    };
    text.addMouseListener(mouseLis);
    }
}
