/*
 * Mutable holder for one emoji entry's id, symbol, icon URL and animation URL, plus a status that
 * starts at 1 and can be changed through its setter.
 */
package app.emoji;

public class EmojiGameInfo {

    private int id;

    private String animationUrl;

    private String iconUrl;

    /**
     * Starts at 1, the value that isShow in the sticker classes treats as shown. The constructor
     * never sets it.
     */
    private int status = 1;

    private String symbol;


    public EmojiGameInfo(int id, String animationUrl, String iconUrl, String symbol) {
        this.id = id;
        this.animationUrl = animationUrl;
        this.iconUrl = iconUrl;
        this.symbol = symbol;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        // Prints only the id and both URLs. Status and symbol are left out of the string.
        return "EmojiGameInfo{" +
                "id=" + id +
                ", animationUrl='" + animationUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
