package dns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * The app's name lookup: the system resolver, with IPv4 addresses tried before IPv6 ones, so a
 * network with broken IPv6 routes does not stall each connection on its first address.
 */
public final class AppDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> all = Dns.SYSTEM.lookup(hostname);
        List<InetAddress> sorted = new ArrayList<>(all.size());
        for (InetAddress address : all) {
            if (address instanceof Inet4Address) {
                sorted.add(address);
            }
        }
        for (InetAddress address : all) {
            if (!(address instanceof Inet4Address)) {
                sorted.add(address);
            }
        }
        return sorted;
    }
}
