package funu;

/**
 * Signs the requests to a host; a HostProvider that gives none sends them unsigned.
 */
public interface RequestSigner {
}
