package selrodor.elife.actions;

import java.awt.event.ActionListener;

import selrodor.elife.gui.ElifeFrame;

/**
 * Base of the menu actions: each is registered in Elife under its name and listens to the menu
 * items, tool-bar buttons and combo box that fire it.
 */
public abstract class MenuAction implements ActionListener {
  // Fenêtre principale, fixée par le constructeur d'ElifeFrame
  public static ElifeFrame parent;
  // Nom de l'action
  private final String name;

  protected MenuAction(String name) {
    this.name = name;
  }
  // Retourne le nom de l'action
  public String getName() {
    return name;
  }
}
