package app.wallet.model;

/**
 * One wallet category tile: its title and icon resource.
 */
public class CategoryItem {
    public String title;
    public int iconRes;

    public CategoryItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
