/*
 * Resolves a host through InetAddress and returns one view of it, chosen by a kind prefix: "name"
 * gives the host name, "canonical-name" the canonical name, and any other kind gives the textual
 * address. A single shared INSTANCE is exposed, and null input or an unresolvable host yields
 * null.
 */
package com.android.mltcode.paycertificationapi;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class DnsLookup extends LookupBase {
    public static final DnsLookup INSTANCE = new DnsLookup();

    @Override
    public String lookup(String str) {
        String hostName;
        if (str == null) {
            return null;
        }
        // Input is "<kind>|<host>"; without a separator the whole string is used as the host
        String[] split = str.trim().split("\\|");
        String trim = split[0].trim();
        // With no separator the host is the original untrimmed input while the kind is the whole
        // trimmed string, so a plain host like "example.org" falls through to the address branch.
        String trim2 = split.length >= 2 ? split[1].trim() : str;
        try {
            InetAddress byName = InetAddress.getByName(trim2);
            // The hash check narrows the kind and equals() confirms it; a hash match with unequal
            // text still falls back to getHostAddress().
            int hashCode = trim.hashCode();
            if (hashCode != -1147692044) {
                if (hashCode != 3373707) {
                    if (hashCode != 1339224004 || !trim.equals("canonical-name")) {
                        hostName = byName.getHostAddress();
                        return hostName;
                    }
                    hostName = byName.getCanonicalHostName();
                    return hostName;
                } else if (!trim.equals("name")) {
                    hostName = byName.getHostAddress();
                    return hostName;
                }
                hostName = byName.getHostName();
                return hostName;
            }
            if (trim.equals("address")) {
                hostName = byName.getHostAddress();
                return hostName;
            }
            hostName = byName.getHostAddress();
            return hostName;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
