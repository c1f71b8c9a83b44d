/*
 * Sends one HTTP request and returns the response body as text, with the query string either
 * appended to the URL or sent as a form-encoded body. The constructor sets all fields once, and
 * execute picks sendGet or sendPost from queryInUrl. Both methods open an HttpURLConnection,
 * obtain its streams through PlayerRegisters, read the reply byte by byte into a buffer and always
 * disconnect in a finally block.
 */
package unnamed;

import com.bjf.PlayerRegisters;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class HttpRequest
{
    public final int requestId;
    public final String method;
    public final String url;
    public final String query;
    public final boolean queryInUrl;

    public HttpRequest(int requestId, String method, String url, String query, boolean queryInUrl)
    {
        this.requestId = requestId;
        this.method = method;
        this.url = url;
        this.query = query;
        this.queryInUrl = queryInUrl;
    }

    public String toString()
    {
        // The query is URL-decoded only for this text; the stored query keeps its encoded form.
        return "HttpRequest[" + requestId + "]" + "[" + url + "/" + URLDecoder.decode(query) + "]";
    }

    public String execute() throws Throwable
    {
        // Do chosen request: query appended to the URL or sent as body
        return queryInUrl ? sendGet(method, url, query) : sendPost(method, url, query);
    }

    public static String sendGet(String method, String url, String query) throws IOException, MalformedURLException
    {
        // The query is joined after "?" exactly as given, so it must already be URL-encoded; an
        // empty query still leaves a trailing "?".
        URL destURL = new URL(url + "?" + query);
        HttpURLConnection connection = (HttpURLConnection)destURL.openConnection();

        connection.setRequestMethod(method);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.connect();

        InputStream input = null;
        int ch = 0;
        StringBuffer buffer = new StringBuffer();

        try
        {
            input = PlayerRegisters.gis(connection);
            // Each read returns one byte (0 to 255) or -1 at the end, and each byte becomes one
            // char, so a two-byte UTF-8 character turns into two chars.
            while(ch > -1)
            {
                ch = input.read();
                if (ch > -1)
                {
                    buffer.append((char)ch);
                }
            }
        }
        finally
        {
            if (input != null)
            {
                input.close();
            }
            connection.disconnect();
        }

        return buffer.toString();
    }
        
    public static String sendPost(String method, String url, String query) throws IOException, MalformedURLException
    {
        URL destURL = new URL(url);
        HttpURLConnection connection = null;
        DataOutputStream wr = null;
      
        try
        {
            connection = (HttpURLConnection)destURL.openConnection();

            connection.setRequestMethod(method);

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Content-Length counts the bytes of query in the default charset, while writeBytes
            // writes only the low byte of each char; the two agree for ASCII queries.
            connection.setRequestProperty("Content-Length", Integer.toString(query.getBytes().length));
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            wr = new DataOutputStream(PlayerRegisters.gos(connection));
            wr.writeBytes(query);
            
            connection.connect();
        }
        catch (IOException e)
        {
            // The failure is logged only on a player, the connection is dropped and the failure
            // always rethrown to the caller.
            if (!Platform.isOnPC)
            {
                // The number 50 is passed to Logger.log with the message.
                Logger.log("httpRequest - IOException: " + e.getMessage(), 50);
            }
            if (connection != null)
            {
                connection.disconnect();
            }
            throw e;
        }
        finally
        {
            // The body stream is flushed and closed on both success and failure; an error while
            // closing is only reported to Diagnostics and does not replace the exception rethrown
            // above.
            if (wr != null)
            {
                try
                {
                    wr.flush();
                    wr.close();
                }
                catch (IOException ioe)
                {
                    Diagnostics.error( "httpRequest(): Error closing DataOutputStream");
                }
            }
        }

        InputStream input = null;
        int ch = 0;
        StringBuffer buffer = new StringBuffer();

        try
        {
            // The reply is read only after the body stream has been closed, in the same
            // one-byte-per-char way as sendGet; disconnect runs even if a read throws.
            input = PlayerRegisters.gis(connection);
            while(ch > -1)
            {
                ch = input.read();
                if (ch > -1)
                {
                    buffer.append((char)ch);
                }
            }
        }
        finally
        {
            if (input != null)
            {
                input.close();
            }
            connection.disconnect();
        }

        return buffer.toString();
    }
}
