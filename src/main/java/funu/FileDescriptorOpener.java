/*
 * Opener for FileLoader that opens a file as a ParcelFileDescriptor, closes it again, and reports
 * ParcelFileDescriptor as its data type.
 */
package funu;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class FileDescriptorOpener implements FileLoader.Opener<ParcelFileDescriptor> {
    @Override
    public ParcelFileDescriptor open(File file) throws FileNotFoundException {
        // 268435456 is 0x10000000, ParcelFileDescriptor.MODE_READ_ONLY; a missing file throws
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
