package funu;

import java.util.ArrayList;
import java.util.List;

/** A help category: its id, its title and the answers it lists. */
public class HelpCategory {
    public String id;
    public String title;
    private final List<HelpItem> helpItems = new ArrayList<>();

    public List<HelpItem> getHelpItems() {
        return helpItems;
    }
}
