/*
 * Checks that a peer certificate covers the host that a TLS connection was made to.
 * verify(session) takes the first peer certificate and picks a path by the host's form. IP
 * literals must equal an iPAddress subject alternative name. Other hosts are compared with each
 * dNSName entry, and with the subject common name only when the certificate has no such entry.
 * Name matching adds a trailing dot to both sides and allows a single leading wildcard that covers
 * exactly one label. The class keeps no state, so one shared INSTANCE serves every caller.
 */
package funu;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import okhttp3.internal.Util;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    private CertHostnameVerifier() {
    }

    private boolean verifyHostname(String hostname, X509Certificate certificate) {
        // Locale.US keeps the lowercasing the same on every device locale. verifyDnsName
        // lowercases only the pattern, so the host is lowercased here.
        hostname = hostname.toLowerCase(Locale.US);
        boolean hasDns = false;
        // 2 = dNSName entries of the subject alternative names
        List<String> altNames = getSubjectAltNames(certificate, 2);
        int size = altNames.size();
        for (int i = 0; i < size; ++i) {
            // hasDns is set on the first loop pass. It records whether any dNSName entry exists,
            // not whether one matched.
            hasDns = true;
            if (verifyDnsName(hostname, altNames.get(i))) {
                return true;
            }
        }

        // Fall back to the common name only when no DNS names are present
        if (!hasDns) {
            X500Principal principal = certificate.getSubjectX500Principal();
            String cn = new DnParser(principal).getValue("cn");
            if (cn != null) {
                return verifyDnsName(hostname, cn);
            }
        }

        return false;
    }

    private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        // 7 = iPAddress entries of the subject alternative names
        List<String> altNames = getSubjectAltNames(certificate, 7);
        int size = altNames.size();

        for (int i = 0; i < size; ++i) {
            // IP entries are compared as text, ignoring case.
            if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // Only the first certificate in the peer chain is checked. An SSLException from
            // getPeerCertificates, such as an unverified peer, yields false instead of
            // propagating.
            Certificate certificate = certificates[0];
            return verify(hostname, (X509Certificate) certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verify(String hostname, X509Certificate certificate) {
        // Util.verifyAsIpAddress picks exactly one path, so an IP host is never compared with DNS
        // names or the common name.
        return Util.verifyAsIpAddress(hostname)
                ? verifyIpAddress(hostname, certificate)
                : verifyHostname(hostname, certificate);
    }

    /**
     * Returns, in certificate order, the values of every subject alternative name whose type tag
     * equals index. A certificate without the extension, or one that fails to parse, gives an
     * empty list instead of an error.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int index) {
        List<String> result = new ArrayList<>();

        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> altName : subjectAltNames) {
                // Each entry is a list of type and value. Entries that are null or shorter than
                // two are skipped instead of failing the whole lookup.
                if (altName == null || altName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) altName.get(0);
                if (altNameType == null || altNameType.intValue() != index) {
                    continue;
                }
                String altNameValue = (String) altName.get(1);
                if (altNameValue != null) {
                    result.add(altNameValue);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * An empty name, a leading dot, or a trailing double dot on either side makes the match fail
     * before any comparison.
     */
    public boolean verifyDnsName(String hostname, String pattern) {
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".")
                || hostname.endsWith("..") || pattern == null || pattern.length() == 0
                || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }

        String patternCopy = pattern;
        String hostnameCopy = hostname;
        // Both sides get a trailing dot, so the absolute form example.com. and the relative
        // example.com compare equal.
        if (!hostname.endsWith(".")) {
            hostnameCopy = hostname + '.';
        }

        if (!pattern.endsWith(".")) {
            patternCopy = pattern + '.';
        }

        patternCopy = patternCopy.toLowerCase(Locale.US);
        if (!patternCopy.contains("*")) {
            return hostnameCopy.equals(patternCopy);
        } else if (!patternCopy.startsWith("*.") || patternCopy.indexOf('*', 1) != -1) {
            return false;
        } else if (hostnameCopy.length() < patternCopy.length()) {
            return false;
        } else if ("*.".equals(patternCopy)) {
            return false;
        } else {
            String suffix = patternCopy.substring(1);
            if (!hostnameCopy.endsWith(suffix)) {
                return false;
            } else {
                // The wildcard may only stand for a single label
                int suffixStartIndexInHostname = hostnameCopy.length() - suffix.length();
                // Example with pattern *.example.com. and suffix .example.com.: the host
                // a.example.com. has the suffix starting at 1, lastIndexOf('.', 0) is -1, so it
                // matches. The host a.b.example.com. has the suffix starting at 3,
                // lastIndexOf('.', 2) is 1, so it fails.
                return suffixStartIndexInHostname <= 0
                        || hostnameCopy.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1;
            }
        }
    }
}
