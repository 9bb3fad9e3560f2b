package funu;

import java.util.List;

/** The rating dialog as its presenter sees it: the rating types whose issue lists it shows. */
public interface RateDialogView {
    List<String> getTagKeyList();
}
