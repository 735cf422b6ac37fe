/*
 * Holds a required name, an optional alias and a count, encoded as JCE tags 1 to 3.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NamedCounter extends JceStruct {

	public String name = "";
	public String alias = "";
	public long count = 0L;

	public NamedCounter() {
	}

	public NamedCounter(String name, String alias, long count) {
		this.name = name;
		this.alias = alias;
		this.count = count;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		this.name = input.readString(1, true);
		this.alias = input.readString(2, false);
		this.count = input.read(this.count, 3, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(name, 1);
		// A null alias is left out of the stream; the count is always written, so a count of 0 is
		// still sent.
		if (alias != null) {
			_os.write(alias, 2);
		}
		_os.write(count, 3);
	}

}
