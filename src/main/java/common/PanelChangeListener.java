package common;

/**
 * Interface enabling a parent panel to find out when a child panel
 * has revised it's contents.
 */
public interface PanelChangeListener {

    public void panelChanged();

}
