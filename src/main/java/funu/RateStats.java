package funu;

import android.content.Context;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/** The rating dialog's stats: the rating given, and the low ratings with their chosen issues. */
public final class RateStats {
    private RateStats() {
    }

    public static void reportGradeAction(Context context, String source, String grade, String netType, String chosen, String type) {
        Map<String, String> info = info(source, grade, chosen, type);
        info.put("net", netType);
        StatsReporter.onEvent(context, "UF_GradeResult", info);
    }

    public static void reportLowGrade(String source, String grade, String chosen, String type) {
        StatsReporter.onEvent(AppContext.getContext(), "UF_GradeLow", info(source, grade, chosen, type));
    }

    private static Map<String, String> info(String source, String grade, String chosen, String type) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("source", source);
        info.put("grade", grade);
        info.put("chosen", chosen);
        info.put("type", type);
        return info;
    }
}
