package ua.zalnovex.api.ui.clickgui.api;

/**
 * The page of a category, drawn right of the sidebar. Adds the mouse input a page needs beyond
 * MenuComponent's.
 */
public abstract class MenuScreen extends MenuComponent {
    public void mouseReleased(double mouseX, double mouseY, int button) {
    }

    public void mouseDragged(double mouseX, double mouseY, int button) {
    }

    public void mouseScrolled(double mouseX, double mouseY, double amount) {
    }
}
