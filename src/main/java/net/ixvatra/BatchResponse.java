/*
 * Carries a batch result with a trace id, message, status code, a list of LongTriplet items and
 * string attributes, and encodes or decodes it in the JCE tagged format under tags 1 to 5.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BatchResponse extends JceStruct {

	public String traceId = "";
	public String message = "";
	public int status = 0;
	public ArrayList<LongTriplet> items = null;
	public Map<String, String> attributes = null;

	public BatchResponse() {
	}

	public BatchResponse(String traceId, String message, int status, ArrayList<LongTriplet> items, Map<String, String> attributes) {
		this.traceId = traceId;
		this.message = message;
		this.status = status;
		this.items = items;
		this.attributes = attributes;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		this.traceId = input.readString(1, true);
		this.message = input.readString(2, true);
		// The current status is passed as the default, so a missing tag 3 keeps it: a fresh object
		// gets 0, and a reused object with status 5 keeps 5.
		this.status = input.read(this.status, 3, false);
		this.items = (ArrayList<LongTriplet>) input.read(cache_items, 4, false);
		this.attributes = (Map<String, String>) input.read(cache_attributes, 5, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(traceId, 1);
		_os.write(message, 2);
		_os.write(status, 3);
		if (items != null) {
			_os.write(items, 4);
		}
		if (attributes != null) {
			_os.write(attributes, 5);
		}
	}

	static ArrayList<LongTriplet> cache_items;
	static Map<String, String> cache_attributes;

	static {
		// The list and map templates are filled when the class loads because the decoder takes the
		// element type from the list's single element and the key and value types from the map's
		// single entry.
		cache_items = new ArrayList<LongTriplet>();
		cache_items.add(new LongTriplet());
		cache_attributes = new HashMap<String, String>();
		cache_attributes.put("", "");
	}
}
