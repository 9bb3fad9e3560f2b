/*
 * Orders files so one named base.apk, in any case, sorts first and the rest follow by
 * case-sensitive name order.
 */
package funu;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator<File> {

    final PackageInstallTask owner;

    FileNameComparator(PackageInstallTask owner) {

        this.owner = owner;

    }

    @Override
    public int compare(File file1, File file2) {

        boolean base1 = file1.getName().equalsIgnoreCase("base.apk");
        boolean base2 = file2.getName().equalsIgnoreCase("base.apk");
        if (base1 && !base2) {
            return -1;
        } else if (base2 && !base1) {
            return 1;
        } else {
            // Two base.apk names that differ only in case also land here, e.g. "Base.apk" sorts
            // before "base.apk".
            return file1.getName().compareTo(file2.getName());
        }

    }
}
