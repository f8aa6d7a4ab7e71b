// Stand-in for the publisher's pay-SDK switch server (not rebuilt): serves POST /longzhu/switchsdk/sdkswitchpp.jsp
// on 127.0.0.1:8080 and answers each query with the index that its command line gives for the query's provider
// (for example 1=5 2=7), or with an empty body.
package switchsdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SwitchServer {
	public static void main(String[] args) throws IOException {
		Map<String, String> indexes = new HashMap<>();
		for (String arg : args) {
			String[] pair = arg.split("=");
			indexes.put(pair[0], pair[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		server.createContext("/longzhu/switchsdk/sdkswitchpp.jsp", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			System.out.println("switch server: " + query);
			Matcher provider = Pattern.compile("provider=([^&]*)").matcher(query);
			byte[] body = (provider.find() ? indexes.getOrDefault(provider.group(1), "") : "").getBytes();
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
