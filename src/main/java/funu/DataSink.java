/*
 * Receives data either as chunks tagged with a request id or as named files with a chunk size.
 */
package funu;

public interface DataSink {

    void writeChunk(int requestId, byte[] chunkData);

    void writeFile(String fileName, byte[] fileData, int chunkByteSize);
}
