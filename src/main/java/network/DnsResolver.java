package network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import dns.AppDns;

import okhttp3.Dispatcher;
import okhttp3.Dns;

/**
 * The name lookup the app's HTTP clients share (INSTANCE, handing on to {@link #dns}) and the
 * dispatcher of the realtime socket's client.
 */
public final class DnsResolver implements Dns {
    public static final AppDns dns = new AppDns();
    public static final DnsResolver INSTANCE = new DnsResolver();
    public static final Dispatcher dispatcher = new Dispatcher();

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return dns.lookup(hostname);
    }
}
