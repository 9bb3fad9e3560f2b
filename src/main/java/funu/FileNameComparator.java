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

        if (file1.getName().equalsIgnoreCase("base.apk")) {
            return -1;
        } else {
            return 1;
        }

    }
}
