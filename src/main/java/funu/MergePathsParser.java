/*
 * Reads the body of a Lottie merge-paths JSON object into a MergePaths: "nm" gives the name, "mm"
 * a mode id mapped through MergePathsMode.forId, "hd" the hidden flag.
 */
package funu;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MergePathsParser {
    /**
     * selectName returns the position in this list: 0 for "nm", 1 for "mm", 2 for "hd".
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("nm", "mm", "hd");

    /**
     * The caller must already have opened the object and closes it after; this loop only reads
     * until hasNext is false.
     */
    static MergePaths parse(JsonReader jsonReader) throws IOException {
        String name = null;
        MergePaths.MergePathsMode mergePathsMode = null;
        // Keys that never appear leave name and mode null and hidden false.
        boolean hidden = false;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(OPTIONS);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // Any other key is skipped along with its value so parsing continues.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    } else {
                        hidden = jsonReader.nextBoolean();
                    }
                } else {
                    mergePathsMode = MergePaths.MergePathsMode.forId(jsonReader.nextInt());
                }
            } else {
                name = jsonReader.nextString();
            }
        }
        return new MergePaths(name, mergePathsMode, hidden);
    }
}
