package funu;

import java.util.List;

/**
 * A report of the ads' items: what it holds is kept in the ad database when it can't go out.
 */
class AdReportTask {
    final List<String> items;

    AdReportTask(List<String> items) {
        this.items = items;
    }
}
