/*
 * Pairs a required name with an optional ExtraData value and encodes them as JCE tags 1 and 2.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ItemHolder extends JceStruct {

	public String name = "";
	public ExtraData extra = null;

	public ItemHolder() {
	}

	public ItemHolder(String name, ExtraData extra) {
		this.name = name;
		this.extra = extra;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		this.name = input.readString(1, true);
		// The ExtraData template is made on the first decode and shared by all ItemHolder objects
		// as the type for tag 2.
		if (cache_extra == null) {
			cache_extra = new ExtraData();
		}
		this.extra = (ExtraData) input.read(cache_extra, 2, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(name, 1);
		if (extra != null) {
			_os.write(extra, 2);
		}
	}

	static ExtraData cache_extra;
}
