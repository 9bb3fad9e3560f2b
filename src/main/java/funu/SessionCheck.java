package funu;

/**
 * A named check of whether the feedback sessions have something new for the user; the base check
 * knows of nothing new, a page's check adds the unread state that it follows.
 */
public class SessionCheck {
    private final String name;

    public SessionCheck(String name) {
        this.name = name;
    }

    public boolean check() {
        return false;
    }
}
