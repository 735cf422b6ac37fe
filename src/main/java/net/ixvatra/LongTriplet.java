/*
 * Encodes three longs as JCE tags 1 to 3, all required on decode; BatchResponse decodes lists of
 * these.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LongTriplet extends JceStruct {

	public long first = 0;
	public long second = 0;
	public long third = 0;

	public LongTriplet() {
	}

	public LongTriplet(long first, long second, long third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// Each read passes the current field as a default, but because every tag is required, a
		// missing tag fails the decode.
		this.first = input.read(this.first, 1, true);
		this.second = input.read(this.second, 2, true);
		this.third = input.read(this.third, 3, true);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(first, 1);
		_os.write(second, 2);
		_os.write(third, 3);
	}

}
