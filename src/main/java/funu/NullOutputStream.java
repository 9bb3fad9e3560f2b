/*
 * OutputStream that accepts and discards every byte written to it.
 */
package funu;

import java.io.IOException;
import java.io.OutputStream;

final class NullOutputStream extends OutputStream {

    @Override
    public void write(int b) throws IOException {
    }
}
