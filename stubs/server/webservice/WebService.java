package webservice;

import com.galnovel.utils.Dess;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement for the app's web service, which can't be had here: an HTTP server on
 * 127.0.0.1:2000 that speaks its protocol (a JSON Header, a Body of URL-encoded JSON in Dess
 * with the shared key) for getarealist, editmemberaddress, getmemberorderlist and
 * cancelactivityorder, over the areas and orders of data.json. It also serves the orders'
 * logo, logo.png. The tests start it.
 */
public class WebService {
	private final HttpServer server;
	private final String key;
	/** Areas (Pid "0" for provinces) and orders, as data.json gives them. */
	public JSONArray areas, orders;
	/** The addresses that editmemberaddress has stored. */
	public final List<JSONObject> addresses = new ArrayList<JSONObject>();
	/** The ServiceName of every request, in order. */
	public final List<String> services = new ArrayList<String>();

	public WebService(String key) throws Exception {
		this.key = key;
		reset();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 2000), 0);
		server.createContext("/webService/authorize", this::authorize);
		server.createContext("/logo.png", exchange -> send(exchange, "image/png", read("logo.png")));
		server.start();
	}

	/** Back to the data of data.json, with nothing stored or asked. */
	public synchronized void reset() throws Exception {
		JSONObject data = new JSONObject(new String(read("data.json"), "utf-8"));
		areas = data.getJSONArray("areas");
		orders = data.getJSONArray("orders");
		addresses.clear();
		services.clear();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void authorize(HttpExchange exchange) throws IOException {
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "utf-8"));
			JSONObject header = request.getJSONObject("Header");
			String service = header.getString("ServiceName");
			services.add(service);
			JSONObject body = new JSONObject(URLDecoder.decode(Dess.decrypt(request.getString("Body"), key), "utf-8"));
			JSONObject answer = new JSONObject();
			try {
				String reply = answer(service, header.optString("LoginName"), header.optString("UserToken"), body);
				answer.put("Header", new JSONObject().put("RspCode", 1).put("RspErrorMsg", ""));
				answer.put("Body", Dess.encrypt(URLEncoder.encode(reply, "utf-8"), key));
			} catch (Refusal refusal) {
				answer.put("Header", new JSONObject().put("RspCode", 0).put("RspErrorMsg", refusal.getMessage()));
			}
			send(exchange, "application/json", answer.toString().getBytes("utf-8"));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private String answer(String service, String loginName, String token, JSONObject body) throws Exception {
		JSONArray list = new JSONArray();
		if (service.equals("getarealist")) {
			for (JSONObject area : each(areas)) {
				if (area.getString("Pid").equals(body.optString("Pid"))) {
					list.put(area);
				}
			}
			return new JSONObject().put("List", list).toString();
		}
		if (loginName.isEmpty() || token.isEmpty()) {
			throw new Refusal("请先登录");
		}
		if (service.equals("editmemberaddress")) {
			for (String field : new String[] {"Name", "Mobile", "ProvinceId", "CityId", "AreaId", "DetailAddress"}) {
				if (body.optString(field).isEmpty()) {
					throw new Refusal("请填写完整的地址");
				}
			}
			body.put("Id", String.valueOf(addresses.size() + 1)).put("LoginName", loginName);
			addresses.add(body);
			return body.toString();
		}
		if (service.equals("getmemberorderlist")) {
			for (JSONObject order : each(orders)) {
				if (order.getString("LoginName").equals(loginName)) {
					list.put(order);
				}
			}
			return new JSONObject().put("List", list).toString();
		}
		if (service.equals("cancelactivityorder")) {
			for (JSONObject order : each(orders)) {
				if (order.getString("LoginName").equals(loginName) && order.getString("SerialId").equals(body.optString("SerialId"))) {
					return order.put("OrderStatus", 0).put("OrderStatusDesc", "已取消").toString();
				}
			}
			throw new Refusal("订单不存在");
		}
		throw new Refusal("未知的服务");
	}

	private static List<JSONObject> each(JSONArray array) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private byte[] read(String name) throws IOException {
		try (InputStream in = WebService.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}

	private static void send(HttpExchange exchange, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	private static class Refusal extends Exception {
		Refusal(String message) {
			super(message);
		}
	}
}
