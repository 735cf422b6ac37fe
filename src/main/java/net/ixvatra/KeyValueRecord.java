/*
 * Holds a string key, a long value and short flags, encoded as JCE tags 1 to 3; only the key is
 * required on decode.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KeyValueRecord extends JceStruct {

	public String key = "";
	public long value = 0L;
	public short flags = 0;

	public KeyValueRecord() {
	}

	public KeyValueRecord(String key, long value, short flags) {
		this.key = key;
		this.value = value;
		this.flags = flags;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		this.key = input.readString(1, true);
		// An absent value or flags tag keeps the field's current contents, which are 0 on a fresh
		// object.
		this.value = input.read(this.value, 2, false);
		this.flags = input.read(this.flags, 3, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(key, 1);
		_os.write(value, 2);
		_os.write(flags, 3);
	}

}
