/*
 * Carries one page of DetailRecord results with a CodeMessage, offset, total, cursor and hasMore
 * flag, encoded as JCE tags 1 to 6; only the CodeMessage is required on decode.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ResultPage extends JceStruct {

	public CodeMessage code = null;
	public long offset = 0L;
	public long total = 0L;
	public ArrayList<DetailRecord> items = null;
	public String cursor = "";
	public boolean hasMore = false;

	public ResultPage() {
	}

	public ResultPage(CodeMessage code, long offset, long total, ArrayList<DetailRecord> items, String cursor, boolean hasMore) {
		this.code = code;
		this.offset = offset;
		this.total = total;
		// The given list is stored as is, so later changes to it show up in this page.
		this.items = items;
		this.cursor = cursor;
		this.hasMore = hasMore;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		if (cache_code == null) {
			cache_code = new CodeMessage();
		}
		this.code = (CodeMessage) input.read(cache_code, 1, true);
		this.offset = input.read(this.offset, 2, false);
		this.total = input.read(this.total, 3, false);
		// The list template is built on the first decode with one DetailRecord so the decoder
		// knows the element type, and it is shared by all ResultPage objects.
		if (cache_items == null) {
			cache_items = new ArrayList<DetailRecord>();
			cache_items.add(new DetailRecord());
		}
		this.items = (ArrayList<DetailRecord>) input.read(cache_items, 4, false);
		this.cursor = input.readString(5, false);
		this.hasMore = input.read(this.hasMore, 6, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(code, 1);
		_os.write(offset, 2);
		_os.write(total, 3);
		if (items != null) {
			_os.write(items, 4);
		}
		if (cursor != null) {
			_os.write(cursor, 5);
		}
		_os.write(hasMore, 6);
	}

	static CodeMessage cache_code;
	static ArrayList<DetailRecord> cache_items;
}
