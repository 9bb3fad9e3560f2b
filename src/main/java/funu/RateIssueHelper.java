package funu;

import java.util.ArrayList;
import java.util.List;

/** The issues a low rating of a type offers, as fresh unselected items. */
public final class RateIssueHelper {
    private RateIssueHelper() {
    }

    public static List<KeyValueItem> getIssueList(RatePresenter presenter, String type) {
        List<KeyValueItem> list = new ArrayList<>();
        for (KeyValueItem item : presenter.getIssues(type)) {
            list.add(new KeyValueItem(item.getKey(), item.getValue()));
        }
        return list;
    }
}
