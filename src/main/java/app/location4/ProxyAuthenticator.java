/*
 * Answers every java.net authentication request with the same user name and password given at
 * construction.
 */
package app.location4;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator
{
    public final String user;
    public final String password;

    public ProxyAuthenticator(String user, String password)
    {
        this.user = user;
        this.password = password;
    }

    @Override
    public final PasswordAuthentication getPasswordAuthentication()
    {
        // A fresh char array is built from the password on each request.
        return new PasswordAuthentication(this.user, this.password.toCharArray());
    }

}
