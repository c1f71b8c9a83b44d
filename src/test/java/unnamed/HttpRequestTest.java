/*
 * Runs HttpRequest against a local HttpServer that echoes back the method, the raw URL query and
 * the request body, separated by spaces. From the echoed reply, each test can tell whether the
 * query was sent in the URL or in the body. One test shows that a POST to a port with no listener
 * throws IOException. Another checks the form of toString.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpRequestTest
{
  private HttpServer server;
  private String url;

  /**
   * Starts a server on 127.0.0.1 that replies with the method, the query and the body it got.
   */
  @Before
  public void setUp() throws IOException
  {
    // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange ->
    {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      InputStream in = exchange.getRequestBody();
      for (int b = in.read(); b > -1; b = in.read())
      {
        body.write(b);
      }
      // getRawQuery gives null when the URL has no query, which shows up as the word "null" in the
      // reply.
      byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body).getBytes("UTF-8");
      // The exact length is sent so that the client can read the whole reply.
      exchange.sendResponseHeaders(200, reply.length);
      OutputStream out = exchange.getResponseBody();
      out.write(reply);
      out.close();
    });
    server.start();
    // The URL is built from the port the server actually bound.
    url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
  }

  @After
  public void tearDown()
  {
    server.stop(0);
  }

  @Test
  public void queryInUrlIsSentAfterQuestionMark() throws Throwable
  {
    // The query arrives after the '?' and the body is empty, so the reply ends in a space.
    assertEquals("GET a=1&b=2 ", new HttpRequest(1, "GET", url, "a=1&b=2", true).execute());
  }

  @Test
  public void queryIsPostedAsFormBody() throws Throwable
  {
    // "null" shows that the URL had no query, and the query came back as the body.
    assertEquals("POST null a=1&b=2", new HttpRequest(2, "POST", url, "a=1&b=2", false).execute());
  }

  @Test
  public void postThatCannotConnectThrows() throws Throwable
  {
    // Binding a socket and then closing it yields a port with no listener, so the connection is
    // refused.
    ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    int port = socket.getLocalPort();
    socket.close();
    try
    {
      new HttpRequest(4, "POST", "http://127.0.0.1:" + port + "/", "a=1", false).execute();
      fail("no IOException");
    }
    catch (IOException expected)
    {
    }
  }

  @Test
  public void toStringShowsDecodedQuery()
  {
    // "a%20b" appears decoded as "a b", joined to the URL with a "/" and preceded by the id in
    // brackets.
    assertEquals("HttpRequest[3][" + url + "/a b]", new HttpRequest(3, "GET", url, "a%20b", true).toString());
  }
}
