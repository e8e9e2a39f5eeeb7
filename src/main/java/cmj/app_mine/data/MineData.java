package cmj.app_mine.data;

/**
 * One row of the mine tab's list: a title, a message on the right (cache size, phone) and an icon.
 */
public class MineData {
    private String title;
    private String message;
    private int iconRes;

    public MineData(String title, String message, int iconRes) {
        this.title = title;
        this.message = message;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIconRes() {
        return iconRes;
    }
}
