package funu;

import java.util.ArrayList;
import java.util.List;

/** A help category: its id, its title, its description and the answers it lists. */
public class HelpCategory {
    public String id;
    public String title;
    public String description;
    private final List<HelpItem> helpItems = new ArrayList<>();

    public List<HelpItem> getHelpItems() {
        return helpItems;
    }
}
