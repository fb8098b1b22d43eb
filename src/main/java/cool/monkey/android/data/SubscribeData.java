package cool.monkey.android.data;

import android.graphics.drawable.Drawable;

/**
 * Holds an id, an icon string, a title, description text and an optional drawable for one entry.
 * The four-argument constructor sets everything except the drawable, which only setDrawable sets.
 * id and icon have no setters, so they are fixed after construction.
 */
public class SubscribeData {

    private String title;

    private String icon;

    /**
     * This is a CharSequence, so it can hold styled text rather than only a plain String.
     */
    private CharSequence des;

    private int id;

    private Drawable drawable;

    @Override
    public String toString() {
        // id and icon are left out of this text.
        return "SubscribeData{" +
                "drawable=" + drawable +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                '}';
    }

    public SubscribeData() {
    }

    public SubscribeData(int id, String icon, String title, CharSequence des) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.des = des;
    }

    public CharSequence getDes() {
        return des;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(CharSequence des) {
        this.des = des;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
