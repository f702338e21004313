/*
 * Turns a URL string into an HttpResponse, or throws IOException.
 */
package download;

import java.io.IOException;

public interface Opener {
    HttpResponse open(String url) throws IOException;
}
